/*
 * Wraps the widget_linear_layout layout, whose root is a LinearLayout and which exposes no child
 * references. Both inflate overloads inflate the layout unattached, optionally add it to parent,
 * and finish in bind. bind checks the root for null and casts it to LinearLayout for getRoot.
 */
package com.brameno.scp096.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brameno.scp096.wallpaper.R;

public final class WidgetLinearLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private WidgetLinearLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetLinearLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetLinearLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lets the inflater pick LayoutParams for the root. addView runs only when
    // attachToParent is true, so in that case parent must not be null.
    View root = inflater.inflate(R.layout.widget_linear_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetLinearLayoutBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView, because the annotation is not checked at
    // run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException.
    return new WidgetLinearLayoutBinding((LinearLayout) rootView);
  }
}
