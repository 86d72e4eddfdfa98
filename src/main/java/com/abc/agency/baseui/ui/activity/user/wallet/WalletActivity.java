/*
 * Shows the wallet screen: the shared ac_plain layout, a title and a back icon, with no data bound
 * to it here.
 */
package com.abc.agency.baseui.ui.activity.user.wallet;

import android.os.Bundle;

import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.activity.ActionBarActivity;

/**
 * The user's wallet.
 */
public class WalletActivity extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_plain);
        setTitle("我的钱包");
        showBackIcon();
    }
}
