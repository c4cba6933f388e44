/*
 * Supplies SplashViewModel instances for dependency injection. get resolves a ConfigRepository and
 * a LogRepository from the stored providers and hands them to newInstance, which calls the
 * constructor. create wraps the providers without resolving them, and each get call builds a fresh
 * view model.
 */
package com.brameno.scp096.wallpaper.ui.splash;

import com.brameno.scp096.wallpaper.repositories.ConfigRepository;
import com.brameno.scp096.wallpaper.repositories.LogRepository;

import javax.inject.Provider;

public final class SplashViewModel_Factory implements Provider<SplashViewModel> {
  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<LogRepository> logRepositoryProvider;

  public SplashViewModel_Factory(Provider<ConfigRepository> configRepositoryProvider,
      Provider<LogRepository> logRepositoryProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.logRepositoryProvider = logRepositoryProvider;
  }

  @Override
  public SplashViewModel get() {
    // The config provider is asked first, so if it throws, the log provider is never resolved.
    return newInstance(configRepositoryProvider.get(), logRepositoryProvider.get());
  }

  public static SplashViewModel_Factory create(Provider<ConfigRepository> configRepositoryProvider,
      Provider<LogRepository> logRepositoryProvider) {
    return new SplashViewModel_Factory(configRepositoryProvider, logRepositoryProvider);
  }

  public static SplashViewModel newInstance(ConfigRepository configRepository,
      LogRepository logRepository) {
    return new SplashViewModel(configRepository, logRepository);
  }
}
