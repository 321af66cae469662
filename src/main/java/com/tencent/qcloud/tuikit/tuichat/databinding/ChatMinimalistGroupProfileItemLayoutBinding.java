/*
 * Binds the chat_minimalist_group_profile_item_layout resource: a FrameLayout root with a
 * LinearLayout, an ImageView and a TextView bound beneath it. inflate loads the layout without
 * letting the inflater attach it and passes the new root to bind. bind resolves the three children
 * in order and throws with the name of the first id it cannot find.
 */
package com.tencent.qcloud.tuikit.tuichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuikit.tuichat.R;

public final class ChatMinimalistGroupProfileItemLayoutBinding implements ViewBinding {
  /**
   * bind casts the root to FrameLayout, so the layout's top element must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout friendProfileItem;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final TextView itemText;

  private ChatMinimalistGroupProfileItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout friendProfileItem, @NonNull ImageView itemImage,
      @NonNull TextView itemText) {
    this.rootView = rootView;
    this.friendProfileItem = friendProfileItem;
    this.itemImage = itemImage;
    this.itemText = itemText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMinimalistGroupProfileItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMinimalistGroupProfileItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done in the branch below because an inflater that attaches returns parent
    // rather than the new view, which bind would then search. attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.chat_minimalist_group_profile_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMinimalistGroupProfileItemLayoutBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the error below with its id.
    int id;
    // The lookup order is friend_profile_item, item_image, item_text. If item_image and item_text
    // are both missing, only item_image is reported.
    missingId: {
      id = R.id.friend_profile_item;
      LinearLayout friendProfileItem = ViewBindings.findChildViewById(rootView, id);
      if (friendProfileItem == null) {
        break missingId;
      }

      id = R.id.item_image;
      // A view under this id that is not an ImageView fails at this assignment with
      // ClassCastException, not with the missing-view error.
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.item_text;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      return new ChatMinimalistGroupProfileItemLayoutBinding((FrameLayout) rootView,
          friendProfileItem, itemImage, itemText);
    }
    // Reached only by a break, with id holding the lookup that failed; getResourceName gives its
    // full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
