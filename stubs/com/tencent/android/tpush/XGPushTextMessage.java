// Stand-in for Tencent XG push (com.tencent.android.tpush, not served): a pass-through message.
package com.tencent.android.tpush;

/**
 * Has no title, unlike Tencent XG push's getTitle().
 */
public class XGPushTextMessage {
    private final String content;
    private final String customContent;

    XGPushTextMessage(String content, String customContent) {
        this.content = content;
        this.customContent = customContent;
    }

    public String getContent() {
        return content;
    }

    public String getCustomContent() {
        return customContent;
    }

    @Override
    public String toString() {
        return "XGPushTextMessage [content=" + content + ", customContent=" + customContent + "]";
    }
}
