/*
 * Gives WebFragment its dependency injection, its context and its view model factory. On attach it
 * wraps the host context in a component ContextWrapper once, then injects through
 * WebFragment_GeneratedInjector, using the component that componentManager() creates lazily.
 * getContext() returns that wrapper, and onGetLayoutInflater clones the inflater over a wrapper so
 * that views inflated for the fragment see the component too. The wrapper and the injected flag
 * are kept across attachments, so the fragment must stay with its first activity.
 */
package com.brameno.scp096.wallpaper.ui.web;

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

public abstract class Hilt_WebFragment extends Fragment implements GeneratedComponentManager {
  /**
   * Created on the first attach and reused after that, so it stays bound to the first host
   * context.
   */
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Read from the host context together with the wrapper. It decides whether getContext() still
   * answers after the fragment is detached.
   */
  private boolean disableGetContextFix;

  public Hilt_WebFragment() {
    super();
    ViewModelExtras.enable(this);
  }

  public Hilt_WebFragment(int contentLayoutId) {
    super(contentLayoutId);
    ViewModelExtras.enable(this);
  }

  private void initializeComponentContext() {
    // Both fields are set once, from the context the fragment had at its first attach.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Detached with the fix on, this returns null like a plain Fragment. With the fix disabled, it
    // returns the wrapper made on an earlier attach.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  public void inject() {
    // Both onAttach overloads call this, and Fragment's onAttach(Context) also calls
    // onAttach(Activity) when the host is an activity, so the flag keeps injection to once.
    if (!injected) {
      injected = true;
      ((WebFragment_GeneratedInjector) generatedComponent()).injectWebFragment((WebFragment) this);
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    // The wrapper was made for the first activity. An attach to a different activity fails this
    // check instead of reusing a wrapper that points at the old one.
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
    // The clone keeps the inflater's settings but inflates with the component-aware context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final FragmentComponentManager componentManager() {
    // Double-checked locking on the volatile field, so concurrent first calls create only one
    // manager.
    if (componentManager == null) {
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
    // The fragment's arguments are passed to ViewModelExtras, which is how WebViewModel's
    // SavedStateHandle can hold keys such as url and title.
    return ViewModelExtras.factory(DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory()), this, getArguments());
  }
}
