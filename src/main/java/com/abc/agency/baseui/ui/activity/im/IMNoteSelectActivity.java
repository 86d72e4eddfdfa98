/*
 * Fills the shared select list with the teacher's notes, page by page, and returns the picked note
 * to the calling chat.
 */
package com.abc.agency.baseui.ui.activity.im;

import android.app.Activity;
import android.content.Intent;

import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.adapter.IMChatMenuSelectAdapter;

/**
 * Picks one of the teacher's notes for the chat.
 */
public class IMNoteSelectActivity extends IMSelectActivity {

    public static void startNoteSelectActivity(Activity context, int requestCode) {
        context.startActivityForResult(new Intent(context, IMNoteSelectActivity.class), requestCode);
    }

    @Override
    protected int listType() {
        return IMChatMenuSelectAdapter.CHAT_NOTE_SECTION;
    }

    @Override
    protected int titleRes() {
        return R.string.im_select_note;
    }

    @Override
    protected void load(int page) {
        // IMSelectActivity picks the page: 1 on start, then one more each time the end of the list
        // is reached while more remain.
        mPresenter.listNotes(page);
    }
}
