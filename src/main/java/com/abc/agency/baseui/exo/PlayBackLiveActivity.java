/*
 * Plays a live course's recordings one part at a time. The static starter reduces the recordings
 * to their URLs and passes them, with the title, in the Intent. onCreate builds numbered part
 * labels in the same order as the URLs and starts the first URL at once. Tapping a row plays the
 * URL at that row's position through play.
 */
package com.abc.agency.baseui.exo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.VideoView;

import com.abc.agency.baseapi.mo.RecordMo;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.activity.ActionBarActivity;

import java.util.ArrayList;

/**
 * Plays the recordings of a live course; the list below the player picks the part to play.
 */
public class PlayBackLiveActivity extends ActionBarActivity {

    private static final String URLS = "record_urls";
    private static final String TITLE = "record_title";

    /**
     * Only the url of each RecordMo travels in the Intent, as a string list, so RecordMo itself is
     * never put in the Intent.
     */
    public static void startPlayBackLiveActivity(Context context, ArrayList<RecordMo> videos, String title) {
        ArrayList<String> urls = new ArrayList<>();
        for (RecordMo mo : videos) {
            urls.add(mo.url);
        }
        Intent intent = new Intent(context, PlayBackLiveActivity.class);
        intent.putStringArrayListExtra(URLS, urls);
        intent.putExtra(TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_back_live);
        setTitle(getIntent().getStringExtra(TITLE));
        showBackIcon();
        ArrayList<String> urls = getIntent().getStringArrayListExtra(URLS);
        VideoView videoView = findViewById(R.id.video_view);
        ArrayList<String> parts = new ArrayList<>();
        // One label per URL, numbered from 1: three recordings give the record_part text formatted
        // with 1, 2 and 3, so a row's position equals its URL's index.
        for (int i = 0; i < urls.size(); i++) {
            parts.add(getString(R.string.record_part, i + 1));
        }
        ListView list = findViewById(R.id.lv_records);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, parts));
        list.setOnItemClickListener((parent, view, position, id) -> play(videoView, urls.get(position)));
        play(videoView, urls.get(0));
    }

    private void play(VideoView videoView, String url) {
        // Setting a new URI replaces what the view was playing, so a tap switches parts without
        // stopping the current one first.
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }
}
