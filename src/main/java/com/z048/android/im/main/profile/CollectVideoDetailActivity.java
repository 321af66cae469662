/*
 * Adds to ExploreVideoPlayer only a start helper that puts the video URL in extra "typeHttpUrl"
 * and the cover URL in "typeImg".
 */
package com.z048.android.im.main.profile;

import android.content.Context;
import android.content.Intent;

import com.example.moments.ExploreVideoPlayer;

/** A post's or a saved message's video, played full screen with its cover. */
public class CollectVideoDetailActivity extends ExploreVideoPlayer {

    public static void start(Context context, String videoUrl, String coverUrl) {
        context.startActivity(new Intent(context, CollectVideoDetailActivity.class)
                .putExtra("typeHttpUrl", videoUrl).putExtra("typeImg", coverUrl));
    }
}
