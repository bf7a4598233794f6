/*
 * Fills a bar from the left edge whose width is `progress` times the view width, in the `bluez`
 * colour resource. `progress` is a fraction, so 0.25 on a 400 px view fills 100 px, and values
 * above 1 run past the right edge. `setProgress` uses `postInvalidate`, which allows calls from a
 * non-UI thread.
 */
package telmeno.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.pelleto.dato.R;

public class SpecialAutoScanProgressView extends View {
    private Paint paint;
    private float progress = 0;

    public SpecialAutoScanProgressView(Context context) {
        super(context);
        initPaint();
    }

    public SpecialAutoScanProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public SpecialAutoScanProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(R.color.bluez));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn at exactly zero, so the view shows only its background.
        if (progress != 0) {
            canvas.drawRect(0, 0, progress * getWidth(), getHeight(), paint);
        }
    }

    public void setProgress(float jindu) {
        progress = jindu;
        postInvalidate();
    }
}
