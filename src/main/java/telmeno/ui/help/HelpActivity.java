/*
 * Shows the help menu for one device model chosen by the "helpType" extra, and opens web pages,
 * the fault-code screen, feedback or messages when a row is tapped. onCreate maps the extra to
 * deviceType and starts one video-address request for that model. It then builds the views, whose
 * title and visible rows depend on deviceType, and reads the video address through the HelpLinks
 * helper. The request callbacks only write the returned address into preferences under a key for
 * that model and language; they never touch the views. onResume can hide the diagram row for two
 * models, and onClick picks each target page from deviceType and the language tag.
 */
package telmeno.ui.help;

import telmeno.R;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import telmeno.logic.AppSettings;
import telmeno.logic.ThemeStyler;
import telmeno.logic.VehicleConnectionManager;
import telmeno.bll.net.NetworkClient;
import telmeno.bll.net.ResponseCallback;
import telmeno.dal.BeanMemberAll;
import telmeno.library.APLibrary;
import telmeno.ui.BaseActivity;
import telmeno.ui.WebActivity;
import telmeno.ui.dtc.DTCActivity;
import telmeno.widget.util.HelpLinks;
import app.diag.decode.PrefsUtil;

public class HelpActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Base address for the video-address requests; each loader appends the command and the encoded
     * parameters to it.
     */
    private static final String URL = "http://www.vendor.example:8080/ocbs/app.do?v=2";

    private RelativeLayout manualLayout;//玩家指南
    private RelativeLayout videoLayout;//视频教程
    private RelativeLayout dtcLayout;//故障码
    private RelativeLayout feedbackLayout;//意见反馈
    private RelativeLayout messageLayout;//消息
    private TextView titleView;
    /**
     * 0 for model 3210 or an unknown type, 1 for 3610, 2 for 3910, 3 for 3310. It is set in
     * onCreate before initViews reads it, and read again by onResume and onClick.
     */
    private int deviceType = 0;
    private RelativeLayout backLayout;

    private RelativeLayout guideLayout;//常见问题
    private RelativeLayout extraLayout;
    private RelativeLayout diagramLayout;//示意图
    private RelativeLayout oilLayout;//机油灯复位
    private RelativeLayout epbLayout;//电子手刹
    private RelativeLayout etcLayout;//ETC系统
    private RelativeLayout helpLayout;
    /**
     * Filled once in onCreate from urlHelper and handed to the video page; the request callbacks
     * never update it.
     */
    private String videoUrl = "";
    /**
     * Created in initViews, so it is null until that method has run; onCreate relies on this
     * order.
     */
    private HelpLinks urlHelper;
    private RelativeLayout batLayout;

    /**
     * Asks the server for the 3210 video address and, on success, stores it in preferences. The
     * language tag comes from HelpLinks and may be replaced just below before it goes into the
     * parameters.
     */
    private void loadVideoUrl3210(Context context) {
        String language = HelpLinks.getLanguageTag(this);
        int setLangWhichone = (int) PrefsUtil.getPref(context,"languageint",0);
        // language setting 10 selects Czech
        if (setLangWhichone == 10) {
            language = "cs";
        }
        // The parameters are JSON text built by concatenation, with the model number as oemname;
        // for example tag "en" ends the text with "oemname":"3210","language":"en"}.
        String params = "{\"softwareId\":1,\"softwareName\":\"ScanTool\",\"oemname\":\"3210\",\"language\":\"" + language + "\"}";
        String cmd = "&cmd=400&params=";
        // The JSON goes through APLibrary.encryptV2 and is appended after "&cmd=400&params=", so
        // the request is the base address, then the command part, then the encoded parameters.
        String str = URL + cmd + APLibrary.encryptV2(params);
        // The anonymous callback can only capture an effectively final variable, and language may
        // have been reassigned above, so a final copy is taken.
        final String finalLanguage = language;
        NetworkClient.getInstance().request(this, str, null, BeanMemberAll.class, new ResponseCallback<BeanMemberAll>() {


            @Override
            public void onSuccess(BeanMemberAll result) {
                // Each language writes to its own key, so an English, a Chinese and a Czech
                // address can be kept side by side; any other tag stores nothing.
                switch (finalLanguage) {
                    case "en":
                        PrefsUtil.putPref(HelpActivity.this, "envideoaddress3210", result.getVideoUrl());
                        break;
                    case "zh":
                        PrefsUtil.putPref(HelpActivity.this, "chinavideoaddress3210", result.getVideoUrl());
                        break;
                    case "cs":
                        PrefsUtil.putPref(HelpActivity.this, "videoaddress3210_cs", result.getVideoUrl());
                        break;
                    default:
                        break;
                }

            }


            // This and every other status and failure callback below are empty, so on any outcome
            // but success the stored preference keeps whatever value it held before.
            @Override
            public void onUnhandledStatus(int code) {

            }

            @Override
            public void onStatus102() {

            }

            @Override
            public void onStatus100() {

            }

            @Override
            public void onStatus101() {

            }

            @Override
            public void onStatus3() {

            }

            @Override
            public void onStatus6() {

            }

            @Override
            public void onStatus4() {

            }

            @Override
            public void onStatus104() {

            }

            @Override
            public void onStatus105() {

            }

            @Override
            public void onNetworkUnavailable() {

            }

            @Override
            public void onStatus103() {

            }

            @Override
            public void onRequestFailed() {

            }
        });

    }

    /**
     * Same request as the 3210 loader with oemname 3310, but with no language override, so only
     * the tags "en" and "zh" lead to a stored address.
     */
    private void loadVideoUrl3310(Context context) {
        final String laguageStr = HelpLinks.getLanguageTag(this);
        String params = "{\"softwareId\":1,\"softwareName\":\"ScanTool\",\"oemname\":\"3310\",\"language\":\"" + laguageStr + "\"}";
        String cmd = "&cmd=400&params=";
        String str = URL + cmd + APLibrary.encryptV2(params);
        NetworkClient.getInstance().request(this, str, null, BeanMemberAll.class, new ResponseCallback<BeanMemberAll>() {

            @Override
            public void onSuccess(BeanMemberAll result) {
                // English goes under "chinavideoaddress3310En" and Chinese under
                // "chinavideoaddress3310"; other tags are ignored.
                switch (laguageStr) {
                    case "en":
                        PrefsUtil.putPref(HelpActivity.this, "chinavideoaddress3310En", result.getVideoUrl());
                        break;
                    case "zh":
                        PrefsUtil.putPref(HelpActivity.this, "chinavideoaddress3310", result.getVideoUrl());
                        break;
                    default:
                        break;
                }
            }



            // As in the other loaders, none of the non-success callbacks do anything.
            @Override
            public void onUnhandledStatus(int code) {

            }


            @Override
            public void onStatus102() {

            }

            @Override
            public void onStatus100() {

            }

            @Override
            public void onStatus101() {

            }

            @Override
            public void onStatus3() {

            }

            @Override
            public void onStatus6() {

            }

            @Override
            public void onStatus4() {

            }

            @Override
            public void onStatus104() {

            }

            @Override
            public void onStatus105() {

            }

            @Override
            public void onNetworkUnavailable() {

            }

            @Override
            public void onStatus103() {

            }

            @Override
            public void onRequestFailed() {

            }
        });
    }

    /**
     * Same request for oemname 3910; like the 3310 loader it applies no language override and
     * keeps only "en" and "zh" results.
     */
    private void loadVideoUrl3910(Context context) {
        final String laguageStr = HelpLinks.getLanguageTag(this);
        String params = "{\"softwareId\":1,\"softwareName\":\"ScanTool\",\"oemname\":\"3910\",\"language\":\"" + laguageStr + "\"}";
        String cmd = "&cmd=400&params=";
        String str = URL + cmd + APLibrary.encryptV2(params);
        NetworkClient.getInstance().request(this, str, null, BeanMemberAll.class, new ResponseCallback<BeanMemberAll>() {

            @Override
            public void onSuccess(BeanMemberAll result) {
                // English and Chinese addresses go to separate keys with a 3910 suffix; any other
                // tag stores nothing.
                switch (laguageStr) {
                    case "en":
                        PrefsUtil.putPref(HelpActivity.this, "envideoaddress3910", result.getVideoUrl());
                        break;
                    case "zh":
                        PrefsUtil.putPref(HelpActivity.this, "chinavideoaddress3910", result.getVideoUrl());
                        break;
                    default:
                        break;
                }

            }



            @Override
            public void onUnhandledStatus(int code) {

            }

            @Override
            public void onStatus102() {

            }

            @Override
            public void onStatus100() {

            }

            @Override
            public void onStatus101() {

            }

            @Override
            public void onStatus3() {

            }

            @Override
            public void onStatus6() {

            }

            @Override
            public void onStatus4() {

            }

            @Override
            public void onStatus104() {

            }

            @Override
            public void onStatus105() {

            }

            @Override
            public void onNetworkUnavailable() {

            }

            @Override
            public void onStatus103() {

            }

            @Override
            public void onRequestFailed() {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);

        // HelpSelectDeviceAty always sets helpType; the home screens open this screen without it,
        // and a missing extra takes the default branch like an unknown type.
        String type = getIntent().getStringExtra("helpType");
        // Null is mapped to "" because a switch on a null String throws a NullPointerException.
        switch (type == null ? "" : type) {
            // Each known model sets deviceType and starts its own address request; for example
            // "3910" gives deviceType 2 and calls loadVideoUrl3910.
            case "3210":
                deviceType = 0;
                loadVideoUrl3210(this);
                break;
            case "3610":
                deviceType = 1;
                loadVideoUrl3610(this);
                break;
            case "3910":
                deviceType = 2;
                loadVideoUrl3910(this);
                break;
            case "3310":
                deviceType = 3;
                loadVideoUrl3310(this);
                break;
            // Any other value gets the 3210 layout (deviceType 0) but starts no request.
            default:
                deviceType = 0;
                break;
        }
        // initViews must run after deviceType is set, since its switch reads it, and before the
        // next line, since it creates urlHelper.
        initViews();
        videoUrl = urlHelper.getVideoUrl(this, deviceType);
        AppSettings.isOptionDisabled(this);
        ThemeStyler.getInstance();
    }

    /**
     * Same as the 3210 loader, including the language override, but with oemname 3610 and keys
     * without a model suffix.
     */
    private void loadVideoUrl3610(Context context) {
        String language = HelpLinks.getLanguageTag(this);
        int setLangWhichone = (int) PrefsUtil.getPref(context,"languageint",0);
        // language setting 10 selects Czech
        if (setLangWhichone == 10) {
            language = "cs";
        }
        String params = "{\"softwareId\":1,\"softwareName\":\"ScanTool\",\"oemname\":\"3610\",\"language\":\"" + language + "\"}";
        String cmd = "&cmd=400&params=";
        String str = URL + cmd + APLibrary.encryptV2(params);
        // Final copy for the anonymous callback, as in the 3210 loader.
        final String finalLanguage = language;
        NetworkClient.getInstance().request(this, str, null, BeanMemberAll.class, new ResponseCallback<BeanMemberAll>() {


            @Override
            public void onSuccess(BeanMemberAll result) {
                // English, Chinese and Czech addresses each get their own key; any other tag is
                // dropped.
                switch (finalLanguage) {
                    case "en":
                        PrefsUtil.putPref(HelpActivity.this, "envideoaddress", result.getVideoUrl());

                        break;
                    case "zh":
                        PrefsUtil.putPref(HelpActivity.this, "chinavideoaddress", result.getVideoUrl());
                        break;
                    case "cs":
                        PrefsUtil.putPref(HelpActivity.this, "videoaddress_cs", result.getVideoUrl());
                        break;
                    default:
                        break;
                }

            }


            @Override
            public void onUnhandledStatus(int msgCode) {

            }

            @Override
            public void onStatus102() {

            }

            @Override
            public void onStatus100() {

            }

            @Override
            public void onStatus101() {

            }

            @Override
            public void onStatus3() {

            }

            @Override
            public void onStatus6() {

            }

            @Override
            public void onStatus4() {

            }

            @Override
            public void onStatus104() {

            }

            @Override
            public void onStatus105() {

            }

            @Override
            public void onNetworkUnavailable() {

            }

            @Override
            public void onStatus103() {

            }

            @Override
            public void onRequestFailed() {

            }
        });
    }

    /**
     * Looks up each row, registers this activity as its click listener, then sets the title and
     * shows or hides rows per model. urlHelper is created first so that onCreate can use it
     * straight after this call.
     */
    private void initViews() {
        urlHelper = new HelpLinks();
        backLayout = findViewById(R.id.layout_back_help);
        backLayout.setOnClickListener(this);
        manualLayout = findViewById(R.id.layout_manual);
        dtcLayout = findViewById(R.id.layout_dtc);
        feedbackLayout = findViewById(R.id.layout_feedback);
        manualLayout.setOnClickListener(this);
        dtcLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        videoLayout = findViewById(R.id.layout_video);
        videoLayout.setOnClickListener(this);
        messageLayout = findViewById(R.id.layout_message);
        messageLayout.setOnClickListener(this);
        guideLayout = findViewById(R.id.layout_guide);
        guideLayout.setOnClickListener(this);
        extraLayout = findViewById(R.id.layout_extra);
        extraLayout.setOnClickListener(this);
        diagramLayout = findViewById(R.id.layout_diagram);
        diagramLayout.setOnClickListener(this);
        oilLayout = findViewById(R.id.layout_oilreset);
        oilLayout.setOnClickListener(this);
        epbLayout = findViewById(R.id.layout_epb);
        epbLayout.setOnClickListener(this);
        etcLayout = findViewById(R.id.layout_etc);
        etcLayout.setOnClickListener(this);
        helpLayout = findViewById(R.id.layout_help);
        helpLayout.setOnClickListener(this);
        batLayout = findViewById(R.id.layout_bat);
        batLayout.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.txt_name_help);
        videoLayout.setVisibility(View.GONE);

        // Per model: 3310 hides oil reset, EPB, ETC, battery and diagram, then brings oil reset
        // back unless the tag is "zh". 3210 hides oil reset, EPB, ETC and battery. 3610 hides only
        // battery. 3910 hides nothing beyond the video row.
        switch (deviceType) {
            case 3:
                oilLayout.setVisibility(View.GONE);
                epbLayout.setVisibility(View.GONE);
                etcLayout.setVisibility(View.GONE);
                batLayout.setVisibility(View.GONE);
                diagramLayout.setVisibility(View.GONE);//3310屏蔽选装图
                titleView.setText("ScanTool 3310");
                // For example, with tag "en" the 3310 list ends up with the oil reset row but
                // without the EPB, ETC, battery or diagram rows.
                String type = HelpLinks.getLanguageTag(this);
                if (!type.equals("zh")){
                    oilLayout.setVisibility(View.VISIBLE);
                }
                break;
            case 0:
                oilLayout.setVisibility(View.GONE);
                epbLayout.setVisibility(View.GONE);
                etcLayout.setVisibility(View.GONE);
                batLayout.setVisibility(View.GONE);
                titleView.setText("DAS1026");

                break;
            case 1:
                titleView.setText("ScanTool 3610");
                batLayout.setVisibility(View.GONE);
                break;
            case 2:
                titleView.setText("ScanTool 3910");
                break;
            // Values other than 0 to 3 get the same rows and title as case 0.
            default:
                oilLayout.setVisibility(View.GONE);
                epbLayout.setVisibility(View.GONE);
                etcLayout.setVisibility(View.GONE);
                batLayout.setVisibility(View.GONE);
                titleView.setText("DAS1026");
                break;
        }

    }

    /**
     * Runs on each return to the screen, after initViews. When VehicleConnectionManager reports
     * simplified Chinese, the diagram row is hidden for 3610 and 3910. Nothing in this class makes
     * that row visible again, so once hidden it stays hidden while the activity lives.
     */
    @Override
    protected void onResume() {
        super.onResume();
        boolean isZKeFlag = VehicleConnectionManager.getInstance().isSimplifiedChinese(this);
        if (isZKeFlag) {
            // 3310 already hid the diagram in initViews, and 3210 keeps it whatever the language.
            switch (deviceType) {
                case 1:
                case 2:
                    diagramLayout.setVisibility(View.GONE);//3910/3610屏蔽选装图
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Web pages go to WebActivity with a "Title" string, a "Url" and "statestate" 1, while the
     * video row sends "statestate" 2 to WebVideoActivity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_back_help:
                finish();
                break;
            // Only 3310 with language tag "zh" gets the Chinese 3310 guide; every other model or
            // language gets the general connection guide.
            case R.id.layout_manual:
                if (deviceType == 3) {
                    if (HelpLinks.getLanguageTag(this).equals("zh")) {
                        Intent intentManual = new Intent(HelpActivity.this, WebActivity.class);
                        intentManual.putExtra("Title", getString(R.string.menu_telmeno_online_guide));
                        intentManual.putExtra("Url", urlHelper.getConnectionGuideZh3310(this));

                        intentManual.putExtra("statestate", 1);
                        startActivity(intentManual);
                    } else {
                        Intent intentManual = new Intent(HelpActivity.this, WebActivity.class);
                        intentManual.putExtra("Title", getString(R.string.menu_telmeno_online_guide));
                        intentManual.putExtra("Url", urlHelper.getConnectionGuide(this));

                        intentManual.putExtra("statestate", 1);
                        startActivity(intentManual);
                    }
                } else {
                    Intent intentManual = new Intent(HelpActivity.this, WebActivity.class);
                    intentManual.putExtra("Title", getString(R.string.menu_telmeno_online_guide));
                    intentManual.putExtra("Url", urlHelper.getConnectionGuide(this));

                    intentManual.putExtra("statestate", 1);
                    startActivity(intentManual);
                }
                break;
            // The fault-code screen is opened with extra "state" set to 1.
            case R.id.layout_dtc:
                Intent intentCode = new Intent(HelpActivity.this, DTCActivity.class);
                intentCode.putExtra("state", 1);
                startActivity(intentCode);
                break;
            case R.id.layout_feedback:
                Intent intentFeed = new Intent(HelpActivity.this, HelpFeedBackActivity.class);
                startActivity(intentFeed);
                break;
            // Uses the videoUrl read once in onCreate.
            case R.id.layout_video:
                Intent intentVideo = new Intent(HelpActivity.this, WebVideoActivity.class);
                intentVideo.putExtra("Title", getString(R.string.menu_online_video));
                intentVideo.putExtra("Url", videoUrl);
                intentVideo.putExtra("statestate", 2);
                startActivity(intentVideo);
                break;
            case R.id.layout_message:
                Intent intentMsg = new Intent(HelpActivity.this, HelpMessageActivity.class);
                startActivity(intentMsg);
                break;
            // Same choice as the guide row: the Chinese 3310 FAQ only for 3310 with tag "zh",
            // otherwise the general FAQ.
            case R.id.layout_guide:
                if (deviceType == 3) {
                    if (HelpLinks.getLanguageTag(this).equals("zh")) {
                        Intent intentManual = new Intent(HelpActivity.this, WebActivity.class);
                        intentManual.putExtra("Title", getString(R.string.vd_caption_title_faq));
                        intentManual.putExtra("Url", urlHelper.getFaqZh3310(this));
                        intentManual.putExtra("statestate", 1);
                        startActivity(intentManual);
                    } else {
                        Intent intentManual = new Intent(HelpActivity.this, WebActivity.class);
                        intentManual.putExtra("Title", getString(R.string.vd_caption_title_faq));
                        intentManual.putExtra("Url", urlHelper.getFaq(this));
                        intentManual.putExtra("statestate", 1);
                        startActivity(intentManual);
                    }
                } else {
                    Intent intentManual = new Intent(HelpActivity.this, WebActivity.class);
                    intentManual.putExtra("Title", getString(R.string.vd_caption_title_faq));
                    intentManual.putExtra("Url", urlHelper.getFaq(this));
                    intentManual.putExtra("statestate", 1);
                    startActivity(intentManual);
                }
                break;
            // The diagram page is the same for every model; only the row's visibility decides
            // which models can reach it.
            case R.id.layout_diagram:
                Intent intentDiagram = new Intent(HelpActivity.this, WebActivity.class);
                intentDiagram.putExtra("Title", getString(R.string.vd_title_selected_diagram));
                intentDiagram.putExtra("Url", urlHelper.getEvapHelp(this));

                intentDiagram.putExtra("statestate", 1);
                startActivity(intentDiagram);
                break;
            case R.id.layout_oilreset:

                // 3610 and 3310 use the "Normal_OILRET_main" help page and 3910 uses entry 0 of
                // "CBS". For 3210 the row is hidden and this switch does nothing.
                switch (deviceType) {
                    case 1:
                        Intent intentManual1 = new Intent(HelpActivity.this, WebActivity.class);
                        intentManual1.putExtra("Title", getString(2131559413));
                        intentManual1.putExtra("Url", HelpLinks.getLocalizedHelpPage(this, "Normal_OILRET_main"));
                        intentManual1.putExtra("statestate", 1);
                        startActivity(intentManual1);

                        break;
                    case 2:
                        Intent intentManual2 = new Intent(HelpActivity.this, WebActivity.class);
                        intentManual2.putExtra("Title", getString(2131559413));
                        intentManual2.putExtra("Url", HelpLinks.getLocalizedHelpPageByIndex(this, "CBS", 0));
                        intentManual2.putExtra("statestate", 1);
                        startActivity(intentManual2);
                        break;
                    case 3:
                        Intent intentManual3 = new Intent(HelpActivity.this, WebActivity.class);
                        intentManual3.putExtra("Title", getString(2131559413));
                        intentManual3.putExtra("Url", HelpLinks.getLocalizedHelpPage(this, "Normal_OILRET_main"));
                        intentManual3.putExtra("statestate", 1);
                        startActivity(intentManual3);
                        break;
                    default:
                        break;
                }

                break;
            case R.id.layout_epb:
                // Only 3610 and 3910 have an EPB page, which matches the models for which
                // initViews keeps this row; other values do nothing.
                switch (deviceType) {
                    case 1:
                        Intent intentManual = new Intent(HelpActivity.this, WebActivity.class);
                        intentManual.putExtra("Title", getString(R.string.vd_title_electric_brake));
                        intentManual.putExtra("Url", HelpLinks.getLocalizedHelpPage(this, "Normal_EPB_main"));
                        intentManual.putExtra("statestate", 1);
                        startActivity(intentManual);
                        break;
                    case 2:
                        Intent intentManual2 = new Intent(HelpActivity.this, WebActivity.class);
                        intentManual2.putExtra("Title", getString(R.string.vd_title_electric_brake));
                        intentManual2.putExtra("Url", HelpLinks.getLocalizedHelpPageByIndex(this, "EPB", 0));
                        intentManual2.putExtra("statestate", 1);
                        startActivity(intentManual2);
                        break;
                    default:
                        break;
                }

                break;
            case R.id.layout_etc:
                // As with EPB, only 3610 and 3910 open a page, one by page name and one by index 0
                // of "ETC"; other models do nothing.
                switch (deviceType) {
                    case 1:
                        Intent intentManual = new Intent(HelpActivity.this, WebActivity.class);
                        intentManual.putExtra("Title", getString(R.string.etc_function));
                        intentManual.putExtra("Url", HelpLinks.getLocalizedHelpPage(this, "Normal_ETC_main"));
                        intentManual.putExtra("statestate", 1);
                        startActivity(intentManual);
                        break;
                    case 2:
                        Intent intentManual2 = new Intent(HelpActivity.this, WebActivity.class);
                        intentManual2.putExtra("Title", getString(R.string.etc_function));
                        intentManual2.putExtra("Url", HelpLinks.getLocalizedHelpPageByIndex(this, "ETC", 0));
                        intentManual2.putExtra("statestate", 1);
                        startActivity(intentManual2);
                        break;
                    default:
                        break;
                }

                break;
            // Same model and language rule as the guide row, choosing between the Chinese 3310
            // battery-check page and the general one.
            case R.id.layout_help:
                if (deviceType == 3) {
                    if (HelpLinks.getLanguageTag(this).equals("zh")) {
                        Intent intentManual = new Intent(HelpActivity.this, WebActivity.class);
                        intentManual.putExtra("Title", getString(R.string.vd_caption_parking_brake));
                        intentManual.putExtra("Url", urlHelper.getBatCheckHelpZh3310(this));
                        intentManual.putExtra("statestate", 1);
                        startActivity(intentManual);
                    } else {
                        Intent intentManual = new Intent(HelpActivity.this, WebActivity.class);
                        intentManual.putExtra("Title", getString(R.string.vd_caption_parking_brake));
                        intentManual.putExtra("Url", urlHelper.getBatCheckHelp(this));
                        intentManual.putExtra("statestate", 1);
                        startActivity(intentManual);
                    }
                } else {
                    Intent intentManual2 = new Intent(HelpActivity.this, WebActivity.class);
                    intentManual2.putExtra("Title", getString(R.string.vd_caption_parking_brake));
                    intentManual2.putExtra("Url", urlHelper.getBatCheckHelp(this));
                    intentManual2.putExtra("statestate", 1);
                    startActivity(intentManual2);
                }
                break;
            // One battery page for all models; initViews leaves this row visible only for 3910.
            case R.id.layout_bat:

                Intent intentManual = new Intent(HelpActivity.this, WebActivity.class);
                intentManual.putExtra("Title", getString(R.string.menu_telmeno_fast_bat_reset));
                intentManual.putExtra("Url", HelpLinks.getLocalizedHelpPageByIndex(this, "BAT", 0));
                intentManual.putExtra("statestate", 1);
                startActivity(intentManual);
                break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

}
