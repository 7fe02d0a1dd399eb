/*
 * Lazily creates one shared LocationUtil under a lock on the class; the private constructor blocks
 * other instances.
 */
package com.common.uitls;

public class LocationUtil {
    private LocationUtil(){
    }
    private static LocationUtil instance;
    public static LocationUtil getInstance(){
        synchronized (LocationUtil.class) {
            if (instance==null) {
                instance = new LocationUtil();
            }
            return instance;
        }

    }
}
