package telmeno.dal;

/**
 * Reply of the plain server commands (e.g. cmd 100, the verification code): the status and the
 * code the server sends back.
 */
public class NetBaseBean {
    private int status;
    private String code;

    public int getStatus() {
        return status;
    }

    public String getCode() {
        return code;
    }
}
