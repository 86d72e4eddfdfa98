/*
 * Shows one of four kinds of list row, chosen once by the viewType passed to the constructor: a
 * teacher's classes, selectable subjects, selectable ways of starting a class, or students who
 * booked. getItemViewType turns the stored kind into a row type unless the base adapter reports a
 * non-zero type of its own. createCustomViewHolder then inflates the matching layout and holder,
 * and bindCustomViewHolder casts the item to the matching model and fills the views. Subject and
 * method rows share one selected id, checkID. Tapping such a row stores its id, redraws the list
 * so only matching rows show the mark, and reports the item to the onSubjectCheckListener.
 */
package com.abc.agency.baseui.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.abc.agency.baseapi.mo.MethodMo;
import com.abc.agency.baseapi.mo.SubjectMo;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.resp.NumOfReservationResp;
import com.abc.agency.baseui.resp.TabClassStudentListResp;
import com.abc.agency.baseui.ui.view.CircleImageView;
import com.abc.agency.baseui.utils.ImageLoaderUtil;
import com.pulltorefresh.tyk.library.adapter.viewholder.BaseViewHolder;

/***
 * 老师课程列表  学科Adapter
 */
public class MyClassAdapter extends BaseAdapter {
    private final static String TAG = "MyClassAdapter";
    /**
     * Row-type codes run from 0 to 3, each one more than the previous; getItemViewType returns
     * them unchanged and gives -1 for any other constructor value.
     */
    public static final int MY_CLASS = 0;//老师的课程列表
    public static final int SUBJECT = MY_CLASS + 1;//课程
    public static final int METHOD = SUBJECT + 1;//开课方式
    public static final int NUM_OF_RESERVATION = METHOD + 1;//预约学生

    private Context mContext;

    /**
     * Expected to be set before any subject or method row is tapped, since the click handlers call
     * it without checking.
     */
    private onSubjectCheckListener listener;

    /**
     * Row kind fixed at construction; every position uses it unless the base class reports a
     * non-zero type.
     */
    private int viewType;

    /**
     * Id of the selected subject or method. It starts at 0, so no row shows the mark unless an
     * item's id is 0 or a selection is made.
     */
    private long checkID = 0;


    /**
     * Takes effect on the next redraw; it does not refresh any rows by itself.
     */
    public void setCheckID(long checkID) {
        this.checkID = checkID;
    }

    public MyClassAdapter(Context context, int viewType) {
        mContext = context;
        this.viewType = viewType;
    }

    @Override
    public BaseViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        // Stays null for a type outside 0 to 3, such as the -1 that getItemViewType gives for an
        // unknown constructor value.
        BaseViewHolder viewHolder = null;
        if (viewType == MY_CLASS) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_class_teacher, parent, false);
            viewHolder = new ClassForTeacherHolder(view);
        } else if (viewType == SUBJECT) {//课程
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_subject, parent, false);
            viewHolder = new SubjectHolder(view);
        } else if (viewType == METHOD) {//开课方式
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_subject_method, parent, false);
            viewHolder = new MethodHolder(view);
        } else if (viewType == NUM_OF_RESERVATION) {//预约学生
            // Booked-student rows reuse the teacher class layout, so this holder binds the same
            // four ids as ClassForTeacherHolder.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_class_teacher, parent, false);
            viewHolder = new NumOfReservationHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void bindCustomViewHolder(BaseViewHolder holder, Object t, int position) {
        // Recomputed from position, so each cast below assumes the holder was created for this
        // same type.
        int viewType = getItemViewType(position);

        if (viewType == MY_CLASS) {
            ClassForTeacherHolder classForTeacherHolder = (ClassForTeacherHolder) holder;
            // Unlike the other branches, this one reads the item through getItem(position) rather
            // than the t argument.
            TabClassStudentListResp.DataBean.ContentBean contentBean = (TabClassStudentListResp.DataBean.ContentBean) getItem(position);
            ImageLoaderUtil.loadImage(
                    classForTeacherHolder.mCirAvatar,
                    contentBean.avatarUrl,
                    R.drawable.class_default);
            classForTeacherHolder.mTvName.setText(contentBean.nickName);
            classForTeacherHolder.mTvDes.setText(contentBean.courseInforStr);
        } else if (viewType == SUBJECT) {//课程
            SubjectHolder subjectHolder = (SubjectHolder) holder;
            SubjectMo subjectMo = (SubjectMo) t;
            subjectHolder.mTvSubject.setText(subjectMo.name);
            // Example: with checkID 12, the row whose id is 12 shows the mark, and every other row
            // hides it with GONE, which also removes its space.
            if (subjectMo.id == checkID) {
                subjectHolder.mIvIsSelect.setVisibility(View.VISIBLE);
            } else {
                subjectHolder.mIvIsSelect.setVisibility(View.GONE);
            }
        } else if (viewType == METHOD) {//开课方式
            MethodHolder methodHolder = (MethodHolder) holder;
            MethodMo methodMo = (MethodMo) t;
            methodHolder.mTvMethodTitle.setText(methodMo.liveTitle);
            // The description is wrapped in parentheses, so a liveDesc of abc shows as (abc), and
            // a null liveDesc shows as (null).
            methodHolder.mTvMethodDes.setText("(" + methodMo.liveDesc + ")");
            if (methodMo.id == checkID) {
                methodHolder.mIvIsSelect.setVisibility(View.VISIBLE);
            } else {
                methodHolder.mIvIsSelect.setVisibility(View.GONE);
            }
        } else if (viewType == NUM_OF_RESERVATION) {//预约学生
            NumOfReservationHolder numOfReservationHolder = (NumOfReservationHolder) holder;
            NumOfReservationResp.DataBean.ContentBean contentBean = (NumOfReservationResp.DataBean.ContentBean) t;
            ImageLoaderUtil.loadImage(
                    numOfReservationHolder.mCirAvatar,
                    contentBean.avarUrl,
                    R.drawable.ic_student_default_avatar);
            numOfReservationHolder.mTvName.setText(contentBean.userName);
            numOfReservationHolder.mTvDes.setText(contentBean.subTimeStr);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A non-zero base type wins and is returned as is, while 0 falls through to the kind given
        // at construction. Example: built with METHOD and a base type of 0, every position returns
        // 2; built with 9, every position returns -1.
        int viewType = super.getItemViewType(position);
        if (viewType != 0) {
            return super.getItemViewType(position);
        }
        viewType = -1;
        if (this.viewType == MY_CLASS) {
            viewType = MY_CLASS;
        } else if (this.viewType == SUBJECT) {
            viewType = SUBJECT;
        } else if (this.viewType == METHOD) {
            viewType = METHOD;
        } else if (this.viewType == NUM_OF_RESERVATION) {
            viewType = NUM_OF_RESERVATION;
        }
        return viewType;
    }


    public class ClassForTeacherHolder extends BaseViewHolder {
        @BindView(R.id.cir_avatar)
        CircleImageView mCirAvatar;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_des)
        TextView mTvDes;
        @BindView(R.id.rl_item)
        RelativeLayout mRlItem;

        public ClassForTeacherHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mRlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }

    /***
     * 预约学生
     */
    public class NumOfReservationHolder extends BaseViewHolder {
        @BindView(R.id.cir_avatar)
        CircleImageView mCirAvatar;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_des)
        TextView mTvDes;
        @BindView(R.id.rl_item)
        RelativeLayout mRlItem;

        public NumOfReservationHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mRlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }

    public class SubjectHolder extends BaseViewHolder {
        @BindView(R.id.tv_subject)
        TextView mTvSubject;
        @BindView(R.id.iv_isSelect)
        ImageView mIvIsSelect;
        @BindView(R.id.rl_subject)
        RelativeLayout mRlSubject;

        public SubjectHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mRlSubject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition picks the item under this row as currently laid out, and
                    // the cast assumes the adapter holds SubjectMo items.
                    SubjectMo subjectMo = (SubjectMo) getItem(getLayoutPosition());
                    checkID = subjectMo.id;
                    // Redrawing every row lets the previously selected row hide its mark, since
                    // only rows matching checkID show it.
                    notifyDataSetChanged();
                    // Called after the redraw is requested, with the tapped item.
                    listener.checkComplete(subjectMo);
                }
            });
        }
    }

    public class MethodHolder extends BaseViewHolder {

        @BindView(R.id.tv_method_title)
        TextView mTvMethodTitle;
        @BindView(R.id.tv_method_des)
        TextView mTvMethodDes;
        @BindView(R.id.iv_isSelect)
        ImageView mIvIsSelect;
        @BindView(R.id.rl_method)
        RelativeLayout mRlMethod;

        public MethodHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mRlMethod.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MethodMo methodMo = (MethodMo) getItem(getLayoutPosition());
                    // Subject and method picks write the same checkID, so the adapter tracks a
                    // single selection.
                    checkID = methodMo.id;
                    notifyDataSetChanged();
                    // The listener is reached here in the same order as for subject rows: id
                    // stored, redraw requested, then the callback.
                    listener.methodCheckComplete(methodMo);
                }
            });
        }
    }


    /**
     * Replaces any earlier listener; one listener serves both subject and method rows.
     */
    public void setOnSubjectCheckListener(onSubjectCheckListener listener) {
        this.listener = listener;
    }

    /**
     * Subject rows call checkComplete and method rows call methodCheckComplete, each after checkID
     * has been updated.
     */
    public interface onSubjectCheckListener {
        public void checkComplete(SubjectMo subject);

        public void methodCheckComplete(MethodMo method);
    }

}
