package com.norletia.sdk.pen.listener;

import com.norletia.sdk.pen.PenEventType;

/**
 * Pen points, on the main thread, in the whiteboard's coordinates.
 */
public interface IPenDataListener extends IPenBaseListener {
    void onPenData(PenEventType type, float x, float y, float pressure, int color);

    /** The pen left the paper outside the region: the open stroke ends. */
    void onPenTouchUp();
}
