/*
 * Draws a curved thermometer gauge inside a `RelativeLayout`. An "H" label sits top-left and a "C"
 * label bottom-right, each beside a short bar, joined by a curved outline and a filled curved
 * band. A rectangle in the background colour then hides the band above a height derived from
 * `temperature`, and three short tick marks are added. All sizes come from the shorter view side,
 * divided into ninths. As a `ViewGroup`, the view runs `onDraw` only when its will-not-draw flag
 * is cleared, for example by a background.
 */
package telmeno.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.pelleto.dato.R;

public class WaterTemperatureView extends RelativeLayout {
    private Paint hotTextPaint;
    private Paint linePaint;
    private Paint coldTextPaint;
    private Paint waterPaint;

    private Path outlinePath;
    private Path fillPath;

    private float temperature = 0.0f;
    private float minTemperature = 0.0f;
    /**
     * Bounds used to clamp `temperature` before it sets the height of the mask.
     */
    private float maxTemperature = 110.0f;

    public WaterTemperatureView(Context context) {
        super(context);
        initPaints(context);
    }

    public WaterTemperatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
        // 解析布局文件传过来的温度参数
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ALAttrs);
        String tmp;
        try {
            tmp = a.getString(R.styleable.ALAttrs_temperature);
            temperature = Float.parseFloat(tmp);
        } catch (Exception e) {

        }
    }

    private void drawThermometer(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        float side = width < height ? width : height;
        // One ninth of the shorter side serves as both text size and length unit. For a 270×270
        // view this unit is 30 and the line width is 13.5.
        float hCX = side / 9.0f;
        hotTextPaint.setTextSize(hCX);
        // With unit 30 the "H" baseline is at (15, 30); the hot bar below it runs from x 15 to 45
        // at y 45.
        canvas.drawText("H", hCX / 2, hCX, hotTextPaint);
        float cCX = width - hCX;
        float cCY = height;
        float lineWidth = side * 0.05f;
        coldTextPaint.setTextSize(hCX);
        // Placed at the bottom-right with its baseline on the bottom edge; the cold bar sits one
        // unit above, from x 210 to 240 for a 270 px view.
        canvas.drawText("C", cCX, cCY, coldTextPaint);
        linePaint.setStrokeWidth(lineWidth);
        canvas.drawLine(hCX / 2, hCX + hCX * 0.5f, hCX / 2 + hCX, hCX + hCX * 0.5f, linePaint);
        canvas.drawLine(width - hCX * 2, height - hCX, width - hCX, height - hCX, linePaint);
        outlinePath.reset();
        fillPath.reset();
        outlinePath.moveTo(width - hCX * 2, height - hCX);
        // The outline is a quadratic curve from the cold bar's left end, pulled toward the left
        // edge at 80% height, up to the hot bar's left end.
        outlinePath.quadTo(0, height * 0.8f, hCX / 2, hCX + hCX * 0.5f);
        // The fill band follows the same curve, inset by half a line width. It then steps half a
        // unit right and returns along a parallel curve to the cold end before closing.
        fillPath.moveTo(width - hCX * 2, height - hCX - lineWidth / 2);
        fillPath.quadTo(0 + lineWidth / 2, height * 0.8f - lineWidth / 2, hCX / 2 + lineWidth / 2, hCX + hCX * 0.5f + lineWidth / 2);
        fillPath.lineTo(hCX / 2 + lineWidth / 2 + hCX / 2, hCX + hCX * 0.5f + lineWidth / 2);
        fillPath.quadTo(0 + lineWidth / 2 + hCX / 2, height * 0.8f - lineWidth / 2, width - hCX + lineWidth / 2, height - hCX - lineWidth / 2);
        fillPath.close();
        hotTextPaint.setStrokeCap(Paint.Cap.SQUARE);
        // The text paint is switched to FILL here to fill the band.
        hotTextPaint.setStyle(Paint.Style.FILL);
        canvas.drawPath(fillPath, hotTextPaint);
        Rect r;
        float vp;
        // Clamps the temperature to the range 0 to 110.
        vp = temperature > maxTemperature ? maxTemperature : temperature < minTemperature ? minTemperature : temperature;
        // The mask runs from just under the hot bar down to a y value in absolute pixels, not
        // scaled to the view. A reading of 110 gives y ≈ 38.3 and 55 gives y ≈ 200.1. A higher
        // reading raises the mask's bottom edge and uncovers more of the band.
        r = new Rect((int) (hCX / 2 + lineWidth / 2), (int) (hCX + hCX * 0.5f + lineWidth / 2), (int) (width - hCX + lineWidth / 2), (int) (361.7777 - vp * 323.4444 / 110.0));
        // At exactly 0 the mask instead reaches the cold bar, hiding the band entirely: 233.25 for
        // a 270 px view instead of 361.8.
        if (vp == 0.0f) r = new Rect((int) (hCX / 2 + lineWidth / 2), (int) (hCX + hCX * 0.5f + lineWidth / 2), (int) (width - hCX + lineWidth / 2), (int) (height - hCX - lineWidth / 2));
        canvas.drawRect(r, waterPaint);
        // The outline is drawn after the mask so it stays visible over it.
        canvas.drawPath(outlinePath, linePaint);
        // The three ticks use half the line width and sit at 1/4, 2/4 and 3/4 of the height, each
        // further right than the one above.
        linePaint.setStrokeWidth(lineWidth / 2);
        canvas.drawLine(hCX / 2 + hCX, height * 1.0f / 4.0f, hCX / 2 + hCX + hCX * 0.8f, height * 1.0f / 4.0f, linePaint);
        canvas.drawLine(hCX / 2 + hCX + hCX * 0.6f, height * 2.0f / 4.0f, hCX / 2 + hCX + hCX * 0.6f + hCX * 0.8f, height * 2.0f / 4.0f, linePaint);
        canvas.drawLine(hCX / 2 + hCX + hCX * 0.6f + hCX * 2.2f, height * 3.0f / 4.0f, hCX / 2 + hCX + hCX * 0.6f + hCX * 2.2f + hCX * 0.8f, height * 3.0f / 4.0f, linePaint);
    }

    private void initPaints(Context context) {
        // The font is loaded from app assets for each new view and shared by the three text and
        // line paints.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Bauer.ttf");
        Paint outlinePaint = new Paint();
        hotTextPaint = new Paint();
        hotTextPaint.setAntiAlias(true);
        hotTextPaint.setTypeface(typeface);
        hotTextPaint.setColor(0xFF4DE7FE);
        hotTextPaint.setStyle(Paint.Style.STROKE);
        hotTextPaint.setStrokeJoin(Paint.Join.ROUND);
        hotTextPaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setTypeface(typeface);
        linePaint.setColor(0xFF339AFF);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        coldTextPaint = new Paint();
        coldTextPaint.setAntiAlias(true);
        coldTextPaint.setTypeface(typeface);
        coldTextPaint.setColor(0xFF339AFF);
        coldTextPaint.setStyle(Paint.Style.STROKE);
        coldTextPaint.setStrokeJoin(Paint.Join.ROUND);
        coldTextPaint.setStrokeCap(Paint.Cap.ROUND);
        waterPaint = new Paint();
        waterPaint.setColor(Color.parseColor("#ff2e2e2e"));
        waterPaint.setStyle(Paint.Style.FILL);
        outlinePath = new Path();
        fillPath = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawThermometer(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
