/*
 * Runs a four-page vehicle diagnostics screen over one SDK connection: trouble codes, freeze
 * frame, live PID values and a multi-step report. Clicks and page switches send requests through
 * telmenoService, and every reply comes back as a numeric code to the single listener, which
 * checks the mode field to decide which page's views to update. The trouble-code read and the
 * report are chains in which each reply handler parses its result, updates counts, colors and
 * progress, and then sends the next request, guarded by Running_step, monitorStep and idle.
 * onCreate must run active() before the init methods, and onDestroy removes the listener.
 */
package telmeno.ui.diagnoic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import telmeno.logic.AppSettings;
import telmeno.logic.DiagnosisDataManager;
import telmeno.logic.DataInitializer;
import telmeno.logic.VehicleConnectionManager;
import telmeno.dal.BeanMonitorsOTwo;
import telmeno.dal.DiagnoicPidTool;
import telmeno.dal.DiagnoicpidL;
import telmeno.dal.PidTool;
import telmeno.dal.SelectItem;
import telmeno.ui.BaseActivity;
import telmeno.ui.DashboardsSelectActivity;
import telmeno.ui.MainFregmentReplaceActivity;
import telmeno.ui.adapter.DiagnosticItemAdapter2;
import telmeno.ui.adapter.DiagnosticItemAdapter;
import telmeno.ui.adapter.DtcStatusAdapter;
import telmeno.ui.adapter.MonitorTestAdapter;
import telmeno.ui.adapter.PidDataAdapter;
import telmeno.ui.adapter.PidValueAdapter;
import telmeno.ui.adapter.StringListAdapter;
import telmeno.ui.dtc.DTCActivity;
import telmeno.widget.HelpChartDialog;
import telmeno.widget.ListViewLinearLayout;
import telmeno.widget.NonCancelableDialog;
import telmeno.widget.OBDDiagnoicReportWaitView;
import telmeno.widget.PopupDialog;
import telmeno.widget.util.DecimalFormatMyUseNoDouHao;
import telmeno.widget.util.FloatParser;
import telmeno.widget.util.ThreadPoolManager;
import telmeno.widget.util.ToastUtil;

import com.telmeno.dal.CommonBean;
import com.telmeno.dal.DataStreamOneBean;
import com.telmeno.sdk.Telmeno;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Map;

/**
 * All page and scan state lives in fields of this activity and is shared by the listener, the
 * click handlers and the row dialogs. All of them run against the same telmenoService and manager
 * singletons, so the order of calls between them matters.
 */
public class DiagnosticsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Shared singleton from DiagnosisDataManager.getInstance(). Each handler first calls a parse
     * or handleResponse method on it and only then reads its getters, and that parse-then-read
     * order is kept everywhere in this class.
     */
    private DiagnosisDataManager telmenoService;
    /**
     * Connection and dialog helper. getBtConnectState() is compared with 2 before any request is
     * sent; the other states lead to empty views, toasts or the prompt from showDialogWithImage
     * instead.
     */
    private VehicleConnectionManager manager;
    /**
     * One Animation instance shared by all seven report result icons. The report moves it along by
     * clearing it on the row that just finished and starting it on the next row.
     */
    private Animation rotateAnimation;
    /**
     * Registered in active() for the action that the stop path broadcasts. A type extra of 21
     * makes the start button clickable again.
     */
    private BroadcastReceiver receiver;
    /**
     * Result of computeOrientation. The value 1 selects text_title and the typeOne layout; any
     * other value selects text_readiness and typeTwo.
     */
    private int connectType;

    // current page: 1 dtc, 2 freeze frame, 3 pid, 4 report
    private int mode = 0;
    /**
     * Step of the three-part trouble-code read. showMode(1) resets it to 0, and it becomes 1, 2
     * and 3 as each request goes out. Reply 303 is parsed only for steps 1 to 3, and
     * requestClearDtc sends the clear only at 3.
     */
    private int Running_step = 0;
    /**
     * Tells apart the two replies that share code 314: 0 parses the active monitors and 1 the
     * others. resetReport puts it back to 0, and it is passed as the type of each
     * OBD_READ_MID_AND_TID request.
     */
    private int monitorStep = 0;
    /**
     * True while no report scan runs. Report handlers send their next request only while it is
     * false, so setting it to true stops the chain after the reply that is already in flight.
     */
    private boolean idle = true;
    /**
     * Set to true by resetReport and cleared by the first vehicle-info reply of a scan.
     */
    private boolean vehicleInfoFirst = true;
    /**
     * String from getVin2 after a vehicle-info reply. When it is empty, the row count loses one
     * and the dialog shows a placeholder text.
     */
    private String str_info = "";
    /**
     * Return value of handleResponse for the vehicle-info reply. The value NoSupport greys out the
     * row and replaces the dialog lists with placeholders.
     */
    private String vehicleInfoResult = "";
    /**
     * Formats the live PID maximum, minimum and average with the pattern 0.00, that is two decimal
     * places.
     */
    private DecimalFormatMyUseNoDouHao df = new DecimalFormatMyUseNoDouHao("0.00");

    private ImageView backButton;
    private ImageView menuButton;
    private ImageView menuIcon;
    private ImageView bottomIcon;
    private TextView titleText;
    private RelativeLayout dtcModeLayout;
    private RelativeLayout freezeFrameModeLayout;
    private RelativeLayout pidModeLayout;
    private RelativeLayout reportModeLayout;
    private ImageView dtcModeIcon;
    private ImageView freezeFrameModeIcon;
    private ImageView pidModeIcon;
    private ImageView reportModeIcon;
    private TextView dtcModeLabel;
    private TextView freezeFrameModeLabel;
    private TextView pidModeLabel;
    private TextView reportModeLabel;
    /**
     * Exactly one of these four containers is visible at a time, because every showMode case sets
     * all four.
     */
    private RelativeLayout dtcModeContent;
    private LinearLayout freezeFrameModeContent;
    private LinearLayout pidModeContent;
    private LinearLayout reportModeContent;

    /**
     * Each control with a 2 suffix sits in the second layout variant. Both variants get the same
     * listeners, so whichever layout orientation picks behaves the same.
     */
    private RelativeLayout clearDtcLayout;
    private RelativeLayout refreshDtcLayout;
    private RelativeLayout clearDtcLayout2;
    private RelativeLayout refreshDtcLayout2;
    private ImageView dtcHelpIcon;
    private ImageView dtcHelpIcon2;
    private TextView totalDtcText;
    private TextView totalDtcText2;
    /**
     * Counters come in two sets, one per layout variant, and every update writes both sets so that
     * the visible variant is always current.
     */
    private TextView storedCountValue;
    private TextView pendingCountValue;
    private TextView permanentCountValue;
    private TextView storedCountValue2;
    private TextView pendingCountValue2;
    private TextView permanentCountValue2;
    /**
     * Both list views are given dtcListViewAdapter over allDtcList, and both item-click classes
     * index allDtcList by position.
     */
    private ListView storedDtcList;
    private ListView confirmedDtcList;
    private DiagnosticItemAdapter dtcListViewAdapter;
    /**
     * Concatenation of stored, pending and permanent codes in that order, rebuilt at the last step
     * of each read.
     */
    private ArrayList<SelectItem> allDtcList;
    private RelativeLayout emptyStoredLayout;
    private RelativeLayout emptyPendingLayout;
    private ImageView emptyStoredIcon;
    private ImageView emptyPendingIcon;
    private TextView emptyStoredText;
    private TextView emptyPendingText;
    /**
     * typeOneLayout is shown when computeOrientation returns 1 and typeTwoLayout otherwise. Both
     * initDTC and onConfigurationChanged apply this.
     */
    private LinearLayout typeOneLayout;
    private RelativeLayout typeTwoLayout;
    /**
     * These three lists are replaced from the service getters after each parse. They are read by
     * the DTC page, the report's DTC row and its dialog, so the last read wins.
     */
    private ArrayList<SelectItem> storedDTCs;
    private ArrayList<SelectItem> pendingDTCs;
    private ArrayList<SelectItem> permanentDTCs;

    private ListView freezeFrameListView;
    private PidValueAdapter freezeFrameAdapter;
    /**
     * Shared by the freeze frame page, the report row and the report's freeze frame dialog. Both
     * initServices and resetReport clear it.
     */
    private ArrayList<SelectItem> freezeFrameItems;
    private RelativeLayout freezeFrameEmptyLayout;
    private ImageView freezeFrameEmptyIcon;
    private TextView freezeFrameEmptyText;
    /**
     * Loading dialog created by loadDialogOne. Reply 203, the last 303 step and reply 310 on page
     * 2 dismiss it and then null the field, so a later reply finds null and skips the dismiss.
     */
    private NonCancelableDialog dialogLoading;

    private ListView listView_piddtcsmain;
    private PidDataAdapter baseAdaptermain;
    /**
     * items and PIDArrayass are parallel lists: index i in both refers to the same PID, and to the
     * i-th row of querryAll() as loaded by loadPidItems.
     */
    private ArrayList<SelectItem> items;
    private ArrayList<Integer> PIDArrayass;

    private TextView text_title;
    private TextView text_readiness;
    private ImageView img_start;
    private TextView progressText;
    /**
     * Set through setJindu with the same percentage that is written into progressText.
     */
    private OBDDiagnoicReportWaitView progressBar;
    /**
     * Report rows are disabled by resetReport and enabled again only by the vehicle-info reply
     * that ends a scan.
     */
    private LinearLayout dtcItemLayout;
    private LinearLayout milItemLayout;
    private LinearLayout freezeFrameItemLayout;
    private LinearLayout currentMonitorItemLayout;
    private LinearLayout vehicleInfoItemLayout;
    private LinearLayout ecuItemLayout;
    private LinearLayout activeMonitorItemLayout;
    /**
     * Set to false by the reply handlers when a section reports no support or a non-zero status.
     */
    private boolean milSupported;
    private boolean freezeFrameSupported;
    private boolean currentMonitorsSupported;
    private boolean activeMonitorsSupported;
    private ImageView milIcon;
    private ImageView dtcIcon;
    private ImageView freezeFrameIcon;
    private ImageView currentMonitorIcon;
    private ImageView vehicleInfoIcon;
    private ImageView ecuIcon;
    private ImageView activeMonitorIcon;
    /**
     * Each result icon shows a waiting image when a scan starts, a spinning image while its step
     * runs and a result image after that step.
     */
    private ImageView milResultIcon;
    private ImageView dtcResultIcon;
    private ImageView freezeFrameResultIcon;
    private ImageView currentMonitorResultIcon;
    private ImageView vehicleInfoResultIcon;
    private ImageView ecuResultIcon;
    private ImageView activeMonitorResultIcon;
    private TextView milTitleText;
    private TextView milSummaryText;
    private TextView dtcTitleText;
    private TextView dtcSummaryText;
    private TextView freezeFrameTitleText;
    private TextView freezeFrameSummaryText;
    private TextView currentMonitorTitleText;
    private TextView currentMonitorSummaryText;
    private TextView vehicleInfoTitleText;
    private TextView vehicleInfoSummaryText;
    private TextView ecuTitleText;
    private TextView ecuSummaryText;
    private TextView activeMonitorTitleText;
    private TextView activeMonitorSummaryText;
    private HelpChartDialog dialogMil;
    private HelpChartDialog dialogStoredPending;
    private HelpChartDialog dialogFreezeFrame;
    private HelpChartDialog dialog_activeMonitor;
    private HelpChartDialog dialog_currentMonitor;
    private HelpChartDialog dialogVehicleInfo;
    private HelpChartDialog dialogEcu;
    private HelpChartDialog dialogMessage;
    /**
     * These four fields are copied from the since-cleared bean on each reply 311.
     */
    private int dtcCount;
    private String str_dtcName;
    private String str_milStatus;
    private String str_milName;
    /**
     * Replaced with a new bean by resetReport and with the service's bean on each reply 311. The
     * MIL row dialog reads its data and name fields from here.
     */
    private CommonBean.SinceDTCsClearedBean sinceDTCsCleared;
    private ArrayList<CommonBean.SinceDTCsData> sinceClearedDtcs;
    private ArrayList<CommonBean.SinceDTCsData> drivingCycleDtcs;
    private ArrayList<BeanMonitorsOTwo> activeMonitors;
    private ArrayList<BeanMonitorsOTwo> currentMonitors;
    /**
     * These two lists are read by the vehicle-info count and dialog. The dialog may add a
     * placeholder entry to them, which stays there until resetReport clears them.
     */
    private ArrayList<String> supportCalibrationIds;
    private ArrayList<String> notSupportCalibrationIds;
    /**
     * Data-stream items taken in handleEcuResult. The ECU row count and the ECU dialog both read
     * them.
     */
    private ArrayList<SelectItem> ecuItems;

    /**
     * Every reply from the Telmeno SDK arrives here: what is the request code the reply belongs
     * to and result is its raw JSON. The same code can come from more than one page, so most cases
     * branch on mode to decide which views to update. The method always returns null.
     */
    private Telmeno.OnTelmenoListener listener = new Telmeno.OnTelmenoListener() {
        @Override
        public String onResponse(int what, String result) {
            // Codes without a case fall to default and are ignored. A handler that does not check
            // mode updates its views whichever page is shown.
            switch (what) {
                case 203: {
                    // Every 203 reply dismisses the loading dialog, whatever page is shown. It is
                    // done first, so the dialog a DTC page reload shows stays until its read ends.
                    if (dialogLoading != null) {
                        dialogLoading.dismiss();
                        dialogLoading = null;
                    }
                    // Setting mode to 0 first defeats the mode != 1 guard in showMode, so
                    // showMode(1) runs the whole page setup again and starts a new trouble-code
                    // read.
                    if (mode == 1) {
                        mode = 0;
                        showMode(1);
                    } else if (mode == 3) {
                        try {
                            loadPidItems();
                        } catch (Exception e) {
                        }
                    } else if (mode == 4) {
                        // On the report page, the status texts and start image are reset and every
                        // spinner is stopped. The idle flag is not changed here.
                        text_title.setText(getResources().getString(2131559492));
                        text_readiness.setText(getResources().getString(2131559492));
                        img_start.setImageResource(2131166490);
                        milResultIcon.clearAnimation();
                        dtcResultIcon.clearAnimation();
                        freezeFrameResultIcon.clearAnimation();
                        currentMonitorResultIcon.clearAnimation();
                        vehicleInfoResultIcon.clearAnimation();
                        ecuResultIcon.clearAnimation();
                        activeMonitorResultIcon.clearAnimation();
                    }
                    break;
                }
                // Two replies share this code, and monitorStep tells them apart. Step 0 fills the
                // active-monitor row and requests step 1 with the same command; step 1 fills the
                // other-monitor row and requests vehicle info.
                case 314: {
                    if (monitorStep == 0) {
                        // monitorStep is advanced before parsing, so the request sent at the end
                        // of this branch carries type 1.
                        monitorStep++;
                        telmenoService.parseMonitors(result);
                        currentMonitorResultIcon.setImageResource(2131166498);
                        activeMonitorResultIcon.clearAnimation();
                        currentMonitorResultIcon.startAnimation(rotateAnimation);
                        activeMonitors = telmenoService.getMonitorList();
                        // A fresh Gson parse of the raw reply supplies the status. Status 0 with
                        // an empty list, or any non-zero status, greys the row with #61848487,
                        // swaps the icon and clears activeMonitorsSupported.
                        if (new Gson().fromJson(result, CommonBean.class).getStatus() == 0) {
                            if (activeMonitors.size() != 0) {
                                activeMonitorTitleText.setTextColor(Color.parseColor("#7DF3F1"));
                                activeMonitorSummaryText.setTextColor(Color.parseColor("#7DF3F1"));
                                activeMonitorSummaryText.setText(getResources().getString(2131558741) + " "
                                        + activeMonitors.size() + " " + getResources().getString(2131558742));
                                activeMonitorResultIcon.setImageResource(2131166496);
                                // Any monitor whose getResult() is not 0 counts as a failure and
                                // switches the row to #FF5D71 and the failure icon. For example,
                                // results 0, 0 and 3 mark the row failed, while all zeros leave it
                                // at #7DF3F1.
                                boolean hasFailure = false;
                                for (int i = 0; i < activeMonitors.size(); i++) {
                                    if (activeMonitors.get(i).getResult() != 0) {
                                        hasFailure = true;
                                    }
                                }
                                if (hasFailure) {
                                    activeMonitorTitleText.setTextColor(Color.parseColor("#FF5D71"));
                                    activeMonitorSummaryText.setTextColor(Color.parseColor("#FF5D71"));
                                    activeMonitorResultIcon.setImageResource(2131166499);
                                }
                            } else {
                                activeMonitorTitleText.setTextColor(Color.parseColor("#61848487"));
                                activeMonitorSummaryText.setTextColor(Color.parseColor("#61848487"));
                                activeMonitorIcon.setImageResource(2131166511);
                                activeMonitorResultIcon.setImageResource(2131166903);
                                activeMonitorsSupported = false;
                            }
                        } else {
                            activeMonitorTitleText.setTextColor(Color.parseColor("#61848487"));
                            activeMonitorSummaryText.setTextColor(Color.parseColor("#61848487"));
                            activeMonitorIcon.setImageResource(2131166511);
                            activeMonitorResultIcon.setImageResource(2131166903);
                            activeMonitorsSupported = false;
                        }
                        // 70 percent follows the 60 set by handleEcuResult. If idle has turned
                        // true, the chain stops here with no further request.
                        progressText.setText("70%");
                        progressBar.setJindu(70);
                        if (!idle) {
                            telmenoService.sendTypeCommand(Telmeno.OBD_READ_MID_AND_TID, monitorStep);
                        }
                    } else if (monitorStep == 1) {
                        telmenoService.parseOtherMonitors(result);
                        // The spinner moves on to the vehicle-info row before the other monitors
                        // are judged.
                        vehicleInfoResultIcon.setImageResource(2131166498);
                        currentMonitorResultIcon.clearAnimation();
                        vehicleInfoResultIcon.startAnimation(rotateAnimation);
                        currentMonitors = telmenoService.getOtherMonitorList();
                        if (new Gson().fromJson(result, CommonBean.class).getStatus() == 0) {
                            if (currentMonitors.size() != 0) {
                                currentMonitorTitleText.setTextColor(Color.parseColor("#7DF3F1"));
                                currentMonitorSummaryText.setTextColor(Color.parseColor("#7DF3F1"));
                                currentMonitorSummaryText.setText(getResources().getString(2131558741) + " "
                                        + currentMonitors.size() + " " + getResources().getString(2131558742));
                                currentMonitorResultIcon.setImageResource(2131166496);
                                boolean hasFailure = false;
                                // The loop stops at the first non-zero result, which gives the
                                // same flag as checking every monitor.
                                for (int i = 0; i < currentMonitors.size(); i++) {
                                    if (currentMonitors.get(i).getResult() != 0) {
                                        hasFailure = true;
                                        break;
                                    }
                                }
                                if (hasFailure) {
                                    currentMonitorTitleText.setTextColor(Color.parseColor("#FF5D71"));
                                    currentMonitorSummaryText.setTextColor(Color.parseColor("#FF5D71"));
                                    currentMonitorResultIcon.setImageResource(2131166499);
                                }
                            } else {
                                currentMonitorTitleText.setTextColor(Color.parseColor("#61848487"));
                                currentMonitorSummaryText.setTextColor(Color.parseColor("#61848487"));
                                currentMonitorIcon.setImageResource(2131166511);
                                currentMonitorResultIcon.setImageResource(2131166903);
                                currentMonitorsSupported = false;
                            }
                        } else {
                            currentMonitorTitleText.setTextColor(Color.parseColor("#61848487"));
                            currentMonitorSummaryText.setTextColor(Color.parseColor("#61848487"));
                            currentMonitorIcon.setImageResource(2131166511);
                            currentMonitorResultIcon.setImageResource(2131166903);
                            currentMonitorsSupported = false;
                        }
                        // 80 percent is set. If the scan is still running, the vehicle-info
                        // request goes out as the last step.
                        progressText.setText("80%");
                        progressBar.setJindu(80);
                        if (!idle) {
                            telmenoService.sendCommand(Telmeno.OBD_READ_VEHICLE_INFO);
                        }
                    }
                    break;
                }
                // Final step of the report. It runs even when idle is already true, and it always
                // finishes the scan: progress goes to 100, idle is set, all seven rows are enabled
                // and GLOBAL_CANCEL_SENDING is sent.
                case 318: {
                    vehicleInfoResult = telmenoService.handleResponse(what, result);
                    vehicleInfoResultIcon.clearAnimation();
                    // Both calibration lists and the getVin2 string are taken after
                    // handleResponse, as the inputs to the row count and to the vehicle-info
                    // dialog.
                    supportCalibrationIds = telmenoService.getCalibrationIds();
                    notSupportCalibrationIds = telmenoService.getCvnList();
                    str_info = telmenoService.getVin2();
                    if (vehicleInfoResult.equals("NoSupport")) {
                        vehicleInfoTitleText.setTextColor(Color.parseColor("#61848487"));
                        vehicleInfoSummaryText.setTextColor(Color.parseColor("#61848487"));
                        vehicleInfoIcon.setImageResource(2131166511);
                        vehicleInfoResultIcon.setImageResource(2131166903);
                    } else {
                        vehicleInfoTitleText.setTextColor(Color.parseColor("#7DF3F1"));
                        vehicleInfoSummaryText.setTextColor(Color.parseColor("#7DF3F1"));
                        // A non-empty getVin2 string adds one to the count. For example, 2
                        // calibration IDs and 1 entry from getCvnList give 4 with the string and 3
                        // without it.
                        if (!str_info.equals("")) {
                            vehicleInfoSummaryText.setText(getResources().getString(2131558741) + " "
                                    + (supportCalibrationIds.size() + 1 + notSupportCalibrationIds.size()) + " "
                                    + getResources().getString(2131558742));
                        } else {
                            vehicleInfoSummaryText.setText(getResources().getString(2131558741) + " "
                                    + (supportCalibrationIds.size() + 0 + notSupportCalibrationIds.size()) + " "
                                    + getResources().getString(2131558742));
                        }
                        vehicleInfoResultIcon.setImageResource(2131166496);
                    }
                    // 90 and then 100 are set in the same call, so the bar shows full once this
                    // handler returns.
                    progressText.setText("90%");
                    progressBar.setJindu(90);
                    if (vehicleInfoFirst) {
                        vehicleInfoFirst = false;
                        vehicleInfoResult.equals("NoSupport");
                    }
                    progressText.setText("100%");
                    progressBar.setJindu(100);
                    idle = true;
                    img_start.setImageResource(2131166490);
                    text_title.setText(getResources().getString(2131558738));
                    text_readiness.setText(getResources().getString(2131558738));
                    // These re-enabled rows let the user open the detail dialogs built in
                    // initReport.
                    dtcItemLayout.setEnabled(true);
                    milItemLayout.setEnabled(true);
                    freezeFrameItemLayout.setEnabled(true);
                    activeMonitorItemLayout.setEnabled(true);
                    currentMonitorItemLayout.setEnabled(true);
                    vehicleInfoItemLayout.setEnabled(true);
                    ecuItemLayout.setEnabled(true);
                    telmenoService.sendCommand(Telmeno.GLOBAL_CANCEL_SENDING);
                    break;
                }
                // Totals the three code lists. Any code makes the row #FF5D71 and appends the sum
                // to the label; for example, 2 stored, 1 pending and 0 permanent give 3. The
                // freeze frame read follows only while the scan runs.
                case 302: {
                    telmenoService.handleResponse(what, result);
                    freezeFrameResultIcon.setImageResource(2131166498);
                    dtcResultIcon.clearAnimation();
                    freezeFrameResultIcon.startAnimation(rotateAnimation);
                    storedDTCs = telmenoService.getStoredCodes();
                    pendingDTCs = telmenoService.getPendingCodes();
                    permanentDTCs = telmenoService.getPermanentCodes();
                    if (storedDTCs.size() + pendingDTCs.size() + permanentDTCs.size() > 0) {
                        dtcSummaryText.setText(getResources().getString(2131558745)
                                + (storedDTCs.size() + pendingDTCs.size() + permanentDTCs.size()));
                        dtcResultIcon.setImageResource(2131166499);
                        dtcTitleText.setTextColor(Color.parseColor("#FF5D71"));
                        dtcSummaryText.setTextColor(Color.parseColor("#FF5D71"));
                    } else {
                        dtcResultIcon.setImageResource(2131166496);
                        dtcTitleText.setTextColor(Color.parseColor("#7DF3F1"));
                        dtcSummaryText.setTextColor(Color.parseColor("#7DF3F1"));
                    }
                    progressText.setText("20%");
                    progressBar.setJindu(20);
                    if (!idle) {
                        telmenoService.sendCommand(Telmeno.OBD_READ_FREEZE_FRAME);
                    }
                    break;
                }
                case 303: {
                    // stored, pending and permanent codes are read one after another
                    if (Running_step == 1) {
                        // The step number is passed to parseTroubleCodes, and the getter read
                        // afterwards matches it: stored after 1, pending after 2 and permanent
                        // after 3.
                        telmenoService.parseTroubleCodes(result, Running_step);
                        storedDTCs = telmenoService.getStoredCodes();
                        storedCountValue.setText("" + storedDTCs.size());
                        storedCountValue2.setText("" + storedDTCs.size());
                        // Running_step is advanced before the next request is sent, so that
                        // request's reply is parsed as the next kind.
                        Running_step = 2;
                        telmenoService.sendTypeCommand(Telmeno.OBD_READ_TROUBLE_CODE, Running_step);
                    } else if (Running_step == 2) {
                        telmenoService.parseTroubleCodes(result, Running_step);
                        pendingDTCs = telmenoService.getPendingCodes();
                        pendingCountValue.setText("" + pendingDTCs.size());
                        pendingCountValue2.setText("" + pendingDTCs.size());
                        Running_step = 3;
                        telmenoService.sendTypeCommand(Telmeno.OBD_READ_TROUBLE_CODE, Running_step);
                    } else if (Running_step == 3) {
                        telmenoService.parseTroubleCodes(result, Running_step);
                        permanentDTCs = telmenoService.getPermanentCodes();
                        permanentCountValue.setText("" + permanentDTCs.size());
                        permanentCountValue2.setText("" + permanentDTCs.size());
                        // The record is saved only here, once all three lists of this read are
                        // known.
                        DataInitializer.saveDiaRecord(storedDTCs, pendingDTCs, permanentDTCs, "");
                        // The total uses the same sum as the report row. For example, 1 stored, 2
                        // pending and 1 permanent put 4 between the two labels.
                        totalDtcText.setText(getResources().getString(2131558736) + " "
                                + (storedDTCs.size() + pendingDTCs.size() + permanentDTCs.size()) + " "
                                + getResources().getString(2131558731));
                        totalDtcText2.setText(getResources().getString(2131558736) + " "
                                + (storedDTCs.size() + pendingDTCs.size() + permanentDTCs.size()) + " "
                                + getResources().getString(2131558731));
                        // The list is rebuilt in the order stored, pending, permanent, so a
                        // position in either list view maps straight to it. For example, with 2
                        // stored codes and 1 pending code, position 2 is the pending code.
                        allDtcList.clear();
                        for (int i = 0; i < storedDTCs.size(); i++) {
                            allDtcList.add(storedDTCs.get(i));
                        }
                        for (int i = 0; i < pendingDTCs.size(); i++) {
                            allDtcList.add(pendingDTCs.get(i));
                        }
                        for (int i = 0; i < permanentDTCs.size(); i++) {
                            allDtcList.add(permanentDTCs.get(i));
                        }
                        // With no codes at all, both empty views are shown with the same image and
                        // text. Otherwise they are hidden.
                        if (allDtcList.size() == 0) {
                            emptyStoredLayout.setVisibility(View.VISIBLE);
                            emptyPendingLayout.setVisibility(View.VISIBLE);
                            emptyStoredIcon.setImageResource(2131167095);
                            emptyPendingIcon.setImageResource(2131167095);
                            emptyStoredText.setText(getResources().getString(2131558640));
                            emptyPendingText.setText(getResources().getString(2131558640));
                        } else {
                            emptyStoredLayout.setVisibility(View.GONE);
                            emptyPendingLayout.setVisibility(View.GONE);
                        }
                        // Both list views get the same adapter over the same list, so they show
                        // identical rows.
                        dtcListViewAdapter.setItems(allDtcList);
                        storedDtcList.setAdapter(dtcListViewAdapter);
                        confirmedDtcList.setAdapter(dtcListViewAdapter);
                        // The loading dialog opened by loadDtcs stays up until this last step of
                        // the read.
                        if (dialogLoading != null) {
                            dialogLoading.dismiss();
                            dialogLoading = null;
                        }
                    }
                    break;
                }
                // Freeze frame reply, used by two pages. The report spinner moves to the ECU row
                // on every 310 reply. The list and the loading dialog are handled only on page 2;
                // the report row and the next request only on page 4.
                case 310: {
                    telmenoService.handleResponse(what, result);
                    ecuResultIcon.setImageResource(2131166498);
                    freezeFrameResultIcon.clearAnimation();
                    ecuResultIcon.startAnimation(rotateAnimation);
                    freezeFrameItems = telmenoService.getFreezeFrameItems();
                    if (mode == 2) {
                        freezeFrameAdapter.setItems(freezeFrameItems);
                        freezeFrameListView.setAdapter(freezeFrameAdapter);
                        // An empty result shows the empty view. Only a non-empty result is saved
                        // with saveFreemCode.
                        if (freezeFrameItems.size() == 0) {
                            freezeFrameEmptyLayout.setVisibility(View.VISIBLE);
                            freezeFrameEmptyIcon.setImageResource(2131167095);
                            freezeFrameEmptyText.setText(getResources().getString(2131558639));
                        } else {
                            DataInitializer.saveFreemCode(freezeFrameItems);
                        }
                        if (dialogLoading != null) {
                            dialogLoading.dismiss();
                            dialogLoading = null;
                        }
                    } else if (mode == 4) {
                        // On the report, a non-empty freeze frame is shown in #FF5D71 with its
                        // count. An empty one, or a non-zero status, is shown in #7DF3F1, and only
                        // the non-zero status clears freezeFrameSupported.
                        if (new Gson().fromJson(result, CommonBean.class).getStatus() == 0) {
                            if (freezeFrameItems.size() > 0) {
                                freezeFrameTitleText.setTextColor(Color.parseColor("#FF5D71"));
                                freezeFrameSummaryText.setTextColor(Color.parseColor("#FF5D71"));
                                freezeFrameSummaryText.setText(getResources().getString(2131558741) + " "
                                        + freezeFrameItems.size() + " " + getResources().getString(2131558742));
                                freezeFrameResultIcon.setImageResource(2131166499);
                            } else {
                                freezeFrameTitleText.setTextColor(Color.parseColor("#7DF3F1"));
                                freezeFrameSummaryText.setTextColor(Color.parseColor("#7DF3F1"));
                                freezeFrameResultIcon.setImageResource(2131166496);
                            }
                        } else {
                            freezeFrameTitleText.setTextColor(Color.parseColor("#7DF3F1"));
                            freezeFrameSummaryText.setTextColor(Color.parseColor("#7DF3F1"));
                            freezeFrameResultIcon.setImageResource(2131166496);
                            freezeFrameSupported = false;
                        }
                        // 40 percent is set. The supported-PID query comes next while the scan
                        // runs.
                        progressText.setText("40%");
                        progressBar.setJindu(40);
                        if (!idle) {
                            telmenoService.sendCommand(Telmeno.OBD_READ_SUPPORT_PIDS);
                        }
                    }
                    break;
                }
                // First reply of a report scan, and the only one that sets 10 percent. It copies
                // the since-cleared list, the this-driving-cycle list and the MIL fields from
                // getCommonResult(), then counts statuses for the row summary.
                case 311: {
                    telmenoService.handleResponse(what, result);
                    dtcResultIcon.setImageResource(2131166498);
                    milResultIcon.clearAnimation();
                    dtcResultIcon.startAnimation(rotateAnimation);
                    sinceDTCsCleared = telmenoService.getCommonResult().getSinceDTCsCleared();
                    sinceClearedDtcs = (ArrayList<CommonBean.SinceDTCsData>) sinceDTCsCleared.getData();
                    drivingCycleDtcs = (ArrayList<CommonBean.SinceDTCsData>) telmenoService.getCommonResult()
                            .getThisDrivingCycle().getData();
                    str_dtcName = sinceDTCsCleared.getDtcName();
                    dtcCount = sinceDTCsCleared.getDtcCount();
                    str_milName = sinceDTCsCleared.getMilName();
                    // A MIL status of 1 is stored as the string 01, and every other value as 02.
                    if (sinceDTCsCleared.getMilStatus() == 1) {
                        str_milStatus = "01";
                    } else {
                        str_milStatus = "02";
                    }
                    // A non-zero overall status greys the MIL row and clears milSupported without
                    // counting anything.
                    if (telmenoService.getCommonResult().getStatus() == 0) {
                        if (sinceClearedDtcs.size() == 0 && drivingCycleDtcs.size() == 0) {
                            milTitleText.setTextColor(Color.parseColor("#7DF3F1"));
                            milSummaryText.setTextColor(Color.parseColor("#7DF3F1"));
                            milSummaryText.setText(getResources().getString(2131558739) + " 0 "
                                    + getResources().getString(2131558740) + "0");
                            milResultIcon.setImageResource(2131166496);
                        } else {
                            // Status 2 is counted as confirmed and status 3 as pending, across
                            // both lists. For example, statuses 2, 3 and 2 since clearing plus 3
                            // in this cycle give 2 confirmed and 2 pending.
                            int confirmedCount = 0;
                            for (int i = 0; i < sinceClearedDtcs.size(); i++) {
                                if (sinceClearedDtcs.get(i).getStatus() == 2) {
                                    confirmedCount++;
                                }
                            }
                            for (int i = 0; i < drivingCycleDtcs.size(); i++) {
                                if (drivingCycleDtcs.get(i).getStatus() == 2) {
                                    confirmedCount++;
                                }
                            }
                            int pendingCount = 0;
                            for (int i = 0; i < sinceClearedDtcs.size(); i++) {
                                if (sinceClearedDtcs.get(i).getStatus() == 3) {
                                    pendingCount++;
                                }
                            }
                            for (int i = 0; i < drivingCycleDtcs.size(); i++) {
                                if (drivingCycleDtcs.get(i).getStatus() == 3) {
                                    pendingCount++;
                                }
                            }
                            // The row stays #7DF3F1 only when there is no status-3 code and
                            // getDtcCount() is 0 or less. Confirmed codes alone do not change the
                            // color.
                            if (pendingCount == 0 && sinceDTCsCleared.getDtcCount() <= 0) {
                                milTitleText.setTextColor(Color.parseColor("#7DF3F1"));
                                milSummaryText.setTextColor(Color.parseColor("#7DF3F1"));
                                milResultIcon.setImageResource(2131166496);
                            } else {
                                milTitleText.setTextColor(Color.parseColor("#FF5D71"));
                                milSummaryText.setTextColor(Color.parseColor("#FF5D71"));
                                milResultIcon.setImageResource(2131166499);
                            }
                            milSummaryText.setText(getResources().getString(2131558739) + " " + confirmedCount + " "
                                    + getResources().getString(2131558740) + pendingCount);
                        }
                    } else {
                        milTitleText.setTextColor(Color.parseColor("#61848487"));
                        milSummaryText.setTextColor(Color.parseColor("#61848487"));
                        milIcon.setImageResource(2131166511);
                        milResultIcon.setImageResource(2131166903);
                        milSupported = false;
                    }
                    progressText.setText("10%");
                    progressBar.setJindu(10);
                    // requestMake is the next request of the chain and is sent only while the scan
                    // runs.
                    if (!idle) {
                        telmenoService.requestMake();
                    }
                    break;
                }
                case 305: {
                    String clearResult = telmenoService.handleResponse(what, result);
                    // handleResponse returns "0" for one outcome, which gets its own toast
                    // on any page. Any other value is reported only on the DTC page: as a dialog
                    // when the option is enabled, otherwise as a throttled toast.
                    if (!clearResult.equals("0")) {
                        if (mode == 1) {
                            if (AppSettings.isOptionEnabled(DiagnosticsActivity.this)) {
                                telmenoService.showHintDialog(DiagnosticsActivity.this);
                            } else {
                                ToastUtil.showToastThrottled(DiagnosticsActivity.this,
                                        getResources().getString(2131558613), 0);
                            }
                        }
                    } else {
                        ToastUtil.showToastThrottled(DiagnosticsActivity.this,
                                getResources().getString(2131558614), 0);
                    }
                    break;
                }
                // Collects the supported PID numbers. If there are any, requestPids is sent; if
                // there are none, the stream is cleared and handleEcuResult runs at once. Either
                // way the report continues in handleEcuResult, called from here or from reply 307
                // returning okok.
                case 306: {
                    telmenoService.handleResponse(what, result);
                    ArrayList<CommonBean.Pids> pidList = telmenoService.getPidList();
                    ArrayList<Integer> pids = new ArrayList<>();
                    for (int i = 0; i < pidList.size(); i++) {
                        pids.add(pidList.get(i).getPid());
                    }
                    // 50 percent is written even when the scan has already been stopped.
                    progressText.setText("50%");
                    progressBar.setJindu(50);
                    if (!idle) {
                        if (pids.size() > 0) {
                            telmenoService.requestPids(pids);
                        } else {
                            telmenoService.clearDataStream();
                            handleEcuResult();
                        }
                    }
                    break;
                }
                case 307: {
                    // Only the return values ok and okok are acted on. Any other value ends this
                    // case.
                    String streamResult = telmenoService.handleResponse(what, result);
                    if (streamResult.equals("ok")) {
                        if (mode == 3) {
                            // Live samples update the PID page only, and only when getEvent() is
                            // 0.
                            DataStreamOneBean dataStreamOneBean = telmenoService.getDataStreamOne();
                            int pid = dataStreamOneBean.getPid();
                            int valueType = dataStreamOneBean.getValue().getValueType();
                            String value = dataStreamOneBean.getValue().getValue();
                            if (dataStreamOneBean.getEvent() == 0) {
                                try {
                                    // Because PIDArrayass and items are parallel, the first index
                                    // holding this PID also indexes its row. The loop breaks after
                                    // one update, so a PID listed twice updates only its first
                                    // row.
                                    for (int i = 0; i < PIDArrayass.size(); i++) {
                                        if (PIDArrayass.get(i) == pid) {
                                            SelectItem selectItem = items.get(i);
                                            // Value types other than 0 and 1 are shown as plain
                                            // text, with no statistics. Types 0 and 1 are parsed
                                            // as float, and 0.0 is used when parsing fails.
                                            if (valueType != 0 && valueType != 1) {
                                                selectItem.setTitle(value);
                                            } else {
                                                float number = FloatParser.parseFloat(value, 0.0F);
                                                AppSettings.adjustIndexedReference(DiagnosticsActivity.this, number,
                                                        selectItem.getUnit(), selectItem.getItem());
                                                // The title always holds the latest sample, while
                                                // value, show and content hold the running maximum,
                                                // minimum and average.
                                                selectItem.setTitle("" + number);
                                                // first sample sets both max and min
                                                if (selectItem.getI() == 0) {
                                                    selectItem.setValue("" + df.format(number));
                                                    selectItem.setShow("" + df.format(number));
                                                }
                                                // value keeps the maximum and show keeps the
                                                // minimum. Each is compared as a float against its
                                                // stored text and rewritten only when the sample
                                                // goes past it.
                                                if (number > Float.valueOf(selectItem.getValueNA())) {
                                                    selectItem.setValue("" + df.format(number));
                                                }
                                                if (number < Float.valueOf(selectItem.getShowNA())) {
                                                    selectItem.setShow("" + df.format(number));
                                                }
                                                // running average over all samples
                                                selectItem.setContent("" + df.format(
                                                        (Float.valueOf(selectItem.getContentNA()).floatValue()
                                                                * selectItem.getI() + number)
                                                                / (selectItem.getI() + 1)));
                                                selectItem.setI(selectItem.getI() + 1);
                                            }
                                            // Any exception inside this loop, such as stored text
                                            // that will not parse, skips the rest of this sample's
                                            // update.
                                            baseAdaptermain.notifyDataSetChanged();
                                            break;
                                        }
                                    }
                                } catch (Exception e) {
                                }
                            }
                        }
                    } else if (streamResult.equals("okok")) {
                        // okok hands the report on to the ECU step. handleEcuResult itself checks
                        // that page 4 is shown and a scan is running.
                        handleEcuResult();
                    }
                    break;
                }
                default:
                    break;
            }
            // The listener returns null for every code.
            return null;
        }
    };

    /**
     * Sends the clear command only at connection state 2 and only once Running_step has reached 3,
     * that is after the third code request went out. At state 2 with any other step it does
     * nothing; at other states it only shows a toast.
     */
    private void requestClearDtc() {
        if (manager.getBtConnectState() == 2) {
            if (Running_step == 3) {
                telmenoService.sendCommand(Telmeno.OBD_CLEAR_TROUBLE_CODE);
            }
        } else {
            ToastUtil.showToastThrottled(this, getResources().getString(2131559268), 0);
        }
    }

    /**
     * Switches the visible page and its tab highlight, then loads that page's data. Each case is
     * skipped when the page is already current, so repeated tab taps do not reload; reply 203 sets
     * mode to 0 to force a reload of page 1.
     */
    private void showMode(int newMode) {
        switch (newMode) {
            case 1:
                if (mode != 1) {
                    // Running_step is reset before loadDtcs, which sets it to 1 only when a
                    // request is actually sent.
                    Running_step = 0;
                    mode = 1;
                    titleText.setText(getResources().getString(2131559555));
                    menuIcon.setVisibility(View.GONE);
                    bottomIcon.setVisibility(View.VISIBLE);
                    dtcModeContent.setVisibility(View.VISIBLE);
                    freezeFrameModeContent.setVisibility(View.GONE);
                    pidModeContent.setVisibility(View.GONE);
                    reportModeContent.setVisibility(View.GONE);
                    // The selected tab gets its highlighted icon and label color 2131034177, and
                    // the other three get 2131034276. The same pattern repeats in every case.
                    dtcModeIcon.setImageResource(2131166525);
                    freezeFrameModeIcon.setImageResource(2131166522);
                    pidModeIcon.setImageResource(2131167072);
                    reportModeIcon.setImageResource(2131167076);
                    dtcModeLabel.setTextColor(getResources().getColor(2131034177));
                    freezeFrameModeLabel.setTextColor(getResources().getColor(2131034276));
                    pidModeLabel.setTextColor(getResources().getColor(2131034276));
                    reportModeLabel.setTextColor(getResources().getColor(2131034276));
                    loadDtcs();
                }
                break;
            case 2:
                if (mode != 2) {
                    mode = 2;
                    titleText.setText(getResources().getString(2131558748));
                    menuIcon.setVisibility(View.VISIBLE);
                    bottomIcon.setVisibility(View.GONE);
                    dtcModeContent.setVisibility(View.GONE);
                    freezeFrameModeContent.setVisibility(View.VISIBLE);
                    pidModeContent.setVisibility(View.GONE);
                    reportModeContent.setVisibility(View.GONE);
                    dtcModeIcon.setImageResource(2131166524);
                    freezeFrameModeIcon.setImageResource(2131166523);
                    pidModeIcon.setImageResource(2131167072);
                    reportModeIcon.setImageResource(2131167076);
                    dtcModeLabel.setTextColor(getResources().getColor(2131034276));
                    freezeFrameModeLabel.setTextColor(getResources().getColor(2131034177));
                    pidModeLabel.setTextColor(getResources().getColor(2131034276));
                    reportModeLabel.setTextColor(getResources().getColor(2131034276));
                    // Entering page 2 always starts a new freeze frame read at state 2.
                    loadFreezeFrame();
                }
                break;
            case 3:
                if (mode != 3) {
                    mode = 3;
                    titleText.setText(getResources().getString(2131558700));
                    menuIcon.setVisibility(View.VISIBLE);
                    bottomIcon.setVisibility(View.GONE);
                    dtcModeContent.setVisibility(View.GONE);
                    freezeFrameModeContent.setVisibility(View.GONE);
                    pidModeContent.setVisibility(View.VISIBLE);
                    reportModeContent.setVisibility(View.GONE);
                    dtcModeIcon.setImageResource(2131166524);
                    freezeFrameModeIcon.setImageResource(2131166522);
                    pidModeIcon.setImageResource(2131167073);
                    reportModeIcon.setImageResource(2131167076);
                    dtcModeLabel.setTextColor(getResources().getColor(2131034276));
                    freezeFrameModeLabel.setTextColor(getResources().getColor(2131034276));
                    pidModeLabel.setTextColor(getResources().getColor(2131034177));
                    reportModeLabel.setTextColor(getResources().getColor(2131034276));
                    // A new long-click listener is installed each time page 3 is entered,
                    // replacing the previous one. A long press asks for confirmation, then deletes
                    // the row and requests the remaining PIDs again.
                    listView_piddtcsmain.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                        @Override
                        public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                            final PopupDialog popupDialog = new PopupDialog(DiagnosticsActivity.this);
                            View view1 = LayoutInflater.from(DiagnosticsActivity.this).inflate(2131361973, null);
                            Button cancel = (Button) view1.findViewById(2131233545);
                            Button confirm = (Button) view1.findViewById(2131233546);
                            ((TextView) view1.findViewById(2131233553))
                                    .setText(getResources().getString(2131558516));
                            confirm.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Both parallel lists are trimmed at the same position. The
                                    // stored row deleted is the one at that position in
                                    // querryAll(), which is the order loadPidItems built the rows
                                    // in.
                                    items.remove(position);
                                    PIDArrayass.remove(position);
                                    baseAdaptermain.notifyDataSetChanged();
                                    for (int i = 0; i < DiagnoicPidTool.getOutInstance().querryAll().size(); i++) {
                                        if (i == position) {
                                            DiagnoicPidTool.getOutInstance().deleteById(
                                                    ((DiagnoicpidL) DiagnoicPidTool.getOutInstance().querryAll().get(i))
                                                            .getId());
                                        }
                                    }
                                    // The shortened PID list is requested only at state 2 and only
                                    // if any PIDs remain.
                                    if (manager.getBtConnectState() == 2 && PIDArrayass.size() > 0) {
                                        telmenoService.requestPids(PIDArrayass);
                                    }
                                    popupDialog.dismiss();
                                }
                            });
                            cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    popupDialog.dismiss();
                                }
                            });
                            manager.showCenterDialog(popupDialog, true, view1, true);
                            // Returning false reports the long click as not consumed.
                            return false;
                        }
                    });
                    loadPidItems();
                }
                break;
            case 4:
                if (mode != 4) {
                    mode = 4;
                    titleText.setText(getResources().getString(2131559353));
                    menuIcon.setVisibility(View.GONE);
                    bottomIcon.setVisibility(View.VISIBLE);
                    dtcModeContent.setVisibility(View.GONE);
                    freezeFrameModeContent.setVisibility(View.GONE);
                    pidModeContent.setVisibility(View.GONE);
                    reportModeContent.setVisibility(View.VISIBLE);
                    dtcModeIcon.setImageResource(2131166524);
                    freezeFrameModeIcon.setImageResource(2131166522);
                    pidModeIcon.setImageResource(2131167072);
                    reportModeIcon.setImageResource(2131167077);
                    dtcModeLabel.setTextColor(getResources().getColor(2131034276));
                    freezeFrameModeLabel.setTextColor(getResources().getColor(2131034276));
                    pidModeLabel.setTextColor(getResources().getColor(2131034276));
                    reportModeLabel.setTextColor(getResources().getColor(2131034177));
                    // Entering the report only resets it to its start state; the scan itself
                    // starts from the start button.
                    resetReport();
                    milResultIcon.clearAnimation();
                    dtcResultIcon.clearAnimation();
                    freezeFrameResultIcon.clearAnimation();
                    currentMonitorResultIcon.clearAnimation();
                    vehicleInfoResultIcon.clearAnimation();
                    ecuResultIcon.clearAnimation();
                    activeMonitorResultIcon.clearAnimation();
                }
                break;
        }
    }

    /**
     * Fills the ECU row from getDataStreamItems() and starts the monitor part of the report with
     * monitorStep, which resetReport set to 0. It acts only on page 4 while a scan runs. It is
     * called from reply 306 when no PIDs are supported and from reply 307 returning okok.
     */
    private void handleEcuResult() {
        if (mode == 4 && !idle) {
            ecuItems = telmenoService.getDataStreamItems();
            activeMonitorResultIcon.setImageResource(2131166498);
            ecuResultIcon.clearAnimation();
            activeMonitorResultIcon.startAnimation(rotateAnimation);
            // An empty item list greys the row and swaps its icon; otherwise the row shows the
            // item count in #7DF3F1.
            if (ecuItems.size() != 0) {
                ecuTitleText.setTextColor(Color.parseColor("#7DF3F1"));
                ecuSummaryText.setTextColor(Color.parseColor("#7DF3F1"));
                ecuSummaryText.setText(getResources().getString(2131558741) + " " + ecuItems.size() + " "
                        + getResources().getString(2131558742));
                ecuResultIcon.setImageResource(2131166496);
            } else {
                ecuTitleText.setTextColor(Color.parseColor("#61848487"));
                ecuSummaryText.setTextColor(Color.parseColor("#61848487"));
                ecuIcon.setImageResource(2131166511);
                ecuResultIcon.setImageResource(2131166903);
            }
            progressText.setText("60%");
            progressBar.setJindu(60);
            // The same command is sent again from reply 314 step 0, with type 1.
            telmenoService.sendTypeCommand(Telmeno.OBD_READ_MID_AND_TID, monitorStep);
        }
    }

    /**
     * Sets up the freeze frame page's list and empty views. initServices fills the list and
     * adapter later.
     */
    private void initFreezeFrame() {
        freezeFrameListView = (ListView) findViewById(2131232016);
        freezeFrameAdapter = new PidValueAdapter(this);
        freezeFrameItems = new ArrayList<>();
        freezeFrameEmptyLayout = (RelativeLayout) findViewById(2131232848);
        freezeFrameEmptyIcon = (ImageView) findViewById(2131231888);
        freezeFrameEmptyText = (TextView) findViewById(2131234068);
    }

    /**
     * Creates the adapter and the empty parallel lists; loadPidItems fills them later.
     */
    private void initPIDDTCS() {
        listView_piddtcsmain = (ListView) findViewById(2131232314);
        baseAdaptermain = new PidDataAdapter(this);
        items = new ArrayList<>();
        PIDArrayass = new ArrayList<>();
    }

    /**
     * Looks up the report views and gives every list field an empty starting value, so the row
     * dialogs' size checks have lists to read before the first scan. It also wires each report row
     * to its detail dialog.
     */
    private void initReport() {
        text_title = (TextView) findViewById(2131233693);
        text_readiness = (TextView) findViewById(2131233694);
        img_start = (ImageView) findViewById(2131231680);
        img_start.setOnClickListener(this);
        progressText = (TextView) findViewById(2131233695);
        progressBar = (OBDDiagnoicReportWaitView) findViewById(2131234286);
        // Only one of the two status texts is visible, chosen by connectType;
        // onConfigurationChanged repeats this choice.
        if (connectType == 1) {
            text_title.setVisibility(View.VISIBLE);
            text_readiness.setVisibility(View.GONE);
        } else {
            text_title.setVisibility(View.GONE);
            text_readiness.setVisibility(View.VISIBLE);
        }
        dtcItemLayout = (LinearLayout) findViewById(2131232705);
        milItemLayout = (LinearLayout) findViewById(2131232703);
        freezeFrameItemLayout = (LinearLayout) findViewById(2131232693);
        currentMonitorItemLayout = (LinearLayout) findViewById(2131232697);
        vehicleInfoItemLayout = (LinearLayout) findViewById(2131232695);
        ecuItemLayout = (LinearLayout) findViewById(2131232701);
        activeMonitorItemLayout = (LinearLayout) findViewById(2131232699);
        milIcon = (ImageView) findViewById(2131231753);
        dtcIcon = (ImageView) findViewById(2131231761);
        freezeFrameIcon = (ImageView) findViewById(2131231759);
        currentMonitorIcon = (ImageView) findViewById(2131231751);
        vehicleInfoIcon = (ImageView) findViewById(2131231749);
        ecuIcon = (ImageView) findViewById(2131231757);
        activeMonitorIcon = (ImageView) findViewById(2131231755);
        milResultIcon = (ImageView) findViewById(2131231769);
        dtcResultIcon = (ImageView) findViewById(2131231777);
        freezeFrameResultIcon = (ImageView) findViewById(2131231775);
        currentMonitorResultIcon = (ImageView) findViewById(2131231767);
        vehicleInfoResultIcon = (ImageView) findViewById(2131231765);
        ecuResultIcon = (ImageView) findViewById(2131231773);
        activeMonitorResultIcon = (ImageView) findViewById(2131231771);
        milTitleText = (TextView) findViewById(2131233859);
        milSummaryText = (TextView) findViewById(2131233857);
        dtcTitleText = (TextView) findViewById(2131233831);
        dtcSummaryText = (TextView) findViewById(2131233829);
        freezeFrameTitleText = (TextView) findViewById(2131233839);
        freezeFrameSummaryText = (TextView) findViewById(2131233837);
        currentMonitorTitleText = (TextView) findViewById(2131233847);
        currentMonitorSummaryText = (TextView) findViewById(2131233845);
        vehicleInfoTitleText = (TextView) findViewById(2131233843);
        vehicleInfoSummaryText = (TextView) findViewById(2131233841);
        ecuTitleText = (TextView) findViewById(2131233855);
        ecuSummaryText = (TextView) findViewById(2131233853);
        activeMonitorTitleText = (TextView) findViewById(2131233851);
        activeMonitorSummaryText = (TextView) findViewById(2131233849);
        sinceClearedDtcs = new ArrayList<>();
        drivingCycleDtcs = new ArrayList<>();
        activeMonitors = new ArrayList<>();
        currentMonitors = new ArrayList<>();
        supportCalibrationIds = new ArrayList<>();
        notSupportCalibrationIds = new ArrayList<>();
        ecuItems = new ArrayList<>();
        sinceDTCsCleared = new CommonBean.SinceDTCsClearedBean();
        // Reads the since-cleared list from the last saved bean and the driving-cycle list
        // straight from the service. If both are empty, a message is shown instead of the chart.
        milItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<CommonBean.SinceDTCsData> sinceClearedData =
                        (ArrayList<CommonBean.SinceDTCsData>) sinceDTCsCleared.getData();
                ArrayList<CommonBean.SinceDTCsData> drivingCycleData =
                        (ArrayList<CommonBean.SinceDTCsData>) telmenoService.getCommonResult()
                                .getThisDrivingCycle().getData();
                if (sinceClearedData.size() == 0 && drivingCycleData.size() == 0) {
                    showMessageDialog(getResources().getString(2131559084), "2");
                } else {
                    // The dialog is built with the extra true argument and replaced by the
                    // one-argument form when getStatebarShow is true. Every row dialog and
                    // showMessageDialog use this pattern.
                    dialogMil = new HelpChartDialog(DiagnosticsActivity.this, true);
                    if (AppSettings.getStatebarShow(DiagnosticsActivity.this)) {
                        dialogMil = new HelpChartDialog(DiagnosticsActivity.this);
                    }
                    View view1 = LayoutInflater.from(DiagnosticsActivity.this).inflate(2131361942, null);
                    ((ImageView) view1.findViewById(2131231056)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogMil.dismiss();
                        }
                    });
                    RelativeLayout milLayout = (RelativeLayout) view1.findViewById(2131231054);
                    ImageView milImage = (ImageView) view1.findViewById(2131231047);
                    ImageView smallImage2 = (ImageView) view1.findViewById(2131231050);
                    ImageView smallImage1 = (ImageView) view1.findViewById(2131231049);
                    TextView dtcText = (TextView) view1.findViewById(2131231061);
                    TextView milText = (TextView) view1.findViewById(2131231057);
                    ImageView divider = (ImageView) view1.findViewById(2131231048);
                    LinearLayout detailLayout = (LinearLayout) view1.findViewById(2131231051);
                    TextView drivingCycleTitle = (TextView) view1.findViewById(2131231059);
                    ListViewLinearLayout listLayout = (ListViewLinearLayout) view1.findViewById(2131231052);
                    DtcStatusAdapter dtcStatusAdapter = new DtcStatusAdapter(DiagnosticsActivity.this);
                    // Any status-3 code in either list counts as pending, which matches the
                    // pendingCount rule of reply 311, so the dialog and the row agree on color.
                    if (sinceClearedData.size() != 0) {
                        milLayout.setVisibility(View.VISIBLE);
                        boolean hasPending = false;
                        for (int i = 0; i < sinceClearedData.size(); i++) {
                            if (sinceClearedData.get(i).getStatus() == 3) {
                                hasPending = true;
                            }
                        }
                        for (int i = 0; i < drivingCycleData.size(); i++) {
                            if (drivingCycleData.get(i).getStatus() == 3) {
                                hasPending = true;
                            }
                        }
                        // A MIL status of 1 picks one suffix string and any other value picks the
                        // other, as in reply 311.
                        if (sinceDTCsCleared.getMilStatus() == 1) {
                            milText.setText(sinceDTCsCleared.getMilName() + ":"
                                    + getResources().getString(2131559149));
                        } else {
                            milText.setText(sinceDTCsCleared.getMilName() + ":"
                                    + getResources().getString(2131559147));
                        }
                        // Green-side styling (#7DF3F1) needs a DTC count of 0 or less and no
                        // pending code. Otherwise the chart uses #FF5D71, with the other MIL
                        // image.
                        if (sinceDTCsCleared.getDtcCount() <= 0 && !hasPending) {
                            milImage.setImageResource(2131166484);
                            smallImage1.setVisibility(View.GONE);
                            smallImage2.setVisibility(View.GONE);
                            divider.setBackgroundColor(Color.parseColor("#7DF3F1"));
                            dtcText.setTextColor(Color.parseColor("#7DF3F1"));
                            milText.setTextColor(Color.parseColor("#7DF3F1"));
                            dtcText.setText(sinceDTCsCleared.getDtcName() + ":" + sinceDTCsCleared.getDtcCount());
                        } else {
                            milImage.setImageResource(2131166485);
                            smallImage1.setVisibility(View.GONE);
                            smallImage2.setVisibility(View.GONE);
                            divider.setBackgroundColor(Color.parseColor("#FF5D71"));
                            dtcText.setTextColor(Color.parseColor("#FF5D71"));
                            milText.setTextColor(Color.parseColor("#FF5D71"));
                            dtcText.setText(sinceDTCsCleared.getDtcName() + ":" + sinceDTCsCleared.getDtcCount());
                        }
                    } else {
                        // With no since-cleared data, the MIL block and the detail layout are
                        // hidden, while the driving-cycle list can still be shown.
                        milLayout.setVisibility(View.GONE);
                        detailLayout.setVisibility(View.GONE);
                    }
                    // The driving-cycle title is hidden when that list is empty; the adapter still
                    // gets both lists.
                    if (drivingCycleData.size() == 0) {
                        drivingCycleTitle.setVisibility(View.GONE);
                    }
                    dtcStatusAdapter.setDtcs(sinceClearedData, drivingCycleData);
                    listLayout.setAdapter(dtcStatusAdapter);
                    manager.showDialog(dialogMil, true, view1, false);
                }
            }
        });
        // Shows the three code lists from the last read, and a list with no codes shows its empty
        // label instead. Tapping a code opens DTCActivity with state 2 and the code taken from
        // getTitle().
        dtcItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (storedDTCs.size() == 0 && pendingDTCs.size() == 0 && permanentDTCs.size() == 0) {
                    showMessageDialog(getResources().getString(2131558746), "0");
                } else {
                    dialogStoredPending = new HelpChartDialog(DiagnosticsActivity.this, true);
                    if (AppSettings.getStatebarShow(DiagnosticsActivity.this)) {
                        dialogStoredPending = new HelpChartDialog(DiagnosticsActivity.this);
                    }
                    View view1 = LayoutInflater.from(DiagnosticsActivity.this).inflate(2131361949, null);
                    ImageView close = (ImageView) view1.findViewById(2131231026);
                    TextView totalText = (TextView) view1.findViewById(2131231030);
                    TextView storedText = (TextView) view1.findViewById(2131231027);
                    RelativeLayout storedLayout = (RelativeLayout) view1.findViewById(2131231022);
                    RelativeLayout pendingLayout = (RelativeLayout) view1.findViewById(2131231023);
                    RelativeLayout permanentLayout = (RelativeLayout) view1.findViewById(2131231024);
                    ListViewLinearLayout storedList = (ListViewLinearLayout) view1.findViewById(2131231019);
                    ListViewLinearLayout pendingList = (ListViewLinearLayout) view1.findViewById(2131231020);
                    ListViewLinearLayout permanentList = (ListViewLinearLayout) view1.findViewById(2131231021);
                    // The total is the sum of the three lists. Only the stored count is written
                    // separately here.
                    totalText.setText("" + (storedDTCs.size() + pendingDTCs.size() + permanentDTCs.size()));
                    storedText.setText("" + storedDTCs.size());
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogStoredPending.dismiss();
                        }
                    });
                    if (storedDTCs.size() == 0) {
                        ((TextView) view1.findViewById(2131233577)).setVisibility(View.VISIBLE);
                    }
                    if (pendingDTCs.size() == 0) {
                        ((TextView) view1.findViewById(2131233579)).setVisibility(View.VISIBLE);
                    }
                    if (permanentDTCs.size() == 0) {
                        ((TextView) view1.findViewById(2131233578)).setVisibility(View.VISIBLE);
                    }
                    DiagnosticItemAdapter2 baseAdapterone = new DiagnosticItemAdapter2(DiagnosticsActivity.this);
                    DiagnosticItemAdapter2 baseAdaptertwo = new DiagnosticItemAdapter2(DiagnosticsActivity.this);
                    DiagnosticItemAdapter2 baseAdapterthree = new DiagnosticItemAdapter2(DiagnosticsActivity.this);
                    baseAdapterone.setItems(storedDTCs);
                    baseAdaptertwo.setItems(pendingDTCs);
                    baseAdapterthree.setItems(permanentDTCs);
                    storedList.setAdapter(baseAdapterone);
                    pendingList.setAdapter(baseAdaptertwo);
                    permanentList.setAdapter(baseAdapterthree);
                    storedList.setOnItemClickListener(new ListViewLinearLayout.LinearItemClickListener() {
                        @Override
                        public void onItemClick(ViewGroup parent, View view, int position, Object item) {
                            Intent it = new Intent(DiagnosticsActivity.this, DTCActivity.class);
                            it.putExtra("state", 2);
                            it.putExtra("codecode", storedDTCs.get(position).getTitle());
                            startActivity(it);
                        }
                    });
                    pendingList.setOnItemClickListener(new ListViewLinearLayout.LinearItemClickListener() {
                        @Override
                        public void onItemClick(ViewGroup parent, View view, int position, Object item) {
                            Intent it = new Intent(DiagnosticsActivity.this, DTCActivity.class);
                            it.putExtra("state", 2);
                            it.putExtra("codecode", pendingDTCs.get(position).getTitle());
                            startActivity(it);
                        }
                    });
                    permanentList.setOnItemClickListener(new ListViewLinearLayout.LinearItemClickListener() {
                        @Override
                        public void onItemClick(ViewGroup parent, View view, int position, Object item) {
                            Intent it = new Intent(DiagnosticsActivity.this, DTCActivity.class);
                            it.putExtra("state", 2);
                            it.putExtra("codecode", permanentDTCs.get(position).getTitle());
                            startActivity(it);
                        }
                    });
                    manager.showDialog(dialogStoredPending, true, view1, false);
                }
            }
        });
        // Shows the last freeze frame items in a new adapter, or a message when there are none.
        freezeFrameItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (freezeFrameItems.size() == 0) {
                    showMessageDialog(getResources().getString(2131558748), "1");
                } else {
                    dialogFreezeFrame = new HelpChartDialog(DiagnosticsActivity.this, true);
                    if (AppSettings.getStatebarShow(DiagnosticsActivity.this)) {
                        dialogFreezeFrame = new HelpChartDialog(DiagnosticsActivity.this);
                    }
                    View view1 = LayoutInflater.from(DiagnosticsActivity.this).inflate(2131361941, null);
                    ImageView close = (ImageView) view1.findViewById(2131231041);
                    ListView listView = (ListView) view1.findViewById(2131231039);
                    PidValueAdapter adapter = new PidValueAdapter(DiagnosticsActivity.this);
                    adapter.setItems(freezeFrameItems);
                    listView.setAdapter(adapter);
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogFreezeFrame.dismiss();
                        }
                    });
                    manager.showDialog(dialogFreezeFrame, true, view1, false);
                }
            }
        });
        // Lists the active monitors in a MonitorTestAdapter; an empty list shows a message
        // instead.
        activeMonitorItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activeMonitors.size() == 0) {
                    showMessageDialog(getResources().getString(2131559169), "2");
                } else {
                    dialog_activeMonitor = new HelpChartDialog(DiagnosticsActivity.this, true);
                    if (AppSettings.getStatebarShow(DiagnosticsActivity.this)) {
                        dialog_activeMonitor = new HelpChartDialog(DiagnosticsActivity.this);
                    }
                    View view1 = LayoutInflater.from(DiagnosticsActivity.this).inflate(2131361941, null);
                    ((TextView) view1.findViewById(2131231042)).setText(getResources().getString(2131559169));
                    ImageView close = (ImageView) view1.findViewById(2131231041);
                    ListView listView = (ListView) view1.findViewById(2131231039);
                    MonitorTestAdapter monitorTestAdapter = new MonitorTestAdapter(DiagnosticsActivity.this);
                    monitorTestAdapter.setMonitors(activeMonitors);
                    listView.setAdapter(monitorTestAdapter);
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog_activeMonitor.dismiss();
                        }
                    });
                    manager.showDialog(dialog_activeMonitor, true, view1, false);
                }
            }
        });
        // Same as the active-monitor dialog, but for the monitors parsed at step 1.
        currentMonitorItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentMonitors.size() == 0) {
                    showMessageDialog(getResources().getString(2131559073), "2");
                } else {
                    dialog_currentMonitor = new HelpChartDialog(DiagnosticsActivity.this, true);
                    if (AppSettings.getStatebarShow(DiagnosticsActivity.this)) {
                        dialog_currentMonitor = new HelpChartDialog(DiagnosticsActivity.this);
                    }
                    View view1 = LayoutInflater.from(DiagnosticsActivity.this).inflate(2131361941, null);
                    ((TextView) view1.findViewById(2131231042)).setText(getResources().getString(2131559073));
                    ImageView close = (ImageView) view1.findViewById(2131231041);
                    ListView listView = (ListView) view1.findViewById(2131231039);
                    MonitorTestAdapter monitorTestAdapter = new MonitorTestAdapter(DiagnosticsActivity.this);
                    monitorTestAdapter.setMonitors(currentMonitors);
                    listView.setAdapter(monitorTestAdapter);
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog_currentMonitor.dismiss();
                        }
                    });
                    manager.showDialog(dialog_currentMonitor, true, view1, false);
                }
            }
        });
        // Opens without an empty check. An empty calibration list receives one placeholder string,
        // added to the field list itself, so it stays non-empty until resetReport clears it.
        vehicleInfoItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogVehicleInfo = new HelpChartDialog(DiagnosticsActivity.this, true);
                if (AppSettings.getStatebarShow(DiagnosticsActivity.this)) {
                    dialogVehicleInfo = new HelpChartDialog(DiagnosticsActivity.this);
                }
                View view1 = LayoutInflater.from(DiagnosticsActivity.this).inflate(2131361946, null);
                ((ImageView) view1.findViewById(2131231072)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogVehicleInfo.dismiss();
                    }
                });
                ((RelativeLayout) view1.findViewById(2131231073)).setVisibility(View.VISIBLE);
                TextView text = (TextView) view1.findViewById(2131233773);
                ListViewLinearLayout listView = (ListViewLinearLayout) view1.findViewById(2131232025);
                ListViewLinearLayout listView1 = (ListViewLinearLayout) view1.findViewById(2131232026);
                StringListAdapter stonChoose = new StringListAdapter(DiagnosticsActivity.this, 0);
                StringListAdapter stonChoosesss = new StringListAdapter(DiagnosticsActivity.this, 1);
                // The getVin2 string is shown as it is, and an empty string is replaced by the
                // placeholder in color 2131034178.
                text.setText(str_info);
                if (str_info.equals("")) {
                    text.setText(getResources().getString(2131559126));
                    text.setTextColor(getResources().getColor(2131034178));
                }
                if (supportCalibrationIds.size() == 0) {
                    supportCalibrationIds.add(getResources().getString(2131559126));
                }
                if (notSupportCalibrationIds.size() == 0) {
                    notSupportCalibrationIds.add(getResources().getString(2131559126));
                }
                stonChoose.setItems(supportCalibrationIds);
                listView.setAdapter(stonChoose);
                stonChoosesss.setItems(notSupportCalibrationIds);
                listView1.setAdapter(stonChoosesss);
                // With NoSupport, both lists already given to the adapters are emptied and
                // refilled with one placeholder each, and the text is replaced, whatever was set
                // above.
                if (vehicleInfoResult.equals("NoSupport")) {
                    supportCalibrationIds.clear();
                    notSupportCalibrationIds.clear();
                    text.setText(getResources().getString(2131559126));
                    text.setTextColor(getResources().getColor(2131034178));
                    supportCalibrationIds.add(getResources().getString(2131559126));
                    notSupportCalibrationIds.add(getResources().getString(2131559126));
                }
                manager.showDialog(dialogVehicleInfo, true, view1, false);
            }
        });
        ecuItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ecuItems.size() == 0) {
                    showMessageDialog(getResources().getString(2131558747), "2");
                } else {
                    dialogEcu = new HelpChartDialog(DiagnosticsActivity.this, true);
                    if (AppSettings.getStatebarShow(DiagnosticsActivity.this)) {
                        dialogEcu = new HelpChartDialog(DiagnosticsActivity.this);
                    }
                    View view1 = LayoutInflater.from(DiagnosticsActivity.this).inflate(2131361941, null);
                    ((TextView) view1.findViewById(2131231042)).setText(getResources().getString(2131559263));
                    ImageView close = (ImageView) view1.findViewById(2131231041);
                    ListView listView = (ListView) view1.findViewById(2131231039);
                    PidValueAdapter adapter = new PidValueAdapter(DiagnosticsActivity.this);
                    adapter.setItems(ecuItems);
                    listView.setAdapter(adapter);
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogEcu.dismiss();
                        }
                    });
                    manager.showDialog(dialogEcu, true, view1, false);
                }
            }
        });
    }

    /**
     * Looks up the views of both layout variants and routes their clicks through onClick. The
     * three code lists start empty so that the report's DTC row can check their sizes before any
     * read.
     */
    private void initDTC() {
        Running_step = 0;
        clearDtcLayout = (RelativeLayout) findViewById(2131231275);
        refreshDtcLayout = (RelativeLayout) findViewById(2131231286);
        clearDtcLayout.setOnClickListener(this);
        refreshDtcLayout.setOnClickListener(this);
        dtcHelpIcon = (ImageView) findViewById(2131231261);
        dtcHelpIcon2 = (ImageView) findViewById(2131231262);
        dtcHelpIcon.setOnClickListener(this);
        dtcHelpIcon2.setOnClickListener(this);
        totalDtcText = (TextView) findViewById(2131231298);
        totalDtcText2 = (TextView) findViewById(2131231299);
        storedCountValue = (TextView) findViewById(2131231288);
        pendingCountValue = (TextView) findViewById(2131231292);
        permanentCountValue = (TextView) findViewById(2131231294);
        storedCountValue2 = (TextView) findViewById(2131233684);
        pendingCountValue2 = (TextView) findViewById(2131233686);
        permanentCountValue2 = (TextView) findViewById(2131233685);
        storedDtcList = (ListView) findViewById(2131231270);
        confirmedDtcList = (ListView) findViewById(2131231271);
        dtcListViewAdapter = new DiagnosticItemAdapter(this);
        allDtcList = new ArrayList<>();
        emptyStoredLayout = (RelativeLayout) findViewById(2131231280);
        emptyPendingLayout = (RelativeLayout) findViewById(2131231281);
        emptyStoredIcon = (ImageView) findViewById(2131231259);
        emptyPendingIcon = (ImageView) findViewById(2131231260);
        emptyStoredText = (TextView) findViewById(2131231290);
        emptyPendingText = (TextView) findViewById(2131231291);
        storedDtcList.setOnItemClickListener(new AdapFirstclick());
        confirmedDtcList.setOnItemClickListener(new AdapSecondclick());
        clearDtcLayout2 = (RelativeLayout) findViewById(2131232684);
        refreshDtcLayout2 = (RelativeLayout) findViewById(2131232683);
        clearDtcLayout2.setOnClickListener(this);
        refreshDtcLayout2.setOnClickListener(this);
        typeOneLayout = (LinearLayout) findViewById(2131231273);
        typeTwoLayout = (RelativeLayout) findViewById(2131231272);
        storedDTCs = new ArrayList<>();
        pendingDTCs = new ArrayList<>();
        permanentDTCs = new ArrayList<>();
        // computeOrientation returning 1 picks the first layout; onConfigurationChanged repeats
        // this choice.
        if (VehicleConnectionManager.getInstance().computeOrientation(this) == 1) {
            typeOneLayout.setVisibility(View.VISIBLE);
            typeTwoLayout.setVisibility(View.GONE);
        } else {
            typeOneLayout.setVisibility(View.GONE);
            typeTwoLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both click classes behave the same way: they open DTCActivity with state 2 for the code at
     * that position in allDtcList.
     */
    class AdapSecondclick implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent it = new Intent(DiagnosticsActivity.this, DTCActivity.class);
            it.putExtra("state", 2);
            it.putExtra("codecode", allDtcList.get(position).getTitle());
            startActivity(it);
        }
    }

    class AdapFirstclick implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent it = new Intent(DiagnosticsActivity.this, DTCActivity.class);
            it.putExtra("state", 2);
            it.putExtra("codecode", allDtcList.get(position).getTitle());
            startActivity(it);
        }
    }

    /**
     * This must run before the other init methods, because it sets manager, telmenoService and
     * connectType. The SDK listener is registered here and again in onResume.
     */
    private void active() {
        // connectType is set here, before initReport and initDTC read it.
        connectType = VehicleConnectionManager.getInstance().computeOrientation(this);
        telmenoService = DiagnosisDataManager.getInstance();
        // The listener is set here and again in onResume, and removed in onDestroy.
        telmenoService.getTelmeno().setOnTelmenoListener(listener);
        manager = VehicleConnectionManager.getInstance();
        backButton = (ImageView) findViewById(2131231242);
        menuButton = (ImageView) findViewById(2131231239);
        menuButton.setOnClickListener(this);
        menuIcon = (ImageView) findViewById(2131231240);
        bottomIcon = (ImageView) findViewById(2131231241);
        backButton.setOnClickListener(this);
        titleText = (TextView) findViewById(2131231258);
        dtcModeLayout = (RelativeLayout) findViewById(2131231253);
        dtcModeLayout.setOnClickListener(this);
        freezeFrameModeLayout = (RelativeLayout) findViewById(2131231251);
        freezeFrameModeLayout.setOnClickListener(this);
        pidModeLayout = (RelativeLayout) findViewById(2131231250);
        pidModeLayout.setOnClickListener(this);
        reportModeLayout = (RelativeLayout) findViewById(2131231252);
        reportModeLayout.setOnClickListener(this);
        dtcModeIcon = (ImageView) findViewById(2131231237);
        freezeFrameModeIcon = (ImageView) findViewById(2131231235);
        pidModeIcon = (ImageView) findViewById(2131231234);
        reportModeIcon = (ImageView) findViewById(2131231236);
        dtcModeLabel = (TextView) findViewById(2131231257);
        freezeFrameModeLabel = (TextView) findViewById(2131231255);
        pidModeLabel = (TextView) findViewById(2131231254);
        reportModeLabel = (TextView) findViewById(2131231256);
        dtcModeContent = (RelativeLayout) findViewById(2131231249);
        freezeFrameModeContent = (LinearLayout) findViewById(2131231246);
        pidModeContent = (LinearLayout) findViewById(2131231245);
        reportModeContent = (LinearLayout) findViewById(2131231247);
        // re-enables the start button once a stopped scan has settled
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only a type extra of 21 is handled, and it comes from the delayed broadcast sent
                // by the stop path.
                if (intent.getIntExtra("type", -1) == 21) {
                    img_start.setClickable(true);
                }
            }
        };
        IntentFilter itfi = new IntentFilter();
        itfi.addAction("bluetooth---service---baseAllautophix");
        registerReceiver(receiver, itfi);
        // Loaded once and shared by every report spinner.
        rotateAnimation = AnimationUtils.loadAnimation(this, 2130771987);
    }

    /**
     * Loads the freeze frame: it empties the list and adapter, then at state 2 hides the empty
     * view, shows the loading dialog and sends the read. Otherwise it shows the empty view, with
     * one message for state 0 and another for every other state.
     */
    private void initServices() {
        freezeFrameItems.clear();
        freezeFrameAdapter.setItems(freezeFrameItems);
        if (manager.getBtConnectState() == 2) {
            freezeFrameEmptyLayout.setVisibility(View.GONE);
            loadDialogOne();
            telmenoService.sendCommand(Telmeno.OBD_READ_FREEZE_FRAME);
        } else {
            freezeFrameEmptyLayout.setVisibility(View.VISIBLE);
            freezeFrameEmptyIcon.setImageResource(2131166571);
            if (manager.getBtConnectState() == 0) {
                freezeFrameEmptyText.setText(getResources().getString(2131559268));
            } else {
                freezeFrameEmptyText.setText(getResources().getString(2131558915));
            }
        }
    }

    /**
     * Called when page 2 is entered and from the page-2 menu entry that reloads.
     */
    private void loadFreezeFrame() {
        initServices();
    }

    /**
     * Rebuilds the PID page from the stored rows in querryAll() order, so the list positions match
     * the storage order used by the long-press delete. It then requests live values at state 2
     * when there is at least one PID.
     */
    private void loadPidItems() {
        items.clear();
        PIDArrayass.clear();
        if (DiagnoicPidTool.getOutInstance().querryAll() != null) {
            for (DiagnoicpidL diagnoicpidL : DiagnoicPidTool.getOutInstance().querryAll()) {
                String s = PidTool.getOutInstance().getUnitsByPid(diagnoicpidL.getPid());
                // resolveUnitInfo must return both keys; their values are cast and unboxed.
                Map<String, Object> map = AppSettings.resolveUnitInfo(this, s);
                boolean isEnglishUnit = (Boolean) map.get("IsEnglishUnit");
                int unitIndex = (Integer) map.get("UnitIndex");
                // The secondary unit name is used only when the English-unit flag is set and the
                // index is not -1.
                if (isEnglishUnit && unitIndex != -1) {
                    s = getString(AppSettings.secondaryUnitNameIds[unitIndex]);
                    // For these six PID numbers the unit label is set to inHg instead.
                    if (diagnoicpidL.getPid() == 16 || diagnoicpidL.getPid() == 69 || diagnoicpidL.getPid() == 188
                            || diagnoicpidL.getPid() == 189 || diagnoicpidL.getPid() == 190
                            || diagnoicpidL.getPid() == 191) {
                        s = "inHg";
                    }
                }
                SelectItem item = new SelectItem();
                // Every row starts with the text N/A and a sample count of 0, so the first numeric
                // sample sets its maximum and minimum directly.
                item.setItem(diagnoicpidL.getPid()).setTitle("N/A").setContent("N/A").setValue("N/A").setShow("N/A")
                        .setI(0).setUnit(s);
                items.add(item);
                PIDArrayass.add(diagnoicpidL.getPid());
            }
        }
        baseAdaptermain.setItems(items);
        listView_piddtcsmain.setAdapter(baseAdaptermain);
        if (manager.getBtConnectState() == 2 && PIDArrayass.size() > 0) {
            telmenoService.requestPids(PIDArrayass);
        }
    }

    /**
     * Returns the report to its start state: it clears the lists and resets monitorStep, idle,
     * progress and vehicleInfoFirst. It also puts every row back to white text, default summaries
     * and icons, and disabled. It runs when page 4 is entered and before each scan starts.
     */
    private void resetReport() {
        monitorStep = 0;
        // The bean is replaced rather than cleared; the lists below are cleared in place.
        sinceDTCsCleared = new CommonBean.SinceDTCsClearedBean();
        sinceClearedDtcs.clear();
        drivingCycleDtcs.clear();
        activeMonitors.clear();
        currentMonitors.clear();
        supportCalibrationIds.clear();
        notSupportCalibrationIds.clear();
        str_info = "";
        ecuItems.clear();
        freezeFrameItems.clear();
        idle = true;
        progressText.setText("0%");
        progressBar.setJindu(0);
        vehicleInfoFirst = true;

        milTitleText.setTextColor(Color.parseColor("#ffffffff"));
        milSummaryText.setTextColor(Color.parseColor("#ffffffff"));
        dtcTitleText.setTextColor(Color.parseColor("#ffffffff"));
        dtcSummaryText.setTextColor(Color.parseColor("#ffffffff"));
        freezeFrameTitleText.setTextColor(Color.parseColor("#ffffffff"));
        freezeFrameSummaryText.setTextColor(Color.parseColor("#ffffffff"));
        currentMonitorTitleText.setTextColor(Color.parseColor("#ffffffff"));
        currentMonitorSummaryText.setTextColor(Color.parseColor("#ffffffff"));
        vehicleInfoTitleText.setTextColor(Color.parseColor("#ffffffff"));
        vehicleInfoSummaryText.setTextColor(Color.parseColor("#ffffffff"));
        ecuTitleText.setTextColor(Color.parseColor("#ffffffff"));
        ecuSummaryText.setTextColor(Color.parseColor("#ffffffff"));
        activeMonitorTitleText.setTextColor(Color.parseColor("#ffffffff"));
        activeMonitorSummaryText.setTextColor(Color.parseColor("#ffffffff"));

        milSummaryText.setText(getResources().getString(2131558743));
        dtcSummaryText.setText(getResources().getString(2131558744));
        freezeFrameSummaryText.setText(getResources().getString(2131558831));
        currentMonitorSummaryText.setText(getResources().getString(2131558831));
        vehicleInfoSummaryText.setText(getResources().getString(2131558831));
        ecuSummaryText.setText(getResources().getString(2131558831));
        activeMonitorSummaryText.setText(getResources().getString(2131558831));

        milIcon.setImageResource(2131166510);
        dtcIcon.setImageResource(2131166510);
        freezeFrameIcon.setImageResource(2131166510);
        currentMonitorIcon.setImageResource(2131166510);
        vehicleInfoIcon.setImageResource(2131166510);
        ecuIcon.setImageResource(2131166510);
        activeMonitorIcon.setImageResource(2131166510);

        milResultIcon.setImageResource(2131166903);
        dtcResultIcon.setImageResource(2131166903);
        freezeFrameResultIcon.setImageResource(2131166903);
        currentMonitorResultIcon.setImageResource(2131166903);
        vehicleInfoResultIcon.setImageResource(2131166903);
        ecuResultIcon.setImageResource(2131166903);
        activeMonitorResultIcon.setImageResource(2131166903);

        // Rows stay disabled until the vehicle-info reply enables them at the end of a scan.
        milItemLayout.setEnabled(false);
        dtcItemLayout.setEnabled(false);
        freezeFrameItemLayout.setEnabled(false);
        currentMonitorItemLayout.setEnabled(false);
        vehicleInfoItemLayout.setEnabled(false);
        ecuItemLayout.setEnabled(false);
        activeMonitorItemLayout.setEnabled(false);
        img_start.setImageResource(2131166490);

        text_title.setText("");
        text_readiness.setText("");
    }

    /**
     * Zeroes both counter sets and both totals. At state 2 it then sets Running_step to 1, sends
     * the first code request and opens the loading dialog. Below state 2 it hides both lists and
     * shows the empty views, with one message for state 0 and another for any other state below 2.
     */
    private void loadDtcs() {
        storedCountValue.setText("0");
        pendingCountValue.setText("0");
        permanentCountValue.setText("0");
        storedCountValue2.setText("0");
        pendingCountValue2.setText("0");
        permanentCountValue2.setText("0");
        totalDtcText.setText(getResources().getString(2131558736) + " 0 " + getResources().getString(2131558731));
        totalDtcText2.setText(getResources().getString(2131558736) + " 0 " + getResources().getString(2131558731));
        if (manager.getBtConnectState() == 2) {
            Running_step = 1;
            telmenoService.sendTypeCommand(Telmeno.OBD_READ_TROUBLE_CODE, 1);
            loadDialogOne();
        }
        storedDtcList.setVisibility(View.VISIBLE);
        confirmedDtcList.setVisibility(View.VISIBLE);
        if (manager.getBtConnectState() < 2) {
            emptyStoredLayout.setVisibility(View.VISIBLE);
            emptyPendingLayout.setVisibility(View.VISIBLE);
            emptyStoredIcon.setImageResource(2131166571);
            emptyPendingIcon.setImageResource(2131166571);
            storedDtcList.setVisibility(View.GONE);
            confirmedDtcList.setVisibility(View.GONE);
            if (manager.getBtConnectState() == 0) {
                emptyStoredText.setText(getResources().getString(2131559081));
                emptyPendingText.setText(getResources().getString(2131559081));
            } else {
                emptyStoredText.setText(getResources().getString(2131558915));
                emptyPendingText.setText(getResources().getString(2131558915));
            }
        } else {
            emptyStoredLayout.setVisibility(View.GONE);
            emptyPendingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Stretches the dialog's window to MATCH_PARENT in both directions, which requires a dialog
     * whose getWindow() is non-null.
     */
    private void setFullScreen(NonCancelableDialog dis) {
        getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = dis.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        dis.getWindow().setAttributes(layoutParams);
    }

    /**
     * Shows a message dialog: type 0 and type 1 share one image with different texts, and any
     * other type uses the other image and text.
     */
    private void showMessageDialog(String s, String type) {
        dialogMessage = new HelpChartDialog(this, true);
        if (AppSettings.getStatebarShow(this)) {
            dialogMessage = new HelpChartDialog(this);
        }
        View view = LayoutInflater.from(this).inflate(2131361966, null);
        ((TextView) view.findViewById(2131233678)).setText(s);
        ((ImageView) view.findViewById(2131231676)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogMessage.dismiss();
            }
        });
        ImageView imageView = (ImageView) view.findViewById(2131231888);
        TextView tv1 = (TextView) view.findViewById(2131234068);
        switch (type) {
            case "0":
                imageView.setImageResource(2131167095);
                tv1.setText(getResources().getString(2131558640));
                break;
            case "1":
                imageView.setImageResource(2131167095);
                tv1.setText(getResources().getString(2131558639));
                break;
            default:
                imageView.setImageResource(2131166571);
                tv1.setText(getResources().getString(2131558638));
                break;
        }
        manager.showDialog(dialogMessage, true, view, false);
    }

    /**
     * The menu depends on the page. Pages 1 and 4 open MainFregmentReplaceActivity with intentKey
     * 2 and 4. Page 2 offers intentKey 3 or a freeze frame reload; page 3 offers
     * DashboardsSelectActivity with type 3, or a reset of all statistics.
     */
    private void showPopMenu() {
        switch (mode) {
            case 1: {
                Intent it = new Intent(this, MainFregmentReplaceActivity.class);
                it.putExtra("intentKey", 2);
                startActivity(it);
                break;
            }
            case 2: {
                final PopupDialog popla = new PopupDialog(this);
                View view = LayoutInflater.from(this).inflate(2131362187, null);
                TextView tv_dtc_popup_1 = (TextView) view.findViewById(2131234244);
                TextView tv_dtc_popup_2 = (TextView) view.findViewById(2131234247);
                tv_dtc_popup_1.setText(getResources().getString(2131558924));
                tv_dtc_popup_2.setText(getResources().getString(2131559340));
                tv_dtc_popup_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popla.dismiss();
                        Intent it = new Intent(DiagnosticsActivity.this, MainFregmentReplaceActivity.class);
                        it.putExtra("intentKey", 3);
                        startActivity(it);
                    }
                });
                tv_dtc_popup_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadFreezeFrame();
                        popla.dismiss();
                    }
                });
                manager.showTopRightDialog(popla, true, view, true, this);
                break;
            }
            case 3: {
                final PopupDialog popupDialog = new PopupDialog(this);
                View contentView = LayoutInflater.from(this).inflate(2131362187, null);
                TextView dialog_pid_menu_layout_history = (TextView) contentView.findViewById(2131234244);
                TextView dialog_pid_menu_layout_show_all = (TextView) contentView.findViewById(2131234247);
                dialog_pid_menu_layout_history.setText(getResources().getString(2131559408));
                dialog_pid_menu_layout_show_all.setText(getResources().getString(2131559378));
                dialog_pid_menu_layout_history.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupDialog.dismiss();
                        Intent intent = new Intent(DiagnosticsActivity.this, DashboardsSelectActivity.class);
                        intent.putExtra("type", 3);
                        startActivity(intent);
                    }
                });
                dialog_pid_menu_layout_show_all.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupDialog.dismiss();
                        final PopupDialog confirmDialog = new PopupDialog(DiagnosticsActivity.this);
                        View view = LayoutInflater.from(DiagnosticsActivity.this).inflate(2131361973, null);
                        Button cancel = (Button) view.findViewById(2131233545);
                        Button confirm = (Button) view.findViewById(2131233546);
                        ((TextView) view.findViewById(2131233553)).setText(getResources().getString(2131558514));
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmDialog.dismiss();
                            }
                        });
                        confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Reset sets maximum, minimum and average to 0 and the count to 0.
                                // The next sample then sets maximum and minimum directly and
                                // becomes the average, since (0 × 0 + n) / 1 = n.
                                for (int i = 0; i < items.size(); i++) {
                                    items.get(i).setValue("0").setShow("0").setContent("0").setI(0);
                                }
                                baseAdaptermain.notifyDataSetChanged();
                                confirmDialog.dismiss();
                            }
                        });
                        manager.showCenterDialog(confirmDialog, true, view, true);
                    }
                });
                manager.showTopRightDialog(popupDialog, true, contentView, true, this);
                break;
            }
            case 4: {
                Intent itsss = new Intent(this, MainFregmentReplaceActivity.class);
                itsss.putExtra("intentKey", 4);
                startActivity(itsss);
                break;
            }
        }
    }

    /**
     * Builds the non-cancelable loading dialog with two animated images. When getStatebarShow is
     * true it is made full screen and shown directly; otherwise manager shows it. The reply
     * handlers that end a read dismiss it through the dialogLoading field.
     */
    private void loadDialogOne() {
        dialogLoading = new NonCancelableDialog(this);
        View vvvv = LayoutInflater.from(this).inflate(2131361960, null);
        ((TextView) vvvv.findViewById(2131231046)).setText(getResources().getString(2131558696));
        Animation animationImgLeft = AnimationUtils.loadAnimation(this, 2130771983);
        Animation animationImgRight = AnimationUtils.loadAnimation(this, 2130771984);
        ImageView imgleft = (ImageView) vvvv.findViewById(2131231043);
        ImageView imgRight = (ImageView) vvvv.findViewById(2131231044);
        imgleft.setAnimation(animationImgLeft);
        imgRight.setAnimation(animationImgRight);
        if (AppSettings.getStatebarShow(this)) {
            setFullScreen(dialogLoading);
            dialogLoading.setContentView(vvvv);
            dialogLoading.setCanceledOnTouchOutside(false);
            dialogLoading.show();
        } else {
            manager.showDialog(dialogLoading, false, vvvv, false);
        }
    }

    @Override
    public void onClick(View v) {
        // Each case id is one passed to findViewById for a view that got this listener:
        // menuButton, backButton, the four tab layouts, both help icons, both clear and refresh
        // layouts, and img_start.
        switch (v.getId()) {
            case 2131231239:
                showPopMenu();
                break;
            case 2131231242:
                finish();
                break;
            case 2131231250:
                showMode(3);
                break;
            case 2131231251:
                showMode(2);
                break;
            case 2131231252:
                showMode(4);
                break;
            case 2131231253:
                showMode(1);
                break;
            case 2131231261:
                manager.showHelpDialog(this);
                break;
            case 2131231262:
                manager.showHelpDialog(this);
                break;
            // Clear request. Below state 2 the connection prompt is shown. With the option
            // enabled, a confirmation dialog runs requestClearDtc on confirm; otherwise it runs at
            // once. The second clear layout repeats this.
            case 2131231275: {
                if (manager.getBtConnectState() < 2) {
                    telmenoService.showDialogWithImage(this, manager);
                    break;
                }
                if (AppSettings.isOptionEnabled(this)) {
                    final PopupDialog popupDialog = new PopupDialog(this);
                    View view1 = LayoutInflater.from(this).inflate(2131362005, null);
                    Button confirm = (Button) view1.findViewById(2131231221);
                    Button cancel = (Button) view1.findViewById(2131231220);
                    confirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupDialog.dismiss();
                            requestClearDtc();
                        }
                    });
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupDialog.dismiss();
                        }
                    });
                    manager.showCenterDialog(popupDialog, true, view1, true);
                    break;
                }
                requestClearDtc();
                break;
            }
            case 2131231286:
                loadDtcs();
                break;
            // Start and stop button of the report; it acts only at state 2 and otherwise shows the
            // connection prompt.
            case 2131231680:
                if (manager.getBtConnectState() == 2) {
                    if (idle) {
                        // A new scan first resets the report, then clears idle, so that each reply
                        // handler sends its next request.
                        resetReport();
                        idle = false;
                        text_title.setText(getResources().getString(2131558570));
                        text_readiness.setText(getResources().getString(2131558570));
                        img_start.setImageResource(2131166494);
                        milResultIcon.clearAnimation();
                        dtcResultIcon.clearAnimation();
                        freezeFrameResultIcon.clearAnimation();
                        currentMonitorResultIcon.clearAnimation();
                        vehicleInfoResultIcon.clearAnimation();
                        ecuResultIcon.clearAnimation();
                        activeMonitorResultIcon.clearAnimation();
                        milResultIcon.setImageResource(2131166498);
                        // The first row spins, and the other six show the waiting image until
                        // their turn.
                        dtcResultIcon.setImageResource(2131167065);
                        freezeFrameResultIcon.setImageResource(2131167065);
                        currentMonitorResultIcon.setImageResource(2131167065);
                        vehicleInfoResultIcon.setImageResource(2131167065);
                        ecuResultIcon.setImageResource(2131167065);
                        activeMonitorResultIcon.setImageResource(2131167065);
                        milResultIcon.startAnimation(rotateAnimation);
                        if (manager.getBtConnectState() == 2) {
                            telmenoService.sendCommand(Telmeno.OBD_READ_IM_READINESS_ALL);
                        }
                        break;
                    }
                    // Stop path: spinners stop, cancel is sent and idle is set. The handlers still
                    // running then send nothing further.
                    milResultIcon.clearAnimation();
                    dtcResultIcon.clearAnimation();
                    freezeFrameResultIcon.clearAnimation();
                    currentMonitorResultIcon.clearAnimation();
                    vehicleInfoResultIcon.clearAnimation();
                    ecuResultIcon.clearAnimation();
                    activeMonitorResultIcon.clearAnimation();
                    // The button stays unclickable until the broadcast sent one second later
                    // reaches the receiver from active().
                    img_start.setClickable(false);
                    telmenoService.sendCommand(Telmeno.GLOBAL_CANCEL_SENDING);
                    idle = true;
                    text_title.setText(getResources().getString(2131559492));
                    text_readiness.setText(getResources().getString(2131559492));
                    img_start.setImageResource(2131166490);
                    // The pause runs on a pool thread so the UI thread is not blocked. The
                    // broadcast carries type 21, the only type the receiver handles.
                    ThreadPoolManager.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(1000L);
                                Intent intent = new Intent("bluetooth---service---baseAllautophix");
                                intent.putExtra("type", 21);
                                sendBroadcast(intent);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    break;
                }
                telmenoService.showDialogWithImage(this, manager);
                break;
            case 2131232683:
                loadDtcs();
                break;
            case 2131232684: {
                if (manager.getBtConnectState() < 2) {
                    telmenoService.showDialogWithImage(this, manager);
                    break;
                }
                if (AppSettings.isOptionEnabled(this)) {
                    final PopupDialog popupDialog = new PopupDialog(this);
                    View view1 = LayoutInflater.from(this).inflate(2131362005, null);
                    Button confirm = (Button) view1.findViewById(2131231221);
                    Button cancel = (Button) view1.findViewById(2131231220);
                    confirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupDialog.dismiss();
                            requestClearDtc();
                        }
                    });
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupDialog.dismiss();
                        }
                    });
                    manager.showCenterDialog(popupDialog, true, view1, true);
                    break;
                }
                requestClearDtc();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Re-reads the orientation and applies the same layout and status-text choice as initDTC and
     * initReport.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        connectType = VehicleConnectionManager.getInstance().computeOrientation(this);
        if (connectType == 1) {
            typeOneLayout.setVisibility(View.VISIBLE);
            typeTwoLayout.setVisibility(View.GONE);
            text_title.setVisibility(View.VISIBLE);
            text_readiness.setVisibility(View.GONE);
        } else {
            typeOneLayout.setVisibility(View.GONE);
            typeTwoLayout.setVisibility(View.VISIBLE);
            text_title.setVisibility(View.GONE);
            text_readiness.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Order matters here. active() runs first because it sets manager, telmenoService and
     * connectType, which the init methods read. performClick runs last, while mode is still 0, so
     * it goes through onClick to showMode(1) and loads the DTC page with every view already looked
     * up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131361842);
        active();
        initDTC();
        initFreezeFrame();
        initPIDDTCS();
        initReport();
        dtcModeLayout.performClick();
        // The connection prompt is shown on open whenever the state is below 2.
        if (manager.getBtConnectState() < 2) {
            telmenoService.showDialogWithImage(this, manager);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A cancel is sent only when the state is 2; Running_step is reset in every case.
        if (manager.getBtConnectState() == 2) {
            telmenoService.sendCommand(Telmeno.GLOBAL_CANCEL_SENDING);
        }
        Running_step = 0;
        // Removing the listener ends reply handling for this activity.
        telmenoService.getTelmeno().removeOnTelmenoListener(listener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is set again on every resume. On page 3, the PID rows are also rebuilt so
        // that storage changes made elsewhere show up.
        telmenoService.getTelmeno().setOnTelmenoListener(listener);
        if (mode == 3) {
            loadPidItems();
        }
    }
}
