/*
 * Shows one page of dashboard gauges. Each stored display record for the page that is not marked
 * removed becomes a DashboardsView, placed in a FrameLayout with its size and position given as
 * percentages of the screen. onActivityCreated builds the views; several broadcast types and
 * refreshDisplays rebuild them; onConfigurationChanged reattaches the existing ones. All of these
 * use createLayoutParams and the shared orientation field. Live readings arrive through the
 * receiver (type 8) or through updateValue and go to every gauge whose pid matches. The receiver
 * is registered in onActivityCreated and unregistered in onDestroyView, so those calls must stay
 * paired.
 */
package telmeno.ui;

import telmeno.R;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import telmeno.logic.AppSettings;
import telmeno.logic.VehicleConnectionManager;
import telmeno.dal.DasL;
import telmeno.dal.DasTool;
import telmeno.dal.DefaltL;
import telmeno.dal.DefaultTool;
import telmeno.dal.SaveTool;
import telmeno.widget.DashboardsView;
import telmeno.widget.util.UnitConverter;
import telmeno.widget.util.FloatParser;
import app.diag.decode.PrefsUtil;
import telmeno.widget.util.ScreenUtil;

import java.util.ArrayList;

/**
 * DashboardsBase的主要视图显示
 */
public class DashboardsBaseFragment extends Fragment implements View.OnClickListener {
    /**
     * Holds the gauges and the edit-mode overlays. It is looked up in onViewCreated and is used by
     * every rebuild, so it must not be null by the time onActivityCreated runs.
     */
    private  FrameLayout container;
    /**
     * Holds the border overlays added in edit mode, so that refreshDisplays can take them off
     * again once edit mode is left.
     */
    private ArrayList<ImageView> imageViews = new ArrayList<>();
    /**
     * Holds the page number read from the "key" argument. It picks the display records to show and
     * is the value a type 12 broadcast must match to reload this page.
     */
    private Long pageId;
    /**
     * Holds the gauges currently shown, in the order they were added. Value updates, drag and hide
     * requests and configuration changes all search this list by pid or display id.
     */
    private ArrayList<DashboardsView> dashboardViews = new ArrayList<>();
    /**
     * A working variable that each build loop reuses for the gauge it is placing. It carries no
     * meaning between calls.
     */
    private DashboardsView currentView;
    /**
     * Created and registered in onActivityCreated and unregistered in onDestroyView. It must be
     * non-null by then, or unregisterReceiver fails.
     */
    private BroadcastReceiver receiver;
    /**
     * Holds the result of computeOrientation. Portrait is tested explicitly; any other value takes
     * the landscape layout path in createLayoutParams and in every build loop.
     */
    private int orientation;
    /**
     * Caches the inflated layout across view destruction, so the same view tree, with its
     * container, is returned when the fragment is shown again.
     */
    private View rootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated only the first time. Later calls return the same root, which
        // onDestroyView has already detached from its old parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_dash, null);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both onActivityCreated and the receiver use this container. It is set here because
        // onViewCreated runs before onActivityCreated.
        container = view.findViewById(R.id.fragment_container);
        orientation = VehicleConnectionManager.getInstance().computeOrientation(getActivity());
        // A tap on the empty container goes to onClick, which sends the type 4 broadcast and
        // leaves edit mode.
        container.setOnClickListener(this);
        // Turning off child clipping lets gauges and their overlays draw past the container's
        // bounds instead of being cut at its edge.
        container.setClipChildren(false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Requires a Bundle holding a long under "key". Without arguments, getArguments() returns
        // null and this line throws.
        pageId = getArguments().getLong("key");
        orientation = VehicleConnectionManager.getInstance().computeOrientation(getActivity());
        // The view list and the container are emptied first. A second call, for example after the
        // cached rootView is reused, then does not stack duplicate gauges.
        dashboardViews.clear();
        container.removeAllViews();
        // Width, left and top are stored as whole percentages. Each is multiplied by 0.01 to give
        // the 0–1 ratio that createLayoutParams expects.
        for (DasL dasL : DasTool.getOutInstance().queryByPageId(pageId.intValue())) {
            if (!dasL.getRemoveDisplay()) {
                currentView = new DashboardsView(getActivity(), dasL.getId());
                dashboardViews.add(currentView);
                // In portrait the stored left and top map directly to leftRatio and topRatio. For
                // example, width 30, left 10 and top 20 give ratios 0.3, 0.1 and 0.2.
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    container.addView(currentView, createLayoutParams((float) (DasTool.getOutInstance().getById(currentView.getMyDisplayId()).getWidth() * 0.01 * 1.0f),
                            (float) (DasTool.getOutInstance().getById(currentView.getMyDisplayId()).getLeft() * 0.01 * 1.0f),
                            (float) (DasTool.getOutInstance().getById(currentView.getMyDisplayId()).getTop() * 0.01 * 1.0f)));
                } else {
                    // In landscape, the stored top is passed as leftRatio. The third expression
                    // reduces to 1 − ((1 − (w + l)) + w) = l, so the stored left becomes topRatio.
                    // For w 0.3 and l 0.1 that is 1 − 0.9 = 0.1, which swaps the two margins.
                    container.addView(currentView, createLayoutParams((float) (DasTool.getOutInstance().getById(currentView.getMyDisplayId()).getWidth() * 0.01 * 1.0f),         //宽
                            (float) (DasTool.getOutInstance().getById(currentView.getMyDisplayId()).getTop() * 0.01 * 1.0f),                                                    //上边距
                            1f - ((float) (1.0 - (DasTool.getOutInstance().getById(currentView.getMyDisplayId()).getWidth() * 0.01 * 1.0f + DasTool.getOutInstance().getById(currentView.getMyDisplayId()).getLeft() * 0.01 * 1.0f)) + (float) (DasTool.getOutInstance().getById(currentView.getMyDisplayId()).getWidth() * 0.01 * 1.0f))));//左边距
                }
            }
        }
        // One handler for every message on the shared action. It is keyed by the int extra "type",
        // so the same action can carry commands and data.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // With no "type" extra the value is -1, which matches no case, so the intent is
                // ignored. Type 4, which this fragment sends itself, is also not handled here.
                switch (intent.getIntExtra("type", -1)) {
                   case 35:
                        // Type 35 puts the first gauge whose display id equals the "idid" extra
                        // into drag mode. A missing extra reads as -1 and is skipped.
                        Long disIdid = intent.getLongExtra("idid", -1);
                        if (disIdid != -1) {
                            if (dashboardViews != null) {
                                for (DashboardsView dashboardsView : dashboardViews) {
                                    if (dashboardsView.getMyDisplayId() == intent.getLongExtra("idid", 0)) {
                                        dashboardsView.enterDragMode();
                                        break;
                                    }

                                }

                            }
                        }
                        break;

                    case 34:
                        // Type 34 works like type 35, but hides the matching gauge instead of
                        // starting a drag.
                        Long disId = intent.getLongExtra("idid", -1);
                        if (disId != -1) {
                            if (dashboardViews != null) {
                                for (DashboardsView dashboardsView : dashboardViews) {
                                    if (dashboardsView.getMyDisplayId() == intent.getLongExtra("idid", 0)) {
                                        dashboardsView.hideDisplay();
                                        break;
                                    }
                                }
                            }
                        }
                        break;
                    // Type 8 carries a reading in "pid", "valuetype" and "date". The loop does not
                    // break, so every gauge with that pid gets the value. Unlike updateValue, no
                    // imperial conversion is applied here.
                    case 8:
                        for (DashboardsView dashboardsView : dashboardViews) {
                            if (intent.getIntExtra("pid", 0) == dashboardsView.getPid()) {
                                if (dashboardsView != null) {
                                    // Value type 0 is shown rounded to an int, 1 as a float, and 2
                                    // as text. Any other value type changes nothing.
                                    switch (intent.getIntExtra("valuetype", -1)) {
                                        case 0:
                                            // Only pids 18 and 6 have alarm thresholds. For them
                                            // the colour is chosen here; all other pids go to the
                                            // plain setRealValue branch.
                                            if (dashboardsView.getPid() == 18 || dashboardsView.getPid() == 6) {
                                                float fff = FloatParser.parseFloat(intent.getStringExtra("date"), 0);
                                                // The threshold check uses the float parse of
                                                // "date". Pid 18 is compared with getAlarmMaxSpeed,
                                                // and a reading at or above it is drawn in red.
                                                if (fff >= AppSettings.getAlarmMaxSpeed(getActivity()) && dashboardsView.getPid() == 18) {
                                                    try {
                                                        // Integer.valueOf accepts only an integer string. A
                                                        // value such as "12.5" throws NumberFormatException,
                                                        // which is caught here, and the gauge keeps its
                                                        // previous value.
                                                        float gaugeValue=Integer.valueOf(intent.getStringExtra("date"));
                                                        AppSettings.adjustIndexedReference(context, gaugeValue, dashboardsView.getUnit(), dashboardsView.getPid());
                                                        dashboardsView.setRealValueAndColor(Math.round( gaugeValue), "#FF0000");
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                } else if (dashboardsView.getPid() == 18) {
                                                    // Finds the first default record whose style matches
                                                    // the gauge and whose getWidth() equals the gauge's
                                                    // display id. That record supplies the normal
                                                    // colour, written as a hex string without the
                                                    // leading "#".
                                                    DefaltL defaltL = null;
                                                    for (DefaltL defaltL1 : DefaultTool.getOutInstance().queryAll()) {
                                                        if (defaltL1.getStyle() == dashboardsView.getStyle() && defaltL1.getWidth() == dashboardsView.getMyDisplayId()) {
                                                            defaltL = defaltL1;
                                                            break;
                                                        }

                                                    }
                                                    // Style 1 gauges take their colour from
                                                    // getValueColorTwo; every other style uses
                                                    // getValueColor.
                                                    if (dashboardsView.getStyle() == 1) {
                                                        float gaugeValue=Integer.valueOf(intent.getStringExtra("date"));
                                                        AppSettings.adjustIndexedReference(context, gaugeValue, dashboardsView.getUnit(), dashboardsView.getPid());
                                                        dashboardsView.setRealValueAndColor(Math.round( gaugeValue), "#" + defaltL.getValueColorTwo());
                                                    } else {
                                                        float gaugeValue=Integer.valueOf(intent.getStringExtra("date"));
                                                        AppSettings.adjustIndexedReference(context, gaugeValue, dashboardsView.getUnit(), dashboardsView.getPid());
                                                        dashboardsView.setRealValueAndColor(Math.round( gaugeValue), "#" + defaltL.getValueColor());
                                                    }

                                                }

                                                // Pid 6 is compared with getAlarmWaterTemperature in
                                                // the same way, turning red when the reading reaches
                                                // the threshold.
                                                if (fff >= AppSettings.getAlarmWaterTemperature(getActivity()) && dashboardsView.getPid() == 6) {
                                                    try {
                                                        float gaugeValue=Integer.valueOf(intent.getStringExtra("date"));
                                                        AppSettings.adjustIndexedReference(context, gaugeValue, dashboardsView.getUnit(), dashboardsView.getPid());
                                                        dashboardsView.setRealValueAndColor(Math.round( gaugeValue), "#FF0000");
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                } else if (dashboardsView.getPid() == 6) {
                                                    DefaltL defaltL = null;
                                                    for (DefaltL defaltL1 : DefaultTool.getOutInstance().queryAll()) {
                                                        if (defaltL1.getStyle() == dashboardsView.getStyle() && defaltL1.getWidth() == dashboardsView.getMyDisplayId()) {
                                                            defaltL = defaltL1;
                                                            break;
                                                        }
                                                    }
                                                    if (dashboardsView.getStyle() == 1) {
                                                        float gaugeValue=Integer.valueOf(intent.getStringExtra("date"));
                                                        AppSettings.adjustIndexedReference(context, gaugeValue, dashboardsView.getUnit(), dashboardsView.getPid());
                                                        dashboardsView.setRealValueAndColor(Math.round( gaugeValue), "#" + defaltL.getValueColorTwo());
                                                    } else {
                                                        float gaugeValue=Integer.valueOf(intent.getStringExtra("date"));
                                                        AppSettings.adjustIndexedReference(context, gaugeValue, dashboardsView.getUnit(), dashboardsView.getPid());
                                                        dashboardsView.setRealValueAndColor(Math.round( gaugeValue), "#" + defaltL.getValueColor());
                                                    }

                                                }


                                            } else {
                                                // Pids without a threshold keep their current
                                                // colour. A non-integer string is caught and only
                                                // logged.
                                                try {
                                                    float gaugeValue=Integer.valueOf(intent.getStringExtra("date"));;
                                                    AppSettings.adjustIndexedReference(context,gaugeValue, dashboardsView.getUnit(), dashboardsView.getPid());
                                                   dashboardsView.setRealValue(Math.round(gaugeValue));
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }

                                            }
                                            break;
                                        case 1:
                                            // Value type 1 keeps the fraction. The float parse
                                            // takes the place of Integer.valueOf, so input like
                                            // "12.5" is shown rather than rejected.
                                            float dx=FloatParser.parseFloat(intent.getStringExtra("date"),0);
                                            AppSettings.adjustIndexedReference(context,dx, dashboardsView.getUnit(), dashboardsView.getPid());
                                            dashboardsView.setRealValue(dx);
                                            break;
                                        case 2:
                                            // Value type 2 passes the raw "date" string to the
                                            // gauge as text, with no parsing.
                                            dashboardsView.setStringValue(intent.getStringExtra("date"));
                                            break;

                                    }
                                }
                            }
                        }
                        break;
                    //更改布局
                    case 10:
                        // Type 10 recomputes the orientation and clears every gauge before the
                        // check below. When getClassOrCus() is true for save record 1, no gauges
                        // are rebuilt and the page stays empty until the next rebuild.
                        orientation = VehicleConnectionManager.getInstance().computeOrientation(getActivity());
                        dashboardViews.clear();
                        container.removeAllViews();
                        // Only when this flag is false is the page rebuilt from the stored
                        // records, using the same portrait/landscape mapping as onActivityCreated.
                        if (!SaveTool.getOutInstance().getById(1L).getClassOrCus()) {
                            for (DasL dasL : DasTool.getOutInstance().queryByPageId(pageId.intValue())) {
                                if (!dasL.getRemoveDisplay()) {
                                    currentView = new DashboardsView(getActivity(), dasL.getId());
                                    dashboardViews.add(currentView);
                                    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                                        container.addView(currentView, createLayoutParams((float) (DasTool.getOutInstance().getById(currentView.getMyDisplayId()).getWidth() * 0.01 * 1.0f),
                                                (float) (DasTool.getOutInstance().getById(currentView.getMyDisplayId()).getLeft() * 0.01 * 1.0f),
                                                (float) (DasTool.getOutInstance().getById(currentView.getMyDisplayId()).getTop() * 0.01 * 1.0f)));
                                    } else {
                                        container.addView(currentView, createLayoutParams((float) (DasTool.getOutInstance().getById(currentView.getMyDisplayId()).getWidth() * 0.01 * 1.0f),         //宽
                                                (float) (DasTool.getOutInstance().getById(currentView.getMyDisplayId()).getTop() * 0.01 * 1.0f),                                                    //上边距
                                                1f - ((float) (1.0 - (DasTool.getOutInstance().getById(currentView.getMyDisplayId()).getWidth() * 0.01 * 1.0f + DasTool.getOutInstance().getById(currentView.getMyDisplayId()).getLeft() * 0.01 * 1.0f)) + (float) (DasTool.getOutInstance().getById(currentView.getMyDisplayId()).getWidth() * 0.01 * 1.0f))));//左边距
                                    }

                                }
                            }

                        }

                        // After the rebuild, each gauge whose display id equals the "key" extra is
                        // brought to the front so it draws above its siblings. A missing extra
                        // reads as -1 and skips this step.
                        Long disIds = intent.getLongExtra("key", -1);
                        if (disIds != -1) {
                            if (dashboardViews != null) {
                                for (DashboardsView dashboardsView : dashboardViews) {
                                    if (dashboardsView.getMyDisplayId() == intent.getLongExtra("key", 0)) {
                                        dashboardsView.bringToFront();
                                    }

                                }

                            }
                        }


                        break;
                    //退出编辑模式
                    case 25:
                        // Type 25 hands over to refreshDisplays, which reads the edit-mode
                        // preference to decide whether to add or remove the overlays.
                        refreshDisplays();
                        break;
                    //重新加载本页的布局
                    case 12:
                        // Type 12 rebuilds this page only when "disId" equals pageId. The Long is
                        // unboxed for a numeric comparison, so a page 3 fragment reacts only to
                        // disId 3.
                        if (pageId == (int) intent.getIntExtra("disId", 0)) {
                            dashboardViews.clear();
                            container.removeAllViews();
                            for (DasL dasL : DasTool.getOutInstance().queryByPageId(pageId.intValue())) {
                                if (!dasL.getRemoveDisplay()) {
                                    currentView = new DashboardsView(getActivity(), dasL.getId());
                                    dashboardViews.add(currentView);
                                    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                                        container.addView(currentView, createLayoutParams((float) (DasTool.getOutInstance().getById(currentView.getMyDisplayId()).getWidth() * 0.01 * 1.0f),
                                                (float) (DasTool.getOutInstance().getById(currentView.getMyDisplayId()).getLeft() * 0.01 * 1.0f),
                                                (float) (DasTool.getOutInstance().getById(currentView.getMyDisplayId()).getTop() * 0.01 * 1.0f)));
                                    } else {
                                        container.addView(currentView, createLayoutParams((float) (DasTool.getOutInstance().getById(currentView.getMyDisplayId()).getWidth() * 0.01 * 1.0f),         //宽
                                                (float) (DasTool.getOutInstance().getById(currentView.getMyDisplayId()).getTop() * 0.01 * 1.0f),                                                    //上边距
                                                1f - ((float) (1.0 - (DasTool.getOutInstance().getById(currentView.getMyDisplayId()).getWidth() * 0.01 * 1.0f + DasTool.getOutInstance().getById(currentView.getMyDisplayId()).getLeft() * 0.01 * 1.0f)) + (float) (DasTool.getOutInstance().getById(currentView.getMyDisplayId()).getWidth() * 0.01 * 1.0f))));//左边距
                                    }
                                }
                            }
                        }
                        break;

                }

            }
        };


        // The receiver listens only to this action, the same one used for the outgoing type 4, 25
        // and other messages.
        IntentFilter filter = new IntentFilter();
        filter.addAction("bluetooth---service---baseAllautophix"); // 只有持有相同的action的接受者才能接收此广播
        // From API level 33 a receiver for a custom action must declare whether it is exported. It
        // is registered as not exported, so only broadcasts from this app reach it.
        if (Build.VERSION.SDK_INT >= 33) {
            getActivity().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(receiver, filter);
        }
        // Once the receiver is in place, a type 4 broadcast goes out on the same action. This
        // receiver has no case for it, so it is for other listeners.
        Intent intents = new Intent("bluetooth---service---baseAllautophix");
        intents.putExtra("type", 4);
        getActivity().sendBroadcast(intents);
    }

    @Override
    public void onDestroyView() {
        // Balances the registration in onActivityCreated. Without it the receiver would outlive
        // the view and keep touching a detached container.
        getActivity().unregisterReceiver(receiver);
        // The cached rootView must lose its parent before onCreateView returns it again. Adding a
        // view that already has a parent throws IllegalStateException.
        if (rootView != null)
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        super.onDestroyView();
    }

    //按屏幕尺寸计算布局参数
    private FrameLayout.LayoutParams createLayoutParams(float sizeRatio, float leftRatio, float topRatio) {
        // Ratios are fractions of the screen: size 0.3, left 0.1 and top 0.2 on a 1080×1920
        // portrait screen give a 324 px square at margins 108 and 384. The int casts truncate any
        // fractions.
        int screenWidth = ScreenUtil.getScreenWidth(getActivity());
        int screenHeight = ScreenUtil.getScreenHeight(getActivity());
        // In portrait a gauge's side is a share of the screen width, so gauges stay square and
        // scale with the narrow side.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            FrameLayout.LayoutParams asaLayoutParams = new FrameLayout.LayoutParams((int) (screenWidth * sizeRatio), (int) (screenWidth * sizeRatio));
            asaLayoutParams.leftMargin = (int) (screenWidth * leftRatio);
            asaLayoutParams.topMargin = (int) (screenHeight * topRatio);
            return asaLayoutParams;
        } else {
            // In landscape the side is a share of the screen height, again the narrow side. The
            // margins are still taken from the width and height as before.
            FrameLayout.LayoutParams asaLayoutParams = new FrameLayout.LayoutParams((int) (screenHeight * sizeRatio), (int) (screenHeight * sizeRatio));
            asaLayoutParams.leftMargin = (int) (screenWidth * leftRatio);
            asaLayoutParams.topMargin = (int) (screenHeight * topRatio);
            return asaLayoutParams;
        }
    }

    /**
     * Handles taps on the container only; other views that share this listener fall through the
     * switch without effect.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_container:
                // Every tap on the empty container sends a type 4 broadcast, whether or not edit
                // mode is on.
                Intent intent = new Intent("bluetooth---service---baseAllautophix");
                intent.putExtra("type", 4);
                getActivity().sendBroadcast(intent);
                // The preference is cleared before the type 25 broadcast is sent. refreshDisplays,
                // run by the receiver, then reads false and removes the overlays instead of
                // rebuilding them.
                if ((boolean) PrefsUtil.getPref(getActivity(),"isEditMode",false)) {
                    PrefsUtil.putPref(getActivity(),"isEditMode",false);
                    Intent intents = new Intent("bluetooth---service---baseAllautophix");
                    intents.putExtra("type", 25);
                    getActivity().sendBroadcast(intents);
                }

                break;
        }
    }

    //UI变换
    public void resetAllCenterText() {
        // Resets the centre text of each gauge in order. An exception from any gauge stops the
        // loop and is swallowed, so later gauges are left unchanged.
        try {
            for (int i = 0; i < dashboardViews.size(); i++) {
                dashboardViews.get(i).resetCenterText();
            }
        } catch (Exception e) {
        }
    }

    //对单独显示dataPid进行轮询查找，并以此设置数据
    public void updateValue(int pid, int valueType, String data, boolean isImperial) {
        // Does the same routing as receiver type 8 for callers holding the values directly. The
        // loop does not break, so every gauge with the given pid is updated.
        for (DashboardsView dashboardsView : dashboardViews) {
            if (pid == dashboardsView.getPid()) {
                if (dashboardsView != null) {
                    switch (valueType) {
                        case 0:
                            if (dashboardsView.getPid() == 18 || dashboardsView.getPid() == 6) {

                                // The parsed value is used only for the threshold tests below. The
                                // value shown still comes from data through Integer.valueOf.
                                float fff = FloatParser.parseFloat(data, 0);
                                // For imperial input, pid 6 is turned from Fahrenheit to Celsius
                                // and pid 18 from miles to kilometres before comparison. For
                                // example, 70 mph becomes about 112.7, which is what is compared
                                // with the speed threshold.
                                if (isImperial) {
                                if (dashboardsView.getPid() == 6)
                                    fff = (float) UnitConverter.fahrenheitToCelsius(fff);
                                if (dashboardsView.getPid() == 18)
                                    fff = (float) UnitConverter.milesToKm(fff);
                            }
                                // A speed reading at or above getAlarmMaxSpeed turns red. The
                                // number shown is the unconverted integer from data, such as 70 in
                                // the example above.
                                if (fff >= AppSettings.getAlarmMaxSpeed( getActivity()) && dashboardsView.getPid() == 18) {
                                    try {
                                        // A non-integer data string, such as "70.5", throws here,
                                        // is only logged, and leaves the gauge as it was.
                                        float gaugeValue=Integer.valueOf(data);
                                        AppSettings.adjustIndexedReference(getActivity(), gaugeValue, dashboardsView.getUnit(), dashboardsView.getPid());
                                        dashboardsView.setRealValueAndColor(Math.round( gaugeValue), "#FF0000");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else if (dashboardsView.getPid() == 18) {
                                    // Finds the normal colour from the first default record with
                                    // the gauge's style whose getWidth() equals its display id.
                                    // Style 1 then uses getValueColorTwo and other styles
                                    // getValueColor.
                                    DefaltL defaltL = null;
                                    for (DefaltL defaltL1 : DefaultTool.getOutInstance().queryAll()) {
                                        if (defaltL1.getStyle() == dashboardsView.getStyle() && defaltL1.getWidth() == dashboardsView.getMyDisplayId()) {
                                            defaltL = defaltL1;
                                            break;
                                        }

                                    }
                                    if (dashboardsView.getStyle() == 1) {
                                        float gaugeValue=Integer.valueOf( data);
                                        AppSettings.adjustIndexedReference(getActivity(),gaugeValue, dashboardsView.getUnit(), dashboardsView.getPid());
                                        dashboardsView.setRealValueAndColor(Math.round( gaugeValue), "#" + defaltL.getValueColorTwo());
                                    } else {
                                        float gaugeValue=Integer.valueOf( data);
                                        AppSettings.adjustIndexedReference(getActivity(),gaugeValue, dashboardsView.getUnit(), dashboardsView.getPid());
                                        dashboardsView.setRealValueAndColor(Math.round( gaugeValue), "#" + defaltL.getValueColor());
                                    }

                                }

                                // The water-temperature alarm compares the Celsius-converted
                                // value, when imperial, with getAlarmWaterTemperature. At or above
                                // it the gauge shows the raw integer in red.
                                if (fff >= AppSettings.getAlarmWaterTemperature(getActivity()) && dashboardsView.getPid() == 6) {
                                    try {
                                        float gaugeValue=Integer.valueOf( data);
                                        AppSettings.adjustIndexedReference(getActivity(),gaugeValue, dashboardsView.getUnit(), dashboardsView.getPid());
                                        dashboardsView.setRealValueAndColor(Math.round( gaugeValue), "#FF0000");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else if (dashboardsView.getPid() == 6) {
                                    DefaltL defaltL = null;
                                    for (DefaltL defaltL1 : DefaultTool.getOutInstance().queryAll()) {
                                        if (defaltL1.getStyle() == dashboardsView.getStyle() && defaltL1.getWidth() == dashboardsView.getMyDisplayId()) {
                                            defaltL = defaltL1;
                                            break;
                                        }

                                    }
                                    if (dashboardsView.getStyle() == 1) {
                                        float gaugeValue=Integer.valueOf( data);
                                        AppSettings.adjustIndexedReference(getActivity(),gaugeValue, dashboardsView.getUnit(), dashboardsView.getPid());
                                        dashboardsView.setRealValueAndColor(Math.round( gaugeValue), "#" + defaltL.getValueColorTwo());
                                    } else {
                                        float gaugeValue=Integer.valueOf( data);
                                        AppSettings.adjustIndexedReference(getActivity(),gaugeValue, dashboardsView.getUnit(), dashboardsView.getPid());
                                        dashboardsView.setRealValueAndColor(Math.round( gaugeValue), "#" + defaltL.getValueColor());
                                    }

                                }

                            } else {
                                // Other pids show the rounded integer with no colour change. Parse
                                // failures are logged and ignored.
                                try {
                                    float gaugeValue=Integer.valueOf( data);
                                    AppSettings.adjustIndexedReference(getActivity(),gaugeValue, dashboardsView.getUnit(), dashboardsView.getPid());
                                    dashboardsView.setRealValue(Math.round( gaugeValue));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                            }
                            break;
                        case 1:

                            // Value type 1 keeps decimals, and no imperial conversion is applied
                            // on this path.
                            float dx=FloatParser.parseFloat(data,0);
                            AppSettings.adjustIndexedReference( getActivity(), dx,dashboardsView.getUnit(), dashboardsView.getPid());
                            dashboardsView.setRealValue(dx);
                            break;
                        // Value type 2 shows data as plain text.
                        case 2:
                            dashboardsView.setStringValue(data);
                            break;

                    }
                }
            }

        }


    }

    /**
     * Syncs the page with the "isEditMode" preference. In edit mode it rebuilds the gauges and
     * lays a border image over each; otherwise it only removes the overlays it added before. Any
     * exception is swallowed, which can leave the page half built.
     */
    public void refreshDisplays() {
        // Read before the try block. Callers such as onClick must write the preference first for
        // this to see the new mode.
        boolean isEditMode =(boolean) PrefsUtil.getPref(getActivity(),"isEditMode",false);
        try {
            if (isEditMode) {
                // The gauges are rebuilt from the stored records, so positions saved while editing
                // take effect before the overlays are placed on top.
                dashboardViews.clear();
                container.removeAllViews();
                for (DasL dasL : DasTool.getOutInstance().queryByPageId(pageId.intValue())) {
                    if (!dasL.getRemoveDisplay()) {
                        currentView = new DashboardsView(getActivity(), dasL.getId());
                        dashboardViews.add(currentView);
                        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                            container.addView(currentView, createLayoutParams((float) (DasTool.getOutInstance().getById(currentView.getMyDisplayId()).getWidth() * 0.01 * 1.0f),
                                    (float) (DasTool.getOutInstance().getById(currentView.getMyDisplayId()).getLeft() * 0.01 * 1.0f),
                                    (float) (DasTool.getOutInstance().getById(currentView.getMyDisplayId()).getTop() * 0.01 * 1.0f)));
                        } else {
                            container.addView(currentView, createLayoutParams((float) (DasTool.getOutInstance().getById(currentView.getMyDisplayId()).getWidth() * 0.01 * 1.0f),
                                    (float) (DasTool.getOutInstance().getById(currentView.getMyDisplayId()).getTop() * 0.01 * 1.0f),
                                    1f - ((float) (1.0 - (DasTool.getOutInstance().getById(currentView.getMyDisplayId()).getWidth() * 0.01 * 1.0f + DasTool.getOutInstance().getById(currentView.getMyDisplayId()).getLeft() * 0.01 * 1.0f)) + (float) (DasTool.getOutInstance().getById(currentView.getMyDisplayId()).getWidth() * 0.01 * 1.0f))));//左边距
                        }
                    }
                }
                // Overlays are added after all the gauges. A FrameLayout draws later children on
                // top, so each border covers its gauge at the same size and position.
                imageViews.clear();
                for (int i = 0; i < dashboardViews.size(); i++) {
                    if (!dashboardViews.get(i).getIsRrmoveDisplay()) {
                        ImageView imageView = new ImageView(getActivity());
                        imageViews.add(imageView);
                        currentView = dashboardViews.get(i);
                        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                            container.addView(imageView, createLayoutParams((float) (DasTool.getOutInstance().getById(currentView.getMyDisplayId()).getWidth() * 0.01 * 1.0f),
                                    (float) (DasTool.getOutInstance().getById(currentView.getMyDisplayId()).getLeft() * 0.01 * 1.0f),
                                    (float) (DasTool.getOutInstance().getById(currentView.getMyDisplayId()).getTop() * 0.01 * 1.0f)));
                        } else {
                            container.addView(imageView, createLayoutParams((float) (DasTool.getOutInstance().getById(currentView.getMyDisplayId()).getWidth() * 0.01 * 1.0f),
                                    (float) (DasTool.getOutInstance().getById(currentView.getMyDisplayId()).getTop() * 0.01 * 1.0f),
                                    1f - ((float) (1.0 - (DasTool.getOutInstance().getById(currentView.getMyDisplayId()).getWidth() * 0.01 * 1.0f + DasTool.getOutInstance().getById(currentView.getMyDisplayId()).getLeft() * 0.01 * 1.0f)) + (float) (DasTool.getOutInstance().getById(currentView.getMyDisplayId()).getWidth() * 0.01 * 1.0f))));//左边距
                        }

                        // Each overlay shows the edit-mode border drawable in place of any gauge
                        // content.
                        imageView.setImageDrawable(getResources().getDrawable(R.drawable.edit_mode_boader));
                    }
                }
            } else {
                // Outside edit mode only the tracked overlays are taken off and the gauges stay.
                // The list is not cleared here; the next edit-mode pass clears it before
                // refilling.
                for (int i = 0; i < imageViews.size(); i++) {
                    com.bumptech.glide.Glide.clear( imageViews.get(i));
                    container.removeView(imageViews.get(i));
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Reuses the existing gauge objects instead of recreating them, so values already shown carry
     * over to the new layout.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Everything, including any edit-mode overlays, is taken off. Only the gauges are added
        // back below.
        container.removeAllViews();
        orientation = VehicleConnectionManager.getInstance().computeOrientation(getActivity());
        // Gauges flagged as removed are skipped, while the rest get layout parameters recomputed
        // for the new orientation and screen size.
        for (int i = 0; i < dashboardViews.size(); i++) {
            if (!dashboardViews.get(i).getIsRrmoveDisplay()) {
                currentView = dashboardViews.get(i);
                // Any gauge left in drag mode is taken out of it before being placed again.
                currentView.exitDragMode();
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    container.addView(currentView, createLayoutParams((float) (DasTool.getOutInstance().getById(currentView.getMyDisplayId()).getWidth() * 0.01 * 1.0f),
                            (float) (DasTool.getOutInstance().getById(currentView.getMyDisplayId()).getLeft() * 0.01 * 1.0f),
                            (float) (DasTool.getOutInstance().getById(currentView.getMyDisplayId()).getTop() * 0.01 * 1.0f)));
                } else {
                    container.addView(currentView, createLayoutParams((float) (DasTool.getOutInstance().getById(currentView.getMyDisplayId()).getWidth() * 0.01 * 1.0f),
                            (float) (DasTool.getOutInstance().getById(currentView.getMyDisplayId()).getTop() * 0.01 * 1.0f),
                            1f - ((float) (1.0 - (DasTool.getOutInstance().getById(currentView.getMyDisplayId()).getWidth() * 0.01 * 1.0f + DasTool.getOutInstance().getById(currentView.getMyDisplayId()).getLeft() * 0.01 * 1.0f)) + (float) (DasTool.getOutInstance().getById(currentView.getMyDisplayId()).getWidth() * 0.01 * 1.0f))));//左边距
                }
            }
        }

    }

}
