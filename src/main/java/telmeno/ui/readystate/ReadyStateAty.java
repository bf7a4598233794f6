/*
 * Shows a vehicle readiness screen. On creation it reads the connection state from
 * VehicleConnectionManager and either shows an empty-state panel or opens a loading dialog and
 * sends an all-readiness read through DiagnosisDataManager. Replies come back through a listener
 * that is attached in onResume and removed in onDestroy. The listener either shows an empty panel
 * or fills the MIL and DTC summary texts and gives the since-cleared and this-cycle lists to the
 * adapter. The loading dialog is shared state: showLoadingDialog creates it, and the listener
 * dismisses it and sets it back to null.
 */
package telmeno.ui.readystate;

import telmeno.R;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import telmeno.logic.AppSettings;
import telmeno.logic.DiagnosisDataManager;
import telmeno.logic.ThemeStyler;
import telmeno.logic.VehicleConnectionManager;
import telmeno.ui.BaseActivity;
import telmeno.ui.adapter.DtcStatusAdapter;
import telmeno.widget.ListViewNoDividingline;
import telmeno.widget.NonCancelableDialog;

import com.telmeno.dal.CommonBean;
import com.telmeno.sdk.Telmeno;

import java.util.ArrayList;

public class ReadyStateAty extends BaseActivity implements View.OnClickListener {

    private RelativeLayout headerLayout;
    private ImageView refreshButton;
    private ImageView backButton;
    private RelativeLayout toolbar;
    private DiagnosisDataManager carManager;
    private VehicleConnectionManager vehicleState;
    private ScrollView contentScroll;
    private TextView dtcText;
    private TextView milText;

    private TextView cycleTitleText;
    private RelativeLayout cycleLayout;
    private ImageView cycleDivider;

    private ListViewNoDividingline dtcListView;
    private DtcStatusAdapter dtcAdapter;
    private ArrayList<CommonBean.SinceDTCsData> sinceClearedList;
    private ArrayList<CommonBean.SinceDTCsData> thisCycleList;

    private RelativeLayout emptyLayout;
    private TextView emptyText;
    private ImageView emptyImage;
    /**
     * Set from AppSettings.isOptionDisabled in onCreate. When false, the no-fault branch recolours
     * both summary texts; when true, they keep their current colour.
     */
    private boolean isSupported = false;
    /**
     * Null when no request is pending. The listener dismisses and clears it after handling command
     * 203 or 311.
     */
    private NonCancelableDialog loadingDialog;
    /**
     * Only command ids 203 and 311 are handled; any other id is ignored, and the method always
     * returns null.
     */
    private Telmeno.OnTelmenoListener listener = new Telmeno.OnTelmenoListener() {

        @Override
        public String onResponse(int cmdId, String jb) {
            // Uses the same image and text resources as the connection-state-0 case in initViews,
            // then closes any pending loading dialog.
            if (cmdId == 203) {
                emptyLayout.setVisibility(View.VISIBLE);
                emptyImage.setImageResource(2131165511);
                emptyText.setText(getResources().getString(2131559081));
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
            } else if (cmdId == 311) {
                // An empty payload hides the content. The empty panel is shown only when the state
                // is below 2, so at state 2 both panels stay hidden.
                if (jb.equals("")) {
                    contentScroll.setVisibility(View.GONE);
                    if (vehicleState.getBtConnectState() < 2) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        emptyImage.setImageResource(2131165511);
                        if (vehicleState.getBtConnectState() == 0) {
                            emptyText.setText(getResources().getString(2131559081));
                        } else {
                            emptyText.setText(getResources().getString(2131558915));
                        }
                    }
                } else {
                    // handleResponse returns a marker string. "NoSupport" and "disconnectevap"
                    // select empty panels. Any other value means parsed data can be read from
                    // getCommonResult.
                    String response = carManager.handleResponse(cmdId, jb);
                    switch (response) {
                    case "NoSupport":
                        contentScroll.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                        emptyImage.setImageResource(2131165512);
                        emptyText.setText(getResources().getString(2131558638));
                        break;
                    case "disconnectevap":
                        // Unlike the NoSupport case, contentScroll visibility is left as it was
                        // here.
                        emptyLayout.setVisibility(View.VISIBLE);
                        emptyImage.setImageResource(2131165511);
                        emptyText.setText(getResources().getString(2131559081));
                        break;
                    default:
                        emptyLayout.setVisibility(View.GONE);
                        contentScroll.setVisibility(View.VISIBLE);

                        CommonBean.SinceDTCsClearedBean thisfaultCodes;
                        thisfaultCodes = new CommonBean.SinceDTCsClearedBean();
                        thisfaultCodes = carManager.getCommonResult().getSinceDTCsCleared();
                        // Both casts require getData to return an ArrayList; any other List type
                        // throws ClassCastException at this point.
                        sinceClearedList = (ArrayList<CommonBean.SinceDTCsData>) thisfaultCodes.getData();
                        thisCycleList = (ArrayList<CommonBean.SinceDTCsData>)
                                carManager.getCommonResult().getThisDrivingCycle().getData();
                        // The summary texts are filled only when the since-cleared list has
                        // entries. Otherwise the same panel as NoSupport is shown, yet both lists
                        // are still passed to the adapter below.
                        if (sinceClearedList.size() != 0) {
                            // Set when any entry in either list has status 3. Both loops scan the
                            // whole list with no early exit, so the result does not depend on
                            // where that entry appears.
                            boolean haveStorer = false;
                            for (int i = 0; i < sinceClearedList.size(); i++) {
                                if (sinceClearedList.get(i).getStatus() == 3) {
                                    haveStorer = true;
                                }
                            }
                            for (int i = 0; i < thisCycleList.size(); i++) {
                                if (thisCycleList.get(i).getStatus() == 3) {
                                    haveStorer = true;
                                }
                            }
                            // A MIL status of 1 picks one string resource; any other value picks
                            // the other one.
                            if (thisfaultCodes.getMilStatus() == 1) {
                                milText.setText(thisfaultCodes.getMilName() + ":" + getResources().getString(2131559149));
                            } else {
                                milText.setText(thisfaultCodes.getMilName() + ":" + getResources().getString(2131559147));
                            }
                            // Example: with a DTC count of 0 and no status-3 entry, this branch
                            // runs and only changes colour when isSupported is false. A count of
                            // 2, or any status-3 entry, takes the other colour. The text is name +
                            // ":" + count in both branches.
                            if (thisfaultCodes.getDtcCount() <= 0 && !haveStorer) {
                                if (!isSupported) {
                                    dtcText.setTextColor(getResources().getColor(2131034177));
                                    milText.setTextColor(getResources().getColor(2131034177));
                                }
                                dtcText.setText(thisfaultCodes.getDtcName() + ":" + thisfaultCodes.getDtcCount());
                            } else {
                                dtcText.setTextColor(getResources().getColor(2131034180));
                                milText.setTextColor(getResources().getColor(2131034180));
                                dtcText.setText(thisfaultCodes.getDtcName() + ":" + thisfaultCodes.getDtcCount());
                            }
                        } else {
                            contentScroll.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                            emptyImage.setImageResource(2131165512);
                            emptyText.setText(getResources().getString(2131558638));
                        }
                        // An empty this-cycle list hides the title, layout and divider. Nothing in
                        // this class sets them back to visible, so a later non-empty reply leaves
                        // them hidden.
                        if (thisCycleList.size() == 0) {
                            cycleTitleText.setVisibility(View.GONE);
                            cycleLayout.setVisibility(View.GONE);
                            cycleDivider.setVisibility(View.GONE);
                        }
                        // Each handled reply replaces the adapter's lists and attaches the adapter
                        // to the list view again.
                        dtcAdapter.setDtcs(sinceClearedList, thisCycleList);
                        dtcListView.setAdapter(dtcAdapter);
                        break;
                    }
                }
                // Runs after every 311 branch, including an empty payload, so the dialog opened by
                // refresh or initViews is always closed.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
            }
            return null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131361944);

        initViews();
        // 判断设备是否连接
        if (vehicleState.getBtConnectState() < 2) {
            carManager.showDialogWithImage(this, vehicleState);
        }
        // Read before any reply can be handled, because the listener is only attached in onResume.
        isSupported = AppSettings.isOptionDisabled(this);
        ThemeStyler.getInstance();
    }

    /**
     * The singletons are fetched first because the view setup below reads the connection state.
     * Both panels are hidden, then at most one is shown.
     */
    private void initViews() {
        carManager = DiagnosisDataManager.getInstance();
        vehicleState = VehicleConnectionManager.getInstance();
        headerLayout = (RelativeLayout) findViewById(R.id.toolbar_header);
        headerLayout.setOnClickListener(this);
        backButton = (ImageView) findViewById(R.id.toolbar_back);
        backButton.setOnClickListener(this);
        refreshButton = (ImageView) findViewById(R.id.toolbar_refresh);
        refreshButton.setOnClickListener(this);
        refreshButton.setVisibility(View.VISIBLE);
        toolbar = (RelativeLayout) findViewById(R.id.rl_toolbar);
        toolbar.setVisibility(View.VISIBLE);

        contentScroll = (ScrollView) findViewById(R.id.readystate_scrollview);
        dtcText = (TextView) findViewById(R.id.dtc_status);
        milText = (TextView) findViewById(R.id.mil_status);

        cycleTitleText = (TextView) findViewById(R.id.cycle_title);
        cycleLayout = (RelativeLayout) findViewById(R.id.cycle_layout);
        cycleDivider = (ImageView) findViewById(R.id.cycle_divider);

        dtcListView = (ListViewNoDividingline) findViewById(R.id.dtc_list);
        dtcAdapter = new DtcStatusAdapter(this);
        sinceClearedList = new ArrayList<>();
        thisCycleList = new ArrayList<>();

        emptyLayout = (RelativeLayout) findViewById(R.id.empty_data_layout);
        emptyText = (TextView) findViewById(R.id.text);
        emptyImage = (ImageView) findViewById(R.id.empty_img);
        contentScroll.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        if (vehicleState.getBtConnectState() < 2) {
            emptyLayout.setVisibility(View.VISIBLE);
            emptyImage.setImageResource(2131165511);
            if (vehicleState.getBtConnectState() == 0) {
                emptyText.setText(getResources().getString(2131559081));
            } else {
                emptyText.setText(getResources().getString(2131558915));
            }
        }
        // Only state 2 sends the request. The reply is handled by the listener once onResume has
        // attached it.
        if (vehicleState.getBtConnectState() == 2) {
            showLoadingDialog();
            carManager.sendCommand(Telmeno.OBD_READ_IM_READINESS_ALL);
        }
    }

    private void showLoadingDialog() {
        loadingDialog = vehicleState.createLoadingDialog(loadingDialog, this);
    }

    @Override
    public void onClick(View v) {
        // headerLayout is registered as a click target but has no case here, so clicks on it do
        // nothing.
        switch (v.getId()) {
        case R.id.toolbar_back:
            finish();
            break;
        case R.id.toolbar_refresh:
            // Refresh taps are ignored unless the state is 2, the same condition used in
            // initViews.
            if (vehicleState.getBtConnectState() == 2) {
                showLoadingDialog();
                carManager.sendCommand(Telmeno.OBD_READ_IM_READINESS_ALL);
            }
            break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onResume, so the listener stays attached while the
        // activity is paused.
        carManager.getTelmeno().removeOnTelmenoListener(listener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set again on every resume, so replies arriving after the activity returns to the
        // foreground reach this screen.
        carManager.getTelmeno().setOnTelmenoListener(listener);
    }
}
