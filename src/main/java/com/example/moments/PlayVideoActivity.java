/*
 * The same player as ExploreVideoPlayer, with the video read from the "path" extra.
 */
package com.example.moments;

/** Plays the local video file "path" of a post being written. */
public class PlayVideoActivity extends ExploreVideoPlayer {

    @Override
    protected String videoUrl() {
        return getIntent().getStringExtra("path");
    }
}
