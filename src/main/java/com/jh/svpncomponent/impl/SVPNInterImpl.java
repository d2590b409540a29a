/*
 * Implements the VPN interface for the rest of the app and also serves as the login listener.
 * SVPNGotoLogin stores the caller's context and passes itself to the shared delegate; the
 * delegate's later loginSuccess or loginFail posts an SVPNConnectEvent carrying that context, and
 * a failure also reopens the login dialog. The getters read back what a successful login saved.
 */
package com.jh.svpncomponent.impl;

import android.content.Context;
import android.text.TextUtils;

import com.jh.eventControler.EventControler;
import com.jh.svpncomponent.view.SVPNLoginDialog;
import com.jh.svpncomponentinterface.SVPNConnectEvent;
import com.jh.svpncomponentinterface.interfaces.SVPNInterface;
import com.jh.svpncomponentinterface.interfaces.SVPNLoginStatusInterface;
import com.jh.svpncomponent.db.SharePreferenceVPN;
import com.sangfor.ssl.SangforAuth;

public class SVPNInterImpl implements SVPNInterface,SVPNLoginStatusInterface{
    private Context context;
    @Override
    public boolean SVPNisConnect() {
        SangforAuth sfAuth = SangforAuth.getInstance();
         // Reports connected only when the SDK status is 5; every other status returns false.
         switch (sfAuth.vpnQueryStatus()) {
         case 5:
         	return true;
    }
         return false;

    }

    @Override
    public void SVPNLoginDialogShow(Context context) {
             SVPNLoginDialog.dialogShow(context);
    }

    @Override
    public void SVPNGotoLogin(String account, String psd, String host, String port,Context context) {
        this.context=context;
        String portValue=port;
        // An empty or null port falls back to 443; any other text that is not a number makes
        // parseInt throw before the VPN is touched.
        if(TextUtils.isEmpty(portValue)){
            portValue="443";
        }
        IVpnDelegateImpl.getInstance().initSslVpn(host, Integer.parseInt(portValue), account, psd,this);
    }

    @Override
    public String getSVPNAccount(Context context) {
          return SharePreferenceVPN.getInstance(context).getAccount();
    }

    @Override
    public String getSVPNPsd(Context context) {
            return  SharePreferenceVPN.getInstance(context).getPsd();
    }

    @Override
    public void loginSuccess() {
        SVPNConnectEvent svpnConnectEvent=new SVPNConnectEvent();
        svpnConnectEvent.setSuccess(true);
        svpnConnectEvent.setContext(context);
        EventControler.getDefault().post(svpnConnectEvent);
    }

    @Override
    public void loginFail(String failMsg) {
        // Posts the failure event before reopening the dialog, both using the context from the
        // last SVPNGotoLogin call.
        SVPNConnectEvent svpnConnectEvent=new SVPNConnectEvent();
        svpnConnectEvent.setSuccess(false);
        svpnConnectEvent.setContext(context);
        EventControler.getDefault().post(svpnConnectEvent);
        SVPNLoginDialog.dialogShow(context);
    }

    @Override
    public String getSVPNPort(Context context) {
        return  SharePreferenceVPN.getInstance(context).getPort();

    }

    @Override
    public String getSVPNHost(Context context) {
        return  SharePreferenceVPN.getInstance(context).getHost();

    }
}
