/*
 * Stores the VPN login details (account, password, host and port) as strings in one preferences
 * file named by SVPN, behind a lazily created shared instance. The login flow writes all four
 * after a successful connection, and the SVPN interface getters read them back.
 */
package com.jh.svpncomponent.db;

import android.content.Context;

import com.jh.persistence.file.PreferencesWrapper;

public class SharePreferenceVPN extends PreferencesWrapper{
    public static final String ACCOUNT="account";
    public static final String PASSWORD="password";
    public static final String HOST="host";
    public static final String PORT="port";
    private static final String SVPN = "svpn";

    private static SharePreferenceVPN mInstance=null;
    protected SharePreferenceVPN(String fileName, Context context) {
        super(fileName, context);
    }

    /**
     * Built on the first call and reused afterward, so the context passed on later calls is
     * ignored.
     */
    public static SharePreferenceVPN getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new SharePreferenceVPN(SVPN, context);
        }
        return mInstance;
    }

    public void saveAccount(String account) {
        saveString(ACCOUNT, account);
    }

    public String getAccount() {
        // Falls back to the given default when the key is absent; all four getters use that same
        // default.
        return getString(ACCOUNT, "");
    }

    public void savePsd(String psd) {
        saveString(PASSWORD, psd);
    }

    public String getPsd() {
        return getString(PASSWORD, "");
    }

    public void saveHost(String host) {
        saveString(HOST, host);
    }

    public String getHost() {
        return getString(HOST, "");
    }

    public void savePort(String port) {
        saveString(PORT, port);
    }

    public String getPort() {
        return getString(PORT, "");
    }

    public void removeKey(String key) {
        remove(key);
        commit();
    }
}
