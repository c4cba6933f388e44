/*
 * Pairs VideoFullscreenViewModel with Hilt's view-model map: BindsModule exposes it as a
 * ViewModel, and KeyModule supplies its qualified class name as the key for lookups.
 */
package com.brameno.scp096.wallpaper.ui.video_fullscreen;

import androidx.lifecycle.ViewModel;

public final class VideoFullscreenViewModel_HiltModules {
  private VideoFullscreenViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(VideoFullscreenViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.brameno.scp096.wallpaper.ui.video_fullscreen.VideoFullscreenViewModel";
    }
  }
}
