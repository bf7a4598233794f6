/*
 * Drives a two-page trip dashboard from live vehicle readings and keeps running statistics for the
 * trip in progress: distance, average and peak speed, over-speed and harsh-brake counts, time at
 * zero speed, peak RPM and the coolant range. A tap on any of the three status buttons starts a
 * trip only while getBtConnectState() is 2; the start asks obdService for PIDs 0x12, 0x11 and
 * 0x06. Each cmd 307 reply then reaches dataListener, which passes the parsed value to
 * updateSpeed, updateRpm or updateWaterTemperature. Stopping the trip, or losing the connection
 * (cmd 203) while recording, calls saveTripRecord, which stores the trip and rebuilds the history
 * list from the trip store. Alert dialogs for over-speed, overheating and tired driving share the
 * canRunTask flag, so only one runs at a time. dataListener is registered in onResume and removed
 * in onDestroy.
 */
package telmeno.ui.trip;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import telmeno.R;
import telmeno.logic.AppSettings;
import telmeno.logic.ConfirmCallback;
import telmeno.logic.DiagnosisDataManager;
import telmeno.logic.PermissionManager;
import telmeno.logic.ThemeStyler;
import telmeno.logic.VehicleConnectionManager;
import telmeno.bll.callbacks.PermissionCallback2;
import telmeno.bll.net.NetworkClient;
import telmeno.bll.net.ResponseCallback;
import telmeno.config.AppConfig;
import telmeno.dal.BeanMemberAll;
import telmeno.dal.BeanOBDTripViewThree;
import telmeno.dal.SaveTool;
import telmeno.dal.TripL;
import telmeno.dal.TripTool;
import telmeno.dal.VehicleL;
import telmeno.dal.VehicleTool;
import telmeno.library.APLibrary;
import telmeno.ui.BaseActivity;
import telmeno.ui.MainFregmentReplaceActivity;
import telmeno.ui.adapter.TripListAdapter;
import telmeno.ui.adapter.WelcomeViewAdapter;
import telmeno.widget.DashboardsMainPoint;
import telmeno.widget.DialView;
import telmeno.widget.HelpChartDialog;
import telmeno.widget.PopupDialog;
import telmeno.widget.TripColorDashboardView;
import telmeno.widget.WaterTemperatureViewReal;
import telmeno.widget.util.DecimalFormatMyUseNoDouHao;
import telmeno.widget.util.DialogTask;
import telmeno.widget.util.DpUtil;
import telmeno.widget.util.HelpLinks;
import telmeno.widget.util.LogUtils;
import app.diag.decode.PrefsUtil;
import telmeno.widget.util.ThreadPoolManager;
import telmeno.widget.util.TimeFormatUtil;
import telmeno.widget.util.ToastUtil;
import telmeno.widget.util.UnitConverter;

import ch.ielse.view.SwitchView;

import com.telmeno.dal.DataStreamOneBean;
import com.telmeno.sdk.Telmeno;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * The page-change callbacks redraw the indicator dots when the page is swiped. The
 * View.OnClickListener side handles only the delete and clear-all buttons of the trip-list edit
 * bar.
 */
public class TripActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private ListView tripListView;

    private WelcomeViewAdapter pagerAdapter;

    private ArrayList<View> pageViews;
    private View pageOneView;
    private View pageTwoView;

    private View listPageView;
    private LinearLayout pointContainer;
    private ViewPager viewPager;

    /**
     * Holds what computeOrientation returns. The value 1 shows the alt panels and the left LED
     * panels; any other value shows the normal panels and the right LED panels, both here and in
     * onConfigurationChanged.
     */
    private int ecuType;

    private DialView speedDialOne;
    private DialView rpmDial;
    private DialView speedDialTwo;

    private WaterTemperatureViewReal waterTempGauge;
    private TextView waterTempText;

    private LinearLayout altPanelTwo;

    private ImageView backButtonOne;

    private ImageView backButtonTwo;

    private RelativeLayout emptyTripLayout;

    /**
     * Set to true whenever the tired-driving limit read from settings is zero or less. While it is
     * true, showTimeLimitNotice returns before checking the clock.
     */
    private boolean isNoTimeLimit = false;

    /**
     * Rows for the current vehicle's stored trips. Each row's isTrue string is "1" for a normal
     * row and "3" for a row marked for deletion; the delete handlers treat "3" as selected and
     * reset survivors to "1".
     */
    private ArrayList<BeanOBDTripViewThree> tripList;

    private TripListAdapter tripAdapter;

    private RelativeLayout editBottomBar;
    private boolean isEditMode;
    private RelativeLayout deleteButtonLayout;
    private RelativeLayout clearAllLayout;

    private TextView elapsedText;
    private TextView distanceUnitText;
    private TextView elapsedTimeLabel;
    private TextView distanceLabel;

    private TextView startTimeText;
    private TextView distanceText;
    private TextView maxSpeedText;
    private TextView avgSpeedText;
    private TextView overSpeedCountText;
    private TextView harshBrakeCountText;
    private TextView tripTimeText;
    private TextView elapsedTimeText;

    /**
     * Milliseconds the vehicle spent at zero speed during the trip. It is shown in the tripTime
     * views and saved as the record's LdelTime.
     */
    private long brakeDuration;
    /**
     * True while the latest speed is at or above the alarm speed. A trip into over-speed therefore
     * adds one to overSpeedCount, however many samples stay above the limit.
     */
    private boolean overSpeedActive;
    /**
     * Running mean of the speed samples, in m/s. Every read of it for display divides by 0.28 to
     * get back to km/h.
     */
    private float avgSpeed;
    private TextView maxSpeedUnitText;
    private TextView maxWaterText;
    /**
     * True while a deceleration sharper than -2.78 m/s² is being timed. decelStartTime holds the
     * moment that timing began.
     */
    private boolean harshBrakeActive;
    /**
     * Wall-clock ms when the current hard deceleration started. It is reset to 0 when the brake is
     * counted or the deceleration eases off.
     */
    private long decelStartTime;
    /**
     * Previous sample's speed, stored after the 0.28 conversion, so it is in m/s even though it is
     * named for km/h. The deceleration test subtracts it from the new sample.
     */
    private float lastSpeedKmh;
    /**
     * Speed samples seen since the last reset. updateRpm and updateWaterTemperature also read it:
     * while it is below 2 they overwrite their max and min with the newest reading instead of
     * comparing.
     */
    private int sampleCount;
    /**
     * Lowest and highest coolant readings, kept in the unit they arrived in.
     * updateWaterTemperature compares against them and prints them with the °C or °F suffix.
     */
    private float minTemp;
    private TextView minWaterText;
    private float maxTemp;
    /**
     * Trip distance in metres. Each speed sample adds the time since the previous one multiplied
     * by its speed in m/s.
     */
    private float tripDistance;
    /**
     * Milliseconds since tripStartTime, refreshed on each RPM sample. saveTripRecord stores it as
     * the record's end time, and the list rows format that stored value as the trip's duration.
     */
    private long lastElapsedMillis;
    /**
     * Wall-clock ms of the previous speed sample. Time deltas for distance, zero-speed time and
     * deceleration are measured from it, and it is updated only after all of those are done.
     */
    private long lastUpdateTime;
    /**
     * Highest speed sample so far, in m/s. Both speed dashboards are scaled from it when it rises.
     */
    private float peakSpeed;
    /**
     * Wall-clock ms when the trip was started. resetTripValues sets it to 0, so the start handler
     * must assign it after the reset.
     */
    private long tripStartTime;
    /**
     * Kept as a float and formatted through numberFormat, which has no fraction digits, so it
     * displays as a whole number.
     */
    private float overSpeedCount;
    private int harshBrakeCount;

    /**
     * Peak RPM of the trip. The RPM dashboards and the saved record read their value from it.
     */
    private float maxRpm;
    private TextView maxRpmText;

    private TextView startTimeTextTwo;

    private TextView distanceTextTwo;

    private TextView elapsedTextTwo;

    private TextView elapsedTextThree;

    private TextView maxSpeedTextTwo;

    private TextView maxSpeedUnitTextTwo;

    private TextView avgSpeedTextTwo;

    private TextView speedUnitTextTwo;

    private TextView speedUnitTextThree;

    private TextView overSpeedCountTextTwo;

    private TextView harshBrakeCountTextTwo;

    private TextView maxWaterTextTwo;

    private TextView maxRpmTextTwo;

    private TextView minWaterTextTwo;

    private TextView tripTimeTextTwo;

    private TripColorDashboardView speedDashOne;

    private TripColorDashboardView rpmDashOne;

    private TripColorDashboardView speedDashTwo;

    private TripColorDashboardView rpmDashTwo;

    private LinearLayout normalPanelOne;

    private LinearLayout normalPanelTwo;

    private ImageView statusIconOne;
    private ImageView statusIconTwo;

    private TextView statusTextOne;
    private TextView statusTextTwo;

    // 1 = waiting to start, 2 = trip recording
    private int tripState = 1;
    /**
     * Set to 1 once a connection loss has saved the running trip, so a second loss notice cannot
     * save the same trip again. Starting a new trip sets it back to 0.
     */
    private int reconnectState = 0;

    /**
     * The "0.0" pattern gives the one-decimal readouts for kilometres, miles and coolant
     * temperature; the "0" pattern below prints metres and the stored temperature extremes as
     * whole numbers.
     */
    private DecimalFormatMyUseNoDouHao oneDecimalFormat = new DecimalFormatMyUseNoDouHao("0.0");

    private DecimalFormatMyUseNoDouHao integerFormat = new DecimalFormatMyUseNoDouHao("0");

    private DiagnosisDataManager obdService;

    private VehicleConnectionManager appSession;

    /**
     * Tired-driving limit in hours, taken from AppSettings. It is turned into milliseconds by
     * multiplying by 3.6E06; for example, 2 h gives 7,200,000 ms.
     */
    private float timeLimitHours;

    /**
     * Wall-clock ms when the next tired-driving notice becomes due. It is set when the activity
     * opens, when a trip starts, and when the limit is edited, and it is pushed forward after each
     * notice.
     */
    private long nextAdTime;

    /**
     * True while the coolant is at or above the alarm temperature. The first crossing shows an
     * alert; later samples only repeat the alert after alertDurationSec minutes.
     */
    private boolean isOverTempActive = false;

    /**
     * Chosen in onResume: true only when the language tag is not "zh" and the speed unit is
     * neither of the two km/h labels. When true, speed readings are converted from miles to km on
     * arrival and back to mph for display.
     */
    private boolean isImperialUnits = false;
    /**
     * True whenever the temperature unit name is not "℃". It only picks the suffix on the max and
     * min temperature texts.
     */
    private boolean useAltTempUnit = false;
    /**
     * Codes passed to DialView.applyValueColor: the alarm code when the speed reaches the alarm
     * limit, the normal code when it drops back below it.
     */
    private static final int DIAL_STATE_NORMAL = 1;
    private static final int DIAL_STATE_ALARM = 2;

    /**
     * The alert dialog task now showing. Its finish listener may replace it with a follow-up
     * dialog.
     */
    private DialogTask currentTask;
    /**
     * Gate shared by the over-speed, overheat and tired-driving alerts. A caller that finds it
     * false drops its dialog; the finish listener of the shown dialog sets it back to true.
     */
    private boolean canRunTask = true;

    /**
     * Nothing in this class assigns it, so the PDF branch of permissionCallback runs only if it
     * has been set to a view that contains R.id.ocbs_report_scroll.
     */
    private View scrollContainer;
    private PermissionManager permissionManager;
    private PermissionCallback2 permissionCallback;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private HelpChartDialog settingsDialog;
    /**
     * Modes for showAlarmValueEditDialog; each picks which stored alarm value is shown, edited and
     * saved.
     */
    private static final int EDIT_SPEED_MODE = 1;
    private static final int EDIT_TEMP_MODE = 2;
    private static final int EDIT_TIME_MODE = 3;

    private TextView unitSpeedText;

    private TextView unitDistanceText;

    private TextView unitTimeText;

    /**
     * Read from AppSettings.isOptionDisabled. When true, confirm dialogs get ThemeStyler styling,
     * and stopping a trip or losing the connection leaves the status button looks unchanged.
     */
    private boolean isNightMode = false;
    /**
     * initViews limits numberFormat to zero fraction digits for speeds, RPM and counts. unitFormat
     * is given two fraction digits in showTripSettingsDialog before any setting label is written,
     * so 74.5645 shows as 74.56.
     */
    private NumberFormat numberFormat = NumberFormat.getInstance();
    private NumberFormat unitFormat = NumberFormat.getInstance();

    /**
     * Used only by onDestroy to update the usage counters: the open count and the total number of
     * seconds spent on this screen.
     */
    private long activityStartTime;
    private int previousTripTimes;

    /**
     * Screen size read from preferences, with 0 as the default when it was never stored. The width
     * is the first argument to every dpToPx call for the page dots.
     */
    private int screenWidth;
    private int screenHeight;

    /**
     * Sizes in dp for each page-indicator dot: width, height and left margin.
     */
    private float pointWidthDp = 18;

    private float pointHeightDp = 2;

    private float pointMarginDp = 8;

    // alerts still queued for display
    private int pendingAlertCount = 0;

    /**
     * Time of the last overheat alert, or of the moment the coolant fell back below the limit.
     * Repeat alerts wait until more than alertDurationSec minutes have passed since it.
     */
    private long lastAlertTime = 0;

    // minutes added to the next tired-driving reminder after one is shown
    private static final float alertIntervalSec = 20;

    // minutes between repeated temperature alerts
    private static final float alertDurationSec = 15;

    // the abnormal-data feedback is sent once until a request finishes
    private boolean canUpload = true;

    /**
     * Set on the report_back_btn image of both pages, which opens the top-right menu. The separate
     * back view on each page uses backClickListener instead.
     */
    private View.OnClickListener moreMenuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showMoreMenu();
        }
    };

    private View backViewOne;
    private View backViewTwo;

    private TextView statusTextThree;

    private ImageView statusIconThree;

    private RelativeLayout statusLayoutOne;
    private RelativeLayout statusLayoutTwo;
    private RelativeLayout altPanelOne;

    private RelativeLayout statusLayoutThree;

    private View leftPanelOne;
    private View leftPanelTwo;
    private View rightPanelOne;
    private View rightPanelTwo;

    /**
     * Shared by all three status buttons, so they always show the same state. When idle it starts
     * a trip; while recording it asks for confirmation before stopping. In both cases it does
     * nothing but show the connection dialog unless getBtConnectState() is 2.
     */
    private View.OnClickListener toggleTripListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (tripState == 1) {
                // A trip can only start while the connection state is 2; any other value falls
                // through to the connection dialog at the end of this branch.
                if (appSession.getBtConnectState() == 2) {
                    reconnectState = 0;
                    // Restarts the tired-driving clock from this moment. For example, a limit of
                    // 1.5 h makes the first notice due 5,400,000 ms from now.
                    nextAdTime = (long) (System.currentTimeMillis() + timeLimitHours * 3.6E06);
                    // Must run before tripStartTime is assigned, because the reset sets it to 0
                    // and clears all counters and readouts from the previous trip.
                    resetTripValues();
                    tripStartTime = System.currentTimeMillis();
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                    Date date = new Date(tripStartTime);
                    String time = sdf.format(date);
                    startTimeText.setText("" + time);
                    startTimeTextTwo.setText("" + time);

                    statusIconOne.setImageResource(R.mipmap.trip_stop_normal);
                    statusIconTwo.setImageResource(R.mipmap.trip_stop_normal);
                    statusIconThree.setImageResource(R.mipmap.trip_stop_normal);

                    statusTextOne.setText(getResources().getString(R.string.end_dis));
                    statusTextTwo.setText(getResources().getString(R.string.end_dis));
                    statusTextThree.setText(getResources().getString(R.string.end_dis));

                    statusLayoutOne.setBackgroundResource(R.mipmap.trip_start_click);
                    statusLayoutTwo.setBackgroundResource(R.mipmap.trip_start_click);
                    statusLayoutThree.setBackgroundResource(R.mipmap.trip_start_click);

                    tripState = 2;
                    // Only these three PIDs are requested. Their values come back through
                    // dataListener as cmd 307 replies, and its switch sends each one to the
                    // matching update method.
                    ArrayList<Integer> pids = new ArrayList<>();
                    pids.add(0x12);
                    pids.add(0x11);
                    pids.add(0x06);
                    obdService.requestPids(pids);

                    // The statistics dashboards are cleared again here after the reset so both
                    // pages start from an empty arc.
                    speedDashOne.setProgress(0);

                    rpmDashOne.setProgress(0);

                    speedDashTwo.setProgress(0);

                    rpmDashTwo.setProgress(0);

                } else {
                    // Not connected: instead of starting, show obdService's connection dialog tied
                    // to appSession.
                    obdService.showDialogWithImage(TripActivity.this, appSession);
                }
            } else {
                // Stopping also needs the connection. The confirm button of this dialog ends the
                // trip; cancel only closes the dialog.
                if (appSession.getBtConnectState() == 2) {
                    final PopupDialog dialog = new PopupDialog(TripActivity.this);
                    View view = LayoutInflater.from(TripActivity.this).inflate(R.layout.trip_stats_confirm_dialog, null);
                    Button dialog_leftbutton = (Button) view.findViewById(R.id.trip_stats_cancel_btn);
                    Button dialog_rightbutton = (Button) view.findViewById(R.id.trip_stats_confirm_btn);
                    TextView tvMessage = (TextView) view.findViewById(R.id.rec_prompt);
                    tvMessage.setText(getResources().getString(R.string.confirm_stop));
                    dialog_leftbutton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    dialog_rightbutton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // In night mode the status button looks are left as they are; only
                            // tripState and the saved record change.
                            if (!isNightMode) {
                                statusIconOne.setImageResource(R.mipmap.trip_start_connection);
                                statusIconTwo.setImageResource(R.mipmap.trip_start_connection);
                                statusIconThree.setImageResource(R.mipmap.trip_start_connection);
                                statusTextOne.setText(getResources().getString(R.string.connection_dis));
                                statusTextTwo.setText(getResources().getString(R.string.connection_dis));
                                statusTextThree.setText(getResources().getString(R.string.connection_dis));
                                statusLayoutOne.setBackgroundResource(R.mipmap.trip_diconnection_normal);
                                statusLayoutTwo.setBackgroundResource(R.mipmap.trip_diconnection_normal);
                                statusLayoutThree.setBackgroundResource(R.mipmap.trip_diconnection_normal);
                            }
                            tripState = 1;
                            // Cancels the PID polling first, then saves the trip using the values
                            // currently shown in the statistics views.
                            obdService.sendCommand(Telmeno.GLOBAL_CANCEL_SENDING);

                            saveTripRecord();
                            dialog.dismiss();
                        }
                    });

                    // Night mode restyles the dialog root, the message and both buttons through
                    // the ThemeStyler singleton before it is shown.
                    if (isNightMode) {
                        ThemeStyler styler = ThemeStyler.getInstance();
                        styler.applyBackgroundDrawableDefault((RelativeLayout) view.findViewById(R.id.ll_common_popup_dialog_root));
                        styler.applyTextColorByMode(tvMessage, 1);
                        styler.applyButtonStyleDark(dialog_rightbutton, TripActivity.this);
                        styler.applyButtonStyleLight(dialog_leftbutton, TripActivity.this);
                    }
                    appSession.showDialog(dialog, true, view, true);
                } else {
                    obdService.showDialogWithImage(TripActivity.this, appSession);
                }
            }

        }
    };

    /**
     * Receives every SDK response once onResume registers it. Only cmd 203 and cmd 307 are acted
     * on, and the return value is always null.
     */
    private Telmeno.OnTelmenoListener dataListener = new Telmeno.OnTelmenoListener() {

        @Override
        public String onResponse(int cmd, String result) {
            if (cmd == 203) {
                // connection lost
                if (!isNightMode) {
                    statusIconOne.setImageResource(R.mipmap.trip_start_connection);
                    statusIconTwo.setImageResource(R.mipmap.trip_start_connection);
                    statusIconThree.setImageResource(R.mipmap.trip_start_connection);

                    statusTextOne.setText(getResources().getString(R.string.connection_dis));
                    statusTextTwo.setText(getResources().getString(R.string.connection_dis));
                    statusTextThree.setText(getResources().getString(R.string.connection_dis));

                    statusLayoutOne.setBackgroundResource(R.mipmap.trip_diconnection_normal);
                    statusLayoutTwo.setBackgroundResource(R.mipmap.trip_diconnection_normal);
                    statusLayoutThree.setBackgroundResource(R.mipmap.trip_diconnection_normal);
                }
                // Saves only when a trip was recording and this trip has not already been saved by
                // an earlier loss notice. Either way, the trip is marked idle afterwards.
                if (reconnectState == 0 && tripState == 2) {
                    reconnectState = 1;
                    saveTripRecord();
                }
                tripState = 1;
            } else if (cmd == 307) {
                // handleResponse parses the reply. Only an "ok" status makes the data-stream bean
                // below worth reading.
                String status = obdService.handleResponse(cmd, result);
                // The tired-driving check runs on every cmd 307 reply while alarms are enabled,
                // whether the reply parsed or not.
                if (AppSettings.getEnableAlarm(TripActivity.this)) {
                    showTimeLimitNotice();
                }
                if (status.equals("ok")) {
                    DataStreamOneBean sb = obdService.getDataStreamOne();
                    int pid = sb.getPid();
                    // -100 stays as the value when the text cannot be parsed as a float.
                    // updateSpeed skips samples equal to -100; the RPM and temperature handlers
                    // receive it unchanged.
                    float value = -100;
                    try {
                        value = Float.valueOf(sb.getValue().getValue());
                    } catch (Exception e) {
                    }
                    // 0x06 coolant temperature, 0x11 engine rpm, 0x12 vehicle speed
                    switch (pid) {
                        case 0x06:
                            updateWaterTemperature(value);
                            break;
                        case 0x11:
                            updateRpm(value);
                            break;
                        case 0x12:
                            updateSpeed(value);
                            break;
                    }
                }
            }

            return null;
        }

    };

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        }

    };

    /**
     * With no trip running it closes the screen straight away. While recording it asks first, and
     * confirming finishes the activity without calling saveTripRecord.
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (tripState == 1) {
                finish();
            } else {
                final PopupDialog dialog = new PopupDialog(TripActivity.this);
                View view = LayoutInflater.from(TripActivity.this).inflate(R.layout.trip_stats_confirm_dialog, null);
                Button dialog_leftbutton = (Button) view.findViewById(R.id.trip_stats_cancel_btn);
                Button dialog_rightbutton = (Button) view.findViewById(R.id.trip_stats_confirm_btn);
                TextView tvMessage = (TextView) view.findViewById(R.id.rec_prompt);
                tvMessage.setText(getResources().getString(R.string.confirm_exit));
                dialog_leftbutton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                dialog_rightbutton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        finish();
                    }
                });

                appSession.showDialog(dialog, true, view, true);
            }
        }
    };

    /**
     * Result 0 is the confirm answer from showActionDialog; any other value leaves the list and
     * edit mode unchanged.
     */
    private ConfirmCallback deleteConfirmCallback = new ConfirmCallback() {
        @Override
        public void onResult(int result) {
            if (result == 0) {
                // remove the trips marked for deletion
                for (int i = tripList.size() - 1; i >= 0; i--) {
                    if (tripList.get(i).getIsTrue().equals("3")) {
                        TripTool.getOutInstance().deleteByStartTime(tripList.get(i).getDeleteStartTime());
                        tripList.remove(i);
                    }
                }
                // Remaining rows are set back to the unmarked state before the adapter redraws.
                for (int i = 0; i < tripList.size(); i++) {
                    tripList.get(i).setIsTrue("1");
                }
                tripAdapter.notifyDataSetChanged();
                editBottomBar.setVisibility(View.GONE);
                isEditMode = false;
                // The empty-history panel reflects whether any rows survived.
                if (tripList.size() == 0) {
                    emptyTripLayout.setVisibility(View.VISIBLE);
                } else {
                    emptyTripLayout.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * Looks up every view, builds the page adapter and the trip list, and loads settings. It has
     * to run after setContentView, and its resetTripValues call must come after all the statistics
     * TextViews are found, because the reset writes to them.
     */
    private void initViews() {
        // Night mode is read once here; a later settings change has no effect until the activity
        // is recreated.
        isNightMode = AppSettings.isOptionDisabled(this);
        ThemeStyler.getInstance();
        numberFormat.setMaximumFractionDigits(0);
        activityStartTime = System.currentTimeMillis();
        // Stored open count, defaulting to 0. onDestroy writes it back plus one.
        previousTripTimes = (Integer) PrefsUtil.getPref(this, "userinfo_moduletrip_times", 0);

        obdService = DiagnosisDataManager.getInstance();
        appSession = VehicleConnectionManager.getInstance();

        pointContainer = (LinearLayout) findViewById(R.id.avtivity_module_web_link_point_container_ll);
        screenWidth = (Integer) PrefsUtil.getPref(this, "screenWidth", 0);
        screenHeight = (Integer) PrefsUtil.getPref(this, "screenHeight", 0);

        // Two dots to match the two pager pages. Dot 0 starts selected, and onPageSelected
        // rebuilds both dots the same way on each page change.
        for (int i = 0; i < 2; i++) {
            DashboardsMainPoint dashboardPoint = new DashboardsMainPoint(this);
            if (i == 0) {
                dashboardPoint.setSelected(true);
            } else {
                dashboardPoint.setSelected(false);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) DpUtil.dpToPx(screenWidth, pointWidthDp), (int) DpUtil.dpToPx(screenWidth, pointHeightDp));
            layoutParams.leftMargin = (int) DpUtil.dpToPx(screenWidth, pointMarginDp);
            layoutParams.topMargin = screenHeight * 0;
            pointContainer.addView(dashboardPoint, layoutParams);
            pointContainer.setBackgroundColor(getResources().getColor(R.color.white));
        }

        viewPager = (ViewPager) findViewById(R.id.modul_trip_vp);
        viewPager.addOnPageChangeListener(this);
        pageViews = new ArrayList<>();
        // Three layouts are inflated, but only the two dashboard pages go into the pager below.
        // The list page's views are still looked up and filled further down.
        pageOneView = View.inflate(this, R.layout.module_trip_one_page, null);
        pageTwoView = View.inflate(this, R.layout.modul_trip_two_page, null);
        listPageView = View.inflate(this, R.layout.modul_trip_list_page, null);

        backButtonOne = (ImageView) pageOneView.findViewById(R.id.report_back_btn);
        // On each page, the report_back_btn image opens the menu, while the separate back view
        // exits through backClickListener.
        backButtonOne.setOnClickListener(moreMenuClickListener);
        backViewOne = pageOneView.findViewById(R.id.ocbs_diaosysis_module_report_back_btn);
        backViewOne.setOnClickListener(backClickListener);

        backButtonTwo = (ImageView) pageTwoView.findViewById(R.id.report_back_btn);
        backButtonTwo.setOnClickListener(moreMenuClickListener);
        backViewTwo = pageTwoView.findViewById(R.id.ocbs_diaosysis_module_report_back_btn);
        backViewTwo.setOnClickListener(backClickListener);

        // Page order in pageViews decides which indicator dot onPageSelected highlights.
        pageViews.add(pageOneView);
        pageViews.add(pageTwoView);
        pagerAdapter = new WelcomeViewAdapter();
        pagerAdapter.setViews(pageViews);
        viewPager.setAdapter(pagerAdapter);

        //one

        statusLayoutOne = (RelativeLayout) pageOneView.findViewById(R.id.modul_trip_model_status_rl);

        // Both status buttons on page one, and the third one on page two, share
        // toggleTripListener.
        statusLayoutOne.setOnClickListener(toggleTripListener);

        statusLayoutTwo = (RelativeLayout) pageOneView.findViewById(R.id.modul_trip_alt_model_status_rl);

        statusLayoutTwo.setOnClickListener(toggleTripListener);

        statusIconOne = (ImageView) pageOneView.findViewById(R.id.modul_trip_model_status_img);

        statusIconTwo = (ImageView) pageOneView.findViewById(R.id.modul_trip_alt_model_status_img);

        statusTextOne = (TextView) pageOneView.findViewById(R.id.modul_trip_model_status_str);

        statusTextTwo = (TextView) pageOneView.findViewById(R.id.modul_trip_alt_model_status_str);

        elapsedText = (TextView) pageOneView.findViewById(R.id.modul_trip_elspsed_time_num);
        distanceUnitText = (TextView) pageOneView.findViewById(R.id.modul_trip_distance_unit);

        speedDialOne = (DialView) pageOneView.findViewById(R.id.modul_trip_speed_dial_view_one);
        speedDialTwo = (DialView) pageOneView.findViewById(R.id.modul_trip_speed_dial_view_two);
        rpmDial = (DialView) pageOneView.findViewById(R.id.modul_trip_rpm_dial_view);
        elapsedTimeLabel = (TextView) pageOneView.findViewById(R.id.modul_trip_elspsed_time_str);
        distanceLabel = (TextView) pageOneView.findViewById(R.id.modul_trip_distance_str);
        rpmDial.setValue("" + numberFormat.format(0).replace(",", ""));

        waterTempGauge = (WaterTemperatureViewReal) pageOneView.findViewById(R.id.modul_trip_water_temperature_dial_view);
        waterTempText = (TextView) pageOneView.findViewById(R.id.modul_trip_boiling_water_numerical_txt);
        normalPanelOne = (LinearLayout) pageOneView.findViewById(R.id.modul_trip_normal_one_panel);
        altPanelOne = (RelativeLayout) pageOneView.findViewById(R.id.modul_trip_alt_one_panel);

        leftPanelOne = pageOneView.findViewById(R.id.modul_trip_c_one);
        rightPanelOne = pageOneView.findViewById(R.id.modul_trip_c_two);

        //two

        startTimeText = (TextView) pageTwoView.findViewById(R.id.modul_trip_start_time_num);
        startTimeTextTwo = (TextView) pageTwoView.findViewById(R.id.modul_trip_start_time_txt);

        distanceText = (TextView) pageTwoView.findViewById(R.id.modul_trip_statistics_distance_head_txt);
        distanceTextTwo = (TextView) pageTwoView.findViewById(R.id.modul_trip_statistics_distance_edt_txt);

        elapsedTextTwo = (TextView) pageTwoView.findViewById(R.id.modul_trip_statistics_elapsed_time_head_txt);
        elapsedTextThree = (TextView) pageTwoView.findViewById(R.id.modul_trip_statistics_elapsed_time_edt_txt);

        maxSpeedText = (TextView) pageTwoView.findViewById(R.id.modul_trip_max_speed_head_txt);
        maxSpeedTextTwo = (TextView) pageTwoView.findViewById(R.id.modul_trip_max_speed_txt);

        maxSpeedUnitText = (TextView) pageTwoView.findViewById(R.id.modul_trip_statistics_max_speed_unit_head);
        maxSpeedUnitTextTwo = (TextView) pageTwoView.findViewById(R.id.modul_trip_statistics_max_speed_unit);

        avgSpeedText = (TextView) pageTwoView.findViewById(R.id.modul_trip_statistics_avg_speed_head_txt);
        avgSpeedTextTwo = (TextView) pageTwoView.findViewById(R.id.modul_trip_statistics_avg_speed_edt_txt);

        overSpeedCountText = (TextView) pageTwoView.findViewById(R.id.modul_trip_times_over_speed_one_txt);
        overSpeedCountTextTwo = (TextView) pageTwoView.findViewById(R.id.modul_trip_times_over_speed_two_txt);

        harshBrakeCountText = (TextView) pageTwoView.findViewById(R.id.modul_trip_break_reaction_one_txt);
        harshBrakeCountTextTwo = (TextView) pageTwoView.findViewById(R.id.modul_trip_break_reaction_two_txt);

        maxWaterText = (TextView) pageTwoView.findViewById(R.id.modul_trip_statistics_max_temperture_head_txt);
        maxWaterTextTwo = (TextView) pageTwoView.findViewById(R.id.modul_trip_statistics_max_temperture_edt_txt);

        maxRpmText = (TextView) pageTwoView.findViewById(R.id.modul_trip_statistics_max_rpm_head_txt);
        maxRpmTextTwo = (TextView) pageTwoView.findViewById(R.id.modul_trip_statistics_max_rpm_edt_txt);

        speedUnitTextTwo = (TextView) pageTwoView.findViewById(R.id.modul_trip_statistics_avg_speed_two_unit_head);
        speedUnitTextThree = (TextView) pageTwoView.findViewById(R.id.modul_trip_statistics_avg_speed_two_unit);

        speedUnitTextTwo.setText("" + getResources().getString(2131559607));
        speedUnitTextThree.setText("" + getResources().getString(2131559607));

        minWaterText = (TextView) pageTwoView.findViewById(R.id.modul_trip_statistics_min_temperture_head_txt);
        minWaterTextTwo = (TextView) pageTwoView.findViewById(R.id.modul_trip_statistics_min_temperture_edt_txt);

        tripTimeText = (TextView) pageTwoView.findViewById(R.id.modul_trip_elapsed_time_head_txt);

        tripTimeTextTwo = (TextView) pageTwoView.findViewById(R.id.modul_trip_elapsed_time_edt_txt);

        speedDashOne = (TripColorDashboardView) pageTwoView.findViewById(R.id.modul_trip_statistics_speed_dial_view_one);

        rpmDashOne = (TripColorDashboardView) pageTwoView.findViewById(R.id.modul_trip_statistics_speed_dial_view_two);

        speedDashOne.setProgress(0);

        rpmDashOne.setProgress(0);

        speedDashTwo = (TripColorDashboardView) pageTwoView.findViewById(R.id.modul_trip_statistics_rpm_dial_view_one);

        rpmDashTwo = (TripColorDashboardView) pageTwoView.findViewById(R.id.modul_trip_statistics_rpm_dial_view_two);

        speedDashTwo.setProgress(0);

        rpmDashTwo.setProgress(0);

        altPanelTwo = (LinearLayout) pageTwoView.findViewById(R.id.modul_trip_alt_two_panel);
        normalPanelTwo = (LinearLayout) pageTwoView.findViewById(R.id.modul_trip_normal_two_panel);

        leftPanelTwo = pageTwoView.findViewById(R.id.middle_led_left_ll);
        rightPanelTwo = pageTwoView.findViewById(R.id.middle_led_right_ll);

        statusLayoutThree = (RelativeLayout) pageTwoView.findViewById(R.id.modul_trip_model_status_rl);
        statusLayoutThree.setOnClickListener(toggleTripListener);

        statusIconThree = (ImageView) pageTwoView.findViewById(R.id.modul_trip_model_status_img);
        statusTextThree = (TextView) pageTwoView.findViewById(R.id.modul_trip_model_status_str);

        tripListView = (ListView) listPageView.findViewById(R.id.modul_trip_list_lv);
        tripAdapter = new TripListAdapter(this);
        tripList = new ArrayList<>();
        // quarryAll is called once for the null check, once for the list and once more for its
        // size. The loop runs from the last stored trip to the first and keeps only trips whose
        // vehicle number matches getVehicleNum2. For example, stored vehicles [1, 2, 1] with
        // current vehicle 1 give rows from indexes 2 and then 0.
        if (TripTool.getOutInstance().quarryAll() != null) {
            List<TripL> mTripList = TripTool.getOutInstance().quarryAll();
            long vehicleNumber = VehicleConnectionManager.getInstance().getVehicleNum2();
            for (int i = TripTool.getOutInstance().quarryAll().size() - 1; i >= 0; i--) {
                TripL tripL = mTripList.get(i);
                if (tripL.getVehicleNum().longValue() == vehicleNumber) {
                    BeanOBDTripViewThree beanOBD_TripViewThree = new BeanOBDTripViewThree();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
                    Date date = new Date(tripL.getStartTime());
                    String time = sdf.format(date);
                    String str = "" + tripL.getDistance();
                    // The record's end time holds the trip's elapsed milliseconds, as written by
                    // saveTripRecord, so formatElapsedTime shows it as the duration column. The
                    // start time is also kept on the row for deletion.
                    beanOBD_TripViewThree.setStartTime(time).setTotaldistance(str).setTitalTime("" + TimeFormatUtil.formatElapsedTime(tripL.getEndTime(), this)).setDeleteStartTime(tripL.getStartTime()).setIsTrue("1").setId(tripL.getId());
                    tripList.add(beanOBD_TripViewThree);
                }
            }
        }

        emptyTripLayout = (RelativeLayout) listPageView.findViewById(R.id.modul_trip_empty_rl);
        // The empty panel is only made visible here; it is never hidden when trips exist, so it
        // keeps its layout default in that case.
        if (tripList.size() == 0) emptyTripLayout.setVisibility(View.VISIBLE);
        tripAdapter.setTrips(tripList);
        tripListView.setAdapter(tripAdapter);
        tripListView.setOnItemClickListener(itemClickListener);

        editBottomBar = (RelativeLayout) listPageView.findViewById(R.id.modul_trip_edit_bott_rl);
        deleteButtonLayout = (RelativeLayout) listPageView.findViewById(R.id.model_trip_delete_bott_rl);
        clearAllLayout = (RelativeLayout) listPageView.findViewById(R.id.modul_trip_clear_all_rl);
        deleteButtonLayout.setOnClickListener(this);
        clearAllLayout.setOnClickListener(this);

        ImageView findition_btn = (ImageView) listPageView.findViewById(R.id.model_tiro_finish_btn);
        ImageView findition_btn_two = (ImageView) listPageView.findViewById(R.id.model_tiro_finish_btn_two);

        // Clears stats and readouts now that every view it writes to has been found.
        resetTripValues();
        // A positive limit schedules the first notice that many hours from now. Zero or a negative
        // value turns the notice off through isNoTimeLimit.
        timeLimitHours = AppSettings.getAlarmTiredDriving(this);
        if (timeLimitHours > 0) {
            nextAdTime = (long) (System.currentTimeMillis() + timeLimitHours * 3.6E06);
        } else {
            isNoTimeLimit = true;
        }

        // The same panel switch is repeated in onConfigurationChanged, so a rotation swaps between
        // the normal and alt layouts.
        ecuType = VehicleConnectionManager.getInstance().computeOrientation(this);

        // Value 1 uses the alt panels with the left LED block on both pages; anything else uses
        // the normal panels with the right LED block.
        if (ecuType == 1) {
            normalPanelOne.setVisibility(View.GONE);
            altPanelOne.setVisibility(View.VISIBLE);

            altPanelTwo.setVisibility(View.VISIBLE);
            normalPanelTwo.setVisibility(View.GONE);

            leftPanelTwo.setVisibility(View.VISIBLE);
            rightPanelTwo.setVisibility(View.GONE);

            leftPanelOne.setVisibility(View.VISIBLE);
            rightPanelOne.setVisibility(View.GONE);
        } else {
            normalPanelOne.setVisibility(View.VISIBLE);
            altPanelOne.setVisibility(View.GONE);

            altPanelTwo.setVisibility(View.GONE);
            normalPanelTwo.setVisibility(View.VISIBLE);

            leftPanelTwo.setVisibility(View.GONE);
            rightPanelTwo.setVisibility(View.VISIBLE);

            leftPanelOne.setVisibility(View.GONE);
            rightPanelOne.setVisibility(View.VISIBLE);
        }

        // Any connection state below 2 prompts the user to connect as soon as the screen opens.
        if (appSession.getBtConnectState() < 2) {
            obdService.showDialogWithImage(this, appSession);
        }
        // Called by PermissionManager with the request outcome. Code 0 with a non-null
        // scrollContainer saves the report scroll view as a PDF and then shares it; every other
        // case does nothing.
        permissionCallback = new PermissionCallback2() {

            @Override
            public String onPermissionState(int request_type_code) {
                if (request_type_code == 0 && scrollContainer != null) {
                    DiagnosisDataManager.saveScrollViewAsPdf((ScrollView) scrollContainer
                            .findViewById(R.id.ocbs_report_scroll), TripActivity.this);
                    DiagnosisDataManager.sharePdfReport(TripActivity.this);
                }
                return null;
            }
        };
        permissionManager = new PermissionManager();
        permissionManager.setListener(permissionCallback);
    }

    /**
     * Alarm values are stored in km/h, °C and hours. When the speed unit is not one of the two
     * km/h labels, speed and temperature are converted for display in the edit box and converted
     * back before saving. The time value is never converted.
     */
    private void showAlarmValueEditDialog(final int mode) {
        final PopupDialog dialog = new PopupDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.new_interface_dialog, null);
        final EditText editText = (EditText) view.findViewById(R.id.new_interface_dialog_edt);
        float speed = AppSettings.getAlarmMaxSpeed(this);
        float boilKmph = AppSettings.getAlarmWaterTemperature(this);
        float drivingInpm = AppSettings.getAlarmTiredDriving(this);
        String speedName = AppSettings.getUnitName(this, 0);
        String boilName = AppSettings.getUnitName(this, 3);
        // The temperature unit is also chosen from the speed unit name, so °F display depends on
        // the speed setting rather than on unit index 3.
        if (!AppSettings.getUnitName(this, 0).equals("km/h") && !AppSettings.getUnitName(this, 0).equals("公里/时")) {
            speed = (float) UnitConverter.kmhToMph(speed);
            boilKmph = (float) UnitConverter.celsiusToFahrenheit(boilKmph);
        }
        NumberFormat editFormat = new DecimalFormatMyUseNoDouHao("0.##");
        switch (mode) {
            case EDIT_SPEED_MODE:
                editText.setText("" + editFormat.format(speed));
                break;
            case EDIT_TEMP_MODE:
                editText.setText("" + editFormat.format(boilKmph));
                break;
            case EDIT_TIME_MODE:
                editText.setText("" + editFormat.format(drivingInpm));
                break;
        }
        Button cancel = (Button) view.findViewById(R.id.new_interface_dialog_btn_left);
        Button confirm = (Button) view.findViewById(R.id.new_interface_dialog_btn_right);

        confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // Empty or non-numeric input throws here and ends in the illegal_format toast.
                    // A negative number shows the illegal toast. Both leave the dialog open for
                    // another try.
                    double newValue = Double.parseDouble(editText.getText().toString().trim());

                    // Zero passes this check. For the time mode, zero then disables the
                    // tired-driving notice.
                    if (newValue < 0) {
                        ToastUtil.showToastThrottled(TripActivity.this, getResources().getString(R.string.illegal_illegal), Toast.LENGTH_SHORT);
                    } else {
                        switch (mode) {
                            case EDIT_SPEED_MODE:
                                unitSpeedText.setText(unitFormat.format(newValue) + " " + speedName);
                                // The label keeps the typed value with the unit name captured when
                                // the dialog opened; only the stored copy is converted back to
                                // km/h.
                                if (!AppSettings.getUnitName(TripActivity.this, 0).equals("km/h") && !AppSettings.getUnitName(TripActivity.this, 0).equals("公里/时")) {
                                    newValue = UnitConverter.milesToKm(newValue);
                                }
                                AppSettings.setAlarmMaxSpeed(TripActivity.this, (float) newValue);
                                break;
                            case EDIT_TEMP_MODE:
                                unitDistanceText.setText(unitFormat.format(newValue) + " " + boilName);
                                // Converted back to Celsius under the same speed-unit test used
                                // when the dialog filled the box.
                                if (!AppSettings.getUnitName(TripActivity.this, 0).equals("km/h") && !AppSettings.getUnitName(TripActivity.this, 0).equals("公里/时")) {
                                    newValue = UnitConverter.fahrenheitToCelsius(newValue);
                                }
                                AppSettings.setAlarmWaterTemperature(TripActivity.this, (float) newValue);
                                break;
                            // Saves the hours, then reads them back and reschedules the next
                            // notice from now. A value of 0 sets isNoTimeLimit instead.
                            case EDIT_TIME_MODE:
                                unitTimeText.setText(unitFormat.format(newValue) + " " + "h");
                                AppSettings.setAlarmTiredDriving(TripActivity.this, (float) newValue);
                                timeLimitHours = AppSettings.getAlarmTiredDriving(TripActivity.this);
                                if (timeLimitHours > 0) {
                                    nextAdTime = (long) (System.currentTimeMillis() + timeLimitHours * 3.6E06);
                                } else {
                                    isNoTimeLimit = true;
                                }
                                break;
                        }
                        dialog.dismiss();
                    }

                } catch (Exception e) {
                    ToastUtil.showToastThrottled(TripActivity.this, getResources().getString(R.string.illegal_format), Toast.LENGTH_LONG);
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        VehicleConnectionManager.getInstance().showDialog(dialog, true, view, true);
    }

    /**
     * lastAlertTime is stamped before the pool task runs, so the 15-minute repeat window counts
     * from the request, even if the dialog is dropped because another alert holds canRunTask.
     */
    private void showOverheatAlert() {
        lastAlertTime = System.currentTimeMillis();
        // Runs on a pool thread. If another alert dialog is showing, this one is skipped entirely.
        ThreadPoolManager.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                if (canRunTask) {
                    canRunTask = false;
                    currentTask = HelpLinks.createStatusDialog(TripActivity.this);
                    currentTask.setOnFinishListener(new DialogTask.Listener() {

                        @Override
                        public void onFinish() {
                            // Each finished dialog consumes one pending alert. When more are
                            // queued and over-speed is still active, a warning dialog follows and
                            // consumes another; otherwise the gate opens.
                            pendingAlertCount--;
                            if (pendingAlertCount != 0) {
                                if (overSpeedActive) {
                                    currentTask = HelpLinks.createWarningDialog(TripActivity.this);
                                    currentTask.setOnFinishListener(new DialogTask.Listener() {

                                        @Override
                                        public void onFinish() {
                                            pendingAlertCount--;
                                            canRunTask = true;
                                        }
                                    });
                                } else {
                                    canRunTask = true;
                                }
                            } else {
                                canRunTask = true;
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Builds the alarm settings sheet: the enable switch plus three rows that each open
     * showAlarmValueEditDialog. The labels are shown in the same units that dialog uses.
     */
    private void showTripSettingsDialog() {

        settingsDialog = new HelpChartDialog(this, true);
        if (AppSettings.getStatebarShow(this)) {
            settingsDialog = new HelpChartDialog(this);
        }
        // Sets two fraction digits on the shared unitFormat. The edit dialog's label updates rely
        // on this, and that dialog is only reachable from this sheet.
        unitFormat.setMaximumFractionDigits(2);
        View view = LayoutInflater.from(this).inflate(R.layout.module_trip_page_two, null);
        ImageView backImageView = (ImageView) view.findViewById(R.id.ocbs_diaosysis_module_report_back_btn);

        SwitchView switchView = (SwitchView) view.findViewById(R.id.trip_one_off_2);
        boolean isTripActionOpen = AppSettings.getEnableAlarm(this);
        RelativeLayout topSpeedLayout = (RelativeLayout) view.findViewById(R.id.trip_top_speed_rl);
        unitSpeedText = (TextView) view.findViewById(R.id.unit_speed_txt);
        RelativeLayout boilingWaterLayout = (RelativeLayout) view.findViewById(R.id.trip_boiling_water_rl);
        unitDistanceText = (TextView) view.findViewById(R.id.unit_distance_txt);
        RelativeLayout tiredDrivingLayout = (RelativeLayout) view.findViewById(R.id.trip_tired_drivings_rl);
        unitTimeText = (TextView) view.findViewById(R.id.unit_time_txt);

        float speed = AppSettings.getAlarmMaxSpeed(this);
        float boilKmph = AppSettings.getAlarmWaterTemperature(this);
        float drivingInpm = AppSettings.getAlarmTiredDriving(this);
        String speedName = AppSettings.getUnitName(this, 0);
        String boilName = AppSettings.getUnitName(this, 3);
        if (!AppSettings.getUnitName(this, 0).equals("km/h") && !AppSettings.getUnitName(this, 0).equals("公里/时")) {
            speed = (float) UnitConverter.kmhToMph(speed);
            boilKmph = (float) UnitConverter.celsiusToFahrenheit(boilKmph);
        }
        unitSpeedText.setText(unitFormat.format(speed) + " " + speedName);
        unitDistanceText.setText(unitFormat.format(boilKmph) + " " + boilName);
        unitTimeText.setText(unitFormat.format(drivingInpm) + " " + "h");

        topSpeedLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showAlarmValueEditDialog(EDIT_SPEED_MODE);
            }
        });
        boilingWaterLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showAlarmValueEditDialog(EDIT_TEMP_MODE);
            }
        });
        tiredDrivingLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showAlarmValueEditDialog(EDIT_TIME_MODE);
            }
        });

        // The switch starts closed, and is opened only when alarms are enabled. The listener below
        // writes every toggle straight to AppSettings, which gates all alerts and the
        // tired-driving check.
        if (isTripActionOpen) {
            switchView.setOpened(true);
        }
        // Turning the switch off stops future alert dialogs and tired-driving checks. A dialog
        // that is already showing is not affected.
        switchView.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {

            @Override
            public void toggleToOff(SwitchView v) {
                switchView.setOpened(false);
                AppSettings.setEnableAlarm(TripActivity.this, false);
            }

            @Override
            public void toggleToOn(SwitchView v) {
                switchView.setOpened(true);
                AppSettings.setEnableAlarm(TripActivity.this, true);
            }
        });
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settingsDialog.dismiss();
            }
        });
        appSession.showDialog(settingsDialog, true, view, true);

    }

    /**
     * Three menu entries: trip history opens MainFregmentReplaceActivity, data record shows a
     * coming-soon message, and settings opens showTripSettingsDialog. Each one closes the menu
     * first.
     */
    private void showMoreMenu() {
        final PopupDialog dialog = new PopupDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.modul_top_right_menu, null);

        LinearLayout trip_menu_history_ll = (LinearLayout) view.findViewById(R.id.trip_menu_history_ll);
        LinearLayout trip_menu_data_record_ll = (LinearLayout) view.findViewById(R.id.trip_menu_data_record_ll);
        LinearLayout trip_menu_setting_ll = (LinearLayout) view.findViewById(R.id.trip_menu_setting_ll);

        TextView trip_menu_history = (TextView) view.findViewById(R.id.trip_menu_history);
        TextView trip_menu_data_record = (TextView) view.findViewById(R.id.trip_menu_data_record);
        TextView trip_menu_setting = (TextView) view.findViewById(R.id.trip_menu_setting);

        trip_menu_history.setText("" + getResources().getString(R.string.trip_history));
        trip_menu_data_record.setText("" + getResources().getString(R.string.data_record));
        trip_menu_setting.setText("" + getResources().getText(R.string.module_home_home_settings));

        // The history entry passes intentKey 7 to MainFregmentReplaceActivity.
        trip_menu_history_ll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(TripActivity.this, MainFregmentReplaceActivity.class);
                intent.putExtra("intentKey", 7);
                startActivity(intent);
            }
        });

        trip_menu_data_record_ll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                appSession.showMessageDialog(TripActivity.this, getResources().getString(R.string.comming_soon), getResources().getString(R.string.comming_soon_hint));
            }
        });

        trip_menu_setting_ll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showTripSettingsDialog();
            }
        });

        appSession.showTopRightDialog(dialog, true, view, true, this);
    }

    /**
     * Persists the current trip and reloads the history rows. It is called when the user confirms
     * stop and on the first connection loss while recording.
     */
    private void saveTripRecord() {

        String maxRpmStr = new DecimalFormatMyUseNoDouHao("0").format(maxRpm);

        String ecuId = VehicleConnectionManager.getInstance().getDeviceId();
        Long timeStamp = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(timeStamp.longValue());
        String time = sdf.format(date);

        // Distance, speeds and temperatures are taken from the texts on page two, not from the
        // fields, so the record keeps the units and rounding last shown. Max speed has its unit
        // text appended.
        String distanceStr = distanceText.getText().toString();
        String maxSpeedStr = maxSpeedText.getText().toString() + maxSpeedUnitText.getText().toString();
        String avgSpeedStr = avgSpeedText.getText().toString();
        String maxTempStr = maxWaterText.getText().toString();
        String minTempStr = minWaterText.getText().toString();

        TripL tripL = new TripL();
        // The end time slot receives lastElapsedMillis, the trip's duration in ms, not a
        // timestamp. The save moment goes into the time field as "yyyy-MM-dd HH:mm:ss".
        tripL.setId(null).setStartTime(tripStartTime).setEndTime(lastElapsedMillis)
                .setDistance(distanceStr).setMaxSpeed(maxSpeedStr).setAverageSpeed(avgSpeedStr)
                .setOverSpeedCount("" + overSpeedCount).setBreakCount("" + harshBrakeCount).setMaxWater(maxTempStr)
                .setMaxRpm(maxRpmStr).setMinWater(minTempStr).setLdelTime(brakeDuration)
                .setVehicleNum(VehicleConnectionManager.getInstance().getVehicleNum2()).setTime(time).setEcuId(ecuId);

        // In sdkDemoMode nothing is inserted, but the list is still rebuilt from the store below.
        if (!(Boolean) PrefsUtil.getPref(this, "sdkDemoMode", Boolean.FALSE)) {
            TripTool.getOutInstance().insertBean(tripL);
        }

        // Rebuilds the rows with the same vehicle filter and backward walk used in initViews, so
        // the trip just saved shows up at once.
        tripList.clear();
        if (TripTool.getOutInstance().quarryAll() != null) {
            List<TripL> mTripList = TripTool.getOutInstance().quarryAll();
            long vehicleNumber = VehicleConnectionManager.getInstance().getVehicleNum2();
            for (int i = TripTool.getOutInstance().quarryAll().size() - 1; i >= 0; i--) {
                TripL tripL2 = mTripList.get(i);
                if (tripL2.getVehicleNum().longValue() == vehicleNumber) {
                    BeanOBDTripViewThree beanOBD_TripViewThree = new BeanOBDTripViewThree();
                    SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
                    Date date2 = new Date(tripL2.getStartTime());
                    String time2 = sdf2.format(date2);
                    String str = "" + tripL2.getDistance();
                    beanOBD_TripViewThree.setStartTime(time2).setTotaldistance(str).setTitalTime("" + TimeFormatUtil.formatElapsedTime(tripL2.getEndTime(), this)).setDeleteStartTime
                            (tripL2.getStartTime()).setIsTrue("1").setId(tripL2.getId());
                    tripList.add(beanOBD_TripViewThree);
                }
            }
        }
        tripAdapter.notifyDataSetChanged();
        tripListView.setAdapter(tripAdapter);
        emptyTripLayout.setVisibility(View.GONE);

    }

    /**
     * Handles one RPM sample. It also refreshes the elapsed-time and distance readouts on page
     * one, so those update only as fast as RPM replies arrive.
     */
    private void updateRpm(float rpm) {

        // The first reading above 4000 clears canUpload even when autoFeedbackEnabled is off. Only
        // the callbacks in uploadHighRpmFeedback set it back to true.
        if (canUpload && rpm > 4000) {
            canUpload = false;
            if (AppConfig.autoFeedbackEnabled) {
                uploadHighRpmFeedback(rpm);
            }
        }

        // Until two speed samples have arrived, each RPM reading replaces the maximum. For
        // example, 3000 followed by 800 leaves 800. After that, only higher readings count.
        if (sampleCount < 2) {
            maxRpm = rpm;
        } else {
            if (rpm > maxRpm) maxRpm = rpm;
        }

        // Maps the peak onto 0–100 against 6500 rpm; for example, 3250 rpm gives 50. Both RPM
        // dashboards get the same value.
        rpmDashOne.setProgress((int) (maxRpm * 100 / 6500));
        rpmDashTwo.setProgress((int) (maxRpm * 100 / 6500));
        maxRpmText.setText("" + numberFormat.format(maxRpm));
        maxRpmTextTwo.setText("" + numberFormat.format(maxRpm));
        rpmDial.setValue("" + rpm);

        // Elapsed time is measured from tripStartTime on every RPM sample. This value is what
        // saveTripRecord stores.
        lastElapsedMillis = System.currentTimeMillis() - tripStartTime;
        // Up to one hour, elapsed time is shown as mm:ss; for example, 754,000 ms shows "12:34".
        // Past an hour, formatDuration is used for all four views.
        if (lastElapsedMillis > 60 * 60 * 1000) {
            elapsedText.setText(TimeFormatUtil.formatDuration(lastElapsedMillis, this));
            elapsedTimeLabel.setText(getResources().getString(R.string.elapsed_time) + TimeFormatUtil.formatDuration(lastElapsedMillis, this));
            elapsedTextTwo.setText(TimeFormatUtil.formatDuration(lastElapsedMillis, this));
            elapsedTextThree.setText(TimeFormatUtil.formatDuration(lastElapsedMillis, this));
        } else {
            elapsedText.setText(new SimpleDateFormat("mm:ss").format(lastElapsedMillis));
            elapsedTimeLabel.setText(getResources().getString(R.string.elapsed_time) + new SimpleDateFormat("mm:ss").format(lastElapsedMillis));
            elapsedTextTwo.setText(new SimpleDateFormat("mm:ss").format(lastElapsedMillis));
            elapsedTextThree.setText(new SimpleDateFormat("mm:ss").format(lastElapsedMillis));
        }
        // With the km unit, distance under 1000 m is shown in whole metres and above that in km
        // with one decimal; for example, 1543 m shows "1.5km".
        if ((AppSettings.getUnitName(this, 1)).equals("km")) {
            if (tripDistance < 1000) {
                distanceUnitText.setText(integerFormat.format(tripDistance) + "m");
                distanceLabel.setText(getResources().getString(R.string.distance) + integerFormat.format(tripDistance) + "m");
            } else {
                distanceUnitText.setText(oneDecimalFormat.format(tripDistance / 1000) + "km");
                distanceLabel.setText(getResources().getString(R.string.distance) + oneDecimalFormat.format(tripDistance / 1000) + "km");
            }
        } else {
            // For the other distance unit, metres are turned into km and then passed through
            // kmToMiles, with the unit name from settings appended.
            float distanceKm = tripDistance / 1000;
            AppSettings.adjustReference(this, distanceKm, AppSettings.getUnitName(this, 1));
            distanceUnitText.setText(oneDecimalFormat.format(UnitConverter.kmToMiles(distanceKm)) + AppSettings.getUnitName(this, 1));
            String distanceTitle = getResources().getString(R.string.distance);
            float distanceKmTwo = tripDistance / 1000;
            AppSettings.adjustReference(this, distanceKmTwo, AppSettings.getUnitName(this, 1));
            distanceLabel.setText(distanceTitle + oneDecimalFormat.format(UnitConverter.kmToMiles(distanceKmTwo)) + AppSettings.getUnitName(this, 1));
        }
    }

    /**
     * Handles one speed sample in km/h. It folds the sample into the trip statistics in m/s, using
     * 0.28 as the km/h-to-m/s factor; 100 km/h becomes 28 m/s. Then it refreshes every speed,
     * distance and count readout.
     */
    private void updateSpeed(float speed) {
        // The class-level lock keeps a sample's read-modify-write of the statistics from
        // interleaving with another call to this method.
        synchronized (TripActivity.class) {
            float alarmSpeedKmph = AppSettings.getAlarmMaxSpeed(this);

            // In imperial mode the reading arrives in mph and is converted to km/h first, so the
            // statistics and the alarm comparison are always metric.
            if (isImperialUnits) {
                speed = (float) UnitConverter.milesToKm(speed);
            }

            sampleCount++;

            // The first sample seeds the average, peak and previous speed. Distance is estimated
            // as that speed held since the trip started; for example, 20 m/s arriving 3 s after
            // start gives 60 m.
            if (sampleCount == 1) {
                if (speed != -100) {

                    // km/h to m/s
                    float speedMps = 0.28f * speed;

                    avgSpeed = speedMps;
                    peakSpeed = speedMps;
                    speedDashOne.setProgress((int) (speedMps * 100 / 55.54));
                    speedDashTwo.setProgress((int) (peakSpeed * 100 / 55.54));
                    lastSpeedKmh = speedMps;
                    // 55.54 m/s is full scale for the speed dashboards; for example, 28 m/s gives
                    // progress 50.
                    tripDistance = avgSpeed * ((System.currentTimeMillis() - tripStartTime) / 1000f);

                    // The over-speed test uses the km/h value, before the 0.28 conversion, against
                    // the stored km/h alarm.
                    if (speed >= alarmSpeedKmph) {
                        overSpeedCount += 1;
                        overSpeedActive = true;
                        speedDialOne.applyValueColor(DIAL_STATE_ALARM);
                        speedDialTwo.applyValueColor(DIAL_STATE_ALARM);
                        if (AppSettings.getEnableAlarm(this)) {
                            // Only this first-sample path adds to pendingAlertCount for
                            // over-speed. Its finish listener may chain a status dialog if
                            // overheating is also active.
                            pendingAlertCount++;
                            ThreadPoolManager.getInstance().execute(new Runnable() {

                                @Override
                                public void run() {
                                    if (canRunTask) {
                                        canRunTask = false;
                                        currentTask = HelpLinks.createWarningDialog(TripActivity.this);
                                        currentTask.setOnFinishListener(new DialogTask.Listener() {

                                            @Override
                                            public void onFinish() {
                                                pendingAlertCount--;
                                                if (pendingAlertCount != 0) {
                                                    if (isOverTempActive) {
                                                        currentTask = HelpLinks.createStatusDialog(TripActivity.this);
                                                        currentTask.setOnFinishListener(new DialogTask.Listener() {

                                                            @Override
                                                            public void onFinish() {
                                                                pendingAlertCount--;
                                                                canRunTask = true;
                                                            }
                                                        });
                                                    } else {
                                                        canRunTask = true;
                                                    }
                                                } else {
                                                    canRunTask = true;
                                                }
                                            }
                                        });
                                    }
                                }
                            });
                        }
                    }
                    // A first sample of zero counts the whole time since the trip started as time
                    // spent stopped.
                    if (speedMps == 0) brakeDuration = System.currentTimeMillis() - tripStartTime;

                    speed = speedMps;
                }
            } else if (speed != -100) {
                // Samples equal to -100, the parse-failure sentinel from dataListener, skip every
                // statistic. They still reach the readout refresh below.
                float speedMps = 0.28f * speed;
                // Incremental mean over sampleCount samples. For example, a mean of 10 over 3
                // samples with a fourth sample of 14 gives (30 + 14) / 4 = 11.
                avgSpeed = (avgSpeed * (sampleCount - 1) + speedMps) / sampleCount;
                // Adds the distance covered since the previous sample at the new speed; for
                // example, 500 ms at 20 m/s adds 10 m.
                tripDistance += (System.currentTimeMillis() - lastUpdateTime) / 1000f * speedMps;
                if (speedMps > peakSpeed) {
                    peakSpeed = speedMps;
                    speedDashOne.setProgress((int) (speedMps * 100 / 55.54));
                    speedDashTwo.setProgress((int) (peakSpeed * 100 / 55.54));
                }
                // Counts over-speed only on the crossing from below to at-or-above the alarm. The
                // dials turn back to normal when a later sample drops below it.
                if (!overSpeedActive) {
                    if (speed >= alarmSpeedKmph) {
                        overSpeedCount += 1;
                        overSpeedActive = true;
                        speedDialOne.applyValueColor(DIAL_STATE_ALARM);
                        speedDialTwo.applyValueColor(DIAL_STATE_ALARM);
                        if (AppSettings.getEnableAlarm(this)) {
                            ThreadPoolManager.getInstance().execute(new Runnable() {

                                @Override
                                public void run() {
                                    if (canRunTask) {
                                        canRunTask = false;
                                        currentTask = HelpLinks.createWarningDialog(TripActivity.this);
                                        currentTask.setOnFinishListener(new DialogTask.Listener() {

                                            @Override
                                            public void onFinish() {
                                                canRunTask = true;
                                            }
                                        });
                                    }
                                }
                            });
                        }
                    }
                } else if (speed < alarmSpeedKmph) {
                    // Dropping below the alarm speed clears the flag, so the next crossing counts
                    // again.
                    speedDialOne.applyValueColor(DIAL_STATE_NORMAL);
                    speedDialTwo.applyValueColor(DIAL_STATE_NORMAL);
                    overSpeedActive = false;
                }
                // a deceleration below -2.78 m/s² held for more than 2 s counts as a harsh brake
                if (!harshBrakeActive) {
                    // Deceleration is the change from the previous sample divided by the seconds
                    // between them. For example, going from 20 to 16 m/s in 1 s gives -4 m/s²,
                    // which starts the timer.
                    if ((speedMps - lastSpeedKmh) / ((System.currentTimeMillis() - lastUpdateTime) / 1000f) < -2.78) {
                        harshBrakeActive = true;
                        decelStartTime = System.currentTimeMillis();
                    }
                } else {
                    // While the timer runs, a sample that is still below -2.78 and more than 2 s
                    // after the timer started adds one harsh brake. A milder sample cancels the
                    // timer without counting.
                    if ((speedMps - lastSpeedKmh) / ((System.currentTimeMillis() - lastUpdateTime) / 1000f) < -2.78) {
                        if (System.currentTimeMillis() - decelStartTime > 2 * 1000) {
                            harshBrakeActive = false;
                            harshBrakeCount++;
                            decelStartTime = 0;
                        }
                    } else {
                        harshBrakeActive = false;
                        decelStartTime = 0;
                    }
                }

                // Each zero-speed sample adds the whole gap since the previous sample to the
                // stopped time.
                if (speedMps == 0) {
                    brakeDuration = brakeDuration + System.currentTimeMillis() - lastUpdateTime;
                }

                lastSpeedKmh = speedMps;
                speed = speedMps;
            }

            // Stamped after all delta calculations, so the next sample measures from this one. It
            // is set even for -100 samples.
            lastUpdateTime = System.currentTimeMillis();
            // Same metre/km and mile rules as updateRpm, applied to the two statistics-page
            // distance texts.
            if ((AppSettings.getUnitName(this, 1)).equals("km")) {
                if (tripDistance < 1000) {
                    distanceText.setText(integerFormat.format(tripDistance) + "m");
                    distanceTextTwo.setText(integerFormat.format(tripDistance) + "m");
                } else {
                    distanceText.setText(oneDecimalFormat.format(tripDistance / 1000) + "km");
                    distanceTextTwo.setText(oneDecimalFormat.format(tripDistance / 1000) + "km");
                }
            } else {
                float distanceKm = tripDistance / 1000;
                AppSettings.adjustReference(this, distanceKm, AppSettings.getUnitName(this, 1));
                distanceText.setText(oneDecimalFormat.format(UnitConverter.kmToMiles(distanceKm)) + AppSettings.getUnitName(this, 1));
                float distanceKmTwo = tripDistance / 1000;
                AppSettings.adjustReference(this, distanceKmTwo, AppSettings.getUnitName(this, 1));
                distanceTextTwo.setText(oneDecimalFormat.format(UnitConverter.kmToMiles(distanceKmTwo)) + AppSettings.getUnitName(this, 1));
            }
            // The trip-time views show the zero-speed total, not the elapsed time.
            tripTimeText.setText(TimeFormatUtil.formatDuration(brakeDuration, this));
            tripTimeTextTwo.setText(TimeFormatUtil.formatDuration(brakeDuration, this));

            // Values stored in m/s are divided by 0.28 to get back to km/h, and in imperial mode
            // then converted to mph; for example, a 28 m/s peak shows 100 km/h.
            if (isImperialUnits) {
                maxSpeedText.setText("" + numberFormat.format(UnitConverter.kmhToMph(peakSpeed / 0.28)));
                maxSpeedTextTwo.setText("" + numberFormat.format(UnitConverter.kmhToMph(peakSpeed / 0.28)));
                avgSpeedText.setText(numberFormat.format(UnitConverter.kmhToMph(avgSpeed / 0.28)) + getResources().getString(R.string.mi_per_h));
                avgSpeedTextTwo.setText(numberFormat.format(UnitConverter.kmhToMph(avgSpeed / 0.28)) + getResources().getString(R.string.mi_per_h));
                double displaySpeed = speed / 0.28f;
                speedDialOne.setValue("" + numberFormat.format(UnitConverter.kmhToMph(displaySpeed)));
                speedDialTwo.setValue("" + numberFormat.format(UnitConverter.kmhToMph(displaySpeed)));
            } else {
                maxSpeedText.setText("" + numberFormat.format(peakSpeed / 0.28));
                maxSpeedTextTwo.setText("" + numberFormat.format(peakSpeed / 0.28));
                avgSpeedText.setText(numberFormat.format(avgSpeed / 0.28) + getResources().getString(R.string.a_km_per_h));
                avgSpeedTextTwo.setText(numberFormat.format(avgSpeed / 0.28) + getResources().getString(R.string.a_km_per_h));
                double displaySpeed = speed / 0.28f;
                speedDialOne.setValue("" + numberFormat.format(displaySpeed));
                speedDialTwo.setValue("" + numberFormat.format(displaySpeed));
            }

            // Counts go through numberFormat, which has no fraction digits, so the float
            // overSpeedCount prints as a whole number.
            overSpeedCountText.setText(getString(R.string.times_of_overspeed) + ": " + numberFormat.format(overSpeedCount));
            overSpeedCountTextTwo.setText(getString(R.string.times_of_overspeed) + ": " + numberFormat.format(overSpeedCount));
            harshBrakeCountText.setText(numberFormat.format(harshBrakeCount));
            harshBrakeCountTextTwo.setText(getString(R.string.times_of_suddenly_stop) + ": " + numberFormat.format(harshBrakeCount));
        }
    }

    /**
     * Handles one coolant reading. The alarm test, the gauge and the repeat timing use Celsius;
     * the text readouts and the stored extremes keep the reading as received.
     */
    private void updateWaterTemperature(float waterT) {
        float alarmBoilingTemp = AppSettings.getAlarmWaterTemperature(this);
        float waterTemp;

        // In imperial mode the reading is taken as °F and converted, so the comparison with the
        // stored °C alarm is in the same unit.
        if (isImperialUnits) {
            waterTemp = (float) UnitConverter.fahrenheitToCelsius(waterT);
        } else {
            waterTemp = waterT;
        }

        // The readout turns red at or above the alarm temperature, even when alarms are disabled.
        if (waterTemp >= alarmBoilingTemp) {
            waterTempText.setTextColor(getResources().getColor(R.color.led_red));
        } else {
            waterTempText.setTextColor(getResources().getColor(R.color.trip_text_edt));
        }

        // With alarms enabled: the first crossing shows an alert and queues a pending count.
        // Staying hot repeats it once more than 15 × 60 × 1000 = 900,000 ms have passed since
        // lastAlertTime. Cooling below the limit clears the state and restarts that timer.
        if (AppSettings.getEnableAlarm(this)) {
            // The cooled-down check runs first, so a reading below the limit leaves the flag clear
            // and the second block does nothing.
            if (isOverTempActive) {
                if (waterTemp < alarmBoilingTemp) {
                    isOverTempActive = false;
                    lastAlertTime = System.currentTimeMillis();
                }
                if (waterTemp >= alarmBoilingTemp && (System.currentTimeMillis() - lastAlertTime) > alertDurationSec * 60 * 1000) {
                    showOverheatAlert();
                }
            }
            // A new crossing, or a crossing right after cooling, shows the alert at once without
            // waiting for the repeat window.
            if (!isOverTempActive) {
                if (waterTemp >= alarmBoilingTemp) {
                    isOverTempActive = true;
                    pendingAlertCount++;
                    showOverheatAlert();
                }
            }
        }

        // The extremes follow the speed sample count: until two speed samples exist, both are
        // overwritten by each reading.
        if (sampleCount < 2) {
            maxTemp = waterT;
            minTemp = waterT;
        } else {
            if (waterT > maxTemp) maxTemp = waterT;
            if (waterT < minTemp) minTemp = waterT;
        }

        if (useAltTempUnit) {
            maxWaterText.setText(integerFormat.format(maxTemp) + getResources().getString(R.string.a_f));
            minWaterText.setText(integerFormat.format(minTemp) + getResources().getString(R.string.a_f));
            maxWaterTextTwo.setText(integerFormat.format(maxTemp) + getResources().getString(R.string.a_f));
            minWaterTextTwo.setText(integerFormat.format(minTemp) + getResources().getString(R.string.a_f));
        } else {
            maxWaterText.setText(integerFormat.format(maxTemp) + getResources().getString(R.string.a_c));
            minWaterText.setText(integerFormat.format(minTemp) + getResources().getString(R.string.a_c));
            maxWaterTextTwo.setText(integerFormat.format(maxTemp) + getResources().getString(R.string.a_c));
            minWaterTextTwo.setText(integerFormat.format(minTemp) + getResources().getString(R.string.a_c));
        }

        // The gauge receives the Celsius value; the text beside it shows the raw reading with the
        // unit name from settings.
        waterTempGauge.setTemperature(waterTemp);
        AppSettings.adjustReference(this, waterT, AppSettings.getUnitName(this, 3));
        waterTempText.setText(oneDecimalFormat.format(waterT) + AppSettings.getUnitName(this, 3));
    }

    /**
     * Runs a three-step chain on a pool thread. First a cmd 210 request asks whether feedback is
     * allowed. If isAllowed is 1, today's log is zipped and uploaded. If the upload succeeds, the
     * zip is deleted and a cmd 201 feedback record is sent. canUpload is restored in every
     * non-success callback of the upload and of the final request.
     */
    private void uploadHighRpmFeedback(final float rpm) {
        ThreadPoolManager.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                String uuid = VehicleConnectionManager.getInstance().getDeviceUuid(TripActivity.this);
                // Identifies the phone by device UUID and the app by its version name. The JSON is
                // passed through APLibrary.encryptV2 before it is appended as the params query
                // value.
                String data = "{\"phoneTag\":\""
                        + uuid
                        + "\",\"softwareId\":1,\"softwareName\":\"OBDMate\",\"oemName\":\"OBDMate\",\"softwareVersion\":\""
                        + getVersionName(TripActivity.this)
                        + "\",\"softwareType\":0,\"type\":100}";
                String url = "http://www.tripapp.example:8080/ocbs/app.do?v=2&cmd=210&params="
                        + APLibrary.encryptV2(data);

                // Every callback of this first request is empty, so a refusal or a failure here
                // leaves canUpload false.
                NetworkClient.getInstance().request(TripActivity.this, url, null, BeanMemberAll.class, new ResponseCallback<BeanMemberAll>() {

                            @Override
                            public void onStatus100() {
                            }

                            @Override
                            public void onStatus6() {
                            }

                            @Override
                            public void onStatus101() {
                            }

                            @Override
                            public void onStatus105() {
                            }

                            @Override
                            public void onNetworkUnavailable() {
                            }

                            @Override
                            public void onStatus4() {
                            }

                            @Override
                            public void onStatus3() {
                            }

                            @Override
                            public void onUnhandledStatus(int code) {
                            }

                            @Override
                            public void onStatus102() {
                            }

                            @Override
                            public void onStatus103() {
                            }

                            @Override
                            public void onStatus104() {
                            }

                            @Override
                            public void onRequestFailed() {
                            }

                            @Override
                            public void onSuccess(BeanMemberAll response) {
                                // Only an isAllowed value of 1 goes on to zip and upload. The
                                // values for the later feedback record are gathered now and
                                // captured by the inner callbacks.
                                if (response.getIsAllowed() == 1) {

                                    LogUtils.logDebug("允许反馈---");
                                    String content = "数据异常自动反馈:" + rpm;
                                    String sn = appSession.getSerialNumber();
                                    String phoneModel = Build.MODEL;
                                    String systemVersion = Build.VERSION.RELEASE;
                                    String appVersion = getVersionName(TripActivity.this);
                                    String clientUuid = appSession.getDeviceUuid(TripActivity.this);
                                    Locale locale = Locale.getDefault();
                                    String language = locale.getLanguage() + "_" + locale.getCountry();
                                    String appName = getResources().getString(R.string.str_app_name);

                                    try {
                                        // Zips today's log file into a zip with the same
                                        // date-based name. A failure is ignored, and the upload
                                        // below is still attempted with that zip path.
                                        DiagnosisDataManager.zipFile(obdService.getAppFilesPath() + "/OBDCheck/logsrecord/"
                                                + TimeFormatUtil.formatDate(System.currentTimeMillis()) + ".txt", obdService.getAppFilesPath() + "/OBDCheck/logsrecord/"
                                                + TimeFormatUtil.formatDate(System.currentTimeMillis()) + ".zip");
                                    } catch (Exception e) {
                                    }

                                    String zipFile = obdService.getAppFilesPath() + "/OBDCheck/logsrecord/"
                                            + TimeFormatUtil.formatDate(System.currentTimeMillis()) + ".zip";

                                    // The multipart parameters name the file with a compact
                                    // timestamp and a zip suffix. They nest a data map carrying
                                    // cmd 203 and the phone's UUID.
                                    HashMap<String, Object> params = new HashMap<>();

                                    params.put("tag", "feedback");
                                    params.put("fileName", "" + TimeFormatUtil.formatCompactTimestamp(System.currentTimeMillis()));
                                    params.put("fileSuffix", "zip");
                                    HashMap<String, Object> data = new HashMap<>();
                                    data.put("cmd", 203);
                                    data.put("phoneTag", "" + VehicleConnectionManager.getInstance().getDeviceUuid(TripActivity.this));
                                    params.put("data", data);

                                    // Uploads the zip. Only success goes on to the final feedback
                                    // request; every other outcome re-enables feedback.
                                    NetworkClient.getInstance().upload(TripActivity.this, "http://www.tripapp.example:8080/ocbs/upload.do",
                                            params, zipFile, BeanMemberAll.class, new ResponseCallback<BeanMemberAll>() {

                                                @Override
                                                public void onStatus100() {
                                                    canUpload = true;
                                                }

                                                @Override
                                                public void onStatus6() {
                                                    canUpload = true;
                                                }

                                                @Override
                                                public void onStatus101() {
                                                    canUpload = true;
                                                }

                                                @Override
                                                public void onStatus105() {
                                                    canUpload = true;
                                                }

                                                @Override
                                                public void onNetworkUnavailable() {
                                                    canUpload = true;
                                                }

                                                @Override
                                                public void onStatus4() {
                                                    canUpload = true;
                                                }

                                                @Override
                                                public void onStatus3() {
                                                    canUpload = true;
                                                }

                                                @Override
                                                public void onUnhandledStatus(int code) {
                                                    canUpload = true;
                                                }

                                                @Override
                                                public void onStatus102() {
                                                    canUpload = true;
                                                }

                                                @Override
                                                public void onStatus103() {
                                                    canUpload = true;
                                                }

                                                @Override
                                                public void onStatus104() {
                                                    canUpload = true;
                                                }

                                                @Override
                                                public void onRequestFailed() {
                                                    canUpload = true;
                                                }

                                                @Override
                                                public void onSuccess(BeanMemberAll response) {
                                                    // Deletes today's zip after a successful upload and
                                                    // appends a marker line to the log. Errors in either
                                                    // step are ignored.
                                                    try {
                                                        obdService.deleteFile(obdService.getAppFilesPath() + "/OBDCheck/logsrecord/"
                                                                + TimeFormatUtil.formatDate(System.currentTimeMillis()) + ".zip");
                                                        LogUtils.writeLogToFile("上次手动反馈成功后添加的\r\n");
                                                    } catch (Exception e) {
                                                    }

                                                    VehicleL bean = null;
                                                    // The vehicle number from SaveTool row 1 is used as
                                                    // a 1-based index into VehicleTool's list; for
                                                    // example, 3 selects index 2. A value of 0 or less
                                                    // leaves bean null, so the vin keeps its default.
                                                    Long vehicleNumber = SaveTool.getOutInstance().getById(1L).getVehicleNum();
                                                    if (vehicleNumber.longValue() != 0L && vehicleNumber > 0L) {
                                                        for (int i = 0; i < VehicleTool.getOutInstance().quellAll().size(); i++) {
                                                            if (i == vehicleNumber.longValue() - 1L) {
                                                                bean = (VehicleL) VehicleTool.getOutInstance().quellAll().get(i);
                                                            }
                                                        }
                                                    }
                                                    // Stays "unknow" when no vehicle matched, because
                                                    // reading the vin from a null bean throws into the
                                                    // empty catch.
                                                    String vin = "unknow";
                                                    try {
                                                        vin = bean.getVin();
                                                    } catch (Exception e) {
                                                    }

                                                    String feedbackFile = response.getName();

                                                    // errorCode is 1 unless the
                                                    // statementAuthoritySuccess preference is true, in
                                                    // which case it is 0.
                                                    int errorCode = !(Boolean) PrefsUtil.getPref(TripActivity.this, "statementAuthoritySuccess", Boolean.FALSE) ? 1 : 0;

                                                    // The feedback record combines the captured device,
                                                    // app, language and vehicle values with the server's
                                                    // name for the uploaded file. It is then encoded by
                                                    // APLibrary.encryptV2 for the cmd 201 request.
                                                    String feedbackParams = "{\"content\":\"" + content + "\",\"errorCode\":" + errorCode
                                                            + ",\"ecuType\":0,\"testItem\":10,\"contact\":\"\",\"type\":100,\"sn\":\""
                                                            + sn + "\",\"hardwareModel\":\"\",\"phoneModel\":\""
                                                            + phoneModel + "\",\"appType\":0,\"systemVersion\":\"" + systemVersion
                                                            + "\",\"appVersion\":\"" + appVersion + "\",\"vin\":\"" + vin
                                                            + "\",\"vehicleYear\":0,\"vehicleModel\":\"\",\"feedbackFile\":\"" + feedbackFile
                                                            + "\",\"owner\":1,\"appId\":\""
                                                            + clientUuid + "\",\"photos\":\"\",\"country\":\"\",\"language\":\""
                                                            + language + "\",\"appName\":\"" + appName + "\"}";
                                                    String request2 = "http://www.tripapp.example:8080/ocbs/app.do?v=2&cmd=201&params="
                                                            + APLibrary.encryptV2(feedbackParams);

                                                    // A successful final request only logs; canUpload is
                                                    // reset only by this request's other callbacks.
                                                    NetworkClient.getInstance().request(TripActivity.this, request2, null,
                                                            BeanMemberAll.class, new ResponseCallback<BeanMemberAll>() {

                                                                @Override
                                                                public void onStatus100() {
                                                                    canUpload = true;
                                                                }

                                                                @Override
                                                                public void onStatus6() {
                                                                    canUpload = true;
                                                                }

                                                                @Override
                                                                public void onStatus101() {
                                                                    canUpload = true;
                                                                }

                                                                @Override
                                                                public void onStatus105() {
                                                                    canUpload = true;
                                                                }

                                                                @Override
                                                                public void onNetworkUnavailable() {
                                                                    canUpload = true;
                                                                }

                                                                @Override
                                                                public void onStatus4() {
                                                                    canUpload = true;
                                                                }

                                                                @Override
                                                                public void onStatus3() {
                                                                    canUpload = true;
                                                                }

                                                                @Override
                                                                public void onUnhandledStatus(int code) {
                                                                    canUpload = true;
                                                                }

                                                                @Override
                                                                public void onStatus102() {
                                                                    canUpload = true;
                                                                }

                                                                @Override
                                                                public void onStatus103() {
                                                                    canUpload = true;
                                                                }

                                                                @Override
                                                                public void onStatus104() {
                                                                    canUpload = true;
                                                                }

                                                                @Override
                                                                public void onRequestFailed() {
                                                                    canUpload = true;
                                                                }

                                                                @Override
                                                                public void onSuccess(BeanMemberAll response) {
                                                                    LogUtils.logDebug("自动反馈成功---");
                                                                }
                                                            });
                                                }
                                            });
                                }
                            }
                        });
            }
        });
    }

    /**
     * Shows the tired-driving notice once the due time has passed, but only if the notice is
     * enabled and no other alert holds canRunTask. It is called on every cmd 307 reply while
     * alarms are enabled.
     */
    private void showTimeLimitNotice() {
        if (!isNoTimeLimit && System.currentTimeMillis() > nextAdTime && canRunTask) {
            canRunTask = false;
            currentTask = HelpLinks.createNoticeDialog(this);
            currentTask.setOnFinishListener(new DialogTask.Listener() {

                @Override
                public void onFinish() {
                    canRunTask = true;
                    // Moves the due time forward from the previous due time, not from now, by the
                    // limit plus alertIntervalSec minutes. For example, a 2 h limit adds 7,200,000
                    // + 1,200,000 = 8,400,000 ms.
                    nextAdTime = nextAdTime + ((long) (timeLimitHours * 3.6E06F) + (long) (alertIntervalSec * 1000 * 60));
                }
            });
        }
    }

    /**
     * Returns null if the package lookup throws; getVersionName reads versionName from this result
     * directly.
     */
    private PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Used for the softwareVersion and appVersion fields of the feedback requests.
     */
    public String getVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }

    /**
     * Clears every trip statistic and puts zero readouts on both pages, using the current distance
     * and temperature unit names. It writes to views, so it can run only after initViews has found
     * them; it runs there and at each trip start.
     */
    private void resetTripValues() {
        tripStartTime = 0;
        lastElapsedMillis = 0;
        lastUpdateTime = 0;
        decelStartTime = 0;

        tripDistance = 0;
        peakSpeed = 0;
        avgSpeed = 0;
        overSpeedCount = 0;
        harshBrakeCount = 0;
        maxTemp = 0;
        maxRpm = 0;
        minTemp = 0;
        sampleCount = 0;
        lastSpeedKmh = 0;
        overSpeedActive = false;
        harshBrakeActive = false;

        brakeDuration = 0;

        // The start time texts show "0s" until a trip starts and writes the HH:mm:ss start time.
        startTimeText.setText("0s");
        startTimeTextTwo.setText("0s");

        distanceText.setText("0" + AppSettings.getUnitName(this, 1));
        distanceTextTwo.setText("0" + AppSettings.getUnitName(this, 1));

        elapsedTextTwo.setText("0s");
        elapsedTextThree.setText("0s");

        tripTimeText.setText("0");
        tripTimeTextTwo.setText("0");

        maxSpeedText.setText("0");
        maxSpeedTextTwo.setText("0");

        avgSpeedText.setText("0");
        avgSpeedTextTwo.setText("0");

        overSpeedCountText.setText(getString(R.string.times_of_overspeed) + ": " + 0);
        overSpeedCountTextTwo.setText(getString(R.string.times_of_overspeed) + ": " + 0);

        harshBrakeCountText.setText("0");
        harshBrakeCountTextTwo.setText(getString(R.string.times_of_suddenly_stop) + ": " + 0);

        maxWaterText.setText("0");
        maxWaterTextTwo.setText("0");

        maxRpmText.setText("0");
        maxRpmTextTwo.setText("0");

        minWaterText.setText("0");
        minWaterTextTwo.setText("0");

        speedDialOne.setValue("0");
        speedDialTwo.setValue("0");
        rpmDial.setValue("0");

        waterTempGauge.setTemperature(0);
        waterTempText.setText("0" + AppSettings.getUnitName(this, 3));
        elapsedText.setText("0s");
        elapsedTimeLabel.setText(getResources().getString(R.string.elapsed_time) + "0s");
        distanceUnitText.setText("0" + AppSettings.getUnitName(this, 1));
        distanceLabel.setText(getResources().getString(R.string.distance) + "0" + AppSettings.getUnitName(this, 1));
    }

    /**
     * initViews needs the content view, because every lookup searches the inflated pages and
     * layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_trip_view_activity);
        initViews();
    }

    /**
     * Same rule as backClickListener: leave at once when idle, confirm while recording. This
     * version also applies night styling to the dialog.
     */
    @Override
    public void onBackPressed() {
        if (tripState == 1) {
            super.onBackPressed();
        } else {
            final PopupDialog dialog = new PopupDialog(this);
            View view = LayoutInflater.from(this).inflate(R.layout.trip_stats_confirm_dialog, null);
            Button dialog_leftbutton = (Button) view.findViewById(R.id.trip_stats_cancel_btn);
            Button dialog_rightbutton = (Button) view.findViewById(R.id.trip_stats_confirm_btn);
            TextView tvMessage = (TextView) view.findViewById(R.id.rec_prompt);
            tvMessage.setText(getResources().getString(R.string.confirm_exit));
            dialog_leftbutton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog_rightbutton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    finish();
                }
            });

            if (isNightMode) {
                ThemeStyler styler = ThemeStyler.getInstance();
                styler.applyBackgroundDrawableDefault((RelativeLayout) view.findViewById(R.id.ll_common_popup_dialog_root));
                styler.applyTextColorByMode(tvMessage, 1);
                styler.applyButtonStyleDark(dialog_rightbutton, this);
                styler.applyButtonStyleLight(dialog_leftbutton, this);
            }
            appSession.showDialog(dialog, true, view, true);
        }
    }

    /**
     * Handles the list edit bar. Delete counts the marked rows and hands the decision to
     * showActionDialog with deleteConfirmCallback. Clear-all confirms and then removes every
     * listed trip.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.model_trip_delete_bott_rl:
                // Counts rows whose isTrue is "3". showActionDialog receives both the total and
                // this count.
                int isTrue = 0;
                for (int i = tripList.size() - 1; i >= 0; i--) {
                    if (tripList.get(i).getIsTrue().equals("3")) {
                        isTrue++;
                    }
                }
                appSession.showActionDialog(tripList.size(), isTrue, this, deleteConfirmCallback, "");
                break;
            case R.id.modul_trip_clear_all_rl:
                // An empty list only shows a throttled toast; no dialog is built.
                if (tripList.size() == 0) {
                    ToastUtil.showToastThrottled(this, getResources().getString(R.string.no_trip_history), Toast.LENGTH_SHORT);
                } else {
                    final PopupDialog dialog = new PopupDialog(this);
                    View view = LayoutInflater.from(this).inflate(R.layout.trip_stats_confirm_dialog, null);
                    Button dialog_leftbutton = (Button) view.findViewById(R.id.trip_stats_cancel_btn);
                    Button dialog_rightbutton = (Button) view.findViewById(R.id.trip_stats_confirm_btn);
                    TextView tvMessage = (TextView) view.findViewById(R.id.rec_prompt);
                    tvMessage.setText(getResources().getString(R.string.clear_trip_history));
                    dialog_rightbutton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Deletes each listed trip from the store by id, then empties the list
                            // and leaves edit mode. Only trips of the current vehicle are listed,
                            // so other vehicles' trips stay stored.
                            emptyTripLayout.setVisibility(View.VISIBLE);
                            try {
                                for (int i = 0; i < tripList.size(); i++) {
                                    TripTool.getOutInstance().deleteById(tripList.get(i).getId());
                                }
                            } catch (Exception e) {
                            }
                            dialog.dismiss();
                            tripList.clear();
                            tripAdapter.notifyDataSetChanged();
                            editBottomBar.setVisibility(View.GONE);
                            isEditMode = false;

                        }
                    });

                    dialog_leftbutton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    if (isNightMode) {
                        ThemeStyler styler = ThemeStyler.getInstance();
                        styler.applyBackgroundDrawableDefault((RelativeLayout) view.findViewById(R.id.ll_common_popup_dialog_root));
                        styler.applyTextColorByMode(tvMessage, 1);
                        styler.applyButtonStyleDark(dialog_rightbutton, this);
                        styler.applyButtonStyleLight(dialog_leftbutton, this);
                    }
                    appSession.showDialog(dialog, true, view, true);
                }
                break;

        }
    }

    /**
     * Recomputes the layout choice on each configuration change and swaps panels without
     * recreating the activity. The trip statistics held in fields are kept.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        ecuType = VehicleConnectionManager.getInstance().computeOrientation(this);

        if (ecuType == 1) {
            normalPanelOne.setVisibility(View.GONE);
            altPanelOne.setVisibility(View.VISIBLE);

            altPanelTwo.setVisibility(View.VISIBLE);
            normalPanelTwo.setVisibility(View.GONE);

            leftPanelTwo.setVisibility(View.VISIBLE);
            rightPanelTwo.setVisibility(View.GONE);

            leftPanelOne.setVisibility(View.VISIBLE);
            rightPanelOne.setVisibility(View.GONE);
        } else {
            normalPanelOne.setVisibility(View.VISIBLE);
            altPanelOne.setVisibility(View.GONE);

            altPanelTwo.setVisibility(View.GONE);
            normalPanelTwo.setVisibility(View.VISIBLE);

            leftPanelTwo.setVisibility(View.GONE);
            rightPanelTwo.setVisibility(View.VISIBLE);

            leftPanelOne.setVisibility(View.GONE);
            rightPanelOne.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Stops polling, updates the usage counters and unregisters dataListener. Any errors while
     * writing the counters are ignored.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Polling is cancelled even when no trip was running, and a trip that is still recording
        // is not saved here.
        obdService.sendCommand(Telmeno.GLOBAL_CANCEL_SENDING);
        try {
            PrefsUtil.putPref(this, "userinfo_moduletrip_times", previousTripTimes + 1);
            // Adds this visit's whole seconds to the stored total; for example, 90 s on screen
            // with 300 stored gives 390.
            PrefsUtil.putPref(this, "userinfo_moduletrip_time", (int) ((System.currentTimeMillis() - activityStartTime) / 1000L + ((Integer) PrefsUtil.getPref(this, "userinfo_moduletrip_time", 0)).intValue()));
        } catch (Exception e) {
        }
        // Pairs with the registration in onResume, so SDK responses stop reaching this activity's
        // views.
        obdService.getTelmeno().removeOnTelmenoListener(dataListener);
    }

    /**
     * Rebuilds both dots so that only the one at the new page index is selected; sizes and margins
     * are the same as in initViews.
     */
    @Override
    public void onPageSelected(int newposition) {

        pointContainer.removeAllViews();
        for (int i = 0; i < 2; i++) {
            DashboardsMainPoint dashboardPoint = new DashboardsMainPoint(this);
            if (i == newposition) {
                dashboardPoint.setSelected(true);
            } else {
                dashboardPoint.setSelected(false);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) DpUtil.dpToPx(screenWidth, pointWidthDp), (int) DpUtil.dpToPx(screenWidth, pointHeightDp));
            layoutParams.leftMargin = (int) DpUtil.dpToPx(screenWidth, pointMarginDp);
            layoutParams.topMargin = screenHeight * 0;
            pointContainer.addView(dashboardPoint, layoutParams);
            pointContainer.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Re-registers dataListener and recomputes the units each time the screen comes back, so unit
     * changes made elsewhere apply to the next samples.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Registering here rather than in onCreate means replies start once the screen is in the
        // foreground.
        obdService.getTelmeno().setOnTelmenoListener(dataListener);
        isImperialUnits = false;

        // With the "zh" language tag, imperial mode is never used, whatever the speed unit name
        // is.
        if (!HelpLinks.getLanguageTag(this).equals("zh")) {
            if (!AppSettings.getUnitName(this, 0).equals("km/h") && !AppSettings.getUnitName(this, 0).equals("公里/时")) {
                isImperialUnits = true;
            } else {
                isImperialUnits = false;
            }
        }

        if (isImperialUnits) {
            maxSpeedUnitText.setText("" + getResources().getString(R.string.mi_per_h));
            maxSpeedUnitTextTwo.setText("" + getResources().getString(R.string.mi_per_h));
        } else {
            maxSpeedUnitText.setText("" + getResources().getString(R.string.a_km_per_h));
            maxSpeedUnitTextTwo.setText("" + getResources().getString(R.string.a_km_per_h));
        }
        // Only the suffix of the temperature extremes depends on this; readings are converted
        // according to isImperialUnits.
        if (AppSettings.getUnitName(this, 3).equals("℃")) {
            useAltTempUnit = false;
        } else {
            useAltTempUnit = true;
        }
        String speedUnit = AppSettings.getUnitName(this, 0);
        // The dial subtext is set only in imperial mode; otherwise the dials keep whatever subtext
        // they already have.
        if (isImperialUnits) {
            speedDialOne.subText = speedUnit;
            speedDialTwo.subText = speedUnit;
        }

    }
}
