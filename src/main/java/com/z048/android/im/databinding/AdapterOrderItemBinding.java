/*
 * Maps the adapter_order_item layout onto ten typed fields: two plain View separators, an
 * ImageView and seven TextViews. inflate creates the tree and forwards the root to bind. bind
 * searches for each id in a fixed order and either wraps all ten with the ConstraintLayout root or
 * throws for the first one absent. Once built, the instance only hands out these references and
 * adds no state of its own.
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

public final class AdapterOrderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * line and line2 are typed as bare View, so they carry no widget-specific API; bind only checks
   * that they are present in the layout.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  @NonNull
  public final ImageView mIvIcon;

  @NonNull
  public final TextView mTvCreateTimestamp;

  @NonNull
  public final TextView mTvName;

  @NonNull
  public final TextView mTvOrderId;

  @NonNull
  public final TextView mTvOrderStatus;

  @NonNull
  public final TextView mTvPoints;

  @NonNull
  public final TextView mTvQuantity;

  @NonNull
  public final TextView text1;

  /**
   * Private, so the only way to get an instance is bind, which guarantees every argument is
   * non-null.
   */
  private AdapterOrderItemBinding(@NonNull ConstraintLayout rootView, @NonNull View line,
      @NonNull View line2, @NonNull ImageView mIvIcon, @NonNull TextView mTvCreateTimestamp,
      @NonNull TextView mTvName, @NonNull TextView mTvOrderId, @NonNull TextView mTvOrderStatus,
      @NonNull TextView mTvPoints, @NonNull TextView mTvQuantity, @NonNull TextView text1) {
    this.rootView = rootView;
    this.line = line;
    this.line2 = line2;
    this.mIvIcon = mIvIcon;
    this.mTvCreateTimestamp = mTvCreateTimestamp;
    this.mTvName = mTvName;
    this.mTvOrderId = mTvOrderId;
    this.mTvOrderStatus = mTvOrderStatus;
    this.mTvPoints = mTvPoints;
    this.mTvQuantity = mTvQuantity;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed regardless of attachToParent so inflate returns the layout root itself.
    // parent is used only for its layout params, and attaching happens afterwards via addView.
    View root = inflater.inflate(R.layout.adapter_order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterOrderItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is named in the error.
    int id;
    // The order of the ten lookups sets which id the error names. If both mTvName and text1 were
    // absent, mTvName is checked first, so the message names it and text1 is never looked up.
    missingId: {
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

      id = R.id.mIvIcon;
      ImageView mIvIcon = ViewBindings.findChildViewById(rootView, id);
      if (mIvIcon == null) {
        break missingId;
      }

      id = R.id.mTvCreateTimestamp;
      TextView mTvCreateTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (mTvCreateTimestamp == null) {
        break missingId;
      }

      id = R.id.mTvName;
      TextView mTvName = ViewBindings.findChildViewById(rootView, id);
      if (mTvName == null) {
        break missingId;
      }

      id = R.id.mTvOrderId;
      TextView mTvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (mTvOrderId == null) {
        break missingId;
      }

      id = R.id.mTvOrderStatus;
      TextView mTvOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (mTvOrderStatus == null) {
        break missingId;
      }

      id = R.id.mTvPoints;
      TextView mTvPoints = ViewBindings.findChildViewById(rootView, id);
      if (mTvPoints == null) {
        break missingId;
      }

      id = R.id.mTvQuantity;
      TextView mTvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (mTvQuantity == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the root must also be a ConstraintLayout for
      // this cast.
      return new AdapterOrderItemBinding((ConstraintLayout) rootView, line, line2, mIvIcon,
          mTvCreateTimestamp, mTvName, mTvOrderId, mTvOrderStatus, mTvPoints, mTvQuantity, text1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
