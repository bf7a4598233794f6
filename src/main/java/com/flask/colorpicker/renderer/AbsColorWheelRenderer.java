package com.flask.colorpicker.renderer;

import java.util.ArrayList;
import java.util.List;

public abstract class a_2 implements c {

    protected List<com.flask.colorpicker.b_2> b = new ArrayList<com.flask.colorpicker.b_2>();

    protected b_2 a;

    @Override
    public void a(b_2 options) {
        this.a = options;
        // New options drop every cached point, so the next draw rebuilds the list.
        this.b.clear();
    }

    @Override
    public b_2 b() {
        // Default options are created on first request.
        if(a == null) a = new b_2();
        return a;
    }

    @Override
    public List<com.flask.colorpicker.b_2> c() {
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
