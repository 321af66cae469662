/*
 * Opens a JzvdStd player on the source from videoUrl(), with the optional cover in its poster view
 * until playback starts; subclasses change only the source.
 */
package com.example.moments;

import android.app.Activity;
import android.os.Bundle;

import com.bumptech.glide.Glide;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

/** Plays the video at "typeHttpUrl", its cover "typeImg" shown until it starts. */
public class ExploreVideoPlayer extends Activity {

    protected JzvdStd player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_explore_dynamic_video_player);
        player = findViewById(R.id.videoView);
        player.setUp(videoUrl(), "");
        String cover = getIntent().getStringExtra("typeImg");
        if (cover != null) {
            Glide.with(this).load(cover).into(player.posterImageView);
        }
    }

    /**
     * Override point; PlayVideoActivity returns a local path instead.
     */
    protected String videoUrl() {
        return getIntent().getStringExtra("typeHttpUrl");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops playback whenever the screen leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress gets the press first; the activity closes only when it returns false.
        if (!Jzvd.backPress()) {
            super.onBackPressed();
        }
    }
}
