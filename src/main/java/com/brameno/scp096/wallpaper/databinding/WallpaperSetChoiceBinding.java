/*
 * Holds typed references to the wallpaper_set_choice layout: a ConstraintLayout root and five
 * TextViews. Both inflate overloads inflate the layout, attach it if asked, and hand the root to
 * bind. Callers that already have the view tree can call bind directly. bind looks up each child
 * by ID and builds the holder only when all five are found, so a returned instance never has a
 * null field.
 */
package com.brameno.scp096.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brameno.scp096.wallpaper.R;

public final class WallpaperSetChoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnHomeScreen;

  @NonNull
  public final TextView btnHomeScreenLockScreen;

  @NonNull
  public final TextView btnLockScreen;

  @NonNull
  public final TextView textView5;

  private WallpaperSetChoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnHomeScreen,
      @NonNull TextView btnHomeScreenLockScreen, @NonNull TextView btnLockScreen,
      @NonNull TextView textView5) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnHomeScreen = btnHomeScreen;
    this.btnHomeScreenLockScreen = btnHomeScreenLockScreen;
    this.btnLockScreen = btnLockScreen;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WallpaperSetChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_* attributes without a parent to build LayoutParams
    // from, and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WallpaperSetChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can create LayoutParams that match it. Attaching stays
    // false here and is done by addView below, so the root is added at most once.
    View root = inflater.inflate(R.layout.wallpaper_set_choice, parent, false);
    // attachToParent true needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WallpaperSetChoiceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. The first null from findChildViewById breaks out with id still set to that
    // view's ID, so the message names only the first missing view.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_home_screen;
      TextView btnHomeScreen = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnHomeScreen == null) {
        break missingId;
      }

      id = R.id.btn_home_screen_lock_screen;
      TextView btnHomeScreenLockScreen = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnHomeScreenLockScreen == null) {
        break missingId;
      }

      id = R.id.btn_lock_screen;
      TextView btnLockScreen = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnLockScreen == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root class throws
      // ClassCastException instead of the missing-view error.
      return new WallpaperSetChoiceBinding((ConstraintLayout) rootView, btnCancel, btnHomeScreen,
          btnHomeScreenLockScreen, btnLockScreen, textView5);
    }
    // id still holds the ID whose lookup failed. getResourceName turns it into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
