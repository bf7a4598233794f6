/*
 * Menu screen for special-vehicle functions. It shows one of two panels and eight tiles, which the
 * code treats as two parallel groups of four (three test entries plus a battery entry). initViews
 * runs from onCreate after setContentView, binds every tile to onClick and picks the visible panel
 * from computeOrientation, and onConfigurationChanged repeats that pick. Test tiles need a link:
 * when the connection state is 0 a dialog appears instead, otherwise SpecialVehicleTestActivity
 * starts with a funtype and, for two exact device names, a carname. onResume and the SDK listener
 * share the view fields to grey out all tiles when there is no link.
 */
package telmeno.ui.specialvehicle;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import telmeno.R;
import telmeno.config.AppConfig;
import telmeno.logic.DiagnosisDataManager;
import telmeno.logic.VehicleConnectionManager;
import telmeno.ui.BaseActivity;
import telmeno.ui.battery.BatteryActivity;
import app.diag.decode.PrefsUtil;

import com.telmeno.sdk.Telmeno;

public class SpecialMaintenanceAty extends BaseActivity implements View.OnClickListener {

    /**
     * Used only to show the not-connected dialog; the singleton is fetched in initViews, so this
     * is null until onCreate has run.
     */
    private DiagnosisDataManager businessManager;
    /**
     * Supplies the connection state, device name and SDK used by onClick and onResume; set in
     * initViews, which Android runs (via onCreate) before onResume.
     */
    private VehicleConnectionManager deviceManager;

    private RelativeLayout backLayout;

    /**
     * The two battery tiles open the same screen; batteryLayout is greyed with the first, third
     * and fifth tiles, batteryLayout2 with the second, fourth and sixth.
     */
    private RelativeLayout batteryLayout;

    private RelativeLayout batteryLayout2;

    /**
     * Test tiles come in pairs that launch the same function: first/second send funtype 1,
     * third/fourth send 2, fifth/sixth send 4.
     */
    private RelativeLayout firstTestLayout;

    private RelativeLayout thirdTestLayout;

    private RelativeLayout fifthTestLayout;

    private RelativeLayout secondTestLayout;

    private RelativeLayout fourthTestLayout;

    private RelativeLayout sixthTestLayout;

    /**
     * Odd-numbered icons (first, third, fifth, seventh) belong to the odd test tiles and
     * batteryLayout; even-numbered ones to the even tiles and batteryLayout2.
     */
    private ImageView firstIcon;

    private ImageView secondIcon;

    private ImageView thirdIcon;

    private ImageView fourthIcon;

    private ImageView fifthIcon;

    private ImageView sixthIcon;

    private ImageView seventhIcon;

    private ImageView eighthIcon;


    /**
     * Exactly one of these two panels is VISIBLE at a time; the other is GONE, so it takes no
     * layout space.
     */
    private LinearLayout typeAPanel;

    private LinearLayout typeBPanel;

    /**
     * Defaults to 1 (panel A) but is overwritten from computeOrientation before the panels are
     * first shown.
     */
    private int systemType = 1;


    /**
     * Must run after setContentView; before that findViewById returns null and the first
     * setOnClickListener call would throw.
     */
    private void initViews() {
        businessManager = DiagnosisDataManager.getInstance();
        deviceManager = VehicleConnectionManager.getInstance();



        backLayout = (RelativeLayout) findViewById(R.id.back_layout);
        backLayout.setOnClickListener(this);



        firstTestLayout = (RelativeLayout) findViewById(R.id.first_test_layout);
        firstTestLayout.setOnClickListener(this);

        secondTestLayout = (RelativeLayout) findViewById(R.id.second_test_layout);
        secondTestLayout.setOnClickListener(this);

        thirdTestLayout = (RelativeLayout) findViewById(R.id.third_test_layout);
        thirdTestLayout.setOnClickListener(this);

        fourthTestLayout = (RelativeLayout) findViewById(R.id.fourth_test_layout);
        fourthTestLayout.setOnClickListener(this);

        fifthTestLayout = (RelativeLayout) findViewById(R.id.fifth_test_layout);
        fifthTestLayout.setOnClickListener(this);

        sixthTestLayout = (RelativeLayout) findViewById(R.id.sixth_test_layout);
        sixthTestLayout.setOnClickListener(this);

        batteryLayout = (RelativeLayout) findViewById(R.id.battery_layout);
        batteryLayout.setOnClickListener(this);

        batteryLayout2 = (RelativeLayout) findViewById(R.id.battery_layout2);
        batteryLayout2.setOnClickListener(this);


        firstIcon = (ImageView) findViewById(R.id.first_icon);
        secondIcon = (ImageView) findViewById(R.id.second_icon);
        thirdIcon = (ImageView) findViewById(R.id.third_icon);
        fourthIcon = (ImageView) findViewById(R.id.fourth_icon);
        fifthIcon = (ImageView) findViewById(R.id.fifth_icon);
        sixthIcon = (ImageView) findViewById(R.id.sixth_icon);
        seventhIcon = (ImageView) findViewById(R.id.seventh_icon);
        eighthIcon = (ImageView) findViewById(R.id.eighth_icon);

        typeAPanel = (LinearLayout) findViewById(R.id.type_a_panel);
        typeBPanel = (LinearLayout) findViewById(R.id.type_b_panel);

        // Only a return of 1 selects panel A; any other value, say 2, makes typeBPanel visible and
        // typeAPanel GONE.
        systemType = VehicleConnectionManager.getInstance().computeOrientation(this);
        if (systemType == 1) {
            typeAPanel.setVisibility(View.VISIBLE);
            typeBPanel.setVisibility(View.GONE);
        } else {
            typeAPanel.setVisibility(View.GONE);
            typeBPanel.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void onClick(View v) {

        // Every tile shares this one listener, so the view id alone decides the action; ids with
        // no case fall through to default and do nothing.
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.first_test_layout:
                // State 0 means no link: the dialog is shown and nothing is started, so the test
                // screen is only opened while a device is connected.
                if (VehicleConnectionManager.getInstance().getBtConnectState() == 0) {
                    businessManager.showDialogWithImage(this, deviceManager);
                } else {
                    Intent firstIntent = new Intent(this, SpecialVehicleTestActivity.class);
                    // Only an exact match of "3610---" or "3910---" adds a carname extra (VW or
                    // BMW); any other name starts the activity with funtype alone.
                    if (deviceManager.getBtDeviceName().equals("3610---")) {
                        firstIntent.putExtra("carname", "VW");
                    } else if (deviceManager.getBtDeviceName().equals("3910---")) {
                        firstIntent.putExtra("carname", "BMW");
                    }
                    // funtype 1 is the value shared with the second tile; the receiving activity
                    // reads it under the key "funtype".
                    firstIntent.putExtra("funtype", 1);
                    startActivity(firstIntent);
                }
                break;

            case R.id.third_test_layout:
                if (VehicleConnectionManager.getInstance().getBtConnectState() == 0) {
                    businessManager.showDialogWithImage(this, deviceManager);
                } else {
                    Intent secondIntent = new Intent(this, SpecialVehicleTestActivity.class);
                    if (deviceManager.getBtDeviceName().equals("3610---")) {
                        secondIntent.putExtra("carname", "VW");
                    } else if (deviceManager.getBtDeviceName().equals("3910---")) {
                        secondIntent.putExtra("carname", "BMW");
                    }
                    // Third and fourth tiles both send funtype 2.
                    secondIntent.putExtra("funtype", 2);
                    startActivity(secondIntent);
                }
                break;
            case R.id.fifth_test_layout:
                if (VehicleConnectionManager.getInstance().getBtConnectState() == 0) {
                    businessManager.showDialogWithImage(this, deviceManager);
                } else {
                    Intent thirdIntent = new Intent(this, SpecialVehicleTestActivity.class);
                    if (deviceManager.getBtDeviceName().equals("3610---")) {
                        thirdIntent.putExtra("carname", "VW");
                    } else if (deviceManager.getBtDeviceName().equals("3910---")) {
                        thirdIntent.putExtra("carname", "BMW");
                    }
                    // Fifth and sixth tiles both send funtype 4, so the values used are 1, 2 and
                    // 4.
                    thirdIntent.putExtra("funtype", 4);
                    startActivity(thirdIntent);
                }
                break;

            // Same check and extras as first_test_layout, including funtype 1.
            case R.id.second_test_layout:
                if (VehicleConnectionManager.getInstance().getBtConnectState() == 0) {
                    businessManager.showDialogWithImage(this, deviceManager);
                } else {
                    Intent firstIntent = new Intent(this, SpecialVehicleTestActivity.class);
                    if (deviceManager.getBtDeviceName().equals("3610---")) {
                        firstIntent.putExtra("carname", "VW");
                    } else if (deviceManager.getBtDeviceName().equals("3910---")) {
                        firstIntent.putExtra("carname", "BMW");
                    }
                    firstIntent.putExtra("funtype", 1);
                    startActivity(firstIntent);
                }
                break;

            case R.id.fourth_test_layout:
                if (VehicleConnectionManager.getInstance().getBtConnectState() == 0) {
                    businessManager.showDialogWithImage(this, deviceManager);
                } else {
                    Intent secondIntent = new Intent(this, SpecialVehicleTestActivity.class);
                    if (deviceManager.getBtDeviceName().equals("3610---")) {
                        secondIntent.putExtra("carname", "VW");
                    } else if (deviceManager.getBtDeviceName().equals("3910---")) {
                        secondIntent.putExtra("carname", "BMW");
                    }
                    secondIntent.putExtra("funtype", 2);
                    startActivity(secondIntent);
                }
                break;
            case R.id.sixth_test_layout:
                if (VehicleConnectionManager.getInstance().getBtConnectState() == 0) {
                    businessManager.showDialogWithImage(this, deviceManager);
                } else {
                    Intent thirdIntent = new Intent(this, SpecialVehicleTestActivity.class);
                    if (deviceManager.getBtDeviceName().equals("3610---")) {
                        thirdIntent.putExtra("carname", "VW");
                    } else if (deviceManager.getBtDeviceName().equals("3910---")) {
                        thirdIntent.putExtra("carname", "BMW");
                    }
                    thirdIntent.putExtra("funtype", 4);
                    startActivity(thirdIntent);
                }
                break;
            // Battery tiles skip the connection check and open BatteryActivity in any state.
            case R.id.battery_layout:
                Intent batteryIntent = new Intent(this, BatteryActivity.class);
                startActivity(batteryIntent);
                break;

            case R.id.battery_layout2:
                Intent batteryIntent2 = new Intent(this, BatteryActivity.class);
                startActivity(batteryIntent2);
                break;
            default:
                break;
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Runs only when the activity handles the change itself; otherwise Android recreates the
        // activity and initViews makes the same choice on the new instance.
        systemType = VehicleConnectionManager.getInstance().computeOrientation(this);
        if (systemType == 1) {
            typeAPanel.setVisibility(View.VISIBLE);
            typeBPanel.setVisibility(View.GONE);
        } else {
            typeAPanel.setVisibility(View.GONE);
            typeBPanel.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up its views.
        setContentView(R.layout.activity_special_maintenance);


        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cleared here and set again in onResume, so the flag stays true from the first resume
        // until this activity is destroyed.
        AppConfig.isPageActive = false;
    }

    @Override
    protected void onResume() {
        super.onResume();

        AppConfig.isPageActive = true;
        // Registered on each resume, so this screen gets SDK responses again after returning from
        // a test or battery screen.
        deviceManager.getSdk().setOnTelmenoListener(telmenoListener);

        // One-shot close request: a stored value of 1 (default 0) is reset to 0 before finish, so
        // only the next resume closes the screen, not later ones.
        if (((Integer)PrefsUtil.getPref(this,"specialMaintenanceFinish",0)).intValue()==1){
            PrefsUtil.putPref(this,"specialMaintenanceFinish",0);
            finish();
        }

        // finish does not return early, so this check still runs even when the screen is closing;
        // with state 0 all eight icons and tiles get the not-opened images, and nothing in this
        // class sets them back.
        if (deviceManager.getBtConnectState() == 0) {
            firstIcon.setImageResource(R.drawable.special_maintenance_state_not_opened_icon);
            thirdIcon.setImageResource(R.drawable.special_study_state_not_opened_icon);
            fifthIcon.setImageResource(R.drawable.special_vehicle_state_not_opened_icon);
            seventhIcon.setImageResource(R.drawable.special_battery_state_not_opened_icon);
            firstTestLayout.setBackgroundResource(R.drawable.special_layout_bg_not_opened);
            thirdTestLayout.setBackgroundResource(R.drawable.special_layout_bg_not_opened);
            fifthTestLayout.setBackgroundResource(R.drawable.special_layout_bg_not_opened);
            batteryLayout.setBackgroundResource(R.drawable.special_layout_bg_not_opened);
            secondIcon.setImageResource(R.drawable.special_maintenance_state_not_opened_icon);
            fourthIcon.setImageResource(R.drawable.special_study_state_not_opened_icon);
            sixthIcon.setImageResource(R.drawable.special_vehicle_state_not_opened_icon);
            eighthIcon.setImageResource(R.drawable.special_battery_state_not_opened_icon);
            secondTestLayout.setBackgroundResource(R.drawable.special_layout_bg_not_opened);
            fourthTestLayout.setBackgroundResource(R.drawable.special_layout_bg_not_opened);
            sixthTestLayout.setBackgroundResource(R.drawable.special_layout_bg_not_opened);
            batteryLayout2.setBackgroundResource(R.drawable.special_layout_bg_not_opened);
        }
    }

    /**
     * 返回数据
     * Greys out every entry when the SDK reports code 203.
     */
    private Telmeno.OnTelmenoListener telmenoListener = new Telmeno.OnTelmenoListener() {
        @Override
        public String onResponse(int t, String result) {
            // Code 203 applies the same grey-out as onResume does for connection state 0; any
            // other code leaves the views untouched.
            if (t == 203){
                firstIcon.setImageResource(R.drawable.special_maintenance_state_not_opened_icon);
                thirdIcon.setImageResource(R.drawable.special_study_state_not_opened_icon);
                fifthIcon.setImageResource(R.drawable.special_vehicle_state_not_opened_icon);
                seventhIcon.setImageResource(R.drawable.special_battery_state_not_opened_icon);
                firstTestLayout.setBackgroundResource(R.drawable.special_layout_bg_not_opened);
                thirdTestLayout.setBackgroundResource(R.drawable.special_layout_bg_not_opened);
                fifthTestLayout.setBackgroundResource(R.drawable.special_layout_bg_not_opened);
                batteryLayout.setBackgroundResource(R.drawable.special_layout_bg_not_opened);
                secondIcon.setImageResource(R.drawable.special_maintenance_state_not_opened_icon);
                fourthIcon.setImageResource(R.drawable.special_study_state_not_opened_icon);
                sixthIcon.setImageResource(R.drawable.special_vehicle_state_not_opened_icon);
                eighthIcon.setImageResource(R.drawable.special_battery_state_not_opened_icon);
                secondTestLayout.setBackgroundResource(R.drawable.special_layout_bg_not_opened);
                fourthTestLayout.setBackgroundResource(R.drawable.special_layout_bg_not_opened);
                sixthTestLayout.setBackgroundResource(R.drawable.special_layout_bg_not_opened);
                batteryLayout2.setBackgroundResource(R.drawable.special_layout_bg_not_opened);
            }
            // The returned string is null for every code.
            return null;
        }
    };
}
