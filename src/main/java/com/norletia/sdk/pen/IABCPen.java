/*
 * Contract that each pen implementation fulfils for PenSDK: scanning, connecting and disconnecting
 * a BLE device, and reporting the connected device and state. It also covers tying the pen to an
 * activity and limiting the writing region through a callback.
 */
package com.norletia.sdk.pen;

import android.app.Activity;

import com.norletia.sdk.pen.listener.IPenRegionListener;
import com.vise.baseble.model.BluetoothLeDevice;

/**
 * One kind of smart pen behind PenSDK.
 */
public interface IABCPen {
    void initPenRegion();

    boolean connectDevice(BluetoothLeDevice device);

    void disconnectDevice();

    void onPause();

    void registerActivity(Activity activity);

    void unregisterActivity(Activity activity);

    void startScan(int timeOut, boolean current);

    void stopScan();

    BluetoothLeDevice getConnectionDevice();

    int getStateConnection();

    void setLimitedPenRegion(float top, float left, IPenRegionListener listener);
}
