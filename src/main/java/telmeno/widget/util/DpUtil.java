package telmeno.widget.util;

/**
 * Sizes given in dp of a 360 dp wide design, scaled to the real screen width in pixels (the
 * "screenWidth" preference that MainApplication stores).
 */
public class DpUtil {

    private static final float DESIGN_WIDTH_DP = 360f;

    public static float dpToPx(int screenWidth, float dp) {
        return dp * screenWidth / DESIGN_WIDTH_DP;
    }
}
