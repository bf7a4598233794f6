/*
 * Carries the running figures of one device scan test in flat fields: the device id and a combined
 * name-and-id string, a count, average, minimum and current Rssi values, an error-minimum count
 * and a test state. Nothing here computes the average or the minimum. Whoever fills the bean
 * supplies each value through the chaining setters, and any field that is not set stays 0 or null.
 */
package com.telmeno.dal;

public class TestScanBean {

    /**
     * errMinCount : 0
     * deviceId : 设备ID
     * deviceNameAndId : 设备名字和ID
     * count : 总数
     * averageRssi : 平均值
     * minRssi : 最小
     * currentRssi : 当前的
     */

    private int errMinCount;
    private String deviceId;
    private String deviceNameAndId;
    private int count;
    private int averageRssi;
    private int minRssi;
    private int currentRssi;
    /**
     * testState is absent from the sample in the class comment, so a bean built from that shape
     * reports 0 until setTestState is called.
     */
    private int testState;


    public int getAverageRssi() {
        return averageRssi;
    }

    public int getCount() {
        return count;
    }

    public int getCurrentRssi() {
        return currentRssi;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceNameAndId() {
        return deviceNameAndId;
    }

    public int getErrMinCount() {
        return errMinCount;
    }

    public int getMinRssi() {
        return minRssi;
    }

    public int getTestState() {
        return testState;
    }

    public TestScanBean setAverageRssi(int averageRssi) {
        this.averageRssi = averageRssi;
        return this;
    }

    public TestScanBean setCount(int count) {
        this.count = count;
        return this;
    }

    public TestScanBean setCurrentRssi(int currentRssi) {
        this.currentRssi = currentRssi;
        return this;
    }

    public TestScanBean setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public TestScanBean setDeviceNameAndId(String deviceNameAndId) {
        this.deviceNameAndId = deviceNameAndId;
        return this;
    }

    public TestScanBean setErrMinCount(int errMinCount) {
        this.errMinCount = errMinCount;
        return this;
    }

    public TestScanBean setMinRssi(int minRssi) {
        this.minRssi = minRssi;
        return this;
    }

    public TestScanBean setTestState(int testState) {
        this.testState = testState;
        return this;
    }
}
