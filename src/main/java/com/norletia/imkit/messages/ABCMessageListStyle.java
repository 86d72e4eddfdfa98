/*
 * Gives the message list its visual settings, mostly read from the app's drawables, colours and
 * dimensions, with a few fixed values. Sizes from getDimension are in pixels. Text sizes are fixed
 * numbers in sp, and the bubble width is a fraction of the window.
 */
package com.norletia.imkit.messages;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.abc.agency.baseui.R;
import com.norletia.imkit.commons.ABCStyle;

/**
 * The look of the message rows: bubbles, text, avatars and event lines, from the app's resources.
 */
public class ABCMessageListStyle extends ABCStyle {

    /**
     * The adapter builds this with a null AttributeSet, so every value comes from the getters
     * below rather than from XML attributes.
     */
    public ABCMessageListStyle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The voice getters return resource ids, while the photo and text bubble getters return
     * Drawables through getDrawable.
     */
    public int getSendVoiceDrawable() {
        return R.drawable.abc_bubble_send;
    }

    public int getReceiveVoiceDrawable() {
        return R.drawable.abc_bubble_receive;
    }

    /** The progress bar's own look is kept. */
    public Drawable getSendingProgressDrawable() {
        return null;
    }

    public Drawable getSendingIndeterminateDrawable() {
        return null;
    }

    /**
     * Returns 0 for the sender side and 1 for the receiver side.
     */
    public int getShowSenderDisplayName() {
        return 0;
    }

    public int getShowReceiverDisplayName() {
        return 1;
    }

    /**
     * Width and height read the same dimension, so avatars are always square.
     */
    public int getAvatarWidth() {
        return getDimension(R.dimen.abc_msg_avatar_size);
    }

    public int getAvatarHeight() {
        return getDimension(R.dimen.abc_msg_avatar_size);
    }

    /** In sp. */
    public float getEventTextSize() {
        return 12;
    }

    public int getEventPadding() {
        return getDimension(R.dimen.abc_msg_event_padding);
    }

    public int getEventTextColor() {
        return getColor(R.color.abc_msg_event_text);
    }

    public Drawable getSendPhotoMsgBg() {
        return getDrawable(R.drawable.abc_bubble_send);
    }

    public Drawable getReceivePhotoMsgBg() {
        return getDrawable(R.drawable.abc_bubble_receive);
    }

    /**
     * The window width in pixels, from the display metrics of the context's resources.
     */
    public int getWindowWidth() {
        return resources.getDisplayMetrics().widthPixels;
    }

    /**
     * Returns a fraction rather than a size. Multiplied by getWindowWidth, a 1080 px window gives
     * 0.7 × 1080 = 756 px.
     */
    public float getBubbleMaxWidth() {
        return 0.7f;
    }

    public float getLineSpacingExtra() {
        return 0;
    }

    /**
     * With no extra spacing (see getLineSpacingExtra), lines sit at 1.1 times their normal height.
     */
    public float getLineSpacingMultiplier() {
        return 1.1f;
    }

    public Drawable getSendBubbleDrawable() {
        return getDrawable(R.drawable.abc_bubble_send);
    }

    public int getSendBubbleTextColor() {
        return getColor(R.color.abc_msg_send_text);
    }

    /** In sp. */
    public float getSendBubbleTextSize() {
        return 15;
    }

    /**
     * All four sides of both sent and received bubbles use abc_msg_bubble_padding, so changing
     * that dimension changes every bubble.
     */
    public int getSendBubblePaddingLeft() {
        return getDimension(R.dimen.abc_msg_bubble_padding);
    }

    public int getSendBubblePaddingTop() {
        return getDimension(R.dimen.abc_msg_bubble_padding);
    }

    public int getSendBubblePaddingRight() {
        return getDimension(R.dimen.abc_msg_bubble_padding);
    }

    public int getSendBubblePaddingBottom() {
        return getDimension(R.dimen.abc_msg_bubble_padding);
    }

    public Drawable getReceiveBubbleDrawable() {
        return getDrawable(R.drawable.abc_bubble_receive);
    }

    public int getReceiveBubbleTextColor() {
        return getColor(R.color.abc_msg_receive_text);
    }

    /**
     * In sp, the same as the sent bubble text.
     */
    public float getReceiveBubbleTextSize() {
        return 15;
    }

    public int getReceiveBubblePaddingLeft() {
        return getDimension(R.dimen.abc_msg_bubble_padding);
    }

    public int getReceiveBubblePaddingTop() {
        return getDimension(R.dimen.abc_msg_bubble_padding);
    }

    public int getReceiveBubblePaddingRight() {
        return getDimension(R.dimen.abc_msg_bubble_padding);
    }

    public int getReceiveBubblePaddingBottom() {
        return getDimension(R.dimen.abc_msg_bubble_padding);
    }
}
