/*
 * Thin Glide wrapper whose request follows the view's lifecycle because Glide.with is given the
 * view.
 */
package com.z048.android.basekit.components;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideManager {

    /** Shows url in view, with placeholder while loading and when it fails. */
    public static void displayImage(ImageView view, String url, int placeholder) {
        Glide.with(view).load(url).placeholder(placeholder).error(placeholder).into(view);
    }
}
