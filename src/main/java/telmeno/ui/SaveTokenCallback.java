package telmeno.ui;

import android.content.Intent;

import telmeno.logic.VehicleConnectionManager;
import telmeno.bll.net.ResponseCallback;
import telmeno.dal.BeanMemberAll;
import telmeno.widget.util.PrefsUtil;
import telmeno.widget.util.ToastUtil;

import com.telmeno.android.R;

class SaveTokenCallback implements ResponseCallback<BeanMemberAll> {
    final TokenLoginCallback tokenLoginCallback;

    SaveTokenCallback(TokenLoginCallback tokenLoginCallback) {
        this.tokenLoginCallback = tokenLoginCallback;
    }

    @Override
    public void onRequestFailed() {
    }

    @Override
    public void onEmptyResult() {

    }

    @Override
    public void onParseError() {

    }

    @Override
    public void onNetworkError() {
        ToastUtil.showToastThrottled(tokenLoginCallback.activity, tokenLoginCallback.activity.getResources().getString(R.string.net_exception), 0);

    }

    @Override
    public void onTimeout() {
    }

    @Override
    public void onRejected() {
    }

    @Override
    public void onInvalidParams() {

    }

    @Override
    public void onErrorCode(int code) {
        VehicleConnectionManager.getInstance().showErrorToast(code, tokenLoginCallback.activity);
    }

    @Override
    public void onTokenInvalid() {

    }

    @Override
    public void onNotFound() {

    }

    @Override
    public void onRequestLimited() {
        ToastUtil.showToastThrottled(tokenLoginCallback.activity, tokenLoginCallback.activity.getResources().getString(R.string.rol), 0);
    }

    @Override
    public void onServerError() {
        ToastUtil.showToastThrottled(tokenLoginCallback.activity, tokenLoginCallback.activity.getResources().getString(R.string.srvexpl), 0);
    }

    @Override
    public void onSuccess(BeanMemberAll response) {
        PrefsUtil.put(tokenLoginCallback.activity, "obdmatelogin", Boolean.TRUE);
        PrefsUtil.put(tokenLoginCallback.activity, "obdmatelogin_caaount", tokenLoginCallback.account);
        PrefsUtil.put(tokenLoginCallback.activity, "obdmatelogin_token", response.getToken());
        PrefsUtil.put(tokenLoginCallback.activity, "obdmatelogin_tokentime", System.currentTimeMillis());
        Intent intent = new Intent();
        tokenLoginCallback.activity.setResult(200, intent);
        tokenLoginCallback.activity.finish();
    }
}
