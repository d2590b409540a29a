// Plain stand-in for the maker's message-center dispatch: it only logs what it is handed.
package com.jh.component;

import android.content.Context;
import android.util.Log;

import java.util.List;

public class Configuration {
    private static final Configuration instance = new Configuration();

    public static Configuration getInstance(Context context) {
        return instance;
    }

    public void handleMessage(List<String> msgids, List<List> msgs, String appId, String msgID, long packId,
                              String reback, String xns, String cmd, String productType,
                              String productSecondType, String oflmsg) {
        Log.i("Configuration", "handleMessage msgids=" + msgids + " msgs=" + msgs + " appId=" + appId
                + " msgID=" + msgID + " packId=" + packId + " reback=" + reback + " xns=" + xns + " cmd=" + cmd
                + " productType=" + productType + " productSecondType=" + productSecondType + " oflmsg=" + oflmsg);
    }
}
