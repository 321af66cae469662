/*
 * Binds the line_layout tree, whose root must be a FrameLayout, to its one required child. inflate
 * produces the tree and passes the root to bind, which makes a single lookup and throws when the
 * child is absent.
 */
package com.z048.android.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.z048.android.im.R;

public final class LineLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, so a widget of any type under R.id.loadingView satisfies the lookup
   * without a narrowing cast.
   */
  @NonNull
  public final View loadingView;

  private LineLayoutBinding(@NonNull FrameLayout rootView, @NonNull View loadingView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LineLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done afterwards with addView so that bind receives the layout root. The parent,
    // if any, only supplies layout params.
    View root = inflater.inflate(R.layout.line_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineLayoutBinding bind(@NonNull View rootView) {
    View loadingView = ViewBindings.findChildViewById(rootView, R.id.loadingView);
    if (loadingView == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.loadingView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new LineLayoutBinding((FrameLayout) rootView, loadingView);
  }
}
