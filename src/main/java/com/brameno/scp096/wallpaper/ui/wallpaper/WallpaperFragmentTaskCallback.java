package com.brameno.scp096.wallpaper.ui.wallpaper;

import androidx.lifecycle.c0;

import com.google.android.play.core.tasks.d;

// Forwards task completion and bottom ad state updates to WallpaperFragment.
public final class WallpaperFragmentTaskCallback implements com.google.android.play.core.tasks.a, c0 {
  public final WallpaperFragment fragment;

  public WallpaperFragmentTaskCallback(WallpaperFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void a(d task) {
    // Completed tasks go to WallpaperFragment.c.
    WallpaperFragment.c(fragment, task);
  }

  @Override
  public final void c(Object data) {
    // BottomAdState updates go to WallpaperFragment.b. The cast is unchecked.
    WallpaperFragment.b(fragment, (WallpaperViewModel.BottomAdState)data);
  }
}
