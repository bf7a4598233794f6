/*
 * Builds DashboardActivity over the seeded pages and gauges, with the connection set up by
 * LiveScreens, and feeds it SDK replies. Gauges are found by walking the window's view tree and
 * matched to PIDs with gaugeOf. Live values go in as SDK 307 replies through LiveScreens.answer
 * and are read back from each gauge's private centerText. Further tests follow a drive into the
 * screenshot rows and the screenshot list, delete the shown page through its menu, and send a
 * two-finger touch that must leave a gauge's stored width alone.
 */
package telmeno.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.telmeno.sdk.SdkBehindLicence;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import telmeno.R;
import telmeno.dal.BeanDashboardsScreenShort;
import telmeno.dal.DasTool;
import telmeno.dal.PageL;
import telmeno.dal.PageTool;
import telmeno.dal.ScreenShortL;
import telmeno.dal.ScreenShortTool;
import telmeno.logic.DiagnosisDataManager;
import telmeno.server.TestApp;
import telmeno.widget.DashboardsView;

/**
 * The live dashboard (DashboardActivity, opened by the home grid's first tile and SpecialOBDIIAty):
 * one page per stored page with its gauges, live values (SDK 307) drawn on the gauge of their PID,
 * and the page menu.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        LiveScreens.seeded();
        LiveScreens.connected(app);
    }

    /**
     * Returns the first gauge showing the PID in view-tree order; a PID with no gauge fails the
     * test.
     */
    private static DashboardsView gaugeOf(List<DashboardsView> gauges, int pid) {
        for (DashboardsView gauge : gauges) {
            if (gauge.getPid() == pid) {
                return gauge;
            }
        }
        throw new AssertionError("no gauge for pid " + pid);
    }

    @Test
    public void showsTheSeededGaugesAndDrawsALiveValue() throws Exception {
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // Lets posts queued during setup run before the view tree is read.
        TestApp.settle(100);

        // DataInitializer seeds three pages: rpm (17) on page 1, speed (18) and coolant (6) on
        // page 2, six more on page 3; the pager keeps every page alive.
        List<DashboardsView> gauges = LiveScreens.viewsOf(activity.getWindow().getDecorView(), DashboardsView.class);
        // 1 + 2 + 6 = 9 gauges across the three pages.
        assertEquals(9, gauges.size());
        List<Integer> pids = new ArrayList<>();
        for (DashboardsView gauge : gauges) {
            pids.add(gauge.getPid());
        }
        assertTrue(pids.contains(17) && pids.contains(18) && pids.contains(6));

        LiveScreens.answer(307, LiveScreens.liveValue(17, "2500"));
        // The assertion follows the answer directly, with no looper wait in between.
        assertEquals("2500", TestApp.field(gaugeOf(gauges, 17), "centerText"));
    }

    @Test
    public void opensOnAConnectedCarAndShowsItsEngineSpeed() throws Exception {
        // The dongle is made ready and the vehicle linked before the screen opens, so the screen
        // starts on a live connection.
        SdkBehindLicence.vehicleLinked(app, SdkBehindLicence.dongleReady(app));
        SdkBehindLicence sdk = SdkBehindLicence.app();
        // Built step by step instead of with setup(), stopping before visible(), so the first
        // value can be awaited before layout.
        ActivityController<DashboardActivity> opening =
                Robolectric.buildActivity(DashboardActivity.class).create().start().postCreate(null).resume();
        sdk.await(307, 10000); // the car's first value comes before the pages are laid out
        DashboardActivity activity = opening.visible().get();

        // the default car runs at 1726 rpm
        DashboardsView rpm = gaugeOf(LiveScreens.viewsOf(activity.getWindow().getDecorView(), DashboardsView.class), 17);
        // until also advances the looper clock, so delayed posts from the SDK session can reach
        // the gauge.
        TestApp.until("engine speed shown", () -> "1726".equals(TestApp.field(rpm, "centerText")));
    }

    @Test
    public void aDriveKeepsTheDaysHighestReadingsWithScreenshotsAndListsThem() throws Exception {
        // Empties the screenshot folder so the size checks below see only images from this drive.
        File images = new File(DiagnosisDataManager.getInstance().getAppFilesPath(), "OBDCheck");
        File[] old = images.listFiles();
        // listFiles returns null when the folder does not exist, which the loop condition allows
        // for.
        for (int i = 0; old != null && i < old.length; i++) {
            old[i].delete();
        }
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        TestApp.settle(100);

        // Speed, rpm, load and coolant past the default screenshot references (80, 5000, 40, 110);
        // only a new high of the day replaces the reading kept.
        String[][] drive = {{"18", "95"}, {"17", "5600"}, {"5", "62"}, {"6", "114"}, {"18", "120"}, {"18", "100"}};
        // Traced: speed 95 is kept, then 120 replaces it, and 100 does not; rpm 5600, load 62 and
        // coolant 114 are each kept once, which makes four rows.
        for (String[] value : drive) {
            LiveScreens.answer(307, LiveScreens.liveValue(Integer.parseInt(value[0]), value[1]));
        }
        List<ScreenShortL> rows = ScreenShortTool.getOutInstance().querryAll();
        // One row per PID, not one per reading.
        assertEquals(4, rows.size());
        for (ScreenShortL row : rows) {
            // Each row's image must exist and have content; the path doubles as the failure
            // message.
            assertTrue(row.getPath(), new File(row.getPath()).length() > 0);
        }

        // menu -> screenshots: the list of the dashboard's screenshots (type 1) shows them
        activity.findViewById(2131231198).performClick();
        TestApp.dialogWith(2131231153).findViewById(2131231153).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        ScreenShortActivity list = Robolectric.buildActivity(ScreenShortActivity.class, next).setup().get();
        ListAdapter shown = ((ListView) list.findViewById(R.id.screenshot_lv)).getAdapter();
        List<String> values = new ArrayList<>();
        for (int i = 0; i < shown.getCount(); i++) {
            BeanDashboardsScreenShort item = (BeanDashboardsScreenShort) shown.getItem(i);
            // As the expected strings show, each list item carries a label in getPid and the
            // reading in getDate.
            values.add(item.getPid() + " " + item.getDate());
        }
        // Speed is listed first with 120, because the later high updated its row rather than
        // adding a new one.
        assertEquals(Arrays.asList("车速 120", "转速 5600", "点火 62", "水温 114"), values);
    }

    @Test
    public void deletingThePageShownRemovesItAndItsGauges() throws Exception {
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        TestApp.settle(100);
        List<PageL> pages = PageTool.getOutInstance().queryAll();
        assertEquals(3, pages.size());
        int firstPage = pages.get(0).getId().intValue();
        // The first page holds a single gauge, as seeded.
        assertEquals(1, DasTool.getOutInstance().queryByPageId(firstPage).size());

        // menu -> delete page -> confirm
        activity.findViewById(2131231198).performClick();
        Dialog menu = TestApp.dialogWith(2131231148);
        assertNotNull(menu);
        menu.findViewById(2131231148).performClick();
        Dialog confirm = TestApp.dialogWith(2131233546);
        assertNotNull(confirm);
        confirm.findViewById(2131233546).performClick();
        // Lets the deletion finish on the looper before the tables are read.
        TestApp.settle(100);

        assertEquals(2, PageTool.getOutInstance().queryAll().size());
        // Deleting a page also deletes its gauges, so none are left under its id.
        assertEquals(0, DasTool.getOutInstance().queryByPageId(firstPage).size());
    }

    @Test
    public void aTwoFingerTouchWithoutAPinchKeepsTheGaugesWidth() throws Exception {
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        TestApp.settle(100);
        DashboardsView rpm = gaugeOf(LiveScreens.viewsOf(activity.getWindow().getDecorView(), DashboardsView.class), 17);
        // The width is stored per gauge in the database, so any resize would show up there.
        int width = DasTool.getOutInstance().getById(rpm.getMyDisplayId()).getWidth();
        assertTrue(width > 0);

        // edit mode: two fingers rest on the gauge and lift before they move apart
        rpm.enterDragMode();
        long t = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] fingers = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        fingers[1].id = 1;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        at[0].x = 10;
        at[0].y = 10;
        at[1].x = 60;
        at[1].y = 60;
        rpm.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The second finger joins in a MOVE with both fingers at fixed points, 50 px apart on each
        // axis, and they lift before any change in spacing.
        rpm.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 2, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0));
        rpm.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 10, 0));

        // The width is unchanged: a two-finger touch without a pinch does not rescale the gauge.
        assertEquals(width, DasTool.getOutInstance().getById(rpm.getMyDisplayId()).getWidth());
    }
}
