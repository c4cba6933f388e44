/*
 * Exposes the BrowserFullscreenViewModel key as a Provider<String>. get() and the static provide()
 * both return KeyModule's constant after a null check. create() always hands out one shared
 * instance, since the factory has no state.
 */
package com.brameno.scp096.wallpaper.ui.browser_fullscreen;

import java.util.Objects;

import javax.inject.Provider;

public final class BrowserFullscreenViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BrowserFullscreenViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = BrowserFullscreenViewModel_HiltModules.KeyModule.provide();
    // Enforces the non-null contract, so a null key fails here with a clear message instead of
    // later where the key is used.
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  public static final class InstanceHolder {
    /**
     * Holder class delays building the shared instance until create() first touches it.
     */
    private static final BrowserFullscreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BrowserFullscreenViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
