/*
 * Draws a downward-tapering trapezoid title plate in two layers. The first layer is a stroked
 * outline of the left, bottom and right sides. The second is a filled, slightly inset trapezoid
 * inside it. Both colours depend on `nightMode`, and the shape scales with the view's width and
 * height.
 */
package telmeno.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import telmeno.logic.AppSettings;

public class TitleTripViewPageOne extends View {
    private boolean nightMode = false;
    private Paint paint;

    public TitleTripViewPageOne(Context context) {
        super(context);
        initPaintAndTheme(context);
    }

    public TitleTripViewPageOne(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaintAndTheme(context);
    }

    public TitleTripViewPageOne(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaintAndTheme(context);
    }

    private void initPaintAndTheme(Context context) {
        // Read once at construction, so a change to the setting shows only after the view is
        // recreated.
        nightMode = AppSettings.isOptionDisabled(context);
        paint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (nightMode) paint.setColor(Color.parseColor("#3B99FC"));
        else paint.setColor(Color.parseColor("#7DF3F1"));
        // Stroke is 1% of the width, e.g. 4 px on a 400 px view.
        paint.setStrokeWidth(getWidth() * 0.01f);
        paint.setStyle(Paint.Style.STROKE);
        Path path = new Path();
        // The outline path is left open, so no line is drawn across the top edge.
        path.moveTo(getWidth() * 0.05f, 0);
        path.lineTo((float) (getWidth() * 0.115), getHeight());
        path.lineTo((float) (getWidth() * 0.885), getHeight());
        path.lineTo(getWidth() * 0.95f, 0);
        canvas.drawPath(path, paint);

        if (nightMode) paint.setColor(Color.parseColor("#ffffff"));
        else paint.setColor(Color.parseColor("#2e2e2e"));

        paint.setStyle(Paint.Style.FILL);
        path = new Path();
        // The inner shape runs from 7% to 93% of the width at the top and from 13.5% to 86.5% at
        // 96% of the height. This leaves a gap between the fill and the outline.
        path.moveTo(getWidth() * 0.07f, 0);
        path.lineTo((float) (getWidth() * 0.135), (float) (getHeight() * 0.96));
        path.lineTo((float) (getWidth() * 0.865), (float) (getHeight() * 0.96));
        path.lineTo(getWidth() * 0.93f, 0);
        // Closing the path lets the fill cover the whole trapezoid, including the top edge.
        path.close();
        canvas.drawPath(path, paint);
    }
}
