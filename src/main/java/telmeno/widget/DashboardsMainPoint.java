/*
 * Paints the whole view as one solid rectangle whose colour depends on two flags: a selection flag
 * set through setSelected, and a mode flag taken once from AppSettings.isOptionDisabled when the
 * view is built. Each draw pass picks one of four colours and fills the bounds with it.
 */
package telmeno.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import telmeno.logic.AppSettings;

public class DashboardsMainPoint extends View {
    /**
     * Shared by every draw pass; its colour is overwritten each time, so the colour set in
     * initPaint only stands until the first draw.
     */
    private Paint paint;
    private Context context;
    private boolean selected = false;
    private boolean nightMode = false;

    public DashboardsMainPoint(Context context) {
        super(context);
        this.context = context;
        initPaint();
    }

    public DashboardsMainPoint(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaint();
    }

    public DashboardsMainPoint(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaint();
    }

    private void initPaint() {
        // Read once during construction, so a later change to the setting does not reach an
        // existing view; the view must be created again to pick it up.
        nightMode = AppSettings.isOptionDisabled(context);
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(2131034182));
    }

    /**
     * The colour is chosen again on every pass from the two flags, one colour for each true/false
     * combination.
     */
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (nightMode == true) {
            if (selected == true) {
                paint.setColor(getResources().getColor(2131034242));
            } else {
                paint.setColor(getResources().getColor(2131034236));
            }
        } else {
            if (selected == true) {
                paint.setColor(getResources().getColor(2131034177));
            } else {
                paint.setColor(Color.parseColor("#0C4A51"));
            }
        }
        // Fills from the top-left corner to the full width and height, so the view's size alone
        // sets the shape.
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }

    /**
     * Stores the flag and requests a redraw so the new colour appears on the next pass.
     */
    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        invalidate();
    }
}
