// Stand-in for the maker's message-center socket: sends a message as one JSON line over TCP to the
// socketAddress (host:port) in assets/appId.xml.
package com.jh.common.messagecenter.protocal;

import android.content.Context;
import android.util.Log;

import com.jh.common.app.application.AppSystem;
import com.jh.util.GsonUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class SocketApi {
    private static final SocketApi instance = new SocketApi();

    public static SocketApi getInstance(Context context) {
        return instance;
    }

    public void sendMessage(String userid, String appid, Map<String, String> message) {
        String address = AppSystem.getInstance().readXMLFromAssets("appId.xml", "socketAddress");
        byte[] line = (GsonUtil.format(message) + "\n").getBytes(StandardCharsets.UTF_8);
        new Thread(() -> {
            int colon = address.lastIndexOf(':');
            try (Socket socket = new Socket(address.substring(0, colon), Integer.parseInt(address.substring(colon + 1)));
                 OutputStream out = socket.getOutputStream()) {
                out.write(line);
            } catch (IOException e) {
                Log.e("SocketApi", "cannot send to " + address, e);
            }
        }).start();
    }
}
