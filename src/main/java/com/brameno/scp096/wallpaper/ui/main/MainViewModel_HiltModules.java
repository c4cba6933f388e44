/*
 * Groups two Hilt modules for MainViewModel. KeyModule supplies the string key that identifies it,
 * and BindsModule maps it to the ViewModel type.
 */
package com.brameno.scp096.wallpaper.ui.main;

import androidx.lifecycle.ViewModel;

public final class MainViewModel_HiltModules {
  private MainViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // The key is the view model's fully qualified class name.
      return "com.brameno.scp096.wallpaper.ui.main.MainViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(MainViewModel vm);
  }
}
