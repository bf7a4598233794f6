/*
 * Stateless helpers that read the display size and status bar height from the context's resources,
 * and render a scroll view's full content into a new bitmap.
 */
package telmeno.widget.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.widget.ScrollView;

public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Values follow the resources' current configuration, so they change with orientation.
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * Height of the status bar in pixels, 0 when the system does not define it.
     */
    public static int getBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the dimension is not defined.
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * The whole content of the scroll view (not only the visible part) drawn into one bitmap, on a
     * black background in mode 1 (the dark theme) and a white one otherwise.
     */
    public static Bitmap captureScrollView(ScrollView scrollView, int mode) {
        int height = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            // Summing the child heights gives the content height, e.g. a 2400 px child in an 800
            // px tall view yields a 2400 px bitmap.
            height += scrollView.getChildAt(i).getHeight();
        }
        // createBitmap rejects a zero width or height, so a view not yet laid out still gets a 1x1
        // bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, scrollView.getWidth()), Math.max(1, height),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The fill comes first so areas the view leaves transparent show the theme's background
        // instead.
        canvas.drawColor(mode == 1 ? Color.BLACK : Color.WHITE);
        scrollView.draw(canvas);
        return bitmap;
    }
}
