/*
 * Notch detection in two halves: isNotchScreen only reads the stored boolean preference, while
 * each static probe tests one sign of a notch and turns every failure into false or 0. A caller
 * can therefore run the probes in any order and combine their results. Probes that need classes
 * outside the public SDK load them through the context's class loader and call them by reflection.
 */
package telmeno.widget.util;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import app.diag.decode.PrefsUtil;

import java.lang.reflect.Method;

/**
 * Notch (display cutout) detection. BaseActivity runs the checks once and stores the answer in
 * the "isHasNotchScreen" preference, which isNotchScreen reads. Below API 28 there is no cutout
 * API, so the vendors' own marks are probed.
 */
public class NotchUtil {

    public static boolean isNotchScreen(Context context) {
        // Returns false until the preference has been written, because false is the default passed
        // in.
        return (boolean) PrefsUtil.getPref(context, "isHasNotchScreen", false);
    }

    /**
     * A system property as an int (e.g. "ro.miui.notch"), 0 when absent or unreadable.
     */
    public static int getSystemPropertyInt(String key, Context context) {
        try {
            // SystemProperties is not in the public SDK, so it is looked up by name; any
            // reflection failure falls to the catch and yields 0.
            Class<?> cls = context.getClassLoader().loadClass("android.os.SystemProperties");
            Method getInt = cls.getMethod("getInt", String.class, int.class);
            // A key that is not set gives the 0 passed as default, so an unset key and a failed
            // read look the same.
            return (Integer) getInt.invoke(null, key, 0);
        } catch (Exception e) {
            return 0;
        }
    }

    /** OPPO marks a notch as a system feature. */
    public static boolean hasNotchByFeature(Context context) {
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    /** The platform's built-in cutout path, set on devices with a notch. */
    public static boolean hasNotchByResource(Context context) {
        // getIdentifier returns 0 when the platform has no such resource, which short-circuits
        // before getString.
        int id = context.getResources().getIdentifier("config_mainBuiltInDisplayCutout", "string", "android");
        return id > 0 && !TextUtils.isEmpty(context.getResources().getString(id));
    }

    /** Huawei's HwNotchSizeUtil.hasNotchInScreen. */
    public static boolean hasNotchByReflection(Context context) {
        try {
            Class<?> cls = context.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method m = cls.getMethod("hasNotchInScreen");
            return (Boolean) m.invoke(null);
        } catch (Exception e) {
            return false;
        }
    }

    /** Devices that let the user hide the notch keep that choice in a global setting. */
    public static boolean hasNotchBySettings(Context context) {
        try {
            // Only the setting's presence counts: getInt without a default throws when the setting
            // is missing, and the value read is ignored, so a stored 0 still returns true.
            Settings.Global.getInt(context.getContentResolver(), "force_black");
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** vivo's FtFeature.isFeatureSupport(0x20). */
    public static boolean hasNotchByVendorApi(Context context) {
        try {
            Class<?> cls = context.getClassLoader().loadClass("android.util.FtFeature");
            Method m = cls.getMethod("isFeatureSupport", int.class);
            return (Boolean) m.invoke(null, 0x20);
        } catch (Exception e) {
            return false;
        }
    }
}
