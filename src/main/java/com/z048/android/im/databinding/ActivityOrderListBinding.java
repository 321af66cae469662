/*
 * Binds the activity_order_list layout, a ConstraintLayout root holding an app bar, a plain line
 * view and a RecyclerView, to typed final fields. inflate produces the tree, and bind resolves the
 * three IDs in order. bind returns a binding only when each view is found and otherwise throws a
 * NullPointerException that names the missing resource.
 */
package com.z048.android.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.z048.android.im.R;
import com.z048.android.im.main.widgets.CustomAppbar;

public final class ActivityOrderListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomAppbar appBarLayout;

  /**
   * Typed as plain View, so a view of any class with this ID satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView mList;

  private ActivityOrderListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomAppbar appBarLayout, @NonNull View line, @NonNull RecyclerView mList) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.line = line;
    this.mList = mList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here but false for attachment lets the parent shape the root's layout params
    // without adding the root yet; addView below does the attaching when requested.
    View root = inflater.inflate(R.layout.activity_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      CustomAppbar appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.line;
      // Unlike the other two lookups, this one cannot fail on the view's class, only on its
      // absence.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.mList;
      RecyclerView mList = ViewBindings.findChildViewById(rootView, id);
      if (mList == null) {
        break missingId;
      }

      return new ActivityOrderListBinding((ConstraintLayout) rootView, appBarLayout, line, mList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
