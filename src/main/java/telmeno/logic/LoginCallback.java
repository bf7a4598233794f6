package telmeno.logic;

import telmeno.R;
import android.content.Intent;
import android.widget.Toast;

import telmeno.bll.net.ResponseCallback;
import telmeno.dal.BeanMemberAll;
import telmeno.widget.util.PrefsUtil;
import telmeno.widget.util.ToastUtil;

class LoginCallback implements ResponseCallback<BeanMemberAll> {
    final LoginClickListener clickListener;

    LoginCallback(LoginClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSuccess(BeanMemberAll bean) {
        Intent intent = new Intent("bluetooth---service---baseAllautophix");
        intent.putExtra("type", 36);
        clickListener.context.sendBroadcast(intent);

        clickListener.manager.countdownSeconds = 0;
        clickListener.manager.accountDialog.dismiss();
        PrefsUtil.put(clickListener.context, "obdmatelogin", true);
        PrefsUtil.put(clickListener.context, "obdmatelogin_caaount", clickListener.account.replaceAll("\\\\", "\\\\\\\\"));
        PrefsUtil.put(clickListener.context, "obdmatelogin_token", bean.getToken());
        PrefsUtil.put(clickListener.context, "obdmatelogin_tokentime", System.currentTimeMillis());
        PrefsUtil.put(clickListener.context, "obdmatelogin_accunttype", 0x00000002);
    }

    @Override
    public void onFailure() {
        ToastUtil.showToastThrottled(clickListener.context, clickListener.context.getResources().getString(R.string.login_failed_retry), Toast.LENGTH_SHORT);
    }

    @Override
    public void onException() {
        ToastUtil.showToastThrottled(clickListener.context, clickListener.context.getString(R.string.login_failed_retry), Toast.LENGTH_SHORT);
    }

    @Override
    public void onCancel() {
        // do nothing
    }

    @Override
    public void onNoNetwork() {
        // do nothing
    }

    @Override
    public void onStart() {
        // do nothing
    }

    @Override
    public void onFinish() {
        // do nothing
    }

    @Override
    public void onRetry() {
        // do nothing
    }

    @Override
    public void onErrorCode(int code) {
        clickListener.manager.showErrorToast(code, clickListener.context);
    }

    @Override
    public void onPending() {
        // do nothing
    }

    @Override
    public void onLogout() {
        // do nothing
    }

    @Override
    public void onServerError() {
        ToastUtil.showToastThrottled(clickListener.context, clickListener.context.getString(2131559686), Toast.LENGTH_SHORT);
    }

    @Override
    public void onUnauthorized() {
        // do nothing
    }
}
