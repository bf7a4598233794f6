package com.flask.colorpicker.renderer;

import java.util.List;

/**
 * Represents logic for drawing the color wheel and identifying positions off
 * of it.
 *
 */
public interface c {

    void a(b_2 options);
    b_2 b();
    List<com.flask.colorpicker.b_2> c();
    /**
     * Draws with the current options and refills the list returned by c.
     */
    void d();
}
