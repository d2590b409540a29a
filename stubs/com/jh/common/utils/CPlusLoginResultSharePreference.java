// Stand-in for the maker's sign-in result store: the access token and its type.
package com.jh.common.utils;

import android.content.Context;

import com.jh.persistence.file.PreferencesWrapper;

public class CPlusLoginResultSharePreference extends PreferencesWrapper {
    private static final String ACCESS_TOKEN = "access_token";
    private static final String ACCESS_TOKEN_TYPE = "token_type";

    private CPlusLoginResultSharePreference(Context context) {
        super("cplus_login_result", context);
    }

    public static CPlusLoginResultSharePreference getInstance(Context context) {
        return new CPlusLoginResultSharePreference(context);
    }

    public String getAccessToken() {
        return getString(ACCESS_TOKEN, null);
    }

    public void saveAccessToken(String token) {
        saveString(ACCESS_TOKEN, token);
    }

    public String getAccessTokenType() {
        return getString(ACCESS_TOKEN_TYPE, null);
    }

    public void saveAccessTokenType(String tokenType) {
        saveString(ACCESS_TOKEN_TYPE, tokenType);
    }
}
