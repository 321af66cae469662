// Replaces ImageWatcherHelper (byc.imagewatcher): sets up an ImageWatcher over an activity's content and opens it.
package byc.imagewatcher;

import android.app.Activity;
import android.net.Uri;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class ImageWatcherHelper {

    private final Activity activity;
    private final ImageWatcher.Loader loader;
    private int statusBarOffset;
    private int errorImageRes;
    private ImageWatcher.OnPictureLongPressListener longPressListener;
    private ImageWatcher.OnStateChangedListener stateListener;
    private ImageWatcher.IndexProvider indexProvider;
    private ImageWatcher.LoadingUIProvider loadingUIProvider;
    private ImageWatcher watcher;

    private ImageWatcherHelper(Activity activity, ImageWatcher.Loader loader) {
        this.activity = activity;
        this.loader = loader;
    }

    public static ImageWatcherHelper with(Activity activity, ImageWatcher.Loader loader) {
        return new ImageWatcherHelper(activity, loader);
    }

    /** Height of a translucent status bar; the viewer's content starts below it. */
    public ImageWatcherHelper setTranslucentStatus(int statusBarHeight) {
        this.statusBarOffset = statusBarHeight;
        return this;
    }

    public ImageWatcherHelper setErrorImageRes(int resId) {
        this.errorImageRes = resId;
        return this;
    }

    public ImageWatcherHelper setOnPictureLongPressListener(ImageWatcher.OnPictureLongPressListener listener) {
        this.longPressListener = listener;
        return this;
    }

    public ImageWatcherHelper setOnStateChangedListener(ImageWatcher.OnStateChangedListener listener) {
        this.stateListener = listener;
        return this;
    }

    public ImageWatcherHelper setIndexProvider(ImageWatcher.IndexProvider provider) {
        this.indexProvider = provider;
        return this;
    }

    public ImageWatcherHelper setLoadingUIProvider(ImageWatcher.LoadingUIProvider provider) {
        this.loadingUIProvider = provider;
        return this;
    }

    /** Opens at the image whose thumbnail {@code clicked} is, among the thumbnails {@code imageGroup} keyed by index. */
    public void show(ImageView clicked, SparseArray<ImageView> imageGroup, List<Uri> urlList) {
        int index = imageGroup.indexOfValue(clicked);
        open(clicked, urlList, index < 0 ? 0 : imageGroup.keyAt(index));
    }

    public void show(List<Uri> urlList, int initPos) {
        open(null, urlList, initPos);
    }

    /** Closes an open viewer and returns true; false when none is showing. */
    public boolean handleBackPressed() {
        return watcher != null && watcher.handleBackPressed();
    }

    private void open(ImageView clicked, List<Uri> urlList, int position) {
        if (urlList == null || urlList.isEmpty()) {
            return;
        }
        if (watcher == null) {
            watcher = new ImageWatcher(activity);
            watcher.loader = loader;
            watcher.errorImageRes = errorImageRes;
            watcher.longPressListener = longPressListener;
            watcher.stateListener = stateListener;
            watcher.indexProvider = indexProvider;
            watcher.loadingUIProvider = loadingUIProvider;
            watcher.setPadding(0, statusBarOffset, 0, 0);
            ViewGroup content = activity.findViewById(android.R.id.content);
            content.addView(watcher, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        watcher.show(clicked, urlList, Math.min(Math.max(position, 0), urlList.size() - 1));
    }
}
