/*
 * Handles a click in the selection dialog: stores the clicked position in the fragment, copies
 * that item's title into the input field, then dismisses the dialog.
 */
package telmeno.ui;

import android.view.View;
import android.widget.AdapterView;

import telmeno.dal.SelectItem;

class SelectItemListener implements AdapterView.OnItemClickListener {
    final SelectDialogOpener opener;

    SelectItemListener(SelectDialogOpener opener) {
        this.opener = opener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.opener.fragment.selectedVehicleIndex = position;
        this.opener.input.setText(((SelectItem) this.opener.items.get(position)).getTitle());
        this.opener.fragment.infoDialog.dismiss();
    }
}
