/*
 * Draws the wheel as concentric rings of circles that grow from the centre outward. Each circle's
 * hue comes from its angle and its saturation from its distance to the centre, and every circle's
 * position and HSV are recorded in the inherited list. The ring count comes from the options'
 * density. The number of circles per ring comes from calcTotalCount, capped at twice the ring
 * count.
 */
package com.flask.colorpicker.renderer;

import android.graphics.Color;
import android.graphics.Paint;

/**
 *使用圆形组成的色环
 */
public class FlowerColorWheelRenderer extends AbsColorWheelRenderer {

    private Paint selectorFill = com.flask.colorpicker.builder.PaintBuilder.newPaint().build();
    /**
     * Scratch HSV buffer shared by all circles; it is rewritten before each HSVToColor and
     * ColorCircle call.
     */
    private float[] hsv = new float[3];
    /**
     * Scales how much circle size changes from inner to outer rings.
     */
    private float sizeJitter = 1.2f;
    
    @Override
	public void draw() {
        // The list size is taken before drawing, so indices below it are overwritten and later
        // points are appended.
        final int size = colorCircleList.size();
        // Circles are centred on the canvas midpoint, and the width is used for both axes, so the
        // canvas is taken to be square.
        final float translate = colorWheelRenderOption.targetCanvas.getWidth()/2f;
        final int layer = colorWheelRenderOption.density;
        final float space = colorWheelRenderOption.strokeWidth;
        final float len = colorWheelRenderOption.maxRadius;
        final float cDistance = colorWheelRenderOption.cSize;
        for (int i = 0, count = 0; i < layer; i++) {
            // Rings run from the centre (i 0) out to len; layer must be at least 2, since with 1
            // the division is 0/0.
            final float circleDistance = (float) i / (layer - 1) * len;
            // Inner rings shrink and outer rings grow: layer 10, i 2 gives -0.36 of cDistance.
            final float estimate = (i == 0 ? 0 : (i - layer/2f) / layer * (sizeJitter * cDistance));
            // Floor keeps the drawn radius, after subtracting space, at 1.5 or more.
            final float circleRadius = Math.max(1.5f + space, estimate+cDistance);
            // The cap stops outer rings of small circles from holding far more points than inner
            // ones: with 10 rings, no ring exceeds 20 circles.
            final int plotLayer = Math.min(
            		calcTotalCount(circleDistance,circleRadius), 
            		layer * 2
            		);
            for (int j = 0; j < plotLayer; j++) {
                // Rings with even i are turned half a step so neighbouring rings stagger.
                final double radian = 2 * j * Math.PI/plotLayer + (Math.PI/plotLayer) * ((i + 1) % 2);
                final double dx = Math.cos(radian);
                final double dy = Math.sin(radian);
                final float x = (float) (circleDistance * dx) + translate;
                final float y = (float) (circleDistance * dy) + translate;
                // Hue from angle in degrees, saturation from distance over len, value from
                // options.
                hsv[0] = (float) (180 * radian / Math.PI);
                hsv[1] = circleDistance / len;
                hsv[2] = colorWheelRenderOption.lightness;

                selectorFill.setColor(Color.HSVToColor(hsv));
                // Alpha is set after setColor because setColor also replaces the paint's alpha
                // with the color's own, which is opaque from HSVToColor.
                selectorFill.setAlpha(getAlphaValueAsInt());

                colorWheelRenderOption.targetCanvas.drawCircle(x, y, circleRadius - space, selectorFill);
                
                // Existing points are updated by index and only missing ones appended, so redraws
                // allocate nothing new.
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
