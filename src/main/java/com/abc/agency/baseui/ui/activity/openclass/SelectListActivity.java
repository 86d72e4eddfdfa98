/*
 * Shows a single-choice list of either subjects or teaching methods and returns the chosen item to
 * the caller. The caller launches it for a result, passing a list type and the ID to mark as
 * already chosen. onCreate reads these, builds the matching adapter and wires its selection
 * callback, and onPostCreate asks the presenter for the matching list. The reply arrives in
 * onSuccess, which replaces the adapter's contents and marks the default ID. Tapping an item puts
 * it in the result intent under SUBJECT_DATA or METHOD_DATA, sets RESULT_OK and closes the screen.
 */
package com.abc.agency.baseui.ui.activity.openclass;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.abc.agency.baseapi.mo.MethodMo;
import com.abc.agency.baseapi.mo.SubjectMo;
import com.abc.agency.baseapi.resp.SubjectListResp;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.presenter.BasePresenter;
import com.abc.agency.baseui.presenter.openclass.IOpenClassView;
import com.abc.agency.baseui.presenter.openclass.OpenClassPresenter;
import com.abc.agency.baseui.resp.StartClassMethodResp;
import com.abc.agency.baseui.ui.activity.ActionBarActivity;
import com.abc.agency.baseui.ui.adapter.MyClassAdapter;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

/**
 * desc: 选 学科 或 授课方式
 */

public class SelectListActivity extends ActionBarActivity implements IOpenClassView {

    /**
     * Result-intent keys under which the caller finds the picked MethodMo or SubjectMo.
     */
    public static final String METHOD_DATA = "method";
    public static final String SUBJECT_DATA = "subject";
    /**
     * Intent extra keys shared only by startSubjectActivity and initIntent.
     */
    private static final String LIST_TYPE = "type";
    private static final String DEFAULT_ID = "DEFAULT_ID";
    @BindView(com.norletia.famous.room.R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.activity_subject)
    RelativeLayout activitySubject;

    private MyClassAdapter mAdapter;

    private List<SubjectMo> mList;

    private List<MethodMo> mMethodList;

    /**
     * Type==1,选科目；Type==2,选授课方式
     */
    private int type;
    /**
     * ID passed to the adapter as the pre-checked item; it is -1 when the caller gave none.
     */
    private long defaultID;


    /**
     * Assigned only in getPresenter. onPostCreate dereferences it, so getPresenter must have run
     * by then.
     */
    private OpenClassPresenter mPresenter;

    /**
     * @param type 1 选科目，否则选授课方式
     */
    public static void startSubjectActivity(Activity activity, int type, int requestCode, long defaultID) {
        Intent intent = new Intent(activity, SelectListActivity.class);
        intent.putExtra(LIST_TYPE, type);
        intent.putExtra(DEFAULT_ID, defaultID);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject);
        // Binding must happen before initData, because initData hands the adapter to the bound
        // recyclerView.
        ButterKnife.bind(this);
        CrashReport.setUserSceneTag(this, 62972);

        initIntent();

        if (type == 1) {
            setTitle(getString(R.string.subject));
        } else {
            setTitle(getString(R.string.startclass_method));
        }
        showBackIcon();
        // initData creates mAdapter, so it must run before initListener, which registers the
        // selection callback on that adapter.
        initData();
        initListener();

        showContentLoading();
    }

    private void initIntent() {
        // A missing type reads as -1, and every type check here treats that as the teaching-method
        // list.
        type = getIntent().getIntExtra(LIST_TYPE, -1);
        defaultID = getIntent().getLongExtra(DEFAULT_ID, -1);
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // By this point onCreate has built the adapter and its listener, so the reply handled in
        // onSuccess has a list to fill.
        if (type == 1) {
            mPresenter.getSubjectCategory();
        } else {
            // 授课方式：获取直播方式
            mPresenter.getLiveType();
        }
    }
    // -------------------------------生命周期方法END-------------------------------------

    @Override
    public void setDefaultImageUrl(String defaultImageUrl) {

    }

    @Override
    protected BasePresenter getPresenter() {
        mPresenter = new OpenClassPresenter(this);
        return mPresenter;
    }

    private void initData() {
        if (type == 1) {
            initSubjectData();
        } else {
            initMethod();
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        recyclerView.setAdapter(mAdapter);
    }

    private void initMethod() {
        mAdapter = new MyClassAdapter(this, MyClassAdapter.METHOD);
    }

    private void initSubjectData() {
        mAdapter = new MyClassAdapter(this, MyClassAdapter.SUBJECT);
    }

    private void initListener() {
        // The adapter reports a pick through checkComplete or methodCheckComplete. Either way the
        // picked object is returned with RESULT_OK and the screen finishes.
        mAdapter.setOnSubjectCheckListener(new MyClassAdapter.onSubjectCheckListener() {
            @Override
            public void checkComplete(SubjectMo subjectMo) {
                Intent intent = new Intent();
                intent.putExtra(SUBJECT_DATA, subjectMo);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void methodCheckComplete(MethodMo methodMo) {
                Intent intent = new Intent();
                intent.putExtra(METHOD_DATA, methodMo);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void onSuccess(Object... objects) {
        super.onSuccess(objects);
        // Existing rows are cleared before adding, so a repeated reply replaces the list instead
        // of appending to it. The default ID is applied only after the new rows are in.
        if (objects[0] instanceof SubjectListResp) {
            SubjectListResp listResp = (SubjectListResp) objects[0];
            mList = listResp.data;
            if (mAdapter.getData() != null && mAdapter.getData().size() > 0) {
                mAdapter.clear();
            }
            mAdapter.addAll(mList);
            mAdapter.setCheckID(defaultID);
            mAdapter.notifyDataSetChanged();
        } else if (objects[0] instanceof StartClassMethodResp) {
            StartClassMethodResp methodResp = (StartClassMethodResp) objects[0];
            // The teaching-method list follows the same replace-then-mark sequence.
            mMethodList = methodResp.data;
            if (mAdapter.getData() != null && mAdapter.getData().size() > 0) {
                mAdapter.clear();
            }
            mAdapter.addAll(mMethodList);
            mAdapter.setCheckID(defaultID);
            mAdapter.notifyDataSetChanged();
        }
    }
}
