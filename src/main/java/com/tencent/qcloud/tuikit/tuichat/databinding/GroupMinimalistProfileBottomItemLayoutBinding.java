/*
 * Gives typed access to the single MinimalistLineControllerView inside the
 * group_minimalist_profile_bottom_item_layout layout, whose root is a FrameLayout. The inflate
 * methods build the tree and pass it to bind. bind finds the one child by id and either wraps it
 * together with the root or throws, naming the missing id.
 */
package com.tencent.qcloud.tuikit.tuichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuikit.timcommon.component.MinimalistLineControllerView;
import com.tencent.qcloud.tuikit.tuichat.R;

public final class GroupMinimalistProfileBottomItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MinimalistLineControllerView itemView;

  private GroupMinimalistProfileBottomItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull MinimalistLineControllerView itemView) {
    this.rootView = rootView;
    this.itemView = itemView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupMinimalistProfileBottomItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupMinimalistProfileBottomItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the FrameLayout root rather than the parent.
    View root = inflater.inflate(R.layout.group_minimalist_profile_bottom_item_layout, parent,
      false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupMinimalistProfileBottomItemLayoutBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the throw below can name item_view when it is absent.
    int id;
    // With only one lookup, the block has a single break, which leads straight to the throw.
    missingId: {
      id = R.id.item_view;
      MinimalistLineControllerView itemView = ViewBindings.findChildViewById(rootView, id);
      if (itemView == null) {
        break missingId;
      }

      // rootView must be a FrameLayout; another root type throws ClassCastException here once
      // item_view has been found.
      return new GroupMinimalistProfileBottomItemLayoutBinding((FrameLayout) rootView, itemView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
