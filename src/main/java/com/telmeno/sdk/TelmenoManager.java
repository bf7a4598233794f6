/*
 * Routes integer commands from the app either to the native DiagController or to the local device
 * layer, and also reports each result asynchronously through a Handler. init must succeed first:
 * it parses a JSON config, checks the token with APLibrary, builds the device for the chosen
 * communication mode and wires up the core controller. Until then, handleCommand rejects every
 * command with CODE_INIT_FAILED. Command answers, device and BLE callbacks and the core's advanced
 * responses all go through sendResult, which queues a message that the handler later fans out to
 * the listener list, the primary listener and the per-call listener. The fields device, bleDevice
 * and communicationMode are shared mutable state that command 212 and the connect and upgrade
 * callbacks replace at runtime.
 */
package com.telmeno.sdk;

import app.diag.decode.LocaleUtil;
import app.diag.decode.Logger;
import app.diag.decode.SystemInfo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import telmeno.library.APLibrary;

import com.telmeno.device.BleMultiDevice;
import com.telmeno.device.Device;
import com.telmeno.device.DeviceFactory;
import com.telmeno.device.DeviceListener;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Core of the SDK: owns the device connection, routes commands and posts
 * results and requests to the registered listeners through a handler.
 */
public class TelmenoManager {
    /**
     * Created when the manager is constructed, so the no-argument Handler constructor binds it to
     * the Looper of the constructing thread, and every listener callback runs on that thread.
     */
    private MainHandler handler = new MainHandler(this);
    /**
     * Kept across commands, unlike callListener, which each sendCommand or sendCommandWithListener
     * call overwrites.
     */
    private Telmeno.OnTelmenoListener primaryListener;
    private Telmeno.OnTelmenoListener callListener;
    private Telmeno.OnTelmenoRequestListener requestListener;
    private Telmeno.OnTelmenoLogListener logListener;
    private Activity activity;
    private Context context;
    private BleMultiDevice bleDevice;
    private Device device;
    /**
     * Static, so one controller is shared by every manager instance. It is replaced only when init
     * reaches a successful initDevice; otherwise it keeps its previous value, which may be null.
     */
    private static com.telmeno.clibrary.DiagController core;
    /**
     * Assigned in init rather than in the constructor, so getInstance returns null until init has
     * been called at least once.
     */
    private static TelmenoManager instance;
    private List<Telmeno.OnTelmenoListener> listeners = new LinkedList<>();
    private boolean initialized = false;
    private String servicesJson = "";
    /**
     * Value 1 sends scan, stop-scan, disconnect, status and connect to device; any other value
     * sends them to bleDevice. init reads its mode into a local variable of the same name, so this
     * field stays 1 until command 212 changes it.
     */
    private int communicationMode = 1;
    /**
     * Recorded by commands 209 and 210 so that deviceListener.onStateChanged can report its rssi
     * under that command; it is 0 until one of them runs.
     */
    private int pendingCmd;
    /**
     * Gates commands 1000 to 1099 in handleCommand. It is only ever set to true, in init, and
     * nothing resets it.
     */
    private boolean companyVerified = false;
    /**
     * Taken from the "source" key in init and passed to core.setObbMode.
     */
    private int logSource = 0;

    /**
     * Handles messages on the looper of the creating thread for {@link TelmenoManager}.
     * <p>
     * Uses a static nested class with a weak reference to avoid implicit outer-class leaks.
     */
    private static class MainHandler extends Handler {
        private final WeakReference<TelmenoManager> outer;

        MainHandler(TelmenoManager outer) {
            this.outer = new WeakReference<>(outer);
        }

        @Override
        public void handleMessage(Message msg) {
            TelmenoManager manager = outer.get();
            if (manager == null) return;

            // What 1 carries a result map built by sendResult; what 2 carries a request string
            // built by sendRequest. The return values of notifyListeners and dispatchRequest are
            // discarded here.
            switch (msg.what) {
                case 1:
                    @SuppressWarnings("unchecked")
                    Map<String, Object> obj = (Map<String, Object>) msg.obj;
                    // The cmd value was autoboxed to Integer by sendResult, so this cast unboxes
                    // it.
                    manager.notifyListeners((int) obj.get("cmd"), (String) obj.get("data"));
                    break;
                case 2:
                    manager.dispatchRequest((String) msg.obj);
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    }

    /**
     * Attached only to the BT device that connectDevice builds for type 3. On error or cancel, the
     * callbacks replace that device with a fresh BLE device configured from servicesJson and hand
     * it to the core, so later commands use the normal device again.
     */
    private Device.UpgradeListener deviceCallback = new Device.UpgradeListener() {
        @Override
        public void onStart() {

        }

        @Override
        public void onError(int errorCode, String errorMsg) {
            device = DeviceFactory.createDevice(DeviceFactory.TYPE_BLE, context);
            device.setDeviceListener(deviceListener);
            try {
                // servicesJson holds the BLE configuration only if init ran initDevice in mode 2;
                // otherwise it is still the empty string.
                device.initialize(context, servicesJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            core.setDevice(device);
            JSONObject jsonObject = new JSONObject();
            // Fallback payload used if building the JSON throws.
            String bytes = statusJson(1);
            try {
                jsonObject.put("status", 1);
                // Concatenating with the empty string turns a null errorMsg into the text "null"
                // instead of omitting the key.
                jsonObject.put("message", errorMsg+"");
                bytes = jsonObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            sendResult(Telmeno.DEVICE_CONNECT_DEVICE, bytes);
        }

        @Override
        public void onCancel() {
            device = DeviceFactory.createDevice(DeviceFactory.TYPE_BLE, context);
            device.setDeviceListener(deviceListener);
            try {
                device.initialize(context, servicesJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            core.setDevice(device);
            JSONObject jsonObject = new JSONObject();
            String bytes = statusJson(1);
            try {
                jsonObject.put("status", 0);
                bytes = jsonObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // A cancelled upgrade is reported under the disconnect command, while an upgrade error
            // is reported under connect.
            sendResult(Telmeno.DEVICE_DISCONNECT_DEVICE, bytes);
        }

        @Override
        public void onComplete() {
            // Unlike onError and onCancel, success keeps the upgrade device in place and reports
            // status 0 under the connect command.
            JSONObject jsonObject = new JSONObject();
            String bytes = statusJson(0);
            try {
                jsonObject.put("status", 0);
                jsonObject.put("message", "");
                bytes = jsonObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            sendResult(Telmeno.DEVICE_CONNECT_DEVICE, bytes);
        }

        @Override
        public void onResult(String result) {

        }
    };

    /**
     * Registered only when command 212 switches to mode 2 and creates bleDevice. Each event
     * carries addr as "deviceId" so the app can tell which of several BLE devices changed.
     */
    private BleMultiDevice.ConnectionListener bleCallback = new BleMultiDevice.ConnectionListener() {
        @Override
        public void onConnected(String mac, String addr) {
            // BLE 连接成功回调
            JSONObject jsonObject = new JSONObject();
            String bytes = statusJson(0);
            try {
                jsonObject.put("status", 0);
                jsonObject.put("message", "");
                jsonObject.put("deviceId", addr);
                bytes = jsonObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            sendResult(Telmeno.DEVICE_CONNECT_DEVICE, bytes);
        }

        @Override
        public void onDisconnected(String mac, String addr) {
            JSONObject jsonObject = new JSONObject();
            String bytes = statusJson(1);
            try {
                jsonObject.put("status", 0);
                jsonObject.put("deviceId", addr);
                bytes = jsonObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            sendResult(Telmeno.DEVICE_DISCONNECT_DEVICE, bytes);
        }

        @Override
        public void onDeviceFound(String deviceName, String mac, int rssi, int type) {
            // Each discovered device produces one separate scan result shaped
            // {"status":0,"event":0,"device":{name,deviceId,rssi,type}}. Any exception is
            // swallowed, so a failing entry produces no result at all.
            try {
                JSONObject resultObj = new JSONObject();
                resultObj.put("status", 0);
                resultObj.put("event", 0);

                JSONObject deviceObj = new JSONObject();
                deviceObj.put("name", deviceName);
                deviceObj.put("deviceId", mac);
                deviceObj.put("rssi", rssi);
                deviceObj.put("type", type);

                resultObj.put("device", deviceObj);

                String jsonString = resultObj.toString();

                sendResult(Telmeno.DEVICE_SCAN_DEVICE, jsonString);
            } catch (Exception e) {
            }
        }

    };

    /**
     * Set on every device built by initDevice and on the BLE fallbacks. Each callback calls super
     * first and then posts its report through sendResult.
     */
    private DeviceListener deviceListener = new DeviceListener() {
        @Override
        public void onConnected() {
            super.onConnected();
            JSONObject jsonObject = new JSONObject();
            String bytes = statusJson(0);
            try {
                jsonObject.put("status", 0);
                jsonObject.put("message", "");
                bytes = jsonObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            sendResult(Telmeno.DEVICE_CONNECT_DEVICE, bytes);
        }

        @Override
        public void onStateChanged(int rssi) {
            super.onStateChanged(rssi);
            JSONObject jsonObject = new JSONObject();
            String bytes = statusJson(1);
            try {
                jsonObject.put("status", 0);
                jsonObject.put("rssi", rssi);
                bytes = jsonObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // answers the command that is waiting for this result
            sendResult(pendingCmd, bytes);
        }

        @Override
        public void onComplete() {
            super.onComplete();
            JSONObject jsonObject = new JSONObject();
            String bytes = statusJson(1);
            try {
                jsonObject.put("status", 0);
                bytes = jsonObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            sendResult(Telmeno.DEVICE_DISCONNECT_DEVICE, bytes);
        }

        @Override
        public void onData(String serviceJson) {
            super.onData(serviceJson);
            // Service data and string progress are forwarded unchanged under the scan command
            // rather than wrapped in a status object.
            sendResult(Telmeno.DEVICE_SCAN_DEVICE, serviceJson);
        }

        @Override
        public void onProgress(String data) {
            super.onProgress(data);
            sendResult(Telmeno.DEVICE_SCAN_DEVICE, data);
        }

        @Override
        public void onProgress(byte[] programmMcu, long mcuLength, byte[] updateSystem, long systemLength) {
            // The byte-array progress variant is not reported to listeners.
            super.onProgress(programmMcu, mcuLength, updateSystem, systemLength);

        }

        @Override
        public void onResult(int code, String message) {
            super.onResult(code, message);
            JSONObject jsonObject = new JSONObject();
            String bytes = statusJson(1);
            try {
                jsonObject.put("status", 1);
                jsonObject.put("message", ""+message);
                bytes = jsonObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            sendResult(Telmeno.DEVICE_CONNECT_DEVICE, bytes);
        }

    };

    /**
     * Hooks the core controller to the listeners. Both methods return null to the core
     * immediately, because the real answer reaches the app later through the handler.
     */
    private com.telmeno.clibrary.DiagController.RequestCallback coreCallback = new com.telmeno.clibrary.DiagController.RequestCallback() {
        @Override
        public String onRequest(String data) {
            sendRequest(data);
            return null;
        }

        @Override
        public String onAdvancedRequest(int responseType, String responseData) {
            sendResult(responseType, responseData);
            return null;
        }
    };

    private Logger.LogListener logCallback = new Logger.LogListener() {
        @Override
        public void onLog(char priority, String tag, String message, String encryptMsg) {
            // The listener is read on each log call, so it can be set or changed after init has
            // registered this callback with Logger.
            if (logListener != null) {
                logListener.onLog(priority, tag, message, encryptMsg);
            }
        }
    };

    /**
     * Used for the device-status command in mode 1; dispatchCommand has already returned early
     * when device is null.
     */
    private String getDeviceState() throws JSONException {
        Device.ClientState state = device.getClientState();
        // The ordinal ties the reported number to the declaration order of Device.ClientState, so
        // reordering that enum changes what clients receive.
        int deviceState = state.ordinal();

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("status", 0);
        jsonObject.put("deviceState", deviceState);
        String str = jsonObject.toString();

        return str;
    }

    /**
     * Handles command 101 and commands 200 to 299 against the local device. It returns the
     * response and also posts it, except for the scan, connect, disconnect and rssi commands,
     * whose outcomes arrive later through the device or BLE callbacks.
     */
    private String dispatchCommand(int cmd, String string) throws JSONException, IOException {
        if (device == null) {
            // This early return skips the sendResult at the end, so the init-failure code goes
            // only to the synchronous caller.
            return statusJson(Telmeno.CODE_INIT_FAILED);
        }

        String response = null;
        switch (cmd) {
            case Telmeno.DEVICE_SCAN_DEVICE:
                if (communicationMode == 1) {
                    response = startScan(cmd, string);
                } else {
                    // The BLE scan filters on two service UUIDs and leaves response null; found
                    // devices arrive through bleCallback.onDeviceFound.
                    bleDevice.startScan2(new String[]{
                            "0000ffb0-0000-1000-8000-00805f9b34fb",
                            "0000fff0-0000-1000-8000-00805f9b34fb"
                    }, 1000);
                }

                break;
            case Telmeno.DEVICE_STOP_SCAN_DEVICE:
                if (communicationMode == 1) {
                    device.cancel();
                } else {
                    bleDevice.stopScan2();
                }

                response = statusJson(0);
                break;
            case Telmeno.DEVICE_CONNECT_DEVICE:
                response = connectDevice(cmd, string);
                break;
            case Telmeno.DEVICE_DISCONNECT_DEVICE:
                Logger.logInfo("APP主动调断开连接---");
                if (communicationMode == 1) {
                    device.release();
                } else {
                    // Mode 2 needs a "deviceId" key; if it is missing, a JSONException is thrown,
                    // which handleCommand turns into status 7.
                    String deviceId = new JSONObject(string).getString("deviceId");
                    bleDevice.disconnect2("", deviceId);
                }

                response = statusJson(0);
                break;
            case Telmeno.DEVICE_GET_BONDE_DEVICES:
                response = device.getDeviceInfo();
                break;
            case Telmeno.DEVICE_CHECK_IF_READY:
                response = getDeviceStatus();
                break;
            case Telmeno.DEVICE_GET_DEVICE_STATUS:
                if (communicationMode == 1) {
                    response = getDeviceState();
                } else {
                    try {
                        String deviceId = new JSONObject(string).getString("deviceId");
                        response = bleDevice.getDeviceStateJson(deviceId);
                        sendResult(Telmeno.DEVICE_GET_DEVICE_STATUS, response);
                    } catch (JSONException e) {
                        sendResult(Telmeno.DEVICE_GET_DEVICE_STATUS, "{\"status\":1}");
                    }
                }
                break;
            case 207:
                response = resetDevice(string);
                break;
            case 208:
                response = core.handleRequest(cmd, string);
                break;
            case 209:
                // Remembered so the asynchronous onStateChanged report is tagged with this
                // command.
                pendingCmd = cmd;

                response = device.getDeviceName();
                break;
            case 210:
                // Requires an integer "gap" field; if it is absent, the JSONException becomes
                // status 7 in handleCommand.
                int gap = new JSONObject(string).getInt("gap");
                pendingCmd = cmd;

                response = device.describeCode(gap);
                break;
            case 211:
                response = device.getFirmwareVersion();
                break;
            case 212:
                // Changes the mode only when it differs from the current one. Each switch to 2
                // creates a new BleMultiDevice that replaces the previous one, and it uses the
                // activity stored by attachActivity. Switching back to 1 leaves bleDevice set but
                // no longer used.
                int mode = new JSONObject(string).getInt("mode");
                if (communicationMode != mode) {
                    communicationMode = mode;

                    device.setScanMode2(communicationMode);

                    // 同步注册初始化BLE
                    if (communicationMode == 2) {
                        bleDevice = new BleMultiDevice();
                        bleDevice.initialize(context, null);
                        bleDevice.setActivity(activity);
                        bleDevice.setListener(bleCallback);
                    }
                }
                response = statusJson(0);
                break;
            default:
                break;
        }

        // These command ids are excluded because their outcome is posted from callbacks.
        if (cmd != Telmeno.DEVICE_SCAN_DEVICE && cmd != Telmeno.DEVICE_CONNECT_DEVICE
                && cmd != Telmeno.DEVICE_DISCONNECT_DEVICE && cmd != Telmeno.DEVICE_START_GET_RSSI
                && cmd != Telmeno.DEVICE_GET_RSSI) {
            sendResult(cmd, response);
        }

        return response;
    }

    /**
     * Returns hard-coded version values with status 0.
     */
    private String getVersionInfo() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("status", 0);
        jsonObject.put("version", "1.1.1");
        jsonObject.put("versionCode", 27);
        String str = jsonObject.toString();

        return str;
    }

    /**
     * Routes by id range. The SDK-version id is tested first. Ids 102 to 199, 208 and 300 to 599
     * go to the core; ids 1000 to 1099 go to the core only when companyVerified, otherwise they
     * get status 10; ids 101 and 200 to 299 go to dispatchCommand. Any other id, such as 600,
     * returns null and posts nothing.
     */
    private String handleCommand(int cmdId, String string) {
        if (!initialized) {
            String resCode = statusJson(Telmeno.CODE_INIT_FAILED);
            sendResult(cmdId, resCode);

            return resCode;
        }

        String response = null;
        try {
            if (cmdId == Telmeno.GLOBAL_GET_SDK_VERSION) {
                response = getVersionInfo();
                sendResult(cmdId, response);
            } else if ((cmdId > 101 && cmdId < 200) || cmdId == 208 ||
                    (cmdId >= 300 && cmdId < 600) ||
                    (cmdId >= 1000 && cmdId < 1100)) {
                if (cmdId < 1000) {
                    response = core.handleRequest(cmdId, string);
                } else if (companyVerified) {
                    response = core.handleRequest(cmdId, string);
                } else {
                    response = statusJson(10);
                    sendResult(cmdId, response);
                }
            } else if (cmdId >= 200 && cmdId < 300 || cmdId == 101) {
                response = dispatchCommand(cmdId, string);
            }
        } catch (JSONException e) {
            Logger.printDebug("JSON异常---:" + e.toString());
            response = statusJson(7);
            sendResult(cmdId, response);
        } catch (IOException e) {
            response = statusJson(12);
            sendResult(cmdId, response);
            Logger.printDebug("异常:" + e.toString());
        }

        return response;
    }

    /**
     * With a non-empty argument, "timeout" is read in seconds and passed to device.getCode in
     * milliseconds, so {"timeout":5} becomes 5000. Without an argument, device.getStatus is
     * called. A missing timeout or text that is not JSON yields status 3 and starts nothing.
     */
    private String startScan(int cmd, String string) {
        int code = 0;

        if (string != null && string.length() != 0) {
            try {
                long timeout = new JSONObject(string).getLong("timeout");
                long mtimeout = timeout * 1000;

                device.getCode(mtimeout);
            } catch (JSONException e) {
                code = 3;
            }
        } else {
            device.getStatus();
        }

        return statusJson(code);
    }

    /**
     * Mode 1 builds a BT device with a null config. Mode 2 builds a BLE device whose config lists
     * the two request codes, two services and one OTA service, and keeps that config in
     * servicesJson for later BLE rebuilds. Other modes create nothing here, so a still-null device
     * makes the next line throw NullPointerException, which init maps to 11.
     */
    private int initDevice(Context context, int communicationMode, int oblueToothRequestCode, int locationPermissionCode) throws JSONException {
        String config = null;
        int resultCode = 1;

        if (communicationMode == 1) {
            device = DeviceFactory.createDevice(DeviceFactory.TYPE_BT, context);
        } else if (communicationMode == 2){
            device = DeviceFactory.createDevice(DeviceFactory.TYPE_BLE, context);
            JSONObject servicesObject = new JSONObject();
            try {
                servicesObject.put("requestCodeOpenBluetooth", oblueToothRequestCode);
                servicesObject.put("requestCodeLocationPermission", locationPermissionCode);
                JSONArray servicesArray = new JSONArray();
                JSONObject service1 = new JSONObject();
                service1.put("serviceUUID", "0000ffb0-0000-1000-8000-00805f9b34fb");
                servicesArray.put(service1);

                servicesObject.put("services", servicesArray);
                JSONObject service2 = new JSONObject();
                service2.put("serviceUUID", "0000fff0-0000-1000-8000-00805f9b34fb");
                servicesArray.put(service2);

                servicesObject.put("services", servicesArray);

                JSONArray otaServicesArray = new JSONArray();
                JSONObject service3 = new JSONObject();
                service3.put("serviceUUID", "00010203-0405-0607-0809-0a0b0c0d1912");
                otaServicesArray.put(service3);

                servicesObject.put("otaServices", otaServicesArray);

                config = servicesObject.toString();
                servicesJson = config;
            } catch (JSONException e) {
            }
        }

        // 设置listener
        device.setDeviceListener(deviceListener);

        // Success maps to 0, NotSupport to 10, and any other code keeps the default of 1.
        Device.Code code = device.initialize(context, config);
        switch (code) {
            case Success:
                resultCode = 0;
                break;

            case NotSupport:
                resultCode = 10;
                break;

            default:
                break;
        }

        return resultCode;
    }

    /**
     * Requires the "name", "deviceId" and "type" keys. Type 3 builds a BT device with the upgrade
     * listener and connects only if addr appears in the "devices" array from getDeviceInfo. Any
     * other type connects through device in mode 1 and through bleDevice otherwise.
     */
    private String connectDevice(int cmd, String string) throws JSONException {
        JSONObject jsonObject = new JSONObject(string);
        String deviceName = jsonObject.getString("name");
        String addr = jsonObject.getString("deviceId");
        int deviceType = jsonObject.getInt("type");
        Device.Code code = null;
        if (deviceType == 3) {
            // 连接device上的BOOT模式
            device = DeviceFactory.createDevice(DeviceFactory.TYPE_BT, context);
            // 设置listener
            device.setUpgradeListener(deviceCallback);
            // The initialize result is not checked on this path.
            device.initialize(context,"");

            core.setDevice(device);

            String deviceInfoJson = device.getDeviceInfo();
            JSONObject deviceInfoObject = new JSONObject(deviceInfoJson);
            JSONArray deviceArray = deviceInfoObject.getJSONArray("devices");
            boolean connectFlag = false;
            for (int i = 0; i < deviceArray.length(); i++) {
                JSONObject device2Object = (JSONObject) deviceArray.get(i);
                String deviceId = device2Object.getString("deviceId");
                if (addr.equals(deviceId)) {
                    connectFlag = true;
                    break;
                }
            }

            if (connectFlag) {
                code = device.connect(deviceName, addr, false);
            } else {
                // boot模式连接失败，切换到正常模式
                device = DeviceFactory.createDevice(DeviceFactory.TYPE_BLE, context);
                device.setDeviceListener(deviceListener);
                try {
                    device.initialize(context, servicesJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                core.setDevice(device);
                // Forcing Success makes the synchronous answer status 0, while the posted result
                // tells listeners status 209.
                code = Device.Code.Success;
                sendResult(Telmeno.DEVICE_CONNECT_DEVICE, "{\"status\":209}");
            }

        } else {
            if (communicationMode == 1) {
                code = device.connect(deviceName, addr, false);
            } else {
                code = bleDevice.connect(deviceName, addr, false);
            }
        }

        // Maps the connect code: Success gives 0, NotReady 206, NotPair 209, Failed 1, NotSupport
        // 10, and anything else 0. dispatchCommand does not post this value, so listeners learn
        // the real outcome from the callbacks.
        int state = 0;
        switch (code) {
            case Success:
                break;
            case NotReady:
                state = 206;
                break;
            case NotPair:
                state = 209;
                break;
            case Failed:
                state = 1;
                break;
            case NotSupport:
                state = 10;
                break;
            default:
                break;
        }

        return statusJson(state);
    }

    /**
     * Queued like results, so the request listener runs later on the handler thread rather than
     * inside the core's callback.
     */
    private void sendRequest(String requestData) {
        Message msg = handler.obtainMessage();
        msg.what = 2;
        msg.obj = requestData;
        handler.sendMessage(msg);
    }

    /**
     * Unavailable gives 207; Scanning, Ready and Connected give 0; any other state gives 201.
     */
    private String getDeviceStatus() {
        String statusStr = "";
        Device.ClientState state = device.getClientState();
        switch (state) {
            case Unavailable:
                statusStr = statusJson(207);
                break;
            case Scanning:
                statusStr = statusJson(0);
                break;
            case Ready:
                statusStr = statusJson(0);
                break;
            case Connected:
                statusStr = statusJson(0);
                break;
            default:
                statusStr = statusJson(201);
                break;
        }

        return statusStr;
    }

    /**
     * Builds the status object by concatenation, for example 7 becomes {"status":7}.
     */
    private static String statusJson(int code) {
        return "{\"status\":" + code + "}";
    }

    /**
     * The argument is ignored. The device gets the current activity before disconnecting, and the
     * answer is always status 208.
     */
    private String resetDevice(String jsonStr) throws JSONException {
        device.setActivity(activity);
        device.disconnect();

        String response = statusJson(208);

        return response;
    }

    public static TelmenoManager getInstance() {
        return instance;
    }

    /**
     * Iterates over a copy so a listener can add or remove listeners during its callback without a
     * ConcurrentModificationException. The order is list, then primary, then per-call listener,
     * and the returned value comes from the last one called, or null if there are none.
     */
    private String notifyListeners(int responseType, String responseData) {
        String result = null;
        for (Telmeno.OnTelmenoListener listener : new LinkedList<>(listeners)) {
            result = listener.onResponse(responseType, responseData);
        }

        if (primaryListener != null) {
            result = primaryListener.onResponse(responseType, responseData);
        }

        if (callListener != null) {
            result = callListener.onResponse(responseType, responseData);
        }

        return result;
    }

    private String dispatchRequest(String requestData) {
        if (requestListener != null) {
            return requestListener.onRequest(requestData);
        }

        return null;
    }

    public void setPrimaryListener(Telmeno.OnTelmenoListener listener) {
        primaryListener = listener;
    }
    public Device getDevice() {
        return device;
    }

    /**
     * 向客户端发送指令
     */
    public String sendCommand(int cmdId, String string) {
        // callListener is read when the handler runs, not when a result is posted, so results
        // queued for an earlier call but handled after this line reach the listener that is
        // current then.
        callListener = null;
        return handleCommand(cmdId, string);
    }

    public String sendCommandWithListener(int cmdId, String string, Telmeno.OnTelmenoListener listener) {
        callListener = listener;
        return handleCommand(cmdId, string);
    }

    /**
     * token is required, since getString throws and gives 7. Defaults: mode 2, a language outside
     * 0 to 18 becomes 0, a missing language comes from LocaleUtil, unit 0, and the two request
     * codes fall back to fixed values. Returns status 0 on success, 3 for an empty token or a mode
     * outside 0 to 3, 100 for failed authorization, 7 for JSON errors and 11 for
     * NullPointerException.
     */
    public String init(final Context context, String jsonInfo) {
        this.context = context;
        // Cleared first so commands arriving while init runs are rejected; the final value is set
        // only from resultCode.
        initialized = false;
        this.instance = this;
        int resultCode = 3;
        // 解析json
        try {
            JSONObject jsonObject = new JSONObject(jsonInfo);
            String token = jsonObject.getString("token");
            int communicationMode = 2;
            try {
                communicationMode = jsonObject.getInt("communicationMode");
            } catch (JSONException ignored) {
            }

            int languageIndex;
            try {
                languageIndex = jsonObject.getInt("language");
                if (languageIndex < 0 || languageIndex > 18) {
                    languageIndex = 0;
                }
            } catch (JSONException e) {
                languageIndex = LocaleUtil.getLanguageIndex(context);
            }

            int currentUnitIndex = 0;
            try {
                currentUnitIndex = jsonObject.getInt("unitStandard");
            } catch (JSONException ignored) {
            }
            int requestCodeOpenBluetooth = 1878;
            try {
                requestCodeOpenBluetooth = jsonObject.getInt("requestCodeOpenBluetooth");
            } catch (JSONException ignored) {
            }
            int requestCodeLocationPermission = 1989;
            try {
                requestCodeLocationPermission = jsonObject.getInt("requestCodeLocationPermission");
            } catch (JSONException ignored) {
            }
            try {
                String sLogTag = jsonObject.getString("logTag");
                Logger.setLogTag(sLogTag);
            } catch (JSONException ignore) {
            }

            try {
                logSource = jsonObject.getInt("source");
            } catch (Exception ignore) {
                logSource = 0;
            }

            try {
                // 0 disables log encryption and any other integer enables it; a missing key leaves
                // the Logger setting unchanged.
                int isEncrypt = jsonObject.getInt("logIsEncrypt");
                if (isEncrypt == 0) {
                    Logger.setEncryptEnabled(false);
                } else {
                    Logger.setEncryptEnabled(true);
                }

            } catch (JSONException e) {
            }

            //系统是否是debug模式
            boolean needEncrypt = SystemInfo.isDebuggable(context);
            // Debug logging follows whether the host app is debuggable.
            if (!needEncrypt) {
                Logger.setDebugEnabled(false);
            } else {
                Logger.setDebugEnabled(true);
            }

            Logger.setListener(logCallback);

            if (token == null || token.trim().equals("")) {
                // 授权信息未设置
            } else if (communicationMode < 0 || communicationMode > 3) {
                // 通信方式不对
            } else {
                boolean isOk = true;
                // The JSON returned by checkV2 must contain "code", and also "company" when code
                // is 0; a missing key throws and gives status 7.
                String jsonString = APLibrary.checkV2(token);

                JSONObject resultObj = new JSONObject(jsonString);
                int authResultCode = resultObj.getInt("code");
                if (authResultCode != 0) {
                    // 授权失败
                    isOk = false;
                    resultCode = 100;
                } else {
                    String str = resultObj.getString("company");
                    if (str != null && str.equals("telmeno")) {
                        companyVerified = true;
                    }
                }

                if (isOk) {
                    // 初始化设备
                    resultCode = initDevice(context, communicationMode, requestCodeOpenBluetooth, requestCodeLocationPermission);
                    if (resultCode == 0) {
                        // 初始化底层库
                        core = new com.telmeno.clibrary.DiagController();
                        core.setContext(context);
                        core.setLanguageAndUnit(languageIndex, currentUnitIndex);
                        core.setDevice(device);
                        core.setCallback(coreCallback);
                        core.setObbMode(logSource);
                    }
                }
            }
        } catch (JSONException e) {
            resultCode = 7;
        } catch (NullPointerException e) {
            resultCode = 11;
        }

        initialized = resultCode == 0;

        return statusJson(resultCode);
    }

    /**
     * Ignored before a successful init. The stored activity is also used later by resetDevice and
     * by the BLE setup in command 212.
     */
    public void attachActivity(Activity activity) {
        if (!initialized) {
            return;
        }
        this.activity = activity;
        device.setActivity(activity);
    }

    public void addListener(Telmeno.OnTelmenoListener listener) {
       // Duplicates, as judged by equals, are not added twice.
       if (!listeners.contains(listener))
        listeners.add(listener);
    }


    public void setLogListener(Telmeno.OnTelmenoLogListener listener) {
        this.logListener =listener;
    }

    public void setRequestListener(Telmeno.OnTelmenoRequestListener listener) {
        this.requestListener = listener;
    }

    /**
     * Never calls listeners inline: the result is queued and delivered later on the handler's
     * thread, so a caller of sendCommand gets the synchronous return before any listener sees the
     * result.
     */
    public void sendResult(final int cmdId, final String result) {

        Message msg = handler.obtainMessage();
        msg.what = 1;
        Map map = new HashMap();
        map.put("cmd", cmdId);
        map.put("data", result);
        msg.obj = map;
        handler.sendMessage(msg);
    }

    public void removeListener(Telmeno.OnTelmenoListener listener) {
        listeners.remove(listener);
    }

    /**
     * Ignores both arguments and returns null.
     */
    public String handleNoop(int responseType, String responseData) {
        // no operation
        return null;
    }
}
