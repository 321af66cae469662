/*
 * Gives typed access to the back bar and content TextView of the activity_collect_msg_details
 * layout. The inflate overloads build the tree and delegate to bind, which checks both children
 * and stores them with the root. A missing child stops construction with a NullPointerException
 * instead of yielding a partly filled object.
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

import com.z048.android.im.R;
import com.z048.android.im.main.widgets.AppBackBar;

public final class ActivityCollectMsgDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBackBar appBackBar;

  @NonNull
  public final TextView tvContent;

  private ActivityCollectMsgDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull AppBackBar appBackBar, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.appBackBar = appBackBar;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollectMsgDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Pass a non-null parent whenever attachToParent is true, since the root is then added to it
   * with addView.
   */
  @NonNull
  public static ActivityCollectMsgDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_collect_msg_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollectMsgDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each id is stored in the shared variable before its lookup, so the code after the labeled
      // block can report which view was missing.
      id = R.id.app_back_bar;
      AppBackBar appBackBar = ViewBindings.findChildViewById(rootView, id);
      if (appBackBar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, and getRoot returns it as that type without further
      // checks.
      return new ActivityCollectMsgDetailsBinding((LinearLayout) rootView, appBackBar, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
