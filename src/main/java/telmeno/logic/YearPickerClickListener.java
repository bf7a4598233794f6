/*
 * Opens the year bottom picker, listing years from the current one down to 1990, newest first, and
 * pre-selecting the year already shown in the year view. Unlike the car and fuel pickers,
 * pre-selection also writes its index into manager.pendingAction, so confirming without a tap
 * reapplies the shown year. The dialog is stored in manager.tipDialog for the confirm listener to
 * close.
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
import telmeno.widget.util.DateUtil;

import java.util.ArrayList;

class YearPickerClickListener implements View.OnClickListener {
    final VehicleConnectionManager manager;
    final Context context;
    final TextView yearView;

    YearPickerClickListener(VehicleConnectionManager manager, Context context, TextView yearView) {
        this.manager = manager;
        this.context = context;
        this.yearView = yearView;
    }

    @Override
    public void onClick(View v) {
        manager.tipDialog = new PopupDialog(context);
        // Reset to -1 first, so an index from an earlier opening is not reused when no year
        // matches.
        manager.pendingAction = -1;
        View pickerLayout = LayoutInflater.from(context).inflate(R.layout.popup_picker_layout, null);
        TextView pickerTitle = pickerLayout.findViewById(R.id.picker_title);
        pickerTitle.setText(context.getResources().getString(R.string.car_year_tips));
        ListView itemListView = pickerLayout.findViewById(R.id.listview);
        ArrayList<SelectItem> years = new ArrayList<>();
        SelectItemAdapter adapter = new SelectItemAdapter(context);
        int year;
        // If the current year is 1989 or earlier, the list starts at 2020 instead, so it never
        // comes out empty.
        if (DateUtil.getCurrentYear() > 1989) {
            year = DateUtil.getCurrentYear();
            int index = 0;
            // Index i holds start minus i. With start 2020, index 0 is 2020 and index 30 is 1990,
            // which gives 31 rows, since the loop stops before 1989.
            while (year > 1989) {
                SelectItem item = new SelectItem();
                if ((year + "").equals(yearView.getText())) {
                    manager.pendingAction = index;
                    item.setTitle(year + "").setSelect(true);
                } else {
                    item.setTitle(year + "").setSelect(false);
                }
                years.add(item);
                year = year - 1;
                index++;
            }
        } else {
            year = 2020;
            int index = 0;
            while (year > 1989) {
                SelectItem item = new SelectItem();
                if ((year + "").equals(yearView.getText())) {
                    manager.pendingAction = index;
                    item.setTitle(year + "").setSelect(true);
                } else {
                    item.setTitle(year + "").setSelect(false);
                }
                years.add(item);
                year = year - 1;
                index++;
            }
        }
        adapter.setItems(years);
        itemListView.setAdapter(adapter);
        itemListView.setOnItemClickListener(new YearItemClickListener(this, adapter));
        Button confirmButton = pickerLayout.findViewById(R.id.picker_confirm);
        confirmButton.setOnClickListener(new YearConfirmClickListener(this, years));
        manager.showBottomDialog(manager.tipDialog, true, pickerLayout, true);
    }
}
