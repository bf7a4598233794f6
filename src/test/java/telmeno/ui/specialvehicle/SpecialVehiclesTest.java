/*
 * Drives the stored-vehicle screens under Robolectric against the app's own data tools. setUp
 * seeds the database, inserts three cars and marks the first as the chosen one. Tests then open
 * screens either through the personal screen's clicks or directly by list position. Helpers read a
 * detail screen's texts and answer its delete confirmation. Each test checks both the views and
 * what VehicleTool, DiaRecordTool, SaveTool and the preferences hold afterwards. List positions
 * follow insertion order (0 Golf, 1 Polo, 2 Polo 2), and deletions shift them.
 */
package telmeno.ui.specialvehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telmeno.sdk.SdkBehindLicence;
import com.telmeno.sim.SimulatedDongle;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.diag.decode.PrefsUtil;
import ch.ielse.view.SwitchView;
import telmeno.R;
import telmeno.dal.DiaRecordL;
import telmeno.dal.DiaRecordTool;
import telmeno.dal.SaveL;
import telmeno.dal.SaveTool;
import telmeno.dal.VehicleL;
import telmeno.dal.VehicleTool;
import telmeno.server.TestApp;
import telmeno.ui.LiveScreens;
import telmeno.ui.SpecialPersonalAty;

/**
 * The stored vehicles as the personal screen opens them: the list, one vehicle's details, its edit,
 * delete and report entries and the "unknown VIN default car" switch; and the personal screen itself
 * without login and register once logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class SpecialVehiclesTest {

    private Application app;

    @Before
    public void setUp() {
        // The application context is used for preference reads and writes and for string lookups
        // in the assertions.
        app = RuntimeEnvironment.getApplication();
        // Seeding must come first, because current() reads and rewrites SaveL row 1, which the
        // seeded data has to hold.
        LiveScreens.seeded();
        // Golf has its VIN; the two Polos were added without one (input mode 1). Ids above 127
        // are not cached Long objects.
        addVehicle(300L, "Golf", "WVWZZZ1KZAW000001", 0);
        addVehicle(301L, "Polo", "", 1);
        addVehicle(302L, "Polo 2", "unknow", 1);
        current(300L);
    }

    /**
     * Every text field is set, to an empty string where unused, and the PID and freeze lists are
     * empty. Input mode 1 marks the cars without a VIN, which the unknown-VIN tests count.
     */
    private static void addVehicle(Long id, String name, String vin, int inputMode) {
        VehicleL v = new VehicleL();
        v.setId(id).setName(name).setAllowPids(new ArrayList<>()).setAllowFreeze(new ArrayList<>()).setVin(vin)
                .setYear("2015").setMaker("").setCarType("").setEngineCapacity("1.4").setFuelType("").setWeight("")
                .setShow(true).setUseInputMode(inputMode);
        VehicleTool.getOutInstance().insert(v);
    }

    /** The car chosen in the app, kept in SaveL row 1. */
    private static void current(Long id) {
        // This is a read-modify-write of row 1: only the vehicle number changes, and the row's
        // other columns stay as seeded.
        SaveL save = SaveTool.getOutInstance().getById(1L);
        save.setVehicleNum(id);
        SaveTool.getOutInstance().upDateById(save);
    }

    private static SpecialVehicleDetailAty detail(int position) {
        // The detail screen is addressed by list position under "vehiclePosition", not by database
        // id. setup() runs create, start and resume, so the views are filled before the activity
        // is returned.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SpecialVehicleDetailAty.class);
        open.putExtra("vehiclePosition", position);
        return Robolectric.buildActivity(SpecialVehicleDetailAty.class, open).setup().get();
    }

    private static String text(SpecialVehicleDetailAty screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps delete and answers the confirmation; returns the confirmation's text. */
    private static String delete(SpecialVehicleDetailAty screen, boolean ok) {
        // The confirmation is found by its confirm button's id. btnConfirm_2 carries the delete
        // through, while cancel_6 closes it with nothing removed.
        screen.findViewById(R.id.btn_vehicledetail_delete).performClick();
        Dialog confirm = TestApp.dialogWith(R.id.btnConfirm_2);
        assertNotNull(confirm);
        String tip = ((TextView) confirm.findViewById(R.id.tipText_2)).getText().toString();
        confirm.findViewById(ok ? R.id.btnConfirm_2 : R.id.cancel_6).performClick();
        return tip;
    }

    @Test
    public void loggedInPersonalScreenHasNoLoginOrRegister() {
        // Both the login flag and a token time of now are stored before the activity is built, so
        // that its setup already sees the logged-in state.
        PrefsUtil.putPref(app, "obdmatelogin", true);
        PrefsUtil.putPref(app, "obdmatelogin_tokentime", System.currentTimeMillis());
        SpecialPersonalAty personal = Robolectric.buildActivity(SpecialPersonalAty.class).setup().get();

        // isShown() is false when the view or any of its parents is gone or invisible.
        assertFalse(personal.findViewById(R.id.loginButton).isShown());
        assertFalse(personal.findViewById(R.id.registerButton).isShown());
    }

    @Test
    public void listsTheVehiclesAndOpensTheTappedOne() {
        SpecialPersonalAty personal = Robolectric.buildActivity(SpecialPersonalAty.class).setup().get();
        // The tap only records the started intent. The list activity is built from that recorded
        // intent, so it gets exactly the extras the personal screen sent.
        personal.findViewById(R.id.vehicleLayout).performClick();
        ActivityController<SpecialVehicleAty> opened = Robolectric.buildActivity(SpecialVehicleAty.class,
                shadowOf(personal).getNextStartedActivity()).setup();
        SpecialVehicleAty list = opened.get();
        ListView rows = list.findViewById(R.id.list_vehiclefrag);
        // There are three rows, one for each car inserted in setUp, and the empty view stays
        // hidden while any car exists.
        assertEquals(3, rows.getAdapter().getCount());
        assertEquals(View.GONE, list.findViewById(R.id.lay_empty_frag).getVisibility());
        // The chosen car (Golf) carries the check mark.
        assertEquals(View.VISIBLE, rows.getAdapter().getView(0, null, rows).findViewById(R.id.checkView).getVisibility());
        assertEquals(View.GONE, rows.getAdapter().getView(1, null, rows).findViewById(R.id.checkView).getVisibility());

        // Row 1 is clicked, and the detail screen is built from the started intent. The position
        // it carries must therefore lead back to Polo.
        shadowOf(rows).performItemClick(1);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(SpecialVehicleDetailAty.class.getName(), next.getComponent().getClassName());
        SpecialVehicleDetailAty polo = Robolectric.buildActivity(SpecialVehicleDetailAty.class, next).setup().get();
        assertEquals("Polo", text(polo, R.id.txt_vehicledetail_name));
        assertEquals("2015", text(polo, R.id.txt_vehicledetail_year));
        // Polo has input mode 1 and an empty VIN, so its unknown-VIN layout is visible.
        assertEquals(View.VISIBLE, polo.findViewById(R.id.lay_vehicledetail_unknow).getVisibility());
        // A car with its VIN shows it and has no unknown-VIN switch.
        SpecialVehicleDetailAty golf = detail(0);
        assertEquals("WVWZZZ1KZAW000001", text(golf, R.id.txt_vehicledetail_vinnum));
        assertEquals(View.GONE, golf.findViewById(R.id.lay_vehicledetail_unknow).getVisibility());

        // Back on the list, it is read again: with no car left, the empty view shows.
        VehicleTool.getOutInstance().deleteAll();
        // Pausing and resuming makes the list read VehicleTool again, so the now-empty table
        // yields zero rows and the empty view.
        opened.pause().resume();
        assertEquals(0, rows.getAdapter().getCount());
        assertEquals(View.VISIBLE, list.findViewById(R.id.lay_empty_frag).getVisibility());
    }

    @Test
    public void editRenamesTheVehicleShown() {
        // Position 1 is Polo, id 301.
        SpecialVehicleDetailAty polo = detail(1);
        polo.findViewById(R.id.btn_vehicledetial_more).performClick();
        Dialog edit = TestApp.dialogWith(R.id.etName);
        ((EditText) edit.findViewById(R.id.etName)).setText("Polo GTI");
        edit.findViewById(R.id.imgSave).performClick();
        // Idling the main looper runs whatever the save posted, so both the stored name and the
        // screen's text have changed before the checks.
        ShadowLooper.idleMainLooper();

        assertEquals("Polo GTI", VehicleTool.getOutInstance().getById(301L).getName());
        assertEquals("Polo GTI", text(polo, R.id.txt_vehicledetail_name));
    }

    @Test
    public void reportsOpenForThisVehicle() {
        SpecialVehicleDetailAty polo = detail(1);
        polo.findViewById(R.id.lay_vehicledetail_report).performClick();
        Intent reports = shadowOf(polo).getNextStartedActivity();
        assertEquals(SpecialSelectReportAty.class.getName(), reports.getComponent().getClassName());
        // The report chooser gets the car's database id, 301, under notCurrentCarCarNum, not its
        // list position 1, together with enterStatue 1.
        assertEquals(1, reports.getIntExtra("enterStatue", 0));
        assertEquals(301L, reports.getLongExtra("notCurrentCarCarNum", 0));

        // The same from the top-right menu.
        polo.findViewById(R.id.btn_vehicledetail_share).performClick();
        // The top-right menu is a dialog; it is found by its report entry's id and then that same
        // entry is clicked.
        TestApp.dialogWith(R.id.topdia_lay_vehicle_report).findViewById(R.id.topdia_lay_vehicle_report).performClick();
        assertEquals(301L, shadowOf(polo).getNextStartedActivity().getLongExtra("notCurrentCarCarNum", 0));
    }

    @Test
    public void deleteRemovesTheVehicleAndItsReports() {
        // The record's id is left null for the store, and the record is tied to Polo, so the
        // delete below can be seen to remove it as well.
        DiaRecordTool.getOutInstance().insertBean(new DiaRecordL().setId(null).setVehicleNum(301L));
        SpecialVehicleDetailAty polo = detail(1);

        // Cancelling leaves the screen open and all three cars stored.
        delete(polo, false);
        assertFalse(polo.isFinishing());
        assertEquals(3, VehicleTool.getOutInstance().quellAll().size());

        // Polo is not the chosen car, so the plain dia_delcar tip shows. Confirming finishes the
        // screen and removes both the car and its record.
        assertEquals(app.getString(R.string.dia_delcar), delete(polo, true));
        assertTrue(polo.isFinishing());
        assertNull(VehicleTool.getOutInstance().getById(301L));
        assertNull(DiaRecordTool.getOutInstance().getByCarNum(301L));
        // Another car was chosen: the choice stays.
        assertEquals(Long.valueOf(300L), SaveTool.getOutInstance().getById(1L).getVehicleNum());
    }

    @Test
    public void deletingTheChosenCarWhileLinkedChoosesTheFirstLeftAndUnlinks() throws Exception {
        // The simulated dongle is made ready and linked before Polo is made the chosen car, so the
        // delete below takes the chosen-car path with a live link.
        SimulatedDongle dongle = SdkBehindLicence.dongleReady(app);
        SdkBehindLicence.vehicleLinked(app, dongle);
        current(301L);
        SdkBehindLicence sdk = SdkBehindLicence.app();
        SpecialVehicleDetailAty polo = detail(1);

        // The top-right menu warns that the chosen car is being deleted.
        polo.findViewById(R.id.btn_vehicledetail_share).performClick();
        TestApp.dialogWith(R.id.topdia_lay_vehicle_delete).findViewById(R.id.topdia_lay_vehicle_delete).performClick();
        Dialog confirm = TestApp.dialogWith(R.id.btnConfirm_2);
        // Deleting the chosen car shows dia_delcarfordia instead of dia_delcar.
        assertEquals(app.getString(R.string.dia_delcarfordia),
                ((TextView) confirm.findViewById(R.id.tipText_2)).getText().toString());
        confirm.findViewById(R.id.btnConfirm_2).performClick();

        // With Polo gone, Golf (300) is the first car left and becomes the chosen one in row 1.
        assertEquals(Long.valueOf(300L), SaveTool.getOutInstance().getById(1L).getVehicleNum());
        // SDK 203: the app lets the dongle go with the car that is gone.
        assertEquals(0, sdk.await(203, 3000).getInt("status"));
    }

    @Test
    public void theUnknownVinSwitchMarksTheDefaultCar() {
        // Position 2 is Polo 2, the second car with input mode 1.
        SpecialVehicleDetailAty polo2 = detail(2);
        SwitchView unknown = polo2.findViewById(R.id.swh_vehicledetail_unknow);
        // No default is stored yet, so the switch starts off.
        assertFalse(unknown.isOpened());

        // Polo 2 is the second car without a VIN: rank 2 is stored for the next unknown VIN.
        polo2.findViewById(R.id.btn_vehicledetail_unknowvin).performClick();
        // Both keys are read with -1 as the fallback, so a 2 proves the rank was really stored.
        assertEquals(2, PrefsUtil.getPref(app, "unknowVinDefaultCarNum", -1));
        assertEquals(2, PrefsUtil.getPref(app, "unknowVinSelectCarNum", -1));
        // Freshly built screens read the stored rank: on for Polo 2 (rank 2) and off for Polo
        // (rank 1).
        assertTrue(((SwitchView) detail(2).findViewById(R.id.swh_vehicledetail_unknow)).isOpened());
        assertFalse(((SwitchView) detail(1).findViewById(R.id.swh_vehicledetail_unknow)).isOpened());

        polo2.findViewById(R.id.btn_vehicledetail_unknowvin).performClick();
        assertFalse(unknown.isOpened());
        // Reading with fallback 0 shows that -1 is stored, not defaulted. The select key keeps 2
        // after the default is cleared.
        assertEquals(-1, PrefsUtil.getPref(app, "unknowVinDefaultCarNum", 0));
        assertEquals(2, PrefsUtil.getPref(app, "unknowVinSelectCarNum", -1));
    }

    @Test
    public void deletingUnknownVinCarsKeepsTheDefaultRight() {
        // Polo 2, rank 2, is made the default first.
        detail(2).findViewById(R.id.btn_vehicledetail_unknowvin).performClick();

        // Deleting an earlier car without a VIN moves the default's rank down by one.
        delete(detail(1), true);
        assertEquals(1, PrefsUtil.getPref(app, "unknowVinDefaultCarNum", -1));
        assertEquals(1, PrefsUtil.getPref(app, "unknowVinSelectCarNum", -1));
        // Deleting the default car itself leaves no default.
        delete(detail(1), true);
        assertEquals(-1, PrefsUtil.getPref(app, "unknowVinDefaultCarNum", 0));
        assertEquals(-1, PrefsUtil.getPref(app, "unknowVinSelectCarNum", 0));
    }
}
