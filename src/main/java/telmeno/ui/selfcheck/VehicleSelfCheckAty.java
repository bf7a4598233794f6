/*
 * Runs a step-by-step vehicle diagnostic scan through DiagnosisDataManager and shows each step's
 * result as an icon, text colour and count on paired result rows, then opens a detail dialog when
 * a row is tapped. The scan button resets all state and sends the first command. Every reply then
 * arrives in telmenoListener.onResponse, which stores results in fields and sends the next
 * command, with messageHandler placed between the code reply and the code-detail request. The last
 * reply returns the screen to idle and saves a report once per scan. onResume attaches the
 * listener and receiver, onDestroy removes them, and onPause cancels an unfinished scan.
 */
package telmeno.ui.selfcheck;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import telmeno.logic.AppSettings;
import telmeno.logic.DataInitializer;
import telmeno.logic.DiagnosisDataManager;
import telmeno.logic.ThemeStyler;
import telmeno.logic.VehicleConnectionManager;
import telmeno.dal.BeanMonitorsOTwo;
import telmeno.dal.SelectItem;
import telmeno.dal.VehicleL;
import telmeno.dal.VehicleTool;
import telmeno.ui.BaseActivity;
import telmeno.ui.MainFregmentReplaceActivity;
import telmeno.ui.adapter.DiagnosticItemAdapter2;
import telmeno.ui.adapter.DtcStatusAdapter;
import telmeno.ui.adapter.MonitorTestAdapter;
import telmeno.ui.adapter.PidValueAdapter;
import telmeno.ui.adapter.StringListAdapter;
import telmeno.ui.dtc.DTCActivity;
import telmeno.widget.HelpChartDialog;
import telmeno.widget.ListViewNoDividingline;
import telmeno.widget.PopupDialog;
import telmeno.widget.util.FrameAnimator;
import telmeno.widget.util.ThreadPoolManager;
import telmeno.widget.util.ToastUtil;

import com.telmeno.dal.CommonBean;
import com.telmeno.dal.ReadCodeDetailBean;
import com.telmeno.sdk.Telmeno;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for vehicle self-check
 */
public class VehicleSelfCheckAty extends BaseActivity implements View.OnClickListener {

    /**
     * Every status row, icon and text exists twice, once per layout, with the Alt set in the
     * second one. Every handler updates both sets, so a change to one view must be repeated on its
     * twin. A scan is a chain of requests. Each reply handler in telmenoListener updates the rows
     * and sends the next request only while scanIdle is false and getBtConnectState() is 2, so
     * setting scanIdle ends the chain after the reply already in flight.
     */
    private RelativeLayout closeButton;
    /**
     * Opens the same confirm-to-leave dialog as onBackPressed; only its confirm button finishes
     * the activity.
     */
    private ImageView exitButton;
    /**
     * Acts only while scanIdle is true. It shows a throttled toast when quellAll() returns an
     * empty list, and otherwise opens MainFregmentReplaceActivity with intentKey 4.
     */
    private ImageView continueButton;

    /**
     * On each side the idle and busy icons swap visibility as a pair: the scan start shows the
     * busy ones, and the last reply or code 203 shows the idle ones again.
     */
    private ImageView idleIconLeft, busyIconLeft, idleIconRight, busyIconRight;
    /**
     * Built in initViews, each from its own loadSpinnerFrames() array, with the arguments 50 and
     * true; started and stopped together with the busy-icon changes.
     */
    private FrameAnimator leftSpinner, rightSpinner;

    /**
     * Scan results. The three code lists come from the code-302 reply and get their texts from the
     * code-315 reply, readinessList comes from the 310 reply and freezeFrameList from
     * loadFreezeFrame. Whether a list is empty decides if its row opens a list or an info dialog.
     */
    private ArrayList<SelectItem> pendingDtcs, storedDtcs, permanentDtcs, readinessList, freezeFrameList;

    /**
     * Set by messageHandler from the what-1001 message, or left empty when no code is supported;
     * passed on to DTCActivity and to the saved report.
     */
    private String codeMaker = "";
    /**
     * True once sdkHelper.isSupportedCode accepts any code from the three lists. It decides
     * whether the maker selector is shown and whether messageHandler keeps msg.obj.
     */
    private boolean hasSupportedCode = false;
    /**
     * Chooses which half of the code-314 branch runs: 0 for the first monitor reply, 1 for the
     * second. resetViews sets it back to 0, and it is sent as the type argument of
     * OBD_READ_MID_AND_TID.
     */
    private int stepIndex = 0;
    /**
     * True whenever no scan chain should go on. Every send in the reply branches checks it, the
     * scan button toggles on it, and the continue button works only while it is true.
     */
    private boolean scanIdle = true;
    /**
     * Cleared when a scan starts and set in the code-315 branch. onPause cancels only a scan that
     * is neither idle nor past that point.
     */
    private boolean scanFinished = true;
    /**
     * Makes the code-318 branch save the report only once per scan; resetViews sets it true again.
     */
    private boolean firstPass = true;

    /**
     * Each text is paired with the scan button on the same layout. The text is blank after a
     * reset, shows one string while scanning, another after a cancel or code 203, and a third when
     * the scan ends.
     */
    private TextView scanStatusText, scanStatusTextAlt;
    private ImageView scanButton, scanButtonAlt;

    /**
     * Tappable result rows. resetViews disables them, and only the code-318 branch enables them
     * again. Disabled rows ignore taps, so their dialogs open only after a scan has run to the
     * end.
     */
    private RelativeLayout rowTwo, rowOne, rowThree, rowSix, rowEight, rowFour, rowFive, rowSeven;
    private RelativeLayout rowTwoAlt, rowOneAlt, rowThreeAlt, rowSixAlt, rowEightAlt, rowFourAlt, rowFiveAlt, rowSevenAlt;

    /**
     * Per-step flags for the saved report. Each is set true by initViews and resetViews. A step's
     * branch sets its flag false when the reply has a non-zero status or, for the two monitor
     * steps, an empty list.
     */
    private boolean milStatusOk, livePidOk, monitorStatusOk, pendingStatusOk;

    /**
     * One icon per scan step. A step's icon spins while its request is outstanding, and each
     * branch stops the previous icon and starts the next. Result images are of three kinds: a
     * theme-dependent pair, one marked image used when something is counted or flagged, and the
     * reset image from resetViews used when a step gives nothing or fails. layoutIcon only follows
     * the layout choice.
     */
    private ImageView dtcClearedIcon, clearDtcIcon, pidIcon, monitorIcon, ecuIcon, storedDtcIcon, pendingDtcIcon,
            freezeFrameIcon, layoutIcon;
    private ImageView dtcClearedIconAlt, clearDtcIconAlt, pidIconAlt, monitorIconAlt, ecuIconAlt, storedDtcIconAlt,
            pendingDtcIconAlt, freezeFrameIconAlt;

    /**
     * The handlers pair these texts with the second set by the order of updates, not by name:
     * readinessCount goes with eightCount, ecuCount with fiveCount, freezeCount with monitorCount,
     * fourStatus with oneStatus, and fiveStatus with oneCount.
     */
    private TextView clearedStatus, clearedSummary, pidStatus, pidSummary, readinessStatus, readinessCount, ecuStatus,
            ecuCount, ecuTitleStatus, ecuTitleCount, pendingStatus, pendingCount, freezeStatus, freezeCount,
            fourStatus, fiveStatus;
    /**
     * Counterparts of the first text set, updated in the same branch as their twin; for example
     * sevenCount follows ecuTitleStatus, threeCount follows pendingCount, and clearedTitle follows
     * freezeStatus.
     */
    private TextView clearedStatusAlt, clearedSummaryAlt, pidStatusAlt, pidSummaryAlt, readinessStatusAlt, eightCount,
            fourCount, fiveCount, sevenCount, sevenAltCount, threeStatus, threeCount, clearedTitle, monitorCount,
            oneStatus, oneCount;

    /**
     * Each detail dialog is built again on every tap and kept in its field so that the close
     * button's listener can dismiss that same instance.
     */
    private HelpChartDialog oneDialog, twoDialog, threeDialog, fiveDialog, sixDialog, eightDialog, fourDialog,
            infoDialog, servenDialog;

    /**
     * Only one of these two layouts is visible, chosen by whether computeOrientation returns 1.
     * Both stay current because every branch writes to both view sets.
     */
    private LinearLayout landscapeLayout;
    private LinearLayout portraitLayout;
    /**
     * Last value from computeOrientation, written in initViews and onConfigurationChanged.
     */
    private int screenLayoutType;

    /**
     * Values from the code-311 reply that go into the saved report. milStatusCode is "01" when the
     * reply's MIL status is 1 and "02" for any other value.
     */
    private int dtcCount;
    private String dtcName, milStatusCode, milName;
    private boolean hasDtcs = false;
    /**
     * Holds the since-cleared part of the code-311 reply. resetViews puts a new bean here, and
     * onClickOne reads its data list and counters.
     */
    private CommonBean.SinceDTCsClearedBean dtcClearedInfo;
    private ArrayList<CommonBean.SinceDTCsData> dtcListSinceClear, dtcListThisCycle;
    /**
     * Lists from the two code-314 replies. Their sizes set the counts and decide whether
     * onClickFive and onClickSix show a list or an info dialog.
     */
    private ArrayList<BeanMonitorsOTwo> monitorListA, monitorListB;
    /**
     * Calibration IDs and CVN entries from the code-318 reply. An empty list gets one placeholder
     * string after the count has been shown.
     */
    private ArrayList<String> ecuTitles, ecuSubTitles;
    private String ecuTitle = "";
    /**
     * Result of handleResponse for code 318. The value "NoSupport" marks the step as unsupported,
     * both in the row and in onClickEigth.
     */
    private String supportStatus = "";
    /**
     * True only when the code-317 reply parsed as "ok" and at least one of the two getEvapValue
     * results is not -1; onClickServen checks it.
     */
    private boolean hasFreezeFrame = false;
    /**
     * Raw getEvapValue1/getEvapValue2 results from the code-317 reply. onClickServen knows 1, 0
     * and -1, and any other value leaves that line as inflated.
     */
    private int sensorOneState, sensorTwoState;

    /**
     * Reacts to broadcasts whose "type" extra is 21 by making both scan buttons clickable again.
     * It is registered in onResume and unregistered in onDestroy.
     */
    private BroadcastReceiver bluetoothReceiver;
    /**
     * Read once in onCreate from AppSettings.isOptionDisabled. It picks between the two images of
     * each theme-dependent pair.
     */
    private boolean darkTheme = false;
    /**
     * A single Animation instance shared by every spinning step icon.
     */
    private Animation rotateAnimation;

    /**
     * Singletons fetched in initViews. vehicleSession sends commands and parses replies; sdkHelper
     * reports the connection state, checks codes and shows dialogs.
     */
    private DiagnosisDataManager vehicleSession;
    private VehicleConnectionManager sdkHelper;

    // Collects all read codes and requests their details once the maker is known
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            // What 1001 comes either straight from the code-302 branch with an empty string, when
            // no code is supported, or via showMakeSelector, which is given this handler and the
            // same what value.
            if (what == 1001){
                // codeMaker is reset first so a maker from an earlier pick does not carry over.
                // msg.obj is kept only when a supported code was found, so the empty direct
                // message leaves codeMaker empty.
                codeMaker = "";
                if(hasSupportedCode){
                    codeMaker = codeMaker + (String) msg.obj;
                }
                // Builds one request from all three lists in the order pendingDtcs, storedDtcs,
                // permanentDtcs, with trimmed titles and no deduplication. Lists of 2, 1 and 0
                // codes give three entries. The code-315 branch later matches the detail reply
                // back by the same trimmed titles.
                ArrayList<ReadCodeDetailBean.Codes> codes = new ArrayList<>();
                for (int i = 0; i <pendingDtcs.size();i++){
                    ReadCodeDetailBean.Codes codes1 = new ReadCodeDetailBean.Codes();
                    codes1.setCode(pendingDtcs.get(i).getTitle().trim());
                    codes.add(codes1);
                }
                for (int i = 0; i <storedDtcs.size();i++){
                    ReadCodeDetailBean.Codes codes1 = new ReadCodeDetailBean.Codes();
                    codes1.setCode(storedDtcs.get(i).getTitle().trim());
                    codes.add(codes1);
                }
                for (int i = 0; i <permanentDtcs.size();i++){
                    ReadCodeDetailBean.Codes codes1 = new ReadCodeDetailBean.Codes();
                    codes1.setCode(permanentDtcs.get(i).getTitle().trim());
                    codes.add(codes1);
                }
                vehicleSession.sendCodeList(codes);
            }
        }
    };

    /**
     * Handles every reply from the session. The result code picks a branch, and each chain step
     * ends by sending the next request only if the scan is still active. onResponse returns null
     * on every path.
     */
    private Telmeno.OnTelmenoListener telmenoListener = new Telmeno.OnTelmenoListener() {
        @Override
        public String onResponse(int resultcode, String result) {
            // Code 203 gives the screen its stopped look: the stop text, the idle scan image, the
            // idle side icons, and no animation on any step icon. It leaves scanIdle, the rows and
            // the stored results unchanged.
            if (resultcode == 203) {
                scanStatusText.setText(getResources().getString(2131559492));
                scanStatusTextAlt.setText(getResources().getString(2131559492));
                if (darkTheme) {
                    scanButton.setImageResource(2131166492);
                    scanButtonAlt.setImageResource(2131166492);
                } else {
                    scanButton.setImageResource(2131166490);
                    scanButtonAlt.setImageResource(2131166490);
                }
                idleIconLeft.setVisibility(View.VISIBLE);
                busyIconLeft.setVisibility(View.GONE);
                idleIconRight.setVisibility(View.VISIBLE);
                busyIconRight.setVisibility(View.GONE);
                dtcClearedIcon.clearAnimation();
                clearDtcIcon.clearAnimation();
                pidIcon.clearAnimation();
                monitorIcon.clearAnimation();
                ecuIcon.clearAnimation();
                storedDtcIcon.clearAnimation();
                pendingDtcIcon.clearAnimation();
                freezeFrameIcon.clearAnimation();
                dtcClearedIconAlt.clearAnimation();
                clearDtcIconAlt.clearAnimation();
                pidIconAlt.clearAnimation();
                monitorIconAlt.clearAnimation();
                ecuIconAlt.clearAnimation();
                storedDtcIconAlt.clearAnimation();
                pendingDtcIconAlt.clearAnimation();
                freezeFrameIconAlt.clearAnimation();
            } else if (resultcode == 302) {
                // Parses the code reply, then moves the spinner from clearDtcIcon to pidIcon;
                // clearDtcIcon then receives this step's result image.
                vehicleSession.handleResponse(resultcode, result);
                pidIcon.setImageResource(2131166498);
                clearDtcIcon.clearAnimation();
                pidIcon.startAnimation(rotateAnimation);
                pidIconAlt.setImageResource(2131166498);
                clearDtcIconAlt.clearAnimation();
                pidIconAlt.startAnimation(rotateAnimation);
                // The three code lists are the session's lists after parsing, and they replace the
                // empty lists created in initViews.
                pendingDtcs = vehicleSession.getStoredCodes();
                storedDtcs = vehicleSession.getPendingCodes();
                permanentDtcs = vehicleSession.getPermanentCodes();
                // With 2, 1 and 0 codes the summary shows its prefix string followed by 3, and the
                // marked image and colour are used. A total of 0 uses the theme pair and keeps the
                // summary text from the reset.
                if (pendingDtcs.size() + storedDtcs.size() + permanentDtcs.size() > 0) {
                    pidSummary.setText(getResources().getString(2131558745) + (pendingDtcs.size() + storedDtcs.size() + permanentDtcs.size()));
                    pidStatus.setTextColor(getResources().getColor(2131034188));
                    pidSummaryAlt.setText(getResources().getString(2131558745) + (pendingDtcs.size() + storedDtcs.size() + permanentDtcs.size()));
                    pidStatusAlt.setTextColor(getResources().getColor(2131034188));
                    clearDtcIcon.setImageResource(2131166499);
                    clearDtcIconAlt.setImageResource(2131166499);
                } else {
                    if (darkTheme) {
                        clearDtcIcon.setImageResource(2131166497);
                        clearDtcIconAlt.setImageResource(2131166497);
                    } else {
                        clearDtcIcon.setImageResource(2131166496);
                        clearDtcIconAlt.setImageResource(2131166496);
                    }

                    pidStatus.setTextColor(getResources().getColor(2131034177));
                    pidStatusAlt.setTextColor(getResources().getColor(2131034177));
                }
                // Searches the lists in order and stops at the first code that isSupportedCode
                // accepts; once one is found, the later lists are not checked.
                hasSupportedCode = false;
                for (int k = 0; k < pendingDtcs.size(); k++) {
                    if (sdkHelper.isSupportedCode(pendingDtcs.get(k).getTitle())) {
                        hasSupportedCode = true;
                        break;
                    }
                }
                if (!hasSupportedCode) {
                    for (int k = 0; k < storedDtcs.size(); k++) {
                        if (sdkHelper.isSupportedCode(storedDtcs.get(k).getTitle())) {
                            hasSupportedCode = true;
                            break;
                        }
                    }
                }
                if (!hasSupportedCode) {
                    for (int k = 0; k < permanentDtcs.size(); k++) {
                        if (sdkHelper.isSupportedCode(permanentDtcs.get(k).getTitle())) {
                            hasSupportedCode = true;
                            break;
                        }
                    }
                }
                // With no supported code the maker step is skipped: an empty maker goes straight
                // to messageHandler, which requests the code details, and the branch returns
                // before the guard below.
                if (hasSupportedCode == false){
                    Message msg = new Message();
                    msg.what = 1001;
                    msg.obj = "";
                    messageHandler.sendMessage(msg);
                    return null;
                }
                // Otherwise the user picks a maker first; the selector is shown only while the
                // scan is active and state 2 holds.
                if (!scanIdle && sdkHelper.getBtConnectState() == 2) {
                    sdkHelper.showMakeSelector(VehicleSelfCheckAty.this, 0, messageHandler, 1001);
                }
            } else if (resultcode == 306) {
                // Collects the PID numbers parsed from this reply. If there is at least one, their
                // live values are requested. If there are none, the data stream is cleared and the
                // chain goes straight to loadFreezeFrame.
                vehicleSession.handleResponse(resultcode, result);
                ArrayList<CommonBean.Pids> pidList = vehicleSession.getPidList();
                ArrayList<Integer> pidIdsList = new ArrayList<Integer>();
                for (int i = 0; i < pidList.size(); i++) {
                    pidIdsList.add(Integer.valueOf(pidList.get(i).getPid()));
                }
                if (!scanIdle && sdkHelper.getBtConnectState() == 2) {
                    if (pidIdsList.size() > 0) {
                        vehicleSession.requestPids(pidIdsList);
                    } else {
                        vehicleSession.clearDataStream();
                        loadFreezeFrame();
                    }
                }
            } else if (resultcode == 307) {
                // Only a parse result of "okok" moves the chain on to loadFreezeFrame; any other
                // result sends nothing, so the chain waits for a later reply.
                if (vehicleSession.handleResponse(resultcode, result).equals("okok")) {
                    loadFreezeFrame();
                }
            } else if (resultcode == 310) {
                // Moves the spinner from pidIcon to storedDtcIcon. readinessList takes the
                // session's getFreezeFrameItems() result.
                vehicleSession.handleResponse(resultcode, result);
                storedDtcIcon.setImageResource(2131166498);
                pidIcon.clearAnimation();
                storedDtcIcon.startAnimation(rotateAnimation);
                storedDtcIconAlt.setImageResource(2131166498);
                pidIconAlt.clearAnimation();
                storedDtcIconAlt.startAnimation(rotateAnimation);
                readinessList = vehicleSession.getFreezeFrameItems();
                // The raw reply is parsed again with Gson only to read its status. With status 0,
                // a list of 5 shows prefix, 5, suffix and gives pidIcon the marked image; an empty
                // list gets the theme pair. A non-zero status also clears livePidOk.
                if (new Gson().fromJson(result, CommonBean.class).getStatus() == 0) {
                    if (readinessList.size() > 0) {
                        readinessCount.setText(getResources().getString(2131558741) + " " + readinessList.size() + " " + getResources().getString(2131558742));
                        pidIcon.setImageResource(2131166499);
                        readinessStatus.setTextColor(getResources().getColor(2131034188));
                        eightCount.setText(getResources().getString(2131558741) + " " + readinessList.size() + " " + getResources().getString(2131558742));
                        pidIconAlt.setImageResource(2131166499);
                        readinessStatusAlt.setTextColor(getResources().getColor(2131034188));
                    } else {
                        if (darkTheme) {
                            pidIcon.setImageResource(2131166497);
                            pidIconAlt.setImageResource(2131166497);
                        } else {
                            pidIcon.setImageResource(2131166496);
                            pidIconAlt.setImageResource(2131166496);
                        }
                        readinessStatus.setTextColor(getResources().getColor(2131034177));
                        readinessStatusAlt.setTextColor(getResources().getColor(2131034177));
                    }
                } else {
                    if (darkTheme) {
                        pidIcon.setImageResource(2131166497);
                        pidIconAlt.setImageResource(2131166497);
                    } else {
                        pidIcon.setImageResource(2131166496);
                        pidIconAlt.setImageResource(2131166496);
                    }
                    readinessStatus.setTextColor(getResources().getColor(2131034177));
                    readinessStatusAlt.setTextColor(getResources().getColor(2131034177));
                    livePidOk = false;
                }
                // The next request of the chain is the supported-PID command; it is sent only
                // while the scan is active.
                if (!scanIdle && sdkHelper.getBtConnectState() == 2) {
                    vehicleSession.sendCommand(Telmeno.OBD_READ_SUPPORT_PIDS);
                }
            } else if (resultcode == 311) {
                // Stops the spinner that the scan button started on dtcClearedIcon and starts
                // clearDtcIcon; dtcClearedIcon then receives this step's result image.
                vehicleSession.handleResponse(resultcode, result);
                clearDtcIcon.setImageResource(2131166498);
                dtcClearedIcon.clearAnimation();
                clearDtcIcon.startAnimation(rotateAnimation);
                clearDtcIconAlt.setImageResource(2131166498);
                dtcClearedIconAlt.clearAnimation();
                clearDtcIconAlt.startAnimation(rotateAnimation);
                // Both lists and the counters come from the session's common result for this
                // reply. The casts require getData() to return ArrayList instances, or they throw
                // ClassCastException.
                dtcClearedInfo = vehicleSession.getCommonResult().getSinceDTCsCleared();
                dtcListSinceClear = (ArrayList<CommonBean.SinceDTCsData>) dtcClearedInfo.getData();
                dtcListThisCycle = (ArrayList<CommonBean.SinceDTCsData>) vehicleSession.getCommonResult().getThisDrivingCycle().getData();
                dtcName = dtcClearedInfo.getDtcName();
                dtcCount = dtcClearedInfo.getDtcCount();
                milName = dtcClearedInfo.getMilName();
                if (dtcClearedInfo.getMilStatus() == 1) {
                    milStatusCode = "01";
                } else {
                    milStatusCode = "02";
                }
                // Status 0 with both lists empty shows a zero for both counts and the theme pair.
                if (vehicleSession.getCommonResult().getStatus() == 0) {
                    if (dtcListSinceClear.size() == 0 && dtcListThisCycle.size() == 0) {
                        clearedSummary.setText(getResources().getString(2131558739) + " 0 " + getResources().getString(2131558740) + "0");
                        clearedSummaryAlt.setText(getResources().getString(2131558739) + " 0 " + getResources().getString(2131558740) + "0");
                        if (darkTheme) {
                            dtcClearedIcon.setImageResource(2131166497);
                            dtcClearedIconAlt.setImageResource(2131166497);
                        } else {
                            dtcClearedIcon.setImageResource(2131166496);
                            dtcClearedIconAlt.setImageResource(2131166496);
                        }
                    } else {
                        // Counts entries with status 2 and with status 3 across both lists.
                        // Since-cleared statuses [2, 3] and this-cycle [2] give 2 and 1, so
                        // hasDtcs becomes true and the marked image is used. hasDtcs is false only
                        // when no entry has status 3 and the DTC count is 0 or less.
                        int statusTwoCount = 0;
                        for (int i = 0; i < dtcListSinceClear.size(); i++) {
                            if (dtcListSinceClear.get(i).getStatus() == 2) {
                                statusTwoCount++;
                            }
                        }
                        for (int i = 0; i < dtcListThisCycle.size(); i++) {
                            if (dtcListThisCycle.get(i).getStatus() == 2) {
                                statusTwoCount++;
                            }
                        }
                        int statusThreeCount = 0;
                        for (int i = 0; i < dtcListSinceClear.size(); i++) {
                            if (dtcListSinceClear.get(i).getStatus() == 3) {
                                statusThreeCount++;
                            }
                        }
                        for (int i = 0; i < dtcListThisCycle.size(); i++) {
                            if (dtcListThisCycle.get(i).getStatus() == 3) {
                                statusThreeCount++;
                            }
                        }
                        if (statusThreeCount == 0 && dtcClearedInfo.getDtcCount() <= 0) {
                            hasDtcs = false;
                            if (darkTheme) {
                                dtcClearedIcon.setImageResource(2131166497);
                                dtcClearedIconAlt.setImageResource(2131166497);
                            } else {
                                dtcClearedIcon.setImageResource(2131166496);
                                dtcClearedIconAlt.setImageResource(2131166496);
                            }

                            clearedStatus.setTextColor(getResources().getColor(2131034177));
                            clearedStatusAlt.setTextColor(getResources().getColor(2131034177));
                        } else {
                            hasDtcs = true;
                            dtcClearedIcon.setImageResource(2131166499);
                            clearedStatus.setTextColor(getResources().getColor(2131034188));
                            dtcClearedIconAlt.setImageResource(2131166499);
                            clearedStatusAlt.setTextColor(getResources().getColor(2131034188));
                        }
                        clearedSummary.setText(getResources().getString(2131558739) + " " + statusTwoCount + " " + getResources().getString(2131558740) + statusThreeCount);
                        clearedSummaryAlt.setText(getResources().getString(2131558739) + " " + statusTwoCount + " " + getResources().getString(2131558740) + statusThreeCount);
                    }
                } else {
                    // A non-zero status gives both icons the reset image with their own colour and
                    // clears milStatusOk; the counts keep their reset text.
                    dtcClearedIcon.setImageResource(2131166903);
                    clearedStatus.setTextColor(getResources().getColor(2131034176));
                    dtcClearedIconAlt.setImageResource(2131166903);
                    clearedStatusAlt.setTextColor(getResources().getColor(2131034176));
                    milStatusOk = false;
                }
                // The next request is the maker lookup; it is sent only while the scan is active.
                if (!scanIdle && sdkHelper.getBtConnectState() == 2) {
                    vehicleSession.requestMake();
                }

            } else if (resultcode == 314) {
                // This code arrives twice per scan, and stepIndex tells the two replies apart. It
                // is raised before the second request is sent, so that request carries type 1 and
                // the next reply takes the other branch.
                int evpReq = stepIndex;
                if (evpReq == 0x00) {
                    stepIndex += 1;
                    vehicleSession.parseMonitors(result);
                    monitorIcon.setImageResource(2131166498);
                    pendingDtcIcon.clearAnimation();
                    monitorIcon.startAnimation(rotateAnimation);
                    monitorIconAlt.setImageResource(2131166498);
                    pendingDtcIconAlt.clearAnimation();
                    monitorIconAlt.startAnimation(rotateAnimation);
                    // monitorListA sets both counts. The icon graded here is pendingDtcIcon, which
                    // loadFreezeFrame started spinning. It first gets the theme pair, and the
                    // marked image if any monitor result is non-zero.
                    monitorListA = vehicleSession.getMonitorList();
                    Gson gson = new Gson();
                    CommonBean readMonitor = gson.fromJson(result, CommonBean.class);
                    if (readMonitor.getStatus() == 0) {
                        if (monitorListA.size() != 0) {
                            freezeCount.setText(getResources().getString(2131558741) + " " + monitorListA.size() + " " + getResources().getString(2131558742));
                            monitorCount.setText(getResources().getString(2131558741) + " " + monitorListA.size() + " " + getResources().getString(2131558742));
                            if (darkTheme) {
                                pendingDtcIcon.setImageResource(2131166497);
                                pendingDtcIconAlt.setImageResource(2131166497);
                            } else {
                                pendingDtcIcon.setImageResource(2131166496);
                                pendingDtcIconAlt.setImageResource(2131166496);
                            }

                            freezeStatus.setTextColor(getResources().getColor(2131034177));
                            clearedTitle.setTextColor(getResources().getColor(2131034177));
                            // Results [0, 0, 4] set nonZero, so the marked image and colour
                            // replace the theme pair set just above. The loop does not stop early,
                            // but the outcome is the same.
                            boolean nonZero = false;
                            for (int i = 0; i < monitorListA.size(); i++) {
                                if (monitorListA.get(i).getResult() != 0) {
                                    nonZero = true;
                                }
                            }
                            if (nonZero) {
                                pendingDtcIcon.setImageResource(2131166499);
                                freezeStatus.setTextColor(getResources().getColor(2131034188));
                                pendingDtcIconAlt.setImageResource(2131166499);
                                clearedTitle.setTextColor(getResources().getColor(2131034188));
                            }
                        } else {
                            // An empty list or a non-zero status clears pendingStatusOk and gives
                            // the reset image.
                            pendingDtcIcon.setImageResource(2131166903);
                            freezeStatus.setTextColor(getResources().getColor(2131034176));
                            pendingDtcIconAlt.setImageResource(2131166903);
                            clearedTitle.setTextColor(getResources().getColor(2131034176));
                            pendingStatusOk = false;
                        }
                    } else {
                        pendingStatusOk = false;
                        pendingDtcIcon.setImageResource(2131166903);
                        freezeStatus.setTextColor(getResources().getColor(2131034176));
                        pendingDtcIconAlt.setImageResource(2131166903);
                        clearedTitle.setTextColor(getResources().getColor(2131034176));
                    }
                    // Requests the second monitor set with type 1, the stepIndex just raised.
                    if (!scanIdle && sdkHelper.getBtConnectState() == 2) {
                        vehicleSession.sendTypeCommand(Telmeno.OBD_READ_MID_AND_TID, stepIndex);
                    }
                } else if (evpReq == 0x01) {
                    // Parses the second monitor set, moves the spinner from monitorIcon to
                    // freezeFrameIcon, then grades monitorIcon from monitorListB the same way as
                    // the first half. An empty list or a non-zero status clears monitorStatusOk.
                    vehicleSession.parseOtherMonitors(result);
                    freezeFrameIcon.setImageResource(2131166498);
                    monitorIcon.clearAnimation();
                    freezeFrameIcon.startAnimation(rotateAnimation);
                    freezeFrameIconAlt.setImageResource(2131166498);
                    monitorIconAlt.clearAnimation();
                    freezeFrameIconAlt.startAnimation(rotateAnimation);
                    monitorListB = vehicleSession.getOtherMonitorList();
                    Gson gson = new Gson();
                    CommonBean readMonitor = gson.fromJson(result, CommonBean.class);
                    if (readMonitor.getStatus() == 0) {
                        if (monitorListB.size() != 0) {
                            ecuCount.setText(getResources().getString(2131558741) + " " + monitorListB.size() + " " + getResources().getString(2131558742));
                            fiveCount.setText(getResources().getString(2131558741) + " " + monitorListB.size() + " " + getResources().getString(2131558742));
                            if (darkTheme) {
                                monitorIcon.setImageResource(2131166497);
                                monitorIconAlt.setImageResource(2131166497);
                            } else {
                                monitorIcon.setImageResource(2131166496);
                                monitorIconAlt.setImageResource(2131166496);
                            }
                            ecuStatus.setTextColor(getResources().getColor(2131034177));
                            fourCount.setTextColor(getResources().getColor(2131034177));
                            boolean nonZero = false;
                            for (int i = 0; i < monitorListB.size(); i++) {
                                if (monitorListB.get(i).getResult() != 0) {
                                    nonZero = true;
                                    break;
                                }
                            }
                            if (nonZero) {
                                monitorIcon.setImageResource(2131166499);
                                ecuStatus.setTextColor(getResources().getColor(2131034188));
                                monitorIconAlt.setImageResource(2131166499);
                                fourCount.setTextColor(getResources().getColor(2131034188));
                            }
                        } else {
                            monitorStatusOk = false;
                            monitorIcon.setImageResource(2131166903);
                            ecuStatus.setTextColor(getResources().getColor(2131034176));
                            monitorIconAlt.setImageResource(2131166903);
                            fourCount.setTextColor(getResources().getColor(2131034176));
                        }
                    } else {
                        monitorStatusOk = false;
                        monitorIcon.setImageResource(2131166903);
                        ecuStatus.setTextColor(getResources().getColor(2131034176));
                        monitorIconAlt.setImageResource(2131166903);
                        fourCount.setTextColor(getResources().getColor(2131034176));
                    }
                    // The next request of the chain is the OBD_TEST_EVAP command.
                    if (!scanIdle && sdkHelper.getBtConnectState() == 2) {
                        vehicleSession.sendCommand(Telmeno.OBD_TEST_EVAP);
                    }
                }
            } else if (resultcode == 315) {
                // When the detail reply parses as "okok", each returned code is compared with
                // every list by trimmed title, copying define into show and detail into content.
                // onClickTwo passes these on to DTCActivity. A code found in several lists is
                // annotated in each, and codes with no match are ignored.
                if (vehicleSession.handleResponse(resultcode, result).equals("okok")) {
                    ArrayList<ReadCodeDetailBean.Data> dataAlt = vehicleSession.getReadCodeDetailAlt().getData();
                    for (int i = 0; i < dataAlt.size(); i++) {
                        for (int k = 0; k < pendingDtcs.size(); k++) {
                            if (pendingDtcs.get(k).getTitle().trim().equals(dataAlt.get(i).getCode())) {
                                pendingDtcs.get(k).setShow(dataAlt.get(i).getDefine());
                                pendingDtcs.get(k).setContent(dataAlt.get(i).getDetail());
                            }
                        }
                    }
                    for (int j = 0; j < dataAlt.size(); j++) {
                        for (int i = 0; i < storedDtcs.size(); i++) {
                            if (storedDtcs.get(i).getTitle().trim().equals(dataAlt.get(j).getCode())) {
                                storedDtcs.get(i).setShow(dataAlt.get(j).getDefine());
                                storedDtcs.get(i).setContent(dataAlt.get(j).getDetail());
                            }
                        }
                    }
                    for (int j = 0; j < dataAlt.size(); j++) {
                        for (int i = 0; i < permanentDtcs.size(); i++) {
                            if (permanentDtcs.get(i).getTitle().trim().equals(dataAlt.get(j).getCode())) {
                                permanentDtcs.get(i).setShow(dataAlt.get(j).getDefine());
                                permanentDtcs.get(i).setContent(dataAlt.get(j).getDetail());
                            }
                        }
                    }
                }
                // scanFinished is set here, so after this point onPause no longer cancels the
                // scan.
                if (!scanIdle && sdkHelper.getBtConnectState() == 2) {
                    vehicleSession.sendCommand(Telmeno.OBD_READ_FREEZE_FRAME);
                    scanFinished = true;
                }
            } else if (resultcode == 317) {
                // hasFreezeFrame starts false for every reply and becomes true only for an "ok"
                // result with at least one value other than -1.
                hasFreezeFrame = false;
                if (vehicleSession.handleResponse(resultcode, result).equals("ok")) {
                    if (vehicleSession.getEvapValue1() != -1 || vehicleSession.getEvapValue2() != -1) {
                        hasFreezeFrame = true;
                    }
                } else {
                    hasFreezeFrame = false;
                }
                // Both values are stored whatever the parse result was, so the saved report gets
                // exactly what the session holds.
                sensorOneState = vehicleSession.getEvapValue1();
                sensorTwoState = vehicleSession.getEvapValue2();
                // Values equal to 0 decide the image, and values of 0 or 1 decide the shown count.
                // Values 0 and 1 give count 1, so the marked image, and count2 2. Values -1 and 1
                // give count 0, so the other image, and count2 1.
                if (hasFreezeFrame) {
                    int count = 0;
                    if (sensorOneState == 0) {
                        count += 1;
                    }
                    if (sensorTwoState == 0) {
                        count += 1;
                    }

                    if (count == 0) {
                        freezeFrameIcon.setImageResource(2131166496);
                        fourStatus.setTextColor(getResources().getColor(2131034177));
                        freezeFrameIconAlt.setImageResource(2131166496);
                        oneStatus.setTextColor(getResources().getColor(2131034177));
                    } else {
                        freezeFrameIcon.setImageResource(2131166499);
                        fourStatus.setTextColor(getResources().getColor(2131034188));
                        freezeFrameIconAlt.setImageResource(2131166499);
                        oneStatus.setTextColor(getResources().getColor(2131034188));
                    }
                    int count2 = 0;
                    if (sensorOneState == 0 || sensorOneState == 1) {
                        count2 += 1;
                    }
                    if (sensorTwoState == 0 || sensorTwoState == 1) {
                        count2 += 1;
                    }

                    fiveStatus.setText(getResources().getString(2131558741) + " " + count2 + " " + getResources().getString(2131558742));
                    oneCount.setText(getResources().getString(2131558741) + " " + count2 + " " + getResources().getString(2131558742));
                } else {
                    // Without data the count shows 0 and both icons get the reset image.
                    fiveStatus.setText(getResources().getString(2131558741) + " 0 " + getResources().getString(2131558742));
                    oneCount.setText(getResources().getString(2131558741) + " 0 " + getResources().getString(2131558742));
                    freezeFrameIcon.setImageResource(2131166903);
                    fourStatus.setTextColor(getResources().getColor(2131034176));
                    freezeFrameIconAlt.setImageResource(2131166903);
                    oneStatus.setTextColor(getResources().getColor(2131034176));
                }
                // The spinner moves from freezeFrameIcon to ecuIcon for the last step.
                ecuIcon.setImageResource(2131166498);
                freezeFrameIcon.clearAnimation();
                ecuIcon.startAnimation(rotateAnimation);
                ecuIconAlt.setImageResource(2131166498);
                freezeFrameIconAlt.clearAnimation();
                ecuIconAlt.startAnimation(rotateAnimation);
                if (!scanIdle && sdkHelper.getBtConnectState() == 2) {
                    vehicleSession.sendCommand(Telmeno.OBD_READ_VEHICLE_INFO);
                }
            } else if (resultcode == 318) {
                // Last step: the parse result becomes supportStatus, and the calibration IDs, the
                // CVN list and getVin2() are read for this row and for onClickEigth.
                supportStatus = vehicleSession.handleResponse(resultcode, result);
                ecuIcon.clearAnimation();
                ecuIconAlt.clearAnimation();
                ecuTitles = vehicleSession.getCalibrationIds();
                ecuSubTitles = vehicleSession.getCvnList();
                ecuTitle = vehicleSession.getVin2();
                // "NoSupport" gives the reset image with its colour and leaves the count at its
                // reset text.
                if (supportStatus.equals("NoSupport")) {
                    ecuIcon.setImageResource(2131166903);
                    ecuTitleStatus.setTextColor(getResources().getColor(2131034176));
                    ecuIconAlt.setImageResource(2131166903);
                    sevenCount.setTextColor(getResources().getColor(2131034176));
                } else {
                    // The count adds one for a non-empty ecuTitle. 3 calibration IDs, 2 CVN
                    // entries and a title give 6; without a title, 5.
                    if (!ecuTitle.equals("")) {
                        ecuTitleCount.setText(getResources().getString(2131558741) + " "
                                + (ecuTitles.size() + 1 + ecuSubTitles.size()) + " " + getResources().getString(2131558742));
                        sevenAltCount.setText(getResources().getString(2131558741) + " "
                                + (ecuTitles.size() + 1 + ecuSubTitles.size()) + " " + getResources().getString(2131558742));
                    } else {
                        ecuTitleCount.setText(getResources().getString(2131558741) + " "
                                + (ecuTitles.size() + 0 + ecuSubTitles.size()) + " " + getResources().getString(2131558742));
                        sevenAltCount.setText(getResources().getString(2131558741) + " "
                                + (ecuTitles.size() + 0 + ecuSubTitles.size()) + " " + getResources().getString(2131558742));
                    }
                    if (darkTheme) {
                        ecuIcon.setImageResource(2131166497);
                        ecuIconAlt.setImageResource(2131166497);
                    } else {
                        ecuIcon.setImageResource(2131166496);
                        ecuIconAlt.setImageResource(2131166496);
                    }

                    ecuTitleStatus.setTextColor(getResources().getColor(2131034177));
                    sevenCount.setTextColor(getResources().getColor(2131034177));
                }
                // Placeholders are added only after the count has been shown, so they are never
                // counted. They do reach the saved report and the ECU dialog.
                if (ecuTitles.size() == 0) {
                    ecuTitles.add(getResources().getString(2131559126));
                }
                if (ecuSubTitles.size() == 0) {
                    ecuSubTitles.add(getResources().getString(2131559126));
                }
                // Saves the report once per scan. supportFlag is true unless supportStatus is
                // "NoSupport", and the call takes every collected field and flag.
                if (firstPass) {
                    firstPass = false;
                    boolean supportFlag;
                    if (!supportStatus.equals("NoSupport")) {
                        supportFlag = true;
                    } else {
                        supportFlag = false;
                    }
                    DataInitializer.saveDiagnoicReport(dtcCount, dtcName, milStatusCode, milName, hasDtcs, dtcListSinceClear ,dtcListThisCycle, pendingDtcs, storedDtcs,
                            permanentDtcs, readinessList, monitorListA, monitorListB, ecuTitle, ecuTitles, ecuSubTitles, freezeFrameList,
                            VehicleSelfCheckAty.this, milStatusOk, livePidOk, monitorStatusOk, supportFlag, pendingStatusOk, hasFreezeFrame,
                            sensorOneState, sensorTwoState, supportStatus, codeMaker);
                }
                // Ends the scan. Setting scanIdle stops any further sends, the idle visuals and
                // end text are shown, all rows in both sets become tappable, and a global cancel
                // is sent to the session.
                scanIdle = true;
                if (darkTheme) {
                    scanButton.setImageResource(2131166492);
                    scanButtonAlt.setImageResource(2131166492);
                } else {
                    scanButton.setImageResource(2131166490);
                    scanButtonAlt.setImageResource(2131166490);
                }
                idleIconLeft.setVisibility(View.VISIBLE);
                busyIconLeft.setVisibility(View.GONE);
                idleIconRight.setVisibility(View.VISIBLE);
                busyIconRight.setVisibility(View.GONE);
                scanStatusText.setText(getResources().getString(2131558738));
                scanStatusTextAlt.setText(getResources().getString(2131558738));
                rowTwo.setEnabled(true);
                rowOne.setEnabled(true);
                rowThree.setEnabled(true);
                rowFive.setEnabled(true);
                rowSix.setEnabled(true);
                rowEight.setEnabled(true);
                rowFour.setEnabled(true);
                rowSeven.setEnabled(true);
                rowTwoAlt.setEnabled(true);
                rowOneAlt.setEnabled(true);
                rowThreeAlt.setEnabled(true);
                rowFiveAlt.setEnabled(true);
                rowSixAlt.setEnabled(true);
                rowEightAlt.setEnabled(true);
                rowFourAlt.setEnabled(true);
                rowSevenAlt.setEnabled(true);
                vehicleSession.sendCommand(Telmeno.GLOBAL_CANCEL_SENDING);
            }

            return null;
        }
    };

    /**
     * Hide unsupported diagnostic items based on vehicle info
     */
    private void hideUnsupportedRows() {
        // Nothing is hidden when there is no current vehicle or when no entry matches the
        // connected device.
        VehicleL vehicle = sdkHelper.getCurrentVehicle();
        if (vehicle != null) {
            List<String> vehicleInfoList = vehicle.getCarEcuIdAndSupSysAppUsed();
            String targetInfo = "";

            // An entry matches when its first three characters equal "#" plus the connected device
            // name, so only a two-character name can match. The first matching entry is used.
            for (int i = 0; i < vehicleInfoList.size(); i++) {
                if (vehicleInfoList.get(i).length() > 3) {
                    String infoMarker = vehicleInfoList.get(i).substring(0, 3);
                    if (infoMarker.equals("#" + sdkHelper.getConnectedDeviceName())) {
                        targetInfo = vehicleInfoList.get(i);
                        break;
                    }
                }
            }

            // A matched entry needs at least 11 characters. The characters at indexes 4, 6, 8 and
            // 10 act as flags, and "0" hides rowFive, rowSix, rowEight and rowSeven in that order.
            // Flags 1, 0, 1, 0 hide rowSix and rowSeven.
            if (!targetInfo.equals("")) {
                String mon04 = targetInfo.substring(4, 5);
                String mon05 = targetInfo.substring(6, 7);
                String mon06 = targetInfo.substring(8, 9);
                String mon08 = targetInfo.substring(10, 11);

                if (mon04.equals("0")) {
                    rowFive.setVisibility(View.GONE);
                }

                if (mon05.equals("0")) {
                    rowSix.setVisibility(View.GONE);
                }
                if (mon06.equals("0")) {
                    rowEight.setVisibility(View.GONE);
                }
                if (mon08.equals("0")) {
                    rowSeven.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Reached from the code-306 branch when no PIDs are listed and from the code-307 branch once
     * "okok" arrives. Does nothing unless the scan is active. Otherwise it takes the data-stream
     * items, moves the spinner from storedDtcIcon to pendingDtcIcon, grades storedDtcIcon, and
     * starts the monitor step with stepIndex, which is 0 after a reset.
     */
    private void loadFreezeFrame() {
        if (!scanIdle && sdkHelper.getBtConnectState() == 2) {
            freezeFrameList = vehicleSession.getDataStreamItems();
            pendingDtcIcon.setImageResource(2131166498);
            storedDtcIcon.clearAnimation();
            pendingDtcIcon.startAnimation(rotateAnimation);
            pendingDtcIconAlt.setImageResource(2131166498);
            storedDtcIconAlt.clearAnimation();
            pendingDtcIconAlt.startAnimation(rotateAnimation);
            // A non-empty list shows its size and the theme pair. An empty one gives the reset
            // image with its own colour, which the later freezeFrameList check in onClickFour
            // matches.
            if (freezeFrameList.size() != 0) {
                pendingCount.setText(getResources().getString(2131558741) + " " + freezeFrameList.size() + " " + getResources().getString(2131558742));
                threeCount.setText(getResources().getString(2131558741) + " " + freezeFrameList.size() + " " + getResources().getString(2131558742));
                if (darkTheme) {
                    storedDtcIcon.setImageResource(2131166497);
                    storedDtcIconAlt.setImageResource(2131166497);
                } else {
                    storedDtcIcon.setImageResource(2131166496);
                    storedDtcIconAlt.setImageResource(2131166496);
                }

                pendingStatus.setTextColor(getResources().getColor(2131034177));
                threeStatus.setTextColor(getResources().getColor(2131034177));
            } else {
                storedDtcIcon.setImageResource(2131166903);
                pendingStatus.setTextColor(getResources().getColor(2131034176));
                storedDtcIconAlt.setImageResource(2131166903);
                threeStatus.setTextColor(getResources().getColor(2131034176));
            }
            vehicleSession.sendTypeCommand(Telmeno.OBD_READ_MID_AND_TID, stepIndex);
        }
    }

    /**
     * Copies the resource IDs of a typed-array resource into an int array for FrameAnimator; any
     * entry without a resource ID becomes -1. The TypedArray is recycled before returning, so it
     * must not be used after that. It is called once per spinner, so each spinner gets its own
     * array.
     */
    private int[] loadSpinnerFrames() {
        TypedArray spinnerFrames = getResources().obtainTypedArray(2130837525);
        int count = spinnerFrames.length();
        int[] frameIds = new int[count];

        for (int i = 0; i < count; i++) {
            frameIds[i] = spinnerFrames.getResourceId(i, -1);
        }
        spinnerFrames.recycle();
        return frameIds;
    }

    /**
     * Must run after setContentView, because every view is looked up in the content view, and
     * before resetViews, which clears the lists created here. It builds the receiver and the
     * rotation animation but registers neither.
     */
    private void initViews() {
        vehicleSession = DiagnosisDataManager.getInstance();
        sdkHelper = VehicleConnectionManager.getInstance();
        closeButton = (RelativeLayout) findViewById(2131232213);
        closeButton.setOnClickListener(this);

        exitButton = (ImageView) findViewById(2131232214);
        exitButton.setOnClickListener(this);

        continueButton = (ImageView) findViewById(2131231239);
        continueButton.setOnClickListener(this);

        idleIconLeft = (ImageView) findViewById(2131231815);

        busyIconLeft = (ImageView) findViewById(2131231813);
        // Busy icons start hidden; resetViews and the scan button later decide which icon of each
        // pair is visible.
        leftSpinner = new FrameAnimator(busyIconLeft, loadSpinnerFrames(), 50, true);
        busyIconLeft.setVisibility(View.GONE);
        idleIconRight = (ImageView) findViewById(2131231816);

        busyIconRight = (ImageView) findViewById(2131231814);
        busyIconRight.setVisibility(View.GONE);

        rightSpinner = new FrameAnimator(busyIconRight, loadSpinnerFrames(), 50, true);

        // The code and readiness lists start empty so that onClickTwo and onClickThree work before
        // any scan; the code-302 and 310 branches later replace them with the session's lists.
        pendingDtcs = new ArrayList<SelectItem>();
        storedDtcs = new ArrayList<SelectItem>();
        permanentDtcs = new ArrayList<SelectItem>();
        readinessList = new ArrayList<SelectItem>();
        codeMaker = "";
        scanStatusText = (TextView) findViewById(2131233693);

        scanButton = (ImageView) findViewById(2131231680);
        scanButton.setOnClickListener(this);

        scanStatusTextAlt = (TextView) findViewById(2131233694);

        scanButtonAlt = (ImageView) findViewById(2131231681);
        scanButtonAlt.setOnClickListener(this);

        rowTwo = (RelativeLayout) findViewById(2131232705);
        rowOne = (RelativeLayout) findViewById(2131232703);
        rowThree = (RelativeLayout) findViewById(2131232693);
        rowSix = (RelativeLayout) findViewById(2131232697);
        rowEight = (RelativeLayout) findViewById(2131232695);
        rowFour = (RelativeLayout) findViewById(2131232701);
        rowFive = (RelativeLayout) findViewById(2131232699);
        rowSeven = (RelativeLayout) findViewById(2131232691);

        rowTwoAlt = (RelativeLayout) findViewById(2131232706);
        rowOneAlt = (RelativeLayout) findViewById(2131232704);
        rowThreeAlt = (RelativeLayout) findViewById(2131232694);
        rowSixAlt = (RelativeLayout) findViewById(2131232698);
        rowEightAlt = (RelativeLayout) findViewById(2131232696);
        rowFourAlt = (RelativeLayout) findViewById(2131232702);
        rowFiveAlt = (RelativeLayout) findViewById(2131232700);
        rowSevenAlt = (RelativeLayout) findViewById(2131232692);

        dtcClearedIcon = (ImageView) findViewById(2131231769);
        clearDtcIcon = (ImageView) findViewById(2131231777);
        pidIcon = (ImageView) findViewById(2131231775);
        monitorIcon = (ImageView) findViewById(2131231767);
        ecuIcon = (ImageView) findViewById(2131231765);
        storedDtcIcon = (ImageView) findViewById(2131231773);
        pendingDtcIcon = (ImageView) findViewById(2131231771);
        freezeFrameIcon = (ImageView) findViewById(2131231763);
        layoutIcon = (ImageView) findViewById(2131232905);

        dtcClearedIconAlt = (ImageView) findViewById(2131231770);
        clearDtcIconAlt = (ImageView) findViewById(2131231778);
        pidIconAlt = (ImageView) findViewById(2131231776);
        monitorIconAlt = (ImageView) findViewById(2131231768);
        ecuIconAlt = (ImageView) findViewById(2131231766);
        storedDtcIconAlt = (ImageView) findViewById(2131231774);
        pendingDtcIconAlt = (ImageView) findViewById(2131231772);
        freezeFrameIconAlt = (ImageView) findViewById(2131231764);

        clearedStatus = (TextView) findViewById(2131233859);
        clearedSummary = (TextView) findViewById(2131233857);
        pidStatus = (TextView) findViewById(2131233831);
        pidSummary = (TextView) findViewById(2131233829);
        readinessStatus = (TextView) findViewById(2131233839);
        readinessCount = (TextView) findViewById(2131233837);
        ecuStatus = (TextView) findViewById(2131233847);
        ecuCount = (TextView) findViewById(2131233845);
        ecuTitleStatus = (TextView) findViewById(2131233843);
        ecuTitleCount = (TextView) findViewById(2131233841);
        pendingStatus = (TextView) findViewById(2131233855);
        pendingCount = (TextView) findViewById(2131233853);
        freezeStatus = (TextView) findViewById(2131233851);
        freezeCount = (TextView) findViewById(2131233849);
        fourStatus = (TextView) findViewById(2131233835);
        fiveStatus = (TextView) findViewById(2131233833);
        fourStatus = (TextView) findViewById(2131233835);
        fiveStatus = (TextView) findViewById(2131233833);
        clearedStatusAlt = (TextView) findViewById(2131233860);
        clearedSummaryAlt = (TextView) findViewById(2131233858);

        pidStatusAlt = (TextView) findViewById(2131233832);
        pidSummaryAlt = (TextView) findViewById(2131233830);
        readinessStatusAlt = (TextView) findViewById(2131233840);
        eightCount = (TextView) findViewById(2131233838);
        fourCount = (TextView) findViewById(2131233848);
        fiveCount = (TextView) findViewById(2131233846);
        sevenCount = (TextView) findViewById(2131233844);
        sevenAltCount = (TextView) findViewById(2131233842);
        threeStatus = (TextView) findViewById(2131233856);
        threeCount = (TextView) findViewById(2131233854);
        clearedTitle = (TextView) findViewById(2131233852);
        monitorCount = (TextView) findViewById(2131233850);
        oneStatus = (TextView) findViewById(2131233836);
        oneCount = (TextView) findViewById(2131233834);

        landscapeLayout = (LinearLayout) findViewById(2131231247);
        portraitLayout = (LinearLayout) findViewById(2131231248);

        // Layout choice: a result of 1 shows landscapeLayout and hides layoutIcon; any other value
        // shows portraitLayout and layoutIcon. onConfigurationChanged repeats this.
        screenLayoutType = VehicleConnectionManager.getInstance().computeOrientation(this);
        if (screenLayoutType == 1) {
            landscapeLayout.setVisibility(View.VISIBLE);
            portraitLayout.setVisibility(View.GONE);
            layoutIcon.setVisibility(View.GONE);
        } else {
            landscapeLayout.setVisibility(View.GONE);
            portraitLayout.setVisibility(View.VISIBLE);
            layoutIcon.setVisibility(View.VISIBLE);
        }
        // These starting values match what resetViews sets right after in onCreate. The lists are
        // created here because resetViews only clears them and would fail on null.
        dtcCount = 0;
        dtcName = "";
        milStatusCode = "";
        milName = "";
        hasDtcs = false;
        dtcListSinceClear = new ArrayList<CommonBean.SinceDTCsData>();
        dtcListThisCycle = new ArrayList<CommonBean.SinceDTCsData>();
        monitorListA = new ArrayList<BeanMonitorsOTwo>();
        monitorListB = new ArrayList<BeanMonitorsOTwo>();
        ecuTitles = new ArrayList<String>();
        ecuSubTitles = new ArrayList<String>();
        hasFreezeFrame = false;
        sensorOneState = 0;
        sensorTwoState = 0;
        milStatusOk = true;
        livePidOk = true;
        monitorStatusOk = true;
        pendingStatusOk = true;
        freezeFrameList = new ArrayList<SelectItem>();
        dtcClearedInfo = new CommonBean.SinceDTCsClearedBean();
        rowTwo.setOnClickListener(this);
        rowOne.setOnClickListener(this);
        rowThree.setOnClickListener(this);
        rowSix.setOnClickListener(this);
        rowEight.setOnClickListener(this);
        rowFour.setOnClickListener(this);
        rowFive.setOnClickListener(this);
        rowSeven.setOnClickListener(this);

        rowTwoAlt.setOnClickListener(this);
        rowOneAlt.setOnClickListener(this);
        rowThreeAlt.setOnClickListener(this);
        rowSixAlt.setOnClickListener(this);
        rowEightAlt.setOnClickListener(this);
        rowFourAlt.setOnClickListener(this);
        rowFiveAlt.setOnClickListener(this);
        rowSevenAlt.setOnClickListener(this);

        // Type 21 comes from the broadcast sent one second after a cancel; broadcasts of any other
        // type are ignored.
        bluetoothReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                int state = intent.getIntExtra("type", -1);
                if (state == 21) {
                    scanButton.setClickable(true);
                    scanButtonAlt.setClickable(true);
                }
            }
        };
        rotateAnimation = AnimationUtils.loadAnimation(VehicleSelfCheckAty.this, 2130771987);
    }

    /**
     * Clears every result field and returns both view sets to their look before a scan. It runs in
     * onCreate and at the start of each scan. It sets scanIdle true, so the scan button sets it
     * false only after this call.
     */
    private void resetViews() {
        // Reset view states
        stepIndex = 0;
        dtcCount = 0;
        dtcName = "";
        milStatusCode = "";
        milName = "";
        hasDtcs = false;
        dtcClearedInfo = new CommonBean.SinceDTCsClearedBean();
        dtcListSinceClear.clear();
        dtcListThisCycle.clear();
        monitorListA.clear();
        monitorListB.clear();
        ecuTitles.clear();
        ecuSubTitles.clear();
        ecuTitle = "";
        freezeFrameList.clear();
        hasFreezeFrame = false;
        sensorOneState = 0;
        sensorTwoState = 0;
        readinessList.clear();
        scanIdle = true;
        firstPass = true;
        // Reset text colors
        clearedStatus.setTextColor(getResources().getColor(2131034182));
        pidStatus.setTextColor(getResources().getColor(2131034182));
        readinessStatus.setTextColor(getResources().getColor(2131034182));
        ecuStatus.setTextColor(getResources().getColor(2131034182));
        ecuTitleStatus.setTextColor(getResources().getColor(2131034182));
        pendingStatus.setTextColor(getResources().getColor(2131034182));
        freezeStatus.setTextColor(getResources().getColor(2131034182));
        fourStatus.setTextColor(getResources().getColor(2131034182));

        clearedStatusAlt.setTextColor(getResources().getColor(2131034182));
        pidStatusAlt.setTextColor(getResources().getColor(2131034182));
        readinessStatusAlt.setTextColor(getResources().getColor(2131034182));
        fourCount.setTextColor(getResources().getColor(2131034182));
        sevenCount.setTextColor(getResources().getColor(2131034182));
        threeStatus.setTextColor(getResources().getColor(2131034182));
        clearedTitle.setTextColor(getResources().getColor(2131034182));
        oneStatus.setTextColor(getResources().getColor(2131034182));
        // Reset count displays
        clearedSummary.setText(getResources().getString(2131558743));
        pidSummary.setText(getResources().getString(2131558744));
        readinessCount.setText(getResources().getString(2131558831));
        ecuCount.setText(getResources().getString(2131558831));
        ecuTitleCount.setText(getResources().getString(2131558831));
        pendingCount.setText(getResources().getString(2131558831));
        freezeCount.setText(getResources().getString(2131558831));
        fiveStatus.setText(getResources().getString(2131558831));

        clearedSummaryAlt.setText(getResources().getString(2131558743));
        pidSummaryAlt.setText(getResources().getString(2131558744));
        eightCount.setText(getResources().getString(2131558831));
        fiveCount.setText(getResources().getString(2131558831));
        sevenAltCount.setText(getResources().getString(2131558831));
        threeCount.setText(getResources().getString(2131558831));
        monitorCount.setText(getResources().getString(2131558831));
        oneCount.setText(getResources().getString(2131558831));

        milStatusOk = true;
        livePidOk = true;
        monitorStatusOk = true;
        pendingStatusOk = true;
        // Reset icon displays
        dtcClearedIcon.setImageResource(2131166903);
        clearDtcIcon.setImageResource(2131166903);
        pidIcon.setImageResource(2131166903);
        monitorIcon.setImageResource(2131166903);
        ecuIcon.setImageResource(2131166903);
        storedDtcIcon.setImageResource(2131166903);
        pendingDtcIcon.setImageResource(2131166903);

        dtcClearedIconAlt.setImageResource(2131166903);
        clearDtcIconAlt.setImageResource(2131166903);
        pidIconAlt.setImageResource(2131166903);
        monitorIconAlt.setImageResource(2131166903);
        ecuIconAlt.setImageResource(2131166903);
        storedDtcIconAlt.setImageResource(2131166903);
        pendingDtcIconAlt.setImageResource(2131166903);
        // Disable interaction
        rowOne.setEnabled(false);
        rowTwo.setEnabled(false);
        rowThree.setEnabled(false);
        rowSix.setEnabled(false);
        rowEight.setEnabled(false);
        rowFour.setEnabled(false);
        rowFive.setEnabled(false);
        rowSeven.setEnabled(false);

        rowOneAlt.setEnabled(false);
        rowTwoAlt.setEnabled(false);
        rowThreeAlt.setEnabled(false);
        rowSixAlt.setEnabled(false);
        rowEightAlt.setEnabled(false);
        rowFourAlt.setEnabled(false);
        rowFiveAlt.setEnabled(false);
        rowSevenAlt.setEnabled(false);

        if (darkTheme) {
            scanButton.setImageResource(2131166492);
            scanButtonAlt.setImageResource(2131166492);
        } else {
            scanButton.setImageResource(2131166490);
            scanButtonAlt.setImageResource(2131166490);
        }
        scanStatusText.setText("");
        scanStatusTextAlt.setText("");

        // scanIdle was set true above, so this always shows the idle icons and starts both
        // spinners; the scan button then switches to the busy icons.
        if (scanIdle) {
            idleIconLeft.setVisibility(View.VISIBLE);
            busyIconLeft.setVisibility(View.GONE);
            leftSpinner.start();
            idleIconRight.setVisibility(View.VISIBLE);
            busyIconRight.setVisibility(View.GONE);
            rightSpinner.start();
        } else {
            idleIconLeft.setVisibility(View.GONE);
            busyIconLeft.setVisibility(View.VISIBLE);
            leftSpinner.stop();
            idleIconRight.setVisibility(View.GONE);
            busyIconRight.setVisibility(View.VISIBLE);
            rightSpinner.stop();
        }
    }

    /**
     * Display info dialog with status
     */
    private void showInfoDialog(String message, String status) {
        // When getStatebarShow is true, the one-argument constructor replaces the first dialog.
        // The field keeps the dialog that is shown so the close button can dismiss it.
        infoDialog = new HelpChartDialog(VehicleSelfCheckAty.this, true);
        if (AppSettings.getStatebarShow(VehicleSelfCheckAty.this)) {
            infoDialog = new HelpChartDialog(VehicleSelfCheckAty.this);
        }
        View layout = LayoutInflater.from(VehicleSelfCheckAty.this).inflate(2131361967, null);
        TextView infoMessage = (TextView) layout.findViewById(2131233678);
        infoMessage.setText(message);
        RelativeLayout closeBtn = (RelativeLayout) layout.findViewById(2131232213);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                infoDialog.dismiss();
            }
        });
        ImageView statusIcon = (ImageView) layout.findViewById(2131231888);
        TextView statusText = (TextView) layout.findViewById(2131234068);
        // Status "0" and "1" use the same theme-dependent icon with different texts. Any other
        // value, such as the "2" most row handlers pass, gets a fixed icon and a third text.
        switch (status) {
            case "0":
                if (darkTheme) {
                    statusIcon.setImageResource(2131167096);
                } else {
                    statusIcon.setImageResource(2131167095);
                }
                statusText.setText(getResources().getString(2131558640));
                break;
            case "1":
                if (darkTheme) {
                    statusIcon.setImageResource(2131167096);
                } else {
                    statusIcon.setImageResource(2131167095);
                }
                statusText.setText(getResources().getString(2131558639));
                break;
            default:
                statusIcon.setImageResource(2131165512);
                statusText.setText(getResources().getString(2131558638));
                break;
        }
        sdkHelper.showDialog(infoDialog, true, layout, false);
    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation instead of leaving at once. Only the confirm button finishes
        // the activity; cancelling keeps the scan and the screen as they were.
        final PopupDialog cancelDialog = new PopupDialog(VehicleSelfCheckAty.this);
        View layout = LayoutInflater.from(VehicleSelfCheckAty.this).inflate(2131361973, null);
        TextView messageText = (TextView) layout.findViewById(2131233553);
        messageText.setText(getResources().getString(2131559383));
        Button confirmButton = (Button) layout.findViewById(2131233546);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                cancelDialog.dismiss();
                finish();
            }
        });
        Button cancelButton = (Button) layout.findViewById(2131233545);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                cancelDialog.dismiss();
            }
        });
        sdkHelper.showCenterDialog(cancelDialog, true, layout, true);
    }

    @Override
    public void onClick(View v) {
        // Each row shares a handler with its twin, so both layouts open the same dialog. The
        // remaining cases are the exit, continue and scan buttons.
        switch (v.getId()) {
            case 2131232703:
            case 2131232704:
                onClickOne(v);
                break;
            case 2131232705:
            case 2131232706:
                onClickTwo(v);
                break;
            case 2131232693:
            case 2131232694:
                onClickThree(v);
                break;
            case 2131232701:
            case 2131232702:
                onClickFour(v);
                break;
            case 2131232699:
            case 2131232700:
                onClickFive(v);
                break;
            case 2131232697:
            case 2131232698:
                onClickSix(v);
                break;
            case 2131232691:
            case 2131232692:
                onClickServen(v);
                break;
            case 2131232695:
            case 2131232696:
                onClickEigth(v);
                break;
            // The same confirmation as onBackPressed, built inline for the exit image.
            case 2131232214: {
                final PopupDialog cancelDialog = new PopupDialog(VehicleSelfCheckAty.this);
                View layoutAlt = LayoutInflater.from(VehicleSelfCheckAty.this).inflate(2131361973, null);
                TextView messageTextAlt = (TextView) layoutAlt.findViewById(2131233553);
                messageTextAlt.setText(getResources().getString(2131559383));
                Button confirmButtonAlt = (Button) layoutAlt.findViewById(2131233546);
                confirmButtonAlt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelDialog.dismiss();
                        finish();
                    }
                });
                Button cancelButtonAlt = (Button) layoutAlt.findViewById(2131233545);
                cancelButtonAlt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelDialog.dismiss();
                    }
                });
                sdkHelper.showCenterDialog(cancelDialog, true, layoutAlt, true);
                break;
            }
            case 2131231239:
                // Ignored during a scan. Otherwise it either shows the toast or opens
                // MainFregmentReplaceActivity, depending on whether quellAll() is empty.
                if (scanIdle) {
                    if (VehicleTool.getOutInstance().quellAll().size() == 0) {
                        String checkMessage = getResources().getString(2131559122);
                        ToastUtil.showToastThrottled(this, checkMessage, Toast.LENGTH_SHORT);
                    } else {
                        Intent intentSoftware = new Intent(this, MainFregmentReplaceActivity.class);
                        intentSoftware.putExtra("intentKey", 4);
                        this.startActivity(intentSoftware);
                    }
                }
                break;
            case 2131231680:
            case 2131231681:
                // Without connection state 2 the scan button only shows the session's connection
                // dialog and changes no scan state.
                if (sdkHelper.getBtConnectState() != 2) {
                    vehicleSession.showDialogWithImage(this, sdkHelper);
                } else {
                    if (scanIdle) {// Start scan
                        // Starting a scan: resetViews runs first because it sets scanIdle true and
                        // blanks the status texts. The busy visuals, scanIdle false and
                        // scanFinished false are applied after it.
                        resetViews();
                        idleIconLeft.setVisibility(View.GONE);
                        busyIconLeft.setVisibility(View.VISIBLE);
                        leftSpinner.start();
                        idleIconRight.setVisibility(View.GONE);
                        busyIconRight.setVisibility(View.VISIBLE);
                        rightSpinner.start();
                        scanIdle = false;
                        scanFinished = false;
                        scanStatusText.setText(getResources().getString(2131558570));
                        scanStatusTextAlt.setText(getResources().getString(2131558570));
                        scanButton.setImageResource(2131166494);
                        scanButtonAlt.setImageResource(2131166494);

                        dtcClearedIcon.clearAnimation();
                        clearDtcIcon.clearAnimation();
                        pidIcon.clearAnimation();
                        monitorIcon.clearAnimation();
                        ecuIcon.clearAnimation();
                        storedDtcIcon.clearAnimation();
                        pendingDtcIcon.clearAnimation();
                        freezeFrameIcon.clearAnimation();

                        dtcClearedIconAlt.clearAnimation();
                        clearDtcIconAlt.clearAnimation();
                        pidIconAlt.clearAnimation();
                        monitorIconAlt.clearAnimation();
                        ecuIconAlt.clearAnimation();
                        storedDtcIconAlt.clearAnimation();
                        pendingDtcIconAlt.clearAnimation();
                        freezeFrameIconAlt.clearAnimation();

                        // Only the first step icon gets the active image and spins. Every other
                        // step icon gets a second theme-dependent image until its turn comes in
                        // the reply chain.
                        dtcClearedIcon.setImageResource(2131166498);
                        dtcClearedIconAlt.setImageResource(2131166498);

                        if (darkTheme) {
                            clearDtcIcon.setImageResource(2131167066);
                            pidIcon.setImageResource(2131167066);
                            monitorIcon.setImageResource(2131167066);
                            ecuIcon.setImageResource(2131167066);
                            storedDtcIcon.setImageResource(2131167066);
                            pendingDtcIcon.setImageResource(2131167066);
                            freezeFrameIcon.setImageResource(2131167066);

                            clearDtcIconAlt.setImageResource(2131167066);
                            pidIconAlt.setImageResource(2131167066);
                            monitorIconAlt.setImageResource(2131167066);
                            ecuIconAlt.setImageResource(2131167066);
                            storedDtcIconAlt.setImageResource(2131167066);
                            pendingDtcIconAlt.setImageResource(2131167066);
                            freezeFrameIconAlt.setImageResource(2131167066);
                        } else {
                            clearDtcIcon.setImageResource(2131167065);
                            pidIcon.setImageResource(2131167065);
                            monitorIcon.setImageResource(2131167065);
                            ecuIcon.setImageResource(2131167065);
                            storedDtcIcon.setImageResource(2131167065);
                            pendingDtcIcon.setImageResource(2131167065);
                            freezeFrameIcon.setImageResource(2131167065);

                            clearDtcIconAlt.setImageResource(2131167065);
                            pidIconAlt.setImageResource(2131167065);
                            monitorIconAlt.setImageResource(2131167065);
                            ecuIconAlt.setImageResource(2131167065);
                            storedDtcIconAlt.setImageResource(2131167065);
                            pendingDtcIconAlt.setImageResource(2131167065);
                            freezeFrameIconAlt.setImageResource(2131167065);
                        }

                        dtcClearedIcon.startAnimation(rotateAnimation);
                        dtcClearedIconAlt.startAnimation(rotateAnimation);
                        // The connection state is checked again before the first request, which
                        // starts the reply chain in telmenoListener.
                        if (sdkHelper.getBtConnectState() == 2) {
                            vehicleSession.sendCommand(Telmeno.OBD_READ_IM_READINESS_ALL);
                        }
                    } else {
                        // Stopping a scan: both buttons become unclickable before the cancel is
                        // sent, so a reply still in flight cannot meet a new scan started by a
                        // quick second tap; the receiver makes them clickable again.
                        dtcClearedIcon.clearAnimation();
                        clearDtcIcon.clearAnimation();
                        pidIcon.clearAnimation();
                        monitorIcon.clearAnimation();
                        ecuIcon.clearAnimation();
                        storedDtcIcon.clearAnimation();
                        pendingDtcIcon.clearAnimation();
                        freezeFrameIcon.clearAnimation();

                        dtcClearedIconAlt.clearAnimation();
                        clearDtcIconAlt.clearAnimation();
                        pidIconAlt.clearAnimation();
                        monitorIconAlt.clearAnimation();
                        ecuIconAlt.clearAnimation();
                        storedDtcIconAlt.clearAnimation();
                        pendingDtcIconAlt.clearAnimation();
                        freezeFrameIconAlt.clearAnimation();
                        scanButton.setClickable(false);
                        scanButtonAlt.setClickable(false);
                        vehicleSession.sendCommand(Telmeno.GLOBAL_CANCEL_SENDING);
                        // With scanIdle true, the reply already in flight updates its row but
                        // sends no further request.
                        scanIdle = true;
                        scanStatusText.setText(getResources().getString(2131559492));
                        scanStatusTextAlt.setText(getResources().getString(2131559492));
                        if (darkTheme) {
                            scanButton.setImageResource(2131166492);
                            scanButtonAlt.setImageResource(2131166492);
                        } else {
                            scanButton.setImageResource(2131166490);
                            scanButtonAlt.setImageResource(2131166490);
                        }
                        // Re-enable the scan buttons a second later via the receiver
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
                        // After a cancel the busy icons stay visible with their spinners stopped,
                        // unlike the idle icons that the code-318 and 203 replies show.
                        idleIconLeft.setVisibility(View.GONE);
                        busyIconLeft.setVisibility(View.VISIBLE);
                        leftSpinner.stop();
                        idleIconRight.setVisibility(View.GONE);
                        busyIconRight.setVisibility(View.VISIBLE);
                        rightSpinner.stop();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows ecuTitle with the calibration-ID and CVN lists from the code-318 reply; an empty title
     * is replaced by the placeholder string in its own colour. With "NoSupport" the title shows
     * the placeholder, and both lists, already given to the adapters, are cleared and left with
     * one placeholder each.
     */
    public void onClickEigth(View v) {
        eightDialog = new HelpChartDialog(VehicleSelfCheckAty.this, true);
        if (AppSettings.getStatebarShow(VehicleSelfCheckAty.this)) {
            eightDialog = new HelpChartDialog(VehicleSelfCheckAty.this);
        }
        View layout2 = LayoutInflater.from(VehicleSelfCheckAty.this).inflate(2131361947, null);
        RelativeLayout CUDialogClose = (RelativeLayout) layout2.findViewById(2131232213);
        CUDialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eightDialog.dismiss();
            }
        });
        TextView ecuName = (TextView) layout2.findViewById(2131233773);
        ListViewNoDividingline layout2calib_number = (ListViewNoDividingline) layout2.findViewById(2131232025);
        ListViewNoDividingline layout2cvn_number = (ListViewNoDividingline) layout2.findViewById(2131232026);
        StringListAdapter ecuAdapter = new StringListAdapter(VehicleSelfCheckAty.this, 0);
        StringListAdapter cvnAdapter = new StringListAdapter(VehicleSelfCheckAty.this, 1);
        ecuName.setText(ecuTitle);

        if (ecuTitle.equals("")) {
            ecuName.setText(getResources().getString(2131559126));
            ecuName.setTextColor(getResources().getColor(2131034178));
        }
        ecuAdapter.setItems(ecuTitles);
        layout2calib_number.setAdapter(ecuAdapter);

        cvnAdapter.setItems(ecuSubTitles);
        layout2cvn_number.setAdapter(cvnAdapter);

        if (supportStatus.equals("NoSupport")) {
            ecuTitles.clear();
            ecuSubTitles.clear();
            ecuName.setText(getResources().getString(2131559126));
            ecuName.setTextColor(getResources().getColor(2131034178));
            ecuTitles.add(getResources().getString(2131559126));
            ecuSubTitles.add(getResources().getString(2131559126));
        }
        sdkHelper.showDialog(eightDialog, true, layout2, false);
    }

    /**
     * Shows monitorListA in a MonitorTestAdapter. When the first monitor reply gave nothing, it
     * shows an info dialog with status "2" instead.
     */
    public void onClickFive(View v) {
        if (monitorListA.size() == 0) {
            String messageInfo = getResources().getString(2131559169);
            showInfoDialog(messageInfo, "2");
        } else {
            fiveDialog = new HelpChartDialog(VehicleSelfCheckAty.this, true);
            if (AppSettings.getStatebarShow(VehicleSelfCheckAty.this)) {
                fiveDialog = new HelpChartDialog(VehicleSelfCheckAty.this);
            }
            View layout2 = LayoutInflater.from(VehicleSelfCheckAty.this).inflate(2131361867, null);
            ImageView title = (ImageView) layout2.findViewById(2131232308);
            title.setVisibility(View.GONE);
            TextView titleTwo = (TextView) layout2.findViewById(2131231042);
            titleTwo.setText(getResources().getString(2131559169));
            RelativeLayout monitorDialogClose = (RelativeLayout) layout2.findViewById(2131232213);
            monitorDialogClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fiveDialog.dismiss();
                }
            });
            ListView layout2ListView = (ListView) layout2.findViewById(2131231039);
            MonitorTestAdapter adapter = new MonitorTestAdapter(VehicleSelfCheckAty.this);
            adapter.setMonitors(monitorListA);
            layout2ListView.setAdapter(adapter);
            sdkHelper.showDialog(fiveDialog, true, layout2, false);
        }
    }

    /**
     * Shows freezeFrameList, the data-stream items taken in loadFreezeFrame, in a PidValueAdapter
     * with the layout's two image views hidden. An empty list gives the status-"2" info dialog.
     */
    public void onClickFour(View v) {
        if (freezeFrameList.size() == 0) {
            String messageInfo = getResources().getString(2131558747);
            showInfoDialog(messageInfo, "2");
        } else {
            fourDialog = new HelpChartDialog(VehicleSelfCheckAty.this, true);
            if (AppSettings.getStatebarShow(VehicleSelfCheckAty.this)) {
                fourDialog = new HelpChartDialog(VehicleSelfCheckAty.this);
            }
            View layout2 = LayoutInflater.from(VehicleSelfCheckAty.this).inflate(2131361851, null);
            TextView monitorDialogTitle = (TextView) layout2.findViewById(2131234144);
            monitorDialogTitle.setText(getResources().getString(2131559263));
            RelativeLayout monitorDialogClose = (RelativeLayout) layout2.findViewById(2131232213);
            monitorDialogClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fourDialog.dismiss();
                }
            });
            ImageView preImage = (ImageView) layout2.findViewById(2131231239);
            preImage.setVisibility(View.GONE);
            ImageView afterImage = (ImageView) layout2.findViewById(2131231238);
            afterImage.setVisibility(View.GONE);
            ListView layout2ListView = (ListView) layout2.findViewById(2131232016);
            PidValueAdapter adapter = new PidValueAdapter(VehicleSelfCheckAty.this);
            adapter.setItems(freezeFrameList);
            layout2ListView.setAdapter(adapter);
            sdkHelper.showDialog(fourDialog, true, layout2, false);
        }
    }

    /**
     * Reads both lists from dtcClearedInfo and the session's latest common result, not from the
     * fields. When both are empty it shows an info dialog instead.
     */
    public void onClickOne(View v) {

        ArrayList<CommonBean.SinceDTCsData> dtcListSinceClear = (ArrayList<CommonBean.SinceDTCsData>) dtcClearedInfo.getData();
        ArrayList<CommonBean.SinceDTCsData> dtcListThisCycle = (ArrayList<CommonBean.SinceDTCsData>) vehicleSession.getCommonResult().getThisDrivingCycle().getData();
        if (dtcListSinceClear.size() == 0 && dtcListThisCycle.size() == 0) {
            String messageInfo = getResources().getString(2131559084);
            showInfoDialog(messageInfo, "2");
        } else {
            oneDialog = new HelpChartDialog(VehicleSelfCheckAty.this, true);
            if (AppSettings.getStatebarShow(VehicleSelfCheckAty.this)) {
                oneDialog = new HelpChartDialog(VehicleSelfCheckAty.this);
            }
            View layout2 = LayoutInflater.from(VehicleSelfCheckAty.this).inflate(2131361943, null);
            RelativeLayout dtcListDialogClose = (RelativeLayout) layout2.findViewById(2131232213);
            dtcListDialogClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    oneDialog.dismiss();
                }
            });
            TextView dtcTime = (TextView) layout2.findViewById(2131231061);
            TextView milStatus = (TextView) layout2.findViewById(2131231057);
            TextView cycleTime = (TextView) layout2.findViewById(2131231059);
            RelativeLayout cycleTimeContainer = (RelativeLayout) layout2.findViewById(2131232876);
            ListViewNoDividingline dtcListView = (ListViewNoDividingline) layout2.findViewById(2131231052);
            DtcStatusAdapter dtcStatusAdapter = new DtcStatusAdapter(VehicleSelfCheckAty.this);
            // The header lines are filled only when the since-cleared list has entries. When the
            // DTC count is 0 or less and no entry has status 3, they keep their colour, or get the
            // no-fault colour outside darkTheme; otherwise both get the alert colour. A count of 0
            // with one status-3 entry uses the alert colour.
            if (dtcListSinceClear.size() != 0) {
                boolean currentError = false;
                for (int i = 0; i < dtcListSinceClear.size(); i++) {
                    if (dtcListSinceClear.get(i).getStatus() == 3) {
                        currentError = true;
                    }
                }
                for (int i = 0; i < dtcListThisCycle.size(); i++) {
                    if (dtcListThisCycle.get(i).getStatus() == 3) {
                        currentError = true;
                    }
                }
                if (dtcClearedInfo.getMilStatus() == 1) {
                    milStatus.setText(dtcClearedInfo.getMilName() + ":" + getResources().getString(2131559149));
                } else {
                    milStatus.setText(dtcClearedInfo.getMilName() + ":" + getResources().getString(2131559147));
                }
                if (dtcClearedInfo.getDtcCount() <= 0 && !currentError) {
                    if (!darkTheme) {
                        dtcTime.setTextColor(getResources().getColor(2131034177));
                        milStatus.setTextColor(getResources().getColor(2131034177));
                    }
                    dtcTime.setText(dtcClearedInfo.getDtcName() + ":" + dtcClearedInfo.getDtcCount());
                } else {
                    dtcTime.setTextColor(getResources().getColor(2131034180));
                    milStatus.setTextColor(getResources().getColor(2131034180));
                    dtcTime.setText(dtcClearedInfo.getDtcName() + ":" + dtcClearedInfo.getDtcCount());
                }
            }
            // The this-cycle header and its container are hidden when that list is empty; the
            // adapter still gets both lists.
            if (dtcListThisCycle.size() == 0) {
                cycleTime.setVisibility(View.GONE);
                cycleTimeContainer.setVisibility(View.GONE);
            }
            dtcStatusAdapter.setDtcs(dtcListSinceClear, dtcListThisCycle);
            dtcListView.setAdapter(dtcStatusAdapter);
            sdkHelper.showDialog(oneDialog, true, layout2, false);
        }
    }

    /**
     * Shows one line for each of the two values: 1 and 0 get different texts and colours, -1 hides
     * the line, and any other value leaves the line as inflated. With hasFreezeFrame false, the
     * status-"2" info dialog is shown instead.
     */
    public void onClickServen(View v) {

        if (!hasFreezeFrame) {
            String messageInfo = getResources().getString(2131558805);
            showInfoDialog(messageInfo, "2");
        } else {
            servenDialog = new HelpChartDialog(VehicleSelfCheckAty.this, true);
            if (AppSettings.getStatebarShow(VehicleSelfCheckAty.this)) {
                servenDialog = new HelpChartDialog(VehicleSelfCheckAty.this);
            }
            View layout2 = LayoutInflater.from(VehicleSelfCheckAty.this).inflate(2131361845, null);
            RelativeLayout servenDialogClose = (RelativeLayout) layout2.findViewById(2131232213);
            servenDialogClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    servenDialog.dismiss();
                }
            });
            TextView sensor1State = (TextView) layout2.findViewById(2131233716);
            TextView sensor2State = (TextView) layout2.findViewById(2131233719);
            LinearLayout sensor1Layout = (LinearLayout) layout2.findViewById(2131232005);
            LinearLayout sensor2Layout = (LinearLayout) layout2.findViewById(2131232007);
            switch (sensorOneState) {
                case 1:
                    sensor1Layout.setVisibility(View.VISIBLE);
                    sensor1State.setTextColor(getResources().getColor(2131034177));
                    sensor1State.setText(getResources().getString(2131558812));
                    break;
                case 0:
                    sensor1Layout.setVisibility(View.VISIBLE);
                    sensor1State.setTextColor(getResources().getColor(2131034180));
                    sensor1State.setText(getResources().getString(2131558813));
                    break;
                case -1:
                    sensor1Layout.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
            switch (sensorTwoState) {
                case 1:
                    sensor2Layout.setVisibility(View.VISIBLE);
                    sensor2State.setTextColor(getResources().getColor(2131034177));
                    sensor2State.setText(getResources().getString(2131558812));
                    break;
                case 0:
                    sensor2Layout.setVisibility(View.VISIBLE);
                    sensor2State.setTextColor(getResources().getColor(2131034180));
                    sensor2State.setText(getResources().getString(2131558813));
                    break;
                case -1:
                    sensor2Layout.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
            sdkHelper.showDialog(servenDialog, true, layout2, false);
        }
    }

    /**
     * Shows monitorListB, from the second code-314 reply, in the same dialog layout as onClickFive
     * but without changing the title text.
     */
    public void onClickSix(View v) {
        if (monitorListB.size() == 0) {
            String messageInfo = getResources().getString(2131559073);
            showInfoDialog(messageInfo, "2");
        } else {
            sixDialog = new HelpChartDialog(VehicleSelfCheckAty.this, true);
            if (AppSettings.getStatebarShow(VehicleSelfCheckAty.this)) {
                sixDialog = new HelpChartDialog(VehicleSelfCheckAty.this);
            }
            View layout2 = LayoutInflater.from(VehicleSelfCheckAty.this).inflate(2131361867, null);
            ImageView title = (ImageView) layout2.findViewById(2131232308);
            title.setVisibility(View.GONE);
            RelativeLayout monitorDialogClose = (RelativeLayout) layout2.findViewById(2131232213);
            monitorDialogClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sixDialog.dismiss();
                }
            });
            ListView layout2ListView = (ListView) layout2.findViewById(2131231039);
            MonitorTestAdapter adapter = new MonitorTestAdapter(VehicleSelfCheckAty.this);
            adapter.setMonitors(monitorListB);
            layout2ListView.setAdapter(adapter);
            sdkHelper.showDialog(sixDialog, true, layout2, false);
        }
    }

    /**
     * Shows readinessList in a PidValueAdapter. An empty list gives an info dialog with status
     * "1", unlike the other rows.
     */
    public void onClickThree(View v) {
        if (readinessList.size() == 0) {
            String messageInfo = getResources().getString(2131558748);
            showInfoDialog(messageInfo, "1");
        } else {
            threeDialog = new HelpChartDialog(VehicleSelfCheckAty.this, true);
            if (AppSettings.getStatebarShow(VehicleSelfCheckAty.this)) {
                threeDialog = new HelpChartDialog(VehicleSelfCheckAty.this);
            }
            View layout2 = LayoutInflater.from(VehicleSelfCheckAty.this).inflate(2131361851, null);
            RelativeLayout monitorDialogClose = (RelativeLayout) layout2.findViewById(2131232213);
            monitorDialogClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    threeDialog.dismiss();
                }
            });
            ImageView preImage = (ImageView) layout2.findViewById(2131231239);
            preImage.setVisibility(View.GONE);
            ImageView afterImage = (ImageView) layout2.findViewById(2131231238);
            afterImage.setVisibility(View.GONE);
            ListView layout2ListView = (ListView) layout2.findViewById(2131232016);
            PidValueAdapter adapter = new PidValueAdapter(VehicleSelfCheckAty.this);
            adapter.setItems(readinessList);
            layout2ListView.setAdapter(adapter);
            sdkHelper.showDialog(threeDialog, true, layout2, false);
        }
    }

    /**
     * With all three lists empty it shows an info dialog with status "0". Otherwise the first
     * count, section and list show pendingDtcs, the second storedDtcs and the third permanentDtcs,
     * and each section is hidden when its list is empty.
     */
    public void onClickTwo(View v) {
        if (pendingDtcs.size() == 0 && storedDtcs.size() == 0 && permanentDtcs.size() == 0) {
            String messageInfo = getResources().getString(2131558746);
            showInfoDialog(messageInfo, "0");
        } else {
            twoDialog = new HelpChartDialog(VehicleSelfCheckAty.this, true);
            if (AppSettings.getStatebarShow(VehicleSelfCheckAty.this)) {
                twoDialog = new HelpChartDialog(VehicleSelfCheckAty.this);
            }
            View layout2 = LayoutInflater.from(VehicleSelfCheckAty.this).inflate(2131361950, null);
            RelativeLayout dtcDialogClose = (RelativeLayout) layout2.findViewById(2131232213);
            dtcDialogClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    twoDialog.dismiss();
                }
            });
            TextView currentCodeCount = (TextView) layout2.findViewById(2131230853);
            TextView storedCodeCount = (TextView) layout2.findViewById(2131230857);
            TextView pendingCodeCount = (TextView) layout2.findViewById(2131230855);
            currentCodeCount.setText(pendingDtcs.size() + "");
            storedCodeCount.setText(storedDtcs.size() + "");
            pendingCodeCount.setText(permanentDtcs.size() + "");
            LinearLayout permanentFaultLayout = (LinearLayout) layout2.findViewById(2131230847);
            LinearLayout storedFaultLayout = (LinearLayout) layout2.findViewById(2131230851);
            LinearLayout pendingFaultLayout = (LinearLayout) layout2.findViewById(2131230849);
            if (pendingDtcs.size() == 0) {
                permanentFaultLayout.setVisibility(View.GONE);
            } else {
                permanentFaultLayout.setVisibility(View.VISIBLE);
            }
            if (storedDtcs.size() == 0) {
                storedFaultLayout.setVisibility(View.GONE);
            } else {
                storedFaultLayout.setVisibility(View.VISIBLE);
            }
            if (permanentDtcs.size() == 0) {
                pendingFaultLayout.setVisibility(View.GONE);
            } else {
                pendingFaultLayout.setVisibility(View.VISIBLE);
            }

            DiagnosticItemAdapter2 currentAdapter = new DiagnosticItemAdapter2(VehicleSelfCheckAty.this);
            DiagnosticItemAdapter2 storedAdapter = new DiagnosticItemAdapter2(VehicleSelfCheckAty.this);
            DiagnosticItemAdapter2 pendingAdapter = new DiagnosticItemAdapter2(VehicleSelfCheckAty.this);
            ListViewNoDividingline pendingListView1 = (ListViewNoDividingline) layout2.findViewById(2131230841);
            ListViewNoDividingline storedListView2 = (ListViewNoDividingline) layout2.findViewById(2131230845);
            ListViewNoDividingline pendingListView3 = (ListViewNoDividingline) layout2.findViewById(2131230843);
            currentAdapter.setItems(pendingDtcs);
            storedAdapter.setItems(storedDtcs);
            pendingAdapter.setItems(permanentDtcs);
            pendingListView1.setAdapter(currentAdapter);
            storedListView2.setAdapter(storedAdapter);
            pendingListView3.setAdapter(pendingAdapter);
            // Tapping a code opens DTCActivity with state 3, the code, codeMaker, and the show and
            // content texts that the code-315 branch copied into the item. If no detail matched
            // that item, the item's own values are sent.
            pendingListView1.setOnItemClickListener(new ListViewNoDividingline.NoDividingItemClickListener() {
                @Override
                public void onItemClick(ViewGroup l, View v, int position, Object id) {
                    Intent intent = new Intent(VehicleSelfCheckAty.this, DTCActivity.class);
                    intent.putExtra("state", 3);
                    intent.putExtra("codecode", pendingDtcs.get(position).getTitle());
                    intent.putExtra("dtcStateThreeMaker", codeMaker);
                    intent.putExtra("dtcStateThreeDefine", pendingDtcs.get(position).getShow());
                    intent.putExtra("dtcStateThreeBackGroune", pendingDtcs.get(position).getContent());
                    VehicleSelfCheckAty.this.startActivity(intent);
                }
            });
            storedListView2.setOnItemClickListener(new ListViewNoDividingline.NoDividingItemClickListener() {
                @Override
                public void onItemClick(ViewGroup l, View v, int position, Object id) {
                    Intent intent = new Intent(VehicleSelfCheckAty.this, DTCActivity.class);
                    intent.putExtra("state", 3);
                    intent.putExtra("codecode", storedDtcs.get(position).getTitle());
                    intent.putExtra("dtcStateThreeMaker", codeMaker);
                    intent.putExtra("dtcStateThreeDefine", storedDtcs.get(position).getShow());
                    intent.putExtra("dtcStateThreeBackGroune", storedDtcs.get(position).getContent());
                    VehicleSelfCheckAty.this.startActivity(intent);
                }
            });
            pendingListView3.setOnItemClickListener(new ListViewNoDividingline.NoDividingItemClickListener() {
                @Override
                public void onItemClick(ViewGroup l, View v, int position, Object id) {
                    Intent intent = new Intent(VehicleSelfCheckAty.this, DTCActivity.class);
                    intent.putExtra("state", 3);
                    intent.putExtra("codecode", permanentDtcs.get(position).getTitle());
                    intent.putExtra("dtcStateThreeMaker", codeMaker);
                    intent.putExtra("dtcStateThreeDefine", permanentDtcs.get(position).getShow());
                    intent.putExtra("dtcStateThreeBackGroune", permanentDtcs.get(position).getContent());
                    VehicleSelfCheckAty.this.startActivity(intent);
                }
            });
            sdkHelper.showDialog(twoDialog, true, layout2, false);
        }
    }

    /**
     * Reapplies the layout choice made in initViews. The visibility uses a new computeOrientation
     * call, not the value just stored.
     */
    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        screenLayoutType = VehicleConnectionManager.getInstance().computeOrientation(this);
        if (VehicleConnectionManager.getInstance().computeOrientation(this) == 1) {
            landscapeLayout.setVisibility(View.VISIBLE);
            portraitLayout.setVisibility(View.GONE);
            layoutIcon.setVisibility(View.GONE);
        } else {
            landscapeLayout.setVisibility(View.GONE);
            portraitLayout.setVisibility(View.VISIBLE);
            layoutIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must exist before initViews looks up its views.
        setContentView(2131361919);
        // darkTheme is read before initViews and resetViews because both choose images by theme.
        darkTheme = AppSettings.isOptionDisabled(VehicleSelfCheckAty.this);
        ThemeStyler.getInstance();
        // initViews must create the lists and managers before resetViews clears the lists and
        // hideUnsupportedRows asks sdkHelper for the vehicle.
        initViews();
        resetViews();
        hideUnsupportedRows();
        // A connection state below 2 opens the session's connection dialog as soon as the screen
        // is created.
        if (sdkHelper.getBtConnectState() < 2) {
            vehicleSession.showDialogWithImage(this, sdkHelper);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in onResume, cancels any outstanding send, and
        // detaches telmenoListener so later replies no longer reach this activity's views.
        unregisterReceiver(bluetoothReceiver);
        vehicleSession.sendCommand(Telmeno.GLOBAL_CANCEL_SENDING);
        vehicleSession.getTelmeno().removeOnTelmenoListener(telmenoListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels a running scan that has not reached the code-315 step by clicking the scan
        // button, which takes the stop path when the connection state is 2. If scanIdle is still
        // false after that, the state was not 2 and the connection dialog was shown, so the twin
        // button is clicked too.
        if (!scanIdle && !scanFinished) {
            scanButton.performClick();
            if (!scanIdle) {
                scanButtonAlt.performClick();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver and telmenoListener are attached on every resume; replies are handled only
        // after the listener has been set here.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("bluetooth---service---baseAllautophix");
        registerReceiver(bluetoothReceiver, intentFilter);
        vehicleSession.getTelmeno().setOnTelmenoListener(telmenoListener);
    }
}
