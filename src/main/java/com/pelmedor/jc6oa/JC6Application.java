/*
 * Prepares shared state when the process starts. The Context is set first, because preference
 * helpers such as VersionManager and ViewDataCache read it through AppSystem. SVPN setup then runs
 * with the package name.
 */
package com.pelmedor.jc6oa;

import android.app.Application;

import com.jh.common.app.application.AppSystem;
import com.jh.eventControler.EventControler;
import com.jh.multidex.event.MultiDexEvent;
import com.jh.svpncomponent.SVPNAppInit;

public class JC6Application extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppSystem.getInstance().setContext(this);
        new SVPNAppInit().initApp(this, getPackageName());
        // The app's code is loaded: components waiting for it, such as a clicked push, go on.
        EventControler.getDefault().postSticky(new MultiDexEvent());
    }
}
