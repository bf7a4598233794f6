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
import com.github.mikephil.charting.data.l;
import com.github.mikephil.charting.data.m;
import com.google.gson.JsonArray;
import java.util.ArrayList;

/**
 * Screen for the special vehicle test. It handles clicks and text changes itself, and it drives
 * its step and progress views from SDK responses delivered through responseListener.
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
    private ArrayList<SelectItem> selectItems1;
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
    private l chartData;
    private LinearLayout container10;
    private TextView label16;
    private View areaView5;
    private HelpChartDialog helpChartDialog2;
    private RelativeLayout panel15;
    private ScrollView scrollView;
    private ArrayList<BeanSpecialVehicleVersion.DATABean.ISBean> versionItems;
    private m chartDataSet;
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
    private ArrayList<m> chartDataSets;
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
    private BeanSpecialVehicleCommon commonBean2 = new BeanSpecialVehicleCommon();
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
     * Each request is handed to handleSdkRequest and null is always returned. Any answer to the
     * SDK therefore has to go through other calls.
     */
    private Telmeno.OnTelmenoRequestListener requestListener = new Telmeno.OnTelmenoRequestListener() {
        @Override
        public String onRequest(String s3) {
            SpecialVehicleTestActivity.this.handleSdkRequest(s3);
            return null;
        }
    };
    /**
     * All SDK responses for this screen are routed through this one listener by their integer
     * code. The string payload is logged for most codes and only passed on for 202.
     */
    private Telmeno.OnTelmenoListener responseListener = new Telmeno.OnTelmenoListener() {
        @Override
        public String onResponse(int i3, String s3) {
            // Codes are tested in a fixed ladder: 202, 203, 403, 501, 502, 505, 506. Each code
            // reaches exactly one branch, and any other code does nothing and falls through to
            // return null.
            if (i3 != 202) {
                if (i3 != 203) {
                    if (i3 != 403) {
                        if (i3 != 501) {
                            if (i3 != 502) {
                                if (i3 != 505) {
                                    if (i3 == 506) {
                                        LogUtils.debug("\u63a5\u6536\u8fde\u63a5\u6210\u529fSDK\u8fd4\u56de:" + s3);
                                    }
                                } else {
                                    LogUtils.debug("EXIT:" + s3);
                                    if (SpecialVehicleTestActivity.this.messageHandler.isRunning()) {
                                        // Stop is only requested while the handler reports it is
                                        // running, so a repeated 505 does not stop it twice. It is
                                        // passed stopMode as currently set.
                                        SpecialVehicleTestActivity.this.messageHandler.stop(SpecialVehicleTestActivity.this.stopMode);
                                    }
                                }
                            } else {
                                LogUtils.debug("\u9006\u521d\u59cb\u5316:" + s3);
                                // A 502 response ends this activity. Any work after it in the SDK
                                // sequence must not depend on this screen still being alive.
                                SpecialVehicleTestActivity.this.finish();
                            }
                        } else {
                            LogUtils.debug("\u521d\u59cb\u5316\u4e13\u8f66\u7ed3\u679c:" + s3);
                        }
                    } else {
                        // Code 403 is answered by running 501 on the SDK with sdkParams. A later
                        // 501 response is only logged, so this does not trigger itself again.
                        SpecialVehicleTestActivity.this.connectionManager.getSdk().run(501, SpecialVehicleTestActivity.this.sdkParams);
                    }
                } else {
                    // Connection lost: notify and reset the step indicators to their idle look
                    LogUtils.info("\u53d1\u9001504 \u65ad\u5f00\u901a\u77e5");
                    // The 504 command goes out before any view is touched, so a failure in the
                    // view updates below cannot stop it from being sent.
                    SpecialVehicleTestActivity.this.connectionManager.sendCommand(504);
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
                    if (SpecialVehicleTestActivity.this.isForeground) {
                        SpecialVehicleTestActivity.this.showDisconnectedState();
                    } else {
                        // Records that the disconnect display is still owed while the screen is
                        // not in front. Nothing in this branch ever clears it.
                        SpecialVehicleTestActivity.this.pendingDisconnect = true;
                    }
                }
            } else {
                // The response goes to the connection manager before the pending count is read, so
                // the check below sees the state after this response.
                SpecialVehicleTestActivity.this.connectionManager.handleResponse(i3, s3);
                SpecialVehicleTestActivity.this.sdkNotified = true;
                // The toast and the 506 command are only sent while some count is still pending.
                // When the count is zero, a 202 just updates state and sets the flag.
                if (SpecialVehicleTestActivity.this.connectionManager.getPendingCount() > 0) {
                    AppCompatActivity activity = SpecialVehicleTestActivity.this;
                    ToastUtil.show(activity, activity.getResources().getString(2131558632), 0);
                    // The 506 sent here can produce a 506 response, and that branch only logs it,
                    // so the exchange stops there.
                    SpecialVehicleTestActivity.this.connectionManager.sendCommand(506);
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
}
