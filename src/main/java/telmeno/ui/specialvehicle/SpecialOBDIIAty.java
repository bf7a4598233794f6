/*
 * Shows a menu of vehicle diagnostic functions, where each tapped row starts its own activity, and
 * decides which rows are visible. updateButtonVisibility picks rows from several inputs: the
 * Bluetooth device name held by the VehicleConnectionManager singleton, the app language, whether
 * the connected ECU name equals the first entry of getEcuList(), and per-ECU support flags kept as
 * strings on the current VehicleL. Tapping the scan image while the connection state is 2 opens a
 * loading dialog and dispatches OBD_CHECK_SUPPORT_FUNCTIONS. The listener attached in onResume and
 * detached in onPause handles code 321 by rewriting the connected ECU's flag string, saving the
 * vehicle through VehicleTool and rerunning updateButtonVisibility.
 */
package telmeno.ui.specialvehicle;

import telmeno.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import telmeno.logic.DiagnosisDataManager;
import telmeno.logic.VehicleConnectionManager;
import telmeno.dal.VehicleL;
import telmeno.dal.VehicleTool;
import telmeno.ui.BaseActivity;
import telmeno.ui.DashboardActivity;
import telmeno.ui.chinaversion.OBDChinaCheckActivity;
import telmeno.ui.dtc.DTCActivity;
import telmeno.ui.evap.EvapAvtivity;
import telmeno.ui.morefunction.FreezeChinaAty;
import telmeno.ui.morefunction.ModeSixChinaAty;
import telmeno.ui.morefunction.OtwoChinaAty;
import telmeno.ui.oneCode.OneCodeAty;
import telmeno.ui.performance.newperformance.AccelerateAndHorsePowerActivity;
import telmeno.ui.readystate.ReadyStateAty;
import telmeno.ui.realtimedata.RealTimePidValueAty;
import telmeno.ui.selfcheck.VehicleSelfCheckAty;
import telmeno.ui.trip.TripActivity;
import telmeno.ui.vehicleinformation.VehicleInformationAty;
import telmeno.widget.NonCancelableDialog;
import telmeno.widget.util.HelpLinks;

import com.telmeno.sdk.Telmeno;

import java.util.ArrayList;
import java.util.List;

public class SpecialOBDIIAty extends BaseActivity implements View.OnClickListener {

    /**
     * Row views are looked up once in initViews and never reassigned; updateButtonVisibility only
     * flips their visibility.
     */
    private RelativeLayout backLayout;
    private ImageView backImage;
    private RelativeLayout selfCheckLayout;
    private RelativeLayout oneCodeLayout;
    private RelativeLayout realTimeLayout;
    private RelativeLayout modeSixLayout;
    private RelativeLayout freezeLayout;
    private RelativeLayout oxygenLayout;
    private RelativeLayout evapLayout;
    private RelativeLayout vehicleInfoLayout;
    private RelativeLayout readyStateLayout;
    private RelativeLayout dashboardLayout;
    private RelativeLayout obdCheckLayout;
    private RelativeLayout accelerateLayout;
    private RelativeLayout tripLayout;
    private RelativeLayout dtcLayout;
    /**
     * These four rows are the alternative set for the "3310---" device. Only that branch of
     * updateButtonVisibility changes them, so for other devices they keep whatever visibility the
     * layout gives them.
     */
    private RelativeLayout codeLayout;
    private RelativeLayout pidLayout;
    private RelativeLayout chinaCheckLayout;
    private RelativeLayout infoLayout;

    /**
     * Label whose text initViews replaces for the "3310---" device under a "zh" language tag.
     */
    private TextView emissionText;


    /**
     * Singleton obtained in initViews; every visibility decision, the scan command and the
     * listener registration go through it.
     */
    private VehicleConnectionManager vehicleManager;
    /**
     * Non-null only while a scan waits for a reply. The listener dismisses it and sets it back to
     * null on code 321 or 203, so a later tap creates a fresh one.
     */
    private NonCancelableDialog progressDialog;
    private ImageView scanImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout has to be set first, because initViews looks up every row from it and
        // updateButtonVisibility then reads those rows.
        setContentView(R.layout.activity_special_test);
        initViews();
        updateButtonVisibility();

    }


    private void initViews() {
        // Assigned before any view lookup, because the device-name checks further down already
        // call into it.
        vehicleManager = VehicleConnectionManager.getInstance();

        backLayout = findViewById(R.id.backLayout);
        backLayout.setOnClickListener(this);

        backImage = findViewById(R.id.backImage);
        backImage.setOnClickListener(this);

        selfCheckLayout = findViewById(R.id.selfCheck);
        selfCheckLayout.setOnClickListener(this);
        oneCodeLayout = findViewById(R.id.oneCode);
        oneCodeLayout.setOnClickListener(this);
        realTimeLayout = findViewById(R.id.realTime);
        realTimeLayout.setOnClickListener(this);
        modeSixLayout = findViewById(R.id.modeSix);
        modeSixLayout.setOnClickListener(this);
        freezeLayout = findViewById(R.id.freeze);
        freezeLayout.setOnClickListener(this);
        oxygenLayout = findViewById(R.id.oxygen);
        oxygenLayout.setOnClickListener(this);
        evapLayout = findViewById(R.id.evap);
        evapLayout.setOnClickListener(this);
        vehicleInfoLayout = findViewById(R.id.vehicleInfo);
        vehicleInfoLayout.setOnClickListener(this);
        readyStateLayout = findViewById(R.id.readyState);
        readyStateLayout.setOnClickListener(this);
        dashboardLayout = findViewById(R.id.dashboard);
        dashboardLayout.setOnClickListener(this);
        obdCheckLayout = findViewById(R.id.obdCheck);
        obdCheckLayout.setOnClickListener(this);
        accelerateLayout = findViewById(R.id.accelerate);
        accelerateLayout.setOnClickListener(this);
        tripLayout = findViewById(R.id.trip);
        tripLayout.setOnClickListener(this);
        dtcLayout = findViewById(R.id.dtc);
        dtcLayout.setOnClickListener(this);
        scanImage = findViewById(R.id.scanImage);
        scanImage.setOnClickListener(this);
        codeLayout = findViewById(R.id.code);
        codeLayout.setOnClickListener(this);
        pidLayout = findViewById(R.id.pid);
        pidLayout.setOnClickListener(this);
        chinaCheckLayout = findViewById(R.id.chinaCheck);
        chinaCheckLayout.setOnClickListener(this);
        infoLayout = findViewById(R.id.info);
        infoLayout.setOnClickListener(this);

        emissionText = findViewById(R.id.emission);

        // The emission label text is replaced and the DTC row hidden only for the "3310---" device
        // with a language tag of "zh". updateButtonVisibility never touches dtcLayout, so this
        // hiding lasts for the activity's lifetime.
        if (vehicleManager.getBtDeviceName().equals("3310---")) {
            if (HelpLinks.getLanguageTag(this).equals("zh")) {
                emissionText.setText("排放检测");
                dtcLayout.setVisibility(View.GONE);
            }
        }


        //初始化一些数据
        DiagnosisDataManager.getInstance().openCodeDatabase(this);
    }


    /**
     * Recomputes row visibility from scratch and is called again after every 321 reply, so it
     * first hides the thirteen main rows. Rows that a branch does not show stay hidden, and a
     * device name matching none of the three checks leaves all thirteen hidden. The four "3310---"
     * rows and the DTC row are not part of this reset.
     */
    private void updateButtonVisibility() {
        //默认不显示 先隐藏这些按钮
        selfCheckLayout.setVisibility(View.GONE);
        oneCodeLayout.setVisibility(View.GONE);
        realTimeLayout.setVisibility(View.GONE);
        modeSixLayout.setVisibility(View.GONE);
        freezeLayout.setVisibility(View.GONE);
        oxygenLayout.setVisibility(View.GONE);
        evapLayout.setVisibility(View.GONE);
        vehicleInfoLayout.setVisibility(View.GONE);
        readyStateLayout.setVisibility(View.GONE);
        dashboardLayout.setVisibility(View.GONE);
        obdCheckLayout.setVisibility(View.GONE);
        accelerateLayout.setVisibility(View.GONE);
        tripLayout.setVisibility(View.GONE);


        // Branch for the "3610---" and "3910---" device names. Under simplified Chinese only a
        // fixed set of rows appears. For other languages six rows appear unconditionally and four
        // more follow the ECU's stored support flags.
        if (vehicleManager.getBtDeviceName().equals("3610---") ||
                vehicleManager.getBtDeviceName().equals("3910---")) {
            //根据语种的不同 按钮显示不同
            if (vehicleManager.isSimplifiedChinese(this)) {
                //中文特别版
                if (vehicleManager.getConnectedDeviceName().equals(vehicleManager.getEcuList().get(0))) {
                    // The OBD check row appears only when the connected ECU name equals the first
                    // entry of getEcuList(), which therefore must hold at least one entry.
                    obdCheckLayout.setVisibility(View.VISIBLE);
                } else {
                    obdCheckLayout.setVisibility(View.GONE);
                }
                // The stored flag string is not read in this branch, so the oxygen, mode six and
                // evap rows stay hidden from the reset.
                oneCodeLayout.setVisibility(View.VISIBLE);
                realTimeLayout.setVisibility(View.VISIBLE);
                vehicleInfoLayout.setVisibility(View.VISIBLE);
            } else {
                //其他语种
                selfCheckLayout.setVisibility(View.VISIBLE);
                oneCodeLayout.setVisibility(View.VISIBLE);
                realTimeLayout.setVisibility(View.VISIBLE);
                dashboardLayout.setVisibility(View.VISIBLE);
                freezeLayout.setVisibility(View.VISIBLE);
                readyStateLayout.setVisibility(View.VISIBLE);

                // The flag record is looked up only when a current vehicle exists. Without one,
                // the oxygen, mode six, vehicle info and evap rows stay hidden.
                VehicleL vl = vehicleManager.getCurrentVehicle();
                //根据撞的不同以及ecu id来判断支不支持
                if (vl != null) {
                    List<String> ecuIdAndSupportSystem = vl.getCarEcuIdAndSupSysAppUsed();
                    String ecuIdAndSupSys = "";
                    // Picks the first entry whose first three characters equal "#" plus the
                    // connected ECU name, so only a two-character name can ever match. Entries of
                    // three characters or fewer are skipped, and ecuIdAndSupSys stays empty when
                    // nothing matches.
                    for (int i = 0; i < ecuIdAndSupportSystem.size(); i++) {
                        String eandss = ecuIdAndSupportSystem.get(i);
                        if (eandss.length() > 3) {
                            String device = eandss.substring(0, 3);
                            if (device.equals("#" + vehicleManager.getConnectedDeviceName())) {
                                ecuIdAndSupSys = ecuIdAndSupportSystem.get(i);
                                break;
                            }
                        }
                    }
                    // With no match, the four flag-driven rows keep their hidden state. Reading
                    // offset 10 requires the matched entry to be at least 11 characters long.
                    if (!ecuIdAndSupSys.equals("")) {
                        // Offsets 4, 6, 8 and 10 are the single characters after each underscore
                        // in a record built by the listener. For "#AB_1_0_1_0", oxygenFlag is "1",
                        // six "0", nine "1" and uds "0", so the oxygen and vehicle info rows show
                        // while mode six and evap stay hidden. Any character other than "0" counts
                        // as supported.
                        String oxygenFlag = ecuIdAndSupSys.substring(4, 5);
                        String six = ecuIdAndSupSys.substring(6, 7);
                        String nine = ecuIdAndSupSys.substring(8, 9);
                        String uds = ecuIdAndSupSys.substring(10, 11);
                        if (oxygenFlag.equals("0")) {
                            oxygenLayout.setVisibility(View.GONE);
                        } else {
                            oxygenLayout.setVisibility(View.VISIBLE);
                        }
                        if (six.equals("0")) {
                            modeSixLayout.setVisibility(View.GONE);
                        } else {
                            modeSixLayout.setVisibility(View.VISIBLE);
                        }
                        if (nine.equals("0")) {
                            vehicleInfoLayout.setVisibility(View.GONE);
                        } else {
                            vehicleInfoLayout.setVisibility(View.VISIBLE);
                        }
                        if (uds.equals("0")) {
                            evapLayout.setVisibility(View.GONE);
                        } else {
                            evapLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }


            }

        } else if (vehicleManager.getBtDeviceName().equals("DAS1026")) {
            //根据支不支持的协议来进行显示

            VehicleL vl = vehicleManager.getCurrentVehicle();
            //自检，一键检测，数据流，仪表
            selfCheckLayout.setVisibility(View.VISIBLE);
            // For "DAS1026" the same six rows are shown unconditionally as in the non-Chinese
            // "3610---"/"3910---" case. The flag parsing below is identical, and a language check
            // afterwards adds the OBD check, accelerate and trip rows.
            oneCodeLayout.setVisibility(View.VISIBLE);
            realTimeLayout.setVisibility(View.VISIBLE);
            dashboardLayout.setVisibility(View.VISIBLE);
            freezeLayout.setVisibility(View.VISIBLE);
            readyStateLayout.setVisibility(View.VISIBLE);


            //根据撞的不同以及ecu id来判断支不支持
            if (vl != null) {
                // Same lookup and offsets as in the branch above. A missing vehicle or an
                // unmatched record leaves the four flag-driven rows hidden.
                List<String> ecuIdAndSupportSystem = vl.getCarEcuIdAndSupSysAppUsed();
                String ecuIdAndSupSys = "";
                for (int i = 0; i < ecuIdAndSupportSystem.size(); i++) {
                    String eandss = ecuIdAndSupportSystem.get(i);
                    if (eandss.length() > 3) {
                        String device = eandss.substring(0, 3);
                        if (device.equals("#" + vehicleManager.getConnectedDeviceName())) {
                            ecuIdAndSupSys = ecuIdAndSupportSystem.get(i);
                            break;
                        }
                    }
                }

                if (!ecuIdAndSupSys.equals("")) {
                    String oxygenFlag = ecuIdAndSupSys.substring(4, 5);
                    String six = ecuIdAndSupSys.substring(6, 7);
                    String nine = ecuIdAndSupSys.substring(8, 9);
                    String uds = ecuIdAndSupSys.substring(10, 11);

                    if (oxygenFlag.equals("0")) {
                        oxygenLayout.setVisibility(View.GONE);
                    } else {
                        oxygenLayout.setVisibility(View.VISIBLE);
                    }
                    if (six.equals("0")) {
                        modeSixLayout.setVisibility(View.GONE);
                    } else {
                        modeSixLayout.setVisibility(View.VISIBLE);
                    }
                    if (nine.equals("0")) {
                        vehicleInfoLayout.setVisibility(View.GONE);
                    } else {
                        vehicleInfoLayout.setVisibility(View.VISIBLE);
                    }
                    if (uds.equals("0")) {
                        evapLayout.setVisibility(View.GONE);
                    } else {
                        evapLayout.setVisibility(View.VISIBLE);
                    }
                }
            }


            //中文版控制显示
            if (vehicleManager.isSimplifiedChinese(this)) {
                // Under simplified Chinese, the OBD check, accelerate and trip rows are shown
                // together, and only when the connected ECU is the first entry of getEcuList().
                if (vehicleManager.getConnectedDeviceName().equals(vehicleManager.getEcuList().get(0))) {
                    obdCheckLayout.setVisibility(View.VISIBLE);
                    accelerateLayout.setVisibility(View.VISIBLE);
                    tripLayout.setVisibility(View.VISIBLE);
                } else {
                    obdCheckLayout.setVisibility(View.GONE);
                    accelerateLayout.setVisibility(View.GONE);
                    tripLayout.setVisibility(View.GONE);
                }
            } else {
                //其他语种 OBD检测隐藏
                obdCheckLayout.setVisibility(View.GONE);
                // For other languages the OBD check row is always hidden, while accelerate and
                // trip still depend on the connected ECU being first in getEcuList().
                if (vehicleManager.getConnectedDeviceName().equals(vehicleManager.getEcuList().get(0))) {
                    accelerateLayout.setVisibility(View.VISIBLE);
                    tripLayout.setVisibility(View.VISIBLE);
                } else {
                    accelerateLayout.setVisibility(View.GONE);
                    tripLayout.setVisibility(View.GONE);
                }
            }

        } else if (vehicleManager.getBtDeviceName().equals("3310---")) {

            // Re-hides twelve rows that the reset already hid, then shows the four alternative
            // rows; the language check below may hide some of them again.
            selfCheckLayout.setVisibility(View.GONE);
            modeSixLayout.setVisibility(View.GONE);
            freezeLayout.setVisibility(View.GONE);
            oxygenLayout.setVisibility(View.GONE);
            evapLayout.setVisibility(View.GONE);
            readyStateLayout.setVisibility(View.GONE);
            dashboardLayout.setVisibility(View.GONE);
            accelerateLayout.setVisibility(View.GONE);
            tripLayout.setVisibility(View.GONE);
            oneCodeLayout.setVisibility(View.GONE);
            realTimeLayout.setVisibility(View.GONE);
            vehicleInfoLayout.setVisibility(View.GONE);

            codeLayout.setVisibility(View.VISIBLE);
            pidLayout.setVisibility(View.VISIBLE);
            chinaCheckLayout.setVisibility(View.VISIBLE);
            infoLayout.setVisibility(View.VISIBLE);
            //语种相关
            String lang = HelpLinks.getLanguageTag(this);
            // Two language checks apply here. The "zh" tag from HelpLinks selects this branch.
            // isSimplifiedChinese then decides the China check row, which also needs the connected
            // ECU to be the first entry of getEcuList().
            if (lang.equals("zh")) {
                if (vehicleManager.getConnectedDeviceName().equals(vehicleManager.getEcuList().get(0))) {
                    if (vehicleManager.isSimplifiedChinese(this)) {
                        chinaCheckLayout.setVisibility(View.VISIBLE);
                    } else {
                        chinaCheckLayout.setVisibility(View.GONE);
                    }
                } else {
                    chinaCheckLayout.setVisibility(View.GONE);
                }
                VehicleL vl = vehicleManager.getCurrentVehicle();
                // Only offset 8 is read here, and it drives the info row; the matched entry must
                // be at least 9 characters long. An absent vehicle or unmatched record leaves the
                // info row visible, as set above.
                if (vl != null) {
                    List<String> ecuIdAndSupportSystem = vl.getCarEcuIdAndSupSysAppUsed();
                    String ecuIdAndSupSys = "";
                    for (int i = 0; i < ecuIdAndSupportSystem.size(); i++) {
                        String eandss = ecuIdAndSupportSystem.get(i);
                        if (eandss.length() > 3) {
                            String device = eandss.substring(0, 3);
                            if (device.equals("#" + vehicleManager.getConnectedDeviceName())) {
                                ecuIdAndSupSys = ecuIdAndSupportSystem.get(i);
                                break;
                            }
                        }
                    }

                    if (!ecuIdAndSupSys.equals("")) {
                        String nine = ecuIdAndSupSys.substring(8, 9);
                        if (nine.equals("0")) {
                            infoLayout.setVisibility(View.GONE);
                        } else {
                            infoLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }

            } else {
                //显示一键检测 数据流 车辆信息
                codeLayout.setVisibility(View.GONE);
                // Outside "zh" the four alternative rows are hidden, and the main one-code and
                // real-time rows take their place.
                pidLayout.setVisibility(View.GONE);
                chinaCheckLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.GONE);
                oneCodeLayout.setVisibility(View.VISIBLE);
                realTimeLayout.setVisibility(View.VISIBLE);
                VehicleL vl = vehicleManager.getCurrentVehicle();
                // Offset 8 of the matched record drives the main vehicle info row here; without a
                // match that row stays hidden from the reset.
                if (vl != null) {
                    List<String> ecuIdAndSupportSystem = vl.getCarEcuIdAndSupSysAppUsed();
                    String ecuIdAndSupSys = "";
                    for (int i = 0; i < ecuIdAndSupportSystem.size(); i++) {
                        String eandss = ecuIdAndSupportSystem.get(i);
                        if (eandss.length() > 3) {
                            String device = eandss.substring(0, 3);
                            if (device.equals("#" + vehicleManager.getConnectedDeviceName())) {
                                ecuIdAndSupSys = ecuIdAndSupportSystem.get(i);
                                break;
                            }
                        }
                    }

                    if (!ecuIdAndSupSys.equals("")) {
                        String nine = ecuIdAndSupSys.substring(8, 9);
                        if (nine.equals("0")) {
                            vehicleInfoLayout.setVisibility(View.GONE);
                        } else {
                            vehicleInfoLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }


        }

    }

    @Override
    protected void onDestroy() {
        // Nothing is released here; the SDK listener is already detached in onPause.
        super.onDestroy();
    }

    /**
     * Each row id opens one activity with a fresh intent. The code, pid, chinaCheck and info rows
     * of the "3310---" set open the same activities as oneCode, realTime, obdCheck and
     * vehicleInfo. Only the scan image does anything besides starting or finishing an activity.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.backImage:
                finish();
                break;
            case R.id.selfCheck: {
                //自检
                Intent selfCheckIntent = new Intent(SpecialOBDIIAty.this,
                        VehicleSelfCheckAty.class);
                startActivity(selfCheckIntent);
            }
            break;
            case R.id.oneCode: {
                //一键检测
                Intent oneCodeIntent = new Intent(SpecialOBDIIAty.this,
                        OneCodeAty.class);
                startActivity(oneCodeIntent);
            }
            break;
            case R.id.realTime: {
                //数据流
                Intent realTimeIntent = new Intent(SpecialOBDIIAty.this,
                        RealTimePidValueAty.class);
                startActivity(realTimeIntent);
            }
            break;
            case R.id.modeSix: {
                //6模式
                Intent modeSixIntent = new Intent(SpecialOBDIIAty.this,
                        ModeSixChinaAty.class);
                startActivity(modeSixIntent);
            }
            break;
            case R.id.freeze: {
                //冻结帧
                Intent freezeIntent = new Intent(SpecialOBDIIAty.this,
                        FreezeChinaAty.class);
                startActivity(freezeIntent);
            }
            break;
            case R.id.oxygen: {
                //氧传感器测试
                Intent oxygenIntent = new Intent(SpecialOBDIIAty.this,
                        OtwoChinaAty.class);
                startActivity(oxygenIntent);
            }
            break;
            case R.id.evap: {
                //蒸发性排放
                Intent evapIntent = new Intent(SpecialOBDIIAty.this,
                        EvapAvtivity.class);
                startActivity(evapIntent);
            }
            break;
            case R.id.vehicleInfo: {
                //车辆信息
                Intent vehicleInfoIntent = new Intent(SpecialOBDIIAty.this,
                        VehicleInformationAty.class);
                startActivity(vehicleInfoIntent);
            }
            break;
            case R.id.readyState: {
                //就绪状态
                Intent readyStateIntent = new Intent(SpecialOBDIIAty.this,
                        ReadyStateAty.class);
                startActivity(readyStateIntent);
            }
            break;
            case R.id.dashboard:
                //仪表
                Intent dashboardIntent = new Intent(SpecialOBDIIAty.this,
                        DashboardActivity.class);
                startActivity(dashboardIntent);
                break;
            case R.id.obdCheck: {
                //obd检测
                Intent obdCheckIntent = new Intent(SpecialOBDIIAty.this,
                        OBDChinaCheckActivity.class);
                startActivity(obdCheckIntent);
            }
            break;
            case R.id.accelerate: {
                //加速时间马力
                Intent accelerateIntent = new Intent(SpecialOBDIIAty.this,
                        AccelerateAndHorsePowerActivity.class);
                startActivity(accelerateIntent);
            }
            break;
            case R.id.trip: {
                //行程
                Intent tripIntent = new Intent(SpecialOBDIIAty.this,
                        TripActivity.class);
                startActivity(tripIntent);
            }
            break;
            case R.id.dtc:
                //故障码
                Intent intent = new Intent(SpecialOBDIIAty.this,
                        DTCActivity.class);
                // The DTC screen is the only one launched with an extra here: an int "state" of 1.
                intent.putExtra("state", 1);
                startActivity(intent);
                break;
            case R.id.scanImage:
                //扫描
                if (vehicleManager.getBtConnectState() == 2) {
                    // The current dialog field is passed in and replaced by the result; it stays
                    // open until the listener sees code 321 or 203.
                    progressDialog = vehicleManager.createLoadingDialog(progressDialog, this);
                    //判断车辆是否支持以及支持需要的命令
                    vehicleManager.dispatchCommand(Telmeno.OBD_CHECK_SUPPORT_FUNCTIONS);
                } else
                    DiagnosisDataManager.getInstance().showDialogWithImage(this,
                            vehicleManager);

                break;
            case R.id.code:
                startActivity(new Intent(SpecialOBDIIAty.this,
                        OneCodeAty.class));
                break;
            case R.id.pid:
                startActivity(new Intent(SpecialOBDIIAty.this,
                        RealTimePidValueAty.class));
                break;
            case R.id.chinaCheck:
                startActivity(new Intent(SpecialOBDIIAty.this,
                        OBDChinaCheckActivity.class));
                break;
            case R.id.info:
                startActivity(new Intent(SpecialOBDIIAty.this,
                        VehicleInformationAty.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Detaching here, paired with the attach in onResume, keeps this screen's listener
        // registered only between onResume and onPause. Replies are therefore not applied to its
        // rows or dialog while another screen is in front.
        vehicleManager.getSdk().removeOnTelmenoListener(telmenoListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, including the first start after onCreate, so the
        // listener is attached again after each onPause.
        vehicleManager.setReady(true);
        vehicleManager.getSdk().setOnTelmenoListener(telmenoListener);

    }


    /**
     * Handles only codes 321 and 203 and returns null for every code.
     */
    private Telmeno.OnTelmenoListener telmenoListener = new Telmeno
            .OnTelmenoListener() {
        @Override
        public String onResponse(int cmd, String data) {
            switch (cmd) {
                case 321:
                    // The rebuilt record is stored only when handleResponse returns "ok". Any
                    // other result still reruns updateButtonVisibility and dismisses the dialog.
                    String res = vehicleManager.handleResponse(cmd, data);
                    //对返回的结果进行处理 判断是否成功
                    if (res.equals("ok")) {

                        //判断成功后对于页面的刷新
                        VehicleL vehicle = vehicleManager.getCurrentVehicle();

                        List<String> ecuIdAndSupportSystem = vehicle.getCarEcuIdAndSupSysAppUsed();

                        List<String> newList = new ArrayList<>();

                        // nList is a separate copy of the returned list, and newList is built from
                        // it, so this loop leaves the vehicle's current list untouched.
                        List<String> nList = new ArrayList<>();
                        nList.addAll(ecuIdAndSupportSystem);

                        // Keeps every entry except the connected ECU's old record. Entries of
                        // three characters or fewer are dropped as well, since they never reach
                        // newList.
                        for (int i = 0; i < nList.size(); i++) {
                            String eandss = nList.get(i);
                            String device = "";
                            if (eandss.length() > 3) {
                                device = eandss.substring(0, 3);
                                if (!device.equals("#" + vehicleManager.getConnectedDeviceName())) {
                                    newList.add(nList.get(i));
                                }
                            }
                        }


                        // Builds the fresh record from "#", the connected ECU name, and four
                        // support values joined by underscores. For example, name "AB" with values
                        // 1, 0, 1, 0 gives "#AB_1_0_1_0". Appended last, it takes the place of the
                        // removed record.
                        String newEcuIdAndSupportSystem = "#" + vehicleManager
                                .getConnectedDeviceName() + "_" +
                                vehicleManager.getOxygenSensorSupport() + "_" +
                                vehicleManager.getOnBoardMonitorSupport() + "_" +
                                vehicleManager.getVehicleInfoSupport() + "_" +
                                vehicleManager.getEvapSupport();
                        newList.add(newEcuIdAndSupportSystem);

                        // The filtered list with the new record is set on the vehicle, which is
                        // then written out through VehicleTool so the flags persist beyond this
                        // screen.
                        vehicle.setCarEcuIdAndSupSys(newList);

                        //更新
                        VehicleTool.getOutInstance().updata(vehicle);


                    }

                    // Reruns after every 321 reply, whether or not the result was "ok", so the
                    // rows reflect the vehicle's current flag strings.
                    updateButtonVisibility();
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }

                    break;
                case 203:
                    // Code 203 only closes the loading dialog; the rows and the stored vehicle are
                    // left unchanged.
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                    break;
                default:
                    break;

            }

            return null;
        }
    };
}
