// Stand-in for the maker's event bus wrapper; hands on to greenrobot EventBus 2.4.
package com.jh.eventControler;

import android.os.Handler;
import android.os.Looper;

import de.greenrobot.event.EventBus;

public class EventControler {
    private static final EventControler instance = new EventControler();
    private final EventBus bus = EventBus.getDefault();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static EventControler getDefault() {
        return instance;
    }

    public void post(Object event) {
        bus.post(event);
    }

    public void postSticky(Object event) {
        bus.postSticky(event);
    }

    /**
     * Registers the subscriber; sticky events already posted reach it on the next turn of the main
     * loop, so that it can finish setting itself up first.
     */
    public void register(Object subscriber) {
        bus.register(subscriber);
        handler.post(() -> {
            if (bus.isRegistered(subscriber)) {
                bus.unregister(subscriber);
                bus.registerSticky(subscriber);
            }
        });
    }

    public void unregister(Object subscriber) {
        bus.unregister(subscriber);
    }
}
