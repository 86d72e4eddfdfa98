/*
 * Shows a paged, pull-to-refresh list of cloud files and lets the user mark one as checked.
 * getData sends the page request to CloudPresenter, choosing the personal or the collection source
 * by viewType. The ICloudView callbacks then fill, append to, empty or fail the list. Refresh
 * always asks for page 1, and load-more asks for the page after currentPage. MyAdapter checks the
 * row at defItem (set by setDefSelect), or the row whose url equals mUrl (set by resumeCheck). A
 * tap on a file name opens a PDF preview, and a tap on the check box goes to OnCheckListener.
 */
package com.abc.agency.baseui.ui.widget.cloud;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.abc.agency.baseui.R;
import com.abc.agency.baseui.presenter.CloudPresenter;
import com.abc.agency.baseui.presenter.ICloudView;
import com.abc.agency.baseui.ui.activity.PDFPreviewActivity;
import com.abc.agency.baseui.ui.widget.BaseView;
import com.abc.agency.baseui.ui.widget.RefreshLoadRecyclerView;
import com.abc.agency.baseui.ui.widget.SimplePaddingDecoration;
import com.norletia.open.api.model.YunPanFileMo;
import com.pulltorefresh.tyk.library.adapter.CommonAdapter;
import com.pulltorefresh.tyk.library.adapter.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PickCloudRecyclerView extends BaseView<CloudPresenter> implements ICloudView {

    /**
     * Read on every getData call and passed to onCheck, so changing it affects the next load. Any
     * value other than COLLECTION_CLOUD loads the personal cloud.
     */
    public int viewType = MY_CLOUD;

    public static final int MY_CLOUD = 1;
    public static final int COLLECTION_CLOUD = 2;
    RefreshLoadRecyclerView mRecyclerView;

    private OnCheckListener mOnCheckListener;

    private MyAdapter mAdapter;

    /**
     * Url of the file to show as checked. resumeCheck sets it, a check-box tap clears it, and
     * bindCustomViewHolder compares each row's url against it.
     */
    private String mUrl;

    /**
     * Last page delivered to setMyCloudList; no other method writes it. A failed load leaves it
     * unchanged. For example, after page 2 arrives, load-more requests page 3, and if that fails
     * the next load-more asks for page 3 again.
     */
    private int currentPage = 1;

    private ProgressDialog progressDialog;

    /**
     * Emptied together with the adapter whenever page 1 arrives.
     */
    private ArrayList<Integer> clickPositionList = new ArrayList<Integer>();

    public PickCloudRecyclerView(Context context) {
        super(context);
    }

    public void setViewType(int type){
        this.viewType = type;
    }

    @Override
    protected View initView() {
        View view = View.inflate(getContext(), R.layout.fg_yunpan, null);
        mRecyclerView = (RefreshLoadRecyclerView) view.findViewById(R.id.recycler_view);
        return view;
    }

    @Override
    protected void initData() {
        // The loading indicator stays until setMyCloudList, setCloudEmpty or setCloudError hides
        // it. setCloudNoMore does not hide it.
        showContentLoading();
        mAdapter = new MyAdapter();

        SimplePaddingDecoration simplePaddingDecoration = new SimplePaddingDecoration(getContext(), getContext().getResources().getColor(R.color.b6), TypedValue
                .COMPLEX_UNIT_DIP);
        mRecyclerView.getRecyclerView().addItemDecoration(simplePaddingDecoration);
        mRecyclerView.setAdapter(mAdapter, new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setOnRefreshLoadRecyclerViewListener(new RefreshLoadRecyclerView.OnRefreshLoadRecyclerViewListener() {
            @Override
            public void onRefreshListener() {
                getData(1);
            }

            @Override
            public void onLoadListener() {
                getData(currentPage + 1);
            }
        });

        // The first load runs only after the adapter is attached, so the callbacks find a non-null
        // mAdapter.
        getData(1);
    }

    @Override
    protected CloudPresenter createPresenter() {
        return new CloudPresenter(getContext());
    }

    /**
     * The parameter shadows the field, and neither field nor list changes here. The list only
     * changes in the ICloudView callbacks.
     */
    public void getData(int currentPage) {
        if (viewType == COLLECTION_CLOUD) {
            mPresenter.getMyCollectionCloud(currentPage);
        } else {
            mPresenter.getMyCloud(currentPage);
        }
    }

    @Override
    public void setMyCloudList(int currentPage, List<YunPanFileMo> list) {
        hideContentLoading();
        if (mAdapter != null) {
            this.currentPage = currentPage;
            if (this.currentPage == 1) {
                mAdapter.clear();
                clickPositionList.clear();
            }
            mAdapter.addAll(list);
            mRecyclerView.noMore(false);
            mRecyclerView.hideFootView();
        }
    }

    @Override
    public void setCloudEmpty() {
        hideContentLoading();
        mAdapter.clear();
        mRecyclerView.setEmptyShowing(true, getContext().getString(R.string.no_ke_jian), "");
        mRecyclerView.setEmptyImage(R.drawable.none_courseware);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setCloudNoMore() {
        mRecyclerView.noMore(true);
    }


    @Override
    public void setCloudError(int currentPage) {
        hideContentLoading();
        if (currentPage > 1) {
            mRecyclerView.setFail(new Throwable());
        } else {
            if (mAdapter != null && mRecyclerView != null) {
                mAdapter.clear();
                mAdapter.notifyDataSetChanged();
                mRecyclerView.refreshComplete();
                mRecyclerView.setEmptyShowing(true, getContext().getString(R.string.getfile_fail), "");
                mRecyclerView.setEmptyImage(R.drawable.none_courseware);
            }
        }
    }

    @Override
    public void onUploadError(int errorId, String msg) {
    }

    @Override
    public void onUploadSuccess() {
    }


    @Override
    public void setProgress(int progress) {
        if (progressDialog != null) {
            progressDialog.setProgress(progress * 100);
        }
    }

    /**
     * Linear scan of the adapter's current rows. Returns the index of the first row with this id,
     * or -1 when no row has it.
     */
    public int getPositionForId(long id) {
        List<YunPanFileMo> list = mAdapter.getData();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).id == id) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void unCollectionSuccess(long ids) {
    }

    @Override
    public void onDelMyCloudSuccess(long id) {
    }

    @Override
    public void onDelMyCloudError(long id, String toastId) {
    }


    /**
     * No rebind is triggered here, so only rows bound after this call show the url-based check.
     */
    public void resumeCheck(String url) {
        this.mUrl = url;
    }

    /**
     * Requires initData to have run first, since mAdapter is created there.
     */
    public void setDefSelect(int pos) {
        mAdapter.setDefSelect(pos);
    }


    public void setOnCheckListener(OnCheckListener listener) {
        this.mOnCheckListener = listener;
    }

    public void onActivityResult(Intent data) {
    }


    public interface OnCheckListener {

        void onInit();

        /**
         * Receives the tapped position, its file and this view's viewType, so one listener can
         * tell the two sources apart.
         */
        void onCheck(int position, YunPanFileMo yunPanFileMdl, int viewType);
    }


    class MyAdapter extends CommonAdapter<YunPanFileMo, BaseViewHolder> {

        /**
         * -1 means no position is checked. setDefSelect changes it, and so does binding a row
         * whose url equals mUrl.
         */
        private int defItem = -1;

        public MyAdapter() {
        }

        @Override
        public BaseViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
            return new PickCloudRecyclerView.ViewHolder(
                    LayoutInflater.from(getContext()).inflate(R.layout.abc_yunpan_pick_item, parent, false));
        }

        public void setDefSelect(int pos) {
            defItem = pos;
            // Rebinding every row lets the previously checked row turn gray again.
            notifyDataSetChanged();
        }

        @Override
        public void bindCustomViewHolder(BaseViewHolder viewHolder, YunPanFileMo item, int position) {
            ViewHolder holder = (ViewHolder) viewHolder;
            holder.tvYunPanName.setText(!TextUtils.isEmpty(item.fileName) ? item.fileName : "");
            holder.tvYunPanSize.setText(!TextUtils.isEmpty(item.size) ? item.size : "");
            holder.tvYunPanTime.setText(!TextUtils.isEmpty(item.lastModifyTime) ? item.lastModifyTime : "");
            Log.e("BaseView", "defItem " + defItem);
            // A row gets the check icon only when it is at defItem; every other row is gray.
            if (defItem != -1) {
                if (defItem == position) {
                    holder.ivCheck.setImageResource(R.drawable.ic_common_check);
                } else {
                    holder.ivCheck.setImageResource(R.drawable.ic_common_check_gray);
                }
            } else {
                holder.ivCheck.setImageResource(R.drawable.ic_common_check_gray);
            }
            // A url match wins over defItem for this row and also moves defItem here. Rows bound
            // afterwards therefore compare against the new position.
            if (item != null && item.url != null && item.url.equals(mUrl)) {
                holder.ivCheck.setImageResource(R.drawable.ic_common_check);
                defItem = position;
            }
            // The suffix lists are read from resources on each bind.
            String[] wordFile = getResources().getStringArray(R.array.rc_word_file_suffix);
            String[] excelFile = getResources().getStringArray(R.array.rc_excel_file_suffix);
            String[] pptFile = getResources().getStringArray(R.array.rc_ppt_file_suffix);

            boolean iswordType = false;
            boolean isexcelType = false;
            boolean isPPTType = false;

            // The order matters: .pdf is tested first, then the word, excel and ppt suffix lists,
            // and the first match returns. A missing name or one matching none of them shows no
            // type icon.
            holder.ivYunPanType.setImageDrawable(null);
            if (item.fileName == null) {
                return;
            }
            if (item.fileName.endsWith(".pdf")) {
                holder.ivYunPanType.setImageResource(R.drawable.ic_ls_pdf_default);
                return;
            }

            for (String str : wordFile) {
                if (item.fileName.endsWith(str)) {
                    iswordType = true;
                }
            }

            if (iswordType) {
                holder.ivYunPanType.setImageResource(R.drawable.ic_ls_word_default);
                return;
            }

            for (String str : excelFile) {
                if (item.fileName.endsWith(str)) {
                    isexcelType = true;
                }
            }

            if (isexcelType) {
                holder.ivYunPanType.setImageResource(R.drawable.ic_ls_excel_default);
                return;
            }

            for (String str : pptFile) {
                if (item.fileName.endsWith(str)) {
                    isPPTType = true;
                }
            }

            if (isPPTType) {
                holder.ivYunPanType.setImageResource(R.drawable.ic_ls_ppt_default);
                return;
            }

        }
    }

    class ViewHolder extends BaseViewHolder {

        private ImageView ivYunPanType;

        private TextView tvYunPanSize;

        private TextView tvYunPanTime;

        private TextView tvYunPanName;

        private ImageView ivCheck;

        public ViewHolder(View itemView) {
            super(itemView);

            ivYunPanType = (ImageView) itemView.findViewById(R.id.iv_yunpan_type);
            tvYunPanSize = (TextView) itemView.findViewById(R.id.tv_yunpan_size);
            tvYunPanTime = (TextView) itemView.findViewById(R.id.tv_yunpan_time);
            tvYunPanName = (TextView) itemView.findViewById(R.id.tv_yunpan_name);
            ivCheck = (ImageView) itemView.findViewById(R.id.ck_box);

            tvYunPanName.setOnClickListener(v -> {
                // The item is looked up by the holder's position at tap time, not at bind time.
                YunPanFileMo fileMdl = mAdapter.getItem(getLayoutPosition());
                PDFPreviewActivity.startPDFPreviewActivity(getContext(), fileMdl.url,
                        fileMdl.fileName, false, false, fileMdl.id);
            });

            ivCheck.setOnClickListener(v -> {
                Log.e("BaseView", "ivCheck " + getLayoutPosition());
                // Clearing mUrl stops the url match from forcing a check on later binds, which
                // leaves the selection to the listener. setOnCheckListener must have been called
                // before a tap, because mOnCheckListener is dereferenced without a check.
                mUrl = null;
                YunPanFileMo fileMdl = mAdapter.getData().get(getLayoutPosition());
                mOnCheckListener.onCheck(getLayoutPosition(), fileMdl, viewType);
            });
        }
    }
}
