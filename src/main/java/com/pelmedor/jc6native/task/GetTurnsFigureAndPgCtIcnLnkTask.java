/*
 * Downloads the red-dot data from the login server's GetTurnsFigureAndPgCtIcnLnk endpoint and
 * parses it into a DTO. In success it publishes the DTO as a RedDotEvent and stores it in
 * ViewDataCache. The access token and its type are read once in the constructor, so a token that
 * changes after the task is built is not sent.
 */
package com.pelmedor.jc6native.task;

import android.text.TextUtils;

import com.jh.app.util.BaseTask;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.utils.CPlusLoginResultSharePreference;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.util.GsonUtil;
import com.tallelin.logincomponentinterface.constants.CPlusConstants;
import com.tallelin.logincomponentinterface.interfaces.IPublicClientCache;
import com.pelmedor.jc6native.domain.GetTurnsFigureAndPgCtIcnLnkDto;
import com.pelmedor.jc6native.event.RedDotEvent;
import com.pelmedor.jc6native.model.ViewDataCache;

import java.util.HashMap;

public class GetTurnsFigureAndPgCtIcnLnkTask extends BaseTask {
    private GetTurnsFigureAndPgCtIcnLnkDto redDotDto;
    private IPublicClientCache publicClientCache = (IPublicClientCache) ImplerControl.getInstance().getImpl(CPlusConstants.CPLUS_COMPONENT_NAME, "IPublicClientCache", null);
    private String token;
    private String tokenType;

    public GetTurnsFigureAndPgCtIcnLnkTask() {
        token = CPlusLoginResultSharePreference.getInstance(AppSystem.getInstance().getContext()).getAccessToken();
        tokenType = CPlusLoginResultSharePreference.getInstance(AppSystem.getInstance().getContext()).getAccessTokenType();
    }

    @Override
    public void doTask() throws JHException {
        String url = publicClientCache.getDomain();
        // With no cached domain, the server address comes from the c+ipaddress entry of the
        // bundled appId.xml. The path is appended directly, so that value must end with a slash.
        if (TextUtils.isEmpty(url)) {
            url = AppSystem.getInstance().readXMLFromAssets("appId.xml", "c+ipaddress");
        }
        url += "api/Login/GetTurnsFigureAndPgCtIcnLnk";
        try {
            JHHttpClient client = ContextDTO.getWebClient();
            HashMap<String, String> headerMap = new HashMap<>();
            headerMap.put("Content-Type","application/json");
            // Sent as the token type, one space, then the token; for type Bearer and token abc the
            // header is "Bearer abc".
            headerMap.put("Authorization", tokenType + " " + token);
            client.setHeaders(headerMap);
            String body = client.request(url,"");
            redDotDto = GsonUtil.parseMessage(body, GetTurnsFigureAndPgCtIcnLnkDto.class);
        } catch (ContextDTO.UnInitiateException e) {
            // Only logged. In that case redDotDto stays null.
            e.printStackTrace();
        }
    }

    @Override
    public void success() {
        super.success();
        RedDotEvent redDotEvent = new RedDotEvent();
        // The event and the cache receive the same object, null included, and the event is posted
        // before the cache is written.
        redDotEvent.setDto(redDotDto);
        EventControler.getDefault().post(redDotEvent);
        ViewDataCache.getInstance().setRedDot(redDotDto);
    }

    @Override
    public void fail(JHException e) {
        super.fail(e);
    }
}
