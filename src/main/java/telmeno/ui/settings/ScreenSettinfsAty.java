/*
 * Lets the user choose one of three screen orientation modes (0, 1, 2) and switch the status bar
 * on or off. initViews reads the stored mode from AppSettings and highlights the matching row.
 * Choosing a row or toggling the switch saves the value in AppSettings and writes the same two
 * restart flags the language screen uses: "settingLanguageNotAutoConnect" true and "restartAty"
 * 10086. The screen then finishes.
 */
package telmeno.ui.settings;

import telmeno.R;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import telmeno.logic.AppSettings;
import telmeno.ui.BaseActivity;
import app.diag.decode.PrefsUtil;

import ch.ielse.view.SwitchView;

public class ScreenSettinfsAty extends BaseActivity implements View.OnClickListener{
    private RelativeLayout backLayout;
    private RelativeLayout optionLayout0, optionLayout1, optionLayout2;
    private TextView labelOption0, labelOption1, labelOption2;
    private ImageView checkIcon0, checkIcon1, checkIcon2;
    private SwitchView switchView;
    /**
     * Starts at 0 but is overwritten in initViews with the stored mode before any row is drawn.
     */
    private int selectedMode = 0;

    /**
     * 初始化页面控件和数据
     */
    private void initViews() {
        selectedMode = AppSettings.getSettingLandOrPortrait(ScreenSettinfsAty.this);
        backLayout = (RelativeLayout) findViewById(R.id.setting_top_lay);
        backLayout.setOnClickListener(this);
        // 初始化视图组件
        labelOption0 = (TextView) findViewById(R.id.label_option_0);
        labelOption1 = (TextView) findViewById(R.id.label_option_1);
        labelOption2 = (TextView) findViewById(R.id.label_option_horizontal);
        checkIcon0 = (ImageView) findViewById(R.id.check_icon_option_0);
        checkIcon1 = (ImageView) findViewById(R.id.check_icon_option_1);
        checkIcon2 = (ImageView) findViewById(R.id.check_icon_option_horizontal);
        optionLayout0 = (RelativeLayout) findViewById(R.id.option_layout_0);
        optionLayout1 = (RelativeLayout) findViewById(R.id.option_layout_1);
        optionLayout2 =  (RelativeLayout) findViewById(R.id.horizontal_screen);


        // 注册点击事件
        optionLayout0.setOnClickListener(this);
        optionLayout1.setOnClickListener(this);
        optionLayout2.setOnClickListener(this);

        // 初始化选项文本
        labelOption0.setText(getResources().getString(R.string.txt_settings_screen_oriention_width));
        labelOption1.setText(getResources().getString(R.string.txt_settings_screen_oriention_vertical));
        labelOption2.setText(getResources().getString(R.string.txt_settings_screen_oriention_horizontal));

        // 根据当前选择设置UI
        switch (selectedMode) {
            case 0:
                labelOption0.setTextColor(getResources().getColor(R.color.textSelected));
                checkIcon0.setVisibility(View.VISIBLE);
                checkIcon1.setVisibility(View.GONE);
                checkIcon2.setVisibility(View.GONE);
                break;
            case 1:
                labelOption1.setTextColor(getResources().getColor(R.color.textSelected));
                checkIcon0.setVisibility(View.GONE);
                checkIcon1.setVisibility(View.VISIBLE);
                checkIcon2.setVisibility(View.GONE);
                break;
            case 2:
                labelOption2.setTextColor(getResources().getColor(R.color.textSelected));
                checkIcon0.setVisibility(View.GONE);
                checkIcon1.setVisibility(View.GONE);
                checkIcon2.setVisibility(View.VISIBLE);
                break;
        }

        switchView=(SwitchView) findViewById(R.id.settings_max_lay);
        // The switch starts from the stored status-bar setting, not from the current window state.
        switchView.setOpened(AppSettings.getStatebarShow(ScreenSettinfsAty.this));

        // Hides the hidden_satte_show row when "isHasNotchScreen" is true. Any exception, such as
        // a ClassCastException from the boolean cast, is swallowed and the row stays visible.
        try {
            // 此代码有可能出现异常
            RelativeLayout pressing_Launch = (RelativeLayout) findViewById(R.id.hidden_satte_show);
            boolean isHasNotchScreen = (boolean)PrefsUtil.getPref(ScreenSettinfsAty.this, "isHasNotchScreen", false);
            if (isHasNotchScreen) {
                pressing_Launch.setVisibility(View.GONE);
            }
        } catch (Exception e) {}

        // 设置开关监听
        switchView.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {

            // Turning on saves true and finishes without changing this window's flags.
            @Override
            public void toggleToOn(SwitchView view) {
                switchView.setOpened(true);
                PrefsUtil.putPref(ScreenSettinfsAty.this, "settingLanguageNotAutoConnect", true);
                PrefsUtil.putPref(ScreenSettinfsAty.this, "restartAty", 10086);
                AppSettings.setStatebarShow(ScreenSettinfsAty.this, true);
                finish();
            }

            @Override
            public void toggleToOff(SwitchView view) {
                switchView.setOpened(false);
                // Turning off applies FLAG_FULLSCREEN to this window at once, before the new value
                // is saved and the screen finishes.
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                AppSettings.setStatebarShow(ScreenSettinfsAty.this, false);
                PrefsUtil.putPref(ScreenSettinfsAty.this, "settingLanguageNotAutoConnect", true);
                PrefsUtil.putPref(ScreenSettinfsAty.this, "restartAty", 10086);

                finish();
            }
        });
    }



    @Override
    public void onClick(View view) {
        // Each option row stores its mode, 0, 1 or 2, and finishes. The back row finishes without
        // writing anything.
        switch (view.getId()) {
            case R.id.option_layout_0:
                selectedMode = 0;
                PrefsUtil.putPref(this, "settingLanguageNotAutoConnect", true);
                PrefsUtil.putPref(this, "restartAty", 10086);
                AppSettings.setSettingLandOrPortrait(this, selectedMode);
                finish();
                break;
            case R.id.option_layout_1:
                selectedMode = 1;
                PrefsUtil.putPref(this, "settingLanguageNotAutoConnect", true);
                PrefsUtil.putPref(this, "restartAty", 10086);
                AppSettings.setSettingLandOrPortrait(this, selectedMode);
                finish();
                break;
            case R.id.horizontal_screen:
                selectedMode = 2;
                PrefsUtil.putPref(this, "settingLanguageNotAutoConnect", true);
                PrefsUtil.putPref(this, "restartAty", 10086);
                AppSettings.setSettingLandOrPortrait(this, selectedMode);
                finish();
                break;
            case R.id.setting_top_lay:

                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_settings_screen);
        initViews();

    }
}
