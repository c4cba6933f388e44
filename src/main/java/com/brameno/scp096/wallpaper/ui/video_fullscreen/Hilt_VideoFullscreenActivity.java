/*
 * Gives VideoFullscreenActivity its dependency injection and its view model factory. The
 * context-available listener registered in the constructor calls inject(). inject() casts the
 * activity component to VideoFullscreenActivity_GeneratedInjector to set the activity's fields.
 * The component comes from an ActivityComponentManager that componentManager() creates once, on
 * first use. getDefaultViewModelProviderFactory hands view models Hilt's activity factory wrapped
 * by ViewModelExtras with the intent extras.
 */
package com.brameno.scp096.wallpaper.ui.video_fullscreen;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.brameno.scp096.wallpaper.ViewModelExtras;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Base for VideoFullscreenActivity. It injects once, when the activity's context becomes available, and hands
 * its view models Hilt's factory.
 */
public abstract class Hilt_VideoFullscreenActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile because componentManager() reads this field without the lock.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Stops a repeated context-available callback from injecting again.
   */
  private boolean injected = false;

  Hilt_VideoFullscreenActivity() {
    super();
    ViewModelExtras.enable(this);
    // Injection waits for this callback, so injected fields are not usable in the subclass
    // constructor.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked creation: only the first caller to take the lock builds the manager, and
    // later callers return it without locking.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((VideoFullscreenActivity_GeneratedInjector) generatedComponent()).injectVideoFullscreenActivity((VideoFullscreenActivity) this);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Null is passed as extras when there is no intent.
    return ViewModelExtras.factory(DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory()),
        this, getIntent() == null ? null : getIntent().getExtras());
  }
}
