/*
 * Robolectric tests that save records through the app's own saving code, or through a DAO insert
 * for the whole-car scan, then open the matching records list with MainFregmentReplaceActivity's
 * intentKey extra. They click the first row and build the detail activity from the intent the list
 * started. The delete tests confirm the action dialog, idle the main looper, and check three
 * things together: the detail screen is finishing, its table is empty, and the already-built list
 * shows zero rows. The share tests skip the list and open a detail screen directly by record id,
 * the way open does. Every test first connects the CarLink car, because the records are listed for
 * the current vehicle.
 */
package telmeno.ui.diagnoic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import telmeno.R;
import telmeno.dal.DiaRecordTool;
import telmeno.dal.DiagnoicReportTool;
import telmeno.dal.FreemCodeTool;
import telmeno.dal.SelectItem;
import telmeno.dal.SpecialAllCarTestL;
import telmeno.dal.SpecialAllCarTestTool;
import telmeno.host.ShadowPdfDocument;
import telmeno.logic.VehicleConnectionManager;
import telmeno.ui.AllCar3310TestReportDetail;
import telmeno.logic.DataInitializer;
import telmeno.ui.MainFregmentReplaceActivity;
import telmeno.server.TestApp;

/**
 * The trouble code records (MainFregmentReplaceActivity intentKey 2): the reads saved for the
 * current vehicle listed, one opened with its three sections, and deleted from its detail screen;
 * each kind of record shared from its detail screen as a PDF.
 */
@RunWith(RobolectricTestRunner.class)
public class DiagnosticRecordsTest {

    /** Confirm button of VehicleConnectionManager.showActionDialog. */
    private static final int CONFIRM_OK = 2131233546;

    /**
     * Builds one group's items from flat triples of code, define and detail. For example, codes(1,
     * "P0301", "Cylinder 1 misfire", "ignition") gives one item in group 1, and codes(3) with no
     * strings gives an empty group; the string count must be a multiple of three.
     */
    private static ArrayList<SelectItem> codes(int group, String... codeDefineDetail) {
        ArrayList<SelectItem> list = new ArrayList<>();
        // Steps three strings at a time, one triple per SelectItem.
        for (int i = 0; i < codeDefineDetail.length; i += 3) {
            list.add(new SelectItem(codeDefineDetail[i], codeDefineDetail[i + 1], group, codeDefineDetail[i + 2]));
        }
        return list;
    }

    /** As the maker-level diagnosis saves a whole-car scan (Special3310CarAty, device type 1). */
    private static long allCarScan() throws Exception {
        CarLink.connected(CarLink.CAR);
        // Built by hand with the current vehicle number so the vehicle's records list shows it;
        // the two top entries become the two rows checked in allCarReportIsListedOpenedAndDeleted.
        SpecialAllCarTestL scan = new SpecialAllCarTestL().setTime("2026-12-15 07:00:00")
                .setVehicleNum(VehicleConnectionManager.getInstance().getVehicleNum2())
                .setTopId(Arrays.asList(1, 2)).setTopLb(Arrays.asList("Engine", "Gearbox"))
                .setTopSysName(Arrays.asList("ECM", "TCM")).setTopVa(Arrays.asList(0, 1));
        // The device type is set on its own after the chained setters.
        scan.setDeviceOemType(1);
        SpecialAllCarTestTool.getOutInstance().insertBean(scan);
        // The id is read after insertBean and is what open passes to the detail screen.
        return scan.getId();
    }

    /** A record's detail screen as its list opens it. */
    private static <T extends Activity> T open(Class<T> screen, long id) {
        // The record id goes in the position extra, which is also how the share and deleted-record
        // tests reach a detail screen without the list.
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("position", id)).setup().get();
    }

    /** Storage allowed, the screen's share control pressed: its report goes out as a PDF. */
    private static void sharesPdf(Activity screen, int share) throws Exception {
        // Storage is allowed before the click so the PDF can be written.
        TestApp.allowStorage();
        screen.findViewById(share).performClick();
        TestApp.assertSharedPdf(screen);
    }

    @Test
    public void savedReadIsListedOpenedAndDeleted() throws Exception {
        CarLink.connected(CarLink.CAR);
        // One stored code, one pending code and an empty permanent group, which the detail screen
        // counts as 1, 1 and 0 below.
        DataInitializer.saveDiaRecord(codes(1, "P0301", "Cylinder 1 misfire", "ignition"),
                codes(2, "P0171", "System too lean", "vacuum leak"), codes(3), "VW");

        Intent records = new Intent(RuntimeEnvironment.getApplication(), MainFregmentReplaceActivity.class);
        // intentKey 2 opens the trouble code records; the other tests use 3 for freeze frames, 4
        // for self-check reports, 5 for whole-car reports and 9 for 3310 reads.
        records.putExtra("intentKey", 2);
        MainFregmentReplaceActivity list = Robolectric.buildActivity(MainFregmentReplaceActivity.class, records)
                .setup().get();
        ListView rows = list.findViewById(R.id.trouble_code_list);
        assertEquals(1, rows.getAdapter().getCount());

        // The row click only queues the detail intent, which is taken and built into the real
        // screen next.
        shadowOf(rows).performItemClick(0);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(DiagnoicRecordDetailActivity.class.getName(), open.getComponent().getClassName());
        DiagnoicRecordDetailActivity detail = Robolectric.buildActivity(DiagnoicRecordDetailActivity.class, open)
                .setup().get();
        assertEquals("1", DiagnosticsActivityTest.text(detail, R.id.count_text_one));
        assertEquals("1", DiagnosticsActivityTest.text(detail, R.id.count_text_two));
        assertEquals("0", DiagnosticsActivityTest.text(detail, R.id.count_text_three));
        // The maker label ends with the maker passed to saveDiaRecord, after a colon.
        assertTrue(DiagnosticsActivityTest.text(detail, R.id.maker_text).endsWith(":VW"));

        // Pressing the item layout asks for confirmation through showActionDialog's dialog before
        // anything is deleted.
        detail.findViewById(R.id.item_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(CONFIRM_OK).performClick();
        // Idling lets the delete and the finish that follow the confirm run before the checks.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertTrue(detail.isFinishing());
        assertEquals(0, DiaRecordTool.getOutInstance().querryAll().size());
        // The list activity built before the delete also drops to zero rows, so the test covers
        // the list refreshing as well as the table.
        assertEquals(0, rows.getAdapter().getCount());
    }

    @Test
    public void savedFreezeFrameIsListedOpenedAndDeleted() throws Exception {
        CarLink.connected(CarLink.CAR);
        ArrayList<SelectItem> frame = new ArrayList<>();
        // Two frame items, each with a unit, give the two rows asserted on the detail list.
        frame.add(new SelectItem("Engine RPM", "4000", 12).setUnit("rpm"));
        frame.add(new SelectItem("Coolant temperature", "70", 5).setUnit("C"));
        DataInitializer.saveFreemCode(frame);

        Intent records = new Intent(RuntimeEnvironment.getApplication(), MainFregmentReplaceActivity.class);
        records.putExtra("intentKey", 3);
        MainFregmentReplaceActivity list = Robolectric.buildActivity(MainFregmentReplaceActivity.class, records)
                .setup().get();
        ListView rows = list.findViewById(R.id.dtc_listView);
        assertEquals(1, rows.getAdapter().getCount());

        shadowOf(rows).performItemClick(0);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(FreemcodeRecordDetailActivity.class.getName(), open.getComponent().getClassName());
        FreemcodeRecordDetailActivity detail = Robolectric.buildActivity(FreemcodeRecordDetailActivity.class, open)
                .setup().get();
        assertEquals(2, ((telmeno.widget.ListViewNoDividingline) detail.findViewById(R.id.listview)).getAdapter().getCount());

        // The freeze frame detail deletes from its delete icon, through the same confirm dialog.
        detail.findViewById(R.id.delete_icon).performClick();
        ShadowDialog.getLatestDialog().findViewById(CONFIRM_OK).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertTrue(detail.isFinishing());
        assertEquals(0, FreemCodeTool.getOutInstance().querryAll().size());
        assertEquals(0, rows.getAdapter().getCount());
    }

    @Test
    public void recordDeletedSinceItsRowWasShownStillOpensItsDetailScreen() throws Exception {
        CarLink.connected(CarLink.CAR);
        DataInitializer.saveDiaRecord(codes(1, "P0301", "Cylinder 1 misfire", "ignition"), codes(2), codes(3), "VW");
        ArrayList<SelectItem> frame = new ArrayList<>();
        frame.add(new SelectItem("Engine RPM", "4000", 12).setUnit("rpm"));
        DataInitializer.saveFreemCode(frame);
        long read = DiaRecordTool.getOutInstance().querryAll().get(0).getId();
        long freezeFrame = FreemCodeTool.getOutInstance().querryAll().get(0).getId();
        DiaRecordTool.getOutInstance().deleteById(read);
        FreemCodeTool.getOutInstance().deleteById(freezeFrame);

        assertFalse(open(DiagnoicRecordDetailActivity.class, read).isFinishing());
        assertFalse(open(FreemcodeRecordDetailActivity.class, freezeFrame).isFinishing());
    }

    @Test
    public void selfCheckReportIsListedOpenedAndDeleted() throws Exception {
        CarLink.connected(CarLink.CAR);
        final telmeno.ui.selfcheck.VehicleSelfCheckAty scan =
                Robolectric.buildActivity(telmeno.ui.selfcheck.VehicleSelfCheckAty.class).setup().get();
        // Clicking this view starts work that saves one report, which the polling wait below
        // detects.
        scan.findViewById(2131231680).performClick();
        TestApp.until("the saved report", new java.util.function.BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return DiagnoicReportTool.getOutInstance().querryAll().size() == 1;
            }
        });

        Intent records = new Intent(RuntimeEnvironment.getApplication(), MainFregmentReplaceActivity.class);
        records.putExtra("intentKey", 4);
        MainFregmentReplaceActivity list = Robolectric.buildActivity(MainFregmentReplaceActivity.class, records)
                .setup().get();
        ListView rows = list.findViewById(R.id.lv_report);
        assertEquals(1, rows.getAdapter().getCount());

        shadowOf(rows).performItemClick(0);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(DiagnoicReportDetail.class.getName(), open.getComponent().getClassName());
        DiagnoicReportDetail detail = Robolectric.buildActivity(DiagnoicReportDetail.class, open).setup().get();
        // The VIN shown is the one in CarLink.CAR.
        assertEquals(detail.getString(R.string.vin) + "WVWZZZ1KZAW000123", DiagnosticsActivityTest.text(detail, R.id.vin_text));
        // 4 matches the codes in CarLink.CAR's three lists: two stored, one pending and one
        // permanent.
        assertEquals(detail.getString(R.string.code_two) + " 4 " + detail.getString(R.string.trouble_codes),
                DiagnosticsActivityTest.text(detail, R.id.code_right_text));

        detail.findViewById(R.id.delete_imgbutton).performClick();
        ShadowDialog.getLatestDialog().findViewById(CONFIRM_OK).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertTrue(detail.isFinishing());
        assertEquals(0, DiagnoicReportTool.getOutInstance().querryAll().size());
        assertEquals(0, rows.getAdapter().getCount());
    }

    @Test
    public void saved3310ReadIsListedAndOpenedWithItsFaultDetail() throws Exception {
        CarLink.connected(CarLink.CAR);
        ArrayList<SelectItem> stored = new ArrayList<>();
        // A single stored 3310 item with all its detail fields filled.
        stored.add(new SelectItem().setTitle("P0301").setCode("P0301").setDefine("Cylinder 1 misfire")
                .setDomain("Powertrain").setDetail("ignition coil").setLevel(2).setCause("coil")
                .setSymptom("rough idle").setSystem("Engine").setSubSystem("Ignition"));
        // Null as the first argument, one stored code, and empty pending and permanent lists.
        DataInitializer.saveCodeRecord3310(null, stored, new ArrayList<SelectItem>(),
                new ArrayList<SelectItem>(), "VW");

        Intent records = new Intent(RuntimeEnvironment.getApplication(), MainFregmentReplaceActivity.class);
        records.putExtra("intentKey", 9);
        MainFregmentReplaceActivity list = Robolectric.buildActivity(MainFregmentReplaceActivity.class, records)
                .setup().get();
        ListView rows = list.findViewById(R.id.record_listview);
        assertEquals(1, rows.getAdapter().getCount());

        shadowOf(rows).performItemClick(0);
        Intent open = shadowOf(list).getNextStartedActivity();
        // The list sets is3310Device to 1 on the intent, and the same DiagnoicRecordDetailActivity
        // opens it.
        assertEquals(1, open.getIntExtra("is3310Device", 0));
        DiagnoicRecordDetailActivity detail = Robolectric.buildActivity(DiagnoicRecordDetailActivity.class, open)
                .setup().get();
        // 1 stored and 0 pending, from the lists passed to saveCodeRecord3310.
        assertEquals("1", DiagnosticsActivityTest.text(detail, R.id.count_text_one));
        assertEquals("0", DiagnosticsActivityTest.text(detail, R.id.count_text_two));
        assertTrue(DiagnosticsActivityTest.text(detail, R.id.maker_text).endsWith(":VW"));
    }

    @Test
    public void allCarReportIsListedOpenedAndDeleted() throws Exception {
        allCarScan();

        Intent records = new Intent(RuntimeEnvironment.getApplication(), MainFregmentReplaceActivity.class);
        records.putExtra("intentKey", 5);
        MainFregmentReplaceActivity list = Robolectric.buildActivity(MainFregmentReplaceActivity.class, records)
                .setup().get();
        ListView rows = list.findViewById(R.id.listView);
        assertEquals(1, rows.getAdapter().getCount());

        shadowOf(rows).performItemClick(0);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(AllCar3310TestReportDetail.class.getName(), open.getComponent().getClassName());
        AllCar3310TestReportDetail detail = Robolectric.buildActivity(AllCar3310TestReportDetail.class, open)
                .setup().get();
        // Two rows, one for each top entry set in allCarScan.
        assertEquals(2, ((telmeno.widget.ListViewNoDividingline) detail.findViewById(R.id.alllistview))
                .getAdapter().getCount());

        // The whole-car detail deletes from its iv_rum control, through the same confirm dialog.
        detail.findViewById(R.id.iv_rum).performClick();
        ShadowDialog.getLatestDialog().findViewById(CONFIRM_OK).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertTrue(detail.isFinishing());
        assertEquals(0, SpecialAllCarTestTool.getOutInstance().querryAll().size());
        assertEquals(0, rows.getAdapter().getCount());
    }

    @Test
    @Config(shadows = ShadowPdfDocument.class)
    public void savedReadIsSharedAsPdf() throws Exception {
        CarLink.connected(CarLink.CAR);
        DataInitializer.saveDiaRecord(codes(1, "P0301", "Cylinder 1 misfire", "ignition"), codes(2), codes(3), "VW");
        // The only saved row's id is opened directly, without going through the list.
        sharesPdf(open(DiagnoicRecordDetailActivity.class, DiaRecordTool.getOutInstance().querryAll().get(0).getId()),
                R.id.share_button);
    }

    @Test
    @Config(shadows = ShadowPdfDocument.class)
    public void savedFreezeFrameIsSharedAsPdf() throws Exception {
        CarLink.connected(CarLink.CAR);
        ArrayList<SelectItem> frame = new ArrayList<>();
        frame.add(new SelectItem("Engine RPM", "4000", 12).setUnit("rpm"));
        DataInitializer.saveFreemCode(frame);
        sharesPdf(open(FreemcodeRecordDetailActivity.class, FreemCodeTool.getOutInstance().querryAll().get(0).getId()),
                R.id.save_pdf_icon);
    }

    @Test
    @Config(shadows = ShadowPdfDocument.class)
    public void selfCheckReportIsSharedAsPdf() throws Exception {
        CarLink.connected(CarLink.CAR);
        Robolectric.buildActivity(telmeno.ui.selfcheck.VehicleSelfCheckAty.class).setup().get()
                .findViewById(2131231680).performClick();
        // The same wait as in selfCheckReportIsListedOpenedAndDeleted, written as a lambda.
        TestApp.until("the saved report", () -> DiagnoicReportTool.getOutInstance().querryAll().size() == 1);
        sharesPdf(open(DiagnoicReportDetail.class, DiagnoicReportTool.getOutInstance().querryAll().get(0).getId()),
                R.id.share_imgbutton);
    }

    @Test
    @Config(shadows = ShadowPdfDocument.class)
    public void allCarReportIsSharedAsPdf() throws Exception {
        // allCarScan connects the car and returns the inserted id, so the detail screen opens on
        // that record.
        sharesPdf(open(AllCar3310TestReportDetail.class, allCarScan()), R.id.iv_share);
    }
}
