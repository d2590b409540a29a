/*
 * A dialog that collects a VPN address, port, account and password, then starts an SSL VPN login
 * with them. The constructor inflates the layout, fills the fields from saved preferences or the
 * asset config, sizes the window and shows it, so dialogShow only needs to construct an instance.
 * Pressing login first asks SangforAuth for the connection state. If the VPN is not already
 * connected, it checks the fields, shows a progress dialog and hands itself to IVpnDelegateImpl as
 * the login callback. loginSuccess and loginFail later hide the progress dialog. Success posts an
 * SVPNConnectEvent and closes the dialog; failure keeps it open for a retry.
 */
package com.jh.svpncomponent.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AppSystem;
import com.jh.common.dialog.ProgressDialog;
import com.jh.eventControler.EventControler;
import com.jh.svpncomponent.impl.IVpnDelegateImpl;
import com.jh.svpncomponentinterface.SVPNConnectEvent;
import com.jh.svpncomponentinterface.interfaces.SVPNLoginStatusInterface;
import com.jh.svpncomponent.db.SharePreferenceVPN;
import com.pelmedor.commonlib.R;
import com.sangfor.ssl.SangforAuth;

public class SVPNLoginDialog extends Dialog implements View.OnClickListener,SVPNLoginStatusInterface {

	private TextView login_address_editText;
	private TextView login_port_editText;
	private TextView login_account_editText;
	private TextView login_password_editText;
	private LinearLayout error_message;
	/**
	 * Constructor context, used for toasts, preferences, the progress dialog and the posted event;
	 * the validation messages instead come from the AppSystem context.
	 */
	private Context activity;
	/**
	 * Created lazily in initProgressDialog and reset to null on dismiss or cancel, so the next
	 * login builds a fresh one.
	 */
	private ProgressDialog mProgressDialog;
	
	public SVPNLoginDialog(Context context) {
		super(context, R.style.SVPN_Theme_Transparent);
		activity = context;
		initView(context);
	}
	private void initView(Context context){
		View view = View.inflate(context, R.layout.svpn_login_dialog, null);
		getView(view);
		setContentView(view);
		Window window = getWindow();
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// Dialog width is 80% of the display width; a 1080 px wide display gives 864 px.
		lp.width = (int) (window.getWindowManager().getDefaultDisplay()
				.getWidth() * 0.8);
		getWindow().setAttributes(lp);
		// The back key cannot close the dialog; it only closes through cancel, an
		// already-connected login or loginSuccess.
		setCancelable(false);
		// Showing inside the constructor means creating the object displays it.
		show();
	}
	private void getView(View view){
		
		error_message = view.findViewById(R.id.svpn_error_message);
		login_address_editText = view.findViewById(R.id.svpn_login_address_editText);
		login_port_editText = view.findViewById(R.id.svpn_login_port_editText);
		login_account_editText = view.findViewById(R.id.svpn_login_account_editText);
		login_password_editText = view.findViewById(R.id.svpn_login_password_editText);
		view.findViewById(R.id.svpn_login_cancel).setOnClickListener(this);
		view.findViewById(R.id.svpn_login_login).setOnClickListener(this);
		// Runs only after the field views are looked up above, because it writes into them.
		setView();
	}
	
	
	private void setView(){
		String vpnaddress = AppSystem.getInstance().readXMLFromAssets(
				"vpnconfigure.xml", "sangVpnAddress");
		String vpnport = AppSystem.getInstance().readXMLFromAssets(
				"vpnconfigure.xml", "sangVpnPort");
		String host = SharePreferenceVPN.getInstance(activity).getHost();
		String port = SharePreferenceVPN.getInstance(activity).getPort();
		String account = SharePreferenceVPN.getInstance(activity).getAccount();
		String psd = SharePreferenceVPN.getInstance(activity).getPsd();
		// A saved host or port takes precedence; the value from vpnconfigure.xml is used only when
		// the preference is empty.
		if(!TextUtils.isEmpty(host)){
			login_address_editText.setText(host);
		}else{
			login_address_editText.setText(vpnaddress);
		}
		if(!TextUtils.isEmpty(port)){
			login_port_editText.setText(port);
		}else{
			login_port_editText.setText(vpnport);
		}
		
		// Account and password have no config fallback and are filled straight from preferences.
		login_account_editText.setText(account);
		login_password_editText.setText(psd);
	}
	public static void dialogShow(Context context){
		new SVPNLoginDialog(context);
	}
	@Override
	public void onClick(View v) {
		 if(v.getId() == R.id.svpn_login_cancel){
			this.dismiss();
		}else if(v.getId() == R.id.svpn_login_login){
			int vpnQueryStatus = SangforAuth.getInstance().vpnQueryStatus();
			switch (vpnQueryStatus) {
			// status 5: VPN is already connected
			case 5:
				BaseToastV.getInstance(activity).showToastShort("VPN已连接");
				this.dismiss();
				break;

			default:
				// Hiding the error panel first clears a message left over from a previous attempt.
				error_message.setVisibility(View.GONE);
				String host = login_address_editText.getText().toString().trim();
				String ports = login_port_editText.getText().toString().trim();
				String account = login_account_editText.getText().toString().trim();
				String psd = login_password_editText.getText().toString().trim();
				// Input is trimmed first, so an empty or whitespace-only port falls back to 443.
				if (TextUtils.isEmpty(ports)) {
					ports = "443";
				}
				int port = Integer.parseInt(ports);
				TextView error_message_tv = findViewById(R.id.svpn_error_message_textView);
				Context context = AppSystem.getInstance().getContext();
				// Checks run in the order host, account, password; the first empty one shows its
				// message and returns before any login starts.
				if ("".equals(host)) {
					error_message.setVisibility(View.VISIBLE);
					error_message_tv.setText(context.getString(R.string.svpn_Please_enter_your_login_address));
					return;
				} else if ("".equals(account)) {
					error_message.setVisibility(View.VISIBLE);
					error_message_tv.setText(context.getString(R.string.svpn_Please_enter_your_login_account));
					return;
				} else if ("".equals(psd)) {
					error_message.setVisibility(View.VISIBLE);
					error_message_tv.setText(context.getString(R.string.svpn_Please_enter_your_login_password));
					return;
				}
				initProgressDialog(activity);
				// Passing this as the SVPNLoginStatusInterface routes the result back to
				// loginSuccess or loginFail below.
				IVpnDelegateImpl.getInstance().initSslVpn(host, port, account,
						psd, this);
				break;
			}
		}
		
	}
	
	private void initProgressDialog(Context context){
		if(mProgressDialog==null){
			mProgressDialog = new ProgressDialog(activity);
		}
		mProgressDialog.setMessage(activity.getString(R.string.svpn_login_wait));
		mProgressDialog.setCanceledOnTouchOutside(false);
		// Canceling only clears the reference through the listener; this code does not stop the
		// login call already started.
		mProgressDialog.setCancelable(true);
		mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface arg0) {
				mProgressDialog = null;
			}
		});
		// A dialog that is already showing is reused rather than shown twice when login is pressed
		// again.
		if (!mProgressDialog.isShowing() && activity != null) {
			mProgressDialog.show();
		}
	}
	private void dialogDismiss(Context context){
		if(mProgressDialog!=null&&activity!=null){
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
	}
	@Override
	public void loginSuccess() {
		dialogDismiss(activity);
		// The event carries a success flag and this dialog's context and is posted on the default
		// EventControler bus.
		SVPNConnectEvent svpnConnectEvent = new SVPNConnectEvent();
		svpnConnectEvent.setSuccess(true);
		svpnConnectEvent.setContext(activity);
		EventControler.getDefault().post(svpnConnectEvent);
		this.dismiss();
	}
	@Override
	public void loginFail(String failMsg) {
		// The login dialog stays open with the entered values so the user can correct them and
		// retry.
		dialogDismiss(activity);
		BaseToastV.getInstance(activity).showToastShort(activity.getString(R.string.svpn_login_fail));
	}

}
