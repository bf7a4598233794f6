/*
 * Confirm handler for the car-type picker: it takes the index stored in the manager's pendingMode,
 * writes that item's title to the shown view and the edited vehicle, and then closes
 * manager.confirmDialog.
 */
package telmeno.logic;

import android.view.View;

import telmeno.dal.SelectItem;

import java.util.ArrayList;

class CarTypeConfirmClickListener implements View.OnClickListener {
    final CarTypePickerClickListener pickerListener;
    final ArrayList items;

    CarTypeConfirmClickListener(CarTypePickerClickListener pickerListener, ArrayList items) {
        this.pickerListener = pickerListener;
        this.items = items;
    }

    @Override
    public void onClick(View v) {
        // -1 means no row was tapped since the picker opened, so the current car type is kept, but
        // the dialog still closes.
        if (pickerListener.manager.pendingMode != -1) {
            pickerListener.carTypeView.setText(((SelectItem) items.get(pickerListener.manager.pendingMode)).getTitle());
            pickerListener.manager.editingVehicle.setCarType(((SelectItem) items.get(pickerListener.manager.pendingMode)).getTitle());
        }
        pickerListener.manager.confirmDialog.dismiss();
    }
}
