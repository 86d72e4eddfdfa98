/*
 * Shows one chat image full screen: the static starter puts the image record and the conversation
 * into the intent. onCreate then builds a single centred ImageView, titles the screen after the
 * conversation and hands the record's URL to the image loader.
 */
package com.norletia.imkit.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.activity.ActionBarActivity;
import com.abc.agency.baseui.utils.ImageLoaderUtil;
import com.norletia.im.core.message.conversation.ABCConversation;
import com.norletia.imkit.mo.ImgPreviewMo;

/**
 * Shows an image of a chat at full size.
 */
public class ImgPreviewActivity extends ActionBarActivity {
    private static final String IMG = "img_preview_mo";
    private static final String CONVERSATION = "ABCConversation";

    public static void startImgPreviewActivity(Activity context, ImgPreviewMo mo, ABCConversation conversation, int requestCode) {
        Intent intent = new Intent(context, ImgPreviewActivity.class);
        intent.putExtra(IMG, mo);
        intent.putExtra(CONVERSATION, conversation);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is built in code rather than inflated. FIT_CENTER scales the whole image to fit
        // the screen while keeping its aspect ratio.
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setId(R.id.iv_img);
        setContentView(imageView);
        showBackIcon();
        ABCConversation conversation = getIntent().getParcelableExtra(CONVERSATION);
        // A missing conversation leaves the title empty instead of failing.
        setTitle(conversation != null ? conversation.getConversationTitle() : "");
        ImgPreviewMo mo = (ImgPreviewMo) getIntent().getSerializableExtra(IMG);
        ImageLoaderUtil.loadImage(imageView, mo.imgUrl);
    }
}
