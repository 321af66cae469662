/*
 * Inflates a profile avatar layout and binds its nine required children to public final fields.
 * The children are the card and image holding the avatar, the copy, QR and auth icons, and the
 * edit, nickname, status and user id texts. inflate builds the tree and passes it to bind. bind
 * finds each child by id in a fixed order under the root, then builds the binding or throws with
 * the name of the first missing id. The root is typed ConstraintLayout because bind casts the
 * passed view to that class.
 */
package com.z048.android.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.z048.android.im.R;

public final class ViewAvatarBinding implements ViewBinding {
  /**
   * Returned by getRoot and set from the cast root in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView avatarLayout;

  @NonNull
  public final ImageView mIvAuthId;

  /**
   * Declared as ShapeableImageView, so the view with id mIvAvatar must be of that class. The
   * generic lookup's result is cast on assignment, and a plain ImageView there would throw
   * ClassCastException.
   */
  @NonNull
  public final ShapeableImageView mIvAvatar;

  @NonNull
  public final ImageView mIvCopy;

  @NonNull
  public final ImageView mIvQR;

  @NonNull
  public final TextView mTvEdit;

  @NonNull
  public final TextView mTvNickName;

  @NonNull
  public final TextView mTvStatus;

  @NonNull
  public final TextView mTvUserId;

  /**
   * Private: instances come only from bind, once every lookup has returned non-null.
   */
  private ViewAvatarBinding(@NonNull ConstraintLayout rootView, @NonNull CardView avatarLayout,
      @NonNull ImageView mIvAuthId, @NonNull ShapeableImageView mIvAvatar,
      @NonNull ImageView mIvCopy, @NonNull ImageView mIvQR, @NonNull TextView mTvEdit,
      @NonNull TextView mTvNickName, @NonNull TextView mTvStatus, @NonNull TextView mTvUserId) {
    this.rootView = rootView;
    this.avatarLayout = avatarLayout;
    this.mIvAuthId = mIvAuthId;
    this.mIvAvatar = mIvAvatar;
    this.mIvCopy = mIvCopy;
    this.mIvQR = mIvQR;
    this.mTvEdit = mTvEdit;
    this.mTvNickName = mTvNickName;
    this.mTvStatus = mTvStatus;
    this.mTvUserId = mTvUserId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes give it no layout params and it is not
    // added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params. Attaching is done by the addView below, so it cannot
    // happen twice.
    View root = inflater.inflate(R.layout.view_avatar, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAvatarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each check below either keeps id at the view just found or breaks out with it. Only a full
    // run reaches the return.
    missingId: {
      id = R.id.avatar_layout;
      CardView avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.mIvAuthId;
      ImageView mIvAuthId = ViewBindings.findChildViewById(rootView, id);
      if (mIvAuthId == null) {
        break missingId;
      }

      id = R.id.mIvAvatar;
      // The lookup infers its type from this declaration, so a type mismatch for this id surfaces
      // here as a ClassCastException, not as a missing view.
      ShapeableImageView mIvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (mIvAvatar == null) {
        break missingId;
      }

      id = R.id.mIvCopy;
      ImageView mIvCopy = ViewBindings.findChildViewById(rootView, id);
      if (mIvCopy == null) {
        break missingId;
      }

      id = R.id.mIvQR;
      ImageView mIvQR = ViewBindings.findChildViewById(rootView, id);
      if (mIvQR == null) {
        break missingId;
      }

      id = R.id.mTvEdit;
      TextView mTvEdit = ViewBindings.findChildViewById(rootView, id);
      if (mTvEdit == null) {
        break missingId;
      }

      id = R.id.mTvNickName;
      TextView mTvNickName = ViewBindings.findChildViewById(rootView, id);
      if (mTvNickName == null) {
        break missingId;
      }

      id = R.id.mTvStatus;
      TextView mTvStatus = ViewBindings.findChildViewById(rootView, id);
      if (mTvStatus == null) {
        break missingId;
      }

      id = R.id.mTvUserId;
      TextView mTvUserId = ViewBindings.findChildViewById(rootView, id);
      if (mTvUserId == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new ViewAvatarBinding((ConstraintLayout) rootView, avatarLayout, mIvAuthId, mIvAvatar,
          mIvCopy, mIvQR, mTvEdit, mTvNickName, mTvStatus, mTvUserId);
    }
    // For example, with avatar_layout through mTvStatus present but no mTvUserId, id holds
    // R.id.mTvUserId and the message ends in ":id/mTvUserId".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
