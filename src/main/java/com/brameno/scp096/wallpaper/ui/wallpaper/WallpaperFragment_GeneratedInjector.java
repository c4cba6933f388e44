/*
 * Hilt calls this single method to inject a WallpaperFragment's fields.
 */
package com.brameno.scp096.wallpaper.ui.wallpaper;

public interface WallpaperFragment_GeneratedInjector {
  void injectWallpaperFragment(WallpaperFragment wallpaperFragment);
}
