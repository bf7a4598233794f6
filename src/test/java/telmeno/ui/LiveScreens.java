/*
 * Fixtures shared by the screen tests. seeded resets the singletons and runs
 * DataInitializer.initAll with a bare FragmentActivity as context; connected writes the
 * connection-state pref; liveValue builds an SDK answer as JSON and answer delivers it by calling
 * the listener stored in the SDK core's primaryListener field. answer only works after the screen
 * under test has registered its listener, otherwise it throws. viewsOf walks a view tree to gather
 * views of one class.
 */
package telmeno.ui;

import android.app.Application;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.telmeno.sdk.Telmeno;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

import app.diag.decode.PrefsUtil;
import telmeno.logic.DataInitializer;
import telmeno.logic.DiagnosisDataManager;
import telmeno.server.TestApp;

/**
 * What the dashboard, live-data, performance, trip, settings and China screen tests share: the
 * first-start data (DataInitializer.initAll, as the home screens run it), the connected state the
 * screens ask for (state 2, which VehicleConnectionManager keeps in the "btDeviceConnectState"
 * pref), a live-data answer (SDK 307) handed to the listener the screen set on the SDK, the way the
 * SDK hands it on.
 */
public final class LiveScreens {

    private LiveScreens() {
    }

    /** Seeds the tables every screen here reads (pages, gauges, presets, pids, row 1 of SaveL). */
    public static FragmentActivity seeded() {
        // Reset first so initAll fills fresh singletons and tables rather than those of an earlier
        // test.
        TestApp.resetSingletons();
        // A plain FragmentActivity, built and set up, only serves as the context initAll needs.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new DataInitializer().initAll(host);
        return host;
    }

    /** The adapter and the car linked, as the screens test it (getBtConnectState() == 2). */
    public static void connected(Application app) {
        // The value 2 is written straight into the pref, so no connection flow has to run.
        PrefsUtil.putPref(app, "btDeviceConnectState", 2);
    }

    /** One live value (SDK 307, event 0), as the engine answers a PID request. */
    public static String liveValue(int pid, String value) {
        // For liveValue(13, "60") the result is
        // {"status":0,"event":0,"pid":13,"value":{"value":"60","valueType":0}}; the value goes
        // between quotes as given, so it must not itself contain a quote or backslash.
        return "{\"status\":0,\"event\":0,\"pid\":" + pid + ",\"value\":{\"value\":\"" + value
                + "\",\"valueType\":0}}";
    }

    /** Hands an answer to the listener that the screen on top set with setOnTelmenoListener. */
    public static void answer(int cmd, String json) {
        Telmeno sdk = DiagnosisDataManager.getInstance().getTelmeno();
        // Reaches through two private fields by name, first the SDK's core, then the core's
        // primaryListener.
        Telmeno.OnTelmenoListener listener = TestApp.field(TestApp.field(sdk, "core"), "primaryListener");
        if (listener == null) {
            throw new AssertionError("no screen listens to the SDK");
        }
        // The listener is called directly on the test thread, not through the SDK's own delivery.
        listener.onResponse(cmd, json);
    }

    /** Every view of the given class under root, in layout order. */
    public static <T extends View> List<T> viewsOf(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(root, type, found);
        return found;
    }

    /**
     * Pre-order walk: a matching view is added before its children, and a match that is a
     * ViewGroup is still searched, so nested matches follow their parent.
     */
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
}
