/*
 * Popup built in code: a scroll view holding a vertical list of tappable rows. setSubjectList
 * rebuilds the rows, always starting with the all-subjects row reported as id -1. Each tap passes
 * the row's id and name to the listener. Tapping the scroll view outside the rows dismisses the
 * popup, but a row tap does not dismiss it by itself.
 */
package com.abc.agency.baseui.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.abc.agency.baseapi.mo.SubjectMo;
import com.abc.agency.baseui.R;

import java.util.ArrayList;

/**
 * Drop-down list of subjects, led by "All subjects" (id -1); a tap reports the subject chosen.
 */
public class SubjectFilterWindow extends PopupWindow {

    public interface OnSelectComplete {
        void onSelectComplete(long id, String subjectName);
    }

    private final Context mContext;
    private final LinearLayout mList;
    private OnSelectComplete mListener;

    public SubjectFilterWindow(Context context) {
        super(context);
        mContext = context;
        ScrollView scrollView = new ScrollView(context);
        scrollView.setBackgroundColor(0x66000000);
        mList = new LinearLayout(context);
        mList.setOrientation(LinearLayout.VERTICAL);
        mList.setBackgroundColor(0xFFFFFFFF);
        scrollView.addView(mList);
        scrollView.setOnClickListener(v -> dismiss());
        setContentView(scrollView);
        setBackgroundDrawable(new ColorDrawable(0));
        setFocusable(true);
        // Seeds the list so the all-subjects row exists before any data arrives.
        setSubjectList(new ArrayList<>());
    }

    public void setSubjectList(ArrayList<SubjectMo> subjects) {
        mList.removeAllViews();
        addRow(-1, mContext.getString(R.string.all_subject));
        // A null list leaves only the all-subjects row.
        if (subjects != null) {
            for (SubjectMo mo : subjects) {
                addRow(mo.id, mo.name);
            }
        }
    }

    private void addRow(long id, String name) {
        TextView tv = new TextView(mContext);
        tv.setText(name);
        tv.setPadding(40, 28, 40, 28);
        // Each row captures its own id and name; with no listener set, a tap does nothing.
        tv.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onSelectComplete(id, name);
            }
        });
        mList.addView(tv);
    }

    public void setOnSelectComplete(OnSelectComplete listener) {
        mListener = listener;
    }
}
