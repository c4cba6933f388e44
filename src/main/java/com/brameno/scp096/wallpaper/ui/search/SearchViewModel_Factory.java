package com.brameno.scp096.wallpaper.ui.search;

import com.brameno.scp096.wallpaper.repositories.ConfigRepository;
import com.brameno.scp096.wallpaper.repositories.LogRepository;
import com.brameno.scp096.wallpaper.repositories.SearchRepository;

import javax.inject.a;

/**
 * Each get() builds a new SearchViewModel. Nothing is cached here, so every call asks all three
 * providers again.
 */
public final class SearchViewModel_Factory implements a {
  private final a<ConfigRepository> configRepositoryProvider;

  private final a<SearchRepository> searchRepositoryProvider;

  private final a<LogRepository> logRepositoryProvider;

  public SearchViewModel_Factory(a<ConfigRepository> configRepositoryProvider,
      a<SearchRepository> searchRepositoryProvider,
      a<LogRepository> logRepositoryProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.logRepositoryProvider = logRepositoryProvider;
  }

  @Override
  public SearchViewModel get() {
    // Arguments follow SearchViewModel's constructor order: config, search, log. Keep them in step
    // if that constructor changes.
    return newInstance(configRepositoryProvider.get(), searchRepositoryProvider.get(), logRepositoryProvider.get());
  }

  public static SearchViewModel_Factory create(a<ConfigRepository> configRepositoryProvider,
      a<SearchRepository> searchRepositoryProvider,
      a<LogRepository> logRepositoryProvider) {
    return new SearchViewModel_Factory(configRepositoryProvider, searchRepositoryProvider, logRepositoryProvider);
  }

  /**
   * Builds the view model straight from repositories the caller already holds, with no providers
   * involved.
   */
  public static SearchViewModel newInstance(ConfigRepository configRepository,
      SearchRepository searchRepository, LogRepository logRepository) {
    return new SearchViewModel(configRepository, searchRepository, logRepository);
  }
}
