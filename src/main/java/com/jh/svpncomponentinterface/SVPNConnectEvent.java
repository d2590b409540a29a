/*
 * Carries a login outcome and the Context it ran for. In the tests, the Context that comes back is
 * the activity that opened the login dialog.
 */
package com.jh.svpncomponentinterface;

import android.content.Context;

/**
 * Posted on the event bus when a VPN login ends, successful or not.
 */
public class SVPNConnectEvent {
    private boolean success;
    private Context context;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
