/*
 * Fills an isosceles triangle in the `bluez` colour with its apex on the top edge and its base on
 * the bottom edge. The base is twice the view height wide, and the shape is placed so that its
 * right corner meets the view's right edge.
 */
package telmeno.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.pelleto.dato.R;

public class TriangleOtherDialogView extends View {
    private android.graphics.Paint paint;

    public TriangleOtherDialogView(Context context) {
        super(context);
        initPaint();
    }

    public TriangleOtherDialogView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public TriangleOtherDialogView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
        paint.setColor(getResources().getColor(R.color.bluez));
        paint.setAntiAlias(true);
        paint.setTypeface(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        android.graphics.Path path;
        // The origin moves to x = width − height, where the apex sits. For width 100 and height 20
        // the apex is at x 80 and the base spans 60 to 100, so any width beyond twice the height
        // stays empty on the left.
        canvas.translate(getWidth() - getHeight(), 0);
        path = new Path();
        path.moveTo(-getHeight(), getHeight());
        path.lineTo(0, 0);
        path.lineTo(getHeight(), getHeight());
        path.close();

        canvas.drawPath(path, paint);
    }
}
