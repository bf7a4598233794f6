/*
 * Clips a view's drawing to a rounded rectangle in the same way as CircleClipHelper: setSize fixes
 * the bounds, and drawMask puts a white rounded rectangle under a second layer that composites
 * with SRC_IN.
 */
package telmeno.ui.round;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;

/**
 * 圆角矩形裁剪辅助类
 */
public class RoundRectClipHelper {

    private final Paint clipPaint = new Paint();
    private final Paint backgroundPaint = new Paint();
    private final RectF bounds = new RectF();
    /**
     * With 1000 the ends become fully round for any view whose shorter side is up to 2000 units;
     * beyond that the corners keep a radius of 1000.
     */
    private float radius = 1000f;

    public RoundRectClipHelper(View view, Context context) {
        initPaints();
    }

    private void initPaints() {
        clipPaint.setAntiAlias(true);
        clipPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(Color.WHITE);
    }

    // 先画圆角遮罩，再开一层以 SRC_IN 合成子内容
    public void drawMask(Canvas canvas) {
        canvas.saveLayer(bounds, backgroundPaint, Canvas.ALL_SAVE_FLAG);
        canvas.drawRoundRect(bounds, radius, radius, backgroundPaint);
        canvas.saveLayer(bounds, clipPaint, Canvas.ALL_SAVE_FLAG);
    }

    public void setSize(int w, int h) {
        bounds.set(0, 0, w, h);
    }
}
