/*
 * Saves and reads one string under "regId" in the "mipush" preferences file, reaching it through
 * AppSystem's Context on each call.
 */
package com.pelmedor.mipush;

import android.content.Context;
import android.content.SharedPreferences;

import com.jh.common.app.application.AppSystem;

/**
 * Keeps the Xiaomi push regId.
 */
public class SharedPreferencesUtils {
    private static final String REG_ID = "regId";

    private static SharedPreferences getPreferences() {
        return AppSystem.getInstance().getContext().getSharedPreferences("mipush", Context.MODE_PRIVATE);
    }

    public static void saveRegId(String regId) {
        // commit writes to disk before returning.
        getPreferences().edit().putString(REG_ID, regId).commit();
    }

    public static String getRegId() {
        // Returns null when no regId has been saved.
        return getPreferences().getString(REG_ID, null);
    }
}
