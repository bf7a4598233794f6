/*
 * Holds a scan event reply with a status, an event number and one device record made of a name and
 * a deviceId, matching the sample with event 0. Setters return this for chaining.
 */
package com.telmeno.dal.detail;

public class ScanEventZeroBean {

    /**
     * status : 1
     * event : 0
     * device : {"name":"FIT","deviceId":"00:11:22:33:44:55"}
     */

    private int status;
    private int event;
    /**
     * The field shares its name with its type device. Java keeps type and variable names apart, so
     * this compiles, and the same holds for the parameter of setDevice.
     */
    private device device;

    public device getDevice() {
        return device;
    }

    public int getEvent() {
        return event;
    }

    public int getStatus() {
        return status;
    }

    public ScanEventZeroBean setDevice(device device) {
        this.device = device;
        return this;
    }

    public ScanEventZeroBean setEvent(int event) {
        this.event = event;
        return this;
    }

    public ScanEventZeroBean setStatus(int status) {
        this.status = status;
        return this;
    }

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
