/*
 * Inflates the theme and style screen layout and binds its seventeen required child views to
 * public final fields so callers use them without repeated lookups. Both inflate overloads build
 * the view tree and pass it to bind. bind looks up each child by id in a fixed order under the
 * given root. It then either builds the binding through the private constructor or throws, naming
 * the first id it could not find. Callers read the views through the fields and the tree through
 * getRoot.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.z048.android.im.R;

public final class ThemeStyleLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value getRoot returns. It is typed RelativeLayout because bind
   * casts the view it receives to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field below is set once by the private constructor from a lookup in bind that has
   * already been checked for null, so none can be null on a built instance.
   */
  @NonNull
  public final ImageView imAbout;

  @NonNull
  public final FrameLayout imTitileAbout;

  @NonNull
  public final ImageView ivLogon;

  @NonNull
  public final ImageView logoBg;

  @NonNull
  public final LinearLayout styleLayout;

  @NonNull
  public final RecyclerView styleRecyclerView;

  @NonNull
  public final RelativeLayout styleSelectLayout;

  @NonNull
  public final TextView styleSubtitle;

  @NonNull
  public final TextView styleTitle;

  @NonNull
  public final RecyclerView themeRecyclerView;

  @NonNull
  public final RelativeLayout themeSelectLayout;

  @NonNull
  public final LinearLayout themeStyle;

  @NonNull
  public final TextView themeSubtitle;

  @NonNull
  public final TextView themeTitle;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, and only after all seventeen lookups have
   * succeeded.
   */
  private ThemeStyleLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imAbout,
      @NonNull FrameLayout imTitileAbout, @NonNull ImageView ivLogon, @NonNull ImageView logoBg,
      @NonNull LinearLayout styleLayout, @NonNull RecyclerView styleRecyclerView,
      @NonNull RelativeLayout styleSelectLayout, @NonNull TextView styleSubtitle,
      @NonNull TextView styleTitle, @NonNull RecyclerView themeRecyclerView,
      @NonNull RelativeLayout themeSelectLayout, @NonNull LinearLayout themeStyle,
      @NonNull TextView themeSubtitle, @NonNull TextView themeTitle, @NonNull TextView tvLogin,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imAbout = imAbout;
    this.imTitileAbout = imTitileAbout;
    this.ivLogon = ivLogon;
    this.logoBg = logoBg;
    this.styleLayout = styleLayout;
    this.styleRecyclerView = styleRecyclerView;
    this.styleSelectLayout = styleSelectLayout;
    this.styleSubtitle = styleSubtitle;
    this.styleTitle = styleTitle;
    this.themeRecyclerView = themeRecyclerView;
    this.themeSelectLayout = themeSelectLayout;
    this.themeStyle = themeStyle;
    this.themeSubtitle = themeSubtitle;
    this.themeTitle = themeTitle;
    this.tvLogin = tvLogin;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThemeStyleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout params from, so the
    // root's own layout_ attributes in the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThemeStyleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when attachToParent is true. Parent is passed
    // only so the root gets layout params suited to that container, and the view is added by hand
    // below so it is added once.
    View root = inflater.inflate(R.layout.theme_style_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, otherwise this addView call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view that already holds the layout's children, whether it came from inflate or
   * was inflated elsewhere. The lookups run in declaration order and stop at the first miss.
   */
  @NonNull
  public static ThemeStyleLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Success returns from inside the labeled block. The statements after the block therefore run
    // only after a break, with id still holding the id of the lookup that failed.
    missingId: {
      id = R.id.im_about;
      ImageView imAbout = ViewBindings.findChildViewById(rootView, id);
      if (imAbout == null) {
        break missingId;
      }

      id = R.id.im_titile_about;
      FrameLayout imTitileAbout = ViewBindings.findChildViewById(rootView, id);
      if (imTitileAbout == null) {
        break missingId;
      }

      id = R.id.iv_logon;
      ImageView ivLogon = ViewBindings.findChildViewById(rootView, id);
      if (ivLogon == null) {
        break missingId;
      }

      id = R.id.logo_bg;
      ImageView logoBg = ViewBindings.findChildViewById(rootView, id);
      if (logoBg == null) {
        break missingId;
      }

      id = R.id.style_layout;
      LinearLayout styleLayout = ViewBindings.findChildViewById(rootView, id);
      if (styleLayout == null) {
        break missingId;
      }

      id = R.id.style_recycler_view;
      RecyclerView styleRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (styleRecyclerView == null) {
        break missingId;
      }

      id = R.id.style_select_layout;
      RelativeLayout styleSelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (styleSelectLayout == null) {
        break missingId;
      }

      id = R.id.style_subtitle;
      TextView styleSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (styleSubtitle == null) {
        break missingId;
      }

      id = R.id.style_title;
      TextView styleTitle = ViewBindings.findChildViewById(rootView, id);
      if (styleTitle == null) {
        break missingId;
      }

      id = R.id.theme_recycler_view;
      RecyclerView themeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (themeRecyclerView == null) {
        break missingId;
      }

      id = R.id.theme_select_layout;
      RelativeLayout themeSelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (themeSelectLayout == null) {
        break missingId;
      }

      id = R.id.theme_style;
      LinearLayout themeStyle = ViewBindings.findChildViewById(rootView, id);
      if (themeStyle == null) {
        break missingId;
      }

      id = R.id.theme_subtitle;
      TextView themeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (themeSubtitle == null) {
        break missingId;
      }

      id = R.id.theme_title;
      TextView themeTitle = ViewBindings.findChildViewById(rootView, id);
      if (themeTitle == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The passed root must itself be a RelativeLayout; any other class makes this cast throw
      // ClassCastException rather than the missing-view exception.
      return new ThemeStyleLayoutBinding((RelativeLayout) rootView, imAbout, imTitileAbout, ivLogon,
          logoBg, styleLayout, styleRecyclerView, styleSelectLayout, styleSubtitle, styleTitle,
          themeRecyclerView, themeSelectLayout, themeStyle, themeSubtitle, themeTitle, tvLogin,
          tvSubtitle, tvTitle);
    }
    // getResourceName turns the int id into a package:type/name string. For example, if im_about
    // is found but im_titile_about is not, id still holds R.id.im_titile_about and the message
    // ends in ":id/im_titile_about".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
