/*
 * Shows the teacher's class list in a pull-to-refresh layout that a presenter fills. initData
 * shows a loading state and asks the presenter for the classes. The answer comes back through
 * onSuccess, onEmpty or onError, which fill the list, show the empty view or show the error view.
 * Pull to refresh repeats the same request, and load more does nothing. mPresenter is set only in
 * getPresenter, so the request in initData depends on getPresenter having run first.
 */
package com.abc.agency.baseui.ui.fragment.tab;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.abc.agency.baseapi.mo.ClassMo;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.presenter.BasePresenter;
import com.abc.agency.baseui.presenter.myclass.IMyClassView;
import com.abc.agency.baseui.presenter.myclass.MyClassPresenter;
import com.abc.agency.baseui.resp.TabClassResp;
import com.abc.agency.baseui.ui.fragment.ActionBarFragment;
import com.abc.agency.baseui.ui.widget.FineClassLayout;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

public class TabClassFragment extends ActionBarFragment implements IMyClassView {
    @BindView(R.id.fine_class_layout)
    FineClassLayout fineClassLayout;

    @BindView(R.id.iv_error)
    ImageView mIvError;

    private MyClassPresenter mPresenter;

    @Override
    protected View initView() {
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fm_class_tab, null, false);
        // Fills fineClassLayout and mIvError from rootView. Both ids must exist in fm_class_tab.
        ButterKnife.bind(this, rootView);
        //crash_Report
        CrashReport.setUserSceneTag(getActivity(), 62972);

        return rootView;
    }

    @Override
    protected void initData() {
        showContentLoading();
        mTitleBar.setTitle(getString(R.string.my_class_title));
        mTitleBar.setLeftBack(view->getActivity().finish());
        // mPresenter must already exist here. Unlike the refresh listener, this call has no null
        // check.
        mPresenter.getClassByTeacherId();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }




    @Override
    public void initListener() {
        super.initListener();
        fineClassLayout.setOnRefreshListener(new FineClassLayout.OnRefreshListener() {
            @Override
            public void pullToRefresh() {
                // The refresh is skipped if the presenter has not been created yet.
                if (null != mPresenter) {
                    mPresenter.getClassByTeacherId();
                }
            }

            @Override
            public void loadMoreRefresh() {

            }
        });
    }


    @Override
    public void onSuccess(Object... args) {
        super.onSuccess(args);

        // The refresh spinner stops before the result type is checked, so a non-TabClassResp
        // result still ends the refresh but leaves the list unchanged.
        fineClassLayout.refreshComplete();

        if (args[0] instanceof TabClassResp) {
            List<ClassMo> lst = ((TabClassResp) args[0]).data;
            fineClassLayout.setData(lst,1);
        }
    }

    @Override
    public void onEmpty(Object... args) {
        fineClassLayout.refreshComplete();
        fineClassLayout.showEmptyView();
    }

    @Override
    public void onError(Object... args) {
        super.onError(args);
        // Only this callback checks fineClassLayout for null before using it.
        if (null != fineClassLayout) {
            fineClassLayout.showErrorView();
        }
    }




    @Override
    protected BasePresenter getPresenter() {
        // Each call creates a new presenter and keeps it in mPresenter for initData and refresh.
        mPresenter = new MyClassPresenter(getActivity());
        return mPresenter;
    }
}
