/*
 * Binds the activity_splash layout's views to public final fields, with a ConstraintLayout root.
 * Five children are looked up by id, while contentSplashAdContainer is the root itself, so it and
 * getRoot return the same object. Both inflate methods end in bind, which throws naming the first
 * missing id or returns a complete binding.
 */
package com.z048.android.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.z048.android.im.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentSplashAdContainer;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView tvXl;

  /**
   * Private, so instances come only from bind once all five lookups have succeeded.
   */
  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentSplashAdContainer, @NonNull ImageView imageView2,
      @NonNull ImageView imageView3, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView tvXl) {
    this.rootView = rootView;
    this.contentSplashAdContainer = contentSplashAdContainer;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.tvXl = tvXl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment; the caller attaches getRoot itself.
   */
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout params here; attachment is handled separately
    // below.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    // Asking to attach with a null parent throws on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // No lookup here: the root is exposed directly, so a root that is not a ConstraintLayout
      // throws ClassCastException before any id is checked.
      ConstraintLayout contentSplashAdContainer = (ConstraintLayout) rootView;

      // Setting id before each lookup means a break carries the missing id out; if imageView2 is
      // found but imageView3 is not, id ends as R.id.imageView3.
      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.tv_xl;
      TextView tvXl = ViewBindings.findChildViewById(rootView, id);
      if (tvXl == null) {
        break missingId;
      }

      // Passes the same root object twice, once as the root and once as contentSplashAdContainer.
      return new ActivitySplashBinding((ConstraintLayout) rootView, contentSplashAdContainer,
          imageView2, imageView3, textView2, textView3, tvXl);
    }
    // Turns the failing id into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
