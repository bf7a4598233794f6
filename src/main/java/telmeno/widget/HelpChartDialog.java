/*
 * A dialog that the back key cannot cancel. Its two constructors pick a window style and decide
 * whether the window goes fullscreen, and onCreate applies that choice once the window exists.
 * Detaching from the window can also clear a stored help-read preference.
 */
package telmeno.widget;

import telmeno.R;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.WindowManager;

import app.diag.decode.PrefsUtil;

public class HelpChartDialog extends Dialog {


    private Context context;
    private boolean noFullscreen = false;
    private boolean saveHelpOnDetach = false;


    public HelpChartDialog(@NonNull Context context) {

        super(context, R.style.popupDialogNoTransparent);
        setCancelable(false);
        this.context = context;


        noFullscreen = true;

    }


    /**
     * Clearing noFullscreen here is what makes applyFullscreen set FLAG_FULLSCREEN on API 19 and
     * above; the first constructor sets it instead, so its dialogs keep the status bar.
     */
    public HelpChartDialog(@NonNull Context context, boolean hasFullscreen) {

        super(context, R.style.popupDialogMakeTransparent);
        setCancelable(false);
        this.context = context;


        noFullscreen = false;
    }


    private void applyFullscreen() {
        // Below API 19 the window keeps its default flags whichever constructor was used.
        if (Build.VERSION.SDK_INT < 19) return;
        if (!noFullscreen)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyFullscreen();
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (saveHelpOnDetach) {
            // Runs only while saveHelpOnDetach is true, and only after the base detach handling
            // has finished.
            PrefsUtil.putPref(context, "helpMessageReadChart", false);
        }
    }
}
