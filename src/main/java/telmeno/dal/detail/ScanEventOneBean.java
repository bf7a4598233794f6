/*
 * Holds a scan event result that reports several devices at once: an event number, a status code
 * and a list of device entries, each with a name and a device ID. Unlike ScanEventZeroBean, its
 * entries carry no rssi, and it holds a list rather than a single device. Setters return their
 * receiver for chaining.
 */
package telmeno.dal.detail;

import java.util.ArrayList;

public class ScanEventOneBean {
    private int event;
    private int status;
    private ArrayList<device> devices;

    public static class device{
        private String name;//设备名称
        private String deviceId;//设备ID

        public String getDeviceId() {
            return deviceId;
        }

        public String getName() {
            return name;
        }

        public device setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public device setName(String name) {
            this.name = name;
            return this;
        }
    }

    public ArrayList<device> getDevices() {
        return devices;
    }

    public int getEvent() {
        return event;
    }

    public int getStatus() {
        return status;
    }

    public ScanEventOneBean setDevices(ArrayList<device> devices) {
        this.devices = devices;
        return this;
    }

    public ScanEventOneBean setEvent(int event) {
        this.event = event;
        return this;
    }

    public ScanEventOneBean setStatus(int status) {
        this.status = status;
        return this;
    }
}
