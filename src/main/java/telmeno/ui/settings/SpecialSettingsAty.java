/*
 * Top-level settings menu that opens the sub-screens and offers a full reset. After confirmation,
 * message 1002 sets a flag and runs resetSettings. That shows a loading dialog, writes defaults
 * for saved device, display, alarms, language and screenshot modules, and sends the language to
 * the manager. A 309 response dismisses that dialog, stores restartAty as 10086 and closes the
 * screen. onResume closes the screen again whenever that value is still stored. A 102 response
 * makes the manager request the PID list.
 */
package telmeno.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import telmeno.R;
import telmeno.logic.AppSettings;
import telmeno.logic.VehicleConnectionManager;
import telmeno.dal.SaveL;
import telmeno.dal.SaveTool;
import telmeno.ui.BaseActivity;
import telmeno.ui.UnitSettingActivity;
import telmeno.widget.NonCancelableDialog;
import telmeno.widget.util.LocaleHelper;
import app.diag.decode.PrefsUtil;

import com.telmeno.sdk.Telmeno;

public class SpecialSettingsAty extends BaseActivity implements View.OnClickListener {

    private VehicleConnectionManager deviceManager;

    /**
     * The row ids are shared with the device settings layout. Fields are named after their
     * targets, e.g. layout_select_device opens the language screen and layout_update opens the
     * screen settings.
     */
    private RelativeLayout backLayout;
    private RelativeLayout deviceLayout;
    private RelativeLayout unitLayout;
    private RelativeLayout languageLayout;
    private RelativeLayout screenLayout;
    private RelativeLayout skinLayout;
    private RelativeLayout aboutLayout;
    private RelativeLayout resetLayout;

    /**
     * Set only by resetSettings. The 309 handler uses it to tell that a reset is in progress.
     */
    private NonCancelableDialog resetDialog;

    // 1002: the user confirmed the reset
    private Handler resetHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1002) {
                // The flag is stored before resetSettings runs.
                PrefsUtil.putPref(SpecialSettingsAty.this, "resetsetting_prevent_309", true);
                resetSettings();
            }
            super.handleMessage(msg);
        }
    };

    private Telmeno.OnTelmenoListener responseListener = new Telmeno.OnTelmenoListener() {
        @Override
        public String onResponse(int cmd, String response) {
            switch (cmd) {
                case 102:
                    // Any 102 response triggers a PID list request.
                    deviceManager.requestPidList();
                    break;
                case 309:
                    deviceManager.handleResponse(cmd, response);
                    // The two prefs are written only when a reset dialog exists. finish below runs
                    // for every 309, reset or not.
                    if (resetDialog != null) {
                        resetDialog.dismiss();
                        resetDialog = null;

                        PrefsUtil.putPref(SpecialSettingsAty.this, "settingLanguageNotAutoConnect", true);
                        PrefsUtil.putPref(SpecialSettingsAty.this, "restartAty", 10086);
                    }
                    finish();
                    break;
            }
            return null;
        }
    };

    private void initViews() {
        deviceManager = VehicleConnectionManager.getInstance();

        backLayout = findViewById(R.id.layout_back);
        backLayout.setOnClickListener(this);
        deviceLayout = findViewById(R.id.layout_select_device_info);
        deviceLayout.setOnClickListener(this);
        unitLayout = findViewById(R.id.layout_unit_select);
        unitLayout.setOnClickListener(this);
        languageLayout = findViewById(R.id.layout_select_device);
        languageLayout.setOnClickListener(this);
        screenLayout = findViewById(R.id.layout_update);
        screenLayout.setOnClickListener(this);
        skinLayout = findViewById(R.id.layout_sleep);
        skinLayout.setOnClickListener(this);
        aboutLayout = findViewById(R.id.layout_about);
        aboutLayout.setOnClickListener(this);
        resetLayout = findViewById(R.id.layout_reset_app);
        resetLayout.setOnClickListener(this);

        boolean hasMiphoneNotchScreen = (boolean) PrefsUtil.getPref(this, "isHasNotchScreen", false);
        // Defaults to 1 when unset; only 2 hides the unit row.
        int selectLanguage = (int) PrefsUtil.getPref(this, "languageint", 1);
        if (selectLanguage == 2) {
            unitLayout.setVisibility(View.GONE);
        }
    }

    private void resetSettings() {
        // The loading dialog stays up until the 309 response dismisses it.
        resetDialog = VehicleConnectionManager.getInstance().createLoadingDialog(resetDialog, this);

        SaveL saveL = SaveTool.getOutInstance().getById(1L);

        // The cleared name and address are kept only once upDateById runs below. Empty strings
        // make refreshSelectedDevice hide the saved device.
        saveL.setComConnectMethodName("").setComConnectMethodAddress("");
        AppSettings.setConnectMethod(this, 0);
        AppSettings.setBleSelectConnectDevice(SpecialSettingsAty.this, false);
        AppSettings.setUnitStandard(SpecialSettingsAty.this, 0);
        AppSettings.setEnableAlarm(SpecialSettingsAty.this, true);
        AppSettings.setAlarmMaxSpeed(SpecialSettingsAty.this, 120.0F);
        AppSettings.setAlarmWaterTemperature(SpecialSettingsAty.this, 110.0F);
        AppSettings.setAlarmTiredDriving(SpecialSettingsAty.this, 3.0F);
        LocaleHelper.saveLanguageSelection(SpecialSettingsAty.this, 0);
        AppSettings.setKeepScreenOn(SpecialSettingsAty.this, true);
        AppSettings.setStatebarShow(SpecialSettingsAty.this, true);
        AppSettings.setSettingLandOrPortrait(SpecialSettingsAty.this, 0);
        AppSettings.setShowTips(SpecialSettingsAty.this, true);
        AppSettings.setStartPageSetting(SpecialSettingsAty.this, 0);
        AppSettings.setShowSelectOrAddDialog(SpecialSettingsAty.this, false);
        AppSettings.setAutoDetectionMain(SpecialSettingsAty.this, true);
        SaveTool.getOutInstance().upDateById(saveL);

        // One module array is shared by all four screenshot keys, 18, 17, 5 and 6. Each key gets
        // its own reference value and relationship 0.
        String defaultShowItems[] = {"Performance", "Dashboard"};
        AppSettings.setScreenshotReference(SpecialSettingsAty.this, 18, 80.0F);
        AppSettings.setScreenshotRelationship(SpecialSettingsAty.this, 18, 0);
        AppSettings.setScreenshotModules(SpecialSettingsAty.this, 18, defaultShowItems);

        AppSettings.setScreenshotReference(SpecialSettingsAty.this, 17, 5000.0F);
        AppSettings.setScreenshotRelationship(SpecialSettingsAty.this, 17, 0);
        AppSettings.setScreenshotModules(SpecialSettingsAty.this, 17, defaultShowItems);

        AppSettings.setScreenshotReference(SpecialSettingsAty.this, 5, 40.0F);
        AppSettings.setScreenshotRelationship(SpecialSettingsAty.this, 5, 0);
        AppSettings.setScreenshotModules(SpecialSettingsAty.this, 5, defaultShowItems);

        AppSettings.setScreenshotReference(SpecialSettingsAty.this, 6, 110.0F);
        AppSettings.setScreenshotRelationship(SpecialSettingsAty.this, 6, 0);
        AppSettings.setScreenshotModules(SpecialSettingsAty.this, 6, defaultShowItems);

        AppSettings.setSettingHardSleep(SpecialSettingsAty.this, 2);
        AppSettings.setUserSelectSleepTime(SpecialSettingsAty.this, 5);
        AppSettings.setWhiteModeStatus(SpecialSettingsAty.this, false);

        AppSettings.setSettingFlag(SpecialSettingsAty.this, true);

        // Runs last, after saveLanguageSelection stored 0 above, so the code read here reflects
        // the reset selection.
        deviceManager.setLanguage2(LocaleHelper.getLanguageCode(SpecialSettingsAty.this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.layout_select_device_info:
                Intent intent = new Intent(SpecialSettingsAty.this, SpecialDeviceSettingsAty.class);
                startActivity(intent);
                break;
            case R.id.layout_unit_select:
                Intent i = new Intent(SpecialSettingsAty.this, UnitSettingActivity.class);
                startActivity(i);
                break;
            case R.id.layout_select_device:
                Intent intentDevice = new Intent(this, LanguageSettingsAty.class);
                startActivity(intentDevice);
                break;
            case R.id.layout_update:
                Intent intentSkin = new Intent(this, ScreenSettinfsAty.class);
                startActivity(intentSkin);
                break;
            case R.id.layout_sleep:
                Intent intentSleep = new Intent(this, SkinSettingsAty.class);
                startActivity(intentSleep);
                break;

            case R.id.layout_about:
                Intent intentInfo = new Intent(this, SpecialAboutUsAty.class);
                startActivity(intentInfo);
                break;

            case R.id.layout_reset_app:
                // The dialog is given resetHandler and 1002, so confirming posts the message that
                // starts the reset.
                VehicleConnectionManager.getInstance().showConfirmDialog(this, getResources().getString(R.string.txt_sure_to_reset_settings), resetHandler, 1002, 1);
                break;

            default:

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_special_settings);
        initViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removed so a 309 arriving while hidden does not finish this screen.
        deviceManager.getSdk().removeOnTelmenoListener(responseListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        deviceManager.getSdk().setOnTelmenoListener(responseListener);

        // Defaults to 0. This class never clears it, so every resume finishes the screen while it
        // stays 10086.
        int isRestart = (int) PrefsUtil.getPref(this, "restartAty", 0);
        if (isRestart == 10086) {
            finish();
        }
    }
}
