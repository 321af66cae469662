/*
 * Wraps the activity_modify_phone layout, whose root is a ConstraintLayout, in an object with
 * seven typed child views: an app bar, two text inputs, a code-sending widget and three text
 * views. Callers get it through one of the inflate overloads, which inflate the resource and
 * delegate to bind. When the view tree already exists, they call bind directly. bind resolves the
 * seven IDs in a fixed order and builds the binding only when all are found; otherwise it throws
 * before any instance exists.
 */
package com.z048.android.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.z048.android.basekit.widget.SendCodeView;
import com.z048.android.im.R;
import com.z048.android.im.main.widgets.CustomAppbar;

public final class ActivityModifyPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomAppbar appbar;

  @NonNull
  public final TextView btn;

  @NonNull
  public final TextView currentPhone;

  @NonNull
  public final EditText nickNameView;

  @NonNull
  public final SendCodeView sendCodeView;

  @NonNull
  public final TextView text;

  @NonNull
  public final EditText validCodeView;

  private ActivityModifyPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomAppbar appbar, @NonNull TextView btn, @NonNull TextView currentPhone,
      @NonNull EditText nickNameView, @NonNull SendCodeView sendCodeView, @NonNull TextView text,
      @NonNull EditText validCodeView) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btn = btn;
    this.currentPhone = currentPhone;
    this.nickNameView = nickNameView;
    this.sendCodeView = sendCodeView;
    this.text = text;
    this.validCodeView = validCodeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets LayoutInflater build layout params from a
    // non-null parent, while the attaching stays under this method's control.
    View root = inflater.inflate(R.layout.activity_modify_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyPhoneBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent the error names the first of
      // them, starting with appbar.
      id = R.id.appbar;
      // findChildViewById returns a generic type, so if the view with this ID is not a
      // CustomAppbar the assignment throws ClassCastException rather than reaching the null check.
      CustomAppbar appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btn;
      TextView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.current_phone;
      TextView currentPhone = ViewBindings.findChildViewById(rootView, id);
      if (currentPhone == null) {
        break missingId;
      }

      id = R.id.nickNameView;
      EditText nickNameView = ViewBindings.findChildViewById(rootView, id);
      if (nickNameView == null) {
        break missingId;
      }

      id = R.id.sendCodeView;
      SendCodeView sendCodeView = ViewBindings.findChildViewById(rootView, id);
      if (sendCodeView == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.validCodeView;
      EditText validCodeView = ViewBindings.findChildViewById(rootView, id);
      if (validCodeView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; a different root type fails here
      // with ClassCastException after all seven lookups have succeeded.
      return new ActivityModifyPhoneBinding((ConstraintLayout) rootView, appbar, btn, currentPhone,
          nickNameView, sendCodeView, text, validCodeView);
    }
    // getResourceName gives the full name in package:type/entry form, for example ending in
    // id/current_phone when that lookup was the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
