/*
 * Screen that shows one stored check report. It reads the record id from the launching intent,
 * loads the report and its vehicle, and fills the labels with status texts derived from the
 * report's numeric fields. A save button asks PermissionManager for storage permission, and the
 * permission callback then renders the scroll view to a PDF and shares it. The back layout simply
 * finishes the activity.
 */
package telmeno.ui.chinaversion;

import telmeno.R;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import telmeno.logic.DiagnosisDataManager;
import telmeno.logic.PermissionManager;
import telmeno.bll.callbacks.PermissionCallback2;
import telmeno.dal.ChinaCheckReportL;
import telmeno.dal.ChinaCheckReportTool;
import telmeno.dal.VehicleL;
import telmeno.dal.VehicleTool;
import telmeno.ui.BaseActivity;

public class ChinaCheckRecordDetailActivity extends BaseActivity {

    private TextView timeText;
    private TextView vinText;
    private TextView vehicleNameText;
    private ImageView resultIcon;
    private TextView resultText;
    private TextView suggestionText;
    private LinearLayout suggestionLayout;
    private TextView cvnSupportText;
    private TextView onlyCvnSupportText;
    private TextView obdFaultText;
    private TextView commStateText;
    private TextView notStartText;
    private TextView codeNumText;
    private TextView imStateText;
    private TextView milDistanceText;
    private RelativeLayout backLayout;
    /**
     * Taken from the intent extra "position", which the report list fills with the report's id; 0
     * when the extra is absent.
     */
    private Long recordId;
    private ScrollView scrollView;
    private ImageView permissionButton;
    private PermissionManager permissionManager;
    private PermissionCallback2 permissionCallback;


    private void initViews() {
        scrollView = (ScrollView) findViewById(R.id.scroll_view);

        vehicleNameText = (TextView) findViewById(R.id.vehicle_name_text);
        resultIcon = (ImageView) findViewById(R.id.result_icon);
        resultText = (TextView) findViewById(R.id.result_text);
        suggestionText = (TextView) findViewById(R.id.suggestion_text);
        suggestionLayout = (LinearLayout) findViewById(R.id.suggestion_layout);

        timeText= (TextView) findViewById(R.id.time_text);
        vinText = (TextView) findViewById(R.id.report_vin_text);
        cvnSupportText = (TextView) findViewById(R.id.cvn_support_text);
        onlyCvnSupportText = (TextView) findViewById(R.id.only_cvn_support_text);
        obdFaultText = (TextView) findViewById(R.id.obd_fault_text);
        commStateText = (TextView) findViewById(R.id.comm_state_text);
        notStartText = (TextView) findViewById(R.id.not_start_text);
        codeNumText = (TextView) findViewById(R.id.code_num_text);
        imStateText = (TextView) findViewById(R.id.imstate_text);
        milDistanceText = (TextView) findViewById(R.id.mil_distance_text);

        // Back only closes this screen and saves nothing.
        backLayout = (RelativeLayout) findViewById(R.id.report_back_layout);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Only request code 0 triggers the export, and any other code does nothing. The PDF is
        // written from the scroll view first and the share step runs after it.
        permissionCallback=new PermissionCallback2() {
            @Override
            public String onPermissionState(int requestCode) {
                if(requestCode == 0){
                    DiagnosisDataManager.saveScrollViewAsPdf(scrollView, ChinaCheckRecordDetailActivity.this);
                    DiagnosisDataManager.sharePdfReport(ChinaCheckRecordDetailActivity.this);
                }
                return null;
            }
        };
        permissionManager = new PermissionManager();
        permissionManager.setListener(permissionCallback);
        permissionButton= (ImageView) findViewById(R.id.save_button);
        permissionButton .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No export happens here; it happens in permissionCallback, which is registered on
                // the manager above.
                permissionManager.requestStoragePermission(ChinaCheckRecordDetailActivity.this);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.china_check_detail);
        recordId = getIntent().getLongExtra("position", 0L);
        // initViews must run before the fields below are filled, because it looks up every label
        // they write to.
        initViews();
        ChinaCheckReportL outInstance = ChinaCheckReportTool.getOutInstance().getById(recordId);

        // The vehicle lookup may return null or a vehicle without a name, and in that case the
        // name label keeps its layout text.
        VehicleL byId = VehicleTool.getOutInstance().getById(outInstance.getVehicleNum());

        if(byId!=null&&byId.getName()!=null){
            vehicleNameText.setText(""+byId.getName());
        }

        timeText.setText("检测时间:"+outInstance.getTime());
        vinText.setText(""+outInstance.getVinNum());

        // In each flag check below, 0 selects the positive label and any non-zero value selects
        // the negative one. For example, a cidcvnSupport of 1 shows the unsupported text.
        if(outInstance.getCidcvnSupport()==0){
            cvnSupportText .setText("支持");
        }else {
            cvnSupportText .setText("不支持");
        }

        if(outInstance.getOnlycvnSupport()==0){
            onlyCvnSupportText.setText("支持");
        }else {
            onlyCvnSupportText.setText("不支持");
        }

        if(outInstance.getObdFaultIndicator()==0){
            obdFaultText.setText("合格");
        }else {
            obdFaultText.setText("不合格");
        }

        // Only states 0, 1 and 2 have texts; any other value leaves the label as the layout set
        // it.
        switch (outInstance.getObdCommonState()){
            case 0:
                commStateText.setText("通讯正常");
                break;

            case 1:
                commStateText.setText("找不到接口");
                break;

            case 2:
                commStateText.setText("接口损坏");

                break;
        }

        if(outInstance.getNotStartCar()==0){
            notStartText.setText("是");
        }else {
            notStartText.setText("否");
        }

        // The counts are shown as plain numbers through string concatenation.
        codeNumText.setText("" + outInstance.getCodeNum());

        imStateText.setText("" + outInstance.getImstateNum());

        milDistanceText.setText("" + outInstance.getMilDistance());

        // A real result of 0 counts as a pass: green text and no suggestions. Any other value is a
        // fail: red text, with the suggestion block shown and its advice chosen by the disposition
        // state.
        if(outInstance.getRealResult()==0){
            resultIcon.setImageResource(R.mipmap.check_good);
            resultText.setText("检测结果:合格");
            resultText.setTextColor(getResources().getColor(R.color.green));
            suggestionLayout.setVisibility(View.GONE);
        }else {
            resultIcon.setImageResource(R.mipmap.check_bad);
            resultText.setText("检测结果:不合格");
            resultText.setTextColor(Color.parseColor("#EC605A"));
            suggestionLayout.setVisibility(View.VISIBLE);
            // States 1 and 2 pick the advice text; any other state leaves the suggestion label
            // with its layout text.
            switch (outInstance.getDispositionState()){
                case 1:
                    suggestionText.setText("1.请充分行驶后复检\n2.请咨询4S店是否可以升级OBD系统或维修后复检");
                    break;

                case 2:
                    suggestionText.setText("请咨询4S店是否可以升级OBD系统或维修后复检");
                    break;
            }
        }
    }
}
