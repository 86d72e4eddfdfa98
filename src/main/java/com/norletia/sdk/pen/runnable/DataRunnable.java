/*
 * Packs one pen event, or a touch-up, with the shared listener Vector so it can be posted and
 * later delivered in a single run. The private constructor leaves the two factories as the only
 * way to create one. A null type marks a touch-up.
 */
package com.norletia.sdk.pen.runnable;

import com.norletia.sdk.pen.PenEventType;
import com.norletia.sdk.pen.listener.IPenDataListener;

import java.util.Vector;

/**
 * Hands one pen point, or a touch-up, to the data listeners when run.
 */
public class DataRunnable implements Runnable {
    private final Vector<IPenDataListener> listeners;
    private final PenEventType type;
    private final float x;
    private final float y;
    private final float pressure;
    private final int color;

    private DataRunnable(Vector<IPenDataListener> listeners, PenEventType type, float x, float y, float pressure, int color) {
        this.listeners = listeners;
        this.type = type;
        this.x = x;
        this.y = y;
        this.pressure = pressure;
        this.color = color;
    }

    public static DataRunnable obtainTouchUpRunnable(Vector<IPenDataListener> listeners) {
        return new DataRunnable(listeners, null, 0, 0, 0, 0);
    }

    /** The three floats are x, y and pressure, as TSDPenSDK passes them. */
    public static DataRunnable obtainDataRunnable(Vector<IPenDataListener> listeners, PenEventType type, float x, float y, float pressure, int color) {
        return new DataRunnable(listeners, type, x, y, pressure, color);
    }

    @Override
    public void run() {
        Object[] copy;
        // Copies the listeners under the Vector's own lock, so listeners added or removed during
        // dispatch do not disturb the loop.
        synchronized (listeners) {
            copy = listeners.toArray();
        }
        for (Object l : copy) {
            if (type == null) {
                ((IPenDataListener) l).onPenTouchUp();
            } else {
                ((IPenDataListener) l).onPenData(type, x, y, pressure, color);
            }
        }
    }
}
