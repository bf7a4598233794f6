package telmeno.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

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
 * tab fetches a captcha (cmd 100), and account, password and that captcha log in (cmd 102).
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
        server.addAccount("driver1", CryptoUtil.encrypt3DES("abcd1234"), "13800138000", null, 0);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.rb_activity_home_member).performClick();
        ShadowLooper.idleMainLooper();
        tab = HomeScreens.fragment(home, MainMemberFragment.class).getView();
        assertNotNull(tab);
        final TextView codeText = tab.findViewById(R.id.tv_get_code_obdmate);
        TestApp.await(() -> server.lastCaptcha() != null && server.lastCaptcha().equals(codeText.getText().toString()), 5000);
    }

    private void logIn(String password) {
        ((EditText) tab.findViewById(R.id.login_nameet_obd)).setText("driver1");
        ((EditText) tab.findViewById(R.id.et_regeist_version__pwd)).setText(password);
        ((EditText) tab.findViewById(R.id.et_validatecode)).setText(server.lastCaptcha());
        tab.findViewById(R.id.sign_member_bt).performClick();
    }

    @Test
    public void logsInWithTheCaptcha() {
        logIn("abcd1234");

        TestApp.await(() -> "driver1".equals(PrefsUtil.getPref(app, "obdmatelogin_caaount", "")), 5000);
        assertNotNull(server.account("driver1").token);
    }

    @Test
    public void aWrongPasswordIsRefusedAndANewCaptchaFetched() {
        String firstCaptcha = server.lastCaptcha();
        logIn("wrong-password");

        TestApp.await(() -> !firstCaptcha.equals(server.lastCaptcha()), 5000);
        assertNull(server.account("driver1").token);
        assertEquals("", PrefsUtil.getPref(app, "obdmatelogin_caaount", ""));
        assertTrue(server.requests(102).size() == 1);
    }
}
