/*
 * Lets the user pick a subject from a list and returns it to the caller. The caller passes the id
 * of the current subject, and the matching row shows a check icon. The list is fetched from
 * WeiKeDataPresenter on every onResume and replaced as a whole in onSuccess. The inner adapter
 * reads the shared mArrayList and checkID. Tapping a row puts that row's SubjectMo in the result
 * under SUBJECT_DATA with RESULT_OK and finishes the activity.
 */
package com.abc.agency.baseui.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.abc.agency.baseapi.mo.SubjectMo;
import com.abc.agency.baseapi.resp.SubjectListResp;
import com.abc.agency.baseui.R;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;

public class SubjectListActivity extends ActionBarActivity<WeiKeDataPresenter> {
    private ArrayList<SubjectMo> mArrayList;
    private RecyclerView mRecyclerView;
    private SubjectListAdapter mSubjectListAdapter;
    /**
     * Id of the subject to mark. It is -1 when the caller passed none, so no row is marked unless
     * a subject has id -1.
     */
    private long checkID = -1;
    /**
     * Result extra key, public so callers can read the chosen SubjectMo back from the result
     * intent.
     */
    public static final String SUBJECT_DATA = "subject";
    private static final String CHECK_ID = "CHECK_ID";

    public static void startSubjectListActivity(Activity activity, int requestCode, long checkID) {
        Intent intent = new Intent(activity, SubjectListActivity.class);
        intent.putExtra(CHECK_ID, checkID);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_list);
        // initView must run before initData, which configures the RecyclerView found there.
        initView();
        initData();
        initListener();
        CrashReport.setUserSceneTag(this, 62972);
        showContentLoading();

    }

    private void initView() {
        // The id comes from the com.norletia.famous.room R class. initData uses mRecyclerView
        // without a null check, so the layout must contain it.
        mRecyclerView = (RecyclerView) findViewById(com.norletia.famous.room.R.id.recycler_view);
    }

    private void initData() {
        setTitle(R.string.subject_title);
        showBackIcon();
        checkID = getIntent().getLongExtra(CHECK_ID, -1);
        // The list is created before the adapter is attached, so the adapter reads a real list
        // from the start.
        mArrayList = new ArrayList<>();
        mSubjectListAdapter = new SubjectListAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mSubjectListAdapter);
    }

    private void initListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume reloads the full list.
        mPresenter.getSubjectList(0);
    }

    @Override
    protected WeiKeDataPresenter getPresenter() {
        return new WeiKeDataPresenter(this);
    }

    @Override
    public void onSuccess(Object... objects) {
        super.onSuccess(objects);
        hideContentLoading();
        // objects[1] carries the response. Its data replaces the current list instead of being
        // appended, so repeated resumes do not duplicate rows.
        if (objects[1] instanceof SubjectListResp) {
            SubjectListResp listResp = (SubjectListResp) objects[1];
            mArrayList.clear();
            mArrayList.addAll(listResp.data);
            mSubjectListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(Object... objects) {
        // Failures get only the base handling, and the list keeps whatever it last showed.
        super.onError(objects);
    }

    private class SubjectListAdapter extends RecyclerView.Adapter {

        public class ViewHolder extends RecyclerView.ViewHolder {
            RelativeLayout mRlSubject;
            TextView mTvSubject;
            ImageView mIvIsSelect;

            public ViewHolder(View itemView) {
                super(itemView);
                mTvSubject = (TextView) itemView.findViewById(R.id.tv_subject);
                mIvIsSelect = (ImageView) itemView.findViewById(R.id.iv_isSelect);
                mRlSubject = (RelativeLayout) itemView.findViewById(R.id.rl_subject);
                // The listener is set once per holder, so it reads the position at click time
                // rather than a value captured at bind.
                mRlSubject.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        // The holder's current layout position indexes mArrayList.
                        intent.putExtra(SUBJECT_DATA, mArrayList.get(getLayoutPosition()));
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                });
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            return new ViewHolder(LayoutInflater.from(SubjectListActivity.this).inflate(R.layout.item_subject, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            SubjectMo subjectMo = mArrayList.get(position);
            viewHolder.mTvSubject.setText(subjectMo.name);
            // Compares the row's id with checkID: with checkID 5, only the subject whose id is 5
            // shows the check icon. The GONE branch is needed because a recycled holder may still
            // show the icon from an earlier row.
            if (subjectMo.id == checkID) {
                viewHolder.mIvIsSelect.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mIvIsSelect.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            // Returns 0 until mArrayList exists.
            if (mArrayList != null) {
                return mArrayList.size();
            }
            return 0;
        }
    }
}
