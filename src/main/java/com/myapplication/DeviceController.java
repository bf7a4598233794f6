/*
 * Declares, without implementing, the operations of a controller over a com.telmeno.device.Device.
 * These cover attaching the device, lifecycle and buffer calls, setup with an Android Context and
 * a string, and a long set of read, request and setting calls, many of which take a single String.
 * Every method returns void, so this contract reports results only through the nested
 * ResultListener that a caller registers with setResultListener.
 */
package com.myapplication;

import android.content.Context;

import com.telmeno.device.Device;

public abstract class DeviceController {

    /**
     * No other operation takes a Device, so this is the only place the contract passes one to the
     * controller.
     */
    public abstract void attachDevice(Device connection);

    public abstract void start();

    public abstract void pause();

    public abstract void resume();

    public abstract void stop();

    public abstract void flush();

    public abstract void reset();

    public abstract void release();

    public abstract void clearBuffer();

    public abstract void refresh();

    public abstract void poll();

    public abstract void open();

    public abstract void close();

    public abstract void init(Context context, String resId);

    /**
     * Carries results as an integer state paired with a string, since no declared operation
     * returns a value.
     */
    public interface ResultListener {
        void onResult(int state, String value);
    }

    public abstract void setResultListener(ResultListener resultListener);

    public abstract void updateFirmware(String value);

    public abstract void cancel();

    public abstract void setUnitStandard(String value);

    public abstract void requestStep21();

    public abstract void setSleepTime(String value);

    public abstract void requestStep28();

    public abstract void readCodesDefine(String value);

    public abstract void requestStep20();

    public abstract void readCodeDetail(String value);

    public abstract void readReadinessThisDrivingCycle();

    public abstract void readReadinessSinceDtcsCleared();

    public abstract void requestStep35();

    public abstract void readReadinessAll();

    public abstract void readTroubleCodes(String value);

    public abstract void startDataStream(String value);

    public abstract void readPids(String value);

    public abstract void readPid(String value);

    public abstract void requestTypedStep(String value);

    public abstract void requestStep22(String value);

    public abstract void readAllTroubleCodes(String value);

    public abstract void requestStep34(String value);

    public abstract void setLanguage(String value);

    public abstract void selectEcu(String value);

    public abstract void getFirmwareInfo(String value);
}
