/*
 * Holds one response with a status code, a message, a firmware version, sn and vin strings and a
 * list of EcuBean entries, each carrying engine and gearbox integers. It has only getters and
 * setters and no logic of its own.
 */
package telmeno.dal;

import java.util.List;

public class SdkReceiveBean {
    private String firmwareVersion;
    private String message;
    private String sn;
    /**
     * A primitive int, so it reads 0 when never set.
     */
    private int status;
    private String vin;
    /**
     * Null until setEcu is called.
     */
    private List<EcuBean> ecu;

    public List<EcuBean> getEcu() {
        return ecu;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public String getMessage() {
        return message;
    }

    public String getSn() {
        return sn;
    }

    public int getStatus() {
        return status;
    }

    public String getVin() {
        return vin;
    }

    public void setEcu(List<EcuBean> ecu) {
        this.ecu = ecu;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    /**
     * Its two ints have no getters or setters in this class.
     */
    public static class EcuBean {
        private int engine;
        private int gearbox;
    }
}
