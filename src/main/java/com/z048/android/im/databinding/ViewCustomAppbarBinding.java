/*
 * Inflates an app bar layout directly into a caller's container and binds its back button frame
 * and title text. Unlike the parent-optional bindings, inflate requires a parent. The inflated
 * content is added to the parent, and the parent itself is then bound and becomes the root.
 */
package com.z048.android.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.z048.android.im.R;

import java.util.Objects;

public final class ViewCustomAppbarBinding implements ViewBinding {
  /**
   * Holds whatever view was passed to bind; after inflate, that is the caller's parent. It is kept
   * as a plain View, with no cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout mFrameBack;

  @NonNull
  public final TextView mTvBarTitle;

  private ViewCustomAppbarBinding(@NonNull View rootView, @NonNull FrameLayout mFrameBack,
      @NonNull TextView mTvBarTitle) {
    this.rootView = rootView;
    this.mFrameBack = mFrameBack;
    this.mTvBarTitle = mTvBarTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomAppbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails at once with "parent" as the message, because the layout is always inflated into this
    // parent.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the result to parent immediately, so there is no
    // attachToParent choice here.
    inflater.inflate(R.layout.view_custom_appbar, parent);
    // Binds the parent, not the inflated result, so mFrameBack and mTvBarTitle are searched among
    // the parent's descendants.
    return bind(parent);
  }

  @NonNull
  public static ViewCustomAppbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The block exits through break with id set to the first of mFrameBack or mTvBarTitle that is
    // not found.
    missingId: {
      id = R.id.mFrameBack;
      FrameLayout mFrameBack = ViewBindings.findChildViewById(rootView, id);
      if (mFrameBack == null) {
        break missingId;
      }

      id = R.id.mTvBarTitle;
      TextView mTvBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTvBarTitle == null) {
        break missingId;
      }

      // No cast is needed, so any View that holds both children can be bound.
      return new ViewCustomAppbarBinding(rootView, mFrameBack, mTvBarTitle);
    }
    // For example, if mFrameBack is found but mTvBarTitle is not, the message ends in
    // ":id/mTvBarTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
