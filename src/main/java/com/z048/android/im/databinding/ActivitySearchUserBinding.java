/*
 * Binds the views of the activity_search_user layout to typed fields so callers can reach them
 * without repeated lookups. Both inflate methods end in bind, and a root inflated elsewhere can be
 * passed to bind directly. bind looks up all thirteen required children in a fixed order. It
 * builds the binding only if every child is found, and otherwise throws naming the first absent
 * id. A binding holds nothing but these final references, all set once in the private constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuicore.widget.CommonButton;
import com.z048.android.im.R;

public final class ActivitySearchUserBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; it is the very view handed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonButton btnEmpty;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivEmptyImg;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llGroup;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final RecyclerView recyclerGroup;

  @NonNull
  public final RecyclerView recyclerUser;

  @NonNull
  public final RelativeLayout rlEmpty;

  @NonNull
  public final TextView tvEmptyName;

  @NonNull
  public final TextView tvSearch;

  /**
   * Private, so bindings come only from bind, which reaches this call only after every lookup
   * returned a non-null view.
   */
  private ActivitySearchUserBinding(@NonNull LinearLayout rootView, @NonNull CommonButton btnEmpty,
      @NonNull EditText etSearch, @NonNull ImageView ivBack, @NonNull ImageView ivClose,
      @NonNull ImageView ivEmptyImg, @NonNull LinearLayout llContainer,
      @NonNull LinearLayout llGroup, @NonNull LinearLayout llUser,
      @NonNull RecyclerView recyclerGroup, @NonNull RecyclerView recyclerUser,
      @NonNull RelativeLayout rlEmpty, @NonNull TextView tvEmptyName, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.btnEmpty = btnEmpty;
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.ivEmptyImg = ivEmptyImg;
    this.llContainer = llContainer;
    this.llGroup = llGroup;
    this.llUser = llUser;
    this.recyclerGroup = recyclerGroup;
    this.recyclerUser = recyclerUser;
    this.rlEmpty = rlEmpty;
    this.tvEmptyName = tvEmptyName;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the root has no parent to derive layout params
   * from and is left unattached.
   */
  @NonNull
  public static ActivitySearchUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though the inflater is told not to attach, so it can build layout
    // params for the root from its XML attributes; attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_search_user, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root containing these ids, whether inflated by the methods above or elsewhere.
   */
  @NonNull
  public static ActivitySearchUserBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores id before its lookup, so a break leaves id holding the failed one; if
    // btn_empty is found but et_search is not, control exits with id equal to R.id.et_search and
    // the later lookups never run.
    missingId: {
      id = R.id.btn_empty;
      // The found view is cast to the declared type, so a view with this id but another class
      // fails with ClassCastException instead of reaching the missing-view message.
      CommonButton btnEmpty = ViewBindings.findChildViewById(rootView, id);
      if (btnEmpty == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_empty_img;
      ImageView ivEmptyImg = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyImg == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.ll_group;
      LinearLayout llGroup = ViewBindings.findChildViewById(rootView, id);
      if (llGroup == null) {
        break missingId;
      }

      id = R.id.ll_user;
      LinearLayout llUser = ViewBindings.findChildViewById(rootView, id);
      if (llUser == null) {
        break missingId;
      }

      id = R.id.recycler_group;
      RecyclerView recyclerGroup = ViewBindings.findChildViewById(rootView, id);
      if (recyclerGroup == null) {
        break missingId;
      }

      id = R.id.recycler_user;
      RecyclerView recyclerUser = ViewBindings.findChildViewById(rootView, id);
      if (recyclerUser == null) {
        break missingId;
      }

      id = R.id.rl_empty;
      RelativeLayout rlEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rlEmpty == null) {
        break missingId;
      }

      id = R.id.tv_empty_name;
      TextView tvEmptyName = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyName == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the root cast throws ClassCastException
      // if the root is not a LinearLayout.
      return new ActivitySearchUserBinding((LinearLayout) rootView, btnEmpty, etSearch, ivBack,
          ivClose, ivEmptyImg, llContainer, llGroup, llUser, recyclerGroup, recyclerUser, rlEmpty,
          tvEmptyName, tvSearch);
    }
    // getResourceName gives the id in package:type/entry form, so the message ends in something
    // like id/et_search rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned: one absent view makes the whole bind fail.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
