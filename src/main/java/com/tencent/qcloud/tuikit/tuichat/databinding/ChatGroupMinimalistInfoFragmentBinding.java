/*
 * Wraps the chat_group_minimalist_info_fragment layout, exposing its root LinearLayout and its
 * single GroupInfoLayout child. inflate builds the tree from the layout and passes it to bind.
 * bind either returns a binding holding both views or throws NullPointerException carrying the
 * resource name of group_info_layout when that child is absent.
 */
package com.tencent.qcloud.tuikit.tuichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.minimalistui.widget.profile.GroupInfoLayout;

public final class ChatGroupMinimalistInfoFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GroupInfoLayout groupInfoLayout;

  /**
   * Private, so bind is the only way to get an instance, and both fields are non-null by the time
   * one exists.
   */
  private ChatGroupMinimalistInfoFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull GroupInfoLayout groupInfoLayout) {
    this.rootView = rootView;
    this.groupInfoLayout = groupInfoLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatGroupMinimalistInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatGroupMinimalistInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout params; attaching
    // happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.chat_group_minimalist_info_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatGroupMinimalistInfoFragmentBinding bind(@NonNull View rootView) {
    // On an early exit, id holds the id of the first missing view.
    int id;
    missingId: {
      id = R.id.group_info_layout;
      GroupInfoLayout groupInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupInfoLayout == null) {
        break missingId;
      }

      // Reached only when the lookup succeeded; the cast fails with ClassCastException if the
      // layout root is not a LinearLayout.
      return new ChatGroupMinimalistInfoFragmentBinding((LinearLayout) rootView, groupInfoLayout);
    }
    // Runs only after the break; getResourceName turns the numeric id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
