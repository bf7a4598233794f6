/*
 * Runs two in-car performance tests on one screen: a timed acceleration run through 20-unit speed
 * bands up to 100, and a horsepower run that estimates power, torque and horsepower from speed
 * changes and a user-entered weight. Each finished run is stored through the matching Tool's
 * insertBean. Speed and engine-speed readings arrive through telmenoListener, which onResume
 * registers, and are routed to onAccelData or onHorseData according to tabMode. Each test is an
 * integer state machine (accelState, runMode) whose refresh method redraws the UI and resets or
 * saves the run for the current state. onCreate must call bindViews before bindHorseViews, because
 * the latter reads decimalFormat and useImperial, which the former sets.
 */
package telmeno.ui.performance.newperformance;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import telmeno.logic.AppSettings;
import telmeno.logic.DiagnosisDataManager;
import telmeno.logic.VehicleConnectionManager;
import telmeno.dal.AccelerPerformanceL;
import telmeno.dal.AccelerPerformanceTool;
import telmeno.dal.HorsePerformanceL;
import telmeno.dal.HorsePerformanceTool;
import telmeno.ui.BaseActivity;
import telmeno.ui.MainFregmentReplaceActivity;
import telmeno.ui.performance.AccelerateDashviewStyleAty;
import telmeno.widget.DialView;
import telmeno.widget.TorqueAndPowerHideView;
import telmeno.widget.PopupDialog;
import telmeno.widget.util.DecimalFormatMyUseNoDouHao;
import telmeno.widget.util.DialogTask;
import telmeno.widget.util.FontLoader;
import telmeno.widget.util.HelpLinks;
import app.diag.decode.PrefsUtil;
import telmeno.widget.util.TimeFormatUtil;
import telmeno.widget.util.UnitConverter;

import com.telmeno.dal.DataStreamOneBean;
import com.telmeno.sdk.Telmeno;

import java.text.DecimalFormat;

/**
 * Every click goes through the single onClick below, which switches on the view id. The tab
 * layouts, start controls, close, settings, back, report and horsepower button are registered with
 * this activity as their listener.
 */
public class AccelerateAndHorsePowerActivity extends BaseActivity implements View.OnClickListener {

    // region Constants / state variables

    private static final int TAB_ACCEL = 1;
    /**
     * Legal values of tabMode. Any other value, such as the initial -1, makes the listener drop
     * incoming readings because neither branch matches.
     */
    private static final int TAB_HORSE = 2;

    /** Accelerate phase: 0=idle, 1=armed, 2=standing still and counting down, 3=countdown finished, 4=done */
    private int accelState = 0;
    /**
     * Becomes true when startTimer runs on the first positive speed in state 2 or 3. Distance and
     * band timing advance only while it is true and accelState is 3. States 0, 1 and 4 clear it.
     */
    private boolean running = false;
    /**
     * Milliseconds between the last two speed readings of a timed run, used as the time step for
     * distance integration.
     */
    private long frameDuration;
    /**
     * Wall-clock time of the previous speed reading. startTimer seeds it with startTime, so the
     * first interval is measured from the moment the car moved.
     */
    private long lastFrameTime;
    /**
     * Wall-clock milliseconds at the first positive speed. Every band elapsed time and the
     * chronometer text are counted from here, not from the chronometer base.
     */
    private long startTime;

    /**
     * Metres covered during the timed run, summed as interval × speed. Only refreshAccelState
     * states 0 and 1 reset it.
     */
    private float distance = 0f;

    /**
     * Chooses which handler receives data and which panel is visible. It is set only by switchTab.
     */
    private int tabMode = -1;

    /** Horse-power phase: 0=idle, 1=running, 2=finished */
    private int runMode = 0;

    /**
     * Set on the first speed sample of a horsepower run, not when start is pressed. The saved
     * total time is measured from here.
     */
    private long horseStartTime;
    /**
     * Time of the previous speed sample. Together with prevSpeed it gives the time and speed
     * deltas for acceleration.
     */
    private long lastSampleTime;

    /**
     * Metres covered during the horsepower run, summed per sample as elapsed seconds × current
     * speed in m/s.
     */
    private float totalDistance;
    /**
     * Speed of the previous sample in m/s, used as the start of the next acceleration delta.
     */
    private float prevSpeed;
    private float accelerationValue;
    /**
     * Latest engine speed from pid 17. It is updated whether or not a run is active, so torque
     * uses the most recent reading when a speed sample arrives.
     */
    private float engineRpm;
    private float torqueValue;
    private float horsePowerValue;
    private float power;
    /**
     * Vehicle mass in kilograms. An imperial entry is converted from pounds on start, and idle
     * state 0 clears it to 0.
     */
    private float weight;

    /**
     * Multiplier applied to mass × acceleration × speed in the power estimate. For example, it
     * raises a raw 64 kW to 76.8 kW.
     */
    private float frictionFactor = 1.2f;

    private float maxSpeed;
    private float maxRpm;
    private float maxHorsePower;
    private float maxTorque;
    private float maxPower;
    /**
     * The *Vss and *Rpm fields hold the speed in km/h and the engine speed at the moment the
     * matching peak was last raised. They are saved with the record in state 2.
     */
    private float maxHorsePowerVss;
    private float maxHorsePowerRpm;
    private float maxTorqueVss;
    private float maxTorqueRpm;
    private float maxPowerVss;
    private float maxPowerRpm;

    /**
     * Wall-clock milliseconds when each band threshold was first reached. Skipped bands share the
     * stamp of the reading that skipped them.
     */
    private long time20Stamp, time40Stamp, time60Stamp, time80Stamp, time100Stamp;
    /**
     * Milliseconds from startTime to each threshold. These become the cumulative 0-to-N times,
     * while the stamps give the per-band splits.
     */
    private long time20Elapsed, time40Elapsed, time60Elapsed, time80Elapsed, time100Elapsed;

    private String horsePowerUnit;
    private String torqueUnit;
    private String speedUnit;
    private String speedLabel;
    private String rpmLabel;

    /**
     * Set in bindViews when the language tag is not zh and the speed unit name matches neither
     * metric name checked there. It changes both conversions and labels for the whole activity.
     */
    private boolean useImperial = false;
    /**
     * 0 until the first speed sample of a horsepower run has seeded prevSpeed and the times; after
     * that it is 1. States 0, 1 and 2 reset it.
     */
    private int horseStage = 0;
    /**
     * Stage n means the 20·n threshold has been passed and the next one awaited. Values run from 0
     * to 4, and stage 4 waits only for the 100 check after the switch.
     */
    private int accelStage;

    /**
     * Pattern "0.0" gives one decimal place for power, torque, horsepower and the imperial default
     * weight.
     */
    private DecimalFormatMyUseNoDouHao decimalFormat;
    private DiagnosisDataManager dataManager;
    private VehicleConnectionManager vehicleManager;
    /**
     * Created in accelerate state 4 and, for accelerateSensor, in registerForceListener. Every
     * stop call on them sits inside a try that swallows any exception.
     */
    private DialogTask horseSensor;
    private DialogTask accelerateSensor;

    // endregion

    // region Views

    private Button actionButton;
    private TextView accelTabText;
    private ImageView accelTabIcon;
    private RelativeLayout accelTabLayout;
    private RelativeLayout accelPanel;

    private RelativeLayout closeLayout;
    private LinearLayout horseResultLayout;
    private TextView horsePowerText;
    private DialView rpmDial;
    private TextView rpmValueText;
    private RelativeLayout settingsLayout;
    private RelativeLayout startButtonLayout;
    private ImageView startIcon;
    private TextView startLabel;
    private TextView statusText;
    private DialView speedDial;
    private TextView speedValueText;
    private TextView time0To20Text;
    private TextView time20To40Text;
    private TextView time40To60Text;
    private TextView time60To80Text;
    private TextView time80To100Text;
    private Chronometer timer;
    private TextView torqueText;
    private LinearLayout resultLayout;
    private TextView resultTotal100Text;
    private TextView totalTime0To20Text;
    private TextView totalTime0To40Text;
    private TextView totalTime0To60Text;
    private TextView totalTime0To80Text;
    private TextView totalTime0To100Text;

    private ImageView horseTabIcon;
    private RelativeLayout horseTabLayout;
    private RelativeLayout horsePanel;
    private ImageView backIcon;
    private ImageView reportIcon;
    private TextView weightLabel;
    private TextView horseTabText;
    private EditText weightInput;
    private TextView maxTorqueText;
    private TextView maxHorsePowerText;
    private TextView maxSpeedText;
    private TextView maxRpmText;
    private TorqueAndPowerHideView torqueDial;
    private TorqueAndPowerHideView powerDial;
    private TextView powerText;

    private TextView label0To20;
    private TextView label20To40;
    private TextView label40To60;
    private TextView label60To80;
    private TextView label80To100;

    private TextView maxPowerText;

    // endregion

    private Telmeno.OnTelmenoListener telmenoListener = new Telmeno.OnTelmenoListener() {
        @Override
        public String onResponse(int responseCode, String responseText) {
            switch (responseCode) {
                case 203:
                    // Code 203 stops both tests at once, whichever tab is shown. Both refresh
                    // methods run with their idle state, so the run is dropped without saving.
                    accelState = 0;
                    try {
                        accelerateSensor.stop();
                        horseSensor.stop();
                        speedDial.setValue("N/A");
                        rpmDial.setValue("N/A");
                    } catch (Exception ignored) {
                    }
                    // The status text is set after both refreshes, because refreshAccelState state
                    // 0 clears statusText and would wipe it.
                    refreshAccelState();
                    runMode = 0;
                    refreshHorseState();
                    statusText.setText(getResources().getString(2131559192));
                    break;

                case 307:
                    // handleResponse parses the raw text. Only a result of "ok" means
                    // getDataStreamOne holds a fresh pid and value to read.
                    String parseResult = dataManager.handleResponse(responseCode, responseText);
                    if (parseResult.equals("ok")) {
                        DataStreamOneBean dataStream = dataManager.getDataStreamOne();
                        int pid = dataStream.getPid();
                        String value = dataStream.getValue().getValue();
                        // Readings that arrive before a tab is selected, while tabMode is still
                        // -1, are ignored.
                        if (tabMode == TAB_ACCEL) {
                            onAccelData(pid, value);
                        } else if (tabMode == TAB_HORSE) {
                            onHorseData(pid, value);
                        }
                    }
                    break;
            }
            return null;
        }
    };

    /**
     * Applies the UI and data for the current accelState. Callers assign accelState first and then
     * call this. States 2 and 3 change nothing here: their progress shows through the dials, the
     * status text and the chronometer, which onAccelData and startTimer drive.
     */
    private void refreshAccelState() {

        switch (accelState) {
            case 0:
                running = false;
                // formatDuration(0) yields "00:00:00", the cleared chronometer text.
                timer.setText(formatDuration(0L));
                timer.stop();
                startLabel.setText(getResources().getString(2131559485));
                startLabel.setTextColor(getResources().getColor(2131034177));
                startButtonLayout.setBackgroundResource(2131166368);
                startIcon.setImageResource(2131166491);
                statusText.setText("");
                resultLayout.setVisibility(View.GONE);
                resultTotal100Text.setText("");
                time0To20Text.setText("");
                totalTime0To20Text.setText("");
                time20To40Text.setText("");
                totalTime0To40Text.setText("");
                time40To60Text.setText("");
                totalTime0To60Text.setText("");
                time60To80Text.setText("");
                totalTime0To80Text.setText("");
                time80To100Text.setText("");
                totalTime0To100Text.setText("");
                // Clearing stage, stamps and distance makes the next run begin at band 0 with no
                // leftover times.
                accelStage = 0;
                time20Stamp = time40Stamp = time60Stamp = time80Stamp = time100Stamp = 0;
                time20Elapsed = time40Elapsed = time60Elapsed = time80Elapsed = time100Elapsed = 0;
                distance = 0;
                break;

            case 1:
                running = false;
                timer.setText(formatDuration(0L));
                timer.stop();
                startLabel.setText(getResources().getString(2131559492));
                startLabel.setTextColor(getResources().getColor(2131034215));
                startButtonLayout.setBackgroundResource(2131166371);
                startIcon.setImageResource(2131166495);
                resultLayout.setVisibility(View.GONE);
                resultTotal100Text.setText("");
                time0To20Text.setText("");
                totalTime0To20Text.setText("");
                time20To40Text.setText("");
                totalTime0To40Text.setText("");
                time40To60Text.setText("");
                totalTime0To60Text.setText("");
                time60To80Text.setText("");
                totalTime0To80Text.setText("");
                time80To100Text.setText("");
                totalTime0To100Text.setText("");
                // The prompt is followed by " 0" and the current speed unit name, because arming
                // waits for a zero-speed reading.
                statusText.setText(getResources().getString(2131559191)
                        + " 0" + AppSettings.getUnitName(this, 0));
                // Same reset as idle, so arming from the finished state 4 also discards the shown
                // result.
                accelStage = 0;
                time20Stamp = time40Stamp = time60Stamp = time80Stamp = time100Stamp = 0;
                time20Elapsed = time40Elapsed = time60Elapsed = time80Elapsed = time100Elapsed = 0;
                distance = 0;
                break;

            case 4: {
                startLabel.setText(getResources().getString(2131559485));
                startLabel.setTextColor(getResources().getColor(2131034177));
                startButtonLayout.setBackgroundResource(2131166368);
                startIcon.setImageResource(2131166491);
                statusText.setText("");
                resultLayout.setVisibility(View.VISIBLE);
                // The chronometer is frozen at the final value rather than reset, so the total run
                // time stays visible beside the results.
                running = false;
                timer.stop();

                // The created task is kept in horseSensor, so the cancel click and code 203 can
                // stop it later.
                horseSensor = HelpLinks.createConfirmDialog(this);
                horseSensor.start();

                DecimalFormat decimalFormat = new DecimalFormatMyUseNoDouHao("0.0");
                String distStr;
                boolean isMimSwitch;

                // In metric, distances above 1000 m are shown in km from the raw float: 1250.0
                // becomes "1.25km" and 845.5 becomes "845.5m". The imperial text has no suffix.
                if (!useImperial) {
                    distStr = distance > 1000 ? (distance / 1000) + "km" : distance + "m";
                    isMimSwitch = false;
                } else {
                    distStr = "" + UnitConverter.kmToMiles(distance);
                    isMimSwitch = true;
                }

                long dbNowMs = System.currentTimeMillis();

                AccelerPerformanceL accelDaoBean = new AccelerPerformanceL();
                accelDaoBean.setId(null);
                accelDaoBean.setTime(TimeFormatUtil.formatDateTime(dbNowMs));
                accelDaoBean.setVehicleNum(VehicleConnectionManager.getInstance().getVehicleNum2());
                // The float flag records the unit of distStr: 0 for the metric text carrying its
                // own suffix, 1 for the imperial number.
                accelDaoBean.setDistance(distStr).setDistancValueFloat(isMimSwitch ? 1 : 0);

                // Per-band splits are differences of consecutive stamps. For example, with 20
                // reached 2300 ms after start and 40 at 5100 ms, these give "2.3" and "2.8". A
                // skipped band has equal stamps and shows "0.0".
                String t0To20Str = decimalFormat.format(((time20Stamp - startTime) / 1000.0f));
                String t20To40Str = decimalFormat.format(((time40Stamp - time20Stamp) / 1000.0f));
                String t40To60Str = decimalFormat.format(((time60Stamp - time40Stamp) / 1000.0f));
                String t60To80Str = decimalFormat.format(((time80Stamp - time60Stamp) / 1000.0f));
                String t80To100Str = decimalFormat.format(((time100Stamp - time80Stamp) / 1000.0f));

                // Cumulative times from the start. Continuing the example, 0-20 is "2.3" and 0-40
                // is "5.1".
                String rt20Str = decimalFormat.format(time20Elapsed / 1000.0f);
                String rt40Str = decimalFormat.format(time40Elapsed / 1000.0f);
                String rt60Str = decimalFormat.format(time60Elapsed / 1000.0f);
                String rt80Str = decimalFormat.format(time80Elapsed / 1000.0f);
                String rt100Str = decimalFormat.format(time100Elapsed / 1000.0f);

                String secondStr = getResources().getString(2131559612);
                // The headline result is the 0-100 total with a prefix string and the seconds
                // unit.
                resultTotal100Text.setText(getResources().getString(2131558568) + rt100Str + secondStr);
                time0To20Text.setText(t0To20Str + secondStr);
                totalTime0To20Text.setText(rt20Str + secondStr);
                time20To40Text.setText(t20To40Str + secondStr);
                totalTime0To40Text.setText(rt40Str + secondStr);
                time40To60Text.setText(t40To60Str + secondStr);
                totalTime0To60Text.setText(rt60Str + secondStr);
                time60To80Text.setText(t60To80Str + secondStr);
                totalTime0To80Text.setText(rt80Str + secondStr);
                time80To100Text.setText(t80To100Str + secondStr);
                totalTime0To100Text.setText(rt100Str + secondStr);

                // 给历史记录赋值分阶段时间
                String ecuFinal = VehicleConnectionManager.getInstance().getDeviceId();
                // The record stores the same strings shown on screen, unit suffix included, so
                // history displays them without reformatting.
                accelDaoBean
                        .setAchieve20time(t0To20Str + secondStr)
                        .setAchieve20Totaltime(rt20Str + secondStr)
                        .setAchieve40time(t20To40Str + secondStr)
                        .setAchieve40Totaltime(rt40Str + secondStr)
                        .setAchieve60time(t40To60Str + secondStr)
                        .setAchieve60Totaltime(rt60Str + secondStr)
                        .setAchieve80time(t60To80Str + secondStr)
                        .setAchieve80Totaltime(rt80Str + secondStr)
                        .setAchieve100time(t80To100Str + secondStr)
                        .setAchieve100Totaltime(rt100Str + secondStr)
                        .setEcuId(ecuFinal)
                        ;

                // One record is inserted each time state 4 is entered, that is, once per run that
                // reaches 100.
                AccelerPerformanceTool.getOutInstance().insertBean(accelDaoBean);

                break;
            }

            case 2:
            case 3:
            default:
                break;
        }
    }

    /**
     * Handles speed and engine-speed readings for the acceleration tab. Speed drives the arming,
     * countdown, timing and band stamps, ending in state 4 at 100. Engine speed only updates its
     * dial.
     */
    private void onAccelData(int pid, String value) {
        // A decimal value is rounded; one that is not a number (empty) parses as 0. In state 1
        // that counts as standing still.
        int vssInt = 0;
        try {
            vssInt = Math.round(Float.parseFloat(value));
        } catch (Exception ignored) {
        }

        switch (pid) {
            case 18: { // vehicle speed
                if (useImperial) {
                    speedDial.setValue("" + vssInt);
                } else {
                    speedDial.setValue("" + vssInt);
                }

                // Arming needs a zero reading. A car already moving when start is pressed stays in
                // state 1 until a reading of 0 arrives, and only then does the countdown task
                // start.
                if (accelState == 1 && vssInt == 0) {
                    accelState = 2;
                    registerForceListener();
                }
                // The timer starts on the first positive reading after arming, even while still in
                // state 2. Time spent before the countdown finishes therefore counts toward every
                // elapsed time.
                if (accelState == 2 || accelState == 3) {
                    if (!running && vssInt > 0) {
                        running = true;
                        startTimer();
                    }
                }

                // 单位换算
                int currentSpeed;
                if (useImperial) {
                    // Band thresholds are in km/h. An imperial reading is converted and truncated
                    // to int before any comparison or distance step.
                    currentSpeed = (int) UnitConverter.milesToKm(vssInt);
                } else {
                    currentSpeed = vssInt;
                }

                // Distance and bands advance only after the countdown task has moved the state to
                // 3 and the timer is running.
                if (accelState == 3 && running) {
                    long now = System.currentTimeMillis();
                    // Example: readings 500 ms apart at 72 km/h add 0.5 × 72 × 0.2777778 ≈ 10 m.
                    frameDuration = now - lastFrameTime;
                    // km/h -> m/s
                    distance += (frameDuration / 1000f) * currentSpeed * 0.2777778f;
                    lastFrameTime = now;

                    // A reading may skip several steps; the skipped ones get the same time stamp
                    switch (accelStage) {
                        // Example: in stage 0, a reading of 55 stamps both 20 and 40 with the same
                        // time and jumps to stage 2, so the 20-40 split comes out as 0.0 s.
                        case 0:
                            if (currentSpeed >= 20) {
                                time20Stamp = System.currentTimeMillis();
                                time20Elapsed = System.currentTimeMillis() - startTime;
                                if (currentSpeed <= 40) {
                                    accelStage = 1;
                                } else if (currentSpeed <= 60) {
                                    accelStage = 2;
                                    time40Stamp = time20Stamp;
                                    time40Elapsed = time20Elapsed;
                                } else if (currentSpeed <= 80) {
                                    accelStage = 3;
                                    time40Stamp = time20Stamp;
                                    time40Elapsed = time20Elapsed;
                                    time60Stamp = time20Stamp;
                                    time60Elapsed = time20Elapsed;
                                } else if (currentSpeed <= 100) {
                                    accelStage = 4;
                                    time40Stamp = time20Stamp;
                                    time40Elapsed = time20Elapsed;
                                    time60Stamp = time20Stamp;
                                    time60Elapsed = time20Elapsed;
                                    time80Stamp = time20Stamp;
                                    time80Elapsed = time20Elapsed;
                                } else if (currentSpeed > 100) {
                                    time40Stamp = time20Stamp;
                                    time40Elapsed = time20Elapsed;
                                    time60Stamp = time20Stamp;
                                    time60Elapsed = time20Elapsed;
                                    time80Stamp = time20Stamp;
                                    time80Elapsed = time20Elapsed;
                                    time100Stamp = time20Stamp;
                                    time100Elapsed = time20Elapsed;
                                }
                            }
                            break;
                        // Waits for 40. A jump past several thresholds copies this stamp forward,
                        // exactly as in stage 0.
                        case 1: // 20区
                            if (currentSpeed >= 40) {
                                time40Stamp = System.currentTimeMillis();
                                time40Elapsed = System.currentTimeMillis() - startTime;
                                if (currentSpeed <= 60) {
                                    accelStage = 2;
                                } else if (currentSpeed <= 80) {
                                    accelStage = 3;
                                    time60Stamp = time40Stamp;
                                    time60Elapsed = time40Elapsed;
                                } else if (currentSpeed <= 100) {
                                    accelStage = 4;
                                    time60Stamp = time40Stamp;
                                    time60Elapsed = time40Elapsed;
                                    time80Stamp = time40Stamp;
                                    time80Elapsed = time40Elapsed;
                                } else if (currentSpeed > 100) {
                                    time60Stamp = time40Stamp;
                                    time60Elapsed = time40Elapsed;
                                    time80Stamp = time40Stamp;
                                    time80Elapsed = time40Elapsed;
                                    time100Stamp = time40Stamp;
                                    time100Elapsed = time40Elapsed;
                                }
                            }
                            break;
                        // Waits for 60. Readings between 60 and 80 only advance to stage 3.
                        case 2: // 40区
                            if (currentSpeed >= 60) {
                                time60Stamp = System.currentTimeMillis();
                                time60Elapsed = System.currentTimeMillis() - startTime;
                                if (currentSpeed <= 80) {
                                    accelStage = 3;
                                } else if (currentSpeed <= 100) {
                                    accelStage = 4;
                                    time80Stamp = time60Stamp;
                                    time80Elapsed = time60Elapsed;
                                } else if (currentSpeed > 100) {
                                    time80Stamp = time60Stamp;
                                    time80Elapsed = time60Elapsed;
                                    time100Stamp = time60Stamp;
                                    time100Elapsed = time60Elapsed;
                                }
                            }
                            break;
                        // Waits for 80. From here, any reading at or above 100 also triggers the
                        // finishing check below.
                        case 3: // 60区
                            if (currentSpeed >= 80) {
                                time80Stamp = System.currentTimeMillis();
                                time80Elapsed = System.currentTimeMillis() - startTime;
                                if (currentSpeed <= 100) {
                                    accelStage = 4;
                                } else if (currentSpeed > 100) {
                                    time100Stamp = time80Stamp;
                                    time100Elapsed = time80Elapsed;
                                }
                            }
                            break;
                        default:
                            break;
                    }

                    // Reaching 100 ends the run whatever the stage. time100Stamp is read again
                    // here, so a reading of exactly 100 from stage 3 gets its 80 stamp inside the
                    // switch and its 100 stamp here, from two separate clock reads.
                    if (currentSpeed >= 100) {
                        accelState = 4;
                        time100Stamp = System.currentTimeMillis();
                        time100Elapsed = System.currentTimeMillis() - startTime;
                        // Entering state 4 through the refresh saves the record and shows the
                        // results in the same call.
                        refreshAccelState();
                    }
                }
                break;
            }
            case 17: { // engine speed
                // Engine speed is shown in every accelerate state and does not affect timing.
                rpmDial.setValue("" + vssInt);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Handles speed and engine-speed readings for the horsepower tab. While runMode is 1, each
     * speed sample after the first turns the speed change into acceleration. It then derives
     * power, torque and horsepower from that acceleration, the weight and the latest rpm, and
     * updates the peaks.
     */
    private void onHorseData(int pid, String value) {
        float numValue = 0;
        try {
            // A value that fails to parse leaves 0, which reads as standing still or as zero rpm.
            numValue = Float.valueOf(value);
        } catch (Exception ignored) {
        }

        switch (pid) {
            case 18: { // vehicle speed
                // Here the reading is treated as km/h and converted to mph for display.
                if (useImperial) {
                    speedValueText.setText(speedLabel + ((int) UnitConverter.kmhToMph(numValue)) + speedUnit);
                } else {
                    speedValueText.setText(speedLabel + ((int) numValue) + speedUnit);
                }

                // 最高车速追踪
                if (runMode == 1 && numValue > maxSpeed) {
                    maxSpeed = numValue;
                    if (useImperial) {
                        maxSpeedText.setText(((int) UnitConverter.kmhToMph(numValue)) + speedUnit);
                    } else {
                        maxSpeedText.setText(((int) maxSpeed) + speedUnit);
                    }
                }

                float speedMs = (float) UnitConverter.kmhToMps(numValue);

                if (runMode == 1) {
                    // The first sample of a run only seeds prevSpeed and the two times.
                    // Acceleration needs two samples, so nothing is derived yet.
                    if (horseStage == 0) {
                        horseStage = 1;
                        prevSpeed = speedMs;
                        lastSampleTime = System.currentTimeMillis();
                        horseStartTime = System.currentTimeMillis();
                    } else {
                        // Distance uses the current speed over the whole interval. For example,
                        // 0.5 s at 20 m/s adds 10 m.
                        totalDistance += (System.currentTimeMillis() - lastSampleTime) / 1000f * speedMs;
                        float dt = (System.currentTimeMillis() - lastSampleTime) / 1000f;
                        // Acceleration in m/s² between this sample and the previous one. For
                        // example, going from 18 to 20 m/s in 1 s gives 2.
                        float accel = (speedMs - prevSpeed) / dt;
                        accelerationValue = accel;

                        // Power is derived only while the speed is rising. A steady or falling
                        // speed gives an acceleration of 0 or less and takes the N/A branch.
                        if (accel > 0) {
                            // power in kW = mass * acceleration * speed * friction factor / 1000
                            power = weight * accel * speedMs * frictionFactor / 1000f;
                            powerText.setText("" + decimalFormat.format(power));
                            powerDial.setValue(power);

                            // Each new peak power also captures the speed, converted back to km/h,
                            // and the rpm at that moment.
                            if (power > maxPower) {
                                maxPower = power;
                                maxPowerText.setText(decimalFormat.format(maxPower) + getResources().getString(2131559605));
                                maxPowerVss = (float) UnitConverter.mpsToKmh(speedMs);
                                maxPowerRpm = engineRpm;
                            }

                            // 扭矩: torque (Nm) = power (kW) * 9549 / rpm
                            torqueValue = power * 9549f / engineRpm;
                            // The imperial display passes torque through
                            // UnitConverter.fuelRatioConvert, while the stored peak stays in the
                            // metric value.
                            if (!useImperial) {
                                torqueText.setText(decimalFormat.format(torqueValue));
                            } else {
                                torqueText.setText(decimalFormat.format(UnitConverter.fuelRatioConvert(torqueValue)));
                            }
                            torqueDial.setValue(torqueValue);

                            if (torqueValue > maxTorque) {
                                maxTorque = torqueValue;
                                if (useImperial) {
                                    maxTorqueText.setText(decimalFormat.format(UnitConverter.fuelRatioConvert(maxTorque)) + torqueUnit);
                                } else {
                                    maxTorqueText.setText(decimalFormat.format(maxTorque) + torqueUnit);
                                }
                                maxTorqueVss = (float) UnitConverter.mpsToKmh(speedMs);
                                maxTorqueRpm = engineRpm;
                            }

                            // 马力: 1 PS = 0.735 kW
                            horsePowerValue = power / 0.735f;

                            if (!useImperial) {
                                horsePowerText.setText(decimalFormat.format(horsePowerValue));
                            } else {
                                // The imperial display passes horsepower through
                                // UnitConverter.scaleByRatio. maxHorsePower stays in the
                                // unconverted value.
                                horsePowerText.setText(decimalFormat.format(UnitConverter.scaleByRatio(horsePowerValue)));
                            }
                            if (horsePowerValue > maxHorsePower) {
                                maxHorsePower = horsePowerValue;
                                if (useImperial) {
                                    maxHorsePowerText.setText(decimalFormat.format(UnitConverter.scaleByRatio(maxHorsePower)) + horsePowerUnit);
                                } else {
                                    maxHorsePowerText.setText(decimalFormat.format(maxHorsePower) + horsePowerUnit);
                                }
                                maxHorsePowerVss = (float) UnitConverter.mpsToKmh(speedMs);
                                maxHorsePowerRpm = engineRpm;
                            }
                        } else {
                            // Without positive acceleration, the live values show N/A and both
                            // bars drop to 0, but the peaks keep their values.
                            powerText.setText("N/A");
                            horsePowerText.setText("N/A");
                            torqueText.setText("N/A");
                            torqueDial.setValue(0f);
                            powerDial.setValue(0f);
                        }

                        // These update on both branches, so the next delta is always measured from
                        // this sample.
                        lastSampleTime = System.currentTimeMillis();
                        prevSpeed = speedMs;
                    }
                }
                break;
            }
            case 17: { // engine speed
                // The rpm text and engineRpm update in every state. The peak rpm moves only during
                // a run.
                rpmValueText.setText(rpmLabel + ((int) numValue) + getResources().getString(2131559607));
                engineRpm = numValue;
                if (runMode == 1 && numValue > maxRpm) {
                    maxRpm = numValue;
                    maxRpmText.setText(((int) maxRpm) + getResources().getString(2131559607));
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Applies the UI and data for runMode. Callers set runMode first and then call this. State 0
     * clears everything, including the weight. State 1 clears the peaks but keeps the weight read
     * on start. State 2 saves one record from the collected peaks.
     */
    private void refreshHorseState() {
        switch (runMode) {
            case 0:
                horseResultLayout.setVisibility(View.GONE);
                actionButton.setText(getResources().getString(2131559485));
                actionButton.setBackground(getResources().getDrawable(2131166373));
                actionButton.setTextColor(getResources().getColor(2131034177));
                // Clearing weight here is safe because the start click parses it again from the
                // input before entering state 1.
                weight = 0;
                maxHorsePower = 0;
                maxTorque = 0;
                maxPower = 0;
                maxSpeed = 0;
                maxRpm = 0;
                horseStartTime = 0;
                totalDistance = 0;
                maxHorsePowerVss = maxHorsePowerRpm = maxTorqueVss = maxTorqueRpm = maxPowerVss = maxPowerRpm = 0;
                maxHorsePowerText.setText("");
                maxTorqueText.setText("");
                maxPowerText.setText("");
                maxSpeedText.setText("");
                maxRpmText.setText("");
                // Placeholder text appears until the first reading after the reset arrives.
                speedValueText.setText(speedLabel + "---" + speedUnit);
                rpmValueText.setText(rpmLabel + "---/min");
                horseStage = 0;
                powerText.setText("N/A");
                horsePowerText.setText("N/A");
                torqueText.setText("N/A");
                torqueDial.setValue(0);
                powerDial.setValue(0);
                // The weight can be edited only while no run is active. State 1 disables the input
                // and states 0 and 2 enable it again.
                weightInput.setEnabled(true);
                break;

            case 1:
                horseResultLayout.setVisibility(View.VISIBLE);
                actionButton.setText(getResources().getString(2131559492));
                actionButton.setBackground(getResources().getDrawable(2131166994));
                actionButton.setTextColor(getResources().getColor(2131034215));
                // Resetting horseStage makes the first speed sample of this run seed prevSpeed and
                // the times, instead of deriving from the previous run's data.
                horseStage = 0;
                maxHorsePower = 0;
                maxTorque = 0;
                maxPower = 0;
                maxSpeed = 0;
                maxRpm = 0;
                horseStartTime = 0;
                totalDistance = 0;
                maxHorsePowerVss = maxHorsePowerRpm = maxTorqueVss = maxTorqueRpm = maxPowerVss = maxPowerRpm = 0;
                maxHorsePowerText.setText("");
                maxTorqueText.setText("");
                maxPowerText.setText("");
                maxSpeedText.setText("");
                maxRpmText.setText("");
                weightInput.setEnabled(false);
                break;

            // Finishing keeps the peaks on screen, since only states 0 and 1 clear them, and
            // persists them.
            case 2:
                horseResultLayout.setVisibility(View.VISIBLE);
                actionButton.setText(getResources().getString(2131559485));
                actionButton.setBackground(getResources().getDrawable(2131166373));
                actionButton.setTextColor(getResources().getColor(2131034177));
                horseStage = 0;
                HorsePerformanceL horseDaoBean = new HorsePerformanceL();
                horseDaoBean.setId(null);
                long timeNow = System.currentTimeMillis();
                horseDaoBean.setTime(TimeFormatUtil.formatDateTime(timeNow));
                horseDaoBean.setVehicleNum(VehicleConnectionManager.getInstance().getVehicleNum2());
                // Distance is stored in metres and total time in whole seconds counted from the
                // first speed sample.
                horseDaoBean.setDistance(totalDistance);
                horseDaoBean.setTotalTime((System.currentTimeMillis() - horseStartTime) / 1000L);
                horseDaoBean.setCaiWeight(weight);
                horseDaoBean.setMaxVss(maxSpeed);
                horseDaoBean.setMaxRPM(maxRpm);
                horseDaoBean.setMaxHorse(maxHorsePower);
                horseDaoBean.setMaxPower(maxPower);
                horseDaoBean.setMaxTorque(maxTorque);
                horseDaoBean.setMaxHorseVss(maxHorsePowerVss);
                horseDaoBean.setMaxHorseRpm(maxHorsePowerRpm);
                horseDaoBean.setMaxTorqueVss(maxTorqueVss);
                horseDaoBean.setMaxTorqueRpm(maxTorqueRpm);
                horseDaoBean.setMaxPowerVss(maxPowerVss);
                horseDaoBean.setMaxPowerRpm(maxPowerRpm);
                // One record per stop, written on the confirm click that sets state 2.
                HorsePerformanceTool.getOutInstance().insertBean(horseDaoBean);
                weightInput.setEnabled(true);
                break;
        }
    }

    /**
     * Switches the visible panel and the data routing. Neither test's state is touched here, so
     * callers stop the other test first.
     */
    private void switchTab(int mode) {
        if (mode == TAB_ACCEL) {
            tabMode = TAB_ACCEL;
            accelPanel.setVisibility(View.VISIBLE);
            horsePanel.setVisibility(View.GONE);
            accelTabIcon.setImageResource(2131165269);
            horseTabIcon.setImageResource(2131165275);
            accelTabText.setTextColor(getResources().getColor(2131034177));
            horseTabText.setTextColor(getResources().getColor(2131034182));
        } else {
            tabMode = TAB_HORSE;
            accelPanel.setVisibility(View.GONE);
            horsePanel.setVisibility(View.VISIBLE);
            accelTabIcon.setImageResource(2131165271);
            horseTabIcon.setImageResource(2131165273);
            accelTabText.setTextColor(getResources().getColor(2131034182));
            horseTabText.setTextColor(getResources().getColor(2131034177));
        }
    }

    /**
     * Applies one of two dial looks to both gauges, read from the "Style" preference. Style 0
     * draws a 260-degree arc from 140 to 400 degrees with ticks. Any other value draws a full
     * 360-degree ring starting at 270 degrees, without ticks and with thinner strokes.
     */
    private void applyDialStyle(int styleType) {
        if (styleType == 0) {
            // Fixed ARGB colours are used for this style, while the scale and text colours come
            // from resources.
            speedDial.primaryColor = -2007576621;
            speedDial.secondaryColor = -12191489;
            speedDial.setBackgroundResource(2131167027);
            speedDial.startAngle = 140f;
            speedDial.endAngle = 400f;
            speedDial.ringType = 0;
            speedDial.ringStrokeRatio = 0.152f;
            speedDial.ringWidthRatio = 0.140f;
            speedDial.warnScaleColor = ContextCompat.getColor(this, 2131034182);
            speedDial.scaleColor = ContextCompat.getColor(this, 2131034177);
            speedDial.subTextColor = ContextCompat.getColor(this, 2131034182);
            speedDial.subTextGap = 48;
            speedDial.valueColor = ContextCompat.getColor(this, 2131034182);
            speedDial.textOffsetX = -0.02F;
            speedDial.labelHeightRatio = 0.5F;
            speedDial.valueTextSize = 0.15F;

            rpmDial.primaryColor = -2000337337;
            rpmDial.secondaryColor = -34183;
            rpmDial.setBackgroundResource(2131167027);
            rpmDial.startAngle = 140f;
            rpmDial.endAngle = 400f;
            rpmDial.ringType = 0;
            rpmDial.ringStrokeRatio = 0.152f;
            rpmDial.ringWidthRatio = 0.140f;
            rpmDial.warnScaleColor = ContextCompat.getColor(this, 2131034182);
            rpmDial.scaleColor = ContextCompat.getColor(this, 2131034177);
            rpmDial.subTextColor = ContextCompat.getColor(this, 2131034182);
            rpmDial.subTextGap = 48;
            rpmDial.valueColor = ContextCompat.getColor(this, 2131034182);
            rpmDial.textOffsetX = -0.02F;
            rpmDial.labelHeightRatio = 0.5F;
            rpmDial.valueTextSize = 0.15F;
        } else {
            speedDial.primaryColor = ContextCompat.getColor(this, 2131034177);
            speedDial.secondaryColor = 0;
            speedDial.ringType = 1;
            speedDial.ringStrokeRatio = 0.065f;
            speedDial.ringWidthRatio = 0.140f;
            // Only the speed ring uses a gradient in this style; the rpm ring sets useGradient to
            // false.
            speedDial.useGradient = true;
            speedDial.showPrimaryRing = true;
            speedDial.showTicks = false;
            speedDial.setBackgroundResource(2131167028);
            speedDial.startAngle = 270f;
            speedDial.endAngle = 270f + 360f;
            speedDial.scaleColor = 0;
            speedDial.warnScaleColor = 0;
            speedDial.subTextColor = ContextCompat.getColor(this, 2131034177);
            speedDial.subTextSizeRatio = 0.08f;
            speedDial.valueColor = ContextCompat.getColor(this, 2131034177);
            speedDial.textOffsetX = -0.02F;
            speedDial.labelHeightRatio = 0.5F;
            speedDial.valueTextSize = 0.1F;

            rpmDial.primaryColor = ContextCompat.getColor(this, 2131034177);
            rpmDial.secondaryColor = 0;
            rpmDial.ringType = 1;
            rpmDial.ringStrokeRatio = 0.050f;
            rpmDial.ringWidthRatio = 0.170f;
            rpmDial.useGradient = false;
            rpmDial.showPrimaryRing = true;
            rpmDial.showTicks = false;
            rpmDial.setBackgroundResource(2131167029);
            rpmDial.startAngle = 270f;
            rpmDial.endAngle = 270f + 360f;
            rpmDial.scaleColor = 0;
            rpmDial.warnScaleColor = 0;
            rpmDial.subTextColor = ContextCompat.getColor(this, 2131034177);
            rpmDial.subTextSizeRatio = 0.08f;
            rpmDial.valueColor = ContextCompat.getColor(this, 2131034177);
            rpmDial.textOffsetX = -0.02F;
            rpmDial.labelHeightRatio = 0.5F;
            rpmDial.valueTextSize = 0.1F;
        }
    }

    /**
     * Turns seconds into zero-padded HH:MM:SS. For example, 3725 gives 1 h, 125 % 60 … that is,
     * 3725 % 3600 = 125 → 2 min, 3725 % 60 = 5 s, so "01:02:05". Hours above 99 just grow to more
     * digits.
     */
    public static String formatDuration(long totalSeconds) {
        int hours = Math.round(totalSeconds / 3600L);
        String hourStr = hours < 10 ? "0" + hours : "" + hours;
        int mins = Math.round(totalSeconds % 3600L / 60L);
        String minStr = mins < 10 ? "0" + mins : "" + mins;
        int secs = Math.round(totalSeconds % 60L);
        String secStr = secs < 10 ? "0" + secs : "" + secs;
        return hourStr + ":" + minStr + ":" + secStr;
    }

    /**
     * Binds the horsepower panel, fills the unit strings and the default weight for the chosen
     * unit system, and clears the derivation state. It ends with an idle refresh. It relies on
     * decimalFormat and useImperial from bindViews.
     */
    private void bindHorseViews() {
        horsePowerText = (TextView) findViewById(2131234054);
        torqueText = (TextView) findViewById(2131234059);
        powerText = (TextView) findViewById(2131234056);
        horsePowerText.setTypeface(FontLoader.loadLcndTypeface(this));

        torqueDial = (TorqueAndPowerHideView) findViewById(2131232317);
        // Bar ranges for the live torque and power values. Readings above these are handled by the
        // view.
        torqueDial.setMax(400f);
        powerDial = (TorqueAndPowerHideView) findViewById(2131232316);
        powerDial.setMax(250f);

        backIcon = (ImageView) findViewById(2131232507);
        backIcon.setOnClickListener(this);
        reportIcon = (ImageView) findViewById(2131232509);
        reportIcon.setOnClickListener(this);
        speedValueText = (TextView) findViewById(2131232607);
        rpmValueText = (TextView) findViewById(2131232606);
        ((TextView) findViewById(2131232604)).setText(getResources().getString(2131559218) + ":");
        ((TextView) findViewById(2131232600)).setText(getResources().getString(2131559217) + ":");
        actionButton = (Button) findViewById(2131230965);
        actionButton.setOnClickListener(this);
        weightLabel = (TextView) findViewById(2131232608);
        weightInput = (EditText) findViewById(2131232594);
        // The default weight is 1600 kg, or the same mass converted to pounds and formatted with
        // one decimal in imperial.
        if (useImperial) {
            weightLabel.setText(getResources().getString(2131559582));
            weightInput.setText(decimalFormat.format(UnitConverter.kgToPounds(1600.0)));
        } else {
            weightLabel.setText(getResources().getString(2131559603));
            weightInput.setText("1600");
        }
        maxHorsePowerText = (TextView) findViewById(2131232596);
        maxTorqueText = (TextView) findViewById(2131232602);
        maxPowerText = (TextView) findViewById(2131232598);
        maxSpeedText = (TextView) findViewById(2131232605);
        maxRpmText = (TextView) findViewById(2131232601);
        horsePowerUnit = getResources().getString(2131559604);
        torqueUnit = getResources().getString(2131559613);
        speedUnit = getResources().getString(2131559610);
        // The metric unit strings are loaded first and replaced as a set when imperial is active.
        if (useImperial) {
            horsePowerUnit = getResources().getString(2131559583);
            torqueUnit = getResources().getString(2131559589);
            speedUnit = getResources().getString(2131559587);
        }
        speedLabel = getResources().getString(2131558725) + ":";
        rpmLabel = getResources().getString(2131558724) + ":";
        // Live derivation values start at zero so no stale number from a previous instance is
        // shown.
        power = 0;
        prevSpeed = 0;
        lastSampleTime = 0;
        torqueValue = 0;
        horsePowerValue = 0;
        accelerationValue = 0;
        engineRpm = 0;

        horseResultLayout = (LinearLayout) findViewById(2131232595);
        // The idle refresh needs every view above, so it must stay last.
        runMode = 0;
        refreshHorseState();
    }

    /**
     * Gets the shared managers, binds the accelerate panel and common controls, and decides
     * useImperial. It selects the accelerate tab and checks the vehicle connection. Whether data
     * requests start or the connection dialog shows depends on getBtConnectState.
     */
    private void bindViews() {
        decimalFormat = new DecimalFormatMyUseNoDouHao("0.0");
        dataManager = DiagnosisDataManager.getInstance();
        vehicleManager = VehicleConnectionManager.getInstance();

        accelPanel = (RelativeLayout) findViewById(2131232512);
        horsePanel = (RelativeLayout) findViewById(2131232513);
        closeLayout = (RelativeLayout) findViewById(2131232506);
        closeLayout.setOnClickListener(this);
        settingsLayout = (RelativeLayout) findViewById(2131232508);
        settingsLayout.setOnClickListener(this);
        timer = (Chronometer) findViewById(2131232416);
        // Each tick rewrites the text from startTime in wall-clock seconds, so the shown time
        // matches the split times rather than the chronometer base.
        timer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chrono) {
                long elapsedSec = (System.currentTimeMillis() - startTime) / 1000L;
                chrono.setText(formatDuration(elapsedSec));
            }
        });
        TextView titleView = (TextView) findViewById(2131232587);
        speedDial = (DialView) findViewById(2131232406);
        rpmDial = (DialView) findViewById(2131232404);

        // Imperial mode is chosen only when the language is not zh and the speed unit name is
        // neither "km/h" nor the escaped alternative string.
        if (!HelpLinks.getLanguageTag(this).equals("zh")
                && !AppSettings.getUnitName(this, 0).equals("km/h")
                && !AppSettings.getUnitName(this, 0).equals("\u516c\u91cc/\u65f6")) {
            useImperial = true;
            String unit = AppSettings.getUnitName(this, 0);
            // The speed dial shows the configured unit name as its sub text in imperial mode.
            speedDial.subText = unit;
        }
        statusText = (TextView) findViewById(2131232548);

        startLabel = (TextView) findViewById(2131230969);
        startButtonLayout = (RelativeLayout) findViewById(2131232627);
        startButtonLayout.setOnClickListener(this);
        startIcon = (ImageView) findViewById(2131231746);
        resultLayout = (LinearLayout) findViewById(2131230968);
        resultTotal100Text = (TextView) findViewById(2131233806);
        time0To20Text = (TextView) findViewById(2131233808);
        totalTime0To20Text = (TextView) findViewById(2131233809);
        time20To40Text = (TextView) findViewById(2131233800);
        totalTime0To40Text = (TextView) findViewById(2131233801);
        time40To60Text = (TextView) findViewById(2131233802);
        totalTime0To60Text = (TextView) findViewById(2131233803);
        time60To80Text = (TextView) findViewById(2131233798);
        totalTime0To80Text = (TextView) findViewById(2131233799);
        time80To100Text = (TextView) findViewById(2131233804);
        totalTime0To100Text = (TextView) findViewById(2131233805);
        // The stored style is applied before the first refresh, so the dials start with the chosen
        // look.
        applyDialStyle((Integer) PrefsUtil.getPref(this, "Style", 0));
        // The idle refresh runs here, once the views it touches are bound. The tab views bound
        // below are not used by it.
        refreshAccelState();

        accelTabLayout = (RelativeLayout) findViewById(2131232510);
        accelTabLayout.setOnClickListener(this);
        horseTabLayout = (RelativeLayout) findViewById(2131232511);
        horseTabLayout.setOnClickListener(this);

        accelTabIcon = (ImageView) findViewById(2131232504);
        horseTabIcon = (ImageView) findViewById(2131232505);
        accelTabText = (TextView) findViewById(2131232515);
        horseTabText = (TextView) findViewById(2131232516);
        // Resetting tabMode to -1 makes the accelerate tab click below pass its tabMode check and
        // run switchTab. runMode is still 0 at this point, so no confirmation dialog appears.
        tabMode = -1;
        accelTabLayout.performClick();
        String[] speedModules = AppSettings.getScreenshotModules(this, 0x12);
        for (int i = 0; i < speedModules.length; i++) {
            String tag = speedModules[i];
            if (tag.equals("Performance")) { /* no-op */ }
        }
        AppSettings.getScreenshotRelationship(this, 0x12);
        AppSettings.getScreenshotRelationship(this, 0x12);
        String[] rpmModules = AppSettings.getScreenshotModules(this, 0x11);
        for (int i = 0; i < rpmModules.length; i++) {
            String tag = rpmModules[i];
            if (tag.equals("Performance")) { /* no-op */ }
        }
        AppSettings.getScreenshotRelationship(this, 0x11);
        AppSettings.getScreenshotRelationship(this, 0x11);
        label0To20 = (TextView) findViewById(2131232590);
        label20To40 = (TextView) findViewById(2131232592);
        label40To60 = (TextView) findViewById(2131232591);
        label60To80 = (TextView) findViewById(2131232589);
        label80To100 = (TextView) findViewById(2131232588);
        // Band labels become mph values truncated to int, while the thresholds in onAccelData stay
        // in km/h.
        if (useImperial) {
            String mph20 = "" + (int) UnitConverter.kmhToMph(20.0);
            String mph40 = "" + (int) UnitConverter.kmhToMph(40.0);
            String mph60 = "" + (int) UnitConverter.kmhToMph(60.0);
            String mph80 = "" + (int) UnitConverter.kmhToMph(80.0);
            String mph100 = "" + (int) UnitConverter.kmhToMph(100.0);
            label0To20.setText("0-" + mph20 + getResources().getString(2131559587));
            label20To40.setText(mph20 + "-" + mph40 + getResources().getString(2131559587));
            label40To60.setText(mph40 + "-" + mph60 + getResources().getString(2131559587));
            label60To80.setText(mph60 + "-" + mph80 + getResources().getString(2131559587));
            label80To100.setText(mph80 + "-" + mph100 + getResources().getString(2131559587));
        }

        // State 2 starts the default data requests. Any lower state shows the connection dialog
        // and N/A on both dials. Higher values do neither.
        if (vehicleManager.getBtConnectState() == 2) {
            dataManager.requestDefaultPids();
        }
        if (vehicleManager.getBtConnectState() < 2) {
            dataManager.showDialogWithImage(
                    AccelerateAndHorsePowerActivity.this, vehicleManager);
            speedDial.setValue("N/A");
            rpmDial.setValue("N/A");
        }
    }

    /**
     * Creates the countdown task and starts it. Its finish moves accelState to 3, which lets
     * onAccelData begin band timing and distance. Any exception from creating or starting the task
     * is swallowed, leaving the state at 2.
     */
    private void registerForceListener() {
        try {
            accelerateSensor = HelpLinks.createInfoDialog(this);
        } catch (Exception ignored) {
        }
        try {
            accelerateSensor.startWithListener(new DialogTask.Listener() {
                @Override
                public void onFinish() {
                    accelState = 3;
                }
            });
        } catch (Exception ignored) {
        }
    }

    /**
     * Starts timing on the first movement. lastFrameTime equals startTime, so the first distance
     * step covers the time from the start to the next reading.
     */
    private void startTimer() {
        startTime = System.currentTimeMillis();
        lastFrameTime = startTime;
        // Sets the base so the chronometer runs, although the tick listener replaces its text with
        // the startTime-based value.
        timer.setBase(SystemClock.elapsedRealtime());
        timer.start();
        statusText.setText(getResources().getString(2131559194));
    }

    /**
     * Request code 100 is the style screen opened from the settings dialog. Result 200 means the
     * style may have changed, so the preference is re-read and applied.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == 200) {
            applyDialStyle((Integer) PrefsUtil.getPref(this, "Style", 0));
        }
    }

    /**
     * Asks for confirmation while a test is in progress. Confirming sends GLOBAL_CANCEL_SENDING
     * and finishes. On the accelerate tab, states 0 and 4 leave at once. On any other tab, the
     * check is whether runMode is 1.
     */
    @Override
    public void onBackPressed() {
        if (tabMode == TAB_ACCEL) {
            if (accelState != 0 && accelState != 4) {
                final PopupDialog dialog = new PopupDialog(this);
                LayoutInflater inflater = LayoutInflater.from(this);
                View dialogView = inflater.inflate(2131361973, null);
                TextView tipText = (TextView) dialogView.findViewById(2131233553);
                tipText.setText(getResources().getString(2131558971));
                Button btnClose = (Button) dialogView.findViewById(2131233545);
                btnClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                Button btnConfirm = (Button) dialogView.findViewById(2131233546);
                btnConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        dataManager.sendCommand(Telmeno.GLOBAL_CANCEL_SENDING);
                        finish();
                    }
                });
                VehicleConnectionManager.getInstance().showDialog(dialog, true, dialogView, true);
                return;
            }
            super.onBackPressed();
        } else if (runMode == 1) {
            final PopupDialog dialog = new PopupDialog(this);
            LayoutInflater inflater = LayoutInflater.from(this);
            View dialogView = inflater.inflate(2131361973, null);
            TextView tipText = (TextView) dialogView.findViewById(2131233553);
            tipText.setText(getResources().getString(2131558971));
            Button btnClose = (Button) dialogView.findViewById(2131233545);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            Button btnConfirm = (Button) dialogView.findViewById(2131233546);
            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    dataManager.sendCommand(Telmeno.GLOBAL_CANCEL_SENDING);
                    finish();
                }
            });
            VehicleConnectionManager.getInstance().showDialog(dialog, true, dialogView, true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 2131232506: // close
                // Only accelState decides here whether to ask for confirmation. Leaving also sends
                // GLOBAL_CANCEL_SENDING before finish.
                if (accelState == 0 || accelState == 4) {
                    dataManager.sendCommand(Telmeno.GLOBAL_CANCEL_SENDING);
                    finish();
                } else {
                    final PopupDialog cancelDialog = new PopupDialog(this);
                    LayoutInflater inflater = LayoutInflater.from(this);
                    View dialogView = inflater.inflate(2131361973, null);
                    TextView tipText = (TextView) dialogView.findViewById(2131233553);
                    tipText.setText(getResources().getString(2131558971));
                    Button btnClose = (Button) dialogView.findViewById(2131233545);
                    btnClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) { cancelDialog.dismiss(); }
                    });
                    Button btnConfirm = (Button) dialogView.findViewById(2131233546);
                    btnConfirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cancelDialog.dismiss();
                            dataManager.sendCommand(Telmeno.GLOBAL_CANCEL_SENDING);
                            finish();
                        }
                    });
                    VehicleConnectionManager.getInstance().showDialog(cancelDialog, true, dialogView, true);
                }
                break;
            case 2131232508: { // settings
                final PopupDialog settingsDialog = new PopupDialog(this);
                LayoutInflater inflater = LayoutInflater.from(this);
                // The settings popup offers the dial style screen, whose result onActivityResult
                // handles, and a second screen opened with intentKey 8.
                View dialogView = inflater.inflate(2131362147, null);
                LinearLayout styleOption = (LinearLayout) dialogView.findViewById(2131231986);
                LinearLayout configOption = (LinearLayout) dialogView.findViewById(2131231987);
                styleOption.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        settingsDialog.dismiss();
                        Intent intent = new Intent(AccelerateAndHorsePowerActivity.this, AccelerateDashviewStyleAty.class);
                        // Request code 100 must match the check in onActivityResult for the new
                        // style to be applied.
                        startActivityForResult(intent, 100);
                    }
                });
                configOption.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        settingsDialog.dismiss();
                        Intent intent = new Intent(AccelerateAndHorsePowerActivity.this, MainFregmentReplaceActivity.class);
                        intent.putExtra("intentKey", 8);
                        startActivity(intent);
                    }
                });
                vehicleManager.showTopRightDialog(settingsDialog, true, dialogView,
                        true, AccelerateAndHorsePowerActivity.this);
                break;
            }
            case 2131232509: // report
                Intent reportIntent = new Intent(this, HorseReportAty.class);
                startActivity(reportIntent);
                break;
            case 2131232507: // back
                // During a horsepower run, the back icon asks for confirmation. Otherwise it
                // cancels sending and leaves at once.
                if (runMode == 1) {
                    final PopupDialog backDialog = new PopupDialog(this);
                    LayoutInflater inflater = LayoutInflater.from(this);
                    View dialogView = inflater.inflate(2131361973, null);
                    TextView tipText = (TextView) dialogView.findViewById(2131233553);
                    tipText.setText(getResources().getString(2131558971));
                    Button btnClose = (Button) dialogView.findViewById(2131233545);
                    btnClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) { backDialog.dismiss(); }
                    });
                    Button btnConfirm = (Button) dialogView.findViewById(2131233546);
                    btnConfirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            backDialog.dismiss();
                            dataManager.sendCommand(Telmeno.GLOBAL_CANCEL_SENDING);
                            finish();
                        }
                    });
                    VehicleConnectionManager.getInstance().showDialog(backDialog, true, dialogView, true);
                } else {
                    dataManager.sendCommand(Telmeno.GLOBAL_CANCEL_SENDING);
                    finish();
                }
                break;
            case 2131230965: // horse-power start / stop
                // Both start buttons need a connection state of 2. Any other state only shows the
                // connection dialog.
                if (VehicleConnectionManager.getInstance().getBtConnectState() == 2) {
                    if (runMode == 0 || runMode == 2) {
                        boolean valid = false;
                        try {
                            if (!useImperial) {
                                // A value that cannot be parsed leaves valid false and shows a
                                // toast instead of starting. In imperial mode, the entered pounds
                                // are converted to kilograms first.
                                weight = Float.valueOf(weightInput.getText().toString().trim());
                            } else {
                                weight = (float) UnitConverter.poundsToKg(Float.valueOf(weightInput.getText().toString().trim()).floatValue());
                            }
                            valid = true;
                        } catch (Exception ignored) {
                        }
                        if (valid) {
                            runMode = 1;
                            refreshHorseState();
                        } else {
                            VehicleConnectionManager.getInstance().showToast(this, getResources().getString(2131559175));
                        }
                    } else {
                        // Stopping a running test asks for confirmation. Only confirming moves to
                        // state 2, which saves the record.
                        final PopupDialog restartDialog = new PopupDialog(this);
                        LayoutInflater inflater = LayoutInflater.from(this);
                        View dialogView = inflater.inflate(2131361973, null);
                        TextView tipText = (TextView) dialogView.findViewById(2131233553);
                        tipText.setText(getResources().getString(2131558971));
                        Button btnClose = (Button) dialogView.findViewById(2131233545);
                        btnClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) { restartDialog.dismiss(); }
                        });
                        Button btnConfirm = (Button) dialogView.findViewById(2131233546);
                        btnConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                restartDialog.dismiss();
                                runMode = 2;
                                refreshHorseState();
                            }
                        });
                        VehicleConnectionManager.getInstance().showDialog(restartDialog, true, dialogView, true);
                    }
                } else {
                    DiagnosisDataManager.getInstance()
                            .showDialogWithImage(this, VehicleConnectionManager.getInstance());
                }
                break;
            case 2131232627: // accelerate start / cancel
                if (VehicleConnectionManager.getInstance().getBtConnectState() == 2) {
                    // From idle or finished the run is armed. From any other state it is
                    // cancelled: the countdown and result tasks are stopped and the state returns
                    // to 0, so nothing is saved.
                    if (accelState == 0 || accelState == 4) {
                        accelState = 1;
                        refreshAccelState();
                    } else {
                        // 点击取消：完全停止测试（包括定时器）
                        accelState = 0;
                        try {
                            accelerateSensor.stop();
                            horseSensor.stop();
                        } catch (Exception ignored) {
                        }
                        refreshAccelState();
                        // The status text is set after the refresh, because the idle refresh
                        // clears statusText.
                        statusText.setText(getResources().getString(2131559192));
                    }
                } else {
                    DiagnosisDataManager.getInstance()
                            .showDialogWithImage(this, VehicleConnectionManager.getInstance());
                }
                break;
            case 2131232510: // accelerate tab
                // Leaving the horsepower tab during a run needs confirmation. Confirming drops the
                // run unsaved by going to state 0, not 2.
                if (tabMode != TAB_ACCEL) {
                    if (runMode == 1) {
                        final PopupDialog cancelDialog = new PopupDialog(this);
                        LayoutInflater inflater = LayoutInflater.from(this);
                        View dialogView = inflater.inflate(2131361973, null);
                        TextView tipText = (TextView) dialogView.findViewById(2131233553);
                        tipText.setText(getResources().getString(2131558971));
                        Button btnClose = (Button) dialogView.findViewById(2131233545);
                        btnClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) { cancelDialog.dismiss(); }
                        });
                        Button btnConfirm = (Button) dialogView.findViewById(2131233546);
                        btnConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                cancelDialog.dismiss();
                                runMode = 0;
                                refreshHorseState();
                                switchTab(TAB_ACCEL);
                            }
                        });
                        VehicleConnectionManager.getInstance().showDialog(cancelDialog, true, dialogView, true);
                    } else {
                        switchTab(TAB_ACCEL);
                    }
                }
                break;
            case 2131232511: // horse power tab
                if (tabMode != TAB_HORSE) {
                    // Leaving the accelerate tab mid-run needs confirmation. Confirming resets to
                    // idle without stopping the countdown or result tasks.
                    if (accelState == 0 || accelState == 4) {
                        switchTab(TAB_HORSE);
                    } else {
                        final PopupDialog cancelDialog = new PopupDialog(this);
                        LayoutInflater inflater = LayoutInflater.from(this);
                        View dialogView = inflater.inflate(2131361973, null);
                        TextView tipText = (TextView) dialogView.findViewById(2131233553);
                        tipText.setText(getResources().getString(2131558971));
                        Button btnClose = (Button) dialogView.findViewById(2131233545);
                        btnClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) { cancelDialog.dismiss(); }
                        });
                        Button btnConfirm = (Button) dialogView.findViewById(2131233546);
                        btnConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                cancelDialog.dismiss();
                                accelState = 0;
                                refreshAccelState();
                                switchTab(TAB_HORSE);
                            }
                        });
                        VehicleConnectionManager.getInstance().showDialog(cancelDialog, true, dialogView, true);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131361823);
        // The binding order matters: bindHorseViews reads decimalFormat and useImperial, which
        // bindViews sets.
        bindViews();
        bindHorseViews();
    }

    // region Lifecycle callbacks

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is set again on every resume, so readings come back to this screen after
        // the style or settings screens return.
        dataManager.getTelmeno().setOnTelmenoListener(telmenoListener);
    }

    // endregion
}
