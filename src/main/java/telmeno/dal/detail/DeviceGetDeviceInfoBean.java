/*
 * Holds one device-information result: module, serial number, firmware version, voltage and a
 * status code. Its setters return void, so values are set in separate calls rather than chained;
 * module has neither getter nor setter here.
 */
package telmeno.dal.detail;

/** 获取设备信息的bean */
public class  DeviceGetDeviceInfoBean {
    private String module ;
    private String sn ;
    private String firmwareVersion ;
    private double voltage ;//电压
    private int status ;

    public String getFirmwareVersion () {
        return firmwareVersion ;
    }

    public String getSn () {
        return sn ;
    }

    public int getStatus () {
        return status ;
    }

    public double getVoltage () {
        return voltage ;
    }

    public void setFirmwareVersion (String firmwareVersion) {
        this.firmwareVersion = firmwareVersion ;
    }

    public void setSn (String sn) {
        this.sn = sn ;
    }

    public void setStatus (int status) {
        this.status = status ;
    }

    public void setVoltage (double voltage) {
        this.voltage = voltage ;
    }
}
