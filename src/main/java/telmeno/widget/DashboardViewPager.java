/*
 * A ViewPager whose swiping can be switched off with setIsCanScroll. When switched off, it no
 * longer intercepts touches, which leaves them to child views, and it does not page, though it
 * still consumes touches that reach it.
 */
package telmeno.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class DashboardViewPager extends ViewPager {
    public DashboardViewPager(Context context) {
        super(context);
    }

    public DashboardViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    private boolean canScroll = true;

    public void setIsCanScroll(boolean isCan) {
        this.canScroll = isCan;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if(canScroll){
        return super.onInterceptTouchEvent(event);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(canScroll){
        return super.onTouchEvent(event);
        }
        // Returning true claims the gesture, so it does not fall through to views behind the
        // pager.
        return true;
    }

}
