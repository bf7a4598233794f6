package telmeno.ui;

import static org.junit.Assert.assertEquals;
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

import com.telmeno.clibrary.DiagController;
import com.telmeno.sdk.Telmeno;
import com.telmeno.sdk.TelmenoManager;
import com.telmeno.sim.SimulatedDongle;
import com.telmeno.sim.Vehicle;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowDialog;

import telmeno.logic.VehicleConnectionManager;

/**
 * What the home, onboarding, member and settings tests share: the tab shown by a home, the dialog on
 * top, a private field of a screen (the onboarding pages are not all attached to the window), and the
 * SDK set up past its licence check (which always refuses) with the simulated dongle, the way
 * TelmenoManager.init goes on after a pass.
 */
final class HomeScreens {

    private HomeScreens() {
    }

    /** Whether a fragment of this class is added, has its view and is not hidden. */
    static boolean shown(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.isAdded() && !f.isHidden() && f.getView() != null;
            }
        }
        return false;
    }

    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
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

    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) {
        try {
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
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

        Field sdkCore = Telmeno.class.getDeclaredField("core");
        sdkCore.setAccessible(true);
        TelmenoManager manager = (TelmenoManager) sdkCore.get(VehicleConnectionManager.getInstance().getSdk());
        set(manager, "context", app);
        Method initDevice = TelmenoManager.class.getDeclaredMethod("initDevice", Context.class, int.class,
                int.class, int.class);
        initDevice.setAccessible(true);
        assertEquals(0, ((Integer) initDevice.invoke(manager, app, 2, 100, 101)).intValue());
        DiagController core = new DiagController();
        core.setContext(app);
        core.setLanguageAndUnit(0, 0);
        core.setDevice(manager.getDevice());
        core.setCallback((DiagController.RequestCallback) field(manager, "coreCallback"));
        core.setObbMode(0);
        Field coreField = TelmenoManager.class.getDeclaredField("core");
        coreField.setAccessible(true);
        coreField.set(null, core);
        set(manager, "initialized", true);
        return dongle;
    }

    private static void set(Object target, String name, Object value) throws Exception {
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.set(target, value);
    }
}
