/*
 * Bridges JSON requests from a caller to an AppConfig session that drives a device through
 * numbered steps, and turns the session's numbered responses back into JSON results for a
 * ResultListener. Request methods parse their JSON argument with Gson, copy settings into the
 * session and call setStep; the session later calls responseCallback.onResponse with a command
 * number and JSON text. Some responses advance the session by setting the next step, forming
 * chains such as the connection sequence 1, (2, 3, 4), 5, 6, 7 and the full trouble-code read 9,
 * 10, 11, while most are forwarded unchanged under a fixed result code. Fields hold the state
 * shared across calls: readMode and busy decide how code and readiness responses are handled, and
 * three lists collect a full read until it is reported. init has to run first, and
 * setResultListener before any result is produced.
 */
package com.myapplication;

import app.diag.decode.HexUtil;
import app.diag.decode.Logger;
import telmeno.widget.util.ThreadPoolManager;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.telmeno.dal.BeanGetFirmwareInfo;
import com.telmeno.dal.CommonBean;
import com.telmeno.dal.ReadCodeDetailBean;
import com.telmeno.dal.TroubleCodeAllBean;
import com.telmeno.dal.TroubleCodeItemBean;
import telmeno.dal.detail.OnlyStatusBean;
import com.telmeno.dal.detail.ReadCodesDefineBean;
import com.telmeno.dal.detail.ReadIMReadinessAll;
import com.telmeno.dal.detail.ReadIMReadinessSinceDtcs;
import com.telmeno.dal.detail.ReadIMReadinessThisDriving;
import com.telmeno.dal.detail.SDKVersionBean;
import com.telmeno.device.Device;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Results reach the listener either directly, on the thread that runs the callback or request
 * method, or posted through handler.
 */
public class DiagnosticCommandHandler extends DeviceController {

    /**
     * Created in init and used by every request method; changing its step number is how each
     * request starts device work.
     */
    private AppConfig session;
    /**
     * Called without a null check from both the callback and the request methods.
     */
    private ResultListener listener;
    /**
     * Set from the connect-car response; when false the connection chain stops at step 0.
     */
    private boolean connected;
    /**
     * Shared by two flows: for readiness responses (cmd 8), 0 forwards the raw data, 1 reports the
     * since-cleared section and 2 the this-driving-cycle section; for trouble-code responses (cmd
     * 9 to 11), 0 collects into the three lists for one combined result and any other value
     * reports each list alone.
     */
    private int readMode;
    /**
     * Filled by cmd 9, 10 and 11 in that order during a full read, and emptied after the combined
     * result is sent or when a new full read starts.
     */
    private ArrayList<TroubleCodeAllBean.Code> storedCodes;
    private ArrayList<TroubleCodeAllBean.Code> pendingCodes;
    private ArrayList<TroubleCodeAllBean.Code> permanentCodes;
    /**
     * One parser shared by the callback and selectEcu for reading single fields without a bean.
     */
    private JsonParser jsonParser;
    /**
     * engine and gearbox come from the system response (cmd 6); gearbox is added to the successful
     * VIN result.
     */
    private int engine;
    private int gearbox;
    /**
     * firmwareVersion, serialNumber and fastKey start empty and are filled as the connection chain
     * runs, so a result sent early carries empty strings for the steps not yet reached.
     */
    private String firmwareVersion;
    private ArrayList<String> ecuList;
    private String vin;
    private String serialNumber;
    /**
     * Chooses the branch after the board response: true runs the serial number, fast key and
     * close-feed steps before connecting.
     */
    private boolean specialCar;
    private String fastKey;
    private boolean closeFeed;
    /**
     * When true, responses to cmd 9 and 10 are dropped; set by the readiness reads,
     * startDataStream and poll, and cleared by the three trouble-code read requests.
     */
    private boolean busy;

    /**
     * Delivers a posted result with what as the result code and obj as the JSON text; a
     * no-argument Android Handler is bound to the looper of the thread that builds this object, so
     * posted results arrive on that thread rather than on the worker that produced them.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Both branches end in the same listener call; 315 is the code readCodesDefine posts
            // from its pool thread.
            if (msg.what != 315) {
                String result = (String) msg.obj;
                listener.onResult(msg.what, result);
            } else {
                String result = (String) msg.obj;
                listener.onResult(315, result);
            }
        }
    };

    /**
     * Sets defaults only; the session, the callback wiring and the code lists are left for init,
     * so no request can run until init is called.
     */
    public DiagnosticCommandHandler() {
        connected = false;
        readMode = 0;
        jsonParser = new JsonParser();
        firmwareVersion = "";
        ecuList = new ArrayList<String>();
        vin = "";
        serialNumber = "";
        specialCar = false;
        fastKey = "";
        busy = false;
    }

    private byte intToByte(int value) {
        return HexUtil.intToByte(value);
    }

    // ASCII code of a trouble code digit, '0' for anything else
    private byte digitToByte(String digit){
        switch (digit){
            case "1":
                return 0x31;
            case "2":
                return 0x32;
            case "3":
                return 0x33;
            case "4":
                return 0x34;
            case "5":
                return 0x35;
            case "6":
                return 0x36;
            case "7":
                return 0x37;
            case "8":
                return 0x38;
            case "9":
                return 0x39;
            default:
                return 0x30;
        }
    }

    // ASCII code of the upper-case system letter, 'P' for anything else
    private byte systemLetterToByte(String letter) {
        switch (letter) {
            case "B":
            case "b":
                return 0x42;
            case "C":
            case "c":
                return 0x43;
            case "D":
            case "d":
                return 0x44;
            case "U":
            case "u":
                return 0x55;
            default:
                return 0x50;
        }
    }

    /**
     * True only for one character from A to F in either case; used with the digit pattern to
     * accept a hex digit in code positions two to five.
     */
    private boolean isHexLetter(String letter) {
        switch (letter) {
            case "A":
            case "B":
            case "C":
            case "D":
            case "E":
            case "F":
            case "a":
            case "b":
            case "c":
            case "d":
            case "e":
            case "f":
                return true;
            default:
                return false;
        }
    }

    /**
     * Receives every device response; onFrame and onFrameSent do nothing here.
     */
    private AppConfig.ResponseCallback responseCallback = new AppConfig.ResponseCallback() {
        @Override
        public void onFrame(byte[] frame) {

        }

        @Override
        public void onFrameSent(byte[] frame) {

        }

        @Override
        public void onResponse(int cmd, String data) {

            // Every response except cmd 15, which is forwarded as 307 below, is logged.
            if (cmd != 15)
                Logger.logInfo("cmd:" + cmd + ",response:" + data);

            // Starts empty so that a JSONException while building a result still sends an empty
            // string.
            String result = "";
            JSONObject object;
            switch (cmd) {
                // Board response: on status 0 stores the firmware version and picks the next step
                // from isSpeaialCar; any other status sets no step, so the chain waits for another
                // request.
                case 1:
                    JsonObject boardObject = jsonParser.parse(data).getAsJsonObject();
                    int boardStatus = boardObject.get("status").getAsInt();
                    if (boardStatus == 0) {
                        firmwareVersion = boardObject.get("firmwareVersion").getAsString();
                        specialCar = boardObject.get("isSpeaialCar").getAsBoolean();
                        if (specialCar) {
                            session.setStep(2);
                        } else {
                            session.setStep(5);
                        }
                    }
                    break;
                // Serial number response; only status 0 moves on to step 3.
                case 2:
                    JsonObject snObject = jsonParser.parse(data).getAsJsonObject();
                    int snStatus = snObject.get("status").getAsInt();
                    if (snStatus == 0) {
                        serialNumber = snObject.get("sn").getAsString();
                        session.setStep(3);
                    }
                    break;
                case 3:
                    JsonObject fastKeyObject = jsonParser.parse(data).getAsJsonObject();
                    int fastKeyStatus = fastKeyObject.get("status").getAsInt();
                    if (fastKeyStatus == 0) {
                        fastKey = fastKeyObject.get("fastkey").getAsString();
                        session.setStep(4);
                    }
                    break;
                // Close-feed response; status 0 stores the flag and joins the common path at step
                // 5.
                case 4:
                    JsonObject closeFeedObject = jsonParser.parse(data).getAsJsonObject();
                    int closeFeedStatus = closeFeedObject.get("status").getAsInt();
                    if (closeFeedStatus == 0) {
                        closeFeed = closeFeedObject.get("isclosefeed").getAsBoolean();
                        session.setStep(5);
                    }
                    break;
                // Connect-car response. Status 0 with isConenctCar true continues at step 6;
                // status 0 with false resets to step 0 and posts a 300 result with status 1; any
                // other status is sent at once as a 300 result carrying that status.
                case 5:
                    JsonObject connectCarObject = jsonParser.parse(data).getAsJsonObject();
                    int connectCarStatus = connectCarObject.get("status").getAsInt();
                    if (connectCarStatus == 0) {
                        connected = connectCarObject.get("isConenctCar").getAsBoolean();
                        if (connected) {
                            session.setStep(6);
                        } else {
                            session.setStep(0);
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("status", 1);
                                jsonObject.put("sn", serialNumber);
                                jsonObject.put("firmwareVersion", firmwareVersion);
                                result = jsonObject.toString();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Message msg = new Message();
                            msg.what = 300;
                            msg.obj = result;
                            handler.sendMessage(msg);
                        }
                    } else {
                        object = new JSONObject();
                        try {
                            object.put("status", connectCarStatus);
                            object.put("sn", serialNumber);
                            object.put("firmwareVersion", firmwareVersion);
                            result = object.toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // This failure path calls the listener directly instead of posting, so it
                        // runs on the thread that delivered the response.
                        listener.onResult(300, result);
                    }
                    break;
                // System response: status 0 copies the session's ECU list and the engine and
                // gearbox values before asking for the VIN at step 7; other statuses reset to step
                // 0 without sending a result.
                case 6:
                    JsonObject systemObject = jsonParser.parse(data).getAsJsonObject();
                    int systemStatus = systemObject.get("status").getAsInt();
                    if (systemStatus == 0) {
                        ecuList = session.getEcuList();
                        engine = systemObject.get("engine").getAsInt();
                        gearbox = systemObject.get("gearbox").getAsInt();
                        session.setStep(7);
                    } else
                        session.setStep(0);
                    break;
                // The VIN response ends the connection chain with one 300 result in either case;
                // the ECU list, serial number and fast key collected earlier are included both
                // times, and on failure the VIN is empty and status carries the response's status.
                case 7:
                    JsonObject vinObject = jsonParser.parse(data).getAsJsonObject();
                    int vinStatus = vinObject.get("status").getAsInt();
                    if (vinStatus == 0) {
                        vin = vinObject.get("vin").getAsString();
                        object = new JSONObject();
                        try {
                            object.put("status", 0);
                            object.put("message", "");
                            object.put("firmwareVersion", firmwareVersion);
                            JSONArray array = new JSONArray();
                            for (int i = 0; i < ecuList.size(); i++) {
                                array.put(ecuList.get(i));
                            }
                            object.put("ecus", array);
                            object.put("gearbox", gearbox);
                            object.put("vin", vin);
                            object.put("sn", serialNumber);
                            object.put("fastCode", fastKey);
                            result = object.toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Message msg = new Message();
                        msg.what = 300;
                        msg.obj = result;
                        handler.sendMessage(msg);
                    } else {
                        object = new JSONObject();
                        try {
                            object.put("status", vinStatus);
                            object.put("message", "");
                            object.put("firmwareVersion", firmwareVersion);
                            JSONArray array = new JSONArray();
                            for (int i = 0; i < ecuList.size(); i++) {
                                array.put(ecuList.get(i));
                            }
                            object.put("ecus", array);
                            object.put("vin", "");
                            object.put("sn", serialNumber);
                            object.put("fastCode", fastKey);
                            result = object.toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Message msg = new Message();
                        msg.what = 300;
                        msg.obj = result;
                        handler.sendMessage(msg);
                    }
                    break;
                // Readiness response; readMode was set by whichever readiness request started step
                // 8.
                case 8:
                    switch (readMode) {
                        case 0:
                            listener.onResult(311, data);
                            break;
                        // This-driving-cycle view: each item of the parsed section is copied field
                        // by field into a new bean, and the top-level status of the whole response
                        // is kept. Example: a section with three items yields a 313 result whose
                        // data has three entries in the same order.
                        case 2:
                            Gson gson02 = new Gson();
                            ReadIMReadinessAll readIMReadinessAll02 = gson02.fromJson(data, ReadIMReadinessAll.class);
                            ReadIMReadinessAll.ThisDrivingCycleBean thisDrivingCycleBean =
                                    readIMReadinessAll02.getThisDrivingCycle();
                            ReadIMReadinessThisDriving readIMReadinessThisDriving = new ReadIMReadinessThisDriving();
                            ArrayList<ReadIMReadinessThisDriving.SinceDTCsData> dataList = new ArrayList<>();
                            for (int i = 0; i < thisDrivingCycleBean.getData().size(); i++) {
                                ReadIMReadinessThisDriving.SinceDTCsData sinceDTCsData = new ReadIMReadinessThisDriving.SinceDTCsData();
                                sinceDTCsData
                                        .setStatus(thisDrivingCycleBean.getData().get(i).getStatus())
                                        .setName(thisDrivingCycleBean.getData().get(i).getName())
                                        .setSimpleName(thisDrivingCycleBean.getData().get(i).getSimpleName());
                                dataList.add(sinceDTCsData);
                            }
                            readIMReadinessThisDriving
                                    .setStatus(readIMReadinessAll02.getStatus())
                                    .setData(dataList);
                            String result04 = gson02.toJson(readIMReadinessThisDriving);
                            listener.onResult(313, result04);
                            break;
                        // Since-cleared view: besides the item list, the DTC count and name and
                        // the MIL status and name are copied from the section, and the result goes
                        // out as 312.
                        case 1:
                            Gson gson01 = new Gson();
                            ReadIMReadinessAll readIMReadinessAll01 = gson01.fromJson(data, ReadIMReadinessAll.class);
                            ReadIMReadinessAll.SinceDTCsClearedBean sinceDTCsClearedBean =
                                    readIMReadinessAll01.getSinceDTCsCleared();
                            ReadIMReadinessSinceDtcs readIMReadinessSinceDtcs = new ReadIMReadinessSinceDtcs();
                            ArrayList<ReadIMReadinessSinceDtcs.SinceDTCsData> sinceDTCsDataList =
                                    new ArrayList<ReadIMReadinessSinceDtcs.SinceDTCsData>();
                            for (int i = 0; i < sinceDTCsClearedBean.getData().size(); i++) {
                                ReadIMReadinessSinceDtcs.SinceDTCsData sinceDTCsData = new ReadIMReadinessSinceDtcs.SinceDTCsData();
                                sinceDTCsData
                                        .setStatus(sinceDTCsClearedBean.getData().get(i).getStatus())
                                        .setName(sinceDTCsClearedBean.getData().get(i).getName())
                                        .setSimpleName(sinceDTCsClearedBean.getData().get(i).getSimpleName());
                                sinceDTCsDataList.add(sinceDTCsData);
                            }
                            readIMReadinessSinceDtcs
                                    .setStatus(readIMReadinessAll01.getStatus())
                                    .setDtcCount(sinceDTCsClearedBean.getDtcCount())
                                    .setDtcName(sinceDTCsClearedBean.getDtcName())
                                    .setMilStatus(sinceDTCsClearedBean.getMilStatus())
                                    .setMilName(sinceDTCsClearedBean.getMilName())
                                    .setData(sinceDTCsDataList);
                            String result05 = gson01.toJson(readIMReadinessSinceDtcs);
                            listener.onResult(312, result05);
                            break;
                        // Any other readMode produces no result for this response.
                        default:
                            break;
                    }
                    break;
                case 9:
                    // While busy is set this response is ignored entirely, so no result is sent
                    // and the chain does not move on.
                    if (busy)
                        break;
                    Gson gson04 = new Gson();
                    CommonBean storedResponse = gson04.fromJson(data, CommonBean.class);
                    List<CommonBean.Code> storedResponseCodes = storedResponse.getCodes().getCodes();
                    // Full read: codes are appended to storedCodes and step 10 fetches the next
                    // list; the result waits until cmd 11.
                    if (readMode == 0) {
                        for (int i = 0; i < storedResponseCodes.size(); i++) {
                            TroubleCodeAllBean.Code code = new TroubleCodeAllBean.Code();
                            code.setCode(storedResponseCodes.get(i).getCode())
                                    .setDefine(storedResponseCodes.get(i).getDefine());
                            storedCodes.add(code);
                        }
                        session.setStep(10);
                    } else {
                        JsonObject statusObject = jsonParser.parse(data).getAsJsonObject();
                        int status = statusObject.get("status").getAsInt();
                        TroubleCodeItemBean troubleCodeItemBean = new TroubleCodeItemBean();
                        ArrayList<TroubleCodeItemBean.Codes> codesList = new ArrayList<TroubleCodeItemBean.Codes>();
                        for (int i = 0; i < storedResponseCodes.size(); i++) {
                            TroubleCodeItemBean.Codes codes = new TroubleCodeItemBean.Codes();
                            codes.setCode(storedResponseCodes.get(i).getCode())
                                    .setDefine(storedResponseCodes.get(i).getDefine());
                            codesList.add(codes);
                        }
                        troubleCodeItemBean.setStatus(status)
                                .setCodes(codesList);
                        String json = gson04.toJson(troubleCodeItemBean);
                        listener.onResult(303, json);
                    }
                    break;
                // Same handling as cmd 9, with a full read appending to pendingCodes and moving on
                // to step 11.
                case 10:
                    if (busy)
                        break;
                    Gson gson03 = new Gson();
                    CommonBean pendingResponse = gson03.fromJson(data, CommonBean.class);
                    List<CommonBean.Code> pendingResponseCodes = pendingResponse.getCodes().getCodes();
                    if (readMode == 0) {
                        for (int i = 0; i < pendingResponseCodes.size(); i++) {
                            TroubleCodeAllBean.Code code = new TroubleCodeAllBean.Code();
                            code.setCode(pendingResponseCodes.get(i).getCode())
                                    .setDefine(pendingResponseCodes.get(i).getDefine());
                            pendingCodes.add(code);
                        }
                        session.setStep(11);
                    } else {
                        TroubleCodeItemBean troubleCodeItemBean = new TroubleCodeItemBean();
                        ArrayList<TroubleCodeItemBean.Codes> codesList = new ArrayList<TroubleCodeItemBean.Codes>();
                        for (int i = 0; i < pendingResponseCodes.size(); i++) {
                            TroubleCodeItemBean.Codes codes = new TroubleCodeItemBean.Codes();
                            codes.setCode(pendingResponseCodes.get(i).getCode())
                                    .setDefine(pendingResponseCodes.get(i).getDefine());
                            codesList.add(codes);
                        }
                        JsonObject statusObject = jsonParser.parse(data).getAsJsonObject();
                        int status = statusObject.get("status").getAsInt();
                        troubleCodeItemBean.setStatus(status)
                                .setCodes(codesList);
                        String json = gson03.toJson(troubleCodeItemBean);
                        listener.onResult(303, json);
                    }
                    break;
                // Not guarded by busy, so this response is handled even during a readiness read, a
                // stream or a poll.
                case 11:
                    Gson gson02 = new Gson();
                    CommonBean permanentResponse = gson02.fromJson(data, CommonBean.class);
                    List<CommonBean.Code> permanentResponseCodes = permanentResponse.getCodes().getCodes();
                    // End of a full read: the result holds three inner lists in the order stored,
                    // pending, permanent. Example: 2, 0 and 1 codes give codes [[a,b],[],[c]]
                    // under result code 302.
                    if (readMode == 0) {
                        JsonObject statusObject = jsonParser.parse(data).getAsJsonObject();
                        int status = statusObject.get("status").getAsInt();
                        for (int i = 0; i < permanentResponseCodes.size(); i++) {
                            TroubleCodeAllBean.Code code = new TroubleCodeAllBean.Code();
                            code.setCode(permanentResponseCodes.get(i).getCode())
                                    .setDefine(permanentResponseCodes.get(i).getDefine());
                            permanentCodes.add(code);
                        }
                        // Switched before reporting, so later responses to steps 9 to 11 are sent
                        // one list at a time until a new full read sets readMode back to 0.
                        readMode = 1;
                        ArrayList codesList = new ArrayList<>();
                        codesList.add(storedCodes);
                        codesList.add(pendingCodes);
                        codesList.add(permanentCodes);
                        TroubleCodeAllBean troubleCodeAllBean = new TroubleCodeAllBean();
                        troubleCodeAllBean.setStatus(status);
                        troubleCodeAllBean.setCodes(codesList);
                        String json = gson02.toJson(troubleCodeAllBean);
                        listener.onResult(302, json);
                        // Cleared only after toJson has built the string, because codesList
                        // holds these same list objects.
                        storedCodes.clear();
                        pendingCodes.clear();
                        permanentCodes.clear();
                    } else {
                        TroubleCodeItemBean troubleCodeItemBean = new TroubleCodeItemBean();
                        ArrayList<TroubleCodeItemBean.Codes> codesList = new ArrayList<TroubleCodeItemBean.Codes>();
                        for (int i = 0; i < permanentResponseCodes.size(); i++) {
                            TroubleCodeItemBean.Codes codes = new TroubleCodeItemBean.Codes();
                            codes.setCode(permanentResponseCodes.get(i).getCode())
                                    .setDefine(permanentResponseCodes.get(i).getDefine());
                            codesList.add(codes);
                        }
                        JsonObject statusObject = jsonParser.parse(data).getAsJsonObject();
                        int status = statusObject.get("status").getAsInt();
                        troubleCodeItemBean.setStatus(status)
                                .setCodes(codesList);
                        String json = gson02.toJson(troubleCodeItemBean);
                        listener.onResult(303, json);
                    }
                    break;
                // From here each command is forwarded unchanged under a fixed result code; 18 and
                // 19 share 314, matching the two step choices in requestTypedStep, and 25 and 26
                // share 105.
                case 12:
                    listener.onResult(310, data);
                    break;
                case 13:
                    listener.onResult(104, data);
                    break;
                case 14:
                    listener.onResult(401, data);
                    break;
                case 15:
                    listener.onResult(307, data);
                    break;
                case 16:
                    listener.onResult(306, data);
                    break;
                case 17:
                    listener.onResult(305, data);
                    break;
                case 18:
                    listener.onResult(314, data);
                    break;
                case 19:
                    listener.onResult(314, data);
                    break;
                case 20:
                    listener.onResult(318, data);
                    break;
                case 21:
                    listener.onResult(317, data);
                    break;
                case 22:
                    listener.onResult(404, data);
                    break;
                case 23:
                    listener.onResult(405, data);
                    break;
                case 24:
                    listener.onResult(406, data);
                    break;
                case 25:
                    listener.onResult(105, data);
                    break;
                case 26:
                    listener.onResult(105, data);
                    break;
                case 27:
                    listener.onResult(402, data);
                    break;
                case 28:
                    listener.onResult(403, data);
                    break;
                case 29:
                    listener.onResult(400, data);
                    break;
                case 30:
                    listener.onResult(102, data);
                    break;
                case 31:
                    listener.onResult(309, data);
                    break;
                case 32:
                    listener.onResult(308, data);
                    break;
                case 33:
                    listener.onResult(106, data);
                    break;
                case 34:
                    listener.onResult(319, data);
                    break;
                case 35:
                    listener.onResult(320, data);
                    break;
                case 36:
                    listener.onResult(208, data);
                    break;
                case 37:
                    listener.onResult(107, data);
                    break;
                case 38:
                    listener.onResult(321, data);
                    break;
            }
        }

    };

    /**
     * Must run before every other method: it creates the session and the three code lists, then
     * registers the callback so device responses reach onResponse.
     */
    @Override
    public void init(Context context, String logPath) {
        session = new AppConfig();
        session.initialize(context, logPath);
        session.setResponseCallback(responseCallback);
        storedCodes = new ArrayList<TroubleCodeAllBean.Code>();
        pendingCodes = new ArrayList<TroubleCodeAllBean.Code>();
        permanentCodes = new ArrayList<TroubleCodeAllBean.Code>();
    }

    @Override
    public void attachDevice(Device device) {
        session.attachDevice(device);
    }

    @Override
    public void cancel() {
        session.cancel();
    }

    @Override
    public void requestStep21() {
        session.setStep(21);
    }

    @Override
    public void requestStep28() {
        session.setStep(28);
    }

    @Override
    public void requestStep20() {
        session.setStep(20);
    }

    /**
     * Only type 0 and 1 are accepted; any other type posts a 401 result with status 3 and changes
     * nothing in the session.
     */
    @Override
    public void updateFirmware(String data) {
        Gson gson = new Gson();
        CommonBean commonBean = gson.fromJson(data, CommonBean.class);

        if (commonBean.getType() < 0 || commonBean.getType() > 1) {
            OnlyStatusBean onlyStatusBean = new OnlyStatusBean();
            onlyStatusBean.setStatus(3);
            String result = gson.toJson(onlyStatusBean);
            Message msg = new Message();
            msg.what = 401;
            msg.obj = result;
            handler.sendMessage(msg);
            return;
        }

        // The path is stored for both valid types, although type 1 starts no step and only posts a
        // 400 result with status 10.
        session.setPath(commonBean.getPath());
        switch (commonBean.getType()) {
            case 0:
                session.setStep(14);
                break;
            case 1:
                BeanGetFirmwareInfo info = new BeanGetFirmwareInfo();
                info.setStatus(10);
                String result = gson.toJson(info);
                Message msg = new Message();
                msg.what = 400;
                msg.obj = result;
                handler.sendMessage(msg);
                break;
        }
    }

    /**
     * readMode 2 selects the this-driving-cycle view when the cmd 8 response arrives; busy makes
     * cmd 9 and 10 responses be dropped until a trouble-code read request clears it.
     */
    @Override
    public void readReadinessThisDrivingCycle() {
        readMode = 2;
        busy = true;
        session.setStep(8);
    }

    /**
     * An exception while reading the unit standard from the bean falls back to 0; no step is set.
     */
    @Override
    public void setUnitStandard(String data) {
        Gson gson = new Gson();
        CommonBean commonBean = gson.fromJson(data, CommonBean.class);
        int unitStandard;
        try {
            unitStandard = commonBean.getUnitStandard();
        } catch (Exception e) {
            unitStandard = 0;
        }
        session.setUnitStandard(unitStandard);
    }

    /**
     * Same as the this-driving-cycle read except for readMode 1, which selects the since-cleared
     * view and result code 312.
     */
    @Override
    public void readReadinessSinceDtcsCleared() {
        readMode = 1;
        busy = true;
        session.setStep(8);
    }

    /**
     * Stores the sleep time in the session and sets no step.
     */
    @Override
    public void setSleepTime(String data) {
        Gson gson = new Gson();
        CommonBean commonBean = gson.fromJson(data, CommonBean.class);
        int sleepTime = commonBean.getSleepTime();
        session.setSleepTime(sleepTime);
    }

    @Override
    public void requestStep35() {
        session.setStep(35);
    }

    /**
     * Looks up definitions for a list of codes on a pool thread and posts one 315 result. Each
     * code must be five characters long, start with P, C, B, U or D in either case, and have a
     * digit or hex letter in every other position; a wrong length stops the loop with status 304,
     * a bad letter gives 305 and a bad position 306.
     */
    @Override
    public void readCodesDefine(final String data) {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                Gson gson = new Gson();
                ReadCodeDetailBean bean = gson.fromJson(data, ReadCodeDetailBean.class);
                ArrayList<ReadCodeDetailBean.Codes> codes = bean.getCodes();
                int make = bean.getMake();
                ArrayList<ReadCodeDetailBean.Data> readCodeDetailBeanList = new ArrayList<ReadCodeDetailBean.Data>();
                // status stays 1 while every code so far is valid; flag records whether the latest
                // code was looked up with no earlier error, and only its final value decides which
                // result is sent.
                int status = 1;
                boolean flag = false;

                for (int i = 0; i < codes.size(); i++) {
                    String code = codes.get(i).getCode();
                    // A wrong length ends the loop at once, so later codes are not looked up.
                    if (code.length() != 5) {
                        status = 304;
                        flag = false;
                        break;
                    }

                    String system = code.substring(0, 1);
                    String domain1 = code.substring(1, 2);
                    String domain2 = code.substring(2, 3);
                    String domain3 = code.substring(3, 4);
                    String domain4 = code.substring(4, 5);

                    if (!(system.equals("P") || system.equals("p") || system.equals("C") || system.equals("c") || system.equals("B") || system.equals("b") || system.equals("U") || system.equals("u") || system.equals("D") || system.equals("d"))) {
                        // A bad system letter does not end the loop; later valid codes are still
                        // looked up, but because status is no longer 1, flag stays false and the
                        // error result is sent. Example: ["X1234", "P0301"] looks up P0301 and
                        // still reports status 305.
                        status = 305;
                        flag = false;
                    } else {
                        // For a one-character string this matches only a single digit; the
                        // optional sign can never fit in the same character.
                        Pattern pattern = Pattern.compile("^[-+]?[0-9]");
                        if (!(pattern.matcher(domain1).matches() || isHexLetter(domain1))
                                || !(pattern.matcher(domain2).matches() || isHexLetter(domain2))
                                || !(pattern.matcher(domain3).matches() || isHexLetter(domain3))
                                || !(pattern.matcher(domain4).matches() || isHexLetter(domain4))) {
                            status = 306;
                            flag = false;
                        } else {
                            String json = session.readCodeDetail(systemLetterToByte(system),
                                    digitToByte(domain1), digitToByte(domain2), digitToByte(domain3), digitToByte(domain4),
                                    (byte) 0, intToByte(make), make,
                                    code);
                            ReadCodeDetailBean readCodeDetailBean = gson.fromJson(json, ReadCodeDetailBean.class);
                            ReadCodeDetailBean.Data data1 = new ReadCodeDetailBean.Data();
                            // The regex matches a backslash followed by n, turning that
                            // two-character escape in the define text into a real newline.
                            String replace = readCodeDetailBean.getDefine()
                                    .replaceAll("\\\\n", "\n");
                            data1.setCode(readCodeDetailBean.getCode()).setDefine(replace).setDomain(readCodeDetailBean.getDomain()).setDetail(readCodeDetailBean.getDetail());
                            readCodeDetailBeanList.add(data1);
                            // Example: ["P0301", "X1234"] sets flag true on the first code, then
                            // the second sets status 305 and flag false, so the error result is
                            // sent.
                            flag = status == 1;
                        }
                    }
                }

                // With an empty code list the loop never runs, flag stays false and the result is
                // a status-only bean with status 1.
                if (!flag) {
                    ReadCodeDetailBean readCodeDetailBean = new ReadCodeDetailBean();
                    readCodeDetailBean.setStatus(status);
                    String result = gson.toJson(readCodeDetailBean);
                    Message message = new Message();
                    message.obj = result;
                    message.what = 315;
                    handler.sendMessage(message);
                } else {
                    // Success copies each looked-up entry into the result in input order, with
                    // status 0 and the requested make.
                    ArrayList<ReadCodesDefineBean.Data> dataList = new ArrayList<ReadCodesDefineBean.Data>();
                    for (int i = 0; i < readCodeDetailBeanList.size(); i++) {
                        ReadCodesDefineBean.Data readCodesDefineBean = new ReadCodesDefineBean.Data();
                        readCodesDefineBean
                                .setCode(readCodeDetailBeanList.get(i).getCode())
                                .setDefine(readCodeDetailBeanList.get(i).getDefine())
                                .setDomain(readCodeDetailBeanList.get(i).getDomain())
                                .setDetail(readCodeDetailBeanList.get(i).getDetail());
                        dataList.add(readCodesDefineBean);
                    }
                    ReadCodesDefineBean readCodesDefineBean = new ReadCodesDefineBean();
                    readCodesDefineBean.setStatus(0)
                            .setMake(make)
                            .setData(dataList);
                    String result = gson.toJson(readCodesDefineBean);
                    Message message = new Message();
                    message.obj = result;
                    message.what = 315;
                    handler.sendMessage(message);
                }

            }
        });
    }

    /**
     * readMode 0 makes the cmd 8 response be forwarded unchanged as 311.
     */
    @Override
    public void readReadinessAll() {
        readMode = 0;
        busy = true;
        session.setStep(8);
    }

    /**
     * Single-code form of readCodesDefine: runs on the calling thread, applies the same checks
     * with statuses 304, 305 and 306, and sends the lookup's JSON text unchanged as a 304 result,
     * or a status-only bean under the same code when a check fails.
     */
    @Override
    public void readCodeDetail(String data) {
        String system = "";
        String domain1 = "";
        String domain2 = "";
        String domain3 = "";
        String domain4 = "";

        // flag2 to flag5 mark positions two to five as valid; flag6 is set only when all four are.
        boolean flag2 = false;
        boolean flag3 = false;
        boolean flag4 = false;
        boolean flag5 = false;

        boolean flag6 = false;

        // The initial 0 is never sent, because the status bean is built only when a failed check
        // has replaced it.
        int status = 0;

        Gson gson = new Gson();
        ReadCodeDetailBean readCodeDetailBean = gson.fromJson(data, ReadCodeDetailBean.class);
        String code = readCodeDetailBean.getCode();
        int make = readCodeDetailBean.getMake();

        if (code.length() == 5) {
            system = code.substring(0, 1);
            domain1 = code.substring(1, 2);
            domain2 = code.substring(2, 3);
            domain3 = code.substring(3, 4);
            domain4 = code.substring(4, 5);

            if (!(system.equals("P") || system.equals("p") || system.equals("C") || system.equals("c") || system.equals("B") || system.equals("b") || system.equals("U") || system.equals("u") || system.equals("D") || system.equals("d"))) {
                status = 305;
            } else {
                Pattern pattern = Pattern.compile("^[-+]?[0-9]");
                if (pattern.matcher(domain1).matches() || isHexLetter(domain1))
                    flag2 = true;
                if (pattern.matcher(domain2).matches() || isHexLetter(domain2))
                    flag3 = true;
                if (pattern.matcher(domain3).matches() || isHexLetter(domain3))
                    flag4 = true;
                if (pattern.matcher(domain4).matches() || isHexLetter(domain4))
                    flag5 = true;

                if (flag2 && flag3 && flag4 && flag5) {
                    flag6 = true;
                } else {
                    status = 306;
                }
            }

        } else {
            status = 304;
        }

        if (flag6) {
            // Example: "p0301" passes every check and is looked up with the system byte for P and
            // the ASCII bytes of 0, 3, 0 and 1.
            String dataJson = session.readCodeDetail(systemLetterToByte(system),
                    digitToByte(domain1), digitToByte(domain2), digitToByte(domain3), digitToByte(domain4),
                    (byte) 0, intToByte(make), make,
                    code);
            listener.onResult(304, dataJson);
        } else {
            ReadCodeDetailBean bean = new ReadCodeDetailBean();
            bean.setStatus(status);
            String result = gson.toJson(bean);
            listener.onResult(304, result);
        }
    }

    /**
     * Replaces the listener for every later result, including results already posted to handler
     * but not yet delivered, since handleMessage reads the field at delivery time.
     */
    @Override
    public void setResultListener(ResultListener resultListener) {
        this.listener = resultListener;
    }

    /**
     * Reads one list: type 1, 2 and 3 start steps 9, 10 and 11, answered with readMode 1 so each
     * list is sent alone as 303. busy is cleared first so those responses are not dropped; any
     * other type sets the make but starts no step.
     */
    @Override
    public void readTroubleCodes(String data) {
        busy = false;
        Gson gson = new Gson();
        CommonBean commonBean = gson.fromJson(data, CommonBean.class);
        readMode = 1;
        session.setMake(intToByte(commonBean.getMake()));
        switch (commonBean.getType()) {
            case 1:
                session.setStep(9);
                break;
            case 2:
                session.setStep(10);
                break;
            case 3:
                session.setStep(11);
                break;
        }
    }

    @Override
    public void startDataStream(String data) {
        // busy is set before validation, so it stays set even when the loop value is rejected with
        // a 307 status-3 result.
        busy =  true;
        Gson gson = new Gson();
        CommonBean commonBean = gson.fromJson(data, CommonBean.class);
        if (commonBean.getLoop() < 0 || commonBean.getLoop() > 1) {
            OnlyStatusBean onlyStatusBean = new OnlyStatusBean();
            onlyStatusBean.setStatus(3);
            String result = gson.toJson(onlyStatusBean);
            listener.onResult(307, result);
            return;
        }
        // The PID list is rebuilt from the request in order and replaces the session's list before
        // streaming starts at step 15.
        int loop = commonBean.getLoop();
        session.setLoopEnabled(loop);
        ArrayList<Integer> pidList = new ArrayList<Integer>();
        for (int i = 0; i < commonBean.getPids().size(); i++) {
            int pid = commonBean.getPids().get(i).getPid();
            pidList.add(pid);
        }
        session.setPidList(pidList);
        session.setStreaming(true);
        session.setStep(15);
    }

    /**
     * Unlike startDataStream it takes no loop value and leaves busy unchanged.
     */
    @Override
    public void readPids(String data) {
        Gson gson = new Gson();
        CommonBean commonBean = gson.fromJson(data, CommonBean.class);
        ArrayList<Integer> pids = new ArrayList<Integer>();
        for (int i = 0; i < commonBean.getPids().size(); i++) {
            pids.add(commonBean.getPids().get(i).getPid());
        }
        session.setPidList(pids);
        session.setStep(31);
    }

    @Override
    public void readPid(String data) {
        Gson gson = new Gson();
        CommonBean commonBean = gson.fromJson(data, CommonBean.class);
        // The pid is stored before the loop value is checked, so a rejected request (308 with
        // status 3) still changes the session's pid.
        int pid = commonBean.getPid();
        session.setPid(pid);
        if (commonBean.getLoop() < 0 || commonBean.getLoop() > 1) {
            OnlyStatusBean onlyStatusBean = new OnlyStatusBean();
            onlyStatusBean.setStatus(3);
            String result = gson.toJson(onlyStatusBean);
            listener.onResult(308, result);
            return;
        }
        int loop = commonBean.getLoop();
        session.setLoopEnabled(loop);
        session.setStep(32);
    }

    @Override
    public void requestTypedStep(String data) {
        Gson gson = new Gson();
        CommonBean commonBean = gson.fromJson(data, CommonBean.class);

        // type 0 starts step 18 and type 1 step 19; any other type sends a 314 result with status
        // 3.
        if (commonBean.getType() < 0 || commonBean.getType() > 1) {
            OnlyStatusBean onlyStatusBean = new OnlyStatusBean();
            onlyStatusBean.setStatus(3);
            String result = gson.toJson(onlyStatusBean);
            listener.onResult(314, result);
            return;
        }

        switch (commonBean.getType()) {
            case 0:
                session.setStep(18);
                break;
            case 1:
                session.setStep(19);
                break;
        }
    }

    @Override
    public void requestStep22(String data) {
        // Null or empty input is treated as {"loop":0}, so the no-argument case runs step 22
        // without looping.
        data = data != null && !data.equals("") ? data : "{\"loop\":0}";
        Gson gson = new Gson();
        CommonBean commonBean = gson.fromJson(data, CommonBean.class);

        // A loop outside 0 to 1 is posted as a 308 result with status 3 through handler, whereas
        // readPid calls the listener directly.
        if (commonBean.getLoop() < 0 || commonBean.getLoop() > 1) {
            OnlyStatusBean onlyStatusBean = new OnlyStatusBean();
            onlyStatusBean.setStatus(3);
            String result = gson.toJson(onlyStatusBean);
            Message message = new Message();
            message.what = 308;
            message.obj = result;
            handler.sendMessage(message);
            return;
        }

        session.setLoop(commonBean.getLoop());
        session.setStep(22);
    }

    /**
     * Starts a full read: readMode 0 and the emptied lists make cmd 9, 10 and 11 collect into one
     * 302 result, and busy is cleared so those responses are handled.
     */
    @Override
    public void readAllTroubleCodes(String data) {
        Gson gson = new Gson();
        CommonBean commonBean = gson.fromJson(data, CommonBean.class);
        session.setMake(intToByte(commonBean.getMake()));
        busy = false;
        readMode = 0;
        // Clearing here drops anything left by a full read that never reached cmd 11.
        storedCodes.clear();
        pendingCodes.clear();
        permanentCodes.clear();
        session.setStep(9);
    }

    /**
     * Prepares the same full-read state as readAllTroubleCodes but starts step 34 instead of step
     * 9.
     */
    @Override
    public void requestStep34(String data) {
        Gson gson = new Gson();
        CommonBean commonBean = gson.fromJson(data, CommonBean.class);
        session.setMake(intToByte(commonBean.getMake()));
        busy = false;
        readMode = 0;
        storedCodes.clear();
        pendingCodes.clear();
        permanentCodes.clear();
        session.setStep(34);
    }

    @Override
    public void setLanguage(String data) {
        Gson gson = new Gson();
        CommonBean commonBean = gson.fromJson(data, CommonBean.class);
        session.setLanguage(commonBean.getLanguage());
    }

    /**
     * Reads only the ecu field from the raw JSON, passes it to the session and starts step 25.
     */
    @Override
    public void selectEcu(String data) {
        JsonObject jsonObject = jsonParser.parse(data).getAsJsonObject();
        String ecu = jsonObject.get("ecu").getAsString();
        session.selectEcu(ecu);
        session.setStep(25);
    }

    /**
     * Type 0 starts step 29; type 1 posts a 400 result with status 10 without touching the
     * session; any other type posts a 400 result with status 3.
     */
    @Override
    public void getFirmwareInfo(String data) {
        Gson gson = new Gson();
        CommonBean commonBean = gson.fromJson(data, CommonBean.class);
        if (commonBean.getType() < 0 || commonBean.getType() > 1) {
            OnlyStatusBean onlyStatusBean = new OnlyStatusBean();
            onlyStatusBean.setStatus(3);
            String result = gson.toJson(onlyStatusBean);
            Message message = new Message();
            message.what = 400;
            message.obj = result;
            handler.sendMessage(message);
            return;
        }

        switch (commonBean.getType()) {
            case 0:
                session.setStep(29);
                break;
            case 1:
                BeanGetFirmwareInfo info = new BeanGetFirmwareInfo();
                info.setStatus(10);
                String result = gson.toJson(info);
                Message message = new Message();
                message.what = 400;
                message.obj = result;
                handler.sendMessage(message);
                break;
        }
    }

    /**
     * Builds its result locally and posts it as code 100 without setting any session step.
     */
    @Override
    public void flush() {
        SDKVersionBean bean = new SDKVersionBean();
        bean.setStatus(0)
                .setVersionCode(1)
                .setVersion("1.1.0");
        String result = new Gson().toJson(bean);
        Message msg = new Message();
        msg.what = 100;
        msg.obj = result;
        handler.sendMessage(msg);
    }

    /**
     * Step 23 is the step refresh sets, so calling this after refresh runs session cleanup before
     * closing; in every case a 103 result with status 0 follows the close.
     */
    @Override
    public void start() {
        int step = session.getStep();
        if (step == 23) {
            session.cleanup();
        }
        session.close();
        Gson gson = new Gson();
        OnlyStatusBean onlyStatusBean = new OnlyStatusBean();
        onlyStatusBean.setStatus(0);
        String result = gson.toJson(onlyStatusBean);
        listener.onResult(103, result);
    }

    @Override
    public void stop() {
        session.setStep(38);
    }

    @Override
    public void reset() {
        session.setStep(17);
    }

    @Override
    public void pause() {
        // Auto-read is turned off before step 1 is requested.
        session.setAutoRead(false);
        session.setStep(1);
    }

    @Override
    public void resume() {
        session.setStep(27);
    }

    @Override
    public void refresh() {
        // Stops all session work before setting step 23, which start later checks for.
        session.stopAll();
        session.setStep(23);
    }

    @Override
    public void release() {
        session.setStep(33);
    }

    @Override
    public void open() {
        session.setStep(16);
    }

    @Override
    public void close() {
        session.setStep(24);
    }

    /**
     * Sets busy, so cmd 9 and 10 responses are ignored until one of the trouble-code read requests
     * clears it.
     */
    @Override
    public void poll() {
        busy = true;
        session.setStep(12);
    }

    @Override
    public void clearBuffer() {
        session.setStep(36);
    }
}
