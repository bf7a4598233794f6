/*
 * Row-tap handler for the fuel-type list: it records the tapped position in the manager's
 * pendingType, where the confirm handler reads it, and has the adapter mark that row as selected.
 */
package telmeno.logic;

import android.view.View;
import android.widget.AdapterView;

import telmeno.ui.adapter.SelectItemAdapter;

class FuelTypeItemClickListener implements AdapterView.OnItemClickListener {
    final FuelTypePickerClickListener pickerListener;
    final SelectItemAdapter adapter;

    FuelTypeItemClickListener(FuelTypePickerClickListener pickerListener, SelectItemAdapter adapter) {
        this.pickerListener = pickerListener;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        pickerListener.manager.pendingType = position;
        adapter.setSelectedIndex(position);
    }
}
