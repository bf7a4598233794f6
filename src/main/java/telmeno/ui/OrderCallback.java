/*
 * Handles the reply to the order request that BuyClickListener sends. On success it takes the
 * order number from the reply and requests payment with command 305, using the same account, the
 * stored token and buying mode 1, and passes that reply to PayCallback; other callbacks except
 * status 6 dismiss the confirm dialog, some with a toast. It reaches the dialog and activity only
 * through the BuyClickListener it was built with.
 */
package telmeno.ui;

import telmeno.R;
import telmeno.logic.VehicleConnectionManager;
import telmeno.bll.net.NetworkClient;
import telmeno.bll.net.ResponseCallback;
import telmeno.config.AppConfig;
import telmeno.dal.BeanMemberAll;
import telmeno.library.APLibrary;
import telmeno.widget.util.ToastUtil;
import app.diag.decode.PrefsUtil;

class OrderCallback implements ResponseCallback<BeanMemberAll> {

    final BuyClickListener buyListener;
    /**
     * The account read when the order was built, reused so order and payment name the same
     * account; the token is read from preferences again.
     */
    final String account;

    OrderCallback(BuyClickListener buyListener, String account) {
        this.buyListener = buyListener;
        this.account = account;
    }

    @Override
    public void onRequestFailed() {

        buyListener.dialog.dismiss();
        ToastUtil.showToastThrottled(buyListener.dashboard,
                buyListener.dashboard.getResources().getString(2131558636), 0);
    }

    @Override
    public void onSuccess(BeanMemberAll data) {

        // The order number from the 303 reply ties the payment to this order; the dialog stays
        // open until PayCallback handles the payment reply.
        String orderNumber = data.getOrderNumber();
        //@formatter:off
        String pay = "{\"account\":\"" + account.replaceAll("\\\\", "\\\\\\\\") + "\",\"token\":"
                + "\"" + (String) PrefsUtil.getPref(buyListener.dashboard, "obdmatelogin_token", "") + "\",\"system\":\"Android\",\"app\":\"" + AppConfig.appName + "\",\"buyingMode\":1,"
                + "\"orderNumber\":\"" + orderNumber + "\"}";
        pay = APLibrary.encryptV2(pay);
        String payUrl = "http://www.member-shop.example:8080/ocbs/app.do?v=2&cmd=305&params=" + pay;
        //@formatter:on

        NetworkClient.getInstance().request(buyListener.dashboard, payUrl,
                null, BeanMemberAll.class,
                new PayCallback(this));

    }

    /**
     * Statuses 105, 102, 101, 104, 3 and 4 close the dialog with no message; status 6 leaves it
     * open.
     */
    @Override
    public void onStatus105() {
        buyListener.dialog.dismiss();
    }

    @Override
    public void onStatus6() {

    }

    @Override
    public void onNetworkUnavailable() {
        buyListener.dialog.dismiss();
        ToastUtil.showToastThrottled(buyListener.dashboard,
                buyListener.dashboard.getResources().getString(R.string.tip_chh_HttpTimeout), 0);

    }

    @Override
    public void onStatus102() {
        buyListener.dialog.dismiss();

    }

    @Override
    public void onStatus101() {
        buyListener.dialog.dismiss();

    }

    @Override
    public void onStatus104() {
        buyListener.dialog.dismiss();

    }

    @Override
    public void onUnhandledStatus(int code) {
        buyListener.dialog.dismiss();
        VehicleConnectionManager.getInstance().showErrorToast(code,
                buyListener.dashboard);
        // Code 118 also shows the token-timeout toast, sets tokenOverTime and finishes the
        // dashboard.
        if (code == 118) {
            ToastUtil.showToastThrottled(buyListener.dashboard,
                    buyListener.dashboard.getResources().getString(R.string.tip_chh_TokenOutTime), 0);
            PrefsUtil.putPref(buyListener.dashboard, "tokenOverTime", true);
            buyListener.dashboard.finish();
        }
    }

    @Override
    public void onStatus3() {
        buyListener.dialog.dismiss();
    }

    @Override
    public void onStatus4() {
        buyListener.dialog.dismiss();
    }

    @Override
    public void onStatus100() {
        ToastUtil.showToastThrottled(buyListener.dashboard,
                buyListener.dashboard.getResources().getString(2131559685), 0);
        buyListener.dialog.dismiss();
    }

    @Override
    public void onStatus103() {
        buyListener.dialog.dismiss();
        ToastUtil.showToastThrottled(buyListener.dashboard,
                buyListener.dashboard.getResources().getString(R.string.tip_chh_InvalidData), 0);
    }
}
