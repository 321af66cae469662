/*
 * Wraps the product detail screen's inflated layout in one object whose public final fields hold
 * its twelve child views, so callers reach them without doing their own lookups. Both inflate
 * methods create the view tree and hand it to bind. bind finds each child by id and only then
 * calls the private constructor, so no field is set after construction. A child missing from the
 * layout, or a root that is not a ConstraintLayout, makes bind throw instead of returning a
 * partial object.
 */
package com.z048.android.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.z048.android.im.R;

public final class ActivityProductDetailBinding implements ViewBinding {
  /**
   * This is the view the binding was built from, reachable only through getRoot. It is typed as
   * ConstraintLayout because bind casts the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout back;

  @NonNull
  public final TextView exchange;

  @NonNull
  public final TextView exchangeMonth;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView ivDetail;

  @NonNull
  public final ImageView ivOrderUsemethod;

  @NonNull
  public final ConstraintLayout layout1;

  @NonNull
  public final ConstraintLayout layout2;

  @NonNull
  public final TextView tvOrderCode;

  @NonNull
  public final TextView tvProductGold;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvUseDescription;

  /**
   * The constructor is private, so an instance only comes from bind, which has already checked
   * that every argument is non-null.
   */
  private ActivityProductDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout back, @NonNull TextView exchange, @NonNull TextView exchangeMonth,
      @NonNull ImageView iv1, @NonNull ImageView ivDetail, @NonNull ImageView ivOrderUsemethod,
      @NonNull ConstraintLayout layout1, @NonNull ConstraintLayout layout2,
      @NonNull TextView tvOrderCode, @NonNull TextView tvProductGold,
      @NonNull TextView tvProductName, @NonNull TextView tvUseDescription) {
    this.rootView = rootView;
    this.back = back;
    this.exchange = exchange;
    this.exchangeMonth = exchangeMonth;
    this.iv1 = iv1;
    this.ivDetail = ivDetail;
    this.ivOrderUsemethod = ivOrderUsemethod;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.tvOrderCode = tvOrderCode;
    this.tvProductGold = tvProductGold;
    this.tvProductName = tvProductName;
    this.tvUseDescription = tvUseDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the new root gets no layout parameters from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout parameters while bind still receives the bare root,
    // and the attach below happens at most once. If attachToParent is true and parent is null,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_product_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching and breaks out of the labelled block on null, so
    // after a break id names the first missing view. For example, if back and exchange are found
    // but exchange_month is absent, the block exits with id equal to R.id.exchange_month and the
    // later lookups never run. A view of the wrong class throws ClassCastException at its
    // assignment instead.
    missingId: {
      id = R.id.back;
      FrameLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.exchange;
      TextView exchange = ViewBindings.findChildViewById(rootView, id);
      if (exchange == null) {
        break missingId;
      }

      id = R.id.exchange_month;
      TextView exchangeMonth = ViewBindings.findChildViewById(rootView, id);
      if (exchangeMonth == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv_detail;
      ImageView ivDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivDetail == null) {
        break missingId;
      }

      id = R.id.iv_order_usemethod;
      ImageView ivOrderUsemethod = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderUsemethod == null) {
        break missingId;
      }

      id = R.id.layout1;
      ConstraintLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout2;
      ConstraintLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.tv_order_code;
      TextView tvOrderCode = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCode == null) {
        break missingId;
      }

      id = R.id.tv_product_gold;
      TextView tvProductGold = ViewBindings.findChildViewById(rootView, id);
      if (tvProductGold == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_use_description;
      TextView tvUseDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvUseDescription == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Any other root throws
      // ClassCastException here, after all twelve lookups have succeeded.
      return new ActivityProductDetailBinding((ConstraintLayout) rootView, back, exchange,
          exchangeMonth, iv1, ivDetail, ivOrderUsemethod, layout1, layout2, tvOrderCode,
          tvProductGold, tvProductName, tvUseDescription);
    }
    // Only a break reaches this point. getResourceName turns the failed id into a name of the form
    // package:id/exchange_month for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
