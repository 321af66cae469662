/*
 * Binds the group_minimalist_profile_settings_item_layout tree: a FrameLayout root and one
 * MinimalistLineControllerView found under it by id. Callers either inflate the layout, optionally
 * adding it to a parent, or pass an existing tree to bind. Both paths end in bind, which returns a
 * binding only when line_controller_view is present and throws otherwise.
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

public final class GroupMinimalistProfileSettingsItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MinimalistLineControllerView lineControllerView;

  private GroupMinimalistProfileSettingsItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull MinimalistLineControllerView lineControllerView) {
    this.rootView = rootView;
    this.lineControllerView = lineControllerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupMinimalistProfileSettingsItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes produce no layout params, and the
    // caller must supply them when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupMinimalistProfileSettingsItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.group_minimalist_profile_settings_item_layout, parent,
      false);
    // Adding by hand after inflating unattached keeps the returned view the layout root, which is
    // what bind expects.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupMinimalistProfileSettingsItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.line_controller_view;
      // Null when no view with this id sits under rootView, which leads to the throw below.
      MinimalistLineControllerView lineControllerView = ViewBindings.findChildViewById(rootView, id);
      if (lineControllerView == null) {
        break missingId;
      }

      // The root is cast only after the child lookup passes, so a missing child is reported before
      // a wrong root type.
      return new GroupMinimalistProfileSettingsItemLayoutBinding((FrameLayout) rootView,
          lineControllerView);
    }
    // The name comes from the view's own Resources, so the message reads in package:type/entry
    // form for line_controller_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
