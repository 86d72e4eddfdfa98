/*
 * Hosts an ABCWeikeProvider drawing surface with a tool menu and turns the drawing into a chat
 * message. The caller passes a WeikeMo and a conversation. Send writes the drawing to a .wbf file
 * named from the WeikeMo id, sends its file Uri as an ABCWhiteBoardMessage, and returns RESULT_OK
 * once the message is sent. A pen panel scans for pens, connects one and shows its state. Pen
 * points then reach the surface through the same touchDown, touchMove and touchUp calls a finger
 * would use. The pens list and penAdapter hold the scan results side by side.
 */
package com.norletia.imkit.ui.wb;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.PenDetailActivity;
import com.abcui.sdk.wbui.mo.WeikeMo;
import com.norletia.im.core.im.ABCIMClient;
import com.norletia.im.core.listener.ABCResultCallback;
import com.norletia.im.core.message.conversation.ABCConversation;
import com.norletia.im.core.message.system.ABCMessage;
import com.norletia.im.util.ABCErrorCode;
import com.norletia.imkit.plug.message.ABCWhiteBoardMessage;
import com.norletia.livemeeting.imwblib.wbui.sketch.ABCWeikeProvider;
import com.norletia.pen.plugin.tsdpen.TSDPenSDK;
import com.norletia.sdk.abcpenutils.ABCFileUtils;
import com.norletia.sdk.pen.PenEventType;
import com.norletia.sdk.pen.PenSDK;
import com.norletia.sdk.pen.listener.IPenDataListener;
import com.norletia.sdk.pen.listener.IPenScannerListener;
import com.norletia.sdk.pen.listener.IPenStateChange;
import com.norletia.sdk.utils.PaperType;
import com.vise.baseble.model.BluetoothLeDevice;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Whiteboard opened from the chat's "+" menu: a drawing surface with the tool menu and a smart-pen panel.
 * Send saves the strokes as a .wbf recording and sends it to the conversation as a whiteboard message.
 */
public class ABCWhiteBoardActivity extends AppCompatActivity implements IMWhiteBoardMenuView.OnItemClickListener,
        IPenDataListener {

    /**
     * Request code for the system image picker; onActivityResult only reacts to results that carry
     * it.
     */
    private static final int REQUEST_IMAGE = 1;
    /**
     * Subfolder name used both to create the .wbf file and to find it again in send().
     */
    private static final String WBF_DIR = "wbf";
    /** No vendor key for the TStudy pen library is at hand: it gets none, and refuses it. */
    private static final byte[] PEN_LICENSE = new byte[0];

    /**
     * Owns the surface and its strokes; the menu, pen data, the picked image and send all act on
     * this one instance.
     */
    ABCWeikeProvider provider;
    private WeikeMo weikeMo;
    private ABCConversation conversation;

    private View penPanel;
    private TextView tvPenState;
    private View btnPenHelp;
    private View btnPenDisconnect;
    /**
     * Scanned pens in the same order as the rows of penAdapter, so a row's position picks its
     * device; onScanAdd keeps duplicate addresses out.
     */
    private final List<BluetoothLeDevice> pens = new ArrayList<>();
    private ArrayAdapter<String> penAdapter;

    /**
     * The extras are keyed "WeikeMo" and "ABCConversation", the same keys onCreate reads back; the
     * result returns to the caller under requestCode.
     */
    public static void startWhiteBoardActivity(Activity activity, int requestCode, WeikeMo mo, ABCConversation conversation) {
        Intent intent = new Intent(activity, ABCWhiteBoardActivity.class);
        intent.putExtra("WeikeMo", mo);
        intent.putExtra("ABCConversation", conversation);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_im_white_board);
        weikeMo = (WeikeMo) getIntent().getSerializableExtra("WeikeMo");
        conversation = getIntent().getParcelableExtra("ABCConversation");

        // The screen size in pixels is handed to PaperType before the provider and its surface are
        // built.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        PaperType.setPaperSize(dm.widthPixels, dm.heightPixels);
        provider = new ABCWeikeProvider(this);
        ((FrameLayout) findViewById(R.id.fl_board)).addView(provider.getSurface());
        IMWhiteBoardMenuView menuView = findViewById(R.id.wb_menu);
        menuView.init(provider);
        menuView.setOnItemClickListener(this);
        findViewById(R.id.tv_wb_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_wb_send).setOnClickListener(v -> send());

        penPanel = findViewById(R.id.ll_pen_panel);
        tvPenState = findViewById(R.id.tv_pen_state);
        btnPenHelp = findViewById(R.id.btn_pen_help);
        btnPenDisconnect = findViewById(R.id.btn_pen_disconnect);
        penAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ListView lvPens = findViewById(R.id.lv_pens);
        lvPens.setAdapter(penAdapter);
        // The row position indexes pens directly. This holds because every add and every clear
        // touches pens and penAdapter together.
        lvPens.setOnItemClickListener((parent, view, position, id) -> {
            BluetoothLeDevice pen = pens.get(position);
            tvPenState.setText(getString(R.string.pen_connecting, pen.getName()));
            PenSDK.getInstance().connectDevice(pen);
        });
        btnPenHelp.setOnClickListener(v ->
                PenDetailActivity.startPenDetailActivity(this, String.valueOf(PenSDK.getInstance().getConnectionDevice().getName())));
        btnPenDisconnect.setOnClickListener(v -> PenSDK.getInstance().disconnectDevice());
        // Closing the panel also stops a running scan; an existing connection is left as it is.
        findViewById(R.id.btn_pen_close).setOnClickListener(v -> {
            penPanel.setVisibility(View.GONE);
            PenSDK.getInstance().stopScan();
        });
        // The activity itself takes the pen points; the scanner and state listeners fill and
        // update the panel.
        PenSDK.getInstance().addOnPenListener(this);
        PenSDK.getInstance().addOnPenListener(scannerListener);
        PenSDK.getInstance().addOnPenListener(stateListener);
    }

    @Override
    protected void onDestroy() {
        // All three listeners added in onCreate are taken off, so the pen SDK stops calling into
        // this finished activity.
        PenSDK.getInstance().removeListener(this);
        PenSDK.getInstance().removeListener(scannerListener);
        PenSDK.getInstance().removeListener(stateListener);
        super.onDestroy();
    }

    /** Saves the recording and sends it to the conversation. */
    private void send() {
        // The recording is named after the WeikeMo id divided by 1000, with the fraction dropped.
        // For example, an id of 1234567 gives 1234.wbf.
        int fileId = (int) (weikeMo.id / 1000);
        if (!ABCFileUtils.createWbfFile(this, WBF_DIR, fileId)) {
            Toast.makeText(this, R.string.wb_send_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        // Same folder and name that createWbfFile just made, so save writes into that file.
        File file = new File(ABCFileUtils.getSaveDirectory(this, WBF_DIR, false), fileId + ".wbf");
        try {
            provider.save(file);
        } catch (IOException e) {
            Toast.makeText(this, R.string.wb_send_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        ABCIMClient.getInstance().sendMessage(conversation.getConversationType(), conversation.getConversationId(),
                new ABCWhiteBoardMessage(Uri.fromFile(file).toString()), new ABCResultCallback<ABCMessage>() {
                    @Override
                    public void onSuccess(ABCMessage message) {
                        // Success hands RESULT_OK to the caller and closes. On error a toast shows
                        // and the board stays open with its drawing, so Send can be pressed again.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(ABCErrorCode errorCode) {
                        Toast.makeText(ABCWhiteBoardActivity.this, R.string.wb_send_failed, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onResetClick() {
        // Reset removes the background image as well as the strokes; Clean below keeps the image.
        provider.setImage(null);
        provider.clean();
    }

    @Override
    public void onCleanClick() {
        provider.clean();
    }

    @Override
    public void onAddImageClick() {
        // Any image type is accepted; the picked item comes back in onActivityResult under
        // REQUEST_IMAGE.
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other requests, a cancelled pick and a result without a Uri.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // try-with-resources closes the stream. A failed open lands in the catch, which shows
            // the exception message.
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                provider.setImage(BitmapFactory.decodeStream(in));
            } catch (IOException e) {
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /** Opens the pen panel and looks for pens. */
    @Override
    public void onBleClick() {
        // The SDK is initialised and given the TSDPenSDK implementation on every tap, before any
        // state is read.
        PenSDK.getInstance().init(getApplicationContext());
        PenSDK.getInstance().setPenImpl(TSDPenSDK.getInstance(PEN_LICENSE));
        penPanel.setVisibility(View.VISIBLE);
        // If a pen is already connected, the panel shows it and no scan starts.
        if (PenSDK.getInstance().getState() == PenSDK.STATE_CONNECTED) {
            showPenState(PenSDK.STATE_CONNECTED);
            return;
        }
        // Old results are dropped before a fresh scan with a timeout of 10000. The panel says
        // "scanning" until scan results or onScanClear change the text.
        pens.clear();
        penAdapter.clear();
        tvPenState.setText(R.string.pen_scanning);
        PenSDK.getInstance().startScan(10000, true);
    }

    /**
     * The text and buttons follow the state. Help and disconnect show only while connected, and
     * the pen name shows only when a device is also reported.
     */
    private void showPenState(int state) {
        boolean connected = state == PenSDK.STATE_CONNECTED;
        BluetoothLeDevice pen = PenSDK.getInstance().getConnectionDevice();
        if (connected && pen != null) {
            tvPenState.setText(getString(R.string.pen_connected, pen.getName()));
        } else {
            tvPenState.setText(R.string.pen_disconnected);
        }
        btnPenHelp.setVisibility(connected ? View.VISIBLE : View.GONE);
        btnPenDisconnect.setVisibility(connected ? View.VISIBLE : View.GONE);
    }

    private final IPenScannerListener scannerListener = new IPenScannerListener() {
        @Override
        public void onScanResult(List<BluetoothLeDevice> devices) {
            // A full list replaces the old one, and each entry goes through onScanAdd so the same
            // duplicate check applies.
            pens.clear();
            penAdapter.clear();
            for (BluetoothLeDevice d : devices) {
                onScanAdd(d);
            }
        }

        @Override
        public void onScanAdd(BluetoothLeDevice device) {
            // A device whose address is already listed is skipped; for example, a pen reported
            // twice appears once.
            for (BluetoothLeDevice d : pens) {
                if (d.getAddress().equals(device.getAddress())) return;
            }
            pens.add(device);
            // The row text is the name, two spaces, then the address.
            penAdapter.add(device.getName() + "  " + device.getAddress());
        }

        @Override
        public void onScanClear() {
            // When the scan time ends, "none found" shows only if the list is empty and no pen is
            // connected.
            if (pens.isEmpty() && PenSDK.getInstance().getState() != PenSDK.STATE_CONNECTED) {
                tvPenState.setText(R.string.pen_none_found);
            }
        }
    };

    /**
     * State changes go straight to showPenState.
     */
    private final IPenStateChange stateListener = this::showPenState;

    /** Pen points in the surface's coordinates draw strokes like a finger. */
    @Override
    public void onPenData(PenEventType type, float x, float y, float pressure, int color) {
        // Down, move and up map onto the surface's touch calls; PEN_HOVER draws nothing.
        if (type == PenEventType.PEN_DOWN) {
            provider.touchDown(x, y);
        } else if (type == PenEventType.PEN_MOVE) {
            provider.touchMove(x, y);
        } else if (type == PenEventType.PEN_UP) {
            // The up point is added as a last move before the stroke is closed, so that point
            // becomes part of the stroke.
            provider.touchMove(x, y);
            provider.touchUp();
        }
    }

    @Override
    public void onPenTouchUp() {
        // Ends the open stroke without adding a point.
        provider.touchUp();
    }
}
