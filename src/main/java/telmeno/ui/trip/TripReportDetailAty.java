/*
 * Activity that shows one stored trip report, picked by the id in the "position" extra, and lets
 * the user export or delete it. onCreate sets tripId before loadReport runs, because loadReport
 * binds the views and fills them from the trip record and its vehicle record. Export first asks
 * for storage permission, and a callback result of type 0 saves the scroll view as a PDF and
 * shares it. Delete shows a confirmation dialog. On confirm it removes the record, broadcasts type
 * 33 with value 4 so the trip list reloads, and then closes the screen.
 */
package telmeno.ui.trip;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import telmeno.logic.PermissionManager;
import telmeno.logic.DiagnosisDataManager;
import telmeno.logic.ConfirmCallback;
import telmeno.logic.VehicleConnectionManager;
import telmeno.bll.callbacks.PermissionCallback2;
import telmeno.dal.TripL;
import telmeno.dal.TripTool;
import telmeno.dal.VehicleL;
import telmeno.dal.VehicleTool;
import telmeno.ui.BaseActivity;
import telmeno.widget.util.TimeFormatUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TripReportDetailAty extends BaseActivity implements View.OnClickListener {

    private TextView vehicleNameView;
    private TextView vinView;
    private TextView startTimeView;
    private TextView endTimeView;
    private TextView drivingTimeView;
    private TextView idleTimeView;
    private TextView maxRpmView;
    private TextView maxSpeedView;
    private TextView averageSpeedView;
    private TextView distanceView;
    private TextView minWaterView;
    private TextView overSpeedCountView;
    private TextView breakCountView;
    private TextView titleView;
    private TextView ecuIdView;
    private ImageView exportButton;
    private ImageView deleteButton;
    /**
     * Record id read from the "position" extra in onCreate; 0 when the extra is missing.
     */
    private Long tripId;
    private ScrollView scrollView;
    private PermissionManager permissionManager;
    private PermissionCallback2 permissionCallback;
    private ImageView backButton;
    private TextView maxWaterView;

    /**
     * Binds every view and click listener, then reads the trip by tripId and the vehicle by the
     * trip's vehicle number and fills the labels.
     */
    private void loadReport() {
        scrollView = (ScrollView) findViewById(2131232917);

        permissionManager = new PermissionManager();
        permissionCallback = new PermissionCallback2() {
            @Override
            public String onPermissionState(int type) {
                // Only type 0 exports, writing the report scroll view to a PDF before sharing it,
                // so the share step follows the save.
                if (type == 0) {
                    DiagnosisDataManager.saveScrollViewAsPdf(scrollView, TripReportDetailAty.this);
                    DiagnosisDataManager.sharePdfReport(TripReportDetailAty.this);
                }
                return null;
            }
        };
        permissionManager.setListener(permissionCallback);

        vehicleNameView = (TextView) findViewById(2131234001);
        vinView = (TextView) findViewById(2131234002);
        startTimeView = (TextView) findViewById(2131233921);
        endTimeView = (TextView) findViewById(2131233914);
        drivingTimeView = (TextView) findViewById(2131233922);
        idleTimeView = (TextView) findViewById(2131233915);
        maxRpmView = (TextView) findViewById(2131233916);
        maxSpeedView = (TextView) findViewById(2131233917);
        averageSpeedView = (TextView) findViewById(2131233911);
        distanceView = (TextView) findViewById(2131233913);
        maxWaterView = (TextView) findViewById(2131233918);
        minWaterView = (TextView) findViewById(2131233919);
        overSpeedCountView = (TextView) findViewById(2131233920);
        breakCountView = (TextView) findViewById(2131233912);
        titleView = (TextView) findViewById(2131234143);
        ecuIdView = (TextView) findViewById(2131234038);

        backButton = (ImageView) findViewById(2131232214);
        backButton.setOnClickListener(this);
        exportButton = (ImageView) findViewById(2131231615);
        exportButton.setOnClickListener(this);
        deleteButton = (ImageView) findViewById(2131232859);
        deleteButton.setOnClickListener(this);

        TripL tripReport = TripTool.getOutInstance().getById(tripId);
        VehicleL vehicle = VehicleTool.getOutInstance().getById(tripReport.getVehicleNum());
        if (vehicle != null) {
            vehicleNameView.setText(getResources().getString(2131558590) + vehicle.getName());
        }

        // A null vehicle, a null VIN, an empty VIN or the value "unknow" all show the VIN label
        // followed by the same fallback string; any other VIN is shown as stored.
        if (vehicle == null || vehicle.getVin() == null) {
            vinView.setText(getResources().getString(2131558599) + getResources().getString(2131559642));
        } else if (vehicle.getVin().equals("") || vehicle.getVin().equals("unknow")) {
            vinView.setText(getResources().getString(2131558599) + getResources().getString(2131559642));
        } else {
            vinView.setText(getResources().getString(2131558599) + vehicle.getVin());
        }
        titleView.setText("" + getResources().getString(2131559526));
        // With no ECU id the label stays "ECU:" with nothing after it.
        if (tripReport.getEcuId() != null) {
            ecuIdView.setText("ECU:" + tripReport.getEcuId());
        } else {
            ecuIdView.setText("ECU:");
        }

        // Start time is read as milliseconds since the epoch and formatted with the device's
        // default locale and time zone.
        startTimeView.setText("" + new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss").format(new Date(tripReport.getStartTime())));
        // The end moment is the start plus getEndTime, so getEndTime works as a duration: start
        // 1,000,000 ms and getEndTime 600,000 ms show a time ten minutes after the start.
        endTimeView.setText("" + new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss").format(new Date(tripReport.getStartTime() + tripReport.getEndTime())));
        // The same getEndTime duration is shown as the driving time, and getLdelTime is shown as
        // the idle time in the same format.
        drivingTimeView.setText("" + TimeFormatUtil.formatElapsedTime(tripReport.getEndTime(), this));
        idleTimeView.setText("" + TimeFormatUtil.formatElapsedTime(tripReport.getLdelTime(), this));
        maxRpmView.setText(tripReport.getMaxRpm());
        averageSpeedView.setText(tripReport.getAverageSpeed());
        distanceView.setText(tripReport.getDistance());
        maxWaterView.setText(tripReport.getMaxWater());
        minWaterView.setText(tripReport.getMinWater());
        overSpeedCountView.setText(tripReport.getOverSpeedCount());
        breakCountView.setText(tripReport.getBreakCount());
        maxSpeedView.setText(tripReport.getMaxSpeed());
    }

    /**
     * Only result 0 from the dialog deletes the report; any other result keeps the screen open.
     */
    private ConfirmCallback deleteConfirmListener = new ConfirmCallback() {
        @Override
        public void onResult(int value) {
            if (value == 0) {
                TripTool.getOutInstance().deleteById(tripId);
                // This broadcast matches the action, type and value that TripRecordFragment
                // listens for, so the list drops the deleted trip when it reloads.
                Intent intent = new Intent("bluetooth---service---baseAllautophix");
                intent.putExtra("type", 33);
                intent.putExtra("value", 4);
                sendBroadcast(intent);
                finish();
            }
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131232214:
                finish();
                break;
            case 2131231615:
                // Export waits for the permission callback set in loadReport.
                permissionManager.requestStoragePermission(this);
                break;
            case 2131232859:
                // Asks for confirmation as a selection of one report out of one total.
                VehicleConnectionManager.getInstance().showActionDialog(1, 1, this, deleteConfirmListener, "");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131361916);

        Intent intent = getIntent();
        // tripId must be set before loadReport, which looks up the trip by it.
        tripId = intent.getLongExtra("position", 0);

        loadReport();
    }
}
