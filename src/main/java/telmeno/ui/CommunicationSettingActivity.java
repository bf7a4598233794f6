/*
 * Lets the user start a vehicle connection, choose between automatic and manual connection
 * methods, and pick a paired Bluetooth device. Taps on the screen send commands through the shared
 * VehicleConnectionManager. The SDK answers asynchronously through telmenoListener, which is
 * registered only between onResume and onPause. A response of type 205 may lead to a request to
 * enable Bluetooth. A response of type 204 builds a device-picker dialog whose choice is written
 * to the saved settings record with id 1, and returning from either Bluetooth screen asks for the
 * bonded device list again.
 */
package telmeno.ui;

import telmeno.R;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import telmeno.config.AppConfig;
import telmeno.logic.AppSettings;
import telmeno.logic.ThemeStyler;
import telmeno.logic.VehicleConnectionManager;
import telmeno.dal.Device;
import telmeno.dal.SaveL;
import telmeno.dal.SaveTool;
import telmeno.dal.SelectItem;
import telmeno.ui.adapter.CheckableItemAdapter;
import telmeno.widget.HelpChartDialog;

import com.telmeno.sdk.Telmeno;

import java.util.ArrayList;

/**
 * The activity is its own click listener; onClick branches on the id of the three views that
 * initViews registers.
 */
public class CommunicationSettingActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backButton;
    private RelativeLayout connectLayout;
    private RelativeLayout methodLayout;
    /**
     * Singleton set in initViews; onResume and onPause reach the SDK through it, so it must be set
     * before the activity resumes, which onCreate ensures.
     */
    private VehicleConnectionManager manager;
    private HelpChartDialog methodDialog;
    /**
     * Acts only on response types 205 and 204 and ignores every other type; the callback returns
     * null in every case.
     */
    private Telmeno.OnTelmenoListener telmenoListener = new Telmeno.OnTelmenoListener() {
        @Override
        public String onResponse(int responseType, String responseData) {
            // For type 205 the manager interprets the data. Only the status "notOpenBt" acts here,
            // launching the system enable request with request code 1 so that onActivityResult
            // asks for the device list afterwards.
            if (responseType == 205) {
                String status = manager.handleResponse(responseType, responseData);
                if (status.equals("notOpenBt")) {
                    Intent enableBtIntent = new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE");
                    startActivityForResult(enableBtIntent, 1);
                }
            } else if (responseType == 204) {
                // Let the user pick the Bluetooth device to connect to
                bluetoothDialog = new HelpChartDialog(CommunicationSettingActivity.this, true);
                if (AppSettings.getStatebarShow(CommunicationSettingActivity.this)) {
                    bluetoothDialog = new HelpChartDialog(CommunicationSettingActivity.this);
                }
                View contentView = LayoutInflater.from(CommunicationSettingActivity.this).inflate(R.layout.layout_help_chart, null);
                // The s_close button is made visible here and opens the system Bluetooth settings
                // under request code 1, so coming back triggers a fresh device query.
                Button searchDeviceBtn = contentView.findViewById(R.id.s_close);
                searchDeviceBtn.setVisibility(View.VISIBLE);
                searchDeviceBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The current dialog is dismissed first; the 204 response that follows the
                        // return builds a new one.
                        bluetoothDialog.dismiss();
                        Intent intent = new Intent();
                        intent.setAction("android.settings.BLUETOOTH_SETTINGS");
                        startActivityForResult(intent, 1);
                    }
                });

                TextView titleView = contentView.findViewById(R.id.c_title);
                ImageView closeButton = contentView.findViewById(R.id.title_close);

                titleView.setText(getResources().getString(R.string.cs_picture));
                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        bluetoothDialog.dismiss();
                    }
                });

                // Settings record 1 holds the chosen device. It is final so the item click handler
                // below updates this same object.
                final SaveL settings = SaveTool.getOutInstance().getById(1L);
                // Key for preselection, in the form "name address", e.g. a saved name "Reader" and
                // address "42" give "Reader 42".
                final String selectedDevice = settings.getComConnectMethodName() + " " + settings.getComConnectMethodAddress();

                ListView deviceListView = contentView.findViewById(R.id.deviceListView);
                deviceAdapter = new CheckableItemAdapter(CommunicationSettingActivity.this, 1);
                deviceItems = new ArrayList<SelectItem>();
                // Each parsed device becomes a SelectItem with its name as title and its device id
                // as show text; an empty list gives an empty picker.
                ArrayList<Device> deviceList = manager.parseDeviceList(responseData);
                for (int i = 0; i < deviceList.size(); i++) {
                    SelectItem item = new SelectItem();
                    String listItemText = deviceList.get(i).getName() + " " + deviceList.get(i).getDeviceId();
                    // An item is preselected only when both name and id match, joined by one
                    // space: a device named Reader with id 42 matches the key "Reader 42". Every
                    // matching device is marked, so duplicates all appear selected.
                    if (listItemText.equals(selectedDevice)) {
                        item.setTitle(deviceList.get(i).getName()).setShow(deviceList.get(i).getDeviceId()).setSelect(true);
                    } else {
                        item.setTitle(deviceList.get(i).getName()).setShow(deviceList.get(i).getDeviceId()).setSelect(false);
                    }
                    deviceItems.add(item);
                }
                deviceAdapter.setItems(deviceItems);
                deviceListView.setAdapter(deviceAdapter);

                // Set click listener for listView
                deviceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Select the item at the clicked position only
                        settings.setComConnectMethodName(deviceItems.get(position).getTitle()).setComConnectMethodAddress(deviceItems.get(position).getShow());
                        // The choice is saved as soon as a row is tapped, and the dialog stays
                        // open.
                        SaveTool.getOutInstance().upDateById(settings);
                        // Clears every other row so that only the tapped position shows as
                        // selected.
                        for (int i = 0; i < deviceItems.size(); i++) {
                            if (i == position) {
                                deviceItems.get(i).setSelect(true);
                            } else {
                                deviceItems.get(i).setSelect(false);
                            }
                        }
                        // The items were changed in place, so the adapter must be told before the
                        // rows redraw.
                        deviceAdapter.notifyDataSetChanged();
                    }
                });

                // nightMode is read once in onCreate; these lines restyle only the dialog view,
                // not the activity.
                if (nightMode) {
                    ThemeStyler themeStyler = ThemeStyler.getInstance();
                    RelativeLayout dialogBackgroundLayout = contentView.findViewById(R.id.c_haedlayout);
                    themeStyler.applyBackgroundSecondary(dialogBackgroundLayout);

                    RelativeLayout closeBoxLayout = contentView.findViewById(R.id.closebox);
                    themeStyler.applyBackgroundPrimary(closeBoxLayout);

                    ImageView closeBoxIcon = contentView.findViewById(R.id.s_closeimage);
                    closeBoxIcon.setImageResource(R.drawable.battery_disable_image);

                    // Apply theme to the Bluetooth settings button
                    searchDeviceBtn.setBackgroundColor(getResources().getColor(R.color.app_theme_togglecolor));
                    themeStyler.applyTextColorByMode(searchDeviceBtn, 1);
                }

                manager.showDialog(bluetoothDialog, true, contentView, false);
            }
            return null;
        }
    };

    private ThemeStyler themeHelper;
    private boolean nightMode = false;
    private HelpChartDialog bluetoothDialog;
    private int selectedMode;
    private CheckableItemAdapter deviceAdapter;
    private ArrayList<SelectItem> deviceItems;

    /**
     * Must run after setContentView and after themeHelper is assigned, because the night branch
     * calls themeHelper; onCreate keeps that order.
     */
    private void initViews() {
        manager = VehicleConnectionManager.getInstance();
        connectLayout = findViewById(R.id.qucik_connet_layout);
        methodLayout = findViewById(R.id.qucik_method_layout);
        connectLayout.setOnClickListener(this);
        methodLayout.setOnClickListener(this);

        backButton = findViewById(R.id.cs_btn_return);
        backButton.setOnClickListener(this);

        // Starts as an empty list, so the field is not null before the first 204 response replaces
        // it.
        deviceItems = new ArrayList<SelectItem>();

        // Cached copy of the stored method. The dialog treats 0 as automatic and any other value
        // as manual.
        selectedMode = AppSettings.getConnectMethod(this);
        if (nightMode) {
            RelativeLayout backgroundLayout = findViewById(R.id.c_haedlayout);
            themeHelper.applyBackgroundSecondary(backgroundLayout);

            RelativeLayout headerLayout = findViewById(R.id.torque_header_layout);
            themeHelper.applyBackgroundPrimary(headerLayout);

            ImageView returnIcon = findViewById(R.id.s_closeimage);
            returnIcon.setImageResource(R.drawable.battery_disable_image);

            // Both tappable rows get the night background drawable, along with the header and text
            // colours around them.
            themeHelper.applyBackgroundDrawable(connectLayout, this);
            themeHelper.applyBackgroundDrawable(methodLayout, this);

            TextView quickConnectText = findViewById(R.id.quick_connet_text);
            themeHelper.applyTextColorByMode(quickConnectText, 1);

            TextView methodText = findViewById(R.id.quick_method_textview);
            themeHelper.applyTextColorByMode(methodText, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 covers both the enable request and the Bluetooth settings screen.
        // resultCode is not checked, so even a cancelled request asks for bonded devices again.
        if (requestCode == 1) {
            // Give Bluetooth a moment, then ask for the device list again
            try {
                // The one-second pause runs on the thread that delivers the result, before the
                // query is dispatched. If the sleep is interrupted, the query is skipped and only
                // the stack trace is printed.
                Thread.sleep(1000);
                manager.dispatchCommand(Telmeno.DEVICE_GET_BONDE_DEVICES);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.qucik_connet_layout:
                // When already connected, a tap on this row does nothing.
                if (!AppConfig.isConnected) {
                    manager.dispatchCommand(Telmeno.DEVICE_CHECK_IF_READY);
                }
                break;
            case R.id.qucik_method_layout:
                // The method dialog and its views are rebuilt on every tap, using the same
                // constructor choice as the device picker.
                methodDialog = new HelpChartDialog(this, true);
                if (AppSettings.getStatebarShow(this)) {
                    methodDialog = new HelpChartDialog(this);
                }
                View lay = LayoutInflater.from(this).inflate(R.layout.layout_connection_type, null);
                RelativeLayout automaticLayout = lay.findViewById(R.id.automatic_layout);
                RelativeLayout manualLayout = lay.findViewById(R.id.manual_layout);
                TextView automaticTextView = lay.findViewById(R.id.automatic_textView);
                TextView manualTextView = lay.findViewById(R.id.manual_textView);
                final ImageView automaticImageView = lay.findViewById(R.id.automatic_imageView);
                final ImageView manualImageView = lay.findViewById(R.id.manual_imageView);

                // Opens with the cached mode highlighted. In night mode, text mode 0 marks the
                // selected row and mode 1 the other; in day mode app_light marks the selected row
                // and app_text the other.
                if (selectedMode == 0) {
                    if (nightMode) {
                        themeHelper.applyTextColorByMode(automaticTextView, 0);
                        automaticImageView.setImageResource(R.drawable.select_night);

                        themeHelper.applyTextColorByMode(manualTextView, 1);
                        manualImageView.setImageResource(R.color.unselect);
                    } else {
                        automaticTextView.setTextColor(getResources().getColor(R.color.app_light));
                        automaticImageView.setImageResource(R.drawable.battery_normal_image);

                        manualTextView.setTextColor(getResources().getColor(R.color.app_text));
                        manualImageView.setImageResource(R.color.unselect);
                    }
                } else {
                    if (nightMode) {
                        themeHelper.applyTextColorByMode(manualTextView, 0);
                        manualImageView.setImageResource(R.drawable.select_night);

                        themeHelper.applyTextColorByMode(automaticTextView, 1);
                        automaticImageView.setImageResource(R.color.unselect);
                    } else {
                        manualTextView.setTextColor(getResources().getColor(R.color.app_light));
                        manualImageView.setImageResource(R.drawable.battery_normal_image);

                        automaticTextView.setTextColor(getResources().getColor(R.color.app_text));
                        automaticImageView.setImageResource(R.color.unselect);
                    }
                }
                automaticLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Acts only when the mode is not already automatic. It writes both the
                        // stored setting and the field so the two stay in step.
                        if (selectedMode != 0) {
                            AppSettings.setConnectMethod(CommunicationSettingActivity.this, 0);
                            selectedMode = 0;

                            if (nightMode) {
                                themeHelper.applyTextColorByMode(automaticTextView, 0);
                                themeHelper.applyTextColorByMode(manualTextView, 1);
                                automaticImageView.setImageResource(R.drawable.select_night);
                                manualImageView.setImageResource(R.color.unselect);
                            } else {
                                automaticTextView.setTextColor(getResources().getColor(R.color.app_light));
                                manualTextView.setTextColor(getResources().getColor(R.color.app_text));
                                automaticImageView.setImageResource(R.drawable.battery_normal_image);
                                manualImageView.setImageResource(R.color.unselect);
                            }
                        }
                    }
                });
                manualLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectedMode == 0) {  // Only change if currently automatic
                            // Stores 1 for manual. Because any non-zero mode counts as manual, a
                            // tap while manual is already chosen does nothing.
                            AppSettings.setConnectMethod(CommunicationSettingActivity.this, 1);
                            selectedMode = 1;

                            if (nightMode) {
                                themeHelper.applyTextColorByMode(automaticTextView, 1);
                                themeHelper.applyTextColorByMode(manualTextView, 0);
                                automaticImageView.setImageResource(R.color.unselect);
                                manualImageView.setImageResource(R.drawable.select_night);
                            } else {
                                automaticTextView.setTextColor(getResources().getColor(R.color.app_text));
                                manualTextView.setTextColor(getResources().getColor(R.color.app_light));
                                automaticImageView.setImageResource(R.color.unselect);
                                manualImageView.setImageResource(R.drawable.battery_normal_image);
                            }
                        }
                    }
                });
                ImageView closeDialog = lay.findViewById(R.id.connect_type_close);
                closeDialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closing only dismisses the dialog, because each choice was already
                        // stored when its row was tapped.
                        methodDialog.dismiss();
                    }
                });

                // The connection-type layout reuses the header ids of the activity layout, so it
                // gets the same night styling.
                if (nightMode) {
                    RelativeLayout automaticBgLayout = lay.findViewById(R.id.c_haedlayout);
                    themeHelper.applyBackgroundSecondary(automaticBgLayout);

                    RelativeLayout manualBgLayout = lay.findViewById(R.id.torque_header_layout);
                    themeHelper.applyBackgroundPrimary(manualBgLayout);

                    ImageView automaticCloseImg = lay.findViewById(R.id.s_closeimage);
                    automaticCloseImg.setImageResource(R.drawable.battery_disable_image);

                    themeHelper.applyBackgroundDrawable(automaticLayout, this);
                    themeHelper.applyBackgroundDrawable(manualLayout, this);
                }

                manager.showDialog(methodDialog, true, lay, false);
                break;
            case R.id.cs_btn_return:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_communication_setting);
        // Read before initViews, because initViews and both dialogs branch on it. It is not read
        // again while the activity lives.
        nightMode = AppSettings.isOptionDisabled(this);
        themeHelper = ThemeStyler.getInstance();
        initViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onResume, so SDK responses reach this screen only while it is in the
        // foreground.
        manager.getSdk().removeOnTelmenoListener(telmenoListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        manager.getSdk().setOnTelmenoListener(telmenoListener);
    }
}
