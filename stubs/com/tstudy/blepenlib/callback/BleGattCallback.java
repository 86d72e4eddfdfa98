// Stands in for com.tstudy.blepenlib.callback.BleGattCallback of the TStudy BLE pen library (not served by any registry).
package com.tstudy.blepenlib.callback;

import android.bluetooth.BluetoothGatt;

import com.tstudy.blepenlib.data.BleDevice;
import com.tstudy.blepenlib.exception.BleException;

public abstract class BleGattCallback {
    public abstract void onStartConnect();

    public abstract void onConnectFail(BleDevice bleDevice, BleException exception);

    public abstract void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status);

    public abstract void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status);
}
