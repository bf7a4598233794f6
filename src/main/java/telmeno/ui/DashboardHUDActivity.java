/*
 * Shows a full-screen, swipeable set of dashboard pages, one DashboardsHUDFragment per stored
 * page, and keeps the live values on them current. The activity registers pageListener with the
 * Telmeno instance on resume and removes it on pause. Each successful event-307 response is
 * decoded by the DiagnosisDataManager and pushed to every fragment's updateValue. On creation, on
 * resume and on each page change, the pids of the current page's visible displays are collected
 * and requested, but only while the connection state reads 2. A broadcast receiver on the shared
 * action slides the control bar in and out, and the rotate button broadcasts the toggled flag that
 * the fragments apply to their item views.
 */
package telmeno.ui;

import telmeno.R;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import telmeno.logic.AppSettings;
import telmeno.logic.DiagnosisDataManager;
import telmeno.logic.ThemeStyler;
import telmeno.logic.VehicleConnectionManager;
import telmeno.dal.DasL;
import telmeno.dal.DasTool;
import telmeno.dal.PageL;
import telmeno.dal.PageTool;
import telmeno.ui.adapter.DashboardsHudAdapter;
import telmeno.widget.DashboardViewPager;
import telmeno.widget.util.ThreadPoolManager;
import telmeno.widget.util.DpUtil;
import app.diag.decode.PrefsUtil;

import com.telmeno.dal.DataStreamOneBean;
import com.telmeno.sdk.Telmeno;

import java.util.ArrayList;
import java.util.List;

public class DashboardHUDActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    private DiagnosisDataManager diagnosisManager;
    private VehicleConnectionManager vehicleManager;
    private DashboardViewPager viewPager;
    /**
     * One fragment per page row from PageTool, in query order, so a pager position and an index
     * into queryAll() name the same page; decoded values are fanned out to every entry, not only
     * the visible one.
     */
    private ArrayList<DashboardsHUDFragment> fragments;
    private DashboardsHudAdapter pagerAdapter;
    private RelativeLayout hudLayout;
    private View closeButton;
    private View settingsButton;
    private ImageView rotateButton;

    private BroadcastReceiver hudReceiver;

    /**
     * Index of the shown page. It is seeded from the "hudposition" extra in onCreate, updated in
     * onPageSelected, and used by loadPids and the settings button to look up the page row.
     */
    private int currentPosition = 0;
    /**
     * Reused list of requested pids; it is cleared before each rebuild so pids from the previously
     * shown page are not requested again.
     */
    private ArrayList<Integer> pidList;
    /**
     * Toggled by the rotate button; initViews sets it to true, so the first tap broadcasts false.
     */
    private boolean rotated;

    private Telmeno.OnTelmenoListener pageListener = new Telmeno.OnTelmenoListener() {
        @Override
        public String onResponse(int event, String response) {
            switch (event) {
                case 307: {
                    // handleResponse must return "ok" before getDataStreamOne is read; any other
                    // result leaves the fragments untouched.
                    String result = diagnosisManager.handleResponse(event, response);
                    if (!result.equals("ok")) break;
                    DataStreamOneBean vm = diagnosisManager.getDataStreamOne();
                    int pid = vm.getPid();
                    int type = vm.getValue().getValueType();
                    String value = vm.getValue().getValue();
                    // Every fragment gets the value, including pages off screen; each one only
                    // updates item views whose pid matches.
                    for (int i = 0; i < fragments.size(); i++) {
                        DashboardsHUDFragment hudFragment = fragments.get(i);
                        hudFragment.updateValue(pid, type, value);
                    }
                    break;
                }
            }
            // Null is returned for every event, including ones the switch ignores.
            return null;
        }
    };


    /**
     * Rebuilds pidList from the displays of the page at currentPosition that are not flagged as
     * removed, then asks the data manager for them. Example: a page with displays for pids 12, 13
     * and 5, where 5 is flagged removed, requests [12, 13]. Any exception, such as currentPosition
     * past the end of queryAll(), ends the method quietly, and nothing is requested if it happens
     * before requestPids.
     */
    private void loadPids() {
        pidList.clear();
        try {
            PageL page = PageTool.getOutInstance().queryAll().get(this.currentPosition);
            int pageId = page.getId().intValue();
            List<DasL> items = DasTool.getOutInstance().queryByPageId(pageId);
            for (DasL displayLayout : items) {
                if (!displayLayout.getRemoveDisplay()) {
                    pidList.add(displayLayout.getPid());
                }
            }
            // Requests are sent only while getBtConnectState() returns 2; otherwise the pids are
            // just kept in pidList.
            if ((pidList.size() > 0) && (vehicleManager.getBtConnectState() == 2)) {
                diagnosisManager.requestPids(pidList);
            }
        } catch (Exception localException) {
            return;
        }
    }

    /**
     * Must run before the pager is filled and before loadPids, since it creates the fragment list
     * and pidList and fetches the singleton managers those steps use.
     */
    private void initViews() {
        this.diagnosisManager = DiagnosisDataManager.getInstance();
        this.vehicleManager = VehicleConnectionManager.getInstance();

        this.hudLayout = (RelativeLayout) this.findViewById(R.id.hudJump);
        // The control bar starts hidden; a type-14 broadcast with key 1 shows it.
        this.hudLayout.setVisibility(View.GONE);

        this.closeButton = this.findViewById(R.id.btn_hudCancel);
        this.closeButton.setOnClickListener(this);

        this.settingsButton = this.findViewById(R.id.btn_dashboards_hud_setting);
        this.settingsButton.setOnClickListener(this);

        this.rotateButton = (ImageView) this.findViewById(R.id.btn_rotate_hud);
        this.rotateButton.setOnClickListener(this);

        this.viewPager = (DashboardViewPager) this.findViewById(R.id.pager_dashboards_hud);
        this.fragments = new ArrayList();
        this.pidList = new ArrayList<>();

        rotated = true;
    }

    /**
     * Animates translationY from minus the offset to 0 over 500 ms, bringing the view down from
     * above its resting place. The offset is 66 dp converted by DpUtil using the screen width
     * stored under "screenWidth", with 0 as the default.
     */
    private void slideIn(final View view) {
        final AnimatorSet set = new AnimatorSet();
        int originWidth = (int) PrefsUtil.getPref(this, "screenWidth", 0);
        float translateHeight = -DpUtil.dpToPx(originWidth, 66.0F);
        ObjectAnimator theAnimator = ObjectAnimator.ofFloat(view, "translationY", new float[]{translateHeight, 0f});
        set.play(theAnimator);
        set.setDuration(500).start();
    }

    /**
     * Mirror of slideIn: moves the view from 0 up by the same offset over 500 ms. Visibility is
     * not touched, so the bar stays VISIBLE, only shifted upward.
     */
    private void slideOut(final View view) {
        final AnimatorSet set = new AnimatorSet();
        int originWidth = (int) PrefsUtil.getPref(this, "screenWidth", 0);
        float translateHeight = -DpUtil.dpToPx(originWidth, 66.0F);
        ObjectAnimator theAnimator = ObjectAnimator.ofFloat(view, "translationY", new float[]{0f, translateHeight});
        set.play(theAnimator);
        set.setDuration(500).start();
    }

    private void setScreenBrightness(int value) {
        Window localWindow = getWindow();
        WindowManager.LayoutParams localLayoutParams = localWindow.getAttributes();
        // Maps a 0 to 255 value onto the 0.0 to 1.0 window brightness; 255 gives 1.0, which
        // affects this window only.
        float f = value / 255.0F;
        localLayoutParams.screenBrightness = f;
        localWindow.setAttributes(localLayoutParams);
    }

    /**
     * Writes the system screen_brightness_mode setting; onCreate passes 0, the manual mode in
     * Settings.System. A failure, such as a missing write-settings permission, is printed and
     * ignored.
     */
    private void setBrightnessMode(int mode) {
        try {
            ContentResolver localContentResolver = getContentResolver();
            Settings.System.putInt(localContentResolver,"screen_brightness_mode", mode);
            return;
        } catch (Exception localException) {
            localException.printStackTrace();
            return;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch(id){
            case R.id.btn_dashboards_hud_setting:
                // Stays 0 when currentPosition is not a valid index into the page list; otherwise
                // it becomes that page's id. It is stored under "hudsettingcolorvalue" before
                // MainFregmentReplaceActivity is started.
                Long va = 0L;
                for (int i = 0 ; i<PageTool.getOutInstance().queryAll().size();i++){
                    if (i == this.currentPosition) {
                        va = PageTool.getOutInstance().queryAll().get(i).getId();
                    }
                }
                PrefsUtil.putPref(this,"hudsettingcolorvalue",va);
                Intent intent = new Intent(this, MainFregmentReplaceActivity.class);
                intent.putExtra("intentKey", 1);
                this.startActivity(intent);
                break;
            case R.id.btn_rotate_hud:
                // Both branches flip the flag first and then broadcast type 15, key 1 with the new
                // value under "retate"; each fragment's receiver applies it to all of its item
                // views.
                if (rotated) {
                    rotated = false;
                    Intent rotateIntent = new Intent("bluetooth---service---baseAllautophix");
                    rotateIntent.putExtra("type", 15);
                    rotateIntent.putExtra("key", 1);
                    rotateIntent.putExtra("retate",rotated);
                    this.sendBroadcast(rotateIntent);
                } else {
                    rotated = true;
                    Intent rotateIntent = new Intent("bluetooth---service---baseAllautophix");
                    rotateIntent.putExtra("type", 15);
                    rotateIntent.putExtra("key", 1);
                    rotateIntent.putExtra("retate",rotated);
                    this.sendBroadcast(rotateIntent);
                }
                break;
            case R.id.btn_hudCancel:
                this.finish();
                break;

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboards_hud);
        try {
            // Brightness mode is set before the window brightness; any exception from either is
            // swallowed so the screen still opens.
            setBrightnessMode(0);
            setScreenBrightness(255);
        } catch (Exception localException) {
        }

        AppSettings.isOptionDisabled(this);
        ThemeStyler.getInstance();

        Intent getIntent = getIntent();
        // Page index to open at, defaulting to the first page.
        this.currentPosition = getIntent.getIntExtra("hudposition",0);

        this.initViews();
        // Each fragment is given its page id under "key", which it reads in onActivityCreated to
        // build its displays.
        for (PageL page : PageTool.getOutInstance().queryAll()) {
            DashboardsHUDFragment hudFragment = new DashboardsHUDFragment();
            Bundle bundle = new Bundle();
            bundle.putLong("key",page.getId());
            hudFragment.setArguments(bundle);
            this.fragments.add(hudFragment);
        }
        pagerAdapter = new DashboardsHudAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
        // Keeping every page alive off screen keeps each fragment's receiver and item views in
        // place, so all pages keep receiving values.
        viewPager.setOffscreenPageLimit(fragments.size());
        // Requests pids for the starting page; onResume calls loadPids again.
        this.loadPids();
        hudReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int type = intent.getIntExtra("type", -1);
                // Only type 14 is handled here: key 1 shows the bar, and key 2 slides it out. A
                // tap on a fragment's background sends key 1.
                if (type == 14) {
                    int state = intent.getIntExtra("key",0);
                    switch(state) {
                        case 1:
                            slideIn(hudLayout);
                            hudLayout.setVisibility(View.VISIBLE);
                            // Hide the bar again after three seconds
                            ThreadPoolManager.getInstance().execute(new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // The hide is done by broadcasting type 14 with key 2 back
                                        // to this receiver, so the animation runs on the main
                                        // thread rather than on this pool thread; each show
                                        // schedules its own hide.
                                        Thread.sleep(3000);
                                        Intent intent = new Intent("bluetooth---service---baseAllautophix");
                                        intent.putExtra("type", 14);
                                        intent.putExtra("key",2);
                                        sendBroadcast(intent);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }));
                            break;
                        case 2:
                            slideOut(hudLayout);
                            break;
                    }
                }
            }
        };
        IntentFilter hudIntentFilter = new IntentFilter();
        hudIntentFilter.addAction("bluetooth---service---baseAllautophix");
        this.registerReceiver(hudReceiver,hudIntentFilter);

        // When currentPosition is not 0, this selection fires onPageSelected, which requests that
        // page's pids and sets currentPosition again.
        viewPager.setCurrentItem(currentPosition);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate.
        this.unregisterReceiver(hudReceiver);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Same pid collection as loadPids, applied to the newly selected page, but exceptions here are
     * not caught. currentPosition is updated only after the request.
     */
    @Override
    public void onPageSelected(int position) {
        pidList.clear();
        PageL page = PageTool.getOutInstance().queryAll().get(position);
        int pageId = page.getId().intValue();
        List<DasL> items = DasTool.getOutInstance().queryByPageId(pageId);
        for (DasL displayLayout : items) {
            if (!displayLayout.getRemoveDisplay()) {
                pidList.add(displayLayout.getPid());
            }
        }
        if ((pidList.size() > 0) && (vehicleManager.getBtConnectState() == 2)) {
            diagnosisManager.requestPids(pidList);
        }
        this.currentPosition = position;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removed on pause so responses stop reaching the fragments while the screen is not in
        // front; onResume adds it again.
        this.diagnosisManager.getTelmeno().removeOnTelmenoListener(pageListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is set again and the current page's pids are requested again on every
        // resume, including the first one after onCreate.
        this.diagnosisManager.getTelmeno().setOnTelmenoListener(pageListener);
        this.loadPids();
    }
}
