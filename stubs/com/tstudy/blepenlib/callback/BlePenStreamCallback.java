// Stands in for com.tstudy.blepenlib.callback.BlePenStreamCallback of the TStudy BLE pen library (not served by any registry).
package com.tstudy.blepenlib.callback;

import com.tstudy.blepenlib.data.CoordinateInfo;

public abstract class BlePenStreamCallback {
    public abstract void onOpenPenStreamStatus(boolean success, String msg);

    public abstract void onCoordDraw(CoordinateInfo coordinateInfo);

    public abstract void onWarnActiveReport(int status);

    public abstract void onRemainBatteryAndMemory(int battery, int memory, int totalMemory);

    public abstract void onVersionAndserialNumber(String hardVersion, String softVersion, String serialNumber);

    public abstract void onCurrentTime(long time);
}
