/*
 * Lets the user rename a micro-lesson list item that is passed in the intent. The trimmed name is
 * sent with the item's id to the update endpoint, and the screen closes on success. The save
 * action is the action bar's right text, and an empty name is refused with a toast before any
 * request goes out.
 */
package com.abc.agency.baseui.ui.activity.weke;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.abc.agency.baseapi.BaseApiApp;
import com.abc.agency.baseapi.bean.BaseResponse;
import com.abc.agency.baseapi.domain.api.ApiService;
import com.abc.agency.baseapi.domain.rx.RxSchedulers;
import com.abc.agency.baseapi.resp.WeKeListResp;
import com.abc.agency.baseapi.wb.WeikeMo;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.presenter.BaseCallBack;
import com.abc.agency.baseui.ui.activity.ActionBarActivity;
import com.blankj.utilcode.util.ToastUtils;

/**
 * Renames an uploaded micro-lesson.
 */
public class SaveWeiKeActivity extends ActionBarActivity {
    /**
     * Intent extra key for the parcelable list item; the starter and onCreate must use the same
     * key.
     */
    private static final String ITEM = "item";

    public static void startSaveWeiKeActivity(Context context, WeikeMo weikeMo, WeKeListResp.ContentBean item, int requestCode) {
        context.startActivity(new Intent(context, SaveWeiKeActivity.class).putExtra(ITEM, item));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.editor);
        showBackIcon();
        setContentView(R.layout.activity_weike);
        // The item is required, because its name is read straight away to prefill the field.
        WeKeListResp.ContentBean item = getIntent().getParcelableExtra(ITEM);
        EditText etName = findViewById(R.id.et_name);
        etName.setText(item.name);
        setRightText(getString(R.string.save), v -> {
            // Trimming runs before the check, so a name of only spaces counts as empty.
            String name = etName.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                ToastUtils.showShort(R.string.course_name_empty);
                return;
            }
            // The request runs on an io thread and reports back on the main thread. Only onSuccess
            // is overridden here, so the screen stays open unless the update succeeds.
            BaseApiApp.apiService(ApiService.class).apiMicrocourseUpdate(item.id, name)
                    .compose(RxSchedulers.io_main())
                    .subscribe(new BaseCallBack<BaseResponse>(this) {
                        @Override
                        protected void onSuccess(BaseResponse resp) {
                            finish();
                        }
                    });
        }, R.color.b7);
    }
}
