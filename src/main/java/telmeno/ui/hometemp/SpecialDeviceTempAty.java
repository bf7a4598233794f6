/*
 * Presents a menu of test entries for the connected special device. It adjusts which entries
 * appear according to the Bluetooth device name held by the VehicleConnectionManager singleton.
 * Each tap checks the connection state: state 0 shows DiagnosisDataManager's dialog instead of
 * starting anything. Otherwise it starts SpecialVehicleTestActivity with "carname" and "funtype"
 * extras, or one of two init screens. For device "3910---", the function test can first show a tip
 * dialog, depending on a flag stored in AppSettings. onResume closes the activity once when the
 * "specialMaintenanceFinish" preference is 1.
 */
package telmeno.ui.hometemp;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import telmeno.R;
import telmeno.logic.AppSettings;
import telmeno.logic.DiagnosisDataManager;
import telmeno.logic.VehicleConnectionManager;
import telmeno.ui.BaseActivity;
import telmeno.ui.specialvehicle.SpecialInitCarAty;
import telmeno.ui.specialvehicle.SpecialOBDIIAty;
import telmeno.ui.specialvehicle.SpecialVehicleTestActivity;
import telmeno.widget.PopupDialog;
import app.diag.decode.PrefsUtil;

public class SpecialDeviceTempAty extends BaseActivity implements OnClickListener {
    private RelativeLayout backLayout;
    private ImageView backButton;
    private RelativeLayout funcTestLayout;
    private RelativeLayout sensorTestLayout;
    private RelativeLayout ecuTestLayout;
    private RelativeLayout diagTestLayout;
    private RelativeLayout specialTestLayout;
    private RelativeLayout initLayout;
    /**
     * The connection state and device name are read from this singleton on every tap, but entry
     * visibility is decided only once, in initViews.
     */
    private VehicleConnectionManager vehicleInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.atvty_homet_special_device);
        initViews();
    }

    private void initViews() {
        vehicleInfo = VehicleConnectionManager.getInstance();
        backLayout = (RelativeLayout) findViewById(R.id.homet_back_layout);
        backLayout.setOnClickListener(this);
        backButton = (ImageView) findViewById(R.id.homet_back_button);
        backButton.setOnClickListener(this);

        funcTestLayout = (RelativeLayout) findViewById(R.id.homet_functiontest_layout);
        funcTestLayout.setOnClickListener(this);
        sensorTestLayout = (RelativeLayout) findViewById(R.id.homet_sensortest_layout);
        sensorTestLayout.setOnClickListener(this);
        ecuTestLayout = (RelativeLayout) findViewById(R.id.homet_ecutest_layout);
        ecuTestLayout.setOnClickListener(this);
        diagTestLayout = (RelativeLayout) findViewById(R.id.homet_diagtest_layout);
        diagTestLayout.setOnClickListener(this);
        initLayout = (RelativeLayout) findViewById(R.id.homet_init_layout);
        initLayout.setOnClickListener(this);
        specialTestLayout = (RelativeLayout) findViewById(R.id.homet_specialtest_layout);
        specialTestLayout.setOnClickListener(this);

        // Device "3910---" gets its own icon and name on the special entry and makes it visible.
        // For other names, that entry keeps the visibility set in the layout.
        if (vehicleInfo.getBtDeviceName().equals("3910---")) {
            ImageView itemIcon = (ImageView) findViewById(R.id.homet_special_icon);
            TextView itemName = (TextView) findViewById(R.id.homet_special_name);
            itemIcon.setImageResource(R.drawable.homet_bt3910_icon);
            itemName.setText(getResources().getString(R.string.device_name_bt_3910));
            specialTestLayout.setVisibility(View.VISIBLE);
        }

        // Device "3310---" hides the ECU, diagnosis and special entries. The two names differ, so
        // at most one of these blocks applies.
        if (vehicleInfo.getBtDeviceName().equals("3310---")) {
            ecuTestLayout.setVisibility(View.GONE);
            diagTestLayout.setVisibility(View.GONE);
            specialTestLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the tip dialog from an inflated layout with scrollable text, a toggle for the stored
     * show flag, and a button that starts the function test. The dialog is displayed through the
     * connection manager.
     */
    private void showOptionsDialog(int funtype) {
        final PopupDialog popup = new PopupDialog(this);

        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.atvty_homet_dialog_chassis_tip, null);
        TextView decTexthomet = (TextView) dialogView.findViewById(R.id.dec_text_homet);
        final RelativeLayout rldtnoshowpic = (RelativeLayout) dialogView.findViewById(R.id.rl_dtnoshowpic);
        final ImageView dtNoShowPic = (ImageView) dialogView.findViewById(R.id.dt_noshowpic);
        Button superOkBtn = (Button) dialogView.findViewById(R.id.super_ok_btn);
        RelativeLayout relativelayoutabout = (RelativeLayout) dialogView.findViewById(R.id.relativelayoutabout);
        relativelayoutabout.setVisibility(View.VISIBLE);
        Button cancelBtn = (Button) dialogView.findViewById(R.id.super_cancel_btn);

        cancelBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                popup.dismiss();
            }
        });

        decTexthomet.setText(getResources().getString(R.string.str_bt_bidden_chassis));
        decTexthomet.setMovementMethod(ScrollingMovementMethod.getInstance());

        rldtnoshowpic.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View view) {

                // Flips the stored flag and its image. Example: the flag is true, a tap sets it
                // false, and the next function-test tap in onClick skips this dialog. A second tap
                // sets it true again.
                if(AppSettings.getShowChassisDialog(SpecialDeviceTempAty.this)){
                    AppSettings.setShowChassisDialog(SpecialDeviceTempAty.this, false);
                    dtNoShowPic.setImageResource(R.drawable.super_check);
                }else{
                    AppSettings.setShowChassisDialog(SpecialDeviceTempAty.this, true);
                    dtNoShowPic.setImageResource(R.drawable.super_checked);
                }
            }
        });

        // 仍選择
        superOkBtn.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View view) {
                // Builds the same intent that onClick builds for "3910---" with funtype 0.
                Intent intent = new Intent(SpecialDeviceTempAty.this, SpecialVehicleTestActivity.class);
                intent.putExtra("carname", "BMW");
                intent.putExtra("funtype", 0);
                startActivity(intent);
            }
        });

        dialogView.findViewById(R.id.diagnosis_download_bluetooth_ok).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });

        dialogView.findViewById(R.id.diagnosis_download_bluetooth_cancel).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });

        // Display is delegated to the connection manager, which receives the popup and the
        // inflated content.
        VehicleConnectionManager.getInstance().showDialog(popup, true, dialogView, true);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.homet_back_button:
                finish();
                break;
            case R.id.homet_functiontest_layout:
                // State 0 shows the dialog instead of starting a test. The same check guards every
                // entry below.
                if (vehicleInfo.getBtConnectState() == 0) {
                    DiagnosisDataManager.getInstance().showDialogWithImage(this, vehicleInfo);
                } else {
                    // Only for "3910---", and only while the stored flag is true, does the tip
                    // dialog replace the direct start. The early return skips the intent.
                    if (vehicleInfo.getBtDeviceName().equals("3910---") && AppSettings.getShowChassisDialog(this)) {
                        showOptionsDialog(1);
                        return;
                    }

                    intent = new Intent(this, SpecialVehicleTestActivity.class);
                    // "3610---" and "3310---" share one carname value and "3910---" has another.
                    // Any other name leaves the carname extra unset.
                    if (vehicleInfo.getBtDeviceName().equals("3610---") || vehicleInfo.getBtDeviceName().equals("3310---")) {
                        intent.putExtra("carname", "VW");
                    } else if (vehicleInfo.getBtDeviceName().equals("3910---")) {
                        intent.putExtra("carname", "BMW");
                    }
                    intent.putExtra("funtype", 0);
                    startActivity(intent);
                }
                break;
            case R.id.homet_sensortest_layout:
                if (vehicleInfo.getBtConnectState() == 0) {
                    DiagnosisDataManager.getInstance().showDialogWithImage(this, vehicleInfo);
                } else {
                    intent = new Intent(this, SpecialVehicleTestActivity.class);
                    if (vehicleInfo.getBtDeviceName().equals("3610---") || vehicleInfo.getBtDeviceName().equals("3310---")) {
                        intent.putExtra("carname", "VW");
                    } else if (vehicleInfo.getBtDeviceName().equals("3910---")) {
                        intent.putExtra("carname", "BMW");
                    }
                    intent.putExtra("funtype", 1);
                    startActivity(intent);
                }
                break;
            case R.id.homet_ecutest_layout:
                if (vehicleInfo.getBtConnectState() == 0) {
                    DiagnosisDataManager.getInstance().showDialogWithImage(this, vehicleInfo);
                } else {
                    intent = new Intent(this, SpecialVehicleTestActivity.class);
                    // Here only "3610---" and "3910---" set carname. "3310---" never reaches this
                    // branch from the screen because this entry is hidden for it.
                    if (vehicleInfo.getBtDeviceName().equals("3610---")) {
                        intent.putExtra("carname", "VW");
                    } else if (vehicleInfo.getBtDeviceName().equals("3910---")) {
                        intent.putExtra("carname", "BMW");
                    }

                    intent.putExtra("funtype", 2);
                    startActivity(intent);
                }
                break;
            case R.id.homet_diagtest_layout:
                if (vehicleInfo.getBtConnectState() == 0) {
                    DiagnosisDataManager.getInstance().showDialogWithImage(this, vehicleInfo);
                } else {
                    intent = new Intent(this, SpecialVehicleTestActivity.class);
                    if (vehicleInfo.getBtDeviceName().equals("3610---")) {
                        intent.putExtra("carname", "VW");
                    } else if (vehicleInfo.getBtDeviceName().equals("3910---")) {
                        intent.putExtra("carname", "BMW");
                    }
                    intent.putExtra("funtype", 4);
                    startActivity(intent);
                }
                break;
            case R.id.homet_init_layout:
            	// State 1, or state 2 with more than one ECU, opens SpecialInitCarAty with
            	// enter_data 1. Anything else opens SpecialOBDIIAty. Example: state 2 with an ECU
            	// list of size 1 goes to SpecialOBDIIAty.
            	if (vehicleInfo.getBtConnectState() == 0) {
                    DiagnosisDataManager.getInstance().showDialogWithImage(this, vehicleInfo);
                } else if (vehicleInfo.getBtConnectState() == 1) {
                    intent = new Intent(this, SpecialInitCarAty.class);
                    intent.putExtra("enter_data", 1);
                    startActivity(intent);
                } else if (vehicleInfo.getBtConnectState() == 2 && vehicleInfo.getEcuList().size() > 1) {
                    intent = new Intent(this, SpecialInitCarAty.class);
                    intent.putExtra("enter_data", 1);
                    startActivity(intent);
                } else {
                    intent = new Intent(this, SpecialOBDIIAty.class);
                    startActivity(intent);
                }
                break;
            case R.id.homet_specialtest_layout:
                if (vehicleInfo.getBtConnectState() == 0) {
                    DiagnosisDataManager.getInstance().showDialogWithImage(this, vehicleInfo);
                } else {
                    intent = new Intent(this, SpecialVehicleTestActivity.class);
                    if (vehicleInfo.getBtDeviceName().equals("3610---")) {
                        intent.putExtra("carname", "VW");
                    } else if (vehicleInfo.getBtDeviceName().equals("3910---")) {
                        intent.putExtra("carname", "BMW");
                    }
                    intent.putExtra("funtype", 3);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The stored value is cast to int with a default of 0. When it is 1, it is reset to 0
        // before finishing, so the flag closes this screen only once and later visits stay open.
        int specialMaintenanceFinish = (int) PrefsUtil.getPref(this, "specialMaintenanceFinish", 0);
        if (specialMaintenanceFinish == 1) {
            PrefsUtil.putPref(this, "specialMaintenanceFinish", 0);
            finish();
        }
    }
}
