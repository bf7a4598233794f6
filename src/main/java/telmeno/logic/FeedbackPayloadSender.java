/*
 * Handles a successful log-archive upload by building a JSON feedback report and sending it,
 * encrypted, as a cmd=201 request. The upload reply's name becomes feedbackFile. Vehicle, device,
 * Bluetooth adapter and locale details fill the rest of the report. The report reply goes to
 * FeedbackSaveCallback, which reads task, vehicle and feedbackHistory from this object to record
 * the reason.
 */
package telmeno.logic;

import android.os.Build;

import telmeno.R;
import telmeno.bll.net.NetworkClient;
import telmeno.bll.net.ResponseCallback;
import telmeno.dal.BeanMemberAll;
import telmeno.dal.VehicleL;
import telmeno.library.APLibrary;
import telmeno.widget.util.LogUtils;
import app.diag.decode.PrefsUtil;

import java.util.ArrayList;
import java.util.Locale;

class FeedbackPayloadSender implements ResponseCallback<BeanMemberAll> {
    final AutoFeedbackTask task;
    final VehicleL vehicle;
    /**
     * Holds the copy of the vehicle's earlier history made by AutoFeedbackTask;
     * FeedbackSaveCallback appends to it.
     */
    final ArrayList feedbackHistory;

    FeedbackPayloadSender(AutoFeedbackTask task, VehicleL vehicle, ArrayList feedbackHistory) {
        this.task = task;
        this.vehicle = vehicle;
        this.feedbackHistory = feedbackHistory;
    }

    @Override
    public void onSuccess(BeanMemberAll response) {
        LogUtils.writeLogToFile("上次 自动 反馈成功后添加的"+"\r\n");
        VehicleConnectionManager vConnectionManager = VehicleConnectionManager.getInstance();

        // Uses the same mapping as FeedbackService.sendFeedback: a true preference sends 0, and a
        // false or missing one sends 1.
        String errorCode = ((Boolean) PrefsUtil.getPref(task.context, "statementAuthoritySuccess", false))? "0" : "1";
        String serialNo = vConnectionManager.getSerialNumber();
        String fireU = vConnectionManager.getErrorMessage();

        String phoneModel = String.valueOf(Build.MODEL);
        String phoneVersion = String.valueOf(Build.VERSION.RELEASE);
        String feedSysapp = FeedbackService.getPackageInfo2(task.context).versionName;
        // Stays "unknow" if getVin throws. Backslashes and double quotes become spaces because the
        // value is pasted straight into a JSON string.
        String VIN = "unknow";
        try {
            VIN = vehicle.getVin().replaceAll("\\\\", " ").replaceAll("\"", " ");
        } catch (Exception e) {
        }
        String path = response.getName();
        String appId = VehicleConnectionManager.getInstance().getDeviceUuid(task.context);
        String countryName = FeedbackService.getCountryName(task.context);
        countryName = "" + countryName;
        Locale lan = Locale.getDefault();
        // For example, English in the United States gives "en_US".
        String language = "" + lan.getLanguage() + "_" + lan.getCountry();


        String carModelName = task.context.getResources().getString(R.string.app_name);
        String carModelName2 = "";

        String carMakers = "";
        int carFactoryYear = 0;
        // The steps run in order, and an exception keeps whatever was set before it. A failure in
        // getUserInputMaker leaves carModelName2 empty. A non-numeric year such as "abc" leaves
        // carFactoryYear at 0 but keeps the make text.
        try {
            carMakers = vehicle.getPattem();
            if (carMakers == null) {
                carMakers = "";
            }
            // For example, maker "A" and pattern "B" give "A B", and a null pattern gives "A ".
            carMakers = vehicle.getUserInputMaker().replaceAll("\\\\", " ").replaceAll("\"", " ") + " " + carMakers.replaceAll("\\\\", " ").replaceAll("\"", " ");
            carModelName2 = carMakers;
            carFactoryYear = Integer.valueOf("" + vehicle.getYear());
        } catch (Exception e) {
        }
        String networkCountry = FeedbackService.getNetworkCountry(task.context);
        // Concatenating with an empty string turns a null into the text "null" inside the JSON.
        networkCountry = "" + networkCountry;
        String bluetoothName = vConnectionManager.getBtDeviceName();
        String mac = vConnectionManager.getBtDeviceId();
        String firmwareVersion = vConnectionManager.getStoredFirmwareVersion();
        // The same getErrorMessage value fills both hardwareModel and hardwareVersion in the
        // report.
        String hardwareVersion = vConnectionManager.getErrorMessage();

        // vehicleYear and vehicleModel are fixed placeholders; the detected values go to
        // vehicleYearAuto and vehicleModelAuto.
        String str = "{\"content\":\"专车数据流自动反馈\",\"errorCode\":" + errorCode + ",\"ecuType\":0,\"testItem\":10,\"contact\":\" \",\"type\":102," +
                "\"sn\":\"" + serialNo + "\",\"hardwareModel\":\"" + fireU + "\",\"phoneModel\":\"" + phoneModel + "\",\"appType\":0,\"systemVersion\":\"" +
                phoneVersion + "\",\"appVersion\":\"" + feedSysapp + "\",\"vin\":\"" + VIN +
                "\",\"vehicleYear\":0,\"vehicleModel\":\" \",\"feedbackFile\":\"" + path + "\",\"owner\":1,\"appId\":\"" + appId +
                "\",\"photos\":\" \",\"country\":\"" + countryName + "\",\"language\":\"" + language +
                "\",\"appName\":\"" + carModelName +
                "\",\"phone\":\" \",\"wechat\":\" \",\"vinByUser\":\" \",\"vehicleModelAuto\":\"" + carModelName2 +
                "\",\"vehicleProducer\":\" \",\"areaCode\":\"" + networkCountry +
                "\",\"bluetoothName\":\"" + bluetoothName + "\",\"mac\":\"" + mac +
                "\",\"firmwareVersion\":\"" + firmwareVersion + "\",\"hardwareVersion\":\"" + hardwareVersion +
                "\",\"vehicleYearAuto\":" + carFactoryYear + "}";
        String url = "http://www.vendor.example:8080/ocbs/app.do";
        // The whole JSON is encrypted with APLibrary.encryptV2 and sent as the params query value;
        // no body is passed.
        url = url + "?v=2&cmd=201&params=" + APLibrary.encryptV2(str);

        NetworkClient.getInstance().request(task.context, url, null, BeanMemberAll.class, new FeedbackSaveCallback(this));
    }

    /**
     * The status and failure callbacks are empty, so after a failed report the reason is not
     * recorded and a later run with it is not skipped.
     */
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
