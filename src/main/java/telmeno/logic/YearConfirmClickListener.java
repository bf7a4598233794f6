/*
 * Confirm handler for the year picker: the index in the manager's pendingAction, set by a row tap
 * or by pre-selection, picks the year title. That title is written to the shown view and the
 * edited vehicle, and manager.tipDialog is then closed.
 */
package telmeno.logic;

import android.view.View;

import telmeno.dal.SelectItem;

import java.util.ArrayList;

class YearConfirmClickListener implements View.OnClickListener {
    final YearPickerClickListener pickerListener;
    final ArrayList items;

    YearConfirmClickListener(YearPickerClickListener pickerListener, ArrayList items) {
        this.pickerListener = pickerListener;
        this.items = items;
    }

    @Override
    public void onClick(View v) {
        if (pickerListener.manager.pendingAction != -1) {
            pickerListener.yearView.setText(((SelectItem) items.get(pickerListener.manager.pendingAction)).getTitle());
            pickerListener.manager.editingVehicle.setYear(((SelectItem) items.get(pickerListener.manager.pendingAction)).getTitle());
        }
        pickerListener.manager.tipDialog.dismiss();
    }
}
