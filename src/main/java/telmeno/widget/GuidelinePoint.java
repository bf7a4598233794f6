/*
 * Draws a small filled circle centred in the view, coloured with one of four colours chosen by the
 * selection flag and a flag read from AppSettings at construction. setSelected updates the flag
 * and triggers a redraw.
 */
package telmeno.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import telmeno.logic.AppSettings;

public class GuidelinePoint extends View {
    private Paint paint;
    private Context context;
    /**
     * In pixels and not tied to the view size, so a view smaller than 18 pixels clips the dot.
     */
    private int radius = 9;
    private boolean selected = false;
    private boolean nightMode = false;

    public GuidelinePoint(Context context) {
        super(context);
        this.context = context;
        initPaint();
    }

    public GuidelinePoint(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaint();
    }

    public GuidelinePoint(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(2131034182));
        // Read only here, so a changed setting shows only in newly created views.
        nightMode = AppSettings.isOptionDisabled(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (selected) {
            if (nightMode) {
                paint.setColor(getResources().getColor(2131034242));
            } else {
                paint.setColor(getResources().getColor(2131034182));
            }
        } else {
            if (nightMode) {
                paint.setColor(getResources().getColor(2131034236));

            } else {
                paint.setColor(getResources().getColor(2131034156));
            }
        }
        // Integer division centres the dot; for a 25 by 25 view the centre is at 12,12.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, paint);
    }

    /**
     * Stores the flag and invalidates so onDraw repaints with the new colour.
     */
    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        invalidate();
    }
}
