/*
 * Exercises the code-login dialog against the stub server, using an account that starts with no
 * e-mail. Each test opens the dialog through VehicleConnectionManager, types an address, asks for
 * a code and waits until the server has issued one. The good path types that code, confirms, and
 * checks that the account gained the address and that the token and the login flag reached the
 * preferences. The bad path types a different code and checks that the dialog stays open and
 * nothing changed.
 */
package telmeno.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import telmeno.server.StubServer;
import telmeno.server.TestApp;
import app.diag.decode.PrefsUtil;

/**
 * The e-mail code login that MemberLogInActivity opens for an account the server calls not
 * activated (status 117, account kept in "tempsaveAccount"): send a code (cmd 123), enter it,
 * log in (cmd 120), token stored.
 */
@RunWith(RobolectricTestRunner.class)
public class CodeLoginJobTest {

    /**
     * Raw view ids of the dialog's contact field, code field, send-code button and confirm button,
     * looked up on the dialog itself.
     */
    private static final int ID_CONTACT = 2131232250;
    private static final int ID_CODE = 2131231387;
    private static final int ID_SEND_CODE = 2131233746;
    private static final int ID_SURE = 2131233745;

    private StubServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        TestApp.resetSingletons();
        activity = Robolectric.setupActivity(Activity.class);
        // The account is created with no e-mail; the wrong-code test relies on that null staying.
        server.addAccount("driver1", "pw", null, null, 0);
        // Puts the account name where the class comment says the not-activated login keeps it,
        // before any dialog opens.
        PrefsUtil.putPref(activity, "tempsaveAccount", "driver1");
    }

    private Dialog openDialog() {
        VehicleConnectionManager.getInstance().showPhoneBindDialog(activity);
        // The latest dialog is taken to be the one just opened; the assert fails the test if
        // showPhoneBindDialog showed none.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        return dialog;
    }

    @Test
    public void codeSentToTheAddressLogsTheAccountIn() {
        Dialog dialog = openDialog();
        ((EditText) dialog.findViewById(ID_CONTACT)).setText("driver1@mail.example");
        dialog.findViewById(ID_SEND_CODE).performClick();
        // Waits for both the issued code and the button's countdown text, so the send reply has
        // been handled on the main looper before the code is typed.
        TestApp.await(() -> server.codeFor("driver1@mail.example") != null
                && "60s".equals(((TextView) dialog.findViewById(ID_SEND_CODE)).getText().toString()), 10000);

        ((EditText) dialog.findViewById(ID_CODE)).setText(server.codeFor("driver1@mail.example"));
        dialog.findViewById(ID_SURE).performClick();
        // Both the login request and the dialog closing are awaited, because the request alone can
        // be seen before its reply is processed.
        TestApp.await(() -> !server.requests(120).isEmpty() && !dialog.isShowing(), 10000);

        StubServer.Account account = server.account("driver1");
        assertEquals("driver1@mail.example", account.email);
        assertEquals(account.token, PrefsUtil.getPref(activity, "obdmatelogin_token", ""));
        assertEquals(Boolean.TRUE, PrefsUtil.getPref(activity, "obdmatelogin", false));
    }

    @Test
    public void wrongCodeLeavesTheUserLoggedOut() {
        Dialog dialog = openDialog();
        ((EditText) dialog.findViewById(ID_CONTACT)).setText("driver1@mail.example");
        dialog.findViewById(ID_SEND_CODE).performClick();
        TestApp.await(() -> server.codeFor("driver1@mail.example") != null, 10000);

        ((EditText) dialog.findViewById(ID_CODE)).setText("000000".equals(server.codeFor("driver1@mail.example")) ? "111111" : "000000");
        dialog.findViewById(ID_SURE).performClick();
        TestApp.await(() -> !server.requests(120).isEmpty(), 10000);
        // Extra looper time lets the login reply be handled, so the checks below see its outcome
        // rather than the moment before it.
        TestApp.settle(500);

        assertTrue(dialog.isShowing());
        assertFalse((Boolean) PrefsUtil.getPref(activity, "obdmatelogin", false));
        // The address is bound only after a correct code, so it must still be null.
        assertEquals(null, server.account("driver1").email);
    }
}
