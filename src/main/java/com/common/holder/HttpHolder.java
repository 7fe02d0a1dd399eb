/*
 * Keeps one context object per thread, so concurrent requests don't see each other's values;
 * clearContext must run before a pooled thread is reused.
 */
package com.common.holder;

public class HttpHolder {

    private static final ThreadLocal<Object> myContext = new ThreadLocal<>();

    public static void setContext(Object context) {
        myContext.set(context);
    }

    public static Object getContext() {

        return myContext.get();
    }

    public static void clearContext() {
        myContext.remove();
    }

    @SuppressWarnings("unchecked")
    public static <T> T getHolder() {
        if (getContext() == null) {
            return null;
        }
        // The cast is unchecked, so a wrong target type only fails with ClassCastException at the
        // caller.
        return (T) getContext();
    }
}
