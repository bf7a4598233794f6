/*
 * Handles the response to the resolve request. On success it closes the loading dialog and
 * restyles the resolve button as done: new background, yellow text and label, tap disabled, action
 * layout hidden. Every other outcome only closes the loading dialog, with a toast for network
 * failure, request failure and unlisted statuses.
 */
package telmeno.ui.help;

import telmeno.R;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import telmeno.bll.net.ResponseCallback;
import telmeno.dal.BeanHelpMessageInfoGetFeedback;
import telmeno.widget.util.ToastUtil;

class ResolveResponseCallback implements ResponseCallback<BeanHelpMessageInfoGetFeedback> {
    /**
     * The activity and views are reached through the confirm listener's feedbackListener field.
     */
    final ResolveConfirmListener confirmListener;

    ResolveResponseCallback(ResolveConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onSuccess(BeanHelpMessageInfoGetFeedback dataR) {
        // Loading is closed before the view changes, so it is closed even if the restyling throws.
        this.confirmListener.feedbackListener.activity.dismissLoading();

        // Any exception while restyling is caught and ignored. The background is only set on API
        // 16 and later, where setBackground exists.
        try {
            //更改已处理布局的样式
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                this.confirmListener.feedbackListener.resolveLayout.setBackground(this.confirmListener.feedbackListener.activity.getResources().getDrawable(R.drawable.help_message_fivefive_ripple));
            }
            this.confirmListener.feedbackListener.statusText.setTextColor(this.confirmListener.feedbackListener.activity.getResources().getColor(R.color.topic_yellow));
            // After this the layout is made unclickable, so further taps no longer reach
            // ResolveFeedbackListener, whose stored status is still 3. The action layout is then
            // hidden.
            this.confirmListener.feedbackListener.statusText.setText(this.confirmListener.feedbackListener.activity.getResources().getString(R.string.help_message_feedback_dialog_text_three));
            //更改单击事件
            this.confirmListener.feedbackListener.resolveLayout.setClickable(false);
            this.confirmListener.feedbackListener.actionLayout.setVisibility(View.GONE);
        } catch (Exception e) {
        }
    }

    @Override
    public void onNetworkUnavailable() {
        this.confirmListener.feedbackListener.activity.dismissLoading();
        // A missing network and a failed request show different strings, as they do in the
        // activity.
        ToastUtil.showToastThrottled(this.confirmListener.feedbackListener.activity,this.confirmListener.feedbackListener.activity.getResources().getString(R.string.request_vesion_bl_two), Toast.LENGTH_SHORT);
    }

    @Override
    public void onStatus6() {
        // The numbered status callbacks only close the loading dialog.
        this.confirmListener.feedbackListener.activity.dismissLoading();
    }

    @Override
    public void onRequestFailed() {
        this.confirmListener.feedbackListener.activity.dismissLoading();
        ToastUtil.showToastThrottled(this.confirmListener.feedbackListener.activity,this.confirmListener.feedbackListener.activity.getResources().getString(R.string.request_vesion_bl_one), Toast.LENGTH_SHORT);
    }

    @Override
    public void onStatus103() {
        this.confirmListener.feedbackListener.activity.dismissLoading();
    }

    @Override
    public void onStatus3() {
        this.confirmListener.feedbackListener.activity.dismissLoading();
    }

    @Override
    public void onStatus4() {
        this.confirmListener.feedbackListener.activity.dismissLoading();
    }

    @Override
    public void onStatus102() {
        this.confirmListener.feedbackListener.activity.dismissLoading();
    }

    @Override
    public void onUnhandledStatus(int errorCode) {
        this.confirmListener.feedbackListener.activity.dismissLoading();
        // Statuses without their own callback get the same toast as a missing network.
        ToastUtil.showToastThrottled(this.confirmListener.feedbackListener.activity,this.confirmListener.feedbackListener.activity.getResources().getString(R.string.request_vesion_bl_two), Toast.LENGTH_SHORT);
    }

    @Override
    public void onStatus100() {
        this.confirmListener.feedbackListener.activity.dismissLoading();
    }

    @Override
    public void onStatus101() {
        this.confirmListener.feedbackListener.activity.dismissLoading();
    }

    @Override
    public void onStatus104() {
        this.confirmListener.feedbackListener.activity.dismissLoading();
    }

    @Override
    public void onStatus105() {
        this.confirmListener.feedbackListener.activity.dismissLoading();
    }
}
