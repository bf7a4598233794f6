package telmeno.ui;

import telmeno.R;
import telmeno.logic.VehicleConnectionManager;
import telmeno.bll.net.NetworkClient;
import telmeno.bll.net.ResponseCallback;
import telmeno.config.AppConfig;
import telmeno.dal.BeanMemberAll;
import telmeno.library.APLibrary;
import telmeno.widget.util.ToastUtil;
import telmeno.widget.util.PrefsUtil;

class OrderCallback implements ResponseCallback<BeanMemberAll> {

    final BuyClickListener buyListener;
    final String account;

    OrderCallback(BuyClickListener buyListener, String account) {
        this.buyListener = buyListener;
        this.account = account;
    }

    @Override
    public void onUnknownError() {

        buyListener.dialog.dismiss();
        ToastUtil.showToastThrottled(buyListener.dashboard,
                buyListener.dashboard.getResources().getString(2131558636), 0);
    }

    @Override
    public void onSuccess(BeanMemberAll data) {

        String orderNumber = data.getOrderNumber();
        //@formatter:off
        String pay = "{\"account\":\"" + account.replaceAll("\\\\", "\\\\\\\\") + "\",\"token\":"
                + "\"" + (String) PrefsUtil.get(buyListener.dashboard, "obdmatelogin_token", "") + "\",\"system\":\"Android\",\"app\":\"" + AppConfig.appName + "\",\"buyingMode\":1,"
                + "\"orderNumber\":\"" + orderNumber + "\"}";
        pay = APLibrary.encryptV2(pay);
        String payUrl = "http://www.member-shop.example:8080/ocbs/app.do?v=2&cmd=305&params=" + pay;
        //@formatter:on

        NetworkClient.getInstance().request(buyListener.dashboard, payUrl,
                null, BeanMemberAll.class,
                new PayCallback(this));

    }

    @Override
    public void onNoNetwork() {
        buyListener.dialog.dismiss();
    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onTimeout() {
        buyListener.dialog.dismiss();
        ToastUtil.showToastThrottled(buyListener.dashboard,
                buyListener.dashboard.getResources().getString(R.string.tip_chh_HttpTimeout), 0);

    }

    @Override
    public void onInvalidServer() {
        buyListener.dialog.dismiss();

    }

    @Override
    public void onBadNetwork() {
        buyListener.dialog.dismiss();

    }

    @Override
    public void onServerError() {
        buyListener.dialog.dismiss();

    }

    @Override
    public void onErrorCode(int code) {
        buyListener.dialog.dismiss();
        VehicleConnectionManager.getInstance().showErrorToast(code,
                buyListener.dashboard);
        if (code == 118) {
            ToastUtil.showToastThrottled(buyListener.dashboard,
                    buyListener.dashboard.getResources().getString(R.string.tip_chh_TokenOutTime), 0);
            PrefsUtil.put(buyListener.dashboard, "tokenOverTime", true);
            buyListener.dashboard.finish();
        }
    }

    @Override
    public void onServerBusy() {
        buyListener.dialog.dismiss();
    }

    @Override
    public void onNetworkUnavailable() {
        buyListener.dialog.dismiss();
    }

    @Override
    public void onConnectTimeout() {
        ToastUtil.showToastThrottled(buyListener.dashboard,
                buyListener.dashboard.getResources().getString(2131559685), 0);
        buyListener.dialog.dismiss();
    }

    @Override
    public void onInvalidData() {
        buyListener.dialog.dismiss();
        ToastUtil.showToastThrottled(buyListener.dashboard,
                buyListener.dashboard.getResources().getString(R.string.tip_chh_InvalidData), 0);
    }
}
