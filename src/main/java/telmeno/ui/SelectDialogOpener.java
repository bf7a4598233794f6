/*
 * Opens a selection dialog over a MainOBDFragment when its view is clicked, listing the given
 * items through SelectItemAdapter2. The dialog is stored in the fragment's infoDialog field, which
 * SelectItemListener and DialogCloseListener read to dismiss it. The item listener also writes the
 * chosen title into the EditText and the position into the fragment.
 */
package telmeno.ui;

import telmeno.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import telmeno.logic.AppSettings;
import telmeno.ui.adapter.SelectItemAdapter2;
import telmeno.widget.HelpChartDialog;

import java.util.ArrayList;

class SelectDialogOpener implements View.OnClickListener {
    final MainOBDFragment fragment;
    final ArrayList items;
    final EditText input;

    SelectDialogOpener(MainOBDFragment obdFragment, ArrayList itemList, EditText inputText) {
        this.fragment = obdFragment;
        this.items = itemList;
        this.input = inputText;
    }

    @Override
    public void onClick(View v) {
        // A new dialog is built on each click and stored in fragment.infoDialog, where the item
        // and close listeners find it to dismiss it. The statebar setting decides which
        // constructor is used.
        fragment.infoDialog = new HelpChartDialog(fragment.getActivity(), true);
        if (AppSettings.getStatebarShow(fragment.getActivity())) {
            fragment.infoDialog = new HelpChartDialog(fragment.getActivity());
        }

        View view2 = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.dialog_all_class, null);

        ((TextView) (view2.findViewById(R.id.tv_dialog_all_class_title)))
                .setText(fragment.getResources().getString(R.string.Rt_enterdiagnosticcars));

        ListView listView = (ListView) (view2.findViewById(R.id.lv_dialog_edit));
        SelectItemAdapter2 adapter = new SelectItemAdapter2(fragment.getActivity());
        // The same list backs the adapter and SelectItemListener's lookup by position, so its
        // order decides which item a click picks.
        adapter.setItems(items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new SelectItemListener(SelectDialogOpener.this));

        ((ImageView) (view2.findViewById(R.id.iv_diagnoicmorereport_close)))
                .setOnClickListener(new DialogCloseListener(SelectDialogOpener.this));

        this.fragment.obdManager.showDialog(fragment.infoDialog, true, view2, false);
    }
}
