/*
 * Lists monitor test results read from the vehicle. It uses the same multimeter layout and
 * MonitorTestAdapter as OtwoChinaAty, but sends the MID/TID read with type argument 1. initViews
 * both builds the views and sends the first request when the connection state is 2; for states
 * below 2 it shows a hint instead. The listener is registered in onResume. On tag 314 it clears
 * the list, shows a status hint or loads getMonitorList into the adapter; on tag 203 it shows the
 * not-connected hint. Both tags close the loading dialog, and the title-bar button sends the
 * request again.
 */
package telmeno.ui.morefunction;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import telmeno.R;
import telmeno.logic.AppSettings;
import telmeno.logic.DiagnosisDataManager;
import telmeno.logic.ThemeStyler;
import telmeno.logic.VehicleConnectionManager;
import telmeno.dal.BeanMonitorsOTwo;
import telmeno.ui.BaseActivity;
import telmeno.ui.adapter.MonitorTestAdapter;
import telmeno.widget.NonCancelableDialog;

import com.telmeno.sdk.Telmeno;

import java.util.ArrayList;

public class ModeSixChinaAty extends BaseActivity implements View.OnClickListener {

    private DiagnosisDataManager dataManager;
    private VehicleConnectionManager connectionManager;
    private RelativeLayout titleLayout;
    private ImageView backButton;
    private ImageView refreshButton;
    private ListView resultList;
    private MonitorTestAdapter resultAdapter;
    /**
     * A successful parse replaces this with the manager's list. The empty-value branch clears
     * whichever list the field points to at that moment.
     */
    private ArrayList<BeanMonitorsOTwo> items;
    private RelativeLayout emptyLayout;
    private TextView emptyText;
    private ImageView emptyIcon;
    /**
     * Null when no dialog is being tracked; it is reset to null after each dismissal.
     */
    private NonCancelableDialog loadingDialog;

    private void showLoading() {
        loadingDialog = connectionManager.createLoadingDialog(loadingDialog, this);
    }

    /**
     * The first request is sent from inside this method. onCreate therefore has to call it after
     * setContentView, because the findViewById calls here need the layout.
     */
    private void initViews() {
        dataManager = DiagnosisDataManager.getInstance();
        connectionManager = VehicleConnectionManager.getInstance();
        titleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        titleLayout.setOnClickListener(this);
        backButton = (ImageView) findViewById(R.id.back_button);
        backButton.setOnClickListener(this);
        refreshButton = (ImageView) findViewById(R.id.titlebar_right_btn);
        refreshButton.setOnClickListener(this);
        resultList = (ListView) findViewById(R.id.mode6_result_list);
        resultAdapter = new MonitorTestAdapter(this);
        items = new ArrayList<BeanMonitorsOTwo>();
        emptyLayout = (RelativeLayout) findViewById(R.id.empty_layout);
        emptyText = (TextView) findViewById(R.id.empty_text);
        emptyIcon = (ImageView) findViewById(R.id.empty_icon);

        // These are two separate checks: a state below 2 fills the empty panel, and exactly 2
        // sends the request. A state above 2 does neither.
        if (connectionManager.getBtConnectState() < 2) {
            emptyLayout.setVisibility(View.VISIBLE);
            emptyIcon.setImageResource(R.drawable.no_data_icon);
            if (connectionManager.getBtConnectState() == 0) {
                emptyText.setText(getResources().getString(R.string.bt_not_connect_hint));
            } else {
                emptyText.setText(getResources().getString(R.string.bt_no_connect));
            }
        }
        if (connectionManager.getBtConnectState() == 2) {
            showLoading();
            // Type argument 1 is what separates this screen's request from the same command sent
            // with 0 in OtwoChinaAty.
            dataManager.sendTypeCommand(Telmeno.OBD_READ_MID_AND_TID, 1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multimeter_layout);
        initViews();

        if (connectionManager.getBtConnectState() < 2) {
            // For states below 2, the manager's dialog also opens, over the panel that initViews
            // has already filled.
            dataManager.showDialogWithImage(this, connectionManager);
        }

        AppSettings.isOptionDisabled(this);
        ThemeStyler.getInstance();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dataManager.getTelmeno().removeOnTelmenoListener(listener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        dataManager.getTelmeno().setOnTelmenoListener(listener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.titlebar_right_btn:
                // When the connection state is not 2, a tap on the title-bar button does nothing
                // and no dialog opens.
                if (connectionManager.getBtConnectState() == 2) {
                    showLoading();
                    dataManager.sendTypeCommand(Telmeno.OBD_READ_MID_AND_TID, 1);
                }
                break;
            default:
                break;
        }
    }

    private Telmeno.OnTelmenoListener listener = new Telmeno.OnTelmenoListener() {
        @Override
        public String onResponse(int requestTag, String value) {
            switch (requestTag) {
                case 314:
                    // An empty value clears the list. If the state has dropped below 2 it also
                    // shows the matching hint; with state 2 the panel keeps its current
                    // visibility.
                    if (value.equals("")) {
                        items.clear();
                        resultAdapter.notifyDataSetChanged();
                        if (connectionManager.getBtConnectState() < 2) {
                            emptyLayout.setVisibility(View.VISIBLE);
                            emptyIcon.setImageResource(R.drawable.no_data_icon);
                            if (connectionManager.getBtConnectState() == 0) {
                                emptyText.setText(getResources().getString(R.string.bt_not_connect_hint));
                            } else {
                                emptyText.setText(getResources().getString(R.string.bt_no_connect));
                            }
                        }
                    } else {
                        // parseMonitors returns a status string. "disconnectevap" and "NoSupport"
                        // each show a hint panel, and any other string goes to the default branch,
                        // which reads getMonitorList.
                        String result = dataManager.parseMonitors(value);
                        switch (result) {
                            case "disconnectevap":
                                emptyLayout.setVisibility(View.VISIBLE);
                                emptyIcon.setImageResource(R.drawable.no_data_icon);
                                emptyText.setText(getResources().getString(R.string.bt_not_connect_hint));
                                break;
                            case "NoSupport":
                                emptyLayout.setVisibility(View.VISIBLE);
                                emptyIcon.setImageResource(R.drawable.no_support_icon);
                                emptyText.setText(getResources().getString(R.string.not_support));
                                break;
                            default:
                                emptyLayout.setVisibility(View.GONE);
                                // From here the field points at the manager's list, so an
                                // empty-value reply later clears that list.
                                items = dataManager.getMonitorList();
                                resultAdapter.setMonitors(items);
                                resultList.setAdapter(resultAdapter);
                                // A parse that succeeds can still return zero entries. That case
                                // shows the same not-supported panel as "NoSupport".
                                if (items.size() == 0) {
                                    emptyLayout.setVisibility(View.VISIBLE);
                                    emptyIcon.setImageResource(R.drawable.no_support_icon);
                                    emptyText.setText(getResources().getString(R.string.not_support));
                                }
                                break;
                        }
                    }
                    // Runs after every 314 branch, closing the dialog opened by showLoading and
                    // clearing the field.
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                    }
                    break;
                case 203:
                    // Shows the not-connected hint but leaves items and the adapter unchanged.
                    emptyLayout.setVisibility(View.VISIBLE);
                    emptyIcon.setImageResource(R.drawable.no_data_icon);
                    emptyText.setText(getResources().getString(R.string.bt_not_connect_hint));
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                    }
                    break;
                default:
                    break;
            }
            return null;
        }
    };
}
