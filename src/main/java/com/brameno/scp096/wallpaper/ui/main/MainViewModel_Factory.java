/*
 * Builds MainViewModel objects for Dagger from the ConfigRepository the held provider returns. The
 * provider is queried each time get() runs, so the factory itself holds no repository.
 */
package com.brameno.scp096.wallpaper.ui.main;

import com.brameno.scp096.wallpaper.repositories.ConfigRepository;

import javax.inject.Provider;

public final class MainViewModel_Factory implements Provider<MainViewModel> {
  private final Provider<ConfigRepository> configRepositoryProvider;

  public MainViewModel_Factory(Provider<ConfigRepository> configRepositoryProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public MainViewModel get() {
    // A new MainViewModel is built per call. Keeping one per screen is left to whatever code asks
    // for it.
    return newInstance(configRepositoryProvider.get());
  }

  public static MainViewModel_Factory create(
      Provider<ConfigRepository> configRepositoryProvider) {
    return new MainViewModel_Factory(configRepositoryProvider);
  }

  public static MainViewModel newInstance(ConfigRepository configRepository) {
    return new MainViewModel(configRepository);
  }
}
