/*
 * Base screen that other activities extend so they share window layout, locale, orientation and a
 * broadcast listener. onCreate and onResume both run applyWindowLayout, which chooses notch
 * handling, fullscreen or a dark status bar from NotchUtil and AppSettings. Before that, onResume
 * runs cutout detection once and stores the result in preferences. On SDK above 25 the locale goes
 * into the base context; on 25 and below it is reapplied in onCreate and onConfigurationChanged. A
 * receiver registered in onCreate and unregistered in onDestroy toggles keep-screen-on and, while
 * resumed, shows a location prompt whose settings button returns through onActivityResult with
 * request code 5.
 */
package telmeno.ui;

import telmeno.R;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.DisplayCutout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import telmeno.logic.AppSettings;
import telmeno.logic.VehicleConnectionManager;
import telmeno.config.AppConfig;
import telmeno.ui.specialvehicle.SpecialVehicleHomeActivity;
import telmeno.widget.PopupDialog;
import telmeno.widget.util.HelpLinks;
import telmeno.widget.util.LocaleHelper;
import telmeno.widget.util.LocationUtil;
import telmeno.widget.util.LogUtils;
import telmeno.widget.util.NotchUtil;
import app.diag.decode.PrefsUtil;

public class BaseActivity extends AppCompatActivity {
    /**
     * Kept in a field so onDestroy unregisters the same instance that onCreate registered.
     */
    private BroadcastReceiver stateReceiver;
    /**
     * True between onResume and onPause; the receiver checks it so the location dialog only
     * appears while this screen is in the foreground.
     */
    private boolean resumed = false;



    /**
     * On a notch screen it sets a dark status bar, hides system UI unless the orientation is
     * portrait, and turns off cutout use on SDK 28+. Otherwise it goes fullscreen when the
     * status-bar setting is off, or sets the dark status bar when it is on. onCreate,
     * onConfigurationChanged and onResume all call it, and each call works from the current
     * orientation and settings.
     */
    private void applyWindowLayout() {
//        关于全面屏的设置
        if (NotchUtil.isNotchScreen(this)) {
            setTransparentStatusBar(BaseActivity.this);
            // Any result other than portrait, whether landscape or undefined, hides the status
            // bar.
            if(VehicleConnectionManager.getInstance().computeOrientation(BaseActivity.this)!=Configuration.ORIENTATION_PORTRAIT){
                hideSystemUi();
            }else{
                showSystemUi();
            }
            // Exceptions from the cutout attributes are swallowed, so a failure there leaves the
            // flags set above in place.
            try {
                if(Build.VERSION.SDK_INT>=28){
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    WindowManager.LayoutParams attr = getWindow().getAttributes();
                    // NEVER keeps window content out of the cutout area even though the status bar
                    // was just made translucent.
                    attr.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
                    getWindow().setAttributes(attr);
                }
            } catch (Exception ignored) {
            }
        } else {
            // Non-notch screens follow only the status-bar setting; orientation plays no part in
            // this branch.
            if (!AppSettings.getStatebarShow(BaseActivity.this)) {
                this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }else{
                //设置沉浸式状态栏
                setTransparentStatusBar(BaseActivity.this);
            }
        }
    }
    /**
     * Static so any activity can use it. On SDK 21+ it paints the status bar with
     * cl_black_dark_theme; below 21 it does nothing.
     */
    public static void setTransparentStatusBar(Activity activity){
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = activity.getWindow();
            // The translucent flag is cleared and the system-bar-background flag added first,
            // because setStatusBarColor only takes effect when the window draws its own bar
            // background without translucency.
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
        // On SDK above 25 the base context is swapped for one localized to the locale LocaleHelper
        // resolves, so resources load in that language from the start. Older versions attach the
        // given context unchanged and rely on applyLocale in onCreate.
        if (Build.VERSION.SDK_INT > 25) {
            super.attachBaseContext(LocaleHelper.createLocalizedContext(base, LocaleHelper.resolveLocale(base)));
        } else if (Build.VERSION.SDK_INT == 24 || Build.VERSION.SDK_INT == 25){
            int languageIndex = (int) PrefsUtil.getPref(base, "languageint", -1);
            if (languageIndex != -1 && languageIndex != 0) {
                super.attachBaseContext(base);
            } else {
                super.attachBaseContext(base);
            }
        }else {
            super.attachBaseContext(base);
        }

    }

    /**
     * Below SDK 30 this uses window flags; from 30 on it uses the decor view's system UI
     * visibility. FORCE_NOT_FULLSCREEN is cleared because it overrides FULLSCREEN and would keep
     * the status bar shown.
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
     * Inverse of hideSystemUi. Adding FORCE_NOT_FULLSCREEN keeps the status bar visible even if
     * FULLSCREEN is set again, until hideSystemUi clears it.
     */
    public void showSystemUi() {
        if (Build.VERSION.SDK_INT < 30) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 5 is the one used when the location dialog opens system location settings.
        // Coming back from there only logs whether location is now on.
        if (requestCode == 5) {
            boolean bool = LocationUtil.isLocationOn(this);
            LogUtils.writeLogToFile("提示打开GPS后" + "   Gps是否开启:" + bool + "\r\n");
            LogUtils.logDebug("提示打开GPS后" + "   Gps是否开启:" + bool);
        }
    }

    /**
     * 配置发生改变以后/横屏竖屏的时候操作
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
       // Rotation reruns the window layout because notch screens show or hide the status bar by
       // orientation.
       applyWindowLayout();
        // On SDK 25 and below the locale is not in the base context, so it is reapplied after a
        // configuration change. Below 24 this always happens; on 24 and 25 only when languageint
        // is neither -1 (unset) nor 0.
        if (Build.VERSION.SDK_INT <= 25) {
            if (Build.VERSION.SDK_INT == 24 || Build.VERSION.SDK_INT == 25) {
                int languageIndex = (int) PrefsUtil.getPref(BaseActivity.this, "languageint", -1);
                if (languageIndex != -1 && languageIndex != 0) {//不是自动适配  需要操作
                    LocaleHelper.applyLocale(this);
                }
            } else {
                LocaleHelper.applyLocale(this);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyWindowLayout();
        // The theme's action bar is hidden on every screen built on this class.
        getSupportActionBar().hide();
        // 界面被系统回收后重建时 重新打开主界面
        if (savedInstanceState != null) {
            // A non-null saved state means the system is recreating this screen. Three preference
            // flags are stored and the home activity is started, then the rest of onCreate still
            // runs for this screen.
            LogUtils.writeLogToFile("savedInstanceState是空的" + "   可能是使用者切到后台然后关闭权限导致的" + "\r\n");
            PrefsUtil.putPref(BaseActivity.this, "settingLanguageNotAutoConnect", true);
            PrefsUtil.putPref(BaseActivity.this, "restartAty", 10086);
            PrefsUtil.putPref(BaseActivity.this, "feedbackcontentseven", -1);
            Intent mIntent = new Intent(BaseActivity.this, SpecialVehicleHomeActivity.class);
            startActivity(mIntent);
        }

        // At creation, keep-screen-on is set only when the connection state is above 0 and the
        // setting allows it; later changes arrive through the receiver.
        if (VehicleConnectionManager.getInstance().getBtConnectState() > 0) {//蓝牙还活着的时候
            boolean keepScreenOn = AppSettings.getKeepScreenOn(BaseActivity.this);
            if (keepScreenOn) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }

        // Same locale rule as in onConfigurationChanged.
        if (Build.VERSION.SDK_INT <= 25) {
            if (Build.VERSION.SDK_INT == 24 || Build.VERSION.SDK_INT == 25) {
                int languageIndex = (int) PrefsUtil.getPref(BaseActivity.this, "languageint", -1);
                if (languageIndex != -1 && languageIndex != 0) {//不是自动适配  需要操作
                    LocaleHelper.applyLocale(this);
                }
            } else {
                LocaleHelper.applyLocale(this);
            }
        }
        // Setting 0 follows the user's rotation preference, 1 locks portrait and 2 locks
        // landscape; any other value leaves the orientation already requested.
        int direction = AppSettings.getSettingLandOrPortrait(BaseActivity.this);
        switch (direction) {
            case 0:
                //自动
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
                break;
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
                // Broadcasts are dispatched on the type extra; a missing extra gives -1, which
                // matches no case.
                int type = intent.getIntExtra("type", -1);
                switch (type) {
                    case 28:
                        // Type 28 carries a state: 3 sets keep-screen-on and 4 clears it. Any
                        // other state, including a missing one read as 0, changes nothing.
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
                    case 32://位置权限
                        // The prompt appears only while this screen is resumed and the connection
                        // state is exactly 0, so a background screen or a live connection never
                        // shows it.
                        if (resumed && VehicleConnectionManager.getInstance().getBtConnectState() == 0) {//没有蓝牙连接的时候才需要提示
                            PopupDialog popupDialog = new PopupDialog(BaseActivity.this);
                            View inflate = LayoutInflater.from(BaseActivity.this).inflate(R.layout.popmsg, null);
                            TextView tv = inflate.findViewById(R.id.telmeno_content);
                            String string = getResources().getString(R.string.location_permiss_ask);
                            tv.setText(string + "\n" + getResources().getString(R.string.no_location_permiss_tip));
                            Button bt = inflate.findViewById(R.id.bt_positive);
                            bt.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Marks the update cancelled before opening location settings;
                                    // the result returns to onActivityResult under request code 5.
                                    VehicleConnectionManager.getInstance().setUpdateCancelled(true);
                                    popupDialog.dismiss();
                                    Intent intent2 = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    BaseActivity.this.startActivityForResult(intent2, 5);
                                }

                            });
                            Button bt_nega = inflate.findViewById(R.id.bt_negative);
                            bt_nega.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    popupDialog.dismiss();
                                }

                            });
                            // The dialog and the inflated layout, with both buttons already wired,
                            // are handed to the connection manager to display.
                            VehicleConnectionManager.getInstance().showCenterDialog(popupDialog, false, inflate, false);
                        }
                        break;
                }
            }
        };
        // This one action string is also used by onRequestPermissionsResult to send type 35, so
        // that broadcast reaches this receiver too, where the switch has no case for it.
        IntentFilter filter = new IntentFilter();
        filter.addAction("bluetooth---service---baseAllautophix");
        registerReceiver(stateReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onCreate always registers the receiver, so this call pairs with it.
        unregisterReceiver(stateReceiver);
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // In request code 123, a single denied entry makes the whole result a denial, and an empty
        // result array counts as granted.
        if (requestCode == 123) {
            LogUtils.logDebug("走到回调");
            boolean allGranted = true;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                }
            }
            if (allGranted) {
                LogUtils.logDebug("baseAty位置权限用户允许");
                LogUtils.writeLogToFile("baseAty位置权限用户允许" + "\n");
                // A grant records scanneedlocationpermission. If location services are still off
                // and AppConfig.gpsPromptMode is 1, a type 35 broadcast follows.
                PrefsUtil.putPref(BaseActivity.this, "scanneedlocationpermission", true);
                boolean bool = LocationUtil.isLocationOn(BaseActivity.this);
                if (bool) {

                } else {
                    //权限已通过但GPS未打开 需要用户打开gps
                    LogUtils.writeLogToFile("手机的位置权限申请通过,但是没有打开GPS");
                    if (AppConfig.gpsPromptMode == 1) {
                        Intent mIntent = new Intent("bluetooth---service---baseAllautophix");
                        mIntent.putExtra("type", 35);
                        sendBroadcast(mIntent);
                    }
                }
            } else {
                LogUtils.logDebug("baseAty位置权限申请用户拒绝");
                LogUtils.writeLogToFile("baseAty位置权限申请用户拒绝" + "\n");
                // A denial stores isOpenAppAskPromiss as false.
                PrefsUtil.putPref(BaseActivity.this, "isOpenAppAskPromiss", false);
            }
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // When both the device name and the language tag match, portrait is forced, overriding the
        // orientation setting applied in onCreate.
        if(VehicleConnectionManager.getInstance().getBtDeviceName().equals("3310---") && HelpLinks.getLanguageTag(BaseActivity.this).equals("zh")){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        resumed = true;


        // isHasNotchUseSP marks that cutout detection has already run; once it is set, onResume
        // only applies the layout. On SDK 28+ detection waits for the first insets pass, when root
        // window insets exist; older versions call NotchUtil's checks directly.
        boolean isHasNotch = (boolean) PrefsUtil.getPref(BaseActivity.this, "isHasNotchUseSP", false);
        if (!isHasNotch) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                getWindow().getDecorView().setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                    @Override
                    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                        int sdk = Build.VERSION.SDK_INT;
                        // The flag is stored before the check, so detection runs only once even
                        // when no cutout is found.
                        PrefsUtil.putPref(BaseActivity.this, "isHasNotchUseSP", true);
                        View root = getWindow().getDecorView();
                        if (null != root && sdk >= Build.VERSION_CODES.P) {
                            WindowInsets dis = root.getRootWindowInsets();
                            if (null != dis) {
                                DisplayCutout cut = dis.getDisplayCutout();
                                // A cutout counts only when it reports at least one bounding
                                // rectangle.
                                if (null != cut && null != cut.getBoundingRects() && cut.getBoundingRects().size() != 0) {
                                    //有刘海
                                    PrefsUtil.putPref(BaseActivity.this, "isHasNotchScreen", true);
                                }
                            }
                        }
                        if (sdk >= Build.VERSION_CODES.P) {
                            //对全面屏进行处理
                            applyWindowLayout();
                            // The listener removes itself after its first pass and hands the
                            // insets to the view's default handling.
                            getWindow().getDecorView().setOnApplyWindowInsetsListener(null);
                            return v.onApplyWindowInsets(insets);
                        } else {
                            return null;
                        }
                    }
                });
            } else {
//                补充判断 其他厂商机型
                PrefsUtil.putPref(BaseActivity.this, "isHasNotchUseSP", true);
                // The checks run in order and stop at the first positive one, which marks the
                // screen as notched; the layout is then applied either way.
                if (NotchUtil.getSystemPropertyInt("ro.miui.notch", this) == 1 || NotchUtil.hasNotchByFeature(this) || NotchUtil.hasNotchByResource(BaseActivity.this) || NotchUtil.hasNotchByReflection(BaseActivity.this) || NotchUtil.hasNotchBySettings(BaseActivity.this) || NotchUtil.hasNotchByVendorApi(BaseActivity.this)) {
                    PrefsUtil.putPref(BaseActivity.this, "isHasNotchScreen", true);
                }
                applyWindowLayout();
            }
        } else {
            applyWindowLayout();
        }
    }
}
