// Plain stand-in for the Sangfor SSL VPN SDK: the callbacks the SDK calls on the main thread.
package com.sangfor.ssl;

public interface IVpnDelegate {
    void vpnCallback(int vpnResult, int authType);

    void vpnRndCodeCallback(byte[] rndcode);

    void reloginCallback(int result, int authType);
}
