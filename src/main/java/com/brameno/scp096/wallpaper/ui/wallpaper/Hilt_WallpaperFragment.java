package com.brameno.scp096.wallpaper.ui.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.r0;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;
import dagger.hilt.android.internal.managers.f;

import okio.r;

public abstract class Hilt_WallpaperFragment extends Fragment implements dagger.hilt.internal.b {
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private volatile f componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public Hilt_WallpaperFragment() {
    super();
  }

  public Hilt_WallpaperFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initializeComponentContext() {
    // Created once per fragment instance. Later calls keep the first wrapper and the first flag
    // value.
    if (componentContext == null) {
      componentContext = new ViewComponentManager$FragmentContextWrapper(super.getContext(), this);
      disableGetContextFix = dagger.hilt.android.flags.a.a(super.getContext());
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // As the message says, a second attach to a different activity is rejected, because the
    // existing wrapper belongs to the old one.
    r.l(wrapper == null || f.b(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public Context getContext() {
    // While detached this returns null, unless the flag read in initializeComponentContext
    // disables that behaviour.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a wrapping context bound to this fragment, not the bare inflater context.
    return inflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(inflater, this));
  }

  public void inject() {
    // The flag is set before injecting, so whichever onAttach overloads run, injection happens at
    // most once.
    if (!injected) {
      injected = true;
      ((WallpaperFragment_GeneratedInjector) generatedComponent()).injectWallpaperFragment((WallpaperFragment) this);
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public f createComponentManager() {
    return new f(this);
  }

  public dagger.hilt.internal.b componentManager() {
    return getComponentManager();
  }

  public final f getComponentManager() {
    // Double-checked locking. Because componentManager is volatile, other threads see a fully
    // built manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public r0.b getDefaultViewModelProviderFactory() {
    // Wraps the default factory so view models can be created through dependency injection,
    // falling back to the default.
    return dagger.hilt.android.internal.lifecycle.a.b(this, super.getDefaultViewModelProviderFactory());
  }
}
