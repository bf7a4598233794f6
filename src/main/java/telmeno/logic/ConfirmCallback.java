package telmeno.logic;

/**
 * Answer of the confirmation dialog shown by VehicleConnectionManager.showActionDialog: onResult(0)
 * when the user presses OK. Cancel reports nothing.
 */
public interface ConfirmCallback {

    void onResult(int result);
}
