/*
 * Fragment that lists stored check reports for the current vehicle and lets the user open one or
 * delete several. loadReports filters all reports by a vehicle key and turns each into a
 * SelectItem whose value string is its row state: "1" in normal mode, "2" unselected and "3"
 * selected in edit mode. The click handlers, the item listener and deleteCallback switch between
 * the modes by rewriting those values and toggling the edit, delete and select-all buttons. A
 * broadcast receiver registered in onActivityCreated and removed in onDestroy reloads the list.
 */
package telmeno.ui.chinaversion;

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
import android.widget.TextView;

import telmeno.logic.ConfirmCallback;
import telmeno.logic.VehicleConnectionManager;
import telmeno.dal.ChinaCheckReportL;
import telmeno.dal.ChinaCheckReportTool;
import telmeno.dal.SelectItem;
import telmeno.ui.MainFregmentReplaceActivity;
import telmeno.ui.adapter.BackActionListener;
import telmeno.ui.adapter.SelectOptionAdapter;

import java.util.ArrayList;

public class DiagnoicChinaCheckFragment extends Fragment implements View.OnClickListener,BackActionListener {

    private SelectOptionAdapter adapter;
    private ListView listView;
    private RelativeLayout startEditLayout;
    /**
     * True while the rows carry values "2" or "3". During that time start_edit_layout is hidden
     * and the delete and select-all buttons are shown.
     */
    private boolean editMode;
    private ImageView deleteButton;
    private ArrayList<SelectItem> items;
    /**
     * Tracks whether every row is "3", and drives the select-all toggle and its icon.
     */
    private boolean allSelected=false;
    private ImageView selectAllButton;
    private ArrayList<ChinaCheckReportL> reports;
    private RelativeLayout emptyLayout;
    private RelativeLayout backLayout;
    private ImageView backButton;
    private TextView titleText;
    private BroadcastReceiver receiver;

    /**
     * Receives the choice from the delete dialog. Only index 0 deletes; any other choice leaves
     * the list and edit mode as they were.
     */
    private ConfirmCallback deleteCallback = new ConfirmCallback() {
        @Override
        public void onResult(int selectIndex) {
            if(selectIndex == 0){
                // Walks backwards so that removing row i does not shift rows not yet visited. Each
                // chosen row is deleted from the store by its content, which loadReports sets to
                // the report time.
                for (int i=items.size()-1;i>=0;i--){
                    if(items.get(i).getValue().equals("3")){
                        ChinaCheckReportTool.getOutInstance().deletaByTime(items.get(i).getContent());
                        items.remove(i);
                    }
                }
                // The remaining rows return to normal mode before the buttons switch back, and the
                // empty layout is shown when every row was deleted.
                for (int i=0;i<items.size();i++){
                    items.get(i).setValue("1");
                }
                adapter.notifyDataSetChanged();
                editMode=false;
                startEditLayout.setVisibility(View.VISIBLE);
                deleteButton.setVisibility(View.GONE);
                selectAllButton.setVisibility(View.GONE);
                if(items.size()==0){
                    emptyLayout.setVisibility(View.VISIBLE);
                }else {
                    emptyLayout.setVisibility(View.GONE);
                }
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so layout parameters from the container are not applied.
        return inflater.inflate(R.layout.diagnoic_history_menu,null);
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = (ListView) view.findViewById(R.id.list_view);
        adapter = new SelectOptionAdapter(getActivity());
        // One list is shared by the adapter and all handlers; loadReports clears and refills it
        // rather than replacing it.
        items = new ArrayList<>();

        backLayout = (RelativeLayout) view.findViewById(R.id.back_layout);
        backLayout.setOnClickListener(this);
        backButton = (ImageView) view.findViewById(R.id.back_button);
        backButton.setOnClickListener(this);

        startEditLayout = (RelativeLayout) view.findViewById(R.id.start_edit_layout);
        startEditLayout.setOnClickListener(this);
        deleteButton = (ImageView) view.findViewById(R.id.delete_button);
        deleteButton.setOnClickListener(this);
        selectAllButton = (ImageView) view.findViewById(R.id.select_all_button);
        selectAllButton.setOnClickListener(this);
        editMode=false;
        emptyLayout = (RelativeLayout) view.findViewById(R.id.empty_rela);
        titleText = (TextView) view.findViewById(R.id.vin_text);
    }

    private void loadReports() {
        reports=new ArrayList<>();
        items.clear();
        // The vehicle key comes from getVehicleNum2, or from getTimestampValue when auto reconnect
        // is off. Only reports whose vehicle number equals that key are shown.
        long vehicleNum2 = VehicleConnectionManager.getInstance().getVehicleNum2();

        boolean autoReconnect = VehicleConnectionManager.getInstance().isAutoReconnect();
        if(!autoReconnect){
            vehicleNum2 = VehicleConnectionManager.getInstance().getTimestampValue();
        }

        ArrayList<ChinaCheckReportL> chinaCheckReportLS = ChinaCheckReportTool.getOutInstance().querryAll();
        for(ChinaCheckReportL report : chinaCheckReportLS){
            long vehicleNum = report.getVehicleNum();
            if (vehicleNum == vehicleNum2){
                reports.add(report);
            }
        }

        if(reports !=null){
            if(reports.size()!=0){
                // Iterates in reverse, so the last matching report returned by querryAll becomes
                // the first row.
                for (int i = reports.size()- 1; i>=0; i--){
                    SelectItem item=new SelectItem();
                    // Content holds the time as text and is the key deleteCallback passes to
                    // deletaByTime. The id is what opens the detail screen.
                    item.setItem(reports.get(i).getRealResult())
                            .setTitle("VIN:"+ reports.get(i).getVinNum())
                            .setShow(reports.get(i).getTime())
                            .setValue("1").setId(reports.get(i).getId())
                            .setContent(""+ reports.get(i).getTime());
                    items.add(item);
                }
            }else{
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }

        // This shows the empty layout when there are no rows and hides it otherwise.
        if(items.size()==0){
            emptyLayout.setVisibility(View.VISIBLE);
        }else {
            emptyLayout.setVisibility(View.GONE);
        }
        // Sets the items and re-attaches the adapter on every reload.
        adapter.setItems(items);
        listView.setAdapter(adapter);
    }
    @Override
    public void onClick(View view) {

        switch (view.getId()){

            case R.id.back_button:
                // In edit mode, back only leaves edit mode and resets the rows to "1". Outside
                // edit mode the host activity finishes.
                if(editMode){
                    startEditLayout.setVisibility(View.VISIBLE);
                    deleteButton.setVisibility(View.GONE);
                    selectAllButton.setVisibility(View.GONE);
                    editMode=false;
                    for (int i = 0; i < items.size(); i++) {
                        items.get(i).setValue("1");
                    }
                    adapter.notifyDataSetChanged();
                }else{
                    getActivity().finish();
                }
                break;

            case R.id.start_edit_layout:
                // Edit mode starts only when there is at least one row. Every row becomes "2" and
                // the select-all icon starts unchecked.
                if (!editMode) {
                    if (items.size() > 0) {
                        startEditLayout.setVisibility(View.GONE);
                        deleteButton.setVisibility(View.VISIBLE);
                        selectAllButton.setVisibility(View.VISIBLE);
                        selectAllButton.setImageResource(R.mipmap.unchecked);
                        editMode = true;
                        for (int i = 0; i < items.size(); i++) {
                            items.get(i).setValue("2");
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
                break;

            case R.id.select_all_button:
                if (editMode) {
                    // Toggles between all rows "2" and all rows "3". For example, with allSelected
                    // false, one click sets every row to "3" and shows the checked icon.
                    if (allSelected) {
                        selectAllButton.setImageResource(R.mipmap.unchecked);
                        for (int i = 0; i < items.size(); i++) {
                            items.get(i).setValue("2");
                        }
                        adapter.notifyDataSetChanged();
                        allSelected = false;
                    } else {
                        selectAllButton.setImageResource(R.mipmap.checked);
                        for (int i = 0; i < items.size(); i++) {
                            items.get(i).setValue("3");
                        }
                        adapter.notifyDataSetChanged();
                        allSelected = true;
                    }
                }
                break;

            case R.id.delete_button:
                if (editMode) {
                    // k counts the rows marked "3". The dialog gets the total and this count, for
                    // example (5, 2) for 5 rows with 2 selected, together with deleteCallback for
                    // the answer.
                    int k=0;
                    for (int i = items.size()-1; i >=0; i--) {
                        if (items.get(i).getValue().equals("3")) {
                            k++;
                        }
                    }
                    VehicleConnectionManager.getInstance().showActionDialog(items.size(), k, getActivity(),
                            deleteCallback, "");
                }
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a MainFregmentReplaceActivity host gets this fragment as its back handler; with any
        // other host nothing is registered here.
        if(getActivity() instanceof MainFregmentReplaceActivity){
            ((MainFregmentReplaceActivity)getActivity()).setBackPressHandler(this);
            ((MainFregmentReplaceActivity)getActivity()).setBackHandlerEnabled(true);
        }
    }

    @Override
    public void handleBack() {
        // Behaves the same as the back button: leave edit mode if it is active, otherwise finish
        // the activity.
        if(editMode){
            startEditLayout.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.GONE);
            selectAllButton.setVisibility(View.GONE);
            editMode=false;
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setValue("1");
            }
            adapter.notifyDataSetChanged();
        }else{
            getActivity().finish();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so the views and the adapter already exist when the list is
        // loaded.
        titleText.setText("年审预检报告");
        loadReports();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (editMode) {
                    // In edit mode a tap flips the row between "2" and "3".
                    if (items.get(position).getValue().equals("2")) {
                        items.get(position).setValue("3");
                        adapter.notifyDataSetChanged();
                    } else {
                        items.get(position).setValue("2");
                        adapter.notifyDataSetChanged();
                    }

                    // After the tap, the select-all state is recomputed, and any remaining "2"
                    // means not all rows are selected. Example: with three rows, two already "3",
                    // tapping the third leaves no "2", so the icon turns checked and allSelected
                    // becomes true.
                    boolean noSelectedItem = true;
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).getValue().equals("2")) {
                            noSelectedItem = false;
                            selectAllButton.setImageResource(R.mipmap.unchecked);
                            break;
                        }
                    }
                    if (noSelectedItem) {
                        selectAllButton.setImageResource(R.mipmap.checked);
                        allSelected=true;
                    }else {
                        allSelected=false;
                    }
                } else {
                    Long reportId = items.get(position).getId();
                    // A row with id -1 opens nothing. Otherwise the id travels as the "position"
                    // extra that the detail activity reads.
                    if (reportId != -1L) {
                        Intent intent=new Intent(getActivity(),ChinaCheckRecordDetailActivity.class);
                        intent.putExtra("position",reportId);
                        startActivity(intent);
                    }
                }

            }
        });
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int type = intent.getIntExtra("type", -1);
                int value = intent.getIntExtra("value", -1);
                // Only this exact type and value pair reloads the list; other messages on this
                // action are ignored.
                if (type == 33 && value == 2) {
                    loadReports();
                }
            }
        };
        IntentFilter intentFilter =
                new IntentFilter();
        intentFilter.addAction("bluetooth---service---baseAllautophix");

        // Registered here and unregistered in onDestroy, so the two calls must stay paired on the
        // same activity.
        getActivity().registerReceiver(receiver,intentFilter);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the receiver here keeps the activity from holding a receiver that references
        // this fragment's views after destruction.
        getActivity().unregisterReceiver(receiver);

    }
}
