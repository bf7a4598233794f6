/*
 * Holds an SDK version result: a status code, the version as text and a separate int versionCode.
 * Setters return their receiver, so all three can be filled in one chained call.
 */
package telmeno.dal.detail;

/** 获取 SDK 版本号的bean */
public class SDKVersionBean {
    private int status ;
    private String version ;
    private int versionCode ;

    public int getStatus () {
        return status ;
    }

    public String getVersion () {
        return version ;
    }

    public int getVersionCode () {
        return versionCode ;
    }

    public SDKVersionBean setStatus (int status) {
        this.status = status ;
        return this;
    }

    public SDKVersionBean setVersion (String version) {
        this.version = version ;
        return this;
    }

    public SDKVersionBean setVersionCode (int versionCode) {
        this.versionCode = versionCode ;
        return this;
    }


}
