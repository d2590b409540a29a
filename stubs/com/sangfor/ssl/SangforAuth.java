// Plain stand-in for the Sangfor SSL VPN SDK. vpnInit tries a TCP connection to host:port and calls
// back 1 (init success) or -2; vpnLogin with a name and a password calls back 5 (connected), else -1.
// Callbacks come on the main thread. No tunnel is built.
package com.sangfor.ssl;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;

public class SangforAuth {
    private static final SangforAuth instance = new SangforAuth();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> loginParams = new HashMap<>();
    private IVpnDelegate delegate;
    private int moduleUsed;
    private volatile int status;
    private volatile String error = "";

    public static SangforAuth getInstance() {
        return instance;
    }

    public void init(Application application, Context context, IVpnDelegate delegate, int moduleUsed) throws SFException {
        this.delegate = delegate;
        this.moduleUsed = moduleUsed;
        status = 0;
    }

    public void setLoginParam(String key, String value) {
        loginParams.put(key, value);
    }

    /**
     * False when init has not been called; otherwise the reach test runs and its result is called back.
     */
    public boolean vpnInit(long host, int port) {
        if (delegate == null) {
            return false;
        }
        int timeout = Integer.parseInt(loginParams.getOrDefault("Auth.Connect.timeout", "5")) * 1000;
        new Thread(() -> {
            int result = 1;
            try (Socket socket = new Socket()) {
                byte[] address = {(byte) (host >> 24), (byte) (host >> 16), (byte) (host >> 8), (byte) host};
                socket.connect(new InetSocketAddress(InetAddress.getByAddress(address), port), timeout);
            } catch (IOException e) {
                error = e.toString();
                result = -2;
            }
            int initResult = result;
            handler.post(() -> delegate.vpnCallback(initResult, 0));
        }).start();
        return true;
    }

    public boolean vpnLogin(int authType) {
        boolean named = !TextUtils.isEmpty(loginParams.get("NamePasswordAuth.name"))
                && !TextUtils.isEmpty(loginParams.get("NamePasswordAuth.password"));
        if (!named) {
            error = "name and password are needed";
        }
        handler.post(() -> {
            if (named) {
                status = 5;
            }
            delegate.vpnCallback(named ? 5 : -1, authType);
        });
        return true;
    }

    public int vpnQueryStatus() {
        return status;
    }

    public String vpnGeterr() {
        return error;
    }

    public int getModuleUsed() {
        return moduleUsed;
    }
}
