// Stand-in for the maker's preferences wrapper over SharedPreferences.
package com.jh.persistence.file;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesWrapper {
    private final SharedPreferences preferences;
    private final SharedPreferences.Editor editor;

    public PreferencesWrapper(String fileName, Context context) {
        preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public void saveString(String key, String value) {
        editor.putString(key, value);
        commit();
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    /**
     * Takes effect at the next commit.
     */
    public void remove(String key) {
        editor.remove(key);
    }

    public void commit() {
        editor.commit();
    }
}
