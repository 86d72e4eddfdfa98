/*
 * Callbacks a presenter holds to report the results of thumb-up, collect, top, free and delete
 * requests, each keyed by a target id and a micro type.
 */
package com.abc.agency.baseui.presenter.weitalk;

public interface IWeiTalkHelperView {
    void setThumbUpResult(int microType,long targetid,boolean isThumbUp);
    void setCollectResult(int microType,long targetid,boolean isCollect);
    void updateMicroIsTopSuccess(long microTargetId, int microType, boolean isTop);
    void updateMicroIsFreeSuccess(long microTargetId, int microType,boolean isFree);
    void delMicroSuccess(long microTargetId, int microType);
    void delMicroError(long microTargetId, int microType);
}
