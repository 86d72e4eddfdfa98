/*
 * Shows a person's profile page as one refreshable, pageable list: index 0 is a header built from
 * a HomePageResp.DataBean, and each later row is a MicroMo loaded through WeiTalkPresenter.
 * setData fills the header slot, and setTeacherId (or initData, once an id is set) asks the
 * presenter for a page. The presenter answers through setUserMicroList, noMoreMicroList or
 * onError. pageNo and total are shared between these paging callbacks and the header, which prints
 * total as a count. The header's labels and button handler also read isMine and the userData
 * field, so both should be set before the header is bound.
 */
package com.abc.agency.baseui.ui.widget.homepage;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.abc.agency.baseapi.mo.MicroMo;
import com.abc.agency.baseapi.resp.HomePageResp;
import com.abc.agency.baseapi.resp.weiTalk.RecommendWeiTalkResponse;
import com.abc.agency.baseapi.util.ABCDotUtil;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.presenter.weitalk.IWeiTalkView;
import com.abc.agency.baseui.presenter.weitalk.OnWeiTalkListener;
import com.abc.agency.baseui.presenter.weitalk.WeiTalkHelper;
import com.abc.agency.baseui.presenter.weitalk.WeiTalkPresenter;
import com.abc.agency.baseui.ui.activity.weitalk.WeiTalkerTeacherActivity;
import com.abc.agency.baseui.ui.adapter.WeiTalkAdapter;
import com.abc.agency.baseui.ui.widget.BaseView;
import com.abc.agency.baseui.ui.widget.RefreshLoadRecyclerView;
import com.abc.agency.baseui.ui.widget.SwipyAppBarScrollListener;
import com.pulltorefresh.tyk.library.adapter.viewholder.BaseViewHolder;

import java.util.List;

public class PeopleIntroduceView extends BaseView<WeiTalkPresenter>
        implements RefreshLoadRecyclerView.OnRefreshLoadRecyclerViewListener, WeiTalkAdapter.ICustomViewHolder, IWeiTalkView {
    /**
     * Number of lines the signature shows while collapsed; the header hides its expand toggle when
     * the text fits within this many lines.
     */
    public static final int LINE_COUNT = 5;
    private RefreshLoadRecyclerView recyclerView;
    private WeiTalkAdapter mAdapter;

    private WeiTalkHelper weiTalkHelper;
    /**
     * -1 means no person is chosen yet; initData, refresh and load-more send no request until
     * setTeacherId replaces it.
     */
    private long teacherId = -1;
    /**
     * Last page number the presenter reported; load-more asks for pageNo + 1.
     */
    private int pageNo = 1;
    /**
     * Item count reported with page 1 and shown in the header hint; 0 hides the hint.
     */
    private int total = 0;
    //消息监听
    private OnWeiTalkListener onWeiTalkListener;
    private HomePageResp.DataBean userData;
    private boolean isMine;

    public void setIsMine(boolean isMine) {
        this.isMine = isMine;
    }

    /**
     * Kept for the helper that initData creates later, and forwarded at once if the helper already
     * exists.
     */
    public void setOnWeiTalkListener(OnWeiTalkListener onWeiTalkListener) {
        this.onWeiTalkListener = onWeiTalkListener;
        if (weiTalkHelper != null) {
            weiTalkHelper.setWeiTalkListener(onWeiTalkListener);
        }
    }

    public PeopleIntroduceView(Context context) {
        this(context, null);
    }

    public PeopleIntroduceView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public PeopleIntroduceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected View initView() {
        recyclerView = new RefreshLoadRecyclerView(getContext());
        setBackgroundResource(R.color.b7);
        mAdapter = new WeiTalkAdapter(getContext());
        mAdapter.setCustomViewHolder(this);
        mAdapter.setShowTeacherName(false);
        recyclerView.setAdapter(mAdapter, new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setOnRefreshLoadRecyclerViewListener(this);
        // Reserves index 0 for the header, so setData can replace it with set(0, ...) instead of
        // inserting a row.
        mAdapter.add(null);
        return recyclerView;
    }

    @Override
    protected void initData() {
        if (teacherId != -1) {
            // The helper is created only here, and only when a teacher id was set before initData
            // ran.
            weiTalkHelper = new WeiTalkHelper(getContext(), mAdapter, mPresenter, onWeiTalkListener);
            mPresenter.getUserMicroList(pageNo, teacherId);
        }
    }

    @Override
    protected WeiTalkPresenter createPresenter() {
        return new WeiTalkPresenter(getContext());
    }

    public void setData(HomePageResp.DataBean data) {
        // Relies on the placeholder added in initView. The field copy lets setUserMicroList put
        // the header back after it clears the adapter for page 1.
        mAdapter.getData().set(0, data);
        mAdapter.notifyItemChanged(0);
        userData = data;
    }

    public void setAppBarLayout(AppBarLayout appBarLayout) {
        // Does nothing until initView has created the list.
        if (recyclerView != null) {
            recyclerView.getRecyclerView().addOnScrollListener(new SwipyAppBarScrollListener(appBarLayout, recyclerView.getRefreshView(), recyclerView.getRecyclerView()));
        }
    }

    @Override
    public void onRefreshListener() {

        if (teacherId != -1) {
            // Refresh always restarts at page 1; pageNo changes only when setUserMicroList
            // receives the answer.
            mPresenter.getUserMicroList(1, teacherId);
        }
    }

    @Override
    public void onLoadListener() {
        if (teacherId != -1) {
            mPresenter.getUserMicroList(pageNo + 1, teacherId);
        }
    }

    @Override
    public BaseViewHolder getViewHolder(ViewGroup container) {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.head_view_home_wei_talk, container, false);
        return new HeadViewHolder(inflate);
    }

    @Override
    public void bindData(BaseViewHolder baseViewHolder, Object data) {
        HeadViewHolder viewHolder = (HeadViewHolder) baseViewHolder;
        viewHolder.bindData(data);
    }

    public void setTeacherId(long teacherId) {
        this.teacherId = teacherId;
        // Requests the current pageNo, which is still 1 unless pages were already loaded.
        mPresenter.getUserMicroList(pageNo, teacherId);
    }

    @Override
    public boolean canShowCustomViewHolder(int position) {
        // Only index 0 gets the custom header holder through getViewHolder and bindData; every
        // other index uses the adapter's own rows.
        return position == 0;
    }

    @Override
    public void setRecommendData(int dataPos, RecommendWeiTalkResponse.DataBean dataBean) {

    }

    @Override
    public void setUserMicroList(int pageNo, int total, List<MicroMo> result) {
        recyclerView.refreshComplete();
        this.pageNo = pageNo;
        // On page 1, total is stored before the header is added back, so the rebound header shows
        // the new count. For example, page 1 with total 12 and 10 items leaves 11 entries: the
        // header plus 10 rows.
        if (pageNo == 1) {
            this.total = total;
            mAdapter.clear();
            mAdapter.add(userData);
        }
        // Later pages only append, so the rows of pages 1..n pile up after the header.
        mAdapter.addAll(result);
    }

    @Override
    public void noMoreMicroList() {
        recyclerView.noMore(true);
    }

    @Override
    public void showMicroListEmpty() {

    }

    @Override
    public void onError(Object... errCode) {
        super.onError(errCode);
        if (recyclerView != null) {

            // Stops the refresh or load indicator so the user can pull again.
            recyclerView.refreshComplete();
        }
    }

    public MicroMo getData(int position) {
        // Index 0 holds the header DataBean, so callers pass positions of list rows, 1 and up.
        return (MicroMo) mAdapter.getData().get(position);
    }

    public void setIsShowFree(boolean isShowFree) {
        mAdapter.setIsShowFree(isShowFree);
    }

    public void setIsShowTop(boolean isShowTop) {
        mAdapter.setIsShowTop(isShowTop);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }

    /**
     * Header row: the expandable signature, the item-count hint and, on the user's own page, an
     * apply/status button.
     */
    class HeadViewHolder extends BaseViewHolder {
        @BindView(R.id.select_all)
        TextView tvSelectAll;

        @BindView(R.id.tv_wj_title)
        TextView tvWjTitle;
        @BindView(R.id.tv_wj_title_hint)
        TextView tvWjTitleHint;
        @BindView(R.id.tv_wjs_title_hint)
        TextView tvWjsTitleHint;
        @BindView(R.id.tv_apply_wei_talk)
        TextView tvApplyWeiTalk;

        public HeadViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            tvSelectAll.setMaxLines(LINE_COUNT);
            tvSelectAll.setOnClickListener(v -> {

                // No ellipsis on the last line means the text is fully shown, so the click
                // collapses it to LINE_COUNT lines; otherwise it expands to unlimited lines. The
                // label and arrow icon swap to match.
                if (tvWjTitle.getLayout().getEllipsisCount(tvWjTitle.getLineCount() - 1) == 0) {
                    tvWjTitle.setMaxLines(LINE_COUNT);
                    tvSelectAll.setText(R.string.select_all);
                    tvSelectAll.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_open_green, 0);
                } else {
                    tvWjTitle.setMaxLines(Integer.MAX_VALUE);
                    tvSelectAll.setText(R.string.close_select_all);
                    tvSelectAll.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_close_green, 0);
                }
            });

            tvWjsTitleHint.setText(R.string.about_my_wjs);

            tvApplyWeiTalk.setOnClickListener(view -> {
                // Reads the outer view's userData, set through setData, at click time. Status 3
                // logs an extra event before the shared one, and the status is passed on to the
                // apply screen.
                if (userData.microTalkTeacherStatus == 3)
                    ABCDotUtil.onEvent("zhuye_applyweijiangshi_click");
                ABCDotUtil.onEvent("weijiangshiIfoSet_enter");
                WeiTalkerTeacherActivity.startApplyActivity(PeopleIntroduceView.this.getContext(), userData.microTalkTeacherStatus);
            });
        }

        public void bindData(Object data) {
            HomePageResp.DataBean userData = (HomePageResp.DataBean) data;
            if (userData != null) {
                if (!TextUtils.isEmpty(userData.sign)) {
                    tvWjTitle.setText(userData.sign);
                    // Line count and ellipsis are known only after layout, so the check is posted
                    // to run once the new text is laid out.
                    tvWjTitle.post(() -> {
                        // The toggle is hidden only when nothing is cut off and the text takes at
                        // most LINE_COUNT lines; otherwise the text starts collapsed under the
                        // expand label.
                        if (tvWjTitle.getLayout().getEllipsisCount(tvWjTitle.getLineCount() - 1) <= 0 && tvWjTitle.getLineCount() <= LINE_COUNT) {
                            tvSelectAll.setVisibility(GONE);
                        } else {
                            tvSelectAll.setVisibility(VISIBLE);
                            tvWjTitle.setMaxLines(LINE_COUNT);
                            tvWjTitle.setMaxLines(LINE_COUNT);
                            tvSelectAll.setText(R.string.select_all);
                            tvSelectAll.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_open_green, 0);
                        }
                    });
                } else {
                    // A null or empty sign shows a fixed placeholder instead.
                    tvWjTitle.setText(PeopleIntroduceView.this.getContext().getString(R.string.signal_empty_teacher));
                }
            }

            // Only the user's own page updates the button; on other pages its visibility is left
            // as it is.
            if (userData != null && isMine) {
                // isMicroTalkTeacher 1 overrides the status code. Otherwise statuses 0, 2 and 3
                // each get their own label and icons, and any other status hides the button.
                if (userData.isMicroTalkTeacher == 1) {
                    tvApplyWeiTalk.setVisibility(VISIBLE);
                    tvApplyWeiTalk.setText(R.string.wei_talk_teacher_success);
                    tvApplyWeiTalk.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_review_wei_talk, 0, R.drawable.ic_arrow_right_c9, 0);
                } else {
                    switch (userData.microTalkTeacherStatus) {
                        case 0:
                            tvApplyWeiTalk.setVisibility(VISIBLE);
                            tvApplyWeiTalk.setText(R.string.review_wei_talk);
                            tvApplyWeiTalk.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_review_wei_talk, 0, R.drawable.ic_arrow_right_c9, 0);
                            break;
                        case 2:
                            tvApplyWeiTalk.setVisibility(VISIBLE);
                            tvApplyWeiTalk.setText(R.string.review_wei_talk_turn_down);
                            tvApplyWeiTalk.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_review_wei_talk, 0, R.drawable.ic_arrow_right_c9, 0);
                            break;
                        case 3:
                            tvApplyWeiTalk.setVisibility(VISIBLE);
                            tvApplyWeiTalk.setText(R.string.apply_wei_talk_tips);
                            tvApplyWeiTalk.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_hight_level, 0, R.drawable.ic_arrow_right_c9, 0);
                            break;
                        default:
                            tvApplyWeiTalk.setVisibility(GONE);
                            break;
                    }
                }
            }

            if (PeopleIntroduceView.this.total != 0) {
                tvWjTitleHint.setVisibility(VISIBLE);
                // Picks the own-page or other-person string and fills in total as its count.
                tvWjTitleHint.setText(tvWjTitleHint.getContext().getString(isMine ? R.string.me_wei_talk : R.string.ta_wei_talk, PeopleIntroduceView.this.total));
            } else {
                tvWjTitleHint.setVisibility(GONE);
            }
        }
    }
}
