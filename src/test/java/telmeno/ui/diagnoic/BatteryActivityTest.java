/*
 * Robolectric test of the battery screen against the CarLink car, whose battery line sets the
 * first voltage the screen shows. It waits for that voltage, starts the cranking test through its
 * confirm dialog, then waits for the duration text to change and checks the units of the results.
 */
package telmeno.ui.diagnoic;

import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import telmeno.R;
import telmeno.ui.battery.BatteryActivity;
import telmeno.server.TestApp;

/**
 * BatteryActivity (home grid tile 7): the live voltage, then the cranking test with its chart
 * values.
 */
@RunWith(RobolectricTestRunner.class)
public class BatteryActivityTest {

    @Test
    public void showsTheVoltageAndRunsTheCrankingTest() throws Exception {
        CarLink.connected(CarLink.CAR);
        final BatteryActivity screen = Robolectric.buildActivity(BatteryActivity.class).setup().get();
        // 12.40 V follows from battery=12.4 in CarLink.CAR, shown with two decimals and a V unit.
        TestApp.until("the live voltage", DiagnosticsActivityTest.shown(screen, R.id.tv_voltage_value, "12.40 V"));

        screen.findViewById(R.id.ftn_check).performClick();
        // The check button opens a confirm dialog, and only its confirm button starts the cranking
        // test.
        ShadowDialog.getLatestDialog().findViewById(R.id.ftn_confirm).performClick();

        // The duration text is captured before the test runs, so the wait ends on any change,
        // whatever placeholder the screen showed first.
        final String before = DiagnosticsActivityTest.text(screen, R.id.tv_duration_value);
        TestApp.until("the test result", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return !before.equals(DiagnosticsActivityTest.text(screen, R.id.tv_duration_value));
            }
        });
        // Only the units are checked, because the measured numbers come from the simulation.
        assertTrue(DiagnosticsActivityTest.text(screen, R.id.tv_duration_value).endsWith("ms"));
        assertTrue(DiagnosticsActivityTest.text(screen, R.id.tv_voltage_value_low).endsWith("V"));
    }
}
