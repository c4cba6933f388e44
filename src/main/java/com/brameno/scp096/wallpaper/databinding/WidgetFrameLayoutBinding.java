/*
 * Wraps the widget_frame_layout layout, whose root is a FrameLayout and which exposes no children
 * by ID. Both inflate overloads inflate the layout detached, optionally add it to parent, and
 * return bind's result. bind checks the root for null and casts it to FrameLayout.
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

public final class WidgetFrameLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private WidgetFrameLayoutBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetFrameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetFrameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies matching LayoutParams here. Attaching is done by addView below and only
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_frame_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetFrameLayoutBinding bind(@NonNull View rootView) {
    // Makes a null root fail right away with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root class other than FrameLayout, or a subclass of it, throws ClassCastException.
    return new WidgetFrameLayoutBinding((FrameLayout) rootView);
  }
}
