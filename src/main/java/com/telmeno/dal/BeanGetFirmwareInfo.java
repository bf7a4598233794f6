package com.telmeno.dal;

/**
 * Pairs a status code with a version string that stays null until setVersion is called; setters
 * return this for chaining.
 */
public class BeanGetFirmwareInfo {
    private int status;
    private String version;

    public int getStatus() {
        return this.status;
    }

    public String getVersion() {
        return this.version;
    }

    public BeanGetFirmwareInfo setStatus( int status) {
        this.status = status;
        return this;
    }

    public BeanGetFirmwareInfo setVersion( String version) {
        this.version = version;
        return this;
    }
}
