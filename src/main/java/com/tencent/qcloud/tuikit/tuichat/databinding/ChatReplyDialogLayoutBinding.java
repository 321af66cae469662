/*
 * Binds the chat_reply_dialog_layout layout, whose root is a LinearLayout with six required
 * children: a title, a cancel TextView, a divider, a message container, a reply list and a
 * NestedScrollView. Inflation and binding from an existing tree both go through bind. bind checks
 * each child in a fixed order and either returns a fully populated instance or throws naming the
 * first missing ID.
 */
package com.tencent.qcloud.tuikit.tuichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.minimalistui.widget.message.reply.ReplyDetailsView;

public final class ChatReplyDialogLayoutBinding implements ViewBinding {
  /**
   * Exposed as a LinearLayout through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final View divideLine;

  @NonNull
  public final FrameLayout messageContent;

  @NonNull
  public final ReplyDetailsView repliesList;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView title;

  private ChatReplyDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelBtn,
      @NonNull View divideLine, @NonNull FrameLayout messageContent,
      @NonNull ReplyDetailsView repliesList, @NonNull NestedScrollView scrollView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.divideLine = divideLine;
    this.messageContent = messageContent;
    this.repliesList = repliesList;
    this.scrollView = scrollView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatReplyDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatReplyDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation, so inflate returns it rather than the parent.
    // The optional manual addView then attaches it, and parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.chat_reply_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatReplyDialogLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run in the order cancel_btn, divide_line, message_content, replies_list,
    // scroll_view, title. If both replies_list and title are missing, the break happens at
    // replies_list and only that ID is reported.
    missingId: {
      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.divide_line;
      // Typed as plain View, so any view class under divide_line passes this check.
      View divideLine = ViewBindings.findChildViewById(rootView, id);
      if (divideLine == null) {
        break missingId;
      }

      id = R.id.message_content;
      FrameLayout messageContent = ViewBindings.findChildViewById(rootView, id);
      if (messageContent == null) {
        break missingId;
      }

      id = R.id.replies_list;
      // The view under replies_list must be a ReplyDetailsView, or the assignment throws
      // ClassCastException instead of reaching the missing-ID path.
      ReplyDetailsView repliesList = ViewBindings.findChildViewById(rootView, id);
      if (repliesList == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ChatReplyDialogLayoutBinding((LinearLayout) rootView, cancelBtn, divideLine,
          messageContent, repliesList, scrollView, title);
    }
    // id holds the ID of the failed lookup, which getResourceName turns into the name shown in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
