/*
 * Tests of DashViewSettingAty. Each test seeds the store through LiveScreens, takes the first
 * gauge of page 1 from DasTool, and builds the screen with the extras DashboardsView.openSettings
 * would pass. The "status" extra picks the page: 5 is the style page and 2 the range page. View
 * ids are used as raw numbers, as they stand.
 */
package telmeno.ui.realtimedata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import telmeno.dal.DasL;
import telmeno.dal.DasTool;
import telmeno.dal.SaveTool;
import telmeno.ui.LiveScreens;

/**
 * The gauge editor (DashViewSettingAty, opened from a gauge by DashboardsView.openSettings): its
 * style page offers the paid styles 3 and 4 only after a purchase (SaveL.memberBuy of row 1).
 */
@RunWith(RobolectricTestRunner.class)
public class DashViewSettingAtyTest {

    @Test
    public void unpaidStylePageHidesStylesThreeAndFour() {
        LiveScreens.seeded();
        // Precondition: the seeded row 1 has no purchase, so the paid styles must stay hidden.
        assertEquals(0, SaveTool.getOutInstance().getById(1L).getMemberBuy());
        DasL gauge = DasTool.getOutInstance().queryByPageId(1).get(0);

        // As DashboardsView.openSettings(5) opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DashViewSettingAty.class)
                .putExtra("DisplayId", gauge.getId())
                .putExtra("style", gauge.getStyle())
                .putExtra("pidpid", gauge.getPid())
                .putExtra("status", 5);
        // Built from this intent, so the screen sees the same extras it gets in the app.
        DashViewSettingAty screen = Robolectric.buildActivity(DashViewSettingAty.class, intent).setup().get();

        assertEquals(View.VISIBLE, screen.findViewById(2131231192).getVisibility()); // style 0
        assertEquals(View.VISIBLE, screen.findViewById(2131231194).getVisibility()); // style 1
        assertEquals(View.VISIBLE, screen.findViewById(2131231193).getVisibility()); // style 2
        // Styles 3 and 4 are hidden, not disabled, while memberBuy is 0.
        assertEquals(View.GONE, screen.findViewById(2131231191).getVisibility());    // style 3
        assertEquals(View.GONE, screen.findViewById(2131231190).getVisibility());    // style 4
    }

    @Test
    public void rangeWithDecimalMinIsRefusedNotSaved() {
        LiveScreens.seeded();
        DasL gauge = DasTool.getOutInstance().queryByPageId(1).get(0);
        // Kept to show after the refused save that the stored minimum has not changed.
        int storedMin = gauge.getValueMin();

        // The range page, as the gauge's settings open it (status 2).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DashViewSettingAty.class)
                .putExtra("DisplayId", gauge.getId())
                .putExtra("pidpid", gauge.getPid())
                .putExtra("pidmin", 0)
                .putExtra("pidmax", 100)
                .putExtra("status", 2);
        DashViewSettingAty screen = Robolectric.buildActivity(DashViewSettingAty.class, intent).setup().get();

        ((TextView) screen.findViewById(2131231168)).setText("12.5"); // min, as the edit dialog copies it
        screen.findViewById(2131232622).performClick();                // save

        // The screen stays open when the value is refused, and the stored minimum is unchanged.
        assertFalse(screen.isFinishing());
        assertEquals(storedMin, DasTool.getOutInstance().getById(gauge.getId()).getValueMin());
    }
}
