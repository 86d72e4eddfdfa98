/*
 * Builds a vertical whiteboard tool menu of six toggle buttons (pen, size, color, eraser, delete,
 * add) and turns taps on them into drawing-tool changes on an ABCWeikeProvider. init must run once
 * before use: it stores the provider, inflates the layout into this view and wires every button.
 * Size and color picks update the stored width and color indices and resend the full color, width
 * and pen-type triple through setToolType, while the eraser sends -1 in place of the color.
 * Opening or tapping any button collapses the others, and delete and add sub-items go to an
 * OnItemClickListener.
 */
package com.norletia.imkit.ui.wb;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.abc.agency.baseui.R;
import com.abc.live.widget.common.ABCBaseRightAnimLayout;
import com.abc.live.widget.wb.ButtonData;
import com.abc.live.widget.wb.ButtonEventListener;
import com.abc.live.widget.wb.TogglePopView;
import com.norletia.livemeeting.imwblib.wbui.sketch.ABCWeikeProvider;

import java.util.ArrayList;
import java.util.List;

public class IMWhiteBoardMenuView extends ABCBaseRightAnimLayout {


    private TogglePopView alPen;

    /**
     * Each list holds the ButtonData shown by one toggle view; the size and color lists are kept
     * as fields because their click handlers walk them to move the single selected mark.
     */
    private ArrayList<ButtonData> alEraserButtonDatas;
    private List<ButtonData> colorButtonDatas;
    private List<ButtonData> penButtonDatas;
    private List<ButtonData> sizeButtonDatas;

    private TogglePopView alSize;
    private TogglePopView alColor;
    private TogglePopView alEraser;
    private TogglePopView alDel;
    private TogglePopView alAdd;

    private ABCWeikeProvider abcProvider;

    /**
     * Last chosen color and width indices; every setToolType call sends both, so changing one
     * keeps the other. Both start at 0 until a color or size item is clicked.
     */
    private int mColorIndex = 0;
    private int mWidthIndex = 0;

    private TogglePopView mLastExpandableButton = null;

    /**
     * Sent as the pen type with every setToolType call; nothing in this class assigns it again, so
     * it stays 0.
     */
    private int mPenType = 0;

    /**
     * All six toggle views, filled at the end of initView; resetAllViews walks it to collapse
     * every view but the active one, so it must exist before the first changeSelect call.
     */
    private List<TogglePopView> itemButtons;

    /**
     * Receives the delete and add sub-items: delete index 0 maps to onResetClick and 1 to
     * onCleanClick, add index 0 to onAddImageClick and 1 to onBleClick.
     */
    public interface OnItemClickListener {
        public void onResetClick();

        public void onCleanClick();

        public void onAddImageClick();

        void onBleClick();
    }

    /**
     * Set by setOnItemClickListener; the add menu ignores its clicks while this is null.
     */
    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }


    public IMWhiteBoardMenuView(Context context) {
        this(context, null);
    }

    public IMWhiteBoardMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public IMWhiteBoardMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Must be called once after construction and before any tap or changeSelect call, since
     * abcProvider and itemButtons stay null until then.
     */
    public void init(ABCWeikeProvider abcProvider) {
        this.abcProvider = abcProvider;
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Inflating into this view must come before initView, whose findViewById calls look the
        // buttons up among these children.
        inflate(getContext(), R.layout.im_white_board_view, this);
        initView();
    }

    private void initView() {
        alPen = (TogglePopView) findViewById(R.id.al_pen);


        // The pen has one icon, marked selected from the start.
        int[] ids_pen = new int[]{R.drawable.abc_wb_pen_bg};
        int radius = 0;
        penButtonDatas = new ArrayList<ButtonData>();
        for (int i = 0; i < ids_pen.length; i++) {
            ButtonData buttonData = ButtonData.buildIconButton(this.getContext(), ids_pen[i], radius);

            buttonData.setSelect(true);
            penButtonDatas.add(buttonData);
        }

        // Not expandable, so a tap arrives as onParentClicked, which reapplies the stored color
        // and width and collapses the other menus.
        alPen.setIsCanExpand(false);
        alPen.setButtonDatas(penButtonDatas);
        alPen.setButtonEventListener(new ButtonEventListener() {
            @Override
            public void onParentClicked(TogglePopView alTogglePopView) {
                changeSelect(alTogglePopView);
            }

            @Override
            public void onButtonClicked(ButtonData buttonData, int index) {

            }

            @Override
            public void onExpand(TogglePopView alTogglePopView) {

            }

            @Override
            public void onCollapse(TogglePopView alTogglePopView) {

            }
        });

        alSize = (TogglePopView) findViewById(R.id.al_size);

        radius = 0;
        int[] ids_size = new int[]{
                R.drawable.abc_wb_size_bg,
                R.drawable.abc_wb_size_item_big,
                R.drawable.abc_wb_size_item_mid,
                R.drawable.abc_wb_size_item_small
        };
        sizeButtonDatas = new ArrayList<ButtonData>();
        for (int i = 0; i < ids_size.length; i++) {
            ButtonData buttonData = ButtonData.buildIconButton(this.getContext(), ids_size[i], radius);
            // Only the fourth icon starts selected, while mWidthIndex still starts at 0.
            if (i == 3) {
                buttonData.setSelect(true);
            }
            sizeButtonDatas.add(buttonData);
        }

        alSize.setButtonDatas(sizeButtonDatas);

        alSize.setButtonEventListener(new ButtonEventListener() {
            @Override
            public void onParentClicked(TogglePopView alTogglePopView) {

            }

            @Override
            public void onButtonClicked(ButtonData buttonData, int index) {
                // Indices map in reverse: 0 gives width 2, 1 gives 1, 2 gives 0. Any other index
                // keeps the previous width but still moves the selection and resends the tool.
                switch (index) {
                    case 0:
                        mWidthIndex = 2;
                        break;
                    case 1:
                        mWidthIndex = 1;
                        break;
                    case 2:
                        mWidthIndex = 0;
                        break;
                }
                // Compares by identity, so exactly the clicked ButtonData ends up selected and
                // every other one is cleared.
                for (ButtonData bd : sizeButtonDatas) {
                    if (bd != buttonData) {
                        bd.setSelect(false);
                    } else {
                        bd.setSelect(true);
                    }
                }
                // Sends the whole triple, so the last chosen color and the pen type are kept
                // alongside the new width.
                abcProvider.setToolType(mColorIndex, mWidthIndex, mPenType);

            }

            @Override
            public void onExpand(TogglePopView alTogglePopView) {
                // Opening the size pane goes through changeSelect, which sends mColorIndex again;
                // after the eraser's -1 this puts the pen color back.
                changeSelect(alTogglePopView);
            }

            @Override
            public void onCollapse(TogglePopView alTogglePopView) {

            }
        });

        alColor = (TogglePopView) findViewById(R.id.al_color);


        radius = 0;
        int[] ids_color = new int[]{
                R.drawable.abc_wb_color_bg,
                R.drawable.abc_wb_color_item_black,
                R.drawable.abc_wb_color_item_blue,
                R.drawable.abc_wb_color_item_red
        };
        colorButtonDatas = new ArrayList<ButtonData>();
        for (int i = 0; i < ids_color.length; i++) {
            ButtonData buttonData = ButtonData.buildIconButton(this.getContext(), ids_color[i], radius);

            // Only the second icon starts selected, while mColorIndex starts at 0.
            if (i == 1) {
                buttonData.setSelect(true);
            }
            colorButtonDatas.add(buttonData);

        }

        alColor.setButtonDatas(colorButtonDatas);
        alColor.setButtonEventListener(new ButtonEventListener() {

            @Override
            public void onParentClicked(TogglePopView alTogglePopView) {

            }

            @Override
            public void onButtonClicked(ButtonData buttonData, int index) {
                // Index 0 stays 0, while 1 and 2 swap to color indices 2 and 1. Any other index
                // keeps the previous color.
                switch (index) {
                    case 0:
                        mColorIndex = 0;
                        break;
                    case 1:
                        mColorIndex = 2;
                        break;
                    case 2:
                        mColorIndex = 1;
                        break;
                }
                for (ButtonData bd : colorButtonDatas) {
                    if (bd != buttonData) {
                        bd.setSelect(false);
                    } else {
                        bd.setSelect(true);
                    }
                }
                abcProvider.setToolType(mColorIndex, mWidthIndex, mPenType);

            }

            @Override
            public void onExpand(TogglePopView alTogglePopView) {
                // As with the size pane, opening this resends the stored color and collapses the
                // others.
                changeSelect(alTogglePopView);
            }

            @Override
            public void onCollapse(TogglePopView alTogglePopView) {

            }
        });
        alEraser = (TogglePopView) findViewById(R.id.al_eraser);

        int[] ids_alEraserButton = new int[]{R.drawable.abc_wb_eraser_bg};

        alEraserButtonDatas = new ArrayList<ButtonData>();
        for (int i = 0; i < ids_alEraserButton.length; i++) {
            // The eraser icon is built without the selected mark.
            ButtonData buttonData = ButtonData.buildIconButton(this.getContext(), ids_alEraserButton[i], 0);
            alEraserButtonDatas.add(buttonData);
        }
        alEraser.setIsCanExpand(false);

        alEraser.setButtonDatas(alEraserButtonDatas);
        alEraser.setButtonEventListener(new ButtonEventListener() {
            @Override
            public void onExpand(TogglePopView alTogglePopView) {
                // -1 in the color slot selects erasing; mColorIndex itself is untouched, so
                // picking the pen or opening size or color later restores the previous color.
                abcProvider.setToolType(-1, mWidthIndex, mPenType);
                changeSelect(alTogglePopView);
            }

            @Override
            public void onParentClicked(TogglePopView alTogglePopView) {
                // A tap does the same as expanding, because the eraser cannot expand.
                abcProvider.setToolType(-1, mWidthIndex, mPenType);
                changeSelect(alTogglePopView);
            }

            @Override
            public void onButtonClicked(ButtonData buttonData, int index) {

            }

            @Override
            public void onCollapse(TogglePopView alTogglePopView) {

            }

        });
        // The add and delete menus are built before itemButtons exists, but their expand handlers
        // only read it later, on user interaction.
        newAdd();

        newDel();
        itemButtons = new ArrayList<TogglePopView>(5);
        itemButtons.add(alPen);
        itemButtons.add(alSize);
        itemButtons.add(alColor);
        itemButtons.add(alEraser);
        itemButtons.add(alDel);
        itemButtons.add(alAdd);
        // Starts in pen mode: sends the initial color, width and pen type and collapses all other
        // menus.
        changeSelect(alPen);

    }


    /**
     * Expanding the delete menu only collapses the others and leaves the current tool as it is, so
     * erase mode survives.
     */
    private void newDel() {
        alDel = (TogglePopView) findViewById(R.id.al_del);
        changeCanReset();

        alDel.setButtonEventListener(new ButtonEventListener() {
            @Override
            public void onParentClicked(TogglePopView alTogglePopView) {

            }

            @Override
            public void onButtonClicked(ButtonData buttonData, int index) {
                // Index 0 resets and 1 cleans; other indices do nothing.
                switch (index) {
                    case 0:
                        mListener.onResetClick();
                        break;
                    case 1:
                        mListener.onCleanClick();
                        break;
                }
            }

            @Override
            public void onExpand(TogglePopView alTogglePopView) {
                resetAllViews(alTogglePopView);
            }

            @Override
            public void onCollapse(TogglePopView alTogglePopView) {

            }

        });
    }

    /**
     * Builds a fresh list of the three delete icons on each call and replaces alDel's button data
     * with it.
     */
    private void changeCanReset() {
        List<ButtonData> buttonDatas = new ArrayList<>();
        int radius = 0;
        int[] ids_del = new int[]{
                R.drawable.abc_wb_del_bg,
                R.drawable.abc_wb_del_item_reset,
                R.drawable.abc_wb_del_item_clean
        };

        for (int i = 0; i < ids_del.length; i++) {
            ButtonData buttonData = ButtonData.buildIconButton(this.getContext(), ids_del[i], radius);
            buttonDatas.add(buttonData);
        }

        alDel.setButtonDatas(buttonDatas);
    }


    /**
     * Expanding the add menu likewise only collapses the others; its sub-items go to the listener.
     */
    private void newAdd() {
        alAdd = (TogglePopView) findViewById(R.id.al_add);

        List<ButtonData> buttonDatas = new ArrayList<ButtonData>();
        int radius = 0;
        int[] ids_Add = new int[]{
                R.drawable.abc_wb_add,
                R.drawable.abc_wb_add_pic,
                R.drawable.ic_wb_ble};

        for (int i = 0; i < ids_Add.length; i++) {
            ButtonData buttonData = ButtonData.buildIconButton(this.getContext(), ids_Add[i], radius);
            buttonDatas.add(buttonData);
        }

        alAdd.setButtonDatas(buttonDatas);
        alAdd.setButtonEventListener(new ButtonEventListener() {
            @Override
            public void onParentClicked(TogglePopView alTogglePopView) {

            }

            @Override
            public void onButtonClicked(ButtonData buttonData, int index) {
                if (mListener != null) {
                    // Index 0 opens the image picker callback and 1 the ble callback; other
                    // indices are ignored.
                    if (index == 0) {
                        mListener.onAddImageClick();
                    } else if (index == 1) {
                        mListener.onBleClick();
                    }
                }
            }

            @Override
            public void onExpand(TogglePopView alTogglePopView) {
                resetAllViews(alTogglePopView);
            }

            @Override
            public void onCollapse(TogglePopView alTogglePopView) {

            }

        });


    }


    /**
     * Collapses every toggle view except v, compared by identity; passing a view not in the list
     * collapses all of them.
     */
    private void resetAllViews(View v) {
        for (TogglePopView view : itemButtons) {
            if (view != v) {
                view.collapse();
            }
        }
    }


    /**
     * Public, so other code can force a button active; it needs init to have run, because it reads
     * abcProvider and itemButtons.
     */
    public void changeSelect(TogglePopView alTogglePopView) {
        // the eraser sets its own tool type before calling here
        if (alTogglePopView != alEraser) {
            abcProvider.setToolType(mColorIndex, mWidthIndex, mPenType);
        }
        resetAllViews(alTogglePopView);


    }
}
