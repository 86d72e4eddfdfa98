/*
 * Shows a drop-down filter panel where the user picks subjects from a three-column grid, one
 * course type and a begin and end time, then passes the choice to a registered callback on
 * confirm. The constructor inflates the layout, finds the views and wires every click handler. The
 * current selection lives in three fields (course type, begin millis, end millis); the type, time
 * and reset handlers write them and the confirm handler reads them. To pick a time, a full-screen
 * transparent panel window is added through WindowManager, the picker is drawn inside it, and the
 * panel is removed again when the picker closes. setSubjectList fills the grid after construction.
 */
package com.abc.agency.baseui.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.abc.agency.baseapi.mo.SubjectMo;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.adapter.SubjectSelectAdapter;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.view.BasePickerView;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.norletia.common.util.util.KeyboardUtils;
import org.norletia.common.util.util.TimeUtils;

public class FilterPopupWindow extends PopupWindow {


    private SubjectSelectAdapter mAdapter;
    private Context mContext;
    private RecyclerView mSubjectListView;
    private TextView mTvBeginTime;
    private TextView mTvEndTime;
    private TextView mTvReset;
    private TextView mTvConfirm;
    private FrameLayout mRootView;
    private LinearLayout mContentView;
    //直播课
    public static final int LIVE_COURSE = 1;
    //互动课
    public static final int HU_DONG_COURSE = 2;
    //不选类别
    public static final int NO_TYPE = 0;

    private TextView mTvLiveCourse;
    private TextView mTvInteractiveCourse;
    /**
     * Both calendars start at construction time and keep the last picked date so that reopening
     * the picker starts there; the values sent to the listener come from currentBeginTime and
     * currentEndTime instead.
     */
    Calendar mBeginDate = Calendar.getInstance();
    Calendar mEndDate = Calendar.getInstance();

    /**
     * Overlay container for the time picker, created on first use and reused on later openings;
     * its tag holds the picker currently shown.
     */
    private FrameLayout frameLayout;
    private WindowManager.LayoutParams windowLayoutParams;

    /**
     * Inflation and wiring finish inside the constructor, so every view field is set once it
     * returns.
     */
    public FilterPopupWindow(Context context) {
        super(context);
        mContext = context;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_fiter_layout,null);
        setContentView(view);

        // A background, focus and outside touch are set together so that the popup takes focus and
        // receives touches that land outside it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);

        //PopWindow外部点击事件、消费事件避免穿透
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_OUTSIDE is consumed; returning false for every other event lets
                // touches inside the popup reach its own views.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }
                return false;
            }
        });

        // Runs after setContentView, so the inflated view already belongs to the popup when its
        // children are looked up.
        initView(view);


    }

    private void initView(View view) {
        mSubjectListView = view.findViewById(R.id.subject_list_view);

        mTvBeginTime = view.findViewById(R.id.tv_begin_time);
        mTvEndTime = view.findViewById(R.id.tv_end_time);
        mTvReset = view.findViewById(R.id.tv_reset);
        mTvConfirm = view.findViewById(R.id.tv_confirm);
        mRootView = view.findViewById(R.id.fl_root_view);
        mContentView = view.findViewById(R.id.ll_content_view);

        mTvLiveCourse = view.findViewById(R.id.tv_live_course);
        mTvInteractiveCourse = view.findViewById(R.id.tv_interactive_course);

        // The root fills the popup, so a tap on the area around the content dismisses it; the
        // content view's empty click listener absorbs taps inside the panel so they do not reach
        // this handler.
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Each calendar is converted to millis and back to a Date, which leaves both at the
        // current time.
        mBeginDate.setTime(TimeUtils.millis2Date(mBeginDate.getTimeInMillis()));
        mEndDate.setTime(TimeUtils.millis2Date(mEndDate.getTimeInMillis()));


        mAdapter = new SubjectSelectAdapter(mContext,false);
        // Three columns, and MarginDecoration adds 5dp on every side of each cell, so neighbouring
        // cells end up 10dp apart.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext,3);
        mSubjectListView.setLayoutManager(gridLayoutManager);
        mSubjectListView.addItemDecoration(new MarginDecoration(mContext));
        mSubjectListView.setAdapter(mAdapter);

        initListener();
    }

    private void initListener() {
        //空的点击事件，为了阻断穿透
        mContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        mTvBeginTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimeSelectDialog(true);

            }
        });
        mTvEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimeSelectDialog(false);
            }
        });
        // Reset clears the type and sets both times to 0, the value the confirm check treats as
        // unset. It also restores the placeholder labels and empties the adapter's checked id list
        // in place before redrawing the grid.
        mTvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetCourseType();
                currentBeginTime=0;
                currentEndTime = 0;
                mTvBeginTime.setText(mContext.getString(R.string.begin_time_str));
                mTvEndTime.setText(mContext.getString(R.string.end_time_str));
                mAdapter.getCheckIds().clear();
                mAdapter.notifyDataSetChanged();
            }
        });
        // The popup is not dismissed here, and a valid confirm only calls the listener.
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //开始时间>结束时间，先提示
                if (FilterPopupWindow.this.currentBeginTime != 0 && FilterPopupWindow.this.currentEndTime != 0 && FilterPopupWindow.this.currentBeginTime > FilterPopupWindow.this.currentEndTime ){
                    ToastUtils.showShort(R.string.end_time_to_large);
                    return;
                }

                if (listener != null ){
                    // Subject ids go out as one comma-joined string, the type as one of the three
                    // constants, and each time as millis, or 0 if it was never picked.
                    listener.onSelectComplete(getFilterSubjectStr(mAdapter.getCheckIds()),currentCourseType,currentBeginTime,currentEndTime);
                }
            }
        });

        // The two type buttons act as a radio pair that can also be cleared. Tapping the
        // unselected button selects it and restyles the other one as unselected; tapping the
        // selected button returns the type to NO_TYPE.
        mTvLiveCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentCourseType != LIVE_COURSE){
                    currentCourseType = LIVE_COURSE;
                    mTvLiveCourse.setTextColor(mContext.getResources().getColor(R.color.c1));
                    mTvLiveCourse.setBackground(mContext.getResources().getDrawable(R.drawable.common_radius_c1_2dp_solid));

                    mTvInteractiveCourse.setTextColor(mContext.getResources().getColor(R.color.b2));
                    mTvInteractiveCourse.setBackground(mContext.getResources().getDrawable(R.drawable.common_radius_b6_2dp_no_solid));

                }else{
                    // Only this button is restyled, because the other button is already unselected
                    // whenever this one was selected.
                    currentCourseType = NO_TYPE;
                    mTvLiveCourse.setTextColor(mContext.getResources().getColor(R.color.b2));
                    mTvLiveCourse.setBackground(mContext.getResources().getDrawable(R.drawable.common_radius_b6_2dp_no_solid));

                }

            }
        });
        mTvInteractiveCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentCourseType != HU_DONG_COURSE){
                    currentCourseType = HU_DONG_COURSE;
                    mTvInteractiveCourse.setTextColor(mContext.getResources().getColor(R.color.c1));
                    mTvInteractiveCourse.setBackground(mContext.getResources().getDrawable(R.drawable.common_radius_c1_2dp_solid));

                    mTvLiveCourse.setTextColor(mContext.getResources().getColor(R.color.b2));
                    mTvLiveCourse.setBackground(mContext.getResources().getDrawable(R.drawable.common_radius_b6_2dp_no_solid));

                }else{
                    currentCourseType = NO_TYPE;
                    mTvInteractiveCourse.setTextColor(mContext.getResources().getColor(R.color.b2));
                    mTvInteractiveCourse.setBackground(mContext.getResources().getDrawable(R.drawable.common_radius_b6_2dp_no_solid));

                }

            }
        });


    }


    /**
     * Puts the type back to NO_TYPE and draws both buttons in the unselected style, whatever their
     * state was before.
     */
    private void resetCourseType() {
        currentCourseType = NO_TYPE;
        mTvLiveCourse.setTextColor(mContext.getResources().getColor(R.color.b2));
        mTvLiveCourse.setBackground(mContext.getResources().getDrawable(R.drawable.common_radius_b6_2dp_no_solid));

        mTvInteractiveCourse.setTextColor(mContext.getResources().getColor(R.color.b2));
        mTvInteractiveCourse.setBackground(mContext.getResources().getDrawable(R.drawable.common_radius_b6_2dp_no_solid));
    }

    /**
     * Joins the ids with commas and no trailing separator; for example, [3, 7, 12] gives "3,7,12",
     * and a null or empty list gives "".
     */
    private String getFilterSubjectStr(ArrayList<Long> subjectIds) {

        StringBuilder stringBuilder = new StringBuilder();
        if (subjectIds != null && subjectIds.size() > 0) {
            for (int i = 0; i < subjectIds.size(); i++) {
                if (i != subjectIds.size() -1 ){
                    stringBuilder.append(String.valueOf(subjectIds.get(i)));
                    stringBuilder.append(",");
                }else{
                    stringBuilder.append(String.valueOf(subjectIds.get(i)));
                }
            }
        }

        return stringBuilder.toString();
    }


    public interface OnSelectComplete{
        void onSelectComplete(String subjectIds,int type,long beginTime,long endTime);
    }
    /**
     * Can be null; confirm then does nothing beyond the time order check.
     */
    private OnSelectComplete listener;
    //开始时间
    private long currentBeginTime = 0;
    //结束时间
    private long currentEndTime = 0;
    //直播课还是互动课
    private int currentCourseType = NO_TYPE;

    public void setSubjectList(ArrayList<SubjectMo> list){
        mAdapter.setData(list);
    }

    public void setOnSelectComplete(OnSelectComplete listener){
        this.listener = listener;
    }

    /**
     * Gives every item the same 5dp inset on all four sides.
     */
    class MarginDecoration extends RecyclerView.ItemDecoration {
        private int margin;
        public MarginDecoration(Context context){
            margin = SizeUtils.dp2px(5);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.set(margin,margin,margin,margin);
        }
    }

    /**
     * The cast requires the context passed to the constructor to be an Activity.
     */
    private void showTimeSelectDialog(final boolean isBegin){


        //隐藏软键盘
        KeyboardUtils.hideSoftInput((Activity) mContext);
        if (frameLayout == null || windowLayoutParams==null){
            initWindowView();
        }
        WindowManager manager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        // The panel window is added before the picker is built because the picker uses frameLayout
        // as its decor view and draws inside it.
        manager.addView(frameLayout,windowLayoutParams);

        BasePickerView pvTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // A picked date updates both the calendar, which seeds the next opening, and the
                // millis value read on confirm.
                if (isBegin) {
                    mBeginDate.setTime(date);
                    currentBeginTime =TimeUtils.date2Millis(date);
                    mTvBeginTime.setText(TimeUtils.date2String(date));
                } else {
                    mEndDate.setTime(date);
                    currentEndTime = TimeUtils.date2Millis(date);
                    mTvEndTime.setText(TimeUtils.date2String(date));
                }

            }
        })
                //年月日时分秒 的显示与否
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel(mContext.getString(R.string.year), mContext.getString(R.string.month),
                        mContext.getString(R.string.day), mContext.getString(R.string.hour),
                        mContext.getString(R.string.minute), "")
                .setDate(isBegin ? mBeginDate : mEndDate)
                .setSubCalSize(15)//标题文字大小
                .setContentSize(15)
                .isCyclic(true)//是否循环滚动
                .isDialog(false)//是否显示为对话框样式
                .setDecorView(frameLayout)
                .build();
        // Each opening adds the panel once, and this listener removes it once, so addView and
        // removeView pair up for each shown picker.
        pvTime.setOnDismissListener(new com.bigkoo.pickerview.listener.OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                WindowManager manager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                manager.removeView(FilterPopupWindow.this.frameLayout);
            }
        });
        // Storing the picker as the tag lets the panel's click handler reach the picker that is
        // open now.
        FilterPopupWindow.this.frameLayout.setTag(pvTime);
        pvTime.show();
    }

    /**
     * 初始化widonw
     */
    private void initWindowView() {
        // Builds a full-screen, translucent application panel window with a transparent
        // background; tapping the empty area dismisses the stored picker at once.
        frameLayout = new FrameLayout(mContext);
        windowLayoutParams = new WindowManager.LayoutParams();
        windowLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        windowLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        windowLayoutParams.flags = computeFlags(windowLayoutParams.flags);
        windowLayoutParams.format = PixelFormat.TRANSLUCENT;
        frameLayout.setBackground(new ColorDrawable(Color.TRANSPARENT));
        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePickerView tag = (TimePickerView) FilterPopupWindow.this.frameLayout.getTag();
                tag.dismissImmediately();
            }
        });
    }

    /**
     * From API 24 on, the height is set to the space between the anchor's visible bottom and the
     * display bottom; for example, a 1920px display with the anchor ending at 400 gives 1520.
     * Earlier versions keep the default height.
     */
    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }

    /**
     * Clears each listed flag from the given value and returns the rest; fresh LayoutParams start
     * with flags 0, so the result stays 0 and the panel remains focusable and touchable.
     */
    private int computeFlags(int curFlags) {
        curFlags &= ~(WindowManager.LayoutParams.FLAG_IGNORE_CHEEK_PRESSES |
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH |
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM |
                WindowManager.LayoutParams.FLAG_SPLIT_TOUCH);
        return curFlags;
    }

}
