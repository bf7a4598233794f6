/*
 * Runs an OBD inspection screen. The user sets communication, MIL and fault indicator states by
 * tapping three items, then the check button either shows a failure dialog at once or starts a
 * chain of device reads. startCheck opens a loading dialog and sends the vehicle-info read. The
 * listener's branches carry the chain on: storing VIN and calibration data, counting codes and
 * incomplete monitors, then storing the distance and asking the user about the indicator. That
 * answer opens the report dialog, which grades the check from the shared fields, saves one report
 * record and can export it as a PDF.
 */
package telmeno.ui.chinaversion;

import telmeno.R;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import telmeno.logic.AppSettings;
import telmeno.logic.DiagnosisDataManager;
import telmeno.logic.PermissionManager;
import telmeno.logic.VehicleConnectionManager;
import telmeno.bll.callbacks.PermissionCallback2;
import telmeno.dal.ChinaCheckReportL;
import telmeno.dal.ChinaCheckReportTool;
import telmeno.dal.VehicleL;
import telmeno.dal.VehicleTool;
import telmeno.ui.BaseActivity;
import telmeno.ui.MainFregmentReplaceActivity;
import telmeno.ui.WebActivity;
import telmeno.widget.NonCancelableDialog;
import telmeno.widget.PopupDialog;
import telmeno.widget.util.HelpLinks;
import telmeno.widget.util.TimeFormatUtil;
import telmeno.widget.util.ToastUtil;

import com.telmeno.dal.CommonBean;
import com.telmeno.sdk.Telmeno;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * OBD中国检查页面
 * 检查OBD通信状态、MIL灯状态、故障指示器状态，并生成检测报告
 */
public class OBDChinaCheckActivity extends BaseActivity implements View.OnClickListener {

    // 管理器实例
    private VehicleConnectionManager connectionManager;    // 车辆连接管理器
    /**
     * Both managers are fetched as singletons in initViews, so the listener, onResume and the
     * dialogs can only use them after onCreate has run.
     */
    private DiagnosisDataManager dataManager;               // 诊断数据管理器

    // 视图控件
    private RelativeLayout maskLayout;                      // 未连接遮罩
    private RelativeLayout backLayout;                       // 返回按钮
    private ImageView infoButton;                            // 信息按钮
    private RelativeLayout helpLayout;                       // 帮助区域
    private Button checkButton;                              // 检查按钮
    private ScrollView scrollView;                           // 滚动容器

    // 状态项控件
    private RelativeLayout normalItemLayout;                  // 通信状态项
    private RelativeLayout lampItemLayout;                   // 灯状态项
    private RelativeLayout interfaceItemLayout;              // 故障指示器状态项
    private TextView ecuStatusText;                          // 通信状态文本
    private TextView milStatusText;                          // MIL状态文本
    private TextView thirdStatusText;                         // 故障指示器状态文本

    // 对话框引用
    private PopupDialog currentDialog;                        // 当前弹窗
    /**
     * Set by showLoadingDialog and nulled again by the 203 and 308 branches, so a non-null value
     * means a scan is still waiting for the device.
     */
    private NonCancelableDialog loadingDialog;               // 加载对话框

    // 状态变量
    private int commStatus = 0;                               // 通信状态: 0=正常, 1=找不到接口, 2=接口损坏
    /**
     * The three status fields change only through taps in showLampStatusDialog. resetCheckState
     * leaves them alone, so the user's choices carry over to every later check.
     */
    private int milStatus = 0;                               // MIL灯状态: 0=点亮, 1=熄灭
    private int faultLampStatus = 1;                          // 故障指示器状态: 0=点亮, 1=熄灭
    private int engineNotStarted = 0;                         // 目测故障指示器是否点亮: 0=是, 1=否
    /**
     * Within one check this flag is only ever raised to 1. resetCheckState is the only place that
     * sets it back to 0.
     */
    private int faultFlag = 0;                                // 是否有故障: 0=无, 1=有
    private String vinNumber = "";                            // VIN码
    /**
     * Uses 0 for supported. A check that never reaches the 318 branch keeps the reset value 1,
     * which the report shows as not supported.
     */
    private int cvnSupport = 1;                              // CVN是否支持: 0=支持, 1=不支持
    private int onlyCvnSupport = 1;                           // 仅CVN是否支持: 0=支持, 1=不支持
    /**
     * Stays empty until the 308 branch runs, and resetCheckState empties it again before each
     * check.
     */
    private String milDistance = "";                          // MIL报警距离
    private int dtcCount = 0;                                 // DTC数量
    /**
     * Holds the count from the latest 311 response only, because that branch zeroes it before
     * counting.
     */
    private int incompleteMonitorCount = 0;                   // 未完成监控项数量

    // 权限管理器
    private PermissionManager permissionManager;              // 权限管理器
    private PermissionCallback2 permissionCallback;           // 权限回调

    // 响应数据
    private String responseData;                               // 响应数据

    /**
     * Autophix监听器
     * 处理设备返回的数据
     */
    private Telmeno.OnTelmenoListener telmenoListener = new Telmeno.OnTelmenoListener() {
        @Override
        public String onResponse(int state, String json) {
            // Every state returns null, and any state not listed falls through with no effect. The
            // chain depends on each branch issuing the next request: 318 sends the readiness read,
            // 311 calls requestPidValue, and 308 ends the device part by asking the user.
            switch (state) {
                case 203:
                    // 断开连接
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                        finish();
                    }
                    if (currentDialog != null) {
                        currentDialog.dismiss();
                        updateKeepScreenOn();
                        currentDialog = null;
                    }
                    // The mask is shown on every disconnect. Its empty click listener swallows
                    // taps on the items below until a later onResume sees connect state 2.
                    maskLayout.setVisibility(View.VISIBLE);
                    break;

                case 308:
                    // 获取里程信息
                    if (dataManager.handleResponse(state, json).equals("NotSupport")) {
                        milDistance = "不支持";
                    } else {
                        milDistance = dataManager.getPidValue() + "km";
                    }
                    // Closing the loading dialog here ends the waiting phase. From this point the
                    // user's answer in the next dialog leads to the report.
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                    }
                    showFaultIndicatorDialog();
                    break;

                case 318:
                    // 获取VIN信息
                    responseData = dataManager.handleResponse(state, json);
                    // An empty VIN from getVin2 is later shown and stored as "not supported" by
                    // showReportDialog.
                    vinNumber = dataManager.getVin2();
                    ArrayList<String> calibrationIds = dataManager.getCalibrationIds();
                    ArrayList<String> cvnList = dataManager.getCvnList();
                    // Each support flag becomes 0 when its list has entries. For example, two
                    // calibration IDs and an empty CVN list give cvnSupport 0 and onlyCvnSupport
                    // 1.
                    if (calibrationIds.size() == 0) {
                        cvnSupport = 1;
                    } else {
                        cvnSupport = 0;
                    }
                    if (cvnList.size() == 0) {
                        onlyCvnSupport = 1;
                    } else {
                        onlyCvnSupport = 0;
                    }
                    // Sending the next read from inside this handler is what moves the scan
                    // forward; nothing else triggers it.
                    dataManager.sendCommand(Telmeno.OBD_READ_IM_READINESS_ALL);
                    break;

                case 311:
                    // 获取DTC状态
                    dataManager.handleResponse(state, json);
                    // The data list is cast to ArrayList, and each entry supplies a status and a
                    // short monitor name for the count below.
                    CommonBean.SinceDTCsClearedBean dtcsBean =
                            dataManager.getCommonResult().getSinceDTCsCleared();
                    ArrayList<CommonBean.SinceDTCsData> dtcsList =
                            (ArrayList<CommonBean.SinceDTCsData>) dtcsBean.getData();
                    dtcCount = dtcsBean.getDtcCount();
                    // A MIL status of 1 from the device, or at least one DTC, marks the check
                    // failed. Neither condition can clear a flag that was already set.
                    if (dtcsBean.getMilStatus() == 1) {
                        faultFlag = 1;
                    }
                    if (dtcCount > 0) {
                        faultFlag = 1;
                    }
                    // 统计未完成监控项
                    incompleteMonitorCount = 0;
                    for (int i = 0; i < dtcsList.size(); i++) {
                        // Only entries with status 3 whose short name is CAT, O2S, HTR or EGR are
                        // counted; all other entries are ignored.
                        if (dtcsList.get(i).getStatus() == 3) {
                            if (dtcsList.get(i).getSimpleName().equals("CAT") ||
                                    dtcsList.get(i).getSimpleName().equals("O2S") ||
                                    dtcsList.get(i).getSimpleName().equals("HTR") ||
                                    dtcsList.get(i).getSimpleName().equals("EGR")) {
                                incompleteMonitorCount++;
                            }
                        }
                    }
                    // More than two counted monitors fail the check. CAT and O2S alone (2) leave
                    // the flag unchanged, while adding EGR (3) sets it.
                    if (incompleteMonitorCount > 2) {
                        faultFlag = 1;
                    }
                    // Requests the distance value that the 308 branch reads through getPidValue.
                    dataManager.requestPidValue();
                    break;
            }
            return null;
        }
    };

    /**
     * 初始化视图
     */
    private void initViews() {
        connectionManager = VehicleConnectionManager.getInstance();
        dataManager = DiagnosisDataManager.getInstance();

        // 绑定返回按钮
        backLayout = findViewById(R.id.layout_all);
        backLayout.setOnClickListener(this);

        // 绑定信息按钮
        infoButton = findViewById(R.id.image_print);
        infoButton.setOnClickListener(this);

        // 绑定帮助区域
        helpLayout = findViewById(R.id.layout_help);
        helpLayout.setOnClickListener(this);

        // 绑定状态项
        normalItemLayout = findViewById(R.id.relat_bottom_01);
        lampItemLayout = findViewById(R.id.relat_bottom_03);
        interfaceItemLayout = findViewById(R.id.relat_bottom_02);

        // 初始化状态文本
        ecuStatusText = findViewById(R.id.tv_top_01);
        milStatusText = findViewById(R.id.tv_top_03);
        thirdStatusText = findViewById(R.id.tv_top_02);

        // 设置默认状态
        commStatus = 0;
        milStatus = 0;
        faultLampStatus = 1;
        refreshStatusTexts();

        // 绑定检查按钮
        checkButton = findViewById(R.id.check);
        checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the previous scan's results, then raises faultFlag again from the
                // user-chosen statuses that reset leaves in place.
                resetCheckState();
                if (commStatus != 0) {
                    faultFlag = 1;
                }
                if (milStatus != 0) {
                    faultFlag = 1;
                }
                // The scan starts only when both statuses are 0 and the connect state is 2; with
                // both 0 on any other state the tap does nothing. commStatus 2 gives result dialog
                // 1 with "interface damaged", while commStatus 0 with milStatus 1 gives dialog 2.
                if (milStatus == 0 && commStatus == 0) {
                    // 通信和MIL正常
                    if (connectionManager.getBtConnectState() == 2) {
                        startCheck();
                    }
                } else if (commStatus != 0) {
                    // 通信有问题
                    showResultDialog(1);
                } else {
                    // MIL灯异常
                    showResultDialog(2);
                }
            }
        });

        // 遮罩
        maskLayout = findViewById(R.id.layout_top_Right);
        // The empty handler consumes clicks, so the mask blocks the controls beneath it while
        // visible.
        maskLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // 通信状态点击
        normalItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLampStatusDialog(0);
            }
        });

        // MIL灯状态点击
        lampItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLampStatusDialog(1);
            }
        });

        // 故障指示器状态点击
        interfaceItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLampStatusDialog(2);
            }
        });

        // 权限回调
        permissionCallback = new PermissionCallback2() {
            @Override
            public String onPermissionState(int state) {
                switch (state) {
                    case 0:
                        // 保存并分享PDF
                        DiagnosisDataManager.saveScrollViewAsPdf(scrollView, OBDChinaCheckActivity.this);
                        DiagnosisDataManager.sharePdfReport(OBDChinaCheckActivity.this);
                        break;
                }
                return null;
            }
        };
        // The callback is attached before any request. Requests come only from the report dialog's
        // share icon.
        permissionManager = new PermissionManager();
        permissionManager.setListener(permissionCallback);
    }

    /**
     * 刷新状态文本显示
     */
    private void refreshStatusTexts() {
        // Each switch leaves its text unchanged for values outside its cases.
        switch (commStatus) {
            case 0:
                ecuStatusText.setText("正常");
                break;
            case 1:
                ecuStatusText.setText("找不到接口");
                break;
            case 2:
                ecuStatusText.setText("接口损坏");
                break;
        }

        switch (milStatus) {
            case 0:
                milStatusText.setText("点亮");
                break;
            case 1:
                milStatusText.setText("熄灭");
                break;
        }

        switch (faultLampStatus) {
            case 0:
                thirdStatusText.setText("点亮");
                break;
            case 1:
                thirdStatusText.setText("熄灭");
                break;
        }

        final ArrayList<String> plugListBammer = new ArrayList<>();
    }

    /**
     * 显示故障指示器检查对话框
     */
    private void showFaultIndicatorDialog() {
        final PopupDialog dialog = new PopupDialog(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_mil_check, null);

        final Button noButton = dialogView.findViewById(R.id.bt_no);
        final Button yesButton = dialogView.findViewById(R.id.bt_yes);
        TextView contentText = dialogView.findViewById(R.id.bao_gao_01);
        contentText.setGravity(Gravity.LEFT);
        contentText.setText("检查故障指示器(目测法):\n当发动机运行时,仪表板上的故障指示器是否点亮?\n [是] -点亮\n [否] -熄灭");

        noButton.setText("否");
        yesButton.setText("是");

        RelativeLayout buttonLayout = dialogView.findViewById(R.id.rl_view02);

        // Both answers close the dialog and open the report. "No" stores 1 and "Yes" stores 0 in
        // engineNotStarted, and the report grading depends on that value.
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                engineNotStarted = 1;
                showReportDialog();
            }
        });

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                engineNotStarted = 0;
                showReportDialog();
            }
        });

        connectionManager.showCenterDialog(dialog, false, dialogView, false);
    }

    /**
     * 显示状态选择对话框
     *
     * @param mode 模式: 0=通信状态, 1=MIL灯, 2=故障指示器
     */
    private void showLampStatusDialog(int mode) {
        final PopupDialog dialog = new PopupDialog(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_lamp_choose, null);

        TextView optionOne = dialogView.findViewById(R.id.tv_01);
        TextView optionTwo = dialogView.findViewById(R.id.tv_03);
        TextView optionThree = dialogView.findViewById(R.id.tv_02);
        ImageView leftIcon = dialogView.findViewById(R.id.img_error);
        ImageView rightIcon = dialogView.findViewById(R.id.img_sr);

        // Any mode other than 0–2 leaves all three options with their layout text and visible.
        switch (mode) {
            case 0:
                // 通信状态: 正常/找不到接口/接口损坏
                optionOne.setText("正常");
                optionTwo.setText("找不到接口");
                optionThree.setText("接口损坏");
                break;
            case 1:
                // MIL灯: 点亮/熄灭
                optionOne.setText("点亮");
                optionTwo.setText("熄灭");
                optionThree.setVisibility(View.GONE);
                rightIcon.setVisibility(View.GONE);
                break;
            case 2:
                // 故障指示器: 点亮/熄灭
                optionOne.setText("点亮");
                optionTwo.setText("熄灭");
                optionThree.setVisibility(View.GONE);
                rightIcon.setVisibility(View.GONE);
                break;
        }

        // mode is read inside the anonymous listeners, so it must stay effectively final.
        optionOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (mode) {
                    case 0:
                        commStatus = 0;
                        break;
                    case 1:
                        milStatus = 0;
                        break;
                    case 2:
                        faultLampStatus = 0;
                        break;
                }
                refreshStatusTexts();
                dialog.dismiss();
            }
        });

        optionTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (mode) {
                    case 0:
                        commStatus = 1;
                        break;
                    case 1:
                        milStatus = 1;
                        break;
                    case 2:
                        faultLampStatus = 1;
                        break;
                }
                refreshStatusTexts();
                dialog.dismiss();
            }
        });

        // Only mode 0 changes a field here. In modes 1 and 2 this option is hidden, and a tap
        // would just refresh and close.
        optionThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mode == 0) {
                    commStatus = 2;
                }
                refreshStatusTexts();
                dialog.dismiss();
            }
        });

        connectionManager.showCenterDialog(dialog, true, dialogView, true);
    }

    /**
     * 显示加载对话框
     */
    private void showLoadingDialog() {
        // Stored in the field so the listener's 203 and 308 branches can dismiss it later.
        loadingDialog = new NonCancelableDialog(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.show_loading, null);
        TextView loadingText = dialogView.findViewById(R.id.load_say);
        loadingText.setText(getResources().getString(R.string.dialog_msg_scan_prompt));
        Animation leftAnim = AnimationUtils.loadAnimation(this, R.anim.dialog_show_loading_left);
        Animation rightAnim = AnimationUtils.loadAnimation(this, R.anim.dialog_show_loading_right);
        ImageView leftIcon = dialogView.findViewById(R.id.loading_left);
        ImageView rightIcon = dialogView.findViewById(R.id.loading_right);
        leftIcon.setAnimation(leftAnim);
        rightIcon.setAnimation(rightAnim);
        connectionManager.showDialog(loadingDialog, false, dialogView, false);
    }

    /**
     * 显示报告选项对话框
     */
    private void showReportOptionsDialog() {
        final PopupDialog dialog = new PopupDialog(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.show_report_list, null);

        LinearLayout readCodeLayout = dialogView.findViewById(R.id.bt_01);
        LinearLayout clearCodeLayout = dialogView.findViewById(R.id.bt_03);
        LinearLayout reportLayout = dialogView.findViewById(R.id.bt_02);
        LinearLayout helpLayout = dialogView.findViewById(R.id.bt_04);

        // Only the report and help entries are shown in this dialog.
        readCodeLayout.setVisibility(View.GONE);
        clearCodeLayout.setVisibility(View.GONE);
        reportLayout.setVisibility(View.VISIBLE);
        helpLayout.setVisibility(View.VISIBLE);

        // 报告按钮
        reportLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // An empty list from quellAll shows a throttled toast. Otherwise it opens the host
                // activity with intentKey 6.
                if (VehicleTool.getOutInstance().quellAll().size() == 0) {
                    ToastUtil.showToastThrottled(OBDChinaCheckActivity.this, "尚无此功能的检测记录", 0);
                } else {
                    Intent intent = new Intent(OBDChinaCheckActivity.this, MainFregmentReplaceActivity.class);
                    intent.putExtra("intentKey", 6);
                    startActivity(intent);
                }
            }
        });

        // 帮助按钮
        helpLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Opens the web page with a title, the URL from HelpLinks and a statestate extra
                // of 1.
                HelpLinks helpLinks = new HelpLinks();
                String helpUrl = helpLinks.getAnnualInspectionPage(OBDChinaCheckActivity.this);
                final Intent helpIntent = new Intent(OBDChinaCheckActivity.this, WebActivity.class);
                helpIntent.putExtra("Title", "年检指引");
                helpIntent.putExtra("Url", helpUrl);
                helpIntent.putExtra("statestate", 1);
                startActivity(helpIntent);
            }
        });

        connectionManager.showTopRightDialog(dialog, true, dialogView, true, this);
    }

    /**
     * 显示检查结果对话框
     *
     * @param resultType 结果类型: 1=通信问题, 2=MIL灯异常
     */
    private void showResultDialog(int resultType) {
        final NonCancelableDialog dialog = new NonCancelableDialog(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.show_report_china_check, null);

        TextView resultText = dialogView.findViewById(R.id.text_pass_state);
        TextView adviceText = dialogView.findViewById(R.id.tishi);
        adviceText.setGravity(Gravity.CENTER_HORIZONTAL);

        // For type 1, commStatus 1 shows "interface not found" and any other value shows
        // "interface damaged". Both types give the same repair advice.
        switch (resultType) {
            case 1:
                if (commStatus == 1) {
                    resultText.setText("检测结果:找不到接口");
                } else {
                    resultText.setText("检测结果:接口损坏");
                }
                adviceText.setText("处理意见:请维修后复检");
                break;
            case 2:
                resultText.setText("检测结果:故障指示器异常");
                adviceText.setText("处理意见:请维修后复检");
                break;
        }

        // This layout's tap is the only close handler set on the result dialog.
        RelativeLayout closeLayout = dialogView.findViewById(R.id.layout_all);
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        connectionManager.showDialog(dialog, true, dialogView, false);
    }

    /**
     * 显示检测报告对话框
     */
    private void showReportDialog() {
        final NonCancelableDialog dialog = new NonCancelableDialog(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.show_report_china_check_suc, null);

        // Reassigned on every report so that a later PDF export captures the most recent report
        // view.
        scrollView = dialogView.findViewById(R.id.sc);

        VehicleL vehicle = connectionManager.getCurrentVehicle();

        // 创建检测报告记录
        final ChinaCheckReportL report = new ChinaCheckReportL();
        long currentTime = System.currentTimeMillis();
        long vehicleId = VehicleConnectionManager.getInstance().getVehicleNum2();
        // The stored time uses the pattern yyyy-MM-dd HH:mm:ss, built from the same currentTime as
        // the displayed time, so the two always agree.
        report.setId(null).setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(currentTime))).setVehicleNum(vehicleId);

        ImageView statusIcon = dialogView.findViewById(R.id.img_warn);
        TextView titleText = dialogView.findViewById(R.id.title);
        TextView adviceText = dialogView.findViewById(R.id.tv_chuli);
        LinearLayout adviceLayout = dialogView.findViewById(R.id.ll_02);
        TextView vehicleNameText = dialogView.findViewById(R.id.tv_car_name);

        if (vehicle != null && vehicle.getName() != null) {
            vehicleNameText.setText(vehicle.getName());
        }

        TextView timeText = dialogView.findViewById(R.id.time_all);
        timeText.setText("检测时间:" + TimeFormatUtil.formatChineseDateTime(currentTime));

        TextView vinText = dialogView.findViewById(R.id.tv_vin_number);
        if (vinNumber.equals("")) {
            vinText.setText("不支持");
            report.setVinNum("不支持");
        } else {
            vinText.setText(vinNumber);
            report.setVinNum(vinNumber);
        }

        TextView cvnSupportText = dialogView.findViewById(R.id.tv_cidcvn_support);
        if (cvnSupport == 0) {
            cvnSupportText.setText("支持");
        } else {
            cvnSupportText.setText("不支持");
        }
        // Each setter stores the numeric code behind the text shown, so saved records use the same
        // 0/1 meanings as the fields.
        report.setCidcvnSupport(cvnSupport);

        TextView onlyCvnText = dialogView.findViewById(R.id.tv_onlycvn_support);
        if (onlyCvnSupport == 0) {
            onlyCvnText.setText("支持");
        } else {
            onlyCvnText.setText("不支持");
        }
        report.setOnlycvnSupport(onlyCvnSupport);

        TextView obdResultText = dialogView.findViewById(R.id.result_08);
        // The OBD grade passes only with milStatus 0 and the DTC count matching the answer. For
        // example, 3 DTCs with answer "Yes" (0) pass, 0 DTCs with "No" (1) pass, and 0 DTCs with
        // "Yes" fail.
        boolean passed = false;
        if (milStatus == 0) {
            if (dtcCount > 0 && engineNotStarted == 0) {
                passed = true;
            }
            if (dtcCount == 0 && engineNotStarted == 1) {
                passed = true;
            }
        }

        if (passed) {
            obdResultText.setText("合格");
            report.setObdFaultIndicator(0);
        } else {
            obdResultText.setText("不合格");
            // A failed grade raises faultFlag before setRealResult, so the stored result reflects
            // that failure.
            faultFlag = 1;
            report.setObdFaultIndicator(1);
        }
        report.setRealResult(faultFlag);

        TextView commStatusText = dialogView.findViewById(R.id.result_06);
        switch (commStatus) {
            case 0:
                commStatusText.setText("通讯正常");
                break;
            case 1:
                commStatusText.setText("找不到接口");
                break;
            case 2:
                commStatusText.setText("接口损坏");
                break;
        }
        report.setObdCommonState(commStatus);

        TextView engineNotStartedText = dialogView.findViewById(R.id.result_09);
        if (engineNotStarted == 0) {
            engineNotStartedText.setText("是");
        } else {
            engineNotStartedText.setText("否");
        }
        report.setNotStartCar(engineNotStarted);

        TextView dtcCountText = dialogView.findViewById(R.id.result_07);
        // Concatenating with "" passes a String, because setText with a bare int would be taken as
        // a resource id.
        dtcCountText.setText("" + dtcCount);
        report.setCodeNum(dtcCount);

        TextView milDistanceText = dialogView.findViewById(R.id.result_04);
        // result_04 shows the incomplete monitor count, which is stored as the imstate number.
        milDistanceText.setText("" + incompleteMonitorCount);
        report.setImstateNum(incompleteMonitorCount);

        TextView milDistanceText2 = dialogView.findViewById(R.id.result_05);
        milDistanceText2.setText(milDistance);
        report.setMilDistance(milDistance);

        // With no fault, the report shows a green pass, hides the advice and stores disposition 0.
        // Otherwise disposition 1 applies when the grade passed with answer "No" (so zero DTCs)
        // and 2 applies in all other cases. For example, 0 DTCs, "No" and three incomplete
        // monitors give disposition 1.
        if (faultFlag == 0) {
            statusIcon.setImageResource(R.drawable.bootom_img_yes);
            titleText.setTextColor(getResources().getColor(R.color.green_pass));
            titleText.setText("检测结果:合格");
            adviceLayout.setVisibility(View.GONE);
            report.setDispositionState(0);
        } else {
            statusIcon.setImageResource(R.drawable.bootom_img_no);
            titleText.setTextColor(Color.parseColor("#EC605A"));
            titleText.setText("检测结果:不合格");
            adviceLayout.setVisibility(View.VISIBLE);
            if (passed && engineNotStarted == 1) {
                adviceText.setText("1.请充分行驶后复检\n2.维修后复检或请咨询4S店是否可以升级OBD系统");
                report.setDispositionState(1);
            } else {
                adviceText.setText("维修后复检或请咨询4S店是否可以升级OBD系统");
                report.setDispositionState(2);
            }
        }

        // 保存报告记录
        ChinaCheckReportTool.getOutInstance().insertBean(report);

        // 关闭按钮
        RelativeLayout closeLayout = dialogView.findViewById(R.id.close);
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // 分享按钮
        ImageView shareIcon = dialogView.findViewById(R.id.share_icon);
        shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing goes through the permission request; the export itself runs in the
                // callback's state 0.
                permissionManager.requestStoragePermission(OBDChinaCheckActivity.this);
            }
        });

        connectionManager.showDialog(dialog, true, dialogView, false);
    }

    /**
     * 显示帮助对话框
     */
    private void showHelpDialog() {
        final PopupDialog dialog = new PopupDialog(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_china_chao_gao, null);
        Button closeButton = dialogView.findViewById(R.id.bt_no);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        connectionManager.showCenterDialog(dialog, true, dialogView, true);
    }

    /**
     * 开始检测
     */
    private void startCheck() {
        showLoadingDialog();
        dataManager.sendCommand(Telmeno.OBD_READ_VEHICLE_INFO);
    }

    /**
     * 重置检测状态
     */
    private void resetCheckState() {
        faultFlag = 0;
        vinNumber = "";
        cvnSupport = 1;
        onlyCvnSupport = 1;
        milDistance = "";
        dtcCount = 0;
        incompleteMonitorCount = 0;
    }

    /**
     * 更新屏幕常亮状态
     */
    private void updateKeepScreenOn() {
        // The keep-screen-on flag is set when the connect state is above 0 and the setting is
        // enabled; otherwise it is cleared.
        if (VehicleConnectionManager.getInstance().getBtConnectState() > 0
                && AppSettings.getKeepScreenOn(this)) {
            this.getWindow().setFlags(
                    android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                    android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            this.getWindow().clearFlags(
                    android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.china_diagnose_stage_0);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is removed only here but registered on every resume, so responses still
        // reach it while the activity is paused.
        dataManager.getTelmeno().removeOnTelmenoListener(telmenoListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        dataManager.getTelmeno().setOnTelmenoListener(telmenoListener);
        // The mask is hidden only for connect state 2; every other state shows it.
        if (connectionManager.getBtConnectState() != 2) {
            maskLayout.setVisibility(View.VISIBLE);
        } else {
            maskLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // layout_all closes the activity, layout_help opens the help dialog and image_print opens
        // the report options.
        switch (v.getId()) {
            case R.id.layout_all:
                finish();
                break;
            case R.id.layout_help:
                showHelpDialog();
                break;
            case R.id.image_print:
                showReportOptionsDialog();
                break;
        }
    }
}
