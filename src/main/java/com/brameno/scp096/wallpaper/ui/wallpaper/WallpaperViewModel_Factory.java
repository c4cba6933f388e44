package com.brameno.scp096.wallpaper.ui.wallpaper;

import androidx.lifecycle.i0;

import com.brameno.scp096.wallpaper.repositories.ConfigRepository;
import com.brameno.scp096.wallpaper.repositories.WallpaperRepository;

import javax.inject.a;

/**
 * Each get() builds a new WallpaperViewModel and asks all three providers again.
 */
public final class WallpaperViewModel_Factory implements a {
  private final a<i0> savedStateHandleProvider;

  private final a<ConfigRepository> configRepositoryProvider;

  private final a<WallpaperRepository> wallpaperRepositoryProvider;

  public WallpaperViewModel_Factory(a<i0> savedStateHandleProvider,
      a<ConfigRepository> configRepositoryProvider,
      a<WallpaperRepository> wallpaperRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.wallpaperRepositoryProvider = wallpaperRepositoryProvider;
  }

  @Override
  public WallpaperViewModel get() {
    // Arguments follow WallpaperViewModel's constructor order: saved state, config, wallpaper.
    return newInstance(savedStateHandleProvider.get(), configRepositoryProvider.get(), wallpaperRepositoryProvider.get());
  }

  public static WallpaperViewModel_Factory create(a<i0> savedStateHandleProvider,
      a<ConfigRepository> configRepositoryProvider,
      a<WallpaperRepository> wallpaperRepositoryProvider) {
    return new WallpaperViewModel_Factory(savedStateHandleProvider, configRepositoryProvider, wallpaperRepositoryProvider);
  }

  /**
   * Builds the view model from values the caller already holds.
   */
  public static WallpaperViewModel newInstance(i0 savedStateHandle,
      ConfigRepository configRepository, WallpaperRepository wallpaperRepository) {
    return new WallpaperViewModel(savedStateHandle, configRepository, wallpaperRepository);
  }
}
