/*
 * Draws one dashboard page on the HUD. Each display row of the page that is not flagged as removed
 * becomes a DashboardsHUDItemView, placed in a FrameLayout from percentage width, left and top
 * values. The page id arrives in the arguments; onViewCreated finds the container and creates the
 * item list, and onActivityCreated then builds the views and registers a receiver on the shared
 * action. Values reach the views through updateValue, called by the activity for each decoded
 * response, and through type-8 broadcasts. Type-15 broadcasts rotate or refresh all views, and a
 * tap on the container broadcasts the request that shows the activity's control bar.
 */
package telmeno.ui;

import telmeno.R;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import telmeno.logic.AppSettings;
import telmeno.logic.VehicleConnectionManager;
import telmeno.dal.DasL;
import telmeno.dal.DasTool;
import telmeno.dal.DefaltL;
import telmeno.dal.DefaultTool;
import telmeno.widget.DashboardsHUDItemView;
import telmeno.widget.util.FloatParser;
import telmeno.widget.util.LogUtils;
import telmeno.widget.util.ScreenUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DashboardsHUDFragment extends Fragment implements View.OnClickListener {

    /**
     * Holds the item views in the order of the page's display rows. It is created in
     * onViewCreated, so updateValue and the receiver rely on that having run.
     */
    private ArrayList<DashboardsHUDItemView> itemViews;
    /**
     * Result of computeOrientation; 1 places views from the stored values directly, and any other
     * value uses the swapped mapping.
     */
    private int layoutMode;
    private FrameLayout container;
    private DashboardsHUDItemView currentView;
    /**
     * Page id taken from the arguments under "key"; it selects which display rows are built.
     */
    private Long pageId;
    private BroadcastReceiver receiver;

    /**
     * Tapping the page background broadcasts type 14, key 1, which the activity's receiver takes
     * as the signal to show its control bar.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.fragment_hud_ll_main:
                Intent intent = new Intent("bluetooth---service---baseAllautophix");
                intent.putExtra("type", 14);
                intent.putExtra("key", 1);
                this.getActivity().sendBroadcast(intent);
                break;
        }
    }

    /**
     * Turns fractions of the screen into pixel params. Every view is square, sized from width
     * times the screen width when layoutMode is 1 and times the screen height otherwise, while
     * left always scales by the width and top by the height. Example: on a 1080 by 1920 screen in
     * mode 1, width 0.3, left 0.1 and top 0.2 give a 324-pixel square at margins 108 and 384.
     */
    private FrameLayout.LayoutParams createLayoutParams(float width, float left, float top) {
        int hudWidth = ScreenUtil.getScreenWidth(getActivity());
        int hudHeight = ScreenUtil.getScreenHeight(getActivity());
        FrameLayout.LayoutParams params = null;
        int i;
        int j;
        if (this.layoutMode == 1) {
            j = (int) (width * hudWidth);
            i = (int) (width * hudWidth);
            params = new FrameLayout.LayoutParams(j, i);
            params.leftMargin = (int) (hudWidth * left);
            params.topMargin = (int) (hudHeight * top);
        }else {
            j = (int) (width * hudHeight);
            i = (int) (width * hudHeight);
            params = new FrameLayout.LayoutParams(j, i);
            params.leftMargin = (int) (hudWidth * left);
            params.topMargin = (int) (hudHeight * top);
        }
        return params;
    }

    /**
     * Applies one value to every item view showing the given pid, formatting it by type: type 2 is
     * shown as text, type 1 as a float, and type 0 as a rounded integer. Numeric values are first
     * passed to AppSettings.adjustIndexedReference with the view's units and pid. An exception
     * that escapes the loop is logged and ends the update for the remaining views.
     */
    public void updateValue(int pid, int type, String value) {
        try {
            for (DashboardsHUDItemView itemView : itemViews) {
                if (pid == itemView.getPid() && itemView != null) {
                    switch (type) {
                        case 2:
                            itemView.setStringValueValue(value);
                            break;
                        case 1:
                            float f = FloatParser.parseFloat(value, 0.0F);
                            AppSettings.adjustIndexedReference(getActivity(), f, itemView.getUnitsValue(), itemView.getPid());
                            // The float is shown through its string form, so 12 appears as "12.0".
                            itemView.setValueValue("" + f);
                            break;
                        case 0:
                            // Pids 6 and 18 are compared against the water-temperature and
                            // max-speed alarm settings. The branches at and above the threshold
                            // and the branches below it display the value the same way.
                            if (itemView.getPid() == 6 || itemView.getPid() == 18) {
                                float numericValue = FloatParser.parseFloat(value, 0.0F);
                                if (numericValue >= AppSettings.getAlarmMaxSpeed(getActivity()) && itemView.getPid() == 18) {
                                    try {
                                        // Integer.parseInt rejects decimals, so "55.5" throws and
                                        // is printed here, leaving the view's previous value.
                                        float value1 = Integer.parseInt(value);
                                        AppSettings.adjustIndexedReference(getActivity(), value1, itemView.getUnitsValue(), itemView.getPid());
                                        itemView.setValueValue("" + Math.round(value1));
                                    } catch (Exception localException) {
                                        localException.printStackTrace();
                                    }
                                } else if (itemView.getPid() == 18) {
                                    // Walks the defaults up to the one matching this display
                                    DefaltL defaltL = null;
                                    Iterator<DefaltL> pageList = DefaultTool.getOutInstance().queryAll().iterator();
                                    while (pageList.hasNext()){
                                        defaltL = pageList.next();
                                        if (defaltL.getWidth() == itemView.getMyDisplayId().longValue()) {
                                            break;
                                        }
                                    }
                                    // Unlike the branch above, a parseInt failure here is not
                                    // caught locally; it goes to the outer catch, which also skips
                                    // the remaining views.
                                    float value1 = Integer.parseInt(value);
                                    AppSettings.adjustIndexedReference(getActivity(), value1, itemView.getUnitsValue(), itemView.getPid());
                                    itemView.setValueValue("" + Math.round(value1));
                                }
                                // Reached for pid 18 too, but both conditions test for pid 6, so
                                // nothing happens for 18.
                                if (numericValue >= AppSettings.getAlarmWaterTemperature(getActivity()) && itemView.getPid() == 6) {
                                    float value1 = Integer.parseInt(value);
                                    AppSettings.adjustIndexedReference(getActivity(), value1, itemView.getUnitsValue(), itemView.getPid());
                                    itemView.setValueValue("" + Math.round(value1));
                                } else if (itemView.getPid() == 6) {
                                    DefaltL defaltL = null;
                                    Iterator<DefaltL> pageList = DefaultTool.getOutInstance().queryAll().iterator();
                                    while (pageList.hasNext()){
                                        defaltL = pageList.next();
                                        if (defaltL.getWidth() == itemView.getMyDisplayId().longValue()) {
                                            break;
                                        }
                                    }
                                    float value1 = Integer.parseInt(value);
                                    AppSettings.adjustIndexedReference(getActivity(), value1, itemView.getUnitsValue(), itemView.getPid());
                                    itemView.setValueValue("" + Math.round(value1));
                                }
                            }else{
                                try {
                                    // Other pids need a whole number: "42" shows as "42", while
                                    // "42.0" throws and is only printed.
                                    float value1 = Integer.parseInt(value);
                                    AppSettings.adjustIndexedReference(getActivity(), value1, itemView.getUnitsValue(), itemView.getPid());
                                    itemView.setValueValue("" + Math.round(value1));
                                } catch (Exception localException) {
                                    localException.printStackTrace();
                                }
                            }
                            break;
                    }

                }

            }
        } catch (Exception e) {
            LogUtils.logDebug("HUDcatch");
        }
    }

    /**
     * Needs onViewCreated to have run first for container and itemViews. Builds one item view per
     * display row of the page that is not flagged removed, then registers a receiver that stays
     * until onDestroy.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = this.getArguments();
        // Bundle.getLong gives 0 when the key is missing.
        this.pageId = bundle.getLong("key");
        // Ensures the container holds only the views built below.
        this.container.removeAllViews();
        this.layoutMode = VehicleConnectionManager.getInstance().computeOrientation(this.getActivity());

        List<DasL> queryLayouts = DasTool.getOutInstance().queryByPageId(this.pageId.intValue());
        for (int i = 0; i < queryLayouts.size(); i++) {
            DasL layoutL = queryLayouts.get(i);
            if (!layoutL.getRemoveDisplay()) {
                currentView = new DashboardsHUDItemView(this.getActivity(), layoutL.getId());
                this.itemViews.add(currentView);
                if (this.layoutMode == 1) {
                    // Stored values are percentages: width 30, left 10 and top 20 become the
                    // fractions 0.3, 0.1 and 0.2.
                    float width = 1.0F * layoutL.getWidth();
                    float top = 1.0F * layoutL.getTop();
                    float left = 1.0F * layoutL.getLeft();
                    container.addView(currentView, this.createLayoutParams((float) (width * 0.01), (float) (left * 0.01), (float) (top * 0.01)));
                } else {
                    // Landscape: the stored layout is mapped onto the rotated screen
                    DasL layoutA = DasTool.getOutInstance().getById(this.currentView.getMyDisplayId());
                    float width = 1.0F * layoutA.getWidth();
                    float top = 1.0F * layoutA.getTop();
                    float left = 1.0F * layoutA.getLeft();
                    float size = (float) (width * 0.01);
                    float leftRatio = (float) (top * 0.01);
                    // The expression reduces to the stored left as a fraction: 1 - ((1 - (w + l))
                    // + w) = l. So width stays the size while left and top swap. Example: width
                    // 30, left 10, top 20 give size 0.3, leftRatio 0.2 and topRatio 0.1, up to
                    // float rounding.
                    float topRatio = 1.0F - ((float) (1.0 - (width * 0.01 + left * 0.01)) + size);
                    container.addView(currentView, this.createLayoutParams(size, leftRatio, topRatio));
                }
            }

        }
        // Type 8 carries a pid, a "valuetype" and the value under "date", handled much like
        // updateValue. Type 15 with key 1 applies the "retate" flag to every view, and key 2
        // refreshes them all.
        this.receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int type = intent.getIntExtra("type", -1);
                switch (type) {
                    case 8:
                        for (DashboardsHUDItemView itemView : itemViews) {
                            String value = "";
                            int pid = intent.getIntExtra("pid", 0);
                            if (pid == itemView.getPid() && itemView != null) {
                                int valuetype = intent.getIntExtra("valuetype", -1);
                                switch (valuetype) {
                                    case 2:
                                        itemView.setStringValueValue(intent.getStringExtra("date"));
                                        break;
                                    case 1:
                                        float numericValue = FloatParser.parseFloat(intent.getStringExtra("date"), 0.0F);
                                        AppSettings.adjustIndexedReference(context , numericValue, itemView.getUnitsValue(), itemView.getPid());
                                        // Cast to int, which truncates toward zero, so 12.9 shows
                                        // as "12", whereas updateValue shows the float.
                                        itemView.setValueValue("" + (int) numericValue);
                                        break;
                                    case 0:
                                        try {
                                            value = intent.getStringExtra("date");
                                            float value1 = Integer.parseInt(value);
                                            AppSettings.adjustIndexedReference(context, value1, itemView.getUnitsValue(), itemView.getPid());
                                            itemView.setValueValue("" + Math.round(value1));
                                        } catch (Exception localException) {
                                            localException.printStackTrace();
                                        }
                                        break;
                                }

                            }

                        }
                        break;
                    case 15:
                        int key = intent.getIntExtra("key", -1);
                        switch (key) {
                            case 1:
                                // Defaults to true when the extra is absent.
                                boolean retate = intent.getBooleanExtra("retate",true);
                                for(int i = 0; i < itemViews.size() ;i++){
                                    itemViews.get(i).setRotate(retate);
                                }
                                break;
                            case 2:
                                for(int i = 0; i < itemViews.size() ;i++){
                                    itemViews.get(i).refresh();
                                }
                                break;
                        }
                }
            }
        };
        // Every page fragment registers its own receiver on this action, so one broadcast reaches
        // all of them as well as the activity's receiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction("bluetooth---service---baseAllautophix");
        this.getActivity().registerReceiver(receiver, filter);
    }

    /**
     * Lays out the existing item views again for the new orientation, reading each view's display
     * row again by id and using the same two mappings as onActivityCreated. No views are created;
     * views flagged removed are left out of the container.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        container.removeAllViews();
        this.layoutMode = VehicleConnectionManager.getInstance().computeOrientation(this.getActivity());
        for (int i = 0 ;i < this.itemViews.size() ;i++){
            if (!this.itemViews.get(i).getIsRrmoveDisplay()) {
                this.currentView = this.itemViews.get(i);
                if(this.layoutMode == 1){
                    // Mode 1 uses the stored percentages as they are, looking the row up once for
                    // each value.
                    float p_w = 1.0f * DasTool.getOutInstance().getById(this.currentView.getMyDisplayId()).getWidth();
                    float p_t = 1.0f * DasTool.getOutInstance().getById(this.currentView.getMyDisplayId()).getTop();
                    float p_l = 1.0f * DasTool.getOutInstance().getById(this.currentView.getMyDisplayId()).getLeft();
                    this.container.addView(this.currentView, this.createLayoutParams((float)(p_w * 0.01),(float)( p_l * 0.01), (float)(p_t * 0.01)));
                }else{
                    DasL layoutA = DasTool.getOutInstance().getById(this.currentView.getMyDisplayId());
                    float width = 1.0F * layoutA.getWidth();
                    float top = 1.0F * layoutA.getTop();
                    float left = 1.0F * layoutA.getLeft();
                    float size = (float) (width * 0.01);
                    float leftRatio = (float) (top * 0.01);
                    float topRatio = 1.0F - ((float) (1.0 - (width * 0.01 + left * 0.01)) + size);
                    container.addView(currentView, this.createLayoutParams(size, leftRatio, topRatio));
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout attributes are not applied from a
        // container here; the pager attaches the returned view.
        View view = inflater.inflate(R.layout.second_dashboards_hud, null);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the receiver registered in onActivityCreated, using the activity that is still
        // attached during onDestroy.
        this.getActivity().unregisterReceiver(this.receiver);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The same FrameLayout is both the tap target and the parent of every item view.
        this.container = (FrameLayout) view.findViewById(R.id.fragment_hud_ll_main);
        this.layoutMode = VehicleConnectionManager.getInstance().computeOrientation(this.getActivity());
        this.itemViews = new ArrayList<>();
        this.container.setOnClickListener(this);
        // Item views may draw past their own bounds without being clipped.
        this.container.setClipChildren(false);
    }

}
