/*
 * Hosts the main screen: a container that shows one of seven fragments, switched by two sets of
 * radio-button tabs (three main tabs and four sub-tabs). Taps go through onClick to
 * selectFragment, which sets tab clickability, icons and title styling, then calls showFragment to
 * hide the current fragment and add or show the target, tracked in mCurrentFrag. A broadcast
 * receiver on the "bluetooth---service---baseAllautophix" action lets other code open the vehicle
 * editor or jump to the OBD or connect sub-tab, and the activity also sends on that action on
 * vehicle-tab taps and keyboard changes. onCreate must bind views and create all fragments before
 * the first selectFragment(0) and before the receiver can fire.
 */
package telmeno.ui;

import telmeno.R;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import telmeno.logic.DataInitializer;
import telmeno.logic.ThemeStyler;
import telmeno.logic.VehicleConnectionManager;
import com.telmeno.sdk.Telmeno;
import telmeno.bll.net.NetworkClient;
import telmeno.bll.net.ResponseCallback;
import telmeno.config.AppConfig;
import telmeno.dal.BeanMemberAll;
import telmeno.dal.SaveTool;
import telmeno.ui.chinaversion.MainChinaCheckFragment;
import telmeno.ui.chinaversion.MainChinaConnectFragment;
import telmeno.ui.chinaversion.MainChinaMemberFragment;
import telmeno.ui.chinaversion.MainChinaOBDFragment;
import telmeno.widget.util.LocationUtil;
import telmeno.widget.util.LogUtils;
import app.diag.decode.PrefsUtil;
import telmeno.widget.util.PrivacyPolicyDialog;
import telmeno.widget.util.ToastUtil;

public class HomeActivity extends BaseActivity implements View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Registered in onCreate and unregistered in onDestroy; it acts on types 1, 29 and 30 of the
     * shared action.
     */
    private BroadcastReceiver broadcastReceiver;
    private VehicleConnectionManager mainDeviceController;
    private DataInitializer dataInitializer;

    // 需要显示、隐藏的 Fragment
    private Fragment mHomeFrag;
    /**
     * Each fragment is created once in onCreate and kept for the activity's life. showFragment
     * hides fragments rather than removing them, so their state survives tab switches.
     */
    private MainVehicleFragment mVehicleFrag;
    private MainMemberFragment mMemberFra;
    private MainChinaConnectFragment mChinaConnectFra;
    private MainChinaOBDFragment mChinaOBDFra;
    private MainChinaCheckFragment mChinaCheckFra;
    private MainChinaMemberFragment mChinaMemberFra;

    private Fragment mCurrentFrag;//当前显示的Fragment
    /**
     * Because this starts at 0, the first back press always counts as the first of a pair.
     */
    private long mExitTime = 0;//用于记录第一次点击时的时间

    //一些控件
    private RadioButton mHomeTabRb, mVehicleTabRb, mMemberTabRb;//三个tab
    private RadioButton mChinaConnectTabRb, mChinaOBDTabRb, mChinaCheckTabRb, mChinaMemberTabRb;//四个子tab
    private ImageView mHomeTabIv1, mHomeTabIv2, mHomeTabIv3, mHomeTabIv4;//Home子tab对应的iv
    private TextView mHomeTitleTv;//标题
    private ImageView mHomeTitleIv2, mHomeTitleIv3;//标题旁的两个图片

    //下面两个用于键盘监听,以判断键盘的弹出和收纳
    private RelativeLayout layoutRootView;//最外层根View
    /**
     * Last keyboard status from onGlobalLayout: 0 before the first layout, then 1 when the
     * keyboard is judged shown and 2 when hidden. A broadcast is sent only when this value
     * changes.
     */
    private int lastOrientation = 0;

    private boolean mIsThemeExchange = false;//图片引用不一样

    /**
     * 选择某个tab
     *
     * @param tabIndex
     */
    private void selectFragment(int tabIndex) {
        // Indexes 0 to 2 are the main tabs and 3 to 6 are the sub-tabs; any other value does
        // nothing. Each case makes the chosen tab's radio button unclickable, so tapping it again
        // does not rerun the switch, and re-enables the other buttons in its group.
        switch (tabIndex) {
            case 0:
                mHomeTabRb.setClickable(false);
                mVehicleTabRb.setClickable(true);
                mMemberTabRb.setClickable(true);

                mHomeTitleTv.setTextColor(getResources().getColor(R.color.color_home_title_home));
                mHomeTitleIv2.setImageResource(R.drawable.icon_home_title_1);
                mHomeTitleIv3.setImageResource(R.drawable.icon_home_title_bg);

                showFragment(mHomeFrag);
                break;
            case 1:
                mHomeTabRb.setClickable(true);
                mVehicleTabRb.setClickable(false);
                mMemberTabRb.setClickable(true);

                mHomeTitleTv.setTextColor(getResources().getColor(R.color.color_home_title_vehicle));
                mHomeTitleIv2.setImageResource(R.drawable.icon_home_title_2);
                mHomeTitleIv3.setImageResource(R.drawable.icon_home_title_bg);

                showFragment(mVehicleFrag);
                break;
            case 2:
                // Member info is requested before the fragment is shown. Its callbacks write into
                // mMemberFra, which onCreate creates before the first selectFragment call.
                getMemberInfo();
                mHomeTabRb.setClickable(true);
                mVehicleTabRb.setClickable(true);
                mMemberTabRb.setClickable(false);

                mHomeTitleTv.setTextColor(getResources().getColor(R.color.color_home_title_vehicle));
                mHomeTitleIv2.setImageResource(R.drawable.icon_home_title_1);
                mHomeTitleIv3.setImageResource(R.drawable.icon_home_title_bg_1);

                showFragment(mMemberFra);
                break;
            case 3://中国版

                // Each sub-tab case picks one of two drawable sets for the four tab icons,
                // depending on mIsThemeExchange, which starts false.
                if (mIsThemeExchange) {
                    mHomeTabIv1.setImageResource(R.drawable.icon_pg_car_image_tab_tl);
                    mHomeTabIv2.setImageResource(R.drawable.icon_home_b_obd_1_no);
                    mHomeTabIv3.setImageResource(R.drawable.icon_home_crv_car_image_00);
                    mHomeTabIv4.setImageResource(R.drawable.icon_pg_car_image_tab_tl_2);
                } else {
                    mHomeTabIv1.setImageResource(R.drawable.icon_china_1_car_image_tl);
                    mHomeTabIv2.setImageResource(R.drawable.icon_china_home_user);
                    mHomeTabIv3.setImageResource(R.drawable.icon_china_3_car_crv_image_tab_1);
                    mHomeTabIv4.setImageResource(R.drawable.icon_china_1_car_image_tl_1);
                }

                mChinaConnectTabRb.setClickable(false);
                mChinaOBDTabRb.setClickable(true);
                mChinaCheckTabRb.setClickable(true);
                mChinaMemberTabRb.setClickable(true);

                showFragment(mChinaConnectFra);
                break;
            case 4:
                if (mIsThemeExchange) {
                    mHomeTabIv1.setImageResource(R.drawable.icon_pg_car_image_tab_tl_3);
                    mHomeTabIv2.setImageResource(R.drawable.icon_home_b_obd_1_no_1);
                    mHomeTabIv3.setImageResource(R.drawable.icon_home_crv_car_image_00);
                    mHomeTabIv4.setImageResource(R.drawable.icon_pg_car_image_tab_tl_2);
                } else {
                    mHomeTabIv1.setImageResource(R.drawable.icon_china_2_car_image_tl);
                    mHomeTabIv2.setImageResource(R.drawable.icon_china_home_obd_select);
                    mHomeTabIv3.setImageResource(R.drawable.icon_china_3_car_crv_image_tab_1);
                    mHomeTabIv4.setImageResource(R.drawable.icon_china_1_car_image_tl_1);
                }

                mChinaConnectTabRb.setClickable(true);
                mChinaOBDTabRb.setClickable(false);
                mChinaCheckTabRb.setClickable(true);
                mChinaMemberTabRb.setClickable(true);

                showFragment(mChinaOBDFra);
                break;
            case 5:
                if (mIsThemeExchange) {
                    mHomeTabIv1.setImageResource(R.drawable.icon_pg_car_image_tab_tl_3);
                    mHomeTabIv2.setImageResource(R.drawable.icon_home_b_obd_1_no);
                    mHomeTabIv3.setImageResource(R.drawable.icon_home_crv_car_image_10);
                    mHomeTabIv4.setImageResource(R.drawable.icon_pg_car_image_tab_tl_2);
                } else {
                    mHomeTabIv1.setImageResource(R.drawable.icon_china_2_car_image_tl);
                    mHomeTabIv2.setImageResource(R.drawable.icon_china_home_user);
                    mHomeTabIv3.setImageResource(R.drawable.icon_china_2_car_crv_image_tab_1);
                    mHomeTabIv4.setImageResource(R.drawable.icon_china_1_car_image_tl_1);
                }
                mChinaConnectTabRb.setClickable(true);
                mChinaOBDTabRb.setClickable(true);
                mChinaCheckTabRb.setClickable(false);
                mChinaMemberTabRb.setClickable(true);

                showFragment(mChinaCheckFra);
                break;
            case 6:
                if (mIsThemeExchange) {
                    mHomeTabIv1.setImageResource(R.drawable.icon_pg_car_image_tab_tl_3);
                    mHomeTabIv2.setImageResource(R.drawable.icon_home_b_obd_1_no);
                    mHomeTabIv3.setImageResource(R.drawable.icon_home_crv_car_image_00);
                    mHomeTabIv4.setImageResource(2131166775);
                } else {
                    mHomeTabIv1.setImageResource(R.drawable.icon_china_2_car_image_tl);
                    mHomeTabIv2.setImageResource(R.drawable.icon_china_home_user);
                    mHomeTabIv3.setImageResource(R.drawable.icon_china_3_car_crv_image_tab_1);
                    mHomeTabIv4.setImageResource(R.drawable.icon_china_2_car_image_tl_2);
                }

                mChinaConnectTabRb.setClickable(true);
                mChinaOBDTabRb.setClickable(true);
                mChinaCheckTabRb.setClickable(true);
                mChinaMemberTabRb.setClickable(false);

                showFragment(mChinaMemberFra);
                // The vehicle list is refreshed only when the fragment reports ready; otherwise
                // the refresh is skipped.
                if (mChinaMemberFra.isReady()) {
                    mChinaMemberFra.refreshVehicleList();
                }
                break;
        }
    }

    //获取会员信息
    private void getMemberInfo() {
        // The request runs only when the stored "obdmatelogin" flag is false, and a missing flag
        // reads as false. Every failure and status callback except onStatus6 clears the code text.
        // onSuccess shows the returned code, or clears the text when the bean or its code is null.
        boolean isLogin = (Boolean) PrefsUtil.getPref(this, "obdmatelogin", false);
        if (!isLogin) {//如果没有登陆
            NetworkClient.getInstance().request(this, "http://www.vendor.example:8080/ocbs/app.do?v=2&cmd=100", null, BeanMemberAll.class, new ResponseCallback<BeanMemberAll>() {
                @Override
                public void onRequestFailed() {
                    mMemberFra.setCodeText("");
                }

                @Override
                public void onSuccess(BeanMemberAll o) {
                    if (o != null && o.getCode() != null) {
                        mMemberFra.setCodeText(o.getCode());
                    } else {
                        mMemberFra.setCodeText("");
                    }
                }

                @Override
                public void onStatus105() {
                    mMemberFra.setCodeText("");
                }

                @Override
                public void onStatus6() {

                }

                @Override

                public void onNetworkUnavailable() {
                    mMemberFra.setCodeText("");
                    // The network-unavailable case also shows a throttled timeout toast.
                    ToastUtil.showToastThrottled(HomeActivity.this,
                            HomeActivity.this.getResources().getString(R.string.RT_errtimeout), 0);
                }

                @Override
                public void onStatus102() {
                    mMemberFra.setCodeText("");
                }

                @Override
                public void onStatus101() {
                    mMemberFra.setCodeText("");
                }

                @Override
                public void onStatus104() {
                    mMemberFra.setCodeText("");
                }

                @Override
                public void onUnhandledStatus(int code) {
                    mMemberFra.setCodeText("");
                }

                @Override
                public void onStatus3() {
                    mMemberFra.setCodeText("");

                }

                @Override
                public void onStatus4() {
                    mMemberFra.setCodeText("");

                }

                @Override
                public void onStatus100() {
                    mMemberFra.setCodeText("");

                }

                @Override
                public void onStatus103() {
                    mMemberFra.setCodeText("");
                }
            });
        }
    }

    private void bindViews() {
        ThemeStyler.getInstance();

        //控件绑定事件
        mHomeTabRb = findViewById(R.id.rb_activity_home_home);
        // All seven radio buttons send taps to this activity's onClick, which dispatches on the
        // view id.
        mHomeTabRb.setOnClickListener(this);

        mVehicleTabRb = findViewById(R.id.rb_activity_home_vehicle);
        mVehicleTabRb.setOnClickListener(this);

        mMemberTabRb = findViewById(R.id.rb_activity_home_member);
        mMemberTabRb.setOnClickListener(this);
        mHomeTitleTv = findViewById(R.id.tv_activity_home_title);

        mHomeTitleIv2 = findViewById(R.id.iv_activity_home_top_efz_right);

        mHomeTitleIv3 = findViewById(2131232072);


        mChinaConnectTabRb = findViewById(R.id.rb_china_connect);
        mChinaOBDTabRb = findViewById(R.id.rb_china_obd);
        mChinaCheckTabRb = findViewById(R.id.rb_china_check);
        mChinaMemberTabRb = findViewById(R.id.rb_china_member);

        mChinaConnectTabRb.setOnClickListener(this);
        mChinaOBDTabRb.setOnClickListener(this);
        mChinaCheckTabRb.setOnClickListener(this);
        mChinaMemberTabRb.setOnClickListener(this);

        mHomeTabIv1 = findViewById(R.id.ic_class_table1);
        mHomeTabIv2 = findViewById(R.id.ic_class_table2);
        mHomeTabIv3 = findViewById(R.id.ic_class_table3);
        mHomeTabIv4 = findViewById(R.id.ic_class_table4);
        RelativeLayout homeRootLayout = findViewById(R.id.rl_activity_home_root);
        RelativeLayout child_root = findViewById(R.id.rl_activity_home_child_root);
        ImageView obdmate = findViewById(R.id.iv_activity_home_title);
        LinearLayout tabLayout = findViewById(R.id.ll_space_layout_baseactivity);

    }

    //完全显示Fragment
    private void showFragment(Fragment fragment) {
        // On the first call mCurrentFrag is null, so the fragment is added without hiding
        // anything; the second branch is then skipped because that fragment is now current. Later
        // calls hide the current fragment and either add the target on its first showing or show
        // it if it is already added. Passing the current fragment does nothing.
        // commitAllowingStateLoss lets this run even after the activity's state is saved, but such
        // a change is not kept in the saved state.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        if (mCurrentFrag == null) {
            transaction.add(R.id.fl_activity_main_replace, fragment).commitAllowingStateLoss();
            mCurrentFrag = fragment;
        }

        if (mCurrentFrag != fragment) {
            if (!fragment.isAdded()) {//如果目标Fragment还没被添加到Activity(就是第一次显示)
                transaction.hide(mCurrentFrag).add(R.id.fl_activity_main_replace, fragment).commitAllowingStateLoss();
            } else {//如果界面存在,直接显示
                transaction.hide(mCurrentFrag).show(fragment).commitAllowingStateLoss();
            }
            mCurrentFrag = fragment;
        }
    }

    private void prepareWindow(Context context) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 1: after a one-second pause on this thread, the default adapter is
            // checked. DEVICE_GET_BONDE_DEVICES is dispatched only when an adapter exists and is
            // enabled.
            case 1:
                try {
                    Thread.sleep(1000);//等待 1 s 后再检查蓝牙状态
                    BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    boolean isOpen = bluetoothAdapter != null && bluetoothAdapter.isEnabled();
                    if (isOpen) {
                        mainDeviceController.dispatchCommand(Telmeno.DEVICE_GET_BONDE_DEVICES);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                break;
            case 5:
                // Request code 5: scan again only if location is now on and no device is
                // connected.
                if (LocationUtil.isLocationOn(HomeActivity.this) && !AppConfig.isConnected) {//GPS已打开且未连接,重新扫描
                    mChinaConnectFra.requestScan();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {//两次返回键回到桌面并结束进程
        // Two presses within 2000 ms exit. For example, a press at 10000 ms with mExitTime 0 shows
        // the toast and stores 10000. A press at 11500 ms gives 1500, which is not over 2000, so
        // the home screen is launched and the process is killed. A second press at 12500 ms would
        // instead start a new pair.
        if (System.currentTimeMillis() - mExitTime > 2000) {
            ToastUtil.showToastThrottled(this, getResources().getString(R.string.RT_pressback2exit), 0);
            mExitTime = System.currentTimeMillis();
        } else {
            Intent homeIntent = new Intent(Intent.ACTION_MAIN);
            homeIntent.addCategory(Intent.CATEGORY_HOME);
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(homeIntent);
            Process.killProcess(Process.myPid());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb_activity_home_home:
                selectFragment(0);
                break;
            case R.id.rb_activity_home_vehicle:
                // The type 2 broadcast goes out before the tab switch. This activity's own
                // receiver has no case for type 2, so only other receivers of the action act on
                // it.
                Intent handlerIntent = new Intent("bluetooth---service---baseAllautophix");
                handlerIntent.putExtra("type", 2);
                sendBroadcast(handlerIntent);
                selectFragment(1);
                break;
            case R.id.rb_activity_home_member:
                selectFragment(2);
                break;
            case R.id.rb_china_connect://中国版本
                selectFragment(3);
                // The connect fragment refreshes its state only if it has resumed before, and it
                // starts a scan only when no device is connected. The OBD fragment is marked
                // background because it is being hidden.
                if (mChinaConnectFra.hasResumed()) {
                    mChinaConnectFra.refreshConnectState(0, true);
                    if (!AppConfig.isConnected) {
                        mChinaConnectFra.requestScan();
                    }
                }
                if (mChinaOBDFra.isFragmentResumed()) {
                    mChinaOBDFra.markBackground();
                }
                break;
            case R.id.rb_china_obd://中国版本obd
                selectFragment(4);
                // The connect fragment is deactivated as it is hidden. The OBD fragment refreshes
                // its connection state only if it has resumed.
                if (mChinaConnectFra.hasResumed()) {
                    mChinaConnectFra.deactivate();
                }
                if (mChinaOBDFra.isFragmentResumed()) {
                    mChinaOBDFra.refreshConnectionState(true);
                }
                break;
            case R.id.rb_china_check:
                // Unlike the two tabs above, these calls have no resumed checks and run before the
                // switch.
                mChinaConnectFra.deactivate();
                mChinaOBDFra.markBackground();
                selectFragment(5);
                break;
            case R.id.rb_china_member:
                mChinaConnectFra.deactivate();
                mChinaOBDFra.markBackground();
                selectFragment(6);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        //从保存的状态恢复时重新启动本界面
        if (savedInstanceState != null) {
            // When recreated from saved state, the activity finishes and starts a fresh instance
            // with the same intent instead of using the restored state.
            LogUtils.writeLogToFile("打开app然后切后台又把权限状态改变了 或者 第一次使用去设置打开蓝牙\r\n");
            Intent intentnew = getIntent();
            finish();
            startActivity(intentnew);
        }

        mainDeviceController = VehicleConnectionManager.getInstance();
        //初始化一些没有界面的逻辑
        dataInitializer = new DataInitializer();
        dataInitializer.initAll(this);
        // WelcomeActivity is started on top when record 1 from SaveTool has its welcome flag
        // false.
        if (!SaveTool.getOutInstance().getById(1L).getIsWelcome()) {
            startActivity(new Intent(this, WelcomeActivity.class));
        }

        bindViews();
        // All seven fragments are created before selectFragment(0), because selectFragment and the
        // receiver below dereference them. Only the first tab's fragment is added now; each of the
        // others is added on its first selection.
        mHomeFrag = new MainOBDFragment();
        mVehicleFrag = new MainVehicleFragment();
        mMemberFra = new MainMemberFragment();
        mChinaConnectFra = new MainChinaConnectFragment();
        mChinaOBDFra = new MainChinaOBDFragment();
        mChinaCheckFra = new MainChinaCheckFragment();
        mChinaMemberFra = new MainChinaMemberFragment();
        selectFragment(0);
        //注册广播
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing type reads as -1, which matches no case.
                int what = intent.getIntExtra("type", -1);
                switch (what) {
                    case 1:
                        try {
                            // Any exception from opening the vehicle edit dialog is ignored.
                            mainDeviceController.showVehicleEditDialog(HomeActivity.this, true, 0L);
                        } catch (Exception e) {

                        }
                        break;
                    //1.获取中国版车型数据交给OBD界面 ; 2. 然后跳转到OBD界面
                    case 29:
                        // Type 29 carries a string in "data". A resumed OBD fragment handles it at
                        // once. Otherwise the fragment is marked foreground and given the string
                        // along with a pending-reconnect flag. In both cases performClick on the
                        // OBD tab then runs the rb_china_obd branch of onClick to show it.
                        if (mChinaOBDFra.isFragmentResumed()) {
                            String s = intent.getStringExtra("data");
                            mChinaOBDFra.handleConnectResult(s);
                        } else {
                            String s = intent.getStringExtra("data");
                            mChinaOBDFra.markForeground();
                            mChinaOBDFra.setPendingReconnect(true);
                            mChinaOBDFra.setPendingCommand(s);
                        }
                        mChinaOBDTabRb.performClick();
                        break;
                    //切换到连接界面
                    case 30:
                        // Type 30 switches to the connect sub-tab through the same onClick path as
                        // a user tap.
                        mChinaConnectTabRb.performClick();
                        break;
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("bluetooth---service---baseAllautophix");
        // From API 33 (TIRAMISU) the receiver is registered with RECEIVER_NOT_EXPORTED, so
        // broadcasts on this action from other apps are not delivered to it. Older versions
        // register without a flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(broadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(broadcastReceiver, filter);
        }


        prepareWindow(this);

        // Until the "privateAndLicenseIAgree" preference is true, the privacy dialog is shown on
        // each create. Its first listener asks for Bluetooth permissions; its second goes to the
        // home screen and kills the process.
        boolean isPrivate = (boolean) PrefsUtil.getPref(this, "privateAndLicenseIAgree", Boolean.valueOf(false));
        if (!isPrivate) {
            PrivacyPolicyDialog privacyPolicyDialog = new PrivacyPolicyDialog(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mainDeviceController.requestBluetoothPermissions(HomeActivity.this);
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent homeIntent = new Intent(Intent.ACTION_MAIN);
                    homeIntent.addCategory(Intent.CATEGORY_HOME);
                    homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    HomeActivity.this.startActivity(homeIntent);
                    Process.killProcess(Process.myPid());
                }
            });
            privacyPolicyDialog.showPrivacyDialog(this);
        }

        /*添加布局变化监听, 以监听键盘的弹出和收纳*/
        layoutRootView = (RelativeLayout) findViewById(2131232163);
        // After this, the activity's onGlobalLayout runs on every layout pass of the root view.
        layoutRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        unregisterReceiver(broadcastReceiver);
    }

    @Override
    public void onGlobalLayout() {
        // In portrait the heights of the window root and layoutRootView are compared; in any other
        // orientation their widths are compared. A gap over 100 px counts as keyboard shown (1),
        // otherwise hidden (2). For example, a root height of 1920 and a layout height of 1200
        // give 720, so status 1; equal heights give 0, so status 2.
        int state = VehicleConnectionManager.getInstance().computeOrientation(this);
        int status = 0;
        if (state == Configuration.ORIENTATION_PORTRAIT) {//竖屏
            int screenHeight = layoutRootView.getRootView().getHeight();//获取当前根布局的高度
            int heightDifference = screenHeight - layoutRootView.getHeight();//根布局与本布局的高度差
            boolean isKeyboardShown = heightDifference > 100;
            if (isKeyboardShown) {
                status = 1;
            } else {
                status = 2;
            }
        } else {
            int screenWidth = layoutRootView.getRootView().getWidth();//获取当前根布局的宽度
            int widthDifference = screenWidth - layoutRootView.getWidth();//根布局与本布局的宽度差
            boolean isKeyboardShown = widthDifference > 100;
            if (isKeyboardShown) {
                status = 1;
            } else {
                status = 2;
            }
        }
        // Type 27 is broadcast only when the status changes. Because lastOrientation starts at 0,
        // the first layout always sends once.
        if (lastOrientation != status) {
            lastOrientation = status;
            Intent drawerIntent = new Intent("bluetooth---service---baseAllautophix");
            drawerIntent.putExtra("type", 27);
            sendBroadcast(drawerIntent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A stored restartAty of 10086 asks for a restart. The preference is reset to 0 first, so
        // the new instance does not restart again. A missing preference reads as 0, which does
        // nothing.
        switch ((int) PrefsUtil.getPref(this, "restartAty", Integer.valueOf(0))) {
            case 10086://需要重启界面
                LogUtils.logDebug("进来重启了");
                PrefsUtil.putPref(this, "restartAty", Integer.valueOf(0));
                Intent intent = getIntent();
                finish();
                startActivity(intent);
                break;
        }
    }
}
