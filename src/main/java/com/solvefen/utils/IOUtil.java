/*
 * Deletes a named file from the app-specific external files directory when it exists.
 */
package com.solvefen.utils;

import android.content.Context;

import java.io.File;

public class IOUtil {

    /**
     * 删除之前下载的同名安装包
     */
    public static void clearApk(Context context, String fileName) {
        // A file that does not exist is skipped. The result of delete is not checked.
        File file = new File(context.getExternalFilesDir(null), fileName);
        if (file.exists()) {
            file.delete();
        }
    }
}
