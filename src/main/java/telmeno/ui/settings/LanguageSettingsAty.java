/*
 * Lets the user pick one of twelve language options and pushes that choice to the vehicle SDK. On
 * open, initViews marks the option whose index matches LanguageDisplayPrefs. A tap saves the index
 * through LocaleHelper and sends a unit standard through the SDK. It then calls
 * applyLanguageSelection, which writes restart flags, shows a loading dialog and sends the
 * language code through the controller. The SDK replies through telmenoListener, which is
 * registered only between onResume and onPause; code 309 closes the dialog and finishes the
 * screen. initViews must run before onResume because the listener hooks use controller.
 */
package telmeno.ui.settings;

import telmeno.R;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import telmeno.logic.VehicleConnectionManager;
import telmeno.logic.AppSettings;
import telmeno.dal.SettingUnitBean;
import telmeno.ui.BaseActivity;
import telmeno.widget.NonCancelableDialog;
import telmeno.widget.util.LocaleHelper;
import telmeno.widget.util.LanguageDisplayPrefs;
import app.diag.decode.PrefsUtil;

import com.telmeno.sdk.Telmeno;
import com.google.gson.Gson;

public class LanguageSettingsAty extends BaseActivity  implements View.OnClickListener {
    /**
     * Assigned in initViews from the VehicleConnectionManager singleton. onResume, onPause, the
     * listener and applyLanguageSelection all use it, so it must be set before any of them runs.
     */
    private VehicleConnectionManager controller;
    private RelativeLayout backButton;
    /**
     * The number in each field name is the index passed to saveLanguageSelection and matched in
     * the display switch. It is not the order of the resource ids, so optionLayout2 is bound to
     * auto_wake_layout and optionLayout11 to system_language.
     */
    private RelativeLayout optionLayout0, optionLayout1, optionLayout3, optionLayout4, optionLayout5, optionLayout6,
            optionLayout7, optionLayout8, optionLayout9, optionLayout2, optionLayout11,optionLayout10;
    private TextView labelOption0, labelOption1, labelOption3, labelOption4, labelOption5, labelOption6,
            labelOption7, labelOption8, labelOption9, labelOption2, labelOption11, labelOption10;
    private ImageView checkIconOption0, checkIconOption1, checkIconOption3, checkIconOption4, checkIconOption5, checkIconOption6,
            checkIconOption7, checkIconOption8, checkIconOption9, checkIconOption2, checkIconOption11,checkIconOption10;
    /**
     * Non-null only from applyLanguageSelection until the 309 response, which dismisses it and
     * resets it to null.
     */
    private NonCancelableDialog loadingDialog; // 加载弹窗
    private int pendingOption;

    /**
     * 监听AutoPhix SDK的响应回调
     */
    private Telmeno.OnTelmenoListener telmenoListener = new Telmeno.OnTelmenoListener() {
        @Override
        public String onResponse(int code, String response) {
            // Only codes 309 and 102 are acted on; any other code falls through, and the callback
            // always returns null.
            switch (code) {
                // The response to the language request sent in applyLanguageSelection.
                case 309:
                    // 1. 交由控制器处理响应逻辑
                    controller.handleResponse(code, response);
                    // 2. 关闭加载中弹窗
                    if (loadingDialog != null) {
                        // Resetting to null lets the next applyLanguageSelection create a fresh
                        // dialog. Because the flags below sit inside this null check, they are
                        // written here only when a dialog was showing.
                        loadingDialog.dismiss();
                        loadingDialog = null;
                       // 3. 设置全局标志，避免重启页面时自动连接设备
                        PrefsUtil.putPref(LanguageSettingsAty.this, "settingLanguageNotAutoConnect", true);
                        // Stores the same value 10086 that applyLanguageSelection and the screen
                        // settings page write under this key.
                        PrefsUtil.putPref(LanguageSettingsAty.this, "restartAty", 10086);
                    }

                    // 4. 销毁当前Activity
                    finish();
                    break;

                // On code 102 the screen only asks the controller for the PID list and stays open.
                case 102:
                    // 请求车辆PID列表
                    controller.requestPidList();
                    break;
            }
            return null;
        }
    };

    /**
     * Turns the effective unit setting into 0 or 1 for the SDK. A stored 0 sends 0 and every other
     * value sends 1; for example, 1 or 2 both send 1. Each branch serializes a new SettingUnitBean
     * with Gson and runs GLOBAL_UNIT_STANDARD.
     */
    private void sendUnitStandard() {
        int unitStandard = AppSettings.getEffectiveUnitStandard(LanguageSettingsAty.this);
        if (unitStandard==0) {
            SettingUnitBean settingUnitBean = new SettingUnitBean();
            settingUnitBean.setUnitStandard(0);

            Gson gson = new Gson();
            String jsonParam = gson.toJson(settingUnitBean);

            VehicleConnectionManager.getInstance().getSdk().run(Telmeno.GLOBAL_UNIT_STANDARD, jsonParam);


        } else {
            SettingUnitBean settingUnitBean = new SettingUnitBean();
            settingUnitBean.setUnitStandard(1);

            Gson gson = new Gson();
            String jsonParam = gson.toJson(settingUnitBean);

            VehicleConnectionManager.getInstance().getSdk().run(Telmeno.GLOBAL_UNIT_STANDARD, jsonParam);
        }
    }

    /**
     * 初始化布局
     */
    private void initViews(){
        // Set first so every handler wired below can reach the controller.
        controller = VehicleConnectionManager.getInstance();
        backButton = findViewById(R.id.setting_back);
        backButton.setOnClickListener(this); // 返回按钮点击事件
        optionLayout0 = findViewById(R.id.option_layout_0);
        optionLayout1 = findViewById(R.id.option_layout_1);
        optionLayout3 =findViewById(R.id.follow_system_mode);
        optionLayout4 = findViewById(R.id.metric);
        optionLayout5 = findViewById(R.id.imperial);
        optionLayout6 = findViewById(R.id.system_select);
        optionLayout7 = findViewById(R.id.settings);
        optionLayout8 = findViewById(R.id.language_pack);
        optionLayout9 =findViewById(R.id.app_version);
        optionLayout2 = findViewById(R.id.auto_wake_layout);
        optionLayout11 = findViewById(R.id.system_language);
        optionLayout10 = findViewById(R.id.option_layout_10);


        labelOption0 = findViewById(R.id.label_option_0);
        labelOption1 = findViewById(R.id.label_option_1);
        labelOption3 =findViewById(R.id.label_option_3);
        labelOption4 = findViewById(R.id.label_option_4);
        labelOption5 = findViewById(R.id.label_option_5);
        labelOption6 = findViewById(R.id.label_option_6);
        labelOption7 = findViewById(R.id.label_option_7);
        labelOption8 = findViewById(R.id.label_option_8);
        labelOption9 =findViewById(R.id.label_option_9);
        labelOption2 = findViewById(R.id.label_option_2);
        labelOption11 = findViewById(R.id.label_option_11);
        labelOption10 = findViewById(R.id.label_option_10);
        
        checkIconOption0 = findViewById(R.id.check_icon_option_0);
        checkIconOption1 = findViewById(R.id.check_icon_option_1);
        checkIconOption3 = findViewById(R.id.check_icon_option_3);
        checkIconOption4 = findViewById(R.id.check_icon_option_4);
        checkIconOption5 = findViewById(R.id.check_icon_option_5);
        checkIconOption6 = findViewById(R.id.check_icon_option_6);
        checkIconOption7 = findViewById(R.id.check_icon_option_7);
        checkIconOption8 = findViewById(R.id.check_icon_option_8);
        checkIconOption9 = findViewById(R.id.check_icon_option_9);
        checkIconOption2 = findViewById(R.id.check_icon_option_2);
        checkIconOption11 = findViewById(R.id.check_icon_option_11);
        checkIconOption10 = findViewById(R.id.check_icon_option_10);

        // 隐藏所有选中标记
        checkIconOption0.setVisibility(View.GONE);
        checkIconOption1.setVisibility(View.GONE);
        checkIconOption3.setVisibility(View.GONE);
        checkIconOption4.setVisibility(View.GONE);
        checkIconOption5.setVisibility(View.GONE);
        checkIconOption6.setVisibility(View.GONE);
        checkIconOption7.setVisibility(View.GONE);
        checkIconOption8.setVisibility(View.GONE);
        checkIconOption9.setVisibility(View.GONE);
        checkIconOption2.setVisibility(View.GONE);
        checkIconOption11.setVisibility(View.GONE);
        checkIconOption10.setVisibility(View.GONE);

        // Both -1 and 0 mark option 0. Any index outside -1..11 leaves every mark hidden and no
        // label coloured.
        switch (LanguageDisplayPrefs.getLanguageDisplayIndex(this)) {
            case -1:
                checkIconOption0.setVisibility(View.VISIBLE);
                labelOption0.setTextColor(getResources().getColor(R.color.textSelected));
                break;
            case 0:
                checkIconOption0.setVisibility(View.VISIBLE);
                labelOption0.setTextColor(getResources().getColor(R.color.textSelected));
                break;
            case 1:
                checkIconOption1.setVisibility(View.VISIBLE);
                labelOption1.setTextColor(getResources().getColor(R.color.textSelected));
                break;
            case 2:
                checkIconOption2.setVisibility(View.VISIBLE);
                labelOption2.setTextColor(getResources().getColor(R.color.textSelected));
                break;
            case 3:
                checkIconOption3.setVisibility(View.VISIBLE);
                labelOption3.setTextColor(getResources().getColor(R.color.textSelected));
                break;
            case 4:
                checkIconOption4.setVisibility(View.VISIBLE);
                labelOption4.setTextColor(getResources().getColor(R.color.textSelected));
                break;
            case 5:
                checkIconOption5.setVisibility(View.VISIBLE);
                labelOption5.setTextColor(getResources().getColor(R.color.textSelected));
                break;
            case 6:
                checkIconOption6.setVisibility(View.VISIBLE);
                labelOption6.setTextColor(getResources().getColor(R.color.textSelected));
                break;
            case 7:
                checkIconOption7.setVisibility(View.VISIBLE);
                labelOption7.setTextColor(getResources().getColor(R.color.textSelected));
                break;
            case 8:
                checkIconOption8.setVisibility(View.VISIBLE);
                labelOption8.setTextColor(getResources().getColor(R.color.textSelected));
                break;
            case 9:
                checkIconOption9.setVisibility(View.VISIBLE);
                labelOption9.setTextColor(getResources().getColor(R.color.textSelected));
                break;
            case 10:
                checkIconOption10.setVisibility(View.VISIBLE);
                labelOption10.setTextColor(getResources().getColor(R.color.textSelected));
                break;
            case 11:
                checkIconOption11.setVisibility(View.VISIBLE);
                labelOption11.setTextColor(getResources().getColor(R.color.textSelected));
                break;
        }

        // Option 0 reads "languageint" after saving the selection. When it equals 2, unit standard
        // 0 is sent whatever the effective setting is. For example, languageint 2 with an
        // effective standard of 1 still sends 0, while languageint 1 goes through sendUnitStandard
        // and sends 1.
        optionLayout0.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 保存用户选择的语言
                LocaleHelper.saveLanguageSelection(LanguageSettingsAty.this, 0);
                int languageint = (Integer) PrefsUtil.getPref(LanguageSettingsAty.this, "languageint", 1);
                if (languageint==2) {
                    pendingOption=0;
                    SettingUnitBean settingUnitBean = new SettingUnitBean();
                    settingUnitBean.setUnitStandard(0);
                    Gson gson = new Gson();
                    String jsonParam = gson.toJson(settingUnitBean);
                    VehicleConnectionManager.getInstance().getSdk().run(Telmeno.GLOBAL_UNIT_STANDARD, jsonParam);
                    applyLanguageSelection(0);
                } else {
                    sendUnitStandard();
                    applyLanguageSelection(0);
                }
            }
        });

        // Options 1 and 3 to 11 follow the same three steps: save the index, send the unit
        // standard from sendUnitStandard, then apply.
        optionLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocaleHelper.saveLanguageSelection(LanguageSettingsAty.this, 1);
                sendUnitStandard();


                applyLanguageSelection(1);
            }
        });

        optionLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocaleHelper.saveLanguageSelection(LanguageSettingsAty.this, 3);
                sendUnitStandard();
                applyLanguageSelection(3);
            }
        });

        optionLayout4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LocaleHelper.saveLanguageSelection(LanguageSettingsAty.this, 4);
                sendUnitStandard();
                applyLanguageSelection(4);
            }
        });

        optionLayout5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LocaleHelper.saveLanguageSelection(LanguageSettingsAty.this, 5);
                sendUnitStandard();
                applyLanguageSelection(5);
            }
        });

        optionLayout6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LocaleHelper.saveLanguageSelection(LanguageSettingsAty.this, 6);
                sendUnitStandard();
                applyLanguageSelection(6);
            }
        });
        optionLayout7.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                LocaleHelper.saveLanguageSelection(LanguageSettingsAty.this, 7);
                sendUnitStandard();
                applyLanguageSelection(7);
            }
        });

        optionLayout8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LocaleHelper.saveLanguageSelection(LanguageSettingsAty.this, 8);
                sendUnitStandard();
                applyLanguageSelection(8);
            }
        });
        optionLayout9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LocaleHelper.saveLanguageSelection(LanguageSettingsAty.this, 9);
                sendUnitStandard();
                applyLanguageSelection(9);
            }
        });

        optionLayout11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 保存用户选择的语言
                LocaleHelper.saveLanguageSelection(LanguageSettingsAty.this, 11);
                sendUnitStandard();
                applyLanguageSelection(11);
            }
        });

        optionLayout10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LocaleHelper.saveLanguageSelection(LanguageSettingsAty.this, 10);
                sendUnitStandard();
                applyLanguageSelection(10);
            }
        });

        // Unlike the other options, this one sends the unit standard before saving its index. It
        // still saves before applyLanguageSelection, which reads LocaleHelper.getLanguageCode.
        optionLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // 此选项固定发送单位标准 0
                SettingUnitBean settingUnitBean = new SettingUnitBean();
                settingUnitBean.setUnitStandard(0);
                Gson gson = new Gson();
                String jsonParam = gson.toJson(settingUnitBean);
                VehicleConnectionManager.getInstance().getSdk().run(Telmeno.GLOBAL_UNIT_STANDARD, jsonParam);
                pendingOption = 1;
                LocaleHelper.saveLanguageSelection(LanguageSettingsAty.this, 2);
                applyLanguageSelection(2);
            }
        });
    }
    /**
     * 应用用户选择的语言
     * @param option 选择的语言选项ID
     */
    private void applyLanguageSelection(int option) {
        // 设置自动连接跳过标志
        PrefsUtil.putPref(LanguageSettingsAty.this, "settingLanguageNotAutoConnect", true);

        // Written before the request is sent, together with the auto-connect skip flag, so they
        // are already stored when the 309 response finishes the screen.
        PrefsUtil.putPref(this, "restartAty", 10086);
        PrefsUtil.putPref(this, "feedbackcontentseven", -1);

        // 显示加载中弹窗
        if (loadingDialog == null) {
            // A dialog is created only when none is showing, so repeated taps before the response
            // reuse the same dialog.
            loadingDialog = controller.createLoadingDialog(loadingDialog, LanguageSettingsAty.this);
        }
        // 发送语言设置
        controller.setLanguage2(LocaleHelper.getLanguageCode(this));
    }



    /**
     * 控件点击事件处理
     * @param view 被点击的控件
     */
    @Override
    public void onClick(View view) {
        // Only the back button is routed here; the option rows have their own listeners.
        if (view.getId() == R.id.setting_back) {
            finish(); // 关闭当前页面
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initViews, because every findViewById call there depends
        // on it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_setting_item);
        initViews();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // While paused the listener is removed, so a 309 or 102 arriving then is not handled by
        // this screen.
        controller.getSdk().removeOnTelmenoListener(telmenoListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-registers on every resume, pairing with the removal in onPause.
        controller.getSdk().setOnTelmenoListener(telmenoListener);
    }
}
