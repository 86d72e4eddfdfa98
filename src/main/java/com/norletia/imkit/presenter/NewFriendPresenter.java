package com.norletia.imkit.presenter;

import android.content.Context;

/**
 * The presenter of the friend-request screens: the contact requests of ContactPresenter.
 */
public class NewFriendPresenter extends ContactPresenter {

    public NewFriendPresenter(Context context) {
        super(context);
    }
}
