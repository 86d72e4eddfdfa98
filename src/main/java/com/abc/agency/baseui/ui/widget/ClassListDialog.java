/*
 * Shows a list of ClassMo entries in a dialog and hands the tapped one to a listener before
 * dismissing. setData must run before the dialog is first created, because it builds the adapter
 * that initData attaches in onCreate. mList is shared by the dialog and its inner adapter, which
 * reads rows straight from it by position. setCheckPosition picks the row drawn in the highlight
 * color. setMaxHeight and getListViewHeight depend on mLv, which ButterKnife binds only in
 * onCreate.
 */
package com.abc.agency.baseui.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.abc.agency.baseapi.mo.ClassMo;
import com.abc.agency.baseui.R;

import java.util.ArrayList;
import java.util.List;

public class ClassListDialog extends Dialog {

    @BindView(R.id.lv)
    MaxListView mLv;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.rl_main)
    RelativeLayout mRlMain;
    private MyAdapter mAdapter;
    /**
     * Backing data for MyAdapter; setData only appends to it and nothing here clears it.
     */
    private List<ClassMo> mList = new ArrayList<>();
    private OnItemCheckCompleteListener listener;
    /**
     * -1 matches no adapter position, so no row is highlighted until setCheckPosition finds a
     * match.
     */
    private int checkPosition = -1;

    public ClassListDialog(@NonNull Context context) {
        super(context);
    }

    public ClassListDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected ClassListDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_class);
        ButterKnife.bind(this);
        initData();
        initListener();
    }

    /**
     * Scans every entry and keeps the last index whose id equals classMo.id; e.g. ids [3, 5, 7]
     * with classMo.id 5 give checkPosition 1. With no match the earlier value stays. A match calls
     * notifyDataSetChanged on mAdapter, so setData must have run first.
     */
    public void setCheckPosition(ClassMo classMo) {
        if (mList != null && mList.size() > 0) {
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).id == classMo.id) {
                    checkPosition = i;
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Builds a new adapter on each call, and onCreate attaches whichever one exists at that
     * moment, so call this before the dialog is first shown. Items are appended, not replaced; a
     * null list leaves mList unchanged.
     */
    public void setData(List<ClassMo> data) {
        mAdapter = new MyAdapter();
        if (data != null) {
            mList.addAll(data);
            mAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Sums the natural height of every row, inflating each through the adapter with no recycled
     * view and measuring it unbounded. It then adds one divider between each pair of rows; e.g.
     * three 40px rows with 1px dividers give 122. Returns 0 before setData or before onCreate
     * binds the list view.
     */
    public int getListViewHeight() {
        int totalHeight = 0;
        if (mAdapter == null || mLv == null) {
            return totalHeight;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            View listItem = mAdapter.getView(i, null, mLv);
            listItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += listItem.getMeasuredHeight();
        }
        // Math.max keeps an empty list from subtracting a divider.
        totalHeight += mLv.getDividerHeight() * Math.max(0, mAdapter.getCount() - 1);
        return totalHeight;
    }

    private void initData() {
        mLv.setAdapter(mAdapter);

    }

    /**
     * Hands the limit to MaxListView; mLv is null until onCreate binds it.
     */
    public void setMaxHeight(int mHeight) {
        mLv.setListViewHeight(mHeight);

    }

    private void initListener() {

        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no listener set, a row tap does nothing, not even dismiss.
                if (listener != null) {
                    listener.onCheckComplete(mList.get(position));
                    dismiss();
                }
            }
        });

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Like cancel, a tap on mRlMain closes the dialog without calling the listener.
        mRlMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void setOnItemCheckCompleteListener(OnItemCheckCompleteListener listener) {
        this.listener = listener;
    }

    public interface OnItemCheckCompleteListener {
        void onCheckComplete(ClassMo classMo);
    }

    /**
     * getItem and getItemId return fixed placeholders; rows read mList directly by position.
     */
    public class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Reuses convertView and its Holder tag when one is given. The row at checkPosition gets
         * color c2 and every other row gets b2, with classTitle as the text.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            View view;
            if (convertView == null) {
                holder = new Holder();
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_class_dialog, parent, false);
                holder.mTextView = view.findViewById(R.id.tv_class);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (Holder) view.getTag();
            }
            if (checkPosition == position) {
                holder.mTextView.setTextColor(getContext().getResources().getColor(R.color.c2));
            } else {
                holder.mTextView.setTextColor(getContext().getResources().getColor(R.color.b2));
            }
            holder.mTextView.setText(mList.get(position).classTitle);
            return view;
        }

    }

    private class Holder {
        private TextView mTextView;
    }
}
