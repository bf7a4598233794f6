/*
 * Carries a status code and two voltage readings, the current one and a minimum, each a double
 * that reads 0.0 until set; setters return this so they can be chained.
 */
package com.telmeno.dal;

public class BatteryValueBean {

    private int status;
    private double voltage;
    private double minVoltage;

    public int getStatus() {
        return this.status;
    }

    public double getVoltage() {
        return this.voltage;
    }

    public double getMinVoltage() {
        return this.minVoltage;
    }

    public BatteryValueBean setStatus( int status) {
        this.status = status;
        return this;
    }

    public BatteryValueBean setVoltage( double voltage) {
        this.voltage = voltage;
        return this;
    }

    public BatteryValueBean setMinVoltage( double minVoltage) {
        this.minVoltage = minVoltage;
        return this;
    }
}
