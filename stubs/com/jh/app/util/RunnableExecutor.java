// Stand-in for the maker's runnable executor: runs each runnable on a worker thread.
package com.jh.app.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RunnableExecutor {
    private static final RunnableExecutor instance = new RunnableExecutor();
    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable);
        thread.setDaemon(true);
        return thread;
    });

    public static RunnableExecutor getInstance() {
        return instance;
    }

    public void executeTask(Runnable runnable) {
        executor.execute(runnable);
    }
}
