/*
 * The view binding for the activity_user_home layout. inflate builds the layout, and bind looks up
 * each required child by id, failing at once if any is absent. The final fields then give the
 * activity typed references instead of findViewById calls. The root must be a RelativeLayout, and
 * all 21 listed children must exist in the layout.
 */
package com.z048.android.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tencent.qcloud.tuicore.widget.CommonButton;
import com.z048.android.im.R;
import com.z048.android.im.main.widgets.AppBackBar;

/** Binding of activity_user_home: a user's header, counts, buttons, content tabs and the banned overlay. */
public final class ActivityUserHomeBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; bind casts the root view to RelativeLayout, so the
   * layout's root must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBackBar appBackBar;

  @NonNull
  public final CommonButton btnAttention;

  @NonNull
  public final CommonButton btnMsg;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivEmptyImg;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final RelativeLayout rlAttention;

  @NonNull
  public final RelativeLayout rlEmpty;

  @NonNull
  public final RelativeLayout rlFans;

  @NonNull
  public final RelativeLayout rlGood;

  /**
   * The binding only finds views and sets no listeners, text or adapters, so all wiring, such as
   * linking tlTab with viewPager, is left to the activity.
   */
  @NonNull
  public final TabLayout tlTab;

  @NonNull
  public final TextView tvAttention;

  @NonNull
  public final TextView tvEmptyName;

  @NonNull
  public final TextView tvFans;

  @NonNull
  public final TextView tvGood;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvSignature;

  @NonNull
  public final TextView tvTab;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final ViewPager viewPager;

  private ActivityUserHomeBinding(@NonNull RelativeLayout rootView, @NonNull AppBackBar appBackBar, @NonNull CommonButton btnAttention, @NonNull CommonButton btnMsg, @NonNull ImageView ivAvatar, @NonNull ImageView ivCopy, @NonNull ImageView ivEmptyImg, @NonNull ImageView ivQrcode, @NonNull RelativeLayout rlAttention, @NonNull RelativeLayout rlEmpty, @NonNull RelativeLayout rlFans, @NonNull RelativeLayout rlGood, @NonNull TabLayout tlTab, @NonNull TextView tvAttention, @NonNull TextView tvEmptyName, @NonNull TextView tvFans, @NonNull TextView tvGood, @NonNull TextView tvNickName, @NonNull TextView tvSignature, @NonNull TextView tvTab, @NonNull TextView tvUserId, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBackBar = appBackBar;
    this.btnAttention = btnAttention;
    this.btnMsg = btnMsg;
    this.ivAvatar = ivAvatar;
    this.ivCopy = ivCopy;
    this.ivEmptyImg = ivEmptyImg;
    this.ivQrcode = ivQrcode;
    this.rlAttention = rlAttention;
    this.rlEmpty = rlEmpty;
    this.rlFans = rlFans;
    this.rlGood = rlGood;
    this.tlTab = tlTab;
    this.tvAttention = tvAttention;
    this.tvEmptyName = tvEmptyName;
    this.tvFans = tvFans;
    this.tvGood = tvGood;
    this.tvNickName = tvNickName;
    this.tvSignature = tvSignature;
    this.tvTab = tvTab;
    this.tvUserId = tvUserId;
    this.viewPager = viewPager;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not applied by the inflater; they take
    // effect only once the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view by hand, so root is the layout's own
    // root and not the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_user_home, parent, false);
    // Attaching needs a non-null parent; parent is also passed above so the inflater can build the
    // root's layout params from it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserHomeBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the error path can name the view that was missing.
    int id;
    // A labelled block: a failed lookup breaks out with id still set to that view's id, skipping
    // the constructor.
    missingId: {
      id = R.id.app_back_bar;
      // findChildViewById searches the root's children and their descendants by id and returns
      // null when none matches, e.g. when the layout has no app_back_bar.
      AppBackBar appBackBar = ViewBindings.findChildViewById(rootView, id);
      if (appBackBar == null) {
        break missingId;
      }

      // Lookups run in this fixed order, and the first missing view stops the search, so the error
      // names only that one.
      id = R.id.btn_attention;
      // The found view is cast to the variable's type, so a view of another class under this id
      // fails with ClassCastException rather than a null.
      CommonButton btnAttention = ViewBindings.findChildViewById(rootView, id);
      if (btnAttention == null) {
        break missingId;
      }

      id = R.id.btn_msg;
      CommonButton btnMsg = ViewBindings.findChildViewById(rootView, id);
      if (btnMsg == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_copy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.iv_empty_img;
      ImageView ivEmptyImg = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyImg == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.rl_attention;
      RelativeLayout rlAttention = ViewBindings.findChildViewById(rootView, id);
      if (rlAttention == null) {
        break missingId;
      }

      id = R.id.rl_empty;
      RelativeLayout rlEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rlEmpty == null) {
        break missingId;
      }

      id = R.id.rl_fans;
      RelativeLayout rlFans = ViewBindings.findChildViewById(rootView, id);
      if (rlFans == null) {
        break missingId;
      }

      id = R.id.rl_good;
      RelativeLayout rlGood = ViewBindings.findChildViewById(rootView, id);
      if (rlGood == null) {
        break missingId;
      }

      id = R.id.tl_tab;
      TabLayout tlTab = ViewBindings.findChildViewById(rootView, id);
      if (tlTab == null) {
        break missingId;
      }

      id = R.id.tv_attention;
      TextView tvAttention = ViewBindings.findChildViewById(rootView, id);
      if (tvAttention == null) {
        break missingId;
      }

      id = R.id.tv_empty_name;
      TextView tvEmptyName = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyName == null) {
        break missingId;
      }

      id = R.id.tv_fans;
      TextView tvFans = ViewBindings.findChildViewById(rootView, id);
      if (tvFans == null) {
        break missingId;
      }

      id = R.id.tv_good;
      TextView tvGood = ViewBindings.findChildViewById(rootView, id);
      if (tvGood == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_signature;
      TextView tvSignature = ViewBindings.findChildViewById(rootView, id);
      if (tvSignature == null) {
        break missingId;
      }

      id = R.id.tv_tab;
      TextView tvTab = ViewBindings.findChildViewById(rootView, id);
      if (tvTab == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all 21 lookups succeed; the root itself is cast here, which throws
      // ClassCastException if the root is not a RelativeLayout.
      return new ActivityUserHomeBinding((RelativeLayout) rootView, appBackBar, btnAttention, btnMsg, ivAvatar, ivCopy, ivEmptyImg, ivQrcode, rlAttention, rlEmpty, rlFans, rlGood, tlTab, tvAttention, tvEmptyName, tvFans, tvGood, tvNickName, tvSignature, tvTab, tvUserId, viewPager);
    }
    // Turns the numeric id into its resource name in package:type/entry form, e.g. one ending in
    // id/tv_fans, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown from bind, and so from inflate, when the screen is built: a layout edit that drops or
    // renames one of these ids fails here at once rather than later when the view is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
