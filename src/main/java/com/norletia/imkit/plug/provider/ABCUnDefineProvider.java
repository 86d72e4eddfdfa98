/*
 * Renders any message content as one event-style text row. The row shows a fixed string resource
 * and ignores the content, the message and which side sent it.
 */
package com.norletia.imkit.plug.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.abc.agency.baseui.R;
import com.norletia.im.core.message.content.ABCMessageContent;
import com.norletia.imkit.messages.ABCMessageListStyle;
import com.norletia.imkit.model.ABCUIMessage;

/**
 * 消息未定义 UI
 */
public class ABCUnDefineProvider extends IMessageProvider<ABCMessageContent> {
    private TextView mEvent;

    @Override
    public void applyStyle(ABCMessageListStyle style) {
        mEvent.setTextColor(style.getEventTextColor());
        mEvent.setTextSize(style.getEventTextSize());
        // The same event padding is applied to all four sides.
        mEvent.setPadding(style.getEventPadding(), style.getEventPadding(),
                style.getEventPadding(), style.getEventPadding());
    }

    @Override
    public void bindView(int position, ABCMessageContent content, final ABCUIMessage message) {

        mEvent.setText(context.getString(R.string.abc_un_define_msg));
    }

    @Override
    public View newView(ViewGroup parent, boolean isSender) {
        View view;
        // The same layout is used whatever isSender says.
        view = LayoutInflater.from(context).inflate(R.layout.abc_item_event_message, parent, false);
        mEvent = (TextView) view.findViewById(R.id.abc_tv_msgitem_event);
        return view;
    }
}
