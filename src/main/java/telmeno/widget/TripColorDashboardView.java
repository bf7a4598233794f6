/*
 * Draws a radial gauge of 19 spokes set 15 degrees apart, sweeping 270 degrees around the view
 * centre. Spokes reached by `progress` (0 to 100) are recoloured by position. A dark disc drawn
 * last hides the inner part of every spoke, so only short outer segments remain as ticks.
 * `setProgress` uses `postInvalidate`, so it may be called off the UI thread.
 */
package telmeno.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class TripColorDashboardView extends View {
    private Paint paint;
    private int progress;
    public TripColorDashboardView(Context context) {
        super(context);
        initPaint(context);
    }
    public TripColorDashboardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }
    public TripColorDashboardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    private void initPaint(Context context){
        paint = new Paint();
        paint.setColor(Color.parseColor("#666666"));
        paint.setStyle(Paint.Style.FILL);
        // The 5 px stroke width sets the thickness of each spoke line.
        paint.setStrokeWidth(5);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The outer save/restore undoes the centring translate and the starting rotation once all
        // spokes are drawn.
        canvas.save();
        canvas.translate(getWidth() / 2, getHeight() / 2);
        // Positive rotation turns clockwise on screen, so the first spoke points down-left at
        // 135°. The last points down-right at 135 + 18×15 = 405°, which leaves a 90° gap at the
        // bottom.
        canvas.rotate(135);
        for (int i = 0; i < 19; i++) {
            // The per-spoke save/restore keeps each spoke's rotation from adding to the next one.
            canvas.save();
            canvas.rotate(i* 15);
            // Reset for every spoke so an unlit spoke does not inherit the previous spoke's lit
            // colour.
            paint.setColor(Color.parseColor("#666666"));

            if (progress != 0) {
                // The threshold uses integer division: spoke 1 needs 5, spoke 2 needs 11, spoke 9
                // needs 50 and spoke 18 needs 100. A progress of 50 lights spokes 0 to 9, and a
                // progress of 0 lights none.
                if (progress >= i*50/9) {
                    // Spokes 0 to 6 share one colour, 7 to 11 each get their own, and 12 to 18
                    // fall to the default.
                    switch (i) {
                        case 0:
                            paint.setColor(Color.parseColor("#48b2dc"));
                            break;
                        case 1:
                            paint.setColor(Color.parseColor("#48b2dc"));
                            break;
                        case 2:
                            paint.setColor(Color.parseColor("#48b2dc"));
                            break;
                        case 3:
                            paint.setColor(Color.parseColor("#48b2dc"));
                            break;
                        case 4:
                            paint.setColor(Color.parseColor("#48b2dc"));
                            break;
                        case 5:
                            paint.setColor(Color.parseColor("#48b2dc"));
                            break;
                        case 6:
                            paint.setColor(Color.parseColor("#48b2dc"));
                            break;
                        case 7:
                            paint.setColor(Color.parseColor("#5dbacb"));
                            break;
                        case 8:
                            paint.setColor(Color.parseColor("#a2d589"));
                            break;
                        case 9:
                            paint.setColor(Color.parseColor("#e0d54c"));
                            break;
                        case 10:
                            paint.setColor(Color.parseColor("#f08831"));
                            break;
                        case 11:
                            paint.setColor(Color.parseColor("#ef3826"));
                            break;
                        default:
                            paint.setColor(Color.parseColor("#f02a24"));
                            break;
                    }
                }
            }
            // Each spoke reaches half the width from the centre, whatever the height.
            canvas.drawLine(0, 0, getWidth() / 2, 0, paint);
            canvas.restore();
        }
        paint.setColor(Color.parseColor("#202020"));
        // Drawn after the spokes with a radius of 0.375W, it covers each spoke out to three
        // quarters of its length. Only the segment from 0.375W to 0.5W stays visible.
        canvas.drawCircle(0, 0, (float) (getWidth() * 0.375), paint);
        canvas.restore();
    }

    public void setProgress(int jindu) {
        progress = jindu;
        postInvalidate();
    }
}
