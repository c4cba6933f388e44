/*
 * Hilt_WebFragment casts its component to this type to set the fields of a WebFragment.
 */
package com.brameno.scp096.wallpaper.ui.web;

public interface WebFragment_GeneratedInjector {
  void injectWebFragment(WebFragment webFragment);
}
