// Stand-in for MPAndroidChart 2.x com.github.mikephil.charting.utils.ColorTemplate (the library is not served
// by Maven Central): only getHoloBlue(), the fill colour the performance graphs give their data sets.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {

    /** The holo blue of MPAndroidChart: Color.rgb(51, 181, 229). */
    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }
}
