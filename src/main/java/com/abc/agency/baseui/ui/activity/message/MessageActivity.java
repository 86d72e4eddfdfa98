/*
 * Hosts a SubscribeMessageView as its whole content, titled as subscription messages.
 */
package com.abc.agency.baseui.ui.activity.message;

import android.os.Bundle;

import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.activity.ActionBarActivity;
import com.abc.agency.baseui.ui.widget.message.SubscribeMessageView;

/**
 * The user's messages: the subscription messages of students.
 */
public class MessageActivity extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.subscribe_message);
        showBackIcon();
        // The content is a view built in code, not a layout resource.
        setContentView(new SubscribeMessageView(this));
    }
}
