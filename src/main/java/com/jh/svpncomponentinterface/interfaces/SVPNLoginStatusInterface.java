/*
 * Callback with the result of a VPN login; loginFail carries the failure message.
 */
package com.jh.svpncomponentinterface.interfaces;

public interface SVPNLoginStatusInterface {
    void loginSuccess();

    void loginFail(String failMsg);
}
