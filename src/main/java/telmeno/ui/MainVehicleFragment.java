/*
 * Shows one stored vehicle's profile (name, VIN, year, maker, type, pattern, engine, fuel, weight)
 * in edit widgets and summary labels, choosing it from VehicleTool's list by selectedVehicleIndex.
 * onViewCreated binds the views first; onActivityCreated then gets the shared
 * VehicleConnectionManager, loads and displays the vehicle, and registers a broadcast receiver, so
 * refreshViews always has its widgets bound. A title-bar popup offers select, delete and edit.
 * Select saves the chosen vehicle id into the SaveL record with id 1 and shows a loading dialog,
 * which stays up until a broadcast of type 26 closes it. The exit icon leaves the app only on a
 * second tap within two seconds.
 */
package telmeno.ui;

import telmeno.R;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Process;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import telmeno.logic.AppSettings;
import telmeno.logic.VehicleConnectionManager;
import telmeno.dal.SaveL;
import telmeno.dal.SaveTool;
import telmeno.dal.SelectItem;
import telmeno.dal.VehicleL;
import telmeno.dal.VehicleTool;
import telmeno.ui.adapter.ItemSelectAdapter;
import telmeno.widget.NonCancelableDialog;
import telmeno.widget.PopupDialog;
import telmeno.widget.util.ToastUtil;
import app.diag.decode.PrefsUtil;

import java.util.ArrayList;
import java.util.List;

public class MainVehicleFragment extends BaseFragment implements View.OnClickListener {
    private EditText nameEdit;
    private EditText vinEdit;
    private TextView vinText;
    private ImageView vinClearIcon;
    private TextView yearText;
    private RelativeLayout yearRow;
    private TextView makerText;
    private RelativeLayout makerRow;
    private TextView carTypeText;
    private RelativeLayout carTypeRow;
    private EditText patternEdit;
    private EditText engineEdit;
    private TextView fuelText;
    private RelativeLayout fuelRow;
    private EditText weightEdit;
    private TextView currencyText;
    private Button confirmButton;


    private TextView nameText;
    private TextView vinSummaryText;
    private TextView patternSummaryText;
    private TextView engineSummaryText;
    private TextView weightSummaryText;
    private ImageView exitButton;
    /**
     * Time in milliseconds of the last exit tap that showed the warning toast; starting at 0 makes
     * the first tap always exceed the two-second window.
     */
    private long lastExitClickTime = 0;
    private ImageView menuButton;


    /**
     * Shared VehicleConnectionManager, set in onActivityCreated; refreshViews and the dialogs use
     * it, so they need that call to have run.
     */
    private VehicleConnectionManager appController;
    /**
     * Vehicle being shown; onActivityCreated sets it to null before the first load, and
     * refreshViews dereferences it without a null check.
     */
    private VehicleL currentVehicle;

    /**
     * Zero-based position into VehicleTool's quellAll() list, the same order the select dialog
     * lists vehicles in; the select list writes it and delete resets it to 0.
     */
    private int selectedVehicleIndex = 0;
    /**
     * A value of 1 makes empty selector fields show their hint strings and makes the VIN editor
     * visible; any other value shows blanks instead.
     */
    private int editMode = 0;

    /**
     * Picks the vehicle at selectedVehicleIndex and refreshes the views. If none is found, it stores a blank
     * default vehicle named "Car1" and resets the stored name counter to 1.
     */
    private void loadCurrentVehicle() {
        // Turns the zero-based index into a one-based position, so index 0 gives 1 and the loop
        // below matches i == 0.
        Long vehicleId = selectedVehicleIndex + 1L;
        // Long unboxes here, so this is a numeric compare; it is true only when
        // selectedVehicleIndex is -1.
        if (vehicleId == 0)
        {
            Integer cc = 1;
            // Resets the stored name counter to match the default name "Car1" given below.
            PrefsUtil.putPref(getActivity(), "vehicleNameNumberCount", cc);
            currentVehicle = new VehicleL();
            currentVehicle.setId(null)
                    .setName("Car1")
                    .setAllowPids(new ArrayList<>())
                    .setAllowFreeze(new ArrayList<>())
                    .setVin("")
                    .setYear("")
                    .setMaker("")
                    .setCarType("")
                    .setEngineCapacity("")
                    .setFuelType("")
                    .setWeight("")
                    .setShow(true)
                    .setUseInputMode(1);
            VehicleTool.getOutInstance().insert(currentVehicle);
        } else if (vehicleId > 0) {
            // currentVehicle is not cleared first, so an index past the end of the list matches
            // nothing and leaves the earlier vehicle in place. quellAll() is queried on every pass
            // and again on the match.
            for (int i = 0; i < VehicleTool.getOutInstance().quellAll().size(); i++) {
                if (i == vehicleId - 1) {
                    currentVehicle = VehicleTool.getOutInstance().quellAll().get(i);
                }
            }
        }

        // The default is only created when no vehicle was picked and none was held before, such as
        // on the first load with an empty store.
        if (currentVehicle == null) {
            currentVehicle = new VehicleL();
            Integer cc = 1;
            PrefsUtil.putPref(getActivity(), "vehicleNameNumberCount", cc);
            currentVehicle.setId(null).setName("Car1").setAllowPids(new ArrayList<>()).setAllowFreeze(new ArrayList<>()).setVin("").setYear("").setMaker("").setCarType("").setEngineCapacity("").setFuelType("").setWeight("").setShow(true).setUseInputMode(1);
            VehicleTool.getOutInstance().insert(currentVehicle);
        }

        refreshViews();
    }


    /**
     * Copies the current vehicle into the widgets. For year, maker, type and fuel, null and "" are
     * handled alike: in edit mode they show a hint string, otherwise they show blank text.
     */
    private void refreshViews() {
        if (currentVehicle.getName() != null) {
            nameEdit.setText(currentVehicle.getName());
            currentVehicle.getName();

            nameText.setText(currentVehicle.getName() + "");
        }

        // Mode 0 locks the VIN editor. The empty-VIN branch below re-enables it, which overrides
        // this for vehicles with no VIN.
        if (currentVehicle.getUseInputMode() == 0) {
            vinEdit.setEnabled(false);
        } else {
            vinEdit.setEnabled(true);
        }

        // With no VIN the editor is only made visible in edit mode; otherwise its visibility is
        // left as it was.
        if (currentVehicle.getVin() == null) {
            vinText.setVisibility(View.GONE);
            if (editMode == 1)//编辑模式
            {
                vinEdit.setVisibility(View.VISIBLE);
            }
            vinEdit.setText("");
            vinSummaryText.setText("");
        } else if (currentVehicle.getVin().equals("unknow") || currentVehicle.getVin().equals("")) {
            vinText.setVisibility(View.GONE);
            if (editMode == 1)//编辑模式
            {
                vinEdit.setVisibility(View.VISIBLE);
            }
            vinEdit.setText("");
            vinEdit.setEnabled(true);
            vinSummaryText.setText("");
        } else {
            // vinText stays hidden in all three branches; when a VIN is present the clear icon is
            // hidden as well.
            vinText.setVisibility(View.GONE);
            vinText.setText(currentVehicle.getVin());
            vinClearIcon.setVisibility(View.GONE);
            vinEdit.setText(currentVehicle.getVin());
            vinSummaryText.setText(currentVehicle.getVin());
        }


        if (currentVehicle.getYear() == null) {
            if (editMode == 1)//编辑模式
            {
                yearText.setText(getResources().getString(R.string.car_year));
            }else{
                yearText.setText("");
            }
        } else if (currentVehicle.getYear().equals("")) {

            if (editMode == 1)//编辑模式
            {
                yearText.setText(getResources().getString(R.string.car_year));
            }else{
                yearText.setText("");
            }

        } else {
            yearText.setText(currentVehicle.getYear());
        }


        if (currentVehicle.getMaker() == null) {
            if (editMode == 1)//编辑模式
            {
                makerText.setText(getResources().getString(R.string.car_maker));
            }else{
                makerText.setText("");
            }
        } else if (currentVehicle.getMaker().equals("")) {
            if (editMode == 1)//编辑模式
            {
                makerText.setText(getResources().getString(R.string.car_maker));
            }else{
                makerText.setText("");
            }
        } else {
            // The label comes from the manager's current make name, not from the stored maker
            // string; the stored value only decides whether the hint or blank is shown.
            makerText.setText(appController.getCurrentMakeName(getActivity()));
        }


        // Pattern and engine capacity are copied straight through, with no hint or blank handling.
        patternEdit.setText(currentVehicle.getPattem());

        patternSummaryText.setText(currentVehicle.getPattem());

        if (currentVehicle.getCarType() == null) {
            if (editMode == 1)//编辑模式
            {
                carTypeText.setText(getResources().getString(R.string.car_type));
            }else{
                carTypeText.setText("");
            }
        } else if (currentVehicle.getCarType().equals("")) {
            if (editMode == 1)//编辑模式
            {
                carTypeText.setText(getResources().getString(R.string.car_type));
            }else{
                carTypeText.setText("");
            }
        } else {
            carTypeText.setText(currentVehicle.getCarType());
        }


        engineEdit.setText(currentVehicle.getEngineCapacity());

        engineSummaryText.setText(currentVehicle.getEngineCapacity());

        if (currentVehicle.getFuelType() == null) {
            if (editMode == 1)//编辑模式
            {
                fuelText.setText(getResources().getString(R.string.car_fuel_type));
            }else{
                fuelText.setText("");
            }
        } else if (currentVehicle.getFuelType().equals("")) {
            if (editMode == 1)//编辑模式
            {
                fuelText.setText(getResources().getString(R.string.car_fuel_type));
            }else{
                fuelText.setText("");
            }

        } else {
            fuelText.setText(currentVehicle.getFuelType() + "");
        }

        // An empty or missing weight leaves weightEdit and weightSummaryText showing whatever they
        // held before.
        if (currentVehicle.getWeight() != null && !currentVehicle.getWeight().equals("")) {
            try {
                // Float formatting adds a decimal point, so a stored "1500" is shown as "1500.0";
                // a value that cannot be parsed throws and is silently skipped, leaving the weight
                // widgets untouched.
                float v = Float.valueOf(currentVehicle.getWeight());

                // Passes the parsed weight and the unit name looked up under key 19; the same call
                // is repeated after weightEdit is set.
                AppSettings.adjustReference(getActivity(), v, AppSettings.getUnitName(getActivity(), 19) + "");

                weightEdit.setText(v + "");

                AppSettings.adjustReference(getActivity(), v, AppSettings.getUnitName(getActivity(), 19) + "");

                weightSummaryText.setText(v + VehicleConnectionManager.getInstance().getWeightUnit(getActivity()));
            } catch (Exception e) {

            }
        }

        // The unit label is refreshed on every call, whether or not a weight is stored.
        currencyText.setText(VehicleConnectionManager.getInstance().getWeightUnit(getActivity()) + "");


    }

    private void initPlaceholder() {
    }

    /**
     * Kept in a field so a broadcast of type 26 can dismiss it; null means no loading dialog is
     * showing.
     */
    private NonCancelableDialog loadingDialog;

    /**
     * Each call replaces loadingDialog with a new dialog whose two half images spin in opposite
     * directions.
     */
    private void showLoadingDialog() {
        loadingDialog = new NonCancelableDialog(getActivity());

        LayoutInflater inflate = LayoutInflater.from(getActivity());// 渲染器

        View view = inflate.inflate(R.layout.activity_loading, null);
        TextView tv = (TextView) view.findViewById(R.id.tv_show);
        tv.setText(getResources().getString(R.string.loading));

        Animation turnPointAnimationR = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_scan_clockwise);
        Animation turnPointAnimationL = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_scan_clockwise_reverse);


        ImageView mLeftHemisphere = (ImageView) view.findViewById(R.id.iv_loading_left);
        ImageView mRightHemisphere = (ImageView) view.findViewById(R.id.iv_loading_right);


        mLeftHemisphere.setAnimation(turnPointAnimationR);
        mRightHemisphere.setAnimation(turnPointAnimationL);

        appController.showDialog(loadingDialog, false, view, false);
    }

    /**
     * Android calls this after onViewCreated, so every widget refreshViews writes to is bound by
     * the time the first vehicle loads.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        appController = VehicleConnectionManager.getInstance();
        // Clearing first lets loadCurrentVehicle's null fallback create a default vehicle when the
        // store has none at the position.
        currentVehicle=null;
        loadCurrentVehicle();
        initPlaceholder();

        vehicleReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing extra reads as -1, which matches no case and is ignored.
                int type = intent.getIntExtra("type", -1);

                switch (type) {
                    case 2:
                         // Type 2 reloads the vehicle at the current index and redraws it.
                         loadCurrentVehicle();
                        break;
                    case 26:
                        // Type 26 closes the dialog opened by showLoadingDialog; the null check
                        // makes a repeat or unexpected broadcast harmless.
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                            loadingDialog = null;
                        }

                        break;
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("bluetooth---service---baseAllautophix");
        // Registered on the host activity, so it must be unregistered on that same activity in
        // onDestroy.
        getActivity().registerReceiver(vehicleReceiver, intentFilter);
    }

    private BroadcastReceiver vehicleReceiver;

    /**
     * Handles the title-menu icon and the exit icon; the other views registered in onViewCreated
     * have no case here.
     */
    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.vehicle_title_menu:
                // The popup offers select, delete and edit, each of which dismisses the popup
                // before doing its work.
                PopupDialog popupDialog = new PopupDialog(getActivity());

                LayoutInflater inflate = LayoutInflater.from(getActivity());// 渲染器

                View view = inflate.inflate(R.layout.menu_popup_list, null);

                TextView selectText = (TextView) view.findViewById(R.id.popup_select);

                TextView deleteText = (TextView) view.findViewById(R.id.popup_delete);

                selectText.setText(getResources().getString(R.string.select));

                deleteText.setText(getResources().getString(R.string.delete));

                // Unlike select and delete, the edit label keeps the text from its layout.
                TextView editText = (TextView) view.findViewById(R.id.popup_edit);

                deleteText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupDialog.dismiss();

                        // Deletion is refused while the connection state reads 2, with a toast and
                        // no confirmation dialog.
                        if (appController.getBtConnectState() == 2) {
                            ToastUtil.showToastThrottled(getActivity(), getResources().getString(R.string.pro_delete), Toast.LENGTH_SHORT);
                            return;
                        }

                        PopupDialog popupDialog1 = new PopupDialog(getActivity());

                        LayoutInflater inflate = LayoutInflater.from(getActivity());// 渲染器

                        View view = inflate.inflate(R.layout.dialog_choice, null);


                        Button cancelButton = (Button) view.findViewById(R.id.choice_cancel);
                        Button sureButton = (Button) view.findViewById(R.id.choice_sure);

                        TextView tv = (TextView) view.findViewById(R.id.confirmDialogContent);
                        tv.setText(getResources().getString(R.string.ta_delete));

                        cancelButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popupDialog1.dismiss();
                            }
                        });

                        sureButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // At least one vehicle must remain, so with a single stored
                                // vehicle the tap only shows a toast.
                                if (VehicleTool.getOutInstance().quellAll().size() > 1) {
                                    // Uses the same one-based match as loadCurrentVehicle, so the
                                    // row deleted is the one at selectedVehicleIndex.
                                    Long vehicleId = selectedVehicleIndex + 1L;
                                    for (int i = 0; i < VehicleTool.getOutInstance().quellAll().size(); i++) {
                                        if (i == vehicleId - 1) {

                                            long vehicleId1 = VehicleTool.getOutInstance().quellAll().get(i).getId();

                                            // The vehicle's reports are removed by id before the
                                            // vehicle row itself is deleted.
                                            VehicleConnectionManager.getInstance().deleteVehicleReports(vehicleId1);
                                            VehicleTool.getOutInstance().deleteOne(VehicleTool.getOutInstance().quellAll().get(i));
                                        }
                                    }

                                    // After deletion the first stored vehicle is shown and the
                                    // index reset to 0; the SaveL record is not updated on this
                                    // path, unlike select.
                                    currentVehicle = VehicleTool.getOutInstance().quellAll().get(0);
                                    selectedVehicleIndex = 0;

                                    refreshViews();
                                    popupDialog1.dismiss();
                                } else {
                                    ToastUtil.showToastThrottled(getActivity(), getResources().getString(R.string.el_delete), Toast.LENGTH_SHORT);

                                    popupDialog1.dismiss();
                                }
                            }
                        });

                        appController.showCenterDialog(popupDialog1, true, view, true);

                    }
                });


                selectText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupDialog.dismiss();

                        // Switching vehicles is refused while the connection state reads 2.
                        if (appController.getBtConnectState() == 2) {
                            ToastUtil.showToastThrottled(getActivity(), getResources().getString(R.string.deh), Toast.LENGTH_SHORT);
                            return;
                        }

                        NonCancelableDialog selectDialog = new NonCancelableDialog(getActivity());

                        LayoutInflater inflate = LayoutInflater.from(getActivity());// 渲染器

                        View view = inflate.inflate(R.layout.activity_vehicle_select, null);

                        RelativeLayout titleLayout = (RelativeLayout) view.findViewById(R.id.define_title_layout);
                        titleLayout.setVisibility(View.GONE);

                        ListView listView = (ListView) view.findViewById(R.id.list_view);
                        ArrayList<SelectItem> items = new ArrayList<SelectItem>();
                        final ItemSelectAdapter adapter = new ItemSelectAdapter(getActivity());

                        // Items are built in quellAll() order, so a list position maps straight to
                        // the index later passed to quellAll().get.
                        List<VehicleL> list = VehicleTool.getOutInstance().quellAll();

                        for (int i = 0; i < list.size(); i++) {
                            SelectItem item = new SelectItem();
                            // Each row shows the vehicle's name as its title and its VIN as the
                            // second line; none starts selected.
                            item.setTitle(list.get(i).getName()).setShow(list.get(i).getVin()).setSelect(false);
                            items.add(item);
                        }

                        adapter.setItems(items);

                        listView.setAdapter(adapter);

                        Button sureButton = (Button) view.findViewById(R.id.define_sure);

                        RelativeLayout addButtonLayout = (RelativeLayout) view.findViewById(R.id.define_add_layout);

                        addButtonLayout.setVisibility(View.GONE);


                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                // The index is written as soon as a row is tapped, before
                                // confirming, so it keeps the tapped value even if the dialog is
                                // then cancelled.
                                selectedVehicleIndex = position;

                                adapter.selectItem(position);
                            }
                        });


                        sureButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // With no row tapped, the index still holds its earlier value, so
                                // confirming reselects that vehicle.
                                currentVehicle = VehicleTool.getOutInstance().quellAll().get(selectedVehicleIndex);
                                // The SaveL record with id 1 stores the chosen vehicle's id.
                                SaveL s = SaveTool.getOutInstance().getById(1L);
                                s.setVehicleNum(currentVehicle.getId());
                                SaveTool.getOutInstance().upDateById(s);
                                loadCurrentVehicle();
                                selectDialog.dismiss();
                                // The loading dialog is shown before requestPidList so that the
                                // type-26 broadcast that follows finds it and closes it.
                                showLoadingDialog();
                                appController.requestPidList();
                            }
                        });

                        RelativeLayout cancelButton = (RelativeLayout) view.findViewById(R.id.define_cancel);
                        cancelButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                selectDialog.dismiss();

                            }
                        });

                        LinearLayout backLayout = (LinearLayout) view.findViewById(R.id.vehicle_selects_back);
                        // An empty listener makes the layout clickable, so taps on it are consumed
                        // and do nothing.
                        backLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });

                        LinearLayout selectsTitleLayout = (LinearLayout) view.findViewById(R.id.vehicle_selects_title);

                        selectsTitleLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        appController.showDialog(selectDialog, true, view, true);

                    }
                });

                editText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupDialog.dismiss();

                        // Opens the manager's vehicle edit dialog; this fragment redraws only when
                        // a type-2 broadcast arrives.
                        appController.showVehicleEditDialog(getActivity(), true, 0L);


                    }
                });


                appController.showTopRightDialog(popupDialog, true, view, true, getActivity());
                break;
            case R.id.common_left_img:
                // Two-tap exit: for example, taps at 10000 ms and 11500 ms differ by 1500, which
                // is within 2000, so the second tap exits. Any tap more than 2000 ms after the
                // last recorded one only shows the toast and resets the time.
                if ((System.currentTimeMillis() - lastExitClickTime) > 2 * 1000) {
                    ToastUtil.showToastThrottled(getActivity(),
                            getResources().getString(R.string.main_home_quxiao), Toast.LENGTH_SHORT);
                    lastExitClickTime = System.currentTimeMillis();
                } else {
                    // Sends the user to the home screen before ending the process.
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    Process.killProcess(Process.myPid());
                }
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_main_vehicle, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onActivityCreated, on the same activity.
        getActivity().unregisterReceiver(vehicleReceiver);
    }

    /**
     * Binds every widget refreshViews writes to; this runs before onActivityCreated, which loads
     * the first vehicle.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        exitButton = (ImageView) view.findViewById(R.id.common_left_img);
        exitButton.setOnClickListener(this);

        menuButton = (ImageView) view.findViewById(R.id.vehicle_title_menu);
        menuButton.setOnClickListener(this);

        nameEdit = (EditText) view.findViewById(R.id.vehicle_name_edit);

        vinEdit = (EditText) view.findViewById(R.id.vehicle_vin_edit);

        vinText = (TextView) view.findViewById(R.id.vehicle_vin_text);

        vinClearIcon = (ImageView) view.findViewById((R.id.vehicle_vin_clear));
        // The clear icon, selector rows and confirm button use this fragment as their listener,
        // but onClick has cases only for the menu and exit icons.
        vinClearIcon.setOnClickListener(this);

        yearRow = (RelativeLayout) view.findViewById((R.id.vehicle_year_row));
        yearRow.setOnClickListener(this);

        yearText = (TextView) view.findViewById(R.id.vehicle_year_text);

        makerRow = (RelativeLayout) view.findViewById((R.id.vehicle_maker_row));
        makerRow.setOnClickListener(this);

        makerText = (TextView) view.findViewById(R.id.vehicle_maker_text);


        patternEdit = (EditText) view.findViewById(R.id.vehicle_engine_pattern_edit);

        carTypeRow = (RelativeLayout) view.findViewById((R.id.vehicle_car_type_row));
        carTypeRow.setOnClickListener(this);

        carTypeText = (TextView) view.findViewById(R.id.vehicle_car_type_text);

        engineEdit = (EditText) view.findViewById(R.id.vehicle_engine_edit);


        fuelRow = (RelativeLayout) view.findViewById((R.id.vehicle_fuel_row));
        fuelRow.setOnClickListener(this);

        fuelText = (TextView) view.findViewById(R.id.vehicle_fuel_text);

        weightEdit = (EditText) view.findViewById(R.id.vehicle_weight_edit);

        currencyText = (TextView) view.findViewById(R.id.vehicle_currency_text);

        confirmButton = (Button) view.findViewById((R.id.vehicle_confirm_button));
        confirmButton.setOnClickListener(this);

        List<String> mStrings = new ArrayList<>();


        // These labels form the read-only summary, filled by refreshViews alongside the edit
        // widgets.
        nameText = (TextView) view.findViewById(R.id.vehicle_show_name_text);

        vinSummaryText = (TextView) view.findViewById(R.id.vehicle_show_vin_text);

        patternSummaryText = (TextView) view.findViewById(R.id.vehicle_show_pattern_text);

        engineSummaryText = (TextView) view.findViewById(R.id.vehicle_show_engine_text);


        weightSummaryText = (TextView) view.findViewById(R.id.vehicle_show_weight_text);


    }
}
