/*
 * Serves the VideoFullscreenViewModel key as a Provider of String. Both get and the static provide
 * read KeyModule's literal and reject null before returning it, so a null key would fail here.
 */
package com.brameno.scp096.wallpaper.ui.video_fullscreen;

import java.util.Objects;

import javax.inject.Provider;

public final class VideoFullscreenViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VideoFullscreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = VideoFullscreenViewModel_HiltModules.KeyModule.provide();
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  public static final class InstanceHolder {
    /**
     * Kept in a nested class, so the single shared instance is created on the first call to
     * create.
     */
    private static final VideoFullscreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VideoFullscreenViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
