/*
 * Shows items fetched from the API in a two-column grid that can be refreshed and paged, with a
 * fixed "new" tile in row 0 and a strip of upload status hints above the grid. Construction
 * inflates the layout, builds the menu and adapter, requests page 1, and then loads locally stored
 * records from the database to show them as failed uploads. pageNo holds the last page that
 * returned items: refresh asks for page 1 and load-more asks for pageNo + 1. setUploadEvent keeps
 * one hint view per record id in uploads. On success it hands that view to mHandler, which removes
 * it after a delay and refreshes the grid.
 */
package com.abc.agency.baseui.ui.widget.weke;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.abc.agency.baseapi.BaseApiApp;
import com.abc.agency.baseapi.bean.BaseResponse;
import com.abc.agency.baseapi.domain.api.ApiService;
import com.abc.agency.baseapi.domain.rx.RxSchedulers;
import com.abc.agency.baseapi.mo.UserMo;
import com.abc.agency.baseapi.resp.WeKeListResp;
import com.abc.agency.baseapi.util.GridSpacingItemDecoration;
import com.abc.agency.baseapi.util.SharePreferencesUtil;
import com.abc.agency.baseapi.wb.WeikeMo;
import com.abc.agency.baseapi.wb.WeikeMoDao;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.exo.PlayVideoActivity;
import com.abc.agency.baseui.service.UploadWeiKeService;
import com.abc.agency.baseui.ui.activity.weke.SaveWeiKeActivity;
import com.abc.agency.baseui.ui.view.ShapedImageView;
import com.abc.agency.baseui.ui.view.menupopwindow.MenuPopupWindow;
import com.abc.agency.baseui.ui.view.menupopwindow.PopupWindowMenuMo;
import com.abc.agency.baseui.ui.wb.WeikeActivity;
import com.abc.agency.baseui.ui.widget.CommonBottomDialog;
import com.abc.agency.baseui.ui.widget.RefreshLoadRecyclerView;
import com.abc.agency.baseui.utils.ImageLoaderUtil;
import com.abc.live.widget.common.ABCCommonDialog;
import com.norletia.sdk.utils.PaperType;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.liveaa.livemeeting.sdk.biz.core.ABCLiveSDK;
import com.pulltorefresh.tyk.library.adapter.CommonAdapter;
import com.pulltorefresh.tyk.library.adapter.viewholder.BaseViewHolder;

import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WekeRecyclerView extends LinearLayout  {

    private Context mContext;
    /**
     * setData puts an empty ContentBean at index 0, so the row that getItemViewType always renders
     * as the new-item tile carries no real data.
     */
    private MyAdapter mAdapter;
    private RefreshLoadRecyclerView mRecyclerView;
    /**
     * Entries for the popup that opens from ivDel, built once in initData. Their ids are matched
     * against EDITOR_ID and DELETE_ID.
     */
    private ArrayList<PopupWindowMenuMo> mPopMenuList;

    /**
     * These ids only need to differ from each other, because the popup's switch matches on them.
     */
    private static final int EDITOR_ID = 2001;
    private static final int DELETE_ID = 20002;
    /**
     * The GridLayoutManager and the spacing decoration share this column count, so the gaps line
     * up with the columns.
     */
    private static final int SPAN_SIZE_2 = 2;
    private LinearLayout hintView;
    /**
     * Maps a record id to its hint TextView inside hintView. setUploadEvent creates it lazily. An
     * entry is dropped when its upload succeeds or when the user deletes a failed upload.
     */
    private Map<Long, TextView> uploads;
    CommonBottomDialog uploadFailDialog;
    /**
     * Handles the message posted on upload success, where msg.obj is the hint view. It removes
     * that view from the strip and then triggers the grid's auto refresh so the list is reloaded.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(hintView != null ){
                View view = (View) msg.obj;
                hintView.removeView(view);
            }
            if (mRecyclerView != null){
                mRecyclerView.autoRefresh(true);
            }
        }
    };
    public WekeRecyclerView(Context context) {
        this(context, null);
    }

    public WekeRecyclerView(Context context,  AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Updated only in setData, and only when a page returns items. A failed or empty load-more
     * therefore leaves it unchanged, and the next load-more asks for the same page again.
     */
    private int pageNo = 1;


    public void autoRefresh(){
        if (mRecyclerView != null){
            mRecyclerView.autoRefresh(true);
        }
    }


    /**
     * The order matters: initView must run first, because initData and initFailWeike use
     * mRecyclerView and hintView, which it looks up.
     */
    public WekeRecyclerView(Context context,   AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
        initData();
        initFailWeike();
    }

    private void initView() {
        // Passing this as the root attaches fg_weke to this layout, so the lookups below search
        // its views.
        View view = inflate(mContext, R.layout.fg_weke, this);
        mRecyclerView = (RefreshLoadRecyclerView) view.findViewById(R.id.recycler_view);
        hintView = (LinearLayout) view.findViewById(R.id.hint_view);
    }

    private void initData() {
        mPopMenuList = new ArrayList<>();
        mPopMenuList.add(new PopupWindowMenuMo(getContext().getString(R.string.editor), EDITOR_ID));
        mPopMenuList.add(new PopupWindowMenuMo(getContext().getString(R.string.delete_str), DELETE_ID));

        mAdapter = new MyAdapter();
        mRecyclerView.setAdapter(mAdapter, new GridLayoutManager(mContext, SPAN_SIZE_2));
        int spacing = getResources().getDimensionPixelOffset(R.dimen.dp_15);
        mRecyclerView.getRecyclerView().addItemDecoration(new GridSpacingItemDecoration(SPAN_SIZE_2, spacing, true));
        // The field pageNo is still 1 at this point, so the first request is for page 1.
        getData(pageNo);

        mRecyclerView.setOnRefreshLoadRecyclerViewListener(new RefreshLoadRecyclerView.OnRefreshLoadRecyclerViewListener() {
            @Override
            public void onRefreshListener() {
                // Clears the end-of-data state, so load-more works again after a refresh that had
                // reached the last page.
                mRecyclerView.noMore(false);
                getData(1);
            }

            @Override
            public void onLoadListener() {
                getData(pageNo + 1);
            }
        });

    }

    /**
     * Runs the database query on the io scheduler and returns to the main thread to add one
     * failed-upload hint per row. It matches rows whose UserCacheID equals the current user id or
     * -1. With no saved user the id is -1, so only rows stored under -1 match.
     */
    public void initFailWeike() {
        UserMo userMo = SharePreferencesUtil.getInstance(getContext()).getUserMo();
        long userID = userMo != null ? userMo.id : -1;
        Single.just(userID)
                .observeOn(Schedulers.io())
                .map(new Function<Long, List<WeikeMo>>() {
                    @Override
                    public List<WeikeMo> apply(@NonNull Long aLong) throws Exception {
                        return BaseApiApp.getInstance()
                                .getDaoSession()
                                .getWeikeMoDao()
                                .queryBuilder()
                                .whereOr(
                                        WeikeMoDao.Properties.UserCacheID.eq(aLong), WeikeMoDao.Properties.UserCacheID.eq(-1))
                                .build().forCurrentThread().list();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<WeikeMo>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onSuccess(@NonNull List<WeikeMo> list) {
                        if (list != null) {
                            for (WeikeMo mo : list) {
                                setUploadEvent(mo, -1);
                            }
                        }
                    }

                    // A failed query is ignored, and no hints are added.
                    @Override
                    public void onError(@NonNull Throwable throwable) {

                    }
                });
    }

    /**
     * A failure on page 1 replaces the grid with a retry screen whose click reloads page 1. A
     * failure on a later page only marks the load-more as failed, so the items already loaded stay
     * visible.
     */
    private void showError(int page, Throwable e) {
        if (page != 1) {
            mRecyclerView.setFail(e);
            return;
        }
        if (mRecyclerView != null && mAdapter != null) {
            mAdapter.clear();
            mAdapter.notifyDataSetChanged();
            mRecyclerView.refreshComplete();
            mRecyclerView.setEmptyShowing(true, getContext().getString(R.string.loading_fail), true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getData(1);
                }
            });
            mRecyclerView.setEmptyImage(R.drawable.nowifi);
        }
    }

    /**
     * Example: page 1 with 10 items gives 11 rows (the tile plus 10) and sets pageNo to 1. Page 2
     * with 10 items then appends to 21 rows and sets pageNo to 2. An empty page 2 only sets noMore
     * and leaves pageNo at 1.
     */
    private void setData(WeKeListResp resp, int page) {
        if (mRecyclerView == null) {
            return;
        }
        mRecyclerView.refreshComplete();
        List<WeKeListResp.ContentBean> list = null;
        // Because of the size check, an empty content list is treated the same as a missing one.
        // On later pages that reads as the end of the data.
        if (resp != null && resp.data != null && resp.data.content != null && resp.data.content.size() != 0)
            list = resp.data.content;
        if (page == 1) {
            mAdapter.clear();
            if (list != null && list.size() > 0) {
                // This placeholder fills row 0, the tile row, so the real items start at index 1.
                mAdapter.insert(new WeKeListResp.ContentBean(), 0);
                mAdapter.addAll(list);
                pageNo = page;
                mRecyclerView.setEmptyShowing(false);
            } else {
                showEmpty();
            }
            mAdapter.notifyDataSetChanged();
        } else {
            if (list != null) {
                mAdapter.addAll(list);
                pageNo = page;
                mAdapter.notifyDataSetChanged();
            } else {
                mRecyclerView.noMore(true);
            }
        }
    }

    /**
     * Called after the adapter has been cleared, so no tile row exists while this screen shows.
     * Its button starts the same new-record editor as NewWeikeHolder, with app type 1 and 16:9
     * landscape paper.
     */
    private void showEmpty() {
        mRecyclerView.setEmptyShowing(true, getContext().getString(R.string.go_create_new_wei_ke), true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WeikeMo mo = new WeikeMo();
                mo.setAppType(1);
                mo.setPaper_type(PaperType.LANDSCAPE_16_9.value());
                WeikeActivity.startWeikeActivity(v.getContext(), mo, 2);
            }
        }, getContext().getString(R.string.new_weike_str));
        mRecyclerView.setEmptyImage(R.drawable.none_mirco_lesson);
    }

    /**
     * Position 0 always gets the tile view type, and every other position gets the base type that
     * maps to ViewHolder.
     */
    class MyAdapter extends CommonAdapter<WeKeListResp.ContentBean, BaseViewHolder> {
        public static final int NEW_WEIKE_HOLDER = 1;

        @Override
        public BaseViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
            if (viewType == NEW_WEIKE_HOLDER) {
                return new NewWeikeHolder(LayoutInflater.from(mContext).inflate(R.layout.item_new_weike, parent, false));
            } else {
                return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_weke, parent, false));
            }
        }

        @Override
        public void bindCustomViewHolder(BaseViewHolder holder, WeKeListResp.ContentBean item, int position) {


            // Only rows other than 0 are created as ViewHolder in createCustomViewHolder, so this
            // cast matches the holder's type. Row 0 needs no binding.
            if (getItemViewType(position) != NEW_WEIKE_HOLDER) {
                ((ViewHolder) holder).bindViewHolder(item);
            }
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return NEW_WEIKE_HOLDER;
            } else {
                return super.getItemViewType(position);
            }
        }
    }


    /**
     * ButterKnife.bind fills the annotated fields through WekeRecyclerView$ViewHolder_ViewBinding.
     * They are set only after the constructor's bind call, which is why the listener setup comes
     * after it.
     */
    class ViewHolder extends BaseViewHolder {


        @BindView(R.id.iv_del)
        ImageView ivDel;
        @BindView(R.id.auto_image)
        ShapedImageView autoImage;
        @BindView(R.id.rl_auto_parent)
        RelativeLayout rlAutoParent;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_look_num)
        TextView tvLookNum;
        @BindView(R.id.tv_praise_num)
        TextView tvPraiseNum;
        @BindView(R.id.ll_look)
        LinearLayout llLook;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, not when the holder is built,
                    // so the item matches the row as it is now.
                    WeKeListResp.ContentBean item = mAdapter.getItem(getLayoutPosition());
                    PlayVideoActivity.startPlayVideoActivity(v.getContext(), item);
                }
            });

            ivDel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // This cast requires the view's context to be an Activity; any other context
                    // throws ClassCastException here.
                    final MenuPopupWindow popupWindow = new MenuPopupWindow((Activity) getContext());
                    popupWindow.setOnItemClickListener(new MenuPopupWindow.onItemClickListener() {
                        @Override
                        public void onItemClick(PopupWindowMenuMo mo) {
                            switch (mo.id) {
                                case EDITOR_ID:
                                    SaveWeiKeActivity.startSaveWeiKeActivity(getContext(), null, mAdapter.getItem(getLayoutPosition()), 546);
                                    break;
                                case DELETE_ID:
                                    WeKeListResp.ContentBean item = mAdapter.getItem(getLayoutPosition());
                                    // The delete request finds the item's row again when it
                                    // answers, since the list may change meanwhile.
                                    showDelDialog(item, getLayoutPosition());
                             
                                    break;
                            }
                            // The popup closes after either choice, including one the switch does
                            // not handle.
                            popupWindow.dismiss();
                        }
                    });
                    popupWindow.setData(mPopMenuList);
                    popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, 0, 0);
                }
            });
        }

        /**
         * The creation time and the video duration are drawn as texts on top of the cover image,
         * not in separate views.
         */
        public void bindViewHolder(WeKeListResp.ContentBean item) {
            ImageLoaderUtil.loadThumbImg(autoImage, item.coverUrl, R.color.b7);
            tvTitle.setText(item.name);
            autoImage.setLeftText(item.createTime);
            autoImage.setRightText(item.videoDuration);
            tvPraiseNum.setText(String.valueOf(item.thumbUpTimes));
            tvLookNum.setText(String.valueOf(item.browseTimes));
        }
    }

    /**
     * Binds nothing. A click starts the new-record editor with app type 1 and 16:9 landscape
     * paper, the same as the empty screen's button.
     */
    class NewWeikeHolder extends BaseViewHolder {

        public NewWeikeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    WeikeMo mo = new WeikeMo();
                    mo.setAppType(1);
                    mo.setPaper_type(PaperType.LANDSCAPE_16_9.value());
                    WeikeActivity.startWeikeActivity(v.getContext(), mo, 2);
                }
            });
        }
    }


    /**
     * state -1 marks a failure, 0 in progress and 1 success; any other value only creates or
     * retags the hint. The first call for an id creates and adds its hint view. Later calls only
     * retag that view with the latest mo.
     */
    public void setUploadEvent(WeikeMo mo, int state) {
        if (uploads == null) {
            uploads = new HashMap<>();
        }
        LogUtils.d("Zc", "setUploadEvent: "+mo.id+" size"+uploads.size());
        if (!uploads.containsKey(mo.id)) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_upload_hint, null);
            view.setTag(mo);
            // The root of view_upload_hint must be a TextView, or this cast throws.
            uploads.put(mo.id, (TextView) view);
            hintView.addView(view);

        } else {
            uploads.get(mo.id).setTag(mo);
        }

        TextView view = uploads.get(mo.id);
        if (view != null && view.getTag() != null) {
            // Both branches above tag the view with mo, so weikeMo is mo itself. Progress fields
            // written below are therefore stored on the caller's object.
            WeikeMo weikeMo = (WeikeMo) uploads.get(mo.id).getTag();
            switch (state) {
                case -1: {//上传失败
                    // Resetting currentPercent lets a retried upload show its progress from 0%
                    // again. The click listener reads the tag at click time, so it uses the latest
                    // record.
                    weikeMo.currentPercent = 0;
                    view.setText(getContext().getString(R.string.weike_upload_fail, weikeMo.name));
                    view.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showUploadFileDialog((WeikeMo) v.getTag());
                        }
                    });
                    break;
                }
                case 0: {//进行中
                    if (view == null || view.getTag() == null) {

                    } else {
                        if (weikeMo.uploadProgress == 0) {
                            view.setText(getContext().getString(R.string.weike_upload_hint, weikeMo.name, "0%"));
                        } else {
                            // Progress is capped at 99% until the success event. The shown
                            // percentage only rises. Example: 0.456 gives 45, which is shown only
                            // if currentPercent is below 45; 0.995 is clamped to 0.99 and gives
                            // 99.
                            if (weikeMo.uploadProgress >= 0.99) {
                                weikeMo.uploadProgress = 0.99;
                            }
                            int progress = (int) (weikeMo.uploadProgress * 100);
                            if (progress > weikeMo.currentPercent) {
                                view.setText(getContext().getString(R.string.weike_upload_hint, weikeMo.name, progress + "%"));
                                weikeMo.currentPercent = progress;
                            }
                        }
                    }
                    break;
                }
                case 1: {
                    weikeMo.currentPercent = 0;
                    view.setText(getContext().getString(R.string.weike_upload_success, weikeMo.name));
                    // The entry is removed at once, so a later event for the same id creates a
                    // fresh hint. The old view stays in the strip for 1000 ms until mHandler
                    // removes it.
                    uploads.remove(mo.id);
                    Message message = Message.obtain(mHandler, 0, view);
                    mHandler.sendMessageDelayed(message, 1000);
                    break;
                }
            }
        }
    }

    private void showUploadFileDialog(final WeikeMo tag) {
        // Closes a dialog that is still open, so only one failed-upload dialog shows at a time.
        if (uploadFailDialog != null) uploadFailDialog.dismiss();
        uploadFailDialog = new CommonBottomDialog(getContext());
        uploadFailDialog.setOnDialogListener(new CommonBottomDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                uploadFailDialog.dismiss();
                // Row 0 holds the record's name (see onCreate), so only rows 1 and 2 act. Row 1
                // restarts the upload through the service. Row 2 removes the hint and deletes the
                // database row. Any other row only closes the dialog.
                switch (pos) {
                    case 1:
                        UploadWeiKeService.startUploadService(getContext(), tag);
                        break;
                    case 2:
                        TextView textView = uploads.get(tag.id);
                        if (hintView != null) {
                            hintView.removeView(textView);
                            uploads.remove(tag.id);
                        }
                        BaseApiApp.getInstance().getDaoSession().delete(tag);
                        break;
                }
            }

            @Override
            public void onCreate() {
                // Rows 1 and 2 hold the re-upload and delete labels that onItemClick matches.
                // configTextData styles row 0, the name.
                uploadFailDialog.setDataText(new String[]{tag.name, getContext().getString(R.string.re_push_weike), getContext().getString(R.string.del_weike)});
                uploadFailDialog.configTextData(0, R.color.b4, R.dimen.f4);
            }

            @Override
            public void onCancel() {
            }
        });
        uploadFailDialog.show();
    }



    /**
     * Kept so that opening a new delete dialog first dismisses one that is still showing.
     */
    ABCCommonDialog delDialog = null;

    /**
     * 微课删除弹出框
     *
     * @param item 微课实体类
     */

    protected void showDelDialog(final WeKeListResp.ContentBean item, final int position) {

        if (delDialog != null) {
            delDialog.dismiss();
        }

        delDialog = new ABCCommonDialog(
                mContext,
                1,
                mContext.getString(R.string.abc_dialog_hint),
                mContext.getString(R.string.del_weke_hint_msg),
                mContext.getString(R.string.cancel),
                mContext.getString(R.string.confirm),
                new ABCCommonDialog.DialogListner() {

                    @Override
                    public void onConfirm() {
                        delWeke(item, position);
                    }

                    @Override
                    public void onCancel() {

                    }
                });

        delDialog.show();
    }

    private void delWeke(WeKeListResp.ContentBean item, final int position) {
        // The loading dialog stays up until onError or onComplete dismisses it.
        showLoading();
        BaseApiApp.apiService(ApiService.class)
                .apiMicrocourseDelete(item.id)
                .compose(RxSchedulers.<BaseResponse>io_main())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseResponse baseResponse) {

                        // When 2 or fewer adapter rows remain (this count includes the "new"
                        // tile), the whole list is cleared and the empty screen is shown instead
                        // of removing a single row.
                        if (mRecyclerView != null && mAdapter != null)
                            if (mAdapter.getItemCount() <= 2) {
                                mAdapter.clear();
                                showEmpty();
                            } else if (mAdapter.getData().indexOf(item) > 0) {
                                mAdapter.remove(mAdapter.getData().indexOf(item));
                            }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissLoading();
                        ToastUtils.showShort(R.string.del_weike_error);
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }
                });
    }


    protected KProgressHUD loading;

    public void showLoading() {
        showLoading("", true);
    }

    /**
     * Returns early while a dialog is already showing, so repeated calls do not stack dialogs. The
     * outside flag and the message are passed to the SDK's default loading dialog.
     */
    public void showLoading(String message, boolean outside) {


        if (loading != null && loading.isShowing()) {
            return;
        }
        loading = ABCLiveSDK.getDefaultLoadingDialog(getContext(), outside, message);
        loading.show();
    }

    public void dismissLoading() {
        if (loading != null) {
            loading.dismiss();
        }
    }


    /**
     * Requests pages of 10 items. The parameter hides the field of the same name, so the callbacks
     * pass the requested page, not the stored pageNo, on to setData and showError.
     */
    public void getData(int pageNo) {
        BaseApiApp.apiService(ApiService.class)
                .apiMicrocourseList(pageNo, 10)
                .compose(RxSchedulers.<WeKeListResp>io_main())
                .subscribe(new Observer<WeKeListResp>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull WeKeListResp resp) {
                        setData(resp, pageNo);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        showError(pageNo, e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
