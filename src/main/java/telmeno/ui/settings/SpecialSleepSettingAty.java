/*
 * Lists preset sleep times plus a custom value, sends the chosen minutes to the connected device
 * through VehicleConnectionManager, and saves the choice only after the device answers. A row tap
 * first checks the connection, then stores the pending mode in sleepMode (and customMinutes for
 * the custom row), calls setSleepTime2 and shows a loading dialog. The response listener is
 * registered in onResume and removed in onPause. It handles function code 104 by dismissing the
 * loading dialog; if the manager's connect status is then 0 it saves the mode and finishes,
 * otherwise it shows a failure toast. refreshSelectedMode reads the stored mode back at creation
 * to mark the checked row.
 */
package telmeno.ui.settings;

import telmeno.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import telmeno.logic.AppSettings;
import telmeno.logic.VehicleConnectionManager;
import telmeno.ui.BaseActivity;
import telmeno.widget.NonCancelableDialog;
import telmeno.widget.PopupDialog;
import telmeno.widget.util.ToastUtil;

import com.telmeno.sdk.Telmeno;

/**
 * Mode indexes 0 to 6 map to the rows one, two, five, ten, thirty, six and custom, in that order,
 * both in refreshSelectedMode and in onClick.
 */
public class SpecialSleepSettingAty extends BaseActivity implements
		View.OnClickListener {
	/**
	 * line
	 */
	private RelativeLayout rowBack;
	/**
	 * line1
	 */
	private TextView tvTime1;
	private ImageView ivCheck1;
	private RelativeLayout rowOne;
	/**
	 * line2
	 */
	private TextView tvTime2;
	private ImageView ivCheck2;
	private RelativeLayout rowTwo;
	/**
	 * line3
	 */
	private TextView tvTime5;
	private ImageView ivCheck5;
	private RelativeLayout rowFive;
	/**
	 * line4
	 */
	private TextView tvTime10;
	private ImageView ivCheck10;
	private RelativeLayout rowTen;
	/**
	 * line5
	 */
	private TextView tvTime30;
	private ImageView ivCheck30;
	private RelativeLayout rowThirty;
	/**
	 * line6
	 */
	private TextView tvTime6;
	private ImageView ivCheck6;
	private RelativeLayout rowSix;
	/**
	 * line7
	 */
	private TextView tvTimeCustom;
	private ImageView ivCheckCustom;
	private RelativeLayout rowCustom;
	private TextView tvCustomValue;

	private PopupDialog popupDialog;

	/**
	 * Pending or current mode index. The starting value 2 is overwritten by the stored mode in
	 * refreshSelectedMode before any tap, set again on each tap, and read by the listener to
	 * decide what to save.
	 */
	private int sleepMode = 2;
	private VehicleConnectionManager manager;

	private NonCancelableDialog loadingDialog;
	/**
	 * Value entered in the custom dialog, held until the device confirms; written to settings only
	 * when sleepMode is 6.
	 */
	private int customMinutes = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_special_sleep_setting);

		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registered here and removed in onPause, so replies are handled only while this screen is
		// in the foreground; manager is already set because onCreate runs initViews first.
		manager.getSdk().setOnTelmenoListener(sleepListener);
	}

	private void initViews() {
		// Assigned here because onResume and every click handler use manager, and onCreate runs
		// before them.
		manager = VehicleConnectionManager.getInstance();

		rowBack = (RelativeLayout) findViewById(R.id.lay_factory_past_left);
		rowBack.setOnClickListener(this);

		tvTime1 = (TextView) findViewById(R.id.tv_factory_time_one);
		ivCheck1 = (ImageView) findViewById(R.id.special_factory_time_one_check);
		rowOne = (RelativeLayout) findViewById(R.id.special_factory_time_one);
		rowOne.setOnClickListener(this);

		tvTime2 = (TextView) findViewById(R.id.tv_factory_time_second);
		ivCheck2 = (ImageView) findViewById(R.id.special_factory_time_second_check);
		rowTwo = (RelativeLayout) findViewById(R.id.special_factory_time_second);
		rowTwo.setOnClickListener(this);

		tvTime5 = (TextView) findViewById(R.id.tv_factory_time_five);
		ivCheck5 = (ImageView) findViewById(R.id.special_factory_time_five_check);
		rowFive = (RelativeLayout) findViewById(R.id.special_factory_time_five);
		rowFive.setOnClickListener(this);

		tvTime10 = (TextView) findViewById(R.id.tv_factory_time_ten);
		ivCheck10 = (ImageView) findViewById(R.id.special_factory_time_ten_check);
		rowTen = (RelativeLayout) findViewById(R.id.special_factory_time_ten);
		rowTen.setOnClickListener(this);

		tvTime30 = (TextView) findViewById(R.id.tv_factory_time_thirty);
		ivCheck30 = (ImageView) findViewById(R.id.special_factory_time_thirty_check);
		rowThirty = (RelativeLayout) findViewById(R.id.special_factory_time_thirty);
		rowThirty.setOnClickListener(this);

		tvTime6 = (TextView) findViewById(R.id.tv_factory_time_six);
		ivCheck6 = (ImageView) findViewById(R.id.special_factory_time_six_check);
		rowSix = (RelativeLayout) findViewById(R.id.special_factory_time_six);
		rowSix.setOnClickListener(this);

		tvTimeCustom = (TextView) findViewById(R.id.tv_factory_time_custom);
		ivCheckCustom = (ImageView) findViewById(R.id.special_factory_time_custom_check);
		rowCustom = (RelativeLayout) findViewById(R.id.special_factory_time_custom);
		rowCustom.setOnClickListener(this);
		tvCustomValue = (TextView) findViewById(R.id.tv_factory_time_custom_num);

		tvTime1.setText("1" + getResources().getString(R.string.minutes));
		tvTime2.setText("2" + getResources().getString(R.string.minutes));
		tvTime5.setText("5" + getResources().getString(R.string.minutes));
		tvTime10.setText("10" + getResources().getString(R.string.minutes));
		tvTime30.setText("30" + getResources().getString(R.string.minutes));
		// Shows the last saved custom minutes whichever mode is selected, so the custom row always
		// displays its stored number.
		tvCustomValue.setText(""+AppSettings.getUserSelectSleepTime(SpecialSleepSettingAty.this));
		refreshSelectedMode();
	}

	/**
	 * update display
	 */
	private void refreshSelectedMode() {
		// Assigns the stored mode to sleepMode and switches on it in one step. Each case colours
		// one label blue and shows exactly one check icon, hiding the other six; a stored value
		// outside 0 to 6 matches no case and leaves the views as laid out.
		switch (sleepMode = AppSettings.getSettingHardSleep(this)) {
			case 0: {
				tvTime1.setTextColor(getResources().getColor(R.color.text_blue));
				ivCheck1.setVisibility(View.VISIBLE);
				ivCheck2.setVisibility(View.GONE);
				ivCheck5.setVisibility(View.GONE);
				ivCheck10.setVisibility(View.GONE);
				ivCheck30.setVisibility(View.GONE);
				ivCheck6.setVisibility(View.GONE);
				ivCheckCustom.setVisibility(View.GONE);
			}
			break;
			case 1: {
				tvTime2.setTextColor(getResources().getColor(R.color.text_blue));
				ivCheck1.setVisibility(View.GONE);
				ivCheck2.setVisibility(View.VISIBLE);
				ivCheck5.setVisibility(View.GONE);
				ivCheck10.setVisibility(View.GONE);
				ivCheck30.setVisibility(View.GONE);
				ivCheck6.setVisibility(View.GONE);
				ivCheckCustom.setVisibility(View.GONE);
			}
			break;
			case 2: {
				tvTime5.setTextColor(getResources().getColor(R.color.text_blue));
				ivCheck1.setVisibility(View.GONE);
				ivCheck2.setVisibility(View.GONE);
				ivCheck5.setVisibility(View.VISIBLE);
				ivCheck10.setVisibility(View.GONE);
				ivCheck30.setVisibility(View.GONE);
				ivCheck6.setVisibility(View.GONE);
				ivCheckCustom.setVisibility(View.GONE);
			}
			break;
			case 3: {
				tvTime10.setTextColor(getResources().getColor(R.color.text_blue));
				ivCheck1.setVisibility(View.GONE);
				ivCheck2.setVisibility(View.GONE);
				ivCheck5.setVisibility(View.GONE);
				ivCheck10.setVisibility(View.VISIBLE);
				ivCheck30.setVisibility(View.GONE);
				ivCheck6.setVisibility(View.GONE);
				ivCheckCustom.setVisibility(View.GONE);
			}
			break;
			case 4: {
				tvTime30.setTextColor(getResources().getColor(R.color.text_blue));
				ivCheck1.setVisibility(View.GONE);
				ivCheck2.setVisibility(View.GONE);
				ivCheck5.setVisibility(View.GONE);
				ivCheck10.setVisibility(View.GONE);
				ivCheck30.setVisibility(View.VISIBLE);
				ivCheck6.setVisibility(View.GONE);
				ivCheckCustom.setVisibility(View.GONE);
			}
			break;
			case 5: {
				tvTime6.setTextColor(getResources().getColor(R.color.text_blue));
				ivCheck1.setVisibility(View.GONE);
				ivCheck2.setVisibility(View.GONE);
				ivCheck5.setVisibility(View.GONE);
				ivCheck10.setVisibility(View.GONE);
				ivCheck30.setVisibility(View.GONE);
				ivCheck6.setVisibility(View.VISIBLE);
				ivCheckCustom.setVisibility(View.GONE);
			}
			break;
			case 6: {
				tvTimeCustom.setTextColor(getResources().getColor(R.color.text_blue));
				ivCheck1.setVisibility(View.GONE);
				ivCheck2.setVisibility(View.GONE);
				ivCheck5.setVisibility(View.GONE);
				ivCheck10.setVisibility(View.GONE);
				ivCheck30.setVisibility(View.GONE);
				ivCheck6.setVisibility(View.GONE);
				ivCheckCustom.setVisibility(View.VISIBLE);
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// Preset rows delegate to applySleepMode with their index; the custom row opens an input
		// dialog instead, and the back row closes the screen without sending anything.
		switch (v.getId()) {
			case R.id.special_factory_time_one: {
				applySleepMode(0);
			}
			break;

			case R.id.special_factory_time_second: {
				applySleepMode(1);
			}
			break;

			case R.id.special_factory_time_five: {
				applySleepMode(2);
			}
			break;

			case R.id.special_factory_time_ten: {
				applySleepMode(3);
			}
			break;
			case R.id.special_factory_time_thirty: {
				applySleepMode(4);
			}
			break;
			case R.id.special_factory_time_six: {
				applySleepMode(5);
			}
			break;
			case R.id.special_factory_time_custom: {
				// A state of 0 blocks the custom dialog with a toast, the same rule applySleepMode
				// uses for the preset rows.
				int conState = manager.getBtConnectState();
				if (conState == 0) {
					ToastUtil.showToastThrottled(SpecialSleepSettingAty.this, getResources().getString(R.string.connect_to_upload), Toast.LENGTH_SHORT);
					return;
				} else {
					popupDialog = new PopupDialog(this);
					View v2 = LayoutInflater.from(SpecialSleepSettingAty.this).inflate(R.layout.no_title_edit, null);
					final EditText editText = v2.findViewById(R.id.box_value_set_edit);
					Button cancel = v2.findViewById(R.id.edit_dialog_btn_cancel);
					Button ok = v2.findViewById(R.id.edit_dialog_btn_ok);
					// Prefills the edit box with the saved custom value so the user sees the
					// current number.
					editText.setText(AppSettings.getUserSelectSleepTime(SpecialSleepSettingAty.this) + "");
					cancel.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							popupDialog.dismiss();
						}
					});
					ok.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							try {
								// Empty or non-numeric text throws NumberFormatException and is
								// caught below, showing an error toast.
								int numberInt = Integer.valueOf(editText.getText().toString().trim());
								// Accepts 1 to 254 (0xfe); for example 0 or 255 is rejected with a
								// toast and nothing is sent.
								if (numberInt >= 1 && numberInt <= 0xfe) {
									// Only the pending state changes here; settings are written in
									// the listener once the device replies, and the popup stays
									// open until then.
									sleepMode = 6;
									customMinutes = numberInt;
									manager.setSleepTime2(numberInt);
									loadingDialog = VehicleConnectionManager.getInstance().createLoadingDialog(loadingDialog, SpecialSleepSettingAty.this);

								} else {
									ToastUtil.showToastThrottled(SpecialSleepSettingAty.this, getResources().getString(R.string.sleep_value_error), Toast.LENGTH_SHORT);
								}
							} catch (Exception e) {
								ToastUtil.showToastThrottled(SpecialSleepSettingAty.this, "Edit Error", Toast.LENGTH_SHORT);
							}
						}


					});
					manager.showCenterDialog(popupDialog, true, v2, true);
				}
			}
			break;

			case R.id.lay_factory_past_left: {
				finish();
			}
			break;
		}
	}

	/**
	 * Sends a preset: indexes 0 to 4 become 1, 2, 5, 10 or 30 minutes, so applySleepMode(3) sends
	 * 10. Index 5 matches no case, so minute stays 0 and 0 is sent. Nothing is saved here; saving
	 * happens only in sleepListener after the reply.
	 */
	private void applySleepMode(int modeValue) {
		int conState = manager.getBtConnectState();
		if (conState == 0) {
			ToastUtil.showToastThrottled(SpecialSleepSettingAty.this, getResources().getString(R.string.connect_to_upload), Toast.LENGTH_SHORT);
			return;
		} else {
			sleepMode = modeValue;
			int minute = 0;
			switch (sleepMode) {
				case 0:
					minute = 1;
					break;
				case 1:
					minute = 2;
					break;
				case 2:
					minute = 5;
					break;
				case 3:
					minute = 10;
					break;
				case 4:
					minute = 30;
					break;

			}

			manager.setSleepTime2(minute);
			// The returned dialog is kept in the field so sleepListener can dismiss it when the
			// reply arrives.
			loadingDialog = VehicleConnectionManager.getInstance().createLoadingDialog(loadingDialog, this);

		}
	}

	/**
	 * Replies with any function code other than 104 are ignored; the return value is always null.
	 */
	private Telmeno.OnTelmenoListener sleepListener = new Telmeno.OnTelmenoListener() {
		@Override
		public String onResponse(int functionCode, String content) {
			// 104: sleep time response
			if(functionCode == 104){
				// The manager handles the reply before its connect status is checked below.
				manager.handleResponse(functionCode,content);
				// Nulled after dismissal so the next send passes null to createLoadingDialog.
				if(loadingDialog!=null){
					loadingDialog.dismiss();
					loadingDialog = null;
				}
				// Status 0 counts as success: the custom value is saved only for mode 6, the mode
				// index is saved in every case, and the screen closes. Any other status leaves
				// settings untouched and the screen open for another try.
				if (manager.getConnectStatus() == 0) {
					if(sleepMode==6){
						if (popupDialog != null) {
							popupDialog.dismiss();
						}

						AppSettings.setUserSelectSleepTime(SpecialSleepSettingAty.this, customMinutes);
					}
					AppSettings.setSettingHardSleep(SpecialSleepSettingAty.this, sleepMode);
					ToastUtil.showToastThrottled(SpecialSleepSettingAty.this, getResources().getString(R.string.apply_success), Toast.LENGTH_SHORT);
					finish();
				} else {
					ToastUtil.showToastThrottled(SpecialSleepSettingAty.this, getResources().getString(R.string.apply_failture), Toast.LENGTH_SHORT);
				}
			}

			return null;
		}
	};


	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with the registration in onResume so the listener is never left attached after
		// this screen leaves the foreground.
		manager.getSdk().removeOnTelmenoListener(sleepListener);
	}
}
