/*
 * Runs a Sangfor SSL VPN login as a callback chain on one shared instance. initSDK registers this
 * object as the SDK delegate; initSslVpn records the credentials and listener, resolves the host
 * and calls vpnInit; vpnCallback then starts the name/password login and, on the results logged as
 * success, saves the details and calls loginSuccess. Every failure path ends in loginFail, so the
 * fields set by initSslVpn must be in place before the SDK calls back.
 */
package com.jh.svpncomponent.impl;

import android.app.Application;
import android.util.Log;

import com.jh.common.app.application.AppSystem;
import com.jh.svpncomponentinterface.interfaces.SVPNLoginStatusInterface;
import com.jh.svpncomponent.db.SharePreferenceVPN;
import com.sangfor.ssl.IVpnDelegate;
import com.sangfor.ssl.SFException;
import com.sangfor.ssl.SangforAuth;
import com.sangfor.ssl.common.VpnCommon;
import com.sangfor.ssl.service.setting.SystemConfiguration;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class IVpnDelegateImpl implements IVpnDelegate{

	private static final String TAG = "VpnCallback";
	private InetAddress m_iAddr;
	private static IVpnDelegateImpl delegateImpl;

	private SVPNLoginStatusInterface loginStatusInterface;
	private String hostIP;
	private int port;
	private String psd;
	private String account;

	public  IVpnDelegateImpl(){
		m_iAddr = null;
	}
	
	/**
	 * Lazily creates one instance; SVPNAppInit and SVPNInterImpl both come through here, so SDK
	 * registration and login share the same fields.
	 */
	public static IVpnDelegateImpl getInstance(){
		if(delegateImpl == null){
			delegateImpl = new IVpnDelegateImpl();
		}
		return delegateImpl;
	}
	
	public void initSslVpn(String hostIp, int port, String account, String psd,SVPNLoginStatusInterface loginStatusInterface) {
		this.loginStatusInterface=loginStatusInterface;
		this.hostIP=hostIp;
		this.port=port;
		this.account=account;
		this.psd=psd;

		SangforAuth sfAuth = SangforAuth.getInstance();
		m_iAddr = null;
		// The lookup runs on its own thread, yet join makes the caller wait for it, so this method
		// blocks until the name resolves or fails.
		Thread t = new Thread(new Runnable() {
			@Override
			public void run()
			{
				try 
				{
					m_iAddr = InetAddress.getByName(hostIp);
				} 
				catch (UnknownHostException e) 
				{
					// m_iAddr stays null; the check after join reports the failure on the caller's thread.
					e.printStackTrace();
				}
			}
		});
		t.start();
		try 
		{
			t.join();
		} 
		catch (InterruptedException e) 
		{
			loginStatusInterface.loginFail("");
			e.printStackTrace();
			return;
		}
		
		if (m_iAddr == null || m_iAddr.getHostAddress() == null) 
		{
				loginStatusInterface.loginFail("");
				return;
		}
		
		// The numeric form of the resolved address goes to vpnInit; if it returns true nothing
		// more happens here and the outcome arrives through vpnCallback.
		long host = VpnCommon.ipToLong(m_iAddr.getHostAddress());
		if (!sfAuth.vpnInit(host, port)) 
		{
			loginStatusInterface.loginFail("");
		}
	}
	
	public void initSDK(Application context){
		SangforAuth sfAuth = SangforAuth.getInstance();
		try {
			// Registers this object as the delegate so results reach vpnCallback; an SFException
			// is only printed, and the timeout set below is then skipped too.
			sfAuth.init(context, context, this,
					1);
			sfAuth.setLoginParam("Auth.Connect.timeout",
					String.valueOf(5));
		} catch (SFException e) {
			e.printStackTrace();
		}
	}

	/** {@inheritDoc} */
	@Override
	public void vpnCallback(int vpnResult, int authType) {
		SangforAuth sfAuth = SangforAuth.getInstance();
		// The init-success case starts the login, the L3VPN-success case and a qualifying
		// auth-success case lead to doResourceRequest, and the three failure cases call loginFail;
		// all other results are only logged.
		switch (vpnResult) {
		case 1:
			Log.i(TAG, "RESULT_VPN_INIT_SUCCESS, current vpn status is "
					+ sfAuth.vpnQueryStatus());
			
			doVpnLogin(1);
			
			break;
		case -2:
			Log.i(TAG,
					"RESULT_VPN_INIT_FAIL, error is " + sfAuth.vpnGeterr());
			loginStatusInterface.loginFail("");
			break;
		case 5:
			Log.i(TAG, "RESULT_VPN_L3VPN_SUCCESS ===== " + SystemConfiguration.getInstance().getSessionId());
			doResourceRequest();
			break;
		case -3:
			Log.i(TAG,
					"RESULT_VPN_L3VPN_FAIL, error is " + sfAuth.vpnGeterr());
			loginStatusInterface.loginFail("");
			break;
		case -1:
			Log.i(TAG,
					"RESULT_VPN_AUTH_FAIL, error is " + sfAuth.vpnGeterr());
			loginStatusInterface.loginFail("");
			break;
		case 2:
			// Only authType 17 with module 1 completes the login; otherwise no listener call
			// follows from this result.
			if (authType == 17) {
				Log.i(TAG, "welcom to sangfor sslvpn!");

				if (SangforAuth.getInstance().getModuleUsed() == 1)
				{
					doResourceRequest();
				}
			} else {
				Log.i(TAG,
						"auth success, and need next auth, next auth type is "
								+ authType);
			}
			break;
		case 3:
			Log.i(TAG, "RESULT_VPN_AUTH_LOGOUT");
			break;
		case 4:
			Log.i(TAG, "RESULT_VPN_AUTH_CANCEL");
			break;
		case 12:
			Log.i(TAG, "online");
			break;
		case 13:
			Log.i(TAG, "offline");
			break;
		default:
			Log.i(TAG, "default result, vpn result is " + vpnResult);
		    break;
		}
	}
	
	@Override
	public void vpnRndCodeCallback(byte[] rndcode) {
	}

	@Override
	public void reloginCallback(int result, int authType) {
	}	
	
	/**
	 * 保存登录信息并通知登录成功
	 */
	private void	doResourceRequest(){
		// Saves the values recorded by initSslVpn, with the port as text, before notifying the
		// listener, so SVPNInterImpl's getters can return them.
		SharePreferenceVPN.getInstance(AppSystem.getInstance().getContext()).saveAccount(account);
		SharePreferenceVPN.getInstance(AppSystem.getInstance().getContext()).savePsd(psd);
		SharePreferenceVPN.getInstance(AppSystem.getInstance().getContext()).saveHost(hostIP);
		SharePreferenceVPN.getInstance(AppSystem.getInstance().getContext()).savePort(String.valueOf(port));
                loginStatusInterface.loginSuccess();
	}
	
	/**
	 * 执行vpn登录
	 * 
	 * @param authType
	 */
	private void doVpnLogin(int authType) {
		Log.d(TAG, "doVpnLogin authType " + authType);
		boolean ret = false;
		SangforAuth sfAuth = SangforAuth.getInstance();
		// Only case 1 sets parameters and calls vpnLogin; cases 0, 2 and 3 leave ret false and log
		// the fail line.
		switch (authType) {

		case 0:
		case 2:
		case 3:
			break;

		case 1: // 用户名密码认证
		{
			String rndcode = "";
			sfAuth.setLoginParam("NamePasswordAuth.name", account);
			sfAuth.setLoginParam("NamePasswordAuth.password", psd);
			sfAuth.setLoginParam("NamePasswordAuth.svpn_rand_code",
					rndcode);
			ret = sfAuth.vpnLogin(1);
		}

			break;

		default:
			Log.w(TAG, "default authType " + authType);
		}

		if (ret)
			Log.i(TAG, "success to call login method");
		else
			Log.i(TAG, "fail to call login method");
	}
}
