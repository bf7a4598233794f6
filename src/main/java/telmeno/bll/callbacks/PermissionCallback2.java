package telmeno.bll.callbacks;

/**
 * Contract that supplies error text for a failed permission request.
 */
public interface PermissionCallback2 {

    /**
     * Maps a permission request code to its error message.
     */
    public abstract String getErrorMessage(int permissionRequestCode);

}
