/*
 * Builds the plugin menu of the chat input and handles taps on it. The constructor reads item
 * titles from a string-array resource. registerPrivateChatInputMenu creates one InputMenuPlugView
 * per title, pairs it with the icon at the same index and stores that index as the view's tag.
 * onClick reads the tag back and routes the tap. An optional OnItemClickListener sees every tap
 * first and can cancel the default action by returning true. The default actions cast the stored
 * context to Activity and start selection screens or a whiteboard with fixed request codes.
 */
package com.norletia.imkit.plug.provider;

import android.app.Activity;
import android.content.Context;

import com.abc.agency.baseapi.util.ABCDotUtil;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.activity.im.IMCourseWareSelectActivity;
import com.abc.agency.baseui.ui.activity.im.IMNoteSelectActivity;
import com.abc.agency.baseui.ui.activity.im.IMSmallWeiKeSelectActivity;
import com.norletia.im.core.message.conversation.ABCConversation;
import com.norletia.im.mo.ABCUserInfo;
import com.norletia.imkit.mo.InputMenuPlugView;
import com.norletia.imkit.ui.wb.ABCWhiteBoardActivity;
import com.norletia.imkit.views.InputMenuView;
import com.norletia.sdk.utils.PaperType;
import com.abcui.sdk.wbui.mo.WeikeMo;

public class ChatInputMenRegisterHelp implements InputMenuPlugView.onClickListener {

    private Context context;
    private ABCConversation conversation;
    private ABCUserInfo userInfo;
    private String[] menuItemName;
    /**
     * Icons are matched to titles by index. The title array must have no more entries than these
     * six icons, or the registration loop throws ArrayIndexOutOfBoundsException.
     */
    private int[] menuItemImg = new int[]{
            R.drawable.inmg_btn,
            R.drawable.camera_btn,
            R.drawable.word_btn,
            R.drawable.ic_im_wei_talk,
            R.drawable.baiba_btn,
            R.drawable.btn_notes,
    };

    public ChatInputMenRegisterHelp(Context context, ABCConversation conversation, ABCUserInfo userInfo) {
        this.context = context;
        this.conversation = conversation;
        this.userInfo = userInfo;
        // The number of titles in this resource sets how many menu items are registered.
        menuItemName = context.getResources().getStringArray(R.array.chat_menu);
    }

    public interface OnItemClickListener {
        /**
         * @return 是否拦截跳转，true为拦截，false为不拦截
         */
        boolean onItemClick(int position);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void registerPrivateChatInputMenu(InputMenuView inputMenuView) {
        for (int i = 0; i < menuItemName.length; i++) {
            InputMenuPlugView plugView =
                    new InputMenuPlugView(context, conversation, userInfo);

            plugView.title = menuItemName[i];
            plugView.img = menuItemImg[i];
            plugView.setOnClickListener(this);
            // The index stored here is what onClick unboxes to pick an action.
            plugView.setTag(i);

            inputMenuView.registerItemMenu(plugView, true);
        }
    }

    @Override
    public void onClick(InputMenuPlugView plugView) {
        int position = (int)plugView.getTag();
        if (onItemClickListener != null) {
            // A true result means the listener handled the tap, so the built-in action is skipped.
            if (onItemClickListener.onItemClick(position)) return;
        }

        // Positions 0 and 1 have no case here, so they do nothing unless the listener handles
        // them. Positions 2, 3, 4 and 5 start activities with request codes 3, 2, 4 and 6.
        switch (position) {
            case 2:
                // 课件
                IMCourseWareSelectActivity.startIMCourseWareSelectActivity((Activity)context, 3);
                ABCDotUtil.onEvent(context, "chat_send_courseware");
                break;
            case 3:
                IMSmallWeiKeSelectActivity.startIMSmallWeiKeSelectActivity((Activity)context, 2);
                break;
            case 4:
                // The whiteboard opens with a new WeikeMo that uses the custom paper type and
                // takes the current time in milliseconds as its id.
                long id = System.currentTimeMillis();
                WeikeMo mo = new WeikeMo();
                mo.paper_type = PaperType.CUSTOM_PAPER.value();
                mo.id = id;
                ABCWhiteBoardActivity.startWhiteBoardActivity((Activity)context, 4, mo, conversation);
                ABCDotUtil.onEvent(context, "chat_send_wb");
                break;
            case 5: // 笔记
                IMNoteSelectActivity.startNoteSelectActivity((Activity)context, 6);
                break;
        }
    }
}
