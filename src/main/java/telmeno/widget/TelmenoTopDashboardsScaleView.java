/*
 * Draws numeric labels around a circular scale centered in a width-sized square, running from
 * minScale up toward maxScale. The range set through the two setters is split into 15 steps, and
 * each label is drawn rotated about the center. Nothing is drawn while both bounds are equal,
 * which includes the initial 0 and 0.
 */
package telmeno.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class TelmenoTopDashboardsScaleView extends View {
    private float maxScale;
    private float minScale;
    private Paint paint = new Paint();
    private float step = 0;

    public TelmenoTopDashboardsScaleView(Context context) {
        super(context);
        initPaint();
    }

    public TelmenoTopDashboardsScaleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public TelmenoTopDashboardsScaleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
        paint.setColor( getResources().getColor(2131034182));
        paint.setAntiAlias(true);
        paint.setTypeface(null);
        paint.setTextAlign(Paint.Align.RIGHT);
        maxScale = 0;
        minScale = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (maxScale == minScale) {
            return;
        }
        paint.setTextSize(getWidth() * 0.04F);
        canvas.translate((int) (getWidth() / 2), (int) (getWidth() / 2));
        // There are sixteen positions 18 degrees apart, starting at 3 degrees. The last one, at
        // 273 degrees, gets no label, so maxScale itself is never shown. For a range of 0 to 150,
        // the labels 0, 10, and so on up to 140 run from 3 to 255 degrees.
        step = (maxScale - minScale) / 15;
        for (int i = 0; i < 16; i++) {
            canvas.save();
            canvas.rotate(i * 18 + 3);
            if (i != 15) {
                // The (int) cast truncates: for a range of 0 to 100, a step of 6.67 gives labels
                // 0, 6 and 13. Right alignment ends each label at the rotated radius line, 0.45 of
                // the width from the center.
                canvas.drawText("" + ((int) (minScale + i * step)), 0, getWidth() * 0.45F, paint);
            }
            canvas.restore();
        }
    }

    public void setMaxscale(float maxscale) {
        // Does not invalidate, so a new range shows only at the next redraw.
        maxScale = maxscale;
    }

    public void setMinScale(float minscale) {
        minScale = minscale;
    }

}
