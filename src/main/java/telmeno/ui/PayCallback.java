/*
 * Handles the reply to the payment request that OrderCallback sends, the last step of a purchase.
 * On success it lowers the dashboard's point balance by the price, stores the new balance under
 * personalPointChange, updates the record with id 1 through SaveTool, closes the dialog and calls
 * fetchMemberStatus to redraw the dashboard. The other callbacks mirror OrderCallback: they close
 * the dialog, some with a toast, and code 118 also ends the activity.
 */
package telmeno.ui;

import telmeno.R;
import telmeno.logic.VehicleConnectionManager;
import telmeno.bll.net.ResponseCallback;
import telmeno.dal.BeanMemberAll;
import telmeno.dal.SaveL;
import telmeno.dal.SaveTool;
import telmeno.widget.util.ToastUtil;
import app.diag.decode.PrefsUtil;

class PayCallback implements ResponseCallback<BeanMemberAll> {

    /**
     * Reaches the dialog, dashboard and styleType through the OrderCallback chain, so the
     * dashboard's price and flags are read when this reply arrives, not when the order was built.
     */
    final OrderCallback orderCallback;

    PayCallback(OrderCallback orderCallback) {
        this.orderCallback = orderCallback;
    }

    @Override
    public void onRequestFailed() {
        orderCallback.buyListener.dialog.dismiss();
        ToastUtil.showToastThrottled(orderCallback.buyListener.dashboard,
                orderCallback.buyListener.dashboard.getResources().getString(2131558636), 0);
    }

    @Override
    public void onSuccess(BeanMemberAll data) {
        // price is a double and the int cast truncates toward zero: 500 points minus a price of
        // 149.5 gives 350.
        orderCallback.buyListener.dashboard.points =
                (int) (orderCallback.buyListener.dashboard.points - orderCallback.buyListener.dashboard.price);
        PrefsUtil.putPref(orderCallback.buyListener.dashboard, "personalPointChange",
                orderCallback.buyListener.dashboard.points);
        SaveL saveL = SaveTool.getOutInstance().getById(1L);
        if (orderCallback.buyListener.styleType == 1) {
            saveL.setMemberBuy(2);
        } else {
            if (orderCallback.buyListener.dashboard.hasStyle4) {
                saveL.setMemberBuy(2);
            } else if (orderCallback.buyListener.dashboard.hasStyle5) {
                saveL.setMemberBuy(2);
            } else {
                saveL.setMemberBuy(2);
            }

        }
        // The record is written back before the dialog closes and fetchMemberStatus starts the
        // refresh request.
        SaveTool.getOutInstance().upDateById(saveL);
        orderCallback.buyListener.dialog.dismiss();
        // fetchMemberStatus resets and recomputes the style flags, so refreshStyleViews redraws
        // from the new 304 reply.
        orderCallback.buyListener.dashboard.fetchMemberStatus();
    }

    @Override
    public void onStatus105() {
        orderCallback.buyListener.dialog.dismiss();
    }

    /**
     * Status 6 leaves the dialog open.
     */
    @Override
    public void onStatus6() {

    }

    @Override
    public void onNetworkUnavailable() {
        orderCallback.buyListener.dialog.dismiss();
        ToastUtil.showToastThrottled(orderCallback.buyListener.dashboard,
                orderCallback.buyListener.dashboard.getResources().getString(R.string.tip_chh_HttpTimeout), 0);
    }

    @Override
    public void onStatus102() {
        orderCallback.buyListener.dialog.dismiss();
    }

    @Override
    public void onStatus101() {
        orderCallback.buyListener.dialog.dismiss();
    }

    @Override
    public void onStatus104() {
        orderCallback.buyListener.dialog.dismiss();
    }

    @Override
    public void onUnhandledStatus(int code) {
        orderCallback.buyListener.dialog.dismiss();
        VehicleConnectionManager.getInstance().showErrorToast(code,
                orderCallback.buyListener.dashboard);
        // Code 118 adds the token-timeout toast, sets tokenOverTime and finishes the dashboard.
        if (code == 118) {
            ToastUtil.showToastThrottled(orderCallback.buyListener.dashboard,
                    orderCallback.buyListener.dashboard.getResources().getString(R.string.tip_chh_TokenOutTime), 0);
            PrefsUtil.putPref(orderCallback.buyListener.dashboard, "tokenOverTime", true);
            orderCallback.buyListener.dashboard.finish();
        }
    }

    @Override
    public void onStatus3() {
        orderCallback.buyListener.dialog.dismiss();
    }

    @Override
    public void onStatus4() {
        orderCallback.buyListener.dialog.dismiss();
    }

    @Override
    public void onStatus100() {
        ToastUtil.showToastThrottled(orderCallback.buyListener.dashboard,
                orderCallback.buyListener.dashboard.getResources().getString(2131559685), 0);
        orderCallback.buyListener.dialog.dismiss();
    }

    @Override
    public void onStatus103() {
        orderCallback.buyListener.dialog.dismiss();
        ToastUtil.showToastThrottled(orderCallback.buyListener.dashboard,
                orderCallback.buyListener.dashboard.getResources().getString(R.string.tip_chh_InvalidData), 0);
    }
}
