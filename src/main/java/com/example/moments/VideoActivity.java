/*
 * Hands recording to a camera app through ACTION_VIDEO_CAPTURE, writing into a file this activity
 * names. On return it extracts a cover frame and returns both paths. The video field links
 * onCreate and onActivityResult.
 */
package com.example.moments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Records a short video with the device's camera app and returns it as "path" with its first frame
 * as the cover "imgPath"; nothing when the recording is cancelled or gives no frame.
 */
public class VideoActivity extends Activity {

    private File video;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File dir = getExternalFilesDir("video");
        // Falls back to internal files when external storage is unavailable; the timestamp keeps
        // names apart.
        video = new File(dir == null ? getFilesDir() : dir, "VID_" + System.currentTimeMillis() + ".mp4");
        // The authority must match a FileProvider declared for this package, or getUriForFile
        // throws.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", video);
        // The duration limit is in seconds; the write grant lets the camera app write to the URI.
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without setResult the caller gets RESULT_CANCELED, both on cancel and when no frame is
        // found.
        String cover = resultCode == RESULT_OK ? cover(video) : null;
        if (cover != null) {
            setResult(RESULT_OK, new Intent().putExtra("path", video.getPath()).putExtra("imgPath", cover));
        }
        finish();
    }

    /** The first frame of the video as a JPEG beside it, or null. */
    static String cover(File video) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(video.getPath());
            Bitmap frame = retriever.getFrameAtTime(0);
            if (frame == null) {
                return null;
            }
            // Only a trailing ".mp4" is cut: "VID_5.mp4" becomes "VID_5.jpg" in the same folder.
            File out = new File(video.getPath().replaceAll("\\.mp4$", "") + ".jpg");
            try (OutputStream stream = new FileOutputStream(out)) {
                frame.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            }
            return out.getPath();
        } catch (Exception e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing to free
            }
        }
    }
}
