package telmeno.ui;

import android.view.View;

class DialogCloseListener implements View.OnClickListener {
    final SelectDialogOpener opener;

    DialogCloseListener(SelectDialogOpener opener) {
        this.opener = opener;
    }

    @Override
    public void onClick(View v) {
        // Closes whichever dialog the opener stored last in fragment.infoDialog.
        this.opener.fragment.infoDialog.dismiss();
    }
}
