/*
 * Holds the process-wide BoxStore in a static field, stored under an objectbox folder in the app's
 * private files directory. get returns null until init has run.
 */
package com.db.modules.system;

import android.content.Context;

import com.db.modules.MyObjectBox;

import java.io.File;

import io.objectbox.BoxStore;

/**
 * 数据库, 启动时打开一次
 */
public class ObjectBox {
    private static BoxStore boxStore;

    public static void init(Context context) {
        boxStore = MyObjectBox.builder().directory(new File(context.getFilesDir(), "objectbox")).build();
    }

    public static BoxStore get() {
        return boxStore;
    }
}
