/*
 * Binds a text-only search result row whose layout is a single TextView; bind casts the root and
 * needs no id lookups.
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
 * The layout's root is itself the title, so rootView and txtTitle are the same TextView.
 */
public final class ActivitySearchItemWithoutImageBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView txtTitle;

  private ActivitySearchItemWithoutImageBinding(@NonNull TextView rootView, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchItemWithoutImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchItemWithoutImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached by default so a list can attach the row itself; with attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.activity_search_item_without_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchItemWithoutImageBinding bind(@NonNull View rootView) {
    // Only explicit failure for null input, since no lookup follows.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The title is the root itself, so a root that is not a TextView fails here with a
    // ClassCastException.
    TextView txtTitle = (TextView) rootView;
    return new ActivitySearchItemWithoutImageBinding((TextView) rootView, txtTitle);
  }
}
