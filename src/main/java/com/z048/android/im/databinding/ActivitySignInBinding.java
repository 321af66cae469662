/*
 * Binds the activity_sign_in layout's thirteen required child views to public final fields, with a
 * ConstraintLayout root. Either inflate method inflates the layout and then calls bind, which can
 * also be given a root inflated elsewhere. bind looks the children up in a fixed order and stops
 * at the first missing one, reporting its id through a NullPointerException. A binding is created
 * only after every lookup succeeds, so each field refers to a live view.
 */
package com.z048.android.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.z048.android.im.R;
import com.z048.android.im.main.widgets.CustomAppbar;

public final class ActivitySignInBinding implements ViewBinding {
  /**
   * The ConstraintLayout root given to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomAppbar appbar;

  @NonNull
  public final ImageView iconBag;

  @NonNull
  public final ImageView iv;

  /**
   * Typed as plain View, so any view class with this id is accepted without a type check.
   */
  @NonNull
  public final View layout1;

  @NonNull
  public final View layout2;

  @NonNull
  public final LinearLayout linear1;

  @NonNull
  public final TextView mBtGoShopping;

  @NonNull
  public final TextView mBtSignIn;

  @NonNull
  public final TextView mTvDays;

  @NonNull
  public final TextView mTvPoints;

  @NonNull
  public final TextView mTvRule;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  /**
   * Private, so every instance comes from bind after all thirteen views were found.
   */
  private ActivitySignInBinding(@NonNull ConstraintLayout rootView, @NonNull CustomAppbar appbar,
      @NonNull ImageView iconBag, @NonNull ImageView iv, @NonNull View layout1,
      @NonNull View layout2, @NonNull LinearLayout linear1, @NonNull TextView mBtGoShopping,
      @NonNull TextView mBtSignIn, @NonNull TextView mTvDays, @NonNull TextView mTvPoints,
      @NonNull TextView mTvRule, @NonNull TextView text1, @NonNull TextView text2) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.iconBag = iconBag;
    this.iv = iv;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.linear1 = linear1;
    this.mBtGoShopping = mBtGoShopping;
    this.mBtSignIn = mBtSignIn;
    this.mTvDays = mTvDays;
    this.mTvPoints = mTvPoints;
    this.mTvRule = mTvRule;
    this.text1 = text1;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, leaving the root without parent-derived layout
   * params.
   */
  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded here; the parent only supplies layout params, and attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.activity_sign_in, parent, false);
    // Requesting attachment with a null parent throws on addView, so a parent is required in that
    // case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignInBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Because id is assigned before each lookup, a break carries the failed id out of the block;
    // if appbar, icon_bag and iv are found but layout1 is not, id ends as R.id.layout1.
    missingId: {
      id = R.id.appbar;
      CustomAppbar appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.icon_bag;
      // The generic lookup result is cast to ImageView on assignment, so a same-id view of another
      // class throws ClassCastException instead of taking the missing-view path.
      ImageView iconBag = ViewBindings.findChildViewById(rootView, id);
      if (iconBag == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.layout1;
      // Unlike the typed lookups, this one cannot fail on the view's class, only on its absence.
      View layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout2;
      View layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.linear1;
      LinearLayout linear1 = ViewBindings.findChildViewById(rootView, id);
      if (linear1 == null) {
        break missingId;
      }

      id = R.id.mBtGoShopping;
      TextView mBtGoShopping = ViewBindings.findChildViewById(rootView, id);
      if (mBtGoShopping == null) {
        break missingId;
      }

      id = R.id.mBtSignIn;
      TextView mBtSignIn = ViewBindings.findChildViewById(rootView, id);
      if (mBtSignIn == null) {
        break missingId;
      }

      id = R.id.mTvDays;
      TextView mTvDays = ViewBindings.findChildViewById(rootView, id);
      if (mTvDays == null) {
        break missingId;
      }

      id = R.id.mTvPoints;
      TextView mTvPoints = ViewBindings.findChildViewById(rootView, id);
      if (mTvPoints == null) {
        break missingId;
      }

      id = R.id.mTvRule;
      TextView mTvRule = ViewBindings.findChildViewById(rootView, id);
      if (mTvRule == null) {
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

      // Reached only when all thirteen views exist; casting the root throws ClassCastException if
      // it is not a ConstraintLayout.
      return new ActivitySignInBinding((ConstraintLayout) rootView, appbar, iconBag, iv, layout1,
          layout2, linear1, mBtGoShopping, mBtSignIn, mTvDays, mTvPoints, mTvRule, text1, text2);
    }
    // Resolves the numeric id to a package:type/entry name so the message identifies the view, for
    // example ending in id/layout1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
