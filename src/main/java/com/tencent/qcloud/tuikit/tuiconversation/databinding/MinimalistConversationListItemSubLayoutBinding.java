/*
 * Binds the sub-layout of a conversation list row and exposes seventeen typed child views, such as
 * title, time, last message, draft, mention and risk labels, two unread counters, the icon, status
 * images and fold-group labels. Both inflate overloads hand the inflated view to bind. bind
 * searches the root for each child in a fixed order and either builds the instance from all of
 * them or throws, naming the first id it could not find. The instance holds only these view
 * references and keeps no other state.
 */
package com.tencent.qcloud.tuikit.tuiconversation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuikit.timcommon.component.UnreadCountTextView;
import com.tencent.qcloud.tuikit.tuiconversation.R;
import com.tencent.qcloud.tuikit.tuiconversation.minimalistui.widget.ConversationIconView;

public final class MinimalistConversationListItemSubLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView conversationAtAll;

  @NonNull
  public final TextView conversationAtMe;

  @NonNull
  public final TextView conversationDraft;

  /**
   * bind's generic lookup casts to this widget class, so the layout must declare this class or a
   * subclass at that id.
   */
  @NonNull
  public final ConversationIconView conversationIcon;

  @NonNull
  public final TextView conversationLastMsg;

  /**
   * Shares the UnreadCountTextView type with conversationUnread; bind requires both, so removing
   * either from the layout makes bind throw.
   */
  @NonNull
  public final UnreadCountTextView conversationNotDisturbUnread;

  @NonNull
  public final TextView conversationRisk;

  @NonNull
  public final TextView conversationTime;

  @NonNull
  public final TextView conversationTitle;

  @NonNull
  public final UnreadCountTextView conversationUnread;

  @NonNull
  public final TextView foldGroupName;

  @NonNull
  public final TextView foldGroupNameDivider;

  @NonNull
  public final ImageView messageStatusFailed;

  @NonNull
  public final RelativeLayout messageStatusLayout;

  @NonNull
  public final ImageView messageStatusSending;

  @NonNull
  public final ImageView notDisturb;

  /**
   * Typed as a plain View, so any view class at this id satisfies bind.
   */
  @NonNull
  public final View userStatus;

  /**
   * The constructor is private, so instances come only from bind, which has checked every argument
   * for null.
   */
  private MinimalistConversationListItemSubLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView conversationAtAll, @NonNull TextView conversationAtMe,
      @NonNull TextView conversationDraft, @NonNull ConversationIconView conversationIcon,
      @NonNull TextView conversationLastMsg,
      @NonNull UnreadCountTextView conversationNotDisturbUnread,
      @NonNull TextView conversationRisk, @NonNull TextView conversationTime,
      @NonNull TextView conversationTitle, @NonNull UnreadCountTextView conversationUnread,
      @NonNull TextView foldGroupName, @NonNull TextView foldGroupNameDivider,
      @NonNull ImageView messageStatusFailed, @NonNull RelativeLayout messageStatusLayout,
      @NonNull ImageView messageStatusSending, @NonNull ImageView notDisturb,
      @NonNull View userStatus) {
    this.rootView = rootView;
    this.conversationAtAll = conversationAtAll;
    this.conversationAtMe = conversationAtMe;
    this.conversationDraft = conversationDraft;
    this.conversationIcon = conversationIcon;
    this.conversationLastMsg = conversationLastMsg;
    this.conversationNotDisturbUnread = conversationNotDisturbUnread;
    this.conversationRisk = conversationRisk;
    this.conversationTime = conversationTime;
    this.conversationTitle = conversationTitle;
    this.conversationUnread = conversationUnread;
    this.foldGroupName = foldGroupName;
    this.foldGroupNameDivider = foldGroupNameDivider;
    this.messageStatusFailed = messageStatusFailed;
    this.messageStatusLayout = messageStatusLayout;
    this.messageStatusSending = messageStatusSending;
    this.notDisturb = notDisturb;
    this.userStatus = userStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MinimalistConversationListItemSubLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MinimalistConversationListItemSubLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the row view itself; when attaching is asked
    // for, addView below does it.
    View root = inflater.inflate(R.layout.minimalist_conversation_list_item_sub_layout, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MinimalistConversationListItemSubLayoutBinding bind(@NonNull View rootView) {
    int id;
    // This labeled block records each id before its lookup, so a break leaves id naming the first
    // missing child in this order. For example, if conversation_draft is absent, the two mention
    // labels are found, the third step breaks and reports conversation_draft, and the later
    // children are never searched.
    missingId: {
      id = R.id.conversation_at_all;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself.
      TextView conversationAtAll = ViewBindings.findChildViewById(rootView, id);
      if (conversationAtAll == null) {
        break missingId;
      }

      id = R.id.conversation_at_me;
      TextView conversationAtMe = ViewBindings.findChildViewById(rootView, id);
      if (conversationAtMe == null) {
        break missingId;
      }

      id = R.id.conversation_draft;
      TextView conversationDraft = ViewBindings.findChildViewById(rootView, id);
      if (conversationDraft == null) {
        break missingId;
      }

      id = R.id.conversation_icon;
      ConversationIconView conversationIcon = ViewBindings.findChildViewById(rootView, id);
      if (conversationIcon == null) {
        break missingId;
      }

      id = R.id.conversation_last_msg;
      TextView conversationLastMsg = ViewBindings.findChildViewById(rootView, id);
      if (conversationLastMsg == null) {
        break missingId;
      }

      id = R.id.conversation_not_disturb_unread;
      UnreadCountTextView conversationNotDisturbUnread = ViewBindings.findChildViewById(rootView, id);
      if (conversationNotDisturbUnread == null) {
        break missingId;
      }

      id = R.id.conversation_risk;
      TextView conversationRisk = ViewBindings.findChildViewById(rootView, id);
      if (conversationRisk == null) {
        break missingId;
      }

      id = R.id.conversation_time;
      TextView conversationTime = ViewBindings.findChildViewById(rootView, id);
      if (conversationTime == null) {
        break missingId;
      }

      id = R.id.conversation_title;
      TextView conversationTitle = ViewBindings.findChildViewById(rootView, id);
      if (conversationTitle == null) {
        break missingId;
      }

      id = R.id.conversation_unread;
      UnreadCountTextView conversationUnread = ViewBindings.findChildViewById(rootView, id);
      if (conversationUnread == null) {
        break missingId;
      }

      id = R.id.fold_group_name;
      TextView foldGroupName = ViewBindings.findChildViewById(rootView, id);
      if (foldGroupName == null) {
        break missingId;
      }

      id = R.id.fold_group_name_divider;
      TextView foldGroupNameDivider = ViewBindings.findChildViewById(rootView, id);
      if (foldGroupNameDivider == null) {
        break missingId;
      }

      id = R.id.message_status_failed;
      ImageView messageStatusFailed = ViewBindings.findChildViewById(rootView, id);
      if (messageStatusFailed == null) {
        break missingId;
      }

      id = R.id.message_status_layout;
      RelativeLayout messageStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageStatusLayout == null) {
        break missingId;
      }

      id = R.id.message_status_sending;
      ImageView messageStatusSending = ViewBindings.findChildViewById(rootView, id);
      if (messageStatusSending == null) {
        break missingId;
      }

      id = R.id.not_disturb;
      ImageView notDisturb = ViewBindings.findChildViewById(rootView, id);
      if (notDisturb == null) {
        break missingId;
      }

      // This is the last check; getting past it means all seventeen lookups succeeded.
      id = R.id.user_status;
      View userStatus = ViewBindings.findChildViewById(rootView, id);
      if (userStatus == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Any other root type throws a ClassCastException here,
      // only after all children were found.
      return new MinimalistConversationListItemSubLayoutBinding((LinearLayout) rootView,
          conversationAtAll, conversationAtMe, conversationDraft, conversationIcon,
          conversationLastMsg, conversationNotDisturbUnread, conversationRisk, conversationTime,
          conversationTitle, conversationUnread, foldGroupName, foldGroupNameDivider,
          messageStatusFailed, messageStatusLayout, messageStatusSending, notDisturb, userStatus);
    }
    // getResourceName turns the recorded id into its full resource name for the message; it throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps every @NonNull field of a returned binding valid.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
