package com.brameno.scp096.wallpaper.ui.music;

import androidx.lifecycle.i0;

import com.brameno.scp096.wallpaper.repositories.ConfigRepository;
import com.brameno.scp096.wallpaper.repositories.MusicRepository;

import javax.inject.a;

/**
 * Builds MusicViewModel from three providers; nothing is cached, so every get() yields a new view
 * model.
 */
public final class MusicViewModel_Factory implements a {
    private final a<ConfigRepository> configRepositoryProvider;
    private final a<MusicRepository> musicRepositoryProvider;
    private final a<i0> savedStateHandleProvider;

    public MusicViewModel_Factory(a<i0> savedStateHandleProvider, a<MusicRepository> musicRepositoryProvider, a<ConfigRepository> configRepositoryProvider) {
        this.savedStateHandleProvider = savedStateHandleProvider;
        this.musicRepositoryProvider = musicRepositoryProvider;
        this.configRepositoryProvider = configRepositoryProvider;
    }

    @Override
    public MusicViewModel get() {
        // Providers are queried on each call, in constructor order: saved state handle, music
        // repository, config repository.
        return newInstance(this.savedStateHandleProvider.get(), this.musicRepositoryProvider.get(), this.configRepositoryProvider.get());
    }

    public static MusicViewModel_Factory create(a<i0> savedStateHandleProvider, a<MusicRepository> musicRepositoryProvider, a<ConfigRepository> configRepositoryProvider) {
        return new MusicViewModel_Factory(savedStateHandleProvider, musicRepositoryProvider, configRepositoryProvider);
    }

    /**
     * Skips the providers; callers supply ready instances.
     */
    public static MusicViewModel newInstance(i0 savedStateHandle, MusicRepository musicRepository, ConfigRepository configRepository) {
        return new MusicViewModel(savedStateHandle, musicRepository, configRepository);
    }
}
