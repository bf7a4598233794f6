/*
 * Read-only pair of an info string and an integer status.
 */
package telmeno.dal;

public class HideInfoBean {

    private String info;
    private int status;

    public String getInfo() {
        return info;
    }

    public int getStatus() {
        return status;
    }
}
