package telmeno.widget.util;

import android.content.Context;
import android.location.LocationManager;

/**
 * Whether the location service is on; BLE scanning needs it before Android 12.
 */
public class LocationUtil {

    public static boolean isLocationOn(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return false;
        }
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
