/*
 * Binds the activity_setting_ac layout's ten required child views, typed as the app's own appbar,
 * item and switch-item widgets or plain LinearLayouts, to public final fields. Inflation through
 * either inflate method always finishes in bind, which is also usable on a root inflated
 * elsewhere. bind checks the children one by one in a fixed order. It either returns a fully
 * populated binding or throws a NullPointerException naming the first id it could not find.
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
import com.z048.android.im.main.widgets.CustomAppbar;
import com.z048.android.im.main.widgets.CustomFunctionItem;
import com.z048.android.im.main.widgets.CustomFunctionSwitchItem;

public final class ActivitySettingAcBinding implements ViewBinding {
  /**
   * The top-level LinearLayout handed to bind; getRoot returns this same instance.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomAppbar appBackBar;

  @NonNull
  public final LinearLayout cardview1;

  @NonNull
  public final LinearLayout cardview2;

  @NonNull
  public final CustomFunctionItem cmlSafety;

  @NonNull
  public final CustomFunctionItem cmlUserInfo;

  @NonNull
  public final CustomFunctionItem mLayoutCheckUpgrade;

  @NonNull
  public final CustomFunctionItem mLayoutFontSize;

  @NonNull
  public final CustomFunctionItem mPrivacy;

  @NonNull
  public final CustomFunctionSwitchItem mSwitchShock;

  @NonNull
  public final CustomFunctionSwitchItem mSwitchSound;

  /**
   * Only bind calls this, after confirming each of the ten views exists, so no field is ever null.
   */
  private ActivitySettingAcBinding(@NonNull LinearLayout rootView,
      @NonNull CustomAppbar appBackBar, @NonNull LinearLayout cardview1,
      @NonNull LinearLayout cardview2, @NonNull CustomFunctionItem cmlSafety,
      @NonNull CustomFunctionItem cmlUserInfo, @NonNull CustomFunctionItem mLayoutCheckUpgrade,
      @NonNull CustomFunctionItem mLayoutFontSize, @NonNull CustomFunctionItem mPrivacy,
      @NonNull CustomFunctionSwitchItem mSwitchShock, @NonNull CustomFunctionSwitchItem mSwitchSound) {
    this.rootView = rootView;
    this.appBackBar = appBackBar;
    this.cardview1 = cardview1;
    this.cardview2 = cardview2;
    this.cmlSafety = cmlSafety;
    this.cmlUserInfo = cmlUserInfo;
    this.mLayoutCheckUpgrade = mLayoutCheckUpgrade;
    this.mLayoutFontSize = mLayoutFontSize;
    this.mPrivacy = mPrivacy;
    this.mSwitchShock = mSwitchShock;
    this.mSwitchSound = mSwitchSound;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that passes a null parent and no attachment; the caller places getRoot into the
   * hierarchy itself.
   */
  @NonNull
  public static ActivitySettingAcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingAcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deliberately off here even when requested, so that the inflater still uses the
    // parent for the root's layout params while the attach decision stays with the next lines.
    View root = inflater.inflate(R.layout.activity_setting_ac, parent, false);
    // A true attachToParent with a null parent throws on addView, so callers must supply a parent
    // whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingAcBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The id variable is rewritten just before each lookup; if app_back_bar and cardview1 exist
    // but cardview2 does not, the break leaves id equal to R.id.cardview2 and the remaining seven
    // lookups are skipped.
    missingId: {
      id = R.id.app_back_bar;
      // The generic result is cast to CustomAppbar on assignment, so a same-id view of another
      // class throws ClassCastException rather than being reported as missing.
      CustomAppbar appBackBar = ViewBindings.findChildViewById(rootView, id);
      if (appBackBar == null) {
        break missingId;
      }

      id = R.id.cardview1;
      LinearLayout cardview1 = ViewBindings.findChildViewById(rootView, id);
      if (cardview1 == null) {
        break missingId;
      }

      id = R.id.cardview2;
      LinearLayout cardview2 = ViewBindings.findChildViewById(rootView, id);
      if (cardview2 == null) {
        break missingId;
      }

      id = R.id.cml_safety;
      CustomFunctionItem cmlSafety = ViewBindings.findChildViewById(rootView, id);
      if (cmlSafety == null) {
        break missingId;
      }

      id = R.id.cml_user_info;
      CustomFunctionItem cmlUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (cmlUserInfo == null) {
        break missingId;
      }

      id = R.id.mLayoutCheckUpgrade;
      CustomFunctionItem mLayoutCheckUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (mLayoutCheckUpgrade == null) {
        break missingId;
      }

      id = R.id.mLayoutFontSize;
      CustomFunctionItem mLayoutFontSize = ViewBindings.findChildViewById(rootView, id);
      if (mLayoutFontSize == null) {
        break missingId;
      }

      id = R.id.mPrivacy;
      CustomFunctionItem mPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (mPrivacy == null) {
        break missingId;
      }

      id = R.id.mSwitchShock;
      CustomFunctionSwitchItem mSwitchShock = ViewBindings.findChildViewById(rootView, id);
      if (mSwitchShock == null) {
        break missingId;
      }

      id = R.id.mSwitchSound;
      CustomFunctionSwitchItem mSwitchSound = ViewBindings.findChildViewById(rootView, id);
      if (mSwitchSound == null) {
        break missingId;
      }

      // Only reached once all ten lookups succeeded; casting the root throws ClassCastException if
      // it is not a LinearLayout.
      return new ActivitySettingAcBinding((LinearLayout) rootView, appBackBar, cardview1, cardview2,
          cmlSafety, cmlUserInfo, mLayoutCheckUpgrade, mLayoutFontSize, mPrivacy, mSwitchShock,
          mSwitchSound);
    }
    // Converts the failing numeric id into its package:type/entry resource name so the exception
    // message is readable, for example ending in id/cardview2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
