/*
 * Scan callbacks for a full device list, one added device, and the end of scanning.
 */
package com.norletia.sdk.pen.listener;

import com.vise.baseble.model.BluetoothLeDevice;

import java.util.List;

public interface IPenScannerListener extends IPenBaseListener {
    void onScanResult(List<BluetoothLeDevice> devices);

    void onScanAdd(BluetoothLeDevice device);

    /** The scan time is over. */
    void onScanClear();
}
