/*
 * Wraps Elm327 behind Robolectric's GATT shadows. A Relay, set as the GATT callback, catches
 * writes to fff2. One buffer gathers their bytes into lines across writes, and each answer goes
 * back to the app's callback in 20-byte notifications.
 */
package com.telmeno.sim;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;

import org.robolectric.shadows.ShadowBluetoothGatt;

/**
 * Stand-in for the OBD-II Bluetooth LE dongle (an ELM327-based adapter plugged into the car) on
 * Robolectric's Bluetooth shadows. {@link #install} makes the host's adapter enabled and LE
 * capable, advertises the dongle to LE scans (its name, e.g. "3310---", and the service
 * 0000fff0-0000-1000-8000-00805f9b34fb), and answers a GATT connection with that service: a
 * write characteristic (fff2) that takes command lines and a notify characteristic (fff1, with its
 * client configuration descriptor) on which the answers come back in 20-byte notifications. What
 * the car answers comes from the {@link Vehicle} given, see there for the vehicle file.
 *
 * <pre>
 * SimulatedDongle dongle = SimulatedDongle.install(context, Vehicle.chosen());
 * // the app scans, connects (202 with dongle.address()) and talks OBD; then
 * dongle.dropLink();          // the Bluetooth link is lost
 * </pre>
 * GATT events are posted on the main looper, as the system would; idle it to let them through.
 */
public class SimulatedDongle {

    public static final String DEFAULT_NAME = "3310---";
    public static final String DEFAULT_ADDRESS = "00:1D:A5:68:98:8A";
    public static final UUID SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    public static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final int CHUNK = 20;
    private static final int RSSI = -58;

    private final String name;
    private final String address;
    private final Elm327 elm;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ByteArrayOutputStream line = new ByteArrayOutputStream();
    private BluetoothDevice device;
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic notify;
    private BluetoothGattCharacteristic write;
    private volatile boolean linked = false;

    private SimulatedDongle(String name, String address, Vehicle vehicle) {
        this.name = name;
        this.address = address;
        this.elm = new Elm327(vehicle);
    }

    public static SimulatedDongle install(Context context, Vehicle vehicle) {
        return install(context, DEFAULT_NAME, DEFAULT_ADDRESS, vehicle);
    }

    public static SimulatedDongle install(Context context, String name, String address, Vehicle vehicle) {
        SimulatedDongle dongle = new SimulatedDongle(name, address, vehicle);
        dongle.plugIn(context);
        return dongle;
    }

    public String name() {
        return name;
    }

    public String address() {
        return address;
    }

    public boolean isLinked() {
        return linked;
    }

    /**
     * The Bluetooth link is lost (the dongle is pulled out or goes out of range).
     */
    public void dropLink() {
        if (gatt == null) return;
        final ShadowBluetoothGatt shadowGatt = shadowOf(gatt);
        linked = false;
        main.post(new Runnable() {
            @Override
            public void run() {
                shadowGatt.notifyDisconnection(address);
            }
        });
    }

    private void plugIn(Context context) {
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setType(BluetoothDevice.DEVICE_TYPE_LE);
        shadowOf(device).setGattConnectionInterceptor(this::accept);
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(
                new ScanResult(device, ScanRecord.parseFromBytes(advertisement()), RSSI, System.nanoTime()));
    }

    /**
     * Flags, the 16-bit service UUID fff0 and the complete local name.
     */
    private byte[] advertisement() {
        byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{0x02, 0x01, 0x06, 0x03, 0x03, (byte) 0xF0, (byte) 0xFF}, 0, 7);
        out.write(nameBytes.length + 1);
        out.write(0x09);
        out.write(nameBytes, 0, nameBytes.length);
        return out.toByteArray();
    }

    private void accept(BluetoothGatt newGatt) {
        gatt = newGatt;
        final ShadowBluetoothGatt shadowGatt = shadowOf(newGatt);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        notify = new BluetoothGattCharacteristic(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        write = new BluetoothGattCharacteristic(WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE
                | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        service.addCharacteristic(notify);
        service.addCharacteristic(write);
        shadowGatt.addDiscoverableService(service);
        shadowGatt.allowCharacteristicNotification(notify);
        shadowGatt.setRssi(RSSI);
        shadowGatt.setGattCallback(new Relay(shadowGatt.getGattCallback()));
        main.post(new Runnable() {
            @Override
            public void run() {
                linked = true;
                shadowGatt.notifyConnection(address);
            }
        });
    }

    /**
     * Bytes written to the write characteristic: a command line ends with CR.
     */
    private void received(BluetoothGattCallback app, byte[] value) {
        if (!linked || value == null) return;
        for (byte b : value) {
            if (b == '\r') {
                String command = new String(line.toByteArray(), StandardCharsets.US_ASCII);
                line.reset();
                reply(app, elm.handle(command).getBytes(StandardCharsets.US_ASCII));
            } else if (b != '\n') {
                line.write(b);
            }
        }
    }

    private void reply(BluetoothGattCallback app, byte[] answer) {
        for (int i = 0; i < answer.length; i += CHUNK) {
            notify.setValue(Arrays.copyOfRange(answer, i, Math.min(answer.length, i + CHUNK)));
            // Sent whether or not the app has written the client configuration descriptor. A real
            // peripheral notifies only once that descriptor switches notifications on.
            app.onCharacteristicChanged(gatt, notify);
        }
    }

    /**
     * Sits between the shadow GATT and the app's callback: what the app writes reaches the dongle
     * first, everything else passes through.
     */
    private class Relay extends BluetoothGattCallback {
        private final BluetoothGattCallback app;

        Relay(BluetoothGattCallback app) {
            this.app = app;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            app.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            // The whole answer reaches the app during this call, before its own
            // onCharacteristicWrite. On a real link the write callback comes first and the
            // dongle's notifications follow it.
            if (characteristic == write) received(app, characteristic.getValue());
            app.onCharacteristicWrite(g, characteristic, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            app.onCharacteristicRead(g, characteristic, status);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            app.onCharacteristicChanged(g, characteristic);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            app.onDescriptorWrite(g, descriptor, status);
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt g, int rssi, int status) {
            app.onReadRemoteRssi(g, rssi, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            app.onMtuChanged(g, mtu, status);
        }
    }
}
