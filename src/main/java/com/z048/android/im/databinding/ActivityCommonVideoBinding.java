/*
 * Gives typed access to the back bar and MyJzvdStd player of the activity_common_video layout,
 * whose root is a RelativeLayout. The inflate overloads build the tree and delegate to bind, which
 * requires both children and stores them with the root. Any missing child ends in a
 * NullPointerException that names its resource.
 */
package com.z048.android.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.z048.android.im.R;
import com.z048.android.im.main.widgets.AppBackBar;
import com.z048.android.im.main.widgets.MyJzvdStd;

public final class ActivityCommonVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBackBar appBackBar;

  @NonNull
  public final MyJzvdStd jzVideo;

  private ActivityCommonVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBackBar appBackBar, @NonNull MyJzvdStd jzVideo) {
    this.rootView = rootView;
    this.appBackBar = appBackBar;
    this.jzVideo = jzVideo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the view is not added twice. Attaching happens only through the
    // addView below, when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_common_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.app_back_bar;
      AppBackBar appBackBar = ViewBindings.findChildViewById(rootView, id);
      if (appBackBar == null) {
        break missingId;
      }

      // If the back bar was found but jz_video is missing, id already holds R.id.jz_video and the
      // thrown message names it.
      id = R.id.jz_video;
      MyJzvdStd jzVideo = ViewBindings.findChildViewById(rootView, id);
      if (jzVideo == null) {
        break missingId;
      }

      return new ActivityCommonVideoBinding((RelativeLayout) rootView, appBackBar, jzVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
