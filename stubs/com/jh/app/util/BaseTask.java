// Stand-in for the maker's framework class BaseTask: doTask runs on a worker thread, then success or
// fail on the main thread (see JHTaskExecutor).
package com.jh.app.util;

import com.jh.exception.JHException;

public abstract class BaseTask {
    public abstract void doTask() throws JHException;

    public void success() {
    }

    public void fail(JHException e) {
    }
}
