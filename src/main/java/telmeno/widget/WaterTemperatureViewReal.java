/*
 * A view that draws a solid bar from its top edge downward, and the bar gets shorter as the
 * temperature rises. setTemperature stores a reading and schedules a redraw. onDraw then clamps
 * the reading to the 0 to 110 range and works out where the bar ends.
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

public class WaterTemperatureViewReal extends View {

    private Paint waterPaint;
    private Paint clearPaint;

    private float temperature = 0;
    private float minTemperature = 0;
    private float maxTemperature = 110;
    private float waterTop = 0;
    private boolean nightMode = false;


    public WaterTemperatureViewReal(Context context) {
        super(context);
        // The flag is read once per construction, so a settings change only reaches views created
        // afterwards; when set, the bar is white, otherwise near-black.
        nightMode = AppSettings.isOptionDisabled(context);
        init();
    }

    public WaterTemperatureViewReal(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        nightMode = AppSettings.isOptionDisabled(context);
        init();
    }

    public WaterTemperatureViewReal(Context context, @Nullable AttributeSet attrs, int
            defStyleAttr) {
        super(context, attrs, defStyleAttr);
        nightMode = AppSettings.isOptionDisabled(context);
        init();
    }

    private void init() {
        waterPaint = new Paint();
        waterPaint.setStyle(Paint.Style.FILL);
        if (nightMode) {
            waterPaint.setColor(Color.parseColor("#ffffffff"));
        } else {
            waterPaint.setColor(Color.parseColor("#ff141414"));
        }

        clearPaint = new Paint();
        clearPaint.setStyle(Paint.Style.FILL);
        clearPaint.setColor(Color.parseColor("#00000000"));
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
        // postInvalidate lets this be called from a non-UI thread; the redraw itself happens later
        // on the UI thread.
        postInvalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Clamping writes back into the field, so the stored value stays within 0 to 110 after the
        // first draw.
        if (temperature > maxTemperature)
            temperature = maxTemperature;
        if (temperature < minTemperature)
            temperature = minTemperature;

        //画水温
        if (temperature == maxTemperature) {
            //如果超出范围清空画布，绘制一个全透明的rect
            canvas.drawRect(0, 0, getWidth(), getHeight(), clearPaint);
        } else {
            // The divisor repeats maxTemperature as a literal. With a height of 200 and a
            // temperature of 55 the bar ends at 100 and covers the upper half; at 0 it covers the
            // whole view.
            waterTop = (float) (getHeight() * (1 - temperature / 110.000));
            canvas.drawRect(0, 0, getWidth(), waterTop, waterPaint);
        }



    }

}
