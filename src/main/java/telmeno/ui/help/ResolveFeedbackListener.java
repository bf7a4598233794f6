/*
 * Click handler for the resolve button in the feedback chat dialog. It keeps the activity and the
 * three views that are restyled after a successful resolve. A tap opens a confirm prompt only when
 * the status given at creation is 3, and other statuses do nothing.
 */
package telmeno.ui.help;

import telmeno.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import telmeno.widget.PopupDialog;

class ResolveFeedbackListener implements View.OnClickListener {
    final HelpMessageActivity activity;
    /**
     * This value stays 3 after a successful resolve. Further taps are stopped because
     * ResolveResponseCallback makes the layout unclickable.
     */
    final int statusFeedback;
    final RelativeLayout resolveLayout;
    final TextView statusText;
    final RelativeLayout actionLayout;

    ResolveFeedbackListener(HelpMessageActivity activity, int status, RelativeLayout resolveLayout, TextView statusText, RelativeLayout actionLayout) {
        this.activity = activity;
        this.statusFeedback = status;
        this.resolveLayout = resolveLayout;
        this.statusText = statusText;
        this.actionLayout = actionLayout;
    }

    @Override
    public void onClick(View v) {
        if (statusFeedback == 3) {
            //这里弹出提示框。确认是否已解决问题
            final PopupDialog passwordDialog = new PopupDialog(this.activity);
            View confrimDialogView = LayoutInflater.from(this.activity).inflate(R.layout.activity_main_dialog, null);
            Button confirmButton = (Button) confrimDialogView.findViewById(R.id.dialog_confirm_button);
            Button cancelButton = (Button) confrimDialogView.findViewById(R.id.dialog_cancel_button);
            TextView contentText = (TextView) confrimDialogView.findViewById(R.id.dialog_content_text);
            contentText.setText(this.activity.getResources().getString(R.string.help_message_feedback_dialog_resolve_text));
            // The confirm listener receives this object, so the request and its callback reach the
            // activity and views through it.
            confirmButton.setOnClickListener(new ResolveConfirmListener(this, passwordDialog));
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    passwordDialog.dismiss();
                }
            });
            this.activity.appManager.showCenterDialog(passwordDialog, true, confrimDialogView, true);
        }
    }
}
