/*
 * Binds the adapter_points_item layout: a ConstraintLayout root with mBtExchange, mIvIcon, mTvName
 * and mTvPoints found by id. inflate and bind form one path. inflate first builds the tree from
 * the layout and then defers to bind, so both report a missing child the same way.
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

public final class AdapterPointsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * mBtExchange is held as a TextView, so callers get TextView methods only, whatever subclass the
   * layout declares.
   */
  @NonNull
  public final TextView mBtExchange;

  @NonNull
  public final ImageView mIvIcon;

  @NonNull
  public final TextView mTvName;

  @NonNull
  public final TextView mTvPoints;

  private AdapterPointsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView mBtExchange, @NonNull ImageView mIvIcon, @NonNull TextView mTvName,
      @NonNull TextView mTvPoints) {
    this.rootView = rootView;
    this.mBtExchange = mBtExchange;
    this.mIvIcon = mIvIcon;
    this.mTvName = mTvName;
    this.mTvPoints = mTvPoints;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPointsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPointsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new layout root instead of parent, which bind
    // requires. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.adapter_points_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPointsItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is named in the error.
    int id;
    // A null from any lookup jumps past the constructor to the throw. For example, with
    // mBtExchange and mIvIcon found but mTvName missing, id equals R.id.mTvName there and
    // mTvPoints is not searched.
    missingId: {
      id = R.id.mBtExchange;
      TextView mBtExchange = ViewBindings.findChildViewById(rootView, id);
      if (mBtExchange == null) {
        break missingId;
      }

      id = R.id.mIvIcon;
      ImageView mIvIcon = ViewBindings.findChildViewById(rootView, id);
      if (mIvIcon == null) {
        break missingId;
      }

      id = R.id.mTvName;
      TextView mTvName = ViewBindings.findChildViewById(rootView, id);
      if (mTvName == null) {
        break missingId;
      }

      id = R.id.mTvPoints;
      TextView mTvPoints = ViewBindings.findChildViewById(rootView, id);
      if (mTvPoints == null) {
        break missingId;
      }

      return new AdapterPointsItemBinding((ConstraintLayout) rootView, mBtExchange, mIvIcon,
          mTvName, mTvPoints);
    }
    // Turns the failing id back into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
