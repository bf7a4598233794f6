/*
 * Feeds a fixed, caller-supplied list of HUD fragments to a ViewPager through
 * FragmentPagerAdapter, one page per list entry in list order.
 */
package telmeno.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import telmeno.ui.DashboardsHUDFragment;

import java.util.ArrayList;

public class DashboardsHudAdapter extends FragmentPagerAdapter {
    private ArrayList<DashboardsHUDFragment> fragments;

    public DashboardsHudAdapter(FragmentManager fm, ArrayList<DashboardsHUDFragment> fragments) {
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
     * The empty body skips FragmentPagerAdapter's own cleanup, so a fragment whose page scrolls
     * away is never detached and keeps its view.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    }
}
