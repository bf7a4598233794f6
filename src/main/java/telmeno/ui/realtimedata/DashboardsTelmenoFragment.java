/*
 * Shows one page of five live-data gauges, each tied to a vehicle parameter id, and lets the user
 * assign a different parameter to a gauge while edit mode is on. onViewCreated binds the widgets.
 * onActivityCreated then reads the page id from the arguments, loads the page's items from DasTool
 * into two parallel lists, and fills each gauge's labels and scale bounds from PidTool through
 * refreshGauges. A broadcast receiver on a shared action reloads the gauges or redraws the edit
 * badges when a change is announced. Edit mode lives in the shared preference "isEditMode", which
 * the badges, the click handler and the receiver all read, and this fragment only ever sets it to
 * false.
 */
package telmeno.ui.realtimedata;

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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import telmeno.logic.AppSettings;
import telmeno.logic.VehicleConnectionManager;
import telmeno.dal.DasL;
import telmeno.dal.DasTool;
import telmeno.dal.PidTool;
import telmeno.ui.DashboardsSelectActivity;
import telmeno.widget.TelmenoTopDashboardsScaleView;
import telmeno.widget.util.LogUtils;
import app.diag.decode.PrefsUtil;

import java.util.ArrayList;


/**
 * Keeps a portrait and a landscape container inside one inflated root and switches which one is
 * visible, instead of inflating a new layout on rotation.
 */
public class DashboardsTelmenoFragment extends Fragment implements View.OnClickListener {
    /**
     * Click targets for the five gauge slots. A tap opens the selector only in edit mode, and
     * onClick maps each slot to a fixed list position.
     */
    private RelativeLayout slot0Layout;
    private RelativeLayout slot1Layout;
    private RelativeLayout slot2Layout;
    private RelativeLayout slot3Layout;
    private RelativeLayout slot4Layout;
    /**
     * Second set of slot targets. Each one opens the same list position as its matching slotN
     * layout.
     */
    private RelativeLayout slot0AltLayout;
    private RelativeLayout slot1AltLayout;
    private RelativeLayout slot2AltLayout;
    private RelativeLayout slot3AltLayout;
    private RelativeLayout slot4AltLayout;
    /**
     * Tapping this while edit mode is on turns edit mode off and notifies listeners.
     */
    private RelativeLayout editToggleLayout;

    private ImageView hiddenIcon0;
    private TextView shortTop0,unitsTop0,valueTop0;
    /**
     * Gets minScale0 and maxScale0 in refreshGauges, and is hidden when an assigned parameter's
     * range is 0 to 0.
     */
    private TelmenoTopDashboardsScaleView scaleView0;
    private ImageView gaugeFace0,gaugeRing0,gaugeMarker0,gaugeBar0,gaugeTick0,gaugeDot0,gaugeLight0,gaugeGlow0,needle0;
    /**
     * Scale bounds for gauge 0, taken from PidTool for the chosen parameter, rounded when the unit
     * standard is 1, and 0 when the slot is empty.
     */
    private float minScale0,maxScale0;
    private TextView shortBottom0,unitsBottom0,valueBottom0;
    private TelmenoTopDashboardsScaleView scaleView0Alt;
    private ImageView needle0Alt;

    private ImageView hiddenIcon1;
    private TextView shortTop1,unitsTop1,valueTop1;
    /**
     * refreshGauges sets a fixed angle on all four of these needles on every refresh and hides C
     * and D.
     */
    private ImageView needle1A,needle1B,needle1C,needle1D;
    private float minScale1,maxScale1;
    private TextView shortBottom1,unitsBottom1,valueBottom1;

    private ImageView hiddenIcon2;
    private TextView  combinedTop2,valueTop2;
    private ImageView needle2A,needle2B,needle2C,needle2D;
    private float minScale2,maxScale2;
    private TextView shortBottom2,unitsBottom2,valueBottom2;

    private ImageView hiddenIcon3;
    private TextView  combinedTop3,valueTop3;
    private ImageView needle3A,needle3B,needle3C,needle3D;
    private float minScale3,maxScale3;
    private TextView shortTop3,unitsTop3;
    private TextView valueBottom3;

    private TextView  combinedTop4,valueTop4;
    private TextView shortTop4,unitsTop4;
    private TextView valueBottom4;
    private float minScale4,maxScale4;

    /**
     * Ten badges that updateEditModeViews shows or hides together, following the isEditMode
     * preference.
     */
    private ImageView editBadge0,editBadge1,editBadge9,editBadge2,editBadge3,editBadge4,editBadge5,editBadge6,
            editBadge7,editBadge8;

    /**
     * Parameter id of each item on this page, in query order. Index i matches index i of
     * dashboardItems, and a value of 0 or below marks an empty slot that refreshGauges clears.
     * refreshGauges reads indexes 0 to 4, so the page must yield at least five items.
     */
    private ArrayList<Integer> pids;
    /**
     * Page items aligned with pids. openDashboardSelect takes the item id from here.
     */
    private ArrayList<DasL> dashboardItems;
    /**
     * Last result of computeOrientation. Only a portrait value shows the portrait container; any
     * other value shows landscape.
     */
    private int orientation;
    private View landscapeView,portraitView;
    /**
     * Registered on the host activity in onActivityCreated and unregistered in onDestroyView, so
     * the two calls must stay paired.
     */
    private BroadcastReceiver updateReceiver;
    /**
     * Inflated once and reused, so onCreateView returns the same instance, with its bound widgets,
     * if the fragment's view is created again.
     */
    private View rootView;
    /**
     * Page whose items are shown, read from the "key" argument.
     */
    private Long pageId;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        orientation= VehicleConnectionManager.getInstance().computeOrientation(getActivity());
        if (orientation==Configuration.ORIENTATION_PORTRAIT){
            portraitView.setVisibility(View.VISIBLE);
            landscapeView.setVisibility(View.GONE);
        }else {
            portraitView.setVisibility(View.GONE);
            landscapeView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Reads isEditMode, which is false when unset, and applies it to all ten badges in one pass.
     * It runs after the views are bound, on each type 25 broadcast, and after this fragment clears
     * edit mode.
     */
    private void updateEditModeViews(){
        boolean isInEditMode=(boolean) PrefsUtil.getPref(getActivity(),"isEditMode",false);
        LogUtils.logDebug("收到广播:"+isInEditMode);
        if (isInEditMode){
            editBadge0.setVisibility(View.VISIBLE);
            editBadge1.setVisibility(View.VISIBLE);
            editBadge2.setVisibility(View.VISIBLE);
            editBadge3.setVisibility(View.VISIBLE);
            editBadge4.setVisibility(View.VISIBLE);
            editBadge5.setVisibility(View.VISIBLE);
            editBadge6.setVisibility(View.VISIBLE);
            editBadge7.setVisibility(View.VISIBLE);
            editBadge8.setVisibility(View.VISIBLE);
            editBadge9.setVisibility(View.VISIBLE);
        }else {
            editBadge0.setVisibility(View.GONE);
            editBadge1.setVisibility(View.GONE);
            editBadge2.setVisibility(View.GONE);
            editBadge3.setVisibility(View.GONE);
            editBadge4.setVisibility(View.GONE);
            editBadge5.setVisibility(View.GONE);
            editBadge6.setVisibility(View.GONE);
            editBadge7.setVisibility(View.GONE);
            editBadge8.setVisibility(View.GONE);
            editBadge9.setVisibility(View.GONE);
        }
    }

    /**
     * Leaves edit mode, announces it with a type 25 broadcast, then opens DashboardsSelectActivity
     * with type 2, plus the parameter id and item id at the given position, so that slot can be
     * reassigned. position must be below the size of both lists.
     */
    private void openDashboardSelect(int position){
        // The flag is cleared before the broadcast is sent, so every receiver, including this
        // fragment's own, reads false when it reacts.
        PrefsUtil.putPref(getActivity(),"isEditMode",false);
        Intent intent=new Intent("bluetooth---service---baseAllautophix");
        intent.putExtra("type",25);
        getActivity().sendBroadcast(intent);
        updateEditModeViews();
        updateEditModeViews();
        // Only onActivityCreated or a type 11 broadcast reloads the lists here, so a change made
        // in the selector appears once one of these runs.
        Intent i=new Intent(getActivity(),DashboardsSelectActivity.class);
        i.putExtra("type",2);
        i.putExtra("pid",pids.get(position));
        i.putExtra("disId",dashboardItems.get(position).getId());
        getActivity().startActivity(i);
    }

    /**
     * Rebuilds both lists from DasTool for pageId. Clearing first means repeated reloads never
     * append duplicates. pageId is narrowed to int for the query, so 7L becomes 7. This needs
     * pageId set and the lists created, so it runs only after onViewCreated and after the argument
     * is read.
     */
    private void loadDashboardItems(){
        pids.clear();
        dashboardItems.clear();
        ArrayList<DasL> listDashboardItems=DasTool.getOutInstance().queryByPageId(pageId.intValue());
        for (DasL item:listDashboardItems
             ) {
            pids.add(item.getPid());
            dashboardItems.add(item);
        }
    }

    /**
     * Resets every gauge to its idle state for the current pids. It loads labels and units from
     * PidTool, shows N/A in the value fields of assigned slots and a blank in empty ones,
     * recomputes the scale bounds, and puts the needles back at fixed angles. It reads no live
     * values itself, and it requires bound views and at least five entries in pids.
     */
    public void refreshGauges(){

        // Values are blanked first, so an empty slot never keeps text from an earlier parameter.
        valueTop0.setText(" ");
        valueBottom0.setText(" ");
        if (pids.get(0)>0){
            shortTop0.setText(PidTool.getOutInstance().getShortByPid(pids.get(0)));
            shortBottom0.setText(PidTool.getOutInstance().getShortByPid(pids.get(0)));
            unitsTop0.setText(PidTool.getOutInstance().getUnitsByPid(pids.get(0)));
            unitsBottom0.setText(PidTool.getOutInstance().getUnitsByPid(pids.get(0)));
            minScale0= PidTool.getOutInstance().getMinByPid(pids.get(0));
            maxScale0=PidTool.getOutInstance().getMaxByPid(pids.get(0));
                    valueTop0.setText("N/A");
                    valueBottom0.setText("N/A");

            // A parameter with a 0 to 0 range has no scale to draw, so both of gauge 0's scale
            // views are hidden.
            if (maxScale0==0&&minScale0==0){
                scaleView0.setVisibility(View.GONE);
                scaleView0Alt.setVisibility(View.GONE);
            }
            // When the effective unit standard is 1, each bound is passed to
            // adjustIndexedReference with the unit string and id, then rounded with Math.round.
            // For example, a maximum of 255.4 becomes 255.0 and a minimum of -40.5 becomes -40.0.
            if (AppSettings.getEffectiveUnitStandard(getActivity())==1){
                AppSettings.adjustIndexedReference(getContext(),maxScale0, PidTool.getOutInstance().getUnitsByPid(pids.get(0)),pids.get(0));
                maxScale0=Math.round(maxScale0);
                AppSettings.adjustIndexedReference(getContext(),minScale0, PidTool.getOutInstance().getUnitsByPid(pids.get(0)),pids.get(0));
                minScale0=Math.round(minScale0);
            }

        }else {
            // An empty slot gets blank labels and a 0 to 0 scale.
            shortTop0.setText(" ");
            shortBottom0.setText(" ");
            unitsTop0.setText(" ");
            unitsBottom0.setText(" ");
            minScale0=0;
            maxScale0=0;
        }
        // Both scale views get the same bounds, and postInvalidate queues a redraw so the new
        // range appears on the next frame.
        scaleView0.setMinScale(minScale0);
        scaleView0.setMaxscale(maxScale0);
        scaleView0.postInvalidate();

        scaleView0Alt.setMinScale(minScale0);
        scaleView0Alt.setMaxscale(maxScale0);
        scaleView0Alt.postInvalidate();

        // Every gauge 0 decoration image is forced visible on each refresh.
        gaugeFace0.setVisibility(View.VISIBLE);
        gaugeRing0.setVisibility(View.VISIBLE);
        gaugeMarker0.setVisibility(View.VISIBLE);
        gaugeBar0.setVisibility(View.VISIBLE);
        gaugeTick0.setVisibility(View.VISIBLE);
        gaugeDot0.setVisibility(View.VISIBLE);
        gaugeLight0.setVisibility(View.VISIBLE);
        gaugeGlow0.setVisibility(View.VISIBLE);
        // Both gauge 0 needles return to the same starting angle.
        needle0.setRotation(-144);
        needle0Alt.setRotation(-144);

        valueTop1.setText(" ");
        valueBottom1.setText(" ");
        // Gauge 1 follows the gauge 0 steps but has no scale view, so its bounds stay only in
        // minScale1 and maxScale1.
        if (pids.get(1)>0){
            unitsTop1.setText(PidTool.getOutInstance().getUnitsByPid(pids.get(1)));
            shortTop1.setText(PidTool.getOutInstance().getShortByPid(pids.get(1)));
            unitsBottom1.setText(PidTool.getOutInstance().getUnitsByPid(pids.get(1)));
            shortBottom1.setText(PidTool.getOutInstance().getShortByPid(pids.get(1)));
            minScale1= PidTool.getOutInstance().getMinByPid(pids.get(1));
            maxScale1= PidTool.getOutInstance().getMaxByPid(pids.get(1));
                    valueTop1.setText("N/A");
                    valueBottom1.setText("N/A");
            if (AppSettings.getEffectiveUnitStandard(getActivity())==1){
                AppSettings.adjustIndexedReference(getContext(),maxScale1,PidTool.getOutInstance().getUnitsByPid(pids.get(1)),pids.get(1));
                maxScale1=Math.round(maxScale1);
                AppSettings.adjustIndexedReference(getContext(),minScale1,PidTool.getOutInstance().getUnitsByPid(pids.get(1)),pids.get(1));
                minScale1=Math.round(minScale1);
            }

        }else {
            unitsTop1.setText(" ");
            shortTop1.setText(" ");
            unitsBottom1.setText(" ");
            shortBottom1.setText(" ");
            minScale1=0;
            maxScale1=0;
        }
        // Fixed angles for gauge 1 are set on every refresh, and then C and D are hidden.
        needle1A.setRotation(-4);
        needle1B.setRotation(-94);
        needle1C.setRotation(52);
        needle1D.setRotation(-42);

        needle1C.setVisibility(View.GONE);
        needle1D.setVisibility(View.GONE);

        valueTop2.setText(" ");
        valueBottom2.setText(" ");
        if (pids.get(2)>0){
            // Gauge 2 shows its short name and units in one label, joined by three spaces. For
            // example, a short name RPM with units rpm gives "RPM   rpm".
            combinedTop2.setText(PidTool.getOutInstance().getShortByPid(pids.get(2)) + "   " + PidTool.getOutInstance().getUnitsByPid(pids.get(2)));
            shortBottom2.setText(PidTool.getOutInstance().getShortByPid(pids.get(2)));
            unitsBottom2.setText((PidTool.getOutInstance().getUnitsByPid(pids.get(2))));
            minScale2=PidTool.getOutInstance().getMinByPid(pids.get(2));
            maxScale2=PidTool.getOutInstance().getMaxByPid(pids.get(2));
                    valueTop2.setText("N/A");
                    valueBottom2.setText("N/A");
            if (AppSettings.getEffectiveUnitStandard(getActivity())==1){
                AppSettings.adjustIndexedReference(getContext(),maxScale2, PidTool.getOutInstance().getUnitsByPid(pids.get(2)),pids.get(2));
                maxScale2=Math.round(maxScale2);
                AppSettings.adjustIndexedReference(getContext(),minScale2,PidTool.getOutInstance().getUnitsByPid(pids.get(2)),pids.get(2));
                minScale2=Math.round(minScale2);
            }

        }else {
            combinedTop2.setText(" ");
            shortBottom2.setText(" ");
            unitsBottom2.setText(" ");
            minScale2=0;
            maxScale2=0;
        }
        // Each gauge 2 needle is turned to a fixed multiple of 90 degrees.
        needle2A.setRotation(0);
        needle2B.setRotation(180);
        needle2C.setRotation(90);
        needle2D.setRotation(270);

        valueTop3.setText(" ");
        valueBottom3.setText(" ");
        // Gauge 3 fills both the separate short and units labels and the combined label.
        if (pids.get(3)>0){
                    shortTop3.setText(PidTool.getOutInstance().getShortByPid(pids.get(3)));
                    unitsTop3.setText(PidTool.getOutInstance().getUnitsByPid(pids.get(3)));
                    combinedTop3.setText(PidTool.getOutInstance().getShortByPid(pids.get(3))+"   "+PidTool.getOutInstance().getUnitsByPid(pids.get(3)));
                    minScale3=PidTool.getOutInstance().getMinByPid(pids.get(3));
                    maxScale3=PidTool.getOutInstance().getMaxByPid(pids.get(3));

                    valueTop3.setText("N/A");
                    valueBottom3.setText("N/A");
            if (AppSettings.getEffectiveUnitStandard(getActivity())==1){
                AppSettings.adjustIndexedReference(getContext(),maxScale3,PidTool.getOutInstance().getUnitsByPid(pids.get(3)),pids.get(3));
                maxScale3=Math.round(maxScale3);
                AppSettings.adjustIndexedReference(getContext(),minScale3,PidTool.getOutInstance().getUnitsByPid(pids.get(3)),pids.get(3));
                minScale3=Math.round(minScale3);
            }
        }
        else {
                    shortTop3.setText(" ");
                    unitsTop3.setText(" ");
                    combinedTop3.setText(" ");
                    minScale3=0;
                    maxScale3=0;
                }

        // Gauge 3 uses the same four angles as gauge 2, with A and B swapped.
        needle3A.setRotation(180);
        needle3B.setRotation(0);
        needle3C.setRotation(90);
        needle3D.setRotation(270);

        valueTop4.setText(" ");
        valueBottom4.setText(" ");
        // Gauge 4 has no needles, so only its labels, values and bounds are refreshed.
        if (pids.get(4)>0){
            shortTop4.setText(PidTool.getOutInstance().getShortByPid(pids.get(4)));
            unitsTop4.setText(PidTool.getOutInstance().getUnitsByPid(pids.get(4)));
            combinedTop4.setText(PidTool.getOutInstance().getShortByPid(pids.get(4))+"   "+PidTool.getOutInstance().getUnitsByPid(pids.get(4)));
            minScale4=PidTool.getOutInstance().getMinByPid(pids.get(4));
            maxScale4=PidTool.getOutInstance().getMaxByPid(pids.get(4));

                    valueTop4.setText("N/A");
                    valueBottom4.setText("N/A");
            if (AppSettings.getEffectiveUnitStandard(getActivity())==1){
                AppSettings.adjustIndexedReference(getContext(),maxScale4,PidTool.getOutInstance().getUnitsByPid(pids.get(4)),pids.get(4));
                maxScale4=Math.round(maxScale4);
                AppSettings.adjustIndexedReference(getContext(),minScale4,PidTool.getOutInstance().getUnitsByPid(pids.get(4)),pids.get(4));
                minScale4=Math.round(minScale4);
            }

        }else {
            shortTop4.setText(" ");
            unitsTop4.setText(" ");
            combinedTop4.setText(" ");
            minScale4=0;
            maxScale4=0;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getLong returns 0 when the "key" argument is absent, and page 0 is then queried.
        pageId=getArguments().getLong("key");
        loadDashboardItems();
        refreshGauges();

        // type 11 reloads the dashboard items, type 25 refreshes the edit badges
        updateReceiver=new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Any other type, including the -1 default for a missing extra, is ignored.
                int byteType=intent.getIntExtra("type",-1);
                switch (byteType){
                    case 11:
                        loadDashboardItems();
                        refreshGauges();
                        break;
                    case 25:
                        updateEditModeViews();
                        break;
                }
            }
        };

        // Listens on the same action this fragment broadcasts on, so its own type 25 sends also
        // reach this receiver.
        IntentFilter filter=new IntentFilter();
        filter.addAction("bluetooth---service---baseAllautophix");
        getActivity().registerReceiver(updateReceiver,filter);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.slot0layout_vehicle:
                if ((boolean) PrefsUtil.getPref(getActivity(),"isEditMode",false)){
                    openDashboardSelect(4);
                }
                break;
            case R.id.slot0layoutalt_vehicle:
                if ((boolean) PrefsUtil.getPref(getActivity(),"isEditMode",false)){
                    openDashboardSelect(4);
                }
                break;
            case R.id.slot1layout_vehicle:
                if ((boolean) PrefsUtil.getPref(getActivity(),"isEditMode",false)){
                    openDashboardSelect(3);
                }
                break;
            case R.id.slot1layoutalt_vehicle:
                if ((boolean) PrefsUtil.getPref(getActivity(),"isEditMode",false)){
                    openDashboardSelect(3);
                }
                break;
            case R.id.slot2layout_vehicle:
                if ((boolean) PrefsUtil.getPref(getActivity(),"isEditMode",false)){
                    openDashboardSelect(0);
                }
                break;
            case R.id.slot2layoutalt_vehicle:
                if ((boolean) PrefsUtil.getPref(getActivity(),"isEditMode",false)){
                    openDashboardSelect(0);
                }
                break;
            case R.id.slot3layout_vehicle:
                if ((boolean) PrefsUtil.getPref(getActivity(),"isEditMode",false)){
                    openDashboardSelect(2);
                }
                break;
            case R.id.slot3layoutalt_vehicle:
                if ((boolean) PrefsUtil.getPref(getActivity(),"isEditMode",false)){
                    openDashboardSelect(2);
                }
                break;
            case R.id.slot4layout_vehicle:
                if ((boolean) PrefsUtil.getPref(getActivity(),"isEditMode",false)){
                    openDashboardSelect(1);
                }
                break;
            case R.id.slot4layoutalt_vehicle:
                if ((boolean) PrefsUtil.getPref(getActivity(),"isEditMode",false)){
                    openDashboardSelect(1);
                }
                break;
            // The toggle only leaves edit mode. When edit mode is already off, the tap does
            // nothing here.
            case R.id.edittoggle_vehicle:
                if ((boolean) PrefsUtil.getPref(getActivity(),"isEditMode",false)){
                    PrefsUtil.putPref(getActivity(),"isEditMode",false);
                    // These are the same steps that open openDashboardSelect: clear the flag,
                    // broadcast type 25, and refresh the badges.
                    Intent intent=new Intent("bluetooth---service---baseAllautophix");
                    intent.putExtra("type",25);
                    getActivity().sendBroadcast(intent);
                    updateEditModeViews();
                }
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null)
            rootView = inflater.inflate(R.layout.telmeno_arm_realtimedata_s5, null);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        if (rootView != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        // This must run once per registration, because unregistering a receiver that is no longer
        // registered throws IllegalArgumentException.
        getActivity().unregisterReceiver(updateReceiver);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // New lists are made each time the view is created, and loadDashboardItems fills them
        // later.
        pids=new ArrayList<Integer>();
        dashboardItems=new ArrayList<DasL>();

        ImageView scrollLeft=(ImageView)view.findViewById(R.id.scroll_left_indicator_telmeno);
        ImageView scrollRight=(ImageView)view.findViewById(R.id.scroll_right_indicator_telmeno);

        hiddenIcon0=(ImageView)view.findViewById(R.id.hiddenicon0_vehicle);
        hiddenIcon1=(ImageView)view.findViewById(R.id.hiddenicon1_vehicle);
        hiddenIcon2=(ImageView)view.findViewById(R.id.hiddenicon2_vehicle);
        hiddenIcon3=(ImageView)view.findViewById(R.id.hiddenicon3_vehicle);
        hiddenIcon0.setVisibility(View.GONE);
        hiddenIcon1.setVisibility(View.GONE);
        hiddenIcon2.setVisibility(View.GONE);
        hiddenIcon3.setVisibility(View.GONE);

        valueTop0=(TextView)view.findViewById(R.id.valuetop0_vehicle);
        shortTop0=(TextView)view.findViewById(R.id.shorttop0_vehicle);
        unitsTop0=(TextView)view.findViewById(R.id.unitstop0_vehicle);

        valueBottom0=(TextView)view.findViewById(R.id.valuebottom0_vehicle);
        shortBottom0=(TextView)view.findViewById(R.id.shortbottom0_vehicle);
        unitsBottom0=(TextView)view.findViewById(R.id.unitsbottom0_vehicle);

        scaleView0=(TelmenoTopDashboardsScaleView)view.findViewById(R.id.scaleview0_vehicle);
        scaleView0Alt=(TelmenoTopDashboardsScaleView)view.findViewById(R.id.scaleview0alt_vehicle);

        gaugeFace0=(ImageView)view.findViewById(R.id.gaugeface0_vehicle);
        gaugeRing0=(ImageView)view.findViewById(R.id.gaugering0_vehicle);
        gaugeMarker0=(ImageView)view.findViewById(R.id.gaugemarker0_vehicle);
        gaugeBar0=(ImageView)view.findViewById(R.id.gaugebar0_vehicle);
        gaugeTick0=(ImageView)view.findViewById(R.id.gaugetick0_vehicle);
        gaugeDot0=(ImageView)view.findViewById(R.id.gaugedot0_vehicle);
        gaugeLight0=(ImageView)view.findViewById(R.id.gaugelight0_vehicle);
        gaugeGlow0=(ImageView)view.findViewById(R.id.gaugeglow0_vehicle);
        needle0=(ImageView)view.findViewById(R.id.needle0_vehicle);
        needle0Alt=(ImageView)view.findViewById(R.id.needle0alt_vehicle);

        unitsTop1=(TextView)view.findViewById(R.id.unitstop1_vehicle);
        valueTop1=(TextView)view.findViewById(R.id.valuetop1_vehicle);
        shortTop1=(TextView)view.findViewById(R.id.shorttop1_vehicle);

        unitsBottom1=(TextView)view.findViewById(R.id.unitsbottom1_vehicle);
        valueBottom1=(TextView)view.findViewById(R.id.valuebottom1_vehicle);
        shortBottom1=(TextView)view.findViewById(R.id.shortbottom1_vehicle);

        needle1A=(ImageView)view.findViewById(R.id.needle1a_vehicle);
        needle1C=(ImageView)view.findViewById(R.id.needle1c_vehicle);
        needle1B=(ImageView)view.findViewById(R.id.needle1b_vehicle);
        needle1D=(ImageView)view.findViewById(R.id.needle1d_vehicle);

        valueTop2=(TextView)view.findViewById(R.id.valuetop2_vehicle);
        combinedTop2=(TextView)view.findViewById(R.id.combinedtop2_vehicle);
        valueBottom2=(TextView)view.findViewById(R.id.valuebottom2_vehicle);

        shortBottom2=(TextView)view.findViewById(R.id.shortbottom2_vehicle);
        unitsBottom2=(TextView)view.findViewById(R.id.unitsbottom2_vehicle);

        needle2A=(ImageView)view.findViewById(R.id.needle2a_vehicle);
        needle2B=(ImageView)view.findViewById(R.id.needle2b_vehicle);
        needle2C=(ImageView)view.findViewById(R.id.needle2c_vehicle);
        needle2D=(ImageView)view.findViewById(R.id.needle2d_vehicle);

        valueTop3=(TextView)view.findViewById(R.id.valuetop3_vehicle);
        valueBottom3=(TextView)view.findViewById(R.id.valuebottom3_vehicle);

        shortTop3=(TextView)view.findViewById(R.id.shorttop3_vehicle);
        unitsTop3=(TextView)view.findViewById(R.id.unitstop3_vehicle);
        combinedTop3=(TextView)view.findViewById(R.id.combinedtop3_vehicle);

        needle3A=(ImageView)view.findViewById(R.id.needle3a_vehicle);
        needle3B=(ImageView)view.findViewById(R.id.needle3b_vehicle);
        needle3C=(ImageView)view.findViewById(R.id.needle3c_vehicle);
        needle3D=(ImageView)view.findViewById(R.id.needle3d_vehicle);

        valueTop4=(TextView)view.findViewById(R.id.valuetop4_vehicle);
        valueBottom4=(TextView)view.findViewById(R.id.valuebottom4_vehicle);
        shortTop4=(TextView)view.findViewById(R.id.shorttop4_vehicle);
        unitsTop4=(TextView)view.findViewById(R.id.unitstop4_vehicle);
        combinedTop4=(TextView)view.findViewById(R.id.combinedtop4_vehicle);

        editBadge0=(ImageView)view.findViewById(R.id.editicon0_vehicle);
        editBadge1=(ImageView)view.findViewById(R.id.editicon1_vehicle);
        editBadge2=(ImageView)view.findViewById(R.id.editicon2_vehicle);
        editBadge3=(ImageView)view.findViewById(R.id.editicon3_vehicle);
        editBadge4=(ImageView)view.findViewById(R.id.editicon4_vehicle);
        editBadge5=(ImageView)view.findViewById(R.id.editicon5_vehicle);
        editBadge6=(ImageView)view.findViewById(R.id.editicon6_vehicle);
        editBadge7=(ImageView)view.findViewById(R.id.editicon7_vehicle);
        editBadge8=(ImageView)view.findViewById(R.id.editicon8_vehicle);
        editBadge9=(ImageView)view.findViewById(R.id.editicon9_vehicle);
        // Badges start hidden, and updateEditModeViews at the end shows them if edit mode is
        // already on.
        editBadge0.setVisibility(View.GONE);
        editBadge1.setVisibility(View.GONE);
        editBadge2.setVisibility(View.GONE);
        editBadge3.setVisibility(View.GONE);
        editBadge4.setVisibility(View.GONE);
        editBadge5.setVisibility(View.GONE);
        editBadge6.setVisibility(View.GONE);
        editBadge7.setVisibility(View.GONE);
        editBadge8.setVisibility(View.GONE);
        editBadge9.setVisibility(View.GONE);

        // Both slot sets share this fragment as their listener, and onClick tells them apart by
        // view id.
        slot0Layout=(RelativeLayout)view.findViewById(R.id.slot0layout_vehicle);
        slot0Layout.setOnClickListener(this);
        slot1Layout=(RelativeLayout)view.findViewById(R.id.slot1layout_vehicle);
        slot1Layout.setOnClickListener(this);
        slot2Layout=(RelativeLayout)view.findViewById(R.id.slot2layout_vehicle);
        slot2Layout.setOnClickListener(this);
        slot3Layout=(RelativeLayout)view.findViewById(R.id.slot3layout_vehicle);
        slot3Layout.setOnClickListener(this);
        slot4Layout=(RelativeLayout)view.findViewById(R.id.slot4layout_vehicle);
        slot4Layout.setOnClickListener(this);

        slot0AltLayout=(RelativeLayout)view.findViewById(R.id.slot0layoutalt_vehicle);
        slot0AltLayout.setOnClickListener(this);
        slot1AltLayout=(RelativeLayout)view.findViewById(R.id.slot1layoutalt_vehicle);
        slot1AltLayout.setOnClickListener(this);
        slot2AltLayout=(RelativeLayout)view.findViewById(R.id.slot2layoutalt_vehicle);
        slot2AltLayout.setOnClickListener(this);
        slot3AltLayout=(RelativeLayout)view.findViewById(R.id.slot3layoutalt_vehicle);
        slot3AltLayout.setOnClickListener(this);
        slot4AltLayout=(RelativeLayout)view.findViewById(R.id.slot4layoutalt_vehicle);
        slot4AltLayout.setOnClickListener(this);

        editToggleLayout=(RelativeLayout)view.findViewById(R.id.edittoggle_vehicle);
        editToggleLayout.setOnClickListener(this);

        // Both containers live in the same inflated view, and exactly one is made visible below.
        landscapeView=view.findViewById(R.id.telmeno_arm_realtimedata_s5_land);
        portraitView=view.findViewById(R.id.telmeno_arm_realtimedata_s5);
        orientation=VehicleConnectionManager.getInstance().computeOrientation(getActivity());
        if (orientation==Configuration.ORIENTATION_PORTRAIT){
            portraitView.setVisibility(View.VISIBLE);
            landscapeView.setVisibility(View.GONE);
        }else {
            portraitView.setVisibility(View.GONE);
            landscapeView.setVisibility(View.VISIBLE);
        }

        // Applies the stored edit mode to the badges hidden above.
        updateEditModeViews();
    }
}
