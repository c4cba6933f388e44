/*
 * Binds the widget_video layout: a FrameLayout root that must contain an ImageView with ID
 * thumbnail. Both inflate overloads inflate the layout detached, optionally add it to parent, and
 * pass the root to bind. bind searches the tree for the thumbnail and builds the holder only if it
 * is found. Otherwise it throws a NullPointerException naming the missing ID.
 */
package com.brameno.scp096.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.brameno.scp096.wallpaper.R;

public final class WidgetVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView thumbnail;

  private WidgetVideoBinding(@NonNull FrameLayout rootView, @NonNull ImageView thumbnail) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams; addView below needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.widget_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetVideoBinding bind(@NonNull View rootView) {
    int id;
    // Only one child is required. When findChildViewById returns null, the block is left with id
    // still set to R.id.thumbnail, and that ID's resource name goes into the exception message.
    missingId: {
      id = R.id.thumbnail;
      ImageView thumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // Unlike widget_ad and widget_text, the stored child is a separate descendant found by ID.
      // The root cast assumes a FrameLayout and throws ClassCastException otherwise.
      return new WidgetVideoBinding((FrameLayout) rootView, thumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
