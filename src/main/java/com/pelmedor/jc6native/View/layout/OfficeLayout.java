/*
 * Builds a vertical list of TextViews from the modules that ViewDataModel returns for a page type.
 * Children are indented, and modules named in the red-dot data get a marker. The module list and
 * the red-dot data are kept in fields, and any change to either rebuilds the whole list through
 * showModules. Only the public constructor, used for the office page, listens for RedDotEvent and
 * starts the red-dot request.
 */
package com.pelmedor.jc6native.View.layout;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.eventControler.EventControler;
import com.pelmedor.jc6native.Interface.ICallBack;
import com.pelmedor.jc6native.domain.GetTurnsFigureAndPgCtIcnLnkDto;
import com.pelmedor.jc6native.domain.ModuleInfo;
import com.pelmedor.jc6native.event.RedDotEvent;
import com.pelmedor.jc6native.model.ViewDataCache;
import com.pelmedor.jc6native.model.ViewDataModel;
import com.pelmedor.jc6native.task.GetTurnsFigureAndPgCtIcnLnkTask;

import java.util.List;

/**
 * The office page (type 1): each module's name with its shown children under it, modules with
 * news marked. PersonLayout shares this rendering for type 3.
 */
public class OfficeLayout extends LinearLayout {
	/**
	 * Appended to the name of a module that has news.
	 */
	private static final String RED_DOT = " ●";
	private LinearLayout moduleLayout;
	private List<ModuleInfo> modules;
	private GetTurnsFigureAndPgCtIcnLnkDto redDot;

	public OfficeLayout(Context context) {
		// PersonLayout calls the protected constructor directly, so it skips the event
		// registration and red-dot request that follow here.
		this(context, 1);
		EventControler.getDefault().register(this);
		JHTaskExecutor.getInstance().addTask(new GetTurnsFigureAndPgCtIcnLnkTask());
	}

	protected OfficeLayout(Context context, int type) {
		super(context);
		setOrientation(VERTICAL);
		moduleLayout = new LinearLayout(context);
		moduleLayout.setOrientation(VERTICAL);
		addView(moduleLayout);
		// Starts from the last cached red-dot data, so marks appear before a new answer arrives;
		// this is null when nothing is cached.
		redDot = ViewDataCache.getInstance().getRedDot();
		// A failure leaves modules null and the page empty.
		ViewDataModel.getInstance().getViewData(type, new ICallBack() {
			@Override
			public void success(List<ModuleInfo> list) {
				modules = list;
				showModules();
			}

			@Override
			public void fail(String msg) {
			}
		});
	}

	/**
	 * Replaces the red-dot data and redraws; the module list is kept.
	 */
	public void onEventMainThread(RedDotEvent event) {
		redDot = event.getDto();
		showModules();
	}

	private void showModules() {
		// Clearing first makes each call a full rebuild, so the data callback and red-dot events
		// may arrive in either order.
		moduleLayout.removeAllViews();
		if (modules == null) {
			return;
		}
		for (ModuleInfo info : modules) {
			addModuleName(info, 0);
			// Only two levels are drawn; children of a child are not shown.
			if (info.getSonModule() != null) {
				for (ModuleInfo son : info.getSonModule()) {
					addModuleName(son, 1);
				}
			}
		}
	}

	private void addModuleName(ModuleInfo info, int level) {
		TextView name = new TextView(getContext());
		// A module is marked only when its id is in the list: with ids ["notice"], a module named
		// X with id notice shows as "X ●".
		boolean news = redDot != null && redDot.getModuleIds() != null
				&& redDot.getModuleIds().contains(info.getId());
		name.setText(news ? info.getName() + RED_DOT : info.getName());
		// Left padding grows with depth: 16 for a module, 64 for its child.
		name.setPadding(16 + level * 48, 8, 16, 8);
		moduleLayout.addView(name);
	}
}
