// Stand-in for the maker's concurrent task executor: as JHTaskExecutor, with several workers.
package com.jh.app.util;

import com.jh.app.taskcontrol.JHTaskExecutor;

public class ConcurrenceExcutor extends JHTaskExecutor {
    private static ConcurrenceExcutor instance;

    private ConcurrenceExcutor() {
        super(4);
    }

    public static synchronized ConcurrenceExcutor getInstance() {
        if (instance == null) {
            instance = new ConcurrenceExcutor();
        }
        return instance;
    }
}
