/*
 * Supplies the two JC6 views as ViewGroups, building a new OfficeLayout or PersonLayout from the
 * given Context on every call, with no caching or shared state.
 */
package com.pelmedor.jc6native.impl;

import android.content.Context;
import android.view.ViewGroup;

import com.pelmedor.componentInterface.IJC6GetView;
import com.pelmedor.jc6native.View.layout.OfficeLayout;
import com.pelmedor.jc6native.View.layout.PersonLayout;

public class JC6GetViewImpl implements IJC6GetView {

    @Override
    public ViewGroup getJc6OfficeView(Context context) {
        return new OfficeLayout(context);
    }

    @Override
    public ViewGroup getJc6PersonView(Context context) {
        return new PersonLayout(context);
    }

}
