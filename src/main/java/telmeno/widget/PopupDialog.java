package telmeno.widget;

import telmeno.R;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;

/**
 * The app's popup dialog: a plain Dialog in the popupDialog style. Callers set its content view
 * and show it through VehicleConnectionManager.
 */
public class PopupDialog extends Dialog {

    public PopupDialog(@NonNull Context context) {
        super(context, R.style.popupDialog);
    }
}
