/*
 * Draws an animated fill whose top edge is a wave. A quadratic-curve path is slid horizontally by
 * an animated offset and closed down to the bottom of the view, and setEleV sets the fill level
 * from a voltage. startAnimation drives the offset and redraws on each frame; attaching to a
 * window restarts an existing animator and detaching cancels it. The whole drawing is shifted 200
 * px left and 12 px down from the view's origin.
 */
package telmeno.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class BatteryWaveBackView extends View {

    private Paint paint;

    /**
     * Must stay non-zero, because onDraw divides the width by it.
     */
    private int waveLength = 700;// 波长

    private int amplitude = 35;// 值越大震幅越大   波形见函数y=Asin(wx+p)+b 中的A

    private int viewWidth;
    private int viewHeight;

    private int waveCount;

    private int waveY;

    private int frameCount = 0;

    private ValueAnimator animator;

    private int animatedOffset;

    private float scale=1.0f;

    public BatteryWaveBackView(Context context) {
        super(context);
        initPaint();
    }

    public BatteryWaveBackView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public BatteryWaveBackView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(10);
        paint.setColor(Color.parseColor("#17bab8"));

    }

    public void startAnimation() {
        if (animator != null) {
            animator.cancel();
        }
        // The offset runs over exactly one wavelength and then repeats, so the wave at the end of
        // a cycle matches the start and the loop shows no jump; one cycle lasts 1.5 seconds.
        animator = ValueAnimator.ofInt(0, waveLength);
        animator.setDuration(1500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                animatedOffset = (int) valueAnimator.getAnimatedValue();
                frameCount++;
                invalidate();
            }
        });
        animator.start();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A scale of 1.0 puts the wave's baseline at the bottom edge, so a lower scale raises the
        // fill.
        waveY = (int)(viewHeight*scale);

        // viewWidth / waveLength is integer division. For a 1080 px width it gives 1, and 1 + 1.5
        // rounds to 3 wavelengths: 2100 px starting at -700 + offset, enough to cover the width at
        // any offset.
        waveCount = (int)Math.round(viewWidth / waveLength + 1.5);

        canvas.save();

        canvas.translate(-200f, 12f);

        Path path = new Path();
        path.reset();
        path.moveTo(-waveLength + animatedOffset, waveY);
        for (int i = 0; i < waveCount; i++) {
            // Each pass draws one wavelength: a half-wave rising by amplitude, then a half-wave
            // dipping by it.
            path.rQuadTo(waveLength / 4, -amplitude, waveLength / 2, 0);
            path.rQuadTo(waveLength / 4, amplitude, waveLength / 2, 0);
        }
        path.lineTo(viewWidth, viewHeight);
        path.lineTo(0, viewHeight);
        path.close();
        canvas.drawPath(path, paint);

        canvas.restore();

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewHeight = h;
        viewWidth = w;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts only an animator that startAnimation has already created; before that call the
        // wave is drawn static.
        if (animator != null && !animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    // 根据电压(8.8~14.8)计算液面高度比例
    public void setEleV(float v){
        double ev=(double)v;
        if(ev>=8.8&&ev<=14.8) {
            // Maps linearly from 1.0 at 8.8 V to 0.1 at 14.8 V; for 11.8 V, (-7.788 + 10.208) /
            // 4.4 gives 0.55. NaN matches no branch and leaves scale unchanged. No redraw is
            // requested here, so the new level shows at the next invalidate.
            scale = (float) ((ev * (-0.66) + 14.8 - 4.592) / 4.4);
        }else if(ev>14.8){
            scale=0.1f;
        }else if(ev<8.8){
            scale=1.0f;
        }
    }
}
