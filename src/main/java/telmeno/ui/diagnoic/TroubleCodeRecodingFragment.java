/*
 * Shows the stored diagnosis records of the current vehicle as a list, opens a detail screen on
 * tap, and offers an edit mode for selecting and deleting records. Each SelectItem's value string
 * carries its state: "1" in normal mode, "2" unselected in edit mode and "3" selected. The toolbar
 * clicks, the back handling, the item clicks and the delete callback all move items between these
 * states and toggle the bar views to match. loadRecords rebuilds the list on start and again
 * whenever the registered broadcast reports a matching event.
 */
package telmeno.ui.diagnoic;

import telmeno.R;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import telmeno.logic.ConfirmCallback;
import telmeno.logic.VehicleConnectionManager;
import telmeno.dal.DiaRecordL;
import telmeno.dal.DiaRecordTool;
import telmeno.dal.SelectItem;
import telmeno.ui.MainFregmentReplaceActivity;
import telmeno.ui.adapter.SelectItemAdapter6;
import telmeno.ui.adapter.BackActionListener;
import telmeno.widget.util.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 诊断记录
 */
public class TroubleCodeRecodingFragment extends Fragment implements View.OnClickListener, BackActionListener {

    private ListView listView;
    private ArrayList<SelectItem> items;
    private SelectItemAdapter6 adapter;
    private ImageView backButton, deleteButton, selectAllButton;
    private RelativeLayout defaultBar, backLayout, emptyLayout;
    /**
     * Only allSelected carries an initializer here; editMode is set to false in onViewCreated
     * before any click can read it.
     */
    private boolean editMode, allSelected = false;
    private ArrayList<DiaRecordL> records;

    //刷新数据
    private BroadcastReceiver refreshReceiver;

    /**
     * Called by the dialog that the delete button opens; only result 0 deletes, and any other
     * result leaves the list and edit mode untouched.
     */
    private ConfirmCallback deleteCallback = new ConfirmCallback(){
        @Override
        public void onResult(int result) {
            switch (result) {
                case 0:
                    // Walks backwards so that removing index i does not shift the items still to
                    // be visited; with values 3,2,3 it removes index 2, then index 0, and leaves
                    // one item.
                    for (int i = items.size() - 1; i >= 0; --i){
                        if (items.get(i).getValue().equals("3")){
                            //执行删除
                            DiaRecordTool.getOutInstance().deletaByTime(items.get(i).getContent());
                            items.remove(i);
                        }
                    }
                    // Any rows left return to normal state "1" because edit mode ends just below.
                    for (int j = 0; j < items.size(); ++j){
                        items.get(j).setValue("1");
                    }
                    adapter.notifyDataSetChanged();
                    editMode = false;
                    defaultBar.setVisibility(View.VISIBLE);
                    deleteButton.setVisibility(View.GONE);
                    selectAllButton.setVisibility(View.GONE);
                    // Deleting every row leaves the list empty, so the empty placeholder is shown.
                    if (items.size() == 0){
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                    else {
                        emptyLayout.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Same steps as the toolbar back button: inside edit mode it leaves edit mode and clears every
     * selection, otherwise it closes the host activity.
     */
    @Override
    public void handleBack() {
        if (editMode) {
            defaultBar.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.GONE);
            selectAllButton.setVisibility(View.GONE);
            editMode = false;
            for (int i = 0; i < items.size(); ++i){
                items.get(i).setValue("1");
            }
            adapter.notifyDataSetChanged();
        }
        else {
            getActivity().finish();
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with a null root, so layout params from the container are not applied to the
        // root view.
        View v =  inflater.inflate(R.layout.fragment_trouble_recoding, null);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = (ListView) view.findViewById(R.id.trouble_code_list);
        adapter = new SelectItemAdapter6(getActivity());
        // The list is created here so that loadRecords, called later from onActivityCreated, can
        // clear and refill it.
        items = new ArrayList<>();
        backLayout = (RelativeLayout) view.findViewById(R.id.back_layout);
        backLayout.setOnClickListener(this);
        backButton = (ImageView) view.findViewById(R.id.default_back_button);
        backButton.setOnClickListener(this);
        defaultBar = (RelativeLayout) view.findViewById(R.id.default_tool_bar);
        defaultBar.setOnClickListener(this);
        deleteButton = (ImageView) view.findViewById(R.id.tool_bar_delete_button);
        deleteButton.setOnClickListener(this);
        selectAllButton = (ImageView) view.findViewById(R.id.tool_bar_select_all_button);
        selectAllButton.setOnClickListener(this);
        editMode = false;
        emptyLayout = (RelativeLayout) view.findViewById(R.id.empty_layout);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loads first, because both branches of the item click listener index into items.
        loadRecords();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (editMode) {
                    // In edit mode a tap toggles the row between "2" and "3" and redraws the list.
                    if (items.get(position).getValue().equals("2")) {
                        items.get(position).setValue("3");
                        adapter.notifyDataSetChanged();
                    } else {
                        items.get(position).setValue("2");
                        adapter.notifyDataSetChanged();
                    }
                    // Any row still at "2" means not everything is selected; otherwise the
                    // select-all icon switches to its clicked image and allSelected is set, so the
                    // next select-all click clears all rows instead of selecting them.
                    boolean all = true;
                    for (int i = 0; i < items.size(); ++i){
                        if (items.get(i).getValue().equals("2")){
                            all = false;
                            selectAllButton.setImageResource(R.drawable.select_all);
                            break;
                        }
                    }
                    if (all){
                        selectAllButton.setImageResource(R.drawable.select_all_click);
                        allSelected = true;
                    }
                    else {
                        allSelected = false;
                    }
                }
                else {
                    Intent intent = new Intent(getActivity(), DiagnoicRecordDetailActivity.class);
                    // Outside edit mode the record id is sent as the "position" extra; an id of -1
                    // opens nothing.
                    Long pos = items.get(position).getId();
                    LogUtils.logDebug("传过去的ID:" + pos);
                    if (pos != -1){
                        intent.putExtra("position", pos);
                        startActivity(intent);
                    }
                }
            }
        });
        refreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Missing extras default to -1, so only a broadcast carrying type 0x21 and value 0
                // reloads the list.
                int type = intent.getIntExtra("type", -1);
                int value = intent.getIntExtra("value", -1);
                if (type == 0x21 && value == 0 ){
                    loadRecords();
                }
            }
        };
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("bluetooth---service---baseAllautophix");
        // Registered on the activity here and unregistered in onDestroy; both use getActivity(),
        // so the host must still be attached at those points.
        getActivity().registerReceiver(refreshReceiver, myIntentFilter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only that host activity is told to pass back presses to handleBack.
        if (getActivity() instanceof MainFregmentReplaceActivity) {
            ((MainFregmentReplaceActivity) getActivity()).setBackPressHandler(this);
            ((MainFregmentReplaceActivity) getActivity()).setBackHandlerEnabled(true);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.default_back_button:
                if (editMode) {
                    defaultBar.setVisibility(View.VISIBLE);
                    deleteButton.setVisibility(View.GONE);
                    selectAllButton.setVisibility(View.GONE);
                    editMode = false;
                    for (int i = 0; i < items.size(); ++i){
                        items.get(i).setValue("1");
                    }
                    adapter.notifyDataSetChanged();
                }
                else {
                    getActivity().finish();
                }
                break;
            case R.id.default_tool_bar:
                // Edit mode opens only when there are rows to edit; every row becomes "2" and the
                // select-all icon resets to unselected.
                if (!editMode && items.size() > 0) {
                    defaultBar.setVisibility(View.GONE);
                    deleteButton.setVisibility(View.VISIBLE);
                    selectAllButton.setVisibility(View.VISIBLE);
                    selectAllButton.setImageResource(R.drawable.select_all);
                    editMode = true;
                    for (int i = 0; i < items.size(); ++i){
                        items.get(i).setValue("2");
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.tool_bar_select_all_button:
                if (editMode) {
                    // allSelected picks the direction: a set flag clears every row to "2", an
                    // unset flag selects every row as "3".
                    if (allSelected) {
                        selectAllButton.setImageResource(R.drawable.select_all);
                        for (int i = 0; i < items.size(); ++i){
                            items.get(i).setValue("2");
                        }
                        adapter.notifyDataSetChanged();
                        allSelected = false;
                    }
                    else {
                        selectAllButton.setImageResource(R.drawable.select_all_click);
                        for (int i = 0; i < items.size(); ++i){
                            items.get(i).setValue("3");
                        }
                        adapter.notifyDataSetChanged();
                        allSelected = true;
                    }
                }
                break;
            case R.id.tool_bar_delete_button:
                if (editMode) {
                    // Counts the rows at "3"; the dialog receives the total row count and this
                    // count, and deleteCallback does the actual removal.
                    int selectedIndex = 0;
                    for (int i = items.size() - 1; i >= 0; --i){
                        if (items.get(i).getValue().equals("3")){
                            ++selectedIndex;
                        }
                    }
                    VehicleConnectionManager.getInstance().showActionDialog(items.size(), selectedIndex, getActivity(), deleteCallback, "");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onActivityCreated.
        getActivity().unregisterReceiver(refreshReceiver);
    }


    private void loadRecords(){
        // Both lists are rebuilt on every call, so a refresh broadcast replaces the rows rather
        // than adding to them.
        records = new ArrayList<DiaRecordL>();
        items.clear();
        // The vehicle key comes from getVehicleNum2 when auto reconnect is on, and from
        // getTimestampValue when it is off.
        long vehicleNum = VehicleConnectionManager.getInstance().getVehicleNum2();
        if(!VehicleConnectionManager.getInstance().isAutoReconnect()){
            vehicleNum = VehicleConnectionManager.getInstance().getTimestampValue();
        }
        ArrayList<DiaRecordL> resources = DiaRecordTool.getOutInstance().querryAll();
        Iterator<DiaRecordL> it = resources.iterator();
        while(it.hasNext()){
            DiaRecordL item = it.next();
            // Only records whose vehicle number equals that key are kept.
            if (item.getVehicleNum().longValue() == vehicleNum)
            records.add(item);
        }
        if (records != null && records.size() != 0){
            //逆序排列
            for (int i = records.size() - 1; i >= 0; --i){
                SelectItem item = new SelectItem();
                item.setContent(records.get(i).getTime()).setValue("1").setId(records.get(i).getId());
                items.add(item);
            }
        }
        if (items.size() == 0){
            emptyLayout.setVisibility(View.VISIBLE);
        }
        else {
            emptyLayout.setVisibility(View.GONE);
        }
        // The adapter and the list view are set again on every load, so the view shows the rebuilt
        // items.
        adapter.setItems(items);
        listView.setAdapter(adapter);
    }

}
