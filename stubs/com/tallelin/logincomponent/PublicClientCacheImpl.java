// Stand-in for the sign-in component's client cache. There is no sign-in here, so no domain was
// saved and callers fall back to c+ipaddress in assets/appId.xml.
package com.tallelin.logincomponent;

import com.tallelin.logincomponentinterface.interfaces.IPublicClientCache;

public class PublicClientCacheImpl implements IPublicClientCache {

    @Override
    public String getDomain() {
        return null;
    }
}
