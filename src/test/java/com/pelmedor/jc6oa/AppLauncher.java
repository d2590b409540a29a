/*
 * Launches MainActivity twice under Robolectric and prints the text of every non-empty TextView in
 * its window, then the latest toast. Each round sets the activity up, lets the main loop and
 * worker threads run, walks the decor view tree, and pauses, stops and destroys the activity
 * before the next round builds a new one.
 */
package com.pelmedor.jc6oa;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app as a user does and prints what its screen shows, twice: the pages show cached
 * data first, so what the first launch fetched appears on the second. Not part of the test run:
 * mvn -B -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() {
        for (int launch = 1; launch <= 2; launch++) {
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            // The condition never holds, so this always waits the full 3000 ms for background
            // fetches to post their results.
            MainLoop.until(() -> false, 3000);
            System.out.println("=== launch " + launch + ": MainActivity shows ===");
            print(controller.get().getWindow().getDecorView());
            System.out.println("=== latest toast: " + ShadowToast.getTextOfLatestToast());
            controller.pause().stop().destroy();
        }
    }

    private static void print(View view) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
