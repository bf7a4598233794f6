/*
 * Shows the app version prefixed with "V" and a per-install UUID. Two rows open WebActivity with
 * the license and privacy URLs that HelpLinks supplies. onCreate runs initViews first and then
 * fills a ListView with six fixed CommonBean entries through CommonBeanRangeAdapter. The back row
 * simply finishes.
 */
package telmeno.ui.settings;

import telmeno.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telmeno.dal.CommonBean;
import telmeno.ui.BaseActivity;
import telmeno.ui.WebActivity;
import telmeno.ui.adapter.CommonBeanRangeAdapter;
import telmeno.widget.util.VersionUtil;
import telmeno.widget.util.HelpLinks;
import app.diag.decode.PrefsUtil;

import java.util.ArrayList;
import java.util.UUID;

public class SpecialAboutUsAty extends BaseActivity implements View.OnClickListener {
    private RelativeLayout backLayout;
    private TextView versionLabel;
    private RelativeLayout userAgreementLayout;
    private RelativeLayout privacyLayout;
    private TextView deviceUuidLabel;
    private HelpLinks urlUtils;
    private ListView listView;
    private CommonBeanRangeAdapter commonBeanAdapter;
    private ArrayList<CommonBean> commonBeanList;

    /**
     * 初始化页面控件和数据
     */
    private void initViews(){
        // The HelpLinks instance is created here and used later by onClick to build the web page
        // URLs.
        urlUtils = new HelpLinks();
        backLayout = (RelativeLayout)findViewById(R.id.setting_top_lay);
        backLayout.setOnClickListener(this);
        versionLabel = (TextView) findViewById(R.id.system_name_lay);
        versionLabel.setText("V" + VersionUtil.getVersionName(this)); // 显示应用版本号

        userAgreementLayout = (RelativeLayout) findViewById(R.id.user_agree);
        userAgreementLayout.setOnClickListener(this);
        privacyLayout = (RelativeLayout) findViewById(R.id.aboutnew);
        privacyLayout.setOnClickListener(this);

        deviceUuidLabel = (TextView) findViewById(R.id.system_version_lay);

        // 获取或生成设备唯一标识
        String deviceUuid = (String)PrefsUtil.getPref(this, "androiddeviceuuid", "asd");
        if (deviceUuid.equals("asd")) {
            deviceUuid = UUID.randomUUID().toString();
            PrefsUtil.putPref(this, "androiddeviceuuid", deviceUuid);
        }

        // 显示设备UUID
        deviceUuidLabel.setText(deviceUuid + "");

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.setting_top_lay:
                // 返回按钮：关闭当前页面
                finish();
                break;
            case R.id.user_agree:
                // WebActivity receives its title, URL and a "statestate" value of 1 as extras. The
                // privacy row below passes the same three keys.
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("Title", getResources().getString(R.string.user_agreement));
                intent.putExtra("Url", urlUtils.getLicensePage(this));
                intent.putExtra("statestate", 1);
                startActivity(intent);
                break;
            case R.id.aboutnew:
                Intent privacyIntent = new Intent(this, WebActivity.class);
                privacyIntent.putExtra("Title", getString(R.string.user_privacy));
                privacyIntent.putExtra("Url", urlUtils.getPrivacyPolicyPage(this));
                privacyIntent.putExtra("statestate", 1);
                startActivity(privacyIntent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_settings_aboutnew);
        initViews();

        // Built after initViews, so the version and UUID labels are already filled in.
        listView = (ListView) findViewById(R.id.type_listview);
        commonBeanAdapter= new CommonBeanRangeAdapter(this);
        commonBeanList = new ArrayList<CommonBean>();
        CommonBean commonBean1=new CommonBean();
        CommonBean commonBean2=new CommonBean();
        CommonBean commonBean3=new CommonBean();
        CommonBean commonBean4=new CommonBean();
        CommonBean commonBean5=new CommonBean();
        CommonBean commonBean6=new CommonBean();

        // Each entry carries the same four values in order: a name with version in setMax, a size
        // in setValueData, a price in setMin and a brand in setUnits. All six entries share the
        // same price.
        commonBean1.setMax("大众 V1.0.1").setValueData("27.5MB").setMin("￥148").setUnits("大众");
        commonBeanList.add(commonBean1);
        commonBean2.setMax("宝马 V1.0.0").setValueData("134.3MB").setMin("￥148").setUnits("宝马");
        commonBeanList.add(commonBean2);
        commonBean3.setMax("福特 V1.0.0").setValueData("47.5MB").setMin("￥148").setUnits("福特");
        commonBeanList.add(commonBean3);
        commonBean4.setMax("奔驰 V1.0.0").setValueData("56.2MB").setMin("￥148").setUnits("奔驰");
        commonBeanList.add(commonBean4);
        commonBean5.setMax("沃尔沃 V1.0.0").setValueData("76.7MB").setMin("￥148").setUnits("沃尔沃");
        commonBeanList.add(commonBean5);
        commonBean6.setMax("奥迪 V1.0.0").setValueData("25.1MB").setMin("￥148").setUnits("奥迪");
        commonBeanList.add(commonBean6);
        // Items are given to the adapter before it is attached, so the first draw already shows
        // all six rows.
        commonBeanAdapter.setItems(commonBeanList);
        listView.setAdapter(commonBeanAdapter);

    }
}
