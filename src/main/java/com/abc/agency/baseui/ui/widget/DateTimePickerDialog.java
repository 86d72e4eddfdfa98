/*
 * Dialog with a date picker and a 24-hour time picker that returns a chosen future moment in epoch
 * milliseconds. onCreate binds the views, seeds the pickers from the time given to the constructor
 * and wires the confirm button. The button rejects times before now; otherwise it dismisses the
 * dialog and reports the result to the listener.
 */
package com.abc.agency.baseui.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.abc.agency.baseui.R;
import com.blankj.utilcode.util.ToastUtils;

import java.util.Calendar;

public class DateTimePickerDialog extends Dialog {

    @BindView(R.id.datePicker)
    DatePicker mDatePicker;
    @BindView(R.id.timePicker)
    TimePicker mTimePicker;
    @BindView(R.id.rl_ok)
    RelativeLayout mRLoK;
    @BindView(R.id.tv_ok)
    TextView mTvOk;
    private onDataTimeSelectListener listener;
    /**
     * Initial moment in epoch milliseconds. Only the three-argument constructor sets it; with the
     * other constructors it stays 0, so the pickers open at time 0 in the local zone.
     */
    private long time;

    public DateTimePickerDialog(Context context) {
        super(context);
    }

    public DateTimePickerDialog(Context context, int themeResId, long time) {
        super(context, themeResId);
        this.time = time;
    }

    protected DateTimePickerDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_datatimepicker);
        ButterKnife.bind(this);
        mDatePicker.setCalendarViewShown(false);
        mTimePicker.setIs24HourView(true);
        mRLoK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calendar and DatePicker both count months from zero, so the values pass through
                // unchanged. Seconds and milliseconds keep the current time's values from
                // getInstance.
                Calendar calendar = Calendar.getInstance();
                calendar.set(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth(), mTimePicker.getCurrentHour(), mTimePicker.getCurrentMinute());
                // A past moment shows a toast and leaves the dialog open. The listener is called
                // without a null check, so it must be set before the user confirms a valid time.
                if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
                    ToastUtils.showShort(R.string.time_must_before_now);
                } else {
                    dismiss();
                    listener.selectComplete(calendar.getTimeInMillis());
                }
            }
        });
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        mDatePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

            }
        });
        mTimePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        mTimePicker.setCurrentMinute(calendar.getMinimum(Calendar.MINUTE));


    }

    public interface onDataTimeSelectListener {
        void selectComplete(long time);
    }

    public void setOnDataTimeSelectListener(onDataTimeSelectListener listener) {
        this.listener = listener;

    }
}
