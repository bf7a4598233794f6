/*
 * Fills fixed shapes along the view's edges in one of two colors, chosen at construction from
 * AppSettings.isOptionDisabled. The shapes are a band across the top, two triangular wedges
 * hanging from the top corners, and two bottom corner pieces lying outside a quarter-circle arc.
 * All sizes are fractions of the current width and height, recomputed on each draw.
 */
package telmeno.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import telmeno.logic.AppSettings;
import telmeno.logic.ThemeStyler;

public class BatteryBackView extends View {
    private Paint paint;
    private boolean darkMode=false;

    public BatteryBackView(Context context) {
        super(context);
        darkMode= AppSettings.isOptionDisabled(context);
        initPaint();
    }

    public BatteryBackView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        darkMode= AppSettings.isOptionDisabled(context);
        initPaint();
    }

    public BatteryBackView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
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
            paint.setColor(Color.parseColor("#ffffff"));
        } else {
            paint.setColor(Color.parseColor("#141414"));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The corner arc radius is a tenth of the width; for a 200 by 400 view, iL is 20 and iW,
        // the side of the arc's bounding square, is 40.
        float iL=getWidth()*0.1f;
        float iW=iL*2.0f;
        Path leftPath = new Path();
        leftPath.reset();
        leftPath.moveTo(0,getHeight()-getWidth()*0.1f);
        // Starting at 180 degrees and sweeping -90 runs from the oval's left point (0, 380) to its
        // bottom point (20, 400) in the 200 by 400 example; the line to (0, 400) and close then
        // fill the piece outside the arc.
        leftPath.arcTo(new RectF(0,getHeight()-iW,iW,getHeight()),180,-90,false);
        leftPath.lineTo(0,getHeight());
        leftPath.close();
        canvas.drawPath(leftPath,paint);

        Path rightPath = new Path();
        rightPath.reset();
        rightPath.moveTo(getWidth(),getHeight()-getWidth()*0.1f);
        // Mirror of the left piece: starting at 0 degrees and sweeping +90 runs from (200, 380) to
        // (180, 400) in the example.
        rightPath.arcTo(new RectF(getWidth()-iW,getHeight()-iW,getWidth(),getHeight()),0,90,false);
        rightPath.lineTo(getWidth(),getHeight());
        rightPath.close();
        canvas.drawPath(rightPath,paint);

        // The top band covers 19 percent of the height, 76 px in the example.
        canvas.drawRect(new Rect(0,0,getWidth(),(int)(getHeight()*0.19)),paint);

        Path leftPath2 = new Path();
        leftPath2.reset();
        leftPath2.moveTo(0,0);
        leftPath2.lineTo(0,(int)(getHeight()*0.25));
        // In the example the wedge corners are (0, 0), (0, 100) and (20, 76), so the wedge reaches
        // below the band, down to 25 percent of the height.
        leftPath2.lineTo((float) (getWidth()*0.1),(int)(getHeight()*0.19));
        leftPath2.close();
        canvas.drawPath(leftPath2,paint);

        Path rightPath2 = new Path();
        rightPath2.reset();
        rightPath2.moveTo(getWidth(),0);
        rightPath2.lineTo(getWidth(),(int)(getHeight()*0.25));
        rightPath2.lineTo((float)(getWidth()*0.9),(int)(getHeight()*0.19));
        rightPath2.close();
        canvas.drawPath(rightPath2,paint);
    }
}
