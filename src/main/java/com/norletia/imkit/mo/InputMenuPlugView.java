/*
 * One menu entry with a title, an icon resource id and a free tag. A click is forwarded, with the
 * entry itself, to the one listener set on it.
 */
package com.norletia.imkit.mo;

import android.content.Context;
import android.view.View;

import com.norletia.im.core.message.conversation.ABCConversation;
import com.norletia.im.mo.ABCUserInfo;

/**
 * One entry of the chat's "+" menu: a title, an icon and a tag; a click is passed to its listener.
 */
public class InputMenuPlugView {
    public String title;
    public int img;
    private Object tag;
    private onClickListener listener;

    /**
     * None of the arguments is stored, so title, img and tag start as null, 0 and null until set.
     */
    public InputMenuPlugView(Context context, ABCConversation conversation, ABCUserInfo userInfo) {
    }

    public interface onClickListener {
        void onClick(InputMenuPlugView plugView);
    }

    public String getContent() {
        return title;
    }

    public int getImageRes() {
        return img;
    }

    public void setOnClickListener(onClickListener listener) {
        this.listener = listener;
    }

    /**
     * The clicked view is ignored. With no listener set, the click is dropped.
     */
    public void onClick(View view) {
        if (listener != null) {
            listener.onClick(this);
        }
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }
}
