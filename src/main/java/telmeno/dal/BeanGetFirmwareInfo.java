/*
 * Holds a status code and a version string; each setter returns the same instance, so calls can be
 * chained as setStatus(0).setVersion(v).
 */
package telmeno.dal;

public class BeanGetFirmwareInfo {

    private int status;
    private String version;

    public int getStatus() {
        return status;
    }

    public BeanGetFirmwareInfo setStatus(int status) {
        this.status = status;
        return this;
    }

    public String getVersion() {
        return version;
    }

    public BeanGetFirmwareInfo setVersion(String version) {
        this.version = version;
        return this;
    }
}
