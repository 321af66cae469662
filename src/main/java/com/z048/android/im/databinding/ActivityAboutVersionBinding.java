/*
 * Binds the activity_about_version layout, whose root is a ScrollView, exposing an ImageView, a
 * ProgressBar and four TextViews as final fields. Both inflate overloads inflate the layout
 * detached and pass it to bind, which resolves the six views in declaration order and builds the
 * binding only if none is missing. Note that iv1 is bound as a TextView, not an ImageView.
 */
package com.z048.android.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.z048.android.im.R;

public final class ActivityAboutVersionBinding implements ViewBinding {
  /**
   * Typed as ScrollView because the layout root is one; getRoot returns it with that type, so
   * callers can scroll it without casting.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView iv1;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvProgressValue;

  @NonNull
  public final TextView tvVersion;

  private ActivityAboutVersionBinding(@NonNull ScrollView rootView, @NonNull ImageView iv,
      @NonNull TextView iv1, @NonNull ProgressBar progress, @NonNull TextView tvDownload,
      @NonNull TextView tvProgressValue, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.iv = iv;
    this.iv1 = iv1;
    this.progress = progress;
    this.tvDownload = tvDownload;
    this.tvProgressValue = tvProgressValue;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutVersionBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form with no parent, so the root carries no container layout params until it
    // is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root itself, which is what
    // bind expects; attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_about_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutVersionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below with id set
    // to the view being sought; for example, a missing tv_download reports that id after iv, iv1
    // and progress were found.
    missingId: {
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv1;
      TextView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_progress_value;
      TextView tvProgressValue = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressValue == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      return new ActivityAboutVersionBinding((ScrollView) rootView, iv, iv1, progress, tvDownload,
          tvProgressValue, tvVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
