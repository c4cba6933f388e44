/*
 * Binds the full-screen video layout: inflate creates it and bind requires a progress bar and an
 * ExoPlayer PlayerView under a FrameLayout root. The caller attaches a player to videoPlayer and
 * shows or hides loadingView while the media buffers. Either view missing ends binding with a
 * NullPointerException naming its id.
 */
package com.brameno.scp096.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brameno.scp096.wallpaper.R;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Built only by bind, after both views are found.
 */
public final class ActivityVideoFullscreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar loadingView;

  /**
   * ExoPlayer's view, which draws the video and its controls.
   */
  @NonNull
  public final PlayerView videoPlayer;

  private ActivityVideoFullscreenBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar loadingView, @NonNull PlayerView videoPlayer) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, shapes the root's layout params; attaching, when requested, is done
    // separately right after.
    View root = inflater.inflate(R.layout.activity_video_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoFullscreenBinding bind(@NonNull View rootView) {
    int id;
    // Both lookups break to the shared error below, with id naming the one that failed.
    missingId: {
      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // These ids are camelCase, so the field names match them as written.
      id = R.id.videoPlayer;
      PlayerView videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root is not a FrameLayout.
      return new ActivityVideoFullscreenBinding((FrameLayout) rootView, loadingView, videoPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
