/*
 * Opens EvapAvtivity on a connected simulated car and waits for the EVAP test it runs at start;
 * the first result text reaching the not-faulty string ends the wait, then the third result and
 * the pass and partial icons are checked.
 */
package telmeno.ui.diagnoic;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import telmeno.R;
import telmeno.ui.evap.EvapAvtivity;
import telmeno.server.TestApp;

/**
 * EvapAvtivity (home grid tile 10): the EVAP test run at open; a car that passes both parts shows
 * both results as not faulty and the pass icon.
 */
@RunWith(RobolectricTestRunner.class)
public class EvapAvtivityTest {

    @Test
    public void passedTestShowsBothResultsAsNotFaulty() throws Exception {
        CarLink.connected(CarLink.CAR);
        EvapAvtivity screen = Robolectric.buildActivity(EvapAvtivity.class).setup().get();
        String notFaulty = screen.getString(R.string.o22monitor_faulty_not);

        // Polls the first result text through the shared helper; the second result is asserted
        // only once the first has arrived.
        TestApp.until("the EVAP result", DiagnosticsActivityTest.shown(screen, R.id.tv_content1, notFaulty));

        assertEquals(notFaulty, DiagnosticsActivityTest.text(screen, R.id.tv_content3));
        // A full pass shows the pass icon and hides the partial one; both visibilities are
        // asserted so a mixed result would fail.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ic_ok).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ic_partial).getVisibility());
    }
}
