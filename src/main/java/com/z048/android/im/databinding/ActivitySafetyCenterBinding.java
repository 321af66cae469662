/*
 * Binds the safety center screen, a LinearLayout holding a CustomAppbar and two CustomFunctionItem
 * views. inflate creates the tree, and bind resolves the three children before the private
 * constructor stores them, so no field of a returned binding is null.
 */
package com.z048.android.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.z048.android.im.R;
import com.z048.android.im.main.widgets.CustomAppbar;
import com.z048.android.im.main.widgets.CustomFunctionItem;

public final class ActivitySafetyCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomAppbar appBackBar;

  @NonNull
  public final CustomFunctionItem cmlChangePassword;

  @NonNull
  public final CustomFunctionItem cmlCloseAccount;

  private ActivitySafetyCenterBinding(@NonNull LinearLayout rootView,
      @NonNull CustomAppbar appBackBar, @NonNull CustomFunctionItem cmlChangePassword,
      @NonNull CustomFunctionItem cmlCloseAccount) {
    this.rootView = rootView;
    this.appBackBar = appBackBar;
    this.cmlChangePassword = cmlChangePassword;
    this.cmlCloseAccount = cmlCloseAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySafetyCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySafetyCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true and parent is null, the call fails at addView with
    // NullPointerException. The inflate call itself never attaches.
    View root = inflater.inflate(R.layout.activity_safety_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySafetyCenterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before searching. If app_back_bar is found but cml_change_password is not,
    // the block exits with id equal to R.id.cml_change_password, and cml_close_account is never
    // searched. The custom widget classes must match the layout's declared classes, or the
    // assignment throws ClassCastException.
    missingId: {
      id = R.id.app_back_bar;
      CustomAppbar appBackBar = ViewBindings.findChildViewById(rootView, id);
      if (appBackBar == null) {
        break missingId;
      }

      id = R.id.cml_change_password;
      CustomFunctionItem cmlChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (cmlChangePassword == null) {
        break missingId;
      }

      id = R.id.cml_close_account;
      CustomFunctionItem cmlCloseAccount = ViewBindings.findChildViewById(rootView, id);
      if (cmlCloseAccount == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ActivitySafetyCenterBinding((LinearLayout) rootView, appBackBar,
          cmlChangePassword, cmlCloseAccount);
    }
    // Only a break reaches this point. The id's resource name, such as
    // package:id/cml_change_password, becomes part of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
