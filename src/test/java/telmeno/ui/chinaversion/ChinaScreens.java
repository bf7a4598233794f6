package telmeno.ui.chinaversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;
import android.widget.Toast;

import com.telmeno.clibrary.DiagController;
import com.telmeno.sdk.Telmeno;
import com.telmeno.sdk.TelmenoManager;
import com.telmeno.sim.SimulatedDongle;
import com.telmeno.sim.Vehicle;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import telmeno.R;
import telmeno.logic.DataInitializer;
import telmeno.logic.VehicleConnectionManager;
import telmeno.server.TestApp;
import app.diag.decode.PrefsUtil;

/**
 * What the China screen tests share: a host activity for the tab fragments (HomeActivity shows them
 * as its China tabs), the first-start data, the app's toasts (ToastUtil draws its own view), the
 * dialog on top, and the SDK set up past its licence check (which always refuses) with the
 * simulated dongle, the way TelmenoManager.init goes on after a pass.
 */
final class ChinaScreens {

    private ChinaScreens() {
    }

    /** A fragment host with the data every screen reads (DataInitializer.initAll, as the home screens run it). */
    static FragmentActivity host() {
        TestApp.resetSingletons();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new DataInitializer().initAll(activity);
        clearToastThrottle();
        return activity;
    }

    static <T extends Fragment> T show(FragmentActivity host, T fragment) {
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        TestApp.settle(100);
        return fragment;
    }

    /** The text of the last toast, which ToastUtil shows with its own view (R.id.tvTip). */
    static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        return ((TextView) toast.getView().findViewById(R.id.tvTip)).getText().toString();
    }

    /** ToastUtil drops a message equal to the last one within 2 s; tests start without a last one. */
    static void clearToastThrottle() {
        try {
            Field f = Class.forName("telmeno.widget.util.ToastUtil").getDeclaredField("lastMessage");
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The showing dialog that holds a view with this id, the latest such one. */
    static Dialog dialogWith(int viewId) {
        List<Dialog> dialogs = new ArrayList<>(ShadowDialog.getShownDialogs());
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog d = dialogs.get(i);
            if (d.isShowing() && d.findViewById(viewId) != null) {
                return d;
            }
        }
        return null;
    }

    static Dialog awaitDialogWith(final int viewId, long timeoutMs) {
        TestApp.await(() -> dialogWith(viewId) != null, timeoutMs);
        return dialogWith(viewId);
    }

    /**
     * Bluetooth LE and location on, their permissions granted, the simulated dongle plugged in, and
     * the app's SDK set up as its init does after a passed licence check.
     */
    static SimulatedDongle dongleReady(Application app) throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setLocationEnabled(true);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        SimulatedDongle dongle = SimulatedDongle.install(app, Vehicle.chosen());

        TelmenoManager manager = manager();
        set(manager, "context", app);
        Method initDevice = TelmenoManager.class.getDeclaredMethod("initDevice", Context.class, int.class,
                int.class, int.class);
        initDevice.setAccessible(true);
        assertEquals(0, ((Integer) initDevice.invoke(manager, app, 2, 100, 101)).intValue());
        DiagController core = new DiagController();
        core.setContext(app);
        core.setLanguageAndUnit(0, 0);
        core.setDevice(manager.getDevice());
        core.setCallback((DiagController.RequestCallback) get(manager, "coreCallback"));
        core.setObbMode(0);
        Field coreField = TelmenoManager.class.getDeclaredField("core");
        coreField.setAccessible(true);
        coreField.set(null, core);
        set(manager, "initialized", true);
        return dongle;
    }

    /** Links the dongle (SDK 202) and the vehicle (SDK 300); the app then counts as connected (state 2). */
    static void vehicleLinked(Application app, SimulatedDongle dongle) throws Exception {
        final List<Object[]> results = new ArrayList<>();
        Telmeno.OnTelmenoListener collector = new Telmeno.OnTelmenoListener() {
            @Override
            public String onResponse(int cmd, String json) {
                synchronized (results) {
                    results.add(new Object[]{cmd, json});
                }
                return null;
            }
        };
        Telmeno sdk = VehicleConnectionManager.getInstance().getSdk();
        sdk.addOnTelmenoListener(collector);
        try {
            sdk.run(202, "{\"name\":\"" + dongle.name() + "\",\"deviceId\":\"" + dongle.address() + "\",\"type\":2}");
            assertEquals(0, awaitResult(results, 202).getInt("status"));
            sdk.run(300, "{}");
            assertEquals(0, awaitResult(results, 300).getInt("status"));
        } finally {
            sdk.removeOnTelmenoListener(collector);
        }
        PrefsUtil.putPref(app, "btDeviceConnectState", 2);
    }

    private static JSONObject awaitResult(final List<Object[]> results, final int cmd) throws Exception {
        final String[] found = new String[1];
        TestApp.await(() -> {
            synchronized (results) {
                for (Object[] r : results) {
                    if ((int) r[0] == cmd) {
                        found[0] = (String) r[1];
                        return true;
                    }
                }
            }
            return false;
        }, 15000);
        assertNotNull(found[0]);
        return new JSONObject(found[0]);
    }

    private static TelmenoManager manager() throws Exception {
        Field f = Telmeno.class.getDeclaredField("core");
        f.setAccessible(true);
        return (TelmenoManager) f.get(VehicleConnectionManager.getInstance().getSdk());
    }

    private static Object get(Object target, String name) throws Exception {
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }

    private static void set(Object target, String name, Object value) throws Exception {
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.set(target, value);
    }
}
