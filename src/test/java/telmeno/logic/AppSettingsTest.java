/*
 * Tests AppSettings getters over preferences: getEffectiveUnitStandard turns the stored standard
 * and the language into the standard in force, and getScreenshotModules returns a list per id with
 * defaults.
 */
package telmeno.logic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.diag.decode.PrefsUtil;

/**
 * The rules behind the settings getters: which unit standard is in force, the screenshot module
 * list and its defaults.
 */
@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void storedStandardTwoAndChineseLanguageBothMeanMetric() {
        // Stored 1 gives 1 and stored 2 gives 0; with 1 stored again, languageint 2 turns the
        // result to 0.
        AppSettings.setUnitStandard(context, 1);
        assertEquals(1, AppSettings.getEffectiveUnitStandard(context));
        AppSettings.setUnitStandard(context, 2);
        assertEquals(0, AppSettings.getEffectiveUnitStandard(context));
        AppSettings.setUnitStandard(context, 1);
        PrefsUtil.putPref(context, "languageint", 2);
        assertEquals(0, AppSettings.getEffectiveUnitStandard(context));
    }

    @Test
    public void screenshotModulesDefaultEmptyAndBlank() {
        // An id never stored returns the default pair.
        assertArrayEquals(new String[]{"Dashboard", "Performance"}, AppSettings.getScreenshotModules(context, 5));
        AppSettings.setScreenshotModules(context, 5, new String[0]);
        // An empty array stored comes back empty rather than as the defaults.
        assertArrayEquals(new String[0], AppSettings.getScreenshotModules(context, 5));
        AppSettings.setScreenshotModules(context, 6, new String[]{" "});
        // A single blank entry falls back to the defaults, and a second read gives the same.
        assertArrayEquals(new String[]{"Dashboard", "Performance"}, AppSettings.getScreenshotModules(context, 6));
        assertArrayEquals(new String[]{"Dashboard", "Performance"}, AppSettings.getScreenshotModules(context, 6));
    }
}
