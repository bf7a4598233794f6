/*
 * Displays one stored whole-vehicle test report, looked up by the id passed as the "position"
 * extra, and lets the user share it as a PDF or delete it. onCreate loads the report, fills header
 * texts and builds trouble-code items from the report's parallel lists; tapping an item opens a
 * web search for that code. The share icon asks for storage permission through PermissionManager,
 * whose callback saves the scroll view as a PDF and then shares it. The delete icon opens a
 * confirm dialog whose callback deletes the record, sends a broadcast and closes. A receiver
 * registered in onCreate and removed in onDestroy shares the screenshot bitmap on a matching
 * broadcast.
 */
package telmeno.ui.specialvehicle;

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
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import telmeno.logic.ConfirmCallback;
import telmeno.logic.DiagnosisDataManager;
import telmeno.logic.PermissionManager;
import telmeno.logic.VehicleConnectionManager;
import telmeno.bll.callbacks.PermissionCallback2;
import telmeno.dal.SelectItem;
import telmeno.dal.SpecialAllCarTestL;
import telmeno.dal.SpecialAllCarTestTool;
import telmeno.dal.VehicleL;
import telmeno.dal.VehicleTool;
import telmeno.ui.BaseActivity;
import telmeno.ui.WebActivity;
import telmeno.ui.adapter.TopRecordAdapter;
import telmeno.widget.ListViewNoDividingline;
import telmeno.widget.NonCancelableDialog;
import telmeno.widget.util.HelpLinks;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 报告详情(全车检测)
 */
public class AllCarTestReportDetail extends BaseActivity implements View.OnClickListener {
    /**
     * line
     */
    //标题
    private RelativeLayout rowBack;
    private ImageView ivBack;
    private ImageView ivShare;
    private ImageView ivUpload;
    //scrollview
    private ScrollView scrollView;
    //时间
    private TextView tvTime;
    //车辆信息名
    private TextView tvVehicleName;
    //车辆VIN
    private TextView tvVin;
    //车型
    private TextView tvCarMaker;
    //正常系统数
    private TextView tvNormalNum;
    //故障系统数
    private TextView tvCodeNum;
    //总数
    private TextView tvTotalNum;
    //故障码项
    private ListViewNoDividingline listTroubleCodes;
    //故障码接受集合
    private ArrayList<SelectItem> selectItems;
    //故障码adapter
    private TopRecordAdapter itemAdapter;
    //当前诊断报告详情传id过来
    private Long reportId;
    //当前大车检测报告表实例
    private SpecialAllCarTestL report;
    //接收分享广播接收
    private BroadcastReceiver shareReceiver;
    //是否生成图片 用于广播接收后使用
    private Bitmap screenshot;
    //加载（分享时）
    private NonCancelableDialog loadingDialog;

    /**
     * Must run before onCreate fills in texts, since it binds every view and creates the item
     * list, adapter and permission helper used afterwards.
     */
    private void initViews() {
        scrollView = (ScrollView) this.findViewById(R.id.special_diagnosic_report_scroll);

        rowBack = (RelativeLayout) findViewById(R.id.lay_factory_past_left);
        rowBack.setOnClickListener(this);
        ivBack = (ImageView) findViewById(R.id.lay_factory_past_left_pic);
        ivBack.setOnClickListener(this);
        ivShare = (ImageView) findViewById(R.id.special_diagonic_report_top_record_iv);
        ivShare.setOnClickListener(this);
        ivUpload = (ImageView) findViewById(R.id.report_iv_upload);
        ivUpload.setOnClickListener(this);
        tvTime = (TextView) findViewById(R.id.special_diagonic_recort_top_tv_1);
        tvVehicleName = (TextView) findViewById(R.id.special_report_one_tv3);
        tvVin = (TextView) findViewById(R.id.special_report_two_tv3);
        tvCarMaker = (TextView) findViewById(R.id.special_report_three_tv3);
        tvNormalNum = (TextView)findViewById(R.id.top_report_twoselect_one_tv);
        tvCodeNum = (TextView)findViewById(R.id.top_report_twoselect_two_tv);
        tvTotalNum = (TextView)findViewById(R.id.top_report_twoselect_three_tv);
        listTroubleCodes = (ListViewNoDividingline)findViewById(R.id.top_report_two_list);
        selectItems = new ArrayList<>();
        itemAdapter = new TopRecordAdapter(this);
        screenshot = null;
        // For id 0 from the permission request, the PDF is saved before it is shared; any other id
        // does nothing.
        permissionCallback = new PermissionCallback2() {
            @Override
            public String onPermissionState(int id) {
                if(id == 0){
                    DiagnosisDataManager.saveScrollViewAsPdf(scrollView,AllCarTestReportDetail.this);
                    DiagnosisDataManager.sharePdfReport(AllCarTestReportDetail.this);
                }
                return null;
            }
        };
        permissionManager = new PermissionManager();
        permissionManager.setListener(permissionCallback);
    }

    private PermissionManager permissionManager;
    private PermissionCallback2 permissionCallback;
    //保存Bitmap到本地

    private static Uri saveBitmapToUri(Bitmap bitmap, String name, Context context) {
        try {
            String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/OBD Dongle/";
            File file = new File(sdPath + name + ".jpg");
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            // PNG is lossless, so the quality argument 90 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return FileProvider.getUriForFile(context.getApplicationContext(), "com.pelleto.dato.provider", file);
            } else {
                return Uri.fromFile(file);
            }
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 分享图片
     */
    private void shareImage(Bitmap bitmap, String shareTittle) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);//设置分享行为
        shareIntent.setType("image/*");//设置分享内容的类型
        // The current time in milliseconds keeps file names from repeating across shares.
        Uri uri = saveBitmapToUri(bitmap, "img" + System.currentTimeMillis(), this);//分享图片
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        //创建分享的Dialog
        shareIntent = Intent.createChooser(shareIntent, shareTittle);
        startActivity(shareIntent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.special_diagonic_report_top_record_iv://分享
                // Sharing waits for the permission result; the work itself runs in
                // permissionCallback.
                permissionManager.requestStoragePermission(this);
                break;
            case R.id.lay_factory_past_left_pic:
                this.finish();
                break;
            // Taps on the back row are ignored; only the arrow icon closes the screen.
            case R.id.lay_factory_past_left:
                break;
            case R.id.report_iv_upload:
                // Only opens a confirmation; deletion happens in deleteCallback.
                VehicleConnectionManager.getInstance().showActionDialog(1, 1, AllCarTestReportDetail.this, deleteCallback, "");
                break;

        }

    }

    /**
     * On confirm (type 0) the record is deleted first, then a broadcast is sent, then this screen
     * closes so it never shows a removed report; other types do nothing.
     */
    private ConfirmCallback deleteCallback = new ConfirmCallback() {
        @Override
        public void onResult(int type) {
            //type 0 = 确定
            if (type == 0) {
                SpecialAllCarTestTool.getOutInstance().deleteById(reportId);
                Intent intent = new Intent("bluetooth---service---baseAllautophix");
                intent.putExtra("type", 33);
                intent.putExtra("value", 3);
                AllCarTestReportDetail.this.sendBroadcast(intent);
                AllCarTestReportDetail.this.finish();
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_special_diagonic_report);
        // Defaults to 0 when the extra is missing.
        reportId = getIntent().getLongExtra("position", 0L);
        report = SpecialAllCarTestTool.getOutInstance().getById(reportId);
        initViews();
        //时间显示
        tvTime.setText(getResources().getString(R.string.detection_time) + report.getTime());
        //车辆信息显示
        try {
            // If the vehicle record is missing or any getter here throws, the catch hides only the
            // name row; the VIN and maker texts keep whatever was set before the failure.
            VehicleL vehicleL = VehicleTool.getOutInstance().getById(report.getVehicleNum());
            if (vehicleL != null) {
                tvVehicleName.setText(getResources().getString(R.string.car_brand) + vehicleL.getName());
            }

            // A null, empty or "unknow" VIN shows the loss label instead of the value.
            if(vehicleL.getVin() == null){
                tvVin.setText(getResources().getString(R.string.vin) + getResources().getString(R.string.loss));
            }else if(vehicleL.getVin().equals("")||vehicleL.getVin().equals("unknow")){
                tvVin.setText(getResources().getString(R.string.vin) + getResources().getString(R.string.loss));
            }else {
                tvVin.setText(getResources().getString(R.string.vin) + vehicleL.getVin());
            }
            String maker = "";
            // Only maker code 1 has a label; any other code shows an empty maker text.
            if (report.getSystemCarMaker() == 1) {
                maker = "Crafter(LT3)2006-2017";
            }
            tvCarMaker.setText(""+maker);
        } catch (Exception e) {
            tvVehicleName.setVisibility(View.GONE);
        }
        //检测设置显示
        tvNormalNum.setText(report.getNormalNum()+"");
        tvCodeNum.setText(report.getCodeNum()+"");
        tvTotalNum.setText(report.getRotalNum()+"");
        try {
            // The report keeps each field of an item in its own list, read at the same index i. If
            // any list is shorter than getTopId, the exception ends the loop and the items already
            // added are still shown.
            for (int i = 0; i < report.getTopId().size(); i++) {
                SelectItem item = new SelectItem();
                item.setTopId(report.getTopId().get(i))
                        .setTopLb(report.getTopLb().get(i))
                        .setTopSystem(report.getTopSysName().get(i))
                        .setTopRealVa(report.getTopRealVa().get(i))
                        .setSaveId(report.getSaveId().get(i))
                        .setSaveDid(report.getSaveDid().get(i))
                        .setSaveDde(report.getSaveDde().get(i));
                selectItems.add(item);
            }
        }catch (Exception e){

        }
        itemAdapter.setItems(selectItems);
        listTroubleCodes.setAdapter(itemAdapter);
        //故障码点击事件监听
        listTroubleCodes.setOnItemClickListener(new ListViewNoDividingline.NoDividingItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, int position, Object o) {
                // Items whose saveId is -100 do not open a page.
                if(selectItems.get(position).getSaveId()!=-100){
                    Intent intents = new Intent(AllCarTestReportDetail.this, WebActivity.class);
                    String url;
                    intents.putExtra("Title", getResources().getString(R.string.fault_code_details));
                    intents.putExtra("statestate", 3);
                    // The search term is the default url string, or the mercedes_benz string when
                    // the maker code is 2.
                    url = getResources().getString(R.string.url);
                    if (report.getSystemCarMaker() == 2) {
                        url = getResources().getString(R.string.mercedes_benz);
                    }
                    // Builds search prefix + term + " " + Did + " ", then appends Dde unless
                    // saveId is -101.
                    url = HelpLinks.getSearchUrl(AllCarTestReportDetail.this) + url + " " + selectItems.get(position).getSaveDid() + " ";
                    if(selectItems.get(position).getSaveId()!=-101){
                        url += selectItems.get(position).getSaveDde();
                    }
                    // A raw '#' would start a URL fragment and cut off the query, so it is
                    // encoded; a code "P0#1" becomes "P0%231".
                    url = url.replaceAll("#", "%23");
                    intents.putExtra("Url", url);
                    VehicleConnectionManager.getInstance().startIntent(intents, AllCarTestReportDetail.this);
                }
            }
        });
        // Only broadcasts whose type extra is 1 trigger sharing; the loading dialog is dismissed
        // only if one exists.
        shareReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int flag = intent.getIntExtra("type", 0);
                if (flag == 1) {

                    shareImage(screenshot, getResources().getString(R.string.share_image));
                    if(loadingDialog != null)
                        loadingDialog.dismiss();
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("diagnoicReportScreen");
        // Registered here and unregistered in onDestroy, so the receiver stays active for the
        // whole activity lifetime.
        registerReceiver(shareReceiver,filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration at the end of onCreate so the receiver does not outlive the
        // activity.
        unregisterReceiver(shareReceiver);
    }
}
