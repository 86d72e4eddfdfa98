/*
 * Shares an item into a conversation the user picks. The starter serializes the item to JSON with
 * Gson and stores it as a string extra next to a type code, so any of the item classes can travel
 * in the intent. onCreate lists the conversations from the IM client, and tapping one calls share.
 * Only then does content() decode the extra, by its type, into a message content, which is then
 * sent. A successful send shows a toast and closes the screen; a failure only shows a toast, so
 * another conversation can be picked.
 */
package com.norletia.imkit.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.abc.agency.baseapi.mo.CourseDetailMo;
import com.abc.agency.baseapi.mo.MicroMo;
import com.abc.agency.baseapi.resp.ClassDetailInfoSchedule;
import com.abc.agency.baseapi.resp.WeKeListResp;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.activity.ActionBarActivity;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.norletia.im.core.im.ABCIMClient;
import com.norletia.im.core.listener.ABCResultCallback;
import com.norletia.im.core.message.content.ABCMessageContent;
import com.norletia.im.core.message.conversation.ABCConversation;
import com.norletia.im.core.message.system.ABCMessage;
import com.norletia.im.util.ABCErrorCode;
import com.norletia.imkit.plug.message.ABCBigWeiKeMessage;
import com.norletia.imkit.plug.message.ABCShareItemMessage;
import com.norletia.imkit.plug.message.ABCSmallWeiKeMessage;

import java.util.List;

/**
 * Shares a course, class or micro-lesson into a conversation: the user picks the conversation and
 * the item is sent there as a card.
 */
public class ShareTargetSelectActivity extends ActionBarActivity {
    /**
     * Type codes that callers pass to the starter. content() checks TYPE_COURSE, TYPE_CLASS,
     * TYPE_MICRO and TYPE_SMALL_WEI_KE; every other value, including a missing extra read as 0,
     * becomes an ABCBigWeiKeMessage.
     */
    public static final int TYPE_SMALL_WEI_KE = 100002;
    public static final int TYPE_COURSE = 100004;
    public static final int TYPE_CLASS = 100005;
    public static final int TYPE_MICRO = 100008;
    private static final String TYPE = "share_type";
    private static final String DATA = "share_json";

    public static void startShareTargetSelectActivity(Activity context, int type, Object data) {
        Intent intent = new Intent(context, ShareTargetSelectActivity.class);
        intent.putExtra(TYPE, type);
        intent.putExtra(DATA, new Gson().toJson(data));
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_im_list);
        setTitle(R.string.im_share_to);
        showBackIcon();
        RecyclerView recyclerView = (RecyclerView) getView(R.id.recycler_view);
        ImRowAdapter<ABCConversation> adapter = new ImRowAdapter<>((c, row) -> row.set(c.getPortraitUrl(),
                c.getConversationTitle(), null, 0), (c, position) -> share(c));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // On an error the list stays empty, and no row appears until the conversations arrive.
        ABCIMClient.getInstance().getConversationList(new ABCResultCallback<List<ABCConversation>>() {
            @Override
            public void onSuccess(List<ABCConversation> list) {
                adapter.setData(list);
            }

            @Override
            public void onError(ABCErrorCode errorCode) {
            }
        });
    }

    /**
     * Rebuilds the card from the intent on every call, so the JSON must match the class chosen by
     * the type. For example, type 100004 decodes a CourseDetailMo and yields a share item with
     * card type 1, and 100005 decodes a class and yields card type 2.
     */
    private ABCMessageContent content() {
        int type = getIntent().getIntExtra(TYPE, 0);
        String json = getIntent().getStringExtra(DATA);
        Gson gson = new Gson();
        if (type == TYPE_COURSE) {
            CourseDetailMo mo = gson.fromJson(json, CourseDetailMo.class);
            return shareItem(1, mo.id, mo.title, mo.description, mo.coverImg);
        }
        if (type == TYPE_CLASS) {
            ClassDetailInfoSchedule.DataBean mo = gson.fromJson(json, ClassDetailInfoSchedule.DataBean.class);
            return shareItem(2, mo.id, mo.classTitle, mo.classDesc, mo.classLogoUrl);
        }
        if (type == TYPE_MICRO) {
            return ChatActivity.microMessage(gson.fromJson(json, MicroMo.class));
        }
        // Reached only for TYPE_SMALL_WEI_KE and for unmatched types; both branches read the same
        // ContentBean fields.
        WeKeListResp.ContentBean bean = gson.fromJson(json, WeKeListResp.ContentBean.class);
        if (type == TYPE_SMALL_WEI_KE) {
            ABCSmallWeiKeMessage msg = new ABCSmallWeiKeMessage();
            msg.id = bean.id;
            msg.title = bean.name;
            msg.shareUrl = bean.shareUrl;
            return msg;
        }
        // The big card also carries the video duration, which the small card does not.
        ABCBigWeiKeMessage msg = new ABCBigWeiKeMessage();
        msg.id = bean.id;
        msg.title = bean.name;
        msg.duration = bean.videoDuration;
        msg.shareUrl = bean.shareUrl;
        return msg;
    }

    /**
     * Card type 1 marks a course and 2 a class, as content() passes them; the description goes
     * into the content field.
     */
    private static ABCShareItemMessage shareItem(int type, int id, String title, String des, String img) {
        ABCShareItemMessage msg = new ABCShareItemMessage();
        msg.type = type;
        msg.cId = id;
        msg.title = title;
        msg.content = des;
        msg.imgUrl = img;
        return msg;
    }

    /**
     * Sends to the tapped conversation's type and id, and builds the content afresh on every tap.
     */
    private void share(ABCConversation conversation) {
        ABCIMClient.getInstance().sendMessage(conversation.getConversationType(), conversation.getConversationId(),
                content(), new ABCResultCallback<ABCMessage>() {
                    @Override
                    public void onSuccess(ABCMessage message) {
                        ToastUtils.showShort(R.string.im_share_done);
                        finish();
                    }

                    @Override
                    public void onError(ABCErrorCode errorCode) {
                        ToastUtils.showShort(R.string.im_share_failed);
                    }
                });
    }
}
