/*
 * Connects a Bluetooth pen driven by BlePenStreamManager to the IABCPen interface and forwards its
 * state and points to PenSession. A single instance is built lazily with the license key, and its
 * constructor starts a scan whose hits bleScanCb passes on. connectDevice hands a device to
 * bleGattCallback, and a successful connection opens the pen stream served by
 * mBlePenStreamCallback. Stream coordinates pass through onCoordDraw and onPenPositionChanged,
 * which scale and rotate them into the paper region and label each point as down, move, up or
 * hover. stateConnection, mDevice and penDown are shared by these callbacks.
 */
package com.norletia.pen.plugin.tsdpen;

import android.app.Activity;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.norletia.sdk.pen.IABCPen;
import com.norletia.sdk.pen.PenEventType;
import com.norletia.sdk.pen.PenSDK;
import com.norletia.sdk.pen.PenSession;
import com.norletia.sdk.pen.listener.IPenRegionListener;
import com.norletia.sdk.utils.BluetoothUtils;
import com.norletia.sdk.utils.PaperType;
import com.norletia.sdk.utils.PrefAppStore;
import com.tstudy.blepenlib.BlePenStreamManager;
import com.tstudy.blepenlib.callback.BleGattCallback;
import com.tstudy.blepenlib.callback.BlePenStreamCallback;
import com.tstudy.blepenlib.callback.BleScanCallback;
import com.tstudy.blepenlib.data.BleDevice;
import com.tstudy.blepenlib.data.CoordinateInfo;
import com.tstudy.blepenlib.exception.BleException;
import com.vise.baseble.model.BluetoothLeDevice;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TSDPenSDK implements IABCPen {
    public static final String TAG = "TSDPenSDK";
    /**
     * Written by every getInstance call but read only when TSDPenHolder is first initialised, so
     * only the key from the first call reaches the constructor.
     */
    private static byte[] license;

    private String mDeviceAddress;

    private Context mContext;

    private Handler uiHandler;

    private int mDeviceType = -1;

    private BluetoothLeDevice mDevice;

    private boolean isAutoConnect;

    /**
     * True between a forwarded down and the next up; it decides which event type the next point
     * gets.
     */
    private boolean penDown = false;

    /**
     * Filled once, on the first point, from PaperType.calCenterParams. Indices 0 and 1 are the
     * left and top offsets, 2 and 3 are added to them to give the far edges, and 4 is the scale
     * applied to raw coordinates.
     */
    private float[] limitedPenRegion;

    /**
     * Raw coordinate extent of the pen; onPenPositionChanged uses these values swapped, as WIDTH
     * and HEIGHT.
     */
    public static final int COORD_WIDTH = 7670;
    public static final int COORD_HEIGHT = 4284;

    private int stateConnection = PenSDK.STATE_DISCONNETED;

    private BlePenStreamCallback mBlePenStreamCallback = new BlePenStreamCallback() {

        @Override
        public void onOpenPenStreamStatus(boolean success, String msg) {
            // On failure the connection is dropped, so the status reported to PenSession goes back
            // to disconnected.
            if (success) {
                BlePenStreamManager.getInstance().setStandMode();
            } else {
                String failure = "onOpenPenStreamFailure: " + msg;
                Log.e(TAG, failure);
                disconnectDevice();
            }
        }


        @Override
        public void onCoordDraw(CoordinateInfo coordinateInfo) {

            // Offline points, points without a page address and points on the two listed page
            // addresses are dropped before any state changes.
            if (coordinateInfo == null) return;

            if (coordinateInfo.isOFFLine) return;
            if (coordinateInfo.pageAddress == null) {
                return;
            }

            if (coordinateInfo.pageAddress.equals("1713.536.22.58") ||
                    coordinateInfo.pageAddress.equals("1536.670.14.17")
            ) {
                return;
            }

            if (coordinateInfo.coordX > COORD_WIDTH && coordinateInfo.coordY > COORD_HEIGHT)
                return;

            // Only new-trace and up-trace states reach onPenPositionChanged; move points just
            // update prevX, prevY and prevState. A trace therefore arrives as a down at its first
            // point and an up at its last recorded move point. Any other state is only logged.
            switch (coordinateInfo.state) {
                case 0xFFFFFF8E://newTrace
                    if (prevState == 0xFFFFFFE6) {
                        onPenPositionChanged(coordinateInfo.coordX, coordinateInfo.coordY, coordinateInfo.coordForce, true);
                    } else {
                        onPenPositionChanged(coordinateInfo.coordX, coordinateInfo.coordY, coordinateInfo.coordForce, true);
                    }
                    prevX = coordinateInfo.coordX;
                    prevY = coordinateInfo.coordY;
                    prevState = 0xFFFFFF8E;
                    break;
                case 0xFFFFFFE6://move
                    //记录XY坐标，方便UP时候使用
                    prevState = 0xFFFFFFE6;
                    prevX = coordinateInfo.coordX;
                    prevY = coordinateInfo.coordY;
                    break;
                case 0xFFFFFFE7://upTrace
                    // prevX and prevY start at -1, so an up arriving before any point has been
                    // recorded is not forwarded.
                    if (prevX > 0 && prevY > 0) {
                        onPenPositionChanged(prevX, prevY, coordinateInfo.coordForce, false);
                    }
                    prevState = 0xFFFFFFE7;
                    break;
            }
            Log.e("onCoordDrawMessage_tag", "onCoordDraw: x=" + coordinateInfo.coordX + "  y=" + coordinateInfo.coordY + "  force=" + coordinateInfo.coordForce + "  pageAddress=" + coordinateInfo.pageAddress + "  time=" + coordinateInfo.timeLong+"  stroke="+coordinateInfo.strokeNum+"  state="+coordinateInfo.state);

        }

        @Override
        public void onWarnActiveReport(int status) {

        }


        @Override
        public void onRemainBatteryAndMemory(int battery, int memory, int totalMemory) {

        }

        @Override
        public void onVersionAndserialNumber(String hardVersion, String softVersion, String serialNumber) {
            String str = "hardVersion：" + hardVersion + "  softVersion:" + softVersion + "   serialNumber:" + serialNumber;
            Log.e(TAG, "onVersionAndSericalNumber " + str);
        }


        @Override
        public void onCurrentTime(long time) {
            long currentTime = System.currentTimeMillis();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS", Locale.CHINA);
            // When the pen's clock is more than one minute (60000 ms) off the phone's, the pen
            // clock is reset to phone time; the toast still shows the time the pen reported.
            if (Math.abs(time - currentTime) > 1 * 60 * 1000) {
                BlePenStreamManager.getInstance().setPenRTC(currentTime);
            }
            String format = sdf.format(new Date(time));
            Toast.makeText(mContext, format, Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * Last recorded state and position, kept across onCoordDraw calls so that an up trace can be
     * placed at the last move point.
     */
    private int prevState = -1;
    private int prevX = -1;
    private int prevY = -1;

    /**
     * With a null license the constructor returns at once, leaving the context and UI handler
     * unset and starting no scan; otherwise it starts a 10 s scan.
     */
    private TSDPenSDK(byte[] license) {
        if (license == null) return;
        //SDK 的一些初始化
        this.mContext = PenSDK.getInstance().getContext();
        this.uiHandler = PenSDK.getInstance().getUIHandler();
        BluetoothUtils.getInstance(mContext);

        this.isAutoConnect = true;
        boolean b = BlePenStreamManager.getInstance().init(mContext, license);
        startScan(10000, true);
        BlePenStreamManager.getInstance().enableLog(true);
        Log.e(TAG, "initTSDPenSDK init " + b);

    }

    public static TSDPenSDK getInstance(byte[] key) {
        license = key;
        return TSDPenHolder.instance;
    }

    /**
     * Turns a raw pen point into paper coordinates and the event PenSession expects. When PenSDK
     * asks for original points, the raw values go to sendOrgPoint instead.
     */
    private void onPenPositionChanged(int x, int y, int force, boolean down) {
        if (PenSDK.getInstance().isOrgPoint()) {
            sendOrgPoint(x, y, force, down);
            return;
        }
        // mDeviceType -1 marks a region not yet set up. On the first point the raw extent is
        // swapped into WIDTH 4284 and HEIGHT 7670, and the centred region is computed and
        // announced. mDeviceType then becomes 1, so this block runs once.
        if (mDeviceType == -1) {
            WIDTH = COORD_HEIGHT;
            HEIGHT = COORD_WIDTH;
            limitedPenRegion = PaperType.calCenterParams(WIDTH, HEIGHT);
            if (WIDTH > 0 && HEIGHT > 0) {
                PenSession.getInstance().notifyPenRegionData(limitedPenRegion[0], limitedPenRegion[1],
                        limitedPenRegion[0] + limitedPenRegion[2],
                        limitedPenRegion[1] + limitedPenRegion[3]);
            }
            mDeviceType = 1;
        }
        float x0;
        float y0;
        float scale = limitedPenRegion[4];

        // A vertical paper rotates the point. For example, with scale 0.1 and offsets 0, raw
        // (1000, 2000) maps to (100, 200) when horizontal and to (paperSmall - 200, 100) when
        // vertical.
        if (PaperType.getIsVertical()) {
            float tempw = PaperType.getPaperSmall();

            x0 = tempw - (y * scale + limitedPenRegion[0]);
            y0 = x * scale + limitedPenRegion[1];
        } else {
            x0 = x * scale + limitedPenRegion[0];
            y0 = y * scale + limitedPenRegion[1];
        }

        // Force is divided by 1024, so a force of 512 gives pressure 0.5.
        float pressure = force / 1024f;

        // A point outside the region is not sent. An up there still ends the touch, so the stroke
        // closes and the next point opens a new one.
        if (y0 < 0 || y0 > WIDTH || x0 < 0 || x0 > HEIGHT) {
            if (!down) {
                penDown = false;
                PenSession.getInstance().notifyTouchUp();
            }
            return;
        }

        // The event follows from the previous penDown and the new down flag: false then true gives
        // PEN_DOWN, true then true PEN_MOVE, true then false PEN_UP, and false then false
        // PEN_HOVER.
        PenEventType eventType = null;
        if (!penDown && down) {
            eventType = PenEventType.PEN_DOWN;
            penDown = down;
        } else if (penDown && down) {
            eventType = PenEventType.PEN_MOVE;
        } else if (penDown && !down) {
            eventType = PenEventType.PEN_UP;
            penDown = down;
        } else if (!penDown && !down) {
            eventType = PenEventType.PEN_HOVER;
            penDown = down;
        }

        PenSession.getInstance().notifyDataMsg(eventType, x0, y0, pressure, -1);
    }


    @Override
    public void initPenRegion() {

    }


    /**
     * Uses the same event rules as onPenPositionChanged, but coordinates and force are sent raw,
     * with no scaling, rotation or region check.
     */
    private void sendOrgPoint(int x, int y, int force, boolean down) {
        PenEventType eventType = null;
        if (!penDown && down) {
            eventType = PenEventType.PEN_DOWN;
            penDown = down;
        } else if (penDown && down) {
            eventType = PenEventType.PEN_MOVE;
        } else if (penDown && !down) {
            eventType = PenEventType.PEN_UP;
            penDown = down;
        } else if (!penDown && !down) {
            eventType = PenEventType.PEN_HOVER;
            penDown = down;
        }

        PenSession.getInstance().notifyDataMsg(eventType, x, y, force, -1);
    }


    @Override
    public boolean connectDevice(BluetoothLeDevice device) {
        // A device already connected at that address is disconnected first, so connect starts
        // fresh. The outcome arrives through bleGattCallback, not through the return value.
        if (device != null && device.getAddress() != null) {

            if (BlePenStreamManager.getInstance().isConnected(device.getAddress())) {
                Log.e(TAG, "disconnect after connect");
                BlePenStreamManager.getInstance().disconnect(device.getAddress());
            }
            BlePenStreamManager.getInstance().connect(device.getAddress(),bleGattCallback);

        }
        return false;
    }

    @Override
    public void disconnectDevice() {
        // The stream is closed in every case. The disconnect, the clearing of mDevice and the
        // status report happen only when a device address is known.
        BlePenStreamManager bm = BlePenStreamManager.getInstance();
        if (bm == null) return;
        bm.closePenStream();
        if (mDevice != null && mDevice.getAddress()!=null){
            BlePenStreamManager.getInstance().disconnect(mDevice.getAddress());
            mDevice = null;
            stateConnection = PenSDK.STATE_DISCONNETED;
            PenSession.getInstance().notifyStatusChange(stateConnection);
        }
    }

    @Override
    public void onPause() {
    }


    @Override
    public void registerActivity(Activity activity) {
    }

    @Override
    public void unregisterActivity(Activity activity) {
        unregister();
    }

    @Override
    public void startScan(int timeOut, boolean current) {
        // A positive timeout schedules a clear of the scanner list that many milliseconds later.
        // The scan starts in either case, and its hits arrive through bleScanCb.
        if (timeOut > 0) {
            PenSDK.getInstance().getUIHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    PenSession.getInstance().notifyScannerClear();
                }
            }, timeOut);
        }

        BlePenStreamManager.getInstance().scan(bleScanCb);
    }

    BleGattCallback  bleGattCallback = new BleGattCallback() {

        @Override
        public void onStartConnect() {
        }

        @Override
        public void onConnectFail(BleDevice bleDevice, BleException exception) {
            Log.e(TAG, "onConnectFail: "+bleDevice+"   exception:"+exception );
            stateConnection = PenSDK.STATE_DISCONNETED;
            // Only error code 101 shows the reconnect toast and reports status 0. Other failures
            // are only logged.
            if (exception.getCode() == 101 && mContext != null) {
                Toast.makeText(mContext,"智能笔连接发生问题，请重新点击连接",Toast.LENGTH_LONG).show();
                PenSession.getInstance().notifyStatusChange(PenSDK.STATE_DISCONNETED);
            }
        }

        @Override
        public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
            // The address is saved to preferences and mDevice is rebuilt from it. The pen stream
            // opens only if the manager still reports the device as connected.
            if (bleDevice == null) return;
            mDeviceAddress = bleDevice.getDevice().getAddress();
            stateConnection = PenSDK.STATE_CONNECTED;
            PenSession.getInstance().notifyStatusChange(PenSDK.STATE_CONNECTED);
            PrefAppStore.setTSPenAddress(mContext, mDeviceAddress);
            mDevice = new BluetoothLeDevice(bleDevice.getName(), mDeviceAddress);
            if (BlePenStreamManager.getInstance().isConnected(bleDevice)){
                BlePenStreamManager.getInstance().openPenStream(bleDevice,mBlePenStreamCallback);
            }
        }

        @Override
        public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
            Log.e(TAG, "onDisConnected: "+isActiveDisConnected );
            // Any disconnect, requested or not, resets the state and forgets the device.
            stateConnection = PenSDK.STATE_DISCONNETED;
            PenSession.getInstance().notifyStatusChange(PenSDK.STATE_DISCONNETED);
            mDevice = null;
        }


    };
    BleScanCallback bleScanCb = new BleScanCallback() {
        @Override
        public void onScanStarted(boolean success) {
            Log.e(TAG, " onScanStarted " );
        }

        @Override
        public void onScanning(BleDevice result) {
            Log.e(TAG, " scanning device " );
            if (result==null) return;
            BluetoothLeDevice device = new BluetoothLeDevice(result.getName(), result.getDevice().getAddress());
            PenSession.getInstance().notifyScannerAdd(device);
        }

        @Override
        public void onScanFinished(List<BleDevice> scanResultList) {
        }
    };

    @Override
    public void stopScan() {
    }

    @Override
    public BluetoothLeDevice getConnectionDevice() {
        return mDevice;
    }

    @Override
    public int getStateConnection() {
        return stateConnection;
    }

    @Override
    public void setLimitedPenRegion(float top, float left, IPenRegionListener listener) {
    }

    public void unregister() {
        // Removes every pending callback and message on this handler, including a scanner clear if
        // one was posted to it.
        if (this.uiHandler != null) {
            this.uiHandler.removeCallbacksAndMessages(null);
        }
        this.stopScan();

    }

    public void release() {
        this.disconnectDevice();
    }

    static class TSDPenHolder {
        static final TSDPenSDK instance = new TSDPenSDK(license);
    }

    float HEIGHT;
    float WIDTH;
}
