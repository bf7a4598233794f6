/*
 * Covers the "more functions" menu and the freeze frame, O2 sensor and mode 06 screens it leads
 * to. The screens that read from the car are opened on a connected simulated link and judged by
 * their result lists filling; the menu tests check which activity a row starts, or that none
 * starts while the device log is recording. listFilled is the shared wait condition for the list
 * screens.
 */
package telmeno.ui.diagnoic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.diag.decode.PrefsUtil;
import telmeno.R;
import telmeno.dal.FreemCodeTool;
import telmeno.ui.morefunction.FreezeChinaAty;
import telmeno.ui.morefunction.ModeSixChinaAty;
import telmeno.ui.morefunction.MoreFunctionAty;
import telmeno.ui.morefunction.OtwoChinaAty;
import telmeno.server.TestApp;

/**
 * The "more functions" menu and its freeze frame, O2 sensor and mode 06 screens.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreFunctionScreensTest {

    /**
     * Polls a list until it has an adapter with at least one row; an adapter set but still empty
     * keeps the wait going.
     */
    private static BooleanSupplier listFilled(final ListView list) {
        return new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return list.getAdapter() != null && list.getAdapter().getCount() > 0;
            }
        };
    }

    @Test
    public void freezeFrameIsListedAndSaved() throws Exception {
        CarLink.connected(CarLink.CAR);
        FreezeChinaAty screen = Robolectric.buildActivity(FreezeChinaAty.class).setup().get();

        TestApp.until("the freeze frame", listFilled((ListView) screen.findViewById(R.id.result_list)));

        // Exactly one freeze frame record is saved, so a screen that saved once per row or not at
        // all would fail here.
        assertEquals(1, FreemCodeTool.getOutInstance().querryAll().size());
    }

    @Test
    public void oxygenSensorAndModeSixResultsAreListed() throws Exception {
        CarLink.connected(CarLink.CAR);
        OtwoChinaAty o2 = Robolectric.buildActivity(OtwoChinaAty.class).setup().get();
        TestApp.until("the O2 sensor tests", listFilled((ListView) o2.findViewById(R.id.mode6_result_list)));

        // The mode 06 screen is opened after the O2 screen is done and uses the same list id,
        // looked up on its own activity.
        ModeSixChinaAty six = Robolectric.buildActivity(ModeSixChinaAty.class).setup().get();
        TestApp.until("the mode 06 tests", listFilled((ListView) six.findViewById(R.id.mode6_result_list)));
    }

    @Test
    public void menuOpensTheFreezeFrameScreen() throws Exception {
        CarLink.offline();
        MoreFunctionAty menu = Robolectric.buildActivity(MoreFunctionAty.class).setup().get();

        // The menu is opened offline; starting the freeze frame screen from its row needs no link.
        menu.findViewById(R.id.freeze_layout).performClick();

        // Robolectric records started activities instead of launching them; the next one is read
        // back to check its class.
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(FreezeChinaAty.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void whileTheDeviceLogRecordsTheBatteryTestStaysClosed() throws Exception {
        CarLink.connected(CarLink.CAR);
        // Sets the stored flag that marks the device log as recording before the menu opens.
        PrefsUtil.putPref(RuntimeEnvironment.getApplication(), "feedbackrecord", Boolean.TRUE);
        MoreFunctionAty menu = Robolectric.buildActivity(MoreFunctionAty.class).setup().get();
        // Empties the queue of started activities so the later null check concerns only the
        // battery click.
        while (shadowOf(menu).getNextStartedActivity() != null) {
            // nothing is started at open; drained for clarity
        }

        menu.findViewById(R.id.battery_layout).performClick();

        // While recording, the battery row starts nothing and a dialog is shown instead.
        assertNull(shadowOf(menu).getNextStartedActivity());
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }
}
