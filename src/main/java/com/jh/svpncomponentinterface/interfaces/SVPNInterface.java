/*
 * Lets other components ask for the VPN state, show the login dialog or start a login directly,
 * and read back the host, port, account and password saved from the last login.
 */
package com.jh.svpncomponentinterface.interfaces;

import android.content.Context;

/**
 * What the SVPN component offers to other components.
 */
public interface SVPNInterface {
    boolean SVPNisConnect();

    void SVPNLoginDialogShow(Context context);

    void SVPNGotoLogin(String account, String psd, String host, String port, Context context);

    String getSVPNAccount(Context context);

    String getSVPNPsd(Context context);

    String getSVPNPort(Context context);

    String getSVPNHost(Context context);
}
