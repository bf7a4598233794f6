/*
 * Puts a TelmenoManager into the state its init reaches after a passed licence check and records
 * what it posts to its listeners. The entry points first arrange the environment or a manager;
 * pastLicence then calls the private initDevice by reflection and installs a DiagController in the
 * static core field, wired to the manager's coreCallback. Each instance owns a results list filled
 * by its collector on whatever thread the SDK posts from, and result, await and drain remove
 * entries from it, so each posted result is taken once. The app's manager is reached through
 * VehicleConnectionManager's SDK and lives across tests, hence the single static onApp collector.
 */
package com.telmeno.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;

import com.telmeno.clibrary.DiagController;
import com.telmeno.device.Device;
import com.telmeno.sim.SimulatedDongle;
import com.telmeno.sim.Vehicle;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowLooper;

import app.diag.decode.PrefsUtil;
import telmeno.logic.VehicleConnectionManager;
import telmeno.server.TestApp;

/**
 * The SDK as TelmenoManager.init leaves it after a passed licence check. The check itself
 * (APLibrary.checkV2) always refuses, so the SDK's own classes are set up here the way init goes on
 * after a pass: its device made by its initDevice (DeviceFactory type 2 with the BLE services) and a
 * DiagController on that device with the manager's callback. {@link #dongleReady} does so for the
 * app's SDK with Bluetooth LE, location and the simulated dongle ready; {@link #start} for a fresh
 * manager of the SDK's own tests. Results posted to the listeners are collected; {@link #await}
 * runs the main looper until one arrives.
 */
public final class SdkBehindLicence {

    /**
     * Init JSON used by start; its request codes 100 and 101 are the same numbers pastLicence
     * passes to initDevice.
     */
    static final String INIT = "{\"communication_mode\":2,\"token\":\"YOUR_TELMENO_SDK_TOKEN\",\"language\":0,"
            + "\"unitStandard\":0,\"requestCodeOpenBluetooth\":100,\"requestCodeLocationPermission\":101,"
            + "\"logIsEncrypt\":0,\"source\":0}";

    /** The collector on the app's SDK; the SDK outlives the test, so one is kept at a time. */
    private static SdkBehindLicence onApp;

    /**
     * The manager this collector is registered on; for app() it is the process-wide one, for start
     * a new one.
     */
    final TelmenoManager manager;
    /**
     * Each entry is {cmd as Integer, JSON String} in posting order; every access locks the list
     * itself, because results can be added from the session's thread while the test thread reads
     * and removes.
     */
    private final List<Object[]> results = new ArrayList<>();
    /**
     * Records every callback whatever its cmd and returns null for every command.
     */
    private final Telmeno.OnTelmenoListener collector = new Telmeno.OnTelmenoListener() {
        @Override
        public String onResponse(int cmd, String json) {
            // Same lock as result and drain, so an add never interleaves with their
            // scan-and-remove.
            synchronized (results) {
                results.add(new Object[]{cmd, json});
            }
            return null;
        }
    };

    /**
     * Registers at construction, so anything the manager posted earlier is never collected;
     * callers create the collector before sending the commands they want to see.
     */
    private SdkBehindLicence(TelmenoManager manager) {
        this.manager = manager;
        manager.addListener(collector);
    }

    /**
     * Bluetooth LE and location on, their permissions granted, the simulated dongle plugged into
     * the car given, and the app's SDK set up as its init does after a passed licence check.
     */
    public static SimulatedDongle dongleReady(Application app, Vehicle car) throws Exception {
        // Uses the dongle's default advertised name.
        return dongleReady(app, SimulatedDongle.DEFAULT_NAME, car);
    }

    /** As {@link #dongleReady(Application, Vehicle)}, the dongle advertising the name given. */
    public static SimulatedDongle dongleReady(Application app, String name, Vehicle car) throws Exception {
        // Permissions, the LE feature, an enabled adapter and enabled GPS and network providers
        // are all set before the dongle is installed and before pastLicence runs initDevice on
        // this application.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setLocationEnabled(true);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // The address is always DEFAULT_ADDRESS whatever name is given, so dongles of different
        // tests share one address.
        SimulatedDongle dongle = SimulatedDongle.install(app, name, SimulatedDongle.DEFAULT_ADDRESS, car);

        // Read through VehicleConnectionManager's SDK object, so it is the same manager in every
        // test of the process.
        TelmenoManager manager = appManager();
        // The SDK object lives as long as the process: what an earlier test left in it is put back
        // as init leaves it (one device, mode 1) and on this test's application.
        field("communicationMode").set(manager, 1);
        field("context").set(manager, app);
        // Must follow the context reset, so the device and DiagController are built on this test's
        // application rather than a previous one.
        pastLicence(manager, app);
        return dongle;
    }

    public static SimulatedDongle dongleReady(Application app) throws Exception {
        // The car is Vehicle.chosen() and the dongle keeps its default name.
        return dongleReady(app, Vehicle.chosen());
    }

    /** A fresh manager, refused by init as the app's is, then set up as after a pass. */
    static SdkBehindLicence start(Context context) throws Exception {
        // A new manager carries nothing from earlier tests, so unlike dongleReady its
        // communicationMode and context are left as init sets them.
        TelmenoManager manager = new TelmenoManager();
        // init runs first; pastLicence only adds the steps that follow the licence check.
        manager.init(context, INIT);
        pastLicence(manager, context);
        // The collector is attached after init and setup, so anything posted during them is not
        // collected.
        return new SdkBehindLicence(manager);
    }

    /** Collects what the app's SDK posts from now on. */
    public static SdkBehindLicence app() throws Exception {
        // Only one collector stays on the process-wide manager: the previous one is detached so
        // results stop piling up in a list no test reads.
        if (onApp != null) {
            onApp.manager.removeListener(onApp.collector);
        }
        onApp = new SdkBehindLicence(appManager());
        return onApp;
    }

    /**
     * The dongle bound as the app's connect binds it: VehicleConnectionManager connects it and takes
     * the 202 answer (state 1, the car not linked yet). Returns the collector of what the SDK posts.
     */
    public static SdkBehindLicence dongleBound(SimulatedDongle dongle) throws Exception {
        // The collector exists before the connect starts, so the 202 result it causes is caught.
        SdkBehindLicence sdk = app();
        VehicleConnectionManager manager = VehicleConnectionManager.getInstance();
        telmeno.dal.Device device = new telmeno.dal.Device(dongle.name(), dongle.address());
        // Type 2, the same number pastLicence passes to initDevice.
        device.setType(2);
        manager.connectDevice(device);
        // Waits up to 20000 ms for the SDK's 202 result and hands its raw JSON to handleResponse;
        // the state check after it shows the manager took the answer.
        manager.handleResponse(202, sdk.result(202, 20000));
        assertEquals(1, manager.getBtConnectState());
        return sdk;
    }

    /** Links the dongle (SDK 202) and the vehicle (SDK 300); the app then counts as connected (state 2). */
    public static void vehicleLinked(Context app, SimulatedDongle dongle) throws Exception {
        SdkBehindLicence sdk = app();
        // Names the dongle by its name, address and type 2, as dongleBound's Device does.
        sdk.run(202, "{\"name\":\"" + dongle.name() + "\",\"deviceId\":\"" + dongle.address() + "\",\"type\":2}");
        // Status 0 counts as success; a nonzero status fails the test before cmd 300 is sent.
        assertEquals(0, sdk.await(202, 15000).getInt("status"));
        sdk.run(300, "{}");
        assertEquals(0, sdk.await(300, 15000).getInt("status"));
        // The connected state is written to preferences directly, so app code reading
        // btDeviceConnectState sees 2.
        PrefsUtil.putPref(app, "btDeviceConnectState", 2);
    }

    /**
     * Order matters: device first, then a DiagController that takes that device and the manager's
     * callback, then the initialized flag.
     */
    private static void pastLicence(TelmenoManager manager, Context context) throws Exception {
        Method initDevice = TelmenoManager.class.getDeclaredMethod("initDevice", Context.class, int.class,
                int.class, int.class);
        initDevice.setAccessible(true);
        // initDevice(context, 2, 100, 101) must return 0, or the assertion fails before any core
        // is made.
        assertEquals(0, ((Integer) initDevice.invoke(manager, context, 2, 100, 101)).intValue());
        DiagController core = new DiagController();
        core.setContext(context);
        core.setLanguageAndUnit(0, 0);
        // Must follow initDevice so getDevice returns the device just created.
        core.setDevice(manager.getDevice());
        // Sharing the manager's coreCallback makes requests of this core reach the manager as they
        // would after a real init.
        core.setCallback((DiagController.RequestCallback) field("coreCallback").get(manager));
        core.setObbMode(0);
        // core is static and set on null: one core per process, replacing the previous one for
        // every manager, the app's included.
        field("core").set(null, core);
        // Set last, so the manager counts as ready only once its core is in place.
        field("initialized").set(manager, true);
    }

    /**
     * A UI request of the native core, handed to the app's SDK's core callback as the core does;
     * the SDK posts it to the screen's request listener.
     */
    public static void coreRequest(String request) {
        DiagController.RequestCallback callback = TestApp.field(appManager(), "coreCallback");
        callback.onRequest(request);
        // Runs what the callback posted to the main thread, so the request listener has been
        // called when this returns.
        ShadowLooper.idleMainLooper();
    }

    private static TelmenoManager appManager() {
        // The app's SDK object holds the TelmenoManager in its field named core, read by
        // reflection.
        return TestApp.field(VehicleConnectionManager.getInstance().getSdk(), "core");
    }

    private static Field field(String name) throws NoSuchFieldException {
        // getDeclaredField finds only fields declared on TelmenoManager itself; an inherited or
        // misspelt name throws NoSuchFieldException.
        Field f = TelmenoManager.class.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    Device device() {
        return manager.getDevice();
    }

    public String run(int cmd, String json) {
        return manager.sendCommand(cmd, json);
    }

    /**
     * The next result of cmd not yet taken, as the SDK posted it, waiting up to timeoutMs (main
     * looper time and real time, as the session works on its own thread).
     */
    public String result(final int cmd, long timeoutMs) {
        // One-slot array so the lambda can hand the found JSON out.
        final String[] got = new String[1];
        TestApp.until("SDK result " + cmd, () -> {
            synchronized (results) {
                // Scans in posting order and removes only the first match, so two results of one
                // cmd come out oldest first while results of other commands stay for later calls.
                for (int i = 0; i < results.size(); i++) {
                    if ((int) results.get(i)[0] == cmd) {
                        got[0] = (String) results.remove(i)[1];
                        return true;
                    }
                }
            }
            return false;
        }, timeoutMs);
        return got[0];
    }

    public JSONObject await(int cmd, long timeoutMs) throws Exception {
        // A result that is not a JSON object makes the constructor throw JSONException.
        return new JSONObject(result(cmd, timeoutMs));
    }

    /**
     * The results of cmd that arrived so far, without waiting.
     */
    List<JSONObject> drain(int cmd) throws Exception {
        // Idling the main looper first delivers results already queued there; results still being
        // produced on other threads are not waited for.
        shadowOf(Looper.getMainLooper()).idle();
        List<JSONObject> out = new ArrayList<>();
        synchronized (results) {
            for (int i = 0; i < results.size(); i++) {
                if ((int) results.get(i)[0] == cmd) {
                    out.add(new JSONObject((String) results.remove(i)[1]));
                    // Steps back after a removal so the entry shifted into slot i is checked too:
                    // for [300, 300] at i = 0, the first is removed, i becomes -1 then 0, and the
                    // second 300 is found.
                    i--;
                }
            }
        }
        return out;
    }
}
