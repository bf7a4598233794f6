/*
 * Drives a vehicle battery screen: it shows the live voltage on wave views and text, and after a
 * test it draws a voltage curve with minimum, maximum and flameout figures. onResume registers
 * responseListener and starts the repeating EXT_BAT_CHECK command, and onPause unregisters it. The
 * listener then routes device replies by business code: 404 updates the live voltage, 405 fills
 * the chart, and 406 settles an exit request. A test runs from the start dialog, through an extra
 * confirmation above 13 V, to startTest, which sends EXT_BAT_CHART and waits for 405. Every
 * reading is written to both the primary and the secondary layout, so an orientation change only
 * swaps which layout is visible.
 */
package telmeno.ui.battery;

import telmeno.R;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import telmeno.logic.AppSettings;
import telmeno.logic.DiagnosisDataManager;
import telmeno.logic.ThemeStyler;
import telmeno.logic.VehicleConnectionManager;
import telmeno.ui.BaseActivity;
import telmeno.widget.BatteryWaveBackView;
import telmeno.widget.BatteryWaveView;
import telmeno.widget.PopupDialog;
import telmeno.widget.HelpChartDialog;
import telmeno.widget.util.DecimalFormatMyUseNoDouHao;
import telmeno.widget.util.WebViewHelper;
import telmeno.widget.util.FrameAnimator;
import telmeno.widget.util.HelpLinks;
import app.diag.decode.PrefsUtil;

import com.telmeno.dal.BatteryChartBean;
import com.telmeno.sdk.Telmeno;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * All clickable views registered in initViews share this activity as their listener, and onClick
 * tells them apart by view id.
 */
public class BatteryActivity extends BaseActivity implements View.OnClickListener {
    // ===== UI Controls / 界面控件 =====
    private RelativeLayout backLayout, primaryLayout;
    /**
     * The primary and secondary containers carry parallel sets of readouts. Only one is visible at
     * a time, chosen from powerMode.
     */
    private LinearLayout secondaryLayout;

    // Primary layout widgets
    private ImageView helpIcon;
    private Button checkButton, testButton, detailButton;
    private TextView voltageValue, durationValue;
    private TextView minVoltageValue, maxVoltageValue, flameoutVoltageValue;
    private LineChart voltageChart;
    private BatteryWaveView waveView;
    private BatteryWaveBackView waveBackView;

    // Secondary layout widgets
    private Button detailButtonSecondary;
    private TextView voltageValueSecondary, durationValueSecondary;
    private TextView minVoltageValueSecondary, maxVoltageValueSecondary, flameoutVoltageValueSecondary;
    /**
     * Both charts are given the same LineData object, so one refill of the shared entry lists plus
     * a notify and invalidate on each chart updates both.
     */
    private LineChart chartSecondary;
    private BatteryWaveView waveViewSecondary;
    private BatteryWaveBackView waveBackViewSecondary;

    // ===== Dialogs / 弹窗 =====
    private PopupDialog resultDialog, testDialog;
    /**
     * resultDialog is reused for the loading dialog and for the exit dialog, so whichever was
     * created last is the one dismissed by the 203 and 406 handlers.
     */
    private ImageView resultLoadingIcon;
    /**
     * Both help dialogs are built lazily and set back to null when closed, so the next click
     * builds a fresh one instead of reopening a dismissed instance.
     */
    private HelpChartDialog helpDialog, webDialog;
    private ImageView testLoadingIcon;
    /**
     * voltageDialogText belongs to the high-voltage confirm dialog and voltageDialogValue to the
     * start dialog. Each receives live voltage from the 404 handler according to dialogMode.
     */
    private TextView voltageDialogText;
    private TextView voltageDialogValue;

    // ===== Data / 数据 =====
    private ArrayList<Long> timeStamps;
    /**
     * timeStamps and voltages only seed the chart with a single point at time 0 and voltage 0
     * before any test data arrives.
     */
    private ArrayList<Float> voltages;
    /**
     * Overwritten by each successful 405 reply. flameoutVoltage also sets the chart's upper axis
     * limit when it is non-zero.
     */
    private double flameoutVoltage = 0, maxVoltage = 0, minVoltage = 0;

    /**
     * entries and xLabels are the same list objects that voltageDataSet and lineData were built
     * from. The 405 handler clears and refills them in place, so they must not be reassigned after
     * initChartData.
     */
    private ArrayList<Entry> entries;
    private ArrayList<String> xLabels;
    private ArrayList<LineDataSet> dataSets;
    private LineDataSet voltageDataSet;
    private LineData lineData;

    /**
     * Set to 1 while the start dialog is open, so live voltage goes to voltageDialogValue. Reset
     * to 0 when that dialog is confirmed or a test is cancelled.
     */
    private int dialogMode = 0; // 0 default, 1 pre-test dialog / 预测试弹窗
    /**
     * Once true, the back button and the back view request an exit through showLoadingDialog
     * whenever the connection state is 2, instead of closing directly.
     */
    private boolean testRunning = false;

    // ===== Services / 服务 =====
    private DiagnosisDataManager batteryManager;
    private VehicleConnectionManager deviceManager;
    private ThemeStyler guideManager;

    // ===== State / 状态 =====
    private int powerMode;
    /**
     * Read once in onCreate. Selects the text-font colors for the chart and the guideManager
     * styling for the dialogs.
     */
    private boolean nightMode = false;
    /**
     * Last parsed live voltage. showStartDialog compares it with 13.0 to decide whether an extra
     * confirmation is needed.
     */
    private double currentVoltage = 0;

    // ===== Telmeno callback / 回调逻辑 =====
    private Telmeno.OnTelmenoListener responseListener = new Telmeno.OnTelmenoListener() {
        @Override
        public String onResponse(int businessCode, String data) {
            // Codes not listed here are ignored.
            switch (businessCode) {
                case 103: {
                    // Restarts the repeating EXT_BAT_CHECK command with the same arguments that
                    // onResume uses.
                    batteryManager.sendLoopCommand(Telmeno.EXT_BAT_CHECK, 1);
                    break;
                }
                // On disconnect, any pending loading or exit dialog is closed and nulled so a
                // later 406 does not dismiss it twice. All four wave views then drop to 0 and both
                // text readouts show N/A V.
                case 203: { // Disconnect
                    if (resultDialog != null) {
                        // clearAnimation is wrapped because resultLoadingIcon is only assigned by
                        // showLoadingDialog and may still be null if this dialog is the exit
                        // dialog.
                        try {
                            resultLoadingIcon.clearAnimation();
                        } catch (Exception e) {
                        }
                        resultDialog.dismiss();
                        resultDialog = null;
                    }
                    waveView.setEleV(0);
                    waveBackView.setEleV(0);
                    waveViewSecondary.setEleV(0);
                    waveBackViewSecondary.setEleV(0);
                    voltageValue.setText("N/A V");
                    voltageValueSecondary.setText("N/A V");
                    break;
                }
                case 404: { // Live voltage
                    // The parsed value is stored even when disconnected, so the start dialog's 13
                    // V check always uses the most recent reading.
                    currentVoltage = batteryManager.parseBatteryVoltage(data);
                    // The pattern 0.00 gives two decimals, for example 12.6 becomes "12.60 V".
                    DecimalFormat df = new DecimalFormatMyUseNoDouHao("0.00");
                    // The main readouts only change while the connection state is positive, which
                    // keeps the N/A V set by a 203 disconnect from being overwritten.
                    if (deviceManager.getBtConnectState() > 0) {
                        waveView.setEleV((float) currentVoltage);
                        waveBackView.setEleV((float) currentVoltage);
                        waveViewSecondary.setEleV((float) currentVoltage);
                        waveBackViewSecondary.setEleV((float) currentVoltage);
                        voltageValue.setText(df.format(currentVoltage) + " V");
                        voltageValueSecondary.setText(df.format(currentVoltage) + " V");
                    }
                    if (dialogMode == 1) {
                        voltageDialogValue.setText(df.format(currentVoltage) + " V");
                    }
                    // The null check covers the case where the confirm dialog has never been
                    // opened. The try block guards the text update on that dialog's view.
                    if (dialogMode == 0 && voltageDialogText != null) {
                        try {
                            voltageDialogText.setText(df.format(currentVoltage) + " V");
                        } catch (Exception e) {
                        }
                    }
                    break;
                }
                case 405: { // Battery chart data
                    // handleResponse parses the reply into the manager, and getBatteryChart then
                    // returns the parsed result. A null result or a non-zero status leaves the
                    // chart and readouts untouched, but the test dialog is still closed below.
                    batteryManager.handleResponse(businessCode, data);
                    BatteryChartBean chartBean = batteryManager.getBatteryChart();
                    if (chartBean != null && chartBean.getStatus() == 0) {
                        ArrayList<Long> xValues = new ArrayList<>();
                        ArrayList<Float> yValues = new ArrayList<>();
                        // Splits the sample list into parallel time and voltage lists with the
                        // same indices.
                        for (int i = 0; i < chartBean.getChart().getData().size(); i++) {
                            xValues.add(chartBean.getChart().getData().get(i).getTime());
                            yValues.add((float) chartBean.getChart().getData().get(i).getVoltage());
                        }

                        flameoutVoltage = chartBean.getChart().getFlameoutVoltage();
                        Long totalTime = chartBean.getChart().getTotalTime();
                        maxVoltage = chartBean.getChart().getMaxVoltage();
                        minVoltage = chartBean.getChart().getMinVoltage();

                        // The total time is printed as it is, with "ms" appended.
                        durationValue.setText(totalTime + "ms");
                        durationValueSecondary.setText(totalTime + "ms");
                        DecimalFormat df = new DecimalFormatMyUseNoDouHao("0.00");
                        minVoltageValue.setText(df.format(minVoltage) + "V");
                        minVoltageValueSecondary.setText(df.format(minVoltage) + "V");
                        maxVoltageValue.setText(df.format(maxVoltage) + "V");
                        maxVoltageValueSecondary.setText(df.format(maxVoltage) + "V");
                        flameoutVoltageValue.setText(df.format(flameoutVoltage) + "V");
                        flameoutVoltageValueSecondary.setText(df.format(flameoutVoltage) + "V");

                        YAxis yLeft = voltageChart.getAxisLeft();
                        YAxis yLeft2 = chartSecondary.getAxisLeft();
                        // With a flameout voltage of 6.5 the axis maximum becomes 13.0. A zero
                        // flameout keeps the automatic maximum that initChartData reset.
                        if (flameoutVoltage != 0) {
                            yLeft.setAxisMaxValue(((float) (flameoutVoltage * 2.0f)));
                            yLeft2.setAxisMaxValue(((float) (flameoutVoltage * 2.0f)));
                        }

                        entries.clear();
                        // Requires at least one sample, because the first and last timestamps give
                        // the span. For times 5000, 5010 and 5100 the span is 100.
                        int duration = (xValues.get(xValues.size() - 1).intValue() - xValues.get(0).intValue());
                        // Adds leading padding so that it takes up about 9.4% of the padded width.
                        // For a span of 100, 100 × 0.09406 / 0.90594 ≈ 10.38, which truncates to
                        // 10, and those 10 x indices get the constant value 12.3.
                        int pre = (int) (duration * 0.09406 / 0.90594);
                        for (int i = 0; i < pre; i++) {
                            entries.add(new Entry(12.3f, i));
                        }

                        xLabels.clear();
                        for (int i = 0; i < yValues.size(); i++) {
                            // Each sample's x index is its time offset from the first sample plus
                            // the padding. With the example above, the samples land at 10, 20 and
                            // 110.
                            entries.add(new Entry(yValues.get(i), xValues.get(i).intValue() - xValues.get(0).intValue() + pre));
                        }
                        // Provides one blank label per x index across the padded span, for example
                        // 110 blanks for pre 10 and span 100, so the axis shows no text.
                        for (int i = 0; i < pre + duration; i++) {
                            xLabels.add("");
                        }
                        // Because the lists were changed in place, the data set, the shared
                        // LineData and each chart must be notified, and each chart invalidated,
                        // before the new curve is drawn.
                        voltageDataSet.notifyDataSetChanged();
                        lineData.notifyDataChanged();
                        voltageChart.notifyDataSetChanged();
                        voltageChart.invalidate();
                        chartSecondary.notifyDataSetChanged();
                        chartSecondary.invalidate();
                    }
                    // testLoadingIcon comes from startTest. The try guards a reply that arrives
                    // before any test dialog was built.
                    try {
                        testLoadingIcon.clearAnimation();
                    } catch (Exception e) {
                    }

                    // The dialog's dismiss listener stops the frame animator. The field itself
                    // stays non-null.
                    if (testDialog != null) {
                        testDialog.dismiss();
                    }
                    break;
                }
                case 406: { // Command result
                    // The 406 reply answers the EXT_BAT_QUIT sent by showLoadingDialog. Its
                    // handled result decides between leaving and asking the user again.
                    String result = batteryManager.handleResponse(businessCode, data);
                    if (resultDialog != null) {
                        try {
                            resultLoadingIcon.clearAnimation();
                        } catch (Exception e) {
                        }

                        resultDialog.dismiss();
                        resultDialog = null;
                    }
                    String actionType = result;

                    // Only the exact string "ok" closes the activity. Any other result opens the
                    // exit dialog, which can retry, cancel or disconnect.
                    if (actionType.equals("ok")) {
                        finish();
                    } else {
                        showExitDialog();
                    }
                    break;
                }
            }
            return null;
        }
    };


    /**
     * initChartData / 初始化图表数据
     */
    private void initChartData(ArrayList<Long> xValues, ArrayList<Float> yValues) {
        // Creates fresh lists and data objects. It is called once from initViews, before any 405
        // reply can refill them.
        entries = new ArrayList<>();
        xLabels = new ArrayList<>();
        dataSets = new ArrayList<>();

        for (int i = 0; i < xValues.size(); i++) {
            entries.add(new Entry(yValues.get(i), xValues.get(i).intValue()));
            xLabels.add("");
        }

        // The empty label and the disabled legends below leave only the curve and the axes
        // visible.
        voltageDataSet = new LineDataSet(entries, "");
        if (nightMode)
            voltageDataSet.setColor(getResources().getColor(R.color.text_font));
        else
            voltageDataSet.setColor(getResources().getColor(R.color.normal_gray));

        Legend legend = voltageChart.getLegend();
        legend.setFormSize(0);
        legend.setEnabled(false);
        Legend legend2 = chartSecondary.getLegend();
        legend2.setFormSize(0);
        legend2.setEnabled(false);

        // Circles are off, so the circle color set below has no visible effect while that stays
        // false.
        voltageDataSet.setDrawCircles(false);
        voltageDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);

        if (nightMode)
            voltageDataSet.setCircleColor(getResources().getColor(R.color.text_font));
        else
            voltageDataSet.setCircleColor(getResources().getColor(R.color.dataItemValue));

        voltageDataSet.setLineWidth(2.0f);
        voltageDataSet.setDrawCubic(false);
        dataSets.add(voltageDataSet);

        // LineData takes the shared label list and the single data set. The same instance is set
        // on both charts so they always show identical data.
        lineData = new LineData(xLabels, dataSets);
        lineData.setDrawValues(false);
        voltageChart.setData(lineData);
        chartSecondary.setData(lineData);

        voltageChart.setDescription("");
        chartSecondary.setDescription("");

        // Both charts use the page_card color for the background and the grid area, so they blend
        // into the card layout.
        voltageChart.setBackgroundColor(getResources().getColor(R.color.page_card));
        voltageChart.setGridBackgroundColor(getResources().getColor(R.color.page_card));
        chartSecondary.setBackgroundColor(getResources().getColor(R.color.page_card));
        chartSecondary.setGridBackgroundColor(getResources().getColor(R.color.page_card));

        voltageChart.setDrawBorders(false);
        chartSecondary.setDrawBorders(false);

        XAxis xAxis = voltageChart.getXAxis();
        XAxis xAxis2 = chartSecondary.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis2.setPosition(XAxis.XAxisPosition.BOTTOM);

        xAxis.setDrawGridLines(false);
        xAxis2.setDrawGridLines(false);
        if (nightMode) {
            xAxis.setTextColor(getResources().getColor(R.color.text_font));
            xAxis2.setTextColor(getResources().getColor(R.color.text_font));
        } else {
            xAxis.setTextColor(getResources().getColor(R.color.dataItemValue));
            xAxis2.setTextColor(getResources().getColor(R.color.dataItemValue));
        }
        xAxis.setAvoidFirstLastClipping(true);
        xAxis2.setAvoidFirstLastClipping(true);
        xAxis.setEnabled(true);
        xAxis2.setEnabled(true);
        xAxis.setSpaceBetweenLabels(1);
        xAxis2.setSpaceBetweenLabels(1);
        if (nightMode) {
            xAxis.setAxisLineColor(getResources().getColor(R.color.text_font));
            xAxis2.setAxisLineColor(getResources().getColor(R.color.text_font));
        } else {
            xAxis.setAxisLineColor(getResources().getColor(R.color.dataItemValue));
            xAxis2.setAxisLineColor(getResources().getColor(R.color.dataItemValue));
        }

        // The left axes carry the labels and grid. Each right axis is hidden by giving its text
        // and line the page_card background color, and its line zero width.
        YAxis yLeft = voltageChart.getAxisLeft();
        YAxis yRight = voltageChart.getAxisRight();
        YAxis yLeft2 = chartSecondary.getAxisLeft();
        YAxis yRight2 = chartSecondary.getAxisRight();

        // Clears any fixed limits, so the left axes scale automatically until a 405 reply with a
        // non-zero flameout voltage sets a maximum.
        yLeft.resetAxisMaxValue();
        yLeft.resetAxisMinValue();
        yLeft2.resetAxisMaxValue();
        yLeft2.resetAxisMinValue();

        // Without a forced zero origin, the left axis fits the voltage range instead of always
        // starting at 0 V.
        yLeft.setStartAtZero(false);
        yLeft2.setStartAtZero(false);
        yLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yLeft2.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);

        if (nightMode) {
            yLeft.setTextColor(getResources().getColor(R.color.text_font));
            yLeft2.setTextColor(getResources().getColor(R.color.text_font));
        } else {
            yLeft.setTextColor(getResources().getColor(R.color.dataItemValue));
            yLeft2.setTextColor(getResources().getColor(R.color.dataItemValue));
        }
        yRight.setTextColor(getResources().getColor(R.color.page_card));
        yRight2.setTextColor(getResources().getColor(R.color.page_card));
        if (nightMode) {
            yLeft.setAxisLineColor(getResources().getColor(R.color.text_font));
            yLeft2.setAxisLineColor(getResources().getColor(R.color.text_font));
        } else {
            yLeft.setAxisLineColor(getResources().getColor(R.color.dataItemValue));
            yLeft2.setAxisLineColor(getResources().getColor(R.color.dataItemValue));
        }
        yLeft.setAxisLineWidth(1.0f);
        yRight.setAxisLineColor(getResources().getColor(R.color.page_card));
        yRight.setAxisLineWidth(0);
        yLeft2.setAxisLineWidth(1.0f);
        yRight2.setAxisLineColor(getResources().getColor(R.color.page_card));
        yRight2.setAxisLineWidth(0);
        yLeft.setGridLineWidth(1.0f);
        yLeft.setGridColor(Color.parseColor("#383838"));
        yLeft2.setGridLineWidth(1.0f);
        yLeft2.setGridColor(Color.parseColor("#383838"));
    }

    /**
     * initViews / 初始化视图与数据
     */
    private void initViews() {
        // Both managers are shared instances obtained through getInstance, and every dialog and
        // listener below goes through them.
        batteryManager = DiagnosisDataManager.getInstance();
        deviceManager = VehicleConnectionManager.getInstance();

        backLayout = findViewById(R.id.btn_back);
        backLayout.setOnClickListener(this);
        helpIcon = findViewById(R.id.iv_help);
        helpIcon.setOnClickListener(this);

        checkButton = findViewById(R.id.ftn_check);
        checkButton.setOnClickListener(this);

        testButton = findViewById(R.id.ftn_test);
        testButton.setOnClickListener(this);

        voltageValue = findViewById(R.id.tv_voltage_value);
        voltageValueSecondary = findViewById(R.id.tv_voltage_value_sec);
        durationValue = findViewById(R.id.tv_duration_value);
        durationValueSecondary = findViewById(R.id.tv_duration_value_sec);
        minVoltageValue = findViewById(R.id.tv_voltage_value_low);
        maxVoltageValue = findViewById(R.id.tv_voltage_value_high);
        flameoutVoltageValue = findViewById(R.id.tv_voltage_value_off);

        minVoltageValueSecondary = findViewById(R.id.tv_voltage_value_low_sec);
        maxVoltageValueSecondary = findViewById(R.id.tv_voltage_value_high_sec);
        flameoutVoltageValueSecondary = findViewById(R.id.tv_voltage_value_off_sec);

        detailButton = findViewById(R.id.ftn_detail);
        detailButton.setOnClickListener(this);
        detailButtonSecondary = findViewById(R.id.ftn_detail_sec);
        detailButtonSecondary.setOnClickListener(this);

        voltageChart = findViewById(R.id.charts_voltage);
        chartSecondary = findViewById(R.id.charts_voltage_sec);
        // powerMode 1 shows the primary layout, and any other value shows the secondary one.
        // onConfigurationChanged repeats the same choice.
        powerMode = deviceManager.computeOrientation(this);
        primaryLayout = findViewById(R.id.rdlty_mode_primary);
        secondaryLayout = findViewById(R.id.lnlty_mode_secondary);

        if (powerMode == 1) {
            primaryLayout.setVisibility(View.VISIBLE);
            secondaryLayout.setVisibility(View.GONE);
        } else {
            primaryLayout.setVisibility(View.GONE);
            secondaryLayout.setVisibility(View.VISIBLE);
        }

        Long timeNow = System.currentTimeMillis();
        int remainingCount = (Integer) PrefsUtil.getPref(this, "userinfo_modulebattery_times", 0);

        // Seeds a one-point series at time 0 and voltage 0 so both charts have data objects before
        // any test result.
        dialogMode = 0;
        timeStamps = new ArrayList<>();
        timeStamps.add(0L);
        voltages = new ArrayList<>();
        voltages.add(0F);
        initChartData(timeStamps, voltages);

        waveView = findViewById(R.id.view_wave);
        waveBackView = findViewById(R.id.view_wave_back);
        waveViewSecondary = findViewById(R.id.view_wave_sec);
        waveBackViewSecondary = findViewById(R.id.view_wave_back_sec);
        // The wave animations start for both layouts, since either may become visible after an
        // orientation change.
        waveView.startAnimation();
        waveBackView.startAnimation();

        waveViewSecondary.startAnimation();
        waveBackViewSecondary.startAnimation();
    }

    /**
     * showHelpDialog / 显示帮助对话框
     */
    private void showHelpDialog() {
        // Does nothing while a help dialog is already open. Each close path sets webDialog to null
        // so the next tap rebuilds it.
        if (webDialog == null) {
            String url = new HelpLinks().getBatCheckHelp(this);

            String title = getResources().getString(R.string.battery_help);
            // The two-argument instance is replaced by the one-argument constructor whenever
            // AppSettings.getStatebarShow is true.
            webDialog = new HelpChartDialog(this, true);
            if (AppSettings.getStatebarShow(this)) {
                webDialog = new HelpChartDialog(this);
            }
            // The content view is inflated without a parent and handed to deviceManager.showDialog
            // at the end, which displays it.
            View contentView = (LayoutInflater.from(this)).inflate(R.layout.ftpopup_webview_dialog, null);
            RelativeLayout layoutBack = (RelativeLayout) contentView.findViewById(R.id.rdlty_layer);
            RelativeLayout layoutMain = (RelativeLayout) contentView.findViewById(R.id.rdlty_main);
            TextView tvTitle = (TextView) contentView.findViewById(R.id.tv_dialog_title_1);
            tvTitle.setText(title);
            WebView webView = (WebView) contentView.findViewById(R.id.web_main);
            Button btnRetry = (Button) contentView.findViewById(R.id.ftn_retry);

            WebViewHelper webviewLoader = new WebViewHelper(this, 1);
            // Applies the ThemeStyler dark styling when isOptionDisabled is true, the same setting
            // onCreate stores in nightMode.
            if (AppSettings.isOptionDisabled(this)) {
                ThemeStyler nightModeConfig =
                        ThemeStyler.getInstance();
                nightModeConfig.applyBackgroundDrawableDefault(layoutMain);
                nightModeConfig.applyTextColorByMode(tvTitle, 1);
                nightModeConfig.applyButtonStyleDark(btnRetry, this);
            }

            // Configures the WebView for the help page: fixed text zoom, wide viewport with
            // overview mode, single-column layout and no cache.
            WebSettings ws = webView.getSettings();
            ws.setTextZoom(100);
            ws.setBuiltInZoomControls(true);
            ws.setJavaScriptCanOpenWindowsAutomatically(true);
            ws.setGeolocationEnabled(true);
            ws.setDomStorageEnabled(true);
            ws.setDatabaseEnabled(true);
            ws.setUseWideViewPort(true);
            ws.setAllowFileAccess(true);
            ws.setSupportZoom(true);
            ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            ws.setLoadWithOverviewMode(true);
            ws.setPluginState(WebSettings.PluginState.ON);
            ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
            ws.setTextSize(WebSettings.TextSize.LARGEST);
            // Load URL / 加载URL
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            // JavaScript is switched on after loadUrl is called, so the setting is already in
            // place when the page content runs.
            webviewLoader.loadUrl(webView, url);
            webView.getSettings().setJavaScriptEnabled(true);
            // Tapping the outer layer or the retry button, or any key event on the dialog,
            // dismisses the dialog and clears the field.
            layoutBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    webDialog.dismiss();
                    webDialog = null;
                }
            });

            // The no-op listener makes the main panel clickable, so a tap on it is handled there
            // and does nothing.
            layoutMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            btnRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    webDialog.dismiss();
                    webDialog = null;
                }
            });

            // The retry row is hidden, so the retry button, which only closes the dialog, is not
            // shown.
            RelativeLayout rdltyRetry = (RelativeLayout) contentView.findViewById(R.id.rdlty_reset);
            rdltyRetry.setVisibility(View.GONE);
            // Fires for every key event, not only back, and returns false so the event continues
            // to normal dispatch after the dialog closes.
            webDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    webDialog.dismiss();
                    webDialog = null;
                    return false;
                }
            });
            deviceManager.showDialog(webDialog, true, contentView, true);
        }
    }

    /**
     * showLoadingDialog / 显示加载对话框
     */
    private void showLoadingDialog() {
        // Asks the device to leave battery mode. The dialog built here stays up until a 406 or 203
        // reply dismisses it through resultDialog.
        batteryManager.sendCommand(Telmeno.EXT_BAT_QUIT);
        resultDialog = new PopupDialog(this);
        View contentView = (LayoutInflater.from(this)).inflate(R.layout.ftpopup_loading_dialog, null);
        resultLoadingIcon = (ImageView) contentView.findViewById(R.id.iv_dialog_loading);
        // The animator cycles the car icon frames. It is stopped in onDismiss so it does not
        // outlive the dialog.
        FrameAnimator anim = new FrameAnimator(resultLoadingIcon, deviceManager.getCarIconIds(this), 50, true);

        TextView tvMessage = (TextView) contentView.findViewById(R.id.tv_loading_msg);
        tvMessage.setText(getResources().getString(R.string.communicating));
        if (nightMode == true) {
            RelativeLayout rdltyMain = (RelativeLayout) contentView.findViewById(R.id.rdlty_main);
            guideManager.applyBackgroundDrawableDefault(rdltyMain);
            guideManager.applyTextColorByMode(tvMessage, 1);
        }

        resultDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                anim.stop();
            }
        });

        // The dialog is shown with false flags, unlike the confirm and exit dialogs, and it has no
        // buttons, so it closes only through the listener.
        deviceManager.showCenterDialog(resultDialog, false, contentView, false);
    }

    /**
     * showConfirmDialog / 显示确认对话框
     */
    private void showConfirmDialog() {
        // This dialog is held only in a local variable and is closed by its own buttons. The
        // testDialog field is assigned later, by startTest.
        PopupDialog testDialog = new PopupDialog(this);
        View contentView = (LayoutInflater.from(this)).inflate(R.layout.ftpopup_input_dialog, null);
        Button btnConfirm = (Button) contentView.findViewById(R.id.ftn_confirm);
        Button btnCancel = (Button) contentView.findViewById(R.id.ftn_cancel);
        TextView tvTitle = (TextView) contentView.findViewById(R.id.tv_input_title);
        tvTitle.setText(getResources().getString(R.string.run_confirm));

        // Keeping this view in a field lets the 404 handler write the live voltage into it while
        // dialogMode is 0.
        voltageDialogText = (TextView) contentView.findViewById(R.id.tv_input_value);
        voltageDialogText.setVisibility(View.VISIBLE);
        voltageDialogText.setTextColor(getResources().getColor(R.color.dark_red));

        ImageView ivEnv = (ImageView) contentView.findViewById(R.id.iv_no_env);
        ivEnv.setImageResource(R.drawable.env_game_fill);

        // Cancel only closes the dialog. Confirm closes it and starts the test, which opens the
        // test dialog.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                testDialog.dismiss();
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                testDialog.dismiss();
                startTest();
            }
        });

        // Dark-theme styling when nightMode is set. voltageDialogValue is the start dialog's value
        // view, not this dialog's.
        if (nightMode == true) {
            RelativeLayout rdltyMain = (RelativeLayout) contentView.findViewById(R.id.rdlty_main);
            guideManager.applyBackgroundDrawableDefault(rdltyMain);
            guideManager.applyTextColorByMode(voltageDialogValue, 1);
            guideManager.applyTextColorByMode(tvTitle, 1);

            LinearLayout lnltyBtn = (LinearLayout) contentView.findViewById(R.id.lnlty_button);
            guideManager.applyBackgroundSecondary(lnltyBtn);
            guideManager.applyButtonStyleDark(btnConfirm, this);
            guideManager.applyButtonStyleLight(btnCancel, this);
        }
        deviceManager.showCenterDialog(testDialog, true, contentView, true);
    }

    /**
     * startTest / 开始测试
     */
    private void startTest() {
        // Builds the waiting dialog and then sends EXT_BAT_CHART. The 405 reply fills the chart
        // and closes this dialog.
        testDialog = new PopupDialog(this);
        View contentView = (LayoutInflater.from(this)).inflate(R.layout.ftpopup_loading_dialog_start, null);
        testLoadingIcon = (ImageView) contentView.findViewById(R.id.iv_dialog_loading);
        FrameAnimator anim = new FrameAnimator(testLoadingIcon, deviceManager.getMakeIconIds(this), 50, true);
        TextView tvMessage = (TextView) contentView.findViewById(R.id.tv_loading_msg);
        tvMessage.setTextColor(0xffffffff);
        tvMessage.setText(getResources().getString(R.string.run_battery));
        Button btnFinish = (Button) contentView.findViewById(R.id.ftn_finish);
        // The finish button cancels sending, stops the icon, and closes and nulls the dialog,
        // resetting dialogMode to 0. A 405 reply arriving afterwards still updates the chart but
        // finds no dialog to close.
        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                batteryManager.sendCommand(Telmeno.GLOBAL_CANCEL_SENDING);
                try {
                    testLoadingIcon.clearAnimation();
                } catch (Exception e) {
                }

                if (testDialog != null) {
                    testDialog.dismiss();
                    testDialog = null;
                    dialogMode = 0;
                }
            }
        });

        // Marks that a test has started, which changes how back navigation leaves the screen.
        testRunning = true;
        if (nightMode == true) {
            guideManager.applyButtonStyleLight(btnFinish, this);

            // 中心对话框主体容器
            RelativeLayout rdltyMain = (RelativeLayout) contentView.findViewById(R.id.rdlty_main);
            guideManager.applyBackgroundDrawableDefault(rdltyMain);

            guideManager.applyTextColorByMode(tvMessage, 1);
        }

        testDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                anim.stop();
            }
        });

        // The dialog is on screen before the chart command is sent, so even a fast 405 reply finds
        // testDialog set and can dismiss it.
        deviceManager.showCenterDialog(testDialog, false, contentView, false);
        batteryManager.sendCommand(Telmeno.EXT_BAT_CHART);
    }

    /**
     * showDetailDialog / 显示详细数据对话框
     */
    private void showDetailDialog() {
        // Same lazy pattern as the help dialog: helpDialog is created only when null and nulled
        // again by each close handler.
        if (helpDialog == null) {
            helpDialog = new HelpChartDialog(this, true);
            if (AppSettings.getStatebarShow(this)) {
                helpDialog = new HelpChartDialog(this);
            }
            View contentView = (LayoutInflater.from(this)).inflate(R.layout.ftpopup_detail_data_dialog, null);

            TextView tvVoltageDesc = (TextView) contentView.findViewById(R.id.tv_voltage_desc_1);
            // Each description string gets eight leading spaces as an indent.
            tvVoltageDesc.setText("        " + getResources().getString(R.string.battery_voltage_desc));

            TextView tvDurationDesc = (TextView) contentView.findViewById(R.id.tv_duration_desc_1);
            tvDurationDesc.setText("        " + getResources().getString(R.string.battery_interval_desc));

            TextView tvHighAnalysis = (TextView) contentView.findViewById(R.id.tv_high_analyze_2);
            tvHighAnalysis.setText("        " + getResources().getString(R.string.battery_high));

            TextView tvHighSuggest = (TextView) contentView.findViewById(R.id.tv_high_suggest_2);
            tvHighSuggest.setText("        " + getResources().getString(R.string.battery_high));

            TextView tvNormalDesc = (TextView) contentView.findViewById(R.id.tv_normal_desc_1);
            tvNormalDesc.setText("        " + getResources().getString(R.string.battery_desc));

            TextView tvLowAnalysis = (TextView) contentView.findViewById(R.id.tv_low_analyze_2);
            tvLowAnalysis.setText("        " + getResources().getString(R.string.battery_high));

            TextView tvLowSuggest = (TextView) contentView.findViewById(R.id.tv_low_suggest_2);
            tvLowSuggest.setText("        " + getResources().getString(R.string.battery_low_suggest));

            Button btnClose = (Button) contentView.findViewById(R.id.ftn_ok_3);
            // The close button and the button row both dismiss the dialog. The description area
            // has a no-op listener, so taps on it are handled there and do nothing.
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    helpDialog.dismiss();
                    helpDialog = null;
                }
            });

            RelativeLayout layoutBtn = (RelativeLayout) contentView.findViewById(R.id.rdlty_layout_btn);
            RelativeLayout layoutDesc = (RelativeLayout) contentView.findViewById(R.id.rdlty_layout_desc);
            layoutBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    helpDialog.dismiss();
                    helpDialog = null;
                }
            });

            layoutDesc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            // In dark mode, section titles use text mode 0 and body text uses mode 1, matching the
            // other dialogs.
            if (nightMode == true) {
                // 内容区域背景一致
                guideManager.applyBackgroundDrawableDefault(layoutDesc);

                // 各段标题文字
                TextView tvTitle1 = (TextView) contentView.findViewById(R.id.tv_voltage_desc_2);
                guideManager.applyTextColorByMode(tvTitle1, 0);

                // 各段正文文字：主文字颜色
                guideManager.applyTextColorByMode(tvVoltageDesc, 1);
                guideManager.applyTextColorByMode(tvDurationDesc, 1);

                TextView tvTitle2 = (TextView) contentView.findViewById(R.id.tv_high_desc_1);
                guideManager.applyTextColorByMode(tvTitle2, 0);
                guideManager.applyTextColorByMode(tvHighAnalysis, 1);

                TextView tvTitle3 = (TextView) contentView.findViewById(R.id.tv_low_desc_1);
                guideManager.applyTextColorByMode(tvTitle3, 0);
                guideManager.applyTextColorByMode(tvHighSuggest, 1);
                guideManager.applyTextColorByMode(tvNormalDesc, 1);

                TextView tvTitle4 = (TextView) contentView.findViewById(R.id.tv_high_analyze_1);
                guideManager.applyTextColorByMode(tvTitle4, 0);
                guideManager.applyTextColorByMode(tvLowAnalysis, 1);

                TextView tvTitle5 = (TextView) contentView.findViewById(R.id.tv_low_analyze_1);
                guideManager.applyTextColorByMode(tvTitle5, 0);
                guideManager.applyTextColorByMode(tvLowSuggest, 1);

                // 「关闭」按钮
                guideManager.applyButtonStyleDark(btnClose, this);
            }
            deviceManager.showDialog(helpDialog, true, contentView, true);
        }
    }

    /**
     * showExitDialog / 显示退出确认对话框
     */
    private void showExitDialog() {
        // Replaces resultDialog, so a later 203 or 406 reply dismisses this exit dialog.
        resultDialog = new PopupDialog(this);
        View contentView = (LayoutInflater.from(this)).inflate(R.layout.ftpopup_exit_dialog, null);
        Button btnConfirm = (Button) contentView.findViewById(R.id.ftn_confirm);
        Button btnCancel = (Button) contentView.findViewById(R.id.ftn_cancel);

        TextView tvMessage = contentView.findViewById(R.id.tv_message_value);
        tvMessage.setText(getResources().getString(R.string.battery_end));
        // Confirm retries the exit: while connected it sends EXT_BAT_QUIT again through
        // showLoadingDialog and waits for 406, otherwise it closes the activity directly.
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deviceManager.getBtConnectState() > 0) {
                    showLoadingDialog();
                } else {
                    finish();
                }
            }
        });

        // Cancel leaves resultDialog pointing at the dismissed dialog.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel exit
                resultDialog.dismiss();
            }
        });

        Button btnDisconnect = (Button) contentView.findViewById(R.id.ftn_disconnect);
        // Disconnect sends the disconnect command, resets the connection in deviceManager and
        // closes the screen without waiting for a reply.
        btnDisconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                batteryManager.sendCommand(Telmeno.DEVICE_DISCONNECT_DEVICE);
                deviceManager.resetConnection();
                resultDialog.dismiss();
                finish();
            }
        });

        if (nightMode == true) {
            RelativeLayout rdltyMain = (RelativeLayout) contentView.findViewById(R.id.rdlty_main);
            guideManager.applyBackgroundDrawableDefault(rdltyMain);
            TextView msgTitle = (TextView) contentView.findViewById(R.id.tv_message_title);
            guideManager.applyTextColorByMode(msgTitle, 0);
            guideManager.applyTextColorByMode(tvMessage, 1);
            guideManager.applyButtonStyleDark(btnConfirm, this);
            guideManager.applyButtonStyleLight(btnCancel, this);
            guideManager.applyButtonStyleLight(btnDisconnect, this);
        }

        // Shown with the same true flags as the confirm dialog.
        deviceManager.showCenterDialog(resultDialog, true, contentView, true);
    }

    /**
     * Entry point for both the check and the test buttons. When not connected it only shows the
     * manager's image dialog.
     */
    private void showStartDialog() {
        if (deviceManager.getBtConnectState() > 0) {
            PopupDialog startDialog = new PopupDialog(this);
            View contentView = (LayoutInflater.from(this)).inflate(R.layout.ftpopup_input_dialog, null);
            Button btnConfirm = (Button) contentView.findViewById(R.id.ftn_confirm);
            Button btnCancel = (Button) contentView.findViewById(R.id.ftn_cancel);
            TextView tvTitle = (TextView) contentView.findViewById(R.id.tv_input_title);

            tvTitle.setText(getResources().getString(R.string.start_battery));
            // This value view follows the live voltage, because dialogMode is set to 1 below while
            // the dialog is open.
            voltageDialogValue = (TextView) contentView.findViewById(R.id.tv_input_value);
            voltageDialogValue.setTextColor(getResources().getColor(R.color.alert_text_color));
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startDialog.dismiss();
                }
            });

            // Confirming resets dialogMode to 0 before choosing the next step, so 404 updates go
            // to the confirm dialog's view if one is opened.
            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogMode = 0;

                    startDialog.dismiss();
                    // A reading above 13.0 asks for an extra confirmation first. For example, 13.5
                    // V opens showConfirmDialog, while 12.6 V starts the test at once.
                    if (currentVoltage > 13.0) {
                        showConfirmDialog();
                    } else {
                        startTest();
                    }
                }
            });

            // dialogMode is set before the dialog is shown, so the next 404 reply already writes
            // into voltageDialogValue.
            dialogMode = 1;

            if (nightMode == true) {
                RelativeLayout rdltyMain = (RelativeLayout) contentView.findViewById(R.id.rdlty_main);
                guideManager.applyBackgroundDrawableDefault(rdltyMain);
                guideManager.applyTextColorByMode(voltageDialogValue, 1);
                guideManager.applyTextColorByMode(tvTitle, 1);
                LinearLayout lnltyBtn = (LinearLayout) contentView.findViewById(R.id.lnlty_button);
                guideManager.applyBackgroundSecondary(lnltyBtn);
                guideManager.applyButtonStyleDark(btnConfirm, this);
                guideManager.applyButtonStyleLight(btnCancel, this);
            }
            deviceManager.showCenterDialog(startDialog, true, contentView, true);
        } else {
            batteryManager.showDialogWithImage(this, deviceManager);
        }
    }

    @Override
    public void onBackPressed() {
        // After a test has started and while the connection state is 2, back sends EXT_BAT_QUIT
        // and waits for 406 instead of leaving. In all other cases it behaves normally.
        if (testRunning) {
            if (deviceManager.getBtConnectState() == 2) {
                showLoadingDialog();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Same rule as onBackPressed, except that finish is called directly instead of
            // super.onBackPressed.
            case R.id.btn_back: {
                if (testRunning) {
                    if (deviceManager.getBtConnectState() == 2) {
                        showLoadingDialog();
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
                break;
            }
            case R.id.iv_help: {
                showHelpDialog();
                break;
            }
            // The check and test buttons both lead to showStartDialog, and the two detail buttons,
            // one per layout, both open showDetailDialog.
            case R.id.ftn_check: {
                showStartDialog();
                break;
            }
            case R.id.ftn_test: {
                showStartDialog();
                break;
            }
            case R.id.ftn_detail: {
                showDetailDialog();
                break;
            }
            case R.id.ftn_detail_sec: {
                showDetailDialog();
                break;
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Recomputes the mode and swaps layout visibility only. The data stays, because every
        // update writes to both layouts.
        powerMode = deviceManager.computeOrientation(this);
        if (powerMode == 1) {
            primaryLayout.setVisibility(View.VISIBLE);
            secondaryLayout.setVisibility(View.GONE);
        } else {
            primaryLayout.setVisibility(View.GONE);
            secondaryLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.ftactivity_battery);

        // Must be set before initViews, since initChartData picks its chart colors from nightMode.
        nightMode = AppSettings.isOptionDisabled(this);

        // guideManager is needed by every dialog that applies dark styling, so it is assigned here
        // before any click can open one.
        guideManager =
                ThemeStyler.getInstance();
        initViews();
        // When the connection state is 0, the manager's image dialog is shown right away. onResume
        // also skips starting the voltage loop in that state.
        if (deviceManager.getBtConnectState() == 0) {
            batteryManager.showDialogWithImage(this, deviceManager);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is removed through deviceManager.getSdk here, while onPause and onResume
        // use batteryManager.getTelmeno.
        deviceManager.getSdk().removeOnTelmenoListener(responseListener);
        // GLOBAL_CANCEL_SENDING goes out through deviceManager.dispatchCommand, unlike the other
        // commands, which use batteryManager.sendCommand.
        deviceManager.dispatchCommand(Telmeno.GLOBAL_CANCEL_SENDING);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops handling replies while the activity is in the background. No widget is touched
        // from a paused screen.
        batteryManager.getTelmeno().removeOnTelmenoListener(responseListener);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Registers the listener before the loop command is sent, so the first 404 reply is not
        // missed.
        batteryManager.getTelmeno().setOnTelmenoListener(responseListener);
        // The live voltage loop starts only when the connection state is non-zero. A 103 reply
        // restarts it with the same arguments.
        if (deviceManager.getBtConnectState() != 0) {
            batteryManager.sendLoopCommand(Telmeno.EXT_BAT_CHECK, 1);
        }
    }
}
