/*
 * Creates single-thread executors whose worker thread is named after the given name.
 */
package com.common.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadService {

    public static ExecutorService newSingleThreadPool(String name) {
        return Executors.newSingleThreadExecutor(new MyThreadFactory(name));
    }
}
