/*
 * Base for dashboard screens that shares locale, orientation and keep-screen-on handling with
 * BaseActivity but always starts fullscreen. onCreate sets fullscreen, hides the action bar,
 * applies the orientation setting and registers a receiver that only toggles keep-screen-on;
 * onDestroy unregisters it. onResume and onConfigurationChanged repeat the notch handling: a dark
 * status bar, system UI hidden unless in portrait, and no cutout use on SDK 28+. There is no
 * location prompt, permission handling or cutout detection here.
 */
package telmeno.ui;

import telmeno.R;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import telmeno.logic.AppSettings;
import telmeno.logic.VehicleConnectionManager;
import telmeno.widget.util.LocaleHelper;
import telmeno.widget.util.NotchUtil;
import app.diag.decode.PrefsUtil;

public class BaseDashActivity extends AppCompatActivity {
    /**
     * Kept so onDestroy unregisters the exact instance registered in onCreate.
     */
    private BroadcastReceiver stateReceiver;

    /**
     * On SDK 21+ it clears translucent status and paints the status bar with cl_black_dark_theme;
     * below 21 it has no effect.
     */
    public static void setTransparentStatusBar(Activity activity){
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(activity.getResources().getColor(R.color.cl_black_dark_theme));
        }
    }

    /**
     * 适配最新api特性
     */
    @Override
    protected void attachBaseContext(Context base) {
        // Unlike BaseActivity, SDK 24 and 25 with automatic language (languageint -1 when unset,
        // or 0) also get a localized base context. A chosen language on those versions is applied
        // by applyLocale in onCreate instead.
        if (Build.VERSION.SDK_INT > 25) {
            super.attachBaseContext(LocaleHelper.createLocalizedContext(base, LocaleHelper.resolveLocale(base)));
        } else if (Build.VERSION.SDK_INT == 24 || Build.VERSION.SDK_INT == 25){
            int languageIndex = (int) PrefsUtil.getPref(base, "languageint", -1);
            if (languageIndex != -1 && languageIndex != 0) {
                super.attachBaseContext(base);
            } else {
                super.attachBaseContext(LocaleHelper.createLocalizedContext(base, LocaleHelper.resolveLocale(base)));
            }
        }else {
            super.attachBaseContext(base);
        }
    }

    /**
     * Same split as BaseActivity: window flags below SDK 30, decor view visibility from 30 on.
     * FORCE_NOT_FULLSCREEN is cleared so it cannot override FULLSCREEN.
     */
    public void hideSystemUi() {
        if (Build.VERSION.SDK_INT < 30) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    /**
     * Adding FORCE_NOT_FULLSCREEN brings the status bar back despite the FULLSCREEN flag that this
     * class sets elsewhere.
     */
    public void showSystemUi() {
        if (Build.VERSION.SDK_INT < 30) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    /**
     * 配置发生改变以后/横屏竖屏的时候操作
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        int SDK_INT = Build.VERSION.SDK_INT;
        super.onConfigurationChanged(newConfig);
        // FULLSCREEN is set on every configuration change before the notch check. On a notch
        // screen in portrait, showSystemUi then undoes it.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (NotchUtil.isNotchScreen(this)) {
            setTransparentStatusBar(BaseDashActivity.this);
            if (VehicleConnectionManager.getInstance().computeOrientation(this) != Configuration.ORIENTATION_PORTRAIT) {
                hideSystemUi();
            } else {
                showSystemUi();
            }
            try {
                if (SDK_INT >= 28) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    WindowManager.LayoutParams attr = this.getWindow().getAttributes();
                    attr.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;//窗口不延展到刘海区域
                    this.getWindow().setAttributes(attr);
                }
            } catch (Exception ignored) {
            }
        }
        // Reapplies the locale on SDK 25 and below: always below 24, and on 24 and 25 only for a
        // chosen language.
        if (SDK_INT <= 25) {
            if (SDK_INT == 24 || SDK_INT == 25) {
                int languageIndex = (int) PrefsUtil.getPref(BaseDashActivity.this, "languageint", -1);
                if (languageIndex != -1 && languageIndex != 0) {//不是自动适配  需要操作
                    LocaleHelper.applyLocale(this);
                }
            } else {
                LocaleHelper.applyLocale(this);
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else, so dashboards start fullscreen; onResume may later show the
        // status bar again on notch screens in portrait.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //隐藏标题栏
        getSupportActionBar().hide();
        if (VehicleConnectionManager.getInstance().getBtConnectState() > 0) {//蓝牙还活着的时候
            boolean keepScreenOn = AppSettings.getKeepScreenOn(BaseDashActivity.this);
            if (keepScreenOn) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
        int SDK_INT = Build.VERSION.SDK_INT;
        if (SDK_INT <= 25) {
            if (SDK_INT == 24 || SDK_INT == 25) {
                int languageIndex = (int) PrefsUtil.getPref(BaseDashActivity.this, "languageint", -1);
                if (languageIndex != -1 && languageIndex != 0) {//不是自动适配  需要操作
                    LocaleHelper.applyLocale(this);
                }
            } else {
                LocaleHelper.applyLocale(this);
            }
        }
        // Only 1 (portrait) and 2 (landscape) are handled. Setting 0 or any other value keeps the
        // orientation already requested, whereas BaseActivity maps 0 to the user's rotation
        // preference.
        int direction = AppSettings.getSettingLandOrPortrait(BaseDashActivity.this);
        switch (direction) {
            case 1:
                //竖屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case 2:
                //横屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
        }

        stateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only type 28 is handled: state 3 sets keep-screen-on and 4 clears it; other
                // types and states do nothing.
                int type = intent.getIntExtra("type", -1);
                switch (type) {
                    case 28:
                        int state = intent.getIntExtra("state", 0);
                        switch (state) {
                            case 3:
                                getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                                break;
                            case 4:
                                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                                break;
                        }
                        break;
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("bluetooth---service---baseAllautophix");
        registerReceiver(stateReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(stateReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Same notch handling as onConfigurationChanged but without setting FULLSCREEN first,
        // which onCreate has already done.
        if (NotchUtil.isNotchScreen(this)) {
            setTransparentStatusBar(BaseDashActivity.this);
            if (VehicleConnectionManager.getInstance().computeOrientation(this) != Configuration.ORIENTATION_PORTRAIT) {
                hideSystemUi();
            } else {
                showSystemUi();
            }
            try {
                if (Build.VERSION.SDK_INT >= 28) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    WindowManager.LayoutParams attr = this.getWindow().getAttributes();
                    attr.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;//窗口不延展到刘海区域
                    this.getWindow().setAttributes(attr);
                }
            } catch (Exception ignored) {
            }
        }
    }
}
