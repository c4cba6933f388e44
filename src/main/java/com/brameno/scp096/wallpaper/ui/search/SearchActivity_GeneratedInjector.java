/*
 * Hilt calls this single method to inject a SearchActivity's fields.
 */
package com.brameno.scp096.wallpaper.ui.search;

public interface SearchActivity_GeneratedInjector {
  void injectSearchActivity(SearchActivity searchActivity);
}
