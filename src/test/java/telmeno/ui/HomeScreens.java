package telmeno.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * What the home tests share: the tab shown by a home and the fragment behind it.
 */
final class HomeScreens {

    private HomeScreens() {
    }

    /** Whether a fragment of this class is added, has its view and is not hidden. */
    static boolean shown(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.isAdded() && !f.isHidden() && f.getView() != null;
            }
        }
        return false;
    }

    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }
}
