#!/usr/bin/env bash
# Puts the AARs' classes on the class path and links the app's and the AARs' resources with
# Debian's aapt: R classes for every package, a resource apk, and Robolectric's test_config.
# Usage: build/aapt.sh TARGET_DIR FRAMEWORK_RES_APK GENERATED_R_DIR
set -euo pipefail
target=$1 framework=$2 gen=$3
unpack() { # AAR_DIR CLASSES_DIR
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    dir=$target/aar/$(basename "$aar" .aar)
    [ -d "$dir" ] || unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -e "$jar" ]; then unzip -q -o "$jar" -x 'META-INF/*' -d "$2" || [ $? = 11 ]; fi
    done
  done
}
mkdir -p "$target/classes" "$target/test-classes" "$target/aar" "$gen"
unpack "$target/aar-files" "$target/classes"
unpack "$target/aar-test-files" "$target/test-classes"
args=(-S src/main/res) pkgs=()
for dir in "$target"/aar/*/; do
  if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then args+=(-S "$dir/res"); fi
  pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1))
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${args[@]}" \
  -A src/main/assets -I "$framework" -J "$gen" -F "$target/app.ap_" --extra-packages "$extra"
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/app.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.brirevo.bike
PROPS
