/*
 * Lists the stored acceleration test records of the connected vehicle and lets the user open,
 * delete or clear them. onCreate calls initViews, which wires the views and the PDF permission
 * listener and then calls loadReports to filter the stored records by vehicle number and fill
 * selectItems. A tap opens showReportDialog for that record unless edit mode is on, in which case
 * it toggles the row's selection. The select button enters and leaves edit mode, and the action
 * and clear bars delete the selected or all records through the store and then reset the list.
 * selectItems, editMode and scrollView are shared across these handlers, and scrollView holds the
 * body of the most recently opened detail dialog so the PDF callback can render it.
 */
package telmeno.ui.performance.newperformance;

import telmeno.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import telmeno.logic.AppSettings;
import telmeno.logic.ConfirmCallback;
import telmeno.logic.DiagnosisDataManager;
import telmeno.logic.PermissionManager;
import telmeno.logic.ThemeStyler;
import telmeno.logic.VehicleConnectionManager;
import telmeno.bll.callbacks.PermissionCallback2;
import telmeno.dal.AccelerPerformanceL;
import telmeno.dal.AccelerPerformanceTool;
import telmeno.dal.SelectItem;
import telmeno.dal.VehicleL;
import telmeno.ui.BaseActivity;
import telmeno.ui.adapter.ReportAdapter;
import telmeno.widget.NonCancelableDialog;
import telmeno.widget.PopupDialog;
import telmeno.widget.util.DecimalFormatMyUseNoDouHao;
import telmeno.widget.util.ToastUtil;
import telmeno.widget.util.UnitConverter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity that is also the click listener for the back and select buttons; every other view gets
 * an anonymous listener in initViews or onCreate.
 */
public class AccelerateReportAty extends BaseActivity implements OnClickListener {

    private ListView listView;
    private ReportAdapter adapter;
    /**
     * Rows shown in the list, with positions matching the ListView; each row's value string holds
     * its selection state and its id keys the stored record.
     */
    private ArrayList<SelectItem> selectItems;
    /**
     * Records of the current vehicle collected by loadReports and read only there, while the rows
     * are built.
     */
    private ArrayList<AccelerPerformanceL> accelerReports;
    private ImageView backButton, selectButton;
    /**
     * True while the bottom bar is shown and taps toggle selection instead of opening a report.
     */
    private boolean editMode;
    private RelativeLayout bottomBar, actionLayout, clearLayout, emptyLayout;
    /**
     * Scroll body of the last detail dialog opened; the PDF permission callback renders this view,
     * so showReportDialog must have run before a save.
     */
    private ScrollView scrollView;

    /**
     * Listener handed to permissionManager; the result it receives decides whether the PDF is
     * saved.
     */
    private PermissionCallback2 permissionCallback;
    private PermissionManager permissionManager;

    /**
     * Read from settings at the end of onCreate; when true, the detail dialog is restyled through
     * styleHelper.
     */
    private boolean useNewStyle = false;
    /**
     * Shared theme singleton used only to restyle the detail dialog.
     */
    private ThemeStyler styleHelper = ThemeStyler.getInstance();

    /**
     * Builds and shows the detail dialog for the row at position. It looks up the full record,
     * fills in the vehicle name, VIN, speed bands, time, distance and per-band times, and wires
     * the close and PDF buttons. It then restyles the view if needed and hands it to the
     * connection manager to show.
     */
    private void showReportDialog(int position) {
        NonCancelableDialog dialog = new NonCancelableDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_accelerperformance_alldata, null);
        scrollView = view.findViewById(R.id.sld_scroll);
        // The list position indexes selectItems, and the row's id fetches the full record from the
        // store; every value shown below comes from this record.
        AccelerPerformanceL data = AccelerPerformanceTool.getOutInstance().getById(selectItems.get(position).getId());
        VehicleL vehicleL = VehicleConnectionManager.getInstance().getCurrentVehicle();
        TextView tv_car_name = view.findViewById(R.id.itsl_car_name);
        // With no connected vehicle, the name and VIN fields keep their layout text.
        if (vehicleL != null && vehicleL.getName() != null) {
            tv_car_name.setText(vehicleL.getName() + "");
        }
        TextView tv_vin_name = view.findViewById(R.id.itsl_car_vin);
        if (vehicleL != null) {
            // A null, empty or "unknow" VIN shows the localized unknown text; any other value is
            // shown as is.
            if (vehicleL.getVin() == null) {
                tv_vin_name.setText(getResources().getString(R.string.ReadVin_Unknown) + "");
            } else if (vehicleL.getVin() != null) {
                if (vehicleL.getVin().equals("") || vehicleL.getVin().equals("unknow")) {
                    tv_vin_name.setText(getResources().getString(R.string.ReadVin_Unknown) + "");
                } else {
                    tv_vin_name.setText(vehicleL.getVin() + "");
                }
            }
        }
        TextView speed_rang_tv0 = view.findViewById(R.id.itsl_speed_rang0);
        TextView speed_rang_tv1 = view.findViewById(R.id.itsl_speed_rang1);
        TextView speed_rang_tv2 = view.findViewById(R.id.itsl_speed_rang2);
        TextView speed_rang_tv3 = view.findViewById(R.id.itsl_speed_rang3);
        TextView speed_rang_tv4 = view.findViewById(R.id.itsl_speed_rang4);
        // For km/h, under either label, the layout's own band labels stay; any other unit rewrites
        // all five bands in mph.
        if (AppSettings.getUnitName(this, 0).equals("km/h") || AppSettings.getUnitName(this, 0).equals("公里/时")) {
        } else {
            DecimalFormat decimalFormat = new DecimalFormatMyUseNoDouHao("0.0");
            // The int cast truncates each converted band edge, so a converted value such as 12.4
            // shows as 12 and the bands read like 0-12, 12-24.
            String decimalFormat2 = (int) UnitConverter.kmhToMph(20.0) + "";
            String decimalFormat3 = (int) UnitConverter.kmhToMph(40.0) + "";
            String decimalFormat4 = (int) UnitConverter.kmhToMph(60.0) + "";
            String decimalFormat5 = (int) UnitConverter.kmhToMph(80.0) + "";
            String decimalFormat6 = (int) UnitConverter.kmhToMph(100.0) + "";
            speed_rang_tv0.setText("0-" + decimalFormat2 + (getResources().getString(R.string.hongwaijiao_dansugo_Mph)));
            speed_rang_tv1.setText(decimalFormat2 + "-" + decimalFormat3 + (getResources().getString(R.string.hongwaijiao_dansugo_Mph)));
            speed_rang_tv2.setText(decimalFormat3 + "-" + decimalFormat4 + (getResources().getString(R.string.hongwaijiao_dansugo_Mph)));
            speed_rang_tv3.setText(decimalFormat4 + "-" + decimalFormat5 + (getResources().getString(R.string.hongwaijiao_dansugo_Mph)));
            speed_rang_tv4.setText(decimalFormat5 + "-" + decimalFormat6 + (getResources().getString(R.string.hongwaijiao_dansugo_Mph)));
        }

        TextView tv_achieve_time = view.findViewById(R.id.itsl_time);
        tv_achieve_time.setText(data.getTime());

        TextView tv_distance = view.findViewById(R.id.itsl_distance);
        DecimalFormat decimalFormat = new DecimalFormatMyUseNoDouHao("0.0");
        // Distance is stored in meters. Under this setting it is divided by 1000 and converted to
        // miles. Otherwise values under 1000 show as meters and larger ones as kilometers, so 850
        // shows as 850.0 plus the meter unit and 2500 as 2.5 plus the kilometer unit.
        if (AppSettings.isFlagDisabled(this)) {
            tv_distance.setText(decimalFormat.format((float) UnitConverter.kmToMiles(data.getDistancValueFloat() / 1000f)) + getResources().getString(R.string.car_data_mile_unit));
        } else {
            if (data.getDistancValueFloat() < 1000) {
                tv_distance.setText(decimalFormat.format(data.getDistancValueFloat()) + getResources().getString(R.string.car_data_meter_unit));
            } else {
                tv_distance.setText(decimalFormat.format(data.getDistancValueFloat() / 1000) + getResources().getString(R.string.car_data_km_unit));
            }
        }

        TextView tv_0_100kmh = view.findViewById(R.id.itsl_0_100kmh);
        // The headline uses the 100 band's total time, the same value each list row's title shows.
        tv_0_100kmh.setText(getResources().getString(R.string.accelerate_0_100kmh) + data.getAchieve100Totaltime());

        TextView tv_0_20time = view.findViewById(R.id.itsl_0_20_time);
        TextView tv_0_20total = view.findViewById(R.id.itsl_0_20_total);

        TextView tv_0_40time = view.findViewById(R.id.itsl_0_40_time);
        TextView tv_0_40total = view.findViewById(R.id.itsl_0_40_total);

        TextView tv_0_60time = view.findViewById(R.id.itsl_0_60_time);
        TextView tv_0_60total = view.findViewById(R.id.itsl_0_60_total);

        TextView tv_0_80time = view.findViewById(R.id.itsl_0_80_time);
        TextView tv_0_80total = view.findViewById(R.id.itsl_0_80_total);

        TextView tv_0_100time = view.findViewById(R.id.itsl_0_100_time);
        TextView tv_0_100total = view.findViewById(R.id.itsl_0_100_total);

        // Each band row shows the record's time for that band and its total time, converted to
        // text as stored.
        tv_0_20time.setText(data.getAchieve20time() + "");
        tv_0_20total.setText(data.getAchieve20Totaltime() + "");

        tv_0_40time.setText(data.getAchieve40time() + "");
        tv_0_40total.setText(data.getAchieve40Totaltime() + "");

        tv_0_60time.setText(data.getAchieve60time() + "");
        tv_0_60total.setText(data.getAchieve60Totaltime() + "");

        tv_0_80time.setText(data.getAchieve80time() + "");
        tv_0_80total.setText(data.getAchieve80Totaltime() + "");

        tv_0_100time.setText(data.getAchieve100time() + "");
        tv_0_100total.setText(data.getAchieve100Totaltime() + "");

        ImageView xxx = view.findViewById(R.id.itsl_xxx);
        NonCancelableDialog finalDialog = dialog;
        xxx.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                finalDialog.dismiss();
            }
        });

        ImageView iv_pdf = view.findViewById(R.id.itsl_save_pdf);
        // Saving starts with a storage permission request; the listener set in initViews does the
        // save and share once the result arrives.
        iv_pdf.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                permissionManager.requestStoragePermission(AccelerateReportAty.this);
            }
        });

        // Restyling changes only colors, backgrounds and icons; the text filled in above stays as
        // it is.
        if (useNewStyle) {
            RelativeLayout PDFLayout = view.findViewById(R.id.sld_title_layout);
            styleHelper.applyBackgroundSecondary(PDFLayout);

            RelativeLayout bodyLayout = view.findViewById(R.id.sld_resport_main);
            styleHelper.applyBackgroundPrimary(bodyLayout);

            ImageView pdfIcon = view.findViewById(R.id.sld_pdf_img);
            pdfIcon.setImageResource(R.drawable.file);

            ImageView closeBtn = view.findViewById(R.id.sld_resport_xxx);
            closeBtn.setImageResource(R.drawable.close_3);

            LinearLayout detailsLayout = view.findViewById(R.id.sld_details);
            styleHelper.applyBackgroundSecondary(detailsLayout);

            TextView introView = view.findViewById(R.id.sld_data_analyze_introduction);
            styleHelper.applyTextColorByMode(introView, 1);

            RelativeLayout layout1 = view.findViewById(R.id.itsl_car_name_layout);
            styleHelper.applyBackgroundTertiary(layout1);

            TextView header = view.findViewById(R.id.itsl_car_name_title);
            styleHelper.applyTextColorByMode(header, 1);

            styleHelper.applyTextColorByMode(tv_car_name, 1);

            RelativeLayout layout2 = view.findViewById(R.id.itsl_car_vin_layout);
            styleHelper.applyBackgroundTertiary(layout2);

            TextView header2 = view.findViewById(R.id.itsl_car_vin_title);
            styleHelper.applyTextColorByMode(header2, 1);

            styleHelper.applyTextColorByMode(tv_vin_name, 1);

            RelativeLayout layout3 = view.findViewById(R.id.itsl_time_layout);
            styleHelper.applyBackgroundTertiary(layout3);

            TextView header3 = view.findViewById(R.id.itsl_time_title);
            styleHelper.applyTextColorByMode(header3, 1);

            styleHelper.applyTextColorByMode(tv_achieve_time, 1);

            RelativeLayout layout4 = view.findViewById(R.id.itsl_distance_layout);
            styleHelper.applyBackgroundTertiary(layout4);

            TextView header4 = view.findViewById(R.id.itsl_distance_title);
            styleHelper.applyTextColorByMode(header4, 1);

            styleHelper.applyTextColorByMode(tv_distance, 1);

            TextView header6 = view.findViewById(R.id.itsl_0_100kmh_title);
            styleHelper.applyTextColorByMode(header6, 1);

            styleHelper.applyTextColorByMode(tv_0_100kmh, 1);

            LinearLayout box = view.findViewById(R.id.itsl_0_20_layout);
            box.setBackground(getDrawable(R.drawable.fillet_shape_ebebeb_stroke));

            TextView box1 = view.findViewById(R.id.itsl_0_20_title);
            styleHelper.applyTextColorByMode(box1, 1);

            TextView box2 = view.findViewById(R.id.sld_data_analyze_time);
            styleHelper.applyTextColorByMode(box2, 1);

            TextView box3 = view.findViewById(R.id.sld_data_analyze_speed);
            styleHelper.applyTextColorByMode(box3, 1);

            LinearLayout box4 = view.findViewById(R.id.itsl_0_20_layout);
            box4.setBackground(getDrawable(R.drawable.fillet_shape_ebebeb_stroke));

            LinearLayout box5 = view.findViewById(R.id.itsl_0_40_layout);
            box5.setBackground(getDrawable(R.drawable.fillet_shape_ebebeb_stroke));

            LinearLayout box6 = view.findViewById(R.id.itsl_0_60_layout);
            box6.setBackground(getDrawable(R.drawable.fillet_shape_ebebeb_stroke));

            LinearLayout box7 = view.findViewById(R.id.itsl_0_80_layout);
            box7.setBackground(getDrawable(R.drawable.fillet_shape_ebebeb_stroke));

            LinearLayout box8 = view.findViewById(R.id.itsl_0_100_layout);
            box8.setBackground(getDrawable(R.drawable.fillet_shape_ebebeb_stroke));

            LinearLayout box9 = view.findViewById(R.id.itsl_0_120_layout);
            box9.setBackground(getDrawable(R.drawable.fillet_shape_ebebeb_stroke));

            styleHelper.applyTextColorByMode(speed_rang_tv0, 1);
            styleHelper.applyTextColorByMode(speed_rang_tv1, 1);
            styleHelper.applyTextColorByMode(speed_rang_tv2, 1);
            styleHelper.applyTextColorByMode(speed_rang_tv3, 1);
            styleHelper.applyTextColorByMode(speed_rang_tv4, 1);
            styleHelper.applyTextColorByMode(tv_0_20time, 1);
            styleHelper.applyTextColorByMode(tv_0_20total, 1);
            styleHelper.applyTextColorByMode(tv_0_40time, 1);
            styleHelper.applyTextColorByMode(tv_0_40total, 1);
            styleHelper.applyTextColorByMode(tv_0_60time, 1);
            styleHelper.applyTextColorByMode(tv_0_60total, 1);
            styleHelper.applyTextColorByMode(tv_0_80time, 1);
            styleHelper.applyTextColorByMode(tv_0_80total, 1);
            styleHelper.applyTextColorByMode(tv_0_100time, 1);
            styleHelper.applyTextColorByMode(tv_0_100total, 1);
        }

        // The dialog is shown only after all of its content and listeners are in place.
        VehicleConnectionManager.getInstance().showDialog(dialog, true, view, false);
    }

    /**
     * Builds the rows from the store. It keeps records whose vehicle number matches the connected
     * vehicle and adds one row per record, with the total time as title and the test time as
     * subtitle, each marked "1". It shows the empty view when nothing matched. selectItems is
     * appended to, not reset, so it relies on initViews having just created a fresh list.
     */
    private void loadReports() {

        accelerReports = new ArrayList<>();

        long currentVehicle = VehicleConnectionManager.getInstance().getVehicleNum2();
        List<AccelerPerformanceL> allDatas = AccelerPerformanceTool.getOutInstance().querryAll();
        // Filtering runs in memory over every stored record.
        for (AccelerPerformanceL tyreL : allDatas) {
            if (tyreL.getVehicleNum() == currentVehicle) {
                accelerReports.add(tyreL);
            }
        }
        if (accelerReports==null || accelerReports.size()==0) {
        } else {
            // Newest reports first
            for (int i = accelerReports.size() -1; i >= 0; i--) {
                SelectItem item = new SelectItem();
                item.setId(accelerReports.get(i).getId())
                        .setTitle(getResources().getString(R.string.report_item_0_100kmh) + accelerReports.get(i).getAchieve100Totaltime())
                        .setShow(accelerReports.get(i).getTime())
                        .setValue("1");
                selectItems.add(item);
            }

        }

        // This method only ever makes the empty view visible, never hides it.
        if (selectItems.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        }
        // The adapter is attached only after every row has been added.
        adapter.setItems(selectItems);
        listView.setAdapter(adapter);
    }

    /**
     * Finds the views and creates the adapter and row list before loadReports writes into them,
     * then sets up the permission listener, and only then loads the rows; moving loadReports
     * earlier would hit unset fields.
     */
    private void initViews() {
        listView = findViewById(R.id.report_list);
        adapter = new ReportAdapter(this);
        selectItems = new ArrayList<>();
        backButton = findViewById(R.id.report_back);
        backButton.setOnClickListener(this);

        selectButton = findViewById(R.id.report_select);
        selectButton.setOnClickListener(this);

        editMode = false;
        bottomBar = findViewById(R.id.report_bottom_bar);
        actionLayout = findViewById(R.id.report_action);
        clearLayout = findViewById(R.id.report_clear);
        emptyLayout = findViewById(R.id.report_empty);

        TextView title = findViewById(R.id.report_title_view);
        title.setText(getResources().getString(R.string.accelerate_performance_test));

        permissionCallback = new PermissionCallback2() {
            @Override
            public String onPermissionState(int result) {
                // A result of 0 is taken as granted: the current dialog's scroll view is saved as
                // a PDF, which is then shared. Any other result does nothing, and null is returned
                // either way.
                if (result == 0) {
                    DiagnosisDataManager.saveScrollViewAsPdf(scrollView, AccelerateReportAty.this);
                    DiagnosisDataManager.sharePdfReport(AccelerateReportAty.this);
                }

                return null;
            }
        };
        permissionManager = new PermissionManager();
        permissionManager.setListener(permissionCallback);
        loadReports();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.report_back:
                // Back closes the activity with no other cleanup.
                finish();
                break;

            case R.id.report_select:
                // Item values: "1" normal, "2" selectable, "3" selected
                if (editMode != true) {
                    bottomBar.setVisibility(View.VISIBLE);
                    editMode = true;
                    for (int i = 0; i < selectItems.size(); i++) {
                        selectItems.get(i).setValue("2");
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    bottomBar.setVisibility(View.GONE);
                    editMode = false;
                    for (int i = 0; i < selectItems.size(); i++) {
                        selectItems.get(i).setValue("1");
                    }
                    adapter.notifyDataSetChanged();
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_accelerate_performance_report);
        long id = getIntent().getLongExtra("position", 0);
        initViews();

        // In edit mode a tap flips the row between "2" and "3", so tapping a marked row unmarks
        // it; otherwise the tap opens that report's detail dialog.
        listView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (editMode == true) {
                    if (selectItems.get(position).getValue().equals("2")) {
                        selectItems.get(position).setValue("3");
                        adapter.notifyDataSetChanged();
                    } else {
                        selectItems.get(position).setValue("2");
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    showReportDialog(position);
                }
            }
        });

        actionLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Counts the rows marked "3" and passes the total and selected counts, with
                // deleteCallback, to the connection manager's action dialog, which reports back
                // through onResult.
                int selectCount = 0;
                for (int i = selectItems.size() - 1; i >= 0; i--) {
                    if (selectItems.get(i).getValue().equals("3")) {
                        selectCount++;
                    }
                }
                VehicleConnectionManager.getInstance().showActionDialog(selectItems.size(), selectCount, AccelerateReportAty.this, deleteCallback, "");
            }
        });

        clearLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no rows, only a throttled toast appears; otherwise a confirm dialog asks
                // before everything is deleted.
                if (selectItems.size() == 0) {
                    ToastUtil.showToastThrottled(AccelerateReportAty.this, (AccelerateReportAty.this.getResources().getString(R.string.report_empty)), 0);
                } else {
                    PopupDialog dialog = new PopupDialog(AccelerateReportAty.this);
                    View view = LayoutInflater.from(AccelerateReportAty.this).inflate(R.layout.dialog_alert_double_layout, null);
                    Button btn_ok = view.findViewById(R.id.da_ok);
                    Button btn_cancel = view.findViewById(R.id.da_cancel);
                    TextView meg = view.findViewById(R.id.da_message);
                    meg.setText(getResources().getString(R.string.report_empty_all));
                    btn_cancel.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    // Confirming deletes every listed record from the store by id, then clears the
                    // rows, leaves edit mode and shows the empty view. The catch lets these later
                    // steps run even if a deletion throws.
                    btn_ok.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            emptyLayout.setVisibility(View.VISIBLE);
                            try {
                                for (int i = 0; i < selectItems.size(); i++) {
                                    AccelerPerformanceTool.getOutInstance().deleteById(selectItems.get(i).getId());
                                }
                            } catch (Exception e) {
                            }
                            dialog.dismiss();
                            selectItems.clear();
                            adapter.notifyDataSetChanged();
                            bottomBar.setVisibility(View.GONE);
                            editMode = false;
                        }
                    });
                    VehicleConnectionManager.getInstance().showCenterDialog(dialog, true, view, true);
                }
            }
        });

        // Set after the views are wired; it is read only when a detail dialog opens, which needs a
        // tap, so it is ready by then.
        useNewStyle = AppSettings.isOptionDisabled(this);
    }

    /**
     * Receives the action dialog's result; only code 0 removes the marked rows and their stored
     * records.
     */
    private ConfirmCallback deleteCallback = new ConfirmCallback() {
        @Override
        public void onResult(int code) {
            if (code == 0) {
                // Delete the entries marked as selected ("3")
                for (int i = selectItems.size() - 1; i >= 0; i--) {
                    if (selectItems.get(i).getValue().equals("3")) {
                        AccelerPerformanceTool.getOutInstance().deletaById(selectItems.get(i).getId());
                        selectItems.remove(i);
                    }
                }
                // The remaining rows return to "1" and edit mode ends, the same state the select
                // button produces when leaving edit mode.
                for (int i = 0; i < selectItems.size(); i++) {
                    selectItems.get(i).setValue("1");
                }
                adapter.notifyDataSetChanged();
                bottomBar.setVisibility(View.GONE);
                editMode = false;
                // Unlike loadReports, this also hides the empty view when rows remain.
                if (selectItems.size() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                }
            }
        }
    };


}
