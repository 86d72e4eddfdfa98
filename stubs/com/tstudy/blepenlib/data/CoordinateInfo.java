// Stands in for com.tstudy.blepenlib.data.CoordinateInfo of the TStudy BLE pen library (not served by any registry):
// one point of the pen stream.
package com.tstudy.blepenlib.data;

public class CoordinateInfo {
    public boolean isOFFLine;
    public String pageAddress;
    public int coordX;
    public int coordY;
    public int coordForce;
    /** -114 a point of a trace (pen writing), -26 pen moving above the paper, -25 pen lifted. */
    public int state;
    public long timeLong;
    public int strokeNum;
}
