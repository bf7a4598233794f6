/*
 * Seeds three check reports in the report store: two under the vehicle number the connection
 * manager gives as current, and one under the next number. It then drives the report screens
 * through Robolectric. setUp must run before each test, because every count and position asserted
 * below depends on those rows. openFromTheCheckTab reaches the report list the way a user does: it
 * clicks the report icon on the check tab and builds the activity from the intent that click
 * started. tap fakes list clicks by inflating the row itself.
 */
package telmeno.ui.chinaversion;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import telmeno.R;
import telmeno.dal.ChinaCheckReportL;
import telmeno.dal.ChinaCheckReportTool;
import telmeno.host.ShadowPdfDocument;
import telmeno.logic.VehicleConnectionManager;
import telmeno.server.TestApp;
import telmeno.ui.MainFregmentReplaceActivity;

/**
 * The stored pre-check reports of the current vehicle: the report list of the China check tab
 * (OBDChinaCheckReportAndDetailAty: detail, multi-delete) and the record history
 * (DiagnoicChinaCheckFragment in MainFregmentReplaceActivity, key 6) with one record's page
 * (ChinaCheckRecordDetailActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class ChinaCheckReportsTest {

    /**
     * Button found inside whichever dialog TestApp reports as holding it, so it is looked up
     * through that dialog rather than the activity.
     */
    private static final int CONFIRM_OK = 2131233546;

    private FragmentActivity host;
    /**
     * Only rows stored under this number are expected on screen; the third seeded row uses
     * currentVehicle + 1 to show that the lists filter by vehicle.
     */
    private long currentVehicle;

    @Before
    public void setUp() throws Exception {
        host = ChinaScreens.host();
        currentVehicle = VehicleConnectionManager.getInstance().getVehicleNum2();
        // The first row passes (0) and the second fails (1) with a later time, so a newest-first
        // list puts the failing report at position 0 and the passing one at 1.
        store(currentVehicle, "2026-01-02 10:00:00", "LSVAU2180N2000001", 0);
        store(currentVehicle, "2026-01-03 11:00:00", "LSVAU2180N2000002", 1);
        store(currentVehicle + 1, "2026-01-04 12:00:00", "LSVAU2180N2000003", 0);
    }

    /**
     * Stores one report with a null id, which insertBean fills. A result of 0 gives disposition
     * and code count 0; any other result gives 2 for both, which is why the failing report's
     * detail shows code "2".
     */
    private static void store(long vehicle, String time, String vin, int result) {
        ChinaCheckReportL report = new ChinaCheckReportL();
        report.setId(null).setTime(time).setVehicleNum(vehicle);
        report.setVinNum(vin);
        report.setRealResult(result);
        report.setDispositionState(result == 0 ? 0 : 2);
        report.setCodeNum(result == 0 ? 0 : 2);
        report.setMilDistance("12km");
        ChinaCheckReportTool.getOutInstance().insertBean(report);
    }

    private OBDChinaCheckReportAndDetailAty openFromTheCheckTab() {
        // The check tab is shown on the seeded host first, so the report icon exists to be
        // clicked.
        ChinaScreens.show(host, new MainChinaCheckFragment());
        host.findViewById(R.id.report_text_image_view).performClick();
        // The click only records the started intent; the report activity is then built from that
        // same intent so it receives whatever extras the tab put in.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(OBDChinaCheckReportAndDetailAty.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(OBDChinaCheckReportAndDetailAty.class, started).setup().get();
    }

    private static void tap(ListView list, int position) {
        // performItemClick needs a row view, so getView with a null convertView inflates a fresh
        // one; the position doubles as the item id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void reportListShowsTheCurrentCarsReportsNewestFirst() {
        OBDChinaCheckReportAndDetailAty activity = openFromTheCheckTab();
        ListView list = activity.findViewById(R.id.listView);
        // Two rows, not three: the report stored under currentVehicle + 1 is left out.
        assertEquals(2, list.getAdapter().getCount());

        tap(list, 0);
        // The detail opens as a dialog, so the test polls up to 5000 ms for a dialog holding the
        // VIN view before reading fields from it.
        Dialog detail = TestApp.awaitDialogWith(R.id.report_vin, 5000);
        assertEquals("LSVAU2180N2000002", ((TextView) detail.findViewById(R.id.report_vin)).getText().toString());
        assertEquals("检测结果:不合格", ((TextView) detail.findViewById(R.id.report_result)).getText().toString());
        assertEquals("2", ((TextView) detail.findViewById(R.id.report_code)).getText().toString());
    }

    @Test
    @Config(shadows = ShadowPdfDocument.class)
    public void reportDetailIsSharedAsPdf() throws Exception {
        OBDChinaCheckReportAndDetailAty activity = openFromTheCheckTab();
        tap((ListView) activity.findViewById(R.id.listView), 0);
        // Storage is allowed before the save button is pressed; the PDF itself goes through
        // ShadowPdfDocument, installed by the @Config above.
        TestApp.allowStorage();
        TestApp.awaitDialogWith(R.id.saveButton, 5000).findViewById(R.id.saveButton).performClick();
        TestApp.assertSharedPdf(activity);
    }

    @Test
    public void selectedReportsAreDeletedAfterConfirming() {
        OBDChinaCheckReportAndDetailAty activity = openFromTheCheckTab();
        ListView list = activity.findViewById(R.id.listView);

        // The edit button switches the list into selection mode, so the following tap marks the
        // newest report for deletion.
        activity.findViewById(R.id.editBtnLayout).performClick();
        tap(list, 0);
        activity.findViewById(R.id.image_delete).performClick();
        TestApp.awaitDialogWith(CONFIRM_OK, 5000).findViewById(CONFIRM_OK).performClick();

        // The list keeps the current vehicle's other report, while querryAll over all vehicles
        // still holds two rows: that report and the one of the other vehicle.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(2, ChinaCheckReportTool.getOutInstance().querryAll().size());
        // None of the remaining rows may carry the failing report's VIN, proving the deleted row
        // was the one at position 0.
        for (ChinaCheckReportL left : ChinaCheckReportTool.getOutInstance().querryAll()) {
            assertEquals(false, "LSVAU2180N2000002".equals(left.getVinNum()));
        }
    }

    @Test
    public void recordHistoryOpensOneRecordsPage() {
        Intent intent = new Intent(host, MainFregmentReplaceActivity.class);
        // Key 6 makes the replace activity show the record history fragment, as the class comment
        // describes.
        intent.putExtra("intentKey", 6);
        MainFregmentReplaceActivity history = Robolectric.buildActivity(MainFregmentReplaceActivity.class, intent)
                .setup().get();
        ListView list = history.findViewById(R.id.list_view);
        // The history list is filtered to the current vehicle in the same way, giving the same two
        // rows.
        assertEquals(2, list.getAdapter().getCount());

        // Position 1 is the older, passing report, so the record page must show its VIN, its time
        // with the "检测时间:" prefix, a pass result and the 12km mileage.
        tap(list, 1);
        Intent started = shadowOf(history).getNextStartedActivity();
        assertEquals(ChinaCheckRecordDetailActivity.class.getName(), started.getComponent().getClassName());
        ChinaCheckRecordDetailActivity page = Robolectric.buildActivity(ChinaCheckRecordDetailActivity.class, started)
                .setup().get();
        assertEquals("LSVAU2180N2000001", ((TextView) page.findViewById(R.id.report_vin_text)).getText().toString());
        assertEquals("检测时间:2026-01-02 10:00:00", ((TextView) page.findViewById(R.id.time_text)).getText().toString());
        assertEquals("检测结果:合格", ((TextView) page.findViewById(R.id.result_text)).getText().toString());
        assertEquals("12km", ((TextView) page.findViewById(R.id.mil_distance_text)).getText().toString());
    }

    @Test
    @Config(shadows = ShadowPdfDocument.class)
    public void recordPageIsSharedAsPdf() throws Exception {
        // The record page takes a stored row id under the extra name "position"; the first row of
        // querryAll supplies an id that exists.
        long id = ChinaCheckReportTool.getOutInstance().querryAll().get(0).getId();
        ChinaCheckRecordDetailActivity page = Robolectric.buildActivity(ChinaCheckRecordDetailActivity.class,
                new Intent(host, ChinaCheckRecordDetailActivity.class).putExtra("position", id)).setup().get();
        TestApp.allowStorage();
        page.findViewById(R.id.save_button).performClick();
        TestApp.assertSharedPdf(page);
    }
}
