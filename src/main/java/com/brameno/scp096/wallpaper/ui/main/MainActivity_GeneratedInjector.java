/*
 * Declares the method through which the component injects the fields of a MainActivity.
 */
package com.brameno.scp096.wallpaper.ui.main;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
