/*
 * Drives the diagnosis screens under Robolectric, starting each screen from the intent its parent
 * recorded, checking its title view, and checking that its back control finishes it. The helper
 * open takes the last intent the previous screen started, builds and sets up that activity, and
 * compares its title, so every click that should start a screen must come right before the
 * matching open call. The list helpers idle the main looper first, so rows the screens posted are
 * laid out before they are read. The message hub's registration list is read through TestApp.field
 * by field name, both to empty it before each test and to check how screens are added and pruned.
 */
package telmeno.ui3110;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telmeno.sdk.SdkBehindLicence;
import com.telmeno.sim.Vehicle;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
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
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import app.diag.decode.PrefsUtil;
import telmeno.dal.DiaRecordL;
import telmeno.dal.DiaRecordTool;
import telmeno.server.TestApp;
import telmeno.ui.specialvehicle.SpecialVehicleHomeActivity;
import telmeno.ui3110.manager.ActivityMessageHub;
import telmeno.ui.HomeScreens;
import telmeno.ui.LiveScreens;

/**
 * The 3110 diagnosis screens as the home screen opens them for a "3110---" dongle: pages with a title
 * and a back control, reached through buttons, list rows and a popup; the fault diagnosis reads the
 * car's codes (302, linking the car first where only the dongle is bound), a code's details show its
 * lookup (315) in the code database, the history lists the saved codes.
 */
@RunWith(RobolectricTestRunner.class)
public class Diagnose3110ActivityTest {

    /** "Diagnose" entry of the home screen. */
    private static final int HOME_DIAGNOSE = 2131232193;
    /** The common title bar of every 3110 screen. */
    private static final int BACK = 2131231243;
    private static final int TITLE = 2131233590;
    /** Diagnose3110Activity's buttons. */
    private static final int FAULT_DIAGNOSIS = 2131233721;
    private static final int INSTRUMENT_PANEL = 2131233731;
    private static final int YEAR_CAREFUL = 2131233591;
    private static final int MORE_FUNCTIONS = 2131233789;
    /** FaultDiagnosis3110Activity: hint that opens the popup, the code list, the popup's buttons. */
    private static final int HINT = 2131233788;
    private static final int START = 2131230924;
    private static final int LIST = 2131232827;
    private static final int POPUP_HISTORY = 2131230927;
    private static final int POPUP_REPORT = 2131230925;
    private static final int POPUP_DICTIONARY = 2131230926;

    private Application app;

    @Before
    public void setUp() {
        // Read in every setUp because Robolectric gives each test its own application object.
        app = RuntimeEnvironment.getApplication();
        TestApp.resetSingletons();
        // The hub is process-wide: forget the screens that earlier tests left registered.
        hubEntries().clear();
    }

    @Test
    public void homeOpensDiagnoseWhoseButtonsOpenTheirScreens() throws Exception {
        SpecialVehicleHomeActivity home = HomeScreens.specialHome(app);
        // These prefs are set after the home screen exists and before the click, so the click sees
        // a "3110---" dongle in state 2 when it picks the screen to open.
        SdkBehindLicence.dongleReady(app);
        PrefsUtil.putPref(app, "btnamesave", "3110---");
        PrefsUtil.putPref(app, "btDeviceConnectState", 2);
        home.findViewById(HOME_DIAGNOSE).performClick();

        // Fails unless the click above started Diagnose3110Activity and its title view reads 诊断.
        Diagnose3110Activity diagnose = (Diagnose3110Activity) open(home, Diagnose3110Activity.class, "诊断");
        int[] buttons = {FAULT_DIAGNOSIS, INSTRUMENT_PANEL, YEAR_CAREFUL, MORE_FUNCTIONS};
        Class<?>[] screens = {FaultDiagnosis3110Activity.class, InstrumentPanel3110Activity.class,
                YearofCarefulPreview3110Activity.class, MoreFunctions3110Activity.class};
        String[] titles = {"故障诊断", "仪表盘", "年审预检", "更多功能"};
        // The three arrays are paired by index: button i must open screens[i] titled titles[i].
        // Each child is built, checked and closed before the next button is clicked, so the next
        // started intent always belongs to the click just made.
        for (int i = 0; i < buttons.length; i++) {
            diagnose.findViewById(buttons[i]).performClick();
            backFinishes(open(diagnose, screens[i], titles[i]));
        }
        // The parent's own back control is checked last, after all four children have been opened
        // and closed.
        backFinishes(diagnose);
    }

    @Test
    public void faultDiagnosisPopupOpensHistoryReportAndDictionary() {
        // Built directly rather than from the home screen, so it gets no intent extras or dongle
        // prefs.
        FaultDiagnosis3110Activity faults = Robolectric.buildActivity(FaultDiagnosis3110Activity.class).setup().get();
        int[] entries = {POPUP_HISTORY, POPUP_REPORT, POPUP_DICTIONARY};
        Class<?>[] screens = {HistoryFault3110Activity.class, FailureReport3110Activity.class,
                FaultDictionary3110Activity.class};
        String[] titles = {"历史故障", "故障报告", "故障字典"};
        for (int i = 0; i < entries.length; i++) {
            // The hint is clicked on every turn because the previous entry's click must already
            // have closed the popup, and the popup is read from the field again each time.
            faults.findViewById(HINT).performClick();
            PopupWindow popup = TestApp.field(faults, "popupWindow");
            assertTrue(popup.isShowing());
            popup.getContentView().findViewById(entries[i]).performClick();
            assertFalse("the popup stays open", popup.isShowing());
            backFinishes(open(faults, screens[i], titles[i]));
        }
    }

    @Test
    public void startListsTheCarsCodesATapLooksOneUpAndTheHistoryListsSavedOnes() throws Exception {
        LiveScreens.seeded();
        // A "3110---" dongle bound as the launcher's connect binds it (202, state 1); the car is not linked yet.
        SdkBehindLicence.dongleBound(SdkBehindLicence.dongleReady(app, "3110---", Vehicle.chosen()));
        final FaultDiagnosis3110Activity faults = Robolectric.buildActivity(FaultDiagnosis3110Activity.class).setup().get();
        // Nothing is listed before START is tapped; rows idles the looper first, so pending layout
        // has already run when it counts.
        assertEquals(0, rows(faults));

        faults.findViewById(START).performClick();
        Vehicle car = Vehicle.chosen();
        // Takes the first entry of the car's stored list for its first ECU; that code's text is
        // what the rows and the details screen are checked against.
        final String stored = car.list(car.ecus().get(0), "stored", ",").get(0);
        // The rows appear only after the read finishes, so the check is retried through
        // TestApp.until instead of being made once.
        TestApp.until("the car's codes", () -> texts(faults).contains(stored));

        ((RecyclerView) faults.findViewById(LIST)).getChildAt(texts(faults).indexOf(stored)).performClick();
        // The tap above picks the child whose text is the stored code; texts reads only laid-out
        // children, so the code has to be on screen and not scrolled off.
        final Activity details = open(faults, FaultCodeDetails3110Activity.class, "故障码详情");
        // Building the screen from the recorded intent is what lets this extra reach it.
        assertEquals(stored, details.getIntent().getStringExtra("code"));
        // Its definition as the code database (telmeno.bin: code, definition, ...) holds it.
        String definition = null;
        // Each line is tab separated with the code first and its definition second; a later line
        // for the same code overwrites an earlier match, so the last one is expected.
        for (String line : Files.readAllLines(Paths.get("src/main/assets/telmeno.bin"), StandardCharsets.UTF_8)) {
            if (line.startsWith(stored + "\t")) {
                definition = line.split("\t")[1];
            }
        }
        // Copied into a final local so the lambda below can capture it.
        final String expected = definition;
        // If no line matched, expected stays null and this condition can never hold.
        TestApp.until("the code's definition", () -> !texts(details).isEmpty() && texts(details).get(0).equals(expected));
        backFinishes(details);

        // A diagnosis saved before (the OBD code screens save their reads so).
        DiaRecordTool.getOutInstance().insertBean(new DiaRecordL().setCodeOne(Arrays.asList("P0301", "P0420"))
                .setCodeThree(Arrays.asList("P0420")));
        // The fault screen is still alive after the details screen closed, so its popup can be
        // opened again.
        faults.findViewById(HINT).performClick();
        ((PopupWindow) TestApp.field(faults, "popupWindow")).getContentView().findViewById(POPUP_HISTORY).performClick();
        // The saved record holds P0301 and P0420 in its first group and P0420 in its third; the
        // history is expected to list them group by group with the duplicate kept, so P0420 shows
        // twice.
        assertEquals(Arrays.asList("P0301", "P0420", "P0420"), texts(open(faults, HistoryFault3110Activity.class, "历史故障")));
    }

    @Test
    public void theHubHandsEachMessageToEveryLiveScreenAndDropsClosedOnes() {
        // Each Diagnose3110Activity posts 12000 to the hub when created and logs each message it gets.
        ActivityController<Diagnose3110Activity> first = Robolectric.buildActivity(Diagnose3110Activity.class).setup();
        // Idling delivers the message the new screen posted, so exactly one handlerMessage line is
        // logged.
        ShadowLooper.idleMainLooper();
        assertEquals(1, messagesLogged());

        // Back closes the first screen; before it is destroyed a second one opens and posts again:
        // the closing one is skipped and pruned, and the new one still gets the message.
        first.get().findViewById(BACK).performClick();
        ActivityController<Diagnose3110Activity> second = Robolectric.buildActivity(Diagnose3110Activity.class).setup();
        ShadowLooper.idleMainLooper();
        // The count rose by one, not two: the finishing screen got no message.
        assertEquals(2, messagesLogged());
        assertEquals(1, hubEntries().size());
        // Only the second screen stays registered; the finishing one was pruned while the message
        // was handed out.
        assertEquals(second.get(), hubEntries().get(0).get());

        second.destroy();
        first.destroy();
        // Destroying both screens must leave nothing registered, so destroy takes a screen out of
        // the hub.
        assertTrue(hubEntries().isEmpty());
    }

    /** Starts the screen the given one started last; checks that it is of this class and shows this title. */
    private static Activity open(Activity from, Class<?> screen, String title) {
        // getNextStartedActivity removes the intent from Robolectric's queue, so each started
        // screen can be opened only once, in start order.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(screen.getSimpleName() + " not started", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        Activity opened = Robolectric.buildActivity((Class<Activity>) screen, next).setup().get();
        assertEquals(title, ((TextView) opened.findViewById(TITLE)).getText().toString());
        return opened;
    }

    private static void backFinishes(Activity screen) {
        screen.findViewById(BACK).performClick();
        // Back counts as working once finish has been called; the activity is not destroyed here.
        assertTrue(screen.getClass().getSimpleName() + " stays open", screen.isFinishing());
    }

    /** Rows laid out in the screen's list. */
    private static int rows(Activity screen) {
        // getChildCount counts only laid-out children, not adapter items, so rows beyond the
        // screen are not counted.
        ShadowLooper.idleMainLooper();
        return ((RecyclerView) screen.findViewById(LIST)).getChildCount();
    }

    /** The texts of the rows laid out in the screen's list. */
    private static List<String> texts(Activity screen) {
        ShadowLooper.idleMainLooper();
        RecyclerView list = screen.findViewById(LIST);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row must itself be a TextView; a row with any other root view makes this cast
            // fail.
            texts.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    private static int messagesLogged() {
        int count = 0;
        // Counts every matching line logged so far in the test, so the expected values are running
        // totals.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.contains("handlerMessage")) {
                count++;
            }
        }
        return count;
    }

    private static List<WeakReference<Activity>> hubEntries() {
        // The entries are weak references; the last test compares get() with the live screen and
        // expects the list to be empty once both screens are destroyed.
        return TestApp.field(ActivityMessageHub.getInstance(), "activities");
    }
}
