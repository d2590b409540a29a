// Plain stand-in for the Sangfor SSL VPN SDK's helpers.
package com.sangfor.ssl.common;

public class VpnCommon {
    /**
     * A dotted IPv4 address as a number, first byte highest: "127.0.0.1" gives 2130706433.
     */
    public static long ipToLong(String ip) {
        long result = 0;
        for (String part : ip.split("\\.")) {
            result = result << 8 | Integer.parseInt(part);
        }
        return result;
    }
}
