package com.syvivel.dimecuba.core.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One background thread for database and file work. Tasks run one at a time, in the order they
 * were given.
 */
public class ioThread {

    private static final ExecutorService IO_EXECUTOR = Executors.newSingleThreadExecutor();

    private ioThread() {
    }

    /**
     * Queues the task on the background thread and returns at once.
     */
    public static void run(Runnable task) {
        IO_EXECUTOR.execute(task);
    }
}
