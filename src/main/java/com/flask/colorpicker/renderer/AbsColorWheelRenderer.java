/*
 * Base class for wheel renderers. It holds the render options and the list of plotted points that
 * subclasses refill on every draw, and it supplies the per-ring point count and the alpha byte.
 * Subclass draw() methods read the options without a null check, so initWith or getRenderOption
 * must run first.
 */
package com.flask.colorpicker.renderer;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsColorWheelRenderer implements ColorWheelRenderer {

    /**
     * The list is reused across draws; subclasses overwrite its entries by index and append only
     * new ones.
     */
    protected List<com.flask.colorpicker.ColorCircle> colorCircleList = new ArrayList<com.flask.colorpicker.ColorCircle>();

    protected ColorWheelRenderOption colorWheelRenderOption;

    @Override
    public void initWith(ColorWheelRenderOption options) {
        this.colorWheelRenderOption = options;
        // New options drop every cached point, so the next draw rebuilds the list.
        this.colorCircleList.clear();
    }

    @Override
    public ColorWheelRenderOption getRenderOption() {
        // Default options are created on first request.
        if(colorWheelRenderOption == null) colorWheelRenderOption = new ColorWheelRenderOption();
        return colorWheelRenderOption;
    }

    @Override
    public List<com.flask.colorpicker.ColorCircle> getColorCircleList() {
        return colorCircleList;
    }

    /**
     * Callers pass the ring's distance from the centre as radius and the circle size as
     * centerDistance. A smaller ratio gives more points: radius 100 with centerDistance 10 gives
     * 31. On ring 0 the ratio is infinite, so asin yields NaN, the int cast gives 0 and the max
     * raises the count to 1.
     */
    protected int calcTotalCount(float radius, float centerDistance) {
        // Never below 1, so every ring plots at least one point.
        return Math.max(1, (int) (3.063052912151454 / Math.asin(centerDistance/radius) + 0.5));
    }

    protected int getAlphaValueAsInt() {
		// Scales alpha onto 0..255; 0.5 gives 128.
		return Math.round(0xff * colorWheelRenderOption.alpha);
	}
}
