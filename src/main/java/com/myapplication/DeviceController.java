package com.myapplication;

import android.content.Context;

import com.telmeno.device.Device;

/**
 * Defines no state or behaviour; each subclass supplies the lifecycle calls, the status and
 * message callbacks, and result delivery.
 */
public abstract class DeviceController {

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

    /**
     * The resource id is passed as a String, not an int.
     */
    public abstract void init(Context context, String resId);

    /**
     * Single callback carrying an integer state and a string value; registered through
     * setResultListener.
     */
    public interface ResultListener {
        void onResult(int state, String value);
    }

    public abstract void setResultListener(ResultListener resultListener);

    public abstract void onStatusA(String value);

    public abstract void onStatusB();

    public abstract void onStatusC(String value);

    public abstract void onStatusD();

    public abstract void onStatusE(String value);

    public abstract void onStatusF();

    public abstract void onStatusG(String value);

    public abstract void onStatusH();

    public abstract void onStatusI(String value);

    public abstract void onStatusJ();

    public abstract void onStatusK();

    public abstract void onStatusL();

    public abstract void onStatusM();

    /**
     * Every message callback takes a single string value.
     */
    public abstract void onMessageE(String value);

    public abstract void onMessageG(String value);

    public abstract void onMessageI(String value);

    public abstract void onMessageK(String value);

    public abstract void onMessageM(String value);

    public abstract void onMessageO(String value);

    public abstract void onMessageQ(String value);

    public abstract void onMessageS(String value);

    public abstract void onMessageU(String value);

    public abstract void onMessageW(String value);

    public abstract void onMessageY(String value);
}
