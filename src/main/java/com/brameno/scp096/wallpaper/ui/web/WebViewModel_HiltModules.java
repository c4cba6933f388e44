/*
 * Holds WebViewModel's Hilt wiring: KeyModule supplies the map key string, and BindsModule binds
 * WebViewModel as a ViewModel.
 */
package com.brameno.scp096.wallpaper.ui.web;

import androidx.lifecycle.ViewModel;

public final class WebViewModel_HiltModules {
  private WebViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // The key is WebViewModel's fully qualified class name.
      return "com.brameno.scp096.wallpaper.ui.web.WebViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(WebViewModel vm);
  }
}
