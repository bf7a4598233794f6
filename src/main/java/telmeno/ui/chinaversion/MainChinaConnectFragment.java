/*
 * Runs the Bluetooth OBD adapter connection screen. It scans for adapters, lists the supported
 * ones, connects to a tapped or previously saved adapter, then checks that the vehicle answers,
 * and it switches panels as the state in VehicleConnectionManager changes. Each SDK result arrives
 * through telmenoListener, which refreshConnectState installs. The listener routes it to a handler
 * that lets the manager update its state first and then updates icons, dialogs and the device
 * list. Broadcasts on one shared action go both ways: the fragment sends connection, vehicle-check
 * and location events, and its receiver updates the unread badge, toasts and the Bluetooth-off
 * layout. Lifecycle order matters: onViewCreated binds views and the manager, onActivityCreated
 * applies the theme and registers the receiver, and onResume refreshes the panels and starts the
 * first automatic scan.
 */
package telmeno.ui.chinaversion;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import telmeno.config.AppConfig;
import telmeno.logic.AppSettings;
import telmeno.logic.ThemeStyler;
import telmeno.logic.VehicleConnectionManager;
import telmeno.dal.Device;
import telmeno.dal.HelpMessageTool;
import telmeno.dal.SaveTool;
import telmeno.dal.VehicleL;
import telmeno.dal.VehicleTool;
import telmeno.ui.WebActivity;
import telmeno.ui.adapter.DeviceAdapter;
import telmeno.ui.help.HelpActivity;
import telmeno.ui.help.HelpFeedBackActivity;
import telmeno.ui.help.WebVideoActivity;
import telmeno.widget.ListViewLinearChinaDeviceLayout;
import telmeno.widget.PopupDialog;
import telmeno.widget.HelpChartDialog;
import telmeno.widget.util.ToastUtil;
import telmeno.widget.util.WebViewHelper;
import telmeno.widget.util.LocationUtil;
import telmeno.widget.util.HelpLinks;
import telmeno.widget.util.LogUtils;
import app.diag.decode.PrefsUtil;

import com.telmeno.sdk.Telmeno;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bluetooth adapter connection screen. getBtConnectState 0 shows the idle panel, 1 (adapter
 * connected, vehicle not answering) shows the disconnected panel, and 2 shows the connected panel
 * with device, car and VIN. SDK results reach this class only through telmenoListener.
 */
public class MainChinaConnectFragment extends Fragment implements View.OnClickListener {
    /**
     * Used by onClick for the three help entries; showHelpDialog builds its own HelpLinks instead
     * of reading this one.
     */
    private HelpLinks helpLinks;
    /**
     * Taken from the singleton in onViewCreated; most commands, state queries and dialog displays
     * here go through it, so nothing that uses it may run before that callback.
     */
    private VehicleConnectionManager connectionManager;
    /**
     * Created and registered in onActivityCreated and unregistered in onDestroy; the null check
     * there covers an instance destroyed before onActivityCreated ran.
     */
    private BroadcastReceiver bluetoothReceiver;

    // === 主 UI 容器面板 ===
    private RelativeLayout connectionGuideLayout;   // 连接指南入口
    private RelativeLayout videoLayout;             // 视频入口
    private RelativeLayout faqLayout;               // 常见问题入口
    private RelativeLayout deviceSelectLayout;      // 连接帮助入口
    // === 列表相关 ===
    private ListViewLinearChinaDeviceLayout deviceList; // 蓝牙设备列表
    private DeviceAdapter deviceAdapter;                // 设备列表适配器

    /**
     * Shared by handleDeviceList, which replaces it with a freshly parsed list, and
     * handleSingleDeviceFound, which appends to it; connectToDevice reads taps by position from
     * it, so it must match what the adapter currently shows.
     */
    private ArrayList<Device> devices; // 当前扫描到的设备列表

    // === 顶部标题 & 状态文本 ===
    private TextView statusText;         // 扫描状态提示
    private TextView emptyHintText;      // 无设备时的提示

    // === 连接引导内容 ===
    private LinearLayout guideLayout;
    private TextView guideText1;
    private TextView guideText2;
    private TextView guideText3;
    private TextView guideText4;
    private TextView guideText5;
    private TextView guideText6;
    private TextView guideText7;
    private TextView guideText8;
    private TextView guideText9;
    private TextView guideText10;
    private TextView guideText11;
    private TextView guideText12;
    private TextView guideText13;
    private ImageView guideImage1;
    private ImageView guideImage2;
    private ImageView guideImage3;
    private ImageView bannerImage;
    private ImageView guideImage5;
    private ImageView guideImage6;
    private ImageView guideImage7;
    private ImageView guideImage8;
    private ImageView guideImage9;

    // === 扫描按钮 ===
    private Button scanButton;

    // === 连接后的设备信息 ===
    private TextView deviceNameText;  // 蓝牙设备名称
    private TextView carNameText;     // 车辆名称
    private TextView vinText;         // 当前 VIN
    private Button bindButton;        // 断开连接按钮

    // === 连接过程的弹窗 ===
    private PopupDialog connectDialog;

    // === 连接方式切换 ===
    private RelativeLayout connectMethodLayout;
    private ImageView connectMethodIcon;

    // === 扫描图标 ===
    private ImageView settingsIcon;

    // === 布局区域分块 ===
    private ScrollView idlePanel;           // 未连接
    private ScrollView disconnectedPanel;   // 无法通讯（需要重连）
    private RelativeLayout connectedPanel;  // 已连接

    // === 弹窗 & 动画控件（连接过程） ===
    private Button retryButton;
    private Button cancelButton;
    private TextView connectStateText;      // “已连接/未连接”
    private ImageView connectingIcon;
    private TextView connectHintText;
    private AnimationDrawable connectingAnim;
    private ImageView connectedIcon;
    private AnimationDrawable connectedAnim;
    private HelpChartDialog helpChartDialog;

    // === 顶行图标 ===
    private ImageView statusIcon;
    private ImageView secondaryStatusIcon;
    private ImageView refreshIcon;          // 双击退出
    private ImageView helpIcon;             // 帮助中心入口

    // === 未读消息徽点 ===
    private RelativeLayout unreadBadgeLayout;
    private TextView unreadBadgeText;

    // === 反馈入口 ===
    private RelativeLayout feedbackLayout;

    // === 双击退出的计时 ===
    private long clickTimestamp = 0;

    // === 连接过程相关标记 ===
    private int connectSource = 0;       // 0=自动扫描 / 1=用户手动扫描
    /**
     * Set to 1 by the first auto-connect attempt in handleSingleDeviceFound and not reset anywhere
     * in this class, so one fragment instance tries auto-connect at most once.
     */
    private int autoConnectDone = 0;     // 自动连接标记
    /**
     * Cleared by deactivate and set again by refreshConnectState with resetActive true; while
     * false, telmenoListener drops every SDK result and queued 502 retries do nothing.
     */
    private boolean active = true;       // Fragment 是否处理回调
    /**
     * Armed by requestScan, manual scans and the first onResume scan; handleScanResult consumes it
     * the first time Bluetooth is reported off, so one scan request opens the system enable prompt
     * at most once.
     */
    private boolean requestEnableBt = false; // 蓝牙未开启时是否请求打开
    private RelativeLayout themeRootLayout;
    private ImageView themeHeaderIcon;
    private LinearLayout themeContainer;
    private TextView themeText1;
    private TextView themeText2;
    private TextView themeText3;
    private ImageView themeIcon1;
    private ImageView themeIcon2;
    private ImageView themeIcon3;
    private TextView themeText4;
    private TextView themeText5;
    private ImageView themeIcon4;
    private ImageView themeIcon5;
    private TextView themeText6;

    // === 连接界面状态 ===
    private int connectStep = 1;  // 1=空闲, 2=手动连接中
    /**
     * Returned by hasResumed; the automatic scan in onResume runs only while this is still false.
     */
    private boolean resumedOnce = false;
    /**
     * Counts vehicle-communication retries in handleVinResult; connectToDevice, the retry button
     * and cancelConnect reset it to 0, and a successful result does not.
     */
    private int retryCount = 0;  // 通讯失败重试次数
    /**
     * Set by cancelConnect and cleared by each connect path. It is checked before a retry is
     * scheduled and again when the delayed 502 message arrives, so a cancel during the one-second
     * wait still stops the retry.
     */
    private boolean cancelled = false;   // 连接是否被取消
    /**
     * Holds AppSettings.isOptionDisabled as read in onActivityCreated; when true, ThemeStyler
     * styles the views and the per-state icon and colour changes in the handlers are skipped.
     */
    private boolean themeEnabled = false;

    /**
     * 处理通讯重试与清空设备列表的 Handler
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Bound to the looper of the thread that creates the fragment. 502 comes from
            // handleVinResult's delayed retry, and 503 empties the device list.
            switch (msg.what) {
                case 502:
                    // 未取消且仍处于激活状态时，重试通讯
                    if (!cancelled && active) {
                        connectionManager.dispatchCommand(Telmeno.OBD_CONNECT_VEHICEL);
                    }
                    break;
                case 503:
                    // Empties the shared list in place and rebinds the adapter; any exception
                    // thrown here is swallowed.
                    try {
                        devices.clear();
                        deviceAdapter.setItems(devices);
                        deviceList.setAdapter(deviceAdapter);
                    } catch (Exception e) {
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };


    // 设备点击控制，防止连续点击导致多次连接
    private boolean itemClickEnabled = true;

    /**
     * Re-enables device-list taps: the item click listener sends 508 with a 500 ms delay after
     * each accepted tap.
     */
    private Handler clickDelayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 508:
                    itemClickEnabled = true;
                    break;
                default:
                    break;
            }
        }
    };

    // 监听系统定位设置变化
    private final ContentObserver locationObsersver = new ContentObserver(null) {
        @Override
        public void onChange(boolean z) {
            super.onChange(z);
        }
    };

    /**
     * Only the first onResume sees 0 and may request Bluetooth permissions; it is then incremented
     * and never lowered.
     */
    private int resumeCount = 0; // onResume 调用次数计数


    // 所有底层回调事件最终都从此回调分发进入 UI 层
    private Telmeno.OnTelmenoListener telmenoListener = new Telmeno.OnTelmenoListener() {
        // Installed by refreshConnectState, which onResume first calls after onViewCreated has
        // bound the views these handlers touch; every branch returns null.
        @Override
        public String onResponse(int command, String payload) {
            if (!active) return null;  // Fragment 未激活，不处理回调

            switch (command) {

                /** 设备列表返回 */
                case 204:
                    handleDeviceList(payload);
                    break;

                /** 连接结果 */
                case 202:

                    handleDeviceConnected(command, payload);
                    break;

                /** 断开连接 */
                case 203:
                    handleDeviceDisconnected(command, payload);
                    break;

                /** 车辆通讯结果 */
                case 300:
                    handleVinResult(command, payload);
                    break;

                /** 扫描请求结果，例如：是否需要打开蓝牙 */
                case 205:
                    handleScanResult(command, payload);
                    break;

                /** 扫描到单个设备 */
                case 200:
                    handleSingleDeviceFound(payload);
                    break;

                // connectedAnim exists only because showConnectDialog built this dialog. The field
                // is nulled before DEVICE_DISCONNECT_DEVICE is sent, so a later 203 result finds
                // no dialog to close a second time.
                case 103:
                    // 连接弹窗存在时关闭弹窗并断开
                    if (connectDialog != null) {
                        connectedAnim.stop();
                        connectDialog.dismiss();
                        updateKeepScreenOn();
                        connectDialog = null;
                        connectionManager.dispatchCommand(Telmeno.DEVICE_DISCONNECT_DEVICE);
                    }
                    break;

                default:
                    // 未处理的消息直接忽略
                    break;

            }
            return null;
        }
    };

    /**
     * Lets the manager parse the 202 payload first, then branches on its updated Bluetooth state:
     * 0 is a failed adapter connection, and any other value is handled as connected to the
     * adapter.
     */
    private void handleDeviceConnected(int command, String payload) {

        // 根据 payload 更新 VehicleConnectionManager 的连接状态
        this.connectionManager.handleResponse(command, payload);

        // Failure path: the dialog still shows the connecting animation, so that animation is
        // stopped before dismissing. updateKeepScreenOn then clears the keep-screen-on flag unless
        // the manager still reports a connection.
        if (this.connectionManager.getBtConnectState() == 0) {
            // 连接失败
            int errorCode = this.connectionManager.getErrorCode();
            if (this.connectDialog != null) {
                this.connectingAnim.stop();
                this.connectDialog.dismiss();
                updateKeepScreenOn();
                this.connectDialog = null;
            }

            // 手动连接失败时弹出帮助
            if (this.connectStep != 1 && this.helpChartDialog == null) {
                // Only a user-tapped connect reaches here with connectStep 2. Resetting to 1 first
                // keeps a repeated 202 failure from opening help again, and the helpChartDialog
                // null check keeps it to one help dialog.
                this.connectStep = 1;
                showHelpDialog(2);
            }

            // Failure toasts appear only when the connect method is not 0, and errorCode 205 picks
            // a different message from every other code. Example: method 1 with error 205 shows
            // the first string, method 1 with any other code shows the second, and method 0 shows
            // none.
            if (AppSettings.getConnectMethod(getActivity()) != 0) {
                if (errorCode == 205) {
                    ToastUtil.showToastThrottled(getActivity(), getResources().getString(2131558933), 0);
                } else {
                    ToastUtil.showToastThrottled(getActivity(), getResources().getString(2131558916), 0);
                }
            }

            if (!this.themeEnabled) {
                this.statusIcon.setImageResource(2131166863);
                this.secondaryStatusIcon.setImageResource(2131166865);
            }
            return;
        }

        LogUtils.logDebug("来到连接成功的里面了");


        this.connectStateText.setText("已连接");

        if (!this.themeEnabled) {
            // 设置已连接状态的文字颜色
            this.connectStateText.setTextColor(getResources().getColor(2131034177));

        }

        if (!this.themeEnabled) {
            this.statusIcon.setImageResource(2131166864);

        }

        // An open dialog switches from the connecting to the connected animation and hint instead
        // of closing; handleVinResult closes it once the vehicle check succeeds or its retries run
        // out.
        if (this.connectDialog != null) {
            // 停止连接动画
            this.connectingAnim.stop();

            // UI 切换为“已连接成功”的状态
            this.connectingIcon.setVisibility(View.GONE);
            this.connectedIcon.setVisibility(View.VISIBLE);
            this.connectHintText.setText(getResources().getString(2131558633));
            this.connectedAnim.start();
        }

        // 开启屏幕常亮设置时，发送连接状态广播
        if (AppSettings.getKeepScreenOn(getActivity())) {
            // This fragment's own receiver also gets this broadcast, but state 3 matches neither
            // case there, so it causes no toast.
            Intent intent = new Intent("bluetooth---service---baseAllautophix");
            intent.putExtra("type", 28);
            intent.putExtra("state", 3);
            getActivity().sendBroadcast(intent);
        }
    }

    /**
     * Handles 203. Unlike the other handlers it does not pass the payload to the manager, so the
     * panel chosen by refreshConnectState(0, false) depends on state the manager already holds.
     */
    private void handleDeviceDisconnected(int command, String payload) {

        // 停止已连接动画，隐藏弹窗
        if (this.connectDialog != null) {
            this.connectedAnim.stop();
            this.connectDialog.dismiss();
            updateKeepScreenOn();
            this.connectDialog = null;
        }

        // UI 文本和状态恢复为“未连接”
        this.connectStateText.setText("未连接");

        if (!this.themeEnabled) {
            this.statusIcon.setImageResource(2131166863);
            this.secondaryStatusIcon.setImageResource(2131166865);
        }

        if (!this.themeEnabled) {
            this.connectStateText.setTextColor(getActivity().getResources().getColor(2131034182));
        }

        ToastUtil.showToastThrottled(getActivity(), getResources().getString(2131558760), 0);


        refreshConnectState(0, false);
    }

    /**
     * Handles 300, the vehicle communication check. After the manager parses it, state 2 means the
     * vehicle answered; any other state counts as a failed attempt and is retried up to three
     * times.
     */
    private void handleVinResult(int command, String payload) {

        this.connectionManager.handleResponse(300, payload);


        if (this.connectionManager.getBtConnectState() == 2) {
            // 修改底部状态图标
            if (!this.themeEnabled) {
                this.secondaryStatusIcon.setImageResource(2131166866);
            }

            // 广播通讯结果
            Intent intent = new Intent("bluetooth---service---baseAllautophix");
            // Type 29 forwards the raw 300 payload to other listeners of the shared action.
            intent.putExtra("type", 29);
            intent.putExtra("data", payload);
            getActivity().sendBroadcast(intent);
            // 关闭连接过程中的弹窗动画
            if (this.connectDialog != null) {
                this.connectedAnim.stop();
                this.connectDialog.dismiss();
                updateKeepScreenOn();
                this.connectDialog = null;
            }

            // UI 刷新
            refreshConnectState(0, false);


        } else {

            // 最多重试 3 次
            if (this.retryCount < 3) {

                // Retry trace: failures with retryCount 0, 1 and 2 each schedule a 502 message
                // after 1000 ms and raise the count to 3, and the next failure takes the else
                // branch and shows the reconnect panel. A cancelled connection schedules nothing
                // and also skips the else branch.
                if (!this.cancelled) {
                    this.retryCount += 1;

                    // The Runnable runs on messageHandler's thread and sends 502 to that same
                    // handler, whose handleMessage checks cancelled and active again before
                    // redispatching.
                    this.messageHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // 延迟后重试通讯
                            Message msg = new Message();
                            msg.what = 502;
                            MainChinaConnectFragment.this.messageHandler.sendMessage(msg);
                        }
                    }, 1000);
                }

            } else {

                // 重试次数用尽，显示无法通讯面板

                if (this.connectDialog != null) {
                    this.connectedAnim.stop();
                    this.connectDialog.dismiss();

                    updateKeepScreenOn();
                    this.connectDialog = null;
                }

                // refreshConnectState(1, false) leaves the reconnect panel hidden in state 1, so
                // the next line shows it directly after texts and icons are refreshed.
                refreshConnectState(1, false);

                this.disconnectedPanel.setVisibility(View.VISIBLE);

                if (this.active && (AppSettings.getConnectMethod(getActivity()) != 0)) {
                    ToastUtil.showToastThrottled(getActivity(), getActivity().getResources().getString(2131558915), 0);

                }

            }

        }


    }

    /**
     * The manager turns the 205 payload into a keyword. 'notOpenBt', 'notSupportBt',
     * 'locationpermission' and 'gpsnotopen' get their own branches, and any other string is taken
     * as Bluetooth ready.
     */
    private void handleScanResult(int command, String payload) {
        // 根据返回结果判断蓝牙扫描状态
        String result = this.connectionManager.handleResponse(command, payload);

        // Stores 'bluestatechanged' as false, which refreshConnectState, the receiver's type 31
        // case and the list click listener all read as Bluetooth off.
        if (result.equals("notOpenBt")) {

            // 蓝牙未开启 → 提示用户打开蓝牙
            PrefsUtil.putPref(getActivity(), "bluestatechanged", false);

            this.scanButton.setText("打开蓝牙");
            this.deviceList.setVisibility(View.GONE);
            this.statusText.setText(getResources().getString(2131558917));

            // 扫描请求时，弹出系统打开蓝牙的请求
            if (this.requestEnableBt) {
                // Cleared before launching, so repeated 205 results from one scan request open the
                // system Bluetooth enable screen only once.
                this.requestEnableBt = false;
                Intent intent = new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE");
                getActivity().startActivity(intent);
            }
        } else if (result.equals("notSupportBt") || result.equals("locationpermission")) {
            // 不支持蓝牙或缺少权限时不做处理
        } else if (result.equals("gpsnotopen")) {

            // 定位未开启 → 清空设备列表
            this.devices.clear();
            // With location off the list is emptied and type 32 is broadcast;
            // handleSingleDeviceFound also ignores results while location is off.
            this.deviceAdapter.setItems(this.devices);
            this.deviceList.setAdapter(this.deviceAdapter);

            // 广播定位未开启
            Intent intent = new Intent("bluetooth---service---baseAllautophix");
            intent.putExtra("type", 32);
            getActivity().sendBroadcast(intent);
        } else {

            // 蓝牙可用
            PrefsUtil.putPref(getActivity(), "bluestatechanged", true);

            // The ready branch flips the pref back to true and shows the list again, but leaves
            // the status text for refreshConnectState or later scan results to set.
            this.scanButton.setText("扫描");
            this.deviceList.setVisibility(View.VISIBLE);

        }
    }


    /**
     * Handles 200, one device from an ongoing scan. It keeps only payloads with status 0 and event
     * 0 whose name is in supportedDeviceNames, and drops duplicates by deviceId. A new device
     * matching the saved address in SaveTool record 1 may start an auto-connect.
     */
    private void handleSingleDeviceFound(String payload) {
        LogUtils.logDebug("扫描收到的:" + payload);

        // 定位不可用时不处理扫描结果
        if (!LocationUtil.isLocationOn(getActivity())) {
            return;
        }

        // A missing JSON key raises JSONException, which is printed, and the device is skipped.
        try {
            JSONObject jsonObject = new JSONObject(payload);

            // 若为扫描过程中的设备回调
            if (jsonObject.getInt("status") == 0 && jsonObject.getInt("event") == 0) {

                JSONObject deviceJson = jsonObject.getJSONObject("device");

                // 设备信息
                String name = deviceJson.getString("name");
                String deviceId = deviceJson.getString("deviceId");
                int type = deviceJson.getInt("type");

                Device device = new Device();
                device.setName(name);
                device.setDeviceId(deviceId);
                device.setType(type);

                // 筛选：是否为支持的适配器
                if (VehicleConnectionManager.supportedDeviceNames.contains(name)) {

                    /** 更新扫描状态栏 */
                    statusText.setText(getResources().getString(2131558919));


                    // 判断设备是否已存在于列表中（按 deviceId）
                    boolean found = false;
                    // Linear search by deviceId, so the first entry for an adapter is kept.
                    // Example: with ids A and B listed, a payload with id B sets found and adds
                    // nothing.
                    for (int i = 0; i < devices.size(); i++) {
                        if (devices.get(i).getDeviceId().equals(deviceId)) {
                            found = true;
                            break;
                        }
                    }

                    // setItems, setAdapter and notifyDataSetChanged all run so the custom list
                    // layout redraws with the new item.
                    if (!found) {
                        // 新设备 → 添加并刷新列表
                        devices.add(device);
                        deviceAdapter.setItems(devices);
                        deviceList.setAdapter(deviceAdapter);
                        deviceAdapter.notifyDataSetChanged();

                        // 查看是否为上次使用的设备 → 自动连接
                        if (SaveTool.getOutInstance().getById(1L).getComConnectMethodAddress().equals(device.getDeviceId())) {

                            // Auto-connect needs, in this order: an automatic scan (connectSource
                            // 0), state below 2, no earlier attempt in this instance, a non-empty
                            // saved address, connect method 0, no pending
                            // 'settingLanguageNotAutoConnect' skip, and the privacy terms
                            // accepted. If any check fails, the device stays listed without
                            // connecting.
                            if (connectSource == 0) {
                                // not in active connection
                                if (connectionManager.getBtConnectState() < 2) {
                                    // autoConnectDone is set before the remaining checks, so a
                                    // later check that fails, such as connect method 1, still uses
                                    // up the single attempt.
                                    if (this.autoConnectDone == 0) {
                                        // only auto connect once
                                        autoConnectDone = 1;
                                        if (!SaveTool.getOutInstance().getById(1L).getComConnectMethodAddress().equals("")) {

                                            if (AppSettings.getConnectMethod(getActivity()) == 0) {
                                                if (!(boolean) PrefsUtil.getPref(getActivity(), "settingLanguageNotAutoConnect", false)) {
                                                    if ((boolean) PrefsUtil.getPref(getActivity(), "privateAndLicenseIAgree", false)) {
                                                        // The dialog opens before connectDevice and
                                                        // connectStep stays 1. With the method still 0, a
                                                        // failed auto-connect therefore closes the dialog
                                                        // without a toast or help dialog.
                                                        showConnectDialog();
                                                        // start connecting process
                                                        Device mDevice = new Device();
                                                        mDevice.setDeviceId(SaveTool.getOutInstance().getById(1L).getComConnectMethodAddress());
                                                        mDevice.setName(SaveTool.getOutInstance().getById(1L).getComConnectMethodName());
                                                        PrefsUtil.putPref(getActivity(), "autoConnectBtName", SaveTool.getOutInstance().getById(1L).getComConnectMethodName());
                                                        PrefsUtil.putPref(getActivity(), "autoConnectBtAddress", SaveTool.getOutInstance().getById(1L).getComConnectMethodAddress());
                                                        cancelled = false;
                                                        connectionManager.connectDevice(mDevice);
                                                    }
                                                } else {
                                                    // The skip flag is cleared here, so it affects a
                                                    // single auto-connect opportunity.
                                                    PrefsUtil.putPref(getActivity(), "settingLanguageNotAutoConnect", false);
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                // manual scan: no auto connect, reset the flags
                                PrefsUtil.putPref(getActivity(), "isAutoConnectDevice", false);
                                // A manual scan that reaches the saved adapter clears
                                // 'isAutoConnectDevice' and returns connectSource to 0, so later
                                // matches may auto-connect if autoConnectDone still allows.
                                connectSource = 0;
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 取消当前连接并断开设备
     */
    private void cancelConnect() {
        // Three controls reach this: the connect dialog's cancel button, the disconnect
        // confirmation and the reconnect panel's cancel button. It resets local connect state and
        // then sends DEVICE_DISCONNECT_DEVICE.
        this.connectStep = 1;
        PrefsUtil.putPref(getActivity(), "isAutoConnectDevice", false);
        // The dialog may already be null, as it is when this is called from the reconnect panel;
        // the exception is swallowed so the reset below still runs.
        try {
            this.connectedAnim.stop();
            this.connectDialog.dismiss();
            updateKeepScreenOn();
            this.connectDialog = null;
        } catch (Exception e) {
        }
        // Setting cancelled stops any 502 retry that handleVinResult has already queued.
        this.cancelled = true;
        this.retryCount = 0;
        if (!this.themeEnabled) {
            this.statusIcon.setImageResource(2131166863);
            this.secondaryStatusIcon.setImageResource(2131166865);
        }
        this.connectionManager.dispatchCommand(Telmeno.DEVICE_DISCONNECT_DEVICE);
    }

    /**
     * 连接列表中被点击的设备
     */
    private void connectToDevice(int position) {
        // Saves the tapped device's name and address as the auto-connect target before connecting;
        // refreshConnectState later shows that saved name on the connected panel. position must
        // index the current devices list.
        PrefsUtil.putPref(getActivity(), "isAutoConnectDevice", true);
        PrefsUtil.putPref(getActivity(), "autoConnectBtName", this.devices.get(position).getName());
        PrefsUtil.putPref(getActivity(), "autoConnectBtAddress", this.devices.get(position).getDeviceId());
        this.retryCount = 0;
        this.cancelled = false;
        this.connectionManager.connectDevice(this.devices.get(position));
        // connectStep 2 marks a user-started connect, so handleDeviceConnected opens the help
        // dialog if this attempt fails.
        this.connectStep = 2;
        showConnectDialog();
    }

    // 已连接且开启屏幕常亮设置时保持屏幕常亮
    private void updateKeepScreenOn() {
        // Keeps the screen on only while the manager reports state above 0 and the keep-screen-on
        // setting is enabled; each connect-dialog teardown calls this so the flag set by
        // keepScreenOn is dropped once no connection remains.
        if (VehicleConnectionManager.getInstance().getBtConnectState() > 0 && AppSettings.getKeepScreenOn(getActivity())) {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Sets the flag unconditionally while a connect dialog is showing, whatever the setting.
     */
    private void keepScreenOn() {
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void applyOrientation() {
        VehicleConnectionManager.getInstance().computeOrientation(getActivity());
    }

    /**
     * 刷新未读消息数
     */
    private void updateUnreadBadge() {
        // A non-zero count is shown as plain digits and zero hides the badge; the receiver's type
        // 19 calls this again.
        int unreadCount = HelpMessageTool.getOutInstance().querryUnReadNum();
        if (unreadCount != 0) {
            this.unreadBadgeLayout.setVisibility(View.VISIBLE);
            this.unreadBadgeText.setText("" + unreadCount);
        } else {
            this.unreadBadgeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 显示连接过程弹窗
     */
    private void showConnectDialog() {
        // Each call builds a new dialog and overwrites connectDialog, connectingAnim and
        // connectedAnim, and the result handlers act on whichever dialog was built last.
        this.connectDialog = new PopupDialog(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(2131361980, null);
        keepScreenOn();
        this.connectHintText = view.findViewById(2131231013);
        this.connectHintText.setText(getResources().getString(2131558753));
        this.connectingIcon = view.findViewById(2131231012);
        this.connectingAnim = (AnimationDrawable) this.connectingIcon.getDrawable();
        this.connectingAnim.start();
        this.connectedIcon = view.findViewById(2131231740);
        this.connectedAnim = (AnimationDrawable) this.connectedIcon.getDrawable();
        Button cancelConnectButton = view.findViewById(2131231011);

        // 已连上设备时直接显示通讯中状态
        if (this.connectionManager.getBtConnectState() >= 1) {
            // State 1 or 2 means the adapter is already connected, as it is for the reconnect
            // panel's retry, so the dialog opens straight into the connected animation.
            this.connectingAnim.stop();
            this.connectingIcon.setVisibility(View.GONE);
            this.connectedIcon.setVisibility(View.VISIBLE);
            this.connectHintText.setText(getResources().getString(2131558633));
            this.connectedAnim.start();
        }

        if (this.themeEnabled) {
            ThemeStyler mTS = ThemeStyler.getInstance();
            mTS.applyBackgroundDrawableDefault((RelativeLayout) view.findViewById(2131232361));
            mTS.applyTextColorByMode(this.connectHintText, 1);
            mTS.applyButtonStyleLight(cancelConnectButton, getActivity());
        }

        // The null check skips cancelConnect when a result handler has already closed and cleared
        // the dialog.
        cancelConnectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MainChinaConnectFragment.this.connectDialog != null) {
                    MainChinaConnectFragment.this.cancelConnect();
                }
            }
        });
        this.connectionManager.showCenterDialog(this.connectDialog, false, view, false);
    }

    /**
     * 显示断开连接确认框
     */
    private void showBindDialog() {
        // Confirmation for the connected panel's button: confirm runs cancelConnect, which
        // disconnects the adapter, and then closes; the other button only closes.
        final PopupDialog dialog = new PopupDialog(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(2131361973, null);
        TextView messageText = view.findViewById(2131233553);
        messageText.setText(getResources().getString(2131558506));
        Button confirmButton = view.findViewById(2131233546);
        Button dismissButton = view.findViewById(2131233545);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainChinaConnectFragment.this.cancelConnect();
                dialog.dismiss();
            }
        });
        dismissButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        if (this.themeEnabled) {
            ThemeStyler mTS = ThemeStyler.getInstance();
            mTS.applyBackgroundDrawableDefault((RelativeLayout) view.findViewById(2131232205));
            mTS.applyTextColorByMode(messageText, 1);
            mTS.applyButtonStyleDark(confirmButton, getActivity());
            mTS.applyButtonStyleLight(dismissButton, getActivity());
        }
        this.connectionManager.showCenterDialog(dialog, true, view, true);
    }

    /**
     * 显示连接帮助弹窗
     *
     * @param type 1 为连接指南，2 为常见问题，3 为常见问题的第 3 项
     */
    private void showHelpDialog(int type) {
        // Only one help dialog at a time: each close path below sets helpChartDialog back to null
        // so this guard opens again. URL choice: type 1 gives the connection guide plus '#step2'
        // and the guide title, type 3 the FAQ plus '#promble3', and type 2 or any other value the
        // plain FAQ with the default title.
        if (this.helpChartDialog != null) {
            return;
        }
        HelpLinks links = new HelpLinks();
        String url = links.getFaq(getActivity());
        String title = getResources().getString(2131558920);
        if (type == 1) {
            title = getResources().getString(2131558718);
            url = links.getConnectionGuide(getActivity()) + "#step2";
        } else if (type == 2) {
            url = links.getFaq(getActivity());
        } else if (type == 3) {
            url = links.getFaq(getActivity()) + "#promble3";
        }

        // When the status-bar setting is on, the second construction replaces the first dialog,
        // which is then never shown.
        this.helpChartDialog = new HelpChartDialog(getActivity(), true);
        if (AppSettings.getStatebarShow(getActivity())) {
            this.helpChartDialog = new HelpChartDialog(getActivity());
        }

        View view = LayoutInflater.from(getActivity()).inflate(2131362045, null);
        RelativeLayout outsideLayout = view.findViewById(2131234306);
        RelativeLayout contentLayout = view.findViewById(2131234309);
        TextView titleText = view.findViewById(2131234310);
        titleText.setText(title);
        WebView webView = view.findViewById(2131234303);
        Button closeButton = view.findViewById(2131234304);
        WebViewHelper webViewHelper = new WebViewHelper(getActivity(), 1);
        view.findViewById(2131234307).setVisibility(View.VISIBLE);
        Button feedbackButton = view.findViewById(2131234305);

        if (this.themeEnabled) {
            ThemeStyler mTS = ThemeStyler.getInstance();
            mTS.applyBackgroundDrawableDefault(contentLayout);
            mTS.applyTextColorByMode(titleText, 1);
            mTS.applyButtonStyleDark(closeButton, getActivity());
            mTS.applyButtonStyleDark(feedbackButton, getActivity());
        }

        webView.getSettings().setTextZoom(100);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setTextSize(WebSettings.TextSize.LARGEST);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webViewHelper.loadUrl(webView, url, 2131234298);
        webView.getSettings().setJavaScriptEnabled(true);

        // A tap on the outer area closes the dialog and frees the single-instance guard.
        outsideLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainChinaConnectFragment.this.helpChartDialog.dismiss();
                MainChinaConnectFragment.this.helpChartDialog = null;
            }
        });
        // 拦截内容区域的点击，避免关闭弹窗
        contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainChinaConnectFragment.this.helpChartDialog.dismiss();
                MainChinaConnectFragment.this.helpChartDialog = null;
            }
        });
        feedbackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainChinaConnectFragment.this.helpChartDialog.dismiss();
                MainChinaConnectFragment.this.helpChartDialog = null;
                Intent intent = new Intent(MainChinaConnectFragment.this.getActivity(), HelpFeedBackActivity.class);
                MainChinaConnectFragment.this.startActivity(intent);
            }
        });
        // Any key event, including key-up and non-back keys, closes the dialog; returning false
        // still lets the dialog's default key handling run.
        this.helpChartDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                MainChinaConnectFragment.this.helpChartDialog.dismiss();
                MainChinaConnectFragment.this.helpChartDialog = null;
                return false;
            }
        });
        this.connectionManager.showDialog(this.helpChartDialog, true, view, true);
    }


    /**
     * 停止处理底层回调
     */
    public void deactivate() {
        // Callback handling resumes when refreshConnectState is called with resetActive true.
        this.active = false;
    }

    /**
     * Same readiness command as the manual scan button, but it neither sets connectSource nor
     * checks the current state; the 205 response then reaches handleScanResult.
     */
    public void requestScan() {
        // 蓝牙未开启时请求打开
        this.requestEnableBt = true;

        // 发送扫描命令给蓝牙模块
        connectionManager.dispatchCommand(Telmeno.DEVICE_CHECK_IF_READY);
    }


    /**
     * 刷新连接状态 UI
     * <p>
     * 功能包括：
     * - 根据当前是否连接到设备切换显示内容
     * - 更新车辆名信息（从本地数据库读取）
     * - 切换顶部图标颜色（已连接/未连接）
     * - 设置连接状态栏（idle / disconnectedPanel / connectedPanel）
     * - 同步蓝牙扫描状态栏的文本
     *
     * @param connectionState 为 0 时在无法通讯状态下显示重连面板
     * @param resetActive     是否重置 active 状态，用于 Fragment 重新激活时
     */
    public void refreshConnectState(int connectionState, boolean resetActive) {

        // 如果需要重置 active 状态，则将标记置为 true
        if (resetActive) this.active = true;
        // 设置蓝牙管理器的监听器，接收蓝牙相关事件
        connectionManager.getSdk().setOnTelmenoListener(this.telmenoListener);

        // 判断当前是否已经建立连接
        if (connectionManager.getBtConnectState() >= 1) {

            // 如果连接状态为 2（表示已经与车辆通讯）
            if (connectionManager.getBtConnectState() == 2) {

                // 修改底部连接状态的图标为“已连接”的样子
                if (!this.themeEnabled) {
                    this.secondaryStatusIcon.setImageResource(2131166866);
                }

                // 切换界面
                visibilityPanelsConnected();

                // 展示已连接面板
                this.connectedPanel.setVisibility(View.VISIBLE);

                // 显示已连接设备的名字（从 SharedPreferences 中读取）
                this.deviceNameText.setText("设备:" + (String) (PrefsUtil.getPref(getActivity(), "autoConnectBtName", "")));

                // The current vehicle: the one the car link stored and chose (-1 when none is chosen).
                Long vehicleId = SaveTool.getOutInstance().getById(1L).getVehicleNum();

                // Record 1 of SaveTool holds the chosen vehicle number. 0 creates and saves a
                // default 'Car1', and a positive N picks position N-1 of quellAll, so N = 3 picks
                // the third entry. A negative N, or N past the end of the list, leaves vehicle
                // null and the fallback below creates 'Car1'.
                VehicleL vehicle = null;
                // vehicleId 为 0 时新建一个默认车辆（Car1）
                if (vehicleId == 0) {
                    LogUtils.logDebug("之前没有存过");

                    // 车辆命名计数设为 1
                    PrefsUtil.putPref(getActivity(), "vehicleNameNumberCount", 1);

                    // 创建默认车辆
                    vehicle = new VehicleL();
                    vehicle.setId(null).setName("Car1").setAllowPids(new ArrayList<>())
                            .setAllowFreeze(new ArrayList<>()).setVin("").setYear("").setMaker("").setCarType("").setEngineCapacity("")
                            .setFuelType("").setWeight("").setShow(true).setUseInputMode(1);

                    // 插入数据库中
                    VehicleTool.getOutInstance().insert(vehicle);
                    SaveTool.getOutInstance().upDateById(SaveTool.getOutInstance().getById(1L).setVehicleNum(vehicle.getId()));

                } else if (vehicleId > 0) {
                    // 如果已经有车辆 ID，就从数据库中查询出该车辆
                    for (int i = 0; i < VehicleTool.getOutInstance().quellAll().size(); i++) {
                        // Matches list position against the stored number minus one, not against a
                        // vehicle id, so the result depends on the order quellAll returns.
                        if (i == vehicleId - 1) {
                            vehicle = VehicleTool.getOutInstance().quellAll().get(i);
                        }
                    }
                }

                // 如果查询失败，兜底创建一个默认车辆
                if (vehicle == null) {
                    // Fallback mirrors the 0 branch: it resets the name counter to 1, inserts a
                    // default 'Car1' and records it as the chosen vehicle.
                    vehicle = new VehicleL();
                    PrefsUtil.putPref(getActivity(), "vehicleNameNumberCount", 1);
                    vehicle.setId(null).setName("Car1").setAllowPids(new ArrayList<>())
                            .setAllowFreeze(new ArrayList<>()).setVin("").setYear("").setMaker("").setCarType("").setEngineCapacity("")
                            .setFuelType("").setWeight("").setShow(true).setUseInputMode(1);
                    VehicleTool.getOutInstance().insert(vehicle);
                    SaveTool.getOutInstance().upDateById(SaveTool.getOutInstance().getById(1L).setVehicleNum(vehicle.getId()));
                }

                // 显示车辆名称和 VIN
                try {
                    this.carNameText.setText("车名:" + vehicle.getName());

                    // A null, empty or 'unknow' VIN shows the same placeholder string, and the
                    // surrounding catch hides any failure while these texts are filled.
                    if (vehicle.getVin() == null) {
                        vinText.setText("车架号:" + getActivity().getResources().getString(2131559642));
                    } else if (vehicle.getVin().equals("") || vehicle.getVin().equals("unknow")) {
                        vinText.setText("车架号:" + getActivity().getResources().getString(2131559642));
                    } else {
                        // 显示 VIN
                        vinText.setText("车架号:" + vehicle.getVin());
                    }
                } catch (Exception e) {
                    // 忽略显示异常
                }

                // 设置顶部状态为“已连接”
                this.connectStateText.setText("已连接");

            } else {
                // State 1: adapter connected but vehicle not answering. connectionState 0 shows
                // the reconnect panel and any other value hides it, which is why handleVinResult
                // passes 1 and then shows the panel itself.
                if (!this.themeEnabled) {
                    this.secondaryStatusIcon.setImageResource(2131166865);
                }
                this.idlePanel.setVisibility(View.GONE);

                if (connectionState == 0) {
                    this.disconnectedPanel.setVisibility(View.VISIBLE);
                } else {
                    this.disconnectedPanel.setVisibility(View.GONE);
                }
                this.connectedPanel.setVisibility(View.GONE);

                this.connectStateText.setText("无法通讯");
            }

            // Both connected states, 1 and 2, share the connected icon and text colour.
            if (!this.themeEnabled) {
                this.statusIcon.setImageResource(2131166864);
            }
            if (!this.themeEnabled) {
                this.connectStateText.setTextColor(getResources().getColor(2131034177));

            }




        } else {

            // Any state below 1 shows only the idle panel.
            this.idlePanel.setVisibility(View.VISIBLE);
            this.disconnectedPanel.setVisibility(View.GONE);
            this.connectedPanel.setVisibility(View.GONE);
            this.connectStateText.setText("未连接");

            if (!this.themeEnabled) {
                this.statusIcon.setImageResource(2131166863);
                this.secondaryStatusIcon.setImageResource(2131166865);
            }
            if (!this.themeEnabled) {
                this.connectStateText.setTextColor(getActivity().getResources().getColor(2131034182));

            }
        }

        // 根据蓝牙状态与设备数量更新提示文字
        if ((boolean) PrefsUtil.getPref(getActivity(), "bluestatechanged", true)) {
            // With 'bluestatechanged' true, or never written, the status text depends only on
            // whether devices is empty; false shows the Bluetooth-off text.
            if (devices.size() == 0) {
                statusText.setText(getResources().getString(2131558918));
            } else {
                statusText.setText(getResources().getString(2131558919));
            }
        } else {
            statusText.setText(getResources().getString(2131558917));
        }
    }


    /**
     * 通讯成功时，隐藏“未连接”（idlePanel）和“无法通讯”（disconnectedPanel）面板
     */
    private void visibilityPanelsConnected() {
        this.idlePanel.setVisibility(View.GONE);
        this.disconnectedPanel.setVisibility(View.GONE);
    }


    public boolean hasResumed() {
        return resumedOnce;
    }


    /**
     * 底层返回设备列表后被调用
     * <p>
     * 主要功能是：
     * 1. 将返回的字符串解析为 Device 列表
     * 2. 将设备信息交给适配器显示在列表上
     * 3. 根据设备数量更新扫描状态文字（有无设备）
     * 4. 根据当前选择的连接方式切换选项图标
     */
    public void handleDeviceList(String payload) {

        // 将回调的字符串解析成 Device 列表
        this.devices = this.connectionManager.parseDeviceList(payload);

        // 更新适配器数据，并绑定到列表
        deviceAdapter.setItems(this.devices);
        // The parsed list replaces devices rather than merging, so devices added by single-device
        // results are dropped unless the parsed list contains them; the connect-method icon is
        // refreshed here too.
        this.deviceList.setAdapter(this.deviceAdapter);

        // 根据设备数量更新顶部扫描状态文本
        if (this.devices.size() == 0) {
            // 没有扫描到任何设备
            this.statusText.setText(getResources().getString(2131558918));
            // emptyHintText is set only for an empty list, and a non-empty result leaves its
            // earlier text.
            this.emptyHintText.setText(getResources().getString(2131558913));
        } else {
            // 扫描到了设备
            this.statusText.setText(getResources().getString(2131558919));
        }

        // 根据当前连接方式切换图标
        if (AppSettings.getConnectMethod(getActivity()) == 0) {
            connectMethodIcon.setImageResource(2131165478);

        } else {
            connectMethodIcon.setImageResource(2131165479);

        }
    }


    /**
     * Runs after onViewCreated, so the view fields styled here already exist. It sets the
     * orientation and badge, registers the receiver for the shared action, clears the settings
     * red-dot pref, applies the theme or default banner, and registers an observer on the secure
     * location setting.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.applyOrientation();
        updateUnreadBadge();

        this.bluetoothReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Broadcasts on this action carry an int 'type'; a missing extra reads as -1 and
                // matches no case.
                int action = intent.getIntExtra("type", -1);

                switch (action) {
                    case 19:
                        updateUnreadBadge();
                        return;
                    case 28:
                        // Connection state received
                        int state = intent.getIntExtra("state", 0);
                        // State 1 shows one toast. State 2 shows the same disconnect string
                        // handleDeviceDisconnected uses, unless 'firmupdataToastDisconnect' is
                        // set, in which case the flag is cleared and that one toast is skipped.
                        switch (state) {
                            case 1:
                                ToastUtil.showToastThrottled(getActivity(), getResources().getString(2131558669), 0);
                                break;
                            case 2:
                                if (!(Boolean) PrefsUtil.getPref(getActivity(), "firmupdataToastDisconnect", false)) {
                                    // show the disconnect toast
                                    ToastUtil.showToastThrottled(getActivity(), getResources().getString(2131558760), 0);
                                } else {
                                    PrefsUtil.putPref(getActivity(), "firmupdataToastDisconnect", false);
                                }
                                break;
                        }

                        break;
                    case 31:
                        // Type 31 rereads 'bluestatechanged' and sets the scan button text, list
                        // visibility and status text to match, the same layout handleScanResult
                        // builds.
                        if (
                            // true, open status,
                                (boolean) PrefsUtil.getPref(getActivity(), "bluestatechanged", true)) {
                            MainChinaConnectFragment.this.scanButton.setText("扫描");
                            MainChinaConnectFragment.this.deviceList.setVisibility(View.VISIBLE);
                            if (devices.size() == 0) {
                                statusText.setText(getResources().getString(2131558918));
                            } else {
                                statusText.setText(getResources().getString(2131558919));
                            }


                            Message msg = new Message();
                            msg.what = 510;
                            MainChinaConnectFragment.this.messageHandler.sendMessageDelayed(msg, 1000);

                        } else {
                            MainChinaConnectFragment.this.scanButton.setText("打开蓝牙");
                            MainChinaConnectFragment.this.deviceList.setVisibility(View.GONE);
                            MainChinaConnectFragment.this.statusText.setText(getResources().getString(2131558917));
                        }
                        return;
                }
            }
        };

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("bluetooth---service---baseAllautophix");
        getActivity().registerReceiver(bluetoothReceiver, intentFilter);

        PrefsUtil.putPref(getActivity(), "homeObdSettingRedPointShow", false);

        this.themeEnabled = AppSettings.isOptionDisabled(getActivity());

        if (this.themeEnabled) {

            ThemeStyler mTS = ThemeStyler.getInstance();
            mTS.applyBackgroundPrimary(this.themeRootLayout);
            mTS.applyTextColorByMode(this.statusText, 0);
            mTS.applyBackgroundSecondary(this.idlePanel);
            mTS.applyBackgroundSecondary(this.disconnectedPanel);
            mTS.applyBackgroundSecondary(this.connectedPanel);
            mTS.applyBackgroundSecondary(connectMethodLayout);
            mTS.applyButtonStyleDark(this.scanButton, getActivity());
            mTS.setImageIconC(this.themeHeaderIcon);
            mTS.applyBackgroundSecondary(this.themeContainer);
            mTS.applyTextColorByMode(this.themeText1, 1);
            mTS.applyTextColorByMode(this.themeText2, 1);
            mTS.applyTextColorByMode(this.themeText3, 1);
            this.themeIcon1.setImageResource(2131166763);
            this.themeIcon2.setImageResource(2131166767);
            this.themeIcon3.setImageResource(2131166765);
            mTS.applyTextColorByMode(this.themeText4, 0);
            mTS.applyButtonStyleDark(this.cancelButton, getActivity());
            mTS.applyButtonStyleDark(this.retryButton, getActivity());
            mTS.applyTextColorByMode(this.themeText5, 0);
            mTS.applyTextColorByMode(this.deviceNameText, 1);
            mTS.applyTextColorByMode(this.carNameText, 1);
            mTS.applyTextColorByMode(this.vinText, 1);
            mTS.applyButtonStyleDark(this.bindButton, getActivity());
            this.themeIcon4.setImageResource(2131166773);
            this.themeIcon5.setImageResource(2131166819);
            mTS.applyTextColorByMode(this.themeText6, 1);
            mTS.applyBackgroundSecondary(this.guideLayout);
            mTS.applyTextColorByMode(this.guideText1, 0);
            mTS.applyTextColorByMode(this.guideText2, 0);
            mTS.applyTextColorByMode(this.guideText3, 1);
            mTS.applyTextColorByMode(this.guideText4, 1);
            mTS.applyTextColorByMode(this.guideText5, 1);
            mTS.applyTextColorByMode(this.guideText6, 0);
            mTS.applyTextColorByMode(this.guideText7, 1);
            mTS.applyTextColorByMode(this.guideText8, 1);
            mTS.applyTextColorByMode(this.guideText9, 1);
            mTS.applyTextColorByMode(this.guideText10, 1);
            mTS.applyTextColorByMode(this.guideText11, 0);
            mTS.applyTextColorByMode(this.guideText12, 1);
            mTS.applyTextColorByMode(this.guideText13, 1);
            this.guideImage1.setImageResource(2131166521);
            this.guideImage2.setImageResource(2131166920);
            this.guideImage3.setImageResource(2131166919);
            this.guideImage5.setImageResource(2131166552);
            this.guideImage6.setImageResource(2131166988);
            this.guideImage7.setImageResource(2131166992);
            this.guideImage8.setImageResource(2131166548);
            this.guideImage9.setImageResource(2131166550);
            Glide.with(getActivity()).load(2131167091).asGif().into(this.bannerImage);
        } else {
            Glide.with(getActivity()).load(2131167090).asGif().into(this.bannerImage);
        }
        getActivity().getContentResolver().registerContentObserver(Settings.Secure.getUriFor("location_providers_allowed"), false, this.locationObsersver);
    }


    /**
     * Handles clicks on the help entries, top-row icons and panel buttons wired in onViewCreated;
     * the scan button forwards here as a click on settingsIcon.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The three help entries open web screens with a title, a URL from HelpLinks and a
            // 'statestate' extra, 1 for the web pages and 2 for the video.
            case 2131232117: {
                // connection guide
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("Title", getString(2131558718));
                intent.putExtra("Url", helpLinks.getConnectionGuide(getActivity()));
                intent.putExtra("statestate", 1);
                startActivity(intent);
                break;
            }

            case 2131232119:
                // video
                Intent intent1 = new Intent(getActivity(), WebVideoActivity.class);
                intent1.putExtra("Title", getString(2131558710));
                intent1.putExtra("Url", helpLinks.getVideoUrl(getActivity(), 0));
                intent1.putExtra("statestate", 2);
                startActivity(intent1);
                break;
            case 2131232118:
                // FAQ
                Intent intent2 = new Intent(getActivity(), WebActivity.class);
                intent2.putExtra("Title", getString(2131558920));
                intent2.putExtra("Url", helpLinks.getFaq(getActivity()));
                intent2.putExtra("statestate", 1);
                startActivity(intent2);
                break;


            // Manual scan runs only with no adapter connection and scanning not disabled in
            // AppConfig; connectSource 1 keeps the next match of the saved adapter from
            // auto-connecting.
            case 2131232337:
                // 未连接时手动扫描
                if (connectionManager.getBtConnectState() == 0 && !AppConfig.scanDisabled) {
                    connectSource = 1;
                    requestEnableBt = true;
                    connectionManager.dispatchCommand(Telmeno.DEVICE_CHECK_IF_READY);
                }
                break;
            // Retry from the reconnect panel, only in state 1. It resets the retry budget and
            // cancel flag, asks for the vehicle connection again and shows the dialog, which opens
            // in the connected animation while the state is at least 1.
            case 2131232142:
                if (connectionManager.getBtConnectState() == 1) {
                    this.retryCount = 0;
                    this.cancelled = false;
                    connectionManager.dispatchCommand(Telmeno.OBD_CONNECT_VEHICEL);
                    showConnectDialog();
                }
                break;

            case 2131232141:
                if (connectionManager.getBtConnectState() == 1) {
                    startActivity(new Intent(getActivity(), HelpFeedBackActivity.class));
                }
                break;


            case 2131232388:
                startActivity(new Intent(getActivity(), HelpActivity.class));

                break;

            // Two taps within 2000 ms restart the app. Trace: with clickTimestamp 0, a tap at
            // 10000 ms shows the toast and stores 10000; a tap at 11500 differs by 1500, so
            // restartApp runs, whereas a tap at 12500 would only toast again.
            case 2131232391: {

                if ((System.currentTimeMillis() - this.clickTimestamp) > 2000) {
                    ToastUtil.showToastThrottled(getActivity(), getResources().getString(2131558616), 0);
                    this.clickTimestamp = System.currentTimeMillis();
                } else {
                    connectionManager.restartApp();
                }
                break;
            }

            case 2131232363:
                // 确认后断开连接
                showBindDialog();
                break;

            // The reconnect panel's cancel works only in state 1 and drops the adapter connection.
            case 2131232140:
                if (connectionManager.getBtConnectState() == 1) {
                    cancelConnect();
                }
                break;

            default:
                break;
        }
    }


    /**
     * 当用户旋转屏幕或配置发生变化（如语言切换）时触发
     * <p>
     * 用于重新计算当前界面应使用的横竖屏方向布局
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        VehicleConnectionManager.getInstance().computeOrientation(getActivity());
    }

    /**
     * Fragment 的 UI 创建入口
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(2131362119, container, false);
    }

    /**
     * Fragment销毁阶段调用，注销广播接收器
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.bluetoothReceiver != null) {
            getActivity().unregisterReceiver(this.bluetoothReceiver);

        }
    }

    /**
     * 每当 Fragment 离开前台时（例如跳转到另一个页面）
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Order matters: the first-resume permission request comes first, then refreshConnectState
     * installs telmenoListener and redraws the panels, and on the first resume only an automatic
     * scan starts if nothing is connected.
     */
    @Override
    public void onResume() {
        super.onResume();

        // 如果是第一次 resume，尝试请求蓝牙权限
        if (this.resumeCount == 0) {
            // The count rises before the agreement check, so a first resume without agreement
            // never leads to a request from here later.
            this.resumeCount++;
            try {
                // 只有用户同意隐私协议之后，才触发请求蓝牙权限
                if ((Boolean) PrefsUtil.getPref(getActivity(), "privateAndLicenseIAgree", false)) {
                    // 请求蓝牙相关权限（扫描、连接）
                    this.connectionManager.requestBluetoothPermissions(getActivity());
                }
            } catch (Exception e) {
                // 如果权限请求失败，不影响后续流程
            }
        }

        refreshConnectState(0, false);

        // 第一次进入页面、当前没有连接且未被全局标记阻止时，直接执行设备扫描
        if (!this.resumedOnce && (this.connectionManager.getBtConnectState() == 0) && !AppConfig.scanDisabled) {
            // connectSource 0 lets a match of the saved adapter auto-connect during this scan.
            this.connectSource = 0;     // 0 表示非手动扫描
            this.requestEnableBt = true;
            this.connectionManager.dispatchCommand(Telmeno.DEVICE_CHECK_IF_READY);
        }

        // 标记第一次 resume 已完成
        this.resumedOnce = true;
    }


    /**
     * Binds the manager and the views, wires the click listeners, and sets the initial scan button
     * text and connect-method icon; onActivityCreated and onResume depend on these fields being
     * set.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        connectionManager = VehicleConnectionManager.getInstance();

        this.connectStateText = view.findViewById(2131232386);
        this.statusIcon = view.findViewById(2131232389);
        this.secondaryStatusIcon = view.findViewById(2131231616);
        this.refreshIcon = view.findViewById(2131232391);
        this.refreshIcon.setOnClickListener(this);

        this.helpIcon = view.findViewById(2131232388);
        this.helpIcon.setOnClickListener(this);
        this.settingsIcon = view.findViewById(2131232337);
        this.settingsIcon.setOnClickListener(this);

        // The list starts empty so that refreshConnectState's size check works before any scan
        // result arrives.
        devices = new ArrayList<Device>();
        this.unreadBadgeLayout = view.findViewById(2131232390);
        this.unreadBadgeText = view.findViewById(2131232392);

        this.deviceList = view.findViewById(2131232330);
        this.deviceAdapter = new DeviceAdapter(getActivity(), 1);

        this.statusText = view.findViewById(2131232380);
        this.emptyHintText = view.findViewById(2131232379);

        this.deviceList.setOnItemClickListener(new ListViewLinearChinaDeviceLayout.ChinaDeviceItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, int position, Object data) {

                // 蓝牙设备被点击时触发连接
                if (!MainChinaConnectFragment.this.itemClickEnabled
                        || !(Boolean) PrefsUtil.getPref(getActivity(), "bluestatechanged", true)) {
                    // Taps are ignored during the 500 ms lockout and while 'bluestatechanged' says
                    // Bluetooth is off.
                    return;
                }

                // 禁止短时间内多次点击（防抖）
                MainChinaConnectFragment.this.itemClickEnabled = false;


                // 发送一个延迟 500ms 的内部消息，用来重新允许点击事件
                MainChinaConnectFragment.this.clickDelayHandler.sendEmptyMessageDelayed(508, 500L);

                // position comes from the list layout and indexes devices, which must still be the
                // list bound to the adapter.
                MainChinaConnectFragment.this.connectToDevice(position);
            }
        });

        this.scanButton = view.findViewById(2131232331);
        this.scanButton.setText("扫描");
        this.scanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // the same manual scan as the scan icon
                MainChinaConnectFragment.this.onClick(settingsIcon);
            }
        });

        this.connectMethodLayout = view.findViewById(2131232376);
        connectMethodIcon = view.findViewById(2131232372);
        // Toggles the connect method between 0 and 1 along with its icon; 0 allows auto-connect
        // and silences connect-failure toasts, and 1 does the reverse.
        this.connectMethodLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppSettings.getConnectMethod(getActivity()) == 0) {
                    connectMethodIcon.setImageResource(2131165479);
                    AppSettings.setConnectMethod(getActivity(), 1);
                } else {
                    connectMethodIcon.setImageResource(2131165478);
                    AppSettings.setConnectMethod(getActivity(), 0);
                }
            }
        });
        this.deviceSelectLayout = view.findViewById(2131232377);
        // With no devices found the connection-guide help opens, otherwise the FAQ.
        this.deviceSelectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // search the BLE device successfully or not
                if (MainChinaConnectFragment.this.devices.size() == 0) {
                    showHelpDialog(1);
                } else {
                    showHelpDialog(2);
                }
            }
        });

        // 帮助链接
        this.helpLinks = new HelpLinks();

        this.connectionGuideLayout = view.findViewById(2131232117);
        this.videoLayout = view.findViewById(2131232119);
        this.faqLayout = view.findViewById(2131232118);

        this.connectionGuideLayout.setOnClickListener(this);
        this.videoLayout.setOnClickListener(this);
        this.faqLayout.setOnClickListener(this);

        // 对应上面的: idle/disconnectedPanel /connectedPanel
        this.idlePanel = view.findViewById(2131232369);
        this.disconnectedPanel = view.findViewById(2131232370);
        this.connectedPanel = view.findViewById(2131232362);

        this.feedbackLayout = view.findViewById(2131232141);
        this.retryButton = view.findViewById(2131232142);
        this.cancelButton = view.findViewById(2131232140);

        this.feedbackLayout.setOnClickListener(this);
        this.retryButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);

        // 已连接状态的显示
        this.deviceNameText = view.findViewById(2131232365);
        this.carNameText = view.findViewById(2131232368);
        this.vinText = view.findViewById(2131232367);
        this.bindButton = view.findViewById(2131232363);

        this.bindButton.setOnClickListener(this);

        this.themeRootLayout = view.findViewById(2131232146);
        this.themeHeaderIcon = view.findViewById(2131232375);
        this.themeContainer = view.findViewById(2131232371);
        this.themeText1 = view.findViewById(2131232123);
        this.themeText2 = view.findViewById(2131232125);
        this.themeText3 = view.findViewById(2131232124);
        this.themeIcon1 = view.findViewById(2131232120);
        this.themeIcon2 = view.findViewById(2131232122);
        this.themeIcon3 = view.findViewById(2131232121);
        this.themeText4 = view.findViewById(2131232144);
        this.themeText5 = view.findViewById(2131232366);
        this.themeIcon4 = view.findViewById(2131232143);
        this.themeIcon5 = view.findViewById(2131232364);
        this.themeText6 = view.findViewById(2131234073);

        this.guideLayout = view.findViewById(2131230870);
        this.guideText1 = view.findViewById(2131230875);
        this.guideText2 = view.findViewById(2131230883);
        this.guideText3 = view.findViewById(2131230882);
        this.guideText4 = view.findViewById(2131230873);
        this.guideText5 = view.findViewById(2131230872);
        this.guideText6 = view.findViewById(2131230877);
        this.guideText7 = view.findViewById(2131230876);
        this.guideText8 = view.findViewById(2131230871);
        this.guideText9 = view.findViewById(2131230874);
        this.guideText10 = view.findViewById(2131230878);
        this.guideText11 = view.findViewById(2131230879);
        this.guideText12 = view.findViewById(2131230881);
        this.guideText13 = view.findViewById(2131230880);
        this.guideImage1 = view.findViewById(2131230865);
        this.guideImage2 = view.findViewById(2131230869);
        this.guideImage3 = view.findViewById(2131230868);
        this.bannerImage = view.findViewById(2131230863);
        this.guideImage5 = view.findViewById(2131230862);
        this.guideImage6 = view.findViewById(2131230867);
        this.guideImage7 = view.findViewById(2131230866);
        this.guideImage8 = view.findViewById(2131230861);
        this.guideImage9 = view.findViewById(2131230864);


        this.guideText3.setText("    1、启动汽车。\n\n    2、找到车辆的OBD接口位置。OBD接口为十六针母头接口。接口为梯形状。部分车型OBD接口上有护盖。常见的OBD接口为黑色、白色或者蓝色。位置一般在方向盘下方的内饰板中，靠近驾驶员膝盖附近的地方。");


        // Initial icon from the saved method; handleDeviceList and the toggle keep it in sync
        // afterwards.
        if (AppSettings.getConnectMethod(getActivity()) == 0) {
            connectMethodIcon.setImageResource(2131165478);

        } else {
            connectMethodIcon.setImageResource(2131165479);

        }


    }


}
