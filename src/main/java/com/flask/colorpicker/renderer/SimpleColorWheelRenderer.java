package com.flask.colorpicker.renderer;

import android.graphics.Color;
import android.graphics.Paint;

/**
 *使用实心圆组成的色环
 */
public class SimpleColorWheelRenderer extends AbsColorWheelRenderer {

    private Paint c = com.flask.colorpicker.builder.PaintBuilder.c().a();
    private float[] d_3 = new float[3];
    
    @Override
	public void d() {
        final int size = b.size();
        final float translate = a.g.getWidth()/2f;
        final int layer = a.a;
        final float len = a.b;
        for (int i = 0, count = 0; i < layer; i++) {
            // Same ring spacing; layer must be at least 2, since with 1 the division is 0/0.
            final float circleDistance = (float) i / (layer - 1) * len;
            final float circleRadius = a.c;
            // Points per ring depend only on ring distance and a.c, with no upper cap.
            final int plotLayer = e(circleDistance,circleRadius);
            for (int j = 0; j < plotLayer; j++) {
                // Rings with even i are turned half a step so neighbouring rings stagger.
                final double radian = 2 * j * Math.PI/plotLayer + (Math.PI/plotLayer) * ((i + 1) % 2);
                final double dx = Math.cos(radian);
                final double dy = Math.sin(radian);
                final float x = (float) (circleDistance * dx) + translate;
                final float y = (float) (circleDistance * dy) + translate;
                d_3[0] = (float) (180 * radian / Math.PI);
                d_3[1] = circleDistance / len;
                d_3[2] = a.f;

                c.setColor(Color.HSVToColor(d_3));
                c.setAlpha(f());

                // Every circle has the same drawn radius, a.c minus the a.d gap.
                a.g.drawCircle(x, y, circleRadius - a.d, c);
                
                // Reuses points by index and appends only past the current list size.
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
