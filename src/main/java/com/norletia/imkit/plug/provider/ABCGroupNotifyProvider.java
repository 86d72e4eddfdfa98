/*
 * Turns a GroupNotifyMessage into one line of group event text. bindView maps the notify type to a
 * formatted string resource, filling in the master name, member name or group name that type
 * needs, and hides the row when no text results. The notice-update type takes its own path: it
 * adds a clickable part that carries the new notice, then returns early. newView keeps the row's
 * TextView for the other two calls, and applyStyle sets its color, size and padding.
 */
package com.norletia.imkit.plug.provider;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.widget.ClickSpanText;
import com.norletia.im.kit.processor.ABCRegister;
import com.norletia.imkit.ann.GroupNotifyType;
import com.norletia.imkit.commons.ABCProvider;
import com.norletia.imkit.messages.ABCMessageListStyle;
import com.norletia.imkit.messages.GroupNotifyMessage;
import com.norletia.imkit.model.ABCUIMessage;

@ABCProvider(messageContent = GroupNotifyMessage.class)
@ABCRegister(type = 1)
public class ABCGroupNotifyProvider extends IMessageProvider<GroupNotifyMessage> {

    private TextView mEvent;

    @Override
    public void bindView(int position, GroupNotifyMessage groupNotifyMessage, ABCUIMessage abcuiMessage) {
        // Starts empty, so a null message or an unmatched type ends with the view hidden.
        String message = "";

        if (groupNotifyMessage != null) {
            switch (groupNotifyMessage.type) {
                case GroupNotifyType.IM_GROUP_NOTIFY_TYPE_CREATE:
                    message = getContext().getString(R.string.abc_group_create, groupNotifyMessage.masterName);
                    break;
                case GroupNotifyType.IM_GROUP_NOTIFY_TYPE_DISSOLVE:
                    message = getContext().getString(R.string.abc_disable_group);
                    break;
                case GroupNotifyType.IM_GROUP_NOTIFY_TYPE_ADD_MEMBER:
                    message = getContext().getString(R.string.abc_group_add_user, groupNotifyMessage.memberName);
                    break;
                case GroupNotifyType.IM_GROUP_NOTIFY_TYPE_REMOVE_MEMBER:
                    // Removal is the only case formatted with both the master name and the member
                    // name.
                    message = getContext().getString(R.string.abc_group_remove_user, groupNotifyMessage.masterName, groupNotifyMessage.memberName);
                    break;
                case GroupNotifyType.IM_GROUP_NOTIFY_TYPE_MEMBER_QUIT:
                    message = getContext().getString(R.string.abc_group_user_leave, groupNotifyMessage.memberName);
                    break;
                case GroupNotifyType.IM_GROUP_NOTIFY_TYPE_UPDATE_TITLE:
                    message = getContext().getString(R.string.abc_group_name_change, groupNotifyMessage.imGroupName);
                    break;
                case GroupNotifyType.IM_GROUP_NOTIFY_TYPE_UPDATE_NOTICE:
                    // The visible text is changeText followed by clickText, and the span covers
                    // exactly the clickText part: with lengths 8 and 4 it runs from index 8 to 12;
                    // the ClickSpanText holds the new notice as its dialog content.
                    String clickText = getContext().getString(R.string.click_to_see);
                    String changeText = getContext().getString(R.string.group_notic_has_change);
                    String text = changeText + clickText;
                    SpannableString spannableString = new SpannableString(text);
                    ClickSpanText clickSpanText = new ClickSpanText(getContext());
                    clickSpanText.setDialogContent(groupNotifyMessage.imGroupNotice);
                    spannableString.setSpan(clickSpanText, changeText.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // Visibility here depends on changeText alone, not on clickText or the notice.
                    if (!TextUtils.isEmpty(changeText)) {
                        mEvent.setVisibility(View.VISIBLE);
                    } else {
                        mEvent.setVisibility(View.GONE);
                    }
                    mEvent.setText(spannableString);

                    //让clickspantext获取焦点
                    mEvent.setMovementMethod(LinkMovementMethod.getInstance());
                    // Returning skips the shared visibility and setText at the end, which would
                    // otherwise replace the span text with the empty message.
                    return;
                case GroupNotifyType.IM_GROUP_NOTIFY_TYPE_UPDATE_AVATAR:
                    message = getContext().getString(R.string.abc_group_avatar_change);
                    break;
                default:
                    break;
            }
        }
        // An empty message collapses the row with GONE rather than leaving a blank line.
        if (!TextUtils.isEmpty(message)) {
            mEvent.setVisibility(View.VISIBLE);
        } else {
            mEvent.setVisibility(View.GONE);
        }
        mEvent.setText(message);

    }

    @Override
    public View newView(ViewGroup viewGroup, boolean isSender) {
        View view = LayoutInflater.from(context).inflate(R.layout.abc_item_notify_group_message, viewGroup, false);
        mEvent = (TextView) view.findViewById(R.id.abc_tv_msgitem_event);
        return view;
    }

    @Override
    public void applyStyle(ABCMessageListStyle style) {
        // Unlike the plain event row, the text color is styled here as well.
        mEvent.setTextColor(style.getEventTextColor());
        mEvent.setTextSize(style.getEventTextSize());
        mEvent.setPadding(style.getEventPadding(), style.getEventPadding(), style.getEventPadding(), style.getEventPadding());
    }
}
