/*
 * Hides the soft keyboard for the window that holds the given EditText, using that view's window
 * token and no flags.
 */
package telmeno.widget.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtil {


    public static void hideKeyboard(EditText et, Context context) {
        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
    }
}
