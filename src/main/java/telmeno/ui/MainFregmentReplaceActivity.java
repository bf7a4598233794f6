/*
 * Hosts one detail screen chosen by the "intentKey" extra: each value from 1 to 9 creates a
 * different fragment and shows it in the container, and any other value leaves the container
 * empty. Before that, the "enterStatue" extra sets auto-reconnect on the shared
 * VehicleConnectionManager: off, with a car number passed through setTimestamp, or on by default.
 * A fragment can take over the back key by registering a BackActionListener with
 * setBackPressHandler and turning it on with setBackHandlerEnabled. onKeyDown sends the back key
 * to that handler only when both are set.
 */
package telmeno.ui;

import telmeno.R;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import telmeno.logic.VehicleConnectionManager;
import telmeno.ui.adapter.BackActionListener;
import telmeno.ui.chinaversion.DiagnoicChinaCheckFragment;
import telmeno.ui.diagnoic.DiagnoicFreemCodeFragment;
import telmeno.ui.diagnoic.TroubleCodeRecoding3310Fragment;
import telmeno.ui.diagnoic.TroubleCodeRecodingFragment;
import telmeno.ui.performance.AccelerateRecordFragment;
import telmeno.ui.specialvehicle.DiagnoicAllCarTestFragment;
import telmeno.ui.trip.TripRecordFragment;

public class MainFregmentReplaceActivity extends BaseActivity {
    private Fragment mOpenGLFrag;
    private Fragment mDiagnosticFrag;
    private Fragment mCurrentFrag;//当前显示的Fragment
    private BackActionListener handler;
    /**
     * False by default, so the back key behaves normally until a fragment enables it.
     */
    private boolean backHandlerEnabled = false;

    //完全显示Fragment
    private void showFragment(Fragment fragment) {
        // The first call adds the fragment without hiding anything. Later calls hide the current
        // fragment and either add the target or show it, and passing the current fragment does
        // nothing.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        if (mCurrentFrag == null) {
            transaction.add(R.id.fl_activity_main_replace_replace, fragment).commitAllowingStateLoss();
            mCurrentFrag = fragment;
        }

        if (mCurrentFrag != fragment) {
            if (!fragment.isAdded()) {//如果目标Fragment还没被添加到Activity(就是第一次显示)
                transaction.hide(mCurrentFrag).add(R.id.fl_activity_main_replace_replace, fragment).commitAllowingStateLoss();
            } else {//如果界面存在,直接显示
                transaction.hide(mCurrentFrag).show(fragment).commitAllowingStateLoss();
            }
            mCurrentFrag = fragment;
        }
    }

    public boolean isBackHandlerEnabled() {
        return backHandlerEnabled;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replace);
        Intent intent = getIntent();
        int strengInt = intent.getIntExtra("intentKey", 0);

        int enterStatus = intent.getIntExtra("enterStatue", 0);
        // Any nonzero enterStatue turns auto-reconnect off and passes notCurrentCarCarNum (0 when
        // absent) to setTimestamp; zero or absent turns it on.
        if (enterStatus != 0) {
            VehicleConnectionManager.getInstance().setAutoReconnect(false);

            long carNumber = intent.getLongExtra("notCurrentCarCarNum", 0);
            VehicleConnectionManager.getInstance().setTimestamp(carNumber);
        } else {
            VehicleConnectionManager.getInstance().setAutoReconnect(true);
        }

        // The reconnect settings above apply on every create. After recreation the fragment
        // manager restores the added fragment itself, so creating one here would add a second
        // copy.
        if (savedInstanceState != null) {
            return;
        }
        switch (strengInt) {
            case 1:
                mOpenGLFrag = new DashHUDSettingFragment();
                showFragment(mOpenGLFrag);
                break;
            case 2:
                mDiagnosticFrag = new TroubleCodeRecodingFragment();
                showFragment(mDiagnosticFrag);//显示所需要的诊断报告二级界面
                break;
            case 3:
                mDiagnosticFrag = new DiagnoicFreemCodeFragment();
                showFragment(mDiagnosticFrag);//显示所需要的诊断报告二级界面
                break;
            case 4:
                mDiagnosticFrag = new DiagnoicMoreReportFragment();
                showFragment(mDiagnosticFrag);//显示所需要的诊断报告二级界面
                break;
            case 5:
                mDiagnosticFrag = new DiagnoicAllCarTestFragment();
                showFragment(mDiagnosticFrag);//显示所需要的诊断报告二级界面
                break;
            case 6:
                mDiagnosticFrag = new DiagnoicChinaCheckFragment();
                showFragment(mDiagnosticFrag);//显示所需要的诊断报告二级界面
                break;
            case 7:
                mDiagnosticFrag = new TripRecordFragment();
                showFragment(mDiagnosticFrag);//显示所需要的旅程记录二级界面
                break;
            case 8:
                mDiagnosticFrag = new AccelerateRecordFragment();
                showFragment(mDiagnosticFrag);//显示所需要的加速计算二级界面
                break;
            case 9:
                mDiagnosticFrag = new TroubleCodeRecoding3310Fragment();
                showFragment(mDiagnosticFrag);
                break;


        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && isBackHandlerEnabled()) {
            // With handling enabled but no handler set, the key falls through to the normal path.
            // When the handler runs, super.onKeyDown is skipped and false is returned.
            if (handler != null) {
                handler.handleBack();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setBackPressHandler(BackActionListener handler) {
        this.handler = handler;
    }

    public void setBackHandlerEnabled(boolean flag) {
        this.backHandlerEnabled = flag;
    }
}
