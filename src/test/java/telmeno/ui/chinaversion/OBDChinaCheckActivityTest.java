/*
 * Robolectric tests that run the emissions pre-check screen end to end. setUp takes the
 * application and a host activity. openFromTheCheckTab reaches the screen as a user would: it
 * clicks the check tab's button, replays the intent that click queued, and builds the real
 * activity from it. The connected tests set up the dongle and vehicle before opening the screen,
 * because the cover's visibility is checked straight after opening. They then wait for dialogs by
 * view id with long timeouts, since the reads run off the main thread. The offline tests assert
 * that ChinaCheckReportTool's store stays empty.
 */
package telmeno.ui.chinaversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.telmeno.sdk.SdkBehindLicence;
import com.telmeno.sim.SimulatedDongle;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import telmeno.R;
import telmeno.dal.ChinaCheckReportL;
import telmeno.dal.ChinaCheckReportTool;
import telmeno.host.ShadowPdfDocument;
import telmeno.logic.VehicleConnectionManager;
import telmeno.server.TestApp;

/**
 * The emissions pre-check (OBDChinaCheckActivity, opened by the one-key check of the China check
 * tab): mode 09 VIN/CALID/CVN (SDK 318), readiness and MIL (311), MIL distance (308) read from the
 * simulated car (stubs/test/vehicles/default.properties: MIL on, stored codes, CALID and CVN), the
 * lamp question, then the report shown and stored.
 */
@RunWith(RobolectricTestRunner.class)
public class OBDChinaCheckActivityTest {

    private Application app;
    private FragmentActivity host;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Called before each test, so the fragment shown in openFromTheCheckTab always has a host
        // activity.
        host = ChinaScreens.host();
    }

    /** The one-key check of the China check tab opens the check screen. */
    private OBDChinaCheckActivity openFromTheCheckTab() {
        ChinaScreens.show(host, new MainChinaCheckFragment());
        host.findViewById(R.id.check_button).performClick();
        // The click only queues the intent under Robolectric; getNextStartedActivity takes it off
        // the queue so its target can be checked and the screen built from it with whatever extras
        // the tab set.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(OBDChinaCheckActivity.class.getName(), started.getComponent().getClassName());
        // setup() drives create, start and resume, so the screen's views exist when this returns.
        return Robolectric.buildActivity(OBDChinaCheckActivity.class, started).setup().get();
    }

    @Test
    public void checkOfACarWithTheLampOnIsStoredAsFailed() throws Exception {
        // Dongle ready and vehicle linked before the screen opens, because the cover check below
        // runs right after opening.
        SimulatedDongle dongle = SdkBehindLicence.dongleReady(app);
        SdkBehindLicence.vehicleLinked(app, dongle);
        OBDChinaCheckActivity activity = openFromTheCheckTab();
        // Connected, so the not-connected cover stays hidden;
        // notConnectedCoversTheScreenAndReadsNothing checks the opposite case.
        assertEquals(View.GONE, activity.findViewById(R.id.layout_top_Right).getVisibility());

        activity.findViewById(R.id.check).performClick();
        // 318 -> 311 -> 308, then the question whether the lamp is lit with the engine running
        Dialog lamp = TestApp.awaitDialogWith(R.id.bt_no, 30000);
        // Answering yes confirms the lamp is lit with the engine running, the case the test name
        // calls a failed check.
        lamp.findViewById(R.id.bt_yes).performClick();

        // A short wait is enough here because the car reads are already done and only the report
        // dialog remains.
        Dialog report = TestApp.awaitDialogWith(R.id.tv_vin_number, 5000);
        List<ChinaCheckReportL> stored = ChinaCheckReportTool.getOutInstance().querryAll();
        // Exactly one row, so one check run stores one report.
        assertEquals(1, stored.size());
        ChinaCheckReportL row = stored.get(0);
        assertEquals("1HGCM82633A004352", row.getVinNum());
        // Both CALID/CVN support fields are pinned at 0 for this car.
        assertEquals(0, row.getCidcvnSupport());
        assertEquals(0, row.getOnlycvnSupport());
        // Any positive count passes, so the test does not depend on how many codes the simulated
        // car stores.
        assertTrue(row.getCodeNum() > 0);
        // A real result of 1 goes with the failed title asserted on the report dialog below.
        assertEquals(1, row.getRealResult());
        // The stored row is tied to the vehicle number the connection manager holds.
        assertEquals(VehicleConnectionManager.getInstance().getVehicleNum2(), row.getVehicleNum());
        assertEquals("1HGCM82633A004352", ((TextView) report.findViewById(R.id.tv_vin_number)).getText().toString());
        assertEquals("检测结果:不合格", ((TextView) report.findViewById(R.id.title)).getText().toString());
    }

    @Test
    @Config(shadows = ShadowPdfDocument.class)
    public void reportIsSharedAsPdf() throws Exception {
        // Same connected flow as the first test, without the assertions along the way.
        SdkBehindLicence.vehicleLinked(app, SdkBehindLicence.dongleReady(app));
        OBDChinaCheckActivity activity = openFromTheCheckTab();
        activity.findViewById(R.id.check).performClick();
        TestApp.awaitDialogWith(R.id.bt_no, 30000).findViewById(R.id.bt_yes).performClick();
        // Storage is allowed only after the check, just before the share step that writes the PDF.
        TestApp.allowStorage();
        // The share icon sits in the report dialog, so the test waits for that dialog by the
        // icon's own id.
        TestApp.awaitDialogWith(R.id.share_icon, 5000).findViewById(R.id.share_icon).performClick();
        // ShadowPdfDocument, loaded through @Config, lets the PDF be built under Robolectric;
        // assertSharedPdf then checks the share made from this activity.
        TestApp.assertSharedPdf(activity);
    }

    @Test
    public void notConnectedCoversTheScreenAndReadsNothing() {
        // No dongle is set up, so the screen opens unconnected.
        OBDChinaCheckActivity activity = openFromTheCheckTab();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_top_Right).getVisibility());
        activity.findViewById(R.id.check).performClick();
        // A short settle instead of a dialog wait, because nothing is expected to appear; it only
        // lets pending work run before the store is checked.
        TestApp.settle(300);
        assertTrue(ChinaCheckReportTool.getOutInstance().querryAll().isEmpty());
    }

    @Test
    public void lampReportedOffGivesTheResultWithoutReadingTheCar() {
        // Also opened without a dongle, so any result below cannot come from reading the car.
        OBDChinaCheckActivity activity = openFromTheCheckTab();
        // MIL lamp row: second option is "熄灭" (off), which fails the check at once
        activity.findViewById(R.id.relat_bottom_03).performClick();
        // The option dialog is recognised by its tv_03 view, and that same view is then clicked.
        TestApp.awaitDialogWith(R.id.tv_03, 5000).findViewById(R.id.tv_03).performClick();
        // The lamp row shows the chosen answer before check is pressed.
        assertEquals("熄灭", ((TextView) activity.findViewById(R.id.tv_top_03)).getText().toString());

        // With the lamp answered off, pressing check goes straight to a result dialog although no
        // dongle is linked.
        activity.findViewById(R.id.check).performClick();
        Dialog result = TestApp.awaitDialogWith(R.id.text_pass_state, 5000);
        assertNotNull(result);
        assertEquals("检测结果:故障指示器异常", ((TextView) result.findViewById(R.id.text_pass_state)).getText().toString());
        // Unlike the failed check in the first test, this result stores no report row.
        assertTrue(ChinaCheckReportTool.getOutInstance().querryAll().isEmpty());
    }
}
