/*
 * Binds the contact_minimalist_profile_warning_item_layout layout, a FrameLayout root with one
 * MinimalistLineControllerView child under item_button. inflate and bind both end in one instance
 * whose single child was checked before construction.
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

public final class ContactMinimalistProfileWarningItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MinimalistLineControllerView itemButton;

  private ContactMinimalistProfileWarningItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull MinimalistLineControllerView itemButton) {
    this.rootView = rootView;
    this.itemButton = itemButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactMinimalistProfileWarningItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactMinimalistProfileWarningItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new view and not parent. Attaching happens
    // separately, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.contact_minimalist_profile_warning_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactMinimalistProfileWarningItemLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // The only way out of this block without returning is a failed lookup of item_button.
    missingId: {
      id = R.id.item_button;
      // A view under item_button of another class fails this assignment with ClassCastException.
      MinimalistLineControllerView itemButton = ViewBindings.findChildViewById(rootView, id);
      if (itemButton == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root.
      return new ContactMinimalistProfileWarningItemLayoutBinding((FrameLayout) rootView,
          itemButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
