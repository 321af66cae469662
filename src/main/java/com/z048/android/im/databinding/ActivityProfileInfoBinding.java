/*
 * Gives the profile info screen typed access to the nine child views of its layout, which is
 * rooted in a LinearLayout. inflate builds the view tree and passes it to bind. bind resolves
 * every child by id in declaration order and only then constructs the object, so each public field
 * is non-null and fixed for the binding's life. Five of the fields are CustomFunctionItem views
 * from the app's widgets package, and the signature field is an EditText.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.z048.android.im.R;
import com.z048.android.im.main.widgets.CustomFunctionItem;

public final class ActivityProfileInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView avatarLayout;

  @NonNull
  public final TextView mBtSummit;

  @NonNull
  public final CustomFunctionItem mCfCity;

  @NonNull
  public final CustomFunctionItem mCfIdenAuth;

  @NonNull
  public final CustomFunctionItem mCfNickName;

  @NonNull
  public final CustomFunctionItem mCfPhone;

  @NonNull
  public final CustomFunctionItem mCfSex;

  @NonNull
  public final EditText mEtSignature;

  @NonNull
  public final ShapeableImageView mIvAvatar;

  /**
   * Only bind calls this constructor, after all nine lookups have returned a view.
   */
  private ActivityProfileInfoBinding(@NonNull LinearLayout rootView,
      @NonNull CardView avatarLayout, @NonNull TextView mBtSummit,
      @NonNull CustomFunctionItem mCfCity, @NonNull CustomFunctionItem mCfIdenAuth,
      @NonNull CustomFunctionItem mCfNickName, @NonNull CustomFunctionItem mCfPhone,
      @NonNull CustomFunctionItem mCfSex, @NonNull EditText mEtSignature,
      @NonNull ShapeableImageView mIvAvatar) {
    this.rootView = rootView;
    this.avatarLayout = avatarLayout;
    this.mBtSummit = mBtSummit;
    this.mCfCity = mCfCity;
    this.mCfIdenAuth = mCfIdenAuth;
    this.mCfNickName = mCfNickName;
    this.mCfPhone = mCfPhone;
    this.mCfSex = mCfSex;
    this.mEtSignature = mEtSignature;
    this.mIvAvatar = mIvAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. Attaching is left to the branch below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_profile_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so a break leaves it on the id that failed. With
    // avatar_layout present but mBtSummit missing, the block exits with id equal to
    // R.id.mBtSummit. The five CustomFunctionItem lookups need that class or a subclass in the
    // layout, or the assignment throws ClassCastException.
    missingId: {
      id = R.id.avatar_layout;
      CardView avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.mBtSummit;
      TextView mBtSummit = ViewBindings.findChildViewById(rootView, id);
      if (mBtSummit == null) {
        break missingId;
      }

      id = R.id.mCfCity;
      CustomFunctionItem mCfCity = ViewBindings.findChildViewById(rootView, id);
      if (mCfCity == null) {
        break missingId;
      }

      id = R.id.mCfIdenAuth;
      CustomFunctionItem mCfIdenAuth = ViewBindings.findChildViewById(rootView, id);
      if (mCfIdenAuth == null) {
        break missingId;
      }

      id = R.id.mCfNickName;
      CustomFunctionItem mCfNickName = ViewBindings.findChildViewById(rootView, id);
      if (mCfNickName == null) {
        break missingId;
      }

      id = R.id.mCfPhone;
      CustomFunctionItem mCfPhone = ViewBindings.findChildViewById(rootView, id);
      if (mCfPhone == null) {
        break missingId;
      }

      id = R.id.mCfSex;
      CustomFunctionItem mCfSex = ViewBindings.findChildViewById(rootView, id);
      if (mCfSex == null) {
        break missingId;
      }

      id = R.id.mEtSignature;
      EditText mEtSignature = ViewBindings.findChildViewById(rootView, id);
      if (mEtSignature == null) {
        break missingId;
      }

      id = R.id.mIvAvatar;
      ShapeableImageView mIvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (mIvAvatar == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; any other type throws
      // ClassCastException.
      return new ActivityProfileInfoBinding((LinearLayout) rootView, avatarLayout, mBtSummit,
          mCfCity, mCfIdenAuth, mCfNickName, mCfPhone, mCfSex, mEtSignature, mIvAvatar);
    }
    // Only a break reaches here. The resource name of the failed id, such as package:id/mBtSummit,
    // goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
