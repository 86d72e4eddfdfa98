/*
 * Lists the sections of the micro-lesson whose id arrives in the intent. The picked section goes
 * back to the caller marked with KIND_SECTION instead of the default kind.
 */
package com.abc.agency.baseui.ui.activity.im;

import android.app.Activity;
import android.content.Intent;

import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.adapter.IMChatMenuSelectAdapter;
import com.norletia.imkit.ui.ChatActivity;

/**
 * Picks a section of a small micro-lesson.
 */
public class IMWeiKeSectionSelectActivity extends IMSelectActivity {
    private static final String MICRO_ID = "micro_id";

    public static void startIMWeiKeSectionSelectActivity(Activity context, long microId, int requestCode) {
        context.startActivityForResult(new Intent(context, IMWeiKeSectionSelectActivity.class).putExtra(MICRO_ID, microId), requestCode);
    }

    @Override
    protected int listType() {
        return IMChatMenuSelectAdapter.CHAT_WEI_KE_SECTION;
    }

    @Override
    protected int titleRes() {
        return R.string.im_select_section;
    }

    @Override
    protected int kind() {
        return ChatActivity.KIND_SECTION;
    }

    @Override
    protected void load(int page) {
        // Sections come in a single request, so the scroll-driven requests for later pages are
        // ignored; a missing id is sent as 0.
        if (page == 1) {
            mPresenter.listSections(getIntent().getLongExtra(MICRO_ID, 0));
        }
    }
}
