/*
 * Compares dotted numeric version strings, and reads the installed package's versionCode and
 * versionName with fallbacks when the package lookup fails.
 */
package telmeno.widget.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class VersionUtil {
    public static int compareVersion(String version1, String version2) {
        try {
            if (version1.equals(version2)) {
                return 0;
            }

            String[] version1Array = version1.split("\\.");
            String[] version2Array = version2.split("\\.");
            int diff = 0;
            // Segments are compared pairwise up to the shorter length, and the first differing
            // pair decides, so 1.2 against 1.10 gives -1.
            int commonIndex = Math.min(version1Array.length, version2Array.length);

            for (int i = 0; i < commonIndex; i++) {
                diff = Integer.parseInt(version1Array[i]) - Integer.parseInt(version2Array[i]);
                if (diff != 0) {
                    break;
                }
            }

            // With a matching common prefix, the longer string wins only if one of its extra
            // segments is above zero, so 1.0 and 1 compare equal.
            if (diff == 0) {
                for (int i = commonIndex; i < version1Array.length; i++) {
                    if (Integer.parseInt(version1Array[i]) > 0) {
                        return 1;
                    }
                }

                for (int i = commonIndex; i < version2Array.length; i++) {
                    if (Integer.parseInt(version2Array[i]) > 0) {
                        return -1;
                    }
                }

                return 0;
            } else {
                return diff > 0 ? 1 : -1;
            }
        } catch (Exception ex) {
            // A null argument or a non-numeric segment lands here and reports the versions as
            // equal.
            return 0;
        }
    }

    public static int getVersionCode(Context context) {
        int iVersionCode = 0;
        try {
            PackageInfo pi = context.getApplicationContext().getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            // Stays 0 if the package is not found.
            iVersionCode = pi.versionCode;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return iVersionCode;
    }

    public static String getVersionName(Context context) {
        // Starts empty so a failed lookup returns an empty string.
        String versionName = "";
        try {
            PackageInfo pi = context.getApplicationContext().getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }
}
