/*
 * Runs a staged vehicle check on one screen and keeps every result in fields that the row dialogs
 * read later. A scan may start only when the connect state is 2 and a 105 reply has set scanReady;
 * resetUi must run first so that stepIndex, the lists and the row styling start from zero. Each
 * reply handler moves the flashing "busy" icon to the next row and moves the progress ring through
 * 10, 20, 40, 60, 70, 80 and 100 percent, and the 318 reply enables the rows. One dialog streams
 * live PID values: the 307 reply updates the latest value, maximum, minimum and running average
 * inside parallel SelectItem lists. The listener is attached in onResume and removed in onDestroy,
 * together with the broadcast receiver that re-enables the scan button after a stop.
 */
package telmeno.ui.transmission;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import telmeno.logic.AppSettings;
import telmeno.logic.DiagnosisDataManager;
import telmeno.logic.ThemeStyler;
import telmeno.logic.VehicleConnectionManager;
import telmeno.dal.BeanMonitorsOTwo;
import telmeno.dal.PidTool;
import telmeno.dal.SelectItem;
import telmeno.ui.BaseActivity;
import telmeno.ui.adapter.DtcStatusAdapter;
import telmeno.ui.adapter.MonitorTestAdapter;
import telmeno.ui.adapter.PidDataAdapter;
import telmeno.ui.adapter.PidValueAdapter;
import telmeno.ui.adapter.SelectItemAdapter4;
import telmeno.ui.adapter.SelectTypeAdapter;
import telmeno.ui.adapter.StringListAdapter;
import telmeno.ui.dtc.DTCActivity;
import telmeno.widget.ListViewLinearLayout;
import telmeno.widget.OBDDiagnoicReportWaitView;
import telmeno.widget.PopupDialog;
import telmeno.widget.HelpChartDialog;
import telmeno.widget.util.DecimalFormatMyUseNoDouHao;
import telmeno.widget.util.FloatParser;
import telmeno.widget.util.LogUtils;
import app.diag.decode.PrefsUtil;
import telmeno.widget.util.ThreadPoolManager;
import telmeno.widget.util.ToastUtil;

import com.telmeno.dal.CommonBean;
import com.telmeno.dal.DataStreamOneBean;
import com.telmeno.sdk.Telmeno;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Map;

/**
 * Screen that runs one multi-step scan over the vehicle link and shows one row per result group.
 * Each reply handled in telmenoListener updates its row and, while scanIdle is false, sends the
 * request for the next step. The steps therefore always run in a fixed chain, and a stop only
 * takes effect after the reply already in flight.
 */
public class TransmissionActivity extends BaseActivity implements View.OnClickListener {
    private TextView textDtcCount;
    private LinearLayout layoutCleared;
    private TextView labelDtcCountTitle;
    private LinearLayout layoutStored;
    private LinearLayout layoutPending;
    private LinearLayout layoutMonitor;
    private LinearLayout layoutFreezeFrame;
    private LinearLayout layoutPidSelect;
    private LinearLayout layoutMonitorResult;
    private TextView textFreezeCount;
    private TextView textDataMonCount;
    private TextView textMonitorCount;
    private TextView textPendingCount;
    private TextView labelMonitorTitle;
    private TextView labelStreamTitle;
    private TextView textPidCount;
    private TextView labelPendingTitle;
    private TextView labelPidTitle;
    private TextView textStreamCount;
    private TextView labelFreezeTitle;
    private TextView textStatus;
    private TextView textProgress;
    private TextView labelDataMonTitle;
    private OBDDiagnoicReportWaitView progressView;
    private ImageView buttonScan;
    private ImageView buttonBack;
    private ImageView iconSection1;
    private ImageView iconSection2;
    private ImageView iconSection3;
    private ImageView iconSection4;
    private ImageView iconSection5;
    private ImageView iconSection6;
    private ImageView iconSection7;
    private ImageView iconDtcStatus;
    private ImageView iconStreamStatus;
    private ImageView iconFreezeStatus;
    private ImageView iconReadinessStatus;
    private ImageView iconPendingStatus;
    private ImageView iconPidStatus;
    private ImageView iconMonitorStatus;

    /**
     * Both managers are fetched as singletons in initViews. Every vehicle request goes out through
     * diagnosticManager, while sessionManager supplies the connection state and shows every dialog
     * this screen builds.
     */
    private DiagnosisDataManager diagnosticManager;
    private VehicleConnectionManager sessionManager;

    /**
     * Set by the 314 handler when stepIndex is 0, from getMonitorList(). The field is reassigned
     * to the list the manager returns, and the layoutMonitorResult dialog reads it.
     */
    private ArrayList<BeanMonitorsOTwo> monitorResults;
    /**
     * Set by the 314 handler when stepIndex is 1, from getOtherMonitorList(). The layoutMonitor
     * row opens its dialog only when this list is non-empty.
     */
    private ArrayList<BeanMonitorsOTwo> readinessTests;
    /**
     * Filled by the 318 handler from getCvnList(). The layoutFreezeFrame click handler adds a
     * placeholder string into this very list when it is empty.
     */
    private ArrayList<String> frozenFrameTitles2;
    /**
     * Filled by the 318 handler from getCalibrationIds(). Its size counts toward the
     * textPendingCount total.
     */
    private ArrayList<String> frozenFrameTitles1;
    /**
     * The 302 handler fills storedDtcs, pendingDtcs and permanentDtcs. Their combined size drives
     * both the stream row text and the layoutStored dialog.
     */
    private ArrayList<SelectItem> storedDtcs;
    private ArrayList<SelectItem> pendingDtcs;
    private ArrayList<SelectItem> permanentDtcs;
    /**
     * Replaced in refreshPendingDtcs by getFreezeFrameItems(). The layoutPending row shows this
     * list, or shows a message when it is empty.
     */
    private ArrayList<SelectItem> freezeFrameDtcs;
    /**
     * selectedPidItems and selectedPidIds are parallel lists: position u in one belongs to the
     * same PID as position u in the other, so every add, remove and clear touches both. Both are
     * created only in showPidSelector.
     */
    private ArrayList<SelectItem> selectedPidItems;
    private ArrayList<Integer> selectedPidIds;
    /**
     * Holds the PID numbers from the 306 reply. It is cleared and refilled in place, never
     * replaced, and it feeds the PID selector and its chooser.
     */
    private ArrayList<Integer> availablePids;
    /**
     * sinceDtcCleared and dtcDrivingCycle are the two lists refreshDtcCount counts by status. The
     * layoutCleared handler reads fresh copies into locals instead of these fields.
     */
    private ArrayList<CommonBean.SinceDTCsData> sinceDtcCleared;
    private ArrayList<CommonBean.SinceDTCsData> dtcDrivingCycle;
    /**
     * Replaced in refreshDtcCount with the manager's getSinceDTCsCleared() bean. resetUi puts an
     * empty bean back before each scan.
     */
    private CommonBean.SinceDTCsClearedBean clearedDtcBean;
    /**
     * Set by the 318 handler from getVin2(). The empty string marks "no value", both for the 318
     * count and for the layoutFreezeFrame dialog.
     */
    private String frozenFrameInfo = "";
    /**
     * The string that handleResponse returns for the 318 reply. The layoutFreezeFrame dialog
     * compares it with "NoSupport".
     */
    private String ecuSupportResult = "";
    private Animation animFlash;
    private Animation animRotate;
    private ImageView iconScanRotate;
    /**
     * Sub-step counter for the 314 replies. 0 selects the first monitor pass and 1 selects the
     * second. resetUi sets it back to 0, and the 306 handler sends OBD_READ_MID_AND_TID with it.
     */
    private int stepIndex = 0;
    /**
     * Becomes true after a 105 reply with status 0 and a non-zero ECU id, and false after a 203
     * reply. While it is false, the scan button calls setEcu(1) instead of starting a scan.
     */
    private boolean scanReady = false;
    /**
     * True when no scan is running. Reply handlers send the next request only while it is false,
     * and the stop branch of onClick and the 318 handler set it back to true.
     */
    private boolean scanIdle = true;
    private HelpChartDialog dialogMain;
    private ListView listPidSelect;
    private PidDataAdapter pidAdapter;
    private boolean dataStreamReady;
    private boolean monitorReady;
    private boolean isNightMode = false;
    private RelativeLayout layoutLoading;
    private TextView textLoadingMessage;
    /**
     * Counts 105 replies whose getSetEcu() status is not 0. It is never reset on this screen.
     */
    private int retryCount = 0;
    /**
     * Formats the maximum, minimum and average columns of the PID stream with the "0.00" pattern.
     */
    private DecimalFormatMyUseNoDouHao decimalFormat = new DecimalFormatMyUseNoDouHao("0.00");
    private ThemeStyler layoutHelper;
    /**
     * startTime and usageTimes are captured in initViews. onDestroy uses them to store the visit
     * count and the total seconds spent on this screen.
     */
    private long startTime;
    private int usageTimes;
    private HelpChartDialog dialogDtcStored;
    private HelpChartDialog dialogDtcCleared;
    private HelpChartDialog dialogFreezeList;
    private HelpChartDialog dialogMonitorResult;
    private HelpChartDialog dialogPendingOptions;
    private HelpChartDialog dialogPidSelect;
    private HelpChartDialog dialogMonitorStatus;
    private HelpChartDialog dialogPidChoose;

    /**
     * Listens for the "bluetooth---service---baseAllautophix" action. A "type" extra of 20 makes
     * the scan button clickable again after the stop branch has disabled it.
     */
    private BroadcastReceiver bluetoothReceiver;

    /**
     * Updates the freeze row (labelFreezeTitle, textFreezeCount, iconFreezeStatus) from the 310
     * reply. It takes the items from diagnosticManager and the success status from the raw JSON.
     */
    private void refreshPendingDtcs(String jsonString){
        // The list is replaced before the status is checked. Even a failed reply therefore leaves
        // freezeFrameDtcs holding whatever the manager returns, and layoutPending shows that list.
        freezeFrameDtcs = diagnosticManager.getFreezeFrameItems();
        CommonBean commandBean = new Gson().fromJson(jsonString, CommonBean.class);
        // The row is marked with #FF5D71 and a count only when the reply status is 0 and at least
        // one item exists. Any other case gets the neutral night or day styling and keeps the
        // placeholder text from resetUi.
        if(commandBean.getStatus() == 0){
            if(freezeFrameDtcs.size()>0){
                labelFreezeTitle.setTextColor(Color.parseColor("#FF5D71"));
                textFreezeCount.setTextColor(Color.parseColor("#FF5D71"));
                textFreezeCount.setText(getResources().getString(2131558741)+" "+freezeFrameDtcs.size()+" "+getResources().getString(2131558742));
                iconFreezeStatus.setImageResource(2131166499);
            }else if (isNightMode) {
                layoutHelper.applyTextColorByMode(labelFreezeTitle, 0);
                layoutHelper.applyTextColorByMode(textFreezeCount, 0);
                iconFreezeStatus.setImageResource(2131166497);
            }else{
                labelFreezeTitle.setTextColor(Color.parseColor("#7DF3F1"));
                textFreezeCount.setTextColor(Color.parseColor("#7DF3F1"));
                iconFreezeStatus.setImageResource(2131166496);
            }
        }else{
            if (isNightMode) {
                layoutHelper.applyTextColorByMode(labelFreezeTitle, 0);
                layoutHelper.applyTextColorByMode(textFreezeCount, 0);
                iconFreezeStatus.setImageResource(2131166497);
            }else{
                labelFreezeTitle.setTextColor(Color.parseColor("#7DF3F1"));
                textFreezeCount.setTextColor(Color.parseColor("#7DF3F1"));
                iconFreezeStatus.setImageResource(2131166496);
            }

        }
        // A fixed step of the progress ring. These hard-coded percentages are the only progress
        // the screen shows.
        textProgress.setText("40%");
        progressView.setJindu(40);
    }

    /**
     * Updates the first row from the manager's common result. It counts entries with status 2 and
     * status 3 across two lists, then colors the row by what it finds. It runs from the 311
     * handler after handleResponse has parsed the reply.
     */
    @SuppressWarnings("unchecked")
    private void refreshDtcCount() {
        clearedDtcBean = diagnosticManager.getCommonResult().getSinceDTCsCleared();

        // The unchecked casts assume getData() holds ArrayLists of SinceDTCsData. These same list
        // objects are later cleared by resetUi.
        sinceDtcCleared = (ArrayList<CommonBean.SinceDTCsData>) clearedDtcBean.getData();
        dtcDrivingCycle = (ArrayList<CommonBean.SinceDTCsData>) diagnosticManager.getCommonResult().getThisDrivingCycle().getData();
        clearedDtcBean.getDtcName();
        clearedDtcBean.getDtcCount();
        clearedDtcBean.getMilName();
        clearedDtcBean.getMilStatus();

        // A non-zero overall status skips the counting and greys out the row.
        if(diagnosticManager.getCommonResult().getStatus() == 0){

            // With both lists empty, both counts are shown as zero and the row gets the neutral
            // styling.
            if(sinceDtcCleared.size()==0&&dtcDrivingCycle.size()==0){
                textDtcCount.setText(getResources().getString(2131558739)+" 0 "+getResources().getString(2131558740)+"0");
                if (isNightMode) {
                    layoutHelper.applyTextColorByMode(labelDtcCountTitle, 0);
                    layoutHelper.applyTextColorByMode(textDtcCount, 0);
                    iconDtcStatus.setImageResource(2131166497);
                } else{
                    labelDtcCountTitle.setTextColor(Color.parseColor("#7DF3F1"));
                    textDtcCount.setTextColor(Color.parseColor("#7DF3F1"));
                    iconDtcStatus.setImageResource(2131166496);
                }
            }else{
                // countDtc counts status-2 entries and countState3 counts status-3 entries, each
                // summed over both lists. For example, since-cleared statuses [2, 3] and
                // driving-cycle statuses [2] give countDtc 2 and countState3 1.
                int countDtc = 0;
                int countState3 = 0;
                for(int i=0;i<sinceDtcCleared.size();i++){
                    if(sinceDtcCleared.get(i).getStatus()==2){
                        countDtc++;
                    }
                }
                for(int i=0;i<dtcDrivingCycle.size();i++){
                    if(dtcDrivingCycle.get(i).getStatus()==2){
                        countDtc++;
                    }
                }

                for(int i=0;i<sinceDtcCleared.size();i++){
                    if(sinceDtcCleared.get(i).getStatus()==3){
                        countState3++;
                    }
                }
                for(int i=0;i<dtcDrivingCycle.size();i++){
                    if(dtcDrivingCycle.get(i).getStatus()==3){
                        countState3++;
                    }
                }

                // The row gets #FF5D71 when any status-3 entry exists or the bean's getDtcCount()
                // is above 0. Status-2 entries alone leave it neutral.
                if(countState3!=0||clearedDtcBean.getDtcCount()>0){
                    labelDtcCountTitle.setTextColor(Color.parseColor("#FF5D71"));
                    textDtcCount.setTextColor(Color.parseColor("#FF5D71"));
                    iconDtcStatus.setImageResource(2131166499);
                }else{
                    if (isNightMode) {
                        layoutHelper.applyTextColorByMode(labelDtcCountTitle, 0);
                        layoutHelper.applyTextColorByMode(textDtcCount, 0);
                        iconDtcStatus.setImageResource(2131166497);
                    } else{
                        labelDtcCountTitle.setTextColor(Color.parseColor("#7DF3F1"));
                        textDtcCount.setTextColor(Color.parseColor("#7DF3F1"));
                        iconDtcStatus.setImageResource(2131166496);
                    }
                }
                // The row text puts the two counts between two resource strings. With the example
                // above it ends in "2", then the second string, then "1".
                textDtcCount.setText(getResources().getString(2131558739)+" "+countDtc+" "+getResources().getString(2131558740)+countState3);
            }
        }else{
            // The failure styling also swaps iconSection1. The row text keeps the placeholder that
            // resetUi set.
            labelDtcCountTitle.setTextColor(Color.parseColor("#61848487"));
            textDtcCount.setTextColor(Color.parseColor("#61848487"));
            iconSection1.setImageResource(2131166511);
            iconDtcStatus.setImageResource(2131166903);
        }
        // Sets the 10 percent step that follows this update.
        textProgress.setText("10%");
        progressView.setJindu(10);

    }

    /**
     * Binds every view field and creates the empty result lists. It must run before
     * bindClickListeners and resetUi, which use these views and lists without null checks.
     */
    private void initViews() {

        diagnosticManager = DiagnosisDataManager.getInstance();
        sessionManager = VehicleConnectionManager.getInstance();

        buttonBack = findViewById(2131231803);
        buttonBack.setOnClickListener(this);
        textStatus = findViewById(2131233693);
        buttonScan = findViewById(2131231680);
        buttonScan.setOnClickListener(this);
        textProgress = findViewById(2131233695);
        progressView = findViewById(2131234286);
        layoutStored = findViewById(2131232705);
        layoutCleared = findViewById(2131232703);
        layoutPending = findViewById(2131232693);
        layoutMonitor = findViewById(2131232697);
        layoutFreezeFrame = findViewById(2131232695);
        layoutPidSelect = findViewById(2131232701);
        layoutMonitorResult = findViewById(2131232699);
        iconSection1 = findViewById(2131231753);
        iconSection2 = findViewById(2131231761);
        iconSection3 = findViewById(2131231759);
        iconSection4 = findViewById(2131231751);
        iconSection5 = findViewById(2131231749);
        iconSection6 = findViewById(2131231757);
        iconSection7 = findViewById(2131231755);
        iconDtcStatus = findViewById(2131231769);
        iconStreamStatus = findViewById(2131231777);
        iconFreezeStatus = findViewById(2131231775);
        iconReadinessStatus = findViewById(2131231767);
        iconPendingStatus = findViewById(2131231765);
        iconPidStatus = findViewById(2131231773);
        iconMonitorStatus = findViewById(2131231771);

        labelDtcCountTitle = findViewById(2131233859);
        textDtcCount = findViewById(2131233857);
        labelStreamTitle = findViewById(2131233831);
        textStreamCount = findViewById(2131233829);
        labelFreezeTitle = findViewById(2131233839);
        textFreezeCount = findViewById(2131233837);
        labelMonitorTitle = findViewById(2131233847);
        textMonitorCount = findViewById(2131233845);
        labelPendingTitle = findViewById(2131233843);
        textPendingCount = findViewById(2131233841);
        labelPidTitle = findViewById(2131233855);
        textPidCount = findViewById(2131233853);
        labelDataMonTitle = findViewById(2131233851);
        textDataMonCount = findViewById(2131233849);

        // Creating the lists here lets resetUi call clear() and lets the click handlers call
        // size() before any reply has arrived. The two selected-PID lists are not created here.
        sinceDtcCleared = new ArrayList<>();
        dtcDrivingCycle = new ArrayList<>();
        monitorResults = new ArrayList<>();
        readinessTests = new ArrayList<>();
        frozenFrameTitles1 = new ArrayList<>();
        frozenFrameTitles2 = new ArrayList<>();
        storedDtcs = new ArrayList<>();
        pendingDtcs = new ArrayList<>();
        permanentDtcs = new ArrayList<>();
        freezeFrameDtcs = new ArrayList<>();
        availablePids = new ArrayList<>();
        // An empty bean stands in until the first refreshDtcCount.
        clearedDtcBean = new CommonBean.SinceDTCsClearedBean();

        iconScanRotate = findViewById(2131231924);
        if (isNightMode) {
            iconScanRotate.setImageResource(2131167174);
        }
        // animRotate spins iconScanRotate during a scan. animFlash, loaded from the same resource,
        // is shared by the row status icons as each row takes its turn.
        animRotate = AnimationUtils.loadAnimation(this, 2130771987);
        startTime = System.currentTimeMillis();
        // The stored count defaults to 0 on the first visit, and onDestroy writes back one more.
        usageTimes = (Integer) PrefsUtil.getPref(this, "userinfo_moduletransmission_times", 0);

        layoutLoading = (RelativeLayout) findViewById(2131232848);
        textLoadingMessage = (TextView) findViewById(2131234068);
        animFlash = AnimationUtils.loadAnimation(this, 2130771987);
    }

    /**
     * Puts the screen back into its pre-scan state. It runs once in onCreate and again before
     * every scan.
     */
    private void resetUi() {
        // Setting stepIndex to 0 makes the next 314 reply take the first monitor branch.
        stepIndex = 0;
        clearedDtcBean = new CommonBean.SinceDTCsClearedBean();
        sinceDtcCleared.clear();
        dtcDrivingCycle.clear();
        monitorResults.clear();
        readinessTests.clear();
        frozenFrameTitles1.clear();
        frozenFrameTitles2.clear();
        frozenFrameInfo = "";
        storedDtcs.clear();
        pendingDtcs.clear();
        permanentDtcs.clear();
        freezeFrameDtcs.clear();
        // Marks the screen idle. The scan branch of onClick sets scanIdle to false only after this
        // reset has run.
        scanIdle = true;
        textProgress.setText("0%");
        progressView.setJindu(0);
        // Night mode styles the text through ThemeStyler with mode 1, while the result paths use
        // mode 0. Day mode uses #ffffffff.
        if (isNightMode) {
            layoutHelper.applyTextColorByMode(labelDtcCountTitle, 1);
            layoutHelper.applyTextColorByMode(textDtcCount, 1);
            layoutHelper.applyTextColorByMode(labelStreamTitle, 1);
            layoutHelper.applyTextColorByMode(textStreamCount, 1);
            layoutHelper.applyTextColorByMode(labelFreezeTitle, 1);
            layoutHelper.applyTextColorByMode(textFreezeCount, 1);
            layoutHelper.applyTextColorByMode(labelMonitorTitle, 1);
            layoutHelper.applyTextColorByMode(textMonitorCount, 1);
            layoutHelper.applyTextColorByMode(labelPendingTitle, 1);
            layoutHelper.applyTextColorByMode(textPendingCount, 1);
            layoutHelper.applyTextColorByMode(labelPidTitle, 1);
            layoutHelper.applyTextColorByMode(textPidCount, 1);
            layoutHelper.applyTextColorByMode(labelDataMonTitle, 1);
            layoutHelper.applyTextColorByMode(textDataMonCount, 1);
        } else{
            labelDtcCountTitle.setTextColor(Color.parseColor("#ffffffff"));
            textDtcCount.setTextColor(Color.parseColor("#ffffffff"));
            labelStreamTitle.setTextColor(Color.parseColor("#ffffffff"));
            textStreamCount.setTextColor(Color.parseColor("#ffffffff"));
            labelFreezeTitle.setTextColor(Color.parseColor("#ffffffff"));
            textFreezeCount.setTextColor(Color.parseColor("#ffffffff"));
            labelMonitorTitle.setTextColor(Color.parseColor("#ffffffff"));
            textMonitorCount.setTextColor(Color.parseColor("#ffffffff"));
            labelPendingTitle.setTextColor(Color.parseColor("#ffffffff"));
            textPendingCount.setTextColor(Color.parseColor("#ffffffff"));
            labelPidTitle.setTextColor(Color.parseColor("#ffffffff"));
            textPidCount.setTextColor(Color.parseColor("#ffffffff"));
            labelDataMonTitle.setTextColor(Color.parseColor("#ffffffff"));
            textDataMonCount.setTextColor(Color.parseColor("#ffffffff"));
        }
        // Puts the placeholder texts back, so a row that a failed reply never updates keeps
        // showing them.
        textDtcCount.setText(getResources().getString(2131558743));
        textStreamCount.setText(getResources().getString(2131558744));
        textFreezeCount.setText(getResources().getString(2131558831));
        textMonitorCount.setText(getResources().getString(2131558831));
        textPendingCount.setText(getResources().getString(2131558831));
        textPidCount.setText(getResources().getString(2131558831));
        textDataMonCount.setText(getResources().getString(2131558831));
        iconSection1.setImageResource(2131166510);
        iconSection2.setImageResource(2131166510);
        iconSection3.setImageResource(2131166510);
        iconSection4.setImageResource(2131166510);
        iconSection5.setImageResource(2131166510);
        iconSection6.setImageResource(2131166510);
        iconSection7.setImageResource(2131166510);
        iconDtcStatus.setImageResource(2131166903);
        iconStreamStatus.setImageResource(2131166903);
        iconFreezeStatus.setImageResource(2131166903);
        iconReadinessStatus.setImageResource(2131166903);
        iconPendingStatus.setImageResource(2131166903);
        iconPidStatus.setImageResource(2131166903);
        iconMonitorStatus.setImageResource(2131166903);
        // Disabled rows do not run their click listeners. Only the 318 handler enables them again,
        // so a stopped scan leaves them closed until a later scan reaches 318.
        layoutCleared.setEnabled(false);
        layoutStored.setEnabled(false);
        layoutPending.setEnabled(false);
        layoutMonitor.setEnabled(false);
        layoutFreezeFrame.setEnabled(false);
        layoutPidSelect.setEnabled(false);
        layoutMonitorResult.setEnabled(false);
        // The scan button gets back its idle image for the current theme.
        if (isNightMode) {
            buttonScan.setImageResource(2131166492);
        } else{
            buttonScan.setImageResource(2131166490);
        }
        textStatus.setText("");
    }

    /**
     * Shows a one-message dialog for rows that have nothing to display. flag "0" and "1" pick the
     * theme icon and one of two tip strings, and any other flag, "2" from the callers here, takes
     * the default icon and tip.
     */
    private void showMessageDialog(String message, String flag) {
        // The two-argument dialog is built first and then replaced by the one-argument form when
        // AppSettings.getStatebarShow is true. Every dialog builder in this class follows the same
        // pattern.
        dialogMain = new HelpChartDialog(this,true);
        if(AppSettings.getStatebarShow(this)){
            dialogMain = new HelpChartDialog(this);
        }
        View dialogView = LayoutInflater.from(this)
                .inflate(2131361966, null);

        TextView dialogTitle = dialogView.findViewById(2131233678);
        dialogTitle.setText(message);
        dialogView.findViewById(2131231676)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogMain.dismiss();
                    }
                });
        ImageView dialogIcon = dialogView.findViewById(2131231888);
        TextView dialogTips = dialogView.findViewById(2131234068);

        // A switch on String uses equals(), so the flag values must match exactly.
        switch (flag) {
            case "0":
                if (isNightMode) {
                    dialogIcon.setImageResource(2131167096);
                } else {
                    dialogIcon.setImageResource(2131167095);
                }
                dialogTips.setText(getResources().getString(2131558640));
                break;
            case "1":
                if (isNightMode) {
                    dialogIcon.setImageResource(2131167096);
                } else {
                    dialogIcon.setImageResource(2131167095);
                }
                dialogTips.setText(getResources().getString(2131558639));
                break;
            default:
                dialogIcon.setImageResource(2131166571);
                dialogTips.setText(getResources().getString(2131558638));
                break;
        }
        if (isNightMode) {
            ThemeStyler nmH =  ThemeStyler.getInstance();
            nmH.applyBackgroundSecondary((RelativeLayout)dialogView.findViewById(2131232205));
            nmH.applyBackgroundPrimary((RelativeLayout)dialogView.findViewById(2131232212));
            nmH.applyTextColorByMode(dialogTips, 1);
            ImageView closeIcon = dialogView.findViewById(2131231935);
            closeIcon.setImageResource(2131167079);
        }
        // dialogMain is a field, so each call replaces the reference that the close listener
        // dismisses.
        sessionManager.showDialog(dialogMain, true, dialogView,false);

    }

    /**
     * The single reply callback. Each case first lets diagnosticManager parse the data, then reads
     * the parsed results back from it.
     */
    private Telmeno.OnTelmenoListener telmenoListener = new Telmeno.OnTelmenoListener() {

        // Dispatches on the reply type. Every path returns null, and types with no case are
        // ignored.
        @Override
        public String onResponse(int type, String data) {
            CommonBean commandBean;

            switch (type) {

                // The reply to a setEcu request. On success, getEcuId() of 0 closes the screen;
                // this is how the back paths that call setEcu(0) finish the screen. Any other id
                // unlocks scanning.
                case 105:
                    diagnosticManager.handleResponse(type, data);
                    if (diagnosticManager.getSetEcu().getStatus() == 0) {
                        int type2 = diagnosticManager.getEcuId();
                        if (type2 == 0) {
                            // Logs a debug message before finishing.
                            LogUtils.logDebug("\u8d70\u5230\u9000\u51fa\u6210\u529f\u4e86-----------");
                            finish();

                        } else {
                            scanReady = true;
                        }
                    } else {
                        // The check comes before the increment, so failures one to three only
                        // count up. The fourth failure, and each one after it, sees retryCount 3
                        // or more and opens showExitDialog.
                        if (retryCount > 2) {
                            showExitDialog();
                        }
                        retryCount++;
                    }

                    break;

                // Shows the loading overlay with a message and blocks new scans until a later 105
                // reply sets scanReady again.
                case 203:
                    layoutLoading.setVisibility(View.VISIBLE);
                    textLoadingMessage.setText(getResources().getString(2131559268));
                    scanReady = false;
                    break;

                // Stores the stored, pending and permanent code lists and styles the stream row
                // from their total.
                case 302:
                    diagnosticManager.handleResponse(type, data);

                    // The row hand-off used by each stage: the icon of the row that just finished
                    // stops flashing, and the next row's icon is set to the busy image and starts
                    // flashing. After this handler the freeze row flashes.
                    iconFreezeStatus.setImageResource(2131166498);
                    iconStreamStatus.clearAnimation();
                    iconFreezeStatus.startAnimation(animFlash);

                    storedDtcs = diagnosticManager.getStoredCodes();
                    pendingDtcs = diagnosticManager.getPendingCodes();
                    permanentDtcs = diagnosticManager.getPermanentCodes();
                    // The total counts all three lists. For example, 2 stored, 1 pending and 0
                    // permanent give a total of 3, which is appended to the text with #FF5D71.
                    if (storedDtcs.size() + pendingDtcs.size() + permanentDtcs.size() > 0) {
                        textStreamCount.setText(getResources().getString(2131558745) + (storedDtcs.size() + pendingDtcs.size() + permanentDtcs.size()));
                        iconStreamStatus.setImageResource(2131166499);
                        labelStreamTitle.setTextColor(Color.parseColor("#FF5D71"));
                        textStreamCount.setTextColor(Color.parseColor("#FF5D71"));

                    } else {
                        if (isNightMode) {
                            iconStreamStatus.setImageResource(2131166497);
                            layoutHelper.applyTextColorByMode(labelStreamTitle, 0);
                            layoutHelper.applyTextColorByMode(textStreamCount, 0);
                        } else {
                            iconStreamStatus.setImageResource(2131166496);
                            labelStreamTitle.setTextColor(Color.parseColor("#7DF3F1"));
                            textStreamCount.setTextColor(Color.parseColor("#7DF3F1"));
                        }
                    }
                    textProgress.setText("20%");
                    progressView.setJindu(20);
                    // Requests the next stage only while the scan is running. After a stop, this
                    // reply still updates its row but the chain ends here.
                    if (!scanIdle) {
                        diagnosticManager.sendCommand(Telmeno.OBD_READ_FREEZE_FRAME);
                    }
                    break;

                // Moves the flashing icon from the freeze row to the PID row, then lets
                // refreshPendingDtcs style the freeze row from the raw reply.
                case 310:
                    diagnosticManager.handleResponse(type, data);
                    iconPidStatus.setImageResource(2131166498);
                    iconFreezeStatus.clearAnimation();
                    iconPidStatus.startAnimation(animFlash);

                    refreshPendingDtcs(data);
                    if(!scanIdle){
                        diagnosticManager.sendCommand(Telmeno.OBD_READ_SUPPORT_PIDS);
                    }

                    break;

                // Copies the supported PID numbers out of the manager's Pids objects into
                // availablePids.
                case 306:
                    diagnosticManager.handleResponse(type, data);
                    ArrayList<CommonBean.Pids> pidItems = diagnosticManager.getPidList();
                    // Clearing before the refill keeps a second 306 reply from appending duplicate
                    // PIDs.
                    availablePids.clear();
                    int i = 0;
                    while (i < pidItems.size()) {
                        availablePids.add(pidItems.get(i).getPid());
                        i++;
                    }
                    iconMonitorStatus.setImageResource(2131166498);
                    iconPidStatus.clearAnimation();
                    iconMonitorStatus.startAnimation(animFlash);

                    // A non-empty PID list gets neutral styling with a count, never #FF5D71,
                    // because supported PIDs are not a finding.
                    if(availablePids.size()!=0){
                        textPidCount.setText(getResources().getString(2131558741)+" "+availablePids.size()+" "+getResources().getString(2131558742));

                        if (isNightMode) {
                            layoutHelper.applyTextColorByMode(labelPidTitle, 0);
                            layoutHelper.applyTextColorByMode(textPidCount, 0);
                            iconPidStatus.setImageResource(2131166497);
                        }else{
                            labelPidTitle.setTextColor(Color.parseColor("#7DF3F1"));
                            textPidCount.setTextColor(Color.parseColor("#7DF3F1"));
                            iconPidStatus.setImageResource(2131166496);
                        }
                    }else{
                        // An empty list greys the labels and swaps iconSection6, so the PID row
                        // click then only shows a message.
                        labelPidTitle.setTextColor(Color.parseColor("#61848487"));
                        textPidCount.setTextColor(Color.parseColor("#61848487"));

                        iconSection6.setImageResource(2131166511);
                        iconPidStatus.setImageResource(2131166499);
                    }
                    textProgress.setText("60%");
                    progressView.setJindu(60);
                    // Sends the monitor request with stepIndex, which resetUi left at 0. The 314
                    // handler therefore takes its first branch.
                    if(!scanIdle){
                        diagnosticManager.sendTypeCommand(Telmeno.OBD_READ_MID_AND_TID, stepIndex);
                    }

                    break;

                // The live value stream for the PIDs that showPidSelector requested. It runs
                // independently of the scan chain and scanIdle.
                case 307:
                    data = diagnosticManager.handleResponse(type, data);
                    // Only an "ok" result from handleResponse is processed, and the
                    // DataStreamOneBean is then read from the manager.
                    if(data.equals("ok")){
                        DataStreamOneBean dataStreamOneBean =  diagnosticManager.getDataStreamOne();
                        int pid = dataStreamOneBean.getPid();
                        int valueType = dataStreamOneBean.getValue().getValueType();
                        String value_pid = dataStreamOneBean.getValue().getValue();
                        // Only event 0 updates a row; other events fall through to break.
                        if(dataStreamOneBean.getEvent()==0){
                            try {
                                // If no selector has been opened, selectedPidIds is still null,
                                // and the exception thrown here is caught by the catch below,
                                // which ends in break.
                                for(int u=0;u<selectedPidIds.size();u++){

                                    if(selectedPidIds.get(u)==pid){

                                        // Value types 0 and 1 are treated as numbers and keep
                                        // statistics. Any other type only shows the raw string.
                                        if(valueType==0||valueType==1){
                                            // A value that cannot be parsed becomes 0.0, which
                                            // then also enters the maximum, minimum and average.
                                            float value = FloatParser.parseFloat(value_pid,0.0F);
                                            AppSettings.adjustIndexedReference(TransmissionActivity.this,value,selectedPidItems.get(u).getUnit(),selectedPidItems.get(u).getItem());
                                            // The title column always shows the latest raw float.
                                            selectedPidItems.get(u).setTitle(""+value);

                                            // first sample seeds both the max and min columns
                                            if(selectedPidItems.get(u).getI()==0){
                                                selectedPidItems.get(u).setValue(""+decimalFormat.format(value));

                                                selectedPidItems.get(u).setShow(""+decimalFormat.format(value));
                                            }

                                            // getValueNA holds the running maximum and getShowNA
                                            // the running minimum. A new sample replaces whichever
                                            // bound it passes.
                                            if(value>Float.valueOf(selectedPidItems.get(u).getValueNA())){
                                                selectedPidItems.get(u).setValue(""+decimalFormat.format(value));
                                            }
                                            if(value<Float.valueOf(selectedPidItems.get(u).getShowNA())){
                                                selectedPidItems.get(u).setShow(""+decimalFormat.format(value));
                                            }

                                            // running average over all samples
                                            selectedPidItems.get(u).setContent(""+decimalFormat.format((Float.valueOf(selectedPidItems.get(u).getContentNA())*selectedPidItems.get(u).getI()+value)/(selectedPidItems.get(u).getI()+1)));
                                            selectedPidItems.get(u).setI(selectedPidItems.get(u).getI()+1);
                                        }else{
                                            // Non-numeric values replace only the title; the
                                            // statistics stay as they were.
                                            selectedPidItems.get(u).setTitle(value_pid);
                                        }

                                        pidAdapter.notifyDataSetChanged();

                                        // Returns at the first matching position, so if a PID
                                        // appears twice in the list, only its first row is
                                        // updated.
                                        return null;
                                    }

                                }
                                // A PID that matches no selected row changes nothing.
                                return null;
                            }catch (Exception e){
                            }
                        }

                    }

                    break;

                // Two 314 replies arrive per scan, told apart only by stepIndex. Any value other
                // than 0 or 1 ignores the reply.
                case 314:
                    switch (stepIndex){

                        case 0:
                            // stepIndex is incremented before the follow-up request, so the
                            // request goes out with 1 and the next 314 reply takes case 1.
                            stepIndex++;
                            diagnosticManager.parseMonitors(data);

                            iconReadinessStatus.setImageResource(2131166498);
                            iconMonitorStatus.clearAnimation();
                            iconReadinessStatus.startAnimation(animFlash);
                            monitorResults = diagnosticManager.getMonitorList();

                            // The reply JSON is parsed a second time, here only to read its
                            // status.
                            commandBean = new Gson().fromJson(data, CommonBean.class);
                            if(commandBean.getStatus() == 0){
                                if(monitorResults.size()!=0){
                                    textDataMonCount.setText(getResources().getString(2131558741)+" "+monitorResults.size()+" "+getResources().getString(2131558742));

                                    if (isNightMode) {
                                        layoutHelper.applyTextColorByMode(labelDataMonTitle, 0);
                                        layoutHelper.applyTextColorByMode(textDataMonCount, 0);
                                        iconMonitorStatus.setImageResource(2131166497);
                                    }else{
                                        labelDataMonTitle.setTextColor(Color.parseColor("#7DF3F1"));
                                        textDataMonCount.setTextColor(Color.parseColor("#7DF3F1"));
                                        iconMonitorStatus.setImageResource(2131166496);
                                    }
                                    // Starts from the neutral styling, then switches the row to
                                    // #FF5D71 if any monitor has a non-zero result. The loop
                                    // checks every entry.
                                    boolean flag = false;
                                    for(int j=0;j<monitorResults.size();j++){
                                        if(monitorResults.get(j).getResult()!=0){
                                            flag = true;
                                        }
                                    }
                                    if(flag){
                                        labelDataMonTitle.setTextColor(Color.parseColor("#FF5D71"));
                                        textDataMonCount.setTextColor(Color.parseColor("#FF5D71"));
                                        iconMonitorStatus.setImageResource(2131166499);
                                    }

                                }else{
                                    // An empty list and a failed status both grey the row and swap
                                    // iconSection7.
                                    labelDataMonTitle.setTextColor(Color.parseColor("#61848487"));
                                    textDataMonCount.setTextColor(Color.parseColor("#61848487"));

                                    iconSection7.setImageResource(2131166511);
                                    iconMonitorStatus.setImageResource(2131166903);

                                    monitorReady = false;
                                }
                            }else{
                                labelDataMonTitle.setTextColor(Color.parseColor("#61848487"));
                                textDataMonCount.setTextColor(Color.parseColor("#61848487"));

                                iconSection7.setImageResource(2131166511);
                                iconMonitorStatus.setImageResource(2131166903);

                                monitorReady = false;
                            }
                            textProgress.setText("70%");
                            progressView.setJindu(70);
                            // Sends the second monitor request, with stepIndex now 1.
                            if(!scanIdle){
                                diagnosticManager.sendTypeCommand(Telmeno.OBD_READ_MID_AND_TID,stepIndex);
                            }

                            break;

                        // Second monitor pass. It fills readinessTests and styles the
                        // labelMonitorTitle row. stepIndex is not incremented here.
                        case 1:
                            diagnosticManager.parseOtherMonitors(data);
                            iconPendingStatus.setImageResource(2131166498);
                            iconReadinessStatus.clearAnimation();
                            iconPendingStatus.startAnimation(animFlash);
                            readinessTests = diagnosticManager.getOtherMonitorList();

                            commandBean = new Gson().fromJson(data, CommonBean.class);
                            if(commandBean.getStatus() == 0){
                                if(readinessTests.size()!=0){
                                    textMonitorCount.setText(getResources().getString(2131558741)+" "+readinessTests.size()+" "+getResources().getString(2131558742));

                                    if (isNightMode) {
                                        iconReadinessStatus.setImageResource(2131166497);
                                        layoutHelper.applyTextColorByMode(labelMonitorTitle, 0);
                                        layoutHelper.applyTextColorByMode(textMonitorCount, 0);
                                    }else{
                                        iconReadinessStatus.setImageResource(2131166496);
                                        labelMonitorTitle.setTextColor(Color.parseColor("#7DF3F1"));
                                        textMonitorCount.setTextColor(Color.parseColor("#7DF3F1"));
                                    }
                                    // Stops at the first non-zero result, which is enough to
                                    // choose #FF5D71.
                                    boolean flag = false;
                                    for(int j=0;j<readinessTests.size();j++){
                                        if(readinessTests.get(j).getResult()!=0){
                                            flag = true;
                                            break;
                                        }
                                    }
                                    if(flag){
                                        labelMonitorTitle.setTextColor(Color.parseColor("#FF5D71"));
                                        textMonitorCount.setTextColor(Color.parseColor("#FF5D71"));
                                        iconReadinessStatus.setImageResource(2131166499);
                                    }
                                }else{
                                    labelMonitorTitle.setTextColor(Color.parseColor("#61848487"));
                                    textMonitorCount.setTextColor(Color.parseColor("#61848487"));

                                    iconSection4.setImageResource(2131166511);
                                    iconReadinessStatus.setImageResource(2131166903);

                                    dataStreamReady = false;

                                }
                            }else{
                                labelMonitorTitle.setTextColor(Color.parseColor("#61848487"));
                                textMonitorCount.setTextColor(Color.parseColor("#61848487"));

                                iconSection4.setImageResource(2131166511);
                                iconReadinessStatus.setImageResource(2131166903);

                                dataStreamReady = false;
                            }
                            textProgress.setText("80%");
                            progressView.setJindu(80);
                            // Asks for the vehicle information, whose reply is handled as 318.
                            if(!scanIdle){
                                diagnosticManager.sendCommand(Telmeno.OBD_READ_VEHICLE_INFO);
                            }

                            break;

                    }

                    break;

                // Final stage: it stores the calibration ids, the CVN list and the getVin2()
                // string, styles textPendingCount, enables the rows and returns the screen to
                // idle.
                case 318:
                    ecuSupportResult = diagnosticManager.handleResponse(type, data);
                    iconPendingStatus.clearAnimation();
                    frozenFrameTitles1 = diagnosticManager.getCalibrationIds();
                    frozenFrameTitles2 = diagnosticManager.getCvnList();
                    frozenFrameInfo = diagnosticManager.getVin2();
                    // Greys the row only when all three sources are empty.
                    if(frozenFrameInfo.equals("")&&frozenFrameTitles1.size()==0&&frozenFrameTitles2.size()==0){
                        labelPendingTitle.setTextColor(Color.parseColor("#61848487"));
                        textPendingCount.setTextColor(Color.parseColor("#61848487"));

                        iconSection5.setImageResource(2131166511);
                        iconPendingStatus.setImageResource(2131166903);
                    }else{
                        // A non-empty info string adds 1 to the count. For example, 2 calibration
                        // ids, 1 CVN and an info string give 4; without the string they give 3.
                        if(!frozenFrameInfo.equals("")){
                            textPendingCount.setText(getResources().getString(2131558741)+" "+(frozenFrameTitles1.size()+1+frozenFrameTitles2.size())+" "+getResources().getString(2131558742));
                        }else{
                            textPendingCount.setText(getResources().getString(2131558741)+" "+(frozenFrameTitles1.size()+0+frozenFrameTitles2.size())+" "+getResources().getString(2131558742));
                        }

                        if (isNightMode) {
                            layoutHelper.applyTextColorByMode(labelPendingTitle, 0);
                            layoutHelper.applyTextColorByMode(textPendingCount, 0);
                            iconPendingStatus.setImageResource(2131166497);
                        }else{
                            labelPendingTitle.setTextColor(Color.parseColor("#7DF3F1"));
                            textPendingCount.setTextColor(Color.parseColor("#7DF3F1"));
                            iconPendingStatus.setImageResource(2131166496);
                        }
                    }
                    textProgress.setText("100%");
                    progressView.setJindu(100);
                    // Sends GLOBAL_CANCEL_SENDING only if the scan was still running. After a
                    // stop, that cancel has already been sent from onClick.
                    if(!scanIdle){
                        diagnosticManager.sendCommand(Telmeno.GLOBAL_CANCEL_SENDING);
                    }

                    // The rows are enabled even when the user stopped the scan while this reply
                    // was in flight.
                    layoutStored.setEnabled(true);
                    layoutCleared.setEnabled(true);
                    layoutPending.setEnabled(true);
                    layoutMonitor.setEnabled(true);
                    layoutFreezeFrame.setEnabled(true);
                    layoutMonitorResult.setEnabled(true);
                    layoutPidSelect.setEnabled(true);
                    iconScanRotate.clearAnimation();
                    textStatus.setText(getResources().getString(2131558738));
                    if (isNightMode) {
                        buttonScan.setImageResource(2131166492);
                    } else{
                        buttonScan.setImageResource(2131166490);
                    }
                    // Setting scanIdle to true ends the run, so the next scan button tap starts a
                    // fresh scan through resetUi.
                    scanIdle = true;
                    break;

                // The first reply of a scan. The flashing icon moves from the DTC row to the
                // stream row, then refreshDtcCount styles the DTC row.
                case 311:
                    diagnosticManager.handleResponse(type, data);

                    iconStreamStatus.setImageResource(2131166498);
                    iconDtcStatus.clearAnimation();
                    iconStreamStatus.startAnimation(animFlash);
                    refreshDtcCount();

                    // requestMake() starts the stage whose results the 302 handler stores.
                    if(!scanIdle){
                        diagnosticManager.requestMake();
                    }
                    break;
            }
            return null;
        }

    };

    /**
     * Builds the full-screen live PID dialog. It starts with up to the first five supported PIDs,
     * requests their stream, and wires long-press removal, the chooser, the statistics reset and
     * the cancel request on close or back.
     */
    private void showPidSelector() {
        dialogPidSelect = new HelpChartDialog(this,true);
        if(AppSettings.getStatebarShow(this)){
            dialogPidSelect = new HelpChartDialog(this);
        }
        View dialogView = LayoutInflater.from(this)
                .inflate(2131362048, null);

        dialogView.findViewById(2131231676)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Sends GLOBAL_CANCEL_SENDING before dismissing. The 307 replies would
                        // otherwise keep arriving for a dialog that is gone.
                        diagnosticManager.sendCommand(Telmeno.GLOBAL_CANCEL_SENDING);
                        dialogPidSelect.dismiss();
                    }
                });

        listPidSelect = dialogView.findViewById(2131232314);
        pidAdapter = new PidDataAdapter(this);
        // Fresh lists on every opening discard the previous selection and statistics. The 307
        // handler starts matching against these new lists at once.
        selectedPidIds = new ArrayList<>();
        selectedPidItems = new ArrayList<>();

        // only the first five PIDs are monitored initially
        for(int i=0;i<availablePids.size();i++){
            if(i<5){
                // The unit text comes from PidTool. It is replaced below when the unit settings
                // call for the secondary unit name.
                String units = PidTool.getOutInstance().getUnitsByPid(availablePids.get(i));

                Map<String, Object> unit = AppSettings.resolveUnitInfo(this, units);
                boolean isSet6 = (Boolean) unit.get("IsEnglishUnit");
                int isRadio = (Integer) unit.get("UnitIndex");
                // When IsEnglishUnit is true and UnitIndex is not -1, the name is taken from
                // AppSettings.secondaryUnitNameIds at that index. UnitIndex -1 keeps PidTool's
                // unit.
                if(isSet6&&isRadio!=-1){
                    units = this.getString(AppSettings.secondaryUnitNameIds[isRadio]);
                    // For PID values 16, 69 and 188 to 191 the unit text is set to "inHg" instead
                    // of the looked-up name.
                    if(availablePids.get(i)==16||availablePids.get(i)==69||availablePids.get(i)==188||availablePids.get(i)==189||availablePids.get(i)==190||availablePids.get(i)==191){

                        units = "inHg";
                    }
                }
                SelectItem selectItem = new SelectItem();
                // Every column starts as "N/A" with sample count 0, so the first numeric 307
                // sample seeds the statistics.
                selectItem.setItem(availablePids.get(i)).setTitle( "N/A").setContent( "N/A").setValue( "N/A").setShow( "N/A").setI(0).setUnit( units);
                selectedPidItems.add(selectItem);
                selectedPidIds.add(availablePids.get(i));
            }
        }
        pidAdapter.setItems(selectedPidItems);
        listPidSelect.setAdapter(pidAdapter);

        // A long press asks for confirmation and then removes the PID at that position from both
        // parallel lists.
        listPidSelect.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                PopupDialog menuDialog = new PopupDialog(TransmissionActivity.this);
                View menuView = LayoutInflater.from(TransmissionActivity.this).inflate(2131361973, null);
                Button btnCancel = (Button) menuView.findViewById(2131233545);
                Button btnConfirm = (Button) menuView.findViewById(2131233546);
                TextView titleText = (TextView) menuView.findViewById(2131233553);
                titleText.setText(getResources().getString(2131558516));

                btnConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removing the same position from both lists keeps them aligned.
                        // selectedPidIds.remove(int) removes by index, not by value.
                        selectedPidItems.remove(position);
                        selectedPidIds.remove(position);
                        pidAdapter.notifyDataSetChanged();
                        // The stream is re-requested only when connected (state 2) and at least
                        // one PID remains selected.
                        if(sessionManager.getBtConnectState() == 2 && selectedPidIds.size() > 0){
                            diagnosticManager.requestPids(selectedPidIds);
                        }
                        menuDialog.dismiss();
                    }
                });
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        menuDialog.dismiss();
                    }
                });

                if(AppSettings.isOptionDisabled(TransmissionActivity.this)){
                    ThemeStyler nmH = ThemeStyler.getInstance();
                    RelativeLayout infoBody = (RelativeLayout) menuView.findViewById(2131232205);

                    nmH.applyBackgroundDrawableDefault(infoBody);
                    nmH.applyTextColorByMode(titleText, 1);
                    nmH.applyButtonStyleDark(btnConfirm,TransmissionActivity.this);
                    nmH.applyButtonStyleLight(btnCancel,TransmissionActivity.this);
                }
                sessionManager.showCenterDialog(menuDialog, true, menuView, true);
                // Returns false, so the long press is not reported as consumed.
                return false;
            }
        });

        // Starts streaming the initial selection as soon as the dialog is built.
        diagnosticManager.requestPids(selectedPidIds);

        // The header button opens a small menu with two options: choose PIDs, or reset the
        // statistics.
        dialogView.findViewById(2131231677)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        PopupDialog menuDialog = new PopupDialog(TransmissionActivity.this);
                        View menuView = LayoutInflater.from(TransmissionActivity.this).inflate(2131362187, null);
                        final TextView option1 = menuView.findViewById(2131234244);
                        final TextView option2 = menuView.findViewById(2131234247);

                        option1.setText(getResources().getString(2131559408));
                        option2.setText(getResources().getString(2131559378));

                        option1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                menuDialog.dismiss();
                                // Opens a checklist of every supported PID, each with its short
                                // and long name.
                                dialogPidChoose = new HelpChartDialog(TransmissionActivity.this,true);
                                if(AppSettings.getStatebarShow(TransmissionActivity.this)){
                                    dialogPidChoose = new HelpChartDialog(TransmissionActivity.this);
                                }
                                View dialogView = LayoutInflater.from(TransmissionActivity.this)
                                        .inflate(2131361838, null);
                                ListView listView = (ListView) dialogView.findViewById(2131231164);
                                final SelectItemAdapter4 listAdapter = new SelectItemAdapter4(TransmissionActivity.this);
                                ArrayList<SelectItem> selectItems = new ArrayList<>();

                                for(int i=0;i<availablePids.size();i++){
                                    SelectItem selectItem = new SelectItem();
                                    selectItem.setTitle(PidTool.getOutInstance().getShortNameByPid(availablePids.get(i))).setShow(PidTool.getOutInstance().getLongNameByPid(availablePids.get(i))).setItem(availablePids.get(i));
                                    // PIDs already in selectedPidIds start out checked.
                                    if(selectedPidIds.contains(availablePids.get(i))){
                                        selectItem.setSelect(true);
                                    }else{
                                        selectItem.setSelect(false);
                                    }
                                    selectItems.add(selectItem);
                                }
                                listAdapter.setItems(selectItems);
                                listView.setAdapter(listAdapter);
                                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // Tapping a row only flips its flag. Nothing changes until
                                        // OK is pressed.
                                        listAdapter.toggleSelect(position);
                                    }
                                });

                                TextView okText = (TextView) dialogView.findViewById(2131231165);
                                okText.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // OK rebuilds both parallel lists in place rather
                                                // than replacing them, so the 307 handler keeps
                                                // indexing the same list objects. Every selected PID
                                                // restarts at "N/A" with I = 0.
                                                selectedPidItems.clear();
                                                selectedPidIds.clear();

                                                for(int i=0;i<selectItems.size();i++){
                                                    if(selectItems.get(i).isSelect()){
                                                        String units = PidTool.getOutInstance().getUnitsByPid(selectItems.get(i).getItem());

                                                        Map<String, Object> unit = AppSettings.resolveUnitInfo(TransmissionActivity.this, units);
                                                        boolean isSet2 = (Boolean) unit.get("IsEnglishUnit");
                                                        int isRadio = (Integer) unit.get("UnitIndex");

                                                        if(isSet2&&isRadio!=-1){
                                                            units = TransmissionActivity.this.getString(AppSettings.secondaryUnitNameIds[isRadio]);
                                                            if(selectItems.get(i).getItem()==16||selectItems.get(i).getItem()==69||selectItems.get(i).getItem()==188||selectItems.get(i).getItem()==189||selectItems.get(i).getItem()==190||selectItems.get(i).getItem()==191){

                                                                units = "inHg";
                                                            }
                                                        }
                                                        SelectItem selectItem = new SelectItem();

                                                        // selectItems was built in availablePids order, so
                                                        // availablePids.get(i) names the same PID as
                                                        // selectItems.get(i). The new selection follows that
                                                        // order, not the order used before.
                                                        selectItem.setItem(availablePids.get(i)).setTitle("N/A").setContent("N/A").setValue("N/A").setShow("N/A").setI(0).setUnit(units);

                                                        selectedPidItems.add(selectItem);
                                                        selectedPidIds.add(availablePids.get(i));
                                                    }
                                                }
                                                pidAdapter.notifyDataSetChanged();

                                                // Unlike the long-press path, this request is sent
                                                // without checking the connection state.
                                                diagnosticManager.requestPids(selectedPidIds);
                                                dialogPidChoose.dismiss();
                                            }
                                        });
                                ImageView close = (ImageView) dialogView.findViewById(2131231162);
                                close.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialogPidChoose.dismiss();
                                    }
                                });
                                if(AppSettings.isOptionDisabled(TransmissionActivity.this)){
                                    ThemeStyler nmH = ThemeStyler.getInstance();
                                    RelativeLayout mainBar1 = (RelativeLayout) dialogView.findViewById(2131232205);
                                    nmH.applyBackgroundSecondary(mainBar1);
                                    RelativeLayout subBar1 = (RelativeLayout) dialogView.findViewById(2131232212);
                                    nmH.applyBackgroundPrimary(subBar1);
                                    ImageView closeIcon2 = (ImageView) dialogView.findViewById(2131231935);
                                    closeIcon2.setImageResource(2131167079);
                                    TextView label2 = (TextView) dialogView.findViewById(2131234068);
                                    nmH.applyTextColorByMode(label2, 1);
                                    nmH.applyTextColorByMode(okText, 1);
                                }

                                sessionManager.showDialog(dialogPidChoose, true, dialogView, true);
                            }
                        });

                        // Asks for confirmation, then zeroes the statistics of every selected PID.
                        option2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                menuDialog.dismiss();
                                final PopupDialog deleteDialog = new PopupDialog(TransmissionActivity.this);
                                View menuView = LayoutInflater.from(TransmissionActivity.this).inflate(2131361973, null);

                                Button btnCancel = (Button)menuView.findViewById(2131233545);
                                Button btnConfirm = (Button)menuView.findViewById(2131233546);

                                TextView titleText = (TextView)menuView.findViewById(2131233553);
                                titleText.setText(getResources().getString(2131558514));

                                btnCancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        deleteDialog.dismiss();
                                    }
                                });

                                btnConfirm.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        for(int i=0;i<selectedPidItems.size();i++){
                                            selectedPidItems.get(i).setValue("0").setShow("0").setContent("0").setI(0);
                                        }
                                        pidAdapter.notifyDataSetChanged();
                                        deleteDialog.dismiss();
                                    }
                                });

                                if(AppSettings.isOptionDisabled(TransmissionActivity.this)){
                                    ThemeStyler nmH = ThemeStyler.getInstance();
                                    RelativeLayout infoBody = (RelativeLayout)menuView.findViewById(2131232205);
                                    nmH.applyBackgroundDrawableDefault(infoBody);
                                    nmH.applyTextColorByMode(titleText, 1);
                                    nmH.applyButtonStyleDark(btnConfirm,TransmissionActivity.this);
                                    nmH.applyButtonStyleLight(btnCancel,TransmissionActivity.this);
                                }
                                sessionManager.showCenterDialog(deleteDialog, true, menuView, true);
                            }
                        });

                        if(AppSettings.isOptionDisabled(TransmissionActivity.this)){
                            ThemeStyler nmH = ThemeStyler.getInstance();
                            ImageView emblem = menuView.findViewById(2131231925);
                            emblem.setImageResource(2131167178);

                            nmH.applyBackgroundDrawable(option1,TransmissionActivity.this);
                            nmH.applyBackgroundDrawable(option2,TransmissionActivity.this);
                            nmH.applyTextColorByMode(option1, 1);
                            nmH.applyTextColorByMode(option2, 1);
                        }
                        sessionManager.showTopRightDialog(menuDialog, true, menuView, true,TransmissionActivity.this);
                    }
                });

        // Only the key-up of BACK sends the cancel and dismisses. Returning false leaves the event
        // unconsumed.
        dialogPidSelect.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    diagnosticManager.sendCommand(Telmeno.GLOBAL_CANCEL_SENDING);
                    dialog.dismiss();
                }
                return false;
            }
        });

        if(isNightMode) {
            RelativeLayout mainBar = dialogView.findViewById(2131232205);
            layoutHelper.applyBackgroundSecondary(mainBar);
            RelativeLayout subBar  = dialogView.findViewById(2131232619);
            layoutHelper.applyBackgroundPrimary(subBar);
            ImageView closeIcon  = dialogView.findViewById(2131231935);
            closeIcon.setImageResource(2131167079);

            LinearLayout panelBar = dialogView.findViewById(2131232009);
            layoutHelper.applyBackgroundSecondary(panelBar);

            ImageView addIcon = dialogView.findViewById(2131231678);
            addIcon.setImageResource(2131166990);
        }
        // Shown full screen, unlike the other dialogs, which use showDialog or showCenterDialog.
        sessionManager.showFullScreenDialog(dialogPidSelect, dialogView,false);

    }

    /**
     * Shown after repeated failed 105 replies. It has three buttons: confirm calls setEcu(0),
     * cancel only dismisses, and btnRetry disconnects the device and closes the screen.
     */
    private void showExitDialog() {
        final PopupDialog popupDialog = new PopupDialog(this);
        View menuView = LayoutInflater.from(this).inflate(2131362027, null);

        Button btnConfirm = (Button)menuView.findViewById(2131230947);
        Button btnCancel = (Button)menuView.findViewById(2131230945);
        TextView titleText = (TextView)menuView.findViewById(2131233656);
        titleText.setText(getResources().getString(2131559542));

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setEcu(0) leads to a 105 reply, and that handler finishes the screen when the
                // ECU id is 0.
                diagnosticManager.setEcu(0);
                popupDialog.dismiss();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupDialog.dismiss();
            }
        });
        Button btnRetry = (Button)menuView.findViewById(2131230946);
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends DEVICE_DISCONNECT_DEVICE, resets the session connection, then finishes
                // without waiting for any reply.
                diagnosticManager.sendCommand(Telmeno.DEVICE_DISCONNECT_DEVICE);
                sessionManager.resetConnection();
                popupDialog.dismiss();
                finish();
            }
        });

        if(AppSettings.isOptionDisabled(TransmissionActivity.this)){
            ThemeStyler nmH = ThemeStyler.getInstance();
            RelativeLayout infoBody = (RelativeLayout) menuView.findViewById(2131232205);
            nmH.applyBackgroundDrawableDefault(infoBody);
            TextView subtitle = (TextView) menuView.findViewById(2131233658);
            nmH.applyTextColorByMode(subtitle, 0);
            nmH.applyTextColorByMode(titleText, 1);
            nmH.applyButtonStyleDark(btnConfirm,TransmissionActivity.this);
            nmH.applyButtonStyleLight(btnCancel,TransmissionActivity.this);
            nmH.applyButtonStyleLight(btnRetry,TransmissionActivity.this);
        }
        sessionManager.showCenterDialog(popupDialog, true, menuView, true);
    }

    /**
     * Attaches one click listener to each of the seven result rows. Each one reads the fields that
     * the reply handlers filled and opens a dialog, or a message when there is nothing to show.
     * The rows stay disabled until the 318 handler enables them.
     */
    private void bindClickListeners() {
        layoutStored.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With all three code lists empty, the dialog is replaced by a message that uses
                // flag "0".
                if (storedDtcs.size() == 0 && pendingDtcs.size() == 0 && permanentDtcs.size() == 0) {
                    showMessageDialog(getResources().getString(2131558746), "0");
                } else{
                    dialogDtcStored = new HelpChartDialog(TransmissionActivity.this, true);
                    if(AppSettings.getStatebarShow(TransmissionActivity.this)){
                        dialogDtcStored = new HelpChartDialog(TransmissionActivity.this);
                    }
                    View dialogView = LayoutInflater.from(TransmissionActivity.this)
                            .inflate(2131361949, null);
                    ImageView close = dialogView.findViewById(2131231026);
                    TextView dtc_count = (TextView) dialogView.findViewById(2131231030);
                    TextView textView1 = (TextView) dialogView.findViewById(2131231027);
                    RelativeLayout rl_type1 = (RelativeLayout) dialogView.findViewById(2131231022);
                    RelativeLayout rl_type2 = (RelativeLayout) dialogView.findViewById(2131231023);
                    RelativeLayout rl_type3 = (RelativeLayout) dialogView.findViewById(2131231024);
                    ListViewLinearLayout listView1 = (ListViewLinearLayout) dialogView.findViewById(2131231019);
                    ListViewLinearLayout listView2 = (ListViewLinearLayout) dialogView.findViewById(2131231020);
                    ListViewLinearLayout listView3 = (ListViewLinearLayout) dialogView.findViewById(2131231021);
                    // The header shows the total of all three lists, and textView1 shows the
                    // stored count alone.
                    dtc_count.setText("" + (storedDtcs.size() + pendingDtcs.size() + permanentDtcs.size()));
                    textView1.setText("" + storedDtcs.size());

                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogDtcStored.dismiss();
                        }
                    });
                    // Each empty section reveals its own "none" label, while the other lists still
                    // show their entries.
                    if (storedDtcs.size() == 0) {
                        TextView textView2 = (TextView) dialogView.findViewById(2131233577);
                        textView2.setVisibility(View.VISIBLE);
                    }
                    if (pendingDtcs.size() == 0) {
                        TextView textView3 = (TextView) dialogView.findViewById(2131233579);
                        textView3.setVisibility(View.VISIBLE);
                    }

                    if (permanentDtcs.size() == 0) {
                        TextView textView4 = (TextView) dialogView.findViewById(2131233578);
                        textView4.setVisibility(View.VISIBLE);
                    }

                    SelectTypeAdapter adapter1 = new SelectTypeAdapter(TransmissionActivity.this);
                    SelectTypeAdapter adapter2 = new SelectTypeAdapter(TransmissionActivity.this);
                    SelectTypeAdapter adapter3 = new SelectTypeAdapter(TransmissionActivity.this);
                    adapter1.setItems(storedDtcs);
                    adapter2.setItems(pendingDtcs);
                    adapter3.setItems(permanentDtcs);
                    listView1.setAdapter(adapter1);
                    listView2.setAdapter(adapter2);
                    listView3.setAdapter(adapter3);

                    listView1.setOnItemClickListener(new ListViewLinearLayout.LinearItemClickListener() {
                        @Override
                        public void onItemClick(ViewGroup parent, View view, int position, Object obj) {
                            // Tapping a code opens DTCActivity with "state" 2 and the code title
                            // under "codecode". The stored, pending and permanent lists differ
                            // only in which list the position indexes.
                            Intent intent = new Intent(TransmissionActivity.this, DTCActivity.class);
                            intent.putExtra("state",2);
                            intent.putExtra("codecode",storedDtcs.get(position).getTitle());
                            startActivity(intent);
                        }
                    });
                    listView2.setOnItemClickListener(new ListViewLinearLayout.LinearItemClickListener() {
                        @Override
                        public void onItemClick(ViewGroup parent, View view, int position, Object obj) {
                            Intent intent = new Intent(TransmissionActivity.this, DTCActivity.class);
                            intent.putExtra("state",2);
                            intent.putExtra("codecode",pendingDtcs.get(position).getTitle());
                            startActivity(intent);
                        }
                    });
                    listView3.setOnItemClickListener(new ListViewLinearLayout.LinearItemClickListener() {
                        @Override
                        public void onItemClick(ViewGroup parent, View view, int position, Object obj) {
                            Intent intent = new Intent(TransmissionActivity.this, DTCActivity.class);
                            intent.putExtra("state",2);
                            intent.putExtra("codecode",permanentDtcs.get(position).getTitle());
                            startActivity(intent);
                        }
                    });

                    if (isNightMode) {
                        ThemeStyler nmH = ThemeStyler.getInstance();
                        RelativeLayout mainBar1 = (RelativeLayout) dialogView.findViewById(2131232205);
                        nmH.applyBackgroundSecondary(mainBar1);
                        RelativeLayout subBar1 = (RelativeLayout) dialogView.findViewById(2131232212);
                        nmH.applyBackgroundPrimary(subBar1);
                        ImageView closeIcon2 = (ImageView) dialogView.findViewById(2131231935);
                        closeIcon2.setImageResource(2131167079);
                        ScrollView dtcArea = (ScrollView) dialogView.findViewById(2131232220);
                        nmH.applyBackgroundSecondary(dtcArea);
                        LinearLayout panelBar = (LinearLayout) dialogView.findViewById(2131231018);
                        nmH.applyBackgroundTertiary(panelBar);
                        TextView label11 = (TextView) dialogView.findViewById(2131231031);
                        nmH.applyTextColorByMode(label11, 1);
                        TextView label  = (TextView) dialogView.findViewById(2131231028);
                        nmH.applyTextColorByMode(label, 1);
                        nmH.applyTextColorByMode(dtc_count, 0);
                        nmH.applyTextColorByMode(textView1, 0);
                        nmH.applyBackgroundTertiary(rl_type1);
                        nmH.applyBackgroundTertiary(rl_type2);
                        nmH.applyBackgroundTertiary(rl_type3);
                        TextView label2  = (TextView) dialogView.findViewById(2131233577);
                        TextView label5  = dialogView.findViewById(2131233579);
                        TextView label6  = dialogView.findViewById(2131233578);
                        nmH.applyTextColorByMode(label2, 1);
                        nmH.applyTextColorByMode(label5, 1);
                        nmH.applyTextColorByMode(label6, 1);
                        TextView label7  = dialogView.findViewById(2131231025);
                        nmH.applyTextColorByMode(label7, 1);
                        ImageView addIcon = dialogView.findViewById(2131231007);
                        addIcon.setImageResource(2131166356);
                        ImageView subIcon = dialogView.findViewById(2131231008);
                        subIcon.setImageResource(2131166356);
                        TextView subtitle1 = (TextView) dialogView.findViewById(2131231940);
                        subtitle1.setTextColor(getResources().getColor(2131034246));

                    }
                    sessionManager.showDialog(dialogDtcStored, true, dialogView,false);
                }
            }
        });

        // Opens the cleared and driving-cycle status dialog from data read at click time. The
        // local lists shadow the fields that have the same names.
        layoutCleared.setOnClickListener(new View.OnClickListener() {
            @SuppressWarnings("unchecked")
            @Override
            public void onClick(View v) {
                // Reads clearedDtcBean, which resetUi replaces with an empty bean before each scan
                // and refreshDtcCount refills.
                ArrayList<CommonBean.SinceDTCsData> sinceDtcCleared = (ArrayList<CommonBean.SinceDTCsData>) clearedDtcBean.getData();

                ArrayList<CommonBean.SinceDTCsData> dtcDrivingCycle = (ArrayList<CommonBean.SinceDTCsData>) diagnosticManager.getCommonResult().getThisDrivingCycle().getData();
                if (sinceDtcCleared.size() == 0 && dtcDrivingCycle.size() == 0) {
                    showMessageDialog(getResources().getString(2131559084), "2");
                } else{
                    dialogDtcCleared = new HelpChartDialog(TransmissionActivity.this, true);
                    if(AppSettings.getStatebarShow(TransmissionActivity.this)){
                        dialogDtcCleared = new HelpChartDialog(TransmissionActivity.this);
                    }
                    View dialogView = LayoutInflater.from(TransmissionActivity.this)
                            .inflate(2131361942, null);
                    dialogView.findViewById(2131231056)
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialogDtcCleared.dismiss();
                                }
                            });

                    RelativeLayout mainLayout = (RelativeLayout) dialogView.findViewById(2131231054);
                    ImageView status1 = (ImageView) dialogView.findViewById(2131231047);
                    ImageView status2 = (ImageView) dialogView.findViewById(2131231050);
                    ImageView status3 = (ImageView) dialogView.findViewById(2131231049);
                    TextView mil_status_text = (TextView) dialogView.findViewById(2131231061);
                    TextView mil_text = (TextView) dialogView.findViewById(2131231057);
                    ImageView status_view = (ImageView) dialogView.findViewById(2131231048);
                    LinearLayout llViewText = (LinearLayout) dialogView.findViewById(2131231051);
                    TextView mTextOthers = (TextView) dialogView.findViewById(2131231059);
                    ListViewLinearLayout listView = (ListViewLinearLayout) dialogView.findViewById(2131231052);
                    DtcStatusAdapter dtcStatusAdapter = new DtcStatusAdapter(TransmissionActivity.this);

                    if (sinceDtcCleared.size() != 0) {
                        mainLayout.setVisibility(View.VISIBLE);

                        // flag becomes true if any entry in either list has status 3. It is
                        // computed only when the since-cleared list is non-empty.
                        boolean flag = false;
                        for (int i = 0; i < sinceDtcCleared.size(); i++) {
                            if (sinceDtcCleared.get(i).getStatus() == 3) {
                                flag = true;
                            }
                        }

                        for (int i = 0; i < dtcDrivingCycle.size(); i++) {
                            if (dtcDrivingCycle.get(i).getStatus() == 3) {
                                flag = true;
                            }
                        }

                        // getMilStatus() of 1 picks one status string for the MIL line; any other
                        // value picks the other.
                        if(clearedDtcBean.getMilStatus()==1){
                            mil_text.setText(clearedDtcBean.getMilName() + ":" + getResources().getString(2131559149));
                        }else{
                            mil_text.setText(clearedDtcBean.getMilName() + ":" + getResources().getString(2131559147));
                        }

                        // Neutral styling only when getDtcCount() is 0 or less and no status-3
                        // entry exists. This matches the test in refreshDtcCount that decides the
                        // row color.
                        if ( clearedDtcBean.getDtcCount()<=0&&!flag) {
                            status1.setImageResource(2131166484);

                            status3.setVisibility(View.GONE);

                            status2.setVisibility(View.GONE);
                            if(isNightMode) {
                                ThemeStyler.getInstance().setImageIconB(status_view);
                                ThemeStyler.getInstance().applyTextColorByMode(mil_status_text, 0);
                                ThemeStyler.getInstance().applyTextColorByMode(mil_text, 0);
                            }else {
                                status_view.setBackgroundColor(Color.parseColor("#7DF3F1"));
                                mil_status_text.setTextColor(Color.parseColor("#7DF3F1"));
                                mil_text.setTextColor(Color.parseColor("#7DF3F1"));
                            }
                            mil_status_text.setText(clearedDtcBean.getDtcName() + ":"+clearedDtcBean.getDtcCount());
                        } else{
                            status1.setImageResource(2131166485);
                            status3.setVisibility(View.GONE);
                            status2.setVisibility(View.GONE);
                            status_view.setBackgroundColor(Color.parseColor("#FF5D71"));
                            mil_status_text.setTextColor(Color.parseColor("#FF5D71"));
                            mil_text.setTextColor(Color.parseColor("#FF5D71"));
                            mil_status_text.setText(clearedDtcBean.getDtcName() + ":"+clearedDtcBean.getDtcCount());
                        }
                    } else{
                        // With no since-cleared data, the whole summary block and llViewText are
                        // hidden, and only the list remains.
                        mainLayout.setVisibility(View.GONE);
                        llViewText.setVisibility(View.GONE);
                    }

                    // The driving-cycle heading is hidden when that list is empty.
                    if(dtcDrivingCycle.size()==0){
                        mTextOthers.setVisibility(View.GONE);
                    }
                    if(isNightMode) {
                        ThemeStyler nightMode = ThemeStyler.getInstance();

                        RelativeLayout mainBar = (RelativeLayout) dialogView.findViewById(2131232205);
                        nightMode.applyBackgroundSecondary(mainBar);
                        RelativeLayout subBar = (RelativeLayout) dialogView.findViewById(2131231055);
                        nightMode.applyBackgroundPrimary(subBar);

                        ImageView closeIcon  = dialogView.findViewById(2131231935);
                        closeIcon.setImageResource(2131167079);

                        LinearLayout panelBar = (LinearLayout) dialogView.findViewById(2131231051);
                        nightMode.applyBackgroundSecondary(panelBar);

                        TextView label2  = dialogView.findViewById(2131231058);
                        nightMode.applyTextColorByMode(label2, 1);
                        TextView label3  = dialogView.findViewById(2131231062);
                        nightMode.applyTextColorByMode(label3, 1);
                        nightMode.applyTextColorByMode(mTextOthers, 1);
                    }

                    // The adapter gets both lists, since-cleared first.
                    dtcStatusAdapter.setDtcs(sinceDtcCleared, dtcDrivingCycle);

                    listView.setAdapter(dtcStatusAdapter);
                    sessionManager.showDialog(dialogDtcCleared, true, dialogView,false);
                }
            }
        });

        // Shows freezeFrameDtcs through a PidValueAdapter, or a message with flag "1" when the
        // list is empty.
        layoutPending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (freezeFrameDtcs.size() == 0) {
                    showMessageDialog(getResources().getString(2131558748), "1");
                } else{
                    dialogFreezeList = new HelpChartDialog(TransmissionActivity.this,true);
                    if(AppSettings.getStatebarShow(TransmissionActivity.this)){
                        dialogFreezeList = new HelpChartDialog(TransmissionActivity.this);
                    }
                    View dialogView = LayoutInflater.from(TransmissionActivity.this)
                            .inflate(2131361941, null);
                    ImageView imageClose = dialogView.findViewById(2131231041);
                    ListView listView = (ListView) dialogView.findViewById(2131231039);
                    PidValueAdapter pidValueAdapter = new PidValueAdapter(TransmissionActivity.this);
                    pidValueAdapter.setItems(freezeFrameDtcs);
                    listView.setAdapter(pidValueAdapter);

                    imageClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogFreezeList.dismiss();
                        }
                    });

                    if(isNightMode) {
                        ThemeStyler nH1Center = ThemeStyler.getInstance();
                        RelativeLayout mainBar = dialogView.findViewById(2131232205);
                        nH1Center.applyBackgroundSecondary(mainBar);
                        RelativeLayout subBar = dialogView.findViewById(2131231040);
                        nH1Center.applyBackgroundPrimary(subBar);
                        ImageView closeIcon = dialogView.findViewById(2131231935);
                        closeIcon.setImageResource(2131167079);
                    }
                    sessionManager.showDialog(dialogFreezeList, true, dialogView,false);
                }
            }
        });

        // Shows readinessTests. When that list is empty, the click does nothing, not even a
        // message.
        layoutMonitor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (readinessTests.size() != 0) {
                    dialogMonitorResult = new HelpChartDialog(TransmissionActivity.this,true);
                    if(AppSettings.getStatebarShow(TransmissionActivity.this)){
                        dialogMonitorResult = new HelpChartDialog(TransmissionActivity.this);
                    }
                    View dialogView = LayoutInflater.from(TransmissionActivity.this)
                            .inflate(2131361941, null);
                    TextView textView = dialogView.findViewById(2131231042);

                    ImageView imageClose = dialogView.findViewById(2131231041);
                    ListView listView = (ListView) dialogView.findViewById(2131231039);
                    MonitorTestAdapter monitorTestAdapter = new MonitorTestAdapter(TransmissionActivity.this);
                    monitorTestAdapter.setMonitors(readinessTests);
                    listView.setAdapter(monitorTestAdapter);

                    imageClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogMonitorResult.dismiss();
                        }
                    });
                    if(isNightMode) {
                        ThemeStyler nH1Center = ThemeStyler.getInstance();
                        RelativeLayout mainBar = dialogView.findViewById(2131232205);
                        nH1Center.applyBackgroundSecondary(mainBar);

                        RelativeLayout subBar = dialogView.findViewById(2131231040);
                        nH1Center.applyBackgroundPrimary(subBar);
                        ImageView closeIcon = dialogView.findViewById(2131231935);
                        closeIcon.setImageResource(2131167079);
                    }

                    sessionManager.showDialog(dialogMonitorResult, true, dialogView,false);
                }
            }
        });

        // Shows the getVin2() string and the two id lists. It always opens a dialog and puts a
        // placeholder where a value is missing.
        layoutFreezeFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPendingOptions = new HelpChartDialog(TransmissionActivity.this,true);
                if(AppSettings.getStatebarShow(TransmissionActivity.this)){
                    dialogPendingOptions = new HelpChartDialog(TransmissionActivity.this);
                }
                View dialogView = LayoutInflater.from(TransmissionActivity.this)
                        .inflate(2131361946, null);

                dialogView.findViewById(2131231072)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialogPendingOptions.dismiss();
                            }
                        });
                RelativeLayout listViewLinearLayout1 = (RelativeLayout) dialogView.findViewById(2131231073);
                listViewLinearLayout1.setVisibility(View.VISIBLE);
                TextView textView = (TextView)dialogView.findViewById(2131233773);
                if(isNightMode) {
                    layoutHelper.applyTextColorByMode(textView, 0);
                }
                ListViewLinearLayout listView1 = (ListViewLinearLayout) dialogView.findViewById(2131232025);
                ListViewLinearLayout listView2 = (ListViewLinearLayout) dialogView.findViewById(2131232026);
                StringListAdapter stringListAdapter1 = new StringListAdapter(TransmissionActivity.this,0);
                StringListAdapter stringListAdapter2 = new StringListAdapter(TransmissionActivity.this,1);

                // An empty info string is replaced by the placeholder text in a different text
                // color.
                textView.setText(frozenFrameInfo);
                if(frozenFrameInfo.equals("")){
                    textView.setText(getResources().getString(2131559126));
                    textView.setTextColor(getResources().getColor(2131034178));
                }
                // The placeholder is added to the field lists themselves. They stay non-empty
                // until resetUi clears them or the next 318 reply replaces them, and the 318 count
                // is taken before any of this runs.
                if(frozenFrameTitles1.size()==0){
                    frozenFrameTitles1.add(getResources().getString(2131559126));
                }
                if(frozenFrameTitles2.size()==0){
                    frozenFrameTitles2.add(getResources().getString(2131559126));
                }

                stringListAdapter1.setItems(frozenFrameTitles1);
                listView1.setAdapter(stringListAdapter1);
                stringListAdapter2.setItems(frozenFrameTitles2);
                listView2.setAdapter(stringListAdapter2);
                // A "NoSupport" result from the 318 reply replaces both lists and the text with
                // the placeholder, whatever was read.
                if (ecuSupportResult.equals("NoSupport")) {
                    frozenFrameTitles1.clear();
                    frozenFrameTitles2.clear();
                    textView.setText(getResources().getString(2131559126));
                    textView.setTextColor(getResources().getColor(2131034178));
                    frozenFrameTitles1.add(getResources().getString(2131559126));
                    frozenFrameTitles2.add(getResources().getString(2131559126));
                }

                if (isNightMode) {
                    RelativeLayout mainBar  = dialogView.findViewById(2131232205);
                    layoutHelper.applyBackgroundSecondary(mainBar);
                    layoutHelper.applyBackgroundPrimary(listViewLinearLayout1);
                    ImageView closeIcon  = dialogView.findViewById(2131231935);
                    closeIcon.setImageResource(2131167079);

                    TextView label1  = dialogView.findViewById(2131234173);
                    layoutHelper.applyTextColorByMode(label1, 1);

                    RelativeLayout panelBar  = dialogView.findViewById(2131232895);
                    layoutHelper.applyBackgroundTertiary(panelBar);

                    TextView label  = dialogView.findViewById(2131233589);
                    layoutHelper.applyTextColorByMode(label, 1);
                    TextView label2  = dialogView.findViewById(2131234014);
                    layoutHelper.applyTextColorByMode(label2, 1);
                    TextView label3  = dialogView.findViewById(2131234025);
                    layoutHelper.applyTextColorByMode(label3, 1);

                }

                sessionManager.showDialog(dialogPendingOptions, true, dialogView,false);
            }
        });

        // With no supported PIDs, only a message is shown. Otherwise the live stream dialog opens.
        layoutPidSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (availablePids.size() == 0) {
                    showMessageDialog(getResources().getString(2131558747), "2");
                } else{
                    showPidSelector();
                }
            }
        });

        // Shows monitorResults under its own title string, or a message with flag "2" when the
        // list is empty.
        layoutMonitorResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (monitorResults.size() == 0) {
                    showMessageDialog(getResources().getString(2131559169), "2");
                } else{
                    dialogMonitorStatus = new HelpChartDialog(TransmissionActivity.this,true);
                    if(AppSettings.getStatebarShow(TransmissionActivity.this)){
                        dialogMonitorStatus = new HelpChartDialog(TransmissionActivity.this);
                    }
                    View dialogView = LayoutInflater.from(TransmissionActivity.this)
                            .inflate(2131361941, null);

                    TextView textView = dialogView.findViewById(2131231042);
                    textView.setText(getResources().getString(2131559169));

                    ImageView imageClose = dialogView.findViewById(2131231041);
                    ListView listView = (ListView) dialogView.findViewById(2131231039);
                    MonitorTestAdapter monitorTestAdapter = new MonitorTestAdapter(TransmissionActivity.this);
                    monitorTestAdapter.setMonitors(monitorResults);
                    listView.setAdapter(monitorTestAdapter);

                    imageClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogMonitorStatus.dismiss();
                        }
                    });
                    if(isNightMode) {
                        ThemeStyler nH1Center = ThemeStyler.getInstance();
                        RelativeLayout mainBar = dialogView.findViewById(2131232205);
                        nH1Center.applyBackgroundSecondary(mainBar);

                        RelativeLayout subBar = dialogView.findViewById(2131231040);
                        nH1Center.applyBackgroundPrimary(subBar);
                        ImageView closeIcon = dialogView.findViewById(2131231935);
                        closeIcon.setImageResource(2131167079);
                    }

                    sessionManager.showDialog(dialogMonitorStatus, true, dialogView,false);
                }
            }
        });
    }

    /**
     * Handles the two header buttons. Both first check that the connect state is 2.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The id that initViews gives buttonBack. While connected, it sends setEcu(0) and
            // shows a toast instead of finishing; the 105 handler then finishes the screen. When
            // not connected, it finishes directly.
            case 2131231803:
                if (sessionManager.getBtConnectState() == 2) {
                    diagnosticManager.setEcu(0);
                    ToastUtil.showToastThrottled(this, getResources().getString(2131559544), 0);
                } else{
                    finish();
                }
                break;

            // The id of buttonScan. One tap either starts a scan, stops a running one, or, before
            // any successful 105 reply, sends setEcu(1).
            case 2131231680:
                if (sessionManager.getBtConnectState() == 2) {
                    if (scanReady) {
                        if (scanIdle) {
                            // resetUi runs before scanIdle is set to false, so no handler can act
                            // on stale stepIndex or lists. Every row icon stops flashing and the
                            // DTC row starts.
                            resetUi();
                            iconDtcStatus.clearAnimation();
                            iconStreamStatus.clearAnimation();
                            iconFreezeStatus.clearAnimation();
                            iconReadinessStatus.clearAnimation();
                            iconPendingStatus.clearAnimation();
                            iconPidStatus.clearAnimation();
                            iconMonitorStatus.clearAnimation();
                            iconDtcStatus.setImageResource(2131166498);
                            if (isNightMode) {
                                iconStreamStatus.setImageResource(2131167066);
                                iconFreezeStatus.setImageResource(2131167066);
                                iconReadinessStatus.setImageResource(2131167066);
                                iconPendingStatus.setImageResource(2131167066);
                                iconPidStatus.setImageResource(2131167066);
                                iconMonitorStatus.setImageResource(2131167066);
                            } else{
                                iconStreamStatus.setImageResource(2131167065);
                                iconFreezeStatus.setImageResource(2131167065);
                                iconReadinessStatus.setImageResource(2131167065);
                                iconPendingStatus.setImageResource(2131167065);
                                iconPidStatus.setImageResource(2131167065);
                                iconMonitorStatus.setImageResource(2131167065);
                            }
                            iconDtcStatus.startAnimation(animFlash);
                            textStatus.setText(getResources().getString(2131558570));
                            textStatus.setVisibility(View.VISIBLE);
                            buttonScan.setImageResource(2131166494);
                            iconScanRotate.startAnimation(animRotate);
                            scanIdle = false;

                            // The first request of the chain. Its reply arrives as 311.
                            diagnosticManager.sendCommand(Telmeno.OBD_READ_IM_READINESS_ALL);
                        } else{
                            // Stopping makes the button unclickable at once, sets scanIdle to true
                            // so that the in-flight reply sends nothing more, and cancels sending.
                            buttonScan.setClickable(false);
                            iconDtcStatus.clearAnimation();
                            iconStreamStatus.clearAnimation();
                            iconFreezeStatus.clearAnimation();
                            iconReadinessStatus.clearAnimation();
                            iconPendingStatus.clearAnimation();
                            iconPidStatus.clearAnimation();
                            iconMonitorStatus.clearAnimation();
                            iconScanRotate.clearAnimation();
                            scanIdle = true;
                            textStatus.setText(getResources().getString(2131559492));
                            if (isNightMode) {
                                buttonScan.setImageResource(2131166492);
                            } else{
                                buttonScan.setImageResource(2131166490);
                            }
                            // The background task sleeps 1000 ms and then broadcasts type 20.
                            // bluetoothReceiver then makes the scan button clickable again, so a
                            // new scan cannot start within about a second of a stop.
                            diagnosticManager.sendCommand(Telmeno.GLOBAL_CANCEL_SENDING);

                            // re-enables the scan button through the broadcast receiver after a delay
                            ThreadPoolManager.getInstance().execute(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Thread.sleep(1000L);
                                        Intent intentS = new Intent("bluetooth---service---baseAllautophix");
                                        intentS.putExtra("type", 20);
                                        sendBroadcast(intentS);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    } else{
                        // Without a successful 105 reply, the tap asks for an ECU with setEcu(1).
                        // Its 105 reply sets scanReady for a later tap.
                        diagnosticManager.setEcu(1);
                        ToastUtil.showToastThrottled(this, getResources().getString(2131559543), 0);
                    }
                } else{
                    // When not connected, the manager shows its own dialog instead.
                    diagnosticManager.showDialogWithImage(this,sessionManager);
                }
                break;
        }
    }

    /**
     * Builds the screen in a fixed order: the theme flag, initViews, bindClickListeners, then
     * resetUi. After that it picks a start state from the connection and registers the receiver,
     * then applies night styling.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131361914);
        // isNightMode takes the value of AppSettings.isOptionDisabled. It must be set before
        // initViews, which chooses the iconScanRotate image from it.
        isNightMode = AppSettings.isOptionDisabled(this);
        layoutHelper = ThemeStyler.getInstance();
        initViews();
        bindClickListeners();
        resetUi();

        // Connected with a pending count of 1: setEcu(1) is sent right away. Any other connected
        // case, and any disconnected one, shows the loading overlay with a message chosen by the
        // state.
        if(sessionManager.getBtConnectState() ==2) {
            if (sessionManager.getPendingCount() == 1) {
                diagnosticManager.setEcu(1);
            } else {
                layoutLoading.setVisibility(View.VISIBLE);
                textLoadingMessage.setText(getResources().getString(2131558638));
            }
        }else{
            layoutLoading.setVisibility(View.VISIBLE);
            if(sessionManager.getBtConnectState()==0){
                textLoadingMessage.setText(getResources().getString(2131559268));
            }else{
                textLoadingMessage.setText(getResources().getString(2131558915));
            }
        }

        // The receiver acts only on a "type" extra of 20. A missing extra reads as -1 and is
        // ignored.
        bluetoothReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if(intent.getIntExtra("type",-1) ==20){
                    buttonScan.setClickable(true);
                }
            }
        };

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("bluetooth---service---baseAllautophix");
        // Registered here and unregistered in onDestroy, so the re-enable broadcast is handled for
        // the whole life of the screen.
        registerReceiver(bluetoothReceiver,intentFilter);

        if(isNightMode) {
            RelativeLayout mainBar = findViewById(2131232205);
            layoutHelper.applyBackgroundSecondary(mainBar);
            RelativeLayout subBar  = findViewById(2131232212);
            layoutHelper.applyBackgroundPrimary(subBar);
            ImageView closeIcon  = findViewById(2131231935);
            closeIcon.setImageResource(2131167079);
            layoutHelper.applyTextColorByMode(textStatus, 1);
            ImageView menuBtn = findViewById(2131231878);
            layoutHelper.setImageIconB(menuBtn);
            layoutHelper.applyBackgroundDrawable(layoutStored,TransmissionActivity.this);
            layoutHelper.applyBackgroundDrawable(layoutCleared,TransmissionActivity.this);
            layoutHelper.applyBackgroundDrawable(layoutPending,TransmissionActivity.this);
            layoutHelper.applyBackgroundDrawable(layoutMonitor,TransmissionActivity.this);
            layoutHelper.applyBackgroundDrawable(layoutFreezeFrame,TransmissionActivity.this);
            layoutHelper.applyBackgroundDrawable(layoutPidSelect,TransmissionActivity.this);
            layoutHelper.applyBackgroundDrawable(layoutMonitorResult,TransmissionActivity.this);
            ImageView statusIcon1 = findViewById(2131231883);
            ImageView statusIcon2 = findViewById(2131231887);
            ImageView statusIcon3 = findViewById(2131231886);
            ImageView statusIcon4 = findViewById(2131231882);
            ImageView statusIcon5 = findViewById(2131231881);
            ImageView statusIcon6 = findViewById(2131231885);
            ImageView statusIcon7 = findViewById(2131231884);
            layoutHelper.setImageIconA(statusIcon1);
            layoutHelper.setImageIconA(statusIcon2);
            layoutHelper.setImageIconA(statusIcon3);
            layoutHelper.setImageIconA(statusIcon4);
            layoutHelper.setImageIconA(statusIcon5);
            layoutHelper.setImageIconA(statusIcon6);
            layoutHelper.setImageIconA(statusIcon7);

            layoutHelper.applyBackgroundSecondary(layoutLoading);
            layoutHelper.applyTextColorByMode(textLoadingMessage, 1);
            ImageView closeIcon2 = findViewById(2131231923);
            closeIcon2.setImageResource(2131167176);
        }
    }

    /**
     * Saves the usage statistics, then detaches the reply listener and the receiver.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        try{
            PrefsUtil.putPref(this, "userinfo_moduletransmission_times",usageTimes+1);
            // The elapsed time in milliseconds is divided by 1000 and added to the stored total.
            // For example, 95,400 ms adds 95 seconds. The surrounding catch drops any failure so
            // the cleanup below still runs.
            PrefsUtil.putPref(this, "userinfo_moduletransmission_time",(int)((System.currentTimeMillis() - startTime)/1000L+(Integer)PrefsUtil.getPref(this, "userinfo_moduletransmission_time",0)));
        }catch (Exception e){

        }

        // Removing the listener stops replies from reaching a destroyed activity's views.
        diagnosticManager.getTelmeno().removeOnTelmenoListener(telmenoListener);
        unregisterReceiver(bluetoothReceiver);

    }

    /**
     * Attaches the listener each time the screen comes to the front. It is removed only in
     * onDestroy, not when the screen pauses.
     */
    @Override
    protected void onResume() {
        super.onResume();
        diagnosticManager.getTelmeno().setOnTelmenoListener(telmenoListener);
    }


    /**
     * Same rule as the header back button: while connected, back sends setEcu(0) and a toast, and
     * the screen closes from the 105 handler.
     */
    @Override
    public void onBackPressed() {
        if (sessionManager.getBtConnectState() == 2) {
            diagnosticManager.setEcu(0);
            ToastUtil.showToastThrottled(this, getResources().getString(2131559544), 0);
        } else{
            super.onBackPressed();
        }
    }

}
