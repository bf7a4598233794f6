/*
 * Shows a live line chart of one PID's readings. onCreate takes the PID and a starting value from
 * the launching intent. loadChartView then binds the views, builds an empty chart through
 * setupChart and plots the starting value as point 0. onResume registers dataListener and requests
 * that single PID; each matching reading becomes the next point, and the view scrolls to keep the
 * newest 30 in sight. The entry list, label list, data set, chart data and xIndex are shared by
 * these steps, so loadChartView must run before onResume or any response.
 */
package telmeno.ui.realtimedata;

import telmeno.R;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import telmeno.logic.DiagnosisDataManager;
import telmeno.logic.VehicleConnectionManager;
import telmeno.dal.PidTool;
import telmeno.ui.BaseActivity;
import telmeno.widget.util.DecimalFormatMyUseNoDouHao;
import telmeno.widget.util.FloatParser;

import com.telmeno.dal.DataStreamOneBean;
import com.telmeno.sdk.Telmeno;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;

public class RealTimeChartAty extends BaseActivity implements View.OnClickListener {

    private TextView titleView;
    private TextView valueText;
    private TextView unitText;
    private RelativeLayout backButton;

    private DiagnosisDataManager dataService;

    private Long startTime;
    private LineChart chart;
    private LineDataSet dataSet;
    private ArrayList<Entry> entries;
    private ArrayList<String> xLabels;

    private LineData lineData;
    private ArrayList<Long> timestamps;
    private ArrayList<Float> values;
    private ArrayList<LineDataSet> dataSets;
    /**
     * Replaced in onCreate by the "pidNum" extra, which falls back to the same 17 when absent.
     */
    private int pid = 17;
    private ArrayList<Integer> pidList = new ArrayList<>();
    private String unit = "";

    /**
     * Parsed from the "dataValueStr" extra; a missing or non-numeric string leaves it at 0, so the
     * chart then starts at 0.
     */
    private float initialValue = 0f;

    /**
     * Cleared while one response is handled and set again afterwards, so an onResponse call
     * arriving in between is dropped rather than appending a second point.
     */
    private boolean listening = true;
    /**
     * X index for the next point: the starting value takes 0, the first live reading 1, and so on;
     * it only grows, so points are never overwritten.
     */
    private int xIndex = 0;
    public RealTimeChartAty() {
        DecimalFormatMyUseNoDouHao des = new DecimalFormatMyUseNoDouHao("0.00");
        startTime = 0l;
    }

    /**
     * Builds the single data set from two parallel lists, using each value as y and the time's
     * intValue as x index, with one empty label per entry so label and entry counts stay equal.
     * Needs chart already bound and valueList at least as long as timeList; loadChartView passes
     * two empty lists, so the chart starts with no points.
     */
    private void setupChart(ArrayList<Long> timeList, ArrayList<Float> valueList) {

        entries = new ArrayList<>();
        xLabels = new ArrayList<>();
        dataSets = new ArrayList<>();

        for (int i = 0; i < timeList.size(); i++) {
            entries.add(new Entry(valueList.get(i), timeList.get(i).intValue()));
            xLabels.add("");
        }

        dataSet = new LineDataSet(entries, "");
        dataSet.setColor(RealTimeChartAty.this.getResources().getColor(R.color.text_grey4));
        Legend legend = chart.getLegend();
        legend.setFormSize(0f);
        legend.setEnabled(false);
        dataSet.setDrawCircles(false);
        dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        dataSet.setCircleColor(RealTimeChartAty.this.getResources().getColor(R.color.text_grey4));
        dataSet.setLineWidth(2f);
        dataSet.setDrawCubic(true);
        dataSets.add(dataSet);

        // entries and xLabels stay in fields so later code can append to these same lists and call
        // the notify methods instead of rebuilding the data.
        lineData = new LineData(xLabels, dataSets);
        lineData.setDrawValues(false);

        chart.setData(lineData);

        chart.setVisibleXRangeMaximum(10);

        chart.setDescription("");
        chart.setBackgroundColor(RealTimeChartAty.this.getResources().getColor(R.color.text_white));
        chart.setGridBackgroundColor(RealTimeChartAty.this.getResources().getColor(R.color.text_white));
        chart.setDrawBorders(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setEnabled(true);
        xAxis.setSpaceBetweenLabels(1);
        xAxis.setAxisLineColor(RealTimeChartAty.this.getResources().getColor(R.color.text_white2));

        YAxis axleft = chart.getAxisLeft();
        YAxis axisRight = chart.getAxisRight();

        // Clearing fixed limits and not forcing zero lets the left axis follow the range of the
        // readings instead of always including 0.
        axleft.resetAxisMaxValue();
        axleft.resetAxisMinValue();
        axleft.setStartAtZero(false);
        axleft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);

        axleft.setTextColor(RealTimeChartAty.this.getResources().getColor(R.color.text_white2));
        // The right axis uses the same colour resource as the chart background, and its line width
        // is set to 0 below, so only the left axis shows.
        axisRight.setTextColor(RealTimeChartAty.this.getResources().getColor(R.color.text_white));

        axleft.setAxisLineColor(RealTimeChartAty.this.getResources().getColor(R.color.text_white2));
        axleft.setAxisLineWidth(1f);

        axisRight.setAxisLineColor(RealTimeChartAty.this.getResources().getColor(R.color.text_white));
        axisRight.setAxisLineWidth(0f);

        axleft.setGridLineWidth(1f);
        axleft.setGridColor(Color.parseColor("#383838"));
    }


    /**
     * Binds views, fetches the data manager that onResume and dataListener use, builds the chart
     * and plots the starting value. The chart must be found before setupChart, which reads its
     * legend and axes.
     */
    private void loadChartView() {

        VehicleConnectionManager.getInstance();
        dataService = DiagnosisDataManager.getInstance();

        backButton = (RelativeLayout) findViewById(R.id.back_ly);
        backButton.setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.chart_title);
        valueText = (TextView) findViewById(R.id.chart_current_value);
        titleView.setText("" + PidTool.getOutInstance().getLongNameByPid(pid));
        unit = ("" + PidTool.getOutInstance().getUnitsByPid(pid));
        valueText.setText(unit);
        unitText = (TextView) findViewById(R.id.y_units);
        unitText.setText("y:" + PidTool.getOutInstance().getUnitsByPid(pid));
        chart = (LineChart) findViewById(R.id.pid_chart);

        timestamps = new ArrayList<>();
        values = new ArrayList<>();

        setupChart(timestamps, values);

        // The starting value is appended as point 0 with a matching empty label, so the chart is
        // not blank while waiting for live data.
        entries.add(new Entry(initialValue, xIndex));
        xIndex++;
        xLabels.add("");

        if (startTime == 0) {
            startTime = System.currentTimeMillis();
        }
        // Keeps at most 30 points in view and scrolls to the newest: with 45 labels the view
        // starts at x 15.
        chart.setVisibleXRangeMaximum(30);
        chart.moveViewToX(lineData.getXValCount() - 30);
        // The data set, then the chart data, then the chart recalculate from the lists changed
        // above before invalidate redraws.
        dataSet.notifyDataSetChanged();
        lineData.notifyDataChanged();
        chart.notifyDataSetChanged();
        chart.invalidate();

    }


    /**
     * Appends each received value of the shown PID to the chart.
     */
    private Telmeno.OnTelmenoListener dataListener = new Telmeno.OnTelmenoListener() {
        @Override
        public String onResponse(final int flag, final String json) {
            // Only flag 307 is handled; other flags fall through and the method returns null.
            switch (flag) {
                case 307://PID
                    if (listening) {
                        listening = false;

                        // handleResponse must return "ok" before getDataStreamOne holds the parsed
                        // reading.
                        String message = dataService.handleResponse(flag, json);
                        if (message.equals("ok")) {
                            DataStreamOneBean bean = dataService.getDataStreamOne();
                            int pid = bean.getPid();
                            int type = bean.getValue().getValueType();
                            String value = bean.getValue().getValue();
                            float datavalue = 0f, time = 0f;
                            try {
                                // A non-numeric value leaves datavalue at 0, so the point is
                                // plotted at 0 while the text shows the raw string.
                                datavalue = Float.valueOf(value);
                            } catch (Exception e) {
                            }
                            // Readings with a non-zero event or for another PID are ignored.
                            if (bean.getEvent() == 0 && pid == RealTimeChartAty.this.pid) {

                                // Type 1 values are shown as a parsed float with 0.0 as fallback;
                                // other types show the raw string. The unit is appended with no
                                // space.
                                if (type == 1) {
                                    valueText.setText(FloatParser.parseFloat(value, 0.0f) + unit);
                                } else {
                                    valueText.setText(value + unit);
                                }


                                long time1;
                                if (startTime != 0) {
                                    time1 = System.currentTimeMillis();
                                    time = (((float) startTime - (float) time1) / 1000);
                                }

                                entries.add(new Entry(datavalue, xIndex));
                                xIndex++;
                                xLabels.add("");

                                if (startTime == 0) {
                                    startTime = System.currentTimeMillis();
                                }
                                chart.setVisibleXRangeMaximum(30);
                                chart.moveViewToX(lineData.getXValCount() - 30);
                                dataSet.notifyDataSetChanged();
                                lineData.notifyDataChanged();
                                chart.notifyDataSetChanged();
                                chart.invalidate();

                            }
                        }
                        listening = true;
                    }
                    break;
            }
            return null;
        }
    };




    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_ly:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_show_chart);
        Intent intent = getIntent();
        // Read before loadChartView because the title, units and later request all depend on pid.
        pid = intent.getIntExtra("pidNum", 17);
        pidList.add(pid);
        String value = intent.getStringExtra("dataValueStr");
        try {
            initialValue = Float.valueOf(value);
        } catch (Exception e) {

        }

        loadChartView();

    }

    /**
     * Runs after onCreate, so dataService is already set; the listener is registered again on each
     * resume before the PID request goes out.
     */
    @Override
    protected void onResume() {
        super.onResume();
        dataService.getTelmeno().setOnTelmenoListener(dataListener);
        dataService.requestPids(pidList);
    }

}
