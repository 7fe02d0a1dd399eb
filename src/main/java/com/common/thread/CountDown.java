package com.common.thread;

import com.common.exceptions.ServerRuntimeException;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs the callback on the calling thread, then waits on a one-count latch that the callback's end
 * counts down; an interrupt ends the wait and is only printed. The callback's exception is rethrown.
 */
public class CountDown {
    public static void newSingleCountDown(CountBack back) {
        AtomicReference<Exception> ref     = new AtomicReference<>();
        CountDownLatch             latches = new CountDownLatch(1);

        try {
            back.run();
        } catch (Exception e) {
            ref.set(e);
        } finally {
            latches.countDown();
        }
        try {
            latches.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        if (ref.get() != null) throw new ServerRuntimeException(ref.get());
    }

    public interface CountBack {
        void run();
    }
}
