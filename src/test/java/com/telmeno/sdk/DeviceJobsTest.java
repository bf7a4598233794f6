/*
 * Each test installs the simulated dongle from the default vehicle file, starts the SDK behind the
 * licence check, and sends device jobs with run(), whose return value is the immediate JSON
 * answer. Later answers and events are taken with await(job, timeoutMs), and a test fails when
 * nothing arrives in time. The connected helper links the dongle with job 202 first, so tests of
 * reading jobs start with a live link.
 */
package com.telmeno.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.telmeno.sim.SimulatedDongle;
import com.telmeno.sim.Vehicle;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The SDK's device jobs (200-212) through run(), against the simulated dongle, behind the licence
 * check (see SdkBehindLicence).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceJobsTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    private SimulatedDongle dongle() throws Exception {
        // The path is relative to the working directory the tests run in.
        return SimulatedDongle.install(context, Vehicle.load(new File("stubs/test/vehicles/default.properties")));
    }

    private SdkBehindLicence connected(SimulatedDongle dongle) throws Exception {
        SdkBehindLicence sdk = SdkBehindLicence.start(context);
        // Job 202 takes the dongle's name and address; every connect here passes type 2.
        sdk.run(202, "{\"name\":\"" + dongle.name() + "\",\"deviceId\":\"" + dongle.address() + "\",\"type\":2}");
        // Setup fails here when status 0 does not arrive within 5000 ms, so callers always start
        // linked.
        assertEquals(0, sdk.await(202, 5000).getInt("status"));
        return sdk;
    }

    @Test
    public void scanReportsTheDongleThenTheList() throws Exception {
        SimulatedDongle dongle = dongle();
        SdkBehindLicence sdk = SdkBehindLicence.start(context);

        // The scan is accepted at once with status 0, while devices arrive later as events.
        assertEquals("{\"status\":0}", sdk.run(200, "{\"timeout\":5}"));

        JSONObject found = sdk.await(200, 2000);
        // Event 0 reports one device as found; event 1 comes after the 5 s scan timeout with the
        // list, so the 8000 ms wait leaves 3 s to spare.
        assertEquals(0, found.getInt("event"));
        assertEquals("3310---", found.getJSONObject("device").getString("name"));
        assertEquals(dongle.address(), found.getJSONObject("device").getString("deviceId"));
        assertEquals(2, found.getJSONObject("device").getInt("type"));
        JSONObject list = sdk.await(200, 8000);
        assertEquals(1, list.getInt("event"));
        assertEquals(1, list.getJSONArray("devices").length());
    }

    @Test
    public void scanWithNoDongleEndsWithAnEmptyList() throws Exception {
        // No dongle is installed here, so the test switches on the adapter and declares the LE
        // feature itself to let the scan run.
        shadowOf(((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
        shadowOf(context.getPackageManager()).setSystemFeature("android.hardware.bluetooth_le", true);
        SdkBehindLicence sdk = SdkBehindLicence.start(context);

        sdk.run(200, "{\"timeout\":3}");

        JSONObject list = sdk.await(200, 8000);
        assertEquals(1, list.getInt("event"));
        // With a 3 s timeout and nothing in range, the final list serialises to the same [] as an
        // empty array.
        assertEquals(new JSONArray().toString(), list.getJSONArray("devices").toString());
    }

    @Test
    public void connectAndDisconnect() throws Exception {
        SimulatedDongle dongle = dongle();
        SdkBehindLicence sdk = connected(dongle);
        assertTrue(dongle.isLinked());
        // deviceState 6 is what job 206 answers while linked.
        assertEquals(6, new JSONObject(sdk.run(206, null)).getInt("deviceState"));

        sdk.run(203, null);

        // Job 203 disconnects; afterwards the device's client state is back to Ready.
        assertEquals(0, sdk.await(203, 3000).getInt("status"));
        assertEquals(com.telmeno.device.Device.ClientState.Ready, sdk.device().getClientState());
    }

    @Test
    public void linkLossIsReported() throws Exception {
        SimulatedDongle dongle = dongle();
        SdkBehindLicence sdk = connected(dongle);

        // Dropping the link from the dongle side must produce a 203 answer on its own, with no
        // run(203).
        dongle.dropLink();

        assertEquals(0, sdk.await(203, 3000).getInt("status"));
        assertEquals(com.telmeno.device.Device.ClientState.Ready, sdk.device().getClientState());
    }

    @Test
    public void connectToADeviceThatDoesNotAnswerFails() throws Exception {
        dongle();
        SdkBehindLicence sdk = SdkBehindLicence.start(context);

        // The address is not the simulated dongle's, so nothing answers and job 202 ends with
        // status 1 within 6000 ms.
        sdk.run(202, "{\"name\":\"3610---\",\"deviceId\":\"00:1D:A5:00:00:01\",\"type\":2}");

        JSONObject result = sdk.await(202, 6000);
        assertEquals(1, result.getInt("status"));
    }

    @Test
    public void bluetoothStateFollowsTheAdapter() throws Exception {
        dongle();
        SdkBehindLicence sdk = SdkBehindLicence.start(context);
        assertEquals(0, new JSONObject(sdk.run(205, null)).getInt("status"));

        shadowOf(((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(false);

        // Once the adapter is off, job 205 answers 201 instead of 0 and job 206 reports
        // deviceState 2.
        assertEquals(201, new JSONObject(sdk.run(205, null)).getInt("status"));
        assertEquals(2, new JSONObject(sdk.run(206, null)).getInt("deviceState"));
    }

    @Test
    public void deviceInfoComesFromTheAdapter() throws Exception {
        SdkBehindLicence sdk = connected(dongle());

        sdk.run(208, "{}");

        JSONObject info = sdk.await(208, 5000);
        assertEquals(0, info.getInt("status"));
        assertEquals("3310A0001234", info.getString("sn"));
        assertEquals("ELM327 v1.5", info.getString("firmwareVersion"));
        // The serial, firmware string and 12.6 V are expected from the default vehicle file;
        // voltage is compared within 0.001.
        assertEquals(12.6, info.getDouble("voltage"), 0.001);
    }

    @Test
    public void rssiIsRead() throws Exception {
        SdkBehindLicence sdk = connected(dongle());

        assertEquals(0, new JSONObject(sdk.run(209, null)).getInt("status"));

        // run(209) only accepts the read with status 0; the RSSI value of -58 arrives afterwards
        // as an event.
        assertEquals(-58, sdk.await(209, 2000).getInt("rssi"));
    }

    @Test
    public void rssiPollRunsUntilStopped() throws Exception {
        SdkBehindLicence sdk = connected(dongle());

        // With gap 50 the poll keeps answering, and two readings in a row prove it repeats.
        sdk.run(210, "{\"gap\":50}");
        assertEquals(-58, sdk.await(210, 2000).getInt("rssi"));
        assertEquals(-58, sdk.await(210, 2000).getInt("rssi"));

        assertEquals(0, new JSONObject(sdk.run(211, null)).getInt("status"));
        // The first drain discards readings queued before the stop took effect; after another 200
        // ms, an empty second drain shows no reading followed the stop.
        Thread.sleep(200);
        sdk.drain(210);
        Thread.sleep(200);
        assertEquals(0, sdk.drain(210).size());
    }

    @Test
    public void communicationModeTwoScansWithTheMultiDeviceHelper() throws Exception {
        SimulatedDongle dongle = dongle();
        SdkBehindLicence sdk = SdkBehindLicence.start(context);

        // Mode 2 is set before the scan so the next job 200, sent without parameters, uses it; its
        // found event then carries the device's rssi.
        assertEquals(0, new JSONObject(sdk.run(212, "{\"mode\":2}")).getInt("status"));
        sdk.run(200, null);

        JSONObject found = sdk.await(200, 2000);
        assertEquals(dongle.address(), found.getJSONObject("device").getString("deviceId"));
        assertEquals(-58, found.getJSONObject("device").getInt("rssi"));
    }

    @Test
    public void bondedDevicesAreListed() throws Exception {
        SimulatedDongle dongle = dongle();
        android.bluetooth.BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        // The dongle's address is registered as the only bonded device, so job 204 should list
        // exactly that device by name.
        shadowOf(adapter).setBondedDevices(java.util.Collections.singleton(adapter.getRemoteDevice(dongle.address())));
        SdkBehindLicence sdk = SdkBehindLicence.start(context);

        sdk.run(204, null);

        JSONObject bonded = sdk.await(204, 1000);
        assertEquals(0, bonded.getInt("status"));
        assertEquals("3310---", bonded.getJSONArray("devices").getJSONObject(0).getString("name"));
    }

    @Test
    public void versionIsAnswered() throws Exception {
        dongle();
        SdkBehindLicence sdk = SdkBehindLicence.start(context);

        sdk.run(100, null);

        // Job 100 answers the SDK version.
        assertEquals("1.1.1", sdk.await(100, 1000).getString("version"));
    }
}
