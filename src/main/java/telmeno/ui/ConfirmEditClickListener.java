/*
 * Handles the confirm button of the reference-value edit dialog. The trimmed input is parsed as a
 * float and shown, with the shared NumberFormat and the activity's unitName, in the owning
 * EditValueClickListener's label. It is then saved under the AppSettings key that listener's
 * unitIndex selects (1, 2, 3, 4 map to 18, 17, 5, 6). Empty or non-numeric text makes parseFloat
 * throw, which shows a throttled toast and leaves the dialog open for another try.
 */
package telmeno.ui;

import android.view.View;
import android.widget.EditText;

import telmeno.logic.AppSettings;
import telmeno.widget.PopupDialog;
import telmeno.widget.util.ToastUtil;
import telmeno.widget.util.UnitConverter;

class ConfirmEditClickListener implements View.OnClickListener {
    final EditValueClickListener editListener;
    final EditText input;
    final PopupDialog dialog;

    ConfirmEditClickListener(EditValueClickListener listener, EditText inputText, PopupDialog popupDialog) {
        this.editListener = listener;
        this.input = inputText;
        this.dialog = popupDialog;
    }

    @Override
    public void onClick(View view) {
        try {
            float enteredValue = Float.parseFloat(this.input.getText().toString().trim());
            // The label gets the value as typed, before the temperature conversion below, so it
            // stays in the unit on screen while the converted figure is what gets stored.
            this.editListener.valueView.setText(this.editListener.format.format((double) enteredValue) + " " + this.editListener.activity.unitName);
            switch (this.editListener.unitIndex) {
                case 1:
                    AppSettings.setScreenshotReference(this.editListener.activity, 18, enteredValue);
                    break;
                case 2:
                    AppSettings.setScreenshotReference(this.editListener.activity, 17, enteredValue);
                    break;
                case 3:
                    AppSettings.setScreenshotReference(this.editListener.activity, 5, enteredValue);
                    break;
                case 4:
                    // Stored in Celsius regardless of the displayed unit
                    if (!AppSettings.getUnitName(this.editListener.activity, 3).equals("℃")) {
                        enteredValue = (float) UnitConverter.fahrenheitToCelsius((double) enteredValue);
                    }

                    AppSettings.setScreenshotReference(this.editListener.activity, 6, enteredValue);
                    break;
                default:
                    break;
            }

            this.dialog.dismiss();
        } catch (Exception e) {
            ToastUtil.showToastThrottled(this.editListener.activity, this.editListener.activity.getResources().getString(2131559571), 0);
        }
    }
}
