// Stand-in for Android-SpinKit's SpinKitView (com.github.ybq:Android-SpinKit, not served): a
// ProgressBar whose indeterminate drawable is a rotating Sprite started and stopped by its user.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class SpinKitView extends ProgressBar {
    private final Sprite sprite = new Sprite();

    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminateDrawable(sprite);
    }

    @Override
    public Sprite getIndeterminateDrawable() {
        return sprite;
    }
}
