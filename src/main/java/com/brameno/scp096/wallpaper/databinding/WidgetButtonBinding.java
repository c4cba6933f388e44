/*
 * Wraps the widget_button layout, whose root is a Button with no named children. The inflate
 * overloads inflate the layout without attaching it, optionally add it to parent, and then call
 * bind. bind rejects null and casts the root to Button for getRoot.
 */
package com.brameno.scp096.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brameno.scp096.wallpaper.R;

public final class WidgetButtonBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  private WidgetButtonBinding(@NonNull Button rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's LayoutParams. The root is added to parent by addView only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.widget_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetButtonBinding bind(@NonNull View rootView) {
    // Fails fast with the message rootView, since @NonNull alone does not prevent a null argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than Button throws ClassCastException.
    return new WidgetButtonBinding((Button) rootView);
  }
}
