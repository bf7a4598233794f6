package telmeno.ui;

import telmeno.logic.VehicleConnectionManager;
import telmeno.bll.net.NetworkClient;
import telmeno.bll.net.ResponseCallback;
import telmeno.config.AppConfig;
import telmeno.dal.BeanMemberAll;
import telmeno.library.APLibrary;
import telmeno.widget.util.CryptoUtil;
import telmeno.widget.util.ToastUtil;

class TokenLoginCallback implements ResponseCallback<BeanMemberAll> {
    final MemberRegisteredActivity activity;
    final String account;
    final String password;

    TokenLoginCallback(MemberRegisteredActivity activity, String account, String password) {
        this.activity = activity;
        this.account = account;
        this.password = password;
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
        ToastUtil.showToastThrottled(activity, activity.getResources().getString(com.telmeno.android.R.string.net_exception), 0);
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
        VehicleConnectionManager.getInstance().showErrorToast(code, activity);
    }

    @Override
    public void onTokenInvalid() {

    }

    @Override
    public void onNotFound() {

    }

    @Override
    public void onRequestLimited() {
        ToastUtil.showToastThrottled(activity, activity.getResources().getString(com.telmeno.android.R.string.rol), 0);
    }

    @Override
    public void onServerError() {
        ToastUtil.showToastThrottled(activity, activity.getResources().getString(com.telmeno.android.R.string.srvexpl), 0);
    }

    @Override
    public void onSuccess(BeanMemberAll response) {
        String string_code = response.getCode().trim();

        String str_json = "{\"account\":\"" + account.replaceAll("\\\\", "\\\\\\\\")
                + "\",\"password\":\"" + CryptoUtil.encrypt3DES(password) + "\",\"method\":1" + ",\"code\":\"" + string_code;

        str_json += "\",\"client\":1";
        str_json += ",\"deviceId\":\"" + VehicleConnectionManager.getInstance().getDeviceUuid(activity);
        str_json += "\",\"softwareTag\":\"" + AppConfig.softwareTag
                + "\"}";

        String str_url = "http://api.service.example:8080/ocbs/app.do?v=2&cmd=102&params=" + APLibrary.encryptV2(str_json);
        NetworkClient.getInstance().request(activity, str_url, null, BeanMemberAll.class, new SaveTokenCallback(TokenLoginCallback.this));
    }
}
