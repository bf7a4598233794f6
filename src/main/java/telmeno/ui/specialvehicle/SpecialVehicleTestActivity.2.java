package telmeno.ui.specialvehicle;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import telmeno.app.AppConfig;
import telmeno.logic.AppSettings;
import telmeno.logic.VehicleConnectionManager;
import telmeno.logic.VehicleMessageHandler;
import telmeno.dal.BeanSpecialVehicleCommon;
import telmeno.dal.SelectItem;
import telmeno.ui.BaseActivity;
import telmeno.widget.NonCancelableDialog;
import telmeno.widget.util.LogUtils;
import telmeno.widget.util.PrefsUtil;
import telmeno.widget.PopupDialog;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import java.util.ArrayList;

/***
 * 特殊车型检测
 * 
 */
public class SpecialVehicleTestActivity extends BaseActivity implements
        View.OnClickListener, TextWatcher {

    private RelativeLayout optionLayoutA, optionLayoutB, optionLayoutC,
            footerLayout, detailLayoutX, detailLayoutZ, headerLayout,
            detailLayoutW, detailLayoutY, panelB, bottomBar, panelA, extraPanel, panelC, panelD;
    private LinearLayout layoutF;
    private ImageView backImage;
    private PopupDialog popupDialog;
    private TextView infoText, summaryText2, valueText, statusText2, carVinText;
    private ListView itemListView, menuListView;
    private VehicleConnectionManager dialogHelper;
    private VehicleMessageHandler dataLoader;
    private int fourthId;
    private PopupDialog choiceDialog;
    private boolean isConnected = false;
    private boolean awaitingRefresh = true;
    private boolean refreshPending = false;
    private boolean overlayVisible = false;
    private boolean itemsPending = false;
    private int lastItemId = 0;
    private int primaryId, secondId, selectedId = 0, fifthId;
    private ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> itemList, cachedItems;
    private ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> menuItems;
    private int commandCode = 0, commandValue = 0;
    private boolean hasRestored = false;

    private int thirdId;
    private int mainMenuNumber;
    private LineChart lineChart;
    private ArrayList<Entry> chartEntries;
    private ArrayList<String> chartLabels;
    private ArrayList<LineDataSet> chartDataSets;
    private LineDataSet dataSet;
    private LineData lineData;

    private boolean busy = false;
    private LinearLayout filterPanel;
    private NonCancelableDialog loadingDialog;
    private int dialogCode = 0;
    private PopupDialog dialog;

    /**
     * Created without an explicit Looper, so it binds to the thread that builds the activity and
     * every case below runs on that thread.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Clears the shared delay flag only while dialog 1002 or 1003 is active; under any
                // other dialogCode it stays set.
                case 710://取消延时等待
                    if (dialogCode == 1002 || dialogCode == 1003) {
                        if (AppConfig.delayedRefresh) {
                            AppConfig.delayedRefresh = false;
                        }
                    }
                    break;
                case 702://延时请求
                    // -1 means the menu list has not laid out any rows yet, so this polls every
                    // 300 ms until it has, rather than reading positions from an empty list.
                    if (menuListView.getLastVisiblePosition() == -1) {
                        uiHandler.sendEmptyMessageDelayed(702, 300);
                    } else {
                        optionLayoutA.setEnabled(true);
                        optionLayoutB.setEnabled(true);
                        optionLayoutC.setEnabled(true);
                        footerLayout.setEnabled(true);
                        // A 703 turns the next 702 from a refresh of the visible rows into a
                        // one-shot command, after which refreshing resumes.
                        if (!refreshPending) {
                            // With the overlay shown only the selected id is refreshed, passed as
                            // both ends of the range; otherwise the first and last visible ids
                            // bound it.
                            if (overlayVisible) {
                                dataLoader.sendPidRefresh1002(selectedId, selectedId);
                            } else {
                                dataLoader.sendPidRefresh1002(menuItems.get(menuListView.getFirstVisiblePosition()).getID(), menuItems.get(menuListView.getLastVisiblePosition()).getID());
                            }
                            // When the first visible id differs from lastItemId, the flag is
                            // raised and 710 is scheduled to drop it 3 s later, and no further 710
                            // is queued while it is still set.
                            if (!AppConfig.delayedRefresh) {
                                if (menuItems.get(menuListView.getFirstVisiblePosition()).getID() != lastItemId) {
                                    AppConfig.delayedRefresh = true;
                                    uiHandler.sendEmptyMessageDelayed(710, 3000);
                                }
                            }
                        } else {
                            refreshPending = false;
                            // The list is emptied before the command is sent. A mainMenuNumber
                            // other than 0, 3, 4 or 5 sends nothing but still clears the list and
                            // the pending flag.
                            menuItems.clear();
                            switch (mainMenuNumber) {
                                case 0:
                                    dataLoader.sendBack1002();
                                    break;
                                case 3:
                                    // Menus 3 and 4 each send a single-element list, [1] and [2].
                                    ArrayList<Integer> data = new ArrayList();
                                    data.add(1);
                                    dataLoader.sendPidClick1002(data);
                                    break;
                                case 4:
                                    data = new ArrayList();
                                    data.add(2);
                                    dataLoader.sendPidClick1002(data);
                                    break;
                                case 5:
                                    dataLoader.sendPidClick1002(pendingArgs);
                                    break;
                            }
                        }
                    }
                    break;
                case 703:
                    refreshPending = true;
                    break;
                // 709 sets the pending flag without touching commandCode, so the next 704 repeats
                // whatever command was last chosen.
                case 709:
                    itemsPending = true;
                    break;
                case 705:
                    commandCode = 0;
                    itemsPending = true;
                    break;
                case 706:
                    commandCode = 1;
                    itemsPending = true;
                    break;
                case 708:
                    // re-run the connect command every 10 seconds
                    if (dialogHelper.getBtConnectState() == 0) {
                        if (AppSettings.getConnectMethod(SpecialVehicleTestActivity.this) == 0) {
                            dialogHelper.getSdk().run(200, "{timeout:10}");
                            // Only reschedules itself while the state stays 0 and the connect
                            // method is 0, so the retry loop stops on its own once either changes.
                            uiHandler.sendEmptyMessageDelayed(708, 10000);
                        }
                    }
                    break;
                case 707:
                    commandCode = 2;
                    itemsPending = true;
                    break;
                case 704:
                    // Same layout poll as 702, but at 1000 ms and against the item list; unlike
                    // 702 it re-enables no layouts.
                    if (itemListView.getLastVisiblePosition() == -1) {
                        uiHandler.sendEmptyMessageDelayed(704, 1000);
                    } else {
                        if (!itemsPending) {
                            if (overlayVisible) {
                                dataLoader.sendPidRefresh1003(selectedId, selectedId);
                            } else {
                                dataLoader.sendPidRefresh1003(itemList.get(itemListView.getFirstVisiblePosition()).getID(), itemList.get(itemListView.getLastVisiblePosition()).getID());
                            }
                        } else {
                            itemsPending = false;
                            cachedItems.clear();
                            switch (commandCode) {
                                // Back-click arguments per commandCode: 0 sends 0, 1 sends -3, 2
                                // sends -1.
                                case 0:
                                    dataLoader.sendBackClick(0);
                                    break;
                                case 1:
                                    dataLoader.sendBackClick(-3);
                                    break;
                                case 2:
                                    dataLoader.sendBackClick(-1);
                                    break;
                                case 3:
                                    ArrayList<Integer> data = new ArrayList();
                                    data.add(1);
                                    dataLoader.sendPidList(data);
                                    break;
                                case 4:
                                    data = new ArrayList();
                                    data.add(2);
                                    dataLoader.sendPidList(data);
                                    break;
                                case 5:
                                    dataLoader.sendPidList(pendingArgs);
                                    break;
                                case 6:
                                    // Sends commandValue as it stands when 704 runs, not when the
                                    // command was chosen.
                                    dataLoader.sendChannelBack(commandValue);
                                    break;
                            }
                        }
                    }
                    break;
                case 701:
                    LogUtils.writeLogToFile("发送505 退出");
                    dialogHelper.dispatchCommand(505);
                    // The finish flag is persisted before the notice dialog is shown.
                    PrefsUtil.putValue(
                            SpecialVehicleTestActivity.this,
                            "specialMaintenanceFinish", 1);
                    showNoticeDialog();
                    break;
            }
        }

    };

    private void resetViews() {
        // Each dialog may not have been created yet, hence the null checks.
        if (popupDialog != null) {
            popupDialog.dismiss();
        }

        if (dialog != null) {
            dialog.dismiss();
        }

        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        if (choiceDialog != null) {
            choiceDialog.dismiss();
        }

        detailLayoutW.setVisibility(View.GONE);
        detailLayoutX.setVisibility(View.GONE);
        detailLayoutY.setVisibility(View.GONE);
        layoutF.setVisibility(View.GONE);
        detailLayoutZ.setVisibility(View.GONE);
        panelA.setVisibility(View.GONE);
        panelB.setVisibility(View.GONE);
        panelC.setVisibility(View.GONE);
        panelD.setVisibility(View.GONE);
        backImage.setVisibility(View.VISIBLE);
        bottomBar.setVisibility(View.GONE);
        filterPanel.setVisibility(View.GONE);
        headerLayout.setVisibility(View.GONE);

        // Every id is set to -1 rather than 0; selectedId and currentSelected are left as they
        // were.
        primaryId = -1;
        secondId = -1;
        thirdId = -1;
        fourthId = -1;
        fifthId = -1;
    }

    /**
     * Precondition: timeValues must hold at least as many items as tempValues, or get(i) throws.
     * Each point is (time, temp), e.g. times [0.0, 1.0] and temps [20, 21] give entries (0, 20)
     * and (1, 21).
     */
    private void setChartData(ArrayList<Long> tempValues, ArrayList<Float> timeValues) {
        // All lists are rebuilt, so each call replaces the chart's previous data. Empty input
        // yields an empty data set.
        chartEntries = new ArrayList<>();
        chartLabels = new ArrayList<>();
        chartDataSets = new ArrayList<>();
        for (int i = 0; i < tempValues.size(); i++) {
            // intValue() keeps only the low 32 bits of the long, so values outside the int range
            // wrap.
            Entry entry = new Entry(timeValues.get(i), tempValues.get(i).intValue());
            chartEntries.add(entry);
            // One blank label is added per point to keep the label list the same length as the
            // entries.
            chartLabels.add("");
        }
        dataSet = new LineDataSet(chartEntries, "");
        dataSet.D(getResources().getColor(2131034177));
        Legend legend = lineChart.getLegend();
        legend.H(0f);
        legend.g(false);
        dataSet.m0(false);
        dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        dataSet.h0(getResources().getColor(2131034177));
        dataSet.V(2f);
        dataSet.n0(true);
        chartDataSets.add(dataSet);
        lineData = new LineData(chartLabels, chartDataSets);
        lineData.B(false);
        lineChart.setData(lineData);
        // Set after setData, since the visible range is computed from the data already on the
        // chart.
        lineChart.setVisibleXRangeMaximum(10f);
        lineChart.setDescription("");
        lineChart.setBackgroundColor(getResources().getColor(2131034183));
        lineChart.setGridBackgroundColor(getResources().getColor(2131034183));
        lineChart.setDrawBorders(false);
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.v(false);
        xAxis.G(true);
        xAxis.g(true);
        xAxis.I(1);
        xAxis.t(getResources().getColor(2131034182));
        YAxis leftAxis = lineChart.getAxisLeft();
        YAxis rightAxis = lineChart.getAxisRight();
        leftAxis.Q();
        leftAxis.R();
        leftAxis.T(false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.h(getResources().getColor(2131034182));
        // The right axis uses the same colour resource as the chart background.
        rightAxis.h(getResources().getColor(2131034183));
        leftAxis.t(getResources().getColor(2131034182));
        leftAxis.u(1f);
        rightAxis.t(getResources().getColor(2131034183));
        rightAxis.u(0f);
        leftAxis.x(1f);
        leftAxis.w(Color.parseColor("#383838"));
    }

    private int currentSelected = -1;

    private ArrayList<SelectItem> selectItems = new ArrayList<>();

    /**
     * Shared by menu 5 in 702 and command 5 in 704; whatever it holds when those run is sent.
     */
    private ArrayList<Integer> pendingArgs = new ArrayList<>();


}
