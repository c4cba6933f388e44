/*
 * Holds two modules that cannot be instantiated. One binds PageViewModel as a ViewModel; the other
 * supplies its fully qualified class name as a string key.
 */
package com.brameno.scp096.wallpaper.ui.page;

import androidx.lifecycle.ViewModel;

public final class PageViewModel_HiltModules {
    public static abstract class BindsModule {
        public abstract ViewModel binds(PageViewModel pageViewModel);

        private BindsModule() {
        }
    }

    public static final class KeyModule {
        public static String provide() {
            return "com.brameno.scp096.wallpaper.ui.page.PageViewModel";
        }

        private KeyModule() {
        }
    }

    private PageViewModel_HiltModules() {
    }
}
