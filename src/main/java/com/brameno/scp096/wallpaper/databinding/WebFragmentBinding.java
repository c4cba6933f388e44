/*
 * Binds the web_fragment layout: a ConstraintLayout root holding a FrameLayout, a Guideline, a
 * ContentLoadingProgressBar and a WebView. Both inflate overloads inflate the layout detached,
 * optionally add it to parent, and pass the root to bind. bind looks the four children up in a
 * fixed order and builds the holder only if all of them are found. Otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package com.brameno.scp096.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brameno.scp096.wallpaper.R;

public final class WebFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ContentLoadingProgressBar progress;

  @NonNull
  public final WebView web;

  private WebFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adContainer,
      @NonNull Guideline guideline, @NonNull ContentLoadingProgressBar progress,
      @NonNull WebView web) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.guideline = guideline;
    this.progress = progress;
    this.web = web;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's LayoutParams here. The root joins parent through addView only
    // when attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.web_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so breaking out leaves id on the first view not found.
    // For example, if progress is absent, ad_container and guideline were found, web is never
    // looked up, and the message names progress.
    missingId: {
      id = R.id.ad_container;
      // Each cast assumes the found view's class matches its field; a mismatch throws
      // ClassCastException rather than the missing-view message.
      FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.progress;
      ContentLoadingProgressBar progress = (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.web;
      WebView web = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (web == null) {
        break missingId;
      }

      // The root cast likewise requires the layout's root to be a ConstraintLayout.
      return new WebFragmentBinding((ConstraintLayout) rootView, adContainer, guideline, progress,
          web);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
