/*
 * Installs an APK either by handing it to the system installer through a FileProvider URI or, on a
 * rooted device, by running pm install inside a su shell. install picks the path from isRoot; the
 * root path passes the whole pm command string, not just the file path, to installRoot.
 */
package com.solvefen.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.DataOutputStream;
import java.io.File;

public class InstallUtil  {

    private static final String TAG = "InstallUtil";

    public static void install(Context context, String fileName, String packageName, boolean isRoot) {
        // The -r flag lets pm replace an already installed package; this command string is only
        // used on the root path.
        String cmd = "pm install -r " + fileName;
        if (isRoot) {
            installRoot(cmd);
        } else {
            installNormal(context, fileName, packageName);
        }
    }

    public static void install(Context context, String fileName, String packageName) {
        install(context, fileName, packageName, false);
    }

    /**
     * The authority must match a FileProvider declared as packageName plus ".fileProvider", or
     * getUriForFile throws IllegalArgumentException. NEW_TASK is needed when the context is not an
     * Activity, and the read grant lets the installer open the content URI.
     */
    private static void installNormal(Context context, String filePath, String packageName) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        File file = new File(filePath);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri = FileProvider.getUriForFile(context, packageName + ".fileProvider", file);
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            i.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(i);

    }

    //ROOT静默安装
    public static boolean installRoot(String apkPath) {
        Process process = null;
        DataOutputStream os = null;
        // Writes the command and then exit into su's standard input and waits for the shell to
        // end. The result is true whenever no exception was thrown, whatever exit status the shell
        // returned; any exception, such as su being absent, gives false.
        try {
            process = Runtime.getRuntime().exec("su");
            os = new DataOutputStream(process.getOutputStream());
            os.writeBytes(apkPath + "\n");
            os.writeBytes("exit\n");
            os.flush();
            process.waitFor();
        } catch (Exception e) {
            Log.d("*** DEBUG ***", "ROOT REE" + e.getMessage());
            return false;
        } finally {
            // Closing the stream and destroying the process run on every path; errors during
            // cleanup are ignored.
            try {
                if (os != null) {
                    os.close();
                }
                process.destroy();
            } catch (Exception e) {
                // nothing
            }
        }
        Log.d("*** DEBUG ***", "Root SUC ");
        return true;
    }

}
