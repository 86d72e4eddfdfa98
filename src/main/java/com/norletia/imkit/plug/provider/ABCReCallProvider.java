/*
 * Shows a one-line notice that a message was recalled. newView inflates a layout holding a single
 * text view and keeps it in tvRecallMsg. applyStyle gives that text the list's event color, size
 * and padding, and bindView picks the wording. The wording depends on whether the sender equals
 * the current uid from ABCIMClient and, for other senders, on whether the conversation is private
 * or group.
 */
package com.norletia.imkit.plug.provider;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.abc.agency.baseui.R;
import com.norletia.im.core.im.ABCIMClient;
import com.norletia.im.core.message.plug.ABCRecallMessage;
import com.norletia.im.core.message.system.ConversationType;
import com.norletia.im.mo.ABCUserInfo;
import com.norletia.imkit.commons.ABCProvider;
import com.norletia.imkit.messages.ABCMessageListStyle;
import com.norletia.imkit.model.ABCUIMessage;

/**
 * Recall消息提供者
 * 重写了父类的newView、bindView、applyStyle方法定制化显示内容
 */
@ABCProvider(messageContent = ABCRecallMessage.class)
public class ABCReCallProvider extends IMessageProvider<ABCRecallMessage> {
    private TextView tvRecallMsg;

    @Override
    public void bindView(int position, ABCRecallMessage abcRecallMessage, ABCUIMessage uiMessage) {
        //设置不同内容文本
        ABCUserInfo userInfo = uiMessage.getFromUser();
        // In a private chat, a recall by someone else uses abc_recall_msg_other with no name. Your
        // own recall formats abc_recall_msg_me with the attached user's display name, or an empty
        // string when no user is attached.
        if (uiMessage.getMessage().getConversationType() == ConversationType.PRIVATE) {
            if (TextUtils.equals(uiMessage.message.getSender(), ABCIMClient.getInstance().getCurUid())) {
                //你
                tvRecallMsg.setText(tvRecallMsg.getContext().getString(R.string.abc_recall_msg_me, userInfo != null ? userInfo.getDisplayName() : ""));
            } else {
                tvRecallMsg.setText(tvRecallMsg.getContext().getString(R.string.abc_recall_msg_other));
            }
        } else if (uiMessage.getMessage().getConversationType() == ConversationType.GROUP) {
            // In a group, another sender's recall formats that sender's display name into
            // abc_recall_msg_other_name, and the text is set only when getFromUser is non-null.
            if (TextUtils.equals(uiMessage.message.getSender(), ABCIMClient.getInstance().getCurUid())) {
                //你
                tvRecallMsg.setText(tvRecallMsg.getContext().getString(R.string.abc_recall_msg_me, userInfo != null ? userInfo.getDisplayName() : ""));
            } else {
                //xxx撤回
                if (uiMessage.getFromUser() != null)
                    tvRecallMsg.setText(tvRecallMsg.getContext().getString(R.string.abc_recall_msg_other_name, uiMessage.getFromUser().getDisplayName()));
            }

        }

    }

    @Override
    public View newView(final ViewGroup viewGroup, final boolean isSender) {
        // The inflater takes its context from the parent view group, and isSender does not change
        // the layout here.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.abc_item_recall_message, viewGroup, false);//加载消息布局xml对象
        tvRecallMsg = (TextView) view.findViewById(R.id.abc_tv_msgitem_recall);
        return view;
    }

    @Override
    public void applyStyle(ABCMessageListStyle messageListStyle) {
        tvRecallMsg.setTextColor(messageListStyle.getEventTextColor());//设置文本颜色
        tvRecallMsg.setTextSize(messageListStyle.getEventTextSize());//设置文本大小
        // The same event padding value is applied to all four sides.
        tvRecallMsg.setPadding(messageListStyle.getEventPadding(), messageListStyle.getEventPadding(), messageListStyle.getEventPadding(), messageListStyle.getEventPadding());
    }

}
