package telmeno.ui.specialvehicle;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import telmeno.logic.VehicleConnectionManager;
import telmeno.logic.VehicleMessageHandler;
import telmeno.dal.BeanSpecialVehicleCommon;
import telmeno.dal.BeanSpecialVehicleVersion;
import telmeno.dal.SelectItem;
import telmeno.ui.BaseActivity;
import telmeno.ui.adapter.HighlightTextAdapter;
import telmeno.ui.adapter.ShowTextAdapter;
import telmeno.ui.adapter.SpecialItemAdapter;
import telmeno.ui.adapter.AnimatedMenuAdapter;
import telmeno.ui.adapter.MenuHelpAdapter;
import telmeno.ui.adapter.SpecialVehicleAdapter2;
import telmeno.ui.adapter.SpecialVehicleAdapter3;
import telmeno.ui.adapter.SpecialDetailAdapter;
import telmeno.ui.adapter.IdDescriptionAdapter;
import telmeno.ui.adapter.SpecialItemAdapter2;
import telmeno.ui.adapter.BsItemAdapter;
import telmeno.ui.adapter.IconItemAdapter;
import telmeno.ui.adapter.SpecialCommonAdapter;
import telmeno.ui.adapter.SpecialVersionAdapter;
import telmeno.ui.adapter.VehicleInfoAdapter;
import telmeno.ui.adapter.SelectableItemAdapter;
import telmeno.widget.ListViewNoDividingline;
import telmeno.widget.SpecialAutoScanProgressView;
import telmeno.widget.NonCancelableDialog;
import telmeno.widget.HelpChartDialog;
import telmeno.widget.PopupDialog;
import telmeno.widget.util.ToastUtil;
import telmeno.widget.util.HelpLinks;
import telmeno.widget.util.LogUtils;

import com.telmeno.sdk.Telmeno;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.google.gson.JsonArray;
import java.util.ArrayList;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import telmeno.config.AppConfig;
import telmeno.logic.AppSettings;
import app.diag.decode.PrefsUtil;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import telmeno.dal.SaveTool;
import telmeno.ui.WebActivity;
import telmeno.widget.util.FrameAnimator;
import java.util.regex.PatternSyntaxException;
import telmeno.logic.FeedbackService;
import telmeno.logic.ThemeStyler;
import telmeno.dal.BeanSpecialOnlyData;
import telmeno.dal.BeanSpecialOnlyIS;
import telmeno.dal.SpecialAllCarTestL;
import telmeno.dal.SpecialAllCarTestTool;
import telmeno.dal.VehicleL;
import telmeno.dal.VehicleTool;
import telmeno.widget.util.ThreadPoolManager;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import telmeno.R;
import android.view.LayoutInflater;
import android.view.View.OnClickListener;
import android.widget.AdapterView.OnItemClickListener;
import telmeno.bll.net.NetworkClient;
import telmeno.bll.net.ResponseCallback;
import telmeno.dal.BeanMemberAll;
import telmeno.library.APLibrary;
import telmeno.ui.MainFregmentReplaceActivity;
import telmeno.ui.adapter.SelectItemAdapter3;
import telmeno.ui.help.HelpFeedBackActivity;
import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.ViewGroup;
import telmeno.dal.SaveL;
import telmeno.ui.adapter.ItemSelectAdapter;
import telmeno.dal.BeanServiceResetShow;
import telmeno.widget.util.TimeFormatUtil;
import com.google.gson.JsonObject;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import telmeno.dal.HideInfoBean;
import telmeno.widget.util.WebViewHelper;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.widget.Toast;

/**
 * Screen for the special vehicle test. It handles clicks and text changes itself, and it drives
 * its step and progress views from SDK responses delivered through responseListener.
 */
/***
 * 特殊车型检测
 * 
 */
/**
 * This activity is the click listener for most of its buttons and the TextWatcher for both
 * selectSearchEdit and searchEdit. Its callbacks therefore receive events from many sources.
 */
/**
 * Activity for special-vehicle tests: it shows the scan progress popup, the vehicle choice dialog
 * for unknown VINs and the manual input dialog, each filled from the vehicle response beans.
 */
/**
 * Special vehicle test activity.
 * Supports multi-level menu browsing, value input commands and result display.
 */
/**
 * Screen that steps through up to five levels of selection lists and handles the back key
 * according to the current dialog code. It is its own click listener, which is how the start
 * button's clicks are received.
 */
/**
 * <p>专车测试界面</p>
 */
public class SpecialVehicleTestActivity extends BaseActivity implements View.OnClickListener, TextWatcher {
    private RelativeLayout panel1;
    private RelativeLayout panel2;
    private TextView label1;
    private View areaView1;
    private TextView label2;
    private boolean flag1;
    private ShowTextAdapter showTextAdapter1;
    private Button actionButton1;
    private RelativeLayout panel3;
    private RelativeLayout panel4;
    private TextView label3;
    private LinearLayout container1;
    private TextView label4;
    private ArrayList<SelectItem> selectItems1 = new ArrayList<SelectItem>();
    private LinearLayout container2;
    private RelativeLayout panel5;
    private RelativeLayout panel6;
    private TextView label5;
    private TextView label6;
    private LinearLayout container3;
    private ArrayList<SelectItem> selectItems2;
    private RelativeLayout panel7;
    private LinearLayout container4;
    private TextView label7;
    private ImageView icon1;
    private LinearLayout container5;
    private ArrayList<SelectItem> selectItems3;
    private LinearLayout container6;
    private RelativeLayout panel8;
    private RelativeLayout panel9;
    private View areaView2;
    private ImageView icon2;
    private LinearLayout container7;
    private ArrayList<SelectItem> selectItems4;
    private LinearLayout container8;
    private RelativeLayout panel10;
    private RelativeLayout panel11;
    private TextView label8;
    private ImageView icon3;
    private LinearLayout container9;
    private ArrayList<SelectItem> selectItems5;
    private ListView optionList1;
    private RelativeLayout panel12;
    private TextView label9;
    private TextView label10;
    private RelativeLayout panel13;
    private RelativeLayout panel14;
    private ArrayList<SelectItem> selectItems6;
    private ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> commonItems1;
    private TextView stepLabel1;
    private TextView label11;
    private TextView label12;
    private View areaView3;
    private TextView label13;
    private EditText input1;
    private int state1;
    private SpecialVehicleAdapter2 specialVehicleAdapter2;
    private TextView stepLabel2;
    private ListViewNoDividingline plainList1;
    private LineChart lineChart;
    private View areaView4;
    private TextView label14;
    private ImageView icon4;
    private HelpChartDialog helpChartDialog1;
    private TextView label15;
    private TextView stepLabel3;
    private RecyclerView recyclerView;
    private LineData chartData;
    private LinearLayout container10;
    private TextView label16;
    private View areaView5;
    private HelpChartDialog helpChartDialog2;
    private RelativeLayout panel15;
    private ScrollView scrollView;
    private ArrayList<BeanSpecialVehicleVersion.DATABean.ISBean> versionItems;
    private LineDataSet chartDataSet;
    private TextView label17;
    private View areaView6;
    private RelativeLayout panel16;
    private RelativeLayout progressStep1;
    private ArrayList<BeanSpecialVehicleVersion.DATABean.BSBean> versionBsItems;
    private ArrayList<Entry> chartEntries;
    private View areaView7;
    private ListViewNoDividingline plainList2;
    private LinearLayout container11;
    private View areaView8;
    private RelativeLayout progressStep2;
    private VehicleInfoAdapter vehicleInfoAdapter;
    private ArrayList<String> chartLabels;
    private View areaView9;
    private ListViewNoDividingline plainList3;
    private LinearLayout container12;
    private View areaView10;
    private RelativeLayout progressStep3;
    private SpecialVersionAdapter specialVersionAdapter;
    private ArrayList<LineDataSet> chartDataSets;
    private RelativeLayout panel17;
    private ListViewNoDividingline plainList4;
    private RelativeLayout panel18;
    private View areaView11;
    private TextView progressLabel1;
    private RelativeLayout panel19;
    private ArrayList<Long> chartTimes;
    private RelativeLayout panel20;
    private ListViewNoDividingline plainList5;
    private RelativeLayout panel21;
    private RelativeLayout panel22;
    private TextView progressLabel2;
    private RelativeLayout panel23;
    private ArrayList<Float> chartValues;
    private ListView optionList2;
    private ListView optionList3;
    private RelativeLayout panel24;
    private RelativeLayout panel25;
    private TextView progressLabel3;
    private TextView label18;
    private ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> commonItems2;
    private SelectableItemAdapter selectableItemAdapter1;
    private RelativeLayout panel26;
    private RelativeLayout panel27;
    private IconItemAdapter iconItemAdapter;
    private TextView label19;
    private SpecialItemAdapter2 specialItemAdapter2;
    private SelectableItemAdapter selectableItemAdapter2;
    private RelativeLayout panel28;
    private RelativeLayout panel29;
    private TextView label20;
    private RelativeLayout panel30;
    private BeanSpecialVehicleCommon.DATABean.INSBean insBean;
    private SelectableItemAdapter selectableItemAdapter3;
    private RelativeLayout panel31;
    private RelativeLayout panel32;
    private ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> commonItems3;
    private ImageView icon5;
    private RelativeLayout panel33;
    private BeanSpecialVehicleCommon.DATABean.SESBean sesBean;
    private SelectableItemAdapter selectableItemAdapter4;
    private RelativeLayout panel34;
    private RelativeLayout panel35;
    private AnimatedMenuAdapter animatedMenuAdapter;
    private ImageView icon6;
    private RelativeLayout panel36;
    private EditText input2;
    private HighlightTextAdapter highlightTextAdapter;
    private RelativeLayout panel37;
    private RelativeLayout panel38;
    private View areaView12;
    private TextView label21;
    private PopupDialog popupDialog1;
    private ArrayList<SelectItem> selectItems7;
    private ListView optionList4;
    private RelativeLayout panel39;
    private View areaView13;
    private ListView optionList5;
    private ArrayList<SelectItem> selectItems8;
    private ListView optionList6;
    private RelativeLayout panel40;
    private ArrayList<BeanSpecialVehicleCommon.DATABean.BSBean> commonBsItems;
    private View areaView14;
    private SpecialDetailAdapter specialDetailAdapter;
    private View areaView15;
    private ArrayList<SelectItem> selectItems9;
    private ListView optionList7;
    private RelativeLayout panel41;
    private View areaView16;
    private RelativeLayout panel42;
    private ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> commonItems4;
    private TextView label22;
    private ArrayList<SelectItem> selectItems10;
    private ListView optionList8;
    private TextView label23;
    private View areaView17;
    private ImageView icon7;
    private ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> commonItems5;
    private TextView label24;
    private ArrayList<SelectItem> selectItems11;
    private ListView optionList9;
    private TextView label25;
    private ListView optionList10;
    private RelativeLayout panel43;
    private ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> commonItems6;
    private TextView label26;
    private int state2;
    private ListView optionList11;
    private TextView label27;
    private ListView optionList12;
    private EditText input3;
    private ImageView icon8;
    private int state3;
    private ListView optionList13;
    private TextView label28;
    private ImageView icon9;
    private Button actionButton2;
    private int state4;
    private ListView optionList14;
    private TextView label29;
    private ImageView icon10;
    private ListView optionList15;
    private int state5;
    private ListView optionList16;
    private TextView label30;
    private ImageView icon11;
    private ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> commonItems7;
    private RelativeLayout panel44;
    private PopupDialog popupDialog2;
    private int state6;
    private ListView optionList17;
    private int state7;
    private View areaView18;
    private ImageView icon12;
    private SpecialCommonAdapter specialCommonAdapter1;
    private RelativeLayout panel45;
    private String textValue1;
    private TextView label31;
    private VehicleConnectionManager connectionManager;
    private View areaView19;
    private ImageView icon13;
    private ListView optionList18;
    private RelativeLayout panel46;
    private View areaView20;
    private String textValue2;
    private TextView label32;
    private VehicleMessageHandler messageHandler;
    private TextView label33;
    private ImageView icon14;
    private ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> commonItems8;
    private TextView label34;
    private TextView label35;
    private String textValue3;
    private TextView label36;
    private HelpLinks helpLinks;
    private TextView label37;
    private ImageView icon15;
    private SpecialCommonAdapter specialCommonAdapter2;
    private TextView label38;
    private TextView label39;
    private String textValue4;
    private TextView label40;
    private TextView label41;
    private ImageView icon16;
    private ListView optionList19;
    private TextView label42;
    private TextView label43;
    private String textValue5;
    private TextView label44;
    private TextView label45;
    private LinearLayout container13;
    private ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> commonItems9;
    private TextView label46;
    private ImageView icon17;
    private String textValue6;
    private TextView label47;
    private TextView label48;
    private LinearLayout container14;
    private ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> commonItems10;
    private ImageView icon18;
    private SpecialAutoScanProgressView scanProgressView;
    private String textValue7;
    private TextView label49;
    private TextView label50;
    private LinearLayout container15;
    private SpecialVehicleAdapter3 specialVehicleAdapter3;
    private ImageView icon19;
    private PopupDialog popupDialog3;
    private String textValue8;
    private TextView label51;
    private ImageView icon20;
    private View areaView21;
    private LinearLayout container16;
    private ImageView icon21;
    private ImageView icon22;
    private ImageView icon23;
    private ImageView icon24;
    private View areaView22;
    private ImageView icon25;
    private View areaView23;
    private ImageView icon26;
    private ImageView icon27;
    private ListView optionList20;
    private ImageView icon28;
    private RelativeLayout panel47;
    private View areaView24;
    private View areaView25;
    private ImageView icon29;
    private ListView optionList21;
    private MenuHelpAdapter menuHelpAdapter;
    private TextView label52;
    private RelativeLayout panel48;
    private LinearLayout container17;
    private RelativeLayout panel49;
    private ImageView icon30;
    private GridView gridView;
    private TextView label53;
    private RelativeLayout panel50;
    private ListView optionList22;
    private RelativeLayout panel51;
    private SpecialItemAdapter specialItemAdapter;
    private Button actionButton3;
    private TextView label54;
    private ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> commonItems11;
    private RelativeLayout panel52;
    private ImageView icon31;
    private BsItemAdapter bsItemAdapter;
    private Button actionButton4;
    private TextView label55;
    private IdDescriptionAdapter idDescriptionAdapter;
    private ImageView icon32;
    private RelativeLayout panel53;
    private View areaView26;
    private Button actionButton5;
    private TextView label56;
    private RelativeLayout panel54;
    private ImageView icon33;
    private RelativeLayout panel55;
    private TextView label57;
    private Button actionButton6;
    private TextView label58;
    private RelativeLayout panel56;
    private TextView label59;
    private NonCancelableDialog nonCancelableDialog;
    private RelativeLayout panel57;
    private TextView label60;
    private TextView label61;
    private ImageView icon34;
    private RelativeLayout panel58;
    private ShowTextAdapter showTextAdapter2;
    /**
     * Becomes true on the first 202 or 203 response. Nothing in the listeners sets it back to
     * false.
     */
    private boolean sdkNotified;
    private RelativeLayout panel59;
    private TextView label62;
    private TextView label63;
    private ImageView icon35;
    private RelativeLayout panel60;
    private ImageView icon36;
    private ShowTextAdapter showTextAdapter3;
    private TextView label64;
    private RelativeLayout panel61;
    private TextView label65;
    private TextView label66;
    private ImageView icon37;
    private RelativeLayout panel62;
    private Button actionButton7;
    private ShowTextAdapter showTextAdapter4;
    private TextView label67;
    private RelativeLayout panel63;
    private RelativeLayout panel64;
    private TextView label68;
    private View areaView27;
    private TextView label69;
    private JsonArray jsonArray;
    private ShowTextAdapter showTextAdapter5;
    private Button actionButton8;
    /**
     * sdkParams starts non-null, so the 403 branch passes a String even if nothing has assigned
     * this field yet.
     */
    private String sdkParams = "";
    private int state8 = 0;
    private String textValue9 = "";
    private boolean flag2 = false;
    /**
     * Starts false, so a 203 that arrives before this flag is first set true is deferred rather
     * than shown.
     */
    private boolean isForeground = false;
    /**
     * Set only in the 203 branch, and only when isForeground is false at that moment.
     */
    private boolean pendingDisconnect = false;
    private boolean flag3 = true;
    private boolean flag4 = false;
    private String textValue10 = "";
    private int state9 = 0;
    private int state10 = 0;
    /**
     * Used as the argument to messageHandler.stop on a 505. It stays 0 unless something reassigns
     * it before that code arrives.
     */
    private int stopMode = 0;
    private int state11 = 0;
    private int state12 = 7;
    private boolean flag5 = false;
    private int state13 = 0;
    private boolean flag6 = false;
    private int state14 = 0;
    private boolean flag7 = false;
    private boolean flag8 = false;
    private int state15 = 0;
    private boolean flag9 = false;
    private int state16 = 0;
    private int state17 = 0;
    private float floatValue = 0.0F;
    private boolean flag10 = false;
    private int state18 = 0;
    private int state19 = 0;
    private int state20 = 1;
    private BeanSpecialVehicleCommon commonBean1 = new BeanSpecialVehicleCommon();
    private boolean flag11 = false;
    private BeanSpecialVehicleCommon progressDialogBean = new BeanSpecialVehicleCommon();
    private int state21 = 0;
    private boolean flag12 = false;
    private int state22 = 0;
    private int state23 = 1;
    private boolean flag13 = false;
    private boolean flag14 = false;
    private String textValue11 = "";
    private int state24 = 0;
    private boolean flag15 = true;
    private int state25 = 0;
    /**
     * Each request is handed to handleUiResponse and null is always returned. Any answer to the
     * SDK therefore has to go through other calls.
     */
    private Telmeno.OnTelmenoRequestListener requestListener = new Telmeno.OnTelmenoRequestListener() {
        @Override
        public String onRequest(String json) {
            SpecialVehicleTestActivity.this.handleUiResponse(json);
            return null;
        }
    };
    /**
     * All SDK responses for this screen are routed through this one listener by their integer
     * code. The string payload is logged for most codes and only passed on for 202.
     */
    private Telmeno.OnTelmenoListener responseListener = new Telmeno.OnTelmenoListener() {
        @Override
        public String onResponse(int code, String json) {
            // Codes are tested in a fixed ladder: 202, 203, 403, 501, 502, 505, 506. Each code
            // reaches exactly one branch, and any other code does nothing and falls through to
            // return null.
            if (code != 202) {
                if (code != 203) {
                    if (code != 403) {
                        if (code != 501) {
                            if (code != 502) {
                                if (code != 505) {
                                    if (code == 506) {
                                        LogUtils.logDebug("\u63a5\u6536\u8fde\u63a5\u6210\u529fSDK\u8fd4\u56de:" + json);
                                    }
                                } else {
                                    LogUtils.logDebug("EXIT:" + json);
                                    if (SpecialVehicleTestActivity.this.dataLoader.isRunning()) {
                                        // Stop is only requested while the handler reports it is
                                        // running, so a repeated 505 does not stop it twice. It is
                                        // passed stopMode as currently set.
                                        SpecialVehicleTestActivity.this.dataLoader.stop(SpecialVehicleTestActivity.this.stopMode);
                                    }
                                }
                            } else {
                                LogUtils.logDebug("\u9006\u521d\u59cb\u5316:" + json);
                                // A 502 response ends this activity. Any work after it in the SDK
                                // sequence must not depend on this screen still being alive.
                                SpecialVehicleTestActivity.this.finish();
                            }
                        } else {
                            LogUtils.logDebug("\u521d\u59cb\u5316\u4e13\u8f66\u7ed3\u679c:" + json);
                        }
                    } else {
                        // Code 403 is answered by running 501 on the SDK with carInfoJson. A later
                        // 501 response is only logged, so this does not trigger itself again.
                        SpecialVehicleTestActivity.this.dialogHelper.getSdk().run(Telmeno.SV_INIT, SpecialVehicleTestActivity.this.carInfoJson);
                    }
                } else {
                    // Connection lost: notify and reset the step indicators to their idle look
                    LogUtils.logInfo("\u53d1\u9001504 \u65ad\u5f00\u901a\u77e5");
                    // The 504 command goes out before any view is touched, so a failure in the
                    // view updates below cannot stop it from being sent.
                    SpecialVehicleTestActivity.this.dialogHelper.dispatchCommand(Telmeno.SV_DISCONNECT_NOTICE);
                    // Both the 202 and 203 branches set this flag, so it only shows that one of
                    // them has arrived, not which one.
                    SpecialVehicleTestActivity.this.sdkNotified = true;
                    // These lookups assume every id exists in the current layout. findViewById
                    // returns null for a missing id, and the setImageResource call after it would
                    // then throw.
                    ImageView view = (ImageView) SpecialVehicleTestActivity.this.findViewById(2131233334);
                    ImageView view1 = (ImageView) SpecialVehicleTestActivity.this.findViewById(2131233335);
                    ImageView view2 = (ImageView) SpecialVehicleTestActivity.this.findViewById(2131233336);
                    // The step icons are reset here whether or not the screen is in front. Only
                    // the disconnect display below is deferred.
                    view.setImageResource(2131166148);
                    view1.setImageResource(2131166211);
                    view2.setImageResource(2131166182);
                    ImageView view3 = (ImageView) SpecialVehicleTestActivity.this.findViewById(2131233337);
                    ImageView view4 = (ImageView) SpecialVehicleTestActivity.this.findViewById(2131233338);
                    view3.setImageResource(2131166178);
                    view4.setImageResource(2131166186);
                    // All three step labels and, further down, all three progress labels get the
                    // same color resource, so they look alike after a disconnect.
                    SpecialVehicleTestActivity.this.stepLabel1.setTextColor(SpecialVehicleTestActivity.this.getResources()
                            .getColor(2131034170));
                    SpecialVehicleTestActivity.this.stepLabel2.setTextColor(SpecialVehicleTestActivity.this.getResources()
                            .getColor(2131034170));
                    SpecialVehicleTestActivity.this.stepLabel3.setTextColor(SpecialVehicleTestActivity.this.getResources()
                            .getColor(2131034170));
                    ImageView view5 = (ImageView) SpecialVehicleTestActivity.this.findViewById(2131233358);
                    ImageView view6 = (ImageView) SpecialVehicleTestActivity.this.findViewById(2131233359);
                    ImageView view7 = (ImageView) SpecialVehicleTestActivity.this.findViewById(2131233360);
                    view5.setImageResource(2131166152);
                    view6.setImageResource(2131166178);
                    view7.setImageResource(2131166186);
                    ((ImageView) SpecialVehicleTestActivity.this.findViewById(2131233361)).setImageResource(2131165489);
                    SpecialVehicleTestActivity.this.progressLabel1.setTextColor(SpecialVehicleTestActivity.this.getResources()
                            .getColor(2131034170));
                    SpecialVehicleTestActivity.this.progressLabel2.setTextColor(SpecialVehicleTestActivity.this.getResources()
                            .getColor(2131034170));
                    SpecialVehicleTestActivity.this.progressLabel3.setTextColor(SpecialVehicleTestActivity.this.getResources()
                            .getColor(2131034170));
                    // All three progress steps share one background resource, so after this no
                    // step stands out from the others.
                    SpecialVehicleTestActivity.this.progressStep1.setBackgroundResource(2131166156);
                    SpecialVehicleTestActivity.this.progressStep2.setBackgroundResource(2131166156);
                    SpecialVehicleTestActivity.this.progressStep3.setBackgroundResource(2131166156);
                    ImageView view8 = (ImageView) SpecialVehicleTestActivity.this.findViewById(2131233369);
                    ImageView view9 = (ImageView) SpecialVehicleTestActivity.this.findViewById(2131233371);
                    ImageView view10 = (ImageView) SpecialVehicleTestActivity.this.findViewById(2131233373);
                    view8.setImageResource(2131166076);
                    view9.setImageResource(2131166080);
                    view10.setImageResource(2131166084);
                    // Show the disconnect state now, or defer it until the screen is in front
                    if (SpecialVehicleTestActivity.this.busy) {
                        SpecialVehicleTestActivity.this.showRetryDialog();
                    } else {
                        // Records that the disconnect display is still owed while the screen is
                        // not in front. Nothing in this branch ever clears it.
                        SpecialVehicleTestActivity.this.isConnected = true;
                    }
                }
            } else {
                // The response goes to the connection manager before the pending count is read, so
                // the check below sees the state after this response.
                SpecialVehicleTestActivity.this.dialogHelper.handleResponse(code, json);
                SpecialVehicleTestActivity.this.sdkNotified = true;
                // The toast and the 506 command are only sent while some count is still pending.
                // When the count is zero, a 202 just updates state and sets the flag.
                if (SpecialVehicleTestActivity.this.dialogHelper.getPendingCount() > 0) {
                    AppCompatActivity activity = SpecialVehicleTestActivity.this;
                    ToastUtil.showToastThrottled(activity, activity.getResources().getString(2131558632), 0);
                    // The 506 sent here can produce a 506 response, and that branch only logs it,
                    // so the exchange stops there.
                    SpecialVehicleTestActivity.this.dialogHelper.dispatchCommand(Telmeno.SV_CONNECTED_NOTICE);
                }
            }
            // Every path returns null, so the SDK never gets a reply string back from this
            // listener.
            return null;
        }
    };
    private String textValue12 = "";
    private String textValue13 = "";
    private String textValue14 = "";
    private int state26 = 0;


    private RelativeLayout optionLayoutA, optionLayoutB, optionLayoutC,
            footerLayout, detailLayoutX, detailLayoutZ, headerLayout,
            detailLayoutW, detailLayoutY, panelB, bottomBar, panelA, extraPanel, panelC, panelD;
    private LinearLayout layoutF;
    private ImageView backImage;
    private PopupDialog popupDialog;
    private TextView infoText, summaryText2, valueText, statusText2, carVinText;
    private ListView itemListView, menuListView;
    private VehicleConnectionManager dialogHelper;
    private VehicleMessageHandler dataLoader;
    private int fourthId;
    private PopupDialog choiceDialog;
    private boolean isConnected = false;
    private boolean awaitingRefresh = true;
    private boolean refreshPending = false;
    private boolean overlayVisible = false;
    private boolean itemsPending = false;
    private int lastItemId = 0;
    private int primaryId, secondId, selectedId = 0, fifthId;
    private ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> itemList, cachedItems;
    private ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> menuItems;
    private int commandCode = 0, commandValue = 0;
    private boolean hasRestored = false;

    private int thirdId;
    private int mainMenuNumber;
    private LineDataSet dataSet;
    private LineData lineData;

    private boolean busy = false;
    private LinearLayout filterPanel;
    private NonCancelableDialog loadingDialog;
    private int dialogCode = 0;
    private PopupDialog dialog;

    /**
     * Created without an explicit Looper, so it binds to the thread that builds the activity and
     * every case below runs on that thread.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Clears the shared delay flag only while dialog 1002 or 1003 is active; under any
                // other dialogCode it stays set.
                case 710://取消延时等待
                    if (dialogCode == Telmeno.UIType_NormalDataStream || dialogCode == Telmeno.UIType_VW_DataStream) {
                        if (AppConfig.delayedRefresh) {
                            AppConfig.delayedRefresh = false;
                        }
                    }
                    break;
                case 702://延时请求
                    // -1 means the menu list has not laid out any rows yet, so this polls every
                    // 300 ms until it has, rather than reading positions from an empty list.
                    if (menuListView.getLastVisiblePosition() == -1) {
                        uiHandler.sendEmptyMessageDelayed(702, 300);
                    } else {
                        optionLayoutA.setEnabled(true);
                        optionLayoutB.setEnabled(true);
                        optionLayoutC.setEnabled(true);
                        footerLayout.setEnabled(true);
                        // A 703 turns the next 702 from a refresh of the visible rows into a
                        // one-shot command, after which refreshing resumes.
                        if (!refreshPending) {
                            // With the overlay shown only the selected id is refreshed, passed as
                            // both ends of the range; otherwise the first and last visible ids
                            // bound it.
                            if (overlayVisible) {
                                dataLoader.sendPidRefresh1002(selectedId, selectedId);
                            } else {
                                dataLoader.sendPidRefresh1002(liveDataItems.get(menuListView.getFirstVisiblePosition()).getID(), liveDataItems.get(menuListView.getLastVisiblePosition()).getID());
                            }
                            // When the first visible id differs from lastItemId, the flag is
                            // raised and 710 is scheduled to drop it 3 s later, and no further 710
                            // is queued while it is still set.
                            if (!AppConfig.delayedRefresh) {
                                if (liveDataItems.get(menuListView.getFirstVisiblePosition()).getID() != lastItemId) {
                                    AppConfig.delayedRefresh = true;
                                    uiHandler.sendEmptyMessageDelayed(710, 3000);
                                }
                            }
                        } else {
                            refreshPending = false;
                            // The list is emptied before the command is sent. A listMode
                            // other than 0, 3, 4 or 5 sends nothing but still clears the list and
                            // the pending flag.
                            liveDataItems.clear();
                            switch (listMode) {
                                case 0:
                                    dataLoader.sendBack1002();
                                    break;
                                case 3:
                                    // Menus 3 and 4 each send a single-element list, [1] and [2].
                                    ArrayList<Integer> data = new ArrayList();
                                    data.add(1);
                                    dataLoader.sendPidClick1002(data);
                                    break;
                                case 4:
                                    data = new ArrayList();
                                    data.add(2);
                                    dataLoader.sendPidClick1002(data);
                                    break;
                                case 5:
                                    dataLoader.sendPidClick1002(mArgs);
                                    break;
                            }
                        }
                    }
                    break;
                case 703:
                    refreshPending = true;
                    break;
                // 709 sets the pending flag without touching commandCode, so the next 704 repeats
                // whatever command was last chosen.
                case 709:
                    itemsPending = true;
                    break;
                case 705:
                    commandCode = 0;
                    itemsPending = true;
                    break;
                case 706:
                    commandCode = 1;
                    itemsPending = true;
                    break;
                case 708:
                    // re-run the connect command every 10 seconds
                    if (dialogHelper.getBtConnectState() == 0) {
                        if (AppSettings.getConnectMethod(SpecialVehicleTestActivity.this) == 0) {
                            dialogHelper.getSdk().run(Telmeno.DEVICE_SCAN_DEVICE, "{timeout:10}");
                            // Only reschedules itself while the state stays 0 and the connect
                            // method is 0, so the retry loop stops on its own once either changes.
                            uiHandler.sendEmptyMessageDelayed(708, 10000);
                        }
                    }
                    break;
                case 707:
                    commandCode = 2;
                    itemsPending = true;
                    break;
                case 704:
                    // Same layout poll as 702, but at 1000 ms and against the item list; unlike
                    // 702 it re-enables no layouts.
                    if (itemListView.getLastVisiblePosition() == -1) {
                        uiHandler.sendEmptyMessageDelayed(704, 1000);
                    } else {
                        if (!itemsPending) {
                            if (overlayVisible) {
                                dataLoader.sendPidRefresh1003(selectedId, selectedId);
                            } else {
                                dataLoader.sendPidRefresh1003(itemList.get(itemListView.getFirstVisiblePosition()).getID(), itemList.get(itemListView.getLastVisiblePosition()).getID());
                            }
                        } else {
                            itemsPending = false;
                            channelHeadItems.clear();
                            switch (commandCode) {
                                // Back-click arguments per commandCode: 0 sends 0, 1 sends -3, 2
                                // sends -1.
                                case 0:
                                    dataLoader.sendBackClick(0);
                                    break;
                                case 1:
                                    dataLoader.sendBackClick(-3);
                                    break;
                                case 2:
                                    dataLoader.sendBackClick(-1);
                                    break;
                                case 3:
                                    ArrayList<Integer> data = new ArrayList();
                                    data.add(1);
                                    dataLoader.sendPidList(data);
                                    break;
                                case 4:
                                    data = new ArrayList();
                                    data.add(2);
                                    dataLoader.sendPidList(data);
                                    break;
                                case 5:
                                    dataLoader.sendPidList(mArgs);
                                    break;
                                case 6:
                                    // Sends commandValue as it stands when 704 runs, not when the
                                    // command was chosen.
                                    dataLoader.sendChannelBack(commandValue);
                                    break;
                            }
                        }
                    }
                    break;
                case 701:
                    LogUtils.writeLogToFile("发送505 退出");
                    dialogHelper.dispatchCommand(Telmeno.SV_EXIT);
                    // The finish flag is persisted before the notice dialog is shown.
                    PrefsUtil.putPref(
                            SpecialVehicleTestActivity.this,
                            "specialMaintenanceFinish", 1);
                    showNoticeDialog();
                    break;
            }
        }

    };

    private void resetViews() {
        // Each dialog may not have been created yet, hence the null checks.
        if (popupDialog != null) {
            popupDialog.dismiss();
        }

        if (dialog != null) {
            dialog.dismiss();
        }

        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        if (choiceDialog != null) {
            choiceDialog.dismiss();
        }

        topLayout.setVisibility(View.GONE);
        menuPage.setVisibility(View.GONE);
        selectPage.setVisibility(View.GONE);
        menuContainer.setVisibility(View.GONE);
        streamPage.setVisibility(View.GONE);
        actuatorPage.setVisibility(View.GONE);
        dtcPage.setVisibility(View.GONE);
        infoPage.setVisibility(View.GONE);
        bsPage.setVisibility(View.GONE);
        backImage.setVisibility(View.VISIBLE);
        versionPage.setVisibility(View.GONE);
        dtcContainer.setVisibility(View.GONE);
        otherPage.setVisibility(View.GONE);

        // Every id is set to -1 rather than 0; selectedId and currentSelected are left as they
        // were.
        primaryId = -1;
        secondId = -1;
        selectedIndex3 = -1;
        fourthId = -1;
        fifthId = -1;
    }

    /**
     * Precondition: timeValues must hold at least as many items as tempValues, or get(i) throws.
     * Each point is (time, temp), e.g. times [0.0, 1.0] and temps [20, 21] give entries (0, 20)
     * and (1, 21).
     */
    private void setChartData(ArrayList<Long> tempValues, ArrayList<Float> timeValues) {
        // All lists are rebuilt, so each call replaces the chart's previous data. Empty input
        // yields an empty data set.
        chartEntries = new ArrayList<>();
        chartLabels = new ArrayList<>();
        chartDataSets = new ArrayList<>();
        for (int i = 0; i < tempValues.size(); i++) {
            // intValue() keeps only the low 32 bits of the long, so values outside the int range
            // wrap.
            Entry entry = new Entry(timeValues.get(i), tempValues.get(i).intValue());
            chartEntries.add(entry);
            // One blank label is added per point to keep the label list the same length as the
            // entries.
            chartLabels.add("");
        }
        dataSet = new LineDataSet(chartEntries, "");
        dataSet.setColor(getResources().getColor(2131034177));
        Legend legend = lineChart.getLegend();
        legend.setFormSize(0f);
        legend.setEnabled(false);
        dataSet.setDrawCircles(false);
        dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        dataSet.setCircleColor(getResources().getColor(2131034177));
        dataSet.setLineWidth(2f);
        dataSet.setDrawCubic(true);
        chartDataSets.add(dataSet);
        lineData = new LineData(chartLabels, chartDataSets);
        lineData.setDrawValues(false);
        lineChart.setData(lineData);
        // Set after setData, since the visible range is computed from the data already on the
        // chart.
        lineChart.setVisibleXRangeMaximum(10f);
        lineChart.setDescription("");
        lineChart.setBackgroundColor(getResources().getColor(2131034183));
        lineChart.setGridBackgroundColor(getResources().getColor(2131034183));
        lineChart.setDrawBorders(false);
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setEnabled(true);
        xAxis.setSpaceBetweenLabels(1);
        xAxis.setAxisLineColor(getResources().getColor(2131034182));
        YAxis leftAxis = lineChart.getAxisLeft();
        YAxis rightAxis = lineChart.getAxisRight();
        leftAxis.resetAxisMaxValue();
        leftAxis.resetAxisMinValue();
        leftAxis.setStartAtZero(false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setTextColor(getResources().getColor(2131034182));
        // The right axis uses the same colour resource as the chart background.
        rightAxis.setTextColor(getResources().getColor(2131034183));
        leftAxis.setAxisLineColor(getResources().getColor(2131034182));
        leftAxis.setAxisLineWidth(1f);
        rightAxis.setAxisLineColor(getResources().getColor(2131034183));
        rightAxis.setAxisLineWidth(0f);
        leftAxis.setGridLineWidth(1f);
        leftAxis.setGridColor(Color.parseColor("#383838"));
    }

    private int currentSelected = -1;

    /**
     * Menu 5 in 702 and command 5 in 704 send mArgs, not this list.
     */
    private ArrayList<Integer> pendingArgs = new ArrayList<>();

    private RelativeLayout infoPage;
    private RelativeLayout layoutItemSecond;
    private TextView moduleValueTextLand;
    private View streamDividerLand;
    private TextView dtcCountText;
    private ShowTextAdapter searchAdapterResult;
    private Button rightActionButton;
    private RelativeLayout bsPage;
    private RelativeLayout layoutItemThird;
    private TextView moduleUnitTextLand;
    private LinearLayout streamButtons;
    private TextView dtcStateText;
    private ArrayList<SelectItem> searchItemsFirst;
    private LinearLayout functionButtons;
    private RelativeLayout versionPage;
    private RelativeLayout layoutItemFourth;
    private TextView moduleTitleText;
    private TextView dtcInfoText;
    private ArrayList<SelectItem> searchItemsSecond;
    private RelativeLayout otherPage;
    private LinearLayout subOptionButtons;
    private TextView moduleTitleTextLand;
    private ImageView dtcLeftIcon;
    private ArrayList<SelectItem> searchItemsThird;
    private LinearLayout menuContainer;
    private RelativeLayout subOptionFirst;
    private RelativeLayout moduleActionLayout;
    private ImageView dtcRightIcon;
    private ArrayList<SelectItem> searchItemsFourth;
    private LinearLayout dtcContainer;
    private RelativeLayout subOptionSecond;
    private RelativeLayout moduleActionLayoutLand;
    private ImageView dtcMiddleIcon;
    private ArrayList<SelectItem> searchItemsAll;
    private ListView menuList;
    private RelativeLayout subOptionThird;
    private TextView hintText;
    private RelativeLayout dtcEmptyLayout;
    /**
     * searchItemsFiltered backs the result list while search text is present; searchItemsAll backs
     * it otherwise.
     */
    private ArrayList<SelectItem> searchItemsFiltered;
    private ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> listItemsIs;
    private TextView subOptionFirstText;
    private TextView hintTextLand;
    private View dtcDivider;
    private EditText searchEdit;
    private SpecialVehicleAdapter2 adapterItems;
    private TextView subOptionSecondText;
    private ListViewNoDividingline versionList;
    private View dtcDividerLand;
    private ImageView searchClearIcon;
    private TextView titleText;
    private TextView subOptionThirdText;
    private RecyclerView versionRecycler;
    private LinearLayout dtcButtons;
    private View searchDivider;
    private RelativeLayout leftButtonLayout;
    private ScrollView optionScroll;
    private View searchDividerLand;
    private RelativeLayout rightButtonLayout;
    private RelativeLayout scrollOptionFirst;
    private View dtcFooterDivider;
    private LinearLayout searchTabs;
    private View menuDivider;
    private RelativeLayout scrollOptionSecond;
    private VehicleInfoAdapter versionAdapter;
    private View dtcFooterDividerLand;
    private LinearLayout searchTabsLand;
    private View menuOptionDivider;
    private RelativeLayout scrollOptionThird;
    private SpecialVersionAdapter versionBsAdapter;
    private RelativeLayout dtcLeftLayoutLand;
    private RelativeLayout searchTabFirst;
    private View menuOptionDividerLand;
    private TextView scrollOptionFirstText;
    private RelativeLayout versionLeftLayout;
    private RelativeLayout dtcRightLayoutLand;
    private RelativeLayout searchTabSecond;
    private RelativeLayout functionOneLayout;
    private TextView scrollOptionSecondText;
    private RelativeLayout versionRightLayout;
    private ListView infoList;
    private RelativeLayout searchTabThird;
    private RelativeLayout functionFourLayout;
    private TextView scrollOptionThirdText;
    private TextView versionTitleText;
    private ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> infoItems;
    private RelativeLayout searchTabFourth;
    private RelativeLayout functionFiveLayout;
    private IconItemAdapter adapterMenu;
    private TextView versionValueText;
    private SpecialItemAdapter2 infoAdapter;
    private RelativeLayout searchTabFirstLand;
    private RelativeLayout functionTwoLayout;
    private TextView versionInfoText;
    private RelativeLayout actuatorLeftLayout;
    private RelativeLayout searchTabSecondLand;
    private RelativeLayout functionThreeLayout;
    private ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> moduleItems;
    private ImageView versionLeftIcon;
    private RelativeLayout actuatorRightLayout;
    private RelativeLayout searchTabThirdLand;
    private RelativeLayout functionOneLayoutLand;
    private AnimatedMenuAdapter moduleAdapter;
    private ImageView versionRightIcon;
    private RelativeLayout actuatorMiddleLayout;
    private RelativeLayout searchTabFourthLand;
    private RelativeLayout functionFourLayoutLand;
    private View versionDividerTop;
    private TextView actuatorTitleText;
    private ListView searchListFirst;
    private RelativeLayout functionFiveLayoutLand;
    private View versionDividerMiddle;
    private ListView actuatorList;
    private ListView searchListSecond;
    private RelativeLayout functionTwoLayoutLand;
    private ArrayList<BeanSpecialVehicleCommon.DATABean.BSBean> moduleBsItems;
    private View versionDividerBottom;
    private SpecialDetailAdapter actuatorAdapter;
    private ListView searchListThird;
    private RelativeLayout functionThreeLayoutLand;
    private View listDivider;
    private RelativeLayout versionBackLayout;
    private ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> actuatorItems;
    private ListView searchListFourth;
    private TextView firstFunctionText;
    private View listDividerLand;
    private ImageView selectAllIcon;
    private ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> actuatorSelectedItems;
    private ListView searchListResult;
    private TextView secondFunctionText;
    private ListView moduleList;
    private RelativeLayout selectAllLayout;
    private ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> actuatorAllItems;
    private ListView searchListFirstLand;
    private TextView thirdFunctionText;
    private ListView moduleListLand;
    private EditText selectSearchEdit;
    private ListView searchListSecondLand;
    private TextView fourthFunctionText;
    private ImageView scanAnimIcon;
    private ListView searchListThirdLand;
    private TextView fifthFunctionText;
    private ImageView loadAnimIcon;
    private ListView selectList;
    private ListView searchListFourthLand;
    private TextView sixthFunctionText;
    private ImageView tabIndicator;
    /**
     * An entry's ID is its index in this list. The filtered select list relies on that to write
     * its toggles back.
     */
    private ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> selectItems;
    private RelativeLayout actuatorOptionFirst;
    private ListView searchListResultLand;
    private int screenType;
    private View functionDivider;
    private ImageView tabMarker;
    private SpecialCommonAdapter selectAdapter;
    private TextView searchTabFirstText;
    private ImageView tabMarkerLand;

    /**
     * This method binds every page's views and wires their listeners. dataLoader is assigned first
     * because many listeners call it. Both portrait ("Land"-suffixed) and landscape views are
     * wired to the same handlers so either orientation behaves alike. insBean and sesBean are
     * created before initLevelViews runs.
     */
    private void initViews() {
        dialogHelper = VehicleConnectionManager.getInstance();
        dataLoader = VehicleMessageHandler.getInstance();
        dialogHelper.attachActivity(this);
        // The orientation is computed once here; nothing in this method updates screenType later.
        screenType = VehicleConnectionManager.getInstance().computeOrientation(this);
        helpLinks = new HelpLinks();
        if (AppSettings.getBleSelectConnectDevice(this)) {
            SaveTool.getOutInstance().getById(1L).getComConnectMethodAddress().equals("");
        }
        (headerIcon = (ImageView) findViewById(2131233541)).setOnClickListener(this);
        connectStateIcon = (ImageView) findViewById(2131233496);
        topLayout = (RelativeLayout) findViewById(2131233212);
        menuContainer = (LinearLayout) findViewById(2131233387);
        menuPage = (RelativeLayout) findViewById(2131233420);
        selectPage = (RelativeLayout) findViewById(2131233430);
        streamPage = (RelativeLayout) findViewById(2131233437);
        actuatorPage = (RelativeLayout) findViewById(2131233454);
        dtcContainer = (LinearLayout) findViewById(2131233472);
        dtcPage = (RelativeLayout) findViewById(2131233491);
        infoPage = (RelativeLayout) findViewById(2131233493);
        bsPage = (RelativeLayout) findViewById(2131233213);
        versionPage = (RelativeLayout) findViewById(2131233214);
        otherPage = (RelativeLayout) findViewById(2131233247);
        loadingIcon = (ImageView) findViewById(2131234267);
        selectAllIcon = (ImageView) findViewById(2131233431);
        (selectAllLayout = (RelativeLayout) findViewById(2131233436)).setOnClickListener(this);
        (selectSearchEdit = (EditText) findViewById(2131233432)).addTextChangedListener(this);
        // The header icon: resetViews shows it on every page, the scan page (1006) hides it.
        backImage = headerIcon;
        resetViews();
        titleText = (TextView) findViewById(2131233495);
        (leftButtonLayout = (RelativeLayout) findViewById(2131233208)).setOnClickListener(this);
        (rightButtonLayout = (RelativeLayout) findViewById(2131233209)).setOnClickListener(this);
        menuList = (ListView) findViewById(2131233320);
        // listItemsIs is shared by menuList, mainList and the four fixed item layouts. Every click
        // position there indexes this one list.
        listItemsIs = new ArrayList<>();
        adapterItems = new SpecialVehicleAdapter2(this);
        adapterMenu = new IconItemAdapter(this);
        menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only menu types 0 and 7 open an item, and the type is passed through as the
                // second argument. Clicks under any other type are ignored.
                if (dataLoader.getMenuTypeId2() == 0) {
                    openItem(listItemsIs.get(position).getID(), 0);
                } else if (dataLoader.getMenuTypeId2() == 7) {
                    openItem(listItemsIs.get(position).getID(), 7);
                }
            }
        });
        menuHelpAdapter = new MenuHelpAdapter(this);
        menuDivider = findViewById(2131233321);
        vwMenuView = findViewById(2131232912);
        bmwMenuView = findViewById(2131232911);
        layoutItemFirst = (RelativeLayout) findViewById(2131230912);
        layoutItemSecond = (RelativeLayout) findViewById(2131230914);
        layoutItemThird = (RelativeLayout) findViewById(2131230913);
        layoutItemFourth = (RelativeLayout) findViewById(2131230911);
        (mainList = (ListView) findViewById(2131230920)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // menuFunId is replaced only when a custom menu is active; otherwise it keeps its
                // previous value.
                if (hasCustomMenu) {
                    menuFunId = listItemsIs.get(position).getMenuFunId();
                }
                openItem(listItemsIs.get(position).getID(), 7);
            }
        });
        layoutItemFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The four fixed slots read entries 0 to 3 directly. A tap needs listItemsIs to
                // hold at least that many entries, or get() throws IndexOutOfBoundsException.
                menuFunId = listItemsIs.get(0).getMenuFunId();
                openItem(listItemsIs.get(0).getID(), 7);
            }
        });
        layoutItemSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuFunId = listItemsIs.get(1).getMenuFunId();
                openItem(listItemsIs.get(1).getID(), 7);
            }
        });
        layoutItemThird.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuFunId = listItemsIs.get(2).getMenuFunId();
                openItem(listItemsIs.get(2).getID(), 7);
            }
        });
        layoutItemFourth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuFunId = listItemsIs.get(3).getMenuFunId();
                openItem(listItemsIs.get(3).getID(), 7);
            }
        });
        menuItemsView = findViewById(2131230919);
        itemFirstText = (TextView) findViewById(2131230916);
        itemSecondText = (TextView) findViewById(2131230918);
        itemThirdText = (TextView) findViewById(2131230917);
        itemFourthText = (TextView) findViewById(2131230915);
        functionOneLayout = (RelativeLayout) findViewById(2131233322);
        functionOneLayoutLand = (RelativeLayout) findViewById(2131233323);
        functionFourLayout = (RelativeLayout) findViewById(2131233324);
        functionFourLayoutLand = (RelativeLayout) findViewById(2131233325);
        functionFiveLayout = (RelativeLayout) findViewById(2131233326);
        functionFiveLayoutLand = (RelativeLayout) findViewById(2131233327);
        menuOptionDivider = findViewById(2131233211);
        menuOptionDividerLand = findViewById(2131233210);
        functionTwoLayout = (RelativeLayout) findViewById(2131233328);
        functionTwoLayoutLand = (RelativeLayout) findViewById(2131233329);
        functionThreeLayout = (RelativeLayout) findViewById(2131233330);
        functionThreeLayoutLand = (RelativeLayout) findViewById(2131233331);
        functionOneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Items 1 and 5 set selectMode before opening, to 0 and 1 respectively. The other
                // function items leave selectMode as it was.
                selectMode = 0;
                openItem(1, 1);
            }
        });
        functionOneLayoutLand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectMode = 0;
                openItem(1, 1);
            }
        });
        functionFourLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openItem(4, 1);
            }
        });
        functionFourLayoutLand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openItem(4, 1);
            }
        });
        functionFiveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectMode = 1;
                openItem(5, 1);
            }
        });
        // Both layouts open item 6 with the same argument.
        RelativeLayout layout = (RelativeLayout) findViewById(2131233332);
        RelativeLayout layout1 = (RelativeLayout) findViewById(2131233333);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openItem(6, 1);
            }
        });
        layout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openItem(6, 1);
            }
        });
        functionFiveLayoutLand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectMode = 1;
                openItem(5, 1);
            }
        });
        functionTwoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openItem(2, 1);
            }
        });
        functionTwoLayoutLand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openItem(2, 1);
            }
        });
        functionThreeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openItem(3, 1);
            }
        });
        functionThreeLayoutLand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openItem(3, 1);
            }
        });
        firstFunctionText = (TextView) findViewById(2131233342);
        firstFunctionTextLand = (TextView) findViewById(2131233343);
        secondFunctionText = (TextView) findViewById(2131233344);
        secondFunctionTextLand = (TextView) findViewById(2131233345);
        thirdFunctionText = (TextView) findViewById(2131233346);
        thirdFunctionTextLand = (TextView) findViewById(2131233347);
        fourthFunctionText = (TextView) findViewById(2131233348);
        fourthFunctionTextLand = (TextView) findViewById(2131233349);
        fifthFunctionText = (TextView) findViewById(2131233350);
        fifthFunctionTextLand = (TextView) findViewById(2131233351);
        sixthFunctionText = (TextView) findViewById(2131233352);
        sixthFunctionTextLand = (TextView) findViewById(2131233353);
        functionDivider = findViewById(2131233340);
        functionDividerLand = findViewById(2131233341);
        subOptionButtons = (LinearLayout) findViewById(2131233354);
        subOptionFirst = (RelativeLayout) findViewById(2131233355);
        subOptionSecond = (RelativeLayout) findViewById(2131233356);
        subOptionThird = (RelativeLayout) findViewById(2131233357);
        optionScroll = (ScrollView) findViewById(2131233365);
        scrollOptionFirst = (RelativeLayout) findViewById(2131233366);
        scrollOptionSecond = (RelativeLayout) findViewById(2131233367);
        scrollOptionThird = (RelativeLayout) findViewById(2131233368);
        scrollOptionFirstText = (TextView) findViewById(2131233377);
        scrollOptionSecondText = (TextView) findViewById(2131233379);
        scrollOptionThirdText = (TextView) findViewById(2131233381);
        // The scroll options use 4 as the second argument, while the sub-option buttons below use
        // 2 for the same item numbers.
        scrollOptionFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openItem(1, 4);
            }
        });
        scrollOptionSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openItem(2, 4);
            }
        });
        scrollOptionThird.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openItem(3, 4);
            }
        });
        subOptionFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openItem(1, 2);
            }
        });
        subOptionSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openItem(2, 2);
            }
        });
        subOptionThird.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openItem(3, 2);
            }
        });
        subOptionFirstText = (TextView) findViewById(2131233362);
        subOptionSecondText = (TextView) findViewById(2131233363);
        subOptionThirdText = (TextView) findViewById(2131233364);
        listDivider = findViewById(2131233207);
        listDividerLand = findViewById(2131233206);
        moduleList = (ListView) findViewById(2131233404);
        moduleListLand = (ListView) findViewById(2131233405);
        listIsTitle = new ArrayList<>();
        moduleBsItems = new ArrayList<>();
        moduleAdapter = new AnimatedMenuAdapter(this);
        moduleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Module clicks are dropped unless isLastWuFlag is set. Both module lists index
                // the same listIsTitle, so their adapters must show it in the same order.
                if (dataLoader.isLastWuFlag()) {
                    dataLoader.sendUt1006MenuClick(listIsTitle.get(position).getID());
                }
            }
        });
        moduleListLand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (dataLoader.isLastWuFlag()) {
                    dataLoader.sendUt1006MenuClick(listIsTitle.get(position).getID());
                }
            }
        });
        scanAnimIcon = (ImageView) findViewById(2131233396);
        scanAnimIconLand = (ImageView) findViewById(2131233397);
        loadAnimIcon = (ImageView) findViewById(2131233394);
        loadAnimIconLand = (ImageView) findViewById(2131233395);
        tabIndicator = (ImageView) findViewById(2131233392);
        tabIndicatorLand = (ImageView) findViewById(2131233393);
        tabMarker = (ImageView) findViewById(2131233402);
        tabMarkerLand = (ImageView) findViewById(2131233403);
        new FrameAnimator(scanAnimIcon, getSearchResIdsA(), 60, true);
        new FrameAnimator(scanAnimIconLand, getSearchResIdsA(), 60, true);
        new FrameAnimator(loadAnimIcon, getSearchResIdsB(), 60, true);
        new FrameAnimator(loadAnimIconLand, getSearchResIdsB(), 60, true);
        moduleTopLayout = (LinearLayout) findViewById(2131233406);
        moduleTopLayoutLand = (LinearLayout) findViewById(2131233407);
        moduleBottomLayout = (LinearLayout) findViewById(2131233408);
        moduleBottomLayoutLand = (LinearLayout) findViewById(2131233409);
        moduleBackIcon = (ImageView) findViewById(2131233398);
        moduleBackIconLand = (ImageView) findViewById(2131233399);
        moduleBackIcon.setOnClickListener(this);
        moduleBackIconLand.setOnClickListener(this);
        moduleStatusText = (TextView) findViewById(2131233410);
        moduleStatusTextLand = (TextView) findViewById(2131233411);
        moduleStartButton = (Button) findViewById(2131233390);
        moduleStartButtonLand = (Button) findViewById(2131233391);
        moduleStartButton.setOnClickListener(this);
        moduleStartButtonLand.setOnClickListener(this);
        (moduleStopButton = (Button) findViewById(2131233388)).setOnClickListener(this);
        (moduleStopButtonLand = (Button) findViewById(2131233389)).setOnClickListener(this);
        moduleNameText = (TextView) findViewById(2131233414);
        moduleValueText = (TextView) findViewById(2131233418);
        moduleUnitText = (TextView) findViewById(2131233416);
        moduleNameTextLand = (TextView) findViewById(2131233415);
        moduleValueTextLand = (TextView) findViewById(2131233419);
        moduleUnitTextLand = (TextView) findViewById(2131233417);
        moduleTitleText = (TextView) findViewById(2131233412);
        moduleTitleTextLand = (TextView) findViewById(2131233413);
        (moduleActionLayout = (RelativeLayout) findViewById(2131233400)).setOnClickListener(this);
        (moduleActionLayoutLand = (RelativeLayout) findViewById(2131233401)).setOnClickListener(this);
        hintText = (TextView) findViewById(2131230859);
        hintTextLand = (TextView) findViewById(2131230860);
        versionList = (ListViewNoDividingline) findViewById(2131233423);
        versionRecycler = (RecyclerView) findViewById(2131233424);
        // A GridLayoutManager with one span and horizontal orientation lays items out in a single
        // horizontal row. The variable is typed as LinearLayoutManager, its superclass.
        LinearLayoutManager layoutManager = new GridLayoutManager(this, 1);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        versionRecycler.setLayoutManager(layoutManager);
        // With nested scrolling off, the recycler's scrolling is not passed on to a
        // nested-scrolling parent.
        versionRecycler.setNestedScrollingEnabled(false);
        versionItems = new ArrayList<>();
        versionBsItems = new ArrayList<>();
        versionAdapter = new VehicleInfoAdapter(this);
        versionBsAdapter = new SpecialVersionAdapter(this);
        (versionLeftLayout = (RelativeLayout) findViewById(2131233425)).setOnClickListener(this);
        (versionRightLayout = (RelativeLayout) findViewById(2131233426)).setOnClickListener(this);
        versionTitleText = (TextView) findViewById(2131233427);
        versionValueText = (TextView) findViewById(2131233429);
        versionInfoText = (TextView) findViewById(2131233428);
        versionLeftIcon = (ImageView) findViewById(2131233422);
        versionRightIcon = (ImageView) findViewById(2131233421);
        versionDividerTop = findViewById(2131234289);
        versionDividerMiddle = findViewById(2131234288);
        versionDividerBottom = findViewById(2131234287);
        (versionBackLayout = (RelativeLayout) findViewById(2131233497)).setOnClickListener(this);
        selectList = (ListView) findViewById(2131233434);
        selectItems = new ArrayList<>();
        selectAdapter = new SpecialCommonAdapter(this);
        selectList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is toggled before the adapter is refreshed so the row redraws in its
                // new state. The scan below then recomputes the select-all state from scratch. An
                // empty list leaves allChecked true, so the icon shows all selected.
                selectItems.get(position).setSelect(!selectItems.get(position).getSelect());
                selectAdapter.setItems(selectItems);
                // The select-all icon follows whether every item is selected
                boolean allChecked = true;
                for (int i = 0; i < selectItems.size(); i++) {
                    if (!selectItems.get(i).getSelect()) {
                        allChecked = false;
                        allSelected = false;
                        selectAllIcon.setImageResource(2131165537);
                        break;
                    }
                }
                if (allChecked) {
                    allSelected = true;
                    selectAllIcon.setImageResource(2131165536);
                }
            }
        });
        filteredSelectList = (ListView) findViewById(2131233435);
        filteredSelectItems = new ArrayList<>();
        filteredSelectAdapter = new SpecialCommonAdapter(this);
        filteredSelectList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((BeanSpecialVehicleCommon.DATABean.ISBean) filteredSelectItems.get(position))
                        .setSelect(!((BeanSpecialVehicleCommon.DATABean.ISBean) filteredSelectItems.get(position)).getSelect());
                filteredSelectAdapter.setItems(filteredSelectItems);
                // The all-selected check covers only the filtered entries. With a filter active,
                // allSelected and the icon describe the visible subset, not the whole list.
                boolean allChecked = true;
                for (int i = 0; i < filteredSelectItems.size(); i++) {
                    if (!((BeanSpecialVehicleCommon.DATABean.ISBean) filteredSelectItems.get(i)).getSelect()) {
                        allChecked = false;
                        allSelected = false;
                        selectAllIcon.setImageResource(2131165537);
                        break;
                    }
                }
                if (allChecked) {
                    allSelected = true;
                    selectAllIcon.setImageResource(2131165536);
                }
                // The filtered item's ID is its index in the full list
                selectItems.get(((BeanSpecialVehicleCommon.DATABean.ISBean) filteredSelectItems.get(position)).getID())
                        .setSelect(((BeanSpecialVehicleCommon.DATABean.ISBean) filteredSelectItems.get(position)).getSelect());
            }
        });
        streamList = (ListView) findViewById(2131233443);
        liveDataItems = new ArrayList<>();
        streamSelectedItems = new ArrayList<>();
        streamAdapter = new SpecialVehicleAdapter3(this);
        streamList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows whose DSVT is 2 open no chart. refreshChart runs before selectedId changes,
                // so during that call the field still holds the earlier selection.
                if (((BeanSpecialVehicleCommon.DATABean.ISBean) liveDataItems.get(position)).getDSVT() != 2) {
                    refreshChart();
                    overlayVisible = true;
                    selectedId = ((BeanSpecialVehicleCommon.DATABean.ISBean) liveDataItems.get(position)).getID();
                }
            }
        });
        streamLeftLayout = (RelativeLayout) findViewById(2131233447);
        streamRightLayout = (RelativeLayout) findViewById(2131233445);
        streamLeftLayout.setOnClickListener(this);
        streamRightLayout.setOnClickListener(this);
        (streamModeLayout = (RelativeLayout) findViewById(2131233449)).setOnClickListener(this);
        streamPageText = (TextView) findViewById(2131233451);
        streamCountText = (TextView) findViewById(2131233453);
        streamModeText = (TextView) findViewById(2131233452);
        streamTitleText = (TextView) findViewById(2131233450);
        streamLeftIcon = (ImageView) findViewById(2131233440);
        streamRightIcon = (ImageView) findViewById(2131233442);
        streamModeIcon = (ImageView) findViewById(2131233441);
        streamButtons = (LinearLayout) findViewById(2131233444);
        streamDivider = findViewById(2131234277);
        streamDividerLand = findViewById(2131234276);
        (actuatorLeftLayout = (RelativeLayout) findViewById(2131233455)).setOnClickListener(this);
        (actuatorRightLayout = (RelativeLayout) findViewById(2131233456)).setOnClickListener(this);
        actuatorList = (ListView) findViewById(2131233461);
        (actuatorMiddleLayout = (RelativeLayout) findViewById(2131233457)).setOnClickListener(this);
        actuatorList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener reads itemList when a row is clicked, so assigning the list a
                // few lines below is enough. A click must not arrive before that assignment.
                if (itemList.get(position).getDSVT() != 2) {
                    refreshChart();
                    overlayVisible = true;
                    selectedId = itemList.get(position).getID();
                }
            }
        });
        itemList = new ArrayList<>();
        actuatorAllItems = new ArrayList<>();
        actuatorAdapter = new SpecialDetailAdapter(this);
        actuatorSelectedItems = new ArrayList<>();
        actuatorTitleText = (TextView) findViewById(2131233471);
        actuatorOptionFirst = (RelativeLayout) findViewById(2131233464);
        actuatorOptionSecond = (RelativeLayout) findViewById(2131233463);
        actuatorOptionFirst.setOnClickListener(this);
        actuatorOptionSecond.setOnClickListener(this);
        (actuatorOptionThird = (RelativeLayout) findViewById(2131233466)).setOnClickListener(this);
        actuatorOptionText = (TextView) findViewById(2131233468);
        actuatorPageText = (TextView) findViewById(2131233470);
        actuatorCountText = (TextView) findViewById(2131233469);
        actuatorStateText = (TextView) findViewById(2131233467);
        actuatorLeftIcon = (ImageView) findViewById(2131233458);
        actuatorRightIcon = (ImageView) findViewById(2131233460);
        actuatorMiddleIcon = (ImageView) findViewById(2131233459);
        actuatorButtons = (LinearLayout) findViewById(2131233462);
        actuatorDivider = findViewById(2131234291);
        actuatorDividerLand = findViewById(2131234290);
        dtcList = (ListView) findViewById(2131233480);
        isBeanList = new ArrayList<>();
        dtcAdapter = new IdDescriptionAdapter(this);
        (dtcLeftLayout = (RelativeLayout) findViewById(2131233473)).setOnClickListener(this);
        (dtcRightLayout = (RelativeLayout) findViewById(2131233475)).setOnClickListener(this);
        (dtcLeftLayoutLand = (RelativeLayout) findViewById(2131233474)).setOnClickListener(this);
        (dtcRightLayoutLand = (RelativeLayout) findViewById(2131233476)).setOnClickListener(this);
        (dtcOptionFirst = (RelativeLayout) findViewById(2131233484)).setOnClickListener(this);
        (dtcOptionSecond = (RelativeLayout) findViewById(2131233483)).setOnClickListener(this);
        (dtcOptionThird = (RelativeLayout) findViewById(2131233482)).setOnClickListener(this);
        dtcTitleText = (TextView) findViewById(2131233485);
        dtcCountText = (TextView) findViewById(2131233487);
        dtcStateText = (TextView) findViewById(2131233486);
        dtcInfoText = (TextView) findViewById(2131233488);
        dtcLeftIcon = (ImageView) findViewById(2131233477);
        dtcRightIcon = (ImageView) findViewById(2131233479);
        dtcMiddleIcon = (ImageView) findViewById(2131233478);
        dtcEmptyLayout = (RelativeLayout) findViewById(2131231280);
        dtcButtons = (LinearLayout) findViewById(2131233481);
        dtcDivider = findViewById(2131234275);
        dtcDividerLand = findViewById(2131234273);
        dtcFooterDivider = findViewById(2131233490);
        dtcFooterDividerLand = findViewById(2131233489);
        dtcList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SpecialVehicleTestActivity.this, WebActivity.class);
                intent.putExtra("Title", getResources().getString(2131559400));
                intent.putExtra("statestate", 3);
                // Example: with a DID of 01314 and no description, the URL is the base URL, then
                // the brand string, then " 01314 ", ending in a space. With a description, its
                // text follows that last space.
                StringBuilder url = new StringBuilder();
                url.append(HelpLinks.getSearchUrl(SpecialVehicleTestActivity.this));
                // Only an exact "VW" picks the first string; every other brand, including "BMW",
                // uses the second. carName must be non-null here, since equals is called on it.
                if (carName.equals("VW")) {
                    url.append(getResources().getString(2131559703));
                } else {
                    url.append(getResources().getString(2131558576));
                }
                url.append(" ");
                url.append(((BeanSpecialVehicleCommon.DATABean.ISBean) isBeanList.get(position)).getDID());
                url.append(" ");
                if (((BeanSpecialVehicleCommon.DATABean.ISBean) isBeanList.get(position)).isExistDtcDesc())
                    url.append(((BeanSpecialVehicleCommon.DATABean.ISBean) isBeanList.get(position)).getDDE());
                String searchUrl = url.toString();
                // replaceAll takes a regular expression, but '#' has no special meaning there and
                // is replaced literally. For example, "A#B" becomes "A%23B". This keeps '#' from
                // being read as the start of a URL fragment. Spaces and other characters are left
                // as they are.
                searchUrl = searchUrl.replaceAll("#", "%23");
                intent.putExtra("Url", searchUrl);
                VehicleConnectionManager.getInstance().startIntent(intent, SpecialVehicleTestActivity.this);
            }
        });
        infoList = (ListView) findViewById(2131233492);
        infoItems = new ArrayList<>();
        infoAdapter = new SpecialItemAdapter2(this);
        insBean = new BeanSpecialVehicleCommon.DATABean.INSBean();
        sesBean = new BeanSpecialVehicleCommon.DATABean.SESBean();
        initLevelViews(this);
        searchTabs = (LinearLayout) findViewById(2131232786);
        searchTabFirst = (RelativeLayout) findViewById(2131232780);
        searchTabSecond = (RelativeLayout) findViewById(2131232784);
        searchTabThird = (RelativeLayout) findViewById(2131232782);
        searchTabFourth = (RelativeLayout) findViewById(2131232777);
        searchTabsLand = (LinearLayout) findViewById(2131232779);
        searchTabFirstLand = (RelativeLayout) findViewById(2131232781);
        searchTabSecondLand = (RelativeLayout) findViewById(2131232785);
        searchTabThirdLand = (RelativeLayout) findViewById(2131232783);
        searchTabFourthLand = (RelativeLayout) findViewById(2131232778);
        searchListFirst = (ListView) findViewById(2131233154);
        searchListSecond = (ListView) findViewById(2131233156);
        searchListThird = (ListView) findViewById(2131233158);
        searchListFourth = (ListView) findViewById(2131233160);
        searchListResult = (ListView) findViewById(2131233162);
        searchListFirstLand = (ListView) findViewById(2131233155);
        searchListSecondLand = (ListView) findViewById(2131233157);
        searchListThirdLand = (ListView) findViewById(2131233159);
        searchListFourthLand = (ListView) findViewById(2131233161);
        searchListResultLand = (ListView) findViewById(2131233163);
        searchAdapterFirst = new ShowTextAdapter(this);
        searchAdapterSecond = new ShowTextAdapter(this);
        searchAdapterThird = new ShowTextAdapter(this);
        searchAdapterFourth = new ShowTextAdapter(this);
        searchAdapterResult = new ShowTextAdapter(this);
        searchItemsFirst = new ArrayList<>();
        searchItemsSecond = new ArrayList<>();
        searchItemsThird = new ArrayList<>();
        searchItemsFourth = new ArrayList<>();
        searchItemsAll = new ArrayList<>();
        searchItemsFiltered = new ArrayList<>();
        searchClearIcon = (ImageView) findViewById(2131233153);
        (searchEdit = (EditText) findViewById(2131233152)).addTextChangedListener(this);
        layoutFilterF = (LinearLayout) findViewById(2131233151);
        searchTabFirstText = (TextView) findViewById(2131233882);
        searchTabSecondText = (TextView) findViewById(2131233886);
        searchTabThirdText = (TextView) findViewById(2131233884);
        searchTabFourthText = (TextView) findViewById(2131233880);
        searchTabFirstTextLand = (TextView) findViewById(2131233883);
        searchTabSecondTextLand = (TextView) findViewById(2131233887);
        searchTabThirdTextLand = (TextView) findViewById(2131233885);
        searchTabFourthTextLand = (TextView) findViewById(2131233881);
        searchDivider = findViewById(2131234282);
        searchDividerLand = findViewById(2131234281);
        vwSearchIcon = (ImageView) findViewById(2131231800);
        vwSearchIconLand = (ImageView) findViewById(2131231801);
        // The search icons appear only for "VW". The fourth search tab also reacts only for "VW",
        // so other brands have three working tabs.
        if (!carName.equals("VW")) {
            vwSearchIcon.setVisibility(View.GONE);
            vwSearchIconLand.setVisibility(View.GONE);
        }
        searchTabFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // searchState is set before the text is cleared. setText fires this activity's
                // TextWatcher callbacks synchronously, so they already see the new tab.
                // updateSearchTabs then runs a second time with the cleared text.
                searchState = 0;
                searchEdit.setText("");
                updateSearchTabs();
            }
        });
        searchTabSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchState = 1;
                searchEdit.setText("");
                updateSearchTabs();
            }
        });
        searchTabThird.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchState = 2;
                searchEdit.setText("");
                updateSearchTabs();
            }
        });
        searchTabFourth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (carName.equals("VW")) {
                    searchState = 3;
                    searchEdit.setText("");
                    updateSearchTabs();
                }
            }
        });
        searchTabFirstLand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchState = 0;
                searchEdit.setText("");
                updateSearchTabs();
            }
        });
        searchTabSecondLand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchState = 1;
                searchEdit.setText("");
                updateSearchTabs();
            }
        });
        searchTabThirdLand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchState = 2;
                searchEdit.setText("");
                updateSearchTabs();
            }
        });
        searchTabFourthLand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (carName.equals("VW")) {
                    searchState = 3;
                    searchEdit.setText("");
                    updateSearchTabs();
                }
            }
        });
        searchListFirst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each selection sends a two-element list of topId then I, with 1 as the first
                // argument.
                ArrayList<Integer> list = new ArrayList<>();
                list.add(searchItemsFirst.get(position).getTopId());
                list.add(searchItemsFirst.get(position).getI());
                dataLoader.sendSelectedPids1018(1, list);
            }
        });
        searchListSecond.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArrayList<Integer> list = new ArrayList<>();
                list.add(searchItemsSecond.get(position).getTopId());
                list.add(searchItemsSecond.get(position).getI());
                dataLoader.sendSelectedPids1018(1, list);
            }
        });
        searchListThird.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArrayList<Integer> list = new ArrayList<>();
                list.add(searchItemsThird.get(position).getTopId());
                list.add(searchItemsThird.get(position).getI());
                dataLoader.sendSelectedPids1018(1, list);
            }
        });
        searchListFourth.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArrayList<Integer> list = new ArrayList<>();
                list.add(searchItemsFourth.get(position).getTopId());
                list.add(searchItemsFourth.get(position).getI());
                dataLoader.sendSelectedPids1018(1, list);
            }
        });
        searchListResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This branch must match what the result list shows. Non-blank text indexes
                // searchItemsFiltered, and otherwise searchItemsAll. Text of only spaces counts as
                // blank because of the trim.
                if (searchEdit.getText().toString().trim().length() > 0) {
                    ArrayList<Integer> list = new ArrayList<>();
                    list.add(searchItemsFiltered.get(position).getTopId());
                    list.add(searchItemsFiltered.get(position).getI());
                    dataLoader.sendSelectedPids1018(1, list);
                } else {
                    ArrayList<Integer> list = new ArrayList<>();
                    list.add(searchItemsAll.get(position).getTopId());
                    list.add(searchItemsAll.get(position).getI());
                    dataLoader.sendSelectedPids1018(1, list);
                }
            }
        });
        searchListFirstLand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArrayList<Integer> list = new ArrayList<>();
                list.add(searchItemsFirst.get(position).getTopId());
                list.add(searchItemsFirst.get(position).getI());
                dataLoader.sendSelectedPids1018(1, list);
            }
        });
        searchListSecondLand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArrayList<Integer> list = new ArrayList<>();
                list.add(searchItemsSecond.get(position).getTopId());
                list.add(searchItemsSecond.get(position).getI());
                dataLoader.sendSelectedPids1018(1, list);
            }
        });
        searchListThirdLand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArrayList<Integer> list = new ArrayList<>();
                list.add(searchItemsThird.get(position).getTopId());
                list.add(searchItemsThird.get(position).getI());
                dataLoader.sendSelectedPids1018(1, list);
            }
        });
        searchListFourthLand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArrayList<Integer> list = new ArrayList<>();
                list.add(searchItemsFourth.get(position).getTopId());
                list.add(searchItemsFourth.get(position).getI());
                dataLoader.sendSelectedPids1018(1, list);
            }
        });
        searchListResultLand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (searchEdit.getText().toString().trim().length() > 0) {
                    ArrayList<Integer> list = new ArrayList<>();
                    list.add(searchItemsFiltered.get(position).getTopId());
                    list.add(searchItemsFiltered.get(position).getI());
                    dataLoader.sendSelectedPids1018(1, list);
                } else {
                    ArrayList<Integer> list = new ArrayList<>();
                    list.add(searchItemsAll.get(position).getTopId());
                    list.add(searchItemsAll.get(position).getI());
                    dataLoader.sendSelectedPids1018(1, list);
                }
            }
        });
        functionTitleText = (TextView) findViewById(2131233217);
        functionTitleTextLand = (TextView) findViewById(2131233216);
        leftActionButton = (Button) findViewById(2131230929);
        rightActionButton = (Button) findViewById(2131230930);
        leftActionButton.setOnClickListener(this);
        rightActionButton.setOnClickListener(this);
        functionButtons = (LinearLayout) findViewById(2131233215);
        functionGrid = (GridView) findViewById(2131233275);
        functionList = (ListView) findViewById(2131233276);
        functionGridAdapter = new SpecialItemAdapter(this);
        functionListAdapter = new BsItemAdapter(this);
        functionGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position indexes the BS list of the current menu info, so that list and
                // the grid adapter must have the same order. Disabled entries do nothing.
                if (((BeanSpecialVehicleCommon.DATABean.BSBean) dataLoader.getMenuInfo().getDATA()
                        .getBS().get(position)).isEN()) {
                    if (dataLoader.isLastWuFlag()) {
                        // The sent index is one-based, so grid position 0 sends 1.
                        dataLoader.sendUt1014Click(position + 1);
                    } else {
                        // When the flag is not set, the click is not sent. The one-based index is
                        // kept in continueIndex and canContinue is cleared.
                        canContinue = false;
                        continueIndex = position + 1;
                    }
                }
            }
        });
        // The other parts of this class read the views and lists bound above under names of their
        // own; each name below is joined to the view that the same id, page or role binds.
        // 1000 version page (versionList/versionRecycler, 1000 menu rows 2131233425/26)
        versionLayout = menuPage;
        listNoDivider = versionList;
        recyclerView = versionRecycler;
        adapterBsVersion = versionBsAdapter;
        versionFirstMenuText = versionTitleText;
        versionSecondMenuText = versionInfoText;
        versionThirdMenuText = versionValueText;
        versionDefaultView = versionDividerTop;
        versionAltView = versionDividerMiddle;
        versionBackgroundView = versionDividerBottom;
        viewMenuH = versionDividerTop;
        divider = versionDividerMiddle;
        menuBackground = versionDividerBottom;
        firstRowA = versionLeftLayout;
        firstRowB = versionRightLayout;
        firstStatusIconA = versionLeftIcon;
        firstStatusIconB = versionRightIcon;
        // 1001 menu page: list (menu types 0/7), type 1 function items, type 2 sub-options, type 4
        // scroll options, BMW's four fixed items
        menuLayout = topLayout;
        listMain = menuList;
        md1Layout = menuDivider;
        leftPanel = functionDividerLand;
        rightPanel = functionDivider;
        md1Item0Text = firstFunctionText;
        md1Item0AltText = firstFunctionTextLand;
        md1Item1Text = secondFunctionText;
        md1Item1AltText = secondFunctionTextLand;
        md1Item2Text = thirdFunctionText;
        md1Item2AltText = thirdFunctionTextLand;
        md1Item3Text = fourthFunctionText;
        md1Item3AltText = fourthFunctionTextLand;
        md1Item4Text = fifthFunctionText;
        md1Item4AltText = fifthFunctionTextLand;
        md1Item5Text = sixthFunctionText;
        md1Item5AltText = sixthFunctionTextLand;
        md1ExtraView = findViewById(2131233332);
        md1ExtraAltView = findViewById(2131233333);
        md2Layout = subOptionButtons;
        md2FirstText = subOptionFirstText;
        md2SecondText = subOptionSecondText;
        md2ThirdText = subOptionThirdText;
        // 203 disconnect: the sub-option buttons with their texts, and the scroll-option texts, are
        // greyed out beside their icons
        progressStep1 = subOptionFirst;
        progressStep2 = subOptionSecond;
        progressStep3 = subOptionThird;
        progressLabel1 = subOptionFirstText;
        progressLabel2 = subOptionSecondText;
        progressLabel3 = subOptionThirdText;
        stepLabel1 = scrollOptionFirstText;
        stepLabel2 = scrollOptionSecondText;
        stepLabel3 = scrollOptionThirdText;
        scrollContent = optionScroll;
        md4FirstText = scrollOptionFirstText;
        md4SecondText = scrollOptionSecondText;
        md4ThirdText = scrollOptionThirdText;
        md4SecondRow = scrollOptionSecond;
        md4ThirdRow = scrollOptionThird;
        listContainer = menuItemsView;
        bmwItemText1 = itemFirstText;
        bmwItemText2 = itemSecondText;
        bmwItemText3 = itemThirdText;
        bmwItemText4 = itemFourthText;
        // 1002 live data page (streamList, menu rows 2131233447/45, DS type row 2131233449)
        liveDataLayout = streamPage;
        liveDataList = streamList;
        liveDataAdapter = streamAdapter;
        liveDataDefaultView = streamDivider;
        liveDataAltView = streamDividerLand;
        narrowPanelA = streamDivider;
        widePanelA = streamDividerLand;
        liveDataDsTypeText = streamTitleText;
        liveDataFirstMenuText = streamPageText;
        liveDataSecondMenuText = streamModeText;
        liveDataThirdMenuText = streamCountText;
        optionLayoutA = streamLeftLayout;
        optionLayoutB = streamRightLayout;
        optionLayoutC = streamModeLayout;
        footerLayout = rightButtonLayout;
        thirdStatusIconA = streamLeftIcon;
        thirdStatusIconB = streamModeIcon;
        thirdStatusIconC = streamRightIcon;
        groupBackgroundB = streamButtons;
        groupBackgroundC = streamButtons;
        menuListView = streamList;
        statusText3 = titleText;
        // 1003 channel data page (actuatorList, DS type row 2131233466)
        channelLayout = actuatorPage;
        itemListView = actuatorList;
        detailAdapter = actuatorAdapter;
        channelDefaultView = actuatorDivider;
        channelAltView = actuatorDividerLand;
        narrowPanelB = actuatorDivider;
        widePanelB = actuatorDividerLand;
        channelDsLayout = actuatorOptionThird;
        channelText = actuatorStateText;
        channelDsTypeText = actuatorOptionText;
        channelFirstMenuText = actuatorCountText;
        channelSecondMenuText = actuatorPageText;
        channelThirdMenuText = actuatorTitleText;
        fourthStatusIconA = actuatorLeftIcon;
        fourthStatusIconB = actuatorMiddleIcon;
        fourthStatusIconC = actuatorRightIcon;
        groupBackgroundD = actuatorButtons;
        channelHeadItems = actuatorAllItems;
        // 1004 option list page (infoList)
        optionLayout = dtcPage;
        optionList = infoList;
        optionAdapter = infoAdapter;
        // 1005 fault page (dtcList, 1005 back/menu rows)
        faultLayout = dtcContainer;
        faultList = dtcList;
        noFaultLayout = dtcEmptyLayout;
        faultDefaultView = dtcDivider;
        faultAltView = dtcDividerLand;
        faultDefaultBarView = dtcFooterDivider;
        faultAltBarView = dtcFooterDividerLand;
        narrowBarA = dtcDivider;
        viewDividerB = dtcDividerLand;
        narrowBarB = dtcFooterDivider;
        wideBarB = dtcFooterDividerLand;
        faultCountText = dtcTitleText;
        faultFirstMenuText = dtcStateText;
        faultSecondMenuText = dtcCountText;
        faultThirdMenuText = dtcInfoText;
        imageSectionA = dtcLeftIcon;
        imageSectionB = dtcMiddleIcon;
        imageSectionC = dtcRightIcon;
        groupBackgroundA = dtcButtons;
        // 1006 system scan page (moduleList, key buttons 2131233388-99)
        scanLayout = menuContainer;
        scanList = moduleList;
        scanAltList = moduleListLand;
        adapterTitle = moduleAdapter;
        firstButton = moduleStopButton;
        firstAltButton = moduleStopButtonLand;
        secondButton = moduleStartButton;
        secondAltButton = moduleStartButtonLand;
        thirdButtonIcon = moduleBackIcon;
        thirdAltButtonIcon = moduleBackIconLand;
        scanProgressLayout = moduleTopLayout;
        scanProgressAltLayout = moduleTopLayoutLand;
        scanResultLayout = moduleBottomLayout;
        scanResultAltLayout = moduleBottomLayoutLand;
        scanProgressIcon = tabIndicator;
        scanProgressAltIcon = tabIndicatorLand;
        scanDefaultView = listDivider;
        scanAltView = listDividerLand;
        footerView = listDivider;
        firstHighlightView = listDividerLand;
        thirdButtonText = moduleStatusText;
        thirdAltButtonText = moduleStatusTextLand;
        scanProgressText = moduleTitleText;
        scanProgressAltText = moduleTitleTextLand;
        normalSysText = moduleNameText;
        faultSysText = moduleValueText;
        totalDtcText = moduleUnitText;
        normalSysAltText = moduleNameTextLand;
        faultSysAltText = moduleValueTextLand;
        totalDtcAltText = moduleUnitTextLand;
        moreText = hintText;
        moreAltText = hintTextLand;
        // 1007 message page (sendBack1007 buttons)
        messageLayout = versionPage;
        messageButtonLayout = functionButtons;
        messageTitleText = functionTitleText;
        messageText = functionTitleTextLand;
        overlayLayout = loadingIcon;
        // 1010 select page (selectList, select-all 2131233436, search 2131233432)
        selectLayout = selectPage;
        filteredListView = filteredSelectList;
        itemAdapter = selectAdapter;
        filteredItemAdapter = filteredSelectAdapter;
        filteredIsItems = filteredSelectItems;
        editMenu = selectSearchEdit;
        // 1014 button grid page (sendUt1014Click)
        actionMenuLayout = otherPage;
        bsGrid = functionGrid;
        bsAdapter = functionListAdapter;
        isAdapter = functionGridAdapter;
        isGrid = functionList;
        // 1016 level menu page (initLevelViews)
        jsonMenuLayout = infoPage;
        backIcon = levelPanelIcon;
        stepTitle2 = secondLevelTitle;
        stepTitle3 = thirdLevelTitle;
        stepTitle4 = fourthLevelTitle;
        stepTitle5 = fifthLevelTitle;
        helpIcon5 = secondLevelIcon;
        helpIcon6 = thirdLevelIcon;
        helpIcon7 = fourthLevelIcon;
        helpIcon8 = fifthLevelIcon;
        // 1018 search page (search tabs and lists, sendSelectedPids1018)
        onlyDataLayout = bsPage;
        onlyDataDefaultView = searchDivider;
        onlyDataAltView = searchDividerLand;
        narrowView2 = searchDivider;
        wideView2 = searchDividerLand;
        onlyDataFirstText = searchTabFirstText;
        onlyDataSecondText = searchTabSecondText;
        onlyDataThirdText = searchTabThirdText;
        onlyDataFourthText = searchTabFourthText;
        onlyDataFirstAltText = searchTabFirstTextLand;
        onlyDataSecondAltText = searchTabSecondTextLand;
        onlyDataThirdAltText = searchTabThirdTextLand;
        onlyDataFourthAltText = searchTabFourthTextLand;
        firstGroupList = searchListFirst;
        secondGroupList = searchListSecond;
        thirdGroupList = searchListThird;
        fourthGroupList = searchListFourth;
        allGroupList = searchListResult;
        firstGroupAltList = searchListFirstLand;
        secondGroupAltList = searchListSecondLand;
        thirdGroupAltList = searchListThirdLand;
        fourthGroupAltList = searchListFourthLand;
        allGroupAltList = searchListResultLand;
        firstGroupItems = searchItemsFirst;
        secondGroupItems = searchItemsSecond;
        thirdGroupItems = searchItemsThird;
        fourthGroupItems = searchItemsFourth;
        allGroupItems = searchItemsAll;
        firstGroupAdapter = searchAdapterFirst;
        secondGroupAdapter = searchAdapterSecond;
        thirdGroupAdapter = searchAdapterThird;
        fourthGroupAdapter = searchAdapterFourth;
        allItemsAdapter = searchAdapterResult;
        listFilterA = searchListFirst;
        listFilterB = searchListSecond;
        listFilterC = searchListThird;
        listFilterD = searchListFourth;
        listFilterE = searchListResult;
        resultListA = searchListFirstLand;
        resultListB = searchListSecondLand;
        resultListC = searchListThirdLand;
        resultListD = searchListFourthLand;
        resultListE = searchListResultLand;
        tabLabelA = searchTabFirstText;
        tabLabelB = searchTabSecondText;
        tabLabelC = searchTabThirdText;
        tabLabelD = searchTabFourthText;
        tabSubLabelA = searchTabFirstTextLand;
        tabSubLabelB = searchTabSecondTextLand;
        tabSubLabelC = searchTabThirdTextLand;
        tabSubLabelD = searchTabFourthTextLand;
        layoutFilterE = searchTabs;
        navigationLayout = searchTabsLand;
        imageSearchClear = searchClearIcon;
        editSearch = searchEdit;
        searchListView = searchListResult;
        secondSearchListView = searchListResultLand;
        searchAdapter = searchAdapterResult;
        allItems = searchItemsAll;
        filteredItems = searchItemsFiltered;
        urlBuilder = helpLinks;
        // A switch on a null String throws NullPointerException, so carName must be set before
        // initViews runs. Brands other than "VW" and "BMW" leave both menu views as the layout
        // defines them.
        switch (carName) {
            case "VW":
                vwMenuView.setVisibility(View.VISIBLE);
                bmwMenuView.setVisibility(View.GONE);
                break;
            case "BMW":
                vwMenuView.setVisibility(View.GONE);
                bmwMenuView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * String.matches needs the whole content to match, not a substring. For example, "abc" does
     * not match "b" but does match ".*b.*". An invalid pattern throws PatternSyntaxException to
     * the caller.
     */
    private boolean matchesPattern(String content, String pattern) throws PatternSyntaxException {
        boolean result = false;
        if (content.matches(pattern)) {
            result = true;
        }
        return result;
    }

    private void animateIndicator(ImageView imageView, int index, int width) {
        // A running translation is cleared first so the new one starts from the image's own
        // position and does not stack on the old one.
        imageView.clearAnimation();
        // The indicator slides from one full width left of its origin toward index/width of its
        // own width. Example: a 120 px image with width 4 and index 2 moves from -120 to -120 + 2
        // * 120 / 4 = -60. Index 0 leaves it at -120, and index equal to width brings it to 0. The
        // 1f factors keep the division in floating point, so a width of 0 yields an infinite
        // offset instead of an ArithmeticException. Before layout getWidth() is 0 and the image
        // does not move.
        TranslateAnimation translateAnimation = new TranslateAnimation(-imageView.getWidth(), -imageView.getWidth() * 1f + index * 1f * imageView.getWidth() / width, 0, 0);
        // Without fill-after the image would snap back to its layout position when the animation
        // ends.
        translateAnimation.setFillAfter(true);
        imageView.startAnimation(translateAnimation);
        // Only index 1 shows the tab markers; every other index, including out-of-range ones,
        // hides both the portrait and landscape markers.
        if (index == 1) {
            tabMarker.setVisibility(View.VISIBLE);
            tabMarkerLand.setVisibility(View.VISIBLE);
        } else {
            tabMarker.setVisibility(View.GONE);
            tabMarkerLand.setVisibility(View.GONE);
        }
    }


    private RelativeLayout jsonMenuLayout;
    private RelativeLayout menuRowLayout;
    private TextView faultSysAltText;
    private View liveDataAltView;
    private TextView faultThirdMenuText;
    private ShowTextAdapter allItemsAdapter;
    private RelativeLayout onlyDataLayout;
    private RelativeLayout optionRowLayout;
    private TextView totalDtcAltText;
    private TextView faultSecondMenuText;
    private ArrayList<SelectItem> firstGroupItems;
    private LinearLayout messageButtonLayout;
    private RelativeLayout messageLayout;
    private RelativeLayout actionRowLayout;
    private TextView scanProgressText;
    private TextView faultCountText;
    private ArrayList<SelectItem> secondGroupItems;
    private RelativeLayout actionMenuLayout;
    private LinearLayout md2Layout;
    private TextView scanProgressAltText;
    private ArrayList<SelectItem> thirdGroupItems;
    private LinearLayout scanLayout;
    private RelativeLayout statusRowLayout;
    private RelativeLayout scanHeaderLayout;
    private ArrayList<SelectItem> fourthGroupItems;
    private LinearLayout faultLayout;
    private RelativeLayout detailRowLayout;
    private RelativeLayout scanFooterLayout;
    private ArrayList<SelectItem> allGroupItems;
    private ListView listMain;
    private TextView moreText;
    private RelativeLayout noFaultLayout;
    private TextView md2FirstText;
    private TextView moreAltText;
    private View faultDefaultView;
    private TextView md2SecondText;
    private ListViewNoDividingline listNoDivider;
    private View faultAltView;
    private TextView md2ThirdText;
    private View onlyDataAltView;
    private RelativeLayout titleBarLayout;
    private ScrollView scrollContent;
    private View onlyDataDefaultView;
    private RelativeLayout contentRowLayout;
    private ArrayList<BeanSpecialVehicleVersion.DATABean.BSBean> bsItems;
    private View faultAltBarView;
    private View md1Layout;
    private RelativeLayout md4SecondRow;
    private View faultDefaultBarView;
    private View leftPanel;
    private RelativeLayout md4ThirdRow;
    private SpecialVersionAdapter adapterBsVersion;
    private View rightPanel;
    private TextView md4FirstText;
    private RelativeLayout infoHeaderLayout;
    private TextView md4SecondText;
    private RelativeLayout infoFooterLayout;
    private ListView optionList;
    private TextView md4ThirdText;
    private TextView versionFirstMenuText;
    private ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> optionItems;
    private TextView versionThirdMenuText;
    private SpecialItemAdapter2 optionAdapter;
    private RelativeLayout toolbarLayout;
    private TextView versionSecondMenuText;
    private BeanSpecialVehicleCommon.DATABean.INSBean insInfo;
    private ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> listIsTitle;
    private BeanSpecialVehicleCommon.DATABean.SESBean sesInfo;
    private RelativeLayout bottomBarLayout;
    private AnimatedMenuAdapter adapterTitle;
    private ImageView statusIcon;
    private View versionDefaultView;
    private TextView channelText;
    private ListView firstGroupList;
    private RelativeLayout sidePanelLayout;
    private View versionAltView;
    private ListView secondGroupList;
    private RelativeLayout centerPanelLayout;
    private ArrayList<BeanSpecialVehicleCommon.DATABean.BSBean> bsBeans;
    private View versionBackgroundView;
    private SpecialDetailAdapter detailAdapter;
    private ListView thirdGroupList;
    private View scanAltView;
    private ListView fourthGroupList;
    private TextView md1Item0Text;
    private View scanDefaultView;
    private ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> commonItems;
    private ListView allGroupList;
    private TextView md1Item3Text;
    private ListView scanList;
    private ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> channelHeadItems;
    private int currentSelection;
    private ListView firstGroupAltList;
    private TextView md1Item4Text;
    private ListView scanAltList;
    private ListView secondGroupAltList;
    private TextView md1Item1Text;
    private ListView thirdGroupAltList;
    private TextView md1Item2Text;
    private ListView fourthGroupAltList;
    private TextView md1Item5Text;
    private ImageView scanProgressIcon;
    private RelativeLayout channelRowLayout;
    private PopupDialog promptDialog;
    private ListView allGroupAltList;
    private int screenMode;
    private View md1ExtraView;
    private TextView onlyDataFirstText;
    private View md1ExtraAltView;
    private ListView filteredListView;
    private RelativeLayout channelDsLayout;
    private TextView onlyDataSecondText;
    private TextView md1Item0AltText;
    private TextView channelFirstMenuText;
    private TextView onlyDataThirdText;
    private TextView md1Item3AltText;
    private ImageView scanProgressAltIcon;
    private TextView channelThirdMenuText;
    private TextView onlyDataFourthText;
    private TextView md1Item4AltText;
    private ListView liveDataList;
    private TextView channelSecondMenuText;
    private TextView onlyDataFirstAltText;
    private TextView md1Item1AltText;
    private LinearLayout scanProgressLayout;
    private ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> liveDataItems;
    private TextView channelDsTypeText;
    private TextView onlyDataSecondAltText;
    private TextView md1Item2AltText;
    private LinearLayout scanResultLayout;
    private ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> liveDataUpdates;
    private ImageView channelIcon;
    private SpecialAutoScanProgressView autoScanProgressView;
    private String extraText;
    private TextView onlyDataThirdAltText;
    private TextView md1Item5AltText;
    private LinearLayout scanProgressAltLayout;
    private SpecialVehicleAdapter3 liveDataAdapter;
    private TextView onlyDataFourthAltText;
    private View dividerView;

    /**
     * Handles one response from the vehicle session. handleResponse parses it into a UI type, and
     * that type picks the page and the reply. Many branches reply at once, so each response
     * produces at most one outgoing message here.
     */
    private void handleUiResponse(String response) {
        // found starts true and is only changed by the ID searches in 1002 and 1003.
        boolean found = true;
        // Set on every response, whatever its UI type.
        isMd1Refreshing = true;
        awaitingRefresh = true;
        LogUtils.logDebug("request:" + response);
        dialogCode = dataLoader.handleResponse(response);
        // A response is written to the log file only when it differs from the previous one, so
        // repeated identical frames are logged once.
        if (!response.equals(oldString)) {
            oldString = response;
            LogUtils.writeLogToFile(response);
        }
        // Live data (1002) and channel data (1003) frames stream continuously, so they leave
        // AppConfig.inProgress untouched. Every other UI type marks a test as in progress.
        if (dialogCode != Telmeno.UIType_NormalDataStream && dialogCode != Telmeno.UIType_VW_DataStream && !AppConfig.inProgress) {
            AppConfig.inProgress = true;
        }
        // the UI type of the response decides which page is shown
        switch (dialogCode) {
            case Telmeno.UIType_VehicleVersion:
                resetViews();
                versionLayout.setVisibility(View.VISIBLE);
                // Orientation mode 1 uses the alternate views on every page below; any other value
                // uses the default ones.
                screenMode = VehicleConnectionManager.getInstance().computeOrientation(this);
                if (screenMode == 1) {
                    versionDefaultView.setVisibility(View.GONE);
                    versionAltView.setVisibility(View.VISIBLE);
                    versionBackgroundView.setBackgroundResource(2131166162);
                } else {
                    versionDefaultView.setVisibility(View.VISIBLE);
                    versionAltView.setVisibility(View.GONE);
                    versionBackgroundView.setBackgroundResource(2131166163);
                }
                // "" + value renders a null getter result as the text "null".
                titleText.setText("" + dataLoader.getTitle());
                versionFirstMenuText.setText("" + dataLoader.getFirstMenuLabel());
                versionThirdMenuText.setText("" + dataLoader.getThirdMenuLabel());
                versionSecondMenuText.setText("" + dataLoader.getSecondMenuLabel());
                // Step icons follow the page: 1 version, 2 faults, 3 live data, 4 channel.
                updateStepIcons(1);
                versionItems = dataLoader.getVersionItems();
                versionAdapter.setItems(versionItems);
                listNoDivider.setAdapter(versionAdapter);

                bsItems = dataLoader.getVersionBsItems();
                adapterBsVersion.setItems(bsItems);
                recyclerView.setAdapter(adapterBsVersion);
                break;

            case Telmeno.UIType_NormalMenu:
                resetViews();
                menuLayout.setVisibility(View.VISIBLE);
                titleText.setText("" + dataLoader.getTitle());
                listItemsIs = dataLoader.getStreamItems();
                screenMode = VehicleConnectionManager.getInstance().computeOrientation(this);
                switch (carName) {
                    case "VW":
                        listMain.setVisibility(View.GONE);
                        md1Layout.setVisibility(View.GONE);
                        md2Layout.setVisibility(View.GONE);
                        scrollContent.setVisibility(View.GONE);
                        switch (dataLoader.getMenuTypeId2()) {
                            case 1:
                                md1Layout.setVisibility(View.VISIBLE);
                                if (screenMode == 1) {
                                    leftPanel.setVisibility(View.VISIBLE);
                                    rightPanel.setVisibility(View.GONE);
                                } else {
                                    leftPanel.setVisibility(View.GONE);
                                    rightPanel.setVisibility(View.VISIBLE);
                                }
                                try {
                                    // Indexes 0, 3 and 4 are read before 1 and 2, so with fewer
                                    // than five items get() throws part way and the catch leaves
                                    // the remaining labels unchanged. For example, with three
                                    // items only item 0 is written.
                                    md1Item0Text.setText("" + listItemsIs.get(0).getLB());
                                    md1Item0AltText.setText("" + listItemsIs.get(0).getLB());
                                    md1Item3Text.setText("" + listItemsIs.get(3).getLB());
                                    md1Item3AltText.setText("" + listItemsIs.get(3).getLB());
                                    md1Item4Text.setText("" + listItemsIs.get(4).getLB());
                                    md1Item4AltText.setText("" + listItemsIs.get(4).getLB());


                                    md1Item1Text.setText("" + listItemsIs.get(1).getLB());
                                    md1Item1AltText.setText("" + listItemsIs.get(1).getLB());
                                    md1Item2Text.setText("" + listItemsIs.get(2).getLB());
                                    md1Item2AltText.setText("" + listItemsIs.get(2).getLB());
                                    // Item 5 is optional. Its extra views appear only when the
                                    // language tag is "zh".
                                    if (listItemsIs.size() >= 6) {
                                        md1Item5Text.setText("" + listItemsIs.get(5).getLB());
                                        md1Item5AltText.setText("" + listItemsIs.get(5).getLB());
                                        if (HelpLinks.getLanguageTag(this).equals("zh")) {
                                            md1ExtraView.setVisibility(View.VISIBLE);
                                            md1ExtraAltView.setVisibility(View.VISIBLE);
                                        } else {
                                            md1ExtraView.setVisibility(View.GONE);
                                            md1ExtraAltView.setVisibility(View.GONE);
                                        }
                                    } else {
                                        md1ExtraView.setVisibility(View.GONE);
                                        md1ExtraAltView.setVisibility(View.GONE);
                                    }
                                } catch (Exception e) {
                                }

                                break;
                            case 2:
                                md2Layout.setVisibility(View.VISIBLE);
                                try {
                                    md2FirstText.setText("" + listItemsIs.get(0).getLB());
                                    md2SecondText.setText("" + listItemsIs.get(1).getLB());
                                    md2ThirdText.setText("" + listItemsIs.get(2).getLB());

                                } catch (Exception e) {
                                }
                                break;
                            case 4:
                                scrollContent.setVisibility(View.VISIBLE);
                                try {
                                    md4FirstText.setText("" + listItemsIs.get(0).getLB());
                                    // A single item hides rows two and three. With more than one,
                                    // index 2 is also read; with exactly two items that read
                                    // throws and the catch leaves the third label unchanged.
                                    if (listItemsIs.size() > 1) {
                                        md4SecondText.setText("" + listItemsIs.get(1).getLB());
                                        md4ThirdText.setText("" + listItemsIs.get(2).getLB());
                                    } else {
                                        md4SecondRow.setVisibility(View.GONE);
                                        md4ThirdRow.setVisibility(View.GONE);
                                    }
                                } catch (Exception e) {
                                }
                                break;
                            case 7:
                                listMain.setVisibility(View.VISIBLE);
                                adapterMenu.setItems(listItemsIs);
                                // currentAdapterType tracks which adapter listMain holds, so
                                // setAdapter, which resets the list's scroll position, only runs
                                // when the adapter changes. Menu type 7 and BMW both use the value
                                // 1.
                                if (currentAdapterType != 1) {
                                    currentAdapterType = 1;
                                    listMain.setAdapter(adapterMenu);
                                }
                                break;
                            default:
                                listMain.setVisibility(View.VISIBLE);
                                adapterItems.setData(listItemsIs, dataLoader.getCommonState());
                                if (currentAdapterType != 2) {
                                    currentAdapterType = 2;
                                    listMain.setAdapter(adapterItems);
                                }
                                try {
                                    // commonState counts from 1: a state of 3 selects row index 2.
                                    listMain.setSelection(dataLoader.getCommonState() - 1);
                                } catch (Exception e) {

                                }
                                break;
                        }

                        break;
                    case "BMW":
                        // The BMW branch expects at least one stream item. Menu type 2 value 1
                        // reads four, and none of these reads is inside a try.
                        if (listItemsIs.get(0).getMenuTypeId() == 9) {
                            menuHelpAdapter.setItemsWithSelection(listItemsIs, selectionValue);
                        } else {
                            menuHelpAdapter.setItems(listItemsIs);
                        }

                        // The custom BMW layout with four labels is used only for menu type 2
                        // value 1. In that case orientation mode 1 keeps the plain list, and any
                        // other mode shows the container. Other menu types always show the plain
                        // list.
                        if (dataLoader.getMenuTypeId2() == 1) {
                            hasCustomMenu = true;
                            bmwItemText1.setText("" + listItemsIs.get(0).getLB());
                            bmwItemText2.setText("" + listItemsIs.get(1).getLB());
                            bmwItemText3.setText("" + listItemsIs.get(2).getLB());
                            bmwItemText4.setText("" + listItemsIs.get(3).getLB());
                            screenMode = VehicleConnectionManager.getInstance().computeOrientation(this);
                            if (screenMode == 1) {
                                mainList.setVisibility(View.VISIBLE);
                                listContainer.setVisibility(View.GONE);
                            } else {
                                mainList.setVisibility(View.GONE);
                                listContainer.setVisibility(View.VISIBLE);
                            }
                        } else {
                            hasCustomMenu = false;
                            mainList.setVisibility(View.VISIBLE);
                            listContainer.setVisibility(View.GONE);
                        }
                        if (currentAdapterType != 1) {
                            currentAdapterType = 1;
                            mainList.setAdapter(menuHelpAdapter);
                        }
                        break;
                }
                break;

            case Telmeno.UIType_NormalDataStream:
                titleText.setText("" + dataLoader.getTitle());
                // An empty liveDataItems marks the first frame of this page. That frame builds the
                // whole page; later frames only patch values. Case 1007, case 1008 and the
                // pending-command branch below clear the list, so the next 1002 builds the page
                // again.
                if (liveDataItems.size() == 0) {
                    resetViews();
                    liveDataLayout.setVisibility(View.VISIBLE);
                    screenMode = VehicleConnectionManager.getInstance().computeOrientation(this);
                    if (screenMode == 1) {
                        liveDataDefaultView.setVisibility(View.GONE);
                        liveDataAltView.setVisibility(View.VISIBLE);
                    } else {
                        liveDataDefaultView.setVisibility(View.VISIBLE);
                        liveDataAltView.setVisibility(View.GONE);
                    }
                    refreshPending = false;
                    // The DS type row appears only when at least one type exists.
                    if (dataLoader.getDsTypeCount() == 0) {
                        optionLayoutC.setVisibility(View.GONE);
                    } else {
                        optionLayoutC.setVisibility(View.VISIBLE);
                    }
                    liveDataFirstMenuText.setText("" + dataLoader.getFirstMenuLabel());
                    liveDataThirdMenuText.setText("" + dataLoader.getThirdMenuLabel());
                    liveDataSecondMenuText.setText("" + dataLoader.getSecondMenuLabel());
                    liveDataDsTypeText.setText("" + dataLoader.getSelectedDsTypeLabel());
                    updateStepIcons(3);

                    ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> IS = dataLoader.getDetailItems();
                    liveDataItems = IS;
                    liveDataAdapter.setItems(IS);
                    liveDataList.setAdapter(liveDataAdapter);
                    // The first frame posts 702 after 300 ms and 710 after 3000 ms.
                    uiHandler.sendEmptyMessageDelayed(702, 300);
                    uiHandler.sendEmptyMessageDelayed(710, 3000);

                    // The option rows and footer stay disabled after the first frame.
                    optionLayoutA.setEnabled(false);
                    optionLayoutB.setEnabled(false);
                    optionLayoutC.setEnabled(false);
                    footerLayout.setEnabled(false);
                } else {
                    try {
                        liveDataUpdates = dataLoader.getDetailItems();
                        if (!overlayVisible) {
                            int updateIndex = 0;
                            // This loop only runs when liveDataItems is non-empty. Each
                            // non-matching item sets found to false and a match breaks out, so
                            // found ends true only when the first update's ID is present.
                            for (int k = 0; k < liveDataItems.size(); k++) {
                                // Updates arrive as a run of consecutive items that starts at the
                                // first update's ID. For example, stored IDs 10..19 and update IDs
                                // 14,15,16 give updateIndex 4, so items 4, 5 and 6 get the new VA
                                // values. If the run reaches past the end of the stored list,
                                // get() throws, and the catch drops the remaining values while
                                // keeping those already written.
                                if (liveDataItems.get(k).getID() == liveDataUpdates.get(0).getID()) {
                                    updateIndex = k;
                                    found = true;
                                    break;
                                } else {
                                    found = false;
                                }
                            }
                            if (found) {
                                for (int k = 0; k < liveDataUpdates.size(); k++) {
                                    liveDataItems.get(updateIndex + k).setVA(liveDataUpdates.get(k).getVA());
                                }
                            }
                            liveDataAdapter.setItems(liveDataItems);
                        } else {

                            refreshChart();
                        }
                    } catch (Exception e) {
                    }
                    // While nothing is pending, the next 702 is posted as soon as a frame is
                    // handled. When refreshPending is set, the list is cleared so the next 1002
                    // rebuilds the page, and the queued command is sent instead.
                    if (!refreshPending) {

                        uiHandler.sendEmptyMessage(702);
                    } else {
                        liveDataItems.clear();
                        refreshPending = false;
                        // listMode selects the reply: 0 goes back, 3 sends PID 1, 4 sends PID 2,
                        // and 5 sends the collected mArgs. Any other value sends nothing
                        // here.
                        switch (listMode) {
                            case 4:
                                ArrayList<Integer> ids = new ArrayList<>();
                                ids.add(2);
                                dataLoader.sendPidClick1002(ids);
                                break;
                            case 0:
                                dataLoader.sendBack1002();
                                break;
                            case 3:
                                ArrayList<Integer> ids1 = new ArrayList<>();
                                ids1.add(1);
                                dataLoader.sendPidClick1002(ids1);
                                break;
                            case 5:
                                dataLoader.sendPidClick1002(mArgs);
                                break;
                        }
                    }
                }
                break;

            case Telmeno.UIType_VW_DataStream:
                titleText.setText("" + dataLoader.getTitle());
                channelText.setText(getResources().getString(2131559482) + dataLoader.getChannelId());
                // channelHeadItems is used only as a first-frame marker: it gets the first channel
                // item once the page is built. Clearing it (1007, 1008, the pending-command
                // branch) makes the next 1003 rebuild the page.
                if (channelHeadItems.size() == 0) {
                    resetViews();
                    channelLayout.setVisibility(View.VISIBLE);
                    screenMode = VehicleConnectionManager.getInstance().computeOrientation(this);
                    if (screenMode == 1) {
                        channelDefaultView.setVisibility(View.GONE);
                        channelAltView.setVisibility(View.VISIBLE);
                    } else {
                        channelDefaultView.setVisibility(View.VISIBLE);
                        channelAltView.setVisibility(View.GONE);
                    }
                    itemsPending = false;
                    if (dataLoader.getDsTypeCount() == 0) {
                        channelDsLayout.setVisibility(View.GONE);
                        // The feedback call runs on a pool thread, off the UI thread. It only
                        // happens when there are no DS types.
                        ThreadPoolManager.getInstance().execute(new Runnable() {
                            public void run() {
                                FeedbackService.sendAutoFeedback(SpecialVehicleTestActivity.this, "" + dataLoader.getTitle());

                            }
                        });
                    } else {
                        channelDsLayout.setVisibility(View.VISIBLE);
                    }


                    channelFirstMenuText.setText("" + dataLoader.getFirstMenuLabel());
                    channelThirdMenuText.setText("" + dataLoader.getThirdMenuLabel());
                    channelSecondMenuText.setText("" + dataLoader.getSecondMenuLabel());
                    channelDsTypeText.setText("" + dataLoader.getSelectedDsTypeLabel());
                    updateStepIcons(4);
                    itemList = dataLoader.getChannelItems();
                    channelHeadItems.add(itemList.get(0));
                    detailAdapter.setItems(itemList);
                    itemListView.setAdapter(detailAdapter);
                    uiHandler.sendEmptyMessageDelayed(704, 1000);
                } else {
                    try {
                        commonItems = dataLoader.getChannelItems();
                        if (!overlayVisible) {
                            int pos = 0;
                            for (int k = 0; k < itemList.size(); k++) {
                                // Same contiguous-run patch as live data: the first update's ID
                                // locates the start position, and following updates overwrite the
                                // next positions in order.
                                if (itemList.get(k).getID() == commonItems.get(0).getID()) {
                                    pos = k;
                                    found = true;
                                    break;
                                } else {
                                    found = false;
                                }
                            }
                            if (found) {
                                for (int k = 0; k < commonItems.size(); k++) {
                                    itemList.get(pos + k).setVA(commonItems.get(k).getVA());
                                }
                            }
                            detailAdapter.setItems(itemList);
                        } else {

                            refreshChart();
                        }
                    } catch (Exception e) {
                    }
                    // Message 704 is reposted 50 ms after each update frame, versus 1000 ms after
                    // the first frame.
                    if (!itemsPending) {
                        uiHandler.sendEmptyMessageDelayed(704, 50);
                    } else {
                        itemsPending = false;
                        channelHeadItems.clear();
                        // commandCode selects the reply: 0, 1 and 2 go back with 0, -3 and -1; 3
                        // and 4 send PID 1 and PID 2; 5 sends mArgs; 6 goes back with
                        // commandValue. Other values send nothing.
                        switch (commandCode) {
                            case 0:
                                dataLoader.sendBackClick(0);
                                break;

                            case 1:
                                dataLoader.sendBackClick(-3);
                                break;

                            case 2:
                                dataLoader.sendBackClick(-1);
                                break;

                            case 3:
                                ArrayList<Integer> ids1 = new ArrayList<>();
                                ids1.add(1);
                                dataLoader.sendPidList(ids1);
                                break;

                            case 4:
                                ArrayList<Integer> ids2 = new ArrayList<>();
                                ids2.add(2);
                                dataLoader.sendPidList(ids2);
                                break;

                            case 5:
                                dataLoader.sendPidList(mArgs);
                                break;

                            case 6:
                                dataLoader.sendChannelBack(commandValue);
                                break;

                        }

                    }
                }
                break;

            case Telmeno.UIType_FreezeFrame:
                resetViews();
                optionLayout.setVisibility(View.VISIBLE);
                optionItems = dataLoader.getOptionItems();
                optionAdapter.setItems(optionItems);
                optionList.setAdapter(optionAdapter);
                break;

            case Telmeno.UIType_DTC:
                resetViews();
                faultLayout.setVisibility(View.VISIBLE);
                screenMode = VehicleConnectionManager.getInstance().computeOrientation(this);
                if (screenMode == 1) {
                    faultDefaultView.setVisibility(View.GONE);
                    faultAltView.setVisibility(View.VISIBLE);
                    faultAltBarView.setVisibility(View.VISIBLE);
                    faultDefaultBarView.setVisibility(View.GONE);
                } else {
                    faultDefaultView.setVisibility(View.VISIBLE);
                    faultAltView.setVisibility(View.GONE);
                    faultAltBarView.setVisibility(View.GONE);
                    faultDefaultBarView.setVisibility(View.VISIBLE);
                }

                titleText.setText("" + dataLoader.getTitle());
                faultFirstMenuText.setText("" + dataLoader.getFirstMenuLabel());
                faultThirdMenuText.setText("" + dataLoader.getThirdMenuLabel());
                faultSecondMenuText.setText("" + dataLoader.getSecondMenuLabel());
                updateStepIcons(2);
                isBeanList = dataLoader.getMenuItems();
                // The fault count reads: prefix text, a space, the item count, a space, suffix
                // text.
                faultCountText.setText(getResources().getString(2131558736) + " " + isBeanList.size() + " " + getResources().getString(2131558731));
                dtcAdapter.setItems(isBeanList, dataLoader.getCommonState());
                faultList.setAdapter(dtcAdapter);
                // The no-fault panel shows only when the fault list is empty.
                if (isBeanList.size() > 0) {
                    noFaultLayout.setVisibility(View.GONE);
                } else {
                    noFaultLayout.setVisibility(View.VISIBLE);
                }
                break;

            case Telmeno.UIType_AutoScan:
                resetViews();
                scanLayout.setVisibility(View.VISIBLE);
                screenMode = VehicleConnectionManager.getInstance().computeOrientation(this);
                if (screenMode == 1) {
                    scanAltView.setVisibility(View.VISIBLE);
                    scanDefaultView.setVisibility(View.GONE);
                    backImage.setVisibility(View.GONE);
                } else {
                    scanAltView.setVisibility(View.GONE);
                    scanDefaultView.setVisibility(View.VISIBLE);
                }


                titleText.setText("" + dataLoader.getTitle());

                listIsTitle = dataLoader.getItems();
                adapterTitle.setData(listIsTitle, dataLoader.getCurrentState(), dataLoader.isWuFlag());
                scanList.setAdapter(adapterTitle);
                scanAltList.setAdapter(adapterTitle);
                try {
                    // currentState counts from 1, like commonState above.
                    scanList.setSelection(dataLoader.getCurrentState() - 1);
                    scanAltList.setSelection(dataLoader.getCurrentState() - 1);
                } catch (Exception e) {

                }
                bsBeans = dataLoader.getBsItems();
                // Only the first three BS entries are mapped to buttons, and extra entries are
                // ignored. If isEN() throws, the button keeps the disabled style.
                for (int k = 0; k < bsBeans.size(); k++) {
                    switch (k) {
                        case 0:
                            firstButton.setText(bsBeans.get(k).getLB());
                            firstAltButton.setText(bsBeans.get(k).getLB());
                            boolean en = false;
                            try {
                                en = bsBeans.get(k).isEN();
                            } catch (Exception e) {
                            }
                            if (en) {
                                if (!dataLoader.isWuFlag()) {
                                    firstButton.setBackground(getDrawable(2131166370));
                                    ThemeStyler.applyTextViewSecondary(firstButton, this);
                                    firstAltButton.setBackground(getDrawable(2131166370));
                                    ThemeStyler.applyTextViewSecondary(firstAltButton, this);
                                } else {
                                    firstButton.setBackground(getDrawable(2131166367));
                                    ThemeStyler.applyTextViewPrimary(firstButton, this);
                                    firstAltButton.setBackground(getDrawable(2131166367));
                                    ThemeStyler.applyTextViewPrimary(firstAltButton, this);
                                }


                            } else {
                                firstButton.setBackground(getDrawable(2131166377));
                                firstButton.setTextColor(getResources().getColor(2131034176));
                                firstAltButton.setBackground(getDrawable(2131166377));
                                firstAltButton.setTextColor(getResources().getColor(2131034176));
                            }
                            break;
                        case 1:
                            secondButton.setText(bsBeans.get(k).getLB());

                            secondAltButton.setText(bsBeans.get(k).getLB());
                            en = false;
                            try {
                                en = bsBeans.get(k).isEN();
                            } catch (Exception e) {
                            }
                            if (en) {
                                if (!dataLoader.isWuFlag()) {
                                    secondButton.setBackground(getDrawable(2131166370));
                                    ThemeStyler.applyTextViewSecondary(secondButton, this);
                                    secondAltButton.setBackground(getDrawable(2131166370));
                                    ThemeStyler.applyTextViewSecondary(secondAltButton, this);
                                } else {
                                    secondButton.setBackground(getDrawable(2131166367));
                                    ThemeStyler.applyTextViewPrimary(secondButton, this);
                                    secondAltButton.setBackground(getDrawable(2131166367));
                                    ThemeStyler.applyTextViewPrimary(secondAltButton, this);
                                }


                            } else {
                                secondButton.setBackground(getDrawable(2131166377));
                                secondButton.setTextColor(getResources().getColor(2131034176));
                                secondAltButton.setBackground(getDrawable(2131166377));
                                secondAltButton.setTextColor(getResources().getColor(2131034176));
                            }
                            break;
                        case 2:
                            thirdButtonText.setText(bsBeans.get(k).getLB());
                            thirdAltButtonText.setText(bsBeans.get(k).getLB());


                            boolean isEn = false;
                            try {
                                isEn = bsBeans.get(k).isEN();
                            } catch (Exception e) {
                            }
                            if (isEn) {
                                thirdButtonIcon.setImageResource(2131166010);
                                thirdButtonText.setTextColor(getResources().getColor(2131034182));
                                thirdAltButtonIcon.setImageResource(2131166010);
                                thirdAltButtonText.setTextColor(getResources().getColor(2131034182));

                            } else {
                                thirdButtonIcon.setImageResource(2131166009);
                                thirdButtonText.setTextColor(getResources().getColor(2131034169));
                                thirdAltButtonIcon.setImageResource(2131166009);
                                thirdAltButtonText.setTextColor(getResources().getColor(2131034169));
                            }
                            break;
                    }

                }

                // While unscanned, the page shows progress and the index/count indicator.
                // Otherwise it shows the system and DTC totals.
                if (dataLoader.isHasUnscanned()) {
                    scanProgressLayout.setVisibility(View.VISIBLE);
                    scanProgressAltLayout.setVisibility(View.VISIBLE);
                    scanResultLayout.setVisibility(View.GONE);
                    scanResultAltLayout.setVisibility(View.GONE);

                    scanProgressText.setText("" + dataLoader.getProgress2());
                    scanProgressAltText.setText("" + dataLoader.getProgress2());
                    animateIndicator(scanProgressIcon, dataLoader.getIndex(), dataLoader.getCount());
                    animateIndicator(scanProgressAltIcon, dataLoader.getIndex(), dataLoader.getCount());
                } else {
                    scanProgressLayout.setVisibility(View.GONE);
                    scanProgressAltLayout.setVisibility(View.GONE);
                    scanResultLayout.setVisibility(View.VISIBLE);
                    scanResultAltLayout.setVisibility(View.VISIBLE);
                    normalSysText.setText("" + dataLoader.getNoDtcSysNum2());
                    faultSysText.setText("" + dataLoader.getExistDtcSysNum2());
                    totalDtcText.setText("" + dataLoader.getTotalDtcNum2());
                    normalSysAltText.setText("" + dataLoader.getNoDtcSysNum2());
                    faultSysAltText.setText("" + dataLoader.getExistDtcSysNum2());
                    totalDtcAltText.setText("" + dataLoader.getTotalDtcNum2());
                }
                // Without the WU flag, every 1006 is answered: a queued click goes out once and is
                // then cleared; otherwise a no-data reply is sent. The click index maps 0→0, 1→3,
                // 2→2, 3→1.
                if (!dataLoader.isWuFlag()) {
                    moreText.setText(getResources().getString(2131559392));
                    moreAltText.setText(getResources().getString(2131559392));
                    if (!hasPendingClick) {
                        dataLoader.sendNoDataUt1006();
                    } else {
                        hasPendingClick = false;
                        switch (pendingClickIndex) {
                            case 0:
                                dataLoader.sendUt1006Click(0);
                                break;
                            case 1:
                                dataLoader.sendUt1006Click(3);
                                break;
                            case 2:
                                dataLoader.sendUt1006Click(2);

                                break;
                            case 3:
                                dataLoader.sendUt1006Click(1);
                                break;
                        }
                    }
                } else {
                    moreText.setText("");
                    moreAltText.setText("");
                }
                // The scan-complete flag clears any queued click, so no click is sent for this
                // scan after the report is saved.
                if (dataLoader.isSysScanState2()) {
                    // the scan is complete: store the systems on the vehicle and save the report
                    hasPendingClick = false;
                    LogUtils.logDebug("检测完成   开始存报告 ");
                    VehicleL vehicle = dialogHelper.getCurrentVehicle();
                    ArrayList<String> systems = new ArrayList<>();
                    for (int s = 0; s < listIsTitle.size(); s++) {
                        systems.add(listIsTitle.get(s).getSysNameId());
                    }
                    // systemCarMaker chooses which vehicle field receives the system list: 0 and 2
                    // go to carSystems, 1 goes to the LT3 systems. Any other value stores no list,
                    // but the vehicle is still updated.
                    switch (systemCarMaker) {
                        case 0:
                            vehicle.setCarSystems(systems);
                            break;
                        case 1:
                            vehicle.setCarLT3Systems(systems);
                            break;
                        case 2:

                            vehicle.setCarSystems(systems);
                            break;
                        default:
                            break;
                    }
                    VehicleTool.getOutInstance().updata(vehicle);

                    // This runs after the vehicle is saved, so only the report records 2 for
                    // non-VW makes.
                    if (!carName.equals("VW")) {
                        systemCarMaker = 2;
                    }
                    SpecialAllCarTestL reportBean = new SpecialAllCarTestL();
                    Long currentTime = System.currentTimeMillis();

                    SimpleDateFormat simpleDateFormat;
                    Date date;
                    simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    date = new Date(currentTime);
                    String latestTime = simpleDateFormat.format(date);
                    // The report keeps the time twice: a formatted string in the device's default
                    // time zone and raw epoch milliseconds.
                    reportBean.setId(null).setTime(latestTime).setSaveTime(currentTime).setVehicleNum(VehicleConnectionManager.getInstance().getVehicleNum2()).setSystemCarMaker(systemCarMaker);
                    reportBean.setDeviceOemType(0);
                    reportBean.setNormalNum(dataLoader.getNoDtcSysNum2()).setCodeNum(dataLoader.getExistDtcSysNum2()).setRotalNum(dataLoader.getTotalDtcNum2());
                    ArrayList<Integer> topId = new ArrayList<>();
                    ArrayList<String> topLb = new ArrayList<>();
                    ArrayList<String> topSysName = new ArrayList<>();
                    ArrayList<String> topRealVa = new ArrayList<>();
                    ArrayList<Integer> saveId = new ArrayList<>();
                    ArrayList<String> saveDid = new ArrayList<>();
                    ArrayList<String> saveDde = new ArrayList<>();
                    // Each system becomes one placeholder row when it has no DTCs, or one row per
                    // DTC otherwise, so all seven lists always grow together and stay the same
                    // length. For example, system A with 0 DTCs and system B with 2 DTCs give 3
                    // rows: A, B, B.
                    for (int titleIndex = 0; titleIndex < listIsTitle.size(); titleIndex++) {
                        if (listIsTitle.get(titleIndex).getDTCITEMS().size() == 0) {
                            topId.add(listIsTitle.get(titleIndex).getID());
                            String LB = listIsTitle.get(titleIndex).getLB();
                            // Commas in labels and descriptions become spaces, so the saved
                            // strings never contain a comma.
                            if (LB.contains(",")) {
                                LB = LB.replaceAll(",", " ");
                            }
                            topLb.add(LB + "");
                            topSysName.add(listIsTitle.get(titleIndex).getSysNameId());
                            topRealVa.add("" + listIsTitle.get(titleIndex).getVA());
                            // -100 marks a row for a system with no DTCs. Did and Dde then hold a
                            // single space.
                            saveId.add(-100);
                            saveDid.add(" ");
                            saveDde.add(" ");
                        }
                        for (int itemIndex = 0; itemIndex < listIsTitle.get(titleIndex).getDTCITEMS().size(); itemIndex++) {
                            topId.add(listIsTitle.get(titleIndex).getID());
                            String LB = listIsTitle.get(titleIndex).getLB();
                            if (LB.contains(",")) {
                                LB = LB.replaceAll(",", " ");
                            }
                            topLb.add(LB + "");
                            topSysName.add(listIsTitle.get(titleIndex).getSysNameId());
                            topRealVa.add("" + listIsTitle.get(titleIndex).getVA());
                            saveDid.add(listIsTitle.get(titleIndex).getDTCITEMS().get(itemIndex).getDID());
                            String DDE = listIsTitle.get(titleIndex).getDTCITEMS().get(itemIndex).getDDE();
                            if (DDE.contains(",")) {
                                DDE = DDE.replaceAll(",", " ");
                            }
                            // A DTC with no description saves -101 in place of its own ID.
                            if (listIsTitle.get(titleIndex).getDTCITEMS().get(itemIndex).isExistDtcDesc()) {
                                saveId.add(listIsTitle.get(titleIndex).getDTCITEMS().get(itemIndex).getID());
                            } else {
                                saveId.add(-101);
                            }
                            saveDde.add(DDE + "");
                        }

                    }
                    reportBean.setTopId(topId).setTopLb(topLb).setTopSysName(topSysName).setTopRealVa(topRealVa).setSaveId(saveId).setSaveDid(saveDid).setSaveDde(saveDde);
                    SpecialAllCarTestTool.getOutInstance().insertBean(reportBean);
                }
                break;

            case Telmeno.UIType_MessageBox:
                // Clearing both marker lists makes the next 1002 or 1003 rebuild its page from
                // scratch.
                liveDataItems.clear();
                channelHeadItems.clear();
                overlayLayout.setVisibility(View.VISIBLE);
                if (popupDialog != null) {
                    popupDialog.dismiss();
                }
                if (promptDialog != null) {
                    promptDialog.dismiss();
                }
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                if (choiceDialog != null) {
                    choiceDialog.dismiss();
                }
                testState = dataLoader.getMessageType2();
                switch (testState) {
                    case 1:
                        resetViews();
                        messageLayout.setVisibility(View.VISIBLE);
                        messageButtonLayout.setVisibility(View.VISIBLE);
                        // The fallback title by funType is used only when no title is set. funType
                        // values other than 1, 2 and 4 leave it unchanged.
                        if (titleText.getText().equals("")) {
                            switch (funType) {
                                case 1:
                                    titleText.setText(getResources().getString(2131559413));
                                    break;


                                case 2:
                                    titleText.setText(getResources().getString(2131558804));
                                    break;


                                case 4:
                                    titleText.setText(getResources().getString(2131559521));

                                    break;
                            }
                        }
                        BeanSpecialVehicleCommon messageInfo = dataLoader.getMessageInfo();
                        messageTitleText.setText("" + messageInfo.getDATA().getTT());
                        messageText.setText("" + messageInfo.getDATA().getMSG());
                        break;
                    default:
                        showTestResultDialog();
                        break;
                }
                break;

            case Telmeno.UIType_WaitingMessageBox:
                liveDataItems.clear();
                channelHeadItems.clear();
                overlayLayout.setVisibility(View.GONE);//收到1008  说明之前的弹窗都可以删除
                // dialogChoice applies to a single 1008. 0 sends a no-data reply; 1 goes back with
                // 1; any other value goes back with 0. The last two reset it to 0.
                switch (dialogChoice) {
                    case 0:
                        dataLoader.sendNoDataUt1008();
                        break;

                    case 1:
                        dialogChoice = 0;
                        dataLoader.sendBack1008(1);
                        break;

                    default:
                        dialogChoice = 0;
                        dataLoader.sendBack1008(0);
                        break;

                }
                // Open dialogs are closed only when the EOC flag differs from the last 1008, so
                // repeated frames with the same flag keep the current dialog.
                if (dataLoader.isEoc() != lastEoc) {
                    lastEoc = dataLoader.isEoc();
                    if (popupDialog != null) {
                        popupDialog.dismiss();
                    }
                    if (promptDialog != null) {
                        promptDialog.dismiss();
                    }
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    if (choiceDialog != null) {
                        choiceDialog.dismiss();
                    }
                }
                testState = dataLoader.getMessageType2();
                switch (testState) {
                    case 1:
                        if (choiceDialog != null) {
                            choiceDialog.dismiss();
                        }
                        resetViews();
                        messageLayout.setVisibility(View.VISIBLE);
                        // On the message page the button row appears only when EOC is set.
                        if (dataLoader.isEoc()) {
                            messageButtonLayout.setVisibility(View.VISIBLE);
                        } else {
                            messageButtonLayout.setVisibility(View.GONE);
                        }

                        dataLoader.getMessageInfo();
                        messageTitleText.setText("" + dataLoader.getTitle());
                        messageText.setText("" + dataLoader.getHelpName());
                        break;
                    default:
                        showChoiceDialog("" + dataLoader.getTitle(), "" + dataLoader.getHelpName(), dataLoader.isEoc());
                        break;
                }
                break;

            case Telmeno.UIType_SingleInputBox:
                insInfo = dataLoader.getInsInfo();
                insBean = insInfo;
                sesInfo = dataLoader.getSesInfo();
                if (sesInfo == null) {
                    showManualInputDialog();
                } else {
                    // A non-null SES result is only logged.
                    LogUtils.logDebug("显示单项选择框  还没做");
                }
                break;

            case Telmeno.UIType_MultiItemSelect:
                resetViews();
                // Every 1010 starts with select-all cleared, an empty search and the full list
                // shown.
                allSelected = false;
                selectAllIcon.setImageResource(2131165537);
                selectLayout.setVisibility(View.VISIBLE);

                titleText.setText("" + dataLoader.getTitle());
                editMenu.setText("");

                // getSelectItems() supplies the list and selectAdapter is re-attached, so the page
                // always shows the items from the latest response.
                selectItems = dataLoader.getSelectItems();
                selectAdapter.setItems(selectItems);
                selectList.setAdapter(selectAdapter);
                selectList.setVisibility(View.VISIBLE);
                filteredListView.setVisibility(View.GONE);
                break;


            case Telmeno.UIType_Timer:
                commonBean = dataLoader.getExtraInfo();
                showResultDialog();
                // With a retry pending, the activity goes back once and closes the popup.
                // Otherwise a no-data reply is sent only when the result's WU flag is false.
                if (!pendingRetry) {
                    if (!commonBean.getDATA().getWU()) {
                        dataLoader.sendNoDataUt1011();
                    }
                } else {
                    pendingRetry = false;
                    dataLoader.sendBack1011();
                    if (popupDialog != null) {
                        popupDialog.dismiss();
                    }
                }
                break;

            case Telmeno.UIType_Progress:
                if (popupDialog != null) {
                    popupDialog.dismiss();
                }
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                if (choiceDialog != null) {
                    choiceDialog.dismiss();
                }
                // The other dialogs (promptDialog excepted) are closed before the progress dialog
                // appears, and every 1012 is answered.
                progressBean = dataLoader.getDataInfo();
                progressDialogBean = progressBean;
                showProgressDialog();
                dataLoader.sendNoDataUt1012();
                break;

            case Telmeno.UIType_DiagExit:
                resetViews();
                // The finish flag is stored before command 502 is dispatched.
                PrefsUtil.putPref(this, "specialMaintenanceFinish", 1);
                LogUtils.logDebug("判断为车型退出,即将返回主页");
                dialogHelper.dispatchCommand(Telmeno.SV_UNINIT);
                break;

            case Telmeno.UIType_SpecialFun:
                resetViews();
                actionMenuLayout.setVisibility(View.VISIBLE);
                // The reply goes out only when the last WU flag is false. A continue request is
                // one-shot: it sends continueIndex once and sets canContinue back to true, so the
                // next frames send no-data replies.
                if (!dataLoader.isLastWuFlag()) {

                    if (canContinue) {
                        dataLoader.sendNoDataUt1014();
                    } else {
                        canContinue = true;
                        dataLoader.sendUt1014Click(continueIndex);
                    }
                }
                // The grids are rebuilt only when the menu response text changes, so identical
                // repeated frames do not reset the adapters.
                if (!response.equals(lastMenuResponse)) {
                    lastMenuResponse = response;
                    BeanSpecialVehicleCommon menuInfo = dataLoader.getMenuInfo();
                    // More than one BS button uses -1 columns; a single button gets one column.
                    if (menuInfo.getDATA().getBS().size() > 1) {
                        bsGrid.setNumColumns(-1);
                    } else {
                        bsGrid.setNumColumns(1);
                    }
                    bsAdapter.setItems((ArrayList) menuInfo.getDATA().getBS());
                    bsGrid.setAdapter(bsAdapter);

                    isAdapter.setItems((ArrayList) menuInfo.getDATA().getIS());
                    isGrid.setAdapter(isAdapter);
                }
                break;

            // 1015 only marks the test in progress.
            case Telmeno.UIType_PicturesFun:

                break;

            case Telmeno.UIType_ServiceResetMode1:
                resetViews();
                jsonMenuLayout.setVisibility(View.VISIBLE);
                // The response is parsed twice: the raw IS array is kept in isArray, and the typed
                // bean supplies the title, button and flags. DATA.BS needs at least one entry for
                // the start button label.
                isArray = new JsonParser().parse(response).getAsJsonObject().getAsJsonObject("DATA").getAsJsonArray("IS");
                BeanSpecialVehicleCommon menuInfo = new Gson().fromJson(response, BeanSpecialVehicleCommon.class);


                titleText.setText("" + menuInfo.getDATA().getTT());
                startButton.setText("" + menuInfo.getDATA().getBS().get(0).getLB());

                hasMenuHelp = false;
                // A help name counts only when it is longer than two characters; otherwise
                // hasMenuHelp stays false and the previous currentMenuHelpName is left as is.
                if (menuInfo.getDATA().getMenuHelpName() != null && menuInfo.getDATA().getMenuHelpName().length() > 2) {
                    hasMenuHelp = true;
                    currentMenuHelpName = menuInfo.getDATA().getMenuHelpName();
                }
                currentSelection = menuInfo.getDATA().getCS();

                // A tree depth of exactly 1 switches to single-level mode. Display then starts
                // from level 0.
                if (menuInfo.getDATA().getTreeMaxDepth() == 1) {
                    singleMode = true;
                } else {
                    singleMode = false;
                }
                loadMenu(0);
                break;


            case Telmeno.UIType_ShowVinInputWindow:
                dialogHelper.bindVehicleByVin("asd");
                // -1 is the default when the preference has never been stored. The VIN dialog
                // shows when that value is unset or when there are no unknown vehicles; otherwise
                // the menus reload.
                Integer defaultCarNum = (Integer) PrefsUtil.getPref(this, "unknowVinDefaultCarNum", -1);


                if (defaultCarNum == -1 ||
                        dialogHelper.countUnknownVehicles() == 0) {
                    showUnknowVinDialog(this);
                } else {
                    dataLoader.sendVin();
                }
                break;

            case Telmeno.UIType_ShowMultiLevelMenu:
                resetViews();
                onlyDataLayout.setVisibility(View.VISIBLE);
                screenMode = VehicleConnectionManager.getInstance().computeOrientation(this);
                if (screenMode == 1) {
                    onlyDataAltView.setVisibility(View.VISIBLE);
                    onlyDataDefaultView.setVisibility(View.GONE);
                } else {
                    onlyDataAltView.setVisibility(View.GONE);
                    onlyDataDefaultView.setVisibility(View.VISIBLE);
                }
                Gson gson = new Gson();
                BeanSpecialOnlyData beanSpecialOnlyData = gson.fromJson(response, BeanSpecialOnlyData.class);
                titleText.setText("" + beanSpecialOnlyData.getDATA().getTT());
                // Labels 0 to 2 are required, plus label 3 for VW. A missing entry throws, and the
                // catch leaves the remaining labels unchanged.
                try {
                    onlyDataFirstText.setText(beanSpecialOnlyData.getDATA().getIS().get(0).getLB());
                    onlyDataSecondText.setText(beanSpecialOnlyData.getDATA().getIS().get(1).getLB());
                    onlyDataThirdText.setText(beanSpecialOnlyData.getDATA().getIS().get(2).getLB());

                    onlyDataFirstAltText.setText(beanSpecialOnlyData.getDATA().getIS().get(0).getLB());
                    onlyDataSecondAltText.setText(beanSpecialOnlyData.getDATA().getIS().get(1).getLB());
                    onlyDataThirdAltText.setText(beanSpecialOnlyData.getDATA().getIS().get(2).getLB());


                    if (carName.equals("VW")) {
                        onlyDataFourthText.setText(beanSpecialOnlyData.getDATA().getIS().get(3).getLB());
                        onlyDataFourthAltText.setText(beanSpecialOnlyData.getDATA().getIS().get(3).getLB());

                    }


                } catch (Exception e) {
                }
                JsonArray arrayIs = new JsonParser().parse(response).getAsJsonObject().getAsJsonObject("DATA").getAsJsonArray("IS");
                // All five lists are cleared first, so rebuilding the page does not duplicate
                // items.
                firstGroupItems.clear();
                secondGroupItems.clear();
                thirdGroupItems.clear();
                fourthGroupItems.clear();
                allGroupItems.clear();
                for (int i = 0; i < arrayIs.size(); i++) {
                    try {

                        // Each IS entry is wrapped as {"DATA": entry} so that the
                        // BeanSpecialOnlyIS layout can parse it.
                        String itemString = "{\"DATA\":" + arrayIs.get(i).toString() + "}";

                        BeanSpecialOnlyIS beanSpecialOnlyIS2 = gson.fromJson(itemString, BeanSpecialOnlyIS.class);
                        // Only the first four IS entries map to groups. Later entries are parsed
                        // but ignored. TopId records the group index 0..3.
                        switch (i) {
                            case 0:
                                List<BeanSpecialOnlyIS.DATABean.ISBean> list = beanSpecialOnlyIS2.getDATA().getIS();
                                for (int k = 0; k < list.size(); k++) {
                                    SelectItem item = new SelectItem();
                                    item.setShow("" + list.get(k).getLB()).setI(list.get(k).getID()).setMenuTypeId(list.get(k).getMenuTypeId()).setMenuFunId(list.get(k).getMenuFunId()).setTopId(0);
                                    firstGroupItems.add(item);
                                    // allGroupItems collects every group in order, and its adapter
                                    // is reset after each group so the combined list stays
                                    // current.
                                    allGroupItems.add(item);
                                }
                                firstGroupAdapter.setItems(firstGroupItems);
                                firstGroupList.setAdapter(firstGroupAdapter);
                                firstGroupAltList.setAdapter(firstGroupAdapter);
                                allItemsAdapter.setItems(allGroupItems);
                                allGroupList.setAdapter(allItemsAdapter);
                                allGroupAltList.setAdapter(allItemsAdapter);
                                break;
                            case 1:
                                List<BeanSpecialOnlyIS.DATABean.ISBean> list2 = beanSpecialOnlyIS2.getDATA().getIS();
                                for (int k = 0; k < list2.size(); k++) {
                                    SelectItem item = new SelectItem();
                                    item.setShow("" + list2.get(k).getLB()).setI(list2.get(k).getID()).setMenuTypeId(list2.get(k).getMenuTypeId()).setMenuFunId(list2.get(k).getMenuFunId()).setTopId(1);
                                    secondGroupItems.add(item);
                                    allGroupItems.add(item);
                                }
                                secondGroupAdapter.setItems(secondGroupItems);
                                secondGroupList.setAdapter(secondGroupAdapter);
                                secondGroupAltList.setAdapter(secondGroupAdapter);
                                allItemsAdapter.setItems(allGroupItems);
                                allGroupList.setAdapter(allItemsAdapter);
                                allGroupAltList.setAdapter(allItemsAdapter);
                                break;
                            case 2:
                                List<BeanSpecialOnlyIS.DATABean.ISBean> list3 = beanSpecialOnlyIS2.getDATA().getIS();
                                for (int k = 0; k < list3.size(); k++) {
                                    SelectItem item = new SelectItem();
                                    item.setShow("" + list3.get(k).getLB()).setI(list3.get(k).getID()).setMenuTypeId(list3.get(k).getMenuTypeId()).setMenuFunId(list3.get(k).getMenuFunId()).setTopId(2);
                                    thirdGroupItems.add(item);
                                    allGroupItems.add(item);
                                }
                                thirdGroupAdapter.setItems(thirdGroupItems);
                                thirdGroupList.setAdapter(thirdGroupAdapter);
                                thirdGroupAltList.setAdapter(thirdGroupAdapter);
                                allItemsAdapter.setItems(allGroupItems);
                                allGroupList.setAdapter(allItemsAdapter);
                                allGroupAltList.setAdapter(allItemsAdapter);
                                break;
                            case 3:
                                List<BeanSpecialOnlyIS.DATABean.ISBean> list4 = beanSpecialOnlyIS2.getDATA().getIS();
                                for (int k = 0; k < list4.size(); k++) {
                                    SelectItem item = new SelectItem();
                                    item.setShow("" + list4.get(k).getLB()).setI(list4.get(k).getID()).setMenuTypeId(list4.get(k).getMenuTypeId()).setMenuFunId(list4.get(k).getMenuFunId()).setTopId(3);
                                    fourthGroupItems.add(item);
                                    allGroupItems.add(item);
                                }
                                fourthGroupAdapter.setItems(fourthGroupItems);
                                fourthGroupList.setAdapter(fourthGroupAdapter);
                                fourthGroupAltList.setAdapter(fourthGroupAdapter);
                                allItemsAdapter.setItems(allGroupItems);
                                allGroupList.setAdapter(allItemsAdapter);
                                allGroupAltList.setAdapter(allItemsAdapter);
                                break;


                        }
                    } catch (Exception e) {
                        LogUtils.logDebug("出错:" + e);
                    }


                }
                // The search state returns to 0 before the select items are refreshed for the new
                // data.
                searchState = 0;
                updateSearchTabs();


                break;

            case Telmeno.UIType_NoDisp_RecordVin:
                dataLoader.handleResponse(response);
                dialogHelper.bindVehicleByVin(dataLoader.getCarVin());
                dataLoader.sendUt2001Zero();
                break;

            case Telmeno.UIType_NoDisp_GetSysID_ByVin:
                // The reply lists the vehicle's systems for the current systemCarMaker.
                dataLoader.sendSystemIds(dialogHelper.getVehicleSystems(systemCarMaker));
                break;

            case Telmeno.UIType_Set_Special_Help_cfg:
                // Both values are stored before the no-data reply is sent.
                supportFlag = dataLoader.isHelpState();
                supportValue = dataLoader.getHelpName();
                dataLoader.sendNoDataUt2003();
                break;

            case Telmeno.UIType_Set_Coding_Data:
                uploadVehicleInfo();
                break;

            case Telmeno.UIType_Get_Coding_Data:
                loadCodingInfo();
                break;

            default:
                // Unknown UI types are only logged and get no reply.
                LogUtils.logDebug("出现非预设的UIType:" + response);
                break;
        }
    }
    private TextView statusText3;
    private TextView descText, minValueText;
    private View footerView, divider;
    private RelativeLayout contentLayout, bottomLayout;
    private IdDescriptionAdapter dataAdapter;
    private RelativeLayout layoutMenuG, layoutMenuV;
    private ImageView helpIcon3;
    private String infoMessage;

    private View chartLayout;
    private TextView valueLabel, maxValueText, yUnitText;

    private String carInfoJson = "";
    private String carName = "";
    private boolean hasExtraOption = false;
    private String vehicleUrlParam = "";
    private boolean hasHelpUrl = false;
    private String currentUrlParam = "";
    private HelpLinks urlBuilder;

    // 0: help page from currentUrlParam, 1: help page from vehicleUrlParam
    private int listMode = 0;
    private int controlCode = 0;
    private int testState = 0;
    private ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> isList;

    private int pointIndex = 0;
    private float currentValue = 0.0f;

    private ArrayList<Long> timestamps;
    private ArrayList<Float> valueHistory;

    private ArrayList<Integer> mArgs = new ArrayList<Integer>();

    /**
     * Stores the original coding data locally, uploads VIN and coding info, then sends the coding
     * state.
     */
    private void uploadVehicleInfo()
    {
        String vin = dataLoader.getCodingInfo().getDATA().getCARVIN();
        String currentCodingInfo = dataLoader.getCodingInfo().getDATA().getSysDentInfo();
        String originCodingInfo = dataLoader.getCodingInfo().getDATA().getCodingData();

        // The key is the VIN followed directly by the current coding info, so "ABC" and "123" give
        // "ABC123". Any later lookup of the original coding must build its key the same way.
        PrefsUtil.putPref(SpecialVehicleTestActivity.this, vin+currentCodingInfo, originCodingInfo);

        // The payload fields are vin, sysdentInfo and info. The payload is encrypted with
        // encryptV2 before it is appended to the query string.
        String params = "{\"vin\":\"" + vin + "\",\"sysdentInfo\":\"" + currentCodingInfo + "\",\"info\":\"" + originCodingInfo + "\"}";
        params = APLibrary.encryptV2(params);
        String url = "http://www.service.example:8080/ocbs/app.do?v=2&cmd=501&params=" + params;
        // Every callback is empty, so the upload's result, errors and timeouts never change what
        // the screen does next.
        NetworkClient.getInstance().request(SpecialVehicleTestActivity.this, url, null, BeanMemberAll.class, new ResponseCallback<BeanMemberAll>() {
            @Override
            public void onSuccess(BeanMemberAll result) {
            }

            @Override
            public void onStatus100() {

            }

            @Override
            public void onStatus6() {

            }

            @Override
            public void onNetworkUnavailable() {

            }

            @Override
            public void onStatus104() {

            }

            @Override
            public void onRequestFailed() {

            }

            @Override
            public void onStatus3() {

            }

            @Override
            public void onStatus4() {

            }

            @Override
            public void onUnhandledStatus(int status) {

            }

            @Override
            public void onStatus101() {

            }

            @Override
            public void onStatus102() {

            }

            @Override
            public void onStatus103() {

            }

            @Override
            public void onStatus105() {

            }
        });

        // Send coding state right after the upload request
        dataLoader.sendCodingState();
    }

    /**
     * Shows the connection-failed notice with the animated car icon. The delete icon and the
     * button row are hidden and only the OK image is shown.
     */
    private void showNoticeDialog()
    {
        PopupDialog dialog = new PopupDialog(this);
        View v = LayoutInflater.from(this).inflate(R.layout.common_notice_dialog_layout, null);
        ImageView iconDel = (ImageView) v.findViewById(R.id.icon_delete);
        iconDel.setVisibility(View.GONE);

        ImageView iconCar = (ImageView) v.findViewById(R.id.image_view);
        // Animates the car icon using the frame ids supplied by dialogHelper.
        new FrameAnimator(iconCar, dialogHelper.getCarIconIds(this), 50, true);

        TextView title = (TextView) v.findViewById(R.id.text_view_title);
        title.setText("" + getResources().getString(R.string.connection_failed_tip));

        LinearLayout layout = (LinearLayout) v.findViewById(R.id.button_layout);
        layout.setVisibility(View.GONE);

        ImageView ok = (ImageView) v.findViewById(R.id.button_ok);
        ok.setVisibility(View.VISIBLE);
        VehicleConnectionManager.getInstance().showDialog(dialog, false, v, false);
    }

    /**
     * The first call only binds the chart views, creates the history lists, shows the chart and
     * returns without plotting. Later calls either add one point or, if the chart was hidden,
     * restart it.
     */
    private void refreshChart() {
        if (chartLayout == null)
        {
            chartLayout = findViewById(R.id.chart_layout);
            valueLabel = (TextView) findViewById(R.id.value_text);
            maxValueText = (TextView) findViewById(R.id.max_text);
            yUnitText = (TextView) findViewById(R.id.y_unit_text);
            lineChart = (LineChart) findViewById(R.id.chart12);

            timestamps = new ArrayList<Long>();
            valueHistory = new ArrayList<Float>();
            setChartData(timestamps, valueHistory);

            chartLayout.setVisibility(View.VISIBLE);
            return;
        }

        if (chartLayout.getVisibility() == View.VISIBLE)
        {
            // For dialog codes other than 1002 and 1003 no item is looked up, but a point is still
            // added with the previous currentValue.
            if (dialogCode == Telmeno.UIType_NormalDataStream)
            {
                for (int i = 0; i < liveDataUpdates.size(); i++)
                {
                    // If no item has selectedId, the labels keep their old text and the point
                    // repeats the previous currentValue.
                    if (liveDataUpdates.get(i).getID() == selectedId)
                    {
                        statusText3.setText("" + dataLoader.getSelectedMainLabel());
                        valueLabel.setText("" + liveDataUpdates.get(i).getLB());
                        maxValueText.setText((liveDataUpdates.get(i).getVA()) + dataLoader.convertUnits(liveDataUpdates.get(i).getUNT()));
                        yUnitText.setText("y:" + dataLoader.convertUnits(liveDataUpdates.get(i).getUNT()));
                        // A VA that is not a number leaves currentValue unchanged. The raw VA text
                        // is still shown in maxValueText.
                        try {
                            currentValue = Float.valueOf(liveDataUpdates.get(i).getVA());
                        } catch (Exception e) {}
                        break;
                    }
                }
            }
            else if (dialogCode == Telmeno.UIType_VW_DataStream)
            {
                for (int i = 0; i < commonItems.size(); i++)
                {
                    if (commonItems.get(i).getID() == selectedId)
                    {
                        statusText3.setText("" + dataLoader.getSelectedMainLabel());
                        valueLabel.setText("" + commonItems.get(i).getLB());
                        maxValueText.setText((commonItems.get(i).getVA()) + dataLoader.convertUnits(commonItems.get(i).getUNT()));
                        yUnitText.setText("y:" + dataLoader.convertUnits(commonItems.get(i).getUNT()));
                        try {
                            currentValue = Float.valueOf(commonItems.get(i).getVA());
                        } catch (Exception e) {}
                        break;
                    }
                }
            }
            // Entries and labels are added together so both lists stay the same length. X is
            // pointIndex, so points are numbered 0, 1, 2 and so on.
            chartEntries.add(new Entry(currentValue, pointIndex));
            pointIndex++;
            chartLabels.add("");
            // The 30 here must match the 30 subtracted on the next line, or the view will not
            // follow the newest points.
            lineChart.setVisibleXRangeMaximum(30f);

            lineChart.moveViewToX(lineData.getXValCount() - 30);
            dataSet.notifyDataSetChanged();
            lineData.notifyDataChanged();
            lineChart.notifyDataSetChanged();
            lineChart.invalidate();
        }
        else if (chartLayout.getVisibility() == View.GONE)
        {
            // Reopening the hidden chart restarts numbering at 0 and drops all earlier points, so
            // old and new runs never share one plot.
            chartLayout.setVisibility(View.VISIBLE);
            pointIndex = 0;
            chartEntries.clear();
            chartLabels.clear();
            lineChart.setVisibleXRangeMaximum(30f);
            lineChart.moveViewToX(0);
            dataSet.notifyDataSetChanged();
            lineData.notifyDataChanged();
            lineChart.notifyDataSetChanged();
            lineChart.invalidate();
        }
    }

    /**
     * Mode 0 sets commandCode and posts 709, and mode 1 sets listMode and posts 703. Any other
     * mode leaves the dialog open on click.
     */
    private void showSelectDialog(int mode) {
        final PopupDialog dialog = new PopupDialog(this);
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_select_layout, null);
        currentSelected = -1;
        // mArgs is emptied when the dialog opens. A pick then leaves exactly two values in it, 3
        // and then the chosen item id, before the message is posted.
        mArgs.clear();
        ListView listView = (ListView) v.findViewById(R.id.dialogListView);
        SelectItemAdapter3 adapter = new SelectItemAdapter3(this);
        selectItems1.clear();
        // This replaces the -1 set above, so the adapter marks the item the loader currently
        // reports as selected.
        currentSelected = dataLoader.getDsTypeSelectedId();

        for (int i = 0; i < dataLoader.getDsTypeItems().size(); i++) {
            SelectItem item = new SelectItem();
            item.setShow(((BeanSpecialVehicleCommon.DATABean.DSTypeItemsBean) dataLoader.getDsTypeItems().get(i)).getLB())
                    .setItem(((BeanSpecialVehicleCommon.DATABean.DSTypeItemsBean) dataLoader.getDsTypeItems().get(i)).getID());
            selectItems1.add(item);
        }
        adapter.setData(selectItems1, currentSelected);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                    long arg3) {
                // Only mode 0 skips picking the item that is already selected. Mode 1 sends the
                // command even when the choice is unchanged.
                if (selectItems1.get(position).getItem() == currentSelected && mode == 0)//if select the same just close
                {
                    dialog.dismiss();
                    return;
                }
                switch (mode)
                {
                    case 0:
                        commandCode = 5;
                        mArgs.add(3);
                        mArgs.add(selectItems1.get(position).getItem());
                        uiHandler.sendEmptyMessage(709);
                        dialog.dismiss();
                        break;
                    case 1:
                        listMode = 5;
                        mArgs.add(3);
                        mArgs.add(selectItems1.get(position).getItem());
                        uiHandler.sendEmptyMessage(703);
                        dialog.dismiss();
                        break;
                }
            }
        });
        TextView textCancel = (TextView) v.findViewById(R.id.textViewCancel);
        textCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialogHelper.showCenterDialog(dialog, true, v, true);
    }

    private void showRetryDialog() {
        PopupDialog dialog = new PopupDialog(this);
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_retry_layout, null);
        Button okBtn = (Button) v.findViewById(R.id.btn_ok);
        TextView title = (TextView) v.findViewById(R.id.tv_title);
        ImageView icon = (ImageView) v.findViewById(R.id.imgv_ok);
        icon.setVisibility(View.VISIBLE);
        title.setText(getResources().getString(R.string.connecting_wifi_through_failed));
        icon.setImageResource(R.drawable.small_wrong);
        okBtn.setText(getResources().getString(R.string.try_again));
        okBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Retry posts 701 after 100 ms, the same message the retest button in the options
                // menu posts.
                uiHandler.sendEmptyMessageDelayed(701, 100);
                dialog.dismiss();
            }
        });
        dialogHelper.showDialog(dialog, false, v, false);
    }

    private void showTestResultDialog() {
        BeanSpecialVehicleCommon sendResult = dataLoader.getMessageInfo();
        final PopupDialog dialog = new PopupDialog(this);
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_ts_result_layout, null);
        TextView titleText = (TextView) v.findViewById(R.id.title);
        titleText.setText("" + sendResult.getDATA().getTT());
        TextView msgText = (TextView) v.findViewById(R.id.msg_text);
        msgText.setText("" + sendResult.getDATA().getMSG());
        ImageView icon = (ImageView) v.findViewById(R.id.icon);
        ImageView info = (ImageView) v.findViewById(R.id.info);
        // Only testState 3 gets the pass icon and green title. Every other state shows fail, and
        // the info icon is hidden, so help feedback can only be opened after a pass.
        if (testState == 3) {
            icon.setImageResource(R.drawable.pass);
            titleText.setTextColor(getResources().getColor(R.color.green));
            info.setVisibility(View.VISIBLE);
        } else {
            icon.setImageResource(R.drawable.fail);
            titleText.setTextColor(getResources().getColor(R.color.red_highlight));
            info.setVisibility(View.GONE);
        }
        info.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(SpecialVehicleTestActivity.this, HelpFeedBackActivity.class);
                startActivity(intent);
            }
        });

        Button btn1 = (Button) v.findViewById(R.id.btn1);
        Button btn2 = (Button) v.findViewById(R.id.btn2);
        btn1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Each button closes the dialog before reporting the choice: btn1 sends 0 and btn2
                // sends 1.
                dialog.dismiss();
                dataLoader.sendBack1007(0);
            }
        });
        btn2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                dataLoader.sendBack1007(1);
            }
        });
        VehicleConnectionManager.getInstance().showDialog(dialog, false, v, false);
    }

    private void showOptionsDialog() {
        final PopupDialog dialog = new PopupDialog(this);
        View v = LayoutInflater.from(this).inflate(R.layout.oiltest_dialog_layout_pop_empty, null);

        LinearLayout item1 = (LinearLayout) v.findViewById(R.id.item_layout_1);
        LinearLayout item2 = (LinearLayout) v.findViewById(R.id.item_layout_2);
        LinearLayout item3 = (LinearLayout) v.findViewById(R.id.item_layout_3);
        LinearLayout item4 = (LinearLayout) v.findViewById(R.id.item_layout_4);

        // Item 1 is always hidden, so its listener never runs.
        item1.setVisibility(View.GONE);
        item1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });

        item2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                final PopupDialog dialog2 = new PopupDialog(SpecialVehicleTestActivity.this);
                LayoutInflater layoutInflater = LayoutInflater.from(SpecialVehicleTestActivity.this);
                View v = layoutInflater.inflate(R.layout.oiltest_dialog_layout_accept_pop_up_retest, null);
                TextView txtTip = (TextView) v.findViewById(R.id.oil_test_dialog_text_tip);
                txtTip.setText("" + getResources().getString(R.string.oil_test_reset_level_back_tip));
                Button btn1 = (Button) v.findViewById(R.id.oil_test_dialog_btn_retest);
                btn1.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        uiHandler.sendEmptyMessageDelayed(701, 100);//retest
                        dialog2.dismiss();
                    }
                });
                Button btn2 = (Button) v.findViewById(R.id.oil_test_dialog_btn_back);
                btn2.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        dialog2.dismiss();
                    }
                });
                dialogHelper.showDialog(dialog2, true, v, true);
            }
        });

        // The item that opens MainFregmentReplaceActivity is shown only when dialogCode is 1006.
        if (dialogCode == Telmeno.UIType_AutoScan) {
            item3.setVisibility(View.VISIBLE);
        } else {
            item3.setVisibility(View.GONE);
        }

        item3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                Intent intent = new Intent(SpecialVehicleTestActivity.this, MainFregmentReplaceActivity.class);
                intent.putExtra("intentKey", 5);
                startActivity(intent);
            }
        });

        // listMode is reset each time the menu opens. When hasExtraOption is set and dialogCode is
        // 1016 with a help URL, the second check wins, so currentUrlParam is used instead of
        // vehicleUrlParam.
        listMode = 0;
        if (hasExtraOption)
        {
            item4.setVisibility(View.VISIBLE);
            listMode = 1;
        }
        if(dialogCode == Telmeno.UIType_ServiceResetMode1 && hasHelpUrl)
        {
            item4.setVisibility(View.VISIBLE);
            listMode = 0;
        }
        item4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                Intent intent = new Intent(SpecialVehicleTestActivity.this, WebActivity.class);
                intent.putExtra("Title", "" + SpecialVehicleTestActivity.this.getResources().getString(R.string.help));
                // For VW the page is looked up by parameter alone. Other makes use the indexed
                // lookup with index 0.
                switch (listMode)
                {
                    case 0:
                        if(carName.equals("VW"))
                        {
                            intent.putExtra("Url", urlBuilder.getLocalizedHelpPage(SpecialVehicleTestActivity.this, currentUrlParam));
                        }else
                        {
                            intent.putExtra("Url", urlBuilder.getLocalizedHelpPageByIndex(SpecialVehicleTestActivity.this, currentUrlParam, 0));
                        }
                        break;
                    case 1:
                        if(carName.equals("VW"))
                        {
                            intent.putExtra("Url", urlBuilder.getLocalizedHelpPage(SpecialVehicleTestActivity.this, vehicleUrlParam));
                        }else
                        {
                            intent.putExtra("Url", urlBuilder.getLocalizedHelpPageByIndex(SpecialVehicleTestActivity.this, vehicleUrlParam, 0));
                        }
                        break;
                }
                // WebActivity receives the title, the URL and statestate 1 as extras.
                intent.putExtra("statestate", 1);
                startActivity(intent);
            }
        });

        dialogHelper.showTopRightDialog(dialog, true, v, true, this);
    }


	private TextView summaryText;
	private TextView countText;
	private TextView progressCountText;
	private Button cancelButton;
	private SpecialAutoScanProgressView progressView;
	private TextView progressTitleText;
	private ImageView progressIcon;
	private View progressDialogView;

	private String currentTitle;
	private ImageView backIcon;
	private TextView valueText2;
	private TextView labelText;

	private TextView descriptionText;

	private Button confirmButton;

	private RelativeLayout footerLayout2;
	private EditText inputEdit;
	private String regexPattern = "";

	private RelativeLayout firstRowA;
	private RelativeLayout firstRowB;
	private ImageView fourthStatusIconA;
	private ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> isBeanList;

	private ImageView imageMenuC;

	private LinearLayout buttonContainer;



	// Shows the progress dialog, or refreshes its texts when it already exists
	private void showProgressDialog() {
		// The progress popup and its views are built only once and then reused, so later calls
		// only refresh the texts and show it again if it was hidden.
		if (dialog==null) {
			dialog = new PopupDialog(this);
			progressDialogView = LayoutInflater.from(this).inflate(2131362009, null);
			summaryText = (TextView) progressDialogView.findViewById(2131233899);
			countText = (TextView) progressDialogView.findViewById(2131233896);
			progressCountText = (TextView) progressDialogView.findViewById(2131233897);
			progressIcon = (ImageView) progressDialogView.findViewById(2131233822);
			new FrameAnimator(progressIcon, getSearchResIdsC(), 50, true);

			progressView = (SpecialAutoScanProgressView) progressDialogView.findViewById(2131233823);

			// Appending "" makes a null TT or MSG show as the text "null" instead of throwing.
			summaryText.setText(progressDialogBean.getDATA().getTT()+"");
			countText.setText(progressDialogBean.getDATA().getMSG()+"");
			progressCountText.setText(progressDialogBean.getDATA().getPG()+"/"+progressDialogBean.getDATA().getMV());
			// Guards against division by zero when MV is 0; the bar then keeps its last value.
			// With PG 3 and MV 12 the bar gets 0.25 and the counter reads "3/12".
			if (progressDialogBean.getDATA().getMV()!=0){
				progressView.setProgress((float)progressDialogBean.getDATA().getPG()*1f/((float)progressDialogBean.getDATA().getMV()));
			}

			((Button) progressDialogView.findViewById(2131230954)).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					PopupDialog popDialog = new PopupDialog(SpecialVehicleTestActivity.this);
					View dialogView = LayoutInflater.from(SpecialVehicleTestActivity.this).inflate(2131361973, null);
					TextView title = (TextView) dialogView.findViewById(2131233553);
					title.setText(getResources().getString(2131558512).toString());
					Button cancelBtn = (Button) dialogView.findViewById(2131233546);
					cancelBtn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Cancelling in the confirmation popup posts message 701 after 100 ms,
							// then closes both the confirmation and the progress popup.
							uiHandler.sendEmptyMessageDelayed(701,100);
							popDialog.dismiss();
							if(dialog.isShowing()){
								dialog.dismiss();
							}
						}
					});

					Button confirmBtn = (Button) dialogView.findViewById(2131233545);
					confirmBtn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							// Confirming only closes the confirmation popup and leaves the
							// progress popup running.
							popDialog.dismiss();
						}
					});
					dialogHelper.showDialog(popDialog, true, dialogView,true);
				}
			});
			VehicleConnectionManager.getInstance().showDialog(dialog , false, progressDialogView,false);
		}else if(dialog!=null) {
			if(dialog.isShowing()){
				summaryText.setText(progressDialogBean.getDATA().getTT()+"");
				countText.setText(progressDialogBean.getDATA().getMSG()+"");
				progressCountText.setText(progressDialogBean.getDATA().getPG()+"/"+progressDialogBean.getDATA().getMV());
				if (progressDialogBean.getDATA().getMV()!=0){
					progressView.setProgress((float)progressDialogBean.getDATA().getPG()*1f/((float)progressDialogBean.getDATA().getMV()));
				}
			}else {
				if(!dialog.isShowing()){
					dialog.show();
					summaryText.setText(progressDialogBean.getDATA().getTT()+"");
					countText.setText(progressDialogBean.getDATA().getMSG()+"");
					progressCountText.setText(progressDialogBean.getDATA().getPG()+"/"+progressDialogBean.getDATA().getMV());
					if (progressDialogBean.getDATA().getMV()!=0){
						progressView.setProgress((float)progressDialogBean.getDATA().getPG()*1f/((float)progressDialogBean.getDATA().getMV()));
					}
				}
			}
		}
	}


	/**
	 * Lets the user pick a stored vehicle (select tab) or enter a VIN for a new one (manual tab).
	 * The chosen entry is kept as a 1-based index in "unknowVinSelectCarNum".
	 */
	private void showUnknowVinDialog(Context context) {
		final NonCancelableDialog dialog=new NonCancelableDialog(this);
		View view = LayoutInflater.from(this).inflate(2131361930,null);
		View select=view.findViewById(2131231085);
		View manual=view.findViewById(2131231084);

		final ListViewNoDividingline listView = (ListViewNoDividingline) view.findViewById(2131231086);
		final ArrayList<SelectItem> selects = new ArrayList<>();
		final ItemSelectAdapter selectAdapter=new ItemSelectAdapter(this);

		Button select_confirm=(Button) view.findViewById(2131231076);
		final RelativeLayout select_Layout=(RelativeLayout) view.findViewById(2131231090);
		final ImageView select_ref=(ImageView) view.findViewById(2131231080);

		final RelativeLayout manual_Layout=(RelativeLayout) view.findViewById(2131231091);
		final ImageView manual_ref=(ImageView) view.findViewById(2131231081);

		final RelativeLayout one=(RelativeLayout) view.findViewById(2131233019);
		final RelativeLayout two=(RelativeLayout) view.findViewById(2131233022);
		final TextView textView1=(TextView) view.findViewById(2131233023);
		final TextView textView2=(TextView) view.findViewById(2131233024);

		one.setBackgroundResource(2131165846);
		two.setBackgroundResource(2131165847);
		textView1.setTextColor(getResources().getColor(2131034242));
		textView2.setTextColor(getResources().getColor(2131034177));
		one.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				one.setBackgroundResource(2131165846);
				two.setBackgroundResource(2131165847);
				textView1.setTextColor(getResources().getColor(2131034242));
				textView2.setTextColor(getResources().getColor(2131034177));
				select.setVisibility(View.VISIBLE);
				manual.setVisibility(View.GONE);

			}
		});
		two.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				one.setBackgroundResource(2131165845);
				two.setBackgroundResource(2131165848);
				textView1.setTextColor(getResources().getColor(2131034177));
				textView2.setTextColor(getResources().getColor(2131034242));
				select.setVisibility(View.GONE);
				manual.setVisibility(View.VISIBLE);
			}
		});
		// -1 means no default vehicle is stored; the two check icons always show the same state.
		int unknowDefault= (int) PrefsUtil.getPref(this,"unknowVinDefaultCarNum",-1);



		if (unknowDefault==-1){
			select_ref.setImageResource(2131165479);
			manual_ref.setImageResource(2131165479);
		}else {
			select_ref.setImageResource(2131165478);
			manual_ref.setImageResource(2131165478);
		}
		int unownVehicleNums = dialogHelper.countUnknownVehicles();
		// With no vehicles to pick from, the dialog opens on the manual tab.
		if (unownVehicleNums==0){
			two.performClick();
		}
		List<VehicleL> carList = VehicleTool.getOutInstance().quellAll();
		long selectCarIndex = SaveTool.getOutInstance().getById(1L).getVehicleNum();

		boolean isSame=false;
		int j=0;
		// Only vehicles in input mode 1 or with a normalized VIN of "unknow" are listed. j counts
		// listed rows only, so the stored index is j+1: the third listed vehicle is stored as 3.
		for (int i=0;i<carList.size();i++){
			if (carList.get(i).getUseInputMode()==1 || dialogHelper.normalizeVin(carList.get(i).getVin()).equals("unknow")) {
				SelectItem item = new SelectItem();
				item.setItem(j).setTitle(carList.get(i).getName()).setShow(carList.get(i).getVin()).setSelect(false);
				if (selectCarIndex == carList.get(i).getId()) {
					item.setSelect(true);
					PrefsUtil.putPref(this,"unknowVinSelectCarNum",j+1);
					isSame = true;
				}
				selects.add(item);
				j++;
			}
		}
		// When the saved vehicle is not among the listed ones, the first row is selected and
		// stored as 1.
		if (dialogHelper.countUnknownVehicles()>0 && !isSame){
			selects.get(0).setSelect(true);
			PrefsUtil.putPref(this,"unknowVinSelectCarNum",1);
		}
		selectAdapter.setItems(selects);
		listView.setAdapter(selectAdapter);
		select_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (dialogHelper.countUnknownVehicles()>0){
					dialogHelper.updateSaveVehicleNum();
					dataLoader.sendVin();
					dialog.dismiss();
				}
			}
		});
		listView.setOnItemClickListener(new ListViewNoDividingline.NoDividingItemClickListener() {
			@Override
			public void onItemClick(ViewGroup viewGroup, View view, int position,Object o) {
				// The list position is 0-based and the stored index is 1-based.
				PrefsUtil.putPref(SpecialVehicleTestActivity.this,"unknowVinSelectCarNum",position+1);
				selectAdapter.selectItem(position);
				listView.setAdapter(selectAdapter);
			}
		});

		// Toggles the default: if none is set, the current selection becomes the default,
		// otherwise it is cleared to -1. The manual tab's toggle below does the same.
		select_Layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if ((int)PrefsUtil.getPref(SpecialVehicleTestActivity.this,"unknowVinDefaultCarNum",-1)==-1){
					select_ref.setImageResource(2131165478);
					manual_ref.setImageResource(2131165478);
					int selectNum = (int) PrefsUtil.getPref(SpecialVehicleTestActivity.this, "unknowVinSelectCarNum", -1);
					PrefsUtil.putPref(SpecialVehicleTestActivity.this,"unknowVinDefaultCarNum",selectNum);
				}else {
					select_ref.setImageResource(2131165479);
					manual_ref.setImageResource(2131165479);
					PrefsUtil.putPref(SpecialVehicleTestActivity.this,"unknowVinDefaultCarNum",-1);
				}
			}
		});

		manual_Layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if ((int)PrefsUtil.getPref(SpecialVehicleTestActivity.this,"unknowVinDefaultCarNum",-1)==-1){
					select_ref.setImageResource(2131165478);
					manual_ref.setImageResource(2131165478);
					int selectNum = (int) PrefsUtil.getPref(SpecialVehicleTestActivity.this, "unknowVinSelectCarNum", -1);
					PrefsUtil.putPref(SpecialVehicleTestActivity.this,"unknowVinDefaultCarNum",selectNum);
				}else {
					select_ref.setImageResource(2131165479);
					manual_ref.setImageResource(2131165479);
					PrefsUtil.putPref(SpecialVehicleTestActivity.this,"unknowVinDefaultCarNum",-1);
				}
			}
		});
		final EditText editText=(EditText) view.findViewById(2131231079);
		Button confirm=(Button) view.findViewById(2131231075);
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String vin = editText.getText().toString().trim().toUpperCase();
				// The VIN is trimmed and upper-cased. Only an empty VIN or one of exactly 17
				// characters is accepted; any other length shows a toast.
				if(vin.length() == 0 || vin.length() == 17) {
					//Check vehicle exist
					int vinCount = dialogHelper.countVehiclesByVin(vin);
					// A vehicle is only created when no stored vehicle has this VIN yet.
					if(vinCount == 0) {
						// Names are "Car" plus the stored counter + 1, skipping names in use. With
						// a counter of 4 and "Car5" taken, the new name is "Car6".
						int newId = (int) PrefsUtil.getPref(SpecialVehicleTestActivity.this,"vehicleNameNumberCount",0);
						newId=newId+1;
						String name = "Car" + newId;
						while (VehicleTool.getOutInstance().isSaveSameName(name)){
							newId=newId+1;
							name="Car"+newId;
						}
						if (!name.equals("")) {
							if (!VehicleTool.getOutInstance().isSaveSameName(name)) {
								List<VehicleL> usefulCars = dialogHelper.getSelectableVehicles();
								// The new vehicle goes to the end of the list, so its 1-based
								// index is the selectable count + 1. The default is moved to it
								// only if a default was set.
								PrefsUtil.putPref(SpecialVehicleTestActivity.this,"unknowVinSelectCarNum",usefulCars.size()+1);
								if ((int)PrefsUtil.getPref(SpecialVehicleTestActivity.this,"unknowVinDefaultCarNum",-1)!=-1){
									PrefsUtil.putPref(SpecialVehicleTestActivity.this,"unknowVinDefaultCarNum",usefulCars.size()+1);
								}
								VehicleL newVehicle = new VehicleL();
								ArrayList<Integer> carIdList = new ArrayList<>();
								ArrayList<Integer> freezeCarIdList = new ArrayList<>();
								newVehicle.setId(null).setName(name).setVin(vin)
										.setYear("").setCarType("").setEngineCapacity("")
										.setFuelType("").setWeight("")
										.setShow(true).setAllowPids(carIdList).setAllowFreeze(freezeCarIdList)
										.setMaker("").setUseInputMode(1).setCanKProtocol("").setUserInputMaker("");
								VehicleTool.getOutInstance().insert(newVehicle);

								try {
									Thread.sleep(10);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								SaveL save = SaveTool.getOutInstance().getById(1L);
								// The new vehicle's id is read back as the id of the last stored
								// vehicle, which relies on insert appending it at the end.
								save.setVehicleNum(VehicleTool.getOutInstance().quellAll().get(VehicleTool.getOutInstance().quellAll().size()-1).getId());
								SaveTool.getOutInstance().upDateById(save);
								dataLoader.sendVin();
								dialog.dismiss();
							} else {
								dialogHelper.showErrorDialog(SpecialVehicleTestActivity.this, getResources().getString(2131559664));
							}
						} else {
							dialogHelper.showErrorDialog(SpecialVehicleTestActivity.this, getResources().getString(2131559665));
						}
					} else {
						ToastUtil.showToastThrottled(SpecialVehicleTestActivity.this, getResources().getString(2131559682), 0);
					}
				} else {
					ToastUtil.showToastThrottled(SpecialVehicleTestActivity.this, getResources().getString(2131559744), 0);
				}
			}
		});
		dialogHelper.showDialog(dialog,false,view,false);
	}

	/**
	 * Asks the user for one value described by insBean and sends it back through dataLoader. Back
	 * sends sendBack1009, and a valid entry is sent with sendInput1009.
	 */
	private void showManualInputDialog() {
		PopupDialog dialog=new PopupDialog(this);
		View dialogView = LayoutInflater.from(this).inflate(2131362010, null);

		TextView title = (TextView) dialogView.findViewById(2131233730);
		TextView content = (TextView) dialogView.findViewById(2131233729);
		TextView desc=(TextView) dialogView.findViewById(2131233728);
		int keyboardType=0;
		// If reading KB fails, keyboardType stays 0 and the first edit field is used; only KB 4 selects the
		// second field.
		try {
			keyboardType=insBean.getKB();
		}catch (Exception e){

		}
		inputEdit=null;
		if (keyboardType!=4) inputEdit= (EditText) dialogView.findViewById(2131231380);
		else inputEdit= (EditText) dialogView.findViewById(2131231384);
		inputEdit.setVisibility(View.VISIBLE);

		Button backBtn = (Button) dialogView.findViewById(2131230954);
		Button confirmBtn = (Button) dialogView.findViewById(2131230956);
		// The length limit is IPTLEN when it is non-zero, otherwise 100.
		int maxLen=100;
		regexPattern="";
		// If a lookup fails, the fields not yet set keep their defaults. A failure before MK is
		// read leaves regexPattern as "".
		try {
			title.setText(dataLoader.getCommonInfo().getDATA().getTT()+"");
			// An empty TT falls back to dataLoader's title.
			if (dataLoader.getCommonInfo().getDATA().getTT().equals("")) {
				title.setText(dataLoader.getTitle()+"");
			}
			content.setText(dataLoader.getCommonInfo().getDATA().getMSG()+"");
			desc.setText(insBean.getLB());
			inputEdit.setHint(insBean.getDV());
			if (insBean.getIPTLEN()!=0){
				maxLen = insBean.getIPTLEN();
			}else maxLen=100;

			regexPattern=insBean.getMK();
		}catch (Exception e){

		}

		//Disable new line
		InputFilter filter = new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				// Rejects input that is exactly one newline. Returning null keeps the typed text
				// unchanged, so pasted text that contains a newline still gets through.
				if(source.toString().contentEquals("\n"))
					return "";
				return null;
			}
		};
		// setFilters replaces any filters from the layout; newline removal runs before the length
		// limit.
		inputEdit.setFilters(new InputFilter[]{filter,new InputFilter.LengthFilter(maxLen)});
		inputEdit.requestFocus();

		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dataLoader.sendBack1009();
				dialog.dismiss();
			}
		});
		confirmBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean isPass=true;
				// The regex check runs only when MK is non-empty; the match uses the pattern
				// stored when the dialog was built.
				if (!insBean.getMK().equals("")){
					String input=inputEdit.getText().toString();
					LogUtils.logDebug("传入的正则:"+regexPattern);
					isPass=matchesPattern(input,regexPattern);
				}
				if(isPass){
					dataLoader.sendInput1009(inputEdit.getText().toString());
					dialog.dismiss();
				}else ToastUtil.showToastThrottled(SpecialVehicleTestActivity.this,"请输入正确的内容", 0);

			}
		});
		VehicleConnectionManager.getInstance().showDialog(dialog,false,dialogView,false);
	}


    // ==== Layout / title views ====
    private TextView stepTitle1;
    private RelativeLayout detailLayout;
    private RelativeLayout versionLayout;

    // ==== First-level list ====
    private ListView firstLevelList;
    private HighlightTextAdapter firstLevelAdapter;
    private ArrayList<SelectItem> firstLevelItems;

    // ==== Second-level list ====
    private TextView stepTitle2;
    private TextView hintText2;
    private ListViewNoDividingline listView2;
    private SelectableItemAdapter adapter2;
    private ArrayList<SelectItem> items2;

    // ==== Third-level list ====
    private TextView stepTitle3;
    private ListViewNoDividingline listView3;
    private SelectableItemAdapter adapter3;
    private ArrayList<SelectItem> items3;

    // ==== Fourth-level list ====
    private TextView stepTitle4;
    private ListViewNoDividingline fourthLevelList;
    private SelectableItemAdapter adapter4;
    private ArrayList<SelectItem> fourthLevelItems;

    // ==== Fifth-level list ====
    private TextView stepTitle5;
    private ListViewNoDividingline fifthLevelList;
    private SelectableItemAdapter adapter5;
    private ArrayList<SelectItem> fifthLevelItems;
    private ImageView helpIcon5;
    private ImageView helpIcon7;
    private ImageView helpIcon6;
    private ImageView helpIcon8;
    private ImageView helpIcon4;
    private int selectedIndex3;
    private String firstSelectedCode;
    private String secondSelectedCode;
    private String stepValue3;
    private String helpName1;
    private String helpName2;
    private String helpName3;
    private String helpName4;
    /**
     * CS of the last entry read by updateListFromJson. It supplies the default position for the
     * next level.
     */
    private int csValue;

    // ==== Engine / round-trip control ====
    private boolean pendingRetry = false;
    private BeanSpecialVehicleCommon commonBean = new BeanSpecialVehicleCommon();
    /**
     * Chooses which branch of updateListFromJson runs. Levels 1 to 5 fill lists, and any other
     * value only reads entry 0.
     */
    private int menuLevel = 1;
    /**
     * When true, level-1 entries are shown in the second-level list and secondId marks their
     * selection.
     */
    private boolean singleMode = false;
    private View resultDialogView;
    private TextView resultCodeText;
    private TextView resultDetailText;
    private TextView resultStatusText;
    private ImageView resultIcon;
    private ImageView firstStatusIconA;
    private ImageView firstStatusIconB;
    private ImageView firstStatusIconC;
    private Button resultOkButton;
    private View choiceDialogView;
    private TextView choiceMessageText;
    private RelativeLayout choiceRow1;
    private RelativeLayout choiceRow2;
    private RelativeLayout choiceRow3;
    private ImageView choiceIconOn;
    private ImageView choiceIconOff;
    /**
     * 0 until one of the choice dialog's option buttons sets it to 1 or 2.
     */
    private int dialogChoice = 0;

    private void showResultDialog() {
        // The dialog and its views are built on the first call only. Later calls reuse the cached
        // views and just refresh the three texts from commonBean.
        if (popupDialog == null) {
            popupDialog = new PopupDialog(this);
            resultDialogView = LayoutInflater.from(this)
                    .inflate(2131362011, null);
            resultCodeText = resultDialogView.findViewById(2131233899);
            resultDetailText = resultDialogView.findViewById(2131233896);
            resultStatusText = resultDialogView.findViewById(2131233897);
            resultIcon = resultDialogView.findViewById(2131231802);
            new FrameAnimator(resultIcon, getSearchResIdsC(), 60, true);
            resultOkButton = resultDialogView.findViewById(2131230981);
            resultOkButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Until the data reports WU, pressing OK only records pendingRetry and the
                    // dialog stays open.
                    if (!commonBean.getDATA().getWU()) {
                        pendingRetry = true;
                    } else if (awaitingRefresh) {
                        awaitingRefresh = false;
                        pendingRetry = false;
                        dataLoader.sendBack1011();
                        if (popupDialog != null && popupDialog.isShowing()) {
                            popupDialog.dismiss();
                        }
                    }
                }
            });
            // String concatenation turns a null value into the text "null" instead of failing.
            resultCodeText.setText("" + commonBean.getDATA().getTT());
            resultDetailText.setText("" + commonBean.getDATA().getMSG());
            resultStatusText.setText(""
                    + TimeFormatUtil.formatDuration(commonBean.getDATA().getRMTIME(), this));
            VehicleConnectionManager.getInstance()
                    .showCenterDialog(popupDialog, false, resultDialogView, false);
        } else {
            // If the dialog is already visible, only the texts are refreshed. If it was dismissed,
            // it is shown again first.
            if (popupDialog.isShowing()) {
                resultCodeText.setText("" + commonBean.getDATA().getTT());
                resultDetailText.setText("" + commonBean.getDATA().getMSG());
                resultStatusText.setText(""
                        + TimeFormatUtil.formatDuration(commonBean.getDATA().getRMTIME(), this));
            } else {
                if (popupDialog.isShowing()) {
                    return;
                }
                popupDialog.show();
                resultCodeText.setText("" + commonBean.getDATA().getTT());
                resultDetailText.setText("" + commonBean.getDATA().getMSG());
                resultStatusText.setText(""
                        + TimeFormatUtil.formatDuration(commonBean.getDATA().getRMTIME(), this));
            }
        }
    }

    /**
     * A new dialog and view are built on every call. Nothing from a previous input dialog is
     * reused.
     */
    private void showValueInputDialog() {
        final PopupDialog dialog = new PopupDialog(this);
        View inputView = LayoutInflater.from(this)
                .inflate(2131362010, null);
        TextView dialogTitle = inputView.findViewById(2131233730);
        TextView dialogSubtitle = inputView.findViewById(2131233729);
        TextView dialogHint = inputView.findViewById(2131233728);
        dialogTitle.setText("" + getResources().getString(2131559276));
        dialogSubtitle.setText("" + dataLoader.getChannelDes2());
        dialogHint.setText("");
        final EditText etInput = inputView.findViewById(2131231382);
        etInput.setVisibility(View.VISIBLE);
        Button btnCancel = inputView.findViewById(2131230954);
        Button btnConfirm = inputView.findViewById(2131230956);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Surrounding spaces are trimmed, so " 42 " is read as 42. An empty or
                    // non-numeric string throws and is swallowed by the catch.
                    String inputStr = etInput.getText().toString().trim();
                    int value = Integer.valueOf(inputStr);
                    // Only 0 to 255 inclusive, the range of one unsigned byte, is accepted. Any
                    // other value returns with the dialog still open and no message.
                    if (value < 0 || value > 255) {
                        return;
                    }
                    // Both fields are set before message 709 is posted, so the handler sees this
                    // value and not an older one.
                    commandCode = 6;
                    commandValue = value;
                    uiHandler.sendEmptyMessage(709);
                    dialog.dismiss();
                } catch (Exception ignored) {
                }
            }
        });
        VehicleConnectionManager.getInstance().showCenterDialog(dialog, true, inputView, true);
    }

    /**
     * Picks the selected entry for the current menu level, fills that level's list
     * and returns the selected entry's child items ("IS").
     */
    private JsonArray updateListFromJson(JsonArray jsonArray, JsonParser parser,
                                          int selectedId) {
        // The order within each level matters: a -1 index is first defaulted from csValue, which
        // still holds the CS read at the previous level, and only then is csValue overwritten with
        // this entry's CS for the next level. Calling levels out of order makes a default come
        // from the wrong parent.
        int level = menuLevel;
        // Levels must be filled in order 1 to 5, because each level titles its step with the STT
        // saved by the level above it (firstSelectedCode, secondSelectedCode, stepValue3,
        // currentTitle).
        if (level == 1) {
            // -1 means nothing chosen at this level yet. It becomes 0, or the parent's CS when
            // selectedId is 0. The resulting index must lie inside jsonArray, or get() throws.
            if (primaryId == -1) {
                primaryId = 0;
                if (selectedId == 0) {
                    primaryId = csValue;
                }
            }
            if (singleMode && secondId == -1) {
                secondId = 0;
            }
            int jsonElementIndex = primaryId;
            String jsonString = jsonArray.get(jsonElementIndex).toString();
            JsonObject jsonObject = parser.parse(jsonString).getAsJsonObject();
            // This is null when the chosen entry has no IS member, and the caller receives it
            // unchanged.
            JsonArray result = jsonObject.getAsJsonArray("IS");
            // A missing CS member makes get() return null, and a non-numeric one fails getAsInt.
            // Both end up as 0 here.
            try {
                csValue = jsonObject.get("CS").getAsInt();
            } catch (Exception e) {
                csValue = 0;
            }
            Gson gson = new Gson();
            // Gson cannot map a bare array onto the bean, so the array is wrapped to match its
            // DATA field. For example, [{"ID":3,"LB":"x"}] becomes {"DATA":[{"ID":3,"LB":"x"}]}.
            String jsonWrapper = "{\"DATA\":" + jsonArray.toString() + "}";
            BeanServiceResetShow beanS = gson.fromJson(jsonWrapper,
                    BeanServiceResetShow.class);
            BeanServiceResetShow.DATABean data = gson.fromJson(jsonString,
                    BeanServiceResetShow.DATABean.class);
            firstSelectedCode = "" + data.getSTT();
            // A help name of two characters or fewer is ignored. The earlier helpName1 and the
            // icon's visibility are then left as they were, not cleared.
            if (data.getMenuHelpName() != null && data.getMenuHelpName().length() > 2) {
                helpName1 = data.getMenuHelpName();
                helpIcon5.setVisibility(View.VISIBLE);
            }
            // In single mode, secondId is replaced by the entry's ID value rather than a list
            // position. The loop below still compares it against positions.
            if (selectedId == 0 && singleMode) {
                secondId = data.getID();
            }
            // Each call rebuilds this level's items from scratch and sets the adapter again. Items
            // are marked selected by list position, not by ID.
            firstLevelItems.clear();
            int idx = 0;
            while (idx < beanS.getDATA().size()) {
                SelectItem item = new SelectItem();
                item.setItem(beanS.getDATA().get(idx).getID())
                        .setShow(beanS.getDATA().get(idx).getLB())
                        .setSelect(false);
                // Single mode marks the selection by secondId and shows the level-1 entries in the
                // second-level list instead of the first.
                if (!singleMode) {
                    if (idx == primaryId) {
                        item.setSelect(true);
                    }
                } else if (idx == secondId) {
                    item.setSelect(true);
                }
                firstLevelItems.add(item);
                ++idx;
            }
            if (!singleMode) {
                firstLevelAdapter.setItems(firstLevelItems);
                firstLevelList.setAdapter(firstLevelAdapter);
            } else {
                adapter2.setItems(firstLevelItems);
                listView2.setAdapter(adapter2);
            }
            return result;
        }

        int i;
        if (level == 2) {
            if (secondId == -1) {
                secondId = 0;
                if (selectedId == 0) {
                    secondId = csValue;
                }
            }
            int indexInt = secondId;
            String entryJson = jsonArray.get(indexInt).toString();
            JsonObject entryObject = parser.parse(entryJson).getAsJsonObject();
            JsonArray children = entryObject.getAsJsonArray("IS");
            try {
                csValue = entryObject.get("CS").getAsInt();
            } catch (Exception e) {
                csValue = 0;
            }
            Gson gson = new Gson();
            String wrapper = "{\"DATA\":" + jsonArray.toString() + "}";
            BeanServiceResetShow listBean = gson.fromJson(wrapper, BeanServiceResetShow.class);
            BeanServiceResetShow.DATABean entryBean = gson.fromJson(entryJson,
                    BeanServiceResetShow.DATABean.class);
            stepTitle2.setText(firstSelectedCode);
            secondSelectedCode = "" + entryBean.getSTT();
            if (entryBean.getMenuHelpName() != null && entryBean.getMenuHelpName().length() > 2) {
                helpName2 = entryBean.getMenuHelpName();
                helpIcon6.setVisibility(View.VISIBLE);
            }
            items2.clear();
            i = 0;
            while (i < listBean.getDATA().size()) {
                SelectItem item = new SelectItem();
                item.setItem(listBean.getDATA().get(i).getID())
                        .setShow(listBean.getDATA().get(i).getLB()).setSelect(false);
                if (i == secondId) {
                    item.setSelect(true);
                }
                items2.add(item);
                ++i;
            }
            adapter2.setItems(items2);
            listView2.setAdapter(adapter2);
            return children;
        }
        if (level == 3) {
            if (selectedIndex3 == -1) {
                selectedIndex3 = 0;
                if (selectedId == 0) {
                    selectedIndex3 = csValue;
                }
            }
            int indexInt = selectedIndex3;
            String entryJson = jsonArray.get(indexInt).toString();
            JsonObject entryObject = parser.parse(entryJson).getAsJsonObject();
            JsonArray children = entryObject.getAsJsonArray("IS");
            try {
                csValue = entryObject.get("CS").getAsInt();
            } catch (Exception e) {
                csValue = 0;
            }
            Gson gson = new Gson();
            String wrapper = "{\"DATA\":" + jsonArray.toString() + "}";
            BeanServiceResetShow listBean = gson.fromJson(wrapper, BeanServiceResetShow.class);
            BeanServiceResetShow.DATABean entryBean = gson.fromJson(entryJson,
                    BeanServiceResetShow.DATABean.class);
            stepTitle3.setText(secondSelectedCode);
            stepValue3 = "" + entryBean.getSTT();
            if (entryBean.getMenuHelpName() != null && entryBean.getMenuHelpName().length() > 2) {
                helpName3 = entryBean.getMenuHelpName();
                helpIcon7.setVisibility(View.VISIBLE);
            }
            items3.clear();
            i = 0;
            while (i < listBean.getDATA().size()) {
                SelectItem item = new SelectItem();
                item.setItem(listBean.getDATA().get(i).getID())
                        .setShow(listBean.getDATA().get(i).getLB()).setSelect(false);
                if (i == selectedIndex3) {
                    item.setSelect(true);
                }
                items3.add(item);
                ++i;
            }
            adapter3.setItems(items3);
            listView3.setAdapter(adapter3);
            return children;
        }
        if (level == 4) {
            if (fourthId == -1) {
                fourthId = 0;
                if (selectedId == 0) {
                    fourthId = csValue;
                }
            }
            int indexInt = fourthId;
            String entryJson = jsonArray.get(indexInt).toString();
            JsonObject entryObject = parser.parse(entryJson).getAsJsonObject();
            JsonArray children = entryObject.getAsJsonArray("IS");
            try {
                csValue = entryObject.get("CS").getAsInt();
            } catch (Exception e) {
                csValue = 0;
            }
            Gson gson = new Gson();
            String wrapper = "{\"DATA\":" + jsonArray.toString() + "}";
            BeanServiceResetShow listBean = gson.fromJson(wrapper, BeanServiceResetShow.class);
            BeanServiceResetShow.DATABean entryBean = gson.fromJson(entryJson,
                    BeanServiceResetShow.DATABean.class);
            stepTitle4.setText(stepValue3);
            currentTitle = "" + entryBean.getSTT();
            if (entryBean.getMenuHelpName() != null && entryBean.getMenuHelpName().length() > 2) {
                helpName4 = entryBean.getMenuHelpName();
                helpIcon8.setVisibility(View.VISIBLE);
            }
            fourthLevelItems.clear();
            i = 0;
            while (i < listBean.getDATA().size()) {
                SelectItem item = new SelectItem();
                item.setItem(listBean.getDATA().get(i).getID())
                        .setShow(listBean.getDATA().get(i).getLB()).setSelect(false);
                if (i == fourthId) {
                    item.setSelect(true);
                }
                fourthLevelItems.add(item);
                ++i;
            }
            adapter4.setItems(fourthLevelItems);
            fourthLevelList.setAdapter(adapter4);
            return children;
        }
        // Level 5 reads no STT or help name, so it sets no title for a deeper level and shows no
        // help icon.
        if (level == 5) {
            int indexInt;
            if (fifthId == -1) {
                fifthId = 0;
                if (selectedId == 0) {
                    fifthId = csValue;
                }
            }
            indexInt = fifthId;
            String entryJson = jsonArray.get(indexInt).toString();
            JsonObject entryObject = parser.parse(entryJson).getAsJsonObject();
            JsonArray children = entryObject.getAsJsonArray("IS");
            try {
                csValue = entryObject.get("CS").getAsInt();
            } catch (Exception e) {
                csValue = 0;
            }
            Gson gson = new Gson();
            String wrapper = "{\"DATA\":" + jsonArray.toString() + "}";
            BeanServiceResetShow listBean = gson.fromJson(wrapper, BeanServiceResetShow.class);
            stepTitle5.setText(currentTitle);
            fifthLevelItems.clear();
            i = 0;
            while (i < listBean.getDATA().size()) {
                SelectItem item = new SelectItem();
                item.setItem(listBean.getDATA().get(i).getID())
                        .setShow(listBean.getDATA().get(i).getLB()).setSelect(false);
                if (i == fifthId) {
                    item.setSelect(true);
                }
                fifthLevelItems.add(item);
                ++i;
            }
            adapter5.setItems(fifthLevelItems);
            fifthLevelList.setAdapter(adapter5);
            return children;
        }
        // Any other level: read the first entry without updating a list
        String entryJson = jsonArray.get(0).toString();
        JsonObject entryObject = parser.parse(entryJson).getAsJsonObject();
        JsonArray children = entryObject.getAsJsonArray("IS");
        try {
            csValue = entryObject.get("CS").getAsInt();
        } catch (Exception e) {
            csValue = 0;
        }
        new Gson().fromJson("{\"DATA\":" + jsonArray.toString() + "}", BeanServiceResetShow.class);
        return children;
    }

    private void initLoadingDialog() {
        // The loading dialog is created once. Later calls keep the existing instance.
        if (loadingDialog == null) {
            loadingDialog = dialogHelper.createLoadingDialog(loadingDialog, this);
        }
    }

    private void showChoiceDialog(String message, String secondLine, boolean isMulti) {
        if (choiceDialog == null) {
            choiceDialog = new PopupDialog(this);
            choiceDialogView = LayoutInflater.from(this)
                    .inflate(2131362012, null);
            choiceRow1 = choiceDialogView.findViewById(2131232774);
            choiceRow3 = choiceDialogView.findViewById(2131232773);
            choiceRow2 = choiceDialogView.findViewById(2131232772);
            choiceMessageText = choiceDialogView.findViewById(2131233983);
            choiceIconOn = choiceDialogView.findViewById(2131231595);
            choiceIconOff = choiceDialogView.findViewById(2131231594);
            new FrameAnimator(choiceIconOn,
                    dialogHelper.getCarIconIds(this), 50, true);
            new FrameAnimator(choiceIconOff,
                    dialogHelper.getMakeIconIds(this), 50, true);
            // testState is checked when the dialog is built and again on every later call, so the
            // icon follows the current state.
            if (testState == 4) {
                choiceIconOff.setVisibility(View.GONE);
                choiceIconOn.setVisibility(View.VISIBLE);
            } else {
                choiceIconOn.setVisibility(View.GONE);
                choiceIconOff.setVisibility(View.VISIBLE);
            }
            // The two option buttons only dismiss the dialog and record the choice in
            // dialogChoice. Acting on that choice is left to whoever reads the field.
            Button btnOption1 = choiceDialogView.findViewById(2131230956);
            Button btnConfirm = choiceDialogView.findViewById(2131230954);
            Button btnOption2 = choiceDialogView.findViewById(2131230955);
            btnOption1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (choiceDialog.isShowing()) {
                        choiceDialog.dismiss();
                    }
                    dialogChoice = 1;
                }
            });
            btnOption2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (choiceDialog.isShowing()) {
                        choiceDialog.dismiss();
                    }
                    dialogChoice = 2;
                }
            });
            // This button does not act directly. It opens a second confirmation, and only that
            // confirmation posts message 701.
            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final PopupDialog confirmDialog = new PopupDialog(
                            SpecialVehicleTestActivity.this);
                    View confirmView = LayoutInflater.from(
                            SpecialVehicleTestActivity.this)
                            .inflate(2131361973, null);
                    TextView confirmText = confirmView.findViewById(2131233553);
                    confirmText.setText(""
                            + getResources().getString(2131558512));
                    Button confirmBtn = confirmView.findViewById(2131233546);
                    confirmBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Message 701 is posted 100 ms later. Both dialogs are dismissed right
                            // after posting.
                            uiHandler.sendEmptyMessageDelayed(701, 100L);
                            confirmDialog.dismiss();
                            if (choiceDialog.isShowing()) {
                                choiceDialog.dismiss();
                            }
                        }
                    });
                    Button cancelBtn = confirmView.findViewById(2131233545);
                    cancelBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancel closes only the confirmation and leaves the choice dialog
                            // open.
                            confirmDialog.dismiss();
                        }
                    });
                    dialogHelper.showCenterDialog(confirmDialog, true, confirmView, true);
                }
            });
            choiceMessageText.setText(secondLine);
            // isMulti shows rows 1 and 2 and hides row 3. Otherwise only row 3 is shown.
            if (isMulti) {
                choiceRow1.setVisibility(View.VISIBLE);
                choiceRow2.setVisibility(View.VISIBLE);
                choiceRow3.setVisibility(View.GONE);
            } else {
                choiceRow1.setVisibility(View.GONE);
                choiceRow2.setVisibility(View.GONE);
                choiceRow3.setVisibility(View.VISIBLE);
            }
            VehicleConnectionManager.getInstance()
                    .showCenterDialog(choiceDialog, false, choiceDialogView, false);
        } else {
            // A dialog that is already showing is updated in place. A dismissed one is shown again
            // first, then updated.
            if (choiceDialog.isShowing()) {
                choiceMessageText.setText(secondLine);
                if (isMulti) {
                    choiceRow1.setVisibility(View.VISIBLE);
                    choiceRow2.setVisibility(View.VISIBLE);
                    choiceRow3.setVisibility(View.GONE);
                } else {
                    choiceRow1.setVisibility(View.GONE);
                    choiceRow2.setVisibility(View.GONE);
                    choiceRow3.setVisibility(View.VISIBLE);
                }
                if (testState == 4) {
                    choiceIconOff.setVisibility(View.GONE);
                    choiceIconOn.setVisibility(View.VISIBLE);
                } else {
                    choiceIconOn.setVisibility(View.GONE);
                    choiceIconOff.setVisibility(View.VISIBLE);
                }
            } else {
                if (choiceDialog.isShowing()) {
                    return;
                }
                choiceDialog.show();
                choiceMessageText.setText(secondLine);
                if (isMulti) {
                    choiceRow1.setVisibility(View.VISIBLE);
                    choiceRow2.setVisibility(View.VISIBLE);
                    choiceRow3.setVisibility(View.GONE);
                } else {
                    choiceRow1.setVisibility(View.GONE);
                    choiceRow2.setVisibility(View.GONE);
                    choiceRow3.setVisibility(View.VISIBLE);
                }
                if (testState == 4) {
                    choiceIconOff.setVisibility(View.GONE);
                    choiceIconOn.setVisibility(View.VISIBLE);
                } else {
                    choiceIconOn.setVisibility(View.GONE);
                    choiceIconOff.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private LinearLayout groupBackgroundC;
    private LinearLayout panelSecond;
    private ImageView imageSectionA;
    private LinearLayout panelThird;
    private ImageView imageSectionB;
    private LinearLayout panelFourth;
    private ImageView imageSectionC;
    private LinearLayout panelFifth;
    private RelativeLayout levelPanel;
    private TextView secondLevelTitle;
    private TextView thirdLevelTitle;
    private LinearLayout groupBackgroundA;
    private TextView fourthLevelTitle;
    private TextView fifthLevelTitle;
    private AnimatedMenuAdapter menuAdapter;
    private View dividerView1;
    private View dividerView2;
    private TextView connectVehicle;
    private ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> allIsItems;
    private String selectionLabel1;
    private String selectionLabel2;
    private String selectionLabel3;
    private TextView mTitleText;
    private String selectionLabel4;
    private String selectionLabel5;
    private String selectionLabel6;
    private String selectionLabel7;
    private ImageView fourthStatusIconB;
    private String selectionLabel8;
    private LinearLayout headerPanel;
    private ImageView fourthStatusIconC;
    private ImageView secondLevelIcon;
    private View listLayout;
    private ImageView thirdLevelIcon;
    private ListView mainList;
    private ImageView categoryIcon;
    private ImageView fourthLevelIcon;
    private LinearLayout groupBackgroundD;
    private ImageView fifthLevelIcon;
    private ImageView levelPanelIcon;
    private Button actionButton;
    private RelativeLayout titleBar;
    private ImageView thirdStatusIconA;
    private ImageView thirdStatusIconB;
    private ImageView thirdStatusIconC;
    private Button startButton;
    private boolean started = false;
    private int selectedIndex = 0;
    private boolean resetRequested = false;
    private int pendingSelection = 0;
    /**
     * Holds 1, 2 or 3: which menu function updateStepIcons last marked as active on pages 2 to 4.
     */
    private int activeIndicator = 1;
    private boolean canContinue = true;
    private int continueIndex = 0;

    /**
     * Binds the five level lists and their adapters, hides every level panel, and resets all
     * selections to -1 and all labels to empty. The list, icon and start-button listeners are also
     * attached here. The fields it assigns are dereferenced by those listeners, so this has to run
     * before any of them can fire.
     */
    private void initLevelViews(Context context) {
        levelPanel = (RelativeLayout) findViewById(2131232982);
        panelSecond = (LinearLayout) findViewById(2131232984);
        panelThird = (LinearLayout) findViewById(2131232983);
        panelFourth = (LinearLayout) findViewById(2131232981);
        panelFifth = (LinearLayout) findViewById(2131232980);
        // Every level panel starts hidden, whatever the layout declares.
        levelPanel.setVisibility(View.GONE);
        panelSecond.setVisibility(View.GONE);
        panelThird.setVisibility(View.GONE);
        panelFourth.setVisibility(View.GONE);
        panelFifth.setVisibility(View.GONE);
        levelPanelIcon = (ImageView) findViewById(2131232979);
        secondLevelTitle = (TextView) findViewById(2131232993);
        thirdLevelTitle = (TextView) findViewById(2131232992);
        fourthLevelTitle = (TextView) findViewById(2131232991);
        fifthLevelTitle = (TextView) findViewById(2131232990);
        firstLevelList = (ListView) findViewById(2131232987);
        listView2 = (ListViewNoDividingline) findViewById(2131232989);
        listView3 = (ListViewNoDividingline) findViewById(2131232988);
        fourthLevelList = (ListViewNoDividingline) findViewById(2131232986);
        fifthLevelList = (ListViewNoDividingline) findViewById(2131232985);
        firstLevelAdapter = new HighlightTextAdapter(context);
        adapter2 = new SelectableItemAdapter(context);
        adapter3 = new SelectableItemAdapter(context);
        adapter4 = new SelectableItemAdapter(context);
        adapter5 = new SelectableItemAdapter(context);
        firstLevelItems = new ArrayList<>();
        items2 = new ArrayList<>();
        items3 = new ArrayList<>();
        fourthLevelItems = new ArrayList<>();
        fifthLevelItems = new ArrayList<>();
        // -1 means no item chosen at that level. Item clicks store the 0-based list position.
        primaryId = -1;
        secondId = -1;
        selectedIndex3 = -1;
        fourthId = -1;
        fifthId = -1;
        selectionLabel1 = "";
        selectionLabel2 = "";
        selectionLabel3 = "";
        selectionLabel4 = "";
        selectionLabel5 = "";
        selectionLabel6 = "";
        selectionLabel7 = "";
        selectionLabel8 = "";
        secondLevelIcon = (ImageView) findViewById(2131232978);
        thirdLevelIcon = (ImageView) findViewById(2131232977);
        fourthLevelIcon = (ImageView) findViewById(2131232976);
        fifthLevelIcon = (ImageView) findViewById(2131232975);
        // Each level icon reports its own level number, 2 to 5. The first level has no icon
        // listener.
        secondLevelIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SpecialVehicleTestActivity.this.showWebHelpDialog(2);
            }
        });
        thirdLevelIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SpecialVehicleTestActivity.this.showWebHelpDialog(3);
            }
        });
        fourthLevelIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SpecialVehicleTestActivity.this.showWebHelpDialog(4);
            }
        });
        fifthLevelIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SpecialVehicleTestActivity.this.showWebHelpDialog(5);
            }
        });
        firstLevelAdapter.setItems(firstLevelItems);
        firstLevelList.setAdapter(firstLevelAdapter);
        adapter2.setItems(items2);
        listView2.setAdapter(adapter2);
        adapter3.setItems(items3);
        listView3.setAdapter(adapter3);
        adapter4.setItems(fourthLevelItems);
        fourthLevelList.setAdapter(adapter4);
        adapter5.setItems(fifthLevelItems);
        fifthLevelList.setAdapter(adapter5);
        // Selecting a level clears the selections of all deeper levels
        firstLevelList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SpecialVehicleTestActivity.this.primaryId = position;
                SpecialVehicleTestActivity.this.secondId = -1;
                SpecialVehicleTestActivity.this.selectedIndex3 = -1;
                SpecialVehicleTestActivity.this.fourthId = -1;
                SpecialVehicleTestActivity.this.fifthId = -1;
                SpecialVehicleTestActivity.this.loadMenu(1);
            }
        });
        // The first list is a plain ListView and uses the AdapterView listener. The deeper lists
        // use the ListViewNoDividingline listener, whose last argument is the clicked item rather
        // than a row id.
        listView2.setOnItemClickListener(new ListViewNoDividingline.NoDividingItemClickListener() {
            @Override
            public void onItemClick(ViewGroup group, View view, int position, Object item) {
                SpecialVehicleTestActivity.this.secondId = position;
                SpecialVehicleTestActivity.this.selectedIndex3 = -1;
                SpecialVehicleTestActivity.this.fourthId = -1;
                SpecialVehicleTestActivity.this.fifthId = -1;
                SpecialVehicleTestActivity.this.loadMenu(1);
            }
        });
        listView3.setOnItemClickListener(new ListViewNoDividingline.NoDividingItemClickListener() {
            @Override
            public void onItemClick(ViewGroup group, View view, int position, Object item) {
                SpecialVehicleTestActivity.this.selectedIndex3 = position;
                SpecialVehicleTestActivity.this.fourthId = -1;
                SpecialVehicleTestActivity.this.fifthId = -1;
                SpecialVehicleTestActivity.this.loadMenu(1);
            }
        });
        fourthLevelList.setOnItemClickListener(new ListViewNoDividingline.NoDividingItemClickListener() {
            @Override
            public void onItemClick(ViewGroup group, View view, int position, Object item) {
                SpecialVehicleTestActivity.this.fourthId = position;
                SpecialVehicleTestActivity.this.fifthId = -1;
                SpecialVehicleTestActivity.this.loadMenu(1);
            }
        });
        fifthLevelList.setOnItemClickListener(new ListViewNoDividingline.NoDividingItemClickListener() {
            @Override
            public void onItemClick(ViewGroup group, View view, int position, Object item) {
                // The deepest level has nothing below it to clear.
                SpecialVehicleTestActivity.this.fifthId = position;
                SpecialVehicleTestActivity.this.loadMenu(1);
            }
        });
        (startButton = (Button) findViewById(2131233494)).setOnClickListener(this);
    }

    // Updates the status icons of the given page from the menu function states (-1 hides the icon)
    private void updateStepIcons(int index) {
        // Only pages 1 to 4 are handled; any other index changes nothing. Within a page, a
        // function state other than -1, 1, 2 or 3 leaves that icon's visibility and image exactly
        // as the previous call left them.
        if (index != 1) {
            if (index != 2) {
                if (index != 3) {
                    // On pages 3 and 4, state 3 marks the active function. It sets activeIndicator
                    // and swaps the group background, choosing between two drawables by whether
                    // screenType is 1. The three checks run in order, so when several functions
                    // are in state 3 the last one wins. For example, if the first and third are
                    // both 3, activeIndicator ends at 3 with the third background. If none is 3,
                    // activeIndicator and the background keep whatever they held before.
                    if (index == 4) {
                        int fourImgId1 = dataLoader.getFirstMenuFunId();
                        if (fourImgId1 != -1) {
                            if (fourImgId1 != 1) {
                                if (fourImgId1 != 2) {
                                    if (fourImgId1 == 3) {
                                        fourthStatusIconA.setVisibility(View.VISIBLE);
                                        fourthStatusIconA.setImageResource(2131166169);
                                        activeIndicator = 1;
                                        if (screenType == 1) {
                                            groupBackgroundD.setBackgroundResource(2131166162);
                                        } else {
                                            groupBackgroundD.setBackgroundResource(2131166163);
                                        }
                                    }
                                } else {
                                    fourthStatusIconA.setVisibility(View.VISIBLE);
                                    fourthStatusIconA.setImageResource(2131166171);
                                }
                            } else {
                                fourthStatusIconA.setVisibility(View.VISIBLE);
                                fourthStatusIconA.setImageResource(2131166174);
                            }
                        } else {
                            fourthStatusIconA.setVisibility(View.GONE);
                        }
                        int fourImgId2 = dataLoader.getSecondMenuFunId();
                        if (fourImgId2 != -1) {
                            if (fourImgId2 != 1) {
                                if (fourImgId2 != 2) {
                                    if (fourImgId2 == 3) {
                                        fourthStatusIconB.setVisibility(View.VISIBLE);
                                        fourthStatusIconB.setImageResource(2131166169);
                                        activeIndicator = 2;
                                        if (screenType == 1) {
                                            groupBackgroundD.setBackgroundResource(2131166166);
                                        } else {
                                            groupBackgroundD.setBackgroundResource(2131166167);
                                        }
                                    }
                                } else {
                                    fourthStatusIconB.setVisibility(View.VISIBLE);
                                    fourthStatusIconB.setImageResource(2131166171);
                                }
                            } else {
                                fourthStatusIconB.setVisibility(View.VISIBLE);
                                fourthStatusIconB.setImageResource(2131166174);
                            }
                        } else {
                            fourthStatusIconB.setVisibility(View.GONE);
                        }
                        int fourImgId3 = dataLoader.getThirdMenuFunId();
                        if (fourImgId3 != -1) {
                            if (fourImgId3 != 1) {
                                if (fourImgId3 != 2) {
                                    if (fourImgId3 == 3) {
                                        fourthStatusIconC.setVisibility(View.VISIBLE);
                                        fourthStatusIconC.setImageResource(2131166169);
                                        activeIndicator = 3;
                                        if (screenType == 1) {
                                            groupBackgroundD.setBackgroundResource(2131166164);
                                        } else {
                                            groupBackgroundD.setBackgroundResource(2131166165);
                                        }
                                    }
                                } else {
                                    fourthStatusIconC.setVisibility(View.VISIBLE);
                                    fourthStatusIconC.setImageResource(2131166171);
                                }
                            } else {
                                fourthStatusIconC.setVisibility(View.VISIBLE);
                                fourthStatusIconC.setImageResource(2131166174);
                            }
                        } else {
                            fourthStatusIconC.setVisibility(View.GONE);
                        }
                    }
                } else {
                    int thirdImgId1 = dataLoader.getFirstMenuFunId();
                    if (thirdImgId1 != -1) {
                        if (thirdImgId1 != 1) {
                            if (thirdImgId1 != 2) {
                                if (thirdImgId1 == 3) {
                                    thirdStatusIconA.setVisibility(View.VISIBLE);
                                    thirdStatusIconA.setImageResource(2131166169);
                                    activeIndicator = 1;
                                    if (screenType == 1) {
                                        groupBackgroundC.setBackgroundResource(2131166162);
                                    } else {
                                        groupBackgroundC.setBackgroundResource(2131166163);
                                    }
                                }
                            } else {
                                thirdStatusIconA.setVisibility(View.VISIBLE);
                                thirdStatusIconA.setImageResource(2131166171);
                            }
                        } else {
                            thirdStatusIconA.setVisibility(View.VISIBLE);
                            thirdStatusIconA.setImageResource(2131166174);
                        }
                    } else {
                        thirdStatusIconA.setVisibility(View.GONE);
                    }
                    int thirdImgId2 = dataLoader.getSecondMenuFunId();
                    if (thirdImgId2 != -1) {
                        if (thirdImgId2 != 1) {
                            if (thirdImgId2 != 2) {
                                if (thirdImgId2 == 3) {
                                    thirdStatusIconB.setVisibility(View.VISIBLE);
                                    thirdStatusIconB.setImageResource(2131166169);
                                    activeIndicator = 2;
                                    if (screenType == 1) {
                                        groupBackgroundC.setBackgroundResource(2131166166);
                                    } else {
                                        groupBackgroundC.setBackgroundResource(2131166167);
                                    }
                                }
                            } else {
                                thirdStatusIconB.setVisibility(View.VISIBLE);
                                thirdStatusIconB.setImageResource(2131166171);
                            }
                        } else {
                            thirdStatusIconB.setVisibility(View.VISIBLE);
                            thirdStatusIconB.setImageResource(2131166174);
                        }
                    } else {
                        thirdStatusIconB.setVisibility(View.GONE);
                    }
                    int thirdImgId3 = dataLoader.getThirdMenuFunId();
                    if (thirdImgId3 != -1) {
                        if (thirdImgId3 != 1) {
                            if (thirdImgId3 != 2) {
                                if (thirdImgId3 == 3) {
                                    thirdStatusIconC.setVisibility(View.VISIBLE);
                                    thirdStatusIconC.setImageResource(2131166169);
                                    activeIndicator = 3;
                                    if (screenType == 1) {
                                        groupBackgroundC.setBackgroundResource(2131166164);
                                    } else {
                                        groupBackgroundC.setBackgroundResource(2131166165);
                                    }
                                }
                            } else {
                                thirdStatusIconC.setVisibility(View.VISIBLE);
                                thirdStatusIconC.setImageResource(2131166171);
                            }
                        } else {
                            thirdStatusIconC.setVisibility(View.VISIBLE);
                            thirdStatusIconC.setImageResource(2131166174);
                        }
                    } else {
                        thirdStatusIconC.setVisibility(View.GONE);
                    }
                }
            } else {
                // Page 2 does not follow pages 3 and 4. Here state 2 marks the active function and
                // sets activeIndicator and the background, while state 3 only shows a different
                // image.
                int fourImgId3 = dataLoader.getFirstMenuFunId();
                if (fourImgId3 != -1) {
                    if (fourImgId3 != 1) {
                        if (fourImgId3 != 2) {
                            if (fourImgId3 == 3) {
                                imageSectionA.setVisibility(View.VISIBLE);
                                imageSectionA.setImageResource(2131166168);
                            }
                        } else {
                            imageSectionA.setVisibility(View.VISIBLE);
                            imageSectionA.setImageResource(2131166172);
                            activeIndicator = 1;
                            if (screenType == 1) {
                                groupBackgroundA.setBackgroundResource(2131166162);
                            } else {
                                groupBackgroundA.setBackgroundResource(2131166163);
                            }
                        }
                    } else {
                        imageSectionA.setVisibility(View.VISIBLE);
                        imageSectionA.setImageResource(2131166174);
                    }
                } else {
                    imageSectionA.setVisibility(View.GONE);
                }
                int fourImgId4 = dataLoader.getSecondMenuFunId();
                if (fourImgId4 != -1) {
                    if (fourImgId4 != 1) {
                        if (fourImgId4 != 2) {
                            if (fourImgId4 == 3) {
                                imageSectionB.setVisibility(View.VISIBLE);
                                imageSectionB.setImageResource(2131166168);
                            }
                        } else {
                            imageSectionB.setVisibility(View.VISIBLE);
                            imageSectionB.setImageResource(2131166172);
                            activeIndicator = 2;
                            if (screenType == 1) {
                                groupBackgroundA.setBackgroundResource(2131166166);
                            } else {
                                groupBackgroundA.setBackgroundResource(2131166167);
                            }
                        }
                    } else {
                        imageSectionB.setVisibility(View.VISIBLE);
                        imageSectionB.setImageResource(2131166174);
                    }
                } else {
                    imageSectionB.setVisibility(View.GONE);
                }
                int fourImgId5 = dataLoader.getThirdMenuFunId();
                if (fourImgId5 != -1) {
                    if (fourImgId5 != 1) {
                        if (fourImgId5 != 2) {
                            if (fourImgId5 == 3) {
                                imageSectionC.setVisibility(View.VISIBLE);
                                imageSectionC.setImageResource(2131166168);
                            }
                        } else {
                            imageSectionC.setVisibility(View.VISIBLE);
                            imageSectionC.setImageResource(2131166172);
                            activeIndicator = 3;
                            if (screenType == 1) {
                                groupBackgroundA.setBackgroundResource(2131166164);
                            } else {
                                groupBackgroundA.setBackgroundResource(2131166165);
                            }
                        }
                    } else {
                        imageSectionC.setVisibility(View.VISIBLE);
                        imageSectionC.setImageResource(2131166174);
                    }
                } else {
                    imageSectionC.setVisibility(View.GONE);
                }
            }
        } else {
            // Page 1 has just two rows, fed by the second and third menu functions; the first menu
            // function is not read here. A state of -1 hides the icon and makes the row
            // unclickable. States 1, 2 and 3 show it and make the row clickable. Any other state
            // leaves both as they were. This page never touches activeIndicator or a background.
            int fourImgId2 = dataLoader.getSecondMenuFunId();
            if (fourImgId2 != -1) {
                if (fourImgId2 != 1) {
                    if (fourImgId2 != 2) {
                        if (fourImgId2 == 3) {
                            firstStatusIconA.setVisibility(View.VISIBLE);
                            firstStatusIconA.setImageResource(2131166168);
                            firstRowA.setClickable(true);
                        }
                    } else {
                        firstStatusIconA.setVisibility(View.VISIBLE);
                        firstStatusIconA.setImageResource(2131166171);
                        firstRowA.setClickable(true);
                    }
                } else {
                    firstStatusIconA.setVisibility(View.VISIBLE);
                    firstStatusIconA.setImageResource(2131166174);
                    firstRowA.setClickable(true);
                }
            } else {
                firstStatusIconA.setVisibility(View.GONE);
                firstRowA.setClickable(false);
            }
            int fourImgId1 = dataLoader.getThirdMenuFunId();
            if (fourImgId1 != -1) {
                if (fourImgId1 != 1) {
                    if (fourImgId1 != 2) {
                        if (fourImgId1 == 3) {
                            firstStatusIconB.setVisibility(View.VISIBLE);
                            firstStatusIconB.setImageResource(2131166168);
                            firstRowB.setClickable(true);
                        }
                    } else {
                        firstStatusIconB.setVisibility(View.VISIBLE);
                        firstStatusIconB.setImageResource(2131166171);
                        firstRowB.setClickable(true);
                    }
                } else {
                    firstStatusIconB.setVisibility(View.VISIBLE);
                    firstStatusIconB.setImageResource(2131166174);
                    firstRowB.setClickable(true);
                }
            } else {
                firstStatusIconB.setVisibility(View.GONE);
                firstRowB.setClickable(false);
            }
        }
    }

    // Handles the back key according to the current dialog code
    private void dispatchPendingAction() {
        int code = dialogCode;
        // Codes 2001 and 2002 swallow the back key without doing anything, and 2004 and 2005 only
        // log. None of them reaches the superclass back handling.
        if (code != Telmeno.UIType_NoDisp_RecordVin && code != Telmeno.UIType_NoDisp_GetSysID_ByVin) {
            if (code != Telmeno.UIType_Set_Coding_Data) {
                if (code != Telmeno.UIType_Get_Coding_Data) {
                    switch (code) {
                        case Telmeno.UIType_VehicleVersion:
                            dataLoader.sendReturnData(0);
                            break;
                        case Telmeno.UIType_NormalMenu:
                            dataLoader.sendUt1001Back();
                            break;
                        case Telmeno.UIType_NormalDataStream:
                            {
                                // A visible chart overlay is closed first and the press ends
                                // there. Only a back press with no overlay showing goes on to post
                                // the message, so leaving this state can take two presses.
                                if (overlayVisible) {
                                    overlayVisible = false;
                                    chartLayout.setVisibility(View.GONE);
                                    break;
                                }
                                // Unlike code 1003, this path also resets listMode to 0 before
                                // posting its message.
                                listMode = 0;
                                uiHandler.sendEmptyMessage(703);
                                break;
                            }
                        case Telmeno.UIType_VW_DataStream:
                            {
                                if (overlayVisible) {
                                    overlayVisible = false;
                                    chartLayout.setVisibility(View.GONE);
                                    break;
                                }
                                uiHandler.sendEmptyMessage(705);
                                break;
                            }
                        case Telmeno.UIType_FreezeFrame:
                            dataLoader.sendBack1004();
                            break;
                        case Telmeno.UIType_DTC:
                            dataLoader.sendDtcBack1005(0, 0);
                            break;
                        case Telmeno.UIType_AutoScan:
                            {
                                LogUtils.logDebug("点击了返回键:" + dataLoader.isWuFlag());
                                // Back on this code asks for confirmation instead of acting at
                                // once. Nothing is sent unless the confirm button is pressed, and
                                // the other button only closes the dialog.
                                PopupDialog dialog = new PopupDialog(this);
                                View view = LayoutInflater.from(this).inflate(2131361973, null);
                                ((TextView) view.findViewById(2131233553)).setText(getResources().getString(2131559383));
                                ((Button) view.findViewById(2131233546)).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        // Confirm sends through dataLoader when isWuFlag is set.
                                        // Otherwise it sets resetRequested with pendingSelection 0
                                        // and then sends key 0 through dialogHelper. The two
                                        // fields are assigned before the key is sent.
                                        if (SpecialVehicleTestActivity.this.dataLoader.isWuFlag()) {
                                            SpecialVehicleTestActivity.this.dataLoader.sendUt1006Click(0);
                                        } else {
                                            SpecialVehicleTestActivity.this.pendingSelection = 0;
                                            SpecialVehicleTestActivity.this.resetRequested = true;
                                            SpecialVehicleTestActivity.this.dialogHelper.sendKeyButtons(0);
                                        }
                                    }
                                });
                                ((Button) view.findViewById(2131233545)).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                dialogHelper.showCenterDialog(dialog, true, view, true);
                                break;
                            }
                        case Telmeno.UIType_MessageBox:
                            dataLoader.sendBack1007(0);
                            break;
                        case Telmeno.UIType_WaitingMessageBox:
                            // This only records the choice; nothing is sent and the activity stays
                            // open.
                            dialogChoice = 2;
                            break;
                        case Telmeno.UIType_SingleInputBox:
                        // These codes consume the back key with no action, so the screen stays as
                        // it is.
                        case Telmeno.UIType_Timer:
                        case Telmeno.UIType_Progress:
                        case Telmeno.UIType_DiagExit:
                        case Telmeno.UIType_PicturesFun:
                        case Telmeno.UIType_ShowVinInputWindow:
                            break;
                        case Telmeno.UIType_MultiItemSelect:
                            dataLoader.sendSelectPids1010(selectItems, 0);
                            break;
                        case Telmeno.UIType_SpecialFun:
                            // As with 1006, the result depends on a dataLoader flag. Without the
                            // flag nothing is sent: continuing is blocked and continueIndex goes
                            // back to 0.
                            if (dataLoader.isLastWuFlag()) {
                                dataLoader.sendUt1014Click(0);
                                break;
                            }
                            canContinue = false;
                            continueIndex = 0;
                            break;
                        case Telmeno.UIType_ServiceResetMode1:
                            // The selection sent here is an empty list, while 1018 below passes
                            // null. Both pass 0 as the first argument, as most sends in this
                            // method do.
                            dataLoader.sendSelectPids1016(0, new ArrayList<>());
                            break;
                        case Telmeno.UIType_ShowMultiLevelMenu:
                            dataLoader.sendSelectedPids1018(0, null);
                            break;
                        default:
                            // Only codes not listed in this switch, including the initial 0, fall
                            // back to the superclass back handling.
                            super.onBackPressed();
                            break;
                    }
                } else {
                    LogUtils.logDebug("点击2005返回");
                }
            } else {
                LogUtils.logDebug("点击2004返回");
            }
        }
    }

    private boolean looping;
    private ImageView imageSearchClear;
    private HelpChartDialog ratingSelector;
    private HelpChartDialog ratingSelectorTwo;
    private View navigationLayout;
    private LinearLayout layoutFilterE;
    private LinearLayout layoutFilterF;
    private ListView listFilterA;
    private ListView listFilterB;
    private ListView listFilterC;
    private ListView listFilterD;
    private ImageView helpButton;
    private ListView listFilterE;
    private ListView resultListA;
    private ListView resultListB;
    private ListView resultListC;
    private ListView resultListD;
    private ListView resultListE;
    private TextView tabLabelA;
    private TextView tabLabelB;
    private TextView tabLabelC;
    private TextView titleView;
    private TextView tabLabelD;
    private TextView tabSubLabelA;
    private TextView tabSubLabelB;
    private TextView tabSubLabelC;
    private TextView tabSubLabelD;
    private TextView hintTextTwo;
    private RelativeLayout progressLayout;
    private Button extraButton;
    private TextView valueText1;
    private JsonArray menuData;
    private String schedule = "";
    private int checkTimes = 0;
    private int searchState = 0;

    private void loadMenu(int id) {
        JsonParser jp = new JsonParser();
        looping = true;
        JsonArray arr = isArray;
        menuLevel = 1;
        helpName1 = "";
        helpName2 = "";
        helpName3 = "";
        helpName4 = "";

        helpIcon5.setVisibility(View.GONE);
        helpIcon6.setVisibility(View.GONE);
        helpIcon7.setVisibility(View.GONE);
        helpIcon8.setVisibility(View.GONE);
        // Walk down the menu levels until no deeper level exists
        while (looping) {

            arr = updateListFromJson(arr, jp, id);
            if (arr == null) {
                looping = false;

                levelPanel.setVisibility(View.GONE);
                panelSecond.setVisibility(View.GONE);
                panelThird.setVisibility(View.GONE);
                panelFourth.setVisibility(View.GONE);
                panelFifth.setVisibility(View.GONE);
                if (singleMode) {
                    panelSecond.setVisibility(View.VISIBLE);
                    backIcon.setVisibility(View.GONE);
                } else {
                    switch (menuLevel) {
                        case 1:
                            levelPanel.setVisibility(View.VISIBLE);
                            primaryId = -1;
                            break;
                        case 2:
                            levelPanel.setVisibility(View.VISIBLE);
                            secondId = -1;
                            panelSecond.setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            levelPanel.setVisibility(View.VISIBLE);
                            selectedIndex3 = -1;
                            panelSecond.setVisibility(View.VISIBLE);
                            panelThird.setVisibility(View.VISIBLE);
                            break;
                        case 4:
                            levelPanel.setVisibility(View.VISIBLE);
                            fourthId = -1;
                            panelSecond.setVisibility(View.VISIBLE);
                            panelThird.setVisibility(View.VISIBLE);
                            panelFourth.setVisibility(View.VISIBLE);
                            break;
                        case 5:
                            levelPanel.setVisibility(View.VISIBLE);
                            panelSecond.setVisibility(View.VISIBLE);
                            panelThird.setVisibility(View.VISIBLE);
                            panelFourth.setVisibility(View.VISIBLE);
                            panelFifth.setVisibility(View.VISIBLE);
                            break;
                    }
                    backIcon.setVisibility(View.VISIBLE);
                    firstLevelList.setSelection(selectedIndex);
                }

            } else {
                menuLevel++;
            }
        }

    }

    private void updateSearchTabs() {
        switch (searchState) {
            case 0:
                layoutFilterE.setBackground(getDrawable(2131166199));
                navigationLayout.setBackground(getDrawable(2131166200));
                layoutFilterF.setBackground(null);

                listFilterA.setVisibility(View.VISIBLE);
                listFilterB.setVisibility(View.GONE);
                listFilterC.setVisibility(View.GONE);
                listFilterD.setVisibility(View.GONE);
                listFilterE.setVisibility(View.GONE);

                resultListA.setVisibility(View.VISIBLE);
                resultListB.setVisibility(View.GONE);
                resultListC.setVisibility(View.GONE);
                resultListD.setVisibility(View.GONE);
                resultListE.setVisibility(View.GONE);

                tabLabelA.setTextColor(getResources().getColor(2131034177));
                tabLabelB.setTextColor(getResources().getColor(2131034182));

                tabLabelC.setTextColor(getResources().getColor(2131034182));
                tabLabelD.setTextColor(getResources().getColor(2131034182));

                tabSubLabelA.setTextColor(getResources().getColor(2131034177));
                tabSubLabelB.setTextColor(getResources().getColor(2131034182));

                tabSubLabelC.setTextColor(getResources().getColor(2131034182));
                tabSubLabelD.setTextColor(getResources().getColor(2131034182));

                imageSearchClear.setVisibility(View.VISIBLE);

                break;
            case 1:
                layoutFilterE.setBackground(getDrawable(2131166203));
                navigationLayout.setBackground(getDrawable(2131166204));
                layoutFilterF.setBackground(null);

                listFilterA.setVisibility(View.GONE);
                listFilterB.setVisibility(View.VISIBLE);
                listFilterC.setVisibility(View.GONE);
                listFilterD.setVisibility(View.GONE);
                listFilterE.setVisibility(View.GONE);

                resultListA.setVisibility(View.GONE);
                resultListB.setVisibility(View.VISIBLE);
                resultListC.setVisibility(View.GONE);
                resultListD.setVisibility(View.GONE);
                resultListE.setVisibility(View.GONE);

                tabLabelA.setTextColor(getResources().getColor(2131034182));
                tabLabelB.setTextColor(getResources().getColor(2131034177));

                tabLabelC.setTextColor(getResources().getColor(2131034182));
                tabLabelD.setTextColor(getResources().getColor(2131034182));

                tabSubLabelA.setTextColor(getResources().getColor(2131034182));
                tabSubLabelB.setTextColor(getResources().getColor(2131034177));

                tabSubLabelC.setTextColor(getResources().getColor(2131034182));
                tabSubLabelD.setTextColor(getResources().getColor(2131034182));

                imageSearchClear.setVisibility(View.VISIBLE);

                break;
            case 2:
                layoutFilterE.setBackground(getDrawable(2131166201));
                navigationLayout.setBackground(getDrawable(2131166202));
                layoutFilterF.setBackground(null);

                listFilterA.setVisibility(View.GONE);
                listFilterB.setVisibility(View.GONE);
                listFilterC.setVisibility(View.VISIBLE);
                listFilterD.setVisibility(View.GONE);
                listFilterE.setVisibility(View.GONE);

                resultListA.setVisibility(View.GONE);
                resultListB.setVisibility(View.GONE);
                resultListC.setVisibility(View.VISIBLE);
                resultListD.setVisibility(View.GONE);
                resultListE.setVisibility(View.GONE);

                tabLabelA.setTextColor(getResources().getColor(2131034182));
                tabLabelB.setTextColor(getResources().getColor(2131034182));

                tabLabelC.setTextColor(getResources().getColor(2131034177));
                tabLabelD.setTextColor(getResources().getColor(2131034182));

                tabSubLabelA.setTextColor(getResources().getColor(2131034182));
                tabSubLabelB.setTextColor(getResources().getColor(2131034182));

                tabSubLabelC.setTextColor(getResources().getColor(2131034177));
                tabSubLabelD.setTextColor(getResources().getColor(2131034182));

                imageSearchClear.setVisibility(View.VISIBLE);

                break;
            case 3:
                layoutFilterE.setBackground(getDrawable(2131166197));
                navigationLayout.setBackground(getDrawable(2131166198));
                layoutFilterF.setBackground(null);

                listFilterA.setVisibility(View.GONE);
                listFilterB.setVisibility(View.GONE);
                listFilterC.setVisibility(View.GONE);
                listFilterD.setVisibility(View.VISIBLE);
                listFilterE.setVisibility(View.GONE);

                resultListA.setVisibility(View.GONE);
                resultListB.setVisibility(View.GONE);
                resultListC.setVisibility(View.GONE);
                resultListD.setVisibility(View.VISIBLE);
                resultListE.setVisibility(View.GONE);

                tabLabelA.setTextColor(getResources().getColor(2131034182));
                tabLabelB.setTextColor(getResources().getColor(2131034182));

                tabLabelC.setTextColor(getResources().getColor(2131034182));
                tabLabelD.setTextColor(getResources().getColor(2131034177));

                tabSubLabelA.setTextColor(getResources().getColor(2131034182));
                tabSubLabelB.setTextColor(getResources().getColor(2131034182));

                tabSubLabelC.setTextColor(getResources().getColor(2131034182));
                tabSubLabelD.setTextColor(getResources().getColor(2131034177));

                imageSearchClear.setVisibility(View.VISIBLE);

                break;
            case 4:
                layoutFilterE.setBackground(null);
                navigationLayout.setBackground(getDrawable(2131166196));
                layoutFilterF.setBackground(getDrawable(2131166195));

                listFilterA.setVisibility(View.GONE);
                listFilterB.setVisibility(View.GONE);
                listFilterC.setVisibility(View.GONE);
                listFilterD.setVisibility(View.GONE);
                listFilterE.setVisibility(View.VISIBLE);

                resultListA.setVisibility(View.GONE);
                resultListB.setVisibility(View.GONE);
                resultListC.setVisibility(View.GONE);
                resultListD.setVisibility(View.GONE);
                resultListE.setVisibility(View.VISIBLE);

                tabLabelA.setTextColor(getResources().getColor(2131034182));
                tabLabelB.setTextColor(getResources().getColor(2131034182));

                tabLabelC.setTextColor(getResources().getColor(2131034182));
                tabLabelD.setTextColor(getResources().getColor(2131034182));

                tabSubLabelA.setTextColor(getResources().getColor(2131034182));
                tabSubLabelB.setTextColor(getResources().getColor(2131034182));

                tabSubLabelC.setTextColor(getResources().getColor(2131034182));
                tabSubLabelD.setTextColor(getResources().getColor(2131034182));

                imageSearchClear.setVisibility(View.GONE);

                break;
        }

    }

    private void loadCodingInfo() {
        String vin = dataLoader.getCodingInfo().getDATA().getCARVIN();

        String sysdent = dataLoader.getCodingInfo().getDATA().getSysDentInfo();

        // Cached result is stored under VIN + system identification
        String origin = (String) PrefsUtil.getPref(this, vin + sysdent,
                "");
        if (origin.equals("")) {
            String str = "{\"vin\":\"" + vin + "\"," + "\"sysdentInfo\":\""
                    + sysdent + "\"}";
            String cmd = "http://api.vehicle-service.example:8080/ocbs/app.do?v=2&cmd=502&params=";
            String params = APLibrary.encryptV2(str);
            String url = cmd + params;

            NetworkClient.getInstance().request(this, url, null,
                    HideInfoBean.class,
                    new ResponseCallback<HideInfoBean>() {
                        @Override
                        public void onSuccess(HideInfoBean response) {
                            String result = "";
                            switch (response.getStatus()) {
                                case 0:
                                    result = response.getInfo();
                                    PrefsUtil.putPref(
                                            SpecialVehicleTestActivity.this, vin
                                                    + sysdent, result);
                                    dataLoader.sendCodingData(result);
                                    break;
                                default:
                                    dataLoader.sendCodingData("");
                                    break;
                            }

                        }

                        @Override
                        public void onRequestFailed() {
                            dataLoader.sendCodingData("");
                        }

                        @Override
                        public void onStatus6() {
                            dataLoader.sendCodingData("");
                        }

                        @Override
                        public void onUnhandledStatus(int resultCode) {
                            dataLoader.sendCodingData("");
                        }

                        @Override
                        public void onStatus101() {
                            dataLoader.sendCodingData("");
                        }

                        @Override
                        public void onStatus102() {
                            dataLoader.sendCodingData("");
                        }

                        @Override
                        public void onStatus104() {
                            dataLoader.sendCodingData("");
                        }

                        @Override
                        public void onNetworkUnavailable() {
                            dataLoader.sendCodingData("");
                        }

                        @Override
                        public void onStatus4() {
                            dataLoader.sendCodingData("");
                        }

                        @Override
                        public void onStatus3() {
                            dataLoader.sendCodingData("");
                        }

                        @Override
                        public void onStatus105() {
                            dataLoader.sendCodingData("");
                        }

                        @Override
                        public void onStatus103() {
                            dataLoader.sendCodingData("");
                        }

                        @Override
                        public void onStatus100() {
                            dataLoader.sendCodingData("");
                        }

                    });
        } else {
            dataLoader.sendCodingData(origin);
        }
    }

    private void showHelpMessageDialog(int type) {
        ratingSelectorTwo = new HelpChartDialog(this, true);
        if (AppSettings.getStatebarShow(this)) {
            ratingSelectorTwo = new HelpChartDialog(this);
        }

        LayoutInflater inflater = LayoutInflater.from(this);
        View infoDialogView = inflater.inflate(2131362047, null);
        TextView messageTile = (TextView) infoDialogView
                .findViewById(2131234157);
        messageTile.setText("   "
                + getResources().getString(2131559155));

        TextView messageContent = (TextView) infoDialogView
                .findViewById(2131234140);
        messageContent.setText("   "
                + getResources().getString(2131559331));
        TextView btnConfirm = (TextView) infoDialogView
                .findViewById(2131234048);
        btnConfirm.setText("   "
                + getResources().getString(2131558959));

        RelativeLayout dialogBg = (RelativeLayout) infoDialogView
                .findViewById(2131234306);
        View dialog = infoDialogView.findViewById(2131234309);
        Button confirm = (Button) infoDialogView
                .findViewById(2131234304);
        dialogBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dialog点击取消
                ratingSelectorTwo.dismiss();
                ratingSelectorTwo = null;

            }
        });
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 不做处理
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dialog点击确认
                ratingSelectorTwo.dismiss();
                ratingSelectorTwo = null;

            }
        });
        RelativeLayout btnConfirmTwo = (RelativeLayout) infoDialogView
                .findViewById(2131234307);
        btnConfirmTwo.setVisibility(View.GONE);
        ratingSelectorTwo.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                // Dialog点击返回
                ratingSelectorTwo.dismiss();
                ratingSelectorTwo = null;
                return false;
            }
        });
        dialogHelper.showDialog(ratingSelectorTwo, true, infoDialogView, true);
    }

    private void showWebHelpDialog(int option) {
        String url = "";

        switch (option) {
            case 2:
                if (carName.equals("VW")) {
                    url = HelpLinks.getLocalizedHelpPage(this,
                            helpName1);
                } else {
                    url = HelpLinks.getLocalizedHelpPageByIndex(this,
                            helpName1, 0);
                }
                break;
            case 3:
                if (carName.equals("VW")) {
                    url = HelpLinks.getLocalizedHelpPage(this,
                            helpName2);
                } else {
                    url = HelpLinks.getLocalizedHelpPageByIndex(this,
                            helpName2, 0);
                }
                break;
            case 4:
                if (carName.equals("VW")) {
                    url = HelpLinks.getLocalizedHelpPage(this,
                            helpName3);
                } else {
                    url = HelpLinks.getLocalizedHelpPageByIndex(this,
                            helpName3, 0);
                }
                break;
            case 5:
                if (carName.equals("VW")) {
                    url = HelpLinks.getLocalizedHelpPage(this,
                            helpName4);
                } else {
                    url = HelpLinks.getLocalizedHelpPageByIndex(this,
                            helpName4, 0);
                }
                break;
            case 6:
                if (carName.equals("VW")) {
                    url = HelpLinks.getLocalizedHelpPage(
                            this, "WholeVehicleInspection");
                } else {
                    url = HelpLinks.getLocalizedHelpPageByIndex(
                            this, "WholeVehicleInspection",
                            0);
                }
                break;
        }

        ratingSelector = new HelpChartDialog(this, true);
        if (AppSettings.getStatebarShow(this)) {
            ratingSelector = new HelpChartDialog(this);

        }
        LayoutInflater inflater = LayoutInflater.from(this);
        View infoDialogView = inflater.inflate(2131362046, null);

        View dialogBg = infoDialogView.findViewById(2131234306);
        View dialog = infoDialogView.findViewById(2131234309);
        WebView web = (WebView) infoDialogView
                .findViewById(2131234303);
        Button btnCancel = (Button) infoDialogView.findViewById(2131234304);
        WebViewHelper webviewUtil = new WebViewHelper(
                SpecialVehicleTestActivity.this, 1);
        TextView dialogTitle = (TextView) infoDialogView.findViewById(2131234310);
        dialogTitle.setVisibility(View.GONE);
        ImageView dialogClose = (ImageView) infoDialogView.findViewById(2131234311);
        dialogClose.setVisibility(View.GONE);

        web.getSettings().setTextZoom(100);
        web.getSettings().setBuiltInZoomControls(true);
        web.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        web.getSettings().setGeolocationEnabled(true);

        web.getSettings().setDomStorageEnabled(true);
        web.getSettings().setDatabaseEnabled(true);
        web.getSettings().setUseWideViewPort(true);
        web.getSettings().setAllowFileAccess(true);
        web.getSettings().setSupportZoom(true);
        web.getSettings().setLayoutAlgorithm(
                WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        web.getSettings().setLoadWithOverviewMode(true);

        web.getSettings().setPluginState(WebSettings.PluginState.ON);
        web.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // 设置字体大小
        web.getSettings().setTextSize(WebSettings.TextSize.LARGEST);

        web.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webviewUtil.loadUrl(web, url);

        web.getSettings().setJavaScriptEnabled(true);

        dialogBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dialog点击取消
                ratingSelector.dismiss();
                ratingSelector = null;
            }
        });
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 不做处理
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dialog点击取消
                ratingSelector.dismiss();
                ratingSelector = null;
            }
        });
        RelativeLayout btnConfirmTwo = (RelativeLayout) infoDialogView
                .findViewById(2131234307);
        btnConfirmTwo.setVisibility(View.GONE);
        ratingSelector.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                // Dialog点击返回
                ratingSelector.dismiss();
                ratingSelector = null;
                return false;
            }
        });
        dialogHelper.showDialog(ratingSelector, true, infoDialogView, true);
    }

    private void openItem(int position, int processToCollect) {

        if (awaitingRefresh) {
            awaitingRefresh = false;
            if (processToCollect == 0) {
                try {
                    adapterItems.selectPosition(position - 1);

                } catch (Exception e) {
                }
            }
            dataLoader.sendUt1001MenuClick(position);
        }
    }

    private int[] getSearchResIdsA() {
        TypedArray typedArray = getResources().obtainTypedArray(
                2130837508);
        int[] resId = new int[typedArray.length()];
        for (int i = 0; i < resId.length; i++) {
            resId[i] = typedArray.getResourceId(i, -1);
        }
        typedArray.recycle();
        return resId;
    }

    private int[] getSearchResIdsB() {
        TypedArray typedArray = getResources().obtainTypedArray(
                2130837509);
        int[] resId = new int[typedArray.length()];
        for (int i = 0; i < resId.length; i++) {
            resId[i] = typedArray.getResourceId(i, -1);
        }
        typedArray.recycle();
        return resId;
    }

    private int[] getSearchResIdsC() {
        TypedArray typedArray = getResources().obtainTypedArray(
                2130837511);
        int[] resId = new int[typedArray.length()];
        for (int i = 0; i < resId.length; i++) {
            resId[i] = typedArray.getResourceId(i, -1);
        }
        typedArray.recycle();
        return resId;
    }

    private int[] getSearchResIdsD() {
        TypedArray typedArray = getResources().obtainTypedArray(
                2130837512);
        int[] resId = new int[typedArray.length()];
        for (int i = 0; i < resId.length; i++) {
            resId[i] = typedArray.getResourceId(i, -1);
        }
        typedArray.recycle();
        return resId;
    }

    private void startCoding() {
        dataLoader.sendCodingState();
    }



    private int funType = 0;            //启动功能
    private int initStage = 0;                              //初始化标识
    private boolean hasCustomMenu = false;
    private boolean allSelected = false;                    //全选标识

    private String orderText;
    private EditText editMenu;
    private SpecialCommonAdapter itemAdapter, filteredItemAdapter;
    private ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> filteredIsItems;

    private ListView searchListView, secondSearchListView;
    private ShowTextAdapter searchAdapter;
    private ArrayList<SelectItem> allItems, filteredItems;
    private EditText editSearch;
    private ImageView menuIcon;
    private TextView titleView2, statusText;
    private LinearLayout groupBackgroundB;
    private View listContainer, viewMenuH, menuBackground,
            firstHighlightView, narrowPanelA, widePanelA, narrowPanelB, widePanelB,
            narrowBarA, viewDividerB, wideBarB, narrowBarB, wideView2, narrowView2;

    /**
     * Requests are forwarded to handleUiResponse, and null is always returned, so the SDK never
     * gets a synchronous answer from here.
     */
    private Telmeno.OnTelmenoRequestListener telmenoRequestListener = new Telmeno.OnTelmenoRequestListener() {
        @Override
        public String onRequest(String cmd) {
            SpecialVehicleTestActivity.this.handleUiResponse(cmd);
            return null;
        }
    };


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both edit fields share this watcher; only the focused one is filtered, so text set while
        // neither has focus changes nothing.
        if (editSearch.hasFocus()) {
            if (s.length() > 0) {
                // searchState 4 marks an active text search. It is reset to 0 only when the text
                // empties while still 4, so other states are left alone.
                searchState = 4;
                updateSearchTabs();
                filteredItems.clear();
                for (int i = 0; i < allItems.size(); i++) {
                    if (allItems.get(i).getShow().toLowerCase().contains(s.toString().toLowerCase())) {
                        filteredItems.add(allItems.get(i));
                    }
                }
                // Both search lists get the same adapter and always show identical results.
                searchAdapter.setItems(filteredItems);
                searchListView.setAdapter(searchAdapter);
                secondSearchListView.setAdapter(searchAdapter);
            } else {
                // An empty query restores the full list without a filtering pass.
                searchAdapter.setItems(allItems);
                searchListView.setAdapter(searchAdapter);
                secondSearchListView.setAdapter(searchAdapter);
                if (searchState == 4) {
                    searchState = 0;
                    updateSearchTabs();
                }
            }
        } else if (editMenu.hasFocus()) {
            if (s.length() > 0) {
                selectList.setVisibility(View.GONE);
                filteredListView.setVisibility(View.VISIBLE);
                filteredIsItems.clear();
                // itemTag stays true only while every match seen so far is selected. After the
                // first unselected match it is not checked again, but matching still goes on.
                boolean itemTag = true;
                for (int i = 0; i < selectItems.size(); i++) {
                    // The menu query is upper-cased and trimmed, so leading and trailing spaces
                    // are ignored. The search field below lower-cases its query without trimming.
                    if (selectItems.get(i).getLB().toUpperCase().contains(s.toString().toUpperCase().trim())) {
                        filteredIsItems.add(selectItems.get(i));
                        if (itemTag) {
                            if (selectItems.get(i).getSelect() == false) {
                                itemTag = false;
                            }
                        }
                    }
                }
                filteredItemAdapter.setItems(filteredIsItems);
                filteredListView.setAdapter(filteredItemAdapter);
                // An empty match list counts as not all selected, even though itemTag is still
                // true.
                if (itemTag && filteredIsItems.size() > 0) {
                    allSelected = true;
                    selectAllIcon.setImageResource(2131165536);
                } else {
                    allSelected = false;
                    selectAllIcon.setImageResource(2131165537);
                }
            } else {
                selectList.setVisibility(View.VISIBLE);
                filteredListView.setVisibility(View.GONE);
                boolean itemTag = true;
                // With the menu query cleared, the state is recomputed over the whole list. It
                // stops at the first unselected item, and an empty list counts as all selected.
                for (int i = 0; i < selectItems.size(); i++) {
                    if (selectItems.get(i).getSelect() == false) {
                        itemTag = false;
                        allSelected = false;
                        selectAllIcon.setImageResource(2131165537);
                        break;
                    }
                }
                if (itemTag) {
                    allSelected = true;
                    selectAllIcon.setImageResource(2131165536);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 only reports its outcome through a toast and the log.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                Toast.makeText(this, "蓝牙打开成功", Toast.LENGTH_LONG).show();
                LogUtils.logDebug("蓝牙打开成功");
            } else {
                Toast.makeText(this, "蓝牙打开失败", Toast.LENGTH_LONG).show();
                LogUtils.logDebug("蓝牙打开失败");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so Back does not finish the activity by itself;
        // dispatchPendingAction decides what happens.
        dispatchPendingAction();
    }

    @Override
    public void onClick(View v) {
        boolean enabled = false;
        switch (v.getId()) {
            case 2131230929:
                if (dialogCode == Telmeno.UIType_WaitingMessageBox) {
                    dialogChoice = 2;
                } else {
                    dataLoader.sendBack1007(0);
                }
                break;
            case 2131230930:
                if (dialogCode == Telmeno.UIType_WaitingMessageBox) {
                    dialogChoice = 1;
                } else {
                    dataLoader.sendBack1007(1);
                }
                break;
            case 2131233209://返回退出
                dispatchPendingAction();
                break;
            case 2131233388:
            case 2131233389:
                // 按键信息缺失时视为不可用
                try {
                    enabled = bsBeans.get(0).isEN();
                } catch (Exception e) {
                }
                if (enabled) {
                    // isWuFlag picks the path: a 1006 click message, or a key button through
                    // dialogHelper. pendingSelection runs opposite to the button number: first key
                    // 3, second key 2, third key 1.
                    if (dataLoader.isWuFlag()) {
                        dataLoader.sendUt1006Click(1);
                    } else {
                        pendingSelection = 3;
                        resetRequested = true;
                        dialogHelper.sendKeyButtons(1);
                    }
                }
                break;
            case 2131233390:
            case 2131233391:
                try {
                    // As with the first key, fewer than two key entries or a null list leaves
                    // enabled false, and the click does nothing.
                    enabled = bsBeans.get(1).isEN();
                } catch (Exception e) {
                }
                if (enabled) {
                    if (dataLoader.isWuFlag()) {
                        dataLoader.sendUt1006Click(2);
                    } else {
                        pendingSelection = 2;
                        resetRequested = true;
                        dialogHelper.sendKeyButtons(2);
                    }
                }
                break;
            case 2131233398:
            case 2131233399:
                try {
                    enabled = bsBeans.get(2).isEN();
                } catch (Exception e) {
                }
                if (enabled) {
                    if (dataLoader.isWuFlag()) {
                        dataLoader.sendUt1006Click(3);
                    } else {
                        pendingSelection = 1;
                        resetRequested = true;
                        dialogHelper.sendKeyButtons(3);
                    }
                }
                break;
            case 2131233400:
            case 2131233401:
                showValueInputDialog();
                break;
            case 2131233425:
                // Each PID click needs enough main items for its position: at least two for
                // position 2 and three for position 3.
                if (dataLoader.getMainItemCount() > 1) {
                    dataLoader.sendPidClick1000(2);
                }
                break;
            case 2131233426:
                if (dataLoader.getMainItemCount() > 2) {
                    dataLoader.sendPidClick1000(3);
                }
                break;
            case 2131233436://全选
                // With a menu query present, the toggle touches only the filtered matches and
                // mirrors each change into the full list, so both adapters are refreshed.
                if (editMenu.getText().toString().length() > 0) {
                    if (allSelected) {
                        for (int i = 0; i < filteredIsItems.size(); i++) {
                            filteredIsItems.get(i).setSelect(false);
                            // Every filtered item must carry its own index in selectItems as
                            // getID(); otherwise the wrong item changes or get throws
                            // IndexOutOfBoundsException.
                            selectItems.get(filteredIsItems.get(i).getID()).setSelect(false);
                        }
                        filteredItemAdapter.setItems(filteredIsItems);
                        selectAllIcon.setImageResource(2131165537);
                        allSelected = false;
                        itemAdapter.setItems(selectItems);
                    } else {
                        for (int i = 0; i < filteredIsItems.size(); i++) {
                            filteredIsItems.get(i).setSelect(true);
                            selectItems.get(filteredIsItems.get(i).getID()).setSelect(true);
                        }
                        filteredItemAdapter.setItems(filteredIsItems);
                        selectAllIcon.setImageResource(2131165536);
                        allSelected = true;
                        itemAdapter.setItems(selectItems);
                    }
                } else {
                    // With no query the toggle flips every item, and allSelected always ends up
                    // matching what was applied.
                    if (!allSelected) {
                        for (int i = 0; i < selectItems.size(); i++) {
                            selectItems.get(i).setSelect(true);
                        }
                        itemAdapter.setItems(selectItems);
                        selectAllIcon.setImageResource(2131165536);
                        allSelected = true;
                    } else {
                        for (int i = 0; i < selectItems.size(); i++) {
                            selectItems.get(i).setSelect(false);
                        }
                        itemAdapter.setItems(selectItems);
                        selectAllIcon.setImageResource(2131165537);
                        allSelected = false;
                    }
                }
                break;
            case 2131233445:
                // listMode (4 for the second menu, 3 for the first) is set before 703 is posted. A
                // fun id of 3 makes the button do nothing.
                if (dataLoader.getMainItemCount() > 1 && dataLoader.getSecondMenuFunId() != 3) {
                    listMode = 4;
                    uiHandler.sendEmptyMessage(703);
                }
                break;
            case 2131233447:
                if (dataLoader.getFirstMenuFunId() != 3) {
                    listMode = 3;
                    uiHandler.sendEmptyMessage(703);
                }
                break;
            case 2131233449:
                if (dataLoader.getDsTypeCount() > 0) {
                    showSelectDialog(1);
                }
                break;
            case 2131233455:
                // 710 follows 706 or 707 after 3000 ms. Nothing removes earlier ones, so repeated
                // clicks queue several 710 messages.
                uiHandler.sendEmptyMessage(706);
                uiHandler.sendEmptyMessageDelayed(710, 3000);
                break;
            case 2131233456:
                uiHandler.sendEmptyMessage(707);
                uiHandler.sendEmptyMessageDelayed(710, 3000);
                break;
            case 2131233457:
                showOptionsDialog();
                break;
            case 2131233463:
                if (dataLoader.getMainItemCount() > 1 && dataLoader.getSecondMenuFunId() != 3) {
                    // commandCode follows the same 4/3 split as listMode, but goes with message
                    // 709.
                    commandCode = 4;
                    uiHandler.sendEmptyMessage(709);
                }
                break;
            case 2131233464:
                if (dataLoader.getFirstMenuFunId() != 3) {
                    commandCode = 3;
                    uiHandler.sendEmptyMessage(709);
                }
                break;
            case 2131233466:
                if (dataLoader.getDsTypeCount() > 0) {
                    showSelectDialog(0);
                }
                break;
            case 2131233473:
            case 2131233474:
                dataLoader.sendDtcBack1005(0, 2);
                break;
            case 2131233475:
            case 2131233476:
                dataLoader.sendDtcBack1005(0, 1);
                break;
            case 2131233482:
                // Here a fun id of 2, not 3, blocks the click for that menu position.
                if (dataLoader.getMainItemCount() > 1 && dataLoader.getSecondMenuFunId() != 2) {
                    dataLoader.sendPidClick1005(2);
                }
                break;
            case 2131233483:
                if (dataLoader.getMainItemCount() > 2 && dataLoader.getThirdMenuFunId() != 2) {
                    dataLoader.sendPidClick1005(3);
                }
                break;
            case 2131233484:
                if (dataLoader.getFirstMenuFunId() != 2) {
                    dataLoader.sendPidClick1005(1);
                }
                break;
            case 2131233494://确认选择
                // The list always starts with primaryId; the other ids follow in order and -1
                // means unset. For example, ids 5, 7, -1, 9, -1 give [5, 7, 9].
                ArrayList<Integer> ppList = new ArrayList<>();
                ppList.add(primaryId);

                if (secondId != -1) {
                    ppList.add(secondId);
                }
                if (selectedIndex3 != -1) {
                    ppList.add(selectedIndex3);
                }
                if (fourthId != -1) {
                    ppList.add(fourthId);
                }
                if (fifthId != -1) {
                    ppList.add(fifthId);
                }

                // In singleMode the list is replaced by secondId alone, even when it is -1.
                if (singleMode) {
                    ppList.clear();
                    ppList.add(secondId);
                }
                dataLoader.sendSelectPids1016(1, ppList);

                break;
            case 2131233497:
                // The whole list is sent, unselected items included, with each item's select flag.
                dataLoader.sendSelectPids1010(selectItems, 1);
                break;
            case 2131233541:
                showHelpMessageDialog(0);
                break;
            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The orientation is recomputed on every change. screenType 1 shows the wide views and
        // hides the narrow ones; any other value does the reverse.
        screenType = VehicleConnectionManager.getInstance().computeOrientation(this);
        // 根据屏幕方向切换不同的布局
        switch (dialogCode) {
            case Telmeno.UIType_ShowMultiLevelMenu:
                if (screenType == 1) {
                    wideView2.setVisibility(View.VISIBLE);
                    narrowView2.setVisibility(View.GONE);
                } else {
                    wideView2.setVisibility(View.GONE);
                    narrowView2.setVisibility(View.VISIBLE);
                }
                break;
            case Telmeno.UIType_AutoScan:
                if (screenType == 1) {
                    firstHighlightView.setVisibility(View.VISIBLE);
                    footerView.setVisibility(View.GONE);
                } else {
                    firstHighlightView.setVisibility(View.GONE);
                    footerView.setVisibility(View.VISIBLE);
                }
                break;
            case Telmeno.UIType_DTC:
                if (screenType == 1) {
                    narrowBarA.setVisibility(View.GONE);
                    viewDividerB.setVisibility(View.VISIBLE);
                    wideBarB.setVisibility(View.VISIBLE);
                    narrowBarB.setVisibility(View.GONE);
                } else {
                    narrowBarA.setVisibility(View.VISIBLE);
                    viewDividerB.setVisibility(View.GONE);
                    wideBarB.setVisibility(View.GONE);
                    narrowBarB.setVisibility(View.VISIBLE);
                }
                // activeIndicator picks one of three background pairs, one resource per
                // orientation. A value outside 1 to 3 leaves the background unchanged.
                switch (activeIndicator) {
                    case 1:
                        if (screenType == 1) {
                            groupBackgroundA.setBackgroundResource(2131166162);
                        } else {
                            groupBackgroundA.setBackgroundResource(2131166163);
                        }
                        break;
                    case 2:
                        if (screenType == 1) {
                            groupBackgroundA.setBackgroundResource(2131166166);
                        } else {
                            groupBackgroundA.setBackgroundResource(2131166167);
                        }
                        break;
                    case 3:
                        if (screenType == 1) {
                            groupBackgroundA.setBackgroundResource(2131166164);
                        } else {
                            groupBackgroundA.setBackgroundResource(2131166165);
                        }
                        break;
                }
                break;
            case Telmeno.UIType_NormalDataStream:
                if (screenType == 1) {
                    narrowPanelA.setVisibility(View.GONE);
                    widePanelA.setVisibility(View.VISIBLE);
                } else {
                    narrowPanelA.setVisibility(View.VISIBLE);
                    widePanelA.setVisibility(View.GONE);
                }
                switch (activeIndicator) {
                    case 1:
                        if (screenType == 1) {
                            groupBackgroundB.setBackgroundResource(2131166162);
                        } else {
                            groupBackgroundB.setBackgroundResource(2131166163);
                        }
                        break;
                    case 2:
                        if (screenType == 1) {
                            groupBackgroundB.setBackgroundResource(2131166166);
                        } else {
                            groupBackgroundB.setBackgroundResource(2131166167);
                        }
                        break;
                    case 3:
                        if (screenType == 1) {
                            groupBackgroundB.setBackgroundResource(2131166164);
                        } else {
                            groupBackgroundB.setBackgroundResource(2131166165);
                        }
                        break;
                }
                break;
            case Telmeno.UIType_VehicleVersion:
                if (screenType == 1) {
                    viewMenuH.setVisibility(View.GONE);
                    divider.setVisibility(View.VISIBLE);
                    menuBackground.setBackgroundResource(2131166162);
                } else {
                    viewMenuH.setVisibility(View.VISIBLE);
                    divider.setVisibility(View.GONE);
                    menuBackground.setBackgroundResource(2131166163);
                }
                break;
            case Telmeno.UIType_VW_DataStream:
                if (screenType == 1) {
                    narrowPanelB.setVisibility(View.GONE);
                    widePanelB.setVisibility(View.VISIBLE);
                } else {
                    narrowPanelB.setVisibility(View.VISIBLE);
                    widePanelB.setVisibility(View.GONE);
                }
                switch (activeIndicator) {
                    case 1:
                        if (screenType == 1) {
                            groupBackgroundD.setBackgroundResource(2131166162);
                        } else {
                            groupBackgroundD.setBackgroundResource(2131166163);
                        }
                        break;
                    case 2:
                        if (screenType == 1) {
                            groupBackgroundD.setBackgroundResource(2131166166);
                        } else {
                            groupBackgroundD.setBackgroundResource(2131166167);
                        }
                        break;
                    case 3:
                        if (screenType == 1) {
                            groupBackgroundD.setBackgroundResource(2131166164);
                        } else {
                            groupBackgroundD.setBackgroundResource(2131166165);
                        }
                        break;
                }

                break;
            case Telmeno.UIType_NormalMenu:
                if (carName.equals("VW")) {
                    if (screenType == 1) {
                        leftPanel.setVisibility(View.VISIBLE);
                        rightPanel.setVisibility(View.GONE);
                    } else {
                        leftPanel.setVisibility(View.GONE);
                        rightPanel.setVisibility(View.VISIBLE);
                    }
                } else {
                    // For makes other than VW, the layout swaps only when a custom menu exists.
                    if (hasCustomMenu) {
                        if (screenType == 1) {
                            mainList.setVisibility(View.VISIBLE);
                            listContainer.setVisibility(View.GONE);
                        } else {
                            mainList.setVisibility(View.GONE);
                            listContainer.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131361912);
        LogUtils.writeLogToFile("进入专车模块");
        Intent intent = getIntent();
        // funType falls back to 0 when the extra is absent.
        funType = intent.getIntExtra("funtype", 0);
        carName = intent.getStringExtra("carname");
        // For example, carname VW and funtype 0 give {"carname":"VW","funtype":0}. The string is
        // passed to the SDK run with code 501.
        carInfoJson = "{\"carname\":\"" + carName + "\",\"funtype\":" + funType + "}";
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only funType 0 clears AppConfig.enabled here, while every onResume sets it back to true.
        if (funType == 0) {
            AppConfig.enabled = false;
        }
        // The listener set in every onResume is detached here.
        dialogHelper.getSdk().removeOnTelmenoListener(responseListener);
        // Any connection state other than 0 is saved as 1.
        if (dialogHelper.getBtConnectState() != 0) {
            dialogHelper.saveConnectState(1);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // busy is false only between onPause and the next onResume.
        busy = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request 101 is only logged; other request codes go on to super.
        if (requestCode == 101) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                LogUtils.logDebug("权限被授予");
            } else {
                LogUtils.logDebug("权限被拒绝");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppConfig.enabled = true;
        dialogHelper.getSdk().setActivity(this);
        dialogHelper.getSdk().setOnTelmenoListener(responseListener);
        dialogHelper.getSdk().setOnTelmenoRequestListener(telmenoRequestListener);
        // initStage makes this startup block run once per instance, not on every resume.
        if (initStage == 0) {
            initStage = 1;
            if (!hasRestored) {
                initLoadingDialog();
            }
            // The stored value must be a Boolean for this cast. If it is missing, the default is
            // FALSE.
            boolean flag = (Boolean) PrefsUtil.getPref(SpecialVehicleTestActivity.this, "feedbackrecord", Boolean.FALSE);
            // A true feedbackrecord flag sends command 403 instead of starting the SDK with 501.
            // hasRestored suppresses both the loading dialog and the 501 run.
            if (flag) {
                dialogHelper.dispatchCommand(Telmeno.EXT_STOP_FEEDBACK);
            } else {
                if (!hasRestored) {
                    dialogHelper.getSdk().run(Telmeno.SV_INIT, carInfoJson);
                }
            }
        }

        busy = true;
        // isConnected is used up once: the retry dialog shows a single time, then the flag is
        // cleared.
        if (isConnected) {
            isConnected = false;
            showRetryDialog();
        }
        dialogHelper.isSimplifiedChinese(this);
    }

    /*
     * Fields that initViews binds and the UI-type handler reads, declared in none of the parts
     * this class was put together from; each has the type its users need.
     */
    private ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> filteredSelectItems;
    private Button secondButton;
    private Button secondAltButton;
    private Button firstButton;
    private Button firstAltButton;
    private int currentAdapterType;
    private int menuFunId;
    private int systemCarMaker;
    private int selectMode;
    private ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> dtcItems;
    private View vwMenuView;
    private ShowTextAdapter thirdGroupAdapter;
    private TextView thirdButtonText;
    private TextView thirdAltButtonText;
    private ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> streamItems;
    private ShowTextAdapter secondGroupAdapter;
    private boolean hasPendingClick;
    private ShowTextAdapter fourthGroupAdapter;
    private ShowTextAdapter firstGroupAdapter;
    private SpecialVehicleAdapter2 commonAdapter;
    private GridView bsGrid;
    private View bmwMenuView;
    private ImageView vwSearchIconLand;
    private ImageView vwSearchIcon;
    private ImageView thirdButtonIcon;
    private ImageView thirdAltButtonIcon;
    private RelativeLayout streamRightLayout;
    private ListView streamList;
    private RelativeLayout streamLeftLayout;
    private View scanResultAltLayout;
    private ImageView scanAnimIconLand;
    private ArrayList<Integer> pendingIds;
    private View overlayLayout;
    private String lastMenuResponse;
    private String oldString;
    private Button moduleStartButtonLand;
    private Button moduleStartButton;
    private ImageView moduleBackIconLand;
    private ImageView moduleBackIcon;
    private TextView messageTitleText;
    private TextView messageText;
    private ImageView loadAnimIconLand;
    private View liveDataDefaultView;
    private Button leftActionButton;
    private RelativeLayout layoutItemFirst;
    private boolean lastEoc;
    private SpecialItemAdapter isAdapter;
    private boolean hasMenuHelp;
    private GridView functionGrid;
    private ListView filteredSelectList;
    private SpecialCommonAdapter filteredSelectAdapter;
    private SpecialVehicleAdapter2 faultAdapter;
    private ListView dtcList;
    private View channelDefaultView;
    private View channelAltView;
    private BsItemAdapter bsAdapter;
    private RelativeLayout actuatorOptionSecond;
    private TextView totalDtcText;
    private RelativeLayout topLayout;
    private TextView thirdFunctionTextLand;
    private ImageView tabIndicatorLand;
    private String supportValue;
    private boolean supportFlag;
    private TextView streamTitleText;
    private ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> streamSelectedItems;
    private ImageView streamRightIcon;
    private TextView streamPageText;
    private RelativeLayout streamPage;
    private TextView streamModeText;
    private RelativeLayout streamModeLayout;
    private ImageView streamModeIcon;
    private ImageView streamLeftIcon;
    private View streamDivider;
    private TextView streamCountText;
    private SpecialVehicleAdapter3 streamAdapter;
    private TextView sixthFunctionTextLand;
    private int selectionValue;
    private RelativeLayout selectPage;
    private View selectLayout;
    private boolean selectAllChecked;
    private TextView secondFunctionTextLand;
    private TextView searchTabThirdTextLand;
    private TextView searchTabThirdText;
    private TextView searchTabSecondTextLand;
    private TextView searchTabSecondText;
    private TextView searchTabFourthTextLand;
    private TextView searchTabFourthText;
    private TextView searchTabFirstTextLand;
    private ShowTextAdapter searchAdapterThird;
    private ShowTextAdapter searchAdapterSecond;
    private ShowTextAdapter searchAdapterFourth;
    private ShowTextAdapter searchAdapterFirst;
    private BeanSpecialVehicleCommon progressBean;
    private int pendingClickIndex;
    private View optionLayout;
    private TextView normalSysText;
    private TextView normalSysAltText;
    private TextView moduleValueText;
    private TextView moduleUnitText;
    private LinearLayout moduleTopLayoutLand;
    private LinearLayout moduleTopLayout;
    private Button moduleStopButtonLand;
    private Button moduleStopButton;
    private TextView moduleStatusTextLand;
    private TextView moduleStatusText;
    private TextView moduleNameTextLand;
    private TextView moduleNameText;
    private LinearLayout moduleBottomLayoutLand;
    private LinearLayout moduleBottomLayout;
    private RelativeLayout menuPage;
    private View menuLayout;
    private View menuItemsView;
    private ImageView loadingIcon;
    private TextView liveDataThirdMenuText;
    private TextView liveDataSecondMenuText;
    private View liveDataLayout;
    private TextView liveDataFirstMenuText;
    private TextView liveDataDsTypeText;
    private TextView itemThirdText;
    private TextView itemSecondText;
    private TextView itemFourthText;
    private TextView itemFirstText;
    private boolean isMd1Refreshing;
    private ListView isGrid;
    private JsonArray isArray;
    private ImageView headerIcon;
    private TextView functionTitleTextLand;
    private TextView functionTitleText;
    private BsItemAdapter functionListAdapter;
    private ListView functionList;
    private SpecialItemAdapter functionGridAdapter;
    private View functionDividerLand;
    private TextView fourthFunctionTextLand;
    private TextView firstFunctionTextLand;
    private TextView fifthFunctionTextLand;
    private TextView faultSysText;
    private ListView faultList;
    private TextView faultFirstMenuText;
    private TextView dtcTitleText;
    private RelativeLayout dtcRightLayout;
    private RelativeLayout dtcPage;
    private RelativeLayout dtcOptionThird;
    private RelativeLayout dtcOptionSecond;
    private RelativeLayout dtcOptionFirst;
    private RelativeLayout dtcLeftLayout;
    private IdDescriptionAdapter dtcAdapter;
    private String currentMenuHelpName;
    private ImageView connectStateIcon;
    private View channelLayout;
    private TextView bmwItemText4;
    private TextView bmwItemText3;
    private TextView bmwItemText2;
    private TextView bmwItemText1;
    private TextView actuatorStateText;
    private ImageView actuatorRightIcon;
    private TextView actuatorPageText;
    private RelativeLayout actuatorPage;
    private RelativeLayout actuatorOptionThird;
    private TextView actuatorOptionText;
    private ImageView actuatorMiddleIcon;
    private ImageView actuatorLeftIcon;
    private View actuatorDividerLand;
    private View actuatorDivider;
    private TextView actuatorCountText;
    private LinearLayout actuatorButtons;
}
