/*
 * Settings screen for the connected vehicle device. It opens a device-info dialog and a two-option
 * dialog, starts the device-selection and sleep screens, and opens the update screen. While
 * resumed it registers responseListener with the SDK: a 203 response switches an open info dialog
 * to its disconnected view, and a 208 response fills the dialog's text fields. When the OBB flag
 * is on and Bluetooth is connected, tapping update first asks for location permission. The
 * callback either opens the update screen at once or unpacks OBB files on a pool thread and posts
 * 700 back to updateHandler. onPause removes the listener and cancels pending sends.
 */
package telmeno.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import telmeno.R;
import telmeno.logic.AppSettings;
import telmeno.logic.PermissionManager;
import telmeno.logic.VehicleConnectionManager;
import telmeno.bll.callbacks.PermissionCallback2;
import telmeno.config.AppConfig;
import telmeno.dal.detail.DeviceGetDeviceInfoBean;
import telmeno.ui.BaseActivity;
import telmeno.ui.SettingUpdateActivity;
import telmeno.widget.NonCancelableDialog;
import telmeno.widget.util.LogUtils;
import app.diag.decode.PrefsUtil;
import telmeno.widget.util.ThreadPoolManager;
import telmeno.widget.util.VersionUtil;

import com.telmeno.sdk.Telmeno;
import com.google.gson.Gson;

public class SpecialDeviceSettingsAty extends BaseActivity implements View.OnClickListener {
    /**
     * Shared singleton fetched in initViews, so it is null until onCreate has run.
     */
    private VehicleConnectionManager deviceManager;

    private RelativeLayout backLayout;
    private RelativeLayout deviceInfoLayout;
    private RelativeLayout unitSelectLayout;
    private RelativeLayout selectDeviceLayout;
    private RelativeLayout updateLayout;
    private RelativeLayout sleepLayout;

    /**
     * Built lazily by the first showInfoDialog and reused afterwards. The four text views below
     * are assigned only during that first build.
     */
    private NonCancelableDialog infoDialog;
    private LinearLayout connectedLayout;
    private RelativeLayout disconnectedLayout;
    private TextView deviceModelText;
    private TextView deviceSerialText;
    private TextView deviceVersionText;
    private TextView appVersionText;

    /**
     * Built lazily by the first showUnitDialog. The option views below belong to it and are reused
     * each time it reopens.
     */
    private NonCancelableDialog unitDialog;
    private RelativeLayout metricLayout;
    private RelativeLayout imperialLayout;
    private TextView firstOptionText;
    private TextView secondOptionText;
    private ImageView firstOptionCheck;
    private ImageView secondOptionCheck;

    /**
     * Non-null only while OBB files are being unpacked. The 700 message dismisses it and clears
     * it.
     */
    private NonCancelableDialog loadingDialog;

    private PermissionManager permissionManager;
    /**
     * Handed to permissionManager in initViews. It receives the permission result code that drives
     * the unpack-or-open decision.
     */
    private PermissionCallback2 obbUnzipListener;

    // 700: OBB files have been unpacked, open the update screen
    private Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 700) {
                // Cleared after dismissing, so a later unpack passes null back into
                // createLoadingDialogWithText.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
                Intent intent = new Intent(SpecialDeviceSettingsAty.this, SettingUpdateActivity.class);
                startActivity(intent);
            }
            super.handleMessage(msg);
        }
    };

    private Telmeno.OnTelmenoListener responseListener = new Telmeno.OnTelmenoListener() {
        @Override
        public String onResponse(int cmd, String response) {
            // Responses for every command reach this listener while the screen is resumed. Codes
            // other than 203 and 208 are ignored.
            switch (cmd) {
                case 203:
                    // Only an open dialog is switched over. A closed one gets its layout chosen
                    // again from getBtConnectState when it is next shown.
                    if (infoDialog != null && infoDialog.isShowing()) {
                        connectedLayout.setVisibility(View.GONE);
                        disconnectedLayout.setVisibility(View.VISIBLE);
                    }
                    break;
                case 208:
                    // The manager is given the response before the getters below are read.
                    deviceManager.handleResponse(cmd, response);
                    try {
                        Gson gson = new Gson();
                        DeviceGetDeviceInfoBean bean = gson.fromJson(response, DeviceGetDeviceInfoBean.class);
                        // Only status 0 fills the fields; any other status leaves the previous
                        // text. A parse failure, or text views that are still null because the
                        // dialog was never built, ends in the empty catch with nothing changed.
                        if (bean.getStatus() == 0) {
                            // Concatenating with "" turns a null getter result into the text
                            // "null" rather than throwing.
                            deviceModelText.setText("" + deviceManager.getBtDeviceName());
                            deviceSerialText.setText("" + deviceManager.getSerialNumber());
                            deviceVersionText.setText("" + deviceManager.getCachedFirmwareVersion());
                            appVersionText.setText("1.0.0");
                        }
                    } catch (Exception e) {

                    }
                    break;
            }
            // Always returns null, whatever the command.
            return null;
        }
    };

    private void initViews() {
        deviceManager = VehicleConnectionManager.getInstance();

        backLayout = findViewById(R.id.layout_back);
        backLayout.setOnClickListener(this);
        deviceInfoLayout = findViewById(R.id.layout_select_device_info);
        deviceInfoLayout.setOnClickListener(this);
        unitSelectLayout = findViewById(R.id.layout_unit_select);
        unitSelectLayout.setOnClickListener(this);
        selectDeviceLayout = findViewById(R.id.layout_select_device);
        selectDeviceLayout.setOnClickListener(this);
        updateLayout = findViewById(R.id.layout_update);
        updateLayout.setOnClickListener(this);
        sleepLayout = findViewById(R.id.layout_sleep);
        sleepLayout.setOnClickListener(this);

        // Only result code 0 does anything; any other code leaves the screen unchanged.
        obbUnzipListener = new PermissionCallback2() {
            @Override
            public String onPermissionState(int code) {
                switch (code) {
                    case 0:
                        // OBB files already unpacked for this app version: go straight to the update screen
                        if (((boolean) PrefsUtil.getPref(SpecialDeviceSettingsAty.this, "isOBBUnzipToIn", false)) && ((int) PrefsUtil.getPref(SpecialDeviceSettingsAty.this, "unZipAppVersionCode", 0)) == VersionUtil.getVersionCode(SpecialDeviceSettingsAty.this)) {
                            Intent intent = new Intent(SpecialDeviceSettingsAty.this, SettingUpdateActivity.class);
                            startActivity(intent);
                        } else {
                            // Reached on first use, or when the stored version code differs from
                            // the running app's, e.g. stored 0 on a fresh install. The files are
                            // then unpacked again behind a loading dialog.
                            loadingDialog = deviceManager.createLoadingDialogWithText(loadingDialog, SpecialDeviceSettingsAty.this, getResources().getString(R.string.txt_waiting_unpacking));
                            // Unpacking runs off the main thread. The result comes back through
                            // updateHandler because the dialog and startActivity must run on the
                            // main thread.
                            ThreadPoolManager.getInstance().execute(new Runnable() {
                                @Override
                                public void run() {
                                    VehicleConnectionManager.extractObbFiles(SpecialDeviceSettingsAty.this);
                                    LogUtils.logDebug("走到解压完成");
                                    // Both flags are written only after extractObbFiles returns.
                                    // If unpacking is interrupted they stay unset, and the next
                                    // attempt unpacks again.
                                    PrefsUtil.putPref(SpecialDeviceSettingsAty.this, "isOBBUnzipToIn", true);
                                    PrefsUtil.putPref(SpecialDeviceSettingsAty.this, "unZipAppVersionCode", VersionUtil.getVersionCode(SpecialDeviceSettingsAty.this));
                                    updateHandler.sendEmptyMessage(700);
                                }
                            });
                        }
                        break;
                }
                return null;
            }
        };
        // Created last, once obbUnzipListener exists, so the listener is never registered as null.
        permissionManager = new PermissionManager();
        permissionManager.setListener(obbUnzipListener);
    }

    /**
     * The first call builds the dialog and shows it through deviceManager.showDialog. Later calls
     * only reopen it and repaint the check marks.
     */
    private void showUnitDialog() {
        if (unitDialog == null) {
            unitDialog = new NonCancelableDialog(this);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_select_unit, null);
            firstOptionText = view.findViewById(R.id.tv_metric);
            secondOptionText = view.findViewById(R.id.tv_imperial);
            firstOptionCheck = view.findViewById(R.id.iv_metric);
            secondOptionCheck = view.findViewById(R.id.iv_imperial);
            // The check marks follow the stored connect-method value. 0 checks the second option;
            // any other value checks the first.
            if (AppSettings.getConnectMethod(this) == 0) {
                firstOptionText.setTextColor(getResources().getColor(R.color.C16_item_color));
                firstOptionCheck.setVisibility(View.GONE);
                secondOptionText.setTextColor(getResources().getColor(R.color.C7_text));
                secondOptionCheck.setVisibility(View.VISIBLE);
            } else {
                firstOptionText.setTextColor(getResources().getColor(R.color.C7_text));
                firstOptionCheck.setVisibility(View.VISIBLE);
                secondOptionText.setTextColor(getResources().getColor(R.color.C16_item_color));
                secondOptionCheck.setVisibility(View.GONE);
            }
            metricLayout = view.findViewById(R.id.layout_metric);
            metricLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The isShowing guard keeps a click on a dialog that is being dismissed from
                    // writing the value again.
                    if (unitDialog.isShowing()) {
                        // The first option stores 1 and the second option stores 0. This matches
                        // the reading above, where 0 means the second option.
                        AppSettings.setConnectMethod(SpecialDeviceSettingsAty.this, 1);
                        unitDialog.dismiss();
                    }
                }
            });
            imperialLayout = view.findViewById(R.id.layout_imperial);
            imperialLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (unitDialog.isShowing()) {
                        AppSettings.setConnectMethod(SpecialDeviceSettingsAty.this, 0);
                        unitDialog.dismiss();
                    }
                }
            });
            RelativeLayout relativeLayout = view.findViewById(R.id.layout_back);
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    unitDialog.dismiss();
                }
            });

            // The view is passed to the manager's showDialog rather than set here, so layout and
            // showing are done there.
            deviceManager.showDialog(unitDialog, true, view, false);
        } else {
            if (!unitDialog.isShowing()) {
                unitDialog.show();
                // Repainted on every reopen, because choosing an option dismisses the dialog
                // without updating these views.
                if (AppSettings.getConnectMethod(this) == 0) {
                    firstOptionText.setTextColor(getResources().getColor(R.color.C16_item_color));
                    firstOptionCheck.setVisibility(View.GONE);
                    secondOptionText.setTextColor(getResources().getColor(R.color.C7_text));
                    secondOptionCheck.setVisibility(View.VISIBLE);
                } else {
                    firstOptionText.setTextColor(getResources().getColor(R.color.C7_text));
                    firstOptionCheck.setVisibility(View.VISIBLE);
                    secondOptionText.setTextColor(getResources().getColor(R.color.C16_item_color));
                    secondOptionCheck.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Same lazy pattern as showUnitDialog. The connected or disconnected panel is chosen from the
     * Bluetooth state each time the dialog is shown.
     */
    private void showInfoDialog() {
        if (infoDialog == null) {
            infoDialog = new NonCancelableDialog(this);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_test_connection, null);
            connectedLayout = view.findViewById(R.id.layout_connect);
            disconnectedLayout = view.findViewById(R.id.layout_disconnect);

            RelativeLayout relativeLayout = view.findViewById(R.id.layout_back);
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    infoDialog.dismiss();
                }
            });
            deviceModelText = view.findViewById(R.id.tv_device_model);
            deviceSerialText = view.findViewById(R.id.tv_serial_number);
            deviceVersionText = view.findViewById(R.id.tv_device_version);
            appVersionText = view.findViewById(R.id.tv_app_version);
            // State 0 is treated as disconnected; any other value shows the connected panel with
            // the device fields.
            if (deviceManager.getBtConnectState() == 0) {
                connectedLayout.setVisibility(View.GONE);
                disconnectedLayout.setVisibility(View.VISIBLE);
            } else {
                connectedLayout.setVisibility(View.VISIBLE);
                disconnectedLayout.setVisibility(View.GONE);
            }

            deviceManager.showDialog(infoDialog, true, view, false);
        } else {
            // An already open dialog is left as it is. Later 203 responses handle a disconnect
            // while it is shown.
            if (!infoDialog.isShowing()) {
                infoDialog.show();
                if (deviceManager.getBtConnectState() == 0) {
                    connectedLayout.setVisibility(View.GONE);
                    disconnectedLayout.setVisibility(View.VISIBLE);
                } else {
                    connectedLayout.setVisibility(View.VISIBLE);
                    disconnectedLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.layout_select_device_info:
                // request the device info when connected, then show the dialog
                if (deviceManager.getBtConnectState() != 0) {
                    deviceManager.dispatchCommand(Telmeno.DEVICE_GET_DEVICE_INFO);
                }
                showInfoDialog();
                break;
            case R.id.layout_unit_select:
                showUnitDialog();
                break;
            case R.id.layout_select_device:
                Intent intentDevice = new Intent(this, SpecialSelectDeviceAty.class);
                startActivity(intentDevice);
                break;
            case R.id.layout_update:
                // Both conditions are needed for the permission and unpack path. Otherwise the
                // update screen opens directly with no OBB step.
                if (AppConfig.obbUpdateEnabled && deviceManager.getBtConnectState() > 0) {
                    // The result arrives in obbUnzipListener, where code 0 leads to unpacking or
                    // to the update screen.
                    permissionManager.requestLocationPermission(SpecialDeviceSettingsAty.this);
                } else {
                    Intent intent = new Intent(this, SettingUpdateActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.layout_sleep:
                Intent intentSleep = new Intent(this, SpecialSleepSettingAty.class);
                startActivity(intentSleep);
                break;
            default:

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_special_device);
        initViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removed so responses stop touching this screen's views while it is hidden. Any command
        // still queued is then cancelled.
        deviceManager.getSdk().removeOnTelmenoListener(responseListener);
        deviceManager.dispatchCommand(Telmeno.GLOBAL_CANCEL_SENDING);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered again on every resume, pairing with the removal in onPause.
        deviceManager.getSdk().setOnTelmenoListener(responseListener);
    }
}
