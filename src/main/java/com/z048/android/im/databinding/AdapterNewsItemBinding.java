/*
 * Binds the adapter_news_item layout, whose LinearLayout root holds one CustomFunctionItem looked
 * up by id. Both inflate overloads build the tree and funnel into bind, the single place where the
 * lookup and its failure check happen.
 */
package com.z048.android.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.z048.android.im.R;
import com.z048.android.im.main.widgets.CustomFunctionItem;

public final class AdapterNewsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomFunctionItem mCvRedBook;

  private AdapterNewsItemBinding(@NonNull LinearLayout rootView,
      @NonNull CustomFunctionItem mCvRedBook) {
    this.rootView = rootView;
    this.mCvRedBook = mCvRedBook;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterNewsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterNewsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root rather than parent. The attach step
    // below then adds it by hand, and it needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_news_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterNewsItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is named in the error.
    int id;
    // With a single lookup, the only way to reach the throw is a missing mCvRedBook; on success,
    // the cast requires a LinearLayout root.
    missingId: {
      id = R.id.mCvRedBook;
      CustomFunctionItem mCvRedBook = ViewBindings.findChildViewById(rootView, id);
      if (mCvRedBook == null) {
        break missingId;
      }

      return new AdapterNewsItemBinding((LinearLayout) rootView, mCvRedBook);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
