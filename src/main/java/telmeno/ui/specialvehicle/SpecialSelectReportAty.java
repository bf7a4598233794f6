/*
 * Shows the report categories for one stored vehicle and opens the chosen category in
 * MainFregmentReplaceActivity. The vehicle is given by the id passed in the starting intent.
 * onCreate reads the two extras. initViews then binds the rows, sets the title to the vehicle's
 * name, and hides each category row for which no stored record carries that vehicle id. It shows
 * the empty view when all eight rows are hidden. A tap on a row goes through onClick to
 * openReport, which maps the local report constant to an intentKey number and forwards the same
 * two extras unchanged.
 */
package telmeno.ui.specialvehicle;

import telmeno.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import telmeno.logic.VehicleConnectionManager;
import telmeno.dal.AccelerPerformanceL;
import telmeno.dal.AccelerPerformanceTool;
import telmeno.dal.ChinaCheckReportL;
import telmeno.dal.ChinaCheckReportTool;
import telmeno.dal.CodeRecord3310L;
import telmeno.dal.CodeRecord3310Tool;
import telmeno.dal.DiaRecordL;
import telmeno.dal.DiaRecordTool;
import telmeno.dal.DiagnoicReportL;
import telmeno.dal.DiagnoicReportTool;
import telmeno.dal.FreemCodeL;
import telmeno.dal.FreemCodeTool;
import telmeno.dal.SpecialAllCarTestL;
import telmeno.dal.SpecialAllCarTestTool;
import telmeno.dal.TripL;
import telmeno.dal.TripTool;
import telmeno.dal.VehicleL;
import telmeno.dal.VehicleTool;
import telmeno.ui.BaseActivity;
import telmeno.ui.MainFregmentReplaceActivity;

import java.util.List;

public class SpecialSelectReportAty extends BaseActivity implements
        View.OnClickListener {

    /**
     * These local row identifiers are used only between onClick and openReport. They are not the
     * numbers sent to the next screen, because openReport maps each one to its own intentKey
     * value.
     */
    private static final int DIAGNOSE_REPORT = 0;
    private static final int DIARECORD_REPORT = 1;
    private static final int FREEM_REPORT = 2;
    private static final int ALLCARTEST_REPORT = 3;
    private static final int CHINACHECK_REPORT = 4;
    private static final int TRIP_REPORT = 5;
    private static final int ACCELER_REPORT = 6;
    private static final int CODERECORD_REPORT = 9;

    private RelativeLayout backLayout;
    private TextView titleText;
    private RelativeLayout accelerLayout;
    private RelativeLayout tripLayout;
    private RelativeLayout allCarTestLayout;
    private RelativeLayout diagnoseLayout;
    private RelativeLayout diaRecordLayout;
    private RelativeLayout freemCodeLayout;
    private RelativeLayout chinaCheckLayout;
    private RelativeLayout codeRecordLayout;
    private View emptyView;

    /**
     * Taken from the starting intent's "enterStatue" extra (0 when absent) and forwarded unchanged
     * by openReport. This screen does not otherwise read it.
     */
    private int enterStatus;
    // 不是当前车的报告显示
    private long notCurrentCarNum;


    /**
     * Builds the intent for the report screen, with the type picking the intentKey. For example,
     * FREEM_REPORT (2) sends 3 and CODERECORD_REPORT (9) sends 9. A type outside the eight
     * constants adds no intentKey at all. Both extras use the same key spellings read in onCreate,
     * so the next screen sees the same vehicle id and entry status.
     */
    private void openReport(int type) {
        Intent intent = new Intent(SpecialSelectReportAty.this,
                MainFregmentReplaceActivity.class);
        switch (type) {
            case DIAGNOSE_REPORT:
                intent.putExtra("intentKey", 4);
                break;
            case DIARECORD_REPORT:
                intent.putExtra("intentKey", 2);
                break;
            case FREEM_REPORT:
                intent.putExtra("intentKey", 3);
                break;
            case ALLCARTEST_REPORT:
                intent.putExtra("intentKey", 5);
                break;
            case CHINACHECK_REPORT:
                intent.putExtra("intentKey", 6);
                break;
            case TRIP_REPORT:
                intent.putExtra("intentKey", 7);
                break;
            case ACCELER_REPORT:
                intent.putExtra("intentKey", 8);
                break;
            case CODERECORD_REPORT:
                intent.putExtra("intentKey", 9);
            default:
                break;
        }
        intent.putExtra("enterStatue", enterStatus);
        intent.putExtra("notCurrentCarCarNum", notCurrentCarNum);
        startActivity(intent);
    }


    /**
     * Binds the views and decides which category rows stay visible. It must run after onCreate has
     * set notCurrentCarNum, because every visibility check compares stored records against that
     * id.
     */
    private void initViews() {
        titleText = (TextView) findViewById(R.id.txt_ecugroupnormal_title);
        backLayout = (RelativeLayout) findViewById(R.id.lay_back);
        backLayout.setOnClickListener(this);

        diagnoseLayout = (RelativeLayout) findViewById(R.id.lay_selectreport_diagnosereport);
        diaRecordLayout = (RelativeLayout) findViewById(R.id.lay_selectreport_diarecord);
        freemCodeLayout = (RelativeLayout) findViewById(R.id.lay_selectreport_freemcode);
        allCarTestLayout = (RelativeLayout) findViewById(R.id.lay_selectreport_allcartest);
        chinaCheckLayout = (RelativeLayout) findViewById(R.id.lay_selectreport_chinacheck);
        tripLayout = (RelativeLayout) findViewById(R.id.lay_selectreport_tripreport);
        accelerLayout = (RelativeLayout) findViewById(R.id.lay_selectreport_accelerper);
        codeRecordLayout=(RelativeLayout)findViewById(R.id.lay_selectreport_coderecord);
        diagnoseLayout.setOnClickListener(this);
        diaRecordLayout.setOnClickListener(this);
        freemCodeLayout.setOnClickListener(this);
        allCarTestLayout.setOnClickListener(this);
        chinaCheckLayout.setOnClickListener(this);
        tripLayout.setOnClickListener(this);
        accelerLayout.setOnClickListener(this);
        codeRecordLayout.setOnClickListener(this);

        // Loaded before the id lookup so the catch block can fall back to the first stored
        // vehicle's name.
        List<VehicleL> vehicleList = VehicleTool.getOutInstance().quellAll();

        // Any exception from the lookup by id or from reading the name sends the title to the
        // first vehicle of the full list instead.
        try {
            VehicleL vehicle = VehicleTool.getOutInstance().getById(notCurrentCarNum);
            titleText.setText("" + vehicle.getName());
        } catch (Exception e) {
            titleText.setText("" + vehicleList.get(0).getName());
        }

        // Rows start visible and are hidden one by one. The China-check row is first limited to a
        // simplified Chinese locale and later also hidden when it has no records, so it shows only
        // when both conditions hold.
        diagnoseLayout.setVisibility(View.VISIBLE);
        diaRecordLayout.setVisibility(View.VISIBLE);
        freemCodeLayout.setVisibility(View.VISIBLE);
        allCarTestLayout.setVisibility(View.VISIBLE);
        chinaCheckLayout.setVisibility(View.VISIBLE);
        if (VehicleConnectionManager.getInstance().isSimplifiedChinese(SpecialSelectReportAty.this)) {
            chinaCheckLayout.setVisibility(View.VISIBLE);
        } else {
            chinaCheckLayout.setVisibility(View.GONE);
        }

        // There is one flag per category. Each becomes true when at least one stored record of
        // that kind has a vehicle number equal to notCurrentCarNum, and a false flag hides its
        // row.
        boolean isThereAC = false;
        boolean isThereDG = false;
        boolean isThereDR = false;
        boolean isThereFC = false;
        boolean isThereCC = false;
        boolean isThereAP = false;
        boolean isThereTR = false;
        boolean isThereCO = false;

        List<SpecialAllCarTestL> allCarTestList = SpecialAllCarTestTool.getOutInstance().querryAll();
        // Scans all records and stops at the first match, since only the existence of a record
        // matters.
        for (final SpecialAllCarTestL l : allCarTestList) {
            if (l.getVehicleNum() == notCurrentCarNum) {
                isThereAC = true;
                break;
            }
        }
        if (!isThereAC) {
            allCarTestLayout.setVisibility(View.GONE);
        }

        List<DiagnoicReportL> diagnoseList = DiagnoicReportTool.getOutInstance().querryAll();
        for (final DiagnoicReportL l : diagnoseList) {
            if (l.getVehicleNum() == notCurrentCarNum) {
                isThereDG = true;
                break;
            }
        }
        if (!isThereDG) {
            diagnoseLayout.setVisibility(View.GONE);
        }

        List<DiaRecordL> dialRecordList = DiaRecordTool.getOutInstance().querryAll();
        // This scan walks the whole list without an early exit, but the resulting flag is the same
        // as stopping at the first match.
        for (final DiaRecordL l : dialRecordList) {
            if (l.getVehicleNum() == notCurrentCarNum) {
                isThereDR = true;
            }
        }
        if (!isThereDR) {
            diaRecordLayout.setVisibility(View.GONE);
        }

        List<FreemCodeL> freemCodeList = FreemCodeTool.getOutInstance().querryAll();
        for (final FreemCodeL l : freemCodeList) {
            if (l.getVehicleNum() == notCurrentCarNum) {
                isThereFC = true;
                break;
            }
        }
        if (!isThereFC) {
            freemCodeLayout.setVisibility(View.GONE);
        }

        List<ChinaCheckReportL> chinaCheckList = ChinaCheckReportTool.getOutInstance().querryAll();
        for (final ChinaCheckReportL l : chinaCheckList) {
            if (l.getVehicleNum() == notCurrentCarNum) {
                isThereCC = true;
                break;
            }
        }
        if (!isThereCC) {
            chinaCheckLayout.setVisibility(View.GONE);
        }

        List<AccelerPerformanceL> accelerList = AccelerPerformanceTool.getOutInstance().querryAll();
        for (final AccelerPerformanceL l : accelerList) {
            if (l.getVehicleNum() == notCurrentCarNum) {
                isThereAP = true;
                break;
            }
        }
        if (!isThereAP) {
            accelerLayout.setVisibility(View.GONE);
        }

        List<TripL> tripList = TripTool.getOutInstance().quarryAll();
        for (final TripL l : tripList) {
            if (l.getVehicleNum() == notCurrentCarNum) {
                isThereTR = true;
                break;
            }
        }
        if (!isThereTR) {
            tripLayout.setVisibility(View.GONE);
        }

        List<CodeRecord3310L> codeRecordList = CodeRecord3310Tool.getOutInstance().querryAll();
        for (final CodeRecord3310L l : codeRecordList) {
            if (l.getVehicleNum() == notCurrentCarNum) {
                isThereCO = true;
                break;
            }
        }
        if (!isThereCO) {
            codeRecordLayout.setVisibility(View.GONE);
        }

        // The empty view appears only when all eight flags are false, for example a vehicle with
        // no records of any kind. A single match in any category hides it.
        emptyView = findViewById(R.id.empty_ecugroupani);
        if (!isThereAC && !isThereDG && !isThereDR && !isThereFC && !isThereCC && !isThereAP && !isThereTR&&!isThereCO) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * The back row closes the screen, and each category row calls openReport with its matching
     * local constant. Any other id reaches default and does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_back:
                finish();
                break;
            case R.id.lay_selectreport_diagnosereport:
                /**
                 * 诊断报告
                 */
                openReport(DIAGNOSE_REPORT);
                break;
            case R.id.lay_selectreport_diarecord:
                /**
                 * 诊断记录报告
                 */
                openReport(DIARECORD_REPORT);
                break;
            case R.id.lay_selectreport_freemcode:
                /**
                 * 自由码查找
                 */
                openReport(FREEM_REPORT);
                break;
            case R.id.lay_selectreport_allcartest:
                /**
                 * 全车检测
                 */
                openReport(ALLCARTEST_REPORT);
                break;
            case R.id.lay_selectreport_chinacheck:
                /**
                 * 国三正真
                 */
                openReport(CHINACHECK_REPORT);
                break;
            case R.id.lay_selectreport_tripreport:
                /**
                 * 行车记录
                 */
                openReport(TRIP_REPORT);
                break;
            case R.id.lay_selectreport_accelerper:
                /**
                 * 加速性能
                 */
                openReport(ACCELER_REPORT);
                break;
            case R.id.lay_selectreport_coderecord:
                /**
                 * 代码记录
                 */
                openReport(CODERECORD_REPORT);
                break;
            default:

                break;
        }


    }

    /**
     * The extras are read before initViews because the row filtering depends on notCurrentCarNum.
     * A missing vehicle id defaults to 0, and a missing status defaults to 0.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_selectreport);
        Intent bintent = getIntent();
        enterStatus = bintent.getIntExtra("enterStatue", 0);
        notCurrentCarNum = bintent.getLongExtra("notCurrentCarCarNum", 0);
        initViews();
    }


}
