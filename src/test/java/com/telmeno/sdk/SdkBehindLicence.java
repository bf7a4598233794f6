package com.telmeno.sdk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.telmeno.clibrary.DiagController;
import com.telmeno.device.Device;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The SDK as TelmenoManager.init leaves it after a passed licence check. The check itself
 * (APLibrary.checkV2) always refuses, so the SDK's own classes are set up here the way init goes on
 * after a pass: its device made by its initDevice (DeviceFactory type 2 with the BLE services) and a
 * DiagController on that device with the manager's callback. Results posted to the listeners are
 * collected; {@link #await} idles the main looper until one arrives.
 */
final class SdkBehindLicence {

    static final String INIT = "{\"communication_mode\":2,\"token\":\"YOUR_TELMENO_SDK_TOKEN\",\"language\":0,"
            + "\"unitStandard\":0,\"requestCodeOpenBluetooth\":100,\"requestCodeLocationPermission\":101,"
            + "\"logIsEncrypt\":0,\"source\":0}";

    final TelmenoManager manager;
    final String initAnswer;
    private final List<Object[]> results = new ArrayList<>();

    private SdkBehindLicence(TelmenoManager manager, String initAnswer) {
        this.manager = manager;
        this.initAnswer = initAnswer;
        manager.addListener(new Telmeno.OnTelmenoListener() {
            @Override
            public String onResponse(int cmd, String json) {
                synchronized (results) {
                    results.add(new Object[]{cmd, json});
                }
                return null;
            }
        });
    }

    static SdkBehindLicence start(Context context) throws Exception {
        TelmenoManager manager = new TelmenoManager();
        SdkBehindLicence sdk = new SdkBehindLicence(manager, manager.init(context, INIT));
        Method initDevice = TelmenoManager.class.getDeclaredMethod("initDevice", Context.class, int.class, int.class, int.class);
        initDevice.setAccessible(true);
        int code = (int) initDevice.invoke(manager, context, 2, 100, 101);
        if (code != 0) fail("initDevice answered " + code);
        DiagController core = new DiagController();
        core.setContext(context);
        core.setLanguageAndUnit(0, 0);
        core.setDevice(manager.getDevice());
        core.setCallback((DiagController.RequestCallback) field("coreCallback").get(manager));
        core.setObbMode(0);
        field("core").set(null, core);
        field("initialized").set(manager, true);
        return sdk;
    }

    static TelmenoManager refusedManager(Context context, String[] answer) {
        TelmenoManager manager = new TelmenoManager();
        answer[0] = manager.init(context, INIT);
        return manager;
    }

    private static Field field(String name) throws NoSuchFieldException {
        Field f = TelmenoManager.class.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    Device device() {
        return manager.getDevice();
    }

    String run(int cmd, String json) {
        return manager.sendCommand(cmd, json);
    }

    /**
     * The next result of cmd not yet taken, waiting up to timeoutMs (main looper time and real
     * time, as the session works on its own thread).
     */
    JSONObject await(int cmd, long timeoutMs) throws Exception {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            synchronized (results) {
                for (int i = 0; i < results.size(); i++) {
                    if ((int) results.get(i)[0] == cmd) {
                        String json = (String) results.remove(i)[1];
                        return new JSONObject(json);
                    }
                }
            }
            if (System.currentTimeMillis() > end) fail("no result " + cmd + " in " + timeoutMs + " ms; got " + taken());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    /**
     * The results of cmd that arrived so far, without waiting.
     */
    List<JSONObject> drain(int cmd) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        List<JSONObject> out = new ArrayList<>();
        synchronized (results) {
            for (int i = 0; i < results.size(); i++) {
                if ((int) results.get(i)[0] == cmd) {
                    out.add(new JSONObject((String) results.remove(i)[1]));
                    i--;
                }
            }
        }
        return out;
    }

    private String taken() {
        StringBuilder s = new StringBuilder();
        synchronized (results) {
            for (Object[] r : results) s.append(r[0]).append(' ');
        }
        return s.toString();
    }
}
