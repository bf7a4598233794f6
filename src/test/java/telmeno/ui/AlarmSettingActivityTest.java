/*
 * Opens the alarm settings the way a user does, through the settings hub's alarm row and the
 * intent it starts, then edits thresholds through the shared edit dialog. Units and stored values
 * are set through AppSettings before the screen opens, so the screen is built from them. The tests
 * compare the stored metric value and the text of the row. The German case confirms the prefilled
 * dialog unchanged and expects the dialog to close with the stored value intact.
 */
package telmeno.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

import app.diag.decode.PrefsUtil;
import telmeno.R;
import telmeno.logic.AppSettings;
import telmeno.server.TestApp;

/**
 * The alarm settings (AlarmSettingActivity, opened from the settings hub): a threshold typed into its
 * edit dialog is saved in metric units, and with imperial units set it is shown and typed in miles
 * and converted on saving.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmSettingActivityTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Seeds the stored data before any screen is built.
        LiveScreens.seeded();
    }

    /** The hub (SettingActivity) opens the alarm screen from its alarm row. */
    private AlarmSettingActivity openFromTheHub() {
        SettingActivity hub = Robolectric.buildActivity(SettingActivity.class).setup().get();
        hub.findViewById(R.id.setting_lay_alarm).performClick();
        // The hub starts the next screen by intent, and the test builds that screen from the same
        // intent so its extras match what the hub sent.
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(AlarmSettingActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(AlarmSettingActivity.class, next).setup().get();
    }

    private static void typeHighSpeed(AlarmSettingActivity alarm, String value) {
        alarm.findViewById(R.id.rl_high).performClick();
        // Found by its edit field's id, since the test holds no reference to this screen's dialog.
        Dialog dialog = TestApp.dialogWith(R.id.et_value);
        assertNotNull("no edit dialog", dialog);
        ((EditText) dialog.findViewById(R.id.et_value)).setText(value);
        dialog.findViewById(R.id.btn_sure).performClick();
    }

    @Test
    public void savesTheSpeedAlarm() {
        // Unit standard 0 is the metric case, so the 100 typed is stored as 100.
        AppSettings.setUnitStandard(app, 0);
        AlarmSettingActivity alarm = openFromTheHub();

        typeHighSpeed(alarm, "100");

        assertEquals(100f, AppSettings.getAlarmMaxSpeed(app), 0.001f);
        // The row shows the number, a space and a unit; only the number part is checked.
        assertTrue(((TextView) alarm.findViewById(R.id.tv_high_value)).getText().toString().startsWith("100 "));
    }

    @Test
    public void imperialUnitsAreShownAndTypedInMiles() {
        AppSettings.setUnitStandard(app, 1);
        // 160.93 km/h is stored, which reads as 100 in miles (160.93 / 1.6093 ≈ 100), as the next
        // assertion expects.
        AppSettings.setAlarmMaxSpeed(app, 160.93f);
        AlarmSettingActivity alarm = openFromTheHub();
        assertTrue(((TextView) alarm.findViewById(R.id.tv_high_value)).getText().toString().startsWith("100 "));

        typeHighSpeed(alarm, "50");

        // The 50 typed is converted back to metric: 50 × 1.6093 = 80.465 km/h, within the 0.001
        // tolerance.
        assertEquals(80.465f, AppSettings.getAlarmMaxSpeed(app), 0.001f);
        assertTrue(((TextView) alarm.findViewById(R.id.tv_high_value)).getText().toString().startsWith("50 "));
    }

    @Test
    public void thePrefilledValueSavesInGerman() {
        // The default locale is restored in finally, so later tests do not format or parse numbers
        // in German.
        Locale before = Locale.getDefault();
        try {
            PrefsUtil.putPref(app, "languageint", 3); // German, chosen in the language settings
            AppSettings.setUnitStandard(app, 0);
            AppSettings.setAlarmTiredDriving(app, 2.5f);
            AlarmSettingActivity alarm = openFromTheHub();
            alarm.findViewById(R.id.rl_time).performClick();
            Dialog dialog = TestApp.dialogWith(R.id.et_value);
            assertNotNull("no edit dialog", dialog);

            // Confirming without typing saves the prefilled text; German formatting writes 2.5 as
            // 2,5, which must read back as 2.5.
            dialog.findViewById(R.id.btn_sure).performClick();

            // A closed dialog shows the value was accepted.
            assertFalse(dialog.isShowing());
            assertEquals(2.5f, AppSettings.getAlarmTiredDriving(app), 0.001f);
        } finally {
            Locale.setDefault(before);
        }
    }
}
