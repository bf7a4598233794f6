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
        clickListener.manager.countdownSeconds = 60;
        clickListener.manager.sendCodeView.setText("60s");
        clickListener.manager.timerHandler.sendEmptyMessageDelayed(100, 1000);
        if (clickListener.manager.waitDialog != null) {
            clickListener.manager.waitDialog.dismiss();
        }
    }

    @Override
    public void onFailure() {
        clickListener.manager.countdownFinished = true;
        ToastUtil.showToastThrottled(clickListener.context, clickListener.context.getResources().getString(R.string.event_request_email_code_failed), Toast.LENGTH_SHORT);
        if (clickListener.manager.waitDialog != null) {
            clickListener.manager.waitDialog.dismiss();
        }
    }

    @Override
    public void onException() {
        clickListener.manager.countdownFinished = true;
        ToastUtil.showToastThrottled(clickListener.context, clickListener.context.getString(R.string.login_failed_retry), Toast.LENGTH_SHORT);
        if (clickListener.manager.waitDialog != null) {
            clickListener.manager.waitDialog.dismiss();
        }
    }

    @Override
    public void onCancel() {
        clickListener.manager.countdownFinished = true;
        if (clickListener.manager.waitDialog != null) {
            clickListener.manager.waitDialog.dismiss();
        }
    }

    @Override
    public void onNoNetwork() {
        clickListener.manager.countdownFinished = true;
        if (clickListener.manager.waitDialog != null) {
            clickListener.manager.waitDialog.dismiss();
        }
    }

    @Override
    public void onStart() {
        clickListener.manager.countdownFinished = true;
        if (clickListener.manager.waitDialog != null) {
            clickListener.manager.waitDialog.dismiss();
        }
    }

    @Override
    public void onFinish() {
        clickListener.manager.countdownFinished = true;
        if (clickListener.manager.waitDialog != null) {
            clickListener.manager.waitDialog.dismiss();
        }
    }

    @Override
    public void onRetry() {
        clickListener.manager.countdownFinished = true;
        if (clickListener.manager.waitDialog != null) {
            clickListener.manager.waitDialog.dismiss();
        }
    }

    @Override
    public void onErrorCode(int code) {
        clickListener.manager.countdownFinished = true;
        clickListener.manager.showErrorToast(code, clickListener.context);
        if (clickListener.manager.waitDialog != null) {
            clickListener.manager.waitDialog.dismiss();
        }
    }

    @Override
    public void onPending() {
        clickListener.manager.countdownFinished = true;
        if (clickListener.manager.waitDialog != null) {
            clickListener.manager.waitDialog.dismiss();
        }
    }

    @Override
    public void onLogout() {
        clickListener.manager.countdownFinished = true;
        if (clickListener.manager.waitDialog != null) {
            clickListener.manager.waitDialog.dismiss();
        }
    }

    @Override
    public void onServerError() {
        clickListener.manager.countdownFinished = true;
        ToastUtil.showToastThrottled(clickListener.context, clickListener.context.getString(2131559686), Toast.LENGTH_SHORT);
        if (clickListener.manager.waitDialog != null) {
            clickListener.manager.waitDialog.dismiss();
        }
    }

    @Override
    public void onUnauthorized() {
        clickListener.manager.countdownFinished = true;
        if (clickListener.manager.waitDialog != null) {
            clickListener.manager.waitDialog.dismiss();
        }
    }
}
