/*
 * Fragment that lists the stored trips of the current vehicle and lets the user open one or pick
 * several to delete. loadTrips filters every TripTool record by a vehicle number from
 * VehicleConnectionManager and fills items, the shared list behind the adapter, newest row first.
 * Each row's value string holds its display state, and editMode, allSelected and the bar and icon
 * visibilities must change together. onClick, the list click listener, handleBack and
 * deleteCallback all keep that state. A broadcast of type 33 with value 4, which
 * TripReportDetailAty sends after deleting a report, makes the fragment reload the list.
 */
package telmeno.ui.trip;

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
import telmeno.dal.TripL;
import telmeno.dal.TripTool;
import telmeno.ui.MainFregmentReplaceActivity;
import telmeno.ui.adapter.SelectItemAdapter6;
import telmeno.ui.adapter.BackActionListener;
import telmeno.widget.util.LogUtils;

import java.util.ArrayList;

public class TripRecordFragment extends Fragment implements View.OnClickListener, BackActionListener {

    private ListView listView;
    private SelectItemAdapter6 adapter;
    /**
     * Rows backing the adapter, created in onViewCreated; every row value is "1", "2" or "3" as
     * the comment above deleteCallback describes.
     */
    private ArrayList<SelectItem> items;
    private RelativeLayout bottomBar;
    private RelativeLayout selectAllBar;
    private ImageView backButton;
    private ImageView deleteIcon;
    private ImageView checkAllIcon;
    /**
     * True while rows show checkboxes; the check-all and delete icons are visible only in this
     * mode, and the select-all bar only outside it.
     */
    private boolean editMode;
    private RelativeLayout emptyView;
    /**
     * Trips of the current vehicle from the last loadTrips call, in the order TripTool returned
     * them.
     */
    private ArrayList<TripL> trips;
    private TextView titleView;
    /**
     * Reloads the list on a matching broadcast; registered in onActivityCreated and unregistered
     * in onDestroy.
     */
    private BroadcastReceiver refreshReceiver;
    /**
     * Mirrors whether every row is "3", so the check-all icon knows whether its next tap checks or
     * unchecks all rows.
     */
    private boolean allSelected = false;

    // Item values: "1" = normal, "2" = unchecked in edit mode, "3" = checked in edit mode
    private ConfirmCallback deleteCallback = new ConfirmCallback() {
        @Override
        public void onResult(int id) {
            // Only result 0 from the dialog deletes; any other result leaves the rows and edit
            // mode as they are.
            if (id == 0) {
                // Walks backwards so that removing index i never shifts a row not yet visited:
                // values [3,2,3] drop index 2 and then index 0, leaving [2], while a forward walk
                // would skip the row after each removal. Each store record is deleted by the row
                // content, which is the trip time.
                for (int i = items.size() - 1; i >= 0; i--) {
                    if (items.get(i).getValue().equals("3")) {
                        TripTool.getOutInstance().deletaByTime(items.get(i).getContent());
                        items.remove(i);
                    }
                }

                // Survivors go back to the normal state before leaving edit mode, so no checkbox
                // stays visible.
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).setValue("1");
                }
                adapter.notifyDataSetChanged();

                editMode = false;
                selectAllBar.setVisibility(View.VISIBLE);
                deleteIcon.setVisibility(View.GONE);
                checkAllIcon.setVisibility(View.GONE);

                // Shows the empty placeholder once the last row is deleted, and hides it
                // otherwise.
                if (items.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * Rebuilds trips and items from scratch on each call, so a reload after a broadcast does not
     * duplicate rows; the views, adapter and items must already exist from onViewCreated.
     */
    private void loadTrips() {
        trips = new ArrayList<>();
        items.clear();
        // The vehicle key is getVehicleNum2 while auto reconnect is on and getTimestampValue
        // otherwise; only trips whose getVehicleNum equals it are kept.
        long filterValue = VehicleConnectionManager.getInstance().getVehicleNum2();
        if (!VehicleConnectionManager.getInstance().isAutoReconnect()) {
            filterValue = VehicleConnectionManager.getInstance().getTimestampValue();
        }
        long currentValue = filterValue;
        for (TripL tripL : TripTool.getOutInstance().quarryAll()) {
            if (tripL.getVehicleNum().longValue() == currentValue) {
                trips.add(tripL);
            }
        }

        if (trips != null && trips.size() != 0) {
            // Reverse order puts the last stored trip first: trips [A, B, C] become rows C, B, A.
            // Each row keeps the trip time as content and the trip id for opening details.
            for (int i = trips.size() - 1; i >= 0; i--) {
                SelectItem item = new SelectItem();
                item.setContent(trips.get(i).getTime())
                        .setValue("1")
                        .setId(trips.get(i).getId());
                items.add(item);
            }
        }

        // The placeholder is only shown here and never hidden, so a reload that finds trips relies
        // on it already being gone.
        if (items.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        }

        // Setting the adapter again, not just notifying it, rebinds the list to the refilled
        // items.
        adapter.setItems(items);
        listView.setAdapter(adapter);
    }

    /**
     * Back while editing only leaves edit mode and resets every row to "1"; outside edit mode it
     * closes the host activity. The back button in onClick follows the same two paths.
     */
    @Override
    public void handleBack() {
        if (editMode) {
            selectAllBar.setVisibility(View.VISIBLE);
            deleteIcon.setVisibility(View.GONE);
            checkAllIcon.setVisibility(View.GONE);
            editMode = false;
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setValue("1");
            }
            adapter.notifyDataSetChanged();
        } else {
            getActivity().finish();
        }
    }

    /**
     * Runs after onViewCreated, so the views and items used by loadTrips are already bound.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        titleView.setText(getResources().getString(2131558778));
        loadTrips();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In edit mode a tap flips the row between "2" and "3" instead of opening it.
                if (editMode) {
                    if (items.get(position).getValue().equals("2")) {
                        items.get(position).setValue("3");
                        adapter.notifyDataSetChanged();
                    } else {
                        items.get(position).setValue("2");
                        adapter.notifyDataSetChanged();
                    }

                    // The list counts as fully selected when no row is still "2": with three rows,
                    // checking the last unchecked one leaves no "2", so allSelected becomes true
                    // and the icon switches to its all-checked image.
                    boolean selectAll = true;
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).getValue().equals("2")) {
                            selectAll = false;
                            checkAllIcon.setImageResource(2131165537);
                            break;
                        }
                    }

                    if (selectAll) {
                        checkAllIcon.setImageResource(2131165536);
                        allSelected = true;
                    } else {
                        allSelected = false;
                    }
                } else {
                    // Outside edit mode the row's trip id goes to TripReportDetailAty under the
                    // "position" key; a row with id -1 opens nothing.
                    Intent intent = new Intent(getActivity(), TripReportDetailAty.class);
                    Long tripId = items.get(position).getId();
                    LogUtils.logDebug("\u4f20\u8fc7\u53bb\u7684ID:" + tripId);
                    if (tripId.longValue() != -1) {
                        intent.putExtra("position", tripId);
                        startActivity(intent);
                    } else {
                        return;
                    }
                }
            }
        });

        refreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Missing extras default to -1, which never matches, so only a broadcast carrying
                // both type 33 and value 4 reloads the list.
                int messageType = intent.getIntExtra("type", -1);
                int value = intent.getIntExtra("value", -1);

                if (messageType == 33 && value == 4) {
                    loadTrips();
                }
            }
        };
        // Registered on the host activity, so the receiver must be unregistered from that same
        // activity in onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction("bluetooth---service---baseAllautophix");
        getActivity().registerReceiver(refreshReceiver, filter);
    }

    /**
     * When the host is a MainFregmentReplaceActivity, this fragment is handed to it as the back
     * handler and that handler is enabled, which routes back presses to handleBack.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() instanceof MainFregmentReplaceActivity) {
            ((MainFregmentReplaceActivity) getActivity()).setBackPressHandler(this);
            ((MainFregmentReplaceActivity) getActivity()).setBackHandlerEnabled(true);
        }
    }

    /**
     * Each case compares the clicked id with an id bound in onViewCreated: the select-all bar, the
     * delete icon, the check-all icon and the back button.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131231226:
                // Edit mode starts only from normal mode with at least one row; every row becomes
                // unchecked and the check-all icon starts with its not-all-checked image.
                if (!editMode && items.size() > 0) {
                    selectAllBar.setVisibility(View.GONE);
                    deleteIcon.setVisibility(View.VISIBLE);
                    checkAllIcon.setVisibility(View.VISIBLE);
                    checkAllIcon.setImageResource(2131165537);
                    editMode = true;
                    for (int i = 0; i < items.size(); i++) {
                        items.get(i).setValue("2");
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            case 2131232859:
                if (editMode) {
                    // The total row count and the checked count are passed to the dialog together
                    // with deleteCallback, which does the deletion once the user confirms.
                    int selected = 0;
                    for (int i = items.size() - 1; i >= 0; i--) {
                        if (items.get(i).getValue().equals("3")) {
                            selected++;
                        }
                    }
                    VehicleConnectionManager.getInstance().showActionDialog(items.size(), selected, getActivity(), deleteCallback, "");
                }
                break;
            case 2131232858:
                if (editMode) {
                    // Toggles every row at once: if all rows are checked they all become "2",
                    // otherwise they all become "3", and allSelected follows.
                    if (allSelected) {
                        checkAllIcon.setImageResource(2131165537);
                        for (int i = 0; i < items.size(); i++) {
                            items.get(i).setValue("2");
                        }
                        adapter.notifyDataSetChanged();
                        allSelected = false;
                    } else {
                        checkAllIcon.setImageResource(2131165536);
                        for (int i = 0; i < items.size(); i++) {
                            items.get(i).setValue("3");
                        }
                        adapter.notifyDataSetChanged();
                        allSelected = true;
                    }
                }
                break;
            case 2131232214:
                if (editMode) {
                    selectAllBar.setVisibility(View.VISIBLE);
                    deleteIcon.setVisibility(View.GONE);
                    checkAllIcon.setVisibility(View.GONE);
                    editMode = false;
                    for (int i = 0; i < items.size(); i++) {
                        items.get(i).setValue("1");
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    getActivity().finish();
                }
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only inflates the layout; every view is bound in onViewCreated.
        View rootView = inflater.inflate(2131362050, null);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made on the activity in onActivityCreated.
        getActivity().unregisterReceiver(refreshReceiver);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        listView = (ListView) view.findViewById(2131231225);
        adapter = new SelectItemAdapter6(getActivity());
        // The adapter and the empty row list are created here, before onActivityCreated fills the
        // list, so both exist for every later callback.
        items = new ArrayList<>();

        bottomBar = (RelativeLayout) view.findViewById(2131232213);
        bottomBar.setOnClickListener(this);
        backButton = (ImageView) view.findViewById(2131232214);
        backButton.setOnClickListener(this);
        selectAllBar = (RelativeLayout) view.findViewById(2131231226);
        selectAllBar.setOnClickListener(this);
        deleteIcon = (ImageView) view.findViewById(2131232859);
        deleteIcon.setOnClickListener(this);
        checkAllIcon = (ImageView) view.findViewById(2131232858);
        checkAllIcon.setOnClickListener(this);

        // The fragment always starts in normal mode, with no checkboxes shown.
        editMode = false;
        emptyView = (RelativeLayout) view.findViewById(2131231229);
        titleView = (TextView) view.findViewById(2131234144);
    }
}
