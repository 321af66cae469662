/*
 * Ties the adapter_gold_store layout to typed view fields. inflate builds the tree from that
 * layout and passes its root to bind, which finds five child views by id and stores them with the
 * root. Calling bind directly on an existing view takes the same path, so either way a missing id
 * ends in a NullPointerException that names it.
 */
package com.z048.android.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.z048.android.im.R;

public final class AdapterGoldStoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView icon;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final TextView monthExchange;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView price;

  private AdapterGoldStoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView icon, @NonNull ImageView imageView1,
      @NonNull TextView monthExchange, @NonNull TextView name, @NonNull TextView price) {
    this.rootView = rootView;
    this.icon = icon;
    this.imageView1 = imageView1;
    this.monthExchange = monthExchange;
    this.name = name;
    this.price = price;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterGoldStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterGoldStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is forced to false here so inflate returns the layout's own root, not
    // parent, which is the view bind needs. parent only lends layout params, and attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_gold_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterGoldStoreBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is named in the error.
    int id;
    // The first null lookup breaks out with id still set to that view. If icon and imageView1 are
    // found but month_exchange is not, the error names month_exchange, and name and price are
    // never searched.
    missingId: {
      id = R.id.icon;
      ShapeableImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.month_exchange;
      TextView monthExchange = ViewBindings.findChildViewById(rootView, id);
      if (monthExchange == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new AdapterGoldStoreBinding((ConstraintLayout) rootView, icon, imageView1,
          monthExchange, name, price);
    }
    // getResourceName gives the full package:type/entry form, so the message ends in something
    // like id/month_exchange.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
