/*
 * Binds the login_for_dev_activity layout, whose root must be a RelativeLayout, to 15 required
 * children of text, image, edit-text and linear-layout types. The inflate overloads inflate the
 * layout without attaching and pass the root to bind. bind resolves each child by id in
 * alphabetical order of id names and calls the private constructor only after all succeed. Any
 * absent child stops the search and raises NullPointerException naming that id, so a constructed
 * binding never has a null field.
 */
package com.z048.android.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.z048.android.im.R;

public final class LoginForDevActivityBinding implements ViewBinding {
  /**
   * Private; exposed only through getRoot, which returns it with its RelativeLayout type rather
   * than as a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView demoLoginLanguage;

  @NonNull
  public final ImageView demoLoginLanguageArrow;

  @NonNull
  public final ImageView demoLoginLanguageIcon;

  @NonNull
  public final ImageView demoLoginStyleArrow;

  @NonNull
  public final ImageView demoLoginStyleIcon;

  @NonNull
  public final TextView demoLoginStyleTv;

  @NonNull
  public final ImageView demoLoginThemeArrow;

  @NonNull
  public final ImageView demoLoginThemeIcon;

  @NonNull
  public final TextView demoLoginThemeTv;

  @NonNull
  public final LinearLayout languageArea;

  /**
   * Declared as TextView, so the view under login_btn may be a TextView or any subclass of it,
   * such as a Button.
   */
  @NonNull
  public final TextView loginBtn;

  /**
   * The only EditText-typed field; a plain TextView under login_user would fail the cast made on
   * assignment in bind.
   */
  @NonNull
  public final EditText loginUser;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final LinearLayout modifyStyle;

  @NonNull
  public final LinearLayout modifyTheme;

  /**
   * Private; every instance comes from bind, which supplies all 15 arguments non-null.
   */
  private LoginForDevActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView demoLoginLanguage, @NonNull ImageView demoLoginLanguageArrow,
      @NonNull ImageView demoLoginLanguageIcon, @NonNull ImageView demoLoginStyleArrow,
      @NonNull ImageView demoLoginStyleIcon, @NonNull TextView demoLoginStyleTv,
      @NonNull ImageView demoLoginThemeArrow, @NonNull ImageView demoLoginThemeIcon,
      @NonNull TextView demoLoginThemeTv, @NonNull LinearLayout languageArea,
      @NonNull TextView loginBtn, @NonNull EditText loginUser, @NonNull ImageView logo,
      @NonNull LinearLayout modifyStyle, @NonNull LinearLayout modifyTheme) {
    this.rootView = rootView;
    this.demoLoginLanguage = demoLoginLanguage;
    this.demoLoginLanguageArrow = demoLoginLanguageArrow;
    this.demoLoginLanguageIcon = demoLoginLanguageIcon;
    this.demoLoginStyleArrow = demoLoginStyleArrow;
    this.demoLoginStyleIcon = demoLoginStyleIcon;
    this.demoLoginStyleTv = demoLoginStyleTv;
    this.demoLoginThemeArrow = demoLoginThemeArrow;
    this.demoLoginThemeIcon = demoLoginThemeIcon;
    this.demoLoginThemeTv = demoLoginThemeTv;
    this.languageArea = languageArea;
    this.loginBtn = loginBtn;
    this.loginUser = loginUser;
    this.logo = logo;
    this.modifyStyle = modifyStyle;
    this.modifyTheme = modifyTheme;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginForDevActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root gets no layout params from a parent and is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginForDevActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set would return the parent rather than the layout root that bind
    // needs, so attachToRoot is false and addView follows. If attachToParent is true, parent must
    // not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.login_for_dev_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginForDevActivityBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.demo_login_language;
      // findChildViewById is generic, so each result is cast to its declared type on assignment. A
      // view of another type under the id throws ClassCastException instead of the missing-view
      // error.
      TextView demoLoginLanguage = ViewBindings.findChildViewById(rootView, id);
      if (demoLoginLanguage == null) {
        // The break keeps id at the failing value. For example, when the first three demo_login_
        // views exist but demo_login_style_arrow does not, id is R.id.demo_login_style_arrow and
        // the later eleven lookups are skipped.
        break missingId;
      }

      id = R.id.demo_login_language_arrow;
      ImageView demoLoginLanguageArrow = ViewBindings.findChildViewById(rootView, id);
      if (demoLoginLanguageArrow == null) {
        break missingId;
      }

      id = R.id.demo_login_language_icon;
      ImageView demoLoginLanguageIcon = ViewBindings.findChildViewById(rootView, id);
      if (demoLoginLanguageIcon == null) {
        break missingId;
      }

      id = R.id.demo_login_style_arrow;
      ImageView demoLoginStyleArrow = ViewBindings.findChildViewById(rootView, id);
      if (demoLoginStyleArrow == null) {
        break missingId;
      }

      id = R.id.demo_login_style_icon;
      ImageView demoLoginStyleIcon = ViewBindings.findChildViewById(rootView, id);
      if (demoLoginStyleIcon == null) {
        break missingId;
      }

      id = R.id.demo_login_style_tv;
      TextView demoLoginStyleTv = ViewBindings.findChildViewById(rootView, id);
      if (demoLoginStyleTv == null) {
        break missingId;
      }

      id = R.id.demo_login_theme_arrow;
      ImageView demoLoginThemeArrow = ViewBindings.findChildViewById(rootView, id);
      if (demoLoginThemeArrow == null) {
        break missingId;
      }

      id = R.id.demo_login_theme_icon;
      ImageView demoLoginThemeIcon = ViewBindings.findChildViewById(rootView, id);
      if (demoLoginThemeIcon == null) {
        break missingId;
      }

      id = R.id.demo_login_theme_tv;
      TextView demoLoginThemeTv = ViewBindings.findChildViewById(rootView, id);
      if (demoLoginThemeTv == null) {
        break missingId;
      }

      id = R.id.language_area;
      LinearLayout languageArea = ViewBindings.findChildViewById(rootView, id);
      if (languageArea == null) {
        break missingId;
      }

      id = R.id.login_btn;
      TextView loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.login_user;
      EditText loginUser = ViewBindings.findChildViewById(rootView, id);
      if (loginUser == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.modify_style;
      LinearLayout modifyStyle = ViewBindings.findChildViewById(rootView, id);
      if (modifyStyle == null) {
        break missingId;
      }

      id = R.id.modify_theme;
      LinearLayout modifyTheme = ViewBindings.findChildViewById(rootView, id);
      if (modifyTheme == null) {
        break missingId;
      }

      // The root is cast only after all 15 lookups pass, so a wrong root type shows up as
      // ClassCastException rather than a missing-view message.
      return new LoginForDevActivityBinding((RelativeLayout) rootView, demoLoginLanguage,
          demoLoginLanguageArrow, demoLoginLanguageIcon, demoLoginStyleArrow, demoLoginStyleIcon,
          demoLoginStyleTv, demoLoginThemeArrow, demoLoginThemeIcon, demoLoginThemeTv,
          languageArea, loginBtn, loginUser, logo, modifyStyle, modifyTheme);
    }
    // Reached only through one of the breaks. getResourceName returns the full package:id/entry
    // name, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
