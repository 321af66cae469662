package com.z048.android.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.liaoinstan.springview.widget.SpringView;
import com.z048.android.im.R;

/** Binding of fragment_dynamic: the unread banner over a pull-to-refresh list. */
public final class FragmentDynamicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llNewMsg;

  @NonNull
  public final SpringView mSpring;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvNewMsg;

  private FragmentDynamicBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llNewMsg,
      @NonNull SpringView mSpring, @NonNull RecyclerView recyclerView, @NonNull TextView tvNewMsg) {
    this.rootView = rootView;
    this.llNewMsg = llNewMsg;
    this.mSpring = mSpring;
    this.recyclerView = recyclerView;
    this.tvNewMsg = tvNewMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDynamicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_new_msg;
      LinearLayout llNewMsg = ViewBindings.findChildViewById(rootView, id);
      if (llNewMsg == null) {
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

      id = R.id.tv_new_msg;
      TextView tvNewMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvNewMsg == null) {
        break missingId;
      }

      return new FragmentDynamicBinding((LinearLayout) rootView, llNewMsg, mSpring, recyclerView,
          tvNewMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
