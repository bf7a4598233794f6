/*
 * Builds the 3310 session screen on a linked simulated dongle and then plays the core's side of
 * the session. Each test posts JSON requests through SdkBehindLicence.coreRequest, and their
 * DATA.UT code picks the page: 1001 menu, 1007 message, 1013 session end, 1017 unknown VIN, 1019
 * live data, 1020 PIDs, 1021 whole-car scan and 2001 VIN. The views are checked by the numeric ids
 * held in the constants. Calls the screen makes to the SDK, such as 501 start and 505 exit, are
 * waited for with await. open() links the dongle and builds the screen with the extras the home
 * screen sends.
 */
package telmeno.ui.vespeciallite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.telmeno.sdk.SdkBehindLicence;
import com.telmeno.sdk.TelmenoManager;
import com.telmeno.sim.SimulatedDongle;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.diag.decode.PrefsUtil;
import telmeno.dal.SpecialAllCarTestL;
import telmeno.dal.SpecialAllCarTestTool;
import telmeno.dal.VehicleL;
import telmeno.dal.VehicleTool;
import telmeno.logic.VehicleConnectionManager;
import telmeno.server.TestApp;
import telmeno.ui.LiveScreens;
import telmeno.ui.specialvehicle.SpecialInitCarAty;
import telmeno.ui.specialvehicle.SpecialVehicleHomeActivity;
import telmeno.ui.HomeScreens;

/**
 * The 3310 dongle's VW session as the home screen opens it (carname VW, funtype 0): it starts the
 * maker session with run(501) and shows the pages the native core asks for.
 */
@RunWith(RobolectricTestRunner.class)
public class Special3310CarAtyTest {

    /** The menu page (1001), its list and its two-card choice with the first card's text. */
    private static final int MENU_PAGE = 2131233212;
    private static final int MENU_LIST = 2131233320;
    private static final int TWO_CARDS = 2131233385;
    private static final int CARD_ONE_TEXT = 2131233282;
    /** The live-data page (1019), its list, the chart panel and the charted value's name. */
    private static final int LIVE_PAGE = 2131233437;
    private static final int LIVE_LIST = 2131233443;
    private static final int CHART = 2131231219;
    private static final int CHART_TITLE = 2131234150;
    /** The PID page (1020) and its list. */
    private static final int PID_PAGE = 2131233454;
    private static final int PID_LIST = 2131233461;
    /** The home page (1007/1008), its title and message; the error dialog's title. */
    private static final int HOME_PAGE = 2131233214;
    private static final int HOME_TITLE = 2131233216;
    private static final int HOME_MESSAGE = 2131233217;
    /**
     * This id is looked up inside the error dialog, not in the activity.
     */
    private static final int ERROR_TITLE = 2131233767;
    /** The whole-car scan page (1021): first group's row, status and name, the index, the empty view. */
    private static final int RESULT_PAGE = 2131233247;
    private static final int GROUP_ONE_ROW = 2131233263;
    private static final int GROUP_ONE_STATUS = 2131233267;
    private static final int GROUP_ONE_NAME = 2131233271;
    private static final int SCAN_INDEX = 2131233303;
    private static final int SCAN_EMPTY = 2131233310;
    /** The list of a group's systems and codes in the fault dialog. */
    private static final int FAULTS_LIST = 2131232052;
    /**
     * The screen's VIN text, which is checked both for visibility and for ending with the VIN
     * sent.
     */
    private static final int VIN_TEXT = 2131233246;
    /** The unknown-VIN dialog's car list and pick button. */
    private static final int CAR_LIST = 2131231086;
    private static final int PICK = 2131231076;
    /** The home screen's diagnose entry. */
    private static final int DIAGNOSE = 2131232193;
    /** The diagnose page's third side entry: back to the emission check. */
    private static final int EMISSION_CHECK = 2131233224;
    /** The retry dialog's button. */
    private static final int RETRY = 2131230947;

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Seeding runs before every test; open(), handEntered() and the tests add cars and
        // preferences on top of it.
        LiveScreens.seeded();
    }

    @Test
    public void homeOpensItForThe3310InChineseAndItStartsTheMakerSession() throws Exception {
        // Both preferences are stored before the home screen is built, so its setup reads them;
        // languageint 2 is the setting the test name ties to Chinese.
        PrefsUtil.putPref(app, "showSpecialDialog", Boolean.FALSE);
        PrefsUtil.putPref(app, "languageint", 2);
        SpecialVehicleHomeActivity home = HomeScreens.specialHome(app);
        // The link is made after the home screen exists and before the diagnose tap, so the tap
        // finds a linked car.
        linked();
        SdkBehindLicence sdk = SdkBehindLicence.app();

        home.findViewById(DIAGNOSE).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(Special3310CarAty.class.getName(), next.getComponent().getClassName());
        // The screen is built from the intent the home screen started, so carname and funtype come
        // from there.
        Special3310CarAty activity = Robolectric.buildActivity(Special3310CarAty.class, next).setup().get();

        assertFalse(activity.isFinishing());
        // The maker library is not here: the native stand-in answers 501 with status 10.
        assertEquals(10, sdk.await(501, 5000).getInt("status"));
    }

    @Test
    public void finishedScanShowsTheSystemsAndSavesTheWholeCarRecord() throws Exception {
        Special3310CarAty activity = open();

        // The scan string with finished set to true is posted as one core request.
        SdkBehindLicence.coreRequest(scan(true));

        assertEquals(View.VISIBLE, activity.findViewById(RESULT_PAGE).getVisibility());
        assertEquals("Power", text(activity, GROUP_ONE_NAME));
        // "4/4" is IDX over CNT from the request, and the first group's status text carries its
        // TotalDtcNum of 2.
        assertEquals("4/4", text(activity, SCAN_INDEX));
        assertTrue(text(activity, GROUP_ONE_STATUS).contains("2"));
        // A finished scan stores exactly one record, under the number of the currently connected
        // vehicle.
        List<SpecialAllCarTestL> records = SpecialAllCarTestTool.getOutInstance().querryAll();
        assertEquals(1, records.size());
        SpecialAllCarTestL record = records.get(0);
        assertEquals(VehicleConnectionManager.getInstance().getVehicleNum2(), record.getVehicleNum());
        assertEquals(2, record.getRotalNum());
        // The record's getRotalNum is the request's TotalDtcNum of 2, and P0301, the Engine
        // system's first code, is at index 2 of getTopLb().
        assertEquals("P0301", record.getTopLb().get(2));

        // The first group's row opens its systems and codes.
        activity.findViewById(GROUP_ONE_ROW).performClick();
        // Clicking the first group's row opens a dialog, found by its list id.
        Dialog faults = TestApp.dialogWith(FAULTS_LIST);
        assertNotNull(faults);
        // The fault dialog's list reports 10 rows for the Power group.
        assertEquals(10, ((ListView) faults.findViewById(FAULTS_LIST)).getAdapter().getCount());
    }

    @Test
    public void unfinishedScanSavesNothing() throws Exception {
        Special3310CarAty activity = open();

        // With finished false, WU and SysScanState are false and Gateway's CurSysState is 0.
        SdkBehindLicence.coreRequest(scan(false));

        assertEquals(View.VISIBLE, activity.findViewById(RESULT_PAGE).getVisibility());
        // The result page still shows, now with its empty view, and the table stays empty.
        assertEquals(View.VISIBLE, activity.findViewById(SCAN_EMPTY).getVisibility());
        assertEquals(0, SpecialAllCarTestTool.getOutInstance().querryAll().size());
    }

    @Test
    public void menuRequestShowsAListOrCards() throws Exception {
        Special3310CarAty activity = open();

        // Items with MenuTypeId 0 make a list with one row per IS entry, here two.
        SdkBehindLicence.coreRequest("{\"DATA\":{\"UT\":1001,\"TT\":\"VW\",\"CS\":1,\"IS\":[{\"ID\":1,\"LB\":\"Whole car scan\",\"MenuTypeId\":0},"
                + "{\"ID\":2,\"LB\":\"Emission check\",\"MenuTypeId\":0}]}}");
        assertEquals(View.VISIBLE, activity.findViewById(MENU_PAGE).getVisibility());
        assertEquals(2, ((ListView) activity.findViewById(MENU_LIST)).getAdapter().getCount());

        // The same page given items with MenuTypeId 11 hides the list and shows the two cards, the
        // first card taking the first item's LB.
        SdkBehindLicence.coreRequest("{\"DATA\":{\"UT\":1001,\"TT\":\"VW\",\"CS\":1,\"IS\":[{\"ID\":1,\"LB\":\"OEM\",\"MenuTypeId\":11},"
                + "{\"ID\":2,\"LB\":\"Aftermarket\",\"MenuTypeId\":11}]}}");
        assertEquals(View.GONE, activity.findViewById(MENU_LIST).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(TWO_CARDS).getVisibility());
        assertEquals("OEM", text(activity, CARD_ONE_TEXT));
    }

    @Test
    public void liveDataListsValuesAndChartsATappedOne() throws Exception {
        Special3310CarAty activity = open();

        // live() sends two items, so the live page lists two rows.
        SdkBehindLicence.coreRequest(live("1500", "90"));
        assertEquals(View.VISIBLE, activity.findViewById(LIVE_PAGE).getVisibility());
        ListView list = activity.findViewById(LIVE_LIST);
        assertEquals(2, list.getAdapter().getCount());

        // Tapping row 0 opens the chart. The next live update (1600 rpm) still names Engine speed
        // as the charted value.
        shadowOf(list).performItemClick(0);
        assertEquals(View.VISIBLE, activity.findViewById(CHART).getVisibility());
        SdkBehindLicence.coreRequest(live("1600", "91"));
        assertEquals("Engine speed", text(activity, CHART_TITLE));
    }

    @Test
    public void pidRequestListsTheChannels() throws Exception {
        Special3310CarAty activity = open();

        // CNT 2 and two IS items, each with its own value and unit, give two rows.
        SdkBehindLicence.coreRequest("{\"DATA\":{\"UT\":1020,\"TT\":\"Channels\",\"CNT\":2,\"IS\":[{\"ID\":0,\"LB\":\"Boost\",\"VA\":\"1.2\",\"UNT\":\"bar\"},"
                + "{\"ID\":1,\"LB\":\"Lambda\",\"VA\":\"0.99\",\"UNT\":\"\"}]}}");

        assertEquals(View.VISIBLE, activity.findViewById(PID_PAGE).getVisibility());
        assertEquals(2, ((ListView) activity.findViewById(PID_LIST)).getAdapter().getCount());
    }

    @Test
    public void messageShowsOnTheHomePageOrAsAnError() throws Exception {
        Special3310CarAty activity = open();

        // MessageType 1 puts TT and MSG on the home page; MessageType 3 below shows the error
        // dialog titled with TT instead.
        SdkBehindLicence.coreRequest("{\"DATA\":{\"UT\":1007,\"TT\":\"Gateway\",\"MSG\":\"Ready\",\"MessageType\":1}}");
        assertEquals(View.VISIBLE, activity.findViewById(HOME_PAGE).getVisibility());
        assertEquals("Gateway", text(activity, HOME_TITLE));
        assertEquals("Ready", text(activity, HOME_MESSAGE));

        SdkBehindLicence.coreRequest("{\"DATA\":{\"UT\":1007,\"TT\":\"No answer\",\"MSG\":\"Ignition on?\",\"MessageType\":3}}");
        Dialog error = TestApp.dialogWith(ERROR_TITLE);
        assertNotNull(error);
        assertEquals("No answer", ((TextView) error.findViewById(ERROR_TITLE)).getText().toString());
    }

    @Test
    public void unknownVinOffersTheCarPickUnlessADefaultIsSet() throws Exception {
        open();
        // Two cars are added with input mode 1 and no VIN, so the pick dialog has cars to offer.
        handEntered("Van");
        handEntered("Truck");

        // A 1017 request carries no other data.
        SdkBehindLicence.coreRequest("{\"DATA\":{\"UT\":1017}}");
        Dialog pick = TestApp.dialogWith(PICK);
        assertNotNull(pick);
        ViewGroup cars = pick.findViewById(CAR_LIST);
        ((ViewGroup) cars.getChildAt(1)).getChildAt(0).performClick();
        pick.findViewById(PICK).performClick();
        assertEquals("Truck", VehicleConnectionManager.getInstance().getCurrentVehicle().getName());
        assertFalse(pick.isShowing());

        // With a default car set, no dialog: the default is taken.
        PrefsUtil.putPref(app, "unknowVinDefaultCarNum", 2);
        SdkBehindLicence.coreRequest("{\"DATA\":{\"UT\":1017}}");
        assertEquals(null, TestApp.dialogWith(PICK));
    }

    @Test
    public void vinFromTheCoreIsShownAndBindsTheCar() throws Exception {
        Special3310CarAty activity = open();
        // A VIN under 7 characters is not shown.
        SdkBehindLicence.coreRequest("{\"DATA\":{\"UT\":2001,\"CARVIN\":\"\"}}");
        assertEquals(View.GONE, activity.findViewById(VIN_TEXT).getVisibility());

        // A full VIN is shown at the end of the text and written to the current vehicle.
        SdkBehindLicence.coreRequest("{\"DATA\":{\"UT\":2001,\"CARVIN\":\"WVWZZZ1KZAW000555\"}}");

        assertEquals(View.VISIBLE, activity.findViewById(VIN_TEXT).getVisibility());
        assertTrue(text(activity, VIN_TEXT).endsWith("WVWZZZ1KZAW000555"));
        assertEquals("WVWZZZ1KZAW000555", VehicleConnectionManager.getInstance().getCurrentVehicle().getVin());
    }

    @Test
    public void backToTheEmissionCheckOpensVehicleSetUpWhenTheSessionEnds() throws Exception {
        Special3310CarAty activity = open();
        // The same VIN request as above runs first, binding the car before the exit is asked for.
        SdkBehindLicence.coreRequest("{\"DATA\":{\"UT\":2001,\"CARVIN\":\"WVWZZZ1KZAW000555\"}}");

        activity.findViewById(EMISSION_CHECK).performClick();
        // The exit (505) goes to the core, which then ends the session (1013, then 502).
        TestApp.settle(200);
        // DER 0 ends the session from the core's side.
        SdkBehindLicence.coreRequest("{\"DATA\":{\"UT\":1013,\"DER\":0}}");

        final Intent[] next = new Intent[1];
        // until polls the condition. The one-slot array lets the lambda keep the started intent,
        // since a lambda can only write through an effectively final reference.
        TestApp.until("vehicle set-up", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(SpecialInitCarAty.class.getName(), next[0].getComponent().getClassName());
        // The set-up screen is opened with enter_data 1 and isSpecialVIN 1, is3310OBDBack is
        // stored as true, and the 3310 screen itself stays open.
        assertEquals(1, next[0].getIntExtra("enter_data", 0));
        assertEquals(1, next[0].getIntExtra("isSpecialVIN", 0));
        assertTrue((Boolean) PrefsUtil.getPref(app, "is3310OBDBack", false));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void lostDongleOffersARetryThatLeavesTheSession() throws Exception {
        Special3310CarAty activity = open();
        SdkBehindLicence sdk = SdkBehindLicence.app();

        // Result 203 with status 0 is the link loss. Idling the main looper lets the screen show
        // its retry dialog.
        TelmenoManager.getInstance().sendResult(203, "{\"status\":0}");
        ShadowLooper.idleMainLooper();
        Dialog retry = TestApp.dialogWith(RETRY);
        assertNotNull(retry);
        retry.findViewById(RETRY).performClick();
        // settle(200) gives the click's work time to send the exit.
        TestApp.settle(200);

        // The exit went out (505) and the screen waits for the core to end the session.
        assertFalse(retry.isShowing());
        // The exit request 505 must arrive within 3000 ms, yet the screen stays open until the
        // core answers.
        assertNotNull(sdk.await(505, 3000));
        assertFalse(activity.isFinishing());
        SdkBehindLicence.coreRequest("{\"DATA\":{\"UT\":1013,\"DER\":0}}");
        // Only after the 1013 request does the screen finish; until polls for it.
        TestApp.until("the screen closes", activity::isFinishing);
    }

    private static String scan(boolean finished) {
        // A 1021 request with four groups: Power with P0301 and P0420, and three groups without
        // codes. CNT and IDX are 4, with 2 codes in total, 1 system with codes and 3 without. The
        // boolean concatenates as a bare true or false literal into WU and SysScanState, and it
        // also sets Gateway's CurSysState to 1 or 0.
        return "{\"DATA\":{\"UT\":1021,\"TT\":\"Whole car\",\"WU\":" + finished + ",\"CNT\":4,\"IDX\":4,\"SysScanState\":" + finished + ","
                + "\"TotalDtcNum\":2,\"ExistDtcSysNum\":1,\"NoDtcSysNum\":3,\"RepairSuggestion\":\"Check the engine\","
                + "\"BS\":[{\"ID\":0,\"LB\":\"Report\",\"EN\":true},{\"ID\":1,\"LB\":\"Data\",\"EN\":true}],"
                + "\"IS\":[{\"ID\":1,\"LB\":\"Power\",\"TotalDtcNum\":2,\"IS\":[{\"ID\":1,\"LB\":\"Engine\",\"CurSysState\":1,"
                + "\"DTCITEMS\":[{\"ID\":1,\"DID\":\"P0301\",\"DDE\":\"Misfire\",\"FaultLevel\":2},"
                + "{\"ID\":2,\"DID\":\"P0420\",\"DDE\":\"Catalyst\",\"FaultLevel\":1}]}]},"
                + "{\"ID\":2,\"LB\":\"Chassis\",\"TotalDtcNum\":0,\"IS\":[{\"ID\":2,\"LB\":\"ABS\",\"CurSysState\":1,\"DTCITEMS\":[]}]},"
                + "{\"ID\":3,\"LB\":\"Body\",\"TotalDtcNum\":0,\"IS\":[{\"ID\":3,\"LB\":\"Airbag\",\"CurSysState\":1,\"DTCITEMS\":[]}]},"
                + "{\"ID\":4,\"LB\":\"Network\",\"TotalDtcNum\":0,\"IS\":[{\"ID\":4,\"LB\":\"Gateway\",\"CurSysState\":"
                + (finished ? 1 : 0) + ",\"DTCITEMS\":[]}]}]}}";
    }

    private static String live(String rpm, String coolant) {
        // Two items, Engine speed in rpm and Coolant in C, both with DSVT 0; the values are passed
        // in as strings.
        return "{\"DATA\":{\"UT\":1019,\"TT\":\"Live data\",\"IS\":[{\"ID\":0,\"LB\":\"Engine speed\",\"VA\":\"" + rpm
                + "\",\"UNT\":\"rpm\",\"DSVT\":0},{\"ID\":1,\"LB\":\"Coolant\",\"VA\":\"" + coolant + "\",\"UNT\":\"C\",\"DSVT\":0}]}}";
    }

    private static void handEntered(String name) {
        // The id is left null for the store. Input mode 1 and an empty VIN make this a car without
        // a VIN, the kind the unknown-VIN pick offers.
        VehicleL car = new VehicleL();
        car.setId(null).setName(name).setVin("").setYear("").setCarType("").setEngineCapacity("")
                .setFuelType("").setWeight("").setShow(true).setAllowPids(new ArrayList<Integer>())
                .setAllowFreeze(new ArrayList<Integer>()).setMaker("").setUseInputMode(1)
                .setCanKProtocol("").setUserInputMaker("");
        VehicleTool.getOutInstance().insert(car);
    }

    private static String text(Special3310CarAty activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void linked() throws Exception {
        // The dongle is made ready and linked to the car, and its name is stored under btnamesave.
        SimulatedDongle dongle = SdkBehindLicence.dongleReady(RuntimeEnvironment.getApplication());
        SdkBehindLicence.vehicleLinked(RuntimeEnvironment.getApplication(), dongle);
        PrefsUtil.putPref(RuntimeEnvironment.getApplication(), "btnamesave", dongle.name());
    }

    /** As the home screen opens it, the dongle and the car linked. */
    private Special3310CarAty open() throws Exception {
        // The link comes before the build so the screen starts connected. idleMainLooper then runs
        // the work posted during setup, so the screen is settled before any request arrives.
        linked();
        Intent intent = new Intent(app, Special3310CarAty.class);
        intent.putExtra("carname", "VW");
        intent.putExtra("funtype", 0);
        Special3310CarAty activity = Robolectric.buildActivity(Special3310CarAty.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

}
