/*
 * Draws the wheel as rings of equal-sized circles, one ring per density step. Each circle's hue
 * comes from its angle, its saturation from its distance, and its value from the options'
 * lightness. Every circle is recorded in the inherited list for later lookup. Unlike the flower
 * renderer, the point count per ring comes from calcTotalCount alone.
 */
package com.flask.colorpicker.renderer;

import android.graphics.Color;
import android.graphics.Paint;

/**
 *使用实心圆组成的色环
 */
public class SimpleColorWheelRenderer extends AbsColorWheelRenderer {

    private Paint selectorFill = com.flask.colorpicker.builder.PaintBuilder.newPaint().build();
    private float[] hsv = new float[3];
    
    @Override
	public void draw() {
        // Captured before the loop: entries below this index are overwritten and later ones are
        // appended.
        final int size = colorCircleList.size();
        final float translate = colorWheelRenderOption.targetCanvas.getWidth()/2f;
        final int layer = colorWheelRenderOption.density;
        final float len = colorWheelRenderOption.maxRadius;
        for (int i = 0, count = 0; i < layer; i++) {
            // Same ring spacing; layer must be at least 2, since with 1 the division is 0/0.
            final float circleDistance = (float) i / (layer - 1) * len;
            // Every ring uses the same circle size, so outer rings get more points, because the
            // ratio of cSize to distance shrinks as the rings move out.
            final float circleRadius = colorWheelRenderOption.cSize;
            // Points per ring depend only on ring distance and cSize, with no upper cap.
            final int plotLayer = calcTotalCount(circleDistance,circleRadius);
            for (int j = 0; j < plotLayer; j++) {
                // Rings with even i are turned half a step so neighbouring rings stagger.
                final double radian = 2 * j * Math.PI/plotLayer + (Math.PI/plotLayer) * ((i + 1) % 2);
                final double dx = Math.cos(radian);
                final double dy = Math.sin(radian);
                final float x = (float) (circleDistance * dx) + translate;
                final float y = (float) (circleDistance * dy) + translate;
                // Hue is the angle in degrees; saturation runs from 0 at the centre to 1 on the
                // outermost ring.
                hsv[0] = (float) (180 * radian / Math.PI);
                hsv[1] = circleDistance / len;
                hsv[2] = colorWheelRenderOption.lightness;

                selectorFill.setColor(Color.HSVToColor(hsv));
                // Set after setColor, which would otherwise leave the opaque alpha from HSVToColor
                // in place.
                selectorFill.setAlpha(getAlphaValueAsInt());

                // Every circle has the same drawn radius, cSize minus the strokeWidth gap.
                colorWheelRenderOption.targetCanvas.drawCircle(x, y, circleRadius - colorWheelRenderOption.strokeWidth, selectorFill);
                
                // Reuses points by index and appends only past the current list size.
                if(count >= size) {
                	colorCircleList.add(new com.flask.colorpicker.ColorCircle(x, y, hsv));
                }else {
                	colorCircleList.get(count).set(x, y, hsv);
                }
                count++;
            }
        }
    }
}
