/*
 * Fills the shared select list with courseware, paged through the chat presenter; the screen is
 * started for a result, so the chosen item returns to the caller as JSON.
 */
package com.abc.agency.baseui.ui.activity.im;

import android.app.Activity;
import android.content.Intent;

import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.adapter.IMChatMenuSelectAdapter;

/**
 * Picks a courseware file of the cloud drive for the chat.
 */
public class IMCourseWareSelectActivity extends IMSelectActivity {

    public static void startIMCourseWareSelectActivity(Activity context, int requestCode) {
        context.startActivityForResult(new Intent(context, IMCourseWareSelectActivity.class), requestCode);
    }

    @Override
    protected int listType() {
        return IMChatMenuSelectAdapter.CHAT_COURSE_WARE;
    }

    @Override
    protected int titleRes() {
        return R.string.im_select_course_ware;
    }

    @Override
    protected void load(int page) {
        // Called with 1 on create and with the next page when the list is scrolled to its end.
        mPresenter.listCourseWare(page);
    }
}
