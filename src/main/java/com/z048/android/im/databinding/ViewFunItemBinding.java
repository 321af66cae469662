/*
 * Inflates a settings-style row with an icon, a title, a subtitle and an arrow, and binds those
 * four children to public final fields. The no-parent inflate delegates to the full inflate. That
 * inflate builds the tree, optionally adds it to a parent, and passes it to bind. bind finds the
 * children by id in a fixed order and builds the binding, or throws naming the first id it could
 * not find.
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

public final class ViewFunItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind requires the root to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView mIvIcon;

  @NonNull
  public final TextView mTvSub;

  @NonNull
  public final TextView mTvTitle;

  private ViewFunItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow,
      @NonNull ImageView mIvIcon, @NonNull TextView mTvSub, @NonNull TextView mTvTitle) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.mIvIcon = mIvIcon;
    this.mTvSub = mTvSub;
    this.mTvTitle = mTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFunItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attach, so the root gets no layout params from its XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFunItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; parent only shapes layout params, and the addView below does the
    // single attach.
    View root = inflater.inflate(R.layout.view_fun_item, parent, false);
    if (attachToParent) {
      // Throws when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFunItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // A lookup that finds nothing breaks out with id unchanged, so the exception names that view.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.mIvIcon;
      ImageView mIvIcon = ViewBindings.findChildViewById(rootView, id);
      if (mIvIcon == null) {
        break missingId;
      }

      id = R.id.mTvSub;
      TextView mTvSub = ViewBindings.findChildViewById(rootView, id);
      if (mTvSub == null) {
        break missingId;
      }

      id = R.id.mTvTitle;
      TextView mTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTvTitle == null) {
        break missingId;
      }

      // A root of any class other than LinearLayout fails this cast with ClassCastException.
      return new ViewFunItemBinding((LinearLayout) rootView, arrow, mIvIcon, mTvSub, mTvTitle);
    }
    // For example, if arrow and mIvIcon are found but mTvSub is not, id holds R.id.mTvSub and the
    // message ends in ":id/mTvSub", even though mTvTitle is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
