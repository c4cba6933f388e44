package com.brameno.scp096.wallpaper.ui.wallpaper;

import androidx.lifecycle.c0;

// Forwards activity results and wallpaper data updates to WallpaperFragment.
public final class WallpaperFragmentResultCallback implements androidx.activity.result.b, c0 {
  public final WallpaperFragment fragment;

  public WallpaperFragmentResultCallback(WallpaperFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void a(Object result) {
    // Activity results go to WallpaperFragment.d. The cast is unchecked.
    WallpaperFragment.d(fragment, (androidx.activity.result.a)result);
  }

  @Override
  public final void c(Object data) {
    // WallpaperData updates go to WallpaperFragment.a. The cast is unchecked.
    WallpaperFragment.a(fragment, (WallpaperViewModel.WallpaperData)data);
  }
}
