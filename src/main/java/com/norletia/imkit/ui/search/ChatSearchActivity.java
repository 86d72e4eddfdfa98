/*
 * Searches in one of two modes, chosen once in onCreate. Member mode filters the handed-in member
 * list locally on every text change and returns the tapped member to the caller with RESULT_OK.
 * Server mode sends the trimmed keywords to ChatSearchPresenter on the keyboard's search action
 * and lists the friends, then the groups, that come back. Tapping one of those opens a private or
 * group chat. A single adapter of Object rows serves both modes, and bind and open tell the item
 * classes apart.
 */
package com.norletia.imkit.ui.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.abc.agency.baseapi.mo.im.ContactMo;
import com.abc.agency.baseapi.mo.im.CourseGroupMo;
import com.abc.agency.baseapi.mo.im.GroupMemberMo;
import com.abc.agency.baseapi.resp.im.MainSearchResp;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.activity.ActionBarActivity;
import com.abc.agency.baseui.ui.activity.GroupContactSelectActivity;
import com.norletia.im.core.message.conversation.ABCConversation;
import com.norletia.im.core.message.system.ConversationType;
import com.norletia.imkit.presenter.ChatSearchPresenter;
import com.norletia.imkit.ui.ChatActivity;
import com.norletia.imkit.ui.ImRowAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Search. Type 7 looks among the group members it is handed and returns the one tapped; any
 * other type searches friends and groups on the server and opens the chat of the one tapped.
 */
public class ChatSearchActivity extends ActionBarActivity<ChatSearchPresenter> {
    public static final int TYPE_MEMBER = 7;
    private static final String TYPE = "search_type";
    private static final String MEMBERS = "search_members";
    private ImRowAdapter<Object> mAdapter;
    /**
     * The members passed in by the caller, or null when none were given, which forces server mode.
     */
    private ArrayList<GroupMemberMo> mMembers;

    /**
     * members may be null for server search; the conversation tab passes type 0, no members and
     * request code 0.
     */
    public static void startChatSearchActivity(Activity context, int type, ArrayList<GroupMemberMo> members, int requestCode) {
        Intent intent = new Intent(context, ChatSearchActivity.class);
        intent.putExtra(TYPE, type);
        intent.putParcelableArrayListExtra(MEMBERS, members);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_im_list);
        setTitle(R.string.im_search);
        showBackIcon();
        mMembers = getIntent().getParcelableArrayListExtra(MEMBERS);
        // Member mode needs both type 7 and a member list; type 7 without members falls back to
        // server search.
        boolean memberSearch = getIntent().getIntExtra(TYPE, 0) == TYPE_MEMBER && mMembers != null;
        EditText etSearch = new EditText(this);
        etSearch.setId(R.id.et_search);
        etSearch.setSingleLine();
        etSearch.setHint(R.string.im_search);
        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        ((LinearLayout) getView(R.id.ll_header)).addView(etSearch);
        RecyclerView recyclerView = getView(R.id.recycler_view);
        mAdapter = new ImRowAdapter<>(this::bind, this::open);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        if (memberSearch) {
            etSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    List<GroupMemberMo> found = new ArrayList<>();
                    for (GroupMemberMo mo : mMembers) {
                        // Matches nickName by case-sensitive substring, and an empty query matches
                        // nothing, so clearing the field empties the list. For example, with
                        // members named ab and cab, typing ab finds both and typing ca finds only
                        // cab.
                        if (s.length() > 0 && mo.nickName != null && mo.nickName.contains(s)) {
                            found.add(mo);
                        }
                    }
                    mAdapter.setData(found);
                    // The empty view shows only when something was typed and nothing matched.
                    getView(R.id.tv_empty).setVisibility(s.length() > 0 && found.isEmpty() ? View.VISIBLE : View.GONE);
                }
            });
        } else {
            etSearch.setOnEditorActionListener((v, actionId, event) -> {
                String keywords = v.getText().toString().trim();
                if (!TextUtils.isEmpty(keywords)) {
                    mPresenter.mainChatSearch(keywords);
                }
                return true;
            });
        }
    }

    private void bind(Object item, ImRowAdapter.Row row) {
        // Anything that is neither a member nor a contact is bound as a CourseGroupMo, so rows
        // must hold only these three classes.
        if (item instanceof GroupMemberMo) {
            row.set(((GroupMemberMo) item).avatarUrl, ((GroupMemberMo) item).nickName, null, 0);
        } else if (item instanceof ContactMo) {
            row.set(((ContactMo) item).avatarUrl, ((ContactMo) item).nickName, ((ContactMo) item).sign, 0);
        } else {
            row.set(((CourseGroupMo) item).avatarUrl, ((CourseGroupMo) item).title, null, 0);
        }
    }

    private void open(Object item, int position) {
        if (item instanceof GroupMemberMo) {
            // Returns the member under GroupContactSelectActivity's GROUP_MEMBER_MO key and closes
            // the search.
            setResult(RESULT_OK, new Intent().putExtra(GroupContactSelectActivity.GROUP_MEMBER_MO, (GroupMemberMo) item));
            finish();
            return;
        }
        // Contacts open a PRIVATE conversation and everything else a GROUP one, each keyed by its
        // id as text, with the name and picture copied in.
        ABCConversation conversation = new ABCConversation();
        if (item instanceof ContactMo) {
            conversation.setConversationType(ConversationType.PRIVATE);
            conversation.setConversationId(String.valueOf(((ContactMo) item).id));
            conversation.setConversationTitle(((ContactMo) item).nickName);
            conversation.setPortraitUrl(((ContactMo) item).avatarUrl);
        } else {
            conversation.setConversationType(ConversationType.GROUP);
            conversation.setConversationId(String.valueOf(((CourseGroupMo) item).id));
            conversation.setConversationTitle(((CourseGroupMo) item).title);
            conversation.setPortraitUrl(((CourseGroupMo) item).avatarUrl);
        }
        ChatActivity.startChatActivity(this, conversation);
    }

    @Override
    public void onSuccess(Object... objs) {
        super.onSuccess(objs);
        MainSearchResp resp = (MainSearchResp) objs[0];
        List<Object> found = new ArrayList<>();
        // Contacts are added before groups, and a null part is skipped. A reply with neither part
        // shows an empty list with the empty view hidden.
        if (resp.data.addressBookSearchResult != null) found.addAll(resp.data.addressBookSearchResult);
        if (resp.data.groupSearchResult != null) found.addAll(resp.data.groupSearchResult);
        mAdapter.setData(found);
        getView(R.id.tv_empty).setVisibility(View.GONE);
    }

    @Override
    public void showEmpty(Object... objs) {
        mAdapter.setData(null);
        getView(R.id.tv_empty).setVisibility(View.VISIBLE);
    }

    @Override
    protected ChatSearchPresenter getPresenter() {
        return new ChatSearchPresenter(this);
    }
}
