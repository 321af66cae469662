/*
 * Supplies a NineGridView with a count and a fresh ImageView per picture. Each picture is loaded
 * through Glide with the request and transition options given at construction.
 */
package com.example.moments.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/** The pictures of a {@link com.example.moments.widget.NineGridView}, loaded with Glide and the given options. */
public class NineImageAdapter {

    private final RequestOptions options;
    private final DrawableTransitionOptions transition;
    private final List<String> imageUrls;

    public NineImageAdapter(Context context, RequestOptions options, DrawableTransitionOptions transition,
                            List<String> imageUrls) {
        this.options = options;
        this.transition = transition;
        this.imageUrls = imageUrls;
    }

    public int getCount() {
        return imageUrls.size();
    }

    /** A new cell showing the picture at the position. */
    public ImageView getView(Context context, int position) {
        // A new view on every call, with no reuse, cropped to fill its cell.
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // position must run from 0 to getCount() - 1, as List.get throws otherwise.
        Glide.with(context).load(imageUrls.get(position)).apply(options).transition(transition).into(view);
        return view;
    }
}
