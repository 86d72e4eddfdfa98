package com.abc.agency.baseui.presenter;

import com.norletia.open.api.model.YunPanFileMo;

import java.util.List;

/**
 * Results of CloudPresenter: the cloud file list by page, and the upload of a local file.
 */
public interface ICloudView extends IBaseUIView {
    void setMyCloudList(int currentPage, List<YunPanFileMo> list);

    void setCloudEmpty();

    void setCloudNoMore();

    void setCloudError(int currentPage);

    void onUploadError(int errorId, String msg);

    void onUploadSuccess();

    void setProgress(int progress);

    void unCollectionSuccess(long ids);

    void onDelMyCloudSuccess(long id);

    void onDelMyCloudError(long id, String toastId);
}
