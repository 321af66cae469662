/*
 * Holds typed references to the views of the group_info_layout resource so callers can reach them
 * without looking each one up by id. An instance comes from one of the inflate methods, which
 * build the view tree and pass it to bind, or from calling bind directly on a tree that already
 * exists. bind finds thirty-two child views by id, one after another. It then either hands them
 * all to the private constructor or throws, naming the first id it could not find. Once built,
 * every reference is final and non-null, and getRoot returns the LinearLayout at the top of the
 * tree.
 */
package com.tencent.qcloud.tuikit.tuichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuicore.widget.CommonButton;
import com.tencent.qcloud.tuicore.widget.CommonMenuLayout;
import com.tencent.qcloud.tuikit.timcommon.component.LineControllerView;
import com.tencent.qcloud.tuikit.timcommon.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.timcommon.component.gatherimage.ShadeImageView;
import com.tencent.qcloud.tuikit.tuichat.R;

/**
 * Implements ViewBinding, so code that only knows the interface can still call getRoot. The public
 * fields are the only other way into the views, and each is set once in the constructor.
 */
public final class GroupInfoLayoutBinding implements ViewBinding {
  /**
   * Top view of the bound tree, kept private and exposed through getRoot. bind casts the incoming
   * view to LinearLayout, so a tree whose top is another type cannot produce an instance.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonButton btnCopy;

  @NonNull
  public final LineControllerView chatToTopSwitch;

  @NonNull
  public final LineControllerView cmlGroupBanned;

  @NonNull
  public final CommonMenuLayout cmlGroupIcon;

  @NonNull
  public final LineControllerView cmlGroupId;

  @NonNull
  public final LineControllerView cmlGroupMuteSingle;

  @NonNull
  public final LineControllerView cmlGroupName;

  @NonNull
  public final LineControllerView cmlGroupPrivacy;

  @NonNull
  public final LineControllerView cmlGroupQrcode;

  @NonNull
  public final LineControllerView cmlGroupReport;

  @NonNull
  public final LinearLayout extensionSettingsContainer;

  @NonNull
  public final TextView groupAccount;

  @NonNull
  public final TextView groupAccountTag;

  @NonNull
  public final TextView groupClearMsgButton;

  @NonNull
  public final RelativeLayout groupDetailArea;

  @NonNull
  public final ImageView groupDetailArrow;

  @NonNull
  public final TextView groupDissolveButton;

  @NonNull
  public final ShadeImageView groupIcon;

  @NonNull
  public final TitleBarLayout groupInfoTitleBar;

  @NonNull
  public final LineControllerView groupMemberBar;

  @NonNull
  public final FrameLayout groupMemberGridContainer;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final LinearLayout groupNotice;

  @NonNull
  public final ImageView groupNoticeArrow;

  @NonNull
  public final TextView groupNoticeText;

  @NonNull
  public final LinearLayout groupProfileBottomExtensionList;

  @NonNull
  public final LineControllerView joinTypeBar;

  @NonNull
  public final LineControllerView msgRevOption;

  @NonNull
  public final LineControllerView selfNicknameBar;

  @NonNull
  public final TextView tvGroupId;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final LinearLayout warningExtensionList;

  /**
   * Private, so bind is the only path that builds an instance. The arguments follow the same order
   * as the lookups in bind, and each is copied without checks into the field of the same name.
   */
  private GroupInfoLayoutBinding(@NonNull LinearLayout rootView, @NonNull CommonButton btnCopy,
      @NonNull LineControllerView chatToTopSwitch, @NonNull LineControllerView cmlGroupBanned,
      @NonNull CommonMenuLayout cmlGroupIcon, @NonNull LineControllerView cmlGroupId,
      @NonNull LineControllerView cmlGroupMuteSingle, @NonNull LineControllerView cmlGroupName,
      @NonNull LineControllerView cmlGroupPrivacy, @NonNull LineControllerView cmlGroupQrcode,
      @NonNull LineControllerView cmlGroupReport, @NonNull LinearLayout extensionSettingsContainer,
      @NonNull TextView groupAccount, @NonNull TextView groupAccountTag,
      @NonNull TextView groupClearMsgButton, @NonNull RelativeLayout groupDetailArea,
      @NonNull ImageView groupDetailArrow, @NonNull TextView groupDissolveButton,
      @NonNull ShadeImageView groupIcon, @NonNull TitleBarLayout groupInfoTitleBar,
      @NonNull LineControllerView groupMemberBar,
      @NonNull FrameLayout groupMemberGridContainer, @NonNull TextView groupName,
      @NonNull LinearLayout groupNotice, @NonNull ImageView groupNoticeArrow,
      @NonNull TextView groupNoticeText, @NonNull LinearLayout groupProfileBottomExtensionList,
      @NonNull LineControllerView joinTypeBar, @NonNull LineControllerView msgRevOption,
      @NonNull LineControllerView selfNicknameBar, @NonNull TextView tvGroupId,
      @NonNull TextView tvMore, @NonNull LinearLayout warningExtensionList) {
    // Only stores references and changes no view state, so building the binding has no visible
    // effect on the layout.
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.chatToTopSwitch = chatToTopSwitch;
    this.cmlGroupBanned = cmlGroupBanned;
    this.cmlGroupIcon = cmlGroupIcon;
    this.cmlGroupId = cmlGroupId;
    this.cmlGroupMuteSingle = cmlGroupMuteSingle;
    this.cmlGroupName = cmlGroupName;
    this.cmlGroupPrivacy = cmlGroupPrivacy;
    this.cmlGroupQrcode = cmlGroupQrcode;
    this.cmlGroupReport = cmlGroupReport;
    this.extensionSettingsContainer = extensionSettingsContainer;
    this.groupAccount = groupAccount;
    this.groupAccountTag = groupAccountTag;
    this.groupClearMsgButton = groupClearMsgButton;
    this.groupDetailArea = groupDetailArea;
    this.groupDetailArrow = groupDetailArrow;
    this.groupDissolveButton = groupDissolveButton;
    this.groupIcon = groupIcon;
    this.groupInfoTitleBar = groupInfoTitleBar;
    this.groupMemberBar = groupMemberBar;
    this.groupMemberGridContainer = groupMemberGridContainer;
    this.groupName = groupName;
    this.groupNotice = groupNotice;
    this.groupNoticeArrow = groupNoticeArrow;
    this.groupNoticeText = groupNoticeText;
    this.groupProfileBottomExtensionList = groupProfileBottomExtensionList;
    this.joinTypeBar = joinTypeBar;
    this.msgRevOption = msgRevOption;
    this.selfNicknameBar = selfNicknameBar;
    this.tvGroupId = tvGroupId;
    this.tvMore = tvMore;
    this.warningExtensionList = warningExtensionList;
  }

  /**
   * Returns the same object bind was given, typed as LinearLayout rather than View, so callers can
   * use layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent and false. With no parent, the root's layout_ attributes are not
   * turned into layout params, so whoever adds the root later supplies them.
   */
  @NonNull
  public static GroupInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it.
   */
  @NonNull
  public static GroupInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true. That way the
    // parent only supplies layout params, and inflate returns the layout root rather than the
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.group_info_layout, parent, false);
    if (attachToParent) {
      // Added after inflation, so the root goes at the end of the parent's children and keeps the
      // params built from parent during inflate.
      parent.addView(root);
    }
    // bind runs on the new root in both cases, so a layout missing any required id fails right
    // after inflation.
    return bind(root);
  }

  /**
   * Works on any tree built from this layout, whether it comes from inflate or from an existing
   * view. rootView must be the layout's top LinearLayout, but it is cast only after every lookup
   * succeeds.
   */
  @NonNull
  public static GroupInfoLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The label marks a plain block, not a loop. Only the return inside exits normally, and every
    // break skips past that return to the throw at the end.
    missingId: {
      // Lookups run in field order, so if both btn_copy and tv_more were absent, the exception
      // would name btn_copy alone. Adding one missing id can reveal the next on the following run.
      id = R.id.btn_copy;
      // findChildViewById returns null when no view with the id is found under rootView. A view of
      // another class under this id fails with ClassCastException at this assignment instead of
      // the missing-view error.
      CommonButton btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.chat_to_top_switch;
      LineControllerView chatToTopSwitch = ViewBindings.findChildViewById(rootView, id);
      if (chatToTopSwitch == null) {
        break missingId;
      }

      id = R.id.cml_group_banned;
      LineControllerView cmlGroupBanned = ViewBindings.findChildViewById(rootView, id);
      if (cmlGroupBanned == null) {
        break missingId;
      }

      id = R.id.cml_group_icon;
      CommonMenuLayout cmlGroupIcon = ViewBindings.findChildViewById(rootView, id);
      if (cmlGroupIcon == null) {
        break missingId;
      }

      id = R.id.cml_group_id;
      LineControllerView cmlGroupId = ViewBindings.findChildViewById(rootView, id);
      if (cmlGroupId == null) {
        break missingId;
      }

      id = R.id.cml_group_mute_single;
      LineControllerView cmlGroupMuteSingle = ViewBindings.findChildViewById(rootView, id);
      if (cmlGroupMuteSingle == null) {
        break missingId;
      }

      id = R.id.cml_group_name;
      LineControllerView cmlGroupName = ViewBindings.findChildViewById(rootView, id);
      if (cmlGroupName == null) {
        break missingId;
      }

      id = R.id.cml_group_privacy;
      LineControllerView cmlGroupPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (cmlGroupPrivacy == null) {
        break missingId;
      }

      id = R.id.cml_group_qrcode;
      LineControllerView cmlGroupQrcode = ViewBindings.findChildViewById(rootView, id);
      if (cmlGroupQrcode == null) {
        break missingId;
      }

      id = R.id.cml_group_report;
      LineControllerView cmlGroupReport = ViewBindings.findChildViewById(rootView, id);
      if (cmlGroupReport == null) {
        break missingId;
      }

      id = R.id.extension_settings_container;
      LinearLayout extensionSettingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (extensionSettingsContainer == null) {
        break missingId;
      }

      id = R.id.group_account;
      TextView groupAccount = ViewBindings.findChildViewById(rootView, id);
      if (groupAccount == null) {
        break missingId;
      }

      id = R.id.group_account_tag;
      TextView groupAccountTag = ViewBindings.findChildViewById(rootView, id);
      if (groupAccountTag == null) {
        break missingId;
      }

      id = R.id.group_clear_msg_button;
      TextView groupClearMsgButton = ViewBindings.findChildViewById(rootView, id);
      if (groupClearMsgButton == null) {
        break missingId;
      }

      id = R.id.group_detail_area;
      RelativeLayout groupDetailArea = ViewBindings.findChildViewById(rootView, id);
      if (groupDetailArea == null) {
        break missingId;
      }

      id = R.id.group_detail_arrow;
      ImageView groupDetailArrow = ViewBindings.findChildViewById(rootView, id);
      if (groupDetailArrow == null) {
        break missingId;
      }

      id = R.id.group_dissolve_button;
      TextView groupDissolveButton = ViewBindings.findChildViewById(rootView, id);
      if (groupDissolveButton == null) {
        break missingId;
      }

      id = R.id.group_icon;
      ShadeImageView groupIcon = ViewBindings.findChildViewById(rootView, id);
      if (groupIcon == null) {
        break missingId;
      }

      id = R.id.group_info_title_bar;
      TitleBarLayout groupInfoTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (groupInfoTitleBar == null) {
        break missingId;
      }

      id = R.id.group_member_bar;
      LineControllerView groupMemberBar = ViewBindings.findChildViewById(rootView, id);
      if (groupMemberBar == null) {
        break missingId;
      }

      id = R.id.group_member_grid_container;
      FrameLayout groupMemberGridContainer = ViewBindings.findChildViewById(rootView, id);
      if (groupMemberGridContainer == null) {
        break missingId;
      }

      id = R.id.group_name;
      TextView groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.group_notice;
      LinearLayout groupNotice = ViewBindings.findChildViewById(rootView, id);
      if (groupNotice == null) {
        break missingId;
      }

      id = R.id.group_notice_arrow;
      ImageView groupNoticeArrow = ViewBindings.findChildViewById(rootView, id);
      if (groupNoticeArrow == null) {
        break missingId;
      }

      id = R.id.group_notice_text;
      TextView groupNoticeText = ViewBindings.findChildViewById(rootView, id);
      if (groupNoticeText == null) {
        break missingId;
      }

      id = R.id.group_profile_bottom_extension_list;
      LinearLayout groupProfileBottomExtensionList = ViewBindings.findChildViewById(rootView, id);
      if (groupProfileBottomExtensionList == null) {
        break missingId;
      }

      id = R.id.join_type_bar;
      LineControllerView joinTypeBar = ViewBindings.findChildViewById(rootView, id);
      if (joinTypeBar == null) {
        break missingId;
      }

      id = R.id.msg_rev_option;
      LineControllerView msgRevOption = ViewBindings.findChildViewById(rootView, id);
      if (msgRevOption == null) {
        break missingId;
      }

      id = R.id.self_nickname_bar;
      LineControllerView selfNicknameBar = ViewBindings.findChildViewById(rootView, id);
      if (selfNicknameBar == null) {
        break missingId;
      }

      id = R.id.tv_group_id;
      TextView tvGroupId = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupId == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      // Last of the thirty-two checks. Only when it passes do all the locals hold non-null views.
      id = R.id.warning_extension_list;
      LinearLayout warningExtensionList = ViewBindings.findChildViewById(rootView, id);
      if (warningExtensionList == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all children were
      // found, instead of the missing-view error.
      return new GroupInfoLayoutBinding((LinearLayout) rootView, btnCopy, chatToTopSwitch,
          cmlGroupBanned, cmlGroupIcon, cmlGroupId, cmlGroupMuteSingle, cmlGroupName,
          cmlGroupPrivacy, cmlGroupQrcode, cmlGroupReport, extensionSettingsContainer,
          groupAccount, groupAccountTag, groupClearMsgButton, groupDetailArea, groupDetailArrow,
          groupDissolveButton, groupIcon, groupInfoTitleBar, groupMemberBar,
          groupMemberGridContainer, groupName, groupNotice, groupNoticeArrow, groupNoticeText,
          groupProfileBottomExtensionList, joinTypeBar, msgRevOption, selfNicknameBar,
          tvGroupId, tvMore, warningExtensionList);
    }
    // Reached only through a break. getResourceName turns the id into its package:type/entry form
    // so the message names the view, and throws Resources.NotFoundException instead if these
    // resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // No instance is returned and no partial binding exists, so a caller never sees some fields
    // set and others not.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
