/*
 * Binds the activity_about_us layout: a LinearLayout root holding a CustomAppbar and a
 * RecyclerView, both looked up by id in bind and stored in final fields. The inflate overloads
 * inflate the layout and pass the root to bind; an instance is created only when both views are
 * present.
 */
package com.z048.android.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.z048.android.im.R;
import com.z048.android.im.main.widgets.CustomAppbar;

public final class ActivityAboutUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomAppbar appBarLayout;

  @NonNull
  public final RecyclerView mList;

  private ActivityAboutUsBinding(@NonNull LinearLayout rootView,
      @NonNull CustomAppbar appBarLayout, @NonNull RecyclerView mList) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.mList = mList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not the parent, reaches bind; attaching is done
    // explicitly below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If app_bar_layout is missing, id still holds its value when the block is left, so the
    // exception names that view and mList is never searched.
    missingId: {
      id = R.id.app_bar_layout;
      CustomAppbar appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.mList;
      RecyclerView mList = ViewBindings.findChildViewById(rootView, id);
      if (mList == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout and throws ClassCastException
      // otherwise.
      return new ActivityAboutUsBinding((LinearLayout) rootView, appBarLayout, mList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
