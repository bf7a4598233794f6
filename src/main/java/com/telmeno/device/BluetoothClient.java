/*
 * Drives a classic Bluetooth serial link for the Device API. initialize wires BluetoothConnection
 * to a ReadHandler and registers a discovery receiver. connect tries a bonded device by address,
 * and a failed connect falls back to timed discovery rounds. Incoming packets collect in the
 * static receivedChunks list: writeBytes clears it before each request, and receiveData polls it
 * until a business-layer callback reports the reply complete, trimmed, cancelled or timed out.
 * Scans started by getCode or getStatus report each new device, then a final list, as JSON through
 * the listener. Most state is static and shared by both handlers, the receiver and the polling
 * loop, so initialize must run before the other calls.
 */
package com.telmeno.device;

import app.diag.decode.HexUtil;
import app.diag.decode.Logger;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.telmeno.dal.detail.ScanEventOneBean;
import com.telmeno.dal.detail.ScanEventZeroBean;
import com.google.gson.Gson;
import com.myapplication.AppConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BluetoothClient extends Device {
    private static BluetoothClient instance;
    private static BluetoothConnection connection;
    static public boolean ready = false;
    static public boolean connected = false;
    private static BluetoothAdapter adapter = null;
    static private UpgradeListener listener = null;
    /**
     * Packets are appended by ReadHandler and read by receiveData's loop. The synchronized wrapper
     * plus the lock in concatChunks keep a copy from interleaving with an append.
     */
    private static List<byte[]> receivedChunks = Collections.synchronizedList(new ArrayList<byte[]>());
    private Device.ClientState clientState = Device.ClientState.Unknown;
    /**
     * receiveData sets this while polling; setMtu clears it, which ends a poll in progress early.
     */
    private boolean busy = false;
    private static boolean scanning = false;
    /**
     * Devices already reported in the current scan, keyed by MAC. It is cleared when a scan starts
     * and sent as the final list by message 503.
     */
    private static ArrayList<ScanEventOneBean.device> foundDevices = new ArrayList<ScanEventOneBean.device>();
    private static Gson gson = new Gson();
    
    // Broadcast receiver for scan mode
    private BroadcastReceiver scanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            
            // Connect fallback: a device whose name equals targetName sets targetFound, and a
            // connection starts only when its MAC also equals targetAddress. A name match alone
            // therefore later yields error code 2 instead of 1.
            if (discovering && BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (device != null) {
                    String deviceName = device.getName();
                    // Unnamed devices are dropped in both modes, since this return also skips the
                    // scanning branch below.
                    if (deviceName == null) return;
                    String deviceMac = device.getAddress();
                    if (deviceName.equals(BluetoothClient.this.targetName)) {
                        targetFound = true;
                        if (deviceMac.equals(BluetoothClient.this.targetAddress)) {
                            connection.connectTo(device);
                        }
                    }
                }
            }
            if (scanning && BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (device != null) {
                    String deviceName = device.getName();
                    if (deviceName == null) return;
                    String deviceMac = device.getAddress();
                    boolean finded = false;
                    // Linear dedupe by MAC, so repeated ACTION_FOUND broadcasts for one device
                    // report it once per scan.
                    for (int i = 0; i < foundDevices.size(); i ++) {
                        if (foundDevices.get(i).getDeviceId().equals(deviceMac)) {
                            finded = true;
                            break;
                        }
                    }
                    if (!finded) {
                        ScanEventZeroBean.device devi = new ScanEventZeroBean.device();
                        devi.setName(deviceName).setDeviceId(deviceMac);
                        ScanEventZeroBean sz = new ScanEventZeroBean();
                        // Event 0 is the per-device notice; message 502 forwards this JSON
                        // unchanged to listener.onResult.
                        sz.setStatus(0).setEvent(0).setDevice(devi);
                        String label = gson.toJson(sz);
                        Message msg = new Message();
                        msg.what = 502;
                        msg.obj = label;
                        handler.sendMessage(msg);
                        ScanEventOneBean.device devi1 = new ScanEventOneBean.device();
                        devi1.setName(deviceName);
                        devi1.setDeviceId(deviceMac);
                        foundDevices.add(devi1);
                    }
                }
            }

        }
    };

    /**
     * Double-checked lazy singleton; the context argument is not used.
     */
    public static BluetoothClient getInstance(Context context){
        if (instance == null) {
            synchronized(BluetoothConnection.class) {
                if (instance == null) {
                    instance = new BluetoothClient();
                }
            }
        }
        return instance;
    }

    /**
     * Holds the list's lock for both passes, so the length total and the copy see the same chunks.
     * For example, chunks of 2 and 3 bytes give one 5-byte array, and an empty list gives a
     * zero-length array.
     */
    private byte[] concatChunks(List<byte[]> chunks) {
        synchronized(chunks) {
            int total = 0;
            for (byte[] c : chunks) total += c.length;
            byte[] out = new byte[total];
            int off = 0;
            for (byte[] c : chunks) {
                System.arraycopy(c, 0, out, off, c.length);
                off += c.length;
            }
            return out;
        }
    }

    @Override
    public Code getCode(long duration) {
        // Setting scanning makes scanReceiver report finds. duration is in seconds, so 10 becomes
        // 10000 ms before message 503 closes the scan.
        scanning = true;
        foundDevices.clear();
        duration *= 1000;
        adapter.startDiscovery();
        // With zero, no closing message is posted, so the scan stays open until cancel clears
        // scanning.
        if (duration != 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Message msg = new Message();
                    msg.what = 503;
                    handler.sendMessage(msg);
                }
            }, duration);
        }
        return Code.Success;
    }

    @Override
    public Code initialize(Context context, String config) throws JSONException {
        List<byte[]> receivedChunks = new LinkedList<byte[]>();
        // adapter and connection stay null until this runs, so the methods that use them depend on
        // initialize being called first.
        adapter = BluetoothAdapter.getDefaultAdapter();
        connection = BluetoothConnection.getInstance(context);
        ReadHandler bleReadHandler = new ReadHandler();
        // Routes BluetoothConnection's messages (3 connected, 4 failure, 5 lost, 7 data) into
        // ReadHandler.
        connection.setHandler(bleReadHandler);
        // Register scan receiver
        IntentFilter scanFilter = new IntentFilter();
        scanFilter.addAction(BluetoothDevice.ACTION_FOUND);
        // The same receiver serves both scan mode and the connect-failure discovery fallback.
        context.registerReceiver(scanReceiver, scanFilter);
        return Device.Code.Success;
    }

    @Override
    public Code connect(String name, String ip, boolean force) {
        // Resets the fallback state so an earlier attempt's retry count or targetFound flag cannot
        // carry into this one.
        discoveryStep = 0;
        targetName = name;
        targetAddress = ip;
        targetFound = false;
        retryCount = 0;
        discovering = false;
        Set<BluetoothDevice> bondedDevices = connection.getBondedDevices();
        // Only bonded devices are tried here. If none has this address, nothing is started and no
        // callback follows, though Success is still returned.
        for(BluetoothDevice bondedDevice : bondedDevices){
            if(bondedDevice.getAddress().equals(ip)){
                connection.connectTo(bondedDevice);
                break;
            }
        }
        return Device.Code.Success;
    }

    @Override
    public void release() {
        connection.disconnect();
    }

    @Override
    public void setMtu(int mtu) {
        // The mtu value is ignored. Clearing busy makes an active receiveData loop exit on its
        // next pass with whatever result it holds.
        busy = false;
    }

    @Override
    public void setUpgradeListener(UpgradeListener callback) {
        listener = callback;
    }

    @Override
    public byte[] receiveData(long timeOut, byte[] data, Device.ReceiveStatusUpdater callback, Device.ReceiveType type) {
        // Returns null at once when not connected; it also returns null, after logging, when data
        // is null or empty.
        if (connectionState == 0) return null;
        byte[] result = null;
        long last = timeOut;
        boolean done = false;
        busy = true;
        if (data != null && data.length != 0) {
            // writeBytes empties receivedChunks first, so only bytes arriving after this request
            // are collected.
            writeBytes(data);
            long start = System.currentTimeMillis();
            int chunks = 0;
            boolean theSignSent = false;
            // Polls every millisecond until done, until busy is cleared, or until the link drops.
            while(!done && busy && connectionState != 0) {
                try {
                    Thread.sleep(1);
                } catch (InterruptedException e) {
                    Logger.printError(e.getMessage());
                }
                // The deadline is last ms after start; both move when the callback asks to wait.
                // On timeout only Upgrade receives return the partial data; other types return
                // null.
                if (System.currentTimeMillis() - start >= last) {
                    Logger.printWarning("read timeout");
                    if(type == ReceiveType.Upgrade) {
                        result = concatChunks(receivedChunks);
                    }
                    break;
                }
                // An external abort yields the one-byte marker {1}; the rest of this pass still
                // runs before the loop ends.
                if (AppConfig.abortReceiveFlag == 1) {
                    AppConfig.abortReceiveFlag = 0;
                    result = new byte[]{1};
                    done = true;
                }
                if (callback != null) {
                    // Upgrade receives consult the callback on every pass; other types only when a
                    // new chunk has arrived since the last call.
                    if (type == ReceiveType.Upgrade || receivedChunks.size() > chunks) {
                        chunks = receivedChunks.size();
                        //Call back to the business layer to determine whether data reception is complete.
                        String jsonString = callback.updateReceiveStatus(type, receivedChunks, null);
                        if (jsonString != null && !jsonString.equals("")) {
                            try {
                                JSONObject root = new JSONObject(jsonString);
                                int status = root.getInt("status");
                                // status 101 selects the first ReceiveStatus constant, 102 the
                                // second, and so on. A value outside that range throws
                                // ArrayIndexOutOfBoundsException, which the JSONException handler
                                // below does not catch.
                                Device.ReceiveStatus resultStatus = Device.ReceiveStatus.values()[status - 101];
                                switch (resultStatus) {
                                    case Complete: {
                                        done = true;
                                        // Trimming is requested by the mere presence of the key
                                        boolean isRemoveLast = false;
                                        try {
                                            JSONObject obj = new JSONObject(jsonString);
                                            obj.getBoolean("isRemoveLast");
                                            isRemoveLast = true;
                                        } catch (JSONException e) {
                                        }
                                        if (isRemoveLast) {
                                            result = keepThroughPrompt(concatChunks(receivedChunks));
                                        } else {
                                            result = concatChunks(receivedChunks);
                                        }
                                        break;
                                    }
                                    case Wait: {
                                        int removeIndex = -1;
                                        int removeLength = -1;
                                        try {
                                            JSONObject object = root.getJSONObject("object");
                                            // Each wait adds waitTime to the window, and the clock
                                            // restarts below; for example, last 3000 and waitTime
                                            // 2000 leave 5000 ms from now. A missing key leaves
                                            // the switch early without restarting the clock.
                                            last += object.getLong("waitTime");
                                            removeIndex = object.getInt("removeIndex");
                                            removeLength = object.getInt("removeLength");
                                        } catch (JSONException e) {
                                            break;
                                        }
                                        byte[] bytes = concatChunks(receivedChunks);
                                        // Cuts removeLength bytes at removeIndex out of the joined
                                        // buffer and stores the rest as at most two chunks. For
                                        // example, 10 bytes with index 2 and length 3 keep bytes
                                        // 0-1 and 5-9. chunks tracks the new size, so the shrunken
                                        // list alone does not trigger another callback.
                                        if (removeIndex >= 0 && removeLength >= 0 && removeIndex + removeLength > 0 && removeIndex + removeLength <= bytes.length) {
                                            receivedChunks.clear();
                                            chunks = receivedChunks.size();
                                            if (removeIndex > 0) {
                                                byte[] firstSlice = new byte[removeIndex];
                                                System.arraycopy(bytes, 0, firstSlice, 0, removeIndex);
                                                receivedChunks.add(firstSlice);
                                                chunks = receivedChunks.size();
                                            }
                                            if (removeIndex + removeLength < bytes.length) {
                                                byte[] secondSlice = new byte[bytes.length - removeIndex - removeLength];
                                                System.arraycopy(bytes, removeIndex + removeLength, secondSlice, 0, secondSlice.length);
                                                receivedChunks.add(secondSlice);
                                                chunks = receivedChunks.size();
                                            }
                                        }
                                        start = System.currentTimeMillis();
                                        break;
                                    }
                                    case Cancel: {
                                        done = true;
                                        break;
                                    }
                                    case WriteAgain:
                                        // Resends the request at most once per call. writeBytes
                                        // clears the buffer and chunks resets to 0, so the next
                                        // arrival is reported.
                                        if (!theSignSent) {
                                            writeBytes(data);
                                            chunks = 0;
                                            theSignSent = true;
                                        }
                                        break;
                                    case CompleteWhenTimeout:
                                        long timeout = -1;
                                        try {
                                            // Unlike waitTime, this is read from the top level and
                                            // replaces the window, which is still measured from
                                            // the current start.
                                            timeout = root.getLong("timeout");
                                        } catch (JSONException ignored) {

                                        }
                                        if (timeout >= 0) {
                                            last = timeout;
                                        }
                                        break;
                                }
                            } catch (JSONException e) {
                                Logger.printError(e.getMessage());
                                e.printStackTrace();
                                // This break leaves the polling loop, not the switch, so malformed
                                // JSON ends the receive with the result held so far.
                                break;
                            }
                        } else {
                            Logger.logVerbose("jsonString:" + jsonString);
                        }
                    }
                } else if (receivedChunks.size() > 0) {
                    result = concatChunks(receivedChunks);
                    break;
                }
            }
            
            long end = System.currentTimeMillis();
        } else {
            Logger.printWarning("Send data is null");
        }
        busy = false;
        return result;
    }

    @Override
    public String getDeviceInfo() throws JSONException {
        JSONArray output = new JSONArray();
        // Lists bonded devices as {status, devices:[{name, deviceId}]}; a device whose fields fail
        // to serialize is skipped.
        Set<BluetoothDevice> devices = connection.getBondedDevices();
        for (BluetoothDevice device : devices) {
            JSONObject dev = new JSONObject();
            try {
                dev.put("name", device.getName());
                dev.put("deviceId", device.getAddress());
                output.put(dev);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        JSONObject result = new JSONObject();
        result.put("status", Code.Success.getCode());
        result.put("devices", output);
        return result.toString();
    }

    @Override
    public void setActivity(Activity activity) {

    }

    @Override
    public void setDeviceListener(DeviceListener listener) {

    }

    @Override
    public void setScanMode2(int mode) {

    }

    @Override
    public String getAddress2() {
        return "";
    }

    @Override
    public String getFirmwareVersion() {
        return null;
    }

    @Override
    public String getDeviceName() {
        return null;
    }

    @Override
    public void disconnect() {

    }

    @Override
    public String describeCode(int code) {
        return null;
    }

    @Override
    public ClientState getClientState() {
        // Derived from connectionState on each call: 0 gives Ready, anything else Connected.
        if(connectionState == 0){
            setClientState(ClientState.Ready);
        }else{
            setClientState(ClientState.Connected);
        }
        return this.clientState;
    }

    @Override
    public boolean isConnected() {
        // True only when the link is up and targetName contains neither listed substring.
        // targetName starts empty, so before connect only connectionState matters.
        if (connectionState == 1 && !targetName.contains("Telmeno 3910") && !targetName.contains("Telmeno 3610"))return true;
        return false;
    }

    @Override
    public Code getStatus() {
        // Same scan as getCode, with a fixed 20000 ms window.
        scanning = true;
        foundDevices.clear();
        adapter.startDiscovery();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = 503;
                handler.sendMessage(msg);
            }
        }, 20000);
        return Code.Success;
    }

    @Override
    public void cancel() {
        // Clearing scanning stops new finds from being reported and makes a pending 503 post no
        // summary; listener must already be set.
        scanning = false;
        listener.onStart();
    }

    public void setClientState(ClientState state) {
        this.clientState = state;
    }

    public void writeBytes(byte[] buff){
        Logger.logDebugBody("发送:" +HexUtil.bytesToHex(buff));
        Logger.logInfo("蓝牙发数据:"+HexUtil.bytesToHex(buff));
        // Any bytes still unread from an earlier exchange are discarded before sending.
        receivedChunks.clear();
        connection.write(buff);
    }

    /**
     * Handles BluetoothConnection's messages; codes 6 and 8 fall through unhandled.
     */
    private static class ReadHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 7://receive message
                    Bundle bundle = msg.getData();
                    if (bundle != null) {
                        byte[] dataPacket = bundle.getByteArray("read_msg");
                        if (dataPacket != null) {
                            HexUtil.bytesToHex(dataPacket);
                            // Each socket read becomes one chunk; receiveData joins the chunks on
                            // demand.
                            receivedChunks.add(dataPacket);
                        }
                    }
                    break;
                // Connection lost: connectionState drops to 0 only when a listener is set, and
                // then onCancel is called.
                case 5: // disconnect
                    ready = true;
                    connected = true;
                    if (listener != null) {
                        BluetoothClient.connectionState = 0;
                        listener.onCancel();
                    }
                    break;
                case 4: // connect failure
                    // The first failure starts the fallback. Discovery runs with discovering set,
                    // so scanReceiver can reconnect by name and MAC, and message 501 is scheduled
                    // to check progress after 5000 ms.
                    if (discoveryStep == 0) {
                        discoveryStep = 1;
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Message msg = new Message();
                                msg.what = 501;
                                handler.sendMessage(msg);
                            }
                        }, 5000);
                        discovering = true;
                        adapter.startDiscovery();
                    } else if (discoveryStep == 1) {
                        discoveryStep = 0;
                        targetFound = false;
                        retryCount = 0;
                        if (listener != null) {
                            connectionState = 0;
                            discovering = false;
                            listener.onError(0, (String) msg.obj);
                        }
                    }
                    break;
                case 3: // connect successfully
                    // Resetting discoveryStep turns any pending 501 into a no-op, ending the retry
                    // cycle.
                    discoveryStep = 0;
                    connected = false;
                    ready = false;
                    if (listener != null) {
                        BluetoothClient.connectionState = 1;
                        listener.onComplete();
                    }
                    break;
            }
        }
    }

    /**
     * 1 after a successful connect, 0 otherwise; receiveData, getClientState and isConnected test
     * it.
     */
    public static int connectionState = 0;
    /**
     * 0 when idle, 1 while the connect-failure discovery fallback is running.
     */
    public static int discoveryStep = 0;
    public static boolean discovering = false;
    public static boolean targetFound = false;
    /**
     * Counts 501 checks in the current fallback; reaching 3 gives up.
     */
    public static int retryCount = 0;
    private String targetName = "";
    private String targetAddress = "";
    /**
     * Static dispatcher for scan results (502, 503) and retry checks (501). Codes 504-507 either
     * mirror the connection events that ReadHandler handles or pass a string to onResult.
     */
    public static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what){
                case 507:
                    ready = true;
                    connected = true;
                    if (listener != null) {
                        BluetoothClient.connectionState = 0;
                        listener.onCancel();
                    }
                    break;
                case 506:
                    String errorBuilder = (String) msg.obj;
                    discoveryStep = 0;
                    targetFound = false;
                    retryCount = 0;
                    if (listener != null) {
                        connectionState = 0;
                        discovering = false;
                        listener.onError(0, errorBuilder);
                    }
                    break;
                case 505:
                    discoveryStep = 0;
                    connected = false;
                    ready = false;
                    if (listener != null) {
                        BluetoothClient.connectionState = 1;
                        listener.onComplete();
                    }
                    break;
                case 504:
                    msg.obj = (String) msg.obj;
                    listener.onResult((String)msg.obj);
                    break;
                // Only the first 503 after a scan starts sends the event-1 summary, because it
                // clears scanning.
                case 503:
                    if (scanning) {
                        scanning = false;
                        ScanEventOneBean se = new ScanEventOneBean();
                        se.setStatus(0).setEvent(1).setDevices(foundDevices);
                        msg.obj = gson.toJson(se);
                        listener.onResult((String)msg.obj);
                    }
                    break;
                case 502:
                    msg.obj = (String) msg.obj;
                    listener.onResult((String)msg.obj);
                    break;
                case 501:
                    // Checks come about 5, 10 and 15 s after the first failure. The first two
                    // restart discovery and reschedule; the third reports code 2 if a device named
                    // targetName was seen, else code 1. msg.obj is null here, since the posted 501
                    // carries none.
                    if (discoveryStep != 0) {
                        retryCount ++;
                        if (retryCount == 3) {
                            retryCount = 0;
                            discoveryStep = 0;
                            if (targetFound) {
                                if (listener != null) {
                                    discovering = false;
                                    listener.onError(2, (String) msg.obj);
                                }
                            } else {
                                if (listener != null) {
                                    discovering = false;
                                    listener.onError(1, (String) msg.obj);
                                }
                            }
                        } else {
                            adapter.startDiscovery();
                            handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Message msg = new Message();
                                msg.what = 501;
                                handler.sendMessage(msg);
                            }
                            }, 5000);
                        }
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };
}
