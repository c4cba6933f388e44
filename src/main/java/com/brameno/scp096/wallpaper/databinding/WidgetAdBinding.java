/*
 * Binds the widget_ad layout, whose root is a single FrameLayout, with no child lookups by ID.
 * inflate produces the root, adds it to parent on request, and calls bind. bind stores the same
 * object as both rootView and adView, so getRoot and adView refer to one view.
 */
package com.brameno.scp096.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brameno.scp096.wallpaper.R;

public final class WidgetAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout adView;

  private WidgetAdBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adView) {
    this.rootView = rootView;
    this.adView = adView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies LayoutParams here; attaching happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetAdBinding bind(@NonNull View rootView) {
    // The annotation does not stop a null at run time. This check makes a null root fail at once
    // with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // adView is the root itself, not a child found by ID; a root that is not a FrameLayout throws
    // ClassCastException here.
    FrameLayout adView = (FrameLayout) rootView;
    return new WidgetAdBinding((FrameLayout) rootView, adView);
  }
}
