/*
 * Builds the SDK's startup configuration as a JSON string, passes it to the Telmeno singleton's
 * init and logs the returned string. The language comes from LocaleHelper, the unit standard from
 * AppSettings and the source field from AppConfig.sourceFlag (1 when set, otherwise 0). The log
 * level is set to 0 before anything else. MainApplication.onCreate calls init once, before it
 * attaches listeners to DiagnosisDataManager's Telmeno instance.
 */
package telmeno.logic;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import telmeno.config.AppConfig;
import telmeno.config.SdkConfig;
import telmeno.widget.util.LocaleHelper;
import telmeno.widget.util.LogUtils;

import com.telmeno.sdk.Telmeno;

import org.json.JSONException;
import org.json.JSONObject;

public class TelmenoManager {
    private SdkConfig config;
    private Telmeno sdk;

    /**
     * Tests FLAG_DEBUGGABLE in the application info; any exception yields false.
     */
    private boolean isDebuggable(Context context) {
        boolean debuggable = false;
        try {
            debuggable = (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
        } catch (Exception ignored) {
        }
        return debuggable;
    }

    public Telmeno getSdk() {
        return sdk;
    }

    public void init(Application context) {
        LogUtils.setLogLevel(0);

        config = new SdkConfig();
        config.load();

        sdk = Telmeno.getInstance();
        // If building the JSON throws, configJson stays null and init is still called, with null.
        String configJson = null;
        try {
            JSONObject configObj = new JSONObject();
            configObj.put("communication_mode", 2);
            configObj.put("token", "YOUR_TELMENO_SDK_TOKEN");
            configObj.put("language", LocaleHelper.getLanguageCode(context));
            configObj.put("unitStandard", AppSettings.getEffectiveUnitStandard(context));
            configObj.put("requestCodeOpenBluetooth", 100);
            configObj.put("requestCodeLocationPermission", 101);
            if (isDebuggable(context)) {
                configObj.put("logIsEncrypt", 0);//日志是否加密，0：不加密，1：加密
            } else {
                configObj.put("logIsEncrypt", 0);//日志是否加密，0：不加密，1：加密
            }

            if (AppConfig.sourceFlag) {
                configObj.put("source", 1);
            } else {
                configObj.put("source", 0);
            }

            configJson = configObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The result string is only logged here and is not checked.
        String initialized = sdk.init(context, configJson);
        LogUtils.logInfo("Telmeno init:" + initialized);
        LogUtils.logDebug("Telmeno init:" + initialized);

    }
}
