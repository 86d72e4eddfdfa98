/*
 * Lists the teacher's course groups and creates new ones through CourseGroupPresenter. The header
 * holds a name field, a cover button that opens the system picker and a create button. The picked
 * image is copied to a cache file, and its path stays in mCoverPath until a creation succeeds. A
 * GroupAddResp reply clears the form and reloads the list, and tapping a group row opens its group
 * chat.
 */
package com.norletia.imkit.ui.contact;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.abc.agency.baseapi.mo.im.CourseGroupMo;
import com.abc.agency.baseapi.resp.im.CourseGroupListResp;
import com.abc.agency.baseapi.resp.im.GroupAddResp;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.activity.ActionBarActivity;
import com.blankj.utilcode.util.ToastUtils;
import com.norletia.im.core.message.conversation.ABCConversation;
import com.norletia.im.core.message.system.ConversationType;
import com.norletia.imkit.presenter.CourseGroupPresenter;
import com.norletia.imkit.ui.ChatActivity;
import com.norletia.imkit.ui.ImRowAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * The teacher's course groups (a row opens the group chat) and a new group made from a name and
 * an optional cover picture.
 */
public class CourseGroupActivity extends ActionBarActivity<CourseGroupPresenter> {
    private static final int REQ_COVER = 1;
    private ImRowAdapter<CourseGroupMo> mAdapter;
    private EditText mEtName;
    /**
     * Path of the copied cover, or null when none has been picked since the last creation; it is
     * passed as-is to createCourseGroup.
     */
    private String mCoverPath;

    public static void start(Context context) {
        context.startActivity(new Intent(context, CourseGroupActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_im_list);
        setTitle(R.string.im_course_groups);
        showBackIcon();
        LinearLayout header = getView(R.id.ll_header);
        mEtName = new EditText(this);
        mEtName.setSingleLine();
        mEtName.setHint(R.string.im_group_name);
        header.addView(mEtName);
        Button btnCover = new Button(this);
        btnCover.setText(R.string.im_group_cover);
        btnCover.setOnClickListener(v -> startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQ_COVER));
        header.addView(btnCover);
        Button btnCreate = new Button(this);
        btnCreate.setText(R.string.im_group_create);
        btnCreate.setOnClickListener(v -> {
            String name = mEtName.getText().toString().trim();
            // A name that is blank after trimming shows the field's hint text as a toast and sends
            // nothing.
            if (TextUtils.isEmpty(name)) {
                ToastUtils.showShort(R.string.im_group_name);
                return;
            }
            mPresenter.createCourseGroup(name, mCoverPath, "");
        });
        header.addView(btnCreate);
        RecyclerView recyclerView = getView(R.id.recycler_view);
        // Group rows show only the picture and title. A tap builds a GROUP conversation whose id
        // is the group id as text.
        mAdapter = new ImRowAdapter<>((g, row) -> row.set(g.avatarUrl, g.title, null, 0), (g, position) -> {
            ABCConversation conversation = new ABCConversation();
            conversation.setConversationType(ConversationType.GROUP);
            conversation.setConversationId(String.valueOf(g.id));
            conversation.setConversationTitle(g.title);
            conversation.setPortraitUrl(g.avatarUrl);
            ChatActivity.startChatActivity(this, conversation);
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mPresenter.listMyGroups();
    }

    /** The picked picture is copied into the cache, since the upload needs a file. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without a URI is ignored, which keeps any earlier cover.
        if (requestCode == REQ_COVER && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // The same file name is reused, so each pick overwrites the previous copy.
            File file = new File(getCacheDir(), "group_cover.jpg");
            try (InputStream in = getContentResolver().openInputStream(data.getData()); FileOutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                // Copies in chunks of 8192 bytes until read returns a count that is not positive;
                // -1 marks the end of the stream.
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                // The path is set only after the copy finishes, so a failed copy leaves mCoverPath
                // at its former value.
                mCoverPath = file.getPath();
            } catch (Exception e) {
                ToastUtils.showShort(R.string.im_group_cover_failed);
            }
        }
    }

    @Override
    public void onSuccess(Object... objs) {
        super.onSuccess(objs);
        // Replies are told apart by their class: a group list fills the rows, and a created group
        // resets the form.
        if (objs[0] instanceof CourseGroupListResp) {
            mAdapter.setData(((CourseGroupListResp) objs[0]).data);
            getView(R.id.tv_empty).setVisibility(View.GONE);
        } else if (objs[0] instanceof GroupAddResp) {
            ToastUtils.showShort(R.string.im_group_created);
            mEtName.setText("");
            mCoverPath = null;
            mPresenter.listMyGroups();
        }
    }

    @Override
    public void showEmpty(Object... objs) {
        getView(R.id.tv_empty).setVisibility(View.VISIBLE);
    }

    @Override
    protected CourseGroupPresenter getPresenter() {
        return new CourseGroupPresenter(this);
    }
}
