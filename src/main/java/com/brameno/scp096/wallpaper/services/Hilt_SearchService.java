/*
 * Connects SearchService to the Hilt dependency graph. onCreate injects the service's fields
 * before the LifecycleService setup runs. The component used for that injection is created lazily,
 * once per service instance, behind a double-checked lock.
 */
package com.brameno.scp096.wallpaper.services;

import androidx.lifecycle.LifecycleService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_SearchService extends LifecycleService implements GeneratedComponentManager {
  // Generated Component
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public void inject() {
    // The flag makes inject() run its body at most once, so a later call does not overwrite fields
    // that are already injected.
    if (!injected) {
      injected = true;
      ((SearchService_GeneratedInjector) generatedComponent()).injectSearchService((SearchService) this);
    }
  }

  @Override
  public void onCreate() {
    // Injection comes first so fields are already set when super.onCreate starts lifecycle
    // callbacks that may use them.
    inject();
    super.onCreate();
  }

  public final ServiceComponentManager componentManager() {
    // componentManager is volatile, so the unlocked first check sees only a fully built manager.
    // The second check inside the lock stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
