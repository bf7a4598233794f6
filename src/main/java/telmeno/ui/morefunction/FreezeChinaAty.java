/*
 * Shows freeze-frame readings from the vehicle as a list, or shows an empty panel that explains
 * why nothing is listed. onCreate sets up the views and then calls loadData. When the connection
 * state is 2, loadData hides the panel, opens a loading dialog and sends the freeze-frame command;
 * other states show a hint instead. The reply comes back through the listener, which is registered
 * in onResume and removed in onDestroy. Tag 310 loads the parsed items into the adapter and saves
 * them when there are any, and both 310 and 203 close the dialog.
 */
package telmeno.ui.morefunction;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import telmeno.R;
import telmeno.logic.AppSettings;
import telmeno.logic.DataInitializer;
import telmeno.logic.DiagnosisDataManager;
import telmeno.logic.ThemeStyler;
import telmeno.logic.VehicleConnectionManager;
import telmeno.dal.SelectItem;
import telmeno.dal.VehicleTool;
import telmeno.ui.BaseActivity;
import telmeno.ui.MainFregmentReplaceActivity;
import telmeno.ui.adapter.PidValueAdapter;
import telmeno.widget.NonCancelableDialog;
import telmeno.widget.util.ToastUtil;

import com.telmeno.sdk.Telmeno;

import java.util.ArrayList;

public class FreezeChinaAty extends BaseActivity implements View.OnClickListener {

    private DiagnosisDataManager dataManager;
    private VehicleConnectionManager connectionManager;
    private RelativeLayout titleLayout;
    private ImageView backButton;
    private ImageView historyButton;
    private ImageView refreshButton;
    private ListView resultList;
    private PidValueAdapter resultAdapter;
    /**
     * Bound to the adapter. loadData clears it, and the 310 handler replaces it with the list
     * returned by the data manager instead of filling it.
     */
    private ArrayList<SelectItem> selectItems;
    private RelativeLayout emptyLayout;
    private ImageView emptyIcon;
    private TextView emptyText;
    /**
     * Starts as null and is set back to null after each dismissal, so createLoadingDialog receives
     * either the previous dialog or null.
     */
    private NonCancelableDialog loadingDialog;

    /**
     * Stores whatever the connection manager returns, so this field holds the dialog that the
     * response handlers later dismiss.
     */
    private void showLoading() {
        loadingDialog = connectionManager.createLoadingDialog(loadingDialog, this);
    }

    /**
     * Must run before loadData and before any click or listener callback, because all of them use
     * the managers and views fetched here.
     */
    private void initViews() {
        dataManager = DiagnosisDataManager.getInstance();
        connectionManager = VehicleConnectionManager.getInstance();

        titleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        titleLayout.setOnClickListener(this);
        backButton = (ImageView) findViewById(R.id.back_button);
        backButton.setOnClickListener(this);
        // This view has the close_dialog_button id, so onClick sends its taps to the
        // history-record check.
        historyButton = (ImageView) findViewById(R.id.close_dialog_button);
        historyButton.setOnClickListener(this);
        refreshButton = (ImageView) findViewById(R.id.refresh_button);
        refreshButton.setOnClickListener(this);
        resultList = (ListView) findViewById(R.id.result_list);
        // The adapter is not attached to the list here; that first happens when a 310 reply
        // arrives.
        resultAdapter = new PidValueAdapter(this);
        selectItems = new ArrayList<SelectItem>();
        emptyLayout = (RelativeLayout) findViewById(R.id.empty_layout);
        emptyIcon = (ImageView) findViewById(R.id.empty_icon);
        emptyText = (TextView) findViewById(R.id.empty_text);
    }

    /**
     * Clears the shown items first, so a refresh starts from an empty list while the reply is
     * pending.
     */
    private void loadData() {
        selectItems.clear();
        resultAdapter.setItems(selectItems);
        // Only state 2 sends the request. For example, state 0 shows no_connect_hint, and any
        // other state that is not 2 shows bt_no_connect.
        if (connectionManager.getBtConnectState() == 2) {
            emptyLayout.setVisibility(View.GONE);
            showLoading();
            dataManager.sendCommand(Telmeno.OBD_READ_FREEZE_FRAME);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            emptyIcon.setImageResource(R.drawable.no_data_icon);
            if (connectionManager.getBtConnectState() == 0) {
                emptyText.setText(getResources().getString(R.string.no_connect_hint));
            } else {
                emptyText.setText(getResources().getString(R.string.bt_no_connect));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.freeze_layout);
        AppSettings.isOptionDisabled(this);
        ThemeStyler.getInstance();
        initViews();
        loadData();
        // For states below 2, the data manager's dialog is also shown, on top of the empty panel
        // that loadData has already filled.
        if (connectionManager.getBtConnectState() < 2) {
            dataManager.showDialogWithImage(this, connectionManager);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the listener so that SDK callbacks stop reaching this finished activity.
        dataManager.getTelmeno().removeOnTelmenoListener(listener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the listener is attached again each time the screen returns to
        // the foreground, for example after the history screen.
        dataManager.getTelmeno().setOnTelmenoListener(listener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.refresh_button:
                loadData();
                break;
            case R.id.close_dialog_button:
                // With zero records a throttled short toast appears; otherwise the history screen
                // opens with the extra intentKey set to 3.
                if (VehicleTool.getOutInstance().quellAll().size() == 0) {
                    ToastUtil.showToastThrottled(FreezeChinaAty.this, "尚无此功能的检测记录", Toast.LENGTH_SHORT);
                } else {
                    Intent i = new Intent(this, MainFregmentReplaceActivity.class);
                    i.putExtra("intentKey", 3);
                    startActivity(i);
                }
                break;
            default:
                break;
        }
    }

    private Telmeno.OnTelmenoListener listener = new Telmeno.OnTelmenoListener() {
        // Acts on tags 310 and 203 and ignores all others. It returns null for every tag.
        @Override
        public String onResponse(int requestTag, String value) {
            switch (requestTag) {
                case 310:
                    // Freeze frame data
                    dataManager.handleResponse(requestTag, value);
                    // After this line the field points at the manager's list, so a later loadData
                    // clears that list rather than the one created in initViews.
                    selectItems = dataManager.getFreezeFrameItems();
                    resultAdapter.setItems(selectItems);
                    // Because the adapter is attached here and not in initViews, the list shows
                    // nothing until the first 310 reply.
                    resultList.setAdapter(resultAdapter);
                    // An empty result switches to the no-trouble icon and the no_freeze text; only
                    // a non-empty result is saved.
                    if (selectItems.size() == 0) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        emptyIcon.setImageResource(R.drawable.no_trouble_icon);
                        emptyText.setText(getResources().getString(R.string.no_freeze));
                    }
                    else {
                        // save code
                        DataInitializer.saveFreemCode(selectItems);
                    }
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                    }
                    break;
                // Tag 203 only closes the loading dialog; the list and the empty panel stay as
                // they were.
                case 203:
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
