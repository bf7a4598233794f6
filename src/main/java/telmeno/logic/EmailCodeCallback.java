/*
 * Handles the reply to the email verification-code request sent by SendCodeClickListener. On
 * success it starts a 60-second resend countdown: it sets the manager's countdownSeconds, shows
 * "60s" on the send-code view and posts message 100 to timerHandler one second later. Every other
 * callback sets countdownFinished back to true, which SendCodeClickListener needs before it will
 * send again. Every path closes the loading dialog if one exists.
 */
package telmeno.logic;

import telmeno.R;
import android.widget.Toast;

import telmeno.bll.net.ResponseCallback;
import telmeno.dal.BeanMemberAll;
import telmeno.widget.util.ToastUtil;

class EmailCodeCallback implements ResponseCallback<BeanMemberAll> {
    final SendCodeClickListener clickListener;

    EmailCodeCallback(SendCodeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSuccess(BeanMemberAll bean) {
        ToastUtil.showToastThrottled(clickListener.context, clickListener.context.getResources().getString(R.string.phone_mobile_validation_code_request_success), Toast.LENGTH_SHORT);
        // countdownFinished stays false here. While countdownSeconds is non-zero,
        // SendCodeClickListener ignores clicks anyway, because it checks that value first.
        clickListener.manager.countdownSeconds = 60;
        clickListener.manager.sendCodeView.setText("60s");
        // The 1000 ms delay keeps the "60s" label set above on screen for a full second before
        // timerHandler receives the message.
        clickListener.manager.timerHandler.sendEmptyMessageDelayed(100, 1000);
        // The null check lets every path run whether or not a loading dialog was shown.
        if (clickListener.manager.waitDialog != null) {
            clickListener.manager.waitDialog.dismiss();
        }
    }

    @Override
    public void onRequestFailed() {
        // Re-arms sending. countdownSeconds is not changed on this path, so the user's next click
        // passes both checks in SendCodeClickListener and can retry at once.
        clickListener.manager.countdownFinished = true;
        ToastUtil.showToastThrottled(clickListener.context, clickListener.context.getResources().getString(R.string.event_request_email_code_failed), Toast.LENGTH_SHORT);
        if (clickListener.manager.waitDialog != null) {
            clickListener.manager.waitDialog.dismiss();
        }
    }

    @Override
    public void onStatus102() {
        clickListener.manager.countdownFinished = true;
        ToastUtil.showToastThrottled(clickListener.context, clickListener.context.getString(R.string.login_failed_retry), Toast.LENGTH_SHORT);
        if (clickListener.manager.waitDialog != null) {
            clickListener.manager.waitDialog.dismiss();
        }
    }

    @Override
    public void onStatus3() {
        // This and the other bare status callbacks only re-arm sending and close the dialog, with
        // no message to the user.
        clickListener.manager.countdownFinished = true;
        if (clickListener.manager.waitDialog != null) {
            clickListener.manager.waitDialog.dismiss();
        }
    }

    @Override
    public void onNetworkUnavailable() {
        clickListener.manager.countdownFinished = true;
        if (clickListener.manager.waitDialog != null) {
            clickListener.manager.waitDialog.dismiss();
        }
    }

    @Override
    public void onStatus4() {
        clickListener.manager.countdownFinished = true;
        if (clickListener.manager.waitDialog != null) {
            clickListener.manager.waitDialog.dismiss();
        }
    }

    @Override
    public void onStatus6() {
        clickListener.manager.countdownFinished = true;
        if (clickListener.manager.waitDialog != null) {
            clickListener.manager.waitDialog.dismiss();
        }
    }

    @Override
    public void onStatus101() {
        clickListener.manager.countdownFinished = true;
        if (clickListener.manager.waitDialog != null) {
            clickListener.manager.waitDialog.dismiss();
        }
    }

    @Override
    public void onUnhandledStatus(int code) {
        // Codes without their own callback get their message from the manager's showErrorToast.
        clickListener.manager.countdownFinished = true;
        clickListener.manager.showErrorToast(code, clickListener.context);
        if (clickListener.manager.waitDialog != null) {
            clickListener.manager.waitDialog.dismiss();
        }
    }

    @Override
    public void onStatus103() {
        clickListener.manager.countdownFinished = true;
        if (clickListener.manager.waitDialog != null) {
            clickListener.manager.waitDialog.dismiss();
        }
    }

    @Override
    public void onStatus104() {
        clickListener.manager.countdownFinished = true;
        if (clickListener.manager.waitDialog != null) {
            clickListener.manager.waitDialog.dismiss();
        }
    }

    @Override
    public void onStatus100() {
        clickListener.manager.countdownFinished = true;
        // The text is looked up by its numeric resource id.
        ToastUtil.showToastThrottled(clickListener.context, clickListener.context.getString(2131559686), Toast.LENGTH_SHORT);
        if (clickListener.manager.waitDialog != null) {
            clickListener.manager.waitDialog.dismiss();
        }
    }

    @Override
    public void onStatus105() {
        clickListener.manager.countdownFinished = true;
        if (clickListener.manager.waitDialog != null) {
            clickListener.manager.waitDialog.dismiss();
        }
    }
}
