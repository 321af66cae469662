/*
 * Binds the demo_profile_minimalist_header_view_layout layout, a LinearLayout root with
 * homeRtcube, title and titleRtcube looked up by id. Both inflate overloads end in bind, which
 * checks the three ids in order and throws a NullPointerException naming the first one not found.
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

public final class DemoProfileMinimalistHeaderViewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView homeRtcube;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleRtcube;

  private DemoProfileMinimalistHeaderViewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView homeRtcube, @NonNull TextView title, @NonNull TextView titleRtcube) {
    this.rootView = rootView;
    this.homeRtcube = homeRtcube;
    this.title = title;
    this.titleRtcube = titleRtcube;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DemoProfileMinimalistHeaderViewLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the new root gets no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DemoProfileMinimalistHeaderViewLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the inflated root itself, not parent. parent must
    // be non-null whenever attachToParent is true, as addView is called on it.
    View root = inflater.inflate(R.layout.demo_profile_minimalist_header_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DemoProfileMinimalistHeaderViewLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is named in the error.
    int id;
    // If home_rtcube exists but title does not, the break leaves id at R.id.title, title_rtcube is
    // skipped, and the exception names title.
    missingId: {
      id = R.id.home_rtcube;
      ImageView homeRtcube = ViewBindings.findChildViewById(rootView, id);
      if (homeRtcube == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_rtcube;
      TextView titleRtcube = ViewBindings.findChildViewById(rootView, id);
      if (titleRtcube == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; another type throws ClassCastException here.
      return new DemoProfileMinimalistHeaderViewLayoutBinding((LinearLayout) rootView, homeRtcube,
          title, titleRtcube);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
