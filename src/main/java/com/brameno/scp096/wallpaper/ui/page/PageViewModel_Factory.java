package com.brameno.scp096.wallpaper.ui.page;

import androidx.lifecycle.i0;

import com.brameno.scp096.wallpaper.repositories.ConfigRepository;
import com.brameno.scp096.wallpaper.repositories.PageRepository;

import javax.inject.a;

/**
 * Builds PageViewModel from three providers; nothing is cached, so every get() yields a new view
 * model.
 */
public final class PageViewModel_Factory implements a {
    private final a<ConfigRepository> configRepositoryProvider;
    private final a<PageRepository> pageRepositoryProvider;
    private final a<i0> savedStateHandleProvider;

    public PageViewModel_Factory(a<i0> savedStateHandleProvider, a<PageRepository> pageRepositoryProvider, a<ConfigRepository> configRepositoryProvider) {
        this.savedStateHandleProvider = savedStateHandleProvider;
        this.pageRepositoryProvider = pageRepositoryProvider;
        this.configRepositoryProvider = configRepositoryProvider;
    }

    @Override
    public PageViewModel get() {
        // Providers are queried on each call, in constructor order: saved state handle, page
        // repository, config repository.
        return newInstance(this.savedStateHandleProvider.get(), this.pageRepositoryProvider.get(), this.configRepositoryProvider.get());
    }

    public static PageViewModel_Factory create(a<i0> savedStateHandleProvider, a<PageRepository> pageRepositoryProvider, a<ConfigRepository> configRepositoryProvider) {
        return new PageViewModel_Factory(savedStateHandleProvider, pageRepositoryProvider, configRepositoryProvider);
    }

    /**
     * Skips the providers; callers supply ready instances.
     */
    public static PageViewModel newInstance(i0 savedStateHandle, PageRepository pageRepository, ConfigRepository configRepository) {
        return new PageViewModel(savedStateHandle, pageRepository, configRepository);
    }
}
