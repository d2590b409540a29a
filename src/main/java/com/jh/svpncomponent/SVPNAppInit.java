/*
 * Starts the VPN SDK when the app starts: initApp posts initSDK to the main looper, so it runs on
 * the main thread after initApp returns, whatever thread called it.
 */
package com.jh.svpncomponent;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.jh.component.AppInit;
import com.jh.svpncomponent.impl.IVpnDelegateImpl;

public class SVPNAppInit implements AppInit{
    private Handler handler=new Handler(Looper.getMainLooper());
    @Override
    public void initApp(final Application application, String appName) {
        // 在主线程初始化 VPN SDK
        handler.post(new Runnable() {
            @Override
            public void run() {
                IVpnDelegateImpl.getInstance().initSDK(application);
            }
        });
    }


}
