/*
 * Lists the stored all-car test records for the current vehicle and opens a report for a tapped
 * record. It also offers an edit mode in which rows are selected and then deleted. loadRecords
 * asks VehicleConnectionManager for the vehicle number, filters the SpecialAllCarTestTool store by
 * it and fills selectItems, which the adapter displays. Row taps, header buttons and back presses
 * switch each item's value code, and deleteCallback removes checked records from the store and the
 * list. onViewCreated must build the list and adapter before onActivityCreated loads data, and a
 * broadcast receiver reloads the list while the fragment lives.
 */
package telmeno.ui.specialvehicle;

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
import telmeno.dal.SelectItem;
import telmeno.dal.SpecialAllCarTestL;
import telmeno.dal.SpecialAllCarTestTool;
import telmeno.ui.AllCar3310TestReportDetail;
import telmeno.ui.MainFregmentReplaceActivity;
import telmeno.ui.adapter.SelectItemAdapter6;
import telmeno.ui.adapter.BackActionListener;

import java.util.ArrayList;

public class DiagnoicAllCarTestFragment extends Fragment implements View.OnClickListener, BackActionListener {

    private ListView listView;

    /**
     * Records matching the current vehicle, in store order; a new list is built on every
     * loadRecords call.
     */
    private ArrayList<SpecialAllCarTestL> carTestRecords;

    // Item value: "1" normal mode, "2" unchecked in edit mode, "3" checked in edit mode
    private ArrayList<SelectItem> selectItems;

    private SelectItemAdapter6 adapter;
    private RelativeLayout headerLayout;
    private ImageView closeButton;
    private RelativeLayout normalBar;
    private ImageView deleteButton;
    private ImageView selectAllButton;
    /**
     * While true, row taps toggle selection instead of opening reports, and close or back leave
     * edit mode instead of finishing the activity.
     */
    private boolean editMode;
    /**
     * Tells the select-all button which way to toggle; row taps recompute it from the value codes.
     */
    private boolean allSelected = false;
    private RelativeLayout emptyView;
    private TextView titleView;

    /**
     * Passed to showActionDialog; only option 0 deletes, and any other option leaves the selection
     * and edit mode as they were.
     */
    private ConfirmCallback deleteCallback = new ConfirmCallback() {
        @Override
        public void onResult(int option) {
            if (option == 0) {

                // Walks backward so removing index i does not shift rows not yet visited; with
                // rows 0 and 2 checked, row 2 goes first and row 0 keeps its index. Store deletion
                // is keyed by the item content, which loadRecords sets to the record time.
                for (int i = selectItems.size() - 1; i >= 0; --i) {
                    if (selectItems.get(i).getValue().equals("3")) {
                        SpecialAllCarTestTool.getOutInstance().deletaByTime(selectItems.get(i).getContent());
                        selectItems.remove(i);
                    }
                }

                // Surviving rows return to normal display because edit mode ends below.
                for (int i = 0; i < selectItems.size(); ++i) {
                    selectItems.get(i).setValue("1");
                }
                adapter.notifyDataSetChanged();

                editMode = false;
                normalBar.setVisibility(View.VISIBLE);
                deleteButton.setVisibility(View.GONE);
                selectAllButton.setVisibility(View.GONE);

                if (selectItems.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }

            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the returned view is attached by the fragment framework.
        View contentView = inflater.inflate(2131362050, null);
        return contentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        listView = (ListView) view.findViewById(R.id.listView);
        adapter = new SelectItemAdapter6(getActivity());
        // Created here because loadRecords, called from onActivityCreated, clears and fills this
        // list and would fail on null.
        selectItems = new ArrayList<SelectItem>();

        headerLayout = (RelativeLayout) view.findViewById(R.id.header_layout);
        headerLayout.setOnClickListener(this);

        closeButton = (ImageView) view.findViewById(R.id.close);
        closeButton.setOnClickListener(this);

        normalBar = (RelativeLayout) view.findViewById(R.id.normal_bar);
        normalBar.setOnClickListener(this);

        deleteButton = (ImageView) view.findViewById(R.id.header_right2);
        deleteButton.setOnClickListener(this);

        selectAllButton = (ImageView) view.findViewById(R.id.header_right1);
        selectAllButton.setOnClickListener(this);

        editMode = false;

        emptyView = (RelativeLayout) view.findViewById(R.id.empty_view);
        titleView = (TextView) view.findViewById(R.id.header_title);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        titleView.setText(getResources().getString(2131559737));

        loadRecords();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (editMode) {
                    // Flips the tapped row between unchecked and checked.
                    if (selectItems.get(position).getValue().equals("2")) {
                        selectItems.get(position).setValue("3");
                        adapter.notifyDataSetChanged();
                    } else {
                        selectItems.get(position).setValue("2");
                        adapter.notifyDataSetChanged();
                    }

                    // markAll stays true only if no row is left unchecked; with three rows, two
                    // already checked, tapping the third makes it true and sets the all-selected
                    // icon.
                    boolean markAll = true;
                    for (int i = 0; i < selectItems.size(); ++i) {
                        if (selectItems.get(i).getValue().equals("2")) {
                            markAll = false;
                            break;
                        }
                    }

                    if (markAll) {
                        selectAllButton.setImageResource(2131165536);
                        allSelected = true;
                    } else {
                        allSelected = false;
                        selectAllButton.setImageResource(2131165537);
                    }

                } else {

                    // getI holds the record's device OEM type set in loadRecords; 0 opens one
                    // report screen, any other value opens AllCar3310TestReportDetail.
                    if (selectItems.get(position).getI() == 0) {
                        Intent intent = new Intent(getActivity(), AllCarTestReportDetail.class);
                        // The record id is sent under the "position" extra; an id of -1 opens
                        // nothing.
                        Long tag = selectItems.get(position).getId();
                        if (tag != -1) {
                            intent.putExtra("position", tag);
                            startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(getActivity(), AllCar3310TestReportDetail.class);
                        Long tag = selectItems.get(position).getId();
                        if (tag != -1) {
                            intent.putExtra("position", tag);
                            startActivity(intent);
                        }
                    }
                }
            }
        });

        // Reloads the list only when the broadcast carries type 33 with value 3; other broadcasts
        // on this action are ignored.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int intValue = intent.getIntExtra("type", -1);
                if (intValue == 33) {
                    intValue = intent.getIntExtra("value", -1);
                    if (intValue == 3) {
                        loadRecords();
                    }
                }
            }
        };

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("bluetooth---service---baseAllautophix");
        // Registered on the host activity, so onDestroy must unregister it there.
        getActivity().registerReceiver(receiver, intentFilter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Back presses reach handleBack only under MainFregmentReplaceActivity; other hosts never
        // call it.
        if (getActivity() instanceof MainFregmentReplaceActivity) {
            ((MainFregmentReplaceActivity) getActivity()).setBackPressHandler(this);
            ((MainFregmentReplaceActivity) getActivity()).setBackHandlerEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                // In edit mode close only leaves edit mode and resets rows to normal; outside it,
                // close finishes the host activity.
                if (editMode) {
                    normalBar.setVisibility(View.VISIBLE);
                    deleteButton.setVisibility(View.GONE);
                    selectAllButton.setVisibility(View.GONE);
                    editMode = false;
                    for (int i = 0; i < selectItems.size(); ++i) {
                        selectItems.get(i).setValue("1");
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    getActivity().finish();
                }
                break;

            case R.id.normal_bar:
                // Edit mode starts only with at least one row; every row becomes unchecked and the
                // icon shows the not-all-selected state.
                if (!editMode && selectItems.size() > 0) {
                    normalBar.setVisibility(View.GONE);
                    deleteButton.setVisibility(View.VISIBLE);
                    selectAllButton.setVisibility(View.VISIBLE);

                    selectAllButton.setImageResource(2131165537);
                    editMode = true;
                    for (int i = 0; i < selectItems.size(); ++i) {
                        selectItems.get(i).setValue("2");
                    }
                    adapter.notifyDataSetChanged();
                }
                break;

            case R.id.header_right1:
                if (editMode) {
                    // Select-all flips every row together, to unchecked if all were checked,
                    // otherwise to checked.
                    if (allSelected) {
                        selectAllButton.setImageResource(2131165537);
                        for (int i = 0; i < selectItems.size(); ++i) {
                            selectItems.get(i).setValue("2");
                        }
                        adapter.notifyDataSetChanged();
                        allSelected = false;
                    } else {
                        selectAllButton.setImageResource(2131165536);
                        for (int i = 0; i < selectItems.size(); ++i) {
                            selectItems.get(i).setValue("3");
                        }
                        adapter.notifyDataSetChanged();
                        allSelected = true;
                    }
                }
                break;

            case R.id.header_right2:
                if (editMode) {
                    // Counts checked rows for the dialog, which also gets the total; deleting
                    // happens only in deleteCallback after confirmation.
                    int selectedCount = 0;
                    for (int i = selectItems.size() - 1; i >= 0; --i) {
                        if (selectItems.get(i).getValue().equals("3")) {
                            selectedCount++;
                        }
                    }
                    VehicleConnectionManager.getInstance().showActionDialog(selectItems.size(), selectedCount,
                            getActivity(), deleteCallback, "");
                }
                break;

            default:
        }
    }

    /**
     * Same behavior as the close button: leave edit mode if active, otherwise finish.
     */
    @Override
    public void handleBack() {
        if (editMode) {
            normalBar.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.GONE);
            selectAllButton.setVisibility(View.GONE);
            editMode = false;
            for (int i = 0; i < selectItems.size(); ++i) {
                selectItems.get(i).setValue("1");
            }
            adapter.notifyDataSetChanged();
        } else {
            getActivity().finish();
        }

    }

    /**
     * Rebuilds selectItems from the store for the current vehicle and rebinds the adapter; run at
     * start and on the reload broadcast.
     */
    private void loadRecords() {
        carTestRecords = new ArrayList<SpecialAllCarTestL>();

        // Cleared first so a reload from the broadcast does not duplicate rows.
        selectItems.clear();

        long currentVehicleNum = VehicleConnectionManager.getInstance().getVehicleNum2();

        // Without auto reconnect the filter key is the timestamp value instead of getVehicleNum2;
        // records match only if their vehicle number equals this key exactly.
        if (!VehicleConnectionManager.getInstance().isAutoReconnect()) {
            currentVehicleNum = VehicleConnectionManager.getInstance().getTimestampValue();
        }

        for (SpecialAllCarTestL specialAllCarTestL : SpecialAllCarTestTool.getOutInstance().querryAll()) {
            if (specialAllCarTestL.getVehicleNum() == currentVehicleNum) {
                carTestRecords.add(specialAllCarTestL);
            }
        }

        if (carTestRecords != null && carTestRecords.size() != 0) {
            // newest records first
            for (int i = carTestRecords.size() - 1; i >= 0; --i) {
                SelectItem item = new SelectItem();
                // Content holds the time, later used as the delete key, the id goes to the report
                // screen, and the value starts at normal.
                item.setContent(carTestRecords.get(i).getTime()).setValue("1").setId(carTestRecords.get(i).getId());
                item.setI(carTestRecords.get(i).getDeviceOemType());
                selectItems.add(item);
            }
        }

        // An empty result shows the empty view.
        if (selectItems.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        }

        // The adapter is re-given selectItems and reattached on each load, so a reload redraws the
        // list.
        adapter.setItems(selectItems);
        listView.setAdapter(adapter);

    }

    private BroadcastReceiver receiver;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onActivityCreated on the same activity.
        getActivity().unregisterReceiver(receiver);
    }
}
