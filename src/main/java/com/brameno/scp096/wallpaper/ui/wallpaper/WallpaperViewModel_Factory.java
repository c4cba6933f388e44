/*
 * Supplies WallpaperViewModel instances for dependency injection. get resolves a SavedStateHandle,
 * a ConfigRepository and a WallpaperRepository from the stored providers and passes them, in that
 * order, to newInstance, which calls the constructor. create only stores the providers.
 * newInstance lets callers that hold all three values build the view model directly. Each get call
 * builds a new view model.
 */
package com.brameno.scp096.wallpaper.ui.wallpaper;

import androidx.lifecycle.SavedStateHandle;

import com.brameno.scp096.wallpaper.repositories.ConfigRepository;
import com.brameno.scp096.wallpaper.repositories.WallpaperRepository;

import javax.inject.Provider;

public final class WallpaperViewModel_Factory implements Provider<WallpaperViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<WallpaperRepository> wallpaperRepositoryProvider;

  public WallpaperViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<WallpaperRepository> wallpaperRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.wallpaperRepositoryProvider = wallpaperRepositoryProvider;
  }

  @Override
  public WallpaperViewModel get() {
    // The saved-state handle comes through a provider just like the repositories, so each get uses
    // whatever handle that provider returns at that moment.
    return newInstance(savedStateHandleProvider.get(), configRepositoryProvider.get(), wallpaperRepositoryProvider.get());
  }

  public static WallpaperViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<WallpaperRepository> wallpaperRepositoryProvider) {
    return new WallpaperViewModel_Factory(savedStateHandleProvider, configRepositoryProvider, wallpaperRepositoryProvider);
  }

  public static WallpaperViewModel newInstance(SavedStateHandle savedStateHandle,
      ConfigRepository configRepository, WallpaperRepository wallpaperRepository) {
    return new WallpaperViewModel(savedStateHandle, configRepository, wallpaperRepository);
  }
}
