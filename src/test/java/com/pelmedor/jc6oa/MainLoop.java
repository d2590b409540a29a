/*
 * Idles Robolectric's paused main looper in rounds 20 ms apart until a condition holds or time
 * runs out, so results that worker threads post to the main thread get run.
 */
package com.pelmedor.jc6oa;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/**
 * Runs Robolectric's paused main loop while the app's worker threads do their part.
 */
public final class MainLoop {
    private MainLoop() {
    }

    /**
     * Turns the main loop until the condition holds; false when it does not within the time.
     */
    public static boolean until(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            // Tested after the condition, so even millis 0 gives one idle and one check.
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
