/*
 * Wraps the widget_imageview layout, whose root is an ImageView with no further named views.
 * inflate creates the root without attaching it, adds it to parent if requested, and calls bind.
 * bind checks the root for null and casts it so getRoot returns an ImageView.
 */
package com.brameno.scp096.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brameno.scp096.wallpaper.R;

public final class WidgetImageviewBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private WidgetImageviewBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetImageviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetImageviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build LayoutParams. attachToParent true then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.widget_imageview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetImageviewBinding bind(@NonNull View rootView) {
    // Rejects a null root with the message rootView, which the @NonNull annotation alone does not
    // do.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an ImageView throws ClassCastException.
    return new WidgetImageviewBinding((ImageView) rootView);
  }
}
