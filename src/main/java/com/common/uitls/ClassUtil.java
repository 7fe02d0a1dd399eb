package com.common.uitls;

import android.content.Context;

import dalvik.system.DexFile;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

public class ClassUtil {
    private static final String TAG = "ClassUtil";

    /**
     * Scans every class in the app's own dex file and returns those whose name starts with one of
     * packageNames and that carry the annotation directly, so inherited annotations do not count.
     */
    public static List<Class<?>> getClasses(Context context, String[] packageNames, Class<? extends Annotation> annotation) {
        List<Class<?>> classes = new ArrayList<>();
        try {
            String sourceDir = context.getPackageCodePath();
            DexFile dexFile = new DexFile(sourceDir);
            Enumeration<String> enumeration = dexFile.entries();
            while (enumeration.hasMoreElements()) {
                String className = String.valueOf(enumeration.nextElement());
                if (isContainAny(className, packageNames)) {
                    try {
                        Class<?> c = Class.forName(className);
                        if (c.getDeclaredAnnotation(annotation) != null) {
                            classes.add(c);
                        }
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return classes;
    }

    /**
     * Plain prefix match: a null array accepts every name, an empty array accepts none, and
     * "com.a" also matches "com.ab".
     */
    private static boolean isContainAny(String source, String[] contains) {
        if (null == contains) {
            return true;
        }
        for (String c : contains) {
            if (source.startsWith(c)) {
                return true;
            }
        }
        return false;
    }
}
