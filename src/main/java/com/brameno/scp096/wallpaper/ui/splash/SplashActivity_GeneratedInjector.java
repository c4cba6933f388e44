/*
 * Hilt calls this single method to inject a SplashActivity's fields.
 */
package com.brameno.scp096.wallpaper.ui.splash;

public interface SplashActivity_GeneratedInjector {
  void injectSplashActivity(SplashActivity splashActivity);
}
