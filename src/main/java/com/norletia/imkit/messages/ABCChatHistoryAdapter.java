/*
 * Marks every message that enters the adapter through update, addAll or insert as isForHistory,
 * then hands it to the base adapter, which stores it and notifies the list.
 */
package com.norletia.imkit.messages;

import com.norletia.imkit.commons.ABCImageLoader;
import com.norletia.imkit.commons.ABCUserDataLoader;
import com.norletia.imkit.listener.OnMsgListener;
import com.norletia.imkit.listener.OnUserListener;
import com.norletia.imkit.model.ABCUIMessage;

import java.util.List;

/**
 * The rows of the history popup, newest first; they are marked as history (no recall).
 */
public class ABCChatHistoryAdapter extends ABCMsgListAdapter {

    public ABCChatHistoryAdapter(ABCImageLoader imageLoader, ABCUserDataLoader loader,
                                 OnMsgListener<ABCUIMessage> msgListener, OnUserListener<ABCUIMessage> userListener) {
        super(imageLoader, loader, msgListener, userListener);
    }

    /**
     * Sets the flag on the caller's own objects and returns the same list, so those messages stay
     * flagged outside this adapter too.
     */
    private static List<ABCUIMessage> history(List<ABCUIMessage> list) {
        for (ABCUIMessage msg : list) {
            msg.isForHistory = true;
        }
        return list;
    }

    @Override
    public void update(List<ABCUIMessage> list) {
        super.update(history(list));
    }

    @Override
    public void addAll(List<ABCUIMessage> list) {
        super.addAll(history(list));
    }

    @Override
    public void insert(ABCUIMessage msg, int position) {
        msg.isForHistory = true;
        super.insert(msg, position);
    }
}
