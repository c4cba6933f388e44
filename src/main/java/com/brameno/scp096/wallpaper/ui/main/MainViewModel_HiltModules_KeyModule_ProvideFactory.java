/*
 * Exposes the MainViewModel key as a Provider<String>. get() and provide() both return KeyModule's
 * constant after a null check. create() always returns the same stateless instance.
 */
package com.brameno.scp096.wallpaper.ui.main;

import java.util.Objects;

import javax.inject.Provider;

public final class MainViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MainViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = MainViewModel_HiltModules.KeyModule.provide();
    // Enforces the non-null contract, so a null key fails here with a clear message rather than
    // where it is later used.
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  public static final class InstanceHolder {
    /**
     * Held in a nested class so the instance is built only when create() first loads the holder.
     */
    private static final MainViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MainViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
