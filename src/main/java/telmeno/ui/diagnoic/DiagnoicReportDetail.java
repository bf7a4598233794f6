/*
 * Shows one saved diagnostic report as a scrolling page and lets the user share or delete it.
 * onCreate reads the report id from the launching intent and loads the record. It then fills the
 * header text and turns each group of parallel stored lists into item objects for list adapters:
 * readiness, three trouble-code groups, freeze frame, two monitor-test sets, calibration data,
 * live values and evaporative checks. A section is hidden, or replaced by a "not supported" text,
 * when its data is missing or its show flag is set. Sharing goes through the permission manager,
 * whose callback saves the scroll view as a PDF and shares it. A second path captures the view as
 * a bitmap and sends a broadcast to this activity's own receiver, which writes an image file and
 * opens a share chooser.
 */
package telmeno.ui.diagnoic;

import telmeno.R;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import telmeno.dal.BeanMonitorsOTwo;
import telmeno.dal.DiagnoicReportL;
import telmeno.dal.DiagnoicReportTool;
import telmeno.dal.SelectItem;
import telmeno.dal.VehicleL;
import telmeno.dal.VehicleTool;
import telmeno.ui.BaseActivity;
import telmeno.ui.adapter.DiagnosticItemAdapter;
import telmeno.ui.adapter.DtcStatusAdapter;
import telmeno.ui.adapter.MonitorTestAdapter;
import telmeno.ui.adapter.SimpleStringAdapter;
import telmeno.ui.adapter.TitleUnitAdapter;
import telmeno.widget.ListViewLinearLayout;
import telmeno.widget.ListViewNoDividingline;
import telmeno.widget.NonCancelableDialog;
import telmeno.widget.PopupDialog;
import telmeno.widget.util.ScreenUtil;
import telmeno.widget.util.ToastUtil;

import com.telmeno.dal.CommonBean;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity that renders a single report; every view and list used by the sections is held in a
 * field, bound once in initViews and then filled by onCreate.
 */
public class DiagnoicReportDetail extends BaseActivity  implements View.OnClickListener {
    /**
     * Database id of the shown report, read from the intent extra "position"; the same value is
     * used to load the record and, after confirmation, to delete it.
     */
    private Long reportId;
    private RelativeLayout backLayout;
    private ImageView backButton;
    private ImageView shareButton;
    private ImageView deleteButton;
    private TextView vinText;
    private TextView vehicleNameText;
    private TextView timeText;
    private TextView ecuText;
    private TextView makeText;
    private LinearLayout readinessLayout;
    private TextView noReadinessText;
    private ListViewLinearLayout readinessList;
    /**
     * Record loaded in onCreate; it stays null when the lookup fails, and onDestroy uses that to
     * know whether the receiver was ever registered.
     */
    private DiagnoicReportL report;
    /**
     * General readiness entries built from the report's readydtcmin and readydtcmax lists; handed
     * to readinessAdapter together with drivingReadinessItems.
     */
    private ArrayList<CommonBean.SinceDTCsData> readinessItems;
    private DtcStatusAdapter readinessAdapter;
    private TextView readyBottomText;
    private TextView readyTopText;
    private ArrayList<SelectItem> pidItems;
    private TextView noPidText;
    private ArrayList<SelectItem> codeOneItems;
    private ListViewNoDividingline pidList;
    private LinearLayout codesLayout;
    private TextView noCodesText;
    private LinearLayout pidLayout;
    private ArrayList<SelectItem> freezeItems;
    private TextView codeTotalText;
    private ListViewNoDividingline freezeList;
    private LinearLayout freezeLayout;
    private TextView noFreezeText;
    private LinearLayout evapLayout;
    private TextView evapOneText;
    private TextView evapTwoText;
    private TextView noEvapText;
    private LinearLayout evapOneLayout;
    private LinearLayout evapTwoLayout;
    private TitleUnitAdapter pidAdapter;
    private DiagnosticItemAdapter codeOneAdapter;
    private TitleUnitAdapter freezeAdapter;
    private ListViewNoDividingline codeOneList;
    private MonitorTestAdapter sixMonitorAdapter;
    private ArrayList<BeanMonitorsOTwo> sixMonitors;
    private ListViewLinearLayout sixMonitorList;
    private LinearLayout sixLayout;
    private TextView noSixText;
    private MonitorTestAdapter twoMonitorAdapter;
    private ArrayList<BeanMonitorsOTwo> twoMonitors;
    private ListViewLinearLayout twoMonitorList;
    private LinearLayout twoLayout;
    private TextView noTwoText;
    private LinearLayout ninthSupportLayout;
    private TextView noSupportText;
    private TextView calibrationValueText;
    private ListViewNoDividingline calibrationIdList;
    private ListViewNoDividingline cvnList;
    private ArrayList<String> calibrationIds;
    private ArrayList<String> cvnValues;
    private SimpleStringAdapter calibrationIdAdapter;
    private SimpleStringAdapter cvnAdapter;

    /**
     * Bitmap captured from the scroll view by mHandler; resultReceiver reads it when it shares the
     * report as an image.
     */
    private Bitmap screenshot;
    /**
     * Both dialogs are dismissed by resultReceiver after sharing, but only when they are non-null.
     */
    private NonCancelableDialog progressDialog;
    private PopupDialog loadingDialog;
    private ScrollView scrollView;
    private PermissionCallback2 permissionCallback;
    private PermissionManager permissionManager;
    private TextView codeOneCountText,codeTwoCountText,codeThreeCountText;
    private ListViewNoDividingline codeTwoList;
    private ListViewNoDividingline codeThreeList;
    private LinearLayout codeOneLayout,codeTwoLayout,codeThreeLayout;
    private ArrayList<SelectItem> codeTwoItems;
    private ArrayList<SelectItem> codeThreeItems;
    private DiagnosticItemAdapter codeTwoAdapter;
    private DiagnosticItemAdapter codeThreeAdapter;
    private TextView drivingLabelText;
    private RelativeLayout drivingLayout;
    private ImageView drivingIcon;
    /**
     * Driving readiness entries, filled only when the report holds driving data; the list is
     * passed to the adapter even when it stays empty.
     */
    private ArrayList<CommonBean.SinceDTCsData> drivingReadinessItems;

    /**
     * Binds every view by id, makes this activity the click listener of the back and action
     * controls, and creates the empty item lists and adapters. It must run before any section is
     * filled, because every later step in onCreate writes into these fields.
     */
    private void initViews() {


        scrollView = findViewById(R.id.scrollView);
        backLayout = findViewById(R.id.back_layout);
        backLayout.setOnClickListener(this);
        backButton =findViewById(R.id.back_imgbutton);
        backButton.setOnClickListener(this);
        shareButton =findViewById(R.id.share_imgbutton);
        shareButton.setOnClickListener(this);
        deleteButton =findViewById(R.id.delete_imgbutton);
        deleteButton.setOnClickListener(this);

        vinText=findViewById(R.id.vin_text);
        vehicleNameText=findViewById(R.id.vehicle_name_text);
        timeText=findViewById(R.id.time_text);
        ecuText=findViewById(R.id.ecuid_text);
        makeText=findViewById(R.id.make_text);
        readinessLayout=findViewById(R.id.readiness_layout);
        noReadinessText=findViewById(R.id.no_readiness_text);
        readinessList=findViewById(R.id.readiness_list);
        readinessItems=new ArrayList<>();
        // This adapter receives both readiness lists later through setDtcs, not through a
        // constructor argument.
        readinessAdapter=new DtcStatusAdapter(this, 1);
        readyBottomText=findViewById(R.id.decide_bottom_text);
        readyTopText=findViewById(R.id.decide_top_text);

        drivingLabelText=findViewById(R.id.driving);
        drivingLayout=findViewById(R.id.driving_layout);
        drivingIcon =findViewById(R.id.driving_icon);
        pidList=findViewById(R.id.pid_list);
        pidAdapter=new TitleUnitAdapter(this);
        pidItems=new ArrayList<>();
        pidLayout=findViewById(R.id.pid_layout);
        noPidText=findViewById(R.id.no_pid_text);
        evapLayout=findViewById(R.id.evap_layout);
        evapOneText=findViewById(R.id.evapOneText);
        evapTwoText=findViewById(R.id.evapTwoText);
        noEvapText=findViewById(R.id.no_evap_text);
        evapOneLayout=findViewById(R.id.evap_one_layout);
        evapTwoLayout=findViewById(R.id.evap_two_layout);

        drivingReadinessItems = new ArrayList<>();



        codesLayout=findViewById(R.id.codes_layout);
        noCodesText=findViewById(R.id.no_codes_text);
        codeTotalText=findViewById(R.id.code_right_text);
        codeOneLayout=findViewById(R.id.code_one_layout);
        codeTwoLayout=findViewById(R.id.code_two_layout);
        codeThreeLayout=findViewById(R.id.code_three_layout);
        codeOneCountText=findViewById(R.id.code_one_dis);
        codeTwoCountText=findViewById(R.id.code_two_dis);
        codeThreeCountText=findViewById(R.id.code_three_dis);
        codeOneList=findViewById(R.id.code_one_list);
        codeTwoList=findViewById(R.id.code_two_list);
        codeThreeList=findViewById(R.id.code_three_list);
        codeOneItems=new ArrayList<>();
        codeTwoItems=new ArrayList<>();
        codeThreeItems=new ArrayList<>();
        codeOneAdapter=new DiagnosticItemAdapter(this);
        codeTwoAdapter=new DiagnosticItemAdapter(this);
        codeThreeAdapter=new DiagnosticItemAdapter(this);
        freezeLayout=findViewById(R.id.freeze_layout);
        noFreezeText=findViewById(R.id.no_freeze_text);
        freezeList=findViewById(R.id.freeze_list);
        freezeItems=new ArrayList<>();
        freezeAdapter=new TitleUnitAdapter(this);

        sixMonitorAdapter=new MonitorTestAdapter(this);
        sixMonitors=new ArrayList<>();
        sixMonitorList=findViewById(R.id.six_test_monitor_list);
        sixLayout=findViewById(R.id.six_layout);
        noSixText=findViewById(R.id.no_six_text);
        twoMonitorAdapter=new MonitorTestAdapter(this);
        twoMonitors=new ArrayList<>();
        twoMonitorList=findViewById(R.id.two_test_monitor_list);
        twoLayout=findViewById(R.id.two_layout);
        noTwoText=findViewById(R.id.no_two_text);
        ninthSupportLayout=findViewById(R.id.ninth_support_layout);
        noSupportText=findViewById(R.id.no_support_text);
        calibrationValueText=findViewById(R.id.calibration_value_text);
        calibrationIdList=findViewById(R.id.calibration_id_list);
        cvnList=findViewById(R.id.calibration_value_list);
        calibrationIds=new ArrayList<>();
        cvnValues=new ArrayList<>();
        // The two string adapters differ only in their second constructor argument, 0 for
        // calibration IDs and 1 for CVN values.
        calibrationIdAdapter=new SimpleStringAdapter(this,0);
        cvnAdapter=new SimpleStringAdapter(this,1);

        screenshot = null;
        // The permission outcome goes to ReportPermissionCallback, so the listener must be set
        // here before the share button can request storage permission.
        permissionCallback = new ReportPermissionCallback();

        permissionManager = new PermissionManager();
        permissionManager.setListener(permissionCallback);
    }

    // 辅助方法：保存Bitmap为图片文件
    private static Uri saveBitmapToFile(Bitmap bitmap, String fileName, Context context) {
        try {
            // 保存图片到外部存储的 OBD Dongle 目录

            String imageFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/OBD Dongle/" + fileName + ".jpg";
            File imageFile = new File(imageFilePath);

            // FileOutputStream cannot create missing directories, so the parent folder is made
            // here on first use.
            if (!imageFile.exists()) {
                imageFile.getParentFile().mkdirs();
                imageFile.createNewFile();
            }


            // 将Bitmap保存为文件
            FileOutputStream fos = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            // The stream is flushed and closed before the Uri is built, so the receiving app reads
            // a complete file.
            fos.flush();
            fos.close();




            if (Build.VERSION.SDK_INT >= 24) {
                return FileProvider.getUriForFile(context.getApplicationContext(), "com.pelleto.dato.provider", imageFile);
            } else {
                return Uri.fromFile(imageFile);
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Reached only after a caught exception; shareBitmap then puts a null stream extra into
        // its intent.
        return null;
    }

    // 分享Bitmap
    private void shareBitmap(Bitmap bitmap,String title) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("image/*");

        intent.putExtra(Intent.EXTRA_STREAM, saveBitmapToFile(bitmap, "img" + System.currentTimeMillis() , this));

        startActivity(Intent.createChooser(intent, title));
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id. Back closes the activity. Share starts the storage permission
        // request, whose result reaches ReportPermissionCallback. Delete opens a confirmation
        // dialog whose choice arrives in confirmCallback.
        switch (view.getId()) {
            case R.id.back_imgbutton:
                finish();
                break;
            case R.id.share_imgbutton:
                // Nothing is shared here; the PDF export and share run only when the permission
                // manager later reports flag 0 to the callback.
                permissionManager.requestStoragePermission(this);
                break;
            case R.id.delete_imgbutton:
                // The arguments 1, 1 and the empty string are passed unchanged to the shared
                // dialog helper; the user's choice comes back through confirmCallback.onResult.
                VehicleConnectionManager.getInstance().showActionDialog(1, 1,
                        this, confirmCallback, "");
                break;
        }
    }


    /**
     * Handles the delete dialog's answer. Choice 0 deletes the report by reportId, broadcasts a
     * notice and closes the page; any other choice leaves everything as it is.
     */
    private ConfirmCallback confirmCallback = new ConfirmCallback() {

        @Override
        public void onResult(int which) {
            switch (which) {
                case 0:
                    DiagnoicReportTool.getOutInstance().deleteById(reportId);
                    // The action string and the type 33 and value 1 extras form a contract with
                    // whatever receiver listens for this action, so they must be changed together
                    // with it.
                    Intent intent = new Intent("bluetooth---service---baseAllautophix");
                    intent.putExtra("type", 33);
                    intent.putExtra("value", 1);
                    sendBroadcast(intent);
                    // finish runs after the delete so the page never keeps showing a record that
                    // no longer exists.
                    finish();
                    break;
                default:
                    break;
            }
        }

    };


    /**
     * Listens for the diagnoicReportScreen broadcast that mHandler sends after capturing the
     * scroll view. On type 1 it shares the screenshot as an image and then dismisses any dialog
     * that exists. Any other type, including the default 0 when the extra is missing, is ignored.
     */
    private BroadcastReceiver resultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int type = intent.getIntExtra("type", 0);
            if (type == 1) {
                // Depends on mHandler having stored the capture before broadcasting; otherwise
                // screenshot is still the null set in initViews.
                shareBitmap(screenshot,getResources().getString(R.string.diagnosic_report_share));
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diagnoic_report_detail);
        // 接收传递的值
        Intent intent = getIntent();
        // The "position" extra is used as the report's database id; a missing extra yields 0.
        reportId =intent.getLongExtra("position", 0);
        AppSettings.isOptionDisabled(this);
        ThemeStyler.getInstance();
        report=DiagnoicReportTool.getOutInstance().getById(reportId);
     // A missing record shows a throttled toast saying the database has a problem and stops here;
     // the return is needed because every later step dereferences report.
     if(report==null){
            ToastUtil.showToastThrottled(this,"数据库有问题",0);
            finish();
            return;
        }
        initViews();
        timeText.setText(getResources().getString(R.string.export_time)+report.getTime());

        // The ECU and make labels always show their prefix, with nothing after it when the stored
        // field is null.
        if(report.getEcuId()!=null){
            ecuText.setText("ECU:"+report.getEcuId());
        }else{
            ecuText.setText("ECU:");
        }
        if(report.getMakeSaveStr()==null){
            makeText.setText(getResources().getString(R.string.tab_item_info)+":");
        }else{
            makeText.setText(getResources().getString(R.string.tab_item_info)+":"+report.getMakeSaveStr());
        }

        // Looks up the vehicle by the report's vehicle number. Any exception in this block,
        // including a null vehicle reaching getVin, hides the vehicle-name line and leaves the VIN
        // text as it was.
        try{
            VehicleL vehicleL= VehicleTool.getOutInstance().getById(report.getVehicleNum());
            if(vehicleL!=null) {
                vehicleNameText.setText(getResources().getString(R.string.vehicle_name) + vehicleL.getName());
            }

            // The VIN falls back to the unknown string when it is null, empty or the literal
            // "unknow"; otherwise it is shown as stored.
            if(vehicleL.getVin()==null){
                vinText.setText(getResources().getString(R.string.vin)+getResources().getString(R.string.unknow));
            }
            else if(vehicleL.getVin().equals("")||vehicleL.getVin().equals("unknow")){
                vinText.setText(getResources().getString(R.string.vin)+getResources().getString(R.string.unknow));
            }
            else {
                vinText.setText(getResources().getString(R.string.vin)+vehicleL.getVin());
            }

        }catch (Exception exception){
            vehicleNameText.setVisibility(View.GONE);
        }

        // A null status list means no readiness data, so the whole readiness block is replaced by
        // the not-supported text.
        if(report.getReadydtcmin()==null){
            readinessLayout.setVisibility(View.GONE);
            noReadinessText.setVisibility(View.VISIBLE);
            noReadinessText.setText(this.getResources().getString(R.string.no_support));
        }else{
            // Both summary lines take their colour from the stored flag: red when it is true,
            // green otherwise.
            if(report.getReadyIsRed()==true){
                //显示判定红色
                readyBottomText.setTextColor(getResources().getColor(R.color.red));
                readyTopText.setTextColor(getResources().getColor(R.color.red));
            }else{
                //绿色
                readyBottomText.setTextColor(getResources().getColor(R.color.green));
                readyTopText.setTextColor(getResources().getColor(R.color.green));
            }
            readyBottomText.setText(""+report.getReadyBottom()+": "+report.getReadyBottomRight());
            readyTopText.setText(""+report.getReadyTop()+": "+report.getReadyTopRight());
            // readydtcmin holds status codes and readydtcmax holds names at the same index. "01"
            // maps to status 1, "02" to 2, and anything else to 3. For example, codes ["01","05"]
            // with names ["A","B"] give A with status 1 and B with status 3. The name list must be
            // at least as long as the code list.
            List<String> name1=report.getReadydtcmin(); //值
            List<String> name2=report.getReadydtcmax();
            for(int i=0;i<name1.size();i++){
                CommonBean.SinceDTCsData b =new CommonBean.SinceDTCsData();
                if(name1.get(i).equals("01")){
                    b.setName(name2.get(i)).setStatus(1);
                }else if(name1.get(i).equals("02")){
                    b.setName(name2.get(i)).setStatus(2);
                }
                else{
                    b.setName(name2.get(i)).setStatus(3);
                }
                readinessItems.add(b);
            }
        }
        // Driving readiness uses the same code-to-status mapping. Its label, layout and icon are
        // shown only when the code list is present and non-empty, and are hidden otherwise.
        if(report.getReadydrivingmin()!=null){
            List<String> name1=report.getReadydrivingmin(); //值
            List<String> name2=report.getReadydrivingmax();
            for(int i=0;i<name1.size();i++){
                CommonBean.SinceDTCsData b =new CommonBean.SinceDTCsData();
                if(name1.get(i).equals("01")){
                    b.setName(name2.get(i)).setStatus(1);
                }else if(name1.get(i).equals("02")){
                    b.setName(name2.get(i)).setStatus(2);
                }
                else{
                    b.setName(name2.get(i)).setStatus(3);
                }
                drivingReadinessItems.add(b);
            }
            if(name1.size()==0){
                drivingLabelText.setVisibility(View.GONE);
                drivingLayout.setVisibility(View.GONE);
                drivingIcon.setVisibility(View.GONE);
            }else {
                drivingLabelText.setVisibility(View.VISIBLE);
                drivingLayout.setVisibility(View.VISIBLE);
                drivingIcon.setVisibility(View.VISIBLE);
            }
        }else{
            drivingLabelText.setVisibility(View.GONE);
            drivingLayout.setVisibility(View.GONE);
            drivingIcon.setVisibility(View.GONE);
        }
        // Both lists go to the same adapter, so the driving list is passed even when it is empty.
        readinessAdapter.setDtcs(readinessItems,drivingReadinessItems);
        readinessList.setAdapter(readinessAdapter);


        // Trouble codes come in three groups, each stored as a title list and a parallel text
        // list. The group number 1, 2 or 3 is stored in each SelectItem's item field.
        if(report.getCodeOneOne()!=null){
            List<String> name1=report.getCodeOneOne();
            List<String> name2=report.getCodeOneTwo();

            for(int i=0;i<name1.size();i++){
                SelectItem b =new SelectItem();
                b.setTitle(name1.get(i)).setShow(name2.get(i)).setItem(1);
                 codeOneItems.add(b);
                        }

        }
        if(report.getCodeTwoOne()!=null){
            List<String> name1=report.getCodeTwoOne();
            List<String> name2=report.getCodeTwoTwo();
            // Group two is built only when both lists have equal length; a mismatch leaves it
            // empty, which hides its layout below. Groups one and three read the text list by the
            // title list's indices.
            if(name2.size()==name1.size()) {
                for (int i = 0; i < name1.size(); i++) {
                    SelectItem b = new SelectItem();
                    b.setTitle(name1.get(i)).setShow(name2.get(i)).setItem(2);
                    codeTwoItems.add(b);
                }
            }

        }
        if(report.getCodeThreeOne()!=null){
            List<String> name1=report.getCodeThreeOne();
            List<String> name2=report.getCodeThreeTwo();

            for(int i=0;i<name1.size();i++){
                SelectItem b =new SelectItem();
                b.setTitle(name1.get(i)).setShow(name2.get(i)).setItem(3);
                codeThreeItems.add(b);
            }

        }
        // The total drives the header. For example, groups of 2, 0 and 1 give 3 in the header text
        // and hide group two's layout. A total of 0 hides the code area and shows the no-codes
        // text, but the header text is still set.
        int count=codeOneItems.size()+codeTwoItems.size()+codeThreeItems.size();
        if(count==0){
            codesLayout.setVisibility(View.GONE);
            noCodesText.setVisibility(View.VISIBLE);

        }
        codeTotalText.setText(getResources().getString(R.string.code_two)+" "+count+" "+getResources().getString(R.string.trouble_codes));
        codeOneCountText.setText(codeOneItems.size()+"");
        codeTwoCountText.setText(codeTwoItems.size()+"");
        codeThreeCountText.setText(codeThreeItems.size()+"");
        if(codeOneItems.size()==0){
            codeOneLayout.setVisibility(View.GONE);
        }
        if(codeTwoItems.size()==0){
            codeTwoLayout.setVisibility(View.GONE);
        }

        if(codeThreeItems.size()==0){
            codeThreeLayout.setVisibility(View.GONE);
        }
        codeOneAdapter.setItems(codeOneItems);
        codeTwoAdapter.setItems(codeTwoItems);
        codeThreeAdapter.setItems(codeThreeItems);
        codeOneList.setAdapter(codeOneAdapter);
        codeTwoList.setAdapter(codeTwoAdapter);
        codeThreeList.setAdapter(codeThreeAdapter);
        // Freeze-frame items combine four parallel lists: name, value, PID number and unit. Only
        // the name and value lengths are compared. If they differ, no adapter is attached and the
        // section stays visible with no rows.
        if(report.getFreezeName()!=null){
            List<String> name1=report.getFreezeName();
            List<String> name2=report.getFreezeData();
            List<Integer> name3=report.getFreezePids();
            List<String> name4=report.getFreezeUnits();
           if(name1.size()==name2.size()) {
                for (int i = 0; i < name1.size(); i++) {
                    SelectItem b = new SelectItem();
                    b.setTitle(name1.get(i)).setShow(name2.get(i)).setItem(name3.get(i)).setUnit(name4.get(i));
                    freezeItems.add(b);
                }
               freezeAdapter.setItems(freezeItems);
               freezeList.setAdapter(freezeAdapter);
            }
        }else{
            freezeLayout.setVisibility(View.GONE);
            noFreezeText.setVisibility(View.VISIBLE);
            noFreezeText.setText(this.getResources().getString(R.string.no_support));
        }

        // This monitor section is built only when its show flag is 0; any other value hides its
        // title and both oval images.
        if(report.getShowItemFive()==0) {
            try{
                if (report.getoTwoContent() != null) {
                    if (report.getoTwoContent().size() != 0) {
                        List<String> name1 = report.getoTwoContent();
                        List<String> name2 = report.getoTwoDetail();
                        List<String> name3 = report.getoTwoMinn();
                        List<String> name4 = report.getoTwoMin();
                        List<String> name5 = report.getoTwoMax();
                        List<String> name6 = report.getoTwoUnits();
                        List<String> name7 = report.getoTwoIsture();
                        // Each result string maps to an int: "Pass" to 0, "NotSure" to 2 and
                        // anything else to 1. All seven lists are read at the same index. Any
                        // exception while building, such as a shorter list, goes to the catch
                        // block, which hides the section and shows the not-supported text.
                        for (int i = 0; i < report.getoTwoContent().size(); i++) {
                            int isture;

                            if (name7.get(i).equals("Pass")) {
                                isture = 0;
                            } else if (name7.get(i).equals("NotSure")) {
                                isture = 2;
                            } else {
                                isture = 1;
                            }
                            BeanMonitorsOTwo bb = new BeanMonitorsOTwo();
                            bb.setContent(name1.get(i)).setDetail(name2.get(i)).setMinn(name3.get(i)).setMin(name4.get(i)).setMax(name5.get(i)).setUnits(name6.get(i)).setResult(isture);
                            twoMonitors.add(bb);
                        }
                        twoMonitorAdapter.setMonitors(twoMonitors);
                        twoMonitorList.setAdapter(twoMonitorAdapter);
                    } else {
                        twoLayout.setVisibility(View.GONE);
                        noTwoText.setVisibility(View.VISIBLE);
                        noTwoText.setText(this.getResources().getString(R.string.no_support));
                    }

                } else {
                    twoLayout.setVisibility(View.GONE);
                    noTwoText.setVisibility(View.VISIBLE);
                    noTwoText.setText(this.getResources().getString(R.string.no_support));
                }
            }catch (Exception exception){
                twoLayout.setVisibility(View.GONE);
                noTwoText.setVisibility(View.VISIBLE);
                noTwoText.setText(this.getResources().getString(R.string.no_support));
            }


        }else{
            ((LinearLayout)findViewById(R.id.monitor_two_title)).setVisibility(View.GONE);
            ((ImageView) findViewById(R.id.imageOvalTwo)).setVisibility(View.GONE);
            ((ImageView) findViewById(R.id.imageOvalTwoOne)).setVisibility(View.GONE);
        }
        // Built the same way as the previous monitor set, but without a try block or an empty-list
        // check, so an empty content list attaches an empty adapter.
        if(report.getShowItemSix()==0) {
            if(report.getSixContent()!=null){
                List<String> name1 = report.getSixContent();
                List<String> name2 = report.getSixDetail();
                List<String> name3 = report.getSixMinn();
                List<String> name4 = report.getSixMin();
                List<String> name5 = report.getSixMax();
                List<String> name6 = report.getSixUnits();
                List<String> name7 = report.getSixIsture();
                for (int i = 0; i < report.getSixContent().size(); i++) {
                    int isture;

                    if (name7.get(i).equals("Pass")) {
                        isture = 0;
                    } else if (name7.get(i).equals("NotSure")) {
                        isture = 2;
                    } else {
                        isture = 1;
                    }
                    BeanMonitorsOTwo bb = new BeanMonitorsOTwo();
                    bb.setContent(name1.get(i)).setDetail(name2.get(i)).setMinn(name3.get(i)).setMin(name4.get(i)).setMax(name5.get(i)).setUnits(name6.get(i)).setResult(isture);
                    sixMonitors.add(bb);
                }
                sixMonitorAdapter.setMonitors(sixMonitors);
                sixMonitorList.setAdapter(sixMonitorAdapter);
            }else{
                sixLayout.setVisibility(View.GONE);
                noSixText.setVisibility(View.VISIBLE);
                noSixText.setText(this.getResources().getString(R.string.no_support));
            }

        }else{
            ((LinearLayout)findViewById(R.id.monitor_six_title)).setVisibility(View.GONE);
            ((ImageView) findViewById(R.id.imageOvalSix)).setVisibility(View.GONE);
            ((ImageView) findViewById(R.id.imageOvalSixOne)).setVisibility(View.GONE);
        }

        // Calibration section, shown when its flag is 0. A non-empty value string is shown in dark
        // grey; a null or empty one shows the third not-supported string in light grey.
        if(report.getShowItemEight()==0){
            if (report.getNineV() != null) {
                if (!report.getNineV().equals("")) {
                    calibrationValueText.setText(report.getNineV());
                    calibrationValueText.setTextColor(getResources().getColor(R.color.gray_666666));
                } else {
                    calibrationValueText.setText(getResources().getString(R.string.no_support_three));
                    calibrationValueText.setTextColor(getResources().getColor(R.color.gray_cccccc));
                }
            }else{
                calibrationValueText.setText(getResources().getString(R.string.no_support_three));
                calibrationValueText.setTextColor(getResources().getColor(R.color.gray_cccccc));
            }
            // The ID and CVN lists each get one placeholder entry when they are present but empty,
            // and no entries when they are null.
            if (report.getNineCid() != null) {
                List name=report.getNineCid();
                if(name.size()>0){
                    for(int i=0;i<name.size();i++){
                        calibrationIds.add(""+(String)name.get(i));
                    }
                }else{
                    calibrationIds.add(getResources().getString(R.string.no_support_three));
                }

            }
            if (report.getNineCvn() != null) {
                List name=report.getNineCvn();
                if(name.size()>0){
                    for(int i=0;i<name.size();i++){
                        cvnValues.add(""+(String)name.get(i));
                    }
                }else{
                    cvnValues.add(getResources().getString(R.string.no_support_three));
                }
            }
            // getNineSupport is compared with "NoSupport" directly, so this step needs a non-null
            // value. A match hides the layout but still attaches the adapters below.
            if(report.getNineSupport().equals("NoSupport")){
                ninthSupportLayout.setVisibility(View.GONE);
                noSupportText.setVisibility(View.VISIBLE);
                noSupportText.setText(this.getResources().getString(R.string.no_support));
            }
            calibrationIdAdapter.setItems(calibrationIds);
            cvnAdapter.setItems(cvnValues);
            calibrationIdList.setAdapter(calibrationIdAdapter);
            cvnList.setAdapter(cvnAdapter);
        }else{
            ((LinearLayout)findViewById(R.id.monitor_nine_title)).setVisibility(View.GONE);
            ((ImageView) findViewById(R.id.imageOvalNine)).setVisibility(View.GONE);
            ((ImageView) findViewById(R.id.imageOvalNineOne)).setVisibility(View.GONE);
        }


        // Live values use the same four-list layout as freeze frames. Missing names hide the
        // section and show noPidText, whose text is not set here.
        if(report.getPidName()!=null){
            List<String> name1=report.getPidName();
            List<String> name2=report.getPidData();
            List<Integer> name3=report.getPidPids();
            List<String> name4=report.getPidUnits();
            for(int i=0;i<name1.size();i++){
                SelectItem b =new SelectItem();
                b.setTitle(name1.get(i)).setShow(name2.get(i)).setItem(name3.get(i)).setUnit(name4.get(i));
                pidItems.add(b);
            }
            pidAdapter.setItems(pidItems);
            pidList.setAdapter(pidAdapter);
        }else{
            pidLayout.setVisibility(View.GONE);
            noPidText.setVisibility(View.VISIBLE);
        }

        // Evaporative section, shown when its flag is 0. Each of the two checks maps -1 to a
        // hidden row, 0 to red text with dect_evap_two and 1 to green text with dect_evap_one.
        // Other values leave the row as the layout declares it.
        if(report.getShowItemSeven()==0){
            if (report.getSuportEvap() == true) {
                int one = report.getEvapOne();
                switch (one) {
                    case -1:
                        evapOneLayout.setVisibility(View.GONE);
                        break;
                    case 0:
                        evapOneLayout.setVisibility(View.VISIBLE);
                        evapOneText.setTextColor(getResources().getColor(R.color.red));
                        evapOneText.setText(getResources().getString(R.string.dect_evap_two));
                        break;
                    case 1:
                        evapOneLayout.setVisibility(View.VISIBLE);
                        evapOneText.setTextColor(getResources().getColor(R.color.green));
                        evapOneText.setText(getResources().getString(R.string.dect_evap_one));
                        break;

                }


                int two = report.getEvapTwo();
                switch (two) {
                    case -1:
                        evapTwoLayout.setVisibility(View.GONE);
                        break;
                    case 0:
                        evapTwoLayout.setVisibility(View.VISIBLE);
                        evapTwoText.setTextColor(getResources().getColor(R.color.red));
                        evapTwoText.setText(getResources().getString(R.string.dect_evap_two));
                        break;
                    case 1:
                        evapTwoLayout.setVisibility(View.VISIBLE);
                        evapTwoText.setTextColor(getResources().getColor(R.color.green));
                        evapTwoText.setText(getResources().getString(R.string.dect_evap_one));
                        break;

                }

            } else {
                evapLayout.setVisibility(View.GONE);
                noEvapText.setVisibility(View.VISIBLE);
                noEvapText.setText(this.getResources().getString(R.string.no_support));
            }
        }else{
            ((LinearLayout)findViewById(R.id.evap_one_title)).setVisibility(View.GONE);
            ((ImageView) findViewById(R.id.evap_one)).setVisibility(View.GONE);
            ((ImageView) findViewById(R.id.evap_two)).setVisibility(View.GONE);
        }

        // Registered as the last step, after every early exit, so it pairs with the report != null
        // check in onDestroy.
        registerReceiver(resultReceiver, new IntentFilter("diagnoicReportScreen"));
        // 将 VmPolicy 重置为空策略
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        // setVmPolicy changes the policy for the whole process, not only this activity.
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (report != null) {
            unregisterReceiver(resultReceiver);
        }
    }

    /**
     * Message 801 captures the whole scroll view as a bitmap, passing 1 or 0 to the capture helper
     * depending on AppSettings.isOptionDisabled. It then broadcasts type 1 so resultReceiver
     * shares the bitmap. Other message codes are ignored.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 801: {
                    if (AppSettings.isOptionDisabled(DiagnoicReportDetail.this)) {
                        screenshot = ScreenUtil.captureScrollView(scrollView, 1);
                    } else {
                        screenshot = ScreenUtil.captureScrollView(scrollView, 0);
                    }

                        //发送广播显示分享界面
                        Intent intent = new Intent("diagnoicReportScreen");
                        intent.putExtra("type",1);
                        sendBroadcast(intent);

                }
                break;
                default: {
                    break;
                }
            }
        }

    };



    /**
     * Receives the storage permission result from permissionManager. Flag 0 saves the scroll view
     * as a PDF and then shares it, with the save coming first so the share has a file to send.
     * Other flags do nothing, and the method returns null.
     */
    private class ReportPermissionCallback implements PermissionCallback2 {

        @Override
        public String onPermissionState(int flag) {
            if (flag == 0) {
                DiagnosisDataManager.saveScrollViewAsPdf(scrollView,DiagnoicReportDetail.this);
                DiagnosisDataManager.sharePdfReport(DiagnoicReportDetail.this);
            }
            return null;
        }
    }

}
