/*
 * Tests of AccelerateAndHorsePowerActivity. They feed live readings into the screen with
 * LiveScreens.answer(307, ...) and read the result from the screen's views or from the runs it
 * stores through AccelerPerformanceTool. speedAfter moves both the real clock and the looper's
 * clock forward before each reading. This matters because the screen times the run from
 * System.currentTimeMillis() while its delayed work runs on the looper.
 */
package telmeno.ui.performance.newperformance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import telmeno.dal.AccelerPerformanceL;
import telmeno.dal.AccelerPerformanceTool;
import telmeno.ui.LiveScreens;
import telmeno.widget.DialView;

/**
 * The 0-100 km/h test of the performance screen (AccelerateAndHorsePowerActivity, opened by the
 * home grid and SpecialOBDIIAty): Start, a standstill reading arms the run, the countdown prompt
 * ends, the timer runs from the first moving reading, and the reading of 100 km/h ends the run,
 * whose times are shown and stored. The engine speed is shown on the rpm dial.
 */
@RunWith(RobolectricTestRunner.class)
public class AccelerateAndHorsePowerActivityTest {

    /** A speed reading (pid 18 in the engine's numbering), some time after the previous one. */
    private static void speedAfter(long ms, int kmh) throws InterruptedException {
        // The screen stamps readings with System.currentTimeMillis(); both the real and the
        // looper's clock move on by the same amount.
        Thread.sleep(ms);
        // Runs the looper tasks that fall due in the same span the real clock just moved.
        shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
        LiveScreens.answer(307, LiveScreens.liveValue(18, "" + kmh));
    }

    @Test
    public void zeroToHundredRunTakesItsTimeFromTheSpeedReadings() throws Exception {
        LiveScreens.seeded();
        LiveScreens.connected(RuntimeEnvironment.getApplication());
        // Cleared so querryAll below sees only this run.
        AccelerPerformanceTool.getOutInstance().deleteAll();
        AccelerateAndHorsePowerActivity screen =
                Robolectric.buildActivity(AccelerateAndHorsePowerActivity.class).setup().get();

        // Raw view id, used as it stands.
        screen.findViewById(2131232627).performClick(); // Start
        LiveScreens.answer(307, LiveScreens.liveValue(18, "0"));
        // Four seconds of looper time let the countdown finish, so the next moving reading starts
        // the timer.
        shadowOf(Looper.getMainLooper()).idleFor(4, TimeUnit.SECONDS); // countdown prompt ends

        LiveScreens.answer(307, LiveScreens.liveValue(18, "10")); // the timer starts here
        speedAfter(500, 50);
        // Traced: the timer starts at the 10 km/h reading, and 100 km/h arrives after two 500 ms
        // steps, about 1.0 s. The bounds 0.9 to 1.5 s leave room for scheduling delay.
        speedAfter(500, 100);

        List<AccelerPerformanceL> runs = AccelerPerformanceTool.getOutInstance().querryAll();
        assertEquals(1, runs.size());
        String total = runs.get(0).getAchieve100Totaltime();
        // Cuts everything from the first character that is neither a digit nor a dot, so a value
        // such as "1.02s" becomes "1.02".
        float seconds = Float.parseFloat(total.replaceAll("[^0-9.].*$", ""));
        assertTrue(total, seconds >= 0.9f && seconds <= 1.5f);
        // 20 and 40 km/h were first passed at the 50 km/h reading, 60 and 80 at the 100 km/h one.
        assertEquals(runs.get(0).getAchieve20Totaltime(), runs.get(0).getAchieve40Totaltime());
        assertEquals(runs.get(0).getAchieve60Totaltime(), runs.get(0).getAchieve80Totaltime());
    }

    @Test
    public void rpmDialShowsTheEngineSpeed() throws Exception {
        LiveScreens.seeded();
        LiveScreens.connected(RuntimeEnvironment.getApplication());
        AccelerateAndHorsePowerActivity screen =
                Robolectric.buildActivity(AccelerateAndHorsePowerActivity.class).setup().get();

        // The rpm reading (pid 17) arrives with two decimals.
        LiveScreens.answer(307, LiveScreens.liveValue(17, "2250.00")); // the car answers with decimals

        // The dial's value drops the decimals: "2250.00" is shown as "2250".
        assertEquals("2250", ((DialView) screen.findViewById(2131232404)).value);
    }
}
