/*
 * Contract between the picker and a wheel renderer: options go in through initWith, draw paints
 * the wheel, and the point list lets callers map positions back to colors.
 */
package com.flask.colorpicker.renderer;

import java.util.List;

/**
 * Represents logic for drawing the color wheel and identifying positions off
 * of it.
 *
 */
public interface ColorWheelRenderer {

    void initWith(ColorWheelRenderOption options);
    ColorWheelRenderOption getRenderOption();
    List<com.flask.colorpicker.ColorCircle> getColorCircleList();
    /**
     * Draws with the current options and refills the list returned by getColorCircleList.
     */
    void draw();
}
