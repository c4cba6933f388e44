package com.brameno.scp096.wallpaper.ui.wallpaper;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;

// Forwards activity results and wallpaper data updates to WallpaperFragment.
public final class WallpaperFragmentResultCallback implements ActivityResultCallback, Observer {
  public final WallpaperFragment fragment;

  public WallpaperFragmentResultCallback(WallpaperFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onActivityResult(Object result) {
    // Activity results go to WallpaperFragment.onCropResult. The cast is unchecked.
    WallpaperFragment.onCropResult(fragment, (ActivityResult)result);
  }

  @Override
  public final void onChanged(Object data) {
    // WallpaperData updates go to WallpaperFragment.onWallpaperLoaded. The cast is unchecked.
    WallpaperFragment.onWallpaperLoaded(fragment, (WallpaperViewModel.WallpaperData)data);
  }
}
