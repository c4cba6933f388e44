/*
 * Supplies ConfigRepository objects to Dagger. Each call to get() asks the held provider for a
 * Context and builds a new repository from it. newInstance does the same for callers that already
 * have a Context.
 */
package com.brameno.scp096.wallpaper.repositories;

import android.content.Context;

import javax.inject.Provider;

public final class ConfigRepository_Factory implements Provider<ConfigRepository> {
  private final Provider<Context> contextProvider;

  public ConfigRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ConfigRepository get() {
    // The Context is fetched at call time, not at construction, so this factory only holds the
    // means of getting one.
    return newInstance(contextProvider.get());
  }

  public static ConfigRepository_Factory create(Provider<Context> contextProvider) {
    return new ConfigRepository_Factory(contextProvider);
  }

  public static ConfigRepository newInstance(Context context) {
    return new ConfigRepository(context);
  }
}
