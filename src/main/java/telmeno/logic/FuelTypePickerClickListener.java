/*
 * Opens the fuel-type bottom picker with two entries, gas then diesel, and pre-marks the one whose
 * title equals the edited vehicle's fuel type. Each click builds a new dialog and stores it in
 * manager.noticeDialog so the confirm listener can close it. It also resets manager.pendingType to
 * -1, so a stale index from an earlier opening is not applied. The row and confirm listeners hold
 * this object to reach the manager and the fuel-type view.
 */
package telmeno.logic;

import telmeno.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import telmeno.dal.SelectItem;
import telmeno.ui.adapter.SelectItemAdapter;
import telmeno.widget.PopupDialog;

import java.util.ArrayList;

class FuelTypePickerClickListener implements View.OnClickListener {
    final VehicleConnectionManager manager;
    final Context context;
    final TextView fuelTypeView;

    FuelTypePickerClickListener(VehicleConnectionManager manager, Context context, TextView fuelTypeView) {
        this.manager = manager;
        this.context = context;
        this.fuelTypeView = fuelTypeView;
    }

    @Override
    public void onClick(View v) {
        manager.noticeDialog = new PopupDialog(context);
        manager.pendingType = -1;
        View pickerLayout = LayoutInflater.from(context).inflate(R.layout.popup_picker_layout, null);
        TextView pickerTitle = pickerLayout.findViewById(R.id.picker_title);
        pickerTitle.setText(context.getResources().getString(R.string.fuel_type));
        ListView itemListView = pickerLayout.findViewById(R.id.listview);
        // Index 0 is gas and index 1 is diesel. The confirm listener turns pendingType back into a
        // title through this list.
        ArrayList<SelectItem> fuelTypes = new ArrayList<>();
        SelectItemAdapter adapter = new SelectItemAdapter(context);
        SelectItem gas = new SelectItem();
        gas.setTitle(context.getResources().getString(R.string.fuel_type_gas)).setSelect(false);
        fuelTypes.add(gas);
        SelectItem diesel = new SelectItem();
        diesel.setTitle(context.getResources().getString(R.string.fuel_type_diesel)).setSelect(false);
        fuelTypes.add(diesel);
        // Pre-marking only changes the display. pendingType stays -1 until a row is tapped.
        for (int i = 0; i < fuelTypes.size(); i++) {
            if (fuelTypes.get(i).getTitle().equals(manager.editingVehicle.getFuelType())) {
                fuelTypes.get(i).setSelect(true);
            }
        }
        adapter.setItems(fuelTypes);
        itemListView.setAdapter(adapter);
        itemListView.setOnItemClickListener(new FuelTypeItemClickListener(this, adapter));
        Button confirmButton = pickerLayout.findViewById(R.id.picker_confirm);
        confirmButton.setOnClickListener(new FuelTypeConfirmClickListener(this, fuelTypes));
        manager.showBottomDialog(manager.noticeDialog, true, pickerLayout, true);
    }
}
