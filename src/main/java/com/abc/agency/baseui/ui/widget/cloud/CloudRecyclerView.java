package com.abc.agency.baseui.ui.widget.cloud;

import android.content.Context;
import android.util.AttributeSet;

import com.norletia.open.api.model.YunPanFileMo;

import java.util.List;

/**
 * The cloud file list of the courseware screen; tells its host how many files a loaded page
 * brought.
 */
public class CloudRecyclerView extends CloudFragmentRecyclerView {
    private cloudDataPermissionCallback cloudCallback;

    public interface cloudDataPermissionCallback {
        void cloudDataCallback(int size, YunPanFileMo parentCatalog);
    }

    public CloudRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initData() {
        getData(1);
    }

    public void setCloudListener(cloudDataPermissionCallback callback) {
        this.cloudCallback = callback;
    }

    @Override
    public void setMyCloudList(int page, List<YunPanFileMo> list) {
        super.setMyCloudList(page, list);
        if (cloudCallback != null) {
            cloudCallback.cloudDataCallback(list.size(), null);
        }
    }
}
