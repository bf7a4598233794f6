/*
 * Shows the details of one stored vehicle and lets the user open its reports, edit it, delete it,
 * or mark it as the default unknown-VIN vehicle. The vehicle is chosen by its index in the full
 * vehicle list, passed as "vehiclePosition". onCreate binds the views, reads the index, fills the
 * fields through refreshInfo, and registers a receiver that refills them on broadcasts of type 26.
 * Every action queries the vehicle list again and indexes it by that same position. The
 * unknown-VIN default is kept in preferences as a 1-based rank among unknown-VIN vehicles, and
 * deleteCallback keeps that rank in step when vehicles are removed.
 */
package telmeno.ui.specialvehicle;

import telmeno.R;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import telmeno.logic.ConfirmCallback;
import telmeno.logic.VehicleConnectionManager;
import com.telmeno.sdk.Telmeno;
import telmeno.dal.SaveL;
import telmeno.dal.SaveTool;
import telmeno.dal.VehicleL;
import telmeno.dal.VehicleTool;
import telmeno.ui.BaseActivity;
import telmeno.widget.PopupDialog;
import app.diag.decode.PrefsUtil;

import ch.ielse.view.SwitchView;

import java.util.List;

public class SpecialVehicleDetailAty extends BaseActivity implements
		View.OnClickListener {
	
	private RelativeLayout backLayout;
	private ImageView backButton;
	private ImageView deleteButton;
	private ImageView moreButton;
	private ImageView shareButton;

	private RelativeLayout reportLayout;
	private RelativeLayout unknowVinLayout;

	private TextView nameText;
	private TextView vinText;
	private TextView makerText;
	private TextView patternText;
	private TextView yearText;
	private TextView carTypeText;
	private TextView fuelTypeText;
	private TextView engineCapacityText;

	private VehicleL currentVehicle;
	private VehicleConnectionManager appController;
	private BroadcastReceiver vehicleReceiver;

	// 车辆序号
	private int vehiclePosition;

	/**
	 * True when the shown vehicle is not in user-input mode 1. deleteCallback uses it to skip the
	 * unknown-VIN preference updates.
	 */
	private boolean isNotUnknowVin = false;
	private SwitchView unknowVinSwitch;
	/**
	 * Mirrors the switch state and decides whether a tap on the unknown-VIN button turns the
	 * default on or off.
	 */
	private boolean unknowVinChecked = false;
	/**
	 * The zero-based rank of this vehicle among unknown-VIN vehicles, or -1 until the button
	 * handler computes it. Once set, it is reused on later taps instead of being counted again.
	 */
	private int unknowVinCarIndex = -1;
	private ImageView unknowVinButton;

	/**
	 * Reloads the vehicle at vehiclePosition and refills every field, showing null and empty
	 * values as blank text. It uses appController, unknowVinLayout and unknowVinSwitch from
	 * initViews, so it must run after that method.
	 */
	private void refreshInfo() {
		List<VehicleL> vehicles = VehicleTool.getOutInstance().quellAll();
		currentVehicle = vehicles.get(vehiclePosition);

		nameText = (TextView) findViewById(R.id.txt_vehicledetail_name);
		vinText = (TextView) findViewById(R.id.txt_vehicledetail_vinnum);
		makerText = (TextView) findViewById(R.id.txt_vehicledetail_factoryname);
		patternText = (TextView) findViewById(R.id.txt_vehicledetail_pattern);
		yearText = (TextView) findViewById(R.id.txt_vehicledetail_year);
		carTypeText = (TextView) findViewById(R.id.txt_vehicledetail_cartype);
		fuelTypeText = (TextView) findViewById(R.id.txt_vehicledetail_fueltype);
		engineCapacityText = (TextView) findViewById(R.id.txt_vehicledetail_displacement);

		if (null != currentVehicle.getName()) {
			nameText.setText("" + currentVehicle.getName());
		} else {
			nameText.setText("");
		}

		if (currentVehicle.getVin() == null) {
			vinText.setText("");
		} else {
			// A VIN of "unknow" or an empty VIN is shown blank, the same as a null VIN.
			if (currentVehicle.getVin().equals("unknow")
					|| currentVehicle.getVin().equals("")) {
				vinText.setText("");
			} else {
				vinText.setText(currentVehicle.getVin());
			}
		}

		if (currentVehicle.getUserInputMaker() == null) {
			makerText.setText("");
		} else {
			if (currentVehicle.getUserInputMaker().equals("")) {
				makerText.setText("");
			} else {
				makerText.setText(currentVehicle.getUserInputMaker());
			}
		}

		if (currentVehicle.getPattem() == null) {
			patternText.setText("");
		} else {
			patternText.setText(currentVehicle.getPattem());
		}

		if (currentVehicle.getYear() == null) {
			yearText.setText("");
		} else {
			if (currentVehicle.getYear().equals("")) {
				yearText.setText("");
			} else {
				yearText.setText(currentVehicle.getYear());
			}
		}

		if (currentVehicle.getCarType() == null) {
			carTypeText.setText("");
		} else {
			if (currentVehicle.getCarType().equals("")) {
				carTypeText.setText("");
			} else {
				carTypeText.setText(currentVehicle.getCarType());
			}
		}

		if (currentVehicle.getFuelType() == null) {
			fuelTypeText.setText("");
		} else {
			if (currentVehicle.getFuelType().equals("")) {
				fuelTypeText.setText("");
			} else {
				fuelTypeText.setText("" + currentVehicle.getFuelType());
			}
		}

		if (currentVehicle.getEngineCapacity() == null) {
			engineCapacityText.setText("");
		} else {
			engineCapacityText.setText(currentVehicle.getEngineCapacity());
		}

		// Only vehicles in input mode 1 show the unknown-VIN row. The loop finds which list index
		// holds the stored default rank, and the switch opens only if that index is this vehicle.
		if (currentVehicle.getUseInputMode() == 1) {
			unknowVinLayout.setVisibility(View.VISIBLE);
			isNotUnknowVin = false;
			int vehicleNum = -1;
			int unknowVinDefaultCarNum = (int) PrefsUtil.getPref(this,
					"unknowVinDefaultCarNum", -1);
			int unknowCount = -1;
			boolean isFind = false;
			for (int i = 0; i < vehicles.size(); i++) {
				vehicleNum++;
				// A vehicle counts as unknown-VIN when it is in input mode 1 or its normalized VIN
				// is "unknow". unknowCount is zero-based while the preference is 1-based, hence
				// the minus one. For example, unknown-VIN vehicles at indices 1 and 2 with a
				// stored default of 2 stop the loop at i = 2 with vehicleNum 2. A default of -1
				// never matches, so isFind stays false.
				if (vehicles.get(i).getUseInputMode() == 1
						|| appController.normalizeVin(vehicles.get(i).getVin())
								.equals("unknow")) {
					unknowCount++;
					if (unknowCount == unknowVinDefaultCarNum - 1) {
						isFind = true;
						break;
					}
				}
			}

			if (isFind) {
				if (vehiclePosition == vehicleNum) {
					unknowVinSwitch.setOpened(true);
					unknowVinChecked = true;
				} else {
					unknowVinSwitch.setOpened(false);
					unknowVinChecked = false;
				}
			} else {
				unknowVinSwitch.setOpened(false);
				unknowVinChecked = false;
			}
		} else {
			isNotUnknowVin = true;
			unknowVinLayout.setVisibility(View.GONE);
		}

	}

	/**
	 * Must run before refreshInfo, which uses appController and the unknown-VIN views set here.
	 * unknowVinSwitch gets no listener of its own; its state changes only through unknowVinButton.
	 */
	private void initViews() {
		appController = VehicleConnectionManager.getInstance();
		backLayout = (RelativeLayout) findViewById(R.id.lay_back);
		backLayout.setOnClickListener(this);

		backButton = (ImageView) findViewById(R.id.btn_vehicledetail_back);
		backButton.setOnClickListener(this);
		deleteButton = (ImageView) findViewById(R.id.btn_vehicledetail_delete);
		deleteButton.setOnClickListener(this);
		moreButton = (ImageView) findViewById(R.id.btn_vehicledetial_more);
		moreButton.setOnClickListener(this);
		shareButton = (ImageView) findViewById(R.id.btn_vehicledetail_share);
		shareButton.setOnClickListener(this);
		reportLayout = (RelativeLayout) findViewById(R.id.lay_vehicledetail_report);
		reportLayout.setOnClickListener(this);
		unknowVinLayout = (RelativeLayout) findViewById(R.id.lay_vehicledetail_unknow);
		unknowVinSwitch = (SwitchView) findViewById(R.id.swh_vehicledetail_unknow);
		unknowVinButton = (ImageView) findViewById(R.id.btn_vehicledetail_unknowvin);
		unknowVinButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_vehicledetail_back:
			/**
			 * 退出
			 */
			finish();
			break;
		case R.id.lay_vehicledetail_report:
			/**
			 * 车辆报告的选择界面
			 */
			Intent bintent = new Intent(SpecialVehicleDetailAty.this,
					SpecialSelectReportAty.class);
			// Sends entry status 1 and the vehicle id read fresh from the list at vehiclePosition.
			// SpecialSelectReportAty filters its report rows by this id.
			bintent.putExtra("enterStatue", 1);
			bintent.putExtra("notCurrentCarCarNum", VehicleTool.getOutInstance().quellAll().get(vehiclePosition).getId());
			startActivity(bintent);

			break;
		case R.id.btn_vehicledetail_delete:
			/**
			 * 删除车辆
			 */
			if (appController.getBtConnectState() > 0) {
				appController.showActionDialog(1, 1, SpecialVehicleDetailAty.this,
						deleteCallback, getResources().getString(R.string.dia_delcarfordia));
			} else {
				appController.showActionDialog(1, 1, SpecialVehicleDetailAty.this,
						deleteCallback, getResources().getString(R.string.dia_delcar));
			}

			break;
		case R.id.btn_vehicledetial_more:
			/**
			 * 编辑
			 */
			appController.showVehicleEditDialog(SpecialVehicleDetailAty.this, false,
					VehicleTool.getOutInstance().quellAll().get(vehiclePosition)
							.getId());
			break;
		case R.id.btn_vehicledetail_share:
			// Builds a top-right popup from vehicletopdialog with edit, delete and report items.
			// Each item dismisses the popup before acting, and the report item sends the same
			// intent as the report row.
			final PopupDialog popupDialog = new PopupDialog(this);
			LayoutInflater layoutInflater = LayoutInflater
					.from(SpecialVehicleDetailAty.this);
			View popView = layoutInflater.inflate(R.layout.vehicletopdialog, null);
			LinearLayout editItem = (LinearLayout) popView
					.findViewById(R.id.topdia_lay_vehicle_edit);
			LinearLayout deleteItem = (LinearLayout) popView
					.findViewById(R.id.topdia_lay_vehicle_delete);
			LinearLayout reportItem = (LinearLayout) popView
					.findViewById(R.id.topdia_lay_vehicle_report);
			((ImageView) popView.findViewById(R.id.img_topdia_edit))
					.setImageResource(R.drawable.edit_vin);
			((TextView) popView.findViewById(R.id.txt_topdia_edit))
					.setText("" + getResources().getString(R.string.edit));

			editItem.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					popupDialog.dismiss();


					appController.showVehicleEditDialog(
							SpecialVehicleDetailAty.this,
							false,
							VehicleTool.getOutInstance().quellAll()
									.get(vehiclePosition).getId());
				}
			});
			((ImageView) popView.findViewById(R.id.img_topdia_delete))
					.setImageResource(R.drawable.delete_vin_new);
			((TextView) popView.findViewById(R.id.txt_topdia_delete))
					.setText("" + this.getResources().getString(R.string.delete));

			deleteItem.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					popupDialog.dismiss();

					// Unlike the toolbar delete, the popup chooses the dia_delcarfordia text only
					// when connected and this vehicle's id equals getVehicleNum2().
					if (appController.getBtConnectState() > 0) {
						// 查看目标删除的车，是否是当前选中的车
						boolean isCurVehicle;
						if ((VehicleTool.getOutInstance().quellAll().get(vehiclePosition).getId().equals(VehicleConnectionManager.getInstance().getVehicleNum2()))) {
							isCurVehicle = true;
						} else {
							isCurVehicle = false;
						}
						if (isCurVehicle) { // 如果已选定，弹出提示
							appController.showActionDialog(1, 1, SpecialVehicleDetailAty.this,
									deleteCallback, getResources().getString(R.string.dia_delcarfordia));
						} else {
							appController.showActionDialog(1, 1, SpecialVehicleDetailAty.this,
									deleteCallback, getResources().getString(R.string.dia_delcar));
						}
					} else {
						appController.showActionDialog(1, 1, SpecialVehicleDetailAty.this,
								deleteCallback, getResources().getString(R.string.dia_delcar));
					}
				}
			});

			reportItem.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					popupDialog.dismiss();
					Intent bintent = new Intent(SpecialVehicleDetailAty.this,
							SpecialSelectReportAty.class);
					bintent.putExtra("enterStatue", 1);
					bintent.putExtra("notCurrentCarCarNum",
							VehicleTool.getOutInstance().quellAll()
									.get(vehiclePosition).getId());
					startActivity(bintent);
				}
			});
			appController.showTopRightDialog(popupDialog, true, popView, true,
					SpecialVehicleDetailAty.this);

			break;
		case R.id.btn_vehicledetail_unknowvin:
			// Turning the default on stores the 1-based rank (index + 1) in both the select key
			// and the default key.
			if (!unknowVinChecked) {
				unknowVinChecked = true;
				unknowVinSwitch.setOpened(true);
				if (unknowVinCarIndex != -1) {
					PrefsUtil.putPref(SpecialVehicleDetailAty.this,
							"unknowVinSelectCarNum", unknowVinCarIndex + 1);
					PrefsUtil.putPref(SpecialVehicleDetailAty.this,
							"unknowVinDefaultCarNum", unknowVinCarIndex + 1);
				} else {
					List<VehicleL> vehicles = VehicleTool.getOutInstance()
							.quellAll();
					unknowVinCarIndex = -1;
					// Counts unknown-VIN vehicles up to this one using the same rule as
					// refreshInfo. For example, unknown-VIN vehicles at indices 1 and 3 with
					// vehiclePosition 3 give an index of 1, so both keys store 2.
					for (int i = 0; i < vehicles.size(); i++) {
						if (vehicles.get(i).getUseInputMode() == 1
								|| appController
										.normalizeVin(vehicles.get(i).getVin())
										.equals("unknow")) {
							unknowVinCarIndex++;
							if (i == vehiclePosition) {
								PrefsUtil.putPref(SpecialVehicleDetailAty.this,
										"unknowVinSelectCarNum",
										unknowVinCarIndex + 1);
								PrefsUtil.putPref(SpecialVehicleDetailAty.this,
										"unknowVinDefaultCarNum",
										unknowVinCarIndex + 1);
								break;
							}
						}
					}
				}
			} else {
				// Turning the default off resets only the default key to -1; the select key keeps
				// its last value.
				unknowVinChecked = false;
				unknowVinSwitch.setOpened(false);
				PrefsUtil.putPref(SpecialVehicleDetailAty.this,
						"unknowVinDefaultCarNum", -1);
			}

			break;
		default:
			break;
		}
	}

	/**
	 * The order of steps matters here. Reports are removed and the unknown-VIN ranks are recounted
	 * while the vehicle is still in the list. Whether it is the current vehicle is checked before
	 * deleteOne, because afterwards vehiclePosition points at a different vehicle or past the end
	 * of the list.
	 */
	private ConfirmCallback deleteCallback = new ConfirmCallback() {

		@Override
		public void onResult(int whichButton) {
			// 删除车辆对应的诊断报告等
			appController.deleteVehicleReports(VehicleTool.getOutInstance()
					.quellAll().get(vehiclePosition).getId());

			// This applies only to unknown-VIN vehicles. If this vehicle was the default, both
			// keys are cleared. Otherwise, when the deleted vehicle lies before the selected one,
			// the stored rank moves down by one. For example, with selected rank 2 at index 4,
			// deleting index 1 stores 1. This count uses the same rule as refreshInfo.
			if (!isNotUnknowVin) {
				if (!unknowVinChecked) {
					int unknowVinSelectCarNum = (int) PrefsUtil.getPref(
							SpecialVehicleDetailAty.this,
							"unknowVinSelectCarNum", -1);
					List<VehicleL> vehicles = VehicleTool.getOutInstance()
							.quellAll();
					int vehicleNum = -1;
					int count = 0;
					// count is 1-based here, matching the stored value. vehicleNum ends as the
					// index of the selected unknown-VIN vehicle, or as the last index when the
					// rank is never reached, as with -1.
					for (int i = 0; i < vehicles.size(); i++) {
						vehicleNum++;
						if (vehicles.get(i).getUseInputMode() == 1
								|| appController.normalizeVin(vehicles.get(i).getVin())
										.equals("unknow")) {
							count++;
							if (count == unknowVinSelectCarNum) {
								break;
							}
						}
					}
					if (vehiclePosition < vehicleNum) {
						int unknowVinDefaultCarNum = (int) PrefsUtil.getPref(
								SpecialVehicleDetailAty.this,
								"unknowVinDefaultCarNum", -1);
						// The shift is applied only while a default is set. With the default at
						// -1, both keys stay as they are.
						if (unknowVinDefaultCarNum != -1) {
							PrefsUtil.putPref(SpecialVehicleDetailAty.this,
									"unknowVinSelectCarNum",
									unknowVinSelectCarNum - 1);
							PrefsUtil.putPref(SpecialVehicleDetailAty.this,
									"unknowVinDefaultCarNum",
									unknowVinSelectCarNum - 1);
						}
					}
				} else {
					PrefsUtil.putPref(SpecialVehicleDetailAty.this,
							"unknowVinSelectCarNum", -1);
					PrefsUtil.putPref(SpecialVehicleDetailAty.this,
							"unknowVinDefaultCarNum", -1);
				}
			}

			boolean isCurVehicle = false;
			// The save record with id 1 holds the current vehicle number, and it is compared with
			// this vehicle before the deletion.
			SaveL saveData = SaveTool.getOutInstance().getById(1L);
			Long currentId = saveData.getVehicleNum();
			if ((VehicleTool.getOutInstance().quellAll().get(vehiclePosition).getId().equals(currentId))) {
				isCurVehicle = true;
			}
			VehicleTool.getOutInstance().deleteOne(
					VehicleTool.getOutInstance().quellAll()
							.get(vehiclePosition));

			// If the deleted vehicle was the current one, the first remaining vehicle becomes
			// current, or -1 is stored when none remain. A connection state of 2 also sends the
			// disconnect command.
			if (isCurVehicle) {
				if (VehicleTool.getOutInstance().quellAll().size() == 0) {
					SaveL s = SaveTool.getOutInstance().getById(1L);
					s.setVehicleNum(-1L);
					SaveTool.getOutInstance().upDateById(s);
				} else {
					SaveL s = SaveTool.getOutInstance().getById(1L);
					s.setVehicleNum(VehicleTool.getOutInstance().quellAll()
							.get(0).getId());
					SaveTool.getOutInstance().upDateById(s);
				}

				if (appController.getBtConnectState() == 2) {
					appController.dispatchCommand(Telmeno.DEVICE_DISCONNECT_DEVICE);
				}

			}
			// Closes the screen, since vehiclePosition no longer refers to the deleted vehicle.
			// The list screen rebuilds itself on resume.
			SpecialVehicleDetailAty.this.finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_vehicledetails);
		initViews();
		Intent intent = getIntent();
		// Read before refreshInfo; a missing extra defaults to index 0, which is the first stored
		// vehicle.
		vehiclePosition = intent.getIntExtra("vehiclePosition", 0);
		refreshInfo();
		// Refills the fields only for broadcasts whose type extra is 26. Other types, and a
		// missing type (-1), are ignored.
		vehicleReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {

				int type = intent.getIntExtra("type", -1);
				if (type == 26) {
					refreshInfo();
				}
			}
		};

		IntentFilter vehicleFilter = new IntentFilter();
		vehicleFilter.addAction("bluetooth---service---baseAllautophix");
		registerReceiver(vehicleReceiver, vehicleFilter);
	}

	/**
	 * Unregisters the receiver registered in onCreate so that it does not outlive the activity.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(vehicleReceiver);
	}

}
