/*
 * Builds a titled dialog in one of three modes picked by the type constant: one confirm button, a
 * left/right button pair, or a pair with a text field. Constructors store the texts, type and
 * listener. onCreate inflates the layout and finds the views, then initDialogType shows or hides
 * parts and wires the buttons for the mode. Each button calls its listener and then dismisses. The
 * edit and color setters use views found only in onCreate, so they must run after the dialog is
 * created, e.g. after show().
 */
package com.abc.agency.baseui.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.view.ContainsEmojiEditText;

public class CommonDialog extends Dialog {
    public static final int TYPE_CONFIRM = 0;
    public static final int TYPE_YES_NO = 1;
    public static final int TYPE_EDIT = 2;


    private Button btnLeft;
    private Button btnRight;
    private Button btnConfirm;
    private LinearLayout llYesOrNo;
    private RelativeLayout rlEditContent;
    private TextView tvContent;
    private TextView tvTitle;
    private ContainsEmojiEditText etContent;
    private ImageView ivEditClear;

    private Context mContext;
    private String mConfirmStr;
    private String mLeftStr;
    private String mContentStr;
    private String mTitleStr;
    /**
     * A value other than the three constants leaves every part at its layout default with no
     * button handlers.
     */
    int mType;
    /**
     * The constructor decides which listener is set, and the mode calls its listener directly, so
     * TYPE_EDIT needs mDialogEditListener and the other two modes need mDialogListener.
     */
    private DialogListner mDialogListener;
    private DialogEditListner mDialogEditListener;
    /**
     * Maximum characters in edit mode; zero skips the length filter, and nothing here changes it
     * from 20.
     */
    private int editMaxLength = 20;

    /**
     * Leaves mLeftStr null, so it fits TYPE_CONFIRM; with TYPE_YES_NO the left button would show
     * no text.
     */
    public CommonDialog(Context context, int type, String title, String content, String confirm, DialogListner listener) {
        super(context, R.style.class_dialog);
        mContext = context;
        mConfirmStr = confirm;
        mContentStr = content;
        mTitleStr = title;
        this.mType = type;
        mDialogListener = listener;
    }

    /**
     * The only constructor taking DialogEditListner, so it is the one usable with TYPE_EDIT.
     */
    public CommonDialog(Context context, int type, String title, String content, String left, String confirm, DialogEditListner listener) {
        super(context, R.style.class_dialog);
        mContext = context;
        mLeftStr = left;
        mConfirmStr = confirm;
        mContentStr = content;
        mTitleStr = title;
        this.mType = type;
        mDialogEditListener = listener;
    }

    public CommonDialog(Context context, int type, String title, String content, String left, String confirm, DialogListner listener) {
        super(context, R.style.class_dialog);
        mContext = context;
        mLeftStr = left;
        mConfirmStr = confirm;
        mContentStr = content;
        mTitleStr = title;
        this.mType = type;
        mDialogListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yes_or_no_dialog);
        tvTitle = findViewById(R.id.title);
        tvContent = findViewById(R.id.content);
        rlEditContent = findViewById(R.id.rl_edit_content);
        etContent = findViewById(R.id.edt_content);
        ivEditClear = findViewById(R.id.iv_edit_clear);
        llYesOrNo = findViewById(R.id.yes_no);
        btnLeft = findViewById(R.id.left);
        btnRight = findViewById(R.id.right);
        btnConfirm = findViewById(R.id.btn_confirm);
        // Must come after all views are found, since every mode touches them.
        initDialogType();
    }

    private void initDialogType() {
        if (mType == TYPE_CONFIRM) {
            llYesOrNo.setVisibility(View.GONE);
            btnConfirm.setVisibility(View.VISIBLE);
            rlEditContent.setVisibility(View.GONE);
            // Empty or null content hides the message line instead of leaving a blank one.
            if (!TextUtils.isEmpty(mContentStr)) {
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setText(mContentStr);

            } else {
                tvContent.setVisibility(View.GONE);
            }
            // Confirm mode sets the title as plain text, while the other two modes parse it with
            // Html.fromHtml.
            tvTitle.setText(mTitleStr);
            btnConfirm.setText(mConfirmStr);
            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDialogListener.onConfirm();
                    dismiss();
                }
            });
        } else if (mType == TYPE_YES_NO) {
            llYesOrNo.setVisibility(View.VISIBLE);
            btnConfirm.setVisibility(View.GONE);
            rlEditContent.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(mContentStr)) {
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setText(mContentStr);
            } else {
                tvContent.setVisibility(View.GONE);
            }
            tvTitle.setText(Html.fromHtml(mTitleStr));
            btnLeft.setText(mLeftStr);
            btnLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDialogListener.onCancel();
                    dismiss();
                }
            });
            btnRight.setText(mConfirmStr);
            btnRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDialogListener.onConfirm();
                    dismiss();
                }
            });
        } else if (mType == TYPE_EDIT) {
            // setFilters replaces any filters the layout gave the field, leaving only the length
            // cap.
            if (editMaxLength != 0) {
                InputFilter[] f = {new InputFilter.LengthFilter(editMaxLength)};
                etContent.setFilters(f);
            }
            llYesOrNo.setVisibility(View.VISIBLE);
            btnConfirm.setVisibility(View.GONE);
            rlEditContent.setVisibility(View.VISIBLE);
            tvContent.setVisibility(View.GONE);
            tvTitle.setText(Html.fromHtml(mTitleStr));
            btnLeft.setText(mLeftStr);
            btnLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDialogEditListener.onCancel();
                    dismiss();
                }
            });
            btnRight.setText(mConfirmStr);
            btnRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the current text, which may be empty, then dismisses.
                    mDialogEditListener.onConfirm(etContent.getText().toString());
                    dismiss();
                }
            });
            ivEditClear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    etContent.setText("");
                }
            });
            // In edit mode the content string becomes the field's hint, not a message.
            etContent.setHint(mContentStr);
        }

    }

    public void setEditTextHint(String hint) {
        this.etContent.setHint(hint);
    }

    /**
     * Empty or null text is ignored; otherwise the cursor is placed after the last character.
     */
    public void setEditText(String text) {
        if (!TextUtils.isEmpty(text)) {
            this.etContent.setText(text);
            this.etContent.setSelection(etContent.getText().length());
        }
    }

    /**
     * Expects an InputType flag value for the field.
     */
    public void setEditType(int type) {
        this.etContent.setInputType(type);
    }

    /**
     * Takes a color resource id, not a color value, and resolves it through the resources.
     */
    public void setLeftBtnColor(int color) {
        btnLeft.setTextColor(getContext().getResources().getColor(color));
    }

    public void setRightBtnColor(int color) {
        btnRight.setTextColor(getContext().getResources().getColor(color));
    }

    public interface DialogListner {
        void onConfirm();

        void onCancel();
    }

    public interface DialogEditListner {
        void onConfirm(String content);

        void onCancel();
    }

}
