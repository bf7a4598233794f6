/*
 * Draws a horizontal progress strip with a dark rounded track between 10% and 90% of the view
 * width. Evenly spaced thin ticks sit across that track, and the leading ticks are recoloured to
 * show the `jindu` percentage. Each `onDraw` paints the background, then every tick in the base
 * colour, then the lit ticks over them, all with one shared `Paint`. `setJindu` stores the value
 * and calls `invalidate`, so it is meant to be called on the UI thread.
 */
package telmeno.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class OBDDiagnoicReportWaitView extends View {
    private Paint paint;
    /**
     * Half-width of each rounded end cap as a fraction of the view width; the caps are centred on
     * the 10% and 90% edges of the track.
     */
    private float capRatio = 0.08f;//1行程刻度区域  0.1行程刻度区域 0.8 行程刻度区域
    /**
     * Starts at 100 but `onDraw` sets it to 50 before every draw; it must stay above 1 because
     * tick spacing divides by `tickCount - 1`.
     */
    private int tickCount = 100;//跳动的刻度数。
    private int jindu = 0;//进度
    /**
     * Tick width as a fraction of the whole view width, not of one tick slot; `onDraw` sets it to
     * 0.005.
     */
    private float tickWidth;//刻度占比  1个刻度区域里的比例大小 [0-1]

    public OBDDiagnoicReportWaitView(Context context) {
        super(context);
        initPaint();
    }

    public OBDDiagnoicReportWaitView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public OBDDiagnoicReportWaitView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }
    private void drawBackground(Canvas canvas) {
        paint.setColor(Color.parseColor("#424949"));
        // With a width of 1000 the body spans x 100 to 900, and the ovals span 20 to 180 and 820
        // to 980, which rounds both ends.
        canvas.drawRect((float) (getWidth() * 0.1), 0, (float) (getWidth() * 0.9), getHeight(), paint);
        canvas.drawOval(new RectF((float) (getWidth() * (0.1 - capRatio)), 0, (float) (getWidth() * (0.1 + capRatio)), getHeight()), paint);
        canvas.drawOval(new RectF((float) (getWidth() * (0.9 - capRatio)), 0, (float) (getWidth() * (0.9 + capRatio)), getHeight()), paint);
    }
    private void drawTicks(Canvas canvas){
        paint.setColor(Color.parseColor("#596565"));
        for (int i = 0; i < tickCount; i++) {
            // Tick i starts at 10% of the width plus i steps of 0.8W/(tickCount-1); with W=1000
            // and 50 ticks the step is about 16.3 px, tick 0 spans 100 to 105 and tick 49 starts
            // at 900. Ticks fill the middle third of the height.
            canvas.drawRect((float) (getWidth() * 0.1 + getWidth() * i* 0.8 / (tickCount - 1)), (float) (getHeight() * 0.33), (float) (getWidth() * (tickWidth + 0.1) + getWidth() * i* 0.8 / (tickCount - 1)), (float) (getHeight() * 0.66), paint);
        }
    }
    private void drawProgressTicks(Canvas canvas){
        paint.setColor(Color.parseColor("#91bef0"));
        for (int i = 0; i < tickCount; i++) {
            // For `jindu`=50 the limit is 50*50*0.01 = 25, so ticks 0 to 25 light; 100 or more
            // lights all ticks. The `jindu != 0` test keeps tick 0 dark at zero, since 0 <= 0
            // would light it.
            if(i<=tickCount*jindu*0.01&&jindu!=0)
                canvas.drawRect((float) (getWidth() * 0.1 + getWidth() * i* 0.8 / (tickCount - 1)), (float) (getHeight() * 0.33), (float) (getWidth() * (tickWidth + 0.1) + getWidth() * i* 0.8 / (tickCount - 1)), (float) (getHeight() * 0.66), paint);
        }
    }
    private void initPaint() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#424949"));
    }

    public int getJindu(){
        return jindu;
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // These fixed values replace the field defaults on each draw, so changing the fields
        // elsewhere has no lasting effect.
        tickCount = 50;
        tickWidth = 0.005f;
        // 画背景
        drawBackground(canvas);
        // 画tick数
        drawTicks(canvas);
        //画进度数量
        drawProgressTicks(canvas);
    }

    /**
     * Values from 0 to 100 map onto the lit share of the ticks; negative values light none.
     */
    public void setJindu(int jindu){
        this.jindu = jindu;
        invalidate();
    }
}
