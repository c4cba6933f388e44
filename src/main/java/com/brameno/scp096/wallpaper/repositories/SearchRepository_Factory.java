/*
 * Creates SearchRepository objects for Dagger from two providers, a Context and a
 * ConfigRepository. get() resolves both and passes them to newInstance. Code that already holds
 * both dependencies can call newInstance directly.
 */
package com.brameno.scp096.wallpaper.repositories;

import android.content.Context;

import javax.inject.Provider;

public final class SearchRepository_Factory implements Provider<SearchRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  public SearchRepository_Factory(Provider<Context> contextProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public SearchRepository get() {
    // Both providers are queried on every call, in the order the SearchRepository constructor
    // takes them: Context first, then ConfigRepository.
    return newInstance(contextProvider.get(), configRepositoryProvider.get());
  }

  public static SearchRepository_Factory create(Provider<Context> contextProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    return new SearchRepository_Factory(contextProvider, configRepositoryProvider);
  }

  public static SearchRepository newInstance(Context context, ConfigRepository configRepository) {
    return new SearchRepository(context, configRepository);
  }
}
