// Stand-in for the maker's progress dialog: the platform one.
package com.jh.common.dialog;

import android.content.Context;

public class ProgressDialog extends android.app.ProgressDialog {
    public ProgressDialog(Context context) {
        super(context);
    }
}
