/*
 * Lists the students of one class, given by id and name in the starting intent, with
 * pull-to-refresh and paging through a MyClassPresenter. initData reads the extras, attaches
 * MyClassAdapter to the RefreshLoadRecyclerView and requests page 1. The listener requests page 1
 * again on refresh, or mCurrentPage + 1 on load-more. Results come back through onSuccess, onEmpty
 * and onError, which share mCurrentPage and the adapter: page 1 replaces the rows, later pages
 * append, and a failure shows either an error view with retry or a footer failure.
 */
package com.abc.agency.baseui.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.abc.agency.baseui.R;
import com.abc.agency.baseui.presenter.myclass.IMyClassView;
import com.abc.agency.baseui.presenter.myclass.MyClassPresenter;
import com.abc.agency.baseui.resp.TabClassStudentListResp;
import com.abc.agency.baseui.ui.adapter.MyClassAdapter;
import com.abc.agency.baseui.ui.widget.RefreshLoadRecyclerView;
import com.tencent.bugly.crashreport.CrashReport;

public class StudentsOfClassActivity extends ActionBarActivity<MyClassPresenter> implements IMyClassView{

	@BindView(R.id.recyclerview)
	RefreshLoadRecyclerView recyclerView;
	private static final String CLASS_ID = "class_id";
	private static final String CLASS_NAME = "class_name";
	private MyClassAdapter mAdapter;
	private int mClassId;
	private String mClassName;
	/**
	 * Last page applied to the adapter. It only advances in onSuccess, so a failed load-more asks
	 * for the same next page again; for example, after page 2 loads, load-more asks for page 3.
	 */
	private int mCurrentPage;
	public static void startStudentsOfClassActivity(Activity activity, int requsetCode,int classId,String className){
		Intent intent = new Intent(activity,StudentsOfClassActivity.class);
		intent.putExtra(CLASS_ID,classId);
		intent.putExtra(CLASS_NAME,className);
		activity.startActivityForResult(intent,requsetCode);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_student_of_class);
		// Binding must come before initData, which uses recyclerView.
		ButterKnife.bind(this);
		CrashReport.setUserSceneTag(this, 62972);
		initData();
		initListener();
		showContentLoading();

	}


	protected void initData() {
		// Without the extra the id is -1, and it is sent to the presenter as is.
		mClassId=getIntent().getIntExtra(CLASS_ID,-1);
		mClassName=getIntent().getStringExtra(CLASS_NAME);
		mAdapter = new MyClassAdapter(this, MyClassAdapter.MY_CLASS);
		LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
		recyclerView.setAdapter(mAdapter,llm);
		titleBar.setTitle(mClassName);
		mCurrentPage=1;
		mPresenter.getStudentInforByClass(mCurrentPage,mClassId);
		}

	public void initListener() {
		showBackIcon();
		recyclerView.setOnRefreshLoadRecyclerViewListener(new RefreshLoadRecyclerView.OnRefreshLoadRecyclerViewListener() {
			@Override public void onRefreshListener() {
				mCurrentPage=1;
				mPresenter.getStudentInforByClass(1,mClassId);
			}

			@Override public void onLoadListener() {
				mPresenter.getStudentInforByClass(mCurrentPage+1,mClassId);
			}
		});
	}

	/**
	 * objects[0] is the response and objects[1] is the page it belongs to. Page 1 clears the
	 * adapter first, so a refresh replaces the rows rather than appending to them.
	 */
	@Override public void onSuccess(Object... objects) {
		super.onSuccess(objects);
		if(objects[0] instanceof TabClassStudentListResp){
			TabClassStudentListResp mTabClassStudentListResp=(TabClassStudentListResp)objects[0];
			if(mAdapter!=null&&recyclerView!=null){
				recyclerView.refreshComplete();
				mCurrentPage=(int)objects[1];
				if(mCurrentPage==1){
					mAdapter.clear();
				}
				mAdapter.addAll(mTabClassStudentListResp.data.content);
				mAdapter.notifyDataSetChanged();
				recyclerView.hideFootView();
			}
		}
	}

	/**
	 * Here objects[0] is the page. An empty page past page 1 marks the end of the data, and an
	 * empty page 1 shows the no-students view.
	 */
	@Override public void onEmpty(Object... objects) {
		hideContentLoading();
		if(recyclerView!=null){
			recyclerView.refreshComplete();
			if(((int)objects[0])>1){
				recyclerView.noMore(true);
			}else{
				showEmptyView();
			}
		}
	}

	private void showEmptyView(){
		if(recyclerView!=null){
			recyclerView.setEmptyShowing(true,getResources().getString(R.string.none_student_course),false);
			recyclerView.setEmptyImage(R.drawable.ic_empty_course);
		}
	}


	/**
	 * objects[0] is the Throwable and objects[1] is the page. Only a page-1 failure clears the
	 * list and shows the retry view.
	 */
	@Override public void onError(Object... objects) {
		hideContentLoading();
		if((int)objects[1]!=1){
			recyclerView.setFail((Throwable)objects[0]);
		}else{
			showErrorView();
		}
	}

	/**
	 * Clears the rows and shows the no-network message with a retry action; tapping it resets
	 * mCurrentPage to 1 and reloads page 1.
	 */
	public void showErrorView(){
		if(recyclerView!=null&&mAdapter!=null){
			mAdapter.clear();
			recyclerView.refreshComplete();
			mAdapter.notifyDataSetChanged();
			recyclerView.setEmptyShowing(true, getString(R.string.wifi_not_support),true, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mCurrentPage=1;
					mPresenter.getStudentInforByClass(1,mClassId);
				}
			});
			recyclerView.setEmptyImage(R.drawable.nowifi);
		}
	}

	@Override
	protected MyClassPresenter getPresenter() {
		return new MyClassPresenter(this);
	}
}
