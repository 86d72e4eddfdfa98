// Stands in for com.tstudy.blepenlib.data.BleDevice of the TStudy BLE pen library (not served by any registry):
// a pen seen by a scan, with the name it advertises.
package com.tstudy.blepenlib.data;

import android.bluetooth.BluetoothDevice;

public class BleDevice {
    private final String name;
    private final BluetoothDevice device;

    public BleDevice(String name, BluetoothDevice device) {
        this.name = name;
        this.device = device;
    }

    public String getName() {
        return name;
    }

    public BluetoothDevice getDevice() {
        return device;
    }
}
