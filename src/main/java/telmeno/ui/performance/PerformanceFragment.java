/*
 * Runs timed vehicle performance tests from live speed and engine samples: an acceleration run
 * between two speeds, a braking run from a set speed down to a stop, and a run over a set
 * distance. Each result is then stored and shown. The user picks a test by tapping a title view,
 * enters targets and presses a start button; startOrStopTest checks the inputs through
 * validateInputs and arms the flag for the selected mode. From then on updateValue works as a
 * per-sample state machine: it arms with startWaitingForReady, starts timing with startTimers,
 * updates distance and peaks on each sample, and on the end condition calls startOrStopTest and
 * then saveTestResult. Most widgets exist twice, once per layout copy chosen by deviceMode, and
 * the code writes both copies so either one stays current.
 */
package telmeno.ui.performance;

import telmeno.R;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import telmeno.logic.AppSettings;
import telmeno.logic.DiagnosisDataManager;
import telmeno.logic.VehicleConnectionManager;
import telmeno.dal.PerformanceL;
import telmeno.dal.PerformanceTool;
import telmeno.ui.ScreenShortActivity;
import telmeno.widget.DialView;
import telmeno.widget.PopupDialog;
import telmeno.widget.util.DecimalFormatMyUseNoDouHao;
import telmeno.widget.util.DialogTask;
import telmeno.widget.util.ToastUtil;
import telmeno.widget.util.UnitConverter;
import telmeno.widget.util.TimeUtil;
import telmeno.widget.util.StringUtil;
import telmeno.widget.util.HelpLinks;
import telmeno.widget.util.KeyboardUtil;
import telmeno.widget.util.LogUtils;
import app.diag.decode.PrefsUtil;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Date;

public class PerformanceFragment extends Fragment implements View.OnClickListener {

    /**
     * It decides which input pair validateInputs reads, which mode flag startOrStopTest and
     * cancelTest flip, and which distance value saveTestResult stores. The three toggle methods
     * set it when the user taps a title.
     */
    private int testType = 0; // 0是加速 1是刹车 2是距离
    /**
     * startOrStopTest sets this to 1 when it arms a test and back to 0 when it stops one. The
     * toggle methods read it to choose between switching tests at once and asking for confirmation
     * first.
     */
    private int testState = 0; // 0调试结束 1调试中
    /**
     * At most one of these three flags is true: startOrStopTest and cancelTest clear the other two
     * each time they flip the flag for testType. A true flag means the test is armed or running.
     * updateValue checks them in the order range, braking, distance.
     */
    private boolean rangeMode; // 加速 false结束 true开始
    private boolean breakSpeedMode; // 刹车 false结束 true开始
    private boolean distanceMode; // 距离 false结束 true开始

    /**
     * Set by onCreateView; bindViews looks up most widgets through it, so bindViews must not run
     * before onCreateView has returned.
     */
    private View rootView;

    /**
     * The primary and secondary dials show speed, and the tertiary and quaternary dials show the
     * dataType 17 value. Each pair has one dial per layout copy, and applyDialStyle restyles all
     * four together.
     */
    private DialView primaryDial;
    private DialView secondaryDial;
    private DialView tertiaryDial;
    private DialView quaternaryDial;

    /**
     * In the click handler, the speedTitle views select test type 0, the distanceTitle views type
     * 1 and the accelTitle views type 2. The toggle methods tint the selected pair with the theme
     * primary colour and the other two pairs with the text colour.
     */
    private TextView speedTitleA;
    private TextView speedTitleB;
    private TextView distanceTitleA;
    private TextView distanceTitleB;
    private TextView accelTitleA;
    private TextView accelTitleB;

    /**
     * Going by the ids they are bound to, panels A and B hold the range inputs, C and D the
     * braking inputs, and E and F the distance inputs. The toggle methods show one pair and hide
     * the other four views, and bindViews gives all six lockedClickListener.
     */
    private View panelA;
    private View panelB;
    private View panelC;
    private View panelD;
    private View panelE;
    private View panelF;

    /**
     * startTimers starts both chronometers together, and every stop path stops both. Their tick
     * listeners replace the default text with wall-clock time measured from startTimeMillis.
     */
    private Chronometer elapsedChronometer;
    private Chronometer elapsedChronometerTwo;

    // startButton
    private Button startButtonA;
    /**
     * Both start buttons go to the same click cases, which require connection state 2 before they
     * call startOrStopTest. Their text, background and text colour show whether a test is armed.
     */
    private Button startButtonB;

    // recordsButton
    private Button recordsButtonA;
    /**
     * Each of these opens PerformanceRecordsActivity through the host activity.
     */
    private Button recordsButtonB;

    /**
     * The resultText views show the ready, waiting and running status lines. The result containers
     * hold the labels that saveTestResult fills, and they are hidden whenever a test is armed or
     * the selected type changes.
     */
    private TextView resultTextOne;
    private TextView resultTextTwo;
    private LinearLayout resultContainerA;
    private LinearLayout resultContainerB;

    /**
     * One pair of inputs per layout copy. validateInputs reads only the copy matching the current
     * deviceMode, startOrStopTest disables all eight while a test is armed, and the stop paths
     * enable them again.
     */
    private EditText beginSpeedInput;
    private EditText altBeginSpeedInput;
    private EditText endSpeedInput;
    private EditText altEndSpeedInput;
    private EditText breakSpeedInput;
    private EditText altBreakSpeedInput;
    private EditText distanceInput;
    private EditText altDistanceInput;

    /**
     * These are looked up through the activity rather than rootView, so they can be null.
     * focusInputField checks for null and moves focus onto one of them, which takes focus away
     * from any input field.
     */
    private TextView primaryFocusView;
    private TextView altFocusView;

    /**
     * Roots of the two layout copies. Only one is visible at a time: onActivityCreated and
     * onConfigurationChanged show metricLayout when deviceMode is 1 and imperialLayout for any
     * other value.
     */
    private RelativeLayout metricLayout;
    private RelativeLayout imperialLayout;

    /**
     * saveTestResult writes this set and the matching ...Two set with identical text, one set per
     * layout copy.
     */
    private TextView resultSpeedLabel;
    private TextView resultTimeLabel;
    private TextView resultTypeLabel;
    private TextView resultValueLabel;

    /**
     * saveTestResult puts the peak speed into resultMaxAccelLabel and the peak acceleration into
     * resultBreakLabel. The date label uses yyyy-MM-dd and the duration label uses
     * TimeUtil.formatHms.
     */
    private TextView resultDateLabel;
    private TextView resultDurationLabel;
    private TextView resultMaxAccelLabel;
    private TextView resultBreakLabel;
    private TextView resultEngineLabel;

    private TextView resultSpeedLabelTwo;
    private TextView resultTimeLabelTwo;
    private TextView resultTypeLabelTwo;
    private TextView resultValueLabelTwo;

    private TextView resultDateLabelTwo;
    private TextView resultDurationLabelTwo;
    private TextView resultMaxAccelLabelTwo;
    private TextView resultBreakLabelTwo;
    private TextView resultEngineLabelTwo;

    /**
     * onResume reads this value. When it is true, entered speeds are converted to km/h before they
     * are stored, and km/h values are converted back for display, so every comparison in
     * updateValue works on raw km/h samples.
     */
    private boolean useImperialUnits = false; // 单位

    /**
     * speedSessionA is the dialog started while a test waits to begin, and its callback sets
     * speedReady. speedSessionB is created and started by saveTestResult. Both stop paths stop the
     * two sessions inside a try that ignores any exception.
     */
    private DialogTask speedSessionA;
    private DialogTask speedSessionB;

    /**
     * Holds the last parsed distance in metres, with feet already converted, and is saved as the
     * distance of a type-2 record. validateInputs writes it before the positivity check, so it
     * changes even when validation then fails.
     */
    private int distanceTargetRaw = 0;
    /**
     * A distance test ends once distanceMeters reaches this number of metres. validateInputs sets
     * it only when the parsed value is positive; bindViews starts it at 100.
     */
    private int distanceTarget;
    /**
     * The acceleration test's target end speed in km/h, not a measured peak. saveTestResult reads
     * it as this.maxSpeed because a local variable there reuses the name for the peak.
     */
    private int maxSpeed;
    /**
     * The braking test's start speed in km/h. The test arms at or above it and starts timing once
     * the speed falls back to it or below.
     */
    private int breakSpeedTarget;

    /**
     * Running sums of sampleDeltaMillis while a test runs: the range sum is kept in seconds and
     * the braking sum in milliseconds. startOrStopTest zeroes both each time it arms a test.
     */
    private float rangeElapsedSeconds;
    private float breakElapsedMillis;
    /**
     * The highest raw km/h sample seen while running. saveTestResult stores it as the record's
     * peak speed, and startOrStopTest resets it to 0 when it arms a test.
     */
    private int maxSpeedSeen;

    /**
     * startTimers sets the start time, and each running sample in updateValue moves the end time
     * forward. Their difference is the elapsed time that saveTestResult stores.
     */
    private long startTimeMillis;
    private long endTimeMillis;
    /**
     * Time of the previous running sample. startTimers seeds it with startTimeMillis, so the first
     * delta measures only the gap since timing began.
     */
    private long lastSampleMillis;
    /**
     * The current sample's delta, kept in a field so the end checks later in the same updateValue
     * call can add it to the range and braking sums.
     */
    private long sampleDeltaMillis;

    /**
     * The largest absolute acceleration in m/s² seen while running. saveTestResult negates this
     * field in place when the peak came from slowing down, and the next arm resets it.
     */
    private double maxAcceleration = 0.0;
    /**
     * Holds the last computed acceleration, stored as a magnitude after each sample. It is
     * recomputed only when the gap since the previous sample exceeds 100 ms.
     */
    private double currentAcceleration = 0.0;
    /**
     * Raw km/h of the previous running sample. It is the base for the next acceleration, and the
     * range and braking end checks read it right after it has been updated.
     */
    private int previousSpeed;

    /**
     * Sign of the latest acceleration, and sign of the sample that set the current
     * maxAcceleration. Both start true on each arm, so a run without a negative peak is saved with
     * a positive value.
     */
    private boolean accelerationPositive = true;
    private boolean maxAccelerationPositive = true;

    /**
     * The largest dataType 17 value received while timingActive is true. startOrStopTest zeroes it
     * on each arm.
     */
    private double maxEngineRPM = 0.0;

    /**
     * The phases of a run. startPending covers the time from starting the ready dialog until
     * timing begins. speedReady turns true when that dialog's callback runs. testRunning turns
     * true on the sample that meets the start condition, and timingActive marks the chronometers
     * as running. Every stop path clears all four.
     */
    private boolean testRunning = false;
    private boolean speedReady = false;
    private boolean startPending = false;
    private boolean timingActive = false;

    /**
     * Metres covered while running, summed from each sample's speed multiplied by the gap since
     * the previous sample.
     */
    private float distanceMeters = 0.0F;

    /**
     * A locale-aware formatter; onViewCreated limits it to zero fraction digits. It formats
     * converted speeds, peak speed and acceleration, and as a NumberFormat it rounds half-even by
     * default and may insert grouping separators from 1000 upward.
     */
    private NumberFormat numberFormat = NumberFormat.getInstance();

    /**
     * Chooser panels and share panels, one per layout copy. Every handler that closes one of them
     * also closes its twin.
     */
    private View styleChooserPanel;
    private View styleChooserPanelAlt;
    private View screenShotPanel;
    private View shareButtonOne;
    private View shareButtonTwo;
    private View screenShotPanelAlt;
    private View shareButtonThree;
    private View shareButtonFour;
    /**
     * Style option views. The reset and light options save Style 0 and the two dark options save
     * Style 1; each restyles the dials and closes both chooser panels.
     */
    private View styleResetButton;
    private View lightStyleOption;
    private View darkStyleOption;
    private View styleOptionAlt;
    /**
     * The handlers use icons and labels One and Three as the style 0 markers and Two and Four as
     * the style 1 markers. A selected marker gets style_warning_icon and the primary colour, an
     * unselected one a plain colour.
     */
    private ImageView styleIconOne;
    private ImageView styleIconTwo;
    private ImageView styleIconThree;
    private ImageView styleIconFour;
    private TextView styleLabelOne;
    private TextView styleLabelTwo;
    private TextView styleLabelThree;
    private TextView styleLabelFour;

    /**
     * The result of computeOrientation. A value of 1 selects metricLayout with its inputs and
     * focus view; any other value selects the alternate copy. Every method that uses it computes
     * it again first, so it is never read stale.
     */
    private int deviceMode;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // onActivityCreated runs after onViewCreated, so metricLayout and imperialLayout are
        // already bound when the branch below uses them.
        super.onActivityCreated(savedInstanceState);

        deviceMode = VehicleConnectionManager.getInstance().computeOrientation(getActivity());

        if (deviceMode == 1) {
            metricLayout.setVisibility(View.VISIBLE);
            imperialLayout.setVisibility(View.GONE);
        } else {
            metricLayout.setVisibility(View.GONE);
            imperialLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With zero fraction digits, every speed written through numberFormat becomes a
        // whole-number string that parseInt in validateInputs can read back. For example, 37.28 is
        // written as 37.
        numberFormat.setMaximumFractionDigits(0);
        // bindViews reads rootView, which onCreateView has already set. metricLayout and
        // imperialLayout are bound only after bindViews returns, and they are first used in
        // onActivityCreated.
        bindViews();
        metricLayout = view.findViewById(R.id.metric_l);
        imperialLayout = view.findViewById(R.id.imperial_l);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the root element's layout_* attributes are not
        // applied. The fragment manager attaches the returned view to the container itself.
        rootView = inflater.inflate(R.layout.fragment_diagnosis_performance, null);
        return rootView;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Android calls this only when the hosting activity handles the configuration change
        // itself. It reapplies the layout choice of onActivityCreated without rebuilding any view,
        // so all field state is kept, including that of a running test.
        super.onConfigurationChanged(newConfig);

        deviceMode = VehicleConnectionManager.getInstance().computeOrientation(getActivity());

        if (deviceMode == 1) {
            metricLayout.setVisibility(View.VISIBLE);
            imperialLayout.setVisibility(View.GONE);
        } else {
            metricLayout.setVisibility(View.GONE);
            imperialLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so the unit labels follow a unit setting that was changed
        // elsewhere. The speed unit name goes to both speed dials and the four dial labels; the
        // distance unit name, the same one validateInputs compares with ft, goes to the two max
        // labels.
        String unitName = AppSettings.getUnitName(getActivity(), 0);
        useImperialUnits = AppSettings.isEnglishUnit(getActivity(), 0);
        primaryDial.subText = unitName;
        secondaryDial.subText = unitName;
        dialUnitLabelA.setText(unitName);
        dialUnitLabelB.setText(unitName);
        dialUnitLabelC.setText(unitName);
        dialUnitLabelD.setText(unitName);
        maxUnitLabelA.setText(AppSettings.getUnitName(getActivity(), 18));
        maxUnitLabelB.setText(AppSettings.getUnitName(getActivity(), 18));

        // Style 0 is used when no preference is stored. applyDialStyle treats any value other than
        // 0 as style 1.
        int style = (Integer) PrefsUtil.getPref(getActivity(), "Style", 0);
        applyDialStyle(style);

        // Only the imperial branch sets dial bounds and default targets; in metric mode the dials
        // keep their current bounds and the inputs keep their text. Because this runs on every
        // resume, imperial mode replaces the typed end and braking speeds with the converted value
        // of 60 km/h each time.
        if (useImperialUnits) {
            primaryDial.minValue = (float) UnitConverter.kmhToMph(0.0);
            secondaryDial.minValue = (float) UnitConverter.kmhToMph(0.0);
            primaryDial.maxValue = (float) UnitConverter.kmhToMph(200.0);
            secondaryDial.maxValue = (float) UnitConverter.kmhToMph(200.0);
            endSpeedInput.setText(numberFormat.format(UnitConverter.kmhToMph(60.0)));
            altEndSpeedInput.setText(numberFormat.format(UnitConverter.kmhToMph(60.0)));
            breakSpeedInput.setText(numberFormat.format(UnitConverter.kmhToMph(60.0)));
            altBreakSpeedInput.setText(numberFormat.format(UnitConverter.kmhToMph(60.0)));
        }
        // Focus moves to the dummy view last, after the unit labels and default texts have been
        // written.
        focusInputField();
    }

    /**
     * Binds both layout copies and registers this fragment as the click handler for the share,
     * style, title, start and records views. It also sets the default targets and zeroes the
     * per-run sums. It must run after onCreateView, and its panel lookups go through the activity.
     */
    private void bindViews() {
        styleChooserPanel = rootView.findViewById(R.id.style_chooser_panel);
        styleChooserPanelAlt = rootView.findViewById(R.id.style_chooser_panel_alt);
        screenShotPanel = rootView.findViewById(R.id.share_panel);
        shareButtonOne = rootView.findViewById(R.id.fwx);
        shareButtonTwo = rootView.findViewById(R.id.pyq);
        shareButtonOne.setOnClickListener(this);
        shareButtonTwo.setOnClickListener(this);
        screenShotPanelAlt = rootView.findViewById(R.id.share_panel_alt);
        shareButtonThree = rootView.findViewById(R.id.fwx_alt);
        shareButtonFour = rootView.findViewById(R.id.pyq_alt);
        shareButtonThree.setOnClickListener(this);
        shareButtonFour.setOnClickListener(this);

        styleResetButton = rootView.findViewById(R.id.reset_button);
        lightStyleOption = rootView.findViewById(R.id.light_panel);
        styleResetButton.setOnClickListener(this);
        lightStyleOption.setOnClickListener(this);
        darkStyleOption = rootView.findViewById(R.id.dark_panel);
        darkStyleOption.setOnClickListener(this);
        styleOptionAlt = rootView.findViewById(R.id.dark_panel_alt);
        styleOptionAlt.setOnClickListener(this);

        styleIconOne = rootView.findViewById(R.id.style_icon_one);
        styleIconTwo = rootView.findViewById(R.id.style_icon_two);
        styleIconThree = rootView.findViewById(R.id.style_icon_three);
        styleIconFour = rootView.findViewById(R.id.style_icon_four);
        styleLabelOne = rootView.findViewById(R.id.style_name_one);
        styleLabelTwo = rootView.findViewById(R.id.style_name_two);
        styleLabelThree = rootView.findViewById(R.id.style_name_three);
        styleLabelFour = rootView.findViewById(R.id.style_name_four);

        startButtonA = rootView.findViewById(R.id.btn_start_stop_one);
        startButtonB = rootView.findViewById(R.id.btn_start_stop_two);
        startButtonA.setOnClickListener(this);
        startButtonB.setOnClickListener(this);

        recordsButtonA = rootView.findViewById(R.id.btn_show_records_one);
        recordsButtonB = rootView.findViewById(R.id.btn_show_records_two);
        recordsButtonA.setOnClickListener(this);
        recordsButtonB.setOnClickListener(this);

        elapsedChronometer = rootView.findViewById(R.id.time_elapsed);
        elapsedChronometerTwo = rootView.findViewById(R.id.time_elapsed2);
        // Chronometer calls this about once a second while started. The listener replaces the
        // chronometer's own text with wall-clock seconds since startTimeMillis in hh:mm:ss. For
        // example, 3,725,000 ms gives 3725 s, shown as "01:02:05".
        elapsedChronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                long elapsed = System.currentTimeMillis() - startTimeMillis;
                chronometer.setText(formatDuration(elapsed / 1000));
            }
        });

        elapsedChronometerTwo.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                long elapsed = System.currentTimeMillis() - startTimeMillis;
                chronometer.setText(formatDuration(elapsed / 1000));
            }
        });

        primaryDial = rootView.findViewById(R.id.speedtelemetry);
        secondaryDial = rootView.findViewById(R.id.speedtelemetry2);
        tertiaryDial = rootView.findViewById(R.id.rpmtelemetry);
        quaternaryDial = rootView.findViewById(R.id.rpmtelemetry2);

        speedTitleA = rootView.findViewById(R.id.tv_title_a);
        speedTitleB = rootView.findViewById(R.id.tv_title_b);
        speedTitleA.setOnClickListener(this);
        speedTitleB.setOnClickListener(this);
        distanceTitleA = rootView.findViewById(R.id.tv_title_c);
        distanceTitleB = rootView.findViewById(R.id.tv_title_d);
        distanceTitleA.setOnClickListener(this);
        distanceTitleB.setOnClickListener(this);
        accelTitleA = rootView.findViewById(R.id.tv_title_e);
        accelTitleB = rootView.findViewById(R.id.tv_title_f);
        accelTitleA.setOnClickListener(this);
        accelTitleB.setOnClickListener(this);

        // These six panels are found through the activity's view hierarchy, not rootView.
        // lockedClickListener is attached to each one below.
        panelA = getActivity().findViewById(R.id.range_panel);
        panelB = getActivity().findViewById(R.id.range_panel2);
        panelC = getActivity().findViewById(R.id.braking_panel);
        panelD = getActivity().findViewById(R.id.braking_panel2);
        panelE = getActivity().findViewById(R.id.distance_panel);
        panelF = getActivity().findViewById(R.id.distance_panel2);

        panelA.setOnClickListener(lockedClickListener);
        panelB.setOnClickListener(lockedClickListener);
        panelC.setOnClickListener(lockedClickListener);
        panelD.setOnClickListener(lockedClickListener);
        panelE.setOnClickListener(lockedClickListener);
        panelF.setOnClickListener(lockedClickListener);

        // Also found through the activity, so focusInputField checks each for null before using
        // it.
        primaryFocusView = getActivity().findViewById(R.id.focus_dummy_view);
        altFocusView = getActivity().findViewById(R.id.focus_dummy_view2);

        dialUnitLabelA = rootView.findViewById(R.id.unit_label);
        dialUnitLabelB = rootView.findViewById(R.id.unit_label2);
        dialUnitLabelC = rootView.findViewById(R.id.unit_label5);
        dialUnitLabelD = rootView.findViewById(R.id.unit_label6);
        maxUnitLabelA = rootView.findViewById(R.id.unit_label3);
        maxUnitLabelB = rootView.findViewById(R.id.unit_label4);

        beginSpeedInput = rootView.findViewById(R.id.begin_speed);
        altBeginSpeedInput = rootView.findViewById(R.id.begin_speed2);
        endSpeedInput = rootView.findViewById(R.id.end_speed);
        altEndSpeedInput = rootView.findViewById(R.id.end_speed2);
        breakSpeedInput = rootView.findViewById(R.id.break_speed);
        altBreakSpeedInput = rootView.findViewById(R.id.break_speed2);
        distanceInput = rootView.findViewById(R.id.distance);
        altDistanceInput = rootView.findViewById(R.id.distance2);

        ScrollView scrollBaseOne = rootView.findViewById(R.id.scroll_base);
        ScrollView scrollBaseTwo = rootView.findViewById(R.id.scroll_base2);

        resultTextOne = rootView.findViewById(R.id.result_text);
        resultContainerA = rootView.findViewById(R.id.result_container);
        resultTextTwo = rootView.findViewById(R.id.result_text2);
        resultContainerB = rootView.findViewById(R.id.result_container2);

        resultSpeedLabel = rootView.findViewById(R.id.speed_time);
        resultTimeLabel = rootView.findViewById(R.id.elapsed_time);
        resultTypeLabel = rootView.findViewById(R.id.text_label);
        resultValueLabel = rootView.findViewById(R.id.text_desc);

        resultDateLabel = rootView.findViewById(R.id.date_value);
        resultDurationLabel = rootView.findViewById(R.id.duration_time);
        resultMaxAccelLabel = rootView.findViewById(R.id.max_acceleration_time);
        resultBreakLabel = rootView.findViewById(R.id.max_breaking_time);
        resultEngineLabel = rootView.findViewById(R.id.engine_speed_time);

        resultSpeedLabelTwo = rootView.findViewById(R.id.speed_time2);
        resultTimeLabelTwo = rootView.findViewById(R.id.elapsed_time2);
        resultTypeLabelTwo = rootView.findViewById(R.id.text_label2);
        resultValueLabelTwo = rootView.findViewById(R.id.text_desc2);

        resultDateLabelTwo = rootView.findViewById(R.id.date_value2);
        resultDurationLabelTwo = rootView.findViewById(R.id.duration_time2);
        resultMaxAccelLabelTwo = rootView.findViewById(R.id.max_acceleration_time2);
        resultBreakLabelTwo = rootView.findViewById(R.id.max_breaking_time2);
        resultEngineLabelTwo = rootView.findViewById(R.id.engine_speed_time2);

        AppSettings.adjustReference(getActivity(), 100.0F, AppSettings.getUnitName(getActivity(), 18));
        // Both distance inputs start at 100, the same as the default distanceTarget set further
        // down, so a distance test can be started without typing a value.
        distanceInput.setText("" + (int) 100.0F);
        AppSettings.adjustReference(getActivity(), 100.0F, AppSettings.getUnitName(getActivity(), 18));
        altDistanceInput.setText("" + (int) 100.0F);

        // Defaults for a fresh view: the range runs 0 to 100, braking starts at 100 and the
        // distance is 100, with the per-run sums zeroed. validateInputs replaces these targets
        // from the inputs each time a test is started or stopped.
        rangeElapsedSeconds = 0.0F;
        breakSpeedMode = false;
        distanceMode = false;
        rangeMode = false;
        minSpeed = 0;
        maxSpeed = 100;
        breakSpeedTarget = 100;
        AppSettings.adjustReference(getActivity(), 100.0F, AppSettings.getUnitName(getActivity(), 18));
        distanceTarget = (int) 100.0F;
        breakElapsedMillis = 0.0F;
        maxSpeedSeen = 0;
    }

    /**
     * Moves focus to the dummy view of the visible layout copy. It makes that view focusable,
     * including in touch mode, before requestFocus, because requestFocus has no effect on a view
     * that cannot take focus.
     */
    public void focusInputField() {
        deviceMode = VehicleConnectionManager.getInstance().computeOrientation(getActivity());

        if (deviceMode == 1) {
            if (primaryFocusView != null) {
                primaryFocusView.setFocusable(true);
                primaryFocusView.setFocusableInTouchMode(true);
                primaryFocusView.requestFocus();
            }
        } else {
            if (altFocusView != null) {
                altFocusView.setFocusable(true);
                altFocusView.setFocusableInTouchMode(true);
                altFocusView.requestFocus();
            }
        }
    }

    /**
     * Attached to the six input panels. While any mode flag is on, a tap on a panel shows the wait
     * message through the throttled toast; with no test armed, the tap does nothing. Registering a
     * listener also makes each panel clickable.
     */
    private View.OnClickListener lockedClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (rangeMode || breakSpeedMode || distanceMode) {
                ToastUtil.showToastThrottled(getActivity(), getResources().getString(R.string.activity_performance_test_wait),
                        0);
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Every click first hides the keyboard for both begin-speed inputs and moves focus to the
        // dummy view, and only then does the id switch run.
        KeyboardUtil.hideKeyboard(beginSpeedInput, getActivity());
        KeyboardUtil.hideKeyboard(altBeginSpeedInput, getActivity());
        focusInputField();

        switch (v.getId()) {
            // Closes both share panels and nothing else. The fwx_alt case repeats this for the
            // other layout copy.
            case R.id.fwx:
                screenShotPanel.setVisibility(View.GONE);
                screenShotPanelAlt.setVisibility(View.GONE);
                break;
            // Closes both share panels and both chooser panels, then opens ScreenShortActivity
            // with the extra type set to 2. The pyq_alt case is identical.
            case R.id.pyq:
                screenShotPanel.setVisibility(View.GONE);
                screenShotPanelAlt.setVisibility(View.GONE);
                styleChooserPanel.setVisibility(View.GONE);
                styleChooserPanelAlt.setVisibility(View.GONE);
                Intent intentTwo = new Intent(getActivity(), ScreenShortActivity.class);
                intentTwo.putExtra("type", 2);
                startActivity(intentTwo);
                break;
            case R.id.fwx_alt:
                screenShotPanel.setVisibility(View.GONE);
                screenShotPanelAlt.setVisibility(View.GONE);
                break;
            case R.id.pyq_alt:
                screenShotPanel.setVisibility(View.GONE);
                screenShotPanelAlt.setVisibility(View.GONE);
                styleChooserPanel.setVisibility(View.GONE);
                styleChooserPanelAlt.setVisibility(View.GONE);
                Intent intentOne = new Intent(getActivity(), ScreenShortActivity.class);
                intentOne.putExtra("type", 2);
                startActivity(intentOne);
                break;
            // Selects style 0: markers One and Three take the selected icon and the primary
            // colour, Two and Four the unselected look. The preference is saved, the dials are
            // restyled and the choosers are closed. This matches applyStyleOne, including
            // styleIconFour being set to theme_primary_text_color, where light_panel uses
            // style_icon_unselected.
            case R.id.reset_button:
                styleIconOne.setImageResource(R.drawable.style_warning_icon);
                styleIconTwo.setImageResource(R.color.style_icon_unselected);
                styleLabelOne.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_primary_color));
                styleLabelTwo.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_primary_text_color));
                styleIconThree.setImageResource(R.drawable.style_warning_icon);
                styleIconFour.setImageResource(R.color.theme_primary_text_color);
                styleLabelThree.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_primary_color));
                styleLabelFour.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_primary_text_color));
                PrefsUtil.putPref(getActivity(), "Style", 0);
                applyDialStyle(0);
                styleChooserPanel.setVisibility(View.GONE);
                styleChooserPanelAlt.setVisibility(View.GONE);
                break;
            case R.id.light_panel:
                styleIconOne.setImageResource(R.drawable.style_warning_icon);
                styleIconTwo.setImageResource(R.color.style_icon_unselected);
                styleLabelOne.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_primary_color));
                styleLabelTwo.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_primary_text_color));
                styleIconThree.setImageResource(R.drawable.style_warning_icon);
                styleIconFour.setImageResource(R.color.style_icon_unselected);
                styleLabelThree.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_primary_color));
                styleLabelFour.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_primary_text_color));
                PrefsUtil.putPref(getActivity(), "Style", 0);
                applyDialStyle(0);
                styleChooserPanel.setVisibility(View.GONE);
                styleChooserPanelAlt.setVisibility(View.GONE);
                break;
            // Selects style 1, the mirror image of the cases above. The dark_panel_alt case and
            // applyStyleTwo carry out the same steps.
            case R.id.dark_panel:
                styleIconOne.setImageResource(R.color.style_icon_unselected);
                styleIconTwo.setImageResource(R.drawable.style_warning_icon);
                styleLabelOne.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_primary_text_color));
                styleLabelTwo.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_primary_color));
                styleIconThree.setImageResource(R.color.style_icon_unselected);
                styleIconFour.setImageResource(R.drawable.style_warning_icon);
                styleLabelThree.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_primary_text_color));
                styleLabelFour.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_primary_color));
                PrefsUtil.putPref(getActivity(), "Style", 1);
                applyDialStyle(1);
                styleChooserPanel.setVisibility(View.GONE);
                styleChooserPanelAlt.setVisibility(View.GONE);
                break;
            case R.id.dark_panel_alt:
                styleIconOne.setImageResource(R.color.style_icon_unselected);
                styleIconTwo.setImageResource(R.drawable.style_warning_icon);
                styleLabelOne.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_primary_text_color));
                styleLabelTwo.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_primary_color));
                styleIconThree.setImageResource(R.color.style_icon_unselected);
                styleIconFour.setImageResource(R.drawable.style_warning_icon);
                styleLabelThree.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_primary_text_color));
                styleLabelFour.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_primary_color));
                PrefsUtil.putPref(getActivity(), "Style", 1);
                applyDialStyle(1);
                styleChooserPanel.setVisibility(View.GONE);
                styleChooserPanelAlt.setVisibility(View.GONE);
                break;
            // Title taps only change the selected test. Each toggle method decides whether to
            // switch at once or ask for confirmation first.
            case R.id.tv_title_a:
                toggleRangeMode();
                break;

            case R.id.tv_title_b:
                toggleRangeMode();
                break;

            case R.id.tv_title_c:
                toggleBreakSpeedMode();
                break;

            case R.id.tv_title_d:
                toggleBreakSpeedMode();
                break;

            case R.id.tv_title_e:
                toggleDistanceMode();
                break;

            case R.id.tv_title_f:
                toggleDistanceMode();
                break;

            // Starting or stopping needs connection state 2; any other state shows the connection
            // dialog instead. startOrStopTest checks the same state again and shows a toast when
            // it does not match.
            case R.id.btn_start_stop_one:
                if (VehicleConnectionManager.getInstance().getBtConnectState() == 2) {
                    startOrStopTest();
                } else {
                    DiagnosisDataManager.getInstance().showDialogWithImage(getActivity(), VehicleConnectionManager.getInstance());
                }
                break;

            case R.id.btn_start_stop_two:
                if (VehicleConnectionManager.getInstance().getBtConnectState() == 2) {
                    startOrStopTest();
                } else {
                    DiagnosisDataManager.getInstance().showDialogWithImage(getActivity(), VehicleConnectionManager.getInstance());
                }
                break;

            // Opening the records list does not affect any armed or running test.
            case R.id.btn_show_records_one:
                Intent intentThree = new Intent(getActivity(), PerformanceRecordsActivity.class);
                getActivity().startActivity(intentThree);
                break;

            case R.id.btn_show_records_two:
                Intent intentFour = new Intent(getActivity(), PerformanceRecordsActivity.class);
                getActivity().startActivity(intentFour);
                break;

            default:
                break;
        }
    }

    /**
     * Builds a PerformanceL from the run's values, inserts it through PerformanceTool and shows it
     * in both result label sets. Callers run startOrStopTest first; its stop branch leaves the
     * peaks, maxSpeedSeen and distanceMeters untouched for this method. result is the test type
     * code passed by updateValue: 0, 1 or 2.
     */
    private void saveTestResult(int result) {
        // This session is started with each save. The stop branch of startOrStopTest and
        // cancelTest stop it later inside a try.
        speedSessionB = HelpLinks.createConfirmDialog(getActivity());
        speedSessionB.start();
        Date currentDate = new Date();
        long timestamp = currentDate.getTime();
        // endTimeMillis is the time of the sample that met the end condition. A run that ended
        // 9870 ms after startTimers stores 9870 here and shows 9 seconds below.
        long elapsed = endTimeMillis - startTimeMillis;
        // This local holds the measured peak and hides the field of the same name, so the target
        // end speed is passed below as this.maxSpeed.
        int maxSpeed = maxSpeedSeen;
        long unusedStorage = 0;

        // The peak is saved with a sign. A peak of 8.2 m/s² reached while slowing down is stored
        // as -8.2. The field itself is negated, and startOrStopTest resets it on the next arm.
        if (!maxAccelerationPositive) {
            maxAcceleration *= -1.0;
        }

        PerformanceL performanceResult;
        // A distance test stores its target in metres rather than the integrated distance, so a
        // run that overshoots to 103.4 m against a 100 m target is saved as 100. The other types
        // store distanceMeters. Every record also carries the minSpeed, maxSpeed and
        // breakSpeedTarget that were validated last.
        if (testType == 2) {
            performanceResult = new PerformanceL(null, result, timestamp, elapsed, maxSpeed, maxAcceleration, maxEngineRPM, distanceTargetRaw, minSpeed, this.maxSpeed, breakSpeedTarget, Long.valueOf(unusedStorage));
            PerformanceTool.getOutInstance().insertBean(performanceResult);
        } else {
            performanceResult = new PerformanceL(null, result, timestamp, elapsed, maxSpeed, maxAcceleration, maxEngineRPM, distanceMeters, minSpeed, this.maxSpeed, breakSpeedTarget, Long.valueOf(unusedStorage));
            PerformanceTool.getOutInstance().insertBean(performanceResult);
        }
        timingActive = false;
        resultTextOne.setVisibility(View.GONE);
        resultTextTwo.setVisibility(View.GONE);
        String metricUnit = AppSettings.getUnitName(getActivity(), 0);
        String testDescription = "";
        String resultDescription = "";

        // Builds the target description from the stored km/h values. In imperial mode, the begin,
        // end and braking speeds are converted back and formatted without decimals, followed by
        // the speed unit name.
        switch (performanceResult.getTestType()) {
            case 0:
                testDescription = getString(R.string.activity_performance_result_title_range);
                resultDescription = Math.round(performanceResult.getBeginSpeed()) + "-" + Math.round(performanceResult.getEndSpeed()) + getResources().getString(R.string.activity_performance_capture_speed_unit);
                if (useImperialUnits) {
                    resultDescription = numberFormat.format(UnitConverter.kmhToMph(performanceResult.getBeginSpeed())) + "-" + numberFormat.format(UnitConverter.kmhToMph(performanceResult.getEndSpeed())) + metricUnit;
                }
                break;

            case 1:
                testDescription = getString(R.string.activity_performance_result_title_breaking);
                resultDescription = Math.round(performanceResult.getBreakSpeed()) + getResources().getString(R.string.activity_performance_capture_speed_unit);
                if (useImperialUnits) {
                    resultDescription = numberFormat.format(UnitConverter.kmhToMph(performanceResult.getBreakSpeed())) + metricUnit;
                }
                break;

            case 2:
                testDescription = getString(R.string.activity_performance_result_title_distance);
                // The distance is shown with one decimal followed by the distance unit name, so a
                // stored 100 appears as 100.0 with that unit.
                DecimalFormat metricFormat = new DecimalFormatMyUseNoDouHao("0.0");
                float adjustedDistance = (float) performanceResult.getDistance();
                AppSettings.adjustReference(getActivity(), adjustedDistance, AppSettings.getUnitName(getActivity(), 18));
                resultDescription = metricFormat.format(adjustedDistance) + AppSettings.getUnitName(getActivity(), 18);
                break;
        }

        // Acceleration is kept in m/s² and speed in km/h. Imperial display converts both, then
        // numberFormat rounds each to a whole number.
        double peakAcceleration = performanceResult.getMaxAcceleration();
        double peakSpeed = performanceResult.getMaxSpeed();

        if (useImperialUnits) {
            peakAcceleration = UnitConverter.metersToFeet(peakAcceleration);
            peakSpeed = UnitConverter.kmhToMph(performanceResult.getMaxSpeed());
        }

        resultSpeedLabel.setText(resultDescription);
        // Elapsed time is shown in whole seconds, cut off by integer division, so 9870 ms appears
        // as 9.
        resultTimeLabel.setText((performanceResult.getElapsedTime() / 1000) + getResources().getString(R.string.activity_fragment_time_unit));
        resultTypeLabel.setText(testDescription + "");
        resultValueLabel.setText(resultDescription);
        resultDateLabel.setText(TimeUtil.formatTimestamp("yyyy-MM-dd", performanceResult.getDate()));
        resultDurationLabel.setText(TimeUtil.formatHms(performanceResult.getElapsedTime() / 1000));
        resultMaxAccelLabel.setText(numberFormat.format(peakSpeed) + metricUnit);
        resultBreakLabel.setText(numberFormat.format(peakAcceleration) + AppSettings.getUnitName(getActivity(), 2));
        resultEngineLabel.setText(Math.round(performanceResult.getMaxEngineRPM()) + getResources().getString(R.string.activity_fragment_rpm_unit));
        resultSpeedLabelTwo.setText(resultDescription);
        resultTimeLabelTwo.setText((performanceResult.getElapsedTime() / 1000) + getResources().getString(R.string.activity_fragment_time_unit));
        resultTypeLabelTwo.setText(testDescription + "");
        resultValueLabelTwo.setText(resultDescription);
        resultDateLabelTwo.setText(TimeUtil.formatTimestamp("yyyy-MM-dd", performanceResult.getDate()));
        resultDurationLabelTwo.setText(TimeUtil.formatHms(performanceResult.getElapsedTime() / 1000));
        resultMaxAccelLabelTwo.setText(numberFormat.format(peakSpeed) + metricUnit);
        resultBreakLabelTwo.setText(numberFormat.format(peakAcceleration) + AppSettings.getUnitName(getActivity(), 2));
        resultEngineLabelTwo.setText(Math.round(performanceResult.getMaxEngineRPM()) + getResources().getString(R.string.activity_fragment_rpm_unit));
        // The result containers appear only here; arming a test or switching types hides them
        // again.
        resultContainerA.setVisibility(View.VISIBLE);
        resultContainerB.setVisibility(View.VISIBLE);
    }

    /**
     * Runs on the sample that first meets the arming condition. startPending stops later samples
     * from starting another dialog. speedReady stays false until the dialog's callback runs, so
     * timing cannot begin before then. Exceptions from creating or starting the dialog are logged
     * or ignored; speedReady is set only by the callback.
     */
    private void startWaitingForReady() {
        startPending = true;
        speedReady = false;

        try {
            speedSessionA = HelpLinks.createInfoDialog(getActivity());
        } catch (Exception e) {
            LogUtils.logDebug("这里出现报错了------" + e);
        }

        try {
            speedSessionA.startWithCallback(new DialogTask.Callback() {
                @Override
                public void onFinished() {
                    speedReady = true;
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * updateValue calls this in the same sample that sets testRunning, before that sample's
     * measuring block. Because lastSampleMillis equals startTimeMillis, that first sample gets a
     * delta near zero: it adds almost no distance, leaves the acceleration at 0 and only seeds
     * previousSpeed.
     */
    private void startTimers() {
        startTimeMillis = System.currentTimeMillis();
        lastSampleMillis = startTimeMillis;
        // setBase lines the chronometers up with now. Their visible text still comes from the tick
        // listeners, which measure from startTimeMillis.
        elapsedChronometer.setBase(SystemClock.elapsedRealtime());
        elapsedChronometerTwo.setBase(SystemClock.elapsedRealtime());
        elapsedChronometer.start();
        elapsedChronometerTwo.start();
        timingActive = true;
        resultTextOne.setText(getResources().getString(R.string.activity_performance_test_run));
        resultTextTwo.setText(getResources().getString(R.string.activity_performance_test_run));
    }

    /**
     * Reads the input pair of the layout in use and stores the targets in km/h and metres, the
     * same units as the raw samples in updateValue. It is called on both start and stop.
     */
    private boolean validateInputs() {
        String primaryText;
        String secondaryText;

        // Acceleration test: both fields must be non-empty whole numbers, the start must be below
        // the end, and neither may be negative. A start of 0 is allowed, so 0 to 100 passes. 100
        // to 100 fails the ordering check, and -5 to 10 passes ordering but fails the sign check.
        if (testType == 0) {
            deviceMode = VehicleConnectionManager.getInstance().computeOrientation(getActivity());
            if (deviceMode == 1) {
                primaryText = beginSpeedInput.getText().toString().trim();
                secondaryText = endSpeedInput.getText().toString().trim();
            } else {
                primaryText = altBeginSpeedInput.getText().toString().trim();
                secondaryText = altEndSpeedInput.getText().toString().trim();
            }
            if (!StringUtil.isNotEmpty(primaryText) || !StringUtil.isNotEmpty(secondaryText)) {
                ToastUtil.showToastThrottled(getActivity(), getResources()
                        .getString(R.string.activity_performance_capture_start_end), 0);
                return false;
            }

            try {
                // parseInt accepts only whole numbers, so "60.5" throws and shows the just-number
                // toast from the catch below.
                int startSpeed = Integer.parseInt(primaryText);
                int endSpeed = Integer.parseInt(secondaryText);

                if (startSpeed >= endSpeed) {
                    ToastUtil.showToastThrottled(getActivity(), getResources()
                            .getString(R.string.activity_performance_capture_start_lt_end), 1);
                    return false;
                }

                if (startSpeed < 0 || endSpeed < 0) {
                    ToastUtil.showToastThrottled(getActivity(), getResources()
                            .getString(R.string.activity_performance_capture_zero_start_end), 1);
                    return false;
                }

                // The targets are written only after every check has passed, so a rejected input
                // leaves the previous targets in place.
                minSpeed = startSpeed;
                maxSpeed = endSpeed;

                if (useImperialUnits) {
                    // Math.round of a double gives a long, which widens to float for the outer
                    // Math.round, so the result is an int. The targets therefore stay in whole
                    // km/h: a converted 59.6, for example, is stored as 60.
                    minSpeed = Math.round(Math.round(UnitConverter.milesToKm(startSpeed)));
                    maxSpeed = Math.round(Math.round(UnitConverter.milesToKm(maxSpeed)));
                }
            } catch (Exception ex) {
                ToastUtil.showToastThrottled(getActivity(), getResources()
                        .getString(R.string.activity_performance_capture_just_number), 1);
                return false;
            }
        } else if (testType == 1) {
            deviceMode = VehicleConnectionManager.getInstance().computeOrientation(getActivity());
            if (deviceMode == 1) {
                primaryText = breakSpeedInput.getText().toString().trim();
            } else {
                primaryText = altBreakSpeedInput.getText().toString().trim();
            }

            if (!StringUtil.isNotEmpty(primaryText)) {
                ToastUtil.showToastThrottled(getActivity(), getResources()
                        .getString(R.string.activity_performance_capture_start_end), 0);
                return false;
            }

            try {
                int brakeSpeed = Integer.parseInt(primaryText);

                if (brakeSpeed <= 0) {
                    ToastUtil.showToastThrottled(getActivity(), getResources()
                            .getString(R.string.activity_performance_capture_zero_start_end), 1);
                    return false;
                }

                breakSpeedTarget = brakeSpeed;

                if (useImperialUnits) {
                    breakSpeedTarget = Math.round(Math.round(UnitConverter.milesToKm(brakeSpeed)));
                }
            } catch (Exception ex) {
                ToastUtil.showToastThrottled(getActivity(), getResources()
                        .getString(R.string.activity_performance_capture_just_number), 1);
                return false;
            }
        } else if (testType == 2) {
            deviceMode = VehicleConnectionManager.getInstance().computeOrientation(getActivity());
            if (deviceMode == 1) {
                primaryText = distanceInput.getText().toString().trim();
            } else {
                primaryText = altDistanceInput.getText().toString().trim();
            }

            if (!StringUtil.isNotEmpty(primaryText)) {
                ToastUtil.showToastThrottled(getActivity(), getResources()
                        .getString(R.string.activity_performance_capture_start_end), 0);
                return false;
            }

            try {
                int distanceValue = Integer.parseInt(primaryText);

                if (AppSettings.getUnitName(getActivity(), 18).equals("ft")) {
                    distanceValue = (int) UnitConverter.feetToMeters(distanceValue);
                    distanceTargetRaw = distanceValue;
                } else {
                    distanceTargetRaw = distanceValue;
                }

                // This check runs after conversion, so a feet value that truncates to 0 m is
                // rejected as well.
                if (distanceValue <= 0) {
                    ToastUtil.showToastThrottled(getActivity(), getResources()
                            .getString(R.string.activity_performance_capture_zero_distance), 1);
                    return false;
                }

                distanceTarget = distanceValue;
            } catch (Exception ex) {
                ToastUtil.showToastThrottled(getActivity(), getResources()
                        .getString(R.string.activity_performance_capture_just_number), 1);
                return false;
            }
        }

        // Reached once the current type's inputs have passed, or directly when testType is none of
        // 0, 1 or 2.
        try {
            return true;
        } catch (Exception ex) {
            ToastUtil.showToastThrottled(getActivity(), getResources()
                    .getString(R.string.activity_performance_capture_just_number), 1);
            return false;
        }
    }


    /**
     * Does the same as the dark_panel click case: marks options Two and Four as selected, saves
     * Style 1, applies style 1 to all dials and closes both chooser panels.
     */
    public void applyStyleTwo() {
        styleIconOne.setImageResource(R.color.style_icon_unselected);
        styleIconTwo.setImageResource(R.drawable.style_warning_icon);
        styleLabelOne.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_primary_text_color));
        styleLabelTwo.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_primary_color));
        styleIconThree.setImageResource(R.color.style_icon_unselected);
        styleIconFour.setImageResource(R.drawable.style_warning_icon);
        styleLabelThree.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_primary_text_color));
        styleLabelFour.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_primary_color));
        PrefsUtil.putPref(getActivity(), "Style", 1);
        applyDialStyle(1);
        styleChooserPanel.setVisibility(View.GONE);
        styleChooserPanelAlt.setVisibility(View.GONE);
    }

    /**
     * Does the same as the reset_button click case: marks One and Three as selected, saves Style
     * 0, applies style 0 and closes both chooser panels.
     */
    public void applyStyleOne() {
        styleIconOne.setImageResource(R.drawable.style_warning_icon);
        styleIconTwo.setImageResource(R.color.style_icon_unselected);
        styleLabelOne.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_primary_color));
        styleLabelTwo.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_primary_text_color));
        styleIconThree.setImageResource(R.drawable.style_warning_icon);
        styleIconFour.setImageResource(R.color.theme_primary_text_color);
        styleLabelThree.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_primary_color));
        styleLabelFour.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_primary_text_color));
        PrefsUtil.putPref(getActivity(), "Style", 0);
        applyDialStyle(0);
        styleChooserPanel.setVisibility(View.GONE);
        styleChooserPanelAlt.setVisibility(View.GONE);
    }

    /**
     * Writes drawing fields directly onto all four DialView instances. It assigns fields and
     * backgrounds only and does not call invalidate itself. styleMode 0 gives the arc style, and
     * any other value gives the ring style.
     */
    private void applyDialStyle(int styleMode) {
        if (styleMode == 0) {
            // Style 0 draws a 260-degree arc from 140 to 400 degrees with a wider ring and the
            // tick scale coloured. The speed dials and the other two dials differ only in their
            // two ring colours.
            primaryDial.primaryColor = -2007576621;
            primaryDial.secondaryColor = -12191489;
            primaryDial.setBackgroundResource(R.drawable.dial_background_dark);
            primaryDial.startAngle = 140;
            primaryDial.endAngle = primaryDial.startAngle + 260;
            primaryDial.ringType = 0;
            primaryDial.ringWidthRatio = 0.152f;
            primaryDial.ringInset = 0.14f;
            primaryDial.scaleColor = ContextCompat.getColor(getActivity(), R.color.theme_primary_text_color);
            primaryDial.warnScaleColor = ContextCompat.getColor(getActivity(), R.color.theme_primary_color);
            primaryDial.valueColor = ContextCompat.getColor(getActivity(), R.color.theme_primary_text_color);
            primaryDial.valueTextSize = 48;
            primaryDial.subTextColor = ContextCompat.getColor(getActivity(), R.color.theme_primary_text_color);
            primaryDial.textOffsetX = -0.02f;
            primaryDial.labelHeightRatio = 0.58f;
            primaryDial.subTextSizeRatio = 0.25f;

            secondaryDial.primaryColor = -2007576621;
            secondaryDial.secondaryColor = -12191489;
            secondaryDial.setBackgroundResource(R.drawable.dial_background_dark);
            secondaryDial.startAngle = 140;
            secondaryDial.endAngle = secondaryDial.startAngle + 260;
            secondaryDial.ringType = 0;
            secondaryDial.ringWidthRatio = 0.152f;
            secondaryDial.ringInset = 0.14f;
            secondaryDial.scaleColor = ContextCompat.getColor(getActivity(), R.color.theme_primary_text_color);
            secondaryDial.warnScaleColor = ContextCompat.getColor(getActivity(), R.color.theme_primary_color);
            secondaryDial.valueColor = ContextCompat.getColor(getActivity(), R.color.theme_primary_text_color);
            secondaryDial.valueTextSize = 48;
            secondaryDial.subTextColor = ContextCompat.getColor(getActivity(), R.color.theme_primary_text_color);
            secondaryDial.textOffsetX = -0.02f;
            secondaryDial.labelHeightRatio = 0.58f;
            secondaryDial.subTextSizeRatio = 0.25f;

            tertiaryDial.primaryColor = -2000337337;
            tertiaryDial.secondaryColor = -34183;
            tertiaryDial.setBackgroundResource(R.drawable.dial_background_dark);
            tertiaryDial.startAngle = 140;
            tertiaryDial.endAngle = tertiaryDial.startAngle + 260;
            tertiaryDial.ringType = 0;
            tertiaryDial.ringWidthRatio = 0.152f;
            tertiaryDial.ringInset = 0.14f;
            tertiaryDial.scaleColor = ContextCompat.getColor(getActivity(), R.color.theme_primary_text_color);
            tertiaryDial.warnScaleColor = ContextCompat.getColor(getActivity(), R.color.theme_primary_color);
            tertiaryDial.valueColor = ContextCompat.getColor(getActivity(), R.color.theme_primary_text_color);
            tertiaryDial.valueTextSize = 48;
            tertiaryDial.subTextColor = ContextCompat.getColor(getActivity(), R.color.theme_primary_text_color);
            tertiaryDial.textOffsetX = -0.02f;
            tertiaryDial.labelHeightRatio = 0.58f;
            tertiaryDial.subTextSizeRatio = 0.25f;

            quaternaryDial.primaryColor = -2000337337;
            quaternaryDial.secondaryColor = -34183;
            quaternaryDial.setBackgroundResource(R.drawable.dial_background_dark);
            quaternaryDial.startAngle = 140;
            quaternaryDial.endAngle = quaternaryDial.startAngle + 260;
            quaternaryDial.ringType = 0;
            quaternaryDial.ringWidthRatio = 0.152f;
            quaternaryDial.ringInset = 0.14f;
            quaternaryDial.scaleColor = ContextCompat.getColor(getActivity(), R.color.theme_primary_text_color);
            quaternaryDial.warnScaleColor = ContextCompat.getColor(getActivity(), R.color.theme_primary_color);
            quaternaryDial.valueColor = ContextCompat.getColor(getActivity(), R.color.theme_primary_text_color);
            quaternaryDial.valueTextSize = 48;
            quaternaryDial.subTextColor = ContextCompat.getColor(getActivity(), R.color.theme_primary_text_color);
            quaternaryDial.textOffsetX = -0.02f;
            quaternaryDial.labelHeightRatio = 0.58f;
            quaternaryDial.subTextSizeRatio = 0.25f;

        } else {
            // Style 1 draws a full 360-degree ring starting at 270 degrees, with no ticks and
            // transparent scale and secondary colours. The speed dials get a wider ring with both
            // rings shown. The tertiary and quaternary dials get a thinner, further inset ring
            // showing only the primary ring, on a smaller background.
            primaryDial.primaryColor = ContextCompat.getColor(getActivity(), R.color.theme_primary_color);
            primaryDial.secondaryColor = Color.TRANSPARENT;
            primaryDial.ringType = 1;
            primaryDial.ringWidthRatio = 0.065f;
            primaryDial.ringInset = 0.14f;
            primaryDial.showSecondaryRing = true;
            primaryDial.showPrimaryRing = true;
            primaryDial.showTicks = false;
            primaryDial.setBackgroundResource(R.drawable.dial_background_dark_flat);
            primaryDial.startAngle = 270;
            primaryDial.endAngle = primaryDial.startAngle + 360;
            primaryDial.warnScaleColor = Color.TRANSPARENT;
            primaryDial.scaleColor = Color.TRANSPARENT;
            primaryDial.valueColor = ContextCompat.getColor(getActivity(), R.color.theme_primary_color);
            primaryDial.valueTextSize = 0.08f;
            primaryDial.subTextColor = ContextCompat.getColor(getActivity(), R.color.theme_primary_color);
            primaryDial.textOffsetX = -0.02f;
            primaryDial.labelHeightRatio = 0.58f;
            primaryDial.subTextSizeRatio = 0.18f;

            secondaryDial.primaryColor = ContextCompat.getColor(getActivity(), R.color.theme_primary_color);
            secondaryDial.secondaryColor = Color.TRANSPARENT;
            secondaryDial.ringType = 1;
            secondaryDial.ringWidthRatio = 0.065f;
            secondaryDial.ringInset = 0.14f;
            secondaryDial.showSecondaryRing = true;
            secondaryDial.showPrimaryRing = true;
            secondaryDial.showTicks = false;
            secondaryDial.setBackgroundResource(R.drawable.dial_background_dark_flat);
            secondaryDial.startAngle = 270;
            secondaryDial.endAngle = secondaryDial.startAngle + 360;
            secondaryDial.warnScaleColor = Color.TRANSPARENT;
            secondaryDial.scaleColor = Color.TRANSPARENT;
            secondaryDial.valueColor = ContextCompat.getColor(getActivity(), R.color.theme_primary_color);
            secondaryDial.valueTextSize = 0.08f;
            secondaryDial.subTextColor = ContextCompat.getColor(getActivity(), R.color.theme_primary_color);
            secondaryDial.textOffsetX = -0.02f;
            secondaryDial.labelHeightRatio = 0.58f;
            secondaryDial.subTextSizeRatio = 0.18f;

            tertiaryDial.primaryColor = ContextCompat.getColor(getActivity(), R.color.theme_primary_color);
            tertiaryDial.secondaryColor = Color.TRANSPARENT;
            tertiaryDial.ringType = 1;
            tertiaryDial.ringWidthRatio = 0.05f;
            tertiaryDial.ringInset = 0.17f;
            tertiaryDial.showSecondaryRing = false;
            tertiaryDial.showPrimaryRing = true;
            tertiaryDial.showTicks = false;
            tertiaryDial.setBackgroundResource(R.drawable.dial_background_dark_flat_small);
            tertiaryDial.startAngle = 270;
            tertiaryDial.endAngle = tertiaryDial.startAngle + 360;
            tertiaryDial.warnScaleColor = Color.TRANSPARENT;
            tertiaryDial.scaleColor = Color.TRANSPARENT;
            tertiaryDial.valueColor = ContextCompat.getColor(getActivity(), R.color.theme_primary_color);
            tertiaryDial.valueTextSize = 0.08f;
            tertiaryDial.subTextColor = ContextCompat.getColor(getActivity(), R.color.theme_primary_color);
            tertiaryDial.textOffsetX = -0.02f;
            tertiaryDial.labelHeightRatio = 0.58f;
            tertiaryDial.subTextSizeRatio = 0.18f;

            quaternaryDial.primaryColor = ContextCompat.getColor(getActivity(), R.color.theme_primary_color);
            quaternaryDial.secondaryColor = Color.TRANSPARENT;
            quaternaryDial.ringType = 1;
            quaternaryDial.ringWidthRatio = 0.05f;
            quaternaryDial.ringInset = 0.17f;
            quaternaryDial.showSecondaryRing = false;
            quaternaryDial.showPrimaryRing = true;
            quaternaryDial.showTicks = false;
            quaternaryDial.setBackgroundResource(R.drawable.dial_background_dark_flat_small);
            quaternaryDial.startAngle = 270;
            quaternaryDial.endAngle = quaternaryDial.startAngle + 360;
            quaternaryDial.warnScaleColor = Color.TRANSPARENT;
            quaternaryDial.scaleColor = Color.TRANSPARENT;
            quaternaryDial.valueColor = ContextCompat.getColor(getActivity(), R.color.theme_primary_color);
            quaternaryDial.valueTextSize = 0.08f;
            quaternaryDial.subTextColor = ContextCompat.getColor(getActivity(), R.color.theme_primary_color);
            quaternaryDial.textOffsetX = -0.02f;
            quaternaryDial.labelHeightRatio = 0.58f;
            quaternaryDial.subTextSizeRatio = 0.18f;
        }
    }

    /**
     * Splits whole seconds into zero-padded hours, minutes and seconds. For 3725: hours 3725 /
     * 3600 = 1, minutes 125 / 60 = 2, seconds 5, giving "01:02:05". Hours of 100 or more print
     * with three or more digits.
     */
    public static String formatDuration(long secondsRaw) {
        long hours = Math.round(secondsRaw / 3600);
        String hoursString = hours < 10 ? "0" + hours : "" + hours;
        long minutes = Math.round(secondsRaw % 3600 / 60);
        String minutesString = minutes < 10 ? "0" + minutes : "" + minutes;
        long seconds = Math.round(secondsRaw % 60);
        String secondsString = seconds < 10 ? "0" + seconds : "" + seconds;
        return hoursString + ":" + minutesString + ":" + secondsString;
    }

    /**
     * Does nothing while rangeMode is on, so the running acceleration test's own title cannot
     * restart it. Otherwise it switches the screen to the acceleration test at once when no test
     * is armed, and asks for confirmation when another test is armed.
     */
    private void toggleRangeMode() {
        if (!rangeMode) {
            // rangeMode is already false at this point, so only testState decides: any value other
            // than 1 switches at once.
            if (rangeMode || testState != 1) {
                startButtonA.setText(R.string.activity_performance_test_start);
                startButtonB.setText(R.string.activity_performance_test_start);
                testState = 0;
                startButtonA.setBackgroundResource(R.drawable.button_default_style_tablet);
                startButtonB.setBackgroundResource(R.drawable.button_default_style_tablet);
                startButtonA.setTextColor(Color.parseColor("#ffffff"));
                startButtonB.setTextColor(Color.parseColor("#ffffff"));
                speedTitleA.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_primary_color));
                speedTitleB.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_primary_color));
                distanceTitleA.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_primary_text_color));
                distanceTitleB.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_primary_text_color));
                accelTitleA.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_primary_text_color));
                accelTitleB.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_primary_text_color));
                panelA.setVisibility(View.VISIBLE);
                panelB.setVisibility(View.VISIBLE);
                panelC.setVisibility(View.GONE);
                panelD.setVisibility(View.GONE);
                panelE.setVisibility(View.GONE);
                panelF.setVisibility(View.GONE);
                testType = 0;
                resultTextOne.setVisibility(View.GONE);
                resultTextTwo.setVisibility(View.GONE);
                resultContainerA.setVisibility(View.GONE);
                resultContainerB.setVisibility(View.GONE);
            } else {
                // okay_button only closes the dialog and leaves the armed test running.
                // cancel_button stops that test and then switches to the acceleration test.
                PopupDialog popupDialog = new PopupDialog(getActivity());
                View confirmLayout = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_action, null);

                TextView warningText = confirmLayout.findViewById(R.id.warn_text);
                warningText.setText(getResources().getString(R.string.activity_performance_save_dialog_message));

                ((Button) confirmLayout.findViewById(R.id.okay_button)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupDialog.dismiss();
                    }
                });

                ((Button) confirmLayout.findViewById(R.id.cancel_button)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This must run before testType changes below: startOrStopTest flips the
                        // flag for the current testType, which is still the armed test's type,
                        // turning that test off.
                        startOrStopTest();
                        testRunning = false;
                        speedReady = false;
                        startPending = false;
                        elapsedChronometer.stop();
                        elapsedChronometerTwo.stop();
                        timingActive = false;
                        startButtonA.setText(R.string.activity_performance_test_start);
                        startButtonB.setText(R.string.activity_performance_test_start);
                        testState = 0;
                        startButtonA.setBackgroundResource(R.drawable.button_default_style_tablet);
                        startButtonB.setBackgroundResource(R.drawable.button_default_style_tablet);
                        startButtonA.setTextColor(Color.parseColor("#ffffff"));
                        startButtonB.setTextColor(Color.parseColor("#ffffff"));
                        speedTitleA.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_primary_color));
                        speedTitleB.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_primary_color));
                        distanceTitleA.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_primary_text_color));
                        distanceTitleB.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_primary_text_color));
                        accelTitleA.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_primary_text_color));
                        accelTitleB.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_primary_text_color));
                        panelA.setVisibility(View.VISIBLE);
                        panelB.setVisibility(View.VISIBLE);
                        panelC.setVisibility(View.GONE);
                        panelD.setVisibility(View.GONE);
                        panelE.setVisibility(View.GONE);
                        panelF.setVisibility(View.GONE);
                        testType = 0;
                        resultTextOne.setVisibility(View.GONE);
                        resultTextTwo.setVisibility(View.GONE);
                        resultContainerA.setVisibility(View.GONE);
                        resultContainerB.setVisibility(View.GONE);
                        popupDialog.dismiss();
                    }
                });
                VehicleConnectionManager.getInstance().showDialog(popupDialog, true, confirmLayout, true);
            }
        }
    }


    /**
     * Same flow as toggleRangeMode for the braking test: the distanceTitle pair takes the primary
     * colour, panels C and D are shown and testType becomes 1.
     */
    private void toggleBreakSpeedMode() {
        if (!breakSpeedMode) {
            if (breakSpeedMode || testState != 1) {
                startButtonA.setText(R.string.activity_performance_test_start);
                startButtonB.setText(R.string.activity_performance_test_start);
                testState = 0;
                startButtonA.setBackgroundResource(R.drawable.button_default_style_tablet);
                startButtonB.setBackgroundResource(R.drawable.button_default_style_tablet);
                startButtonA.setTextColor(Color.parseColor("#ffffff"));
                startButtonB.setTextColor(Color.parseColor("#ffffff"));
                speedTitleA.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_primary_text_color));
                speedTitleB.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_primary_text_color));
                distanceTitleA.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_primary_color));
                distanceTitleB.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_primary_color));
                accelTitleA.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_primary_text_color));
                accelTitleB.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_primary_text_color));
                panelA.setVisibility(View.GONE);
                panelB.setVisibility(View.GONE);
                panelC.setVisibility(View.VISIBLE);
                panelD.setVisibility(View.VISIBLE);
                panelE.setVisibility(View.GONE);
                panelF.setVisibility(View.GONE);
                testType = 1;
                resultTextOne.setVisibility(View.GONE);
                resultTextTwo.setVisibility(View.GONE);
                resultContainerA.setVisibility(View.GONE);
                resultContainerB.setVisibility(View.GONE);
            } else {
                PopupDialog popupDialog = new PopupDialog(getActivity());
                View confirmLayout = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_action, null);

                TextView warningText = confirmLayout.findViewById(R.id.warn_text);
                warningText.setText(getResources().getString(R.string.activity_performance_save_dialog_message));

                ((Button) confirmLayout.findViewById(R.id.okay_button)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupDialog.dismiss();
                    }
                });

                ((Button) confirmLayout.findViewById(R.id.cancel_button)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // As in toggleRangeMode, this stops the armed test while testType still
                        // names it, before the switch to type 1.
                        startOrStopTest();
                        testRunning = false;
                        speedReady = false;
                        startPending = false;
                        elapsedChronometer.stop();
                        elapsedChronometerTwo.stop();
                        timingActive = false;
                        startButtonA.setText(R.string.activity_performance_test_start);
                        startButtonB.setText(R.string.activity_performance_test_start);
                        testState = 0;
                        startButtonA.setBackgroundResource(R.drawable.button_default_style_tablet);
                        startButtonB.setBackgroundResource(R.drawable.button_default_style_tablet);
                        startButtonA.setTextColor(Color.parseColor("#ffffff"));
                        startButtonB.setTextColor(Color.parseColor("#ffffff"));
                        speedTitleA.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_primary_text_color));
                        speedTitleB.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_primary_text_color));
                        distanceTitleA.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_primary_color));
                        distanceTitleB.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_primary_color));
                        accelTitleA.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_primary_text_color));
                        accelTitleB.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_primary_text_color));
                        panelA.setVisibility(View.GONE);
                        panelB.setVisibility(View.GONE);
                        panelC.setVisibility(View.VISIBLE);
                        panelD.setVisibility(View.VISIBLE);
                        panelE.setVisibility(View.GONE);
                        panelF.setVisibility(View.GONE);
                        testType = 1;
                        resultTextOne.setVisibility(View.GONE);
                        resultTextTwo.setVisibility(View.GONE);
                        resultContainerA.setVisibility(View.GONE);
                        resultContainerB.setVisibility(View.GONE);
                        popupDialog.dismiss();
                    }
                });
                VehicleConnectionManager.getInstance().showDialog(popupDialog, true, confirmLayout, true);
            }
        }
    }

    /**
     * Same flow as toggleRangeMode for the distance test: the accelTitle pair takes the primary
     * colour, panels E and F are shown and testType becomes 2.
     */
    private void toggleDistanceMode() {
        if (!distanceMode) {
            if (distanceMode || testState != 1) {
                startButtonA.setText(R.string.activity_performance_test_start);
                startButtonB.setText(R.string.activity_performance_test_start);
                testState = 0;
                startButtonA.setBackgroundResource(R.drawable.button_default_style_tablet);
                startButtonB.setBackgroundResource(R.drawable.button_default_style_tablet);
                startButtonA.setTextColor(Color.parseColor("#ffffff"));
                startButtonB.setTextColor(Color.parseColor("#ffffff"));
                speedTitleA.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_primary_text_color));
                speedTitleB.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_primary_text_color));
                distanceTitleA.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_primary_text_color));
                distanceTitleB.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_primary_text_color));
                accelTitleA.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_primary_color));
                accelTitleB.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_primary_color));
                panelA.setVisibility(View.GONE);
                panelB.setVisibility(View.GONE);
                panelC.setVisibility(View.GONE);
                panelD.setVisibility(View.GONE);
                panelE.setVisibility(View.VISIBLE);
                panelF.setVisibility(View.VISIBLE);
                testType = 2;
                resultTextOne.setVisibility(View.GONE);
                resultTextTwo.setVisibility(View.GONE);
                resultContainerA.setVisibility(View.GONE);
                resultContainerB.setVisibility(View.GONE);
            } else {
                PopupDialog popupDialog = new PopupDialog(getActivity());
                View confirmLayout = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_action, null);

                TextView warningText = confirmLayout.findViewById(R.id.warn_text);
                warningText.setText(getResources().getString(R.string.activity_performance_save_dialog_message));

                ((Button) confirmLayout.findViewById(R.id.okay_button)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupDialog.dismiss();
                    }
                });

                ((Button) confirmLayout.findViewById(R.id.cancel_button)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This stops the armed test while testType still names it, before the
                        // switch to type 2.
                        startOrStopTest();
                        testRunning = false;
                        speedReady = false;
                        startPending = false;
                        elapsedChronometer.stop();
                        elapsedChronometerTwo.stop();
                        timingActive = false;
                        startButtonA.setText(R.string.activity_performance_test_start);
                        startButtonB.setText(R.string.activity_performance_test_start);
                        testState = 0;
                        startButtonA.setBackgroundResource(R.drawable.button_default_style_tablet);
                        startButtonB.setBackgroundResource(R.drawable.button_default_style_tablet);
                        startButtonA.setTextColor(Color.parseColor("#ffffff"));
                        startButtonB.setTextColor(Color.parseColor("#ffffff"));
                        speedTitleA.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_primary_text_color));
                        speedTitleB.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_primary_text_color));
                        distanceTitleA.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_primary_text_color));
                        distanceTitleB.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_primary_text_color));
                        accelTitleA.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_primary_color));
                        accelTitleB.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_primary_color));
                        panelA.setVisibility(View.GONE);
                        panelB.setVisibility(View.GONE);
                        panelC.setVisibility(View.GONE);
                        panelD.setVisibility(View.GONE);
                        panelE.setVisibility(View.VISIBLE);
                        panelF.setVisibility(View.VISIBLE);
                        testType = 2;
                        resultTextOne.setVisibility(View.GONE);
                        resultTextTwo.setVisibility(View.GONE);
                        resultContainerA.setVisibility(View.GONE);
                        resultContainerB.setVisibility(View.GONE);
                        popupDialog.dismiss();
                    }
                });
                VehicleConnectionManager.getInstance().showDialog(popupDialog, true, confirmLayout, true);
            }
        }
    }


    /**
     * Flips the current type's flag the same way startOrStopTest does, but skips input validation
     * and the connection check, and it carries out only the stop branch. Call it only while that
     * flag is on: called while idle, it turns the flag on without locking the inputs or resetting
     * the run's values.
     */
    public void cancelTest() {
        switch (testType) {
            case 0:
                distanceMode = false;
                breakSpeedMode = false;
                rangeMode = !rangeMode;
                break;

            case 1:
                distanceMode = false;
                breakSpeedMode = !breakSpeedMode;
                rangeMode = false;
                break;

            case 2:
                distanceMode = !distanceMode;
                breakSpeedMode = false;
                rangeMode = false;
                break;
        }

        if (!rangeMode && !breakSpeedMode && !distanceMode) {
            beginSpeedInput.setEnabled(true);
            endSpeedInput.setEnabled(true);
            breakSpeedInput.setEnabled(true);
            distanceInput.setEnabled(true);
            altBeginSpeedInput.setEnabled(true);
            altEndSpeedInput.setEnabled(true);
            altBreakSpeedInput.setEnabled(true);
            altDistanceInput.setEnabled(true);
            testRunning = false;
            speedReady = false;
            startPending = false;
            elapsedChronometer.stop();
            elapsedChronometerTwo.stop();
            timingActive = false;

            try {
                // If speedSessionA is still null, the NullPointerException is caught here, and
                // speedSessionB.stop() is skipped along with it.
                speedSessionA.stop();
                speedSessionB.stop();
            } catch (Exception ex) {
            }

            startButtonA.setText(R.string.activity_performance_test_start);
            startButtonB.setText(R.string.activity_performance_test_start);
            testState = 0;
            startButtonA.setBackgroundResource(R.drawable.button_default_style_tablet);
            startButtonB.setBackgroundResource(R.drawable.button_default_style_tablet);
            startButtonA.setTextColor(Color.parseColor("#ffffff"));
            startButtonB.setTextColor(Color.parseColor("#ffffff"));
            resultTextOne.setText(getResources().getString(R.string.activity_performance_test_ready));
            resultTextTwo.setText(getResources().getString(R.string.activity_performance_test_ready));
        }
    }

    /**
     * The acceleration test's start speed in km/h. The test arms at or below it and starts timing
     * on the first sample above it; bindViews sets the default of 0.
     */
    private int minSpeed;
    /**
     * The dialUnit labels show the speed unit name, and the maxUnit labels show the distance unit
     * name; onResume sets all six.
     */
    private TextView dialUnitLabelA;
    private TextView dialUnitLabelB;
    private TextView maxUnitLabelA;
    private TextView dialUnitLabelD;
    private TextView dialUnitLabelC;
    private TextView maxUnitLabelB;

    /**
     * Returns 1 while startOrStopTest has a test armed or running, and 0 otherwise.
     */
    public int getTestState() {
        return testState;
    }

    // dataType 17 carries the engine RPM, 18 the vehicle speed
    public void updateValue(int dataType, String valueText) {
        // A value that is not an integer string counts as 0. For speed samples this matters: a 0
        // can arm a distance test, start timing in a braking test, or end a braking test through
        // the previousSpeed check.
        int value = 0;
        try {
            value = Integer.parseInt(valueText);
        } catch (Exception ex) {
        }

        if (dataType == 17) {
            tertiaryDial.setValue("" + value);
            quaternaryDial.setValue("" + value);
            // The dials always show the sample, but the peak is tracked only while the
            // chronometers run.
            if (timingActive) {
                double rpm = value;
                if (rpm > maxEngineRPM) {
                    maxEngineRPM = rpm;
                }
            }
        } else if (dataType == 18) {
            // Only the dial text is converted; every comparison below uses the raw km/h value.
            if (useImperialUnits) {
                double converted = UnitConverter.kmhToMph(value);
                primaryDial.setValue("" + numberFormat.format(converted));
                secondaryDial.setValue("" + numberFormat.format(converted));
            } else {
                primaryDial.setValue("" + value);
                secondaryDial.setValue("" + value);
            }

            // Acceleration test: a sample at or below minSpeed arms it, and after the ready dialog
            // finishes, the first sample above minSpeed starts timing. With minSpeed 0, the
            // vehicle must report 0, wait for the dialog and then move.
            if (rangeMode) {
                if (value <= minSpeed && !startPending && !testRunning) {
                    startWaitingForReady();
                }
                if (value > minSpeed && speedReady && !testRunning) {
                    startPending = false;
                    testRunning = true;
                    startTimers();
                }
            } else if (breakSpeedMode) {
                if (value >= breakSpeedTarget && !startPending && !testRunning) {
                    startWaitingForReady();
                }
                if (value <= breakSpeedTarget && speedReady && !testRunning) {
                    startPending = false;
                    testRunning = true;
                    startTimers();
                }
            } else if (distanceMode) {
                if (value == 0 && !startPending && !testRunning) {
                    startWaitingForReady();
                }
                if (value > 0 && speedReady && !testRunning) {
                    startPending = false;
                    testRunning = true;
                    startTimers();
                }
            }

            // The measuring block runs on every sample once timing has started, including the
            // sample that started it.
            if (testRunning && speedReady) {
                long now = System.currentTimeMillis();
                endTimeMillis = now;
                long delta = now - lastSampleMillis;
                sampleDeltaMillis = delta;
                // km/h to m/s
                distanceMeters += delta / 1000.0F * value * 0.2777778F;
                lastSampleMillis = now;
                if (value > maxSpeedSeen) {
                    maxSpeedSeen = value;
                }
                // Acceleration in m/s² is the km/h difference divided by 3.6, over the gap in
                // seconds. From 40 to 50 km/h in 500 ms: 10 / (500 × 3.6 / 1000) = 10 / 1.8 ≈
                // 5.56. A gap of 100 ms or less keeps the previous value, so a gap near zero is
                // never used as the divisor.
                if (delta > 100L) {
                    currentAcceleration = (value - previousSpeed) / (delta * 3.6 / 1000.0);
                }
                double acceleration = currentAcceleration;
                // currentAcceleration is kept as a magnitude, with the sign in
                // accelerationPositive. The peak keeps the sign of the sample that set it.
                if (acceleration < 0.0) {
                    currentAcceleration = acceleration * -1.0;
                    accelerationPositive = false;
                } else {
                    accelerationPositive = true;
                }
                double absoluteAcceleration = currentAcceleration;
                if (absoluteAcceleration > maxAcceleration) {
                    maxAcceleration = absoluteAcceleration;
                    maxAccelerationPositive = accelerationPositive;
                }
                previousSpeed = value;
            }

            // The end checks read previousSpeed, which the block above has just set to this
            // sample's speed. The range test ends on the first running sample at or above
            // maxSpeed: with targets 0 to 100, the first reading of 100 or more ends it.
            if (rangeMode) {
                if (testRunning && speedReady) {
                    rangeElapsedSeconds += sampleDeltaMillis / 1000.0F;
                    if (previousSpeed >= maxSpeed) {
                        // startOrStopTest must run before saveTestResult. It flips the mode flag
                        // off, stops the chronometers and clears timingActive. Its stop branch
                        // leaves maxSpeedSeen, maxAcceleration, maxEngineRPM and distanceMeters
                        // untouched, so saveTestResult can still read them.
                        startOrStopTest();
                        saveTestResult(0);
                    }
                }
            } else if (breakSpeedMode) {
                // The braking test ends on the first running sample at or below 0 km/h, after
                // startOrStopTest and saveTestResult with type 1.
                if (testRunning && speedReady) {
                    breakElapsedMillis += (float) sampleDeltaMillis;
                    if (previousSpeed <= 0) {
                        startOrStopTest();
                        saveTestResult(1);
                    }
                }
            } else if (distanceMode && testRunning && speedReady && distanceMeters >= distanceTarget) {
                startOrStopTest();
                saveTestResult(2);
            }
        }
    }

    /**
     * Start and stop share this single entry point. validateInputs runs first in both cases, and a
     * false result returns before any flag changes. With connection state 2, the flag for the
     * current type is flipped: all flags off means the test was just stopped, and otherwise it was
     * just armed.
     */
    public void startOrStopTest() {
        if (!validateInputs()) {
            return;
        }

        if (VehicleConnectionManager.getInstance().getBtConnectState() == 2) {
            switch (testType) {
                case 0:
                    distanceMode = false;
                    breakSpeedMode = false;
                    rangeMode = !rangeMode;
                    break;

                case 1:
                    distanceMode = false;
                    breakSpeedMode = !breakSpeedMode;
                    rangeMode = false;
                    break;

                case 2:
                    distanceMode = !distanceMode;
                    breakSpeedMode = false;
                    rangeMode = false;
                    break;
            }

            LogUtils.logDebug(rangeMode + "    " + breakSpeedMode + "     " + distanceMode);

            // Stop branch: unlocks the inputs, clears the run phases, stops the chronometers and
            // both sessions, and shows the ready line. It leaves maxSpeedSeen, distanceMeters and
            // the peaks untouched, which saveTestResult relies on.
            if (!rangeMode && !breakSpeedMode && !distanceMode) {
                beginSpeedInput.setEnabled(true);
                endSpeedInput.setEnabled(true);
                breakSpeedInput.setEnabled(true);
                distanceInput.setEnabled(true);
                altBeginSpeedInput.setEnabled(true);
                altEndSpeedInput.setEnabled(true);
                altBreakSpeedInput.setEnabled(true);
                altDistanceInput.setEnabled(true);
                testRunning = false;
                speedReady = false;
                startPending = false;
                elapsedChronometer.stop();
                elapsedChronometerTwo.stop();
                timingActive = false;

                try {
                    // If speedSessionA was never created, the caught exception also skips
                    // speedSessionB.stop().
                    speedSessionA.stop();
                    speedSessionB.stop();
                } catch (Exception ex) {
                }

                startButtonA.setText(R.string.activity_performance_test_start);
                startButtonB.setText(R.string.activity_performance_test_start);
                testState = 0;
                startButtonA.setBackgroundResource(R.drawable.button_default_style_tablet);
                startButtonB.setBackgroundResource(R.drawable.button_default_style_tablet);
                startButtonA.setTextColor(Color.parseColor("#ffffff"));
                startButtonB.setTextColor(Color.parseColor("#ffffff"));
                resultTextOne.setText(getResources().getString(R.string.activity_performance_test_ready));
                resultTextTwo.setText(getResources().getString(R.string.activity_performance_test_ready));
            } else {
                // Arm branch: locks the inputs, shows the waiting line, hides old results and
                // resets every per-run value, so updateValue starts in the arming phase on the
                // next speed sample.
                beginSpeedInput.setEnabled(false);
                endSpeedInput.setEnabled(false);
                breakSpeedInput.setEnabled(false);
                distanceInput.setEnabled(false);
                altBeginSpeedInput.setEnabled(false);
                altEndSpeedInput.setEnabled(false);
                altBreakSpeedInput.setEnabled(false);
                altDistanceInput.setEnabled(false);
                startButtonA.setText(R.string.activity_performance_test_stop);
                startButtonB.setText(R.string.activity_performance_test_stop);
                testState = 1;
                resultTextOne.setVisibility(View.VISIBLE);
                resultTextTwo.setVisibility(View.VISIBLE);
                resultContainerA.setVisibility(View.GONE);
                resultContainerB.setVisibility(View.GONE);
                deviceMode = VehicleConnectionManager.getInstance().computeOrientation(getActivity());
                if (deviceMode == 1) {
                    switch (testType) {
                        case 0:
                            // The waiting line quotes the begin-speed or braking-speed text
                            // exactly as typed, in display units, followed by the speed unit name.
                            // The distance test always quotes 0.
                            resultTextOne.setText(getResources().getString(R.string.activity_performance_test_waiting_for) +
                                    " " + beginSpeedInput.getText().toString() + " " + AppSettings.getUnitName(getActivity(), 0));
                            resultTextTwo.setText(getResources().getString(R.string.activity_performance_test_waiting_for) +
                                    " " + beginSpeedInput.getText().toString() + " " + AppSettings.getUnitName(getActivity(), 0));
                            break;
                        case 1:
                            resultTextOne.setText(getResources().getString(R.string.activity_performance_test_waiting_for) +
                                    " " + breakSpeedInput.getText().toString() + " " + AppSettings.getUnitName(getActivity(), 0));
                            resultTextTwo.setText(getResources().getString(R.string.activity_performance_test_waiting_for) +
                                    " " + breakSpeedInput.getText().toString() + " " + AppSettings.getUnitName(getActivity(), 0));
                            break;
                        case 2:
                            resultTextOne.setText(getResources().getString(R.string.activity_performance_test_waiting_for) +
                                    " " + "0 " + AppSettings.getUnitName(getActivity(), 0));
                            resultTextTwo.setText(getResources().getString(R.string.activity_performance_test_waiting_for) +
                                    " " + "0 " + AppSettings.getUnitName(getActivity(), 0));
                            break;
                    }
                } else {
                    switch (testType) {
                        case 0:
                            resultTextOne.setText(getResources().getString(R.string.activity_performance_test_waiting_for) +
                                    " " + altBeginSpeedInput.getText().toString() + " " + AppSettings.getUnitName(getActivity(), 0));
                            resultTextTwo.setText(getResources().getString(R.string.activity_performance_test_waiting_for) +
                                    " " + altBeginSpeedInput.getText().toString() + " " + AppSettings.getUnitName(getActivity(), 0));
                            break;
                        case 1:
                            resultTextOne.setText(getResources().getString(R.string.activity_performance_test_waiting_for) +
                                    " " + altBreakSpeedInput.getText().toString() + " " + AppSettings.getUnitName(getActivity(), 0));
                            resultTextTwo.setText(getResources().getString(R.string.activity_performance_test_waiting_for) +
                                    " " + altBreakSpeedInput.getText().toString() + " " + AppSettings.getUnitName(getActivity(), 0));
                            break;
                        case 2:
                            resultTextOne.setText(getResources().getString(R.string.activity_performance_test_waiting_for) +
                                    " " + "0 " + AppSettings.getUnitName(getActivity(), 0));
                            resultTextTwo.setText(getResources().getString(R.string.activity_performance_test_waiting_for) +
                                    " " + "0 " + AppSettings.getUnitName(getActivity(), 0));
                            break;
                    }
                }

                startButtonA.setBackgroundResource(R.drawable.button_default_style_selected_tablet);
                startButtonB.setBackgroundResource(R.drawable.button_default_style_selected_tablet);
                startButtonA.setTextColor(getResources().getColor(R.color.theme_background_color));
                startButtonB.setTextColor(getResources().getColor(R.color.theme_background_color));
                // Both chronometers show 00:00:00 until startTimers starts them on the sample that
                // begins timing.
                elapsedChronometer.setText(formatDuration(0));
                elapsedChronometerTwo.setText(formatDuration(0));
                PrefsUtil.putPref(getActivity(), "test", 14);
                rangeElapsedSeconds = 0.0F;
                breakElapsedMillis = 0.0F;
                distanceMeters = 0.0F;
                maxSpeedSeen = 0;
                previousSpeed = 0;

                // The peaks and sign flags are reset here rather than in startTimers, so they
                // cover only samples taken after timing starts in this run.
                maxAcceleration = 0.0;
                currentAcceleration = 0.0;
                accelerationPositive = true;
                maxAccelerationPositive = true;

                maxEngineRPM = 0.0;
                // Clearing the phase flags makes the next qualifying speed sample call
                // startWaitingForReady.
                testRunning = false;
                speedReady = false;
                startPending = false;
            }
        } else {
            // Without connection state 2, nothing changes apart from this throttled toast.
            ToastUtil.showToastThrottled(getActivity(), getResources()
                    .getString(R.string.you_not_connect_brow), 0);
        }
    }
}
