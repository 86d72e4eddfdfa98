/*
 * Renders an ABCEventMessage as a single text row: newView inflates the same layout for both sides
 * and keeps its TextView, applyStyle sets its text size and padding, and bindView shows the
 * message content.
 */
package com.norletia.imkit.plug.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.abc.agency.baseui.R;
import com.norletia.imkit.commons.ABCProvider;
import com.norletia.imkit.messages.ABCMessageListStyle;
import com.norletia.imkit.model.ABCUIMessage;
import com.norletia.imkit.plug.ABCEventMessage;

@ABCProvider(messageContent = ABCEventMessage.class)
public class ABCEventProvider extends IMessageProvider<ABCEventMessage> {

    private TextView mEvent;

    @Override
    public void bindView(int position, ABCEventMessage eventMessage, ABCUIMessage abcuiMessage) {
        mEvent.setText(eventMessage.getContent());
    }

    @Override
    public View newView(ViewGroup viewGroup, boolean isSender) {
        View view = LayoutInflater.from(context).inflate(R.layout.abc_item_event_message, viewGroup, false);
        mEvent = (TextView) view.findViewById(R.id.abc_tv_msgitem_event);
        return view;
    }

    @Override
    public void applyStyle(ABCMessageListStyle style) {
        mEvent.setTextSize(style.getEventTextSize());
        // One style value pads all four sides, so a padding of 8 gives 8 on the left, top, right
        // and bottom.
        mEvent.setPadding(style.getEventPadding(), style.getEventPadding(), style.getEventPadding(), style.getEventPadding());
    }
}
