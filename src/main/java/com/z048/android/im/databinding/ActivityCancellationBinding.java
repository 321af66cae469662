/*
 * Binds the activity_cancellation layout: a LinearLayout root with a CustomAppbar, two TextViews
 * named as buttons, a password EditText, an ImageView, two inner LinearLayouts and two more
 * TextViews. Inflating goes through bind, which looks nine children up by id and builds the
 * binding only if all are found. The root does double duty: it is both rootView and the
 * llBackground field, so the two always refer to the same view.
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

import com.z048.android.im.R;
import com.z048.android.im.main.widgets.CustomAppbar;

public final class ActivityCancellationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomAppbar appBackBar;

  @NonNull
  public final TextView btnNeg;

  @NonNull
  public final TextView btnPos;

  @NonNull
  public final EditText editPassword;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout linear1;

  @NonNull
  public final LinearLayout linear2;

  /**
   * Same object as rootView, so setting a background or visibility on it affects the whole layout.
   */
  @NonNull
  public final LinearLayout llBackground;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvAccount;

  private ActivityCancellationBinding(@NonNull LinearLayout rootView,
      @NonNull CustomAppbar appBackBar, @NonNull TextView btnNeg, @NonNull TextView btnPos,
      @NonNull EditText editPassword, @NonNull ImageView imageView, @NonNull LinearLayout linear1,
      @NonNull LinearLayout linear2, @NonNull LinearLayout llBackground,
      @NonNull TextView textView, @NonNull TextView tvAccount) {
    this.rootView = rootView;
    this.appBackBar = appBackBar;
    this.btnNeg = btnNeg;
    this.btnPos = btnPos;
    this.editPassword = editPassword;
    this.imageView = imageView;
    this.linear1 = linear1;
    this.linear2 = linear2;
    this.llBackground = llBackground;
    this.textView = textView;
    this.tvAccount = tvAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCancellationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCancellationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root so bind can cast it; the manual
    // addView below requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_cancellation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCancellationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each lookup so a break leaves it naming the missing view; for example,
    // if edit_password is absent, the exception reports it and the views from imageView onwards
    // are never searched.
    missingId: {
      id = R.id.app_back_bar;
      CustomAppbar appBackBar = ViewBindings.findChildViewById(rootView, id);
      if (appBackBar == null) {
        break missingId;
      }

      id = R.id.btn_neg;
      TextView btnNeg = ViewBindings.findChildViewById(rootView, id);
      if (btnNeg == null) {
        break missingId;
      }

      id = R.id.btn_pos;
      TextView btnPos = ViewBindings.findChildViewById(rootView, id);
      if (btnPos == null) {
        break missingId;
      }

      id = R.id.edit_password;
      EditText editPassword = ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.linear1;
      LinearLayout linear1 = ViewBindings.findChildViewById(rootView, id);
      if (linear1 == null) {
        break missingId;
      }

      id = R.id.linear2;
      LinearLayout linear2 = ViewBindings.findChildViewById(rootView, id);
      if (linear2 == null) {
        break missingId;
      }

      // llBackground is the root itself, so no lookup or null check applies and it can never
      // trigger the missing-view error, though the cast throws ClassCastException if the root is
      // not a LinearLayout.
      LinearLayout llBackground = (LinearLayout) rootView;

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      return new ActivityCancellationBinding((LinearLayout) rootView, appBackBar, btnNeg, btnPos,
          editPassword, imageView, linear1, linear2, llBackground, textView, tvAccount);
    }
    // Reached only via break; the exception message carries the full resource name of the first
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
