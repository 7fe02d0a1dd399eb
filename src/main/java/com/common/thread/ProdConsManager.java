/*
 * Buffers items from producers in a bounded blocking queue and hands them to one consumer on its
 * own thread. Producers call produce or produceList, which block while the 1000-slot queue is
 * full. A ConsumerThread calls Factory.remove, which passes all queued items as one list to an
 * IAllConsumer, or one item at a time to an ISignalConsumer. With a nonzero period the consumer
 * runs once per tick on a scheduled executor; with zero it loops on a single-thread pool.
 */
package com.common.thread;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ProdConsManager<T> {
    private static final String TAG = "ProducerAndConsumer";

    public Factory<T> getFactory() {
        return factory;
    }

    protected final Factory<T> factory;

    /**
     * Each builder passes exactly one of signalConsumer and allConsumer. A nonzero millTime is
     * both initial delay and period, so builder(c, 500, MILLISECONDS, "x") first consumes 500 ms
     * after construction and then every 500 ms.
     */
    private ProdConsManager(int cap, ISignalConsumer<T> signalConsumer, IAllConsumer<T> allConsumer, int millTime, TimeUnit unit, String name) {
        factory = new Factory<T>(cap, signalConsumer, allConsumer);
        if (millTime != 0) {
            ScheduledExecutorService executorService = Executors.newSingleThreadScheduledExecutor(new MyThreadFactory(toStr(name)));
            executorService.scheduleAtFixedRate(new ConsumerThread<T>(this, true), millTime, millTime, unit);
        } else {
            ThreadService.newSingleThreadPool(toStr(name)).execute(new ConsumerThread<T>(this, false));
        }
    }

    /**
     * A null or empty name falls back to TAG as the consumer thread's name.
     */
    private String toStr(String name) {
        return name == null || name.equals("") ? TAG : name;
    }


    public static <T> ProdConsManager<T> builder(IAllConsumer<T> consumer, String name) {
        return new ProdConsManager<T>(1000, null, consumer, 0, null, name);
    }

    public static <T> ProdConsManager<T> builder(IAllConsumer<T> consumer, int millTime, TimeUnit unit, String name) {
        return new ProdConsManager<T>(1000, null, consumer, millTime, unit, name);
    }

    /**
     * Signal consumers have no timed variant and always run on the looping thread.
     */
    public static <T> ProdConsManager<T> builder(ISignalConsumer<T> consumer, String name) {
        return new ProdConsManager<T>(1000, consumer, null, 0, null, name);
    }

    public void produce(T t) {
        factory.produce(t);
    }

    public void produceList(List<T> list) {
        factory.produceList(list);
    }

    static class Factory<T> {
        int              max;
        final BlockingQueue<T> queue;

        ISignalConsumer<T> consumer;
        IAllConsumer<T>    allConsumer;

        public Factory(int max, ISignalConsumer<T> consumer, IAllConsumer<T> allConsumer) {
            this.max = max;
            queue = new LinkedBlockingQueue<>(max);
            this.consumer = consumer;
            this.allConsumer = allConsumer;
        }

        public void produceList(List<T> list) {
            list.forEach(this::produce);
        }

        public void produce(T t) {
            try {
                queue.put(t);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        /**
         * In list mode, drainTo takes whatever is queued without waiting. If that is nothing, take
         * blocks for one item, so the consumer never gets an empty list. In single mode, an
         * interrupt during take hands null to the consumer.
         */
        protected void remove() throws InterruptedException {
            T data;
            if (allConsumer != null) {
                List<T> list = new ArrayList<>();
                queue.drainTo(list);
                if (list.size() == 0) {
                    list.add(queue.take());
                }
                allConsumer.consume(list);
            } else if (consumer != null) {
                try {
                    data = queue.take();
                } catch (InterruptedException e) {
                    data = null;
                    e.printStackTrace();
                }
                consumer.consume(data);
            }
        }

    }

    public interface ISignalConsumer<T> {
        void consume(T t);
    }

    public interface IAllConsumer<T> {
        void consume(List<T> list);
    }

    static class ConsumerThread<T> implements Runnable {
        ProdConsManager<T> factory;
        boolean          single;

        public ConsumerThread(ProdConsManager<T> producerAndConsumer, boolean single) {
            this.factory = producerAndConsumer;
            this.single = single;
        }

        @Override
        public void run() {
            // remove blocks on take while the queue is empty, so the loop does not spin.
            // Exceptions, the consumer's included, are printed and the loop goes on; with single
            // set, each scheduled run makes one pass.
            do {
                try {
                    this.factory.getFactory().remove();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } while (factory != null && !single);
        }
    }
}
