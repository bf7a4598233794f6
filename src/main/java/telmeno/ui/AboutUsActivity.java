/*
 * Builds an about screen showing the app version, a per-install UUID, a badge driven by a stored
 * flag, and rows that open other screens. onCreate reads the flag from
 * AppSettings.isOptionDisabled and gets the ThemeStyler instance before calling initViews, because
 * initViews reads both when it applies skin styling. initViews also registers this activity as the
 * click listener for each row, and onClick routes by view id to one of five things: finishing, the
 * update settings screen, a WebActivity page given title and URL extras, a feedback popup, or an
 * external browser view.
 */
package telmeno.ui;

import telmeno.R;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import telmeno.logic.AppSettings;
import telmeno.logic.ThemeStyler;
import telmeno.logic.VehicleConnectionManager;
import telmeno.widget.PopupDialog;
import telmeno.widget.util.HelpLinks;
import app.diag.decode.PrefsUtil;
import telmeno.widget.util.VersionUtil;

import java.util.UUID;

public class AboutUsActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backButton;
    private TextView versionText;
    private ImageView newBadgeView;
    private RelativeLayout updateLayout;
    private RelativeLayout termsLayout;
    private RelativeLayout privacyLayout;
    private RelativeLayout feedbackLayout;
    private RelativeLayout websiteLayout;
    private TextView deviceUuidText;
    private TextView copyrightText;
    private HelpLinks urlUtil;
    /**
     * Stays false until onCreate assigns it, which happens before initViews reads it.
     */
    private boolean isSkinEnabled = false;
    private ThemeStyler skinHelper;

    // Initialize all view components and load initial data
    private void initViews() {

        urlUtil = new HelpLinks();
        backButton = findViewById(R.id.ib_setup);
        backButton.setOnClickListener(this);

        versionText = findViewById(R.id.tv_version);
        versionText.setText("V" + VersionUtil.getVersionName(this));

        updateLayout = findViewById(R.id.rl_update);
        updateLayout.setOnClickListener(this);

        termsLayout = findViewById(R.id.rl_version);
        termsLayout.setOnClickListener(this);

        privacyLayout = findViewById(R.id.rl_help);
        privacyLayout.setOnClickListener(this);
        feedbackLayout = findViewById(R.id.rl_recall);
        feedbackLayout.setOnClickListener(this);

        deviceUuidText = findViewById(R.id.tv_device_uuid);
        // "asd" is passed as the default and then checked as a sentinel. When it comes back, a
        // random UUID is generated and stored under the same key, so later visits show the same
        // value. The cast expects a String to be stored under this key.
        String uuid = (String) PrefsUtil.getPref(AboutUsActivity.this, "androiddeviceuuid", "asd");
        if (uuid.equals("asd")) {
            uuid = UUID.randomUUID().toString();
            PrefsUtil.putPref(AboutUsActivity.this, "androiddeviceuuid", uuid);
        }
        deviceUuidText.setText("" + uuid);

        newBadgeView = findViewById(R.id.iv_new);
        // The badge is shown only when the stored Boolean is true. The FALSE default hides it when
        // the key was never written.
        if ((Boolean) PrefsUtil.getPref(this, "homeObdSettingRedPointShow", Boolean.FALSE)) {
            newBadgeView.setVisibility(View.VISIBLE);
        } else {
            newBadgeView.setVisibility(View.GONE);
        }

        websiteLayout = findViewById(R.id.rl_manue);
        websiteLayout.setOnClickListener(this);
        copyrightText = findViewById(R.id.tv_status);
        copyrightText.setVisibility(View.VISIBLE);

        // Styling runs only when the flag set in onCreate is true. Otherwise the layout's own
        // colours and drawables stay in place. Mode 0 is used for the version and screen name, and
        // mode 1 for the row labels, UUID and status text.
        if (isSkinEnabled) {
            RelativeLayout bragBar = findViewById(R.id.relativeLayout1);
            skinHelper.applyBackgroundSecondary( bragBar);
            RelativeLayout applyToText = findViewById(R.id.layotTmep);
            skinHelper.applyBackgroundPrimary(applyToText);
            ImageView ivBack = findViewById(R.id.ud_top_back);
            ivBack.setImageResource(R.drawable.return_highcontrast);
            skinHelper.applyTextColorByMode( versionText, 0);
            skinHelper.applyBackgroundDrawable(updateLayout,this);
            skinHelper.applyBackgroundDrawable(termsLayout,this);
            skinHelper.applyBackgroundDrawable(privacyLayout,this);
            TextView brand_tv = findViewById(R.id.textView5);
            skinHelper.applyTextColorByMode( brand_tv, 1);
            TextView rl_version = findViewById(R.id.textView1);
            skinHelper.applyTextColorByMode( rl_version, 1);
            TextView rl_help = findViewById(R.id.textView2);
            skinHelper.applyTextColorByMode( rl_help, 1);
            TextView diagnosis_statu_tv = findViewById(R.id.textView3);
            skinHelper.applyTextColorByMode( diagnosis_statu_tv, 1);
            skinHelper.applyTextColorByMode( deviceUuidText, 1);
            skinHelper.applyTextColorByMode( copyrightText, 1);
            TextView screen_Name_tv = findViewById(R.id.tv_name);
            skinHelper.applyTextColorByMode( screen_Name_tv, 0);
        }
    }
    @Override
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.ib_setup:
                finish();
                break;
            case R.id.rl_update:
                intent = new Intent(this, SettingUpdateActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_version:
                intent = new Intent(this, WebActivity.class);
                // Both web pages pass "statestate" = 1 together with a localized title and the URL
                // from HelpLinks. WebActivity reads these extras.
                intent.putExtra("Title", getResources().getString(R.string.Notification));
                intent.putExtra("Url", HelpLinks.getLicensePage(this));
                intent.putExtra("statestate", 1);
                startActivity(intent);
                break;
            case R.id.rl_help:
                Intent webPageIntent = new Intent(this, WebActivity.class);
                webPageIntent.putExtra("Title", getString(R.string.link_privacyPolicy));
                webPageIntent.putExtra("Url",HelpLinks.getPrivacyPolicyPage(this));
                webPageIntent.putExtra("statestate", 1);
                startActivity(webPageIntent);
                break;
            case R.id.rl_recall:
                final PopupDialog dialog_feedback = new PopupDialog(this);
                LayoutInflater inflater1 = LayoutInflater.from(this);
                View layout_fb = inflater1.inflate(R.layout.dialog_csfeedbackset, null);
                final ImageView bgfb = layout_fb.findViewById(R.id.phone_dlfeedback);
                // Only the exact tag "zh" swaps in the Chinese feedback image. Every other
                // language keeps the image set in the dialog layout.
                String   nowLang = HelpLinks.getLanguageTag(this);
                if(nowLang.equals("zh")){
                    bgfb.setImageResource(R.drawable.dialog_feedback_cn);
                }
                Button btn1_fb = layout_fb.findViewById(R.id.btn_feedback);
                // The dialog's only button just dismisses it. Nothing is sent or saved.
                btn1_fb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog_feedback.dismiss();
                    }
                });
                // 弹窗设置
                VehicleConnectionManager.getInstance().showDialog(dialog_feedback, true, layout_fb, true);
                break;
            case R.id.rl_manue:
                // The generic VIEW action hands the URL to whatever app the system picks to open
                // it.
                Uri uri = Uri.parse("https://www.obd-vendor.example");
                startActivity(new Intent("android.intent.action.VIEW", uri));
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // The flag and theme helper must be assigned before initViews runs, because initViews uses
        // both.
        isSkinEnabled = AppSettings.isOptionDisabled(this);
        skinHelper = ThemeStyler.getInstance();
        initViews();
    }
}
