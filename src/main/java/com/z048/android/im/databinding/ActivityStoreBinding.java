/*
 * Binds the activity_store layout, whose root is a CoordinatorLayout, to typed references for its
 * app bar, avatar images, point and nickname labels, three action text views, divider views and a
 * RecyclerView. Callers use either inflate overload, which inflates the layout and hands the root
 * to bind, or call bind directly on a view already inflated from that layout. bind resolves every
 * child id in a fixed order and calls the private constructor only when all of them resolve, so
 * each public field is non-null for the life of the object.
 */
package com.z048.android.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.z048.android.im.R;
import com.z048.android.im.main.widgets.CustomAppbar;

/**
 * Instances come only from bind, so every field holds a view found under the root at bind time;
 * the fields are final and are not refreshed if the hierarchy changes later.
 */
public final class ActivityStoreBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CustomAppbar appbar;

  @NonNull
  public final ShapeableImageView iv1;

  @NonNull
  public final ConstraintLayout layout1;

  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final TextView mBtDetail;

  @NonNull
  public final TextView mBtMakePoints;

  @NonNull
  public final TextView mBtOrderList;

  @NonNull
  public final ShapeableImageView mIvAvatar;

  @NonNull
  public final RecyclerView mList;

  @NonNull
  public final TextView mTvNickName;

  @NonNull
  public final TextView mTvPoints;

  private ActivityStoreBinding(@NonNull CoordinatorLayout rootView, @NonNull CustomAppbar appbar,
      @NonNull ShapeableImageView iv1, @NonNull ConstraintLayout layout1, @NonNull View line,
      @NonNull View line2, @NonNull View line3, @NonNull TextView mBtDetail,
      @NonNull TextView mBtMakePoints, @NonNull TextView mBtOrderList,
      @NonNull ShapeableImageView mIvAvatar, @NonNull RecyclerView mList,
      @NonNull TextView mTvNickName, @NonNull TextView mTvPoints) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.iv1 = iv1;
    this.layout1 = layout1;
    this.line = line;
    this.line2 = line2;
    this.line3 = line3;
    this.mBtDetail = mBtDetail;
    this.mBtMakePoints = mBtMakePoints;
    this.mBtOrderList = mBtOrderList;
    this.mIvAvatar = mIvAvatar;
    this.mList = mList;
    this.mTvNickName = mTvNickName;
    this.mTvPoints = mTvPoints;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters derived from a container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attachment happens on the next lines, so bind receives
    // the inflated root; if inflate attached, it would return the parent instead. A true
    // attachToParent with a null parent is not allowed.
    View root = inflater.inflate(R.layout.activity_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoreBinding bind(@NonNull View rootView) {
    // The first missing child view ends the block; its id is reported below.
    int id;
    // Lookups run in field order and id is overwritten before each one, so after a break it holds
    // the id that failed. If line2 and mList were both absent, the message would name line2 and no
    // later lookup would run.
    missingId: {
      id = R.id.appbar;
      CustomAppbar appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.iv1;
      ShapeableImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.layout1;
      ConstraintLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.mBtDetail;
      TextView mBtDetail = ViewBindings.findChildViewById(rootView, id);
      if (mBtDetail == null) {
        break missingId;
      }

      id = R.id.mBtMakePoints;
      TextView mBtMakePoints = ViewBindings.findChildViewById(rootView, id);
      if (mBtMakePoints == null) {
        break missingId;
      }

      id = R.id.mBtOrderList;
      TextView mBtOrderList = ViewBindings.findChildViewById(rootView, id);
      if (mBtOrderList == null) {
        break missingId;
      }

      id = R.id.mIvAvatar;
      ShapeableImageView mIvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (mIvAvatar == null) {
        break missingId;
      }

      id = R.id.mList;
      RecyclerView mList = ViewBindings.findChildViewById(rootView, id);
      if (mList == null) {
        break missingId;
      }

      id = R.id.mTvNickName;
      TextView mTvNickName = ViewBindings.findChildViewById(rootView, id);
      if (mTvNickName == null) {
        break missingId;
      }

      id = R.id.mTvPoints;
      TextView mTvPoints = ViewBindings.findChildViewById(rootView, id);
      if (mTvPoints == null) {
        break missingId;
      }

      // The cast assumes the view passed in is a CoordinatorLayout, as at the root of
      // activity_store; any other root type throws ClassCastException here.
      return new ActivityStoreBinding((CoordinatorLayout) rootView, appbar, iv1, layout1, line,
          line2, line3, mBtDetail, mBtMakePoints, mBtOrderList, mIvAvatar, mList, mTvNickName,
          mTvPoints);
    }
    // getResourceName yields the full package:type/entry name, so the message shows a readable
    // name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
