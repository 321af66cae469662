/*
 * Binds the activity_main_news layout to typed fields. inflate builds the view tree from the
 * layout resource and hands its root to bind. bind looks up the tab layout and the title bar by ID
 * and only then calls the private constructor. A missing view ends bind with a
 * NullPointerException naming the resource, so a returned binding always holds both views. getRoot
 * returns the same RelativeLayout that bind received, and the fields never change after
 * construction.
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

import com.tencent.qcloud.tuikit.timcommon.component.TitleBarLayout;
import com.z048.android.basekit.components.ExTabLayout;
import com.z048.android.im.R;

public final class ActivityMainNewsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ExTabLayout mTabLayout;

  @NonNull
  public final TitleBarLayout mainTitleBar;

  private ActivityMainNewsBinding(@NonNull RelativeLayout rootView,
      @NonNull ExTabLayout mTabLayout, @NonNull TitleBarLayout mainTitleBar) {
    this.rootView = rootView;
    this.mTabLayout = mTabLayout;
    this.mainTitleBar = mainTitleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without layout params from a container; the caller
    // attaches it later, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main_news, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainNewsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.mTabLayout;
      ExTabLayout mTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (mTabLayout == null) {
        break missingId;
      }

      id = R.id.main_title_bar;
      TitleBarLayout mainTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (mainTitleBar == null) {
        break missingId;
      }

      return new ActivityMainNewsBinding((RelativeLayout) rootView, mTabLayout, mainTitleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Callers handling a failed bind must catch NullPointerException, since that is the type
    // thrown for a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
