/*
 * Draws a pill-shaped track between 15% and 85% of the width, with round ends of radius half the
 * height. A second pill in a fixed colour grows from the left end over the track. Its length
 * scales with `progress`/360, so 360 places its right cap exactly on the track's right cap. Both
 * pills use one shared `Paint`, so the background must be drawn before the progress.
 */
package telmeno.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class WaitingBar extends View {
    /**
     * Shared by both draw methods, each of which sets its own style and colour before drawing.
     */
    private Paint paint = new Paint();
    private int progress = 0;
    private String backColor = "#363636";

    public WaitingBar(Context context) {
        super(context);
        initPaint();
    }

    public WaitingBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public WaitingBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void drawBackground(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
        paint.setColor(Color.parseColor(backColor));

        // `getHeight() / 2` is integer division, so an odd height rounds the cap radius and centre
        // down.
        canvas.drawCircle((float) (getWidth() * 0.15) + getHeight() / 2, getHeight() / 2, getHeight() / 2, paint);
        canvas.drawCircle((float) (getWidth() * 0.85) - getHeight() / 2, getHeight() / 2, getHeight() / 2, paint);
        canvas.drawRect((float) (getWidth() * 0.15) + getHeight() / 2, 0, (float) (getWidth() * 0.85) - getHeight() / 2, getHeight(), paint);
    }

    private void drawProgress(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
        paint.setColor(Color.parseColor("#7DF3F1"));

        canvas.drawCircle((float) (getWidth() * 0.15) + getHeight() / 2, getHeight() / 2, getHeight() / 2, paint);
        if (progress != 0) {
            // The moving end's centre is 0.15W + (0.7W − H)×progress/360 + H/2. With W=1000 and
            // H=40 the centre runs from 170 at 0 to 830 at 360, and progress 180 puts it at 500.
            canvas.drawRect((float) (getWidth() * 0.15) + getHeight() / 2, 0, (float) (getWidth() * 0.15 + (getWidth() * 0.7 - getHeight()) * (double) (progress / 360.0) + (getHeight() / 2)), getHeight(), paint);
        }
        // At progress 0 this circle coincides with the left cap, so a single round dot is still
        // drawn.
        canvas.drawCircle((float) (getWidth() * 0.15 + (getWidth() * 0.7 - getHeight()) * (double) (progress / 360.0) + (getHeight() / 2)), getHeight() / 2, getHeight() / 2, paint);
    }

    private void initPaint() {
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
        paint.setAntiAlias(true);
        paint.setTypeface(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackground(canvas);
        drawProgress(canvas);
    }

    /**
     * The string is parsed with `Color.parseColor` on every draw, so an invalid colour string
     * throws during drawing rather than here.
     */
    public void setBackColor(String color) {
        backColor = color;
        postInvalidate();
    }

    public void setProgress(int jindu) {
        progress = jindu;
        postInvalidate();
    }
}
