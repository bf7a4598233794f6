/*
 * Loads the lcnd.ttf font from the fonts folder of the context's assets and returns it as a
 * Typeface.
 */
package telmeno.widget.util;

import android.content.Context;
import android.graphics.Typeface;

import java.io.File;

public class FontLoader {
    public static Typeface loadLcndTypeface(Context context){
        String fontPath = "fonts" + File.separator + "lcnd.ttf";
        return Typeface.createFromAsset(context.getAssets(), fontPath);
    }
}
