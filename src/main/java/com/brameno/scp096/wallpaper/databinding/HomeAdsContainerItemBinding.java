/*
 * Binds the ad slot used among home items, whose layout is a single FrameLayout; bind casts the
 * root, and the same view serves as both root and container.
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

/**
 * The layout's root is itself the frame layout, so rootView and container are the same
 * FrameLayout.
 */
public final class HomeAdsContainerItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same FrameLayout as rootView; ad views are added into it.
   */
  @NonNull
  public final FrameLayout container;

  private HomeAdsContainerItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeAdsContainerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeAdsContainerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Left detached by default so a list adapter can attach the item; attaching here needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.home_ads_container_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeAdsContainerItemBinding bind(@NonNull View rootView) {
    // With no child lookups, this is the only check on the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type fails with a ClassCastException here.
    FrameLayout container = (FrameLayout) rootView;
    return new HomeAdsContainerItemBinding((FrameLayout) rootView, container);
  }
}
