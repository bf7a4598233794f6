/*
 * Drives one Bluetooth Low Energy link through Android's GATT API: it scans and reports devices as
 * JSON, connects to an address, picks data and OTA characteristics from the services named in the
 * initialize configuration, and exchanges byte frames with the device. Scanning runs getCode, then
 * scanCallback, then notifyNewDevice or notifyDevice, and finishScan reports the collected list.
 * Connecting runs connect, then gattCallback, then discoverCharacteristics, which marks the link
 * Connected. Outgoing data is split into chunkSize pieces and sent one write at a time, while
 * every incoming notification or read value lands in receivedChunks, which receiveData and
 * otaRequest poll and join. All paths share clientState, and getClientState refreshes it from the
 * adapter each time it is read.
 */
package com.telmeno.device;

import app.diag.decode.HexUtil;
import app.diag.decode.Logger;
import com.myapplication.AppConfig;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.ParcelUuid;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BluetoothLeDevice extends Device {
    /**
     * Scan period in milliseconds. It is the shortest time before the radio scan is stopped, and
     * the age after which getCode starts a fresh radio scan.
     */
    private static final int SCAN_PERIOD = 30000;

    /**
     * Set by initialize: objects whose serviceUUID strings build the scan filters and choose the
     * data characteristics; otaServices does the same for the OTA pair.
     */
    private JSONArray services;
    private JSONArray otaServices;
    /**
     * Write and receive paths chosen by collectCharacteristics; discoverCharacteristics needs at
     * least one of the two write fields and one of read or notify.
     */
    private BluetoothGattCharacteristic writeNoResponseCharacteristic;
    private BluetoothGattCharacteristic writeCharacteristic;
    private BluetoothGattCharacteristic readCharacteristic;
    private BluetoothGattCharacteristic notifyCharacteristic;
    /**
     * Chosen by collectOtaCharacteristics. connect clears the four data characteristics above but
     * not these two, so a pick from an earlier connection stays until it is replaced.
     */
    private BluetoothGattCharacteristic otaWriteCharacteristic;
    private BluetoothGattCharacteristic otaReadCharacteristic;
    /**
     * The current GATT client. connect replaces it, and the connect timeout, the disconnect
     * callback and the failure branch of onConnectionStateChange close it and set it to null.
     */
    private BluetoothGatt gatt;
    private DeviceListener deviceListener;
    /**
     * Bytes per write. 20 is the payload that fits the default 23-byte ATT MTU, and nothing in
     * this class changes it.
     */
    private int chunkSize = 20;
    /**
     * Starts as Unknown; getClientState raises any state ordered before Ready to Ready once the
     * adapter is enabled.
     */
    private Device.ClientState clientState = Device.ClientState.Unknown;
    private BluetoothManager bluetoothManager;
    private BluetoothAdapter adapter;
    private Activity activity;
    private Context context;
    /**
     * Request codes sent with the enable-Bluetooth intent and the location permission request;
     * initialize replaces both defaults when it is given a configuration.
     */
    private int enableBluetoothRequestCode = 1878,locationRequestCode = 1989;
    /**
     * Polled by the background OTA thread as well as by the calling thread, so a concurrent queue
     * is used.
     */
    private ConcurrentLinkedQueue<byte[]> otaChunks = new ConcurrentLinkedQueue();
    /**
     * Remaining chunks of the current writeData call, sent one per successful
     * onCharacteristicWrite.
     */
    private Queue<byte[]> writeChunks = new LinkedList();
    /**
     * Pending descriptor writes; the head is the one in flight. Every access locks the queue
     * because connect, discovery and the write callback all touch it.
     */
    private Queue<BluetoothGattDescriptor> descriptorWrites = new LinkedList();
    private Thread otaWriteThread,writeRetryThread;
    /**
     * Loop flag for startOtaWriteThread; stopOtaWriteThread clears it before interrupting.
     */
    private boolean otaSending = false;
    /**
     * Incoming notification and read values, appended by gattCallback while the receive loops read
     * them on the caller's thread. concatChunks locks the list while iterating, as a synchronized
     * list requires.
     */
    private List<byte[]> receivedChunks = Collections.synchronizedList(new ArrayList());
    /**
     * Created with no Looper argument, so it binds to the Looper of the thread that constructs
     * this object; that thread must have one, and every timeout posted below runs on it.
     */
    private Handler handler = new Handler();
    private List<ScanFilter> scanFilters;
    private ScanFilter.Builder scanFilterBuilder;
    private ScanSettings.Builder scanSettingsBuilder;
    /**
     * Time of the last startScan in epoch milliseconds. Starting at 0 makes the first getCode
     * always start the radio scan.
     */
    private long lastScanStartTime = 0;
    /**
     * rssiPolling keeps the describeCode thread looping. receiving is true only during
     * receiveData, and clearing it through setMtu ends the receive, OTA write and OTA read loops.
     */
    private boolean rssiPolling = false,receiving = false;
    private Thread rssiThread;
    /**
     * scanTimeoutRunnable ends the reported scan (finishScan) after the caller's timeout;
     * scanStopRunnable stops the radio scan (cancel) after at least SCAN_PERIOD.
     */
    private Runnable scanTimeoutRunnable,scanStopRunnable;

    // Gives up a connection attempt that is still pending
    private Runnable connectTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // Acts only while still Connecting. onConnectionStateChange removes this runnable on
            // its first callback, so it fires only when no callback arrived within the 3000 ms set
            // by connect, and it reports Failed with a one-space message.
            if(clientState == Device.ClientState.Connecting) {
                if(gatt != null) {
                    gatt.close();
                    gatt = null;
                }
                clientState = Device.ClientState.Ready;
                if(deviceListener != null) {
                    deviceListener.onResult(Code.Failed.getCode()," ");
                }
            }
        }
    };

    /**
     * Reports each device once per scan, skipping any address already in scannedDevices. A message
     * looks like
     * {"status":0,"event":0,"device":{"name":"","deviceId":address,"rssi":-60,"type":...}}, with
     * name empty when the platform gives none. The device object is also kept for the list that
     * finishScan sends.
     */
    private void notifyNewDevice(ScanResult result,DeviceListener listener) {
        // getClientState also refreshes the state, so results that arrive after finishScan, or
        // while Bluetooth is off, are dropped.
        if(this.getClientState() != ClientState.Scanning) return;
        String address;
        boolean b = false;
        for(int i = 0;i < this.scannedDevices.size();i ++) {
            JSONObject jo = this.scannedDevices.get(i);
            try {
                // A stored entry without deviceId only prints its exception and does not count as
                // a match.
                if(jo.getString("deviceId").equals(result.getDevice().getAddress())) {
                    b = true;
                    break;
                }
            } catch(JSONException jsonException) {
                jsonException.printStackTrace();
            }
        }
        if(!b) {
            BluetoothDevice device = result.getDevice();
            if(listener == null) return;
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("status",Code.Success.getCode());
                jsonObject.put("event",0);
                JSONObject jsonDevice = new JSONObject();
                String name = "";
                if(device.getName() != null) {
                    name = device.getName();
                }
                address = device.getAddress() != null ? device.getAddress() : "";
                int rssi = result.getRssi();
                int type = device.getType();
                jsonDevice.put("name",name);
                jsonDevice.put("deviceId",address);
                jsonDevice.put("rssi",rssi);
                jsonDevice.put("type",type);
                scannedDevices.add(jsonDevice);
                jsonObject.put("device",jsonDevice);
                String str = jsonObject.toString();
                if(listener != null) listener.onData(str);
            } catch(JSONException jsonException) {
                jsonException.printStackTrace();
                Logger.printWarning(jsonException.getMessage());
                if(listener != null) listener.onData("{\"status\":" + Code.JsonException.getCode() + "}");
            }
        }
    }

    /**
     * Enables or disables updates in two steps: the local setCharacteristicNotification call, then
     * a queued write of the standard client characteristic configuration descriptor (0x2902). A
     * characteristic with the notify bit 0x10 gets the notification value even when it also has
     * the indicate bit 0x20. Returns false when the local step fails or the descriptor is absent;
     * otherwise returns whether queueDescriptorWrite took the write.
     */
    private boolean setIndicate(BluetoothGatt gatt,BluetoothGattCharacteristic characteristic,boolean enable) {
        Logger.printError("setCharacteristicIndicate: " + characteristic.getUuid().toString() + ",enable = " + enable);
        if(!gatt.setCharacteristicNotification(characteristic,enable)) {
            Logger.printError("setCharacteristicNotification failure");
            return false;
        } else {
            UUID clientConfig = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(clientConfig);
            if(descriptor != null) {
                if((characteristic.getProperties() & 0x10) != 0) {
                    descriptor.setValue(enable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
                } else if((characteristic.getProperties() & 0x20) != 0) {
                    descriptor.setValue(enable ? BluetoothGattDescriptor.ENABLE_INDICATION_VALUE : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
                }
                return queueDescriptorWrite(gatt,descriptor);
            }
            return false;
        }
    }

    private boolean hasBluetoothLe(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    /**
     * Sends descriptor writes one at a time because a GATT client handles one request at a time. A
     * write starts here only when the queue was empty, and onDescriptorWrite starts each next one.
     * Example: three subscriptions in one discovery start the first write here and leave two
     * queued. If the stack refuses the immediate write, the descriptor is removed again and false
     * is returned.
     */
    private boolean queueDescriptorWrite(BluetoothGatt gatt,BluetoothGattDescriptor descriptor) {
        synchronized(this.descriptorWrites) {
            this.descriptorWrites.offer(descriptor);
            // Another write is already in flight, so this one waits for onDescriptorWrite.
            if(this.descriptorWrites.size() > 1) return true;
            if(gatt.writeDescriptor(descriptor)) return true;
            this.descriptorWrites.poll();
            return false;
        }
    }

    /**
     * Sends data on the OTA write characteristic from the calling thread, then reads the OTA read
     * characteristic and waits for any value in receivedChunks, whether it comes from the read
     * callback or from a notification. Writing, getting the read accepted and waiting each get the
     * full timeout, so a call can take about three times timeout. The read is tried whatever
     * writeOta returns. Returns null when either OTA characteristic is missing, the read is never
     * accepted, or nothing arrives.
     */
    private byte[] otaRequest(long timeout,byte[] data) {
        if(this.otaWriteCharacteristic == null || this.otaReadCharacteristic == null) return null;
        byte[] buffer = null;
        // writeOta clears receivedChunks first, so only values arriving after this request are
        // returned.
        this.writeOta(timeout,data,false);
        // readCharacteristic returns false while another GATT request is pending. It is retried
        // without pause until it is accepted, the timeout passes, the link drops or the receive is
        // cancelled.
        boolean b = this.gatt.readCharacteristic(this.otaReadCharacteristic);
        long startTime = System.currentTimeMillis();
        while(!b) {
            long duration = System.currentTimeMillis() - startTime;
            boolean timeout2 = duration >= timeout;
            if(timeout2 || this.getClientState() != Device.ClientState.Connected || !this.receiving) break;
            b = this.gatt.readCharacteristic(this.otaReadCharacteristic);
        }
        if(!b) {
            Logger.printWarning("OTA read timeout");
            return null;
        }
        startTime = System.currentTimeMillis();
        // Polls every 5 ms and ends as soon as any chunk is present; values arriving after that
        // are not included in the result.
        while(this.receivedChunks.size() == 0 && System.currentTimeMillis() - startTime < timeout && this.getClientState() == Device.ClientState.Connected && this.receiving) {
            try {
                Thread.sleep(5);
            } catch(InterruptedException ex) {
                Logger.printError(ex.getMessage());
                ex.printStackTrace();
            }
        }
        if(this.receivedChunks.size() > 0) {
            buffer = this.concatChunks(this.receivedChunks);
            return buffer;
        } else {
            return null;
        }
    }

    /**
     * Joins the chunks in list order into one array. Example: chunks of 3 and 2 bytes give a
     * 5-byte array, with the second chunk at offset 3. An empty list gives an empty array. The
     * lock keeps callbacks from appending between the sizing pass and the copy pass.
     */
    private byte[] concatChunks(List<byte[]> bytes) {
        synchronized(bytes) {
            int len = 0;
            for(byte[] chunk : bytes) {
                len += chunk.length;
            }
            byte[] buffer = new byte[len];
            int offset = 0;
            for(byte[] chunk : bytes) {
                System.arraycopy(chunk,0,buffer,offset,chunk.length);
                offset += chunk.length;
            }
            return buffer;
        }
    }

    /**
     * Retries a write the stack refused, on a new thread, every 15 ms for up to 500 ms; once the
     * write is accepted, onCharacteristicWrite carries on with the queued chunks. A previous retry
     * thread is interrupted and its reference dropped before the new one starts. If 500 ms pass
     * without success, the only effect is a log line.
     */
    private void retryWrite(final BluetoothGattCharacteristic characteristic) {
        if(this.writeRetryThread != null) {
            this.writeRetryThread.interrupt();
            writeRetryThread = null;
        }

        writeRetryThread = new Thread(new Runnable() {
            @Override
            public void run() {
                long startTime = System.currentTimeMillis();
                boolean b;
                while(true) {
                    // Each pass sleeps 15 ms before trying, so the first retry comes 15 ms after
                    // the refusal.
                    if(System.currentTimeMillis() - startTime < 500) {
                        try {
                            Thread.sleep(15);
                        } catch(InterruptedException ex) {
                            Logger.printWarning(ex.getMessage());
                        }
                        b = gatt.writeCharacteristic(characteristic);
                        if(!b) continue;
                        Logger.logInfo("蓝牙发数据：" + HexUtil.bytesToHex(characteristic.getValue()));
                        break;
                    }
                    break;
                }
                if(System.currentTimeMillis() - startTime >= 500) {
                    Logger.printError("Send timeout");
                }
            }
        });
        this.writeRetryThread.start();
    }

    /**
     * For a service listed in otaServices, picks one characteristic to read replies from and one
     * to write requests to, in the order the service lists them. Reading: a readable one (0x02) is
     * taken only if nothing is picked yet, an indicate one (0x20) without the read bit replaces a
     * readable pick, and a notify one (0x10) with neither bit always replaces the pick. Writing:
     * the first 0x08 one is kept, but a later one with only 0x04 replaces it. A null otaServices
     * leaves both fields as they were.
     */
    private void collectOtaCharacteristics(BluetoothGattService service) throws JSONException {
        if(this.otaServices != null) {
            for(int j = 0;j < this.otaServices.length();j ++) {
                JSONObject jo = this.otaServices.getJSONObject(j);
                String serviceUUID = jo.getString("serviceUUID");
                // UUID.toString() gives lowercase hex, so configured serviceUUID strings must be
                // lowercase to match.
                if(serviceUUID.equals(service.getUuid().toString())) {
                    List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
                    for(BluetoothGattCharacteristic characteristic : characteristics) {
                        int properties = characteristic.getProperties();
                        if((properties & 0x02) > 0) {
                            if(this.otaReadCharacteristic == null) {
                                this.otaReadCharacteristic = characteristic;
                            }
                        } else if((properties & 0x20) > 0) {
                            if(this.otaReadCharacteristic == null) {
                                this.otaReadCharacteristic = characteristic;
                            } else if((this.otaReadCharacteristic.getProperties() & 0x02) > 0) {
                                this.otaReadCharacteristic = characteristic;
                            }
                        } else if((properties & 0x10) > 0) {
                            this.otaReadCharacteristic = characteristic;
                        }
                        if((properties & 0x08) > 0) {
                            if(this.otaWriteCharacteristic == null) {
                                this.otaWriteCharacteristic = characteristic;
                            }
                        } else if((properties & 0x04) > 0) {
                            this.otaWriteCharacteristic = characteristic;
                        }
                    }
                }
            }
        }
    }

    /**
     * Delivers each result according to scanMode. A scan failure is only logged, so the caller
     * still gets finishScan's list when the timeout runs.
     */
    private ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType,ScanResult result) {
            super.onScanResult(callbackType,result);
            if(scanMode == 1) {
                notifyNewDevice(result,deviceListener);
            } else {
                notifyDevice(result,deviceListener);
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
            Logger.printError("onScanFailed,errorCode:" + errorCode);
        }
    };

    // 1 reports each device once per scan, any other value reports every scan result
    private int scanMode = 1;
    /**
     * Set by cancel so that the next getCode calls startScan even if the last scan is less than
     * SCAN_PERIOD old.
     */
    private boolean forceRestartScan = false;

    /**
     * Reports every scan result with no duplicate check and no state check, and appends each one
     * to scannedDevices. finishScan's list can therefore hold one device many times with different
     * rssi values. The message format matches notifyNewDevice.
     */
    private void notifyDevice(ScanResult result,DeviceListener listener) {
        BluetoothDevice device = result.getDevice();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("status",Code.Success.getCode());
            jsonObject.put("event",0);
            JSONObject jsonDevice = new JSONObject();
            String name = "";
            if(device.getName() != null) {
                name = device.getName();
            }
            String address = device.getAddress() != null ? device.getAddress() : "";
            int rssi = result.getRssi();
            int type = device.getType();
            jsonDevice.put("name",name);
            jsonDevice.put("deviceId",address);
            jsonDevice.put("rssi",rssi);
            jsonDevice.put("type",type);
            scannedDevices.add(jsonDevice);
            jsonObject.put("device",jsonDevice);
            String str = jsonObject.toString();
            if(listener != null) listener.onData(str);
        } catch(JSONException jsonException) {
            jsonException.printStackTrace();
            Logger.printWarning(jsonException.getMessage());
            if(listener != null) listener.onData("{\"status\":" + Code.JsonException.getCode() + "}");
        }
    }

    /**
     * Builds one ScanFilter per configured service UUID with an all-ones mask, so every bit must
     * match. The builder is reused, but each build takes the UUID just set. Without services the
     * list is empty, and startScan then applies no filter. An entry without serviceUUID throws
     * JSONException, which getCode reports as JsonException.
     */
    private List<ScanFilter> buildScanFilters() throws JSONException {
        scanFilters = new ArrayList();
        scanFilterBuilder = new ScanFilter.Builder();
        if(services != null) {
            ParcelUuid mask = ParcelUuid.fromString("FFFFFFFF-FFFF-FFFF-FFFF-FFFFFFFFFFFF");
            for(int j = 0;j < services.length();j ++) {
                JSONObject jo = services.getJSONObject(j);
                String serviceUUID = jo.getString("serviceUUID");
                ParcelUuid serviceUuid = ParcelUuid.fromString(serviceUUID);
                scanFilterBuilder.setServiceUuid(serviceUuid,mask);

                ScanFilter scanFilter = scanFilterBuilder.build();
                scanFilters.add(scanFilter);
            }
        }
        return scanFilters;
    }

    /**
     * Low-latency scanning with aggressive matching and a callback for every advertisement, so the
     * same device arrives repeatedly; notifyNewDevice removes the repeats when scanMode is 1.
     */
    private ScanSettings buildScanSettings() {
        scanSettingsBuilder = new ScanSettings.Builder();
        scanSettingsBuilder.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);
        scanSettingsBuilder.setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE);
        scanSettingsBuilder.setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES);
        return scanSettingsBuilder.build();
    }

    /**
     * Runs after service discovery. It fills the data and OTA characteristics from the configured
     * services and subscribes to notify and indicate ones. The link counts as Connected only with
     * a write path (either write field) and a receive path (read or notify). Otherwise it
     * disconnects and the listener gets Failed; the later STATE_DISCONNECTED callback closes the
     * gatt and calls onComplete. Without configured services nothing is collected, so every
     * connection ends here with Failed.
     */
    private void discoverCharacteristics() throws JSONException {
        List<BluetoothGattService> services = gatt.getServices();
        for(BluetoothGattService service : services) {
            collectCharacteristics(service);
            collectOtaCharacteristics(service);
        }
        if( (this.writeCharacteristic == null && this.writeNoResponseCharacteristic == null) || (this.readCharacteristic == null && this.notifyCharacteristic == null) ) {
            setClientState(ClientState.Disconnecting);
            gatt.disconnect();
            if(deviceListener != null) {
                deviceListener.onResult(Code.Failed.getCode(),"Characteristics not found.");
            }
        } else {
            setClientState(ClientState.Connected);
            if(deviceListener != null) {
                deviceListener.onConnected();
            }
        }
    }

    public void setClientState(ClientState state) {
        clientState = state;
    }

    /**
     * Devices reported in the current scan, as JSON objects; cleared when getCode starts a scan
     * and by initialize.
     */
    private List<JSONObject> scannedDevices = new ArrayList();

    private boolean isConnectedState() {
        return this.clientState == Device.ClientState.Connected;
    }

    /**
     * Ends the reported scan, not the radio scan. It cancels the pending timeout task, sends an
     * event 1 message listing all scannedDevices through onProgress, and returns to Ready. The
     * report and the state change happen only while the state is still Scanning, so a scan
     * interrupted by connect reports nothing. If building the JSON fails, onProgress gets null.
     */
    private void finishScan() {
        if(this.scanTimeoutRunnable != null) {
            this.handler.removeCallbacks(this.scanTimeoutRunnable);
            this.scanTimeoutRunnable = null;
        }
        String s = null;
        if(this.deviceListener != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("status",Code.Success.getCode());
                jsonObject.put("event",1);
                JSONArray jsonArray = new JSONArray();
                if(this.scannedDevices != null) {
                    for(int i = 0;i < this.scannedDevices.size();i ++) {
                        jsonArray.put(this.scannedDevices.get(i));
                    }
                }
                jsonObject.put("devices",jsonArray);
                s = jsonObject.toString();
            } catch(JSONException jsonException) {
                jsonException.printStackTrace();
            }
            if(this.getClientState() == ClientState.Scanning) this.deviceListener.onProgress(s);
        }
        if(this.getClientState() == ClientState.Scanning) this.clientState = ClientState.Ready;
    }

    /**
     * Clearing otaSending first makes the loop exit at its next check even when the interrupt only
     * cuts a sleep short.
     */
    private void stopOtaWriteThread() {
        if(this.otaWriteThread != null) {
            this.otaSending = false;
            this.otaWriteThread.interrupt();
            this.otaWriteThread = null;
        }
    }

    /**
     * Splits data into chunkSize pieces in otaChunks and writes them to the OTA write
     * characteristic. Example with chunkSize 20 and 45 bytes: integer 2 and remainder 5 give
     * chunks 0-19, 20-39 and 40-44. With useThread, the background thread sends them and Success
     * returns at once. Otherwise this thread sends them, retrying a refused chunk every 50 ms, and
     * returns DeviceNotConnected, CmdCanced (receiving cleared), Timeout, or Success once every
     * chunk is accepted. Empty data returns Success with nothing sent.
     */
    private Code writeOta(final long timeout,byte[] data,boolean useThread) {
        if(this.otaWriteCharacteristic == null) return Code.NotSupport;
        this.receivedChunks.clear();
        this.otaChunks.clear();

        int integer = data.length / this.chunkSize;
        int remainder = data.length % this.chunkSize;
        for(int i = 0;i < integer;i ++) {
            byte[] buffer = Arrays.copyOfRange(data,i * this.chunkSize,this.chunkSize + i * this.chunkSize);
            this.otaChunks.offer(buffer);
        }
        if(remainder > 0) {
            byte[] buffer = Arrays.copyOfRange(data,integer * this.chunkSize,remainder + integer * this.chunkSize);
            this.otaChunks.offer(buffer);
        }
        final BluetoothGattCharacteristic characteristic = this.otaWriteCharacteristic;
        // liter holds whether the last write was accepted. Starting true lets the first pass take
        // a chunk, and false keeps the loop alive for a retry even when the queue is already
        // empty.
        boolean liter = true;
        if(useThread) {
            this.startOtaWriteThread(characteristic);
            return Code.Success;
        } else {
            this.stopOtaWriteThread();
            long startTime = System.currentTimeMillis();
            while(this.otaChunks.size() > 0 || !liter) {
                if(this.getClientState() != ClientState.Connected) return Code.DeviceNotConnected;
                if(!this.receiving) return Code.CmdCanced;

                // A failed write keeps the current chunk for the next attempt
                if(liter) characteristic.setValue((byte[])this.otaChunks.poll());
                liter = this.gatt.writeCharacteristic(characteristic);
                if(liter) {
                    Logger.logInfo("OTA蓝牙发数据：" + HexUtil.bytesToHex(characteristic.getValue()));
                } else {
                    try {
                        Thread.sleep(50);
                    } catch(InterruptedException ex) {
                        ex.printStackTrace();
                    }
                }
                // timeout counts from the start of the whole send, not from the last chunk.
                if(System.currentTimeMillis() - startTime > timeout) {
                    Logger.printError("Send timeout");
                    return Code.Timeout;
                }
            }
            return Code.Success;
        }
    }

    /**
     * Sends otaChunks from a new thread with the same retry rule as writeOta. It gives up after
     * 500 ms in total, whatever the caller's timeout, or when stopOtaWriteThread clears
     * otaSending. Any earlier OTA thread is stopped first, and otaSending is set before start so
     * that the loop condition holds on its first check.
     */
    private void startOtaWriteThread(final BluetoothGattCharacteristic characteristic) {
        this.stopOtaWriteThread();
        this.otaWriteThread = new Thread(new Runnable() {
            @Override
            public void run() {
                long startTime = System.currentTimeMillis();
                boolean liter = true;

                while(System.currentTimeMillis() - startTime < 500 && otaSending && (otaChunks.size() > 0 || !liter)) {
                    if(liter) characteristic.setValue(otaChunks.poll());
                    liter = gatt.writeCharacteristic(characteristic);
                    if(liter) {
                        Logger.logInfo("OTA蓝牙发数据：" + HexUtil.bytesToHex(characteristic.getValue()));
                    } else {
                        try {
                            Thread.sleep(50);
                        } catch(InterruptedException ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                if(System.currentTimeMillis() - startTime >= 500) {
                    Logger.printError("Send timeout");
                }
            }
        });
        this.otaSending = true;
        this.otaWriteThread.start();
    }

    /**
     * For each characteristic of a configured service, stores it by property bit: 0x02 into
     * readCharacteristic, 0x08 into writeNoResponseCharacteristic, 0x04 into writeCharacteristic
     * and 0x10 into notifyCharacteristic. Later characteristics overwrite earlier ones, so the
     * last match of each kind wins. Indicate (0x20) and notify characteristics are also subscribed
     * through the descriptor queue; indicate-only ones are subscribed but not stored. Service
     * matching follows the same lowercase rule as collectOtaCharacteristics.
     */
    private void collectCharacteristics(BluetoothGattService service) throws JSONException {
        if(this.services == null) return;
        for(int j = 0;j < this.services.length();j ++) {
            JSONObject jsonObject = this.services.getJSONObject(j);
            String serviceUUID = jsonObject.getString("serviceUUID");
            if(serviceUUID.equals(service.getUuid().toString())) {
                List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
                for(BluetoothGattCharacteristic characteristic : characteristics) {
                    int properties = characteristic.getProperties();
                    if((properties & 0x2) > 0) this.readCharacteristic = characteristic;
                    if((properties & 0x8) > 0) this.writeNoResponseCharacteristic = characteristic;
                    if((properties & 0x4) > 0) this.writeCharacteristic = characteristic;
                    if((properties & 0x20) > 0) {
                        if(this.setIndicate(gatt,characteristic,true)) {
                            Logger.logInfo("Set indicate successful");
                        } else {
                            Logger.printError("Set indicate failed");
                        }
                    }
                    if((properties & 0x10) > 0) {
                        this.notifyCharacteristic = characteristic;
                        if(this.setNotification(gatt,characteristic,true)) {
                            Logger.logInfo("Set notification successful");
                        } else {
                            Logger.printError("Set notification failed");
                        }
                    }
                }
            }
        }
    }

    /**
     * Feeds the platform's GATT events into the shared state. Connection changes drive clientState
     * and the gatt's lifetime, data callbacks append to receivedChunks, and write completions keep
     * the write and descriptor queues moving.
     */
    public BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt mGatt,int status,int newState) {
            Logger.logInfo("onConnectionStateChange,status:" + status + ",newState:" + newState + "  address:" + mGatt.getDevice().getAddress());
            // Status 8 is handled the same as GATT_SUCCESS. Either way the connect timeout is
            // removed, so after the first callback the timeout no longer covers service discovery.
            if(status == BluetoothGatt.GATT_SUCCESS || status == 8) {
                handler.removeCallbacks(connectTimeoutRunnable);
                switch(newState) {
                    case BluetoothProfile.STATE_CONNECTED:
                        Logger.logInfo("STATE_CONNECTED");
                        // Connected is set only later, in discoverCharacteristics, once the needed
                        // characteristics are found.
                        mGatt.discoverServices();
                        break;
                    case BluetoothProfile.STATE_DISCONNECTED:
                        Logger.logInfo("STATE_DISCONNECTED");
                        // A disconnect reported while still Connecting is ignored, and the gatt
                        // stays open.
                        if(getClientState() == Device.ClientState.Connecting) return;
                        setClientState(Device.ClientState.Ready);
                        gatt.close();
                        gatt = null;
                        if(deviceListener != null) {
                            deviceListener.onComplete();
                        }
                        break;
                    case BluetoothProfile.STATE_DISCONNECTING:
                        Logger.logInfo("STATE_DISCONNECTING");
                        if(clientState != Device.ClientState.Connecting) clientState = Device.ClientState.Disconnecting;
                        break;
                }
            } else {
                // Any other status ends the attempt or the link: the gatt is closed, the state
                // returns to Ready and the listener gets Failed with the status in the message.
                String message = "Connect failed,status:" + status;
                Logger.printError(message);
                gatt.disconnect();
                gatt.close();
                gatt = null;
                setClientState(Device.ClientState.Ready);
                if(deviceListener != null) {
                    deviceListener.onResult(Code.Failed.getCode(),message);
                }
                handler.removeCallbacks(connectTimeoutRunnable);
            }
        }

        // The discovery status is not examined; discoverCharacteristics decides success from the
        // characteristics it finds.
        @Override
        public void onServicesDiscovered(BluetoothGatt mGatt,int status) {
            Logger.logInfo("onServicesDiscovered");
            try {
                discoverCharacteristics();
            } catch(JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt mGatt,final BluetoothGattCharacteristic characteristic) {
            // Each notification or indication value is appended whole, so the receive loops see a
            // frame as a list of such values.
            final byte[] values = characteristic.getValue();
            Logger.logInfo("蓝牙收数据：" + HexUtil.bytesToHex(values));
            receivedChunks.add(values);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt mGatt,BluetoothGattCharacteristic characteristic,int status) {
            super.onCharacteristicRead(mGatt,characteristic,status);
            // Read replies join the same list as notifications, which is how otaRequest sees its
            // read result.
            final byte[] data = characteristic.getValue();
            receivedChunks.add(data);
            Logger.logInfo("读:" + HexUtil.bytesToHex(data));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt mGatt,BluetoothGattCharacteristic characteristic,int status) {
            super.onCharacteristicWrite(mGatt,characteristic,status);
            // Each successful write sends the next queued chunk of writeData, so chunks go out
            // strictly one after another. A failed status stops the chain, and the remaining
            // chunks stay queued until the next writeData clears them.
            if(status == BluetoothGatt.GATT_SUCCESS) {
                Logger.logInfo("蓝牙发数据：" + HexUtil.bytesToHex(characteristic.getValue()));
                if(writeChunks.size() > 0) {
                    characteristic.setValue(writeChunks.poll());
                    gatt.writeCharacteristic(characteristic);
                }
            } else {
                Logger.printWarning("Send failed:" + status);
            }
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt,int rssi,int status) {
            super.onReadRemoteRssi(gatt,rssi,status);
            // RSSI values from describeCode polling and from getDeviceName reach the listener as
            // onStateChanged.
            if(deviceListener != null) deviceListener.onStateChanged(rssi);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, final BluetoothGattDescriptor descriptor, int status) {
            Logger.logInfo("onDescriptorWrite");
            synchronized(descriptorWrites) {
                // The head of the queue is the write that just completed. The loop then starts the
                // next one, dropping any the stack refuses, until one is in flight or the queue is
                // empty; the write status is not checked.
                descriptorWrites.poll();
                while(descriptorWrites.size() > 0 && !gatt.writeDescriptor(descriptorWrites.peek())) descriptorWrites.poll();
            }
        }
    };

    /**
     * Takes the same two steps as setIndicate but always writes the notification value to
     * descriptor 0x2902. False means the local enable failed, the characteristic has no such
     * descriptor, or the immediate descriptor write was refused.
     */
    public boolean setNotification(BluetoothGatt gatt,BluetoothGattCharacteristic characteristic,boolean enable) {
        Logger.logInfo("setCharacteristicNotification: " + characteristic.getUuid().toString() + ",enable = " + enable);
        if(!gatt.setCharacteristicNotification(characteristic,enable)) {
            Logger.printError("setCharacteristicNotification failure");
            return false;
        } else {
            UUID clientConfig = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(clientConfig);
            if(descriptor != null) {
                descriptor.setValue(enable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
                return queueDescriptorWrite(gatt,descriptor);
            }
            return false;
        }
    }

    /**
     * Starts a scan whose device list is reported after timeout ms. With an Activity set, both
     * location permissions must be granted first; otherwise they are requested with
     * locationRequestCode and GrantingLocationPermission is returned without scanning, so the
     * caller retries after the grant. A scan already running is first finished and reported, which
     * puts the state back to Ready. Returns NotReady unless the refreshed state is Ready, and
     * JsonException if the scan filters cannot be built.
     */
    @Override
    public Code getCode(long timeout) {
        if(this.activity != null) {
            if (PermissionChecker.checkSelfPermission(this.activity, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED
                    || PermissionChecker.checkSelfPermission(this.activity, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this.activity, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, this.locationRequestCode);
                return Code.GrantingLocationPermission;
            }
        }
        if (this.getClientState() == ClientState.Scanning) {
            this.finishScan();
        }
        Code ret;
        if (this.getClientState() == ClientState.Ready) {
            this.clientState = ClientState.Scanning;
            this.scannedDevices.clear();
            this.scanTimeoutRunnable = new ScanTimeoutTask();
            this.handler.postDelayed(this.scanTimeoutRunnable, timeout);
            if (this.scanStopRunnable != null) {
                // A stop left pending by an earlier scan is dropped, so only this scan's stop time
                // applies.
                this.handler.removeCallbacks(this.scanStopRunnable);
                this.scanStopRunnable = null;
            }
            this.scanStopRunnable = new Runnable() {
                @Override
                public void run() {
                    cancel();
                }
            };
            // The list is reported after timeout, but the radio runs for at least SCAN_PERIOD.
            // With timeout 5000, the list comes at 5 s and cancel stops scanning at 30 s; with
            // timeout 60000, both happen at 60 s.
            if (timeout < SCAN_PERIOD) this.handler.postDelayed(this.scanStopRunnable, SCAN_PERIOD);
            else this.handler.postDelayed(this.scanStopRunnable, timeout);

            try {
                // A running scan is reused unless it is older than the scan period or was stopped
                if (System.currentTimeMillis() - this.lastScanStartTime > SCAN_PERIOD || this.forceRestartScan) {
                    this.forceRestartScan = false;
                    // Results go to scanCallback. A reused scan keeps the filters it was started
                    // with.
                    this.adapter.getBluetoothLeScanner().startScan(this.buildScanFilters(), this.buildScanSettings(), this.scanCallback);
                    this.lastScanStartTime = System.currentTimeMillis();
                }

                ret = Code.Success;
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
                ret = Code.JsonException;
            }
        } else {
            ret = Code.NotReady;
        }
        return ret;
    }

    private class ScanTimeoutTask implements Runnable {
        private ScanTimeoutTask() {
        }

        @Override
        public void run() {
            finishScan();
        }
    }

    /**
     * Binds to the platform adapter and reads the JSON configuration. A null context returns
     * NullException. A missing BLE feature returns NotSupport, and a missing manager or adapter
     * returns Failed; these three cases also mark the state Unavailable. A non-empty s must hold
     * requestCodeOpenBluetooth, requestCodeLocationPermission, services and otaServices, or
     * JSONException is thrown after the keys read before the missing one have been applied. A null
     * or empty s keeps the earlier settings.
     */
    @Override
    public Code initialize(Context context, String s) throws JSONException {
        if (context == null) {
            Logger.printError("context is null");
            return Code.NullException;
        }
        if (!this.hasBluetoothLe(context)) {
            Logger.printError("Not have system feature FEATURE_BLUETOOTH_LE");
            this.setClientState(ClientState.Unavailable);
            return Code.NotSupport;
        }
        // The manager is looked up once and reused on later calls; the adapter is fetched on every
        // call.
        if (this.bluetoothManager == null) {
            this.bluetoothManager = (BluetoothManager)context.getSystemService(Context.BLUETOOTH_SERVICE);
            if (this.bluetoothManager == null) {
                Logger.printError("bluetoothManager is null");
                this.clientState = ClientState.Unavailable;
                return Code.Failed;
            }
        }
        this.adapter = this.bluetoothManager.getAdapter();
        if (this.adapter == null) {
            Logger.printError("bluetoothAdapter is null");
            this.clientState = ClientState.Unavailable;
            return Code.Failed;
        }
        this.context = context;
        this.scannedDevices.clear();
        if (s != null && s.length() > 0) {
            JSONObject request = new JSONObject(s);
            this.enableBluetoothRequestCode = request.getInt("requestCodeOpenBluetooth");
            this.locationRequestCode = request.getInt("requestCodeLocationPermission");
            this.services = request.getJSONArray("services");
            this.otaServices = request.getJSONArray("otaServices");
        }
        return Code.Success;
    }

    private String productName = "";
    @Override
    public Code connect(String productName,String s,boolean b) {
        // Stored before any check, whatever the outcome; isConnected and getAddress2 read it.
        this.productName = productName;
        switch (this.getClientState()) {
            case Unavailable:
                return Code.NotSupport;
            case NotReady:
                return Code.NotReady;
            case Connected:
                return Code.Success;
            case Disconnecting:
                return Code.NotReady;
            case Ready:
            default:
                this.writeNoResponseCharacteristic = null;
                this.writeCharacteristic = null;
                this.readCharacteristic = null;
                this.notifyCharacteristic = null;
                synchronized(this.descriptorWrites) {
                    this.descriptorWrites.clear();
                }
                // getRemoteDevice throws IllegalArgumentException for a string that is not a valid
                // Bluetooth address.
                BluetoothDevice device = this.adapter.getRemoteDevice(s);
                if (device != null) {
                    this.setClientState(ClientState.Connecting);
                    if (this.gatt != null) {
                        this.gatt.close();
                        this.gatt = null;
                    }
                    this.gatt = device.connectGatt(this.context,b,this.gattCallback,BluetoothDevice.TRANSPORT_LE);
                    this.gatt.requestConnectionPriority(1);
                    handler.postDelayed(this.connectTimeoutRunnable,3000);
                    return Code.Success;
                } else {
                    Logger.printError("Can't get remote bluetooth device");
                    return Code.Failed;
                }
        }
    }

    /**
     * Removes a pending connect timeout and only requests a disconnect; the STATE_DISCONNECTED
     * callback then closes the gatt, sets Ready and calls onComplete.
     */
    @Override
    public void release() {
        handler.removeCallbacks(this.connectTimeoutRunnable);
        if (this.gatt != null) {
            this.gatt.disconnect();
        }
    }

    @Override
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Ignores the value and clears receiving. A receiveData call on another thread then stops at
     * its next check, and writeOta returns CmdCanced.
     */
    @Override
    public void setMtu(int receivedBytes) {
        this.receiving = false;
    }

    @Override
    public void setDeviceListener(DeviceListener deviceListener) {
        this.deviceListener = deviceListener;
    }

    @Override
    public void setUpgradeListener(UpgradeListener upgradeListener) {

    }

    /**
     * Splits data into chunkSize pieces and writes the first. Example with chunkSize 20 and 50
     * bytes: pieces of 20, 20 and 10. receivedChunks is cleared first so that replies to an
     * earlier command are not taken for this one's. Returns without sending when no write
     * characteristic was found, and hands a refused first write to retryWrite. receiveData rejects
     * empty data before calling this.
     */
    public void writeData(byte[] data) {
        this.receivedChunks.clear();
        this.writeChunks.clear();
        int integer = data.length / this.chunkSize;
        int remainder = data.length % this.chunkSize;
        byte[] buffer;
        for(int i = 0;i < integer;i ++) {
            buffer = new byte[this.chunkSize];
            System.arraycopy(data,this.chunkSize * i,buffer,0,this.chunkSize);
            this.writeChunks.offer(buffer);
        }
        if(remainder > 0) {
            buffer = new byte[remainder];
            System.arraycopy(data,integer * this.chunkSize,buffer,0,remainder);
            this.writeChunks.offer(buffer);
        }
        BluetoothGattCharacteristic characteristic = null;
        // The characteristic with bit 0x04 (writeCharacteristic) is preferred over the one with
        // bit 0x08.
        if(this.writeCharacteristic != null) {
            characteristic = this.writeCharacteristic;
        } else if(this.writeNoResponseCharacteristic != null) {
            characteristic = this.writeNoResponseCharacteristic;
        } else {
            return;
        }
        // The remaining chunks are sent from onCharacteristicWrite
        buffer = this.writeChunks.poll();
        try {
            characteristic.setValue(buffer);
            boolean write = gatt.writeCharacteristic(characteristic);
            if(!write) this.retryWrite(characteristic);
        } catch (Exception ex) {
            Logger.printWarning("Send failed."+ex.getMessage());
            ex.printStackTrace();
        }
    }

    /**
     * Sends one request and waits on the calling thread for the reply in receivedChunks. With no
     * updater, the first chunks to arrive are returned. With an updater, its JSON answer steers
     * the wait: Complete returns the joined chunks, Cancel stops, Wait extends and trims,
     * CompleteWhenTimeout replaces the timeout and WriteAgain resends once. OTA requests go to
     * otaRequest instead. Returns null when not connected, for empty data, on cancellation through
     * setMtu, and on timeout, except that Upgrade returns whatever arrived.
     */
    @Override
    public byte[] receiveData(long timeout,final byte[] send, ReceiveStatusUpdater receiveStatusUpdater, ReceiveType receiveType) {
        if(!this.isConnectedState()) return null;
        this.receiving = true;
        if(send == null || send.length == 0) {
            Logger.printWarning("Send data is null");
            this.receiving = false;
            return null;
        }
        if(receiveType == ReceiveType.OTA) {
            byte[] result = this.otaRequest(timeout,send);
            this.receiving = false;
            return result;
        }

        byte[] result = null;
        this.writeData(send);

        long startTime = System.currentTimeMillis();
        boolean waiting = true, updatedReceiveAgain = false;
        int checkReceivedLength = 0;
        ReceiveStatusUpdater updater = receiveStatusUpdater;
        // Checks every 1 ms. The loop ends on timeout, on a result, on cancellation through
        // receiving, or when the link is lost.
        while(waiting && this.receiving && this.isConnectedState()) {
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
                Logger.printError(e.getMessage());
            }
            // Measured from startTime, which Wait resets, against a timeout that Wait and
            // CompleteWhenTimeout can change.
            if(System.currentTimeMillis() - startTime >= timeout) {
                Logger.printWarning("read timeout");
                if(receiveType == ReceiveType.Upgrade) result = this.concatChunks(this.receivedChunks);
                break;
            }
            // An externally raised flag ends the loop after this pass
            if(AppConfig.abortReceiveFlag == 1) {
                AppConfig.abortReceiveFlag = 0;
                // The single byte 0x01 is returned unless the updater replaces result later in the
                // same pass.
                result = new byte[]{0x01};
                waiting = false;
            }
            if(updater != null) {
                // Except for Upgrade, the updater runs only when new chunks arrived since its last
                // call; for Upgrade it runs on every 1 ms pass.
                if(receiveType != ReceiveType.Upgrade && receivedChunks.size() <= checkReceivedLength) continue;
                checkReceivedLength = receivedChunks.size();
                String jsonString = updater.updateReceiveStatus(receiveType,receivedChunks,null);
                if(jsonString != null && !jsonString.equals("")) {
                    try {
                        JSONObject jo = new JSONObject(jsonString);
                        int status = jo.getInt("status");
                        // The status becomes an index: 105 - 101 = 4 gives Complete, the fifth
                        // constant. Only statuses 101 to 107 map to a constant.
                        ReceiveStatus receiveStatus = ReceiveStatus.values()[(status - 101)];
                        switch(receiveStatus) {
                            case Cancel:
                                waiting = false;
                                break;
                            case Complete:
                                boolean isRemoveLast = false;
                                try {
                                    JSONObject jsonObject = new JSONObject(jsonString);
                                    // Only the presence of a boolean value is checked
                                    jsonObject.getBoolean("isRemoveLast");
                                    isRemoveLast = true;
                                } catch(JSONException jsonException) {}
                                if(isRemoveLast) {
                                    result = keepThroughPrompt(this.concatChunks(this.receivedChunks));
                                } else {
                                    result = this.concatChunks(this.receivedChunks);
                                }
                                waiting = false;
                                break;
                            // Adds waitTime to the timeout and restarts the clock, then may cut
                            // removeLength bytes at removeIndex out of the joined data, keeping
                            // the rest as at most two chunks. Example: 10 bytes with removeIndex 2
                            // and removeLength 3 keep bytes 0-1 and 5-9 as two chunks, and
                            // checkReceivedLength becomes 2. The cut happens only when both values
                            // are non-negative and their sum is positive and at most the data
                            // length. A missing key ends the case without restarting the clock,
                            // though waitTime may already have been added.
                            case Wait:
                                try {
                                    JSONObject jsonObject = jo.getJSONObject("object");
                                    timeout += jsonObject.getLong("waitTime");
                                    int removeIndex = jsonObject.getInt("removeIndex");
                                    int removeLength = jsonObject.getInt("removeLength");
                                    byte[] data = this.concatChunks(this.receivedChunks);
                                    if (removeIndex >= 0 && removeLength >= 0 && (removeLength+removeIndex) > 0 && (removeLength+removeIndex) <= data.length) {
                                        this.receivedChunks.clear();
                                        checkReceivedLength = this.receivedChunks.size();
                                        if(removeIndex > 0) {
                                            byte[] bytes = new byte[removeIndex];
                                            System.arraycopy(data,0,bytes,0,bytes.length);
                                            this.receivedChunks.add(bytes);
                                            checkReceivedLength = this.receivedChunks.size();
                                        }
                                        if(removeLength + removeIndex < data.length) {
                                            byte[] bytes = new byte[data.length - removeLength - removeIndex];
                                            System.arraycopy(data,removeLength + removeIndex,bytes,0,bytes.length);
                                            this.receivedChunks.add(bytes);
                                            checkReceivedLength = this.receivedChunks.size();
                                        }
                                    }
                                } catch(JSONException jsonException) {
                                    break;
                                }
                                startTime = System.currentTimeMillis();
                                break;
                            // Replaces timeout with any non-negative value, still counted from
                            // startTime, without ending the wait. The loop then stops at that time
                            // under the timeout rule, so only Upgrade returns data.
                            case CompleteWhenTimeout:
                                try {
                                    JSONObject jsonObject = new JSONObject(jsonString);
                                    long l = jsonObject.getLong("timeout");
                                    if(l >= 0) timeout = l;
                                    break;
                                } catch(JSONException jsonException) {
                                }
                                break;
                            case WriteAgain:
                                // Resends the request at most once per call. writeData clears
                                // receivedChunks, so checkReceivedLength restarts at 0.
                                if(updatedReceiveAgain) break;
                                this.writeData(send);
                                checkReceivedLength = 0;
                                updatedReceiveAgain = true;
                                break;
                        }
                    } catch(JSONException ex) {
                        Logger.printError(ex.getMessage());
                        ex.printStackTrace();
                        // A reply that is not valid JSON, or that lacks status, ends the whole
                        // wait loop, not just the switch.
                        break;
                    }
                } else {
                    Logger.logVerbose("jsonString:" + jsonString);
                }
            } else if(this.receivedChunks.size() > 0){
                result = this.concatChunks(this.receivedChunks);
                break;
            }
        }
        long endTime = System.currentTimeMillis();
        // onProgress gets the request, the start time (possibly reset by Wait), the result
        // (possibly null) and the end time.
        if(this.deviceListener != null) {
            this.deviceListener.onProgress(send,startTime,result,endTime);
        }
        this.receiving = false;
        return result;
    }

    /**
     * Lists bonded devices rather than scan results, as
     * {"status":0,"devices":[{"name":...,"deviceId":...}]}; org.json drops the name key when the
     * platform returns a null name. Needs the adapter set by initialize.
     */
    @Override
    public String getDeviceInfo() throws JSONException {
        Set<BluetoothDevice> bondedDevices = adapter.getBondedDevices();
        JSONArray jsonArray = new JSONArray();
        for(BluetoothDevice device : bondedDevices) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("name",device.getName());
            jsonObject.put("deviceId",device.getAddress());
            jsonArray.put(jsonObject);
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("status",Code.Success.getCode());
        jsonObject.put("devices",jsonArray);
        return jsonObject.toString();
    }

    /**
     * Applies to results that arrive after the call, including those of a scan already running.
     */
    @Override
    public void setScanMode2(int scanMode) {
        this.scanMode = scanMode;
    }

    /**
     * Returns the productName stored by the last connect call, or an empty string before any
     * connect.
     */
    @Override
    public String getAddress2() {
        return this.productName;
    }

    /**
     * Starts a thread that requests the remote RSSI every period ms, and each value reaches the
     * listener through onReadRemoteRssi. The thread ends when getFirmwareVersion clears
     * rssiPolling or when gatt becomes null. The method returns status Success even without a
     * connection.
     */
    @Override
    public String describeCode(final int period) {
        this.rssiPolling = true;
        this.rssiThread = new Thread(){
            @Override
            public void run() {
                super.run();
                while(rssiPolling) {
                    // A closed link ends polling: the continue goes straight to the loop check,
                    // which now fails.
                    if(gatt == null) {
                        rssiPolling = false;
                        if(rssiThread != null) {
                            rssiThread.interrupt();
                            rssiThread = null;
                        }
                        continue;
                    }
                    gatt.readRemoteRssi();
                    try {
                        Thread.sleep(period);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        this.rssiThread.start();
        return "{"+'"'+"status"+'"'+":"+ Code.Success.getCode()+"}";
    }

    /**
     * Requests one RSSI reading. The status tells only whether the request was accepted, Failed
     * when there is no gatt or the stack refuses; the value arrives later through onStateChanged.
     */
    @Override
    public String getDeviceName() {
        boolean b = false;
        if(gatt != null) b = gatt.readRemoteRssi();
        int statusCode;
        if(b) {
            statusCode = Code.Success.getCode();
        } else {
            statusCode = Code.Failed.getCode();
            Logger.printError("Get RSSI failed.");
        }
        return "{"+'"'+"status"+'"'+":"+statusCode+"}";
    }

    /**
     * Refreshes clientState from the platform on every read. The state becomes Unavailable without
     * the BLE feature, manager or adapter, and NotReady while the adapter is off. With the adapter
     * on, a state ordered before Ready becomes Ready, while Scanning, Connecting, Connected and
     * Disconnecting are kept. Turning the adapter off therefore replaces even Connected with
     * NotReady. Needs the context from initialize.
     */
    @Override
    public ClientState getClientState() {
        if(!this.hasBluetoothLe(context) || this.bluetoothManager == null) {
            this.setClientState(ClientState.Unavailable);
        } else {
            if(this.adapter != null) {
                if(this.adapter.isEnabled()) {
                    if(this.clientState.ordinal() < ClientState.Ready.ordinal()) this.setClientState(ClientState.Ready);
                } else {
                    this.setClientState(ClientState.NotReady);
                }
            } else {
                this.setClientState(ClientState.Unavailable);
            }
        }
        return this.clientState;
    }

    /**
     * True only when Connected and the productName given to connect is one of a fixed set of
     * names; a connected device under any other name reports false.
     */
    @Override
    public boolean isConnected() {
        return clientState == Device.ClientState.Connected && (productName.equals("Telmeno 3210") || productName.equals("3210") || productName.equals("Telmeno 3110") || productName.equals("3110") || productName.equals("ANCEL BD200") || productName.equals("ANCEL BD310") || productName.equals("BD200") || productName.equals("BD310") || productName.equals("DAS1026"));
    }

    /**
     * Leaves the link alone and asks the user to turn Bluetooth on through the system
     * REQUEST_ENABLE action. With an Activity, the answer comes back to it with
     * enableBluetoothRequestCode. Starting from a plain Context needs FLAG_ACTIVITY_NEW_TASK and
     * returns no answer.
     */
    @Override
    public void disconnect() {
        Intent intent;
        if(this.activity != null) {
            intent = new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE");
            this.activity.startActivityForResult(intent,this.enableBluetoothRequestCode);
        } else {
            intent = new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.context.startActivity(intent);
        }
    }

    /**
     * Scans through getCode with SCAN_PERIOD as the timeout, so the list is reported at 30 s, when
     * the radio also stops.
     */
    @Override
    public Code getStatus() {
        return this.getCode(SCAN_PERIOD);
    }

    /**
     * Stops the RSSI polling started by describeCode, and always returns status Success.
     */
    @Override
    public String getFirmwareVersion() {
        rssiPolling = false;
        if(rssiThread != null) {
            rssiThread.interrupt();
            rssiThread = null;
        }
        return "{"+'"'+"status"+'"'+":"+Code.Success.getCode()+"}";
    }

    /**
     * Stops the radio scan and makes the next getCode restart it, and drops the pending stop task.
     * The reported scan is left alone, so finishScan still runs at its timeout with the devices
     * found so far. Needs the adapter set by initialize.
     */
    @Override
    public void cancel() {
        this.forceRestartScan = true;
        if(this.adapter.getBluetoothLeScanner() != null) {
            this.adapter.getBluetoothLeScanner().stopScan(this.scanCallback);
        }

        if(this.scanStopRunnable != null) {
            this.handler.removeCallbacks(this.scanStopRunnable);
            this.scanStopRunnable = null;
        }
    }
}
