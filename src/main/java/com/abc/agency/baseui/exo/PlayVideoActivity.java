/*
 * Plays one micro-lesson full screen. The starter puts the whole item in the Intent as a
 * Parcelable, and onCreate reads it back, titles the screen with its name and starts its videoUrl
 * at once.
 */
package com.abc.agency.baseui.exo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import com.abc.agency.baseapi.resp.WeKeListResp;
import com.abc.agency.baseui.ui.activity.ActionBarActivity;

/**
 * Plays an uploaded micro-lesson.
 */
public class PlayVideoActivity extends ActionBarActivity {
    private static final String ITEM = "item";

    public static void startPlayVideoActivity(Context context, WeKeListResp.ContentBean item) {
        context.startActivity(new Intent(context, PlayVideoActivity.class).putExtra(ITEM, item));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WeKeListResp.ContentBean item = getIntent().getParcelableExtra(ITEM);
        setTitle(item.name);
        showBackIcon();
        // There is no layout file here: the VideoView built in code is the whole content of the
        // screen.
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        videoView.setVideoURI(Uri.parse(item.videoUrl));
        videoView.start();
    }
}
