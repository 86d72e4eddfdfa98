// Stands in for com.tstudy.blepenlib.BlePenStreamManager of the TStudy BLE pen library (not served by any
// registry). A device stand-in without a radio: it finds and connects no pen by itself. The vendor licence
// cannot be checked here, so init refuses every key. A test plays the pen through the pen-side methods at
// the end, which answer through the callbacks the app handed to scan, connect and openPenStream.
package com.tstudy.blepenlib;

import android.content.Context;

import com.tstudy.blepenlib.callback.BleGattCallback;
import com.tstudy.blepenlib.callback.BlePenStreamCallback;
import com.tstudy.blepenlib.callback.BleScanCallback;
import com.tstudy.blepenlib.data.BleDevice;
import com.tstudy.blepenlib.data.CoordinateInfo;

import java.util.HashSet;
import java.util.Set;

public class BlePenStreamManager {
    private static final BlePenStreamManager instance = new BlePenStreamManager();

    private final Set<String> connected = new HashSet<>();
    private BleScanCallback scanCallback;
    private String connectingMac;
    private BleGattCallback gattCallback;
    private BlePenStreamCallback streamCallback;

    public static BlePenStreamManager getInstance() {
        return instance;
    }

    /** The licence cannot be checked without the vendor's service: refused. */
    public boolean init(Context context, byte[] license) {
        return false;
    }

    public void enableLog(boolean enable) {
    }

    public void scan(BleScanCallback callback) {
        scanCallback = callback;
        callback.onScanStarted(true);
    }

    public void connect(String mac, BleGattCallback callback) {
        connectingMac = mac;
        gattCallback = callback;
        callback.onStartConnect();
    }

    public boolean isConnected(String mac) {
        return connected.contains(mac);
    }

    public boolean isConnected(BleDevice device) {
        return device != null && isConnected(device.getDevice().getAddress());
    }

    public void disconnect(String mac) {
        connected.remove(mac);
    }

    public void openPenStream(BleDevice device, BlePenStreamCallback callback) {
        streamCallback = callback;
        callback.onOpenPenStreamStatus(true, "");
    }

    public void closePenStream() {
        streamCallback = null;
    }

    /** Pen commands: there is no pen here to send them to. */
    public void setStandMode() {
    }

    public void setPenRTC(long time) {
    }

    // The pen side, played by a test.

    public void penFound(BleDevice pen) {
        if (scanCallback != null) scanCallback.onScanning(pen);
    }

    /** Answers a connect the app asked for to this pen's address. */
    public void penConnected(BleDevice pen) {
        String mac = pen.getDevice().getAddress();
        if (gattCallback != null && mac.equals(connectingMac)) {
            connected.add(mac);
            gattCallback.onConnectSuccess(pen, null, 0);
        }
    }

    /** The pen drops the link by itself. */
    public void penLost(BleDevice pen) {
        if (connected.remove(pen.getDevice().getAddress())) {
            gattCallback.onDisConnected(false, pen, null, 0);
        }
    }

    public void penPoint(CoordinateInfo point) {
        if (streamCallback != null) streamCallback.onCoordDraw(point);
    }
}
