/*
 * Masks the top part of the view with a solid rectangle whose height is the share of `maxValue`
 * that `value` does not reach. Raising `value` therefore uncovers more from the bottom up. The
 * mask colour depends on an app setting read at construction. Call `setMax` before `setValue`,
 * because the clamp and the fraction both use the stored maximum.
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

public class TorqueAndPowerHideView extends View {
    private float fraction = 0.0f;
    private Paint paint;
    /**
     * Stored before `initPaint` in every constructor, because `initPaint` reads it to pick the
     * colour.
     */
    private Context context;
    private float value;
    private float maxValue;

    public TorqueAndPowerHideView(Context context) {
        super(context);
        this.context = context;
        initPaint();
    }

    public TorqueAndPowerHideView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaint();
    }

    public TorqueAndPowerHideView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaint();
    }

    private void initPaint() {
        // With both values zero the first draw gets fraction 0, so the mask covers the full
        // height.
        value = maxValue = 0;
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
        if (AppSettings.isOptionDisabled(context))
            paint.setColor(Color.parseColor("#ffffff"));
        else
            paint.setColor(Color.parseColor("#0e111a"));
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With a maximum of 200 and a value of 50, the fraction is 0.25 and the mask covers the
        // top 75% of the height.
        if (maxValue != 0)
            fraction = value / maxValue;
        else
            fraction = 0;
        fraction = 1 - fraction;
        // When `value` equals `maxValue` nothing is drawn and the whole view shows through.
        if (fraction != 0)
            canvas.drawRect(0, 0, getWidth(), fraction * getHeight(), paint);
    }

    /**
     * Does not redraw or re-clamp the current value.
     */
    public void setMax(float val) {
        maxValue = val;
    }

    public void setValue(float val) {
        value = val;
        // Only the upper bound is clamped; a negative value gives a mask taller than the view,
        // which is clipped to full cover.
        if (val > maxValue) value = maxValue;
        postInvalidate();
    }
}
