/*
 * Binds a drawer row without an icon, whose whole layout is a single TextView: bind only casts the
 * root, so there is no id lookup that can fail. The root and txtName fields refer to the same
 * view.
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

/**
 * Binds R.layout.activity_main_drawer_item_without_icon, whose root is itself the name TextView.
 */
public final class ActivityMainDrawerItemWithoutIconBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Points at the same TextView as rootView.
   */
  @NonNull
  public final TextView txtName;

  private ActivityMainDrawerItemWithoutIconBinding(@NonNull TextView rootView,
      @NonNull TextView txtName) {
    this.rootView = rootView;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainDrawerItemWithoutIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainDrawerItemWithoutIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Leaves the row detached unless the caller asks to attach it, in which case parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_main_drawer_item_without_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainDrawerItemWithoutIconBinding bind(@NonNull View rootView) {
    // Without any child lookup, this check is what makes a null argument fail with a clear
    // message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type fails here with a ClassCastException.
    TextView txtName = (TextView) rootView;
    return new ActivityMainDrawerItemWithoutIconBinding((TextView) rootView, txtName);
  }
}
