// Stand-in for MPAndroidChart 2.x com.github.mikephil.charting.components.ComponentBase (the library is not
// served by Maven Central): what axes and legend share. Text size is in dp. Written from the app's calls.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class ComponentBase {

    private boolean enabled = true;
    private int textColor = Color.BLACK;
    private float textSize = 10f;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float size) {
        // Kept as given; MPAndroidChart clamps it to 6–24 dp and converts it to pixels.
        this.textSize = size;
    }
}
