/*
 * Tests of the special dongles' menus, SpecialDeviceTempAty and SpecialMaintenanceAty. The dongle
 * is set up only through two prefs, btnamesave for the dongle name and btDeviceConnectState for
 * the link state, which connectedTo writes and the screens read. setUp resets TestApp singletons
 * and starts each test with a 3610 in state 2. tap and press click an entry, run the main looper
 * and return the next started intent, or null when a dialog appears instead. assertTest checks
 * that the intent opens SpecialVehicleTestActivity with a given carname and funtype. Some tests
 * change the prefs without rebuilding the screen, which shows that the state is read when an entry
 * is tapped.
 */
package telmeno.ui.hometemp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmeno.sdk.SdkBehindLicence;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.diag.decode.PrefsUtil;
import telmeno.R;
import telmeno.logic.AppSettings;
import telmeno.server.TestApp;
import telmeno.ui.LiveScreens;
import telmeno.ui.battery.BatteryActivity;
import telmeno.ui.specialvehicle.SpecialInitCarAty;
import telmeno.ui.specialvehicle.SpecialMaintenanceAty;
import telmeno.ui.specialvehicle.SpecialOBDIIAty;
import telmeno.ui.specialvehicle.SpecialVehicleHomeActivity;
import telmeno.ui.specialvehicle.SpecialVehicleTestActivity;
import telmeno.ui.HomeScreens;

/**
 * The special dongles' menus: the device menu that the home screen opens for a 3610, 3910 or 3310,
 * and the maintenance menu; each entry opens the maker session with the dongle's maker and a
 * function, or the "not connected" dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class SpecialDeviceTempAtyTest {

    /** "Diagnose" entry of the home screen and OK of its model dialog (showModelDialog). */
    private static final int HOME_DIAGNOSE = 2131232193;
    /**
     * Raw id, used as it stands, as the javadoc above describes.
     */
    private static final int MODEL_OK = 2131230956;
    /** The maintenance entry's icon while no dongle is linked. */
    private static final int GREY = R.drawable.special_maintenance_state_not_opened_icon;

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Cleared so objects left over from an earlier test do not carry into this one.
        TestApp.resetSingletons();
        // State 2 is the linked state here; the tests use 1 for a dongle whose vehicle is not set
        // up yet and 0 for not connected.
        connectedTo("3610---", 2);
    }

    private void connectedTo(String dongle, int state) {
        // The name's prefix (3610, 3910, 3310) decides which entries the menu shows and which
        // maker name the session gets.
        PrefsUtil.putPref(app, "btnamesave", dongle);
        PrefsUtil.putPref(app, "btDeviceConnectState", state);
    }

    private static SpecialDeviceTempAty menu() {
        return Robolectric.buildActivity(SpecialDeviceTempAty.class).setup().get();
    }

    /** The maintenance menu as the home screen's model dialog starts it (no extras). */
    private static SpecialMaintenanceAty maintenance() {
        return Robolectric.buildActivity(SpecialMaintenanceAty.class).setup().get();
    }

    /** Taps the entry and returns the screen it started, or null. */
    private static Intent tap(Activity screen, int entry) {
        return press(screen.findViewById(entry), screen);
    }

    private static Intent press(View button, Activity screen) {
        button.performClick();
        // Runs posted work, so that an activity started from a posted task is recorded before it
        // is read.
        ShadowLooper.idleMainLooper();
        // getNextStartedActivity consumes the recorded start, so each tap sees only the screen it
        // started itself.
        return shadowOf(screen).getNextStartedActivity();
    }

    private static void assertTest(Intent started, String carname, int funtype) {
        assertNotNull(started);
        assertEquals(SpecialVehicleTestActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(carname, started.getStringExtra("carname"));
        // The default of -1 makes a missing funtype fail, even where 0 is expected.
        assertEquals(funtype, started.getIntExtra("funtype", -1));
    }

    @Test
    public void homeOpensTheDeviceMenuForA3610() throws Exception {
        SpecialVehicleHomeActivity home = HomeScreens.specialHome(app);
        SdkBehindLicence.dongleReady(app);
        // Written again after the home screen and dongleReady, so the prefs hold a 3610 in state 2
        // when the click happens.
        connectedTo("3610---", 2);

        home.findViewById(HOME_DIAGNOSE).performClick();
        Dialog model = TestApp.dialogWith(MODEL_OK);
        assertNotNull("model dialog not shown", model);
        // OK in the model dialog is what starts the device menu.
        model.findViewById(MODEL_OK).performClick();

        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(SpecialDeviceTempAty.class.getName(), next.getComponent().getClassName());
        // Built from the recorded intent, so the menu gets the same extras the home screen gave
        // it.
        SpecialDeviceTempAty menu = Robolectric.buildActivity(SpecialDeviceTempAty.class, next).setup().get();
        assertTrue(menu.findViewById(R.id.homet_functiontest_layout).isShown());
    }

    @Test
    public void entriesOpenTheSessionWithTheMakerAndFunction() {
        SpecialDeviceTempAty menu = menu();

        // For a 3610, the five entries share one maker name and carry funtype 0 to 4 in menu
        // order.
        assertTest(tap(menu, R.id.homet_functiontest_layout), "VW", 0);
        assertTest(tap(menu, R.id.homet_sensortest_layout), "VW", 1);
        assertTest(tap(menu, R.id.homet_ecutest_layout), "VW", 2);
        assertTest(tap(menu, R.id.homet_specialtest_layout), "VW", 3);
        assertTest(tap(menu, R.id.homet_diagtest_layout), "VW", 4);
    }

    @Test
    public void a3910GetsTheChassisEntryAndATipBeforeTheFunctionTest() {
        connectedTo("3910---", 2);
        SpecialDeviceTempAty menu = menu();
        // A 3910 shows the special entry, labelled with the 3910 device name.
        assertEquals(View.VISIBLE, menu.findViewById(R.id.homet_specialtest_layout).getVisibility());
        assertEquals(app.getString(R.string.device_name_bt_3910),
                ((TextView) menu.findViewById(R.id.homet_special_name)).getText().toString());

        // The tip comes first; "do not show again" is stored, and OK goes on to the BMW session.
        assertNull(tap(menu, R.id.homet_functiontest_layout));
        Dialog tip = TestApp.dialogWith(R.id.super_ok_btn);
        assertNotNull(tip);
        // Ticking "do not show again" is stored at once, before OK is pressed.
        tip.findViewById(R.id.rl_dtnoshowpic).performClick();
        assertFalse(AppSettings.getShowChassisDialog(app));
        // A 3910 gets a different maker name from a 3610, with the same funtype 0.
        assertTest(press(tip.findViewById(R.id.super_ok_btn), menu), "BMW", 0);
        // Without the tip, the entry opens the session at once.
        assertTest(tap(menu, R.id.homet_functiontest_layout), "BMW", 0);
    }

    @Test
    public void a3310KeepsOnlyFunctionSensorAndInit() {
        connectedTo("3310---", 2);
        SpecialDeviceTempAty menu = menu();

        // A 3310 hides the ECU, diagnosis and special entries.
        assertEquals(View.GONE, menu.findViewById(R.id.homet_ecutest_layout).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.homet_diagtest_layout).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.homet_specialtest_layout).getVisibility());
        // The sensor entry keeps the 3610's maker name and funtype 1.
        assertTest(tap(menu, R.id.homet_sensortest_layout), "VW", 1);
    }

    @Test
    public void initEntryOpensVehicleSetUpOrTheObdMenuByState() {
        connectedTo("3610---", 1);
        SpecialDeviceTempAty menu = menu();
        Intent next = tap(menu, R.id.homet_init_layout);
        assertEquals(SpecialInitCarAty.class.getName(), next.getComponent().getClassName());
        // The default of 0 makes a missing enter_data fail; state 1 opens vehicle set-up with
        // enter_data 1.
        assertEquals(1, next.getIntExtra("enter_data", 0));

        connectedTo("3610---", 2);
        // Only the pref changes here, with the same menu, so the state is read at tap time; with
        // state 2 the init entry opens the OBD menu instead.
        assertEquals(SpecialOBDIIAty.class.getName(), tap(menu, R.id.homet_init_layout).getComponent().getClassName());
    }

    @Test
    public void notConnectedShowsTheDialogInsteadOfATest() {
        connectedTo("3610---", 0);
        SpecialDeviceTempAty menu = menu();

        // Both kinds of entry, a test and init, show the dialog and start nothing; closing it
        // before the next tap keeps dialogWith from finding the old one.
        for (int entry : new int[]{R.id.homet_functiontest_layout, R.id.homet_init_layout}) {
            assertNull(tap(menu, entry));
            Dialog notConnected = TestApp.dialogWith(R.id.btn_close);
            assertNotNull(notConnected);
            notConnected.findViewById(R.id.btn_close).performClick();
        }
        SpecialMaintenanceAty maintenance = maintenance();
        // The maintenance menu's entries follow the same rule.
        assertNull(tap(maintenance, R.id.first_test_layout));
        assertNotNull(TestApp.dialogWith(R.id.btn_close));
        // Battery needs no connection.
        assertEquals(BatteryActivity.class.getName(),
                tap(maintenance, R.id.battery_layout).getComponent().getClassName());
    }

    @Test
    public void aSessionLeftForTheHomeClosesTheMenusOnce() {
        // SpecialVehicleTestActivity sets the flag when the session ends for good (UI 1013, msg 701).
        PrefsUtil.putPref(app, "specialMaintenanceFinish", 1);
        // With the flag at 1, a newly created menu finishes during setup and resets the flag to 0.
        // The next menu therefore stays open, so each set flag closes one menu.
        assertTrue(menu().isFinishing());
        assertEquals(0, PrefsUtil.getPref(app, "specialMaintenanceFinish", -1));
        assertFalse(menu().isFinishing());

        PrefsUtil.putPref(app, "specialMaintenanceFinish", 1);
        // The maintenance menu reads the same flag.
        assertTrue(maintenance().isFinishing());
    }

    @Test
    public void maintenanceMenuOpensTheSessionWithTheMakerAndFunction() {
        SpecialMaintenanceAty maintenance = maintenance();
        // Maintenance entries map to funtypes 1, 2 and 4 for a 3610.
        assertTest(tap(maintenance, R.id.first_test_layout), "VW", 1);
        assertTest(tap(maintenance, R.id.fourth_test_layout), "VW", 2);
        assertTest(tap(maintenance, R.id.fifth_test_layout), "VW", 4);

        connectedTo("3910---", 2);
        // Switched to a 3910 without rebuilding the screen, so the sixth entry picks up the 3910's
        // maker name at tap time.
        assertTest(tap(maintenance, R.id.sixth_test_layout), "BMW", 4);
    }

    @Test
    public void maintenanceEntriesGreyWhenTheDongleIsLost() {
        SpecialMaintenanceAty maintenance = maintenance();
        ImageView first = maintenance.findViewById(R.id.first_icon);
        // getCreatedFromResId gives the resource the drawable was loaded from, so the icon starts
        // in its linked look.
        assertNotEquals(GREY, shadowOf(first.getDrawable()).getCreatedFromResId());

        // A state report of 0 on a live screen turns its icons grey without reopening it.
        LiveScreens.answer(203, "{\"status\":0}");
        assertEquals(GREY, shadowOf(first.getDrawable()).getCreatedFromResId());
        // Opened while not connected, the entries are grey from the start.
        connectedTo("3610---", 0);
        // A fresh screen, since this checks the state it reads when created.
        first = maintenance().findViewById(R.id.first_icon);
        assertEquals(GREY, shadowOf(first.getDrawable()).getCreatedFromResId());
    }
}
