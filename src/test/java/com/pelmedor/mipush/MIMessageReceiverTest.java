/*
 * Tests MIMessageReceiver: a register result must save the reg id and send it as one JSON line to
 * the message center, and a notification click must start MainActivity and hand the parsed message
 * to Configuration, which only logs it. The first test acts as the message center on loopback port
 * 8087, which SocketApi reaches through socketAddress in assets/appId.xml.
 */
package com.pelmedor.mipush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.jh.eventControler.EventControler;
import com.pelmedor.jc6oa.MainActivity;
import com.pelmedor.jc6oa.MainLoop;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MIMessageReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * resultCode 0 counts as success and any other value, such as 22022 below, as failure.
     */
    private static MiPushCommandMessage register(long resultCode) {
        MiPushCommandMessage message = new MiPushCommandMessage();
        message.setCommand("register");
        message.setCommandArguments(Arrays.asList("reg-42"));
        message.setResultCode(resultCode);
        return message;
    }

    @Test
    public void registerResultSavesTheRegIdAndSendsItOverTheSocket() throws Exception {
        MIMessageReceiver receiver = new MIMessageReceiver();
        // Opened before onCommandResult because SocketApi connects from a new thread right after
        // the call and only logs a refused connection.
        try (ServerSocket messageCenter = new ServerSocket(8087, 1, InetAddress.getLoopbackAddress())) {
            messageCenter.setSoTimeout(500);
            receiver.onCommandResult(app, register(22022));
            assertNull(SharedPreferencesUtils.getRegId());
            // Reaching the body means a message arrived; the expected timeout lands in the empty
            // catch.
            try (Socket ignored = messageCenter.accept()) {
                throw new AssertionError("a failed register sent a message");
            } catch (SocketTimeoutException expected) {
            }

            // Longer wait, as the send happens on its own thread after the call returns.
            messageCenter.setSoTimeout(10000);
            receiver.onCommandResult(app, register(0));
            assertEquals("reg-42", SharedPreferencesUtils.getRegId());
            try (Socket socket = messageCenter.accept()) {
                // SocketApi ends the JSON with a newline, so one readLine gets all of it.
                String line = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8)).readLine();
                assertTrue(line, line.contains("\"cmd\":\"REGISTER_XMREGID\""));
                assertTrue(line, line.contains("\"regid\":\"reg-42\""));
                assertTrue(line, line.contains("\"appid\":\"jc6oa\""));
            }
        }
    }

    @Test
    public void notificationClickOpensTheStartActivityAndHandsOnTheMessage() {
        MIMessageReceiver receiver = new MIMessageReceiver();
        MiPushMessage message = new MiPushMessage();
        message.setContent("{\"msgid\":\"m-7\",\"appid\":\"jc6oa\",\"packId\":9,\"cmd\":\"NOTICE\",\"msg\":{\"content\":\"hello\"}}");
        receiver.onNotificationMessageClicked(app, message);
        try {
            MainLoop.until(() -> false, 100);
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
            // Configuration.handleMessage only logs under this tag, so its first line shows what
            // the receiver handed on.
            String handled = ShadowLog.getLogsForTag("Configuration").get(0).msg;
            assertTrue(handled, handled.contains("msgids=[m-7] msgs=[[Message{content=hello}]] appId=jc6oa"));
            assertTrue(handled, handled.contains("packId=9") && handled.contains("cmd=NOTICE"));
        } finally {
            // EventControler is process-wide, so the receiver is unregistered even when an
            // assertion fails, keeping it out of later tests.
            EventControler.getDefault().unregister(receiver);
        }
    }
}
