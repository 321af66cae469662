/*
 * Binds the item_video_short layout, whose root must be a FrameLayout, to 23 required children of
 * platform, library and app widget types, held in public final fields. Either inflate overload
 * inflates the layout and hands the root to bind. bind fetches each child by id in alphabetical
 * order of id names and calls the private constructor only when all are found, so no field is ever
 * null. Fields are assigned once, and the binding keeps no other state.
 */
package com.z048.android.im.databinding;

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
import com.tencent.qcloud.tuicore.widget.FolderTextView;
import com.z048.android.im.R;
import com.z048.android.im.main.widgets.FollowAnimationButton;
import com.z048.android.im.main.widgets.LikeAnimationView;
import com.z048.android.im.main.widgets.ShortVideoJzvdStd;

public final class ItemVideoShortBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; its declared FrameLayout type decides the cast made
   * in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CommonButton btnGroup;

  @NonNull
  public final FollowAnimationButton fabAttention;

  @NonNull
  public final FrameLayout flAttention;

  /**
   * The field type, LinearLayout, is what bind assigns the fl_menu_all lookup to, so the view
   * under that id must be a LinearLayout or a subclass.
   */
  @NonNull
  public final LinearLayout flMenuAll;

  @NonNull
  public final ImageView ivAttention;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LikeAnimationView lav;

  @NonNull
  public final LinearLayout llGroup;

  @NonNull
  public final LinearLayout llMenuRight;

  @NonNull
  public final RelativeLayout rlContainerTop;

  /**
   * Typed FolderTextView rather than TextView, so the view under tv_brief must be that widget or a
   * subclass of it.
   */
  @NonNull
  public final FolderTextView tvBrief;

  @NonNull
  public final TextView tvCollectNum;

  @NonNull
  public final TextView tvCommentNum;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvShareNum;

  @NonNull
  public final TextView tvTab;

  /**
   * videoplayer is the last lookup in bind, so it is reported missing only after all 22 earlier
   * children have been found.
   */
  @NonNull
  public final ShortVideoJzvdStd videoplayer;

  /**
   * Private, so the only way to get an instance is bind, directly or through inflate, which passes
   * every argument non-null.
   */
  private ItemVideoShortBinding(@NonNull FrameLayout rootView, @NonNull CommonButton btnGroup,
      @NonNull FollowAnimationButton fabAttention, @NonNull FrameLayout flAttention,
      @NonNull LinearLayout flMenuAll, @NonNull ImageView ivAttention, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivCollect, @NonNull ImageView ivComment, @NonNull ImageView ivMore,
      @NonNull ImageView ivShare, @NonNull LikeAnimationView lav, @NonNull LinearLayout llGroup,
      @NonNull LinearLayout llMenuRight, @NonNull RelativeLayout rlContainerTop,
      @NonNull FolderTextView tvBrief, @NonNull TextView tvCollectNum,
      @NonNull TextView tvCommentNum, @NonNull TextView tvGroupName, @NonNull TextView tvLikeNum,
      @NonNull TextView tvNickName, @NonNull TextView tvShareNum, @NonNull TextView tvTab,
      @NonNull ShortVideoJzvdStd videoplayer) {
    this.rootView = rootView;
    this.btnGroup = btnGroup;
    this.fabAttention = fabAttention;
    this.flAttention = flAttention;
    this.flMenuAll = flMenuAll;
    this.ivAttention = ivAttention;
    this.ivAvatar = ivAvatar;
    this.ivCollect = ivCollect;
    this.ivComment = ivComment;
    this.ivMore = ivMore;
    this.ivShare = ivShare;
    this.lav = lav;
    this.llGroup = llGroup;
    this.llMenuRight = llMenuRight;
    this.rlContainerTop = rlContainerTop;
    this.tvBrief = tvBrief;
    this.tvCollectNum = tvCollectNum;
    this.tvCommentNum = tvCommentNum;
    this.tvGroupName = tvGroupName;
    this.tvLikeNum = tvLikeNum;
    this.tvNickName = tvNickName;
    this.tvShareNum = tvShareNum;
    this.tvTab = tvTab;
    this.videoplayer = videoplayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoShortBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root element's layout_ attributes have no container to produce
    // layout params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoShortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, because inflating with attach set would
    // return the parent instead of the layout root that bind needs. The parent still supplies
    // layout params, and addView below does the attaching. If attachToParent is true and parent is
    // null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_video_short, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoShortBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_group;
      // findChildViewById is generic, so each result is cast to its declared type on assignment. A
      // view of an incompatible type under the id throws ClassCastException here rather than the
      // missing-view error.
      CommonButton btnGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnGroup == null) {
        // The break leaves the labeled block with id still set to the failing lookup and skips
        // every later one. For example, if btn_group and fab_attention are found but fl_attention
        // is not, the message names fl_attention and nothing after it is checked.
        break missingId;
      }

      id = R.id.fab_attention;
      FollowAnimationButton fabAttention = ViewBindings.findChildViewById(rootView, id);
      if (fabAttention == null) {
        break missingId;
      }

      id = R.id.fl_attention;
      FrameLayout flAttention = ViewBindings.findChildViewById(rootView, id);
      if (flAttention == null) {
        break missingId;
      }

      id = R.id.fl_menu_all;
      LinearLayout flMenuAll = ViewBindings.findChildViewById(rootView, id);
      if (flMenuAll == null) {
        break missingId;
      }

      id = R.id.iv_attention;
      ImageView ivAttention = ViewBindings.findChildViewById(rootView, id);
      if (ivAttention == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.iv_comment;
      ImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.lav;
      LikeAnimationView lav = ViewBindings.findChildViewById(rootView, id);
      if (lav == null) {
        break missingId;
      }

      id = R.id.ll_group;
      LinearLayout llGroup = ViewBindings.findChildViewById(rootView, id);
      if (llGroup == null) {
        break missingId;
      }

      id = R.id.ll_menu_right;
      LinearLayout llMenuRight = ViewBindings.findChildViewById(rootView, id);
      if (llMenuRight == null) {
        break missingId;
      }

      id = R.id.rl_container_top;
      RelativeLayout rlContainerTop = ViewBindings.findChildViewById(rootView, id);
      if (rlContainerTop == null) {
        break missingId;
      }

      id = R.id.tv_brief;
      FolderTextView tvBrief = ViewBindings.findChildViewById(rootView, id);
      if (tvBrief == null) {
        break missingId;
      }

      id = R.id.tv_collect_num;
      TextView tvCollectNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectNum == null) {
        break missingId;
      }

      id = R.id.tv_comment_num;
      TextView tvCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentNum == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_like_num;
      TextView tvLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeNum == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_share_num;
      TextView tvShareNum = ViewBindings.findChildViewById(rootView, id);
      if (tvShareNum == null) {
        break missingId;
      }

      id = R.id.tv_tab;
      TextView tvTab = ViewBindings.findChildViewById(rootView, id);
      if (tvTab == null) {
        break missingId;
      }

      id = R.id.videoplayer;
      ShortVideoJzvdStd videoplayer = ViewBindings.findChildViewById(rootView, id);
      if (videoplayer == null) {
        break missingId;
      }

      // The cast assumes the root is a FrameLayout; a root of any other type throws
      // ClassCastException here, after all children were found.
      return new ItemVideoShortBinding((FrameLayout) rootView, btnGroup, fabAttention, flAttention,
          flMenuAll, ivAttention, ivAvatar, ivCollect, ivComment, ivMore, ivShare, lav, llGroup,
          llMenuRight, rlContainerTop, tvBrief, tvCollectNum, tvCommentNum, tvGroupName, tvLikeNum,
          tvNickName, tvShareNum, tvTab, videoplayer);
    }
    // This line is reached only through a break. getResourceName gives the full package:type/entry
    // form, so the message reads like "Missing required view with ID: <package>:id/tv_tab".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
