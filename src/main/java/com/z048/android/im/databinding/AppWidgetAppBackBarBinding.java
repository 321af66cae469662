/*
 * Binds the app_widget_app_back_bar layout, a LinearLayout holding a separator View, four
 * ImageViews and two TextViews. inflate builds that tree and calls bind, which resolves the seven
 * ids in sequence and builds the binding only when every one is present. The fields are final, so
 * an instance keeps pointing at the same views for its lifetime, and getRoot gives back the
 * LinearLayout that was bound.
 */
package com.z048.android.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.z048.android.im.R;

public final class AppWidgetAppBackBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * barLine is a plain View; no widget type is required of it.
   */
  @NonNull
  public final View barLine;

  @NonNull
  public final ImageView ivBarLast;

  @NonNull
  public final ImageView ivBarLastSecond;

  @NonNull
  public final ImageView ivBarSecond;

  @NonNull
  public final ImageView ivBarStart;

  @NonNull
  public final TextView tvBarEnd;

  @NonNull
  public final TextView tvBarTitle;

  /**
   * Only bind calls this, after all seven lookups have returned non-null views.
   */
  private AppWidgetAppBackBarBinding(@NonNull LinearLayout rootView, @NonNull View barLine,
      @NonNull ImageView ivBarLast, @NonNull ImageView ivBarLastSecond,
      @NonNull ImageView ivBarSecond, @NonNull ImageView ivBarStart, @NonNull TextView tvBarEnd,
      @NonNull TextView tvBarTitle) {
    this.rootView = rootView;
    this.barLine = barLine;
    this.ivBarLast = ivBarLast;
    this.ivBarLastSecond = ivBarLastSecond;
    this.ivBarSecond = ivBarSecond;
    this.ivBarStart = ivBarStart;
    this.tvBarEnd = tvBarEnd;
    this.tvBarTitle = tvBarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppWidgetAppBackBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppWidgetAppBackBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root rather than parent.
    // Attaching, when asked, is done by the addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.app_widget_app_back_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppWidgetAppBackBarBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is named in the error.
    int id;
    // Lookups run in the order the fields are declared, and the first null breaks out with id set
    // to that view. If iv_bar_second and tv_bar_title were both missing, only iv_bar_second is
    // reported.
    missingId: {
      id = R.id.bar_line;
      View barLine = ViewBindings.findChildViewById(rootView, id);
      if (barLine == null) {
        break missingId;
      }

      id = R.id.iv_bar_last;
      ImageView ivBarLast = ViewBindings.findChildViewById(rootView, id);
      if (ivBarLast == null) {
        break missingId;
      }

      id = R.id.iv_bar_last_second;
      ImageView ivBarLastSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivBarLastSecond == null) {
        break missingId;
      }

      id = R.id.iv_bar_second;
      ImageView ivBarSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivBarSecond == null) {
        break missingId;
      }

      id = R.id.iv_bar_start;
      ImageView ivBarStart = ViewBindings.findChildViewById(rootView, id);
      if (ivBarStart == null) {
        break missingId;
      }

      id = R.id.tv_bar_end;
      TextView tvBarEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvBarEnd == null) {
        break missingId;
      }

      id = R.id.tv_bar_title;
      TextView tvBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBarTitle == null) {
        break missingId;
      }

      return new AppWidgetAppBackBarBinding((LinearLayout) rootView, barLine, ivBarLast,
          ivBarLastSecond, ivBarSecond, ivBarStart, tvBarEnd, tvBarTitle);
    }
    // getResourceName maps the numeric id back to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
