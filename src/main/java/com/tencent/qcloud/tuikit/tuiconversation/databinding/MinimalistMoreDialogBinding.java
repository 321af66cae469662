/*
 * Binds the more-actions dialog layout, whose RelativeLayout root holds a cancel text and a linear
 * container for actions. Both inflate overloads route through bind. bind finds the two children by
 * id and throws, naming the first one absent, so getRoot and moreLayout hand back one and the same
 * object.
 */
package com.tencent.qcloud.tuikit.tuiconversation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuikit.tuiconversation.R;

public final class MinimalistMoreDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final LinearLayout layoutActions;

  @NonNull
  public final RelativeLayout moreLayout;

  private MinimalistMoreDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cancelButton, @NonNull LinearLayout layoutActions,
      @NonNull RelativeLayout moreLayout) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.layoutActions = layoutActions;
    this.moreLayout = moreLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MinimalistMoreDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MinimalistMoreDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView does any attaching, so inflate returns the
    // dialog view itself.
    View root = inflater.inflate(R.layout.minimalist_more_dialog, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MinimalistMoreDialogBinding bind(@NonNull View rootView) {
    int id;
    // Only two ids are looked up, so a missing id reported below can only be cancel_button or
    // layout_actions.
    missingId: {
      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.layout_actions;
      LinearLayout layoutActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutActions == null) {
        break missingId;
      }

      // The root view doubles as the more layout
      RelativeLayout moreLayout = (RelativeLayout) rootView;

      // The cast just above already needs the root to be a RelativeLayout; any other root throws a
      // ClassCastException before this point.
      return new MinimalistMoreDialogBinding((RelativeLayout) rootView, cancelButton, layoutActions,
          moreLayout);
    }
    // The id still holds the lookup that failed, and getResourceName turns it into a readable name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
