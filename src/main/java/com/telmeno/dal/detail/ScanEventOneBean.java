/*
 * Holds a scan event reply that carries a status, an event number and a list of devices, each with
 * a name and a deviceId. The sample shows event 1 with a list, whereas ScanEventZeroBean carries a
 * single device. Setters return this for chaining.
 */
package com.telmeno.dal.detail;

import java.util.ArrayList;

public class ScanEventOneBean {

    /**
     * status : 1
     * event : 1
     * devices : [{"name":"FIT","deviceId":"00:11:22:33:44:55"}]
     */

    private int status;
    private int event;
    private ArrayList<device> devices;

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

    /**
     * The lowercase class name device is used as it stands; it is a separate type from
     * ScanEventZeroBean.device.
     */
    public static class device {
        /**
         * name : FIT
         * deviceId : 00:11:22:33:44:55
         */

        private String name;
        private String deviceId;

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
}
