/*
 * Application base that lazily builds the singleton component from the application context and
 * injects App once, before the framework's onCreate runs.
 */
package com.brameno.scp096.wallpaper;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Base for App. It owns the singleton component, built on first use from the application
 * context.
 */
public abstract class Hilt_App extends Application implements GeneratedComponentManagerHolder {
  /**
   * Guards injection so it happens at most once per instance.
   */
  private boolean injected = false;

  /**
   * ApplicationComponentManager calls the supplier only on the first generatedComponent request,
   * then keeps the result.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      // The ApplicationContextModule makes this Application the context that app-scoped bindings
      // receive.
      return DaggerApp_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_App.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    if (!injected) {
      // Set before injecting, so a repeated onCreate skips the work.
      injected = true;
      ((App_HiltComponents.SingletonC) generatedComponent()).injectApp((App) this);
    }
    // Runs after injection, so App's fields are already set by the time its own onCreate
    // continues.
    super.onCreate();
  }
}
