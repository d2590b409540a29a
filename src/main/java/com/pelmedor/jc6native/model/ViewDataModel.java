/*
 * Serves module lists in two stages. The cached list for a type is read on a worker thread and
 * handed to the callback on the handler's thread. Then a token fetch starts, and a module download
 * follows whether that fetch succeeds or fails. One instance is shared through getInstance.
 */
package com.pelmedor.jc6native.model;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.app.util.ConcurrenceExcutor;
import com.jh.app.util.IResultCallBack;
import com.jh.app.util.RunnableExecutor;
import com.jh.common.app.application.AppSystem;
import com.pelmedor.jc6native.Interface.ICallBack;
import com.pelmedor.jc6native.domain.ModuleInfo;
import com.pelmedor.jc6native.task.GetTokenTask;
import com.pelmedor.jc6native.task.Jc6ModuleTask;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ViewDataModel {

	@SuppressLint("UseSparseArrays")
	private Map<Integer, SoftReference<ICallBack>> map = new HashMap<Integer, SoftReference<ICallBack>>();
	private Handler handler;

	private volatile static ViewDataModel mViewDataModel;

	private ViewDataModel() {
		// Handler() binds to the Looper of the creating thread, so the first getInstance call must
		// come from a thread with a Looper, normally the main thread, for callbacks to run there.
		handler = new Handler();
	}

	public static ViewDataModel getInstance() {
		if (mViewDataModel == null) {
			synchronized (ViewDataModel.class) {
				if (mViewDataModel == null) {
					mViewDataModel = new ViewDataModel();
				}
			}
		}
		return mViewDataModel;
	}

	public void getViewData(final int type, final ICallBack mICallBack) {
		RunnableExecutor.getInstance().executeTask(new Runnable() {
			@Override
			public void run() {
				getLocalData(type, mICallBack);// 本地数据
			}
		});
	}

	public void getLocalData(final int type, final ICallBack mICallBack) {
		final List<ModuleInfo> list = ViewDataCache.getInstance().getModule(
				type);
		handler.post(new Runnable() {

			@Override
			public void run() {
				mICallBack.success(list);
				// The refresh passes a null callback, so this callback never receives the
				// downloaded modules; they only reach ViewDataCache through the task.
				getNetData(type, null);
			}
		});
	}

	public void getNetData(final int type, final ICallBack mICallBack) {
		IResultCallBack<String> iResultCallBack = new IResultCallBack<String>() {

			@Override
			public void success(String s) {
				ConcurrenceExcutor.getInstance().addTask(
						new Jc6ModuleTask(type, mICallBack));
			}

			@Override
			public void fail(String s) {
				ConcurrenceExcutor.getInstance().addTask(
						new Jc6ModuleTask(type, mICallBack));
			}

		};

		GetTokenTask getTokenTask=new GetTokenTask(AppSystem.getInstance().getContext(),
				iResultCallBack);
		JHTaskExecutor.getInstance().addTask(getTokenTask);

	}

}
