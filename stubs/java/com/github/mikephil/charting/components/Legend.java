// Stand-in for MPAndroidChart 2.x com.github.mikephil.charting.components.Legend (the library is not served
// by Maven Central): the colour squares and labels of the data sets under a chart. Form size is in dp.
// Written from the app's calls.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    private float formSize = 8f;

    public float getFormSize() {
        return formSize;
    }

    public void setFormSize(float size) {
        // Kept in dp; MPAndroidChart converts to pixels.
        this.formSize = size;
    }
}
