/*
 * Binds the activity_excharge layout, a ConstraintLayout root, to twelve required children: a
 * CustomAppbar, three EditText inputs, one ImageView and seven TextViews. inflate builds the tree
 * and delegates to bind. bind looks up each child by ID in declaration order and constructs the
 * binding only when all are present, so callers can read the fields without null checks.
 */
package com.z048.android.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.z048.android.im.R;
import com.z048.android.im.main.widgets.CustomAppbar;

public final class ActivityExchargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomAppbar appbar;

  /**
   * Bound as a TextView, so only TextView and View methods, such as setting a click listener, are
   * reachable through this field.
   */
  @NonNull
  public final TextView mBtSummit;

  /**
   * The three EditText fields are the only editable views here. Their text lives in the widgets
   * themselves; the binding stores no copy of it.
   */
  @NonNull
  public final EditText mEtAddress;

  @NonNull
  public final EditText mEtName;

  @NonNull
  public final EditText mEtPhone;

  @NonNull
  public final ImageView mIvIcon;

  @NonNull
  public final TextView mTvQuantity;

  @NonNull
  public final TextView mTvTitle;

  /**
   * text1 to text4 are required like every other field. Removing any of them from the layout makes
   * bind throw.
   */
  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  /**
   * Private, so instances come only from bind after every lookup succeeds. Arguments are given in
   * the same order as the fields.
   */
  private ActivityExchargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomAppbar appbar, @NonNull TextView mBtSummit, @NonNull EditText mEtAddress,
      @NonNull EditText mEtName, @NonNull EditText mEtPhone, @NonNull ImageView mIvIcon,
      @NonNull TextView mTvQuantity, @NonNull TextView mTvTitle, @NonNull TextView text1,
      @NonNull TextView text2, @NonNull TextView text3, @NonNull TextView text4) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.mBtSummit = mBtSummit;
    this.mEtAddress = mEtAddress;
    this.mEtName = mEtName;
    this.mEtPhone = mEtPhone;
    this.mIvIcon = mIvIcon;
    this.mTvQuantity = mTvQuantity;
    this.mTvTitle = mTvTitle;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Has no parent, so the root's layout_ attributes produce no LayoutParams. The caller must add
   * the root to a container itself.
   */
  @NonNull
  public static ActivityExchargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExchargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, and parent only supplies LayoutParams. The explicit addView
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_excharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExchargeBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A failed lookup breaks out of the block with id still set to that view's ID. Example: if
    // mEtName is absent, appbar through mEtAddress are found, id holds R.id.mEtName when break
    // runs, and the message names mEtName. mEtPhone and the IDs after it are never looked up.
    missingId: {
      id = R.id.appbar;
      CustomAppbar appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.mBtSummit;
      TextView mBtSummit = ViewBindings.findChildViewById(rootView, id);
      if (mBtSummit == null) {
        break missingId;
      }

      id = R.id.mEtAddress;
      EditText mEtAddress = ViewBindings.findChildViewById(rootView, id);
      if (mEtAddress == null) {
        break missingId;
      }

      id = R.id.mEtName;
      EditText mEtName = ViewBindings.findChildViewById(rootView, id);
      if (mEtName == null) {
        break missingId;
      }

      id = R.id.mEtPhone;
      EditText mEtPhone = ViewBindings.findChildViewById(rootView, id);
      if (mEtPhone == null) {
        break missingId;
      }

      id = R.id.mIvIcon;
      ImageView mIvIcon = ViewBindings.findChildViewById(rootView, id);
      if (mIvIcon == null) {
        break missingId;
      }

      id = R.id.mTvQuantity;
      TextView mTvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (mTvQuantity == null) {
        break missingId;
      }

      id = R.id.mTvTitle;
      TextView mTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTvTitle == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text4;
      TextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout, the type that
      // getRoot returns.
      return new ActivityExchargeBinding((ConstraintLayout) rootView, appbar, mBtSummit, mEtAddress,
          mEtName, mEtPhone, mIvIcon, mTvQuantity, mTvTitle, text1, text2, text3, text4);
    }
    // Converts the failing ID into its resource name, so the message says which view the layout
    // lacks rather than giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
