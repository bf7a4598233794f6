/*
 * Covers the part of the view right of `progress` percent with a solid rectangle, leaving the left
 * part uncovered, so the visible share grows with progress. The cover colour depends on an app
 * setting read once at construction. `setProgress` uses `postInvalidate`, so it may be called off
 * the UI thread.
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

public class TripViewTwoProgressHint extends View {
    private boolean nightMode = false;
    private Paint paint;
    private int progress;

    public TripViewTwoProgressHint(Context context) {
        super(context);
        initPaint(context);
    }

    public TripViewTwoProgressHint(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public TripViewTwoProgressHint(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    private void initPaint(Context context){
        paint = new Paint();
        // Read only here, so a later change to the setting needs a new view.
        nightMode = AppSettings.isOptionDisabled(context);
        if (nightMode) {
            paint.setColor(Color.parseColor("#CCCCCC"));
        } else {
            paint.setColor(Color.parseColor("#383838"));
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progress < 100 || progress > 0) {
            // Integer arithmetic: width 250 at progress 33 gives 8250/100 = 82, so the cover spans
            // 82 to 250. Progress 0 covers the whole view, and 100 leaves a zero-width cover.
            canvas.drawRect(getWidth() * progress / 100, 0, getWidth(), getHeight(), paint);
        } else if (progress >= 100) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        }
    }
    public void setProgress(int jindu) {
        progress = jindu;
        postInvalidate();
    }
}
