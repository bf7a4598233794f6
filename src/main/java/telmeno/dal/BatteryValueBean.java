/*
 * Carries a current voltage, a minimum voltage and a status code, with chainable setters. The
 * values are primitives, so unset ones read as 0 rather than null.
 */
package telmeno.dal;

public class BatteryValueBean {
    private double voltage;
    private double minVoltage;
    private int status;

    public double getMinVoltage() {
        return minVoltage;
    }

    public int getStatus() {
        return status;
    }

    public double getVoltage() {
        return voltage;
    }

    public BatteryValueBean setMinVoltage(double minVoltage) {
        this.minVoltage = minVoltage;
        return this;
    }

    public BatteryValueBean setStatus(int status) {
        this.status = status;
        return this;
    }

    public BatteryValueBean setVoltage(double voltage) {
        this.voltage = voltage;
        return this;
    }

}
