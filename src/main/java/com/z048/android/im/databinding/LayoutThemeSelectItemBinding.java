/*
 * Binds the layout_theme_select_item layout, whose root must be a LinearLayout, to its four
 * required children. inflate creates the view tree and passes its root to bind. bind resolves each
 * child id in alphabetical order and builds the binding only if all four exist; otherwise it
 * throws, naming the first absent id.
 */
package com.z048.android.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.z048.android.im.R;

public final class LayoutThemeSelectItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout itemContent;

  @NonNull
  public final FrameLayout itemFrame;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView selectedIcon;

  private LayoutThemeSelectItemBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout itemContent, @NonNull FrameLayout itemFrame, @NonNull TextView name,
      @NonNull ImageView selectedIcon) {
    this.rootView = rootView;
    this.itemContent = itemContent;
    this.itemFrame = itemFrame;
    this.name = name;
    this.selectedIcon = selectedIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutThemeSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root LinearLayout's own layout_ attributes produce no layout params
    // until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutThemeSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params. Attaching happens below so
    // that bind gets the layout root, because inflating with attach set returns the parent
    // instead. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_theme_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutThemeSelectItemBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.item_content;
      RelativeLayout itemContent = ViewBindings.findChildViewById(rootView, id);
      if (itemContent == null) {
        // Leaving the block here keeps id at R.id.item_content, so the message names item_content
        // and the three later lookups are never tried.
        break missingId;
      }

      id = R.id.item_frame;
      FrameLayout itemFrame = ViewBindings.findChildViewById(rootView, id);
      if (itemFrame == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.selected_icon;
      ImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedIcon == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, even when all four
      // children were found.
      return new LayoutThemeSelectItemBinding((LinearLayout) rootView, itemContent, itemFrame, name,
          selectedIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
