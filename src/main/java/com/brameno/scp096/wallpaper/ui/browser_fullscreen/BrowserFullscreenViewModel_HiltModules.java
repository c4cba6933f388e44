/*
 * Groups two Hilt modules for BrowserFullscreenViewModel. KeyModule supplies the string key that
 * identifies it, and BindsModule maps it to the ViewModel type.
 */
package com.brameno.scp096.wallpaper.ui.browser_fullscreen;

import androidx.lifecycle.ViewModel;

public final class BrowserFullscreenViewModel_HiltModules {
  private BrowserFullscreenViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // The key is the view model's fully qualified class name.
      return "com.brameno.scp096.wallpaper.ui.browser_fullscreen.BrowserFullscreenViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(BrowserFullscreenViewModel vm);
  }
}
