// Stands in for com.vise.baseble.model.BluetoothLeDevice of the modified ViseBle library the app was built
// with (not served by any registry), with its (name, address) constructor.
package com.vise.baseble.model;

public class BluetoothLeDevice {
    private final String name;
    private final String address;

    public BluetoothLeDevice(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
