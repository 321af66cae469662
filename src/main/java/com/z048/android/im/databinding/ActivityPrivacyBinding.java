/*
 * Binds the activity_privacy layout, a LinearLayout containing six CustomFunctionSwitchItem rows,
 * to typed final fields. inflate creates the tree from the resource and calls bind. bind resolves
 * the six row IDs in a set order before calling the private constructor. Any row that cannot be
 * found stops bind with a NullPointerException naming its resource, so no binding exists with some
 * rows unset.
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
import com.z048.android.im.main.widgets.CustomFunctionSwitchItem;

public final class ActivityPrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomFunctionSwitchItem cmlFriendBan;

  @NonNull
  public final CustomFunctionSwitchItem cmlFriendVerify;

  @NonNull
  public final CustomFunctionSwitchItem cmlId;

  @NonNull
  public final CustomFunctionSwitchItem cmlPhone;

  @NonNull
  public final CustomFunctionSwitchItem cmlShowId;

  @NonNull
  public final CustomFunctionSwitchItem cmlShowQr;

  /**
   * All six rows share one type, so arguments are matched by position alone; the order here is the
   * order in which bind passes them.
   */
  private ActivityPrivacyBinding(@NonNull LinearLayout rootView,
      @NonNull CustomFunctionSwitchItem cmlFriendBan,
      @NonNull CustomFunctionSwitchItem cmlFriendVerify, @NonNull CustomFunctionSwitchItem cmlId,
      @NonNull CustomFunctionSwitchItem cmlPhone, @NonNull CustomFunctionSwitchItem cmlShowId,
      @NonNull CustomFunctionSwitchItem cmlShowQr) {
    this.rootView = rootView;
    this.cmlFriendBan = cmlFriendBan;
    this.cmlFriendVerify = cmlFriendVerify;
    this.cmlId = cmlId;
    this.cmlPhone = cmlPhone;
    this.cmlShowId = cmlShowId;
    this.cmlShowQr = cmlShowQr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_privacy, parent, false);
    if (attachToParent) {
      // addView is the only attachment step and needs a non-null parent; it runs before bind, so
      // the root stays in parent if a lookup below fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cml_friend_ban;
      // The generic return is assigned straight to CustomFunctionSwitchItem, so a view of another
      // class under this ID throws ClassCastException here instead of the named
      // NullPointerException.
      CustomFunctionSwitchItem cmlFriendBan = ViewBindings.findChildViewById(rootView, id);
      if (cmlFriendBan == null) {
        break missingId;
      }

      id = R.id.cml_friend_verify;
      CustomFunctionSwitchItem cmlFriendVerify = ViewBindings.findChildViewById(rootView, id);
      if (cmlFriendVerify == null) {
        break missingId;
      }

      id = R.id.cml_id;
      CustomFunctionSwitchItem cmlId = ViewBindings.findChildViewById(rootView, id);
      if (cmlId == null) {
        break missingId;
      }

      id = R.id.cml_phone;
      CustomFunctionSwitchItem cmlPhone = ViewBindings.findChildViewById(rootView, id);
      if (cmlPhone == null) {
        break missingId;
      }

      id = R.id.cml_show_id;
      CustomFunctionSwitchItem cmlShowId = ViewBindings.findChildViewById(rootView, id);
      if (cmlShowId == null) {
        break missingId;
      }

      id = R.id.cml_show_qr;
      CustomFunctionSwitchItem cmlShowQr = ViewBindings.findChildViewById(rootView, id);
      if (cmlShowQr == null) {
        break missingId;
      }

      // Reached only after all six rows were found; the root must be a LinearLayout for this cast
      // to succeed.
      return new ActivityPrivacyBinding((LinearLayout) rootView, cmlFriendBan, cmlFriendVerify,
          cmlId, cmlPhone, cmlShowId, cmlShowQr);
    }
    // id holds the last ID tried, for example cml_phone when the first three rows resolved and the
    // fourth did not; getResourceName turns it into a package:type/entry string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
