/*
 * Shows one stored record, found by the id passed in the "position" extra, as a save time, ECU id,
 * vehicle name and VIN, plus a list of rows built from the record's parallel lists. initViews must
 * run before the record fills the screen, because it creates the text views, the list, the adapter
 * and the permission manager. Export asks for storage permission through PermissionManager, whose
 * callback writes the scroll view to a PDF and then shares it. Delete opens a confirmation dialog;
 * on confirm the record is removed, a broadcast is sent and the screen closes.
 */
package telmeno.ui.diagnoic;

import telmeno.R;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import telmeno.logic.PermissionManager;
import telmeno.logic.DiagnosisDataManager;
import telmeno.logic.ConfirmCallback;
import telmeno.logic.VehicleConnectionManager;
import telmeno.logic.AppSettings;
import telmeno.logic.ThemeStyler;
import telmeno.bll.callbacks.PermissionCallback2;
import telmeno.dal.FreemCodeL;
import telmeno.dal.FreemCodeTool;
import telmeno.dal.SelectItem;
import telmeno.dal.VehicleL;
import telmeno.dal.VehicleTool;
import telmeno.ui.BaseActivity;
import telmeno.ui.adapter.PidSummaryAdapter;
import telmeno.widget.ListViewNoDividingline;

import java.util.ArrayList;

public class FreemcodeRecordDetailActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout titleLayout;
    private ImageView backButton;
    private ImageView exportButton;
    private ImageView deleteButton;

    private TextView timeText;
    private TextView vehicleNameText;
    private TextView vinText;
    private TextView ecuText;
    private ListViewNoDividingline listView;

    private ScrollView scrollView;
    private ArrayList<SelectItem> items;
    private PidSummaryAdapter adapter;

    private Long recordId;
    private PermissionManager permissionManager;

    /**
     * Permission result handler: only option 0 does anything, writing the whole scroll view's
     * content to a PDF before sharing it, so the share step runs after the file has been written.
     */
    private PermissionCallback2 cl = new PermissionCallback2() {

        @Override
        public String onPermissionState(int option) {
            if (option == 0) {
                DiagnosisDataManager.saveScrollViewAsPdf(scrollView, FreemcodeRecordDetailActivity.this);
                DiagnosisDataManager.sharePdfReport(FreemcodeRecordDetailActivity.this);
            }
            return null;
        }
    };

    private Handler mainHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            int code = msg.what;
        }
    };

    // delete record
    private ConfirmCallback ca = new ConfirmCallback() {

        @Override
        public void onResult(int option) {
            // Option 0 is the confirm choice; any other option leaves the record and the screen
            // untouched.
            if (option == 0) {
                FreemCodeTool.getOutInstance().deleteById(recordId);
                // Broadcast on the shared action with type 33 and value 2; the list fragment in
                // this package reloads only for value 0, so this message does not trigger that
                // reload.
                Intent intent = new Intent("bluetooth---service---baseAllautophix");
                intent.putExtra("type", 33);
                intent.putExtra("value", 2);
                sendBroadcast(intent);
                finish();
            }
        }
    };

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_freemcode_detail);
        // Falls back to 0 when the extra is absent; the primitive long is boxed into the Long
        // field.
        recordId = getIntent().getLongExtra("position", 0);
        AppSettings.isOptionDisabled(this);

        ThemeStyler.getInstance();
        // initViews creates items, adapter and the text views that the code below writes into.
        initViews();

        // The record is looked up again here after initViews' own lookup; when it is missing, no
        // text is set and the list gets no adapter.
        FreemCodeL freemCodeL = FreemCodeTool.getOutInstance().getById(recordId);
        if (freemCodeL != null) {
            timeText.setText(getResources().getString(R.string.savetime) + freemCodeL.getTime());
            // A null ECU id still yields the bare "ECU:" label rather than the text "null".
            if (freemCodeL.getEcuId() != null) {
                ecuText.setText("ECU:" + freemCodeL.getEcuId());
            } else {
                ecuText.setText("ECU:");
            }
            // Only the pids list is null-checked, but the loop is bounded by codeOne's size and
            // indexes codeTwo, pids and codeThree at the same position, so all four must hold at
            // least as many entries as codeOne. For example, three codeOne entries produce three
            // rows, each taking element i from every list.
            if (freemCodeL.getPids() != null) {
                for (int i = 0; i < freemCodeL.getCodeOne().size(); i++) {
                    SelectItem selectItem = new SelectItem();
                    selectItem.setTitle(freemCodeL.getCodeOne().get(i))
                            .setShow(freemCodeL.getCodeTwo().get(i))
                            .setItem(freemCodeL.getPids().get(i))
                            .setUnit(freemCodeL.getCodeThree().get(i));
                    items.add(selectItem);
                }
            }

            adapter.setItems(items);
            listView.setAdapter(adapter);
        }
    }

    private void initViews() {
        timeText = findViewById(R.id.savetime11_tx);
        listView = findViewById(R.id.listview);
        items = new ArrayList<SelectItem>();
        adapter = new PidSummaryAdapter(this);
        vehicleNameText = (TextView) findViewById(R.id.vehicale_tx);
        vinText = (TextView) findViewById(R.id.freemcode_vin_code_tx);
        ecuText = (TextView) findViewById(R.id.ECUid);

        FreemCodeL freemCodeL = FreemCodeTool.getOutInstance().getById(recordId);
        // The vehicle is found through the record's vehicle number; if the record or the vehicle
        // is missing, the name and VIN views keep their layout text.
        VehicleL vehicleL = freemCodeL == null ? null : VehicleTool.getOutInstance().getById(freemCodeL.getVehicleNum());
        if (vehicleL != null) {
            vehicleNameText.setText(getResources().getString(R.string.cardata_carmodl) + vehicleL.getName());
            if (vehicleL.getVin() == null) {
                vinText.setText(getResources().getString(R.string.detail_vehicle_vin) + getResources().getString(R.string.trouble_unknow));
            } else {
                // An empty VIN or the literal "unknow" is shown the same way as a null VIN, with
                // the unknown-value string.
                if (vehicleL.getVin().equals("") || vehicleL.getVin().equals("unknow")) {
                    vinText.setText(getResources().getString(R.string.detail_vehicle_vin) + getResources().getString(R.string.trouble_unknow));
                } else {
                    vinText.setText(getResources().getString(R.string.detail_vehicle_vin) + vehicleL.getVin());
                }

            }
        }
        titleLayout = findViewById(R.id.select_traval_titles_layout);
        titleLayout.setOnClickListener(this);
        backButton = findViewById(R.id.freemcode_back_icon);
        backButton.setOnClickListener(this);
        exportButton = findViewById(R.id.save_pdf_icon);
        exportButton.setOnClickListener(this);
        deleteButton = findViewById(R.id.delete_icon);
        deleteButton.setOnClickListener(this);
        scrollView = findViewById(R.id.freemcode_detaile_sl);
        permissionManager = new PermissionManager();
        // Links the permission manager to cl, so granting storage access leads to the PDF export.
        permissionManager.setListener(cl);
    }


    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.freemcode_back_icon:
                finish();
                break;
            case R.id.save_pdf_icon:
                permissionManager.requestStoragePermission(this);
                break;
            case R.id.delete_icon:
                // Passes 1 and 1 where the list fragment passes the total and selected counts,
                // since exactly one record is deleted here.
                VehicleConnectionManager.getInstance().showActionDialog(1, 1, this, ca, "");
                break;
        }
    }
}
