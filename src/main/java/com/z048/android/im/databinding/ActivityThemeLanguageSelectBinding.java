/*
 * Binds the activity_theme_language_select layout, a LinearLayout root with a title bar and a
 * RecyclerView, to typed fields. Either inflate overload inflates without attaching, optionally
 * adds the root to the parent, and passes it to bind. bind looks up the title bar and then the
 * list, and the private constructor runs only after both are found, so neither field is ever null.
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

import com.tencent.qcloud.tuikit.timcommon.component.TitleBarLayout;
import com.z048.android.im.R;

/**
 * Holds references only; it does not configure the title bar or the list, which is left to whoever
 * calls inflate or bind.
 */
public final class ActivityThemeLanguageSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarLayout demoSelectTitleBar;

  @NonNull
  public final RecyclerView themeRecyclerView;

  private ActivityThemeLanguageSelectBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarLayout demoSelectTitleBar, @NonNull RecyclerView themeRecyclerView) {
    this.rootView = rootView;
    this.demoSelectTitleBar = demoSelectTitleBar;
    this.themeRecyclerView = themeRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThemeLanguageSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThemeLanguageSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters from it
    // while keeping the returned view the inflated root, not the parent.
    View root = inflater.inflate(R.layout.activity_theme_language_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThemeLanguageSelectBinding bind(@NonNull View rootView) {
    // The first missing child view ends the block; its id is reported below.
    int id;
    missingId: {
      id = R.id.demo_select_title_bar;
      TitleBarLayout demoSelectTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (demoSelectTitleBar == null) {
        break missingId;
      }

      id = R.id.theme_recycler_view;
      RecyclerView themeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (themeRecyclerView == null) {
        break missingId;
      }

      return new ActivityThemeLanguageSelectBinding((LinearLayout) rootView, demoSelectTitleBar,
          themeRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
