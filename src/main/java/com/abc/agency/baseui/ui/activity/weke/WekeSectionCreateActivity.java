/*
 * Fills a title and introduction form from the MicroMo in the intent and writes the trimmed edits
 * back into that same object. It then submits the object with its cover, price, subject, labels
 * and password to the micro-lesson add endpoint. On success it posts an RxBus event and returns
 * RESULT_OK to the activity that started it for a result.
 */
package com.abc.agency.baseui.ui.activity.weke;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.abc.agency.baseapi.BaseApiApp;
import com.abc.agency.baseapi.bean.BaseResponse;
import com.abc.agency.baseapi.domain.api.ApiService;
import com.abc.agency.baseapi.domain.rx.RxSchedulers;
import com.abc.agency.baseapi.mo.MicroMo;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.presenter.BaseCallBack;
import com.abc.agency.baseui.ui.activity.ActionBarActivity;
import com.blankj.utilcode.util.ToastUtils;
import com.hwangjr.rxbus.RxBus;

/**
 * Creates an image micro-lesson from the details it is handed and the title and introduction the
 * teacher types; the micro-lesson tab reloads on "wei_ke_edit_success".
 */
public class WekeSectionCreateActivity extends ActionBarActivity {
    /**
     * Intent extra key under which the MicroMo travels as a parcelable; the starter and onCreate
     * must agree on it.
     */
    private static final String MICRO = "micro";

    public static void startWekeSectionCreateActivity(Activity activity, int requestCode, int type, MicroMo microMo) {
        activity.startActivityForResult(new Intent(activity, WekeSectionCreateActivity.class).putExtra(MICRO, microMo), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.img_weike);
        showBackIcon();
        setContentView(R.layout.activity_weke_section_create);
        // The object is required, because its title and brief prefill the form at once.
        MicroMo mo = getIntent().getParcelableExtra(MICRO);
        EditText etTitle = findViewById(R.id.et_title);
        EditText etBrief = findViewById(R.id.et_brief);
        etTitle.setText(mo.title);
        etBrief.setText(mo.brief);
        setRightText(getString(R.string.create), v -> {
            // The edits are stored in the object before validation, and the request below reads
            // every field from this one object.
            mo.title = etTitle.getText().toString().trim();
            mo.brief = etBrief.getText().toString().trim();
            if (TextUtils.isEmpty(mo.title)) {
                ToastUtils.showShort(R.string.course_name_empty);
                return;
            }
            // The request runs on an io thread and reports back on the main thread. Only onSuccess
            // is handled here, so the form stays open when the call fails.
            BaseApiApp.apiService(ApiService.class)
                    .apiMicroAdd(mo.title, mo.brief, mo.coverUrl, mo.price, mo.subjectId, mo.labelBOStr, mo.password)
                    .compose(RxSchedulers.io_main())
                    .subscribe(new BaseCallBack<BaseResponse>(this) {
                        @Override
                        protected void onSuccess(BaseResponse resp) {
                            // The tag string must match the subscribers' tag exactly, or no
                            // listener hears it.
                            RxBus.get().post("wei_ke_edit_success", 1);
                            // setResult is called before finish so the result code reaches the
                            // caller's onActivityResult.
                            setResult(RESULT_OK);
                            finish();
                        }
                    });
        }, R.color.b7);
    }
}
