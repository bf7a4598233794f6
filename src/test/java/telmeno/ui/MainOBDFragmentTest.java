/*
 * Builds HomeActivity, makes a SimulatedDongle ready and stores its name and address in row 1 of
 * SaveL as the kept connection, then calls onActivityResult with request code 1 and RESULT_OK as
 * the enable-Bluetooth answer. Progress is read from VehicleConnectionManager's state, 1 once the
 * dongle is linked and 2 once the car answers. tapTile binds the grid tile with a given position
 * code by hand and clicks it, so the tile's dialog can be driven through TestApp.dialogWith.
 */
package telmeno.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.telmeno.sdk.SdkBehindLicence;
import com.telmeno.sim.SimulatedDongle;
import com.telmeno.sim.Vehicle;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import telmeno.R;
import telmeno.dal.OBDHome;
import telmeno.dal.SaveL;
import telmeno.dal.SaveTool;
import telmeno.logic.VehicleConnectionManager;
import telmeno.server.TestApp;
import app.diag.decode.PrefsUtil;

/**
 * The OBD tab of the tabbed home (MainOBDFragment) with the simulated dongle: once Bluetooth is on
 * (the home's enable-Bluetooth result sends SDK 204), the dongle kept from the last connection is
 * linked by itself (SDK 202); a feature tile then offers to connect the car, which reaches it (SDK
 * 300).
 */
@RunWith(RobolectricTestRunner.class)
public class MainOBDFragmentTest {

    /** First button ("connect") of the tile dialog shown while only the adapter is linked (HomeAdapter). */
    private static final int CONNECT_BUTTON = 2131230947;

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TestApp.resetSingletons();
        PrefsUtil.putPref(app, "privateAndLicenseIAgree", Boolean.TRUE);
    }

    @Test
    public void theKeptDongleIsConnectedOnceBluetoothIsOn() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Lets the home's start-up run first, since the home creates the SaveL row read next.
        TestApp.settle(300);
        SimulatedDongle dongle = SdkBehindLicence.dongleReady(app);
        SaveL saveL = SaveTool.getOutInstance().getById(1L);
        // The setters return the row, so name and address are set in one chain before the write.
        saveL.setComConnectMethodName(dongle.name()).setComConnectMethodAddress(dongle.address());
        SaveTool.getOutInstance().upDateById(saveL);

        // Request code 1 with RESULT_OK is the result the home receives when Bluetooth has been
        // turned on.
        home.onActivityResult(1, Activity.RESULT_OK, null);

        // The long timeout covers the link made through the simulated dongle.
        TestApp.await(() -> dongle.isLinked() && state() == 1, 20000);
        assertEquals(home.getString(R.string.OBD_connected), ((TextView) home.findViewById(R.id.txtStatus)).getText().toString());

        // The diagnostics tile, with only the adapter linked, asks first; its connect button
        // reaches the car.
        tapTile(home, 3);
        // dialogWith gives null when no showing dialog holds that view, hence the assertion.
        Dialog ask = TestApp.dialogWith(CONNECT_BUTTON);
        assertNotNull(ask);
        ask.findViewById(CONNECT_BUTTON).performClick();
        TestApp.await(() -> state() == 2, 20000);
        Vehicle car = Vehicle.chosen();
        // The VIN held by the first ECU of the chosen simulated vehicle must match the manager's
        // VIN, showing the car itself was reached.
        assertEquals(car.get(car.ecus().get(0), "vin"), VehicleConnectionManager.getInstance().getVinOrEmpty());
    }

    private static int state() {
        // State as the connection manager reports it: 1 for the adapter linked, 2 for the car
        // reached.
        return VehicleConnectionManager.getInstance().getBtConnectState();
    }

    /** Binds the grid's tile of this code as the RecyclerView would and taps it. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static void tapTile(HomeActivity home, int code) {
        MainOBDFragment obd = HomeScreens.fragment(home, MainOBDFragment.class);
        RecyclerView grid = TestApp.field(obd, "homeRecycler");
        RecyclerView.Adapter adapter = grid.getAdapter();
        List<OBDHome> tiles = TestApp.field(adapter, "items");
        for (int i = 0; i < tiles.size(); i++) {
            if (tiles.get(i).getPosition() == code) {
                RecyclerView.ViewHolder holder = adapter.createViewHolder(grid, adapter.getItemViewType(i));
                adapter.bindViewHolder(holder, i);
                holder.itemView.performClick();
                return;
            }
        }
        throw new AssertionError("no tile " + code);
    }
}
