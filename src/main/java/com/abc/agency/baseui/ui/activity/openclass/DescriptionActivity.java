/*
 * Lets the user edit one block of text passed in by a caller and hands the trimmed result back as
 * the activity result. A caller starts it with startDescriptionActivity, which puts the text under
 * DESCRIPTION. onCreate binds the view, configures the input and loads that text, and only then
 * attaches listeners, so loading never counts as an edit. Typing sets isUpdate, and both the title
 * bar back arrow and the hardware back key go through isNeedSave, which either exits at once or
 * asks whether to save. Saving, from the title bar's right text or from the dialog, returns
 * RESULT_OK with the text under DATA.
 */
package com.abc.agency.baseui.ui.activity.openclass;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.activity.ActionBarActivity;
import com.abc.agency.baseui.ui.widget.NoEmojiMultiEditInputView;
import com.blankj.utilcode.util.SizeUtils;
import com.tencent.bugly.crashreport.CrashReport;

public class DescriptionActivity extends ActionBarActivity {

    @BindView(R.id.et_des)
    NoEmojiMultiEditInputView mEtDes;

    /**
     * Extra key for the incoming text only; the returned text goes under DATA, so callers read a
     * different key in onActivityResult.
     */
    public static final String DESCRIPTION = "description";
    private static final int DESCRIPTION_COUNT = 100;
    public static final String DATA = "DATA";

    /**
     * Set by any text change after initListener runs; together with non-empty content it decides
     * whether leaving asks to save.
     */
    private boolean isUpdate = false; // 内容是否有修改


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_description);
        ButterKnife.bind(this);
        //设置Activity的识别码
        CrashReport.setUserSceneTag(this, 62972);
        // Order matters: initData fills in the text before initListener registers the change
        // listener, so the preset text does not set isUpdate.
        initView();
        initData();
        initListener();
    }

    /**
     * 打开简介界面
     */
    public static void startDescriptionActivity(Activity activity, String des, int requsetcode) {
        Intent intent = new Intent(activity, DescriptionActivity.class);
        intent.putExtra(DESCRIPTION, des);
        activity.startActivityForResult(intent, requsetcode);
    }

    private void initView() {
        // Makes the input at least 250dp tall, converted to pixels for the screen density, and
        // caps it with DESCRIPTION_COUNT and 10 content lines through the widget's own setters.
        mEtDes.setMinHeight(SizeUtils.dp2px(250));
        mEtDes.setMaxCount(DESCRIPTION_COUNT);
        mEtDes.setHintText(getString(R.string.deshint));
        mEtDes.setContentMaxLine(10);
    }

    private void initData() {
        String description;
        Intent intent = getIntent();
        description = intent.getStringExtra(DESCRIPTION);//课程简介

        // A null or empty extra leaves the input as configured in initView, with nothing set as
        // content.
        if (!TextUtils.isEmpty(description)) {
            if(mEtDes != null) {
                mEtDes.setContentText(description);
            }
        }
        titleBar.setTitle(getResources().getString(R.string.des));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(mEtDes != null) {
            //弹出软键盘
            InputMethodManager imm = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
            // Asks for the keyboard on the input every time the screen resumes, including on
            // return from another screen; onPause hides it again using the input's window token.
            imm.showSoftInput(mEtDes, InputMethodManager.SHOW_FORCED);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(mEtDes != null) {
            //隐藏软键盘
            InputMethodManager imm = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
            imm.hideSoftInputFromWindow(mEtDes.getWindowToken(), 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isUpdate = false;
    }

    private void initListener() {
        mEtDes.addOnTextChangedListener(new NoEmojiMultiEditInputView.onTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isUpdate = true;
            }
        });
        titleBar.setRightText(getResources().getString(R.string.saveDes), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResultFinish();
            }
        });
        titleBar.setLeftBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isNeedSave();
            }
        });
    }

    private void setResultFinish() {
        // Trims leading and trailing whitespace, so an entry made only of spaces is returned as an
        // empty string.
        String description = mEtDes.getContentText().toString().trim();
        Intent intent = new Intent();
        intent.putExtra(DATA, description);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    public void showDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.draft_save)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel finishes without calling setResult, so the caller gets
                        // RESULT_CANCELED and no DATA extra.
                        finish();
                    }
                })
                .setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setResultFinish();
                    }
                })
                .create();
        dialog.show();
    }

    /**
     * 是否需要保存
     */
    public void isNeedSave() {
        if (mEtDes != null) {
            // Asks only when the text is non-empty and was edited. For example, opening with "abc"
            // and pressing back without typing just finishes, and clearing the field to empty also
            // finishes with no prompt and no result.
            if (!TextUtils.isEmpty(mEtDes.getContentText()) && isUpdate == true) {
                showDialog();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isNeedSave();
            // Returning true consumes the back key, so the default finish does not run before
            // isNeedSave decides.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }
}
