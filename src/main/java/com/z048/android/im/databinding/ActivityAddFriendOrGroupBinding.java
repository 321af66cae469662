/*
 * Binds the activity_add_friend_or_group layout, a LinearLayout root with an AppBackBar, a
 * CommonButton and an EditText. Callers inflate through either inflate overload or bind an
 * existing tree; bind looks the three views up and constructs the binding only when all are
 * present, otherwise it throws.
 */
package com.z048.android.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuicore.widget.CommonButton;
import com.z048.android.im.R;
import com.z048.android.im.main.widgets.AppBackBar;

/**
 * 添加朋友或者群
 */
public final class ActivityAddFriendOrGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBackBar appBackBar;

  @NonNull
  public final CommonButton btnAdd;

  @NonNull
  public final EditText etWording;

  /**
   * Private; only bind calls it, after every argument has passed its null check.
   */
  private ActivityAddFriendOrGroupBinding(@NonNull LinearLayout rootView,
      @NonNull AppBackBar appBackBar, @NonNull CommonButton btnAdd, @NonNull EditText etWording) {
    this.rootView = rootView;
    this.appBackBar = appBackBar;
    this.btnAdd = btnAdd;
    this.etWording = etWording;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddFriendOrGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddFriendOrGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachToRoot false keeps the returned view the
    // layout root, and it is added by hand when attachToParent is true, in which case parent must
    // be non-null.
    View root = inflater.inflate(R.layout.activity_add_friend_or_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddFriendOrGroupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups go app_back_bar, btn_add, et_wording; the first one absent ends the block with id
    // still set to it, so the message names that view.
    missingId: {
      id = R.id.app_back_bar;
      AppBackBar appBackBar = ViewBindings.findChildViewById(rootView, id);
      if (appBackBar == null) {
        break missingId;
      }

      id = R.id.btn_add;
      CommonButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.et_wording;
      EditText etWording = ViewBindings.findChildViewById(rootView, id);
      if (etWording == null) {
        break missingId;
      }

      return new ActivityAddFriendOrGroupBinding((LinearLayout) rootView, appBackBar, btnAdd,
          etWording);
    }
    // getResourceName turns the int id into a readable package:id/name string for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
