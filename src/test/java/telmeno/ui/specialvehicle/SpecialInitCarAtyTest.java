/*
 * Drives SpecialInitCarAty under Robolectric against a simulated dongle whose car is written as
 * key=value text (ecus, vin, pid.N, mid.N, monitors, connected). open saves that text to a temp
 * file, loads it as a Vehicle, makes the dongle ready and bound, keeps the
 * VehicleConnectionManager singleton in manager and builds the screen with enter_data 1.
 * awaitStarted then polls until the screen launches its next activity. Stored cars and preferences
 * that a flow depends on are set before open, because the screen starts its work while it is being
 * set up. Results are read from manager, from dialogs found through TestApp and from panel
 * visibility.
 */
package telmeno.ui.specialvehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.telmeno.sdk.SdkBehindLicence;
import com.telmeno.sim.Vehicle;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.diag.decode.PrefsUtil;
import telmeno.R;
import telmeno.dal.SaveL;
import telmeno.dal.SaveTool;
import telmeno.dal.VehicleL;
import telmeno.dal.VehicleTool;
import telmeno.logic.VehicleConnectionManager;
import telmeno.server.TestApp;
import telmeno.ui.LiveScreens;

/**
 * Vehicle set-up as the home screen opens it for a bound dongle (enter_data 1): the car is linked
 * (SDK 300), its VIN checked (a car picked or added when it is unknown), the ECU chosen when the
 * emission system has several, and the supported functions (321) lead on to the OBD-II functions.
 */
@RunWith(RobolectricTestRunner.class)
public class SpecialInitCarAtyTest {

    /** Panels of the screen (initViews). */
    private static final int SCAN_PANEL = 2131231539;
    private static final int PROGRESS_PANEL = 2131231540;
    private static final int ECU_PANEL = 2131231537;
    private static final int ECU_LIST = 2131232021;
    private static final int HELP_PANEL = 2131232713;
    private static final int RETRY = 2131231542;
    /** The unknown-VIN dialog: its car list, pick button, VIN field and add button. */
    private static final int CAR_LIST = 2131231086;
    private static final int PICK = 2131231076;
    private static final int VIN_FIELD = 2131231079;
    private static final int ADD = 2131231075;

    private Application app;
    /**
     * Assigned only by open, so it is null until a test has opened the screen; tests read the
     * linked car and the connection state from it afterwards.
     */
    private VehicleConnectionManager manager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Seeds the first-start data before each test; the settings row with id 1 that a later
        // test updates comes from here.
        LiveScreens.seeded();
        // Reset because unknownVinWithNoCarToPickAddsOneByVin compares TestApp.lastToast() with
        // the refused-VIN message.
        TestApp.clearToastThrottle();
    }

    @Test
    public void knownVinGoesOnToTheObdFunctions() throws Exception {
        // One ECU, a VIN and an answer for PID 0C: with the VIN known, no car dialog should appear
        // and the screen moves on by itself.
        SpecialInitCarAty activity = open("ecus=7E8\nvin=WVWZZZ1KZAW000123\npid.0C=0B B8\n");

        assertEquals(SpecialOBDIIAty.class.getName(), awaitStarted(activity).getComponent().getClassName());
        VehicleL car = manager.getCurrentVehicle();
        assertEquals("WVWZZZ1KZAW000123", car.getVin());
        // The supported functions (321) were stored with the car, and the PIDs read once (309).
        assertTrue(car.getCarEcuIdAndSupSysAppUsed().get(0).startsWith("#E8_"));
        assertTrue((Boolean) PrefsUtil.getPref(app, "displayFirstPidInfoRead", false));
    }

    @Test
    public void unknownVinOffersTheCarPickAndPickingBindsIt() throws Exception {
        // Two cars with empty VINs, stored before open so the pick dialog has two rows to offer.
        handEntered("Van", "");
        handEntered("Truck", "");
        // No vin key, so the VIN is unknown; the wait for the pick dialog allows up to 20000 ms.
        SpecialInitCarAty activity = open("ecus=7E8\npid.0C=0B B8\n");
        Dialog dialog = TestApp.awaitDialogWith(PICK, 20000);

        ViewGroup cars = dialog.findViewById(CAR_LIST);
        assertEquals(2, cars.getChildCount());
        ((ViewGroup) cars.getChildAt(1)).getChildAt(0).performClick();
        dialog.findViewById(PICK).performClick();

        assertEquals("Truck", manager.getCurrentVehicle().getName());
        assertEquals(SpecialOBDIIAty.class.getName(), awaitStarted(activity).getComponent().getClassName());
    }

    @Test
    public void unknownVinWithNoCarToPickAddsOneByVin() throws Exception {
        // Nothing stored and no VIN: the dialog offers the VIN field and ADD instead of a car
        // list.
        SpecialInitCarAty activity = open("ecus=7E8\npid.0C=0B B8\n");
        Dialog dialog = TestApp.awaitDialogWith(ADD, 20000);
        EditText vin = dialog.findViewById(VIN_FIELD);

        // A VIN of another length than 17 is refused.
        vin.setText("WVW123");
        dialog.findViewById(ADD).performClick();
        assertEquals(app.getString(2131559744), TestApp.lastToast());
        assertTrue(dialog.isShowing());

        // Surrounding spaces and lower case are accepted: the stored VIN is trimmed and
        // upper-cased, and the car is marked as entered by hand (input mode 1).
        vin.setText(" wvwzzz1kzaw000999 ");
        dialog.findViewById(ADD).performClick();
        VehicleL car = manager.getCurrentVehicle();
        assertEquals("WVWZZZ1KZAW000999", car.getVin());
        assertEquals(1, car.getUseInputMode());
        assertEquals(SpecialOBDIIAty.class.getName(), awaitStarted(activity).getComponent().getClassName());
    }

    @Test
    public void severalEmissionEcusAreListedForAChoice() throws Exception {
        // Two emission ECUs make the screen stop on the ECU panel instead of going on.
        SpecialInitCarAty activity = open("ecus=7E8,7E9\nvin=WVWZZZ1KZAW000123\npid.0C=0B B8\n");
        TestApp.until("the ECU list", () -> activity.findViewById(ECU_PANEL).getVisibility() == View.VISIBLE);

        ListView ecus = activity.findViewById(ECU_LIST);
        assertEquals(2, ecus.getAdapter().getCount());
        // Row 1 picks 7E9; the scan panel shows again while that ECU is queried.
        shadowOf(ecus).performItemClick(1);
        assertEquals(View.VISIBLE, activity.findViewById(SCAN_PANEL).getVisibility());

        // The chosen ECU (105) answers its supported functions (321): on to the OBD-II functions.
        assertEquals(SpecialOBDIIAty.class.getName(), awaitStarted(activity).getComponent().getClassName());
        // The device id names the chosen ECU by position and id: second in the list, 7E9 written
        // as #E9.
        assertEquals("ECU2(#E9)", manager.getDeviceId());
    }

    @Test
    public void theObdFunctionsShowTheButtonsOfTheCarsSupportFlags() throws Exception {
        // No O2 sensor tests and no EVAP monitor; mode 6 tests and vehicle information.
        SpecialInitCarAty activity = open("DAS1026", "ecus=7E8\nvin=WVWZZZ1KZAW000123\nmonitors=MIS,FUEL,CCM,CAT\n"
                + "mid.21=80 24 0031 0000 0064\npid.0C=0B B8\n");
        // The OBD screen is built from the intent the set-up screen started, so its buttons come
        // from what set-up stored for this car.
        SpecialOBDIIAty obd = Robolectric.buildActivity(SpecialOBDIIAty.class, awaitStarted(activity)).setup().get();

        assertEquals(View.GONE, obd.findViewById(R.id.oxygen).getVisibility());
        assertEquals(View.VISIBLE, obd.findViewById(R.id.modeSix).getVisibility());
        assertEquals(View.VISIBLE, obd.findViewById(R.id.vehicleInfo).getVisibility());
        assertEquals(View.GONE, obd.findViewById(R.id.evap).getVisibility());
    }

    @Test
    public void aSecondConnectOfTheSameCarAddsNoSecondRecord() throws Exception {
        // The first connect links the car and stores its supported functions once.
        awaitStarted(open("ecus=7E8\nvin=WVWZZZ1KZAW000123\npid.0C=0B B8\n"));

        // Back to state 1, bound but not set up, which is the state the home screen opens this
        // screen for.
        manager.saveConnectState(1);
        Intent intent = new Intent(app, SpecialInitCarAty.class);
        intent.putExtra("enter_data", 1);
        // The same simulated car is still bound, so this run sees the same VIN.
        SpecialInitCarAty again = Robolectric.buildActivity(SpecialInitCarAty.class, intent).setup().get();

        assertEquals(SpecialOBDIIAty.class.getName(), awaitStarted(again).getComponent().getClassName());
        // Still one record: the second pass reuses the known car instead of adding another.
        assertEquals(1, manager.getCurrentVehicle().getCarEcuIdAndSupSysAppUsed().size());
    }

    @Test
    public void carThatDoesNotAnswerOffersHelpAndARetry() throws Exception {
        // connected=false makes the car not answer the link request.
        SpecialInitCarAty activity = open("ecus=7E8\nconnected=false\n");
        TestApp.until("the failed link", () -> activity.findViewById(PROGRESS_PANEL).getVisibility() == View.VISIBLE);

        // The connection state stays at 1 and no next screen is started while the link has failed.
        assertEquals(1, manager.getBtConnectState());
        assertEquals(View.VISIBLE, activity.findViewById(HELP_PANEL).getVisibility());
        assertEquals(View.GONE, activity.findViewById(SCAN_PANEL).getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Retry shows the scan panel again while 300 is sent anew.
        activity.findViewById(RETRY).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(SCAN_PANEL).getVisibility());
        assertEquals(View.GONE, activity.findViewById(PROGRESS_PANEL).getVisibility());
    }

    @Test
    public void unknownVinTakesTheDefaultCarWithoutAsking() throws Exception {
        handEntered("Van", "");
        handEntered("Truck", "");
        // With both preferences at 2 the flow takes the second stored car, Truck, with no dialog.
        PrefsUtil.putPref(app, "unknowVinDefaultCarNum", 2);
        PrefsUtil.putPref(app, "unknowVinSelectCarNum", 2);
        SpecialInitCarAty activity = open("ecus=7E8\npid.0C=0B B8\n");

        assertEquals(SpecialOBDIIAty.class.getName(), awaitStarted(activity).getComponent().getClassName());
        // dialogWith does not wait, so null here means the pick dialog never showed.
        assertNull(TestApp.dialogWith(PICK));
        assertEquals("Truck", manager.getCurrentVehicle().getName());
    }

    @Test
    public void the3310InChineseAsksForTheCarOnlyWhenTheVwSessionSentIt() throws Exception {
        // The language setting that the test name refers to.
        PrefsUtil.putPref(app, "languageint", 2);
        // A car linked before stays the current one.
        VehicleL before = stored("Golf", "WVWZZZ1KZAW000123", 0);
        // Settings row 1 now points at Golf, which marks it as the car linked before.
        SaveL save = SaveTool.getOutInstance().getById(1L);
        save.setVehicleNum(before.getId());
        SaveTool.getOutInstance().upDateById(save);
        // The car text has no VIN, yet the screen moves on and never shows ADD, since a linked car
        // is already set.
        SpecialInitCarAty fromHome = open("ecus=7E8\npid.0C=0B B8\n");
        assertEquals(SpecialOBDIIAty.class.getName(), awaitStarted(fromHome).getComponent().getClassName());
        assertNull(TestApp.dialogWith(ADD));

        // Back from the VW session (isSpecialVIN 1), the car is linked again and asked for.
        manager.saveConnectState(1);
        Intent intent = new Intent(app, SpecialInitCarAty.class);
        intent.putExtra("enter_data", 1);
        // isSpecialVIN 1 is the only difference from the earlier open, and it alone brings up the
        // ADD dialog.
        intent.putExtra("isSpecialVIN", 1);
        Robolectric.buildActivity(SpecialInitCarAty.class, intent).setup();
        assertNotNull(TestApp.awaitDialogWith(ADD, 20000));
    }

    /** The dongle plugged into the car given and bound (202, state 1); the screen opened as the home screen does. */
    private SpecialInitCarAty open(String car) throws Exception {
        // Uses the simulated dongle's default name.
        return open(com.telmeno.sim.SimulatedDongle.DEFAULT_NAME, car);
    }

    private SpecialInitCarAty open(String dongleName, String car) throws Exception {
        // deleteOnExit keeps the temp files of many opens from piling up; the text is written as
        // UTF-8 before Vehicle.load reads it.
        File file = File.createTempFile("car", ".properties");
        file.deleteOnExit();
        Files.write(file.toPath(), car.getBytes(StandardCharsets.UTF_8));
        // dongleReady creates the dongle with this car and dongleBound then binds it, both before
        // the screen is built.
        SdkBehindLicence.dongleBound(SdkBehindLicence.dongleReady(app, dongleName, Vehicle.load(file)));
        // Read after binding, so it is the instance the screen will use.
        manager = VehicleConnectionManager.getInstance();

        Intent intent = new Intent(app, SpecialInitCarAty.class);
        intent.putExtra("enter_data", 1);
        return Robolectric.buildActivity(SpecialInitCarAty.class, intent).setup().get();
    }

    private static void handEntered(String name, String vin) {
        // Input mode 1 marks a car as entered by hand.
        stored(name, vin, 1);
    }

    private static VehicleL stored(String name, String vin, int inputMode) {
        VehicleL car = new VehicleL();
        // A null id lets the insert assign one; every text field is set to empty and the PID lists
        // are empty rather than left unset.
        car.setId(null).setName(name).setVin(vin).setYear("").setCarType("").setEngineCapacity("")
                .setFuelType("").setWeight("").setShow(true).setAllowPids(new ArrayList<Integer>())
                .setAllowFreeze(new ArrayList<Integer>()).setMaker("").setUseInputMode(inputMode)
                .setCanKProtocol("").setUserInputMaker("");
        VehicleTool.getOutInstance().insert(car);
        return car;
    }

    private static Intent awaitStarted(SpecialInitCarAty activity) {
        final Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the intent: getNextStartedActivity hands each
        // intent out once, so the value seen by the successful poll must be stored, not fetched
        // again.
        TestApp.until("a started screen", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertNotNull(next[0]);
        return next[0];
    }
}
