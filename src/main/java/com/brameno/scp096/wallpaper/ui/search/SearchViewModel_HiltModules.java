/*
 * Pairs SearchViewModel with Hilt's view-model map: BindsModule exposes it as a ViewModel, and
 * KeyModule supplies its qualified class name as the key.
 */
package com.brameno.scp096.wallpaper.ui.search;

import androidx.lifecycle.ViewModel;

public final class SearchViewModel_HiltModules {
  private SearchViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(SearchViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.brameno.scp096.wallpaper.ui.search.SearchViewModel";
    }
  }
}
