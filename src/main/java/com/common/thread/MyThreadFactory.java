/*
 * Names each new thread with a shared prefix and a running number.
 */
package com.common.thread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 以名称加序号命名线程
 */
public class MyThreadFactory implements ThreadFactory {
    private final String name;
    private final AtomicInteger count = new AtomicInteger();

    public MyThreadFactory(String name) {
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable r) {
        // incrementAndGet starts at 1, so threads are named "name-1", "name-2" and so on, and the
        // atomic counter keeps the numbers unique across threads.
        return new Thread(r, name + "-" + count.incrementAndGet());
    }
}
