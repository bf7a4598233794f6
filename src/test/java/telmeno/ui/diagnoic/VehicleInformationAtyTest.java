package telmeno.ui.diagnoic;

import static org.junit.Assert.assertEquals;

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

    @Test
    public void showsVinCalibrationIdsAndCvns() throws Exception {
        CarLink.connected(CarLink.CAR);
        VehicleInformationAty screen = Robolectric.buildActivity(VehicleInformationAty.class).setup().get();

        TestApp.until("the VIN", DiagnosticsActivityTest.shown(screen, VIN_TEXT, "WVWZZZ1KZAW000123"));

        ListViewNoDividingline calids = screen.findViewById(CALID_LIST);
        assertEquals("CAL0001", calids.getAdapter().getItem(0));
        ListViewNoDividingline cvns = screen.findViewById(CVN_LIST);
        assertEquals("0A1B2C3D", cvns.getAdapter().getItem(0));
    }
}
