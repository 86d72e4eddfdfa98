/*
 * Receives a pen region given by the coordinates x1, y1, x2 and y2.
 */
package com.norletia.sdk.pen.listener;

public interface IPenRegionListener extends IPenBaseListener {
    void setPenRegion(float x1, float y1, float x2, float y2);
}
