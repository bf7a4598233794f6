/*
 * Handles the login response at the end of the chain that follows registration. On success it
 * stores a login flag, the account, the returned token and the current time in preferences. It
 * then returns the account and password to the caller with result 200 and finishes the
 * registration activity. Failures show at most a toast and leave the activity open.
 */
package telmeno.ui;

import android.content.Intent;

import telmeno.logic.VehicleConnectionManager;
import telmeno.bll.net.ResponseCallback;
import telmeno.dal.BeanMemberAll;
import app.diag.decode.PrefsUtil;
import telmeno.widget.util.ToastUtil;

import com.telmeno.android.R;

class SaveTokenCallback implements ResponseCallback<BeanMemberAll> {
    /**
     * Supplies the activity, account and password captured when registration succeeded.
     */
    final TokenLoginCallback tokenLoginCallback;

    SaveTokenCallback(TokenLoginCallback tokenLoginCallback) {
        this.tokenLoginCallback = tokenLoginCallback;
    }

    @Override
    public void onRequestFailed() {
    }

    @Override
    public void onStatus6() {

    }

    @Override
    public void onStatus4() {

    }

    @Override
    public void onNetworkUnavailable() {
        ToastUtil.showToastThrottled(tokenLoginCallback.activity, tokenLoginCallback.activity.getResources().getString(R.string.net_exception), 0);

    }

    @Override
    public void onStatus104() {
    }

    @Override
    public void onStatus101() {
    }

    @Override
    public void onStatus3() {

    }

    @Override
    public void onUnhandledStatus(int code) {
        VehicleConnectionManager.getInstance().showErrorToast(code, tokenLoginCallback.activity);
    }

    @Override
    public void onStatus100() {

    }

    @Override
    public void onStatus103() {

    }

    @Override
    public void onStatus105() {
        ToastUtil.showToastThrottled(tokenLoginCallback.activity, tokenLoginCallback.activity.getResources().getString(R.string.rol), 0);
    }

    @Override
    public void onStatus102() {
        ToastUtil.showToastThrottled(tokenLoginCallback.activity, tokenLoginCallback.activity.getResources().getString(R.string.srvexpl), 0);
    }

    @Override
    public void onSuccess(BeanMemberAll response) {
        PrefsUtil.putPref(tokenLoginCallback.activity, "obdmatelogin", Boolean.TRUE);
        PrefsUtil.putPref(tokenLoginCallback.activity, "obdmatelogin_caaount", tokenLoginCallback.account);
        PrefsUtil.putPref(tokenLoginCallback.activity, "obdmatelogin_token", response.getToken());
        // The stored time is the device clock at the moment of storing, in milliseconds since the
        // epoch.
        PrefsUtil.putPref(tokenLoginCallback.activity, "obdmatelogin_tokentime", System.currentTimeMillis());
        Intent intent = new Intent();
        intent.putExtra("account", tokenLoginCallback.account);
        intent.putExtra("password", tokenLoginCallback.password);
        // The launching activity receives result 200 with the account and password extras.
        // setResult has to come before finish for the result to be delivered.
        tokenLoginCallback.activity.setResult(200, intent);
        tokenLoginCallback.activity.finish();
    }
}
