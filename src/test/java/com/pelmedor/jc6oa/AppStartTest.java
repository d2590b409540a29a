/*
 * Starts the app through Robolectric and checks the application class, that MainActivity
 * initialised the VPN SDK with module 1, and that its two pages are OfficeLayout then
 * PersonLayout.
 */
package com.pelmedor.jc6oa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;

import com.pelmedor.jc6native.View.layout.OfficeLayout;
import com.pelmedor.jc6native.View.layout.PersonLayout;
import com.sangfor.ssl.SangforAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startsTheAppAndShowsBothPages() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof JC6Application);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals(1, SangforAuth.getInstance().getModuleUsed());
        // The pages sit two levels below android.R.id.content, each time in the first child; a
        // change to that nesting breaks these casts.
        ViewGroup pages = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        pages = (ViewGroup) pages.getChildAt(0);
        assertEquals(OfficeLayout.class, pages.getChildAt(0).getClass());
        assertEquals(PersonLayout.class, pages.getChildAt(1).getClass());
    }
}
