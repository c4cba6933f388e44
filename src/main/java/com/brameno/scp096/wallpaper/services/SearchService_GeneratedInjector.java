/*
 * Declares the single entry point that Hilt_SearchService casts its component to for injection.
 */
package com.brameno.scp096.wallpaper.services;

public interface SearchService_GeneratedInjector {
  void injectSearchService(SearchService searchService);
}
