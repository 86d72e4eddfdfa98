// Stands in for com.vise.baseble.model.BluetoothLeDeviceStore of the ViseBle library (not served by any
// registry). The app only creates one.
package com.vise.baseble.model;

public class BluetoothLeDeviceStore {
}
