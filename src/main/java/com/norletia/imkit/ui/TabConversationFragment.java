/*
 * Lists the IM conversations and keeps the tab's unread total current. The adapter and both
 * listeners are set up in onCreateView and released in onDestroyView. loadConversations is the one
 * refresh path: it runs on resume, on each received or recalled message and on the RxBus tag
 * MAKE_ALL_READ. Each run replaces the rows, toggles the empty view and posts the summed unread
 * count. digest turns a row's latest message into its one-line summary.
 */
package com.norletia.imkit.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.fragment.BaseFragment;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.norletia.im.core.im.ABCIMClient;
import com.norletia.im.core.listener.ABCMessageListener;
import com.norletia.im.core.listener.ABCResultCallback;
import com.norletia.im.core.message.content.ABCMessageContent;
import com.norletia.im.core.message.conversation.ABCConversation;
import com.norletia.im.core.message.plug.ABCImageMessage;
import com.norletia.im.core.message.plug.ABCRecallMessage;
import com.norletia.im.core.message.plug.ABCTextMessage;
import com.norletia.im.core.message.system.ABCMessage;
import com.norletia.im.util.ABCErrorCode;
import com.norletia.imkit.plug.message.ABCCourseWareMessage;
import com.norletia.imkit.ui.contact.ContactListActivity;
import com.norletia.imkit.ui.contact.CourseGroupActivity;
import com.norletia.imkit.ui.contact.GroupNotifyActivity;
import com.norletia.imkit.ui.search.ChatSearchActivity;

import java.util.List;

/**
 * The chat tab: the conversations, newest first, with their unread counts (their sum goes out as
 * RxBus "AllUnRead"); a row opens the chat. The bar above opens search, contacts, groups and group
 * notices.
 */
public class TabConversationFragment extends BaseFragment implements ABCMessageListener {
    /**
     * Created in onCreateView and null before that, which the load callback checks.
     */
    private ImRowAdapter<ABCConversation> mAdapter;
    private View mEmpty;
    private OpenClassListener mOpenClassListener;

    public void setOpenClassListener(OpenClassListener openClassListener) {
        mOpenClassListener = openClassListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_conversation, container, false);
        mEmpty = view.findViewById(R.id.tv_empty);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        // A row falls back to the conversation id when the title is null, and shows the digest of
        // the latest message and the conversation's unread count. Tapping a row opens its chat.
        mAdapter = new ImRowAdapter<>((c, row) -> row.set(c.getPortraitUrl(),
                c.getConversationTitle() != null ? c.getConversationTitle() : c.getConversationId(),
                digest(getContext(), c.getLatestMessage()), c.getUnreadCount()),
                (c, position) -> ChatActivity.startChatActivity(getContext(), c));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
        // Search opens in general mode (type 0, no members), so ChatSearchActivity searches the
        // server.
        view.findViewById(R.id.chat_search).setOnClickListener(v -> ChatSearchActivity.startChatSearchActivity(getActivity(), 0, null, 0));
        view.findViewById(R.id.tv_contacts).setOnClickListener(v -> ContactListActivity.start(getContext()));
        view.findViewById(R.id.tv_groups).setOnClickListener(v -> CourseGroupActivity.start(getContext()));
        view.findViewById(R.id.tv_group_notice).setOnClickListener(v -> GroupNotifyActivity.start(getContext()));
        // These registrations are paired with the unregistrations in onDestroyView. Without that
        // pairing, the bus and the IM client would keep calling this fragment after its views are
        // gone.
        RxBus.get().register(this);
        ABCIMClient.getInstance().addMessageListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadConversations();
    }

    private void loadConversations() {
        ABCIMClient.getInstance().getConversationList(new ABCResultCallback<List<ABCConversation>>() {
            @Override
            public void onSuccess(List<ABCConversation> list) {
                // Ignores a reply that arrives while no adapter has been created.
                if (mAdapter == null) {
                    return;
                }
                mAdapter.setData(list);
                mEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                // Sums every conversation's unread count. For example, counts 3, 0 and 5 post 8
                // under AllUnRead, and an empty list posts 0.
                int unread = 0;
                for (ABCConversation c : list) {
                    unread += c.getUnreadCount();
                }
                RxBus.get().post("AllUnRead", unread);
            }

            @Override
            public void onError(ABCErrorCode errorCode) {
            }
        });
    }

    /**
     * Delivered on the main thread, so the reload starts from there after another screen marks
     * everything read.
     */
    @Subscribe(tags = {@Tag("MAKE_ALL_READ")}, thread = EventThread.MAIN_THREAD)
    public void onMakeAllRead(Object o) {
        loadConversations();
    }

    /**
     * Both message events reload the whole list rather than patching one row, so order, digest and
     * counts all come from the client.
     */
    @Override
    public void onReceived(ABCMessage message) {
        loadConversations();
    }

    @Override
    public void onRecalled(ABCMessage message) {
        loadConversations();
    }

    /** One line for a message of the list. */
    static String digest(Context context, ABCMessage message) {
        // Checks the content class in order. Text returns its own words; recall, image and
        // courseware use string resources, with the courseware's file name filled in. Any other
        // class gets the generic digest, and a null message or content gives an empty string.
        ABCMessageContent content = message == null ? null : message.getMessageContent();
        if (content == null) {
            return "";
        }
        if (content instanceof ABCTextMessage) {
            return ((ABCTextMessage) content).text;
        }
        if (content instanceof ABCRecallMessage) {
            return context.getString(R.string.digest_recall);
        }
        if (content instanceof ABCImageMessage) {
            return context.getString(R.string.digest_image);
        }
        if (content instanceof ABCCourseWareMessage) {
            return context.getString(R.string.digest_file, ((ABCCourseWareMessage) content).fileName);
        }
        return context.getString(R.string.digest_other);
    }

    @Override
    public void onDestroyView() {
        RxBus.get().unregister(this);
        ABCIMClient.getInstance().removeMessageListener(this);
        super.onDestroyView();
    }
}
