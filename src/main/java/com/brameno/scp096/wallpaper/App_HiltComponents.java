/*
 * Declares one abstract class per Hilt scope, which the generated Dagger code implements; the
 * interfaces on each class decide what the Hilt runtime can fetch from that scope. Child
 * components are reached through builder entry points on their parent: SingletonC yields the
 * activity-retained and service builders, ActivityRetainedC the activity builder, ActivityC the
 * fragment and view builders, and FragmentC the view-with-fragment builder. The
 * *_GeneratedInjector interfaces place each injected activity, fragment and the service on the
 * component of its own scope, so a new injected class needs its injector added to the matching
 * class here.
 */
package com.brameno.scp096.wallpaper;

import com.brameno.scp096.wallpaper.services.SearchService_GeneratedInjector;
import com.brameno.scp096.wallpaper.ui.browser_fullscreen.BrowserFullscreenActivity_GeneratedInjector;
import com.brameno.scp096.wallpaper.ui.home.HomeFragment_GeneratedInjector;
import com.brameno.scp096.wallpaper.ui.main.MainActivity_GeneratedInjector;
import com.brameno.scp096.wallpaper.ui.music.MusicFragment_GeneratedInjector;
import com.brameno.scp096.wallpaper.ui.page.PageFragment_GeneratedInjector;
import com.brameno.scp096.wallpaper.ui.search.SearchActivity_GeneratedInjector;
import com.brameno.scp096.wallpaper.ui.splash.SplashActivity_GeneratedInjector;
import com.brameno.scp096.wallpaper.ui.video_fullscreen.VideoFullscreenActivity_GeneratedInjector;
import com.brameno.scp096.wallpaper.ui.wallpaper.WallpaperFragment_GeneratedInjector;
import com.brameno.scp096.wallpaper.ui.web.WebFragment_GeneratedInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The component types that DaggerApp_HiltComponents_SingletonC implements, each with the entry
 * points and injectors that Hilt's runtime and the generated bases cast it to.
 */
public final class App_HiltComponents {
  /**
   * Private so the class serves only as a namespace for the nested component types.
   */
  private App_HiltComponents() {
  }

  /**
   * Root component, created once per process by Hilt_App; besides the SingletonComponent scope it
   * exposes the fragment context flag, the activity-retained builder and the service builder.
   */
  public abstract static class SingletonC implements FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
    /**
     * Called from Hilt_App.onCreate to fill App's injected members.
     */
    public abstract void injectApp(App app);
  }

  /**
   * Scope that outlives an activity across configuration changes; its entry points hand out
   * activity builders and the retained lifecycle.
   */
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    /**
     * Extending the Hilt builder type lets the runtime create this component without knowing the
     * generated class.
     */
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Per-activity component; it carries the default view-model factory entry points and injects
   * each of the five listed activities.
   */
  public abstract static class ActivityC implements ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent,
      BrowserFullscreenActivity_GeneratedInjector, MainActivity_GeneratedInjector,
      SearchActivity_GeneratedInjector, SplashActivity_GeneratedInjector,
      VideoFullscreenActivity_GeneratedInjector {
    /**
     * Obtained through ActivityComponentBuilderEntryPoint on ActivityRetainedC.
     */
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Per-fragment component, a child of ActivityC; it injects the five listed fragments and offers
   * the builder for views inside a fragment.
   */
  public abstract static class FragmentC implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent,
      HomeFragment_GeneratedInjector, MusicFragment_GeneratedInjector, PageFragment_GeneratedInjector,
      WallpaperFragment_GeneratedInjector, WebFragment_GeneratedInjector {
    /**
     * Obtained through FragmentComponentBuilderEntryPoint on ActivityC.
     */
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * View scope under an activity; it has no injectors, so no view is injected here.
   */
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Obtained through ViewComponentBuilderEntryPoint on ActivityC.
     */
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * View scope under a fragment, reached from FragmentC; it likewise injects nothing directly.
   */
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Built per view model; HiltViewModelFactory reads its factories entry point to construct the
   * requested view model.
   */
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Service scope, reached from SingletonC's service builder; only SearchService is injected
   * through it.
   */
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent,
      SearchService_GeneratedInjector {
    interface Builder extends ServiceComponentBuilder {
    }
  }
}
