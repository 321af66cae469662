/*
 * Binds the minimalist friend-profile layout, a LinearLayout root holding twenty-one typed child
 * views: text views, image views, two layout groups, a ScrollView, a title bar, a RecyclerView and
 * seven MinimalistLineControllerView rows. Every route to an instance ends in bind, which looks up
 * each child by id in a fixed order. bind passes all of them to the private constructor only if
 * none is missing. The first absent id stops the lookup and is reported in a NullPointerException,
 * so a layout must carry every one of these ids for any binding to be created.
 */
package com.tencent.qcloud.tuikit.tuichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuikit.timcommon.component.MinimalistLineControllerView;
import com.tencent.qcloud.tuikit.timcommon.component.MinimalistTitleBar;
import com.tencent.qcloud.tuikit.timcommon.component.RoundCornerImageView;
import com.tencent.qcloud.tuikit.timcommon.component.gatherimage.ShadeImageView;
import com.tencent.qcloud.tuikit.tuichat.R;

public final class MinimalistContactFriendProfileLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addFriendAccount;

  @NonNull
  public final TextView addFriendAccountTag;

  /**
   * addFriendArea and friendArea are both required, so bind fails unless the layout contains both
   * groups at once, whichever one a caller later shows.
   */
  @NonNull
  public final LinearLayout addFriendArea;

  @NonNull
  public final TextView addFriendButton;

  @NonNull
  public final RoundCornerImageView addFriendIcon;

  @NonNull
  public final TextView addFriendNickName;

  /**
   * Seven fields share the MinimalistLineControllerView type and each is matched to its own id in
   * bind. Swapping two of those ids in the layout would still bind without error but would swap
   * which row each field refers to.
   */
  @NonNull
  public final MinimalistLineControllerView blackList;

  @NonNull
  public final MinimalistLineControllerView btnDelete;

  @NonNull
  public final MinimalistLineControllerView chatBackground;

  @NonNull
  public final MinimalistLineControllerView chatToTop;

  @NonNull
  public final MinimalistLineControllerView clearChatHistory;

  @NonNull
  public final TextView friendAccount;

  @NonNull
  public final TextView friendAccountTag;

  @NonNull
  public final ScrollView friendArea;

  @NonNull
  public final ShadeImageView friendIcon;

  @NonNull
  public final TextView friendNickName;

  @NonNull
  public final MinimalistTitleBar friendTitleBar;

  @NonNull
  public final MinimalistLineControllerView msgRevOpt;

  /**
   * The view with id profile_item_container must be a RecyclerView or a subclass of it, because
   * the typed assignment in bind fails at runtime with a ClassCastException otherwise.
   */
  @NonNull
  public final RecyclerView profileItemContainer;

  @NonNull
  public final MinimalistLineControllerView remark;

  @NonNull
  public final LinearLayout warningExtensionList;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every parameter.
   */
  private MinimalistContactFriendProfileLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addFriendAccount, @NonNull TextView addFriendAccountTag,
      @NonNull LinearLayout addFriendArea, @NonNull TextView addFriendButton,
      @NonNull RoundCornerImageView addFriendIcon, @NonNull TextView addFriendNickName,
      @NonNull MinimalistLineControllerView blackList,
      @NonNull MinimalistLineControllerView btnDelete,
      @NonNull MinimalistLineControllerView chatBackground,
      @NonNull MinimalistLineControllerView chatToTop,
      @NonNull MinimalistLineControllerView clearChatHistory, @NonNull TextView friendAccount,
      @NonNull TextView friendAccountTag, @NonNull ScrollView friendArea,
      @NonNull ShadeImageView friendIcon, @NonNull TextView friendNickName,
      @NonNull MinimalistTitleBar friendTitleBar, @NonNull MinimalistLineControllerView msgRevOpt,
      @NonNull RecyclerView profileItemContainer, @NonNull MinimalistLineControllerView remark,
      @NonNull LinearLayout warningExtensionList) {
    this.rootView = rootView;
    this.addFriendAccount = addFriendAccount;
    this.addFriendAccountTag = addFriendAccountTag;
    this.addFriendArea = addFriendArea;
    this.addFriendButton = addFriendButton;
    this.addFriendIcon = addFriendIcon;
    this.addFriendNickName = addFriendNickName;
    this.blackList = blackList;
    this.btnDelete = btnDelete;
    this.chatBackground = chatBackground;
    this.chatToTop = chatToTop;
    this.clearChatHistory = clearChatHistory;
    this.friendAccount = friendAccount;
    this.friendAccountTag = friendAccountTag;
    this.friendArea = friendArea;
    this.friendIcon = friendIcon;
    this.friendNickName = friendNickName;
    this.friendTitleBar = friendTitleBar;
    this.msgRevOpt = msgRevOpt;
    this.profileItemContainer = profileItemContainer;
    this.remark = remark;
    this.warningExtensionList = warningExtensionList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MinimalistContactFriendProfileLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-specific layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MinimalistContactFriendProfileLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens in the next step, so asking
    // to attach needs a non-null parent.
    View root = inflater.inflate(R.layout.minimalist_contact_friend_profile_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MinimalistContactFriendProfileLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes id before searching, so leaving the block by break keeps id set to the
    // first child not found. The order of the steps decides which id is reported when several are
    // missing.
    missingId: {
      id = R.id.add_friend_account;
      TextView addFriendAccount = ViewBindings.findChildViewById(rootView, id);
      if (addFriendAccount == null) {
        break missingId;
      }

      id = R.id.add_friend_account_tag;
      TextView addFriendAccountTag = ViewBindings.findChildViewById(rootView, id);
      if (addFriendAccountTag == null) {
        break missingId;
      }

      id = R.id.add_friend_area;
      LinearLayout addFriendArea = ViewBindings.findChildViewById(rootView, id);
      if (addFriendArea == null) {
        break missingId;
      }

      id = R.id.add_friend_button;
      TextView addFriendButton = ViewBindings.findChildViewById(rootView, id);
      if (addFriendButton == null) {
        break missingId;
      }

      id = R.id.add_friend_icon;
      RoundCornerImageView addFriendIcon = ViewBindings.findChildViewById(rootView, id);
      if (addFriendIcon == null) {
        break missingId;
      }

      id = R.id.add_friend_nick_name;
      TextView addFriendNickName = ViewBindings.findChildViewById(rootView, id);
      if (addFriendNickName == null) {
        break missingId;
      }

      // This id is the only camelCase one here, and the field name copies it as it stands.
      id = R.id.blackList;
      MinimalistLineControllerView blackList = ViewBindings.findChildViewById(rootView, id);
      if (blackList == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      MinimalistLineControllerView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.chat_background;
      MinimalistLineControllerView chatBackground = ViewBindings.findChildViewById(rootView, id);
      if (chatBackground == null) {
        break missingId;
      }

      id = R.id.chat_to_top;
      MinimalistLineControllerView chatToTop = ViewBindings.findChildViewById(rootView, id);
      if (chatToTop == null) {
        break missingId;
      }

      id = R.id.clear_chat_history;
      MinimalistLineControllerView clearChatHistory = ViewBindings.findChildViewById(rootView, id);
      if (clearChatHistory == null) {
        break missingId;
      }

      id = R.id.friend_account;
      TextView friendAccount = ViewBindings.findChildViewById(rootView, id);
      if (friendAccount == null) {
        break missingId;
      }

      id = R.id.friend_account_tag;
      TextView friendAccountTag = ViewBindings.findChildViewById(rootView, id);
      if (friendAccountTag == null) {
        break missingId;
      }

      // Worked example: if friend_area and remark are both absent, the lookups up to
      // friend_account_tag succeed, the break happens here, and only friend_area is named, because
      // remark is never reached.
      id = R.id.friend_area;
      ScrollView friendArea = ViewBindings.findChildViewById(rootView, id);
      if (friendArea == null) {
        break missingId;
      }

      id = R.id.friend_icon;
      ShadeImageView friendIcon = ViewBindings.findChildViewById(rootView, id);
      if (friendIcon == null) {
        break missingId;
      }

      id = R.id.friend_nick_name;
      TextView friendNickName = ViewBindings.findChildViewById(rootView, id);
      if (friendNickName == null) {
        break missingId;
      }

      id = R.id.friend_title_bar;
      MinimalistTitleBar friendTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (friendTitleBar == null) {
        break missingId;
      }

      id = R.id.msg_rev_opt;
      MinimalistLineControllerView msgRevOpt = ViewBindings.findChildViewById(rootView, id);
      if (msgRevOpt == null) {
        break missingId;
      }

      id = R.id.profile_item_container;
      RecyclerView profileItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileItemContainer == null) {
        break missingId;
      }

      id = R.id.remark;
      MinimalistLineControllerView remark = ViewBindings.findChildViewById(rootView, id);
      if (remark == null) {
        break missingId;
      }

      id = R.id.warning_extension_list;
      LinearLayout warningExtensionList = ViewBindings.findChildViewById(rootView, id);
      if (warningExtensionList == null) {
        break missingId;
      }

      // The argument order must match the constructor parameters exactly. Several of them share a
      // type, so a misordered call would still compile and would assign views to the wrong fields.
      return new MinimalistContactFriendProfileLayoutBinding((LinearLayout) rootView,
          addFriendAccount, addFriendAccountTag, addFriendArea, addFriendButton, addFriendIcon,
          addFriendNickName, blackList, btnDelete, chatBackground, chatToTop, clearChatHistory,
          friendAccount, friendAccountTag, friendArea, friendIcon, friendNickName, friendTitleBar,
          msgRevOpt, profileItemContainer, remark, warningExtensionList);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view rather than giving a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
