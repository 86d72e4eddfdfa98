/*
 * Contract for loading pictures: a user's avatar into a circular view, or an image string into a
 * view with a radius.
 */
package com.norletia.imkit.commons;

import android.widget.ImageView;

import com.abc.agency.baseui.ui.view.CircleImageView;
import com.norletia.im.mo.ABCIUser;

public interface ABCImageLoader {

    void loadAvatarImage(CircleImageView avatarImageView, ABCIUser user);

    void loadImage(ImageView imageView, String image, float radius);

}
