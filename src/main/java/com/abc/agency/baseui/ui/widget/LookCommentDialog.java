/*
 * Shows a read-only dialog for one course comment: its text, star score, label chips in a
 * three-column grid and an optional teacher reply. Views are looked up in onCreate, which runs
 * when the dialog is first shown. setData must therefore come after that, or the view fields are
 * still null. The label adapter is built over mList, and setData refills that list in place, so
 * the grid shows new labels after notifyDataSetChanged.
 */
package com.abc.agency.baseui.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.abc.agency.baseapi.mo.LabelMo;
import com.abc.agency.baseapi.resp.GetCommentsOfCourseResp;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.adapter.CommentLabelAdapter;
import com.blankj.utilcode.util.SizeUtils;

import java.util.ArrayList;
import java.util.List;

public class LookCommentDialog extends Dialog {

    private ImageView mIvClose;
    private TextView mTvContent;
    private RelativeLayout mRlTeacherReply;
    private TextView mTvTeacherReplyContent;
    private RatingBar mRatingBar;
    private CommentLabelAdapter mCommentLabelAdapter;
    /**
     * Shared with the adapter, so it must be changed in place and never replaced with a new list.
     */
    private ArrayList<LabelMo> mList = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private RelativeLayout mRlMyCommentTitleLabel;

    public LookCommentDialog(Context context) {
        super(context);
    }

    public LookCommentDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected LookCommentDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_look_comment);
        initView();
        initData();
        initListener();
    }

    private void initView() {

        mIvClose = findViewById(R.id.iv_close);
        mTvContent = findViewById(R.id.tv_content);
        mRlTeacherReply = findViewById(R.id.rl_teacher_reply);
        mTvTeacherReplyContent = findViewById(R.id.tv_teacher_reply_content);
        mRatingBar = findViewById(R.id.rating_bar);
        mRecyclerView = findViewById(com.norletia.famous.room.R.id.recycler_view);
        mRlMyCommentTitleLabel = findViewById(R.id.rl_my_comment_title_label);
        mCommentLabelAdapter = new CommentLabelAdapter(getContext(),mList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),3);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.addItemDecoration(new MarginDecoration(getContext()));
        mRecyclerView.setAdapter(mCommentLabelAdapter);
    }

    /**
     * Gives each label chip a 5dp inset on all four sides.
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

    private void initListener() {
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LookCommentDialog.this.dismiss();
            }
        });
    }


    /**
     * A null argument changes nothing. A null or empty label list only hides the label title row
     * and leaves mList as it was.
     */
    public void setData(GetCommentsOfCourseResp.DataBean dataBean){
        if (dataBean != null ){
            List<LabelMo> labelList = dataBean.estimateLabelAndNumVOList;
            if (labelList != null && labelList.size() > 0){
                mList.clear();
                mList.addAll(dataBean.estimateLabelAndNumVOList);
                mCommentLabelAdapter.notifyDataSetChanged();
                mRlMyCommentTitleLabel.setVisibility(View.VISIBLE);
            }else{
                mRlMyCommentTitleLabel.setVisibility(View.GONE);
            }

            // Null, empty or whitespace-only content shows the placeholder string; otherwise the
            // untrimmed content is shown.
            mTvContent.setText(dataBean.content != null && !TextUtils.isEmpty(dataBean.content.trim())?dataBean.content:getContext().getString(R.string.there_no_comment));
            // Null or empty reply text hides both the reply container and its text view, so they
            // are always shown or hidden together.
            if (!TextUtils.isEmpty(dataBean.teacherReplyContent)) {
                mRlTeacherReply.setVisibility(View.VISIBLE);
                mTvTeacherReplyContent.setVisibility(View.VISIBLE);
                mTvTeacherReplyContent.setText(dataBean.teacherReplyContent);
            }else{
                mRlTeacherReply.setVisibility(View.GONE);
                mTvTeacherReplyContent.setVisibility(View.GONE);
            }

            mRatingBar.setRating(dataBean.score);
        }
    }

    private void initData() {

    }

    public void setonInputCompleteListener(onInputCompleteListener listener){
        this.listener = listener;
    }

    /**
     * Stored by setonInputCompleteListener.
     */
    private onInputCompleteListener listener;

    public interface onInputCompleteListener{
        void addReply(String content);
    }

}
