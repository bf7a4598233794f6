/*
 * Opens VehicleSelfCheckAty on a connected simulated car, presses its scan button once and waits
 * until exactly one diagnostic report is saved; the status text and the first stored code in that
 * report are then checked.
 */
package telmeno.ui.diagnoic;

import static org.junit.Assert.assertEquals;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import telmeno.dal.DiagnoicReportL;
import telmeno.dal.DiagnoicReportTool;
import telmeno.ui.selfcheck.VehicleSelfCheckAty;
import telmeno.server.TestApp;

/**
 * VehicleSelfCheckAty (OBD functions "self-check"): the whole scan chain from one tap, ending in
 * a saved report.
 */
@RunWith(RobolectricTestRunner.class)
public class VehicleSelfCheckAtyTest {

    /** initViews: the scan button and the status text under it. */
    private static final int SCAN_BUTTON = 2131231680;
    private static final int STATUS_TEXT = 2131233693;

    @Test
    public void oneTapScansTheCarAndSavesTheReport() throws Exception {
        CarLink.connected(CarLink.CAR);
        final VehicleSelfCheckAty screen = Robolectric.buildActivity(VehicleSelfCheckAty.class).setup().get();

        screen.findViewById(SCAN_BUTTON).performClick();
        // A saved report is the end signal here, not the progress text, so the status check below
        // runs after the whole scan has been written.
        TestApp.until("the saved report", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return DiagnoicReportTool.getOutInstance().querryAll().size() == 1;
            }
        });

        assertEquals(screen.getString(2131558738), DiagnosticsActivityTest.text(screen, STATUS_TEXT));
        DiagnoicReportL report = DiagnoicReportTool.getOutInstance().querryAll().get(0);
        // The report's first code list starts with the same first stored code the other screens
        // read.
        assertEquals("P0301", report.getCodeOneOne().get(0));
    }
}
