/*
 * Handles taps and long presses on chat messages. A tap dispatches on the message content class
 * and opens a PDF, image, video or web preview, or fires a package-scoped intent for shared items.
 * A long press builds a ChatLongClickMenuDialog whose recall, copy and collect entries each appear
 * only for matching messages, and sends collect and delete choices to the OnItemCollect callback.
 * setOnItemCollect must be called before any collect or delete entry is chosen, because those
 * handlers call onItemCollect directly.
 */
package com.norletia.imkit.helper;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.activity.MicroWebPreviewActivity;
import com.abc.agency.baseui.ui.activity.PDFPreviewActivity;
import com.abc.agency.baseui.ui.widget.ChatLongClickMenuDialog;
import com.norletia.im.core.im.ABCIMClient;
import com.norletia.im.core.listener.ABCResultCallback;
import com.norletia.im.core.message.content.ABCMessageContent;
import com.norletia.im.core.message.conversation.ABCConversation;
import com.norletia.im.core.message.plug.ABCImageMessage;
import com.norletia.im.core.message.plug.ABCTextMessage;
import com.norletia.im.core.message.plug.ABCVideoMessage;
import com.norletia.im.core.message.system.ABCMessage;
import com.norletia.im.core.message.type.ABCSendStatus;
import com.norletia.im.util.ABCErrorCode;
import com.norletia.imkit.listener.OnMsgListener;
import com.norletia.imkit.mo.ImgPreviewMo;
import com.norletia.imkit.model.ABCUIMessage;
import com.norletia.imkit.plug.message.ABCBigWeiKeMessage;
import com.norletia.imkit.plug.message.ABCCourseWareMessage;
import com.norletia.imkit.plug.message.ABCMicroTalkMessage;
import com.norletia.imkit.plug.message.ABCShareItemMessage;
import com.norletia.imkit.plug.message.ABCSmallWeiKeMessage;
import com.norletia.imkit.plug.message.ABCWeiKeSectionMessage;
import com.norletia.imkit.plug.message.ABCWhiteBoardMessage;
import com.norletia.imkit.ui.ImgPreviewActivity;
import com.norletia.imkit.ui.VideoPreviewActivity;
import com.blankj.utilcode.util.ToastUtils;

public class MessageClickHelp implements OnMsgListener<ABCUIMessage> {

    /**
     * Starts every preview and reads the clipboard; the image branch casts it to Activity, so it
     * must be one there.
     */
    private Context context;
    /**
     * Set only through setOnItemCollect; the collect and delete menu handlers read it when tapped.
     */
    private OnItemCollect onItemCollect;
    /**
     * Passed on to the image preview along with the image.
     */
    private ABCConversation mConversation;

    public MessageClickHelp(Context context, ABCConversation mConversation) {
        this.context = context;
        this.mConversation = mConversation;
    }

    @Override
    public void onMessageClick(ABCUIMessage message) {


        // The message must be non-null; a null content fails every instanceof test below, so the
        // tap does nothing. Each branch also does nothing when its URL or id is empty or 0.
        ABCMessageContent abcMessageContent = message.getMessage().getMessageContent();

        // Only the first matching instanceof branch runs.
        if (abcMessageContent instanceof ABCCourseWareMessage) {

            ABCCourseWareMessage aBcCourseWareMessage = (ABCCourseWareMessage) abcMessageContent;
            if (!TextUtils.isEmpty(aBcCourseWareMessage.url)) {
                PDFPreviewActivity.startPDFPreviewActivity(context, aBcCourseWareMessage.url, aBcCourseWareMessage.fileName, false, false, -1);
            }
        } else if (abcMessageContent instanceof ABCTextMessage) {
            // 文本消息点击不做处理
        } else if (abcMessageContent instanceof ABCImageMessage) {

            ABCImageMessage imageMessage = (ABCImageMessage) abcMessageContent;
            ImgPreviewMo imgPreviewMo = new ImgPreviewMo();
            imgPreviewMo.imgUrl = imageMessage.getUrl();
            if (!TextUtils.isEmpty(imgPreviewMo.imgUrl)) {
                // The cast needs context to be an Activity.
                ImgPreviewActivity.startImgPreviewActivity((Activity) context, imgPreviewMo, mConversation, 5);
            }
        } else if (abcMessageContent instanceof ABCBigWeiKeMessage) {

            ABCBigWeiKeMessage aBcBigWeiKeMessage = (ABCBigWeiKeMessage) abcMessageContent;
            String aBcBigWeiKeMessageUrl = aBcBigWeiKeMessage.shareUrl;
            if (!TextUtils.isEmpty(aBcBigWeiKeMessageUrl)) {
                if (!aBcBigWeiKeMessageUrl.startsWith("http://") && !aBcBigWeiKeMessageUrl.startsWith("https://")) {
                    aBcBigWeiKeMessageUrl = "http://" + aBcBigWeiKeMessageUrl;
                }
                MicroWebPreviewActivity.startSmallWeiKePreviewActivity(context, aBcBigWeiKeMessageUrl);
            }

        } else if (abcMessageContent instanceof ABCSmallWeiKeMessage) {

            ABCSmallWeiKeMessage aBcSmallWeiKeMessage = (ABCSmallWeiKeMessage) abcMessageContent;
            String aBcSmallWeiKeMessageUrl = aBcSmallWeiKeMessage.shareUrl;
            if (!TextUtils.isEmpty(aBcSmallWeiKeMessageUrl)) {
                // Same scheme handling as the ABCBigWeiKeMessage branch.
                if (!aBcSmallWeiKeMessageUrl.startsWith("http://") && !aBcSmallWeiKeMessageUrl.startsWith("https://")) {
                    aBcSmallWeiKeMessageUrl = "http://" + aBcSmallWeiKeMessageUrl;
                }
                MicroWebPreviewActivity.startSmallWeiKePreviewActivity(context, aBcSmallWeiKeMessageUrl);
            }

        } else if (abcMessageContent instanceof ABCWeiKeSectionMessage) {

            ABCWeiKeSectionMessage aBcWeiKeSectionMessage = (ABCWeiKeSectionMessage) abcMessageContent;
            String aBcWeiKeSectionMessageUrl = aBcWeiKeSectionMessage.shareUrl;
            if (!TextUtils.isEmpty(aBcWeiKeSectionMessageUrl)) {
                // Same scheme handling as the ABCBigWeiKeMessage branch.
                if (!aBcWeiKeSectionMessageUrl.startsWith("http://") && !aBcWeiKeSectionMessageUrl.startsWith("https://")) {
                    aBcWeiKeSectionMessageUrl = "http://" + aBcWeiKeSectionMessageUrl;
                }

                MicroWebPreviewActivity.startSmallWeiKePreviewActivity(context, aBcWeiKeSectionMessageUrl);
            }

        } else if (abcMessageContent instanceof ABCVideoMessage) {

            ABCVideoMessage aBcVideoMessage = (ABCVideoMessage) abcMessageContent;
            if (!TextUtils.isEmpty(aBcVideoMessage.getUrl())) {
                VideoPreviewActivity.startVideoPreviewActivity(context, aBcVideoMessage.getUrl());
            }
        } else if (abcMessageContent instanceof ABCShareItemMessage) {

            ABCShareItemMessage aBcShareItemMessage = (ABCShareItemMessage) abcMessageContent;
            // Only type 1 goes to the course-detail action; every other type, 0 included, goes to
            // the class-detail action.
            if (aBcShareItemMessage.type == 1) { // 公开课
                if (aBcShareItemMessage.cId != 0) {

                    // Implicit intent whose action is the app's package name plus a suffix; if no
                    // activity declares it, startActivity throws ActivityNotFoundException.
                    Intent i = new Intent(context.getPackageName() + ".MESSAGE_COURSE_DETAIL");
                    i.putExtra("course_id", aBcShareItemMessage.cId);
                    context.startActivity(i);
                }
            } else { // 班课

                if (aBcShareItemMessage.cId != 0) {
                    // The extra key differs from the other branch: ClassId here, course_id there.
                    Intent i = new Intent(context.getPackageName() + ".CLASS_DETAIL");
                    i.putExtra("ClassId", aBcShareItemMessage.cId);
                    context.startActivity(i);
                }
            }
        } else if (abcMessageContent instanceof ABCWhiteBoardMessage) {
            ABCWhiteBoardMessage aBcWhiteBoardMessage = (ABCWhiteBoardMessage) abcMessageContent;
            if (!TextUtils.isEmpty(aBcWhiteBoardMessage.getUrl())) {
                // White board content opens in the video preview, like ABCVideoMessage.
                VideoPreviewActivity.startVideoPreviewActivity(context, aBcWhiteBoardMessage.getUrl());
            }
        } else if (abcMessageContent instanceof ABCMicroTalkMessage) {
            ABCMicroTalkMessage microTalkMessage = (ABCMicroTalkMessage) abcMessageContent;
            String shareUrl = microTalkMessage.shareUrl;
            if (!TextUtils.isEmpty(shareUrl)) {
                // Same scheme handling as the ABCBigWeiKeMessage branch.
                if (!shareUrl.startsWith("http://") && !shareUrl.startsWith("https://")) {
                    shareUrl = "http://" + shareUrl;
                }

                MicroWebPreviewActivity.startSmallWeiKePreviewActivity(context, shareUrl);
            }
        }
    }

    @Override
    public void onMessageLongClick(ABCUIMessage message) {
        final ABCMessage msgData = message.getMessage();
        // Unlike the tap handler, a null content returns early and no dialog is shown.
        if (msgData.getMessageContent() == null) {
            return;
        }
        final ABCMessageContent messageContent = msgData.getMessageContent();
        boolean showCollection = false;
        // Collect is offered for big and small WeiKe, course ware and white board content;
        // onCollectionClick must route this same set.
        if ((messageContent instanceof ABCBigWeiKeMessage) || (messageContent instanceof ABCSmallWeiKeMessage)
                || (messageContent instanceof ABCCourseWareMessage)) {

            showCollection = true;

        } else if (messageContent instanceof ABCWhiteBoardMessage) {

            showCollection = true;
        }


        // Copy appears only for text content, which is what lets onCopyTextClick cast to
        // ABCTextMessage.
        boolean isShowCopy = msgData.getMessageContent() != null && msgData.getMessageContent() instanceof ABCTextMessage;
        // Recall appears only when isForHistory is false and the sender equals the current uid.
        final boolean isShowMenu = !message.isForHistory && TextUtils.equals(msgData.getSender(), ABCIMClient.getInstance().getCurUid());
        ChatLongClickMenuDialog dialog = new ChatLongClickMenuDialog(context, R.style.Theme_Light_Dialog);
        // The listener is attached before show, and the entries are toggled just after show in the
        // three blocks below.
        dialog.setOnItemClickListener(new ChatLongClickMenuDialog.OnItemClickListener() {
            @Override
            public void onRecallClick() {
                // Measured up to the tap, not the menu's opening. Compared with currentTimeMillis,
                // so the timestamp is taken as milliseconds. 2 * 60 * 1000 = 120,000 ms.
                if ((System.currentTimeMillis() - msgData.getTimestamp()) > 2 * 60 * 1000) { // 大于两分钟
                    ToastUtils.showShort(R.string.can_recall_two_min_msg);
                } else {
                    // Inside the window, only SENT messages are recalled; any other status shows a
                    // toast instead.
                    if (msgData.getSendStatus() == ABCSendStatus.SENT)
                    {
                        reCallMsg(msgData);
                    } else {

                        ToastUtils.showShort(R.string.only_can_recall_is_send_msg);
                    }
                }
            }

            @Override
            public void onCopyTextClick() {
                // The text goes in through the legacy ClipboardManager.setText.
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ABCTextMessage textMessage = (ABCTextMessage) msgData.getMessageContent();
                cm.setText(textMessage.text);
            }

            @Override
            public void onCollectionClick() {

                // Routes by the content captured when the menu opened: WeiKe content is passed as
                // content, white board as the whole ABCMessage, course ware cast to its type.
                if (messageContent instanceof ABCBigWeiKeMessage || messageContent instanceof ABCSmallWeiKeMessage) {
                    onItemCollect.collectWeike(messageContent);
                } else if (messageContent instanceof ABCWhiteBoardMessage) {
                    onItemCollect.collectBoard(msgData);
                } else if (messageContent instanceof ABCCourseWareMessage) {
                    onItemCollect.collectCourse((ABCCourseWareMessage) messageContent);
                }
            }

            @Override
            public void onDelMessage() {

                // Passes the UI wrapper, not the inner ABCMessage, to the callback.
                onItemCollect.delMessage(message);


            }
        });
        dialog.show();
        if (isShowMenu) {
            dialog.showRecallMenu();
        } else {
            dialog.hideRecallMenu();
        }

        if (isShowCopy) {
            dialog.showCopyMenu();
        } else {
            dialog.hideCopyMenu();
        }
        if (showCollection) {
            dialog.showCollection();
        } else {
            dialog.hideCollection();
        }


    }

    private void reCallMsg(ABCMessage abcMessage) {

        // Recall goes through the IM client; success does nothing here and any error code shows
        // the same toast.
        ABCIMClient.getInstance().reCallMsg(abcMessage, new ABCResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
            }

            @Override
            public void onError(ABCErrorCode errorCode) {
                ToastUtils.showShort(R.string.recall_msg_error);
            }
        });
    }

    /**
     * Must be set before collect or delete is chosen from a long-press menu.
     */
    public void setOnItemCollect(OnItemCollect onItemCollect) {
        this.onItemCollect = onItemCollect;
    }

    /**
     * Supplied by the host to carry out collect and delete choices from the long-press menu.
     */
    public interface OnItemCollect {

        void collectWeike(ABCMessageContent messageContent);

        void collectCourse(ABCCourseWareMessage abcCourseWareMessage);

        void collectBoard(ABCMessage abcMessage);

        void delMessage(ABCUIMessage abcuiMessage);
    }
}
