/*
 * Wraps the inflated activity_dynamic_detail layout and holds typed references to its 24 required
 * child views, so callers need no findViewById calls. Both inflate overloads build the view tree
 * and pass its root to bind. bind looks up each child by ID and calls the private constructor only
 * when every child is found. bind can also be called directly on a tree inflated elsewhere. All
 * references are final, so one binding stays tied to one tree.
 */
package com.z048.android.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.moments.widget.NineGridView;
import com.liaoinstan.springview.widget.SpringView;
import com.tencent.qcloud.tuicore.widget.CommonButton;
import com.z048.android.im.R;
import com.z048.android.im.main.widgets.AppBackBar;

public final class ActivityDynamicDetailBinding implements ViewBinding {
  /**
   * Root of the layout, held privately and handed out by getRoot. Its declared type RelativeLayout
   * is the reason bind casts the view it receives.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is set once by the constructor from bind's lookups, so none is null on
   * a binding that exists. A layout variant without one of these IDs makes bind throw instead.
   */
  @NonNull
  public final AppBackBar appBackBar;

  @NonNull
  public final CommonButton btnSend;

  @NonNull
  public final NineGridView dongtaiLayoutNine;

  @NonNull
  public final ImageView dongtaiVideos;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivLikeList;

  /**
   * Typed as a plain View, so only View methods are reachable through this field.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final NestedScrollView mScrollview;

  @NonNull
  public final SpringView mSpring;

  @NonNull
  public final RecyclerView recyclerComment;

  @NonNull
  public final RecyclerView recyclerLike;

  @NonNull
  public final RelativeLayout rlComment;

  @NonNull
  public final RelativeLayout rlVideo;

  @NonNull
  public final TextView tvCommentNum;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so the only way to get an instance is bind, either directly or through inflate. That
   * guarantees every argument was found under rootView. Arguments map one to one onto the fields.
   */
  private ActivityDynamicDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBackBar appBackBar, @NonNull CommonButton btnSend,
      @NonNull NineGridView dongtaiLayoutNine, @NonNull ImageView dongtaiVideos,
      @NonNull EditText etComment, @NonNull ImageView ivAvatar, @NonNull ImageView ivComment,
      @NonNull ImageView ivIcon, @NonNull ImageView ivLike, @NonNull ImageView ivLikeList,
      @NonNull View line, @NonNull LinearLayout llComment, @NonNull NestedScrollView mScrollview,
      @NonNull SpringView mSpring, @NonNull RecyclerView recyclerComment,
      @NonNull RecyclerView recyclerLike, @NonNull RelativeLayout rlComment,
      @NonNull RelativeLayout rlVideo, @NonNull TextView tvCommentNum, @NonNull TextView tvContent,
      @NonNull TextView tvDelete, @NonNull TextView tvLikeNum, @NonNull TextView tvName,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.appBackBar = appBackBar;
    this.btnSend = btnSend;
    this.dongtaiLayoutNine = dongtaiLayoutNine;
    this.dongtaiVideos = dongtaiVideos;
    this.etComment = etComment;
    this.ivAvatar = ivAvatar;
    this.ivComment = ivComment;
    this.ivIcon = ivIcon;
    this.ivLike = ivLike;
    this.ivLikeList = ivLikeList;
    this.line = line;
    this.llComment = llComment;
    this.mScrollview = mScrollview;
    this.mSpring = mSpring;
    this.recyclerComment = recyclerComment;
    this.recyclerLike = recyclerLike;
    this.rlComment = rlComment;
    this.rlVideo = rlVideo;
    this.tvCommentNum = tvCommentNum;
    this.tvContent = tvContent;
    this.tvDelete = tvDelete;
    this.tvLikeNum = tvLikeNum;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  /**
   * Returns the exact view bind received, narrowed to RelativeLayout. This is the view to give to
   * the host, for example to setContentView.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no LayoutParams from its layout_
   * attributes until a container adds it.
   */
  @NonNull
  public static ActivityDynamicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDynamicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, even when the caller asked to attach. The parent is used
    // only to build LayoutParams from the root's layout_ attributes. Attaching is left to the
    // explicit addView below, so the value handed to bind is the layout's own root and not the
    // parent.
    View root = inflater.inflate(R.layout.activity_dynamic_detail, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it with
    // no check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching. If a required ID is missing, the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  /**
   * Looks up the required IDs in a fixed order with ViewBindings.findChildViewById, which searches
   * the descendants of rootView, and stops at the first ID not found. Example: if btn_send and
   * tv_time were both missing, only btn_send is reported, because control leaves the block at its
   * check and never reaches tv_time.
   */
  @NonNull
  public static ActivityDynamicDetailBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The labeled block lets every failed lookup jump with break to the shared error code after
    // it. Control cannot fall off the end of the block, because its last statement returns.
    missingId: {
      id = R.id.app_back_bar;
      AppBackBar appBackBar = ViewBindings.findChildViewById(rootView, id);
      if (appBackBar == null) {
        break missingId;
      }

      id = R.id.btn_send;
      CommonButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.dongtai_layout_nine;
      NineGridView dongtaiLayoutNine = ViewBindings.findChildViewById(rootView, id);
      if (dongtaiLayoutNine == null) {
        break missingId;
      }

      id = R.id.dongtai_videos;
      ImageView dongtaiVideos = ViewBindings.findChildViewById(rootView, id);
      if (dongtaiVideos == null) {
        break missingId;
      }

      id = R.id.et_comment;
      EditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_comment;
      ImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_like_list;
      ImageView ivLikeList = ViewBindings.findChildViewById(rootView, id);
      if (ivLikeList == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_comment;
      LinearLayout llComment = ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.m_scrollview;
      NestedScrollView mScrollview = ViewBindings.findChildViewById(rootView, id);
      if (mScrollview == null) {
        break missingId;
      }

      id = R.id.m_spring;
      SpringView mSpring = ViewBindings.findChildViewById(rootView, id);
      if (mSpring == null) {
        break missingId;
      }

      id = R.id.recycler_comment;
      RecyclerView recyclerComment = ViewBindings.findChildViewById(rootView, id);
      if (recyclerComment == null) {
        break missingId;
      }

      id = R.id.recycler_like;
      RecyclerView recyclerLike = ViewBindings.findChildViewById(rootView, id);
      if (recyclerLike == null) {
        break missingId;
      }

      id = R.id.rl_comment;
      RelativeLayout rlComment = ViewBindings.findChildViewById(rootView, id);
      if (rlComment == null) {
        break missingId;
      }

      id = R.id.rl_video;
      RelativeLayout rlVideo = ViewBindings.findChildViewById(rootView, id);
      if (rlVideo == null) {
        break missingId;
      }

      id = R.id.tv_comment_num;
      TextView tvCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentNum == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_like_num;
      TextView tvLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeNum == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all 24 lookups succeeded. The cast throws ClassCastException if rootView
      // is not a RelativeLayout.
      return new ActivityDynamicDetailBinding((RelativeLayout) rootView, appBackBar, btnSend,
          dongtaiLayoutNine, dongtaiVideos, etComment, ivAvatar, ivComment, ivIcon, ivLike,
          ivLikeList, line, llComment, mScrollview, mSpring, recyclerComment, recyclerLike,
          rlComment, rlVideo, tvCommentNum, tvContent, tvDelete, tvLikeNum, tvName, tvTime);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:id/entry, for
    // example ending in id/btn_send. Failing here with an exception, rather than returning null,
    // keeps the @NonNull contract of the fields.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
