/*
 * Lists the acceleration test records of the current vehicle, with an edit mode for marking and
 * deleting them. onViewCreated binds the views. onActivityCreated then sets the title, fills the
 * list through loadRecords, wires item clicks and registers a receiver that reloads the list after
 * a report screen deletes its record; onDestroy unregisters it. Each SelectItem's value string
 * holds its state: "1" outside edit mode, "2" unmarked and "3" marked inside it. The back button,
 * handleBack and the delete confirmation leave edit mode by setting every value back to "1".
 */
package telmeno.ui.performance;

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
import telmeno.dal.AccelerPerformanceL;
import telmeno.dal.AccelerPerformanceTool;
import telmeno.dal.SelectItem;
import telmeno.ui.MainFregmentReplaceActivity;
import telmeno.ui.adapter.BackActionListener;
import telmeno.ui.adapter.SelectItemAdapter6;
import telmeno.widget.util.LogUtils;

import java.util.ArrayList;

public class AccelerateRecordFragment extends Fragment implements View.OnClickListener,BackActionListener {

    private ListView lvRecord;
    private SelectItemAdapter6 adapter;
    private ArrayList<SelectItem> items;
    private ImageView ivBack,ivDelete,ivSelectAll;
    private RelativeLayout    diagnosisBtnLayout,relHeadBg;
    private RelativeLayout rlEmptyView;
    private TextView titleTv;
    /**
     * True while the delete and select-all controls are visible; item clicks then toggle marks
     * instead of opening reports.
     */
    private boolean isEdit;
    /**
     * Records matching the current vehicle, rebuilt on every loadRecords call.
     */
    private ArrayList<AccelerPerformanceL> records;
    private BroadcastReceiver dataReceiver;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lvRecord = (ListView)view.findViewById(R.id.lv_record);
        adapter=new SelectItemAdapter6(getActivity());
        items=new ArrayList<SelectItem>();
        relHeadBg = (RelativeLayout)view.findViewById(R.id.head_bg);
        relHeadBg.setOnClickListener(this);
        ivBack = (ImageView)view.findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);

        diagnosisBtnLayout = (RelativeLayout)view.findViewById(R.id.diagnosis_buton_layout);
        diagnosisBtnLayout.setOnClickListener(this);

        ivDelete = (ImageView)view.findViewById(R.id.iv_delete);
        ivDelete.setOnClickListener(this);

        ivSelectAll = (ImageView)view.findViewById(R.id.iv_seleteall);
        ivSelectAll.setOnClickListener(this);
        isEdit = false;

        rlEmptyView = (RelativeLayout)view.findViewById(R.id.rl_empty_view);

        titleTv = (TextView)view.findViewById(R.id.tev_title);

    }

    /**
     * Called from onActivityCreated and again by the receiver after a report deletes its record,
     * so it clears items and builds a new record list each time.
     */
    private void loadRecords() {
        records = new ArrayList<AccelerPerformanceL>();
        items.clear();
        // The vehicle key depends on the connection mode: getVehicleNum2 when auto reconnect is
        // on, otherwise getTimestampValue; records whose getVehicleNum differs from it are left
        // out.
        long currentVehicleNum = VehicleConnectionManager.getInstance().getVehicleNum2();
        if(!VehicleConnectionManager.getInstance().isAutoReconnect()){
            currentVehicleNum = VehicleConnectionManager.getInstance().getTimestampValue();
        }
        for(AccelerPerformanceL accelerPerformanceL:AccelerPerformanceTool.getOutInstance().querryAll()){
            if(accelerPerformanceL.getVehicleNum() == currentVehicleNum){
                records.add(accelerPerformanceL);
            }
        }

        if (records!=null&&records.size()!=0){
            // Walking backwards reverses the query order, so query results A, B, C are listed as
            // C, B, A.
            for (int i = records.size() - 1; i >= 0; i--) {
                SelectItem selectItem = new SelectItem();
                // The content is the record's time string, which deleteCallback later passes to
                // deletaByTime; the id is what a click sends to the report screen.
                selectItem.setContent(records.get(i).getTime()).setValue("1").setId(records.get(i).getId());
                items.add(selectItem);
            }
        }
        // loadRecords only turns the empty view on; deleteCallback is the place that also turns it
        // off when items remain.
        if(items.size()==0){
            rlEmptyView.setVisibility(View.VISIBLE);
        }
        adapter.setItems(items);
        lvRecord.setAdapter(adapter);
    }
    /**
     * Receives the answer of the dialog opened from the delete button; choice 0 deletes every
     * marked item, then leaves edit mode and restores the normal controls.
     */
    private ConfirmCallback deleteCallback = new ConfirmCallback() {
        @Override
        public void onResult(int choice) {
            if(choice == 0){//yes

                int deletePosition = -1;

                // Iterating from the end keeps the indices of not-yet-visited items valid while
                // rows are removed; with marks at 1 and 3 in rows 0..3, removing row 3 first
                // leaves row 1 where it was.
                for(int i=items.size()-1;i>=0;i--){
                    if(items.get(i).getValue().equals("3")){
                        deletePosition = Integer.valueOf(i);

                        // Storage deletion goes by the time string shown in the row, not by the
                        // record id.
                        AccelerPerformanceTool.getOutInstance().deletaByTime(items.get(deletePosition).getContent());

                        items.remove(deletePosition);


                    }
                }

                // The remaining rows return to "1", the state used outside edit mode.
                for (int i = 0; i<items.size(); i++) {
                    items.get(i).setValue("1");
                }
                adapter.notifyDataSetChanged();

                isEdit = false;
                diagnosisBtnLayout.setVisibility(View.VISIBLE);
                ivDelete.setVisibility(View.GONE);
                ivSelectAll.setVisibility(View.GONE);

                if(items.size()==0){
                    rlEmptyView.setVisibility(View.VISIBLE);
                }else {
                    rlEmptyView.setVisibility(View.GONE);
                }

            }
        }
    };
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        titleTv.setText(getResources().getString(R.string.menu_recoed));
        loadRecords();
        lvRecord.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // In edit mode a click toggles the row between "2" and "3" and then checks whether
                // every row is now marked.
                if(isEdit){
                    boolean isSelectAll = true;
                    if(items.get(position).getValue().equals("2")){//select
                        items.get(position).setValue("3");
                        adapter.notifyDataSetChanged();
                    }else{
                        items.get(position).setValue("2");
                        adapter.notifyDataSetChanged();
                    }
                    // Any row still at "2" means not all are marked; with three rows marked and
                    // one not, the select-all icon reverts and selectAllChecked becomes false.
                    for (int i = 0; i<items.size(); i++) {
                        if(items.get(i).getValue().equals("2")){//不是全选
                            isSelectAll = false;
                            ivSelectAll.setImageResource(R.mipmap.btn_diagnisis_back);
                            break;
                        }
                    }
                    if(isSelectAll){
                        ivSelectAll.setImageResource(R.mipmap.btn_select_all);
                        selectAllChecked = true;
                    }else {
                        selectAllChecked = false;
                    }

                }else
                {
                    // Outside edit mode the row's record id is sent as the "position" extra, which
                    // AccelerateReportNewAty reads to load that record.
                    Intent intent=new Intent(getActivity(), AccelerateReportNewAty.class);

                    Long id2 = items.get(position).getId();
                    LogUtils.logDebug("传过去的ID:"+id2);
                    // A row whose id is -1 opens nothing.
                    if (id2!=-1){
                        intent.putExtra("position", id2);
                        startActivity(intent);
                    }


                }
            }
        });

        // The report screen broadcasts this action with type 33 and value 5 after deleting its
        // record; only that pair triggers a reload, and the -1 defaults never match it.
        dataReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int type = intent.getIntExtra("type", -1);
                int value = intent.getIntExtra("value", -1);
                if (type==33 && value==5){
                    loadRecords();
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("bluetooth---service---baseAllautophix");
        // Registered on the host activity and kept until onDestroy unregisters it.
        getActivity().registerReceiver(dataReceiver, filter);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_delete:
                if(isEdit){
                    // Counts all rows and the marked "3" ones and passes both to the confirmation
                    // dialog, whose answer arrives in deleteCallback.
                    int isChooseNum=0;
                    int allNum=0;
                    for(int i=items.size()-1;i>=0;i--){
                        if(items.get(i).getValue().equals("3")){
                            isChooseNum=isChooseNum+1;
                        }
                        allNum=allNum+1;
                    }
                    VehicleConnectionManager.getInstance().showActionDialog(allNum, isChooseNum, getActivity(), deleteCallback, "");
                }
                break;

            case R.id.iv_seleteall:
                if(isEdit){
                    // Toggles between marking every row "3" and unmarking every row "2", keeping
                    // the icon and selectAllChecked in step with what item clicks compute.
                    if(selectAllChecked){
                        ivSelectAll.setImageResource(R.mipmap.btn_diagnisis_back);

                        for (int i = 0; i<items.size(); i++) {
                            items.get(i).setValue("2");
                        }
                        adapter.notifyDataSetChanged();
                        selectAllChecked = false;
                    }else {
                        ivSelectAll.setImageResource(R.mipmap.btn_select_all);

                        for (int i = 0; i<items.size(); i++) {
                            items.get(i).setValue("3");
                        }
                        adapter.notifyDataSetChanged();
                        selectAllChecked = true;
                    }


                }
                break;
            case R.id.diagnosis_buton_layout:
                // Edit mode starts only when there is at least one record, and every row starts
                // unmarked at "2".
                if(!isEdit){
                    if(items.size()>0){
                        diagnosisBtnLayout.setVisibility(View.GONE);
                        ivDelete.setVisibility(View.VISIBLE);
                        ivSelectAll.setVisibility(View.VISIBLE);
                        ivSelectAll.setImageResource(R.mipmap.btn_diagnisis_back);
                        isEdit = true;
                        for(int i=0;i<items.size();i++){
                            items.get(i).setValue("2");
                        }
                        adapter.notifyDataSetChanged();
                    }
                }

                break;
            // Header clicks are caught here and do nothing.
            case R.id.head_bg:

                break;
            case R.id.iv_back:
                // Same behaviour as handleBack: in edit mode back only leaves edit mode, otherwise
                // it finishes the activity.
                if(isEdit){
                    diagnosisBtnLayout.setVisibility(View.VISIBLE);
                    ivDelete.setVisibility(View.GONE);
                    ivSelectAll.setVisibility(View.GONE);
                    isEdit = false;
                    for(int i=0;i<items.size();i++){
                        items.get(i).setValue("1");
                    }
                    adapter.notifyDataSetChanged();
                }else {
                    getActivity().finish();
                }

                break;
        }

    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_maintange_record, null);
        return view;
    }
    /**
     * True when every row is marked; it decides which way the select-all button toggles next.
     */
    private boolean selectAllChecked = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Back presses are routed to handleBack only when the host is a
        // MainFregmentReplaceActivity; in other hosts this fragment hooks up nothing.
        if (getActivity() instanceof MainFregmentReplaceActivity) {
            ((MainFregmentReplaceActivity)getActivity()).setBackPressHandler(this);
            ((MainFregmentReplaceActivity)getActivity()).setBackHandlerEnabled(true);
        }
    }

    @Override
    public void handleBack() {
        if(isEdit){
            diagnosisBtnLayout.setVisibility(View.VISIBLE);
            ivDelete.setVisibility(View.GONE);
            ivSelectAll.setVisibility(View.GONE);
            isEdit = false;
            for(int i=0;i<items.size();i++){
                items.get(i).setValue("1");
            }
            adapter.notifyDataSetChanged();
        }else {
            getActivity().finish();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onActivityCreated.
        getActivity().unregisterReceiver(dataReceiver);
    }
}
