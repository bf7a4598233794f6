/*
 * Keeps one outgoing RFCOMM link and reports its progress as handler messages. connectTo starts a
 * ConnectThread that blocks in socket.connect, then calls onConnected, which starts a DataThread
 * to read the socket and posts message 3. Failures post 4, a broken read posts 5, each read posts
 * 7 with the bytes under "read_msg", and each state change posts 6. The state field uses 0 idle, 2
 * connecting and 3 connected, guarded by this object's monitor. setHandler must be called before
 * any connect or disconnect, since every report goes through handler.
 */
package com.telmeno.device;

import app.diag.decode.HexUtil;
import app.diag.decode.Logger;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Set;
import java.util.UUID;

public class BluetoothConnection {
    /**
     * Service record UUID passed to createRfcommSocketToServiceRecord for each connection.
     */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static BluetoothConnection instance;
    private BluetoothAdapter adapter;
    private AcceptThread acceptThread;
    private ConnectThread connectThread;
    private DataThread dataThread;
    private int state;
    private Handler handler;

    private BluetoothConnection(Context context) {
        adapter = BluetoothAdapter.getDefaultAdapter();
        state = 0;
    }

    public static BluetoothConnection getInstance(Context context) {
        if (instance == null) {
            synchronized(BluetoothConnection.class) {
                if (instance == null) {
                    instance = new BluetoothConnection(context);
                }
            }
        }
        return instance;
    }

    /**
     * arg1 of message 6 carries the new state.
     */
    private synchronized void setState(int state) {
        this.state = state;
        handler.obtainMessage(6, state, -1).sendToTarget();
    }

    /**
     * The failure text goes out in msg.obj before the state returns to 0; ReadHandler passes it on
     * to onError.
     */
    private void reportError(Exception e) {
        Message msg = handler.obtainMessage(4);
        msg.obj = e.getMessage();
        handler.sendMessage(msg);
        setState(0);
    }

    private void notifyConnectionLost() {
        Message msg = handler.obtainMessage(5);
        handler.sendMessage(msg);
        setState(0);
    }

    /**
     * An earlier connect attempt is closed only while state is 2, but any open data link is
     * closed, so one device is linked at a time.
     */
    public synchronized void connectTo(BluetoothDevice device) {
        if (state == 2 && connectThread != null) {
            connectThread.close();
            connectThread = null;
        }
        if (dataThread != null) {
            dataThread.close();
            dataThread = null;
        }
        connectThread = new ConnectThread(device);
        connectThread.start();
        setState(2);
    }

    /**
     * Called on the ConnectThread. A previous DataThread is closed before the new one starts
     * reading, and message 3 carries the device name under "device_name".
     */
    public synchronized void onConnected(BluetoothSocket socket, BluetoothDevice device) {
        if (dataThread != null) {
            dataThread.close();
            dataThread = null;
        }
        dataThread = new DataThread(socket);
        dataThread.start();
        Message msg = handler.obtainMessage(3);
        Bundle bundle = new Bundle();
        bundle.putString("device_name", device.getName());
        msg.setData(bundle);
        handler.sendMessage(msg);
        setState(3);
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * Writes are dropped silently unless state is 3. The thread reference is taken under the lock
     * but written to outside it, so a slow write does not block connectTo or disconnect.
     */
    public void write(byte[] data) {
        DataThread dt;
        synchronized(this) {
            if (state != 3) return;
            dt = dataThread;
        }
        dt.write(data);
    }

    /**
     * Closing the data socket makes the blocked read in DataThread.run throw, which also posts
     * message 5.
     */
    public void disconnect() {
        synchronized(this) {
            if (connectThread != null) {
                connectThread.close();
                connectThread = null;
            }
            if (dataThread != null) {
                dataThread.close();
                dataThread = null;
            }
            if (acceptThread != null) {
                acceptThread.cancel();
                acceptThread = null;
            }
            setState(0);
        }
    }

    public Set<BluetoothDevice> getBondedDevices() {
        return adapter.getBondedDevices();
    }

    private class AcceptThread extends Thread {
        public void cancel() {

        }
    }

    private class ConnectThread extends Thread {
        private BluetoothSocket socket;
        private final BluetoothDevice device;

        public ConnectThread(BluetoothDevice device) {
            // A failure here leaves socket null, which run reports as a connect error.
            BluetoothSocket tmpSocket = null;
            this.device = device;
            try {
                tmpSocket = device.createRfcommSocketToServiceRecord(SPP_UUID);
            } catch (IOException e) {
                
            }
            socket = tmpSocket;
        }

        public void close() {
            if (socket == null) return;
            try {
                socket.close();
            } catch (IOException e) {
            }
        }

        @Override
        public void run() {
            if (socket == null) {
                reportError(new IOException("RFCOMM socket could not be created"));
                return;
            }
            try {
                // Blocks until the remote side accepts or the attempt fails.
                socket.connect();
            } catch (IOException connectionException) {
                reportError(connectionException);
                try {
                    socket.close();
                } catch (IOException closeException) {
                    closeException.printStackTrace();
                }
                return;
            }
            // Hands the connected socket over; from here the DataThread owns it.
            BluetoothConnection.this.onConnected(socket, device);
        }
    }

    private class DataThread extends Thread {
        private final BluetoothSocket socket;
        private final InputStream inputStream;
        private final OutputStream outputStream;

        public DataThread(BluetoothSocket socket) {
            this.socket = socket;
            InputStream tmpIn = null;
            OutputStream tmpOut = null;
            try {
                tmpIn = socket.getInputStream();
                tmpOut = socket.getOutputStream();
            } catch (IOException e) {
            }
            inputStream = tmpIn;
            outputStream = tmpOut;
        }

        public void close() {
            try {
                socket.close();
            } catch (IOException e) {
            }
        }

        public void write(byte[] data) {
            try {
                outputStream.write(data);
                // Report the written bytes to the handler
                handler.obtainMessage(8, -1, -1, data).sendToTarget();
            } catch (IOException e) {
            }
        }

        /**
         * Reads block until data arrive. Each read is copied to an exact-size array; for example,
         * 20 bytes read into the 1024-byte buffer give a 20-byte packet. End of stream or any read
         * error ends the thread and reports the link lost.
         */
        public void run() {
            byte[] buffer;
            int bytes;
            try {
                while (true) {
                    buffer = new byte[1024];
                    bytes = inputStream.read(buffer);
                    if (bytes < 0) throw new IOException("end of stream");
                    byte[] received = new byte[bytes];
                    System.arraycopy(buffer, 0, received, 0, bytes);
                    Logger.logInfo("蓝牙收数据:" + HexUtil.bytesToHex(received));
                    Message msg = handler.obtainMessage(7);
                    Bundle bundle = new Bundle();
                    bundle.putByteArray("read_msg", received);
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                }
            } catch (IOException e) {
                notifyConnectionLost();
            }
        }
    }

}
