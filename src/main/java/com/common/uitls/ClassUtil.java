/*
 * Finds the classes under given package prefixes that carry a given annotation. getClasses takes
 * every class name the app ships from entries, keeps names that start with any prefix, loads each
 * with Class.forName, and keeps those that declare the annotation. entries reads the dex at the
 * package code path. If that fails or the dex is empty, it lists the .class files of the jar or
 * directory that ClassUtil itself was loaded from.
 */
package com.common.uitls;

import android.content.Context;

import dalvik.system.DexFile;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarFile;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class ClassUtil {
    private static final String TAG = "ClassUtil";

    /**
     * A null packageNames keeps every name. A class that fails to load is printed and skipped. An
     * IOException from entries is thrown before the loop starts, so the result is then an empty
     * list. Class.forName(String) also initializes each matching class, which runs its static
     * initializers.
     */
    public static List<Class<?>> getClasses(Context context, String[] packageNames, Class<? extends Annotation> annotation) {
        List<Class<?>> classes = new ArrayList<>();
        try {
            Enumeration<String> enumeration = entries(context);
            while (enumeration.hasMoreElements()) {
                String className = String.valueOf(enumeration.nextElement());
                if (isContainAny(className, packageNames)) {
                    try {
                        Class<?> c = Class.forName(className);
                        // getDeclaredAnnotation sees only annotations placed directly on this
                        // class, not ones inherited from a superclass, and only those kept at
                        // runtime.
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
     * The class names of the app's dex; where none opens or it lists none (a JVM host), those of the
     * folder or jar that this class was loaded from.
     */
    private static Enumeration<String> entries(Context context) throws IOException {
        try {
            String sourceDir = context.getPackageCodePath();
            DexFile dexFile = new DexFile(sourceDir);
            Enumeration<String> entries = dexFile.entries();
            dexFile.close();
            // An empty dex listing is treated like a failure, so a plain JVM host falls through to
            // the class-path scan below.
            if (entries.hasMoreElements()) {
                return entries;
            }
        } catch (IOException | RuntimeException | LinkageError e) {
            // no dex: fall through to the class path
        }
        // This is the resource path of this class, e.g. "com/common/uitls/ClassUtil.class", used
        // to locate its jar or class root.
        String self = ClassUtil.class.getName().replace('.', '/') + ".class";
        String url = ClassUtil.class.getClassLoader().getResource(self).toString();
        List<String> names = new ArrayList<>();
        if (url.startsWith("jar:")) {
            // The substring drops the 9 characters of "jar:file:" and everything from "!/" on. For
            // example, "jar:file:/lib/app.jar!/com/..." gives "/lib/app.jar", and decoding turns
            // escapes such as %20 back into spaces.
            try (JarFile jar = new JarFile(URLDecoder.decode(url.substring(9, url.indexOf("!/")), "UTF-8"))) {
                jar.stream().forEach(entry -> names.add(entry.getName()));
            }
        } else {
            // Cutting the resource path off the URL leaves the classes root, e.g.
            // "file:/build/classes/". Relativizing each walked file then yields names like
            // "com/common/uitls/ClassUtil.class".
            Path root = Paths.get(URI.create(url.substring(0, url.length() - self.length())));
            try (Stream<Path> files = Files.walk(root)) {
                files.forEach(file -> names.add(root.relativize(file).toString()));
            }
        }
        // This keeps only .class entries, strips those 6 characters and turns slashes into dots,
        // so "com/x/A.class" becomes "com.x.A". Nested classes keep their "$" form.
        return Collections.enumeration(names.stream().filter(n -> n.endsWith(".class"))
                .map(n -> n.substring(0, n.length() - 6).replace('/', '.'))
                .collect(Collectors.toList()));
    }

    /**
     * This is a plain prefix test, so "com.a" also matches "com.ab.X". A null array matches every
     * name, and an empty array matches none.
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
