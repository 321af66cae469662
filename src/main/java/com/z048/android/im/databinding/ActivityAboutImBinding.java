/*
 * Gives typed access to the views of the activity_about_im layout: eight LineControllerView rows,
 * one TitleBarLayout and three TextViews under a LinearLayout root. Callers either inflate the
 * layout through one of the two inflate overloads, which both end in bind, or call bind directly
 * on a view tree they already hold. bind resolves every child by resource id and hands them to the
 * private constructor, so an instance exists only when all twelve views were found; otherwise it
 * throws.
 */
package com.z048.android.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuikit.timcommon.component.LineControllerView;
import com.tencent.qcloud.tuikit.timcommon.component.TitleBarLayout;
import com.z048.android.im.R;

public final class ActivityAboutImBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and reached only through getRoot, which narrows
   * ViewBinding's View return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * 关于即时通信
   */
  @NonNull
  public final LineControllerView aboutImLv;

  /**
   * 隐私政策
   */
  @NonNull
  public final LineControllerView aboutImPrivacyLv;

  @NonNull
  public final TitleBarLayout aboutImTitleBar;

  /**
   * SDK当前版本
   */
  @NonNull
  public final LineControllerView aboutSdkVersionLv;

  @NonNull
  public final LineControllerView aboutStatementLv;

  @NonNull
  public final LineControllerView aboutUserAgreementLv;

  /**
   * 注销账号
   */
  @NonNull
  public final LineControllerView cancelAccountLv;

  /**
   * 公司名称 company name
   */
  @NonNull
  public final TextView companyNameTv;

  @NonNull
  public final TextView copyrightTv;

  @NonNull
  public final TextView icpNumTv;

  @NonNull
  public final LineControllerView selfInfomationCollectionLv;

  @NonNull
  public final LineControllerView thirdPartSharedLv;

  /**
   * Private so the only way to get an instance is through bind, which has already checked each
   * argument against null; the constructor stores them as given with no checks of its own.
   */
  private ActivityAboutImBinding(@NonNull LinearLayout rootView,
      @NonNull LineControllerView aboutImLv, @NonNull LineControllerView aboutImPrivacyLv,
      @NonNull TitleBarLayout aboutImTitleBar, @NonNull LineControllerView aboutSdkVersionLv,
      @NonNull LineControllerView aboutStatementLv, @NonNull LineControllerView aboutUserAgreementLv,
      @NonNull LineControllerView cancelAccountLv, @NonNull TextView companyNameTv,
      @NonNull TextView copyrightTv, @NonNull TextView icpNumTv,
      @NonNull LineControllerView selfInfomationCollectionLv,
      @NonNull LineControllerView thirdPartSharedLv) {
    this.rootView = rootView;
    this.aboutImLv = aboutImLv;
    this.aboutImPrivacyLv = aboutImPrivacyLv;
    this.aboutImTitleBar = aboutImTitleBar;
    this.aboutSdkVersionLv = aboutSdkVersionLv;
    this.aboutStatementLv = aboutStatementLv;
    this.aboutUserAgreementLv = aboutUserAgreementLv;
    this.cancelAccountLv = cancelAccountLv;
    this.companyNameTv = companyNameTv;
    this.copyrightTv = copyrightTv;
    this.icpNumTv = icpNumTv;
    this.selfInfomationCollectionLv = selfInfomationCollectionLv;
    this.thirdPartSharedLv = thirdPartSharedLv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutImBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached; the caller adds it itself, for example by passing getRoot() to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutImBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attachToRoot
    // is always false here because inflating with attachToRoot true would return the parent, and
    // bind needs the layout root itself.
    View root = inflater.inflate(R.layout.activity_about_im, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutImBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores the resource id in id before the lookup, so when a lookup returns null the
    // break leaves id holding exactly the view that was missing; lookups run in this fixed order
    // and stop at the first miss, so only one missing view is reported per call.
    missingId: {
      id = R.id.about_im_lv;
      LineControllerView aboutImLv = ViewBindings.findChildViewById(rootView, id);
      if (aboutImLv == null) {
        break missingId;
      }

      id = R.id.about_im_privacy_lv;
      LineControllerView aboutImPrivacyLv = ViewBindings.findChildViewById(rootView, id);
      if (aboutImPrivacyLv == null) {
        break missingId;
      }

      id = R.id.about_im_title_bar;
      TitleBarLayout aboutImTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (aboutImTitleBar == null) {
        break missingId;
      }

      id = R.id.about_sdk_version_lv;
      LineControllerView aboutSdkVersionLv = ViewBindings.findChildViewById(rootView, id);
      if (aboutSdkVersionLv == null) {
        break missingId;
      }

      id = R.id.about_statement_lv;
      LineControllerView aboutStatementLv = ViewBindings.findChildViewById(rootView, id);
      if (aboutStatementLv == null) {
        break missingId;
      }

      id = R.id.about_user_agreement_lv;
      LineControllerView aboutUserAgreementLv = ViewBindings.findChildViewById(rootView, id);
      if (aboutUserAgreementLv == null) {
        break missingId;
      }

      id = R.id.cancel_account_lv;
      LineControllerView cancelAccountLv = ViewBindings.findChildViewById(rootView, id);
      if (cancelAccountLv == null) {
        break missingId;
      }

      id = R.id.company_name_tv;
      TextView companyNameTv = ViewBindings.findChildViewById(rootView, id);
      if (companyNameTv == null) {
        break missingId;
      }

      id = R.id.copyright_tv;
      TextView copyrightTv = ViewBindings.findChildViewById(rootView, id);
      if (copyrightTv == null) {
        break missingId;
      }

      id = R.id.icp_num_tv;
      TextView icpNumTv = ViewBindings.findChildViewById(rootView, id);
      if (icpNumTv == null) {
        break missingId;
      }

      id = R.id.self_infomation_collection_lv;
      LineControllerView selfInfomationCollectionLv = ViewBindings.findChildViewById(rootView, id);
      if (selfInfomationCollectionLv == null) {
        break missingId;
      }

      id = R.id.third_part_shared_lv;
      LineControllerView thirdPartSharedLv = ViewBindings.findChildViewById(rootView, id);
      if (thirdPartSharedLv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a tree whose root is not a
      // LinearLayout.
      return new ActivityAboutImBinding((LinearLayout) rootView, aboutImLv, aboutImPrivacyLv,
          aboutImTitleBar, aboutSdkVersionLv, aboutStatementLv, aboutUserAgreementLv,
          cancelAccountLv, companyNameTv, copyrightTv, icpNumTv, selfInfomationCollectionLv,
          thirdPartSharedLv);
    }
    // Reached only through a break; the int id becomes its full resource name, in
    // package:type/entry form, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
