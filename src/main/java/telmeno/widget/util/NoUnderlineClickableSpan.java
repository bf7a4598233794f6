/*
 * Draws clickable text in the paint's link colour without an underline; onClick is empty, so a tap
 * does nothing unless a subclass overrides it.
 */
package telmeno.widget.util;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class NoUnderlineClickableSpan extends ClickableSpan {
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(ds.linkColor);
        ds.setUnderlineText(false);
    }
    @Override
    public void onClick(View widget) {

    }
}
