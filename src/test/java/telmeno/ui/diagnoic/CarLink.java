/*
 * Test helper that puts the app into the state the diagnostics tests need. offline seeds the data
 * and returns an unbound link. connected also writes a car given as a property string to a file
 * and connects it through the manager. answer pushes an SDK result for one command straight to the
 * listeners. Only connect sets dongle and sdk, so a link from offline has both null and can only
 * use answer.
 */
package telmeno.ui.diagnoic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.telmeno.sdk.SdkBehindLicence;
import com.telmeno.sdk.TelmenoManager;
import com.telmeno.sim.SimulatedDongle;
import com.telmeno.sim.Vehicle;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.robolectric.RuntimeEnvironment;

import telmeno.logic.DataInitializer;
import telmeno.logic.VehicleConnectionManager;
import telmeno.server.TestApp;
import telmeno.ui.LiveScreens;

/**
 * The app as its home and vehicle set-up screens leave it before a diagnostics screen opens: the
 * data seeded (DataInitializer.initAll), the simulated dongle (stubs/test) plugged into a car given
 * as a vehicle file, the app's own SDK set up the way its init goes on after a passed licence check
 * (the check itself always refuses), the dongle bound (202) and the vehicle connected (300), both
 * answers handed to VehicleConnectionManager.handleResponse as those screens do. The screens then
 * talk to the car through the SDK; TestApp.until runs the main looper and the session thread until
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
    /**
     * Package-visible and set only by connect; both stay null on a link made by offline.
     */
    SimulatedDongle dongle;
    SdkBehindLicence sdk;

    /**
     * Private so that links come only from offline or connected.
     */
    private CarLink() {
    }

    /** Seeded data only: the dongle is not bound (connection state 0). */
    static CarLink offline() throws Exception {
        // The seeding is done by LiveScreens.seeded; nothing here binds a dongle.
        LiveScreens.seeded();
        CarLink link = new CarLink();
        return link;
    }

    /**
     * Builds on offline, so a connected link always starts from seeded data; car uses the same
     * key=value line format as CAR.
     */
    static CarLink connected(String car) throws Exception {
        CarLink link = offline();
        link.connect(car);
        return link;
    }

    private void connect(String car) throws Exception {
        // Vehicle.load reads a file, so the string is written to a temp file first; deleteOnExit
        // removes it when the JVM ends.
        File file = File.createTempFile("car", ".properties");
        file.deleteOnExit();
        // Written as UTF-8 bytes, one key=value pair per line.
        Files.write(file.toPath(), car.getBytes(StandardCharsets.UTF_8));
        dongle = SdkBehindLicence.dongleReady(app, Vehicle.load(file));
        // dongleBound gives the SDK object whose result for command 300 is waited on below.
        sdk = SdkBehindLicence.dongleBound(dongle);

        VehicleConnectionManager manager = VehicleConnectionManager.getInstance();
        // Command 300 runs through the manager's own SDK, and its answer, fetched with the 20000
        // timeout, goes to handleResponse as the screens hand it; the run must come first or there
        // is no result to wait for.
        manager.getSdk().run(300, null);
        manager.handleResponse(300, sdk.result(300, 20000));
        // State 2 after the 300 answer is the connected state the tests rely on, so a failed
        // connect stops the test here instead of in a screen.
        assertEquals(2, manager.getBtConnectState());
    }

    /** What the SDK posts for cmd, delivered to every registered listener as the SDK delivers it. */
    void answer(int cmd, String json) {
        // Goes through the SDK manager singleton rather than the dongle, so it also works on an
        // offline link.
        TelmenoManager.getInstance().sendResult(cmd, json);
        // Idling the main looper runs the posted deliveries, so a test can assert on toasts or
        // views as soon as answer returns.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
