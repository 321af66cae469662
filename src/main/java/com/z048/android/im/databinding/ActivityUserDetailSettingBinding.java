/*
 * Binds the activity_user_detail_setting layout, a LinearLayout root, to typed fields for a back
 * bar, a delete button and six menu rows. The inflate overloads inflate the layout, attach it by
 * hand when asked, and hand the root to bind; bind can also be called on an existing root. bind
 * finds the eight children in a fixed order and calls the private constructor only if each is
 * present; otherwise it throws, naming the first absent id.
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

import com.tencent.qcloud.tuicore.widget.CommonButton;
import com.tencent.qcloud.tuicore.widget.CommonMenuLayout;
import com.z048.android.im.R;
import com.z048.android.im.main.widgets.AppBackBar;

/**
 * Each public field is final and assigned once from bind's lookups; a binding always corresponds
 * to the single root passed to bind, which getRoot returns.
 */
public final class ActivityUserDetailSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBackBar appBackBar;

  @NonNull
  public final CommonButton btnDelete;

  @NonNull
  public final CommonMenuLayout cmlAvater;

  @NonNull
  public final CommonMenuLayout cmlBlack;

  @NonNull
  public final CommonMenuLayout cmlDnd;

  @NonNull
  public final CommonMenuLayout cmlRemark;

  @NonNull
  public final CommonMenuLayout cmlReport;

  @NonNull
  public final CommonMenuLayout cmlTop;

  private ActivityUserDetailSettingBinding(@NonNull LinearLayout rootView,
      @NonNull AppBackBar appBackBar, @NonNull CommonButton btnDelete,
      @NonNull CommonMenuLayout cmlAvater, @NonNull CommonMenuLayout cmlBlack,
      @NonNull CommonMenuLayout cmlDnd, @NonNull CommonMenuLayout cmlRemark,
      @NonNull CommonMenuLayout cmlReport, @NonNull CommonMenuLayout cmlTop) {
    this.rootView = rootView;
    this.appBackBar = appBackBar;
    this.btnDelete = btnDelete;
    this.cmlAvater = cmlAvater;
    this.cmlBlack = cmlBlack;
    this.cmlDnd = cmlDnd;
    this.cmlRemark = cmlRemark;
    this.cmlReport = cmlReport;
    this.cmlTop = cmlTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserDetailSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserDetailSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the inflated root; with attachToParent true
    // the parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_user_detail_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserDetailSettingBinding bind(@NonNull View rootView) {
    // The first missing child view ends the block; its id is reported below.
    int id;
    // Eight lookups run from app_back_bar to cml_top. A layout missing cml_dnd and cml_top, for
    // example, fails at cml_dnd, and the later lookups never run.
    missingId: {
      id = R.id.app_back_bar;
      AppBackBar appBackBar = ViewBindings.findChildViewById(rootView, id);
      if (appBackBar == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      CommonButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.cml_avater;
      CommonMenuLayout cmlAvater = ViewBindings.findChildViewById(rootView, id);
      if (cmlAvater == null) {
        break missingId;
      }

      id = R.id.cml_black;
      CommonMenuLayout cmlBlack = ViewBindings.findChildViewById(rootView, id);
      if (cmlBlack == null) {
        break missingId;
      }

      id = R.id.cml_dnd;
      CommonMenuLayout cmlDnd = ViewBindings.findChildViewById(rootView, id);
      if (cmlDnd == null) {
        break missingId;
      }

      id = R.id.cml_remark;
      CommonMenuLayout cmlRemark = ViewBindings.findChildViewById(rootView, id);
      if (cmlRemark == null) {
        break missingId;
      }

      id = R.id.cml_report;
      CommonMenuLayout cmlReport = ViewBindings.findChildViewById(rootView, id);
      if (cmlReport == null) {
        break missingId;
      }

      id = R.id.cml_top;
      CommonMenuLayout cmlTop = ViewBindings.findChildViewById(rootView, id);
      if (cmlTop == null) {
        break missingId;
      }

      // The root cast assumes the view came from this layout; a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new ActivityUserDetailSettingBinding((LinearLayout) rootView, appBackBar, btnDelete,
          cmlAvater, cmlBlack, cmlDnd, cmlRemark, cmlReport, cmlTop);
    }
    // Resolving the name needs the root's Resources, so the error message shows the id's resource
    // name rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
