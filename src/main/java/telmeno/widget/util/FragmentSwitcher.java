package telmeno.widget.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

/**
 * Shows one fragment at a time in a container of the activity. Fragments once added are kept
 * (hidden) and shown again when switched back to.
 */
public class FragmentSwitcher {

    private final FragmentManager fragmentManager;

    private final int containerId;

    private Fragment current;

    public FragmentSwitcher(FragmentActivity activity, int containerId) {
        this.fragmentManager = activity.getSupportFragmentManager();
        this.containerId = containerId;
    }

    public List<Fragment> getFragments() {
        return fragmentManager.getFragments();
    }

    public void addFragment(Fragment fragment, String tag, boolean addToBackStack) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (current != null && current != fragment) {
            transaction.hide(current);
        }
        transaction.add(containerId, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commitAllowingStateLoss();
        current = fragment;
    }

    public void switchFragment(Fragment fragment, String tag, boolean addToBackStack) {
        if (fragment == current) {
            return;
        }
        if (!fragment.isAdded() && fragmentManager.findFragmentByTag(tag) == null) {
            addFragment(fragment, tag, addToBackStack);
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (current != null) {
            transaction.hide(current);
        }
        transaction.show(fragment);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commitAllowingStateLoss();
        current = fragment;
    }

    public void removeFragment(Fragment fragment) {
        fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        if (fragment == current) {
            current = null;
        }
    }
}
