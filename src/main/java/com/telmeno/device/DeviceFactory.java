/*
 * Returns a Device for the given type: TYPE_BT gives the shared BluetoothClient singleton and
 * TYPE_BLE a new BluetoothLeDevice made by reflection. Any other type, or a reflection failure,
 * gives null.
 */
package com.telmeno.device;

import android.content.Context;

public class DeviceFactory {
    public static final int TYPE_BT = 1;
    public static final int TYPE_BLE = 2;

    public static Device createDevice(int type, Context context) {
        Device device = null;
        switch(type) {
            case TYPE_BT:
                device = BluetoothClient.getInstance(context);
                break;
            case TYPE_BLE:
                try {
                    Class<BluetoothLeDevice> deviceType = BluetoothLeDevice.class;
                    device = deviceType.newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        return device;
    }
}
