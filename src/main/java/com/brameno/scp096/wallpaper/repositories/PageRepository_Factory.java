/*
 * Builds PageRepository objects for Dagger from the ConfigRepository the held provider returns.
 * The dependency is resolved each time get() runs, not when the factory is created.
 */
package com.brameno.scp096.wallpaper.repositories;

import javax.inject.Provider;

public final class PageRepository_Factory implements Provider<PageRepository> {
  private final Provider<ConfigRepository> configRepositoryProvider;

  public PageRepository_Factory(Provider<ConfigRepository> configRepositoryProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public PageRepository get() {
    // Whether repeated calls share one ConfigRepository depends on the provider passed in, not on
    // this factory.
    return newInstance(configRepositoryProvider.get());
  }

  public static PageRepository_Factory create(Provider<ConfigRepository> configRepositoryProvider) {
    return new PageRepository_Factory(configRepositoryProvider);
  }

  public static PageRepository newInstance(ConfigRepository configRepository) {
    return new PageRepository(configRepository);
  }
}
