/*
 * Opens the edit dialog for one metric's reference value. It loads the stored value for its
 * unitIndex into the activity's shared referenceValue, using the same 1, 2, 3, 4 to 18, 17, 5, 6
 * key mapping as ConfirmEditClickListener, and prefills the EditText through the shared
 * NumberFormat. Confirm goes to a ConfirmEditClickListener that reads activity, unitIndex, format
 * and valueView from this listener's fields; cancel only dismisses. The dialog is shown centered
 * through the activity's deviceManager.
 */
package telmeno.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import telmeno.logic.AppSettings;
import telmeno.logic.ThemeStyler;
import telmeno.widget.PopupDialog;
import telmeno.widget.util.UnitConverter;

import java.text.NumberFormat;

class EditValueClickListener implements View.OnClickListener {
    final GeneralSettingActivity activity;
    final int unitIndex;
    final NumberFormat format;
    final TextView valueView;

    EditValueClickListener(GeneralSettingActivity activity, int unitIndex, NumberFormat format, TextView valueView) {
        this.activity = activity;
        this.unitIndex = unitIndex;
        this.format = format;
        this.valueView = valueView;
    }

    @Override
    public void onClick(View view) {
        switch (this.unitIndex) {
            case 1:
                this.activity.referenceValue = AppSettings.getScreenshotReference(this.activity, 18);
                break;
            case 2:
                this.activity.referenceValue = AppSettings.getScreenshotReference(this.activity, 17);
                break;
            case 3:
                this.activity.referenceValue = AppSettings.getScreenshotReference(this.activity, 5);
                break;
            case 4:
                this.activity.referenceValue = AppSettings.getScreenshotReference(this.activity, 6);
                // When the temperature unit isn't ℃, the stored figure is converted for the
                // prefill; this is the reverse of the conversion ConfirmEditClickListener applies
                // before saving.
                if (!AppSettings.getUnitName(this.activity, 3).equals("℃")) {
                    this.activity.referenceValue = (float) UnitConverter.celsiusToFahrenheit(this.activity.referenceValue);
                }
                break;
            default:
                break;
        }

        final PopupDialog dialog = new PopupDialog(this.activity);
        View dialogView = LayoutInflater.from(this.activity).inflate(2131361955, null);
        EditText inputView = (EditText) dialogView.findViewById(2131231034);
        inputView.setText(this.format.format(this.activity.referenceValue));
        Button cancelBtn = (Button) dialogView.findViewById(2131231032);
        Button confirmBtn = (Button) dialogView.findViewById(2131231033);
        confirmBtn.setOnClickListener(new ConfirmEditClickListener(this, inputView, dialog));
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // AppSettings.isOptionDisabled is the same call the activity reads its whiteMode from;
        // when true, the background, input text and both buttons get light styling from the
        // ThemeStyler singleton.
        if (AppSettings.isOptionDisabled(this.activity)) {
            ThemeStyler themeHelper = ThemeStyler.getInstance();
            themeHelper.applyBackgroundDrawableDefault((LinearLayout) dialogView.findViewById(2131232205));
            themeHelper.applyTextColorByMode(inputView, 1);
            themeHelper.applyButtonStyleDark(confirmBtn, this.activity);
            themeHelper.applyButtonStyleLight(cancelBtn, this.activity);
        }

        this.activity.deviceManager.showCenterDialog(dialog, true, dialogView, true);
    }
}
