/*
 * Shows the stored FreemCodeL records that belong to the current vehicle as a list, newest first,
 * and lets the user open one in a detail activity or select several and delete them. loadRecords
 * reads every record through FreemCodeTool, keeps those whose vehicle number matches one taken
 * from VehicleConnectionManager, and wraps each in a SelectItem whose string value holds its row
 * state: "1" in normal mode, "2" unselected and "3" selected in edit mode. The click handlers
 * switch between the two modes by rewriting those values, showing or hiding the edit, delete and
 * select-all views, then calling notifyDataSetChanged. Deletion goes through a confirmation dialog
 * whose callback removes the selected records, and a broadcast receiver reloads the list when a
 * matching intent arrives. Views are bound in onViewCreated, which must run before
 * onActivityCreated uses them.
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
import telmeno.dal.FreemCodeL;
import telmeno.dal.FreemCodeTool;
import telmeno.dal.SelectItem;
import telmeno.ui.MainFregmentReplaceActivity;
import telmeno.ui.adapter.SelectItemAdapter6;
import telmeno.ui.adapter.BackActionListener;

import java.util.ArrayList;

/**
 * Implements BackActionListener so the hosting activity can route the back press here; handleBack
 * repeats the back button case of onClick.
 */
public class DiagnoicFreemCodeFragment extends Fragment implements View.OnClickListener, BackActionListener {
    private RelativeLayout headerLayout, emptyLayout;
    private ImageView backButton, deleteButton, selectAllButton;
    private ListView listView;
    private SelectItemAdapter6 adapter;
    private ArrayList<SelectItem> selectItems;
    /**
     * Records for the current vehicle in the order querryAll returns them; rebuilt on every
     * loadRecords call.
     */
    private ArrayList<FreemCodeL> freemCodes;
    private RelativeLayout editLayout;
    private boolean editMode;
    private BroadcastReceiver receiver;
    /**
     * True when every row is "3"; it decides whether the select-all button selects all rows or
     * clears them.
     */
    private boolean allSelected = false;
    private TextView titleView;

    /**
     * Runs after the confirmation dialog; only result id 0 acts, and any other id leaves rows and
     * edit mode unchanged.
     */
    private ConfirmCallback deleteCallback = new ConfirmCallback() {
        @Override
        public void onResult(int id) {
            if (id == 0) {
                // Walks from the end so removing index i does not shift rows not yet visited; with
                // rows 0 to 2 all "3", it removes 2, then 1, then 0.
                int i = selectItems.size() - 1;
                while (i >= 0) {
                    if (selectItems.get(i).getValue().equals("3")) {
                        // The record is found by its time string, the content set in loadRecords,
                        // not by its id.
                        FreemCodeTool.getOutInstance().deletaByTime(selectItems.get(i).getContent());
                        selectItems.remove(i);
                    }
                    i--;
                }

                // Surviving rows go back to the normal state "1" because edit mode ends here.
                for (int j = 0; j < selectItems.size(); j++) {
                    selectItems.get(j).setValue("1");
                }

                adapter.notifyDataSetChanged();
                editMode = false;
                editLayout.setVisibility(View.VISIBLE);
                deleteButton.setVisibility(View.GONE);
                selectAllButton.setVisibility(View.GONE);

                // If the deletion left no rows, the empty layout is shown instead of the list.
                if (selectItems.size() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                }
            }
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a MainFregmentReplaceActivity host passes back presses to this fragment; with any
        // other host handleBack is not wired up.
        if (getActivity() instanceof MainFregmentReplaceActivity) {
            ((MainFregmentReplaceActivity) getActivity()).setBackPressHandler(this);
            ((MainFregmentReplaceActivity) getActivity()).setBackHandlerEnabled(true);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // titleView, listView and selectItems are set in onViewCreated, which the fragment
        // lifecycle runs before this method.
        titleView.setText(getResources().getString(R.string.freezeframe_record));
        loadRecords();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // In edit mode a tap toggles the row between "2" and "3" instead of opening it.
                if (editMode) {
                    if (selectItems.get(i).getValue().equals("2")) {
                        selectItems.get(i).setValue("3");
                        adapter.notifyDataSetChanged();
                    } else {
                        selectItems.get(i).setValue("2");
                        adapter.notifyDataSetChanged();
                    }

                    // notAll stays true only if no row is "2", meaning every row is selected; with
                    // rows "3", "3", "2" the loop finds the "2", shows the unselected icon and
                    // clears allSelected.
                    boolean notAll = true;
                    for (int j = 0; j < selectItems.size(); j++) {
                        if (selectItems.get(j).getValue().equals("2")) {
                            selectAllButton.setImageResource(R.drawable.dtcpage_selectallbutton_n);
                            notAll = false;
                            break;
                        }
                    }

                    if (notAll) {
                        selectAllButton.setImageResource(R.drawable.dtcpage_selectallbutton_sel);
                        allSelected = true;
                    } else {
                        allSelected = false;
                    }

                } else {
                    // Outside edit mode the tap opens the detail activity, passing the record id
                    // under the "position" key.
                    Long freeId = selectItems.get(i).getId();
                    // 查看FreemCode详情
                    if (freeId != -1) { //正常列表显示
                        Intent intent = new Intent(getActivity(), FreemcodeRecordDetailActivity.class);
                        intent.putExtra("position", freeId);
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
                // Only the pair type 33 and value 2 reloads the list; other intents on this action
                // are ignored.
                if (type == 33 && value == 2) {
                    loadRecords();
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("bluetooth---service---baseAllautophix");
        // Registered on the activity here and unregistered in onDestroy, so the receiver stays
        // active until the fragment is destroyed.
        getActivity().registerReceiver(receiver, filter);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = view.findViewById(R.id.dtc_listView);

        // The adapter and selectItems are created here, before loadRecords first fills them.
        adapter = new SelectItemAdapter6(getActivity());
        selectItems = new ArrayList<>();

        headerLayout = view.findViewById(R.id.dtc_header);
        headerLayout.setOnClickListener(this);

        backButton = view.findViewById(R.id.dtc_back_iv);
        backButton.setOnClickListener(this);

        editLayout = view.findViewById(R.id.dtc_edit_button);
        editLayout.setOnClickListener(this);

        deleteButton = view.findViewById(R.id.dtc_delete_iv);
        deleteButton.setOnClickListener(this);

        selectAllButton = view.findViewById(R.id.dtc_selectall_iv);
        selectAllButton.setOnClickListener(this);

        // The fragment starts in normal mode each time its view is created.
        editMode = false;

        emptyLayout = view.findViewById(R.id.empty_layout);

        titleView = view.findViewById(R.id.dtc_name_tv);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dtc_back_iv:
                // In edit mode, back only leaves edit mode and resets rows to "1"; outside edit
                // mode it finishes the activity.
                if (editMode) { //编辑模式
                    editLayout.setVisibility(View.VISIBLE);
                    deleteButton.setVisibility(View.GONE);
                    selectAllButton.setVisibility(View.GONE);
                    editMode = false;

                    for (int i = 0; i < selectItems.size(); i++) {
                        selectItems.get(i).setValue("1");
                    }

                    adapter.notifyDataSetChanged();
                } else {
                    getActivity().finish();
                }
                break;

            case R.id.dtc_edit_button:
                if (!editMode) {
                    // Edit mode is not entered for an empty list, so the delete and select-all
                    // buttons never show when there are no rows.
                    if (selectItems.size() > 0) {
                        editLayout.setVisibility(View.GONE);
                        deleteButton.setVisibility(View.VISIBLE);
                        selectAllButton.setVisibility(View.VISIBLE);

                        // Every row starts unselected ("2"), so the select-all icon starts in its
                        // unselected look.
                        selectAllButton.setImageResource(R.drawable.dtcpage_selectallbutton_n);

                        editMode = true;
                        for (int i = 0; i < selectItems.size(); i++) {
                            selectItems.get(i).setValue("2");
                        }

                        adapter.notifyDataSetChanged();
                    }
                }
                break;

            // 删除
            case R.id.dtc_delete_iv:
                if (editMode) {
                    // Counts the selected rows; the dialog receives both the total and this count,
                    // and deleteCallback performs the removal on confirmation.
                    int i = selectItems.size() - 1;
                    int key = 0;
                    while (i >= 0) {
                        if (selectItems.get(i).getValue().equals("3")) {
                            key++;
                        }
                        i--;
                    }

                    VehicleConnectionManager.getInstance().showActionDialog(selectItems.size(), key, getActivity(), deleteCallback, "");
                }
                break;

            // 全选按钮
            case R.id.dtc_selectall_iv:
                if (editMode) {
                    // When all rows are selected, a press clears every row to "2"; otherwise it
                    // marks every row "3".
                    if (allSelected) {
                        selectAllButton.setImageResource(R.drawable.dtcpage_selectallbutton_n);
                        for (int i = 0; i < selectItems.size(); i++) {
                            selectItems.get(i).setValue("2");
                        }

                        adapter.notifyDataSetChanged();
                        allSelected = false;

                    } else {
                        selectAllButton.setImageResource(R.drawable.dtcpage_selectallbutton_sel);
                        for (int i = 0; i < selectItems.size(); i++) {
                            selectItems.get(i).setValue("3");
                        }

                        adapter.notifyDataSetChanged();
                        allSelected = true;
                    }
                }
                break;

            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_diagnoic_dtc,
                null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onActivityCreated.
        getActivity().unregisterReceiver(receiver);
    }

    @Override
    public void handleBack() {
        // Same steps as the back button case in onClick.
        if (editMode) { //编辑模式
            editLayout.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.GONE);
            selectAllButton.setVisibility(View.GONE);
            editMode = false;

            for (int i = 0; i < selectItems.size(); i++) {
                selectItems.get(i).setValue("1");
            }

            adapter.notifyDataSetChanged();
        } else {
            getActivity().finish();
        }
    }

    private void loadRecords() {
        // A fresh list is built and selectItems cleared so repeated calls from the receiver don't
        // add duplicate rows.
        freemCodes = new ArrayList<>();
        selectItems.clear();

        // The vehicle number matched against each record comes from getVehicleNum2 when auto
        // reconnect is on and from getTimestampValue otherwise.
        long vehicleNum1 = VehicleConnectionManager.getInstance().getVehicleNum2();
        if (!VehicleConnectionManager.getInstance().isAutoReconnect()) {
            vehicleNum1 = VehicleConnectionManager.getInstance().getTimestampValue();
        }

        for (FreemCodeL freemCodeL : FreemCodeTool.getOutInstance().querryAll()) {
            if (freemCodeL.getVehicleNum() == vehicleNum1) {
                freemCodes.add(freemCodeL);
            }
        }

        if (freemCodes != null) {
            if (freemCodes.size() != 0) {
                // 最新记录排在最前
                int i = freemCodes.size() - 1;
                // Iterating from the end reverses the query order; records A, B, C become rows C,
                // B, A, each with value "1", the record time as content and the record id.
                while (i >= 0) {
                    SelectItem dtcCode = new SelectItem();
                    dtcCode.setContent(freemCodes.get(i).getTime() + "").setValue("1").setId(freemCodes.get(i).getId());
                    selectItems.add(dtcCode);
                    i--;
                }
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }

        // This final check sets the empty layout from the rows actually built, whichever branch
        // ran above.
        if (selectItems.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }

        // The adapter is given the rows and reattached to the list on every load.
        adapter.setItems(selectItems);
        listView.setAdapter(adapter);
    }
}
