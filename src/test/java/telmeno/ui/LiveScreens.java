package telmeno.ui;

import android.app.Application;
import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.telmeno.sdk.Telmeno;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import app.diag.decode.PrefsUtil;
import telmeno.logic.DataInitializer;
import telmeno.logic.DiagnosisDataManager;
import telmeno.server.TestApp;

/**
 * What the dashboard, live-data, performance and trip screen tests share: the first-start data
 * (DataInitializer.initAll, as the home screens run it), the connected state the screens ask for
 * (state 2, which VehicleConnectionManager keeps in the "btDeviceConnectState" pref), a live-data
 * answer (SDK 307) handed to the listener the screen set on the SDK, the way the SDK hands it on,
 * and the dialogs on top.
 */
public final class LiveScreens {

    private LiveScreens() {
    }

    /** Seeds the tables every screen here reads (pages, gauges, presets, pids, row 1 of SaveL). */
    public static FragmentActivity seeded() {
        TestApp.resetSingletons();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new DataInitializer().initAll(host);
        return host;
    }

    /** The adapter and the car linked, as the screens test it (getBtConnectState() == 2). */
    public static void connected(Application app) {
        PrefsUtil.putPref(app, "btDeviceConnectState", 2);
    }

    /** One live value (SDK 307, event 0), as the engine answers a PID request. */
    public static String liveValue(int pid, String value) {
        return "{\"status\":0,\"event\":0,\"pid\":" + pid + ",\"value\":{\"value\":\"" + value
                + "\",\"valueType\":0}}";
    }

    /** Hands an answer to the listener that the screen on top set with setOnTelmenoListener. */
    public static void answer(int cmd, String json) {
        try {
            Telmeno sdk = DiagnosisDataManager.getInstance().getTelmeno();
            Object core = get(sdk, "core");
            Telmeno.OnTelmenoListener listener = (Telmeno.OnTelmenoListener) get(core, "primaryListener");
            if (listener == null) {
                throw new AssertionError("no screen listens to the SDK");
            }
            listener.onResponse(cmd, json);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Every view of the given class under root, in layout order. */
    public static <T extends View> List<T> viewsOf(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(root, type, found);
        return found;
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), type, found);
            }
        }
    }

    /** The latest showing dialog that holds a view with this id. */
    public static Dialog dialogWith(int viewId) {
        List<Dialog> dialogs = new ArrayList<>(ShadowDialog.getShownDialogs());
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog d = dialogs.get(i);
            if (d.isShowing() && d.findViewById(viewId) != null) {
                return d;
            }
        }
        return null;
    }

    public static Object get(Object owner, String name) throws ReflectiveOperationException {
        Class<?> c = owner.getClass();
        while (c != null) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                c = c.getSuperclass();
            }
        }
        throw new NoSuchFieldException(name);
    }
}
