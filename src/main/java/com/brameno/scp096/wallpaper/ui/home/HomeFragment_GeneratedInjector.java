/*
 * Declares the method through which the component injects the fields of a HomeFragment.
 */
package com.brameno.scp096.wallpaper.ui.home;

public interface HomeFragment_GeneratedInjector {
  void injectHomeFragment(HomeFragment homeFragment);
}
