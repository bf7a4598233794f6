/*
 * Handles the server's reply to an automatic-feedback permission check. When the reply allows it,
 * the code stores the comma-stripped reason and looks for that reason in the current vehicle's
 * history. Only if the reason is new does it zip the log folder and upload the archive. The upload
 * reply goes to FeedbackPayloadSender, and the report reply goes on to FeedbackSaveCallback, so a
 * reason enters the history only after all three requests succeed. Every other outcome ends the
 * chain silently.
 */
package telmeno.logic;

import android.content.Context;

import telmeno.bll.net.NetworkClient;
import telmeno.bll.net.ResponseCallback;
import telmeno.dal.BeanMemberAll;
import telmeno.dal.VehicleL;
import telmeno.widget.util.LogUtils;
import app.diag.decode.PrefsUtil;
import telmeno.widget.util.TimeFormatUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class AutoFeedbackTask implements ResponseCallback<BeanMemberAll> {
    final String feedbackText;
    final Context context;

    AutoFeedbackTask(String feedbackText, Context context) {
        this.feedbackText = feedbackText;
        this.context = context;
    }

    @Override
    public void onSuccess(BeanMemberAll response) {
        // Any isAllowed value other than 1 stops here, and nothing is stored.
        if (response.getIsAllowed() == 1)
        {
            String autoFeedbackReaseon = this.feedbackText;
            // Both ASCII and full-width commas are dropped before the reason is stored and
            // compared, so "P0300,P0301" becomes "P0300P0301".
            autoFeedbackReaseon = autoFeedbackReaseon.replaceAll(",","");
            autoFeedbackReaseon = autoFeedbackReaseon.replaceAll("，","");
            // FeedbackSaveCallback reads this key back instead of the field, so the value has to
            // be written before the upload chain starts.
            PrefsUtil.putPref(context, "102feedbacksave", autoFeedbackReaseon);
            boolean flag = true;
            VehicleL vehicleL = VehicleConnectionManager.getInstance().getCurrentVehicle();
            // This copy is passed on only when no entry matched. In that case the loop ran to the
            // end, so the copy holds the whole history.
            ArrayList<String> autoFeedback =new ArrayList<String>() ;
            if(vehicleL.getAutoFeedbackSys()!=null)
            {
                // skip the upload if this reason was already reported for the vehicle
                List<String> autoFeedbackSys = vehicleL.getAutoFeedbackSys();
                for(int index = 0 ; index < autoFeedbackSys.size() ; index++)
                {
                    autoFeedback.add(autoFeedbackSys.get(index));
                    String data = autoFeedbackSys.get(index);
                    // This is a substring test, not equality: a stored "P0300P0301" also blocks
                    // the reason "P0300".
                    if(data.contains(autoFeedbackReaseon))
                    {
                        flag = false;
                        break;
                    }
                }
            }

            if(flag)
            {
                LogUtils.writeLogToFile("开始自动反馈---"+"\r\n");
                DiagnosisDataManager dataManager = DiagnosisDataManager.getInstance();
                try {
                    // Exceptions from zipping are ignored, and the upload below still runs.
                    DiagnosisDataManager.zipFile(dataManager.getAppFilesPath() + "/OBDCheck/logsrecord", dataManager.getAppFilesPath() + "/OBDCheck/" + TimeFormatUtil.formatDate(System.currentTimeMillis()) + ".zip");
                } catch (Exception e) {
                }
                String filePath = dataManager.getAppFilesPath() + "/OBDCheck/" + TimeFormatUtil.formatDate(System.currentTimeMillis()) + ".zip";
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("tag", "feedback");
                map.put("fileName", "" + TimeFormatUtil.formatCompactTimestamp(System.currentTimeMillis()));
                map.put("fileSuffix", "zip");
                Map<String, Object> dmap = new HashMap<String, Object>();
                dmap.put("cmd", 203);
                dmap.put("phoneTag", "" + VehicleConnectionManager.getInstance().getDeviceUuid(context));
                map.put("data", dmap);
                String url = "http://www.vendor.example:8080/ocbs/upload.do";
                // The vehicle and the history copy travel with the chain so that the last callback
                // can append the reason and save the vehicle.
                NetworkClient.getInstance().upload(context, url, map, filePath, BeanMemberAll.class, new FeedbackPayloadSender(this, vehicleL, autoFeedback));
            }
        }
    }

    /**
     * The status and failure callbacks do nothing, so a refused or failed check leaves no trace.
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
