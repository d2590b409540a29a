/*
 * Asks the component registry for the client cache and returns its domain, falling back to the
 * c+ipaddress entry of appId.xml in assets when that domain is empty.
 */
package com.pelmedor.jc6native.utils;

import android.text.TextUtils;

import com.jh.common.app.application.AppSystem;
import com.jh.component.getImpl.ImplerControl;
import com.tallelin.logincomponentinterface.constants.CPlusConstants;
import com.tallelin.logincomponentinterface.interfaces.IPublicClientCache;

public class CommonUtils {
    public static String getDomain() {
        String domain = null;
        IPublicClientCache iPublicClientCache = (IPublicClientCache) ImplerControl.getInstance().getImpl(CPlusConstants.CPLUS_COMPONENT_NAME, "IPublicClientCache", null);
        // Without a cache component the method returns null and never reads the asset file.
        if (iPublicClientCache != null) {
            domain = iPublicClientCache.getDomain();
            if (TextUtils.isEmpty(domain)) {
                domain = AppSystem.getInstance().readXMLFromAssets("appId.xml", "c+ipaddress");
            }
        }
        return domain;
    }

}
