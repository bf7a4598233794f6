/*
 * Walks the PID picker from the gauge editor. It takes the first seeded gauge of page 1, opens
 * DashViewSettingAty for it, clicks the PID row and builds the picker from the started intent. It
 * then answers the picker's SDK 306 request with two PIDs and picks the second. The check reads
 * the gauge back from the database, so it proves the choice was stored and not only shown.
 */
package telmeno.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import telmeno.R;
import telmeno.dal.DasL;
import telmeno.dal.DasTool;
import telmeno.server.TestApp;
import telmeno.ui.realtimedata.DashViewSettingAty;

/**
 * Picking the PID of a gauge (DashboardsSelectActivity, opened from the range page of the gauge
 * editor): the car's supported PIDs (SDK 306) are listed, and the one confirmed is stored on the
 * gauge.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardsSelectActivityTest {

    @Test
    public void confirmedPidIsStoredOnTheGauge() {
        LiveScreens.seeded();
        LiveScreens.connected(RuntimeEnvironment.getApplication());
        DasL gauge = DasTool.getOutInstance().queryByPageId(1).get(0);
        // The seeded gauge starts on PID 17, so storing 18 later shows a real change.
        assertEquals(17, gauge.getPid());

        // The extras are the ones the range page reads: the gauge's row id, its current PID and
        // status 2.
        Intent range = new Intent(RuntimeEnvironment.getApplication(), DashViewSettingAty.class)
                .putExtra("DisplayId", gauge.getId()).putExtra("pidpid", gauge.getPid()).putExtra("status", 2);
        DashViewSettingAty editor = Robolectric.buildActivity(DashViewSettingAty.class, range).setup().get();
        editor.findViewById(2131231171).performClick(); // the PID row
        Intent pick = shadowOf(editor).getNextStartedActivity();
        DashboardsSelectActivity screen = Robolectric.buildActivity(DashboardsSelectActivity.class, pick).setup().get();

        // The reply holds two PIDs, so the list must hold exactly these plus any header rows.
        LiveScreens.answer(306, "{\"status\":0,\"pids\":["
                + "{\"pid\":17,\"name\":\"Engine RPM\",\"simpleName\":\"RPM\",\"unit\":\"rpm\"},"
                + "{\"pid\":18,\"name\":\"Vehicle speed\",\"simpleName\":\"VSS\",\"unit\":\"km/h\"}]}");
        ListView list = screen.findViewById(R.id.listView);
        assertEquals(2 + list.getHeaderViewsCount(), list.getAdapter().getCount());
        // the row of pid 18, below the header
        list.performItemClick(null, list.getHeaderViewsCount() + 1, 0);
        screen.findViewById(R.id.activity_confirm).performClick();
        // A short looper run lets the confirm's write finish before the gauge is read back.
        TestApp.settle(50);

        assertEquals(18, DasTool.getOutInstance().getById(gauge.getId()).getPid());
    }
}
