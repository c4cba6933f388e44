/*
 * PageFragment's component is cast to this interface so Hilt_PageFragment can inject the fragment.
 */
package com.brameno.scp096.wallpaper.ui.page;

public interface PageFragment_GeneratedInjector {
    void injectPageFragment(PageFragment pageFragment);
}
