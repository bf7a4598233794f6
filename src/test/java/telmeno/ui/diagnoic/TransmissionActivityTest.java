/*
 * Opens TransmissionActivity on a simulated car that has a second ECU with one stored code,
 * answers the ECU choice, then starts the scan and waits for its progress to reach "100%". The end
 * state is then checked on the status text and on the code count row.
 */
package telmeno.ui.diagnoic;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import telmeno.ui.transmission.TransmissionActivity;
import telmeno.server.TestApp;

/**
 * TransmissionActivity (home grid tile 8): the transmission ECU chosen (105), then the scan chain
 * over it to the end.
 */
@RunWith(RobolectricTestRunner.class)
public class TransmissionActivityTest {

    /** initViews: scan button, status text, progress text, and the code count row. */
    private static final int SCAN_BUTTON = 2131231680;
    private static final int STATUS_TEXT = 2131233693;
    private static final int PROGRESS_TEXT = 2131233695;
    private static final int CODE_COUNT = 2131233829;

    /**
     * Adds the second ECU to the profile's ECU list and gives it one stored code and empty pending
     * and permanent lists; the replace relies on CarLink.CAR containing the text "ecus=7E8".
     */
    private static final String CAR_WITH_GEARBOX = CarLink.CAR.replace("ecus=7E8", "ecus=7E8,7E9")
            + "7E9.stored=P0700\n7E9.pending=\n7E9.permanent=\n";

    @Test
    public void choosesTheTransmissionAndScansIt() throws Exception {
        CarLink link = CarLink.connected(CAR_WITH_GEARBOX);
        final TransmissionActivity screen = Robolectric.buildActivity(TransmissionActivity.class).setup().get();

        // The 300 answer says the car has a gearbox, so opening asks for the transmission ECU
        // (105); a tap then starts the scan over it.
        link.sdk.result(105, 20000);
        screen.findViewById(SCAN_BUTTON).performClick();
        TestApp.until("the end of the scan", DiagnosticsActivityTest.shown(screen, PROGRESS_TEXT, "100%"));

        assertEquals(screen.getString(2131558738), DiagnosticsActivityTest.text(screen, STATUS_TEXT));
        // The count row reads "1" because only the one code of the second ECU is stored, even
        // though the main ECU has codes of its own.
        assertEquals(screen.getString(2131558745) + "1", ((TextView) screen.findViewById(CODE_COUNT)).getText().toString());
    }
}
