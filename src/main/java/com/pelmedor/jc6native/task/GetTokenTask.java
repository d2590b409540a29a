/*
 * Posts the app id as JSON to the token endpoint under CommonUtils.getDomain(), then saves the
 * returned access token and its type in the login preferences. doTask does the request and the
 * saving. success and fail forward the token or the error message to the callback.
 */
package com.pelmedor.jc6native.task;

import android.content.Context;

import com.jh.app.util.BaseTask;
import com.jh.app.util.IResultCallBack;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.utils.CPlusLoginResultSharePreference;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.pelmedor.jc6native.utils.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * Asks the server for an access token and saves it in CPlusLoginResultSharePreference.
 */
public class GetTokenTask extends BaseTask {
    private Context context;
    private IResultCallBack<String> callBack;
    /**
     * Set by doTask and read in success; stays null if doTask throws.
     */
    private String token;

    public GetTokenTask(Context context, IResultCallBack<String> callBack) {
        this.context = context;
        this.callBack = callBack;
    }

    @Override
    public void doTask() throws JHException {
        try {
            JHHttpClient client = ContextDTO.getWebClient();
            HashMap<String, String> headerMap = new HashMap<>();
            headerMap.put("Content-Type", "application/json");
            client.setHeaders(headerMap);
            JSONObject request = new JSONObject().put("appId", AppSystem.getInstance().getAppId());
            JSONObject result = new JSONObject(client.request(CommonUtils.getDomain() + "api/login/token", request.toString()));
            // getString throws JSONException when the key is missing; that becomes a JHException
            // and ends in fail.
            token = result.getString("access_token");
            CPlusLoginResultSharePreference preference = CPlusLoginResultSharePreference.getInstance(context);
            // The token is saved before token_type is read, so an answer without token_type
            // reports failure with the token already stored.
            preference.saveAccessToken(token);
            preference.saveAccessTokenType(result.getString("token_type"));
        } catch (JSONException e) {
            // Both failures are rethrown as JHException, the checked exception doTask declares,
            // carrying the original message.
            throw new JHException(e.getMessage());
        } catch (ContextDTO.UnInitiateException e) {
            throw new JHException(e.getMessage());
        }
    }

    @Override
    public void success() {
        // Runs the base handling first, then hands the token to the callback.
        super.success();
        callBack.success(token);
    }

    @Override
    public void fail(JHException e) {
        super.fail(e);
        callBack.fail(e.getMessage());
    }
}
