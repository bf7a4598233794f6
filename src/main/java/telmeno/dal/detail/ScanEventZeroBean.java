/*
 * Holds a scan event result that reports one device: an event number, a status code and a single
 * device with rssi, name and device ID. Its nested device class shares its simple name with the
 * one in ScanEventOneBean, and the getter and setter here spell out ScanEventZeroBean.device.
 * Setters return their receiver for chaining.
 */
package telmeno.dal.detail;

public class ScanEventZeroBean {
    private int event;
    private int status;
    /**
     * Null until setDevice is called, so getDevice may return null.
     */
    private device device;

    public static class device{
        /**
         * Kept as a plain int with no range check.
         */
        private int rssi;
        private String name;//设备名称
        private String deviceId;//设备ID

        public String getDeviceId() {
            return deviceId;
        }

        public String getName() {
            return name;
        }

        public int getRssi() {
            return rssi;
        }

        public device setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public device setName(String name) {
            this.name = name;
            return this;
        }

        public device setRssi(int rssi) {
            this.rssi = rssi;
            return this;
        }
    }

    public ScanEventZeroBean.device getDevice() {
        return device;
    }

    public int getEvent() {
        return event;
    }

    public int getStatus() {
        return status;
    }

    public ScanEventZeroBean setDevice(ScanEventZeroBean.device device) {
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
}
