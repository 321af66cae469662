/*
 * Holds typed references to the report screen's views under a LinearLayout root. These are a title
 * bar, nine type labels, a content field, a phone field, an image and a confirm button. inflate
 * builds the tree and hands it to bind, and bind finishes every lookup before the private
 * constructor runs. So either all fourteen fields are set and non-null, or no binding is returned.
 * Three of the view classes come from the imported tuicore and timcommon libraries, so the layout
 * must declare those classes at the matching ids.
 */
package com.z048.android.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuicore.widget.CommonButton;
import com.tencent.qcloud.tuicore.widget.MultiEditText;
import com.tencent.qcloud.tuikit.timcommon.component.TitleBarLayout;
import com.z048.android.im.R;

public final class ActivityReportBinding implements ViewBinding {
  /**
   * getRoot returns this view; its LinearLayout type matches the cast made in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonButton btnOk;

  @NonNull
  public final MultiEditText etContent;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final TextView tvType1;

  @NonNull
  public final TextView tvType2;

  @NonNull
  public final TextView tvType3;

  @NonNull
  public final TextView tvType4;

  @NonNull
  public final TextView tvType5;

  @NonNull
  public final TextView tvType6;

  @NonNull
  public final TextView tvType7;

  @NonNull
  public final TextView tvType8;

  @NonNull
  public final TextView tvType9;

  /**
   * The constructor is private. Its arguments arrive in the same order as the lookups in bind, and
   * each has already been checked for null.
   */
  private ActivityReportBinding(@NonNull LinearLayout rootView, @NonNull CommonButton btnOk,
      @NonNull MultiEditText etContent, @NonNull EditText etPhone, @NonNull ImageView ivImg,
      @NonNull TitleBarLayout titleBar, @NonNull TextView tvType1, @NonNull TextView tvType2,
      @NonNull TextView tvType3, @NonNull TextView tvType4, @NonNull TextView tvType5,
      @NonNull TextView tvType6, @NonNull TextView tvType7, @NonNull TextView tvType8,
      @NonNull TextView tvType9) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.etContent = etContent;
    this.etPhone = etPhone;
    this.ivImg = ivImg;
    this.titleBar = titleBar;
    this.tvType1 = tvType1;
    this.tvType2 = tvType2;
    this.tvType3 = tvType3;
    this.tvType4 = tvType4;
    this.tvType5 = tvType5;
    this.tvType6 = tvType6;
    this.tvType7 = tvType7;
    this.tvType8 = tvType8;
    this.tvType9 = tvType9;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not filled in from a parent and the root
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false here so that bind receives the root itself. Attaching happens
    // separately below and throws NullPointerException when attachToParent is true but parent is
    // null.
    View root = inflater.inflate(R.layout.activity_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Fourteen lookups in field order. The first null one ends the block with id left pointing at
    // it.
    missingId: {
      // Because the lookups run in order, only the first missing view is reported. For example, if
      // et_phone and tv_type5 are both absent, the error names et_phone.
      id = R.id.btn_ok;
      CommonButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.et_content;
      MultiEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // The layout must use a TitleBarLayout or a subclass here, or the assignment throws
      // ClassCastException; the same holds for CommonButton and MultiEditText above.
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The nine type labels are looked up one after another. If tv_type3 is missing, the block
      // stops after btn_ok through tv_type2 were found, and tv_type4 onward are never searched.
      id = R.id.tv_type1;
      TextView tvType1 = ViewBindings.findChildViewById(rootView, id);
      if (tvType1 == null) {
        break missingId;
      }

      id = R.id.tv_type2;
      TextView tvType2 = ViewBindings.findChildViewById(rootView, id);
      if (tvType2 == null) {
        break missingId;
      }

      id = R.id.tv_type3;
      TextView tvType3 = ViewBindings.findChildViewById(rootView, id);
      if (tvType3 == null) {
        break missingId;
      }

      id = R.id.tv_type4;
      TextView tvType4 = ViewBindings.findChildViewById(rootView, id);
      if (tvType4 == null) {
        break missingId;
      }

      id = R.id.tv_type5;
      TextView tvType5 = ViewBindings.findChildViewById(rootView, id);
      if (tvType5 == null) {
        break missingId;
      }

      id = R.id.tv_type6;
      TextView tvType6 = ViewBindings.findChildViewById(rootView, id);
      if (tvType6 == null) {
        break missingId;
      }

      id = R.id.tv_type7;
      TextView tvType7 = ViewBindings.findChildViewById(rootView, id);
      if (tvType7 == null) {
        break missingId;
      }

      id = R.id.tv_type8;
      TextView tvType8 = ViewBindings.findChildViewById(rootView, id);
      if (tvType8 == null) {
        break missingId;
      }

      id = R.id.tv_type9;
      TextView tvType9 = ViewBindings.findChildViewById(rootView, id);
      if (tvType9 == null) {
        break missingId;
      }

      // Casting the root requires a LinearLayout at the top of the layout. Any other root type
      // throws ClassCastException, and only after every child was found.
      return new ActivityReportBinding((LinearLayout) rootView, btnOk, etContent, etPhone, ivImg,
          titleBar, tvType1, tvType2, tvType3, tvType4, tvType5, tvType6, tvType7, tvType8, tvType9);
    }
    // Only a break reaches here. The failed id becomes a name like package:id/et_phone in the
    // message, so it can be matched directly against the layout's ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
