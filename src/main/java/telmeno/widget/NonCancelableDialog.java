/*
 * A dialog in the popupDialog2 style that setCancelable(false) keeps open against the back key;
 * onCreate adds nothing beyond the base setup.
 */
package telmeno.widget;

import telmeno.R;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

public class NonCancelableDialog extends Dialog {

    public NonCancelableDialog(@NonNull Context context) {
        super(context, R.style.popupDialog2);
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
