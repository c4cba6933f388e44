/*
 * Declares the method through which the component injects the fields of a
 * BrowserFullscreenActivity.
 */
package com.brameno.scp096.wallpaper.ui.browser_fullscreen;

public interface BrowserFullscreenActivity_GeneratedInjector {
  void injectBrowserFullscreenActivity(BrowserFullscreenActivity browserFullscreenActivity);
}
