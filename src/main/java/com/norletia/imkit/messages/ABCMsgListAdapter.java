/*
 * Keeps the chat rows in its own list and turns each row into a view type made from the content's
 * provider index and the message direction. onCreateViewHolder decodes that type into a new
 * provider, then initialises it with the loaders and listeners, creates the view for the right
 * side and styles it. onBindViewHolder binds the content, loads the avatar if the provider has one
 * and wires avatar taps to the user listener. update, addAll, insert, remove and clear each send
 * the matching RecyclerView notification.
 */
package com.norletia.imkit.messages;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.abc.agency.baseui.ui.view.CircleImageView;
import com.norletia.im.mo.ABCUserInfo;
import com.norletia.imkit.ABCUiKit;
import com.norletia.imkit.commons.ABCImageLoader;
import com.norletia.imkit.commons.ABCUserDataLoader;
import com.norletia.imkit.listener.OnMsgListener;
import com.norletia.imkit.listener.OnMsgStatusViewClickListener;
import com.norletia.imkit.listener.OnUserListener;
import com.norletia.imkit.model.ABCUIMessage;
import com.norletia.imkit.plug.provider.IMessageProvider;
import com.norletia.imkit.util.ABCHolderConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat's message rows, in the order given. Each row is drawn by its own instance of the
 * provider registered for its content (ABCUiKit): newView, then applyStyle, then bindView.
 */
public class ABCMsgListAdapter extends RecyclerView.Adapter<ABCMsgListAdapter.Holder> {
    /**
     * Read once, when the adapter is built, from the ABCUiKit singleton. Both the type encoding
     * and the provider creation depend on it.
     */
    private final ABCHolderConfig mConfig = ABCUiKit.getInstance().getViewConfig();
    private final List<ABCUIMessage> mData = new ArrayList<>();
    private ABCImageLoader mImageLoader;
    private ABCUserDataLoader mUserDataLoader;
    private OnMsgListener<ABCUIMessage> mMsgListener;
    private OnUserListener<ABCUIMessage> mUserListener;
    private OnMsgStatusViewClickListener<ABCUIMessage> mStatusListener;
    /**
     * Built lazily from the first parent's context, then shared by every provider created after
     * that.
     */
    private ABCMessageListStyle mStyle;

    public ABCMsgListAdapter(ABCImageLoader imageLoader, ABCUserDataLoader loader,
                             OnMsgListener<ABCUIMessage> msgListener, OnUserListener<ABCUIMessage> userListener) {
        mImageLoader = imageLoader;
        mUserDataLoader = loader;
        mMsgListener = msgListener;
        mUserListener = userListener;
    }

    public void setOnMsgStatusViewClickListener(OnMsgStatusViewClickListener<ABCUIMessage> listener) {
        mStatusListener = listener;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final IMessageProvider provider;

        Holder(View itemView, IMessageProvider provider) {
            super(itemView);
            this.provider = provider;
        }
    }

    /** Provider index (+1, 0 for the fallback) times two, plus one on the sender's side. */
    @Override
    public int getItemViewType(int position) {
        ABCUIMessage msg = mData.get(position);
        // Example: content at config index 2 gives type 6 when received and (2+1)*2+1 = 7 when
        // sent.
        return (mConfig.indexOf(msg.getMessage().getMessageContent()) + 1) * 2 + (msg.isSender() ? 1 : 0);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mStyle == null) {
            mStyle = new ABCMessageListStyle(parent.getContext(), null);
        }
        // Reverses getItemViewType: type 7 gives 7/2-1 = 2 and 7%2 = 1 (sender side). Types 0 and
        // 1 give -1, the fallback slot.
        IMessageProvider provider = mConfig.newProvider(viewType / 2 - 1);
        // mStatusListener is copied into the provider here. A listener set later only reaches rows
        // created after that.
        provider.init(parent.getContext(), mUserDataLoader, mImageLoader, mMsgListener, mStatusListener);
        View view = provider.newView(parent, viewType % 2 == 1);
        provider.applyStyle(mStyle);
        return new Holder(view, provider);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final ABCUIMessage msg = mData.get(position);
        holder.provider.bindView(position, msg.getMessage().getMessageContent(), msg);
        CircleImageView avatar = holder.provider.getAvatarView();
        if (avatar != null) {
            ABCUserInfo user = msg.getFromUser();
            if (mUserDataLoader != null) {
                // The loader is asked by the content user's uid, or by the message sender when the
                // content has no user. It also gets that user, possibly null, and its answer
                // replaces it.
                user = mUserDataLoader.getUserInfoData(user != null ? user.getUid() : msg.getMessage().getSender(), user);
            }
            if (mImageLoader != null) {
                mImageLoader.loadAvatarImage(avatar, user);
            }
            avatar.setOnClickListener(v -> {
                if (mUserListener != null) mUserListener.onAvatarClick(msg);
            });
            // mUserListener is read at tap time. After release, a tap does nothing and a long
            // press returns false, so the press is not consumed.
            avatar.setOnLongClickListener(v -> mUserListener != null && mUserListener.onAvatarLongClick(msg));
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Returns the adapter's own backing list, not a copy.
     */
    public List getData() {
        return mData;
    }

    public void update(List<ABCUIMessage> list) {
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }

    public void addAll(List<ABCUIMessage> list) {
        int start = mData.size();
        mData.addAll(list);
        // The range starts at the old size: 20 rows plus 5 new ones notifies positions 20 to 24.
        notifyItemRangeInserted(start, list.size());
    }

    public void insert(ABCUIMessage msg, int position) {
        // position must lie from 0 to the current size, or ArrayList throws
        // IndexOutOfBoundsException.
        mData.add(position, msg);
        notifyItemInserted(position);
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    /** The row of the message with this id, or -1. */
    public int indexOf(long messageId) {
        // A linear scan from the top, so the first row with that id wins if ids repeat.
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getMessage().getMessageId() == messageId) return i;
        }
        return -1;
    }

    public void remove(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
    }

    public void release() {
        // Clears the rows without notifying the list and drops the three listeners. The loaders
        // and the style stay.
        mData.clear();
        mMsgListener = null;
        mUserListener = null;
        mStatusListener = null;
    }
}
