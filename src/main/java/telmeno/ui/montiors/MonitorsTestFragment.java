/*
 * Shows the readiness-test tab of the monitors screen. It waits for app broadcasts carrying
 * command 311 results and hands the raw data to the shared DiagnosisDataManager for parsing. It
 * then reads the parsed since-cleared and this-driving-cycle DTC lists back from that manager to
 * colour a pass or alert header and fill a DTC list. Views are bound in onViewCreated, which the
 * fragment lifecycle runs before onActivityCreated, where the receiver is created and registered
 * on the activity; onDestroy unregisters it. When nothing can be shown, one no-data panel with an
 * icon and a message stands in for the scroll view, and its message depends on the Bluetooth state
 * held by VehicleConnectionManager.
 */
package telmeno.ui.montiors;

import telmeno.R;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import telmeno.logic.DiagnosisDataManager;
import telmeno.logic.VehicleConnectionManager;
import telmeno.ui.adapter.DtcStatusAdapter;
import telmeno.widget.ListViewLinearLayout;

import com.telmeno.dal.CommonBean;

import java.util.ArrayList;

public class MonitorsTestFragment extends Fragment {
    private RelativeLayout hiddenLayout;
    private ScrollView dtcScrollView;
    private RelativeLayout dtcContainer;
    private ImageView statusIcon;
    private ImageView indicatorIconOne;
    private ImageView indicatorIconTwo;
    private TextView dtcCountText;
    private TextView milStatusText;
    private ImageView statusBar;
    private TextView thisCycleLabel;
    private ListViewLinearLayout dtcList;
    private DtcStatusAdapter adapter;
    /**
     * Both lists are replaced on every parsed result by the ones held in the manager's common
     * result. The empty lists created in onViewCreated only stand until the first result arrives.
     */
    private ArrayList<CommonBean.SinceDTCsData> sinceClearedDtcs;
    private ArrayList<CommonBean.SinceDTCsData> thisCycleDtcs;

    /**
     * Shared singleton that both parses a raw response through handleResponse and keeps the parsed
     * result that getCommonResult returns afterwards, so the two calls must stay in that order.
     */
    private DiagnosisDataManager vehicleManager;

    private RelativeLayout noDataLayout;
    private TextView noDataText;
    private ImageView noDataIcon;

    /**
     * Created and registered in onActivityCreated and unregistered in onDestroy, both through the
     * host activity, so registration and removal use the same Context.
     */
    private BroadcastReceiver receiver;

    private VehicleConnectionManager connectState;


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both the result view and the no-data panel start hidden. The panel is shown only when
        // the Bluetooth state is below 2, so with a state of 2 or more the screen stays empty
        // until a broadcast arrives.
        dtcScrollView.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.GONE);
        //蓝牙是否连接，
        if (connectState.getBtConnectState() < 2) {
            noDataLayout.setVisibility(View.VISIBLE);
            noDataIcon.setImageResource(R.mipmap.moinitor_bluetooth);
            // State 0 selects the connected_vehile message and state 1 the open_bluetooth message.
            if(connectState.getBtConnectState()==0){
                noDataText.setText(getResources().getString(R.string.connected_vehile));
            }else {
                noDataText.setText(getResources().getString(R.string.open_bluetooth));
            }

        }
        /*
        *  注册蓝牙数据源
        * */
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Missing extras fall back to -1, which matches no branch below, so such
                // broadcasts are ignored.
                int type = intent.getIntExtra("type", -1);

                // The activity sends type 18 when it receives reply 203. This only shows the
                // connected_vehile panel and leaves the scroll view as it is.
                if (type == 18) {
                    noDataLayout.setVisibility(View.VISIBLE);
                    noDataIcon.setImageResource(R.mipmap.moinitor_bluetooth);
                    noDataText.setText(getResources().getString(R.string.connected_vehile));
                    return;
                }

                // Only cmd 311 is handled here; 314 and 318 broadcasts on the same action belong
                // to the other tabs and pass through untouched.
                if (type == 17) {
                    int cmd = intent.getIntExtra("cmd", -1);
                    String data = intent.getStringExtra("data");
                    if (cmd == 311) {
                        // The activity sends an empty data string each time this tab is selected
                        // or the start button is pressed, so this branch clears the previous
                        // result before the real reply comes in. The panel is re-shown only when
                        // the state is below 2.
                        if (data == null || data.equals("")) {
                            dtcScrollView.setVisibility(View.GONE);
                            if (connectState.getBtConnectState() < 2) {
                                noDataLayout.setVisibility(View.VISIBLE);
                                noDataIcon.setImageResource(R.mipmap.moinitor_bluetooth);
                                if (connectState.getBtConnectState() == 0) {
                                    noDataText.setText(getResources().getString(R.string.connected_vehile));
                                } else {
                                    noDataText.setText(getResources().getString(R.string.open_bluetooth));
                                }
                            }

                        } else {
                            // handleResponse parses the data into the manager's common result and
                            // returns a marker. NoSupport and disconnectevap each select a
                            // message; any other value means the lists read below are ready.
                            String id = vehicleManager.handleResponse(cmd, data);

                            switch (id) {
                                case "NoSupport":
                                    dtcScrollView.setVisibility(View.GONE);
                                    noDataLayout.setVisibility(View.VISIBLE);
                                    noDataIcon.setImageResource(R.mipmap.moinitor_bluetooth);
                                    noDataText.setText(getResources().getString(R.string.current_test_items_not_supported));
                                    break;
                                // Unlike NoSupport, this case leaves the visibility of
                                // dtcScrollView unchanged.
                                case "disconnectevap":
                                    noDataLayout.setVisibility(View.VISIBLE);
                                    noDataIcon.setImageResource(R.mipmap.moinitor_bluetooth);
                                    noDataText.setText(getResources().getString(R.string.connected_vehile));
                                    break;

                                default:
                                    noDataLayout.setVisibility(View.GONE);
                                    dtcScrollView.setVisibility(View.VISIBLE);

                                    CommonBean.SinceDTCsClearedBean sinceCleared = new CommonBean.SinceDTCsClearedBean();
                                    // The bean read from the manager replaces the freshly
                                    // constructed one, so only the manager's instance is used
                                    // below.
                                    sinceCleared = vehicleManager.getCommonResult().getSinceDTCsCleared();
                                    sinceClearedDtcs = (ArrayList<CommonBean.SinceDTCsData>) sinceCleared.getData();
                                    thisCycleDtcs = (ArrayList<CommonBean.SinceDTCsData>) vehicleManager.getCommonResult().getThisDrivingCycle().getData();
                                    boolean resByMil;
                                    boolean resByName;

                                    // An empty since-cleared list is handled like an unsupported
                                    // test: the header and scroll view are hidden and the
                                    // not-supported message is shown, while the adapter below is
                                    // still filled.
                                    if (sinceClearedDtcs.size() != 0) {
                                        dtcContainer.setVisibility(View.VISIBLE);
                                        resByMil = false;
                                        // resByMil becomes true when any since-cleared entry has
                                        // status 3, and resByName when any this-cycle entry does.
                                        // The loops do not stop at the first match.
                                        for (int i = 0; i < sinceClearedDtcs.size(); i++) {
                                            if (sinceClearedDtcs.get(i).getStatus() == 3) {
                                                resByMil = true;
                                            }
                                        }
                                        resByName = false;
                                        for (int i = 0; i < thisCycleDtcs.size(); i++) {
                                            if (thisCycleDtcs.get(i).getStatus() == 3) {
                                                resByName = true;
                                            }
                                        }
                                        // A MIL status of 1 prints the on string after the MIL
                                        // name; every other value prints off.
                                        if (sinceCleared.getMilStatus() == 1) {
                                            milStatusText.setText(sinceCleared.getMilName() + ":" + getResources().getString(R.string.on));
                                        } else {
                                            milStatusText.setText(sinceCleared.getMilName() + ":" + getResources().getString(R.string.off));
                                        }

                                        // Pass needs all three: a DTC count of zero or less and no
                                        // status-3 entry in either list. For example, a count of 0
                                        // with one this-cycle entry of status 3 still takes the
                                        // alert branch. Both branches hide the two indicator icons
                                        // and print the same name:count text, and differ only in
                                        // icon and colour.
                                        if (sinceCleared.getDtcCount() <= 0 && !resByMil && !resByName) {
                                            statusIcon.setImageResource(R.mipmap.modulemon_pass_icon);
                                            indicatorIconTwo.setVisibility(View.GONE);
                                            indicatorIconOne.setVisibility(View.GONE);
                                            statusBar.setBackgroundColor(Color.parseColor("#7DF3F1"));
                                            dtcCountText.setTextColor(Color.parseColor("#7DF3F1"));
                                            milStatusText.setTextColor(Color.parseColor("#7DF3F1"));
                                            dtcCountText.setText(sinceCleared.getDtcName() + ":" + sinceCleared.getDtcCount());
                                        } else {
                                            statusIcon.setImageResource(R.mipmap.modulemon_alert_icon);
                                            indicatorIconTwo.setVisibility(View.GONE);
                                            indicatorIconOne.setVisibility(View.GONE);
                                            statusBar.setBackgroundColor(Color.parseColor("#FF5D71"));
                                            dtcCountText.setTextColor(Color.parseColor("#FF5D71"));
                                            milStatusText.setTextColor(Color.parseColor("#FF5D71"));
                                            dtcCountText.setText(sinceCleared.getDtcName() + ":" + sinceCleared.getDtcCount());
                                        }
                                    } else {
                                        dtcContainer.setVisibility(View.GONE);
                                        dtcScrollView.setVisibility(View.GONE);
                                        noDataLayout.setVisibility(View.VISIBLE);
                                        noDataIcon.setImageResource(R.mipmap.moinitor_bluetooth);
                                        noDataText.setText(getResources().getString(R.string.current_test_items_not_supported));
                                    }

                                    // The this-cycle label is hidden when that list is empty.
                                    if (thisCycleDtcs.size() == 0) {
                                        thisCycleLabel.setVisibility(View.GONE);
                                    }

                                    // The adapter is refilled with both lists and reattached on
                                    // every parsed result, including when the since-cleared list
                                    // was empty.
                                    adapter.setDtcs(sinceClearedDtcs, thisCycleDtcs);
                                    dtcList.setAdapter(adapter);
                            }
                        }
                    }
                }
            }
        };
        // This action string must match the one the activity puts on its broadcasts, which are
        // also limited to this app's package.
        IntentFilter filter = new IntentFilter();
        filter.addAction("bluetooth---service---baseAllautophix");
        getActivity().registerReceiver(receiver, filter);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent; the fragment manager then attaches the returned
        // view to the container.
        return inflater.inflate(R.layout.layout_moduletest, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onActivityCreated; the fragment is still
        // attached to its activity when onDestroy runs.
        getActivity().unregisterReceiver(receiver);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both singletons are fetched here so they are set before onActivityCreated reads them.
        vehicleManager = DiagnosisDataManager.getInstance();
        connectState = VehicleConnectionManager.getInstance();

        // testlay_hidden is hidden once at creation; the receiver only toggles the scroll view,
        // the header container and the no-data panel.
        hiddenLayout = (RelativeLayout) view.findViewById(R.id.testlay_hidden);
        hiddenLayout.setVisibility(View.GONE);

        dtcScrollView = (ScrollView) view.findViewById(R.id.testlay_scrollview);
        dtcContainer = (RelativeLayout) view.findViewById(R.id.layout_show_monitors_item_num);
        statusIcon = (ImageView) view.findViewById(R.id.monitorsNumBg);
        indicatorIconOne = (ImageView) view.findViewById(R.id.testlay_status1);
        indicatorIconTwo = (ImageView) view.findViewById(R.id.testlay_status2);
        dtcCountText = (TextView) view.findViewById(R.id.monitorsItemNumTv);
        milStatusText = (TextView) view.findViewById(R.id.textView9);
        statusBar = (ImageView) view.findViewById(R.id.status_bg_iv);
        thisCycleLabel = (TextView) view.findViewById(R.id.tv_dtc);
        dtcList = (ListViewLinearLayout) view.findViewById(R.id.testlist);
        adapter = new DtcStatusAdapter(getActivity());
        sinceClearedDtcs = new ArrayList<>();
        thisCycleDtcs = new ArrayList<>();

        // Every message case in the receiver uses these three views, setting visibility, icon and
        // text together each time.
        noDataLayout = (RelativeLayout) view.findViewById(R.id.mod_network_lay);
        noDataText = (TextView) view.findViewById(R.id.mod_network_lay_tip);
        noDataIcon = (ImageView) view.findViewById(R.id.mod_network_lay_icon);
    }
}
