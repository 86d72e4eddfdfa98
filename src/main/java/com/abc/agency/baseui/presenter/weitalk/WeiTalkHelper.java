/*
 * Connects a micro list adapter, its presenter and a host listener. Taps, long presses, thumb-ups
 * and more-menu actions from the adapter and dialogs become presenter requests, and presenter
 * results come back through the helper-view callbacks to update the adapter. Thumb-up, collect and
 * top changes are applied to the adapter at once, before any result returns, while free changes
 * and deletes wait for the presenter's success callback. The constructor registers the helper with
 * both adapter and presenter, so it is wired once built; destroy dismisses the dialogs it holds.
 */
package com.abc.agency.baseui.presenter.weitalk;

import android.content.Context;
import android.view.View;

import com.abc.agency.baseapi.mo.MicroMo;
import com.abc.agency.baseapi.mo.UserMo;
import com.abc.agency.baseapi.util.ABCDotUtil;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.activity.weke.WeiKeSectionListActivity;
import com.abc.agency.baseui.ui.adapter.WeiTalkAdapter;
import com.abc.agency.baseui.ui.widget.dialog.WeiTalkMoreDialog;
import com.abc.live.widget.common.ABCCommonDialog;
import com.norletia.imkit.util.IMUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class WeiTalkHelper implements WeiTalkAdapter.OnItemListener, IWeiTalkHelperView, WeiTalkMoreDialog.OnItemClickListener {
    private WeiTalkAdapter mAdapter;
    private WeiTalkPresenter mPresenter;
    private OnWeiTalkListener listener;
    private Context mContext;
    private ABCCommonDialog delDialog;
    /**
     * Long-press deletion stays off until setCanDel(true); until then long presses do nothing.
     */
    private boolean canDel = false;
    private WeiTalkMoreDialog weiTalkMoreDialog;
    /**
     * When true, an uncollect result also removes the item from the adapter.
     */
    private boolean isMyCollectPage = false;

    public WeiTalkHelper(Context context, WeiTalkAdapter adapter, WeiTalkPresenter presenter, OnWeiTalkListener listener) {
        mAdapter = adapter;
        mPresenter = presenter;
        this.listener = listener;
        mContext = context;
        mAdapter.setOnItemListener(this);
        mPresenter.setWeiTalkHelperView(this);
    }

    public void setCanDel(boolean canDel) {
        this.canDel = canDel;
    }

    public void setIsMyCollectPage(boolean isMyCollectPage) {
        this.isMyCollectPage = isMyCollectPage;
    }

    /**
     * 显示删除确认弹窗
     */
    protected void showDelDialog(final MicroMo mo) {
        // An earlier confirmation is dismissed before the field is replaced, so dialogs opened
        // here never stack.
        if (delDialog != null) {
            delDialog.dismiss();
        }
        delDialog = new ABCCommonDialog(mContext, 1, mContext.getString(R.string.abc_dialog_hint), mContext.getString(R.string.del_weke_hint_msg),
                mContext.getString(R.string.cancel), mContext.getString(R.string.confirm), new ABCCommonDialog.DialogListner() {
            @Override
            public void onConfirm() {
                // Only the request is sent here; the row leaves the adapter in delMicroSuccess
                // once the presenter reports success.
                mPresenter.delMicro(mo.id, mo.microType);
            }
            @Override
            public void onCancel() {
            }
        });
        delDialog.show();
    }

    public void destroy() {
        // Call this when the host goes away, so the reused more dialog and an open delete
        // confirmation are dismissed.
        if (weiTalkMoreDialog != null) {
            weiTalkMoreDialog.dismiss();
        }
        if (delDialog != null) {
            delDialog.dismiss();
        }
    }


    @Override
    public void onItemClickListener(View view, int position) {
        MicroMo mo = mAdapter.getMicroData(position);
        // Type 2 items owned by the signed-in user (teacherId positive, id not -1, matching user
        // id) open the section list directly and skip the listener; every other tap goes to the
        // listener.
        if (mo.microType == 2) {
            UserMo userMo = IMUtil.getInstance().getUserInfo();
            // the teacher who owns the course opens the section list directly
            if (mo.teacherId > 0 && mo.id != -1 && userMo.id == mo.teacherId) {
                WeiKeSectionListActivity.startWeikeSectionListActivity(mContext, mo);
                return;
            }
        }
        if (listener != null) {
            listener.onItemClickListener(mo);
        }
    }

    @Override
    public void onItemLongClickListener(View view, int position) {
        if (canDel) {
            showDelDialog(mAdapter.getMicroData(position));
        }
    }

    @Override
    public void onThumbUpClick(int position) {
        MicroMo mo = mAdapter.getMicroData(position);
        boolean isThumbUp = false;
        // Toggle: status 1 means already thumbed up, so the request removes it; any other status,
        // such as 0, sends a thumb-up.
        if (mo.thumbUpStatus != 1) {
            isThumbUp = true;
        }
        mPresenter.thumbUpMicro(mo.id, mo.microType, isThumbUp);
        // The adapter is updated right after the request, without waiting for setThumbUpResult.
        mAdapter.updateMicroIsThumbUp(mo.microType, mo.id, isThumbUp);
    }

    @Override
    public void onItemMoreClick(int position) {
        // The more dialog is built once and reused; each open only swaps in the tapped item.
        if (weiTalkMoreDialog == null) {
            weiTalkMoreDialog = new WeiTalkMoreDialog(mContext);
            weiTalkMoreDialog.setOnShareCollectClickListener(this);
        }
        MicroMo mo = mAdapter.getMicroData(position);
        weiTalkMoreDialog.setMicroData(mo);
        weiTalkMoreDialog.show();
    }

    @Override
    public void setThumbUpResult(int microType, long targetid, boolean isThumbUp) {
        // Only results with isThumbUp true record the analytics event; removals are not logged.
        if (isThumbUp) {
            ABCDotUtil.onEvent("course_weijiang_dianzan_click");
        }
    }

    @Override
    public void setCollectResult(int microType, long targetid, boolean isCollect) {
        if (mAdapter != null) {
            mAdapter.updateMicroIsCollect(targetid, microType, isCollect);
        }
        // On the collect page, an uncollect result for a target first clears its collect flag and
        // then deletes that row.
        if (isMyCollectPage && !isCollect) {
            mAdapter.delMicroSuccess(targetid, microType);
        }
    }

    @Override
    public void updateMicroIsTopSuccess(long microTargetId, int microType, boolean isTop) {
        if (mAdapter != null) {
            mAdapter.updateMicroIsTop(microTargetId, microType, isTop);
        }
    }

    @Override
    public void updateMicroIsFreeSuccess(long microTargetId, int microType, boolean isFree) {
        mAdapter.updateMicroIsFree(microTargetId, microType, isFree);
    }

    @Override
    public void delMicroSuccess(long microTargetId, int microType) {
        mAdapter.delMicroSuccess(microTargetId, microType);
    }

    @Override
    public void delMicroError(long microTargetId, int microType) {

    }


    @Override
    public void onShareClick(SHARE_MEDIA platform, MicroMo mo) {
        if (listener != null) {
            listener.onShare(platform, mo);
        }
    }

    @Override
    public void onShareChat(MicroMo mo) {
        if (listener != null) {
            listener.onShareChat(mo);
        }
    }

    @Override
    public void onCollect(MicroMo mo, boolean isCollect) {
        // The local update is tied to the presenter check: with no presenter, neither the request
        // nor the adapter change happens, but the analytics event below still fires.
        if (mPresenter != null) {
            mPresenter.collectMicro(mo.id, mo.microType, isCollect);
            mAdapter.updateMicroIsCollect(mo.id, mo.microType, isCollect);
        }
        if (isCollect) {
            ABCDotUtil.onEvent("course_weijiang_shoucang_click");
        }
    }

    @Override
    public void onMicroTopClick(MicroMo mo, boolean isTop) {
        // As with collect, the local top flag only changes when a request is actually sent.
        if (mPresenter != null) {
            mPresenter.updateMicroIsTop(mo.id, mo.microType, isTop);
            mAdapter.updateMicroIsTop(mo.id, mo.microType, isTop);
        }
        if (isTop) {
            ABCDotUtil.onEvent("weijiangUp_click");
        }
    }

    @Override
    public void onMicroFreeClick(MicroMo mo, boolean isFree) {
        // Unlike top and collect, the adapter is left untouched here; it changes in
        // updateMicroIsFreeSuccess.
        mPresenter.updateMicroIsFree(mo.id, mo.microType, isFree);
    }

    /**
     * Replaces the listener given to the constructor; with null, taps that skip the section list
     * and share actions are dropped.
     */
    public void setWeiTalkListener(OnWeiTalkListener listener) {
        this.listener = listener;
    }

}
