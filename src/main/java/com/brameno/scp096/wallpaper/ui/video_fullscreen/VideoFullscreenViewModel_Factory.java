/*
 * Supplies VideoFullscreenViewModel instances for dependency injection. get resolves one
 * ConfigRepository from the stored provider and passes it to newInstance, which calls the
 * constructor. create only stores the provider, so nothing is resolved until get runs, and each
 * get call builds a new view model.
 */
package com.brameno.scp096.wallpaper.ui.video_fullscreen;

import com.brameno.scp096.wallpaper.repositories.ConfigRepository;

import javax.inject.Provider;

public final class VideoFullscreenViewModel_Factory implements Provider<VideoFullscreenViewModel> {
  private final Provider<ConfigRepository> configRepositoryProvider;

  public VideoFullscreenViewModel_Factory(Provider<ConfigRepository> configRepositoryProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public VideoFullscreenViewModel get() {
    return newInstance(configRepositoryProvider.get());
  }

  public static VideoFullscreenViewModel_Factory create(
      Provider<ConfigRepository> configRepositoryProvider) {
    return new VideoFullscreenViewModel_Factory(configRepositoryProvider);
  }

  public static VideoFullscreenViewModel newInstance(ConfigRepository configRepository) {
    return new VideoFullscreenViewModel(configRepository);
  }
}
