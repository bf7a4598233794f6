/*
 * Hosts a swipeable set of gauge pages, one fragment per stored page record, and feeds them live
 * values from the vehicle data link. The activity keeps the PID list of the page in view and
 * requests those PIDs whenever the page changes or the screen resumes. Each returned value goes to
 * every fragment, to the threshold alarms, to a timed rest reminder and to automatic screenshots.
 * Menus and dialogs edit pages, gauges and alarm limits in the database and preferences, and a
 * receiver on one broadcast action handles reloads, the loading panel and pager scrolling. The
 * data listener is attached only between onResume and onPause.
 */
package telmeno.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import telmeno.logic.AppSettings;
import telmeno.logic.DataInitializer;
import telmeno.logic.DiagnosisDataManager;
import telmeno.logic.VehicleConnectionManager;
import telmeno.config.AppConfig;
import telmeno.dal.DasL;
import telmeno.dal.DasTool;
import telmeno.dal.PageL;
import telmeno.dal.PageTool;
import telmeno.dal.PidTool;
import telmeno.dal.SaveTool;
import telmeno.ui.adapter.DashboardsMainAdapter;
import telmeno.widget.DashboardViewPager;
import telmeno.widget.DashboardsMainPoint;
import telmeno.widget.HelpChartDialog;
import telmeno.widget.PopupDialog;
import telmeno.widget.util.DialogTask;
import telmeno.widget.util.DecimalFormatMyUseNoDouHao;
import telmeno.widget.util.DpUtil;
import telmeno.widget.util.FloatParser;
import telmeno.widget.util.HelpLinks;
import telmeno.widget.util.LogUtils;
import app.diag.decode.PrefsUtil;
import telmeno.widget.util.ThreadPoolManager;
import telmeno.widget.util.ToastUtil;
import telmeno.widget.util.UnitConverter;

import ch.ielse.view.SwitchView;

import com.telmeno.dal.DataStreamOneBean;
import com.telmeno.sdk.Telmeno;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click handler of the back icon and the menu button, and as the page-change
 * listener of the pager, so onClick and onPageSelected below are driven by those views.
 */
public class DashboardActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * Pager positions match indices in pageFragments and in PageTool.queryAll(); broadcast type 6
     * can switch its scrolling off and on.
     */
    private DashboardViewPager dashboardPager;
    /**
     * Created once in initPages over pageFragments; addPage appends to that list and calls
     * notifyDataSetChanged so the pager picks up the new page.
     */
    private DashboardsMainAdapter pagerAdapter;

    /**
     * loadingLayout starts GONE in initViews, is shown and slid in by showLoadingAnimation, and is
     * slid out when a type 5 broadcast arrives; menuButton opens the menu built in showMenu.
     */
    private RelativeLayout menuButton, loadingLayout;
    /**
     * Holds one DashboardsMainPoint per page; it is emptied and redrawn by initPages, addPage and
     * onPageSelected so the selected point follows currentPageIndex.
     */
    private LinearLayout pageIndicatorLayout;
    private ImageView backIcon;
    /**
     * Registered in onCreate and unregistered in onDestroy, so broadcasts are handled for the
     * whole life of the activity, including while it is paused.
     */
    private BroadcastReceiver actionReceiver;

    /**
     * PIDs of the gauges on the current page that are not marked removed. It is the request list
     * sent to the data manager and also gates handleDataValue, whose alarms react only to a PID in
     * this list. It is created in initPages, so everything that reads it must run after that.
     */
    private ArrayList<Integer> pidList;
    /**
     * One fragment per stored page, in the order of PageTool.queryAll(), so list index, pager
     * position and currentPageIndex all refer to the same page.
     */
    private ArrayList<DashboardsBaseFragment> pageFragments;
    /**
     * firstLoad lets the very first showLoadingAnimation call skip the 3500 ms throttle;
     * lastLoadTime records when the loading panel was last shown.
     */
    private boolean firstLoad = true;
    private long lastLoadTime = 0;
    /**
     * Index into PageTool.queryAll() of the page in view; set to 0 in initViews and updated in
     * onPageSelected, and used to find the page for gauge edits, deletion and the HUD.
     */
    private int currentPageIndex = 0;

    /**
     * True when the speed unit name is neither "km/h" nor "公里/时"; in that case the stored speed
     * and temperature limits are converted with kmhToMph and celsiusToFahrenheit before being
     * compared with live values.
     */
    private boolean isMetric = false;
    /**
     * thresholdHigh holds the water-temperature alarm setting and is compared with PID 0x6;
     * thresholdLow holds the max-speed setting and is compared with PID 0x12. Both are kept in the
     * unit chosen by isMetric.
     */
    private float thresholdHigh, thresholdLow;
    /**
     * Edge flag for PID 0x6: set when a value first reaches thresholdHigh and cleared when a value
     * falls below it, so the crossing itself raises the alarm only once.
     */
    private boolean wasAboveHigh;
    /**
     * Time of the last temperature alarm request, or of the last drop below thresholdHigh; the 15
     * minute repeat in handleDataValue counts from here.
     */
    private long lastAlarmTime = 0;
    /**
     * Wall-clock time in milliseconds at or after which the rest reminder dialog may appear;
     * advanced each time that dialog finishes.
     */
    private long nextReminderTime;
    private float reminderIntervalHours;
    /**
     * Minutes between repeated temperature alarms while the value stays at or above thresholdHigh:
     * 15 × 60 × 1000 = 900,000 ms.
     */
    private float alarmMinutes = 15;
    /**
     * Count of threshold crossings whose dialogs are still owed; incremented on each upward
     * crossing and decremented as chained dialogs finish, which decides whether a second dialog
     * follows the first.
     */
    private int pendingCount = 0;
    /**
     * Gate shared by all alarm and reminder dialogs: it is cleared before a dialog is created and
     * set again only when the last dialog of a chain finishes, so at most one chain runs at a
     * time.
     */
    private boolean canTrigger = true;
    /**
     * True when the rest reminder interval is 0 or less; handleDataValue then skips the reminder
     * check entirely.
     */
    private boolean reminderDisabled = false;
    /**
     * Edge flag for PID 0x12, set when speed reaches thresholdLow and cleared when it falls below;
     * the temperature dialog chain also reads it to decide whether a speed warning follows.
     */
    private boolean wasAboveLow;
    /**
     * Extra minutes added to the rest interval each time the reminder dialog finishes: 20 × 60 ×
     * 1000 = 1,200,000 ms.
     */
    private float snoozeMinutes = 20;

    /**
     * The most recently created dialog task; each new dialog in a chain replaces it before its
     * finish listener is attached.
     */
    private DialogTask pendingTask;
    /**
     * Filled in initViews and fed every PID and value from onResponse through record().
     */
    private ThresholdScreenshot[] screenshots;

    /**
     * Kept as a field so the finish button inside its own layout can dismiss it.
     */
    private HelpChartDialog settingsDialog;
    /**
     * moduleUsageCount is the launch counter read from preferences at start; onDestroy stores it
     * plus one, and adds the seconds since sessionStart to the stored total time.
     */
    private int moduleUsageCount;
    private long sessionStart;
    /**
     * Read from preferences with 0 as the default and passed to DpUtil to size the page indicator
     * points.
     */
    private int screenWidth, screenHeight;

    // 仪表显示相关变量
    private DiagnosisDataManager obdDatastreamAidlProxy;
    /**
     * Source of the connection state; data handling and PID requests in this class go ahead only
     * when getBtConnectState() returns 2. It also shows every dialog this activity builds.
     */
    private VehicleConnectionManager mainBaseFragmentManager;
    /**
     * Layout choice 0–4 from the display mode dialog, passed to addDasGauge; when it is 2, the PID
     * edit dialog hides its long-name and scale rows.
     */
    private int displayMode = 0;
    /**
     * Draft gauge settings edited in showPidEditDialog. The custom PID entry resets them to these
     * same starting values before opening it; 0x12 is 18, the PID used for the 车速 screenshot row.
     */
    private int pid = 0x12;
    private int maxValue = 200;
    private int minValue = 0;
    private int unitIndex = 2;
    private int scaleIndex = 0;

    // PID 编辑页TextView
    private TextView speedView, distanceView, hoursView;
    /**
     * Assigned only inside showPidEditDialog and null before it first runs; the type 9 broadcast
     * writes the chosen PID's names into them.
     */
    private TextView shortNameView, longNameView;

    /**
     * Also assigned only in showPidEditDialog; the type 9 broadcast fills them with the chosen
     * PID's stored min and max, and the add button parses them as integers.
     */
    private EditText maxInput, minInput;
    private NumberFormat valueFormatter = NumberFormat.getInstance();
    /**
     * Gets its fraction digits set to 0 in showSettingsDialog.
     */
    private NumberFormat intFormat = NumberFormat.getInstance();

    // 自身数据解析回调
    private Telmeno.OnTelmenoListener mOnTelmenoListener = new Telmeno.OnTelmenoListener() {
            // 数据返回解析
            @Override
            public String onResponse(int type, String result) {
                // Called for each response while registered between onResume and onPause. Type 203
                // clears the centre text on every page fragment, and type 307 carries one data
                // stream value. Any other type is ignored, and the method returns null in every
                // case.
                switch (type) {
                    case 203:
                        for (int i = 0; i < pageFragments.size(); i++) {
                            pageFragments.get(i).resetAllCenterText();
                        }
                        break;
                    case 307: // 数据流响应
                        // The data manager parses the raw result first; only when it answers "ok"
                        // is a fresh value read back through getDataStreamOne.
                        String resultDatastream = obdDatastreamAidlProxy.handleResponse(type,
                            result);
                        if (resultDatastream.equals("ok")) {
                            long btConnectState = mainBaseFragmentManager.getBtConnectState();
                            // The connection state is checked again, so a value that arrives when
                            // the state is not 2 is parsed but not shown, checked for alarms or
                            // recorded.
                            if (btConnectState == 2) {
                                DataStreamOneBean dataStreamOne = obdDatastreamAidlProxy
                                    .getDataStreamOne();
                                int nowpid = dataStreamOne.getPid();
                                int namercdata = dataStreamOne.getValue().getValueType();
                                String nowdata = dataStreamOne.getValue().getValue();
                                // Every fragment, not only the one in view, is given the PID,
                                // value type, raw text and the isMetric flag.
                                for (int i = 0; i < pageFragments.size(); i++) {
                                    pageFragments.get(i).updateValue(nowpid, namercdata, nowdata, isMetric);
                                }
                                // Alarms run after the fragments are updated and before
                                // screenshots; handleDataValue only reacts to PIDs in pidList,
                                // that is, gauges on the current page.
                                handleDataValue(nowpid, namercdata, nowdata);
                                for (ThresholdScreenshot screenshot : screenshots) {
                                    screenshot.record(nowpid, nowdata);
                                }
                            }

                        } else {
                            resultDatastream.equals("okok");
                        }

                        break;

                    default:
                        break;
                }
                return null;
            }
        };

    /**
     * Builds one fragment per stored page, passing the page id under "key", then attaches the
     * adapter and draws the indicator. The offscreen limit equals the page count so no page
     * fragment is torn down while swiping. It needs initViews to have created pageFragments and
     * the pager and read the screen sizes.
     */
    private void initPages() {
        // pidList is created here rather than in initViews, so loadPidsForCurrentPage, whose
        // clear() sits outside its try, must not run before this method.
        pidList = new ArrayList<Integer>();
        for (PageL ppageL : PageTool.getOutInstance().queryAll()) {
            DashboardsBaseFragment dashboardsFragment = new DashboardsBaseFragment();
            Bundle bundle = new Bundle();
            bundle.putLong("key", ppageL.getId());
            dashboardsFragment.setArguments(bundle);
            pageFragments.add(dashboardsFragment);
        }
        pagerAdapter = new DashboardsMainAdapter(getSupportFragmentManager(), pageFragments);
        dashboardPager.setAdapter(pagerAdapter);
        dashboardPager.setOffscreenPageLimit(pageFragments.size());
        dashboardPager.addOnPageChangeListener(this);
        for (int i = 0; i < pageFragments.size(); i++) {
            DashboardsMainPoint imageVi = new DashboardsMainPoint(this);
            // The first point is selected because currentPageIndex starts at 0 and the pager opens
            // on its first item.
            if (i == 0) {
                imageVi.setSelected(true);
            } else {
                imageVi.setSelected(false);
            }
            // Each point is 18 by 2 as computed by DpUtil from the stored screen width, with a
            // left margin of 8; topMargin is screenHeight × 0, which is always 0.
            LinearLayout.LayoutParams lay = new LinearLayout.LayoutParams((int) DpUtil.dpToPx(screenWidth, 18),
                    (int) DpUtil.dpToPx(screenWidth, 2));
            lay.leftMargin = (int) DpUtil.dpToPx(screenWidth, 8);
            lay.topMargin = (int) (screenHeight * 0);
            pageIndicatorLayout.addView(imageVi, lay);
            pageIndicatorLayout.setBackgroundColor(getResources().getColor(2131034183));
        }
        // Both edge flags start cleared, so the first value at or over a limit counts as a
        // crossing and raises its alarm.
        wasAboveLow = false;
        wasAboveHigh = false;
    }

    /**
     * Rebuilds pidList from the gauges of the page at currentPageIndex and sends it to the data
     * manager when the connection state is 2. Called from onCreate, onResume and the type 13
     * broadcast. Lookup failures, such as an index past the end of the page list, are only logged
     * and leave the list empty.
     */
    private void loadPidsForCurrentPage() {
        pidList.clear();
        try {
            int nowpageid =
                PageTool.getOutInstance().queryAll().get(currentPageIndex).getId().intValue();
            // 获取当前页的显示信息
            List<DasL> DasSettings = DasTool.getOutInstance().queryByPageId(nowpageid);
            // Gauges marked removed are skipped: a page with three gauges, one removed, yields two
            // PIDs.
            for (DasL dis : DasSettings) {
                if (!dis.getRemoveDisplay()) {
                    pidList.add(dis.getPid());
                }
            }

            // An empty list sends no request, so a page with no visible gauges leaves the previous
            // request in place.
            if (pidList.size() > 0) {
                long btConnectState = mainBaseFragmentManager.getBtConnectState();
                if (btConnectState == 2) {
                    obdDatastreamAidlProxy.requestPids(pidList);
                }
            }
        } catch (Exception e) {
            LogUtils.logError("出问题了！！！");
        }

    }

    /**
     * Looks up the header views and pager, reads screen sizes, alarm limits and usage counters
     * from preferences, prepares the screenshot rows and schedules the first rest reminder. It
     * must run before initPages, which uses pageFragments, the pager and the sizes set here.
     */
    private void initViews() {
        obdDatastreamAidlProxy = DiagnosisDataManager.getInstance();
        mainBaseFragmentManager = VehicleConnectionManager.getInstance();
        loadingLayout = (RelativeLayout) findViewById(2131231128);
        // 8 is View.GONE; the panel stays hidden until showLoadingAnimation makes it VISIBLE.
        loadingLayout.setVisibility(8);
        menuButton = (RelativeLayout) findViewById(2131231198);
        menuButton.setOnClickListener(this);
        (backIcon = (ImageView) findViewById(2131231126)).setOnClickListener(this);
        currentPageIndex = 0;
        pageIndicatorLayout = (LinearLayout) findViewById(2131231200);
        screenWidth = (Integer) PrefsUtil.getPref(DashboardActivity.this, "screenWidth", 0);
        screenHeight = (Integer) PrefsUtil.getPref(DashboardActivity.this, "screenHeight", 0);
        // Example: a speed unit of "mph" matches neither name, so isMetric becomes true and both
        // limits below are converted.
        isMetric = AppSettings.getUnitName(DashboardActivity.this, 0)
            .equals("km/h") ||
        AppSettings.getUnitName(DashboardActivity.this, 0)
            .equals("公里/时") ? false : true;
        thresholdHigh = AppSettings.getAlarmWaterTemperature(DashboardActivity.this);
        // Temperature is converted before speed, each only when isMetric is true; otherwise the
        // stored values are used as they are.
        thresholdHigh = isMetric ? (float) UnitConverter.celsiusToFahrenheit(thresholdHigh) : thresholdHigh;
        thresholdLow = AppSettings.getAlarmMaxSpeed(DashboardActivity.this);
        thresholdLow = isMetric ? (float) UnitConverter.kmhToMph(thresholdLow) : thresholdLow;
        dashboardPager = (DashboardViewPager) findViewById(2131231129);
        pageFragments = new ArrayList<DashboardsBaseFragment>();
        // lastLoadTime is set to now, so later throttled calls of showLoadingAnimation measure
        // from activity start until the panel is first shown.
        lastLoadTime = System.currentTimeMillis();
        sessionStart = System.currentTimeMillis();
        moduleUsageCount = (Integer) PrefsUtil.getPref(DashboardActivity.this,
                "userinfo_moduledas_times", 0);

        // 车速, 转速, 点火, 水温: the rows the screenshot list (ScreenShortActivity type 1) shows, for the
        // four values of the automatic screenshot settings.
        screenshots = new ThresholdScreenshot[]{
            new ThresholdScreenshot(this, "Dashboard", 18, "车速", "1"),
            new ThresholdScreenshot(this, "Dashboard", 17, "转速", "2"),
            new ThresholdScreenshot(this, "Dashboard", 5, "点火", "3"),
            new ThresholdScreenshot(this, "Dashboard", 6, "水温", "4")};
        canTrigger = true;
        reminderDisabled = false;
        reminderIntervalHours = AppSettings.getAlarmTiredDriving(DashboardActivity.this);
        if (reminderIntervalHours > 0) {
            // 3.6E06 is 3600 × 1000 milliseconds per hour; an interval of 2 hours puts the first
            // reminder 7,200,000 ms from now. An interval of 0 or less disables the reminder.
            nextReminderTime = (long) (System.currentTimeMillis() + reminderIntervalHours * 3.6E06);
        } else { reminderDisabled = true; }
    }

    /**
     * Moves the view from above its place down to translationY 0 over one second; the offset comes
     * from DpUtil with the stored screen width and 66, read from preferences on every call.
     */
    private void slideIn(View view) {
        AnimatorSet anim;
        (anim = new AnimatorSet()).play(ObjectAnimator.ofFloat(view, "translationY", new float[]{-DpUtil.dpToPx(
                ((Integer) PrefsUtil.getPref(DashboardActivity.this, "screenWidth", Integer.valueOf(0))).intValue(),
                66.0F), 0.0F}));
        anim.setDuration(1000L).start();
    }

    /**
     * Reverse of slideIn: moves the view from 0 up by the same offset over one second without
     * changing its visibility, so it stays VISIBLE but shifted out of place.
     */
    private void slideOut(View view) {
        AnimatorSet anim;
        (anim = new AnimatorSet()).play(ObjectAnimator.ofFloat(view, "translationY", new float[]{0.0F, -DpUtil.dpToPx(
                ((Integer) PrefsUtil.getPref(DashboardActivity.this, "screenWidth", Integer.valueOf(0))).intValue(),
                66.0F)}));
        anim.setDuration(1000L).start();
    }

    /**
     * Edits one alarm limit: mode 1 the max speed, 2 the water temperature, 3 the rest interval in
     * hours. The input is prefilled from stored values, converted to mph and Fahrenheit when the
     * speed unit is not km/h. On confirm the value goes back to storage in km/h and Celsius, and
     * the matching field used by handleDataValue is refreshed at once.
     */
    private void showValueEditDialog(final int mode) {
        final PopupDialog _P = new PopupDialog(this);
        View layout = LayoutInflater.from(this).inflate(2131361955, null);
        final EditText input = (EditText) layout.findViewById(2131231034);
        float mSpeed = AppSettings
            .getAlarmMaxSpeed(DashboardActivity.this);
        float mTemp = AppSettings
            .getAlarmWaterTemperature(DashboardActivity.this);
        float mDrive = AppSettings
            .getAlarmTiredDriving(DashboardActivity.this);
        String speedUnit = AppSettings.getUnitName(DashboardActivity.this, 0);
        String tempUnit = AppSettings.getUnitName(DashboardActivity.this, 3);
        // This local shadows the field of the same name; the confirm handler below captures it, so
        // it reflects the unit setting at the moment the dialog opened.
        boolean isMetric = AppSettings.getUnitName(DashboardActivity.this, 0).equals("km/h") ||
            AppSettings.getUnitName(DashboardActivity.this, 0).equals("公里/时") ? false : true;
        if (isMetric) {
            mSpeed = (float) UnitConverter.kmhToMph(mSpeed);
            mTemp = (float) UnitConverter.celsiusToFahrenheit(mTemp);
        }

        NumberFormat editFormat = new DecimalFormatMyUseNoDouHao("0.##");
        // A mode outside 1–3 leaves the input empty.
        switch (mode) {
        case 1:
            input.setText(editFormat.format(mSpeed) + "");
            break;
        case 2:
            input.setText(editFormat.format(mTemp) + "");
            break;
        case 3: input.setText(editFormat.format(mDrive) + "");
            break;
        }
        final Button settings = (Button) layout.findViewById(2131231033);
        Button cancel = (Button) layout.findViewById(2131231032);
        settings.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Empty or non-numeric text makes parseDouble throw; that is caught below
                        // and shows the second toast, while a negative number shows the first
                        // toast and keeps the dialog open.
                        double newValue = Double.parseDouble(input.getText().toString().trim());
                        if (newValue < 0) {
                            ToastUtil.showToastThrottled(DashboardActivity.this,
                                getResources().getString(2131559570), 0);
                            return;
                        }
                        switch (mode) {
                        case 1:
                            // The label shows the number as typed, in the displayed unit. For
                            // storage a non-km/h entry is converted with milesToKm, and
                            // thresholdLow is converted back with kmhToMph so live comparisons
                            // stay in the displayed unit, as set up in initViews.
                            speedView.setText(valueFormatter.format(newValue) + " "
                                + speedUnit);
                            newValue = AppSettings.getUnitName(DashboardActivity.this, 0).equals("km/h") ||
                                AppSettings.getUnitName(DashboardActivity.this, 0).equals("公里/时") ?
                                newValue : UnitConverter.milesToKm(newValue);
                            AppSettings.setAlarmMaxSpeed(DashboardActivity.this, (float) newValue);
                            thresholdLow = isMetric ? (float) UnitConverter.kmhToMph((float) newValue) : (float) newValue;
                            break;
                        case 2:
                            distanceView.setText(valueFormatter.format(newValue) + " "
                                + tempUnit);
                            // The same speed-unit test decides whether the typed temperature is
                            // converted with fahrenheitToCelsius before storing; thresholdHigh is
                            // then converted back to match isMetric.
                            newValue = AppSettings.getUnitName(DashboardActivity.this, 0).equals("km/h") ||
                                AppSettings.getUnitName(DashboardActivity.this, 0).equals("公里/时") ?
                                newValue : UnitConverter.fahrenheitToCelsius(newValue);
                            AppSettings.setAlarmWaterTemperature(DashboardActivity.this, (float) newValue);
                            thresholdHigh = isMetric ? (float) UnitConverter.celsiusToFahrenheit((float) newValue) : (float) newValue;
                            break;
                        case 3:
                            hoursView.setText(valueFormatter.format(newValue) + " "
                                + "h");
                            // The stored interval is read back and the reminder rescheduled from
                            // now: 1.5 hours gives now + 5,400,000 ms, while 0 sets
                            // reminderDisabled.
                            AppSettings.setAlarmTiredDriving(DashboardActivity.this, (float) newValue);
                            reminderIntervalHours = AppSettings.getAlarmTiredDriving(DashboardActivity.this);
                            if (reminderIntervalHours > 0) {
                                reminderDisabled = false;
                                nextReminderTime = (long) (System.currentTimeMillis() +
                                        reminderIntervalHours * 3.6E06);
                            } else { reminderDisabled = true; }
                            break;
                        }
                        // The dialog closes only after a value was parsed and stored; every
                        // failure path leaves it open.
                        _P.dismiss();
                    } catch (Exception e) {
                        ToastUtil.showToastThrottled(DashboardActivity.this, getResources()
                            .getString(2131559571), 1);
                    }
                }
            });

        cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    _P.dismiss();
                }
            });

        VehicleConnectionManager.getInstance().showCenterDialog(_P, true, layout, true);
    }

    /**
     * Shows the temperature status dialog from the thread pool unless another dialog chain holds
     * canTrigger, in which case this request shows nothing. lastAlarmTime is refreshed either way,
     * so the 15 minute repeat clock restarts from this call. canTrigger is released only when the
     * last dialog of the chain finishes.
     */
    private void triggerAlarm() {
        lastAlarmTime = System.currentTimeMillis();
        ThreadPoolManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    if (canTrigger) {
                        canTrigger = false;
                        pendingTask = HelpLinks
                            .createStatusDialog(DashboardActivity.this);
                        pendingTask.setOnFinishListener(new DialogTask.Listener() {
                                @Override
                                public void onFinish() {
                                    // Example: temperature crosses (count 1) and the status dialog
                                    // shows; speed crosses meanwhile (count 2) and its dialog is
                                    // skipped. When the status dialog finishes, the count drops to
                                    // 1 with wasAboveLow set, so the warning dialog follows; when
                                    // that finishes the count is 0 and canTrigger returns.
                                    if (pendingCount > 0) { pendingCount--; }
                                    if (pendingCount != 0) {
                                        if (wasAboveLow) {
                                            pendingTask = HelpLinks
                                                .createWarningDialog(DashboardActivity.this);
                                            pendingTask.setOnFinishListener(new DialogTask.Listener() {
                                                    @Override
                                                    public void onFinish() {
                                                        pendingCount--;
                                                        canTrigger = true;
                                                    }
                                                });
                                        } else { canTrigger = true; }
                                    } else { canTrigger = true; }
                                }
                            });
                    }
                }
            });
    }

    /**
     * Asks for confirmation and then restores the default pages and gauges, provided
     * computeOrientation returns 1; any other result shows a toast and leaves the dialog open.
     */
    private void showResetDialog() {
        final PopupDialog _P = new PopupDialog(this);
        View layout = LayoutInflater.from(this).inflate(2131361973, null);
        Button cancel = (Button) layout.findViewById(2131233545);
        Button submit = (Button) layout.findViewById(2131233546);

        ((TextView) layout.findViewById(2131233553)).setText(getResources()
            .getString(2131558694));
        submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isReady = VehicleConnectionManager.getInstance()
                        .computeOrientation(DashboardActivity.this) == 1;
                    if (!isReady) {
                        ToastUtil.showToastThrottled(DashboardActivity.this, getResources()
                            .getString(2131559314), 0);
                        return;
                    }

                    _P.dismiss();
                    // 恢复默认设置
                    SaveTool.getOutInstance().upDateDaslById(1L, false);
                    SaveTool.getOutInstance().upDateDefalutlById(1L, false);
                    SaveTool.getOutInstance().upDatePagelById(1L, false);

                    DataInitializer.initPages();
                    DataInitializer.initDasGauges(DashboardActivity.this);
                    DataInitializer.initDefaultGauges();

                    Intent newIntent = new Intent("bluetooth---service---baseAllautophix");
                    newIntent.putExtra("type", 7);
                    sendBroadcast(newIntent);
                }
            });
        cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    _P.dismiss();
                }
            });
        mainBaseFragmentManager.showCenterDialog(_P, true, layout, true);
    }

    /**
     * Opens the screenshot list with type 1, the same list whose rows the ThresholdScreenshot
     * entries in initViews record into.
     */
    private void openScreenShot() {
        Intent intent = new Intent(this, ScreenShortActivity.class);
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    /**
     * Parses each incoming value, with 0.0 when unparsable, and runs three checks: the temperature
     * alarm for PID 0x6, the speed warning for PID 0x12 and, for every PID, the rest reminder. All
     * three need the alarm switch on, and the first two also need the PID to be in pidList.
     */
    private void handleDataValue(int pid, int valueType, String result) {
        float value = FloatParser.parseFloat(result, 0.0f);
        switch (pid) {
        case 0x6:
            if (pidList.contains(0x6) && AppSettings.getEnableAlarm(DashboardActivity.this)) {
                // Example with thresholdHigh 105: 104 does nothing; 106 sets the flag, raises
                // pendingCount and alarms; 106 still showing 16 minutes later alarms again; a
                // later 100 clears the flag and restarts the clock.
                if (wasAboveHigh) {
                    if (value < thresholdHigh) {
                        wasAboveHigh = false;
                        lastAlarmTime = System.currentTimeMillis();
                    }
                    // 定时提醒
                    if (value >= thresholdHigh) {
                        // The repeat fires only when more than 900,000 ms have passed since
                        // lastAlarmTime; repeats call triggerAlarm without raising pendingCount.
                        if (System.currentTimeMillis() - lastAlarmTime > alarmMinutes * 60 * 1000) {
                            triggerAlarm();
                        }
                    }
                }

                // This check follows the block above, so a sample that cleared the flag is below
                // the limit and cannot set it again in the same call.
                if (!wasAboveHigh && value >= thresholdHigh) {
                    wasAboveHigh = true;
                    pendingCount++;
                    triggerAlarm();
                }
            }
            break;

        case 0x12:
            // Speed alarms fire once per upward crossing with no timed repeat, and do not touch
            // lastAlarmTime. The chain is the mirror of triggerAlarm: the warning dialog first,
            // then the status dialog if wasAboveHigh is set and crossings are still owed.
            if (pidList.contains(0x12) && AppSettings.getEnableAlarm(DashboardActivity.this)) {
                if (wasAboveLow) {
                    if (value < thresholdLow) { wasAboveLow = false; }
                }
                if (!wasAboveLow) {
                    if (value >= thresholdLow) {
                        wasAboveLow = true;
                        pendingCount++;
                        ThreadPoolManager.getInstance().execute(new Runnable() {
                                @Override
                                public void run() {
                                    if (canTrigger) {
                                        canTrigger = false;
                                        pendingTask = HelpLinks
                                            .createWarningDialog(DashboardActivity.this);
                                        pendingTask.setOnFinishListener(new DialogTask.Listener() {
                                                @Override
                                                public void onFinish() {
                                                    // Here pendingCount is decremented without the
                                                    // greater-than-zero check that triggerAlarm uses.
                                                    pendingCount--;
                                                    if (pendingCount != 0) {
                                                        if (wasAboveHigh) {
                                                            pendingTask = HelpLinks
                                                                .createStatusDialog(DashboardActivity.this);
                                                            pendingTask.setOnFinishListener(new DialogTask.Listener() {
                                                                    @Override
                                                                    public void onFinish() {
                                                                        pendingCount--;
                                                                        canTrigger = true;
                                                                    }
                                                                });
                                                        } else { canTrigger = true; }
                                                    } else { canTrigger = true; }
                                                }
                                            });
                                    }
                                }
                            });
                    }
                }
            }
            break;
        }

        // The reminder is only checked when a data value arrives, so it cannot appear while no
        // values come in.
        if (AppSettings.getEnableAlarm(DashboardActivity.this)) {
            if (!reminderDisabled) {
                if (System.currentTimeMillis() > nextReminderTime) {
                    if (canTrigger) {
                        canTrigger = false;
                        pendingTask = HelpLinks
                            .createNoticeDialog(DashboardActivity.this);
                        pendingTask.setOnFinishListener(new DialogTask.Listener() {
                                @Override
                                public void onFinish() {
                                    canTrigger = true;
                                    // The next due time advances from the previous due time, not
                                    // from now: with a 2 hour interval it moves by 7,200,000 +
                                    // 1,200,000 = 8,400,000 ms.
                                    nextReminderTime += (long) (reminderIntervalHours * 3600 * 1000)
                                            + (long) (snoozeMinutes * 1000 * 60);
                                }
                            });
                    }
                }
            }
        }
    }

    /**
     * Shows the alarm settings panel with the current speed, temperature and rest limits, their
     * edit rows and the alarm on/off switch.
     */
    private void showSettingsDialog() {
        intFormat.setMaximumFractionDigits(0);
        settingsDialog = new HelpChartDialog(this, true);
        // A second constructor of HelpChartDialog is used when the status-bar preference is on,
        // replacing the one created just before.
        if (AppSettings.getStatebarShow(DashboardActivity.this)) {
            settingsDialog = new HelpChartDialog(this);
        }

        // valueFormatter keeps at most two decimals, so 65.4321 shows as 65.43 using locale
        // separators. The edit dialog's labels use the same formatter; it is only reached from here.
        valueFormatter.setMaximumFractionDigits(2);

        View layout = LayoutInflater.from(this).inflate(2131362189, null);

        ImageView finishButton = (ImageView) layout.findViewById(2131232214);
        SwitchView alertSwitch = (SwitchView) layout
            .findViewById(2131233011);
        boolean notificationsEnabled = AppSettings
            .getEnableAlarm(DashboardActivity.this);

        RelativeLayout speedLayout = (RelativeLayout) layout
            .findViewById(2131233013);
        speedView = (TextView) layout.findViewById(2131233017);
        RelativeLayout distanceLayout = (RelativeLayout) layout
            .findViewById(2131233015);
        distanceView = (TextView) layout.findViewById(2131233018);
        RelativeLayout hoursLayout = (RelativeLayout) layout
            .findViewById(2131233012);
        hoursView = (TextView) layout.findViewById(2131233016);

        float speedval = AppSettings
            .getAlarmMaxSpeed(DashboardActivity.this);
        float distanceval = AppSettings
            .getAlarmWaterTemperature(DashboardActivity.this);
        float hoursval = AppSettings
            .getAlarmTiredDriving(DashboardActivity.this);
        String speedUnit = AppSettings.getUnitName(DashboardActivity.this, 0);
        String tempUnit = AppSettings.getUnitName(DashboardActivity.this, 3);
        boolean isMetric = AppSettings.getUnitName(DashboardActivity.this, 0).equals("km/h") ||
            AppSettings.getUnitName(DashboardActivity.this, 0).equals("公里/时") ? false : true;
        // Same unit test and conversions as in showValueEditDialog, so the panel and the edit
        // dialog show matching numbers.
        if (isMetric) {
            speedval = (float) UnitConverter.kmhToMph(speedval);
            distanceval = (float) UnitConverter.celsiusToFahrenheit(distanceval);
        }
        speedView.setText(valueFormatter.format(speedval) + " " + speedUnit);
        distanceView.setText(valueFormatter.format(distanceval) + " " + tempUnit);
        hoursView.setText(valueFormatter.format(hoursval) + " h");
        // Each row opens showValueEditDialog, which writes its result back into speedView,
        // distanceView or hoursView assigned here.
        speedLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showValueEditDialog(1);
                }
            });

        distanceLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showValueEditDialog(2);
                }
            });
        hoursLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showValueEditDialog(3);
                }
            });
        // The switch is set open only when alarms are enabled; otherwise its starting state comes
        // from the layout.
        if (notificationsEnabled) { alertSwitch.setOpened(true); }
        // Each toggle writes the preference at once; handleDataValue reads it for every sample, so
        // the change applies from the next value.
        alertSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
                @Override
                public void toggleToOff(SwitchView v) {
                    alertSwitch.setOpened(false);
                    AppSettings.setEnableAlarm(DashboardActivity.this, false);
                }

                @Override
                public void toggleToOn(SwitchView v) {
                    alertSwitch.setOpened(true);
                    AppSettings.setEnableAlarm(DashboardActivity.this, true);
                }
            });

        finishButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    settingsDialog.dismiss();
                }
            });

        mainBaseFragmentManager.showDialog(settingsDialog, true, layout, true);
    }

    //编辑页面更新
    private void showPidEditDialog() {
        // Edits a new gauge for the current page from the draft fields pid, minValue, maxValue,
        // unitIndex, scaleIndex and displayMode. The short-name row opens a selection screen, and
        // the chosen PID comes back through the type 9 broadcast into the views assigned here. The
        // add button validates the range, saves the gauge and adds its PID to the live request.
        final PopupDialog _P = new PopupDialog(this);
        View layout = LayoutInflater.from(this).inflate(2131361996, null);

        longNameView = (TextView) layout.findViewById(2131231178);
        RelativeLayout longNameLayout = (RelativeLayout) layout.findViewById(2131231172);
        ImageView longNameImg = (ImageView) layout.findViewById(2131231157);
        minInput = (EditText) layout.findViewById(2131231168);
        maxInput = (EditText) layout.findViewById(2131231167);
        RelativeLayout shortNameLayout = (RelativeLayout) layout
            .findViewById(2131231171);
        shortNameView = (TextView) layout.findViewById(2131231177);
        RelativeLayout unitLayout = (RelativeLayout) layout.findViewById(2131231170);
        final TextView unitText = (TextView) layout.findViewById(2131231176);

        RelativeLayout scaleLayout = (RelativeLayout) layout.findViewById(2131231169);

        ImageView scaleImg = (ImageView) layout.findViewById(2131231156);
        final TextView scaleText = (TextView) layout
            .findViewById(2131231175);
        longNameView.setText(PidTool.getOutInstance().getLongNameByPid(pid));
        shortNameView.setText(PidTool.getOutInstance().getShortNameByPid(pid));
        minInput.setText(minValue + "");
        maxInput.setText(maxValue + "");
        // The unit and scale labels start as "2" and "X1", matching the default unitIndex 2 and
        // scaleIndex 0.
        unitText.setText("2");
        scaleText.setText("X1");
        // 8 is View.GONE; in display mode 2 the long name and scale cannot be set from this
        // dialog.
        if (displayMode == 2) {
            longNameLayout.setVisibility(8);
            longNameImg.setVisibility(8);
            scaleLayout.setVisibility(8);
            scaleImg.setVisibility(8);
        }

        shortNameLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(DashboardActivity.this,
                            DashboardsSelectActivity.class);
                    // Opens DashboardsSelectActivity with type 5, the current pid and disId 1.
                    intent.putExtra("type", 5);
                    intent.putExtra("pid", pid);
                    intent.putExtra("disId", 1);
                    startActivity(intent);
                }
            });
        unitLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final PopupDialog unitDialog = new PopupDialog(DashboardActivity.this);
                    View unitLayout = LayoutInflater.from(DashboardActivity.this).inflate(
                            2131361995, null);
                    TextView unitText1 = (TextView) unitLayout
                        .findViewById(2131231143);
                    TextView unitText2 = (TextView) unitLayout
                        .findViewById(2131231145);
                    TextView unitText3 = (TextView) unitLayout
                        .findViewById(2131231144);
                    TextView unitText4 = (TextView) unitLayout
                        .findViewById(2131231142);

                    unitText1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Each unit choice writes its index, 0–3, both as the label text
                                // and into unitIndex, which addDasGauge receives.
                                unitText.setText("0");
                                unitIndex = 0;
                                unitDialog.dismiss();
                            }
                        });
                    unitText2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                unitText.setText("1");
                                unitIndex = 1;
                                unitDialog.dismiss();
                            }
                        });

                    unitText3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                unitText.setText("2");
                                unitIndex = 2;
                                unitDialog.dismiss();
                            }
                        });
                    unitText4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                unitText.setText("3");
                                unitIndex = 3;
                                unitDialog.dismiss();
                            }
                        });

                    mainBaseFragmentManager.showCenterDialog(unitDialog, true,
                        unitLayout, true);
                }
            });
        scaleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final PopupDialog scaleDialog = new PopupDialog(DashboardActivity.this);
                    View scaleLayout = LayoutInflater.from(DashboardActivity.this).inflate(
                            2131361994, null);
                    TextView scaleText1 = (TextView) scaleLayout
                        .findViewById(2131231135);
                    TextView scaleText2 = (TextView) scaleLayout
                        .findViewById(2131231137);
                    TextView scaleText3 = (TextView) scaleLayout
                        .findViewById(2131231136);
                    TextView scaleText4 = (TextView) scaleLayout
                        .findViewById(2131231134);

                    scaleText1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The scale choices store indices 0–3 for the labels X1, X10, X100
                                // and X1000.
                                scaleText.setText("X1");
                                scaleIndex = 0;
                                scaleDialog.dismiss();
                            }
                        });
                    scaleText2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                scaleText.setText("X10");
                                scaleIndex = 1;
                                scaleDialog.dismiss();
                            }
                        });
                    scaleText3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                scaleText.setText("X100");
                                scaleIndex = 2;
                                scaleDialog.dismiss();
                            }
                        });

                    scaleText4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                scaleText.setText("X1000");
                                scaleIndex = 3;
                                scaleDialog.dismiss();
                            }
                        });

                    mainBaseFragmentManager.showCenterDialog(scaleDialog, true,
                        scaleLayout, true);
                }
            });

        Button addButton = (Button) layout.findViewById(2131231166);

        addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Empty boxes become "0" before parsing, so leaving both empty gives 0 and 0
                    // and is rejected as min not below max.
                    if (minInput.getText().length() == 0) { minInput.setText("0"); }

                    if (maxInput.getText().length() == 0) { maxInput.setText("0"); }

                    int min = Integer.parseInt(minInput.getText().toString());
                    int max = Integer.parseInt(maxInput.getText().toString());

                    // Example: min 0 and max 200 is accepted; min 50 and max 50, or min 80 and max
                    // 20, shows the range toast and keeps the dialog open.
                    if (min >= max) {
                        ToastUtil.showToastThrottled(DashboardActivity.this, getResources()
                            .getString(2131558690), 0);

                    } else {
                        maxValue = Integer.parseInt(maxInput.getText().toString());
                        minValue = Integer.parseInt(minInput.getText().toString());
                        List<PageL> pagelist = PageTool.getOutInstance().queryAll();
                        PageL nowpage = null;
                        // Picks the page at currentPageIndex; if that index is not in the list,
                        // nowpage stays null and no gauge is saved, but the steps after the save
                        // still run.
                        for (int i = 0; i < pagelist.size(); i++) {
                            if (i == currentPageIndex) {
                                nowpage = pagelist.get(i);
                            }
                        }
                        if (nowpage != null) {
                            DataInitializer.addDasGauge(nowpage
                                                            .getId().intValue(),
                                                        displayMode, pid,
                                                        maxValue, minValue,
                                                        unitIndex, scaleIndex);
                        }
                        // Type 10 is sent on the shared action, but the receiver in this class
                        // does not handle it.
                        Intent newIntent = new Intent(
                            "bluetooth---service---baseAllautophix");
                        newIntent.putExtra("type", 10);
                        sendBroadcast(newIntent);
                        // The new PID joins pidList so it is requested right away and its alarm
                        // check becomes active.
                        pidList.add(pid);
                        long btConnectState = mainBaseFragmentManager
                            .getBtConnectState();
                        if (btConnectState == 2) {
                            obdDatastreamAidlProxy.requestPids(pidList);
                        }
                        _P.dismiss();
                    }

                }
            });
        mainBaseFragmentManager.showCenterDialog(_P, true, layout, true);
    }

    //分类页面点击事件跳转
    private void showMenu() {
        // Shows the page menu at the top right; items that open another dialog or screen dismiss
        // the menu first.
        final PopupDialog _P = new PopupDialog(this);
        View layout = LayoutInflater.from(this).inflate(2131361993, null);
        LinearLayout displayModeLayout = (LinearLayout) layout
            .findViewById(2131231146);
        LinearLayout addPageLayout = (LinearLayout) layout
            .findViewById(2131231147);
        LinearLayout deletePageLayout = (LinearLayout) layout
            .findViewById(2131231148);
        LinearLayout resetLayout = (LinearLayout) layout.findViewById(2131231152);
        LinearLayout customModeLayout = (LinearLayout) layout
            .findViewById(2131231150);
        LinearLayout screenShotLayout = (LinearLayout) layout
            .findViewById(2131231153);
        LinearLayout toggleModeLayout = (LinearLayout) layout
            .findViewById(2131231149);
        TextView modeText = (TextView) layout.findViewById(2131231155);
        LinearLayout settingsLayout = (LinearLayout) layout
            .findViewById(2131231151);

        // The label of the edit-mode item depends on the stored "isEditMode" flag, so it reflects
        // the state the toggle item will change.
        boolean obdDefaultState = (Boolean) PrefsUtil
            .getPref(DashboardActivity.this, "isEditMode",
                   Boolean.FALSE);

        if (obdDefaultState) {
            modeText
                .setText(getResources().getString(2131558691));
        } else {
            modeText
                .setText(getResources()
                         .getString(2131558692));
        }

        displayModeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // These three handlers pass the menu to methods that dismiss it themselves.
                    showDisplayModeDialog(_P);
                }
            });

        addPageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addPage(_P);
                }
            });

        deletePageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deletePage(_P);
                }
            });


        resetLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    _P.dismiss();
                    showResetDialog();
                }
            });

        customModeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    _P.dismiss();
                    openHud();
                }
            });

        screenShotLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    _P.dismiss();
                    openScreenShot();
                }
            });

        toggleModeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    _P.dismiss();
                    toggleEditMode();
                }
            });

        settingsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    _P.dismiss();
                    showSettingsDialog();
                }
            });

        mainBaseFragmentManager.showTopRightDialog(_P, true, layout, true, DashboardActivity.this);
    }

    /**
     * Shows the loading panel, then sends a type 5 broadcast after 3000 ms on the thread pool; the
     * receiver answers it with slideOut. After the first call, a new show is allowed only when
     * more than 3500 ms have passed, so a page flip at 2 s after another is ignored.
     */
    private void showLoadingAnimation() {
        if (firstLoad) {
            firstLoad = false;
            slideIn(loadingLayout);
            loadingLayout.setVisibility(0);
            lastLoadTime = System.currentTimeMillis();
            ThreadPoolManager.getInstance().execute(new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The 3000 ms wait is shorter than the 3500 ms throttle, so the
                                // panel is always told to slide out before another show can start.
                                Thread.sleep(3000);
                                Intent newIntent = new Intent(
                                    "bluetooth---service---baseAllautophix");
                                newIntent
                                    .putExtra("type", 5);
                                sendBroadcast(newIntent);

                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }));
        } else {
            if (System.currentTimeMillis() - lastLoadTime > 3500) {
                slideIn(loadingLayout);
                loadingLayout.setVisibility(0);
                lastLoadTime = System.currentTimeMillis();
                ThreadPoolManager.getInstance().execute(new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(3000);
                                    Intent newIntent = new Intent(
                                        "bluetooth---service---baseAllautophix");
                                    newIntent
                                        .putExtra("type", 5);
                                    sendBroadcast(newIntent);

                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }));
            }
        }
    }

    //自定义显示更新
    private void showDisplayModeDialog(final PopupDialog _P) {
        // Opens the display mode picker for the current page when it has at most 9 visible gauges,
        // so adding one more yields at most 10; with 10 or more it shows a toast instead.
        _P.dismiss();

        List<PageL> pagelist = PageTool.getOutInstance().queryAll();
        PageL nowpage = null;
        for (int i = 0; i < pagelist.size(); i++) {
            if (i == currentPageIndex) { nowpage = pagelist.get(i); }
        }
        int num = 0;
        List<DasL> dasLayoutList = DasTool.getOutInstance().queryByPageId(nowpage.getId()
                .intValue());
        for (DasL displayBean : dasLayoutList) {
            if (!displayBean.getRemoveDisplay()) { num++; }
        }

        if (num <= 9) {
            final HelpChartDialog dialog = new HelpChartDialog(this);
            View layout = LayoutInflater.from(this).inflate(
                    2131361999, null);
            final TextView cusPidText = (TextView) layout.findViewById(2131233790);

            ImageView finish = (ImageView) layout.findViewById(2131231808);

            RelativeLayout layout_big = (RelativeLayout) layout
                .findViewById(2131231192);
            RelativeLayout layout_list = (RelativeLayout) layout
                .findViewById(2131231194);
            RelativeLayout layout_combat = (RelativeLayout) layout
                .findViewById(2131231193);
            RelativeLayout layout_custom = (RelativeLayout) layout
                .findViewById(2131231191);
            RelativeLayout layout_customCombo = (RelativeLayout) layout
                .findViewById(2131231190);

            final ImageView seletorImg = (ImageView) layout.findViewById(2131231187);
            final ImageView seletorImg2 = (ImageView) layout.findViewById(2131231189);
            final ImageView seletorImg3 = (ImageView) layout.findViewById(2131231188);
            final ImageView seletorImg4 = (ImageView) layout.findViewById(2131231186);
            final ImageView seletorImg5 = (ImageView) layout.findViewById(2131231185);

            // When AppConfig.language is 0 the five preview images are replaced with other
            // drawables.
            if (AppConfig.language == 0) {
                ImageView img1 = (ImageView) layout.findViewById(2131231181);
                img1.setImageResource(2131166455);
                ImageView img2 = (ImageView) layout.findViewById(2131231183);
                img2.setImageResource(2131166459);
                ImageView img3 = (ImageView) layout.findViewById(2131231182);
                img3.setImageResource(2131166457);
                ImageView img4 = (ImageView) layout.findViewById(2131231180);
                img4.setImageResource(2131166453);
                ImageView img5 = (ImageView) layout.findViewById(2131231179);
                img5.setImageResource(2131166451);
            }

            int buyType = SaveTool.getOutInstance().getById(1L).getMemberBuy();
            // memberBuy 1 hides the custom combo row, 0 hides both custom rows, and any other
            // value shows all five.
            switch (buyType) {
            case 1:
                layout_customCombo.setVisibility(8);
                break;
            case 0:
                layout_custom.setVisibility(8);
                layout_customCombo.setVisibility(8);
                break;
            default:
                break;
            }
            // Each time the picker opens, displayMode returns to 0 and the first row is marked;
            // one drawable marks the chosen row and another the rest.
            displayMode = 0;
            seletorImg.setImageResource(2131167067);
            seletorImg2.setImageResource(2131167065);
            seletorImg3.setImageResource(2131167065);
            seletorImg4.setImageResource(2131167065);
            seletorImg5.setImageResource(2131167065);
            layout_big.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        displayMode = 0;
                        seletorImg.setImageResource(2131167067);
                        seletorImg2.setImageResource(2131167065);
                        seletorImg3.setImageResource(2131167065);
                        seletorImg4.setImageResource(2131167065);
                        seletorImg5.setImageResource(2131167065);
                    }
                });
            layout_list.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        displayMode = 1;
                        seletorImg.setImageResource(2131167065);
                        seletorImg2.setImageResource(2131167067);
                        seletorImg3.setImageResource(2131167065);
                        seletorImg4.setImageResource(2131167065);
                        seletorImg5.setImageResource(2131167065);

                    }
                });
            layout_combat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        displayMode = 2;
                        seletorImg.setImageResource(2131167065);
                        seletorImg2.setImageResource(2131167065);
                        seletorImg3.setImageResource(2131167067);
                        seletorImg4.setImageResource(2131167065);
                        seletorImg5.setImageResource(2131167065);

                    }
                });
            layout_custom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        displayMode = 3;
                        seletorImg.setImageResource(2131167065);
                        seletorImg2.setImageResource(2131167065);
                        seletorImg3.setImageResource(2131167065);
                        seletorImg4.setImageResource(2131167067);
                        seletorImg5.setImageResource(2131167065);

                    }
                });
            layout_customCombo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        displayMode = 4;
                        seletorImg.setImageResource(2131167065);
                        seletorImg2.setImageResource(2131167065);
                        seletorImg3.setImageResource(2131167065);
                        seletorImg4.setImageResource(2131167065);
                        seletorImg5.setImageResource(2131167067);

                    }
                });
            // Resets every draft gauge field to its starting value before opening the PID editor,
            // so no earlier edit carries over.
            cusPidText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        pid = 0x12;
                        maxValue = 200;
                        minValue = 0;
                        unitIndex = 2;
                        scaleIndex = 0;
                        showPidEditDialog();
                    }
                });
            finish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            mainBaseFragmentManager.showDialog(dialog, true, layout, true);
        } else {
            ToastUtil.showToastThrottled(DashboardActivity.this, getResources()
                .getString(2131558685), 0);
        }

    }

    //添加dashboard页
    private void addPage(final PopupDialog _P) {
        // A new page is allowed while there are at most 9, so the limit is 10 pages; with 10 the
        // toast shows and the menu closes.
        if (PageTool.getOutInstance().queryAll().size() <= 9) {
            PageL page = new PageL();
            page.setId(null);
            PageTool.getOutInstance().insertBean(page);
            DashboardsBaseFragment fragment = new DashboardsBaseFragment();
            Bundle bundle = new Bundle();
            // The loop stores the id of the last page in queryAll's list, calling queryAll on each
            // pass.
            for (int i = 0; i < PageTool.getOutInstance().queryAll().size(); i++) {
                if (i == PageTool.getOutInstance().queryAll().size() - 1) {
                    bundle.putLong("key", PageTool.getOutInstance().queryAll()
                                   .get(i).getId());
                }
            }
            fragment.setArguments(bundle);
            pageFragments.add(fragment);
            // The offscreen limit grows with the page count, as in initPages, so the new page is
            // kept alive too.
            pagerAdapter.notifyDataSetChanged();
            _P.dismiss();
            dashboardPager.setOffscreenPageLimit(pageFragments
                                                 .size());
            pageIndicatorLayout.removeAllViews();
            for (int i = 0; i < pageFragments.size(); i++) {
                DashboardsMainPoint imageVi = new DashboardsMainPoint(
                    this);
                // The indicator is first drawn with the old selection; setCurrentItem to the new
                // last page then triggers onPageSelected, which redraws it and loads that page's
                // PIDs.
                if (i == currentPageIndex) {
                    imageVi.setSelected(true);
                } else {
                    imageVi.setSelected(false);
                }
                LinearLayout.LayoutParams lay = new LinearLayout.LayoutParams((int) DpUtil.dpToPx(screenWidth, 18),
                                                    (int) DpUtil.dpToPx(screenWidth, 2));
                lay.leftMargin = (int) DpUtil.dpToPx(screenWidth, 8);
                lay.topMargin = (int) (screenHeight * 0);
                pageIndicatorLayout.addView(imageVi, lay);
                pageIndicatorLayout
                    .setBackgroundColor(getResources()
                                        .getColor(2131034183));
            }
            dashboardPager.setCurrentItem(pageFragments.size() -
                                          1);
        } else {
            ToastUtil.showToastThrottled(DashboardActivity.this, getResources()
                .getString(2131558684), 0);
            _P.dismiss();
        }
    }

    /**
     * Flips the stored "isEditMode" flag and announces it with a type 25 broadcast; the receiver
     * here does not handle type 25.
     */
    private void toggleEditMode() {
        PrefsUtil.putPref(
            this,
            "isEditMode",
            !(Boolean) PrefsUtil.getPref(this,
                                                       "isEditMode",
                                                       Boolean.FALSE));
        Intent newIntent = new Intent("bluetooth---service---baseAllautophix");
        newIntent.putExtra("type", 25);
        sendBroadcast(newIntent);
    }

    //删除页面
    private void deletePage(final PopupDialog _P) {
        // Deletes the current page and its gauges after confirmation, but only when more than one
        // page exists.
        _P.dismiss();
        if (PageTool.getOutInstance().queryAll().size() > 1) {
            final PopupDialog pp = new PopupDialog(DashboardActivity.this);
            View layout = LayoutInflater.from(this).inflate(2131361973, null);
            Button cancel = (Button) layout.findViewById(2131233545);
            Button submit = (Button) layout.findViewById(2131233546);
            ((TextView) layout.findViewById(2131233553)).setText(getResources()
                .getString(2131558687));
            submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pp.dismiss();
                        // Instead of editing pageFragments, the type 7 broadcast makes this
                        // activity's receiver finish and restart it, so the pager is rebuilt from
                        // the remaining pages.
                        List<PageL> pagelist = PageTool.getOutInstance().queryAll();
                        long pageid = pagelist.get(currentPageIndex)
                            .getId();
                        PageTool.getOutInstance().deleteById(pagelist.get(currentPageIndex)
                                       .getId());
                        DasTool.getOutInstance().deleteByPageId((int) pageid);
                        Intent newIntent = new Intent("bluetooth---service---baseAllautophix");
                        newIntent
                            .putExtra("type", 7);
                        sendBroadcast(newIntent);
                        _P.dismiss();
                    }
                });
            cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pp.dismiss();

                    }
                });
            mainBaseFragmentManager.showCenterDialog(pp, true, layout, true);
        } else {
            ToastUtil.showToastThrottled(DashboardActivity.this, getResources()
                .getString(2131558686), 0);
        }

    }

    /**
     * Opens the HUD screen, passing currentPageIndex as "hudposition".
     */
    private void openHud() {
        Intent intent = new Intent(this, DashboardHUDActivity.class);
        intent.putExtra("obdreplacefragment", 1);
        intent.putExtra("hudposition", currentPageIndex);
        startActivity(intent);
    }

    // 注册事件广播
    private void registerActionReceiver() {
        // Listens on the same action string this activity broadcasts on, so its own sends of types
        // 5 and 7 come back here. Type 4 shows the loading panel, 5 slides it out, 6 switches
        // pager scrolling, 7 restarts the activity, 9 applies a chosen PID and 13 reloads the
        // current page's PIDs.
        actionReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // An intent without "type" gives -1, which matches no case and is ignored.
                    int type = intent.getIntExtra("type", -1);
                    switch (type) {
                    case 4:
                        showLoadingAnimation();
                        break;

                    case 5:
                        slideOut(loadingLayout);
                        break;

                    case 6:
                        // A missing "scrool" extra counts as true and leaves scrolling on.
                        boolean scroolState = intent.getBooleanExtra("scrool",
                                true);
                        if (scroolState) {
                            dashboardPager.setIsCanScroll(true);
                        } else {
                            dashboardPager.setIsCanScroll(false);
                        }
                        break;

                    case 7:
                        // Restarts by finishing and then starting the intent this activity was
                        // launched with.
                        Intent reLoadIntent = getIntent();
                        DashboardActivity.this.finish();
                        startActivity(reLoadIntent);
                        break;

                    case 9:
                        // The view fields are null until showPidEditDialog has run; the resulting
                        // exception is swallowed, though pid has already been set.
                        int cn = intent.getIntExtra("cn", -1);
                        if (cn != -1) {
                            try {
                                pid = cn;
                                longNameView.setText(PidTool.getOutInstance()
                                        .getLongNameByPid(pid));
                                shortNameView.setText(PidTool.getOutInstance()
                                        .getShortNameByPid(pid));
                                minInput.setText(PidTool.getOutInstance()
                                        .getMinByPid(pid) + "");
                                maxInput.setText(PidTool.getOutInstance()
                                        .getMaxByPid(pid) + "");
                            } catch (Exception e) {}

                        }

                        break;
                    case 13:
                        loadPidsForCurrentPage();
                        break;
                    }
                }
            };

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("bluetooth---service---baseAllautophix");
        this.registerReceiver(actionReceiver, intentFilter);
    }

    /**
     * While edit mode is on, back turns it off and sends type 25 instead of closing; a second back
     * then closes.
     */
    @Override
    public void onBackPressed() {
        boolean obdDefaultState = (Boolean) PrefsUtil
            .getPref(DashboardActivity.this, "isEditMode",
                   Boolean.FALSE);

        if (obdDefaultState) {
            PrefsUtil.putPref(DashboardActivity.this,
                                          "isEditMode", Boolean.FALSE);
            Intent reLoadIntent = new Intent("bluetooth---service---baseAllautophix");
            reLoadIntent.putExtra("type", 25);
            sendBroadcast(reLoadIntent);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The ids match the views given this listener in initViews: the back icon finishes, the menu
     * button opens showMenu.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 2131231126:
                finish();
                break;
            case 2131231198:
                showMenu();
                break;
            default:
                break;
        }
    }

    /**
     * Order matters: initViews creates the fields that initPages uses, and initPages creates
     * pidList before loadPidsForCurrentPage clears it. The receiver is registered before the pages
     * are built.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpHook();
        setContentView(2131361835);
        initViews();
        registerActionReceiver();
        initPages();
        loadPidsForCurrentPage();
        long btConnectState = mainBaseFragmentManager.getBtConnectState();
        // 未连接的时候提示
        if (btConnectState < 2) {
            // When the connection state is below 2, the data manager shows its notice dialog.
            obdDatastreamAidlProxy.showDialogWithImage(this, mainBaseFragmentManager);
        }
    }

    /**
     * Unregisters the receiver, clears "mBinderIsFinish" if it was set and saves usage statistics.
     * When the connection state is 2 it also sends GLOBAL_CANCEL_SENDING.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(actionReceiver);
        Boolean restoreInstanceNeedInit = (Boolean) PrefsUtil.getPref(
                DashboardActivity.this, "mBinderIsFinish",
                Boolean.FALSE);
        if (restoreInstanceNeedInit) {
            PrefsUtil.putPref(DashboardActivity.this,
                                          "mBinderIsFinish", Boolean.FALSE);
        }
        try {
            PrefsUtil.putPref(
                DashboardActivity.this,
                "userinfo_moduledas_times",
                moduleUsageCount + 1);
            // Elapsed time is stored in whole seconds: a 125,400 ms session adds 125 to the stored
            // total.
            int moduleUsageTime = (int) ((System.currentTimeMillis() - sessionStart) / 1000);
            int originalTime = (Integer) PrefsUtil.getPref(
                    DashboardActivity.this, "userinfo_moduledas_time",
                    0);
            PrefsUtil.putPref(
                DashboardActivity.this,
                "userinfo_moduledas_time",
                originalTime + moduleUsageTime);
        } catch (Exception e) {}

        long btConnectState = mainBaseFragmentManager.getBtConnectState();
        if (btConnectState == 2) {
            mainBaseFragmentManager
                .dispatchCommand(Telmeno.GLOBAL_CANCEL_SENDING);
        }
    }

    // 主页面切换监听

    @Override
    public void onPageScrollStateChanged(int arg0) {}

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {}

    /**
     * Loads the PIDs of the newly selected page and requests them, shows the loading panel and
     * redraws the indicator. When SaveTool's record 1 answers getClassOrCus() with true, the
     * indicator is left empty.
     */
    @Override
    public void onPageSelected(int position) {
        showLoadingAnimation();
        pidList.clear();
        int nowpageid = PageTool.getOutInstance().queryAll().get(position)
                .getId().intValue();
        List<DasL> list = DasTool.getOutInstance().queryByPageId(nowpageid);
        for (DasL displayLayout : list) {
            if (!displayLayout.getRemoveDisplay()) {
                pidList.add(displayLayout.getPid());
            }
        }
        if (pidList.size() > 0) {
            long btConnectState = mainBaseFragmentManager.getBtConnectState();
            if (btConnectState == 2) {
                obdDatastreamAidlProxy.requestPids(pidList);
            }
        }

        pageIndicatorLayout.removeAllViews();
        // currentPageIndex is updated only after the PID list for the new page was built from
        // position.
        currentPageIndex = position;
        int num = 0;
        if (SaveTool.getOutInstance().getById(1L).getClassOrCus()) {
            num = 0;
        } else {
            num = pageFragments.size();
        }
        for (int i = 0; i < num; i++) {
            DashboardsMainPoint imageVi = new DashboardsMainPoint(this);
            if (i == currentPageIndex) {
                imageVi.setSelected(true);
            } else {
                imageVi.setSelected(false);
            }
            LinearLayout.LayoutParams lay = new LinearLayout.LayoutParams((int) DpUtil.dpToPx(screenWidth, 18),
                                                (int) DpUtil.dpToPx(screenWidth, 2));
            lay.leftMargin = (int) DpUtil.dpToPx(screenWidth, 8);
            lay.topMargin = (int) (screenHeight * 0);
            pageIndicatorLayout.addView(imageVi, lay);
            pageIndicatorLayout
                .setBackgroundColor(getResources()
                                    .getColor(2131034183));
        }
    }

    /**
     * Leaving the screen always turns edit mode off in preferences and detaches the data listener,
     * so no values reach the gauges or alarms while paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        PrefsUtil.putPref(
            DashboardActivity.this,
            "isEditMode",
            Boolean.FALSE);
        // This pairs with setOnTelmenoListener in onResume.
        obdDatastreamAidlProxy.getTelmeno().removeOnTelmenoListener(mOnTelmenoListener);

    }

    /**
     * Reattaches the data listener and re-requests the current page's PIDs, since onPause detached
     * the listener.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setUpHook();
        obdDatastreamAidlProxy.getTelmeno().setOnTelmenoListener(mOnTelmenoListener);
        loadPidsForCurrentPage();
    }

    private void setUpHook() {
    }
}
