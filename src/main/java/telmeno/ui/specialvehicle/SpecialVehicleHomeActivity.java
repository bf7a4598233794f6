/*
 * Runs the home screen for the special vehicle adapters: it scans for a Bluetooth adapter,
 * connects to it, shows connection state and signal level, and opens the diagnosis, battery,
 * report, settings and help screens. Scan and connect requests go to the shared
 * VehicleConnectionManager and its Telmeno SDK. Results come back asynchronously through
 * telmenoListener, which onResume attaches and onPause removes. Timed steps run as numbered
 * messages on uiHandler: 601 re-checks a scan after 10 s, 602 polls signal level every 5 s, 603
 * retries a connection, 604 lets the scanning text back, 605 and 606 finish a panel slide, 607
 * scans after Bluetooth turns on, and 700 resumes an action after data extraction. The flags
 * connecting, readyToConnect, acceptingResults and autoScan are shared by the handler, the
 * listener and the click paths, so a change to one path has to keep them consistent for the
 * others.
 */
package telmeno.ui.specialvehicle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.database.ContentObserver;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import telmeno.config.AppConfig;
import telmeno.logic.AppSettings;
import telmeno.logic.DataInitializer;
import telmeno.logic.DiagnosisDataManager;
import telmeno.logic.PermissionManager;
import telmeno.logic.ThemeStyler;
import telmeno.logic.VehicleConnectionManager;
import telmeno.bll.callbacks.PermissionCallback2;
import telmeno.dal.Device;
import telmeno.dal.SaveTool;
import telmeno.ui.BaseActivity;
import telmeno.ui.SpecialPersonalAty;
import telmeno.ui.battery.BatteryActivity;
import telmeno.ui.help.HelpFeedBackActivity;
import telmeno.ui.help.HelpSelectDeviceAty;
import telmeno.ui.hometemp.SpecialDeviceTempAty;
import telmeno.ui.settings.SpecialSettingsAty;
import telmeno.ui.vespeciallite.Special3310CarAty;
import telmeno.ui3110.Diagnose3110Activity;
import telmeno.widget.HelpChartDialog;
import telmeno.widget.NonCancelableDialog;
import telmeno.widget.PopupDialog;
import telmeno.widget.util.FrameAnimator;
import telmeno.widget.util.HelpLinks;
import telmeno.widget.util.LocationUtil;
import telmeno.widget.util.LogUtils;
import app.diag.decode.PrefsUtil;
import telmeno.widget.util.PrivacyPolicyDialog;
import telmeno.widget.util.ThreadPoolManager;
import telmeno.widget.util.ToastUtil;
import telmeno.widget.util.VersionUtil;
import telmeno.widget.util.WebViewHelper;

import com.telmeno.sdk.Telmeno;

import org.json.JSONObject;

/**
 * Home screen for the special vehicle devices. Every control has a twin in the *Alt field, and
 * every update must set both. Click handling maps both ids to the same action. Scanning and
 * connecting go through the shared VehicleConnectionManager and its SDK, and results come back
 * through telmenoListener.
 */
public class SpecialVehicleHomeActivity extends BaseActivity implements ViewTreeObserver.OnGlobalLayoutListener,
        View.OnClickListener
{
    /**
     * Loaded once in bindViews. slideInAnim plays on both the scanning panel and the bottom panel
     * when slidePanel(1) opens the menu, and slideOutAnim plays on both when slidePanel(0) closes
     * it.
     */
    private Animation slideInAnim;
    private Animation slideOutAnim;
    private Button connectButton;
    private Button connectButtonAlt;
    private RelativeLayout portraitLayout;
    private RelativeLayout landscapeLayout;
    private ImageView heroIcon;
    private ImageView heroIconAlt;
    private LinearLayout bottomPanel;
    private RelativeLayout maskLayerA;
    private LinearLayout maskLayerB;
    private RelativeLayout maskOverlay;
    private RelativeLayout leftToggle;
    private RelativeLayout rightToggle;
    private RelativeLayout statusPanel;
    private RelativeLayout headerPanel;
    /**
     * Value returned by computeOrientation. 1 selects the portrait layout and divider; any other
     * value selects the landscape pair. bindViews sets it first and onConfigurationChanged sets it
     * again after each change.
     */
    private int screenOrientation;
    /**
     * Loading dialog shown while data files are extracted on a worker thread. Message 700
     * dismisses it and sets it to null before it runs the pending action.
     */
    private NonCancelableDialog unzipDialog;
    private View portraitDivider;
    private View landscapeDivider;
    /**
     * Asks for location permission and reports back through permissionCallback. Only code 0 from
     * it leads on to pendingAction, either at once or after extraction.
     */
    private PermissionManager permissionManager;
    private PermissionCallback2 permissionCallback;
    private RelativeLayout diagnoseLayout;
    private RelativeLayout diagnoseLayoutAlt;
    private RelativeLayout personalLayout;
    private RelativeLayout personalLayoutAlt;
    private RelativeLayout batteryLayout;
    private RelativeLayout batteryLayoutAlt;
    private RelativeLayout reportLayout;
    private RelativeLayout reportLayoutAlt;
    private RelativeLayout settingsLayout;
    private RelativeLayout settingsLayoutAlt;
    private RelativeLayout helpSelectLayout;
    private RelativeLayout helpSelectLayoutAlt;
    private RelativeLayout feedbackLayout;
    private RelativeLayout feedbackLayoutAlt;
    private ImageView statusIcon;
    private ImageView statusIconAlt;
    private ImageView connectingIcon;
    private ImageView connectingIconAlt;
    private ImageView panelIcon;
    private ImageView panelIconAlt;
    private ImageView panelIcon2;
    private ImageView panelIcon2Alt;
    /**
     * Both WebViews are set up with the same settings in bindViews and load the same connection
     * guide home URL from HelpLinks.
     */
    private WebView bannerWebView;
    private WebView noticeWebView;
    /**
     * Frame animations for the scan spinner and the connecting pulse, one for each layout twin.
     * onPause pauses each pair and onResume resumes it, and the primary animator's paused state
     * decides for both members of the pair.
     */
    private FrameAnimator scanAnimator;
    private FrameAnimator scanAnimatorAlt;
    private FrameAnimator connectAnimator;
    private FrameAnimator connectAnimatorAlt;
    /**
     * Non-null while the not-paired prompt is open. showBluetoothDialog returns at once while it
     * is set, so repeated notPair results never stack prompts. Every close path sets it back to
     * null.
     */
    private PopupDialog bluetoothDialog;
    private ImageView diagnoseIcon;
    private ImageView diagnoseIconAlt;
    private TextView diagnoseLabel;
    private TextView diagnoseLabelAlt;
    private ImageView personalIcon;
    private ImageView personalIconAlt;
    private TextView personalLabel;
    private TextView personalLabelAlt;
    private ImageView batteryIcon;
    private ImageView batteryIconAlt;
    private TextView batteryLabel;
    private TextView batteryLabelAlt;
    private ImageView reportIcon;
    private ImageView reportIconAlt;
    private TextView reportLabel;
    private TextView reportLabelAlt;
    private ImageView settingsIcon;
    private ImageView settingsIconAlt;
    private TextView settingsLabel;
    private TextView settingsLabelAlt;
    private ImageView helpIcon;
    private ImageView helpIconAlt;
    private TextView helpLabel;
    private TextView helpLabelAlt;
    private ImageView feedbackMenuIcon;
    private ImageView feedbackMenuIconAlt;
    private TextView feedbackLabel;
    private TextView feedbackLabelAlt;
    private ImageView diagnoseArrowIcon;
    private ImageView diagnoseArrowIconAlt;
    private ImageView personalArrowIcon;
    private ImageView batteryArrowIcon;
    private ImageView reportArrowIcon;
    private TextView statusText;
    private TextView statusTextAlt;
    private TextView statusTextB;
    private TextView statusTextBAlt;
    private TextView deviceNameLabel;
    private TextView deviceNameLabelAlt;
    private ImageView helpSelectIcon;
    private ImageView helpSelectIconAlt;
    private ImageView feedbackIcon;
    private ImageView feedbackIconAlt;
    private ImageView scanIdleIcon;
    private ImageView scanIdleIconAlt;
    private ImageView spinnerIcon;
    private ImageView spinnerIconAlt;
    private RelativeLayout idlePanel;
    private RelativeLayout scanningPanel;
    /**
     * Shared singleton taken in onCreate. Almost every step here reads its getBtConnectState, and
     * this class treats 0 as not connected.
     */
    private VehicleConnectionManager connectionManager;
    private DataInitializer dataInitializer;
    private BroadcastReceiver bluetoothStateReceiver;
    private BroadcastReceiver serviceReceiver;
    private BroadcastReceiver locationReceiver;
    /**
     * The help dialog from showHelpDialog. While it is non-null no second help dialog is built.
     * Each close path sets it to null, and a successful connection in auto mode closes it as well.
     */
    private HelpChartDialog loadingDialog;
    private RelativeLayout rootLayout;
    private RelativeLayout firstItemBackground;
    private RelativeLayout secondItemBackground;
    private RelativeLayout thirdItemBackground;
    private RelativeLayout fourthItemBackground;
    private RelativeLayout fifthItemBackground;
    private RelativeLayout sixthItemBackground;
    private RelativeLayout seventhItemBackground;
    private RelativeLayout firstItemBackgroundAlt;
    private RelativeLayout secondItemBackgroundAlt;
    private RelativeLayout thirdItemBackgroundAlt;
    private RelativeLayout fourthItemBackgroundAlt;
    private RelativeLayout fifthItemBackgroundAlt;
    private RelativeLayout sixthItemBackgroundAlt;
    private RelativeLayout seventhItemBackgroundAlt;
    /**
     * Connection retries made after a failed attempt. Each new connectDevice call from the scan
     * handler resets it to 0, and the 202 branch stops at 2. A device therefore gets its first
     * attempt plus two reconnects before help is shown.
     */
    private int retryCount = 0;
    /**
     * Time of the back press that showed the exit toast. A second press less than 2000 ms after it
     * leaves the app.
     */
    private long lastBackPressTime = 0L;
    /**
     * Last state computed in onGlobalLayout: 1 when the root layout is more than 100 px smaller
     * than its window, 2 otherwise. Because it starts at 0, the first layout pass always sends the
     * type 27 broadcast.
     */
    private int lastLayoutState = 0;
    /**
     * bindViews sets it when AppSettings.isOptionDisabled returns true. Only while it is set do
     * the dialogs built here apply ThemeStyler backgrounds, text colors and button styles.
     */
    private boolean skinEnabled = false;
    /**
     * False between onPause and onResume. telmenoListener drops every response while it is false,
     * and scheduleScanCheck will not start a scan.
     */
    private boolean isResumed = true;
    /**
     * True when the screen scans by itself, which needs connect method 0 and either the
     * scanneedlocationpermission flag or all permissions granted. False when the connect button
     * has to start each scan. bindViews sets it and every onResume sets it again.
     */
    private boolean autoScan = true;
    /**
     * Each of these three becomes 1 after its prompt is sent once: enable Bluetooth, Bluetooth
     * permission, location. The automatic prompts in onResume and in the privacy dialog therefore
     * fire at most once for each activity instance.
     */
    private int bluetoothEnablePromptShown = 0;
    private int bluetoothPromptShown = 0;
    private int locationPromptShown = 0;
    /**
     * True when the select-device setting is on and a saved device address is not empty. The scan
     * handler then connects only to a device whose id equals that saved address.
     */
    private boolean hasSavedDevice = false;
    /**
     * True from the start of a scan until the 601 check in manual mode, a connection, a failed or
     * ended connection in manual mode, or onPause clears it. While it is true, applyThemeColors
     * shows the spinner in place of the idle scan icon and handleConnectClick ignores taps.
     */
    private boolean connecting = false;
    /**
     * In auto mode the help dialog after a failed connect, or after a scan that found nothing,
     * appears at most once for each activity instance. Manual mode shows it every time.
     */
    private boolean connectFailHelpShown = false;
    private boolean scanFailHelpShown = false;
    private boolean shouldShowScanTip = false;
    private boolean foundDas1026 = false;
    /**
     * Lets only one found device start a connection per scan. The first match clears it, and a 202
     * or 203 response or onResume sets it again. While it is false, later scan hits are ignored
     * and the empty-scan status is not shown.
     */
    private boolean readyToConnect = true;
    /**
     * showStatus(6) and showStatus(8) clear both flags so the failure text stays visible.
     * acceptingResults returns with message 604 about 10 s later, and until then showStatus(5) in
     * auto mode keeps the failure text. resultsAllowed returns only when showStatus(5) runs in
     * manual mode, and it gates the ready text in showStatus(3).
     */
    private boolean acceptingResults = true;
    private boolean resultsAllowed = true;
    /**
     * Created while the activity is constructed on the main thread, so every message below and the
     * location observer run on the UI thread. The extraction worker posts 700 here to get back to
     * that thread, and onDestroy removes every pending message.
     */
    private Handler uiHandler = new Handler()
    {
        @Override
        public void handleMessage(Message message)
        {
            // Message 700 is handled by the else branch at the end; every other code goes through
            // the switch.
            int what = message.what;
            if (what != 700)
            {
                switch (what)
                {
                    // Fires 10 s after a scan starts, or after scheduleScanCheck found the
                    // conditions unmet. In auto mode, while still disconnected, it checks again
                    // and rescans, which forms a 10 s loop until a connection. In manual mode it
                    // only ends the scanning look by clearing connecting and recoloring.
                    case 601:
                        if (autoScan)
                        {
                            if (connectionManager.getBtConnectState() == 0)
                            {
                                scheduleScanCheck();
                            }
                            break;
                        }
                        connecting = false;
                        applyThemeColors();
                        break;
                    // Signal poll started in onCreate. It posts itself again on every run, so it
                    // repeats every 5 s for the life of the activity. Levels 0 to 2 show status 7
                    // and levels 3 and 4 show status 4, each level with its own icon; other levels
                    // leave the display unchanged.
                    case 602:
                        if (connectionManager.getBtConnectState() != 0)
                        {
                            switch (connectionManager.getSignalLevel())
                            {
                                case 0:
                                    showStatus(7);
                                    statusIcon.setImageResource(2131165731);
                                    statusIconAlt.setImageResource(2131165731);
                                    break;
                                case 1:
                                    showStatus(7);
                                    statusIcon.setImageResource(2131165733);
                                    statusIconAlt.setImageResource(2131165733);
                                    break;
                                case 2:
                                    showStatus(7);
                                    statusIcon.setImageResource(2131165734);
                                    statusIconAlt.setImageResource(2131165734);
                                    break;
                                case 3:
                                    showStatus(4);
                                    statusIcon.setImageResource(2131165732);
                                    statusIconAlt.setImageResource(2131165732);
                                    break;
                                case 4:
                                    showStatus(4);
                                    statusIcon.setImageResource(2131165735);
                                    statusIconAlt.setImageResource(2131165735);
                                    break;
                                default:
                                    break;
                            }
                        }
                        SpecialVehicleHomeActivity.this.uiHandler.sendEmptyMessageDelayed(602, 5000L);
                        break;
                    // Posted 2 s after a failed connect while retries remain. It reconnects only
                    // if still disconnected, so a connection made in the meantime is left alone.
                    case 603:
                        if (connectionManager.getBtConnectState() == 0)
                        {
                            connectionManager.reconnect();
                        }
                        break;
                    // Lets the scanning text back about 10 s after showStatus(6) or showStatus(8)
                    // held it back.
                    case 604:
                        acceptingResults = true;
                        break;
                    // Last step of slidePanel, run 1000 ms after the animation started. The
                    // toggles are enabled again and visibility is set to match the new panel
                    // state, and the closing case also shows idlePanel.
                    case 605:
                        leftToggle.setEnabled(true);
                        rightToggle.setEnabled(true);
                        idlePanel.setVisibility(View.VISIBLE);
                        scanningPanel.setVisibility(View.GONE);
                        bottomPanel.setVisibility(View.GONE);
                        break;
                    case 606:
                        leftToggle.setEnabled(true);
                        rightToggle.setEnabled(true);
                        scanningPanel.setVisibility(View.VISIBLE);
                        bottomPanel.setVisibility(View.VISIBLE);
                        break;
                    // Posted 1000 ms after Bluetooth reports state 11. It starts an automatic scan
                    // only if location is on, the privacy terms were accepted, nothing is
                    // connected, the SDK reports ready and the Bluetooth permissions are granted.
                    case 607:
                        if (LocationUtil.isLocationOn(SpecialVehicleHomeActivity.this)
                                && (Boolean) PrefsUtil.getPref(SpecialVehicleHomeActivity.this, "privateAndLicenseIAgree", Boolean.FALSE)
                                && connectionManager.getBtConnectState() == 0 && autoScan)
                        {
                            // Throughout this class a getResponseStatus of 0 on the
                            // DEVICE_CHECK_IF_READY result is the ready case; any other value
                            // leads to showStatus(0) or a request to turn Bluetooth on.
                            String bluetoothState = connectionManager.getSdk().run(Telmeno.DEVICE_CHECK_IF_READY, null);
                            if (connectionManager.getResponseStatus(bluetoothState) == 0
                                    && connectionManager.hasBluetoothPermissions(SpecialVehicleHomeActivity.this))
                            {
                                showStatus(5);
                                // The SDK scan gets timeout 10, and startScanWithTimeout then
                                // posts the 601 check 10 000 ms later.
                                connectionManager.getSdk().run(Telmeno.DEVICE_SCAN_DEVICE, "{timeout:10}");
                                connecting = true;
                                startScanWithTimeout();
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
            else
            {
                // 解压完成后继续执行之前的操作
                if (unzipDialog != null)
                {
                    unzipDialog.dismiss();
                    unzipDialog = null;
                }
                // pendingAction was stored before the permission request: 0 opens diagnosis
                // through openFunction, 1 opens settings and 2 opens help device selection. Any
                // other value does nothing.
                int action = pendingAction;
                if (action == 0)
                {
                    openFunction(0);
                }
                else if (action == 1)
                {
                    startActivity(new Intent(SpecialVehicleHomeActivity.this, SpecialSettingsAty.class));
                }
                else if (action == 2)
                {
                    startActivity(new Intent(SpecialVehicleHomeActivity.this, HelpSelectDeviceAty.class));
                }
            }
            super.handleMessage(message);
        }
    };
    /**
     * Lets onResume collapse the menu panel only on the first resume, and only when an adapter is
     * already connected.
     */
    private boolean firstResume = true;
    /**
     * Action to run once permission and data extraction are done: 0 diagnosis, 1 settings, 2 help
     * device selection. openModeAfterPermission and the help clicks set it; permissionCallback and
     * message 700 read it.
     */
    private int pendingAction = 0;
    /**
     * Receives every SDK response while attached. Code 200 carries scan events, 208 goes straight
     * to the manager, 202 is the connect result and 203 puts the screen back in the disconnected
     * state. Every response is ignored while isResumed is false, and the method always returns
     * null.
     */
    private Telmeno.OnTelmenoListener telmenoListener = new Telmeno.OnTelmenoListener()
    {
        @Override
        public String onResponse(int code, String data)
        {
            if (isResumed)
            {
                // Scan response JSON. status must be 0; event 0 reports one found device with
                // name, deviceId and type, and any other event means the scan has finished. A
                // parse error is caught and drops the response.
                if (code == 200)
                {
                    try
                    {
                        JSONObject object = new JSONObject(data);
                        if (object.getInt("status") == 0)
                        {
                            if (object.getInt("event") == 0)
                            {
                                JSONObject deviceJson = object.getJSONObject("device");
                                String name = deviceJson.getString("name");
                                String deviceId = deviceJson.getString("deviceId");
                                int type = deviceJson.getInt("type");
                                Device device = new Device();
                                device.setDeviceId(deviceId);
                                device.setName(name);
                                device.setType(type);
                                if (name.equals("DAS1026"))
                                {
                                    foundDas1026 = true;
                                }
                                // A saved address of 2 characters or fewer counts as no saved
                                // device. With a saved device, only an exact deviceId match
                                // connects. Without one, names in supportedDeviceNames connect
                                // outside test mode, and in test mode a fixed list of three device
                                // ids connects. Every path also needs readyToConnect.
                                if (hasSavedDevice && SaveTool.getOutInstance().getById(1L)
                                        .getComConnectMethodAddress().length() > 2)
                                {
                                    if (deviceId.equals(SaveTool.getOutInstance().getById(1L)
                                            .getComConnectMethodAddress()) && readyToConnect)
                                    {
                                        // readyToConnect is cleared before connectDevice, so
                                        // further hits in the same scan cannot start a second
                                        // connection; retryCount starts again at 0 for this
                                        // device.
                                        readyToConnect = false;
                                        retryCount = 0;
                                        connectionManager.connectDevice(device);
                                    }
                                }
                                else if (!AppConfig.testMode)
                                {
                                    if (VehicleConnectionManager.supportedDeviceNames.contains(name) && readyToConnect)
                                    {
                                        readyToConnect = false;
                                        retryCount = 0;
                                        connectionManager.connectDevice(device);
                                    }
                                }
                                else if ((deviceId.equals("A4:C1:38:13:0D:2D") || deviceId.equals("A4:C1:38:14:0D:A1")
                                        || deviceId.equals("8C:DE:52:CC:D1:4F")) && readyToConnect)
                                {
                                    readyToConnect = false;
                                    retryCount = 0;
                                    connectionManager.connectDevice(device);
                                }
                            }
                            else
                            {
                                LogUtils.logDebug("\u8d70\u5230\u626b\u63cf\u7ed3\u675f \u672a\u68c0\u6d4b\u5230\u8bbe\u5907---:"
                                        + readyToConnect);
                                // Scan ended. The empty-scan status appears only if no connection
                                // is under way (readyToConnect still true), and 604 is queued to
                                // release its hold on the scanning text after 9.8 s.
                                if (readyToConnect)
                                {
                                    showStatus(6);
                                    uiHandler.sendEmptyMessageDelayed(604, 9800L);
                                }
                                // In manual mode no new scan follows on its own, so the pulse icon
                                // gives way to the idle status icon.
                                if (!autoScan)
                                {
                                    statusIcon.setVisibility(View.VISIBLE);
                                    statusIconAlt.setVisibility(View.VISIBLE);
                                    statusIcon.setImageResource(2131165730);
                                    statusIconAlt.setImageResource(2131165730);
                                    connectingIcon.setVisibility(View.GONE);
                                    connectingIconAlt.setVisibility(View.GONE);
                                }
                                // When the manager reports the scan as stopped, no help is shown
                                // and the flag is reset for the next scan. Otherwise, if still
                                // disconnected, help opens once in auto mode and every time in
                                // manual mode.
                                if (!VehicleConnectionManager.getInstance().isScanStopped())
                                {
                                    if (connectionManager.getBtConnectState() == 0)
                                    {
                                        if (autoScan)
                                        {
                                            if (!scanFailHelpShown)
                                            {
                                                scanFailHelpShown = true;
                                                showHelpDialog(2);
                                            }
                                        }
                                        else
                                        {
                                            showHelpDialog(2);
                                        }
                                    }
                                }
                                else
                                {
                                    VehicleConnectionManager.getInstance().setScanStopped(false);
                                }
                            }
                        }
                    }
                    catch (Exception e)
                    {
                    }
                }
                else if (code == 208)
                {
                    // Handed to the manager with no screen update here.
                    connectionManager.handleResponse(code, data);
                }
                else if (code == 202)
                {
                    // handleResponse returns a result string. readyToConnect is restored at once
                    // whatever the outcome, so a later scan hit can try again.
                    String result = connectionManager.handleResponse(code, data);
                    readyToConnect = true;
                    if (connectionManager.getBtConnectState() == 0)
                    {
                        // Still disconnected, so the attempt failed. nullPoint changes nothing;
                        // notPair opens the pairing prompt; anything else retries. Example:
                        // retryCount 0 fails, becomes 1 and 603 fires in 2 s; that fails, it
                        // becomes 2 and 603 fires again; the third failure finds 2, which is not
                        // below 2, so help is shown and retries stop.
                        if (!result.equals("nullPoint"))
                        {
                            if (result.equals("notPair"))
                            {
                                showBluetoothDialog();
                            }
                            else if (retryCount < 2)
                            {
                                retryCount++;
                                uiHandler.sendEmptyMessageDelayed(603, 2000L);
                            }
                            else
                            {
                                if (autoScan)
                                {
                                    if (!connectFailHelpShown)
                                    {
                                        connectFailHelpShown = true;
                                        showHelpDialog(2);
                                    }
                                }
                                else
                                {
                                    showHelpDialog(2);
                                }
                                // Manual mode goes back to the idle icon. Auto mode keeps the
                                // pulse and calls scheduleScanCheck, which may start the next scan
                                // right away.
                                if (!autoScan)
                                {
                                    connecting = false;
                                    applyThemeColors();
                                    statusIcon.setImageResource(2131165730);
                                    statusIconAlt.setImageResource(2131165730);
                                    statusIcon.setVisibility(View.VISIBLE);
                                    statusIconAlt.setVisibility(View.VISIBLE);
                                    connectingIcon.setVisibility(View.GONE);
                                    connectingIconAlt.setVisibility(View.GONE);
                                }
                                else
                                {
                                    statusIcon.setVisibility(View.GONE);
                                    statusIconAlt.setVisibility(View.GONE);
                                    connectingIcon.setVisibility(View.VISIBLE);
                                    connectingIconAlt.setVisibility(View.VISIBLE);
                                    scheduleScanCheck();
                                }
                                // 604 is queued before showStatus(8) clears acceptingResults, so
                                // the scanning text may return 9.9 s later.
                                uiHandler.sendEmptyMessageDelayed(604, 9900L);
                                showStatus(8);
                            }
                        }
                    }
                    else
                    {
                        // Connected. With keep-screen-on set, a type 28, state 3 broadcast goes
                        // out on the service action. Device info is requested unless
                        // AppConfig.keepScanAfterConnect is set, and an open menu panel slides
                        // shut. The signal icon starts at its level-0 image until the next 602
                        // poll replaces it.
                        if (AppSettings.getKeepScreenOn(SpecialVehicleHomeActivity.this))
                        {
                            Intent intent = new Intent("bluetooth---service---baseAllautophix");
                            intent.putExtra("type", 28);
                            intent.putExtra("state", 3);
                            sendBroadcast(intent);
                        }
                        connecting = false;
                        applyThemeColors();
                        if (!AppConfig.keepScanAfterConnect)
                        {
                            connectionManager.dispatchCommand(Telmeno.DEVICE_GET_DEVICE_INFO);
                        }
                        if (scanningPanel.getVisibility() == View.VISIBLE)
                        {
                            slidePanel(0);
                        }
                        showStatus(7);
                        statusIcon.setImageResource(2131165731);
                        statusIconAlt.setImageResource(2131165731);
                        statusIcon.setVisibility(View.VISIBLE);
                        statusIconAlt.setVisibility(View.VISIBLE);
                        connectingIcon.setVisibility(View.GONE);
                        connectingIconAlt.setVisibility(View.GONE);
                        AppCompatActivity activity = SpecialVehicleHomeActivity.this;
                        ToastUtil.showToastThrottled(activity, activity.getResources().getString(2131558632), 0);
                        // Only in auto mode does a successful connection close an open help
                        // dialog; in manual mode the help dialog stays up.
                        if (autoScan && loadingDialog != null)
                        {
                            loadingDialog.dismiss();
                            loadingDialog = null;
                        }
                    }
                    if (shouldShowScanTip && foundDas1026)
                    {
                        foundDas1026 = false;
                    }
                }
                else if (code == 203)
                {
                    // Disconnected. readyToConnect is restored. Manual mode returns to the idle
                    // icon; auto mode shows the pulse and rescans through scheduleScanCheck.
                    // Connect method 0 then gets the same text as showStatus(5), and other methods
                    // get the ready text from showStatus(3) with the menu panel opened.
                    applyThemeColors();
                    readyToConnect = true;
                    if (!autoScan)
                    {
                        connecting = false;
                        statusIcon.setImageResource(2131165730);
                        statusIconAlt.setImageResource(2131165730);
                        statusIcon.setVisibility(View.VISIBLE);
                        statusIconAlt.setVisibility(View.VISIBLE);
                        connectingIcon.setVisibility(View.GONE);
                        connectingIconAlt.setVisibility(View.GONE);
                    }
                    else
                    {
                        statusIcon.setVisibility(View.GONE);
                        statusIconAlt.setVisibility(View.GONE);
                        connectingIcon.setVisibility(View.VISIBLE);
                        connectingIconAlt.setVisibility(View.VISIBLE);
                        scheduleScanCheck();
                    }
                    AppConfig.pendingMenuShow = false;
                    if (AppSettings.getConnectMethod(SpecialVehicleHomeActivity.this) == 0)
                    {
                        statusText.setText(getResources().getString(2131559391));
                        statusTextB.setText(getResources().getString(2131559391));
                        statusTextAlt.setText(getResources().getString(2131559391));
                        statusTextBAlt.setText(getResources().getString(2131559391));
                    }
                    else
                    {
                        statusText.setText(getResources().getString(2131559265));
                        statusTextB.setText(getResources().getString(2131559265));
                        statusTextAlt.setText(getResources().getString(2131559265));
                        statusTextBAlt.setText(getResources().getString(2131559265));
                        scanningPanel.setVisibility(View.VISIBLE);
                        bottomPanel.setVisibility(View.VISIBLE);
                    }
                }
            }
            return null;
        }
    };
    /** 定位设置变化时，满足条件则开始扫描 */
    private final ContentObserver locationObserver = new ContentObserver(uiHandler)
    {
        @Override
        public void onChange(boolean selfChange)
        {
            super.onChange(selfChange);
            // Registered in bindViews on the location_providers_allowed secure setting and run on
            // uiHandler. It uses the same start conditions as message 607.
            if (LocationUtil.isLocationOn(SpecialVehicleHomeActivity.this)
                    && (Boolean) PrefsUtil.getPref(SpecialVehicleHomeActivity.this, "privateAndLicenseIAgree", Boolean.FALSE)
                    && connectionManager.getBtConnectState() == 0 && autoScan)
            {
                String bluetoothState = connectionManager.getSdk().run(Telmeno.DEVICE_CHECK_IF_READY, null);
                if (connectionManager.getResponseStatus(bluetoothState) == 0
                        && connectionManager.hasBluetoothPermissions(SpecialVehicleHomeActivity.this))
                {
                    showStatus(5);
                    connectionManager.getSdk().run(Telmeno.DEVICE_SCAN_DEVICE, "{timeout:10}");
                    connecting = true;
                    startScanWithTimeout();
                }
            }
        }
    };

    /** 需要时先申请权限，否则直接打开诊断或设置页 */
    private void openModeAfterPermission(int type) {
        // pendingAction is stored before anything else because permissionCallback and message 700
        // read it after the permission request returns.
        pendingAction = type;
        boolean handled = false;
        // A permission request happens only when AppConfig.permissionRequired is set and a device
        // is connected (state above 0). In every other case the action runs at once: type 0 opens
        // diagnosis and type 1 opens settings, and other types do nothing here.
        if (AppConfig.permissionRequired && connectionManager.getBtConnectState() > 0) {
            permissionManager.requestLocationPermission(this);
            handled = true;
        }
        if (!handled) {
            if (pendingAction == 0) {
                openFunction(0);
            } else if (pendingAction == 1) {
                startActivity(new Intent(this, SpecialSettingsAty.class));
            }
        }
    }

    /** 检查蓝牙与定位状态：满足条件时开始扫描，否则 10 秒后再检查 */
    private void scheduleScanCheck()
    {
        String bluetoothState = connectionManager.getSdk().run(Telmeno.DEVICE_CHECK_IF_READY,null);
        // Bluetooth is ready but a permission or location is missing. Both checks run, so when
        // both fail the location text (status 2) overwrites the permission text, and 601 repeats
        // this check in 10 s. When Bluetooth is not ready, status 0 is shown and the check is also
        // repeated in 10 s.
        if(connectionManager.getResponseStatus(bluetoothState)==0){
            if(!connectionManager.hasBluetoothPermissions(this)||!LocationUtil.isLocationOn(this))
            {
                if(!connectionManager.hasBluetoothPermissions(this))
                {
                    showStatus(1);
                }
                if(!LocationUtil.isLocationOn(this))
                {
                    showStatus(2);
                }
                uiHandler.sendEmptyMessageDelayed(601,10000);
            }else{
                // Nothing is posted when connected or paused, which ends the 601 loop until
                // onResume, a receiver or a disconnect starts it again.
                if(connectionManager.getBtConnectState()==0&&isResumed)
                {
                    showStatus(5);
                    connectionManager.getSdk().run(Telmeno.DEVICE_SCAN_DEVICE, "{timeout:10}");    // 扫描中的状态
                    connecting = true;
                    startScanWithTimeout();
                }
            }
        }else{
            showStatus(0);
            uiHandler.sendEmptyMessageDelayed(601,10000);
        }
    }
    /** 点击连接按钮（已连接时）：弹出断开确认对话框 */
    private void showDisconnectDialog()
    {
        // Uses the same two-button layout as showBluetoothDialog. ThemeStyler is applied only when
        // skinEnabled is set.
        final PopupDialog dlgDisconnect = new PopupDialog(this);
        View disconnectView = LayoutInflater.from(this).inflate(2131361973, null);
        TextView msgDisconnect = (TextView) disconnectView.findViewById(2131233553);
        msgDisconnect.setText(getResources().getString(2131558506));
        Button btnOk = (Button) disconnectView.findViewById(2131233546);
        Button btnCancel = (Button) disconnectView.findViewById(2131233545);
        btnOk.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The dialog only sends command 203 and closes. Screen state changes later,
                // through telmenoListener responses.
                connectionManager.dispatchCommand(Telmeno.DEVICE_DISCONNECT_DEVICE);
                dlgDisconnect.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                dlgDisconnect.dismiss();
            }
        });
        if (skinEnabled)
        {
            ThemeStyler skin = ThemeStyler.getInstance();
            RelativeLayout dlgBg = (RelativeLayout) disconnectView.findViewById(2131232205);
            skin.applyBackgroundDrawableDefault(dlgBg);
            skin.applyTextColorByMode(msgDisconnect, 1);
            skin.applyButtonStyleDark(btnOk, this);
            skin.applyButtonStyleLight(btnCancel, this);
        }
        connectionManager.showCenterDialog(dlgDisconnect, true, disconnectView, true);
    }

    /** 跳转隐私弹窗：未同意时显示隐私政策，同意后发起扫描 */
    private void showPrivacyDialog()
    {
        boolean agreed = (Boolean) PrefsUtil.getPref(this, "privateAndLicenseIAgree", Boolean.FALSE);
        // Once the terms are accepted nothing happens here, and onResume drives scanning. Before
        // acceptance, the agree handler checks Bluetooth permission, then location, then
        // connection state, prompting at most once for each flag. The decline handler sends the
        // user to the home screen and ends the process.
        if (!agreed)
        {
            PrivacyPolicyDialog privacyDialog = new PrivacyPolicyDialog(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    connectionManager.getSdk().run(Telmeno.DEVICE_CHECK_IF_READY, null);
                    if (!connectionManager.hasBluetoothPermissions(SpecialVehicleHomeActivity.this))
                    {
                        showStatus(1);
                        if (bluetoothPromptShown == 0)
                        {
                            bluetoothPromptShown = 1;
                            connectionManager.requestBluetoothPermissions(SpecialVehicleHomeActivity.this);
                        }
                    }
                    else if (!LocationUtil.isLocationOn(SpecialVehicleHomeActivity.this))
                    {
                        showStatus(2);
                        if (locationPromptShown == 0) {
                            locationPromptShown = 1;
                            // Type 32 on the service action is the same location request broadcast
                            // that handleConnectClick, openFunction and onResume send.
                            Intent bluetoothIntent = new Intent("bluetooth---service---baseAllautophix");
                            bluetoothIntent.putExtra("type", 32);
                            sendBroadcast(bluetoothIntent);
                        }
                    }
                    else if (connectionManager.getBtConnectState() == 0)
                    {
                        showStatus(5);
                        connectionManager.getSdk().run(Telmeno.DEVICE_SCAN_DEVICE, "{timeout:10}");
                        connecting = true;
                        startScanWithTimeout();
                    }
                }
            }, new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // The home intent brings up the launcher first, and then the process is
                    // killed.
                    Intent homeIntent = new Intent(Intent.ACTION_MAIN);
                    homeIntent.addCategory(Intent.CATEGORY_HOME);
                    homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(homeIntent);
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            });
            privacyDialog.showPrivacyDialog(this);
        }
    }

    /** 跳转帮助弹窗：显示 WebView 帮助页，支持主题与按钮 */
    private void showHelpDialog(int helpType)
    {
        // At most one help dialog exists, so calls while loadingDialog is set do nothing. Type 1
        // picks the connection guide and its own title. Types 2 and 3, and any other value, keep
        // the FAQ URL and the default title.
        if (loadingDialog == null)
        {
            HelpLinks links = new HelpLinks();
            String helpUrl = links.getFaq(this);
            String title = getResources().getString(2131558920);
            switch (helpType)
            {
                case 1:
                    title = getResources().getString(2131558718);
                    helpUrl = links.getConnectionGuide(this);
                    break;
                case 2:
                    helpUrl = links.getFaq(this);
                    break;
                case 3:
                    helpUrl = links.getFaq(this);
                    break;
            }
            // When the status bar setting is on, a second dialog built with the one-argument
            // constructor replaces the first.
            loadingDialog = new HelpChartDialog(this, true);
            if (AppSettings.getStatebarShow(this)) {
                loadingDialog = new HelpChartDialog(this);
            }
            View loadingView = LayoutInflater.from(this).inflate(2131362045, null);
            RelativeLayout rlHelpBackBg = (RelativeLayout) loadingView.findViewById(2131234306);
            RelativeLayout helpContentLayout = (RelativeLayout) loadingView.findViewById(2131234309);
            TextView titleText = (TextView) loadingView.findViewById(2131234310);
            titleText.setText(title);
            WebView mWebView = (WebView) loadingView.findViewById(2131234303);
            Button buttonHelpOk = (Button) loadingView.findViewById(2131234304);
            WebViewHelper webViewHelper = new WebViewHelper(this, 1);
            RelativeLayout networkErrorLayout = (RelativeLayout) loadingView.findViewById(2131234307);
            // The network error panel starts hidden. Its button closes the help and opens the
            // feedback screen.
            networkErrorLayout.setVisibility(View.GONE);
            Button buttonHelpNetworkError = (Button) loadingView.findViewById(2131234305);
            if (skinEnabled)
            {
                ThemeStyler skinStyler = ThemeStyler.getInstance();
                skinStyler.applyBackgroundDrawableDefault(helpContentLayout);
                skinStyler.applyTextColorByMode(titleText, 1);
                skinStyler.applyButtonStyleDark(buttonHelpOk, this);
                skinStyler.applyButtonStyleDark(buttonHelpNetworkError, this);
            }
            // Same WebView settings as the two home WebViews in bindViews. JavaScript is switched
            // on right after loadUrl, in the same order as there.
            WebSettings webSettings = mWebView.getSettings();
            webSettings.setTextZoom(100);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setGeolocationEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setDatabaseEnabled(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setAllowFileAccess(true);
            webSettings.setSupportZoom(true);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setPluginState(WebSettings.PluginState.ON);
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setTextSize(WebSettings.TextSize.LARGEST);
            mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            webViewHelper.loadUrl(mWebView, helpUrl);
            mWebView.getSettings().setJavaScriptEnabled(true);
            // A tap on the dimmed background closes the help. The content layout gets an empty
            // listener so that taps on it are consumed and never reach the background.
            rlHelpBackBg.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
            });
            helpContentLayout.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                }
            });
            buttonHelpOk.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    if (loadingDialog != null)
                    {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                    }
                }
            });
            buttonHelpNetworkError.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                    Intent feedbackIntent = new Intent(SpecialVehicleHomeActivity.this, HelpFeedBackActivity.class);
                    startActivity(feedbackIntent);
                }
            });
            // Any key event closes the dialog and clears the field. Returning false leaves the
            // event to the dialog's own handling.
            loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener()
            {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
                {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                    return false;
                }
            });
            connectionManager.showDialog(loadingDialog, true, loadingView, true);
        }
    }

    /** 设备未配对时提示，可跳转系统蓝牙设置 */
    private void showBluetoothDialog()
    {
        // The field also acts as a guard: while a not-paired prompt is open, further calls do
        // nothing. Every close path, including the dismiss listener, clears it so that the next
        // notPair can show a new prompt.
        if (bluetoothDialog == null)
        {
            bluetoothDialog = new PopupDialog(this);
            View bluetoothView = LayoutInflater.from(this).inflate(2131361973, null);
            TextView msgBluetooth = (TextView) bluetoothView.findViewById(2131233553);
            msgBluetooth.setText("" + getResources().getString(2131559295));
            Button btnSettings = (Button) bluetoothView.findViewById(2131233546);
            Button btnCancel = (Button) bluetoothView.findViewById(2131233545);
            btnSettings.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    if (bluetoothDialog != null)
                    {
                        bluetoothDialog.dismiss();
                        bluetoothDialog = null;
                    }
                    // Opens the system Bluetooth settings screen so the adapter can be paired
                    // there.
                    Intent btSettingsIntent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
                    startActivity(btSettingsIntent);
                }
            });
            btnCancel.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    if (bluetoothDialog != null)
                    {
                        bluetoothDialog.dismiss();
                        bluetoothDialog = null;
                    }
                }
            });
            bluetoothDialog.setOnDismissListener(new DialogInterface.OnDismissListener()
            {
                @Override
                public void onDismiss(DialogInterface dialog)
                {
                    if (bluetoothDialog != null)
                    {
                        bluetoothDialog.dismiss();
                        bluetoothDialog = null;
                    }
                }
            });
            connectionManager.showCenterDialog(bluetoothDialog, true, bluetoothView, true);
        }
    }

    /** 特殊设备弹窗：3310 等设备进入功能前的提示，可设置是否再次显示 */
    private void showModelDialog(int flag)
    {
        final PopupDialog modelDialog = new PopupDialog(this);
        View modelView = LayoutInflater.from(this).inflate(2131362007, null);
        TextView modelTitle = (TextView) modelView.findViewById(2131233729);
        RelativeLayout switchLayout = (RelativeLayout) modelView.findViewById(2131232754);
        final ImageView switchIcon = (ImageView) modelView.findViewById(2131231080);
        Button btnModelOk = (Button) modelView.findViewById(2131230956);
        Button btnModelCancel = (Button) modelView.findViewById(2131230954);
        // The title text depends only on whether the connected device name equals 3310---.
        if (connectionManager.getBtDeviceName().equals("3310---")) {
            modelTitle.setText("" + getResources().getString(2131558799));
        } else {
            modelTitle.setText("" + getResources().getString(2131558798));
        }
        switchLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The switch flips the stored show-special-dialog setting and swaps its icon.
                // Turning it off makes openFunction go straight to the destination next time.
                if (AppSettings.getShowSpecialDialog(SpecialVehicleHomeActivity.this))
                {
                    AppSettings.setShowSpecialDialog(SpecialVehicleHomeActivity.this, false);
                    switchIcon.setImageResource(2131165478);
                }
                else
                {
                    AppSettings.setShowSpecialDialog(SpecialVehicleHomeActivity.this, true);
                    switchIcon.setImageResource(2131165479);
                }
            }
        });
        btnModelOk.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Flag 1 opens the same screen openFunction picks when this dialog is turned off:
                // Special3310CarAty with carname VW for 3310--- under a zh language tag, otherwise
                // SpecialDeviceTempAty. Flag 2 opens SpecialMaintenanceAty. Any other flag leaves
                // the dialog open.
                switch (flag)
                {
                    case 1:
                        if (connectionManager.getBtDeviceName().equals("3310---") && HelpLinks.getLanguageTag(SpecialVehicleHomeActivity.this).equals("zh"))
                        {
                            modelDialog.dismiss();
                            Intent carIntent = new Intent(SpecialVehicleHomeActivity.this, Special3310CarAty.class);
                            carIntent.putExtra("carname", "VW");
                            carIntent.putExtra("funtype", 0);
                            startActivity(carIntent);
                        }
                        else
                        {
                            modelDialog.dismiss();
                            Intent specialActivity = new Intent(SpecialVehicleHomeActivity.this, SpecialDeviceTempAty.class);
                            startActivity(specialActivity);
                        }
                        break;
                    case 2:
                        Intent specialActivity = new Intent(SpecialVehicleHomeActivity.this, SpecialMaintenanceAty.class);
                        startActivity(specialActivity);
                        modelDialog.dismiss();
                        break;
                }
            }
        });
        btnModelCancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                modelDialog.dismiss();
            }
        });
        // A tap on the outer background closes the dialog, and the inner area's empty listener
        // consumes taps so they do not close it.
        View alertBackground = modelView.findViewById(2131232205);
        alertBackground.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                modelDialog.dismiss();
            }
        });
        View alertInner = modelView.findViewById(2131232208);
        alertInner.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
            }
        });
        VehicleConnectionManager.getInstance().showDialog(modelDialog, true, modelView, true);
    }

    /** 展开(1)或收起(0)菜单面板，1 秒动画结束后由 uiHandler 收尾 */
    private void slidePanel(int state)
    {
        switch (state)
        {
            case 0:
                // Both toggles stay disabled for the 1000 ms animation, so a second tap cannot
                // start the opposite slide half-way; 605 or 606 then enables them and sets the
                // final visibility. The panel icon pair is swapped at once. Any state other than 0
                // or 1 does nothing.
                leftToggle.setEnabled(false);
                rightToggle.setEnabled(false);
                scanningPanel.startAnimation(slideOutAnim);
                bottomPanel.startAnimation(slideOutAnim);
                uiHandler.sendEmptyMessageDelayed(605, 1000);
                panelIcon.setVisibility(View.VISIBLE);
                panelIconAlt.setVisibility(View.VISIBLE);
                panelIcon2.setVisibility(View.GONE);
                panelIcon2Alt.setVisibility(View.GONE);
                break;
            case 1:
                leftToggle.setEnabled(false);
                rightToggle.setEnabled(false);
                scanningPanel.startAnimation(slideInAnim);
                bottomPanel.startAnimation(slideInAnim);
                uiHandler.sendEmptyMessageDelayed(606, 1000);
                panelIcon.setVisibility(View.GONE);
                panelIconAlt.setVisibility(View.GONE);
                panelIcon2.setVisibility(View.VISIBLE);
                panelIcon2Alt.setVisibility(View.VISIBLE);
                break;
        }
    }

    /** 按状态码更新各处的状态文字 */
    private void showStatus(int stateCode)
    {
        // Every case writes the same text to all four status views. Codes as this class uses them:
        // 0 Bluetooth not ready, 1 permission missing, 2 location off, 3 worked out again from
        // current conditions, 4 for signal levels 3 and 4, 5 scanning, 6 scan ended empty, 7 just
        // connected or signal levels 0 to 2, 8 connection failed. Other codes change nothing.
        switch (stateCode)
        {
            case 0:
                statusText.setText(getResources().getString(2131558917));
                statusTextAlt.setText(getResources().getString(2131558917));
                statusTextB.setText(getResources().getString(2131558917));
                statusTextBAlt.setText(getResources().getString(2131558917));
                break;
            case 1:
                statusText.setText(getResources().getString(2131559296));
                statusTextAlt.setText(getResources().getString(2131559296));
                statusTextB.setText(getResources().getString(2131559296));
                statusTextBAlt.setText(getResources().getString(2131559296));
                break;
            case 2:
                statusText.setText(getResources().getString(2131559297));
                statusTextAlt.setText(getResources().getString(2131559297));
                statusTextB.setText(getResources().getString(2131559297));
                statusTextBAlt.setText(getResources().getString(2131559297));
                break;
            case 3:
            {
                // Works the text out again. Not ready gives the status 0 text. A missing
                // permission or location off gives the status 1 or 2 text, and location wins when
                // both are missing. When everything passes, the ready text is written only if
                // resultsAllowed is true.
                String bluetoothState = connectionManager.getSdk().run(Telmeno.DEVICE_CHECK_IF_READY,null);
                if(connectionManager.getResponseStatus(bluetoothState)==0){
                    if(!connectionManager.hasBluetoothPermissions(this)||!LocationUtil.isLocationOn(this))
                    {
                        if(!connectionManager.hasBluetoothPermissions(this))
                        {
                            statusText.setText(getResources().getString(2131559296));
                            statusTextAlt.setText(getResources().getString(2131559296));
                            statusTextB.setText(getResources().getString(2131559296));
                            statusTextBAlt.setText(getResources().getString(2131559296));
                        }
                        if(!LocationUtil.isLocationOn(this))
                        {
                            statusText.setText(getResources().getString(2131559297));
                            statusTextAlt.setText(getResources().getString(2131559297));
                            statusTextB.setText(getResources().getString(2131559297));
                            statusTextBAlt.setText(getResources().getString(2131559297));
                        }
                    }else{
                        if (resultsAllowed)
                        {
                            statusText.setText(getResources().getString(2131559265));
                            statusTextAlt.setText(getResources().getString(2131559265));
                            statusTextB.setText(getResources().getString(2131559265));
                            statusTextBAlt.setText(getResources().getString(2131559265));
                        }
                    }
                }else{
                    statusText.setText(getResources().getString(2131558917));
                    statusTextAlt.setText(getResources().getString(2131558917));
                    statusTextB.setText(getResources().getString(2131558917));
                    statusTextBAlt.setText(getResources().getString(2131558917));
                }
                break;
            }
            case 4:
                statusText.setText(getResources().getString(2131558586));
                statusTextAlt.setText(getResources().getString(2131558586));
                statusTextB.setText(getResources().getString(2131558586));
                statusTextBAlt.setText(getResources().getString(2131558586));
                break;
            case 5:
                // In auto mode the scanning text is held back while acceptingResults is false, so
                // a failure text stays readable during the automatic rescan. In manual mode it is
                // always written, and resultsAllowed is restored.
                if(acceptingResults||autoScan == false)
                {
                    statusText.setText(getResources().getString(2131559391));
                    statusTextAlt.setText(getResources().getString(2131559391));
                    statusTextB.setText(getResources().getString(2131559391));
                    statusTextBAlt.setText(getResources().getString(2131559391));
                }
                if(autoScan == false){
                    resultsAllowed = true;
                }
                break;
            case 6:
                // Holds the scanning text back until message 604 arrives.
                acceptingResults=false;
                resultsAllowed = false;
                statusText.setText(getResources().getString(2131558722));
                statusTextAlt.setText(getResources().getString(2131558722));
                statusTextB.setText(getResources().getString(2131558722));
                statusTextBAlt.setText(getResources().getString(2131558722));
                break;
            case 7:
                statusText.setText(getResources().getString(2131559717));
                statusTextAlt.setText(getResources().getString(2131559717));
                statusTextB.setText(getResources().getString(2131559717));
                statusTextBAlt.setText(getResources().getString(2131559717));
                break;
            case 8:
                acceptingResults=false;
                resultsAllowed = false;
                statusText.setText(getResources().getString(2131558660));
                statusTextAlt.setText(getResources().getString(2131558660));
                statusTextB.setText(getResources().getString(2131558660));
                statusTextBAlt.setText(getResources().getString(2131558660));
                break;
        }
    }

    /** 主屏皮肤：根据连接状态切换所有主屏组件的主题资源 */
    private void applyThemeColors()
    {
        // While connecting is true, the spinner takes the place of the idle scan icon on both
        // layouts.
        if (!connecting)
        {
            scanIdleIcon.setVisibility(View.VISIBLE);
            spinnerIcon.setVisibility(View.GONE);
            scanIdleIconAlt.setVisibility(View.VISIBLE);
            spinnerIconAlt.setVisibility(View.GONE);
        }
        else
        {
            scanIdleIcon.setVisibility(View.GONE);
            spinnerIcon.setVisibility(View.VISIBLE);
            scanIdleIconAlt.setVisibility(View.GONE);
            spinnerIconAlt.setVisibility(View.VISIBLE);
        }
        // Connected and disconnected each use their own set of drawables, backgrounds and colors
        // for every home control and its twin. Only the text appearance of the seven menu labels
        // is the same in both branches.
        if (connectionManager.getBtConnectState() != 0)
        {
            panelIcon.setImageResource(2131165753);
            panelIconAlt.setImageResource(2131165753);
            panelIcon2.setImageResource(2131165755);
            panelIcon2Alt.setImageResource(2131165755);
            headerPanel.setBackgroundResource(2131165502);
            statusPanel.setBackgroundResource(2131165770);
            fifthItemBackground.setBackgroundResource(2131165778);
            seventhItemBackground.setBackgroundResource(2131165650);
            firstItemBackground.setBackgroundResource(2131165776);
            secondItemBackground.setBackgroundResource(2131165768);
            thirdItemBackground.setBackgroundResource(2131165776);
            fourthItemBackground.setBackgroundResource(2131165770);
            sixthItemBackground.setBackgroundResource(2131165771);
            firstItemBackgroundAlt.setBackgroundResource(2131165649);
            thirdItemBackgroundAlt.setBackgroundResource(2131165653);
            fifthItemBackgroundAlt.setBackgroundResource(2131165654);
            seventhItemBackgroundAlt.setBackgroundResource(2131165654);
            secondItemBackgroundAlt.setBackgroundResource(2131165651);
            fourthItemBackgroundAlt.setBackgroundResource(2131165651);
            sixthItemBackgroundAlt.setBackgroundResource(2131165652);
            diagnoseIcon.setImageResource(2131165743);
            diagnoseIconAlt.setImageResource(2131165743);
            personalIcon.setImageResource(2131165716);
            personalIconAlt.setImageResource(2131165716);
            batteryIcon.setImageResource(2131166070);
            batteryIconAlt.setImageResource(2131166070);
            reportIcon.setImageResource(2131165726);
            reportIconAlt.setImageResource(2131165726);
            settingsIcon.setImageResource(2131165738);
            settingsIconAlt.setImageResource(2131165738);
            helpIcon.setImageResource(2131165706);
            helpIconAlt.setImageResource(2131165706);
            feedbackMenuIcon.setImageResource(2131165700);
            feedbackMenuIconAlt.setImageResource(2131165700);
            diagnoseLabel.setTextAppearance(2131624353);
            diagnoseLabelAlt.setTextAppearance(2131624353);
            personalLabel.setTextAppearance(2131624353);
            personalLabelAlt.setTextAppearance(2131624353);
            batteryLabel.setTextAppearance(2131624353);
            batteryLabelAlt.setTextAppearance(2131624353);
            reportLabel.setTextAppearance(2131624353);
            reportLabelAlt.setTextAppearance(2131624353);
            settingsLabel.setTextAppearance(2131624353);
            settingsLabelAlt.setTextAppearance(2131624353);
            helpLabel.setTextAppearance(2131624353);
            helpLabelAlt.setTextAppearance(2131624353);
            feedbackLabel.setTextAppearance(2131624353);
            feedbackLabelAlt.setTextAppearance(2131624353);
            diagnoseArrowIcon.setImageResource(2131165748);
            diagnoseArrowIconAlt.setImageResource(2131165748);
            personalArrowIcon.setImageResource(2131165711);
            batteryArrowIcon.setImageResource(2131165711);
            reportArrowIcon.setImageResource(2131165711);
            statusText.setTextColor(getResources().getColor(2131034177));
            statusTextB.setTextColor(getResources().getColor(2131034177));
            statusTextAlt.setTextColor(getResources().getColor(2131034177));
            statusTextBAlt.setTextColor(getResources().getColor(2131034177));
            deviceNameLabel.setTextColor(getResources().getColor(2131034177));
            deviceNameLabelAlt.setTextColor(getResources().getColor(2131034177));
            helpSelectIcon.setImageResource(2131165676);
            helpSelectIconAlt.setImageResource(2131165676);
            feedbackIcon.setImageResource(2131165697);
            feedbackIconAlt.setImageResource(2131165697);
            scanIdleIcon.setImageResource(2131165681);
            scanIdleIconAlt.setImageResource(2131165681);
            connectButton.setText(getResources().getString(2131558759));
            connectButtonAlt.setText(getResources().getString(2131558759));
            heroIcon.setImageResource(2131165776);
            heroIconAlt.setImageResource(2131165649);
        }
        else
        {
            panelIcon.setImageResource(2131165756);
            panelIconAlt.setImageResource(2131165756);
            panelIcon2.setImageResource(2131165754);
            panelIcon2Alt.setImageResource(2131165754);
            headerPanel.setBackgroundResource(2131165501);
            statusPanel.setBackgroundResource(2131165769);
            firstItemBackground.setBackgroundResource(2131165775);
            thirdItemBackground.setBackgroundResource(2131165775);
            fifthItemBackground.setBackgroundResource(2131165773);
            seventhItemBackground.setBackgroundResource(2131165774);
            secondItemBackground.setBackgroundResource(2131165767);
            fourthItemBackground.setBackgroundResource(2131165769);
            sixthItemBackground.setBackgroundResource(2131165764);
            firstItemBackgroundAlt.setBackgroundResource(2131165772);
            thirdItemBackgroundAlt.setBackgroundResource(2131165781);
            fifthItemBackgroundAlt.setBackgroundResource(2131165782);
            seventhItemBackgroundAlt.setBackgroundResource(2131165782);
            secondItemBackgroundAlt.setBackgroundResource(2131165779);
            fourthItemBackgroundAlt.setBackgroundResource(2131165779);
            sixthItemBackgroundAlt.setBackgroundResource(2131165780);
            diagnoseIcon.setImageResource(2131165744);
            diagnoseIconAlt.setImageResource(2131165744);
            personalIcon.setImageResource(2131165717);
            personalIconAlt.setImageResource(2131165717);
            batteryIcon.setImageResource(2131166072);
            batteryIconAlt.setImageResource(2131166072);
            reportIcon.setImageResource(2131165727);
            reportIconAlt.setImageResource(2131165727);
            settingsIcon.setImageResource(2131165739);
            settingsIconAlt.setImageResource(2131165739);
            helpIcon.setImageResource(2131165707);
            helpIconAlt.setImageResource(2131165707);
            feedbackMenuIcon.setImageResource(2131165701);
            feedbackMenuIconAlt.setImageResource(2131165701);
            diagnoseLabel.setTextAppearance(2131624353);
            diagnoseLabelAlt.setTextAppearance(2131624353);
            personalLabel.setTextAppearance(2131624353);
            personalLabelAlt.setTextAppearance(2131624353);
            batteryLabel.setTextAppearance(2131624353);
            batteryLabelAlt.setTextAppearance(2131624353);
            reportLabel.setTextAppearance(2131624353);
            reportLabelAlt.setTextAppearance(2131624353);
            settingsLabel.setTextAppearance(2131624353);
            settingsLabelAlt.setTextAppearance(2131624353);
            helpLabel.setTextAppearance(2131624353);
            helpLabelAlt.setTextAppearance(2131624353);
            feedbackLabel.setTextAppearance(2131624353);
            feedbackLabelAlt.setTextAppearance(2131624353);
            diagnoseArrowIcon.setImageResource(2131165749);
            diagnoseArrowIconAlt.setImageResource(2131165749);
            personalArrowIcon.setImageResource(2131165712);
            batteryArrowIcon.setImageResource(2131165712);
            reportArrowIcon.setImageResource(2131165712);
            statusText.setTextColor(getResources().getColor(2131034142));
            statusTextB.setTextColor(getResources().getColor(2131034142));
            statusTextAlt.setTextColor(getResources().getColor(2131034142));
            statusTextBAlt.setTextColor(getResources().getColor(2131034142));
            deviceNameLabel.setTextAppearance(2131624355);
            deviceNameLabelAlt.setTextAppearance(2131624355);
            helpSelectIcon.setImageResource(2131165677);
            helpSelectIconAlt.setImageResource(2131165677);
            feedbackIcon.setImageResource(2131165698);
            feedbackIconAlt.setImageResource(2131165698);
            scanIdleIcon.setImageResource(2131165680);
            scanIdleIconAlt.setImageResource(2131165680);
            connectButton.setText(getResources().getString(2131559481));
            connectButtonAlt.setText(getResources().getString(2131559481));
            heroIcon.setImageResource(2131165775);
            heroIconAlt.setImageResource(2131165772);

            // 未连接且正在扫描时，显示扫描动画图标
            if (connecting)
            {
                statusIcon.setVisibility(View.GONE);
                statusIconAlt.setVisibility(View.GONE);
                connectingIcon.setVisibility(View.VISIBLE);
                connectingIconAlt.setVisibility(View.VISIBLE);
            }
        }
        // Device name label. With select-device off: the connected name, or empty. With it on and
        // a saved address longer than 2 characters: name plus id when connected, otherwise the
        // saved name plus the saved address. With it on and no usable saved address: the same as
        // off.
        if (!AppSettings.getBleSelectConnectDevice(this))
        {
            if (connectionManager.getBtConnectState() > 0)
            {
                deviceNameLabel.setText("" + connectionManager.getBtDeviceName());
                deviceNameLabelAlt.setText("" + connectionManager.getBtDeviceName());
            }
            else
            {
                deviceNameLabel.setText("");
                deviceNameLabelAlt.setText("");
            }
        }
        else if (SaveTool.getOutInstance().getById(1L).getComConnectMethodAddress().length() > 2)
        {
            if (connectionManager.getBtConnectState() > 0)
            {
                deviceNameLabel.setText(connectionManager.getBtDeviceName() + " " + connectionManager.getBtDeviceId());
                deviceNameLabelAlt.setText(connectionManager.getBtDeviceName() + " " + connectionManager.getBtDeviceId());
            }
            else
            {
                deviceNameLabel.setText(SaveTool.getOutInstance().getById(1L).getComConnectMethodName() + " " + SaveTool.getOutInstance().getById(1L).getComConnectMethodAddress());
                deviceNameLabelAlt.setText(SaveTool.getOutInstance().getById(1L).getComConnectMethodName() + " " + SaveTool.getOutInstance().getById(1L).getComConnectMethodAddress());
            }
        }
        else if (connectionManager.getBtConnectState() > 0)
        {
            deviceNameLabel.setText("" + connectionManager.getBtDeviceName());
            deviceNameLabelAlt.setText("" + connectionManager.getBtDeviceName());
        }
        else
        {
            deviceNameLabel.setText("");
            deviceNameLabelAlt.setText("");
        }
    }

    /** 连接按钮：未连接时检查蓝牙与定位后开始扫描，已连接时确认断开 */
    private void handleConnectClick()
    {
        if (connectionManager.getBtConnectState() == 0)
        {
            // A tap while a scan is running is ignored, so this button never starts a second scan
            // on top of one already running.
            if (connecting)
            {
                return;
            }
            String bluetoothState = connectionManager.getSdk().run(Telmeno.DEVICE_CHECK_IF_READY, null);
            // Bluetooth ready: a missing permission is requested, location off triggers the
            // location broadcast, and only when both pass does a scan start. Bluetooth not ready:
            // the manager is asked to turn Bluetooth on.
            if (connectionManager.getResponseStatus(bluetoothState) == 0)
            {
                if (!connectionManager.hasBluetoothPermissions(this))
                {
                    showStatus(1);
                    connectionManager.requestBluetoothPermissions(this);
                    return;
                }
                if (!LocationUtil.isLocationOn(this))
                {
                    showStatus(2);
                    Intent bluetoothIntent = new Intent("bluetooth---service---baseAllautophix");
                    bluetoothIntent.putExtra("type", 32);
                    sendBroadcast(bluetoothIntent);
                    return;
                }
                if (connectionManager.getBtConnectState() == 0)
                {
                    showStatus(5);
                    // With a connect method other than 0, the pulse icon replaces the status icon
                    // as soon as the scan starts.
                    if (AppSettings.getConnectMethod(this) != 0)
                    {
                        statusIcon.setVisibility(View.GONE);
                        statusIconAlt.setVisibility(View.GONE);
                        connectingIcon.setVisibility(View.VISIBLE);
                        connectingIconAlt.setVisibility(View.VISIBLE);
                    }
                    connectionManager.getSdk().run(Telmeno.DEVICE_SCAN_DEVICE, "{timeout:10}");
                    connecting = true;
                    startScanWithTimeout();
                }
            }
            else
            {
                showStatus(0);
                connectionManager.dispatchCommand(Telmeno.DEVICE_OPEN_BLUETOOTH);
            }
        }
        else
        {
            showDisconnectDialog();
        }
    }

    /** 检查权限、蓝牙与定位后打开诊断(0)或电池(1)功能 */
    private void openFunction(int functionType)
    {
        // From API 31 the BLUETOOTH_SCAN and BLUETOOTH_CONNECT runtime permissions count as well;
        // below 31 both flags stay false. checkSelfPermission returns 0 (PERMISSION_GRANTED) when
        // a permission is granted. Any missing permission goes through the connect button's click
        // path, which requests it.
        boolean locMissing = VehicleConnectionManager.isFineLocationMissing(this);
        boolean scanDenied = (Build.VERSION.SDK_INT >= 31)
                && (ContextCompat.checkSelfPermission(this, "android.permission.BLUETOOTH_SCAN") != 0);
        boolean connectDenied = (Build.VERSION.SDK_INT >= 31)
                && (ContextCompat.checkSelfPermission(this, "android.permission.BLUETOOTH_CONNECT") != 0);
        if (locMissing || scanDenied || connectDenied)
        {
            connectButton.performClick();
            return;
        }
        String bluetoothState = connectionManager.getSdk().run(Telmeno.DEVICE_CHECK_IF_READY, null);
        if (connectionManager.getResponseStatus(bluetoothState) != 0)
        {
            showStatus(0);
            connectionManager.dispatchCommand(Telmeno.DEVICE_OPEN_BLUETOOTH);
            return;
        }
        if (!connectionManager.hasBluetoothPermissions(this))
        {
            showStatus(1);
            connectionManager.requestBluetoothPermissions(this);
            return;
        }
        if (!LocationUtil.isLocationOn(this))
        {
            showStatus(2);
            Intent intent = new Intent("bluetooth---service---baseAllautophix");
            intent.putExtra("type", 32);
            sendBroadcast(intent);
            return;
        }
        // At this point Bluetooth is ready, the permissions are granted and location is on.
        switch (functionType)
        {
            case 0:
                // Diagnosis without a connection shows the manager's image dialog and opens
                // nothing.
                if (connectionManager.getBtConnectState() <= 0)
                {
                    DiagnosisDataManager.getInstance().showDialogWithImage(this, connectionManager);
                    return;
                }
                // The connected device name picks the destination, and a name not listed here
                // opens nothing.
                if (connectionManager.getBtDeviceName().equals("3610---") ||
                        connectionManager.getBtDeviceName().equals("3910---") ||
                        connectionManager.getBtDeviceName().equals("3310---"))
                {
                    if (AppSettings.getShowSpecialDialog(this))
                    {
                        showModelDialog(1);
                    }
                    else
                    {
                        if (connectionManager.getBtDeviceName().equals("3310---") && HelpLinks.getLanguageTag(this).equals("zh"))
                        {
                            Intent carIntent = new Intent(this, Special3310CarAty.class);
                            carIntent.putExtra("carname", "VW");
                            carIntent.putExtra("funtype", 0);
                            startActivity(carIntent);
                        }
                        else
                        {
                            Intent specialActivity = new Intent(this, SpecialDeviceTempAty.class);
                            startActivity(specialActivity);
                        }
                    }
                }
                else if (connectionManager.getBtDeviceName().equals("DAS1026"))
                {
                    // DAS1026 in state 1, or in state 2 with more than one ECU in the list, opens
                    // SpecialInitCarAty with enter_data 1; every other case opens SpecialOBDIIAty.
                    // Example: state 2 with one ECU goes to SpecialOBDIIAty.
                    if (connectionManager.getBtConnectState() == 1)
                    {
                        Intent initIntent = new Intent(this, SpecialInitCarAty.class);
                        initIntent.putExtra("enter_data", 1);
                        startActivity(initIntent);
                    }
                    else if (connectionManager.getBtConnectState() == 2 && connectionManager.getEcuList().size() > 1)
                    {
                        Intent initIntent = new Intent(this, SpecialInitCarAty.class);
                        initIntent.putExtra("enter_data", 1);
                        startActivity(initIntent);
                    }
                    else
                    {
                        Intent oBDIntent = new Intent(this, SpecialOBDIIAty.class);
                        startActivity(oBDIntent);
                    }
                }
                else if (connectionManager.getBtDeviceName().equals("3110---"))
                {
                    Intent diagnoseIntent = new Intent(this, Diagnose3110Activity.class);
                    startActivity(diagnoseIntent);
                }
                break;
            case 1:
                Intent batteryIntent = new Intent(this, BatteryActivity.class);
                startActivity(batteryIntent);
                break;
        }
    }

    /** 刷新界面，10 秒后检查扫描结果 */
    private void startScanWithTimeout()
    {
        // Every caller sets connecting to true first, so applyThemeColors shows the spinner. The
        // 601 message then ends the scan or repeats it after 10 000 ms.
        applyThemeColors();
        uiHandler.sendEmptyMessageDelayed(601, 10000);
    }

    /** 缺少蓝牙/定位权限时申请权限，否则处理连接按钮 */
    private void checkPermissionAndConnect()
    {
        boolean locMissing = VehicleConnectionManager.isFineLocationMissing(this);
        boolean scanDenied = (Build.VERSION.SDK_INT >= 31)
                && (ContextCompat.checkSelfPermission(this, "android.permission.BLUETOOTH_SCAN") != 0);
        boolean connectDenied = (Build.VERSION.SDK_INT >= 31)
                && (ContextCompat.checkSelfPermission(this, "android.permission.BLUETOOTH_CONNECT") != 0);
        // Example: on API 30 only the fine location check counts, so once it is granted the tap
        // goes straight to handleConnectClick.
        if (locMissing || scanDenied || connectDenied)
        {
            connectionManager.requestBluetoothPermissions(this);
        }
        else
        {
            handleConnectClick();
        }
    }

    /** 读取扫描旋转动画的帧资源 */
    private int[] getSpinnerFrames()
    {
        // Each array entry becomes a drawable id, and -1 is stored for an entry that is not a
        // resource. The TypedArray is recycled after reading, as the Android API requires.
        TypedArray typedArray = getResources().obtainTypedArray(2130837506);
        int count = typedArray.length();
        int[] frames = new int[count];
        for (int i = 0; i < count; i++)
        {
            frames[i] = typedArray.getResourceId(i, -1);
        }
        typedArray.recycle();
        return frames;
    }

    /** 读取连接中动画的帧资源 */
    private int[] getPulseFrames()
    {
        // Read the same way as getSpinnerFrames, from a second array resource, for the connecting
        // pulse.
        TypedArray typedArray = getResources().obtainTypedArray(2130837507);
        int count = typedArray.length();
        int[] frames = new int[count];
        for (int i = 0; i < count; i++)
        {
            frames[i] = typedArray.getResourceId(i, -1);
        }
        typedArray.recycle();
        return frames;
    }

    /** 绑定主屏组件并完成初始化 */
    private void bindViews()
    {
        maskOverlay = (RelativeLayout) findViewById(2131232222);
        portraitLayout = (RelativeLayout) findViewById(2131232738);
        landscapeLayout = (RelativeLayout) findViewById(2131232739);
        maskLayerA = (RelativeLayout) findViewById(2131230825);
        maskLayerB = (LinearLayout) findViewById(2131230826);
        // Connect method 0 means automatic scanning. onResume can still switch to manual mode when
        // permissions are missing.
        if (AppSettings.getConnectMethod(this) == 0)
        {
            autoScan = true;
        }
        else
        {
            autoScan = false;
        }
        if (AppSettings.isOptionDisabled(this))
        {
            skinEnabled = true;
        }
        idlePanel = (RelativeLayout) findViewById(2131230814);
        scanningPanel = (RelativeLayout) findViewById(2131230812);
        bottomPanel = (LinearLayout) findViewById(2131230813);
        // The orientation picks which of the two layouts and dividers is visible. The other one
        // stays inflated but hidden.
        screenOrientation = VehicleConnectionManager.getInstance().computeOrientation(this);
        portraitDivider = findViewById(2131232216);
        landscapeDivider = findViewById(2131232215);
        if (screenOrientation == 1)
        {
            portraitDivider.setVisibility(View.VISIBLE);
            landscapeDivider.setVisibility(View.GONE);
            portraitLayout.setVisibility(View.VISIBLE);
            landscapeLayout.setVisibility(View.GONE);
        }
        else
        {
            portraitDivider.setVisibility(View.GONE);
            landscapeDivider.setVisibility(View.VISIBLE);
            portraitLayout.setVisibility(View.GONE);
            landscapeLayout.setVisibility(View.VISIBLE);
        }
        // Only code 0 is acted on. If data was already extracted for the current version code, the
        // pending action runs at once. Otherwise a loading dialog appears and extraction runs on
        // the thread pool. Example: a stored unZipAppVersionCode of 41 with the app at version 42
        // fails the check, so extraction runs again.
        permissionCallback = new PermissionCallback2()
        {
            @Override
            public String onPermissionState(int code)
            {
                if (code == 0)
                {
                    // 数据包已为当前版本解压时直接执行操作，否则先在后台解压
                    if ((Boolean) PrefsUtil.getPref(SpecialVehicleHomeActivity.this, "isOBBUnzipToIn", Boolean.FALSE)
                            && ((Integer) PrefsUtil.getPref(SpecialVehicleHomeActivity.this, "unZipAppVersionCode",
                            Integer.valueOf(0))).intValue() == VersionUtil.getVersionCode(SpecialVehicleHomeActivity.this))
                    {
                        int action = pendingAction;
                        if (action == 0)
                        {
                            openFunction(0);
                        }
                        else if (action == 1)
                        {
                            startActivity(new Intent(SpecialVehicleHomeActivity.this, SpecialSettingsAty.class));
                        }
                        else if (action == 2)
                        {
                            startActivity(new Intent(SpecialVehicleHomeActivity.this, HelpSelectDeviceAty.class));
                        }
                    }
                    else
                    {
                        unzipDialog = connectionManager.createLoadingDialogWithText(unzipDialog, SpecialVehicleHomeActivity.this,
                                getResources().getString(2131559644));
                        ThreadPoolManager.getInstance().execute(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                VehicleConnectionManager.extractObbFiles(SpecialVehicleHomeActivity.this);
                                LogUtils.logDebug("\u8d70\u5230\u89e3\u538b\u5b8c\u6210");
                                // Both flags are written only after extractObbFiles returns. An
                                // interrupted unzip therefore leaves the check failing, and the
                                // next attempt unzips again.
                                PrefsUtil.putPref(SpecialVehicleHomeActivity.this, "isOBBUnzipToIn", Boolean.TRUE);
                                SpecialVehicleHomeActivity activity = SpecialVehicleHomeActivity.this;
                                PrefsUtil.putPref(activity, "unZipAppVersionCode", VersionUtil.getVersionCode(activity));
                                // Message 700 returns to the UI thread to close unzipDialog and
                                // run pendingAction.
                                uiHandler.sendEmptyMessage(700);
                            }
                        });
                    }
                }
                return null;
            }
        };
        (permissionManager = new PermissionManager()).setListener(permissionCallback);
        // Every menu layout and its twin share this activity as their click listener, and onClick
        // maps both ids to one action.
        slideInAnim = AnimationUtils.loadAnimation(this, 2130771985);
        slideOutAnim = AnimationUtils.loadAnimation(this, 2130771986);
        (leftToggle = (RelativeLayout) findViewById(2131232179)).setOnClickListener(this);
        (rightToggle = (RelativeLayout) findViewById(2131232180)).setOnClickListener(this);
        (diagnoseLayout = (RelativeLayout) findViewById(2131232193)).setOnClickListener(this);
        (personalLayout = (RelativeLayout) findViewById(2131232167)).setOnClickListener(this);
        (batteryLayout = (RelativeLayout) findViewById(2131232150)).setOnClickListener(this);
        (reportLayout = (RelativeLayout) findViewById(2131232175)).setOnClickListener(this);
        (settingsLayout = (RelativeLayout) findViewById(2131232187)).setOnClickListener(this);
        (helpSelectLayout = (RelativeLayout) findViewById(2131232199)).setOnClickListener(this);
        (feedbackLayout = (RelativeLayout) findViewById(2131232156)).setOnClickListener(this);
        (diagnoseLayoutAlt = (RelativeLayout) findViewById(2131232194)).setOnClickListener(this);
        (personalLayoutAlt = (RelativeLayout) findViewById(2131232168)).setOnClickListener(this);
        (batteryLayoutAlt = (RelativeLayout) findViewById(2131232151)).setOnClickListener(this);
        (reportLayoutAlt = (RelativeLayout) findViewById(2131232176)).setOnClickListener(this);
        (settingsLayoutAlt = (RelativeLayout) findViewById(2131232188)).setOnClickListener(this);
        (helpSelectLayoutAlt = (RelativeLayout) findViewById(2131232200)).setOnClickListener(this);
        (feedbackLayoutAlt = (RelativeLayout) findViewById(2131232157)).setOnClickListener(this);
        // Icons, labels and arrows are bound here so applyThemeColors can recolor them. Of the
        // four arrows, only the diagnose arrow has a twin.
        diagnoseIcon = (ImageView) findViewById(2131232189);
        diagnoseLabel = (TextView) findViewById(2131232195);
        personalIcon = (ImageView) findViewById(2131232164);
        personalLabel = (TextView) findViewById(2131232169);
        batteryIcon = (ImageView) findViewById(2131232147);
        batteryLabel = (TextView) findViewById(2131232152);
        reportIcon = (ImageView) findViewById(2131232172);
        reportLabel = (TextView) findViewById(2131232177);
        settingsIcon = (ImageView) findViewById(2131232183);
        settingsLabel = (TextView) findViewById(2131232185);
        helpIcon = (ImageView) findViewById(2131232197);
        helpLabel = (TextView) findViewById(2131232201);
        feedbackMenuIcon = (ImageView) findViewById(2131232154);
        feedbackLabel = (TextView) findViewById(2131232158);
        diagnoseArrowIcon = (ImageView) findViewById(2131232191);
        personalArrowIcon = (ImageView) findViewById(2131232166);
        batteryArrowIcon = (ImageView) findViewById(2131232149);
        reportArrowIcon = (ImageView) findViewById(2131232174);
        diagnoseIconAlt = (ImageView) findViewById(2131232190);
        diagnoseLabelAlt = (TextView) findViewById(2131232196);
        personalIconAlt = (ImageView) findViewById(2131232165);
        personalLabelAlt = (TextView) findViewById(2131232170);
        batteryIconAlt = (ImageView) findViewById(2131232148);
        batteryLabelAlt = (TextView) findViewById(2131232153);
        reportIconAlt = (ImageView) findViewById(2131232173);
        reportLabelAlt = (TextView) findViewById(2131232178);
        settingsIconAlt = (ImageView) findViewById(2131232184);
        settingsLabelAlt = (TextView) findViewById(2131232186);
        helpIconAlt = (ImageView) findViewById(2131232198);
        helpLabelAlt = (TextView) findViewById(2131232202);
        feedbackMenuIconAlt = (ImageView) findViewById(2131232155);
        feedbackLabelAlt = (TextView) findViewById(2131232159);
        diagnoseArrowIconAlt = (ImageView) findViewById(2131232192);
        // The seven item backgrounds and their twins get their drawables from applyThemeColors
        // according to the connection state.
        firstItemBackground = (RelativeLayout) findViewById(2131232068);
        secondItemBackground = (RelativeLayout) findViewById(2131232062);
        thirdItemBackground = (RelativeLayout) findViewById(2131232058);
        fourthItemBackground = (RelativeLayout) findViewById(2131232064);
        fifthItemBackground = (RelativeLayout) findViewById(2131232066);
        sixthItemBackground = (RelativeLayout) findViewById(2131232070);
        seventhItemBackground = (RelativeLayout) findViewById(2131232059);
        firstItemBackgroundAlt = (RelativeLayout) findViewById(2131232069);
        secondItemBackgroundAlt = (RelativeLayout) findViewById(2131232061);
        thirdItemBackgroundAlt = (RelativeLayout) findViewById(2131232063);
        fourthItemBackgroundAlt = (RelativeLayout) findViewById(2131232065);
        fifthItemBackgroundAlt = (RelativeLayout) findViewById(2131232067);
        sixthItemBackgroundAlt = (RelativeLayout) findViewById(2131232071);
        seventhItemBackgroundAlt = (RelativeLayout) findViewById(2131232060);
        panelIcon = (ImageView) findViewById(2131230808);
        panelIconAlt = (ImageView) findViewById(2131230809);
        panelIcon2 = (ImageView) findViewById(2131230789);
        panelIcon2Alt = (ImageView) findViewById(2131230790);
        headerPanel = (RelativeLayout) findViewById(2131230816);
        statusPanel = (RelativeLayout) findViewById(2131230817);
        statusIcon = (ImageView) findViewById(2131230802);
        statusIconAlt = (ImageView) findViewById(2131230805);
        connectingIcon = (ImageView) findViewById(2131230803);
        connectingIconAlt = (ImageView) findViewById(2131230804);
        statusText = (TextView) findViewById(2131230818);
        statusTextB = (TextView) findViewById(2131230761);
        statusTextAlt = (TextView) findViewById(2131230819);
        statusTextBAlt = (TextView) findViewById(2131230762);
        (deviceNameLabel = (TextView) findViewById(2131230764)).setOnClickListener(this);
        (deviceNameLabelAlt = (TextView) findViewById(2131230765)).setOnClickListener(this);
        (helpSelectIcon = (ImageView) findViewById(2131230781)).setOnClickListener(this);
        (helpSelectIconAlt = (ImageView) findViewById(2131230782)).setOnClickListener(this);
        (feedbackIcon = (ImageView) findViewById(2131230785)).setOnClickListener(this);
        (feedbackIconAlt = (ImageView) findViewById(2131230786)).setOnClickListener(this);
        (scanIdleIcon = (ImageView) findViewById(2131230775)).setOnClickListener(this);
        (scanIdleIconAlt = (ImageView) findViewById(2131230776)).setOnClickListener(this);
        spinnerIcon = (ImageView) findViewById(2131230778);
        spinnerIconAlt = (ImageView) findViewById(2131230779);
        connectButton = (Button) findViewById(2131230769);
        connectButtonAlt = (Button) findViewById(2131230770);
        connectButton.setOnClickListener(this);
        connectButtonAlt.setOnClickListener(this);
        // With connect method 0 the connect button pair starts hidden. onResume shows it again if
        // permissions force manual mode.
        if (AppSettings.getConnectMethod(this) == 0)
        {
            connectButton.setVisibility(View.GONE);
            connectButtonAlt.setVisibility(View.GONE);
        }
        heroIcon = (ImageView) findViewById(2131230772);
        heroIconAlt = (ImageView) findViewById(2131230773);
        // One animator per twin, and each animator reads its own copy of the frame array.
        scanAnimator = new FrameAnimator(spinnerIcon, getSpinnerFrames(), 50, true);
        scanAnimatorAlt = new FrameAnimator(spinnerIconAlt, getSpinnerFrames(), 50, true);
        connectAnimator = new FrameAnimator(connectingIcon, getPulseFrames(), 300, true);
        connectAnimatorAlt = new FrameAnimator(connectingIconAlt, getPulseFrames(), 300, true);
        // The screen starts with the idle status icon; the pulse icon is shown only once scanning
        // or connecting begins.
        statusIcon.setImageResource(2131165730);
        statusIconAlt.setImageResource(2131165730);
        statusIcon.setVisibility(View.VISIBLE);
        statusIconAlt.setVisibility(View.VISIBLE);
        connectingIcon.setVisibility(View.GONE);
        connectingIconAlt.setVisibility(View.GONE);
        bannerWebView = (WebView) findViewById(2131230800);
        noticeWebView = (WebView) findViewById(2131230801);
        WebViewHelper webViewHelper = new WebViewHelper(this, 1);
        // Both WebViews load the connection guide home URL, and JavaScript is turned on after the
        // load call, as in showHelpDialog.
        String bannerUrl = new HelpLinks().getConnectionGuideHome(this);
        bannerWebView.getSettings().setTextZoom(100);
        bannerWebView.getSettings().setBuiltInZoomControls(true);
        bannerWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        bannerWebView.getSettings().setGeolocationEnabled(true);
        bannerWebView.getSettings().setDomStorageEnabled(true);
        bannerWebView.getSettings().setDatabaseEnabled(true);
        bannerWebView.getSettings().setUseWideViewPort(true);
        bannerWebView.getSettings().setAllowFileAccess(true);
        bannerWebView.getSettings().setSupportZoom(true);
        bannerWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        bannerWebView.getSettings().setLoadWithOverviewMode(true);
        bannerWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        bannerWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        bannerWebView.getSettings().setTextSize(WebSettings.TextSize.LARGEST);
        bannerWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webViewHelper.loadUrl(bannerWebView, bannerUrl);
        bannerWebView.getSettings().setJavaScriptEnabled(true);
        noticeWebView.getSettings().setTextZoom(100);
        noticeWebView.getSettings().setBuiltInZoomControls(true);
        noticeWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        noticeWebView.getSettings().setGeolocationEnabled(true);
        noticeWebView.getSettings().setDomStorageEnabled(true);
        noticeWebView.getSettings().setDatabaseEnabled(true);
        noticeWebView.getSettings().setUseWideViewPort(true);
        noticeWebView.getSettings().setAllowFileAccess(true);
        noticeWebView.getSettings().setSupportZoom(true);
        noticeWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        noticeWebView.getSettings().setLoadWithOverviewMode(true);
        noticeWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        noticeWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        noticeWebView.getSettings().setTextSize(WebSettings.TextSize.LARGEST);
        noticeWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webViewHelper.loadUrl(noticeWebView, bannerUrl);
        noticeWebView.getSettings().setJavaScriptEnabled(true);
        // Watches the location_providers_allowed secure setting through locationObserver;
        // onDestroy unregisters it.
        getContentResolver().registerContentObserver(Settings.Secure.getUriFor("location_providers_allowed"), false, locationObserver);
        // Colors the screen for the current connection state before the first resume.
        applyThemeColors();
        if ((Boolean) PrefsUtil.getPref(this, "notshowscan3210device", Boolean.FALSE))
        {
            shouldShowScanTip = false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent)
    {
        // Only passes the result on to the superclass.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onBackPressed()
    {
        // The first press shows a toast and opens a 2000 ms window, and a second press inside that
        // window goes to the home screen and kills the process. Example: presses at 0 ms and 1500
        // ms exit, while presses at 0 ms and 2500 ms show the toast twice.
        if (System.currentTimeMillis() - lastBackPressTime > 2000L)
        {
            ToastUtil.showToastThrottled(this, getResources().getString(2131558616), 0);
            lastBackPressTime = System.currentTimeMillis();
        }
        else
        {
            Intent homeIntent = new Intent(Intent.ACTION_MAIN);
            homeIntent.addCategory(Intent.CATEGORY_HOME);
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(homeIntent);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    @Override
    public void onClick(View view)
    {
        // Each case lists a control's id together with its twin's id. The device name label and
        // the idle scan icon also use this listener, and their clicks reach the default branch.
        int sdkInt = Build.VERSION.SDK_INT;
        switch (view.getId())
        {
            case 2131230769:
            case 2131230770:
                checkPermissionAndConnect();
                break;
            case 2131230781:
            case 2131230782:
            case 2131232199:
            case 2131232200:
                // With AppConfig.permissionRequired, help opens only after the location permission
                // callback, through pendingAction 2; otherwise it opens at once.
                if (AppConfig.permissionRequired)
                {
                    pendingAction = 2;
                    permissionManager.requestLocationPermission(this);
                    break;
                }
                startActivity(new Intent(this, HelpSelectDeviceAty.class));
                break;
            case 2131230785:
            case 2131230786:
            case 2131232156:
            case 2131232157:
                startActivity(new Intent(this, HelpFeedBackActivity.class));
                break;
            case 2131232150:
            case 2131232151:
                openFunction(1);
                break;
            case 2131232167:
            case 2131232168:
                startActivity(new Intent(this, SpecialPersonalAty.class));
                break;
            case 2131232175:
            case 2131232176:
                startActivity(new Intent(this, SpecialReportAty.class));
                break;
            case 2131232179:
            case 2131232180:
                // Each toggle opens the panel when it is hidden and closes it when it is showing.
                if (scanningPanel.getVisibility() == View.VISIBLE)
                {
                    slidePanel(0);
                    break;
                }
                slidePanel(1);
                break;
            case 2131232187:
            case 2131232188:
                // Settings open only with fine location, and on API 31 and above both Bluetooth
                // permissions, granted. Otherwise the connect button's click path runs and
                // requests them.
                if (!VehicleConnectionManager.isFineLocationMissing(this)
                        && (sdkInt < 31 || ContextCompat.checkSelfPermission(this, "android.permission.BLUETOOTH_SCAN") == 0)
                        && (sdkInt < 31 || ContextCompat.checkSelfPermission(this, "android.permission.BLUETOOTH_CONNECT") == 0))
                {
                    startActivity(new Intent(this, SpecialSettingsAty.class));
                    break;
                }
                connectButton.performClick();
                break;
            case 2131232193:
            case 2131232194:
                // Diagnosis goes through openModeAfterPermission, which may first ask for
                // permission and extract data.
                openModeAfterPermission(0);
                break;
            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration)
    {
        super.onConfigurationChanged(configuration);
        // Only the visible layout and divider are switched. No views are bound again, so both
        // layouts keep their state.
        if ((screenOrientation = VehicleConnectionManager.getInstance().computeOrientation(this)) == 1)
        {
            portraitDivider.setVisibility(View.VISIBLE);
            landscapeDivider.setVisibility(View.GONE);
            portraitLayout.setVisibility(View.VISIBLE);
            landscapeLayout.setVisibility(View.GONE);
        }
        else
        {
            portraitDivider.setVisibility(View.GONE);
            landscapeDivider.setVisibility(View.VISIBLE);
            portraitLayout.setVisibility(View.GONE);
            landscapeLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(2131361911);
        // A non-null bundle means the system is recreating this activity, so it finishes and
        // starts again from its own intent. The rest of onCreate still runs for this instance.
        if (bundle != null)
        {
            Intent intent = getIntent();
            finish();
            startActivity(intent);
        }
        // DataInitializer.initAll runs before bindViews.
        connectionManager = VehicleConnectionManager.getInstance();
        (dataInitializer = new DataInitializer()).initAll(this);
        bindViews();
        // Both mask layers do the same thing. The flag is saved before showPrivacyDialog runs, so
        // the mask appears only until the first launch on which it is tapped.
        if (!(Boolean) PrefsUtil.getPref(this, "maskViewShow", Boolean.FALSE))
        {
            // 首次进入显示引导遮罩，点击后关闭并弹出隐私政策
            maskOverlay.setVisibility(View.VISIBLE);
            final ImageView maskTarget = (ImageView) findViewById(2131230823);
            maskLayerA.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    maskOverlay.setVisibility(View.GONE);
                    maskTarget.performClick();
                    PrefsUtil.putPref(SpecialVehicleHomeActivity.this, "maskViewShow", Boolean.TRUE);
                    showPrivacyDialog();
                }
            });
            maskLayerB.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    maskOverlay.setVisibility(View.GONE);
                    maskTarget.performClick();
                    PrefsUtil.putPref(SpecialVehicleHomeActivity.this, "maskViewShow", Boolean.TRUE);
                    showPrivacyDialog();
                }
            });
        }
        else
        {
            showPrivacyDialog();
        }
        (rootLayout = (RelativeLayout) findViewById(2131232163)).getViewTreeObserver().addOnGlobalLayoutListener(this);
        // State 11 is BluetoothAdapter.STATE_TURNING_ON. Message 607 waits 1000 ms before it
        // checks readiness and scans.
        bluetoothStateReceiver = new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context context, Intent intent)
            {
                String action = intent.getAction();
                if (action.equals("android.bluetooth.adapter.action.STATE_CHANGED")
                        && intent.getIntExtra("android.bluetooth.adapter.extra.STATE", 0) == 11)
                {
                    uiHandler.sendEmptyMessageDelayed(607, 1000L);
                }
            }
        };
        IntentFilter stateFilter = new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED");
        registerReceiver(bluetoothStateReceiver, stateFilter);
        // Listens on the app's own service action and shows a toast for a type 28 broadcast with
        // state 2. The type 28, state 3 broadcast sent after a connection does not match.
        serviceReceiver = new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context context, Intent intent)
            {
                if (intent.getIntExtra("type", -1) == 28 && intent.getIntExtra("state", 0) == 2)
                {
                    AppCompatActivity activity = SpecialVehicleHomeActivity.this;
                    ToastUtil.showToastThrottled(activity, activity.getResources().getString(2131558759), 0);
                }
            }
        };
        IntentFilter serviceFilter = new IntentFilter();
        serviceFilter.addAction("bluetooth---service---baseAllautophix");
        registerReceiver(serviceReceiver, serviceFilter);
        // When location providers turn on while disconnected with connect method 0, either the
        // stored scanneedlocationpermission flag or granted permissions run the connect button's
        // click path, which is checkPermissionAndConnect. performClick calls the listener even
        // while the button is hidden.
        locationReceiver = new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context context, Intent intent)
            {
                if (intent.getAction().matches("android.location.PROVIDERS_CHANGED")
                        && LocationUtil.isLocationOn(SpecialVehicleHomeActivity.this) && connectionManager.getBtConnectState() == 0
                        && AppSettings.getConnectMethod(SpecialVehicleHomeActivity.this) == 0)
                {
                    if ((Boolean) PrefsUtil.getPref(SpecialVehicleHomeActivity.this, "scanneedlocationpermission", Boolean.FALSE))
                    {
                        connectButton.performClick();
                    }
                    else if (!VehicleConnectionManager.isFineLocationMissing(SpecialVehicleHomeActivity.this))
                    {
                        int sdkInt = Build.VERSION.SDK_INT;
                        if ((sdkInt < 31 || ContextCompat.checkSelfPermission(SpecialVehicleHomeActivity.this,
                                "android.permission.BLUETOOTH_SCAN") == 0) && (sdkInt < 31
                                || ContextCompat.checkSelfPermission(SpecialVehicleHomeActivity.this,
                                "android.permission.BLUETOOTH_CONNECT") == 0))
                        {
                            connectButton.performClick();
                        }
                    }
                }
            }
        };
        IntentFilter locationFilter = new IntentFilter();
        locationFilter.addAction("android.location.PROVIDERS_CHANGED");
        registerReceiver(locationReceiver, locationFilter);
        // Starts the 5 s signal poll, which then posts itself again on every run.
        uiHandler.sendEmptyMessageDelayed(602, 5000L);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Each receiver registered in onCreate and the observer registered in bindViews are
        // removed. Clearing uiHandler keeps pending messages such as 601 and 602 from running
        // after destroy.
        if (bluetoothStateReceiver != null)
        {
            unregisterReceiver(bluetoothStateReceiver);
        }
        if (serviceReceiver != null)
        {
            unregisterReceiver(serviceReceiver);
        }
        if (locationReceiver != null)
        {
            unregisterReceiver(locationReceiver);
        }
        getContentResolver().unregisterContentObserver(locationObserver);
        uiHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onGlobalLayout()
    {
        // Portrait compares heights and landscape compares widths. Example in portrait: root view
        // 1920 px and layout 1100 px differ by 820, which is above 100, so the state is 1; a
        // difference of 60 gives 2. A type 27 broadcast is sent only when the state changes.
        int orientation = VehicleConnectionManager.getInstance().computeOrientation(this);
        int layoutState = 2;
        // 根布局明显小于窗口时视为软键盘弹出
        if (orientation == 1 ? rootLayout.getRootView().getHeight() - rootLayout.getHeight() > 100
                : rootLayout.getRootView().getWidth() - rootLayout.getWidth() > 100)
        {
            layoutState = 1;
        }
        if (lastLayoutState != layoutState)
        {
            lastLayoutState = layoutState;
            Intent intent = new Intent("bluetooth---service---baseAllautophix");
            intent.putExtra("type", 27);
            sendBroadcast(intent);
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // The listener is detached and isResumed cleared, so no scan result reaches the screen
        // while it is in the background. The running scan is stopped and connecting reset, so
        // onResume starts from idle.
        AppConfig.homeVisible = false;
        isResumed = false;
        connectionManager.dispatchCommand(Telmeno.DEVICE_STOP_SCAN_DEVICE);
        connecting = false;
        connectionManager.getSdk().removeOnTelmenoListener(telmenoListener);
        if (!scanAnimator.isPaused())
        {
            scanAnimator.pause();
            scanAnimatorAlt.pause();
        }
        if (!connectAnimator.isPaused())
        {
            connectAnimator.pause();
            connectAnimatorAlt.pause();
        }
    }

    @Override
    protected void onResume()
    {
        Boolean defaultFalse = Boolean.FALSE;
        super.onResume();
        AppConfig.homeVisible = true;
        Integer zero = 0;
        // When restartAty equals 10086 it is reset to 0 and the activity restarts from its own
        // intent; the rest of this method still runs.
        if (((Integer) PrefsUtil.getPref(this, "restartAty", zero)).intValue() == 10086)
        {
            LogUtils.logDebug("\u8fdb\u6765\u91cd\u542f\u4e86");
            PrefsUtil.putPref(this, "restartAty", zero);
            Intent intent = getIntent();
            finish();
            startActivity(intent);
        }
        // A saved device needs the select-device setting on and a non-empty saved address. The
        // same check runs again below with the same result.
        if (AppSettings.getBleSelectConnectDevice(this) && !SaveTool.getOutInstance().getById(1L).getComConnectMethodAddress().equals(""))
        {
            hasSavedDevice = true;
        }
        else
        {
            hasSavedDevice = false;
        }
        // Only on the first resume does an already connected adapter start with the menu panel
        // collapsed.
        if (firstResume)
        {
            firstResume = false;
            if (connectionManager.getBtConnectState() != 0)
            {
                scanningPanel.setVisibility(View.GONE);
                bottomPanel.setVisibility(View.GONE);
                panelIcon.setVisibility(View.VISIBLE);
                panelIconAlt.setVisibility(View.VISIBLE);
                panelIcon2.setVisibility(View.GONE);
                panelIcon2Alt.setVisibility(View.GONE);
            }
        }
        // The manager's connecting flag and readyToConnect are reset so that a scan hit after
        // returning can connect. The listener and this activity are then handed to the SDK.
        connectionManager.setBtConnecting(false);
        readyToConnect = true;
        isResumed = true;
        connectionManager.getSdk().setOnTelmenoListener(telmenoListener);
        connectionManager.getSdk().setActivity(this);
        if (AppSettings.getBleSelectConnectDevice(this) && !SaveTool.getOutInstance().getById(1L).getComConnectMethodAddress().equals(""))
        {
            hasSavedDevice = true;
        }
        else
        {
            hasSavedDevice = false;
        }
        // Auto mode needs connect method 0 and either the scanneedlocationpermission flag or every
        // required permission. Auto mode hides the connect button pair and manual mode shows it.
        if (AppSettings.getConnectMethod(this) == 0)
        {
            if ((Boolean) PrefsUtil.getPref(this, "scanneedlocationpermission", defaultFalse))
            {
                autoScan = true;
                connectButton.setVisibility(View.GONE);
                connectButtonAlt.setVisibility(View.GONE);
            }
            else if (!VehicleConnectionManager.isFineLocationMissing(this))
            {
                int sdkInt = Build.VERSION.SDK_INT;
                if ((sdkInt < 31 || ContextCompat.checkSelfPermission(this, "android.permission.BLUETOOTH_SCAN") == 0)
                        && (sdkInt < 31
                        || ContextCompat.checkSelfPermission(this, "android.permission.BLUETOOTH_CONNECT") == 0))
                {
                    autoScan = true;
                    connectButton.setVisibility(View.GONE);
                    connectButtonAlt.setVisibility(View.GONE);
                }
                else
                {
                    connectButton.setVisibility(View.VISIBLE);
                    connectButtonAlt.setVisibility(View.VISIBLE);
                    autoScan = false;
                }
            }
            else
            {
                connectButton.setVisibility(View.VISIBLE);
                connectButtonAlt.setVisibility(View.VISIBLE);
                autoScan = false;
            }
        }
        else
        {
            connectButton.setVisibility(View.VISIBLE);
            connectButtonAlt.setVisibility(View.VISIBLE);
            autoScan = false;
        }
        // Icons follow the state in both modes: pulse while connecting, idle icon while
        // disconnected, and the signal-level icon while connected, using the same level-to-icon
        // mapping as message 602.
        if (autoScan)
        {
            if (connectionManager.getBtConnectState() == 0)
            {
                if (connecting)
                {
                    statusIcon.setVisibility(View.GONE);
                    statusIconAlt.setVisibility(View.GONE);
                    connectingIcon.setVisibility(View.VISIBLE);
                    connectingIconAlt.setVisibility(View.VISIBLE);
                }
                else
                {
                    statusIcon.setImageResource(2131165730);
                    statusIconAlt.setImageResource(2131165730);
                    statusIcon.setVisibility(View.VISIBLE);
                    statusIconAlt.setVisibility(View.VISIBLE);
                    connectingIcon.setVisibility(View.GONE);
                    connectingIconAlt.setVisibility(View.GONE);
                }
            }
            else
            {
                statusIcon.setVisibility(View.VISIBLE);
                statusIconAlt.setVisibility(View.VISIBLE);
                connectingIcon.setVisibility(View.GONE);
                connectingIconAlt.setVisibility(View.GONE);
                switch (connectionManager.getSignalLevel())
                {
                    case 0:
                        statusIcon.setImageResource(2131165731);
                        statusIconAlt.setImageResource(2131165731);
                        break;
                    case 1:
                        statusIcon.setImageResource(2131165733);
                        statusIconAlt.setImageResource(2131165733);
                        break;
                    case 2:
                        statusIcon.setImageResource(2131165734);
                        statusIconAlt.setImageResource(2131165734);
                        break;
                    case 3:
                        statusIcon.setImageResource(2131165732);
                        statusIconAlt.setImageResource(2131165732);
                        break;
                    case 4:
                        statusIcon.setImageResource(2131165735);
                        statusIconAlt.setImageResource(2131165735);
                        break;
                    default:
                        break;
                }
            }
        }
        else if (connectionManager.getBtConnectState() == 0)
        {
            if (connecting)
            {
                statusIcon.setVisibility(View.GONE);
                statusIconAlt.setVisibility(View.GONE);
                connectingIcon.setVisibility(View.VISIBLE);
                connectingIconAlt.setVisibility(View.VISIBLE);
            }
            else
            {
                statusIcon.setImageResource(2131165730);
                statusIconAlt.setImageResource(2131165730);
                statusIcon.setVisibility(View.VISIBLE);
                statusIconAlt.setVisibility(View.VISIBLE);
                connectingIcon.setVisibility(View.GONE);
                connectingIconAlt.setVisibility(View.GONE);
            }
        }
        else
        {
            statusIcon.setVisibility(View.VISIBLE);
            statusIconAlt.setVisibility(View.VISIBLE);
            connectingIcon.setVisibility(View.GONE);
            connectingIconAlt.setVisibility(View.GONE);
            switch (connectionManager.getSignalLevel())
            {
                case 0:
                    statusIcon.setImageResource(2131165731);
                    statusIconAlt.setImageResource(2131165731);
                    break;
                case 1:
                    statusIcon.setImageResource(2131165733);
                    statusIconAlt.setImageResource(2131165733);
                    break;
                case 2:
                    statusIcon.setImageResource(2131165734);
                    statusIconAlt.setImageResource(2131165734);
                    break;
                case 3:
                    statusIcon.setImageResource(2131165732);
                    statusIconAlt.setImageResource(2131165732);
                    break;
                case 4:
                    statusIcon.setImageResource(2131165735);
                    statusIconAlt.setImageResource(2131165735);
                    break;
                default:
                    break;
            }
        }
        // Each pair is resumed only when its primary animator reports paused, matching the pause
        // in onPause.
        if (scanAnimator.isPaused())
        {
            scanAnimator.resume();
            scanAnimatorAlt.resume();
        }
        if (connectAnimator.isPaused())
        {
            connectAnimator.resume();
            connectAnimatorAlt.resume();
        }
        // Scanning starts only after the privacy terms are accepted. Disconnected in auto mode:
        // the permission, location and enable-Bluetooth prompts are each sent once per instance,
        // and a scan starts when all checks pass. Manual mode only refreshes the text through
        // showStatus(3). Connected: the text follows the signal level, as in message 602.
        if ((Boolean) PrefsUtil.getPref(this, "privateAndLicenseIAgree", defaultFalse))
        {
            if (connectionManager.getBtConnectState() == 0)
            {
                if (autoScan)
                {
                    String bluetoothState = connectionManager.getSdk().run(Telmeno.DEVICE_CHECK_IF_READY, null);
                    if (connectionManager.getResponseStatus(bluetoothState) == 0)
                    {
                        if (!connectionManager.hasBluetoothPermissions(this))
                        {
                            showStatus(1);
                            if (bluetoothPromptShown == 0)
                            {
                                bluetoothPromptShown = 1;
                                connectionManager.requestBluetoothPermissions(this);
                            }
                        }
                        else if (!LocationUtil.isLocationOn(this))
                        {
                            showStatus(2);
                            if (locationPromptShown == 0)
                            {
                                locationPromptShown = 1;
                                Intent intent = new Intent("bluetooth---service---baseAllautophix");
                                intent.putExtra("type", 32);
                                sendBroadcast(intent);
                            }
                        }
                        else if (connectionManager.getBtConnectState() == 0)
                        {
                            showStatus(5);
                            connectionManager.getSdk().run(Telmeno.DEVICE_SCAN_DEVICE, "{timeout:10}");
                            connecting = true;
                            startScanWithTimeout();
                        }
                    }
                    else
                    {
                        showStatus(0);
                        if (bluetoothEnablePromptShown == 0)
                        {
                            bluetoothEnablePromptShown = 1;
                            connectionManager.dispatchCommand(Telmeno.DEVICE_OPEN_BLUETOOTH);
                        }
                    }
                }
                else
                {
                    showStatus(3);
                }
            }
            else
            {
                switch (connectionManager.getSignalLevel())
                {
                    case 0:
                    case 1:
                    case 2:
                        showStatus(7);
                        break;
                    case 3:
                    case 4:
                        showStatus(4);
                        break;
                    default:
                        break;
                }
            }
        }
        // Recolors everything after the mode and icons are settled.
        applyThemeColors();
        // When AppConfig.pendingMenuShow is true it is cleared, and the menu panel opens only for
        // a connect method other than 0.
        if (AppConfig.pendingMenuShow)
        {
            AppConfig.pendingMenuShow = false;
            if (AppSettings.getConnectMethod(this) != 0)
            {
                scanningPanel.setVisibility(View.VISIBLE);
                bottomPanel.setVisibility(View.VISIBLE);
            }
        }
    }
}
