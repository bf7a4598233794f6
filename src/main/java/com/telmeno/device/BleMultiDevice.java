/*
 * Scans for BLE advertisements and opens GATT connections to several devices at once, reporting
 * both through one ConnectionListener. initialize must succeed first, because it stores the
 * adapter and context that startScan2, connect and getDeviceStateJson use without null checks.
 * Scan results go from scanCallback through notifyScanResult to onDeviceFound. Each GATT from
 * connect reports through handleConnectionState, which calls onConnected or onDisconnected, or
 * reconnects via connect on an unexpected status. deviceMap is the only per-device state, and
 * connect, disconnect2 and getDeviceStateJson all read it.
 */
package com.telmeno.device;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.ParcelUuid;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import app.diag.decode.Logger;

/**
 * Keeps one entry in deviceMap per MAC address. The entry holds "bluetoothDevice" and the current
 * "bluetoothGatt", so a later connect can close the previous GATT before opening another.
 */
public class BleMultiDevice {
    /**
     * Optional. Only while it is set does startScan2 check for location permissions and request
     * them.
     */
    private Activity activity;
    /**
     * Set by a successful initialize and passed to connectGatt, so it is null until then.
     */
    private Context context;
    private BluetoothManager bluetoothManager;
    private BluetoothAdapter bluetoothAdapter;

    /**
     * The single receiver for scan and connection events. Every call site tests it for null, so
     * events that arrive while it is unset are dropped.
     */
    private ConnectionListener listener;

    /**
     * Keyed by the address string given to connect, with untyped inner values that are cast back
     * on read. No code here removes an entry, so an address stays known after a disconnect.
     */
    private Map<String, Map<String, Object>> deviceMap = new HashMap<>();
    /**
     * One instance serves both startScan2 and stopScan2, because stopScan matches the scan to stop
     * by this same callback object.
     */
    private ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
            // A failed scan is only logged, and the listener is not told.
            Logger.printError("onScanFailed,errorCode:" + errorCode);
        }

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            // Passes the listener field as it is at delivery time, so a listener set after the
            // scan began still gets results.
            BleMultiDevice.this.notifyScanResult(result,listener);
        }
    };

    /**
     * These are ScanSettings constants: SCAN_MODE_LOW_LATENCY (2), MATCH_MODE_AGGRESSIVE (1) and
     * CALLBACK_TYPE_ALL_MATCHES (1). Every advertisement is reported, not just the first one per
     * device.
     */
    private ScanSettings createScanSettings() {
        ScanSettings.Builder builder = new ScanSettings.Builder();
        builder.setScanMode(2);
        builder.setMatchMode(1);
        builder.setCallbackType(1);
        return builder.build();
    }

    /**
     * A null array yields an empty list, and startScan then applies no filter at all. The single
     * builder is reused, so each build() captures the UUID set just before it. The all-ones mask
     * requires every bit of the service UUID to match.
     */
    private List<ScanFilter> buildScanFilters(String[] mServiceUuids) throws JSONException {
        List<ScanFilter> scanFilterList = new ArrayList();
        ScanFilter.Builder serviceFilterBuilder = new ScanFilter.Builder();
        String dataMask;
        int i;
        if (mServiceUuids != null) {
            dataMask = "FFFFFFFF-FFFF-FFFF-FFFF-FFFFFFFFFFFF";

            for(i = 0; i < mServiceUuids.length; ++i) {
                serviceFilterBuilder.setServiceUuid(ParcelUuid.fromString(mServiceUuids[i]), ParcelUuid.fromString(dataMask));
                scanFilterList.add(serviceFilterBuilder.build());
            }
        }

        return scanFilterList;
    }

    /**
     * One handler for every GATT opened by connect. The device is known only through
     * gatt.getDevice(), not through deviceMap.
     */
    private void handleConnectionState(BluetoothGatt gatt, int status, int newState) {
        Logger.printDebug("收到状态变化:" + gatt.getDevice().getAddress() + "  " + status + "  " + newState);
        // Status 0 (GATT_SUCCESS) and status 8 both go through normal state handling. newState
        // uses the BluetoothProfile values: 0 disconnected, 2 connected, 3 disconnecting.
        if(status == 0 || status == 8) {
            switch(newState) {
                case 0:
                    Logger.logInfo("STATE_DISCONNECTED");
                    if(this.listener != null) {
                        this.listener.onDisconnected(gatt.getDevice().getName(), gatt.getDevice().getAddress());
                    }
                    break;
                case 2:
                    Logger.logInfo("STATE_CONNECTED");
                    if(this.listener != null) {
                        this.listener.onConnected(gatt.getDevice().getName(), gatt.getDevice().getAddress());
                    }
                    break;
                case 3:
                    // Only logged. State 1 (connecting) and any other value fall through the
                    // switch with no effect.
                    Logger.logInfo("STATE_DISCONNECTING");
            }
        } else {
            // Any other status drops this GATT and immediately starts a new connect to the same
            // address. The address is read before close() releases the handle.
            Logger.printError("Connect failed,status:" + status);
            String address = gatt.getDevice().getAddress();
            gatt.disconnect();
            gatt.close();
            // The entry for this address still exists, so connect reuses its BluetoothDevice and
            // opens a fresh GATT with autoConnect false. Each further failure starts another
            // connect the same way.
            this.connect("", address, false);
        }

    }

    private void notifyScanResult(ScanResult result, ConnectionListener connectionListener) {
        BluetoothDevice bluetoothDevice = result.getDevice();
        if(connectionListener != null) {
            // Null name or address becomes "", so listeners never receive null for these.
            String name = bluetoothDevice.getName() != null?bluetoothDevice.getName():"";
            String address = bluetoothDevice.getAddress() != null?bluetoothDevice.getAddress():"";
            // rssi is the signal strength in dBm, and type is BluetoothDevice's device type
            // (classic, LE, dual or unknown).
            int rssi = result.getRssi();
            int type = bluetoothDevice.getType();
            if(connectionListener != null){
                connectionListener.onDeviceFound(name,address,rssi,type);
            }
        }
    }

    /**
     * Because entries are never removed, deviceState 6 means connect was once called for this id,
     * not that a link is up now. For example, an address connected and then disconnected still
     * yields {"status":0,"deviceState":6,"deviceId":"<address>"}.
     */
    public String getDeviceStateJson(String deviceId) {
        Map returnState = (Map) this.deviceMap.get(deviceId);
        // Reports 6 only when the id has a deviceMap entry and the adapter resolves it, otherwise
        // 2. The id is inserted into the JSON without escaping.
        int deviceState = returnState != null && this.bluetoothAdapter.getRemoteDevice(deviceId) != null ? 6 : 2;
        StringBuilder state = new StringBuilder();
        state.append("{\"status\":0,\"deviceState\":");
        state.append(deviceState);
        state.append(",\"deviceId\":\"");
        state.append(deviceId);
        state.append("\"}");
        return state.toString();
    }

    /**
     * The string is PackageManager.FEATURE_BLUETOOTH_LE.
     */
    private boolean hasBleFeature(Context context) {
        return context.getPackageManager().hasSystemFeature("android.hardware.bluetooth_le");
    }
    /**
     * our_uuid is not read. A null context or missing BLE returns before any field changes, and a
     * later call can refresh the adapter.
     */
    public Device.Code initialize(Context context, String our_uuid) throws JSONException {
        if(context == null) {
            Logger.printError("context is null");
            return Device.Code.NullException;
        } else if(!this.hasBleFeature(context)) {
            Logger.printError("Not have system feature FEATURE_BLUETOOTH_LE");
            return Device.Code.NotSupport;
        } else {
            // The manager is fetched once and kept. The adapter is read again on every call, and
            // context is stored only when both succeed.
            if(this.bluetoothManager == null) {
                // "bluetooth" is Context.BLUETOOTH_SERVICE.
                this.bluetoothManager = (BluetoothManager)context.getSystemService("bluetooth");
                if(this.bluetoothManager == null) {
                    Logger.printError("bluetoothManager is null");
                    return Device.Code.Failed;
                }
            }

            this.bluetoothAdapter = this.bluetoothManager.getAdapter();
            if(this.bluetoothAdapter == null) {
                Logger.printError("bluetoothAdapter is null");
                return Device.Code.Failed;
            } else {
                this.context = context;
                return Device.Code.Success;
            }
        }
    }

    /**
     * The second argument is used as the MAC address and as the deviceMap key; deviceId is not
     * read. Passing a name instead of an address makes getRemoteDevice throw.
     */
    public Device.Code connect(String deviceId, String deviceName, boolean autoConnect) {
        Logger.printDebug("connect:" + deviceName);
        // The first connect for an address creates its entry. Later connects reuse the stored
        // BluetoothDevice.
        Map map = (Map)this.deviceMap.get(deviceName);
        if(map == null) {
            BluetoothDevice bluetoothDevice = this.bluetoothAdapter.getRemoteDevice(deviceName);
            if(bluetoothDevice == null) {
                Logger.printError("Can\'t get remote bluetooth device");
                return Device.Code.Failed;
            }

            map = new HashMap();
            map.put("bluetoothDevice", bluetoothDevice);
            this.deviceMap.put(deviceName, map);
        } else if(map.get("bluetoothGatt") != null) {
            ((BluetoothGatt)map.get("bluetoothGatt")).close();
            map.put("bluetoothGatt", null);
        }

        // Transport 2 is TRANSPORT_LE, which forces a BLE link on dual-mode devices. Priority 1 is
        // CONNECTION_PRIORITY_HIGH.
        BluetoothGatt bluetoothGatt = ((BluetoothDevice)map.get("bluetoothDevice")).connectGatt(this.context, autoConnect, new BluetoothGattCallback() {
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                super.onConnectionStateChange(gatt, status, newState);
                BleMultiDevice.this.handleConnectionState(gatt, status, newState);
            }
        },2);
        // The boolean result is ignored, and the request is made before the connection state has
        // been reported.
        bluetoothGatt.requestConnectionPriority(1);
        // Replaces the stored handle, so the next connect or disconnect2 acts on this GATT.
        map.put("bluetoothGatt", bluetoothGatt);


        // Success only means the attempt was started. The outcome arrives later through
        // handleConnectionState.
        return Device.Code.Success;
    }

    /**
     * Requires initialize first. Starting again while a scan with this callback is running is
     * reported to onScanFailed, where it is only logged.
     */
    public Device.Code startScan2(String[] serviceUuids, int requestCode) {
        if(this.activity != null) {
            // The check runs only when an activity is set. Without both location permissions,
            // nothing is scanned and the caller must call again after the result for requestCode
            // arrives.
            if(PermissionChecker.checkSelfPermission(this.activity, "android.permission.ACCESS_COARSE_LOCATION") != 0 || PermissionChecker.checkSelfPermission(this.activity, "android.permission.ACCESS_FINE_LOCATION") != 0) {
                String[] permissions = new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};
                ActivityCompat.requestPermissions(this.activity, permissions, requestCode);
                return Device.Code.GrantingLocationPermission;
            }
        }

        if (this.bluetoothAdapter.getBluetoothLeScanner() == null) {
            Logger.printError("bluetoothLeScanner is null");
            return Device.Code.Failed;
        }

        Device.Code code = Device.Code.Success;

        try {
            // An invalid UUID string makes ParcelUuid.fromString throw IllegalArgumentException,
            // which is not caught here and reaches the caller.
            this.bluetoothAdapter.getBluetoothLeScanner().startScan(this.buildScanFilters(serviceUuids), this.createScanSettings(), this.scanCallback);
        } catch (JSONException e) {
            e.printStackTrace();
            code = Device.Code.JsonException;
        }

        return code;
    }

    /**
     * Passing null turns off the permission check in startScan2.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Replaces any earlier listener, and only the latest one receives events.
     */
    public void setListener(ConnectionListener connectionListener) {
        this.listener = connectionListener;
    }
    /**
     * Only disconnects. The GATT stays in deviceMap, and the next connect for this address closes
     * it.
     */
    public void disconnect2(String deviceId, String deviceName) {
        Logger.printDebug("disconnect:" + deviceName);
        Map map = (Map) this.deviceMap.get(deviceName);
        // An unknown address is ignored. For a known one, the resulting state change reaches
        // onDisconnected through handleConnectionState.
        if(map != null) {
            ((BluetoothGatt)map.get("bluetoothGatt")).disconnect();
        }
    }

    public void stopScan2() {
        Logger.printDebug("stopScan");
        // getBluetoothLeScanner() returns null while Bluetooth is off, so stopScan is skipped in
        // that case.
        if (this.bluetoothAdapter.getBluetoothLeScanner() != null) {
            // Must pass the same scanCallback instance that startScan2 used, or the running scan
            // is not matched.
            this.bluetoothAdapter.getBluetoothLeScanner().stopScan(this.scanCallback);
        }

    }

    /**
     * In onConnected and onDisconnected the name comes straight from getName() and may be null. In
     * onDeviceFound a null name or address arrives as "".
     */
    public interface ConnectionListener {
        void onConnected(String name, String address);

        void onDisconnected(String name, String address);

        void onDeviceFound(String name, String address, int rssi, int type);
    }
}
