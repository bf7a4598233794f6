/*
 * Records a reason once its report is accepted: it appends the comma-stripped reason to the
 * history copy and stores the vehicle. Failures do nothing, so the reason stays unrecorded.
 */
package telmeno.logic;

import telmeno.bll.net.ResponseCallback;
import telmeno.dal.BeanMemberAll;
import telmeno.dal.VehicleTool;
import app.diag.decode.PrefsUtil;

class FeedbackSaveCallback implements ResponseCallback<BeanMemberAll> {
    final FeedbackPayloadSender sender;

    FeedbackSaveCallback(FeedbackPayloadSender payloadSender) {
        this.sender = payloadSender;
    }

    @Override
    public void onSuccess(BeanMemberAll responseSave) {
        // Reads the preference rather than the task's field, so it gets the last reason any
        // AutoFeedbackTask stored; the default is an empty string.
        String data = (String) PrefsUtil.getPref(sender.task.context, "102feedbacksave", "");
        sender.feedbackHistory.add(data);
        // The appended copy replaces the vehicle's list as a whole before the vehicle is passed to
        // updata.
        sender.vehicle.setAutoFeedbackSys(sender.feedbackHistory);
        VehicleTool trl = VehicleTool.getOutInstance();
        trl.updata(sender.vehicle);
    }

    @Override
    public void onStatus100() {
    }

    @Override
    public void onUnhandledStatus(int resultCode) {

    }

    @Override
    public void onStatus103() {

    }

    @Override
    public void onStatus104() {

    }

    @Override
    public void onRequestFailed() {
    }

    @Override
    public void onStatus101() {

    }

    @Override
    public void onStatus4() {

    }

    @Override
    public void onStatus3() {

    }

    @Override
    public void onStatus102() {

    }

    @Override
    public void onNetworkUnavailable() {

    }

    @Override
    public void onStatus105() {

    }

    @Override
    public void onStatus6() {

    }
}
