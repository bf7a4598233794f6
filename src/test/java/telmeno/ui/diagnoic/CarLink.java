package telmeno.ui.diagnoic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.telmeno.clibrary.DiagController;
import com.telmeno.sdk.Telmeno;
import com.telmeno.sdk.TelmenoManager;
import com.telmeno.sim.SimulatedDongle;
import com.telmeno.sim.Vehicle;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import telmeno.logic.DataInitializer;
import telmeno.logic.VehicleConnectionManager;
import telmeno.server.TestApp;

/**
 * The app as its home and vehicle set-up screens leave it before a diagnostics screen opens: the
 * data seeded (DataInitializer.initAll), the simulated dongle (stubs/test) plugged into a car given
 * as a vehicle file, the app's own SDK set up the way its init goes on after a passed licence check
 * (the check itself always refuses), the dongle bound (202) and the vehicle connected (300), both
 * answers handed to VehicleConnectionManager.handleResponse as those screens do. The screens then
 * talk to the car through the SDK; {@link #until} runs the main looper and the session thread until
 * the screen shows what a test waits for.
 */
final class CarLink {

    /** A car with codes in all three lists, a freeze frame, monitors, mode 06/09 data and EVAP. */
    static final String CAR = "ecus=7E8\n"
            + "vin=WVWZZZ1KZAW000123\n"
            + "sn=3310A0009876\n"
            + "mil=on\n"
            + "stored=P0301,P0420\n"
            + "pending=P0171\n"
            + "permanent=P0420\n"
            + "monitors=MIS,FUEL,CCM,CAT,EVAP,O2S\n"
            + "incomplete=CAT\n"
            + "incomplete.cycle=CAT,EVAP\n"
            + "pid.05=5A\n"
            + "pid.0C=0B B8\n"
            + "pid.0D=64\n"
            + "freeze=P0301\n"
            + "freeze.0C=0F A0\n"
            + "freeze.05=6E\n"
            + "calid=CAL0001\n"
            + "cvn=0A1B2C3D\n"
            + "mid.01=01 0A 0190 0000 0384\n"
            + "mid.21=80 24 0031 0000 0064\n"
            + "evap.test=true\n"
            + "battery=12.4\n";

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Object[]> results = new ArrayList<>();
    SimulatedDongle dongle;
    TelmenoManager core;

    private CarLink() {
    }

    /** Seeded data only: the dongle is not bound (connection state 0). */
    static CarLink offline() throws Exception {
        freshManagers();
        CarLink link = new CarLink();
        new DataInitializer().initAll(Robolectric.setupActivity(Activity.class));
        return link;
    }

    /** The managers are process-wide singletons: fresh ones keep them on this test's application. */
    static void freshManagers() {
        TestApp.resetSingletons();
    }

    static CarLink connected(String car) throws Exception {
        CarLink link = offline();
        link.connect(car);
        return link;
    }

    private void connect(String car) throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        File file = File.createTempFile("car", ".properties");
        file.deleteOnExit();
        Files.write(file.toPath(), car.getBytes(StandardCharsets.UTF_8));
        dongle = SimulatedDongle.install(app, Vehicle.load(file));

        VehicleConnectionManager manager = VehicleConnectionManager.getInstance();
        Telmeno sdk = manager.getSdk();
        core = (TelmenoManager) field(Telmeno.class, "core").get(sdk);
        Method initDevice = TelmenoManager.class.getDeclaredMethod("initDevice", Context.class, int.class,
                int.class, int.class);
        initDevice.setAccessible(true);
        assertEquals(0, ((Integer) initDevice.invoke(core, app, 2, 100, 101)).intValue());
        DiagController diag = new DiagController();
        diag.setContext(app);
        diag.setLanguageAndUnit(0, 0);
        diag.setDevice(core.getDevice());
        diag.setCallback((DiagController.RequestCallback) field(TelmenoManager.class, "coreCallback").get(core));
        diag.setObbMode(0);
        field(TelmenoManager.class, "core").set(null, diag);
        field(TelmenoManager.class, "initialized").set(core, true);
        // The SDK object lives as long as the process: what an earlier test left in it is put back
        // as init leaves it (one device, mode 1) and on this test's application.
        field(TelmenoManager.class, "communicationMode").set(core, 1);
        field(TelmenoManager.class, "context").set(core, app);
        sdk.addOnTelmenoListener(new Telmeno.OnTelmenoListener() {
            @Override
            public String onResponse(int cmd, String json) {
                synchronized (results) {
                    results.add(new Object[]{cmd, json});
                }
                return null;
            }
        });

        telmeno.dal.Device device = new telmeno.dal.Device(dongle.name(), dongle.address());
        device.setType(2);
        manager.connectDevice(device);
        manager.handleResponse(202, await(202));
        sdk.run(300, null);
        manager.handleResponse(300, await(300));
        assertEquals(2, manager.getBtConnectState());
    }

    /** The next SDK result for cmd (async ones only: the session answers from its own thread). */
    String await(final int cmd) {
        final String[] got = new String[1];
        until("SDK result " + cmd, new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                synchronized (results) {
                    for (int i = 0; i < results.size(); i++) {
                        if ((int) results.get(i)[0] == cmd) {
                            got[0] = (String) results.remove(i)[1];
                            return true;
                        }
                    }
                }
                return false;
            }
        });
        return got[0];
    }

    /** What the SDK posts for cmd, delivered to every registered listener as the SDK delivers it. */
    void answer(int cmd, String json) {
        TelmenoManager.getInstance().sendResult(cmd, json);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (and lets the session thread work) until done holds, 20 s at most. */
    static void until(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Text of the last toast: ToastUtil shows its own view with the text in tvTip. */
    static String toastText() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        return toast == null ? null
                : ((android.widget.TextView) toast.getView().findViewById(telmeno.R.id.tvTip)).getText().toString();
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }
}
