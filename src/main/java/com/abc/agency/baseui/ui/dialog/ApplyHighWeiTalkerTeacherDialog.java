package com.abc.agency.baseui.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.abc.agency.baseui.R;

public class ApplyHighWeiTalkerTeacherDialog extends Dialog {


    @BindView(R.id.tv_i_know)
    TextView tvIKnow;

    public ApplyHighWeiTalkerTeacherDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_apply_high_teacher);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The platform title divider is looked up by name. If it is absent, or the lookup throws,
        // the dialog is shown unchanged.
        try {
            //去除 android content横线
            View divider = findViewById(getContext().getResources().getIdentifier(
                    "android:id/titleDivider", null, null));
            if (divider != null) {
                divider.setBackgroundColor(Color.TRANSPARENT);
            }
        } catch (Exception e) {
        }
        // Binding has to follow setContentView, otherwise tvIKnow would not be found and the
        // listener below would fail on null.
        ButterKnife.bind(this);

        tvIKnow.setOnClickListener(view->{
            dismiss();
        });
    }

}
