/*
 * Wraps a native diagnostic library loaded under the name "telmeno" and bridges it to the app. The
 * app turns a JSON init object into a native config string and calls initialize(), then sends
 * requests through run() or appCallC(). The native side calls back into cCallApp/cppCallApp, which
 * forward to the OnCLibraryListener. Device receive-status callbacks are joined into one byte
 * array and handed to the native updateReceiveStatus. The initialized flag is set by init() and
 * cleared only by uninit(); stop() leaves it set.
 */
package com.telmeno.clibrary;

import com.telmeno.device.Device;
import com.telmeno.sdk.TelmenoManager;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CLibrary implements Device.ReceiveStatusUpdater {

    public static final int GLOBAL_SET_LAUNGUAGE = 0x67;
    public static final int GLOBAL_SET_UNITTYPE = 0x6d;
    public static final int GLOBAL_FEEDBACK_UIDATA = 0x6e;

    //加载C库
    static {
        // Runs once when the class is loaded, so every native method below can resolve. A missing
        // library makes class loading fail with UnsatisfiedLinkError.
        System.loadLibrary("telmeno");
    }

    /**
     * 设置Log监听
     */
    public static void setOnCLibraryLogListener(OnCLibraryLogListener listener) {
        // Stored in a static field, so one listener is shared by all instances.
        logListener = listener;
    }

    public interface OnCLibraryListener {
        String onRequestFromCLibrary(String request);

        String onRequestAdvanceFeaturesFromCLibrary(int command, String request);
    }

    public interface OnCLibraryLogListener {
        void onLog(char level, String tag, String content);
    }

    public native String initialize(String config, String soPath);

    public native String run(String json);

    public native String deInitialize();

    public native String uninitialize();

    public native String setupAdvancedFeatures(String intent);

    public native String unsetupAdvancedFeatures();

    public native String appCallC(int command, String request, OnCLibraryListener listener);

    public native String updateReceiveStatus(int command, byte[] data, String info);

    /**
     * 设置Log等级
     */
    public static native void setLogDebug(boolean debug);

    public static native void setLogTag(String tag);

    public static native void print(char level, String tag, int debug, String message);

    public static native void setLogListener(OnCLibraryLogListener listener);

    public static native String bytesToHexString(byte[] src);

    public static native byte[] hexStringToBytes(String hex);


    private static OnCLibraryLogListener logListener;
    private OnCLibraryListener listener;

    /**
     * Read by callers to decide whether native requests may be sent; set before the native
     * initialize() returns, whatever that result is.
     */
    private boolean initialized = false;

    public CLibrary() {

    }

    // Called from native code
    public String cCallApp(String request) {
        if (listener != null) {
            return listener.onRequestFromCLibrary(request);
        }
        return null;
    }

    /**
     * Same contract as cCallApp, but for commands carrying an integer code; returns null when no
     * listener is set.
     */
    public String cppCallApp(int command, String request) {
        if (listener != null) {
            return listener.onRequestAdvanceFeaturesFromCLibrary(command, request);
        }
        return null;
    }

    /**
     * The keys file, language, unittype, so, funtype and product are required: getString/getInt
     * throw JSONException if any is missing. "so" is passed as a separate argument and is not
     * copied into the config string.
     */
    public String init(JSONObject init) throws JSONException {
        setOnCLibraryListener(listener);
        String carName = init.getString("file");
        int language = init.getInt("language");
        int unitType = init.getInt("unittype");
        String soPath = init.getString("so");
        int funType = init.getInt("funtype");
        String product = init.getString("product");
        int isReadVin = 0;
        String vin = "";
        try {
            // If IsReadVin is read but VIN is missing, the catch leaves isReadVin set and vin
            // empty, so a VIN key with an empty value is still sent when isReadVin is 1.
            isReadVin = init.getInt("IsReadVin");
            vin = init.getString("VIN");
        } catch (Exception e) {
            // optional fields
        }
        // The config carries the converted code, not the app code; e.g. app language 3 is sent as
        // 5.
        int language1 = toNativeLanguage(language);
        JSONObject json = new JSONObject();
        json.put("file", carName);
        json.put("language", language1);
        json.put("unittype", unitType);
        json.put("funtype", funType);

        // Only products named "Telmeno 3310" or "3310" get a product key. Native language 1,
        // which comes from app code 16, selects "3310"; every other language selects "3310EN".
        if (product.equals("Telmeno 3310") || product.equals("3310")) {
            if ((language1) == 1) { // cn
                json.put("product", "3310");
            } else { // en
                json.put("product", "3310EN");
            }
        }
        if (isReadVin == 1) {
            json.put("IsReadVin", isReadVin);
            json.put("VIN", vin);
        }

        String config = json.toString();
        initialized = true;
        return initialize(config, soPath);
    }

    /**
     * Maps app language codes to native codes through a fixed table; codes not listed, such as 13,
     * 14 or 0, fall through to 3.
     */
    private int toNativeLanguage(int language) {
        switch (language) {
            case 1:
                return 2;
            case 2:
                return 4;
            case 3:
                return 5;
            case 4:
                return 6;
            case 5:
                return 7;
            case 6:
                return 8;
            case 7:
                return 10;
            case 8:
                return 11;
            case 9:
                return 12;
            case 10:
                return 13;
            case 11:
                return 14;
            case 12:
                return 15;
            case 15:
                return 18;
            case 16:
                return 1;
            case 17:
                return 9;
            case 18:
                return 19;
            default:
                break;
        }
        return 3;
    }

    /**
     * 返回初始化状态
     */
    public boolean isInitialized() {
        return initialized;
    }

    /**
     * 发送/接收报文
     *
     * @param message 发送报文
     * @return 返回报文
     */
    public byte[] sendAndRead(byte[] message, double timeout, int mode) {
        // Timeout is given in seconds and rounded to milliseconds, e.g. 1.5 becomes 1500.
        long millisecond = Math.round(timeout * 1000);
        // mode indexes the enum's declaration order; a value outside that range throws
        // ArrayIndexOutOfBoundsException.
        Device.ReceiveType type = Device.ReceiveType.values()[mode];
        byte[] data = TelmenoManager.getInstance().getDevice().receiveData(millisecond, message, this, type);
        // Callers always get a non-null array; an empty one means nothing was received.
        if (data == null) {
            return new byte[0];
        }
        return data;
    }

    /**
     * 设置CLibrary Listener
     */
    public void setOnCLibraryListener(OnCLibraryListener listener) {
        this.listener = listener;
    }

    public String stop() {
        return deInitialize();
    }

    /**
     * Unlike stop(), this clears the initialized flag after the native call, so later
     * isInitialized() checks fail.
     */
    public String uninit() {
        String result = uninitialize();
        initialized = false;
        return result;
    }

    @Override
    public String updateReceiveStatus(Device.ReceiveType type, List<byte[]> array, String json) {
        try {
            // Locks the list while it is summed and copied, so a writer that locks the same list
            // cannot change it between the two passes.
            synchronized (array) {
                int length = 0;
                for (byte[] data : array) {
                    length += data.length;
                }

                // Two passes: the first sizes the buffer, the second copies the parts in list
                // order; e.g. parts of 3 and 2 bytes give a 5-byte array.
                byte[] data = new byte[length];
                int start = 0;
                for (byte[] part : array) {
                    System.arraycopy(part, 0, data, start, part.length);
                    start += part.length;
                }

                // The receive type is sent as its ordinal, the same encoding sendAndRead accepts
                // as mode.
                return updateReceiveStatus(type.ordinal(), data, json);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
