package com.flask.colorpicker.renderer;

import java.util.List;

/**
 * Represents logic for drawing the color wheel and identifying positions off
 * of it.
 *
 */
public interface ColorWheelRenderer {

    void a(ColorWheelRenderOption options);
    ColorWheelRenderOption b();
    List<com.flask.colorpicker.ColorCircle> c();
    /**
     * Draws with the current options and refills the list returned by c.
     */
    void d();
}
