/*
 * Runs the SVPN component under Robolectric through the SVPNInterface that ImplerControl returns.
 * The tests drive its login dialog and its direct login, collecting each SVPNConnectEvent posted
 * on the event bus. Each test starts with the saved host, port, account and password removed, so
 * the dialog falls back to its configured defaults. Logins target loopback: a listening
 * ServerSocket for success, and a just-closed port or an unresolvable host for failure.
 * MainLoop.until waits for the asynchronous results.
 */
package com.jh.svpncomponent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.svpncomponent.db.SharePreferenceVPN;
import com.jh.svpncomponent.view.SVPNLoginDialog;
import com.jh.svpncomponentinterface.SVPNConnectEvent;
import com.jh.svpncomponentinterface.interfaces.SVPNInterface;
import com.pelmedor.commonlib.R;
import com.pelmedor.jc6oa.MainLoop;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SVPNLoginTest {
    /**
     * Filled by onEvent in arrival order; JUnit builds a new instance per test, so each test
     * starts with an empty list.
     */
    private final List<SVPNConnectEvent> events = new ArrayList<>();
    private Activity activity;
    private SharePreferenceVPN preference;
    private SVPNInterface svpn;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(Activity.class);
        preference = SharePreferenceVPN.getInstance(activity);
        // Clearing these keys makes the dialog show its defaults instead of values an earlier test
        // saved.
        for (String key : new String[]{SharePreferenceVPN.HOST, SharePreferenceVPN.PORT,
                SharePreferenceVPN.ACCOUNT, SharePreferenceVPN.PASSWORD}) {
            preference.removeKey(key);
        }
        svpn = (SVPNInterface) ImplerControl.getInstance().getImpl("SVPNComponent", "SVPNInterface", null);
        // Registering lets the bus deliver SVPNConnectEvent to onEvent.
        EventControler.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Without this, instances from earlier tests would keep receiving events.
        EventControler.getDefault().unregister(this);
    }

    public void onEvent(SVPNConnectEvent event) {
        events.add(event);
    }

    private Dialog openDialog() {
        svpn.SVPNLoginDialogShow(activity);
        // The dialog the call just showed, found through Robolectric's record of shown dialogs.
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void type(Dialog dialog, int id, String text) {
        ((TextView) dialog.findViewById(id)).setText(text);
    }

    /**
     * Binds an ephemeral loopback port and closes it on return, so the returned port has no
     * listener and a connection to it is refused.
     */
    private static int closedPort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return socket.getLocalPort();
        }
    }

    @Test
    public void dialogOpensFilledFromVpnConfigure() {
        Dialog dialog = openDialog();
        assertTrue(dialog.isShowing());
        assertEquals("127.0.0.1", text(dialog, R.id.svpn_login_address_editText));
        assertEquals("8443", text(dialog, R.id.svpn_login_port_editText));
        assertEquals("", text(dialog, R.id.svpn_login_account_editText));
        assertEquals(View.GONE, dialog.findViewById(R.id.svpn_error_message).getVisibility());
    }

    @Test
    public void logsInAgainstAListeningPortAndSavesTheFields() throws IOException {
        // A listening socket with backlog 1: the connection completes in the backlog without
        // accept, which is enough for this login to succeed.
        try (ServerSocket vpn = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Dialog dialog = openDialog();
            String port = String.valueOf(vpn.getLocalPort());
            type(dialog, R.id.svpn_login_port_editText, port);
            type(dialog, R.id.svpn_login_account_editText, "zhang");
            type(dialog, R.id.svpn_login_password_editText, "secret");
            dialog.findViewById(R.id.svpn_login_login).performClick();
            // Waits up to 10000 ms for the first event; until returns false on timeout and the
            // assertion fails.
            assertTrue(MainLoop.until(() -> !events.isEmpty(), 10000));
            assertTrue(events.get(0).isSuccess());
            // The event carries the Context that was given to the dialog.
            assertSame(activity, events.get(0).getContext());
            assertFalse(dialog.isShowing());
            assertTrue(svpn.SVPNisConnect());
            assertEquals("127.0.0.1", svpn.getSVPNHost(activity));
            assertEquals(port, svpn.getSVPNPort(activity));
            assertEquals("zhang", svpn.getSVPNAccount(activity));
            assertEquals("secret", svpn.getSVPNPsd(activity));
        }
    }

    @Test
    public void emptyAccountShowsItsMessageAndStartsNoLogin() {
        Dialog dialog = openDialog();
        type(dialog, R.id.svpn_login_password_editText, "secret");
        dialog.findViewById(R.id.svpn_login_login).performClick();
        // A condition that never holds just runs the loop for 300 ms, giving any login started by
        // mistake time to post an event.
        MainLoop.until(() -> false, 300);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.svpn_error_message).getVisibility());
        assertEquals(activity.getString(R.string.svpn_Please_enter_your_login_account),
                text(dialog, R.id.svpn_error_message_textView));
        // Still the same dialog: the error is shown in place and no new dialog opened.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(events.isEmpty());
    }

    @Test
    public void loginFromCodeToAClosedPortPostsFailureAndShowsTheDialog() throws IOException {
        // Logs in directly, without the dialog; on failure the component opens the login dialog
        // itself.
        svpn.SVPNGotoLogin("zhang", "secret", "127.0.0.1", String.valueOf(closedPort()), activity);
        assertTrue(MainLoop.until(() -> !events.isEmpty(), 10000));
        assertFalse(events.get(0).isSuccess());
        assertFalse(svpn.SVPNisConnect());
        assertTrue(ShadowDialog.getLatestDialog() instanceof SVPNLoginDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void unresolvableHostPostsOneFailure() {
        // Names under .invalid never resolve, so the login fails before any connection is made.
        svpn.SVPNGotoLogin("zhang", "secret", "vpn.example.invalid", "8443", activity);
        MainLoop.until(() -> false, 300);
        // Exactly one event is expected, so the failure must not be reported twice.
        assertEquals(1, events.size());
        assertFalse(events.get(0).isSuccess());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
