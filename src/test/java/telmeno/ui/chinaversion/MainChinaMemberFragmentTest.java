/*
 * Runs the China member tab against a stub server that records every request by command number, so
 * tests assert both the screen and which calls were sent. loggedInWith is the usual start: it
 * creates an account with a given point total, marks it logged in through preferences, and waits
 * for the points (103) and the goods list (107) to load. The shop, sign-in, log-out and
 * login-result tests build on that. The last test uses a full HomeActivity to switch tabs
 * repeatedly.
 */
package telmeno.ui.chinaversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import telmeno.R;
import telmeno.dal.BeanMemberDisplay;
import telmeno.dal.VehicleTool;
import telmeno.server.StubServer;
import telmeno.server.TestApp;
import telmeno.ui.HomeActivity;
import telmeno.widget.ListViewLinearLayout;
import app.diag.decode.PrefsUtil;

/**
 * The China member tab (MainChinaMemberFragment): member info and points (cmd 103), the points
 * shop (goods 107, order 109, pay 111; payments answer unpaid unless the server is told otherwise),
 * the daily sign-in (106), log out, the refresh after the login screen returns, and the vehicle
 * list with its default car.
 */
@RunWith(RobolectricTestRunner.class)
public class MainChinaMemberFragmentTest {

    private static final int LOGGED_OUT_LAYOUT = 2131232740;
    private static final int LOGGED_IN_LAYOUT = 2131232741;
    private static final int ACCOUNT_MENU = 2131231716;
    private static final int SIGN_IN = 2131232744;
    private static final int POINTS_TEXT = 2131233760;
    private static final int SHOP = 2131233762;
    private static final int LOGIN = 2131233744;
    private static final int GOODS_LIST = 2131232024;
    private static final int CONFIRM_OK = 2131233546;
    private static final int MENU_LOG_OUT = 2131234245;
    private static final int BONUS_CLOSE = 2131230957;
    private static final int NOT_ENOUGH_POINTS = 2131559751;
    private static final int VEHICLE_LIST = 2131232136;

    /**
     * Started fresh in setUp; accounts, points and request logs are read from it after each
     * action.
     */
    private StubServer server;
    private FragmentActivity host;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        host = ChinaScreens.host();
    }

    /**
     * The account exists on the server only; the two preference keys, spelled as the app reads
     * them, make the tab treat it as logged in. The wait ends once the points text ends with the
     * given total and at least one 107 request has been made.
     */
    private MainChinaMemberFragment loggedInWith(int points) {
        server.addAccount("driver1", "pw", "13800138000", null, points);
        PrefsUtil.putPref(host, "obdmatelogin", true);
        PrefsUtil.putPref(host, "obdmatelogin_caaount", "driver1");
        MainChinaMemberFragment fragment = ChinaScreens.show(host, new MainChinaMemberFragment());
        final TextView pointsText = host.findViewById(POINTS_TEXT);
        TestApp.await(() -> pointsText.getText().toString().endsWith("" + points)
                && !server.requests(107).isEmpty(), 10000);
        return fragment;
    }

    private ListView openShop() {
        host.findViewById(SHOP).performClick();
        // The shop is a dialog; its goods list fills asynchronously, so the wait continues until
        // the adapter holds rows.
        final Dialog shop = TestApp.awaitDialogWith(GOODS_LIST, 5000);
        final ListView list = shop.findViewById(GOODS_LIST);
        TestApp.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 10000);
        return list;
    }

    /** Taps the goods with this id in the shop list. */
    private void tapGoods(ListView list, int goodsId) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((BeanMemberDisplay.DataBean) list.getAdapter().getItem(i)).getId() == goodsId) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
        throw new AssertionError("goods " + goodsId + " not listed");
    }

    @Test
    public void showsTheMembersPoints() {
        loggedInWith(50);

        assertEquals(View.VISIBLE, host.findViewById(LOGGED_IN_LAYOUT).getVisibility());
        assertEquals(View.GONE, host.findViewById(LOGGED_OUT_LAYOUT).getVisibility());
        assertTrue(((TextView) host.findViewById(POINTS_TEXT)).getText().toString().endsWith("50"));
    }

    @Test
    public void shopRefusesGoodsDearerThanThePoints() {
        loggedInWith(50);
        ListView list = openShop();

        // With 50 points, goods costing 100 are refused on the device: a not-enough-points toast
        // appears and no order (109) is sent.
        tapGoods(list, 1); // price 100
        TestApp.settle(300);

        assertEquals(host.getString(NOT_ENOUGH_POINTS), TestApp.lastToast());
        assertTrue(server.requests(109).isEmpty());
    }

    @Test
    public void purchaseStaysUnpaidUnlessTheServerPays() {
        // With 500 points the order goes through; confirming sends the order (109) and then the
        // payment (111).
        loggedInWith(500);
        ListView list = openShop();

        tapGoods(list, 1);
        Dialog confirm = TestApp.awaitDialogWith(CONFIRM_OK, 5000);
        confirm.findViewById(CONFIRM_OK).performClick();
        TestApp.await(() -> !server.requests(111).isEmpty(), 10000);
        TestApp.settle(500);

        // The server has not been told to accept payments, so points stay at 500, nothing is
        // owned, and the member data (103) is loaded only once, by the initial load.
        StubServer.Account account = server.account("driver1");
        assertEquals(1, server.requests(109).size());
        assertEquals(500, account.points);
        assertTrue(account.ownedGoods.isEmpty());
        assertTrue(server.requests(103).size() == 1);
    }

    @Test
    public void paidPurchaseReloadsGoodsPointsAndOwnedItems() {
        // Payments are accepted here, and the 107 count after login is noted so the reloads after
        // paying can be counted on top of it.
        server.setPaymentsAccepted(true);
        loggedInWith(500);
        int ownedLists = server.requests(107).size();
        ListView list = openShop();

        tapGoods(list, 1);
        TestApp.awaitDialogWith(CONFIRM_OK, 5000).findViewById(CONFIRM_OK).performClick();
        // pay, then goods, points, and the owned items of the member page
        TestApp.await(() -> server.requests(103).size() == 2 && server.requests(107).size() == ownedLists + 3, 10000);

        // Worked figures: 500 points minus the goods price of 100 gives 400 on the server, and the
        // points text must follow.
        assertEquals(400, server.account("driver1").points);
        assertTrue(server.account("driver1").ownedGoods.contains(1));
        assertTrue(((TextView) host.findViewById(POINTS_TEXT)).getText().toString().endsWith("400"));
    }

    @Test
    public void dailySignInAddsTheBonusOnce() {
        loggedInWith(50);

        // The first sign-in shows the bonus dialog and moves the points from 50 to 60.
        host.findViewById(SIGN_IN).performClick();
        assertNotNull(TestApp.awaitDialogWith(BONUS_CLOSE, 10000));
        assertEquals(60, server.account("driver1").points);

        // A second tap must not reach the server: still one 106 request and still 60 points.
        host.findViewById(SIGN_IN).performClick();
        TestApp.settle(300);
        assertEquals(1, server.requests(106).size());
        assertEquals(60, server.account("driver1").points);
    }

    @Test
    public void logOutShowsTheLoggedOutPage() {
        loggedInWith(50);

        host.findViewById(ACCOUNT_MENU).performClick();
        TestApp.awaitDialogWith(MENU_LOG_OUT, 5000).findViewById(MENU_LOG_OUT).performClick();
        TestApp.awaitDialogWith(CONFIRM_OK, 5000).findViewById(CONFIRM_OK).performClick();

        // The default passed to getPref is true, so a missing key would fail this check just as a
        // kept login would.
        assertFalse((Boolean) PrefsUtil.getPref(host, "obdmatelogin", true));
        assertEquals(View.VISIBLE, host.findViewById(LOGGED_OUT_LAYOUT).getVisibility());
        assertEquals(View.GONE, host.findViewById(LOGGED_IN_LAYOUT).getVisibility());
    }

    @Test
    public void loginScreenResultShowsTheMember() {
        // The account exists on the server, but no login preferences are set, so the tab starts on
        // the logged-out layout.
        server.addAccount("driver1", "pw", "13800138000", null, 70);
        ChinaScreens.show(host, new MainChinaMemberFragment());
        assertEquals(View.VISIBLE, host.findViewById(LOGGED_OUT_LAYOUT).getVisibility());

        host.findViewById(LOGIN).performClick();
        // The login button starts MemberLogInActivity for a result; the test plays that activity's
        // part instead of running it.
        ShadowActivity.IntentForResult login = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(MemberLogInActivity.class.getName(), login.intent.getComponent().getClassName());
        // what MemberLogInActivity stores before it finishes with 203
        PrefsUtil.putPref(host, "obdmatelogin", true);
        PrefsUtil.putPref(host, "obdmatelogin_caaount", "driver1");
        // Result code 203 returned to the host must make the tab reload and show the account's 70
        // points.
        shadowOf(host).receiveResult(login.intent, 203, new Intent());

        final TextView pointsText = host.findViewById(POINTS_TEXT);
        TestApp.await(() -> pointsText.getText().toString().endsWith("70"), 10000);
        assertEquals(View.VISIBLE, host.findViewById(LOGGED_IN_LAYOUT).getVisibility());
    }

    @Test
    public void memberTabListsOneDefaultVehicleAfterManyTaps() {
        // The agreement flag is set before HomeActivity is built, so its start runs with the terms
        // accepted.
        PrefsUtil.putPref(host, "privateAndLicenseIAgree", Boolean.TRUE);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Three switches between the member and check tabs show the member tab repeatedly.
        for (int i = 0; i < 3; i++) {
            home.findViewById(R.id.rb_china_member).performClick();
            TestApp.settle(100);
            home.findViewById(R.id.rb_china_check).performClick();
        }

        // However often the tab is shown, there is one stored vehicle and one row in the vehicle
        // list.
        assertEquals(1, VehicleTool.getOutInstance().quellAll().size());
        assertEquals(1, ((ListViewLinearLayout) home.findViewById(VEHICLE_LIST)).getAdapter().getCount());
    }
}
