/*
 * Shows the user's cloud-drive files in a pull-to-refresh list, one page at a time, and uploads a
 * file picked on the device. A refresh asks the presenter for page 1 and a load-more asks for
 * currentPage + 1. viewType decides whether the collected list or the user's own list is fetched.
 * The presenter answers through the ICloudView callbacks, which append or replace rows, or show an
 * empty or error state. Row buttons pass the tapped item to the CloudListener set by the host.
 */
package com.abc.agency.baseui.ui.widget.cloud;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.abc.agency.baseui.R;
import com.abc.agency.baseui.presenter.CloudPresenter;
import com.abc.agency.baseui.presenter.ICloudView;
import com.abc.agency.baseui.ui.widget.BaseView;
import com.abc.agency.baseui.ui.widget.RefreshLoadRecyclerView;
import com.blankj.utilcode.util.ToastUtils;
import com.norletia.open.api.model.YunPanFileMo;
import com.pulltorefresh.tyk.library.adapter.CommonAdapter;
import com.pulltorefresh.tyk.library.adapter.viewholder.BaseViewHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * The teacher's cloud files by page; each row can be shared or start a class. A file picked on the
 * device is uploaded into the drive.
 */
public class CloudFragmentRecyclerView extends BaseView<CloudPresenter> implements ICloudView {
    private RefreshLoadRecyclerView mRecyclerView;
    private MyAdapter mAdapter;
    /**
     * Only compared with PickCloudRecyclerView.COLLECTION_CLOUD in getData, so any other value
     * fetches the user's own cloud. Set it before the first getData call, or the first page comes
     * from the default list.
     */
    private int viewType = 1;
    /**
     * The last page the presenter delivered. Only setMyCloudList moves it, so a failed or empty
     * load-more leaves it as it was and the next load-more asks for the same page again. For
     * example, after page 3 arrives, load-more requests page 4.
     */
    private int currentPage = 1;
    private CloudListener cloudListener;

    public interface CloudListener {
        void onItemShareClick(int position, YunPanFileMo mo);

        void onItemOpenClassClick(YunPanFileMo mo, int position);
    }

    public CloudFragmentRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    protected View initView() {
        mRecyclerView = new RefreshLoadRecyclerView(getContext());
        mAdapter = new MyAdapter();
        mRecyclerView.setAdapter(mAdapter, new LinearLayoutManager(getContext()));
        // A refresh always restarts at page 1, whatever was loaded before. A load-more continues
        // from the last page that actually arrived.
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
        return mRecyclerView;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected CloudPresenter createPresenter() {
        return new CloudPresenter(getContext());
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Only dispatches the request. The result comes back later through setMyCloudList,
     * setCloudEmpty, setCloudNoMore or setCloudError.
     */
    public void getData(int page) {
        if (viewType == PickCloudRecyclerView.COLLECTION_CLOUD) {
            mPresenter.getMyCollectionCloud(page);
        } else {
            mPresenter.getMyCloud(page);
        }
    }

    public void setCloudListener(CloudListener cloudListener) {
        this.cloudListener = cloudListener;
    }

    /** Copies the picked file out of its provider and uploads it. */
    public void onActivityResult(Intent data) {
        Uri uri = data.getData();
        if (uri == null) {
            return;
        }
        // Fallback name, used when the provider gives no cursor, no row or no display-name column.
        String name = uri.getLastPathSegment();
        try (Cursor cursor = getContext().getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME) >= 0) {
                name = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
            }
        }
        // getName keeps only the final part of the name, so the copy is written straight into the
        // upload folder of the cache. mkdirs creates that folder on first use.
        File file = new File(getContext().getCacheDir(), "upload/" + new File(name).getName());
        file.getParentFile().mkdirs();
        try (InputStream in = getContext().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            // read returns -1 at end of stream, which ends the loop. The file is copied in 8 KB
            // chunks.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        } catch (Exception e) {
            ToastUtils.showShort(R.string.upload_fail);
            return;
        }
        // The loading indicator appears only after the copy succeeded. It is hidden again by
        // onUploadError or onUploadSuccess.
        showLoading();
        mPresenter.upload(file);
    }

    @Override
    public void setMyCloudList(int page, List<YunPanFileMo> list) {
        currentPage = page;
        mRecyclerView.refreshComplete();
        mRecyclerView.setEmptyShowing(false);
        mRecyclerView.noMore(false);
        // Page 1 replaces the whole list; later pages are appended below the rows already shown.
        if (page == 1) {
            mAdapter.clear();
        }
        mAdapter.addAll(list);
    }

    @Override
    public void setCloudEmpty() {
        mRecyclerView.refreshComplete();
        mAdapter.clear();
        mRecyclerView.setEmptyShowing(true, getContext().getString(R.string.no_ke_jian), "");
        mRecyclerView.setEmptyImage(R.drawable.none_courseware);
    }

    @Override
    public void setCloudNoMore() {
        mRecyclerView.noMore(true);
    }

    @Override
    public void setCloudError(int page) {
        mRecyclerView.refreshComplete();
        // A failed load-more keeps the rows already shown and marks the footer as failed. A failed
        // first page clears the list and shows an error view, and tapping that view retries page
        // 1.
        if (page > 1) {
            mRecyclerView.setFail(null);
        } else {
            mAdapter.clear();
            mRecyclerView.setEmptyShowing(true, getContext().getString(R.string.getfile_fail), true, v -> getData(1));
            mRecyclerView.setEmptyImage(R.drawable.none_courseware);
        }
    }

    @Override
    public void onUploadError(int errorId, String msg) {
        hideLoading();
        ToastUtils.showShort(R.string.upload_fail);
    }

    @Override
    public void onUploadSuccess() {
        hideLoading();
        ToastUtils.showShort(R.string.upload_success);
        // Reloads from page 1 so the newly uploaded file shows up in the list.
        getData(1);
    }

    @Override
    public void setProgress(int progress) {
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

    class MyAdapter extends CommonAdapter<YunPanFileMo, BaseViewHolder> {
        @Override
        public BaseViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
            return new FileHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_cloud_file, parent, false));
        }

        @Override
        public void bindCustomViewHolder(BaseViewHolder holder, YunPanFileMo item, int position) {
            ((FileHolder) holder).tvName.setText(item.fileName);
            ((FileHolder) holder).tvSize.setText(item.size);
        }
    }

    class FileHolder extends BaseViewHolder {
        TextView tvName;
        TextView tvSize;

        FileHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvSize = itemView.findViewById(R.id.tv_size);
            // The position is read at click time, so the item matches the row's current place in
            // the adapter. With no listener set, the tap does nothing.
            itemView.findViewById(R.id.tv_share).setOnClickListener(v -> {
                if (cloudListener != null) {
                    cloudListener.onItemShareClick(getLayoutPosition(), mAdapter.getItem(getLayoutPosition()));
                }
            });
            itemView.findViewById(R.id.tv_open_class).setOnClickListener(v -> {
                if (cloudListener != null) {
                    cloudListener.onItemOpenClassClick(mAdapter.getItem(getLayoutPosition()), getLayoutPosition());
                }
            });
        }
    }
}
