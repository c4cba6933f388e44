package com.brameno.scp096.wallpaper.ui.wallpaper;

import androidx.lifecycle.Observer;

import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

// Forwards task completion and bottom ad state updates to WallpaperFragment.
public final class WallpaperFragmentTaskCallback implements OnCompleteListener, Observer {
  public final WallpaperFragment fragment;

  public WallpaperFragmentTaskCallback(WallpaperFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onComplete(Task task) {
    // Completed tasks go to WallpaperFragment.onReviewFlowRequested.
    WallpaperFragment.onReviewFlowRequested(fragment, task);
  }

  @Override
  public final void onChanged(Object data) {
    // BottomAdState updates go to WallpaperFragment.onBottomAdChanged. The cast is unchecked.
    WallpaperFragment.onBottomAdChanged(fragment, (WallpaperViewModel.BottomAdState)data);
  }
}
