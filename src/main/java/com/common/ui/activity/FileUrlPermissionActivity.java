/*
 * Mixin that an Activity implements to get file access before use. whenCreate picks the path by
 * SDK level: from Android 11 (R) it needs a persisted document-tree URI saved in
 * SharedPreferences, and below that the READ_EXTERNAL_STORAGE runtime permission. If access is
 * already held it calls onPermissionGrant and returns true; otherwise it starts a request, shows a
 * toast and returns false. The activity must forward onActivityResult to onActivityResultBack,
 * which persists the chosen tree and records it in AppConfig but does not call onPermissionGrant.
 */
package com.common.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.documentfile.provider.DocumentFile;

import com.common.config.AppConfig;

public interface FileUrlPermissionActivity {
    int OPEN_DIRECTORY_REQUEST_CODE = 1;
    public static final String TAG = "FileUrlPermissionActivity";

    Activity getActivity();

    void onPermissionGrant();

    default boolean whenCreate() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (checkURI()) {
                onPermissionGrant();
                return true;
            }
        } else {
            if (checkStorage()) {
                onPermissionGrant();
                return true;
            }
        }
        // The toast also shows while a request just started is still pending, because requests
        // finish asynchronously.
        Toast.makeText(getActivity(), "不提供文件权限将无法使用", Toast.LENGTH_LONG).show();
        return false;
    }

    default boolean checkStorage() {
        // 检查存储权限
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // 请求权限
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    1);
            // The grant comes back through the activity's permission-result callback, which this
            // interface does not handle, so a later whenCreate call must check again.
            return false;
        }
        return true;
    }

    default boolean checkURI() {
        // 检查是否已经获取过权限
        Uri savedUri = getSavedUri();
        // A saved URI is not enough by itself: access may have been revoked, so it is checked
        // again and the picker reopened when access is missing.
        if (savedUri != null) {
            // 如果已保存 URI，直接使用
            if (checkUriPermission(savedUri)) {
                Log.d(TAG, "Already have permission for: " + savedUri);
                // 使用这个 URI 进行后续操作
                DocumentFile pickedDir = DocumentFile.fromTreeUri(getActivity(), savedUri);
                // 列出目录下的文件
                for (DocumentFile file : pickedDir.listFiles()) {
                    Log.d(TAG, "Found file " + file.getName() + ", URI: " + file.getUri());
                }
                AppConfig.getInstance().setUri(savedUri);
                return true;
            } else {
                // 如果没有权限，请求访问
                requestDirectoryAccess();
            }
        } else {
            // 如果没有保存过 URI，请求访问
            requestDirectoryAccess();
        }
        return false;
    }


    default void requestDirectoryAccess() {
        // Only checkURI calls this, and only on R or later, so below R it does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
            getActivity().startActivityForResult(intent, OPEN_DIRECTORY_REQUEST_CODE);
        }

    }

    default boolean checkUriPermission(Uri uri) {
        // 检查权限
        int uriPermissionMode = getActivity().checkCallingOrSelfUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return uriPermissionMode == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * 保存 URI
     */
    default void saveUri(Uri uri) {
        SharedPreferences preferences = getActivity().getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // apply writes to disk asynchronously, but getSavedUri sees the new value at once.
        editor.putString("uri", uri.toString());
        editor.apply();
    }

    /**
     * 获取保存的 URI
     */
    default Uri getSavedUri() {
        SharedPreferences preferences = getActivity().getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
        // Returns null when nothing has been saved, which makes checkURI open the picker.
        String uriString = preferences.getString("uri", null);
        if (uriString != null) {
            return Uri.parse(uriString);
        }
        return null;
    }

    default void onActivityResultBack(int requestCode, int resultCode, Intent data) {
        if (requestCode == OPEN_DIRECTORY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            Uri treeUri = data.getData();

            // 授予临时读取权限
            Activity activity = getActivity();
            // Other request codes and cancelled picks are ignored. The persistable grant below
            // keeps read and write access across restarts, which the saved URI depends on.
            activity.grantUriPermission(
                    activity.getPackageName(),
                    treeUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // 获取持久化读写权限
            activity.getContentResolver().takePersistableUriPermission(treeUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            // 保存 URI
            saveUri(treeUri);
            AppConfig.getInstance().setUri(treeUri);
        }
    }
}
