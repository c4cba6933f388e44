/*
 * Builds a MusicViewModel from three providers and draws a fresh value from each on every get
 * call. create wraps existing providers. newInstance constructs from values the caller has already
 * resolved.
 */
package com.brameno.scp096.wallpaper.ui.music;

import androidx.lifecycle.SavedStateHandle;

import com.brameno.scp096.wallpaper.repositories.ConfigRepository;
import com.brameno.scp096.wallpaper.repositories.MusicRepository;

import javax.inject.Provider;

public final class MusicViewModel_Factory implements Provider<MusicViewModel> {
    private final Provider<ConfigRepository> configRepositoryProvider;
    private final Provider<MusicRepository> musicRepositoryProvider;
    private final Provider<SavedStateHandle> savedStateHandleProvider;

    public MusicViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider, Provider<MusicRepository> musicRepositoryProvider, Provider<ConfigRepository> configRepositoryProvider) {
        this.savedStateHandleProvider = savedStateHandleProvider;
        this.musicRepositoryProvider = musicRepositoryProvider;
        this.configRepositoryProvider = configRepositoryProvider;
    }

    @Override
    public MusicViewModel get() {
        // Arguments follow constructor order (saved state, music repository, config), which
        // differs from the field order. Each call yields a new ViewModel.
        return newInstance(this.savedStateHandleProvider.get(), this.musicRepositoryProvider.get(), this.configRepositoryProvider.get());
    }

    public static MusicViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider, Provider<MusicRepository> musicRepositoryProvider, Provider<ConfigRepository> configRepositoryProvider) {
        return new MusicViewModel_Factory(savedStateHandleProvider, musicRepositoryProvider, configRepositoryProvider);
    }

    /**
     * Shared by get, and usable by callers that already hold all three values.
     */
    public static MusicViewModel newInstance(SavedStateHandle savedStateHandle, MusicRepository musicRepository, ConfigRepository configRepository) {
        return new MusicViewModel(savedStateHandle, musicRepository, configRepository);
    }
}
