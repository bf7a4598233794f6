// Stand-in for chart.style.ChartColors, a small colour helper that is absent from the tree and from every
// registry: only defaultColor(), the fill colour the performance graphs give their data sets.
package chart.style;

import android.graphics.Color;

public class ChartColors {

    /** The default chart colour: a mid blue. */
    public static int defaultColor() {
        return Color.rgb(51, 181, 229);
    }
}
