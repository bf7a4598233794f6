/*
 * A menu screen that opens the freeze-frame, monitor, mode 6, battery, EVAP and transmission
 * screens, and shows the connection state through their icons. onCreate stores
 * AppSettings.isOptionDisabled in isSpecialMode and fetches ThemeStyler before calling initViews,
 * which uses both to restyle the title, background, labels and tiles. onResume registers a
 * listener and picks one of four icon sets from the connection state (2 or not) and isSpecialMode.
 * A 203 callback switches the icons to the disabled set right away. When connected, the battery
 * and transmission tiles check a stored feedbackrecord flag and show an error dialog instead of
 * opening if the flag is set.
 */
package telmeno.ui.morefunction;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import telmeno.R;
import telmeno.logic.AppSettings;
import telmeno.logic.DiagnosisDataManager;
import telmeno.logic.ThemeStyler;
import telmeno.logic.VehicleConnectionManager;
import telmeno.ui.BaseActivity;
import telmeno.ui.battery.BatteryActivity;
import telmeno.ui.evap.EvapAvtivity;
import telmeno.ui.transmission.TransmissionActivity;
import app.diag.decode.PrefsUtil;

import com.telmeno.sdk.Telmeno;

public class MoreFunctionAty extends BaseActivity implements View.OnClickListener {

    private ImageView backButton;
    private RelativeLayout freezeLayout;
    private ImageView freezeIcon;
    private RelativeLayout otwoLayout;
    private ImageView otwoIcon;
    private RelativeLayout modeSixLayout;
    private ImageView modeSixIcon;
    private RelativeLayout batteryLayout;
    private ImageView batteryIcon;
    private RelativeLayout evapLayout;
    private ImageView evapIcon;
    // 变速箱
    private RelativeLayout transmissionLayout;
    private ImageView transmissionIcon;

    /**
     * Fetched in onCreate before initViews. It is used only inside blocks that require
     * isSpecialMode to be true.
     */
    private ThemeStyler themeHelper;
    /**
     * Set once in onCreate. It selects the _hl icon variants and turns on the themed styling in
     * initViews.
     */
    private boolean isSpecialMode = false;

    private VehicleConnectionManager connectionManager;
    private DiagnosisDataManager dataManager;

    /**
     * Reads isSpecialMode and themeHelper, which onCreate assigns first. If this ran earlier,
     * isSpecialMode would still be false and the themed styling would be skipped.
     */
    private void initViews() {
        connectionManager = VehicleConnectionManager.getInstance();
        dataManager = DiagnosisDataManager.getInstance();

        backButton = (ImageView) findViewById(R.id.back_pid_list);
        backButton.setOnClickListener(this);

        freezeLayout = (RelativeLayout) findViewById(R.id.freeze_layout);
        freezeIcon = (ImageView) findViewById(R.id.freeze_icon);
        otwoLayout = (RelativeLayout) findViewById(R.id.otwo_layout);
        otwoIcon = (ImageView) findViewById(R.id.otwo_icon);
        modeSixLayout = (RelativeLayout) findViewById(R.id.modesix_layout);
        modeSixIcon = (ImageView) findViewById(R.id.modesix_icon);
        batteryLayout = (RelativeLayout) findViewById(R.id.battery_layout);
        evapIcon = (ImageView) findViewById(R.id.evap_icon);
        evapLayout = (RelativeLayout) findViewById(R.id.evap_layout);
        batteryIcon = (ImageView) findViewById(R.id.battery_icon);
        transmissionLayout = (RelativeLayout) findViewById(R.id.transmission_layout);
        transmissionIcon = (ImageView) findViewById(R.id.transmission_icon);

        // Only the back button and the six tiles handle clicks; the icons and labels are for
        // display only.
        freezeLayout.setOnClickListener(this);
        otwoLayout.setOnClickListener(this);
        modeSixLayout.setOnClickListener(this);
        batteryLayout.setOnClickListener(this);
        evapLayout.setOnClickListener(this);
        // 变速箱
        transmissionLayout.setOnClickListener(this);

        // Styling is applied once, at creation. Every label here gets applyTextColorByMode with
        // mode 1.
        if (isSpecialMode) {
            RelativeLayout title = (RelativeLayout) findViewById(R.id.title_bar_layout);
            themeHelper.applyBackgroundSecondary(title);
            RelativeLayout backgroundLayout = (RelativeLayout) findViewById(R.id.all_background);
            themeHelper.applyBackgroundPrimary(backgroundLayout);
            ImageView whiteFlagView = (ImageView) findViewById(R.id.white_flag_view);
            whiteFlagView.setImageResource(R.drawable.white_logo);
            TextView freezeTextView = (TextView) findViewById(R.id.freesze_text);
            themeHelper.applyTextColorByMode(freezeTextView, 1);
            TextView snapshotTextView = (TextView) findViewById(R.id.snapshot_text);
            themeHelper.applyTextColorByMode(snapshotTextView, 1);
            TextView multimeterTextView = (TextView) findViewById(R.id.multimeter_text);
            themeHelper.applyTextColorByMode(multimeterTextView, 1);
            TextView evapTextView = (TextView) findViewById(R.id.evap_text);
            themeHelper.applyTextColorByMode(evapTextView, 1);
            TextView batteryTextView = (TextView) findViewById(R.id.battery_text);
            themeHelper.applyTextColorByMode(batteryTextView, 1);
            // 变速箱
            TextView transmissionText = (TextView) findViewById(R.id.transmission_text);
            themeHelper.applyTextColorByMode(transmissionText, 1);
            // Each tile background is applied with this activity passed as the context.
            themeHelper.applyBackgroundDrawable(freezeLayout, MoreFunctionAty.this);
            themeHelper.applyBackgroundDrawable(otwoLayout, MoreFunctionAty.this);
            themeHelper.applyBackgroundDrawable(modeSixLayout, MoreFunctionAty.this);
            themeHelper.applyBackgroundDrawable(batteryLayout, MoreFunctionAty.this);
            themeHelper.applyBackgroundDrawable(evapLayout, MoreFunctionAty.this);
            // 变速箱
            themeHelper.applyBackgroundDrawable(transmissionLayout, MoreFunctionAty.this);
        }

    }

    @Override
    public void onClick(View v) {
        // This default of false is the fallback passed to PrefsUtil.getPref. It stays false for
        // any tile that does not read the preference.
        Boolean bon = false;
        switch (v.getId()) {
            case R.id.back_pid_list:
                finish();
                break;
            case R.id.freeze_layout:
                // Freeze, monitor, mode 6 and EVAP open without any connection or preference
                // check.
                startActivity(new Intent(this, FreezeChinaAty.class));
                break;
            case R.id.otwo_layout:
                startActivity(new Intent(this, OtwoChinaAty.class));
                break;
            case R.id.modesix_layout:
                startActivity(new Intent(this, ModeSixChinaAty.class));
                break;
            case R.id.battery_layout:
                // The flag is read only in state 2. For example, state 2 with feedbackrecord true
                // shows bt_operation_forbid, while state 2 with the flag false, or state 0, opens
                // BatteryActivity.
                if (VehicleConnectionManager.getInstance().getBtConnectState() == 2) {
                    // getPref receives the Boolean default, and its result is cast back to
                    // Boolean.
                    bon = (Boolean) PrefsUtil.getPref(MoreFunctionAty.this, "feedbackrecord", bon);
                    if (bon) {
                        VehicleConnectionManager.getInstance().showErrorDialog(MoreFunctionAty.this, getResources().getString(R.string.bt_operation_forbid));
                    } else {
                        startActivity(new Intent(this, BatteryActivity.class));
                    }
                } else {
                    startActivity(new Intent(this, BatteryActivity.class));
                }
                break;
            case R.id.evap_layout:
                startActivity(new Intent(this, EvapAvtivity.class));
                break;
            // 变速箱
            case R.id.transmission_layout:
                // Uses the same gate as the battery tile, but leads to TransmissionActivity.
                if (VehicleConnectionManager.getInstance().getBtConnectState() == 2) {
                    bon = (Boolean) PrefsUtil.getPref(MoreFunctionAty.this, "feedbackrecord", bon);
                    if (bon) {
                        VehicleConnectionManager.getInstance().showErrorDialog(MoreFunctionAty.this, getResources().getString(R.string.bt_operation_forbid));
                    } else {
                        startActivity(new Intent(this, TransmissionActivity.class));
                    }
                } else {
                    startActivity(new Intent(this, TransmissionActivity.class));
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_function_layout);

        // Both assignments must come before initViews, which reads them.
        isSpecialMode = AppSettings.isOptionDisabled(this);
        themeHelper = ThemeStyler.getInstance();
        initViews();
        // For states below 2, the data manager's dialog opens when the menu is first created.
        if (connectionManager.getBtConnectState() < 2) {
            dataManager.showDialogWithImage(this, connectionManager);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters through getSdk(), the same accessor that onResume uses to register.
        connectionManager.getSdk().removeOnTelmenoListener(listener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Icons are refreshed on every resume, so coming back from a sub-screen picks up any
        // change in the connection state.
        connectionManager.getSdk().setOnTelmenoListener(listener);

        // There are four combinations. A connected state uses the normal or _hl set, any other
        // state uses the _disabled or _disabled_hl set, and isSpecialMode chooses between each
        // pair.
        if (connectionManager.getBtConnectState() == 2) {
            if (isSpecialMode) {
                freezeIcon.setImageResource(R.drawable.ic_freeze_frame_hl);
                otwoIcon.setImageResource(R.drawable.ic_monitor_hl);
                modeSixIcon.setImageResource(R.drawable.ic_mode6_hl);
                evapIcon.setImageResource(R.drawable.ic_evap_hl);
                batteryIcon.setImageResource(R.drawable.ic_battery_hl);
                transmissionIcon.setImageResource(R.drawable.ic_transmission_hl);
            } else {
                freezeIcon.setImageResource(R.drawable.ic_freeze_frame);
                otwoIcon.setImageResource(R.drawable.ic_monitor);
                modeSixIcon.setImageResource(R.drawable.ic_mode6);
                evapIcon.setImageResource(R.drawable.ic_evap);
                batteryIcon.setImageResource(R.drawable.ic_battery);
                transmissionIcon.setImageResource(R.drawable.ic_transmission);
            }
        } else {
            if (isSpecialMode) {
                freezeIcon.setImageResource(R.drawable.ic_freeze_frame_disabled_hl);
                otwoIcon.setImageResource(R.drawable.ic_monitor_disabled_hl);
                modeSixIcon.setImageResource(R.drawable.ic_mode6_disabled_hl);
                evapIcon.setImageResource(R.drawable.ic_evap_disabled_hl);
                batteryIcon.setImageResource(R.drawable.ic_battery_disabled_hl);
                transmissionIcon.setImageResource(R.drawable.ic_transmission_disabled_hl);
            } else {
                freezeIcon.setImageResource(R.drawable.ic_freeze_frame_disabled);
                otwoIcon.setImageResource(R.drawable.ic_monitor_disabled);
                modeSixIcon.setImageResource(R.drawable.ic_mode6_disabled);
                evapIcon.setImageResource(R.drawable.ic_evap_disabled);
                batteryIcon.setImageResource(R.drawable.ic_battery_disabled);
                transmissionIcon.setImageResource(R.drawable.ic_transmission_disabled);
            }
        }
    }

    private Telmeno.OnTelmenoListener listener = new Telmeno.OnTelmenoListener() {

        @Override
        public String onResponse(int requestTag, String value) {
            switch (requestTag) {
                case 203:
                    if (isSpecialMode) {
                        freezeIcon.setImageResource(R.drawable.ic_freeze_frame_disabled_hl);
                        otwoIcon.setImageResource(R.drawable.ic_monitor_disabled_hl);
                        modeSixIcon.setImageResource(R.drawable.ic_mode6_disabled_hl);
                        evapIcon.setImageResource(R.drawable.ic_evap_disabled_hl);
                        batteryIcon.setImageResource(R.drawable.ic_battery_disabled_hl);
                        transmissionIcon.setImageResource(R.drawable.ic_transmission_disabled_hl);
                    } else {
                        freezeIcon.setImageResource(R.drawable.ic_freeze_frame_disabled);
                        otwoIcon.setImageResource(R.drawable.ic_monitor_disabled);
                        modeSixIcon.setImageResource(R.drawable.ic_mode6_disabled);
                        evapIcon.setImageResource(R.drawable.ic_evap_disabled);
                        batteryIcon.setImageResource(R.drawable.ic_battery_disabled);
                        transmissionIcon.setImageResource(R.drawable.ic_transmission_disabled);
                    }
                    break;
                default:
                    break;
            }
            return null;
        }
    };

}
