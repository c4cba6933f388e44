/*
 * Binds one drawer row that has an icon: inflate builds it, optionally under a parent, and bind
 * requires both the ImageView and the name TextView. An adapter can inflate a row, keep the
 * binding and set image and txtName on each reuse. A missing view fails with a
 * NullPointerException whose message names its id.
 */
package com.brameno.scp096.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brameno.scp096.wallpaper.R;

/**
 * Binds R.layout.activity_main_drawer_item_with_icon: a LinearLayout holding an icon and a name.
 */
public final class ActivityMainDrawerItemWithIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Icon view of the row, found by R.id.image.
   */
  @NonNull
  public final ImageView image;

  /**
   * Label view, found by R.id.txt_name.
   */
  @NonNull
  public final TextView txtName;

  private ActivityMainDrawerItemWithIconBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView image, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.image = image;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainDrawerItemWithIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainDrawerItemWithIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the row stays detached, as a RecyclerView item must be when
    // created.
    View root = inflater.inflate(R.layout.activity_main_drawer_item_with_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainDrawerItemWithIconBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets both lookups share one error path after it.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Reassigning id here means a missing name view is reported as txt_name, not image.
      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // Throws a ClassCastException if the row's root is not a LinearLayout.
      return new ActivityMainDrawerItemWithIconBinding((LinearLayout) rootView, image, txtName);
    }
    // Resolves the missing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
