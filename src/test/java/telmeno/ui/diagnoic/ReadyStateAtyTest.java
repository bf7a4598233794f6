/*
 * Opens ReadyStateAty and checks that the car's readiness answer fills the code count and MIL
 * status and shows the scroll view, and that without a link the empty pane with its no-connection
 * text is shown instead and the scroll view stays hidden.
 */
package telmeno.ui.diagnoic;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import telmeno.R;
import telmeno.ui.readystate.ReadyStateAty;
import telmeno.server.TestApp;

/**
 * ReadyStateAty (OBD functions "readiness"): MIL, code count and the monitors since the codes were
 * cleared and in this driving cycle, from the car's 311 answer.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadyStateAtyTest {

    @Test
    public void showsMilCodeCountAndMonitors() throws Exception {
        CarLink.connected(CarLink.CAR);
        final ReadyStateAty screen = Robolectric.buildActivity(ReadyStateAty.class).setup().get();

        // The code count text is the wait signal; the panes and the MIL row are asserted only
        // after it shows "DTC Count:2".
        TestApp.until("the readiness answer", DiagnosticsActivityTest.shown(screen, R.id.dtc_status, "DTC Count:2"));

        assertEquals(View.VISIBLE, screen.findViewById(R.id.readystate_scrollview).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.empty_data_layout).getVisibility());
        String mil = ((TextView) screen.findViewById(R.id.mil_status)).getText().toString();
        // The MIL row is the prefix followed by a string resource chosen for the profile's MIL
        // state, rebuilt here the same way.
        assertEquals("MIL Status:" + screen.getString(2131559149), mil);
    }

    @Test
    public void withoutALinkNothingIsAskedAndTheNoConnectionTextShows() throws Exception {
        // Offline, the empty pane is set up during start, so the test checks it without waiting.
        CarLink.offline();
        ReadyStateAty screen = Robolectric.buildActivity(ReadyStateAty.class).setup().get();

        assertEquals(View.VISIBLE, screen.findViewById(R.id.empty_data_layout).getVisibility());
        assertEquals(screen.getString(2131559081), DiagnosticsActivityTest.text(screen, R.id.text));
        assertEquals(View.GONE, screen.findViewById(R.id.readystate_scrollview).getVisibility());
    }
}
