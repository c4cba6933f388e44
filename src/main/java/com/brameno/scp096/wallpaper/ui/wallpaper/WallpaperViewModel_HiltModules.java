/*
 * Pairs WallpaperViewModel with Hilt's view-model map: BindsModule exposes it as a ViewModel, and
 * KeyModule supplies its qualified class name as the key.
 */
package com.brameno.scp096.wallpaper.ui.wallpaper;

import androidx.lifecycle.ViewModel;

public final class WallpaperViewModel_HiltModules {
  private WallpaperViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(WallpaperViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.brameno.scp096.wallpaper.ui.wallpaper.WallpaperViewModel";
    }
  }
}
