package telmeno.bll.callbacks;

/**
 * Receives the outcome of a permission request made through PermissionManager.
 */
public interface PermissionCallback2 {

    /**
     * Called with the outcome of the request: 0 all granted, 1 the dialog was closed, 2 denied, 3 failed.
     * The returned value is not used.
     */
    public abstract String onPermissionState(int state);

}
