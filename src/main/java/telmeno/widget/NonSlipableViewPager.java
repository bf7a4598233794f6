package telmeno.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A DashboardViewPager that the user cannot swipe; pages change only through setCurrentItem.
 */
public class NonSlipableViewPager extends DashboardViewPager {
    public NonSlipableViewPager(Context context) {
        super(context);
        setIsCanScroll(false);
    }

    public NonSlipableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIsCanScroll(false);
    }
}
