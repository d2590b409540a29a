// Stand-in for the maker's task executor: doTask on a worker thread, then success or fail on the
// main thread.
package com.jh.app.taskcontrol;

import android.os.Handler;
import android.os.Looper;

import com.jh.app.util.BaseTask;
import com.jh.exception.JHException;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class JHTaskExecutor {
    private static JHTaskExecutor instance;
    private final ExecutorService executor;
    private final Handler handler = new Handler(Looper.getMainLooper());

    protected JHTaskExecutor(int threads) {
        executor = Executors.newFixedThreadPool(threads, runnable -> {
            Thread thread = new Thread(runnable);
            thread.setDaemon(true);
            return thread;
        });
    }

    public static synchronized JHTaskExecutor getInstance() {
        if (instance == null) {
            instance = new JHTaskExecutor(1);
        }
        return instance;
    }

    public void addTask(BaseTask task) {
        executor.execute(() -> {
            JHException error = null;
            try {
                task.doTask();
            } catch (JHException e) {
                error = e;
            } catch (RuntimeException e) {
                error = new JHException(e.toString());
            }
            JHException failure = error;
            handler.post(() -> {
                if (failure == null) {
                    task.success();
                } else {
                    task.fail(failure);
                }
            });
        });
    }
}
