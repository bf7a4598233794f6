/*
 * Shows the vehicle check home screen. onCreateView inflates the layout, and onViewCreated looks
 * up the header, car image, item labels and buttons and registers the fragment as their click
 * listener. onActivityCreated then restyles those same views through ThemeStyler, but only when
 * AppSettings.isOptionDisabled returns true. It depends on onViewCreated having filled the fields,
 * which the fragment lifecycle guarantees. onClick handles the three registered views: the check
 * button and the report icon each start an activity, and the back icon needs two presses within
 * two seconds to leave.
 */
package telmeno.ui.chinaversion;

import telmeno.R;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import telmeno.logic.AppSettings;
import telmeno.logic.ThemeStyler;
import telmeno.logic.VehicleConnectionManager;
import telmeno.widget.util.ToastUtil;

/**
 * 中国版车辆体检主界面
 */
public class MainChinaCheckFragment extends Fragment  implements View.OnClickListener {

    /**
     * Time in milliseconds of the last back press that showed the exit toast; starting at 0 means
     * the first press is always far outside the two-second window and only shows the toast.
     */
    private long lastBackPressTime= 0;

    private ImageView exitImageView;//返回按钮
    private ImageView reportImageView;//报告按钮

    private Button constCheckButton;//一键体检按钮

    private RelativeLayout topRelativeLayout;//顶部布局
    private RelativeLayout bottomRelativeLayout;//底部布局
    private ImageView carStatusImgView;//车辆图片
    private LinearLayout listItemLayout;//布局项目

    private ImageView signal;//信号图片
    private TextView itemLabel1;//检车项目
    private TextView itemLabel2;
    private TextView itemLabel3;
    private TextView itemLabel4;
    private TextView itemLabel5;
    private TextView itemLabel6;
    private TextView itemLabel7;
    private TextView itemLabel8;
    private TextView itemLabel9;
    private TextView itemLabel10;
    private TextView itemLabel11;
    private TextView itemLabel12;
    private TextView itemLabel13;
    private TextView itemLabel14;
    private TextView itemLabel15;
    private TextView itemLabel16;
    private TextView itemLabel17;
    private TextView itemLabel18;
    private TextView itemLabel19;
    private TextView itemLabel20;

    /**
     * Holds the result of AppSettings.isOptionDisabled, read once in onActivityCreated; when it is
     * false no theming is applied and the views keep their inflated look.
     */
    private boolean chinaSversion_IsOk=false;

    /**
     * Styling happens here rather than earlier because topRelativeLayout, carStatusImgView, signal
     * and the item labels stay null until onViewCreated assigns them; moving these calls before
     * that point would throw a NullPointerException.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        chinaSversion_IsOk=AppSettings.isOptionDisabled(getActivity());
        if(chinaSversion_IsOk==true){//如果是中国版本
            ThemeStyler themeStyler = ThemeStyler.getInstance();
            themeStyler.applyBackgroundPrimary(topRelativeLayout);
            carStatusImgView.setImageResource(R.mipmap.garage_bg_car_connected);
            themeStyler.applyButtonStyleDark(constCheckButton,getActivity());
            themeStyler.applyBackgroundSecondary(bottomRelativeLayout);
            themeStyler.applyBackgroundSecondary(listItemLayout);
            signal.setVisibility(View.VISIBLE);

            // Labels 1 through 11 get text mode 1 and labels 12 through 20 get mode 0; a label
            // added to the layout needs its mode set here as well as its lookup in onViewCreated.
            themeStyler.applyTextColorByMode(itemLabel1,1);
            themeStyler.applyTextColorByMode(itemLabel2,1);
            themeStyler.applyTextColorByMode(itemLabel3,1);
            themeStyler.applyTextColorByMode(itemLabel4,1);
            themeStyler.applyTextColorByMode(itemLabel5,1);
            themeStyler.applyTextColorByMode(itemLabel6,1);
            themeStyler.applyTextColorByMode(itemLabel7,1);
            themeStyler.applyTextColorByMode(itemLabel8,1);
            themeStyler.applyTextColorByMode(itemLabel9,1);
            themeStyler.applyTextColorByMode(itemLabel10,1);
            themeStyler.applyTextColorByMode(itemLabel11,1);

            themeStyler.applyTextColorByMode(itemLabel12,0);
            themeStyler.applyTextColorByMode(itemLabel13,0);
            themeStyler.applyTextColorByMode(itemLabel14,0);
            themeStyler.applyTextColorByMode(itemLabel15,0);
            themeStyler.applyTextColorByMode(itemLabel16,0);

            themeStyler.applyTextColorByMode(itemLabel17,0);
            themeStyler.applyTextColorByMode(itemLabel18,0);
            themeStyler.applyTextColorByMode(itemLabel19,0);
            themeStyler.applyTextColorByMode(itemLabel20,0);
        }
    }

    /**
     * Only the three views registered in onViewCreated reach this switch; any other id falls
     * through with no effect.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_relayout://点击返回
                long currentTime = System.currentTimeMillis();
                // A press more than 2000 ms after the recorded one shows the exit toast and
                // restarts the window, and a press within it exits. For example, presses at 10000
                // and 11500 ms exit because the gap is 1500, while presses at 10000 and 12500 ms
                // only show the toast again and record 12500.
                if (currentTime - lastBackPressTime > 2000) {
                    ToastUtil.showToastThrottled(getActivity(), this.getResources().getString(R.string.exit_program),Toast.LENGTH_SHORT);
                    lastBackPressTime = currentTime;
                } else {
                    // Brings the home screen to the front first and only then ends this app's own
                    // process by its pid.
                    Intent home = new Intent(Intent.ACTION_MAIN);
                    home.addCategory(Intent.CATEGORY_HOME);
                    home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(home);
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
                break;
            case R.id.check_button://点击一键体检
                Intent intentCheckActivity = new Intent(this.getActivity(), OBDChinaCheckActivity.class);
                startActivity(intentCheckActivity);
                break;
            case R.id.report_text_image_view://点击报告按钮
                Intent intentReportActivity = new Intent(this.getActivity(), OBDChinaCheckReportAndDetailAty.class);
                startActivity(intentReportActivity);
                break;


        }

    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_chinacheck, container, false);
        return contentView;
    }

    /**
     * The casts assume each id refers to the named widget type; a missing id leaves its field
     * null, which fails at setOnClickListener or later in onActivityCreated.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The returned instance is not kept; the call only obtains the singleton before the screen
        // is used.
        VehicleConnectionManager.getInstance();

        exitImageView=(ImageView)view.findViewById(R.id.back_relayout);
        exitImageView.setOnClickListener(this);
        reportImageView=(ImageView)view.findViewById(R.id.report_text_image_view);
        reportImageView.setOnClickListener(this);
        constCheckButton=(Button)view.findViewById(R.id.check_button);
        constCheckButton.setOnClickListener(this);
        topRelativeLayout=(RelativeLayout) view.findViewById(R.id.shop_relative_layout);
        carStatusImgView=(ImageView) view.findViewById(R.id.top_car_status_img_view);
        bottomRelativeLayout=(RelativeLayout) view.findViewById(R.id.bottom_relative_layout);
        listItemLayout=(LinearLayout)view.findViewById(R.id.item_list_linear_layout);
        signal=(ImageView)view.findViewById(R.id.signal_img_view);

        itemLabel1=(TextView)view.findViewById(R.id.item_label_text_view1);
        itemLabel2=(TextView)view.findViewById(R.id.item_label_text_view2);
        itemLabel12=(TextView)view.findViewById(R.id.item_label_text_view12);

        itemLabel3=(TextView)view.findViewById(R.id.item_label_text_view3);
        itemLabel4=(TextView)view.findViewById(R.id.item_label_text_view4);
        itemLabel5=(TextView)view.findViewById(R.id.item_label_text_view5);
        itemLabel6=(TextView)view.findViewById(R.id.item_label_text_view6);
        itemLabel7=(TextView)view.findViewById(R.id.item_label_text_view7);
        itemLabel8=(TextView)view.findViewById(R.id.item_label_text_view8);
        itemLabel9=(TextView)view.findViewById(R.id.item_label_text_view9);
        itemLabel10=(TextView)view.findViewById(R.id.item_label_text_view10);
        itemLabel11=(TextView)view.findViewById(R.id.item_label_text_view11);
        itemLabel13=(TextView)view.findViewById(R.id.item_label_text_view13);
        itemLabel14=(TextView)view.findViewById(R.id.item_label_text_view14);

        itemLabel15=(TextView)view.findViewById(R.id.item_label_text_view15);
        itemLabel16=(TextView)view.findViewById(R.id.item_label_text_view16);
        itemLabel17=(TextView)view.findViewById(R.id.item_label_text_view17);
        itemLabel18=(TextView)view.findViewById(R.id.item_label_text_view18);
        itemLabel19=(TextView)view.findViewById(R.id.item_label_text_view19);
        itemLabel20=(TextView)view.findViewById(R.id.item_label_text_view20);


    }

}
