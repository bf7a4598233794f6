/*
 * Handles the reply to the login request made by LoginClickListener. On success it sends a
 * broadcast with type 36, clears the countdown and closes the account dialog. It then saves the
 * login flag, the account, the token, the time the token arrived and an account-type value to
 * preferences. Only a failed request, status 102, status 100 and unhandled codes tell the user
 * anything; the other statuses are ignored and leave the dialog open.
 */
package telmeno.logic;

import telmeno.R;
import android.content.Intent;
import android.widget.Toast;

import telmeno.bll.net.ResponseCallback;
import telmeno.dal.BeanMemberAll;
import app.diag.decode.PrefsUtil;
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

        // 0 is the value SendCodeClickListener requires before it sends a new code.
        clickListener.manager.countdownSeconds = 0;
        clickListener.manager.accountDialog.dismiss();
        PrefsUtil.putPref(clickListener.context, "obdmatelogin", true);
        // The account is stored with each backslash doubled, the same escaping LoginClickListener
        // applied when it built the request.
        PrefsUtil.putPref(clickListener.context, "obdmatelogin_caaount", clickListener.account.replaceAll("\\\\", "\\\\\\\\"));
        PrefsUtil.putPref(clickListener.context, "obdmatelogin_token", bean.getToken());
        // The token time is wall-clock milliseconds.
        PrefsUtil.putPref(clickListener.context, "obdmatelogin_tokentime", System.currentTimeMillis());
        PrefsUtil.putPref(clickListener.context, "obdmatelogin_accunttype", 0x00000002);
    }

    @Override
    public void onRequestFailed() {
        ToastUtil.showToastThrottled(clickListener.context, clickListener.context.getResources().getString(R.string.login_failed_retry), Toast.LENGTH_SHORT);
    }

    @Override
    public void onStatus102() {
        ToastUtil.showToastThrottled(clickListener.context, clickListener.context.getString(R.string.login_failed_retry), Toast.LENGTH_SHORT);
    }

    @Override
    public void onStatus3() {
        // do nothing
    }

    @Override
    public void onNetworkUnavailable() {
        // do nothing
    }

    @Override
    public void onStatus4() {
        // do nothing
    }

    @Override
    public void onStatus6() {
        // do nothing
    }

    @Override
    public void onStatus101() {
        // do nothing
    }

    @Override
    public void onUnhandledStatus(int code) {
        // Codes without a dedicated callback go to the manager's shared error toast.
        clickListener.manager.showErrorToast(code, clickListener.context);
    }

    @Override
    public void onStatus103() {
        // do nothing
    }

    @Override
    public void onStatus104() {
        // do nothing
    }

    @Override
    public void onStatus100() {
        ToastUtil.showToastThrottled(clickListener.context, clickListener.context.getString(2131559686), Toast.LENGTH_SHORT);
    }

    @Override
    public void onStatus105() {
        // do nothing
    }
}
