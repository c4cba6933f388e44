/*
 * Sets the configRepository field of MainActivity for Dagger. injectMembers takes a
 * ConfigRepository from the provider and hands it to the static setter. Other injection code can
 * also use that setter to assign the field directly.
 */
package com.brameno.scp096.wallpaper.ui.main;

import com.brameno.scp096.wallpaper.repositories.ConfigRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<ConfigRepository> configRepositoryProvider;

  public MainActivity_MembersInjector(Provider<ConfigRepository> configRepositoryProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<ConfigRepository> configRepositoryProvider) {
    return new MainActivity_MembersInjector(configRepositoryProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectConfigRepository(instance, configRepositoryProvider.get());
  }

  public static void injectConfigRepository(MainActivity instance,
      ConfigRepository configRepository) {
    // The field is written directly, so configRepository in MainActivity must not be private for
    // this assignment to compile.
    instance.configRepository = configRepository;
  }
}
