/*
 * Reads and writes each page type's module list as JSON in the "jc6_module" preferences file,
 * under "module_" plus the type, e.g. "module_1" for the office page. The red-dot data lives only
 * in a field of the single instance, so it is lost when the process ends.
 */
package com.pelmedor.jc6native.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.jh.common.app.application.AppSystem;
import com.jh.util.GsonUtil;
import com.pelmedor.jc6native.domain.GetTurnsFigureAndPgCtIcnLnkDto;
import com.pelmedor.jc6native.domain.ModuleInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The module list of each page type, kept as JSON in preferences, and the latest red-dot data.
 */
public class ViewDataCache {
	private static final String MODULE = "module_";
	private static ViewDataCache mViewDataCache;
	private GetTurnsFigureAndPgCtIcnLnkDto redDot;

	/**
	 * Lazily creates the one instance; synchronized so concurrent first calls agree.
	 */
	public static synchronized ViewDataCache getInstance() {
		if (mViewDataCache == null) {
			mViewDataCache = new ViewDataCache();
		}
		return mViewDataCache;
	}

	private SharedPreferences getPreferences() {
		// Looked up on each call, so AppSystem's Context must be set before any read or write.
		return AppSystem.getInstance().getContext().getSharedPreferences("jc6_module", Context.MODE_PRIVATE);
	}

	/**
	 * The modules of a type as saved, or null when none are saved.
	 */
	public List<ModuleInfo> getLocalModule(int type) {
		String json = getPreferences().getString(MODULE + type, null);
		// Each call parses the JSON anew, so every caller gets its own objects.
		return json == null ? null : GsonUtil.parseList(json, ModuleInfo.class);
	}

	/**
	 * The modules of a type for display: children marked noShow are left out.
	 */
	public List<ModuleInfo> getModule(int type) {
		// The children are filtered on this fresh copy and nothing is saved back, so the stored
		// JSON keeps noShow children: a saved b2, b1 (noShow), b3 comes back here as b2, b3.
		List<ModuleInfo> list = getLocalModule(type);
		if (list != null) {
			for (ModuleInfo info : list) {
				// Modules without children are left as they are.
				if (info.getSonModule() == null) {
					continue;
				}
				List<ModuleInfo> shown = new ArrayList<ModuleInfo>();
				for (ModuleInfo son : info.getSonModule()) {
					if (!son.isNoShow()) {
						shown.add(son);
					}
				}
				info.setSonModule(shown);
			}
		}
		return list;
	}

	/**
	 * A null list removes the saved modules of the type.
	 */
	public void saveModule(int type, List<ModuleInfo> list) {
		// Removing the key, rather than saving an empty value, makes getLocalModule return null
		// again.
		if (list == null) {
			getPreferences().edit().remove(MODULE + type).commit();
		} else {
			getPreferences().edit().putString(MODULE + type, GsonUtil.format(list)).commit();
		}
	}

	public GetTurnsFigureAndPgCtIcnLnkDto getRedDot() {
		return redDot;
	}

	public void setRedDot(GetTurnsFigureAndPgCtIcnLnkDto redDot) {
		this.redDot = redDot;
	}
}
