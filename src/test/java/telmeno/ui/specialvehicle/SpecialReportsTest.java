/*
 * Covers the report screens against records put straight into the stores. setUp seeds the
 * first-start data, marks the guide mask and consent as done so the home screen opens without
 * them, and inserts Polo (no VIN) before Golf (with a VIN), so Polo comes first wherever rows
 * follow insertion order. scan stores a whole-car scan for a car; scans opens its list the way
 * SpecialSelectReportAty does, and report opens one scan's detail by its id. next reads, and
 * consumes, the last intent an activity started. Sharing writes a PDF, which goes through the
 * ShadowPdfDocument shadow.
 */
package telmeno.ui.specialvehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.diag.decode.PrefsUtil;
import telmeno.R;
import telmeno.dal.SaveTool;
import telmeno.dal.SelectItem;
import telmeno.dal.SpecialAllCarTestL;
import telmeno.dal.SpecialAllCarTestTool;
import telmeno.dal.VehicleL;
import telmeno.dal.VehicleTool;
import telmeno.host.ShadowPdfDocument;
import telmeno.logic.DataInitializer;
import telmeno.server.TestApp;
import telmeno.ui.LiveScreens;
import telmeno.ui.MainFregmentReplaceActivity;
import telmeno.ui.WebActivity;
import telmeno.widget.ListViewNoDividingline;
import telmeno.ui.HomeScreens;

/**
 * The reports of the home screen: the stored vehicles, the kinds of report one has, its whole-car
 * scans (MainFregmentReplaceActivity key 5) and one scan's report with its share and delete.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPdfDocument.class)
public class SpecialReportsTest {

    /** Reports entry of the home screen (SpecialVehicleHomeActivity.onClick). */
    private static final int REPORTS = 2131232175;
    /** Confirm button of VehicleConnectionManager.showActionDialog. */
    private static final int CONFIRM_OK = 2131233546;
    /** Select-all icon when every row is checked (DiagnoicAllCarTestFragment). */
    private static final int ALL_CHECKED_ICON = 2131165536;

    private Application app;
    /**
     * Ids assigned by the store when setUp inserts the cars.
     */
    private long golf;
    private long polo;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        LiveScreens.seeded();
        // Marked as already seen, so no guide mask covers the home screen.
        PrefsUtil.putPref(app, "maskViewShow", Boolean.TRUE);
        // Consent already given, so the privacy dialog stays away.
        PrefsUtil.putPref(app, "privateAndLicenseIAgree", Boolean.TRUE);
        // Inserted first, so Golf is row 1 in the vehicle list.
        polo = vehicle("Polo", "");
        golf = vehicle("Golf", "WVWZZZ1KZAW000123");
    }

    private static long vehicle(String name, String vin) {
        VehicleL v = new VehicleL();
        // Input mode 1 and empty strings for the other fields; the id is left null for the insert
        // to fill.
        v.setId(null).setName(name).setAllowPids(new ArrayList<Integer>()).setAllowFreeze(new ArrayList<Integer>())
                .setVin(vin).setYear("").setMaker("").setCarType("").setEngineCapacity("").setFuelType("")
                .setWeight("").setShow(true).setUseInputMode(1);
        VehicleTool.getOutInstance().insert(v);
        // Valid only after insert, which writes the new id back into v.
        return v.getId();
    }

    /** A VW scan as SpecialVehicleTestActivity saves it: engine clean (-100), gearbox with two codes. */
    private static long scan(long car, String time) {
        // Save time 0 and maker 1; time is the text that the list and the detail show.
        SpecialAllCarTestL scan = new SpecialAllCarTestL().setId(null).setTime(time).setSaveTime(0L)
                .setVehicleNum(car).setSystemCarMaker(1);
        scan.setDeviceOemType(0);
        // The counts are stored as given; nothing here derives them from the lists below.
        scan.setNormalNum(1).setCodeNum(1).setRotalNum(2);
        // The six lists run in parallel, one entry per report row: row 0 is the engine with save
        // id -100 and a blank code, row 1 a gearbox code with its description, row 2 a gearbox
        // code whose description is blank.
        scan.setTopId(Arrays.asList(1, 2, 2)).setTopLb(Arrays.asList("Engine", "Gearbox", "Gearbox"))
                .setTopSysName(Arrays.asList("01", "02", "02")).setTopRealVa(Arrays.asList("0", "1", "1"))
                .setSaveId(Arrays.asList(-100, 17, -101)).setSaveDid(Arrays.asList(" ", "P0700", "U0101#1"))
                .setSaveDde(Arrays.asList(" ", "Gearbox fault", "No answer"));
        // insertBean fills in the id that scan returns.
        SpecialAllCarTestTool.getOutInstance().insertBean(scan);
        return scan.getId();
    }

    /** The scans of a car as SpecialSelectReportAty opens them. */
    private MainFregmentReplaceActivity scans(long car) {
        // intentKey 5 selects the whole-car scan list; enterStatue 1 with notCurrentCarCarNum
        // makes it show the given car rather than the current one.
        Intent open = new Intent(app, MainFregmentReplaceActivity.class).putExtra("intentKey", 5)
                .putExtra("enterStatue", 1).putExtra("notCurrentCarCarNum", car);
        return Robolectric.buildActivity(MainFregmentReplaceActivity.class, open).setup().get();
    }

    private AllCarTestReportDetail report(long id) {
        // position carries the scan's store id, not a row index.
        return Robolectric.buildActivity(AllCarTestReportDetail.class,
                new Intent(app, AllCarTestReportDetail.class).putExtra("position", id)).setup().get();
    }

    private static Intent next(Activity from) {
        // Returns null when nothing was started since the last call.
        return shadowOf(from).getNextStartedActivity();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void tapCode(AllCarTestReportDetail detail, int row) {
        // The first child of a row is the clickable part that starts the code search.
        ListViewNoDividingline codes = detail.findViewById(R.id.top_report_two_list);
        ((ViewGroup) codes.getChildAt(row)).getChildAt(0).performClick();
    }

    @Test
    public void reportsListVehiclesThenKindsThenScans() {
        // One scan for Golf, none for Polo.
        scan(golf, "2026-12-15 07:00:00");
        SpecialVehicleHomeActivity home = HomeScreens.specialHome(app);
        home.findViewById(REPORTS).performClick();
        SpecialReportAty vehicles = Robolectric.buildActivity(SpecialReportAty.class, next(home)).setup().get();
        ListView list = vehicles.findViewById(R.id.report_list);
        // Both stored vehicles are listed, whether or not they have a scan.
        assertEquals(2, list.getAdapter().getCount());

        // Row 1 is Golf because Polo was inserted first.
        shadowOf(list).performItemClick(1);
        SpecialSelectReportAty kinds = Robolectric.buildActivity(SpecialSelectReportAty.class, next(vehicles))
                .setup().get();
        assertEquals("Golf", text(kinds, R.id.txt_ecugroupnormal_title));
        // Golf has no diagnose report, so that kind is hidden.
        assertEquals(View.GONE, kinds.findViewById(R.id.lay_selectreport_diagnosereport).getVisibility());

        kinds.findViewById(R.id.lay_selectreport_allcartest).performClick();
        Intent records = next(kinds);
        assertEquals(5, records.getIntExtra("intentKey", 0));
        MainFregmentReplaceActivity scans = Robolectric.buildActivity(MainFregmentReplaceActivity.class, records)
                .setup().get();
        // The single Golf scan gives one row and hides the empty view.
        assertEquals(1, ((ListView) scans.findViewById(R.id.listView)).getAdapter().getCount());
        assertEquals(View.GONE, scans.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void scanOpensItsReportAndACodeItsSearch() {
        long id = scan(golf, "2026-12-15 07:00:00");
        MainFregmentReplaceActivity scans = scans(golf);
        shadowOf((ListView) scans.findViewById(R.id.listView)).performItemClick(0);
        Intent open = next(scans);
        assertEquals(AllCarTestReportDetail.class.getName(), open.getComponent().getClassName());
        assertEquals(id, open.getLongExtra("position", 0));

        AllCarTestReportDetail detail = Robolectric.buildActivity(AllCarTestReportDetail.class, open).setup().get();
        // Label and value share one TextView, with no separator between them.
        assertEquals("Detection time2026-12-15 07:00:00", text(detail, R.id.special_diagonic_recort_top_tv_1));
        assertEquals("Car brandGolf", text(detail, R.id.special_report_one_tv3));
        assertEquals("Crafter(LT3)2006-2017", text(detail, R.id.special_report_three_tv3));
        assertEquals("2", text(detail, R.id.top_report_twoselect_three_tv));
        // One row per entry of the scan's parallel lists, the clean engine included.
        assertEquals(3, ((ListViewNoDividingline) detail.findViewById(R.id.top_report_two_list)).getAdapter().getCount());

        // Row 1 is P0700, which has a description.
        tapCode(detail, 1);
        Intent web = next(detail);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The query is "Url", the code and the description joined by spaces: P0700 and "Gearbox
        // fault" give this string.
        assertEquals("https://www.google.com/search?q=Url P0700 Gearbox fault", web.getStringExtra("Url"));
    }

    @Test
    public void shareSendsTheReportAsPdfOnceStorageIsAllowed() throws Exception {
        AllCarTestReportDetail detail = report(scan(golf, "2026-12-15 07:00:00"));
        // The share icon asks for confirmation first; idling lets the storage permission request
        // that follows the positive button run.
        detail.findViewById(R.id.special_diagonic_report_top_record_iv).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.PermissionsRequest asked = shadowOf(detail).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);

        // Storage is allowed before the granted result reaches the screen, which then shares the
        // report as a PDF.
        TestApp.allowStorage();
        detail.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        TestApp.assertSharedPdf(detail);
    }

    @Test
    public void checkedScansAreDeletedTogether() {
        scan(golf, "2026-12-15 07:00:00");
        // Three scans of one car, so checked rows can sit at both ends of the list.
        scan(golf, "2026-12-15 08:00:00");
        scan(golf, "2026-12-15 09:00:00");
        MainFregmentReplaceActivity scans = scans(golf);
        ListView list = scans.findViewById(R.id.listView);

        // normal_bar enters edit mode, where row clicks check rows instead of opening reports.
        scans.findViewById(R.id.normal_bar).performClick();
        shadowOf(list).performItemClick(0);
        // Rows 0 and 2 are the first and last, so whichever order the list uses, the middle scan
        // is the one left.
        shadowOf(list).performItemClick(2);
        scans.findViewById(R.id.header_right2).performClick();
        // header_right2 asks before deleting; CONFIRM_OK carries the delete out.
        ShadowDialog.getLatestDialog().findViewById(CONFIRM_OK).performClick();

        assertEquals(1, SpecialAllCarTestTool.getOutInstance().querryAll().size());
        assertEquals("2026-12-15 08:00:00", SpecialAllCarTestTool.getOutInstance().querryAll().get(0).getTime());
        assertEquals(1, list.getAdapter().getCount());
        // With the checked rows gone, the delete action is hidden again.
        assertEquals(View.GONE, scans.findViewById(R.id.header_right2).getVisibility());
    }

    @Test
    public void kindsShowOnlyWhatTheCarHasAndOpenTheirOwnList() {
        // Settings row 1 points at Golf, so the code record saved next is kept for Golf.
        SaveTool.getOutInstance().upDateById(SaveTool.getOutInstance().getById(1L).setVehicleNum(golf));
        ArrayList<SelectItem> stored = new ArrayList<>();
        stored.add(new SelectItem().setTitle("P0301").setCode("P0301").setDefine("Misfire").setDomain("Powertrain")
                .setDetail("coil").setLevel(2).setCause("coil").setSymptom("idle").setSystem("Engine").setSubSystem("Ign"));
        // One stored code and empty other lists.
        DataInitializer.saveCodeRecord3310(null, stored, new ArrayList<SelectItem>(), new ArrayList<SelectItem>(), "VW");

        SpecialSelectReportAty kinds = Robolectric.buildActivity(SpecialSelectReportAty.class,
                new Intent(app, SpecialSelectReportAty.class).putExtra("enterStatue", 1)
                        .putExtra("notCurrentCarCarNum", golf)).setup().get();
        // Golf has no scan in this test, so the whole-car kind is hidden, while its code record
        // keeps the empty animation away.
        assertEquals(View.GONE, kinds.findViewById(R.id.lay_selectreport_allcartest).getVisibility());
        assertEquals(View.GONE, kinds.findViewById(R.id.empty_ecugroupani).getVisibility());
        kinds.findViewById(R.id.lay_selectreport_coderecord).performClick();
        // intentKey 9 opens the code record list.
        assertEquals(9, next(kinds).getIntExtra("intentKey", 0));

        SpecialSelectReportAty none = Robolectric.buildActivity(SpecialSelectReportAty.class,
                new Intent(app, SpecialSelectReportAty.class).putExtra("enterStatue", 1)
                        .putExtra("notCurrentCarCarNum", polo)).setup().get();
        assertEquals("Polo", text(none, R.id.txt_ecugroupnormal_title));
        assertEquals(View.GONE, none.findViewById(R.id.lay_selectreport_coderecord).getVisibility());
        // Polo has no report of any kind, so only the empty animation shows.
        assertEquals(View.VISIBLE, none.findViewById(R.id.empty_ecugroupani).getVisibility());
    }

    @Test
    public void editModeFollowsTheChecksAndBackLeavesItFirst() {
        scan(golf, "2026-12-15 07:00:00");
        scan(golf, "2026-12-15 08:00:00");
        MainFregmentReplaceActivity scans = scans(golf);
        ListView list = scans.findViewById(R.id.listView);

        // nothing checked: no confirmation, nothing deleted
        scans.findViewById(R.id.normal_bar).performClick();
        // With no row checked, delete neither asks nor removes anything.
        scans.findViewById(R.id.header_right2).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(2, SpecialAllCarTestTool.getOutInstance().querryAll().size());

        shadowOf(list).performItemClick(0);
        shadowOf(list).performItemClick(1);
        // Checking every row by hand switches header_right1 to the all-checked icon.
        assertEquals(ALL_CHECKED_ICON, shadowOf(((android.widget.ImageView) scans.findViewById(R.id.header_right1))
                .getDrawable()).getCreatedFromResId());
        scans.findViewById(R.id.header_right1).performClick();
        // Row 0's value reads 2 after header_right1 is tapped; leaving edit mode resets it to 1,
        // as checked below.
        assertEquals("2", ((SelectItem) list.getAdapter().getItem(0)).getValue());

        // The first back only leaves edit mode and the screen stays; the second back finishes it.
        scans.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(scans.isFinishing());
        assertEquals(View.VISIBLE, scans.findViewById(R.id.normal_bar).getVisibility());
        assertEquals("1", ((SelectItem) list.getAdapter().getItem(0)).getValue());
        scans.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(scans.isFinishing());
    }

    @Test
    public void deletingTheOpenReportEmptiesTheList() {
        long id = scan(golf, "2026-12-15 07:00:00");
        MainFregmentReplaceActivity scans = scans(golf);
        // The list is opened first so that its refresh after the delete can be checked.
        AllCarTestReportDetail detail = report(id);

        // This button asks to delete the shown scan; CONFIRM_OK confirms it.
        detail.findViewById(R.id.report_iv_upload).performClick();
        ShadowDialog.getLatestDialog().findViewById(CONFIRM_OK).performClick();
        // Idling runs the posted work that finishes the detail and refreshes the list.
        ShadowLooper.idleMainLooper();

        assertTrue(detail.isFinishing());
        assertEquals(0, SpecialAllCarTestTool.getOutInstance().querryAll().size());
        assertEquals(0, ((ListView) scans.findViewById(R.id.listView)).getAdapter().getCount());
        assertEquals(View.VISIBLE, scans.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void reportRowsAndVehicleFieldsFallBack() {
        AllCarTestReportDetail detail = report(scan(polo, "2026-12-15 07:00:00"));
        // Polo's VIN is empty, so the VIN row shows the fallback text.
        assertEquals("VinLoss", text(detail, R.id.special_report_two_tv3));

        // a clean system has no code to look up; a code without description is searched by itself
        tapCode(detail, 0);
        // Row 0 is the clean engine entry (save id -100), so tapping it starts nothing.
        assertNull(next(detail));
        tapCode(detail, 2);
        // The # in U0101#1 is encoded as %23, and the blank description leaves a trailing space.
        assertEquals("https://www.google.com/search?q=Url U0101%231 ", next(detail).getStringExtra("Url"));
    }

    @Test
    public void refusedStorageSharesNothing() {
        AllCarTestReportDetail detail = report(scan(golf, "2026-12-15 07:00:00"));
        detail.findViewById(R.id.special_diagonic_report_top_record_iv).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.PermissionsRequest asked = shadowOf(detail).getLastRequestedPermission();
        detail.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});

        // The only intent is the system permission request, not a share chooser.
        assertFalse(Intent.ACTION_CHOOSER.equals(next(detail).getAction())); // the system request only
        // Denial stores false; the default of true asked for here would pass only if nothing were
        // stored.
        assertFalse((Boolean) PrefsUtil.getPref(app, "statementAuthoritySuccess", Boolean.TRUE));
    }
}
