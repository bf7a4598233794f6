package com.flask.colorpicker.renderer;

import android.graphics.Color;
import android.graphics.Paint;

/**
 *使用圆形组成的色环
 */
public class FlowerColorWheelRenderer extends AbsColorWheelRenderer {

    private Paint c = com.flask.colorpicker.builder.PaintBuilder.c().a();
    private float[] d_3 = new float[3];
    /**
     * Scales how much circle size changes from inner to outer rings.
     */
    private float e = 1.2f;
    
    @Override
	public void d() {
        final int size = b.size();
        final float translate = a.g.getWidth()/2f;
        final int layer = a.a;
        final float space = a.d;
        final float len = a.b;
        final float cDistance = a.c;
        for (int i = 0, count = 0; i < layer; i++) {
            // Rings run from the centre (i 0) out to len; layer must be at least 2, since with 1
            // the division is 0/0.
            final float circleDistance = (float) i / (layer - 1) * len;
            // Inner rings shrink and outer rings grow: layer 10, i 2 gives -0.36 of cDistance.
            final float estimate = (i == 0 ? 0 : (i - layer/2f) / layer * (e * cDistance));
            // Floor keeps the drawn radius, after subtracting space, at 1.5 or more.
            final float circleRadius = Math.max(1.5f + space, estimate+cDistance);
            final int plotLayer = Math.min(
            		e(circleDistance,circleRadius), 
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
                d_3[0] = (float) (180 * radian / Math.PI);
                d_3[1] = circleDistance / len;
                d_3[2] = a.f;

                c.setColor(Color.HSVToColor(d_3));
                c.setAlpha(f());

                a.g.drawCircle(x, y, circleRadius - space, c);
                
                // Existing points are updated by index and only missing ones appended, so redraws
                // allocate nothing new.
                if(count >= size) {
                	b.add(new com.flask.colorpicker.ColorCircle(x, y, d_3));
                }else {
                	b.get(count).e(x, y, d_3);
                }
                count++;
            }
        }
    }
}
