/*
 * Shows the cloud courseware list and lets the user pick any openable file through the system
 * picker. ButterKnife binds the CloudRecyclerView in initView, the title bar's right image
 * launches the picker, and a successful pick is handed to the list's onActivityResult. The
 * fragment registers on RxBus in onCreate, unregisters in onDestroy, and has no presenter.
 */
package com.abc.agency.baseui.ui.fragment.tab;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.abc.agency.baseui.R;
import com.abc.agency.baseui.presenter.BasePresenter;
import com.abc.agency.baseui.presenter.IBaseUIView;
import com.abc.agency.baseui.ui.fragment.ActionBarFragment;
import com.abc.agency.baseui.ui.widget.cloud.CloudRecyclerView;
import com.norletia.open.api.model.YunPanFileMo;
import com.blankj.utilcode.util.LogUtils;
import com.hwangjr.rxbus.RxBus;
import com.tencent.bugly.crashreport.CrashReport;

public class TabCoursewareFragment extends ActionBarFragment implements IBaseUIView {

    /**
     * Request code that links the picker launch to onActivityResult.
     */
    private static final int REC_REQUESTCODE = 0x997;
    private static final int TYPE_CLOUD = 0;
    private static final int TYPE_WEKE = 1;

    @BindView(R.id.cloud_recycler_view)
    CloudRecyclerView cloudRecyclerView;

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected View initView() {

        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_courseware, null, false);
        // cloudRecyclerView stays null until this binding runs.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so the bus holds the fragment only while it
        // exists.
        RxBus.get().register(this);
        LogUtils.d("BaseFragment", "onCreate: ");
        CrashReport.setUserSceneTag(getActivity(), 62973);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        LogUtils.d("BaseFragment", "onCreateView: ");

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        LogUtils.d("BaseFragment", "onDestroy: ");
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initData() {

        // The title bar is styled here, and its right image opens the file picker.
        mTitleBar.setTitleBarBgDrawable(getResources().getDrawable(R.drawable.gradient_main_tab));
        mTitleBar.setTitle(getString(R.string.yunpan_fragment_title));
        mTitleBar.setTitleColor(getResources().getColor(R.color.b7));
        mTitleBar.setRightImage(R.drawable.upload_white, v -> {
            openFileSystem();
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        cloudRecyclerView.setCloudListener(new CloudRecyclerView.cloudDataPermissionCallback() {
            @Override
            public void cloudDataCallback(int size, YunPanFileMo parentCatalog) {

            }
        });
    }

    private void openFileSystem() {

        // Any MIME type is accepted, limited to openable content so the returned URI can be read
        // as a stream.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, REC_REQUESTCODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful reply to this request with data is forwarded; a cancelled pick or
        // another request code changes nothing.
        if (requestCode == REC_REQUESTCODE && resultCode == Activity.RESULT_OK && data != null) {

            cloudRecyclerView.onActivityResult(data);
        }
    }

    @Override
    public void showEmpty(Object... args) {

    }

    @Override
    public void onError(Object... args) {
        super.onError(args);

    }

    @Override
    public void onSuccess(Object... args) {

    }
}
