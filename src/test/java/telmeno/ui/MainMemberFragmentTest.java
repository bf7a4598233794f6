package telmeno.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import telmeno.R;
import telmeno.server.StubServer;
import telmeno.server.TestApp;
import telmeno.widget.util.CryptoUtil;
import app.diag.decode.PrefsUtil;

/**
 * The member tab of the tabbed home (MainMemberFragment) against the server stand-in: opening the
 * tab fetches a captcha (cmd 100), and account, password and that captcha log in (cmd 102); another
 * code is refused and a new captcha fetched.
 */
@RunWith(RobolectricTestRunner.class)
public class MainMemberFragmentTest {

    private Application app;
    private StubServer server;
    private View tab;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestApp.resetSingletons();
        PrefsUtil.putPref(app, "privateAndLicenseIAgree", Boolean.TRUE);
        server = StubServer.start();
        // The password as the app sends it: CryptoUtil.encrypt3DES, whose key is withheld in this
        // tree, so the encoding gives null and the request carries "null".
        server.addAccount("driver1", String.valueOf(CryptoUtil.encrypt3DES("abcd1234")), "13800138000", null, 0);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.rb_activity_home_member).performClick();
        ShadowLooper.idleMainLooper();
        tab = HomeScreens.fragment(home, MainMemberFragment.class).getView();
        assertNotNull(tab);
        final TextView codeText = tab.findViewById(R.id.tv_get_code_obdmate);
        TestApp.await(() -> server.lastCaptcha() != null && server.lastCaptcha().equals(codeText.getText().toString()), 5000);
    }

    private void logIn(String code) {
        ((EditText) tab.findViewById(R.id.login_nameet_obd)).setText("driver1");
        ((EditText) tab.findViewById(R.id.et_regeist_version__pwd)).setText("abcd1234");
        ((EditText) tab.findViewById(R.id.et_validatecode)).setText(code);
        tab.findViewById(R.id.sign_member_bt).performClick();
    }

    @Test
    public void logsInWithTheCaptcha() {
        logIn(server.lastCaptcha());

        TestApp.await(() -> "driver1".equals(PrefsUtil.getPref(app, "obdmatelogin_caaount", "")), 5000);
        assertNotNull(server.account("driver1").token);
    }

    @Test
    public void aWrongCaptchaIsRefusedAndANewOneFetched() {
        String firstCaptcha = server.lastCaptcha();
        logIn(String.format("%04d", (Integer.parseInt(firstCaptcha) + 1) % 10000));

        TestApp.await(() -> !firstCaptcha.equals(server.lastCaptcha()), 5000);
        assertNull(server.account("driver1").token);
        assertEquals("", PrefsUtil.getPref(app, "obdmatelogin_caaount", ""));
        assertEquals(1, server.requests(102).size());
    }
}
