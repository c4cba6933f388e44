/*
 * Wraps the widget_view layout, keeping its root as a plain View with no child lookups. inflate
 * creates the root detached, adds it to parent if asked, and calls bind. bind rejects null and
 * stores the root.
 */
package com.brameno.scp096.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brameno.scp096.wallpaper.R;

public final class WidgetViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private WidgetViewBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for LayoutParams. Setting attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.widget_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetViewBinding bind(@NonNull View rootView) {
    // A null root fails immediately with the message rootView, since the annotation is not
    // enforced at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No cast is made, so a root of any View class is accepted.
    return new WidgetViewBinding(rootView);
  }
}
