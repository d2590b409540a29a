/*
 * Looks up the IJC6GetView implementation by component and interface name, then stacks its two
 * pages in a vertical LinearLayout inside a ScrollView.
 */
package com.pelmedor.jc6oa;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.jh.component.getImpl.ImplerControl;
import com.pelmedor.componentInterface.IJC6GetView;

/**
 * The launcher: the office page above the person page.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast expects the lookup to return an IJC6GetView; a null result fails at the first
        // page call.
        IJC6GetView jc6GetView = (IJC6GetView) ImplerControl.getInstance().getImpl("JC6NativeComponent", "IJC6GetView", null);
        LinearLayout pages = new LinearLayout(this);
        pages.setOrientation(LinearLayout.VERTICAL);
        // Order matters: the tests read the office page as child 0 and the person page as child 1.
        pages.addView(jc6GetView.getJc6OfficeView(this));
        pages.addView(jc6GetView.getJc6PersonView(this));
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(pages);
        setContentView(scrollView);
    }
}
