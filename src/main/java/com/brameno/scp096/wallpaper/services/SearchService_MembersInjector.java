/*
 * Sets the searchRepository field of SearchService for Dagger. injectMembers takes a
 * SearchRepository from the provider and hands it to the static setter. Other injection code can
 * also call that setter directly to assign the field.
 */
package com.brameno.scp096.wallpaper.services;

import com.brameno.scp096.wallpaper.repositories.SearchRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchService_MembersInjector implements MembersInjector<SearchService> {
  private final Provider<SearchRepository> searchRepositoryProvider;

  public SearchService_MembersInjector(Provider<SearchRepository> searchRepositoryProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
  }

  public static MembersInjector<SearchService> create(
      Provider<SearchRepository> searchRepositoryProvider) {
    return new SearchService_MembersInjector(searchRepositoryProvider);
  }

  @Override
  public void injectMembers(SearchService instance) {
    injectSearchRepository(instance, searchRepositoryProvider.get());
  }

  public static void injectSearchRepository(SearchService instance,
      SearchRepository searchRepository) {
    // The field is written directly, so searchRepository in SearchService must not be private or
    // this assignment will not compile.
    instance.searchRepository = searchRepository;
  }
}
