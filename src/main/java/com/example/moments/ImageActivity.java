/*
 * Turns the file paths in the intent into file URIs and hands them to an ImageWatcher that loads
 * with Glide and shows dot indexes, starting at the given position. No layout of its own is set.
 */
package com.example.moments;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import byc.imagewatcher.ImageWatcher;
import byc.imagewatcher.ImageWatcherHelper;

import com.example.moments.utils.CustomDotIndexProvider;
import com.example.moments.utils.GlideSimpleLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The picked pictures "list" (file paths) full screen, opened at "position"; closing them leaves. */
public class ImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<Uri> uris = new ArrayList<>();
        // Each path becomes a file URI, so the list must hold local paths, not URLs.
        for (String path : getIntent().getStringArrayListExtra("list")) {
            uris.add(Uri.fromFile(new File(path)));
        }
        ImageWatcherHelper.with(this, new GlideSimpleLoader())
                .setIndexProvider(new CustomDotIndexProvider())
                .setOnStateChangedListener(new ImageWatcher.OnStateChangedListener() {
                    @Override
                    public void onStateChangeUpdate(ImageWatcher watcher, ImageView clicked, int position, Uri uri, float value, int state) {
                    }

                    @Override
                    public void onStateChanged(ImageWatcher watcher, int position, Uri uri, int state) {
                        // The exit-hiding state marks the viewer closing; finishing then returns
                        // the user to the screen below.
                        if (state == ImageWatcher.STATE_EXIT_HIDING) {
                            finish();
                        }
                    }
                })
                .show(uris, getIntent().getIntExtra("position", 0));
    }
}
