/*
 * Shows the China OBD tab while the connection preference says the adapter is linked but the car
 * is silent (state 1). It checks that the function grid follows the order stored in settings row
 * 1. It then taps the first tile and picks "skip connecting" in the dialog that follows, expecting
 * the one-code screen to be started without a connection.
 */
package telmeno.ui.chinaversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import telmeno.R;
import telmeno.dal.SaveTool;
import telmeno.server.TestApp;
import telmeno.ui.oneCode.OneCodeAty;
import app.diag.decode.PrefsUtil;

/**
 * The China OBD tab (MainChinaOBDFragment): the function grid in the order stored in the settings
 * row, and a tile tapped while the adapter is linked but the car does not answer (state 1): the
 * choice dialog, and "skip connecting" opening the tile's screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MainChinaOBDFragmentTest {

    /** The choice dialog of HomeAdapter: "skip connecting" (broadcast type 24, direction 1). */
    private static final int SKIP_CONNECTING = 2131230946;

    /**
     * Seeded in setUp; the tab fragment is attached to it and started activities are read from its
     * shadow.
     */
    private FragmentActivity host;

    @Before
    public void setUp() throws Exception {
        host = ChinaScreens.host();
    }

    @Test
    public void tileOpensItsScreenWithoutConnecting() {
        // State 1 is set before the tab is shown, so a tile tap raises the choice dialog instead
        // of opening its screen directly.
        PrefsUtil.putPref(host, "btDeviceConnectState", 1);
        ChinaScreens.show(host, new MainChinaOBDFragment());
        ViewGroup container = host.findViewById(R.id.main_home_item);
        RecyclerView grid = (RecyclerView) container.getChildAt(0);
        // The grid is measured and laid out by hand, because a RecyclerView binds no view holders
        // until layout, and findViewHolderForAdapterPosition would return null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1200);
        // One tile per entry of the stored sort list.
        assertEquals(SaveTool.getOutInstance().getById(1L).getObdDomesticItemSort().size(), grid.getAdapter().getItemCount());
        // the first tile of the stored order is 3, the one-code lookup
        assertEquals(Integer.valueOf(3), SaveTool.getOutInstance().getById(1L).getObdDomesticItemSort().get(0));

        RecyclerView.ViewHolder first = grid.findViewHolderForAdapterPosition(0);
        assertNotNull(first);
        first.itemView.performClick();
        // After "skip connecting" the screen of the first tile must be started; the settle lets
        // that start happen before the intent is read.
        TestApp.awaitDialogWith(SKIP_CONNECTING, 5000).findViewById(SKIP_CONNECTING).performClick();
        TestApp.settle(300);

        Intent started = shadowOf(host).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(OneCodeAty.class.getName(), started.getComponent().getClassName());
    }
}
