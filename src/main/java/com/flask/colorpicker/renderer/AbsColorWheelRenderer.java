package com.flask.colorpicker.renderer;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsColorWheelRenderer implements ColorWheelRenderer {

    protected List<com.flask.colorpicker.ColorCircle> b = new ArrayList<com.flask.colorpicker.ColorCircle>();

    protected ColorWheelRenderOption a;

    @Override
    public void a(ColorWheelRenderOption options) {
        this.a = options;
        // New options drop every cached point, so the next draw rebuilds the list.
        this.b.clear();
    }

    @Override
    public ColorWheelRenderOption b() {
        // Default options are created on first request.
        if(a == null) a = new ColorWheelRenderOption();
        return a;
    }

    @Override
    public List<com.flask.colorpicker.ColorCircle> c() {
        return b;
    }

    protected int e(float radius, float centerDistance) {
        // Never below 1, so every ring plots at least one point.
        return Math.max(1, (int) (3.063052912151454 / Math.asin(centerDistance/radius) + 0.5));
    }

    protected int f() {
		// Scales a.e onto 0..255; 0.5 gives 128.
		return Math.round(0xff * a.e);
	}
}
