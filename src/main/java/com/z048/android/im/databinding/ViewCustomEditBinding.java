/*
 * Inflates an input row into a caller's container and binds its edit text and its left and right
 * icons. inflate requires a parent and adds the inflated content to it. It then binds that parent,
 * so the binding's root is the caller's container rather than a new view. bind checks the three
 * ids in order and throws with the name of the first missing one.
 */
package com.z048.android.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.z048.android.im.R;

import java.util.Objects;

public final class ViewCustomEditBinding implements ViewBinding {
  /**
   * The view given to bind. After inflate this is the parent container, and it is never cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText mEtText;

  @NonNull
  public final ImageView mIvLeft;

  @NonNull
  public final ImageView mIvRight;

  private ViewCustomEditBinding(@NonNull View rootView, @NonNull EditText mEtText,
      @NonNull ImageView mIvLeft, @NonNull ImageView mIvRight) {
    this.rootView = rootView;
    this.mEtText = mEtText;
    this.mIvLeft = mIvLeft;
    this.mIvRight = mIvRight;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomEditBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent before inflating, with "parent" as the message.
    Objects.requireNonNull(parent, "parent");
    // Adds the inflated content to parent as it inflates. Calling this twice on one parent adds
    // the content twice.
    inflater.inflate(R.layout.view_custom_edit, parent);
    // Searches from the parent, so a second mEtText anywhere earlier in that container could be
    // the one found.
    return bind(parent);
  }

  @NonNull
  public static ViewCustomEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // A break leaves id naming the missing view: mEtText, mIvLeft or mIvRight, checked in that
    // order.
    missingId: {
      id = R.id.mEtText;
      EditText mEtText = ViewBindings.findChildViewById(rootView, id);
      if (mEtText == null) {
        break missingId;
      }

      id = R.id.mIvLeft;
      ImageView mIvLeft = ViewBindings.findChildViewById(rootView, id);
      if (mIvLeft == null) {
        break missingId;
      }

      id = R.id.mIvRight;
      ImageView mIvRight = ViewBindings.findChildViewById(rootView, id);
      if (mIvRight == null) {
        break missingId;
      }

      // The root is stored uncast, so any View that contains the three children is accepted.
      return new ViewCustomEditBinding(rootView, mEtText, mIvLeft, mIvRight);
    }
    // For example, if mEtText and mIvLeft are found but mIvRight is not, the message ends in
    // ":id/mIvRight".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
