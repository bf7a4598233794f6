/*
 * Runs the firmware-upgrade screen for a connected device: it shows the current and target
 * firmware versions, decides which upgrade stages are needed, and runs each stage behind an
 * animated progress popup. refreshUpgradeState keeps asking the device for firmware info until a
 * listener response with code 400 sets deviceReady. After that it fills the version views and sets
 * upgradeType to 0, 1, 2 or 3. Tapping nameText opens a confirm dialog that posts 1003 to handler,
 * which calls showUpgradeProgress and starts the download at once or after a delay. The SDK
 * listener writes progress into progressText and, on failure, timeout, disconnect or progress 101,
 * sets the preference "firmupdataToastDisconnect", which the looping animation polls to end the
 * stage.
 */
package telmeno.ui;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import telmeno.logic.DiagnosisDataManager;
import telmeno.logic.ThemeStyler;
import telmeno.logic.AppSettings;
import telmeno.logic.VehicleConnectionManager;
import telmeno.config.AppConfig;
import telmeno.widget.NonCancelableDialog;
import telmeno.widget.PopupDialog;
import telmeno.widget.util.FrameAnimator;
import telmeno.widget.util.HelpLinks;
import telmeno.widget.util.LogUtils;
import telmeno.widget.util.MapUtil;
import app.diag.decode.PrefsUtil;
import telmeno.widget.util.ToastUtil;
import telmeno.widget.util.VersionUtil;

import com.telmeno.sdk.Telmeno;

import java.util.ArrayList;

/**
 * Implements View.OnClickListener so initViews can register this activity on the back button, the
 * store link, nameText and the two bottom areas; onClick tells them apart by view id.
 */
public class SettingUpdateActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The start value is replaced in refreshUpgradeState with a per-device target before
     * upgradeType can become nonzero; a successful type-1 stage hands it to the manager as the new
     * firmware version.
     */
    private String targetFirmwareVersion = "01.89.002";
    /**
     * Bound to views of the popup inside showUpgradeProgress, not in initViews; the 401 listener
     * branch and the end animation write to them.
     */
    private TextView statusText;
    private TextView progressText;

    private RelativeLayout disconnectedView;
    private NonCancelableDialog loadingDialog;
    private FrameAnimator animator;
    private Button cancelButton;
    private ImageView handleImage;
    private TextView nameText, versionTitleText, latestVersionText, currentVersionText;
    private TextView upgradeDescriptionText;
    private RelativeLayout retryButton, historyButton, upgradePreferenceArea, latestVersionArea;
    /**
     * Set by response 400 and cleared on disconnect, cancel or a failed stage; while false,
     * refreshUpgradeState re-requests firmware info instead of reading versions.
     */
    private boolean deviceReady;
    private VehicleConnectionManager bluetoothManager;
    private FrameAnimator animator2;
    private int retryCount;
    private int state;
    private PopupDialog progressDialog;
    private int updateResult;
    /**
     * 0 means nothing to do, 1 and 3 start download mode 0, 2 starts mode 1; after its first
     * stage, type 3 becomes 2 so the second stage runs next.
     */
    private int upgradeType;
    private RelativeLayout backButton;
    private TextView googleStoreText2;
    /**
     * Copy of the target taken at the last ready refresh, stored under "updatafirmbanben" when a
     * type-1 stage completes without failure.
     */
    private String savedFirmwareVersion = "";
    /**
     * upgrading is true from the start of a stage and stays true through a 203 disconnect or a
     * failure/timeout response; only progress 101 clears it, so the end animation reads a true
     * value as a failed stage.
     */
    private boolean busy, upgrading, disconnectedDuringUpdate;
    /**
     * Chooses the delayed start path in showUpgradeProgress; set true when the connect state is 1
     * on resume or when the cached firmware version is empty on response 400.
     */
    private boolean isFromUpgrading;
    /**
     * Handler() with no looper binds to the creating thread's looper, here the UI thread, so every
     * branch may touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int i = msg.what;
            // 102 and 103 differ only in the download mode passed (0 or 1); msg.obj carries the
            // path, "" from showUpgradeProgress.
            if (i == 102) {
                String firmwarePath = (String) msg.obj;
                LogUtils.logDebug("延时40s开始升级 path:" + firmwarePath);
                bluetoothManager.requestFirmwareDownload(0, firmwarePath);

                // One second after the download request, message 104 clears the wait flag set
                // earlier in onResume or on response 400.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Message message = new Message();
                        message.what = 104;

                        handler.sendMessage(message);
                    }
                }, 1000);
            } else {
                if (i == 103) {
                    String firmwarePath = (String) msg.obj;
                    LogUtils.logDebug("延时40s开始升级 path:" + firmwarePath);
                    bluetoothManager.requestFirmwareDownload(1, firmwarePath);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Message message = new Message();
                            message.what = 104;
                            handler.sendMessage(message);
                        }
                    }, 1000);
                } else if (i == 104) {
                    PrefsUtil.putPref(SettingUpdateActivity.this, "updataFirmWaitTwoFiveS", false);
                } else if (i == 1003) {

                    // 1003 is the code handed to showConfirmDialog in checkUpgradePermission, so
                    // confirming the dialog lands here.
                    showUpgradeProgress();
                }
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Every branch returns null; codes other than 400, 401 and 203 are ignored.
     */
    private Telmeno.OnTelmenoListener telmenoListener = new Telmeno.OnTelmenoListener() {
        @Override
        public String onResponse(int i, String s) {

            // 400 answers the EXT_GET_FIRMWARE_INFO request from refreshUpgradeState; deviceReady
            // is set before the refresh below so that call fills the version views instead of
            // asking again.
            if (i == 400) {
                deviceReady = true;

                Intent intent = new Intent("bluetooth---service---baseAllautophix");
                intent.putExtra("type", 28);
                intent.putExtra("state", 3);
                sendBroadcast(intent);
                bluetoothManager.handleResponse(i, s);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }

                // An empty cached firmware version switches the next upgrade to the 25 s delayed
                // start and raises the wait flag.
                if (bluetoothManager.getCachedFirmwareVersion().equals("")) {
                    isFromUpgrading = true;
                    PrefsUtil.putPref(SettingUpdateActivity.this, "updataFirmWaitTwoFiveS", true);
                } else {
                    isFromUpgrading = false;
                }
                refreshUpgradeState();
            } else if (i != 401) {
                // 203 during a stage does not reset state here; it only raises the flag so the
                // running animation finishes the stage with upgrading still true, which picks the
                // failure frames and the reset block.
                if (i == 203) {
                    if (upgrading) {
                        updateResult = 0;
                        bluetoothManager.resetProgress();
                        PrefsUtil.putPref(SettingUpdateActivity.this, "firmupdataToastDisconnect", true);
                    } else {
                        PrefsUtil.putPref(SettingUpdateActivity.this, "firmupdataToastDisconnect", false);
                        // Outside a stage the disconnect is handled at once: pending sends are
                        // cancelled, readiness and upgradeType are cleared, and the refresh either
                        // shows the disconnected view or asks for firmware info again.
                        bluetoothManager.dispatchCommand(Telmeno.GLOBAL_CANCEL_SENDING);
                        deviceReady = false;
                        LogUtils.logDebug("断开连接回调");
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                            loadingDialog = null;
                        }
                        upgradeType = 0;
                        refreshUpgradeState();
                    }
                    return null;
                }
            } else {
               // handleResponse yields a status string here; it must not be null, since equals is
               // called on it.
               String show1=bluetoothManager.handleResponse(i, s);
                 // Failure and timeout keep upgrading true and raise the flag, so the animation
                 // ends the stage as failed.
                 if(show1.equals("updataFail")){
                       updateResult = 0;
                       bluetoothManager.resetProgress();
                       PrefsUtil.putPref(SettingUpdateActivity.this, "firmupdataToastDisconnect", true);
                  }else  if(show1.equals("updataTimeOut")){
                     updateResult = 1;
                      bluetoothManager.resetProgress();
                      PrefsUtil.putPref(SettingUpdateActivity.this, "firmupdataToastDisconnect", true);
                   }else if (bluetoothManager.getUpdateProgress() == 101) {
                     upgrading = false;
                     disconnectedDuringUpdate = true;
                      PrefsUtil.putPref(SettingUpdateActivity.this, "firmupdataToastDisconnect", true);
                      ToastUtil.showToastThrottled(SettingUpdateActivity.this, getResources().getString(2131559418), 0);
                     bluetoothManager.saveConnectState(1);
                      bluetoothManager.resetProgress();
                } else {
                    // Any other value is shown as a percentage, for example 57 becomes "57%"; at
                    // exactly 100 the status text changes as well.
                    progressText.setText(bluetoothManager.getUpdateProgress() + "%");
                    if (bluetoothManager.getUpdateProgress() == 100) {
                        statusText.setText(getResources().getString(2131559648));
                    }
                }
            }
            return null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131361894);

        AppSettings.isOptionDisabled(this);
        ThemeStyler.getInstance();
        initViews();
        // On the first call deviceReady is false, so this shows a loading dialog and sends
        // EXT_GET_FIRMWARE_INFO; the versions appear only after response 400.
        refreshUpgradeState();
        // Broadcast type 28 with state 3 here is paired with state 4 in onDestroy.
        Intent intent = new Intent("bluetooth---service---baseAllautophix");
        intent.putExtra("type", 28);
        intent.putExtra("state", 3);
        sendBroadcast(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the wait flag so it does not outlive this screen.
        PrefsUtil.putPref(SettingUpdateActivity.this, "updataFirmWaitTwoFiveS", false);
        Intent intent = new Intent("bluetooth---service---baseAllautophix");
        intent.putExtra("type", 28);
        intent.putExtra("state", 4);
        sendBroadcast(intent);
        // Removes the listener that onResume registers, so no response reaches views of a
        // destroyed activity.
        bluetoothManager.getSdk().removeOnTelmenoListener(telmenoListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on every resume; the matching removal happens only in onDestroy.
        bluetoothManager.getSdk().setOnTelmenoListener(telmenoListener);
        // Connect state 1 makes the next upgrade wait 25 s before the download request.
        if (bluetoothManager.getBtConnectState() == 1) {
            isFromUpgrading = true;
            PrefsUtil.putPref(this, "updataFirmWaitTwoFiveS", true);
        }
    }

    /**
     * When AppConfig.upgradeDisabled is set, tapping does nothing; otherwise confirming the dialog
     * reaches showUpgradeProgress through handler code 1003.
     */
    private void checkUpgradePermission() {
        if (busy) {
            ToastUtil.showToastThrottled(SettingUpdateActivity.this, getResources().getString(2131559416), 0);
        } else {
            if (AppConfig.upgradeDisabled) {
            } else {
                String show = getResources().getString(2131559651);
                VehicleConnectionManager.getInstance().showConfirmDialog(SettingUpdateActivity.this, show, handler, 1003, 0);
            }
        }
    }

    /**
     * Connect state 0 only shows the disconnected view; any other state hides it and then either
     * requests firmware info or compares versions, depending on deviceReady.
     */
    private void refreshUpgradeState() {
        if (bluetoothManager.getBtConnectState() == 0) {
            disconnectedView.setVisibility(View.VISIBLE);
        } else {
            disconnectedView.setVisibility(View.GONE);
                if (!deviceReady) {
                    loadingDialog = bluetoothManager.createLoadingDialog(loadingDialog, this);
                    bluetoothManager.dispatchCommand(Telmeno.EXT_GET_FIRMWARE_INFO);
                } else {
                    ArrayList<CharSequence> updateBuleText;
                    updateBuleText = new ArrayList<CharSequence>();
                    // Index 1 holds the device firmware version; indexes 2 and 3 are the fixed
                    // literal "1.1.0".
                    ArrayList<String> versionInfo = new ArrayList<>();
                    versionInfo.add(VersionUtil.getVersionName(SettingUpdateActivity.this));
                    versionInfo.add(bluetoothManager.getFirmwareVersionOrDefault());
                    versionInfo.add("1.1.0");
                    versionInfo.add("1.1.0");
                    // Default target, overridden by device name: exactly "DAS1026" gives
                    // "01.89.009", a name containing "3910---" gives "01.00.003", one containing
                    // "3310---" keeps "01.00.004".
                    targetFirmwareVersion = "01.00.004";
                    if (bluetoothManager.getBtDeviceName().equals("DAS1026")) {
                        targetFirmwareVersion = "01.89.009";
                    } else if (bluetoothManager.getBtDeviceName().contains("3910---")) {
                        targetFirmwareVersion = "01.00.003";
                    } else if (bluetoothManager.getBtDeviceName().contains("3310---")) {
                        targetFirmwareVersion = "01.00.004";
                    }
                    String warmTips = getResources().getString(2131558837);
                    String NewVersion = targetFirmwareVersion;
                    savedFirmwareVersion = targetFirmwareVersion;
                    latestVersionText.setText(NewVersion);

                    // A firmware version of "0.0.0" is shown as a blank.
                    if (versionInfo.get(1).equals("0.0.0")) {
                        currentVersionText.setText(" ");
                    } else {
                        currentVersionText.setText(versionInfo.get(1));
                    }
                    // The two-stage test comes first, so the single-stage branches below run only
                    // when it fails; each branch makes nameText visible, which is the tap target
                    // that starts the upgrade.
                    if (VersionUtil.compareVersion(versionInfo.get(1), targetFirmwareVersion) == -1 && VersionUtil.compareVersion(versionInfo.get(2), "1.1.0") == -1) {
                        LogUtils.logDebug("两个都要升级");
                        upgradeType = 3;
                        versionTitleText.setText(getResources().getString(2131559515));
                       nameText.setVisibility(View.VISIBLE);
                      String  versionForTwo=getResources().getString(2131559649);
                      nameText.setText(versionForTwo);
                        upgradePreferenceArea.setVisibility(View.VISIBLE);
                        latestVersionArea.setVisibility(View.VISIBLE);
                        upgradeDescriptionText.setVisibility(View.VISIBLE);
                        // bar_n appends a line break after the tip text.
                        upgradeDescriptionText.setText(warmTips +bar_n);
                    } else if (VersionUtil.compareVersion(versionInfo.get(1), targetFirmwareVersion) == -1) {
                        LogUtils.logDebug("只升级100K");
                        upgradeType = 1;
                        versionTitleText.setText(getResources().getString(2131559515));
                      String  versionForTow2=getResources().getString(2131559649);
                        nameText.setText(versionForTow2);
                          nameText.setVisibility(View.VISIBLE);
                        upgradePreferenceArea.setVisibility(View.VISIBLE);
                        latestVersionArea.setVisibility(View.VISIBLE);

                       upgradeDescriptionText.setVisibility(View.VISIBLE);
                        upgradeDescriptionText.setText(""+ warmTips );
                    } else if (VersionUtil.compareVersion(versionInfo.get(2), "1.1.0") == -1) {
                        LogUtils.logDebug("只升级9M");
                        upgradeType = 2;
                        versionTitleText.setText(getResources().getString(2131559515));
                       String versionForTwo3=getResources().getString(2131559649);
                        nameText.setText(versionForTwo3);
                        nameText.setVisibility(View.VISIBLE);
                        upgradePreferenceArea.setVisibility(View.VISIBLE);
                        latestVersionArea.setVisibility(View.VISIBLE);
                      upgradeDescriptionText.setVisibility(View.VISIBLE);
                       upgradeDescriptionText.setText(""+""+"");
                    } else {
                        // No stage needed: latestVersionText is overwritten with the current
                        // version, replacing the target set above, and the upgrade controls are
                        // hidden, so nameText can no longer be tapped.
                        versionTitleText.setText(getResources().getString(2131558679));
                       final String tual_string2 = versionInfo.get(1);
                        latestVersionText.setText(""+tual_string2);
                       nameText.setVisibility(View.GONE);
                        upgradePreferenceArea.setVisibility(View.GONE);
                        latestVersionArea.setVisibility(View.GONE);
                         upgradeDescriptionText.setVisibility(View.GONE);
                    }

                }

        }
    }

    /**
     * With upgradeType 0 nothing happens. Otherwise builds the popup, chains three animations
     * (first frames once, then middle frames that poll the flag, then end frames) and starts the
     * download for the current stage.
     */
    private void showUpgradeProgress() {
        if (busy) {
            ToastUtil.showToastThrottled(SettingUpdateActivity.this, getResources().getString(2131559416), 0);
        } else if (upgradeType != 0) {
            // Set before any response arrives; the listener and the end animation both read it to
            // tell a running or failed stage from a completed one.
            upgrading = true;
            progressDialog = new PopupDialog(this);
            View contentView = LayoutInflater.from(this).inflate(2131362175, (ViewGroup) null);
            retryCount = 0;
            progressText = (TextView) contentView.findViewById(2131233870);
            progressText.setText("0%");
            statusText = (TextView) contentView.findViewById(2131234146);
            statusText.setText(getResources().getString(2131559270));
            cancelButton = (Button) contentView.findViewById(2131230984);
            cancelButton.setVisibility(View.GONE);
            // The cancel button stays hidden until the end animation finishes; clearing
            // deviceReady makes the refresh request firmware info again.
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deviceReady = false;
                    refreshUpgradeState();
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                }
            });

            handleImage = (ImageView) contentView.findViewById(2131231789);

            // The 50 passed to each FrameAnimator is the same for all three sequences.
            animator = new FrameAnimator(handleImage, getFirstFrameIds(), 50, false);
            animator.setProgressListener(new FrameAnimator.ProgressListener() {
                @Override
                public void onRepeat() {

                }

                @Override
                public void onFinish() {
                    animator.stop();

                    animator2 = new FrameAnimator(handleImage, getMiddleFrameIds(), 50, true);
                    animator2.setProgressListener(new FrameAnimator.ProgressListener() {
                        @Override
                        public void onRepeat() {

                            // Checked on every repeat of the middle frames; while the flag is
                            // false the animation keeps looping and retryCount grows.
                            boolean disconnectFlag = (boolean) PrefsUtil.getPref(SettingUpdateActivity.this, "firmupdataToastDisconnect", false);

                            if (disconnectFlag) {
                                // The flag is cleared before the end animation so a later stage
                                // starts polling from false.
                                PrefsUtil.putPref(SettingUpdateActivity.this, "firmupdataToastDisconnect", false);
                                LogUtils.logDebug("来到播放动画结束--------------");
                                animator2.stop();
                                // When progress 101 cleared upgrading, the percentage is forced to
                                // 100% even if the last reported value was lower.
                                if (!upgrading) {
                                    progressText.setText("100%");
                                }

                                // getEndFrameIds reads upgrading at this moment, so a failed stage
                                // gets the other frame set.
                                animator2 = new FrameAnimator(handleImage, getEndFrameIds(), 50, false);
                                animator2.setProgressListener(new FrameAnimator.ProgressListener() {
                                    @Override
                                    public void onRepeat() {

                                    }

                                    @Override
                                    public void onFinish() {
                                        // disconnectedDuringUpdate is set only on the progress-101
                                        // path, so it picks that status text and, for type 1,
                                        // skips the disconnect command.
                                        if (disconnectedDuringUpdate) {
                                            bluetoothManager.saveConnectState(1);
                                            statusText.setText(getResources().getString(2131559418));
                                        } else {
                                            statusText.setText(getResources().getString(2131559646));
                                        }
                                        progressText.setVisibility(View.GONE);
                                        cancelButton.setVisibility(View.VISIBLE);

                                        // For type 1, a completed download stores the saved target
                                        // and records the new firmware version. Command 203 is sent
                                        // only when the device did not disconnect.
                                        final boolean stageFailed = upgrading;
                                        switch (upgradeType) {
                                            case 1:
                                                if (!stageFailed) {
                                                    PrefsUtil.putPref(SettingUpdateActivity.this, "updatafirmbanben", savedFirmwareVersion);
                                                    bluetoothManager.setFirmwareVersion(targetFirmwareVersion);
                                                }
                                                upgradeType = 0;
                                                if (!disconnectedDuringUpdate) {
                                                    bluetoothManager.dispatchCommand(Telmeno.DEVICE_DISCONNECT_DEVICE);
                                                }
                                                break;
                                            // refreshUpgradeState runs before upgradeType is
                                            // reset, so whatever type it computes is replaced by
                                            // 0.
                                            case 2:
                                                refreshUpgradeState();
                                                upgradeType = 0;
                                                bluetoothManager.dispatchCommand(Telmeno.DEVICE_DISCONNECT_DEVICE);
                                                break;
                                            // showUpgradeProgress runs here synchronously: it sets
                                            // upgrading true again, opens a new popup and requests
                                            // download mode 1 for the remaining stage.
                                            case 3:
                                                upgradeType = 2;
                                                showUpgradeProgress();
                                                break;
                                        }

                                        // This check uses upgrading as it was before the switch, so
                                        // a nested showUpgradeProgress call for type 3 does not
                                        // affect it. When it was set, the state is reset: the flag
                                        // is cleared, command 103 is sent, deviceReady is cleared
                                        // so the next refresh asks again with 400, and upgradeType
                                        // goes back to 0.
                                        if (stageFailed) {
                                            upgrading = false;
                                            PrefsUtil.putPref(SettingUpdateActivity.this, "firmupdataToastDisconnect", false);
                                            bluetoothManager.dispatchCommand(Telmeno.GLOBAL_CANCEL_SENDING);
                                            deviceReady = false;
                                            if (loadingDialog != null) {
                                                loadingDialog.dismiss();
                                                loadingDialog = null;
                                            }
                                            upgradeType = 0;
                                        }
                                    }

                                    @Override
                                    public void onStart() {

                                    }
                                });
                            } else {
                                retryCount++;
                            }
                        }

                        @Override
                        public void onFinish() {

                        }

                        @Override
                        public void onStart() {

                        }
                    });
                }

                @Override
                public void onStart() {

                }
            });
            // The popup is shown first; the download request that drives the listener's progress
            // responses follows.
            bluetoothManager.showCenterDialog(progressDialog, false, contentView, false);
            // while the wait flag is set, the download starts after a 25 s delay
            switch (upgradeType) {
                case 3:
                case 1:
                    if (!isFromUpgrading) {
                        bluetoothManager.requestFirmwareDownload(0, "");
                    } else {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Message message = new Message();
                                message.what = 102;
                                message.obj = "";
                                handler.sendMessage(message);
                            }
                        }, 25000);
                    }

                    break;
                // Same as above with download mode 1 and message 103.
                case 2:
                    if (!isFromUpgrading) {
                        bluetoothManager.requestFirmwareDownload(1, "");
                        break;
                    } else {

                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Message message = new Message();
                                message.what = 103;
                                message.obj = "";
                                handler.sendMessage(message);
                            }
                        }, 25000);
                        break;
                    }
                default:
                    break;
            }
        }

    }

    /**
     * Copies the resource ids of a typed-array resource into a plain int array; an entry that is
     * not a resource becomes -1. recycle returns the TypedArray to the framework, so it is not
     * used after that call.
     */
    private int[] getFirstFrameIds() {
        TypedArray firstFrames = getResources().obtainTypedArray(2130837513);
        int firstFrameCount = firstFrames.length();
        int[] firstFrameIds = new int[firstFrameCount];
        for (int index = 0; index <= firstFrameCount - 1; ++index) {
            firstFrameIds[index] = firstFrames.getResourceId(index, -1);
        }
        firstFrames.recycle();
        return firstFrameIds;
    }

    /**
     * Uses the second array when upgrading is still true, which happens only for a failed or
     * disconnected stage.
     */
    private int[] getEndFrameIds() {
        TypedArray endFrames = getResources().obtainTypedArray(2130837514);
        if (upgrading) {
            endFrames = getResources().obtainTypedArray(2130837516);
        }

        int endFrameCount = endFrames.length();
        int[] endFrameIds = new int[endFrameCount];
        for (int j = 0; j <= endFrameCount - 1; ++j) {
            endFrameIds[j] = endFrames.getResourceId(j, -1);
        }
        endFrames.recycle();
        return endFrameIds;
    }

    /**
     * Frames for the looping middle animation whose repeats poll the disconnect flag.
     */
    private int[] getMiddleFrameIds() {
        TypedArray middleFrames = getResources().obtainTypedArray(2130837515);
        int middleFrameCount = middleFrames.length();
        int[] middleFrameIds = new int[middleFrameCount];
        for (int k = 0; k <= middleFrameCount - 1; ++k) {
            middleFrameIds[k] = middleFrames.getResourceId(k, -1);
        }
        middleFrames.recycle();
        return middleFrameIds;
    }

    /**
     * Line break appended to the tip text for the two-stage case.
     */
    private static final String bar_n = "\r\n";

    /**
     * Must run before refreshUpgradeState because it fetches the manager singleton and binds every
     * view that method writes; retryButton starts disabled.
     */
    private void initViews() {
        bluetoothManager = VehicleConnectionManager.getInstance();


        backButton = (RelativeLayout) findViewById(2131233010);
        backButton.setOnClickListener(this);
        TextView upgradeTitle = (TextView) findViewById(2131234163);
        googleStoreText2 = (TextView) findViewById(2131234161);
        googleStoreText2.setOnClickListener(this);
        TextView versionDescription = (TextView) findViewById(2131234166);
        TextView currentVersionLabel = (TextView) findViewById(2131234158);
        versionTitleText = (TextView) findViewById(2131234164);
        nameText = (TextView) findViewById(2131234162);
        nameText.setOnClickListener(this);
        latestVersionText = (TextView) findViewById(2131234167);
        upgradeDescriptionText = (TextView) findViewById(2131234159);
        latestVersionArea = (RelativeLayout) findViewById(2131232015);
        currentVersionText = (TextView) findViewById(2131234160);
        upgradePreferenceArea = (RelativeLayout) findViewById(2131232891);
        upgradePreferenceArea.setVisibility(View.GONE);
        retryButton = (RelativeLayout) findViewById(2131232013);
        retryButton.setEnabled(false);
        retryButton.setOnClickListener(this);
        historyButton = (RelativeLayout) findViewById(2131232014);
        historyButton.setOnClickListener(this);
        disconnectedView = (RelativeLayout) findViewById(2131232756);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 2131233010:
                finish();
                return;
            case 2131234161:
                // Language tag "zh" opens openDomesticMarket and returns; any other tag tries
                // Google Play and falls back to a dialog when it is not installed.
                String language = HelpLinks.getLanguageTag(this);
                if (language.equals("zh")) {

                    MapUtil.openDomesticMarket(this);
                    return;
                }
                 LogUtils.logDebug("非中文");
                boolean isExist = MapUtil.hasGooglePlay(this);
                if (isExist) {
                  LogUtils.logDebug("有谷歌商店");
                   MapUtil.openGooglePlay(this);
                } else {
                   LogUtils.logDebug("没有谷歌商店");
                  DiagnosisDataManager.getInstance().showDialogNoImage(this,bluetoothManager);
                }

                return;
            // nameText is the visible tap target only when refreshUpgradeState found a stage to
            // run.
            case 2131234162:
                checkUpgradePermission();
                return;
            default:

        }
    }
}
