/*
 * Hosts the performance screen, which swaps between a summary fragment and a graphs fragment
 * through a menu bar and feeds both from vehicle data responses. initViews builds the fragments
 * and screenshot recorders, then requests default PIDs when the connection state is 2 or shows a
 * connection dialog when it is below 2. onResume registers the response listener, which routes
 * each decoded value to the page mCurrent selects and to both screenshot recorders. onDestroy
 * cancels sending, stores the visit count and total seconds in prefs, and removes the listener.
 * While the summary test state is 1, leaving the screen or switching to graphs first asks for
 * confirmation in a popup.
 */
package telmeno.ui.performance;

import telmeno.R;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import telmeno.logic.AppSettings;
import telmeno.logic.DiagnosisDataManager;
import telmeno.logic.ThemeStyler;
import telmeno.logic.VehicleConnectionManager;
import telmeno.dal.Graph;
import telmeno.ui.BaseActivity;
import telmeno.ui.ScreenShortActivity;
import telmeno.ui.ThresholdScreenshot;
import telmeno.widget.MenuBar;
import telmeno.widget.PopupDialog;
import telmeno.widget.util.FragmentSwitcher;
import app.diag.decode.PrefsUtil;
import telmeno.widget.util.ToastUtil;

import com.telmeno.dal.DataStreamOneBean;
import com.telmeno.sdk.Telmeno;

import java.util.ArrayList;
import java.util.List;

public class PerformanceActivity extends BaseActivity implements OnClickListener {

	private ImageView mBackBtn;
	private View mActionBtn;
	private FragmentSwitcher mSwitcher;
	private MenuBar mMenuBar;
	private View mOverlay;

	private PerformanceFragment mSummaryFragment;
	private PerformanceGraphsFragment mGraphsFragment;

	private DiagnosisDataManager dm;
	private VehicleConnectionManager cm;
	private TextView mStatusView;

	/**
	 * Index of the page shown: 0 for the summary, 1 for the graphs. The response listener and the
	 * action button branch on it, and any other value makes both do nothing.
	 */
	private int mCurrent = 0;
	/**
	 * Set here and read in onDestroy to add the elapsed whole seconds to the stored total.
	 */
	private long startTime;
	private int lookTimes;

	private void initViews() {
		dm = DiagnosisDataManager.getInstance();
		cm = VehicleConnectionManager.getInstance();
		startTime = System.currentTimeMillis();
		// The cast assumes the stored pref is an Integer. With the default 0, a first visit reads
		// 0 and onDestroy stores 1.
		lookTimes = (Integer) PrefsUtil.getPref(this, "userinfo_moduleperformance_times", 0);

		// 性能车速, 性能转速
		speedScreenshot = new ThresholdScreenshot(this, "Performance", 18, "性能车速", "5");
		// The response listener hands every value to both recorders, whichever page is shown. Each
		// recorder gets its own id and tag, and what it keeps is decided inside
		// ThresholdScreenshot.
		rpmScreenshot = new ThresholdScreenshot(this, "Performance", 17, "性能转速", "6");

		mStatusView = (TextView) findViewById(R.id.tv_connect_status_performance);

		mBackBtn = (ImageView) findViewById(R.id.btn_back_common);
		mBackBtn.setOnClickListener(this);
		mActionBtn = findViewById(R.id.btn_action);
		mActionBtn.setOnClickListener(this);

		mMenuBar = (MenuBar) findViewById(R.id.perf_menu);
		mMenuBar.setOnMenuBarListener(mMenuBarListener);

		mOverlay = findViewById(R.id.ll_overlay_fault_detect);
		findViewById(R.id.ll_copiloting_back).setOnClickListener(this);
		mOverlay.setOnClickListener(this);

		mSwitcher = new FragmentSwitcher(this, R.id.performance_content);

		mSummaryFragment = new PerformanceFragment();
		mGraphsFragment = new PerformanceGraphsFragment();
		// Any fragments the switcher already reports are removed before the summary fragment is
		// added under tag "0", so the screen starts with only the summary page.
		List<Fragment> fragments = mSwitcher.getFragments();
		if (fragments != null && fragments.size() > 0) {
			for (int i = 0; i < fragments.size(); i++) {
				Fragment fragment = fragments.get(i);
				mSwitcher.removeFragment(fragment);
			}
		}
		mSwitcher.addFragment(mSummaryFragment, "0", false);
		// State 2 gets the default PID request and any state below 2 gets the connection dialog
		// instead; a state above 2 does neither.
		if (cm.getBtConnectState() == 2) {
			dm.requestDefaultPids();
		}
		if (cm.getBtConnectState() < 2) {
			dm.showDialogWithImage(this, cm);
		}

		// The overlay starts hidden, and clicks on it or on its back view only hide it again.
		mOverlay.setVisibility(View.GONE);
	}

	private ThresholdScreenshot speedScreenshot;
	private ThresholdScreenshot rpmScreenshot;

	/**
	 * Index 0 returns to the summary. Index 1 opens the graphs page, asking first if a summary
	 * test is running.
	 */
	private MenuBar.MenuItemSelectedListener mMenuBarListener = new MenuBar.MenuItemSelectedListener() {

		@Override
		public void onItemSelected(int index) {

			// mCurrent is set before any branch, so it changes even when index 1 ends in the
			// confirmation popup. That path resets it and the menu to 0 right after showing the
			// popup.
			mCurrent = index;
			if (index == 0) {
				// The graphs fragment is toggled before the switch away from it. The summary's
				// default PIDs are requested again only while the connection state is 2.
				mGraphsFragment.triggerToggle();
				if (cm.getBtConnectState() == 2) {
					dm.requestDefaultPids();
				}
				// Any exception from the switch is swallowed, so the status text below is still
				// set.
				try {
					mSwitcher.switchFragment(mSummaryFragment, "0", false);
				} catch (Exception e) {
				}
				mStatusView.setText(R.string.text_static);
			} else if (index == 1) {
				// Test state 1 gates the switch: the graphs page opens only after the user
				// confirms, and confirming also toggles the summary test.
				if (mSummaryFragment.getTestState() == 1) {
					final PopupDialog popupWindow = new PopupDialog(PerformanceActivity.this);
					View mView = LayoutInflater.from(PerformanceActivity.this).inflate(R.layout.dialog_alert_double_btn,
							null);
					Button mCancel = (Button) mView.findViewById(R.id.btn_alert_cancel);
					Button mSure = (Button) mView.findViewById(R.id.btn_alert_sure);
					TextView mTitle = (TextView) mView.findViewById(R.id.tv_alert_title);
					mTitle.setText(getResources().getString(R.string.performance_hint));
					mCancel.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							popupWindow.dismiss();
						}
					});
					mSure.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							mStatusView.setText(R.string.text_dynamic);
							// Only enabled graphs contribute their PID, in list order. For
							// example, graphs with PIDs 12, 13 and 5, where only 12 and 5 are
							// enabled, request [12, 5]. An empty list is still sent when none are
							// enabled and the state is 2.
							List<Integer> ids = new ArrayList<>();
							List<Graph> graphs = dm.getGraphs(PerformanceActivity.this);
							for (int i = 0; i < graphs.size(); i++) {
								Graph graph = graphs.get(i);
								if (graph.isEnable()) {
									ids.add(graph.getPid());
								}
							}
							if (cm.getBtConnectState() == 2) {
								dm.requestPids((ArrayList<Integer>) ids);
							}
							// The confirm path sets the menu and mCurrent to 1 itself, because the
							// code after showing the popup had already reset both to 0.
							mSwitcher.switchFragment(mGraphsFragment, "1", false);
							mMenuBar.setSelectedIndex(1);
							mCurrent = 1;
							// Called after the switch, with the test state still at 1, to toggle
							// the running summary test before the popup closes.
							mSummaryFragment.startOrStopTest();
							popupWindow.dismiss();
						}
					});
					// The theme styling is applied only when AppSettings.isOptionDisabled returns
					// true; otherwise the layout keeps its own look.
					if (AppSettings.isOptionDisabled(PerformanceActivity.this)) {
						ThemeStyler themeStyler = ThemeStyler.getInstance();
						themeStyler.applyBackgroundDrawableDefault((RelativeLayout) mView.findViewById(R.id.PopupDialog));
						themeStyler.applyTextColorByMode(mTitle, 1);
						themeStyler.applyButtonStyleDark(mSure,
								PerformanceActivity.this);
						themeStyler.applyButtonStyleLight(mCancel,
								PerformanceActivity.this);
					}
					cm.showDialog(popupWindow, true,
							mView, true);
					// Runs as soon as the popup is shown, not after a choice, so the menu stays on
					// the summary unless confirm moves it.
					mMenuBar.setSelectedIndex(0);
					mCurrent = 0;
				} else {
					// With no running test it goes straight to graphs with the enabled PIDs, as
					// the confirm path does, but without touching the summary test or the menu
					// index.
					mStatusView.setText(R.string.text_dynamic);
					List<Integer> ids = new ArrayList<>();
					List<Graph> graphs = dm.getGraphs(PerformanceActivity.this);
					for (int i = 0; i < graphs.size(); i++) {
						Graph graph = graphs.get(i);
						if (graph.isEnable()) {
							ids.add(graph.getPid());
						}
					}
					if (cm.getBtConnectState() == 2) {
						dm.requestPids((ArrayList<Integer>) ids);
					}
					mSwitcher.switchFragment(mGraphsFragment, "1", false);
				}
			}
		}
	};

	/**
	 * Receives responses from the Telmeno instance; it is set in onResume, removed in onDestroy,
	 * and always returns null.
	 */
	private Telmeno.OnTelmenoListener telmenoListener = new Telmeno.OnTelmenoListener() {
		@Override
		public String onResponse(int operationCode, String args) {
			switch (operationCode) {
			case 307:
				String status = dm.handleResponse(operationCode, args);
				if (status.equals("ok")) {
					// The decoded value is read back from dm after handleResponse, so these reads
					// rely on that call having stored it for an "ok" status.
					DataStreamOneBean data = dm.getDataStreamOne();
					int pid = data.getPid();
					String value = data.getValue().getValue();
					// The value reaches only the page that mCurrent selects, while the two
					// recorders below see it on either page.
					switch (mCurrent) {
					case 0:
						mSummaryFragment.updateValue(pid, value);
						break;
					case 1:
						mGraphsFragment.recordValue(pid, value);
						break;
					default:
						break;
					}
					speedScreenshot.record(pid, value);
					rpmScreenshot.record(pid, value);
				}
				break;
			// Code 203 stops work on the active page: the summary cancels its test and the graphs
			// stop recording.
			case 203:
				switch (mCurrent) {
				case 0:
					mSummaryFragment.cancelTest();
					break;
				case 1:
					mGraphsFragment.stopRecording();
					break;
				default:
					break;
				}
				break;
			default:
				break;
			}
			return null;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_activity_normal_module_performance);
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Sending is cancelled on every destroy, including after the back paths have already sent
		// the same command before finish.
		dm.sendCommand(Telmeno.GLOBAL_CANCEL_SENDING);
		try {
			PrefsUtil.putPref(this, "userinfo_moduleperformance_times", lookTimes + 1);
			// Elapsed milliseconds are divided by 1000 before adding, so partial seconds are
			// dropped. For example, 65,900 ms adds 65 to a stored 120, giving 185. Any pref
			// failure is swallowed, so listener removal still runs.
			PrefsUtil.putPref(this, "userinfo_moduleperformance_time", (int)(((System.currentTimeMillis() - startTime) / 1000) + (Integer)PrefsUtil.getPref(this, "userinfo_moduleperformance_time", 0)));
		} catch (Exception e) {
		}
		dm.getTelmeno().removeOnTelmenoListener(telmenoListener);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Set on each resume and removed only in onDestroy, so the listener stays set while the
		// screen is paused.
		dm.getTelmeno().setOnTelmenoListener(telmenoListener);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back_common:
			// The back button repeats onBackPressed: with a running test it asks first, and
			// confirm toggles the test, cancels sending and finishes. Otherwise it cancels sending
			// and finishes at once.
			if (mSummaryFragment.getTestState() == 1) {
				final PopupDialog popupWindow = new PopupDialog(this);
				View mView = LayoutInflater.from(this).inflate(R.layout.dialog_alert_double_btn,
						null);
				TextView mTitle = (TextView) mView.findViewById(R.id.tv_alert_title);
				mTitle.setText(getResources().getString(R.string.performance_hint));
				Button mCancel = (Button) mView.findViewById(R.id.btn_alert_cancel);
				mCancel.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						popupWindow.dismiss();
					}
				});
				Button mSure = (Button) mView.findViewById(R.id.btn_alert_sure);
				mSure.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						mSummaryFragment.startOrStopTest();
						dm.sendCommand(Telmeno.GLOBAL_CANCEL_SENDING);
						finish();
					}
				});
				if (AppSettings.isOptionDisabled(PerformanceActivity.this)) {
					ThemeStyler themeStyler = ThemeStyler.getInstance();
					themeStyler.applyBackgroundDrawableDefault((RelativeLayout) mView.findViewById(R.id.PopupDialog));
					themeStyler.applyTextColorByMode(mTitle, 1);
					themeStyler.applyButtonStyleDark(mSure,
							PerformanceActivity.this);
					themeStyler.applyButtonStyleLight(mCancel,
							PerformanceActivity.this);
				}
				VehicleConnectionManager.getInstance().showDialog(popupWindow, true,
						mView, true);
			} else {
				dm.sendCommand(Telmeno.GLOBAL_CANCEL_SENDING);
				finish();
			}
			break;
		case R.id.btn_action:
			// The action button depends on the page: the options popup on the summary, graph
			// settings on the graphs page.
			switch (mCurrent) {
			case 0:
				// 弹出对话框
				showOptionsDialog();
				break;
			case 1:
				// Settings are blocked only while recording and at connection state 2; recording
				// at any other state still opens them.
				if (mGraphsFragment.isRecording()
						&& cm.getBtConnectState() == 2) {
					ToastUtil.showToastThrottled(this, getResources().getString(R.string.text_performance_recording), Toast.LENGTH_SHORT);
					return;
				}
				startActivity(new Intent(this, PerformanceGraphsSettingActivity.class));
				break;
			default:
				break;
			}
			break;
		// Both overlay views only hide the overlay.
		case R.id.ll_overlay_fault_detect:
			mOverlay.setVisibility(View.GONE);
			break;
		case R.id.ll_copiloting_back:
			mOverlay.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Same confirmation as the back button. Without a running test the default back handling
		// runs, without the explicit cancel command that the back button sends.
		if (mSummaryFragment.getTestState() == 1) {
			final PopupDialog popupWindow = new PopupDialog(this);
			View mView = LayoutInflater.from(this).inflate(R.layout.dialog_alert_double_btn,
					null);
			TextView mTitle = (TextView) mView.findViewById(R.id.tv_alert_title);
			mTitle.setText(getResources().getString(R.string.performance_hint));
			Button mCancel = (Button) mView.findViewById(R.id.btn_alert_cancel);
			mCancel.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					popupWindow.dismiss();
				}
			});
			Button mSure = (Button) mView.findViewById(R.id.btn_alert_sure);
			mSure.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					mSummaryFragment.startOrStopTest();
					dm.sendCommand(Telmeno.GLOBAL_CANCEL_SENDING);
					finish();
				}
			});
			if (AppSettings.isOptionDisabled(PerformanceActivity.this)) {
				ThemeStyler themeStyler = ThemeStyler.getInstance();
				themeStyler.applyBackgroundDrawableDefault((RelativeLayout) mView.findViewById(R.id.PopupDialog));
				themeStyler.applyTextColorByMode(mTitle, 1);
				themeStyler.applyButtonStyleDark(mSure, PerformanceActivity.this);
				themeStyler.applyButtonStyleLight(mCancel, PerformanceActivity.this);
			}
			VehicleConnectionManager.getInstance().showDialog(popupWindow, true, mView, true);
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * 弹出选项对话框
	 */
	private void showOptionsDialog() {
		// Reuses the snapshots layout as a three-item menu. The title opens the mode dialog, the
		// context opens ScreenShortActivity with type 2, and the left item opens the records list;
		// each click dismisses the popup first.
		final PopupDialog popupWindow = new PopupDialog(this);
		final View mView = LayoutInflater.from(this).inflate(R.layout.dialog_alert_snapshots_pkw,
				null);
		TextView mTitle = (TextView) mView.findViewById(R.id.tv_alert_item_title);
		TextView mContext = (TextView) mView.findViewById(R.id.tv_alert_context);
		TextView mLeft = (TextView) mView.findViewById(R.id.tv_alert_item_left);
		mTitle.setText(getResources().getString(R.string.performance_style));
		mContext.setText(getResources().getString(R.string.performance_record));
		mLeft.setText(getResources().getString(R.string.text_check));
		mTitle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				showModeDialog();
			}
		});
		mContext.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				Intent i = new Intent(PerformanceActivity.this, ScreenShortActivity.class);
				i.putExtra("type", 2);
				startActivity(i);
			}
		});
		mLeft.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				Intent i = new Intent(PerformanceActivity.this, PerformanceRecordsActivity.class);
				startActivity(i);
			}
		});

		// 显示
		cm.showTopRightDialog(popupWindow, true, mView, true, this);
	}

	/**
	 * 显示模式对话框
	 */
	private void showModeDialog() {
		// Reuses the same layout with the left text and right icon hidden and the two mode images
		// shown.
		final PopupDialog popupWindow = new PopupDialog(this);
		final View mView = LayoutInflater.from(this).inflate(R.layout.dialog_alert_snapshots_pkw,
				null);
		TextView mTitle = (TextView) mView.findViewById(R.id.tv_alert_item_title);
		TextView mContext = (TextView) mView.findViewById(R.id.tv_alert_context);
		TextView mLeft = (TextView) mView.findViewById(R.id.tv_alert_item_left);
		ImageView mRight = (ImageView) mView.findViewById(R.id.item_mode_right);
		mLeft.setVisibility(View.GONE);
		mRight.setVisibility(View.GONE);
		mTitle.setText(getResources().getString(R.string.performance_mode));
		mContext.setText(getResources().getString(R.string.performance_sense));
		ImageView pOne = (ImageView) mView.findViewById(R.id.performance_mode_one);
		ImageView pTwo = (ImageView) mView.findViewById(R.id.performance_mode_two);
        pOne.setVisibility(View.VISIBLE);
        pTwo.setVisibility(View.VISIBLE);
		// A stored Style of 0 puts the left image first, and any other value swaps them, so the
		// image order follows the stored style.
		if ((Integer)(PrefsUtil.getPref(this, "Style", 0)) == 0) {
			pOne.setImageResource(R.drawable.performance_left);
			pTwo.setImageResource(R.drawable.performance_right);
		} else {
			pOne.setImageResource(R.drawable.performance_right);
			pTwo.setImageResource(R.drawable.performance_left);
		}
		// The title applies style one and the context applies style two. This dialog does not
		// write the Style pref itself.
		mTitle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				mSummaryFragment.applyStyleOne();
			}
		});
		mContext.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				mSummaryFragment.applyStyleTwo();
			}
		});

		// 显示
		cm.showTopRightDialog(popupWindow, true, mView, true, this);
	}
}
