/*
 * Manages how the app connects to a device: a two-segment choice stored with
 * AppSettings.setConnectMethod, a switch stored with setBleSelectConnectDevice that reveals the
 * device saved in SaveL record 1, a scan panel listing discovered devices, and a block of device
 * info fields. SDK results arrive through telmenoListener, registered in onResume and removed in
 * onPause, which feeds the scan list, the info fields and scan restarts. Scanning is driven by
 * messageHandler: message 801 starts a scan and message 802 repeats it every 4000 ms while the
 * panel is visible. Confirming a selection writes the device name and id back to record 1.
 */
package telmeno.ui.settings;

import telmeno.R;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import telmeno.logic.AppSettings;
import telmeno.logic.VehicleConnectionManager;
import telmeno.dal.Device;
import telmeno.dal.SaveL;
import telmeno.dal.SaveTool;
import telmeno.dal.detail.DeviceGetDeviceInfoBean;
import telmeno.ui.BaseActivity;
import telmeno.ui.SettingUpdateActivity;
import telmeno.ui.adapter.DeviceListAdapter;
import telmeno.widget.util.LocationUtil;
import telmeno.widget.util.LogUtils;
import telmeno.widget.util.ToastUtil;

import ch.ielse.view.SwitchView;

import com.telmeno.sdk.Telmeno;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 设备设置界面 - Activity
 * 管理设备连接方式、蓝牙扫描和设备列表选择
 */
public class DeviceSettingsAty extends BaseActivity implements View.OnClickListener {

    private VehicleConnectionManager manager;
    private RelativeLayout modeOneLayout;
    private RelativeLayout modeTwoLayout;
    private TextView modeOneText;
    private TextView modeTwoText;
    private int displayMode;
    private ImageView backButton;
    private RelativeLayout closeLayout;
    private RelativeLayout deviceListPanel;
    private ListView deviceListView;
    private ArrayList<Device> deviceList;
    private DeviceListAdapter deviceAdapter;
    /**
     * Index into deviceList of the tapped row, or -1 for none; each scan resets it, and confirm
     * refuses -1 with a toast.
     */
    private int selectedIndex = -1;
    private SwitchView connectSwitch;
    private LinearLayout connectedPanel;
    private RelativeLayout connectedMethodLayout;
    private TextView connectedMethodText;
    private Button confirmButton;
    private Button cancelButton;
    private RelativeLayout updateLayout;
    private RelativeLayout specialSleepLayout;
    private TextView deviceIdText;
    private TextView deviceNameText;
    private TextView deviceTypeText;
    private TextView versionText;
    /**
     * Makes onResume request device info only on the first resume, not on every return to this
     * screen.
     */
    private boolean hasLoaded = false;

    private void initViews() {
        manager = VehicleConnectionManager.getInstance();

        deviceListPanel = (RelativeLayout) findViewById(R.id.aty_android_settings_scollview);
        deviceListPanel.setOnClickListener(this);

        RelativeLayout deviceListContainer = (RelativeLayout) findViewById(R.id.layoutone);
        deviceListView = (ListView) findViewById(R.id.lv_devices_list);
        deviceList = new ArrayList<>();
        deviceAdapter = new DeviceListAdapter(this);
        confirmButton = (Button) findViewById(R.id.aty_android_settings_btonefinish);
        cancelButton = (Button) findViewById(R.id.aty_android_settings_btonecancel);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the panel also ends the scan loop, since message 802 rescans only while
                // the panel is visible.
                deviceListPanel.setVisibility(View.GONE);
            }
        });

        deviceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The index refers to deviceList, which only grows until the next scan clears it,
                // so it stays valid until then.
                selectedIndex = position;
                deviceAdapter.selectPosition(position);
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedIndex != -1) {
                    // Record 1 holds the saved device; its setters chain, and the changed record
                    // is written back before refreshConnectedMethod reads it again.
                    SaveL saveLModel = SaveTool.getOutInstance().getById(Long.valueOf(1L));
                    saveLModel
                            .setComConnectMethodName(deviceList.get(selectedIndex).getName())
                            .setComConnectMethodAddress(deviceList.get(selectedIndex).getDeviceId());
                    SaveTool.getOutInstance().upDateById(saveLModel);
                    refreshConnectedMethod();
                    deviceListPanel.setVisibility(View.GONE);
                } else {
                    // Reached when no row was tapped since the last scan.
                    ToastUtil.showToastThrottled(DeviceSettingsAty.this,
                            getResources().getString(R.string.toast_connect_fail2), 0);
                }
            }
        });

        closeLayout = (RelativeLayout) findViewById(R.id.aty_car_settings_rltitlelayoutpad_backhome);
        closeLayout.setOnClickListener(this);

        modeOneLayout = (RelativeLayout) findViewById(R.id.layoutModeOne);
        modeTwoLayout = (RelativeLayout) findViewById(R.id.layoutModeTwo);
        modeOneLayout.setOnClickListener(this);
        modeTwoLayout.setOnClickListener(this);
        modeOneText = (TextView) findViewById(R.id.UIModeOne);
        modeTwoText = (TextView) findViewById(R.id.UIModeTwo);

        // 0 highlights the left segment with white text; any other stored value highlights the
        // right one.
        displayMode = AppSettings.getConnectMethod(this);
        if (displayMode == 0) {
            modeOneLayout.setBackgroundResource(R.drawable.shape_selctpadstrip_selected_bgrect_left);
            modeTwoLayout.setBackgroundResource(R.drawable.shape_selctpadstrip_noselect_right);
            modeOneText.setTextColor(getResources().getColor(R.color.pad_white));
            modeTwoText.setTextColor(getResources().getColor(R.color.pad_black));
        } else {
            modeOneLayout.setBackgroundResource(R.drawable.shape_selctpadstrip_noselect_left);
            modeTwoLayout.setBackgroundResource(R.drawable.shape_selctpadstrip_selected_bgrect_right);
            modeOneText.setTextColor(getResources().getColor(R.color.pad_black));
            modeTwoText.setTextColor(getResources().getColor(R.color.pad_white));
        }

        connectSwitch = (SwitchView) findViewById(R.id.switch_bt_connectmodel);
        // Starts from the stored preference; the listener below keeps the view, the preference and
        // the saved device row in step.
        connectSwitch.setOpened(AppSettings.getBleSelectConnectDevice(this));
        connectedPanel = (LinearLayout) findViewById(R.id.ll_bt_connectedmodel);
        connectedMethodLayout = (RelativeLayout) findViewById(R.id.rl_bt_connectmethodname);
        connectedMethodText = (TextView) findViewById(R.id.tv_bt_loseconnect_hit);
        backButton = (ImageView) findViewById(R.id.aty_android_settings_back);
        backButton.setOnClickListener(this);

        refreshConnectedMethod();

        connectSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                // Sets the view state and the preference together, then refreshConnectedMethod
                // shows or hides the panel to match.
                connectSwitch.setOpened(true);
                AppSettings.setBleSelectConnectDevice(DeviceSettingsAty.this, true);
                refreshConnectedMethod();
            }
            @Override
            public void toggleToOff(SwitchView view) {
                connectSwitch.setOpened(false);
                AppSettings.setBleSelectConnectDevice(DeviceSettingsAty.this, false);
                refreshConnectedMethod();
            }
        });

        updateLayout = (RelativeLayout) findViewById(R.id.aty_device_settings_upgradeinfo);
        specialSleepLayout = (RelativeLayout) findViewById(R.id.aty_device_settings_setting);
        updateLayout.setOnClickListener(this);
        specialSleepLayout.setOnClickListener(this);

        deviceIdText = (TextView) findViewById(R.id.bluetooth_connected_tv_idvalue);
        deviceNameText = (TextView) findViewById(R.id.bluetooth_connected_tv_serialnumbervalue);
        deviceTypeText = (TextView) findViewById(R.id.bluetooth_connected_tv_typevalue);
        versionText = (TextView) findViewById(R.id.bluetooth_connected_tv_versionvalue);
    }

    private void refreshConnectedMethod() {
        // The panel appears only while the preference is on, and the saved device row only when
        // both the stored name and address are longer than one character; for example name "AB"
        // with address "X" keeps the row hidden.
        if (AppSettings.getBleSelectConnectDevice(this)) {
            connectedPanel.setVisibility(View.VISIBLE);
            if (SaveTool.getOutInstance().getById(1L).getComConnectMethodName().length() > 1 &&
                    SaveTool.getOutInstance().getById(1L).getComConnectMethodAddress().length() > 1) {
                connectedMethodLayout.setVisibility(View.VISIBLE);
                // Shows name and address joined by a space, each read again from record 1.
                connectedMethodText.setText(
                        SaveTool.getOutInstance().getById(1L).getComConnectMethodName() + " " +
                        SaveTool.getOutInstance().getById(1L).getComConnectMethodAddress());
            } else {
                connectedMethodLayout.setVisibility(View.GONE);
            }
        } else {
            connectedPanel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            // This view starts a device scan rather than closing; closing goes through the
            // backhome layout case below.
            case R.id.aty_android_settings_back:
                scanDevices();
                break;
            case R.id.aty_device_settings_upgradeinfo:
                intent = new Intent(this, SettingUpdateActivity.class);
                startActivity(intent);
                break;
            case R.id.layoutModeTwo:
                // Acts only while mode 0 is current, so repeated taps on the selected segment
                // change nothing; it stores 1 before restyling.
                if (displayMode == 0) {
                    AppSettings.setConnectMethod(this, 1);
                    displayMode = 1;
                    modeOneLayout.setBackgroundResource(R.drawable.shape_selctpadstrip_noselect_left);
                    modeTwoLayout.setBackgroundResource(R.drawable.shape_selctpadstrip_selected_bgrect_right);
                    modeOneText.setTextColor(getResources().getColor(R.color.pad_black));
                    modeTwoText.setTextColor(getResources().getColor(R.color.pad_white));
                }
                break;
            case R.id.aty_car_settings_rltitlelayoutpad_backhome:
                finish();
                break;
            case R.id.layoutModeOne:
                // Already in mode 0, so there is nothing to store or restyle.
                if (displayMode == 0) break;
                AppSettings.setConnectMethod(this, 0);
                displayMode = 0;
                modeOneLayout.setBackgroundResource(R.drawable.shape_selctpadstrip_selected_bgrect_left);
                modeTwoLayout.setBackgroundResource(R.drawable.shape_selctpadstrip_noselect_right);
                modeOneText.setTextColor(getResources().getColor(R.color.pad_white));
                modeTwoText.setTextColor(getResources().getColor(R.color.pad_black));
                break;
            case R.id.aty_device_settings_setting:
                intent = new Intent(this, SpecialSleepSettingAty.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_settings);
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Drops pending 801 and 802 messages so the 4-second rescan loop cannot call the SDK after
        // the screen is gone.
        messageHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with setOnTelmenoListener in onResume. Responses that arrive while paused are
        // not handled here.
        manager.getSdk().removeOnTelmenoListener(telmenoListener);
    }

    private Telmeno.OnTelmenoListener telmenoListener = new Telmeno.OnTelmenoListener() {
        @Override
        public String onResponse(int i, String s) {
            // Handles scan results: only a response with status 0, event 0 and a name in
            // supportedDeviceNames is kept, and a deviceId already in the list is skipped, so a
            // device reported twice appears once. A missing key makes getInt or getString throw,
            // and the catch drops that result.
            if (i == 200) {
                try {
                    JSONObject jsonResponse = new JSONObject(s);
                    if (jsonResponse.getInt("status") == 0 && jsonResponse.getInt("event") == 0) {
                        JSONObject deviceObj = jsonResponse.getJSONObject("device");
                        String name = deviceObj.getString("name");
                        String deviceId = deviceObj.getString("deviceId");
                        VehicleConnectionManager vm = manager;
                        if (VehicleConnectionManager.supportedDeviceNames.contains(name)) {
                            boolean isNew = true;
                            for (int k = 0; k < deviceList.size(); k++) {
                                Device device = deviceList.get(k);
                                if (device.getDeviceId().equals(deviceId)) {
                                    isNew = false;
                                    break;
                                }
                            }
                            if (isNew) {
                                Device newDevice = new Device();
                                newDevice.setDeviceId(deviceId);
                                newDevice.setName(name);
                                newDevice.setIsSelect(false);
                                deviceList.add(newDevice);
                                // The adapter is given the whole list again and reattached so the
                                // ListView shows the new row.
                                deviceAdapter.setDevices(deviceList);
                                deviceListView.setAdapter(deviceAdapter);
                            }
                        }
                    }
                } catch (Exception e) {
                    // 忽略无法解析的扫描结果
                }
            } else if (i == 208) {
                // Passed to the manager first, so its getters already hold the new values when the
                // text fields are filled below; only status 0 updates the fields.
                manager.handleResponse(i, s);
                try {
                    DeviceGetDeviceInfoBean infoBean = new Gson().fromJson(s, DeviceGetDeviceInfoBean.class);
                    if (infoBean.getStatus() == 0) {
                        // Appending "" turns the result into a String, so a null name would show
                        // as the text null.
                        deviceIdText.setText(manager.getBtDeviceName() + "");
                        deviceNameText.setText(manager.getSerialNumber());
                        deviceTypeText.setText(manager.getCachedFirmwareVersion());
                        versionText.setText("1.0.0");
                    }
                } catch (Exception e) {
                    // 忽略无法解析的设备信息
                }
            } else if (i == 203) {
                // Stops the current scan, then posts message 801 after 1 ms so a new scan starts
                // from the handler rather than inside this callback.
                manager.dispatchCommand(Telmeno.DEVICE_STOP_SCAN_DEVICE);
                messageHandler.sendEmptyMessageDelayed(801, 1L);
            }
            // Every branch returns null to the SDK.
            return null;
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on every resume to pair with the removal in onPause, and the SDK is also
        // given this activity through setActivity.
        manager.getSdk().setOnTelmenoListener(telmenoListener);
        manager.getSdk().setActivity(this);
        if (!hasLoaded) {
            hasLoaded = true;
            // Device info is requested only when the connection state is not 0.
            if (manager.getBtConnectState() != 0) {
                manager.dispatchCommand(Telmeno.DEVICE_GET_DEVICE_INFO);
            }
        }
    }

    private void scanDevices() {
        // Asks the SDK synchronously whether it is ready; a non-zero status from getResponseStatus
        // sends DEVICE_OPEN_BLUETOOTH instead of scanning.
        String scanResult = manager.getSdk().run(Telmeno.DEVICE_CHECK_IF_READY, null);
        LogUtils.logDebug(scanResult);
        if (manager.getResponseStatus(scanResult) == 0) {
            // Checks run in order, Bluetooth permissions first and then location, and a failed
            // check ends the call without a scan; location being off sends a broadcast with type
            // 32 on the action string as given.
            if (!manager.hasBluetoothPermissions(DeviceSettingsAty.this)) {
                manager.requestBluetoothPermissions(DeviceSettingsAty.this);
            } else if (!LocationUtil.isLocationOn(DeviceSettingsAty.this)) {
                Intent locationIntent = new Intent("bluetooth---service---baseAllautophix");
                locationIntent.putExtra("type", 32);
                sendBroadcast(locationIntent);
            } else {
                // With state 0 the scan starts at once through message 801; otherwise the current
                // device is told to disconnect and no scan message is posted here.
                if (manager.getBtConnectState() == 0) {
                    messageHandler.sendEmptyMessage(801);
                } else {
                    manager.dispatchCommand(Telmeno.DEVICE_DISCONNECT_DEVICE);
                }
                // The list is cleared and the selection reset before the panel opens, so old
                // results and a stale index cannot be confirmed.
                deviceList.clear();
                deviceAdapter.setDevices(deviceList);
                deviceListView.setAdapter(deviceAdapter);
                deviceListPanel.setVisibility(View.VISIBLE);
                selectedIndex = -1;
            }
        } else {
            manager.dispatchCommand(Telmeno.DEVICE_OPEN_BLUETOOTH);
        }
    }

    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 801 runs a scan with timeout 4 and schedules 802 after 4000 ms; 802 repeats that
                // cycle while the panel is visible, so with the panel open for 10 seconds, scans
                // start at about 0, 4 and 8 seconds.
                case 801:
                    manager.getSdk().run(Telmeno.DEVICE_SCAN_DEVICE, "{timeout:4}");
                    messageHandler.sendEmptyMessageDelayed(802, 4000L);
                    break;
                case 802:
                    if (deviceListPanel.getVisibility() == View.VISIBLE) {
                        manager.getSdk().run(Telmeno.DEVICE_SCAN_DEVICE, "{timeout:4}");
                        messageHandler.sendEmptyMessageDelayed(802, 4000L);
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
