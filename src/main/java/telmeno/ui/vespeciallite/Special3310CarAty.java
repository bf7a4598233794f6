/*
 * Runs one special-vehicle diagnostic session over the Telmeno SDK and draws whatever screen the
 * connected device asks for. onResume registers telmenoListener and requestListener, then runs
 * SV_INIT with requestJson. Each request the device pushes reaches handleRequest, which lets
 * scanController parse it into currentRequest, switches the six panels or a popup dialog, and
 * answers with one of scanController's send calls so the device can push the next request. Live
 * data lists are polled by handler messages 702 and 704, while flags such as dataPending,
 * exitRequested, pendingAction, pendingMode and dialogMode hold a user choice until the next
 * matching request carries it back. Confirmed exits post handler message 701, which dispatches
 * SV_EXIT, and the 502 response in telmenoListener finishes the activity or, after the side
 * shortcut, opens the init screen.
 */
package telmeno.ui.vespeciallite;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import telmeno.logic.VehicleConnectionManager;
import telmeno.logic.VehicleMessageHandler;
import telmeno.config.AppConfig;
import telmeno.dal.BeanSpecialVehicle3310Scan;
import telmeno.dal.BeanSpecialVehicleCommon;
import telmeno.dal.SaveL;
import telmeno.dal.SaveTool;
import telmeno.dal.SelectItem;
import telmeno.dal.SpecialAllCarTestL;
import telmeno.dal.SpecialAllCarTestTool;
import telmeno.dal.VehicleL;
import telmeno.dal.VehicleTool;
import telmeno.ui.BaseActivity;
import telmeno.ui.MainFregmentReplaceActivity;
import telmeno.ui.WebActivity;
import telmeno.ui.adapter.ItemSelectAdapter;
import telmeno.ui.adapter.MenuItemAdapter;
import telmeno.ui.adapter.SpecialVehicleAdapter;
import telmeno.ui.adapter.SpecialVehicleAdapter2;
import telmeno.ui.help.HelpFeedBackActivity;
import telmeno.ui.specialvehicle.SpecialInitCarAty;
import telmeno.widget.ListViewNoDividingline;
import telmeno.widget.NonCancelableDialog;
import telmeno.widget.PopupDialog;
import telmeno.widget.SpecialAutoScanProgressView;
import telmeno.widget.util.FrameAnimator;
import telmeno.widget.util.HelpLinks;
import telmeno.widget.util.LogUtils;
import app.diag.decode.PrefsUtil;
import telmeno.widget.util.TimeFormatUtil;
import telmeno.widget.util.ToastUtil;

import com.telmeno.sdk.Telmeno;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Special3310CarAty extends BaseActivity implements View.OnClickListener {
    private TextView titleText;
    private RelativeLayout backLayout;
    private ImageView menuIcon;
    private RelativeLayout panelInit;
    private RelativeLayout panelScan;
    private RelativeLayout panelList;
    private RelativeLayout panelHome;
    private RelativeLayout panelDiagnose;
    private RelativeLayout panelResult;
    private TextView vinText;
    private TextView item1Name;
    private TextView item1Value;
    private TextView item1Unit;
    private TextView item2Name;
    private TextView item2Value;
    private TextView item2Unit;
    private TextView item3Name;
    private TextView item3Value;
    private TextView item3Unit;
    private TextView item4Name;
    private TextView item4Value;
    private TextView item4Unit;
    private ImageView dataIcon;
    private TextView extraValue1;
    private TextView extraValue2;
    private TextView extraValue3;
    private TextView extraValue4;
    private TextView pressureLabel;
    private RelativeLayout sideLayout1;
    private RelativeLayout sideLayout2;
    private RelativeLayout sideLayout3;
    private TextView mainItem1Text;
    private TextView mainItem2Text;
    private ListView dataListView;
    /**
     * Full list of stream rows shown in panelScan. When it is empty, the next
     * UIType_NormalDS_NoMainMenu request counts as a first frame, which rebuilds the list and
     * restarts polling; MessageBox screens and the 702 back path clear it so the next stream
     * screen starts over.
     */
    private ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> dataItems;
    /**
     * Latest stream frame from getDetailItems. Its values are copied into dataItems, or it is
     * shown as is while searchFilter is set, so item clicks must index this list in that mode.
     */
    private ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> newDataItems;
    private SpecialVehicleAdapter dataAdapter;
    /**
     * Set when the stream list must be left or reloaded, by back or by a search. Whichever of the
     * next 702 message or the next stream frame sees it first acts on searchMode and resets it.
     */
    private boolean dataPending = false;
    /**
     * Which action follows a pending reload: 0 leaves the stream screen with sendBack1019, 1 asks
     * for IDs 0 through 10, and 2 asks for the IDs in searchIds.
     */
    private int searchMode = 0;
    /**
     * True while a keyword search result is shown. Each frame is then displayed as it arrives and
     * marks dataPending again, so the filtered view keeps asking for searchIds on every frame
     * instead of polling through message 702.
     */
    private boolean searchFilter = false;
    /**
     * IDs of dataItems rows whose label contains the search keyword, in list order.
     */
    private ArrayList<Integer> searchIds = new ArrayList<>();
    private EditText searchEdit;
    private ImageView searchButton;
    /**
     * Compared with the ID of the first visible row in message 702 to decide whether to arm
     * another 3-second refreshPending reset.
     */
    private int lastRequestId = 0;
    /**
     * When itemSelected is true, polling asks only for selectedId and incoming frames feed the
     * chart instead of the list. Back clears it and hides the chart.
     */
    private boolean itemSelected = false;
    private int selectedId = 0;
    private View chartPanel;
    /**
     * Wall-clock time of the last chart point; updateChart adds at most one point per second
     * against it.
     */
    private Long lastChartTime = 0L;
    private TextView chartTitle1;
    private TextView chartTitle2;
    private TextView chartTitle3;
    private LineChart chartView;
    private LineData lineData;
    private LineDataSet lineDataSet;
    private ArrayList<Entry> chartEntries;
    private ArrayList<String> chartLabels;
    private ArrayList<LineDataSet> dataSets;
    private ArrayList<Long> timeStamps;
    private ArrayList<Float> valueList;
    /**
     * X index of the next chart point, reset to 0 whenever a hidden chart is shown again.
     */
    private int chartIndex = 0;
    /**
     * Last parsed value of the selected item; if a later value fails to parse, this previous value
     * is plotted again.
     */
    private float chartValue = 0.0F;
    private ImageView searchIcon;
    private TextView statusCodeText;
    private TextView statusDetailText;
    private Button btnOk;
    private Button btnCancel;
    private LinearLayout menuFooter;
    private ListView menuList;
    /**
     * Entries of the current UIType_NormalMenu screen; a list click sends the entry's ID, not its
     * position.
     */
    private ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> menuItems;
    private SpecialVehicleAdapter2 menuAdapter;
    private View cardOne;
    private RelativeLayout option1Layout;
    private RelativeLayout option2Layout;
    private TextView option1Text;
    private TextView option2Text;
    private View cardTwo;
    private RelativeLayout itemLayout1;
    private RelativeLayout itemLayout2;
    private RelativeLayout itemLayout3;
    private TextView card2Text1;
    private TextView card2Text2;
    private TextView card2Text3;
    private RelativeLayout sideLayout1Dummy;
    private RelativeLayout sideLayout2Dummy;
    private TextView faultCountText;
    private ListView faultListView;
    private SpecialVehicleAdapter faultAdapter;
    private ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> faultItems;
    private ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> newFaultItems;
    /**
     * Holds the first channel row once a UIType_VW_DS_NoMainMenu list is built. While it is empty,
     * the next such request rebuilds the list and restarts polling with message 704.
     */
    private ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> faultBuffer;
    /**
     * A queued request to leave the channel screen. The next 704 message or channel frame consumes
     * it and sends sendBack1020 with the code chosen by exitMode: 0 gives 0, 1 gives -3 and 2
     * gives -1.
     */
    private boolean exitRequested = false;
    private int exitMode = 0;
    private Animation fadeInAnim;
    private Animation slideInAnim;
    private Animation rotateAnim;
    private View rowView1;
    private View rowView2;
    private View rowView3;
    private View rowView4;
    private ImageView scanIcon1;
    private ImageView scanIcon2;
    private ImageView scanIcon3;
    private ImageView scanIcon4;
    private ImageView dtcIcon1;
    private ImageView dtcIcon2;
    private ImageView dtcIcon3;
    private ImageView dtcIcon4;
    private TextView titleLabel1;
    private TextView titleLabel2;
    private TextView titleLabel3;
    private TextView titleLabel4;
    private ImageView progressIcon;
    private ImageView indexMarker;
    private TextView indexText;
    private View faultRow1;
    private View faultRow2;
    private View faultRow3;
    private View faultRow4;
    private TextView systemName1;
    private TextView systemName2;
    private TextView systemName3;
    private TextView systemName4;
    private TextView statusText1;
    private TextView statusText2;
    private TextView statusText3;
    private TextView statusText4;
    private ImageView spinnerIcon1;
    private ImageView spinnerIcon2;
    private ImageView spinnerIcon3;
    private ImageView spinnerIcon4;
    private ImageView stateIcon1;
    private ImageView stateIcon2;
    private ImageView stateIcon3;
    private ImageView stateIcon4;
    private View pidRow;
    private TextView alertText;
    private View alertRow;
    private TextView statusNote;
    private ImageView resultIcon1;
    private ImageView resultIcon2;
    private ImageView resultIcon3;
    private ImageView resultIcon4;
    private ImageView loadingIcon;
    private View emptyView;
    private View repairLayout;
    private TextView repairText;
    /**
     * Process-wide singletons obtained in initViews. deviceManager gives access to the SDK through
     * getSdk, the Bluetooth state, the saved vehicles and the dialog helpers; scanController
     * parses device requests and builds every reply.
     */
    private VehicleConnectionManager deviceManager;
    private VehicleMessageHandler scanController;
    /**
     * JSON handed to SV_INIT. onCreate builds it from carname and funtype, and onResume rebuilds
     * it with IsReadVin and the current vin after a return from the init screen.
     */
    private String requestJson = "";
    /**
     * The funtype extra. It picks the fallback home title for 1, 2 and 4, and for 0 onDestroy also
     * clears AppConfig.appVisible.
     */
    private int funcType = 0;
    private String carName = "";
    private String vin = "";
    /**
     * Set to 1 once the device reports a VIN, and passed to SpecialInitCarAty as isSpecialVIN.
     */
    private int isSpecialVin = 0;
    private boolean startedFlag = false;
    /**
     * Set by the first onResume. Before that, command 203 cannot show its dialog, so it sets
     * pendingDialogFlag and onResume shows the retry dialog later.
     */
    private boolean resumedFlag = false;
    private boolean pendingDialogFlag = false;
    /**
     * UI type of the latest device request; handleBack, onClick, updateChart, showMoreMenu and
     * message 710 all branch on it.
     */
    private int currentRequest = 0;
    /**
     * Stays 0 until SV_INIT has run while connected. onResume then sets it to 1 so later resumes
     * do not run SV_INIT again, and puts it back to 0 after a return from the init screen so the
     * session starts over.
     */
    private int urlMode = 0;
    /**
     * Lets only one user reply through per device request. Menu clicks and the timer cancel clear
     * it before sending, and handleRequest sets it again when the next request arrives, so
     * repeated taps in between are dropped.
     */
    private boolean allowRequest = true;
    /**
     * Last raw request text; a request is written to the log file only when it differs from this
     * one.
     */
    private String lastRequest = "";
    /**
     * Key passed to the help page lookup when option4 is opened with urlType 0.
     */
    private String lastResponse = "";
    private boolean showSpecialBtn = false;
    /**
     * Set from UIType_Set_Special_Help_cfg. When hasRecord is true, the more-menu shows the help
     * entry and looks the page up by vehicleSerial.
     */
    private boolean hasRecord = false;
    private String vehicleSerial = "";
    private int urlType = 0;
    /**
     * Maker code passed to getVehicleSystems and stored with each scan report.
     */
    private int makerType = 0;
    /**
     * Set to 1 by the sideLayout3 shortcut before it exits. The 502 response then stores
     * is3310OBDBack, opens SpecialInitCarAty instead of finishing, and resets this flag.
     */
    private int obdBackFlag = 0;
    /**
     * 1 or 2, chosen by the two cardOne options and stored with the scan report.
     */
    private int deviceOemType = 1;
    /**
     * Reply owed to the next UIType_CustomeDSMainMenu request: 0 sends sendUt1022Five, 1
     * sendUt1022Two, 2 sendUt1022One(1) and 3 sendUt1022One(2). Non-zero values are used once, and
     * while the value is non-zero resetViews leaves initDialog on screen.
     */
    private int dialogMode = 0;
    /**
     * Deferred auto-scan row command for when isWuFlag is false. On the next unfinished
     * UIType_AutoScan_NoEnterSys request, 1 sends sendUt1021Two(0), 2 sends sendUt1021Two(2) and 3
     * sends sendUt1021Two(1); the value then returns to 0.
     */
    private int pendingMode = 0;
    /**
     * Flattened scan tree for the fault list dialog. Menu type 1 rows are group headers, type 2
     * rows are systems with their DTC count as saveId, and type 3 rows are DTCs with description
     * and fault level.
     */
    private ArrayList<SelectItem> selectItems = new ArrayList<>();
    private String repairSuggestion = "";
    /**
     * Start position of each group's header in selectItems. The dialog for group N shows the rows
     * from its index up to the next group's index.
     */
    private int group1Index;
    private int group2Index;
    private int group3Index;
    private int group4Index;
    /**
     * Copied from the latest auto-scan request. The alertRow click shows the wait dialog only
     * while the scan is unfinished and more than one BS entry exists.
     */
    private boolean sysScanState = false;
    private int bsCount = 0;
    /**
     * Built by showFaultListDialog for one group and set to null on every dismissal through its
     * back button, back key or exit, so the next row click builds it again for the chosen group.
     */
    private PopupDialog detailDialog;
    /**
     * Set when option3 opens the main page from the auto-scan screen. onResume keeps it only if
     * detailDialog is still showing, and the dialog's key listener then consumes it on one
     * back-key release instead of dismissing.
     */
    private boolean returnFromMain = false;
    private PopupDialog initDialog;
    private PopupDialog messageDialog;
    /**
     * Reply owed to the next UIType_WaitingMessageBox request: 0 sends sendNoDataUt1008, 1 sends
     * sendBack1008(1) and 2 sends sendBack1008(0). The message dialog, the home buttons and back
     * set it, and it returns to 0 once sent.
     */
    private int pendingAction = 0;
    /**
     * Previous isEoc value; when it changes, every popup dialog is dismissed before the screen is
     * drawn again.
     */
    private boolean lastBtnState = false;
    private View messageView;
    private RelativeLayout messageLayoutA;
    private RelativeLayout messageLayoutB;
    private RelativeLayout messageLayoutC;
    private ImageView messageIconOk;
    private ImageView messageIconFail;
    private TextView messageText;
    /**
     * Message type of the last message request. Type 1 is shown on the home panel instead of a
     * dialog, type 3 adds the help button to the error dialog, and type 4 shows messageIconOk in
     * the message dialog.
     */
    private int connectState = 0;
    private PopupDialog scanDialog;
    private BeanSpecialVehicleCommon scanBean = new BeanSpecialVehicleCommon();
    private View scanView;
    private TextView scanTitle;
    private TextView scanMessage;
    private TextView scanTime;
    private ImageView scanDialogIcon;
    private Button scanCancelBtn;
    /**
     * Set when the timer dialog is cancelled while WU is false. The next UIType_Timer request then
     * sends sendBack1011 instead of sendNoDataUt1011.
     */
    private boolean wakeUpPending = false;
    private PopupDialog progressDialog;
    private BeanSpecialVehicleCommon progressBean = new BeanSpecialVehicleCommon();
    private View progressView;
    private TextView progressTitle;
    private TextView progressMessage;
    private TextView progressCount;
    private ImageView progressImage;
    private SpecialAutoScanProgressView progressBar;
    private NonCancelableDialog vehicleDialog;
    /**
     * Shown by message 701 while the exit runs. The 502 shortcut path and onDestroy dismiss it and
     * set it to null, so a later exit builds it again.
     */
    private PopupDialog connectDialog;

    /**
     * Receives SDK command results; every branch returns null.
     */
    private Telmeno.OnTelmenoListener telmenoListener = new Telmeno.OnTelmenoListener() {
        @Override
        public String onResponse(int command, String data) {
            // Command 501 is only logged.
            if (command == 501) {
                LogUtils.logDebug("初始化专车结果:" + data);
            } else if (command == 502) {
                LogUtils.logDebug("逆初始化:" + data);
                // Shortcut path from sideLayout3: the pref tells this activity's next onResume to
                // start the session again with the read VIN.
                if (obdBackFlag == 1) {
                    PrefsUtil.putPref(Special3310CarAty.this, "is3310OBDBack", Boolean.TRUE);
                    obdBackFlag = 0;
                    if (connectDialog != null && connectDialog.isShowing()) {
                        connectDialog.dismiss();
                        connectDialog = null;
                    }
                    // SpecialInitCarAty is started on top while this activity is not finished,
                    // which is what lets its onResume see is3310OBDBack on the way back.
                    Intent intent = new Intent(Special3310CarAty.this, SpecialInitCarAty.class);
                    intent.putExtra("enter_data", 1);
                    intent.putExtra("isSpecialVIN", isSpecialVin);
                    startActivity(intent);
                } else {
                    finish();
                }
            } else if (command == 505) {
                LogUtils.logDebug("EXIT:" + data);
                if (scanController.isLastWuFlag()) {
                    scanController.sendBackByUt(currentRequest);
                }
            } else if (command == 203) {
                if (resumedFlag) {
                    showRetryDialog();
                } else {
                    pendingDialogFlag = true;
                }
            } else if (command == 202) {
                deviceManager.handleResponse(command, data);
                if (deviceManager.getBtConnectState() > 0) {
                    ToastUtil.showToastThrottled(Special3310CarAty.this, getResources().getString(2131558632), 0);
                    deviceManager.dispatchCommand(Telmeno.SV_CONNECTED_NOTICE);
                }
            }
            return null;
        }
    };
    /**
     * Device UI requests arrive here and go to handleRequest. The reply is sent separately through
     * scanController, so null is returned.
     */
    private Telmeno.OnTelmenoRequestListener requestListener = new Telmeno.OnTelmenoRequestListener() {
        @Override
        public String onRequest(String data) {
            handleRequest(data);
            return null;
        }
    };
    /**
     * Message codes: 701 exits, 702 and 704 poll the data and channel lists, 705 to 709 queue a
     * channel-screen exit, 710 clears AppConfig.refreshPending, and 801 enables the search button
     * again.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Callers post 701 about 100 ms after dismissing their own confirm dialog.
                // connectDialog stays up until the 502 shortcut path or onDestroy removes it.
                case 701:
                    LogUtils.writeLogToFile("发送505 退出");
                    deviceManager.dispatchCommand(Telmeno.SV_EXIT);
                    showConnectDialog();
                    break;
                case 702:
                    // -1 means the list has not laid out any rows yet, so the visible positions
                    // are unknown; the check runs again after 300 ms.
                    if (dataListView.getLastVisiblePosition() != -1) {
                        // Back was disabled when the stream list was first built, and stays
                        // disabled until this first poll.
                        backLayout.setEnabled(true);
                        if (!dataPending) {
                            if (!itemSelected) {
                                // Collects the IDs of the rows between the first and last visible
                                // positions so only on-screen items are refreshed. For example,
                                // rows 3 to 5 with IDs 12, 13 and 14 give "12,13,14,"; the
                                // trailing comma is cut, giving the IS array [12,13,14].
                                String listString = "";
                                for (int i = 0; i < dataItems.size(); i++) {
                                    if (i >= dataListView.getFirstVisiblePosition() && i <= dataListView.getLastVisiblePosition()) {
                                        listString = listString + dataItems.get(i).getID() + ",";
                                    }
                                    // The list is in display order, so no row past the last
                                    // visible one can match.
                                    if (i > dataListView.getLastVisiblePosition()) {
                                        break;
                                    }
                                }
                                if (listString.length() > 2) {
                                    listString = listString.substring(0, listString.length() - 1);
                                }
                                scanController.sendRaw("{\"DATA\":{\"UT\":1019,\"ACT\":5,\"IS\":[" + listString + "]}}");
                            } else {
                                // With a selected item only its value is needed, for the chart.
                                scanController.sendRaw("{\"DATA\":{\"UT\":1019,\"ACT\":5,\"IS\":[" + selectedId + "]}}");
                            }
                            // Arms another 3-second refreshPending reset when the top row differs
                            // from lastRequestId and no reset is pending.
                            if (!AppConfig.refreshPending && dataItems.get(dataListView.getFirstVisiblePosition()).getID() != lastRequestId) {
                                AppConfig.refreshPending = true;
                                handler.sendEmptyMessageDelayed(710, 3000);
                            }
                        } else {
                            // Pending reload: clearing dataItems makes the next stream request
                            // rebuild the list from its first frame. Only searchMode 0 sends a
                            // reply here, sendBack1019.
                            dataPending = false;
                            dataItems.clear();
                            if (searchMode == 0) {
                                scanController.sendBack1019();
                            }
                        }
                    } else {
                        handler.sendEmptyMessageDelayed(702, 300);
                    }
                    break;
                case 704:
                    // Same layout wait as in 702, checked again every second.
                    if (faultListView.getLastVisiblePosition() != -1) {
                        if (!exitRequested) {
                            if (itemSelected) {
                                scanController.sendPidRefresh1020(selectedId, selectedId);
                            } else {
                                // Asks for the visible range as first and last ID; a selected item
                                // asks for itself alone.
                                scanController.sendPidRefresh1020(faultItems.get(faultListView.getFirstVisiblePosition()).getID(), faultItems.get(faultListView.getLastVisiblePosition()).getID());
                            }
                        } else {
                            // A queued exit takes the place of a poll. faultBuffer is emptied so a
                            // later channel screen starts fresh, and the back code follows
                            // exitMode.
                            exitRequested = false;
                            faultBuffer.clear();
                            switch (exitMode) {
                                case 0:
                                    scanController.sendBack1020(0);
                                    break;
                                case 1:
                                    scanController.sendBack1020(-3);
                                    break;
                                case 2:
                                    scanController.sendBack1020(-1);
                                    break;
                            }
                        }
                    } else {
                        handler.sendEmptyMessageDelayed(704, 1000);
                    }
                    break;
                // 705 to 707 only queue the exit with their mode; the next 704 message or channel
                // request sends it.
                case 705:
                    exitMode = 0;
                    exitRequested = true;
                    break;
                case 706:
                    exitMode = 1;
                    exitRequested = true;
                    break;
                case 707:
                    exitMode = 2;
                    exitRequested = true;
                    break;
                // 709 queues an exit with whatever exitMode was set last.
                case 709:
                    exitRequested = true;
                    break;
                // Clears the flag only if a data stream screen is still current; handleRequest
                // sets it again for the other screen types.
                case 710:
                    if ((currentRequest == Telmeno.UIType_NormalDS_NoMainMenu || currentRequest == Telmeno.UIType_VW_DS_NoMainMenu) && AppConfig.refreshPending) {
                        AppConfig.refreshPending = false;
                    }
                    break;
                // Posted 2.5 s after a search click, so a new search cannot start sooner than
                // that.
                case 801:
                    searchButton.setEnabled(true);
                    break;
            }
        }
    };

    /**
     * Builds requestJson from the extras; for example carname "X" and funtype 1 give
     * {"carname":"X","funtype":1}. The session itself starts in onResume once Bluetooth is
     * connected.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131361896);
        LogUtils.writeLogToFile("进入大众奥迪专车模块");
        Intent intent = getIntent();
        funcType = intent.getIntExtra("funtype", 0);
        carName = intent.getStringExtra("carname");
        requestJson = "{\"carname\":\"" + carName + "\",\"funtype\":" + funcType + "}";
        initViews();
    }

    /**
     * Dismisses the exit dialog so its window does not outlive the activity, detaches
     * telmenoListener, and turns Bluetooth state 2 back into saved state 1.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (connectDialog != null && connectDialog.isShowing()) {
            connectDialog.dismiss();
            connectDialog = null;
        }
        if (funcType == 0) {
            AppConfig.appVisible = false;
        }
        deviceManager.getSdk().removeOnTelmenoListener(telmenoListener);
        if (deviceManager.getBtConnectState() == 2) {
            deviceManager.saveConnectState(1);
        }
    }

    /**
     * Sends one menu click per device request. allowRequest stays false until handleRequest runs
     * for the next request, so a second tap before then does nothing.
     */
    private void requestData(int position, int source) {
        if (allowRequest) {
            allowRequest = false;
            scanController.sendUt1001MenuClick(position);
        }
    }

    /**
     * Reads a typed array of drawable IDs to use as animation frames for FrameAnimator. Entries
     * without a resource become -1, and the array is recycled after reading, as TypedArray
     * requires.
     */
    private int[] loadStatusIconIds() {
        TypedArray ta = getResources().obtainTypedArray(2130837511);
        int len = ta.length();
        int[] ids = new int[len];
        for (int i = 0; i < len; i++) {
            ids[i] = ta.getResourceId(i, -1);
        }
        ta.recycle();
        return ids;
    }

    /**
     * Same as loadStatusIconIds for a second array; the timer dialog uses these frames.
     */
    private int[] loadSignalIconIds() {
        TypedArray ta = getResources().obtainTypedArray(2130837512);
        int len = ta.length();
        int[] ids = new int[len];
        for (int i = 0; i < len; i++) {
            ids[i] = ta.getResourceId(i, -1);
        }
        ta.recycle();
        return ids;
    }

    /**
     * Calls sendVin so the device can go on once a vehicle has been chosen or created.
     */
    private void refreshHome() {
        scanController.sendVin();
    }

    /**
     * Clears the screen before a new request is drawn. It dismisses the popup dialogs, hides all
     * six panels, and empties selectItems, so fault row clicks do nothing until a scan rebuilds
     * it, and it also empties the search text. initDialog stays open while dialogMode is non-zero.
     * Flag 0 shows the menu icon; the diagnosis menu passes 1 because it hides that icon.
     */
    private void resetViews(int flag) {
        if (scanDialog != null) {
            scanDialog.dismiss();
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (vehicleDialog != null) {
            vehicleDialog.dismiss();
        }
        if (messageDialog != null) {
            messageDialog.dismiss();
        }
        if (dialogMode == 0 && initDialog != null) {
            initDialog.dismiss();
        }
        panelInit.setVisibility(View.GONE);
        panelScan.setVisibility(View.GONE);
        panelList.setVisibility(View.GONE);
        panelHome.setVisibility(View.GONE);
        panelDiagnose.setVisibility(View.GONE);
        panelResult.setVisibility(View.GONE);
        selectItems.clear();
        searchEdit.setText("");
        if (flag == 0) {
            menuIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the line chart from parallel lists. This charting library version takes an entry as
     * value then x index, and LineData needs one x label per point, hence an empty label each
     * time. updateChart passes empty lists and later appends to chartEntries and chartLabels
     * directly, so those fields must keep pointing at the lists held by lineData.
     */
    private void setupChart(ArrayList<Long> xValues, ArrayList<Float> yValues) {
        chartEntries = new ArrayList<>();
        chartLabels = new ArrayList<>();
        dataSets = new ArrayList<>();
        for (int i = 0; i < xValues.size(); i++) {
            chartEntries.add(new Entry(yValues.get(i), xValues.get(i).intValue()));
            chartLabels.add("");
        }
        lineDataSet = new LineDataSet(chartEntries, "");
        lineDataSet.setColor(getResources().getColor(2131034177));
        Legend legend = chartView.getLegend();
        legend.setFormSize(0.0F);
        legend.setEnabled(false);
        lineDataSet.setDrawCircles(false);
        lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        lineDataSet.setCircleColor(getResources().getColor(2131034177));
        lineDataSet.setLineWidth(2.0F);
        lineDataSet.setDrawCubic(true);
        dataSets.add(lineDataSet);
        lineData = new LineData(chartLabels, dataSets);
        lineData.setDrawValues(false);
        chartView.setData(lineData);
        // Starting window of 10 points; updateChart widens it to 30 once points arrive.
        chartView.setVisibleXRangeMaximum(10.0F);
        chartView.setDescription("");
        chartView.setBackgroundColor(getResources().getColor(2131034183));
        chartView.setGridBackgroundColor(getResources().getColor(2131034183));
        chartView.setDrawBorders(false);
        XAxis xAxis = chartView.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setEnabled(true);
        xAxis.setSpaceBetweenLabels(1);
        xAxis.setAxisLineColor(getResources().getColor(2131034182));
        YAxis yAxisLeft = chartView.getAxisLeft();
        YAxis yAxisRight = chartView.getAxisRight();
        // Axis limits are reset so the left axis follows the data, and not starting at zero keeps
        // small changes visible.
        yAxisLeft.resetAxisMaxValue();
        yAxisLeft.resetAxisMinValue();
        yAxisLeft.setStartAtZero(false);
        yAxisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yAxisLeft.setTextColor(getResources().getColor(2131034182));
        yAxisRight.setTextColor(getResources().getColor(2131034183));
        yAxisLeft.setAxisLineColor(getResources().getColor(2131034182));
        yAxisLeft.setAxisLineWidth(1.0F);
        yAxisRight.setAxisLineColor(getResources().getColor(2131034183));
        yAxisRight.setAxisLineWidth(0.0F);
        yAxisLeft.setGridLineWidth(1.0F);
        yAxisLeft.setGridColor(Color.parseColor("#383838"));
        yAxisLeft.setDrawGridLines(false);
        yAxisRight.setDrawGridLines(false);
    }

    /**
     * Resolves the singletons and every view and wires the click listeners. It ends with
     * resetViews(0) so all panels stay hidden until the first device request.
     */
    private void initViews() {
        deviceManager = VehicleConnectionManager.getInstance();
        scanController = VehicleMessageHandler.getInstance();
        titleText = findViewById(2131233495);
        backLayout = findViewById(2131233209);
        backLayout.setOnClickListener(this);
        menuIcon = findViewById(2131233541);
        menuIcon.setOnClickListener(this);
        panelInit = findViewById(2131233212);
        panelScan = findViewById(2131233437);
        panelList = findViewById(2131233454);
        panelHome = findViewById(2131233214);
        panelDiagnose = findViewById(2131233218);
        panelResult = findViewById(2131233247);
        vinText = findViewById(2131233246);
        item1Name = findViewById(2131233227);
        item1Value = findViewById(2131233229);
        item1Unit = findViewById(2131233228);
        item2Name = findViewById(2131233230);
        item2Value = findViewById(2131233232);
        item2Unit = findViewById(2131233231);
        item3Name = findViewById(2131233233);
        item3Value = findViewById(2131233235);
        item3Unit = findViewById(2131233234);
        item4Name = findViewById(2131233236);
        item4Value = findViewById(2131233238);
        item4Unit = findViewById(2131233237);
        dataIcon = findViewById(2131233219);
        extraValue1 = findViewById(2131233243);
        extraValue2 = findViewById(2131233245);
        extraValue3 = findViewById(2131233244);
        extraValue4 = findViewById(2131233242);
        pressureLabel = findViewById(2131233226);
        sideLayout1 = findViewById(2131233225);
        sideLayout2 = findViewById(2131233223);
        sideLayout3 = findViewById(2131233224);
        sideLayout1.setOnClickListener(this);
        sideLayout2.setOnClickListener(this);
        sideLayout3.setOnClickListener(this);
        mainItem1Text = findViewById(2131233241);
        mainItem2Text = findViewById(2131233239);
        dataListView = findViewById(2131233443);
        dataItems = new ArrayList<>();
        newDataItems = new ArrayList<>();
        dataAdapter = new SpecialVehicleAdapter(this);
        dataListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // While a search result is shown the adapter holds newDataItems, so the position
                // must index that list.
                if (searchFilter) {
                    // Rows with DSVT 2 are not charted. updateChart runs before itemSelected is
                    // set: the first call creates and shows the chart, and after back has hidden
                    // it, the call clears the old points and shows it again.
                    if (newDataItems.get(position).getDSVT() != 2) {
                        updateChart();
                        itemSelected = true;
                        selectedId = newDataItems.get(position).getID();
                    }
                } else {
                    if (dataItems.get(position).getDSVT() != 2) {
                        updateChart();
                        itemSelected = true;
                        selectedId = dataItems.get(position).getID();
                    }
                }
            }
        });
        searchEdit = findViewById(2131233439);
        searchButton = findViewById(2131233438);
        searchButton.setOnClickListener(this);
        searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                EditText edt = (EditText) v;
                if (hasFocus) {
                    edt.setHint("");
                } else {
                    edt.setHint(getResources().getString(2131558797));
                }
            }
        });
        searchIcon = findViewById(2131234267);
        statusCodeText = findViewById(2131233217);
        statusDetailText = findViewById(2131233216);
        btnOk = findViewById(2131230929);
        btnCancel = findViewById(2131230930);
        btnOk.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        menuFooter = findViewById(2131233215);
        menuList = findViewById(2131233320);
        menuItems = new ArrayList<>();
        menuAdapter = new SpecialVehicleAdapter2(this);
        // -1 is the highlighted entry until a menu request supplies getCommonState.
        menuAdapter.setData(menuItems, -1);
        menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                requestData(menuItems.get(position).getID(), 0);
            }
        });
        menuList.setAdapter(menuAdapter);
        cardOne = findViewById(2131233385);
        option1Layout = findViewById(2131233277);
        option2Layout = findViewById(2131233278);
        option1Text = findViewById(2131233282);
        option2Text = findViewById(2131233283);
        option1Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen option is kept as deviceOemType for the scan report, then requested
                // as menu entry 1 or 2.
                deviceOemType = 1;
                requestData(1, 0);
            }
        });
        option2Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deviceOemType = 2;
                requestData(2, 0);
            }
        });
        cardTwo = findViewById(2131233386);
        itemLayout1 = findViewById(2131233314);
        itemLayout2 = findViewById(2131233315);
        itemLayout3 = findViewById(2131233316);
        // The three cardTwo entries request menu entries 1 to 3 by position.
        itemLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData(1, 0);
            }
        });
        itemLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData(2, 0);
            }
        });
        itemLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData(3, 0);
            }
        });
        card2Text1 = findViewById(2131233317);
        card2Text2 = findViewById(2131233318);
        card2Text3 = findViewById(2131233319);
        sideLayout1Dummy = findViewById(2131233455);
        sideLayout1Dummy.setOnClickListener(this);
        sideLayout2Dummy = findViewById(2131233456);
        sideLayout2Dummy.setOnClickListener(this);
        faultListView = findViewById(2131233461);
        faultCountText = findViewById(2131233471);
        faultAdapter = new SpecialVehicleAdapter(this);
        newFaultItems = new ArrayList<>();
        faultItems = new ArrayList<>();
        faultBuffer = new ArrayList<>();
        faultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same rule as in the data list: DSVT 2 rows are not charted.
                if (faultItems.get(position).getDSVT() != 2) {
                    updateChart();
                    itemSelected = true;
                    selectedId = faultItems.get(position).getID();
                }
            }
        });
        fadeInAnim = AnimationUtils.loadAnimation(this, 2130771981);
        slideInAnim = AnimationUtils.loadAnimation(this, 2130771982);
        rotateAnim = AnimationUtils.loadAnimation(this, 2130771980);
        rowView1 = findViewById(2131233299);
        rowView2 = findViewById(2131233300);
        rowView3 = findViewById(2131233301);
        rowView4 = findViewById(2131233302);
        scanIcon1 = findViewById(2131233286);
        scanIcon2 = findViewById(2131233287);
        scanIcon3 = findViewById(2131233288);
        scanIcon4 = findViewById(2131233289);
        dtcIcon1 = findViewById(2131233295);
        dtcIcon2 = findViewById(2131233296);
        dtcIcon3 = findViewById(2131233297);
        dtcIcon4 = findViewById(2131233298);
        titleLabel1 = findViewById(2131233305);
        titleLabel2 = findViewById(2131233306);
        titleLabel3 = findViewById(2131233307);
        titleLabel4 = findViewById(2131233308);
        progressIcon = findViewById(2131233284);
        indexMarker = findViewById(2131233285);
        indexText = findViewById(2131233303);
        faultRow1 = findViewById(2131233263);
        faultRow2 = findViewById(2131233265);
        faultRow3 = findViewById(2131233264);
        faultRow4 = findViewById(2131233262);
        faultRow1.setOnClickListener(this);
        faultRow2.setOnClickListener(this);
        faultRow3.setOnClickListener(this);
        faultRow4.setOnClickListener(this);
        systemName1 = findViewById(2131233271);
        systemName2 = findViewById(2131233273);
        systemName3 = findViewById(2131233272);
        systemName4 = findViewById(2131233270);
        statusText1 = findViewById(2131233267);
        statusText2 = findViewById(2131233269);
        statusText3 = findViewById(2131233268);
        statusText4 = findViewById(2131233266);
        spinnerIcon1 = findViewById(2131233256);
        spinnerIcon2 = findViewById(2131233260);
        spinnerIcon3 = findViewById(2131233258);
        spinnerIcon4 = findViewById(2131233254);
        stateIcon1 = findViewById(2131233257);
        stateIcon2 = findViewById(2131233261);
        stateIcon3 = findViewById(2131233259);
        stateIcon4 = findViewById(2131233255);
        pidRow = findViewById(2131233248);
        pidRow.setOnClickListener(this);
        alertText = findViewById(2131233249);
        alertRow = findViewById(2131233280);
        alertRow.setOnClickListener(this);
        statusNote = findViewById(2131233281);
        resultIcon1 = findViewById(2131233251);
        resultIcon2 = findViewById(2131233253);
        resultIcon3 = findViewById(2131233252);
        resultIcon4 = findViewById(2131233250);
        loadingIcon = findViewById(2131233290);
        loadingIcon.startAnimation(rotateAnim);
        emptyView = findViewById(2131233310);
        repairLayout = findViewById(2131233309);
        repairText = findViewById(2131233304);
        resetViews(0);
    }

    /**
     * Slides img from one full width to the left toward 0, in proportion to pos out of total. For
     * example, width 200, pos 3 and total 4 move it from -200 to -50, and fillAfter keeps it
     * there. The division is done in float, so a total of 0 does not throw.
     */
    private void slideImage(ImageView img, int pos, int total) {
        img.clearAnimation();
        TranslateAnimation anim = new TranslateAnimation(
                img.getWidth() * -1,
                img.getWidth() * -1.0f + ((1.0f * img.getWidth() * pos) / total),
                0, 0);
        anim.setFillAfter(true);
        img.startAnimation(anim);
    }

    /**
     * Handles one device request. It sets allowRequest again, parses the data into currentRequest
     * and logs new data. It then updates the screen for that UI type and, in most branches,
     * answers the device at once or through a handler message.
     */
    private void handleRequest(String data) {
        allowRequest = true;
        LogUtils.logDebug("request:" + data);
        currentRequest = scanController.handleResponse(data);
        if (!data.equals(lastRequest)) {
            lastRequest = data;
            LogUtils.writeLogToFile(data);
        }
        // Every type except the four data stream types and the custom diagnosis menu sets
        // AppConfig.refreshPending; on stream screens message 710 clears it again.
        if (currentRequest != Telmeno.UIType_NormalDataStream && currentRequest != Telmeno.UIType_VW_DataStream && currentRequest != Telmeno.UIType_NormalDS_NoMainMenu && currentRequest != Telmeno.UIType_VW_DS_NoMainMenu && currentRequest != Telmeno.UIType_CustomeDSMainMenu) {
            if (!AppConfig.refreshPending) {
                AppConfig.refreshPending = true;
            }
        }
        switch (currentRequest) {
            // Menu type 11 uses the two-option card and type 12 the three-entry card, so those
            // need at least two and three entries. Other types use the list, with getCommonState
            // as the highlighted entry.
            case Telmeno.UIType_NormalMenu: {
                resetViews(0);
                panelInit.setVisibility(View.VISIBLE);
                titleText.setText("" + scanController.getTitle());
                menuItems = scanController.getStreamItems();
                menuList.setVisibility(View.GONE);
                cardOne.setVisibility(View.GONE);
                cardTwo.setVisibility(View.GONE);
                int menuTypeIndex = scanController.getMenuTypeId2();
                switch (menuTypeIndex) {
                    case 11:
                        cardOne.setVisibility(View.VISIBLE);
                        option1Text.setText(menuItems.get(0).getLB());
                        option2Text.setText(menuItems.get(1).getLB());
                        break;
                    case 12:
                        cardTwo.setVisibility(View.VISIBLE);
                        card2Text1.setText(menuItems.get(0).getLB());
                        card2Text2.setText(menuItems.get(1).getLB());
                        card2Text3.setText(menuItems.get(2).getLB());
                        break;
                    default:
                        menuList.setVisibility(View.VISIBLE);
                        menuAdapter.setData(menuItems, scanController.getCommonState());
                        // The list scrolls to getCommonState minus one, so state 3 selects the
                        // third entry; any exception here is ignored.
                        try {
                            menuList.setSelection(scanController.getCommonState() - 1);
                        } catch (Exception e) {
                        }
                        break;
                }
                break;
            }
            // With a saved default vehicle and at least one unknown vehicle, the saved choice is
            // used without asking. Otherwise the user picks or enters a vehicle in the selection
            // dialog, which goes on with refreshHome.
            case Telmeno.UIType_ShowVinInputWindow: {
                deviceManager.bindVehicleByVin("asd");
                if ((Integer) PrefsUtil.getPref(this, "unknowVinDefaultCarNum", -1) != -1
                        && deviceManager.countUnknownVehicles() != 0) {
                    syncVehicleName();
                    refreshHome();
                } else {
                    showVehicleSelectDialog(this);
                }
                break;
            }
            // Emptying both lists makes any later stream or channel screen start from its first
            // frame.
            case Telmeno.UIType_MessageBox: {
                dataItems.clear();
                faultBuffer.clear();
                searchIcon.setVisibility(View.VISIBLE);
                connectState = scanController.getMessageType2();
                // Type 1 is shown on the home panel, where btnOk and btnCancel answer. Other types
                // use the error dialog, and both paths reply with sendBack1007.
                if (connectState == 1) {
                    resetViews(0);
                    panelHome.setVisibility(View.VISIBLE);
                    menuFooter.setVisibility(View.VISIBLE);
                    // The fallback title applies only when no earlier request has set one.
                    if (titleText.getText().equals("")) {
                        switch (funcType) {
                            case 1:
                                titleText.setText(getResources().getString(2131559413));
                                break;
                            case 2:
                                titleText.setText(getResources().getString(2131558804));
                                break;
                            case 4:
                                titleText.setText(getResources().getString(2131559521));
                                break;
                        }
                    }
                    BeanSpecialVehicleCommon common = scanController.getMessageInfo();
                    statusDetailText.setText("" + common.getDATA().getTT());
                    statusCodeText.setText("" + common.getDATA().getMSG());
                } else {
                    showErrorDialog();
                }
                break;
            }
            // Each such request is answered at once: with no data, unless a button choice is
            // pending in pendingAction, which is sent and then cleared.
            case Telmeno.UIType_WaitingMessageBox: {
                dataItems.clear();
                faultBuffer.clear();
                searchIcon.setVisibility(View.GONE);
                if (scanDialog != null) {
                    scanDialog.dismiss();
                }
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (vehicleDialog != null) {
                    vehicleDialog.dismiss();
                }
                if (pendingAction == 0) {
                    scanController.sendNoDataUt1008();
                } else if (pendingAction == 1) {
                    pendingAction = 0;
                    scanController.sendBack1008(1);
                } else {
                    pendingAction = 0;
                    scanController.sendBack1008(0);
                }
                // A change in isEoc switches the button layout, so all dialogs are closed first.
                if (scanController.isEoc() != lastBtnState) {
                    lastBtnState = scanController.isEoc();
                    if (scanDialog != null) {
                        scanDialog.dismiss();
                    }
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    if (vehicleDialog != null) {
                        vehicleDialog.dismiss();
                    }
                    if (messageDialog != null) {
                        messageDialog.dismiss();
                    }
                }
                connectState = scanController.getMessageType2();
                // Type 1 is shown on the home panel, with the footer buttons only when isEoc is
                // true. Other types use the message dialog, whose button set also depends on
                // isEoc.
                if (connectState == 1) {
                    if (messageDialog != null) {
                        messageDialog.dismiss();
                    }
                    resetViews(0);
                    panelHome.setVisibility(View.VISIBLE);
                    if (scanController.isEoc()) {
                        menuFooter.setVisibility(View.VISIBLE);
                    } else {
                        menuFooter.setVisibility(View.GONE);
                    }
                    scanController.getExtraInfo();
                    statusDetailText.setText("" + scanController.getTitle());
                    statusCodeText.setText("" + scanController.getMsg());
                } else {
                    showMessageDialog("" + scanController.getTitle(), "" + scanController.getMsg(), scanController.isEoc());
                }
                break;
            }
            // When WU is true no reply is sent here, because the dialog's cancel button sends
            // sendBack1011 itself. A cancel pressed while WU was false is answered on this request
            // through wakeUpPending.
            case Telmeno.UIType_Timer: {
                scanBean = scanController.getExtraInfo();
                showUpdateDialog();
                if (wakeUpPending) {
                    wakeUpPending = false;
                    scanController.sendBack1011();
                    if (scanDialog != null) {
                        scanDialog.dismiss();
                    }
                } else {
                    if (!scanBean.getDATA().getWU()) {
                        scanController.sendNoDataUt1011();
                    }
                }
                break;
            }
            // The progress dialog replaces the other dialogs, and each progress request is
            // acknowledged with sendNoDataUt1012.
            case Telmeno.UIType_Progress: {
                if (scanDialog != null) {
                    scanDialog.dismiss();
                }
                if (vehicleDialog != null) {
                    vehicleDialog.dismiss();
                }
                if (messageDialog != null) {
                    messageDialog.dismiss();
                }
                progressBean = scanController.getDataInfo();
                showScanProgressDialog();
                scanController.sendNoDataUt1012();
                break;
            }
            // The device ends the session. Command 502 deinitialises, and its response in
            // telmenoListener finishes the activity, or opens the init screen when obdBackFlag is
            // 1.
            case Telmeno.UIType_DiagExit: {
                resetViews(0);
                LogUtils.logDebug("判断为车型退出,即将返回主页");
                deviceManager.dispatchCommand(Telmeno.SV_UNINIT);
                break;
            }
            // First frame, when dataItems is empty: builds the list, starts polling after 300 ms,
            // arms the refreshPending reset, and disables back until the first poll runs.
            case Telmeno.UIType_NormalDS_NoMainMenu: {
                titleText.setText("" + scanController.getTitle());
                if (dataItems.size() == 0) {
                    resetViews(0);
                    panelScan.setVisibility(View.VISIBLE);
                    dataPending = false;
                    dataItems = scanController.getDetailItems();
                    dataAdapter.setItems(dataItems);
                    dataListView.setAdapter(dataAdapter);
                    handler.sendEmptyMessageDelayed(702, 300);
                    handler.sendEmptyMessageDelayed(710, 3000);
                    backLayout.setEnabled(false);
                    break;
                }
                // Later frames carry values for a run of consecutive items. The code finds the
                // position of the frame's first ID in dataItems and copies the values in order.
                // For example, with dataItems IDs 0 to 20 and a frame of IDs 5, 6 and 7, position
                // 5 is found and rows 5 to 7 get the new values. Any exception, such as an empty
                // frame, leaves the rows that were already updated.
                try {
                    newDataItems = scanController.getDetailItems();
                    if (itemSelected) {
                        updateChart();
                    } else {
                        if (!searchFilter) {
                            int position = -1;
                            boolean flag = false;
                            for (int i = 0; i < dataItems.size(); i++) {
                                if (dataItems.get(i).getID() == newDataItems.get(0).getID()) {
                                    position = i;
                                    flag = true;
                                    break;
                                }
                            }
                            if (flag) {
                                for (int i = 0; i < newDataItems.size(); i++) {
                                    dataItems.get(position + i).setVA(newDataItems.get(i).getVA());
                                }
                            }
                            dataAdapter.setItems(dataItems);
                        } else {
                            dataAdapter.setItems(newDataItems);
                            dataPending = true;
                        }
                    }
                } catch (Exception e) {
                }
                // Normal case: poll again after 1 ms. Otherwise the pending searchMode action is
                // sent instead of a poll.
                if (!dataPending) {
                    handler.sendEmptyMessageDelayed(702, 1);
                } else {
                    dataPending = false;
                    switch (searchMode) {
                        case 0:
                            dataItems.clear();
                            searchFilter = false;
                            scanController.sendBack1019();
                            break;
                        case 1:
                            searchFilter = false;
                            // Mode 1 drops the filter and asks for IDs 0 through 10.
                            scanController.sendRaw("{\"DATA\":{\"UT\":1019,\"ACT\":5,\"IS\":[0,1,2,3,4,5,6,7,8,9,10]}}");
                            break;
                        case 2:
                            // Joins searchIds into the IS array; for example [3, 8] becomes [3,8].
                            String listString = "";
                            for (int i = 0; i < searchIds.size(); i++) {
                                listString += searchIds.get(i) + ",";
                            }
                            if (listString.endsWith(",")) {
                                listString = listString.substring(0, listString.length() - 1);
                            }
                            scanController.sendRaw("{\"DATA\":{\"UT\":1019,\"ACT\":5,\"IS\":[" + listString + "]}}");
                            break;
                    }
                }
                break;
            }
            // Channel-screen counterpart of the data stream branch. The count label is refreshed
            // on every frame, and an empty faultBuffer marks the first frame.
            case Telmeno.UIType_VW_DS_NoMainMenu: {
                faultCountText.setText(getResources().getString(2131559482) + scanController.getCount());
                titleText.setText("" + scanController.getTitle());
                if (faultBuffer.size() == 0) {
                    resetViews(0);
                    panelList.setVisibility(View.VISIBLE);
                    exitRequested = false;
                    // The first row goes into faultBuffer only as a marker that the list exists.
                    faultItems = scanController.getChannelItems();
                    faultBuffer.add(faultItems.get(0));
                    faultAdapter.setItems(faultItems);
                    faultListView.setAdapter(faultAdapter);
                    handler.sendEmptyMessageDelayed(704, 1000);
                    break;
                }
                // Values are merged by the same first-ID position rule as the data stream, or feed
                // the chart when an item is selected.
                try {
                    newFaultItems = scanController.getChannelItems();
                    if (!itemSelected) {
                        int position = -1;
                        boolean flag = false;
                        for (int i = 0; i < faultItems.size(); i++) {
                            if (faultItems.get(i).getID() == newFaultItems.get(0).getID()) {
                                position = i;
                                flag = true;
                                break;
                            }
                        }
                        if (flag) {
                            for (int i = 0; i < newFaultItems.size(); i++) {
                                faultItems.get(position + i).setVA(newFaultItems.get(i).getVA());
                            }
                        }
                        faultAdapter.setItems(faultItems);
                    } else {
                        updateChart();
                    }
                } catch (Exception e) {
                }
                // Without a queued exit the next poll follows after 50 ms. With one, the back
                // request is sent here and no poll is scheduled.
                if (!exitRequested) {
                    handler.sendEmptyMessageDelayed(704, 50);
                    break;
                }
                exitRequested = false;
                faultBuffer.clear();
                switch (exitMode) {
                    case 0:
                        scanController.sendBack1020(0);
                        break;
                    case 1:
                        scanController.sendBack1020(-3);
                        break;
                    case 2:
                        scanController.sendBack1020(-1);
                        break;
                }
                break;
            }
            // Auto-scan screen. It reads four groups from IS by index, each holding systems with a
            // current state and DTC items, plus BS entries for the two extra rows.
            case Telmeno.UIType_AutoScan_NoEnterSys: {
                resetViews(0);
                panelResult.setVisibility(View.VISIBLE);
                titleText.setText("" + scanController.getTitle());
                BeanSpecialVehicle3310Scan scResult = scanController.getScan3310();
                sysScanState = scResult.getDATA().isSysScanState();
                try {
                    bsCount = scResult.getDATA().getBS().size();
                } catch (Exception e) {
                }
                // group status: 0 = no systems, 1 = still scanning, 2 = scan finished
                int group1TotalStatus = 0;
                // Group 1 is scanning if any of its systems is in state 0, otherwise finished. A
                // system in state 0 or 1 in a later group marks every earlier group finished. For
                // example, group 1 states [0, 2] and group 2 states [2, 0] give group 1 = 2 and
                // group 2 = 1.
                if (scResult.getDATA().getIS().get(0).getIS().size() != 0) {
                    group1TotalStatus = 2;
                    for (int i = 0; i < scResult.getDATA().getIS().get(0).getIS().size(); i++) {
                        scResult.getDATA().getIS().get(0).getIS().get(i).getCurSysState();
                        if (scResult.getDATA().getIS().get(0).getIS().get(i).getCurSysState() == 0) {
                            group1TotalStatus = 1;
                            break;
                        }
                    }
                }
                int group2TotalStatus = 0;
                if (scResult.getDATA().getIS().get(1).getIS().size() != 0) {
                    group2TotalStatus = 2;
                    for (int i = 0; i < scResult.getDATA().getIS().get(1).getIS().size(); i++) {
                        if (scResult.getDATA().getIS().get(1).getIS().get(i).getCurSysState() == 1) {
                            group1TotalStatus = 2;
                        }
                        if (scResult.getDATA().getIS().get(1).getIS().get(i).getCurSysState() == 0) {
                            group2TotalStatus = 1;
                            group1TotalStatus = 2;
                            break;
                        }
                    }
                }
                int group3TotalStatus = 0;
                if (scResult.getDATA().getIS().get(2).getIS().size() != 0) {
                    group3TotalStatus = 2;
                    for (int i = 0; i < scResult.getDATA().getIS().get(2).getIS().size(); i++) {
                        if (scResult.getDATA().getIS().get(2).getIS().get(i).getCurSysState() == 1) {
                            group1TotalStatus = 2;
                            group2TotalStatus = 2;
                        }
                        if (scResult.getDATA().getIS().get(2).getIS().get(i).getCurSysState() == 0) {
                            group3TotalStatus = 1;
                            group1TotalStatus = 2;
                            group2TotalStatus = 2;
                            break;
                        }
                    }
                }
                int group4TotalStatus = 0;
                if (scResult.getDATA().getIS().get(3).getIS().size() != 0) {
                    group4TotalStatus = 2;
                    for (int i = 0; i < scResult.getDATA().getIS().get(3).getIS().size(); i++) {
                        if (scResult.getDATA().getIS().get(3).getIS().get(i).getCurSysState() == 1) {
                            group1TotalStatus = 2;
                            group2TotalStatus = 2;
                            group3TotalStatus = 2;
                        }
                        if (scResult.getDATA().getIS().get(3).getIS().get(i).getCurSysState() == 0) {
                            group4TotalStatus = 1;
                            group1TotalStatus = 2;
                            group2TotalStatus = 2;
                            group3TotalStatus = 2;
                            break;
                        }
                    }
                }
                // A finished scan forces all four groups to 2, so even groups without systems get
                // a row.
                if (scResult.getDATA().isSysScanState()) {
                    group1TotalStatus = 2;
                    group2TotalStatus = 2;
                    group3TotalStatus = 2;
                    group4TotalStatus = 2;
                }

                // State 1 animates the scan and state icons and shows the in-progress text. State
                // 2 stops the animations and picks the DTC icon and text colour by whether the
                // group's total DTC count is above zero.
                switch (group1TotalStatus) {
                    case 0:
                        rowView1.setVisibility(View.GONE);
                        faultRow1.setVisibility(View.GONE);
                        titleLabel1.setVisibility(View.GONE);
                        break;
                    case 1:
                        rowView1.setVisibility(View.VISIBLE);
                        faultRow1.setVisibility(View.VISIBLE);
                        titleLabel1.setVisibility(View.VISIBLE);
                        scanIcon1.setImageResource(2131167276);
                        scanIcon1.clearAnimation();
                        scanIcon1.startAnimation(fadeInAnim);
                        dtcIcon1.setVisibility(View.GONE);
                        stateIcon1.setImageResource(2131167271);
                        stateIcon1.clearAnimation();
                        stateIcon1.startAnimation(slideInAnim);
                        spinnerIcon1.setVisibility(View.GONE);
                        statusText1.setText("正在扫描故障系统......");
                        statusText1.setTextColor(getResources().getColor(2131034176));
                        break;
                    case 2:
                        rowView1.setVisibility(View.VISIBLE);
                        faultRow1.setVisibility(View.VISIBLE);
                        titleLabel1.setVisibility(View.VISIBLE);
                        dtcIcon1.setVisibility(View.VISIBLE);
                        spinnerIcon1.setVisibility(View.VISIBLE);
                        scanIcon1.clearAnimation();
                        scanIcon1.setImageResource(2131034183);
                        stateIcon1.clearAnimation();
                        stateIcon1.setImageResource(2131034183);
                        if (scResult.getDATA().getIS().get(0).getTotalDtcNum() > 0) {
                            dtcIcon1.setImageResource(2131167270);
                            spinnerIcon1.setImageResource(2131167270);
                            statusText1.setTextColor(getResources().getColor(2131034188));
                        } else {
                            dtcIcon1.setImageResource(2131167278);
                            spinnerIcon1.setImageResource(2131167278);
                            statusText1.setTextColor(getResources().getColor(2131034177));
                        }
                        statusText1.setText("共检测出" + scResult.getDATA().getIS().get(0).getTotalDtcNum() + "项故障错误");
                        break;
                }
                titleLabel1.setText(scResult.getDATA().getIS().get(0).getLB());
                switch (group2TotalStatus) {
                    case 0:
                        rowView2.setVisibility(View.GONE);
                        faultRow2.setVisibility(View.GONE);
                        titleLabel2.setVisibility(View.GONE);
                        break;
                    case 1:
                        rowView2.setVisibility(View.VISIBLE);
                        faultRow2.setVisibility(View.VISIBLE);
                        titleLabel2.setVisibility(View.VISIBLE);
                        scanIcon2.setImageResource(2131167276);
                        scanIcon2.clearAnimation();
                        scanIcon2.startAnimation(fadeInAnim);
                        dtcIcon2.setVisibility(View.GONE);
                        stateIcon2.setImageResource(2131167271);
                        stateIcon2.clearAnimation();
                        stateIcon2.startAnimation(slideInAnim);
                        spinnerIcon2.setVisibility(View.GONE);
                        statusText2.setText("正在扫描故障系统......");
                        statusText2.setTextColor(getResources().getColor(2131034176));
                        break;
                    case 2:
                        rowView2.setVisibility(View.VISIBLE);
                        faultRow2.setVisibility(View.VISIBLE);
                        titleLabel2.setVisibility(View.VISIBLE);
                        dtcIcon2.setVisibility(View.VISIBLE);
                        spinnerIcon2.setVisibility(View.VISIBLE);
                        scanIcon2.clearAnimation();
                        scanIcon2.setImageResource(2131034183);
                        stateIcon2.clearAnimation();
                        stateIcon2.setImageResource(2131034183);
                        if (scResult.getDATA().getIS().get(1).getTotalDtcNum() > 0) {
                            dtcIcon2.setImageResource(2131167270);
                            spinnerIcon2.setImageResource(2131167270);
                            statusText2.setTextColor(getResources().getColor(2131034188));
                        } else {
                            dtcIcon2.setImageResource(2131167278);
                            spinnerIcon2.setImageResource(2131167278);
                            statusText2.setTextColor(getResources().getColor(2131034177));
                        }
                        statusText2.setText("共检测出" + scResult.getDATA().getIS().get(1).getTotalDtcNum() + "项故障错误");
                        break;
                }
                titleLabel2.setText(scResult.getDATA().getIS().get(1).getLB());
                switch (group3TotalStatus) {
                    case 0:
                        rowView3.setVisibility(View.GONE);
                        faultRow3.setVisibility(View.GONE);
                        titleLabel3.setVisibility(View.GONE);
                        break;
                    case 1:
                        rowView3.setVisibility(View.VISIBLE);
                        faultRow3.setVisibility(View.VISIBLE);
                        titleLabel3.setVisibility(View.VISIBLE);
                        scanIcon3.setImageResource(2131167276);
                        scanIcon3.clearAnimation();
                        scanIcon3.startAnimation(fadeInAnim);
                        dtcIcon3.setVisibility(View.GONE);
                        stateIcon3.setImageResource(2131167271);
                        stateIcon3.clearAnimation();
                        stateIcon3.startAnimation(slideInAnim);
                        spinnerIcon3.setVisibility(View.GONE);
                        statusText3.setText("正在扫描故障系统......");
                        statusText3.setTextColor(getResources().getColor(2131034176));
                        break;
                    case 2:
                        rowView3.setVisibility(View.VISIBLE);
                        faultRow3.setVisibility(View.VISIBLE);
                        titleLabel3.setVisibility(View.VISIBLE);
                        dtcIcon3.setVisibility(View.VISIBLE);
                        spinnerIcon3.setVisibility(View.VISIBLE);
                        scanIcon3.clearAnimation();
                        scanIcon3.setImageResource(2131034183);
                        stateIcon3.clearAnimation();
                        stateIcon3.setImageResource(2131034183);
                        if (scResult.getDATA().getIS().get(2).getTotalDtcNum() > 0) {
                            dtcIcon3.setImageResource(2131167270);
                            spinnerIcon3.setImageResource(2131167270);
                            statusText3.setTextColor(getResources().getColor(2131034188));
                        } else {
                            dtcIcon3.setImageResource(2131167278);
                            spinnerIcon3.setImageResource(2131167278);
                            statusText3.setTextColor(getResources().getColor(2131034177));
                        }
                        statusText3.setText("共检测出" + scResult.getDATA().getIS().get(2).getTotalDtcNum() + "项故障错误");
                        break;
                }
                titleLabel3.setText(scResult.getDATA().getIS().get(2).getLB());
                switch (group4TotalStatus) {
                    case 0:
                        rowView4.setVisibility(View.GONE);
                        faultRow4.setVisibility(View.GONE);
                        titleLabel4.setVisibility(View.GONE);
                        break;
                    case 1:
                        rowView4.setVisibility(View.VISIBLE);
                        faultRow4.setVisibility(View.VISIBLE);
                        titleLabel4.setVisibility(View.VISIBLE);
                        scanIcon4.setImageResource(2131167276);
                        scanIcon4.clearAnimation();
                        scanIcon4.startAnimation(fadeInAnim);
                        dtcIcon4.setVisibility(View.GONE);
                        stateIcon4.setImageResource(2131167271);
                        stateIcon4.clearAnimation();
                        stateIcon4.startAnimation(slideInAnim);
                        spinnerIcon4.setVisibility(View.GONE);
                        statusText4.setText("正在扫描故障系统......");
                        statusText4.setTextColor(getResources().getColor(2131034176));
                        break;
                    case 2:
                        rowView4.setVisibility(View.VISIBLE);
                        faultRow4.setVisibility(View.VISIBLE);
                        titleLabel4.setVisibility(View.VISIBLE);
                        dtcIcon4.setVisibility(View.VISIBLE);
                        spinnerIcon4.setVisibility(View.VISIBLE);
                        scanIcon4.clearAnimation();
                        scanIcon4.setImageResource(2131034183);
                        stateIcon4.clearAnimation();
                        stateIcon4.setImageResource(2131034183);
                        if (scResult.getDATA().getIS().get(3).getTotalDtcNum() > 0) {
                            dtcIcon4.setImageResource(2131167270);
                            spinnerIcon4.setImageResource(2131167270);
                            statusText4.setTextColor(getResources().getColor(2131034188));
                        } else {
                            dtcIcon4.setImageResource(2131167278);
                            spinnerIcon4.setImageResource(2131167278);
                            statusText4.setTextColor(getResources().getColor(2131034177));
                        }
                        statusText4.setText("共检测出" + scResult.getDATA().getIS().get(3).getTotalDtcNum() + "项故障错误");
                        break;
                }
                titleLabel4.setText(scResult.getDATA().getIS().get(3).getLB());
                // The index marker appears only at position 1. The progress icon slides to IDX out
                // of CNT; for example IDX 2 of CNT 8 moves it a quarter of its width.
                if (scResult.getDATA().getIDX() == 1) {
                    indexMarker.setVisibility(View.VISIBLE);
                } else {
                    indexMarker.setVisibility(View.GONE);
                }
                slideImage(progressIcon, scResult.getDATA().getIDX(), scResult.getDATA().getCNT());
                indexText.setText(scResult.getDATA().getIDX() + "/" + scResult.getDATA().getCNT());
                systemName1.setText(scResult.getDATA().getIS().get(0).getLB());
                systemName2.setText(scResult.getDATA().getIS().get(1).getLB());
                systemName3.setText(scResult.getDATA().getIS().get(2).getLB());
                systemName4.setText(scResult.getDATA().getIS().get(3).getLB());
                // BS[0] drives alertRow and statusNote, and BS[1] drives pidRow. With fewer
                // entries the exception ends the block early; with one entry, pidRow keeps its
                // previous visibility.
                try {
                    if (scResult.getDATA().getBS().get(0).isEN()) {
                        alertRow.setVisibility(View.VISIBLE);
                        statusNote.setText(scResult.getDATA().getBS().get(0).getLB());
                    } else {
                        alertRow.setVisibility(View.GONE);
                    }
                    if (scResult.getDATA().isSysScanState()) {
                        statusNote.setTextAppearance(2131624374);
                    } else {
                        if (scanController.isWuFlag()) {
                            statusNote.setTextAppearance(2131624374);
                        } else {
                            statusNote.setTextAppearance(2131624375);
                        }
                    }
                    if (scResult.getDATA().getBS().get(1).isEN()) {
                        pidRow.setVisibility(View.VISIBLE);
                        alertText.setText(scResult.getDATA().getBS().get(1).getLB());
                    } else {
                        pidRow.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                }

                // Finished scan: the result icons show, and the whole tree is stored as a report.
                // selectItems is rebuilt in the same walk so the fault rows can open it.
                if (scResult.getDATA().isSysScanState()) {
                    LogUtils.logDebug("检测完成   开始存报告 ");
                    resultIcon1.setVisibility(View.VISIBLE);
                    resultIcon2.setVisibility(View.VISIBLE);
                    resultIcon3.setVisibility(View.VISIBLE);
                    resultIcon4.setVisibility(View.VISIBLE);
                    SpecialAllCarTestL allCarTest = new SpecialAllCarTestL();
                    // The report keeps both the formatted local time and the raw milliseconds.
                    Long time = System.currentTimeMillis();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String string = sdf.format(new Date(time));
                    allCarTest.setId(null)
                            .setTime(string)
                            .setSaveTime(time)
                            .setVehicleNum(VehicleConnectionManager.getInstance().getVehicleNum2())
                            .setSystemCarMaker(makerType);
                    allCarTest.setDeviceOemType(deviceOemType);
                    allCarTest.setNormalNum(scResult.getDATA().getNoDtcSysNum())
                            .setCodeNum(scResult.getDATA().getExistDtcSysNum())
                            .setRotalNum(scResult.getDATA().getTotalDtcNum());
                    allCarTest.setCarRepair("" + scResult.getDATA().getRepairSuggestion());
                    emptyView.setVisibility(View.GONE);
                    // Four parallel lists with one entry per header, system or DTC: level (1, 2 or
                    // 3), label, description, and a number that is 1 for headers, the DTC count
                    // for systems and the fault level for DTCs. Commas are removed from every
                    // stored label and description.
                    ArrayList<Integer> ida = new ArrayList<>();
                    ArrayList<String> lb = new ArrayList<>();
                    ArrayList<String> dde = new ArrayList<>();
                    ArrayList<Integer> faultLevel = new ArrayList<>();
                    selectItems.clear();
                    group1Index = 0;
                    group2Index = 0;
                    group3Index = 0;
                    group4Index = 0;
                    for (int i = 0; i < scResult.getDATA().getIS().size(); i++) {
                        ida.add(1);
                        lb.add(scResult.getDATA().getIS().get(i).getLB().replaceAll(",", ""));
                        dde.add(" ");
                        faultLevel.add(1);

                        SelectItem item = new SelectItem();
                        item.setMenuTypeId(1)
                                .setTitle(scResult.getDATA().getIS().get(i).getLB().replaceAll(",", ""))
                                .setShow(" ")
                                .setSaveId(1);
                        // Each header's index is taken before the header is added, so it is the
                        // group's start row. For example, group 1 with one system holding two DTCs
                        // and an empty group 2 give rows [header, system, DTC, DTC, header], with
                        // group1Index 0 and group2Index 4.
                        switch (i) {
                            case 0:
                                group1Index = selectItems.size();
                                break;
                            case 1:
                                group2Index = selectItems.size();
                                break;
                            case 2:
                                group3Index = selectItems.size();
                                break;
                            case 3:
                                group4Index = selectItems.size();
                                break;
                        }
                        selectItems.add(item);
                        for (int j = 0; j < scResult.getDATA().getIS().get(i).getIS().size(); j++) {
                            ida.add(2);
                            lb.add(scResult.getDATA().getIS().get(i).getIS().get(j).getLB().replaceAll(",", ""));
                            dde.add(" ");
                            faultLevel.add(scResult.getDATA().getIS().get(i).getIS().get(j).getDTCITEMS().size());

                            SelectItem item2 = new SelectItem();
                            item2.setMenuTypeId(2)
                                    .setTitle(scResult.getDATA().getIS().get(i).getIS().get(j).getLB().replaceAll(",", ""))
                                    .setShow(" ")
                                    .setSaveId(scResult.getDATA().getIS().get(i).getIS().get(j).getDTCITEMS().size());
                            selectItems.add(item2);
                            for (int k = 0; k < scResult.getDATA().getIS().get(i).getIS().get(j).getDTCITEMS().size(); k++) {
                                ida.add(3);
                                lb.add(scResult.getDATA().getIS().get(i).getIS().get(j).getDTCITEMS().get(k).getDID().replaceAll(",", ""));
                                dde.add(scResult.getDATA().getIS().get(i).getIS().get(j).getDTCITEMS().get(k).getDDE().replaceAll(",", ""));
                                faultLevel.add(scResult.getDATA().getIS().get(i).getIS().get(j).getDTCITEMS().get(k).getFaultLevel());

                                SelectItem item3 = new SelectItem();
                                item3.setMenuTypeId(3)
                                        .setTitle(scResult.getDATA().getIS().get(i).getIS().get(j).getDTCITEMS().get(k).getDID().replaceAll(",", ""))
                                        .setShow(scResult.getDATA().getIS().get(i).getIS().get(j).getDTCITEMS().get(k).getDDE().replaceAll(",", ""))
                                        .setSaveId(scResult.getDATA().getIS().get(i).getIS().get(j).getDTCITEMS().get(k).getFaultLevel());
                                selectItems.add(item3);
                            }
                        }
                    }
                    allCarTest.setTopId(ida).setTopLb(lb).setTopSysName(dde).setTopVa(faultLevel);
                    SpecialAllCarTestTool.getOutInstance().insertBean(allCarTest);
                } else {
                    // Unfinished scan: the result icons hide. When isWuFlag is false only the
                    // empty view shows; otherwise the groups scanned so far become a partial list.
                    resultIcon1.setVisibility(View.GONE);
                    resultIcon2.setVisibility(View.GONE);
                    resultIcon3.setVisibility(View.GONE);
                    resultIcon4.setVisibility(View.GONE);
                    if (!scanController.isWuFlag()) {
                        emptyView.setVisibility(View.VISIBLE);
                        repairLayout.setVisibility(View.GONE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                        repairLayout.setVisibility(View.GONE);

                        // Here a group counts as active if one of its systems is in state 1, and a
                        // state-1 system in a later group marks the earlier groups as well.
                        // validGroupCount thus ends as the number of the last active group; for
                        // example a state-1 system only in group 3 gives 3.
                        int group1TotalStatus2 = 0;
                        if (scResult.getDATA().getIS().get(0).getIS().size() != 0) {
                            for (int i = 0; i < scResult.getDATA().getIS().get(0).getIS().size(); i++) {
                                scResult.getDATA().getIS().get(0).getIS().get(i).getCurSysState();
                                if (scResult.getDATA().getIS().get(0).getIS().get(i).getCurSysState() == 1) {
                                    group1TotalStatus2 = 1;
                                    break;
                                }
                            }
                        }
                        int group2TotalStatus2 = 0;
                        if (scResult.getDATA().getIS().get(1).getIS().size() != 0) {
                            for (int i = 0; i < scResult.getDATA().getIS().get(1).getIS().size(); i++) {
                                if (scResult.getDATA().getIS().get(1).getIS().get(i).getCurSysState() == 1) {
                                    group1TotalStatus2 = 2;
                                }
                                if (scResult.getDATA().getIS().get(1).getIS().get(i).getCurSysState() == 1) {
                                    group1TotalStatus2 = 2;
                                    group2TotalStatus2 = 1;
                                    break;
                                }
                            }
                        }
                        int group3TotalStatus2 = 0;
                        if (scResult.getDATA().getIS().get(2).getIS().size() != 0) {
                            for (int i = 0; i < scResult.getDATA().getIS().get(2).getIS().size(); i++) {
                                if (scResult.getDATA().getIS().get(2).getIS().get(i).getCurSysState() == 1) {
                                    group1TotalStatus2 = 2;
                                    group2TotalStatus2 = 2;
                                }
                                if (scResult.getDATA().getIS().get(2).getIS().get(i).getCurSysState() == 1) {
                                    group1TotalStatus2 = 2;
                                    group2TotalStatus2 = 2;
                                    group3TotalStatus2 = 1;
                                    break;
                                }
                            }
                        }
                        int group4TotalStatus2 = 0;
                        if (scResult.getDATA().getIS().get(3).getIS().size() != 0) {
                            for (int i = 0; i < scResult.getDATA().getIS().get(3).getIS().size(); i++) {
                                if (scResult.getDATA().getIS().get(3).getIS().get(i).getCurSysState() == 1) {
                                    group1TotalStatus2 = 2;
                                    group2TotalStatus2 = 2;
                                    group3TotalStatus2 = 2;
                                }
                                if (scResult.getDATA().getIS().get(3).getIS().get(i).getCurSysState() == 1) {
                                    group1TotalStatus2 = 2;
                                    group2TotalStatus2 = 2;
                                    group3TotalStatus2 = 2;
                                    group4TotalStatus2 = 1;
                                    break;
                                }
                            }
                        }
                        // All fault rows hide first, then each active group's row and result icon
                        // are shown again.
                        faultRow1.setVisibility(View.GONE);
                        faultRow2.setVisibility(View.GONE);
                        faultRow3.setVisibility(View.GONE);
                        faultRow4.setVisibility(View.GONE);
                        int validGroupCount = 0;
                        if (group1TotalStatus2 != 0) {
                            resultIcon1.setVisibility(View.VISIBLE);
                            faultRow1.setVisibility(View.VISIBLE);
                            validGroupCount = 1;
                        }
                        if (group2TotalStatus2 != 0) {
                            resultIcon2.setVisibility(View.VISIBLE);
                            faultRow2.setVisibility(View.VISIBLE);
                            validGroupCount = 2;
                        }
                        if (group3TotalStatus2 != 0) {
                            resultIcon3.setVisibility(View.VISIBLE);
                            faultRow3.setVisibility(View.VISIBLE);
                            validGroupCount = 3;
                        }
                        if (group4TotalStatus2 != 0) {
                            resultIcon4.setVisibility(View.VISIBLE);
                            faultRow4.setVisibility(View.VISIBLE);
                            validGroupCount = 4;
                        }

                        selectItems.clear();
                        group1Index = 0;
                        group2Index = 0;
                        group3Index = 0;
                        group4Index = 0;
                        // Ends up holding the label of the last listed system not in state 2,
                        // shown as the current system on the last active group's row.
                        String group0Name = "";
                        // only the groups scanned so far are listed
                        for (int i = 0; i < scResult.getDATA().getIS().size() && validGroupCount != i; i++) {
                            SelectItem item = new SelectItem();
                            item.setMenuTypeId(1)
                                    .setTitle(scResult.getDATA().getIS().get(i).getLB().replaceAll(",", ""))
                                    .setShow(" ")
                                    .setSaveId(1);
                            switch (i) {
                                case 0:
                                    group1Index = selectItems.size();
                                    break;
                                case 1:
                                    group2Index = selectItems.size();
                                    break;
                                case 2:
                                    group3Index = selectItems.size();
                                    break;
                                case 3:
                                    group4Index = selectItems.size();
                                    break;
                            }
                            selectItems.add(item);
                            for (int j = 0; j < scResult.getDATA().getIS().get(i).getIS().size(); j++) {
                                // Systems in state 2 are left out of the partial list.
                                if (scResult.getDATA().getIS().get(i).getIS().get(j).getCurSysState() != 2) {
                                    group0Name = scResult.getDATA().getIS().get(i).getIS().get(j).getLB();
                                    SelectItem item2 = new SelectItem();
                                    item2.setMenuTypeId(2)
                                            .setTitle(scResult.getDATA().getIS().get(i).getIS().get(j).getLB().replaceAll(",", ""))
                                            .setShow(" ")
                                            .setSaveId(scResult.getDATA().getIS().get(i).getIS().get(j).getDTCITEMS().size());
                                    selectItems.add(item2);
                                    for (int k = 0; k < scResult.getDATA().getIS().get(i).getIS().get(j).getDTCITEMS().size(); k++) {
                                        SelectItem item3 = new SelectItem();
                                        item3.setMenuTypeId(3)
                                                .setTitle(scResult.getDATA().getIS().get(i).getIS().get(j).getDTCITEMS().get(k).getDID().replaceAll(",", ""))
                                                .setShow(scResult.getDATA().getIS().get(i).getIS().get(j).getDTCITEMS().get(k).getDDE().replaceAll(",", ""))
                                                .setSaveId(scResult.getDATA().getIS().get(i).getIS().get(j).getDTCITEMS().get(k).getFaultLevel());
                                        selectItems.add(item3);
                                    }
                                }
                            }
                        }
                        // Groups after the highest active one are not listed, so their headers
                        // are placed at the end of selectItems.
                        if (validGroupCount < 2) {
                            group2Index = selectItems.size();
                        }
                        if (validGroupCount < 3) {
                            group3Index = selectItems.size();
                        }
                        if (validGroupCount < 4) {
                            group4Index = selectItems.size();
                        }
                        // The last active group's row switches to the scanning icon and text
                        // colour; for group 4 this happens only when exactly two BS entries exist.
                        switch (validGroupCount) {
                            case 1:
                                spinnerIcon1.setImageResource(2131167271);
                                statusText1.setTextColor(getResources().getColor(2131034176));
                                statusText1.setText(group0Name);
                                break;
                            case 2:
                                spinnerIcon2.setImageResource(2131167271);
                                statusText2.setTextColor(getResources().getColor(2131034176));
                                statusText2.setText(group0Name);
                                break;
                            case 3:
                                spinnerIcon3.setImageResource(2131167271);
                                statusText3.setTextColor(getResources().getColor(2131034176));
                                statusText3.setText(group0Name);
                                break;
                            case 4:
                                if (scResult.getDATA().getBS().size() == 2) {
                                    spinnerIcon4.setImageResource(2131167271);
                                    statusText4.setTextColor(getResources().getColor(2131034176));
                                    statusText4.setText(group0Name);
                                }
                                break;
                        }
                    }
                    // Deferred row commands go out on an unfinished-scan request. With none
                    // pending and isWuFlag false, sendUt1021Zero acknowledges the request.
                    int command = pendingMode;
                    if (command == 0) {
                        if (!scanController.isWuFlag()) {
                            scanController.sendUt1021Zero();
                        }
                    } else {
                        switch (command) {
                            case 1:
                                scanController.sendUt1021Two(0);
                                break;
                            case 2:
                                scanController.sendUt1021Two(2);
                                break;
                            case 3:
                                scanController.sendUt1021Two(1);
                                break;
                        }
                        pendingMode = 0;
                    }
                }
                // Concatenating with "" turns a null suggestion into the text "null", which the
                // check filters out. The repair box shows only when isWuFlag is true and the text
                // has at least two characters.
                repairSuggestion = "" + scResult.getDATA().getRepairSuggestion();
                if (scanController.isWuFlag() && (repairSuggestion != null && repairSuggestion.length() >= 2 && !repairSuggestion.contains("null"))) {
                    repairLayout.setVisibility(View.VISIBLE);
                    repairText.setText(repairSuggestion);
                } else {
                    repairLayout.setVisibility(View.GONE);
                }
                break;
            }
            // Diagnosis menu: needs two main items and at least four IS entries. Entries 4 to 7,
            // when present, fill the extra values and the pressure label; a shorter list ends that
            // block at the first missing entry.
            case Telmeno.UIType_CustomeDSMainMenu: {
                resetViews(1);
                menuIcon.setVisibility(View.GONE);
                panelDiagnose.setVisibility(View.VISIBLE);
                BeanSpecialVehicleCommon bean = scanController.getSelectedVehicleInfo();
                titleText.setText("诊断");
                mainItem1Text.setText(bean.getDATA().getMainItems().get(0).getLB());
                mainItem2Text.setText(bean.getDATA().getMainItems().get(1).getLB());
                item1Name.setText(bean.getDATA().getIS().get(0).getLB());
                item1Value.setText(bean.getDATA().getIS().get(0).getVA());
                item1Unit.setText(bean.getDATA().getIS().get(0).getUNT());
                item2Name.setText(bean.getDATA().getIS().get(1).getLB());
                item2Value.setText(bean.getDATA().getIS().get(1).getVA());
                item2Unit.setText(bean.getDATA().getIS().get(1).getUNT());
                item3Name.setText(bean.getDATA().getIS().get(2).getLB());
                item3Value.setText(bean.getDATA().getIS().get(2).getVA());
                item3Unit.setText(bean.getDATA().getIS().get(2).getUNT());
                item4Name.setText(bean.getDATA().getIS().get(3).getLB());
                item4Value.setText(bean.getDATA().getIS().get(3).getVA());
                item4Unit.setText(bean.getDATA().getIS().get(3).getUNT());
                if (bean.getDATA().getIS().size() > 4) {
                    dataIcon.setImageResource(2131167263);
                    try {
                        extraValue1.setText(bean.getDATA().getIS().get(4).getVA());
                        extraValue1.setVisibility(View.VISIBLE);
                        pressureLabel.setText("胎压:" + bean.getDATA().getIS().get(4).getUNT());
                        extraValue2.setText(bean.getDATA().getIS().get(5).getVA());
                        extraValue2.setVisibility(View.VISIBLE);
                        extraValue3.setText(bean.getDATA().getIS().get(6).getVA());
                        extraValue3.setVisibility(View.VISIBLE);
                        extraValue4.setText(bean.getDATA().getIS().get(7).getVA());
                        extraValue4.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                    }
                } else {
                    dataIcon.setImageResource(2131167260);
                    extraValue1.setVisibility(View.GONE);
                    extraValue2.setVisibility(View.GONE);
                    extraValue3.setVisibility(View.GONE);
                    extraValue4.setVisibility(View.GONE);
                }
                // The reply depends on dialogMode, set by the side shortcuts, and non-zero modes
                // are used once. resetViews(1) above ran while dialogMode was still set, so
                // initDialog stays up during this request.
                switch (dialogMode) {
                    case 0:
                        scanController.sendUt1022Five();
                        break;
                    case 1:
                        dialogMode = 0;
                        scanController.sendUt1022Two();
                        break;
                    case 2:
                        dialogMode = 0;
                        scanController.sendUt1022One(1);
                        break;
                    case 3:
                        dialogMode = 0;
                        scanController.sendUt1022One(2);
                        break;
                }
                break;
            }
            // The device reports a VIN. It is shown when at least 7 characters long, and the
            // vehicle is bound to it.
            case Telmeno.UIType_NoDisp_RecordVin: {
                scanController.handleResponse(data);
                vin = scanController.getCarVin();
                isSpecialVin = 1;
                if (vin.length() >= 7) {
                    vinText.setText("车架号:" + vin);
                    vinText.setVisibility(View.VISIBLE);
                } else {
                    vinText.setVisibility(View.GONE);
                }
                deviceManager.bindVehicleByVin(scanController.getCarVin());
                scanController.getMsg();
                break;
            }
            // Replies with the system IDs known for makerType.
            case Telmeno.UIType_NoDisp_GetSysID_ByVin:
                scanController.sendSystemIds(deviceManager.getVehicleSystems(makerType));
                break;
            // Stores the help flags used by the more-menu and acknowledges the request.
            case Telmeno.UIType_Set_Special_Help_cfg:
                hasRecord = scanController.isHelpState();
                vehicleSerial = scanController.getHelpName();
                scanController.sendNoDataUt2003();
                break;
        }
    }

    /**
     * Built once and afterwards only shown again. resetViews dismisses it only when dialogMode is
     * 0, so it stays up while a side-shortcut reply is pending.
     */
    private void showInitDialog() {
        if (initDialog == null) {
            initDialog = new PopupDialog(this);
            View view = LayoutInflater.from(this).inflate(2131362004, null);
            ImageView ivOk = view.findViewById(2131231595);
            new FrameAnimator(ivOk, deviceManager.getCarIconIds(this), 50, true);
            TextView tvWarn = view.findViewById(2131233983);
            tvWarn.setText("正在通讯初始化,请等待...");
            RelativeLayout rl = view.findViewById(2131232772);
            rl.setVisibility(View.GONE);
            RelativeLayout rl2 = view.findViewById(2131232773);
            rl2.setVisibility(View.GONE);
            view.findViewById(2131231962).setVisibility(View.GONE);
            view.findViewById(2131231738).setVisibility(View.VISIBLE);
            VehicleConnectionManager.getInstance().showCenterDialog(initDialog, false, view, false);
        } else {
            if (!initDialog.isShowing()) {
                initDialog.show();
            }
        }
    }

    /**
     * Created only while connectDialog is null; once built, further calls do nothing until the 502
     * shortcut path or onDestroy sets it to null.
     */
    private void showConnectDialog() {
        if (connectDialog == null) {
            connectDialog = new PopupDialog(this);
            View view = LayoutInflater.from(this).inflate(2131362012, null);
            ImageView ivFail = view.findViewById(2131231594);
            ivFail.setVisibility(View.GONE);
            ImageView ivOk = view.findViewById(2131231595);
            new FrameAnimator(ivOk, deviceManager.getCarIconIds(this), 50, true);
            TextView tvWarn = view.findViewById(2131233983);
            tvWarn.setText("" + getResources().getString(2131559545));
            LinearLayout ll = view.findViewById(2131231962);
            ll.setVisibility(View.GONE);
            ImageView iv = view.findViewById(2131231738);
            iv.setVisibility(View.VISIBLE);
            VehicleConnectionManager.getInstance().showCenterDialog(connectDialog, false, view, false);
        }
    }

    /**
     * Works in three states. The first call finds the chart views, builds an empty chart and shows
     * it. While the panel is visible, a point is added at most once a second. When back has hidden
     * the panel, the call clears the points and shows it again. Neither the first call nor the
     * reset call adds a point.
     */
    private void updateChart() {
        if (chartPanel == null) {
            chartPanel = findViewById(2131231219);
            chartTitle1 = findViewById(2131234150);
            chartTitle2 = findViewById(2131234151);
            chartTitle3 = findViewById(2131233622);
            chartView = findViewById(2131230998);
            timeStamps = new ArrayList<>();
            valueList = new ArrayList<>();
            setupChart(timeStamps, valueList);
            chartPanel.setVisibility(View.VISIBLE);
        } else {
            if (chartPanel.getVisibility() == View.VISIBLE) {
                if (System.currentTimeMillis() - lastChartTime >= 1000) {
                    lastChartTime = System.currentTimeMillis();
                    // The selected item is looked up in the latest frame of the current stream
                    // type, and the titles show its label, value and converted unit.
                    if (currentRequest == Telmeno.UIType_NormalDS_NoMainMenu) {
                        for (int i = 0; i < newDataItems.size(); i++) {
                            if (newDataItems.get(i).getID() == selectedId) {
                                titleText.setText("" + scanController.getTitle());
                                chartTitle1.setText("" + newDataItems.get(i).getLB());
                                chartTitle2.setText(newDataItems.get(i).getVA() + scanController.convertUnits(newDataItems.get(i).getUNT()));
                                chartTitle3.setText("y:" + scanController.convertUnits(newDataItems.get(i).getUNT()));
                                try {
                                    chartValue = Float.valueOf(newDataItems.get(i).getVA());
                                } catch (Exception e) {
                                }
                                break;
                            }
                        }
                    } else if (currentRequest == Telmeno.UIType_VW_DS_NoMainMenu) {
                        for (int i = 0; i < newFaultItems.size(); i++) {
                            if (newFaultItems.get(i).getID() == selectedId) {
                                titleText.setText("" + scanController.getTitle());
                                chartTitle1.setText("" + newFaultItems.get(i).getLB());
                                chartTitle2.setText(newFaultItems.get(i).getVA() + scanController.convertUnits(newFaultItems.get(i).getUNT()));
                                chartTitle3.setText("y:" + scanController.convertUnits(newFaultItems.get(i).getUNT()));
                                try {
                                    chartValue = Float.valueOf(newFaultItems.get(i).getVA());
                                } catch (Exception e) {
                                }
                                break;
                            }
                        }
                    }
                    // Keeps the last 30 points in view; for example, with 45 x labels the view
                    // moves to 15 and shows points 15 to 44.
                    chartEntries.add(new Entry(chartValue, chartIndex));
                    chartIndex++;
                    chartLabels.add("");
                    chartView.setVisibleXRangeMaximum(30);
                    chartView.moveViewToX(lineData.getXValCount() - 30);
                    // The data set, the data and the chart are each told that the backing lists
                    // changed, then the chart is redrawn.
                    lineDataSet.notifyDataSetChanged();
                    lineData.notifyDataChanged();
                    chartView.notifyDataSetChanged();
                    chartView.invalidate();
                }
            } else {
                if (chartPanel.getVisibility() == View.GONE) {
                    chartPanel.setVisibility(View.VISIBLE);
                    chartIndex = 0;
                    chartEntries.clear();
                    chartLabels.clear();
                    chartView.setVisibleXRangeMaximum(30);
                    chartView.moveViewToX(0);
                    lineDataSet.notifyDataSetChanged();
                    lineData.notifyDataChanged();
                    chartView.notifyDataSetChanged();
                    chartView.invalidate();
                }
            }
        }
    }

    /**
     * Builds the fault list for group lb (1 to 4) only while detailDialog is null. Its rows are
     * the selectItems from that group's start index up to the next group's. For example,
     * group1Index 0 and group2Index 5 show rows 0 to 4, and group 4 runs to past the end of the
     * list.
     */
    private void showFaultListDialog(int lb) {
        if (detailDialog == null) {
            detailDialog = new PopupDialog(this);
            View view = LayoutInflater.from(this).inflate(2131362015, null);
            TextView title = view.findViewById(2131234144);
            View footerLine = view.findViewById(2131231954);
            title.setText("" + repairSuggestion);
            // The divider hides when the suggestion is shorter than two characters or contains
            // "null", the same test as for the repair box.
            if (repairSuggestion == null || repairSuggestion.length() < 2 || repairSuggestion.contains("null")) {
                footerLine.setVisibility(View.GONE);
            }
            ListView footerList = view.findViewById(2131232052);
            final MenuItemAdapter adapter = new MenuItemAdapter(this, 1);
            adapter.setLinkMode(1);
            switch (lb) {
                case 1:
                    adapter.setRange(group1Index, group2Index);
                    break;
                case 2:
                    adapter.setRange(group2Index, group3Index);
                    break;
                case 3:
                    adapter.setRange(group3Index, group4Index);
                    break;
                case 4:
                    adapter.setRange(group4Index, selectItems.size() + 1);
                    break;
            }
            adapter.setItems(selectItems);
            footerList.setAdapter(adapter);
            switch (lb) {
                case 2:
                    footerList.setSelection(group2Index);
                    break;
                case 3:
                    footerList.setSelection(group3Index);
                    break;
                case 4:
                    footerList.setSelection(group4Index);
                    break;
            }
            // On finger lift, adapter mode 1 switches to 0. The event is not consumed, so the list
            // still scrolls.
            footerList.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP && adapter.getMode() == 1) {
                        adapter.setMode(0);
                    }
                    return false;
                }
            });
            RelativeLayout back = view.findViewById(2131233209);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (detailDialog != null) {
                        detailDialog.dismiss();
                        detailDialog = null;
                    }
                }
            });
            detailDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // One back release is swallowed while returnFromMain is set. Otherwise the
                    // dialog closes and is set to null, so the next row click builds it again.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                        if (returnFromMain) {
                            returnFromMain = false;
                        } else {
                            detailDialog.dismiss();
                            detailDialog = null;
                        }
                    }
                    return false;
                }
            });
            ImageView iv = view.findViewById(2131231598);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMoreMenu();
                }
            });
            VehicleConnectionManager.getInstance().showDialog(detailDialog, true, view, false);
        }
    }

    /**
     * Shown for command 203; its only button exits through message 701.
     */
    private void showRetryDialog() {
        final PopupDialog dialog = new PopupDialog(this);
        View view = LayoutInflater.from(this).inflate(2131362026, null);
        Button button = view.findViewById(2131230947);
        TextView textView = view.findViewById(2131233656);
        ImageView imageView = view.findViewById(2131231674);
        imageView.setVisibility(View.VISIBLE);
        textView.setText(getResources().getString(2131558760));
        imageView.setImageResource(2131165511);
        button.setText(getResources().getString(2131558842));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.sendEmptyMessageDelayed(701, 100);
                dialog.dismiss();
            }
        });
        deviceManager.showCenterDialog(dialog, false, view, false);
    }

    /**
     * Error dialog for message types other than 1. OK replies sendBack1007(0) and cancel replies
     * sendBack1007(1), the same codes as btnOk and btnCancel; type 3 adds the help button.
     */
    private void showErrorDialog() {
        BeanSpecialVehicleCommon common = scanController.getMessageInfo();
        final PopupDialog dialog = new PopupDialog(this);
        View view = LayoutInflater.from(this).inflate(2131362008, null);
        TextView title = view.findViewById(2131233767);
        title.setText("" + common.getDATA().getTT());
        TextView text = view.findViewById(2131233766);
        text.setText("" + common.getDATA().getMSG());
        ImageView status = view.findViewById(2131233174);
        ImageView help = view.findViewById(2131233175);
        if (connectState == 3) {
            status.setImageResource(2131166065);
            title.setTextColor(getResources().getColor(2131034188));
            help.setVisibility(View.VISIBLE);
        } else {
            status.setImageResource(2131166066);
            title.setTextColor(getResources().getColor(2131034192));
            help.setVisibility(View.GONE);
        }
        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Special3310CarAty.this, HelpFeedBackActivity.class);
                startActivity(intent);
            }
        });
        Button ok = view.findViewById(2131230958);
        Button cancel = view.findViewById(2131230959);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                scanController.sendBack1007(0);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                scanController.sendBack1007(1);
            }
        });
        VehicleConnectionManager.getInstance().showCenterDialog(dialog, false, view, false);
    }

    /**
     * Top-right menu built fresh on each call. option1 stays hidden and option2 confirms an exit.
     * option3 opens the main page on scan screens or menu type 11, and option4 opens a help page
     * when a help record or the service-reset button applies.
     */
    private void showMoreMenu() {
        final PopupDialog dialog = new PopupDialog(this);
        View view = LayoutInflater.from(this).inflate(2131361935, null);
        LinearLayout option1 = view.findViewById(2131231986);
        LinearLayout option2 = view.findViewById(2131231988);
        LinearLayout option3 = view.findViewById(2131231987);
        LinearLayout option4 = view.findViewById(2131231985);
        option1.setVisibility(View.GONE);
        option1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        option2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                final PopupDialog confirmDialog = new PopupDialog(Special3310CarAty.this);
                View confirmView = LayoutInflater.from(Special3310CarAty.this).inflate(2131361973, null);
                TextView textView = confirmView.findViewById(2131233553);
                textView.setText("" + getResources().getString(2131558512));
                Button ok = confirmView.findViewById(2131233546);
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The detail dialog is closed and set to null before the exit starts.
                        if (detailDialog != null) {
                            detailDialog.dismiss();
                            detailDialog = null;
                        }
                        handler.sendEmptyMessageDelayed(701, 100);
                        confirmDialog.dismiss();
                    }
                });
                Button cancel = confirmView.findViewById(2131233545);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        confirmDialog.dismiss();
                    }
                });
                deviceManager.showCenterDialog(confirmDialog, true, confirmView, true);
            }
        });
        if (currentRequest == Telmeno.UIType_AutoScan || currentRequest == Telmeno.UIType_AutoScan_NoEnterSys || (currentRequest == Telmeno.UIType_NormalMenu && scanController.getMenuTypeId2() == 11)) {
            option3.setVisibility(View.VISIBLE);
        } else {
            option3.setVisibility(View.GONE);
        }
        option3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the auto-scan screen, returnFromMain lets onResume and the detail dialog's
                // key listener handle the return from the main page.
                if (currentRequest == Telmeno.UIType_AutoScan_NoEnterSys) returnFromMain = true;
                dialog.dismiss();
                Intent intent = new Intent(Special3310CarAty.this, MainFregmentReplaceActivity.class);
                intent.putExtra("intentKey", 5);
                startActivity(intent);
            }
        });
        // urlType is fixed when the menu is built: 1 for a help record, overridden to 0 on the
        // service-reset screen with the special button. The click reads it later.
        urlType = 0;
        if (hasRecord) {
            option4.setVisibility(View.VISIBLE);
            urlType = 1;
        }
        if (currentRequest == Telmeno.UIType_ServiceResetMode1 && showSpecialBtn) {
            option4.setVisibility(View.VISIBLE);
            urlType = 0;
        }
        option4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(Special3310CarAty.this, WebActivity.class);
                intent.putExtra("Title", "" + getResources().getString(2131558885));
                switch (urlType) {
                    case 0:
                        // The car name decides between the plain and the indexed help page lookup.
                        if (carName.equals("VW")) {
                            intent.putExtra("Url", HelpLinks.getLocalizedHelpPage(Special3310CarAty.this, lastResponse));
                        } else {
                            intent.putExtra("Url", HelpLinks.getLocalizedHelpPageByIndex(Special3310CarAty.this, lastResponse, 0));
                        }
                        break;
                    case 1:
                        if (carName.equals("VW")) {
                            intent.putExtra("Url", HelpLinks.getLocalizedHelpPage(Special3310CarAty.this, vehicleSerial));
                        } else {
                            intent.putExtra("Url", HelpLinks.getLocalizedHelpPageByIndex(Special3310CarAty.this, vehicleSerial, 0));
                        }
                        break;
                }
                intent.putExtra("statestate", 1);
                startActivity(intent);
            }
        });
        deviceManager.showTopRightDialog(dialog, true, view, true, this);
    }

    /**
     * Built once, then refreshed or shown again from progressBean. Progress is PG out of MV; for
     * example 3 of 12 shows "3/12" and a 0.25 bar. The bar is left unchanged when MV is 0.
     */
    private void showScanProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new PopupDialog(this);
            progressView = LayoutInflater.from(this).inflate(2131362009, null);
            progressTitle = progressView.findViewById(2131233899);
            progressMessage = progressView.findViewById(2131233896);
            progressCount = progressView.findViewById(2131233897);
            progressImage = progressView.findViewById(2131233822);
            new FrameAnimator(progressImage, loadStatusIconIds(), 50, true);
            progressBar = progressView.findViewById(2131233823);
            progressTitle.setText("" + progressBean.getDATA().getTT());
            progressMessage.setText("" + progressBean.getDATA().getMSG());
            progressCount.setText(progressBean.getDATA().getPG() + "/" + progressBean.getDATA().getMV());
            if (progressBean.getDATA().getMV() != 0) {
                progressBar.setProgress(progressBean.getDATA().getPG() * 1.0F / progressBean.getDATA().getMV());
            }
            Button stopBtn = progressView.findViewById(2131230954);
            stopBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final PopupDialog dialog = new PopupDialog(Special3310CarAty.this);
                    View view = LayoutInflater.from(Special3310CarAty.this).inflate(2131361973, null);
                    TextView textView = view.findViewById(2131233553);
                    textView.setText("" + getResources().getString(2131558512));
                    Button ok = view.findViewById(2131233546);
                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // After confirmation, 701 ends the session and the progress dialog
                            // closes.
                            handler.sendEmptyMessageDelayed(701, 100);
                            dialog.dismiss();
                            if (progressDialog.isShowing())
                                progressDialog.dismiss();
                        }
                    });
                    Button cancel = view.findViewById(2131233545);
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    deviceManager.showCenterDialog(dialog, true, view, true);
                }
            });
            VehicleConnectionManager.getInstance().showCenterDialog(progressDialog, false, progressView, false);
        } else {
            if (progressDialog.isShowing()) {
                progressTitle.setText("" + progressBean.getDATA().getTT());
                progressMessage.setText("" + progressBean.getDATA().getMSG());
                progressCount.setText(progressBean.getDATA().getPG() + "/" + progressBean.getDATA().getMV());
                if (progressBean.getDATA().getMV() != 0) {
                    progressBar.setProgress(progressBean.getDATA().getPG() * 1.0F / progressBean.getDATA().getMV());
                }
            } else {
                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                    progressTitle.setText("" + progressBean.getDATA().getTT());
                    progressMessage.setText("" + progressBean.getDATA().getMSG());
                    progressCount.setText(progressBean.getDATA().getPG() + "/" + progressBean.getDATA().getMV());
                    if (progressBean.getDATA().getMV() != 0) {
                        progressBar.setProgress(progressBean.getDATA().getPG() * 1.0F / progressBean.getDATA().getMV());
                    }
                }
            }
        }
    }

    /**
     * Vehicle picker for an unread VIN, with two tabs: a list of existing vehicles and manual VIN
     * entry. The list holds vehicles entered by hand or with an unknown VIN. A choice is kept as a
     * 1-based position in unknowVinSelectCarNum, and unknowVinDefaultCarNum, -1 when unset, lets
     * the vehicle-input request skip this dialog.
     */
    private void showVehicleSelectDialog(Context context) {
        final NonCancelableDialog dialog = new NonCancelableDialog(this);
        View view = LayoutInflater.from(this).inflate(2131361930, null);
        final View panel1 = view.findViewById(2131231085);
        final View panel2 = view.findViewById(2131231084);
        final ListViewNoDividingline listView = view.findViewById(2131231086);
        final ArrayList<SelectItem> list = new ArrayList<>();
        final ItemSelectAdapter itemAdapter = new ItemSelectAdapter(this);
        final Button okButton = view.findViewById(2131231076);
        final RelativeLayout itemLayout1 = view.findViewById(2131231090);
        final ImageView check1 = view.findViewById(2131231080);
        final RelativeLayout itemLayout2 = view.findViewById(2131231091);
        final ImageView check2 = view.findViewById(2131231081);
        final RelativeLayout option1 = view.findViewById(2131233019);
        final RelativeLayout option2 = view.findViewById(2131233022);
        final TextView text1 = view.findViewById(2131233023);
        final TextView text2 = view.findViewById(2131233024);
        option1.setBackgroundResource(2131165846);
        option2.setBackgroundResource(2131165847);
        text1.setTextColor(getResources().getColor(2131034242));
        text2.setTextColor(getResources().getColor(2131034177));
        option1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                option1.setBackgroundResource(2131165846);
                option2.setBackgroundResource(2131165847);
                text1.setTextColor(getResources().getColor(2131034242));
                text2.setTextColor(getResources().getColor(2131034177));
                panel1.setVisibility(View.VISIBLE);
                panel2.setVisibility(View.GONE);
            }
        });
        option2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                option1.setBackgroundResource(2131165845);
                option2.setBackgroundResource(2131165848);
                text1.setTextColor(getResources().getColor(2131034177));
                text2.setTextColor(getResources().getColor(2131034242));
                panel1.setVisibility(View.GONE);
                panel2.setVisibility(View.VISIBLE);
            }
        });
        // The check icons show whether a default vehicle is set.
        if (((Integer) PrefsUtil.getPref(this, "unknowVinDefaultCarNum", -1)) == -1) {
            check1.setImageResource(2131165479);
            check2.setImageResource(2131165479);
        } else {
            check1.setImageResource(2131165478);
            check2.setImageResource(2131165478);
        }
        // With no unknown vehicles the entry tab opens directly.
        if (deviceManager.countUnknownVehicles() == 0) {
            option2.performClick();
        }
        List<VehicleL> vehicleList = VehicleTool.getOutInstance().quellAll();
        long vehicleNum = SaveTool.getOutInstance().getById(1L).getVehicleNum();
        boolean mBool = false;
        int count = 0;
        // The vehicle whose ID matches the saved vehicleNum is preselected and its position
        // stored; for example, a match at the second listed vehicle stores 2.
        for (int i = 0; i < vehicleList.size(); i++) {
            if (vehicleList.get(i).getUseInputMode() == 1 || deviceManager.normalizeVin(vehicleList.get(i).getVin()).equals("unknow")) {
                SelectItem item = new SelectItem();
                item.setItem(count)
                        .setTitle(vehicleList.get(i).getName())
                        .setShow(vehicleList.get(i).getVin())
                        .setSelect(false);
                if (vehicleNum == vehicleList.get(i).getId().longValue()) {
                    item.setSelect(true);
                    PrefsUtil.putPref(Special3310CarAty.this, "unknowVinSelectCarNum", count + 1);
                    vin = vehicleList.get(i).getVin();
                    if (vin.length() >= 7) {
                        vinText.setText("车架号:" + vin);
                        vinText.setVisibility(View.VISIBLE);
                    } else {
                        vinText.setVisibility(View.GONE);
                    }
                    mBool = true;
                }
                list.add(item);
                count++;
            }
        }
        // If none matched, the first listed vehicle is preselected as position 1.
        if (deviceManager.countUnknownVehicles() > 0 && !mBool) {
            list.get(0).setSelect(true);
            PrefsUtil.putPref(Special3310CarAty.this, "unknowVinSelectCarNum", 1);
        }
        itemAdapter.setItems(list);
        listView.setAdapter(itemAdapter);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirms only when unknown vehicles exist; it saves the choice and lets the
                // device go on.
                if (deviceManager.countUnknownVehicles() > 0) {
                    deviceManager.updateSaveVehicleNum();
                    refreshHome();
                    dialog.dismiss();
                }
            }
        });
        listView.setOnItemClickListener(new ListViewNoDividingline.NoDividingItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, int position, Object object) {
                // Stores the tapped entry's title in vin and its 1-based position in the pref,
                // then sets the adapter again to redraw the selection.
                vin = list.get(position).getTitle();
                if (vin.length() >= 7) {
                    vinText.setText("车架号:" + vin);
                    vinText.setVisibility(View.VISIBLE);
                } else {
                    vinText.setVisibility(View.GONE);
                }
                PrefsUtil.putPref(Special3310CarAty.this, "unknowVinSelectCarNum", position + 1);
                itemAdapter.selectItem(position);
                listView.setAdapter(itemAdapter);
            }
        });
        // Both checkboxes toggle the same default. When unset, it copies the current selection
        // into unknowVinDefaultCarNum; when set, it resets it to -1.
        itemLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((Integer) PrefsUtil.getPref(Special3310CarAty.this, "unknowVinDefaultCarNum", -1)) == -1) {
                    check1.setImageResource(2131165478);
                    check2.setImageResource(2131165478);
                    int num = (Integer) PrefsUtil.getPref(Special3310CarAty.this, "unknowVinSelectCarNum", -1);
                    PrefsUtil.putPref(Special3310CarAty.this, "unknowVinDefaultCarNum", num);
                } else {
                    check1.setImageResource(2131165479);
                    check2.setImageResource(2131165479);
                    PrefsUtil.putPref(Special3310CarAty.this, "unknowVinDefaultCarNum", -1);
                }
            }
        });
        itemLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((Integer) PrefsUtil.getPref(Special3310CarAty.this, "unknowVinDefaultCarNum", -1)) == -1) {
                    check1.setImageResource(2131165478);
                    check2.setImageResource(2131165478);
                    int num = (Integer) PrefsUtil.getPref(Special3310CarAty.this, "unknowVinSelectCarNum", -1);
                    PrefsUtil.putPref(Special3310CarAty.this, "unknowVinDefaultCarNum", num);
                } else {
                    check1.setImageResource(2131165479);
                    check2.setImageResource(2131165479);
                    PrefsUtil.putPref(Special3310CarAty.this, "unknowVinDefaultCarNum", -1);
                }
            }
        });
        final EditText vinEdt = view.findViewById(2131231079);
        Button btnVinOk = view.findViewById(2131231075);
        btnVinOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accepts an empty VIN or exactly 17 characters after trimming and upper-casing. A
                // VIN already saved is refused with a toast.
                String vinValue = vinEdt.getText().toString().trim().toUpperCase();
                vin = vinValue;
                if (vin.length() >= 7) {
                    vinText.setText("车架号:" + vin);
                    vinText.setVisibility(View.VISIBLE);
                } else {
                    vinText.setVisibility(View.GONE);
                }
                if (vinValue.length() == 0 || vinValue.length() == 17) {
                    if (deviceManager.countVehiclesByVin(vinValue) == 0) {
                        // The new name is Car plus the stored counter plus one, skipping names
                        // already taken; for example, counter 2 with Car3 taken gives Car4.
                        int vehicleCount = (Integer) PrefsUtil.getPref(Special3310CarAty.this, "vehicleNameNumberCount", 0) + 1;
                        String name = "Car" + vehicleCount;
                        while (VehicleTool.getOutInstance().isSaveSameName(name)) {
                            vehicleCount++;
                            name = "Car" + vehicleCount;
                        }
                        if (!name.equals("")) {
                            if (!VehicleTool.getOutInstance().isSaveSameName(name)) {
                                List<VehicleL> vehicleList1 = deviceManager.getSelectableVehicles();
                                // The new vehicle will be the next selectable entry, so its
                                // position is the current count plus one, and a default that is
                                // set moves to it too.
                                PrefsUtil.putPref(Special3310CarAty.this, "unknowVinSelectCarNum", vehicleList1.size() + 1);
                                if ((Integer) PrefsUtil.getPref(Special3310CarAty.this, "unknowVinDefaultCarNum", -1) != -1) {
                                    PrefsUtil.putPref(Special3310CarAty.this, "unknowVinDefaultCarNum", vehicleList1.size() + 1);
                                }
                                ArrayList<Integer> p = new ArrayList<>();
                                ArrayList<Integer> q = new ArrayList<>();
                                VehicleL vehicle = new VehicleL();
                                vehicle.setId(null);
                                vehicle.setName(name);
                                vehicle.setVin(vinValue);
                                vehicle.setYear("");
                                vehicle.setCarType("");
                                vehicle.setEngineCapacity("");
                                vehicle.setFuelType("");
                                vehicle.setWeight("");
                                vehicle.setShow(true);
                                vehicle.setAllowPids(p);
                                vehicle.setAllowFreeze(q);
                                vehicle.setMaker("");
                                vehicle.setUseInputMode(1);
                                vehicle.setCanKProtocol("");
                                vehicle.setUserInputMaker("");
                                VehicleTool.getOutInstance().insert(vehicle);
                                try {
                                    Thread.sleep(10);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                // The saved vehicle becomes the last one returned by quellAll,
                                // read after a 10 ms pause following the insert.
                                SaveL save = SaveTool.getOutInstance().getById(1L);
                                save.setVehicleNum(VehicleTool.getOutInstance().quellAll()
                                        .get(VehicleTool.getOutInstance().quellAll().size() - 1).getId());
                                SaveTool.getOutInstance().upDateById(save);
                                refreshHome();
                                dialog.dismiss();
                            } else {
                                deviceManager.showErrorDialog(Special3310CarAty.this, getResources().getString(2131559664));
                            }
                        } else {
                            deviceManager.showErrorDialog(Special3310CarAty.this, getResources().getString(2131559665));
                        }
                    } else {
                        ToastUtil.showToastThrottled(Special3310CarAty.this, getResources().getString(2131559682), 0);
                    }
                } else {
                    ToastUtil.showToastThrottled(Special3310CarAty.this, getResources().getString(2131559744), 0);
                }
            }
        });
        deviceManager.showDialog(dialog, false, view, false);
    }

    /**
     * Built once, then refreshed or shown again from scanBean with title, message and formatted
     * remaining time.
     */
    private void showUpdateDialog() {
        if (scanDialog == null) {
            scanDialog = new PopupDialog(this);
            scanView = LayoutInflater.from(this).inflate(2131362011, null);
            scanTitle = scanView.findViewById(2131233899);
            scanMessage = scanView.findViewById(2131233896);
            scanTime = scanView.findViewById(2131233897);
            scanDialogIcon = scanView.findViewById(2131231802);
            new FrameAnimator(scanDialogIcon, loadSignalIconIds(), 60, true);
            scanCancelBtn = scanView.findViewById(2131230981);
            scanCancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With WU true, cancel replies at once with sendBack1011, guarded by
                    // allowRequest. Otherwise wakeUpPending defers the reply to the next
                    // UIType_Timer request.
                    if (scanBean.getDATA().getWU()) {
                        if (allowRequest) {
                            allowRequest = false;
                            wakeUpPending = false;
                            scanController.sendBack1011();
                            if (scanDialog != null && scanDialog.isShowing()) {
                                scanDialog.dismiss();
                            }
                        }
                    } else {
                        wakeUpPending = true;
                    }
                }
            });
            scanTitle.setText("" + scanBean.getDATA().getTT());
            scanMessage.setText("" + scanBean.getDATA().getMSG());
            scanTime.setText("" + TimeFormatUtil.formatDuration(scanBean.getDATA().getRMTIME(), this));
            VehicleConnectionManager.getInstance().showCenterDialog(scanDialog, false, scanView, false);
        } else {
            if (scanDialog.isShowing()) {
                scanTitle.setText("" + scanBean.getDATA().getTT());
                scanMessage.setText("" + scanBean.getDATA().getMSG());
                scanTime.setText("" + TimeFormatUtil.formatDuration(scanBean.getDATA().getRMTIME(), this));
            } else {
                if (!scanDialog.isShowing()) {
                    scanDialog.show();
                    scanTitle.setText("" + scanBean.getDATA().getTT());
                    scanMessage.setText("" + scanBean.getDATA().getMSG());
                    scanTime.setText("" + TimeFormatUtil.formatDuration(scanBean.getDATA().getRMTIME(), this));
                }
            }
        }
    }

    /**
     * Sets vin and the VIN label from the saved vehicle when it was entered by hand or has an
     * unknown VIN, using the same filter as the picker.
     */
    private void syncVehicleName() {
        List<VehicleL> vehicleList = VehicleTool.getOutInstance().quellAll();
        long vehicleNum = SaveTool.getOutInstance().getById(1L).getVehicleNum();
        for (int i = 0; i < vehicleList.size(); i++) {
            if ((vehicleList.get(i).getUseInputMode() == 1 || deviceManager.normalizeVin(vehicleList.get(i).getVin()).equals("unknow"))
                    && vehicleNum == vehicleList.get(i).getId().longValue()) {
                vin = vehicleList.get(i).getVin();
                if (vin.length() >= 7) {
                    vinText.setText("车架号:" + vin);
                    vinText.setVisibility(View.VISIBLE);
                } else {
                    vinText.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The loading dialog is created once, before SV_INIT; resetViews dismisses it when a screen is
     * drawn.
     */
    private void ensureVehicleDialog() {
        if (vehicleDialog == null) {
            vehicleDialog = deviceManager.createLoadingDialogAlt(vehicleDialog, Special3310CarAty.this);
        }
    }

    /**
     * Built once, then updated or shown again. btnMode true shows layouts A and B, and false shows
     * C. Cancel and reselect only record pendingAction 1 or 2 for the next waiting request, while
     * exit asks for confirmation and then posts 701. connectState 4 picks the first icon
     * animation.
     */
    private void showMessageDialog(String title, String message, boolean btnMode) {
        if (messageDialog == null) {
            LogUtils.logDebug("1008---111---");
            messageDialog = new PopupDialog(this);
            messageView = LayoutInflater.from(this).inflate(2131362012, null);
            messageLayoutA = messageView.findViewById(2131232774);
            messageLayoutC = messageView.findViewById(2131232773);
            messageLayoutB = messageView.findViewById(2131232772);
            messageText = messageView.findViewById(2131233983);
            messageIconOk = messageView.findViewById(2131231595);
            messageIconFail = messageView.findViewById(2131231594);
            new FrameAnimator(messageIconOk, deviceManager.getCarIconIds(this), 50, true);
            new FrameAnimator(messageIconFail, deviceManager.getMakeIconIds(this), 50, true);
            if (connectState == 4) {
                messageIconFail.setVisibility(View.GONE);
                messageIconOk.setVisibility(View.VISIBLE);
            } else {
                messageIconOk.setVisibility(View.GONE);
                messageIconFail.setVisibility(View.VISIBLE);
            }
            Button btnCancel = messageView.findViewById(2131230956);
            Button btnExit = messageView.findViewById(2131230954);
            Button btnReselect = messageView.findViewById(2131230955);
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (messageDialog.isShowing()) messageDialog.dismiss();
                    pendingAction = 1;
                }
            });
            btnReselect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (messageDialog.isShowing()) messageDialog.dismiss();
                    pendingAction = 2;
                }
            });
            btnExit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final PopupDialog dialog = new PopupDialog(Special3310CarAty.this);
                    View view1 = LayoutInflater.from(Special3310CarAty.this).inflate(2131361973, null);
                    TextView textView = view1.findViewById(2131233553);
                    textView.setText("" + getResources().getString(2131558512));
                    Button ok = view1.findViewById(2131233546);
                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            handler.sendEmptyMessageDelayed(701, 100);
                            dialog.dismiss();
                            if (messageDialog.isShowing()) messageDialog.dismiss();
                        }
                    });
                    Button cancel = view1.findViewById(2131233545);
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    deviceManager.showCenterDialog(dialog, true, view1, true);
                }
            });
            messageText.setText(message);
            if (btnMode) {
                messageLayoutA.setVisibility(View.VISIBLE);
                messageLayoutB.setVisibility(View.VISIBLE);
                messageLayoutC.setVisibility(View.GONE);
            } else {
                messageLayoutA.setVisibility(View.GONE);
                messageLayoutB.setVisibility(View.GONE);
                messageLayoutC.setVisibility(View.VISIBLE);
            }
            VehicleConnectionManager.getInstance().showCenterDialog(messageDialog, false, messageView, false);
        } else {
            if (messageDialog.isShowing()) {
                LogUtils.logDebug("1008---222---");
                messageText.setText(message);
                if (btnMode) {
                    messageLayoutA.setVisibility(View.VISIBLE);
                    messageLayoutB.setVisibility(View.VISIBLE);
                    messageLayoutC.setVisibility(View.GONE);
                } else {
                    messageLayoutA.setVisibility(View.GONE);
                    messageLayoutB.setVisibility(View.GONE);
                    messageLayoutC.setVisibility(View.VISIBLE);
                }
                if (connectState == 4) {
                    messageIconFail.setVisibility(View.GONE);
                    messageIconOk.setVisibility(View.VISIBLE);
                } else {
                    messageIconOk.setVisibility(View.GONE);
                    messageIconFail.setVisibility(View.VISIBLE);
                }
            } else {
                if (!messageDialog.isShowing()) {
                    LogUtils.logDebug("1008---333---");
                    messageDialog.show();
                    messageText.setText(message);
                    if (btnMode) {
                        messageLayoutA.setVisibility(View.VISIBLE);
                        messageLayoutB.setVisibility(View.VISIBLE);
                        messageLayoutC.setVisibility(View.GONE);
                    } else {
                        messageLayoutA.setVisibility(View.GONE);
                        messageLayoutB.setVisibility(View.GONE);
                        messageLayoutC.setVisibility(View.VISIBLE);
                    }
                    if (connectState == 4) {
                        messageIconFail.setVisibility(View.GONE);
                        messageIconOk.setVisibility(View.VISIBLE);
                    } else {
                        messageIconOk.setVisibility(View.GONE);
                        messageIconFail.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Back depends on the current screen. Most cases reply to the device or queue a reply instead
     * of finishing, and only types not listed fall through to the default back.
     */
    private void handleBack() {
        switch (currentRequest) {
            case Telmeno.UIType_NormalMenu:
                // Menu type 11 asks for confirmation before going back.
                if (scanController.getMenuTypeId2() != 11) {
                    scanController.sendUt1001Back();
                } else {
                    final PopupDialog dialog = new PopupDialog(Special3310CarAty.this);
                    View view = LayoutInflater.from(Special3310CarAty.this).inflate(2131361973, null);
                    TextView textView = view.findViewById(2131233553);
                    textView.setText(getResources().getString(2131559383));
                    Button ok = view.findViewById(2131233546);
                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            scanController.sendUt1001Back();
                        }
                    });
                    Button cancel = view.findViewById(2131233545);
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    deviceManager.showCenterDialog(dialog, true, view, true);
                }
                break;
            // On these screens back is ignored.
            case Telmeno.UIType_ShowVinInputWindow:
            case Telmeno.UIType_NoDisp_RecordVin:
            case Telmeno.UIType_NoDisp_GetSysID_ByVin:
                break;
            case Telmeno.UIType_Set_Coding_Data:
                LogUtils.logDebug("点击2004返回");
                break;
            case Telmeno.UIType_Get_Coding_Data:
                LogUtils.logDebug("点击2005返回");
                break;
            case Telmeno.UIType_MessageBox:
                scanController.sendBack1007(0);
                break;
            // Deferred: the next waiting request sends sendBack1008(0).
            case Telmeno.UIType_WaitingMessageBox:
                pendingAction = 2;
                break;
            case Telmeno.UIType_SingleInputBox:
            case Telmeno.UIType_Timer:
            case Telmeno.UIType_Progress:
            case Telmeno.UIType_DiagExit:
                break;
            case Telmeno.UIType_NormalDS_NoMainMenu:
                // With the chart shown, back only closes it. Otherwise the wait dialog appears,
                // and the next 702 poll or stream frame leaves the stream with sendBack1019.
                dataListView.setVisibility(View.VISIBLE);
                if (itemSelected) {
                    itemSelected = false;
                    chartPanel.setVisibility(View.GONE);
                } else {
                    showMessageDialog("提示信息", "正在通讯初始化,\n请等待...", false);
                    searchMode = 0;
                    dataPending = true;
                }
                break;
            // Same as for the data stream, but message 705 makes the next 704 poll or channel
            // frame send sendBack1020(0).
            case Telmeno.UIType_VW_DS_NoMainMenu:
                if (itemSelected) {
                    itemSelected = false;
                    chartPanel.setVisibility(View.GONE);
                } else {
                    showMessageDialog("提示信息", "正在通讯初始化,\n请等待...", false);
                    handler.sendEmptyMessage(705);
                }
                break;
            // An open detail dialog is closed first; one that exists but is hidden makes back do
            // nothing. Otherwise leaving the scan is confirmed, then sent now when isWuFlag is
            // true or deferred as pendingMode 1.
            case Telmeno.UIType_AutoScan_NoEnterSys:
                if (detailDialog != null) {
                    if (detailDialog.isShowing()) {
                        detailDialog.dismiss();
                        detailDialog = null;
                    }
                } else {
                    final PopupDialog dialog = new PopupDialog(this);
                    View view = LayoutInflater.from(this).inflate(2131361973, null);
                    TextView textView = view.findViewById(2131233553);
                    textView.setText(getResources().getString(2131559383));
                    Button ok = view.findViewById(2131233546);
                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            if (scanController.isWuFlag()) {
                                scanController.sendUt1021Two(0);
                            } else {
                                pendingMode = 1;
                            }
                            showMessageDialog("提示信息", "正在通讯初始化,\n请等待...", false);
                        }
                    });
                    Button cancel = view.findViewById(2131233545);
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    deviceManager.showCenterDialog(dialog, true, view, true);
                }
                break;
            // Leaving the diagnosis menu ends the whole session through message 701 after
            // confirmation.
            case Telmeno.UIType_CustomeDSMainMenu: {
                final PopupDialog dialog = new PopupDialog(this);
                View view = LayoutInflater.from(this).inflate(2131361973, null);
                TextView textView = view.findViewById(2131233553);
                textView.setText("" + getResources().getString(2131558513));
                Button ok = view.findViewById(2131233546);
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        handler.sendEmptyMessageDelayed(701, 100);
                        dialog.dismiss();
                        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
                    }
                });
                Button cancel = view.findViewById(2131233545);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                deviceManager.showCenterDialog(dialog, true, view, true);
                break;
            }
            default:
                super.onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    /**
     * Registers this activity and its listeners with the SDK on each resume, then starts the
     * session with SV_INIT once Bluetooth is connected and urlMode is 0.
     */
    @Override
    protected void onResume() {
        super.onResume();
        AppConfig.appVisible = true;
        deviceManager.getSdk().setActivity(this);
        deviceManager.getSdk().setOnTelmenoListener(telmenoListener);
        deviceManager.getSdk().setOnTelmenoRequestListener(requestListener);
        // Return from the init screen: the session starts again with IsReadVin and the known VIN,
        // or the activity finishes if Bluetooth is now disconnected.
        if ((Boolean) PrefsUtil.getPref(this, "is3310OBDBack", Boolean.FALSE)) {
            PrefsUtil.putPref(this, "is3310OBDBack", Boolean.FALSE);
            urlMode = 0;
            requestJson = "{\"carname\":\"" + carName + "\",\"funtype\":" + funcType + ",\"IsReadVin\":1,\"VIN\":\"" + vin + "\"}";
            panelDiagnose.setVisibility(View.VISIBLE);
            if (deviceManager.getBtConnectState() == 2) {
                deviceManager.saveConnectState(1);
            }
            if (deviceManager.getBtConnectState() == 0) {
                finish();
            }
        }
        // SV_INIT runs once per urlMode reset; if Bluetooth is not connected yet, a later resume
        // tries again.
        if (deviceManager.getBtConnectState() > 0 && urlMode == 0) {
            urlMode = 1;
            if (!startedFlag) {
                ensureVehicleDialog();
                deviceManager.getSdk().run(Telmeno.SV_INIT, requestJson);
            }
        }
        // Shows a retry dialog that command 203 deferred before the first resume.
        if (pendingDialogFlag) {
            pendingDialogFlag = false;
            showRetryDialog();
        }
        resumedFlag = true;
        // Keeps returnFromMain only while the detail dialog is still on screen.
        if (returnFromMain) {
            returnFromMain = false;
            if (detailDialog != null && detailDialog.isShowing()) {
                returnFromMain = true;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // btnOk: on a waiting screen the choice waits for the next request as pendingAction 2;
            // otherwise sendBack1007(0) goes out now.
            case 2131230929:
                if (currentRequest == Telmeno.UIType_WaitingMessageBox) {
                    pendingAction = 2;
                } else {
                    scanController.sendBack1007(0);
                }
                break;
            // btnCancel mirrors btnOk, with pendingAction 1 and sendBack1007(1).
            case 2131230930:
                if (currentRequest == Telmeno.UIType_WaitingMessageBox) {
                    pendingAction = 1;
                } else {
                    scanController.sendBack1007(1);
                }
                break;
            case 2131233209:
                handleBack();
                break;
            // Side shortcut: replies sendUt1022One(2) at once when isLastWuFlag is set. Otherwise
            // it shows initDialog and leaves dialogMode 3 for the next diagnosis menu request.
            case 2131233223:
                if (scanController.isLastWuFlag()) {
                    scanController.sendUt1022One(2);
                } else {
                    dialogMode = 3;
                    showInitDialog();
                }
                break;
            // Exits with obdBackFlag set, so the 502 response opens the init screen.
            case 2131233224:
                obdBackFlag = 1;
                handler.sendEmptyMessageDelayed(701, 100);
                break;
            // Same as the shortcut above, with sendUt1022One(1) or dialogMode 2.
            case 2131233225:
                if (scanController.isLastWuFlag()) {
                    scanController.sendUt1022One(1);
                } else {
                    dialogMode = 2;
                    showInitDialog();
                }
                break;
            // pidRow: sends sendUt1021Two(2) now when isWuFlag is true, otherwise defers it as
            // pendingMode 2.
            case 2131233248:
                if (scanController.isWuFlag()) {
                    scanController.sendUt1021Two(2);
                } else {
                    pendingMode = 2;
                }
                break;
            // The four fault rows open the dialog for groups 4, 1, 3 and 2, in case order. Nothing
            // happens until a scan has filled selectItems.
            case 2131233262:
                if (selectItems.size() > 0) {
                    showFaultListDialog(4);
                }
                break;
            case 2131233263:
                if (selectItems.size() > 0) {
                    showFaultListDialog(1);
                }
                break;
            case 2131233264:
                if (selectItems.size() > 0) {
                    showFaultListDialog(3);
                }
                break;
            case 2131233265:
                if (selectItems.size() > 0) {
                    showFaultListDialog(2);
                }
                break;
            // alertRow: sends sendUt1021Two(1) now or defers it as pendingMode 3. The wait dialog
            // shows while the scan is unfinished and more than one BS entry exists.
            case 2131233280:
                if (scanController.isWuFlag()) {
                    scanController.sendUt1021Two(1);
                } else {
                    pendingMode = 3;
                }
                if (!sysScanState && bsCount > 1) {
                    showMessageDialog("提示信息", "正在通讯初始化,\n请等待...", false);
                }
                break;
            // Search: an empty keyword, or one with no match, selects searchMode 1; a miss also
            // hides the list and shows a toast. Otherwise searchIds collects labels containing the
            // keyword as a case-sensitive substring, with searchMode 2 and the filter on.
            // dataPending then steers whichever of message 702 or the next stream frame handles it
            // first.
            case 2131233438: {
                searchButton.setEnabled(false);
                dataListView.setVisibility(View.VISIBLE);
                String searchKeyword = searchEdit.getText().toString().trim();
                if (searchKeyword.equals("")) {
                    dataPending = true;
                    searchMode = 1;
                } else {
                    searchIds.clear();
                    for (int i = 0; i < dataItems.size(); i++) {
                        if (dataItems.get(i).getLB().contains(searchKeyword)) {
                            searchIds.add(dataItems.get(i).getID());
                        }
                    }
                    if (searchIds.size() == 0) {
                        ToastUtil.showToastThrottled(this, getResources().getString(2131559123), 0);
                        dataPending = true;
                        searchMode = 1;
                        dataListView.setVisibility(View.GONE);
                    } else {
                        dataPending = true;
                        searchFilter = true;
                        searchMode = 2;
                    }
                }
                handler.sendEmptyMessageDelayed(801, 2500);
                break;
            }
            // Queues a channel exit with mode 1, which sends sendBack1020(-3), and arms the
            // refreshPending reset.
            case 2131233455:
                handler.sendEmptyMessage(706);
                handler.sendEmptyMessageDelayed(710, 3000);
                break;
            // Same with mode 2, which sends sendBack1020(-1).
            case 2131233456:
                handler.sendEmptyMessage(707);
                handler.sendEmptyMessageDelayed(710, 3000);
                break;
            case 2131233541:
                showMoreMenu();
                break;
            default:
                break;
        }
    }
}
