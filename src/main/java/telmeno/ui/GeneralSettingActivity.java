/*
 * Builds the general settings screen: each row opens a dialog inflated from a layout and shown
 * through the VehicleConnectionManager singleton, whose controls read and write preferences in
 * AppSettings, PrefsUtil and LocaleHelper. Seven setting rows each disable themselves on click and
 * post message 511, which the handler answers 500 ms later by re-enabling all seven. Language and
 * sleep-time changes are sent to the device through deviceManager while a loading dialog is up,
 * and the SDK's replies come back through telmenoListener, which onResume registers. Orientation
 * changes and a changed skin store restart prefs and finish the screen, and whiteMode, read once
 * in onCreate, decides the styling and check images of every dialog.
 */
package telmeno.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import telmeno.logic.AppSettings;
import telmeno.logic.ThemeStyler;
import telmeno.logic.VehicleConnectionManager;
import telmeno.dal.SelectItem;
import telmeno.ui.adapter.SelectableItemAdapter3;
import telmeno.widget.HelpChartDialog;
import telmeno.widget.NonCancelableDialog;
import telmeno.widget.util.LanguageDisplayPrefs;
import telmeno.widget.util.LocaleHelper;
import telmeno.widget.util.LogUtils;
import app.diag.decode.PrefsUtil;
import telmeno.widget.util.ToastUtil;
import telmeno.widget.util.UnitConverter;

import ch.ielse.view.SwitchView;

import com.telmeno.sdk.Telmeno;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Also the click listener for its own rows and back button, registered in initViews. Several
 * fields below are package-private because EditValueClickListener and ConfirmEditClickListener,
 * which are handed this activity, read or write them.
 */
public class GeneralSettingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Shared by the display row's orientation dialog and the theme row's skin dialog, which
     * inflate the same layout. Their close and confirm buttons read this field when tapped, so
     * they dismiss whichever of the two was opened last.
     */
    private HelpChartDialog styleDialog;
    private HelpChartDialog intervalDialog;
    /**
     * Per-metric dialog from showUnitDialog, opened over unitDialog, which only lists the four
     * metrics; its close button dismisses whatever this field holds at tap time.
     */
    private HelpChartDialog unitValueDialog;
    private ThemeStyler themeStyler;
    private ImageView backButton;
    private SwitchView keepScreenOnSwitch;
    private SwitchView showTipsSwitch;
    private SwitchView statusBarSwitch;
    private SwitchView selectOrAddSwitch;
    private RelativeLayout unitRow;
    private RelativeLayout languageRow;
    private RelativeLayout intervalRow;
    private RelativeLayout themeRow;
    private RelativeLayout startPageRow;
    private RelativeLayout navRow;
    private RelativeLayout displayRow;
    private TextView startPageText;
    private SwitchView autoDetectionSwitch;
    /**
     * Set by showLoadingDialog and cleared by telmenoListener right after dismissing it, so a
     * reply that arrives when no loading dialog is open finds null and skips the dismiss.
     */
    private NonCancelableDialog loadingDialog;
    /**
     * Package-private because EditValueClickListener shows its edit dialog through it. It is
     * assigned in initViews from the singleton, so onClick, onResume and every dialog builder rely
     * on onCreate having run initViews first.
     */
    VehicleConnectionManager deviceManager;
    private HelpChartDialog startPageDialog;
    private HelpChartDialog unitDialog;
    private HelpChartDialog languageDialog;
    /**
     * 0, 1 or 2 for the three rows of the orientation dialog. It is loaded from AppSettings each
     * time that dialog opens and written back only by its confirm button.
     */
    private int orientationSetting = 0;
    /**
     * Skin picked in the skin dialog but not yet applied: false for the first row, true for the
     * second. It is compared with whiteMode when confirm is pressed.
     */
    private boolean selectedWhiteMode = false;
    /**
     * Shared with the edit listeners: EditValueClickListener overwrites it with the stored value
     * for its metric before prefilling the input. For a temperature unit other than ℃ it then
     * holds the figure after celsiusToFahrenheit, not the stored one.
     */
    float referenceValue = 0.0F;
    /**
     * Unit text for the metric of the open unit dialog. ConfirmEditClickListener appends it after
     * a space to the confirmed value, so it must keep this dialog's unit while the edit dialog is
     * open.
     */
    String unitName = "";
    /**
     * Position in the six-entry sleep list, -1 when none is chosen. telmenoListener stores it when
     * a 104 reply leaves getConnectStatus() at 0. The saved value is whatever this holds when the
     * reply arrives, which differs from the one sent if the list was tapped again in the meantime.
     */
    private int sleepTimeIndex = -1;
    /**
     * Read once from AppSettings.isOptionDisabled in onCreate and never updated afterwards. A skin
     * saved through the skin dialog therefore shows only when a new instance runs onCreate, and
     * that confirm finishes this screen.
     */
    private boolean whiteMode = false;
    // Message 511 re-enables the setting rows after a short click debounce.
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (message.what == 511) {
                GeneralSettingActivity.this.startPageRow.setClickable(true);
                GeneralSettingActivity.this.navRow.setClickable(true);
                GeneralSettingActivity.this.unitRow.setClickable(true);
                GeneralSettingActivity.this.languageRow.setClickable(true);
                GeneralSettingActivity.this.displayRow.setClickable(true);
                GeneralSettingActivity.this.intervalRow.setClickable(true);
                GeneralSettingActivity.this.themeRow.setClickable(true);
            }
        }
    };
    /**
     * Replies from the SDK, keyed by code; the method returns null in every case. Code 102 only
     * asks deviceManager for the PID list. Codes 104 and 309 first pass the reply to
     * deviceManager.handleResponse, so any connection status read afterwards reflects it. Any
     * other code is ignored and leaves an open loading dialog in place.
     */
    private Telmeno.OnTelmenoListener telmenoListener = new Telmeno.OnTelmenoListener() {
        @Override
        public String onResponse(int code, String response) {
            switch (code) {
                case 102:
                    GeneralSettingActivity.this.deviceManager.requestPidList();
                    break;
                case 104:
                    GeneralSettingActivity.this.deviceManager.handleResponse(code, response);
                    // After a 104 reply, sleepTimeIndex is written as the hard-sleep setting only
                    // when getConnectStatus() is 0. Any other status keeps the stored setting and
                    // shows the second string resource as a throttled toast instead of the first.
                    if (GeneralSettingActivity.this.deviceManager.getConnectStatus() == 0) {
                        AppSettings.setSettingHardSleep(GeneralSettingActivity.this, GeneralSettingActivity.this.sleepTimeIndex);
                        ToastUtil.showToastThrottled(GeneralSettingActivity.this, GeneralSettingActivity.this.getResources().getString(2131559465), 0);
                    } else {
                        ToastUtil.showToastThrottled(GeneralSettingActivity.this, GeneralSettingActivity.this.getResources().getString(2131559464), 0);
                    }

                    // A reply can come with no loading dialog open, for instance after an earlier
                    // reply already cleared the field. Nulling the field keeps a further reply
                    // from dismissing the same dialog twice.
                    if (GeneralSettingActivity.this.loadingDialog != null) {
                        GeneralSettingActivity.this.loadingDialog.dismiss();
                        GeneralSettingActivity.this.loadingDialog = null;
                    }
                    break;
                case 309:
                    GeneralSettingActivity.this.deviceManager.handleResponse(code, response);
                    if (GeneralSettingActivity.this.loadingDialog != null) {
                        GeneralSettingActivity.this.loadingDialog.dismiss();
                        GeneralSettingActivity.this.loadingDialog = null;
                    }

                    // Code 309 finishes the screen after handling, whether or not a loading dialog
                    // was open.
                    GeneralSettingActivity.this.finish();
                    break;
                default:
                    break;
            }

            return null;
        }
    };

    /**
     * Must run after setContentView, since every lookup here is by id in the activity's layout,
     * and before any click or onResume, since it also assigns deviceManager. Each switch gets its
     * stored state before its listener is attached, and each callback sets the switch and writes
     * the matching preference together, so the view and the stored value stay in step. The rows
     * get this activity as their click listener, so their taps arrive in onClick below.
     */
    private void initViews() {
        this.deviceManager = VehicleConnectionManager.getInstance();
        this.backButton = (ImageView) this.findViewById(2131233057);
        this.backButton.setOnClickListener(this);
        this.keepScreenOnSwitch = (SwitchView) this.findViewById(2131233061);
        this.showTipsSwitch = (SwitchView) this.findViewById(2131233064);
        this.statusBarSwitch = (SwitchView) this.findViewById(2131233063);
        this.selectOrAddSwitch = (SwitchView) this.findViewById(2131233062);
        this.selectOrAddSwitch.setOpened(AppSettings.getShowSelectOrAddDialog(this));
        this.selectOrAddSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                GeneralSettingActivity.this.selectOrAddSwitch.setOpened(true);
                AppSettings.setShowSelectOrAddDialog(GeneralSettingActivity.this, true);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                GeneralSettingActivity.this.selectOrAddSwitch.setOpened(false);
                AppSettings.setShowSelectOrAddDialog(GeneralSettingActivity.this, false);
            }
        });
        this.keepScreenOnSwitch.setOpened(AppSettings.getKeepScreenOn(this));
        this.keepScreenOnSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                GeneralSettingActivity.this.keepScreenOnSwitch.setOpened(true);
                AppSettings.setKeepScreenOn(GeneralSettingActivity.this, true);
                // Flag 128 is WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, so besides being
                // stored the choice takes effect on this window at once; toggling off clears it
                // the same way.
                GeneralSettingActivity.this.getWindow().setFlags(128, 128);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                GeneralSettingActivity.this.keepScreenOnSwitch.setOpened(false);
                AppSettings.setKeepScreenOn(GeneralSettingActivity.this, false);
                GeneralSettingActivity.this.getWindow().clearFlags(128);
            }
        });
        this.showTipsSwitch.setOpened(AppSettings.isOptionEnabled(this));
        this.showTipsSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                GeneralSettingActivity.this.showTipsSwitch.setOpened(true);
                AppSettings.setShowTips(GeneralSettingActivity.this, true);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                GeneralSettingActivity.this.showTipsSwitch.setOpened(false);
                AppSettings.setShowTips(GeneralSettingActivity.this, false);
            }
        });
        this.statusBarSwitch.setOpened(AppSettings.getStatebarShow(this));
        // Both directions store the same two restart prefs, 'settingLanguageNotAutoConnect' true
        // and 'restartAty' 10086, along with the status-bar setting. Only turning it off changes
        // this window immediately, by setting flag 1024, FLAG_FULLSCREEN. Throughout this screen
        // the same setting also decides which HelpChartDialog constructor each dialog gets.
        this.statusBarSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                GeneralSettingActivity.this.statusBarSwitch.setOpened(true);
                PrefsUtil.putPref(GeneralSettingActivity.this, "settingLanguageNotAutoConnect", true);
                PrefsUtil.putPref(GeneralSettingActivity.this, "restartAty", 10086);
                AppSettings.setStatebarShow(GeneralSettingActivity.this, true);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                GeneralSettingActivity.this.statusBarSwitch.setOpened(false);
                GeneralSettingActivity.this.getWindow().setFlags(1024, 1024);
                AppSettings.setStatebarShow(GeneralSettingActivity.this, false);
                PrefsUtil.putPref(GeneralSettingActivity.this, "settingLanguageNotAutoConnect", true);
                PrefsUtil.putPref(GeneralSettingActivity.this, "restartAty", 10086);
            }
        });
        this.unitRow = (RelativeLayout) this.findViewById(2131233052);
        this.languageRow = (RelativeLayout) this.findViewById(2131233050);
        this.unitRow.setOnClickListener(this);
        this.languageRow.setOnClickListener(this);
        this.intervalRow = (RelativeLayout) this.findViewById(2131233054);
        this.intervalRow.setOnClickListener(this);
        this.themeRow = (RelativeLayout) this.findViewById(2131233053);
        this.themeRow.setOnClickListener(this);
        this.startPageRow = (RelativeLayout) this.findViewById(2131233055);
        this.startPageRow.setOnClickListener(this);
        this.startPageText = (TextView) this.findViewById(2131233065);
        // The start page setting is 0, 1 or 2, each shown with the same string resource as the
        // matching row of the start page dialog. Any other value leaves the label as the layout
        // defines it.
        int startPage = AppSettings.getStartPageSetting(this);
        switch (startPage) {
            case 0:
                this.startPageText.setText(this.getResources().getString(2131559439));
                break;
            case 1:
                this.startPageText.setText(this.getResources().getString(2131558520));
                break;
            case 2:
                this.startPageText.setText(this.getResources().getString(2131559554));
                break;
            default:
                break;
        }

        this.autoDetectionSwitch = (SwitchView) this.findViewById(2131233059);
        this.autoDetectionSwitch.setOpened(AppSettings.getAutoDetectionMain(this));
        this.autoDetectionSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                GeneralSettingActivity.this.autoDetectionSwitch.setOpened(true);
                AppSettings.setAutoDetectionMain(GeneralSettingActivity.this, true);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                GeneralSettingActivity.this.autoDetectionSwitch.setOpened(false);
                AppSettings.setAutoDetectionMain(GeneralSettingActivity.this, false);
            }
        });
        // navRow and displayRow are among the seven rows the handler re-enables, so both must be
        // assigned here before any 511 message is handled.
        this.navRow = (RelativeLayout) this.findViewById(2131233049);
        this.navRow.setOnClickListener(this);
        this.displayRow = (RelativeLayout) this.findViewById(2131233047);
        this.displayRow.setOnClickListener(this);
    }

    /**
     * Shared by all ten language rows: stores the two restart prefs and -1 under
     * 'feedbackcontentseven', shows the loading dialog, then asks deviceManager.setLanguage2 to
     * send LocaleHelper's language code. Each row saves its selection before calling this, so the
     * code is fetched after the save. The loading dialog goes up before the request, so it is
     * already in loadingDialog when a reply arrives; in this class only a 104 or 309 reply
     * dismisses it.
     */
    private void applyTheme(int language) {
        PrefsUtil.putPref(this, "settingLanguageNotAutoConnect", true);
        PrefsUtil.putPref(this, "restartAty", 10086);
        PrefsUtil.putPref(this, "feedbackcontentseven", -1);
        this.showLoadingDialog();
        this.deviceManager.setLanguage2(LocaleHelper.getLanguageCode(this));
    }

    /**
     * Builds the dialog for one metric; unitType 1 to 4 comes from the unit list's four rows. Each
     * type maps to an AppSettings key (1→18, 2→17, 3→5, 4→6) used for the reference value, the
     * relationship and the module list. Every control in this dialog writes its change to
     * AppSettings as soon as it is tapped, so there is no confirm step and closing the dialog
     * keeps whatever was set.
     */
    private void showUnitDialog(final int unitType) {
        // Built with the two-argument constructor, then replaced by the one-argument one when the
        // status-bar setting is on. The same pattern precedes every HelpChartDialog on this
        // screen.
        this.unitValueDialog = new HelpChartDialog(this, true);
        if (AppSettings.getStatebarShow(this)) {
            this.unitValueDialog = new HelpChartDialog(this);
        }

        View dialogView = LayoutInflater.from(this).inflate(2131362170, null);
        // Shared by this dialog's label and by the edit dialog's prefill and confirm. It formats
        // in the default locale's style with at most two fraction digits, so 3.14159 is shown as
        // 3.14.
        final NumberFormat format = NumberFormat.getInstance();
        format.setMaximumFractionDigits(2);
        TextView titleText = (TextView) dialogView.findViewById(2131233119);
        RelativeLayout referenceRow = (RelativeLayout) dialogView.findViewById(2131233112);
        TextView contentText = (TextView) dialogView.findViewById(2131233120);
        RelativeLayout realValueRow = (RelativeLayout) dialogView.findViewById(2131233109);
        final ImageView realCheck = (ImageView) dialogView.findViewById(2131233104);
        RelativeLayout targetValueRow = (RelativeLayout) dialogView.findViewById(2131233110);
        final ImageView targetCheck = (ImageView) dialogView.findViewById(2131233105);
        RelativeLayout dashboardRow = (RelativeLayout) dialogView.findViewById(2131233107);
        final ImageView dashboardCheck = (ImageView) dialogView.findViewById(2131233103);
        RelativeLayout performanceRow = (RelativeLayout) dialogView.findViewById(2131233115);
        final ImageView performanceCheck = (ImageView) dialogView.findViewById(2131233106);
        // Reset before the switch and then set per unitType. The edit listeners read unitName from
        // this field later, so it must describe this dialog while it is open.
        this.referenceValue = 0.0F;
        this.unitName = "";
        // Mutable copy of the stored module names, captured by the Dashboard and Performance row
        // listeners so they can add and remove entries; it lives as long as the dialog does.
        final List<String> selectedModules = new ArrayList<>();
        String[] screenshotModules;
        int screenshotRelationship;
        // Each case loads the unit text, reference value, relationship and module list for its key
        // and sets the title. unitType 1 and 4 take their unit from AppSettings.getUnitName with
        // index 0 and 3, type 2 from a string resource, and type 3 uses a literal percent sign.
        switch (unitType) {
            case 1:
                this.unitName = AppSettings.getUnitName(this, 0);
                this.referenceValue = AppSettings.getScreenshotReference(this, 18);
                screenshotRelationship = AppSettings.getScreenshotRelationship(this, 18);
                screenshotModules = AppSettings.getScreenshotModules(this, 18);
                titleText.setText(this.getResources().getString(2131558531));
                break;
            case 2:
                this.unitName = this.getResources().getString(2131559607);
                this.referenceValue = AppSettings.getScreenshotReference(this, 17);
                screenshotRelationship = AppSettings.getScreenshotRelationship(this, 17);
                screenshotModules = AppSettings.getScreenshotModules(this, 17);
                titleText.setText(this.getResources().getString(2131558528));
                break;
            case 3:
                this.unitName = "%";
                this.referenceValue = AppSettings.getScreenshotReference(this, 5);
                screenshotRelationship = AppSettings.getScreenshotRelationship(this, 5);
                screenshotModules = AppSettings.getScreenshotModules(this, 5);
                titleText.setText(this.getResources().getString(2131558522));
                break;
            case 4:
                this.unitName = AppSettings.getUnitName(this, 3);
                this.referenceValue = AppSettings.getScreenshotReference(this, 6);
                screenshotRelationship = AppSettings.getScreenshotRelationship(this, 6);
                screenshotModules = AppSettings.getScreenshotModules(this, 6);
                // The stored value is Celsius; show it converted when another unit is selected
                if (!AppSettings.getUnitName(this, 3).equals("℃")) {
                    this.referenceValue = (float) UnitConverter.celsiusToFahrenheit(this.referenceValue);
                }

                titleText.setText(this.getResources().getString(2131558521));
                break;
            default:
                screenshotModules = null;
                screenshotRelationship = 0;
                break;
        }

        // Shows the reference with its unit; for example, a stored 3.5 under unitType 3 reads "3.5
        // %".
        contentText.setText(format.format(this.referenceValue) + " " + this.unitName);
        // Relationship 0 checks the real-value row and 1 the target-value row. The checked row
        // gets one of two images chosen by whiteMode, the other row the common unchecked image,
        // and any other stored value leaves both images as the layout defines them. The module
        // rows below use the same three images.
        switch (screenshotRelationship) {
            case 0:
                if (this.whiteMode) {
                    realCheck.setImageResource(2131167068);
                } else {
                    realCheck.setImageResource(2131167067);
                }

                targetCheck.setImageResource(2131034183);
                break;
            case 1:
                realCheck.setImageResource(2131034183);
                if (this.whiteMode) {
                    targetCheck.setImageResource(2131167068);
                } else {
                    targetCheck.setImageResource(2131167067);
                }
                break;
            default:
                break;
        }

        // Copies the stored array into the list. The literal names 'Dashboard' and 'Performance'
        // are both what is tested here and what the row listeners write back, so they must match
        // the stored strings exactly.
        for (int index = 0; index < screenshotModules.length; ++index) {
            selectedModules.add(screenshotModules[index]);
        }

        if (selectedModules.contains("Dashboard")) {
            if (this.whiteMode) {
                dashboardCheck.setImageResource(2131167068);
            } else {
                dashboardCheck.setImageResource(2131167067);
            }
        } else {
            dashboardCheck.setImageResource(2131034183);
        }

        if (selectedModules.contains("Performance")) {
            if (this.whiteMode) {
                performanceCheck.setImageResource(2131167068);
            } else {
                performanceCheck.setImageResource(2131167067);
            }
        } else {
            performanceCheck.setImageResource(2131034183);
        }

        // Selecting a relationship writes 0 here, or 1 in the target-value listener below, for
        // this metric's key at once and moves the check. The dialog stays open and has no separate
        // confirm.
        realValueRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (GeneralSettingActivity.this.whiteMode) {
                    realCheck.setImageResource(2131167068);
                } else {
                    realCheck.setImageResource(2131167067);
                }

                targetCheck.setImageResource(2131034183);
                switch (unitType) {
                    case 1:
                        AppSettings.setScreenshotRelationship(GeneralSettingActivity.this, 18, 0);
                        break;
                    case 2:
                        AppSettings.setScreenshotRelationship(GeneralSettingActivity.this, 17, 0);
                        break;
                    case 3:
                        AppSettings.setScreenshotRelationship(GeneralSettingActivity.this, 5, 0);
                        break;
                    case 4:
                        AppSettings.setScreenshotRelationship(GeneralSettingActivity.this, 6, 0);
                        break;
                    default:
                        break;
                }
            }
        });
        targetValueRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                realCheck.setImageResource(2131034183);
                if (GeneralSettingActivity.this.whiteMode) {
                    targetCheck.setImageResource(2131167068);
                } else {
                    targetCheck.setImageResource(2131167067);
                }

                switch (unitType) {
                    case 1:
                        AppSettings.setScreenshotRelationship(GeneralSettingActivity.this, 18, 1);
                        break;
                    case 2:
                        AppSettings.setScreenshotRelationship(GeneralSettingActivity.this, 17, 1);
                        break;
                    case 3:
                        AppSettings.setScreenshotRelationship(GeneralSettingActivity.this, 5, 1);
                        break;
                    case 4:
                        AppSettings.setScreenshotRelationship(GeneralSettingActivity.this, 6, 1);
                        break;
                    default:
                        break;
                }
            }
        });
        // Toggles 'Dashboard' in the list, then rebuilds the whole array in list order and stores
        // it under this metric's key. Removing and re-adding moves the name to the end:
        // [Dashboard, Performance] becomes [Performance, Dashboard] after two taps.
        dashboardRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedModules.contains("Dashboard")) {
                    dashboardCheck.setImageResource(2131034183);
                    selectedModules.remove("Dashboard");
                } else {
                    if (GeneralSettingActivity.this.whiteMode) {
                        dashboardCheck.setImageResource(2131167068);
                    } else {
                        dashboardCheck.setImageResource(2131167067);
                    }

                    selectedModules.add("Dashboard");
                }

                // size is taken after the toggle, so the array matches the list; the second loop
                // only writes each name to the debug log.
                int size = selectedModules.size();
                String[] modules = new String[size];
                int logIndex = 0;
                for (int index = 0; index < selectedModules.size(); ++index) {
                    modules[index] = selectedModules.get(index);
                }

                for (; logIndex < size; ++logIndex) {
                    LogUtils.logDebug("     :" + modules[logIndex]);
                }

                switch (unitType) {
                    case 1:
                        AppSettings.setScreenshotModules(GeneralSettingActivity.this, 18, modules);
                        break;
                    case 2:
                        AppSettings.setScreenshotModules(GeneralSettingActivity.this, 17, modules);
                        break;
                    case 3:
                        AppSettings.setScreenshotModules(GeneralSettingActivity.this, 5, modules);
                        break;
                    case 4:
                        AppSettings.setScreenshotModules(GeneralSettingActivity.this, 6, modules);
                        break;
                    default:
                        break;
                }
            }
        });
        // Same toggle and save as the Dashboard row, for 'Performance', without the debug log.
        performanceRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedModules.contains("Performance")) {
                    performanceCheck.setImageResource(2131034183);
                    selectedModules.remove("Performance");
                } else {
                    if (GeneralSettingActivity.this.whiteMode) {
                        performanceCheck.setImageResource(2131167068);
                    } else {
                        performanceCheck.setImageResource(2131167067);
                    }

                    selectedModules.add("Performance");
                }

                String[] modules = new String[selectedModules.size()];
                for (int index = 0; index < selectedModules.size(); ++index) {
                    modules[index] = selectedModules.get(index);
                }

                switch (unitType) {
                    case 1:
                        AppSettings.setScreenshotModules(GeneralSettingActivity.this, 18, modules);
                        break;
                    case 2:
                        AppSettings.setScreenshotModules(GeneralSettingActivity.this, 17, modules);
                        break;
                    case 3:
                        AppSettings.setScreenshotModules(GeneralSettingActivity.this, 5, modules);
                        break;
                    case 4:
                        AppSettings.setScreenshotModules(GeneralSettingActivity.this, 6, modules);
                        break;
                    default:
                        break;
                }
            }
        });
        // Passes this dialog's format and contentText, so a confirmed edit is shown in this label
        // and saved by ConfirmEditClickListener under the same key mapping.
        referenceRow.setOnClickListener(new EditValueClickListener(this, unitType, format, contentText));
        ImageView closeButton = (ImageView) dialogView.findViewById(2131233058);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GeneralSettingActivity.this.unitValueDialog.dismiss();
            }
        });
        // Light styling for this dialog's boxes, rows and labels, applied only when whiteMode was
        // read as true in onCreate.
        if (this.whiteMode) {
            RelativeLayout selectBox = (RelativeLayout) dialogView.findViewById(2131232205);
            this.themeStyler.applyBackgroundSecondary(selectBox);
            RelativeLayout titleLayout = (RelativeLayout) dialogView.findViewById(2131232212);
            this.themeStyler.applyBackgroundPrimary(titleLayout);
            ((ImageView) dialogView.findViewById(2131231935)).setImageResource(2131167079);
            RelativeLayout referenceBox = (RelativeLayout) dialogView.findViewById(2131232857);
            this.themeStyler.applyBackgroundSecondary(referenceBox);
            TextView referenceLabel = (TextView) dialogView.findViewById(2131234083);
            this.themeStyler.applyTextColorByMode(referenceLabel, 1);
            this.themeStyler.applyTextColorByMode(titleText, 1);
            this.themeStyler.applyBackgroundDrawable(referenceRow, this);
            TextView referenceContentLabel = (TextView) dialogView.findViewById(2131234084);
            this.themeStyler.applyTextColorByMode(referenceContentLabel, 1);
            this.themeStyler.applyTextColorByMode(contentText, 1);
            this.themeStyler.applyBackgroundDrawable(realValueRow, this);
            TextView realValueLabel = (TextView) dialogView.findViewById(2131234052);
            this.themeStyler.applyTextColorByMode(realValueLabel, 1);
            this.themeStyler.applyBackgroundDrawable(targetValueRow, this);
            TextView targetValueLabel = (TextView) dialogView.findViewById(2131234063);
            this.themeStyler.applyTextColorByMode(targetValueLabel, 1);
            RelativeLayout lineLayout = (RelativeLayout) dialogView.findViewById(2131232885);
            this.themeStyler.applyBackgroundSecondary(lineLayout);
            TextView screenshotLabel = (TextView) dialogView.findViewById(2131234139);
            this.themeStyler.applyTextColorByMode(screenshotLabel, 1);
            this.themeStyler.applyBackgroundDrawable(dashboardRow, this);
            TextView dashboardLabel = (TextView) dialogView.findViewById(2131233116);
            this.themeStyler.applyTextColorByMode(dashboardLabel, 1);
            this.themeStyler.applyBackgroundDrawable(performanceRow, this);
            TextView performanceLabel = (TextView) dialogView.findViewById(2131233123);
            this.themeStyler.applyTextColorByMode(performanceLabel, 1);
        }

        this.deviceManager.showDialog(this.unitValueDialog, true, dialogView, false);
    }

    /**
     * Builds the spinner dialog shown while a request to the device is pending and keeps it in
     * loadingDialog, where telmenoListener finds it to dismiss. Two animations are loaded and
     * attached to the two icons. Under AppSettings.isOptionDisabled the icons are restyled through
     * ThemeStyler first. Unlike the setting dialogs, it is passed false as the second argument to
     * showDialog.
     */
    private void showLoadingDialog() {
        this.loadingDialog = new NonCancelableDialog(this);
        View dialogView = LayoutInflater.from(this).inflate(2131361960, null);
        TextView contentText = (TextView) dialogView.findViewById(2131231046);
        contentText.setText(this.getResources().getString(2131558970));
        Animation animationA = AnimationUtils.loadAnimation(this, 2130771983);
        Animation animationB = AnimationUtils.loadAnimation(this, 2130771984);
        ImageView iconA = (ImageView) dialogView.findViewById(2131231043);
        ImageView iconB = (ImageView) dialogView.findViewById(2131231044);
        if (AppSettings.isOptionDisabled(this)) {
            ThemeStyler styler = ThemeStyler.getInstance();
            styler.setImageIconC((ImageView) dialogView.findViewById(2131231045));
            styler.setImageIconB(iconB);
            iconA.setImageResource(2131166483);
        }

        iconA.setAnimation(animationA);
        iconB.setAnimation(animationB);
        this.deviceManager.showDialog(this.loadingDialog, false, dialogView, false);
    }

    /**
     * Dispatches on the clicked view's id: the seven setting rows registered in initViews and the
     * back button. Each row disables itself and posts message 511 with a 500 ms delay before
     * building its dialog, so a second tap within that window does not reach this method and
     * cannot open a second dialog.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Orientation dialog. Taps on its three rows only change orientationSetting (0, 1 or
            // 2) and the check images; confirm stores the choice with the restart prefs and
            // finishes the screen, while close drops it.
            case 2131233047: {
                this.displayRow.setClickable(false);
                this.handler.sendEmptyMessageDelayed(511, 500L);
                this.styleDialog = new HelpChartDialog(this, true);
                if (AppSettings.getStatebarShow(this)) {
                    this.styleDialog = new HelpChartDialog(this);
                }

                View dialogView = LayoutInflater.from(this).inflate(2131362164, null);
                TextView tipText = (TextView) dialogView.findViewById(2131231943);
                tipText.setVisibility(View.VISIBLE);
                ((TextView) dialogView.findViewById(2131233028)).setText(this.getResources().getString(2131559436));
                ImageView closeButton = (ImageView) dialogView.findViewById(2131233048);
                TextView firstText = (TextView) dialogView.findViewById(2131233025);
                TextView secondText = (TextView) dialogView.findViewById(2131233027);
                TextView thirdText = (TextView) dialogView.findViewById(2131233026);
                final ImageView firstCheck = (ImageView) dialogView.findViewById(2131233077);
                final ImageView secondCheck = (ImageView) dialogView.findViewById(2131233069);
                final ImageView thirdCheck = (ImageView) dialogView.findViewById(2131233066);
                firstText.setText(this.getResources().getString(2131559435));
                secondText.setText(this.getResources().getString(2131559434));
                thirdText.setText(this.getResources().getString(2131559433));
                // Reloaded on each open, so a choice left unconfirmed in an earlier dialog is
                // discarded. A stored value outside 0 to 2 leaves all three checks as the layout
                // defines them.
                this.orientationSetting = AppSettings.getSettingLandOrPortrait(this);
                switch (this.orientationSetting) {
                    case 0:
                        if (this.whiteMode) {
                            firstCheck.setImageResource(2131167068);
                        } else {
                            firstCheck.setImageResource(2131167067);
                        }

                        secondCheck.setImageResource(2131034183);
                        thirdCheck.setImageResource(2131034183);
                        break;
                    case 1:
                        firstCheck.setImageResource(2131034183);
                        if (this.whiteMode) {
                            secondCheck.setImageResource(2131167068);
                        } else {
                            secondCheck.setImageResource(2131167067);
                        }

                        thirdCheck.setImageResource(2131034183);
                        break;
                    case 2:
                        firstCheck.setImageResource(2131034183);
                        secondCheck.setImageResource(2131034183);
                        if (this.whiteMode) {
                            thirdCheck.setImageResource(2131167068);
                        } else {
                            thirdCheck.setImageResource(2131167067);
                        }
                        break;
                    default:
                        break;
                }

                RelativeLayout firstRow = (RelativeLayout) dialogView.findViewById(2131233090);
                RelativeLayout secondRow = (RelativeLayout) dialogView.findViewById(2131233083);
                RelativeLayout thirdRow = (RelativeLayout) dialogView.findViewById(2131233080);
                firstRow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        GeneralSettingActivity.this.orientationSetting = 0;
                        if (GeneralSettingActivity.this.whiteMode) {
                            firstCheck.setImageResource(2131167068);
                        } else {
                            firstCheck.setImageResource(2131167067);
                        }

                        secondCheck.setImageResource(2131034183);
                        thirdCheck.setImageResource(2131034183);
                    }
                });
                secondRow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        GeneralSettingActivity.this.orientationSetting = 1;
                        firstCheck.setImageResource(2131034183);
                        if (GeneralSettingActivity.this.whiteMode) {
                            secondCheck.setImageResource(2131167068);
                        } else {
                            secondCheck.setImageResource(2131167067);
                        }

                        thirdCheck.setImageResource(2131034183);
                    }
                });
                thirdRow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        GeneralSettingActivity.this.orientationSetting = 2;
                        firstCheck.setImageResource(2131034183);
                        secondCheck.setImageResource(2131034183);
                        if (GeneralSettingActivity.this.whiteMode) {
                            thirdCheck.setImageResource(2131167068);
                        } else {
                            thirdCheck.setImageResource(2131167067);
                        }
                    }
                });
                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        GeneralSettingActivity.this.styleDialog.dismiss();
                    }
                });
                ImageView confirmButton = (ImageView) dialogView.findViewById(2131231942);
                // Stores the two restart prefs and the orientation even when it equals the current
                // one, then dismisses and finishes; the close button above leaves everything as
                // stored.
                confirmButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PrefsUtil.putPref(GeneralSettingActivity.this, "settingLanguageNotAutoConnect", true);
                        PrefsUtil.putPref(GeneralSettingActivity.this, "restartAty", 10086);
                        AppSettings.setSettingLandOrPortrait(GeneralSettingActivity.this, GeneralSettingActivity.this.orientationSetting);
                        GeneralSettingActivity.this.styleDialog.dismiss();
                        GeneralSettingActivity.this.finish();
                    }
                });
                if (this.whiteMode) {
                    RelativeLayout selectBox = (RelativeLayout) dialogView.findViewById(2131232205);
                    this.themeStyler.applyBackgroundSecondary(selectBox);
                    RelativeLayout titleLayout = (RelativeLayout) dialogView.findViewById(2131232212);
                    this.themeStyler.applyBackgroundPrimary(titleLayout);
                    this.themeStyler.applyTextColorByMode(tipText, 1);
                    ((ImageView) dialogView.findViewById(2131231935)).setImageResource(2131167079);
                    this.themeStyler.applyBackgroundDrawable(firstRow, this);
                    this.themeStyler.applyBackgroundDrawable(secondRow, this);
                    this.themeStyler.applyBackgroundDrawable(thirdRow, this);
                    this.themeStyler.applyTextColorByMode(firstText, 1);
                    this.themeStyler.applyTextColorByMode(secondText, 1);
                    this.themeStyler.applyTextColorByMode(thirdText, 1);
                }

                this.deviceManager.showDialog(this.styleDialog, true, dialogView, false);
                break;
            }
            // The navigation row only runs the click debounce; it opens no dialog here.
            case 2131233049: {
                this.navRow.setClickable(false);
                this.handler.sendEmptyMessageDelayed(511, 500L);
                break;
            }
            // Language dialog with ten rows for indices 0 to 9. Only the current index's check is
            // made visible; -1 shows the first row's check like 0, and any other value shows none.
            case 2131233050: {
                this.languageRow.setClickable(false);
                this.handler.sendEmptyMessageDelayed(511, 500L);
                this.languageDialog = new HelpChartDialog(this, true);
                if (AppSettings.getStatebarShow(this)) {
                    this.languageDialog = new HelpChartDialog(this);
                }

                View dialogView = LayoutInflater.from(this).inflate(2131362165, null);
                RelativeLayout row1 = (RelativeLayout) dialogView.findViewById(2131233090);
                RelativeLayout row2 = (RelativeLayout) dialogView.findViewById(2131233083);
                RelativeLayout row3 = (RelativeLayout) dialogView.findViewById(2131233080);
                RelativeLayout row4 = (RelativeLayout) dialogView.findViewById(2131233082);
                RelativeLayout row5 = (RelativeLayout) dialogView.findViewById(2131233084);
                RelativeLayout row6 = (RelativeLayout) dialogView.findViewById(2131233085);
                RelativeLayout row7 = (RelativeLayout) dialogView.findViewById(2131233086);
                RelativeLayout row8 = (RelativeLayout) dialogView.findViewById(2131233087);
                RelativeLayout row9 = (RelativeLayout) dialogView.findViewById(2131233088);
                RelativeLayout row10 = (RelativeLayout) dialogView.findViewById(2131233089);
                ImageView check1 = (ImageView) dialogView.findViewById(2131233077);
                ImageView check2 = (ImageView) dialogView.findViewById(2131233069);
                ImageView check3 = (ImageView) dialogView.findViewById(2131233066);
                ImageView check4 = (ImageView) dialogView.findViewById(2131233068);
                ImageView check5 = (ImageView) dialogView.findViewById(2131233070);
                ImageView check6 = (ImageView) dialogView.findViewById(2131233071);
                ImageView check7 = (ImageView) dialogView.findViewById(2131233072);
                ImageView check8 = (ImageView) dialogView.findViewById(2131233073);
                ImageView check9 = (ImageView) dialogView.findViewById(2131233075);
                ImageView check10 = (ImageView) dialogView.findViewById(2131233076);
                switch (LanguageDisplayPrefs.getLanguageDisplayIndex(this)) {
                    case -1:
                    case 0:
                        check1.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        check2.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        check3.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        check4.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        check5.setVisibility(View.VISIBLE);
                        break;
                    case 5:
                        check6.setVisibility(View.VISIBLE);
                        break;
                    case 6:
                        check7.setVisibility(View.VISIBLE);
                        break;
                    case 7:
                        check8.setVisibility(View.VISIBLE);
                        break;
                    case 8:
                        check9.setVisibility(View.VISIBLE);
                        break;
                    case 9:
                        check10.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }

                // Each row saves its index with LocaleHelper and then runs applyTheme. The
                // language dialog is not dismissed here and stays under the loading dialog.
                row1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LocaleHelper.saveLanguageSelection(GeneralSettingActivity.this, 0);
                        GeneralSettingActivity.this.applyTheme(0);
                    }
                });
                row2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LocaleHelper.saveLanguageSelection(GeneralSettingActivity.this, 1);
                        GeneralSettingActivity.this.applyTheme(1);
                    }
                });
                row3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LocaleHelper.saveLanguageSelection(GeneralSettingActivity.this, 2);
                        GeneralSettingActivity.this.applyTheme(2);
                    }
                });
                row4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LocaleHelper.saveLanguageSelection(GeneralSettingActivity.this, 3);
                        GeneralSettingActivity.this.applyTheme(3);
                    }
                });
                row5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LocaleHelper.saveLanguageSelection(GeneralSettingActivity.this, 4);
                        GeneralSettingActivity.this.applyTheme(4);
                    }
                });
                row6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LocaleHelper.saveLanguageSelection(GeneralSettingActivity.this, 5);
                        GeneralSettingActivity.this.applyTheme(5);
                    }
                });
                row7.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LocaleHelper.saveLanguageSelection(GeneralSettingActivity.this, 6);
                        GeneralSettingActivity.this.applyTheme(6);
                    }
                });
                row8.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LocaleHelper.saveLanguageSelection(GeneralSettingActivity.this, 7);
                        GeneralSettingActivity.this.applyTheme(7);
                    }
                });
                row9.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LocaleHelper.saveLanguageSelection(GeneralSettingActivity.this, 8);
                        GeneralSettingActivity.this.applyTheme(8);
                    }
                });
                row10.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LocaleHelper.saveLanguageSelection(GeneralSettingActivity.this, 9);
                        GeneralSettingActivity.this.applyTheme(9);
                    }
                });
                ImageView closeButton = (ImageView) dialogView.findViewById(2131233048);
                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        GeneralSettingActivity.this.languageDialog.dismiss();
                    }
                });
                this.deviceManager.showDialog(this.languageDialog, true, dialogView, false);
                break;
            }
            // Lists the four metrics. Each row opens showUnitDialog with 1 to 4 on top of this
            // dialog, which stays open until its own close button is pressed.
            case 2131233052: {
                this.unitRow.setClickable(false);
                this.handler.sendEmptyMessageDelayed(511, 500L);
                this.unitDialog = new HelpChartDialog(this, true);
                if (AppSettings.getStatebarShow(this)) {
                    this.unitDialog = new HelpChartDialog(this);
                }

                View dialogView = LayoutInflater.from(this).inflate(2131362166, null);
                RelativeLayout speedRow = (RelativeLayout) dialogView.findViewById(2131233114);
                RelativeLayout rpmRow = (RelativeLayout) dialogView.findViewById(2131233113);
                RelativeLayout throttleRow = (RelativeLayout) dialogView.findViewById(2131233111);
                RelativeLayout waterRow = (RelativeLayout) dialogView.findViewById(2131233108);
                speedRow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        GeneralSettingActivity.this.showUnitDialog(1);
                    }
                });
                rpmRow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        GeneralSettingActivity.this.showUnitDialog(2);
                    }
                });
                throttleRow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        GeneralSettingActivity.this.showUnitDialog(3);
                    }
                });
                waterRow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        GeneralSettingActivity.this.showUnitDialog(4);
                    }
                });
                ImageView closeButton = (ImageView) dialogView.findViewById(2131233058);
                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        GeneralSettingActivity.this.unitDialog.dismiss();
                    }
                });
                if (this.whiteMode) {
                    RelativeLayout selectBox = (RelativeLayout) dialogView.findViewById(2131232203);
                    this.themeStyler.applyBackgroundSecondary(selectBox);
                    RelativeLayout titleLayout = (RelativeLayout) dialogView.findViewById(2131232204);
                    this.themeStyler.applyBackgroundPrimary(titleLayout);
                    ((ImageView) dialogView.findViewById(2131231935)).setImageResource(2131167079);
                    this.themeStyler.applyBackgroundDrawable(speedRow, this);
                    this.themeStyler.applyBackgroundDrawable(rpmRow, this);
                    this.themeStyler.applyBackgroundDrawable(throttleRow, this);
                    this.themeStyler.applyBackgroundDrawable(waterRow, this);
                    TextView speedText = (TextView) dialogView.findViewById(2131233122);
                    this.themeStyler.applyTextColorByMode(speedText, 1);
                    TextView rpmText = (TextView) dialogView.findViewById(2131233121);
                    this.themeStyler.applyTextColorByMode(rpmText, 1);
                    TextView throttleText = (TextView) dialogView.findViewById(2131233118);
                    this.themeStyler.applyTextColorByMode(throttleText, 1);
                    TextView waterText = (TextView) dialogView.findViewById(2131233117);
                    this.themeStyler.applyTextColorByMode(waterText, 1);
                }

                this.deviceManager.showDialog(this.unitDialog, true, dialogView, false);
                break;
            }
            // Skin dialog reusing the orientation layout with its third row hidden: the first row
            // means selectedWhiteMode false, the second true. Its title and two labels are set as
            // literal strings rather than string resources, so they do not follow the language
            // setting.
            case 2131233053: {
                this.themeRow.setClickable(false);
                this.handler.sendEmptyMessageDelayed(511, 500L);
                this.styleDialog = new HelpChartDialog(this, true);
                if (AppSettings.getStatebarShow(this)) {
                    this.styleDialog = new HelpChartDialog(this);
                }

                View dialogView = LayoutInflater.from(this).inflate(2131362164, null);
                TextView tipText = (TextView) dialogView.findViewById(2131231943);
                tipText.setVisibility(View.VISIBLE);
                ((TextView) dialogView.findViewById(2131233028)).setText("皮肤");
                ImageView closeButton = (ImageView) dialogView.findViewById(2131233048);
                TextView firstText = (TextView) dialogView.findViewById(2131233025);
                TextView secondText = (TextView) dialogView.findViewById(2131233027);
                final ImageView firstCheck = (ImageView) dialogView.findViewById(2131233077);
                final ImageView secondCheck = (ImageView) dialogView.findViewById(2131233069);
                firstText.setText("黑色");
                secondText.setText("白色");
                // selectedWhiteMode starts equal to the current skin, so confirming without a tap
                // changes nothing. The checked image is always picked from whiteMode, the skin in
                // use, and not from the selection.
                boolean currentWhiteMode = this.whiteMode;
                this.selectedWhiteMode = currentWhiteMode;
                if (currentWhiteMode) {
                    firstCheck.setImageResource(2131034183);
                    if (this.whiteMode) {
                        secondCheck.setImageResource(2131167068);
                    } else {
                        secondCheck.setImageResource(2131167067);
                    }
                } else {
                    if (currentWhiteMode) {
                        firstCheck.setImageResource(2131167068);
                    } else {
                        firstCheck.setImageResource(2131167067);
                    }

                    secondCheck.setImageResource(2131034183);
                }

                RelativeLayout firstRow = (RelativeLayout) dialogView.findViewById(2131233090);
                RelativeLayout secondRow = (RelativeLayout) dialogView.findViewById(2131233083);
                RelativeLayout thirdRow = (RelativeLayout) dialogView.findViewById(2131233080);
                // Hidden because the skin choice has two options; it is still restyled below in
                // white mode.
                thirdRow.setVisibility(View.GONE);
                firstRow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        GeneralSettingActivity.this.selectedWhiteMode = false;
                        if (GeneralSettingActivity.this.whiteMode) {
                            firstCheck.setImageResource(2131167068);
                        } else {
                            firstCheck.setImageResource(2131167067);
                        }

                        secondCheck.setImageResource(2131034183);
                    }
                });
                secondRow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        GeneralSettingActivity.this.selectedWhiteMode = true;
                        firstCheck.setImageResource(2131034183);
                        if (GeneralSettingActivity.this.whiteMode) {
                            secondCheck.setImageResource(2131167068);
                        } else {
                            secondCheck.setImageResource(2131167067);
                        }
                    }
                });
                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        GeneralSettingActivity.this.styleDialog.dismiss();
                    }
                });
                ImageView confirmButton = (ImageView) dialogView.findViewById(2131231942);
                confirmButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only restart when the selected skin differs from the current one
                        if (GeneralSettingActivity.this.selectedWhiteMode != GeneralSettingActivity.this.whiteMode) {
                            PrefsUtil.putPref(GeneralSettingActivity.this, "settingLanguageNotAutoConnect", true);
                            PrefsUtil.putPref(GeneralSettingActivity.this, "restartAty", 10086);
                            AppSettings.setWhiteModeStatus(GeneralSettingActivity.this, GeneralSettingActivity.this.selectedWhiteMode);
                            GeneralSettingActivity.this.styleDialog.dismiss();
                            GeneralSettingActivity.this.finish();
                        } else {
                            // Same skin as before: the dialog just closes and no pref is touched.
                            GeneralSettingActivity.this.styleDialog.dismiss();
                        }
                    }
                });
                if (this.whiteMode) {
                    RelativeLayout selectBox = (RelativeLayout) dialogView.findViewById(2131232205);
                    this.themeStyler.applyBackgroundSecondary(selectBox);
                    RelativeLayout titleLayout = (RelativeLayout) dialogView.findViewById(2131232212);
                    this.themeStyler.applyBackgroundPrimary(titleLayout);
                    this.themeStyler.applyTextColorByMode(tipText, 1);
                    ((ImageView) dialogView.findViewById(2131231935)).setImageResource(2131167079);
                    this.themeStyler.applyBackgroundDrawable(firstRow, this);
                    this.themeStyler.applyBackgroundDrawable(secondRow, this);
                    this.themeStyler.applyBackgroundDrawable(thirdRow, this);
                    this.themeStyler.applyTextColorByMode(firstText, 1);
                    this.themeStyler.applyTextColorByMode(secondText, 1);
                }

                this.deviceManager.showDialog(this.styleDialog, true, dialogView, false);
                break;
            }
            // Sleep-time dialog with six entries: five minute counts built from one unit string,
            // plus an unlimited entry. The stored hard-sleep index preselects its entry; -1, or
            // any index of 6 or more, preselects none.
            case 2131233054: {
                this.intervalRow.setClickable(false);
                this.handler.sendEmptyMessageDelayed(511, 500L);
                this.intervalDialog = new HelpChartDialog(this, true);
                if (AppSettings.getStatebarShow(this)) {
                    this.intervalDialog = new HelpChartDialog(this);
                }

                View dialogView = LayoutInflater.from(this).inflate(2131362171, null);
                ListView listView = (ListView) dialogView.findViewById(2131233124);
                final SelectableItemAdapter3 adapter = new SelectableItemAdapter3(this);
                ArrayList<SelectItem> items = new ArrayList<>();
                SelectItem oneMinute = new SelectItem();
                // Titles are the count followed by one shared string resource; for example, the
                // third entry is "5" plus that string.
                oneMinute.setTitle("1" + this.getResources().getString(2131559043)).setSelect(false);
                items.add(oneMinute);
                SelectItem twoMinutes = new SelectItem();
                twoMinutes.setTitle("2" + this.getResources().getString(2131559043)).setSelect(false);
                items.add(twoMinutes);
                SelectItem fiveMinutes = new SelectItem();
                fiveMinutes.setTitle("5" + this.getResources().getString(2131559043)).setSelect(false);
                items.add(fiveMinutes);
                SelectItem tenMinutes = new SelectItem();
                tenMinutes.setTitle("10" + this.getResources().getString(2131559043)).setSelect(false);
                items.add(tenMinutes);
                SelectItem thirtyMinutes = new SelectItem();
                thirtyMinutes.setTitle("30" + this.getResources().getString(2131559043)).setSelect(false);
                items.add(thirtyMinutes);
                SelectItem unlimited = new SelectItem();
                unlimited.setTitle(this.getResources().getString(2131559124)).setSelect(false);
                items.add(unlimited);
                this.sleepTimeIndex = -1;
                // Read from AppSettings each time the dialog opens, so a tap left unsent in an
                // earlier opening is dropped.
                this.sleepTimeIndex = AppSettings.getSettingHardSleep(this);

                for (int index = 0; index < items.size(); ++index) {
                    if (index == this.sleepTimeIndex) {
                        items.get(index).setSelect(true);
                        break;
                    }
                }

                adapter.setItems(items);
                listView.setAdapter(adapter);
                // A tap only moves the adapter's selection and sleepTimeIndex; nothing is sent or
                // stored until OK is pressed.
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                        adapter.selectItem(position);
                        GeneralSettingActivity.this.sleepTimeIndex = position;
                    }
                });
                TextView okText = (TextView) dialogView.findViewById(2131233126);
                okText.setVisibility(View.VISIBLE);
                okText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Requires getBtConnectState() to be 2; otherwise only a toast is shown,
                        // and with no selection (-1) nothing happens. Index 0 to 4 maps to 1, 2,
                        // 5, 10 or 30 minutes, so picking the third entry sends 5. The dialog
                        // stays open, and the stored setting changes only when telmenoListener
                        // handles the 104 reply, using sleepTimeIndex as it is at that moment.
                        int connectState = GeneralSettingActivity.this.deviceManager.getBtConnectState();
                        int minutes = 0;
                        if (connectState != 2) {
                            ToastUtil.showToastThrottled(GeneralSettingActivity.this, GeneralSettingActivity.this.getResources().getString(2131558634), 0);
                        } else if (GeneralSettingActivity.this.sleepTimeIndex != -1) {
                            // The last entry (unlimited) keeps 0 minutes
                            switch (GeneralSettingActivity.this.sleepTimeIndex) {
                                case 0:
                                    minutes = 1;
                                    break;
                                case 1:
                                    minutes = 2;
                                    break;
                                case 2:
                                    minutes = 5;
                                    break;
                                case 3:
                                    minutes = 10;
                                    break;
                                case 4:
                                    minutes = 30;
                                    break;
                                default:
                                    break;
                            }

                            GeneralSettingActivity.this.deviceManager.setSleepTime2(minutes);
                            // The loading dialog goes up after the request and stays until
                            // telmenoListener handles a 104 or 309 reply.
                            GeneralSettingActivity.this.showLoadingDialog();
                        }
                    }
                });
                ImageView cancelButton = (ImageView) dialogView.findViewById(2131233125);
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        GeneralSettingActivity.this.intervalDialog.dismiss();
                    }
                });
                if (this.whiteMode) {
                    RelativeLayout selectBox = (RelativeLayout) dialogView.findViewById(2131232205);
                    this.themeStyler.applyBackgroundSecondary(selectBox);
                    RelativeLayout titleLayout = (RelativeLayout) dialogView.findViewById(2131232212);
                    this.themeStyler.applyBackgroundPrimary(titleLayout);
                    this.themeStyler.applyTextColorByMode(okText, 1);
                    ((ImageView) dialogView.findViewById(2131231935)).setImageResource(2131167079);
                    TextView titleText = (TextView) dialogView.findViewById(2131234053);
                    this.themeStyler.applyTextColorByMode(titleText, 1);
                }

                this.deviceManager.showDialog(this.intervalDialog, true, dialogView, false);
                break;
            }
            // Start page dialog using the same three strings as the main screen's label. Unlike
            // the orientation dialog, a row tap saves 0, 1 or 2 at once, updates that label and
            // dismisses the dialog.
            case 2131233055: {
                this.startPageRow.setClickable(false);
                this.handler.sendEmptyMessageDelayed(511, 500L);
                this.startPageDialog = new HelpChartDialog(this, true);
                if (AppSettings.getStatebarShow(this)) {
                    this.startPageDialog = new HelpChartDialog(this);
                }

                View dialogView = LayoutInflater.from(this).inflate(2131362164, null);
                ((TextView) dialogView.findViewById(2131233028)).setText(this.getResources().getString(2131559438));
                ImageView closeButton = (ImageView) dialogView.findViewById(2131233048);
                TextView firstText = (TextView) dialogView.findViewById(2131233025);
                TextView secondText = (TextView) dialogView.findViewById(2131233027);
                TextView thirdText = (TextView) dialogView.findViewById(2131233026);
                ImageView firstCheck = (ImageView) dialogView.findViewById(2131233077);
                ImageView secondCheck = (ImageView) dialogView.findViewById(2131233069);
                ImageView thirdCheck = (ImageView) dialogView.findViewById(2131233066);
                int startPage = AppSettings.getStartPageSetting(this);
                // Checks the row matching the stored value and gives the others the common
                // unchecked image; a value outside 0 to 2 leaves all three as the layout defines
                // them.
                switch (startPage) {
                    case 0:
                        if (this.whiteMode) {
                            firstCheck.setImageResource(2131167068);
                        } else {
                            firstCheck.setImageResource(2131167067);
                        }

                        secondCheck.setImageResource(2131034183);
                        thirdCheck.setImageResource(2131034183);
                        break;
                    case 1:
                        firstCheck.setImageResource(2131034183);
                        if (this.whiteMode) {
                            secondCheck.setImageResource(2131167068);
                        } else {
                            secondCheck.setImageResource(2131167067);
                        }

                        thirdCheck.setImageResource(2131034183);
                        break;
                    case 2:
                        firstCheck.setImageResource(2131034183);
                        secondCheck.setImageResource(2131034183);
                        if (this.whiteMode) {
                            thirdCheck.setImageResource(2131167068);
                        } else {
                            thirdCheck.setImageResource(2131167067);
                        }
                        break;
                    default:
                        break;
                }

                firstText.setText(this.getResources().getString(2131559439));
                secondText.setText(this.getResources().getString(2131558520));
                thirdText.setText(this.getResources().getString(2131559554));
                RelativeLayout firstRow = (RelativeLayout) dialogView.findViewById(2131233090);
                RelativeLayout secondRow = (RelativeLayout) dialogView.findViewById(2131233083);
                RelativeLayout thirdRow = (RelativeLayout) dialogView.findViewById(2131233080);
                firstRow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppSettings.setStartPageSetting(GeneralSettingActivity.this, 0);
                        GeneralSettingActivity.this.startPageText.setText(GeneralSettingActivity.this.getResources().getString(2131559439));
                        GeneralSettingActivity.this.startPageDialog.dismiss();
                    }
                });
                secondRow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppSettings.setStartPageSetting(GeneralSettingActivity.this, 1);
                        GeneralSettingActivity.this.startPageText.setText(GeneralSettingActivity.this.getResources().getString(2131558520));
                        GeneralSettingActivity.this.startPageDialog.dismiss();
                    }
                });
                thirdRow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppSettings.setStartPageSetting(GeneralSettingActivity.this, 2);
                        GeneralSettingActivity.this.startPageText.setText(GeneralSettingActivity.this.getResources().getString(2131559554));
                        GeneralSettingActivity.this.startPageDialog.dismiss();
                    }
                });
                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        GeneralSettingActivity.this.startPageDialog.dismiss();
                    }
                });
                this.deviceManager.showDialog(this.startPageDialog, true, dialogView, false);
                break;
            }
            case 2131233057:
                // Back only finishes the screen; it is not debounced and stores nothing.
                this.finish();
                break;
            default:
                break;
        }
    }

    /**
     * Order matters: setContentView must come before initViews, whose lookups need the layout, and
     * initViews before the white-mode block, which styles row fields it assigns. whiteMode is read
     * here once for the life of this instance.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(2131361852);
        this.whiteMode = AppSettings.isOptionDisabled(this);
        this.themeStyler = ThemeStyler.getInstance();
        this.initViews();
        // Light styling for the main layout, the title bar, the display, navigation, unit,
        // interval and theme rows and twelve labels.
        if (this.whiteMode) {
            RelativeLayout contentLayout = (RelativeLayout) this.findViewById(2131232205);
            this.themeStyler.applyBackgroundSecondary(contentLayout);
            RelativeLayout titleLayout = (RelativeLayout) this.findViewById(2131232212);
            this.themeStyler.applyBackgroundPrimary(titleLayout);
            ((ImageView) this.findViewById(2131231935)).setImageResource(2131167079);
            this.themeStyler.applyBackgroundDrawable(this.displayRow, this);
            this.themeStyler.applyBackgroundDrawable(this.navRow, this);
            this.themeStyler.applyBackgroundDrawable(this.unitRow, this);
            this.themeStyler.applyBackgroundDrawable(this.intervalRow, this);
            TextView text1 = (TextView) this.findViewById(2131234197);
            TextView text2 = (TextView) this.findViewById(2131234204);
            TextView text3 = (TextView) this.findViewById(2131234203);
            TextView text4 = (TextView) this.findViewById(2131234195);
            TextView text5 = (TextView) this.findViewById(2131234194);
            TextView text6 = (TextView) this.findViewById(2131234199);
            TextView text7 = (TextView) this.findViewById(2131234198);
            TextView text8 = (TextView) this.findViewById(2131234193);
            TextView text9 = (TextView) this.findViewById(2131234196);
            TextView text10 = (TextView) this.findViewById(2131234200);
            TextView text11 = (TextView) this.findViewById(2131234201);
            this.themeStyler.applyTextColorByMode(text1, 1);
            this.themeStyler.applyTextColorByMode(text2, 1);
            this.themeStyler.applyTextColorByMode(text3, 1);
            this.themeStyler.applyTextColorByMode(text4, 1);
            this.themeStyler.applyTextColorByMode(text5, 1);
            this.themeStyler.applyTextColorByMode(text6, 1);
            this.themeStyler.applyTextColorByMode(text7, 1);
            this.themeStyler.applyTextColorByMode(text8, 1);
            this.themeStyler.applyTextColorByMode(text9, 1);
            this.themeStyler.applyTextColorByMode(text10, 1);
            this.themeStyler.applyTextColorByMode(text11, 1);
            this.themeStyler.applyBackgroundDrawable(this.themeRow, this);
            TextView text12 = (TextView) this.findViewById(2131234202);
            this.themeStyler.applyTextColorByMode(text12, 1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set again on every resume, so SDK replies that arrive while this screen is in front
        // reach telmenoListener.
        this.deviceManager.getSdk().setOnTelmenoListener(this.telmenoListener);

        // Hides the notch holder when the 'isHasNotchScreen' pref is true. Any exception from the
        // lookup, the Boolean cast or the pref read is swallowed, and the holder keeps its
        // visibility.
        try {
            RelativeLayout notchHolder = (RelativeLayout) this.findViewById(2131231422);
            if ((Boolean) PrefsUtil.getPref(this, "isHasNotchScreen", false)) {
                notchHolder.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {
        }
    }
}
