/*
 * Holds three executors built once in the static block: a bounded general pool, a single thread
 * that runs tasks one at a time in submission order, and a scheduled pool for delayed and
 * repeating work. Callers submit through the static methods and never see the executors
 * themselves.
 */
package com.demo.aibici.utils.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPool {
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    private static final int CORE_POOL_SIZE = CPU_COUNT + 1;
    private static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;
    private static final int KEEP_ALIVE_SECONDS = 1;
    private static final int QUEUE_CAPACITY = 64;
    private static final ThreadPoolExecutor threadPool;
    private static final ExecutorService singleThreadExecutor;
    private static final ScheduledExecutorService scheduledExecutor;

    public static void execute(Runnable task) {
        threadPool.execute(task);
    }

    public static void executeOnSingleThread(Runnable task) {
        singleThreadExecutor.execute(task);
    }

    public static void scheduleDelayed(Runnable task, long delayMs) {
        scheduledExecutor.schedule(task, delayMs, TimeUnit.MILLISECONDS);
    }

    public static void scheduleRepeating(Runnable task, long initialDelay, long period) {
        // Runs don't overlap: a slow run delays the next one, and a run that throws stops all
        // later runs of that task.
        scheduledExecutor.scheduleAtFixedRate(task, initialDelay, period, TimeUnit.MILLISECONDS);
    }

    static {
        // New tasks fill core threads first, then the 64-slot queue, and only when the queue is
        // full does the pool grow to the maximum; with 4 CPUs that is 5 core and 9 maximum
        // threads, extra threads ending after 1 idle second, and tasks beyond that are rejected
        // with RejectedExecutionException.
        threadPool = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, new LinkedBlockingQueue(QUEUE_CAPACITY));
        singleThreadExecutor = Executors.newSingleThreadExecutor();
        scheduledExecutor = Executors.newScheduledThreadPool(CORE_POOL_SIZE);
    }
}
