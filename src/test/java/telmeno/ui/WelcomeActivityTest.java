/*
 * Robolectric tests of the onboarding screen as the home screen launches it. Before each test the
 * app's singletons are reset and the agreement preference is stored as accepted. Each test builds
 * the home first to capture the intent it starts, then builds the onboarding from that intent. The
 * page-flow test clicks through the first three pages and checks that the page index is kept in
 * preferences and that a rebuilt screen resumes there. It then leaves from the account page and
 * checks the welcome flag in settings row 1. The two Bluetooth tests make a simulated dongle the
 * adapter's only bonded device and wait for the device list to fill, either after a turning-on
 * broadcast or with Bluetooth already on.
 */
package telmeno.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.telmeno.sdk.SdkBehindLicence;
import com.telmeno.sim.SimulatedDongle;

import java.time.Duration;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import telmeno.R;
import telmeno.dal.SaveTool;
import telmeno.logic.VehicleConnectionManager;
import telmeno.server.TestApp;
import app.diag.decode.PrefsUtil;

/**
 * The onboarding (WelcomeActivity), opened by the tabbed home on its first start: the pages follow
 * one another (add the adapter, Bluetooth and device list, vehicle, account), the page reached is
 * kept for the next start, and leaving it marks the app as welcomed.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    /**
     * Robolectric's application, shared with the tests for preference reads and the state
     * broadcast.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Resetting the singletons before each test keeps state held in them from carrying over
        // from an earlier test.
        TestApp.resetSingletons();
        PrefsUtil.putPref(app, "privateAndLicenseIAgree", Boolean.TRUE);
    }

    /** The onboarding as the home opens it (the home also seeds the settings row it reads). */
    private Intent openedByTheHome() {
        // setup() drives the home through create, start and resume, so any activity it starts at
        // launch is queued on its shadow.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Drains the shadow's queue of started activities one by one; getNextStartedActivity
        // returns null once none are left, which ends the loop.
        for (Intent started; (started = shadowOf(home).getNextStartedActivity()) != null; ) {
            // Intents without a component are skipped rather than dereferenced, so only an
            // explicit WelcomeActivity intent is returned.
            if (started.getComponent() != null
                    && WelcomeActivity.class.getName().equals(started.getComponent().getClassName())) {
                return started;
            }
        }
        // Reached only when the queue empties without a WelcomeActivity intent, so the test fails
        // here rather than later with a null intent.
        throw new AssertionError("the home opened no onboarding");
    }

    /**
     * TestApp.field reads the page view held in the activity field named by page, and the child is
     * then found by id. assertNotNull fails at once when the id is not on that page.
     */
    private static View pageView(WelcomeActivity welcome, String page, int id) {
        View v = ((View) TestApp.field(welcome, page)).findViewById(id);
        assertNotNull(v);
        return v;
    }

    @Test
    public void goesThroughThePagesAndMarksTheAppWelcomed() {
        Intent intent = openedByTheHome();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, intent).setup().get();
        ViewPager pager = welcome.findViewById(R.id.welcom_activity_pager);
        assertEquals(0, pager.getCurrentItem());

        // Each button is expected to advance the pager by exactly one page: 0 to 1, then 1 to 2.
        pageView(welcome, "pageOne", R.id.welcom_add_bluetooth_next_button).performClick();
        assertEquals(1, pager.getCurrentItem());
        pageView(welcome, "pageTwo", R.id.welcom_boot_bluetooth_button_b).performClick();
        assertEquals(2, pager.getCurrentItem());
        // the vehicle page's make picker offers the makes; a tap fills the make field
        pageView(welcome, "pageThree", R.id.welcom_add_vehicle_select_item_layout).performClick();
        // The make picker opens as a dialog, found by TestApp.dialogWith as the one holding the
        // list id.
        ListView makes = TestApp.dialogWith(R.id.welcom_select_cart_list).findViewById(R.id.welcom_select_cart_list);
        assertTrue(makes.getAdapter().getCount() > 0);
        // A null view and id 0 are enough to fire the list's item listener for position 0, the
        // first make.
        makes.performItemClick(null, 0, 0);
        assertFalse(((EditText) pageView(welcome, "pageThree", R.id.welcom_add_vehicle_select_item)).getText().toString().isEmpty());
        // The reached page, 2, is stored under welcomAtyPageNum; getPref falls back to 0 when
        // nothing is stored.
        assertEquals(2, ((Integer) PrefsUtil.getPref(app, "welcomAtyPageNum", 0)).intValue());

        // The next start goes on where this one stopped.
        WelcomeActivity resumed = Robolectric.buildActivity(WelcomeActivity.class, intent).setup().get();
        // The second build reuses the same intent, so only the stored index can start its pager at
        // 2.
        assertEquals(2, ((ViewPager) resumed.findViewById(R.id.welcom_activity_pager)).getCurrentItem());

        // After three pages, settings row 1 is not yet marked as welcomed.
        assertFalse(SaveTool.getOutInstance().getById(1L).getIsWelcome());
        // The account page's register button both finishes the activity and sets the welcome flag
        // in row 1.
        pageView(resumed, "pageFour", R.id.welcom_registe_account_registe_button).performClick();
        assertTrue(resumed.isFinishing());
        assertTrue(SaveTool.getOutInstance().getById(1L).getIsWelcome());
    }

    @Test
    public void listsThePairedDongleOnceBluetoothIsOnAndATapConnectsIt() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, openedByTheHome()).setup().get();
        SimulatedDongle dongle = SdkBehindLicence.dongleReady(app);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The shadow adapter gets exactly one bonded device, the dongle, so the list entry at
        // index 0 is it.
        shadowOf(adapter).setBondedDevices(Collections.singleton(adapter.getRemoteDevice(dongle.address())));
        // Moves to page 1, the Bluetooth and device-list page, before the state broadcast arrives.
        pageView(welcome, "pageOne", R.id.welcom_add_bluetooth_next_button).performClick();

        // Bluetooth turning on: the page asks for the paired devices (204) 2 s later, without
        // holding up the main thread meanwhile.
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_TURNING_ON));
        // Wall time is measured around the idle: a receiver that waited on the main thread would
        // take about 2 s, more than the 1000 ms allowed.
        long start = System.currentTimeMillis();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(System.currentTimeMillis() - start < 1000);
        // idleFor advances the paused looper's clock by 2 s, which runs the delayed request for
        // the paired devices.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        final ViewGroup list = (ViewGroup) pageView(welcome, "pageTwo", R.id.welcom_bluetooth_list);
        // Polled for up to 10000 ms, since the list is filled asynchronously after the request.
        TestApp.await(() -> list.getChildCount() > 0, 10000);

        ((ViewGroup) list.getChildAt(0)).getChildAt(0).performClick();
        // The tap must both link the dongle and bring the manager's Bluetooth state to 1 within
        // 15000 ms.
        TestApp.await(() -> dongle.isLinked() && VehicleConnectionManager.getInstance().getBtConnectState() == 1, 15000);
    }

    @Test
    public void listsThePairedDongleWhenBluetoothIsAlreadyOn() throws Exception {
        SimulatedDongle dongle = SdkBehindLicence.dongleReady(app);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter(); // dongleReady turns it on
        shadowOf(adapter).setBondedDevices(Collections.singleton(adapter.getRemoteDevice(dongle.address())));

        // No state change comes: the page takes Bluetooth that is already on as turned on.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, openedByTheHome()).setup().get();
        // Two seconds of looper time cover the same delayed request as in the broadcast test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        final ViewGroup list = (ViewGroup) pageView(welcome, "pageTwo", R.id.welcom_bluetooth_list);
        TestApp.await(() -> list.getChildCount() > 0, 10000);
        // With Bluetooth already on, the page's open button is hidden with GONE.
        assertEquals(View.GONE, pageView(welcome, "pageTwo", R.id.welcom_bt_statue_open_button).getVisibility());
    }
}
