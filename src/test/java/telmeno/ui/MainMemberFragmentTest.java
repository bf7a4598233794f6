package telmeno.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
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
 * code is refused and a new captcha fetched; an account registered from the tab
 * (MemberRegisteredActivity) is handed back to it and logged in. Logged in, the personal centre
 * (SpecialPersonalAty) opens the dashboard shop (MemberMyDashboardAty): its price (cmd 301), what
 * the member owns (cmd 304), and a purchase (order 303, pay 305) that stays unpaid unless the
 * server is told otherwise.
 */
@RunWith(RobolectricTestRunner.class)
public class MainMemberFragmentTest {

    private Application app;
    private StubServer server;
    private HomeActivity home;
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

        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The tab asks for its captcha before it is shown; the server, held meanwhile, answers
        // after the tab is on its way, as a remote one does.
        synchronized (server) {
            home.findViewById(R.id.rb_activity_home_member).performClick();
        }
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

    @Test
    public void aNewAccountIsLoggedInAfterRegistering() {
        tab.findViewById(R.id.register_nameet_obd).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(MemberRegisteredActivity.class.getName(), opened.getComponent().getClassName());
        MemberRegisteredActivity register = Robolectric.buildActivity(MemberRegisteredActivity.class, opened).setup().get();

        ((EditText) register.findViewById(R.id.edit_contact)).setText("driver2@mail.example");
        register.findViewById(R.id.get_code).performClick();
        TestApp.await(() -> server.codeFor("driver2@mail.example") != null, 5000);
        ((EditText) register.findViewById(R.id.edit_username)).setText("driver2");
        ((EditText) register.findViewById(R.id.edit_password)).setText("abcd1234");
        ((EditText) register.findViewById(R.id.edit_acconfirm_password)).setText("abcd1234");
        ((EditText) register.findViewById(R.id.edit_account_code)).setText(server.codeFor("driver2@mail.example"));
        register.findViewById(R.id.agree_layout).performClick();
        register.findViewById(R.id.bind_account).performClick();
        TestApp.await(register::isFinishing, 10000);
        assertEquals(200, shadowOf(register).getResultCode());

        // The result goes back to the member tab, which logs the new account in.
        shadowOf(home).receiveResult(opened, shadowOf(register).getResultCode(), shadowOf(register).getResultIntent());
        final View loggedIn = tab.findViewById(R.id.logged_in_layout);
        TestApp.await(() -> server.requests(102).size() == 2 && loggedIn.getVisibility() == View.VISIBLE, 10000);
        assertNotNull(server.account("driver2"));
    }

    private static void buy(MemberMyDashboardAty shop) {
        shop.findViewById(R.id.layoutClear2).performClick();
        TestApp.awaitDialogWith(R.id.btnOk, 5000).findViewById(R.id.btnOk).performClick();
    }

    @Test
    public void dashboardShopSellsTheCustomDashboardsOnceThePaymentIsAccepted() {
        StubServer.Account account = server.account("driver1");
        account.points = 600;
        account.token = "token1";
        PrefsUtil.putPref(app, "obdmatelogin", true);
        PrefsUtil.putPref(app, "obdmatelogin_caaount", "driver1");
        PrefsUtil.putPref(app, "obdmatelogin_token", "token1");
        PrefsUtil.putPref(app, "obdmatelogin_tokentime", System.currentTimeMillis());
        SpecialPersonalAty personal = Robolectric.buildActivity(SpecialPersonalAty.class).setup().get();
        final TextView points = personal.findViewById(R.id.personalPointText);
        TestApp.await(() -> points.getText().toString().endsWith("600"), 5000);
        personal.findViewById(R.id.dashboardLayout).performClick();
        MemberMyDashboardAty shop = Robolectric.buildActivity(MemberMyDashboardAty.class,
                shadowOf(personal).getNextStartedActivity()).setup().get();
        final TextView price = shop.findViewById(R.id.tvBuyStyle4);
        TestApp.await(() -> "500".equals(price.getText().toString()), 5000);

        buy(shop);
        TestApp.await(() -> !server.requests(305).isEmpty(), 5000);
        TestApp.settle(300);
        assertTrue(account.ownedGoods.isEmpty());
        assertEquals(View.GONE, shop.findViewById(R.id.layoutState).getVisibility());

        server.setPaymentsAccepted(true);
        buy(shop);
        TestApp.await(() -> shop.findViewById(R.id.layoutState).getVisibility() == View.VISIBLE, 5000);
        assertTrue(account.ownedGoods.contains(6));
        assertEquals(100, account.points);
    }
}
