package telmeno.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import com.telmeno.sim.SimulatedDongle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import telmeno.R;
import telmeno.dal.SaveL;
import telmeno.dal.SaveTool;
import telmeno.logic.VehicleConnectionManager;
import telmeno.server.TestApp;
import app.diag.decode.PrefsUtil;

/**
 * The OBD tab of the tabbed home (MainOBDFragment) with the simulated dongle: once Bluetooth is on
 * (the home's enable-Bluetooth result sends SDK 204), the dongle kept from the last connection is
 * connected by itself and the car reached.
 */
@RunWith(RobolectricTestRunner.class)
public class MainOBDFragmentTest {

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
        TestApp.settle(300);
        SimulatedDongle dongle = HomeScreens.dongleReady(app);
        SaveL saveL = SaveTool.getOutInstance().getById(1L);
        saveL.setComConnectMethodName(dongle.name()).setComConnectMethodAddress(dongle.address());
        SaveTool.getOutInstance().upDateById(saveL);

        VehicleConnectionManager.getInstance().getSdk().addOnTelmenoListener((c, j) -> { System.out.println("DBG sdk " + c + " " + j); return null; });
        home.onActivityResult(1, Activity.RESULT_OK, null);
        TestApp.settle(8000);
        System.out.println("DBG linked=" + dongle.isLinked() + " state=" + VehicleConnectionManager.getInstance().getBtConnectState());

        TestApp.await(() -> dongle.isLinked() && VehicleConnectionManager.getInstance().getBtConnectState() == 2, 20000);
        assertEquals(home.getString(R.string.OBD_connected), ((TextView) home.findViewById(R.id.txtStatus)).getText().toString());
    }
}
