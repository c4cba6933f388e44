/*
 * Supplies SearchViewModel instances for dependency injection. get resolves a ConfigRepository, a
 * SearchRepository and a LogRepository from the three stored providers and passes them to
 * newInstance, which calls the constructor. create only stores the providers, so nothing is
 * resolved until get runs. newInstance lets callers that already hold the three repositories build
 * the view model without providers. Every get call builds a new view model.
 */
package com.brameno.scp096.wallpaper.ui.search;

import com.brameno.scp096.wallpaper.repositories.ConfigRepository;
import com.brameno.scp096.wallpaper.repositories.LogRepository;
import com.brameno.scp096.wallpaper.repositories.SearchRepository;

import javax.inject.Provider;

public final class SearchViewModel_Factory implements Provider<SearchViewModel> {
  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<LogRepository> logRepositoryProvider;

  public SearchViewModel_Factory(Provider<ConfigRepository> configRepositoryProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<LogRepository> logRepositoryProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.logRepositoryProvider = logRepositoryProvider;
  }

  @Override
  public SearchViewModel get() {
    // Providers are resolved in constructor order, so if one throws, the later ones are never
    // asked.
    return newInstance(configRepositoryProvider.get(), searchRepositoryProvider.get(), logRepositoryProvider.get());
  }

  public static SearchViewModel_Factory create(Provider<ConfigRepository> configRepositoryProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<LogRepository> logRepositoryProvider) {
    return new SearchViewModel_Factory(configRepositoryProvider, searchRepositoryProvider, logRepositoryProvider);
  }

  public static SearchViewModel newInstance(ConfigRepository configRepository,
      SearchRepository searchRepository, LogRepository logRepository) {
    return new SearchViewModel(configRepository, searchRepository, logRepository);
  }
}
