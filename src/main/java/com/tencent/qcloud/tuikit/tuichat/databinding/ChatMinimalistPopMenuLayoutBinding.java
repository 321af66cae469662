/*
 * Holds typed references to the views of the chat_minimalist_pop_menu_layout layout, whose root is
 * a FrameLayout with seven required children. Both inflate methods end in bind, and an already
 * inflated tree can be passed to bind directly. bind looks up every child by ID and builds the
 * instance only when all lookups succeed, so every public field is non-null from construction on.
 */
package com.tencent.qcloud.tuikit.tuichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuikit.tuichat.R;

public final class ChatMinimalistPopMenuLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout actionArea;

  @NonNull
  public final RecyclerView chatPopMenuActionView;

  @NonNull
  public final RelativeLayout dialogContentLayout;

  @NonNull
  public final FrameLayout messageFrame;

  @NonNull
  public final LinearLayout moreBtn;

  @NonNull
  public final FrameLayout reactionArea;

  @NonNull
  public final ScrollView scrollContainer;

  private ChatMinimalistPopMenuLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout actionArea, @NonNull RecyclerView chatPopMenuActionView,
      @NonNull RelativeLayout dialogContentLayout, @NonNull FrameLayout messageFrame,
      @NonNull LinearLayout moreBtn, @NonNull FrameLayout reactionArea,
      @NonNull ScrollView scrollContainer) {
    this.rootView = rootView;
    this.actionArea = actionArea;
    this.chatPopMenuActionView = chatPopMenuActionView;
    this.dialogContentLayout = dialogContentLayout;
    this.messageFrame = messageFrame;
    this.moreBtn = moreBtn;
    this.reactionArea = reactionArea;
    this.scrollContainer = scrollContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMinimalistPopMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMinimalistPopMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false because LayoutInflater returns the parent, not the inflated
    // view, when it attaches. Adding the view by hand keeps root pointing at the new tree for
    // bind. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.chat_minimalist_pop_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMinimalistPopMenuLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this block, skipping the return, while id still holds the
    // ID that failed. If message_frame is absent, id equals R.id.message_frame at the break, so
    // the exception names that view.
    missingId: {
      id = R.id.action_area;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when the ID is absent.
      LinearLayout actionArea = ViewBindings.findChildViewById(rootView, id);
      if (actionArea == null) {
        break missingId;
      }

      id = R.id.chat_pop_menu_action_view;
      RecyclerView chatPopMenuActionView = ViewBindings.findChildViewById(rootView, id);
      if (chatPopMenuActionView == null) {
        break missingId;
      }

      id = R.id.dialog_content_layout;
      RelativeLayout dialogContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogContentLayout == null) {
        break missingId;
      }

      id = R.id.message_frame;
      FrameLayout messageFrame = ViewBindings.findChildViewById(rootView, id);
      if (messageFrame == null) {
        break missingId;
      }

      id = R.id.more_btn;
      LinearLayout moreBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreBtn == null) {
        break missingId;
      }

      id = R.id.reaction_area;
      FrameLayout reactionArea = ViewBindings.findChildViewById(rootView, id);
      if (reactionArea == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      ScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException even after every
      // lookup has succeeded.
      return new ChatMinimalistPopMenuLayoutBinding((FrameLayout) rootView, actionArea,
          chatPopMenuActionView, dialogContentLayout, messageFrame, moreBtn, reactionArea,
          scrollContainer);
    }
    // Reached only through a break; getResourceName turns the numeric ID into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
