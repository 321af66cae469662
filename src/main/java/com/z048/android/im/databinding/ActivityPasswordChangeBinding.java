/*
 * Connects the activity_password_change layout to code. inflate builds the views from the resource
 * under a LinearLayout root. bind then finds four EditText fields, a TextView and a SendCodeView
 * by ID. It stops at the first ID that finds nothing and throws a NullPointerException carrying
 * that resource's name, so callers get either a complete binding or an exception.
 */
package com.z048.android.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.z048.android.basekit.widget.SendCodeView;
import com.z048.android.im.R;

/**
 * Typed references to the six input and action views of activity_password_change. Instances exist
 * only after every lookup has succeeded.
 */
public final class ActivityPasswordChangeBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, typed as LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtConfirmPsd;

  @NonNull
  public final EditText edtNewPsd;

  @NonNull
  public final EditText edtOld;

  @NonNull
  public final EditText edtPhone;

  @NonNull
  public final TextView mBtSummit;

  @NonNull
  public final SendCodeView sendCodeView;

  private ActivityPasswordChangeBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edtConfirmPsd, @NonNull EditText edtNewPsd, @NonNull EditText edtOld,
      @NonNull EditText edtPhone, @NonNull TextView mBtSummit,
      @NonNull SendCodeView sendCodeView) {
    this.rootView = rootView;
    this.edtConfirmPsd = edtConfirmPsd;
    this.edtNewPsd = edtNewPsd;
    this.edtOld = edtOld;
    this.edtPhone = edtPhone;
    this.mBtSummit = mBtSummit;
    this.sendCodeView = sendCodeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasswordChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached; a caller that needs the parent's layout params uses the
    // three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasswordChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_password_change, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null; the view is added before bind runs,
      // so if a lookup fails the root remains in the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasswordChangeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // The lookup order is edt_confirm_psd, edt_new_psd, edt_old, edt_phone, mBtSummit,
    // sendCodeView; the first one that is absent decides which name the exception reports.
    missingId: {
      id = R.id.edt_confirm_psd;
      EditText edtConfirmPsd = ViewBindings.findChildViewById(rootView, id);
      if (edtConfirmPsd == null) {
        break missingId;
      }

      id = R.id.edt_new_psd;
      EditText edtNewPsd = ViewBindings.findChildViewById(rootView, id);
      if (edtNewPsd == null) {
        break missingId;
      }

      id = R.id.edt_old;
      EditText edtOld = ViewBindings.findChildViewById(rootView, id);
      if (edtOld == null) {
        break missingId;
      }

      id = R.id.edt_phone;
      EditText edtPhone = ViewBindings.findChildViewById(rootView, id);
      if (edtPhone == null) {
        break missingId;
      }

      id = R.id.mBtSummit;
      TextView mBtSummit = ViewBindings.findChildViewById(rootView, id);
      if (mBtSummit == null) {
        break missingId;
      }

      id = R.id.sendCodeView;
      SendCodeView sendCodeView = ViewBindings.findChildViewById(rootView, id);
      if (sendCodeView == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the lookup order;
      // swapping two EditText arguments would still compile because they share a type.
      return new ActivityPasswordChangeBinding((LinearLayout) rootView, edtConfirmPsd, edtNewPsd,
          edtOld, edtPhone, mBtSummit, sendCodeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
