/*
 * Shows the current vehicle's saved horsepower test records as a list, opens a detailed report
 * dialog for a tapped record, and handles deleting records. onCreate runs initViews first, which
 * builds the list and adapter and then calls loadData, so the click listeners wired afterwards
 * always find selectItems, adapter and the layouts in place. The adapter and every handler share
 * the selectItems list, and each item's value string decides how it is drawn. The selectMode flag
 * decides whether a tap opens a report or toggles a mark. Leaving selection mode through the edit
 * button, the action-dialog callback or the delete popup always resets the flag and hides
 * bottomBar.
 */
package telmeno.ui.performance.newperformance;

import telmeno.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import telmeno.logic.AppSettings;
import telmeno.logic.ConfirmCallback;
import telmeno.logic.PermissionManager;
import telmeno.logic.ThemeStyler;
import telmeno.logic.VehicleConnectionManager;
import telmeno.bll.callbacks.PermissionCallback2;
import telmeno.dal.HorsePerformanceL;
import telmeno.dal.HorsePerformanceTool;
import telmeno.dal.SelectItem;
import telmeno.dal.VehicleL;
import telmeno.ui.BaseActivity;
import telmeno.ui.adapter.SelectItemAdapter5;
import telmeno.widget.NonCancelableDialog;
import telmeno.widget.PopupDialog;
import telmeno.widget.util.DecimalFormatMyUseNoDouHao;
import telmeno.widget.util.ToastUtil;
import telmeno.widget.util.UnitConverter;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Handles its own back and edit button clicks in onClick; the list, share and delete areas use
 * anonymous listeners set up in onCreate.
 */
public class HorseReportAty extends BaseActivity implements View.OnClickListener{

    private ListView listView;
    private SelectItemAdapter5 adapter;
    // Item values: "1" normal, "2" selectable, "3" marked for deletion
    private ArrayList<SelectItem> selectItems;

    /**
     * Holds only the records whose vehicle number matches the current vehicle, filled once in
     * loadData; later deletions change selectItems but never this list.
     */
    private ArrayList<HorsePerformanceL> horsePerformanceList;
    private ImageView backButton;
    /**
     * True while the bottom bar is visible and taps mark or unmark items instead of opening the
     * report dialog.
     */
    private boolean selectMode;
    private RelativeLayout bottomBar;
    private RelativeLayout shareLayout;
    private RelativeLayout deleteLayout;
    private ImageView editButton;
    private RelativeLayout emptyLayout;
    private PermissionManager permissionManager;
    /**
     * Listener handed to permissionManager; its onPermissionState returns null for every file
     * argument.
     */
    private PermissionCallback2 itemProvider;

    private ThemeStyler layoutAdapter;
    /**
     * Read once in onCreate from AppSettings.isOptionDisabled; when true, the screen and the
     * report dialog get the alternate ThemeStyler backgrounds, text colours and icons.
     */
    private boolean isSimpleMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_horse_report);
        // Read before initViews so the flag is set before any dialog can be opened from the list.
        isSimpleMode = AppSettings.isOptionDisabled(this);
        layoutAdapter = ThemeStyler.getInstance();
        initViews();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In selection mode a tap flips an item between "2" and "3". Any value other than
                // "2", including "1", becomes "2", so marked items return to plain selectable
                // ones.
                if (selectMode) {
                    if (selectItems.get(position).getValue().equals("2")) {
                        selectItems.get(position).setValue("3");
                        adapter.notifyDataSetChanged();
                    } else {
                        selectItems.get(position).setValue("2");
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // Passes the list position; the record itself is looked up again by the item's
                    // id inside showReportDialog.
                    showReportDialog(position);
                }
            }
        });

        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Counts items marked "3" so the action dialog receives both the total and the
                // marked count; with 5 items and 2 marked it gets 5 and 2.
                int deleteCount = 0;
                for (int i = selectItems.size() - 1; i >= 0; i--) {
                    if (selectItems.get(i).getValue().equals("3")) {
                        deleteCount += 1;
                    }
                }
                // deleteCallback runs later with the user's choice; only a result of 0 deletes
                // anything.
                VehicleConnectionManager.getInstance().showActionDialog(selectItems.size(),deleteCount,HorseReportAty.this,deleteCallback,"");
            }
        });
        deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no items a throttled toast is shown and no popup is built.
                if (selectItems.size() == 0) {
                    ToastUtil.showToastThrottled(HorseReportAty.this, getResources().getString(R.string.no_data),Toast.LENGTH_SHORT);
                } else {
                    final PopupDialog popupDialog = new PopupDialog(HorseReportAty.this);
                    View customView = LayoutInflater.from(HorseReportAty.this).inflate(R.layout.dialog_delete, null);
                    Button request = customView.findViewById(R.id.btn_confirm);
                    Button cancel = customView.findViewById(R.id.btn_cancel);
                    TextView textView = customView.findViewById(R.id.tv_title_dia);
                    textView.setText(HorseReportAty.this.getResources().getString(R.string.delete_horse_selected));
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupDialog.dismiss();
                        }
                    });
                    request.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The empty layout is shown before the deletes run, and it stays
                            // visible because every item is cleared below.
                            emptyLayout.setVisibility(View.VISIBLE);
                            // Every listed id is passed to deleteById, marked or not. An exception
                            // stops the loop at that item and is swallowed, and the list is still
                            // cleared afterwards.
                            try {
                                for (int i = 0; i < selectItems.size(); i++) {
                                    HorsePerformanceTool.getOutInstance().deleteById(selectItems.get(i).getId());
                                }
                            } catch (Exception e) {
                            }
                            popupDialog.dismiss();
                            // After the clear the adapter draws an empty list, and selection mode
                            // ends without resetting item values because none remain.
                            selectItems.clear();
                            adapter.notifyDataSetChanged();
                            bottomBar.setVisibility(View.GONE);
                            selectMode = false;
                        }
                    });
                    // Checks AppSettings directly rather than isSimpleMode, so the popup follows
                    // the current setting each time it is opened.
                    if(AppSettings.isOptionDisabled(HorseReportAty.this))
                    {
                        ThemeStyler theme = ThemeStyler.getInstance();
                        RelativeLayout loadingPop = (RelativeLayout) customView.findViewById(R.id.ll_main_air_qigang);
                        theme.applyBackgroundDrawableDefault(loadingPop);
                        theme.applyTextColorByMode(textView,1);
                        theme.applyButtonStyleDark(request, HorseReportAty.this);
                        theme.applyButtonStyleLight(cancel, HorseReportAty.this);
                    }

                    VehicleConnectionManager.getInstance().showCenterDialog(popupDialog,true,customView,true);
                }
            }
        });


        // Restyles the header, background and the four icons only when the alternate mode is on;
        // otherwise the layout's own look is kept.
        if(isSimpleMode)
        {

            RelativeLayout rl_header = (RelativeLayout) findViewById(R.id.rl_header);
            layoutAdapter.applyBackgroundSecondary(rl_header);
            RelativeLayout rl_main = (RelativeLayout) findViewById(R.id.rl_main_all);
            layoutAdapter.applyBackgroundPrimary(rl_main);
            ImageView backImage = (ImageView) findViewById(R.id.iv_logo_main);
            backImage.setImageResource(R.drawable.ndbackdianwgeru);
            TextView tv_title = (TextView) findViewById(R.id.tv_head_title);
            layoutAdapter.applyTextColorByMode(tv_title,1);

            ImageView iv_back = (ImageView) findViewById(R.id.iv_back_image);
            layoutAdapter.setImageIconB(iv_back);
            ImageView img_delete = (ImageView) findViewById(R.id.img_delete);
            img_delete.setImageResource(R.drawable.ndsharenndice);
            ImageView img_share = (ImageView) findViewById(R.id.img_share);
            img_share.setImageResource(R.drawable.ndshahiosnre);
            ImageView img_edit = (ImageView) findViewById(R.id.img_edit);
            img_edit.setImageResource(R.drawable.ndritenenfunned);
        }
    }

    /**
     * Filters all stored records down to the current vehicle, then turns them into list items in
     * reverse order. It appends to selectItems and does not clear it, so it relies on being called
     * once on a freshly created list.
     */
    private void loadData() {
        horsePerformanceList = new ArrayList<>();
        // Records are matched with == on this number, so only exact vehicle-number matches are
        // shown.
        long vehicleNum = VehicleConnectionManager.getInstance().getVehicleNum2();
        ArrayList<HorsePerformanceL> horsePerformanceLArrayList = HorsePerformanceTool.getOutInstance().querryAll();
        for (int i = 0; i < horsePerformanceLArrayList.size(); i++) {
            if (horsePerformanceLArrayList.get(i).getVehicleNum() == vehicleNum) {
                horsePerformanceList.add(horsePerformanceLArrayList.get(i));
            }
        }
        if (horsePerformanceList != null && horsePerformanceList.size() != 0) {
            // Walking from the end puts the last record returned by querryAll at the top: records
            // A, B, C become list items C, B, A. Each item carries the record id, value "1" and
            // the record time as its title.
            for (int i = horsePerformanceList.size() - 1; i >= 0; i--) {
                SelectItem cai = new SelectItem();
                cai.setId(horsePerformanceList.get(i).getId()).setValue("1").setTitle(horsePerformanceList.get(i).getTime());
                selectItems.add(cai);
            }
        }
        // When nothing matched, the empty layout is shown. Otherwise its visibility is left as the
        // layout defines it.
        if (selectItems.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        }
        // The adapter gets the same list object the handlers modify, which is why they only need
        // notifyDataSetChanged after changing it.
        adapter.setItems(selectItems);
        listView.setAdapter(adapter);
    }

    /**
     * Looks up the views, creates the adapter and the shared item list, and sets the title. It
     * must create selectItems and adapter before calling loadData, which fills and attaches them.
     */
    private void initViews() {

        listView = findViewById(R.id.lv_sort_out_all);
        adapter = new SelectItemAdapter5(this);
        selectItems = new ArrayList<>();
        backButton = findViewById(R.id.iv_back_main);
        backButton.setOnClickListener(this);
        editButton = findViewById(R.id.iv_edit_all);
        editButton.setOnClickListener(this);
        // Starts outside selection mode; the edit button is the only way to enter it.
        selectMode = false;
        bottomBar = findViewById(R.id.rl_bottom);
        shareLayout = findViewById(R.id.rl_share);
        deleteLayout = findViewById(R.id.rl_delete);
        emptyLayout = findViewById(R.id.rl_empty);
        TextView title = findViewById(R.id.tv_head_main_showing);
        String report = getResources().getString(R.string.report);
        title.setText(report);
        itemProvider = new PermissionCallback2() {
            @Override
            public String onPermissionState(int file) {
                return null;
            }
        };
        // The manager is only used by the report dialog's save button, which asks it for storage
        // permission.
        permissionManager = new PermissionManager();
        permissionManager.setListener(itemProvider);
        loadData();
    }

    /**
     * Receives the choice from the action dialog opened by shareLayout. Result 0 deletes the items
     * marked "3", resets the rest to "1" and leaves selection mode. Any other result changes
     * nothing, so selection mode and the marks stay.
     */
    private ConfirmCallback deleteCallback = new ConfirmCallback() {
        @Override
        public void onResult(int conirmType) {
            if (conirmType == 0) {
                // Iterating backwards keeps remove(i) from shifting items not yet visited. With
                // values ["3","2","3"], index 2 is removed, index 1 kept, index 0 removed, leaving
                // one item.
                for (int i = selectItems.size() - 1; i >= 0; i--) {
                    if (selectItems.get(i).getValue().equals("3")) {
                        HorsePerformanceTool.getOutInstance().deletaById(selectItems.get(i).getId());
                        selectItems.remove(i);
                    }
                }
                // Survivors go back to "1" so they draw as normal rows once selection mode is off.
                for (int i = 0; i < selectItems.size(); i++) {
                    selectItems.get(i).setValue("1");
                }
                adapter.notifyDataSetChanged();
                bottomBar.setVisibility(View.GONE);
                selectMode = false;
                // The empty layout is set both ways here, so it reappears only when every item was
                // deleted.
                if (selectItems.size() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * Builds a non-cancelable dialog for the record at the given list position. It fills vehicle,
     * time, weight, distance, and peak speed, rpm, horsepower, torque and power values, choosing
     * units by the AppSettings flag. It then applies the alternate styling if needed and shows the
     * dialog.
     */
    private void showReportDialog(int position) {
        final NonCancelableDialog dialog = new NonCancelableDialog(this);
        View customView = LayoutInflater.from(this).inflate(R.layout.dialog_horse_report, null);
        ScrollView mainScrollView = (ScrollView) customView.findViewById(R.id.sv_main_outfive);
        TextView title = customView.findViewById(R.id.title_performance_report);
        String report = getResources().getString(R.string.performance_statistics);
        String report5 = getResources().getString(R.string.horsepower);
        String now = report + " " + report5;
        title.setText(now);

        // The record is fetched by id from HorsePerformanceTool instead of from
        // horsePerformanceList, so it reflects what is stored now.
        HorsePerformanceL horsePerformanceL = HorsePerformanceTool.getOutInstance().getById(selectItems.get(position).getId());
        VehicleL vehicleL = VehicleConnectionManager.getInstance().getCurrentVehicle();
        TextView vehicleName = customView.findViewById(R.id.tv_per_vehicle_name);
        vehicleName.setText(getResources().getString(R.string.vehicle_name));
        // With no current vehicle or a null name, the label is shown alone with nothing after it.
        if (vehicleL != null) {
            if (vehicleL.getName() != null) {
                vehicleName.setText(getResources().getString(R.string.vehicle_name) + vehicleL.getName());
            }
        }

        TextView vin = customView.findViewById(R.id.tv_per_vehicle_vin);
        vin.setText(getResources().getString(R.string.vehicle_vin));
        if (vehicleL != null) {
            if (vehicleL.getVin() != null) {
                // A VIN that is empty, the literal "unknow", or null shows the unknown string
                // after the label. A missing vehicle leaves just the label.
                if (vehicleL.getVin().equals("") || vehicleL.getVin().equals("unknow")) {
                    vin.setText(getResources().getString(R.string.vehicle_vin) +
                            getResources().getString(R.string.unknown));
                } else {
                    vin.setText(getResources().getString(R.string.vehicle_vin) + vehicleL.getVin());
                }
            } else {
                vin.setText(getResources().getString(R.string.vehicle_vin) +
                        getResources().getString(R.string.unknown));
            }
        }
        TextView time = customView.findViewById(R.id.tv_per_report_time);
        time.setText(getResources().getString(R.string.test_time) + horsePerformanceL.getTime());

        TextView weight = customView.findViewById(R.id.tv_per_weight);
        // False means the first unit set: weight in the jin string, distance in metres or km,
        // speeds in km/h, torque in nm. True converts each value through UnitConverter to pounds,
        // miles, mph and ft-lb.
        boolean huansuan = AppSettings.isFlagDisabled(HorseReportAty.this);
        DecimalFormat decimalFormat = new DecimalFormatMyUseNoDouHao("0.0");
        // The (int) casts truncate rather than round, so a weight of 72.9 shows as 72.
        if (!huansuan) {
            weight.setText(getResources().getString(R.string.weight) + ":" + (int) (horsePerformanceL.getCaiWeight()) + getResources().getString(R.string.jin));
        } else {
            weight.setText(getResources().getString(R.string.weight) + ":" + (int) UnitConverter.kgToPounds(horsePerformanceL.getCaiWeight()) + getResources().getString(R.string.lb));
        }
        TextView recordTime = customView.findViewById(R.id.tv_per_time_record);
        recordTime.setText(getResources().getString(R.string.record_time) + decimalFormat.format(horsePerformanceL.getTotalTime()) + getResources().getString(R.string.time_uint2));

        TextView distance = customView.findViewById(R.id.tv_per_distence);
        if (!huansuan) {
            // Below 1000 the raw distance is printed with the distance_uint4 unit. From 1000 up it
            // is divided by 1000 and printed in km, so 2400 shows as 2.4. Both use the one-decimal
            // pattern.
            if (horsePerformanceL.getDistance() < 1000) {
                distance.setText(getResources().getString(R.string.distance) + ":" + decimalFormat.format(horsePerformanceL.getDistance()) + getResources().getString(R.string.distance_uint4));
            } else {
                distance.setText(getResources().getString(R.string.distance) + ":" + decimalFormat.format(horsePerformanceL.getDistance() / 1000) + getResources().getString(R.string.distance_unit_km));
            }
        } else {
            // In converted mode there is no small-distance branch; the value is always divided by
            // 1000 and then passed to kmToMiles.
            distance.setText(getResources().getString(R.string.distance) + ":" + decimalFormat.format(UnitConverter.kmToMiles((horsePerformanceL.getDistance() / 1000))) + getResources().getString(R.string.distance_unit_mi));
        }
        TextView clacVss = customView.findViewById(R.id.tv_per_clac_vss);
        TextView clacRpm = customView.findViewById(R.id.tv_per_vss_clac_speed_rpm);
        // Peak rpm never changes with the unit flag and is truncated, so 5999.8 shows as 5999.
        clacRpm.setText((int) horsePerformanceL.getMaxRPM() + getResources().getString(R.string.rpm));
        if (!huansuan) {
            clacVss.setText((int) horsePerformanceL.getMaxVss() + getResources().getString(R.string.km_h));
        } else {
            clacVss.setText((int) UnitConverter.kmhToMph(horsePerformanceL.getMaxVss()) + getResources().getString(R.string.mph));
        }
        TextView horse = customView.findViewById(R.id.tv_per_max_horse);
        TextView horseSpeed = customView.findViewById(R.id.tv_per_vss_clac_horse);
        TextView indicatorRpm = customView.findViewById(R.id.tv_per_max_rpm_indicate_horse);
        indicatorRpm.setText(getResources().getString(R.string.indicator_rpm) + (int) horsePerformanceL.getMaxHorseRpm() + getResources().getString(R.string.rpm));
        if (!huansuan) {
            // Horsepower keeps one decimal through decimalFormat, while the speed at peak
            // horsepower is truncated to a whole number.
            horse.setText(getResources().getString(R.string.per_max_value2) + decimalFormat.format(horsePerformanceL.getMaxHorse()) + getResources().getString(R.string.horse));
            horseSpeed.setText(getResources().getString(R.string.vss_name2) + (int) horsePerformanceL.getMaxHorseVss() + getResources().getString(R.string.km_h));
        } else {
            // Converted mode runs the horsepower value through UnitConverter.scaleByRatio and
            // labels it with the horse2 string.
            horse.setText(getResources().getString(R.string.per_max_value2) + decimalFormat.format(UnitConverter.scaleByRatio(horsePerformanceL.getMaxHorse())) + getResources().getString(R.string.horse2));
            horseSpeed.setText(getResources().getString(R.string.vss_name2) + (int) UnitConverter.kmhToMph(horsePerformanceL.getMaxHorseVss()) + getResources().getString(R.string.mph));
        }


        TextView torque = customView.findViewById(R.id.tv_per_max_q);
        TextView torqueSpeed = customView.findViewById(R.id.tv_per_vss_clac_q);
        TextView indicatorRpmTorque = customView.findViewById(R.id.tv_per_max_rpm_indicate_q);
        indicatorRpmTorque.setText(getResources().getString(R.string.indicator_rpm) + (int) horsePerformanceL.getMaxTorqueRpm() + getResources().getString(R.string.rpm));
        if (!huansuan) {
            torque.setText(getResources().getString(R.string.per_max_value3) + decimalFormat.format(horsePerformanceL.getMaxTorque()) + getResources().getString(R.string.nm));
            torqueSpeed.setText(getResources().getString(R.string.vss_name2) + (int) horsePerformanceL.getMaxTorqueVss() + getResources().getString(R.string.km_h));
        } else {
            // Converted mode passes the torque value through UnitConverter.fuelRatioConvert and
            // labels it ft_lb.
            torque.setText(getResources().getString(R.string.per_max_value3) + decimalFormat.format(UnitConverter.fuelRatioConvert(horsePerformanceL.getMaxTorque())) + getResources().getString(R.string.ft_lb));
            torqueSpeed.setText(getResources().getString(R.string.vss_name2) + (int) UnitConverter.kmhToMph(horsePerformanceL.getMaxTorqueVss()) + getResources().getString(R.string.mph));
        }


        TextView power = customView.findViewById(R.id.tv_per_max_power);
        TextView powerSpeed = customView.findViewById(R.id.tv_per_vss_clac_power);
        TextView indicatorRpmPower = customView.findViewById(R.id.tv_per_max_rpm_indicate_power);
        indicatorRpmPower.setText(getResources().getString(R.string.indicator_rpm) + (int) horsePerformanceL.getMaxPowerRpm() + getResources().getString(R.string.rpm));
        // Power is always shown in kW; only the speed at peak power depends on the unit flag.
        power.setText(getResources().getString(R.string.per_max_value4) + decimalFormat.format(horsePerformanceL.getMaxPower()) + getResources().getString(R.string.kw));
        if (!huansuan) {
            powerSpeed.setText(getResources().getString(R.string.vss_name2) + (int) horsePerformanceL.getMaxPowerVss() + getResources().getString(R.string.km_h));
        } else {
            powerSpeed.setText(getResources().getString(R.string.vss_name2) + (int) UnitConverter.kmhToMph(horsePerformanceL.getMaxPowerVss()) + getResources().getString(R.string.mph));
        }

        // Closing is only possible through this button, since the dialog type is non-cancelable.
        ImageView geanbi = customView.findViewById(R.id.simulate_log_del);
        geanbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The save button only requests storage permission; whatever follows is handled by
        // permissionManager and its listener.
        ImageView baocun = customView.findViewById(R.id.per_bc);
        baocun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                permissionManager.requestStoragePermission(HorseReportAty.this);
            }
        });

        // Applies the same alternate colours as the main screen to each section of the report and
        // swaps the back and export icons.
        if(isSimpleMode)
        {

            RelativeLayout rl_report = (RelativeLayout) customView.findViewById(R.id.ll_main_air_qigang);
            layoutAdapter.applyBackgroundSecondary(rl_report);
            RelativeLayout rl_main_out = (RelativeLayout) customView.findViewById(R.id.rl_main_out);
            layoutAdapter.applyBackgroundPrimary(rl_main_out);
            ImageView backImage = (ImageView) customView.findViewById(R.id.iv_logo_main);
            backImage.setImageResource(R.drawable.ndbackdianwgeru);
            ImageView exportImage = (ImageView) customView.findViewById(R.id.iv_export_main);
            exportImage.setImageResource(R.drawable.ndexportnenfun);

            LinearLayout ll_main_out = (LinearLayout) customView.findViewById(R.id.ll_main_out);
            layoutAdapter.applyBackgroundSecondary(ll_main_out);
            layoutAdapter.applyTextColorByMode(title,1);
            layoutAdapter.applyTextColorByMode(vehicleName,1);
            layoutAdapter.applyTextColorByMode(vin,1);
            layoutAdapter.applyTextColorByMode(time,1);
            layoutAdapter.applyTextColorByMode(weight,1);
            layoutAdapter.applyTextColorByMode(recordTime,1);
            layoutAdapter.applyTextColorByMode(distance,1);


            RelativeLayout rl_1 = (RelativeLayout) customView.findViewById(R.id.rl_1);
            layoutAdapter.applyBackgroundTertiary(rl_1);
            TextView tv_1 = (TextView) customView.findViewById(R.id.tv_j);
            layoutAdapter.applyTextColorByMode(tv_1,1);
            layoutAdapter.applyTextColorByMode(clacVss,1);

            RelativeLayout rl_2 = (RelativeLayout) customView.findViewById(R.id.rl_2);
            layoutAdapter.applyBackgroundTertiary(rl_2);
            TextView tv_2 = (TextView) customView.findViewById(R.id.tv_x_2);
            layoutAdapter.applyTextColorByMode(tv_2,1);
            layoutAdapter.applyTextColorByMode(clacRpm,1);
            layoutAdapter.applyTextColorByMode(horse,1);

            RelativeLayout rl_3 = (RelativeLayout) customView.findViewById(R.id.rl_3);
            layoutAdapter.applyBackgroundTertiary(rl_3);
            layoutAdapter.applyTextColorByMode(horseSpeed,1);
            layoutAdapter.applyTextColorByMode(indicatorRpm,1);
            layoutAdapter.applyTextColorByMode(torque,1);

            RelativeLayout rl_4 = (RelativeLayout) customView.findViewById(R.id.rl_4);
            layoutAdapter.applyBackgroundTertiary(rl_4);
            layoutAdapter.applyTextColorByMode(torqueSpeed,1);
            layoutAdapter.applyTextColorByMode(indicatorRpmTorque,1);
            layoutAdapter.applyTextColorByMode(power,1);


            RelativeLayout rl_5 = (RelativeLayout) customView.findViewById(R.id.rl_5);
            layoutAdapter.applyBackgroundTertiary(rl_5);
            layoutAdapter.applyTextColorByMode(powerSpeed,1);
            layoutAdapter.applyTextColorByMode(indicatorRpmPower,1);

        }
        // Shown only after all text and styling are set, so the dialog never appears half filled.
        VehicleConnectionManager.getInstance().showDialog(dialog, true, customView, false);
    }

    /**
     * Back finishes the activity. Edit toggles selection mode, setting every item to "2" on entry
     * and back to "1" on exit, so leaving through this button drops all marks without deleting
     * anything.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_main:
                finish();
                break;
            case R.id.iv_edit_all:
                if (selectMode == false) {
                    bottomBar.setVisibility(View.VISIBLE);
                    selectMode = true;
                    // Every item becomes "2" on entry, so no item starts out marked and the next
                    // share-area action reports a marked count of 0 until rows are tapped.
                    for (int i = 0; i < selectItems.size(); i++) {
                        selectItems.get(i).setValue("2");
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    bottomBar.setVisibility(View.GONE);
                    selectMode = false;
                    for (int i = 0; i < selectItems.size(); i++) {
                        selectItems.get(i).setValue("1");
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
