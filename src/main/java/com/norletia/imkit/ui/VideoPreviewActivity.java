/*
 * Plays one video from a URL. The starter puts the URL into the intent, and onCreate gives a
 * full-screen VideoView the standard media controls and starts playback at once.
 */
package com.norletia.imkit.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.abc.agency.baseui.ui.activity.ActionBarActivity;

/**
 * Plays a video of a chat (a video or whiteboard message).
 */
public class VideoPreviewActivity extends ActionBarActivity {
    private static final String URL = "video_url";

    public static void startVideoPreviewActivity(Context context, String url) {
        Intent intent = new Intent(context, VideoPreviewActivity.class).putExtra(URL, url);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity, such as the application.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        showBackIcon();
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra(URL)));
        videoView.start();
    }
}
