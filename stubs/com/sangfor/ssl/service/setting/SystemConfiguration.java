// Plain stand-in for the Sangfor SSL VPN SDK's configuration: the VPN session id.
package com.sangfor.ssl.service.setting;

import java.util.UUID;

public class SystemConfiguration {
    private static final SystemConfiguration instance = new SystemConfiguration();
    private final String sessionId = UUID.randomUUID().toString();

    public static SystemConfiguration getInstance() {
        return instance;
    }

    public String getSessionId() {
        return sessionId;
    }
}
