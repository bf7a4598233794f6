/*
 * Shows the details of one performance test passed in the launching intent as the serializable
 * extra "PerformanceL". onCreate binds the views and sets up the back and email buttons; the email
 * button asks PermissionManager for storage permission. onResume formats the record each time the
 * screen appears, choosing the speed-range text by test type and converting speeds and
 * acceleration when the speed unit is not km/h. If the extra is missing, the value views are left
 * as the layout defines them.
 */
package telmeno.ui.performance;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import telmeno.R;
import telmeno.logic.PermissionManager;
import telmeno.logic.AppSettings;
import telmeno.bll.callbacks.PermissionCallback2;
import telmeno.dal.PerformanceL;
import telmeno.dal.VehicleL;
import telmeno.dal.VehicleTool;
import telmeno.ui.BaseActivity;
import telmeno.widget.util.DecimalFormatMyUseNoDouHao;
import telmeno.widget.util.UnitConverter;
import telmeno.widget.util.TimeUtil;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class PerformanceRecordActivity extends BaseActivity{
    private TextView durationView, speedRangeView, elapsedTimeView, testTypeView, summarySpeedView;

    private TextView dateView;
    private TextView maxSpeedView,maxAccelerationView,maxRpmView;

    private TextView vehicleNameView,vehicleVinView;

    private PermissionCallback2 pidListener;
    private PermissionManager permissionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_performance_record);
        findViewById(R.id.record_back).setOnClickListener(clickListener);
        findViewById(R.id.button_email).setOnClickListener(clickListener);

        findViewById(R.id.graph_0);

        speedRangeView = findViewById(R.id.speed_range);
        elapsedTimeView = findViewById(R.id.elapsed_time_value);
        testTypeView = findViewById(R.id.test_type);
        summarySpeedView = findViewById(R.id.summary_speed);
        dateView = findViewById(R.id.date);
        durationView = findViewById(R.id.duration);
        maxSpeedView = findViewById(R.id.max_speed);
        maxAccelerationView = findViewById(R.id.accumulated_acceleration);
        maxRpmView = findViewById(R.id.max_rpm);
        // Whole numbers only: with no fraction digits, a max speed of 12.6 is shown as "13".
        numberFormat.setMaximumFractionDigits(0);

        vehicleNameView = findViewById(R.id.vehicle_name);
        vehicleVinView = findViewById(R.id.vehicle_vin);

        Long id=0l;
        VehicleL vehicleL = null;
        for (int i = 0; i < VehicleTool.getOutInstance().quellAll().size(); i++) {
            if (i == id - 1) { // the list position is one less than the id
                vehicleL = (VehicleL) VehicleTool.getOutInstance().quellAll().get(i);
            }
        }
        if (vehicleL!=null){
            vehicleNameView.setText(getResources().getString(R.string.vehicle)+vehicleL.getName()
            );
            vehicleVinView.setText(getResources().getString(R.string.car_vin)+vehicleL.getVin()
            );
        }


        pidListener = new PermissionCallback2() {
            @Override
            public String onPermissionState(int pid) {
                return null;
            }
        };
        // PermissionManager reports back through pidListener once it is set as its listener.
        permissionManager = new PermissionManager();
        permissionManager.setListener(pidListener);

    }
    /**
     * Back closes the screen; email starts the storage-permission request, and what happens after
     * that is up to PermissionManager.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.record_back:
                    finish();
                    break;
                case R.id.button_email:
                    permissionManager.requestStoragePermission(PerformanceRecordActivity.this);
                    break;

                default:
                    break;
            }
        }
    };
    /**
     * Field initializers run when the object is constructed, so this formatter already exists when
     * onCreate sets its fraction digits.
     */
    private NumberFormat numberFormat=NumberFormat.getInstance();
    /**
     * Recomputed on every onResume from the current speed unit setting.
     */
    private boolean imperialUnits=false;
    @Override
    protected void onResume() {
        super.onResume();

        // Any speed unit label other than the two listed kilometre-per-hour labels counts as
        // imperial, so speeds and acceleration are converted below.
        if(!AppSettings.getUnitName(this,0).equals("km/h")&&!AppSettings.getUnitName(this,0).equals("公里/时")){
            imperialUnits=true;
        }else {
            imperialUnits=false;
        }

        // The current unit label for setting 0 is appended to converted speeds so the suffix
        // matches the unit.
        String unit_itme=AppSettings.getUnitName(this,0);

        PerformanceL performanceL = (PerformanceL) getIntent().getSerializableExtra("PerformanceL");
        if (performanceL != null) {

            int test_type_int = performanceL.getTestType();
            String test_type = "";
            String speed_range = "";
            // Type 0 shows a begin-end speed range, type 1 the braking speed, type 2 the distance;
            // any other value leaves both texts empty.
            switch (test_type_int) {
                case 0:
                    test_type = getString(R.string.acceleration);
                    // Example: begin 0 and end 100 give "0-100" followed by the km/h string; in
                    // imperial mode both ends are converted and formatted with numberFormat
                    // instead.
                    speed_range = Math.round(performanceL.getBeginSpeed())
                            + "-"
                            + Math.round(performanceL.getEndSpeed())
                            + getResources().getString(R.string.km_h);
                    if(imperialUnits){
                        speed_range=numberFormat.format(UnitConverter.kmhToMph(performanceL.getBeginSpeed()))
                                + "-"
                                + numberFormat.format(UnitConverter.kmhToMph(performanceL.getEndSpeed()))
                                + unit_itme;
                    }
                    break;

                case 1:
                    test_type = getString(R.string.stopping);
                    speed_range = Math.round(performanceL.getBreakSpeed()) + getResources().getString(R.string.km_h);
                    if(imperialUnits){
                        speed_range=numberFormat.format(UnitConverter.kmhToMph(performanceL.getBreakSpeed()))+unit_itme;
                    }

                    break;

                case 2:
                    test_type = getString(R.string.distance);
                    // Distance uses one decimal place and the unit label for setting 18, e.g.
                    // 402.34 shows as "402.3" plus that label.
                    DecimalFormat df = new DecimalFormatMyUseNoDouHao("0.0");
                    float distance = (float) performanceL.getDistance();
                    AppSettings.adjustReference(this, distance, AppSettings.getUnitName(this, 18));
                    speed_range = df.format(distance) + AppSettings.getUnitName(this, 18);

                    break;
            }


            // Values are converted before formatting; the km/h figures stored in the record are
            // left unchanged.
            double max_a=performanceL.getMaxAcceleration();
            double max_s=performanceL.getMaxSpeed();

            if(imperialUnits){
                max_a=UnitConverter.metersToFeet(max_a);
                max_s=UnitConverter.kmhToMph(performanceL.getMaxSpeed());
            }

            speedRangeView.setText(speed_range);

            // Elapsed time is in milliseconds and integer division drops the remainder, e.g. 12345
            // shows as "12" plus the seconds label.
            elapsedTimeView.setText(performanceL.getElapsedTime() / 1000L
                    + getResources().getString(R.string.sec));
            testTypeView.setText("" + test_type);
            // The summary repeats the same range text as the header view.
            summarySpeedView.setText(speed_range);
            dateView.setText(TimeUtil.formatTimestamp(
                    "yyyy-MM-dd",
                    performanceL.getDate())
            );
            // Same elapsed seconds, formatted as hours, minutes and seconds.
            durationView.setText(TimeUtil.formatHms(performanceL.getElapsedTime() / 1000L));
            maxSpeedView.setText(numberFormat.format(max_s)
                    +unit_itme);
            maxAccelerationView.setText(numberFormat.format(max_a)
                     + AppSettings.getUnitName(this, 2));
            // RPM is rounded to the nearest whole number rather than passed through numberFormat.
            maxRpmView.setText(Math.round(performanceL.getMaxEngineRPM())+getResources().getString(R.string.rpm));
        }

    }

}
