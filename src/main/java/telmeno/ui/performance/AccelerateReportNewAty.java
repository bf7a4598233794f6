/*
 * Shows the details of one stored acceleration test and lets the user export it as a PDF or delete
 * it. onCreate reads the record id from the "position" extra, and initViews loads that record and
 * its vehicle and fills the labels. Export first asks for storage permission, and the listener
 * saves the scroll view as a PDF and shares it when the result is 0. Delete asks for confirmation,
 * removes the record and broadcasts the action that makes AccelerateRecordFragment reload its
 * list, then closes this screen.
 */
package telmeno.ui.performance;

import telmeno.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import telmeno.logic.ConfirmCallback;
import telmeno.logic.DiagnosisDataManager;
import telmeno.logic.PermissionManager;
import telmeno.logic.VehicleConnectionManager;
import telmeno.bll.callbacks.PermissionCallback2;
import telmeno.dal.AccelerPerformanceL;
import telmeno.dal.AccelerPerformanceTool;
import telmeno.dal.VehicleL;
import telmeno.dal.VehicleTool;
import telmeno.ui.BaseActivity;
import telmeno.widget.util.UnitConverter;

public class AccelerateReportNewAty extends BaseActivity implements View.OnClickListener{
    private ImageView backIg,iv_output,iv_delete;
    private ScrollView sv_root;
    private PermissionCallback2 permissionListener;
    private PermissionManager permissionManager;
    private TextView vehicleName,vin,recordTime,totalDistance,p0_20,p20_40,p40_60,p60_80,p80_100,tsTime,
            t0_20,t0_20_t, t0_40,t0_40_t,t0_60,t0_60_t,t0_80,t0_80_t,t0_100,t0_100_t,a_t,ecu;
    /**
     * Id of the shown record, set in onCreate before initViews uses it.
     */
    private Long recordId;
    private void initViews() {
        sv_root= (ScrollView) findViewById(R.id.sv_root);
        permissionManager=new PermissionManager();
        // Export goes ahead only when the permission result is 0; any other result does nothing.
        permissionListener=new PermissionCallback2() {
            @Override
            public String onPermissionState(int result) {
                if (result==0){
                    DiagnosisDataManager.saveScrollViewAsPdf(sv_root, AccelerateReportNewAty.this);
                    DiagnosisDataManager.sharePdfReport(AccelerateReportNewAty.this);
                }
                return null;
            }
        };
        permissionManager.setListener(permissionListener);
        vehicleName = (TextView) findViewById(R.id.vehicle_name);
        vin = (TextView) findViewById(R.id.vin);
        p0_20 = (TextView) findViewById(R.id.p0_20);
        p20_40 = (TextView) findViewById(R.id.p20_40);
        p40_60 = (TextView) findViewById(R.id.p40_60);
        p60_80 = (TextView) findViewById(R.id.p60_80);
        p80_100 = (TextView) findViewById(R.id.p80_100);
        recordTime = (TextView) findViewById(R.id.time);
        totalDistance = (TextView) findViewById(R.id.distance);
        tsTime = (TextView) findViewById(R.id.t20_40_timecost);
        t0_20 = (TextView) findViewById(R.id.t0_20_distance);
        t0_20_t = (TextView) findViewById(R.id.t0_20_totalDistance);
        t0_40 = (TextView) findViewById(R.id.t0_40_distance);
        t0_40_t = (TextView) findViewById(R.id.t0_40_totalDistance);
        t0_60 = (TextView) findViewById(R.id.t0_60_distance);
        t0_60_t = (TextView) findViewById(R.id.t0_60_totalDistance);
        t0_80 = (TextView) findViewById(R.id.t0_80_distance);
        t0_80_t = (TextView) findViewById(R.id.t0_80_totalDistance);
        t0_100 = (TextView) findViewById(R.id.t0_100_distance);
        t0_100_t = (TextView) findViewById(R.id.t0_100_totalDistance);
        // same view as tsTime
        a_t = (TextView) findViewById(R.id.t20_40_timecost);
        backIg = (ImageView)findViewById(R.id.iv_back);
        backIg.setOnClickListener(this);
        iv_output = (ImageView)findViewById(R.id.iv_output);
        iv_output.setOnClickListener(this);
        iv_delete = (ImageView)findViewById(R.id.iv_delete);
        iv_delete.setOnClickListener(this);
        ecu = (TextView) findViewById(R.id.ecu);

        // recordId is 0 when no extra was passed; the record's vehicle number is the key used to
        // look up the vehicle.
        AccelerPerformanceL accelerPerformanceL = AccelerPerformanceTool.getOutInstance().getById(recordId);
        VehicleL vehicleL = VehicleTool.getOutInstance().getById(accelerPerformanceL.getVehicleNum());
        // When no vehicle is found, the name and VIN labels keep their layout text.
        if (vehicleL!=null){
            if (vehicleL.getName()!=null){
                vehicleName.setText(getResources().getString(R.string.car_name)+vehicleL.getName());
            }
        }
        if (vehicleL!=null){
            if (vehicleL.getVin()!=null){
                // An empty VIN, the string "unknow" and a null VIN all show the localized unknown
                // text.
                if (vehicleL.getVin().equals("")||vehicleL.getVin().equals("unknow")){
                    vin.setText(getResources().getString(R.string.car_vin)+getResources().getString(R.string.unkown));
                }else
                    vin.setText(getResources().getString(R.string.car_vin)+vehicleL.getVin());
            }else
                vin.setText(getResources().getString(R.string.car_vin)+getResources().getString(R.string.unkown));
        }
        if (accelerPerformanceL.getEcuId() != null) {
            ecu.setText("ECU:" + accelerPerformanceL.getEcuId());
        }else {
            ecu.setText("ECU:");
        }
        // A flag of 1 switches the speed range labels to converted values; otherwise the layout's
        // own labels stay.
        if (accelerPerformanceL.getDistancValueFloat() == 1) {

            // The (int) cast truncates, so a converted value of 12.4 would show as 12.
            String v20 = (int)UnitConverter.kmhToMph(20)+"";
            String v40 = (int)UnitConverter.kmhToMph(40)+"";
            String v60 = (int)UnitConverter.kmhToMph(60)+"";
            String v80 = (int)UnitConverter.kmhToMph(80)+"";
            String v100 = (int)UnitConverter.kmhToMph(100)+"";

            p0_20.setText("0-"+v20+getResources().getString(R.string.miles));
            p20_40.setText(v20+ "-"+v40+getResources().getString(R.string.miles));
            p40_60.setText(v40+ "-"+v60+getResources().getString(R.string.miles));
            p60_80.setText(v60+ "-"+v80+getResources().getString(R.string.miles));
            p80_100.setText(v80+ "-"+v100+getResources().getString(R.string.miles));
        }
        recordTime.setText(getResources().getString(R.string.time)+":"+accelerPerformanceL.getTime());
        totalDistance.setText(getResources().getString(R.string.a_distance)+":"+accelerPerformanceL.getDistance());
        // tsTime and a_t refer to the same TextView, so the text set on a_t further down replaces
        // this one.
        tsTime.setText(getResources().getString(R.string.accelerate_total_time)+accelerPerformanceL.getAchieve100Totaltime());

        t0_20.setText(""+accelerPerformanceL.getAchieve20time());
        t0_20_t.setText(""+accelerPerformanceL.getAchieve20Totaltime());
        t0_40.setText(""+accelerPerformanceL.getAchieve40time());
        t0_40_t.setText(""+accelerPerformanceL.getAchieve40Totaltime());
        t0_60.setText(""+accelerPerformanceL.getAchieve60time());
        t0_60_t.setText(""+accelerPerformanceL.getAchieve60Totaltime());
        t0_80.setText(""+accelerPerformanceL.getAchieve80time());
        t0_80_t.setText(""+accelerPerformanceL.getAchieve80Totaltime());
        t0_100.setText(""+accelerPerformanceL.getAchieve100time());
        t0_100_t.setText(""+accelerPerformanceL.getAchieve100Totaltime());
        a_t.setText(getResources().getString(R.string.a_time)+":"+accelerPerformanceL.getAchieve100Totaltime());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_output:
                permissionManager.requestStoragePermission(this);
                break;
            case R.id.iv_delete:
                // The counts 1 and 1 present the dialog as deleting one of one item; its answer
                // arrives in deleteCallback.
                VehicleConnectionManager.getInstance().showActionDialog(1, 1, this, deleteCallback, "");
                break;
        }

    }
    private ConfirmCallback deleteCallback = new ConfirmCallback() {
        @Override
        public void onResult(int choice) {
            if (choice == 0) {//yes
                AccelerPerformanceTool.getOutInstance().deleteById(recordId);

                // Sent after the delete so that AccelerateRecordFragment's receiver, which reloads
                // only on type 33 with value 5, rebuilds its list without the removed record.
                Intent intent = new Intent("bluetooth---service---baseAllautophix");
                intent.putExtra("type", 33);
                intent.putExtra("value", 5);
                sendBroadcast(intent);
                // Closes without setting a result; the list refresh depends on the broadcast
                // alone.
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_report_n);
        // Read as a long, matching the Long id that the record list puts under "position".
        recordId = getIntent().getLongExtra("position",0);
        initViews();
    }
}
