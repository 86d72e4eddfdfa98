/*
 * Loads the teacher's groups through OpenClassPresenter and shows their titles in a single-choice
 * list, with the current group checked. Tapping a row returns that group's id and title. mGroups
 * stays in the same order as the list rows, so a row position indexes straight into it.
 */
package com.abc.agency.baseui.ui.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.abc.agency.baseapi.mo.im.CourseGroupMo;
import com.abc.agency.baseapi.resp.im.CourseGroupListResp;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.presenter.openclass.IOpenClassView;
import com.abc.agency.baseui.presenter.openclass.OpenClassPresenter;
import com.abc.agency.baseui.ui.activity.ActionBarActivity;

import java.util.ArrayList;

/**
 * Picks the chat group of a course from the teacher's groups; the current one is checked. Returns
 * "pick_data_id" and "pick_data_name".
 */
public class GroupSettingActivity extends ActionBarActivity<OpenClassPresenter> implements IOpenClassView {

    private static final String GROUP_ID = "group_id";
    private final ArrayList<CourseGroupMo> mGroups = new ArrayList<>();
    private ListView mList;

    public static void startGroupSettingActivity(Activity activity, long groupId, int requestCode) {
        Intent intent = new Intent(activity, GroupSettingActivity.class);
        intent.putExtra(GROUP_ID, groupId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mList = new ListView(this);
        mList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        setContentView(mList);
        setTitle(R.string.group_setting_title);
        showBackIcon();
        mList.setOnItemClickListener((parent, view, position, id) -> {
            // A tap returns at once; the check mark only marks the current group.
            CourseGroupMo mo = mGroups.get(position);
            setResult(RESULT_OK, new Intent().putExtra("pick_data_id", mo.id).putExtra("pick_data_name", mo.title));
            finish();
        });
        showContentLoading();
        mPresenter.listMyGroups();
    }

    @Override
    protected OpenClassPresenter getPresenter() {
        return new OpenClassPresenter(this);
    }

    @Override
    public void onSuccess(Object... objects) {
        super.onSuccess(objects);
        // Only a CourseGroupListResp in objects[0] rebuilds the list; other answers are ignored
        // here.
        if (objects.length > 0 && objects[0] instanceof CourseGroupListResp) {
            mGroups.clear();
            mGroups.addAll(((CourseGroupListResp) objects[0]).data);
            ArrayList<String> names = new ArrayList<>();
            // -1 when the caller gave no group, which checks no row unless a group's id is -1.
            long current = getIntent().getLongExtra(GROUP_ID, -1);
            for (CourseGroupMo mo : mGroups) {
                names.add(mo.title);
            }
            // Setting the adapter clears the checked states, so the checks below must come after
            // it.
            mList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, names));
            // In single-choice mode each setItemChecked replaces the previous check, so if several
            // groups share the id, the last one stays checked.
            for (int i = 0; i < mGroups.size(); i++) {
                if (mGroups.get(i).id == current) {
                    mList.setItemChecked(i, true);
                }
            }
        }
    }

    @Override
    public void onError(Object... objects) {
        super.onError(objects);
        // A failed load shows the empty state instead of the list.
        showEmpty();
    }

    @Override
    public void setDefaultImageUrl(String coverUrl) {
    }
}
