/*
 * Supplies WallpaperRepository objects to Dagger. Each one is built from the ConfigRepository the
 * held provider returns when get() runs.
 */
package com.brameno.scp096.wallpaper.repositories;

import javax.inject.Provider;

public final class WallpaperRepository_Factory implements Provider<WallpaperRepository> {
  private final Provider<ConfigRepository> configRepositoryProvider;

  public WallpaperRepository_Factory(Provider<ConfigRepository> configRepositoryProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public WallpaperRepository get() {
    // A new WallpaperRepository is built per call. Only the ConfigRepository behind it may be
    // shared, depending on the provider.
    return newInstance(configRepositoryProvider.get());
  }

  public static WallpaperRepository_Factory create(
      Provider<ConfigRepository> configRepositoryProvider) {
    return new WallpaperRepository_Factory(configRepositoryProvider);
  }

  public static WallpaperRepository newInstance(ConfigRepository configRepository) {
    return new WallpaperRepository(configRepository);
  }
}
