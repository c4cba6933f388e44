/*
 * Gives typed access to the activity_browser_fullscreen layout: inflate builds the view tree and
 * bind looks up its progress bar and web view by id, failing at once if either is absent. The
 * binding keeps the FrameLayout root and both children for as long as the caller holds it.
 */
package com.brameno.scp096.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brameno.scp096.wallpaper.R;

/**
 * Instances come only from bind, since the constructor is private.
 */
public final class ActivityBrowserFullscreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ContentLoadingProgressBar progress;

  @NonNull
  public final WebView web;

  private ActivityBrowserFullscreenBinding(@NonNull FrameLayout rootView,
      @NonNull ContentLoadingProgressBar progress, @NonNull WebView web) {
    this.rootView = rootView;
    this.progress = progress;
    this.web = web;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrowserFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrowserFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater give the root the parent's layout params without
    // attaching it; attaching happens just after, so attachToParent true with a null parent throws
    // a NullPointerException.
    View root = inflater.inflate(R.layout.activity_browser_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrowserFullscreenBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out to the shared error below while id still holds the view being
    // sought; if R.id.progress is found but R.id.web is not, the message names web.
    missingId: {
      id = R.id.progress;
      // ViewBindings.findChildViewById searches the views under rootView and returns null when
      // none has the id.
      ContentLoadingProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.web;
      WebView web = ViewBindings.findChildViewById(rootView, id);
      if (web == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the inflated root is not a FrameLayout.
      return new ActivityBrowserFullscreenBinding((FrameLayout) rootView, progress, web);
    }
    // getResourceName turns the int id into its readable resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
