/*
 * Reuses the OfficeLayout rendering for page type 3. A TextView placed at index 0, above the
 * module list, is filled in by an asynchronous user-info request.
 */
package com.pelmedor.jc6native.View.layout;

import android.content.Context;
import android.widget.TextView;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.pelmedor.jc6native.Interface.IUserInfoCallBack;
import com.pelmedor.jc6native.domain.UserResultInfo;
import com.pelmedor.jc6native.task.JC6UserInfoTask;

/**
 * The person page (type 3): the user's name above the modules.
 */
public class PersonLayout extends OfficeLayout {
	private TextView userName;

	public PersonLayout(Context context) {
		// Uses the protected constructor, so this page neither listens for RedDotEvent nor
		// requests red-dot data; its marks come only from the cache at creation.
		super(context, 3);
		userName = new TextView(context);
		addView(userName, 0);
		JHTaskExecutor.getInstance().addTask(new JC6UserInfoTask(new IUserInfoCallBack() {
			@Override
			public void success(UserResultInfo userResultInfo) {
				// A null result or a failure leaves the name blank.
				if (userResultInfo != null) {
					userName.setText(userResultInfo.getUserName());
				}
			}

			@Override
			public void fail(String msg) {
			}
		}));
	}
}
