/*
 * Opens the car-type bottom picker, building a fresh dialog and item list on every click and
 * pre-marking the entry whose title equals the edited vehicle's car type. The row listener and the
 * confirm listener both hold this object to reach the manager and the car-type view. The row
 * listener writes the tapped index into the manager's pendingMode and the confirm listener reads
 * it back. The dialog is kept in manager.confirmDialog because the confirm listener dismisses it
 * from there.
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

class CarTypePickerClickListener implements View.OnClickListener {
    final VehicleConnectionManager manager;
    final Context context;
    final TextView carTypeView;

    CarTypePickerClickListener(VehicleConnectionManager manager, Context context, TextView carTypeView) {
        this.manager = manager;
        this.context = context;
        this.carTypeView = carTypeView;
    }

    @Override
    public void onClick(View v) {
        manager.confirmDialog = new PopupDialog(context);
        // -1 means nothing is chosen. The pre-marked entry does not set pendingMode, so confirming
        // without a tap leaves the car type unchanged.
        manager.pendingMode = -1;
        View pickerLayout = LayoutInflater.from(context).inflate(R.layout.popup_picker_layout, null);
        TextView pickerTitle = pickerLayout.findViewById(R.id.picker_title);
        pickerTitle.setText(context.getResources().getString(R.string.car_type_tips));
        ListView itemListView = pickerLayout.findViewById(R.id.listview);
        // The order of the adds fixes each entry's index. The confirm listener maps pendingMode
        // back to a title through this same list, so the list and the adapter must keep the same
        // order.
        ArrayList<SelectItem> carTypes = new ArrayList<>();
        SelectItemAdapter adapter = new SelectItemAdapter(context);
        SelectItem sedans = new SelectItem();
        sedans.setTitle(context.getResources().getString(R.string.sedans)).setSelect(false);
        carTypes.add(sedans);
        SelectItem suv = new SelectItem();
        suv.setTitle(context.getResources().getString(R.string.suv)).setSelect(false);
        carTypes.add(suv);
        SelectItem pickups = new SelectItem();
        pickups.setTitle(context.getResources().getString(R.string.pickups)).setSelect(false);
        carTypes.add(pickups);
        SelectItem van = new SelectItem();
        van.setTitle(context.getResources().getString(R.string.van)).setSelect(false);
        carTypes.add(van);
        SelectItem coupe = new SelectItem();
        coupe.setTitle(context.getResources().getString(R.string.coupe)).setSelect(false);
        carTypes.add(coupe);
        SelectItem compact = new SelectItem();
        compact.setTitle(context.getResources().getString(R.string.compact)).setSelect(false);
        carTypes.add(compact);
        SelectItem mpv = new SelectItem();
        mpv.setTitle(context.getResources().getString(R.string.mpv)).setSelect(false);
        carTypes.add(mpv);
        SelectItem others = new SelectItem();
        others.setTitle(context.getResources().getString(R.string.other)).setSelect(false);
        carTypes.add(others);

        // The comparison is against the resource strings, so a stored value that differs from
        // every title leaves all rows unmarked.
        for (int i = 0; i < carTypes.size(); i++) {
            if (carTypes.get(i).getTitle().equals(manager.editingVehicle.getCarType())) {
                carTypes.get(i).setSelect(true);
            }
        }

        adapter.setItems(carTypes);
        itemListView.setAdapter(adapter);
        itemListView.setOnItemClickListener(new CarTypeItemClickListener(this, adapter));
        Button confirmButton = pickerLayout.findViewById(R.id.picker_confirm);
        confirmButton.setOnClickListener(new CarTypeConfirmClickListener(this, carTypes));
        manager.showBottomDialog(manager.confirmDialog, true, pickerLayout, true);
    }
}
