/*
 * Binds the activity_dynamic_msg layout, a LinearLayout root with three required children, to
 * typed fields. inflate builds the tree and hands its root to bind. bind finds each child by ID
 * and builds the binding only if all three exist; otherwise it throws, naming the first missing
 * view.
 */
package com.z048.android.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.liaoinstan.springview.widget.SpringView;
import com.tencent.qcloud.tuikit.timcommon.component.TitleBarLayout;
import com.z048.android.im.R;

public final class ActivityDynamicMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view under R.id.app_back_bar in this layout is bound as TitleBarLayout, so it must be of
   * that class. A different class there fails on the assignment with ClassCastException.
   */
  @NonNull
  public final TitleBarLayout appBackBar;

  @NonNull
  public final SpringView mSpring;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityDynamicMsgBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarLayout appBackBar, @NonNull SpringView mSpring,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.appBackBar = appBackBar;
    this.mSpring = mSpring;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDynamicMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDynamicMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies LayoutParams. Attaching happens through the addView below, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_dynamic_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDynamicMsgBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in the order app_back_bar, m_spring, recycler_view. The first absent ID ends the
    // block and is reported, and the IDs after it are not checked.
    missingId: {
      id = R.id.app_back_bar;
      TitleBarLayout appBackBar = ViewBindings.findChildViewById(rootView, id);
      if (appBackBar == null) {
        break missingId;
      }

      id = R.id.m_spring;
      SpringView mSpring = ViewBindings.findChildViewById(rootView, id);
      if (mSpring == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, matching the type that getRoot declares.
      return new ActivityDynamicMsgBinding((LinearLayout) rootView, appBackBar, mSpring,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
