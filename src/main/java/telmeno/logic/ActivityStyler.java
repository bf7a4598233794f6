package telmeno.logic;

import android.app.Activity;

/**
 * Gives a screen the alternative theme's background when that theme is on.
 */
public class ActivityStyler {

    public static void apply(Activity activity) {
        if (AppSettings.isOptionDisabled(activity)) {
            ThemeStyler.getInstance().applyBackgroundDrawableDefault(activity.getWindow().getDecorView());
        }
    }
}
