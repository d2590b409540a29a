/*
 * Stores a version string per module name in the "cordova_version" preferences file, plus a
 * separate update flag under that name followed by "_needUpdate". The single instance is built
 * lazily from the application Context held by AppSystem.
 */
package com.pelmedor.cordova.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.jh.common.app.application.AppSystem;

/**
 * Module versions and their update flags, kept in preferences so that they last.
 */
public class VersionManager {
	private static final String NEED_UPDATE = "_needUpdate";
	private static VersionManager mInstance;
	private SharedPreferences preferences;

	private VersionManager(Context context) {
		preferences = context.getSharedPreferences("cordova_version", Context.MODE_PRIVATE);
	}

	/**
	 * Needs AppSystem's Context set first, as JC6Application.onCreate does; synchronized so
	 * concurrent first calls build one instance.
	 */
	public static synchronized VersionManager getInstance() {
		if (mInstance == null) {
			mInstance = new VersionManager(AppSystem.getInstance().getContext());
		}
		return mInstance;
	}

	public String getVersion(String comName) {
		// Returns an empty string, not null, when the module has no saved version.
		return preferences.getString(comName, "");
	}

	public void saveVersion(String comName, String version) {
		// commit writes to disk before returning.
		preferences.edit().putString(comName, version).commit();
	}

	public void setNeedUpdate(String comName, boolean needUpdate) {
		// For module "mod" the key is "mod_needUpdate"; this class never reads it back.
		preferences.edit().putBoolean(comName + NEED_UPDATE, needUpdate).commit();
	}
}
