/*
 * Binds the activity_font_size layout, a ConstraintLayout root, to thirteen required child views,
 * including a SegmentSeekBar and three preview TextViews. inflate builds the tree and passes its
 * root to bind. bind checks each ID in declaration order and either returns a fully populated
 * binding or throws, naming the first missing view. The fields are final and set only by the
 * private constructor, so a binding always refers to the views of one inflated tree.
 */
package com.z048.android.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.z048.android.im.R;
import com.z048.android.im.main.widgets.SegmentSeekBar;

public final class ActivityFontSizeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * layout1 and mFrameBack are both typed FrameLayout, so container methods such as adding
   * children are available on them, not just View methods.
   */
  @NonNull
  public final FrameLayout layout1;

  @NonNull
  public final FrameLayout mFrameBack;

  @NonNull
  public final TextView mTvEnd;

  @NonNull
  public final TextView mTvTitle;

  @NonNull
  public final TextView preViewTextView1;

  @NonNull
  public final TextView preViewTextView2;

  @NonNull
  public final TextView preViewTextView3;

  /**
   * The only field of a custom widget type. The view at R.id.seekBar must be a SegmentSeekBar, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SegmentSeekBar seekBar;

  /**
   * textView15, textView16, textView19 and textView20 are ImageViews, while textView21 is a
   * TextView. Field types follow the view classes found under each ID, not the ID names.
   */
  @NonNull
  public final ImageView textView15;

  @NonNull
  public final ImageView textView16;

  @NonNull
  public final ImageView textView19;

  @NonNull
  public final ImageView textView20;

  @NonNull
  public final TextView textView21;

  /**
   * Private, so every instance comes from bind with all thirteen views found. Arguments map one to
   * one onto the fields.
   */
  private ActivityFontSizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout layout1, @NonNull FrameLayout mFrameBack, @NonNull TextView mTvEnd,
      @NonNull TextView mTvTitle, @NonNull TextView preViewTextView1,
      @NonNull TextView preViewTextView2, @NonNull TextView preViewTextView3,
      @NonNull SegmentSeekBar seekBar, @NonNull ImageView textView15, @NonNull ImageView textView16,
      @NonNull ImageView textView19, @NonNull ImageView textView20, @NonNull TextView textView21) {
    this.rootView = rootView;
    this.layout1 = layout1;
    this.mFrameBack = mFrameBack;
    this.mTvEnd = mTvEnd;
    this.mTvTitle = mTvTitle;
    this.preViewTextView1 = preViewTextView1;
    this.preViewTextView2 = preViewTextView2;
    this.preViewTextView3 = preViewTextView3;
    this.seekBar = seekBar;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView19 = textView19;
    this.textView20 = textView20;
    this.textView21 = textView21;
  }

  /**
   * Returns the root that bind received, typed as ConstraintLayout. This is the view the host
   * places on screen.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFontSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFontSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, and parent only supplies LayoutParams. When attachToParent is
    // true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.activity_font_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFontSizeBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups stop at the first missing ID. Example: if preViewTextView2 is absent, id equals
    // R.id.preViewTextView2 at the break, so the message names it. preViewTextView3 and the IDs
    // after it are not checked.
    missingId: {
      id = R.id.layout1;
      FrameLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.mFrameBack;
      FrameLayout mFrameBack = ViewBindings.findChildViewById(rootView, id);
      if (mFrameBack == null) {
        break missingId;
      }

      id = R.id.mTvEnd;
      TextView mTvEnd = ViewBindings.findChildViewById(rootView, id);
      if (mTvEnd == null) {
        break missingId;
      }

      id = R.id.mTvTitle;
      TextView mTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTvTitle == null) {
        break missingId;
      }

      id = R.id.preViewTextView1;
      TextView preViewTextView1 = ViewBindings.findChildViewById(rootView, id);
      if (preViewTextView1 == null) {
        break missingId;
      }

      id = R.id.preViewTextView2;
      TextView preViewTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (preViewTextView2 == null) {
        break missingId;
      }

      id = R.id.preViewTextView3;
      TextView preViewTextView3 = ViewBindings.findChildViewById(rootView, id);
      if (preViewTextView3 == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SegmentSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.textView15;
      ImageView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView16;
      ImageView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.textView19;
      ImageView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.textView20;
      ImageView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, even after every child was found.
      return new ActivityFontSizeBinding((ConstraintLayout) rootView, layout1, mFrameBack, mTvEnd,
          mTvTitle, preViewTextView1, preViewTextView2, preViewTextView3, seekBar, textView15,
          textView16, textView19, textView20, textView21);
    }
    // Resolves the failing ID to its name of the form package:id/entry, then throws
    // NullPointerException so no partially filled binding is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
