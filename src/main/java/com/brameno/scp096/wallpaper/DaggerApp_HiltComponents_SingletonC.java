/*
 * Builds the Hilt/Dagger container tree for the Android app. A singleton root holds the
 * application context module, and builder classes create activity-retained, activity, fragment,
 * view, view-model and service containers from it, each keeping references to its ancestors. Each
 * builder needs one Android object (activity, fragment, view, SavedStateHandle or service) before
 * build(). The activity container pairs the set of view-model keys with a view-model builder. Each
 * view-model container maps class names to providers that construct view models with fresh
 * repositories. Only the activity-retained lifecycle is cached; every repository method builds a
 * new instance each time it runs.
 */
package com.brameno.scp096.wallpaper;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.brameno.scp096.wallpaper.repositories.ConfigRepository;
import com.brameno.scp096.wallpaper.repositories.LogRepository;
import com.brameno.scp096.wallpaper.repositories.MusicRepository;
import com.brameno.scp096.wallpaper.repositories.PageRepository;
import com.brameno.scp096.wallpaper.repositories.SearchRepository;
import com.brameno.scp096.wallpaper.repositories.WallpaperRepository;
import com.brameno.scp096.wallpaper.services.SearchService;
import com.brameno.scp096.wallpaper.services.SearchService_MembersInjector;
import com.brameno.scp096.wallpaper.ui.browser_fullscreen.BrowserFullscreenActivity;
import com.brameno.scp096.wallpaper.ui.browser_fullscreen.BrowserFullscreenViewModel;
import com.brameno.scp096.wallpaper.ui.browser_fullscreen.BrowserFullscreenViewModel_HiltModules_KeyModule_ProvideFactory;
import com.brameno.scp096.wallpaper.ui.home.HomeFragment;
import com.brameno.scp096.wallpaper.ui.main.MainActivity;
import com.brameno.scp096.wallpaper.ui.main.MainActivity_MembersInjector;
import com.brameno.scp096.wallpaper.ui.main.MainViewModel;
import com.brameno.scp096.wallpaper.ui.main.MainViewModel_HiltModules_KeyModule_ProvideFactory;
import com.brameno.scp096.wallpaper.ui.music.MusicFragment;
import com.brameno.scp096.wallpaper.ui.music.MusicViewModel;
import com.brameno.scp096.wallpaper.ui.music.MusicViewModel_HiltModules_KeyModule_ProvideFactory;
import com.brameno.scp096.wallpaper.ui.page.PageFragment;
import com.brameno.scp096.wallpaper.ui.page.PageViewModel;
import com.brameno.scp096.wallpaper.ui.page.PageViewModel_HiltModules_KeyModule_ProvideFactory;
import com.brameno.scp096.wallpaper.ui.search.SearchActivity;
import com.brameno.scp096.wallpaper.ui.search.SearchViewModel;
import com.brameno.scp096.wallpaper.ui.search.SearchViewModel_HiltModules_KeyModule_ProvideFactory;
import com.brameno.scp096.wallpaper.ui.splash.SplashActivity;
import com.brameno.scp096.wallpaper.ui.splash.SplashViewModel;
import com.brameno.scp096.wallpaper.ui.splash.SplashViewModel_HiltModules_KeyModule_ProvideFactory;
import com.brameno.scp096.wallpaper.ui.video_fullscreen.VideoFullscreenActivity;
import com.brameno.scp096.wallpaper.ui.video_fullscreen.VideoFullscreenViewModel;
import com.brameno.scp096.wallpaper.ui.video_fullscreen.VideoFullscreenViewModel_HiltModules_KeyModule_ProvideFactory;
import com.brameno.scp096.wallpaper.ui.wallpaper.WallpaperFragment;
import com.brameno.scp096.wallpaper.ui.wallpaper.WallpaperViewModel;
import com.brameno.scp096.wallpaper.ui.wallpaper.WallpaperViewModel_HiltModules_KeyModule_ProvideFactory;
import com.brameno.scp096.wallpaper.ui.web.WebFragment;
import com.brameno.scp096.wallpaper.ui.web.WebViewModel;
import com.brameno.scp096.wallpaper.ui.web.WebViewModel_HiltModules_KeyModule_ProvideFactory;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;

import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.inject.Provider;

/**
 * Root entry point: the private constructor means a root container can only come from
 * builder().build().
 */
public final class DaggerApp_HiltComponents_SingletonC {
  private DaggerApp_HiltComponents_SingletonC() {
  }

  /**
   * Returns a new, empty builder on every call, so separate calls never share a module or a
   * container.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Stays null until applicationContextModule(...) is called; build() refuses to proceed while
     * it is null.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * Null is rejected here, at the moment it is set, rather than later at build time. A second
     * call simply replaces the module stored by the first.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      Objects.requireNonNull(applicationContextModule);
      this.applicationContextModule = applicationContextModule;
      return this;
    }

    /**
     * Any call ends in a NullPointerException, because throwing a null reference raises one; the
     * argument is never read.
     */
    @Deprecated
    public Builder hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule(dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule) {
      throw null;
    }

    /**
     * Each call creates an independent SingletonCImpl, and everything created from it shares that
     * one module. The requirement check fails if applicationContextModule(...) was never called,
     * so a root always has a module.
     */
    public App_HiltComponents.SingletonC build() {
      dagger.internal.Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  /**
   * Needs no input beyond the root. Every build() yields a new retained container with its own
   * lifecycle provider, so two builds never share a lifecycle.
   */
  public static final class ActivityRetainedCBuilder implements App_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public App_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }

  /**
   * Carries the root and retained containers down to the activity container it builds;
   * activity(...) must be called before build().
   */
  public static final class ActivityCBuilder implements App_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Null until activity(...) sets it; build() checks for that.
     */
    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // Rejects null immediately, so a null activity fails here instead of at build time.
      Objects.requireNonNull(activity);
      this.activity = activity;
      return this;
    }

    @Override
    public App_HiltComponents.ActivityC build() {
      // Fails if activity(...) was never called. Otherwise the new container gets the same root
      // and retained containers this builder was created with.
      dagger.internal.Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Created by an activity container and bound to it, so a fragment container reaches the same
   * retained container and view-model setup as its activity.
   */
  public static final class FragmentCBuilder implements App_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * Null until fragment(...) sets it; build() checks for that.
     */
    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      Objects.requireNonNull(fragment);
      this.fragment = fragment;
      return this;
    }

    @Override
    public App_HiltComponents.FragmentC build() {
      // Fails if fragment(...) was never called; the three parent containers pass through
      // unchanged.
      dagger.internal.Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Builds view containers under a fragment, as opposed to ViewCBuilder, which has no fragment
   * level.
   */
  public static final class ViewWithFragmentCBuilder implements App_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      // Null is rejected here, before build() runs its own check.
      Objects.requireNonNull(view);
      this.view = view;
      return this;
    }

    @Override
    public App_HiltComponents.ViewWithFragmentC build() {
      // Fails if view(...) was never called; the chain of four parent containers is passed on as
      // is.
      dagger.internal.Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Builds view containers attached directly to an activity container, with no fragment in the
   * chain.
   */
  public static final class ViewCBuilder implements App_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      Objects.requireNonNull(view);
      this.view = view;
      return this;
    }

    @Override
    public App_HiltComponents.ViewC build() {
      // Fails if view(...) was never called.
      dagger.internal.Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Creates view-model containers. The activity container hands one to the view-model factory, and
   * each build needs its own SavedStateHandle.
   */
  public static final class ViewModelCBuilder implements App_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Null until savedStateHandle(...) sets it; build() checks for that.
     */
    private SavedStateHandle savedStateHandle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      Objects.requireNonNull(handle);
      this.savedStateHandle = handle;
      return this;
    }

    @Override
    public App_HiltComponents.ViewModelC build() {
      // Fails without a handle. The handle becomes the one that every handle-taking view model
      // from the new container receives.
      dagger.internal.Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle);
    }
  }

  /**
   * Service containers hang directly off the root, so they skip the retained and activity levels
   * and can reach only root-level state.
   */
  public static final class ServiceCBuilder implements App_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      Objects.requireNonNull(service);
      this.service = service;
      return this;
    }

    @Override
    public App_HiltComponents.ServiceC build() {
      // Fails if service(...) was never called.
      dagger.internal.Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Holds only the chain of ancestor containers and offers no bindings or injection methods of its
   * own.
   */
  public static final class ViewWithFragmentCImpl extends App_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }
  }

  /**
   * Fragment-level container: it forwards view-model setup to its activity and creates child view
   * containers.
   */
  public static final class FragmentCImpl extends App_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    /**
     * Delegates to the activity container, so a fragment gets the same view-model keys and a
     * builder bound to the same retained container. A new factory object is created on each call.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Passes itself as the fragment parent, so views built here can reach the fragment container
     * as well as the activity and root.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    /**
     * Nothing is injected into these fragments, so each inject method returns without touching the
     * fragment.
     */
    @Override
    public void injectHomeFragment(HomeFragment fragment) {
    }

    @Override
    public void injectMusicFragment(MusicFragment fragment) {
    }

    @Override
    public void injectPageFragment(PageFragment fragment) {
    }

    @Override
    public void injectWallpaperFragment(WallpaperFragment fragment) {
    }

    @Override
    public void injectWebFragment(WebFragment fragment) {
    }
  }

  /**
   * View-level container under an activity; it stores only ancestor references.
   */
  public static final class ViewCImpl extends App_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }
  }

  /**
   * Activity-level container. It injects MainActivity, reports the view-model keys and creates the
   * fragment, view and view-model builders.
   */
  public static final class ActivityCImpl extends App_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * Rebuilds the key set and creates a new ViewModelCBuilder on every call, with nothing cached
     * between calls. The builder is bound to this activity's retained container, so view-model
     * containers created through it share that retained level.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      Set<String> viewModelKeys = getViewModelKeys();
      ViewModelCBuilder builder = new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys, builder);
    }

    /**
     * The nine keys go into an ImmutableSet, where equal keys collapse into one entry. The
     * unchecked cast assumes every provide() returns a String; anything else would fail with
     * ClassCastException only when an element is read.
     */
    @Override
    public Set<String> getViewModelKeys() {
      Object[] keys = {
          BrowserFullscreenViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          MainViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          MusicViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          PageViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          SearchViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          SplashViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          VideoFullscreenViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          WallpaperViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          WebViewModel_HiltModules_KeyModule_ProvideFactory.provide()};
      // Adding a ViewModel means adding its key here as well as in getHiltViewModelMap.
      return (Set<String>) (Set) ImmutableSet.copyOf(keys);
    }

    /**
     * Forwards to the private helper, which sets MainActivity's ConfigRepository field.
     */
    @Override
    public void injectMainActivity(MainActivity activity) {
      injectMainActivity2(activity);
    }

    /**
     * These activities receive no injected members, so these methods leave them unchanged.
     */
    @Override
    public void injectBrowserFullscreenActivity(BrowserFullscreenActivity activity) {
    }

    @Override
    public void injectSearchActivity(SearchActivity activity) {
    }

    @Override
    public void injectSplashActivity(SplashActivity activity) {
    }

    @Override
    public void injectVideoFullscreenActivity(VideoFullscreenActivity activity) {
    }

    /**
     * Returns a new builder on every call, with this container passed as the fragment's activity
     * parent.
     */
    @Override
    public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Unlike getHiltInternalFactoryFactory, returns the builder on its own, without the key set.
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * Views built from this have no fragment parent.
     */
    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Sets the field through the members injector and returns the same instance it was given.
     */
    private MainActivity injectMainActivity2(MainActivity instance) {
      MainActivity_MembersInjector.injectConfigRepository(instance, configRepository());
      return instance;
    }

    /**
     * Builds a new ConfigRepository from the application context on every call, so MainActivity's
     * instance is never the one a view model receives.
     */
    private ConfigRepository configRepository() {
      return new ConfigRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }
  }

  /**
   * One container per SavedStateHandle. The nine providers are created when the container is
   * built, while each view model is constructed only when its provider's get() runs.
   */
  public static final class ViewModelCImpl extends App_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Shared by every view model from this container that takes a handle: BrowserFullscreen,
     * Music, Page, Wallpaper and Web.
     */
    private final SavedStateHandle savedStateHandle;

    /**
     * Like the other provider fields, assigned only in initialize(), which the constructor calls
     * after the fields above are set.
     */
    private Provider<BrowserFullscreenViewModel> browserFullscreenViewModelProvider;

    private Provider<MainViewModel> mainViewModelProvider;

    private Provider<MusicViewModel> musicViewModelProvider;

    private Provider<PageViewModel> pageViewModelProvider;

    private Provider<SearchViewModel> searchViewModelProvider;

    private Provider<SplashViewModel> splashViewModelProvider;

    private Provider<VideoFullscreenViewModel> videoFullscreenViewModelProvider;

    private Provider<WallpaperViewModel> wallpaperViewModelProvider;

    private Provider<WebViewModel> webViewModelProvider;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandleParam;

      // Must run after the fields are set, because each SwitchingProvider reads savedStateHandle
      // and the repository methods through viewModelCImpl when get() is called.
      initialize(savedStateHandleParam);
    }

    /**
     * Ids 0 to 8 must match the case labels in SwitchingProvider.get(); for example, id 3 reaches
     * case 3 and builds a PageViewModel. None of these providers is wrapped in DoubleCheck, so
     * every get() builds a new view model.
     */
    private void initialize(final SavedStateHandle savedStateHandleParam) {
      this.browserFullscreenViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.mainViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.musicViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.pageViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.searchViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.splashViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.videoFullscreenViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.wallpaperViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.webViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
    }

    /**
     * Keys are fully qualified class names, each paired with the provider whose id builds that
     * class. ImmutableMap.Builder.build() throws IllegalArgumentException if the same key is put
     * twice.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // The size 9 must match the number of put calls below and of keys in getViewModelKeys.
      ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(9);
      builder.put("com.brameno.scp096.wallpaper.ui.browser_fullscreen.BrowserFullscreenViewModel", browserFullscreenViewModelProvider);
      builder.put("com.brameno.scp096.wallpaper.ui.main.MainViewModel", mainViewModelProvider);
      builder.put("com.brameno.scp096.wallpaper.ui.music.MusicViewModel", musicViewModelProvider);
      builder.put("com.brameno.scp096.wallpaper.ui.page.PageViewModel", pageViewModelProvider);
      builder.put("com.brameno.scp096.wallpaper.ui.search.SearchViewModel", searchViewModelProvider);
      builder.put("com.brameno.scp096.wallpaper.ui.splash.SplashViewModel", splashViewModelProvider);
      builder.put("com.brameno.scp096.wallpaper.ui.video_fullscreen.VideoFullscreenViewModel", videoFullscreenViewModelProvider);
      builder.put("com.brameno.scp096.wallpaper.ui.wallpaper.WallpaperViewModel", wallpaperViewModelProvider);
      builder.put("com.brameno.scp096.wallpaper.ui.web.WebViewModel", webViewModelProvider);
      return builder.build();
    }

    /**
     * New instance per call. For example, case 3 calls pageRepository(), which makes
     * ConfigRepository A, and then calls configRepository() again, which makes B, so PageViewModel
     * holds two distinct instances.
     */
    private ConfigRepository configRepository() {
      return new ConfigRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    /**
     * Wraps a freshly built ConfigRepository, never one already held by a view model.
     */
    private PageRepository pageRepository() {
      return new PageRepository(configRepository());
    }

    /**
     * Needs both the application context and its own new ConfigRepository. In case 4 that means
     * SearchViewModel ends up with two separate ConfigRepository objects.
     */
    private SearchRepository searchRepository() {
      return new SearchRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), configRepository());
    }

    /**
     * Like pageRepository(), builds its own ConfigRepository, so WallpaperViewModel in case 7 also
     * receives two distinct instances.
     */
    private WallpaperRepository wallpaperRepository() {
      return new WallpaperRepository(configRepository());
    }

    /**
     * One class serves all nine view models by switching on id, so each provider field needs only
     * a different id rather than a class of its own.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Every case builds a new object and casts it to T, which relies on the id matching the
        // provider field's type. An id outside 0 to 8 throws an AssertionError.
        switch (id) {
          case 0: // com.brameno.scp096.wallpaper.ui.browser_fullscreen.BrowserFullscreenViewModel 
          return (T) new BrowserFullscreenViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.configRepository());

          case 1: // com.brameno.scp096.wallpaper.ui.main.MainViewModel 
          return (T) new MainViewModel(viewModelCImpl.configRepository());

          case 2: // com.brameno.scp096.wallpaper.ui.music.MusicViewModel 
          // MusicRepository takes no arguments and is created new for each MusicViewModel.
          return (T) new MusicViewModel(viewModelCImpl.savedStateHandle, new MusicRepository(), viewModelCImpl.configRepository());

          case 3: // com.brameno.scp096.wallpaper.ui.page.PageViewModel 
          return (T) new PageViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.pageRepository(), viewModelCImpl.configRepository());

          case 4: // com.brameno.scp096.wallpaper.ui.search.SearchViewModel 
          // LogRepository is built fresh here and again in case 5, so SearchViewModel and
          // SplashViewModel never share a log repository.
          return (T) new SearchViewModel(viewModelCImpl.configRepository(), viewModelCImpl.searchRepository(), new LogRepository());

          case 5: // com.brameno.scp096.wallpaper.ui.splash.SplashViewModel 
          return (T) new SplashViewModel(viewModelCImpl.configRepository(), new LogRepository());

          case 6: // com.brameno.scp096.wallpaper.ui.video_fullscreen.VideoFullscreenViewModel 
          return (T) new VideoFullscreenViewModel(viewModelCImpl.configRepository());

          case 7: // com.brameno.scp096.wallpaper.ui.wallpaper.WallpaperViewModel 
          return (T) new WallpaperViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.configRepository(), viewModelCImpl.wallpaperRepository());

          case 8: // com.brameno.scp096.wallpaper.ui.web.WebViewModel 
          return (T) new WebViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.configRepository());

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Retained-level container. Its only binding is the lifecycle object, created once and cached.
   */
  public static final class ActivityRetainedCImpl extends App_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Set once in initialize(); it then caches the lifecycle for the rest of this container's
     * life.
     */
    private Provider<ActivityRetainedLifecycle> lifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;

      initialize();
    }

    private void initialize() {
      // Id 0 is the only case SwitchingProvider.get() handles here.
      Provider<ActivityRetainedLifecycle> provider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, 0);
      // Wrap in a double-checked provider so the lifecycle is created once
      if (provider instanceof DoubleCheck) {
        this.lifecycleProvider = provider;
      } else {
        // DoubleCheck keeps the first result of get(), so the lifecycle factory runs at most once
        // per retained container.
        this.lifecycleProvider = DoubleCheck.provider(provider);
      }
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
      // Passes itself as the retained parent, so every activity container built through this
      // builder shares one lifecycle.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The first call creates the lifecycle, and later calls return that same object.
      return (ActivityRetainedLifecycle) lifecycleProvider.get();
    }

    /**
     * Single-entry dispatcher: id 0 builds the lifecycle, and any other id throws an
     * AssertionError.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.internal.managers.ActivityRetainedComponentManager.Lifecycle 
          // Builds a new lifecycle on each call; reuse comes only from the DoubleCheck wrapper in
          // initialize().
          return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Service container linked only to the root; it injects SearchService's repository.
   */
  public static final class ServiceCImpl extends App_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;
    }

    /**
     * Delegates to the helper, which sets the SearchRepository field.
     */
    @Override
    public void injectSearchService(SearchService service) {
      injectSearchService2(service);
    }

    /**
     * Returns the same service instance after setting its SearchRepository field.
     */
    private SearchService injectSearchService2(SearchService instance) {
      SearchService_MembersInjector.injectSearchRepository(instance, searchRepository());
      return instance;
    }

    /**
     * Builds a new SearchRepository for each injection, with its own ConfigRepository built from
     * the application context.
     */
    private SearchRepository searchRepository() {
      return new SearchRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), configRepository());
    }

    private ConfigRepository configRepository() {
      return new ConfigRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }
  }

  /**
   * Root container. Every child container reaches the application context through this object's
   * module field.
   */
  public static final class SingletonCImpl extends App_HiltComponents.SingletonC {
    /**
     * Read directly by nested containers as singletonCImpl.applicationContextModule. That works
     * because every container class is nested in the same outer class, which gives them access to
     * each other's private members.
     */
    private final ApplicationContextModule applicationContextModule;

    private final SingletonCImpl singletonCImpl = this;

    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Each call returns a new builder, and each build() from it creates a separate retained
      // container.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // Service containers are built from the root alone, with no activity involved.
      return new ServiceCBuilder(singletonCImpl);
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // Returns an empty set, so no boolean values are contributed for this flag.
      return ImmutableSet.of();
    }

    /**
     * Nothing is injected into App, so this method leaves it unchanged.
     */
    @Override
    public void injectApp(App app) {
    }
  }
}
