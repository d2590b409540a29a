/*
 * Supplies the office and person page views, which MainActivity stacks in that order.
 */
package com.pelmedor.componentInterface;

import android.content.Context;
import android.view.ViewGroup;

public interface IJC6GetView {
    ViewGroup getJc6OfficeView(Context context);

    ViewGroup getJc6PersonView(Context context);
}
