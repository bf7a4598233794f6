/*
 * Draws the animated wave fill: a quadratic-curve path slid by an animated offset and closed down
 * to the view's bottom. Its level comes from setEleV, and its color is one of two values chosen at
 * construction through AppSettings.isOptionDisabled. startAnimation builds the looping animator
 * from the current wavelength and duration and invalidates on every frame; attaching to a window
 * restarts an existing animator and detaching cancels it. Setters change the wavelength, amplitude
 * and duration.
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

import telmeno.logic.AppSettings;
import telmeno.logic.ThemeStyler;

public class BatteryWaveView extends View {

    private Paint paint;

    private int waveLength = 700;// 波长

    private int amplitude = 35;// 值越大震幅越大   波形见函数y=Asin(wx+p)+b 中的A

    /**
     * Read only when startAnimation builds the animator.
     */
    private int animDuration = 1200;// 动画时长, 值越大波形移动越慢

    private int viewWidth;
    private int viewHeight;

    private int waveCount;

    private int waveY;

    private int frameCount = 0;

    private ValueAnimator animator;

    private int animatedOffset;

    private float scale=1.0f;

    private boolean  darkMode=false;

    public BatteryWaveView(Context context) {
        super(context);
        darkMode= AppSettings.isOptionDisabled(context);
        initPaint();
    }

    public BatteryWaveView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        darkMode= AppSettings.isOptionDisabled(context);
        initPaint();
    }

    public BatteryWaveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        darkMode= AppSettings.isOptionDisabled(context);
        initPaint();
    }

    private void initPaint() {
        ThemeStyler.getInstance();
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(10);
        if (darkMode) {
            paint.setColor(Color.parseColor("#3B99FC"));
        } else {
            paint.setColor(Color.parseColor("#00fffc"));
        }
    }

    public void startAnimation() {
        if (animator != null) {
            animator.cancel();
        }
        // The offset spans one wavelength, so each loop ends where the next one begins, with no
        // visible jump.
        animator = ValueAnimator.ofInt(0, waveLength);
        animator.setDuration(animDuration);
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

        waveY = (int)(viewHeight*scale);

        // The integer division comes first: a 500 px width gives 0 + 1.5, which rounds to 2
        // wavelengths, 1400 px from -700 + offset, covering the width at any offset from 0 to 700.
        waveCount = (int)Math.round(viewWidth / waveLength + 1.5);

        Path path = new Path();
        path.reset();
        // The path starts one wavelength left of the origin, so the left edge stays covered as the
        // offset grows to a full wavelength.
        path.moveTo(-waveLength + animatedOffset, waveY);
        for (int i = 0; i < waveCount; i++) {
            // waveLength / 4 and waveLength / 2 are integer divisions; a wavelength of 700 gives
            // control points 175 px apart and half-waves 350 px long.
            path.rQuadTo(waveLength / 4, -amplitude, waveLength / 2, 0);
            path.rQuadTo(waveLength / 4, amplitude, waveLength / 2, 0);
        }
        // These lines close the wave down to the bottom edge, so the area under it is filled.
        path.lineTo(viewWidth, viewHeight);
        path.lineTo(0, viewHeight);
        path.close();
        canvas.drawPath(path, paint);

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

    public void setAnimTime(int times){
        animDuration = times;
        // Does not affect a running animator; the new duration applies when startAnimation is next
        // called.
        postInvalidate();
    }

    // 根据电压(8.8~14.8)计算液面高度比例
    public void setEleV(float v){
        double ev=(double)v;
        if(ev>=8.8&&ev<=14.8) {
            // Runs from 1.0 at 8.8 V to 0.1 at 14.8 V; at 8.8, -5.808 + 10.208 = 4.4, and dividing
            // by 4.4 gives 1.0. Values outside the range are clamped to those ends, NaN leaves
            // scale as it was, and nothing is invalidated here.
            scale = (float) ((ev * (-0.66) + 14.8 - 4.592) / 4.4);
        }else if(ev>14.8){
            scale=0.1f;
        }else if(ev<8.8){
            scale=1.0f;
        }
    }

    public void setWaveLength(int mm) {
        // Takes effect on the next draw, but a running animator keeps its old 0-to-length range
        // until startAnimation rebuilds it; a value of zero makes onDraw divide by zero.
        waveLength = mm;
        postInvalidate();
    }

    public void setZhenFu(int zhenfu) {
        amplitude = zhenfu;
        postInvalidate();
    }

}
