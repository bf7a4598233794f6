/*
 * Lists the stored code records whose vehicle number matches the current vehicle and lets the user
 * open one or delete several. Each row's value string holds its state: "1" is a normal row, "2" an
 * unticked row in select mode and "3" a ticked row. Tapping the select box enters select mode,
 * taps then toggle rows, and the delete icon opens a confirmation dialog whose callback removes
 * the ticked rows. Outside select mode, a tap opens DiagnoicRecordDetailActivity for that record.
 * Views are bound in onViewCreated before onActivityCreated loads the list, and a broadcast
 * receiver reloads it when a matching message arrives.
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
import android.widget.TextView;

import telmeno.logic.ConfirmCallback;
import telmeno.logic.VehicleConnectionManager;
import telmeno.dal.CodeRecord3310L;
import telmeno.dal.CodeRecord3310Tool;
import telmeno.dal.SelectItem;
import telmeno.ui.MainFregmentReplaceActivity;
import telmeno.ui.adapter.SelectItemAdapter6;
import telmeno.ui.adapter.BackActionListener;

import java.util.ArrayList;
import java.util.List;

public class TroubleCodeRecoding3310Fragment extends Fragment implements View.OnClickListener, BackActionListener {
    private ArrayList<SelectItem> items;
    private SelectItemAdapter6 adapter;
    private ArrayList<CodeRecord3310L> recordList;
    /**
     * True while rows show tick boxes; row taps then toggle ticks instead of opening details.
     */
    private boolean selectMode; // 多选模式
    private ImageView selectAllIcon;
    private RelativeLayout selectLayout;
    private RelativeLayout headerLayout;
    private TextView titleText;
    /**
     * Tracks whether every row is ticked, so the select-all icon knows which way to toggle next.
     */
    private boolean allSelected = false; // 是否全选中
    private ListView listView;
    private RelativeLayout emptyLayout;
    private ImageView deleteIcon;
    private ImageView backIcon;

    private BroadcastReceiver refreshReceiver;

    // delete records
    private ConfirmCallback ca = new ConfirmCallback() {

        @Override
        public void onResult(int option) {
            if (option == 0) {
                // Walks backwards so that removing index i does not shift rows not yet visited;
                // for the states [3,2,3], i=2 is removed, i=1 is kept and then i=0 is removed.
                for (int i = items.size() - 1; i >= 0; i--) {
                    if (items.get(i).getValue().equals("3")) {
                        // The store delete is keyed on the row's content, which loadRecords fills
                        // with the record's time.
                        CodeRecord3310Tool.getOutInstance().deletaByTime(items.get(i).getContent());
                        items.remove(i);
                    }
                }
                // Rows left after the delete return to state "1" because select mode ends below.
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).setValue("1");
                }
                adapter.notifyDataSetChanged();
                selectMode = false;
                selectLayout.setVisibility(View.VISIBLE);
                deleteIcon.setVisibility(View.GONE);
                selectAllIcon.setVisibility(View.GONE);
                // With every row deleted, the empty-state layout takes the list's place.
                if (items.size() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * Rebuilds the row list from the store; it uses items, adapter, emptyLayout and titleText, so
     * it must run after onViewCreated.
     */
    private void loadRecords() {
        titleText.setText("排放相关故障码报告");
        recordList = new ArrayList<>();
        items.clear();
        // The vehicle number comes from getVehicleNum2 when auto-reconnect is on, otherwise from
        // getTimestampValue; only records whose vehicle number equals it are kept.
        long num = VehicleConnectionManager.getInstance().getVehicleNum2();
        if (!VehicleConnectionManager.getInstance().isAutoReconnect()) {
            num = VehicleConnectionManager.getInstance().getTimestampValue();
        }
        List<CodeRecord3310L> records = CodeRecord3310Tool.getOutInstance().querryAll();
        for (CodeRecord3310L codeRecordL : records) {
            if (codeRecordL.getVehicleNum().longValue() == num) {
                recordList.add(codeRecordL);
            }
        }
        // recordList was created above, so the null test always passes; only the size matters.
        if (recordList != null && recordList.size() != 0) {
            // Builds rows in reverse of the query order: records [A, B, C] become rows C, B, A.
            for (int j = recordList.size() - 1; j >= 0; j--) {
                SelectItem selectItem = new SelectItem();
                // Content holds the time shown on the row and used later for deletion, and the id
                // is used to open the detail screen.
                selectItem.setContent(recordList.get(j).getTime()).setValue("1").setId(recordList.get(j).getId());
                items.add(selectItem);
            }
        }
        if (items.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
        adapter.setItems(items);
        listView.setAdapter(adapter);
    }

    @Override
    public void handleBack() {
        // Same behaviour as the on-screen back icon: first leave select mode and clear ticks, and
        // only close the activity when not selecting.
        if (selectMode) {
            selectLayout.setVisibility(View.VISIBLE);
            deleteIcon.setVisibility(View.GONE);
            selectAllIcon.setVisibility(View.GONE);
            selectMode = false;
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setValue("1");
            }
            adapter.notifyDataSetChanged();
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Records load before the click listener and receiver are attached, so the list is filled
        // when the screen first appears.
        loadRecords();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                    long arg3) {
                if (selectMode) {
                    // Toggles one row: "2" becomes "3", and any other value becomes "2".
                    if (items.get(position).getValue().equals("2")) {
                        items.get(position).setValue("3");
                        adapter.notifyDataSetChanged();
                    } else {
                        items.get(position).setValue("2");
                        adapter.notifyDataSetChanged();
                    }
                    // Scans for any unticked row; one "2" is enough to show the partial icon and
                    // clear allSelected. With three rows and two ticked, the scan finds the
                    // remaining "2" and stops there.
                    boolean isAll = true;
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).getValue().equals("2")) {
                            selectAllIcon.setImageResource(R.drawable.set_box_pre);
                            isAll = false;
                            break;
                        }
                    }
                    if (isAll) {
                        selectAllIcon.setImageResource(0x7f070160);
                        allSelected = true;
                    } else {
                        allSelected = false;
                    }
                } else {
                    Intent toDiagonaicDetail = new Intent(getActivity(), DiagnoicRecordDetailActivity.class);
                    Long pos = items.get(position).getId();
                    // A row whose id is -1 is not opened; any other id is sent with is3310Device
                    // set to 1.
                    if (pos != -1) {
                        toDiagonaicDetail.putExtra("position", pos);
                        toDiagonaicDetail.putExtra("is3310Device", 1);
                        startActivity(toDiagonaicDetail);
                    }
                }
            }

        });
        refreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Both extras default to -1, so broadcasts without them never trigger a reload.
                int type = intent.getIntExtra("type", -1);
                int value = intent.getIntExtra("value", -1);
                // Only type 33 with value 0 reloads; other values on the same action, such as the
                // 2 sent by the freemcode detail screen, are ignored.
                if (type == 33 && value == 0) {
                    loadRecords();
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("bluetooth---service---baseAllautophix");
        // Registered here on the host activity and unregistered in onDestroy; the two calls must
        // stay paired.
        getActivity().registerReceiver(refreshReceiver, intentFilter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // When the host is MainFregmentReplaceActivity, it routes the back key to handleBack
        // through this fragment.
        if (getActivity() instanceof MainFregmentReplaceActivity) {
            ((MainFregmentReplaceActivity) getActivity()).setBackPressHandler(this);
            ((MainFregmentReplaceActivity) getActivity()).setBackHandlerEnabled(true);
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            // Header taps are caught here but do nothing.
            case R.id.select_traval_titles_layout:
                break;
            case R.id.freemcode_back_icon:
                if (selectMode) {
                    selectLayout.setVisibility(View.VISIBLE);
                    deleteIcon.setVisibility(View.GONE);
                    selectAllIcon.setVisibility(View.GONE);
                    selectMode = false;
                    for (int i = 0; i < items.size(); i++) {
                        items.get(i).setValue("1");
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    getActivity().finish();
                }
                break;
            case R.id.select_box_layout:
                // Select mode starts only when there is at least one row; every row becomes an
                // unticked "2".
                if (!selectMode && items.size() > 0) {
                    selectLayout.setVisibility(View.GONE);
                    deleteIcon.setVisibility(View.VISIBLE);
                    selectAllIcon.setVisibility(View.VISIBLE);
                    selectAllIcon.setImageResource(R.drawable.set_box_pre);
                    selectMode = true;
                    for (int i = 0; i < items.size(); i++) {
                        items.get(i).setValue("2");
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.select_all_icon:
                if (selectMode) {
                    // If all rows are ticked, select-all clears every tick; otherwise it ticks
                    // every row, and allSelected flips to match.
                    if (allSelected) {
                        selectAllIcon.setImageResource(R.drawable.set_box_pre);
                        for (int i = 0; i < items.size(); i++) {
                            items.get(i).setValue("2");
                        }
                        adapter.notifyDataSetChanged();
                        allSelected = false;
                    } else {
                        selectAllIcon.setImageResource(0x7f070160);
                        for (int i = 0; i < items.size(); i++) {
                            items.get(i).setValue("3");
                        }
                        adapter.notifyDataSetChanged();
                        allSelected = true;
                    }
                }
                break;
            case R.id.delete_icon:
                if (selectMode) {
                    // Counts ticked rows so the dialog receives both the total and the selected
                    // count.
                    int selectSize = 0;
                    for (int i = items.size() - 1; i >= 0; i--) {
                        if (items.get(i).getValue().equals("3")) {
                            selectSize++;
                        }
                    }
                    VehicleConnectionManager.getInstance().showActionDialog(items.size(), selectSize, getActivity(), ca, "");
                }
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent container, so layout parameters from the container are not
        // applied to the root view.
        View view = inflater.inflate(R.layout.fragment_traval_pop_list, null);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver call in onActivityCreated.
        getActivity().unregisterReceiver(refreshReceiver);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = (ListView) view.findViewById(R.id.record_listview);
        adapter = new SelectItemAdapter6(getActivity());
        // The row list and adapter are created here, before onActivityCreated calls loadRecords,
        // which fills them.
        items = new ArrayList<SelectItem>();
        headerLayout = (RelativeLayout) view.findViewById(R.id.select_traval_titles_layout);
        headerLayout.setOnClickListener(this);
        backIcon = (ImageView) view.findViewById(R.id.freemcode_back_icon);
        backIcon.setOnClickListener(this);
        selectLayout = (RelativeLayout) view.findViewById(R.id.select_box_layout);
        selectLayout.setOnClickListener(this);
        deleteIcon = (ImageView) view.findViewById(R.id.delete_icon);
        deleteIcon.setOnClickListener(this);
        selectAllIcon = (ImageView) view.findViewById(R.id.select_all_icon);
        selectAllIcon.setOnClickListener(this);
        // Every new view starts outside select mode.
        selectMode = false;
        emptyLayout = view.findViewById(R.id.travel_layout);
        titleText = (TextView) view.findViewById(R.id.titles_tx);
    }

}
