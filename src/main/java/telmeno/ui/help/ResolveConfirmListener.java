/*
 * Confirm button of the resolve prompt. It closes the prompt, shows loading and sends command 209
 * with the activity's current feedback id, then hands the result to ResolveResponseCallback.
 */
package telmeno.ui.help;

import android.view.View;

import telmeno.bll.net.NetworkClient;
import telmeno.dal.BeanHelpMessageInfoGetFeedback;
import telmeno.library.APLibrary;
import telmeno.widget.PopupDialog;

class ResolveConfirmListener implements View.OnClickListener {
    final ResolveFeedbackListener feedbackListener;
    final PopupDialog dialog;

    ResolveConfirmListener(ResolveFeedbackListener resolveFeedbackListener, PopupDialog dialog) {
        this.feedbackListener = resolveFeedbackListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // currentFeedbackId is read at click time, so the request uses the feedback that was
        // opened last.
        String valueRepair = APLibrary.encryptV2("{\"feedbackId\":" + this.feedbackListener.activity.currentFeedbackId + "}");
        String urlRepair = "http://www.obd-service.example:8080/ocbs/app.do?v=2&cmd=209&params=" + valueRepair;

        this.feedbackListener.activity.showLoading();
        NetworkClient.getInstance().request(this.feedbackListener.activity, urlRepair, null, BeanHelpMessageInfoGetFeedback.class, new ResolveResponseCallback(this));
    }
}
