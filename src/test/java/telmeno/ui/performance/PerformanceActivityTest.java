package telmeno.ui.performance;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import telmeno.R;
import telmeno.logic.AppSettings;
import telmeno.server.TestApp;
import telmeno.ui.LiveScreens;
import telmeno.widget.DialView;
import telmeno.widget.util.UnitConverter;

/**
 * The acceleration/braking performance screen (PerformanceActivity with its PerformanceFragment):
 * in imperial units the speed dial's 0-200 km/h range and the 60 km/h default targets are shown
 * in mph, and a typed target is read as mph. (Robolectric clears the prefs between tests, so
 * the unit choice needs no restoring.)
 */
@RunWith(RobolectricTestRunner.class)
public class PerformanceActivityTest {

    @Test
    public void imperialUnitsSetTheDialRangeAndTargetsInMph() {
        LiveScreens.seeded();
        LiveScreens.connected(RuntimeEnvironment.getApplication());
        AppSettings.setUnitStandard(RuntimeEnvironment.getApplication(), 1);
        PerformanceActivity screen = Robolectric.buildActivity(PerformanceActivity.class).setup().get();

        DialView speedDial = screen.findViewById(R.id.speedtelemetry);
        assertEquals((float) UnitConverter.kmhToMph(200), speedDial.maxValue, 0.01f);
        // 60 km/h is about 37 mph
        assertEquals("37", ((TextView) screen.findViewById(R.id.end_speed)).getText().toString());
        assertEquals("37", ((TextView) screen.findViewById(R.id.break_speed)).getText().toString());

        // A typed 0-50 mph run is taken in mph on Start and kept in km/h: 50 mph is 80 km/h.
        ((TextView) screen.findViewById(R.id.begin_speed)).setText("0");
        ((TextView) screen.findViewById(R.id.end_speed)).setText("50");
        screen.findViewById(R.id.btn_start_stop_one).performClick();
        assertEquals(80, (int) TestApp.field(TestApp.field(screen, "mSummaryFragment"), "maxSpeed"));
    }
}
