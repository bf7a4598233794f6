/*
 * Shows a real-time data screen with two entries, a dashboard and a PID value list, laid out twice
 * in the XML so that one of two display modes can be shown. initViews finds and wires both copies,
 * and the mode returned by VehicleConnectionManager.computeOrientation decides which copy is
 * visible, both at creation and in onConfigurationChanged. onCreate then shows a dialog through
 * DiagnosisDataManager when the connection state is below 2 and, when nightMode is set, restyles
 * both copies through ThemeStyler. onResume picks blue or grey indicator drawables from the
 * connection state each time the screen comes back to the front.
 */
package telmeno.ui.realtimedata;

import telmeno.R;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import telmeno.logic.AppSettings;
import telmeno.logic.DiagnosisDataManager;
import telmeno.logic.ThemeStyler;
import telmeno.logic.VehicleConnectionManager;
import telmeno.ui.BaseActivity;
import telmeno.ui.DashboardActivity;

/**
 * 实时数据界面 - Activity
 * 包含两种显示模式：模式一、模式二
 */
public class RealtimeDataAty extends BaseActivity implements View.OnClickListener {

    private ImageView topBackButton;
    private ImageView topCloseButton;
    private RelativeLayout layoutModeOne;
    private RelativeLayout layoutModeTwo;
    private RelativeLayout dashboardLayoutOne;
    private RelativeLayout dashboardLayoutTwo;
    private RelativeLayout pidLayoutOne;
    private RelativeLayout pidLayoutTwo;

    // 蓝牙连接状态指示
    private ImageView indicatorLeftOne;
    private ImageView indicatorRightOne;
    private ImageView indicatorLeftTwo;
    private ImageView indicatorRightTwo;

    /**
     * Read once in onCreate from AppSettings.isOptionDisabled and reused by onResume to choose
     * between the tit_img and pad_titlebar drawable sets, so it must be set before the first
     * resume, which the activity lifecycle ensures.
     */
    private boolean nightMode = false;
    private ThemeStyler themeHelper;
    /**
     * Both singletons are assigned in initViews, and onCreate and onResume use them without
     * checks, so initViews has to run first.
     */
    private VehicleConnectionManager manager;
    private DiagnosisDataManager guide;

    /**
     * 1 = 显示模式一, 其他 = 显示模式二
     */
    private int displayMode;

    private void initViews() {
        manager = VehicleConnectionManager.getInstance();
        guide = DiagnosisDataManager.getInstance();

        // Only the value 1 selects mode one; any other return value falls through to mode two.
        displayMode = VehicleConnectionManager.getInstance().computeOrientation(this);

        layoutModeOne = (RelativeLayout) findViewById(R.id.layoutmodeone);
        layoutModeTwo = (RelativeLayout) findViewById(R.id.layoutmodetwo);

        // Both layouts stay inflated and wired, and only their visibility switches, so a later
        // mode change needs no new view lookups.
        if (displayMode == 1) {
            // 显示模式一
            layoutModeOne.setVisibility(View.VISIBLE);
            layoutModeTwo.setVisibility(View.GONE);
        } else {
            // 显示模式二
            layoutModeOne.setVisibility(View.GONE);
            layoutModeTwo.setVisibility(View.VISIBLE);
        }

        // 返回和关闭按钮
        topBackButton = (ImageView) findViewById(R.id.aty_android_itemgps_back);
        topCloseButton = (ImageView) findViewById(R.id.aty_android_itemgps_close);
        // Back and close both just call finish().
        topBackButton.setOnClickListener(this);
        topCloseButton.setOnClickListener(this);

        // 模式一布局节点
        dashboardLayoutOne = (RelativeLayout) findViewById(R.id.realtimedata_dashboard_layout);
        // Every tile in both layouts shares this activity as listener, and onClick tells them
        // apart only by view id.
        dashboardLayoutOne.setOnClickListener(this);
        pidLayoutOne = (RelativeLayout) findViewById(R.id.realtimedata_pid_layout);
        pidLayoutOne.setOnClickListener(this);
        indicatorLeftOne = (ImageView) findViewById(R.id.iv_car_icon_left);
        indicatorRightOne = (ImageView) findViewById(R.id.iv_car_icon_right);

        // 模式二布局节点
        dashboardLayoutTwo = (RelativeLayout) findViewById(R.id.realtimedata_dashboard_layout2);
        dashboardLayoutTwo.setOnClickListener(this);
        pidLayoutTwo = (RelativeLayout) findViewById(R.id.realtimedata_pid_layout2);
        pidLayoutTwo.setOnClickListener(this);
        indicatorLeftTwo = (ImageView) findViewById(R.id.iv_car_icon_left2);
        indicatorRightTwo = (ImageView) findViewById(R.id.iv_car_icon_right2);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // The mode one and mode two ids lead to the same targets, so the result does not depend on
        // which layout was visible when tapped.
        switch (v.getId()) {
            case R.id.aty_android_itemgps_back:
                finish();
                break;
            case R.id.aty_android_itemgps_close:
                finish();
                break;
            case R.id.realtimedata_dashboard_layout:
                intent = new Intent(this, DashboardActivity.class);
                startActivity(intent);
                break;
            case R.id.realtimedata_pid_layout:
                intent = new Intent(this, RealTimePidValueAty.class);
                startActivity(intent);
                break;
            case R.id.realtimedata_dashboard_layout2:
                intent = new Intent(this, DashboardActivity.class);
                startActivity(intent);
                break;
            case R.id.realtimedata_pid_layout2:
                intent = new Intent(this, RealTimePidValueAty.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only visibility is swapped here; the indicator icons need no update because onResume
        // already set all four, in both layouts. Android delivers this callback instead of
        // recreating the activity only for changes the activity declares it handles.
        displayMode = VehicleConnectionManager.getInstance().computeOrientation(this);
        if (displayMode == 1) {
            layoutModeOne.setVisibility(View.VISIBLE);
            layoutModeTwo.setVisibility(View.GONE);
        } else {
            layoutModeOne.setVisibility(View.GONE);
            layoutModeTwo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_realtime_data);

        // Must come before the state check below, which uses the manager and guide fields that
        // initViews assigns.
        initViews();

        // Any connection state below 2 opens the dialog and hands the manager to it; for example a
        // state of 0 or 1 shows it, while 2 skips it.
        if (manager.getBtConnectState() < 2) {
            guide.showDialogWithImage(this, manager);
        }

        nightMode = AppSettings.isOptionDisabled(this);
        themeHelper = ThemeStyler.getInstance();

        // Both mode copies are restyled, including the hidden one, so a later orientation change
        // still shows themed views; the same mode value 1 is passed for all four text views.
        if (nightMode) {
            themeHelper.applyBackgroundSecondary(layoutModeOne);
            themeHelper.applyBackgroundSecondary(layoutModeTwo);

            RelativeLayout rl1 = (RelativeLayout) findViewById(R.id.rl_list_check_bg1);
            RelativeLayout rl2 = (RelativeLayout) findViewById(R.id.rl_list_check_bg2);
            themeHelper.applyBackgroundPrimary(rl1);
            themeHelper.applyBackgroundPrimary(rl2);

            ImageView rightArrow1 = (ImageView) findViewById(R.id.iv_right_arrow1);
            ImageView rightArrow2 = (ImageView) findViewById(R.id.iv_right_arrow2);
            rightArrow1.setImageResource(R.drawable.theme_arrow_right);
            rightArrow2.setImageResource(R.drawable.theme_arrow_right);

            ImageView leftIcon1 = (ImageView) findViewById(R.id.iv_list_icon_one);
            ImageView leftIcon2 = (ImageView) findViewById(R.id.iv_list_icon_two);
            themeHelper.setImageIconC(leftIcon1);
            themeHelper.setImageIconC(leftIcon2);

            TextView title1 = (TextView) findViewById(R.id.tv_dashboard_title);
            TextView title2 = (TextView) findViewById(R.id.tv_dashboard_title2);
            TextView content1 = (TextView) findViewById(R.id.tv_dashboard_content);
            TextView content2 = (TextView) findViewById(R.id.tv_dashboard_content2);
            themeHelper.applyTextColorByMode(title1, 1);
            themeHelper.applyTextColorByMode(title2, 1);
            themeHelper.applyTextColorByMode(content1, 1);
            themeHelper.applyTextColorByMode(content2, 1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume so the icons follow changes made while another screen, such as the
        // dashboard, was in front.
        int btState = manager.getBtConnectState();
        // Only state 2 selects the blue drawables; every other value, including 0 and 1, shows
        // grey. All four views are set, so the hidden layout is already correct if the mode
        // switches.
        if (btState == 2) {
            if (nightMode) {
                indicatorLeftOne.setImageResource(R.drawable.tit_img_blue_left);
                indicatorRightOne.setImageResource(R.drawable.tit_img_blue_right);
                indicatorLeftTwo.setImageResource(R.drawable.tit_img_blue_left);
                indicatorRightTwo.setImageResource(R.drawable.tit_img_blue_right);
            } else {
                indicatorLeftOne.setImageResource(R.drawable.pad_titlebar_blue_left);
                indicatorRightOne.setImageResource(R.drawable.pad_titlebar_blue_right);
                indicatorLeftTwo.setImageResource(R.drawable.pad_titlebar_blue_left);
                indicatorRightTwo.setImageResource(R.drawable.pad_titlebar_blue_right);
            }
        } else {
            if (nightMode) {
                indicatorLeftOne.setImageResource(R.drawable.tit_img_grey_left);
                indicatorRightOne.setImageResource(R.drawable.tit_img_grey_right);
                indicatorLeftTwo.setImageResource(R.drawable.tit_img_grey_left);
                indicatorRightTwo.setImageResource(R.drawable.tit_img_grey_right);
            } else {
                indicatorLeftOne.setImageResource(R.drawable.pad_titlebar_grey_left);
                indicatorRightOne.setImageResource(R.drawable.pad_titlebar_grey_right);
                indicatorLeftTwo.setImageResource(R.drawable.pad_titlebar_grey_left);
                indicatorRightTwo.setImageResource(R.drawable.pad_titlebar_grey_right);
            }
        }
    }
}
