/*
 * Builds a TelmenoManager directly and passes SdkBehindLicence.INIT to init, then sends two
 * commands after the refused init. Only the synchronous return values are checked.
 */
package com.telmeno.sdk;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The SDK licence (APLibrary.checkV2) refuses, so init answers status 100 and the SDK stays
 * uninitialised: every command then answers status 101.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LicenceCheckTest {

    @Test
    public void initIsRefusedAndCommandsAnswerNotInitialised() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        TelmenoManager manager = new TelmenoManager();

        // Status 100 on init; both later commands, one with an empty object and one a scan, return
        // 101 at once.
        assertEquals(100, new JSONObject(manager.init(context, SdkBehindLicence.INIT)).getInt("status"));
        assertEquals(101, new JSONObject(manager.sendCommand(300, "{}")).getInt("status"));
        assertEquals(101, new JSONObject(manager.sendCommand(200, "{\"timeout\":5}")).getInt("status"));
    }
}
