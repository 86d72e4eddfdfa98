/*
 * Base for each content renderer. The adapter creates one instance per row and calls init to give
 * it the context, the two loaders and the two listeners. It then calls newView, applyStyle and
 * bindView. A provider that returns an avatar from getAvatarView gets the avatar loaded and its
 * taps wired by the adapter.
 */
package com.norletia.imkit.plug.provider;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.abc.agency.baseui.ui.view.CircleImageView;
import com.norletia.im.core.message.content.ABCMessageContent;
import com.norletia.imkit.commons.ABCImageLoader;
import com.norletia.imkit.commons.ABCUserDataLoader;
import com.norletia.imkit.listener.OnMsgListener;
import com.norletia.imkit.listener.OnMsgStatusViewClickListener;
import com.norletia.imkit.messages.ABCMessageListStyle;
import com.norletia.imkit.model.ABCUIMessage;

/**
 * Renders one kind of message content. Each row holds its own instance: init, then newView,
 * applyStyle and bindView, in that order.
 */
public abstract class IMessageProvider<T extends ABCMessageContent> {
    protected Context context;
    protected ABCUserDataLoader userDataLoader;
    protected ABCImageLoader imageLoader;
    protected OnMsgListener<ABCUIMessage> msgListener;
    protected OnMsgStatusViewClickListener<ABCUIMessage> msgStatusViewClickListener;

    /**
     * Only stores references. It must run before newView, because the context and loaders are null
     * until then.
     */
    public void init(Context context, ABCUserDataLoader userDataLoader, ABCImageLoader imageLoader,
                     OnMsgListener<ABCUIMessage> msgListener,
                     OnMsgStatusViewClickListener<ABCUIMessage> msgStatusViewClickListener) {
        this.context = context;
        this.userDataLoader = userDataLoader;
        this.imageLoader = imageLoader;
        this.msgListener = msgListener;
        this.msgStatusViewClickListener = msgStatusViewClickListener;
    }

    public Context getContext() {
        return context;
    }

    /**
     * isSender chooses the sent or received layout; the adapter takes it from the odd or even view
     * type.
     */
    public abstract View newView(ViewGroup parent, boolean isSender);

    public abstract void applyStyle(ABCMessageListStyle style);

    public abstract void bindView(int position, T content, ABCUIMessage uiMessage);

    /**
     * With the default null, the adapter skips avatar loading and avatar tap handling for this
     * row.
     */
    public CircleImageView getAvatarView() {
        return null;
    }
}
