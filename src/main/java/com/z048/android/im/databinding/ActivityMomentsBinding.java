/*
 * Binds the activity_moments layout, rooted in a FrameLayout, to nine typed child views. These
 * include two bar images, a comment input row, a recycler list inside a custom swipe-refresh
 * layout and an ImageWatcher. inflate creates the tree from the resource and passes its root to
 * bind. bind walks the nine IDs in a fixed order and constructs the binding only when every one
 * resolves. On the first missing ID it leaves the labeled block, skips the remaining lookups and
 * throws a NullPointerException carrying that ID's resource name.
 */
package com.z048.android.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import byc.imagewatcher.ImageWatcher;

import com.example.moments.views.CustomSwipeRefreshLayout;
import com.z048.android.im.R;

public final class ActivityMomentsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView barLeft;

  @NonNull
  public final ImageView barRight;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final FrameLayout titleLayout;

  @NonNull
  public final TextView tvSendComment;

  @NonNull
  public final ImageWatcher vImageWatcher;

  private ActivityMomentsBinding(@NonNull FrameLayout rootView, @NonNull ImageView barLeft,
      @NonNull ImageView barRight, @NonNull EditText etComment, @NonNull LinearLayout llComment,
      @NonNull RecyclerView recyclerView, @NonNull CustomSwipeRefreshLayout swipeRefreshLayout,
      @NonNull FrameLayout titleLayout, @NonNull TextView tvSendComment,
      @NonNull ImageWatcher vImageWatcher) {
    this.rootView = rootView;
    this.barLeft = barLeft;
    this.barRight = barRight;
    this.etComment = etComment;
    this.llComment = llComment;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.titleLayout = titleLayout;
    this.tvSendComment = tvSendComment;
    this.vImageWatcher = vImageWatcher;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMomentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and false, producing a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMomentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_moments, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly; the
    // root is added only after inflation, with the layout params the parent generated.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMomentsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Leaving this block with break skips the constructor call below, so control reaches the throw
    // with id still set to the lookup that failed.
    missingId: {
      id = R.id.bar_left;
      // findChildViewById searches the children of rootView rather than matching rootView itself,
      // and it returns null if rootView is not a ViewGroup, so these IDs must be on descendants of
      // the root.
      ImageView barLeft = ViewBindings.findChildViewById(rootView, id);
      if (barLeft == null) {
        break missingId;
      }

      id = R.id.bar_right;
      ImageView barRight = ViewBindings.findChildViewById(rootView, id);
      if (barRight == null) {
        break missingId;
      }

      id = R.id.et_comment;
      EditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.ll_comment;
      LinearLayout llComment = ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      CustomSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      FrameLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_send_comment;
      TextView tvSendComment = ViewBindings.findChildViewById(rootView, id);
      if (tvSendComment == null) {
        break missingId;
      }

      // This is the last lookup: if only v_image_watcher is absent, the eight earlier views were
      // found, but the error still names this one alone.
      id = R.id.v_image_watcher;
      ImageWatcher vImageWatcher = ViewBindings.findChildViewById(rootView, id);
      if (vImageWatcher == null) {
        break missingId;
      }

      // The FrameLayout cast runs last, so a root of another type passes all nine lookups and then
      // fails here.
      return new ActivityMomentsBinding((FrameLayout) rootView, barLeft, barRight, etComment,
          llComment, recyclerView, swipeRefreshLayout, titleLayout, tvSendComment, vImageWatcher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
