/*
 * Binds the extra ads layout: inflate builds it and bind requires the frame that hosts an ad and a
 * close button under a LinearLayout root. The caller places ad content in adContainer and handles
 * taps on close. Either view missing ends binding with a NullPointerException naming its id.
 */
package com.brameno.scp096.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brameno.scp096.wallpaper.R;

/**
 * Holds the views of R.layout.extra_ads_fragment.
 */
public final class ExtraAdsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Empty frame into which ad content is added at run time.
   */
  @NonNull
  public final FrameLayout adContainer;

  /**
   * Button the caller wires to dismiss the screen.
   */
  @NonNull
  public final Button close;

  private ExtraAdsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull Button close) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.close = close;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtraAdsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtraAdsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the attach step below needs a non-null parent.
    View root = inflater.inflate(R.layout.extra_ads_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtraAdsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block so both lookups share the error path after it.
    missingId: {
      id = R.id.ad_container;
      // The cast is on the generic return type and does not change the result; null still means
      // not found.
      FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.close;
      Button close = (Button) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root is not a LinearLayout.
      return new ExtraAdsFragmentBinding((LinearLayout) rootView, adContainer, close);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
