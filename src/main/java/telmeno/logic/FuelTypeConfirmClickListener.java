/*
 * Confirm handler for the fuel-type picker: it takes the index the row listener stored in the
 * manager's pendingType, writes that item's title to the shown view and the edited vehicle, and
 * closes manager.noticeDialog.
 */
package telmeno.logic;

import android.view.View;

import telmeno.dal.SelectItem;

import java.util.ArrayList;

class FuelTypeConfirmClickListener implements View.OnClickListener {
    final FuelTypePickerClickListener pickerListener;
    final ArrayList items;

    FuelTypeConfirmClickListener(FuelTypePickerClickListener pickerListener, ArrayList items) {
        this.pickerListener = pickerListener;
        this.items = items;
    }

    @Override
    public void onClick(View v) {
        // -1 means no row was tapped, so the old fuel type stays.
        if (pickerListener.manager.pendingType != -1) {
            pickerListener.fuelTypeView.setText(((SelectItem) items.get(pickerListener.manager.pendingType)).getTitle());
            pickerListener.manager.editingVehicle.setFuelType(((SelectItem) items.get(pickerListener.manager.pendingType)).getTitle());
        }
        pickerListener.manager.noticeDialog.dismiss();
    }
}
