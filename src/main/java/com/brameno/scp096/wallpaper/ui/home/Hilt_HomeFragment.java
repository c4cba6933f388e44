/*
 * Wires HomeFragment into Hilt and into ViewModelExtras. Both constructors enable ViewModelExtras.
 * Each onAttach wraps the host context in a component-aware ContextWrapper and injects fields.
 * Layout inflation and the default ViewModel factory go through the same component. The component
 * manager is built lazily, once per fragment, and the context wrapper is built on first attach and
 * reused after that.
 */
package com.brameno.scp096.wallpaper.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.brameno.scp096.wallpaper.ViewModelExtras;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_HomeFragment extends Fragment implements GeneratedComponentManager {
  // Generated Component
  private ContextWrapper componentContext;

  // Generated Component
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Read from the host context when the wrapper is built. When true, getContext keeps returning
   * the wrapper even after the fragment has been detached.
   */
  private boolean disableGetContextFix;

  public Hilt_HomeFragment() {
    super();
    ViewModelExtras.enable(this);
  }

  public Hilt_HomeFragment(int contentLayoutId) {
    super(contentLayoutId);
    ViewModelExtras.enable(this);
  }

  private void initializeComponentContext() {
    // Runs its body only once. A later attach keeps the first wrapper, which is why
    // onAttach(Activity) checks that the activity has not changed.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Unless the fix flag is set, a detached fragment returns null rather than the wrapper left
    // over from its last attach.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  public void inject() {
    // Guarded so that reaching inject() from both onAttach overloads, which the framework may both
    // call, injects fields only once.
    if (!injected) {
      injected = true;
      ((HomeFragment_GeneratedInjector) generatedComponent()).injectHomeFragment((HomeFragment) this);
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    // Fails if the fragment is reattached to an activity other than the one its existing wrapper
    // came from. The wrapper is never rebuilt, so reuse with another activity would keep the old
    // one.
    Preconditions.checkState(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! "
                    + "Hilt Fragments should not be retained.");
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
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned with a component-aware wrapper, so views inflated for this fragment
    // see the fragment's component through their context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      // Same double-checked pattern as the lock field: the volatile read outside, then a recheck
      // inside the lock, so only one manager is created.
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps Hilt's fragment factory, built over the framework default, with ViewModelExtras. It
    // also passes the fragment's arguments, which getArguments() returns as null when none were
    // set.
    return ViewModelExtras.factory(DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory()), this, getArguments());
  }
}
