/*
 * Row-tap handler for the car-type list: it stores the tapped position in the manager's
 * pendingMode for the confirm handler to read, and tells the adapter to show that row as selected.
 */
package telmeno.logic;

import android.view.View;
import android.widget.AdapterView;

import telmeno.ui.adapter.SelectItemAdapter;

class CarTypeItemClickListener implements AdapterView.OnItemClickListener {
    final CarTypePickerClickListener pickerListener;
    final SelectItemAdapter adapter;

    CarTypeItemClickListener(CarTypePickerClickListener pickerListener, SelectItemAdapter adapter) {
        this.pickerListener = pickerListener;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        pickerListener.manager.pendingMode = position;
        adapter.setSelectedIndex(position);
    }
}
