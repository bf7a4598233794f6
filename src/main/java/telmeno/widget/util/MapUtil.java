package telmeno.widget.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Opens the app's page in an app market (Google Play, or the phone's own market in China).
 */
public class MapUtil {

    private static final String GOOGLE_PLAY_PACKAGE = "com.android.vending";

    public static boolean hasGooglePlay(Context context) {
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed,
            // which is the only way to reach false.
            context.getPackageManager().getPackageInfo(GOOGLE_PLAY_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openGooglePlay(Context context) {
        Intent intent = marketIntent(context);
        // Pinning the package means only that store may resolve the intent; when it is absent,
        // startActivity throws rather than another market taking over.
        intent.setPackage(GOOGLE_PLAY_PACKAGE);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtils.logDebug("no Google Play: " + e);
        }
    }

    public static void openDomesticMarket(Context context) {
        try {
            context.startActivity(marketIntent(context));
        } catch (ActivityNotFoundException e) {
            LogUtils.logDebug("no app market: " + e);
        }
    }

    private static Intent marketIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        // NEW_TASK lets startActivity work when the context is not an Activity, such as an
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
