package telmeno.ui.trip;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import telmeno.server.TestApp;
import telmeno.ui.LiveScreens;

/**
 * The trip computer (TripActivity, opened by the home grid and SpecialOBDIIAty): once a trip is
 * started, each speed reading adds speed x time since the previous reading to the trip distance.
 */
@RunWith(RobolectricTestRunner.class)
public class TripActivityTest {

    /** A speed reading (pid 0x12) some time after the previous one; see the 0-100 test. */
    private static void speedAfter(long ms, int kmh) throws InterruptedException {
        Thread.sleep(ms);
        shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
        LiveScreens.answer(307, LiveScreens.liveValue(0x12, "" + kmh));
    }

    @Test
    public void startedTripAddsUpDistanceFromSpeedReadings() throws Exception {
        LiveScreens.seeded();
        LiveScreens.connected(RuntimeEnvironment.getApplication());
        TripActivity screen = Robolectric.buildActivity(TripActivity.class).setup().get();

        // The pages sit in a pager; the start button and the distance are its fields.
        ((View) TestApp.field(screen, "statusLayoutOne")).performClick(); // start the trip
        LiveScreens.answer(307, LiveScreens.liveValue(0x12, "36"));
        speedAfter(500, 36);
        speedAfter(500, 36);

        // 36 km/h is taken as 0.28 * 36 = 10.08 m/s, for about one second: about 10 m.
        String shown = ((TextView) TestApp.field(screen, "distanceText")).getText().toString();
        assertTrue(shown, shown.matches("\\d+m"));
        int metres = Integer.parseInt(shown.substring(0, shown.length() - 1));
        assertTrue(shown, metres >= 9 && metres <= 14);
    }
}
