/*
 * Holds a version reply: a status, a version string such as "0.1" and an integer versionCode such
 * as 100. The two are stored independently, and nothing checks that they agree.
 */
package com.telmeno.dal.detail;

public class SDKVersionBean {

    /**
     * status : 1
     * version : 0.1
     * versionCode : 100
     */

    private int status;
    private String version;
    private int versionCode;

    public int getStatus() {
        return status;
    }

    public String getVersion() {
        return version;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public SDKVersionBean setStatus(int status) {
        this.status = status;
        return this;
    }

    public SDKVersionBean setVersion(String version) {
        this.version = version;
        return this;
    }

    public SDKVersionBean setVersionCode(int versionCode) {
        this.versionCode = versionCode;
        return this;
    }
}
