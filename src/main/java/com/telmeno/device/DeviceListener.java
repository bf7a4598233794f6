/*
 * Base callback class whose every method is an empty no-op, so a subclass overrides only the
 * events it needs.
 */
package com.telmeno.device;

public abstract class DeviceListener {
    public void onConnected() {

    }
    public void onStateChanged(int state) {

    }
    public void onResult(int cmd, String data) {

    }

    public void onData(String data) {

    }

    public void onProgress(byte[] packet, long index, byte[] totalBytes, long totalLength) {

    }

    public void onComplete() {

    }

    public void onProgress(String json) {

    }
}
