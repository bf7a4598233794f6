/*
 * Feeds a fixed, caller-supplied list of dashboard fragments to a ViewPager through
 * FragmentStatePagerAdapter, one page per list entry in list order.
 */
package telmeno.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import telmeno.ui.DashboardsBaseFragment;

import java.util.ArrayList;

public class DashboardsMainAdapter extends FragmentStatePagerAdapter {
    private ArrayList<DashboardsBaseFragment> fragments;

    public DashboardsMainAdapter(FragmentManager fm, ArrayList<DashboardsBaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * The empty body skips FragmentStatePagerAdapter's removal and state saving, so a fragment
     * whose page leaves the window stays in place.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    }
}
