// Stands in for com.tstudy.blepenlib.exception.BleException of the TStudy BLE pen library (not served by any registry).
package com.tstudy.blepenlib.exception;

public class BleException {
    private final int code;
    private final String description;

    public BleException(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "BleException{code=" + code + ", " + description + "}";
    }
}
