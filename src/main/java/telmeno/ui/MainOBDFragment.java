/*
 * Runs the home screen of the OBD app: a draggable grid of function tiles with two page dots, a
 * connection status header, and the flow that links a Bluetooth adapter and then a vehicle through
 * the shared VehicleConnectionManager. SDK replies reach obdListener, which is registered in
 * onResume and removed in onPause, and are handled by numeric type. A vehicle link passes through
 * checkVehicleState to message 507 on messageHandler, which opens a pending page or runs a
 * three-step report in which each reply dispatches the next command. A receiver registered in
 * onActivityCreated handles layout, badge, page-jump and status-blink broadcasts on one action.
 * Fields such as connectStep, retryCount, userCancelled and the dialog references are shared by
 * all of these paths.
 */
package telmeno.ui;

import telmeno.R;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import telmeno.config.AppConfig;
import telmeno.logic.AppSettings;
import telmeno.logic.FeedbackService;
import telmeno.logic.VehicleConnectionManager;
import telmeno.dal.BeanSettingUpdate;
import telmeno.dal.Device;
import telmeno.dal.HelpMessageTool;
import telmeno.dal.OBDHome;
import telmeno.dal.SaveL;
import telmeno.dal.SaveTool;
import telmeno.dal.SelectItem;
import telmeno.dal.VehicleL;
import telmeno.dal.VehicleTool;
import telmeno.ui.adapter.DeviceTypeAdapter;
import telmeno.ui.adapter.DtcStatusAdapter;
import telmeno.ui.adapter.HomeAdapter;
import telmeno.ui.adapter.ItemSelectAdapter;
import telmeno.ui.adapter.PidValueAdapter;
import telmeno.ui.adapter.SelectTypeAdapter;
import telmeno.ui.battery.BatteryActivity;
import telmeno.ui.diagnoic.DiagnosticsActivity;
import telmeno.ui.dtc.DTCActivity;
import telmeno.ui.evap.EvapAvtivity;
import telmeno.ui.help.HelpActivity;
import telmeno.ui.help.HelpFeedBackActivity;
import telmeno.ui.montiors.MontiorsActivity;
import telmeno.ui.performance.newperformance.AccelerateAndHorsePowerActivity;
import telmeno.ui.transmission.TransmissionActivity;
import telmeno.ui.trip.TripActivity;
import telmeno.widget.GuidelinePoint;
import telmeno.widget.HelpChartDialog;
import telmeno.widget.ListViewLinearLayout;
import telmeno.widget.ListViewNoDividingline;
import telmeno.widget.NonCancelableDialog;
import telmeno.widget.PopupDialog;
import telmeno.widget.WaitingBar;
import telmeno.widget.util.DateUtil;
import telmeno.widget.util.HelpLinks;
import telmeno.widget.util.LogUtils;
import app.diag.decode.PrefsUtil;
import telmeno.widget.util.ScreenUtil;
import telmeno.widget.util.ToastUtil;
import telmeno.widget.util.VersionUtil;
import telmeno.widget.util.WebViewHelper;

import com.telmeno.dal.CommonBean;
import com.telmeno.sdk.Telmeno;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Serves as its own click listener for the three header buttons (connect, help, exit) and as the
 * touch listener of the home RecyclerView, which it uses to snap between the first and last page.
 */
public class MainOBDFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener {
    /**
     * Fetched from the singleton in onViewCreated, so it is null before the view exists. Every
     * connection, dialog and command path in this fragment goes through it.
     */
    VehicleConnectionManager obdManager;
    private ImageView helpIcon, exitIcon, connectIcon, statusIcon, bluetoothIcon, stateIcon, pendingStatusIcon, freezeStatusIcon, dtcStatusIcon;
    private RecyclerView homeRecycler;
    private HomeAdapter homeAdapter;
    private ArrayList<OBDHome> homeItems;
    private GuidelinePoint leftGuideline, rightGuideline;
    private ArrayList<Integer> itemSortList;
    private TextView statusText;
    private GridLayoutManager gridLayoutManager;
    /**
     * Holds the value last returned by computeOrientation. refreshGridLayout and showDevicePicker
     * both check it for 1, which gives three grid rows and the smaller dialog offset.
     */
    private int gridColumns = 0;
    //连接方式标志，=0自动连接，=1手动连接（手动连接弹出设备列表）
    private int manualConnectFlag = 0;
    /**
     * Non-null only while the connecting popup is on screen. Every response branch checks it
     * before touching the animations, and each dismissal path also calls updateScreenOn and sets
     * it back to null.
     */
    private PopupDialog connectingDialog;
    /**
     * connectingAnimation plays while the Bluetooth link is pending. connectedAnimation replaces
     * it once the device link is up and the vehicle link is still in progress.
     */
    private AnimationDrawable connectingAnimation, connectedAnimation;
    private ImageView connectingAnimIcon, connectedIcon;
    private TextView connectingText;
    private String selectedDeviceName;
    private String selectedDeviceId;
    /**
     * waitingDialog is the report progress popup. The 311, 302 and 310 handlers do nothing unless
     * it is non-null, so replies that arrive when no report was started are ignored.
     */
    private PopupDialog waitingDialog, confirmDialog;
    /**
     * This view and the others below it in the report popup are bound only when message 507 builds
     * that popup. They stay null until then, which is why their users check waitingDialog first.
     */
    private WaitingBar waitingBar;
    private RelativeLayout pidLayout, codeLayout, functionLayout, unreadLayout;
    private TextView percentText, elapsedTimeText, waitingTipText, dtcCountText, codeCountText, pidCountText, unreadCountText;
    private Button cancelButton;
    /**
     * A single rotation animation is handed from the readiness icon to the pending-code icon and
     * then to the freeze icon as each report step finishes.
     */
    private Animation rotateAnimation;
    /**
     * Non-null while the help web dialog is showing. showHelpWebDialog returns without doing
     * anything in that case, so at most one such dialog is open. Every close path resets the field
     * to null.
     */
    private HelpChartDialog connectTipDialog;
    private HelpChartDialog tipDialog;
    private HelpChartDialog dtcDialog;
    private HelpChartDialog codeDialog;
    private HelpChartDialog pidDialog;
    HelpChartDialog infoDialog;
    /**
     * A cancelled Timer cannot be scheduled again, so message 507 creates a new one for each
     * report. This first instance exists so that onDestroy always has a timer to cancel.
     */
    private Timer waitTimer;
    /**
     * Replaced by the parsed list each time the device picker opens. selectedDeviceIndex indexes
     * into it when the 300 handler saves the device and when the 202 handler sends feedback.
     */
    private ArrayList<Device> deviceList;
    private BroadcastReceiver obdReceiver;
    private File installPackageFile;
    //自动连接时使用，避免重复进行自动连接处理
    private int autoConnectAttempted = 0;
    //标记当前页面是否处于前台可见状态，用于控制重试回调中是否继续执行业务
    private boolean isResumed = false;
    //主线程调度
    private Handler mainHandler = new Handler();
    //上次处理设备状态的时间戳
    private Long lastStateTime = 0L;
    //双击退出计时时间戳
    private long lastBackPressTime = 0;
    //报告检测开始的时间(毫秒)
    private long connectStartTime = 0;
    //since dtc接收区
    private ArrayList<CommonBean.SinceDTCsData> sinceDtcList = new ArrayList<>();
    //this dtc接收区
    private ArrayList<CommonBean.SinceDTCsData> thisCycleDtcList = new ArrayList<>();
    //存储的故障码接收区
    private ArrayList<SelectItem> storedCodeItems = new ArrayList<>();
    //待定的故障码接收区
    private ArrayList<SelectItem> pendingCodeItems = new ArrayList<>();
    //永久故障码接收区
    private ArrayList<SelectItem> permanentCodeItems = new ArrayList<>();
    //PID值接收区
    private ArrayList<SelectItem> pidItems = new ArrayList<>();
    //连接流程状态：1空闲，2已发起连接，3连接完成后打开功能页面
    private int connectStep = 1;
    //连接成功后等待想要打开的页面
    private int pendingFunctionType = -1;
    //与 Context.RECEIVER_NOT_EXPORTED 取值相同（API 33 起生效）
    private static final int RECEIVER_NOT_EXPORTED_FLAG = 0x4;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Binds the header views and their click listeners, then builds the home RecyclerView in
        // code and fills its container. The adapter and item list start empty; onActivityCreated
        // fills them through loadItemSort once this method has run.
        super.onViewCreated(view, savedInstanceState);
        obdManager = VehicleConnectionManager.getInstance();
        statusText = view.findViewById(R.id.txtStatus);
        statusIcon = view.findViewById(R.id.imgStatus);
        stateIcon = view.findViewById(R.id.imgState);
        bluetoothIcon = view.findViewById(R.id.imgBluetooth);
        exitIcon = view.findViewById(R.id.imgExit);
        exitIcon.setOnClickListener(this);
        helpIcon = view.findViewById(R.id.imghelp);
        helpIcon.setOnClickListener(this);
        connectIcon = view.findViewById(R.id.btConnect);
        connectIcon.setOnClickListener(this);
        deviceList = new ArrayList<Device>();
        // The RecyclerView is created here instead of being inflated, and its MATCH_PARENT
        // parameters make it fill rlayout_recyclerview.
        homeRecycler = new RecyclerView(getActivity());
        RelativeLayout homeRecyclerLayout = view.findViewById(R.id.rlayout_recyclerview);
        RecyclerView.LayoutParams homeRecyclerParam = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
        homeRecycler.setLayoutParams(homeRecyclerParam);
        homeRecyclerLayout.addView(homeRecycler);

        homeAdapter = new HomeAdapter(getActivity());
        homeItems = new ArrayList<OBDHome>();
        leftGuideline = view.findViewById(R.id.gp_left);
        rightGuideline = view.findViewById(R.id.gp_right);
        // Needs leftGuideline and rightGuideline, which are looked up just above, and starts the
        // indicator on the first page.
        setTabSelected(0);
        itemSortList = new ArrayList<Integer>();
        waitTimer = new Timer();
        // Starts empty. The 300 handler reads entries 1 and 2 from it only when hasUpdateSetting
        // is true.
        updateSettings = new ArrayList<BeanSettingUpdate>();
        unreadLayout = view.findViewById(R.id.rlyUnreadMessage);
        unreadCountText = view.findViewById(R.id.txtUnreadCount);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_obd, container, false);
    }

    //设置底部页码指示点
    private void setTabSelected(int tab) {
        // Tab 0 lights the left dot and tab 1 lights the right one. Any other value leaves both
        // dots as they were.
        switch (tab) {
            case 0:
                leftGuideline.setSelected(true);
                rightGuideline.setSelected(false);
                break;
            case 1:
                leftGuideline.setSelected(false);
                rightGuideline.setSelected(true);
                break;
        }
    }

    //提示界面
    private void showTipDialog(String content, String type) {
        // The two-argument dialog is built first and is replaced by the one-argument form when the
        // status-bar setting is on. The DTC, code, PID and help dialogs use the same pattern. The
        // field always points at the latest instance, so the close button dismisses that one.
        tipDialog = new HelpChartDialog(getActivity(), true);
        if (AppSettings.getStatebarShow(getActivity())) {
            tipDialog = new HelpChartDialog(getActivity());
        }
        View tipView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_tip, null);
        TextView txtTip = tipView.findViewById(R.id.txtTip);
        txtTip.setText(content);
        ImageView imgClose = tipView.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tipDialog.dismiss();
            }
        });

        ImageView imgTip = tipView.findViewById(R.id.imgTip);
        TextView txtInfor = tipView.findViewById(R.id.txtInfor);
        // Type "0" gives the code tip and "1" gives the PID tip. Any other value, including the
        // "2" passed from the DTC tile, falls to the DTC icon and text.
        switch (type) {
            case "0":
                imgTip.setImageResource(R.drawable.ic_tip_info);
                txtInfor.setText(getResources().getString(R.string.obd_codetip));
                break;
            case "1":
                imgTip.setImageResource(R.drawable.ic_tip_info);
                txtInfor.setText(getResources().getString(R.string.obd_pidtip));
                break;
            default:
                imgTip.setImageResource(R.drawable.ic_tip_dtc);
                txtInfor.setText(getResources().getString(R.string.obd_dtctip));
                break;
        }

        obdManager.showDialog(tipDialog, true, tipView, false);
    }

    //正在连接蓝牙界面
    private void showConnectingDialog() {
        // Builds the connecting popup. If getBtConnectState is already 1 or more, for example when
        // broadcast 24 opens it during a vehicle link, the popup starts directly in the
        // linked-device stage with its text and animation.
        connectingDialog = new PopupDialog(getActivity());
        View connectingView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_connecting, null);
        connectingText = connectingView.findViewById(R.id.txtConnectingTip);
        connectingText.setText(getResources().getString(R.string.connecting_device));
        connectingAnimIcon = connectingView.findViewById(R.id.imgConnectingAnim);
        connectingAnimation = (AnimationDrawable) connectingAnimIcon.getDrawable();
        connectingAnimation.start();
        connectedIcon = connectingView.findViewById(R.id.imgConnected);
        connectedAnimation = (AnimationDrawable) connectedIcon.getDrawable();
        // State 1 or higher means the Bluetooth device is linked. The same swap is made in the 202
        // handler when the link comes up while this popup is open.
        if (obdManager.getBtConnectState() >= 1) {
            connectingAnimation.stop();
            connectingAnimIcon.setVisibility(View.GONE);
            connectedIcon.setVisibility(View.VISIBLE);
            connectingText.setText(getResources().getString(R.string.obd_linking_vehicle));
            connectedAnimation.start();
        }
        Button btnCancel = connectingView.findViewById(R.id.btCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (connectingDialog != null) {
                    // userCancelled stops the 300 retry loop and message 502, and giveUpConnect is
                    // raised as well. connectStep goes back to 1 so that no pending page or help
                    // dialog opens later. The auto-connect preference is cleared, the header is
                    // reset to disconnected, and the SDK is told to drop the device.
                    userCancelled = true;
                    giveUpConnect = true;
                    connectStep = 1;
                    PrefsUtil.putPref(getActivity(), "isAutoConnectDevice", false);
                    connectedAnimation.stop();
                    connectingDialog.dismiss();
                    updateScreenOn();
                    connectingDialog = null;
                    statusIcon.setImageResource(R.drawable.home_ic_unlink);
                    stateIcon.setImageResource(R.drawable.ic_state_link);
                    homeAdapter.setDarkTheme(false);
                    obdManager.dispatchCommand(Telmeno.DEVICE_DISCONNECT_DEVICE);
                }
            }
        });
        // Forces the screen to stay on for the whole wait, whatever the user setting is. Each
        // dismissal calls updateScreenOn to go back to the setting.
        keepScreenOn();
        obdManager.showCenterDialog(connectingDialog, false, connectingView, false);
    }

    //断开确认界面
    private void showDisconnectConfirm() {
        // Asks before disconnecting. Confirm clears the auto-connect preference and then sends the
        // disconnect command. This dialog changes no status views itself; the listener updates
        // them when the SDK replies.
        PopupDialog connectConfirmDialog = new PopupDialog(getActivity());
        View confirmView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_confirm, null);
        TextView txtConfirm = confirmView.findViewById(R.id.txtConfirmTip);
        txtConfirm.setText(getResources().getString(R.string.OBD_disconnectquestion));
        Button btnConfirm = confirmView.findViewById(R.id.btOkConfirm);
        Button btnCancel = confirmView.findViewById(R.id.btCancelConfirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefsUtil.putPref(getActivity(), "isAutoConnectDevice", false);
                obdManager.dispatchCommand(Telmeno.DEVICE_DISCONNECT_DEVICE);
                connectConfirmDialog.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                connectConfirmDialog.dismiss();
            }
        });
        obdManager.showCenterDialog(connectConfirmDialog, true, confirmView, true);
    }

    //连接帮助界面
    private void showHelpWebDialog(int cameFrom) {
        // cameFrom picks the page. 1 is the connection guide at its step-two anchor with the steps
        // title, 2 is the FAQ, and 3 is the FAQ at an anchor. Any other value keeps the FAQ and
        // the help title. The device picker passes 1 when it found nothing and 2 otherwise, the
        // 202 failure path passes 2, and the 300 give-up path and broadcast 24 pass 3.
        if (connectTipDialog == null) {
            HelpLinks helpLinks = new HelpLinks();
            String helpUrl = helpLinks.getFaq(getActivity());
            String titleTip = getResources().getString(R.string.obd_connectionhelp);
            switch (cameFrom) {
                case 1:
                    titleTip = getResources().getString(R.string.obd_connectionsteps);
                    helpUrl = helpLinks.getConnectionGuide(getActivity()) + "#step2";
                    break;
                case 2:
                    helpUrl = helpLinks.getFaq(getActivity());
                    break;
                case 3:
                    helpUrl = helpLinks.getFaq(getActivity()) + "#promble3";
                    break;
            }
            connectTipDialog = new HelpChartDialog(getActivity(), true);
            if (AppSettings.getStatebarShow(getActivity())) {
                connectTipDialog = new HelpChartDialog(getActivity());
            }
            View updateView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_update, null);
            RelativeLayout rlayoutBgClose = updateView.findViewById(R.id.rlayout_bg_close);
            RelativeLayout rlayoutClose = updateView.findViewById(R.id.rlayout_close);
            TextView txtTitle = updateView.findViewById(R.id.txtTitle);
            txtTitle.setText(titleTip);
            WebView updateWebView = updateView.findViewById(R.id.updateWeb);
            Button btnClose = updateView.findViewById(R.id.btn_close);
            // The helper loads the URL with the progress view given by id. Zoom, DOM storage, file
            // access, no caching and the largest text size are set on the same WebView around that
            // call.
            WebViewHelper webViewHelper = new WebViewHelper(getActivity(), 1);
            updateWebView.getSettings().setTextZoom(100);
            updateWebView.getSettings().setBuiltInZoomControls(true);
            updateWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            updateWebView.getSettings().setGeolocationEnabled(true);
            updateWebView.getSettings().setDomStorageEnabled(true);
            updateWebView.getSettings().setDatabaseEnabled(true);
            updateWebView.getSettings().setUseWideViewPort(true);
            updateWebView.getSettings().setAllowFileAccess(true);
            updateWebView.getSettings().setSupportZoom(true);
            updateWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            updateWebView.getSettings().setLoadWithOverviewMode(true);
            updateWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
            updateWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//不启用缓存
            updateWebView.getSettings().setTextSize(WebSettings.TextSize.LARGEST);
            updateWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            webViewHelper.loadUrl(updateWebView, helpUrl, R.id.web_progress);
            updateWebView.getSettings().setJavaScriptEnabled(true);
            // Tapping the outer background closes the dialog and clears the field, so the next
            // call can open a new one.
            rlayoutBgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    connectTipDialog.dismiss();
                    connectTipDialog = null;
                }
            });
            // An empty listener still makes this view clickable, so taps on it are consumed and do
            // nothing.
            rlayoutClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    connectTipDialog.dismiss();
                    connectTipDialog = null;
                }
            });
            RelativeLayout rlayoutHelp = updateView.findViewById(R.id.rlayout_help);
            rlayoutHelp.setVisibility(View.VISIBLE);
            Button btnHelp = updateView.findViewById(R.id.btn_help);
            // Closes the help dialog before opening the feedback screen, so that returning from it
            // does not show the dialog again.
            btnHelp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    connectTipDialog.dismiss();
                    connectTipDialog = null;
                    Intent helpIntent = new Intent(getActivity(), HelpFeedBackActivity.class);
                    startActivity(helpIntent);
                }
            });

            // Any key event closes the dialog and clears the field. Returning false leaves the
            // dialog's default key handling in place.
            connectTipDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                    connectTipDialog.dismiss();
                    connectTipDialog = null;
                    return false;
                }
            });
            obdManager.showDialog(connectTipDialog, true, updateView, true);
        }
    }

    //选择车辆界面
    private void showVehicleDialog() {
        // Lists saved vehicles and lets the user pick one or add one by hand. It cannot be
        // cancelled, so the user leaves it through Confirm or a successful Save.
        NonCancelableDialog vehicleDialog = new NonCancelableDialog(getActivity());
        View vehicleView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_vehicle, null);
        LinearLayout llayoutList = vehicleView.findViewById(R.id.llayout_list);
        LinearLayout llayoutEdit = vehicleView.findViewById(R.id.llayout_edit);
        RelativeLayout rlayoutEdit = vehicleView.findViewById(R.id.rlayout_edit);
        RelativeLayout rlayoutBack = vehicleView.findViewById(R.id.rlayout_back);
        ListView lstVehicles = vehicleView.findViewById(R.id.lstvehicle);
        ArrayList<SelectItem> modelItems = new ArrayList<SelectItem>();
        ItemSelectAdapter selectAdapter = new ItemSelectAdapter(getActivity());
        Button btnOk = vehicleView.findViewById(R.id.btconfirm);
        RelativeLayout rlayoutUnit = vehicleView.findViewById(R.id.rlayout_units);
        ImageView imgUnit = vehicleView.findViewById(R.id.imgUnit);
        // The unit image shows the "skip this dialog" preference. checkVehicleState reads the same
        // setting to decide whether to open this dialog at all.
        if (AppSettings.getShowSelectOrAddDialog(getActivity())) {
            imgUnit.setImageResource(R.drawable.unit_off);
        } else imgUnit.setImageResource(R.drawable.unit_on);
        //获取车辆数据
        List<VehicleL> vehicleList = VehicleTool.getOutInstance().quellAll();
        // type counts only the vehicles that pass the filter, so each item's value equals its row
        // index. With vehicles A (mode 0, known VIN), B (mode 1) and C (VIN "unknow"), B gets 0
        // and C gets 1.
        int type = 0;
        boolean isSelectedType = false;
        for (int i = 0; i < vehicleList.size(); i++) {
            // Only vehicles entered by hand (input mode 1) or with a VIN that normalizes to
            // "unknow" are listed. Vehicles saved by Save below use mode 1, so they show up here
            // next time.
            if (vehicleList.get(i).getUseInputMode() == 1 || obdManager.normalizeVin(vehicleList.get(i).getVin()).equals("unknow")) {
                SelectItem item = new SelectItem();
                item.setItem(type).setTitle(vehicleList.get(i).getName()).setShow(vehicleList.get(i).getVin()).setSelect(false);
                if (i + 1 == 0) {
                    item.setSelect(true);
                    isSelectedType = true;
                }
                modelItems.add(item);
                type++;
            }
        }
        // When no row is marked, the first listed vehicle is selected. An empty list selects
        // nothing.
        if (!isSelectedType && modelItems.size() > 0) {
            modelItems.get(0).setSelect(true);
        }
        selectAdapter.setItems(modelItems);
        lstVehicles.setAdapter(selectAdapter);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores the saved vehicle count. If the vehicle is already linked (state 2), it
                // posts 507 so that the start page or the report follows.
                obdManager.updateSaveVehicleNum();

                //如果确实已经成功连上设备，则现在显示诊断主界面
                if (obdManager.getBtConnectState() == 2) {
                    Message msg = new Message();
                    msg.what = 507;
                    messageHandler.sendMessage(msg);
                }
                vehicleDialog.dismiss();
            }
        });

        lstVehicles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                selectAdapter.selectItem(i);
            }
        });

        // Toggles the skip-dialog preference both ways, and the image always shows the inverse of
        // the stored value.
        rlayoutUnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppSettings.getShowSelectOrAddDialog(getActivity())) {
                    imgUnit.setImageResource(R.drawable.unit_on);
                    AppSettings.setShowSelectOrAddDialog(getActivity(), false);
                } else {
                    imgUnit.setImageResource(R.drawable.unit_off);
                    AppSettings.setShowSelectOrAddDialog(getActivity(), true);
                }
            }
        });
        rlayoutEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llayoutList.setVisibility(View.GONE);
                llayoutEdit.setVisibility(View.VISIBLE);
            }
        });
        rlayoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llayoutList.setVisibility(View.VISIBLE);
                llayoutEdit.setVisibility(View.GONE);
            }
        });

        EditText txtTitle = vehicleView.findViewById(R.id.txtadd);
        EditText txtVin = vehicleView.findViewById(R.id.txtMakeValue);
        EditText txtMake = vehicleView.findViewById(R.id.txtMake);
        ImageView btnMake = vehicleView.findViewById(R.id.imgModel);
        // Reset for every dialog, so a make picked the last time is not reused. Save refuses to
        // continue until this is a valid index into makeItems.
        selectedVehicleIndex = -1;
        ArrayList<SelectItem> makeItems = new ArrayList<SelectItem>();
        populateItems(makeItems);
        txtTitle.setText("");
        // The fragment itself is passed to the selector along with the make list and the text
        // field.
        btnMake.setOnClickListener(new SelectDialogOpener(this, makeItems, txtMake));

        Button btnSave = vehicleView.findViewById(R.id.btsaveadd);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String tTitle = txtTitle.getText().toString().trim();
                String tVin = txtVin.getText().toString().trim();
                // The name is trimmed first, so a name made only of spaces counts as empty and is
                // rejected.
                if (tTitle.equals("")) {
                    obdManager.showErrorDialog(getActivity(), getResources().getString(R.string.obd_nameundefined));
                    return;
                }
                // Names must be unique among saved vehicles. A duplicate shows an error and keeps
                // the dialog open.
                boolean isSaveSameName = VehicleTool.getOutInstance().isSaveSameName(tTitle);
                if (isSaveSameName) {
                    obdManager.showErrorDialog(getActivity(), getResources().getString(R.string.obd_namerepeat));
                    return;
                }

                if (selectedVehicleIndex != -1) {
                    obdManager.getSelectableVehicles();

                    ArrayList<Integer> pids = new ArrayList<Integer>();
                    ArrayList<Integer> freezes = new ArrayList<Integer>();
                    VehicleL vehicleL = new VehicleL();
                    // A new vehicle is saved with empty details and empty PID and freeze lists.
                    // Only the name, the VIN typed by the user, and the make title and value taken
                    // from makeItems at selectedVehicleIndex are filled. Mode 1 marks it as
                    // entered by hand.
                    vehicleL.setId(null)
                            .setName(tTitle)
                            .setVin(tVin)
                            .setYear("")
                            .setCarType("")
                            .setEngineCapacity("")
                            .setFuelType("")
                            .setWeight("")
                            .setShow(true)
                            .setAllowPids(pids)
                            .setAllowFreeze(freezes)
                            .setMaker(makeItems.get(selectedVehicleIndex).getTitle())
                            .setUseInputMode(1)
                            .setMakeInt(makeItems.get(selectedVehicleIndex).getItem());
                    VehicleTool.getOutInstance().insert(vehicleL);
                    // Blocks the calling thread for 10 ms after the insert. An interruption is
                    // only logged.
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    //如果确实已经成功连上设备，则现在显示诊断主界面
                    if (obdManager.getBtConnectState() == 2) {
                        Message msg = new Message();
                        msg.what = 507;
                        messageHandler.sendMessage(msg);
                    }
                    vehicleDialog.dismiss();
                } else {
                    obdManager.showErrorDialog(getActivity(), getResources().getString(R.string.obd_manufacturerundefined));
                    return;
                }
            }
        });
        // 显示弹窗
        obdManager.showDialog(vehicleDialog, false, vehicleView, false);
    }

    //向外部广播蓝牙状态信息
    private void sendStateBroadcast(int rst) {
        // Sends one tick of the status blink. The receiver's type 23 branch flips rst and sends it
        // back, so the header alternates about every 500 ms while the fragment is resumed and
        // unlinked. Trace: onResume sends 1; 500 ms later the receiver shows the enabled icon and
        // sends 2; 500 ms after that it shows the disabled icon and sends 1, and so on.
        if (isResumed) {
            try {
                // The 500 ms delay sets the blink period. The handler posts to the main thread.
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent("bluetooth---service---baseAllautophix");
                        intent.putExtra("type", 23);
                        intent.putExtra("rst", rst);
                        // The fragment may detach during the delay, in which case getActivity is
                        // null and the tick is dropped.
                        if (getActivity() != null) {
                            getActivity().sendBroadcast(intent);
                        }
                    }
                }, 500);
            } catch (Exception e) {

            }
        }
    }

    //检查车辆状态
    private void checkVehicleState() {
        // Acts only when the vehicle is linked (state 2) and sets the dark tile theme.
        if (obdManager.getBtConnectState() == 2) {
            homeAdapter.setDarkTheme(true);
            stateIcon.setImageResource(R.drawable.ic_state_vehicle);
            // The match flag is read before it is cleared, so it decides only this one check.
            boolean isSameCar = obdManager.isVehicleMatched();
            obdManager.clearVehicleMatched();
            // A known VIN that differs from the saved vehicle asks the user what to do. Cancel
            // carries on with 507, and Confirm broadcasts type 1 instead of posting 507. An empty
            // or "unknow" VIN opens the vehicle dialog unless the skip preference is set, in which
            // case 507 follows directly.
            if (!obdManager.getVinOrEmpty().equals("") && !obdManager.getVinOrEmpty().equals("unknow")) {
                if (!isSameCar) {
                    confirmDialog = new PopupDialog(getActivity());
                    View confirmView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_confirm, null);
                    TextView txtConfirm = confirmView.findViewById(R.id.txtConfirmTip);
                    txtConfirm.setText(getResources().getString(R.string.new_vehicle_tip));
                    Button btnCancel = confirmView.findViewById(R.id.btCancelConfirm);
                    btnCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            confirmDialog.dismiss();
                            confirmDialog = null;
                            Message msg = new Message();
                            msg.what = 507;
                            messageHandler.sendMessage(msg);
                        }
                    });
                    Button btnConfirm = confirmView.findViewById(R.id.btOkConfirm);
                    btnConfirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Dismisses the dialog and clears the field before the broadcast, so
                            // that the 203 handler never tries to dismiss it again.
                            confirmDialog.dismiss();
                            confirmDialog = null;
                            Intent intent = new Intent("bluetooth---service---baseAllautophix");
                            intent.putExtra("type", 1);
                            getActivity().sendBroadcast(intent);
                        }
                    });
                    obdManager.showCenterDialog(confirmDialog, true, confirmView, true);
                } else {
                    Message msg = new Message();
                    msg.what = 507;
                    messageHandler.sendMessage(msg);
                }
            } else if (!AppSettings.getShowSelectOrAddDialog(getActivity())) {
                showVehicleDialog();
            } else {
                Message msg = new Message();
                msg.what = 507;
                messageHandler.sendMessage(msg);
            }
        }
    }

    //根据待定的功能页面输入打开对应的界面
    private void openFunctionPage() {
        // Opens the activity for pendingFunctionType. The values are 0 dashboard, 1 monitors, 2
        // acceleration, 3 diagnostics, 4 trip, 7 battery, 8 transmission and 10 evap. Any other
        // value, including the initial -1, opens nothing, and the field is not reset afterwards.
        switch (pendingFunctionType) {
            case 0:
                //dashboard
                Intent dashboardIntent = new Intent(getActivity(), DashboardActivity.class);
                getActivity().startActivity(dashboardIntent);
                break;
            case 4:
                //trip
                Intent tripIntent = new Intent(getActivity(), TripActivity.class);
                getActivity().startActivity(tripIntent);
                break;
            case 3:
                //diagnostic
                Intent diagnosticIntent = new Intent(getActivity(), DiagnosticsActivity.class);
                getActivity().startActivity(diagnosticIntent);
                break;
            case 7:
                //battery
                Intent batteryIntent = new Intent(getActivity(), BatteryActivity.class);
                getActivity().startActivity(batteryIntent);
                break;
            case 1:
                //montiors
                Intent montiorsIntent = new Intent(getActivity(), MontiorsActivity.class);
                getActivity().startActivity(montiorsIntent);
                break;
            case 2:
                //acceleration
                Intent accelerationIntent = new Intent(getActivity(), AccelerateAndHorsePowerActivity.class);
                getActivity().startActivity(accelerationIntent);
                break;
            case 10:
                //evap
                Intent evapIntent = new Intent(getActivity(), EvapAvtivity.class);
                getActivity().startActivity(evapIntent);
                break;
            case 8:
                //transmission
                Intent transmissionIntent = new Intent(getActivity(), TransmissionActivity.class);
                getActivity().startActivity(transmissionIntent);
                break;
        }
    }

    //更新当前窗口的屏幕常亮标志
    private void updateScreenOn() {
        //已连接且开启了常亮设置时保持常亮，否则清除常亮标志
        if ((VehicleConnectionManager.getInstance().getBtConnectState() > 0) && AppSettings.getKeepScreenOn(getActivity())) {
            // Screen-on is kept whenever state is above 0, which includes a device that is linked
            // while the vehicle is not.
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    //当前窗口设置为屏幕常亮，并不改变“屏幕长亮标志”的值
    private void keepScreenOn() {
        // Used while the connecting popup is shown. updateScreenOn later returns to the state
        // given by the setting.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    //加载主界面item排列信息
    private void loadItemSort() {
        // Loads the saved tile order from record 1. Each integer becomes one OBDHome, and list
        // order is display order, so [3,0,1] shows tile 3 first. The record must exist.
        homeItems.clear();
        itemSortList = (ArrayList<Integer>) SaveTool.getOutInstance().getById(1L).getObdItemSort();
        for (int i = 0; i < itemSortList.size(); i++) {
            OBDHome homeItem = new OBDHome();
            homeItem.setPosition(itemSortList.get(i));
            homeItems.add(homeItem);
        }
        refreshGridLayout();
    }

    //刷新视图排列
    private void refreshGridLayout() {
        //根据屏幕方向决定列数
        gridColumns = VehicleConnectionManager.getInstance().computeOrientation(getActivity());
        // For this horizontal grid the span is the row count: 3 when computeOrientation returns 1,
        // and 2 otherwise. It is recomputed on configuration change, on broadcast 27 and after
        // each reload of the order.
        int spanCount = 2;
        if (gridColumns == 1) {
            spanCount = 3;
        }

        gridLayoutManager = new GridLayoutManager(getActivity(), spanCount);
        gridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
        // Clearing the old manager before setting the new one makes the RecyclerView drop its
        // previous layout. Setting the adapter again rebinds the items with the new grid mode.
        homeRecycler.setLayoutManager(null);
        homeRecycler.setLayoutManager(gridLayoutManager);
        homeAdapter.setGridMode(gridColumns);
        homeAdapter.setItems(homeItems);
        homeRecycler.setAdapter(homeAdapter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Runs after onViewCreated, so homeRecycler and homeAdapter exist. It loads the order,
        // enables long-press dragging, installs the page-snap touch listener and refreshes the
        // badge before it registers the receiver.
        super.onActivityCreated(savedInstanceState);
        loadItemSort();
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(dragCallback);
        itemTouchHelper.attachToRecyclerView(homeRecycler);
        homeRecycler.setOnTouchListener(this);
        updateUnreadBadge();
        // All events arrive on one action and are told apart by the "type" extra. Values that are
        // not listed here are ignored.
        obdReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int type = intent.getIntExtra("type", -1);
                switch (type) {
                    // 19 refreshes the unread badge, 3 reloads the tile order, and 27 rebuilds the
                    // grid.
                    case 19:
                        updateUnreadBadge();
                        break;
                    case 3:
                        loadItemSort();
                        break;
                    case 28:
                        // State 1 toasts that the device is linked. State 2 toasts the disconnect
                        // unless the firmware-update flag is set; in that case the flag is cleared
                        // and one toast is skipped. The 202 handler sends state 3, which has no
                        // case here.
                        int btConnectState = intent.getIntExtra("state", 0);
                        switch (btConnectState) {
                            case 1:
                                ToastUtil.showToastThrottled(getActivity(), getResources().getString(R.string.device_connect_tip), Toast.LENGTH_SHORT);
                                break;
                            case 2:
                                if (!(boolean) PrefsUtil.getPref(getActivity(), "firmupdataToastDisconnect", false)) {
                                    ToastUtil.showToastThrottled(getActivity(), getResources().getString(R.string.OBD_disconnectpass), Toast.LENGTH_SHORT);
                                } else {
                                    PrefsUtil.putPref(getActivity(), "firmupdataToastDisconnect", false);
                                }
                                break;
                        }
                        break;
                    case 27:
                        refreshGridLayout();
                        break;
                    case 24:
                        // Direction 0 means the user wants a page but nothing is linked:
                        // connectStep 3 makes the 507 path or the give-up path open that page
                        // after a vehicle link is attempted. Direction 1 disconnects and opens the
                        // page at once. Direction 2 shows the FAQ help.
                        switch (intent.getIntExtra("direction", -1)) {
                            case 0:
                                //如果连接未完成，需要连接完成后再跳转
                                connectStep = 3;
                                // rst carries the page code that openFunctionPage maps to an
                                // activity.
                                pendingFunctionType = intent.getIntExtra("rst", -1);
                                showConnectingDialog();
                                obdManager.dispatchCommand(Telmeno.OBD_CONNECT_VEHICEL);
                                break;
                            case 1:
                                //连接已经完成，直接断开后再跳转。
                                obdManager.dispatchCommand(Telmeno.DEVICE_DISCONNECT_DEVICE);
                                pendingFunctionType = intent.getIntExtra("rst", -1);
                                openFunctionPage();
                                break;
                            case 2:
                                //切换到帮助
                                showHelpWebDialog(3);
                                break;
                        }
                        break;
                    case 23:
                        // The blink is handled only while the fragment is resumed, so it stops by
                        // itself after onPause.
                        if (isResumed) {
                            // rst 1 shows the enabled icon and moves to 2, and rst 2 shows the
                            // disabled icon and moves to 1. Other values change nothing and are
                            // forwarded as they are.
                            int rst = intent.getIntExtra("rst", 1);
                            switch (rst) {
                                case 1:
                                    statusText.setTextColor(getActivity().getResources().getColor(R.color.textblue07));
                                    bluetoothIcon.setImageResource(R.drawable.ic_bluetooth_enable);
                                    rst = 2;
                                    break;
                                case 2:
                                    statusText.setTextColor(getActivity().getResources().getColor(R.color.textsuccess));
                                    bluetoothIcon.setImageResource(R.drawable.ic_bluetooth_disable);
                                    rst = 1;
                                    break;
                            }
                            //未连接时交替切换状态显示
                            if (obdManager.getBtConnectState() == 0) {
                                // Each legitimate tick arrives about 500 ms after the last one, so
                                // a second loop started within 499 ms is absorbed. Example: the
                                // loop forwards at t=500; a tick sent by the 203 handler that
                                // arrives at t=700 is dropped, because 200 is not more than 499.
                                if ((System.currentTimeMillis() - lastStateTime) > 499) {
                                    lastStateTime = System.currentTimeMillis();
                                    sendStateBroadcast(rst);
                                }
                            } else {
                                statusText.setTextColor(getActivity().getResources().getColor(R.color.textblue07));
                                bluetoothIcon.setImageResource(R.drawable.ic_bluetooth_enable);
                            }
                        }

                        break;
                }
            }
        };
        // The SDK 33 branch passes the non-exported flag, so only this app's broadcasts reach the
        // receiver there.
        IntentFilter serviceFilter = new IntentFilter();
        serviceFilter.addAction("bluetooth---service---baseAllautophix");
        if (Build.VERSION.SDK_INT >= 33) {
            getActivity().registerReceiver(obdReceiver, serviceFilter, RECEIVER_NOT_EXPORTED_FLAG);
        } else {
            getActivity().registerReceiver(obdReceiver, serviceFilter);
        }
        // Cleared after the first setup. The check in onResume then shows the settings red point
        // only if something sets this preference again.
        PrefsUtil.putPref(getActivity(), "homeObdSettingRedPointShow", false);

    }

    //拖动recyclerview item的回调函数
    private boolean isDragging = false;
    /**
     * Lets the user reorder tiles by long-press drag, and saves the new order when the drag ends.
     */
    private ItemTouchHelper.Callback dragCallback = new ItemTouchHelper.Callback() {
        //设置滑动类型
        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            // homeRecycler always has a GridLayoutManager here, so tiles can be dragged in all
            // four directions. Swipe flags are always 0, so tiles are never swiped away.
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                // Grid布局支持四个方向的拖动
                int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                int swipeFlags = 0;
                return makeMovementFlags(dragFlags, swipeFlags);
            } else {
                // 其他布局支持上下拖动
                int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                int swipeFlags = 0;
                return makeMovementFlags(dragFlags, swipeFlags);
            }
        }

        // Keeps the default, which starts a drag on long press.
        @Override
        public boolean isLongPressDragEnabled() {
            return super.isLongPressDragEnabled();
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return super.isItemViewSwipeEnabled();
        }

        //拖动过程中的回调函数
        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
            //获取拖动的Item和目标Item的位置
            int fromPosition = viewHolder.getAdapterPosition();
            // Positions are read from the adapter at this moment, because earlier onMove calls in
            // the same drag have already shifted items.
            int toPosition = target.getAdapterPosition();
            //依次交换数据源中的位置
            if (fromPosition < toPosition) {
                // Neighbouring swaps move one item and shift the ones between it and the target.
                // Moving from 1 to 4 swaps (1,2), (2,3) and (3,4), so the old item 1 ends at 4 and
                // items 2 to 4 move down by one.
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(homeItems, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(homeItems, i, i - 1);
                }
            }
            //更新RecyclerView中Item的位置
            homeAdapter.notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            if (direction != 0) {
                viewHolder.itemView.setBackgroundColor(Color.LTGRAY);
            }
            super.onSelectedChanged(viewHolder, direction);
        }

        //选中Item后的回调函数
        @Override
        public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
            // When a drag starts it raises isDragging, which switches onTouch to edge scrolling,
            // and gives a 70 ms vibration.
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                isDragging = true;
                Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(70);
            }
        }

        //clear拖动效果都由这里执行
        @Override
        public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            // Runs when the drag ends. It clears the highlight and the dragging flag, then
            // rebuilds itemSortList from the current tile positions and stores it in record 1, so
            // loadItemSort brings this order back. Example: dragging the first of [0,1,2,3] to
            // slot 2 saves [1,2,0,3].
            super.clearView(recyclerView, viewHolder);
            viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
            isDragging = false;
            //保存数据
            itemSortList.clear();
            for (int i = 0; i < homeItems.size(); i++) {
                itemSortList.add(homeItems.get(i).getPosition());
            }
            SaveL saveL = SaveTool.getOutInstance().getById(1L);
            saveL.setObdItemSort(itemSortList);
            SaveTool.getOutInstance().upDateById(saveL);
            homeAdapter.setItems(homeItems);
        }
    };

    /**
     * Index into deviceList of the device picked by hand. The 300 and 202 handlers read it.
     */
    private int selectedDeviceIndex = 0;
    /**
     * The 300 handler sets this to false just before it tests it, so that handler always takes the
     * update-check branch.
     */
    private boolean needUpdateCheck = false;
    /**
     * The 300 handler sets 3 when both comparisons return -1, 1 for the app comparison alone, and
     * 2 for the firmware comparison alone. Any nonzero value shows the red point. It is not reset
     * between links.
     */
    private int updateType = 0;
    private ArrayList<BeanSettingUpdate> updateSettings;
    private boolean hasUpdateSetting = false;
    //onResume次数计数，用于判断是否首次检查蓝牙
    private int connectAttemptCount = 0;
    /**
     * The permission request is made only on the first onResume.
     */
    private int devicePermissionCount = 0;
    /**
     * Counts vehicle-link retries after failed 300 replies, up to 3, so one connect is tried at
     * most four times. Only a device pick from the picker sets it back to 0.
     */
    private int retryCount = 0;
    private boolean userCancelled = false;
    private boolean giveUpConnect = false;

    //主界面翻页触摸事件
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Used both while dragging and on release. It returns false, so the RecyclerView still
        // receives every event.
        int scrollX = (int) motionEvent.getRawX();
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_MOVE:
                //设置跳到第一页还是最后一页
                if (isDragging && motionEvent.getRawX() > 800) {
                    homeRecycler.smoothScrollToPosition(homeAdapter.getItemCount() - 1);
                    setTabSelected(1);
                }
                // During a drag, a raw X above 800 px scrolls to the last tile and below 200 px
                // scrolls to the first, so a tile can be carried to the other page. Between the
                // two edges nothing scrolls.
                if (isDragging && motionEvent.getRawX() < 200) {
                    homeRecycler.smoothScrollToPosition(0);
                    setTabSelected(0);
                }
                break;

            case MotionEvent.ACTION_UP:
                //松手，设置跳到第一页还是最后一页
                if (!isDragging) {
                    // On release without a drag, the gap from the X recorded by the adapter picks
                    // the page. A positive gap, a move to the right, shows page 0. A zero or
                    // negative gap shows the last page.
                    if ((scrollX - homeAdapter.getTouchX()) > 0) {
                        homeRecycler.scrollToPosition(0);
                        setTabSelected(0);
                    } else {
                        homeRecycler.scrollToPosition(homeAdapter.getItemCount() - 1);
                        setTabSelected(1);
                    }
                }
                break;
        }
        return false;
    }

    //response接收区
    private Telmeno.OnTelmenoListener obdListener = new Telmeno.OnTelmenoListener() {

        // Handles SDK replies keyed by type while the fragment is resumed. Types that are not
        // listed fall through, and null is always returned.
        @Override
        public String onResponse(int type, String result) {
            switch (type) {
                //连接指令
                case 204:
                    // With manualConnectFlag 0 this reply is the startup check sent from onResume,
                    // so an automatic connect is tried. Otherwise it comes from the connect button
                    // and the device picker opens.
                    if (manualConnectFlag == 0) {
                        //先判断是否已连接，再根据情况连接
                        if (obdManager.getBtConnectState() < 2 && autoConnectAttempted == 0) {
                            // The flag is set before the remaining checks, so the automatic
                            // attempt is made at most once per fragment, even when it is skipped
                            // below.
                            autoConnectAttempted = 1;
                            // Automatic connect needs a saved device address and connect method 0.
                            // A pending language-change flag is used up once and skips the
                            // attempt. After that, the privacy agreement is required.
                            if (!SaveTool.getOutInstance().getById(1L).getComConnectMethodAddress().equals("") && AppSettings.getConnectMethod(getActivity()) == 0) {
                                if ((boolean) PrefsUtil.getPref(getActivity(), "settingLanguageNotAutoConnect", false)) {
                                    PrefsUtil.putPref(getActivity(), "settingLanguageNotAutoConnect", false);
                                } else if ((boolean) PrefsUtil.getPref(getActivity(), "privateAndLicenseIAgree", false)) {
                                    //1.显示连接设备的窗体
                                    showConnectingDialog();
                                    //2.自动连接上次连接成功的设备
                                    Device autoDevice = new Device();
                                    // A Device is built from the name and address of the last
                                    // successful link stored in record 1.
                                    autoDevice.setDeviceId(SaveTool.getOutInstance().getById(1L).getComConnectMethodAddress());
                                    autoDevice.setName(SaveTool.getOutInstance().getById(1L).getComConnectMethodName());
                                    obdManager.connectDevice(autoDevice);
                                }
                            }
                        }
                    } else {
                        // A manual connect clears the auto-connect preference and resets the flag,
                        // so the next check reply is treated as automatic again.
                        PrefsUtil.putPref(getActivity(), "isAutoConnectDevice", false);
                        manualConnectFlag = 0;
                        showDevicePicker(result);
                    }
                    break;
                //BT connect State
                case 202:
                    LogUtils.logDebug("obdfragment\u8fde\u63a5");
                    // The manager takes in the link state first. After that, state 0 means the
                    // link failed and any other value means the device is linked.
                    obdManager.handleResponse(type, result);
                    if (obdManager.getBtConnectState() == 0) {
                        int lastRequest = obdManager.getErrorCode();
                        if (connectingDialog != null) {
                            connectingAnimation.stop();
                            connectingDialog.dismiss();
                            updateScreenOn();
                            connectingDialog = null;
                        }
                        // The help dialog appears only for a connect the user started (connectStep
                        // 2 or 3), and then connectStep goes back to 1 so it appears once.
                        if (connectStep != 1 && connectTipDialog == null) {
                            connectStep = 1;
                            showHelpWebDialog(2);
                        }
                        // Feedback is sent only when the last error code is 204 and auto feedback
                        // is enabled. Any exception here is caught and ignored, for example an
                        // empty deviceList after an automatic connect.
                        try {
                            if (lastRequest == 204 && AppConfig.autoFeedback) {
                                LogUtils.logDebug("\u8fdb\u5165\u5230\u8fde\u63a5\u81ea\u52a8\u53cd\u9988");
                                FeedbackService.sendFeedback(getActivity(), deviceList.get(selectedDeviceIndex).getName());
                            }
                        } catch (Exception e) {
                        }
                        // Connect method 0 shows no failure toast. Otherwise error code 205 shows
                        // the Bluetooth-off text and every other code shows the general failure
                        // text.
                        if (AppSettings.getConnectMethod(getActivity()) != 0) {
                            if (lastRequest == 205) {
                                ToastUtil.showToastThrottled(getActivity(), getResources().getString(R.string.connect_failed_bt_off), Toast.LENGTH_SHORT);
                            } else {
                                ToastUtil.showToastThrottled(getActivity(), getResources().getString(R.string.connect_failed), Toast.LENGTH_SHORT);
                            }
                        }
                        break;
                    }
                    // On success the header shows the linked state, and an open connecting popup
                    // moves to the vehicle stage.
                    statusText.setText(getResources().getString(R.string.OBD_connected));
                    statusText.setTextColor(getResources().getColor(R.color.textblue07));
                    bluetoothIcon.setImageResource(R.drawable.ic_bluetooth_connected);
                    statusIcon.setImageResource(R.drawable.home_ic_link);
                    if (connectingDialog != null) {
                        connectingAnimation.stop();
                        connectingAnimIcon.setVisibility(View.GONE);
                        connectedIcon.setVisibility(View.VISIBLE);
                        connectingText.setText(getResources().getString(R.string.obd_linking_vehicle));
                        connectedAnimation.start();
                    }
                    // When keep-screen-on is set, broadcast type 28 with state 3 is sent. That
                    // state has no case in this fragment's receiver.
                    if (AppSettings.getKeepScreenOn(getActivity())) {
                        Intent intent = new Intent("bluetooth---service---baseAllautophix");
                        intent.putExtra("type", 28);
                        intent.putExtra("state", 3);
                        getActivity().sendBroadcast(intent);
                    }
                    break;
                // Clears both popups, shows the disconnected header, restarts the blink with rst
                // 1, returns the tiles to the light theme and toasts the disconnect.
                case 203:
                    if (connectingDialog != null) {
                        connectedAnimation.stop();
                        connectingDialog.dismiss();
                        updateScreenOn();
                        connectingDialog = null;
                    }
                    if (confirmDialog != null) {
                        confirmDialog.dismiss();
                        confirmDialog = null;
                    }
                    statusText.setText(getResources().getString(R.string.OBD_disconnected));
                    statusIcon.setImageResource(R.drawable.home_ic_unlink);
                    stateIcon.setImageResource(R.drawable.ic_state_link);
                    sendStateBroadcast(1);
                    homeAdapter.setDarkTheme(false);
                    ToastUtil.showToastThrottled(getActivity(), getResources().getString(R.string.OBD_disconnectpass), Toast.LENGTH_SHORT);
                    break;

                case 205:
                    // The manager turns this reply into a string key. "notSupportBt" and any
                    // unknown key do nothing.
                    String errorInfo = obdManager.handleResponse(type, result);
                    switch (errorInfo) {
                        //设备不支持蓝牙
                        case "notSupportBt":
                            break;
                        //蓝牙未开启
                        case "notOpenBt":
                            //请求打开蓝牙
                            if (connectAttemptCount != 1) {
                                // Asks the system to turn Bluetooth on with request code 1, which
                                // onActivityResult here does not handle.
                                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                getActivity().startActivityForResult(enableBtIntent, 1);
                            }
                            break;
                    }
                    break;
                // Closes the connecting popup and drops the device only if that popup was open,
                // and closes the report popup in either case.
                case 103:
                    if (connectingDialog != null) {
                        connectedAnimation.stop();
                        connectingDialog.dismiss();
                        updateScreenOn();
                        connectingDialog = null;
                        obdManager.dispatchCommand(Telmeno.DEVICE_DISCONNECT_DEVICE);
                    }
                    if (waitingDialog != null) {
                        waitingDialog.dismiss();
                        waitingDialog = null;
                    }
                    break;
                //车辆连接结果反馈
                case 300:
                    // Vehicle link result. State 2 is success. Any other state goes to the retry
                    // or give-up logic further down.
                    obdManager.handleResponse(type, result);
                    if (obdManager.getBtConnectState() == 2) {
                        // The device is stored as the next auto-connect target only when
                        // deviceList is not empty, which means it was chosen in the picker. An
                        // automatic link leaves record 1 as it was.
                        if (deviceList.size() != 0) {
                            SaveL saveL = SaveTool.getOutInstance().getById(1L);
                            saveL.setComConnectMethodName(deviceList.get(selectedDeviceIndex).getName())
                                    .setComConnectMethodAddress(deviceList.get(selectedDeviceIndex).getDeviceId());
                            SaveTool.getOutInstance().upDateById(saveL);
                        }
                        if (connectingDialog != null) {
                            connectedAnimation.stop();
                            connectingDialog.dismiss();
                            updateScreenOn();
                            connectingDialog = null;
                        }
                        needUpdateCheck = false;
                        if (!needUpdateCheck) {
                            if (hasUpdateSetting) {
                                // List element 1 is the stored firmware preference (default
                                // "5.0.0") and is compared with appVersion. Element 2 ("1.1.0") is
                                // compared with latestFirmVersion.
                                ArrayList<String> versionList = new ArrayList<String>();
                                versionList.add(VersionUtil.getVersionName(getActivity()));
                                versionList.add((String) PrefsUtil.getPref(getActivity(), "updatafirmbanben", "5.0.0"));
                                versionList.add("1.1.0");
                                versionList.add("1.1.0");
                                String appVersion = "" + updateSettings.get(1).getVersionName();
                                String firmVersion = "" + updateSettings.get(2).getVersionName();
                                String versionName = updateSettings.get(1).getVersionName();
                                String latestFirmVersion = "1.0.0";
                                // A missing or literal "null" app version becomes "1.0.0".
                                // latestFirmVersion stays "1.0.0" unless the firmware entry's name
                                // is something other than "null".
                                if (versionName == null) {
                                    appVersion = "1.0.0";
                                }
                                if (updateSettings.get(1).getVersionName().equals("null")) {
                                    appVersion = "1.0.0";
                                }
                                if (updateSettings.get(2).getVersionName() == null) {
                                    firmVersion = "1.0.0";
                                }
                                if (!updateSettings.get(2).getVersionName().equals("null")) {
                                    latestFirmVersion = firmVersion;
                                }
                                // A comparison returning -1 on both pairs sets type 3, on the
                                // first pair alone 1, and on the second pair alone 2. When neither
                                // returns -1, updateType keeps its earlier value.
                                if (VersionUtil.compareVersion(versionList.get(1), appVersion) == -1
                                        && VersionUtil.compareVersion(versionList.get(2), latestFirmVersion) == -1) {
                                    updateType = 3;
                                } else if (VersionUtil.compareVersion(versionList.get(1), appVersion) == -1) {
                                    updateType = 1;
                                } else if (VersionUtil.compareVersion(versionList.get(2), latestFirmVersion) == -1) {
                                    updateType = 2;
                                }
                                if (updateType != 0) {
                                    homeAdapter.setRedPointVisible(true);
                                }
                                checkVehicleState();
                            } else {
                                checkVehicleState();
                            }
                        } else {
                            homeAdapter.setRedPointVisible(true);
                            try {
                                String versionName = getActivity().getPackageManager()
                                        .getPackageInfo(getActivity().getPackageName(), 0).versionName;
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Runs after the success block. It retries only when the vehicle is still not
                    // linked.
                    if (obdManager.getBtConnectState() != 2) {
                        if (retryCount < 3) {
                            if (!userCancelled) {
                                retryCount++;
                                // Each retry posts message 502 after 1000 ms. The handler connects
                                // again only if the user has not cancelled and the fragment is
                                // still resumed.
                                messageHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Message msg = new Message();
                                        msg.what = 502;
                                        messageHandler.sendMessage(msg);
                                    }
                                }, 1000);
                            }
                        } else {
                            // Retries are used up. The popup closes, and a requested page still
                            // opens (step 3 becomes 2). A user-started connect (step 2) shows the
                            // FAQ once and goes back to 1.
                            if (!giveUpConnect && isResumed) {
                                giveUpConnect = true;
                            }
                            if (connectingDialog != null) {
                                connectedAnimation.stop();
                                connectingDialog.dismiss();
                                updateScreenOn();
                                connectingDialog = null;
                            }
                            if (connectStep != 1) {
                                if (connectStep == 3) {
                                    connectStep = 2;
                                    openFunctionPage();
                                } else if (connectTipDialog == null) {
                                    connectStep = 1;
                                    showHelpWebDialog(3);
                                }
                            }
                            // The failure toast needs the fragment to be resumed and connect
                            // method 1.
                            if (isResumed && AppSettings.getConnectMethod(getActivity()) != 0) {
                                ToastUtil.showToastThrottled(getActivity(), getActivity().getResources().getString(R.string.connect_vehicle_failed), Toast.LENGTH_SHORT);
                            }
                        }
                    }
                    // Checked again on the shared singleton, so the linked toast follows the
                    // update and vehicle checks.
                    if (VehicleConnectionManager.getInstance().getBtConnectState() == 2) {
                        ToastUtil.showToastThrottled(getActivity(), getResources().getString(R.string.vehicle_connected), Toast.LENGTH_SHORT);
                    }
                    break;

                //通知服务刷新
                case 309:
                    // The reply is handed to the manager first, and then broadcast type 26 is
                    // sent.
                    obdManager.handleResponse(type, result);
                    Intent pairedIntent = new Intent("bluetooth---service---baseAllautophix");
                    pairedIntent.putExtra("type", 26);
                    getActivity().sendBroadcast(pairedIntent);
                    break;
                // First report step. The progress values 120, 240 and 360 are paired with the
                // labels 33%, 66% and 100%.
                case 311:
                    if (waitingDialog != null) {
                        obdManager.handleResponse(type, result);
                        waitingBar.setProgress(120);
                        percentText.setText("33%");
                        CommonBean.SinceDTCsClearedBean beanSince = obdManager.getDtcBean().getSinceDTCsCleared();
                        sinceDtcList = (ArrayList<CommonBean.SinceDTCsData>) beanSince.getData();
                        thisCycleDtcList = (ArrayList<CommonBean.SinceDTCsData>) obdManager.getDtcBean().getThisDrivingCycle().getData();
                        // Counts entries with status 3 across both DTC lists. The total, together
                        // with the cleared-bean count, picks the warning or pass icon when the
                        // bean status is 0. Any other bean status shows the failure icon.
                        int dtcTotal = 0;
                        for (int i = 0; i < sinceDtcList.size(); i++) {
                            if (sinceDtcList.get(i).getStatus() == 3) {
                                dtcTotal++;
                            }
                        }
                        for (int i = 0; i < thisCycleDtcList.size(); i++) {
                            if (thisCycleDtcList.get(i).getStatus() == 3) {
                                dtcTotal++;
                            }
                        }
                        dtcCountText.setText("" + dtcTotal);
                        if (obdManager.getDtcBean().getStatus() == 0) {
                            if ((dtcTotal > 0 || beanSince.getDtcCount() > 0)) {
                                dtcStatusIcon.setImageResource(R.drawable.ic_icon_gantan);
                            } else {
                                dtcStatusIcon.setImageResource(R.drawable.ic_icon_dagou);
                            }
                        } else {
                            dtcStatusIcon.setImageResource(R.drawable.ic_icon_shibai);
                        }
                        pendingStatusIcon.setImageResource(R.drawable.ic_icon_loading);
                        dtcStatusIcon.clearAnimation();
                        pendingStatusIcon.startAnimation(rotateAnimation);
                        // pidLayout opens the DTC view. It stays disabled until the 310 step, so
                        // this handler only takes effect once the report is finished.
                        pidLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // When both lists are empty a tip is shown instead. Its "2" falls
                                // to the DTC branch of showTipDialog.
                                if (sinceDtcList.size() == 0 && thisCycleDtcList.size() == 0) {
                                    showTipDialog(getResources().getString(R.string.report_status_tip), "2");
                                } else {
                                    dtcDialog = new HelpChartDialog(getActivity(), true);
                                    if (AppSettings.getStatebarShow(getActivity())) {
                                        dtcDialog = new HelpChartDialog(getActivity());
                                    }
                                    View dtcView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_dtc, null);
                                    ImageView imgClose = dtcView.findViewById(R.id.imgCloseDtc);
                                    imgClose.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dtcDialog.dismiss();
                                        }
                                    });
                                    RelativeLayout rlayoutStatus = dtcView.findViewById(R.id.rlayout_status);
                                    ImageView imgIcon = dtcView.findViewById(R.id.imgIcon);
                                    ImageView imgDtc = dtcView.findViewById(R.id.imgDTC);
                                    ImageView mcDTC = dtcView.findViewById(R.id.mcDTC);
                                    TextView txtValue = dtcView.findViewById(R.id.txtValue);
                                    TextView txtMil = dtcView.findViewById(R.id.txtMil);
                                    ImageView imgBar = dtcView.findViewById(R.id.imgBar);
                                    LinearLayout llayoutTitle = dtcView.findViewById(R.id.llayout_title);
                                    TextView txtTitle = dtcView.findViewById(R.id.txtThisCycle);
                                    ListViewLinearLayout mListView = dtcView.findViewById(R.id.lstdtc);
                                    DtcStatusAdapter dtcAdapter = new DtcStatusAdapter(getActivity());
                                    // The status block appears only when sinceDtcList has entries.
                                    // A zero or negative DTC count with no status-3 entry uses the
                                    // pass icon and colour; anything else uses the error icon and
                                    // colour.
                                    if (sinceDtcList.size() != 0) {
                                        rlayoutStatus.setVisibility(View.VISIBLE);
                                        boolean haveActive = false;
                                        for (int i = 0; i < sinceDtcList.size(); i++) {
                                            if (sinceDtcList.get(i).getStatus() == 3) {
                                                haveActive = true;
                                            }
                                        }
                                        for (int i = 0; i < thisCycleDtcList.size(); i++) {
                                            if (thisCycleDtcList.get(i).getStatus() == 3) {
                                                haveActive = true;
                                            }
                                        }
                                        //故障灯状态
                                        if (beanSince.getMilStatus() == 1) {
                                            txtMil.setText(beanSince.getMilName() + ":" + getResources().getString(R.string.obd_mil_yes));
                                        } else {
                                            txtMil.setText(beanSince.getMilName() + ":" + getResources().getString(R.string.obd_mil_no));
                                        }
                                        LogUtils.logDebug("beanSince.getMilName()\uff1a" + beanSince.getMilName());
                                        if ((beanSince.getDtcCount() <= 0) && !haveActive) {
                                            imgIcon.setImageResource(R.drawable.ic_dtc_pass);
                                            mcDTC.setVisibility(View.GONE);
                                            imgDtc.setVisibility(View.GONE);
                                            imgBar.setBackgroundColor(Color.parseColor("#7DF3F1"));
                                            txtValue.setTextColor(Color.parseColor("#7DF3F1"));
                                            txtMil.setTextColor(Color.parseColor("#7DF3F1"));
                                            txtValue.setText(beanSince.getDtcName() + ":" + beanSince.getDtcCount());
                                        } else {
                                            imgIcon.setImageResource(R.drawable.ic_dtc_error);
                                            mcDTC.setVisibility(View.GONE);
                                            imgDtc.setVisibility(View.GONE);
                                            imgBar.setBackgroundColor(Color.parseColor("#FF5D71"));
                                            txtValue.setTextColor(Color.parseColor("#FF5D71"));
                                            txtMil.setTextColor(Color.parseColor("#FF5D71"));
                                            txtValue.setText(beanSince.getDtcName() + ":" + beanSince.getDtcCount());
                                        }
                                    } else {
                                        rlayoutStatus.setVisibility(View.GONE);
                                    }
                                    if (thisCycleDtcList.size() == 0) {
                                        txtTitle.setVisibility(View.GONE);
                                    }
                                    dtcAdapter.setDtcs(sinceDtcList, thisCycleDtcList);
                                    mListView.setAdapter(dtcAdapter);
                                    obdManager.showDialog(dtcDialog, true, dtcView, false);
                                }
                            }
                        });
                        // Asks for the trouble codes. The reply comes back as 302 and moves the
                        // report on.
                        obdManager.dispatchCommand(Telmeno.OBD_READ_ALL_TROUBLE_CODE);
                    }
                    break;
                // Second step. Code groups 0, 1 and 2 become the stored, pending and permanent
                // lists, tagged 1, 2 and 3.
                case 302:
                    if (waitingDialog != null) {
                        obdManager.handleResponse(type, result);
                        waitingBar.setProgress(240);
                        percentText.setText("66%");
                        storedCodeItems = new ArrayList<SelectItem>();
                        pendingCodeItems = new ArrayList<SelectItem>();
                        permanentCodeItems = new ArrayList<SelectItem>();
                        // Assumes the code bean always has at least three groups.
                        for (int i = 0; i < obdManager.getTroubleCodeBean().getCodes().get(0).size(); i++) {
                            SelectItem item = new SelectItem();
                            item.setTitle(obdManager.getTroubleCodeBean().getCodes().get(0).get(i).getCode()).setShow(obdManager.getTroubleCodeBean().getCodes().get(0).get(i).getDefine()).setItem(1);
                            storedCodeItems.add(item);
                        }
                        for (int i = 0; i < obdManager.getTroubleCodeBean().getCodes().get(1).size(); i++) {
                            SelectItem item = new SelectItem();
                            item.setTitle(obdManager.getTroubleCodeBean().getCodes().get(1).get(i).getCode()).setShow(obdManager.getTroubleCodeBean().getCodes().get(1).get(i).getDefine()).setItem(2);
                            pendingCodeItems.add(item);
                        }
                        for (int i = 0; i < obdManager.getTroubleCodeBean().getCodes().get(2).size(); i++) {
                            SelectItem item = new SelectItem();
                            item.setTitle(obdManager.getTroubleCodeBean().getCodes().get(2).get(i).getCode()).setShow(obdManager.getTroubleCodeBean().getCodes().get(2).get(i).getDefine()).setItem(3);
                            permanentCodeItems.add(item);
                        }
                        // The sum of the three lists sets the count text, and a nonzero sum shows
                        // the warning icon.
                        codeCountText.setText("" + (storedCodeItems.size() + pendingCodeItems.size() + permanentCodeItems.size()));
                        int codeTotal = storedCodeItems.size() + pendingCodeItems.size() + permanentCodeItems.size();
                        if (codeTotal > 0) {
                            pendingStatusIcon.setImageResource(R.drawable.ic_icon_gantan);
                        } else {
                            pendingStatusIcon.setImageResource(R.drawable.ic_icon_dagou);
                        }
                        freezeStatusIcon.setImageResource(R.drawable.ic_icon_loading);
                        pendingStatusIcon.clearAnimation();
                        freezeStatusIcon.startAnimation(rotateAnimation);
                        // With all three lists empty a tip is shown. Otherwise each empty list
                        // shows its own empty-state text.
                        codeLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (storedCodeItems.size() == 0 && pendingCodeItems.size() == 0 && permanentCodeItems.size() == 0) {
                                    showTipDialog(getResources().getString(R.string.default_code_tip), "0");
                                } else {
                                    codeDialog = new HelpChartDialog(getActivity(), true);
                                    if (AppSettings.getStatebarShow(getActivity())) {
                                        codeDialog = new HelpChartDialog(getActivity());
                                    }
                                    View codeView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_code_type, null);
                                    ImageView imgClose = codeView.findViewById(R.id.imgCloseCode);
                                    TextView txtCount = codeView.findViewById(R.id.txtTotal);
                                    TextView txtStored = codeView.findViewById(R.id.txtStored);
                                    RelativeLayout rlbtStored = codeView.findViewById(R.id.rlayout_stored);
                                    RelativeLayout rlbtPending = codeView.findViewById(R.id.rlayout_pending);
                                    RelativeLayout rlbtPermanent = codeView.findViewById(R.id.rlayout_permanent);
                                    ListViewLinearLayout mListStored = codeView.findViewById(R.id.lstStored);
                                    ListViewLinearLayout mListPending = codeView.findViewById(R.id.lstPending);
                                    ListViewLinearLayout mListPermanent = codeView.findViewById(R.id.lstPermanent);
                                    txtCount.setText("" + (storedCodeItems.size() + pendingCodeItems.size() + permanentCodeItems.size()));
                                    txtStored.setText("" + storedCodeItems.size());
                                    imgClose.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            codeDialog.dismiss();
                                        }
                                    });
                                    if (storedCodeItems.size() == 0) {
                                        TextView txtStoredNull = codeView.findViewById(R.id.txtStoredNull);
                                        txtStoredNull.setVisibility(View.VISIBLE);
                                    }
                                    if (pendingCodeItems.size() == 0) {
                                        TextView txtPendingNull = codeView.findViewById(R.id.txtPendingNull);
                                        txtPendingNull.setVisibility(View.VISIBLE);
                                    }
                                    if (permanentCodeItems.size() == 0) {
                                        TextView txtPermanentNull = codeView.findViewById(R.id.txtPermanentNull);
                                        txtPermanentNull.setVisibility(View.VISIBLE);
                                    }
                                    SelectTypeAdapter mAdapterStored = new SelectTypeAdapter(getActivity());
                                    SelectTypeAdapter mAdapterPending = new SelectTypeAdapter(getActivity());
                                    SelectTypeAdapter mAdapterPermanent = new SelectTypeAdapter(getActivity());
                                    mAdapterStored.setItems(storedCodeItems);
                                    mAdapterPending.setItems(pendingCodeItems);
                                    mAdapterPermanent.setItems(permanentCodeItems);
                                    mListStored.setAdapter(mAdapterStored);
                                    mListPending.setAdapter(mAdapterPending);
                                    mListPermanent.setAdapter(mAdapterPermanent);
                                    // Every list opens the code detail with state 2 and the code
                                    // title from its own list at the tapped position.
                                    mListStored.setOnItemClickListener(new ListViewLinearLayout.LinearItemClickListener() {
                                        @Override
                                        public void onItemClick(ViewGroup parent, View view, int position, Object object) {
                                            Intent detailIntent = new Intent(getActivity(), DTCActivity.class);
                                            detailIntent.putExtra("state", 2);
                                            detailIntent.putExtra("codecode", storedCodeItems.get(position).getTitle());
                                            startActivity(detailIntent);
                                        }
                                    });
                                    mListPending.setOnItemClickListener(new ListViewLinearLayout.LinearItemClickListener() {
                                        @Override
                                        public void onItemClick(ViewGroup parent, View view, int position, Object object) {
                                            Intent detailIntent = new Intent(getActivity(), DTCActivity.class);
                                            detailIntent.putExtra("state", 2);
                                            detailIntent.putExtra("codecode", pendingCodeItems.get(position).getTitle());
                                            startActivity(detailIntent);
                                        }
                                    });
                                    mListPermanent.setOnItemClickListener(new ListViewLinearLayout.LinearItemClickListener() {
                                        @Override
                                        public void onItemClick(ViewGroup parent, View view, int position, Object object) {
                                            Intent detailIntent = new Intent(getActivity(), DTCActivity.class);
                                            detailIntent.putExtra("state", 2);
                                            detailIntent.putExtra("codecode", permanentCodeItems.get(position).getTitle());
                                            startActivity(detailIntent);
                                        }
                                    });
                                    obdManager.showDialog(codeDialog, true, codeView, false);
                                }
                            }
                        });
                        // Asks for the freeze frame, whose reply, 310, ends the report.
                        obdManager.dispatchCommand(Telmeno.OBD_READ_FREEZE_FRAME);
                    }
                    break;
                // Final step. It fills the bar, changes the tip and the button text, and stops the
                // elapsed-time timer.
                case 310:
                    if (waitingDialog != null) {
                        obdManager.handleResponse(type, result);
                        waitingBar.setProgress(360);
                        percentText.setText("100%");
                        waitingTipText.setText(getResources().getString(R.string.obd_model_page48));
                        // Tapping the three tiles only works from here on, after every step has
                        // finished.
                        pidLayout.setEnabled(true);
                        codeLayout.setEnabled(true);
                        functionLayout.setEnabled(true);
                        cancelButton.setText(getResources().getString(R.string.obd_model_page45));
                        waitTimer.cancel();
                        waitTimer.purge();
                        pidItems = new ArrayList<SelectItem>();
                        // Each PID becomes a name and value row. Any PID at all shows the warning
                        // icon, and none shows the pass icon.
                        for (int i = 0; i < obdManager.getCommonBean().getPids().size(); i++) {
                            SelectItem item = new SelectItem();
                            item.setTitle(obdManager.getCommonBean().getPids().get(i).getName()).setShow(obdManager.getCommonBean().getPids().get(i).getValue());
                            pidItems.add(item);
                        }
                        pidCountText.setText("" + pidItems.size());
                        if (pidItems.size() > 0) {
                            freezeStatusIcon.setImageResource(R.drawable.ic_icon_gantan);
                        } else {
                            freezeStatusIcon.setImageResource(R.drawable.ic_icon_dagou);
                        }
                        freezeStatusIcon.clearAnimation();
                        // With no PIDs a tip with type "1" is shown. Otherwise the PID list opens.
                        functionLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (pidItems.size() == 0) {
                                    showTipDialog(getResources().getString(R.string.report_note), "1");
                                } else {
                                    pidDialog = new HelpChartDialog(getActivity(), true);
                                    if (AppSettings.getStatebarShow(getActivity())) {
                                        pidDialog = new HelpChartDialog(getActivity());
                                    }
                                    View pidView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_pid, null);
                                    ImageView imgClosePid = pidView.findViewById(R.id.imgClosePid);
                                    ListView mListPid = pidView.findViewById(R.id.lstPid);
                                    PidValueAdapter adapterPid = new PidValueAdapter(getActivity());
                                    adapterPid.setItems(pidItems);
                                    mListPid.setAdapter(adapterPid);
                                    imgClosePid.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            pidDialog.dismiss();
                                        }
                                    });
                                    obdManager.showDialog(pidDialog, true, pidView, false);
                                }
                            }
                        });
                    }
                    break;
            }
            return null;
        }
    };

    //配置变化后刷新视图排列
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Rebuilds the grid so the span follows the new orientation.
        super.onConfigurationChanged(newConfig);
        refreshGridLayout();
    }

    /**
     * -1 means no make is chosen yet. Otherwise it is an index into makeItems in the vehicle
     * dialog.
     */
    int selectedVehicleIndex = 0;

    /**
     * Adds the manager's make list to the given list without clearing it first.
     */
    private void populateItems(ArrayList<SelectItem> makeItems) {
        makeItems.addAll(VehicleConnectionManager.getInstance().getMakeItems(getActivity()));
    }

    //显示连接设备的窗体
    public void showDevicePicker(String result) {
        // Shows the device picker from the check reply. The new deviceList replaces the old one,
        // so selectedDeviceIndex refers to this list from now on.
        PopupDialog deviceListDialog = new PopupDialog(getActivity());
        View connectView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_device, null);
        ListViewNoDividingline mListView = connectView.findViewById(R.id.lstDevice);
        DeviceTypeAdapter mAdapterBase = new DeviceTypeAdapter(getActivity(), 1);
        // An empty result list switches the header text to "not found" and "turn on Bluetooth".
        deviceList = obdManager.parseDeviceList(result);
        mAdapterBase.setItems(deviceList);
        mListView.setAdapter(mAdapterBase);
        if (deviceList.size() == 0) {
            TextView txtTip = connectView.findViewById(R.id.txtCenter);
            TextView txt = connectView.findViewById(R.id.txtState);
            txtTip.setText(getResources().getString(R.string.obd_donotfind));
            txt.setText(getResources().getString(R.string.turn_on_bt));
        }
        mListView.setOnItemClickListener(new ListViewNoDividingline.NoDividingItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, int position, Object object) {
                // Acts only while the preference "bluestatechanged" is true, its default. The
                // dialog closes either way.
                if ((boolean) PrefsUtil.getPref(getActivity(), "bluestatechanged", true)) {
                    PrefsUtil.putPref(getActivity(), "isAutoConnectDevice", true);
                    userCancelled = false;
                    giveUpConnect = false;
                    retryCount = 0;
                    selectedDeviceIndex = position;
                    obdManager.connectDevice(deviceList.get(position));
                    // Resets cancellation and the retry count, connects the tapped device, and
                    // sets connectStep to 2 so that a failure shows help once.
                    connectStep = 2;
                    showConnectingDialog();
                    selectedDeviceName = deviceList.get(position).getName();
                    selectedDeviceId = deviceList.get(position).getDeviceId();
                }
                deviceListDialog.dismiss();
            }
        });
        Button opeBT = connectView.findViewById(R.id.bt_open);
        opeBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deviceListDialog.dismiss();
                // Opens the system Bluetooth settings with request code 1, after the picker is
                // dismissed.
                final Intent enableBtIntent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
                getActivity().startActivityForResult(enableBtIntent, 1);
            }
        });
        RelativeLayout rlayoutUnit = connectView.findViewById(R.id.rlayout_device_units);
        ImageView imgUnit = connectView.findViewById(R.id.imgDeviceUnit);
        // The image shows connect method 0, the automatic path of the 204 handler, as off, and the
        // toggle flips the method between 0 and 1.
        if (AppSettings.getConnectMethod(getActivity()) == 0) {
            imgUnit.setImageResource(R.drawable.unit_off);
        } else imgUnit.setImageResource(R.drawable.unit_on);

        rlayoutUnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppSettings.getConnectMethod(getActivity()) == 0) {
                    imgUnit.setImageResource(R.drawable.unit_on);
                    AppSettings.setConnectMethod(getActivity(), 1);
                } else {
                    imgUnit.setImageResource(R.drawable.unit_off);
                    AppSettings.setConnectMethod(getActivity(), 0);
                }
            }
        });
        RelativeLayout rlayoutHelp = connectView.findViewById(R.id.rlayout_device_help);
        rlayoutHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Help opens the connection steps when no device was found and the FAQ otherwise.
                if (deviceList.size() == 0) {
                    showHelpWebDialog(1);
                } else {
                    showHelpWebDialog(2);
                }
                deviceListDialog.dismiss();
            }
        });

        //显示弹窗
        gridColumns = VehicleConnectionManager.getInstance().computeOrientation(getActivity());
        // The picker is pinned to the top left at full width, below the header. Its Y offset is
        // 6.8% of the screen height when gridColumns is 1 and 10.2% otherwise; on a 1920 px screen
        // that is 130 px or 195 px.
        Window window = deviceListDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // 设置弹窗的布局参数
        window.setGravity(Gravity.TOP | Gravity.LEFT); // 设置弹窗在父视图左上角显示
        window.getDecorView().setPadding(0, 0, 0, 0); // 设置弹窗的边距为0
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT; // 设置弹窗的宽度为匹配父视图

        layoutParams.x = 0; // 设置弹窗的X坐标为父视图边缘
        if (gridColumns == 1) {
            layoutParams.y = (int) (ScreenUtil.getScreenHeight(getActivity()) * 0.068);
        } else {
            layoutParams.y = (int) (ScreenUtil.getScreenHeight(getActivity()) * 0.102);
        }
        window.setAttributes(layoutParams);
        deviceListDialog.setContentView(connectView);
        deviceListDialog.setCanceledOnTouchOutside(true);
        deviceListDialog.show();
    }

    /**
     * Undoes the registration made in onActivityCreated, stops the elapsed-time timer and drops
     * pending tick messages.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(obdReceiver);
        waitTimer.cancel();
        waitTimer.purge();
        messageHandler.removeMessages(500);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the flag stops the status blink and the retry chain. The SDK listener is
        // removed, so replies that arrive while paused are not seen here.
        isResumed = false;
        obdManager.getSdk().removeOnTelmenoListener(obdListener);
    }

    /**
     * Created without a Looper argument, so it runs on the thread that built the fragment, the
     * main thread. The timer thread uses it to reach the UI.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                // 507 follows a vehicle link. connectStep 3 opens the requested page. Otherwise
                // the start-page setting picks the report (0, only when auto detection is on), the
                // dashboard (1) or the trip screen (2).
                case 507:
                    if (connectStep == 3) {
                        connectStep = 2;
                        openFunctionPage();
                    } else {

                        switch (AppSettings.getStartPageSetting(getActivity())) {
                            case 0:
                                if (AppSettings.getAutoDetectionMain(getActivity())) {
                                    waitingDialog = new PopupDialog(getActivity());
                                    View waitingView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_waiting, null);
                                    waitingBar = waitingView.findViewById(R.id.pbWaiting);
                                    waitingBar.setProgress(0);
                                    waitingBar.setBackColor("#2a2a2a");
                                    percentText = waitingView.findViewById(R.id.txtPercent);
                                    elapsedTimeText = waitingView.findViewById(R.id.txtTimes);
                                    waitingTipText = waitingView.findViewById(R.id.txtWaitTip);
                                    waitingTipText.setText(getResources().getString(R.string.obd_model_page44));
                                    dtcStatusIcon = waitingView.findViewById(R.id.imgDtc);
                                    pendingStatusIcon = waitingView.findViewById(R.id.imgPending);
                                    freezeStatusIcon = waitingView.findViewById(R.id.imgFreeze);
                                    dtcCountText = waitingView.findViewById(R.id.txtDtc);
                                    codeCountText = waitingView.findViewById(R.id.txtPending);
                                    pidCountText = waitingView.findViewById(R.id.txtFreeze);
                                    pidLayout = waitingView.findViewById(R.id.rlayout_pid);
                                    codeLayout = waitingView.findViewById(R.id.rlayout_code);
                                    functionLayout = waitingView.findViewById(R.id.rlayout_function);
                                    // The three tiles stay disabled until the 310 step enables
                                    // them.
                                    pidLayout.setEnabled(false);
                                    codeLayout.setEnabled(false);
                                    functionLayout.setEnabled(false);
                                    // Start time for the elapsed-time text updated by message 500.
                                    connectStartTime = System.currentTimeMillis();
                                    dtcStatusIcon.setImageResource(R.drawable.ic_icon_loading);
                                    pendingStatusIcon.setImageResource(R.drawable.ic_status_dis);
                                    freezeStatusIcon.setImageResource(R.drawable.ic_status_dis);
                                    rotateAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_10);
                                    dtcStatusIcon.startAnimation(rotateAnimation);
                                    cancelButton = waitingView.findViewById(R.id.btCancelWaiting);
                                    cancelButton.setText(getResources().getString(R.string.technical_data_close));
                                    // Cancel sends the SDK cancel command and stops the timer. It
                                    // does not close the popup.
                                    cancelButton.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            obdManager.dispatchCommand(Telmeno.GLOBAL_CANCEL_SENDING);
                                            waitTimer.cancel();
                                            waitTimer.purge();
                                        }
                                    });
                                    LinearLayout closeLayout = waitingView.findViewById(R.id.llayout_close);
                                    ImageView imgCheck = waitingView.findViewById(R.id.imgReportCheck);
                                    // Flips the auto-detection setting, which decides whether the
                                    // next link shows this report.
                                    closeLayout.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (AppSettings.getAutoDetectionMain(getActivity())) {
                                                imgCheck.setImageResource(R.drawable.unit_off);
                                                AppSettings.setAutoDetectionMain(getActivity(), false);
                                            } else {
                                                imgCheck.setImageResource(R.drawable.unit_on);
                                                AppSettings.setAutoDetectionMain(getActivity(), true);
                                            }
                                        }
                                    });

                                    // A new Timer each time, because the previous one may have
                                    // been cancelled. It ticks every 1000 ms after a first delay
                                    // of 1000 ms.
                                    waitTimer = new Timer();
                                    waitTimer.schedule(new TimerTask() {
                                        @Override
                                        public void run() {
                                            Message msg = new Message();
                                            msg.what = 500;
                                            messageHandler.sendMessage(msg);
                                        }
                                    }, 1000, 1000);
                                    // Shows the popup and then starts step one. Its reply comes
                                    // back as 311.
                                    obdManager.showDialog(waitingDialog, false, waitingView, false);
                                    obdManager.dispatchCommand(Telmeno.OBD_READ_IM_READINESS_ALL);
                                }
                                break;
                            case 1:
                                Intent dashboardIntent = new Intent(getActivity(), DashboardActivity.class);
                                getActivity().startActivity(dashboardIntent);
                                break;
                            case 2:
                                Intent tripIntent = new Intent(getActivity(), TripActivity.class);
                                getActivity().startActivity(tripIntent);
                                break;
                        }
                    }
                    break;
                // Elapsed time since connectStartTime, shown only once the report popup has bound
                // its text view.
                case 500:
                    if (elapsedTimeText != null) {
                        elapsedTimeText.setText(getResources().getString(R.string.obd_model_page49) + DateUtil.formatDuration(System.currentTimeMillis() - connectStartTime));
                    }
                    break;
                // Retry tick posted by the 300 handler. It sends the vehicle connect again only
                // when the user has not cancelled and the fragment is resumed.
                case 502:
                    if (!userCancelled && isResumed) {
                        obdManager.dispatchCommand(Telmeno.OBD_CONNECT_VEHICEL);
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Starts the system installer for the given package file and then kills this app's process.
     * Any exception is logged and the process keeps running.
     */
    private void installApk(File sourceFile) {
        try {
            Intent installIntent = new Intent(Intent.ACTION_VIEW);
            installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri apkUri = FileProvider.getUriForFile(getActivity(), "com.pelleto.dato.provider", sourceFile);
            // From Android N on, the file is shared through the FileProvider content URI with read
            // permission. Older versions get a plain file URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                installIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                installIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            } else {
                installIntent.setDataAndType(Uri.fromFile(sourceFile), "application/vnd.android.package-archive");
            }
            startActivity(installIntent);
            android.os.Process.killProcess(android.os.Process.myPid());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the unread help-message count in the badge, or hides it when the count is 0. It runs
     * at setup and on broadcast 19.
     */
    private void updateUnreadBadge() {
        int unread = HelpMessageTool.getOutInstance().querryUnReadNum();
        if (unread != 0) {
            unreadLayout.setVisibility(View.VISIBLE);
            unreadCountText.setText("" + unread);
        } else {
            unreadLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        // Registered before the check is dispatched below, so the 204 reply reaches this listener.
        obdManager.getSdk().setOnTelmenoListener(obdListener);
        // Only the first resume runs the ready check, and only when Bluetooth setup is not done.
        // Its 204 reply then takes the automatic path. The counter goes up on every resume.
        if (!AppConfig.btSetupDone && connectAttemptCount == 0) {
            connectAttemptCount++;
            obdManager.dispatchCommand(Telmeno.DEVICE_CHECK_IF_READY);
            BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
            if (btAdapter != null) {
                if (!btAdapter.isEnabled()) {
                    ToastUtil.showToastThrottled(getActivity(), getActivity().getResources().getString(R.string.bt_not_open), Toast.LENGTH_SHORT);
                }
            }
        } else {
            connectAttemptCount++;
        }
        // The Bluetooth permission request is made once and only after the privacy agreement is
        // accepted. Any exception is ignored.
        if (devicePermissionCount == 0) {
            devicePermissionCount++;
            try {
                if ((boolean) PrefsUtil.getPref(getActivity(), "privateAndLicenseIAgree", false)) {
                    obdManager.requestBluetoothPermissions(getActivity());
                }
            } catch (Exception e) {

            }
        }
        // State 1 or more shows the linked header. State 2 also sets the dark tiles and the
        // vehicle icon. State 0 shows the disconnected header and starts the status blink.
        if (obdManager.getBtConnectState() >= 1) {
            if (obdManager.getBtConnectState() == 2) {
                homeAdapter.setDarkTheme(true);
                stateIcon.setImageResource(R.drawable.ic_state_vehicle);
            } else {
                homeAdapter.setDarkTheme(false);
                stateIcon.setImageResource(R.drawable.ic_state_link);
            }
            statusText.setText(getResources().getString(R.string.OBD_connected));
            statusIcon.setImageResource(R.drawable.home_ic_link);
            statusText.setTextColor(getResources().getColor(R.color.textblue07));
            bluetoothIcon.setImageResource(R.drawable.ic_bluetooth_connected);
        } else {
            statusText.setText(getResources().getString(R.string.OBD_disconnected));
            statusIcon.setImageResource(R.drawable.home_ic_unlink);
            stateIcon.setImageResource(R.drawable.ic_state_link);
            sendStateBroadcast(1);
            homeAdapter.setDarkTheme(false);
        }

        //显示设置红点
        if ((Boolean) PrefsUtil.getPref(getActivity(), "homeObdSettingRedPointShow", false)) {
            // The red point is only switched on here, never off.
            homeAdapter.setRedPointVisible(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // When linked, the button asks whether to disconnect. Otherwise, if setup is not done,
            // it marks a manual connect and sets the counter to 3 so a Bluetooth-off reply
            // prompts. The check's 204 reply then opens the picker.
            case R.id.btConnect:
                if (obdManager.getBtConnectState() >= 1) {
                    showDisconnectConfirm();
                } else if (!AppConfig.btSetupDone) {
                    manualConnectFlag = 1;
                    connectAttemptCount = 3;
                    obdManager.dispatchCommand(Telmeno.DEVICE_CHECK_IF_READY);
                }
                break;
            case R.id.imghelp:
                Intent helpIntent = new Intent(getActivity(), HelpActivity.class);
                startActivity(helpIntent);
                break;
            case R.id.imgExit:
                // Two taps within 2000 ms restart the app. A tap at t=0 shows the toast, at t=1500
                // restarts, and at t=2500 would only show the toast again.
                if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                    ToastUtil.showToastThrottled(getActivity(), getResources().getString(R.string.back_tip), Toast.LENGTH_SHORT);
                    lastBackPressTime = System.currentTimeMillis();
                } else {
                    obdManager.restartApp();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 10012 is handled. It installs the saved package file when one is set.
        if (requestCode == 10012) {
            if (installPackageFile != null) {
                installApk(installPackageFile);
            }
        }
    }
}
