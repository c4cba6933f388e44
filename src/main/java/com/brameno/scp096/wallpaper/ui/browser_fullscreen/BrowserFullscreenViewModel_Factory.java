/*
 * Builds BrowserFullscreenViewModel objects for Dagger from a SavedStateHandle and a
 * ConfigRepository. Both are fetched from their providers every time get() runs. Each view model
 * therefore receives whatever SavedStateHandle its provider returns at that moment.
 */
package com.brameno.scp096.wallpaper.ui.browser_fullscreen;

import androidx.lifecycle.SavedStateHandle;

import com.brameno.scp096.wallpaper.repositories.ConfigRepository;

import javax.inject.Provider;

public final class BrowserFullscreenViewModel_Factory implements Provider<BrowserFullscreenViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  public BrowserFullscreenViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public BrowserFullscreenViewModel get() {
    // Argument order matches the constructor: saved state first, then configuration. Swapping the
    // providers would not compile because their types differ.
    return newInstance(savedStateHandleProvider.get(), configRepositoryProvider.get());
  }

  public static BrowserFullscreenViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    return new BrowserFullscreenViewModel_Factory(savedStateHandleProvider, configRepositoryProvider);
  }

  /**
   * Static path for callers that already hold both dependencies.
   */
  public static BrowserFullscreenViewModel newInstance(SavedStateHandle savedStateHandle,
      ConfigRepository configRepository) {
    return new BrowserFullscreenViewModel(savedStateHandle, configRepository);
  }
}
