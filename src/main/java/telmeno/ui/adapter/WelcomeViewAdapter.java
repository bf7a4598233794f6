/*
 * Shows a caller-supplied list of ready-made views as ViewPager pages. Each page's key object is
 * the view itself, so isViewFromObject can match by identity. setViews must run before the pager
 * is attached, because getCount reads the list.
 */
package telmeno.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class WelcomeViewAdapter extends PagerAdapter {
    private ArrayList<View> views;

    public WelcomeViewAdapter() {
    }

    public void setViews(ArrayList<View> views) {
        this.views = views;
        notifyDataSetChanged();
    }

    /**
     * Removes the same view instance that instantiateItem added for this position, so the list
     * must not be reordered while pages are shown.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public int getCount() {
        return views.size();
    }

    /**
     * Adds the view to the container and returns it as the page key. Because of that, a view can
     * sit on only one page at a time.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

}
