/*
 * Shows a list of monitor beans for cmd 314 broadcasts whose oTwoAnd06 extra is 1. The data is
 * parsed by DiagnosisDataManager.parseOtherMonitors and read back with getOtherMonitorList.
 * onViewCreated binds the views, hides the header and fetches the singletons. onActivityCreated
 * needs those fields: it shows the loading overlay when the connection state is below 2 and
 * registers the receiver that onDestroy removes. The overlay also serves as the empty and error
 * display, with a message that follows the parse result.
 */
package telmeno.ui.montiors;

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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import telmeno.logic.DiagnosisDataManager;
import telmeno.logic.VehicleConnectionManager;
import telmeno.dal.BeanMonitorsOTwo;
import telmeno.ui.adapter.MonitorTestAdapter;

import java.util.ArrayList;

public class MonitorsModeSixFragment extends Fragment {
    private RelativeLayout headerLayout;
    private ListView listView;
    private MonitorTestAdapter beanAdapter;
    /**
     * Rows shown by beanAdapter. The list starts empty, is cleared on an empty reply and is
     * replaced by the manager's list after each normal parse.
     */
    private ArrayList<BeanMonitorsOTwo> beans;
    private RelativeLayout loadingLayout;
    private TextView messageText;
    private ImageView loadingIcon;
    private VehicleConnectionManager connectionState;
    private DiagnosisDataManager dataManager;
    /**
     * Created and registered in onActivityCreated and unregistered in onDestroy, so the same
     * instance must be kept in between.
     */
    private BroadcastReceiver receiver;

    /**
     * Uses connectionState and the overlay views at once, so onViewCreated must already have set
     * them; the fragment lifecycle calls it first.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A state below 2 shows the overlay, with one message for 0 and the other for any other
        // value under 2. Otherwise the overlay is left as the layout sets it.
        if (connectionState.getBtConnectState() < 2) {
            loadingLayout.setVisibility(View.VISIBLE);
            loadingIcon.setImageResource(2131166571);
            if (connectionState.getBtConnectState() == 0) {
                messageText.setText(getResources().getString(2131559081));
            } else {
                messageText.setText(getResources().getString(2131558915));
            }
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                int transType = intent.getIntExtra("type", -1);
                switch (transType) {
                    case 17: {
                        int cmdType = intent.getIntExtra("cmd", -1);
                        // MonitorsOTwoFragment receives the same cmd 314 broadcasts; this extra
                        // tells the two apart, and this fragment acts only on 1. A missing extra
                        // reads as -1 and is ignored.
                        int mode = intent.getIntExtra("oTwoAnd06", -1);
                        String structure = intent.getStringExtra("data");
                        switch (cmdType) {
                            case 314: {
                                switch (mode) {
                                    case 1: {
                                        // An empty reply clears the rows and notifies the adapter
                                        // whatever the connection state, so stale rows never stay.
                                        // The overlay appears only when the state is under 2.
                                        if (structure == null || structure.equals("")) {
                                            beans.clear();
                                            beanAdapter.notifyDataSetChanged();
                                            if (connectionState.getBtConnectState() < 2) {
                                                loadingLayout.setVisibility(View.VISIBLE);
                                                loadingIcon.setImageResource(2131166571);
                                                if (connectionState.getBtConnectState() == 0) {
                                                    messageText.setText(getResources().getString(2131559081));
                                                } else {
                                                    messageText.setText(getResources().getString(2131558915));
                                                }
                                            }
                                            break;
                                        } else {
                                            // The result is compared as a string; any value other
                                            // than the two special ones counts as a normal parse.
                                            String parseResult = dataManager.parseOtherMonitors(structure);
                                            switch (parseResult) {
                                                // Every case ends in break, so placing default
                                                // before NoSupport does not change which branch
                                                // runs.
                                                case "disconnectevap": {
                                                    loadingLayout.setVisibility(View.VISIBLE);
                                                    loadingIcon.setImageResource(2131166571);
                                                    messageText.setText(getResources().getString(2131559081));
                                                    break;
                                                }
                                                default: {
                                                    break;
                                                }
                                                // NoSupport uses a different message from
                                                // disconnectevap. The earlier rows stay in the list
                                                // behind the overlay.
                                                case "NoSupport": {
                                                    loadingLayout.setVisibility(View.VISIBLE);
                                                    loadingIcon.setImageResource(2131166571);
                                                    messageText.setText(getResources().getString(2131558638));
                                                    break;
                                                }
                                            }
                                            // A normal result hides the overlay, takes the
                                            // manager's list and sets the adapter again so the
                                            // view re-reads its rows.
                                            if (!parseResult.equals("disconnectevap") && !parseResult.equals("NoSupport")) {
                                                loadingLayout.setVisibility(View.GONE);
                                                beans = dataManager.getOtherMonitorList();
                                                beanAdapter.setMonitors(beans);
                                                listView.setAdapter(beanAdapter);
                                                // Zero beans bring the overlay back with the
                                                // NoSupport message, so an empty parse looks the
                                                // same as an unsupported one.
                                                if (beans.size() == 0) {
                                                    loadingLayout.setVisibility(View.VISIBLE);
                                                    loadingIcon.setImageResource(2131166571);
                                                    messageText.setText(getResources().getString(2131558638));
                                                }
                                                break;
                                            }
                                            break;
                                        }
                                    }
                                    // Any other mode is left for the other fragment to handle.
                                    default: {
                                        break;
                                    }
                                }
                                break;
                            }
                        }
                        break;
                    }
                    // Type 18 shows the overlay with the first message regardless of connection
                    // state and keeps the rows as they are.
                    case 18: {
                        loadingLayout.setVisibility(View.VISIBLE);
                        loadingIcon.setImageResource(2131166571);
                        messageText.setText(getResources().getString(2131559081));
                        break;
                    }
                }
            }
        };
        final IntentFilter iFilter = new IntentFilter();
        iFilter.addAction("bluetooth---service---baseAllautophix");
        // Registered on the activity for the action shared with the other monitor fragments;
        // filtering happens inside onReceive.
        getActivity().registerReceiver(receiver, iFilter);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses the same layout as MonitorsOTwoFragment. A null parent means the root's layout
        // parameters are not resolved against the container.
        View contentView = inflater.inflate(2131361941, null);
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the instance created in onActivityCreated, which must have run so that receiver
        // is set.
        getActivity().unregisterReceiver(receiver);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dataManager = DiagnosisDataManager.getInstance();
        connectionState = VehicleConnectionManager.getInstance();
        headerLayout = view.findViewById(R.id.id_header_layout);
        // Hides the shared layout's header, as MonitorsOTwoFragment also does.
        headerLayout.setVisibility(View.GONE);
        listView = view.findViewById(R.id.id_monitor_list);
        beanAdapter = new MonitorTestAdapter(getActivity());
        // The list starts empty so an early empty reply can clear it and notify the adapter.
        beans = new ArrayList<>();
        loadingLayout = view.findViewById(R.id.loading_layout);
        messageText = view.findViewById(R.id.message_text);
        loadingIcon = view.findViewById(R.id.loading_icon);
    }
}
