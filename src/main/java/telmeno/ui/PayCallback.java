package telmeno.ui;

import telmeno.R;
import telmeno.logic.VehicleConnectionManager;
import telmeno.bll.net.ResponseCallback;
import telmeno.dal.BeanMemberAll;
import telmeno.dal.SaveL;
import telmeno.dal.SaveTool;
import telmeno.widget.util.ToastUtil;
import telmeno.widget.util.PrefsUtil;

class PayCallback implements ResponseCallback<BeanMemberAll> {

    final OrderCallback orderCallback;

    PayCallback(OrderCallback orderCallback) {
        this.orderCallback = orderCallback;
    }

    @Override
    public void onUnknownError() {
        orderCallback.buyListener.dialog.dismiss();
        ToastUtil.showToastThrottled(orderCallback.buyListener.dashboard,
                orderCallback.buyListener.dashboard.getResources().getString(2131558636), 0);
    }

    @Override
    public void onSuccess(BeanMemberAll data) {
        orderCallback.buyListener.dashboard.points =
                (int) (orderCallback.buyListener.dashboard.points - orderCallback.buyListener.dashboard.price);
        PrefsUtil.put(orderCallback.buyListener.dashboard, "personalPointChange",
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
        SaveTool.getOutInstance().upDateById(saveL);
        orderCallback.buyListener.dialog.dismiss();
        orderCallback.buyListener.dashboard.fetchMemberStatus();
    }

    @Override
    public void onNoNetwork() {
        orderCallback.buyListener.dialog.dismiss();
    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onTimeout() {
        orderCallback.buyListener.dialog.dismiss();
        ToastUtil.showToastThrottled(orderCallback.buyListener.dashboard,
                orderCallback.buyListener.dashboard.getResources().getString(R.string.tip_chh_HttpTimeout), 0);
    }

    @Override
    public void onInvalidServer() {
        orderCallback.buyListener.dialog.dismiss();
    }

    @Override
    public void onBadNetwork() {
        orderCallback.buyListener.dialog.dismiss();
    }

    @Override
    public void onServerError() {
        orderCallback.buyListener.dialog.dismiss();
    }

    @Override
    public void onErrorCode(int code) {
        orderCallback.buyListener.dialog.dismiss();
        VehicleConnectionManager.getInstance().showErrorToast(code,
                orderCallback.buyListener.dashboard);
        if (code == 118) {
            ToastUtil.showToastThrottled(orderCallback.buyListener.dashboard,
                    orderCallback.buyListener.dashboard.getResources().getString(R.string.tip_chh_TokenOutTime), 0);
            PrefsUtil.put(orderCallback.buyListener.dashboard, "tokenOverTime", true);
            orderCallback.buyListener.dashboard.finish();
        }
    }

    @Override
    public void onServerBusy() {
        orderCallback.buyListener.dialog.dismiss();
    }

    @Override
    public void onNetworkUnavailable() {
        orderCallback.buyListener.dialog.dismiss();
    }

    @Override
    public void onConnectTimeout() {
        ToastUtil.showToastThrottled(orderCallback.buyListener.dashboard,
                orderCallback.buyListener.dashboard.getResources().getString(2131559685), 0);
        orderCallback.buyListener.dialog.dismiss();
    }

    @Override
    public void onInvalidData() {
        orderCallback.buyListener.dialog.dismiss();
        ToastUtil.showToastThrottled(orderCallback.buyListener.dashboard,
                orderCallback.buyListener.dashboard.getResources().getString(R.string.tip_chh_InvalidData), 0);
    }
}
