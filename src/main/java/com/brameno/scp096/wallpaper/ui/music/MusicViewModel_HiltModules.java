/*
 * Holds two modules that cannot be instantiated. One binds MusicViewModel as a ViewModel; the
 * other supplies its fully qualified class name as a string key.
 */
package com.brameno.scp096.wallpaper.ui.music;

import androidx.lifecycle.ViewModel;

public final class MusicViewModel_HiltModules {
    public static abstract class BindsModule {
        public abstract ViewModel binds(MusicViewModel musicViewModel);

        private BindsModule() {
        }
    }

    public static final class KeyModule {
        public static String provide() {
            return "com.brameno.scp096.wallpaper.ui.music.MusicViewModel";
        }

        private KeyModule() {
        }
    }

    private MusicViewModel_HiltModules() {
    }
}
