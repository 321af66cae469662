// Replaces ImageWatcher (byc.imagewatcher): a full-screen viewer that pages between images given as Uris.
package byc.imagewatcher;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

/**
 * Hidden until {@link #show}; each page loads its Uri through the {@link Loader}. A tap or
 * {@link #handleBackPressed()} closes it.
 */
public class ImageWatcher extends FrameLayout {

    /** State tags handed to {@link OnStateChangedListener}. */
    public static final int STATE_ENTER_DISPLAYING = 3;
    public static final int STATE_EXIT_HIDING = 4;

    public interface Loader {
        void load(Context context, Uri uri, LoadCallback callback);
    }

    public interface LoadCallback {
        void onResourceReady(Drawable resource);

        void onLoadStarted(Drawable placeholder);

        void onLoadFailed(Drawable errorDrawable);
    }

    public interface OnPictureLongPressListener {
        void onPictureLongPress(ImageView v, Uri uri, int pos);
    }

    public interface OnStateChangedListener {
        void onStateChangeUpdate(ImageWatcher imageWatcher, ImageView clicked, int position, Uri uri,
                                 float animatedValue, int actionTag);

        void onStateChanged(ImageWatcher imageWatcher, int position, Uri uri, int actionTag);
    }

    public interface IndexProvider {
        View initialView(Context context);

        void onPageChanged(ImageWatcher imageWatcher, int position, List<Uri> dataList);
    }

    public interface LoadingUIProvider {
        View initialView(Context context);

        void start(View loadView);

        void stop(View loadView);
    }

    Loader loader;
    int errorImageRes;
    OnPictureLongPressListener longPressListener;
    OnStateChangedListener stateListener;
    IndexProvider indexProvider;
    LoadingUIProvider loadingUIProvider;
    private final ViewPager2 pager;
    private final List<Uri> uris = new ArrayList<>();
    private View indexView;
    private ImageView clicked;

    public ImageWatcher(Context context) {
        this(context, null);
    }

    public ImageWatcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        setVisibility(GONE);
        pager = new ViewPager2(context);
        pager.setAdapter(new Pages());
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (indexProvider != null && position < uris.size()) {
                    indexProvider.onPageChanged(ImageWatcher.this, position, uris);
                }
            }
        });
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Opens the viewer on {@code urls} at {@code position}; {@code clicked} is the thumbnail tapped, if any. */
    void show(ImageView clicked, List<Uri> urls, int position) {
        this.clicked = clicked;
        uris.clear();
        uris.addAll(urls);
        pager.getAdapter().notifyDataSetChanged();
        pager.setCurrentItem(position, false);
        if (indexView == null && indexProvider != null) {
            indexView = indexProvider.initialView(getContext());
            addView(indexView);
        }
        if (indexProvider != null) {
            indexProvider.onPageChanged(this, position, uris);
        }
        setVisibility(VISIBLE);
        bringToFront();
        notifyState(STATE_ENTER_DISPLAYING);
    }

    /** Closes an open viewer and returns true; returns false when it was not showing. */
    public boolean handleBackPressed() {
        if (getVisibility() != VISIBLE) {
            return false;
        }
        setVisibility(GONE);
        notifyState(STATE_EXIT_HIDING);
        return true;
    }

    private void notifyState(int state) {
        int position = pager.getCurrentItem();
        if (stateListener != null && position < uris.size()) {
            // The update is reported once, with animatedValue fixed at 1, right before the final
            // state. The library's viewer animates entering and leaving and reports intermediate
            // progress values along the way.
            stateListener.onStateChangeUpdate(this, clicked, position, uris.get(position), 1f, state);
            stateListener.onStateChanged(this, position, uris.get(position), state);
        }
    }

    private class Pages extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            FrameLayout page = new FrameLayout(parent.getContext());
            page.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            ImageView image = new ImageView(parent.getContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            page.addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (loadingUIProvider != null) {
                page.addView(loadingUIProvider.initialView(parent.getContext()));
            }
            return new RecyclerView.ViewHolder(page) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            FrameLayout page = (FrameLayout) holder.itemView;
            ImageView image = (ImageView) page.getChildAt(0);
            View loading = page.getChildAt(1);
            Uri uri = uris.get(position);
            image.setTag(uri);
            image.setImageDrawable(null);
            image.setOnClickListener(v -> handleBackPressed());
            image.setOnLongClickListener(v -> {
                if (longPressListener != null) {
                    longPressListener.onPictureLongPress(image, uri, position);
                }
                return true;
            });
            loader.load(getContext(), uri, new LoadCallback() {
                @Override
                public void onLoadStarted(Drawable placeholder) {
                    if (uri.equals(image.getTag())) {
                        image.setImageDrawable(placeholder);
                        if (loading != null) {
                            loadingUIProvider.start(loading);
                        }
                    }
                }

                @Override
                public void onResourceReady(Drawable resource) {
                    done(resource);
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    if (errorDrawable == null && errorImageRes != 0) {
                        errorDrawable = ContextCompat.getDrawable(getContext(), errorImageRes);
                    }
                    done(errorDrawable);
                }

                private void done(Drawable drawable) {
                    if (uri.equals(image.getTag())) {
                        image.setImageDrawable(drawable);
                        if (loading != null) {
                            loadingUIProvider.stop(loading);
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return uris.size();
        }
    }
}
