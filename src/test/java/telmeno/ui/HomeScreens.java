/*
 * Helpers that read a built activity's support FragmentManager to find which home tab fragment is
 * on screen, plus a builder for SpecialVehicleHomeActivity taken past its first-start prompts.
 * Both lookups take the first fragment of the requested class in the manager's list, so a second
 * instance of the same class is never looked at.
 */
package telmeno.ui;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import app.diag.decode.PrefsUtil;
import telmeno.ui.specialvehicle.SpecialVehicleHomeActivity;

/**
 * What the home tests share: the tab shown by a home and the fragment behind it, and the launcher
 * past its first start.
 */
public final class HomeScreens {

    private HomeScreens() {
    }

    /** Whether a fragment of this class is added, has its view and is not hidden. */
    static boolean shown(FragmentActivity activity, Class<? extends Fragment> type) {
        // The first instance of the class decides the answer; with none in the manager the result
        // is false.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                // A tab hidden by a switch keeps its fragment and view in the manager, so isHidden
                // is what tells the shown tab from the others.
                return f.isAdded() && !f.isHidden() && f.getView() != null;
            }
        }
        return false;
    }

    /**
     * The launcher with its guide mask seen and its terms agreed; the screens its start-up flow
     * opened are taken off the started list.
     */
    public static SpecialVehicleHomeActivity specialHome(Context app) {
        // Both prefs go in before the activity is built, so its start-up flow already sees them.
        PrefsUtil.putPref(app, "maskViewShow", Boolean.TRUE);
        PrefsUtil.putPref(app, "privateAndLicenseIAgree", Boolean.TRUE);
        SpecialVehicleHomeActivity home = Robolectric.buildActivity(SpecialVehicleHomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // The empty loop pops every started intent, so a caller's getNextStartedActivity sees only
        // what it triggers itself.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // started by the start-up flow
        }
        return home;
    }

    /**
     * Returns the first fragment of the class or null when none is in the manager; callers use the
     * result directly, so a missing tab shows up as an exception on their next call.
     */
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }
}
