/*
 * Builds a PageViewModel from three providers and draws a fresh value from each on every get call.
 * create wraps existing providers. newInstance constructs from values the caller has already
 * resolved.
 */
package com.brameno.scp096.wallpaper.ui.page;

import androidx.lifecycle.SavedStateHandle;

import com.brameno.scp096.wallpaper.repositories.ConfigRepository;
import com.brameno.scp096.wallpaper.repositories.PageRepository;

import javax.inject.Provider;

public final class PageViewModel_Factory implements Provider<PageViewModel> {
    private final Provider<ConfigRepository> configRepositoryProvider;
    private final Provider<PageRepository> pageRepositoryProvider;
    private final Provider<SavedStateHandle> savedStateHandleProvider;

    public PageViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider, Provider<PageRepository> pageRepositoryProvider, Provider<ConfigRepository> configRepositoryProvider) {
        this.savedStateHandleProvider = savedStateHandleProvider;
        this.pageRepositoryProvider = pageRepositoryProvider;
        this.configRepositoryProvider = configRepositoryProvider;
    }

    @Override
    public PageViewModel get() {
        // Arguments follow constructor order (saved state, page repository, config), not the field
        // order. Each call yields a new ViewModel.
        return newInstance(this.savedStateHandleProvider.get(), this.pageRepositoryProvider.get(), this.configRepositoryProvider.get());
    }

    public static PageViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider, Provider<PageRepository> pageRepositoryProvider, Provider<ConfigRepository> configRepositoryProvider) {
        return new PageViewModel_Factory(savedStateHandleProvider, pageRepositoryProvider, configRepositoryProvider);
    }

    /**
     * Shared by get, and usable by callers that already hold all three values.
     */
    public static PageViewModel newInstance(SavedStateHandle savedStateHandle, PageRepository pageRepository, ConfigRepository configRepository) {
        return new PageViewModel(savedStateHandle, pageRepository, configRepository);
    }
}
