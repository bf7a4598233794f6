/*
 * Presents the settings rows: each row opens its own settings screen, and the reset row restores
 * defaults after confirmation. resetSettings shows a non-cancelable loading dialog, writes default
 * values into AppSettings, LocaleHelper and the SaveL record with id 1, then sends the language
 * code through VehicleConnectionManager. The SDK listener registered in onResume closes that
 * dialog when response 309 arrives, stores two preference flags and finishes the screen. The
 * restartAty value 10086 written there makes a later onResume finish the screen right away.
 */
package telmeno.ui;

import telmeno.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import telmeno.logic.AppSettings;
import telmeno.logic.ThemeStyler;
import telmeno.logic.VehicleConnectionManager;
import telmeno.dal.SaveL;
import telmeno.dal.SaveTool;
import telmeno.widget.NonCancelableDialog;
import telmeno.widget.PopupDialog;
import telmeno.widget.util.LocaleHelper;
import app.diag.decode.PrefsUtil;

import com.telmeno.sdk.Telmeno;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
	private ImageView backView;
	private RelativeLayout connectionLayout;
	private RelativeLayout alarmLayout;
	private RelativeLayout generalLayout;
	private RelativeLayout aboutLayout;
	private RelativeLayout resetLayout;
	private ImageView redPointView;
	/**
	 * Set by showLoading and cleared by the 309 handler. While it is non-null a reset is pending,
	 * and only then does the handler write its flags.
	 */
	private NonCancelableDialog loadingDialog;
	/**
	 * Assigned in setupViews; onResume and the listener depend on it, so onCreate must call
	 * setupViews first.
	 */
	private VehicleConnectionManager vcm;
	private ThemeStyler settingsHelper;
	private boolean isDark = false;

	/**
	 * Binds every row to this click handler and shows the red dot from the stored flag. In dark
	 * mode it restyles backgrounds, the back icon and the row titles. It needs settingsHelper and
	 * isDark, which onCreate sets first.
	 */
	private void setupViews() {
        vcm = VehicleConnectionManager.getInstance();
		connectionLayout = findViewById(R.id.setting_lay_con);
        unitLayout = findViewById(R.id.setting_lay_unit);
        alarmLayout = findViewById(R.id.setting_lay_alarm);
        generalLayout = findViewById(R.id.setting_lay_gen);
        aboutLayout = findViewById(R.id.setting_lay_about);
		connectionLayout.setOnClickListener(this);
        unitLayout.setOnClickListener(this);
		alarmLayout.setOnClickListener(this);
		generalLayout.setOnClickListener(this);
		aboutLayout.setOnClickListener(this);
		resetLayout = findViewById(R.id.setting_tab_reset);
		resetLayout.setOnClickListener(this);
		backView = findViewById(R.id.setting_back);
		backView.setOnClickListener(this);
		redPointView = findViewById(R.id.setting_red_dot);
		// The stored value is cast to boolean; with no stored value the default false hides the
		// dot.
		boolean show = (boolean) PrefsUtil.getPref(this, "homeObdSettingRedPointShow", false);
		if (show) {
			redPointView.setVisibility(View.VISIBLE);
		} else {
			redPointView.setVisibility(View.GONE);
		}
		if(isDark){
			RelativeLayout mainLayout = findViewById(R.id.main_dialog);
			settingsHelper.applyBackgroundSecondary(mainLayout);
			RelativeLayout topLayout = findViewById(R.id.layout_top_view);
			settingsHelper.applyBackgroundPrimary(topLayout);
			ImageView backArrow = findViewById(R.id.img_back_arrow);
			backArrow.setImageResource(R.mipmap.arrow_left_arrow_dark);
			settingsHelper.applyBackgroundDrawable(connectionLayout, this);
			settingsHelper.applyBackgroundDrawable(unitLayout, this);
			settingsHelper.applyBackgroundDrawable(alarmLayout, this);
			settingsHelper.applyBackgroundDrawable(generalLayout, this);
			settingsHelper.applyBackgroundDrawable(aboutLayout, this);
			settingsHelper.applyBackgroundDrawable(resetLayout, this);
			TextView connTitle = findViewById(R.id.tv_title_conn);
			settingsHelper.applyTextColorByMode(connTitle, 1);
			TextView unitTitle = findViewById(R.id.tv_title_unit);
			settingsHelper.applyTextColorByMode(unitTitle, 1);
			TextView alarmTitle = findViewById(R.id.tv_title_alarm);
			settingsHelper.applyTextColorByMode(alarmTitle, 1);
			TextView genTitle = findViewById(R.id.tv_title_gen);
			settingsHelper.applyTextColorByMode(genTitle, 1);
			TextView aboutTitle = findViewById(R.id.tv_title_about);
			settingsHelper.applyTextColorByMode(aboutTitle, 1);
			TextView resetTitle = findViewById(R.id.tv_title_reset);
			settingsHelper.applyTextColorByMode(resetTitle, 1);
		}
	}

	private void resetSettings() {
		// The loading dialog is non-cancelable and is dismissed by the 309 handler in
		// telmenoListener, not in this method.
		showLoading();
		// The connection fields of record 1 are blanked here, but the record is written back only
		// by upDateById after the other defaults are set.
		SaveL saveInfo = SaveTool.getOutInstance().getById(1L);
		/**通讯连接相关全部重置**/
		saveInfo.setComConnectMethodName("").setComConnectMethodAddress("");
		AppSettings.setConnectMethod(this, 0);
		AppSettings.setBleSelectConnectDevice(this, false);
		/**设置单位**/
		AppSettings.setUnitStandard(this, 0);
		/**设置报警**/
		AppSettings.setEnableAlarm(this, true);
		//最大车速报警值
		AppSettings.setAlarmMaxSpeed(this, 120.0F);
		//最大水温报警值
		AppSettings.setAlarmWaterTemperature(this, 110.0F);
		//疲劳驾驶报警值
		AppSettings.setAlarmTiredDriving(this, 3.0F);

		/**通用设置**/
		//设置语言
		LocaleHelper.saveLanguageSelection(this, 0);
		//设置屏幕常亮
		AppSettings.setKeepScreenOn(this, true);
		//设置状态栏显示
		AppSettings.setStatebarShow(this, false);
		//设置屏幕方向
		AppSettings.setSettingLandOrPortrait(this, 0);
		AppSettings.setShowTips(this, true);
		AppSettings.setStartPageSetting(this, 0);
		AppSettings.setShowSelectOrAddDialog(this, false);
		AppSettings.setAutoDetectionMain(this, true);
		SaveTool.getOutInstance().upDateById(saveInfo);
		//截图设置默认值
		String[] modules = {"Performance", "Dashboard"};
		// Keys 18, 17, 5 and 6 each get their own reference value, relationship 0 and the same
		// module list.
		AppSettings.setScreenshotReference(this, 18, 80.0F);
		AppSettings.setScreenshotRelationship(this, 18, 0);
		AppSettings.setScreenshotModules(this, 18, modules);
		AppSettings.setScreenshotReference(this, 17, 5000.0F);
		AppSettings.setScreenshotRelationship(this, 17, 0);
		AppSettings.setScreenshotModules(this, 17, modules);
		AppSettings.setScreenshotReference(this, 5, 40.0F);
		AppSettings.setScreenshotRelationship(this, 5, 0);
		AppSettings.setScreenshotModules(this, 5, modules);
		AppSettings.setScreenshotReference(this, 6, 110.0F);
		AppSettings.setScreenshotRelationship(this, 6, 0);
		AppSettings.setScreenshotModules(this, 6, modules);
		//重置钱睡眠状态默认
		AppSettings.setSettingHardSleep(this, 2);
		//白屏默认
		AppSettings.setWhiteModeStatus(this, false);
		//设置语言
		vcm.setLanguage2(LocaleHelper.getLanguageCode(this));
	}

	/**
	 * Builds the loading dialog with two icons spinning in opposite directions under the reset
	 * title. It keeps the dialog in loadingDialog so the 309 handler can close it.
	 */
	private void showLoading() {
		loadingDialog = new NonCancelableDialog(this);
		View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_otp, null);
		TextView productNameView = inflate.findViewById(R.id.tv_product_name);
		productNameView.setText(getResources().getString(R.string.homeFragReset_Title));
		Animation load_anim = AnimationUtils.loadAnimation(this, R.anim.rotate_animation_clockwise);
		Animation load_anim_reverse = AnimationUtils.loadAnimation(this, R.anim.rotate_animation_clockwise_reverse);
		ImageView OTP_Ifresh_pic = inflate.findViewById(R.id.icon_otp_sphere);
		ImageView OTP_Ifresh_tooth = inflate.findViewById(R.id.icon_otp_tooth);
		if (AppSettings.isOptionDisabled(SettingActivity.this)) {
			ThemeStyler settingsHelper = ThemeStyler.getInstance();
			ImageView tooth = inflate.findViewById(R.id.dialog_otp_tooth);
			settingsHelper.setImageIconC(tooth);
			settingsHelper.setImageIconB(OTP_Ifresh_tooth);
			OTP_Ifresh_pic.setImageResource(R.mipmap.meg_warter);
		}
		OTP_Ifresh_pic.setAnimation(load_anim);
		OTP_Ifresh_tooth.setAnimation(load_anim_reverse);
		VehicleConnectionManager.getInstance().showDialog(loadingDialog, false, inflate, false);
       }

	private RelativeLayout unitLayout;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.setting_back:
				finish();
				break;
			case R.id.setting_lay_con:
				startActivity(new Intent(SettingActivity.this, CommunicationSettingActivity.class));
				break;
            case R.id.setting_lay_unit:
                startActivity(new Intent(SettingActivity.this, UnitSettingActivity.class));
                break;
			case R.id.setting_lay_alarm:
				startActivity(new Intent(SettingActivity.this, AlarmSettingActivity.class));
				break;
			case R.id.setting_lay_gen:
				startActivity(new Intent(SettingActivity.this, GeneralSettingActivity.class));
				break;
			case R.id.setting_lay_about:
				startActivity(new Intent(SettingActivity.this, AboutUsActivity.class));
				break;
			case R.id.setting_tab_reset:
				final PopupDialog dialog = new PopupDialog(SettingActivity.this);
				View view = LayoutInflater.from(this).inflate(R.layout.dialog_any_breakup, null);
				// fish holds the OK button and btn_on the cancel button, as their view ids show.
				final Button fish = view.findViewById(R.id.btn_electron_ok);
				final Button btn_on = view.findViewById(R.id.btn_electron_cancel);
				TextView dog = view.findViewById(R.id.tv_otp_product_name);
				dog.setText(getResources().getString(R.string.homeFragReset_Prompt));
				fish.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						//记录重置后309不断开的问题
						PrefsUtil.putPref(SettingActivity.this,"resetsetting_prevent_309",true);
						// The confirmation is dismissed before resetSettings so that it is gone
						// when the loading dialog appears.
						dialog.dismiss();
						resetSettings();
					}
				});
				btn_on.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				if (AppSettings.isOptionDisabled(SettingActivity.this)) {
					ThemeStyler settingsHelper = ThemeStyler.getInstance();
					RelativeLayout cat = view.findViewById(R.id.main_dialog);
					settingsHelper.applyBackgroundDrawableDefault(cat);
					settingsHelper.applyTextColorByMode(dog, 1);
					settingsHelper.applyButtonStyleDark(fish, SettingActivity.this);
					settingsHelper.applyButtonStyleLight(btn_on, SettingActivity.this);
				}
				VehicleConnectionManager.getInstance().showCenterDialog(dialog, true, view, true);
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_setting);
		isDark = AppSettings.isOptionDisabled(this);
		settingsHelper = ThemeStyler.getInstance();
		setupViews();
	}


	@Override
	protected void onResume() {
		super.onResume();
		// The listener is registered on every resume, so SDK responses come here while this screen
		// is in front.
		vcm.getSdk().setOnTelmenoListener(telmenoListener);
		// Cast to int with default 0. When the stored value is 10086, written by the 309 handler,
		// the screen closes right away.
		int restartAty = (int) PrefsUtil.getPref(this, "restartAty", 0);
		if (restartAty == 10086) {
			finish();
		}
	}

	private Telmeno.OnTelmenoListener telmenoListener = new Telmeno.OnTelmenoListener() {
		@Override
		public String onResponse(int responseCode, String responseData) {
			switch (responseCode) {
				case 102:
					// Response 102 only asks VehicleConnectionManager to request the PID list.
					vcm.requestPidList();
					break;
				case 309:
					// Response 309 is passed on to handleResponse and always finishes the screen.
					// Only when a reset is pending is the dialog dismissed, loadingDialog nulled
					// and both flags stored.
					vcm.handleResponse(responseCode, responseData);
					if (loadingDialog != null) {
						loadingDialog.dismiss();
						loadingDialog = null;
						PrefsUtil.putPref(SettingActivity.this, "settingLanguageNotAutoConnect", true);
						PrefsUtil.putPref(SettingActivity.this, "restartAty", 10086);
					}
					finish();
					break;
			}
			// The listener returns null for every response code.
			return null;
		}
	};
}
