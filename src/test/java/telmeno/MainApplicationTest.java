/*
 * Checks what the application does as it starts, read straight from preferences and the shadow
 * application: starting values of several preference keys, the supported device list, the
 * registered receivers and the shared DAO session. It also checks how the Bluetooth state receiver
 * reacts to the adapter turning off. Robolectric builds the application before every test, so each
 * one sees a fresh start.
 */
package telmeno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import telmeno.logic.VehicleConnectionManager;
import app.diag.decode.PrefsUtil;

/**
 * The application start as the app runs it: per-launch preferences reset, one-time steps, the
 * receivers registered and answering, one DAO session.
 */
@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {

    private final MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();

    @Test
    public void startResetsPrefsAndRegistersTheReceivers() {
        // Each default differs from the expected value (-1 against 0, false against TRUE), so an
        // assertion passes only if the start wrote that key.
        assertEquals(0, PrefsUtil.getPref(app, "btDeviceConnectState", -1));
        assertEquals(Boolean.TRUE, PrefsUtil.getPref(app, "feedbackIsFirst", false));
        assertEquals(Boolean.FALSE, PrefsUtil.getPref(app, "tokenOverTime", true));
        // the one-time step clears both agreement flags, so the privacy dialog comes up again
        assertEquals(Boolean.FALSE, PrefsUtil.getPref(app, "privateAndLicenseIAgree", true));
        assertEquals(Boolean.TRUE, PrefsUtil.getPref(app, "updatachangeAutophix010008", false));
        assertTrue(VehicleConnectionManager.supportedDeviceNames.contains("3610---"));

        boolean bluetooth = false;
        boolean locale = false;
        // Receivers are matched by the actions in their intent filters, so one receiver holding
        // both actions would satisfy both flags.
        for (org.robolectric.shadows.ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            bluetooth |= w.getIntentFilter().hasAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            locale |= w.getIntentFilter().hasAction(Intent.ACTION_LOCALE_CHANGED);
        }
        assertTrue(bluetooth);
        assertTrue(locale);
        // Two calls returning the same object show the session is opened once and reused.
        assertSame(MainApplication.getDaoSession(), MainApplication.getDaoSession());
    }

    @Test
    public void bluetoothTurningOffIsPassedOnAsType31() {
        Intent off = new Intent(BluetoothAdapter.ACTION_STATE_CHANGED);
        off.putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_TURNING_OFF);
        app.sendBroadcast(off);
        // sendBroadcast only queues delivery; idling the main looper runs the receiver before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();

        // The default true makes the assertion prove the receiver wrote false.
        assertEquals(Boolean.FALSE, PrefsUtil.getPref(app, "bluestatechanged", true));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Only the last broadcast is checked, so it must be the one the receiver sent after the
        // state change.
        Intent last = sent.get(sent.size() - 1);
        assertEquals("bluetooth---service---baseAllautophix", last.getAction());
        assertEquals(31, last.getIntExtra("type", 0));
    }
}
