/*
 * Lists the members of a group conversation and returns the member the user picks to the calling
 * activity. The caller starts this screen for a result and passes a conversation; its ID is parsed
 * as a numeric group ID. On every resume the presenter is asked for that group's members.
 * onSuccess refills the shared mMemberMos list, which the adapter reads directly. A member comes
 * back under GROUP_MEMBER_MO either from a tap on a row or from the search screen, whose pick is
 * forwarded unchanged.
 */
package com.abc.agency.baseui.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.abc.agency.baseapi.mo.im.GroupMemberMo;
import com.abc.agency.baseapi.resp.im.GroupMemberResp;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.view.CircleImageView;
import com.abc.agency.baseui.ui.widget.search.ChatSearchView;
import com.abc.agency.baseui.utils.ImageLoaderUtil;
import com.norletia.im.core.message.conversation.ABCConversation;
import com.norletia.imkit.presenter.ChatDetailPresenter;
import com.norletia.imkit.ui.search.ChatSearchActivity;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;

public class GroupContactSelectActivity extends ActionBarActivity<ChatDetailPresenter> {

    /**
     * Extra key used both for the member this screen returns and for reading the member the search
     * screen returns.
     */
    public static final String GROUP_MEMBER_MO = "groupMemberMo";
    private static final String GROUP_CONVERSATION = "im_group_conversation";
    private static final int GROUP_CONTACT = 2001;
    /**
     * Request code for the search screen; onActivityResult only acts on results that carry it.
     */
    private static final int SEARCH_REQUEST = 21;
    private ABCConversation mConversation;
    private long mGroupId;
    private RecyclerView mRecyclerView;
    private Adapter mAdapter;
    /**
     * Backing list for the adapter. onSuccess clears and refills it in place, so the adapter
     * always sees the same list object.
     */
    private ArrayList<GroupMemberMo> mMemberMos = new ArrayList<>();
    private ChatSearchView mSearchView;

    /**
     * The caller gets its own requestCode back, with the chosen member in the result intent's
     * GROUP_MEMBER_MO extra.
     */
    public static void startGroupContactSelectActivity(Activity context, int requestCode, ABCConversation conversation) {
        Intent i = new Intent(context, GroupContactSelectActivity.class);
        i.putExtra(GROUP_CONVERSATION, conversation);
        context.startActivityForResult(i, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_select);
        initView();
        initData();
        initListener();

        mConversation = getIntent().getParcelableExtra(GROUP_CONVERSATION);
        // Without a conversation there is no group ID to query, so the screen shows a toast and
        // closes.
        if(mConversation == null){
            ToastUtils.showShort(R.string.dataerror);
            finish();
        }else {
            // The conversation ID must be a decimal number. For example, "1024" becomes group
            // 1024, while a non-numeric ID throws NumberFormatException.
            mGroupId = Long.parseLong(mConversation.getConversationId());
        }
    }

    private void initView(){
        setTitle(getString(R.string.select_remind_person_str));
        showBackIcon();

        mRecyclerView = findViewById(R.id.recycler_view);
        mSearchView = findViewById(R.id.contact_search);

        mAdapter = new Adapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
    }
    private void initData(){

    }
    private void initListener(){
        // Search only opens once members have loaded, because the search screen is handed the
        // current list. While the list is empty, a tap does nothing.
        mSearchView.setOnClickListener(v -> {
            if (mMemberMos != null && mMemberMos.size() > 0){
                ChatSearchActivity.startChatSearchActivity(this,ChatSearchActivity.TYPE_MEMBER,mMemberMos,SEARCH_REQUEST);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the return from the search screen, so the list
        // follows the group's current membership.
        mPresenter.listGroupMembers(GROUP_CONTACT, mGroupId, true);
    }

    @Override
    public void onSuccess(Object... o) {
        super.onSuccess(o);
        // The response is expected at index 1 of the callback arguments. Any other result is left
        // to the base class.
        if (o[1] instanceof GroupMemberResp){
            GroupMemberResp resp =  (GroupMemberResp)o[1];
            // A null userList leaves the previous members on screen instead of clearing them.
            if (resp.data.userList != null){
                mMemberMos.clear();
                mMemberMos.addAll(resp.data.userList);
                if (mAdapter != null){
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    protected ChatDetailPresenter getPresenter() {
        return new ChatDetailPresenter(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled search, or one that returns no member, leaves this screen open for a direct
        // pick.
        if (resultCode == RESULT_OK){
            if (requestCode == SEARCH_REQUEST && data != null){
                GroupMemberMo groupMemberMo = data.getParcelableExtra(GROUP_MEMBER_MO);
                if (groupMemberMo != null){
                    Intent intent = new Intent();
                    intent.putExtra(GROUP_MEMBER_MO,groupMemberMo);
                    setResult(RESULT_OK,intent);
                    finish();
                }
            }
        }
    }

    private class Adapter extends RecyclerView.Adapter{

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(GroupContactSelectActivity.this)
                    .inflate(R.layout.item_contact,parent,false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder)holder;
            GroupMemberMo mo = mMemberMos.get(position);
            viewHolder.mTvName.setText(mo.nickName);
            ImageLoaderUtil.loadImage(viewHolder.avatar,mo.avatarUrl,R.drawable.ic_student_default_avatar);
        }

        @Override
        public int getItemCount() {
            return mMemberMos.size();
        }

        private class ViewHolder extends RecyclerView.ViewHolder{
            private final CircleImageView avatar;
            private final TextView mTvName;
            private final ConstraintLayout mRootView;

            public ViewHolder(View itemView){
                super(itemView);
                avatar = itemView.findViewById(R.id.cir_portrait);
                mTvName= itemView.findViewById(R.id.tv_name);
                mRootView = itemView.findViewById(R.id.ll_contact_item);
                // The listener is set once per holder, so it reads the position with
                // getLayoutPosition at tap time instead of capturing the bound position. A
                // recycled holder therefore returns the member it currently shows.
                mRootView.setOnClickListener(v -> {
                    Intent i = new Intent();
                    i.putExtra(GROUP_MEMBER_MO,mMemberMos.get(getLayoutPosition()));
                    setResult(RESULT_OK,i);
                    finish();
                });
            }
        }
    }
}
