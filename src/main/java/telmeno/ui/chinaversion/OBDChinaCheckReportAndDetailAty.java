/*
 * Lists the current vehicle's stored China pre-check reports, opens a detail dialog for a tapped
 * row, and lets the user pick rows and delete them. initViews binds the views, builds the
 * permission callback and calls loadReports, which fills selectItems from ChinaCheckReportTool and
 * gives it to the adapter. Each row's state lives in its SelectItem value string: "1" in normal
 * mode, "2" for unselected and "3" for selected while in edit mode. onClick, the item click
 * listener, onBackPressed and deleteCallback all read or rewrite those strings, then call
 * notifyDataSetChanged to redraw. The detail dialog's save button requests storage permission, and
 * the callback writes the scroll view most recently stored by showReportDetail to a PDF and shares
 * it.
 */
package telmeno.ui.chinaversion;

import telmeno.R;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import telmeno.logic.ActivityStyler;
import telmeno.logic.ConfirmCallback;
import telmeno.logic.DiagnosisDataManager;
import telmeno.logic.PermissionManager;
import telmeno.logic.ThemeStyler;
import telmeno.logic.VehicleConnectionManager;
import telmeno.bll.callbacks.PermissionCallback2;
import telmeno.dal.ChinaCheckReportL;
import telmeno.dal.ChinaCheckReportTool;
import telmeno.dal.SelectItem;
import telmeno.dal.VehicleL;
import telmeno.ui.BaseActivity;
import telmeno.ui.adapter.SelectOptionAdapter;
import telmeno.widget.NonCancelableDialog;

import java.util.ArrayList;

public class OBDChinaCheckReportAndDetailAty extends BaseActivity implements View.OnClickListener {
    private ListView listView;
    private SelectOptionAdapter adapter;
    /**
     * Rows shown by the list; a row's list position is its index here, which is how item clicks
     * find the report id and row state.
     */
    private ArrayList<SelectItem> selectItems;
    private ImageView backButton; // Used to navigate back
    private RelativeLayout selectModeButton; // Used to switch to select mode
    private ArrayList<ChinaCheckReportL> reports; // List of reports
    // Variables for deletion mode
    private ImageView deleteButton; // Used to delete items
    private ImageView selectAllButton; // Used to select all items
    private boolean editMode; // Deletion mode flag (true for deletion mode)
    private RelativeLayout emptyView; // View shown when the list is empty
    /**
     * Replaced each time showReportDetail inflates a dialog, so the PDF export always uses the
     * most recently opened report.
     */
    private ScrollView reportScrollView;
    private PermissionManager permissionManager;
    private PermissionCallback2 permissionListener; // Permission callback listener
    /**
     * Select-all toggle state, flipped by the select-all button and recomputed after each row tap
     * in edit mode.
     */
    private boolean allSelected = false; // Flag for all items selected state

    public OBDChinaCheckReportAndDetailAty() {
        ThemeStyler.getInstance();
    }

    /**
     * Needs selectItems, adapter, listView and emptyView to be assigned already, which initViews
     * does before it calls this method.
     */
    private void loadReports() {
        // Load the current vehicle's reports from the database
        reports = new ArrayList<>();
        // Only reports whose vehicle number equals this value are kept; reports of other vehicles
        // stay in the database but are not shown.
        long currentVehicleNum = VehicleConnectionManager.getInstance().getVehicleNum2();

        // Query all entries and filter by current vehicle
        for (ChinaCheckReportL report : ChinaCheckReportTool.getOutInstance().querryAll()) {
            if (report.getVehicleNum() == currentVehicleNum) {// Filter by current vehicle number
                reports.add(report);
            }
        }

        // Convert the data to a format that the adapter can use
        if (reports != null && reports.size() != 0) {
            // Walks the filtered list from its end, so the last report returned by querryAll
            // becomes the first row.
            for (int i = reports.size() - 1; i >= 0; i--) {
                SelectItem selectItem = new SelectItem();
                selectItem.setItem(reports.get(i).getRealResult())//设置检测结果
                        .setTitle("VIN:" + reports.get(i).getVinNum())//设置VIN号
                        .setShow(reports.get(i).getTime())//设置检测时间
                        .setValue("1")
                        .setId(reports.get(i).getId());
                selectItems.add(selectItem);
            }
        }

        // The empty view is only ever made visible here; it keeps whatever visibility the layout
        // gives it when rows exist.
        if (selectItems.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        }

        adapter.setItems(selectItems);
        listView.setAdapter(adapter);
    }

    private void initViews() {

        listView = findViewById(R.id.listView); // Initialize the ListView

        adapter = new SelectOptionAdapter(this);// Initialize the adapter
        // Created before loadReports runs, since loadReports appends to it rather than creating
        // it.
        selectItems = new ArrayList<>(); // Initialize the list of selection items

        backButton = findViewById(R.id.backBtn); // Initialize the back button
        backButton.setOnClickListener(this); // Set the click listener for the back button
        selectModeButton = findViewById(R.id.editBtnLayout); // Initialize the select mode button
        selectModeButton.setOnClickListener(this); // Set the click listener for the select mode button
        // Starts out of edit mode, so the first row tap opens a detail dialog.
        editMode = false; // Set the initial deletion mode flag
        deleteButton = findViewById(R.id.image_delete); // Initialize the delete button
        deleteButton.setOnClickListener(this); // Set the click listener for the delete button
        selectAllButton = findViewById(R.id.image_selectAll);  // Initialize the select all button
        selectAllButton.setOnClickListener(this);    // Set the click listener for the select all button
        emptyView = findViewById(R.id.emptyView);     // Initialize the empty view

        TextView viewTitle = findViewById(R.id.viewTitle); // Initialize the title view
        viewTitle.setText("预检报告"); // Set the title text

        permissionListener = new PermissionCallback2() {

            @Override
            public String onPermissionState(int requestCode) {
                // Only request code 0 triggers the export; any other code does nothing. Either way
                // the method returns null.
                if (requestCode == 0){
                    // Save the report view and share it
                    DiagnosisDataManager.saveScrollViewAsPdf(reportScrollView, OBDChinaCheckReportAndDetailAty.this);
                    DiagnosisDataManager.sharePdfReport(OBDChinaCheckReportAndDetailAty.this);
                }
                return null;
            }
        };


        permissionManager = new PermissionManager(); // Initialize the permission manager
        permissionManager.setListener(permissionListener); // Set the permission callback listener

        // Must come last, after the adapter, the row list and the empty view have been assigned.
        loadReports(); // Load the reports from the database
    }

    private void showReportDetail(int position) {
        // 弹出框
        // initial layout with inflate view
        NonCancelableDialog dialog = new NonCancelableDialog(this);
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_report_detail, null);
        // Obtain the scroll view containing the report data
        reportScrollView = inflate.findViewById(R.id.dataScrollView);

        // 获取报告数据
        ChinaCheckReportTool reportTool = ChinaCheckReportTool.getOutInstance();
        // The row at the tapped position supplies the id, and the full record is read back from
        // the database rather than from the loaded list.
        ChinaCheckReportL report = reportTool.getById(selectItems.get(position).getId());
        // The header name comes from the currently connected vehicle; it is skipped if there is no
        // vehicle or it has no name.
        VehicleL vehicle = VehicleConnectionManager.getInstance().getCurrentVehicle();
        // Set the report title with the vehicle name
        TextView vehicleNameText = inflate.findViewById(R.id.report_vehicle);
        if (vehicle != null && vehicle.getName() != null) vehicleNameText.setText(vehicle.getName() + "");
        // set report header layout Views
        ImageView report_img = inflate.findViewById(R.id.report_img);
        TextView report_result = inflate.findViewById(R.id.report_result);
        TextView report_disposition = inflate.findViewById(R.id.report_disposition);

        // set report data Views
        TextView report_time = inflate.findViewById(R.id.report_time);
        report_time.setText(report.getTime() + "");
        TextView report_vin = inflate.findViewById(R.id.report_vin);
        report_vin.setText(report.getVinNum() + "");
        TextView report_cidcvn = inflate.findViewById(R.id.report_cidcvn);
        // Code 0 shows "supported" and any other value shows "not supported"; the next field uses
        // the same mapping.
        switch (report.getCidcvnSupport()) {
            case 0:
                report_cidcvn.setText("支持");
                break;
            default:
                report_cidcvn.setText("不支持");
                break;
        }
        TextView report_onlycvn = inflate.findViewById(R.id.report_onlycvn);
        switch (report.getOnlycvnSupport()) {
            case 0:
                report_onlycvn.setText("支持");
                break;
            default:
                report_onlycvn.setText("不支持");
                break;
        }
        TextView report_obd = inflate.findViewById(R.id.report_obd);
        // Code 0 shows "pass" and any other value shows "fail".
        switch (report.getObdFaultIndicator()) {
            case 0:
                report_obd.setText("合格");
                break;
            default:
                report_obd.setText("不合格");
                break;
        }
        TextView report_port = inflate.findViewById(R.id.report_port);
        // 0 means communication normal, 1 port not found and 2 port damaged; any other value
        // leaves the layout's own text.
        switch (report.getObdCommonState()) {
            case 0:
                report_port.setText("通讯正常");
                break;
            case 1:
                report_port.setText("找不到接口");
                break;
            case 2:
                report_port.setText("接口损坏");
                break;
            default:
                break;
        }
        TextView report_unexist = inflate.findViewById(R.id.report_unexist);
        // 0 shows "yes" and any other value shows "no".
        switch (report.getNotStartCar()) {
            case 0:
                report_unexist.setText("是");
                break;
            default:
                report_unexist.setText("否");
                break;
        }
        TextView report_code = inflate.findViewById(R.id.report_code);
        report_code.setText(report.getCodeNum() + "");
        TextView report_imstate = inflate.findViewById(R.id.report_imstate);
        report_imstate.setText(report.getImstateNum() + "");
        TextView report_distance = inflate.findViewById(R.id.report_distance);
        report_distance.setText(report.getMilDistance() + "");


        // A result of 0 is a pass: pass icon, theme colour, and the advice text hidden. Any other
        // value is a fail with a red label and visible advice.
        if (report.getRealResult() == 0) {// 合格
            report_img.setImageResource(R.mipmap.ic_result_pass);
            report_result.setText("检测结果:合格");
            report_result.setTextColor(getResources().getColor(R.color.main_color1));
            report_disposition.setVisibility(View.GONE);
        } else {// 不合格
            report_img.setImageResource(R.mipmap.ic_result_fail);
            report_result.setText("检测结果:不合格");
            report_result.setTextColor(Color.parseColor("#EC605A"));
            report_disposition.setVisibility(View.VISIBLE);
            // set disposition data
            switch (report.getDispositionState()) {
                case 1:
                    report_disposition.setText("处理意见:\n1.请充分行驶后复检\n2.请咨询4S店是否可以升级OBD系统或维修后复检");
                    break;
                case 2:
                    report_disposition.setText("处理意见:请咨询4S店是否可以升级OBD系统或维修后复检");
                    break;
                default:
                    break;
            }
        }

        // 弹出dialog
        ImageView closeButton = inflate.findViewById(R.id.closeButton);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        ImageView saveButton = inflate.findViewById(R.id.saveButton);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks for storage permission; the export itself runs in permissionListener once
                // the manager reports request code 0.
                permissionManager.requestStoragePermission(OBDChinaCheckReportAndDetailAty.this);
            }
        });


        // The dialog is shown with the inflated report view as its content.
        VehicleConnectionManager.getInstance().showDialog(dialog, true, inflate,false);
    }

    /**
     * Runs after the confirmation dialog opened by the delete button closes; only result 0 deletes
     * anything.
     */
    private ConfirmCallback deleteCallback = new ConfirmCallback() {
        @Override
        public void onResult(int result) {

            switch (result) {
                case 0:
                    // Delete selected items
                    for (int i = selectItems.size() - 1; i >= 0; i--) {
                        // Each selected row is deleted from the database and removed from the list
                        // in the same step.
                        if (selectItems.get(i).getValue().equals("3")) {
                            ChinaCheckReportTool.getOutInstance().deletaById(selectItems.get(i).getId());
                            selectItems.remove(i);
                        }
                    }
                    // Rows that remain go back to normal mode before the redraw, so no checkboxes
                    // stay visible.
                    for (int i = 0; i < selectItems.size(); i++) {
                        selectItems.get(i).setValue("1");
                    }
                    adapter.notifyDataSetChanged();
                    editMode = false; // Set the deletion mode flag to false

                    selectModeButton.setVisibility(View.VISIBLE); // Show the select mode button
                    deleteButton.setVisibility(View.GONE); // Hide the delete button
                    selectAllButton.setVisibility(View.GONE); // Hide the select all button

                    // Unlike loadReports, this also hides the empty view when rows remain.
                    if (selectItems.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                    }

                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onBackPressed() {
        // If in deletion mode, leave it and show the select button
        // Else, exit the activity
        if (editMode) {
            // Leaves edit mode the same way the back button does in onClick, so the two paths must
            // be kept in step.
            selectModeButton.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.GONE);
            selectAllButton.setVisibility(View.GONE);
            editMode = false;

            for (int i = 0; i < selectItems.size(); i++) {
                selectItems.get(i).setValue("1");
            }

            adapter.notifyDataSetChanged();
        } else {
            finish();
        }
    }


    @Override
    public void onClick(View view) {
        // The same listener serves all four buttons, and each is told apart by its view id.
        switch (view.getId()) {
            case R.id.backBtn:
                if (editMode) {
                    selectModeButton.setVisibility(View.VISIBLE);
                    deleteButton.setVisibility(View.GONE);
                    selectAllButton.setVisibility(View.GONE);
                    editMode = false;

                    for (int i = 0; i < selectItems.size(); i++) {
                        selectItems.get(i).setValue("1");
                    }

                    adapter.notifyDataSetChanged();
                } else {
                    finish();
                }
                break;
            case R.id.editBtnLayout:
                // Entering edit mode is ignored if it is already active or there are no rows to
                // select.
                if (editMode || selectItems.size()<=0){
                    return;
                }else {
                    selectModeButton.setVisibility(View.GONE);
                    deleteButton.setVisibility(View.VISIBLE);
                    selectAllButton.setVisibility(View.VISIBLE);
                    // Edit mode always starts with the select-all icon cleared, to match every row
                    // being set to "2" below.
                    selectAllButton.setImageResource(R.mipmap.ic_un_selected2);
                    editMode = true;

                    for (int i = 0; i < selectItems.size(); i++) {// 全部item的value设置为2
                        selectItems.get(i).setValue("2");
                    }

                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.image_delete:
                if (!editMode) {
                    return;
                }else {

                    // Counts the rows marked "3". Both the total and the selected count go to the
                    // confirmation dialog, which reports its choice to deleteCallback.
                    int sum = 0;
                    for (int i = selectItems.size() - 1; i >= 0; i--) {// 统计选中的项
                        if (selectItems.get(i).getValue().equals("3")) {
                            sum++;
                        }
                    }

                    VehicleConnectionManager.getInstance().showActionDialog(selectItems.size(),sum,this, deleteCallback,"");
                }

                break;
            case R.id.image_selectAll:
                if (!editMode) {
                    return;
                }else {
                    // Toggles between all rows "2" and all rows "3", and the icon and allSelected
                    // follow the new state.
                    if (allSelected) {// 全选->全不选
                        selectAllButton.setImageResource(R.mipmap.ic_un_selected2);
                        for (int i = 0; i < selectItems.size(); i++) {// 全部item的value设置为2
                            selectItems.get(i).setValue("2");
                        }
                        adapter.notifyDataSetChanged();
                        allSelected = false;
                    } else {// 全不选->全选
                        selectAllButton.setImageResource(R.mipmap.ic_selected2);
                        for (int i = 0; i < selectItems.size(); i++) {// 全部item的value设置为3
                            selectItems.get(i).setValue("3");
                        }
                        adapter.notifyDataSetChanged();
                        allSelected = true;
                    }
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initViews, because every findViewById there depends
        // on it.
        setContentView(R.layout.oar_china_check_report);
        initViews();

        // Set the item click listener for the ListView
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (editMode) {// If in deletion mode, toggle the checkbox state for the selected item
                    // In edit mode every row holds "2" or "3", so a tap flips between them;
                    // anything other than "2" becomes "2".
                    if (selectItems.get(position).getValue().equals("2")) {
                        selectItems.get(position).setValue("3");
                        adapter.notifyDataSetChanged();
                    } else {
                        selectItems.get(position).setValue("2");
                        adapter.notifyDataSetChanged();
                    }

                    // Check if all items are selected
                    boolean isSelectedAll = true;
                    // Rescans all rows after the tap. One remaining "2" clears the select-all
                    // icon. For example, with three rows all at "3", the loop finds none and
                    // select-all is marked on.
                    for (int i = 0; i < selectItems.size(); i++) {
                        if (selectItems.get(i).getValue().equals("2")) {
                            isSelectedAll = false;
                            selectAllButton.setImageResource(R.mipmap.ic_un_selected2);
                            break;
                        }
                    }
                    if (isSelectedAll) {// If all items are selected, show the "selectAll" button as selected
                        selectAllButton.setImageResource(R.mipmap.ic_selected2);
                        allSelected = true;
                    } else {
                        allSelected = false;
                    }

                } else {// Else, show the report detail dialog
                    // Outside edit mode, a tap opens the report for that row instead of changing
                    // any selection.
                    showReportDetail(position);
                }
            }
        });

        ActivityStyler.apply(this);
    }
}
