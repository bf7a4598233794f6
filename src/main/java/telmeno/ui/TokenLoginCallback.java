/*
 * Handles the response to the parameterless request sent after registration and turns it into a
 * login request. The code it receives is combined with the account and the 3DES-encrypted password
 * into a JSON body, which is encrypted and sent as command 102. The response to that request goes
 * to SaveTokenCallback. Failures only show toasts and nothing is retried.
 */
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
    /**
     * These fields are package-visible so SaveTokenCallback can read the activity and the
     * credentials when the login succeeds.
     */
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
    public void onStatus6() {

    }

    @Override
    public void onStatus4() {

    }

    @Override
    public void onNetworkUnavailable() {
        ToastUtil.showToastThrottled(activity, activity.getResources().getString(com.telmeno.android.R.string.net_exception), 0);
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
        VehicleConnectionManager.getInstance().showErrorToast(code, activity);
    }

    @Override
    public void onStatus100() {

    }

    @Override
    public void onStatus103() {

    }

    @Override
    public void onStatus105() {
        ToastUtil.showToastThrottled(activity, activity.getResources().getString(com.telmeno.android.R.string.rol), 0);
    }

    @Override
    public void onStatus102() {
        ToastUtil.showToastThrottled(activity, activity.getResources().getString(com.telmeno.android.R.string.srvexpl), 0);
    }

    @Override
    public void onSuccess(BeanMemberAll response) {
        // A missing response or code ends the chain silently: no login is sent and the activity
        // stays open.
        if (response == null || response.getCode() == null) {
            return;
        }
        // The code is trimmed before use; unlike the account, it gets no backslash doubling.
        String string_code = response.getCode().trim();

        String str_json = "{\"account\":\"" + account.replaceAll("\\\\", "\\\\\\\\")
                + "\",\"password\":\"" + CryptoUtil.encrypt3DES(password) + "\",\"method\":1" + ",\"code\":\"" + string_code;

        // method and client are both fixed at 1. The pieces must stay in order because each one
        // begins by closing the previous value's quote.
        str_json += "\",\"client\":1";
        str_json += ",\"deviceId\":\"" + VehicleConnectionManager.getInstance().getDeviceUuid(activity);
        str_json += "\",\"softwareTag\":\"" + AppConfig.SOFTWARE_TAG
                + "\"}";

        String str_url = "http://api.service.example:8080/ocbs/app.do?v=2&cmd=102&params=" + APLibrary.encryptV2(str_json);
        // This object is handed to SaveTokenCallback so it can reach the activity and the
        // credentials.
        NetworkClient.getInstance().request(activity, str_url, null, BeanMemberAll.class, new SaveTokenCallback(TokenLoginCallback.this));
    }
}
