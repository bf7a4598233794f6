/*
 * Screen for choosing one supported Bluetooth device for the app to connect to. A switch stored in
 * AppSettings turns the feature on; when on, the name and address saved in SaveL record 1 are
 * shown. The refresh button runs startScan. It checks readiness, permissions and location, then
 * clears the list, opens the scan panel and either starts scanning or disconnects first. Scan
 * results (200) for supported names are added to deviceList once per id, and confirm writes the
 * chosen entry into record 1. scanHandler repeats scans every 4 s while the panel is visible.
 */
package telmeno.ui.settings;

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

import telmeno.R;
import telmeno.logic.AppSettings;
import telmeno.logic.VehicleConnectionManager;
import telmeno.dal.Device;
import telmeno.dal.SaveL;
import telmeno.dal.SaveTool;
import telmeno.ui.BaseActivity;
import telmeno.ui.adapter.DeviceListAdapter;
import telmeno.widget.util.LocationUtil;
import telmeno.widget.util.ToastUtil;

import ch.ielse.view.SwitchView;

import com.telmeno.sdk.Telmeno;

import java.util.ArrayList;

import org.json.JSONObject;

public class SpecialSelectDeviceAty extends BaseActivity implements View.OnClickListener {

    /**
     * Shared singleton set in initViews and used by every SDK call here.
     */
    private VehicleConnectionManager deviceManager;

    private RelativeLayout backLayout;

    private LinearLayout selectedDeviceLayout;

    private RelativeLayout selectedDeviceInfoLayout;

    private TextView selectedDeviceText;

    private ImageView refreshButton;

    private RelativeLayout scanLayout;

    private Button confirmButton;

    private Button cancelButton;

    private ListView deviceListView;

    /**
     * Backing list for deviceAdapter, which is given the same list after each change. It is
     * cleared at the start of each scan.
     */
    private ArrayList<Device> deviceList;

    private DeviceListAdapter deviceAdapter;

    private SwitchView enableSwitch;

    /**
     * Position of the tapped list row, or -1 when none is chosen. confirm refuses to save while it
     * is -1.
     */
    private int selectedIndex = -1;

    private Telmeno.OnTelmenoListener responseListener = new Telmeno.OnTelmenoListener() {
        @Override
        public String onResponse(int cmd, String response) {
            switch (cmd) {
                case 203:
                    // Scanning is stopped, then 801 is posted after 1 ms to start a fresh scan
                    // cycle.
                    deviceManager.dispatchCommand(Telmeno.DEVICE_STOP_SCAN_DEVICE);
                    scanHandler.sendEmptyMessageDelayed(801, 1);
                    break;
                case 200:
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // Only status 0 with event 0 is handled; other results are dropped.
                        if (jsonObject.getInt("status") == 0 && jsonObject.getInt("event") == 0) {
                            JSONObject deviceJson = jsonObject.getJSONObject("device");
                            String deviceName = deviceJson.getString("name");
                            String deviceId = deviceJson.getString("deviceId");

                            // only supported devices that are not listed yet are added
                            if (VehicleConnectionManager.supportedDeviceNames.contains(deviceName)) {
                                boolean isContains = false;
                                // Linear search by deviceId, so a device reported by several
                                // repeat scans is listed once.
                                for (int i = 0; i < deviceList.size(); i++) {
                                    if (deviceList.get(i).getDeviceId().equals(deviceId)) {
                                        isContains = true;
                                        break;
                                    }
                                }
                                if (!isContains) {
                                    Device device = new Device();
                                    device.setDeviceId(deviceId);
                                    device.setName(deviceName);
                                    device.setIsSelect(false);
                                    deviceList.add(device);
                                    // The adapter is handed the list and reattached after each
                                    // addition so the new row appears.
                                    deviceAdapter.setDevices(deviceList);
                                    deviceListView.setAdapter(deviceAdapter);
                                }
                            }
                        }
                    } catch (Exception e) {

                    }
                    break;
            }
            return null;
        }
    };

    // 801 starts a scan, 802 repeats it every 4 s while the scan panel is visible
    private Handler scanHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 801 always scans and schedules 802. 802 scans again only while the scan panel is
            // visible. Hiding the panel therefore ends the cycle within one 4000 ms wait.
            switch (msg.what) {
                case 801:
                    // The request timeout of 4 is paired with the 4000 ms repeat delay below.
                    deviceManager.getSdk().run(Telmeno.DEVICE_SCAN_DEVICE, "{timeout:4}");
                    scanHandler.sendEmptyMessageDelayed(802, 4000);
                    break;
                case 802:
                    if (scanLayout.getVisibility() == View.VISIBLE) {
                        deviceManager.getSdk().run(Telmeno.DEVICE_SCAN_DEVICE, "{timeout:4}");
                        scanHandler.sendEmptyMessageDelayed(802, 4000);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Wires the scan panel, the saved-device display and the feature switch, then draws the saved
     * device once.
     */
    private void initViews() {
        deviceManager = VehicleConnectionManager.getInstance();
        scanLayout = findViewById(R.id.layout_scan);
        scanLayout.setOnClickListener(this);
        RelativeLayout scanBackground = findViewById(R.id.layout_scan_background);
        deviceListView = findViewById(R.id.lv_devices);
        deviceList = new ArrayList<>();
        deviceAdapter = new DeviceListAdapter(this);
        confirmButton = findViewById(R.id.btn_confirm);
        cancelButton = findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the panel also stops the 802 repeat loop at its next check.
                scanLayout.setVisibility(View.GONE);
            }
        });
        deviceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes deviceList directly. It stays valid because startScan
                // clears the list and resets this index together.
                selectedIndex = position;
                deviceAdapter.selectPosition(position);
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedIndex != -1) {
                    // Record 1 holds the chosen device's name and address. It is rewritten through
                    // upDateById and then read back by refreshSelectedDevice.
                    SaveL saveL = SaveTool.getOutInstance().getById(1L);
                    saveL.setComConnectMethodName(deviceList.get(selectedIndex).getName())
                            .setComConnectMethodAddress(deviceList.get(selectedIndex).getDeviceId());
                    SaveTool.getOutInstance().upDateById(saveL);
                    refreshSelectedDevice();
                    scanLayout.setVisibility(View.GONE);
                } else {
                    ToastUtil.showToastThrottled(SpecialSelectDeviceAty.this, SpecialSelectDeviceAty.this.getResources().getString(R.string.txt_no_device_selected), 0);
                }
            }
        });
        backLayout = findViewById(R.id.layout_back);
        backLayout.setOnClickListener(this);
        enableSwitch = findViewById(R.id.switch_advanced);
        // The switch starts from the stored flag. Each toggle stores the new value and redraws the
        // saved-device block.
        enableSwitch.setOpened(AppSettings.getBleSelectConnectDevice(SpecialSelectDeviceAty.this));
        selectedDeviceLayout = findViewById(R.id.layout_selected_device);
        selectedDeviceInfoLayout = findViewById(R.id.layout_device_info);
        selectedDeviceText = findViewById(R.id.tv_device_info);
        refreshButton = findViewById(R.id.iv_device_refresh);
        refreshButton.setOnClickListener(this);
        refreshSelectedDevice();

        enableSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView v) {
                enableSwitch.setOpened(true);
                AppSettings.setBleSelectConnectDevice(SpecialSelectDeviceAty.this, true);
                refreshSelectedDevice();
            }

            @Override
            public void toggleToOff(SwitchView v) {
                enableSwitch.setOpened(false);
                AppSettings.setBleSelectConnectDevice(SpecialSelectDeviceAty.this, false);
                refreshSelectedDevice();
            }
        });
    }

    /**
     * With the feature off, the whole block is hidden whatever is saved.
     */
    private void refreshSelectedDevice() {
        if (AppSettings.getBleSelectConnectDevice(this)) {
            selectedDeviceLayout.setVisibility(View.VISIBLE);

            // Both fields must be longer than one character. After a settings reset both are "",
            // so the info row is hidden. Record 1 is fetched again for each getter.
            if (SaveTool.getOutInstance().getById(1L).getComConnectMethodName().length() > 1 && SaveTool.getOutInstance().getById(1L).getComConnectMethodAddress().length() > 1) {
                selectedDeviceInfoLayout.setVisibility(View.VISIBLE);
                selectedDeviceText.setText(SaveTool.getOutInstance().getById(1L).getComConnectMethodName() + " " + SaveTool.getOutInstance().getById(1L).getComConnectMethodAddress());
            } else {
                selectedDeviceInfoLayout.setVisibility(View.GONE);
            }

        } else {
            selectedDeviceLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Each failed precondition takes one step and returns. The user taps refresh again once
     * Bluetooth, permission or location is sorted out.
     */
    private void startScan() {
        // A non-zero readiness status asks the SDK to open Bluetooth instead of scanning.
        String code = deviceManager.getSdk().run(Telmeno.DEVICE_CHECK_IF_READY, null);
        int statusCode = deviceManager.getResponseStatus(code);
        if (statusCode == 0) {
            if (!deviceManager.hasBluetoothPermissions(this)) {
                // Only the request is made here; no scan starts on this tap.
                deviceManager.requestBluetoothPermissions(this);
            } else {
                boolean validate = LocationUtil.isLocationOn(SpecialSelectDeviceAty.this);
                if (!validate) {
                    // With location off, a broadcast of type 32 is sent and the method returns
                    // before the panel is shown.
                    Intent intent = new Intent("bluetooth---service---baseAllautophix");
                    intent.putExtra("type", 32);
                    sendBroadcast(intent);
                    return;
                }
                // Scans start only when not connected. Otherwise a disconnect is sent and the 801
                // from a later 203 response starts the cycle.
                if (deviceManager.getBtConnectState() == 0) {
                    scanHandler.sendEmptyMessage(801);
                } else {
                    deviceManager.dispatchCommand(Telmeno.DEVICE_DISCONNECT_DEVICE);
                }

                // The list, panel and selection are reset in both branches, so stale rows can
                // never be confirmed.
                deviceList.clear();
                deviceAdapter.setDevices(deviceList);
                deviceListView.setAdapter(deviceAdapter);
                scanLayout.setVisibility(View.VISIBLE);
                selectedIndex = -1;
            }
        } else {
            deviceManager.dispatchCommand(Telmeno.DEVICE_OPEN_BLUETOOTH);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.iv_device_refresh:
                startScan();
                break;
            default:

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_special_select_device);
        initViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
        deviceManager.getSdk().removeOnTelmenoListener(responseListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        deviceManager.getSdk().setOnTelmenoListener(responseListener);
        // The SDK is also given this activity on each resume, next to the listener.
        deviceManager.getSdk().setActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Pending 801 and 802 messages are dropped so no scans are requested after the screen is
        // gone.
        scanHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
