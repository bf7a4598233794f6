/*
 * Lets the user view and edit three alarm thresholds and turn alarms on or off, with every change
 * written through AppSettings as soon as it is made. The thresholds are maximum speed, water
 * temperature and fatigue-driving hours. When the effective unit standard is 1, speed and
 * temperature are converted to miles and Fahrenheit for display and editing, then converted back
 * before saving; driving hours are never converted. onCreate sets the skin flag and theme helper
 * first, then initViews loads the values and wires the listeners. Tapping a row calls
 * showEditDialog with type code 1, 2 or 3, and its confirm handler validates the input, updates
 * the label and saves.
 */
package telmeno.ui;

import telmeno.R;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import telmeno.logic.AppSettings;
import telmeno.logic.ThemeStyler;
import telmeno.logic.VehicleConnectionManager;
import telmeno.widget.PopupDialog;
import telmeno.widget.util.ToastUtil;
import telmeno.widget.util.DecimalFormatMyUseNoDouHao;
import telmeno.widget.util.UnitConverter;

import ch.ielse.view.SwitchView;

import java.text.NumberFormat;

/**
 * Alarm Settings activity for configuring maximum speed, water temperature and driving time thresholds.
 * Handles values, unit conversion, and alarm enable/disable toggle.
 */
public class AlarmSettingActivity extends BaseActivity implements View.OnClickListener {

    // UI Components
    private ImageView backButton;
    private TextView highValueText;  // Max Speed
    private TextView lowValueText;  // Water Temperature
    private TextView timeValueText;  // Fatigue Driving time
    private SwitchView alarmSwitch;
    private RelativeLayout highLayout;
    private RelativeLayout lowLayout;
    private RelativeLayout timeLayout;
    /**
     * These hold values in display units, not stored units. showEditDialog reloads them from
     * settings each time it opens.
     */
    private float highValue;
    private float lowValue;
    private float timeValue;
    private String highUnit;
    private String lowUnit;
    private String timeUnit;
    /**
     * This shared, locale-aware formatter is used only for the on-screen labels, not for text the
     * user edits. Its digit limit is set at the start of initViews.
     */
    private NumberFormat numberFormat = NumberFormat.getInstance();

    private ThemeStyler skinHelper;
    private boolean isSkinEnabled = false;


    /**
     * Initialize all UI components and skin settings
     */
    private void initViews() {
        // This must run before the labels are formatted below. With two fraction digits, 12.345
        // shows as "12.35" and 2.5 as "2.5".
        numberFormat.setMaximumFractionDigits(2);

        backButton = findViewById(R.id.iv_alarm_back);
        backButton.setOnClickListener(this);
        highLayout = (RelativeLayout) findViewById(R.id.rl_high);
        highLayout.setOnClickListener(this);
        highValueText = findViewById(R.id.tv_high_value);
        lowLayout = (RelativeLayout) findViewById(R.id.rl_low);
        lowLayout.setOnClickListener(this);
        lowValueText = findViewById(R.id.tv_low_value);

        timeLayout = (RelativeLayout) findViewById(R.id.rl_time);
        timeLayout.setOnClickListener(this);
        timeValueText = findViewById(R.id.tv_time_value);
        highValue = AppSettings.getAlarmMaxSpeed(this);
        lowValue = AppSettings.getAlarmWaterTemperature(this);
        timeValue = AppSettings.getAlarmTiredDriving(this);
        // stored in metric: shown in imperial units when those are set, as saving converts back
        if (AppSettings.getEffectiveUnitStandard(this) == 1) {
            // The converted values are used only for display and prefill. The stored settings keep
            // their metric values.
            highValue = (float) UnitConverter.kmToMiles(highValue);
            lowValue = (float) UnitConverter.celsiusToFahrenheit(lowValue);
        }

        // Indexes 0 and 3 select the speed and temperature unit names from AppSettings. The time
        // unit is a fixed "h" because hours are never converted.
        highUnit = AppSettings.getUnitName(this, 0);
        lowUnit = AppSettings.getUnitName(this, 3);
        timeUnit = "h";
        highValueText.setText(numberFormat.format(highValue) +" "+highUnit);
        lowValueText.setText(numberFormat.format(lowValue) + " "+lowUnit);
        timeValueText.setText(numberFormat.format(timeValue) +" "+ timeUnit);

        // setOpened is called only when alarms are enabled. When they are disabled, the switch
        // keeps the state set by its layout.
        boolean isAlarmEnabled = AppSettings.getEnableAlarm(this);
        alarmSwitch = findViewById(R.id.sv_alarm);
        if (isAlarmEnabled) {
            alarmSwitch.setOpened(true);
        }
        // Each toggle sets the switch's visual state explicitly and writes the new flag right
        // away, so there is no separate save step.
        alarmSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                alarmSwitch.setOpened(true);
                AppSettings.setEnableAlarm(AlarmSettingActivity.this, true);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                alarmSwitch.setOpened(false);
                AppSettings.setEnableAlarm(AlarmSettingActivity.this, false);
            }
        });
        // Skin styling runs only when the flag read in onCreate is true. Mode 0 is used for the
        // title, and mode 1 for the labels and value texts.
        if (isSkinEnabled) {
            // 1. Secondary background
            RelativeLayout bragBar = findViewById(R.id.relativeLayout1);
            skinHelper.applyBackgroundSecondary( bragBar);

            // 2. Primary background
            RelativeLayout applyToText = findViewById(R.id.layotTmep);
            skinHelper.applyBackgroundPrimary(applyToText);

            // 3. 圖標資源設置
            ImageView ivBack = findViewById(R.id.ud_top_back);
            // 設置返回按鈕圖標
            ivBack.setImageResource(R.drawable.return_highcontrast);

            // 4. 背景 Drawable (Shape Drawable)
            skinHelper.applyBackgroundDrawable(highLayout,this);
            skinHelper.applyBackgroundDrawable(lowLayout,this);
            skinHelper.applyBackgroundDrawable(timeLayout,this);

            TextView brand_tv = findViewById(R.id.tv_alarm_title);
            skinHelper.applyTextColorByMode( brand_tv, 0);

            // 5. 文字顏色設置 (TextView)
            TextView rl_version = findViewById(R.id.tv_alarm_speed_label);
            skinHelper.applyTextColorByMode( rl_version, 1);

            TextView rl_help = findViewById(R.id.tv_alarm_temp_label);
            skinHelper.applyTextColorByMode( rl_help, 1);

            TextView diagnosis_statu_tv = findViewById(R.id.tv_alarm_switch_label);
            skinHelper.applyTextColorByMode( diagnosis_statu_tv, 1);

            skinHelper.applyTextColorByMode( highValueText, 1);
            skinHelper.applyTextColorByMode( lowValueText, 1);
            skinHelper.applyTextColorByMode( timeValueText, 1);
        }

    }


    /**
     * Show edit diagog for entering custom alarm threshold values.
     *
     * @param type Alarm type (1=Max Speed, 2=Water Temperature, 3=Driving Time)
     */
    private void showEditDialog(int type) {
        LayoutInflater inflater;
        // Declared final so the confirm and cancel listeners can dismiss it.
        final PopupDialog dialog = new PopupDialog(this);
        inflater = LayoutInflater.from(this);
        View layout2 = inflater.inflate(R.layout.dialog_setting_edit,null);
        final EditText value = (EditText) layout2.findViewById(R.id.et_value);

        // Values are re-read from settings rather than taken from the labels, so the prefill
        // always shows the last saved value in the current units.
        highValue = AppSettings.getAlarmMaxSpeed(this);
        lowValue = AppSettings.getAlarmWaterTemperature(this);
        timeValue = AppSettings.getAlarmTiredDriving(this);
        // stored in metric: shown in imperial units when those are set, as saving converts back
        if (AppSettings.getEffectiveUnitStandard(this) == 1) {
            highValue = (float) UnitConverter.kmToMiles(highValue);
            lowValue = (float) UnitConverter.celsiusToFahrenheit(lowValue);
        }

        // The prefilled text must be readable by Double.parseDouble, so it uses no grouping
        // and a '.' decimal separator whatever the device locale.
        NumberFormat editFormat = new DecimalFormatMyUseNoDouHao("0.##");
        // Any type other than 1, 2 or 3 leaves the field empty. With "0.##", 80.0 prefills as "80"
        // and 62.137 as "62.14".
        switch (type) {
            case 1:
                value.setText("" + editFormat.format(highValue));
                break;
            case 2:
                value.setText("" + editFormat.format(lowValue));
                break;
            case 3:
                value.setText("" + editFormat.format(timeValue));
                break;
        }
        Button cancel = (Button) layout2.findViewById(R.id.btn_cancel);

        ((Button) layout2.findViewById(R.id.btn_sure)).setOnClickListener(
                new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // trim lets " 90 " through. Empty or non-numeric text makes parseDouble throw,
                    // and the catch below shows a long error toast while the dialog stays open.
                    double valueTemp = Double.parseDouble(value.getText().toString().trim());
                    // Negative values are rejected with a short toast (duration 0 is
                    // Toast.LENGTH_SHORT), and the early return keeps the dialog open. Zero is
                    // accepted.
                    if (valueTemp < 0) {
                        ToastUtil.showToastThrottled(AlarmSettingActivity.this,getResources().getString(R.string.alarm_err), 0);
                        return;
                    }
                    double valueAdjust = valueTemp;
                    switch (type) {
                        case 1:
                            // The label is updated with the value as typed, in display units,
                            // before any conversion for storage.
                            highValueText.setText(numberFormat.format(valueAdjust) + " " + highUnit);

                            // convert from imperial units
                            if (AppSettings.getEffectiveUnitStandard(AlarmSettingActivity.this) == 1) valueAdjust = UnitConverter.milesToKm(valueAdjust);

                            // The value is narrowed to float for storage, matching the float
                            // fields that are read back in initViews.
                            AppSettings.setAlarmMaxSpeed(AlarmSettingActivity.this, (float) valueAdjust);
                            break;
                        case 2:
                            lowValueText.setText(numberFormat.format(valueAdjust) + " " + lowUnit);


                            // convert from imperial units
                            if (AppSettings.getEffectiveUnitStandard(AlarmSettingActivity.this) == 1) valueAdjust = UnitConverter.fahrenheitToCelsius(valueAdjust);
                            AppSettings.setAlarmWaterTemperature(AlarmSettingActivity.this, (float) valueAdjust);
                            break;
                        case 3:
                            timeValueText.setText(numberFormat.format(valueAdjust) + " " + timeUnit);
                            // Hours are stored exactly as entered, with no unit conversion.
                            AppSettings.setAlarmTiredDriving(AlarmSettingActivity.this, (float) valueAdjust);
                            break;
                    }

                    // The dialog closes only after a successful save. A validation failure or an
                    // exception leaves it open so the user can correct the input.
                    dialog.dismiss();
                } catch (Exception ex) {
                    ToastUtil.showToastThrottled(AlarmSettingActivity.this,getResources().getString(R.string.alarm_edit_err), Toast.LENGTH_LONG);
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // The dialog is shown through the shared VehicleConnectionManager instance, centered,
        // using the inflated edit layout.
        VehicleConnectionManager.getInstance().showCenterDialog(dialog, true, layout2, true);
    }

    @Override
    public void onClick(View view) {
        // Each row maps to the type code that showEditDialog uses to pick the value to prefill and
        // the setting to write.
        switch (view.getId()) {
            case R.id.iv_alarm_back:
                finish();
                break;
            case R.id.rl_high:
                showEditDialog(1);
                break;
            case R.id.rl_low:
                showEditDialog(2);
                break;
            case R.id.rl_time:
                showEditDialog(3);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarmsetting);
        // The skin flag and theme helper must be set before initViews, which reads both.
        isSkinEnabled = AppSettings.isOptionDisabled(this);
        skinHelper = ThemeStyler.getInstance();
        initViews();
    }

}
