/*
 * Opens VehicleInformationAty on a connected simulated car and checks that the VIN, the first
 * calibration id and the first CVN are shown. The second test makes the link answer with a failed
 * status, checks that the error pane appears, then presses refresh and expects the information
 * back with the error pane hidden and the list pane shown. The VIN text is the wait signal in both
 * tests.
 */
package telmeno.ui.diagnoic;

import static org.junit.Assert.assertEquals;

import android.view.View;

import telmeno.widget.ListViewNoDividingline;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import telmeno.ui.vehicleinformation.VehicleInformationAty;
import telmeno.server.TestApp;

/**
 * VehicleInformationAty (OBD functions "vehicle information"): VIN, calibration ids and CVNs from
 * the car's 320 answer.
 */
@RunWith(RobolectricTestRunner.class)
public class VehicleInformationAtyTest {

    /** initViews: the VIN text, the calibration id list, the CVN list. */
    private static final int VIN_TEXT = 2131233773;
    private static final int CALID_LIST = 2131232025;
    private static final int CVN_LIST = 2131232026;
    private static final int ERROR_PANE = 2131232848;
    private static final int LIST_PANE = 2131232305;
    private static final int REFRESH = 2131231070;

    @Test
    public void showsVinCalibrationIdsAndCvns() throws Exception {
        CarLink.connected(CarLink.CAR);
        VehicleInformationAty screen = Robolectric.buildActivity(VehicleInformationAty.class).setup().get();

        // Waits for the exact VIN of the profile; the lists are read only after it is shown.
        TestApp.until("the VIN", DiagnosticsActivityTest.shown(screen, VIN_TEXT, "WVWZZZ1KZAW000123"));

        ListViewNoDividingline calids = screen.findViewById(CALID_LIST);
        // The adapters hold plain strings, so the items are compared to the text directly.
        assertEquals("CAL0001", calids.getAdapter().getItem(0));
        ListViewNoDividingline cvns = screen.findViewById(CVN_LIST);
        assertEquals("0A1B2C3D", cvns.getAdapter().getItem(0));
    }

    @Test
    public void refreshAfterAFailedAnswerShowsTheInformation() throws Exception {
        CarLink link = CarLink.connected(CarLink.CAR);
        VehicleInformationAty screen = Robolectric.buildActivity(VehicleInformationAty.class).setup().get();
        TestApp.until("the VIN", DiagnosticsActivityTest.shown(screen, VIN_TEXT, "WVWZZZ1KZAW000123"));

        // The error pane is asserted right after this call with no wait, so the failed answer is
        // handled at once.
        link.answer(320, "{\"status\":1}");                        // a failed answer: the error pane
        assertEquals(View.VISIBLE, screen.findViewById(ERROR_PANE).getVisibility());
        // Refresh asks for the same information again, and the link now answers as the profile
        // gives it.
        screen.findViewById(REFRESH).performClick();                 // asks the car again
        TestApp.until("the VIN again", DiagnosticsActivityTest.shown(screen, VIN_TEXT, "WVWZZZ1KZAW000123"));

        // Both panes are checked so a screen that showed the list but kept the error pane would
        // fail.
        assertEquals(View.GONE, screen.findViewById(ERROR_PANE).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(LIST_PANE).getVisibility());
    }
}
