/*
 * Shows one stored test report, found by the long "position" extra, with its time, vehicle name,
 * VIN, a title chosen by OEM type, and a list built from four parallel lists on the report. The
 * share icon asks PermissionManager for storage permission; its callback saves the scroll view as
 * a PDF and shares it when the result code is 0. The run icon opens an action dialog, and choosing
 * button 0 deletes the report, sends a broadcast and closes the screen. onCreate loads the report
 * first, then calls initViews, because the steps that fill in the text and list need the views
 * that initViews looks up.
 */
package telmeno.ui;

import telmeno.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import telmeno.logic.ConfirmCallback;
import telmeno.logic.DiagnosisDataManager;
import telmeno.logic.PermissionManager;
import telmeno.logic.VehicleConnectionManager;
import telmeno.bll.callbacks.PermissionCallback2;
import telmeno.dal.SelectItem;
import telmeno.dal.SpecialAllCarTestL;
import telmeno.dal.SpecialAllCarTestTool;
import telmeno.dal.VehicleL;
import telmeno.dal.VehicleTool;
import telmeno.ui.adapter.MenuItemAdapter;
import telmeno.widget.ListViewNoDividingline;

import java.util.ArrayList;

public class AllCar3310TestReportDetail extends BaseActivity implements View.OnClickListener {

    private ScrollView reportScroll;
    private RelativeLayout shareLayout;
    private ImageView backButton, shareButton, runButton;
    private TextView titleText, timeText, vehicleNameText, vinText, footerText;
    private ListViewNoDividingline listView;
    private ArrayList<SelectItem> selectItems;
    private MenuItemAdapter adapter;
    private SpecialAllCarTestL report;
    /**
     * This comes from the "position" extra and is 0 when the extra is missing. It is used both for
     * loading the report and for deleting it.
     */
    private Long reportId;
    private PermissionManager permissionManager;
    private PermissionCallback2 permissionCallback;


    private void initViews() {
        reportScroll = (ScrollView) findViewById(R.id.sl_detetare);
        shareLayout = (RelativeLayout) findViewById(R.id.rl_share);
        shareLayout.setOnClickListener(this);

        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);

        shareButton = (ImageView) findViewById(R.id.iv_share);
        shareButton.setOnClickListener(this);
        runButton = (ImageView) findViewById(R.id.iv_rum);
        runButton.setOnClickListener(this);

        titleText = (TextView) findViewById(R.id.tx_name);
        timeText = (TextView) findViewById(R.id.tv_time);
        vehicleNameText = (TextView) findViewById(R.id.tv_order);
        vinText = (TextView) findViewById(R.id.tv_vin);
        footerText = (TextView) findViewById(R.id.foot);
        footerText.setVisibility(View.GONE);
        TextView healthText,runTimeText,carNameText;
        carNameText = (TextView) findViewById(R.id.title2);
        healthText = (TextView) findViewById(R.id.health);
        runTimeText = (TextView) findViewById(R.id.runtime);
        listView = (ListViewNoDividingline) findViewById(R.id.alllistview);
        selectItems = new ArrayList<>();
        adapter = new MenuItemAdapter(this, 0);
        // The callback acts only on code 0, which runs the PDF save and then the share. Any other
        // code does nothing, and the return value is always null.
        permissionCallback = new PermissionCallback2() {
            @Override
            public String onPermissionState(int permissionCode) {
                // 保存报告为 PDF 并分享
                if (permissionCode == 0) {
                    DiagnosisDataManager.saveScrollViewAsPdf(reportScroll ,AllCar3310TestReportDetail.this);
                    DiagnosisDataManager.sharePdfReport(AllCar3310TestReportDetail.this);
                }

                return null;
            }
        };

        permissionManager = new PermissionManager();
        permissionManager.setListener(permissionCallback);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_rum:
                // Button choices from this dialog go to deleteCallback. That field is set in the
                // field initializer, so it is non-null by the time a click arrives.
                VehicleConnectionManager.getInstance().showActionDialog(1, 1, AllCar3310TestReportDetail.this,
                        deleteCallback, "");
                break;
            case R.id.iv_share:
                permissionManager.requestStoragePermission(this);
                break;
        }
    }
    /**
     * Only button 0 has an effect: the report is deleted by id, an intent with type 33 and value 3
     * is broadcast on the named action for any registered receiver, and the screen closes. Any
     * other button leaves everything as it was.
     */
    private ConfirmCallback deleteCallback = new ConfirmCallback() {
        @Override
        public void onResult(int whichButton) {
            if (whichButton == 0) {
                SpecialAllCarTestTool.getOutInstance().deleteById(reportId);
                Intent intent = new Intent("bluetooth---service---baseAllautophix");
                intent.putExtra("type", 33);
                intent.putExtra("value", 3);
                sendBroadcast(intent);
                finish();
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alltatest_repord);
        reportId = getIntent().getLongExtra("position", 0L);
        // The report must be loaded before the text fields below are filled, since every one of
        // them reads from it.
        report = SpecialAllCarTestTool.getOutInstance().getById(reportId);
        // 初始化视图
        initViews();
        timeText.setText(getResources().getString(R.string.adj_hout) + report.getTime());
        try {
            // When no vehicle matches, the name line is skipped. The getVin call then throws, and
            // the catch hides the name view and leaves the VIN text as it was.
            VehicleL vehicle = VehicleTool.getOutInstance().getById(report.getVehicleNum());
            if (vehicle != null)
                vehicleNameText.setText(getResources().getString(R.string.erc_hout) + vehicle.getName());
            // A null VIN, an empty string and the literal "unknow" all show the localized
            // "unknown" text. Any other value is shown as it is.
            if (vehicle.getVin() == null) {
                vinText.setText(getResources().getString(R.string.Mil_hout) + getResources().getString(R.string.unknown));
            } else if (vehicle.getVin().equals("") || vehicle.getVin().equals("unknow")) {
                vinText.setText(getResources().getString(R.string.Mil_hout) + getResources().getString(R.string.unknown));
            } else
                vinText.setText(getResources().getString(R.string.Mil_hout) + vehicle.getVin());
        } catch (Exception ex) {
            vehicleNameText.setVisibility(View.GONE);
        }

        // OEM type 1 gets the localized title. Every other value gets a fixed literal title.
        if (report.getDeviceOemType() == 1) {
            titleText.setText(getResources().getString(R.string.wuling_title));
        }else{
            titleText.setText("深度检测报告");
        }

        try {
            // Rows are built only when all four lists have the same size, pairing them index by
            // index. For example, sizes 3,3,3,3 give three rows, while 3,3,2,3 give none. Any
            // exception, such as a null list, is swallowed, and the list keeps whatever rows were
            // added before it.
            if (report.getTopId().size() == report.getTopLb().size()
                    && report.getTopId().size() == report.getTopSysName().size()
                    && report.getTopId().size() == report.getTopVa().size()) {
                for (int b = 0; b < report.getTopId().size(); b++) {
                    SelectItem item = new SelectItem();
                    // Chaining only works because each setter returns the same item.
                    item.setMenuTypeId(report.getTopId().get(b))
                            .setTitle(report.getTopLb().get(b))
                            .setShow(report.getTopSysName().get(b))
                            .setSaveId(report.getTopVa().get(b));
                    selectItems.add(item);
                }
            }
        }catch (Exception ex){

        }

        // The adapter is attached after the items are filled in. If nothing was added, the list
        // shows no rows.
        adapter.setItems(selectItems);
        listView.setAdapter(adapter);
        // The footer was set to GONE in initViews, so this call only sets its text.
        footerText.setText(getResources().getString(R.string.Module_version) + ":" + getResources().getString(R.string.app_version));
    }
}
