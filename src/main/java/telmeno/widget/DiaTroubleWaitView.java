/*
 * Draws a horizontal pill-shaped progress bar: a grey track spanning the middle 70% of the width
 * with round ends, then a coloured fill that grows from the left end according to a value from 0
 * to 360. setProgress stores the value and schedules a redraw; onDraw paints the track first so
 * the fill lies on top. The fill colour depends on a flag read from AppSettings at construction.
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
import telmeno.logic.ThemeStyler;

public class DiaTroubleWaitView extends View {
    private Paint paint = new Paint();
    /**
     * Expected in the range 0 to 360, where 360 means full; the value is not clamped, so larger
     * values push the fill past the right end.
     */
    private int progress = 0;
    private boolean nightMode = false;

    public DiaTroubleWaitView(Context context) {
        super(context);
        init(context);
    }

    public DiaTroubleWaitView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DiaTroubleWaitView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void drawTrack(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
        paint.setColor(Color.parseColor("#363636"));
        // The round ends have radius height/2 and are centred half a height inside the 15% and 85%
        // marks; for width 1000 and height 40 the centres are at x 170 and 830.
        canvas.drawCircle((float) (getWidth() * 0.15) + getHeight() / 2, getHeight() / 2, getHeight() / 2, paint);
        canvas.drawCircle((float) (getWidth() * 0.85) - getHeight() / 2, getHeight() / 2, getHeight() / 2, paint);
        // The rectangle joins the two cap centres, so together with the circles it forms one
        // rounded track.
        canvas.drawRect((float) (getWidth() * 0.15) + getHeight() / 2, 0, (float) (getWidth() * 0.85) - getHeight() / 2, getHeight(), paint);
    }

    private void drawProgress(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
        if (nightMode) {
            paint.setColor(Color.parseColor("#3B99FC"));
        } else {
            paint.setColor(Color.parseColor("#7DF3F1"));
        }
        canvas.drawCircle((float) (getWidth() * 0.15) + getHeight() / 2, getHeight() / 2, getHeight() / 2, paint);
        // At 0 only the left cap and the end knob are drawn, both at the same spot, so no
        // rectangle is needed.
        if (progress != 0) {
            canvas.drawRect((float) (getWidth() * 0.15) + getHeight() / 2,
                    0,
                    (float) ((getWidth() * 0.7 - getHeight()) * (progress / 360.0) + getWidth() * 0.15 + getHeight() / 2),
                    getHeight(),
                    paint);
        }
        // A circle at the fill's end gives it a round leading edge.
        canvas.drawCircle((float) ((getWidth() * 0.7 - getHeight()) * (progress / 360.0) + getWidth() * 0.15 + getHeight() / 2), getHeight() / 2, getHeight() / 2, paint);
    }

    private void init(Context context) {
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
        paint.setAntiAlias(true);
        paint.setTypeface(null);
        nightMode = AppSettings.isOptionDisabled(context);
        ThemeStyler.getInstance();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawTrack(canvas);
        drawProgress(canvas);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // postInvalidate queues the redraw, so this can be called off the UI thread.
        postInvalidate();
    }
}
