/*
 * Holds the process-wide pen state in a single lazily created instance: the current IABCPen
 * implementation, a main-thread Handler, the app Context and a BluetoothLeDeviceStore. init must
 * run before any other use, because it creates the Handler that PenSession posts every
 * notification to and it initializes the ViseBle library. Connection, scanning, region and
 * activity calls are forwarded to the pen implementation. While no implementation is set they do
 * nothing or return false, null or a disconnected state, and listener calls go to PenSession.
 */
package com.norletia.sdk.pen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.norletia.sdk.pen.listener.IPenBaseListener;
import com.norletia.sdk.pen.listener.IPenRegionListener;
import com.vise.baseble.ViseBle;
import com.vise.baseble.model.BluetoothLeDevice;
import com.vise.baseble.model.BluetoothLeDeviceStore;

public class PenSDK {

    /**
     * Connection states reported by getState; without a pen it reports STATE_DISCONNETED.
     */
    public final static int STATE_DISCONNETED = 0;
    public final static int STATE_CONNECTED = 1;
    public final static int STATE_CONNECTING = 2;

    private IABCPen mPen;
    private BluetoothLeDeviceStore mDeviceStore;
    private Handler uiHandler;
    private Context mContext;
    /**
     * A plain flag set and read by callers; nothing in this class acts on it.
     */
    private boolean isOrgPoint = false;

    public Handler getUIHandler() {
        return uiHandler;
    }

    public IABCPen getPenImpl() {
        return mPen;
    }

    public BluetoothLeDevice getConnectionDevice() {
        if (mPen != null) {
            return mPen.getConnectionDevice();
        }
        return null;
    }

    public boolean isOrgPoint() {
        return isOrgPoint;
    }

    public void setIsOrgPonit(boolean orgPoint) {
        isOrgPoint = orgPoint;
    }

    /**
     * Holder idiom: the instance is built on the first getInstance call, and class initialization
     * makes that thread-safe without locks.
     */
    static class PenHolder {
        static final PenSDK instance = new PenSDK();
    }

    public static PenSDK getInstance() {
        return PenHolder.instance;
    }

    /**
     * Before the swap, the old pen stops scanning and disconnects, so only the new one stays
     * active. Setting the same instance again, or null when none is set, does nothing.
     */
    public void setPenImpl(IABCPen pen) {
        if (mPen == pen) {
            return;
        }
        if (mPen != null) {
            mPen.stopScan();
            mPen.disconnectDevice();
        }
        mPen = pen;
    }

    public void init(Context context) {
        // Only the first call takes effect; later calls change nothing, whatever context they
        // pass.
        if (mContext == null) {
            mContext = context;
            uiHandler = new Handler(Looper.getMainLooper());
            mDeviceStore = new BluetoothLeDeviceStore();
            // Times are in milliseconds: a connect timeout of 10 s and an operation timeout of 5
            // s. Each is retried up to 3 times, 1 s apart, and the connection count is capped at
            // 3.
            ViseBle.config().setScanTimeout(-1)//扫描超时时间，这里设置为永久扫描
                    .setConnectTimeout(1000 * 10)
                    .setOperateTimeout(1000 * 5)
                    .setConnectRetryCount(3)
                    .setConnectRetryInterval(1000)
                    .setOperateRetryCount(3)
                    .setOperateRetryInterval(1000)
                    .setMaxConnectCount(3);
            ViseBle.getInstance().init(context);
        }
    }

    public BluetoothLeDeviceStore getDeviceStore() {
        return mDeviceStore;
    }

    public Context getContext() {
        return mContext;
    }

    public void unBind(Activity activity) {
        if (mPen == null) {
            return;
        }
        mPen.unregisterActivity(activity);
    }

    public void bind(Activity activity) {
        if (mPen != null) {
            mPen.registerActivity(activity);
        }
    }

    public void addOnPenListener(IPenBaseListener listener) {
        PenSession.getInstance().addOnPenListener(listener);
    }

    public void removeListener(IPenBaseListener listener) {
        PenSession.getInstance().removeListener(listener);
    }

    public int getState() {
        if (mPen != null) {
            return mPen.getStateConnection();
        }
        return STATE_DISCONNETED;
    }

    public void setLimitedPenRegion(float width, float height, IPenRegionListener listener) {
        if (mPen != null) {
            mPen.setLimitedPenRegion(width, height, listener);
        }
    }

    public boolean connectDevice(BluetoothLeDevice bluetoothLeDevice) {
        if (mPen != null) {
            return mPen.connectDevice(bluetoothLeDevice);
        }
        return false;
    }

    public void disconnectDevice() {
        if (mPen != null) {
            mPen.disconnectDevice();
        }
    }

    public void startScan(int timeout, boolean filterNoConnectedDevice) {
        if (mPen != null) {
            mPen.startScan(timeout, filterNoConnectedDevice);
        }
    }

    public void stopScan() {
        if (mPen != null) {
            mPen.stopScan();
        }
    }
}
