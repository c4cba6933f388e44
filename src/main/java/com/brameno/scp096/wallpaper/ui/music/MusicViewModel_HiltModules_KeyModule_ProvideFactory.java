/*
 * Supplies the MusicViewModel key string from a single lazily built instance. Both get and the
 * static provide read KeyModule.provide and reject a null result.
 */
package com.brameno.scp096.wallpaper.ui.music;

import java.util.Objects;

import javax.inject.Provider;

public final class MusicViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {

    public static final class InstanceHolder {
        /**
         * Holder idiom: the JVM creates INSTANCE only when create first touches this class.
         */
        private static final MusicViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MusicViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }

    public static MusicViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static String provide() {
        String key = MusicViewModel_HiltModules.KeyModule.provide();
        // Throws NullPointerException with this message if the key method ever returns null.
        Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
        return key;
    }

    @Override
    public String get() {
        return provide();
    }
}
