/*
 * Runs the monitors screen, where four tabs switch between fragments that share one container.
 * Choosing a tab or pressing start asks the diagnosis manager for that tab's data. Each request
 * first broadcasts an empty result for its command so the fragment clears its old result. Then, if
 * the Bluetooth state equals 2, it opens a loading dialog and sends the SDK command, and the
 * dialog closes when a reply arrives. Shared state is currentTab, which blocks selecting the
 * active tab again, and oTwoMode, which tags 314 replies with the tab that asked for them.
 */
package telmeno.ui.montiors;

import telmeno.R;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import telmeno.logic.AppSettings;
import telmeno.logic.DiagnosisDataManager;
import telmeno.logic.ThemeStyler;
import telmeno.logic.VehicleConnectionManager;
import telmeno.ui.BaseActivity;
import telmeno.widget.NonCancelableDialog;
import app.diag.decode.PrefsUtil;
import telmeno.widget.util.ThreadPoolManager;

import com.telmeno.sdk.Telmeno;

/**
 * Hosts four tab fragments and sends commands 311, 314 and 318 through the Telmeno SDK. Each
 * handled response is re-sent as an app-local broadcast that the fragments listen for.
 */
public class MontiorsActivity extends BaseActivity implements View.OnClickListener {

    private DiagnosisDataManager manager;
    private VehicleConnectionManager connectState;
    /**
     * Holds the dialog opened by showLoadingDialog. The listener dismisses it and sets the field
     * to null, so a later reply finds nothing to close.
     */
    private NonCancelableDialog loadingDialog;

    private RadioButton tabTest;
    private RadioButton tabOTwo;
    private RadioButton tabModeSix;
    private RadioButton tabModeNine;

    /**
     * The fragment shown in moduletab_fragment. It is null until the first switchFragment call,
     * which then adds a fragment instead of hiding one.
     */
    private Fragment currentFragment;
    private Fragment testFragment;
    private Fragment oTwoFragment;
    private Fragment modeSixFragment;
    private Fragment modeNineFragment;

    private ImageView tabIcon1;
    private ImageView tabIcon2;
    private ImageView tabIcon3;
    private ImageView tabIcon4;
    private TextView tabLabel1;
    private TextView tabLabel2;
    private TextView tabLabel3;
    private TextView tabLabel4;

    private ImageView startButton;
    private ImageView closeButton;
    private TextView statusText;

    /**
     * Starts at 0 until onCreate clicks the first tab, so the guard never skips that first
     * selectTab(1).
     */
    private int currentTab = 0;
    /**
     * Set to 0 by tab 2 and to 1 by tab 3, then copied into the oTwoAnd06 extra of each 314 reply;
     * tab 4 leaves it unchanged. Both tabs send the same SDK command, so this value is the only
     * thing that tells their replies apart.
     */
    private int oTwoMode = 0;

    /**
     * Does nothing when tab is already current, so tapping the active tab sends no request; the
     * start button uses resendCurrentCommand for that. For a new tab it swaps the fragment,
     * highlights that tab's icon and label, and sets the status caption. It then broadcasts an
     * empty result for the tab's command and, in Bluetooth state 2, queues the command on the
     * thread pool.
     */
    private void selectTab(int tab) {
        switch (tab) {
            case 1:
                if (currentTab != 1) {
                    currentTab = 1;
                    switchFragment(testFragment);
                    tabIcon1.setImageResource(R.mipmap.montiors_tab_selected_1);
                    tabIcon2.setImageResource(R.mipmap.montiors_tab_select_2);
                    tabIcon3.setImageResource(R.mipmap.montiors_tab_select_3);
                    tabIcon4.setImageResource(R.mipmap.montiors_tab_select_4);
                    tabLabel1.setTextColor(Color.parseColor("#7DF3F1"));
                    tabLabel2.setTextColor(Color.parseColor("#ffffff"));
                    tabLabel3.setTextColor(Color.parseColor("#ffffff"));
                    tabLabel4.setTextColor(Color.parseColor("#ffffff"));
                    statusText.setText(getResources().getString(R.string.detection_system_status));

                    // The empty data broadcast lets the test fragment drop its previous result
                    // and, below state 2, show the connection panel.
                    Intent intent = new Intent("bluetooth---service---baseAllautophix");
                    intent.putExtra("type", 17);
                    intent.putExtra("cmd", 311);
                    intent.putExtra("data", "");
                    intent.setPackage(getPackageName());
                    sendBroadcast(intent);

                    // The request is sent only in state 2. In any other state the fragment keeps
                    // the empty result sent above.
                    if (connectState.getBtConnectState() == 2) {
                        showLoadingDialog();
                        // The command is sent from a pool thread after a 700 ms sleep rather than
                        // on the UI thread. An interrupt during the sleep prints the trace and
                        // skips the command.
                        ThreadPoolManager.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(700);
                                    manager.sendCommand(Telmeno.OBD_READ_IM_READINESS_ALL);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
                break;
            case 2:
                if (currentTab != 2) {
                    currentTab = 2;
                    switchFragment(oTwoFragment);
                    // Set before the request so a 314 reply for this tab is tagged 0.
                    oTwoMode = 0;
                    tabIcon1.setImageResource(R.mipmap.montiors_tab_select_1);
                    tabIcon2.setImageResource(R.mipmap.montiors_tab_select_2_1);
                    tabIcon3.setImageResource(R.mipmap.montiors_tab_select_3);
                    tabIcon4.setImageResource(R.mipmap.montiors_tab_select_4);
                    tabLabel1.setTextColor(Color.parseColor("#ffffff"));
                    tabLabel2.setTextColor(Color.parseColor("#7DF3F1"));
                    tabLabel3.setTextColor(Color.parseColor("#ffffff"));
                    tabLabel4.setTextColor(Color.parseColor("#ffffff"));
                    statusText.setText(getResources().getString(R.string.Mode_monitoring_system));

                    Intent intent = new Intent("bluetooth---service---baseAllautophix");
                    intent.putExtra("type", 17);
                    intent.putExtra("cmd", 314);
                    // oTwoAnd06 set to 0 marks this empty result as belonging to tab 2; tab 3
                    // sends the same cmd with 1.
                    intent.putExtra("oTwoAnd06", 0);
                    intent.putExtra("data", "");
                    intent.setPackage(getPackageName());
                    sendBroadcast(intent);

                    if (connectState.getBtConnectState() == 2) {
                        showLoadingDialog();
                        ThreadPoolManager.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(700);
                                    manager.sendTypeCommand(Telmeno.OBD_READ_MID_AND_TID, 0);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
                break;
            case 3:
                if (currentTab != 3) {
                    currentTab = 3;
                    switchFragment(modeSixFragment);
                    // Set before the request so a 314 reply for this tab is tagged 1.
                    oTwoMode = 1;
                    tabIcon1.setImageResource(R.mipmap.montiors_tab_select_1);
                    tabIcon2.setImageResource(R.mipmap.montiors_tab_select_2);
                    tabIcon3.setImageResource(R.mipmap.montiors_tab_select_3_1);
                    tabIcon4.setImageResource(R.mipmap.montiors_tab_select_4);
                    tabLabel1.setTextColor(Color.parseColor("#ffffff"));
                    tabLabel2.setTextColor(Color.parseColor("#ffffff"));
                    tabLabel3.setTextColor(Color.parseColor("#7DF3F1"));
                    tabLabel4.setTextColor(Color.parseColor("#ffffff"));
                    statusText.setText(getResources().getString(R.string.Mode_history_monitoring_system));

                    Intent intent = new Intent("bluetooth---service---baseAllautophix");
                    intent.putExtra("type", 17);
                    intent.putExtra("cmd", 314);
                    intent.putExtra("oTwoAnd06", 1);
                    intent.putExtra("data", "");
                    intent.setPackage(getPackageName());
                    sendBroadcast(intent);

                    if (connectState.getBtConnectState() == 2) {
                        showLoadingDialog();
                        ThreadPoolManager.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(700);
                                    manager.sendTypeCommand(Telmeno.OBD_READ_MID_AND_TID, 1);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
                break;
            case 4:
                if (currentTab != 4) {
                    currentTab = 4;
                    switchFragment(modeNineFragment);
                    tabIcon1.setImageResource(R.mipmap.montiors_tab_select_1);
                    tabIcon2.setImageResource(R.mipmap.montiors_tab_select_2);
                    tabIcon3.setImageResource(R.mipmap.montiors_tab_select_3);
                    tabIcon4.setImageResource(R.mipmap.montiors_tab_select_4_2);
                    tabLabel1.setTextColor(Color.parseColor("#ffffff"));
                    tabLabel2.setTextColor(Color.parseColor("#ffffff"));
                    tabLabel3.setTextColor(Color.parseColor("#ffffff"));
                    tabLabel4.setTextColor(Color.parseColor("#7DF3F1"));
                    statusText.setText(getResources().getString(R.string.vehicle_information));

                    Intent intent = new Intent("bluetooth---service---baseAllautophix");
                    intent.putExtra("type", 17);
                    // Tab 4 uses cmd 318 and sendCommand, with no mode extra.
                    intent.putExtra("cmd", 318);
                    intent.putExtra("data", "");
                    intent.setPackage(getPackageName());
                    sendBroadcast(intent);

                    if (connectState.getBtConnectState() == 2) {
                        showLoadingDialog();
                        ThreadPoolManager.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(700);
                                    manager.sendCommand(Telmeno.OBD_READ_VEHICLE_INFO);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                    }
                }
                break;
        }
    }

    /**
     * Repeats the current tab's request for the start button. Unlike selectTab it does nothing
     * unless the state is 2, and it sends the command directly on the calling thread without the
     * 700 ms delay. With currentTab still 0, no case matches.
     */
    private void resendCurrentCommand() {
        switch (currentTab) {
            case 1:
                if (connectState.getBtConnectState() == 2) {
                    showLoadingDialog();

                    Intent intent = new Intent("bluetooth---service---baseAllautophix");
                    intent.putExtra("type", 17);
                    intent.putExtra("cmd", 311);
                    intent.putExtra("data", "");
                    intent.setPackage(getPackageName());
                    sendBroadcast(intent);

                    manager.sendCommand(Telmeno.OBD_READ_IM_READINESS_ALL);
                }
                break;
            case 2:
                if (connectState.getBtConnectState() == 2) {
                    showLoadingDialog();

                    Intent intent = new Intent("bluetooth---service---baseAllautophix");
                    intent.putExtra("type", 17);
                    intent.putExtra("cmd", 314);
                    intent.putExtra("oTwoAnd06", 0);
                    intent.putExtra("data", "");
                    intent.setPackage(getPackageName());
                    sendBroadcast(intent);

                    manager.sendTypeCommand(Telmeno.OBD_READ_MID_AND_TID, 0);
                }
                break;
            case 3:
                if (connectState.getBtConnectState() == 2) {
                    showLoadingDialog();

                    Intent intent = new Intent("bluetooth---service---baseAllautophix");
                    intent.putExtra("type", 17);
                    intent.putExtra("cmd", 314);
                    intent.putExtra("oTwoAnd06", 1);
                    intent.putExtra("data", "");
                    intent.setPackage(getPackageName());
                    sendBroadcast(intent);

                    manager.sendTypeCommand(Telmeno.OBD_READ_MID_AND_TID, 1);
                }
                break;
            case 4:
                if (connectState.getBtConnectState() == 2) {
                    showLoadingDialog();

                    Intent intent = new Intent("bluetooth---service---baseAllautophix");
                    intent.putExtra("type", 17);
                    intent.putExtra("cmd", 318);
                    intent.putExtra("data", "");
                    intent.setPackage(getPackageName());
                    sendBroadcast(intent);

                    manager.sendCommand(Telmeno.OBD_READ_VEHICLE_INFO);

                }
                break;
        }
    }

    private void initViews() {
        // Removes every fragment the manager already holds, such as ones restored after the
        // activity is recreated, before new instances are made. Without this, old copies could
        // stay in the container beside the new ones.
        FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
        if (getSupportFragmentManager().getFragments() != null) {
            for (Fragment f : getSupportFragmentManager().getFragments()) {
                if (f != null) {
                    restored.remove(f);
                }
            }
        }
        restored.commit();
        testFragment = new MonitorsTestFragment();
        oTwoFragment = new MonitorsOTwoFragment();
        modeSixFragment = new MonitorsModeSixFragment();
        modeNineFragment = new MonitorsModeNineFragment();

        manager = DiagnosisDataManager.getInstance();
        // The listener is registered before any tab is selected, so the reply to the first tab's
        // request reaches it.
        manager.getTelmeno().setOnTelmenoListener(responseListener);
        connectState = VehicleConnectionManager.getInstance();

        tabTest = findViewById(R.id.rb_module_test);
        tabOTwo = findViewById(R.id.rb_module_o_two);
        tabModeSix = findViewById(R.id.rb_module_mode_six);
        tabModeNine = findViewById(R.id.rb_module_mode_nine);

        tabTest.setOnClickListener(this);
        tabOTwo.setOnClickListener(this);
        tabModeSix.setOnClickListener(this);
        tabModeNine.setOnClickListener(this);

        tabIcon1 = findViewById(R.id.tabbar_item1_icon);
        tabLabel1 = findViewById(R.id.tabbar_item1);
        tabIcon2 = findViewById(R.id.tabbar_item2_icon);
        tabLabel2 = findViewById(R.id.tabbar_item2);
        tabIcon3 = findViewById(R.id.tabbar_item3_icon);
        tabLabel3 = findViewById(R.id.tabbar_item3);
        tabIcon4 = findViewById(R.id.tabbar_item4_icon);
        tabLabel4 = findViewById(R.id.tabbar_item4);

        startButton = findViewById(R.id.moduletab_start);
        startButton.setOnClickListener(this);
        closeButton = findViewById(R.id.module_close);
        closeButton.setOnClickListener(this);
        statusText = findViewById(R.id.module_statusTV);

        System.currentTimeMillis();
        ((Integer) PrefsUtil.getPref(MontiorsActivity.this, "userinfo_modulemonitors_times", 0)).intValue();
    }

    /**
     * Relays replies 311, 314 and 318 as type 17 broadcasts that carry cmd and data, and reply 203
     * as a type 18 broadcast without them. Every handled case dismisses the loading dialog. Any
     * other cmd is ignored and leaves the dialog as it is, and the return value is always null.
     */
    private Telmeno.OnTelmenoListener responseListener = new Telmeno.OnTelmenoListener() {
        @Override
        public String onResponse(final int cmd, final String data) {
            switch (cmd) {
                case 318: {
                    Intent intent = new Intent("bluetooth---service---baseAllautophix");
                    intent.putExtra("type", 17);
                    intent.putExtra("cmd", cmd);
                    intent.putExtra("data", data);
                    intent.setPackage(getPackageName());
                    sendBroadcast(intent);

                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                    }
                    break;
                }
                case 203: {
                    Intent intent = new Intent("bluetooth---service---baseAllautophix");
                    intent.putExtra("type", 18);
                    intent.setPackage(getPackageName());
                    sendBroadcast(intent);

                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                    }
                    break;
                }
                case 314: {
                    Intent intent = new Intent("bluetooth---service---baseAllautophix");
                    intent.putExtra("type", 17);
                    intent.putExtra("cmd", cmd);
                    // oTwoMode is read when the reply arrives, not when the request was sent. If
                    // the user switches from tab 2 to tab 3 before a reply comes, that reply is
                    // tagged 1.
                    intent.putExtra("oTwoAnd06", oTwoMode);
                    intent.putExtra("data", data);
                    intent.setPackage(getPackageName());
                    sendBroadcast(intent);

                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                    }
                    break;
                }
                case 311: {
                    Intent intent = new Intent("bluetooth---service---baseAllautophix");
                    intent.putExtra("type", 17);
                    intent.putExtra("cmd", cmd);
                    intent.putExtra("data", data);
                    intent.setPackage(getPackageName());
                    sendBroadcast(intent);

                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                    }
                    break;
                }
                default:
                    break;
            }
            return null;
        }
    };

    /**
     * Creates a new dialog on every call and stores it in loadingDialog. When
     * AppSettings.isOptionDisabled returns true, a third icon and the second icon are restyled
     * through ThemeStyler and the main icon is replaced before the rotation animations are
     * attached. VehicleConnectionManager.showDialog then displays it.
     */
    private void showLoadingDialog() {
        loadingDialog = new NonCancelableDialog(MontiorsActivity.this);
        View view = LayoutInflater.from(MontiorsActivity.this).inflate(R.layout.progress_dialog, null);

        TextView wait = (TextView) view.findViewById(R.id.progress_notice);
        wait.setText(getResources().getString(R.string.loading_continue));

        Animation rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
        Animation rotateAnima = AnimationUtils.loadAnimation(this, R.anim.rotate_anims);
        ImageView imageviewOne = (ImageView) view.findViewById(R.id.progress_icon_iv);
        ImageView imageviewTwo = (ImageView) view.findViewById(R.id.progress_icon_iv2);

        if (AppSettings.isOptionDisabled(MontiorsActivity.this)) {
            ThemeStyler themeStyler = ThemeStyler.getInstance();
            ImageView iconImgC = (ImageView) view.findViewById(R.id.progress3_icon_iv);
            themeStyler.setImageIconC(iconImgC);
            themeStyler.setImageIconB(imageviewTwo);
            imageviewOne.setImageResource(R.mipmap.progress_dialog_main_icon);
        }

        imageviewOne.setAnimation(rotateAnimation);
        imageviewTwo.setAnimation(rotateAnima);

        connectState.showDialog(loadingDialog, false, view, false);
    }

    /**
     * With no current fragment, the target is added and becomes current, so the second check is
     * false and the call ends. Later calls hide the current fragment and either add the target on
     * first use or show it again, which keeps each fragment's view between tabs.
     * commitAllowingStateLoss lets the transaction run after the activity's state is saved, but
     * that change may be lost if the state is later restored.
     */
    private void switchFragment(Fragment fragment) {
        FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
        if (currentFragment == null) {
            fm.add(R.id.moduletab_fragment, fragment).commitAllowingStateLoss();
            currentFragment = fragment;
        }
        if (currentFragment != fragment) {
            if (!fragment.isAdded()) {
                fm.hide(currentFragment).add(R.id.moduletab_fragment, fragment).commitAllowingStateLoss();
            } else {
                fm.hide(currentFragment).show(fragment).commitAllowingStateLoss();
            }
            currentFragment = fragment;
        }
    }

    @Override
    public void onClick(View v) {
        // The tab buttons map to selectTab 1 to 4; start repeats the current request and close
        // finishes the activity.
        switch (v.getId()) {
            case R.id.rb_module_test:
                selectTab(1);
                break;
            case R.id.rb_module_o_two:
                selectTab(2);
                break;
            case R.id.rb_module_mode_six:
                selectTab(3);
                break;
            case R.id.rb_module_mode_nine:
                selectTab(4);
                break;
            case R.id.moduletab_start:
                resendCurrentCommand();
                break;
            case R.id.module_close:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_fragmentmodulemonitors);
        initViews();
        // performClick goes through onClick to selectTab(1), which opens the test tab and, in
        // state 2, requests its data.
        tabTest.performClick();
        // Below state 2 the manager shows its connection dialog over the test tab.
        if (connectState.getBtConnectState() < 2) {
            manager.showDialogWithImage(MontiorsActivity.this, connectState);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the listener set in initViews and onResume so replies stop reaching this
        // finished activity.
        manager.getTelmeno().removeOnTelmenoListener(responseListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sets the listener again on every resume, after it was first set in initViews.
        manager.getTelmeno().setOnTelmenoListener(responseListener);
    }
}
