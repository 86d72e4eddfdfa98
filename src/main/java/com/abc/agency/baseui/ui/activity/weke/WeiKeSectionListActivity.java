package com.abc.agency.baseui.ui.activity.weke;

import android.content.Context;
import android.content.Intent;

import com.abc.agency.baseapi.mo.MicroMo;
import com.abc.agency.baseui.ui.activity.MicroWebPreviewActivity;

/**
 * The sections of the owner's small micro-lesson, as its page shows them.
 */
public class WeiKeSectionListActivity extends MicroWebPreviewActivity {

    public static void startWeikeSectionListActivity(Context context, MicroMo mo) {
        context.startActivity(new Intent(context, WeiKeSectionListActivity.class).putExtra(URL, mo.shareUrl));
    }
}
