/*
 * Row-tap handler for the year list: it stores the tapped position in manager.pendingAction for
 * the confirm handler to read, and tells the adapter to show that row as selected.
 */
package telmeno.logic;

import android.view.View;
import android.widget.AdapterView;

import telmeno.ui.adapter.SelectItemAdapter;

class YearItemClickListener implements AdapterView.OnItemClickListener {
    final YearPickerClickListener pickerListener;
    final SelectItemAdapter adapter;

    YearItemClickListener(YearPickerClickListener pickerListener, SelectItemAdapter adapter) {
        this.pickerListener = pickerListener;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        pickerListener.manager.pendingAction = position;
        adapter.setSelectedIndex(position);
    }
}
