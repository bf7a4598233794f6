/*
 * Drives the member login screen against the stub server. open waits until the captcha fetched
 * with command 100 is shown, and fill copies that shown captcha into the code field, so a login
 * attempt matches unless a test overwrites it. A password login (102) is sent only after the terms
 * area is clicked. Success finishes with result 203 and writes the token, account and login flag
 * into preferences.
 */
package telmeno.ui.chinaversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import telmeno.R;
import telmeno.server.StubServer;
import telmeno.server.TestApp;
import telmeno.widget.util.CryptoUtil;
import app.diag.decode.PrefsUtil;

/**
 * The member login (MemberLogInActivity, opened for a result by the China member tab): captcha
 * (cmd 100), password login (cmd 102) behind the terms box, and WeChat, whose stand-in answers as
 * when WeChat is not installed.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberLogInActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // ChinaScreens.host is called only for the first-start data it seeds; the activity it
        // returns is not used.
        server = StubServer.start();
        ChinaScreens.host();
        // the password as the app sends it (CryptoUtil.encrypt3DES, with the placeholder key of the source)
        server.addAccount("driver1", String.valueOf(CryptoUtil.encrypt3DES("abcd1234")), "13800138000", null, 0);
    }

    /**
     * The captcha text must equal the server's last captcha before returning, so fill copies a
     * current value.
     */
    private MemberLogInActivity open() {
        MemberLogInActivity activity = Robolectric.buildActivity(MemberLogInActivity.class).setup().get();
        final TextView captcha = activity.findViewById(R.id.infoText);
        TestApp.await(() -> server.lastCaptcha() != null
                && server.lastCaptcha().equals(captcha.getText().toString()), 10000);
        return activity;
    }

    /**
     * The code field gets whatever the captcha view shows at that moment, so a login built from it
     * matches the server unless a test overwrites the field.
     */
    private void fill(MemberLogInActivity activity, String account, String password) {
        ((EditText) activity.findViewById(R.id.usernameEdit)).setText(account);
        ((EditText) activity.findViewById(R.id.pwdEdit)).setText(password);
        ((EditText) activity.findViewById(R.id.veryCodeEdit))
                .setText(((TextView) activity.findViewById(R.id.infoText)).getText());
    }

    @Test
    public void passwordLoginStoresTheTokenAndReturnsToTheMemberTab() {
        MemberLogInActivity activity = open();
        fill(activity, "driver1", "abcd1234");
        // Clicking the terms area is required; without it the login request is never sent.
        activity.findViewById(R.id.agreeLayout).performClick();
        activity.findViewById(R.id.login_btn).performClick();

        TestApp.await(activity::isFinishing, 10000);
        // 203 is the result code the member tab expects back, as its own login-result test feeds
        // in.
        assertEquals(203, shadowOf(activity).getResultCode());
        assertEquals(server.account("driver1").token, PrefsUtil.getPref(activity, "obdmatelogin_token", ""));
        assertEquals("driver1", PrefsUtil.getPref(activity, "obdmatelogin_caaount", ""));
        assertEquals(Boolean.TRUE, PrefsUtil.getPref(activity, "obdmatelogin", false));
    }

    @Test
    public void nothingIsSentUntilTheTermsAreAccepted() {
        MemberLogInActivity activity = open();
        fill(activity, "driver1", "abcd1234");
        // No click on the terms area here, so the press must stop on the device with the privacy
        // notice toast.
        activity.findViewById(R.id.login_btn).performClick();
        TestApp.settle(300);

        assertTrue(server.requests(102).isEmpty());
        assertEquals(activity.getString(R.string.app_privacy_notice), TestApp.lastToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void wrongCaptchaLeavesTheUserLoggedOutWithANewCaptcha() {
        MemberLogInActivity activity = open();
        fill(activity, "driver1", "abcd1234");
        ((EditText) activity.findViewById(R.id.veryCodeEdit)).setText("abc");
        activity.findViewById(R.id.agreeLayout).performClick();
        activity.findViewById(R.id.login_btn).performClick();

        // A failed login must both send the 102 request and fetch a second captcha (100), leaving
        // the login flag false and the screen open.
        TestApp.await(() -> !server.requests(102).isEmpty() && server.requests(100).size() == 2, 10000);
        TestApp.settle(300);
        assertEquals(activity.getString(R.string.fail_request), TestApp.lastToast());
        assertFalse(activity.isFinishing());
        assertFalse((Boolean) PrefsUtil.getPref(activity, "obdmatelogin", false));
    }

    @Test
    public void wechatLoginSaysWechatIsNotInstalled() {
        // The WeChat entry shows for the Chinese language setting only.
        PrefsUtil.putPref(RuntimeEnvironment.getApplication(), "languageint", 2);
        MemberLogInActivity activity = open();
        activity.findViewById(R.id.agreeLayout).performClick();
        activity.findViewById(R.id.wechat_area).performClick();
        TestApp.settle(300);

        // The WeChat press raises the not-installed toast and never sends a password login.
        assertEquals("您还未安装微信客户端！", TestApp.lastToast());
        assertTrue(server.requests(102).isEmpty());
        assertFalse(activity.isFinishing());
    }
}
