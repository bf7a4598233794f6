package telmeno.logic;

import telmeno.bll.net.ResponseCallback;
import telmeno.dal.BeanMemberAll;
import telmeno.dal.VehicleTool;
import telmeno.widget.util.PrefsUtil;

class FeedbackSaveCallback implements ResponseCallback<BeanMemberAll> {
    final FeedbackPayloadSender sender;

    FeedbackSaveCallback(FeedbackPayloadSender payloadSender) {
        this.sender = payloadSender;
    }

    @Override
    public void onSuccess(BeanMemberAll responseSave) {
        String data = (String) PrefsUtil.get(sender.task.context, "102feedbacksave", "");
        sender.feedbackHistory.add(data);
        sender.vehicle.setAutoFeedbackSys(sender.feedbackHistory);
        VehicleTool trl = VehicleTool.getOutInstance();
        trl.updata(sender.vehicle);
    }

    @Override
    public void onNetworkError() {
    }

    @Override
    public void onError(int resultCode) {

    }

    @Override
    public void onUserNotExist() {

    }

    @Override
    public void onLoginFail() {

    }

    @Override
    public void onCannotConnect() {
    }

    @Override
    public void onLoginRequired() {

    }

    @Override
    public void onServerError() {

    }

    @Override
    public void onFail() {

    }

    @Override
    public void onLoginPasswordError() {

    }

    @Override
    public void onParamError() {

    }

    @Override
    public void onUserPasswordError() {

    }

    @Override
    public void onFinish() {

    }
}
