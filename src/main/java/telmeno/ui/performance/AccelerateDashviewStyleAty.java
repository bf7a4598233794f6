/*
 * Lets the user pick one of two dashboard styles and stores the choice. onCreate inflates the
 * layout and calls initViews, which sets the four preview images by language, reads the saved
 * "Style" preference and checks the matching option. Clicks on the two option layouts change only
 * the in-memory selection and its check marks. The OK button writes the selection to the
 * preference and returns result code 200, while back finishes without saving.
 */
package telmeno.ui.performance;

import telmeno.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import telmeno.ui.BaseActivity;
import telmeno.widget.util.HelpLinks;
import app.diag.decode.PrefsUtil;

public class AccelerateDashviewStyleAty extends BaseActivity implements View.OnClickListener{

    private ImageView backImg;
    private RelativeLayout btnOk;
    private ImageView icDashviewPreBg0,icDashviewPreBg1,icDashviewPreBg2,icDashviewPreBg3,styleCheckImg0,styleCheckImg1;

    private RelativeLayout  styleImgRel0,styleImgRel1;
    /**
     * Index of the highlighted style; it is loaded from the "Style" preference in initViews and
     * written back only when OK is pressed.
     */
    private int selectStyle = 0;//0 is style0,1 is style1

    private void initViews() {
        backImg = (ImageView)findViewById(R.id.back_ta);
        backImg.setOnClickListener(this);
        btnOk = (RelativeLayout)findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(this);
        icDashviewPreBg0 = (ImageView)findViewById(R.id.ic_dashview_pre_bg_0);
        icDashviewPreBg1 = (ImageView)findViewById(R.id.ic_dashview_pre_bg_1);
        icDashviewPreBg2 = (ImageView)findViewById(R.id.ic_dashview_pre_bg_2);
        icDashviewPreBg3 = (ImageView)findViewById(R.id.ic_dashview_pre_bg_3);

        // Only a tag equal to "zh" picks the Chinese preview images; every other value gets the
        // English set.
        String language = HelpLinks.getLanguageTag(AccelerateDashviewStyleAty.this);
        if(language.equals("zh")){//chinese
            icDashviewPreBg0.setImageResource(com.telmeno.android.res.R.mipmap.ic_dashview_cn_n);
            icDashviewPreBg1.setImageResource(com.telmeno.android.res.R.mipmap.ic_dashview_cn_speed);
            icDashviewPreBg2.setImageResource(com.telmeno.android.res.R.mipmap.ic_dashview_cn_h);
            icDashviewPreBg3.setImageResource(com.telmeno.android.res.R.mipmap.ic_dashview_cn_s);
        }else {
            icDashviewPreBg0.setImageResource(com.telmeno.android.res.R.mipmap.ic_dashview_en_n);
            icDashviewPreBg1.setImageResource(com.telmeno.android.res.R.mipmap.ic_dashview_en_speed);
            icDashviewPreBg2.setImageResource(com.telmeno.android.res.R.mipmap.ic_dashview_en_h);
            icDashviewPreBg3.setImageResource(com.telmeno.android.res.R.mipmap.ic_dashview_en_s);
        }


        styleCheckImg0 = (ImageView)findViewById(R.id.ic_dashview_check_0);
        styleCheckImg1 = (ImageView)findViewById(R.id.ic_dashview_check_1);
        styleImgRel0  = (RelativeLayout)findViewById(R.id.style_layout0);
        styleImgRel0.setOnClickListener(this);

        styleImgRel1  = (RelativeLayout)findViewById(R.id.style_layout1);
        styleImgRel1.setOnClickListener(this);

        // Defaults to 0 when no preference is stored; any stored value other than 0 is shown below
        // as style 1.
        selectStyle = (int)PrefsUtil.getPref(AccelerateDashviewStyleAty.this,"Style",0);

        if(selectStyle==0){
            styleCheckImg0.setImageResource(R.drawable.ic_check);
            styleCheckImg1.setImageResource(R.drawable.ic_uncheck);
        }else{
            styleCheckImg0.setImageResource(R.drawable.ic_uncheck);
            styleCheckImg1.setImageResource(R.drawable.ic_check);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_ta:
                finish();
                break;
            case R.id.btn_ok:
                // The preference is written here rather than on each option click, so leaving
                // through back discards the change.
                PrefsUtil.putPref(this,"Style",selectStyle);
                // Result code 200 with an empty Intent lets the caller tell a confirmed change
                // from a plain back, which sets no result.
                setResult(200,new Intent());
                finish();
                break;
            case R.id.style_layout0:
                selectStyle = 0;
                styleCheckImg0.setImageResource(R.drawable.ic_check);
                styleCheckImg1.setImageResource(R.drawable.ic_uncheck);
                break;
            case R.id.style_layout1:
                selectStyle = 1;
                styleCheckImg0.setImageResource(R.drawable.ic_uncheck);
                styleCheckImg1.setImageResource(R.drawable.ic_check);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_accelerate_dash_style);
        initViews();
    }
}
