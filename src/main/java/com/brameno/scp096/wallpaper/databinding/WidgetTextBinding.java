/*
 * Binds the widget_text layout, whose root is a single TextView. inflate produces the root, adds
 * it to parent on request, and calls bind. bind stores that same view as both rootView and text,
 * so getRoot and text refer to one object.
 */
package com.brameno.scp096.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brameno.scp096.wallpaper.R;

public final class WidgetTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text;

  private WidgetTextBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's LayoutParams; a true attachToParent with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.widget_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetTextBinding bind(@NonNull View rootView) {
    // Rejects null with the message rootView, which @NonNull alone does not enforce.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // text is the root itself rather than a child found by ID; a root that is not a TextView
    // throws ClassCastException here.
    TextView text = (TextView) rootView;
    return new WidgetTextBinding((TextView) rootView, text);
  }
}
