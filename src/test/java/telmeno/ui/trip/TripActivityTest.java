/*
 * Checks the trip screen by feeding it simulated results. Each test seeds the data, marks the
 * dongle connected and builds the activity. It then posts SDK result 307 for a live value of one
 * pid, or 203 for the link status. The start control and the readouts sit inside the screen's
 * pager, so they are reached as private fields through TestApp.field. speedAfter moves real time
 * and the main looper's clock forward by the same gap before each speed reading arrives.
 */
package telmeno.ui.trip;

import static org.junit.Assert.assertEquals;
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

import telmeno.dal.TripTool;
import telmeno.logic.AppSettings;
import telmeno.server.TestApp;
import telmeno.ui.LiveScreens;

/**
 * The trip computer (TripActivity, opened by the home grid and SpecialOBDIIAty): once a trip is
 * started, each speed reading adds speed x time since the previous reading to the trip distance;
 * in imperial units the figures are shown in mph, miles and °F.
 */
@RunWith(RobolectricTestRunner.class)
public class TripActivityTest {

    /** A speed reading (pid 0x12) some time after the previous one; see the 0-100 test. */
    private static void speedAfter(long ms, int kmh) throws InterruptedException {
        // The sleep lets wall time pass, and idleFor advances the looper by the same amount and
        // runs whatever fell due. Whichever clock the screen measures the gap with, it sees about
        // ms.
        Thread.sleep(ms);
        shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
        LiveScreens.answer(307, LiveScreens.liveValue(0x12, "" + kmh));
    }

    private static String shown(TripActivity screen, String field) {
        // This reads a private TextView field of the screen by its name.
        return ((TextView) TestApp.field(screen, field)).getText().toString();
    }

    @Test
    public void startedTripAddsUpDistanceFromSpeedReadings() throws Exception {
        LiveScreens.seeded();
        LiveScreens.connected(RuntimeEnvironment.getApplication());
        TripActivity screen = Robolectric.buildActivity(TripActivity.class).setup().get();

        // The pages sit in a pager; the start button and the distance are its fields.
        ((View) TestApp.field(screen, "statusLayoutOne")).performClick(); // start the trip
        // This first reading after the start has no earlier one before it. The two readings that
        // follow, each 500 ms later, are the ones with a gap to measure.
        LiveScreens.answer(307, LiveScreens.liveValue(0x12, "36"));
        speedAfter(500, 36);
        speedAfter(500, 36);

        // 36 km/h is taken as 0.28 * 36 = 10.08 m/s, for about one second: about 10 m.
        String shown = ((TextView) TestApp.field(screen, "distanceText")).getText().toString();
        // The distance is shown as whole metres with an "m" suffix. The range 9 to 14 leaves room
        // for the sleeps to run over 500 ms.
        assertTrue(shown, shown.matches("\\d+m"));
        int metres = Integer.parseInt(shown.substring(0, shown.length() - 1));
        assertTrue(shown, metres >= 9 && metres <= 14);
    }

    @Test
    public void imperialTripShowsMphMilesAndFahrenheit() throws Exception {
        LiveScreens.seeded();
        LiveScreens.connected(RuntimeEnvironment.getApplication());
        // Unit standard 1 selects imperial units for the whole screen.
        AppSettings.setUnitStandard(RuntimeEnvironment.getApplication(), 1);
        AppSettings.setEnableAlarm(RuntimeEnvironment.getApplication(), false); // no over-speed prompt
        TripActivity screen = Robolectric.buildActivity(TripActivity.class).setup().get();

        ((View) TestApp.field(screen, "statusLayoutOne")).performClick(); // start the trip
        // The car answers in the chosen units: 190 °F coolant, 200 mph.
        LiveScreens.answer(307, LiveScreens.liveValue(0x06, "190"));
        // Two 1-second gaps at 200 mph follow. 200 mph is 321.9 km/h, and 0.28 x 321.9 = 90.1 m/s;
        // over 2 s that gives about the 180 m stated below.
        speedAfter(1000, 200);
        speedAfter(1000, 200);

        // The maximum speed is a bare number, while the average carries the "mph" unit.
        assertEquals("200", shown(screen, "maxSpeedText"));
        assertEquals("200mph", shown(screen, "avgSpeedText"));
        assertEquals("190°F", shown(screen, "maxWaterText"));
        // about 180 m: 0.1 mile, where the kilometres would read 0.2
        float metres = TestApp.field(screen, "tripDistance");
        String distance = shown(screen, "distanceText");
        assertTrue(distance, distance.endsWith("mile"));
        // The raw metre field is divided by 1609.3 to get miles, with 0.05 allowed for the rounded
        // display: 180 m is 0.112 mile, shown as 0.1.
        assertEquals(distance, metres / 1609.3f, Float.parseFloat(distance.replace("mile", "")), 0.05f);
    }

    @Test
    public void linkLostWithNoTripStartedStoresNoTrip() throws Exception {
        LiveScreens.seeded();
        LiveScreens.connected(RuntimeEnvironment.getApplication());
        // The count is taken before the screen opens, so the check compares against whatever trips
        // the seeding left.
        int before = TripTool.getOutInstance().quarryAll().size();
        Robolectric.buildActivity(TripActivity.class).setup().get();

        LiveScreens.answer(203, "{\"status\":0}"); // the link drops before any trip is started

        // With no trip started, the link loss must leave the trip table exactly as it was.
        assertEquals(before, TripTool.getOutInstance().quarryAll().size());
    }
}
