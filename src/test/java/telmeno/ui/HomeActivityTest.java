/*
 * Drives the tabbed HomeActivity under Robolectric, each test building a fresh activity after
 * setUp has cleared the shared singletons and recorded the terms as agreed. Tab switches are
 * radio-button clicks followed by idling the main looper, then checked through HomeScreens.shown.
 * Screens the home opens (the onboarding, the settings) are checked by draining the activity's
 * queue of started intents with startedClasses. The onboarding test writes the welcomed flag into
 * row 1 of SaveL and resets the singletons again before building a second home, so that second
 * build starts from the stored row.
 */
package telmeno.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import telmeno.R;
import telmeno.dal.OBDHome;
import telmeno.dal.SaveL;
import telmeno.dal.SaveTool;
import telmeno.server.TestApp;
import telmeno.ui.adapter.HomeAdapter;
import app.diag.decode.PrefsUtil;

/**
 * The tabbed home (HomeActivity, the second launcher entry): it starts on the OBD tab, its tab
 * buttons switch the one container between the OBD, vehicle and member fragments, and it opens the
 * onboarding (WelcomeActivity) until that has been gone through once; the OBD tab's feature grid
 * (HomeAdapter) opens the function screens, here the settings.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Runs before any activity is built, so database tools, SDK and connection state left by
        // an earlier test do not leak into this one.
        TestApp.resetSingletons();
        // Written before every build so each test's home starts past the terms step.
        PrefsUtil.putPref(app, "privateAndLicenseIAgree", Boolean.TRUE);
    }

    @Test
    public void startsOnTheObdTabAndSwitchesTabs() {
        // Signed in, the member tab asks for no sign-in code: the code's answer is set on the tab's
        // views, which a server answering at once (the stand-in other tests leave running) can beat.
        PrefsUtil.putPref(app, "obdmatelogin", Boolean.TRUE);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Fragment transactions are posted to the main looper; idling runs them so the fragment
        // manager reflects the tab before it is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(HomeScreens.shown(home, MainOBDFragment.class));

        home.findViewById(R.id.rb_activity_home_vehicle).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(HomeScreens.shown(home, MainVehicleFragment.class));
        // The old tab's fragment stays in the manager when hidden, so this checks it is hidden,
        // not merely that a new fragment was added.
        assertFalse(HomeScreens.shown(home, MainOBDFragment.class));

        home.findViewById(R.id.rb_activity_home_member).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(HomeScreens.shown(home, MainMemberFragment.class));
        assertFalse(HomeScreens.shown(home, MainVehicleFragment.class));

        home.findViewById(R.id.rb_activity_home_home).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(HomeScreens.shown(home, MainOBDFragment.class));
        assertFalse(HomeScreens.shown(home, MainMemberFragment.class));
    }

    @Test
    public void opensTheOnboardingUntilItIsDone() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // startedClasses consumes the started-intent queue, so this is the only look at what the
        // first build opened.
        assertTrue("first start opens no onboarding", startedClasses(home).contains(WelcomeActivity.class.getName()));

        // Row 1 of SaveL carries the welcomed flag; the change only counts once upDateById writes
        // it back.
        SaveL save = SaveTool.getOutInstance().getById(1L);
        save.setiIsWelcome(true);
        SaveTool.getOutInstance().upDateById(save);
        // A second reset makes the next home read the updated row rather than any state held over
        // from the first home.
        TestApp.resetSingletons();
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertFalse(startedClasses(again).contains(WelcomeActivity.class.getName()));
    }

    @Test
    public void theFeatureGridOpensTheSettings() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // Called only to drain what start-up opened (such as the onboarding), so the final check
        // sees just what the tile click starts.
        startedClasses(home);
        MainOBDFragment obd = HomeScreens.fragment(home, MainOBDFragment.class);
        // TestApp.field reads the private field by name, so renaming homeRecycler or items breaks
        // this test rather than the app.
        RecyclerView grid = TestApp.field(obd, "homeRecycler");
        HomeAdapter adapter = (HomeAdapter) grid.getAdapter();
        List<OBDHome> tiles = TestApp.field(adapter, "items");
        // Stays -1 if no tile matches; when several match, the loop keeps the last index.
        int settingsTile = -1;
        for (int i = 0; i < tiles.size(); i++) {
            // The tile whose position code is 5 is the one this test treats as settings.
            if (tiles.get(i).getPosition() == 5) {
                settingsTile = i;
            }
        }
        assertTrue("no settings tile", settingsTile >= 0);

        // The raw type lets createViewHolder and bindViewHolder be called without naming
        // HomeAdapter's own holder type.
        @SuppressWarnings({"rawtypes", "unchecked"})
        RecyclerView.Adapter anyAdapter = adapter;
        // Creating and binding the holder by hand does what RecyclerView does on layout, attaching
        // the click handling without relying on the grid being laid out.
        RecyclerView.ViewHolder holder = anyAdapter.createViewHolder(grid, adapter.getItemViewType(settingsTile));
        anyAdapter.bindViewHolder(holder, settingsTile);
        holder.itemView.performClick();

        assertTrue(startedClasses(home).contains(SettingActivity.class.getName()));
    }

    /**
     * Pops every intent the home started and returns the class names of the explicit ones in start
     * order; since it empties the queue, a later call sees only intents started after this one.
     */
    private static List<String> startedClasses(HomeActivity home) {
        List<String> names = new ArrayList<>();
        for (Intent started; (started = shadowOf(home).getNextStartedActivity()) != null; ) {
            // Implicit intents carry no component and are left out of the list.
            if (started.getComponent() != null) {
                names.add(started.getComponent().getClassName());
            }
        }
        return names;
    }
}
