// Stand-in for the maker's ContextDTO: the web client and the signed-in user.
package com.jh.common.bean;

import com.jh.common.app.application.AppSystem;
import com.jh.net.JHHttpClient;

public class ContextDTO {
    public static class UnInitiateException extends Exception {
        public UnInitiateException(String message) {
            super(message);
        }
    }

    public static JHHttpClient getWebClient() throws UnInitiateException {
        if (AppSystem.getInstance().getContext() == null) {
            throw new UnInitiateException("AppSystem has no context");
        }
        return new JHHttpClient();
    }

    /**
     * The signed-in user's id; there is no sign-in here, so none.
     */
    public static String getUserId() {
        return null;
    }
}
