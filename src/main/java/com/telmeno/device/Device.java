/*
 * Defines the contract that each device transport implements: setup, scanning, connecting, request
 * and reply exchange, and state. Results come back through the Code and ClientState enums and JSON
 * strings. In receiveData, a ReceiveStatusUpdater judges the buffered reply and steers the wait
 * with ReceiveStatus values, and keepThroughPrompt is a shared helper for trimming replies.
 */
package com.telmeno.device;

import android.app.Activity;
import android.content.Context;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;

public abstract class Device {
    /**
     * Keeps the bytes up to and including the first 0D 3E (CR and '>'), or all of them without one.
     */
    protected static byte[] keepThroughPrompt(byte[] data) {
        // Example: 41 0D 3E 42 finds the pair at i = 1 and returns the first three bytes. An empty
        // or one-byte array is returned unchanged, as the same array.
        for (int i = 0; i + 1 < data.length; i++) {
            if (data[i] == 0x0D && data[i + 1] == 0x3E) {
                return Arrays.copyOf(data, i + 2);
            }
        }
        return data;
    }

    public abstract Code initialize(Context context, String data) throws JSONException;

    public abstract Code connect(String deviceId, String address, boolean autoConnect);

    public abstract void release();

    public abstract void setMtu(int mtu);

    public abstract void setActivity(Activity activity);

    public abstract void setUpgradeListener(Device.UpgradeListener listener);

    public abstract void setDeviceListener(DeviceListener callback);

    public abstract byte[] receiveData(long timeout, byte[] data, Device.ReceiveStatusUpdater updater, Device.ReceiveType type);


    public abstract String getDeviceInfo() throws JSONException;

    public abstract void setScanMode2(int value);

    public abstract String getAddress2();

    public abstract String describeCode(int value);

    public abstract String getDeviceName();

    public abstract Device.ClientState getClientState();

    public abstract boolean isConnected();

    public abstract String getFirmwareVersion();

    public abstract Device.Code getStatus();

    public abstract void disconnect();

    public abstract Device.Code getCode(long timeout);

    public abstract void cancel();

    /**
     * receiveData maps a status to a constant by subtracting 101 and indexing values(), so the
     * constants must keep this order with consecutive values from 101.
     */
    public enum ReceiveStatus {
        None(101),
        Receiving(102),
        Wait(103),
        WriteAgain(104),
        Complete(105),
        CompleteWhenTimeout(106),
        Cancel(107);

        private int value = 0;

        private ReceiveStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }

    public interface UpgradeListener {
        void onStart();

        void onResult(String result);

        void onComplete();

        void onCancel();

        void onError(int code, String message);
    }

    /**
     * Returns a JSON string whose status field holds a ReceiveStatus value, plus the fields that
     * status uses; a null or empty string lets the wait go on. receiveData passes null as the
     * third argument.
     */
    public interface ReceiveStatusUpdater {
        String updateReceiveStatus(ReceiveType type, List<byte[]> receiveBuffer, String chars);

    }

    public enum ReceiveType {
        Normal,
        Upgrade,
        KeepLink,
        OTA,
        ATMode;

        ReceiveType() {
        }
    }

    /**
     * Order matters: getClientState treats every state ordered before Ready as not yet ready.
     */
    public enum ClientState {
        Unknown,
        Unavailable,
        NotReady,
        Ready,
        Scanning,
        Connecting,
        Connected,
        Disconnecting;

        ClientState() {
        }
    }

    /**
     * Callers see the numbers from getCode, in listener results and JSON status fields; the
     * numbers are not contiguous.
     */
    public enum Code {
        Success(0),
        Failed(1),
        Timeout(2),
        ParamError(3),
        ValidateFailed(4),
        FileIsNull(5),
        NotExists(6),
        JsonException(7),
        ClassCastException(8),
        CmdCanced(9),
        NotSupport(10),
        NoData(11),
        Unavailable(12),
        NullException(13),
        GrantingLocationPermission(101),
        NotReady(102),
        NotPair(103),
        DeviceNotConnected(206);


        private int code = 0;

        private Code(int code) {
            this.code = code;
        }

        public int getCode() {
            return this.code;
        }
    }

}
