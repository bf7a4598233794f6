/*
 * Shows a status line and two string lists for replies to command 318 that arrive by broadcast.
 * DiagnosisDataManager parses each reply and the lists are filled from its getters. onViewCreated
 * must run first to bind the views and fetch both singletons. onActivityCreated then shows the
 * loading overlay when the connection state is below 2 and registers the receiver, which onDestroy
 * removes. A type 17, cmd 318 broadcast goes to handleResponse and the result picks how the lists
 * are rebuilt; a type 18 broadcast only brings the overlay back.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import telmeno.logic.DiagnosisDataManager;
import telmeno.logic.VehicleConnectionManager;
import telmeno.ui.adapter.StringListAdapter;
import telmeno.widget.ListViewLinearLayout;

import java.util.ArrayList;

public class MonitorsModeNineFragment extends Fragment {
    private TextView statusText;
    /**
     * Holds the text last read from getVin2(); it starts empty and is read only right after it is
     * set in the receiver.
     */
    private String statusValue = "";
    private ListViewLinearLayout upperList;
    private ListViewLinearLayout lowerList;
    private StringListAdapter upperAdapter;
    private StringListAdapter lowerAdapter;
    private RelativeLayout loadingLayout;
    private TextView messageText;
    private ImageView loadingIcon;
    /**
     * Rows for upperAdapter. After a normal parse they are replaced by the manager's calibration
     * ids; on NoSupport, or when that list comes back empty, they become one placeholder row.
     */
    private ArrayList<String> upperItems;
    /**
     * Rows for lowerAdapter, filled from getCvnList() by the same rules as upperItems.
     */
    private ArrayList<String> lowerItems;
    private VehicleConnectionManager connectionState;
    private DiagnosisDataManager dataManager;
    /**
     * Created in onActivityCreated and registered on the host activity; onDestroy unregisters this
     * same instance, so the field must not be replaced in between.
     */
    private BroadcastReceiver receiver;

    /**
     * Relies on onViewCreated having already run, which the fragment lifecycle ensures, because
     * connectionState and the overlay views are used straight away.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only a state below 2 shows the overlay: 0 picks one message and any other value under 2
        // picks the other. At 2 or above the overlay keeps the visibility the layout gives it.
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
                // A missing extra reads as -1, which matches no case, so such a broadcast is
                // ignored.
                int transType = intent.getIntExtra("type", -1);
                switch (transType) {
                    case 17: {
                        int cmdType = intent.getIntExtra("cmd", -1);
                        String structure = intent.getStringExtra("data");
                        String parseResult;
                        switch (cmdType) {
                            case 318: {
                                // Empty or missing data leaves both lists and the status line
                                // untouched. It only re-shows the overlay when the state is under
                                // 2, with the same message choice as at start-up.
                                if (structure == null || structure.equals("")) {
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
                                    // The overlay is hidden before parsing, so only a
                                    // disconnectevap result brings it back.
                                    loadingLayout.setVisibility(View.GONE);
                                    // handleResponse also gets the command number; its returned
                                    // string decides every step below.
                                    parseResult = dataManager.handleResponse(cmdType, structure);
                                    // Every case breaks, so the position of default between the
                                    // other two cases changes nothing.
                                    switch (parseResult) {
                                        case "disconnectevap": {
                                            loadingLayout.setVisibility(View.VISIBLE);
                                            loadingIcon.setImageResource(2131166571);
                                            messageText.setText(getResources().getString(2131559081));
                                            break;
                                        }
                                        default: {
                                            break;
                                        }
                                        case "NoSupport": {
                                            // NoSupport clears both lists and writes one
                                            // placeholder string to the status line and as the
                                            // only row of each list, so each list shows exactly
                                            // one row.
                                            upperItems.clear();
                                            lowerItems.clear();
                                            statusText.setText(getResources().getString(2131559126));
                                            statusText.setTextColor(getResources().getColor(2131034178));
                                            upperItems.add(getResources().getString(2131559126));
                                            lowerItems.add(getResources().getString(2131559126));
                                            break;
                                        }
                                    }
                                    // Only a result other than disconnectevap and NoSupport reads
                                    // fresh data. The adapters below are still refreshed in those
                                    // two cases, with the old rows or the placeholder rows.
                                    if (!parseResult.equals("disconnectevap") && !parseResult.equals("NoSupport")) {
                                        try {
                                            // Blocks the receiving thread for 10 ms before the
                                            // getters are read; an interrupt is only printed and
                                            // the reads go ahead.
                                            Thread.sleep(10);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }

                                        upperItems = dataManager.getCalibrationIds();
                                        lowerItems = dataManager.getCvnList();
                                        // Concatenating with "" turns the result into a String.
                                        // Only an empty one gets the placeholder text and the
                                        // other colour.
                                        statusValue = dataManager.getVin2() + "";
                                        if (statusValue.equals("")) {
                                            statusText.setText(getResources().getString(2131559126));
                                            statusText.setTextColor(getResources().getColor(2131034178));
                                        } else {
                                            statusText.setTextColor(getResources().getColor(2131034177));
                                            statusText.setText(statusValue);
                                        }
                                        // An empty list gets one placeholder row; for example, no
                                        // calibration ids gives upperItems = [placeholder], so the
                                        // list never renders blank.
                                        if (upperItems.size() == 0) {
                                            upperItems.add(getResources().getString(2131559126));
                                        }
                                        if (lowerItems.size() == 0) {
                                            lowerItems.add(getResources().getString(2131559126));
                                        }
                                    }
                                    // The adapter is set again after setItems so each list view
                                    // re-reads its rows. This runs for every non-empty reply,
                                    // whatever the parse result.
                                    upperAdapter.setItems(upperItems);
                                    upperList.setAdapter(upperAdapter);
                                    lowerAdapter.setItems(lowerItems);
                                    lowerList.setAdapter(lowerAdapter);
                                }
                                break;
                            }
                        }
                        break;
                    }
                    // Type 18 shows the overlay with the first message regardless of connection
                    // state and leaves the lists and status as they are.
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
        // The other monitor fragments register the same action, so each one receives every
        // broadcast and filters by its own cmd and mode values.
        getActivity().registerReceiver(receiver, iFilter);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, layout parameters on the layout's root are not resolved against the
        // container.
        View contentView = inflater.inflate(2131361946, null);
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the instance created in onActivityCreated; it depends on that method having run
        // so that receiver is set.
        getActivity().unregisterReceiver(receiver);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs before onActivityCreated and sets every field that the start-up check and the
        // receiver use.
        dataManager = DiagnosisDataManager.getInstance();
        connectionState = VehicleConnectionManager.getInstance();
        loadingLayout = view.findViewById(R.id.loading_layout);
        messageText = view.findViewById(R.id.message_text);
        loadingIcon = view.findViewById(R.id.loading_icon);
        statusText = view.findViewById(R.id.status_text);
        upperList = view.findViewById(R.id.list_upper);
        lowerList = view.findViewById(R.id.list_lower);
        // Both adapters are the same class; only the second argument tells them apart.
        upperAdapter = new StringListAdapter(getActivity(), 0);
        lowerAdapter = new StringListAdapter(getActivity(), 1);
        // Both lists start empty, so the first NoSupport reply can clear them and the first
        // refresh has rows to set.
        upperItems = new ArrayList<>();
        lowerItems = new ArrayList<>();
    }
}
