package com.abc.agency.baseui.ui.activity.im;

import android.app.Activity;
import android.content.Intent;

import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.adapter.IMChatMenuSelectAdapter;

/**
 * Picks one of the teacher's micro-lessons for the chat; a small one's row opens its sections,
 * and a section picked there is handed on to the chat.
 */
public class IMSmallWeiKeSelectActivity extends IMSelectActivity {
    private static final int REQ_SECTION = 1;

    public static void startIMSmallWeiKeSelectActivity(Activity context, int requestCode) {
        context.startActivityForResult(new Intent(context, IMSmallWeiKeSelectActivity.class), requestCode);
    }

    @Override
    protected int listType() {
        return IMChatMenuSelectAdapter.CHAT_WEI_TALK;
    }

    @Override
    protected int titleRes() {
        return R.string.im_select_micro;
    }

    @Override
    protected void load(int page) {
        mPresenter.listMicro(page);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_SECTION && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
