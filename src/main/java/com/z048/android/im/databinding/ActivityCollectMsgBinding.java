/*
 * Gives typed access to the back bar, SpringView and RecyclerView of the activity_collect_msg
 * layout. inflate builds the tree and passes its root to bind. bind finds the three children in
 * the order they are declared and keeps them, together with the LinearLayout root that getRoot
 * returns.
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
import com.z048.android.im.R;
import com.z048.android.im.main.widgets.AppBackBar;

public final class ActivityCollectMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBackBar appBackBar;

  @NonNull
  public final SpringView mSpring;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityCollectMsgBinding(@NonNull LinearLayout rootView,
      @NonNull AppBackBar appBackBar, @NonNull SpringView mSpring,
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
  public static ActivityCollectMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollectMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true, the root is added to the
    // parent with addView afterwards, so it is attached at most once.
    View root = inflater.inflate(R.layout.activity_collect_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollectMsgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups stop at the first missing view. If app_back_bar is found but m_spring is not,
    // recycler_view is never searched and the message names m_spring.
    missingId: {
      id = R.id.app_back_bar;
      AppBackBar appBackBar = ViewBindings.findChildViewById(rootView, id);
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

      return new ActivityCollectMsgBinding((LinearLayout) rootView, appBackBar, mSpring,
          recyclerView);
    }
    // getResourceName turns the numeric id into its full package:type/name form, so the message
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
