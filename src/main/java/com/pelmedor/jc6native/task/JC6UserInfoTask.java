/*
 * Fetches the signed-in user's information from the login server's saasUserInfo endpoint and hands
 * the parsed UserResultInfo to the given callback. The token is read at construction, and the
 * request carries a JSON content type, token authorization and an empty body. A null callback is
 * allowed, in which case results are dropped.
 */
package com.pelmedor.jc6native.task;

import android.text.TextUtils;

import com.jh.app.util.BaseTask;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.utils.CPlusLoginResultSharePreference;
import com.jh.component.getImpl.ImplerControl;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.util.GsonUtil;
import com.tallelin.logincomponentinterface.constants.CPlusConstants;
import com.tallelin.logincomponentinterface.interfaces.IPublicClientCache;
import com.pelmedor.jc6native.Interface.IUserInfoCallBack;
import com.pelmedor.jc6native.domain.UserResultInfo;

import java.util.HashMap;

public class JC6UserInfoTask extends BaseTask {
    private UserResultInfo userResultInfo;
    private IUserInfoCallBack callBack;
    private IPublicClientCache publicClientCache;
    private String token;
    private String tokenType;

    public JC6UserInfoTask(IUserInfoCallBack callBack) {
        this.callBack = callBack;
        publicClientCache = (IPublicClientCache) ImplerControl.getInstance().getImpl(CPlusConstants.CPLUS_COMPONENT_NAME, "IPublicClientCache", null);
        token = CPlusLoginResultSharePreference.getInstance(AppSystem.getInstance().getContext()).getAccessToken();
        tokenType = CPlusLoginResultSharePreference.getInstance(AppSystem.getInstance().getContext()).getAccessTokenType();
    }


    @Override
    public void doTask() throws JHException {
        String url = publicClientCache.getDomain();
        if (TextUtils.isEmpty(url)) {
            // Falls back to the c+ipaddress entry of the bundled appId.xml when no domain is
            // cached; the endpoint path is appended without a separator.
            url = AppSystem.getInstance().readXMLFromAssets("appId.xml", "c+ipaddress");
        }
        url += "api/login/saasUserInfo";
        try {
            JHHttpClient client = ContextDTO.getWebClient();
            HashMap<String, String> headerMap = new HashMap<>();
            headerMap.put("Content-Type","application/json");
            headerMap.put("Authorization", tokenType + " " + token);
            client.setHeaders(headerMap);
            String body = client.request(url,"");
            userResultInfo = GsonUtil.parseMessage(body, UserResultInfo.class);
        } catch (ContextDTO.UnInitiateException e) {
            // The exception is only logged, so doTask returns normally with userResultInfo still
            // null.
            e.printStackTrace();
        }
    }

    @Override
    public void success() {
        super.success();
        if (callBack != null) {
            // userResultInfo is null here if the web client was not initialised.
            callBack.success(userResultInfo);
        }
    }

    @Override
    public void fail(JHException e) {
        super.fail(e);
        if (callBack != null) {
            // The callback receives only the exception's message text, which may be null.
            callBack.fail(e.getMessage());
        }
    }
}
