/*
 * Fullscreen activity that checks Bluetooth runtime permissions after creation and calls the
 * subclass hook only once every one of them is granted.
 */
package com.common.ui.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * 申请蓝牙运行时权限, 全部获得后调用 permissionsGranted
 */
public abstract class BlePermissionActivity extends FullscreenActivity {
    private static final int REQUEST_BLE_PERMISSIONS = 2;

    /**
     * Runs on the main thread, called either straight from onPostCreate or from the permission
     * result callback.
     */
    protected abstract void permissionsGranted();

    private static String[] blePermissions() {
        // From Android 12 on, scanning and connecting need their own permissions, while older
        // versions need fine location to scan.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};
        }
        return new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // One missing permission is enough to ask for the whole set, and the hook then waits for
        // the result callback.
        for (String permission : blePermissions()) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, blePermissions(), REQUEST_BLE_PERMISSIONS);
                return;
            }
        }
        permissionsGranted();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes are ignored, and an empty result array means the request
        // was cancelled.
        if (requestCode != REQUEST_BLE_PERMISSIONS || grantResults.length == 0) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                // A single denial stops here: permissionsGranted is not called and the request is
                // not repeated.
                return;
            }
        }
        permissionsGranted();
    }
}
