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
    /** The viewer, added over the activity's content when it first opens. */
    private final ImageWatcher watcher;

    private ImageWatcherHelper(Activity activity, ImageWatcher.Loader loader) {
        this.activity = activity;
        watcher = new ImageWatcher(activity);
        watcher.loader = loader;
    }

    public static ImageWatcherHelper with(Activity activity, ImageWatcher.Loader loader) {
        return new ImageWatcherHelper(activity, loader);
    }

    /** Height of a translucent status bar; the viewer's content starts below it. */
    public ImageWatcherHelper setTranslucentStatus(int statusBarHeight) {
        watcher.setPadding(0, statusBarHeight, 0, 0);
        return this;
    }

    public ImageWatcherHelper setErrorImageRes(int resId) {
        watcher.errorImageRes = resId;
        return this;
    }

    public ImageWatcherHelper setOnPictureLongPressListener(ImageWatcher.OnPictureLongPressListener listener) {
        watcher.longPressListener = listener;
        return this;
    }

    public ImageWatcherHelper setOnStateChangedListener(ImageWatcher.OnStateChangedListener listener) {
        watcher.stateListener = listener;
        return this;
    }

    public ImageWatcherHelper setIndexProvider(ImageWatcher.IndexProvider provider) {
        watcher.indexProvider = provider;
        return this;
    }

    public ImageWatcherHelper setLoadingUIProvider(ImageWatcher.LoadingUIProvider provider) {
        watcher.loadingUIProvider = provider;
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
        return watcher.handleBackPressed();
    }

    private void open(ImageView clicked, List<Uri> urlList, int position) {
        if (urlList == null || urlList.isEmpty()) {
            return;
        }
        if (watcher.getParent() == null) {
            ViewGroup content = activity.findViewById(android.R.id.content);
            content.addView(watcher, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        watcher.show(clicked, urlList, Math.min(Math.max(position, 0), urlList.size() - 1));
    }
}
