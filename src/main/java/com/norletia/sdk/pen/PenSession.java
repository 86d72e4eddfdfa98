/*
 * Keeps the registered pen listeners and delivers pen events to them on the main thread.
 * addOnPenListener sorts each listener into one Vector by its interface. Each notify method posts
 * a Runnable to the PenSDK UI handler, so PenSDK.init must have run first. Region, state and
 * scanner notifications take a snapshot of their Vector when the Runnable runs. Data and touch-up
 * events are handed to DataRunnable together with the data listener Vector.
 */
package com.norletia.sdk.pen;

import com.norletia.sdk.pen.listener.IPenBaseListener;
import com.norletia.sdk.pen.listener.IPenDataListener;
import com.norletia.sdk.pen.listener.IPenRegionListener;
import com.norletia.sdk.pen.listener.IPenScannerListener;
import com.norletia.sdk.pen.listener.IPenStateChange;
import com.norletia.sdk.pen.listener.IRobotenPenOtherListener;
import com.norletia.sdk.pen.runnable.DataRunnable;
import com.vise.baseble.model.BluetoothLeDevice;

import java.util.List;
import java.util.Vector;

/**
 * 回调
 */
public class PenSession {

    public static final int DATA_SET = 0x001;
    public static final int TOUCH_UP = 0x002;
    public static final int ON_ERROR = 0x003;

    /**
     * Vector methods lock on the Vector itself, so the synchronized blocks below keep add and
     * remove from running while a list is being copied.
     */
    protected Vector<IPenDataListener> mDataListener = new Vector<>();
    protected Vector<IPenRegionListener> mIPenRegionListener = new Vector<>();
    protected Vector<IPenStateChange> mIPenStateChange = new Vector<>();
    protected Vector<IPenScannerListener> mIPenScannerListener = new Vector<>();

    protected Vector<IRobotenPenOtherListener> mRobotenPenOtherListener = new Vector<>();


    static class PenSessionHolder {
        static final PenSession instance = new PenSession();
    }

    public static PenSession getInstance() {
        return PenSessionHolder.instance;
    }

    /**
     * The first matching interface wins, checked in the order data, other, state, region, scanner.
     * A listener implementing several of them lands in one list only and gets only that kind of
     * event, and a type matching none is dropped silently. Adding the same listener twice
     * registers it twice, so it is then called twice per event.
     */
    public void addOnPenListener(IPenBaseListener listener) {
        if (listener instanceof IPenDataListener) {
            mDataListener.add((IPenDataListener) listener);
        } else if (listener instanceof IRobotenPenOtherListener) {
            mRobotenPenOtherListener.add((IRobotenPenOtherListener) listener);
        } else if (listener instanceof IPenStateChange) {
            mIPenStateChange.add((IPenStateChange) listener);
        } else if (listener instanceof IPenRegionListener) {
            mIPenRegionListener.add((IPenRegionListener) listener);
        } else if (listener instanceof IPenScannerListener) {
            mIPenScannerListener.add((IPenScannerListener) listener);
        }
    }

    /**
     * Uses the same order as addOnPenListener, so removal searches the list the listener was added
     * to. Vector.remove takes out one occurrence, so a listener added twice needs two removals.
     */
    public void removeListener(IPenBaseListener l) {
        if (l instanceof IPenDataListener) {
            mDataListener.remove(l);
        } else if (l instanceof IRobotenPenOtherListener) {
            mRobotenPenOtherListener.remove(l);
        } else if (l instanceof IPenStateChange) {
            mIPenStateChange.remove(l);
        } else if (l instanceof IPenRegionListener) {
            mIPenRegionListener.remove(l);
        } else if (l instanceof IPenScannerListener) {
            mIPenScannerListener.remove(l);
        }
    }

    /**
     * The coordinates are captured as finals and read later on the main thread.
     */
    public void notifyPenRegionData(final float x1, final float y1, final float x2, final float y2) {
        PenSDK.getInstance().getUIHandler().post(new Runnable() {
            @Override
            public void run() {
                Object[] listeners;
                // Copying under the lock lets listeners add or remove themselves during the
                // callbacks without disturbing the loop.
                synchronized (mIPenRegionListener) {
                    listeners = mIPenRegionListener.toArray();
                }
                int length = listeners.length;
                // Iterates backwards, so the most recently added listener is called first; the
                // other notify methods follow the same order.
                for (int i = length - 1; i >= 0; i--) {
                    ((IPenRegionListener) listeners[i]).setPenRegion(x1, y1, x2, y2);
                }
            }
        });

    }

    /**
     * No snapshot is taken in this method; the Vector itself goes to DataRunnable.
     */
    public void notifyTouchUp() {
        DataRunnable lr = DataRunnable
                .obtainTouchUpRunnable(mDataListener);
        PenSDK.getInstance().getUIHandler().post(lr);
    }

    /**
     * Type, position, pressure and color travel together in one Runnable per call.
     */
    public void notifyDataMsg(PenEventType type, float x, float y, float pressure, int color) {
        DataRunnable lr = DataRunnable
                .obtainDataRunnable(mDataListener, type, x, y, pressure, color);
        PenSDK.getInstance().getUIHandler().post(lr);
    }

    /**
     * Every IPenStateChange listener receives the same penStatus value, unchanged.
     */
    public void notifyStatusChange(final int penStatus) {
        PenSDK.getInstance().getUIHandler().post(new Runnable() {
            @Override
            public void run() {
                Object[] listeners;
                synchronized (mIPenStateChange) {
                    listeners = mIPenStateChange.toArray();
                }
                int length = listeners.length;
                for (int i = length - 1; i >= 0; i--) {
                    ((IPenStateChange) listeners[i]).onStateChange(penStatus);
                }
            }
        });

    }


    /**
     * The list reference itself reaches listeners when the Runnable runs, so listeners see any
     * change the caller makes to the list before then.
     */
    public void notifyScannerAdd(final List<BluetoothLeDevice> bluetoothLeDevice) {
        PenSDK.getInstance().getUIHandler().post(new Runnable() {
            @Override
            public void run() {
                Object[] listeners;
                synchronized (mIPenScannerListener) {
                    listeners = mIPenScannerListener.toArray();
                }
                int length = listeners.length;
                for (int i = length - 1; i >= 0; i--) {
                    ((IPenScannerListener) listeners[i]).onScanResult(bluetoothLeDevice);
                }
            }
        });
    }

    /**
     * The single-device overload calls onScanAdd rather than onScanResult.
     */
    public void notifyScannerAdd(final BluetoothLeDevice bluetoothLeDevice) {
        PenSDK.getInstance().getUIHandler().post(new Runnable() {
            @Override
            public void run() {
                Object[] listeners;
                synchronized (mIPenScannerListener) {
                    listeners = mIPenScannerListener.toArray();
                }
                int length = listeners.length;
                for (int i = length - 1; i >= 0; i--) {
                    ((IPenScannerListener) listeners[i]).onScanAdd(bluetoothLeDevice);
                }
            }
        });

    }

    /**
     * The clear is posted like the additions, so it reaches listeners after any additions posted
     * earlier on the same Handler.
     */
    public void notifyScannerClear() {
        PenSDK.getInstance().getUIHandler().post(new Runnable() {
            @Override
            public void run() {
                Object[] listeners;
                synchronized (mIPenScannerListener) {
                    listeners = mIPenScannerListener.toArray();
                }
                int length = listeners.length;
                for (int i = length - 1; i >= 0; i--) {
                    ((IPenScannerListener) listeners[i]).onScanClear();
                }
            }
        });
    }
}
