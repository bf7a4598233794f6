/*
 * setUp seeds the tables through LiveScreens.seeded and takes the current vehicle number, and each
 * test inserts one record for that vehicle, giving the records list a first row. firstReport opens
 * MainFregmentReplaceActivity with an intentKey, taps row 0 of the given list and builds whatever
 * activity the started intent names. Each test then clicks the report's export view and
 * TestApp.assertSharedPdf checks the share. The class runs with ShadowPdfDocument registered as a
 * Robolectric shadow.
 */
package telmeno.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import telmeno.R;
import telmeno.dal.AccelerPerformanceL;
import telmeno.dal.AccelerPerformanceTool;
import telmeno.dal.TripL;
import telmeno.dal.TripTool;
import telmeno.host.ShadowPdfDocument;
import telmeno.logic.VehicleConnectionManager;
import telmeno.server.TestApp;

/**
 * The stored trips and 0-100 runs (MainFregmentReplaceActivity keys 7 and 8, as TripActivity and
 * AccelerateAndHorsePowerActivity open them): a row opens its report, which is shared as a PDF.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPdfDocument.class)
public class TripAndRunReportsTest {

    private long car;

    @Before
    public void setUp() {
        LiveScreens.seeded();
        // Records are inserted with this number, so they belong to the vehicle the screens treat
        // as current.
        car = VehicleConnectionManager.getInstance().getVehicleNum2();
    }

    /** The report that the first row of the records (intentKey) opens, with the storage allowed. */
    private static Activity firstReport(int intentKey, int list) throws Exception {
        MainFregmentReplaceActivity records = Robolectric.buildActivity(MainFregmentReplaceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainFregmentReplaceActivity.class)
                        .putExtra("intentKey", intentKey)).setup().get();
        // The report class is taken from the intent the row click starts, not named here.
        shadowOf((ListView) records.findViewById(list)).performItemClick(0);
        Intent open = shadowOf(records).getNextStartedActivity();
        // Granted before the report is built, so it is in place when the export runs.
        TestApp.allowStorage();
        // asSubclass fails at once if the started component is not an Activity.
        return Robolectric.buildActivity(Class.forName(open.getComponent().getClassName())
                .asSubclass(Activity.class), open).setup().get();
    }

    @Test
    public void tripReportIsSharedAsPdf() throws Exception {
        // One trip for the current vehicle gives the trip list its row 0.
        TripTool.getOutInstance().insertBean(new TripL().setId(null).setStartTime(1765782000000L).setEndTime(600000L)
                .setDistance("5km").setMaxSpeed("60km/h").setVehicleNum(car).setTime("2026-12-15 07:00:00"));
        Activity report = firstReport(7, 2131231225);
        report.findViewById(2131231615).performClick(); // export
        TestApp.assertSharedPdf(report);
    }

    @Test
    public void runReportIsSharedAsPdf() throws Exception {
        // One run for the current vehicle gives the run list its row 0.
        AccelerPerformanceTool.getOutInstance().insertBean(new AccelerPerformanceL().setId(null)
                .setTime("2026-12-15 07:00:00").setVehicleNum(car).setDistance("80m").setAchieve100Totaltime("6.2s"));
        Activity report = firstReport(8, R.id.lv_record);
        report.findViewById(R.id.iv_output).performClick();
        TestApp.assertSharedPdf(report);
    }
}
