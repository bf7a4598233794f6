/*
 * Robolectric tests of the China connect tab, shown in a host activity built by ChinaScreens, with
 * a simulated dongle made ready before each test. connectTheTappedDongle makes the dongle the only
 * bonded device and dispatches command 204. It then taps the first listed entry and waits for the
 * link, then the connected panel, and two tests build on the tab it returns. The scan tests save
 * the dongle as the last connection in settings row 1 and start an SDK 200 run. The agreement
 * preference then decides whether the found dongle gets linked or is only listed. View and string
 * ids are used as raw integers.
 */
package telmeno.ui.chinaversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telmeno.sdk.SdkBehindLicence;
import com.telmeno.sim.SimulatedDongle;
import com.telmeno.sim.Vehicle;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import telmeno.dal.SaveL;
import telmeno.dal.SaveTool;
import telmeno.dal.VehicleTool;
import telmeno.logic.VehicleConnectionManager;
import telmeno.server.TestApp;
import app.diag.decode.PrefsUtil;

/**
 * The China connect tab (MainChinaConnectFragment): the paired dongle listed from the bonded
 * devices (SDK 204, which HomeActivity asks for on start) and connected with a tap (202), the car
 * then reached (300); and a dongle found by a scan (SDK 200 events) connected by itself, when it is
 * the one used last time, only once the privacy agreement is accepted.
 */
@RunWith(RobolectricTestRunner.class)
public class MainChinaConnectFragmentTest {

    /**
     * Raw view ids passed to host.findViewById; each is checked only through the view it returns.
     */
    private static final int DEVICE_LIST = 2131232330;
    private static final int RETRY_COMMUNICATION = 2131232142;
    private static final int CONNECTED_PANEL = 2131232362;
    private static final int DEVICE_NAME_TEXT = 2131232365;
    private static final int VIN_TEXT = 2131232367;
    private static final int SCAN_BUTTON = 2131232331;
    private static final int SCAN_STATUS_TEXT = 2131232380;

    private Application app;
    /**
     * The one host activity per test; every fragment is shown in it and every view is looked up
     * through it.
     */
    private FragmentActivity host;
    private SimulatedDongle dongle;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        host = ChinaScreens.host();
        // Besides preparing the dongle, this gives the address and name that the tests compare
        // with.
        dongle = SdkBehindLicence.dongleReady(app);
    }

    @Test
    public void tappedDongleConnectsAndReachesTheCar() {
        connectTheTappedDongle();
        // The device text must be a fixed prefix followed by the dongle's name.
        assertEquals("设备:" + dongle.name(), ((TextView) host.findViewById(DEVICE_NAME_TEXT)).getText().toString());
    }

    @Test
    public void connectedPanelShowsTheLinkedCarAndShowingItAgainAddsNoVehicle() throws Exception {
        MainChinaConnectFragment tab = connectTheTappedDongle();
        // The simulated car's first ECU gives the vin value that the VIN text must show after its
        // fixed prefix.
        Vehicle car = Vehicle.chosen();
        String shown = "车架号:" + car.get(car.ecus().get(0), "vin");
        TextView vin = host.findViewById(VIN_TEXT);
        assertEquals(shown, vin.getText().toString());
        // Vehicle count taken after connecting, the baseline for the refreshes below.
        int vehicles = VehicleTool.getOutInstance().quellAll().size();

        // While a vehicle is chosen, refreshing with state 0 and true must add no vehicle and
        // leave the VIN text as it was.
        tab.refreshConnectState(0, true);
        assertEquals(vehicles, VehicleTool.getOutInstance().quellAll().size());
        assertEquals(shown, vin.getText().toString());

        // with no vehicle chosen, the default vehicle is added once and chosen
        SaveTool.getOutInstance().upDateById(SaveTool.getOutInstance().getById(1L).setVehicleNum(-1L));
        tab.refreshConnectState(0, true);
        // The repeated refresh must not add a second vehicle, so the count ends at vehicles + 1,
        // not + 2.
        tab.refreshConnectState(0, true);
        assertEquals(vehicles + 1, VehicleTool.getOutInstance().quellAll().size());
    }

    /** The paired dongle tapped in the list and the car reached: the connected panel shows. */
    private MainChinaConnectFragment connectTheTappedDongle() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice paired = adapter.getRemoteDevice(dongle.address());
        // Exactly one bonded device, so the list entry at index 0 is the dongle.
        shadowOf(adapter).setBondedDevices(Collections.singleton(paired));
        MainChinaConnectFragment tab = ChinaScreens.show(host, new MainChinaConnectFragment());
        // 204 asks for the paired devices, which HomeActivity does on start; no home runs here, so
        // the test dispatches it.
        VehicleConnectionManager.getInstance().dispatchCommand(204);
        final ViewGroup list = host.findViewById(DEVICE_LIST);
        TestApp.await(() -> list.getChildCount() > 0, 10000);

        ((ViewGroup) list.getChildAt(0)).getChildAt(0).performClick();
        // The state is awaited as at least 1, since it may already have moved on to 2 when polled.
        TestApp.await(() -> dongle.isLinked() && VehicleConnectionManager.getInstance().getBtConnectState() >= 1, 15000);
        // The tap stores the dongle's address under autoConnectBtAddress; the empty string is only
        // getPref's fallback.
        assertEquals(dongle.address(), PrefsUtil.getPref(app, "autoConnectBtAddress", ""));

        // At state 1 the car is not yet reached, so the retry-communication button is clicked; at
        // state 2 the click is skipped.
        if (VehicleConnectionManager.getInstance().getBtConnectState() == 1) {
            host.findViewById(RETRY_COMMUNICATION).performClick();
        }
        // Up to 20000 ms for the connected panel to become visible; the state must then be exactly
        // 2.
        TestApp.await(() -> host.findViewById(CONNECTED_PANEL).getVisibility() == View.VISIBLE, 20000);
        assertEquals(2, VehicleConnectionManager.getInstance().getBtConnectState());
        return tab;
    }

    @Test
    public void scanButtonListsTheDonglePairedSinceTheTabOpened() {
        ChinaScreens.show(host, new MainChinaConnectFragment());
        final TextView status = host.findViewById(SCAN_STATUS_TEXT);
        // Waits for the scan status to show that string resource before any dongle is bonded, so
        // the bonding happens after the tab has opened.
        TestApp.await(() -> status.getText().toString().equals(app.getString(2131558918)), 10000);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setBondedDevices(Collections.singleton(adapter.getRemoteDevice(dongle.address())));

        // Only the scan button can now list the dongle bonded after the tab opened.
        host.findViewById(SCAN_BUTTON).performClick();
        final ViewGroup list = host.findViewById(DEVICE_LIST);
        TestApp.await(() -> list.getChildCount() > 0, 10000);
    }

    /** The dongle of the last connection, a scan running (SDK 200, as the special home screen starts it). */
    private void scanWithTheLastDongleSaved() {
        // Settings row 1 gets the dongle's name and address as the last connection method, then is
        // written back with upDateById.
        SaveL saveL = SaveTool.getOutInstance().getById(1L);
        saveL.setComConnectMethodName(dongle.name()).setComConnectMethodAddress(dongle.address());
        SaveTool.getOutInstance().upDateById(saveL);
        ChinaScreens.show(host, new MainChinaConnectFragment());
        // Starts the SDK scan directly with a JSON argument holding timeout 10.
        VehicleConnectionManager.getInstance().getSdk().run(200, "{timeout:10}");
    }

    @Test
    public void acceptedAgreementConnectsTheLastDongleItFinds() {
        PrefsUtil.putPref(app, "privateAndLicenseIAgree", true);
        scanWithTheLastDongleSaved();

        // No tap is made: with the agreement accepted, the scan alone must link the saved dongle
        // and store its name under autoConnectBtName.
        TestApp.await(dongle::isLinked, 15000);
        assertEquals(dongle.name(), PrefsUtil.getPref(app, "autoConnectBtName", ""));
    }

    @Test
    public void withoutTheAgreementTheFoundDongleIsOnlyListed() {
        PrefsUtil.putPref(app, "privateAndLicenseIAgree", false);
        scanWithTheLastDongleSaved();
        final ViewGroup list = host.findViewById(DEVICE_LIST);
        TestApp.await(() -> list.getChildCount() > 0, 15000);
        // The extra 1500 ms after the entry is listed gives an automatic connect time to start
        // before the check that the dongle stayed unlinked.
        TestApp.settle(1500);

        assertFalse(dongle.isLinked());
    }
}
